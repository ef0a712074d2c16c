/*
 * Room entity for the quiz_attempts table, holding one quiz attempt: its identity, its setup, its
 * start and end times, its answer counts, and its score and grade. Room uses the no-argument
 * constructor and fills the public fields. The wider constructor is marked @Ignore so that Room
 * does not choose it. QuizDetailsAdapter reads these fields to draw one card per attempt.
 */
package app.quiz2;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.time.LocalDateTime;

@Entity(tableName = "quiz_attempts")
public class QuizAttempt {
    /**
     * With autoGenerate, an id of 0 lets Room assign the row key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int quizId;
    /**
     * attemptId is separate from id: id is the row key and attemptId is a value the caller
     * supplies.
     */
    public int attemptId;
    public String title;
    public String topicName;
    public String subject;
    public String description;
    public boolean random;
    public boolean isTimed;
    public int questionCount;
    public int totalMinutes;
    public long timeTaken;
    public double negativeMarks;
    public String difficulty;
    /**
     * QuizDetailsAdapter formats startTime and endTime and takes the time between them, so both
     * must be non-null when an attempt is shown.
     */
    public LocalDateTime startTime;
    public LocalDateTime endTime;
    public int attemptedCount;
    public int markedQuestions;
    public int unattemptedCount;
    public int skippedCount;
    public int correctCount;
    public int wrongCount;
    public double totalScore;
    public double percent;
    /**
     * QuizDetailsAdapter switches on grade to pick the trophy, and a null grade makes that switch
     * throw NullPointerException.
     */
    public String grade;

    public QuizAttempt() {
    }

    /**
     * The record McqsSummaryFragment stores: categoryId is kept as attemptId, topicId as quizId,
     * the category name as title and the quiz type as description.
     */
    @Ignore
    public QuizAttempt(int attemptId, int quizId, String title, String topicName, String description, int isTimed,
                       int totalMinutes, long timeTaken, LocalDateTime startTime, LocalDateTime endTime,
                       int questionCount, int attemptedCount, int markedQuestions, int unattemptedCount,
                       int skippedCount, int correctCount, int wrongCount, double totalScore, double percent,
                       String grade) {
        // Five fields are not assigned here and keep their Java defaults: id 0, subject null,
        // random false, negativeMarks 0.0 and difficulty null.
        this.attemptId = attemptId;
        this.quizId = quizId;
        this.title = title;
        this.topicName = topicName;
        this.description = description;
        // isTimed arrives as an int and only 1 counts as true, so 0, 2 or -1 all give false.
        this.isTimed = isTimed == 1;
        this.totalMinutes = totalMinutes;
        this.timeTaken = timeTaken;
        this.startTime = startTime;
        this.endTime = endTime;
        this.questionCount = questionCount;
        this.attemptedCount = attemptedCount;
        this.markedQuestions = markedQuestions;
        this.unattemptedCount = unattemptedCount;
        this.skippedCount = skippedCount;
        this.correctCount = correctCount;
        this.wrongCount = wrongCount;
        this.totalScore = totalScore;
        this.percent = percent;
        this.grade = grade;
    }
}
