/*
 * Dialog button listener that cancels the dialog whose button was clicked, whatever button index
 * arrives.
 */
package app.quiz;

import android.content.DialogInterface;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqsPracticeFragment;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener(McqsPracticeFragment fragment) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
