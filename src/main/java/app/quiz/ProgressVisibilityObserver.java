/*
 * Copies each Integer from a LiveData onto the favorites fragment's loading text and progress bar,
 * so both always share one visibility.
 */
package app.quiz;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryWiseFavoriteMcqsFragment;

public class ProgressVisibilityObserver implements Observer {
    public final CategoryWiseFavoriteMcqsFragment fragment;

    @Override
    public void onChanged(Object obj) {
        // The value goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE;
        // a null would throw on intValue().
        Integer num = (Integer) obj;
        CategoryWiseFavoriteMcqsFragment categoryWiseFavoriteMcqsFragment = this.fragment;
        ((TextView) categoryWiseFavoriteMcqsFragment.binding.loadingText).setVisibility(num.intValue());
        ((ProgressBar) categoryWiseFavoriteMcqsFragment.binding.progressBar).setVisibility(num.intValue());
    }

    public ProgressVisibilityObserver(CategoryWiseFavoriteMcqsFragment fragment) {
        this.fragment = fragment;
    }
}
