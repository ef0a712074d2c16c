package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryWiseFavoriteMcqsFragment;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.SolvedMcqsFragment;

import j$.util.function.Function;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

/**
 * Maps a CategoryItem to its topicId, boxed as an Integer. INSTANCE (kind 0) and INSTANCE2 (kind
 * 1) return the same value and differ only in which branch runs.
 */
public final class TopicIdMapper implements Function {
    public static final TopicIdMapper INSTANCE;
    public static final TopicIdMapper INSTANCE2;
    public final int kind;

    static {
        INSTANCE = new TopicIdMapper(0);
        INSTANCE2 = new TopicIdMapper(1);
    }

    public TopicIdMapper(int kind) {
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

    @Override  // j$.util.function.Function
    public final Object apply(Object param1) {
        // Any kind other than 0 takes the default branch. The argument must be a non-null
        // CategoryItem, or the cast or the field read throws.
        switch (this.kind) {
            case 0:
                CategoryItem category1 = (CategoryItem) param1;
                final int topicId2 = CategoryWiseFavoriteMcqsFragment.INITIAL_VALUE;
                return category1.topicId;
            default:
                CategoryItem category = (CategoryItem) param1;
                final int topicId = SolvedMcqsFragment.initialPosition;
                return category.topicId;
        }
    }
}
