/*
 * Shows chapters in a searchable list and routes a tap to one of four screens. The filter builds a
 * matching sublist from the allItems snapshot, publishResults copies it into displayedItems and
 * records searchQuery, and onBindViewHolder then renders each row with that query highlighted in
 * yellow. A tap builds a Bundle from the chapter and navigates by mode, checking solvedMode, then
 * quizMode, then shortQuestionMode. The inflating context is cast to both CategoryHost and
 * MainActivity, so it must be both.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import util.ConnectionChecker;
import viewmodel.McqCategoryViewModel;
import androidx.core.text.HtmlCompat;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.CategoryViewHolder> implements Filterable {


    /**
     * Read on every bind and every filter pass, so showCombinedClasses changes both the row titles
     * and the text a search matches.
     */
    public final McqCategoryViewModel settings;
    /**
     * The caller's own list, not a copy: publishResults clears and refills it in place, so
     * filtering also changes the list the caller passed in.
     */
    public List<Chapter> displayedItems;
    /**
     * Snapshot of the starting chapters. Every filter pass searches this list, which is how an
     * empty query brings back rows that an earlier query removed.
     */
    public List<Chapter> allItems;

    public Context context;
    /**
     * Assigned in onCreateViewHolder by casting the parent's context, which must implement
     * CategoryHost or the cast throws.
     */
    public CategoryHost host;
    /**
     * Tap routing checks these flags in the order solvedMode, quizMode, shortQuestionMode, so the
     * first true flag wins and practice is the fallback.
     */
    public boolean solvedMode;
    public final boolean quizMode;
    public final boolean shortQuestionMode;
    /**
     * Matched case-insensitively against each row's text in onBindViewHolder; null turns
     * highlighting off.
     */
    public String searchQuery;


    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        String topic;
        // With combined classes on, grade 0 marks a combined chapter and gets a prefixed title:
        // course Botany, order 4 and title Cell give 'Combined Classes - Botany\nUnit 4 Cell'.
        if (settings.showCombinedClasses) {
            if (displayedItems.get(position).grade == 0) {
                topic = "Combined Classes - " + displayedItems.get(position).course + "\nUnit " + displayedItems.get(position).order + " " + displayedItems.get(position).title;
            } else {
                topic = displayedItems.get(position).title;
            }
        } else {
            // With combined classes off, grade 0 chapters render an empty title, though they still
            // take a numbered row.
            if (displayedItems.get(position).grade == 0) {
                topic = "";
            } else {
                topic = displayedItems.get(position).title;
            }
        }

        //SET QUERY SEARCHED TEXT COLOR FUNCTION
        if (searchQuery != null && searchQuery.length() > 0) {
            // The index comes from the lowercased text, but the span is cut from the original so
            // its case is kept, and replace then wraps every occurrence of that exact-case span.
            // For 'Cell cycle and cell division' and query 'cell', tempText is 'Cell', so only the
            // capitalised word is coloured.
            int index = topic.toLowerCase().indexOf(searchQuery.toLowerCase());
            int endIndex = index + searchQuery.length();
            if (index != -1) {
                String tempText = topic.substring(index, endIndex);
                topic = topic.replace(tempText, "<font color='#FFEB3B'>" + tempText + "</font>");
            }
        }
        holder.counterView.setText(String.valueOf(position + 1));
        holder.titleView.setText(HtmlCompat.fromHtml(topic, HtmlCompat.FROM_HTML_MODE_COMPACT));
        // nextInt gives 0 to 2345677, so the string runs from '#10000000' to '#12345677': eight
        // decimal digits that parseColor reads as an #AARRGGBB hex color. A new Random on each
        // bind gives a row a new divider color whenever it is rebound.
        String colorHex = new StringBuilder("#").append(new Random().nextInt(2345678)+10000000).toString();
        holder.dividerView.setBackgroundColor(Color.parseColor(colorHex));
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Throws ClassCastException unless the parent's context implements CategoryHost.
        host = (ChapterListAdapter.CategoryHost) parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_mcqs_category, parent, false);
        return new CategoryViewHolder(view);
    }


    public ChapterListAdapter(List<Chapter> displayedItems, boolean solvedMode, boolean quizMode, boolean shortQuestionMode, McqCategoryViewModel viewModel) {
        this.displayedItems = displayedItems;
        // Copied here so that later in-place changes to displayedItems leave the full set intact.
        this.allItems = new java.util.ArrayList<>(displayedItems);
        this.solvedMode = solvedMode;
        this.quizMode = quizMode;
        this.shortQuestionMode = shortQuestionMode;
        Handler handler = new Handler();
        settings = viewModel;
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public Filter getFilter() {
        return resultFilter;
    }

    /**
     * An empty constraint restores every chapter, and publishResults clears searchQuery, which
     * turns highlighting off. A null constraint would throw on toString().
     */
    public Filter resultFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            List<Chapter> matchingChapters = new ArrayList<>();
            if (constraint.toString().isEmpty()) {
                matchingChapters.addAll(allItems);
            } else {
                // The pattern is lowercased and trimmed, so ' Cell ' matches 'cell' anywhere in a
                // chapter's text.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (Chapter candidateChapter : allItems) {
                    String text;
                    // Searches the same text that a combined row shows, so a query such as
                    // 'Combined' or a course name finds grade 0 chapters.
                    if (settings.showCombinedClasses) {
                        if (candidateChapter.grade == 0) {
                            text = "Combined Classes - " + candidateChapter.course + "\nUnit " + candidateChapter.order + " " + candidateChapter.title;
                        } else {
                            text = candidateChapter.title;
                        }
                    } else {
                        // With combined classes off, only the title is searched.
                        text = candidateChapter.title;
                    }
                    if (text.toLowerCase().contains(filterPattern)) {
                        matchingChapters.add(candidateChapter);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = matchingChapters;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The whole list is replaced and rebound, so row numbers restart at 1 for the filtered
            // results. searchQuery is set here, on the main thread, with the rows it highlights.
            searchQuery = constraint.toString().isEmpty() ? null : constraint.toString();
            displayedItems.clear();
            displayedItems.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };


    /**
     * Inner class, so onClick reads the adapter's current displayedItems, context and mode flags
     * at tap time.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;
        public TextView counterView;
        public View dividerView;

        public CategoryViewHolder(View view) {
            super(view);
            counterView = view.findViewById(R.id.tv_item_facts_category_counter);
            titleView = view.findViewById(R.id.tv_item_facts_category);
            dividerView = view.findViewById(R.id.divider_facts_category);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Chapters with an id above 2 need a network connection, and without one the tap is
            // ignored with no message; ids of 2 or below open even offline.
            if (displayedItems.get(getAdapterPosition()).id > 2 && !ConnectionChecker.isConnected(context)) {
                return;
            }
            int position = getAdapterPosition();
            final List<Chapter> categories = displayedItems;
            Bundle bundle = new Bundle();
            bundle.putInt("category_id", categories.get(position).id);
            bundle.putString("mcq_chapter_file_name", categories.get(position).fileName);
            String categoryName = "";
            // Ids 1001 and 1002 use their bare title. Other grade 0 chapters get the combined
            // prefix, and the rest get ' Ch: ' plus order and title, e.g. order 3 and title Cell
            // give ' Ch: 3 Cell' with a leading space.
            if (categories.get(position).grade == 0 || categories.get(position).id == 1001 || categories.get(position).id == 1002) {
                if (categories.get(position).id == 1001 || categories.get(position).id == 1002) {
                    categoryName = categories.get(position).title;
                } else {
                    categoryName = "Combined Classes - " + categories.get(position).course + " Ch: " + String.valueOf(categories.get(position).order) + " " + categories.get(position).title;
                }

            } else {
                categoryName = " Ch: " + String.valueOf(categories.get(position).order) + " " + categories.get(position).title;
            }
            bundle.putString("category_name", categoryName);
            if (solvedMode) {
                Navigation.findNavController(v).navigate(R.id.solvedMcqsFragment, bundle, null);
            } else if (quizMode) {
                Navigation.findNavController(v).navigate(R.id.quizSettingsFragment, bundle, null);
            } else if(shortQuestionMode) {
                // Short question mode also passes fileName under this second key; the other modes
                // send it only as mcq_chapter_file_name.
                bundle.putString("short_question_file_name", categories.get(position).fileName);
                Navigation.findNavController(v).navigate(R.id.shortQuestionsFragment, bundle, null);
            } else {
                Navigation.findNavController(v).navigate(R.id.mcqsPracticeFragment, bundle, null);
            }
            ((MainActivity) context).closeDrawer();
        }
    }

    /**
     * Marker interface with no methods; onCreateViewHolder requires the hosting context to
     * implement it.
     */
    public interface CategoryHost {
    }

}
