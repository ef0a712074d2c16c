/*
 * Sets the favorite flag of each McqQuestion it is given to 1, through the shared INSTANCE.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Consumer;

public final class SolvedMcqMarkConsumer implements Consumer {
    public static final SolvedMcqMarkConsumer INSTANCE = new SolvedMcqMarkConsumer();

    @Override
    public final void accept(Object entity) {
        McqQuestion question = (McqQuestion) entity;
        question.setFavorite(1);
    }
}
