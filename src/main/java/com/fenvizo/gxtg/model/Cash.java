/*
 * A withdrawal record read from JSON. It returns the order id, time and amount as given, and turns
 * the status code into display text.
 */
package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.List;

/**
 * 提现记录
 */
public class Cash {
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
     * 1：待审核、2：已审核 3：已打款、4：退回
     */
    public String getStatus() {
        // Any code other than 1 to 4, null included, gives an empty string rather than null.
        String val = "";
        if ("1".equals(status)) {
            val = "待审核";
        } else if ("2".equals(status)) {
            val = "已审核";
        } else if ("3".equals(status)) {
            val = "已打款";
        } else if ("4".equals(status)) {
            val = "退回";
        }
        return val;
    }


    /**
     * A null input returns a null list, not an empty one.
     */
    public static List<Cash> fromJSONS(String JSONSString) {
        return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, Cash.class);
    }
}
