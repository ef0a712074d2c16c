/*
 * Maps a CategoryItem to its categoryId, boxed as an Integer, so items can be grouped or keyed by
 * category.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import java.util.function.Function;

public final class ItemGroupExtractor implements Function {
    public static final ItemGroupExtractor INSTANCE = new ItemGroupExtractor();

    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((CategoryItem) obj).categoryId);
    }
}
