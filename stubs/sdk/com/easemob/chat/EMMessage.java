// Stand-in for the Easemob chat SDK's message: a text message with its sender.
package com.easemob.chat;

public class EMMessage {
    private final String from;
    private final String text;

    public EMMessage(String from, String text) {
        this.from = from;
        this.text = text;
    }

    public String getFrom() {
        return from;
    }

    public String getText() {
        return text;
    }
}
