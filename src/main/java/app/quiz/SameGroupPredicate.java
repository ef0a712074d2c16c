package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import java.util.function.Predicate;

/**
 * Compares only the categoryId of the item with the id of the chapter.
 */
public final class SameGroupPredicate implements Predicate {
    public final Chapter sameGroup;

    @Override
    public final boolean test(Object object) {
        int groupCategory = sameGroup.id;
        int itemCategory = ((CategoryItem) object).categoryId;
        return itemCategory == groupCategory;
    }

    public SameGroupPredicate(Chapter sameGroup) {
        this.sameGroup = sameGroup;
    }
}
