package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoriesObserver;

/**
 * Keeps categories of the selected grade.
 */
public final class FavoriteCategoryListenerPredicate implements j$.util.function.Predicate {
    public final CategoriesObserver listener;

    public FavoriteCategoryListenerPredicate(CategoriesObserver categoriesObserver) {
        this.listener = categoriesObserver;
    }

    @Override // j$.util.function.Predicate
    public final boolean test(Object obj) {
        GroupKey category = (GroupKey) obj;
        // Reads the selected grade on each test, so later changes to it apply to later tests.
        return category.grade == this.listener.outerFragment.viewModel.selectedGrade;
    }
}
