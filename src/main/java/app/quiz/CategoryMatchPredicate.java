package app.quiz;

import android.os.Bundle;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import j$.util.function.Predicate;

import java.util.Objects;

/**
 * Matches questions whose year text contains the "category_name" string from the bundle in
 * group.fragment.o. The bundle is read on every test.
 */
public final class CategoryMatchPredicate implements Predicate {
    public final QuizDetailsFragment group;

    @Override
    public final boolean test(Object object) {
        QuizDetailsFragment group = this.group;
        McqQuestion question = (McqQuestion) object;
        Objects.requireNonNull(group);
        Bundle bundle = group.fragment.o;
        return question.getYearText().contains(bundle.getString("category_name"));
    }

    public CategoryMatchPredicate(QuizDetailsFragment group) {
        this.group = group;
    }
}
