package repositories;

import app.repository.McqRecordsRepository;

/** Deletes the records of the questions chosen for a mock test; run it on the repository's executor. */
public class DeleteMcqRecordsTask implements Runnable {
    public final McqRecordsRepository repository;
    public final int mockTestId;

    public DeleteMcqRecordsTask(McqRecordsRepository repository, int mockTestId) {
        this.repository = repository;
        this.mockTestId = mockTestId;
    }

    @Override
    public void run() {
        repository.dao.deleteForMockTest(mockTestId);
    }
}
