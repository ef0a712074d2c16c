/*
 * Shows a searchable list of multiple-choice questions, each row with its HTML question text,
 * optional tables and image, a favorite toggle, a share action, answer choices and a collapsible
 * solution. The list handed to the constructor is the one shown, and the Filter rebuilds it in
 * place from a fixed copy while onBindViewHolder highlights the current query in each question.
 * Answers are held in selectedAnswers, keyed by question and category, with -1 for unanswered.
 * OptionClickListener writes the chosen index there, and onBindViewHolder reads it to redraw an
 * answered row after recycling. Favorites are toggled on the question objects themselves and
 * stored through the view model's repository.
 */
package app.quiz;

import static android.text.Html.FROM_HTML_MODE_COMPACT;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import repository.FavoriteRepository;
import repository.FavoriteInsertTask;
import app.databinding.ListItemMcqBinding;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;
import images.ImageLoader;
import androidx.core.text.HtmlCompat;
import text.TextFormatter;
import zoom.ImageZoomDialog;
import html.HtmlTableBuilder;

import com.bumptech.glide.Glide;
import com.garnero.neet_biology_chapterwise_solutions.MainActivity;
import com.garnero.neet_biology_chapterwise_solutions.R;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class McqSearchAdapter extends RecyclerView.Adapter<McqSearchAdapter.McqViewHolder> implements Filterable {

    /**
     * Must be a MainActivity, since a question-image click casts it to open the zoom dialog; it is
     * also used to load images and build tables.
     */
    public Context context;
    public List<McqQuestion> questions;
    public McqViewModel listener;
    /**
     * Each value is the chosen choice index, or -1 while the question is unanswered; question 12
     * in category 3 has the key "12:3".
     */
    public Map<String, Integer> selectedAnswers; // map to hold selected answers with key "questionId:categoryId"
    /**
     * A separate copy, so clearing questions during filtering does not lose the full set.
     */
    public List<McqQuestion> allQuestions; // all questions, used as the source for filtering
    /**
     * The current query, or null when there is none; it is non-null only after a non-empty search
     * has been published, and it turns on highlighting in onBindViewHolder.
     */
    public String filterText;


    public McqSearchAdapter(Context context, List<McqQuestion> questions, McqViewModel listener) {
        this.context = context;
        // Kept by reference, not copied: publishResults clears and refills this same list, so the
        // caller's list changes with each search.
        this.questions = questions;
        this.allQuestions = new ArrayList<>(questions); // Initialize allQuestions with the same content as questions

        this.listener = listener;
        // Every question starts unanswered (-1); allQuestions holds the same questions, so every
        // row shown after filtering still has an entry.
        selectedAnswers = new HashMap<>();
        for (McqQuestion question : this.questions) {
            selectedAnswers.put(question.getId() + ":" + question.getCategoryId(), -1);
        }
    }

    @Override
    public Filter getFilter() {
        return searchFilter; // Return the searchFilter instance
    }

    /**
     * performFiltering runs on the Filter's worker thread and reads only allQuestions;
     * publishResults then applies the result on the main thread.
     */
    public Filter searchFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            List<McqQuestion> filteredQuestions = new ArrayList<>();
            String charString = charSequence.toString();
            // An empty query restores every question; publishResults then clears filterText, which
            // turns off highlighting.
            if (charString.isEmpty()) {
                filteredQuestions.addAll(allQuestions);
            } else {
                // The query is lower-cased and trimmed, then matched against each question's plain
                // text, so tags in the stored HTML never match. A query of only spaces trims to
                // empty, which every text contains, so all questions pass.
                String filterPattern = charSequence.toString().toLowerCase().trim();

                for (McqQuestion question : allQuestions) {
                    String qtnText = HtmlCompat.fromHtml(question.getQuestionText(),FROM_HTML_MODE_COMPACT).toString();
                    if (qtnText.toLowerCase().contains(filterPattern)) {
                        filteredQuestions.add(question);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredQuestions;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Refills the same list object in place rather than swapping it. filterText is set here,
            // on the main thread, together with the rows it highlights.
            filterText = charSequence.toString().isEmpty() ? null : charSequence.toString();
            questions.clear();
            questions.addAll((List<McqQuestion>) filterResults.values);
            // The whole list may change, so every row is rebound.
            notifyDataSetChanged();
        }
    };

    @Override
    public int getItemCount() {
        return questions.size();
    }
    /**
     * The listeners are attached once per holder and look up the row through getAdapterPosition()
     * at click time, so they follow the holder as it is rebound to other questions.
     */
    public class McqViewHolder extends RecyclerView.ViewHolder {
        public ListItemMcqBinding binding;
        public McqViewHolder(ListItemMcqBinding binding)
        {
            super(binding.root);
            this.binding = binding;
            binding.questionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the zoom dialog only when the question names an image; the dialog gets
                    // the image name, not a loaded bitmap.
                    if (questions.get(getAdapterPosition()).getMcqImage() != null) {
                        FragmentManager supportFragmentManager = ((MainActivity) context).getSupportFragmentManager();
                        ImageZoomDialog newImageZoomDialog = ImageZoomDialog.newInstance(questions.get(getAdapterPosition()).getMcqImage());
                        newImageZoomDialog.show(supportFragmentManager, (String) null);
                    }
                }
            });
            binding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sharing goes through the activity that hosts the clicked view.
                    MainActivity mainActivity = (MainActivity) view.getContext();
                    mainActivity.shareQuestion(questions.get(getAdapterPosition()));
                }
            });
            binding.favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The favorite flag on the question object decides which way the toggle goes;
                    // 1 means it is already a favorite.
                    if (questions.get(getAdapterPosition()).getFavorite() == 1) {

                        // Remove from favorites
                        listener.removeFavorite(questions.get(getAdapterPosition()).getId(), questions.get(getAdapterPosition()).getCategoryId());
                        // The local flag and the icon change at once, without waiting for the view
                        // model or a rebind.
                        questions.get(getAdapterPosition()).setFavorite(0);
                        binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
                    } else {

                        // Add to favorites
                        final int questionId = questions.get(getAdapterPosition()).getId();
                        final int topicId = questions.get(getAdapterPosition()).getCategoryId();
                        final LocalDateTime now = LocalDateTime.now();
                        // The favorite record holds the question id, its category id and the time
                        // it was added.
                        CategoryItem favoriteItem = new CategoryItem(questionId, topicId, now);
                        FavoriteRepository favorites = listener.repository;
                        // The insert is handed to the repository's executor rather than run in the
                        // click handler.
                        favorites.executor.execute(new FavoriteInsertTask(favorites, favoriteItem));
                        questions.get(getAdapterPosition()).setFavorite(1); // update the local object to indicate that it is now a favorite
                        binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled); // change the icon
                    }
                }
            });
        }
    }

    @Override
    public McqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false, because RecyclerView adds the row view itself.
        ListItemMcqBinding binding = ListItemMcqBinding.inflate(mInflater, parent, false);
        return new McqViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(McqViewHolder v, int position) {

        // set question number and question text
        String qtnText = this.questions.get(position).getQuestionText();

        // Highlighting finds the first case-insensitive match outside the HTML tags, then wraps
        // every exact-case copy of that slice outside the tags. Example: query "cell" on "Cell
        // wall, Cell sap, cell" wraps both "Cell" but not the final "cell".
        if (filterText != null && filterText.length() > 0) {
            Matcher match = TextFormatter.outsideTags(filterText, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(qtnText);
            // Only the first match's position is used, and the query's length gives its end, which
            // is exclusive. For example, the query "wall" found at 5 gives end 9, so realText
            // covers 5 to 8.
            int index = match.find() ? match.start() : -1;
            int end = index + filterText.length();
            if (index != -1) {

                String realText = qtnText.substring(index, end);
                // The slice keeps the question's own case, so the highlighted text reads as it is
                // stored.
                String highlightedText = "<font color='#FFEB3B'>" + realText + "</font>";
                // quoteReplacement stops any $ or backslash in the matched text from being read as
                // a group reference.
                qtnText = TextFormatter.outsideTags(realText, 0).matcher(qtnText).replaceAll(Matcher.quoteReplacement(highlightedText));
            }
        }
        // Numbers follow the position in the current, possibly filtered, list: position 0 shows
        // "(1)".
        v.binding.questionNumber.setText(new StringBuilder().append("(").append(position + 1).append(")").toString());



        // The text passed to the table builder already carries the highlight markup.
        final String htmlString = qtnText;

        //searching for table in questionText
        if (htmlString.contains("<table>")) {
            // Old rows are removed first, because a recycled holder may still hold a previous
            // question's table.
            v.binding.questionTable.removeAllViews();
            // Only the builder's returned string and whatever follows the last "le>" are kept; for
            // "<table>...</table>tail" that suffix is "tail".
            qtnText = HtmlTableBuilder.build(this.context, htmlString, v.binding.questionTable, "<tab", 0)
                    + htmlString.substring(htmlString.lastIndexOf("le>") + 3);
        } else {
            v.binding.questionTable.setVisibility(View.GONE);
        }
        // The year text goes on its own line after the question.
        final String mcqNumber = "<br>" + this.questions.get(position).getYearText();
        final StringBuilder questionTextAndNumber = new StringBuilder().append(qtnText);
        final String changedText = questionTextAndNumber.append(mcqNumber).toString();

        v.binding.questionText.setText(HtmlCompat.fromHtml(changedText,FROM_HTML_MODE_COMPACT));

        if (this.questions.get(position).getFavorite() == 1) {
            v.binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);

        } else {
            v.binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
        }

        int nChoices = this.questions.get(position).getChoices().size();
        // Buttons past the question's choice count are hidden; with four buttons and three
        // choices, only index 3 is hidden. Buttons below the count are made visible further down.
        for (int i = nChoices; i < v.binding.options.getChildCount(); i++) {
            ((RadioButton) v.binding.options.getChildAt(i)).setVisibility(View.GONE);
        }
        if (this.questions.get(position).getMcqImage() != null) {
            final Bitmap mcqImage;
            // Images are read by name from the mcq_images_2 folder with a .jpg suffix, so the name
            // "q7" gives "mcq_images_2/q7.jpg".
            final String imageFilePath =  "mcq_images_2/"+this.questions.get(position).getMcqImage()+".jpg";
            this.questions.get(position).getMcqImage();
            // The bitmap is obtained in this call and only then handed to Glide for display.
            mcqImage =  ImageLoader.loadBitmap(this.context, 2, imageFilePath);

            v.binding.questionImage.setVisibility(View.VISIBLE);
            Glide.with(this.context).load(mcqImage).fitCenter().into(v.binding.questionImage);
        } else {
            v.binding.questionImage.setVisibility(View.GONE);
        }
        // Solution views show only when there is a note, so a solution image without a note stays
        // hidden.
        if (this.questions.get(position).getSolutionNote() != null) {
            // Show the solution views if solution text is present
            v.binding.solutionHeader.setVisibility(View.VISIBLE);
            v.binding.solutionText.setVisibility(View.VISIBLE);

            String solText =  this.questions.get(position).getSolutionNote();
            // Same table handling as for the question, using the solution's own table container.
            if ((solText.contains("<table>"))) {
                v.binding.solutionTable.removeAllViews();
                solText = HtmlTableBuilder.build(this.context, solText, v.binding.solutionTable, "<tab", 0)
                        + solText.substring(solText.lastIndexOf("le>") + 3);
            } else {
                v.binding.solutionTable.setVisibility(View.GONE);
            }


            final String solutionText = solText;
            v.binding.solutionText.setText(HtmlCompat.fromHtml(solutionText,FROM_HTML_MODE_COMPACT));

            // Check if solution image is present
            if (this.questions.get(position).getSolutionImage() != null) {
                // Show the image view if solution image is present
                v.binding.solutionImage.setVisibility(View.VISIBLE);

                final Bitmap solnImage;
                final String imageFilePath2 =  "mcq_images_2/"+this.questions.get(position).getSolutionImage()+".jpg";
                this.questions.get(position).getSolutionImage();
                solnImage =  ImageLoader.loadBitmap(this.context, 2, imageFilePath2);

                Glide.with(this.context).load(solnImage).centerInside().into(v.binding.solutionImage);
            } else {
                // Hide the image view if solution image is absent
                v.binding.solutionImage.setVisibility(View.GONE);
            }
        } else {
            // Hide the solution views if solution text is absent
            v.binding.solutionHeader.setVisibility(View.GONE);
            v.binding.solutionText.setVisibility(View.GONE);
            v.binding.solutionImage.setVisibility(View.GONE);
            // Every solution view is hidden, so a recycled row shows nothing of a previous
            // question's solution.
            v.binding.solutionTable.setVisibility(View.GONE);
        }

        //setting read more option and click listener to expand and view
        v.binding.solutionText.setMaxLines(2);
        // The two-line limit is set on every bind, so a solution expanded in a recycled row
        // collapses again; the new listener undoes the limit on tap.
        v.binding.solutionText.setEllipsize(TextUtils.TruncateAt.END);
        v.binding.solutionText.setOnClickListener(new ExpandTextClickListener(this,v));
        // Backgrounds and text colors are reset on each bind, so marks from an earlier row or
        // answer do not carry over.
        for (int i = 0; i < v.binding.options.getChildCount(); i++) {
            ((RadioButton) v.binding.options.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_regular);
            ((RadioButton) v.binding.options.getChildAt(i)).setTextColor(Color.BLACK);
        }

        final int numChoices = this.questions.get(position).getChoices().size();
        final String key = this.questions.get(position).getId() + ":" + this.questions.get(position).getCategoryId();
        // -1 means unanswered, so the choices become clickable, each with a listener bound to this
        // position and key; otherwise the stored index is redrawn as a fixed result.
        if (this.selectedAnswers.get(key) == -1) {
            for (int i = 0; i < numChoices; i++) {
                ((RadioButton) v.binding.options.getChildAt(i)).setVisibility(View.VISIBLE);
                ((RadioButton) v.binding.options.getChildAt(i)).setText(
                        HtmlCompat.fromHtml((String) (this.questions.get(position).getChoices()).get(i),FROM_HTML_MODE_COMPACT));
                ((RadioButton) v.binding.options.getChildAt(i)).setClickable(true);
                ((RadioButton) v.binding.options.getChildAt(i)).setOnClickListener(new OptionClickListener(this, position, v,key));
            }
        } else {
            // In the answered state the buttons are locked, the chosen one is marked wrong (white
            // text) or correct, and the correct choice is marked correct whichever one was chosen.
            for (int i = 0; i < numChoices; i++) {
                ((RadioButton) v.binding.options.getChildAt(i)).setVisibility(View.VISIBLE);
                ((RadioButton) v.binding.options.getChildAt(i)).setText(
                        HtmlCompat.fromHtml((String) (this.questions.get(position).getChoices()).get(i),FROM_HTML_MODE_COMPACT));
                ((RadioButton) v.binding.options.getChildAt(i)).setClickable(false);
                ((RadioButton) v.binding.options.getChildAt(i)).setOnClickListener(null);
                if (i == this.selectedAnswers.get(key)) {

                    // Set the text color of the selected answer based on its correctness
                    final RadioButton rb = (RadioButton) v.binding.options.getChildAt(this.selectedAnswers.get(key));
                    // Correctness is judged on the button's displayed text, set from the choice's
                    // HTML just above, so a choice counts only if it renders to the same plain
                    // text as the answer.
                    final String selectedAnswer = rb.getText().toString();
                    if (!McqAnswerChecker.isCorrectAnswer(this.questions.get(position), FROM_HTML_MODE_COMPACT, selectedAnswer)) {

                        rb.setBackgroundResource(R.drawable.radio_flat_wrong);
                        rb.setTextColor(Color.WHITE);

                    } else {
                        final String selectedAnswerText = rb.getText().toString();
                        if (McqAnswerChecker.isCorrectAnswer(this.questions.get(position), FROM_HTML_MODE_COMPACT, selectedAnswerText)) {
                            rb.setBackgroundResource(R.drawable.radio_flat_selected);
                        }
                    }
                }
                final RadioButton choiceButton = (RadioButton) v.binding.options.getChildAt(i);
                final String choiceText = choiceButton.getText().toString();

                // The correct choice is marked on every pass, so a wrong pick shows both the wrong
                // mark and the right answer.
                if (McqAnswerChecker.isCorrectAnswer(this.questions.get(position), FROM_HTML_MODE_COMPACT,  choiceText)) {

                    choiceButton.setBackgroundResource(R.drawable.radio_flat_selected);
                }

            }
        }
    }
}
