package app.quiz2;

import java.util.function.Function;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

public final class ValueExtractor implements Function {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final Object apply(Object obj) {
        // The item's categoryId, the map value of QuizLoadObserver's favoriteKeys and of
        // FavoritesObserver's favoriteMap.
        return ((CategoryItem) obj).categoryId;
    }
}
