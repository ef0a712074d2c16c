package com.garnero.neet_biology_chapterwise_solutions.quiz;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.garnero.neet_biology_chapterwise_solutions.R;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.quiz.McqAnswerChecker;
import app.quiz.McqViewModel;
import app.quiz2.QuizAttempt;
import app.quiz2.FavoritesObserver;
import app.quiz2.QuizViewModel;
import html.HtmlTableBuilder;
import images.ImageLoader;
import androidx.core.text.HtmlCompat;

/**
 * The quiz itself: the questions chosen in QuizSettingsFragment (quizViewModel.quizQuestions), one
 * at a time, with one answer kept per question in quizViewModel.answers. The minutes chosen in the
 * settings (attempt.totalMinutes, 0 for no limit) count down; when they run out, or on Finish, the
 * attempt is filled in and the summary opens.
 */
public class QuizFragment extends Fragment {
    public static final String FURTHEST_INDEX = "furthest_index";

    public QuizViewModel quizViewModel;
    /** The favourite questions, to flag the quiz's favourites (FavoritesObserver). */
    public McqViewModel favoritesViewModel;
    public List<McqQuestion> questions;
    /** Favourite keys (categoryId digits then question id digits) mapped to their category. */
    public Map<Integer, Integer> favoriteMap;
    /** The furthest question shown: unanswered questions up to it are skipped, the rest unattempted. */
    public int furthestIndex;

    public TextView questionNumberView;
    public TextView timerView;
    public ImageView favoriteView;
    public TableLayout tableLayout;
    public TextView questionView;
    public ImageView mcqImageView;
    public RadioGroup optionsGroup;
    public Button previousButton;
    public Button nextButton;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Counts the elapsed time each second and ends the quiz when the chosen minutes are used up. */
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            quizViewModel.elapsedTime += 1000;
            showTime();
            if (isTimeUp()) {
                finishQuiz();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public final RadioGroup.OnCheckedChangeListener answerListener = (group, checkedId) -> {
        if (checkedId != View.NO_ID) {
            quizViewModel.answers[quizViewModel.currentIndex] = group.indexOfChild(group.findViewById(checkedId));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quizViewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
        favoritesViewModel = new ViewModelProvider(this).get(McqViewModel.class);
        questions = quizViewModel.quizQuestions.getValue();
        if (savedInstanceState == null) {
            // A new quiz: no answers yet, the first question and a fresh clock.
            quizViewModel.answers = new Integer[questions.size()];
            quizViewModel.currentIndex = 0;
            quizViewModel.elapsedTime = 0;
            quizViewModel.finished = false;
            quizViewModel.attempt.startTime = LocalDateTime.now();
        } else {
            furthestIndex = savedInstanceState.getInt(FURTHEST_INDEX);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        questionNumberView = view.findViewById(R.id.tvQuizQuestionNumber);
        timerView = view.findViewById(R.id.tvQuizTimer);
        favoriteView = view.findViewById(R.id.ivQuizFavorite);
        tableLayout = view.findViewById(R.id.tableLayoutQuiz);
        questionView = view.findViewById(R.id.tvQuizQuestionText);
        mcqImageView = view.findViewById(R.id.ivQuizMcqImage);
        optionsGroup = view.findViewById(R.id.radioGroupQuiz);
        previousButton = view.findViewById(R.id.btnQuizPrevious);
        nextButton = view.findViewById(R.id.btnQuizNext);

        previousButton.setOnClickListener(v -> {
            quizViewModel.currentIndex--;
            showCurrentQuestion();
        });
        nextButton.setOnClickListener(v -> {
            quizViewModel.currentIndex++;
            showCurrentQuestion();
        });
        view.findViewById(R.id.btnQuizFinish).setOnClickListener(v -> finishQuiz());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        showCurrentQuestion();
        showTime();
        // Flags the favourite questions once the stored favourites arrive, then shows the question again.
        favoritesViewModel.getAllQuestions().observe(getViewLifecycleOwner(), new FavoritesObserver(this));
        handler.postDelayed(ticker, 1000);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(ticker);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(FURTHEST_INDEX, furthestIndex);
    }

    public boolean isTimeUp() {
        return quizViewModel.attempt.totalMinutes > 0
                && quizViewModel.elapsedTime >= quizViewModel.attempt.totalMinutes * 60000L;
    }

    /** The time left (the time taken, without a limit) as mm:ss. */
    public void showTime() {
        long ms = quizViewModel.attempt.totalMinutes > 0
                ? quizViewModel.attempt.totalMinutes * 60000L - quizViewModel.elapsedTime
                : quizViewModel.elapsedTime;
        timerView.setText(String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60));
    }

    /** Shows questions[currentIndex] with its options, the kept answer checked. */
    public void showCurrentQuestion() {
        int index = quizViewModel.currentIndex;
        McqQuestion question = questions.get(index);
        furthestIndex = Math.max(furthestIndex, index);
        questionNumberView.setText("Question " + (index + 1) + " of " + questions.size());
        favoriteView.setVisibility(question.getFavorite() == 1 ? View.VISIBLE : View.GONE);

        String questionText = question.getQuestionText();
        if (questionText.contains("<table>")) {
            tableLayout.removeAllViews();
            questionText = HtmlTableBuilder.build(getContext(), questionText, tableLayout, "<tab", 0)
                    + questionText.substring(questionText.lastIndexOf("le>") + 3);
        } else {
            tableLayout.setVisibility(View.GONE);
        }
        questionView.setText(HtmlCompat.fromHtml(questionText + "<br>" + question.getYearText(), HtmlCompat.FROM_HTML_MODE_COMPACT));

        if (question.getMcqImage() != null) {
            mcqImageView.setImageBitmap(ImageLoader.loadBitmap(getContext(), 2,
                    "mcq_images_2/" + question.getMcqImage() + ".jpg"));
            mcqImageView.setVisibility(View.VISIBLE);
        } else {
            mcqImageView.setVisibility(View.GONE);
        }

        // The listener is off while the group is refilled, so only the user's taps set answers.
        optionsGroup.setOnCheckedChangeListener(null);
        optionsGroup.clearCheck();
        for (int i = 0; i < optionsGroup.getChildCount(); i++) {
            RadioButton option = (RadioButton) optionsGroup.getChildAt(i);
            if (i < question.getChoices().size()) {
                option.setVisibility(View.VISIBLE);
                option.setText(HtmlCompat.fromHtml(question.getChoices().get(i), HtmlCompat.FROM_HTML_MODE_COMPACT));
            } else {
                option.setVisibility(View.GONE);
            }
        }
        Integer answer = quizViewModel.answers[index];
        if (answer != null) {
            ((RadioButton) optionsGroup.getChildAt(answer)).setChecked(true);
        }
        optionsGroup.setOnCheckedChangeListener(answerListener);

        previousButton.setEnabled(index > 0);
        nextButton.setEnabled(index < questions.size() - 1);
    }

    /**
     * Fills the attempt (counts, score with the chosen negative marking, percentage, grade, times),
     * hands the questions to the result screen and opens the summary. Runs once per quiz.
     */
    public void finishQuiz() {
        handler.removeCallbacks(ticker);
        if (quizViewModel.finished) {
            return;
        }
        quizViewModel.finished = true;

        QuizAttempt attempt = quizViewModel.attempt;
        int attempted = 0, correct = 0, wrong = 0, skipped = 0, unattempted = 0;
        for (int i = 0; i < questions.size(); i++) {
            Integer answer = quizViewModel.answers[i];
            if (answer == null) {
                if (i <= furthestIndex) {
                    skipped++;
                } else {
                    unattempted++;
                }
                continue;
            }
            attempted++;
            McqQuestion question = questions.get(i);
            String picked = HtmlCompat.fromHtml(question.getChoices().get(answer), HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
            if (McqAnswerChecker.isCorrectAnswer(question, HtmlCompat.FROM_HTML_MODE_COMPACT, picked)) {
                correct++;
            } else {
                wrong++;
            }
        }
        attempt.questionCount = questions.size();
        attempt.attemptedCount = attempted;
        attempt.skippedCount = skipped;
        attempt.unattemptedCount = unattempted;
        attempt.correctCount = correct;
        attempt.wrongCount = wrong;
        // negativeMarks is the chosen marking per wrong answer, 0 or below (e.g. -0.25); two places.
        attempt.totalScore = Math.round((correct + wrong * attempt.negativeMarks) * 100) / 100.0;
        attempt.percent = attempt.totalScore * 100 / questions.size();
        attempt.grade = gradeOf(attempt.percent);
        attempt.isTimed = attempt.totalMinutes > 0;
        attempt.timeTaken = quizViewModel.elapsedTime;
        attempt.endTime = LocalDateTime.now();

        if (quizViewModel.filteredQuestions == null) {
            quizViewModel.filteredQuestions = new MutableLiveData<>();
        }
        quizViewModel.filteredQuestions.setValue(questions);

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_quiz_summary", true);
        // The finished quiz leaves the back stack, so Back from the summary does not reopen it.
        Navigation.findNavController(requireView()).navigate(R.id.mcqsSummaryFragment, bundle,
                new NavOptions.Builder().setPopUpTo(R.id.quizFragment, true).build());
    }

    /** The grade by percentage band: A+ from 90, A from 80, B from 60, C from 40, else F. */
    public static String gradeOf(double percent) {
        if (percent >= 90) {
            return "A+";
        } else if (percent >= 80) {
            return "A";
        } else if (percent >= 60) {
            return "B";
        } else if (percent >= 40) {
            return "C";
        }
        return "F";
    }
}
