/*
 * Builds the attempt, MCQ record and mock test repositories from the Application. It exposes
 * mockTests, the LiveData list taken once in the constructor from the mock test repository's dao,
 * and keeps all three repositories in public fields.
 */
package app.mocktest;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.entity.MockTest;
import app.repository.QuizAttemptsRepository;
import app.repository.MockTestRepository;
import app.repository.McqRecordsRepository;

import java.util.List;

public
class MockTestViewModel extends AndroidViewModel {
    public LiveData <List <MockTest>> mockTests;
    public MockTestRepository mockTestRepository;

    public QuizAttemptsRepository quizAttemptsRepository;

    public McqRecordsRepository mcqRecordsRepository;

    public
    MockTestViewModel(
            @NonNull
            Application application) {
        super(application);
        quizAttemptsRepository = new QuizAttemptsRepository(application);
        mcqRecordsRepository = new McqRecordsRepository(application);
        mockTestRepository = new MockTestRepository(application);
        mockTests = mockTestRepository.dao.getMockTests();
    }
}
