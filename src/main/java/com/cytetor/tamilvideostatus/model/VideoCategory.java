/*
 * A mutable category record with no Gson annotations. The Integer id stays null until set, and the
 * video total is kept as text. Arithmetic on TotalVideo needs Integer.parseInt, which throws
 * NumberFormatException on text that is not a number.
 */
package com.cytetor.tamilvideostatus.model;

public class VideoCategory {

    private Integer Category;
    private String CategoryName;
    private String TotalVideo;
    private String CategoryIcon;

    public Integer getCategory() {
        return Category;
    }

    public String getCategoryIcon() {
        return CategoryIcon;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getTotalVideo() {
        return TotalVideo;
    }

    public void setCategory(Integer Category) {
        this.Category = Category;
    }

    public void setCategoryIcon(String CategoryIcon) {
        this.CategoryIcon = CategoryIcon;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public void setTotalVideo(String TotalVideo) {
        this.TotalVideo = TotalVideo;
    }



}
