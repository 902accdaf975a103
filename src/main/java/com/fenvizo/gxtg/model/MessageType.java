/*
 * Holds 22 int fields, each with a plain getter and setter that read and write the raw value with
 * no conversion. intToBoolean is the shared way to read any of them as a flag, treating only 1 as
 * on. The static helpers build one object or a list from JSON through JsonUtils and return null
 * for null input.
 */
package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.List;

public class MessageType {

    /**
     * Every field is an int that defaults to 0, so a field never set reads as 0, which
     * intToBoolean treats as off.
     */
    private int addline;
    private int applicationdistributorsuccess;
    private int buy;
    private int cancelorder;
    private int cash;
    private int cashfail;
    private int cashsuccess;
    private int deliver;
    private int delivered;
    private int distributorcash;
    private int distributorcashchange;
    private int gradeupgrade;
    private int linedelivered;
    private int linepayment;
    private int memberupgrade;
    private int order;
    private int refund;
    private int refundchange;
    private int rechargerefund;
    private int rechargesuccess;
    private int sinceorder;
    /**
     * Declared last but given the first getter and setter pair; the pairs are ordered differently
     * from the fields, so check both lists when adding an entry.
     */
    private int merchantpayment;

    public int getMerchantpayment() {
        return merchantpayment;
    }

    public void setMerchantpayment(int merchantpayment) {
        this.merchantpayment = merchantpayment;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getSinceorder() {
        return sinceorder;
    }

    public void setSinceorder(int sinceorder) {
        this.sinceorder = sinceorder;
    }

    public int getCancelorder() {
        return cancelorder;
    }

    public void setCancelorder(int cancelorder) {
        this.cancelorder = cancelorder;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public int getDeliver() {
        return deliver;
    }

    public void setDeliver(int deliver) {
        this.deliver = deliver;
    }

    public int getDelivered() {
        return delivered;
    }

    public void setDelivered(int delivered) {
        this.delivered = delivered;
    }

    public int getRefund() {
        return refund;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public int getRefundchange() {
        return refundchange;
    }

    public void setRefundchange(int refundchange) {
        this.refundchange = refundchange;
    }

    public int getMemberupgrade() {
        return memberupgrade;
    }

    public void setMemberupgrade(int memberupgrade) {
        this.memberupgrade = memberupgrade;
    }

    public int getRechargesuccess() {
        return rechargesuccess;
    }

    public void setRechargesuccess(int rechargesuccess) {
        this.rechargesuccess = rechargesuccess;
    }

    public int getRechargerefund() {
        return rechargerefund;
    }

    public void setRechargerefund(int rechargerefund) {
        this.rechargerefund = rechargerefund;
    }

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public int getCashsuccess() {
        return cashsuccess;
    }

    public void setCashsuccess(int cashsuccess) {
        this.cashsuccess = cashsuccess;
    }

    public int getCashfail() {
        return cashfail;
    }

    public void setCashfail(int cashfail) {
        this.cashfail = cashfail;
    }

    public int getApplicationdistributorsuccess() {
        return applicationdistributorsuccess;
    }

    public void setApplicationdistributorsuccess(int applicationdistributorsuccess) {
        this.applicationdistributorsuccess = applicationdistributorsuccess;
    }

    public int getGradeupgrade() {
        return gradeupgrade;
    }

    public void setGradeupgrade(int gradeupgrade) {
        this.gradeupgrade = gradeupgrade;
    }

    public int getAddline() {
        return addline;
    }

    public void setAddline(int addline) {
        this.addline = addline;
    }

    public int getLinepayment() {
        return linepayment;
    }

    public void setLinepayment(int linepayment) {
        this.linepayment = linepayment;
    }

    public int getLinedelivered() {
        return linedelivered;
    }

    public void setLinedelivered(int linedelivered) {
        this.linedelivered = linedelivered;
    }

    public int getDistributorcash() {
        return distributorcash;
    }

    public void setDistributorcash(int distributorcash) {
        this.distributorcash = distributorcash;
    }

    public int getDistributorcashchange() {
        return distributorcashchange;
    }

    public void setDistributorcashchange(int distributorcashchange) {
        this.distributorcashchange = distributorcashchange;
    }

    /**
     * Reads no field; callers pass a value from one of the getters, e.g.
     * intToBoolean(getRefund()). Only 1 maps to true, so 0, 2 or -1 all give false, and because it
     * uses no instance state, any MessageType can perform the conversion.
     */
    public boolean intToBoolean(int status) {
        return status == 1;
    }

    /**
     * Null text returns null without calling JsonUtils; otherwise parsing is delegated with
     * MessageType.class as the target.
     */
    public static MessageType fromJSON(String JSONString) {
        return JSONString == null ? null : JsonUtils.fromJson(JSONString, MessageType.class);
    }

    /**
     * List form with the same null short-circuit, via JsonUtils.fromJsons.
     */
    public static List<MessageType> fromJSONS(String JSONSString) {
        return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, MessageType.class);
    }
}
