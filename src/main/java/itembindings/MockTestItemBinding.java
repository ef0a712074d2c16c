/*
 * Holds the views of one mock-test row, found by the adapter and passed in: counter, title,
 * question total, creation date-time text and the edit and delete icons; nothing is looked up
 * here.
 */
package itembindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** View binding of layout list_item_mock_tests (its views looked up by the adapter). */
public class MockTestItemBinding {
    public final CardView root;
    public final TextView counter;
    public final ImageView delete;
    public final ImageView edit;
    public final TextView mockTestCreationDateTime;
    public final TextView title;
    public final TextView totalQuestions;

    /**
     * Stores arguments as given; delete and edit are adjacent ImageViews, so swapping them
     * compiles unnoticed.
     */
    public MockTestItemBinding(CardView root, TextView counter, ImageView delete, ImageView edit,
                               TextView mockTestCreationDateTime, TextView title, TextView totalQuestions) {
        this.root = root;
        this.counter = counter;
        this.delete = delete;
        this.edit = edit;
        this.mockTestCreationDateTime = mockTestCreationDateTime;
        this.title = title;
        this.totalQuestions = totalQuestions;
    }
}
