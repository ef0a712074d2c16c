/*
 * Bundles the quiz settings screen's views. The constructor takes twenty-three views the fragment
 * has already found and keeps each as a final field, then finds two more, rangeGroup and
 * textViewCountPrompt, by id inside rootView. No view is inflated here, and getRoot returns the
 * FrameLayout that was passed in.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garnero.neet_biology_chapterwise_solutions.R;

/**
 * View binding of layout fragment_quiz_settings; QuizSettingsFragment looks the views up. The "to"
 * label of the range is textViewLabelTo (labelMcqsTo); rangeGroup holds the count or range spinners
 * and textViewCountPrompt labels the total shown instead of them.
 */
public class FragmentQuizSettingsBinding {
    public final FrameLayout rootView;
    public final Button btnConfirmSettings;
    public final CheckBox checkBoxQuizRange;
    public final TextView labelQuizRange;
    public final ProgressBar progressBar;
    public final Spinner spinnerDifficulty;
    public final Spinner spinnerMcqsTo;
    public final Spinner spinnerMinutes;
    public final Spinner spinnerNegativeMarking;
    public final Spinner spinnerNumberOfMcqs;
    public final TextView textView12;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView textView16;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textViewLabelFrom;
    public final TextView textViewLabelTo;
    public final TextView textViewOverlay;
    public final TextView textViewRangeError;
    public final ToggleButton toggleButtonRandomMcqs;
    public final TextView tvMcqCategoryName;
    public final TextView tvTotalMcqs;
    /**
     * Set to the same object as textViewLabelTo, so text or visibility changed through either name
     * shows on one widget.
     */
    public final TextView labelMcqsTo;
    /**
     * Unlike the fields above, rangeGroup and textViewCountPrompt are not constructor arguments;
     * they are found by id when the binding is built and stay null if the layout lacks those ids.
     */
    public final View rangeGroup;
    public final TextView textViewCountPrompt;

    /**
     * Assigns every argument without checking it, so the caller must find all views first; order
     * matters, since runs of Spinner and TextView parameters sit side by side and a swap still
     * compiles.
     */
    public FragmentQuizSettingsBinding(FrameLayout rootView, Button btnConfirmSettings, CheckBox checkBoxQuizRange,
                                       TextView labelQuizRange, ProgressBar progressBar, Spinner spinnerDifficulty,
                                       Spinner spinnerMcqsTo, Spinner spinnerMinutes, Spinner spinnerNegativeMarking,
                                       Spinner spinnerNumberOfMcqs, TextView textView12, TextView textView14,
                                       TextView textView15, TextView textView16, TextView textView3, TextView textView4,
                                       TextView textViewLabelFrom, TextView textViewLabelTo, TextView textViewOverlay,
                                       TextView textViewRangeError, ToggleButton toggleButtonRandomMcqs,
                                       TextView tvMcqCategoryName, TextView tvTotalMcqs) {
        this.rootView = rootView;
        this.btnConfirmSettings = btnConfirmSettings;
        this.checkBoxQuizRange = checkBoxQuizRange;
        this.labelQuizRange = labelQuizRange;
        this.progressBar = progressBar;
        this.spinnerDifficulty = spinnerDifficulty;
        this.spinnerMcqsTo = spinnerMcqsTo;
        this.spinnerMinutes = spinnerMinutes;
        this.spinnerNegativeMarking = spinnerNegativeMarking;
        this.spinnerNumberOfMcqs = spinnerNumberOfMcqs;
        this.textView12 = textView12;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textViewLabelFrom = textViewLabelFrom;
        this.textViewLabelTo = textViewLabelTo;
        this.textViewOverlay = textViewOverlay;
        this.textViewRangeError = textViewRangeError;
        this.toggleButtonRandomMcqs = toggleButtonRandomMcqs;
        this.tvMcqCategoryName = tvMcqCategoryName;
        this.tvTotalMcqs = tvTotalMcqs;
        this.labelMcqsTo = textViewLabelTo;
        // Searches through the rootView argument rather than the field, so it does not depend on
        // the assignment above; views added to the tree after construction are not seen.
        this.rangeGroup = rootView.findViewById(R.id.rangeGroup);
        this.textViewCountPrompt = rootView.findViewById(R.id.textViewCountPrompt);
    }

    public View getRoot() {
        return rootView;
    }
}
