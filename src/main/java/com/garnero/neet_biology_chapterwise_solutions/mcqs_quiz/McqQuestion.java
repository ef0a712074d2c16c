/*
 * Holds one multiple-choice question with its choices, answer, year text, optional question and
 * solution images, a solution note and a favorite value. It is Serializable so it can be stored or
 * passed whole. It has no constructor and no setter except setFavorite, so the other fields keep
 * their defaults unless deserialization fills them.
 */
package com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class McqQuestion implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable; changing it makes
     * them fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -9081604919909290569L;
    private int categoryId;
    private int topicId;
    private int id;
    private ArrayList<String> choices;
    private String yearText;
    private String questionText;
    private String answer;
    private String mcqImage; // image for question
    private String solutionImage; // image for answer solution
    private String solutionNote;
    private int favorite;

    // Getters and Setters
    public String getAnswer() {
        return answer;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Returns the internal list itself, so changes made by a caller alter this question.
     */
    public List<String> getChoices() {
        return choices;
    }

    public int getFavorite() {
        return favorite;
    }

    public int getId() {
        return id;
    }

    public String getMcqImage() {
        return mcqImage;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getSolutionImage() {
        return solutionImage;
    }

    public String getSolutionNote() {
        return solutionNote;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getYearText() {
        return yearText;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    @Override
    public String toString() {
        // Only the question text, answer and choices are printed; the ids, images and note are
        // left out.
        return "McqQuestion{" +
                "questionText='" + questionText + '\'' +
                ", answer='" + answer + '\'' +
                ", choices=" + choices +
                '}';
    }
}
