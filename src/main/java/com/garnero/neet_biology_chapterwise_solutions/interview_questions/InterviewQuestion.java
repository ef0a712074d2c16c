/*
 * Serializable question-and-answer record with an id and an int favorite flag; it has no
 * constructor or setters besides setFavorite, so in the shown code its fields come only from
 * deserialization.
 */
package com.garnero.neet_biology_chapterwise_solutions.interview_questions;

import java.io.Serializable;

public class InterviewQuestion implements Serializable {

    private static final long serialVersionUID = -2588212662763374148L;
    
    private int id;
    private int favorite;
    private String usefulQuestionText;
    private String usefulQuestionAnswer;

    public int getFavorite() {
        return favorite;
    }

    public int getId() {
        return id;
    }

    public String getUsefulQuestionAnswer() {
        return usefulQuestionAnswer;
    }

    public String getUsefulQuestionText() {
        return usefulQuestionText;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

}
