/*
 * Holds one app's notification switch as a plain object that NotificationEntityDao stores in
 * NOTIFICATION_ENTITY, one field per column.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Whether notifications of one app (by package name) are forwarded to the watch.
 */
@Entity
public class NotificationEntity {

    /**
     * Null until inserted; the DAO then writes the generated row id back.
     */
    @Id(autoincrement = true)
    private Long id;
    private String pageName;
    private String appName;
    /**
     * Kept as an INTEGER column by the DAO, 1 for true and 0 for false.
     */
    private boolean open;

    /**
     * Argument order matches the columns the DAO reads, so readEntity passes cursor values
     * straight through.
     */
    public NotificationEntity(Long id, String pageName, String appName, boolean open) {
        this.id = id;
        this.pageName = pageName;
        this.appName = appName;
        this.open = open;
    }

    public NotificationEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
