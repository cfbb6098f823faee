/*
 * A mutable video record with no Gson annotations: id, path, title, tag, artist and language ids,
 * a thumbnail path and four counters. Every number is an Integer, not an int, so an unset counter
 * is null rather than 0. Adding or comparing counters therefore needs a null check before
 * unboxing, for example treating a null View as 0 before adding 1. ArtistID and LanguageID are
 * strings while VideoID is an Integer, so matching them against int ids elsewhere requires
 * parsing.
 */
package com.cytetor.tamilvideostatus.model;

public class Videomodel {

    private Integer VideoID;
    private String VideoPath;
    private String VideoTitle;
    private String VideoTag;
    /**
     * ArtistID and LanguageID are kept as text, so comparing them with the int ids in
     * ArtistCategory or LanguageCategory needs Integer.parseInt.
     */
    private String ArtistID;
    private String LanguageID;
    /**
     * Download, View, Share, WShare and Like are separate Integer counters, each null until its
     * setter runs.
     */
    private Integer Download;
    private Integer View;
    private Integer Share;
    private Integer WShare;
    private String VideoThumbnailPath;
    private Integer Like;

    public String getArtistID() {
        return ArtistID;
    }

    public Integer getDownload() {
        return Download;
    }

    public String getLanguageID() {
        return LanguageID;
    }

    public Integer getLike() {
        return Like;
    }

    public Integer getShare() {
        return Share;
    }

    public Integer getVideoID() {
        return VideoID;
    }

    public String getVideoPath() {
        return VideoPath;
    }

    public String getVideoTag() {
        return VideoTag;
    }

    public String getVideoThumbnailPath() {
        return VideoThumbnailPath;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public Integer getView() {
        return View;
    }

    public Integer getWShare() {
        return WShare;
    }

    public void setArtistID(String artistID) {
        ArtistID = artistID;
    }

    public void setDownload(Integer download) {
        Download = download;
    }

    public void setLanguageID(String languageID) {
        LanguageID = languageID;
    }

    public void setLike(Integer like) {
        Like = like;
    }

    public void setShare(Integer share) {
        Share = share;
    }

    public void setVideoID(Integer videoID) {
        VideoID = videoID;
    }

    public void setVideoPath(String videoPath) {
        VideoPath = videoPath;
    }

    public void setVideoTag(String videoTag) {
        VideoTag = videoTag;
    }

    public void setVideoThumbnailPath(String videoThumbnailPath) {
        VideoThumbnailPath = videoThumbnailPath;
    }

    public void setVideoTitle(String videoTitle) {
        VideoTitle = videoTitle;
    }

    public void setView(Integer view) {
        View = view;
    }

    public void setWShare(Integer WShare) {
        this.WShare = WShare;
    }


}
