package app.quiz2;

import j$.time.LocalDateTime;

/**
 * Holds one quiz run: its settings, its start and end times, and the tally and grade that result
 * from it.
 */
public class QuizAttempt {
    public int quizId;
    public int attemptId;
    public String title;
    public String subject;
    public String description;
    public boolean random;
    public int questionCount;
    public int totalMinutes;
    public double negativeMarks;
    public String difficulty;
    public LocalDateTime startTime;
    public LocalDateTime endTime;
    public int attemptedCount;
    public int unattemptedCount;
    public int skippedCount;
    public int correctCount;
    public int wrongCount;
    public double totalScore;
    public double percent;
    public String grade;
}
