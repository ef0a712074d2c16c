package app.quiz2;

import java.util.function.Function;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

public final class ValueExtractor implements Function {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final Object apply(Object obj) {
        // Supplies the map value for each item in QuizLoadObserver's chapterMcqCounts.
        return ((CategoryItem) obj).categoryId;
    }
}
