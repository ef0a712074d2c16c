/*
 * Shows MCQ topics in a searchable list and opens one of three screens on a tap. Filtering
 * searches the allTopics snapshot by each topic's full text and sets searchQuery, publishResults
 * refills items, and onBindViewHolder then highlights the query in each row. A tap packs the
 * topic's category, id, file name and text into a Bundle and navigates by solvedMode, then
 * quizMode, then practice. In quiz mode it also stores the topic id on the shared view model.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.MainActivity;
import com.garnero.neet_biology_chapterwise_solutions.R;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqTopic;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import util.ConnectionChecker;
import viewmodel.McqCategoryViewModel;
import androidx.core.text.HtmlCompat;

public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.TopicViewHolder> implements Filterable {

    /**
     * The caller's list itself: publishResults clears and refills it, so filtering also changes
     * the caller's list.
     */
    public List<McqTopic> items;
    /**
     * Snapshot taken at construction. Every search runs over it, so topics removed by one query
     * can return with the next.
     */
    public List<McqTopic> allTopics;

    public Context context;
    public boolean solvedMode;
    public final boolean quizMode;
    /**
     * Shared view model; in this adapter only quiz-mode taps write to it, setting selectedTopicId.
     */
    public final McqCategoryViewModel settings;
    public String searchQuery;


    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        String topic = items.get(position).getTopicTextFull();

        //SET QUERY SEARCHED TEXT COLOR FUNCTION
        if (searchQuery != null && searchQuery.length() > 0) {
            // The index comes from the lowercased text, but the span is cut from the original so
            // its case is kept, and replace then colours every copy of that exact span. For 'Plant
            // Kingdom' and query 'king', the span is 'King'.
            int index = topic.toLowerCase().indexOf(searchQuery.toLowerCase());
            int endIndex = index + searchQuery.length();
            if (index != -1) {
                String tempText = topic.substring(index, endIndex);
                topic = topic.replace(tempText, "<font color='#FFEB3B'>" + tempText + "</font>");
            }
        }
        holder.counterView.setText(String.valueOf(position + 1));
        holder.titleView.setText(HtmlCompat.fromHtml(topic, HtmlCompat.FROM_HTML_MODE_COMPACT));
        // nextInt gives 0 to 2345677, so the string runs from '#10000000' to '#12345677', which
        // parseColor reads as #AARRGGBB. Each rebind picks a new divider color.
        String colorHex = new StringBuilder("#").append(new Random().nextInt(2345678)+10000000).toString();
        holder.dividerView.setBackgroundColor(Color.parseColor(colorHex));
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_mcqs_category, parent, false);
        return new TopicViewHolder(view);
    }

    public TopicListAdapter(List<McqTopic> items, boolean solvedMode, boolean quizMode, McqCategoryViewModel settings) {
        this.items = items;
        this.allTopics = new java.util.ArrayList<>(items);
        this.solvedMode = solvedMode;
        this.quizMode = quizMode;
        this.settings = settings;
        Handler handler = new Handler();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return resultFilter;
    }


    public Filter resultFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            List<McqTopic> matchingTopics = new ArrayList<>();
            // An empty query restores every topic and clears searchQuery, which turns highlighting
            // off; a null constraint would throw on toString().
            if (constraint.toString().isEmpty()) {
                matchingTopics.addAll(allTopics);
                searchQuery = null;
            } else {
                // Filter calls performFiltering on a worker thread, so searchQuery is written
                // there, before publishResults rebinds. The raw query is kept for highlighting,
                // while matching uses the trimmed, lowercased pattern.
                searchQuery = constraint.toString();
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (McqTopic candidateTopic : allTopics) {
                    if (candidateTopic.getTopicTextFull().toLowerCase().contains(filterPattern)) {
                        matchingTopics.add(candidateTopic);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = matchingTopics;

            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The whole list is swapped and rebound with notifyDataSetChanged, so row numbers
            // restart at 1 for the results.
            items.clear();
            items.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    public class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;
        public TextView counterView;
        public View dividerView;



        public TopicViewHolder(View view) {
            super(view);
            counterView = view.findViewById(R.id.tv_item_facts_category_counter);
            titleView = view.findViewById(R.id.tv_item_facts_category);
            dividerView = view.findViewById(R.id.divider_facts_category);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Topics whose category id is above 2 need a connection; offline, the tap does nothing
            // and shows no message.
            if (items.get(getAdapterPosition()).getMcqCategoryId() > 2 && !ConnectionChecker.isConnected(context)) {
                return;
            }
            int position = getAdapterPosition();
            final List<McqTopic> categories = items;
            Bundle bundle = new Bundle();
            bundle.putInt("category_id", categories.get(position).getMcqCategoryId());
            bundle.putInt("mcq_topic_id", categories.get(position).getTopicId());
            bundle.putString("mcq_chapter_file_name", categories.get(position).getMcqTopicFileName());
            bundle.putString("category_name", categories.get(position).getTopicTextFull());
            if (solvedMode) {
                Navigation.findNavController(v).navigate(R.id.solvedMcqsFragment, bundle, null);
            } else if (quizMode) {
                // Written to the shared view model before navigating, so the id is already set
                // when the quiz settings destination opens.
                settings.selectedTopicId = categories.get(position).getTopicId();
                Navigation.findNavController(v).navigate(R.id.quizSettingsFragment, bundle, null);
            } else {
                Navigation.findNavController(v).navigate(R.id.mcqsPracticeFragment, bundle, null);
            }
            ((MainActivity) context).closeDrawer();
        }
    }
}
