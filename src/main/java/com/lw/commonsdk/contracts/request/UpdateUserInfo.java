package com.lw.commonsdk.contracts.request;

/**
 * Body of the profile update, sent as JSON. sex 1 man, 2 woman; height in cm, weight in kg,
 * birthday in seconds.
 */
public class UpdateUserInfo {
    private String avatar;
    private long birthday;
    private String nickname;
    private int sex;
    private int height;
    private double weight;

    public UpdateUserInfo(String avatar, long birthday, String nickname, int sex, int height, double weight) {
        this.avatar = avatar;
        this.birthday = birthday;
        this.nickname = nickname;
        this.sex = sex;
        this.height = height;
        this.weight = weight;
    }
}
