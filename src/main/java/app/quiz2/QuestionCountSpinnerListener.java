/*
 * Listens to the question count spinner. It maps the selected position to a count in options and
 * passes that count to the fragment's populateQuestionCountSpinner. options must line up index by
 * index with the spinner's entries, and clearing the selection does nothing.
 */
package app.quiz2;

import android.view.View;
import android.widget.AdapterView;

import com.garnero.neet_biology_chapterwise_solutions.quiz.QuizSettingsFragment;

public class QuestionCountSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final QuizSettingsFragment fragment;
    public final Integer[] options;

    public QuestionCountSpinnerListener(QuizSettingsFragment fragment, Integer[] options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Integer questionCount = options[position];
        fragment.populateQuestionCountSpinner(questionCount);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
