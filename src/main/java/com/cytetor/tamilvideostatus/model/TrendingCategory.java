/*
 * A mutable tag record with Integer id and counter fields but int getters and setters, plus a
 * name, a date-time string and an icon path. Each setter boxes its int. Each getter unboxes, so
 * calling getTagID or getTagCounter before the matching setter throws NullPointerException. It has
 * no Gson annotations.
 */
package com.cytetor.tamilvideostatus.model;

public class TrendingCategory {
    /**
     * Starts as null. getTagID converts it to int, so it must be set first.
     */
    private Integer TagID;
    private String TagName;
    private Integer TagCounter;
    private String DateTime;
    private String IconPath;

    public int getTagCounter() {
        return TagCounter;
    }

    public int getTagID() {
        return TagID;
    }

    public String getTagName() {
        return TagName;
    }

    public String getDateTime() {
        return DateTime;
    }

    public String getIconPath() {
        return IconPath;
    }

    public void setTagCounter(int TagCounter) {
        this.TagCounter = TagCounter;
    }

    public void setTagID(int TagID) {
        this.TagID = TagID;
    }

    public void setTagName(String TagName) {
        this.TagName = TagName;
    }

    public void setDateTime(String DateTime) {
        this.DateTime = DateTime;
    }

    public void setIconPath(String IconPath) {
        this.IconPath = IconPath;
    }



}
