/*
 * Maps each order-list filter to the string sent as its status parameter, which getValue returns.
 */
package com.fenvizo.gxtg.enums;

/**
 * 店铺订单列表的状态参数: 所有订单 / 待付款 / 未完成 / 已完成
 */
public enum OrderType {
    AllOrder("0"),
    WaitPay("1"),
    ConfirmOrder("2"),
    ConfirmOrder1("3");

    private final String value;

    OrderType(String v) {
        value = v;
    }

    public String getValue() {
        return value;
    }
}
