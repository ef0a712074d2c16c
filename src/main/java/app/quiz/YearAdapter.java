/*
 * Lists years as clickable rows, and each row opens a solved, quiz-settings or practice screen for
 * its year. The filter matches a query against the digits of each year in the allYears snapshot
 * and sets searchQuery, then publishResults refills items for onBindViewHolder to highlight. A tap
 * needs a network connection and sends the year as shown in the row.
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

/**
 * Lists years and filters them by their digits. items is a copy of the view model's years, so
 * filtering leaves that shared list whole for the next year list.
 */
public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearViewHolder> implements Filterable {

    public Context context;
    /**
     * Rows currently shown; publishResults clears and refills this list in place.
     */
    public List<Integer> items;
    public List<Integer> allYears;
    public boolean solvedMode;
    public final boolean quizMode;
    /**
     * Set during filtering and read on bind to colour the matched digits.
     */
    public String searchQuery;


    @Override
    public void onBindViewHolder(@NonNull YearViewHolder holder, int position) {
        String topic = String.valueOf(items.get(position));

        //SET QUERY SEARCHED TEXT COLOR FUNCTION
        if (searchQuery != null && searchQuery.length() > 0) {
            // Years hold only digits, so lowercasing changes nothing. For 2019 and query '01',
            // index 1 and endIndex 3 cut '01', and replace wraps it in the font tag.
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
        // parseColor reads as #AARRGGBB. Every bind picks a new divider color.
        String colorHex = new StringBuilder("#").append(new Random().nextInt(2345678)+10000000).toString();
        holder.dividerView.setBackgroundColor(Color.parseColor(colorHex));
    }

    @NonNull
    @Override
    public YearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_mcqs_category, parent, false);
        return new YearViewHolder(view);
    }

    public YearAdapter(boolean solvedMode, boolean quizMode, McqCategoryViewModel viewModel) {
        this.items = new java.util.ArrayList<>(viewModel.years);
        // This snapshot is the only full copy once the filter has cleared items.
        this.allYears = new java.util.ArrayList<>(viewModel.years);
        this.solvedMode = solvedMode;
        this.quizMode = quizMode;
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

            List<Integer> matchingYears = new ArrayList<>();
            // An empty query brings back every year and turns highlighting off; a null constraint
            // would throw on toString().
            if (constraint.toString().isEmpty()) {
                matchingYears.addAll(allYears);
                searchQuery = null;
            } else {
                // Written on Filter's worker thread before the results are published; the
                // untrimmed query is kept for highlighting.
                searchQuery = constraint.toString();
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (Integer candidateYear : allYears) {
                    // Substring match on the decimal form: query '19' keeps both 2019 and 1995,
                    // and '2' keeps every year that contains a 2.
                    if (String.valueOf(candidateYear).toLowerCase().contains(filterPattern)) {
                        matchingYears.add(candidateYear);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = matchingYears;

            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Rebinding the whole list renumbers the rows from 1.
            items.clear();
            items.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    public class YearViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public TextView counterView;


        public View dividerView;

        public YearViewHolder(View view) {
            super(view);
            counterView = view.findViewById(R.id.tv_item_facts_category_counter);
            titleView = view.findViewById(R.id.tv_item_facts_category);
            dividerView = view.findViewById(R.id.divider_facts_category);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Every year needs a network connection; offline taps are ignored with no message.
            if (!ConnectionChecker.isConnected(context)) {
                return;
            }
            // The title view holds the year. Calling toString() on the Spanned drops the highlight
            // markup, so a highlighted row still yields plain '2019'.
            TextView year = titleView;
            Bundle bundle = new Bundle();
            bundle.putString("category_name", year.getText().toString());
            bundle.putString("mcqs_year", year.getText().toString());
            // findNavController searches from the title view up through its parents, so the row's
            // title view is enough to reach the controller.
            if (solvedMode) {
                Navigation.findNavController(year).navigate(R.id.solvedMcqsFragment, bundle, null);
            } else if (quizMode) {
                Navigation.findNavController(year).navigate(R.id.quizSettingsFragment, bundle, null);
            } else {
                Navigation.findNavController(year).navigate(R.id.mcqsPracticeFragment, bundle, null);
            }
            ((MainActivity) context).closeDrawer();
        }
    }

}
