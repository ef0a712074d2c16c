/*
 * Shows a list of integer categories in a RecyclerView, each row with its 1-based position, the
 * category number as text and a randomly coloured divider. Tapping a row opens the category-wise
 * favourite MCQ screen with that category as its name argument, then closes MainActivity's drawer.
 * The constructor keeps the list it is given rather than a copy, so that list sets both the row
 * count and what each row shows.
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

import java.util.List;
import java.util.Random;

public class CategoryCounterAdapter extends RecyclerView.Adapter {

    /**
     * Set from the parent view in onCreateViewHolder and cast to MainActivity on click, so this
     * list must be shown inside MainActivity.
     */
    public Context context;
    public List<Integer> categories;

    public CategoryCounterAdapter(List<Integer> categories) {
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        context = parent.getContext();
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mcqs_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        viewHolder.counterView.setText(String.valueOf(position + 1));

        final String category = String.valueOf(categories.get(position));
        viewHolder.titleView.setText(category);

        // Always an eight-digit decimal from 10000000 to 12345677, and parseColor reads "#" plus
        // eight digits as an #AARRGGBB hex string, so a draw of 0 gives "#10000000". A new Random
        // on each bind means the colour changes whenever a row is rebound.
        final int randomColor = new Random().nextInt(2345678) + 10000000;
        final String bgColor = new StringBuilder("#").append(randomColor).toString();
        viewHolder.dividerView.setBackgroundColor(Color.parseColor(bgColor));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView counterView, titleView;
        public View dividerView;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            counterView = itemView.findViewById(R.id.tv_item_facts_category_counter);
            titleView = itemView.findViewById(R.id.tv_item_facts_category);
            dividerView = itemView.findViewById(R.id.divider_facts_category);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final Bundle bundle = new Bundle();
            // The category goes out as its decimal text under "category_name", so 7 becomes "7".
            Integer category = categories.get(getAdapterPosition());
            bundle.putString("category_name", String.valueOf(category));

            Navigation.findNavController(v)
                    .navigate(R.id.categoryWiseFavoriteMcqsFragment, bundle, null);
            ((MainActivity) context).closeDrawer();
        }
    }
}
