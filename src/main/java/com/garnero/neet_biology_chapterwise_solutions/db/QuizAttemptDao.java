package com.garnero.neet_biology_chapterwise_solutions.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import app.quiz2.QuizAttempt;
import quizdata.QuizScore;

/**
 * The stored quiz attempts. A quiz is its categoryId and topicId (kept as the attempt's attemptId
 * and quizId); the score lists give one QuizScore per quiz, from its best attempt by percentage.
 */
@Dao
public abstract class QuizAttemptDao {
    /** The quiz kind (QuizAttempt.description) of mock test attempts. */
    public static final String MOCK = "mock";

    static final String SCORES = "SELECT attemptId AS categoryId, quizId AS topicId, title,"
            + " COUNT(*) AS attempts, totalScore AS score, MAX(percent) AS percentage, grade FROM quiz_attempts";

    /** A quiz's attempts, oldest first. */
    @Query("SELECT * FROM quiz_attempts WHERE attemptId = :categoryId AND quizId = :topicId ORDER BY id")
    public abstract LiveData<List<QuizAttempt>> getScoresForTopic(int categoryId, int topicId);

    @Query(SCORES + " GROUP BY attemptId, quizId ORDER BY percentage DESC")
    public abstract LiveData<List<QuizScore>> getTopScores();

    @Query(SCORES + " WHERE description = :kind GROUP BY attemptId, quizId ORDER BY percentage DESC")
    public abstract LiveData<List<QuizScore>> getScoresOfKind(String kind);

    @Query(SCORES + " WHERE isTimed = :timed GROUP BY attemptId, quizId ORDER BY percentage DESC")
    public abstract LiveData<List<QuizScore>> getScoresByTiming(boolean timed);

    public LiveData<List<QuizScore>> getMockScores() {
        return getScoresOfKind(MOCK);
    }

    /** Timed quizzes. */
    public LiveData<List<QuizScore>> getSummaryScores() {
        return getScoresByTiming(true);
    }

    /** Untimed quizzes. */
    public LiveData<List<QuizScore>> getPracticeScores() {
        return getScoresByTiming(false);
    }

    @Insert
    public abstract void insert(QuizAttempt attempt);

    @Query("DELETE FROM quiz_attempts WHERE attemptId = :categoryId AND quizId = :topicId")
    public abstract void deleteForTopic(int categoryId, int topicId);

    @Query("DELETE FROM quiz_attempts WHERE attemptId = :mockTestId AND description = :kind")
    public abstract void deleteOfKind(int mockTestId, String kind);
}
