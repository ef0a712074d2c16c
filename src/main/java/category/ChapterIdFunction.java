/*
 * Stateless Function that casts its argument to Chapter and returns its id; any other type throws
 * ClassCastException.
 */
package category;

import java.util.function.Function;

import app.quiz.Chapter;

public final class ChapterIdFunction implements Function {
    public static final ChapterIdFunction INSTANCE = new ChapterIdFunction();

    @Override
    public final Object apply(Object obj) {
        return ((Chapter) obj).id;
    }
}
