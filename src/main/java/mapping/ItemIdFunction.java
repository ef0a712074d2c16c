package mapping;

import java.util.function.Function;

import app.quiz.Chapter;

/** Value side of the class-wise chapter map in QuizTopLevelDetailsFragment: the chapter's id. */
public final class ItemIdFunction implements Function<Chapter, Integer> {
    public static final ItemIdFunction ID_MAPPER = new ItemIdFunction();

    @Override
    public Integer apply(Chapter chapter) {
        return chapter.id;
    }
}
