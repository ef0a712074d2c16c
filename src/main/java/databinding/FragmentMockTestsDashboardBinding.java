/*
 * Inflates the mock-tests dashboard layout and caches its question-count spinner, four buttons,
 * overlay text and progress bar; no getRoot is offered, so callers read the root field for the
 * inflated view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.garnero.neet_biology_chapterwise_solutions.R;

/** View binding of layout fragment_mock_tests_dashboard. */
public class FragmentMockTestsDashboardBinding {
    public final FrameLayout root;
    public final Spinner spinnerQuestionCount;
    public final Button btnRandomMockTest;
    public final Button btnQuickRandomTest;
    public final Button btnCustomRandomMockTest;
    public final Button btnMyMockTests;
    public final TextView textViewOverlay;
    public final ProgressBar progressBar;

    /**
     * Lookups run once at construction and the fields are final, so a re-inflated layout needs a
     * new binding rather than a refresh of this one.
     */
    private FragmentMockTestsDashboardBinding(FrameLayout root) {
        this.root = root;
        spinnerQuestionCount = root.findViewById(R.id.spinnerQuestionCount);
        btnRandomMockTest = root.findViewById(R.id.btnRandomMockTest);
        btnQuickRandomTest = root.findViewById(R.id.btnQuickRandomTest);
        btnCustomRandomMockTest = root.findViewById(R.id.btnCustomRandomMockTest);
        btnMyMockTests = root.findViewById(R.id.btnMyMockTests);
        textViewOverlay = root.findViewById(R.id.textViewOverlay);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public static FragmentMockTestsDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, the inflater returns parent, so
        // parent must then be a FrameLayout for this cast to succeed.
        return new FragmentMockTestsDashboardBinding((FrameLayout) inflater.inflate(R.layout.fragment_mock_tests_dashboard, parent, attachToParent));
    }
}
