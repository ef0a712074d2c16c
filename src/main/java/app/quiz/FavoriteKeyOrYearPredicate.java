/*
 * Serves two tests, chosen by kind. Kind 0 treats value as an McqsPracticeObserver and keeps
 * questions whose combined category-and-question key is in that fragment's favoriteMap. Any other
 * kind treats value as a year string and keeps questions whose year text contains it.
 * McqsPracticeObserver uses kind 0 to pick year-wise favorites.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

public final class FavoriteKeyOrYearPredicate implements java.util.function.Predicate {
    public final int kind;
    public final Object value;

    public FavoriteKeyOrYearPredicate(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                McqsPracticeObserver observer = (McqsPracticeObserver) this.value;
                McqQuestion question = (McqQuestion) obj;
                // The key is categoryId * 100000 + question id, so category 3 with question 45
                // gives 300045 and no two categories share a key.
                return observer.fragment.favoriteMap.containsKey(
                        question.getCategoryId() * 100000 + question.getId());
            default:
                // This is a plain substring test on getYearText, not an equality check; a null
                // value makes contains throw NullPointerException.
                String yearText = (String) this.value;
                McqQuestion question2 = (McqQuestion) obj;
                return question2.getYearText().contains(yearText);
        }
    }

    @Override // java.util.function.Predicate
    public java.util.function.Predicate and(java.util.function.Predicate predicate) {
        // Each branch delegates to the interface default, so a composed predicate still calls this
        // object's test for either kind.
        switch (this.kind) {
            case 0:
                return Predicate.super.and(predicate);
            default:
                return Predicate.super.and(predicate);
        }
    }

    @Override // java.util.function.Predicate
    public java.util.function.Predicate negate() {
        switch (this.kind) {
            case 0:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override // java.util.function.Predicate
    public java.util.function.Predicate or(java.util.function.Predicate predicate) {
        switch (this.kind) {
            case 0:
                return Predicate.super.or(predicate);
            default:
                return Predicate.super.or(predicate);
        }
    }
}
