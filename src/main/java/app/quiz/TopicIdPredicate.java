/*
 * Keeps McqTopics whose topic id equals that of the held question. This finds the topic or topics
 * a given question belongs to.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqTopic;

import java.util.function.Predicate;

public final class TopicIdPredicate implements Predicate {
    public final McqQuestion question;

    @Override
    public final boolean test(Object mcqTopic) {
        McqQuestion question = this.question;
        return ((McqTopic)mcqTopic).getTopicId() == question.getTopicId();
    }

    public TopicIdPredicate(McqQuestion question) {
        this.question = question;
    }
}
