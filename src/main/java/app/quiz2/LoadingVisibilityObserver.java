/*
 * Passes each LiveData value, cast to Integer, to QuizSettingsFragment.setLoadingVisibility for
 * the fragment given to the constructor.
 */
package app.quiz2;

import androidx.lifecycle.Observer;

import com.garnero.neet_biology_chapterwise_solutions.quiz.QuizSettingsFragment;

public class LoadingVisibilityObserver implements Observer {

    public final QuizSettingsFragment fragment;

    @Override
    public void onChanged(Object o) {
        QuizSettingsFragment.setLoadingVisibility(fragment, (Integer) o);
    }

    public LoadingVisibilityObserver(QuizSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
