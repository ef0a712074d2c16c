package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoriesObserver;

/**
 * Keeps categories that have an entry in the outer fragment's favoriteCategories map.
 */
public final class FavoriteCategoryIdPredicate implements j$.util.function.Predicate {
    public final CategoriesObserver listener;

    public FavoriteCategoryIdPredicate(CategoriesObserver categoriesObserver) {
        this.listener = categoriesObserver;
    }

    @Override // j$.util.function.Predicate
    public final boolean test(Object obj) {
        GroupKey category = (GroupKey) obj;
        // Tests by key only; the value stored for the id does not matter.
        return this.listener.outerFragment.favoriteCategories.containsKey(category.id);
    }
}
