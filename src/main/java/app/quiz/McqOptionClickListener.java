/*
 * Handles a tap on one answer option of an MCQ row. It marks the tapped button with the wrong or
 * selected background after asking McqAnswerChecker, stores the option index in the adapter's
 * selectedAnswers under the question id, and highlights every option the checker accepts. It then
 * locks all options, so onBindViewHolder later redraws the row in the same answered state.
 */
package app.quiz;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.text.HtmlCompat;

import com.garnero.neet_biology_chapterwise_solutions.R;

public class McqOptionClickListener implements View.OnClickListener {
    public final int position;
    public final McqQuestionAdapter.McqViewHolder holder;
    public final McqQuestionAdapter adapter;
    public final int questionId;

    /**
     * position is the adapter position at bind time and indexes adapter.questions. qId is the key
     * used in selectedAnswers.
     */
    public  McqOptionClickListener(McqQuestionAdapter adapter, int position , McqQuestionAdapter.McqViewHolder viewHolder, int qId) {
        this.adapter=adapter;
        this.position=position;
        this.holder = viewHolder;
        this.questionId=qId;
    }
    @Override
    public void onClick(View v) {
        // The listener is attached only to option RadioButtons, so the cast holds.
        RadioButton selectedButton = (RadioButton) v;
        String selectedAnswer = selectedButton.getText().toString();

        boolean isCorrect = McqAnswerChecker.isCorrectAnswer(adapter.questions.get(position), HtmlCompat.FROM_HTML_MODE_COMPACT, selectedAnswer);
        if (!isCorrect) {
            selectedButton.setBackgroundResource(R.drawable.radio_flat_wrong);
            selectedButton.setTextColor(Color.WHITE);
        } else {
            String selectedText = selectedButton.getText().toString();
            boolean isSelectedCorrect = McqAnswerChecker.isCorrectAnswer(adapter.questions.get(position), HtmlCompat.FROM_HTML_MODE_COMPACT, selectedText);
            if (isSelectedCorrect) {
                selectedButton.setBackgroundResource(R.drawable.radio_flat_selected);
            }
        }


        // The loop finds which child has the tapped view's id and stores its index. For example,
        // tapping the third option stores 2.
        int optionPosition = 0;
        int optionsCount = adapter.questions.get(position).getChoices().size();

        for (int k = 0; k < optionsCount; k++) {
            if (v.getId() == holder.binding.optionsGroup.getChildAt(k).getId()) {
                optionPosition = k;

                // Update the selected answer based on the position
                adapter.selectedAnswers.put(questionId, optionPosition);


            } else {
                // The other options are checked too, so a wrong pick still shows the correct
                // choice beside it.
                String optionText = ((RadioButton) holder.binding.optionsGroup.getChildAt(k)).getText().toString();

                // Checking correct or incorrect
                if (McqAnswerChecker.isCorrectAnswer(adapter.questions.get(position), HtmlCompat.FROM_HTML_MODE_COMPACT, optionText)) {
                    ((RadioButton) holder.binding.optionsGroup.getChildAt(k)).setBackgroundResource(R.drawable.radio_flat_selected);
                }
            }
        }


        // Loops only over the choice count, so hidden extra buttons are left as they are. Clearing
        // listeners stops the answer from being changed.
        for (int k = 0; k < optionsCount; k++) {

            ((RadioButton) holder.binding.optionsGroup.getChildAt(k)).setClickable(false);
            ((RadioButton) holder.binding.optionsGroup.getChildAt(k)).setOnClickListener(null);

        }
    }
}
