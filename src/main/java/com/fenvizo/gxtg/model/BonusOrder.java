/*
 * Holds one bonus order record, keeping the amount and times as text and the state as an int code
 * that getStatus turns into a display label. The static helpers parse JSON through JsonUtils and
 * return null for null input.
 */
package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.List;

public class BonusOrder {
    private String finishtime;
    private String balanceid;
    private String amount;
    private int status;
    private String requesttime;

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public String getBalanceid() {
        return balanceid;
    }

    public void setBalanceid(String balanceid) {
        this.balanceid = balanceid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * 1：待审核、2：已审核 3：已打款、4：退回
     */
    public String getStatus() {
        // Starts as the empty string, which is returned for any code outside 1 to 4, including 0
        // when status was never set; e.g. status 2 yields the second label.
        String val = "";
        switch (status) {
            case 1:
                val = "待审核";
                break;
            case 2:
                val = "已审核";
                break;
            case 3:
                val = "已打款";
                break;
            case 4:
                val = "退回";
                break;
        }
        return val;
    }

    /**
     * Takes the raw code while getStatus returns a label, so the stored int can't be read back as
     * a number.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getRequesttime() {
        return requesttime;
    }

    public void setRequesttime(String requesttime) {
        this.requesttime = requesttime;
    }

    public static BonusOrder fromJSON(String JSONString) {
        return JSONString == null ? null : JsonUtils.fromJson(JSONString, BonusOrder.class);
    }

    public static List<BonusOrder> fromJSONS(String JSONSString) {
        return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, BonusOrder.class);
    }
}
