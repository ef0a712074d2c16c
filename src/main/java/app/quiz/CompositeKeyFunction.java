/*
 * Turns a CategoryItem into one Integer key that combines its category and question ids.
 * SolvedKeyPredicate and McqKeyPredicate rebuild the same sum from McqQuestion fields when they
 * look up maps.
 */
package app.quiz;


import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import java.util.function.Function;

public final class CompositeKeyFunction implements Function {
    public static final CompositeKeyFunction INSTANCE = new CompositeKeyFunction();

    @Override
    public final Object apply(Object obj) {
        CategoryItem categoryItem= (CategoryItem) obj;
        // The key is categoryId * 100000 + questionId: category 3 and question 12 give 300012.
        return categoryItem.categoryId * 100000 + categoryItem.questionId;
    }
}
