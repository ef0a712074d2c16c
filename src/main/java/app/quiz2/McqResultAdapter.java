/*
 * Shows quiz results in a RecyclerView, one row per question. Each row holds a numbered question
 * with its year text, its answer choices colored against the user's answer, optional tables and
 * images, and a solution note. onCreateViewHolder inflates a row and checks that every required
 * child view exists before wrapping them in a ResultItemBinding. onBindViewHolder then fills that
 * binding for one position. questions and selectedAnswers are read by the same position, and
 * context, set each time a row is created, is shared by binding, image loading and the image zoom
 * handler.
 */
package app.quiz2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;

import app.quiz.McqAnswerChecker;
import databinding.ResultItemBinding;
import html.HtmlTableBuilder;
import images.ImageLoader;
import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBindings;
import zoom.ImageZoomDialog;

public class McqResultAdapter extends RecyclerView.Adapter<McqResultAdapter.ResultViewHolder> {

    /**
     * The questions shown, one row each; a row's position indexes both this list and
     * selectedAnswers.
     */
    public List<McqQuestion> questions;
    /**
     * Set from the parent in onCreateViewHolder, so it is null until a row has been created.
     * Binding uses it for tables, ImageLoader and Glide, and the zoom handler casts it to
     * MainActivity.
     */
    public Context context;
    /**
     * For each position, the index of the chosen radio button, or null when that question was left
     * unanswered. It needs at least as many entries as questions, or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    public Integer[] selectedAnswers;

    /**
     * Keeps the given list and array themselves, not copies, so later changes to them show up on
     * the next bind.
     */
    public McqResultAdapter(List<McqQuestion> questions, Integer[] selectedAnswers) {
        this.questions = questions;
        this.selectedAnswers = selectedAnswers;
    }



    /**
     * Inflates a row without attaching it, then looks up each required child in turn. missingId is
     * moved to the next ID before each lookup, so when a lookup returns null the chain falls
     * through holding the ID of the first absent view. For example, if radio_c_quiz_result is
     * absent, the chain stops there and the exception below names it.
     */
    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quiz_result, parent, false);
        int missingId = R.id.imageViewMcq;
        ImageView imageViewMcq = (ImageView) ViewBindings.findChildViewById(view, R.id.imageViewMcq);
        if (imageViewMcq != null) {
            missingId = R.id.ivSolutionImageQuizResult;
            ImageView ivSolutionImage = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSolutionImageQuizResult);
            if (ivSolutionImage != null) {
                missingId = R.id.radio_a_quiz_result;
                RadioButton radioA = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_a_quiz_result);
                if (radioA != null) {
                    missingId = R.id.radio_b_quiz_result;
                    RadioButton radioB = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_b_quiz_result);
                    if (radioB != null) {
                        missingId = R.id.radio_c_quiz_result;
                        RadioButton radioC = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_c_quiz_result);
                        if (radioC != null) {
                            missingId = R.id.radio_d_quiz_result;
                            RadioButton radioD = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_d_quiz_result);
                            if (radioD != null) {
                                missingId = R.id.radio_e_quiz_result;
                                RadioButton radioE = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_e_quiz_result);
                                if (radioE != null) {
                                    missingId = R.id.radio_f_quiz_result;
                                    RadioButton radioF = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_f_quiz_result);
                                    if (radioF != null) {
                                        missingId = R.id.radio_group_quiz_result;
                                        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.radio_group_quiz_result);
                                        if (radioGroup != null) {
                                            missingId = R.id.tableLayout;
                                            TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(view, R.id.tableLayout);
                                            if (tableLayout != null) {
                                                missingId = R.id.tableLayoutSolutionNote;
                                                TableLayout tableLayoutSolutionNote = (TableLayout) ViewBindings.findChildViewById(view,
                                                        R.id.tableLayoutSolutionNote);
                                                if (tableLayoutSolutionNote != null) {
                                                    missingId = R.id.textViewSolutionNote;
                                                    TextView textViewSolutionNote = (TextView) ViewBindings.findChildViewById(view,
                                                            R.id.textViewSolutionNote);
                                                    if (textViewSolutionNote != null) {
                                                        missingId = R.id.tvHeadingSolutionNote;
                                                        TextView tvHeadingSolutionNote = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.tvHeadingSolutionNote);
                                                        if (tvHeadingSolutionNote != null) {
                                                            missingId = R.id.tvQuizQuestion;
                                                            TextView tvQuizQuestion = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tvQuizQuestion);
                                                            if (tvQuizQuestion != null) {
                                                                missingId = R.id.tvQuizQuestionCounter;
                                                                TextView tvQuizQuestionCounter = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tvQuizQuestionCounter);
                                                                if (tvQuizQuestionCounter != null) {
                                                                    // The row's root view becomes the binding's root, so
                                                                    // the layout root must be a CardView or this cast
                                                                    // throws ClassCastException.
                                                                    CardView cardView = (CardView) view;
                                                                    ResultItemBinding binding = new ResultItemBinding(cardView, imageViewMcq,
                                                                            ivSolutionImage, radioA, radioB, radioC, radioD, radioE, radioF,
                                                                            radioGroup, tableLayout, tableLayoutSolutionNote, textViewSolutionNote,
                                                                            tvHeadingSolutionNote, tvQuizQuestion, tvQuizQuestionCounter);
                                                                    return new ResultViewHolder(binding);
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
        // Reached only when a lookup returned null; getResourceName turns missingId into its full
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }



    /**
     * Fills a row for one position in a fixed order: counter, question text with any table, choice
     * buttons and their colors, question image, then the solution note and its image.
     */
    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {

        // The counter is 1-based, so position 0 shows "1".
        holder.binding.tvQuizQuestionCounter.setText(String.valueOf(position + 1));

        String questionText = questions.get(position).getQuestionText();

        // When the question holds "<table>", HtmlTableBuilder draws the table into tableLayout,
        // after rows left from the holder's previous question are cleared. The string that build
        // returns is joined with the text after the table, and the result becomes the text shown.
        if (questionText.contains("<table>")) {
            holder.binding.tableLayout.removeAllViews();
            // The text after the table follows the last "le>", the end of "</table>".
            questionText = HtmlTableBuilder.build(context, questionText, holder.binding.tableLayout, "<tab", 0)
                    + questionText.substring(questionText.lastIndexOf("le>") + 3);
        } else {
            // Without a table, the question's table layout is hidden.
            holder.binding.tableLayout.setVisibility(View.GONE);
        }

        // The "<br>" puts the year text on its own line once fromHtml renders the string.
        questionText = questionText + "<br>";
        String questionTextYearWise = questionText + questions.get(position).getYearText();
        holder.binding.tvQuizQuestion.setText(HtmlCompat.fromHtml(questionTextYearWise, HtmlCompat.FROM_HTML_MODE_COMPACT));

        // i is declared outside the loop so the second loop starts at the first button with no
        // choice. With 4 choices and 6 buttons, buttons 0 to 3 are filled and 4 and 5 are hidden.
        int i = 0;
        // Each button is first reset to the regular background and black text, because a reused
        // row may carry colors from another question, and is then recolored below. A question may
        // have no more choices than the group has buttons, since getChildAt returns null past the
        // end.
        for (i = 0; i < questions.get(position).getChoices().size(); i++) {
            holder.binding.radioGroup.getChildAt(i).setVisibility(View.VISIBLE);
            ((RadioButton) holder.binding.radioGroup.getChildAt(i)).setText(HtmlCompat.fromHtml(questions.get(position).getChoices().get(i), HtmlCompat.FROM_HTML_MODE_COMPACT));
            ((RadioButton) holder.binding.radioGroup.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_regular);
            ((RadioButton) holder.binding.radioGroup.getChildAt(i)).setTextColor(Color.BLACK);


            // For an unanswered question only the correct choice is recolored, with the neutral
            // background and white text, so the answer is shown without marking the user right or
            // wrong.
            if (selectedAnswers[position] == null) {
                String rbString = ((RadioButton) holder.binding.radioGroup.getChildAt(i)).getText().toString();
                // The check runs on the button text after formatting, so it must use the same flags
                // as the setText above.
                if (McqAnswerChecker.isCorrectAnswer(questions.get(position), HtmlCompat.FROM_HTML_MODE_COMPACT, rbString) == true) {
                    ((RadioButton) holder.binding.radioGroup.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_neutral);
                    ((RadioButton) holder.binding.radioGroup.getChildAt(i)).setTextColor(Color.WHITE);
                }
            } else {
                // For an answered question, the chosen button gets the selected background when it
                // is correct, or the wrong background with white text when it is not.
                if (i == selectedAnswers[position]) {
                    String rbString = ((RadioButton) holder.binding.radioGroup.getChildAt(i)).getText().toString();
                    if (McqAnswerChecker.isCorrectAnswer(questions.get(position), HtmlCompat.FROM_HTML_MODE_COMPACT, rbString) == true) {
                        ((RadioButton) holder.binding.radioGroup.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_selected);
                    } else {
                        ((RadioButton) holder.binding.radioGroup.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_wrong);
                        ((RadioButton) holder.binding.radioGroup.getChildAt(i)).setTextColor(Color.WHITE);
                    }
                } else {
                    // Buttons not chosen still show the correct answer with the selected
                    // background. For example, if button 1 was chosen and button 3 is correct,
                    // button 1 shows as wrong and button 3 as selected.
                    String rbString = ((RadioButton) holder.binding.radioGroup.getChildAt(i)).getText().toString();
                    if (McqAnswerChecker.isCorrectAnswer(questions.get(position), HtmlCompat.FROM_HTML_MODE_COMPACT, rbString) == true) {
                        ((RadioButton) holder.binding.radioGroup.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_selected);
                    }
                }
            }
        }

        // Hides every button past the last choice.
        for (; i < holder.binding.radioGroup.getChildCount(); i++) {
            holder.binding.radioGroup.getChildAt(i).setVisibility(View.GONE);
        }

        // The image name maps to an asset path, so a name "q5" gives "mcq_images_2/q5.jpg".
        // ImageLoader loads the bitmap and hands it to Glide, which fits it into the view.
        if (questions.get(position).getMcqImage() != null) {

            String filePath = "mcq_images_2/" + questions.get(position).getMcqImage() + ".jpg";
            String fileName = questions.get(position).getMcqImage();
            Bitmap bitmap = ImageLoader.loadBitmap(context, 2, filePath);

            holder.binding.imageViewMcq.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(bitmap)
                    .fitCenter()
                    .into(holder.binding.imageViewMcq);
        } else {
            holder.binding.imageViewMcq.setVisibility(View.GONE);
        }

        // The solution heading, text and image are shown only when a note exists; the solution
        // image is checked only inside this branch.
        if (questions.get(position).getSolutionNote() != null) {
            holder.binding.tvHeadingSolutionNote.setVisibility(View.VISIBLE);
            holder.binding.textViewSolutionNote.setVisibility(View.VISIBLE);

            String solutionNote = questions.get(position).getSolutionNote();

            // Handles a table the same way as the question text, using the note's own table
            // layout.
            if (solutionNote.contains("<table>")) {
                holder.binding.tableLayoutSolutionNote.removeAllViews();
                solutionNote = HtmlTableBuilder.build(context, solutionNote, holder.binding.tableLayoutSolutionNote, "<tab", 0)
                        + solutionNote.substring(solutionNote.lastIndexOf("le>") + 3);
            } else {
                holder.binding.tableLayoutSolutionNote.setVisibility(View.GONE);
            }

            holder.binding.textViewSolutionNote.setText(HtmlCompat.fromHtml(solutionNote, HtmlCompat.FROM_HTML_MODE_COMPACT));

            // Uses the same asset path scheme as the question image, but centers the image inside
            // the view.
            if (questions.get(position).getSolutionImage() != null) {
                holder.binding.ivSolutionImage.setVisibility(View.VISIBLE);
                String filePath = "mcq_images_2/" + questions.get(position).getSolutionImage() + ".jpg";
                String fileName = questions.get(position).getSolutionImage();
                Bitmap bitmap = ImageLoader.loadBitmap(context, 2, filePath);

                Glide.with(context)
                        .load(bitmap)
                        .centerInside()
                        .into(holder.binding.ivSolutionImage);
            } else {
                holder.binding.ivSolutionImage.setVisibility(View.GONE);
            }
        } else {
            // Without a note, all four note views are hidden, the solution image included even if
            // the question names one.
            holder.binding.tvHeadingSolutionNote.setVisibility(View.GONE);
            holder.binding.textViewSolutionNote.setVisibility(View.GONE);
            holder.binding.ivSolutionImage.setVisibility(View.GONE);
            holder.binding.tableLayoutSolutionNote.setVisibility(View.GONE);
        }

        // Every bind resets the note to two lines with an ending ellipsis, so a reused row starts
        // collapsed. Clicks on the note go to an ExpandTextListener built with this adapter and
        // holder.
        holder.binding.textViewSolutionNote.setMaxLines(2);
        holder.binding.textViewSolutionNote.setEllipsize(TextUtils.TruncateAt.END);
        ExpandTextListener expandTextListener = new ExpandTextListener(this, holder);
        holder.binding.textViewSolutionNote.setOnClickListener(expandTextListener);

    }

    /**
     * The row count comes only from questions; selectedAnswers is not checked here.
     */
    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * An inner class, so its click handler can read the adapter's questions and context.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {

        public ResultItemBinding binding;

        public ResultViewHolder(ResultItemBinding binding) {

            super(binding.rootView);

            this.binding = binding;

            // Registered once, when the holder is created. The question is looked up by
            // getAdapterPosition at click time, so the handler follows whichever question the row
            // now shows. It opens an ImageZoomDialog for that question's image name through
            // MainActivity's fragment manager, and does nothing when the question has no image.
            this.binding.imageViewMcq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questions.get(getAdapterPosition()).getMcqImage() != null) {
                        FragmentManager fm = ((MainActivity) context).getSupportFragmentManager();
                        ImageZoomDialog zoomDialog =
                                ImageZoomDialog.newInstance(questions.get(getAdapterPosition()).getMcqImage());
                        zoomDialog.show(fm, null);
                    }
                }
            });

        }
    }
}
