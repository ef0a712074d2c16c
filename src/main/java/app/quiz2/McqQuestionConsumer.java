/*
 * Calls setFavorite(1) on each McqQuestion passed in; QuizLoadObserver applies the shared INSTANCE
 * to each chapter's filtered questions.
 */
package app.quiz2;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Consumer;

public final class McqQuestionConsumer implements Consumer {
    public static final McqQuestionConsumer INSTANCE = new McqQuestionConsumer();

    @Override
    public final void accept(Object obj) {
        ((McqQuestion) obj).setFavorite(1);

    }
}
