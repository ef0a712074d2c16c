/*
 * RecyclerView adapter for quiz-attempt cards. onCreateViewHolder inflates the item layout, looks
 * up each child view by id and wraps them in a ListItemQuizDetailsBinding. onBindViewHolder fills
 * the card from the attempt at that position. With showRank, the constructor computes maxAttemptId
 * once, and binding uses it to choose the single card whose details stay visible. Later edits to
 * attempts do not recompute it. context is captured when a holder is created and used later when
 * binding, so creation must come before binding, which RecyclerView ensures.
 */
package app.quiz2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.R;

import app.databinding.ListItemQuizDetailsBinding;
import androidx.viewbinding.ViewBindings;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shows one card per QuizAttempt attempt, in list order, with its score, counts, grade trophy and
 * timings.
 */
public class QuizDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps the caller's list rather than a copy. getItemCount and every bind read it,
     * so edits show once the adapter is notified.
     */
    public List<QuizAttempt> attempts;
    /**
     * Assigned from the parent in onCreateViewHolder and used by onBindViewHolder to resolve
     * colours. It is null until the first holder is created.
     */
    public Context context;
    /**
     * This is fixed at construction. When it is false, no visibility is changed, so each card
     * keeps the visibility its layout declares.
     */
    public final boolean showRank;
    /**
     * Largest QuizAttempt.id in attempts. It is set only when showRank is true and stays 0 otherwise.
     */
    public int maxAttemptId;

    /**
     * Keeps the binding so that binding a row reaches every child view directly, without further
     * view lookups.
     */
    public class QuizDetailsViewHolder extends RecyclerView.ViewHolder {

        public ListItemQuizDetailsBinding binding;

        public QuizDetailsViewHolder(ListItemQuizDetailsBinding binding) {
            // The binding's root card becomes the item view that RecyclerView recycles.
            super(binding.rootView);
            this.binding = binding;
        }
    }

    /**
     * attempts must be non-null: with showRank it is streamed here, and getItemCount reads it in
     * every case.
     */
    public QuizDetailsAdapter(List<QuizAttempt> attempts, boolean showRank) {
        this.attempts = attempts;
        this.showRank = showRank;
        // An empty attempts list gives max() no value, so orElse leaves maxAttemptId at 0.
        if (showRank) maxAttemptId = attempts.stream().mapToInt(AttemptIdExtractor.INSTANCE).max().orElse(0);
    }

    @Override
    public int getItemCount() {
        return attempts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is reassigned on every creation, so all holders share the context of the most
        // recent parent.
        context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the layout root's layout parameters are honoured.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quiz_details, parent, false);
        // id of the view being looked up, reported if it is missing
        int missingId;
        // Labelled block: each lookup first stores its id in missingId, and a null result breaks
        // out to the throw below. Reaching the return therefore means every required child view
        // was found. The first absent view is the one named in the error.
        missingView:
        {
            // missingId must be set before each lookup; otherwise a missing view would be reported
            // under the previous view's name.
            missingId = R.id.imageViewTrophy;
            ImageView imageViewTrophy = (ImageView) ViewBindings.findChildViewById(view, R.id.imageViewTrophy);
            if (imageViewTrophy == null) break missingView;
            missingId = R.id.layoutConstraintQuizDetails;
            ConstraintLayout layoutConstraintQuizDetails =
                    (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutConstraintQuizDetails);
            if (layoutConstraintQuizDetails == null) break missingView;
            missingId = R.id.textView13;
            TextView textView13 = (TextView) ViewBindings.findChildViewById(view, R.id.textView13);
            if (textView13 == null) break missingView;
            missingId = R.id.textView18;
            TextView textView18 = (TextView) ViewBindings.findChildViewById(view, R.id.textView18);
            if (textView18 == null) break missingView;
            missingId = R.id.textView19;
            TextView textView19 = (TextView) ViewBindings.findChildViewById(view, R.id.textView19);
            if (textView19 == null) break missingView;
            missingId = R.id.textView20;
            TextView textView20 = (TextView) ViewBindings.findChildViewById(view, R.id.textView20);
            if (textView20 == null) break missingView;
            missingId = R.id.textView22;
            TextView textView22 = (TextView) ViewBindings.findChildViewById(view, R.id.textView22);
            if (textView22 == null) break missingView;
            missingId = R.id.textView24;
            TextView textView24 = (TextView) ViewBindings.findChildViewById(view, R.id.textView24);
            if (textView24 == null) break missingView;
            missingId = R.id.textView26;
            TextView textView26 = (TextView) ViewBindings.findChildViewById(view, R.id.textView26);
            if (textView26 == null) break missingView;
            missingId = R.id.textView28;
            TextView textView28 = (TextView) ViewBindings.findChildViewById(view, R.id.textView28);
            if (textView28 == null) break missingView;
            missingId = R.id.textView30;
            TextView textView30 = (TextView) ViewBindings.findChildViewById(view, R.id.textView30);
            if (textView30 == null) break missingView;
            missingId = R.id.textView32;
            TextView textView32 = (TextView) ViewBindings.findChildViewById(view, R.id.textView32);
            if (textView32 == null) break missingView;
            missingId = R.id.textView34;
            TextView textView34 = (TextView) ViewBindings.findChildViewById(view, R.id.textView34);
            if (textView34 == null) break missingView;
            missingId = R.id.textView36;
            TextView textView36 = (TextView) ViewBindings.findChildViewById(view, R.id.textView36);
            if (textView36 == null) break missingView;
            missingId = R.id.textView38;
            TextView textView38 = (TextView) ViewBindings.findChildViewById(view, R.id.textView38);
            if (textView38 == null) break missingView;
            missingId = R.id.textView40;
            TextView textView40 = (TextView) ViewBindings.findChildViewById(view, R.id.textView40);
            if (textView40 == null) break missingView;
            missingId = R.id.textView42;
            TextView textView42 = (TextView) ViewBindings.findChildViewById(view, R.id.textView42);
            if (textView42 == null) break missingView;
            missingId = R.id.tvAttempted;
            TextView tvAttempted = (TextView) ViewBindings.findChildViewById(view, R.id.tvAttempted);
            if (tvAttempted == null) break missingView;
            missingId = R.id.tvCorrect;
            TextView tvCorrect = (TextView) ViewBindings.findChildViewById(view, R.id.tvCorrect);
            if (tvCorrect == null) break missingView;
            missingId = R.id.tvDifficulty;
            TextView tvDifficulty = (TextView) ViewBindings.findChildViewById(view, R.id.tvDifficulty);
            if (tvDifficulty == null) break missingView;
            missingId = R.id.tvFinishTime;
            TextView tvFinishTime = (TextView) ViewBindings.findChildViewById(view, R.id.tvFinishTime);
            if (tvFinishTime == null) break missingView;
            missingId = R.id.tvIsRandom;
            TextView tvIsRandom = (TextView) ViewBindings.findChildViewById(view, R.id.tvIsRandom);
            if (tvIsRandom == null) break missingView;
            missingId = R.id.tvNegativeMarks;
            TextView tvNegativeMarks = (TextView) ViewBindings.findChildViewById(view, R.id.tvNegativeMarks);
            if (tvNegativeMarks == null) break missingView;
            missingId = R.id.tvPercent;
            TextView tvPercent = (TextView) ViewBindings.findChildViewById(view, R.id.tvPercent);
            if (tvPercent == null) break missingView;
            missingId = R.id.tvQuizCounter;
            TextView tvQuizCounter = (TextView) ViewBindings.findChildViewById(view, R.id.tvQuizCounter);
            if (tvQuizCounter == null) break missingView;
            missingId = R.id.tvReward;
            TextView tvReward = (TextView) ViewBindings.findChildViewById(view, R.id.tvReward);
            if (tvReward == null) break missingView;
            missingId = R.id.tvScore;
            TextView tvScore = (TextView) ViewBindings.findChildViewById(view, R.id.tvScore);
            if (tvScore == null) break missingView;
            missingId = R.id.tvSkipped;
            TextView tvSkipped = (TextView) ViewBindings.findChildViewById(view, R.id.tvSkipped);
            if (tvSkipped == null) break missingView;
            missingId = R.id.tvStartTime;
            TextView tvStartTime = (TextView) ViewBindings.findChildViewById(view, R.id.tvStartTime);
            if (tvStartTime == null) break missingView;
            missingId = R.id.tvTimeTakenByUser;
            TextView tvTimeTakenByUser = (TextView) ViewBindings.findChildViewById(view, R.id.tvTimeTakenByUser);
            if (tvTimeTakenByUser == null) break missingView;
            missingId = R.id.tvTotalMinutes;
            TextView tvTotalMinutes = (TextView) ViewBindings.findChildViewById(view, R.id.tvTotalMinutes);
            if (tvTotalMinutes == null) break missingView;
            missingId = R.id.tvTotalQuestions;
            TextView tvTotalQuestions = (TextView) ViewBindings.findChildViewById(view, R.id.tvTotalQuestions);
            if (tvTotalQuestions == null) break missingView;
            missingId = R.id.tvUnAttempted;
            TextView tvUnAttempted = (TextView) ViewBindings.findChildViewById(view, R.id.tvUnAttempted);
            if (tvUnAttempted == null) break missingView;
            missingId = R.id.tvWrong;
            TextView tvWrong = (TextView) ViewBindings.findChildViewById(view, R.id.tvWrong);
            if (tvWrong == null) break missingView;
            // The root is cast to CardView, so the layout's root element must be a CardView. The
            // arguments must follow the binding constructor's parameter order, because many of
            // them share the TextView type and a swap would still compile.
            ListItemQuizDetailsBinding binding = new ListItemQuizDetailsBinding((CardView) view, imageViewTrophy,
                    layoutConstraintQuizDetails, textView13, textView18, textView19, textView20, textView22,
                    textView24, textView26, textView28, textView30, textView32, textView34, textView36,
                    textView38, textView40, textView42, tvAttempted, tvCorrect, tvDifficulty, tvFinishTime,
                    tvIsRandom, tvNegativeMarks, tvPercent, tvQuizCounter, tvReward, tvScore, tvSkipped,
                    tvStartTime, tvTimeTakenByUser, tvTotalMinutes, tvTotalQuestions, tvUnAttempted, tvWrong);
            // The holder is returned from inside the block, so control passes the block's end only
            // after a break.
            return new QuizDetailsViewHolder(binding);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message, and the exception stops creation of the holder.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only returns QuizDetailsViewHolder, so
        // this cast holds.
        QuizDetailsViewHolder viewHolder = (QuizDetailsViewHolder) holder;

        // The counter is 1-based: position 0 shows "#1" and position 4 shows "#5".
        viewHolder.binding.tvQuizCounter.setText("#" + (position + 1));
        // With showRank, the attempt whose id equals maxAttemptId loses its counter and keeps its
        // details layout. Every other card hides its details layout. When maxAttemptId is 0 no item
        // matches, so all details layouts are hidden.
        if (showRank) {
            // Both branches set both views because a recycled holder may still carry the
            // visibility from the other branch.
            if (maxAttemptId > 0 && maxAttemptId == attempts.get(position).id) {
                viewHolder.binding.tvQuizCounter.setVisibility(View.GONE);
                viewHolder.binding.layoutConstraintQuizDetails.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.layoutConstraintQuizDetails.setVisibility(View.GONE);
                viewHolder.binding.tvQuizCounter.setVisibility(View.VISIBLE);
            }
        }
        // Matching is exact and case-sensitive: "A+" is Best, "A" is Gold Cup, "B" is Silver Cup
        // and "C" is Bronze Cup. Any other string, such as "a" or "D", falls to Failed. A null
        // grade throws NullPointerException here.
        switch (attempts.get(position).grade) {
            case "A+":
                viewHolder.binding.imageViewTrophy.setImageResource(R.drawable.ic_best);
                viewHolder.binding.tvReward.setText("Best");
                break;
            case "A":
                viewHolder.binding.imageViewTrophy.setImageResource(R.drawable.ic_gold_cup);
                viewHolder.binding.tvReward.setText("Gold Cup");
                break;
            case "B":
                viewHolder.binding.imageViewTrophy.setImageResource(R.drawable.ic_silver_cup);
                viewHolder.binding.tvReward.setText("Silver Cup");
                break;
            case "C":
                viewHolder.binding.imageViewTrophy.setImageResource(R.drawable.ic_bronze_cup);
                viewHolder.binding.tvReward.setText("Bronze Cup");
                break;
            default:
                viewHolder.binding.imageViewTrophy.setImageResource(R.drawable.ic_failure);
                viewHolder.binding.tvReward.setText("Failed");
        }

        // A single colour is chosen and applied to both the score and the percent, so the two
        // always match.
        int colorRes;
        // A score of exactly 0 counts as not positive, so 0.0 is shown in red just like -2.5,
        // while 0.25 uses the primary dark colour.
        if (attempts.get(position).totalScore <= 0) {
            colorRes = android.R.color.holo_red_dark;
        } else {
            colorRes = R.color.colorPrimaryDark;
        }
        // Colours are set again on every bind, so a recycled card never keeps the previous
        // attempt's colour.
        viewHolder.binding.tvScore.setTextColor(ContextCompat.getColor(context, colorRes));
        viewHolder.binding.tvPercent.setTextColor(ContextCompat.getColor(context, colorRes));
        // String.valueOf on a double prints Java's default form without rounding, for example 12.5
        // or 40.0.
        viewHolder.binding.tvScore.setText(String.valueOf(attempts.get(position).totalScore));
        viewHolder.binding.tvPercent.setText(String.valueOf(attempts.get(position).percent));
        viewHolder.binding.tvNegativeMarks.setText(String.valueOf(attempts.get(position).negativeMarks));
        // random true shows "Yes" and false shows "No"; attempts built with QuizAttempt's wider
        // constructor keep false here.
        viewHolder.binding.tvIsRandom.setText(attempts.get(position).random ? "Yes" : "No");
        // A null difficulty shows as empty text, because TextView treats null text as empty.
        viewHolder.binding.tvDifficulty.setText(attempts.get(position).difficulty);
        viewHolder.binding.tvTotalQuestions.setText(String.valueOf(attempts.get(position).questionCount));
        viewHolder.binding.tvTotalMinutes.setText(String.valueOf(attempts.get(position).totalMinutes));
        viewHolder.binding.tvAttempted.setText(String.valueOf(attempts.get(position).attemptedCount));
        viewHolder.binding.tvSkipped.setText(String.valueOf(attempts.get(position).skippedCount));
        viewHolder.binding.tvUnAttempted.setText(String.valueOf(attempts.get(position).unattemptedCount));
        viewHolder.binding.tvCorrect.setText(String.valueOf(attempts.get(position).correctCount));
        viewHolder.binding.tvWrong.setText(String.valueOf(attempts.get(position).wrongCount));
        // RFC_1123_DATE_TIME needs a zone, so each LocalDateTime is placed in the device's default
        // zone before formatting.
        try {
            viewHolder.binding.tvStartTime.setText(
                    String.valueOf(
                            DateTimeFormatter.RFC_1123_DATE_TIME
                                    .format(attempts.get(position).startTime.atZone(ZoneId.systemDefault()))
                    )
            );
            viewHolder.binding.tvFinishTime.setText(
                    String.valueOf(
                            DateTimeFormatter.RFC_1123_DATE_TIME
                                    .format(attempts.get(position).endTime.atZone(ZoneId.systemDefault()))
                    )
            );
        } catch (Exception ex) {
            // If formatting throws, both times fall back to LocalDateTime.toString's ISO-8601
            // text. A null time makes both the try and this fallback throw.
            viewHolder.binding.tvStartTime.setText(attempts.get(position).startTime.toString());
            viewHolder.binding.tvFinishTime.setText(attempts.get(position).endTime.toString());
        }
        // The difference is taken on the local date-times, so no zone offset applies. It is
        // negative when endTime comes before startTime.
        long ms = ChronoUnit.MILLIS.between(attempts.get(position).startTime, attempts.get(position).endTime);
        // ms is split into hours, the minutes left over and the seconds left over. 3,725,000 ms
        // gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, shown as 01:02:05. Hours
        // do not wrap at 24, and 100 hours or more print with extra digits.
        viewHolder.binding.tvTimeTakenByUser.setText(String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(ms),
                TimeUnit.MILLISECONDS.toMinutes(ms) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(ms)),
                TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms))));
    }
}
