/*
 * Holds one ad-list response as Gson parses it: a success flag, a count, and the list under the
 * "adsdata" key, with each entry an AdData record. The outer class has only getters, so callers
 * can read it but not change its fields. The nested AdData has a getter and setter for every
 * field, so entries can also be built or edited by hand. Nothing here checks that count equals the
 * list size. Any key missing from the JSON leaves its field at Java's default, 0 for the ints and
 * null for everything else.
 */
package com.cytetor.tamilvideostatus.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ad {

    /**
     * A primitive int, so a missing "success" key leaves 0 rather than null.
     */
    @SerializedName("success")
    private int success;
    @SerializedName("count")
    private int count;
    /**
     * The JSON key "adsdata" feeds a field named data, so the list is read through getData.
     */
    @SerializedName("adsdata")
    private List<AdData> data;

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object;
     * it is null when "adsdata" was absent.
     */
    public List<AdData> getData() {
        return data;
    }

    public int getSuccess() {
        return success;
    }

    /**
     * A static nested class, so Gson can create it without an enclosing Ad. It is a separate type
     * from the top-level model.AdData even though the fields match, so which one an import names
     * matters.
     */
    public static class AdData {
        @SerializedName("AdLink")
        private String AdLink;
        @SerializedName("AdOrder")
        private String AdOrder;
        @SerializedName("AdStar")
        private String AdStar;
        private Integer Background;
        @SerializedName("AdDownload")
        private String AdDownload;
        @SerializedName("AdClick")
        private String AdClick;
        @SerializedName("ViewFlag")
        private String ViewFlag;
        @SerializedName("AdIcon")
        private String AdIcon;
        @SerializedName("AdBigBanner")
        private String AdBigBanner;
        @SerializedName("AdTypeID")
        private String AdTypeID;
        @SerializedName("AdTitle")
        private String AdTitle;
        @SerializedName("ID")
        private String ID;
        @SerializedName("AdDesc")
        private String AdDesc;
        private Integer RIcon;
        @SerializedName("AdBanner")
        private String AdBanner;
        /**
         * Enable is a string, so any on/off check must compare its text.
         */
        @SerializedName("Enable")
        private String Enable;
        private String IconType;

        public String getAdBanner() {
            return AdBanner;
        }

        public String getAdBigBanner() {
            return AdBigBanner;
        }

        public String getAdClick() {
            return AdClick;
        }

        public String getAdDesc() {
            return AdDesc;
        }

        public String getAdDownload() {
            return AdDownload;
        }

        public String getAdIcon() {
            return AdIcon;
        }

        public String getAdLink() {
            return AdLink;
        }

        public String getAdOrder() {
            return AdOrder;
        }

        public String getAdStar() {
            return AdStar;
        }

        public String getAdTitle() {
            return AdTitle;
        }

        public String getAdTypeID() {
            return AdTypeID;
        }

        public Integer getBackground() {
            return Background;
        }

        public String getEnable() {
            return Enable;
        }

        public String getID() {
            return ID;
        }

        public String getIconType() {
            return IconType;
        }

        public Integer getRIcon() {
            return RIcon;
        }

        public String getViewFlag() {
            return ViewFlag;
        }

        public void setAdBanner(String AdBanner) {
            this.AdBanner = AdBanner;
        }

        public void setAdBigBanner(String AdBigBanner) {
            this.AdBigBanner = AdBigBanner;
        }

        public void setAdClick(String AdClick) {
            this.AdClick = AdClick;
        }

        public void setAdDesc(String AdDesc) {
            this.AdDesc = AdDesc;
        }

        public void setAdDownload(String AdDownload) {
            this.AdDownload = AdDownload;
        }

        public void setAdIcon(String AdIcon) {
            this.AdIcon = AdIcon;
        }

        public void setAdLink(String AdLink) {
            this.AdLink = AdLink;
        }

        public void setAdOrder(String AdOrder) {
            this.AdOrder = AdOrder;
        }

        public void setAdStar(String AdStar) {
            this.AdStar = AdStar;
        }

        public void setAdTitle(String AdTitle) {
            this.AdTitle = AdTitle;
        }

        public void setAdTypeID(String AdTypeID) {
            this.AdTypeID = AdTypeID;
        }

        public void setBackground(Integer Background) {
            this.Background = Background;
        }

        public void setEnable(String Enable) {
            this.Enable = Enable;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setIconType(String IconType) {
            this.IconType = IconType;
        }

        public void setRIcon(Integer RIcon) {
            this.RIcon = RIcon;
        }

        public void setViewFlag(String ViewFlag) {
            this.ViewFlag = ViewFlag;
        }
    }
}
