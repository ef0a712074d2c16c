/*
 * Keeps McqQuestions whose id, boxed as an Integer, is a key in the given map. Keys of another
 * type never match.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

import java.util.Map;

public final class KeyInMapPredicate implements Predicate {
    /**
     * Held by reference, so later changes to this map change what test returns.
     */
    public final Map map;

    @Override
    public final boolean test(Object obj) {
        Map map = this.map;
        return map.containsKey(Integer.valueOf(((McqQuestion) obj).getId()));
    }

    public KeyInMapPredicate(Map map) {
        this.map = map;
    }
}
