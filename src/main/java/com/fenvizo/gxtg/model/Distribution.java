/*
 * Serializable snapshot of a distribution account: store details, child and order counts, balances
 * and commission figures. Most values are kept as text; only balancedraw and lowestcommission are
 * doubles, so they work in arithmetic directly and default to 0.0 rather than null until set.
 * Every field has a plain getter and setter, and the static helpers turn JSON into one object or a
 * list through JsonUtils, returning null for null input.
 */
package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.io.Serializable;
import java.util.List;

public class Distribution implements Serializable {

    private String back;
    private String descriptions;
    private String logo;
    /**
     * A double, unlike the neighbouring text amounts, so comparing it with lowestcommission needs
     * no parsing, e.g. checking 50.0 >= 100.0 gives false directly.
     */
    private double balancedraw;
    private String chirldrencount;
    private String commissiontobehit;
    /**
     * Also a double, so it pairs with balancedraw for numeric checks; both are 0.0 on a fresh
     * object.
     */
    private double lowestcommission;
    private String createdate;
    private String ordercount;
    private String referralblance;
    private String settlementtime;
    /**
     * Text like the other balance and commission amounts, so numeric use requires parsing, and a
     * null or non-numeric value must be handled by the caller.
     */
    private String referralrequestbalance;
    private String settlementcommission;
    private String applycommission;
    private String gradeid;
    /**
     * Spelled stroename in the field, getter and setter alike, so callers must use that spelling.
     */
    private String stroename;

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getSettlementtime() {
        return settlementtime;
    }

    public String getStroename() {
        return stroename;
    }

    public String getLogo() {
        return logo;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getGradeid() {
        return gradeid;
    }

    public String getChirldrencount() {
        return chirldrencount;
    }

    public String getOrdercount() {
        return ordercount;
    }

    public String getReferralblance() {
        return referralblance;
    }

    public String getReferralrequestbalance() {
        return referralrequestbalance;
    }

    public double getBalancedraw() {
        return balancedraw;
    }

    public String getSettlementcommission() {
        return settlementcommission;
    }

    public String getApplycommission() {
        return applycommission;
    }

    public String getCommissiontobehit() {
        return commissiontobehit;
    }

    public double getLowestcommission() {
        return lowestcommission;
    }


    public void setSettlementtime(String settlementtime) {
        this.settlementtime = settlementtime;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public void setChirldrencount(String chirldrencount) {
        this.chirldrencount = chirldrencount;
    }

    public void setOrdercount(String ordercount) {
        this.ordercount = ordercount;
    }

    public void setReferralblance(String referralblance) {
        this.referralblance = referralblance;
    }

    public void setReferralrequestbalance(String referralrequestbalance) {
        this.referralrequestbalance = referralrequestbalance;

    }

    public void setBalancedraw(double balancedraw) {
        this.balancedraw = balancedraw;
    }

    public void setSettlementcommission(String settlementcommission) {
        this.settlementcommission = settlementcommission;
    }

    public void setApplycommission(String applycommission) {
        this.applycommission = applycommission;
    }

    public void setCommissiontobehit(String commissiontobehit) {
        this.commissiontobehit = commissiontobehit;
    }

    public void setLowestcommission(double lowestcommission) {
        this.lowestcommission = lowestcommission;
    }


    public void setStroename(String stroename) {
        this.stroename = stroename;
    }

    /**
     * Null input short-circuits to null; otherwise JsonUtils.fromJson maps the text onto
     * Distribution.class.
     */
    public static Distribution fromJSON(String JSONString) {
        return JSONString == null ? null : JsonUtils.fromJson(JSONString, Distribution.class);
    }

    /**
     * List form with the same null rule, delegating to JsonUtils.fromJsons.
     */
    public static List<Distribution> fromJSONS(String JSONSString) {
        return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, Distribution.class);
    }
}
