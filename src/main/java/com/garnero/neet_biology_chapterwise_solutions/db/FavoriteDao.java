package com.garnero.neet_biology_chapterwise_solutions.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import java.util.List;

/** The favourite questions, in the order they were added. */
@Dao
public interface FavoriteDao {
    @Query("SELECT * FROM favorite_mcqs ORDER BY uid")
    LiveData<List<CategoryItem>> loadAll();

    /** Category 0 (the year-wise practice, whose questions come from every chapter) loads them all. */
    @Query("SELECT * FROM favorite_mcqs WHERE categoryId = :categoryId OR :categoryId = 0 ORDER BY uid")
    LiveData<List<CategoryItem>> loadByCategory(int categoryId);

    /** A question already favourite in its category keeps its first row. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(CategoryItem item);

    @Query("DELETE FROM favorite_mcqs WHERE questionId = :questionId AND categoryId = :categoryId")
    void delete(int questionId, int categoryId);
}
