/*
 * Builds a key for a CategoryItem. Type 0 gives the boxed questionId, and any other type gives a
 * "questionId:categoryId" string.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import java.util.function.Function;

public final class ItemKeyFunction implements Function {
    public static final ItemKeyFunction QUESTION_ID;
    public static final ItemKeyFunction QUESTION_CATEGORY_KEY;
    public final int type;

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return Integer.valueOf(((CategoryItem) obj).questionId);
            default:
                CategoryItem item = (CategoryItem) obj;
                // Question 12 in category 3 gives "12:3". The colon keeps 1 and 23 apart from 12
                // and 3.
                return new StringBuilder().append(item.questionId).append(":").append(item.categoryId).toString();
        }
    }

    static {
        QUESTION_ID = new ItemKeyFunction(0);
        QUESTION_CATEGORY_KEY = new ItemKeyFunction(1);
    }

    public ItemKeyFunction(int i) {
        this.type = i;
    }
}
