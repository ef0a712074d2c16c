/*
 * Keeps a Chapter only when its grade equals the selectedClass of the observer owner's
 * favoritesViewModel, read afresh on every test so the current selection applies.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoriesObserver;

public final class FavoriteCategoryGradePredicate implements java.util.function.Predicate {
    public final CategoriesObserver listener;

    public FavoriteCategoryGradePredicate(CategoriesObserver categoriesObserver) {
        this.listener = categoriesObserver;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Chapter category = (Chapter) obj;
        return category.grade == this.listener.owner.favoritesViewModel.selectedClass;
    }
}
