/*
 * Keeps McqQuestions whose combined category-and-question key is in the fragment's idMap. The
 * Integer key matches the boxed value that CompositeKeyFunction returns.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.SolvedMcqsFragment;

import java.util.function.Predicate;

public final class SolvedKeyPredicate implements Predicate {
    public final SolvedMcqsFragment fragment;

    @Override
    public final boolean test(Object mcqQuestion) {
        SolvedMcqsFragment fragment = this.fragment;
        McqQuestion question = (McqQuestion) mcqQuestion;
        // The key is categoryId * 100000 + id: category 3 and question 12 give 300012, as
        // CompositeKeyFunction builds it.
        return fragment.idMap.containsKey(question.getCategoryId() * 100000 + question.getId());
    }

    /**
     * The fragment is held, not its map, so each test reads idMap as it is at that moment.
     */
    public SolvedKeyPredicate(SolvedMcqsFragment fragment) {
        this.fragment = fragment;
    }
}
