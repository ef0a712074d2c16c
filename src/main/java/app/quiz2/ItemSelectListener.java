package app.quiz2;

import android.view.View;
import android.widget.AdapterView;

import com.garnero.neet_biology_chapterwise_solutions.quiz.QuizSettingsFragment;

public class ItemSelectListener implements AdapterView.OnItemSelectedListener {

    public final QuizSettingsFragment fragment;
    public final Integer[] options;

    /**
     * options maps each spinner position to the value passed on, so it must have an entry for
     * every position the spinner can report.
     */
    public ItemSelectListener(QuizSettingsFragment fragment, Integer[] options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Integer filterValue = options[position];
        int initialPosition = QuizSettingsFragment.INITIAL_POSITION;
        // Rebuilds the question count spinner for the value chosen at this position.
        fragment.populateQuestionCountSpinner(filterValue);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
