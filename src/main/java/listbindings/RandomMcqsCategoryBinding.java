/*
 * Holds the views of one selectable category row, a check box, a divider, a category text and a
 * counter text, all supplied by the adapter and stored without lookups or null checks.
 */
package listbindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** View binding of layout list_item_custom_random_mcqs_category (its views looked up by the adapter). */
public class RandomMcqsCategoryBinding {
    public final CardView root;
    public final CheckBox checkBox;
    public final View divider;
    public final TextView categoryText;
    public final TextView counterText;

    public RandomMcqsCategoryBinding(CardView root, CheckBox checkBox, View divider, TextView categoryText,
                                     TextView counterText) {
        this.root = root;
        this.checkBox = checkBox;
        this.divider = divider;
        this.categoryText = categoryText;
        this.counterText = counterText;
    }
}
