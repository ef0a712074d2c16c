/*
 * Handles the first tap on an answer choice: it marks the tapped button wrong or correct, records
 * its index in the adapter's selectedAnswers under the row's key, marks the correct choice among
 * the others, and then locks every choice. position and key are fixed when onBindViewHolder
 * creates the listener. The recorded index is what lets a later bind redraw the same result.
 */
package app.quiz;

import static android.text.Html.FROM_HTML_MODE_COMPACT;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.garnero.neet_biology_chapterwise_solutions.R;

public class OptionClickListener implements View.OnClickListener {

    public final McqSearchAdapter adapter;
    public final int position;
    public final McqSearchAdapter.McqViewHolder holder;
    public final String key;

    public OptionClickListener(McqSearchAdapter adapter, int position, McqSearchAdapter.McqViewHolder holder, String key) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        RadioButton selectedRadioButton = (RadioButton) view;
        String selectedAnswer = selectedRadioButton.getText().toString();
        if (!McqAnswerChecker.isCorrectAnswer(adapter.questions.get(position), FROM_HTML_MODE_COMPACT, selectedAnswer)) {
            selectedRadioButton.setBackgroundResource(R.drawable.radio_flat_wrong);
            selectedRadioButton.setTextColor(Color.WHITE);
        } else {
            String selectedAnswerText = selectedRadioButton.getText().toString();
            if (McqAnswerChecker.isCorrectAnswer(adapter.questions.get(position), FROM_HTML_MODE_COMPACT, selectedAnswerText)) {
                selectedRadioButton.setBackgroundResource(R.drawable.radio_flat_selected);
            }
        }
        int numChoices = adapter.questions.get(position).getChoices().size();
        for (int i = 0; i < numChoices; i++) {
            // The tapped choice is found by comparing its view id with each child's id; tapping
            // the third button stores 2.
            if (view.getId() == holder.binding.options.getChildAt(i).getId()) {
                adapter.selectedAnswers.put(key, i);
            } else {

                RadioButton choiceButton = (RadioButton) holder.binding.options.getChildAt(i);
                String choiceText = choiceButton.getText().toString();
                if (McqAnswerChecker.isCorrectAnswer(adapter.questions.get(position), FROM_HTML_MODE_COMPACT,  choiceText)) {
                    choiceButton.setBackgroundResource(R.drawable.radio_flat_selected);
                }
            }
        }
        // Locking clears the listeners as well as clickability, so a second tap cannot change the
        // recorded answer.
        for (int i = 0; i < numChoices; i++) {
            RadioButton radioButton = (RadioButton) holder.binding.options.getChildAt(i);
            radioButton.setClickable(false);
            radioButton.setOnClickListener(null);
        }
    }
}
