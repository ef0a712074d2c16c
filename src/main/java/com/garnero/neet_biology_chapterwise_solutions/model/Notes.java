/*
 * Holds one HTML string of notes in a serializable bean that has a no-argument constructor, a
 * getter and a setter.
 */
package com.garnero.neet_biology_chapterwise_solutions.model;

import java.io.Serializable;

public class Notes implements Serializable {

    private static final long serialVersionUID = 6734364604756138264L;

    private String notesHTML;

    public Notes() {
    }

    public String getNotesHTML() {
        return notesHTML;
    }

    public void setNotesHTML(String notesHTML) {
        this.notesHTML = notesHTML;
    }
}
