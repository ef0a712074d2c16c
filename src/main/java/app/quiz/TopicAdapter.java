/*
 * Lists McqTopic entries in a RecyclerView, showing each row's 1-based position, the topic's full
 * text and a randomly coloured divider. Tapping a row sends the topic's category id, topic id, MCQ
 * file name and full text to the category-wise favourite MCQ screen, then closes MainActivity's
 * drawer. The topics list is kept by reference, so it sets both the row count and what each row
 * shows.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.MainActivity;
import com.garnero.neet_biology_chapterwise_solutions.R;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqTopic;

import java.util.List;
import java.util.Random;

public class TopicAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<McqTopic> topics;

    public TopicAdapter(List<McqTopic> topics) {
        this.topics = topics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Kept for the click handler, which casts it to MainActivity, so the rows must be inflated
        // inside that activity.
        context = parent.getContext();
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mcqs_category, parent, false);
        return new TopicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TopicViewHolder viewHolder = (TopicViewHolder) holder;
        viewHolder.counterView.setText(String.valueOf(position + 1));

        final String topicFull = topics.get(position).getTopicTextFull();
        viewHolder.titleView.setText(topicFull);

        // An eight-digit number from 10000000 to 12345677 becomes an #AARRGGBB string, so 12345677
        // gives "#12345677". A new colour is drawn on every bind.
        final int randomColor = new Random().nextInt(2345678) + 10000000;
        final String bgColor = new StringBuilder("#").append(randomColor).toString();
        viewHolder.dividerView.setBackgroundColor(Color.parseColor(bgColor));
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView counterView, titleView;
        public View dividerView;

        public TopicViewHolder(View itemView) {
            super(itemView);

            counterView = itemView.findViewById(R.id.tv_item_facts_category_counter);
            titleView = itemView.findViewById(R.id.tv_item_facts_category);
            dividerView = itemView.findViewById(R.id.divider_facts_category);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final Bundle bundle = new Bundle();
            // Each extra calls getAdapterPosition again and reads the topic at that position. The
            // full text goes under "category_name", the same key the numbered category list uses
            // for its category.
            bundle.putInt("category_id", topics.get(getAdapterPosition()).getMcqCategoryId());
            bundle.putInt("topic_id", topics.get(getAdapterPosition()).getTopicId());
            bundle.putString("mcq_file_name", topics.get(getAdapterPosition()).getMcqTopicFileName());
            bundle.putString("category_name", topics.get(getAdapterPosition()).getTopicTextFull());

            Navigation.findNavController(v)
                    .navigate(R.id.categoryWiseFavoriteMcqsFragment, bundle, null);
            ((MainActivity) context).closeDrawer();
        }
    }
}
