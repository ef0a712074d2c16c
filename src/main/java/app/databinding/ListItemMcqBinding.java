/*
 * Finds the views of one inflated MCQ card once, so a holder can reach them through final fields
 * instead of repeated lookups. The constructor is private, so inflate is the only way to build
 * one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.garnero.neet_biology_chapterwise_solutions.R;

/** View binding of layout list_item_mcq, under the field names McqSearchAdapter uses. */
public class ListItemMcqBinding {
    public final CardView root;
    public final ImageView questionImage;
    public final ImageView actionButton;
    public final ImageView favoriteIcon;
    public final TextView questionNumber;
    public final TableLayout questionTable;
    public final TextView questionText;
    public final RadioGroup options;
    public final TextView solutionHeader;
    public final TextView solutionText;
    public final TableLayout solutionTable;
    public final ImageView solutionImage;

    /**
     * Each view is searched under the card root. An id missing from the layout leaves its field
     * null.
     */
    private ListItemMcqBinding(CardView root) {
        this.root = root;
        questionImage = root.findViewById(R.id.mcq_image);
        actionButton = root.findViewById(R.id.share_button);
        favoriteIcon = root.findViewById(R.id.favorite_button);
        questionNumber = root.findViewById(R.id.question_number);
        questionTable = root.findViewById(R.id.question_table);
        questionText = root.findViewById(R.id.question_text);
        options = root.findViewById(R.id.options_group);
        solutionHeader = root.findViewById(R.id.solution_label);
        solutionText = root.findViewById(R.id.solution_text);
        solutionTable = root.findViewById(R.id.solution_table);
        solutionImage = root.findViewById(R.id.solution_image);
    }

    public static ListItemMcqBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout's root must be a CardView, or the cast throws. With attachToParent true,
        // LayoutInflater returns the parent instead of the inflated root, so the cast then needs
        // the parent itself to be a CardView.
        return new ListItemMcqBinding((CardView) inflater.inflate(R.layout.list_item_mcq, parent, attachToParent));
    }
}
