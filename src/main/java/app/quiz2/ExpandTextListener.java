/*
 * Click handler for a result row that expands the row's solution note to its full text.
 */
package app.quiz2;

import android.view.View;

public class ExpandTextListener implements View.OnClickListener {

    public final McqResultAdapter.ResultViewHolder holder;

    public ExpandTextListener(McqResultAdapter mcqResultAdapter, McqResultAdapter.ResultViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // Integer.MAX_VALUE removes the line limit and a null ellipsize removes the truncation
        // marker, so the whole note shows.
        holder.binding.textViewSolutionNote.setMaxLines(Integer.MAX_VALUE);
        holder.binding.textViewSolutionNote.setEllipsize(null);
    }
}
