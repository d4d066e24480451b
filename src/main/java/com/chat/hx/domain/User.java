package com.chat.hx.domain;

import java.io.Serializable;

/**
 * 聊天联系人: the chat user name (环信 id) that identifies the contact, with the nick and avatar
 * shown for it.
 */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    private String username;
    private String nick;
    private String avatar;

    public User() {
    }

    public User(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        return "User{username='" + username + "', nick='" + nick + "', avatar='" + avatar + "'}";
    }
}
