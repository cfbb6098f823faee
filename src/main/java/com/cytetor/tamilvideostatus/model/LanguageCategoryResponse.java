/*
 * Parses a language-list response, but reads the list from the "tagData" key, the same key
 * TrendingResponse reads. The same JSON body could therefore be parsed into either type. The list
 * is null when "tagData" is absent.
 */
package com.cytetor.tamilvideostatus.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanguageCategoryResponse {
    @SerializedName("success")
    private int success;

    @SerializedName("tagData")
    private List<LanguageData> languageData = null;

    public List<LanguageData> getLanguageData() {
        return languageData;
    }

    public int getSuccess() {
        return success;
    }

    public void setLanguageData(List<LanguageData> languageData) {
        this.languageData = languageData;
    }

    public void setSuccess(int success) {
        this.success = success;
    }


}
