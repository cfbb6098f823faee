/*
 * Gson target for one category entry: the keys "wp_cat_Id" and "name" fill CategoryID and
 * CategoryName, and the other keys match their field names. The fields are public as well as
 * having getters and setters, so code can read or change them either way with the same effect.
 */
package com.cytetor.tamilvideostatus.model;

import com.google.gson.annotations.SerializedName;

public class CategoryData {

    /**
     * A primitive int, so an entry without "wp_cat_Id" gets id 0.
     */
    @SerializedName("wp_cat_Id")
    public int CategoryID;
    @SerializedName("name")
    public String CategoryName;
    @SerializedName("IconPath")
    public String IconPath;
    @SerializedName("DateTime")
    public String DateTime;
    /**
     * CategoryCounter is also a primitive int, so a missing counter reads as 0, not null.
     */
    @SerializedName("CategoryCounter")
    public int CategoryCounter;

    public int getCategoryCounter() {
        return CategoryCounter;
    }

    public int getCategoryID() {
        return CategoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getDateTime() {
        return DateTime;
    }

    public String getIconPath() {
        return IconPath;
    }

    public void setCategoryCounter(int CategoryCounter) {
        this.CategoryCounter = CategoryCounter;
    }

    public void setCategoryID(int CategoryID) {
        this.CategoryID = CategoryID;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public void setDateTime(String DateTime) {
        this.DateTime = DateTime;
    }

    public void setIconPath(String IconPath) {
        this.IconPath = IconPath;
    }


}
