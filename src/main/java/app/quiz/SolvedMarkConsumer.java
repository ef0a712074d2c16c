/*
 * Sets the favorite flag of each McqQuestion it is given to 1. The single INSTANCE is shared.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Consumer;

public final class SolvedMarkConsumer implements Consumer {
    public static final SolvedMarkConsumer INSTANCE = new SolvedMarkConsumer();

    @Override
    public final void accept(Object entity) {
        McqQuestion question = (McqQuestion) entity;
        question.setFavorite(1);
    }
}
