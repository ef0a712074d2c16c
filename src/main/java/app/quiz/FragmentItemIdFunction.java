/*
 * Maps a CategoryItem to its questionId. Two shared instances differ only in their type field, and
 * both switch branches return the same value.
 */
package app.quiz;


import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import java.util.function.Function;

public final class FragmentItemIdFunction implements Function {
    public static final FragmentItemIdFunction FAVORITE_QUESTION_ID;
    public static final FragmentItemIdFunction SOLVED_QUESTION_ID;
    /**
     * Picks the switch branch in apply: 0 for FAVORITE_QUESTION_ID and 1 for SOLVED_QUESTION_ID.
     * Any other value takes the default branch.
     */
    public final int type;

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                CategoryItem categoryItem= (CategoryItem) obj;
                return categoryItem.questionId;
            default:
                CategoryItem categoryItem1= (CategoryItem) obj;

                return categoryItem1.questionId;
        }
    }

    static {
        FAVORITE_QUESTION_ID = new FragmentItemIdFunction(0);
        SOLVED_QUESTION_ID = new FragmentItemIdFunction(1);
    }

    public FragmentItemIdFunction(int i) {
        this.type = i;
    }
}
