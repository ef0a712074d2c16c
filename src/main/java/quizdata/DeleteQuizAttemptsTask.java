package quizdata;

/** Deletes every stored attempt of one quiz (its categoryId and topicId); run it on the repository's executor. */
public class DeleteQuizAttemptsTask implements Runnable {
    public final QuizScoreRepository repository;
    public final int categoryId;
    public final int topicId;

    public DeleteQuizAttemptsTask(QuizScoreRepository repository, int categoryId, int topicId) {
        this.repository = repository;
        this.categoryId = categoryId;
        this.topicId = topicId;
    }

    @Override
    public void run() {
        repository.dao.deleteForTopic(categoryId, topicId);
    }
}
