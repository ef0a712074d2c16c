package app.repository;

import android.app.Application;

import com.garnero.neet_biology_chapterwise_solutions.db.QuizAttemptDao;
import com.garnero.neet_biology_chapterwise_solutions.db.QuizDatabase;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The mock tests' quiz scores (their stored attempts); the score delete task runs on its executor. */
public class ContentRepository {
    private static final Executor WRITES = Executors.newSingleThreadExecutor();

    public final Executor executor = WRITES;
    public final QuizAttemptDao dao;

    public ContentRepository(Application application) {
        dao = QuizDatabase.getInstance(application).quizAttemptDao();
    }
}
