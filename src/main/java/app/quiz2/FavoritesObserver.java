/*
 * Handles a list of favourites delivered once by the favourites view model. It rebuilds the
 * fragment's favoriteMap, keyed by chapter * 100000 + question. If any favourites exist, it marks
 * the questions that McqKeyPredicate accepts as favourites. It then redraws the current question
 * and unregisters itself from getAllQuestions().
 */
package app.quiz2;

import androidx.lifecycle.Observer;

import com.garnero.neet_biology_chapterwise_solutions.quiz.QuizFragment;

import app.quiz.McqKeyPredicate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class FavoritesObserver implements Observer {

    public final QuizFragment fragment;

    public FavoritesObserver(QuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        List ids = (List) o;
        // The map is reset first, so a null or empty list leaves an empty map and no earlier
        // favourites.
        fragment.favoriteMap = new HashMap<>();
        if (ids != null && ids.size() > 0) {
            // Collectors.toMap throws IllegalStateException if two favourites produce the same
            // composite key.
            fragment.favoriteMap = (Map) ids.stream().collect(Collectors.toMap(
                    CompositeKeyFunction.INSTANCE,
                    ValueExtractor.INSTANCE
            ));
        }
        Map<Integer, Integer> favoriteMap = fragment.favoriteMap;
        if (favoriteMap != null && favoriteMap.size() > 0) {
            fragment.questions.stream()
                    .filter(new McqKeyPredicate(this, 1))
                    .forEach(QuestionStatusSetter.INSTANCE);
        }
        // This runs whether or not any favourites exist, so the display is refreshed after every
        // delivery.
        fragment.showCurrentQuestion();
        fragment.favoritesViewModel.getAllQuestions().removeObserver(this);
    }
}
