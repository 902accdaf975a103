/*
 * Holds title, neirong and addtime strings read from JSON; fromJSONS turns a JSON string into a
 * list of them through JsonUtils.
 */
package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.List;

/**
 * 系统消息
 */
public class Message {
    private String title;
    private String neirong;
    private String addtime;

    public String getTitle() {
        return title;
    }

    public String getNeirong() {
        return neirong;
    }

    public String getAddtime() {
        return addtime;
    }


    public static List<Message> fromJSONS(String JSONSString) {
        // A null string gives null, not an empty list.
        return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, Message.class);
    }
}
