/*
 * Binds a list of MCQs to RecyclerView rows. Each row shows the question text with a highlighted
 * search term, table views, an image, a collapsible solution, favorite state and answer options.
 * Selected answers live in selectedAnswers, keyed by question id, where -1 means unanswered.
 * McqOptionClickListener fills that map on a tap, and each bind reads it back, so answered rows
 * stay locked after recycling. The Filter narrows `questions` from the `allQuestions` snapshot.
 * The favorite button removes through McqViewModel or inserts through its repository's executor.
 */
package app.quiz;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnero.neet_biology_chapterwise_solutions.MainActivity;
import com.garnero.neet_biology_chapterwise_solutions.R;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import databinding.ListItemMcqBinding;
import zoom.ImageZoomDialog;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;
import androidx.core.text.HtmlCompat;
import text.TextFormatter;
import html.HtmlTableBuilder;
import images.ImageLoader;
import repository.FavoriteRepository;
import repository.FavoriteInsertTask;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class McqQuestionAdapter extends RecyclerView.Adapter<McqQuestionAdapter.McqViewHolder> implements Filterable {

    public Context context;
    /**
     * `questions` is the very list passed to the constructor, and publishResults clears and
     * refills it in place. `allQuestions` is a copy taken once, and every filter pass reads from
     * it.
     */
    public List<McqQuestion> questions, allQuestions;
    public McqViewModel listener;
    /**
     * Maps a question id to the chosen option index, with -1 for not answered yet. The constructor
     * seeds an entry for each question id.
     */
    public Map<Integer, Integer> selectedAnswers;

    /**
     * Either null or the raw query of the last filter. onBindViewHolder highlights it in the
     * question text.
     */
    public String searchQuery;
    public Filter searchFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            List<McqQuestion> filteredList = new ArrayList<>();

            // An empty query restores every question; publishResults clears the highlight term.
            if (charSequence.toString().isEmpty()) {
                filteredList.addAll(allQuestions);
            } else {
                // The query is lowercased and trimmed before matching: "  Cell " becomes "cell".
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (McqQuestion question : allQuestions) {
                    // Compare with the question where the HTML tags are removed
                    String questionTextWithoutHtml = HtmlCompat.fromHtml(question.getQuestionText(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
                    if (questionTextWithoutHtml.toLowerCase().contains(filterPattern)) {
                        filteredList.add(question);
                    }
                }
            }

            // Only `values` is filled. publishResults reads nothing else.
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The list is refilled in place, so the reference held in `questions` stays the one
            // `getItemCount` reads. The highlight term is set here, on the main thread, with the rows.
            searchQuery = charSequence.toString().isEmpty() ? null : charSequence.toString();
            questions.clear();
            questions.addAll((List<McqQuestion>) filterResults.values);
            notifyDataSetChanged();
        }
    };


    /**
     * allQuestions is copied before any filtering, so the full set is still there after the shown
     * list has been narrowed. Questions that share an id share one selectedAnswers entry.
     */
    public McqQuestionAdapter(Context context, List<McqQuestion> questions, McqViewModel listener) {
        this.context = context;
        this.questions = questions;
        this.allQuestions = new ArrayList<>(questions);
        this.listener = listener;

        this.selectedAnswers = new HashMap<>();
        for (McqQuestion question : this.questions) {
            this.selectedAnswers.put(question.getId(), -1);
        }

    }

    @NonNull
    @Override
    public McqViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        ListItemMcqBinding binding = ListItemMcqBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new McqViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull McqViewHolder holder, int position) {
        // A local copy: the highlight and table steps change only what is shown, never the
        // McqQuestion.
        String questionText = questions.get(position).getQuestionText();
        if (searchQuery != null && searchQuery.length() > 0) {
            // The match is case-insensitive, but `findStr` keeps the text's own casing. Every
            // identical occurrence outside the HTML tags is then wrapped in a font tag. For
            // example, the query "cell" on "Cell and Cell" wraps both "Cell".
            Matcher match = TextFormatter.outsideTags(searchQuery, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(questionText);
            // startPos is -1 when there is no match. endPos adds the query length: query "cell" on
            // "The Cell" gives start 4, end 8 and findStr "Cell".
            int startPos = match.find() ? match.start() : -1;
            int endPos = startPos + searchQuery.length();
            if (startPos != -1) {
                String findStr = questionText.substring(startPos, endPos);

                // quoteReplacement makes any "$" or "\" in findStr count as literal text in the
                // replacement.
                questionText = TextFormatter.outsideTags(findStr, 0).matcher(questionText).replaceAll(Matcher.quoteReplacement("<font color='#FFEB3B'>" + findStr + "</font>"));

            }
        }
        // The number follows the position in the current, possibly filtered, list, so the third
        // row shown reads "(3)".
        holder.binding.questionNumber.setText(new StringBuilder().append("(").append(position + 1).append(")").toString());

        //-------------Table
        if (questionText.contains("<table>")) {
            // Clears table views left from the question this recycled holder showed before.
            holder.binding.questionTableContainer.removeAllViews();
            // Joins the text HtmlTableBuilder returns with whatever follows the last "le>". For
            // "A<table>…</table>B", that tail is "B".
            questionText =
                    String.join("", HtmlTableBuilder.build(context, questionText, holder.binding.questionTableContainer, "<tab", 0), questionText.substring(questionText.lastIndexOf("le>") + 3));
        } else {
            holder.binding.questionTableContainer.setVisibility(View.GONE);
        }
        // The year text goes on its own line below the question.
        String questionWithYear=new StringBuilder().append(questionText).append("<br>").append(questions.get(position).getYearText()).toString();



        holder.binding.questionText.setText(HtmlCompat.fromHtml(questionWithYear, HtmlCompat.FROM_HTML_MODE_COMPACT));


        // The icon is set on every bind because recycled holders keep the last icon.
        if(questions.get(position).getFavorite()==1){
            holder.binding.favoriteButton.setImageResource(R.drawable.ic_favorite_filled);
        }else{
            holder.binding.favoriteButton.setImageResource(R.drawable.ic_favorite_empty);

        }

        // Hides buttons beyond the choice count. With 4 choices and 5 buttons, index 4 is hidden.
        // The lower buttons are made visible later.
        for (int i = questions.get(position).getChoices().size(); i < holder.binding.optionsGroup.getChildCount(); i++) {
            RadioButton optionRadioButton = (RadioButton) holder.binding.optionsGroup.getChildAt(i);
            optionRadioButton.setVisibility(View.GONE);

        }

        if(questions.get(position).getMcqImage()!=null){
            questions.get(position).getMcqImage();
            // Builds the asset path from the image name: name "q12" gives "mcq_images_2/q12.jpg".
            Bitmap assetImage = ImageLoader.loadBitmap(context, 2, new StringBuilder().append("mcq_images_2").append("/").append(questions.get(position).getMcqImage() ).append(".jpg").toString());

            holder.binding.mcqImage.setVisibility(View.VISIBLE);

            Glide.with(context).load(assetImage).fitCenter().into(holder.binding.mcqImage);
        }
        else {
            holder.binding.mcqImage.setVisibility(View.GONE);
        }


        // Without a solution note, all four solution views are hidden, including the image.
        if (questions.get(position).getSolutionNote() != null) {
            holder.binding.solutionLabel.setVisibility(View.VISIBLE);
            holder.binding.solutionText.setVisibility(View.VISIBLE);
            String solutionText = questions.get(position).getSolutionNote();
            if (solutionText.contains("<table>")) {
                holder.binding.solutionTableContainer.removeAllViews();
                solutionText =
                        String.join("", HtmlTableBuilder.build(context, solutionText, holder.binding.solutionTableContainer, "<tab", 0), solutionText.substring(solutionText.lastIndexOf("le>") + 3));
            }
            else {
                holder.binding.solutionTableContainer.setVisibility(View.GONE);
            }
            holder.binding.solutionText.setText(HtmlCompat.fromHtml(solutionText, HtmlCompat.FROM_HTML_MODE_COMPACT));
            if (questions.get(position).getSolutionImage()!= null) {
                holder.binding.solutionImage.setVisibility(View.VISIBLE);
                questions.get(position).getSolutionImage();
                // Uses the same folder and ".jpg" path pattern as the question image.
                Bitmap assetImage = ImageLoader.loadBitmap(context, 2, new StringBuilder().append("mcq_images_2").append("/").append(questions.get(position).getSolutionImage()).append(".jpg").toString());
                Glide.with(context).load(assetImage).centerInside().into(holder.binding.solutionImage);
            }
            else{
                holder.binding.solutionImage.setVisibility(View.GONE);
            }
        } else {
            holder.binding.solutionLabel.setVisibility(View.GONE);
            holder.binding.solutionText. setVisibility(View.GONE);
            holder.binding.solutionImage.setVisibility(View.GONE);
            holder.binding.solutionTableContainer.setVisibility(View.GONE);
        }

        // Each bind collapses the solution to two lines with an ellipsis, because a recycled
        // holder may still be expanded.
        holder.binding.solutionText.setMaxLines(2);
        holder.binding.solutionText.setEllipsize(TextUtils.TruncateAt.END);


        McqExpandListener  clickListener= new McqExpandListener (this,holder);

        holder.binding.solutionText.setOnClickListener(clickListener);

        // Resets every button's background and text color first, so marks from the previous
        // question on this holder don't linger.
        for (int j = 0; j < holder.binding.optionsGroup.getChildCount(); j++) {
            RadioButton optionRadioButton = (RadioButton) holder.binding.optionsGroup.getChildAt(j);
            optionRadioButton.setBackgroundResource(R.drawable.radio_flat_regular);
            optionRadioButton.setTextColor(Color.BLACK);

        }



        // Set up the options group
        int optionsCount = questions.get(position).getChoices().size();
        // Answers are keyed by id, not position, so they survive a filter that moves the row.
        int questionId = questions.get(position).getId();

        // Check if the user has not selected any option
        if (selectedAnswers.get(questions.get(position).getId()) == -1) {

            // Unanswered: each choice gets a fresh listener with the current position, so a rebind
            // after filtering gives it the new index.
            for (int j = 0; j < optionsCount; j++) {

                RadioButton optionRadioButton = (RadioButton) holder.binding.optionsGroup.getChildAt(j);
                optionRadioButton.setVisibility(View.VISIBLE);
                optionRadioButton.setText(HtmlCompat.fromHtml(questions.get(position).getChoices().get(j), HtmlCompat.FROM_HTML_MODE_COMPACT));
                optionRadioButton.setClickable(true);
                optionRadioButton.setOnClickListener(new McqOptionClickListener(this,position,holder,questionId));


            }
        } else {

            // Answered: every option is locked. The stored choice is marked wrong or selected, and
            // any option the checker accepts is also marked selected.
            for (int j = 0; j < optionsCount; j++) {
                RadioButton optionRadioButton = (RadioButton) holder.binding.optionsGroup.getChildAt(j);
                optionRadioButton.setVisibility(View.VISIBLE);
                optionRadioButton.setText(HtmlCompat.fromHtml(questions.get(position).getChoices().get(j), HtmlCompat.FROM_HTML_MODE_COMPACT));
                optionRadioButton.setClickable(false);
                optionRadioButton.setOnClickListener(null);

                if (j==selectedAnswers.get(questionId)) {
                    RadioButton selectAnswer = (RadioButton) holder.binding.optionsGroup.getChildAt(selectedAnswers.get(questionId));
                    String selectedString = selectAnswer.getText().toString();

                    boolean isCorrect = McqAnswerChecker.isCorrectAnswer(questions.get(position), HtmlCompat.FROM_HTML_MODE_COMPACT, selectedString); // Check if the selected option is the correct answer

                    if (!isCorrect) {
                        selectAnswer.setBackgroundResource(R.drawable.radio_flat_wrong);
                        selectAnswer.setTextColor(Color.WHITE);
                    } else {
                        String selectedAnswerText = selectAnswer.getText().toString();
                        boolean isSelectedCorrect=McqAnswerChecker.isCorrectAnswer(questions.get(position), HtmlCompat.FROM_HTML_MODE_COMPACT, selectedAnswerText);
                        if (isSelectedCorrect) {
                            selectAnswer.setBackgroundResource(R.drawable.radio_flat_selected);

                        }
                    }
                }



                // Runs for every option, so a wrong pick shows both the wrong mark and the correct
                // option.
                String optionText = ((RadioButton) holder.binding.optionsGroup.getChildAt(j)).getText().toString();

                // Checking correct or incorrect
                if (McqAnswerChecker.isCorrectAnswer(questions.get(position), HtmlCompat.FROM_HTML_MODE_COMPACT, optionText)) {
                    ((RadioButton) holder.binding.optionsGroup.getChildAt(j)).setBackgroundResource(R.drawable.radio_flat_selected);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not allQuestions.
        return questions.size();
    }

    @Override
    public Filter getFilter() {
        // Always returns the same Filter instance.
        return searchFilter;
    }


    /**
     * An inner class, so its listeners read the adapter's current `questions` and `context`. The
     * listeners are set once per holder and look up getAdapterPosition at click time, so they act
     * on whichever row the holder shows then.
     */
    public class McqViewHolder extends RecyclerView.ViewHolder  {
        public ListItemMcqBinding binding;

        public McqViewHolder(@NonNull ListItemMcqBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;

            binding.mcqImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the zoom dialog only when the row has a question image. The cast needs
                    // `context` to be a MainActivity.
                    if(questions.get(getAdapterPosition()).getMcqImage()!=null) {
                        FragmentManager fragmentManager = ((MainActivity) context).getSupportFragmentManager();
                        ImageZoomDialog imageZoomDialog = ImageZoomDialog.newInstance(questions.get(getAdapterPosition()).getMcqImage());

                        imageZoomDialog.show(fragmentManager, null);

                    }
                }
            });


            binding.infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Show question info

                    MainActivity mainActivity = (MainActivity) view.getContext();
                    // Hands the current row's question to MainActivity.shareQuestion. The view's
                    // context must be a MainActivity.
                    mainActivity.shareQuestion(questions.get(getAdapterPosition()));


                }
            });

            binding.favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal calls `removeFavorite`, then flips the flag and icon at once.
                    if(questions.get(getAdapterPosition()).getFavorite()==1){
                        // Removal is keyed by question id together with category id.
                        int questionId=questions.get(getAdapterPosition()).getId();
                        int categoryId=questions.get(getAdapterPosition()).getCategoryId();


                        listener.removeFavorite(questionId,categoryId);

                        questions.get(getAdapterPosition()).setFavorite(0);
                        binding.favoriteButton.setImageResource(R.drawable.ic_favorite_empty);
                        //delete data
                    }
                    else{

                        // Records the question id, category id and current time. The insert is
                        // handed to the repository's executor, and the flag and icon change
                        // without waiting for it.
                        CategoryItem bookmarkedQuestion=new CategoryItem(questions.get(getAdapterPosition()).getId(), questions.get(getAdapterPosition()).getCategoryId(), LocalDateTime.now());
                        FavoriteRepository repository = listener.repository;
                        Executor executor = repository.executor;
                        executor.execute(new FavoriteInsertTask(repository, bookmarkedQuestion));
                        questions.get(getAdapterPosition()).setFavorite(1);
                        binding.favoriteButton.setImageResource(R.drawable.ic_favorite_filled);
                        //insert data

                    }
                }
            });
        }

    }

}
