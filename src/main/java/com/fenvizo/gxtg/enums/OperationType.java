/*
 * Names operations by the strings returned from getValue; most are short keys, but QRurl is a URL
 * path that ends with a ReferralId query parameter whose value is left to be appended.
 */
package com.fenvizo.gxtg.enums;

public enum OperationType {
    Add("add"),
    Edit("edit"),
    Login("login"),
    NewMsg("newMsg"),
    First("first"),
    LoginOut("loginOut"),
    QRurl("/QR/QRImg.aspx?ReferralId="),
    Collect("collect"),
    EditShop("editShop"),
    BalanceChange("balanceChange"),
    CancelOrder("cancelOrder"),
    RefreshOrder("refreshOrder"),
    OrderPay("orderPay"),
    FriendChange("friendChange");

    private final String value;

    OperationType(String v) {
        value = v;
    }

    public String getValue() {
        return value;
    }
}
