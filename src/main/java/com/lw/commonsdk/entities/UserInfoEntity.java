/*
 * Carries the account fields from the server: user id, session token, username, nickname and
 * avatar address. They are read-only strings with no setters or constructor arguments, so values
 * come only from whatever fills the private fields.
 */
package com.lw.commonsdk.entities;

/**
 * The account returned by login, register and token refresh.
 */
public class UserInfoEntity {
    private String userId;
    private String token;
    private String username;
    private String nickname;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
