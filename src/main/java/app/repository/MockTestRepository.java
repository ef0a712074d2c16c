package app.repository;

import android.app.Application;

import com.garnero.neet_biology_chapterwise_solutions.db.MockTestDao;
import com.garnero.neet_biology_chapterwise_solutions.db.QuizDatabase;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The saved mock tests; the mock test delete task runs on its executor. */
public class MockTestRepository {
    private static final Executor WRITES = Executors.newSingleThreadExecutor();

    public final Executor executor = WRITES;
    public final MockTestDao dao;

    public MockTestRepository(Application application) {
        dao = QuizDatabase.getInstance(application).mockTestDao();
    }
}
