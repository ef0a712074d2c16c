package category;

import java.util.function.Function;

import app.quiz.Chapter;

/**
 * Maps a Chapter to its id. Any other argument throws ClassCastException.
 */
public final class PrimaryKeyFunction implements Function {
    public static final PrimaryKeyFunction INSTANCE = new PrimaryKeyFunction();

    @Override
    public final Object apply(Object obj) {
        return ((Chapter) obj).id;
    }
}
