/*
 * Keeps a Chapter only when its id is a key in the observer owner's mcqsByCategory map, so
 * chapters with no entry there are dropped.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoriesObserver;

public final class FavoriteCategoryIdFilter implements java.util.function.Predicate {
    public final CategoriesObserver observer;

    public FavoriteCategoryIdFilter(CategoriesObserver categoriesObserver) {
        this.observer = categoriesObserver;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Chapter category = (Chapter) obj;
        return this.observer.owner.mcqsByCategory.containsKey(category.id);
    }
}
