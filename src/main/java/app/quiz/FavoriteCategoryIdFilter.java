package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoriesObserver;

/**
 * Same test as FavoriteCategoryIdPredicate: keeps categories whose id is a key in
 * favoriteCategories.
 */
public final class FavoriteCategoryIdFilter implements j$.util.function.Predicate {
    public final CategoriesObserver listener;

    public FavoriteCategoryIdFilter(CategoriesObserver categoriesObserver) {
        this.listener = categoriesObserver;
    }

    @Override // j$.util.function.Predicate
    public final boolean test(Object obj) {
        GroupKey category = (GroupKey) obj;
        return this.listener.outerFragment.favoriteCategories.containsKey(category.id);
    }
}
