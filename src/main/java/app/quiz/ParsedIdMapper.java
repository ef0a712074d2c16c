package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryWiseFavoriteMcqsFragment;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.SolvedMcqsFragment;

import j$.util.function.Function;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

/**
 * Maps a CategoryItem to an Integer. Kind 0 joins categoryId and topicId into a single number. Any
 * other kind returns topicId alone.
 */
public final class ParsedIdMapper implements Function {
    public static final ParsedIdMapper INSTANCE;
    public static final ParsedIdMapper INSTANCE2;
    public final int kind;

    static {
        INSTANCE = new ParsedIdMapper(0);
        INSTANCE2 = new ParsedIdMapper(1);
    }

    public ParsedIdMapper(int kind) {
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
        switch (this.kind) {
            case 0:
                CategoryItem item = (CategoryItem) param1;
                final int topicId2 = CategoryWiseFavoriteMcqsFragment.INITIAL_VALUE;
                // Decimal concatenation: categoryId 12 and topicId 3 give "123", which parses to
                // 123. The result must fit in an int, or parseInt throws NumberFormatException.
                return Integer.parseInt(item.categoryId + "" + item.topicId);
            default:
                CategoryItem category = (CategoryItem) param1;
                final int topicId = SolvedMcqsFragment.initialPosition;
                return category.topicId;
        }
    }
}
