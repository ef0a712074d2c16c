/*
 * Listens to the range end spinner. It passes the value at the selected position in options to
 * QuizSettingsFragment.applyRangeSelection. options must line up index by index with the spinner's
 * entries, and clearing the selection does nothing.
 */
package app.quiz2;

import android.view.View;
import android.widget.AdapterView;

import com.garnero.neet_biology_chapterwise_solutions.quiz.QuizSettingsFragment;

public class RangeEndSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final QuizSettingsFragment fragment;
    public final Integer[] options;

    public RangeEndSpinnerListener(QuizSettingsFragment fragment, Integer[] options) {
        this.fragment = fragment;
        this.options= options;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Mirrors RangeStartSpinnerListener: the chosen value goes third, with 0 second and false
        // last.
        QuizSettingsFragment.applyRangeSelection(fragment, 0, options[position], false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
