/*
 * Dialog button listener that ends the practice session by calling quitPractice on the
 * McqsPracticeFragment given at construction, whichever button index the dialog reports.
 */
package app.quiz;

import android.content.DialogInterface;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqsPracticeFragment;

public class PracticeResetListener implements DialogInterface.OnClickListener {
    public final McqsPracticeFragment fragment;

    public PracticeResetListener(McqsPracticeFragment mcqsPracticeFragment) {
        this.fragment = mcqsPracticeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.quitPractice();
    }
}
