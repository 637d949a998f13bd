package com.lw.commonsdk.entities;

/**
 * Address of the uploaded avatar.
 */
public class UserAvatarEntity {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
