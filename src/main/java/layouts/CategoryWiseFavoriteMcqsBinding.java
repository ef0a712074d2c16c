/*
 * Holds the progress bar, list and overlay text of the category-wise favorite MCQs screen, stored
 * from views the fragment found; nothing is inflated here.
 */
package layouts;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of layout fragment_category_wise_favorite_mcqs; CategoryWiseFavoriteMcqsFragment
 * looks the views up; the overlay text (textViewOverlay) is loadingText.
 */
public class CategoryWiseFavoriteMcqsBinding {
    public final FrameLayout root;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView loadingText;

    public CategoryWiseFavoriteMcqsBinding(FrameLayout root, ProgressBar progressBar, RecyclerView recyclerView,
                                           TextView textViewOverlay) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        // Unlike the other bindings with an overlay, there is no textViewOverlay field here, so
        // callers must use loadingText.
        this.loadingText = textViewOverlay;
    }
}
