package app.quiz;

import android.os.Bundle;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

import java.util.Objects;

/**
 * Matches questions whose year text contains the "category_name" string from the bundle in
 * group.fragment.getArguments(). The bundle is read on every test.
 */
public final class CategoryMatchPredicate implements Predicate {
    public final FavoriteLoadTask group;

    @Override
    public final boolean test(Object object) {
        FavoriteLoadTask group = this.group;
        McqQuestion question = (McqQuestion) object;
        Objects.requireNonNull(group);
        Bundle bundle = group.fragment.getArguments();
        return question.getYearText().contains(bundle.getString("category_name"));
    }

    public CategoryMatchPredicate(FavoriteLoadTask group) {
        this.group = group;
    }
}
