/*
 * Click handler for a row's solution text: it lifts the line limit and clears the ellipsis set at
 * bind time, so the whole solution shows.
 */
package app.quiz;

import android.view.View;

public class ExpandTextClickListener implements View.OnClickListener {
    public final McqSearchAdapter.McqViewHolder holder;

    public ExpandTextClickListener(McqSearchAdapter searchAdapter, McqSearchAdapter.McqViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        holder.binding.solutionText.setMaxLines(Integer.MAX_VALUE);
        holder.binding.solutionText.setEllipsize(null);
    }
}
