package zoom;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Function;

/**
 * The sort key of the year-wise practice list: a question's topic id, so the questions gathered
 * from every chapter come out in chapter and topic order.
 */
public final class TopicIdKeyFunction implements Function<McqQuestion, Integer> {
    public static final TopicIdKeyFunction INSTANCE = new TopicIdKeyFunction();

    @Override
    public Integer apply(McqQuestion question) {
        return question.getTopicId();
    }
}
