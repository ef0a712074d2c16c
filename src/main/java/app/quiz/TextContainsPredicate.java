/*
 * Keeps McqQuestions whose year text contains the given string. String.contains is case-sensitive.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

public final class TextContainsPredicate implements Predicate {
    public final String text;

    @Override
    public final boolean test(Object obj) {
        String text = this.text;
        return ((McqQuestion) obj).getYearText().contains(text);
    }

    public TextContainsPredicate(String text) {
        this.text = text;
    }
}
