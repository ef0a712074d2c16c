/*
 * Listens to the range start spinner. It passes the value at the selected position in options to
 * QuizSettingsFragment.applyRangeSelection. options must line up index by index with the spinner's
 * entries, and clearing the selection leaves the range unchanged.
 */
package app.quiz2;

import android.view.View;
import android.widget.AdapterView;

import com.garnero.neet_biology_chapterwise_solutions.quiz.QuizSettingsFragment;

public class RangeStartSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final QuizSettingsFragment fragment;
    public final Integer[] options;

    public RangeStartSpinnerListener(QuizSettingsFragment fragment, Integer[] options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Passes the chosen value as the second argument with 0 and true; RangeEndSpinnerListener
        // passes it third instead.
        QuizSettingsFragment.applyRangeSelection(fragment, options[position], 0, true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
