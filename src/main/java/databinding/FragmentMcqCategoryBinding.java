/*
 * Inflates the MCQ category layout and caches its list, progress bar and overlay text; getRoot
 * hands the inflated FrameLayout to the fragment.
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

/** View binding of layout fragment_mcq_category. */
public class FragmentMcqCategoryBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerMcqsCategory;
    public final ProgressBar progressBar;
    public final TextView textViewOverlay;

    private FragmentMcqCategoryBinding(FrameLayout rootView) {
        this.rootView = rootView;
        recyclerMcqsCategory = rootView.findViewById(R.id.recycler_mcqs_category);
        progressBar = rootView.findViewById(R.id.progressBar);
        textViewOverlay = rootView.findViewById(R.id.textViewOverlay);
    }

    public static FragmentMcqCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast assumes the layout's top element is a FrameLayout; a different root type throws
        // ClassCastException here rather than at first use of a field.
        return new FragmentMcqCategoryBinding((FrameLayout) inflater.inflate(R.layout.fragment_mcq_category, parent, attachToParent));
    }

    public View getRoot() {
        return rootView;
    }
}
