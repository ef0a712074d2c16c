/*
 * Holds the views of one result row: the question counter and text, a question image and table, a
 * radio group with option buttons A to F, and a solution heading, note, table and image. The
 * constructor stores the sixteen views it receives without lookups or checks, so the caller finds
 * them all first and reads the row from rootView.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** View binding of layout list_item_quiz_result (one question of a finished quiz); McqResultAdapter looks the views up. */
public class ResultItemBinding {
    public final CardView rootView;
    public final ImageView imageViewMcq;
    public final ImageView ivSolutionImage;
    /**
     * Each option has its own field, so a caller can reach option A to F by name instead of
     * searching the group's children.
     */
    public final RadioButton radioA;
    public final RadioButton radioB;
    public final RadioButton radioC;
    public final RadioButton radioD;
    public final RadioButton radioE;
    public final RadioButton radioF;
    public final RadioGroup radioGroup;
    public final TableLayout tableLayout;
    public final TableLayout tableLayoutSolutionNote;
    public final TextView textViewSolutionNote;
    public final TextView tvHeadingSolutionNote;
    public final TextView tvQuizQuestion;
    public final TextView tvQuizQuestionCounter;

    /**
     * Long runs of one type, such as radioA to radioF, mean a swapped argument compiles silently
     * and only shows as a wrong option on screen.
     */
    public ResultItemBinding(CardView rootView, ImageView imageViewMcq, ImageView ivSolutionImage, RadioButton radioA,
                             RadioButton radioB, RadioButton radioC, RadioButton radioD, RadioButton radioE,
                             RadioButton radioF, RadioGroup radioGroup, TableLayout tableLayout,
                             TableLayout tableLayoutSolutionNote, TextView textViewSolutionNote,
                             TextView tvHeadingSolutionNote, TextView tvQuizQuestion, TextView tvQuizQuestionCounter) {
        this.rootView = rootView;
        this.imageViewMcq = imageViewMcq;
        this.ivSolutionImage = ivSolutionImage;
        this.radioA = radioA;
        this.radioB = radioB;
        this.radioC = radioC;
        this.radioD = radioD;
        this.radioE = radioE;
        this.radioF = radioF;
        this.radioGroup = radioGroup;
        this.tableLayout = tableLayout;
        this.tableLayoutSolutionNote = tableLayoutSolutionNote;
        this.textViewSolutionNote = textViewSolutionNote;
        this.tvHeadingSolutionNote = tvHeadingSolutionNote;
        this.tvQuizQuestion = tvQuizQuestion;
        this.tvQuizQuestionCounter = tvQuizQuestionCounter;
    }
}
