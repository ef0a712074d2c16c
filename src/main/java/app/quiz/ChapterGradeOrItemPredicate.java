/*
 * One predicate with two modes picked by kind. Kind 0 keeps chapters whose grade equals the
 * category fragment's selectedClass, read on every test so a new selection applies at once. Any
 * other kind keeps category items whose categoryId equals the source chapter's id.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqCategoryFragment;

import java.util.function.Predicate;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

public final class ChapterGradeOrItemPredicate implements Predicate {
    public final Object source;
    public final int kind;

    public ChapterGradeOrItemPredicate(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                McqCategoryFragment mcqCategoryFragment = (McqCategoryFragment) this.source;
                Chapter chapter = (Chapter) obj;
                return chapter.grade == mcqCategoryFragment.viewModel.selectedClass;
            // Any kind other than 0, such as 1, lands here, so source must then be a Chapter and
            // each tested object a CategoryItem, or the casts throw.
            default:
                return ((CategoryItem) obj).categoryId == ((Chapter) this.source).id;
        }
    }
}
