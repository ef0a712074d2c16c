/*
 * Maps a CategoryItem to its questionId, boxed as an Integer, so items can be keyed or compared by
 * question.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import java.util.function.Function;

public final class ItemIdExtractor implements Function {
    public static final ItemIdExtractor INSTANCE = new ItemIdExtractor();

    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((CategoryItem) obj).questionId);
    }
}
