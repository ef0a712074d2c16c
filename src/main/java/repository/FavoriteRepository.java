package repository;

import android.app.Application;

import com.garnero.neet_biology_chapterwise_solutions.db.FavoriteDao;
import com.garnero.neet_biology_chapterwise_solutions.db.QuizDatabase;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The favourites repository: the DAO the lists are read from and the executor that runs the insert
 * and delete tasks off the main thread.
 */
public class FavoriteRepository {
    private static final Executor WRITES = Executors.newSingleThreadExecutor();

    public final Executor executor = WRITES;
    public final FavoriteDao dao;

    public FavoriteRepository(Application application) {
        dao = QuizDatabase.getInstance(application).favoriteDao();
    }
}
