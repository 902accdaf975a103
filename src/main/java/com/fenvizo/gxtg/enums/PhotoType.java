/*
 * Two photo kinds, each carrying the lowercase string that getValue returns.
 */
package com.fenvizo.gxtg.enums;

public enum PhotoType {
    Logo("logo"),
    Background("background");

    private final String value;

    PhotoType(String v) {
        value = v;
    }

    public String getValue() {
        return value;
    }
}
