/*
 * Shared consumer with no state that marks each McqQuestion it receives as a favorite by setting
 * its favorite flag to 1.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Consumer;

public final class FavoriteMarkConsumer implements Consumer {
    public static final FavoriteMarkConsumer INSTANCE = new FavoriteMarkConsumer();

    @Override
    public final void accept(Object object) {
        ((McqQuestion) object).setFavorite(1);
    }
}
