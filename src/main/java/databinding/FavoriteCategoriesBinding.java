/*
 * Groups the five views of the favorite-categories screen into one object so the fragment can pass
 * them around as a unit; nothing here inflates a layout or looks a view up.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout fragment_favorite_categories; the fragment looks the views up. */
public class FavoriteCategoriesBinding {
    public final FrameLayout root;
    public final TextView emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView textViewOverlay;

    /**
     * Stores each argument as given, without null checks, so a view the caller failed to find
     * stays null in its field.
     */
    public FavoriteCategoriesBinding(FrameLayout root, TextView emptyView, ProgressBar progressBar,
                                     RecyclerView recyclerView, TextView textViewOverlay) {
        this.root = root;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textViewOverlay = textViewOverlay;
    }
}
