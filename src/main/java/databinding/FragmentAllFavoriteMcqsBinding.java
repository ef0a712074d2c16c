/*
 * Inflates the all-favorite-MCQs layout and caches its list and empty-state views; callers build
 * it through inflate and then use getRoot and the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.R;

/** View binding of layout fragment_all_favorite_mcqs. */
public class FragmentAllFavoriteMcqsBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    private FragmentAllFavoriteMcqsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recycler_all_favorite_mcqs);
        emptyView = rootView.findViewById(R.id.empty_view);
    }

    public static FragmentAllFavoriteMcqsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a non-null parent, LayoutInflater returns the parent
        // itself, so the cast then needs the parent to be a FrameLayout and the lookups search the
        // parent's tree.
        return new FragmentAllFavoriteMcqsBinding((FrameLayout) inflater.inflate(R.layout.fragment_all_favorite_mcqs, parent, attachToParent));
    }

    public View getRoot() {
        return rootView;
    }
}
