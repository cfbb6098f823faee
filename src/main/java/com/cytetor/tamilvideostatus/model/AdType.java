/*
 * Parses the ad-type list response with Gson: a success flag, a count, and the list under the
 * "adstypedata" key. Each entry carries TypeID, TypeName and TypeOrder, all as strings.
 */
package com.cytetor.tamilvideostatus.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdType {

    @SerializedName("success")
    private int success;
    @SerializedName("count")
    private int count;
    /**
     * The JSON key "adstypedata" fills the field data, which getData returns directly; it is null
     * when the key is missing.
     */
    @SerializedName("adstypedata")
    private List<AdTypeData> data;

    public int getCount() {
        return count;
    }

    public List<AdTypeData> getData() {
        return data;
    }

    public int getSuccess() {
        return success;
    }

    /**
     * A non-static inner class, so each instance is tied to an AdType, and creating one with new
     * needs an outer instance, as in adType.new AdTypeData().
     */
    public class AdTypeData {
        @SerializedName("TypeID")
        private String TypeID;
        @SerializedName("TypeName")
        private String TypeName;
        @SerializedName("TypeOrder")
        private String TypeOrder;

        public String getTypeID() {
            return TypeID;
        }

        public String getTypeName() {
            return TypeName;
        }

        public String getTypeOrder() {
            return TypeOrder;
        }

        public void setTypeID(String TypeID) {
            this.TypeID = TypeID;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public void setTypeOrder(String TypeOrder) {
            this.TypeOrder = TypeOrder;
        }
    }


}
