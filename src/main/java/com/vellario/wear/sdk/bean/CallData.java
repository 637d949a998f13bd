/*
 * Carries one call record: a time, a phone number and a name, plus two lengths kept as separate
 * ints that nothing checks against the strings.
 */
package com.vellario.wear.sdk.bean;

import com.vellario.wear.sdk.util.DateUtil;

public class CallData {
    private int time;
    private int phoneLength;
    private int nameLength;
    private String phoneNumber;
    private String name;

    public int getTime() {
        // Stores the time raw and shifts it by DateUtil.getOffset() on every read. With an offset
        // of 3600, setTime(7200) reads back as 3600, so passing this getter's result back into the
        // setter drifts the value by the offset each time.
        return time - DateUtil.getOffset();
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getPhoneLength() {
        return phoneLength;
    }

    public void setPhoneLength(int phoneLength) {
        this.phoneLength = phoneLength;
    }

    public int getNameLength() {
        return nameLength;
    }

    public void setNameLength(int nameLength) {
        this.nameLength = nameLength;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
