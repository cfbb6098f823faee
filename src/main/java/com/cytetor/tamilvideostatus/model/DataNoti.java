/*
 * Holds notification fields as public fields with no accessors. price is the only primitive,
 * defaulting to 0; every other field starts as null.
 */
package com.cytetor.tamilvideostatus.model;

public class DataNoti {

    public String remark;
    public String status;
    public int price;
    public String mobilenumber;
    public String title;
    public String referuserid;
    public String coin;
    public String userImage;
    public String sizeName;
    public String notification;
    public String t_datetime;

}
