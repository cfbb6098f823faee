/*
 * Gson fills filtername from the "filter_name" key; the accessors spell it FilterName, which
 * differs from the field's spelling.
 */
package com.cytetor.tamilvideostatus.model;

import com.google.gson.annotations.SerializedName;

public class FilterData {

    @SerializedName("filter_name")
    private String filtername;

    public String getFilterName() {
        return filtername;
    }

    public void setFilterName(String filterName) {
        this.filtername = filterName;
    }


}
