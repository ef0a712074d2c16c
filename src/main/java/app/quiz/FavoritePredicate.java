/*
 * Predicate whose test depends on kind. Kind 0 keeps questions from the topic of a favourite-MCQ
 * fragment, and any other kind keeps category items whose category id is a key of a map. The
 * source must match the kind, or the cast in test throws ClassCastException.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryWiseFavoriteMcqsFragment;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import java.util.Map;
import java.util.Objects;

public final class FavoritePredicate implements Predicate {
    public final int kind;
    public final Object source;

    public FavoritePredicate(Object arg1, int arg2) {
        super();
        this.kind = arg2;
        this.source = arg1;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override  // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                CategoryWiseFavoriteMcqsFragment fragment = (CategoryWiseFavoriteMcqsFragment) this.source;
                McqQuestion question = (McqQuestion) obj;
                // Throws NullPointerException if the predicate was built with a null fragment.
                // Otherwise it passes only questions whose topic id equals the fragment's topicId.
                Objects.requireNonNull(fragment);
                return question.getTopicId() == fragment.topicId;
            default:
                return ((Map)this.source).containsKey(((CategoryItem)obj).categoryId);
        }
    }
}
