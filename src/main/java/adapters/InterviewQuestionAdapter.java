/*
 * Shows question rows, filters them by search text and toggles favourites. The constructor sets
 * every question's favourite flag from the preferences and keeps, in favourites mode, only flagged
 * questions in allItems. displayedItems starts as a copy and is replaced by each filter pass. This
 * class never changes allItems after construction, so every search starts from the same set. Row
 * numbers come from the displayed position, so they restart after filtering.
 */
package adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.R;
import com.garnero.neet_biology_chapterwise_solutions.interview_questions.InterviewQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * Question and answer rows. A question's favourite is kept in the "favorite_questions"
 * preferences under its text, and total_fav_questions counts them; favourites mode lists only
 * those. The heart is offered only where offersFavorites is set (the Interview Questions file,
 * whose favourites the favourites mode lists).
 */
public class InterviewQuestionAdapter extends RecyclerView.Adapter<InterviewQuestionAdapter.QuestionViewHolder> {
    public final SharedPreferences favorites;
    /**
     * The full set chosen at construction, and the only source for filtering.
     */
    public final List<InterviewQuestion> allItems = new ArrayList<>();
    /**
     * Backs binding, counting and heart clicks.
     */
    public final List<InterviewQuestion> displayedItems = new ArrayList<>();
    public final boolean offersFavorites;

    public InterviewQuestionAdapter(Context context, List<InterviewQuestion> questions, boolean isFavoriteMode, boolean offersFavorites) {
        this.offersFavorites = offersFavorites;
        favorites = context.getSharedPreferences("favorite_questions", Context.MODE_PRIVATE);
        for (InterviewQuestion question : questions) {
            // The flag is set on every question passed in, including those not kept. It is keyed
            // by question text, so questions with identical text share one favourite.
            question.setFavorite(favorites.getBoolean(question.getUsefulQuestionText(), false) ? 1 : 0);
            if (!isFavoriteMode || question.getFavorite() == 1) {
                allItems.add(question);
            }
        }
        // Before any search, every kept question is shown.
        displayedItems.addAll(allItems);
    }

    /** Keeps the questions whose text or answer contains the constraint, ignoring case. */
    public Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // An empty or blank pattern matches every question, because contains("") is true.
            String pattern = constraint.toString().toLowerCase().trim();
            List<InterviewQuestion> matches = new ArrayList<>();
            for (InterviewQuestion question : allItems) {
                if (question.getUsefulQuestionText().toLowerCase().contains(pattern)
                        || question.getUsefulQuestionAnswer().toLowerCase().contains(pattern)) {
                    matches.add(question);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            displayedItems.clear();
            // The cast holds because performFiltering always stores a list of questions.
            displayedItems.addAll((List<InterviewQuestion>) results.values);
            notifyDataSetChanged();
        }
    };

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_interview_question, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        InterviewQuestion question = displayedItems.get(position);
        // Position 0 shows "1. ", position 1 shows "2. ", and so on.
        holder.questionView.setText((position + 1) + ". " + question.getUsefulQuestionText());
        holder.answerView.setText(question.getUsefulQuestionAnswer());
        holder.favoriteView.setImageResource(question.getFavorite() == 1 ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_empty);
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public final TextView questionView;
        public final TextView answerView;
        public final ImageView favoriteView;

        public QuestionViewHolder(View view) {
            super(view);
            questionView = view.findViewById(R.id.tv_question);
            answerView = view.findViewById(R.id.tv_answer);
            favoriteView = view.findViewById(R.id.iv_favorite_question);
            // GONE hides the heart without leaving space for it.
            favoriteView.setVisibility(offersFavorites ? View.VISIBLE : View.GONE);
            favoriteView.setOnClickListener(v -> {
                // Looked up in displayedItems, so after filtering it is the question in the tapped
                // row.
                InterviewQuestion question = displayedItems.get(getAdapterPosition());
                // The stored count is moved by one from its current value. For example, 3 becomes
                // 4 on favouriting and 2 on unfavouriting.
                int total = favorites.getInt("total_fav_questions", 0);
                SharedPreferences.Editor editor = favorites.edit();
                if (question.getFavorite() == 1) {
                    question.setFavorite(0);
                    editor.remove(question.getUsefulQuestionText()).putInt("total_fav_questions", total - 1);
                } else {
                    question.setFavorite(1);
                    editor.putBoolean(question.getUsefulQuestionText(), true).putInt("total_fav_questions", total + 1);
                }
                // apply writes in the background, while the question's own flag is already updated
                // for the rebind below.
                editor.apply();
                notifyItemChanged(getAdapterPosition());
            });
        }
    }
}
