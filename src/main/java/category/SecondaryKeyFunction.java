package category;

import java.util.function.Function;

import app.quiz.Chapter;

/**
 * Same mapping as PrimaryKeyFunction: returns the chapter id.
 */
public final class SecondaryKeyFunction implements Function {
    public static final SecondaryKeyFunction INSTANCE = new SecondaryKeyFunction();

    @Override
    public final Object apply(Object obj) {
        return ((Chapter) obj).id;
    }
}
