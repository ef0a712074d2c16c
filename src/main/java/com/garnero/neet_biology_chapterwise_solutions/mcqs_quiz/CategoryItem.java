package com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.time.LocalDateTime;

/**
 * One favourite question: the question's id within its category (chapter), the category and the
 * time it was added. A question is a favourite at most once per category.
 */
@Entity(tableName = "favorite_mcqs", indices = @Index(value = {"questionId", "categoryId"}, unique = true))
public class CategoryItem {
    @PrimaryKey(autoGenerate = true)
    public int uid;
    public int questionId;
    public int categoryId;
    public LocalDateTime addedAt;

    public CategoryItem() {
    }

    @Ignore
    public CategoryItem(int questionId, int categoryId, LocalDateTime addedAt) {
        this.questionId = questionId;
        this.categoryId = categoryId;
        this.addedAt = addedAt;
    }

    /** The question's id, the value McqQuestion.getId() gives for the same question. */
    public int getId() {
        return questionId;
    }

    /** The row's own id. */
    public int getMcqUid() {
        return uid;
    }
}
