/*
 * Marks each McqQuestion it is given as a favorite by setting its favorite flag to 1. The shared
 * INSTANCE can be reused for every call.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Consumer;

public final class CategoryFavoriteMarkConsumer implements Consumer {
    public static final CategoryFavoriteMarkConsumer INSTANCE = new CategoryFavoriteMarkConsumer();
    @Override
    public final void accept(Object entity) {
        McqQuestion question = (McqQuestion) entity;
        question.setFavorite(1);
    }
}
