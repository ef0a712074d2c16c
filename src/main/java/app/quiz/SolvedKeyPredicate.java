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
        // The key is the category digits then the id digits: category 3 and question 12 give 312.
        // This is the order CompositeKeyFunction builds.
        return fragment.idMap.containsKey(Integer.parseInt(new StringBuilder().append(question.getCategoryId()).append(question.getId()).toString()));
    }

    public SolvedKeyPredicate(SolvedMcqsFragment fragment) {
        this.fragment = fragment;
    }
}
