/*
 * Keeps McqQuestions whose topic id equals the id given at construction. It compares the two ints
 * with ==.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

public final class SolvedTopicPredicate implements Predicate {
    public final int topicId;

    @Override
    public final boolean test(Object obj) {
        int topicId = this.topicId;
        McqQuestion question = (McqQuestion) obj;
        return question.getTopicId() == topicId;
    }

    public SolvedTopicPredicate(int topicId) {
        this.topicId = topicId;
    }
}
