/*
 * Bundles three filters chosen by kind, casting value to a different type in each. Kind 0 keeps
 * CategoryItem entries of the Chapter held in value. Kind 1 keeps questions whose plain id is a
 * key in an McqsPracticeObserver's favoriteMap. Any other kind keeps Chapters matching the class
 * selected in an McqCategoryViewModel. A value of the wrong type for its kind throws
 * ClassCastException on the first test.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import viewmodel.McqCategoryViewModel;

import java.util.function.Predicate;

public final class FavoriteMatchPredicate implements java.util.function.Predicate {
    public final int kind;
    public final Object value;

    /**
     * Arguments come as value, then kind; McqsPracticeObserver passes kind 1 for practice that is
     * not year-wise.
     */
    public FavoriteMatchPredicate(Object obj, int i) {
        this.value = obj;
        this.kind = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        boolean matched = false;
        switch (this.kind) {
            case 0:
                Chapter category = (Chapter) this.value;
                CategoryItem categoryItemLocal = (CategoryItem) obj;
                // Only ids are compared, so an item with categoryId 3 matches the chapter whose id
                // is 3.
                if (categoryItemLocal.categoryId == category.id) {
                    matched = true;
                }
                return matched;
            case 1:
                McqsPracticeObserver observer = (McqsPracticeObserver) this.value;
                McqQuestion question = (McqQuestion) obj;
                // Unlike the year-wise key, this is the bare question id, so question 45 is looked
                // up as 45 whatever its category.
                return observer.fragment.favoriteMap.containsKey(question.getId());
            default:
                McqCategoryViewModel viewModel = (McqCategoryViewModel) this.value;
                Chapter categoryGroup = (Chapter) obj;
                // Keeps categories whose grade equals the class selected in the shared view model
                // at test time.
                if (categoryGroup.grade == viewModel.selectedClass) {
                    matched = true;
                }
                return matched;
        }
    }

    @Override // java.util.function.Predicate
    public java.util.function.Predicate and(java.util.function.Predicate predicate) {
        // All branches delegate to the interface defaults, so composition behaves the same for
        // every kind.
        switch (this.kind) {
            case 0:
                return Predicate.super.and(predicate);
            case 1:
                return Predicate.super.and(predicate);
            default:
                return Predicate.super.and(predicate);
        }
    }

    @Override // java.util.function.Predicate
    public java.util.function.Predicate negate() {
        switch (this.kind) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override // java.util.function.Predicate
    public java.util.function.Predicate or(java.util.function.Predicate predicate) {
        switch (this.kind) {
            case 0:
                return Predicate.super.or(predicate);
            case 1:
                return Predicate.super.or(predicate);
            default:
                return Predicate.super.or(predicate);
        }
    }
}
