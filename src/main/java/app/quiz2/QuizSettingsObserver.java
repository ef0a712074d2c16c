package app.quiz2;

import androidx.lifecycle.Observer;

import com.garnero.neet_biology_chapterwise_solutions.quiz.QuizSettingsFragment;

public class QuizSettingsObserver implements Observer {

    public final QuizSettingsFragment fragment;

    @Override
    public void onChanged(Object o) {
        // Each emitted value must be an Integer (or null), or the cast throws ClassCastException.
        QuizSettingsFragment.setLoadingVisibility(fragment, (Integer) o);
    }

    public QuizSettingsObserver(QuizSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
