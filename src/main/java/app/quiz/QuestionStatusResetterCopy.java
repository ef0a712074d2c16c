package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Consumer;

/**
 * Sets each received McqQuestion's favorite flag to 1. Other types fail the cast.
 */
public final class QuestionStatusResetterCopy implements Consumer {
    public static final QuestionStatusResetterCopy INSTANCE = new QuestionStatusResetterCopy();

    @Override
    public final void accept(Object object) {
        ((McqQuestion) object).setFavorite(1);
    }
}
