/*
 * Serializable holder for one agency record whose values are all kept as strings, plus static
 * helpers that build one record or a list from JSON text through JsonUtils.
 */
package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.io.Serializable;
import java.util.List;

public class Agency implements Serializable {
    private String createtime;
    private String logo;
    private String storename;
    private String commtotal;
    private String chirldren;
    private String referralId;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getCommtotal() {
        return commtotal;
    }

    public void setCommtotal(String commtotal) {
        this.commtotal = commtotal;
    }

    public String getChirldren() {
        return chirldren;
    }

    public void setChirldren(String chirldren) {
        this.chirldren = chirldren;
    }

    public String getReferralId() {
        return referralId;
    }

    public void setReferralId(String referralId) {
        this.referralId = referralId;
    }

    /**
     * A null argument returns null without calling JsonUtils; any other text, empty included, is
     * handed to JsonUtils.fromJson with Agency.class as the target type.
     */
    public static Agency fromJSON(String JSONString) {
        return JSONString == null ? null : JsonUtils.fromJson(JSONString, Agency.class);
    }

    /**
     * Same null short-circuit for the list form; parsing a JSON array into Agency objects is left
     * to JsonUtils.fromJsons.
     */
    public static List<Agency> fromJSONS(String JSONSString) {
        return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, Agency.class);
    }
}
