/*
 * Keeps a Chapter only when its grade equals the selectedClass of the fragment's sharedViewModel.
 * That value is read on every test, so a changed selection applies to later calls.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.AllFavoriteMcqsFragment;

public final class AllFavoriteListenerPredicate implements java.util.function.Predicate {
    public final AllFavoriteMcqsFragment favoritesFragment;

    public AllFavoriteListenerPredicate(AllFavoriteMcqsFragment favoritesFragment) {
        this.favoritesFragment = favoritesFragment;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Chapter category = (Chapter) obj;
        return category.grade == this.favoritesFragment.sharedViewModel.selectedClass;
    }
}
