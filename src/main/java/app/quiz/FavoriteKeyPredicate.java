/*
 * Keeps an McqQuestion only when the fragment's favoriteKeys holds questionId:categoryId for the
 * chapter fixed at construction. This is the same form QuestionKeyMapper.keyMapper builds, so
 * question 45 in chapter 3 looks up 45:3.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.AllFavoriteMcqsFragment;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

public final class FavoriteKeyPredicate implements java.util.function.Predicate {
    public final AllFavoriteMcqsFragment fragment;
    public final Chapter category;

    public FavoriteKeyPredicate(AllFavoriteMcqsFragment fragment, Chapter chapter) {
        this.fragment = fragment;
        this.category = chapter;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        McqQuestion question = (McqQuestion) obj;
        return this.fragment.favoriteKeys.containsKey(
                question.getId() + ":" + this.category.id);
    }
}
