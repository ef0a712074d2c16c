/*
 * Binds each QuizScore in the adapter's list to a row of list_item_quiz_score and turns a row
 * click into navigation. The view holder looks up its four views once. On each bind,
 * onBindViewHolder fills them from the score at that position. The click listener looks the score
 * up again by the holder's current adapter position and passes its category and topic ids to the
 * details screen.
 */
package app.quiz2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.R;

import java.util.List;
import java.util.Locale;

import quizdata.QuizScore;

/**
 * One row per quiz in the score lists: its title, how often it was taken and its best score,
 * percentage and grade cup. A row opens the quiz's attempts in QuizDetailsFragment.
 */
public class ScoreListAdapter extends RecyclerView.Adapter<ScoreListAdapter.ScoreViewHolder> {
    /**
     * The constructor stores this list as given, without copying it, so binding, the item count
     * and clicks all read the same list.
     */
    public final List<QuizScore> scores;

    public ScoreListAdapter(List<QuizScore> scores) {
        this.scores = scores;
    }

    @NonNull
    @Override
    public ScoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScoreViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_quiz_score, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreViewHolder holder, int position) {
        QuizScore score = scores.get(position);
        holder.titleView.setText(score.title);
        holder.attemptsView.setText("Attempts: " + score.attempts);
        // Locale.US keeps a dot as the decimal separator, so a score of 18 at 90 percent shows
        // "18" and, on the next line, "90.00%".
        holder.bestView.setText(score.score + "\n" + String.format(Locale.US, "%.2f", score.percentage) + "%");
        // The same cups as the quiz summary and the attempt cards.
        int cup = R.drawable.ic_failure;
        // The literal's equals is called, so a null grade falls through to the failure cup, as
        // does any grade other than A+, A, B and C.
        if ("A+".equals(score.grade)) {
            cup = R.drawable.ic_best;
        } else if ("A".equals(score.grade)) {
            cup = R.drawable.ic_gold_cup;
        } else if ("B".equals(score.grade)) {
            cup = R.drawable.ic_silver_cup;
        } else if ("C".equals(score.grade)) {
            cup = R.drawable.ic_bronze_cup;
        }
        holder.trophyView.setImageResource(cup);
    }

    @Override
    public int getItemCount() {
        return scores.size();
    }

    /**
     * It is an inner, non-static class, so its click listener can read the adapter's scores list.
     */
    public class ScoreViewHolder extends RecyclerView.ViewHolder {
        public final ImageView trophyView;
        public final TextView titleView;
        public final TextView attemptsView;
        public final TextView bestView;

        public ScoreViewHolder(View view) {
            super(view);
            trophyView = view.findViewById(R.id.ivScoreTrophy);
            titleView = view.findViewById(R.id.tvScoreTitle);
            attemptsView = view.findViewById(R.id.tvScoreAttempts);
            bestView = view.findViewById(R.id.tvScoreBest);
            view.setOnClickListener(v -> {
                QuizScore score = scores.get(getAdapterPosition());
                Bundle bundle = new Bundle();
                bundle.putInt("category_id", score.categoryId);
                bundle.putInt("topic_id", score.topicId);
                Navigation.findNavController(v).navigate(R.id.quizDetailsFragment, bundle, null);
            });
        }
    }
}
