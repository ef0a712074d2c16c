package app.quiz;

import text.TextFormatter;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

public final class McqAnswerChecker {
    /**
     * Exact, case-sensitive match of the shown text against the answer rendered from HTML with the
     * same flag.
     */
    public static boolean isCorrectAnswer(McqQuestion q, int flag, String selectedAnswerText) {
        return selectedAnswerText.equals(TextFormatter.fromHtml(q.getAnswer(), flag).toString());
    }
}
