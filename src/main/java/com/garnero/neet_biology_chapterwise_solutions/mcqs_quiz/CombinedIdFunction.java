package com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz;

import java.util.function.Function;

/**
 * Maps a favourite to the key the practice screen uses when its questions come from several
 * categories: category id * 100000 + question id, so category 3 with question 45 gives 300045.
 */
public final class CombinedIdFunction implements Function<CategoryItem, Integer> {
    public static final CombinedIdFunction combinedIdMapper = new CombinedIdFunction();

    @Override
    public Integer apply(CategoryItem item) {
        return item.categoryId * 100000 + item.questionId;
    }
}
