/*
 * Serializable record for one glossary entry: id, term, description, an int favorite flag and a
 * category id, all fixed at construction except the favorite value, which setFavorite changes in
 * place.
 */
package com.garnero.neet_biology_chapterwise_solutions.glossary;

import java.io.Serializable;

public class Glossary implements Serializable {

    /**
     * Java serialization compares this value with the one in the stream, so changing it makes data
     * written with the old value fail with InvalidClassException.
     */
    public static final long serialVersionUID = 743810363802136162L;

    private int id;
    private String term, description;
    private int favorite, categoryId;

    public Glossary(int id, String term, String description, int favorite, int categoryId) {
        this.id = id;
        this.term = term;
        this.description = description;
        this.favorite = favorite;
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public int getFavorite() {
        return favorite;
    }

    public int getId() {
        return id;
    }

    public String getTerm() {
        return term;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
