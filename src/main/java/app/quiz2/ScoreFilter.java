package app.quiz2;

import java.util.Map;
import java.util.function.Predicate;

import quizdata.QuizScore;

/** Keeps the scores of the quizzes whose chapter (categoryId) is a key of the chapter map. */
public final class ScoreFilter implements Predicate<QuizScore> {
    public final Map chapterMap;

    public ScoreFilter(Map chapterMap) {
        this.chapterMap = chapterMap;
    }

    @Override
    public boolean test(QuizScore score) {
        return chapterMap.containsKey(score.categoryId);
    }
}
