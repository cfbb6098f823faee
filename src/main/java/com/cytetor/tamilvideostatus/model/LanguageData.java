/*
 * Gson target that maps tag-style JSON keys onto language-named fields: "wp_tag_Id" fills
 * language_Id and "tag_name" fills language_name. "TagCounter" fills total_video and "IconPath"
 * fills language_icon_path. The getters and setters keep the underscored field spelling.
 */
package com.cytetor.tamilvideostatus.model;

import com.google.gson.annotations.SerializedName;

public class LanguageData {
    /**
     * A primitive int, so an entry without "wp_tag_Id" gets id 0.
     */
    @SerializedName("wp_tag_Id")
    private int language_Id;
    @SerializedName("tag_name")
    private String language_name;
    /**
     * TrendingData reads this same "TagCounter" key as an int, but here it is kept as a string, so
     * code moving the value between the two types must convert it.
     */
    @SerializedName("TagCounter")
    private String total_video;
    @SerializedName("IconPath")
    private String language_icon_path;
    @SerializedName("DateTime")
    private String DateTime;

    public String getDateTime() {
        return DateTime;
    }

    public int getLanguage_Id() {
        return language_Id;
    }

    public String getLanguage_icon_path() {
        return language_icon_path;
    }

    public String getLanguage_name() {
        return language_name;
    }

    public String getTotal_video() {
        return total_video;
    }

    public void setDateTime(String DateTime) {
        this.DateTime = DateTime;
    }

    public void setLanguage_Id(int language_Id) {
        this.language_Id = language_Id;
    }

    public void setLanguage_icon_path(String language_icon_path) {
        this.language_icon_path = language_icon_path;
    }

    public void setLanguage_name(String language_name) {
        this.language_name = language_name;
    }

    public void setTotal_video(String total_video) {
        this.total_video = total_video;
    }




}
