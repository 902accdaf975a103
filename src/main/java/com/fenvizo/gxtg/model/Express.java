/*
 * Holds a time and a context string read from JSON; fromJSONS turns a JSON string into a list of
 * them through JsonUtils.
 */
package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.List;

/**
 * 物流跟踪记录
 */
public class Express {
    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }


    public static List<Express> fromJSONS(String JSONSString) {
        // A null string gives null, not an empty list.
        return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, Express.class);
    }
}
