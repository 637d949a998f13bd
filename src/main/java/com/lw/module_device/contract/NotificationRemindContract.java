/*
 * Builds the list of apps whose notification reminders the user can switch on or off. The scan of
 * installed applications runs on an io thread. It keeps non-system apps plus four fixed packages,
 * and reads each one's on/off flag from the notification table by package name. On the main thread
 * a fixed in-app message entry is put first, and the list goes to the view. The view gets
 * loading() before the scan and complete() on success or error. dispose() cancels the pending
 * subscription.
 */
package com.lw.module_device.contract;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.gen.NotificationEntity;
import com.lw.commonsdk.gen.NotificationEntityDao;
import com.lw.module_device.R;
import com.lw.module_device.model.NotificationModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public interface NotificationRemindContract {
    interface View extends RequestContract.View {

        default void renderNotificationData(List<NotificationModel> result) {

        }
    }

    class Presenter extends RequestContract.Presenter<View> {
        /**
         * Assigned in onSubscribe, so only the latest getInstallApp call's subscription is kept.
         * An earlier one can no longer be disposed from here.
         */
        private Disposable mDisposable;

        public void getInstallApp(Context context, NotificationEntityDao notificationEntityDao) {
            mView.loading();
            Observable.create((ObservableOnSubscribe<List<NotificationModel>>) emitter -> {
                List<NotificationModel> notificationModels = new ArrayList<>();
                // Flags 0 asks for no extra metadata. Each package is then resolved again through
                // AppUtils to get its name, icon and system flag.
                List<ApplicationInfo> appList = context.getPackageManager().getInstalledApplications(0);
                for (ApplicationInfo applicationInfo : appList) {
                    AppUtils.AppInfo appInfo = AppUtils.getAppInfo(applicationInfo.packageName);
                    // These four packages pass the filter below even when they are system apps.
                    boolean whiteApp = StringUtils.equals(appInfo.getPackageName(), "com.google.android.gm")//谷歌
                            || StringUtils.equals(appInfo.getPackageName(), "com.google.android.youtube")//油管
                            || StringUtils.equals(appInfo.getPackageName(), "com.facebook.orca")  //Messenger
                            || StringUtils.equals(appInfo.getPackageName(), "jp.naver.line.android"); //Line

                    if (!appInfo.isSystem() || whiteApp) {
                        // One query per kept app. unique() expects at most one row per package
                        // name, and an app with no row defaults to off.
                        NotificationEntity entity = notificationEntityDao.queryBuilder().where(NotificationEntityDao.Properties.PageName.eq(appInfo.getPackageName())).build().unique();
                        boolean open = entity == null ? false : entity.getOpen();
                        LogUtils.d("app名称:" + appInfo.getName() + "\n" +
                                "包名:" + appInfo.getPackageName() + "\n" +
                                "是否开启:" + open + "\n" +
                                "数据库条数:" + notificationEntityDao.count() + "\n" +
                                "是否有这个包名数据:" + entity);
                        // Scanned apps carry a drawable icon and a resource id of 0, the reverse
                        // of the message entry added in onNext.
                        notificationModels.add(new NotificationModel(0, appInfo.getIcon(), appInfo.getName(),
                                appInfo.getPackageName(), false, open));
                    }
                }
                // Emits the whole list once and completes, so onNext runs a single time per call.
                emitter.onNext(notificationModels);
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<NotificationModel>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(List<NotificationModel> list) {
                            mView.complete();
                            // This lookup runs on the main thread, unlike the per-app ones. The
                            // entry is inserted at index 0 so it always heads the list. It is on
                            // only when a row exists and its flag is open.
                            NotificationEntity entity = notificationEntityDao.queryBuilder().where(NotificationEntityDao.Properties.PageName.eq("com.dizo.message")).unique();
                            list.add(0, new NotificationModel(R.mipmap.ic_news_message, null,
                                    StringUtils.getString(R.string.public_message), "com.dizo.message", false, entity != null && entity.getOpen()));
                            mView.renderNotificationData(list);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the loading state is cleared and the error logged, but
                            // renderNotificationData is not called.
                            LogUtils.e(e);
                            mView.complete();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }


        /**
         * Does nothing when no subscription has started. After dispose, a scan still running no
         * longer delivers its list to the view.
         */
        public void dispose() {
            if (mDisposable != null) {
                mDisposable.dispose();
            }
        }
    }
}
