/*
 * Lists chapters with checkboxes so the user can pick which ones go into a custom random mock
 * test, with a search filter. The caller owns the selection, held in two forms: the
 * selectedCategories list and the selectedStates map keyed by chapter id. Checkbox clicks update
 * both and enable continueButton only while at least one chapter is selected. The filter rebuilds
 * the visible categories list from the allCategories copy and stores the raw query. Binding uses
 * that query to highlight the match in yellow through HTML, and gives each row's divider a random
 * colour.
 */
package app.mocktest;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.Chapter;

import com.garnero.neet_biology_chapterwise_solutions.R;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import listbindings.RandomMcqsCategoryBinding;

import androidx.viewbinding.ViewBindings;

public class RandomMcqsCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Visible rows; this is the caller's list object, which the filter clears and refills in
     * place.
     */
    public List<Chapter> categories;
    /**
     * Copy taken at construction, which every search starts from, so later changes to the caller's
     * list are not searchable.
     */
    public List<Chapter> allCategories;
    public List<Chapter> selectedCategories;
    public Button continueButton;
    public String searchQuery;
    /**
     * An entry's presence means that chapter is checked. Binding reads check state from here, so
     * recycled rows show the right state.
     */
    public Map<Integer, Boolean> selectedStates;

    public RandomMcqsCategoryAdapter(List<Chapter> categories, Button continueButton,
                                     List<Chapter> selectedCategories, Map<Integer, Boolean> selectedStates) {
        this.categories = categories;
        this.allCategories = new ArrayList<>(categories);
        this.selectedCategories = selectedCategories;
        this.continueButton = continueButton;
        new Handler();
        this.selectedStates = selectedStates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_custom_random_mcqs_category,
                parent, false);
        // missingId names the child being looked up, so the exception reports the first view that
        // is absent.
        int missingId = R.id.checkBoxCustomRandom;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkBoxCustomRandom);
        if (checkBox != null) {
            missingId = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, R.id.divider);
            if (divider != null) {
                missingId = R.id.tv_item_category;
                TextView categoryText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_item_category);
                if (categoryText != null) {
                    missingId = R.id.tv_item_counter;
                    TextView counterText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_item_counter);
                    if (counterText != null) {
                        CardView root = (CardView) view;
                        RandomMcqsCategoryBinding binding = new RandomMcqsCategoryBinding(root, checkBox, divider,
                                categoryText, counterText);
                        return new CategoryViewHolder(binding);
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        String text = categories.get(position).title;
        if(searchQuery!=null) {
            if(searchQuery.length()>0) {
                // The match is found case-insensitively, but s1 keeps the title's own casing, and
                // replace wraps every exact occurrence of s1. For "Cell Cycle" with query "cel",
                // startPos is 0, s1 is "Cel", and the text becomes the font-tagged "Cel" followed
                // by "l Cycle".
                int startPos = text.toLowerCase().indexOf(searchQuery.toLowerCase());
                int endPos = startPos + searchQuery.length();
                if (startPos != -1) {
                    String s1 = text.substring(startPos, endPos);
                    text = text.replace(s1, "<font color='#FFEB3B'>" + s1 + "</font>");
                }
            }
        }
        ((TextView) viewHolder.binding.counterText).setText(String.valueOf(position + 1));
        ((TextView) viewHolder.binding.categoryText).setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT));
        // Check state comes from the map, not from the checkbox's previous state.
        if (selectedStates.containsKey(categories.get(position).id)) {
            ((CheckBox) viewHolder.binding.checkBox).setChecked(true);
        } else {
            ((CheckBox) viewHolder.binding.checkBox).setChecked(false);
        }
        // Binding can only enable the button; disabling happens in the checkbox listener.
        if (!continueButton.isEnabled() && selectedCategories.size() > 0) {
            continueButton.setEnabled(true);
        }
        // Random 8-digit number used as an ARGB hex colour for the divider
        int randomInt = new Random().nextInt(2345678) + 10000000;
        // randomInt lies in [10000000, 12345677], so the string always has eight digits. Parsed as
        // #AARRGGBB, the alpha byte is 0x10, 0x11 or 0x12, so the divider is mostly transparent.
        String hexColor = new StringBuilder("#").append(randomInt).toString();
        ((View) viewHolder.binding.divider).setBackgroundColor(Color.parseColor(hexColor));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public Filter categoryFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<Chapter> filteredList = new ArrayList<>();

            // An empty query restores every chapter and clears searchQuery, which removes the
            // highlighting.
            if (constraint.toString().isEmpty()) {
                filteredList.addAll(allCategories);
                searchQuery = null;
            } else {
                // The raw query is kept for highlighting, while matching uses a trimmed,
                // lower-cased copy.
                searchQuery = constraint.toString();
                String filterPattern = constraint.toString().toLowerCase().trim();

                // A chapter matches when its lower-cased title contains the pattern, and
                // allCategories order is preserved.
                for (Chapter category : allCategories) {
                    if (category.title.toLowerCase().contains(filterPattern)) {
                        filteredList.add(category);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the contents of the shared list rather than the reference, so the caller's
            // list stays in sync with what is shown.
            categories.clear();
            categories.addAll((List) results.values);
            RandomMcqsCategoryAdapter.this.notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return categoryFilter;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public RandomMcqsCategoryBinding binding;

        public CategoryViewHolder(RandomMcqsCategoryBinding binding) {
            super((CardView) binding.root);
            this.binding = binding;
            ((CheckBox) binding.checkBox).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // By the time the click fires, isChecked already shows the new state. The
                    // position refers to the current, possibly filtered, list.
                    if (((CheckBox) view).isChecked()) {
                        selectedCategories.add(categories.get(getAdapterPosition()));
                        selectedStates.put(categories.get(getAdapterPosition()).id, true);
                    } else {
                        // Removes the first element of the selection list that equals this
                        // chapter.
                        selectedCategories.remove(categories.get(getAdapterPosition()));
                        selectedStates.remove(categories.get(getAdapterPosition()).id);
                    }
                    // The button is enabled exactly when the selection list is non-empty.
                    if (selectedCategories.size() > 0) {
                        continueButton.setEnabled(true);
                    } else {
                        continueButton.setEnabled(false);
                    }
                }
            });
        }
    }
}
