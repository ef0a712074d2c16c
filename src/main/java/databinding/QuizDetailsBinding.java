/*
 * Inflates the quiz details layout and caches its title, list, empty-state text and delete button;
 * getRoot supplies the fragment's view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout fragment_quiz_details (a quiz's attempts, and the score lists). */
public class QuizDetailsBinding {
    public final FrameLayout rootView;
    public final TextView emptyView;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final FloatingActionButton deleteButton;

    private QuizDetailsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        emptyView = rootView.findViewById(R.id.empty_view);
        // Field names differ from their ids (titleView is tvTitle, recyclerView is
        // recyclerViewQuizDetails, deleteButton is fabDeleteQuizRecords), which matters when
        // matching code to the layout.
        titleView = rootView.findViewById(R.id.tvTitle);
        recyclerView = rootView.findViewById(R.id.recyclerViewQuizDetails);
        deleteButton = rootView.findViewById(R.id.fabDeleteQuizRecords);
    }

    public static QuizDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast requires the inflated result to be a FrameLayout; with attachToParent true and
        // a parent given, that result is the parent itself.
        return new QuizDetailsBinding((FrameLayout) inflater.inflate(R.layout.fragment_quiz_details, parent, attachToParent));
    }

    public View getRoot() {
        return rootView;
    }
}
