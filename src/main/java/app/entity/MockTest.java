package app.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.time.LocalDateTime;

/** A saved mock test: its title, how many questions it holds and when it was made. Its questions are McqRecords. */
@Entity(tableName = "mock_tests")
public class MockTest {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String title;
    public int questionCount;
    public LocalDateTime createdAt;
}
