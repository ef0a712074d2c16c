/*
 * Shows chapters in a RecyclerView with a text filter, highlights the typed text in each title,
 * and opens the question screen when a row is tapped. The constructor keeps the given list as the
 * displayed items and a copy as the full set. The filter rebuilds the displayed list from that
 * copy and remembers the query, which binding then uses for highlighting. Each bound row gets a
 * 1-based counter and a divider with a random colour. View holders are built by looking up each
 * child view by id, and a click navigates with the chapter's id and file name and sets the toolbar
 * title.
 */
package app.mocktest;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListItemMockTestCategoryBinding;
import app.quiz.Chapter;

import com.garnero.neet_biology_chapterwise_solutions.MainActivity;
import com.garnero.neet_biology_chapterwise_solutions.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import androidx.viewbinding.ViewBindings;

public
class MockTestCategoryAdapter extends RecyclerView.Adapter <MockTestCategoryAdapter.CategoryViewHolder>
        implements Filterable {
    public Context               context;
    public String query;
    /**
     * Android's Filter runs performFiltering off the main thread and publishResults on it, and the
     * two halves share items, allItems and query with onBindViewHolder.
     */
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List <Chapter> filteredList = new ArrayList <>();
            // An empty constraint restores every chapter and clears query, so binding stops
            // highlighting.
            if(constraint.toString().isEmpty()) {
                filteredList.addAll(allItems);
                query = null;
            } else {
                // query keeps the text as typed, while matching uses the trimmed, lowercased
                // pattern; for example "cell" keeps both "Cell Cycle" and "Plant Cell".
                query = constraint.toString();
                String pattern = constraint.toString().toLowerCase().trim();
                for(Chapter item : allItems) {
                    if(item.title.toLowerCase().contains(pattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // items is cleared and refilled in place, so the list passed to the constructor
            // changes with it, while allItems stays untouched for the next search.
            items.clear();
            items.addAll((List <Chapter>) results.values);
            notifyDataSetChanged();
        }
    };
    public List <Chapter> items;
    public List <Chapter> allItems;

    @Override
    public
    void onBindViewHolder(
            @NonNull
            CategoryViewHolder holder, int position) {
        Chapter         category = items.get(position);
        String mainCategory = category.title;
        String categoryName = mainCategory;

        if(query != null) {
            if(query.length() > 0) {
                // Finds the first case-insensitive match, then takes that span from the original
                // title so its casing is kept; for example title "Cell Cycle" and query "cell"
                // give positions 0 to 4 and the match "Cell".
                int startPos = categoryName.toLowerCase().indexOf(query.toLowerCase());
                int endPos = startPos + query.length();

                if(startPos != -1) {
                    // replace wraps every occurrence spelled with this exact casing, not only the
                    // one found.
                    String match = categoryName.substring(startPos, endPos);
                    // Wraps the matched text in a highlight font tag
                    categoryName = categoryName.replace(match, "<font color='#FFEB3B'>" + match + "</font>");
                }
            }
        }

        // The counter follows the position in the filtered list, so numbering restarts at 1 after
        // a search.
        holder.binding.itemCounter.setText(String.valueOf(position + 1));

        // FROM_HTML_MODE_COMPACT turns the font tag into coloured text.
        holder.binding.categoryTitle
                .setText(HtmlCompat.fromHtml(categoryName, HtmlCompat.FROM_HTML_MODE_COMPACT));

        int     minimum      = 10000000;
        int     maximum      = 12345678;
        Random  random       = new Random();
        int     range        = maximum - minimum;
        // nextInt(range) yields 0 to 2345677, so randomNumber lies from 10000000 to 12345677, and
        // a new value is drawn every time a row is bound.
        int randomNumber = random.nextInt(range) + minimum;
        // Color.parseColor reads eight digits after # as AARRGGBB; for example 11000000 gives
        // alpha 0x11 with red, green and blue at 0x00, and the leading digits 10 to 12 keep alpha
        // between 0x10 and 0x12.
        String color = new StringBuilder("#").append(randomNumber).toString();

        holder.binding.divider
                .setBackgroundColor(Color.parseColor(String.valueOf(color)));
    }

    @NonNull
    @Override
    public
    CategoryViewHolder onCreateViewHolder(
            @NonNull
            ViewGroup parent, int viewType) {
        // context is kept for onClick, which casts it to MainActivity to set the toolbar title.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_mock_tests_mcqs_category, parent, false);
        // Binds each child view by id; the first missing one is reported below
        int missingId = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        if(divider != null) {
            // missingId is moved to the next id before each lookup, so when a lookup returns null
            // it already names that view.
            missingId = R.id.recycler_view_mock_questions;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view_mock_questions);
            if(recyclerView != null) {
                missingId = R.id.tvCategoryItemCounter;
                TextView tvCategoryItemCounter = (TextView) ViewBindings.findChildViewById(view, R.id.tvCategoryItemCounter);
                if(tvCategoryItemCounter != null) {
                    missingId = R.id.tv_item_category;
                    TextView tvItemCategory = (TextView) ViewBindings.findChildViewById(view, R.id.tv_item_category);
                    if(tvItemCategory != null) {
                        missingId = R.id.tv_item_counter;
                        TextView tvItemCounter = (TextView) ViewBindings.findChildViewById(view, R.id.tv_item_counter);
                        if(tvItemCounter != null) {
                            // The inflated root itself must be a CardView, and it becomes the
                            // binding's rootView.
                            CardView cardView = (CardView) view;
                            ListItemMockTestCategoryBinding binding = new ListItemMockTestCategoryBinding(
                                    cardView, divider, recyclerView, tvCategoryItemCounter,
                                    tvItemCategory, tvItemCounter
                            );
                            return new
                                    CategoryViewHolder(binding);
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(
                view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public
    MockTestCategoryAdapter(List <Chapter> items) {
        // items shares the caller's list and is changed by filtering, while allItems is a separate
        // copy that holds the unfiltered chapters.
        this.items = items;
        this.allItems = new ArrayList <>(items);
    }

    @Override
    public
    int getItemCount() {
        return items.size();
    }

    @Override
    public
    Filter getFilter() {
        return filter;
    }

    public
    class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ListItemMockTestCategoryBinding binding;

        public
        CategoryViewHolder(ListItemMockTestCategoryBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // The whole card is the click target, and this holder handles the click.
            binding.rootView.setOnClickListener(this);
        }

        @Override
        public
        void onClick(View v) {
            Bundle bundle = new Bundle();
            // getAdapterPosition indexes the current filtered items, so the tapped row's chapter
            // supplies the id, the file name and the title.
            bundle.putInt("category_id", items.get(getAdapterPosition())
                    .id
            );
            bundle.putString(
                    "category_file_name",
                    items.get(getAdapterPosition()).fileName
            );
            // Passes the chapter under the keys category_id and category_file_name to the
            // mockTestQuestionsFragment destination, with no NavOptions.
            Navigation
                    .findNavController(binding.rootView)
                    .navigate(R.id.mockTestQuestionsFragment,
                            bundle,
                            null
                    );

            String title = items.get(getAdapterPosition())
                    .title;
            ((MainActivity) context).toolbar.setTitle(title);
        }
    }
}
