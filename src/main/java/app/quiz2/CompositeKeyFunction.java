package app.quiz2;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import java.util.function.Function;

/**
 * Keys a favourite by chapter * 100000 + question: chapter 3, question 17 gives 300017, and chapter
 * 31, question 7 gives 3100007.
 */
public final class CompositeKeyFunction implements Function {
    public static final CompositeKeyFunction INSTANCE = new CompositeKeyFunction();

    @Override
    public final Object apply(Object obj) {
        CategoryItem categoryItem = (CategoryItem) obj;
        return categoryItem.categoryId * 100000 + categoryItem.questionId;
    }
}
