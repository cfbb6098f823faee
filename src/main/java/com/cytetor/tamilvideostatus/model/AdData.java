/*
 * A mutable ad record with the same seventeen fields as Ad.AdData, but with no Gson annotations,
 * so it is filled through its setters. Nothing here converts between the two types, so copying one
 * into the other means calling each getter and setter pair. If Gson is used on it, its default
 * naming expects keys that match these capitalised field names exactly.
 */
package com.cytetor.tamilvideostatus.model;

public class AdData {

    private String ID;
    private String AdTitle;
    private String AdDesc;
    private String AdStar;
    /**
     * Background and RIcon are Integer and start as null, so unboxing them to int without a null
     * check throws NullPointerException.
     */
    private Integer Background;
    private String AdClick;
    private String AdIcon;
    private String AdBanner;
    private String AdBigBanner;
    private String AdDownload;
    private String AdLink;
    /**
     * AdOrder and AdTypeID are strings even when they hold numbers, so numeric comparison needs
     * Integer.parseInt first.
     */
    private String AdOrder;
    private String AdTypeID;
    private Integer RIcon;
    private String Enable;
    private String IconType;
    private String ViewFlag;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAdTitle() {
        return AdTitle;
    }

    /**
     * The lowercase parameter name differs from the capitalised field, so a bare assignment
     * reaches the field. setRIcon and setID use the field's own spelling and therefore need this.
     */
    public void setAdTitle(String adTitle) {
        AdTitle = adTitle;
    }

    public String getAdDesc() {
        return AdDesc;
    }

    public void setAdDesc(String adDesc) {
        AdDesc = adDesc;
    }

    public String getAdStar() {
        return AdStar;
    }

    public void setAdStar(String adStar) {
        AdStar = adStar;
    }

    public Integer getBackground() {
        return Background;
    }

    public void setBackground(Integer background) {
        Background = background;
    }

    public String getAdClick() {
        return AdClick;
    }

    public void setAdClick(String adClick) {
        AdClick = adClick;
    }

    public String getAdIcon() {
        return AdIcon;
    }

    public void setAdIcon(String adIcon) {
        AdIcon = adIcon;
    }

    public String getAdBanner() {
        return AdBanner;
    }

    public void setAdBanner(String adBanner) {
        AdBanner = adBanner;
    }

    public String getAdBigBanner() {
        return AdBigBanner;
    }

    public void setAdBigBanner(String adBigBanner) {
        AdBigBanner = adBigBanner;
    }

    public String getAdDownload() {
        return AdDownload;
    }

    public void setAdDownload(String adDownload) {
        AdDownload = adDownload;
    }

    public String getAdLink() {
        return AdLink;
    }

    public void setAdLink(String adLink) {
        AdLink = adLink;
    }

    public String getAdOrder() {
        return AdOrder;
    }

    public void setAdOrder(String adOrder) {
        AdOrder = adOrder;
    }

    public String getAdTypeID() {
        return AdTypeID;
    }

    public void setAdTypeID(String adTypeID) {
        AdTypeID = adTypeID;
    }

    public Integer getRIcon() {
        return RIcon;
    }

    public void setRIcon(Integer RIcon) {
        this.RIcon = RIcon;
    }

    public String getEnable() {
        return Enable;
    }

    public void setEnable(String enable) {
        Enable = enable;
    }

    public String getIconType() {
        return IconType;
    }

    public void setIconType(String iconType) {
        IconType = iconType;
    }

    public String getViewFlag() {
        return ViewFlag;
    }

    public void setViewFlag(String viewFlag) {
        ViewFlag = viewFlag;
    }

}
