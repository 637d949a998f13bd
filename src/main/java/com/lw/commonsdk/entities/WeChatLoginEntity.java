/*
 * One class serves both answers of the WeChat OAuth exchange, so each answer fills only part of
 * the fields: the token step fills access_token and openid, and the details step fills nickname
 * and headimgurl.
 */
package com.lw.commonsdk.entities;

/**
 * WeChat OAuth answer: token step and user details step.
 */
public class WeChatLoginEntity {
    private String access_token;
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    /**
     * Stays 0 when the answer carries no error, since that is the int default.
     */
    private int errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
