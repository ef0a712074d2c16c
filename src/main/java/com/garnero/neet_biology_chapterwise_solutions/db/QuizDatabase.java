/*
 * Builds and shares a single Room database that holds four entity tables, with DateTimeConverters
 * for the date columns. Each DAO is reached through the one instance returned by getInstance.
 */
package com.garnero.neet_biology_chapterwise_solutions.db;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import app.entity.MockTest;
import app.quiz2.QuizAttempt;
import records.McqRecord;

/** The app's one database: favourites, quiz attempts, mock tests and their chosen questions. */
@Database(entities = {CategoryItem.class, QuizAttempt.class, MockTest.class, McqRecord.class}, version = 1, exportSchema = false)
@TypeConverters(DateTimeConverters.class)
public abstract class QuizDatabase extends RoomDatabase {
    public static final String NAME = "quiz_database";

    // volatile makes a newly built instance visible to other threads before they skip the locked
    // block.
    private static volatile QuizDatabase instance;

    public abstract FavoriteDao favoriteDao();

    public abstract QuizAttemptDao quizAttemptDao();

    public abstract MockTestDao mockTestDao();

    public abstract McqRecordsDao mcqRecordsDao();

    public static QuizDatabase getInstance(Application application) {
        // The outer check avoids locking after the first build. The inner check stops two threads
        // that both saw null from building two databases.
        if (instance == null) {
            synchronized (QuizDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(application, QuizDatabase.class, NAME).build();
                }
            }
        }
        return instance;
    }
}
