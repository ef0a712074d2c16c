package mapping;

import java.util.function.Function;

import app.quiz.Chapter;

/** Key side of the class-wise chapter map in QuizTopLevelDetailsFragment: the chapter's id, the id its quizzes are stored under. */
public final class QuizIdKeyFunction implements Function<Chapter, Integer> {
    public static final QuizIdKeyFunction KEY_MAPPER = new QuizIdKeyFunction();

    @Override
    public Integer apply(Chapter chapter) {
        return chapter.id;
    }
}
