package holders;

import android.view.View;
import android.widget.RelativeLayout;

/** View binding of layout fragment_quiz_result (the quiz's title and its questions); QuizResultFragment looks the views up. */
public class QuizResultBinding {
    public final RelativeLayout rootView;
    public final View recyclerView;
    public final View titleView;

    public QuizResultBinding(RelativeLayout rootView, View recyclerView, View titleView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
