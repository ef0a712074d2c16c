package app.quiz;

import androidx.lifecycle.Observer;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CombinedIdFunction;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqsPracticeFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Rebuilds the favorite-id map whenever the observed list changes, then refreshes the question
 * shown.
 */
public class McqsPracticeObserver implements Observer {
    public final McqsPracticeFragment fragment;

    public McqsPracticeObserver(McqsPracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;
        McqsPracticeFragment fragment_ = this.fragment;
        // Starts from an empty map each time, so a null or empty list leaves no favorites from
        // before.
        fragment_.favoriteMap = new HashMap<>();
        if (list != null && list.size() > 0) {
            McqsPracticeFragment fragment0_ = this.fragment;
            // Mixed categories key by a combined id; otherwise by the question id. Duplicate keys
            // make toMap throw IllegalStateException.
            Map<Integer, Integer> map = fragment0_.categoryViewModel.isYearWise ?
                    (Map<Integer, Integer>) list.stream()
                            .collect(Collectors.toMap(CombinedIdFunction.combinedIdMapper, ItemGroupExtractor.INSTANCE))
                    : (Map<Integer, Integer>) list.stream()
                            .collect(Collectors.toMap(ItemIdExtractor.INSTANCE, QuestionKeyMapper.nameMapper));
            fragment0_.favoriteMap = map;
        }
        fragment_ = this.fragment;
        // Questions may not be loaded yet; then only the map is updated and nothing is displayed.
        if (fragment_.questions != null) {
            Map<Integer, Integer> map = fragment_.favoriteMap;
            if (map != null && map.size() > 0) {
                fragment_ = this.fragment;
                // The predicate must match the map's key form: combined id when mixed, plain id
                // otherwise.
                if (fragment_.categoryViewModel.isYearWise) {
                    Stream mcqQuestionStream = fragment_.questions.stream()
                            .filter(new FavoriteKeyOrYearPredicate(this, 0));
                    mcqQuestionStream.forEach(FavoriteMarkConsumer.INSTANCE);
                } else {
                    Stream mcqQuestionStream = fragment_.questions.stream()
                            .filter(new FavoriteMatchPredicate(this, 1));
                    mcqQuestionStream.forEach(FavoriteMarkConsumer.INSTANCE);
                }
            }
            fragment_ = this.fragment;
            // index must be within the questions list or get throws.
            fragment_.currentQuestion = fragment_.questions.get(fragment_.index);
            this.fragment.showQuestion();
        }

        fragment_ = this.fragment;
        // Runs on every change, including when the list is null or questions are not loaded.
        fragment_.viewModel.getQuestionsByCategory(fragment_.categoryId).removeObserver(this);
    }
}
