package quizdata;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garnero.neet_biology_chapterwise_solutions.db.QuizAttemptDao;
import com.garnero.neet_biology_chapterwise_solutions.db.QuizDatabase;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The quiz scores: the DAO the score lists and a quiz's attempts are read from, the score lists
 * once queried (null until then), and the executor the delete task runs on.
 */
public class MockTestRepository {
    private static final Executor WRITES = Executors.newSingleThreadExecutor();

    public final Executor executor = WRITES;
    public final QuizAttemptDao dao;
    public LiveData<List<QuizScore>> scores;
    public LiveData<List<QuizScore>> mockScores;

    public MockTestRepository(Application application) {
        dao = QuizDatabase.getInstance(application).quizAttemptDao();
    }
}
