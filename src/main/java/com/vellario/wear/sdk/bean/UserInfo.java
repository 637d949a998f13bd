/*
 * Holds a user's profile as plain fields that are set and read back unchanged. The seven-argument
 * constructor fills the profile values but leaves bodyVersion and timeZone at 0, so those two must
 * be set on their own. toString prints every field, nickname included, for logging.
 */
package com.vellario.wear.sdk.bean;

/**
 * 用户个人信息 (0200/0300, 80 bytes on the watch).
 */
public class UserInfo {
    private int bodyVersion;
    private int userId;
    /**
     * The class keeps the whole String and does no trimming to the 32-byte limit, so any cut to
     * that size is done when the bytes are built.
     */
    private String nickname; // 32 bytes on the watch
    private int height; // cm
    private int weight; // kg
    /**
     * The unit and sign of this offset are not fixed by this class.
     */
    private int timeZone;
    /**
     * Stored as a raw int code; no mapping is given here.
     */
    private int sex;
    private int age;
    private int stride; // cm

    /**
     * Leaves nickname null and every int at 0.
     */
    public UserInfo() {
    }

    /**
     * bodyVersion and timeZone are not parameters, so after this call they stay 0.
     */
    public UserInfo(int userId, String nickname, int height, int weight, int sex, int age, int stride) {
        this.userId = userId;
        this.nickname = nickname;
        this.height = height;
        this.weight = weight;
        this.sex = sex;
        this.age = age;
        this.stride = stride;
    }

    public int getBodyVersion() {
        return bodyVersion;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * A null nickname is stored as is and prints as "null" in toString.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getStride() {
        return stride;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "bodyVersion=" + bodyVersion +
                ", userId=" + userId +
                ", nickname=" + nickname +
                ", height=" + height +
                ", weight=" + weight +
                ", timeZone=" + timeZone +
                ", sex=" + sex +
                ", age=" + age +
                ", stride=" + stride +
                '}';
    }
}
