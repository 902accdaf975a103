/*
 * A serializable cart line whose server fields are all strings, quantity and price included, plus
 * a boolean that callers use to mark the line as chosen. fromJSONS builds the list from a JSON
 * array string through JsonUtils.
 */
package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车商品; isCheck为本地选中标记, 服务器不返回
 */
public class Car implements Serializable {
    private String skuid;
    private String productid;
    private String productname;
    private String skucontent;
    /**
     * Kept as text, so it must be parsed before any arithmetic such as quantity times price.
     */
    private String quantity;
    private String adjustedprice;
    private String imageurl;
    /**
     * False in a newly created object until setIsCheck changes it.
     */
    private boolean isCheck;

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getSkucontent() {
        return skucontent;
    }

    public void setSkucontent(String skucontent) {
        this.skucontent = skucontent;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getAdjustedprice() {
        return adjustedprice;
    }

    public void setAdjustedprice(String adjustedprice) {
        this.adjustedprice = adjustedprice;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }


    /**
     * A null input returns a null list, not an empty one.
     */
    public static List<Car> fromJSONS(String JSONSString) {
        return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, Car.class);
    }
}
