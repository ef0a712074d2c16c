package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;
import app.quiz2.FavoritesObserver;

import java.util.function.Predicate;

/**
 * Type 0 keeps CategoryItems in the given Chapter. Any other type keeps McqQuestions whose
 * categoryId * 100000 + id is a key in `favoriteMap` (as CompositeKeyFunction builds it):
 * id 12 in category 3 gives 300012.
 */
public final class McqKeyPredicate implements Predicate {
    public final int type;
    public final Object target;

    @Override
    public final boolean test(Object mcqQuestion) {
        switch (this.type) {
            case 0:
                Chapter chapter = (Chapter) this.target;
                return ((CategoryItem) mcqQuestion).categoryId == chapter.id;
            default:
                FavoritesObserver favoritesObserver = (FavoritesObserver) this.target;
                McqQuestion mcq = (McqQuestion) mcqQuestion;
                return favoritesObserver.fragment.favoriteMap.containsKey(mcq.getCategoryId() * 100000 + mcq.getId());
        }
    }

    public McqKeyPredicate(Object obj, int i) {
        this.type = i;
        this.target=obj;
    }
}
