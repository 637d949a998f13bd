package com.lw.commonsdk.contracts.request;

/**
 * The user as a third-party login (device UUID, Google, WeChat) names them.
 */
public class ThirdUserInfo {
    private String userIdentify;
    private String nickname;

    public String getUserIdentify() {
        return userIdentify;
    }

    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
