package app.quiz;


import java.util.function.Function;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

/**
 * Maps a CategoryItem to an Integer. Kind 0 gives categoryId * 100000 + questionId.
 * Any other kind returns questionId alone.
 */
public final class CompositeKeyMapper implements Function {
    public static final CompositeKeyMapper INSTANCE;
    public static final CompositeKeyMapper INSTANCE2;
    public final int kind;

    static {
        INSTANCE = new CompositeKeyMapper(0);
        INSTANCE2 = new CompositeKeyMapper(1);
    }

    public CompositeKeyMapper(int kind) {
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
        switch (this.kind) {
            case 0:
                CategoryItem item = (CategoryItem) param1;
                // categoryId 12 and questionId 3 give 1200003; no two categories share a key.
                return item.categoryId * 100000 + item.questionId;
            default:
                CategoryItem category = (CategoryItem) param1;
                return category.questionId;
        }
    }
}
