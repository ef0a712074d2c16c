package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;
import com.garnero.neet_biology_chapterwise_solutions.quiz.QuizTopLevelDetailsFragment;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * kind picks the test. Kind 0 matches an McqQuestion whose year text contains the string value.
 * Any other kind matches a Chapter whose grade equals the class chosen in the shared view model.
 */
public final class QuizFilterPredicate implements Predicate<Object> {
    public final Object value;
    public final int kind;

    @Override
    public final boolean test(Object object) {
        boolean matched;
        switch (this.kind) {
            case 0: {
                String string = (String)this.value;
                // contains is case-sensitive and matches anywhere in the year text.
                matched = ((McqQuestion)object).getYearText().contains(string);
                break;
            }
            default: {
                QuizTopLevelDetailsFragment.ScoresObserver quizDetailsSnapshot = (QuizTopLevelDetailsFragment.ScoresObserver)this.value;
                Chapter chapter = (Chapter)object;
                Objects.requireNonNull(quizDetailsSnapshot);
                int chapterGrade = chapter.grade;
                // Read on every test, so the comparison follows whichever class is current at call
                // time.
                int selectedClass = quizDetailsSnapshot.fragment.sharedViewModel.selectedClass;
                matched = chapterGrade == selectedClass;
            }
        }
        return matched;
    }
    public QuizFilterPredicate(Object object, int n) {
        this.kind = n;
        this.value = object;
    }

    @Override
    public Predicate and(Predicate predicate) {
        // Every kind, 1 included, uses the default Predicate composition. negate and or behave the
        // same way.
        switch (this.kind) {
            default: {
                return Predicate.super.and(predicate);
            }
            case 1: 
        }
        return Predicate.super.and(predicate);
    }

    @Override
    public Predicate negate() {
        switch (this.kind) {
            default: {
                return Predicate.super.negate();
            }
            case 1: 
        }
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate predicate) {
        switch (this.kind) {
            default: {
                return Predicate.super.or(predicate);
            }
            case 1: 
        }
        return Predicate.super.or(predicate);
    }
}
