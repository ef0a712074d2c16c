package repositories;

import com.garnero.neet_biology_chapterwise_solutions.db.QuizAttemptDao;

import app.repository.QuizAttemptsRepository;

/** Deletes the stored quiz attempts of a mock test; run it on the repository's executor. */
public class DeleteQuizScoresTask implements Runnable {
    public final QuizAttemptsRepository repository;
    public final int mockTestId;

    public DeleteQuizScoresTask(QuizAttemptsRepository repository, int mockTestId) {
        this.repository = repository;
        this.mockTestId = mockTestId;
    }

    @Override
    public void run() {
        repository.dao.deleteOfKind(mockTestId, QuizAttemptDao.MOCK);
    }
}
