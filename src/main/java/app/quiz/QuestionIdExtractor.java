/*
 * Stateless function that projects a category item to its question id, so one shared instance
 * serves every caller.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import java.util.function.Function;

/**
 * Returns a CategoryItem's questionId boxed as an Object.
 */
public final class QuestionIdExtractor implements Function {
    public static final QuestionIdExtractor INSTANCE = new QuestionIdExtractor();

    @Override
    public final Object apply(Object t) {
        // The int is autoboxed, and a null argument throws.
        return ((CategoryItem) t).questionId;
    }
}
