package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

/**
 * Matches questions by getTopicId(), not getId(), against the id given at construction.
 */
public final class QuestionTopicPredicate implements Predicate<Object> {
    public final int questionId;

    @Override
    public final boolean test(Object object) {
        int questionId = this.questionId;
        McqQuestion question = (McqQuestion) object;
        return question.getTopicId() == questionId;
    }

    public QuestionTopicPredicate(int n) {
        this.questionId = n;
    }
}
