/*
 * Inflates one MCQ list row, whose root must be a CardView, and caches its question, option,
 * solution, image and button views so a row is bound without repeated lookups; getRoot supplies
 * the item view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.garnero.neet_biology_chapterwise_solutions.R;

/** View binding of layout list_item_mcq, under the field names McqQuestionAdapter uses. */
public class ListItemMcqBinding {
    public final CardView rootView;
    public final ImageView mcqImage;
    public final ImageView infoButton;
    public final ImageView favoriteButton;
    public final TextView questionNumber;
    public final TableLayout questionTableContainer;
    public final TextView questionText;
    public final RadioGroup optionsGroup;
    public final TextView solutionLabel;
    public final TextView solutionText;
    public final TableLayout solutionTableContainer;
    public final ImageView solutionImage;

    private ListItemMcqBinding(CardView rootView) {
        this.rootView = rootView;
        mcqImage = rootView.findViewById(R.id.mcq_image);
        // infoButton holds the view whose id is share_button; the field name and the id differ, so
        // search by the id when tracing this button in the layout.
        infoButton = rootView.findViewById(R.id.share_button);
        favoriteButton = rootView.findViewById(R.id.favorite_button);
        questionNumber = rootView.findViewById(R.id.question_number);
        // The two TableLayout fields map to the ids question_table and solution_table, names that
        // differ from the fields.
        questionTableContainer = rootView.findViewById(R.id.question_table);
        questionText = rootView.findViewById(R.id.question_text);
        optionsGroup = rootView.findViewById(R.id.options_group);
        solutionLabel = rootView.findViewById(R.id.solution_label);
        solutionText = rootView.findViewById(R.id.solution_text);
        solutionTableContainer = rootView.findViewById(R.id.solution_table);
        solutionImage = rootView.findViewById(R.id.solution_image);
    }

    public static ListItemMcqBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a parent given, the inflater returns the parent, so this
        // cast then needs the parent itself to be a CardView.
        return new ListItemMcqBinding((CardView) inflater.inflate(R.layout.list_item_mcq, parent, attachToParent));
    }

    public View getRoot() {
        return rootView;
    }
}
