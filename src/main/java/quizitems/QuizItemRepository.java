package quizitems;

import android.app.Application;

import com.garnero.neet_biology_chapterwise_solutions.db.QuizAttemptDao;
import com.garnero.neet_biology_chapterwise_solutions.db.QuizDatabase;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The stored quiz attempts: their DAO and the executor the insert and delete tasks run on. */
public class QuizItemRepository {
    private static final Executor WRITES = Executors.newSingleThreadExecutor();

    public final Executor executor = WRITES;
    public final QuizAttemptDao dao;

    public QuizItemRepository(Application application) {
        dao = QuizDatabase.getInstance(application).quizAttemptDao();
    }
}
