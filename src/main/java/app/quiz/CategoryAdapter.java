/*
 * Shows a list of Chapter entries as numbered rows and opens the category-wise favorite MCQ screen
 * when a row is tapped. The list is held by reference from the constructor. onCreateViewHolder
 * captures the parent's context, which must be both a CategoryHost and a MainActivity. Each holder
 * looks up its chapter when clicked, navigates, then closes the drawer.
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

public class CategoryAdapter extends RecyclerView.Adapter {
    public List<Chapter> categories;
    public CategoryHost host;
    public Context context;

    /**
     * Acts as its own click listener, so the chapter is read from the live list at click time, not
     * bound once.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView counterView;
        public TextView titleView;
        public View dividerView;

        public CategoryViewHolder(View view) {
            super(view);
            this.counterView = view.findViewById(R.id.tv_item_facts_category_counter);
            this.titleView = view.findViewById(R.id.tv_item_facts_category);
            this.dividerView = view.findViewById(R.id.divider_facts_category);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putInt("category_id", CategoryAdapter.this.categories.get(getAdapterPosition()).id);
            bundle.putString("mcq_file_name", CategoryAdapter.this.categories.get(getAdapterPosition()).fileName);
            bundle.putString("category_name", CategoryAdapter.this.categories.get(getAdapterPosition()).title);
            Navigation.findNavController(view).navigate(R.id.categoryWiseFavoriteMcqsFragment, bundle, null);
            ((MainActivity) CategoryAdapter.this.context).closeDrawer();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // onClick later casts this stored context to MainActivity; the cast below throws
        // ClassCastException if the context does not implement CategoryHost.
        this.context = viewGroup.getContext();
        this.host = (CategoryHost) viewGroup.getContext();
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_mcqs_category, viewGroup, false);
        return new CategoryViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        // Numbering is one-based, so position 0 shows 1.
        categoryViewHolder.counterView.setText(String.valueOf(position + 1));
        categoryViewHolder.titleView.setText(this.categories.get(position).title);
        Random random = new Random();
        // The number lies in 10000000..12345677, so Color.parseColor reads eight digits as
        // #AARRGGBB hex. For example, 0 gives #10000000, so alpha stays between 0x10 and 0x12. A
        // fresh Random per bind recolours a row each time it is rebound.
        String color = new StringBuilder("#").append(random.nextInt(2345678) + 10000000).toString();
        View view = categoryViewHolder.dividerView;
        view.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public CategoryAdapter(List<Chapter> list) {
        this.categories = list;
    }

    public interface CategoryHost {
    }
}
