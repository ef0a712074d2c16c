package app.quiz2;

import j$.util.function.Function;

import data.CategoryItem;

public final class ValueExtractor implements Function {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final Object apply(Object obj) {
        // Supplies the map value for each item in QuizLoadObserver's chapterMcqCounts.
        return ((CategoryItem) obj).count;
    }
}
