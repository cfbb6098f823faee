/*
 * Parses the thumbnail-list response: a success flag and the ThumbData list under "thumbData". The
 * list is null rather than empty when the key is missing, so callers must check it before looping.
 */
package com.cytetor.tamilvideostatus.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThumnailResponse {
    @SerializedName("success")
    private int success;
    @SerializedName("thumbData")
    private List<ThumbData> thumbData = null;

    public int getSuccess() {
        return success;
    }

    public List<ThumbData> getThumbData() {
        return thumbData;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setThumbData(List<ThumbData> thumbData) {
        this.thumbData = thumbData;
    }


}
