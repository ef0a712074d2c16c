/*
 * Room access to the records that tie chosen questions to a mock test id. Reads come back as
 * LiveData ordered by record id, and deletes remove every record of one test.
 */
package com.garnero.neet_biology_chapterwise_solutions.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import records.McqRecord;

/** The questions chosen for each mock test. */
@Dao
public interface McqRecordsDao {
    @Query("SELECT * FROM mcq_records WHERE mockTestId = :mockTestId ORDER BY id")
    LiveData<List<McqRecord>> getMcqRecords(int mockTestId);

    @Insert
    void insert(List<McqRecord> records);

    @Query("DELETE FROM mcq_records WHERE mockTestId = :mockTestId")
    void deleteForMockTest(int mockTestId);
}
