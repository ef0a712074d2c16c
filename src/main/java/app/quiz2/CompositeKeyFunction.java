package app.quiz2;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import java.util.function.Function;

/**
 * Joins the two ids as digits: chapter 3, question 17 gives 317, and so does chapter 31, question
 * 7.
 */
public final class CompositeKeyFunction implements Function {
    public static final CompositeKeyFunction INSTANCE = new CompositeKeyFunction();

    @Override
    public final Object apply(Object obj) {
        CategoryItem categoryItem = (CategoryItem) obj;
        return Integer.parseInt("" + categoryItem.categoryId + categoryItem.questionId);
    }
}
