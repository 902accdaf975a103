/*
 * Holds one product line of an order as plain strings (price, quantity, SKU text and image
 * address), which callers must parse themselves. A review flag is the only non-string field, and
 * the class is Serializable, so an item can be written out with Java serialization along with
 * whatever holds it.
 */
package com.fenvizo.gxtg.model;

import java.io.Serializable;

/**
 * 订单中的商品; ispinglun为是否已评价
 */
public class OrderItem implements Serializable {
    private String productid;
    private String productname;
    private String skucontent;
    /**
     * The adjusted price and the item price are kept as separate fields, and the class does not
     * relate them to each other.
     */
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

    /**
     * The boolean getter is named with get rather than is, so callers and bean tools must use
     * getIspinglun.
     */
    public boolean getIspinglun() {
        return ispinglun;
    }

    public String getItemdescription() {
        return itemdescription;
    }

    public String getItemprice() {
        return itemprice;
    }
}
