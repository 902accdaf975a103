/*
 * Gives each payment kind, either order payment or balance top-up by WeChat or Alipay, its server
 * page path via getValue.
 */
package com.fenvizo.gxtg.enums;

public enum OrderPayType {
    WxOrderPay("/pay/wx_Pay.aspx"),//微信支付订单
    AliOrderPay("/pay/PaymentNotify_url.aspx"),//支付宝订单
    WxBalancePay("/Pay/wx_RechargePay.aspx"),//余额微信充值
    AliBalancPay("/Pay/AppRechargeReturn_url.aspx");//余额支付宝充值
    private final String value;

    OrderPayType(String v) {
        value = v;
    }

    public String getValue() {
        return value;
    }
}
