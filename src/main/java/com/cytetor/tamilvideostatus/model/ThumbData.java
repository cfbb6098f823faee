/*
 * Gson target for one video entry in a thumbnail list. It holds the video and image paths, the
 * title and tag, the language, artist and category ids as strings, and five int counters. Its own
 * id, from "wp_post_Id", is an int, while the ids it refers to are strings, so matching them
 * against the int ids in LanguageData or CategoryData needs conversion. For example, language_Id
 * "5" has to pass through Integer.parseInt before it can equal getLanguage_Id() returning 5. Every
 * counter is a primitive int, so a missing key reads as 0.
 */
package com.cytetor.tamilvideostatus.model;

import com.google.gson.annotations.SerializedName;

public class ThumbData {
    /**
     * A primitive int, so an entry without "wp_post_Id" reads as video 0.
     */
    @SerializedName("wp_post_Id")
    private int videoid;
    /**
     * "video_path" fills videooriginalpath and "video_image_path" fills videothumbpath; the field
     * names differ from their keys.
     */
    @SerializedName("video_path")
    private String videooriginalpath;
    @SerializedName("video_image_path")
    private String videothumbpath;
    @SerializedName("video_title")
    private String videotitle;
    @SerializedName("videotag")
    private String videotag;
    @SerializedName("language_Id")
    private String language_Id;
    @SerializedName("artist_id")
    private String artist_id;
    /**
     * "cat_Id" fills a string field named CategoryID, which is unlike CategoryData's int
     * CategoryID, so comparing the two needs parsing.
     */
    @SerializedName("cat_Id")
    private String CategoryID;
    @SerializedName("video_download")
    private int videodownload;
    @SerializedName("video_like")
    private int videolike;
    /**
     * "wvideoshare" and "videoshare" are two separate counters, each with its own key and
     * accessors; neither is derived from the other.
     */
    @SerializedName("wvideoshare")
    private int wvideoshare;
    @SerializedName("videoshare")
    private int videoshare;
    @SerializedName("video_view")
    private int videoview;

    public String getArtist_id() {
        return artist_id;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public String getLanguage_Id() {
        return language_Id;
    }

    public int getVideodownload() {
        return videodownload;
    }

    public int getVideoid() {
        return videoid;
    }

    public int getVideolike() {
        return videolike;
    }

    public String getVideooriginalpath() {
        return videooriginalpath;
    }

    public int getVideoshare() {
        return videoshare;
    }

    public String getVideotag() {
        return videotag;
    }

    public String getVideothumbpath() {
        return videothumbpath;
    }

    public String getVideotitle() {
        return videotitle;
    }

    public int getVideoview() {
        return videoview;
    }

    public int getWvideoshare() {
        return wvideoshare;
    }

    public void setArtist_id(String artist_id) {
        this.artist_id = artist_id;
    }

    public void setCategoryID(String CategoryID) {
        this.CategoryID = CategoryID;
    }

    public void setLanguage_Id(String language_Id) {
        this.language_Id = language_Id;
    }

    public void setVideodownload(int videodownload) {
        this.videodownload = videodownload;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    public void setVideolike(int videolike) {
        this.videolike = videolike;
    }

    public void setVideooriginalpath(String videooriginalpath) {
        this.videooriginalpath = videooriginalpath;
    }

    public void setVideoshare(int videoshare) {
        this.videoshare = videoshare;
    }

    public void setVideotag(String videotag) {
        this.videotag = videotag;
    }

    public void setVideothumbpath(String videothumbpath) {
        this.videothumbpath = videothumbpath;
    }

    public void setVideotitle(String videotitle) {
        this.videotitle = videotitle;
    }

    public void setVideoview(int videoview) {
        this.videoview = videoview;
    }

    public void setWvideoshare(int wvideoshare) {
        this.wvideoshare = wvideoshare;
    }


}
