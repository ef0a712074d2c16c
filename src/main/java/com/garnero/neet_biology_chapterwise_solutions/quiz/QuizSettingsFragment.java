/*
 * Builds the settings screen shown before a quiz and turns the user's choices into a QuizAttempt
 * and a question list in the activity-scoped QuizViewModel. The arguments pick one mode, tested in
 * this order: chapter or topic, favorites, year-wise, mock test, quick random test. onCreateView
 * writes the attempt's identity for that mode, and onViewCreated starts loading its questions. A
 * visibility LiveData signals loading: VISIBLE shows a click-blocking overlay, and GONE calls
 * setupQuestionRange, which builds the count controls and enables confirm. Range and count live in
 * fields written by applyRangeSelection, populateQuestionCountSpinner and the range checkbox, and
 * are read at confirm.
 */
package com.garnero.neet_biology_chapterwise_solutions.quiz;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.garnero.neet_biology_chapterwise_solutions.R;
import com.garnero.neet_biology_chapterwise_solutions.db.QuizDatabase;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;
import com.garnero.neet_biology_chapterwise_solutions.mock_tests.QuestionSelectionViewModel;

import viewmodel.McqCategoryViewModel;

import databinding.FragmentQuizSettingsBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import app.quiz.McqViewModel;

import quizsetup.ChapterMcqsLoadTask;
import app.quiz2.QuestionCountSpinnerListener;
import app.quiz2.McqFilterLoadTask;
import app.quiz2.RangeEndSpinnerListener;
import app.quiz2.McqLoadTask;
import app.quiz2.QuizLoadObserver;
import app.quiz2.LoadingVisibilityObserver;
import app.quiz2.QuizAttempt;
import app.quiz2.QuizViewModel;
import app.quiz2.RangeStartSpinnerListener;
import app.quiz2.McqFilterSortTask;

import records.McqRecord;

import androidx.viewbinding.ViewBindings;

/**
 * Fields are public and the helpers are static methods that take the fragment, so code holding the
 * fragment, such as the listeners passed QuizSettingsFragment.this, can reach the same range and
 * count state.
 */
public class QuizSettingsFragment extends Fragment {
    /**
     * Index selected in both range spinners when the range box is ticked, so they start on their
     * smallest values, 1 and 10.
     */
    public static final int INITIAL_POSITION = 0;

    /**
     * Activity-scoped, so categoryId, isYearWise and includeSubchapters are shared across the
     * activity; isYearWise takes part in every mode decision here.
     */
    public McqCategoryViewModel settingsViewModel;
    /**
     * Built by hand in onCreateView and null before it; every other method here reaches views only
     * through it.
     */
    public FragmentQuizSettingsBinding binding;
    /**
     * Activity-scoped; the attempt, the loaded questions and the final quizQuestions stay in it
     * for the destination reached by navigation.
     */
    public QuizViewModel quizViewModel;

    public List<McqQuestion> mcqQuestions;
    public Map<String, Integer> favoriteKeys;

    /**
     * True only while the range box is ticked; setupQuestionRange clears it, and at confirm it
     * switches selection from a count limit to a subList slice.
     */
    public boolean rangeEnabled;
    /**
     * Only consulted together with rangeEnabled, so an invalid range left from earlier is ignored
     * once the box is unticked.
     */
    public boolean rangeInvalid;
    /**
     * Last message written by applyRangeSelection and shown in both error dialogs; it stays null
     * until that method has run.
     */
    public String rangeErrorMessage;
    /**
     * One-based, inclusive spinner values; confirm slices with subList(rangeStart - 1, rangeEnd),
     * so a range of 11 to 30 becomes subList(10, 30), which is 20 questions.
     */
    public int rangeStart;
    public int rangeEnd;
    /**
     * Number of questions put into the attempt; it is zero until populateQuestionCountSpinner or
     * applyRangeSelection sets it, and confirm refuses any value under 5.
     */
    public int questionCount;

    /**
     * Taken from the quick test view model's quickRandomTest flag, not from the argument's value. The
     * argument's presence only triggers the lookup.
     */
    public boolean quickRandomTest;
    /**
     * Assigned only when the is_quick_random_test argument exists; quickRandomTest stays false
     * otherwise, so the quick-test branches that use this field are reached only then.
     */
    public QuestionSelectionViewModel quickTestViewModel;

    /**
     * Source list for a favorites quiz at confirm, sliced, shuffled and limited like the other
     * modes' lists; it must be set before OK is pressed.
     */
    public List<McqQuestion> favoriteMcqs;
    /**
     * favoriteQuiz and mockTestQuiz come from an if/else-if on the arguments, so when both keys
     * exist only the favorites flag is read.
     */
    public boolean favoriteQuiz;
    public boolean mockTestQuiz;
    /**
     * Scoped to this fragment rather than the activity, and used only to observe the favorite
     * questions.
     */
    public McqViewModel favoritesViewModel;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one has
     * to stay.
     */
    public QuizSettingsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        favoritesViewModel = new ViewModelProvider(this).get(McqViewModel.class);

        // Retrieve the settingsViewModel for mcq category
        settingsViewModel = new ViewModelProvider(requireActivity()).get(McqCategoryViewModel.class);
        // A topic's quiz keeps only that topic's questions and is stored under it (0: a whole chapter).
        settingsViewModel.categoryId = getArguments() != null ? getArguments().getInt("mcq_topic_id") : 0;
    }

    /**
     * Inflates and binds the layout, then picks the quiz mode from the arguments and writes the
     * attempt's ids, title and subject. onViewCreated relies on binding, quizViewModel and the
     * mode flags being set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_quiz_settings, container, false);

        // Look up every view of the layout; the first missing one is reported by its ID
        int missingId;
        // Each failed lookup breaks out of this block with missingId still naming the absent view.
        // That skips the binding and falls through to the throw at the end of the method.
        lookup:
        {
            missingId = R.id.btnConfirmSettings;
            Button btnConfirmSettings = (Button) ViewBindings.findChildViewById(view, missingId);
            if (btnConfirmSettings == null) {
                break lookup;
            }
            missingId = R.id.checkBoxQuizRange;
            CheckBox checkBoxQuizRange = (CheckBox) ViewBindings.findChildViewById(view, missingId);
            if (checkBoxQuizRange == null) {
                break lookup;
            }
            missingId = R.id.labelQuizRange;
            TextView labelQuizRange = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (labelQuizRange == null) {
                break lookup;
            }
            missingId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, missingId);
            if (progressBar == null) {
                break lookup;
            }
            missingId = R.id.spinnerDifficulty;
            Spinner spinnerDifficulty = (Spinner) ViewBindings.findChildViewById(view, missingId);
            if (spinnerDifficulty == null) {
                break lookup;
            }
            missingId = R.id.spinnerMCQsTo;
            Spinner spinnerMcqsTo = (Spinner) ViewBindings.findChildViewById(view, missingId);
            if (spinnerMcqsTo == null) {
                break lookup;
            }
            missingId = R.id.spinnerMinutes;
            Spinner spinnerMinutes = (Spinner) ViewBindings.findChildViewById(view, missingId);
            if (spinnerMinutes == null) {
                break lookup;
            }
            missingId = R.id.spinnerNegativeMarking;
            Spinner spinnerNegativeMarking = (Spinner) ViewBindings.findChildViewById(view, missingId);
            if (spinnerNegativeMarking == null) {
                break lookup;
            }
            missingId = R.id.spinnerNumberOfMcqs;
            Spinner spinnerNumberOfMcqs = (Spinner) ViewBindings.findChildViewById(view, missingId);
            if (spinnerNumberOfMcqs == null) {
                break lookup;
            }
            missingId = R.id.textView12;
            TextView textView12 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView12 == null) {
                break lookup;
            }
            missingId = R.id.textView14;
            TextView textView14 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView14 == null) {
                break lookup;
            }
            missingId = R.id.textView15;
            TextView textView15 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView15 == null) {
                break lookup;
            }
            missingId = R.id.textView16;
            TextView textView16 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView16 == null) {
                break lookup;
            }
            missingId = R.id.textView3;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView3 == null) {
                break lookup;
            }
            missingId = R.id.textView4;
            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView4 == null) {
                break lookup;
            }
            missingId = R.id.textViewLabelFrom;
            TextView textViewLabelFrom = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textViewLabelFrom == null) {
                break lookup;
            }
            missingId = R.id.textViewLabelTo;
            TextView textViewLabelTo = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textViewLabelTo == null) {
                break lookup;
            }
            missingId = R.id.textViewOverlay;
            TextView textViewOverlay = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textViewOverlay == null) {
                break lookup;
            }
            missingId = R.id.textViewRangeError;
            TextView textViewRangeError = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textViewRangeError == null) {
                break lookup;
            }
            missingId = R.id.toggleButtonRandomMcqs;
            ToggleButton toggleButtonRandomMcqs = (ToggleButton) ViewBindings.findChildViewById(view, missingId);
            if (toggleButtonRandomMcqs == null) {
                break lookup;
            }
            missingId = R.id.tvMcqCategoryName;
            TextView tvMcqCategoryName = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (tvMcqCategoryName == null) {
                break lookup;
            }
            missingId = R.id.tvTotalMcqs;
            TextView tvTotalMcqs = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (tvTotalMcqs == null) {
                break lookup;
            }
            // The root is cast to FrameLayout, so the layout's top view must be one or this throws
            // ClassCastException.
            binding = new FragmentQuizSettingsBinding((FrameLayout) view, btnConfirmSettings, checkBoxQuizRange,
                    labelQuizRange, progressBar, spinnerDifficulty, spinnerMcqsTo, spinnerMinutes,
                    spinnerNegativeMarking, spinnerNumberOfMcqs, textView12, textView14, textView15, textView16,
                    textView3, textView4, textViewLabelFrom, textViewLabelTo, textViewOverlay, textViewRangeError,
                    toggleButtonRandomMcqs, tvMcqCategoryName, tvTotalMcqs);

            // Disable Range MCQs Checkbox (Default)
            binding.checkBoxQuizRange.setVisibility(View.GONE);
            binding.labelMcqsTo.setVisibility(View.GONE);
            binding.spinnerMcqsTo.setVisibility(View.GONE);
            binding.textViewRangeError.setVisibility(View.GONE);
            // The range group and the checkbox stay hidden until setupQuestionRange finds more
            // than 20 questions.
            binding.rangeGroup.setVisibility(View.GONE);

            // Catch all click events on loading overlay
            binding.textViewOverlay.setOnClickListener(v -> {
                // Consume the click event
            });

            //-----------------------------------

            // Check if it is a quick test
            if (getArguments() != null && getArguments().containsKey("is_quick_random_test")) {
                // Retrieve the ViewModel containing the selected questions
                quickTestViewModel = new ViewModelProvider(requireActivity()).get(QuestionSelectionViewModel.class);
                // True only when the argument is present and the shared view model reports
                // a quick random test.
                quickRandomTest = quickTestViewModel.quickRandomTest;
            }

            // Retrieve the shared quiz view model
            quizViewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
            // A new attempt replaces whatever the activity-scoped view model kept from an earlier
            // quiz, so this screen starts from fresh fields.
            quizViewModel.attempt = new QuizAttempt();

            // Retrieve the argument that indicates if the quiz is for favs
            if (getArguments() != null && getArguments().containsKey("is_quiz_for_favorite_mcqs")) {
                // Because this is an if/else-if, the mock-test key is read only when the favorites
                // key is absent.
                favoriteQuiz = getArguments().getBoolean("is_quiz_for_favorite_mcqs");
            } else if (getArguments() != null && getArguments().containsKey("is_quiz_for_mock_tests")) {
                mockTestQuiz = getArguments().getBoolean("is_quiz_for_mock_tests");
            }

            // Receive the arguments for category Id, name, and filename for subject
            if (getArguments() != null && !favoriteQuiz && !mockTestQuiz && !quickRandomTest && !settingsViewModel.isYearWise) {
                // Chapter or topic mode is reached only when no mode flag is set and the quiz is
                // not year-wise; quizId takes the topic id set in onCreate.
                quizViewModel.attempt.attemptId = getArguments().getInt("category_id");
                quizViewModel.attempt.quizId = settingsViewModel.categoryId;
                quizViewModel.attempt.title = getArguments().getString("category_name");
                quizViewModel.attempt.subject = getArguments().getString("mcq_chapter_file_name");

            } else if (getArguments() != null && favoriteQuiz) {
                // Every favorites quiz shares attempt id 0, and no quizId is assigned in this
                // branch.
                quizViewModel.attempt.attemptId = 0;
                quizViewModel.attempt.title = "Favorite MCQs";
                quizViewModel.attempt.subject = "None";

            } else if (settingsViewModel.isYearWise) {
                // Surrounding spaces are trimmed before parsing, and a non-numeric year throws
                // NumberFormatException. This branch comes before the mock-test one, so isYearWise
                // wins over the mock flag.
                quizViewModel.attempt.attemptId = Integer.parseInt(getArguments().getString("mcqs_year").trim());
                quizViewModel.attempt.title = getArguments().getString("category_name") + " MCQs Quiz";
                quizViewModel.attempt.subject = "None";

            } else if (getArguments() != null && mockTestQuiz) {
                // The mock test's own id becomes the attempt id; the same id is later used to look
                // up its saved MCQ records.
                quizViewModel.attempt.attemptId = getArguments().getInt("mock_test_id");
                // Topic -1 keeps a mock test's attempts apart from those of the chapter with its id.
                quizViewModel.attempt.quizId = -1;
                quizViewModel.attempt.title = getArguments().getString("mock_test_title");
                quizViewModel.attempt.subject = "None";

            } else if (getArguments() != null && quickRandomTest) {
                quizViewModel.attempt.attemptId = -2; // -2 for quick selected mcqs test
                quizViewModel.attempt.title = "Quick Random Test";
                quizViewModel.attempt.subject = "None";
            }
            // Returned only after every view was found and the mode fields were filled.
            return view;
        }
        // Reached only by a break out of the lookup block; getResourceName turns the numeric id
        // into its resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Starts the question load for the mode chosen in onCreateView, using the same order of
     * checks, then wires the range checkbox, the settings spinners, the random toggle and the
     * confirm button. Confirm starts disabled and is enabled by setupQuestionRange once loading
     * reports GONE.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set the mcq category name
        binding.tvMcqCategoryName.setText(quizViewModel.attempt.title);

        // Set the button as disable (default)
        binding.btnConfirmSettings.setEnabled(false);

        // Show progress bar and update progress
        if (!favoriteQuiz && !mockTestQuiz && !quickRandomTest && !settingsViewModel.isYearWise) {
            // Observe the message LiveData
            quizViewModel.progress.setValue(View.VISIBLE);
            // progress is set to VISIBLE just before observing, so the observer first receives
            // VISIBLE and shows the overlay; a later GONE hides it and builds the count controls
            // from quizViewModel.questionCount.
            quizViewModel.progress.observe(getViewLifecycleOwner(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer loadingVisibility) {
                    setLoadingVisibility(QuizSettingsFragment.this, loadingVisibility);
                    // Only GONE triggers the setup; any other value only changes the overlay.
                    if (loadingVisibility == View.GONE) {
                        setupQuestionRange(QuizSettingsFragment.this);
                    }
                }
            });
            // Start the long-running task
            String chapterFileName = quizViewModel.attempt.subject;
            // These values are read on the main thread into locals before the background thread
            // starts.
            boolean includeSubchapters = settingsViewModel.includeSubchapters;
            int categoryId = settingsViewModel.categoryId;
            if (quizViewModel.questions != null) {
                quizViewModel.questions = null;
            }
            // A new holder is made before the task starts, so questions.getValue() at confirm sees
            // only what is put into this holder and not a list kept from an earlier quiz.
            quizViewModel.questions = new MutableLiveData<>();
            // A plain Thread that is not tied to the fragment's lifecycle; it receives the view
            // model itself.
            new Thread(new ChapterMcqsLoadTask(quizViewModel, chapterFileName, includeSubchapters, categoryId)).start();
        } else if (favoriteQuiz) {
            // Observe the message LiveData
            quizViewModel.progress.setValue(View.VISIBLE);
            // Favorites use the LoadingVisibilityObserver class for the progress value instead of
            // an inline observer.
            quizViewModel.progress.observe(getViewLifecycleOwner(), new LoadingVisibilityObserver(QuizSettingsFragment.this));

            // --------------Observer for Quiz Loading --------------//
            favoritesViewModel.getAllQuestions().observe(getViewLifecycleOwner(), new QuizLoadObserver(QuizSettingsFragment.this));

        } else if (settingsViewModel.isYearWise) {
            // Observe the message LiveData
            quizViewModel.progress.setValue(View.VISIBLE);
            // Year-wise mode uses the same inline observer as chapter mode, so GONE again leads to
            // setupQuestionRange.
            quizViewModel.progress.observe(getViewLifecycleOwner(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer loadingVisibility) {
                    setLoadingVisibility(QuizSettingsFragment.this, loadingVisibility);
                    if (loadingVisibility == View.GONE) {
                        setupQuestionRange(QuizSettingsFragment.this);
                    }
                }
            });
            // Start the long-running task
            String year = getArguments().getString("mcqs_year").trim();
            if (quizViewModel.questions != null) {
                quizViewModel.questions = null;
            }
            // Same fresh holder as in chapter mode; the trimmed year string goes to the
            // filter-and-sort task together with an empty list.
            quizViewModel.questions = new MutableLiveData<>();
            ArrayList loadedMcqs = new ArrayList<>();
            new Thread(new McqFilterSortTask(quizViewModel, loadedMcqs, year)).start();
        } else if (mockTestQuiz) {
            // Observe the message LiveData
            quizViewModel.progress.setValue(View.VISIBLE);
            quizViewModel.progress.observe(getViewLifecycleOwner(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer loadingVisibility) {
                    setLoadingVisibility(QuizSettingsFragment.this, loadingVisibility);
                    if (loadingVisibility == View.GONE) {
                        setupQuestionRange(QuizSettingsFragment.this);
                    }
                }
            });
            // --------------Observe selected mcq records--------------
            Application application = getActivity().getApplication();

            // Observe the MCQ records saved for this mock test
            QuizDatabase.getInstance(application).mcqRecordsDao().getMcqRecords(quizViewModel.attempt.attemptId)
                    .observe(getViewLifecycleOwner(), new Observer<List<McqRecord>>() {
                        // Runs on every emission of the saved records for this mock test, so each
                        // change rebuilds the holder and starts another load thread.
                        @Override
                        public void onChanged(List<McqRecord> mcqRecords) {
                            // Load the correct mcq records
                            QuizViewModel viewModel = quizViewModel;
                            // The holder is replaced inside the callback, so each emission gives
                            // its task a holder of its own.
                            if (viewModel.questions != null) {
                                viewModel.questions = null;
                            }
                            viewModel.questions = new MutableLiveData<>();
                            // Keys are the chapter file name, an underscore, then the MCQ number:
                            // a record from file "ch1" with number 12 gives "ch1_12" mapped to 12,
                            // and repeated records collapse to one key.
                            HashMap recordKeys = new HashMap<>();
                            for (McqRecord record : mcqRecords) {
                                recordKeys.put(record.chapterFileName + "_" + record.mcqNumber, record.mcqNumber);
                            }
                            // File names map to themselves, so this map acts as the set of
                            // distinct chapter files named by the records.
                            HashMap chapterFiles = new HashMap<>();
                            for (McqRecord record : mcqRecords) {
                                chapterFiles.put(record.chapterFileName, record.chapterFileName);
                            }
                            ArrayList loadedMcqs = new ArrayList<>();
                            // Both maps and an empty list go to the task on a plain Thread.
                            new Thread(new McqFilterLoadTask(viewModel, chapterFiles, recordKeys, loadedMcqs)).start();
                        }
                    });
        } else if (quickRandomTest) {
            // Observe the required attributes for quiz
            quickTestViewModel.overlayVisibility.setValue(View.VISIBLE);
            // The quick test uses its own view model's overlayVisibility as the loading signal instead of
            // quizViewModel.progress.
            quickTestViewModel.overlayVisibility.observe(getViewLifecycleOwner(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer loadingVisibility) {
                    setLoadingVisibility(QuizSettingsFragment.this, loadingVisibility);
                    if (loadingVisibility == View.GONE) {
                        setupQuestionRange(QuizSettingsFragment.this);
                    }
                }
            });
            // Start the long-running task
            if (quizViewModel.questions != null) {
                quizViewModel.questions = null;
            }
            quizViewModel.questions = new MutableLiveData<>();
            ArrayList loadedMcqs = new ArrayList<>();
            // The task receives both view models, the quick-test one carrying the questions
            // selected for this test.
            new Thread(new McqLoadTask(quizViewModel, quickTestViewModel, loadedMcqs)).start();
        }

        // Ticking the box turns the single count spinner into a "from" spinner and shows a "to"
        // spinner. The box is made visible only when more than 20 questions loaded, so both lists
        // built below have entries.
        binding.checkBoxQuizRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    // Enable Range MCQs Selection
                    binding.labelQuizRange.setText("Range From");
                    binding.labelMcqsTo.setVisibility(View.VISIBLE);
                    binding.spinnerMcqsTo.setVisibility(View.VISIBLE);

                    // rangeStart, rangeEnd and questionCount are not changed here;
                    // applyRangeSelection writes them.
                    rangeEnabled = true;

                    // Range for the left spinner
                    Integer[] arrayRangeFrom = IntStream.range(
                            1, quizViewModel.questionCount + 1
                    ).boxed().toArray(Integer[]::new);

                    // Set up the adapter for the spinner
                    ArrayAdapter<Integer> adapterMcqsCount = new ArrayAdapter<>(
                            getActivity(), android.R.layout.simple_spinner_item, arrayRangeFrom
                    );
                    // For 50 loaded questions the "from" list holds 1 to 50, and the "to" list
                    // below holds 10 to 50, which is 41 entries.
                    adapterMcqsCount.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    binding.spinnerNumberOfMcqs.setAdapter(adapterMcqsCount);
                    // Position 0 selects 1 here and 10 in the "to" spinner, a range of 1 to 10
                    // that exactly meets the 10-question minimum in applyRangeSelection; animate
                    // is false.
                    binding.spinnerNumberOfMcqs.setSelection(INITIAL_POSITION, false);
                    binding.spinnerNumberOfMcqs.setOnItemSelectedListener(new RangeStartSpinnerListener(QuizSettingsFragment.this, arrayRangeFrom));

                    // A minimum of 10 MCQs will be selected
                    Integer[] arrayRangeTo = IntStream.range(
                            10, quizViewModel.questionCount + 1
                    ).boxed().toArray(Integer[]::new);

                    // Set up the adapter for the spinner
                    ArrayAdapter<Integer> adapterMcqsTo = new ArrayAdapter<>(
                            getActivity(), android.R.layout.simple_spinner_item, arrayRangeTo
                    );
                    adapterMcqsTo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    binding.spinnerMcqsTo.setAdapter(adapterMcqsTo);
                    binding.spinnerMcqsTo.setSelection(INITIAL_POSITION, false);
                    binding.spinnerMcqsTo.setOnItemSelectedListener(new RangeEndSpinnerListener(QuizSettingsFragment.this, arrayRangeTo));
                } else {
                    // Disable Range MCQs Selection
                    binding.labelQuizRange.setText("MCQs");
                    binding.labelMcqsTo.setVisibility(View.GONE);
                    binding.spinnerMcqsTo.setVisibility(View.GONE);

                    // Unticking rebuilds the count spinner and clears rangeEnabled, so the earlier
                    // range is no longer used at confirm.
                    setupQuestionRange(QuizSettingsFragment.this);
                }
            }
        });

        //---------------Quiz settings and confirmation-----------
        // Spinner for the negative marking
        Double[] negativeMarkingArray = {0.0, -0.25, -0.33, -0.50, -0.75, -1.00};

        // Set up the adapter for the spinner
        ArrayAdapter<Double> adapterNegativeMarking = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, negativeMarkingArray
        );
        adapterNegativeMarking.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The selected Double is stored as-is in attempt.negativeMarks, and the first entry (0.0) is
        // the default.
        binding.spinnerNegativeMarking.setAdapter(adapterNegativeMarking);

        // Spinner for the difficulty level
        String[] difficultyLevels = {"Easy", "Difficult"};

        // Set up the adapter for the spinner
        ArrayAdapter<String> adapterDifficulty = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, difficultyLevels
        );
        adapterDifficulty.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The selected label string is stored as-is in attempt.difficulty.
        binding.spinnerDifficulty.setAdapter(adapterDifficulty);

        // Button for random MCQs
        binding.toggleButtonRandomMcqs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // attempt.random is read twice later: in the confirmation text and when deciding
            // whether to shuffle.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // If random mcqs selected, set to true
                quizViewModel.attempt.random = isChecked;
            }
        });

        // Button to proceed to quiz
        binding.btnConfirmSettings.setOnClickListener(new View.OnClickListener() {
            // Shows one of three dialogs: too few questions, an invalid range, or the confirmation
            // that fills the attempt and, on OK, builds the question list and navigates.
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog;
                // Ensure a minimum of 5 questions for quiz
                if (questionCount < 5) {
                    // Tested before the range check, so a count under 5 reports this error even
                    // when the range is also invalid; an empty load leaves questionCount at 0
                    // through populateQuestionCountSpinner, so this dialog is what stops an empty
                    // quiz.
                    dialog = new AlertDialog.Builder(getActivity())
                            .setTitle("Number of questions must be at least 5!")
                            .setIcon(R.mipmap.ic_launcher)
                            .setMessage(rangeErrorMessage)
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                } else if (rangeEnabled && rangeInvalid) {
                    // Range is not valid, show error message
                    dialog = new AlertDialog.Builder(getActivity())
                            .setTitle("Invalid Quiz Range")
                            .setIcon(R.mipmap.ic_launcher)
                            .setMessage(rangeErrorMessage)
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                } else {
                    //-------------------SETTINGS CONFIRMATION---------------------
                    if (!favoriteQuiz && !mockTestQuiz && !quickRandomTest && !settingsViewModel.isYearWise) {
                        // The description mirrors the mode in the same order of checks, and the
                        // navigation after OK picks its back-stack target from this string.
                        quizViewModel.attempt.description = "default";
                    } else if (favoriteQuiz) {
                        quizViewModel.attempt.description = "favorite";
                    } else if (settingsViewModel.isYearWise) {
                        quizViewModel.attempt.description = "year_wise";
                    } else if (mockTestQuiz) {
                        quizViewModel.attempt.description = "mock";
                    } else if (quickRandomTest) {
                        quizViewModel.attempt.description = "quick";
                    }
                    // Number of mcqs to attempt
                    quizViewModel.attempt.questionCount = questionCount;

                    // Minutes
                    Integer minutes = (Integer) binding.spinnerMinutes.getSelectedItem();
                    // The minutes adapter holds Integers built by applyRangeSelection or
                    // populateQuestionCountSpinner, which is what this cast expects.
                    quizViewModel.attempt.totalMinutes = minutes;

                    // Negative Marking
                    quizViewModel.attempt.negativeMarks = (Double) binding.spinnerNegativeMarking.getSelectedItem();

                    // Difficulty Level
                    quizViewModel.attempt.difficulty = (String) binding.spinnerDifficulty.getSelectedItem();

                    // The tabs only line up the labels in the dialog; the values are those just
                    // stored in the attempt.
                    String settings = "Are you sure, you want to proceed with the following settings?" +
                            "\n\nMCQs:\t\t\t\t\t\t\t\t" + quizViewModel.attempt.questionCount +
                            "\nMinutes:\t\t\t\t\t\t" + quizViewModel.attempt.totalMinutes +
                            "\nNegative:\t\t\t\t\t\t" + quizViewModel.attempt.negativeMarks +
                            "\nDifficulty:\t\t\t\t\t\t" + quizViewModel.attempt.difficulty +
                            "\nRandom MCQs:\t" + (quizViewModel.attempt.random ? "Yes" : "No") + "\n";

                    dialog = new AlertDialog.Builder(getActivity())
                            .setTitle("Confirm Settings:")
                            .setIcon(R.mipmap.ic_launcher)
                            .setMessage(settings)
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Every mode runs the same steps on its source list: slice by
                                    // range, shuffle if random, then cap at questionCount when no
                                    // range is used.
                                    if (!favoriteQuiz && !mockTestQuiz && !quickRandomTest && !settingsViewModel.isYearWise) {
                                        // Filter questions based on user selection
                                        quizViewModel.quizQuestions = new MutableLiveData<>();
                                        List mcqs = quizViewModel.questions.getValue();
                                        if (rangeEnabled) {
                                            // The slice is copied, so the shuffle below reorders
                                            // only the copy; with 50 loaded and a range of 11 to
                                            // 30 this is 20 questions.
                                            mcqs = new ArrayList<>(mcqs.subList(rangeStart - 1, rangeEnd));
                                        }
                                        if (quizViewModel.attempt.random) {
                                            // Collections.shuffle works in place; without a range
                                            // that is the loaded list held in
                                            // quizViewModel.questions.
                                            Collections.shuffle(mcqs);
                                        }
                                        if (!rangeEnabled) {
                                            // With 50 loaded, a count of 30 and random on, the
                                            // whole list is shuffled first, so the 30 taken are a
                                            // random pick from all 50; with random off they are
                                            // the first 30.
                                            List limitedMcqs = (List) mcqs.stream()
                                                    .limit(quizViewModel.attempt.questionCount)
                                                    .collect(Collectors.toList());
                                            quizViewModel.quizQuestions.setValue(limitedMcqs);
                                        } else {
                                            // A range is used whole; when valid, its size already
                                            // equals questionCount.
                                            quizViewModel.quizQuestions.setValue(mcqs);
                                        }
                                    } else if (favoriteQuiz) {
                                        // Set quiz questions to favorites
                                        List favorites = favoriteMcqs;
                                        quizViewModel.quizQuestions = new MutableLiveData<>();
                                        if (rangeEnabled) {
                                            // Slicing copies favoriteMcqs; without a range the
                                            // shuffle reorders favoriteMcqs itself.
                                            favorites = new ArrayList<>(favorites.subList(rangeStart - 1, rangeEnd));
                                        }
                                        if (quizViewModel.attempt.random) {
                                            Collections.shuffle(favorites);
                                        }
                                        List selectedMcqs = !rangeEnabled
                                                ? (List) favorites.stream()
                                                        .limit(quizViewModel.attempt.questionCount)
                                                        .collect(Collectors.toList())
                                                : favorites;
                                        quizViewModel.quizQuestions.setValue(selectedMcqs);
                                    } else if (settingsViewModel.isYearWise) {
                                        // Set quiz to year wise
                                        quizViewModel.quizQuestions = new MutableLiveData<>();
                                        // Year-wise, mock and quick modes repeat the chapter steps
                                        // on quizViewModel.questions.
                                        List mcqs = quizViewModel.questions.getValue();
                                        if (rangeEnabled) {
                                            mcqs = new ArrayList<>(mcqs.subList(rangeStart - 1, rangeEnd));
                                        }
                                        if (quizViewModel.attempt.random) {
                                            Collections.shuffle(mcqs);
                                        }
                                        if (!rangeEnabled) {
                                            List limitedMcqs = (List) mcqs.stream()
                                                    .limit(quizViewModel.attempt.questionCount)
                                                    .collect(Collectors.toList());
                                            quizViewModel.quizQuestions.setValue(limitedMcqs);
                                        } else {
                                            quizViewModel.quizQuestions.setValue(mcqs);
                                        }
                                    } else if (mockTestQuiz) {
                                        // Set quiz to mock test
                                        quizViewModel.quizQuestions = new MutableLiveData<>();
                                        List mcqs = quizViewModel.questions.getValue();
                                        if (rangeEnabled) {
                                            mcqs = new ArrayList<>(mcqs.subList(rangeStart - 1, rangeEnd));
                                        }
                                        if (quizViewModel.attempt.random) {
                                            Collections.shuffle(mcqs);
                                        }
                                        if (!rangeEnabled) {
                                            List limitedMcqs = (List) mcqs.stream()
                                                    .limit(quizViewModel.attempt.questionCount)
                                                    .collect(Collectors.toList());
                                            quizViewModel.quizQuestions.setValue(limitedMcqs);
                                        } else {
                                            quizViewModel.quizQuestions.setValue(mcqs);
                                        }
                                    } else if (quickRandomTest) {
                                        // Set quiz to quick random test
                                        quizViewModel.quizQuestions = new MutableLiveData<>();
                                        List mcqs = quizViewModel.questions.getValue();
                                        if (rangeEnabled) {
                                            mcqs = new ArrayList<>(mcqs.subList(rangeStart - 1, rangeEnd));
                                        }
                                        if (quizViewModel.attempt.random) {
                                            Collections.shuffle(mcqs);
                                        }
                                        if (!rangeEnabled) {
                                            List limitedMcqs = (List) mcqs.stream()
                                                    .limit(quizViewModel.attempt.questionCount)
                                                    .collect(Collectors.toList());
                                            quizViewModel.quizQuestions.setValue(limitedMcqs);
                                        } else {
                                            quizViewModel.quizQuestions.setValue(mcqs);
                                        }
                                    }

                                    // Navigate to specific quiz fragment based on the passed argument
                                    if (quizViewModel.attempt.description.equals("default") || quizViewModel.attempt.description.equals("favorite")
                                            || quizViewModel.attempt.description.equals("year_wise")) {
                                        NavController navController = Navigation.findNavController(binding.getRoot());
                                        NavOptions navOptions = new NavOptions.Builder()
                                                .setPopUpTo(R.id.mcqsFragment, false)
                                                .build();
                                        navController.navigate(R.id.quizFragment, null, navOptions);
                                    } else if (quizViewModel.attempt.description.equals("mock") || quizViewModel.attempt.description.equals("quick")) {
                                        // Mock and quick quizzes pop back to
                                        // mockTestsDashboardFragment instead, again keeping that
                                        // destination.
                                        NavController navController = Navigation.findNavController(binding.getRoot());
                                        NavOptions navOptions = new NavOptions.Builder()
                                                .setPopUpTo(R.id.mockTestsDashboardFragment, false)
                                                .build();
                                        navController.navigate(R.id.quizFragment, null, navOptions);
                                    }
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel only closes the dialog; the settings already written
                                    // to the attempt stay until the next confirm overwrites them.
                                    dialog.cancel();
                                }
                            });
                }
                // Create the AlertDialog object
                dialog.create().show();
            }
        });
    }

    /**
     * The overlay and the progress bar always share one visibility; the overlay consumes clicks,
     * so the controls under it cannot be used while it shows.
     */
    public static void setLoadingVisibility(QuizSettingsFragment fragment, Integer visibility) {
        fragment.binding.textViewOverlay.setVisibility(visibility);
        fragment.binding.progressBar.setVisibility(visibility);
    }

    /**
     * Called when loading ends and when the range box is unticked. It chooses the count controls
     * by the loaded total and then enables confirm.
     */
    public static void setupQuestionRange(QuizSettingsFragment fragment) {
        // Reset the range selection and show the question count controls
        fragment.rangeEnabled = false;
        fragment.binding.textViewRangeError.setVisibility(View.GONE);
        // Up to 20 questions, all of them are used: the total is shown, and 15 questions, for
        // example, give minute options 3, 7, 11 and 15.
        if (fragment.quizViewModel.questionCount <= 20) {
            // Update the number of mcqs count
            fragment.binding.labelQuizRange.setVisibility(View.GONE);
            fragment.binding.spinnerNumberOfMcqs.setVisibility(View.GONE);
            fragment.binding.tvTotalMcqs.setText(String.valueOf(fragment.quizViewModel.questionCount));
            // This also sets questionCount to the full total, which the count check at confirm
            // reads.
            fragment.populateQuestionCountSpinner(fragment.quizViewModel.questionCount);
        } else {
            fragment.binding.tvTotalMcqs.setVisibility(View.GONE);
            fragment.binding.textViewCountPrompt.setVisibility(View.GONE);

            // Above 20 questions, the count spinner and the range checkbox are shown instead of
            // the fixed total.
            fragment.binding.rangeGroup.setVisibility(View.VISIBLE);
            fragment.binding.checkBoxQuizRange.setVisibility(View.VISIBLE);

            // Range for the left spinner
            Integer[] arrayRangeFrom = IntStream.range(
                    20, fragment.quizViewModel.questionCount + 1
            ).boxed().toArray(Integer[]::new);

            // Set up the adapter for the spinner
            ArrayAdapter<Integer> adapterMcqsCount = new ArrayAdapter<>(
                    fragment.getActivity(), android.R.layout.simple_spinner_item, arrayRangeFrom
            );
            // For 50 questions the count list runs from 20 to 50, which is 31 entries.
            adapterMcqsCount.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            fragment.binding.spinnerNumberOfMcqs.setAdapter(adapterMcqsCount);
            // The last position selects the full count, 50 in that example, so by default the quiz
            // uses every question.
            fragment.binding.spinnerNumberOfMcqs.setSelection(arrayRangeFrom.length - 1);
            fragment.binding.spinnerNumberOfMcqs.setOnItemSelectedListener(new QuestionCountSpinnerListener(fragment, arrayRangeFrom));
        }

        // Enabled in both branches, so confirm becomes usable only after loading finishes or the
        // range is reset.
        fragment.binding.btnConfirmSettings.setEnabled(true);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Method to validate the selected range and set up the spinner of minutes with multiples
    public static void applyRangeSelection(QuizSettingsFragment fragment, Integer newStart, Integer newEnd, boolean startChanged) {
        // When startChanged is true, newStart is the new start and the end is read from the "to"
        // spinner. Otherwise, newEnd is the new end and the start is read from the "from" spinner.
        if (startChanged) {
            // One end comes from the argument and the other from the opposite spinner, so the pair
            // always reflects the current state of both spinners.
            fragment.rangeStart = newStart;
            fragment.rangeEnd = (Integer) fragment.binding.spinnerMcqsTo.getSelectedItem();
        } else {
            fragment.rangeStart = (Integer) fragment.binding.spinnerNumberOfMcqs.getSelectedItem();
            fragment.rangeEnd = newEnd;
        }

        // Equal ends are invalid too: a range of 15 to 15 fails here rather than in the size test.
        if (fragment.rangeStart >= fragment.rangeEnd) {
            fragment.rangeInvalid = true;
            fragment.rangeErrorMessage = "Please select a valid range!";
            fragment.binding.textViewRangeError.setVisibility(View.VISIBLE);
            fragment.binding.textViewRangeError.setText(fragment.rangeErrorMessage);
        } else if (fragment.rangeEnd - fragment.rangeStart + 1 < 10) {
            // The span is inclusive: 11 to 19 is 9 questions and fails, while 11 to 20 is 10 and
            // passes.
            fragment.rangeInvalid = true;
            fragment.rangeErrorMessage = "Minimum range cannot be lower than 10!";
            fragment.binding.textViewRangeError.setVisibility(View.VISIBLE);
            fragment.binding.textViewRangeError.setText(fragment.rangeErrorMessage);
        } else {
            fragment.rangeInvalid = false;
            fragment.binding.textViewRangeError.setVisibility(View.GONE);
        }
        // An invalid range falls back to all loaded questions, so the count check at confirm sees
        // the full total while the range dialog still blocks; a valid range of 11 to 30 gives 20.
        fragment.questionCount = fragment.rangeInvalid ? fragment.quizViewModel.questionCount : (fragment.rangeEnd - fragment.rangeStart + 1);

        // Spinner for the minutes
        Integer[] minutesArray = new Integer[4];

        // Minutes are quarter fractions of the count, truncated by the int cast: 20 questions give
        // 5, 10, 15 and 20, and 10 give 2, 5, 7 and 10.
        minutesArray[0] = (int) (0.25 * fragment.questionCount);
        minutesArray[1] = (int) (0.50 * fragment.questionCount);
        minutesArray[2] = (int) (0.75 * fragment.questionCount);
        // The last option equals the count, one minute per question.
        minutesArray[3] = fragment.questionCount;

        // Set up the adapter for the spinner
        ArrayAdapter<Integer> adapterMinutes = new ArrayAdapter<>(
                fragment.getActivity(), android.R.layout.simple_spinner_item, minutesArray
        );
        adapterMinutes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A new adapter puts the minutes selection back on its first entry, the quarter value.
        fragment.binding.spinnerMinutes.setAdapter(adapterMinutes);
    }

    /**
     * Sets questionCount to the given total with no range and gives the minutes spinner the same
     * quarter options as applyRangeSelection; for a count of 0 every option is 0.
     */
    public final void populateQuestionCountSpinner(Integer count) {
        questionCount = count;
        // Minutes as fractions of the question count
        Integer[] minutesArray = new Integer[4];
        minutesArray[0] = (int) (0.25 * count);
        minutesArray[1] = (int) (0.50 * count);
        minutesArray[2] = (int) (0.75 * count);
        minutesArray[3] = count;

        // Set up the adapter for the spinner
        ArrayAdapter<Integer> adapterMinutes = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, minutesArray
        );
        adapterMinutes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerMinutes.setAdapter(adapterMinutes);
    }
}
