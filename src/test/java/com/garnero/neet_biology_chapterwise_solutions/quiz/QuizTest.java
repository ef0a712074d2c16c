/*
 * Tests the timed chapter quiz flow, starting from the drawer and chapter list to the settings
 * screen and its confirm dialog. From there the flow runs through QuizFragment answering, the
 * summary, the results list and the attempt details. It also covers the favourites quiz, quiz
 * history, range checks and timer expiry. The screens read and write one activity-scoped
 * QuizViewModel. It holds the attempt, the loaded and filtered questions, the answers and
 * currentIndex, and the tests read these directly. Helpers lay out lists so rows exist, confirm
 * settings through the dialog and tap right or wrong options.
 */
package com.garnero.neet_biology_chapterwise_solutions.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.AppTestBase;
import com.garnero.neet_biology_chapterwise_solutions.R;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqsSummaryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Arrays;

import app.quiz.McqViewModel;
import app.quiz2.QuizViewModel;
import repository.FavoriteInsertTask;
import databinding.FragmentQuizSummaryBinding;
import quizitems.QuizItemInsertTask;
import quizitems.QuizItemRepository;
import quizitems.QuizItemViewModel;
import androidx.core.text.HtmlCompat;

@RunWith(RobolectricTestRunner.class)
public class QuizTest extends AppTestBase {
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        // Measuring and laying out with a tall bounding box binds enough view holders for
        // findViewHolderForAdapterPosition to return the rows the tests read.
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /** The drawer's Quiz entry, then chapter 1 (25 questions) of the list, as the app opens the settings. */
    private QuizSettingsFragment openChapter1Settings() throws InterruptedException {
        openDrawerItem(R.id.nav_quiz);
        // Position 0 of the chapter list is chapter 1.
        laidOut(activity.findViewById(R.id.recycler_mcqs_category)).findViewHolderForAdapterPosition(0).itemView.performClick();
        QuizSettingsFragment settings = (QuizSettingsFragment) current();
        // Confirm becomes enabled only after the chapter's questions are loaded, so questionCount
        // is valid after this wait.
        waitUntil(settings.binding.btnConfirmSettings::isEnabled);
        assertEquals(25, settings.quizViewModel.questionCount);
        return settings;
    }

    private static AlertDialog confirm(QuizSettingsFragment settings) {
        settings.binding.btnConfirmSettings.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** A spinner choice as the user makes it: the selection, then its listener. */
    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        // The listener is called directly, with position also passed as the id, so the fragment
        // reacts to the choice at once.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /** Five questions with one minute (the first minutes choice) and the given negative marking. */
    private QuizFragment startFiveQuestionQuiz(int negativeMarkingPosition) throws InterruptedException {
        QuizSettingsFragment settings = openChapter1Settings();
        // Limiting the count choices to 5 makes the started quiz five questions long.
        settings.populateQuestionCountSpinner(5);
        settings.binding.spinnerNegativeMarking.setSelection(negativeMarkingPosition);
        AlertDialog dialog = confirm(settings);
        assertEquals("Confirm Settings:", title(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        QuizFragment quiz = (QuizFragment) current();
        assertEquals(5, quiz.questions.size());
        // One minute is the first minutes choice, which startFiveQuestionQuiz leaves as it is.
        assertEquals(1, quiz.quizViewModel.attempt.totalMinutes);
        return quiz;
    }

    /** Taps the option that is (or, when right is false, is not) the current question's answer. */
    private static void answer(QuizFragment quiz, boolean right) {
        // The current question comes from the view model's currentIndex, and its HTML answer is
        // flattened before matching option text.
        String answer = HtmlCompat.fromHtml(quiz.questions.get(quiz.quizViewModel.currentIndex).getAnswer(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
        for (int i = 0; i < quiz.optionsGroup.getChildCount(); i++) {
            RadioButton option = (RadioButton) quiz.optionsGroup.getChildAt(i);
            if (option.getVisibility() == View.VISIBLE && option.getText().toString().equals(answer) == right) {
                option.performClick();
                return;
            }
        }
        throw new AssertionError("no such option");
    }

    @Test
    public void favouriteQuizFromTheDrawerHoldsTheFavourites() throws InterruptedException {
        // A chapter's settings left with Back after Random MCQs was turned on.
        openChapter1Settings().binding.toggleButtonRandomMcqs.setChecked(true);
        activity.navController.popBackStack();
        McqViewModel favourites = new ViewModelProvider(activity).get(McqViewModel.class);
        for (int id : new int[]{3, 7}) {
            favourites.repository.executor.execute(new FavoriteInsertTask(favourites.repository, new CategoryItem(id, 1, LocalDateTime.now())));
        }
        await(favourites.repository.dao.loadAll(), list -> list.size() == 2);
        openDrawerItem(R.id.nav_favorite_quiz);
        QuizSettingsFragment settings = (QuizSettingsFragment) current();
        waitUntil(settings.binding.btnConfirmSettings::isEnabled);
        assertEquals(2, settings.quizViewModel.questionCount);
        assertEquals("Favorite MCQs", settings.quizViewModel.attempt.title);
        assertEquals("Favorite MCQs Quiz", activity.getTitle().toString());
        // The quiz starts from a new attempt: nothing of the left screen is kept.
        assertFalse(settings.quizViewModel.attempt.random);
        assertEquals(0, settings.quizViewModel.attempt.quizId);
    }

    @Test
    public void chapterQuizStoresTheAttemptThatTheSummaryShowsAndTheDetailsList() throws InterruptedException {
        QuizFragment quiz = startFiveQuestionQuiz(1);
        // Negative-marking position 1 sets a penalty of -0.25 per wrong answer.
        assertEquals(-0.25, quiz.quizViewModel.attempt.negativeMarks, 0);
        for (boolean right : new boolean[]{true, true, true, false}) {
            answer(quiz, right);
            quiz.nextButton.performClick();
        }
        // The fifth question is seen but left unanswered: skipped.
        assertEquals("Question 5 of 5", quiz.questionNumberView.getText().toString());
        // After four answers and four Next taps the fifth question is showing. Finishing now
        // leaves it skipped.
        quiz.getView().findViewById(R.id.btnQuizFinish).performClick();

        McqsSummaryFragment summary = (McqsSummaryFragment) current();
        FragmentQuizSummaryBinding binding = summary.binding;
        // The score is 3 right minus 1 × 0.25 = 2.75, and 2.75 / 5 × 100 gives 55.00%.
        assertEquals("2.75", binding.tvScore.getText().toString());
        assertEquals("55.00%", binding.tvPercentage.getText().toString());
        assertEquals("Average", binding.tvRemarks.getText().toString());
        assertEquals("C", summary.quizViewModel.attempt.grade);

        binding.buttonViewResults.performClick();
        QuizResultFragment results = (QuizResultFragment) current();
        // The results list has one row per question, including the skipped one.
        assertEquals(5, laidOut((RecyclerView) results.binding.recyclerView).getAdapter().getItemCount());
        activity.navController.popBackStack();

        ((McqsSummaryFragment) current()).binding.buttonViewQuizDetails.performClick();
        QuizDetailsFragment details = (QuizDetailsFragment) current();
        waitUntil(() -> details.binding.recyclerView.getAdapter() != null);
        RecyclerView list = laidOut(details.binding.recyclerView);
        // This is the first attempt stored for the chapter, so the details list has a single card.
        assertEquals(1, list.getAdapter().getItemCount());
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2.75", ((TextView) card.findViewById(R.id.tvScore)).getText().toString());
        assertEquals("55.0", ((TextView) card.findViewById(R.id.tvPercent)).getText().toString());
        assertEquals("-0.25", ((TextView) card.findViewById(R.id.tvNegativeMarks)).getText().toString());
        assertEquals("3", ((TextView) card.findViewById(R.id.tvCorrect)).getText().toString());
        assertEquals("1", ((TextView) card.findViewById(R.id.tvWrong)).getText().toString());
        assertEquals("1", ((TextView) card.findViewById(R.id.tvSkipped)).getText().toString());
        assertEquals("Bronze Cup", ((TextView) card.findViewById(R.id.tvReward)).getText().toString());
        // Opened from the finished quiz, the screen offers no delete-all.
        assertEquals(View.GONE, details.binding.deleteButton.getVisibility());

        // The drawer's Quiz History lists the quiz; its row opens the attempts with delete-all.
        openDrawerItem(R.id.nav_quiz_history);
        QuizTopLevelDetailsFragment history = (QuizTopLevelDetailsFragment) current();
        waitUntil(() -> history.binding.recyclerView.getAdapter() != null);
        View row = laidOut(history.binding.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        // The history title is the category name given to the quiz followed by the chapter title.
        assertEquals(" Ch: 1 The Living World", ((TextView) row.findViewById(R.id.tvScoreTitle)).getText().toString());
        row.performClick();
        QuizDetailsFragment attempts = (QuizDetailsFragment) current();
        waitUntil(() -> attempts.binding.deleteButton.getVisibility() == View.VISIBLE);
        attempts.binding.deleteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming delete-all empties the attempts, and the screen switches to its empty view.
        waitUntil(() -> attempts.binding.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void quizHistoryShowsTheScoreThatArrivesAfterAnEmptyList() {
        openDrawerItem(R.id.nav_quiz_history);
        QuizTopLevelDetailsFragment history = (QuizTopLevelDetailsFragment) current();
        // History first shows the empty view. The inserted attempt must later replace it with the
        // list.
        waitUntil(() -> history.binding.emptyView.getVisibility() == View.VISIBLE);
        QuizItemRepository attempts = new QuizItemViewModel(activity.getApplication()).repository;
        attempts.executor.execute(new QuizItemInsertTask(attempts, attempt(1, 11, 55)));
        waitUntil(() -> history.binding.recyclerView.getAdapter() != null);
        assertEquals(View.VISIBLE, history.binding.recyclerView.getVisibility());
        assertEquals(View.GONE, history.binding.emptyView.getVisibility());
    }

    @Test
    public void summaryShowsTheScoreRoundedToTwoPlaces() throws InterruptedException {
        QuizFragment quiz = startFiveQuestionQuiz(2);
        answer(quiz, true);
        quiz.nextButton.performClick();
        answer(quiz, false);
        quiz.getView().findViewById(R.id.btnQuizFinish).performClick();
        // One right and one wrong answer give 1 minus the penalty at position 2, and the summary
        // shows this to two decimals.
        assertEquals("0.67", ((McqsSummaryFragment) current()).binding.tvScore.getText().toString());
    }

    @Test
    public void rangeChecksRejectFiveToThirteenAndAcceptFiveToFourteen() throws InterruptedException {
        QuizSettingsFragment settings = openChapter1Settings();
        // Checking the range box switches the settings from a count to a from/to range.
        settings.binding.checkBoxQuizRange.performClick();
        Spinner from = settings.binding.spinnerNumberOfMcqs;
        Spinner to = settings.binding.spinnerMcqsTo;
        choose(to, 3);
        // From position 4 gives 5 and To position 3 gives 13. The range 5 to 13 holds only 9
        // questions, below the minimum of 10.
        choose(from, 4);
        assertEquals(5, settings.rangeStart);
        assertEquals(13, settings.rangeEnd);
        assertEquals("Minimum range cannot be lower than 10!", settings.binding.textViewRangeError.getText().toString());
        // Confirming with an invalid range shows a rejection dialog instead of the settings
        // summary.
        AlertDialog rejected = confirm(settings);
        assertEquals("Invalid Quiz Range", title(rejected));
        rejected.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // To position 4 gives 14, so 5 to 14 inclusive holds 10 questions and the error is hidden.
        choose(to, 4);
        assertEquals(View.GONE, settings.binding.textViewRangeError.getVisibility());
        assertEquals(10, settings.questionCount);
        confirm(settings).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        QuizFragment quiz = (QuizFragment) current();
        // Questions 5 to 14 are zero-based indices 4 to 13, which is subList(4, 14).
        assertEquals(settings.quizViewModel.questions.getValue().subList(4, 14), quiz.questions);
    }

    @Test
    public void quizEndsOnItsOwnWhenItsMinutesRunOut() throws InterruptedException {
        QuizFragment quiz = startFiveQuestionQuiz(0);
        answer(quiz, true);
        // At 55 of the 60 seconds the quiz is still open and the timer reads under ten seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        assertTrue(current() instanceof QuizFragment);
        assertTrue(quiz.timerView.getText().toString().startsWith("00:0"));
        // Six more seconds pass the minute, so the quiz finishes on its own and opens the summary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        McqsSummaryFragment summary = (McqsSummaryFragment) current();
        assertEquals(1, summary.quizViewModel.attempt.correctCount);
        assertEquals(4, summary.quizViewModel.attempt.unattemptedCount);
        // The time taken is recorded as the full minute in milliseconds, whatever was answered.
        assertEquals(60000, summary.quizViewModel.attempt.timeTaken);
        // One right answer of five is 1 / 5 × 100 = 20.00%.
        assertEquals("20.00%", summary.binding.tvPercentage.getText().toString());
    }

    @Test
    public void resultsShowTheTextAfterATableWithoutItsCells() {
        QuizViewModel model = new ViewModelProvider(activity).get(QuizViewModel.class);
        QuizViewModel.loadQuestions(model, "mcqs_2/ch1_the_living_world.txt");
        // Question 15 holds a table in its text, question 18 one in its solution note.
        model.filteredQuestions = new MutableLiveData<>(Arrays.asList(model.allQuestions.get(14), model.allQuestions.get(17)));
        // The first question is answered with option 0 and the second is left unanswered.
        model.answers = new Integer[]{0, null};
        model.attempt.title = "Ch: 1";
        activity.navController.navigate(R.id.quizResultFragment);
        RecyclerView list = laidOut((RecyclerView) ((QuizResultFragment) current()).binding.recyclerView);

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The table in question 15 becomes one header row plus three data rows.
        assertEquals(4, ((TableLayout) first.findViewById(R.id.tableLayout)).getChildCount());
        String question = ((TextView) first.findViewById(R.id.tvQuizQuestion)).getText().toString();
        assertTrue(question.startsWith("Study the table") && !question.contains("Triticum"));
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Potato and brinjal share one family.",
                ((TextView) second.findViewById(R.id.textViewSolutionNote)).getText().toString());
    }
}
