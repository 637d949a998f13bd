/*
 * Listens for posted Android status-bar notifications and forwards selected ones through
 * SdkManager.sendNotification, each tagged with an integer code. onNotificationPosted first
 * applies the stored settings checks and the package filters filterResident and filterMusic. It
 * then splits on whether the notification has ticker text. Ticker-text posts pass a 200 ms
 * duplicate check kept in three instance fields, then are matched by package. Posts without ticker
 * text go through a separate set of package checks that read the message from extras. Any
 * exception on this path is logged and the notification is dropped.
 */
package com.lw.commonsdk.notification;

import android.app.Notification;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

public class CustomNotificationListenerService extends NotificationListenerService {

    /**
     * Duplicate-suppression state shared between calls on this service instance. Because the time
     * starts at zero, the first ticker-text notification always passes the 200 ms check.
     */
    private long lastNotifyTime = 0;
    private String lastNotifyPackageName = "";
    private String lastContent = "";

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String pkName = sbn.getPackageName();
        Notification notification = sbn.getNotification();
        SdkManager sdkManager = SdkManager.getInstance();
        try {

            // The settings gates come first, so nothing is filtered or sent when this flag is off.
            // The next gate skips a post only when the screen-reminder flag is set and LinWearUtil
            // reports the screen on.
            if (!SharedPreferencesUtil.getInstance().isNotificationRemind()) {
                return;
            }

            if (SharedPreferencesUtil.getInstance().isScreenReminder() && LinWearUtil.isScreenOn()) {
                return;
            }
            // Resident packages are skipped on every API level, while music packages are skipped
            // only from API 26 upward.
            if (filterResident(pkName)) {
                return;
            }
            if (filterMusic(pkName)) {
                return;
            }
            // Only posts with ticker text go through the duplicate check and the first package
            // table. The rest fall to the else branch, which has no duplicate check.
            if (sbn.getNotification().tickerText != null) {
                String temp = sbn.getNotification().tickerText.toString();
                LogUtils.d("检测到通知：" + pkName, "是否能推送消息" + LinWearUtil.isNotification(2, pkName));
                // A post is sent when any of three holds: more than 200 ms since the last accepted
                // post, a different package, or different text. For example, the same package
                // posting the same text 150 ms later is dropped, but 250 ms later it is sent
                // again.
                if (System.currentTimeMillis() - lastNotifyTime > 200 || !lastNotifyPackageName.equals(pkName) || !lastContent.equals(temp)) {//避免重复推送的问题  200毫秒内不能推送同样内容
                    // The state is updated before the package match, so a post that matches no
                    // branch, or is skipped by the tag check below, still counts as the last
                    // notification.
                    lastNotifyTime = System.currentTimeMillis();
                    lastNotifyPackageName = pkName;
                    lastContent = temp;
                    //微信
                    if (LinWearUtil.isNotification(2, pkName) && StringUtils.equals("com.tencent.mm", pkName)) {
                        // Each branch needs both the isNotification check for its code and an
                        // exact package-name match. The first match wins, so a post is sent under
                        // one code only.
                        sdkManager.sendNotification(2, temp, "");
                    } else if (LinWearUtil.isNotification(3, pkName) && StringUtils.equals("com.tencent.mobileqq", pkName)) {
                        //qq
                        sdkManager.sendNotification(3, temp, "");
                    } else if (LinWearUtil.isNotification(4, pkName) && StringUtils.equals("com.twitter.android", pkName)) {
                        //twitter
                        sdkManager.sendNotification(4, temp, "");
                    } else if (LinWearUtil.isNotification(5, pkName) && StringUtils.equals("com.facebook.katana", pkName)) {
                        //facebook
                        sdkManager.sendNotification(5, temp, "");
                    } else if (LinWearUtil.isNotification(6, pkName) && StringUtils.equals("com.whatsapp", pkName)) {
                        //whatsapp
                        CharSequence[] txtLines = (CharSequence[]) sbn.getNotification().extras.get(Notification.EXTRA_TEXT_LINES);
                        // Uses the newest line of a grouped notification, prefixed with
                        // EXTRA_TITLE and a colon; for example, title A with lines [x, y] gives
                        // A:y. Without lines, EXTRA_TEXT is used the same way, and if that is null
                        // the ticker text is sent.
                        if (txtLines != null && txtLines.length > 0) {
                            CharSequence cs = txtLines[txtLines.length - 1];
                            temp = sbn.getNotification().extras.get(Notification.EXTRA_TITLE) + ":" + cs.toString();
                        } else {
                            CharSequence cs = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
                            if (cs != null) {
                                temp = sbn.getNotification().extras.get(Notification.EXTRA_TITLE) + ":" + cs.toString();
                            }
                        }

                        sdkManager.sendNotification(6, temp, "");

                    } else if (LinWearUtil.isNotification(7, pkName) && StringUtils.equals("com.instagram.android", pkName)) {
                        //ins
                        sdkManager.sendNotification(7, temp, "");

                    } else if (LinWearUtil.isNotification(9, pkName) && StringUtils.equals("jp.naver.line.android", pkName)) {
                        //line
                        Object o = sbn.getTag();
                        // A post with a null tag is not sent for this code, even though the
                        // duplicate state above was already updated.
                        if (o != null) {
                            sdkManager.sendNotification(9, temp, "");
                        }
                    } else if (LinWearUtil.isNotification(10, pkName) && StringUtils.equals("com.google.android.gm", pkName)) {
                        //gmail
                        if (sbn.getNotification().extras.get(Notification.EXTRA_TEXT) != null) {
                            // Joins the ticker text and EXTRA_TEXT with a colon; for example,
                            // ticker T and text B give T:B. Without EXTRA_TEXT, the ticker text
                            // alone is sent.
                            temp = sbn.getNotification().tickerText.toString() + ":" + sbn.getNotification().extras.get(Notification.EXTRA_TEXT);
                        } else {
                            temp = sbn.getNotification().tickerText.toString();
                        }
                        sdkManager.sendNotification(10, temp, "");

                    } else if (LinWearUtil.isNotification(11, pkName) && StringUtils.equals("com.skype.raider", pkName)) {
                        //skype
                        sdkManager.sendNotification(11, temp, "");

                    } else if (LinWearUtil.isNotification(13, pkName) && StringUtils.equals("com.facebook.orca", pkName)) {
                        //messenger
                        sdkManager.sendNotification(13, temp, "");

                    } else if (LinWearUtil.isNotification(14, pkName) && StringUtils.equals("com.snapchat.android", pkName)) {
                        //snapchat
                        sdkManager.sendNotification(14, temp, "");

                    } else if (LinWearUtil.isNotification(15, pkName) && StringUtils.equals("com.viber.voip", pkName)) {
                        //viber
                        sdkManager.sendNotification(15, temp, "");

                    } else if (LinWearUtil.isNotification(18, pkName) && StringUtils.equals("com.kakao.talk", pkName)) {
                        //kakaotalk
                        sdkManager.sendNotification(18, temp, "");

                    } else if (LinWearUtil.isNotification(21, pkName)) {
                        // Fallback for any package not matched above, gated only by isNotification
                        // with code 21. No package name is checked here.
                        sdkManager.sendNotification(21, temp, "");
                    }

                }
            } else {
                // The branches here are independent if statements, not else-ifs, and read the
                // message only from extras because there is no ticker text. When the needed extras
                // are missing, nothing is sent.
                if (LinWearUtil.isNotification(8, pkName) && StringUtils.equals("com.linkedin.android", pkName)) {
                    //LinkedIn
                    LogUtils.d("检测到通知：" + pkName);
                    CharSequence[] txtLines = (CharSequence[]) sbn.getNotification().extras.get(Notification.EXTRA_TEXT_LINES);
                    if (txtLines != null && txtLines.length > 0) {
                        CharSequence cs = txtLines[txtLines.length - 1];
                        sdkManager.sendNotification(8, sbn.getNotification().extras.get(Notification.EXTRA_TITLE) + ":" + cs.toString(), "");
                    }
                }
                // This package can produce two sends for one post: EXTRA_TEXT first, then the
                // newest line of EXTRA_TEXT_LINES with the title prefix.
                if (LinWearUtil.isNotification(12, pkName) && StringUtils.equals("com.microsoft.office.outlook", pkName)) {
                    //outlook
                    LogUtils.d("检测到通知：" + pkName);
                    CharSequence[] txtLines = (CharSequence[]) sbn.getNotification().extras.get(Notification.EXTRA_TEXT_LINES);
                    if (notification.extras.get(Notification.EXTRA_TEXT) != null) {
                        sdkManager.sendNotification(12, notification.extras.get(Notification.EXTRA_TEXT).toString(), "");
                    }
                    if (txtLines != null && txtLines.length > 0) {
                        CharSequence cs = txtLines[txtLines.length - 1];
                        sdkManager.sendNotification(12, sbn.getNotification().extras.get(Notification.EXTRA_TITLE) + ":" + cs.toString(), "");
                    }

                }
                // Code 15 also appears in the ticker-text table. Without ticker text, this branch
                // sends EXTRA_TEXT alone, with no title.
                if (LinWearUtil.isNotification(15, pkName) && StringUtils.equals("com.viber.voip", pkName)) {
                    //viber
                    LogUtils.d("检测到通知" + pkName);
                    if (notification.extras.get(Notification.EXTRA_TEXT) != null) {
                        sdkManager.sendNotification(15, notification.extras.get(Notification.EXTRA_TEXT).toString(), "");
                    }
                }
                if (LinWearUtil.isNotification(19, pkName) && StringUtils.equals("org.telegram.messenger", pkName)) {
                    //Telegram
                    LogUtils.d("检测到通知" + pkName);
                    if (notification.extras.get(Notification.EXTRA_TEXT) != null) {
                        sdkManager.sendNotification(19, notification.extras.get(Notification.EXTRA_TEXT).toString(), "");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as an extras value that is not a CharSequence array in the casts
            // above, ends handling of this notification with only a log line.
            LogUtils.d("通知失败");
        }

    }

    /**
     * Returns true only from API 26 upward, so on older releases these packages are forwarded like
     * any other.
     */
    private boolean filterMusic(String pkName) {
        if (Build.VERSION.SDK_INT >= 26) {
            return (StringUtils.equals("com.netease.cloudmusic", pkName) ||
                    StringUtils.equals("com.kugou.android", pkName) ||
                    StringUtils.equals("com.lw.linwear.test", pkName) ||
                    StringUtils.equals("com.tencent.qqmusic", pkName) ||
                    StringUtils.equals("com.android.bbkmusic", pkName));
        }
        return false;
    }

    /**
     * Packages whose notifications are never forwarded, matched by exact name on every API level.
     */
    private boolean filterResident(String pkName) {
        return StringUtils.equals("com.github.kr328.clash", pkName) ||
                StringUtils.equals("com.lw.linwear.dizo", pkName) ||
                StringUtils.equals("com.lw.linwear.dev", pkName) ||
                StringUtils.equals("com.android.vending", pkName);
    }
}
