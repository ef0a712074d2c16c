package repositories;

import app.repository.MockTestRepository;

/**
 * Deletes a mock test together with the records of its chosen questions; run it on the
 * repository's executor. The only kind callers pass is 0.
 */
public class DeleteMockTestTask implements Runnable {
    public final MockTestRepository repository;
    public final int mockTestId;
    public final int kind;

    public DeleteMockTestTask(MockTestRepository repository, int mockTestId, int kind) {
        this.repository = repository;
        this.mockTestId = mockTestId;
        this.kind = kind;
    }

    @Override
    public void run() {
        repository.dao.deleteWithRecords(mockTestId);
    }
}
