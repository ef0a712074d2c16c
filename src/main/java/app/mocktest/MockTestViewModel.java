package app.mocktest;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.entity.MockTest;
import app.repository.ContentRepository;
import app.repository.MockTestRepository;
import app.repository.ProgressRepository;

import java.util.List;

/**
 * Holds the repositories for the mock test screens, built from the Application so they don't keep
 * an Activity alive.
 */
public
class MockTestViewModel extends AndroidViewModel {
    public LiveData <List <MockTest>> mockTestCategories;
    public MockTestRepository settingsRepository;

    public ContentRepository contentRepository;

    public ProgressRepository progressRepository;

    public
    MockTestViewModel(
            @NonNull
            Application application) {
        super(application);
        contentRepository = new ContentRepository(application);
        progressRepository = new ProgressRepository(application);
        settingsRepository = new MockTestRepository(application);
        mockTestCategories = settingsRepository.dao.getMockTests();
    }
}
