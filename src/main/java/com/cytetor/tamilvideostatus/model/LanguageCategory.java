/*
 * A mutable language record with no Gson annotations: an int id, a name, a path and a video total
 * kept as text. LanguageID is a primitive int, so it reads 0 until set. Summing or comparing
 * TotalVideo needs Integer.parseInt, which throws NumberFormatException on text that is not a
 * number.
 */
package com.cytetor.tamilvideostatus.model;

public class LanguageCategory {
    private int LanguageID;
    private String LanguageName;
    private String LanguagePath;
    private String TotalVideo;


    public int getLanguageID() {
        return LanguageID;
    }

    public String getLanguageName() {
        return LanguageName;
    }

    public String getLanguagePath() {
        return LanguagePath;
    }

    public String getTotalVideo() {
        return TotalVideo;
    }

    public void setLanguageID(int LanguageID) {
        this.LanguageID = LanguageID;
    }

    public void setLanguageName(String LanguageName) {
        this.LanguageName = LanguageName;
    }

    public void setLanguagePath(String LanguagePath) {
        this.LanguagePath = LanguagePath;
    }

    public void setTotalVideo(String TotalVideo) {
        this.TotalVideo = TotalVideo;
    }


}
