/*
 * Shows chapters as numbered rows whose text is a class label, narrows them by a typed query, and
 * opens the question screen for a tapped row. Filtering reads allItems and writes its result into
 * visibleItems. Binding, counting and clicks all read visibleItems. currentQuery is set during
 * filtering and drives the yellow highlight in onBindViewHolder. The settings view model decides
 * whether labels are shown and receives the chosen class on a click. context is only set once
 * onCreateViewHolder has run.
 */
package category;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import com.garnero.neet_biology_chapterwise_solutions.MainActivity;
import com.garnero.neet_biology_chapterwise_solutions.R;

import androidx.core.text.HtmlCompat;

import util.ConnectionChecker;

import app.quiz.Chapter;

import viewmodel.McqCategoryViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class ChapterCategoryAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Unfiltered source for every search; publishResults never changes it, so an empty query can
     * bring back all rows.
     */
    public List<Chapter> allItems;
    public Context context;
    /**
     * Trimmed text of the last non-empty query, or null after an empty one.
     */
    public String currentQuery;
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            ArrayList matching = new ArrayList();
            // A blank constraint such as "  " is not empty here: it trims to "", every label
            // contains "", so all rows stay and nothing is highlighted.
            if (constraint.toString().isEmpty()) {
                matching.addAll(ChapterCategoryAdapter.this.allItems);
                ChapterCategoryAdapter.this.currentQuery = null;
            } else {
                ChapterCategoryAdapter.this.currentQuery = constraint.toString().trim();
                // Matching uses this lowercased, trimmed form. currentQuery keeps the trimmed text
                // that binding highlights.
                String query = constraint.toString().toLowerCase().trim();
                for (Chapter chapter : ChapterCategoryAdapter.this.allItems) {
                    Objects.requireNonNull(ChapterCategoryAdapter.this.settings);
                    String label = "";
                    // Only the computed label is searched. With labels off every label is "", so
                    // any non-blank query matches nothing.
                    if (ChapterCategoryAdapter.this.settings.showClassLabels) {
                        if (chapter.grade != 0) {
                            label = new StringBuilder("Class ").append(chapter.grade).toString();
                        } else {
                            label = "Combined Classes";
                        }
                    }
                    if (label.toLowerCase().contains(query)) {
                        matching.add(chapter);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = matching;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            ChapterCategoryAdapter.this.visibleItems.clear();
            ChapterCategoryAdapter.this.visibleItems.addAll((List) results.values);
            ChapterCategoryAdapter.this.notifyDataSetChanged();
        }
    };
    public McqCategoryViewModel settings;
    /**
     * This is the same list object the constructor received, so publishResults clears and refills
     * the caller's list.
     */
    public List<Chapter> visibleItems;

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView counter;
        public View divider;
        public TextView title;

        public CategoryViewHolder(View view) {
            super(view);
            this.counter = view.findViewById(R.id.tv_item_facts_category_counter);
            this.title = view.findViewById(R.id.tv_item_facts_category);
            this.divider = view.findViewById(R.id.divider_facts_category);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            // Items after the second one need a network connection.
            if (adapterPosition > 1) {
                if (!ConnectionChecker.isConnected(ChapterCategoryAdapter.this.context)) {
                    return;
                }
            }
            Bundle bundle = new Bundle();
            Objects.requireNonNull(ChapterCategoryAdapter.this.settings);
            McqCategoryViewModel mcqCategoryViewModel = ChapterCategoryAdapter.this.settings;
            if (mcqCategoryViewModel.showClassLabels) {
                // selectedClass keeps its earlier value while labels are hidden.
                mcqCategoryViewModel.selectedClass = ChapterCategoryAdapter.this.visibleItems.get(getAdapterPosition()).grade;
            }
            // getText() holds the rendered text, so the title carries the plain label without font
            // markup.
            bundle.putString("toolbar_title", this.title.getText().toString());
            Navigation.findNavController(view).navigate(R.id.mcqsFragment, bundle, null);
            ((MainActivity) ChapterCategoryAdapter.this.context).closeDrawer();
        }
    }

    public ChapterCategoryAdapter(List<Chapter> list, McqCategoryViewModel mcqCategoryViewModel) {
        this.visibleItems = list;
        // A copy, so clearing visibleItems in publishResults cannot empty the search source.
        this.allItems = new ArrayList(list);
        this.settings = mcqCategoryViewModel;
    }

    @Override
    public int getItemCount() {
        return this.visibleItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String label;
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        Objects.requireNonNull(this.settings);
        if (this.settings.showClassLabels) {
            if (this.visibleItems.get(position).grade != 0) {
                label = new StringBuilder("Class ").append(this.visibleItems.get(position).grade).toString();
            } else {
                label = "Combined Classes ";
            }
        } else {
            label = "";
        }
        String query = this.currentQuery;
        if (query != null && query.length() > 0) {
            // Highlighting ignores case and uses the trimmed query. For example, "class 1" on
            // "Class 11" gives start 0, end 7 and match "Class 1".
            int start = label.toLowerCase().indexOf(this.currentQuery.toLowerCase());
            int end = this.currentQuery.length() + start;
            if (start != -1) {
                // replace swaps every occurrence, not just the first: query "1" on "Class 11"
                // gives match "1", and both digits turn yellow.
                String match = label.substring(start, end);
                label = label.replace(match, "<font color='#FFEB3B'>" + match + "</font>");
            }
        }
        // Numbers follow the filtered position, so rows renumber from 1 after a search.
        categoryViewHolder.counter.setText(String.valueOf(position + 1));
        categoryViewHolder.title.setText(HtmlCompat.fromHtml(label, HtmlCompat.FROM_HTML_MODE_COMPACT));
        // nextInt gives 0 to 2345677, so the text runs from #10000000 to #12345677. parseColor
        // reads these eight digits as ARGB hex, giving alpha 0x10 to 0x12 and a new colour on
        // every bind.
        categoryViewHolder.divider.setBackgroundColor(Color.parseColor(new StringBuilder("#").append(new Random().nextInt(2345678) + 10000000).toString()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Needed by onClick for the connectivity check and the MainActivity cast.
        this.context = parent.getContext();
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mcqs_category, parent, false));
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }
}
