/*
 * A Runnable that holds one CategoryItem and, when run, passes it to the favourites DAO's insert
 * on whatever thread executes it.
 */
package repository;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

/** Adds a favourite; run it on the repository's executor. */
public class FavoriteInsertTask implements Runnable {
    public final FavoriteRepository repository;
    public final CategoryItem item;

    public FavoriteInsertTask(FavoriteRepository repository, CategoryItem item) {
        this.repository = repository;
        this.item = item;
    }

    @Override
    public void run() {
        repository.dao.insert(item);
    }
}
