/*
 * Stateless test that keeps questions whose favorite flag is exactly 1, so one shared INSTANCE
 * serves every caller.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

public final class FavoriteFlagPredicate implements Predicate {
    public static final FavoriteFlagPredicate INSTANCE = new FavoriteFlagPredicate();

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ((McqQuestion) obj).getFavorite() == 1;
    }
}
