package com.cytetor.tamilvideostatus.model;

/**
 * A mutable artist record with no Gson annotations: an int id, a name, a video total stored as
 * text, and an icon path. Because ArtistID is a primitive int, an unset id reads as 0,
 * indistinguishable from a real 0. TotalVideo must go through Integer.parseInt before any
 * arithmetic, and that call throws NumberFormatException on text that is not a number.
 */
public class ArtistCategory {
    private int ArtistID;
    private String ArtistName;
    private String TotalVideo;
    private String ArtistIconPath;


    public int getArtistID() {
        return ArtistID;
    }

    public String getArtistIconPath() {
        return ArtistIconPath;
    }

    public String getArtistName() {
        return ArtistName;
    }

    public String getTotalVideo() {
        return TotalVideo;
    }

    public void setArtistID(int ArtistID) {
        this.ArtistID = ArtistID;
    }

    public void setArtistIconPath(String ArtistIconPath) {
        this.ArtistIconPath = ArtistIconPath;
    }

    public void setArtistName(String ArtistName) {
        this.ArtistName = ArtistName;
    }

    public void setTotalVideo(String TotalVideo) {
        this.TotalVideo = TotalVideo;
    }


}
