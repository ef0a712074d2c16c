/*
 * Keeps an McqQuestion only when its id is a key of the map given at construction; the map's
 * values are never read.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

import java.util.Map;

public final class KeyPresentPredicate implements Predicate {
    public final Map map;

    @Override
    public final boolean test(Object object) {
        return this.map.containsKey(((McqQuestion)object).getId());
    }

    public KeyPresentPredicate(Map map) {
        this.map = map;
    }
}
