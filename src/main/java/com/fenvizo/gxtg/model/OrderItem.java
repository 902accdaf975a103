package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 订单中的商品; ispinglun为是否已评价
 */
public class OrderItem implements Serializable {
    private String productid;
    private String productname;
    private String skucontent;
    private String adjustedprice;
    private String quantity;
    private String thumbnailsurl;
    private boolean ispinglun;
    private String itemdescription;
    private String itemprice;

    public String getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public String getSkucontent() {
        return skucontent;
    }

    public String getAdjustedprice() {
        return adjustedprice;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getThumbnailsurl() {
        return thumbnailsurl;
    }

    public boolean getIspinglun() {
        return ispinglun;
    }

    public String getItemdescription() {
        return itemdescription;
    }

    public String getItemprice() {
        return itemprice;
    }

    /**
     * A null input returns null instead of an object.
     */
    public static OrderItem fromJSON(String JSONString) {
        return JSONString == null ? null : JsonUtils.fromJson(JSONString, OrderItem.class);
    }

    /**
     * A null input returns a null list, not an empty one.
     */
    public static List<OrderItem> fromJSONS(String JSONSString) {
        return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, OrderItem.class);
    }
}
