package repositories;

import app.repository.ProgressRepository;

/** Deletes the records of the questions chosen for a mock test; run it on the repository's executor. */
public class DeleteMcqRecordsTask implements Runnable {
    public final ProgressRepository repository;
    public final int mockTestId;

    public DeleteMcqRecordsTask(ProgressRepository repository, int mockTestId) {
        this.repository = repository;
        this.mockTestId = mockTestId;
    }

    @Override
    public void run() {
        repository.dao.deleteForMockTest(mockTestId);
    }
}
