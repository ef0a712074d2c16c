package app.quiz;


import java.util.function.Function;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

/**
 * Maps a CategoryItem to its questionId, boxed as an Integer. INSTANCE (kind 0) and INSTANCE2 (kind
 * 1) return the same value and differ only in which branch runs.
 */
public final class QuestionIdMapper implements Function {
    public static final QuestionIdMapper INSTANCE;
    public static final QuestionIdMapper INSTANCE2;
    public final int kind;

    static {
        INSTANCE = new QuestionIdMapper(0);
        INSTANCE2 = new QuestionIdMapper(1);
    }

    public QuestionIdMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Function andThen(Function param1) {
        return Function.super.andThen(param1);
    }

    @Override
    public Function compose(Function param1) {
        return Function.super.compose(param1);
    }

    @Override  // java.util.function.Function
    public final Object apply(Object param1) {
        // Any kind other than 0 takes the default branch. The argument must be a non-null
        // CategoryItem, or the cast or the field read throws.
        switch (this.kind) {
            case 0:
                CategoryItem category1 = (CategoryItem) param1;
                return category1.questionId;
            default:
                CategoryItem category = (CategoryItem) param1;
                return category.questionId;
        }
    }
}
