package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import java.util.function.Predicate;

/**
 * Compares only the categoryId of the item with the id of the chapter.
 */
public final class SameGroupPredicate implements Predicate {
    public final Chapter chapter;

    @Override
    public final boolean test(Object object) {
        int chapterId = chapter.id;
        int itemCategoryId = ((CategoryItem) object).categoryId;
        return itemCategoryId == chapterId;
    }

    public SameGroupPredicate(Chapter chapter) {
        this.chapter = chapter;
    }
}
