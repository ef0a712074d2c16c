package app.quiz2;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import java.util.function.Function;

/**
 * Value side of favoriteMap: returns the item's categoryId.
 */
public final class KeyFunction implements Function {
    public static final KeyFunction INSTANCE = new KeyFunction();

    @Override
    public final Object apply(Object obj) {
        return ((CategoryItem) obj).categoryId;
    }
}
