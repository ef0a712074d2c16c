/*
 * Shows the full solution of one solved-MCQ row when it is tapped: it drops the line limit and the
 * ellipsis.
 */
package app.quiz;

import android.view.View;

public class SolvedExpandListener implements View.OnClickListener {
    public final SolvedMcqAdapter.SolvedMcqViewHolder holder;

    /**
     * Only the holder is kept. The adapter argument is accepted but not stored.
     */
    public SolvedExpandListener(SolvedMcqAdapter adapter, SolvedMcqAdapter.SolvedMcqViewHolder holder) {
        this.holder= holder;
    }

    @Override
    public void onClick(View v) {
        holder.binding.solutionText.setMaxLines(Integer.MAX_VALUE);
        holder.binding.solutionText.setEllipsize(null);
    }
}
