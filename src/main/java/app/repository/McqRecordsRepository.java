package app.repository;

import android.app.Application;

import com.garnero.neet_biology_chapterwise_solutions.db.McqRecordsDao;
import com.garnero.neet_biology_chapterwise_solutions.db.QuizDatabase;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The questions chosen for each mock test; the record delete task runs on its executor. */
public class McqRecordsRepository {
    private static final Executor WRITES = Executors.newSingleThreadExecutor();

    public final Executor executor = WRITES;
    public final McqRecordsDao dao;

    public McqRecordsRepository(Application application) {
        dao = QuizDatabase.getInstance(application).mcqRecordsDao();
    }
}
