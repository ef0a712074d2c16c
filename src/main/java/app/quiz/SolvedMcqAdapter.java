/*
 * Shows a list of solved multiple-choice questions in a RecyclerView. Each row renders the
 * question HTML, shows its choices with the correct one marked, and adds optional images and a
 * solution note, with favorite, share and zoom actions. The filter searches the full copy taken at
 * construction, writes matches into the shared questions list in place, and keeps the query so
 * that binding can highlight it. Each bind sets the per-item text, icons, styles and visibility,
 * because holders are recycled. Favorite taps write through the view model or its repository and
 * update the item and its icon at once.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnero.neet_biology_chapterwise_solutions.MainActivity;
import com.garnero.neet_biology_chapterwise_solutions.R;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import repository.FavoriteRepository;
import repository.FavoriteInsertTask;
import databinding.ListItemSolvedMcqsBinding;
import zoom.ImageZoomDialog;
import html.HtmlTableBuilder;
import images.ImageLoader;
import java.time.LocalDateTime;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;
import androidx.core.text.HtmlCompat;
import text.TextFormatter;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SolvedMcqAdapter extends RecyclerView.Adapter<SolvedMcqAdapter.SolvedMcqViewHolder> implements Filterable {
    /**
     * Used as the activity for the zoom dialog, for inflating table rows and for loading images,
     * so the image click needs it to be a MainActivity.
     */
    public Context context;
    /**
     * The list currently shown. The constructor stores the caller's reference, and publishResults
     * clears and refills it, so the caller sees every filter result in its own list.
     */
    public List<McqQuestion> questions;
    /**
     * Snapshot of the questions given to the constructor, and the only source the filter searches.
     * Questions the caller adds to the shown list later are not in it, and a new filter result
     * drops them.
     */
    public List<McqQuestion> allQuestions;
    /**
     * Last non-empty query set by publishResults, or null when the query is empty.
     * onBindViewHolder highlights it in the question text.
     */
    public String filterText;
    /**
     * Source of removeFavorite and of the repository whose executor runs favorite inserts.
     */
    public McqViewModel viewModel;

    public SolvedMcqAdapter(Context context, List<McqQuestion> questions, McqViewModel viewModel) {
        this.questions = questions;
        // Copied rather than shared, because publishResults empties questions before refilling it,
        // which would otherwise wipe the search source.
        this.allQuestions = new ArrayList<>(questions);
        this.context = context;
        this.viewModel = viewModel;
    }


    /**
     * Inner, not static, so its listeners can reach the adapter's questions, context and
     * viewModel.
     */
    public class SolvedMcqViewHolder extends RecyclerView.ViewHolder {
        public ListItemSolvedMcqsBinding binding;

        public SolvedMcqViewHolder(ListItemSolvedMcqsBinding binding) {
            super(binding.rootView);
            this.binding = binding;

            // Listeners are attached once per holder, so each one looks up the current position at
            // click time rather than keeping the position from binding. The item is then correct
            // after filtering or rebinding.
            binding.imageViewMcq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the zoom dialog only for items that have a question image. Items
                    // without one also hide the image view during bind.
                    if (getAdapter().questions.get(getAdapterPosition()).getMcqImage() != null) {
                        FragmentManager manager = ((MainActivity) context).getSupportFragmentManager();
                        ImageZoomDialog dialog = ImageZoomDialog.newInstance(getAdapter().questions.get(getAdapterPosition()).getMcqImage());
                        dialog.show(manager, null);
                    }
                }
            });

            // Casts the clicked view's context, not the adapter's field, to MainActivity and
            // passes it the whole question.
            binding.imageViewShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) v.getContext()).shareQuestion(getAdapter().questions.get(getAdapterPosition()));
                }
            });



            binding.imageViewFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A value of 1 means favorite. Any other value takes the insert path.
                    if (getAdapter().questions.get(getAdapterPosition()).getFavorite() == 1) {
                        // Removal goes through the view model with the question id and category
                        // id, the same pair that an insert stores.
                        viewModel.removeFavorite(getAdapter().questions.get(getAdapterPosition()).getId(), getAdapter().questions.get(getAdapterPosition()).getCategoryId());
                        getAdapter().questions.get(getAdapterPosition()).setFavorite(0);
                        binding.imageViewFavorite.setImageResource(R.drawable.ic_favorite_empty);
                    } else {
                        // Stamps the new favorite with the current local time. It needs java.time,
                        // so it only runs where that API is available.
                        CategoryItem categoryItem = new CategoryItem(getAdapter().questions.get(getAdapterPosition()).getId(), getAdapter().questions.get(getAdapterPosition()).getCategoryId(), LocalDateTime.now());
                        FavoriteRepository repository = viewModel.repository;
                        // The insert is handed to the repository's executor instead of running
                        // inside the click handler.
                        repository.executor.execute(new FavoriteInsertTask(repository, categoryItem));
                        // The item's flag is updated at once, without waiting for the write, so a
                        // later rebind of this row shows the new state.
                        getAdapter().questions.get(getAdapterPosition()).setFavorite(1);
                        binding.imageViewFavorite.setImageResource(R.drawable.ic_favorite_filled);
                    }
                }

            });
        }

        /**
         * Gives the anonymous listeners a short way to reach the outer adapter instance.
         */
        final SolvedMcqAdapter getAdapter() {
            return SolvedMcqAdapter.this;
        }

    }



    /**
     * Inflates the row and binds each child by hand in a fixed order. The first child that is
     * missing stops the chain.
     */
    @Override
    public SolvedMcqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_solved_mcqs, parent, false);
        // id always holds the id of the view just looked up. When a lookup returns null, the code
        // falls through to the throw below, and the message names that missing view.
        int id = R.id.buttonMcqImage;
        Button buttonMcqImage = (Button) ViewBindings.findChildViewById(view, R.id.buttonMcqImage);
        if (buttonMcqImage != null) {
            id = R.id.buttonSolutionNote;
            Button buttonSolutionNote = (Button) ViewBindings.findChildViewById(view, R.id.buttonSolutionNote);
            if (buttonSolutionNote != null) {
                id = R.id.image_view_favorite;
                ImageView imageViewFavorite = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view_favorite);
                if (imageViewFavorite != null) {
                    id = R.id.imageViewMcq;
                    ImageView imageViewMcq = (ImageView) ViewBindings.findChildViewById(view, R.id.imageViewMcq);
                    if (imageViewMcq != null) {
                        id = R.id.image_view_share;
                        ImageView imageViewShare = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view_share);
                        if (imageViewShare != null) {
                            id = R.id.imgSolutionImageSolvedMcqs;
                            ImageView imgSolutionImage = (ImageView) ViewBindings.findChildViewById(view, R.id.imgSolutionImageSolvedMcqs);
                            if (imgSolutionImage != null) {
                                id = R.id.radio_a;
                                RadioButton radioA = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_a);
                                if (radioA != null) {
                                    id = R.id.radio_b;
                                    RadioButton radioB = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_b);
                                    if (radioB != null) {
                                        id = R.id.radio_c;
                                        RadioButton radioC = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_c);
                                        if (radioC != null) {
                                            id = R.id.radio_d;
                                            RadioButton radioD = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_d);
                                            if (radioD != null) {
                                                id = R.id.radio_e;
                                                RadioButton radioE = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_e);
                                                if (radioE != null) {
                                                    id = R.id.radio_f;
                                                    RadioButton radioF = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_f);
                                                    if (radioF != null) {
                                                        id = R.id.radio_group_mcqs;
                                                        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view,
                                                                R.id.radio_group_mcqs);
                                                        if (radioGroup != null) {
                                                            id = R.id.tableLayout;
                                                            TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(view,
                                                                    R.id.tableLayout);
                                                            if (tableLayout != null) {
                                                                id = R.id.tableLayoutSolutionNote;
                                                                TableLayout tableLayoutSolutionNote = (TableLayout) ViewBindings.findChildViewById(view,
                                                                        R.id.tableLayoutSolutionNote);
                                                                if (tableLayoutSolutionNote != null) {
                                                                    id = R.id.text_view_counter;
                                                                    TextView textViewCounter = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.text_view_counter);
                                                                    if (textViewCounter != null) {
                                                                        id = R.id.textViewSolutionNote;
                                                                        TextView textViewSolutionNote = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.textViewSolutionNote);
                                                                        if (textViewSolutionNote != null) {
                                                                            id = R.id.tvHeadingSolutionNote;
                                                                            TextView tvHeadingSolutionNote = (TextView) ViewBindings.findChildViewById(view,
                                                                                    R.id.tvHeadingSolutionNote);
                                                                            if (tvHeadingSolutionNote != null) {
                                                                                id = R.id.tvQuestion;
                                                                                TextView tvQuestion = (TextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.tvQuestion);
                                                                                if (tvQuestion != null) {
                                                                                    // The layout's root must itself be a CardView, or
                                                                                    // this cast fails.
                                                                                    CardView cardView = (CardView) view;
                                                                                    ListItemSolvedMcqsBinding binding = new ListItemSolvedMcqsBinding(cardView,
                                                                                            buttonMcqImage, buttonSolutionNote,
                                                                                            imageViewFavorite, imageViewMcq, imageViewShare,
                                                                                            imgSolutionImage, radioA, radioB, radioC, radioD,
                                                                                            radioE, radioF, radioGroup, tableLayout,
                                                                                            tableLayoutSolutionNote, textViewCounter,
                                                                                            textViewSolutionNote, tvHeadingSolutionNote,
                                                                                            tvQuestion);
                                                                                    return new SolvedMcqViewHolder(binding);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup failed. For example, if image_view_share is missing, id is
        // R.id.image_view_share and the message ends with that resource's name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(SolvedMcqViewHolder holder, int position) {

        // Rendered from a local copy of the text, so highlighting and table handling never change
        // the stored question.
        String mcqQuestion = questions.get(position).getQuestionText();

        if (filterText != null && filterText.length() > 0) {

            // The match ignores case but keeps the original casing. With filterText "cell" and
            // "The Cell wall", startPos is 4, endPos is 8 and text is "Cell". This runs on the
            // question HTML outside its tags with the untrimmed query, while the filter matched
            // trimmed text with tags removed. A listed row can therefore show no highlight.
            Matcher match = TextFormatter.outsideTags(filterText, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(mcqQuestion);
            // find returns only the first match outside tags. Its start and the query length give
            // the span, and endPos is used only when startPos is not -1.
            int startPos = match.find() ? match.start() : -1;
            int endPos = startPos + filterText.length();

            if (startPos != -1) {
                // The replacement is case-sensitive (flags 0), so only spans whose casing equals
                // this first match are colored. quoteReplacement keeps any $ or backslash in the
                // matched text literal in the replacement.
                String text = mcqQuestion.substring(startPos, endPos);

                // Highlight the matched search text
                mcqQuestion = TextFormatter.outsideTags(text, 0).matcher(mcqQuestion).replaceAll(Matcher.quoteReplacement("<font color='#FFEB3B'>" + text + "</font>"));
            }

        }

        // Numbers rows from 1 within the current list, so numbers shift after filtering.
        holder.binding.textViewCounter.setText(String.valueOf(position + 1));

        // Rows that have no table hide the table view, and rows with a table clear old rows before
        // building new ones. Both are needed because holders are recycled.
        if (mcqQuestion.contains("<table>")) {
            holder.binding.tableLayout.removeAllViews();
            // The tail after the last "le>" is appended to what build returns. For
            // "A<table>r</table>B" that tail is "B", the text after the closing tag.
            String newString =
                    HtmlTableBuilder.build(context, mcqQuestion, holder.binding.tableLayout, "<tab", 0)
                    + mcqQuestion.substring(mcqQuestion.lastIndexOf("le>") + 3);
            mcqQuestion = newString;
        }
        else
            holder.binding.tableLayout.setVisibility(View.GONE);

        // The year text goes on its own line under the question before the HTML is rendered.
        String appendedString = new StringBuilder().append(mcqQuestion).append("<br>")
                                        .append(questions.get(position).getYearText())
                                                .toString();

        holder.binding.tvQuestion.setText(HtmlCompat.fromHtml(appendedString, HtmlCompat.FROM_HTML_MODE_COMPACT));

        // A flag of 0 shows the empty heart, and any other value shows the filled one.
        if (questions.get(position).getFavorite() == 0)
            holder.binding.imageViewFavorite.setImageResource(R.drawable.ic_favorite_empty);
        else
            holder.binding.imageViewFavorite.setImageResource(R.drawable.ic_favorite_filled);


        // Resets every button's background and text color first, so a recycled holder does not
        // keep the correct-answer mark from its last item.
        for (int a = 0; a < holder.binding.radioGroupMcqs.getChildCount(); a++) {
            ((RadioButton) holder.binding.radioGroupMcqs.getChildAt(a)).setBackgroundResource(R.drawable.radio_flat_regular);
            ((RadioButton) holder.binding.radioGroupMcqs.getChildAt(a)).setTextColor(Color.BLACK);
        }

        int a = 0;
        // Needs no more choices than the group has children. getChildAt returns null past the last
        // child, so extra choices would fail here.
        for (a = 0; a < questions.get(position).getChoices().size(); a++) {
            holder.binding.radioGroupMcqs.getChildAt(a).setVisibility(View.VISIBLE);
            ((RadioButton) holder.binding.radioGroupMcqs.getChildAt(a)).setText(HtmlCompat.fromHtml(questions.get(position).getChoices().get(a), HtmlCompat.FROM_HTML_MODE_COMPACT));

            // The correct answer is checked against the rendered plain text of the button, not the
            // raw choice HTML.
            String choiceText = ((RadioButton) holder.binding.radioGroupMcqs.getChildAt(a)).getText().toString();
            if (McqAnswerChecker.isCorrectAnswer(questions.get(position), HtmlCompat.FROM_HTML_MODE_COMPACT, choiceText)) {
                holder.binding.radioGroupMcqs.getChildAt(a).setBackgroundResource(R.drawable.radio_flat_selected);

            }
        }

        // Continues from the first unused index and hides the rest. With four choices and six
        // buttons, indices 4 and 5 are hidden.
        for (; a < holder.binding.radioGroupMcqs.getChildCount(); a++) {
            holder.binding.radioGroupMcqs.getChildAt(a).setVisibility(View.GONE);
        }

        if (questions.get(position).getMcqImage() != null) {
            // The image name from the item is placed under the mcq_images_2 folder with a .jpg
            // extension.
            String imagePath = "mcq_images_2/" + questions.get(position).getMcqImage() + ".jpg";
            questions.get(position).getMcqImage();
            // The bitmap is decoded here, on the binding thread, and then passed to Glide only for
            // display.
            Bitmap bitmap = ImageLoader.loadBitmap(this.context, 2, imagePath);

            holder.binding.imageViewMcq.setVisibility(View.VISIBLE);

            Glide.with(context).load(bitmap).centerInside().into(holder.binding.imageViewMcq);
        } else {
            holder.binding.imageViewMcq.setVisibility(View.GONE);
        }

        // The heading, text, image and table for the solution are shown only when the item has a
        // note, and all four are hidden when it does not.
        if (questions.get(position).getSolutionNote() != null) {
            holder.binding.tvHeadingSolutionNote.setVisibility(View.VISIBLE);
            holder.binding.textViewSolutionNote.setVisibility(View.VISIBLE);

            String solutionNote = questions.get(position).getSolutionNote();

            if (solutionNote.contains("<table>")) {
                holder.binding.tableLayoutSolutionNote.removeAllViews();
                // Same table split as for the question: built rows followed by the text after the
                // last "le>".
                String newString =
                        HtmlTableBuilder.build(context, solutionNote, holder.binding.tableLayoutSolutionNote, "<tab", 0)
                        + solutionNote.substring(solutionNote.lastIndexOf("le>") + 3);
                solutionNote = newString;
            } else {
                holder.binding.tableLayoutSolutionNote.setVisibility(View.GONE);
            }

            holder.binding.textViewSolutionNote.setText(HtmlCompat.fromHtml(solutionNote, HtmlCompat.FROM_HTML_MODE_COMPACT));


            // The solution image is checked only inside the note branch, so an item with an image
            // but no note shows no solution image.
            if (questions.get(position).getSolutionImage() != null) {
                String imagePath = "mcq_images_2/" + questions.get(position).getSolutionImage() + ".jpg";
                questions.get(position).getSolutionImage();
                Bitmap bitmap = ImageLoader.loadBitmap(this.context, 2, imagePath);

                holder.binding.imgSolutionImageSolvedMcqs.setVisibility(View.VISIBLE);

                Glide.with(context).load(bitmap).centerInside().into(holder.binding.imgSolutionImageSolvedMcqs);
            } else {
                holder.binding.imgSolutionImageSolvedMcqs.setVisibility(View.GONE);
            }
        } else {
            holder.binding.tvHeadingSolutionNote.setVisibility(View.GONE);
            holder.binding.textViewSolutionNote.setVisibility(View.GONE);
            holder.binding.imgSolutionImageSolvedMcqs.setVisibility(View.GONE);
            holder.binding.tableLayoutSolutionNote.setVisibility(View.GONE);
        }

        // Set again on every bind, so a recycled holder starts collapsed to two lines with an
        // ellipsis whatever its last item showed.
        holder.binding.textViewSolutionNote.setMaxLines(2);
        holder.binding.textViewSolutionNote.setEllipsize(TextUtils.TruncateAt.END);

        // A new listener with this adapter and holder replaces the one from the holder's previous
        // item.
        holder.binding.textViewSolutionNote.setOnClickListener(new SolvedExpandListener(this, holder));
    }



    @Override
    public int getItemCount() {
        // Counts the filtered list, not allQuestions.
        return questions.size();
    }

    @Override
    public Filter getFilter() {
        // Returns the same filter instance on every call.
        return filter;
    }

    /**
     * Search runs on the text rendered from each question's HTML, so tag names and attributes
     * never match a query.
     */
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            List<McqQuestion> filteredList = new ArrayList<>();
            // Tested before trimming: an empty query restores every question in allQuestions
            // order.
            if (charSequence.toString().isEmpty()) {
                filteredList.addAll(allQuestions);
            }
            else {
                // Lowercased in the default locale and trimmed, so "  Cell " becomes "cell". A
                // query of only spaces trims to "" and matches every question.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (McqQuestion category : allQuestions) {

                    CharSequence questionText = HtmlCompat.fromHtml(category.getQuestionText(), HtmlCompat.FROM_HTML_MODE_COMPACT);



                    // Substring match, so "cel" finds "The Cell wall".
                    if (questionText.toString().toLowerCase().contains(filterPattern)) {
                        filteredList.add(category);
                    }
                }
            }
            // Each run returns a new list, so performFiltering never touches the shown list
            // itself.
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replaces the contents in place instead of swapping the reference, so the list object
            // given to the constructor stays the one shown. filterText is set here, on the main
            // thread, and an empty query clears it so that bind stops highlighting.
            filterText = charSequence.toString().isEmpty() ? null : charSequence.toString();
            questions.clear();

            questions.addAll((List) filterResults.values);
            // Rebinds every row, which renumbers the counters and applies or removes the highlight
            // for the new filterText.
            notifyDataSetChanged();
        }
    };
}
