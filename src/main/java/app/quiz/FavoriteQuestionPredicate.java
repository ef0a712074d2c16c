package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryWiseFavoriteMcqsFragment;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

/**
 * Keeps questions whose id is a key in the fragment's favoriteIds. The map is read on every
 * test, so later changes to it apply.
 */
public final class FavoriteQuestionPredicate implements Predicate {
    public final CategoryWiseFavoriteMcqsFragment fragment;

    public FavoriteQuestionPredicate(CategoryWiseFavoriteMcqsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return this.fragment.favoriteIds.containsKey(((McqQuestion) obj).getId());
    }
}
