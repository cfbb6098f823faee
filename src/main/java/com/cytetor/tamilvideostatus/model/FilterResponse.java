/*
 * Parses the filter-list response: a success flag and the FilterData list under "filterData". The
 * list is null when that key is missing, because its initializer is null and Gson leaves absent
 * fields untouched.
 */
package com.cytetor.tamilvideostatus.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterResponse {

    @SerializedName("success")
    private int success;
    @SerializedName("filterData")
    private List<FilterData> filterData = null;


    public List<FilterData> getFilterData() {
        return filterData;
    }

    public int getSuccess() {
        return success;
    }

    public void setFilterData(List<FilterData> filterData) {
        this.filterData = filterData;
    }

    public void setSuccess(int success) {
        this.success = success;
    }


}
