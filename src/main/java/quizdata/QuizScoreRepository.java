package quizdata;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;

import quizitems.QuizItemRepository;

/**
 * The quiz attempts repository as the score screens use it: the score lists once queried (null
 * until then) beside the DAO and the executor the delete task runs on.
 */
public class QuizScoreRepository extends QuizItemRepository {
    public LiveData<List<QuizScore>> scores;
    public LiveData<List<QuizScore>> mockScores;

    public QuizScoreRepository(Application application) {
        super(application);
    }
}
