package repository;

/** Removes a question from the favourites of its category; run it on the repository's executor. */
public class FavoriteDeleteTask implements Runnable {
    public final FavoriteRepository repository;
    public final int questionId;
    public final int categoryId;

    public FavoriteDeleteTask(FavoriteRepository repository, int questionId, int categoryId) {
        this.repository = repository;
        this.questionId = questionId;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        repository.dao.delete(questionId, categoryId);
    }
}
