/*
 * Binds Glossary terms to rows and toggles favourites. Each row shows the term, its description
 * and a heart chosen from getFavorite. Tapping the heart changes both the term object and the
 * FAVORITE_WORDS preferences, keyed by term id.
 */
package adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.R;
import com.garnero.neet_biology_chapterwise_solutions.glossary.Glossary;
import com.garnero.neet_biology_chapterwise_solutions.glossary.GlossaryPageFragment;

import java.util.List;

/** Glossary terms with their descriptions; the heart sets or clears a term's favourite. */
public class GlossaryAdapter extends RecyclerView.Adapter<GlossaryAdapter.TermViewHolder> {
    /**
     * Kept by reference, not copied. Both binding and the click handler read it by adapter
     * position.
     */
    public final List<Glossary> terms;

    public GlossaryAdapter(List<Glossary> terms) {
        this.terms = terms;
    }

    @NonNull
    @Override
    public TermViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TermViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_glossary, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TermViewHolder holder, int position) {
        Glossary term = terms.get(position);
        holder.termView.setText(term.getTerm());
        holder.descriptionView.setText(term.getDescription());
        // Only the value 1 shows the filled heart; any other value shows the empty one.
        holder.favoriteView.setImageResource(term.getFavorite() == 1 ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_empty);
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }

    public class TermViewHolder extends RecyclerView.ViewHolder {
        public final TextView termView;
        public final TextView descriptionView;
        public final ImageView favoriteView;

        public TermViewHolder(View view) {
            super(view);
            termView = view.findViewById(R.id.tv_glossary_term);
            descriptionView = view.findViewById(R.id.tv_glossary_description);
            favoriteView = view.findViewById(R.id.iv_glossary_favorite);
            favoriteView.setOnClickListener(v -> {
                // The position is read at click time, so the term is the one currently in that
                // row.
                Glossary term = terms.get(getAdapterPosition());
                SharedPreferences.Editor editor = v.getContext()
                        .getSharedPreferences(GlossaryPageFragment.FAVORITE_WORDS, Context.MODE_PRIVATE).edit();
                // Favouriting stores true under the id, and unfavouriting removes the key, so the
                // preferences hold only favourite ids.
                String key = String.valueOf(term.getId());
                if (term.getFavorite() == 1) {
                    editor.remove(key);
                    term.setFavorite(0);
                } else {
                    editor.putBoolean(key, true);
                    term.setFavorite(1);
                }
                // apply writes in the background, while the term's own flag is already changed for
                // the rebind below.
                editor.apply();
                // Rebinds just this row, swapping the heart icon.
                notifyItemChanged(getAdapterPosition());
            });
        }
    }
}
