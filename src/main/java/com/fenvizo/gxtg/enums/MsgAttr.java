/*
 * Gives push-message attributes the string keys that getValue returns.
 */
package com.fenvizo.gxtg.enums;

/**
 * 推送消息关键值
 */
public enum MsgAttr {
    HeadImg("head"),
    NickName("name");

    private final String value;
    MsgAttr(String v) {
        value = v;
    }

    public String getValue() {
        return value;
    }
}
