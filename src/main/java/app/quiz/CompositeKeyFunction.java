package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.SolvedMcqsFragment;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import j$.util.function.Function;

public final class CompositeKeyFunction implements Function {
    public static final CompositeKeyFunction INSTANCE = new CompositeKeyFunction();

    @Override
    public final Object apply(Object obj) {
        CategoryItem categoryItem= (CategoryItem) obj;
        int coerceIn = SolvedMcqsFragment.initialPosition;
        // The key is the category digits followed by the question digits: category 3 and question
        // 12 give 312. A result beyond int range throws NumberFormatException.
        return Integer.parseInt(new StringBuilder().append(categoryItem.categoryId).append("").append(categoryItem.questionId).toString());
    }
}
