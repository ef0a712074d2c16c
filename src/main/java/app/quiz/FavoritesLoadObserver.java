package app.quiz;

import androidx.lifecycle.Observer;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryWiseFavoriteMcqsFragment;

import java.util.List;

/**
 * Each emitted value must be a list of questions. It is applied to the fragment before
 * getQuestionsByCategory(categoryId).removeObserver is called with this same observer.
 */
public class FavoritesLoadObserver implements Observer {
    public final CategoryWiseFavoriteMcqsFragment fragment;

    @Override
    public void onChanged(Object obj) {
        CategoryWiseFavoriteMcqsFragment.applyQuestions(this.fragment, (List) obj);
        CategoryWiseFavoriteMcqsFragment categoryWiseFavoriteMcqsFragment = this.fragment;
        categoryWiseFavoriteMcqsFragment.mcqViewModel.getQuestionsByCategory(categoryWiseFavoriteMcqsFragment.categoryId).removeObserver(this);
    }

    public FavoritesLoadObserver(CategoryWiseFavoriteMcqsFragment fragment) {
        this.fragment = fragment;
    }
}
