/*
 * Wraps the category-list response: a success flag and the CategoryData list under "categoryData".
 * The explicit null initializer matches Java's default, so getCategoryData returns null when the
 * key is absent, and callers must check before iterating.
 */
package com.cytetor.tamilvideostatus.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategroyResponse {

    @SerializedName("success")
    public int success;

    @SerializedName("categoryData")
    public List<CategoryData> categoryData = null;

    public List<CategoryData> getCategoryData() {
        return categoryData;
    }

    public int getSuccess() {
        return success;
    }

    public void setCategoryData(List<CategoryData> categoryData) {
        this.categoryData = categoryData;
    }

    public void setSuccess(int success) {
        this.success = success;
    }


}
