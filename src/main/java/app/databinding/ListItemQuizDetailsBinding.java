/*
 * Groups the views of one quiz-attempt card in public final fields so code can set them directly.
 * The constructor looks nothing up: it stores each argument in the field of the same name.
 * Argument order alone decides which view lands in which field, and swapping two arguments of the
 * same type still compiles.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout list_item_quiz_details (one stored quiz attempt); QuizDetailsAdapter looks the views up. */
public class ListItemQuizDetailsBinding {
    public final CardView rootView;
    public final ImageView imageViewTrophy;
    public final ConstraintLayout layoutConstraintQuizDetails;
    /**
     * The numbered fields follow ascending numeric order, matching the constructor's parameters.
     */
    public final TextView textView13;
    public final TextView textView18;
    public final TextView textView19;
    public final TextView textView20;
    public final TextView textView22;
    public final TextView textView24;
    public final TextView textView26;
    public final TextView textView28;
    public final TextView textView30;
    public final TextView textView32;
    public final TextView textView34;
    public final TextView textView36;
    public final TextView textView38;
    public final TextView textView40;
    public final TextView textView42;
    /**
     * The tv-prefixed fields are in alphabetical order, the same order as the constructor's
     * parameters.
     */
    public final TextView tvAttempted;
    public final TextView tvCorrect;
    public final TextView tvDifficulty;
    public final TextView tvFinishTime;
    public final TextView tvIsRandom;
    public final TextView tvNegativeMarks;
    public final TextView tvPercent;
    public final TextView tvQuizCounter;
    public final TextView tvReward;
    public final TextView tvScore;
    public final TextView tvSkipped;
    public final TextView tvStartTime;
    public final TextView tvTimeTakenByUser;
    public final TextView tvTotalMinutes;
    public final TextView tvTotalQuestions;
    public final TextView tvUnAttempted;
    public final TextView tvWrong;

    /**
     * No argument is checked, so a null is noticed only when a caller uses that field.
     */
    public ListItemQuizDetailsBinding(CardView rootView,
            ImageView imageViewTrophy,
            ConstraintLayout layoutConstraintQuizDetails,
            TextView textView13,
            TextView textView18,
            TextView textView19,
            TextView textView20,
            TextView textView22,
            TextView textView24,
            TextView textView26,
            TextView textView28,
            TextView textView30,
            TextView textView32,
            TextView textView34,
            TextView textView36,
            TextView textView38,
            TextView textView40,
            TextView textView42,
            TextView tvAttempted,
            TextView tvCorrect,
            TextView tvDifficulty,
            TextView tvFinishTime,
            TextView tvIsRandom,
            TextView tvNegativeMarks,
            TextView tvPercent,
            TextView tvQuizCounter,
            TextView tvReward,
            TextView tvScore,
            TextView tvSkipped,
            TextView tvStartTime,
            TextView tvTimeTakenByUser,
            TextView tvTotalMinutes,
            TextView tvTotalQuestions,
            TextView tvUnAttempted,
            TextView tvWrong) {
        // Plain assignments; the binding neither inflates nor owns a layout.
        this.rootView = rootView;
        this.imageViewTrophy = imageViewTrophy;
        this.layoutConstraintQuizDetails = layoutConstraintQuizDetails;
        this.textView13 = textView13;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView22 = textView22;
        this.textView24 = textView24;
        this.textView26 = textView26;
        this.textView28 = textView28;
        this.textView30 = textView30;
        this.textView32 = textView32;
        this.textView34 = textView34;
        this.textView36 = textView36;
        this.textView38 = textView38;
        this.textView40 = textView40;
        this.textView42 = textView42;
        this.tvAttempted = tvAttempted;
        this.tvCorrect = tvCorrect;
        this.tvDifficulty = tvDifficulty;
        this.tvFinishTime = tvFinishTime;
        this.tvIsRandom = tvIsRandom;
        this.tvNegativeMarks = tvNegativeMarks;
        this.tvPercent = tvPercent;
        this.tvQuizCounter = tvQuizCounter;
        this.tvReward = tvReward;
        this.tvScore = tvScore;
        this.tvSkipped = tvSkipped;
        this.tvStartTime = tvStartTime;
        this.tvTimeTakenByUser = tvTimeTakenByUser;
        this.tvTotalMinutes = tvTotalMinutes;
        this.tvTotalQuestions = tvTotalQuestions;
        this.tvUnAttempted = tvUnAttempted;
        this.tvWrong = tvWrong;
    }
}
