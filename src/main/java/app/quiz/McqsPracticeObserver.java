/*
 * Handles an emission of saved favorite items for a practice category. It rebuilds favoriteMap,
 * passes the matching questions to FavoriteMarkConsumer, shows the question at the current index,
 * then unregisters. Year-wise practice keys the map with CombinedIdFunction.combinedIdMapper and
 * tests with FavoriteKeyOrYearPredicate kind 0, so those keys must use its categoryId * 100000 +
 * id form. Other practice keys the map with ItemIdExtractor and tests with FavoriteMatchPredicate
 * kind 1.
 */
package app.quiz;

import androidx.lifecycle.Observer;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CombinedIdFunction;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqsPracticeFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class McqsPracticeObserver implements Observer {
    public final McqsPracticeFragment fragment;

    public McqsPracticeObserver(McqsPracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;
        McqsPracticeFragment owner = this.fragment;
        // The map is reset first, so a null or empty list leaves it empty and marks nothing, yet
        // the question is still shown.
        owner.favoriteMap = new HashMap<>();
        if (list != null && list.size() > 0) {
            McqsPracticeFragment practice = this.fragment;
            // toMap throws IllegalStateException if two items yield the same key.
            Map<Integer, Integer> map = practice.categoryViewModel.isYearWise ?
                    (Map<Integer, Integer>) list.stream()
                            .collect(Collectors.toMap(CombinedIdFunction.combinedIdMapper, ItemGroupExtractor.INSTANCE))
                    : (Map<Integer, Integer>) list.stream()
                            .collect(Collectors.toMap(ItemIdExtractor.INSTANCE, QuestionKeyMapper.idMapper));
            practice.favoriteMap = map;
        }
        owner = this.fragment;
        if (owner.questions != null) {
            Map<Integer, Integer> map = owner.favoriteMap;
            if (map != null && map.size() > 0) {
                owner = this.fragment;
                if (owner.categoryViewModel.isYearWise) {
                    Stream mcqQuestionStream = owner.questions.stream()
                            .filter(new FavoriteKeyOrYearPredicate(this, 0));
                    mcqQuestionStream.forEach(FavoriteMarkConsumer.INSTANCE);
                } else {
                    Stream mcqQuestionStream = owner.questions.stream()
                            .filter(new FavoriteMatchPredicate(this, 1));
                    mcqQuestionStream.forEach(FavoriteMarkConsumer.INSTANCE);
                }
            }
            owner = this.fragment;
            // index must be within the questions list or get throws.
            owner.currentQuestion = owner.questions.get(owner.index);
            this.fragment.showQuestion();
        }

        owner = this.fragment;
        // Removing itself makes this one-shot, provided getQuestionsByCategory returns the same
        // source it was registered on.
        owner.viewModel.getQuestionsByCategory(owner.categoryId).removeObserver(this);
    }
}
