package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.AllFavoriteMcqsListener;

/**
 * Keeps categories whose grade equals the outer fragment's selected grade.
 */
public final class AllFavoriteListenerPredicate implements j$.util.function.Predicate {
    public final AllFavoriteMcqsListener listener;

    public AllFavoriteListenerPredicate(AllFavoriteMcqsListener allFavoriteMcqsListener) {
        this.listener = allFavoriteMcqsListener;
    }

    @Override // j$.util.function.Predicate
    public final boolean test(Object obj) {
        GroupKey category = (GroupKey) obj;
        return category.grade == this.listener.outerFragment.viewModel.selectedGrade;
    }
}
