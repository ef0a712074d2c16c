/*
 * Inflates the custom random mock test layout and caches its question-count spinner, list,
 * continue button, overlay text and progress bar; there is no getRoot here, so callers take the
 * inflated view from the root field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.R;

/** View binding of layout fragment_custom_random_mock_test. */
public class FragmentCustomRandomMockTestBinding {
    public final FrameLayout root;
    public final Spinner spinnerQuestionCount;
    public final RecyclerView recyclerView;
    public final Button btnContinue;
    public final TextView textViewOverlay;
    public final ProgressBar progressBar;

    /**
     * Each lookup searches the whole inflated tree by id and yields null if the id is absent, so a
     * renamed id shows up later as a NullPointerException at the caller.
     */
    private FragmentCustomRandomMockTestBinding(FrameLayout root) {
        this.root = root;
        spinnerQuestionCount = root.findViewById(R.id.spinnerQuestionCount);
        recyclerView = root.findViewById(R.id.recyclerView);
        btnContinue = root.findViewById(R.id.btnContinue);
        textViewOverlay = root.findViewById(R.id.textViewOverlay);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public static FragmentCustomRandomMockTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentCustomRandomMockTestBinding((FrameLayout) inflater.inflate(R.layout.fragment_custom_random_mock_test, parent, attachToParent));
    }
}
