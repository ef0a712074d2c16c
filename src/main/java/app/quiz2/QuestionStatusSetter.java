package app.quiz2;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Consumer;

/**
 * Sets a question's favorite flag to 1; FavoritesObserver applies it to questions found in
 * favoriteMap.
 */
public final class QuestionStatusSetter implements Consumer {
    public static final QuestionStatusSetter INSTANCE = new QuestionStatusSetter();

    @Override
    public final void accept(Object obj) {
        ((McqQuestion) obj).setFavorite(1);
    }
}
