package com.cytetor.tamilvideostatus;

/**
 * A jokes category as DataBaseHandler reads it: its table name, image file name, display name
 * and row count.
 */
public class Category {

    /**
     * The table name, per the class comment; it has a setter but no getter here.
     */
    private String name;
    private String fileName;
    private String catName;
    /**
     * The row count is kept as text; nothing in this class turns it into a number.
     */
    private String count;

    public Category() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The name shown to the user, for example "Family Jokes". */
    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
