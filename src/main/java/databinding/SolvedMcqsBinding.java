/*
 * Inflates the solved-MCQs layout and caches its list, progress bar and overlay text; getRoot
 * returns the inflated FrameLayout for the fragment.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.R;

/** View binding of layout solved_mcqs. */
public class SolvedMcqsBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final TextView textViewOverlay;

    /**
     * Lookups happen once; if the layout lacks an id, findViewById gives null and, the fields
     * being final, that field stays null for the binding's life.
     */
    private SolvedMcqsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recycler_solved_mcqs);
        progressBar = rootView.findViewById(R.id.progressBar);
        textViewOverlay = rootView.findViewById(R.id.textViewOverlay);
    }

    public static SolvedMcqsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SolvedMcqsBinding((FrameLayout) inflater.inflate(R.layout.solved_mcqs, parent, attachToParent));
    }

    public View getRoot() {
        return rootView;
    }
}
