package com.garnero.neet_biology_chapterwise_solutions.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import app.entity.MockTest;

/** The saved mock tests, newest first. */
@Dao
public abstract class MockTestDao {
    @Query("SELECT * FROM mock_tests ORDER BY id DESC")
    public abstract LiveData<List<MockTest>> getMockTests();

    /** Returns the new test's id. */
    @Insert
    public abstract long insert(MockTest mockTest);

    /** An edited test keeps its id and date. */
    @Query("UPDATE mock_tests SET title = :title, questionCount = :questionCount WHERE id = :mockTestId")
    public abstract void update(int mockTestId, String title, int questionCount);

    @Query("DELETE FROM mock_tests WHERE id = :mockTestId")
    public abstract void delete(int mockTestId);

    @Query("DELETE FROM mcq_records WHERE mockTestId = :mockTestId")
    public abstract void deleteRecords(int mockTestId);

    /** Deletes the mock test together with the questions chosen for it. */
    @Transaction
    public void deleteWithRecords(int mockTestId) {
        deleteRecords(mockTestId);
        delete(mockTestId);
    }
}
