/*
 * Runs one multiple-choice practice session: questions are read from encrypted asset files, shown
 * one at a time with shuffled options, graded on tap and totalled on a summary screen. In chapter
 * mode one chapter file is loaded on the UI thread. In year mode a background thread reads every
 * chapter, keeps the selected year's questions and hands the sorted list back through a Handler.
 * The option listener grades and advances index, and the Next listener then shows
 * questions.get(index) or the summary, so grading must come before each Next. Favourites, solution
 * notes and zoomed images all act on currentQuestion.
 */
package com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import images.ImageLoader;

import viewmodel.McqCategoryViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garnero.neet_biology_chapterwise_solutions.MainActivity;
import com.garnero.neet_biology_chapterwise_solutions.R;

import androidx.core.text.HtmlCompat;

import html.HtmlTableBuilder;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import util.ConnectionChecker;

import app.quiz.QuestionTopicPredicate;
import app.quiz.QuizFilterPredicate;
import app.quiz.McqsPracticeObserver;
import app.quiz.DialogCancelListener;
import app.quiz.PracticeResetListener;
import app.quiz.McqViewModel;
import app.quiz.Chapter;

import repository.FavoriteRepository;
import repository.FavoriteInsertTask;

import security.CipherKeys;

import solution.SolutionDialog;

import zoom.ImageZoomDialog;
import zoom.TopicIdKeyFunction;

/**
 * Fields are public, and this fragment is passed to McqsPracticeObserver, PracticeResetListener
 * and DialogCancelListener. onCreateView must run before any listener or showQuestion, since they
 * all use the views it looks up.
 */
public class McqsPracticeFragment extends Fragment {

    /**
     * Tallies of graded answers. Each tap on an option adds to exactly one of them, and
     * showSummary reports both.
     */
    public int correctCount, wrongCount;
    /**
     * Counts accepted Next taps toward an interstitial. Once it passes 15, an ad is shown if
     * MainActivity's interval has elapsed, and the counter restarts at 1.
     */
    public int stepCounter = 1;

    public List<McqQuestion> questions;
    public McqViewModel viewModel;
    public McqCategoryViewModel categoryViewModel;
    /**
     * Favourite lookup. The icon handler removes the current question's id when unfavouriting, and
     * puts it with its category id as value when favouriting.
     */
    public Map<Integer, Integer> favoriteMap;
    public McqQuestion currentQuestion;
    /**
     * index is the position of the next question to show. The option listener increments it right
     * after grading, so while a question is on screen it is one ahead of that question. categoryId
     * is read from arguments only in chapter mode.
     */
    public int categoryId, index;
    public TextView questionText, scoreText, counterText;
    public RadioGroup optionsGroup;
    public TableLayout tableLayout;
    public ImageView favoriteIcon, mcqImage;
    public FloatingActionButton solutionFab;
    public Button quitButton, nextButton;
    public View rootView;
    public String chapterFileName;
    /**
     * Guards the option listener so each question is graded once. Next resets it to false before
     * the next question is shown.
     */
    public boolean answered = false;
    /**
     * Set when the final question is graded. Next then opens the summary instead of another
     * question.
     */
    public boolean lastQuestionReached;
    /**
     * Time of the last accepted Next tap, in elapsedRealtime milliseconds, used for the 800 ms
     * debounce.
     */
    public long lastClickTime = 0;
    /**
     * Created with no arguments, so it posts to the looper of the thread that builds the fragment.
     * Year mode uses it to return from the loading thread.
     */
    public Handler handler = new Handler();
    /**
     * Year mode collects each chapter's matching questions here before they are sorted into
     * questions.
     */
    public List<McqQuestion> filteredQuestions = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragment-scoped, so it lives only as long as this fragment. categoryViewModel is taken
        // from the activity and is shared with any other fragment of that activity that asks for
        // it; it carries isYearWise, the title and the loading-overlay state.
        viewModel = new ViewModelProvider(this).get(McqViewModel.class);
        categoryViewModel = new ViewModelProvider(requireActivity()).get(McqCategoryViewModel.class);
        // Year mode lists questions of every chapter, so the observer keys favourites by category too.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are looked up once here. Every listener and showQuestion reaches them through the
        // fields.
        rootView = inflater.inflate(R.layout.fragment_mcqs_practice, container, false);
        counterText = rootView.findViewById(R.id.tv_question_counter);
        scoreText = rootView.findViewById(R.id.tv_score);
        questionText = rootView.findViewById(R.id.tvQuestion);
        optionsGroup = rootView.findViewById(R.id.radio_group_mcqs);
        tableLayout = rootView.findViewById(R.id.tableLayoutMcqsPractice);
        favoriteIcon = rootView.findViewById(R.id.iv_favorite_mcqs_practice);
        solutionFab = rootView.findViewById(R.id.fabSolutionNote);
        mcqImage = rootView.findViewById(R.id.imageViewMcqImage);

        solutionFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button does nothing for a question without a note. For categories above 2 it
                // also needs a network connection and returns silently without one, while
                // categories 2 and below open offline.
                if (currentQuestion.getSolutionNote() != null) {

                    if (currentQuestion.getCategoryId() > 2 && !ConnectionChecker.isConnected(getContext())) {
                        return;
                    }

                    if (currentQuestion.getSolutionNote() != null) {

                        String questionSolutionNote = currentQuestion.getSolutionNote();
                        String figureName = currentQuestion.getSolutionImage();

                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        SolutionDialog dialog = new SolutionDialog();

                        // Pass the solutionNote as an argument to the dialog
                        Bundle bundle = new Bundle();
                        // The note and the figure name go to SolutionDialog under these two keys.
                        // The figure name is passed as it is, even when null.
                        bundle.putString("solution_text", questionSolutionNote);
                        bundle.putString("figure_name", figureName);
                        dialog.setArguments(bundle);
                        dialog.show(fm, null);

                    }
                }
            }
        });

        mcqImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the picture opens a zoom dialog only when the question has an image
                // name.
                if (currentQuestion.getMcqImage() != null) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    ImageZoomDialog dialog = ImageZoomDialog.newInstance(currentQuestion.getMcqImage());
                    dialog.show(fm, null); // Use null as the tag
                }
            }
        });

        favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The question's favourite flag mirrors the icon state (favoriteMap is keyed by
                // category and question id in year mode). Adding a favorite writes through the
                // repository executor so the insert runs off the UI thread.
                if (currentQuestion.getFavorite() == 1) {
                    // Removal goes through viewModel.removeFavorite with both ids, while the flag
                    // and the icon change at once without waiting for it.
                    favoriteMap.remove(currentQuestion.getId());
                    viewModel.removeFavorite(currentQuestion.getId(), currentQuestion.getCategoryId());
                    currentQuestion.setFavorite(0);
                    favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
                }
                else {
                    // The new favourite carries the question id, its category id and the current
                    // time.
                    CategoryItem categoryItem = new CategoryItem(currentQuestion.getId(), currentQuestion.getCategoryId(), LocalDateTime.now());
                    favoriteMap.put(currentQuestion.getId(), currentQuestion.getCategoryId());
                    FavoriteRepository repository = viewModel.repository;
                    repository.executor.execute(new FavoriteInsertTask(repository, categoryItem));
                    currentQuestion.setFavorite(1);
                    favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
                }
            }
        });

        quitButton = rootView.findViewById(R.id.buttonQuit);
        // Quit stays disabled until the first accepted Next tap, and is disabled again once the
        // last question is graded.
        quitButton.setEnabled(false);
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With setCancelable(false), Back cannot dismiss the dialog, so it closes only
                // through YES or NO. Both listeners receive this fragment.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setTitle("Quit!")
                        .setIcon(R.mipmap.ic_launcher)
                        .setMessage("Are you sure, you want to quit!")
                        .setCancelable(false)
                        .setPositiveButton("YES",new PracticeResetListener(McqsPracticeFragment.this))
                        .setNegativeButton("NO",new DialogCancelListener(McqsPracticeFragment.this));

                builder.create().show();
            }
        });

        nextButton = rootView.findViewById(R.id.btn_next);
        // Next stays disabled until an option is graded, so a question cannot be skipped.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Check if the elapsed real-time since the last click is less than 800ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
                    // Ignore the click, because it happened too soon after the last click
                    return;
                }

                // Get the current time
                lastClickTime = SystemClock.elapsedRealtime();

                // Chapter mode for categories 2 and below works offline. Year mode and higher
                // categories need a connection; without one the tap is dropped, and the debounce
                // time has already been recorded.
                if ((categoryId <= 2 && !categoryViewModel.isYearWise) || ConnectionChecker.isConnected(getActivity())) {

                    // Example: after fifteen accepted taps stepCounter is 16. If the ad interval
                    // has elapsed, the ad shows and the counter goes to 1, then to 2 just below.
                    // If not, nothing is shown or loaded and the counter keeps growing until the
                    // interval passes. Below 16, each tap loads an ad.
                    if (stepCounter > 15) {

                        if (SystemClock.elapsedRealtime() - MainActivity.lastAdShownTime > MainActivity.adInterval) {
                            ((MainActivity) getActivity()).showInterstitialAd();
                            stepCounter = 1;
                        }
                    } else {
                        ((MainActivity) getActivity()).loadInterstitialAd();
                    }

                    stepCounter++;

                    // The buttons are made clickable again because grading locked them.
                    // currentQuestion is then fetched at the index the grader has already
                    // advanced.
                    if (!lastQuestionReached) {

                        answered =false;
                        nextButton.setEnabled(false);

                        for (int i = 0; i < optionsGroup.getChildCount(); i++) {
                            ((RadioButton) optionsGroup.getChildAt(i)).setClickable(true);
                        }

                        currentQuestion = questions.get(index);

                        showQuestion();

                    } else {
                        showSummary();
                    }

                    if (!quitButton.isEnabled()) {
                        quitButton.setEnabled(true);
                    }
                }
            }
        });

        ImageView shareIcon = rootView.findViewById(R.id.iv_share_mcqs_practice);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is handed to MainActivity with the question currently on screen.
                MainActivity mainActivity = (MainActivity) v.getContext();
                mainActivity.shareQuestion(currentQuestion);
            }
        });

        // One listener serves every option button. The checked id is read from the group, which
        // relies on the RadioButton's own click having checked it before this listener runs.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!answered) {
                    answered = true;

                    // The solution button appears only after an answer, and only for questions
                    // that have a note. showQuestion hides it again.
                    if (currentQuestion.getSolutionNote() != null) {
                        solutionFab.setVisibility(View.VISIBLE);
                    } else {
                        solutionFab.setVisibility(View.GONE);
                    }

                    // Options are locked so the choice cannot change after grading.
                    for (int i = 0; i < optionsGroup.getChildCount(); i++) {
                        ((RadioButton) optionsGroup.getChildAt(i)).setClickable(false);
                    }

                    int userAnswerId = optionsGroup.getCheckedRadioButtonId();
                    RadioButton optionSelected = rootView.findViewById(userAnswerId);

                    // The answer goes through the same HTML-to-text conversion used to fill the
                    // buttons, so both sides are compared as displayed text. Shuffled order does
                    // not matter because matching is by text. A wrong pick is painted red, and the
                    // correct option is highlighted below either way.
                    if (!optionSelected.getText().toString().equals(HtmlCompat.fromHtml(currentQuestion.getAnswer(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString())) {
                        optionSelected.setBackgroundResource(R.drawable.radio_flat_wrong);
                        optionSelected.setTextColor(Color.WHITE);
                        wrongCount++;
                    } else {
                        correctCount++;
                        scoreText.setText("Score: " + correctCount);
                    }

                    // Only the first getChoices().size() buttons hold options, so the loop stops
                    // there. The button whose text equals the answer gets the selected background.
                    for (int i = 0; i < currentQuestion.getChoices().size(); i++) {
                        String finalAnswer = HtmlCompat.fromHtml(currentQuestion.getAnswer(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
                        if (((RadioButton) optionsGroup.getChildAt(i)).getText().toString().equals(finalAnswer)) {
                            optionsGroup.getChildAt(i).setBackgroundResource(R.drawable.radio_flat_selected);
                        }
                    }

                    nextButton.setEnabled(true);
                    // Index advances now so that Next shows questions.get(index). Example: with 10
                    // questions, grading the tenth moves index from 9 to 10, which equals the size
                    // and switches Next to a red Finish.
                    index++;
                    if (index >= questions.size()) {
                        nextButton.setText("Finish");
                        nextButton.setTextColor(Color.WHITE);
                        nextButton.setBackgroundColor(Color.RED);
                        lastQuestionReached = true;
                        quitButton.setEnabled(false);
                    }
                }
            }
        };
        for (int i = 0; i < optionsGroup.getChildCount(); i++) {
            // Set listener for each radio button
            ((RadioButton) optionsGroup.getChildAt(i)).setOnClickListener(listener);
        }

        // Starts empty so questions is never null before a load replaces it.
        questions = new ArrayList<>();

        View overlayView = rootView.findViewById(R.id.textViewOverlay);
        // An empty click listener makes the overlay consume taps, so the views beneath it cannot
        // be used while loading is shown.
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The observed value is a View visibility constant applied to both the overlay and the
        // progress bar. It is bound to the view lifecycle, so it stops updating once the view is
        // destroyed.
        categoryViewModel.progressVisibility.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object newValue) {
                Integer visibility = (Integer) newValue;
                rootView.findViewById(R.id.textViewOverlay).setVisibility(visibility);
                rootView.findViewById(R.id.progressBar).setVisibility(visibility);
            }
        });

        // Year mode keeps the question card hidden and the overlay shown until the background load
        // finishes.
        if (categoryViewModel.isYearWise) {

            rootView.findViewById(R.id.cardViewQuestion).setVisibility(View.INVISIBLE);

            categoryViewModel.progressVisibility.setValue(View.VISIBLE);

            // Create a new thread to read all the chapters
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Runs on the worker thread. For each chapter, loadQuestions replaces
                    // questions with that chapter's list, which is then filtered by year and
                    // appended to filteredQuestions. The loop must therefore stay sequential.
                    String selectedYear = getArguments().getString("mcqs_year");
                    List<Chapter> allChapters = Chapter.createChapters();
                    for (Chapter chapter : allChapters) {
                        loadQuestions("mcqs_2/" + chapter.fileName);
                        List<McqQuestion> yearQuestions = new ArrayList<>();

                        try {
                            // Filter the questions for the selected year
                            yearQuestions = questions.stream()
                                    .filter(new QuizFilterPredicate(selectedYear, 0))
                                    .collect(Collectors.toList());

                            // If the list is empty, skip this chapter
                            if (yearQuestions.isEmpty()) {
                                continue;
                            }

                            // Add the filtered questions to the list of all questions
                            filteredQuestions.addAll(yearQuestions);
                        } catch (Exception e) {
                        }
                    }

                    // Use a Handler to update the UI on the main thread
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view may be gone (Back or rotation) before the chapters are read;
                            // then only the shared loading overlay is hidden.
                            if (getView() == null) {
                                categoryViewModel.progressVisibility.setValue(View.GONE);
                                return;
                            }
                            // Merged questions are ordered by the key that
                            // TopicIdKeyFunction.INSTANCE extracts. The sort is stable, so
                            // questions with equal keys keep their chapter order.
                            questions = filteredQuestions.stream()
                                    .sorted(Comparator.comparing(TopicIdKeyFunction.INSTANCE))
                                    .collect(Collectors.toList());

                            // The observer is attached only now, once questions holds the final
                            // list.
                            viewModel.getQuestionsByCategory(categoryId).observe(getViewLifecycleOwner(), new McqsPracticeObserver(McqsPracticeFragment.this));
                            // Hide  loading screen
                            categoryViewModel.progressVisibility.setValue(View.GONE);
                            rootView.findViewById(R.id.cardViewQuestion).setVisibility(View.VISIBLE);

                        }
                    });
                }
            }).start();
        }
        else {

            // Chapter mode reads the category id and the asset file name from the arguments.
            if (getArguments() != null) {
                categoryId = getArguments().getInt("category_id");
                chapterFileName = getArguments().getString("mcq_chapter_file_name");
            }

            // Loads synchronously on the UI thread. On any failure, questions stays the empty
            // list.
            loadQuestions("mcqs_2/"+ chapterFileName);
        }

        // An optional topic id keeps only that topic's questions. In chapter mode this runs on the
        // freshly loaded chapter list, before the observer is attached below.
        if (getArguments() != null && getArguments().containsKey("mcq_topic_id")) {
            int topicId = getArguments().getInt("mcq_topic_id");
            questions = questions.stream()
                    .filter(new QuestionTopicPredicate(topicId))
                    .collect(Collectors.toList());
        }


        // Chapter mode attaches the observer at once, while year mode attaches it after its load.
        if (!categoryViewModel.isYearWise) {
            viewModel.getQuestionsByCategory(categoryId).observe(getViewLifecycleOwner(), new McqsPracticeObserver(McqsPracticeFragment.this));
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The screen title comes from the category_name argument, when present.
        if (getArguments() != null && getArguments().containsKey("category_name")) {
            String categoryName = getArguments().getString("category_name");
            categoryViewModel.setTitle(categoryName);
        }

        SharedPreferences preferences = getActivity().getPreferences(Context.MODE_PRIVATE);

        // The note appears only when the key already exists and holds 2 or less. Each showing adds
        // one, so the 0 that MainActivity stores at the first start gives three showings (at 0, 1
        // and 2) and then stops.
        if (preferences.contains("dialog_shown") && preferences.getInt("dialog_shown", 3) <=2) {

            // The raised count is written back with apply(), which updates the in-memory
            // preferences at once and saves to disk in the background, before the dialog is shown.
            int count = preferences.getInt("dialog_shown", 3);
            count++;

            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("dialog_shown", count);
            editor.apply();

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle("Random MCQs Options")
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage("Note: MCQs options will be presented randomly!")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            builder.create().show();

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Allow rotation of the activity
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onResume() {
        // Portrait is locked only while this screen is resumed. onPause restores sensor-driven
        // rotation for the rest of the activity.
        super.onResume();

        // Lock the activity to portrait mode
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }


    /**
     * Sends the totals to the summary screen and pops the back stack down to mcqsFragment, which
     * is kept, so Back from the summary skips this screen. An interstitial is requested after
     * navigating.
     */
    public final void showSummary() {

        double percentage = (double) correctCount;

        Bundle bundle = new Bundle();
        bundle.putString("category_name", getArguments().getString("category_name"));
        bundle.putInt("total_questions", questions.size());
        bundle.putInt("correct_questions", correctCount);
        bundle.putInt("wrong_questions", wrongCount);
        // Example: 12 correct out of 40 gives 12.0 / 40 * 100 = 30.0. The total is
        // questions.size(), so it counts every loaded question, answered or not.
        bundle.putDouble("percentage", percentage / questions.size() * 100);

        Navigation.findNavController(rootView).navigate(R.id.mcqsSummaryFragment, bundle, new NavOptions.Builder().setPopUpTo(R.id.mcqsFragment,
                false).build());

        ((MainActivity) getActivity()).showInterstitialAd();
    }

    /**
     * The Quit dialog's YES: the run ends early and the summary counts the questions not answered
     * as skipped.
     */
    public final void quitPractice() {
        showSummary();
    }

    public final void showQuestion() {

        // Shows a one-based position, so index 2 of 40 reads "Question: 3/40".
        counterText.setText("Question: " + (index + 1) + "/" + questions.size());

        // The first question uses the layout's own styling. Later ones clear the check and undo
        // the red and highlighted marks of the previous grading.
        if (index > 0) {

            optionsGroup.clearCheck();

            for (int i = 0; i < optionsGroup.getChildCount(); i++) {
                ((RadioButton) optionsGroup.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_regular);
                ((RadioButton) optionsGroup.getChildAt(i)).setTextColor(Color.BLACK);
            }
        }

        if (currentQuestion.getFavorite() == 1) {
            favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
        }

        String questionWithEquationAndTable = currentQuestion.getQuestionText();

        // A question holding a table is split. HtmlTableBuilder fills tableLayout and returns
        // text, and the text after the last "le>", which ends "</table>", is appended. Example:
        // "A<table>…</table>B" keeps "B" after the builder's output.
        if (questionWithEquationAndTable.contains("<table>")) {

            tableLayout.removeAllViews();
            questionWithEquationAndTable = HtmlTableBuilder.build(getContext(), questionWithEquationAndTable, tableLayout, "<tab", 0)
                    + questionWithEquationAndTable.substring(questionWithEquationAndTable.lastIndexOf("le>") + 3);

        }
        else {
            tableLayout.setVisibility(View.GONE);
        }

        String questionWithEquations = questionWithEquationAndTable;

        // The year text is placed on its own line under the question.
        String questionWithFigure = "<br>" + currentQuestion.getYearText();

        String completeQuestion = questionWithEquations + questionWithFigure;

        questionText.setText(HtmlCompat.fromHtml(completeQuestion, HtmlCompat.FROM_HTML_MODE_COMPACT));

        // Choices are shuffled in place on every showing, so the stored list order changes too.
        // Grading is unaffected because it matches by text.
        Collections.shuffle(currentQuestion.getChoices());
        int i;
        for (i = 0; i < currentQuestion.getChoices().size(); i++) {
            optionsGroup.getChildAt(i).setVisibility(View.VISIBLE);
            ((RadioButton) optionsGroup.getChildAt(i)).setText(HtmlCompat.fromHtml(currentQuestion.getChoices().get(i), HtmlCompat.FROM_HTML_MODE_COMPACT));
        }

        // Buttons beyond the number of choices are hidden. With 3 choices and 4 buttons, the
        // fourth is set to GONE.
        for (; i < optionsGroup.getChildCount(); i++) {
            optionsGroup.getChildAt(i).setVisibility(View.GONE);
        }

        solutionFab.setVisibility(View.GONE);

        Bitmap bitmap;

        if (currentQuestion.getMcqImage() != null) {
            // The bitmap comes from mcq_images_2/<name>.jpg through ImageLoader and is handed to
            // Glide for centre-inside display.
            bitmap= ImageLoader.loadBitmap(getContext(), 2, "mcq_images_2/" + currentQuestion.getMcqImage() + ".jpg");
            mcqImage.setVisibility(View.VISIBLE);
            RequestBuilder requestBuilder = Glide.with(getContext()).load(bitmap).centerInside();
            requestBuilder.into(mcqImage);
        }
        else {
            mcqImage.setVisibility(View.GONE);
        }
    }

    /**
     * Reads a serialized list of SealedObject from the asset, unseals each one with a DES cipher
     * keyed by CipherKeys.getKey(), and replaces questions with the result. Any exception is
     * printed and leaves questions as it was.
     */
    public final void loadQuestions(String assetPath) {
        try {

            AssetManager assetManager = getContext().getAssets();
            InputStream inputStream = assetManager.open(assetPath);

            ObjectInputStream in = new ObjectInputStream(inputStream);
            List<SealedObject> sealedObjectList = (List<SealedObject>) in.readObject();

            List<McqQuestion> allMCQs = new ArrayList<>();

            // One cipher, initialised for decryption, is reused for every object in the list.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, CipherKeys.getKey());

            // Iterate over each sealed object, decrypt it, and add it to the list of MCQ questions
            for (SealedObject sealedObject : sealedObjectList) {
                McqQuestion mcqQuestion = (McqQuestion) sealedObject.getObject(cipher);
                allMCQs.add(mcqQuestion);
            }

            // questions is replaced only after every object has been unsealed, so a failure midway
            // keeps the earlier list.
            questions = allMCQs;

            in.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
