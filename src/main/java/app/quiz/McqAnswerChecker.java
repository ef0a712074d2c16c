/*
 * Judges an answer correct only when the chosen text exactly equals the question's answer
 * converted from HTML to plain text.
 */
package app.quiz;

import androidx.core.text.HtmlCompat;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

public final class McqAnswerChecker {
    public static boolean isCorrectAnswer(McqQuestion question, int flag, String selectedAnswerText) {
        return selectedAnswerText.equals(HtmlCompat.fromHtml(question.getAnswer(), flag).toString());
    }
}
