package quizdata;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

/** The score screens' view model: the scores repository and the score lists taken from it. */
public class QuizScoreViewModel extends AndroidViewModel {
    public QuizScoreRepository repository;
    public LiveData<List<QuizScore>> scores;
    public LiveData<List<QuizScore>> mockScores;

    public QuizScoreViewModel(@NonNull Application application) {
        super(application);
        repository = new QuizScoreRepository(application);
    }
}
