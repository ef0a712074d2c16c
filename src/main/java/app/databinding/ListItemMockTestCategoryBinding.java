/*
 * Holds the card, divider, title and counter views of one category row. The caller passes every
 * view in; nothing is looked up here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout list_item_mock_tests_mcqs_category (its views looked up by the adapter). */
public class ListItemMockTestCategoryBinding {
    public final CardView rootView;
    public final View divider;
    public final TextView categoryTitle;
    public final TextView itemCounter;

    /**
     * The fields are final, so a binding keeps the views it was built with.
     */
    public ListItemMockTestCategoryBinding(CardView rootView, View divider, RecyclerView recyclerViewMockQuestions,
                                           TextView tvCategoryItemCounter, TextView tvItemCategory, TextView tvItemCounter) {
        this.rootView = rootView;
        this.divider = divider;
        this.categoryTitle = tvItemCategory;
        this.itemCounter = tvItemCounter;
    }
}
