/*
 * Plain data holder for one quote card: the two-argument constructor or the setters fill the quote
 * text and color, and an id, category and favourite string are kept alongside them; getQuote and
 * setQuote read and write the public qte field directly.
 */
package com.cytetor.tamilvideostatus;

public class DataSwipecards {

    String _category;
    String _fav;
    int _id;

    public String qte;
    public String name;
    public String remark;
    public int color;

    public DataSwipecards() {
    }

    public DataSwipecards(String qte, int color) {

        this.qte = qte;
        this.color = color;
    }

    public int getID() {
        return this._id;
    }

    public void setID(int id) {
        this._id = id;
    }

    public void setCategory(String category) {
        this._category = category;
    }

    public String getCategory() {
        return this._category;
    }

    public String getFav() {
        return this._fav;
    }

    public void setFav(String fav) {
        this._fav = fav;
    }

    public String getQuote() {
        return this.qte;
    }

    public void setQuote(String quote) {
        this.qte = quote;
    }

    /**
     * The primitive color field is autoboxed into an Integer here, so the result is never null and
     * is 0 until a color is set.
     */
    public Integer getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
