package app.quiz;

import android.os.Bundle;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

import java.util.Objects;

/**
 * Matches questions whose year text contains the "category_name" string from the bundle in
 * task.fragment.getArguments(). The bundle is read on every test.
 */
public final class YearArgumentPredicate implements Predicate {
    public final FavoriteLoadTask task;

    @Override
    public final boolean test(Object object) {
        FavoriteLoadTask task = this.task;
        McqQuestion question = (McqQuestion) object;
        Objects.requireNonNull(task);
        Bundle bundle = task.fragment.getArguments();
        return question.getYearText().contains(bundle.getString("category_name"));
    }

    public YearArgumentPredicate(FavoriteLoadTask task) {
        this.task = task;
    }
}
