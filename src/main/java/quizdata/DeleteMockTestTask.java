package quizdata;

/** Deletes every stored attempt of one quiz (its categoryId and topicId); run it on the repository's executor. */
public class DeleteMockTestTask implements Runnable {
    public final MockTestRepository repository;
    public final int categoryId;
    public final int topicId;

    public DeleteMockTestTask(MockTestRepository repository, int categoryId, int topicId) {
        this.repository = repository;
        this.categoryId = categoryId;
        this.topicId = topicId;
    }

    @Override
    public void run() {
        repository.dao.deleteForTopic(categoryId, topicId);
    }
}
