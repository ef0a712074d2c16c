/*
 * Shows the full solution of one MCQ row when it is tapped: it drops the line limit and the
 * ellipsis.
 */
package app.quiz;

import android.view.View;

public class McqExpandListener  implements View.OnClickListener {
    public final McqQuestionAdapter.McqViewHolder holder;

    /**
     * Only the holder is kept. onBindViewHolder sets the two-line limit again on each bind.
     */
    public  McqExpandListener(McqQuestionAdapter adapter,McqQuestionAdapter.McqViewHolder holder) {
        this.holder= holder;
    }

    @Override
    public void onClick(View v) {
        holder.binding.solutionText.setMaxLines(Integer.MAX_VALUE);
        holder.binding.solutionText.setEllipsize(null);
    }
}
