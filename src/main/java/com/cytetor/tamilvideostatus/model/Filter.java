/*
 * A mutable holder for one filter name; it has no annotation, so Gson's default naming would read
 * the key "FilterName".
 */
package com.cytetor.tamilvideostatus.model;

public class Filter {
    private String FilterName;

    public String getFilterName() {
        return FilterName;
    }

    public void setFilterName(String FilterName) {
        this.FilterName = FilterName;
    }
}
