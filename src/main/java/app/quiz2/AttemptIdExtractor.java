package app.quiz2;

import java.util.function.ToIntFunction;

/**
 * Gives a QuizAttempt's id; QuizDetailsAdapter takes the maximum of these as maxAttemptId.
 */
public final class AttemptIdExtractor implements ToIntFunction {
    public static final AttemptIdExtractor INSTANCE = new AttemptIdExtractor();

    @Override
    public final int applyAsInt(Object obj) {
        return ((QuizAttempt) obj).id;
    }
}
