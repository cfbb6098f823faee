/*
 * Gson target for one trending tag, read from the same keys LanguageData uses ("wp_tag_Id",
 * "tag_name", "TagCounter", "IconPath", "DateTime"). Here TagCounter is an int, so a missing or
 * absent counter reads as 0. The fields are public alongside their accessors.
 */
package com.cytetor.tamilvideostatus.model;

import com.google.gson.annotations.SerializedName;

public class TrendingData {
    @SerializedName("wp_tag_Id")
    public int TagID;
    @SerializedName("tag_name")
    public String TagName;
    @SerializedName("TagCounter")
    public int TagCounter;
    @SerializedName("DateTime")
    public String DateTime;
    @SerializedName("IconPath")
    public String IconPath;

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
