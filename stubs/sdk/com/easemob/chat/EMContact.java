// Stand-in for the Easemob chat SDK's contact: a plain class (no-arg constructor) so subclasses can be Java-serialized.
package com.easemob.chat;

public class EMContact {
    protected String username;
    protected String nick;

    public EMContact() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
