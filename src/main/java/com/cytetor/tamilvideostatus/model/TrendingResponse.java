package com.cytetor.tamilvideostatus.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parses the trending response: a success flag and the TrendingData list under "tagData". The
 * setter for that list is named setTrendingdata, not setTagData. The list is null when the key is
 * absent.
 */
public class TrendingResponse {
    @SerializedName("success")
    public int success;

    @SerializedName("tagData")
    public List<TrendingData> tagData;

    public List<TrendingData> getTagData() {
        return tagData;
    }

    public int getSuccess() {
        return success;
    }

    public void setTrendingdata(List<TrendingData> tagData) {
        this.tagData = tagData;
    }

    public void setSuccess(int success) {
        this.success = success;
    }


}
