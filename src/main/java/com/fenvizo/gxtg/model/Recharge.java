/*
 * Recharge record that is filled from JSON through JsonUtils. The status is stored as a code
 * string and turned into display text when it is read.
 */
package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.List;

/**
 * 充值记录
 */
public class Recharge {
    private String orderid;
    private String addtime;
    private String amount;
    private String status;

    public String getOrderid() {
        return orderid;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * 1：待付款、2：已完成
     */
    public String getStatus() {
        // Any code other than "1" or "2", including null, yields an empty string; calling equals
        // on the literal keeps a null status from throwing.
        String val = "";
        if ("1".equals(status)) {
            val = "待付款";
        } else if ("2".equals(status)) {
            val = "已完成";
        }
        return val;
    }


    /**
     * A null input returns a null list, not an empty one.
     */
    public static List<Recharge> fromJSONS(String JSONSString) {
        return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, Recharge.class);
    }
}
