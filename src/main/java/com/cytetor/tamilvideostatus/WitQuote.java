/*
 * Holder for one row: id, author name, quote text, category, image file name, favourite flag and
 * count. It is filled through the six-argument constructor or through the setters.
 */
package com.cytetor.tamilvideostatus;

/**
 * A quote (or an author, with its quote count) as DataBaseHandler reads it from the quote,
 * author and category tables.
 */
public class WitQuote {

    /**
     * 0 until set by the constructor or setID.
     */
    private int id;
    private String name;
    private String quote;
    private String category;
    private String fileName;
    private String fav;
    /**
     * Set only through setCount; the six-argument constructor leaves it null.
     */
    private String count;

    public WitQuote() {
    }

    /**
     * Takes every field but count.
     */
    public WitQuote(int id, String name, String quote, String category, String fileName, String fav) {
        this.id = id;
        this.name = name;
        this.quote = quote;
        this.category = category;
        this.fileName = fileName;
        this.fav = fav;
    }

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    /** The author's name. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /** "1" when marked favourite. */
    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
