/*
 * Passes a Chapter only if the observer owner's mcqsByCategory map holds its id as a key, checked
 * live against the map on every test.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoriesObserver;

public final class FavoriteCategoryIdPredicate implements java.util.function.Predicate {
    public final CategoriesObserver observer;

    public FavoriteCategoryIdPredicate(CategoriesObserver categoriesObserver) {
        this.observer = categoriesObserver;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Chapter category = (Chapter) obj;
        return this.observer.owner.mcqsByCategory.containsKey(category.id);
    }
}
