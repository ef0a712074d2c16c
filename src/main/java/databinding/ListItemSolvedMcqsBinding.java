/*
 * Holds the views of one solved-MCQ row as final fields, filled from arguments the adapter has
 * already looked up; nothing is inflated or searched here, and there is no getRoot, so the caller
 * reaches the row through rootView.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * View binding of layout list_item_solved_mcqs. SolvedMcqAdapter looks every view up and passes
 * them here; the note's text view is also reachable as solutionText.
 */
public class ListItemSolvedMcqsBinding {
    public final CardView rootView;
    public final ImageView imageViewFavorite;
    public final ImageView imageViewMcq;
    public final ImageView imageViewShare;
    public final ImageView imgSolutionImageSolvedMcqs;
    public final RadioGroup radioGroupMcqs;
    public final TableLayout tableLayout;
    public final TableLayout tableLayoutSolutionNote;
    public final TextView textViewCounter;
    public final TextView textViewSolutionNote;
    public final TextView solutionText;
    public final TextView tvHeadingSolutionNote;
    public final TextView tvQuestion;

    /**
     * Arguments are positional and neighbours share types: four ImageViews, two TableLayouts and
     * the trailing TextViews are easy to swap, the compiler cannot catch it, and the mistake
     * appears only on screen.
     */
    public ListItemSolvedMcqsBinding(CardView rootView, Button buttonMcqImage, Button buttonSolutionNote,
                                     ImageView imageViewFavorite, ImageView imageViewMcq, ImageView imageViewShare,
                                     ImageView imgSolutionImageSolvedMcqs, RadioButton radioA, RadioButton radioB,
                                     RadioButton radioC, RadioButton radioD, RadioButton radioE, RadioButton radioF,
                                     RadioGroup radioGroupMcqs, TableLayout tableLayout, TableLayout tableLayoutSolutionNote,
                                     TextView textViewCounter, TextView textViewSolutionNote,
                                     TextView tvHeadingSolutionNote, TextView tvQuestion) {
        this.rootView = rootView;
        this.imageViewFavorite = imageViewFavorite;
        this.imageViewMcq = imageViewMcq;
        this.imageViewShare = imageViewShare;
        this.imgSolutionImageSolvedMcqs = imgSolutionImageSolvedMcqs;
        this.radioGroupMcqs = radioGroupMcqs;
        this.tableLayout = tableLayout;
        this.tableLayoutSolutionNote = tableLayoutSolutionNote;
        this.textViewCounter = textViewCounter;
        this.textViewSolutionNote = textViewSolutionNote;
        // solutionText is the same object as textViewSolutionNote, so code written against either
        // name sets the one note view; changing the source of one field without the other would
        // split them.
        this.solutionText = textViewSolutionNote;
        this.tvHeadingSolutionNote = tvHeadingSolutionNote;
        this.tvQuestion = tvQuestion;
    }
}
