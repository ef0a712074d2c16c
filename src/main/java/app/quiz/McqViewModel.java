/*
 * View model that gives the quiz screens LiveData lists of saved category items and a way to
 * delete one. Everything goes through one FavoriteRepository built from the application, and the
 * lists come straight from its dao.
 */
package app.quiz;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import repository.FavoriteRepository;
import repository.FavoriteDeleteTask;

import java.util.List;

/**
 * Exposes question lists and progress saving to the quiz screens, backed by a single
 * FavoriteRepository.
 */
public class McqViewModel extends AndroidViewModel {

    public LiveData<List<CategoryItem>> allQuestions;
    public LiveData<List<CategoryItem>> questionsByCategory;

    public FavoriteRepository repository;

    public McqViewModel(Application application) {
        super(application);

        repository = new FavoriteRepository(getApplication());
    }

    public void removeFavorite(int questionId, int questionCategoryId) {
        FavoriteRepository repository = this.repository;
        // The delete runs as a task on the repository's executor, not on the caller's thread, so
        // this method can return before the row is gone.
        repository.executor.execute(new FavoriteDeleteTask(repository, questionId, questionCategoryId));
    }

    public LiveData<List<CategoryItem>> getAllQuestions() {
        // Both getters build their LiveData on the first call and keep it in the field, so every
        // later call returns that same object.
        if (allQuestions == null) {
            allQuestions = repository.dao.loadAll();
        }
        return allQuestions;
    }

    public LiveData<List<CategoryItem>> getQuestionsByCategory(int categoryId) {
        if (questionsByCategory == null) {
            questionsByCategory = repository.dao.loadByCategory(categoryId);
        }
        return questionsByCategory;
    }
}
