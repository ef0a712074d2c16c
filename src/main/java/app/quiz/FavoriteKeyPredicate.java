package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.AllFavoriteMcqsListener;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

/**
 * Keeps questions favorited within the given category.
 */
public final class FavoriteKeyPredicate implements j$.util.function.Predicate {
    public final AllFavoriteMcqsListener listener;
    public final GroupKey category;

    public FavoriteKeyPredicate(AllFavoriteMcqsListener allFavoriteMcqsListener, GroupKey k) {
        this.listener = allFavoriteMcqsListener;
        this.category = k;
    }

    @Override // j$.util.function.Predicate
    public final boolean test(Object obj) {
        McqQuestion question = (McqQuestion) obj;
        // Key is "questionId:categoryId", e.g. question 12 in category 4 is "12:4", matching
        // QuestionKeyMapper.keyMapper.
        return this.listener.outerFragment.favoriteKeys.containsKey(
                question.getId() + ":" + this.category.id);
    }
}
