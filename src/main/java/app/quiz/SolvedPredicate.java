/*
 * Predicate with two modes chosen by kind. Kind 0 treats source as a Map and keeps Chapters whose
 * id is a key. Any other kind treats source as a SolvedMcqsFragment and keeps McqQuestions whose
 * id is in the fragment's idMap. The source and the tested objects must match the kind, or the
 * casts throw ClassCastException.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.SolvedMcqsFragment;

import java.util.function.Predicate;

import java.util.Map;

public final class SolvedPredicate implements Predicate {
    public final int kind;
    public final Object source;

    public SolvedPredicate(Object arg1, int arg2) {
        super();
        this.kind = arg2;
        this.source = arg1;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override  // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Map)this.source).containsKey(((Chapter)obj).id);
            default:
                SolvedMcqsFragment fragment = (SolvedMcqsFragment) this.source;
                // idMap is read each time test runs, so entries added to the fragment's map after
                // construction still count.
                return fragment.idMap.containsKey(((McqQuestion) obj).getId());
        }
    }
}
