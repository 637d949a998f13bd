/*
 * Checks whether this app holds notification access and opens the system screen where the user
 * grants it.
 */
package com.lw.commonsdk.notification;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Notification access, which CustomNotificationListenerService needs to forward notifications.
 */
public class NotificationUtils {

    public static boolean isNotificationListenersEnabled(Context context) {
        // The secure setting lists each enabled listener component as a flattened name, separated
        // by colons; it is empty or null when there are none.
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(flat)) {
            return false;
        }
        for (String name : flat.split(":")) {
            // Matches the "package/" prefix, so any listener component of this app counts.
            if (name.startsWith(context.getPackageName() + "/")) {
                return true;
            }
        }
        return false;
    }

    public static void gotoNotificationAccessSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // NEW_TASK lets a context that is not an activity start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
