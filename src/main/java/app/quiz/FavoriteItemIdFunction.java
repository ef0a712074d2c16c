/*
 * Maps a CategoryItem to its questionId as a boxed Integer, so items can be keyed or compared by
 * question alone.
 */
package app.quiz;


import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import java.util.function.Function;

public final class FavoriteItemIdFunction implements Function {
    public static final FavoriteItemIdFunction INSTANCE = new FavoriteItemIdFunction();

    @Override
    public final Object apply(Object obj) {
        CategoryItem categoryItem= (CategoryItem) obj;
        return categoryItem.questionId;
    }
}
