/*
 * A serializable shipping address with plain getters and setters, plus static helpers that turn a
 * JSON object string or a JSON array string into Address objects through JsonUtils.
 */
package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址; region为"省|市|区", shippingid为null时是新地址
 */
public class Address implements Serializable {
    private String shippingid;
    private String shipTo;
    private String cellphone;
    private String address;
    private String regionid;
    private String region;
    private boolean isdefault;

    public String getShippingid() {
        return shippingid;
    }

    public void setShippingid(String shippingid) {
        this.shippingid = shippingid;
    }

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegionid() {
        return regionid;
    }

    public void setRegionid(String regionid) {
        this.regionid = regionid;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public boolean isdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    /**
     * A null input returns null instead of an object.
     */
    public static Address fromJSON(String JSONString) {
        return JSONString == null ? null : JsonUtils.fromJson(JSONString, Address.class);
    }

    /**
     * A null input returns a null list, not an empty one.
     */
    public static List<Address> fromJSONS(String JSONSString) {
        return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, Address.class);
    }
}
