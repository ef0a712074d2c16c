/*
 * Narrows category items to the one chapter fixed at construction, reading that chapter's id
 * afresh on each test.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import java.util.function.Predicate;

/**
 * Keeps CategoryItems whose category id equals the chapter's id.
 */
public final class ItemInChapterPredicate implements Predicate {
    public final Chapter chapter;

    @Override
    public final boolean test(Object obj) {
        Chapter chapter = this.chapter;
        // Any argument that is not a CategoryItem fails the cast here.
        return ((CategoryItem) obj).categoryId == chapter.id;
    }

    public ItemInChapterPredicate(Chapter entity) {
        this.chapter = entity;
    }
}
