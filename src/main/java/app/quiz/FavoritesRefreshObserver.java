package app.quiz;

import androidx.lifecycle.Observer;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryWiseFavoriteMcqsFragment;

import java.util.List;

/**
 * Each emitted value must be a list of questions. It is applied to the fragment before
 * getAllQuestions().removeObserver is called with this same observer.
 */
public class FavoritesRefreshObserver implements Observer {
    public final CategoryWiseFavoriteMcqsFragment fragment;

    @Override
    public void onChanged(Object obj) {
        CategoryWiseFavoriteMcqsFragment.applyQuestions(this.fragment, (List) obj);
        CategoryWiseFavoriteMcqsFragment categoryWiseFavoriteMcqsFragment = this.fragment;
        categoryWiseFavoriteMcqsFragment.mcqViewModel.getAllQuestions().removeObserver(this);
    }

    public FavoritesRefreshObserver(CategoryWiseFavoriteMcqsFragment fragment) {
        this.fragment = fragment;
    }
}
