/*
 * Pairs a video id with its path, both as strings with no annotations. VideoId is text, so
 * comparing it with the int video ids elsewhere needs parsing; both fields are null until set.
 */
package com.cytetor.tamilvideostatus.model;

public class VideopathGetSet {
    private String VideoId;
    private String VideoPath;

    public String getVideoId() {
        return VideoId;
    }

    public String getVideoPath() {
        return VideoPath;
    }

    public void setVideoId(String VideoId) {
        this.VideoId = VideoId;
    }

    public void setVideoPath(String VideoPath) {
        this.VideoPath = VideoPath;
    }


}
