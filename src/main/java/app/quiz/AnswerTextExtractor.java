package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import java.util.function.Function;

/**
 * Returns a CategoryItem's questionId boxed as an Object; no answer text is read.
 */
public final class AnswerTextExtractor implements Function {
    public static final AnswerTextExtractor INSTANCE = new AnswerTextExtractor();

    @Override
    public final Object apply(Object t) {
        return ((CategoryItem) t).questionId;
    }
}
