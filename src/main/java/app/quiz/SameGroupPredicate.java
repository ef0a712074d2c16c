package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import j$.util.function.Predicate;

/**
 * Compares only the categoryId of the item and of the GroupKey; groupId plays no part.
 */
public final class SameGroupPredicate implements Predicate {
    public final GroupKey sameGroup;

    @Override
    public final boolean test(Object object) {
        int groupCategory = sameGroup.categoryId;
        int itemCategory = ((CategoryItem) object).categoryId;
        return itemCategory == groupCategory;
    }

    public SameGroupPredicate(GroupKey sameGroup) {
        this.sameGroup = sameGroup;
    }
}
