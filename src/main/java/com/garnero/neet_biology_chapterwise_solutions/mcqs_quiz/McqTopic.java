/*
 * Holds one read-only topic: ids, full text, file name and sort order, with no constructor or
 * setters, so values come from deserialization. topicText has no getter, and McqCategoryFragment
 * orders topics by getTopicId.
 */
package com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz;

import java.io.Serializable;

public class McqTopic implements Serializable {
    private static final long serialVersionUID = -3056356841317686058L;
    private int topicId;
    private int mcqCategoryId;
    private String topicText;
    private String mcqTopicFileName;
    private String topicTextFull;
    private int sortOrder;

    // Getters
    public int getMcqCategoryId() {
        return mcqCategoryId;
    }

    public String getMcqTopicFileName() {
        return mcqTopicFileName;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicTextFull() {
        return topicTextFull;
    }

}
