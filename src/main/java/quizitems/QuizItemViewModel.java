package quizitems;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/** Gives the summary screen the repository it stores the finished attempt through. */
public class QuizItemViewModel extends AndroidViewModel {
    public QuizItemRepository repository;

    public QuizItemViewModel(@NonNull Application application) {
        super(application);
        repository = new QuizItemRepository(application);
    }
}
