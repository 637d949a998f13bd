/*
 * Loads every stored alarm, fills in each alarm's display week label from its remind type, and
 * hands the list to the view. If the table is empty, or anything throws while labelling, the view
 * gets the "no alarm set" message instead. The presenter keeps no state between calls.
 */
package com.lw.module_device.contract;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.AlarmEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;

import java.util.List;

public interface AlarmContract {

    interface View extends RequestContract.View {
        default void renderAlarmDate(List<AlarmEntity> result) {

        }
    }

    class Presenter extends RequestContract.Presenter<AlarmContract.View> {

        /**
         * Runs synchronously on the calling thread. No update call follows the setters, so the
         * labels and any switched-off flag stay on the in-memory entities only.
         */
        public void getAlarmData(Context context) {
            AlarmEntityDao alarmEntityDao = DbManager.getDaoSession().getAlarmEntityDao();
            List<AlarmEntity> alarmEntities = alarmEntityDao.loadAll();
            try {
                if (alarmEntities.size() > 0) {
                    for (AlarmEntity alarmEntity : alarmEntities) {
                        LogUtils.d("clx", "----alarmEntity.getRemindType():" + alarmEntity.getRemindType());
                        // Remind types 0 to 3 map to the single, daily, workday and custom labels.
                        // Any other value leaves the entity's week field as loaded.
                        switch (alarmEntity.getRemindType()) {
                            case 0://单次提醒
                                alarmEntity.setWeek(StringUtils.getString(R.string.public_single_alarm));
                                break;
                            case 1://每天提醒
                                alarmEntity.setWeek(StringUtils.getString(R.string.public_every_day));
                                break;
                            case 2://工作日
                                alarmEntity.setWeek(StringUtils.getString(R.string.public_working_day));
                                break;
                            case 3://自定义
                                // The split runs before the empty check, so a null weekIndex
                                // throws here and the catch shows the empty message for the whole
                                // list. An empty string splits to one blank part, which is why the
                                // isEmpty test, not the length test, sends it to the else branch.
                                String[] weeks = alarmEntity.getWeekIndex().split(",");

                                if (!StringUtils.isEmpty(alarmEntity.getWeekIndex()) && weeks.length > 0) {
                                    StringBuilder week = new StringBuilder();
                                    for (int i = 0; i < weeks.length; i++) {
                                        // For example, "1,3" gives two DateUtil.getWeek labels,
                                        // each followed by a space. A non-numeric part makes
                                        // Integer.valueOf throw, which ends in the catch.
                                        week.append(DateUtil.getWeek(context, Integer.valueOf(weeks[i])) + " ");
                                    }
                                    alarmEntity.setWeek(week.toString());
                                } else {
                                    // A custom alarm with no days is treated as a single alarm.
                                    // Unless the stored SDK type is 2, DateUtil.isCloseAlarm
                                    // compares its time with now to decide whether to show it
                                    // switched off.
                                    if (SharedPreferencesUtil.getInstance().getSdkType() != 2) {
                                        if (DateUtil.isCloseAlarm(alarmEntity.getTime(), System.currentTimeMillis())) {
                                            alarmEntity.setOpen(false);
                                        }
                                    }

                                    alarmEntity.setWeek(StringUtils.getString(R.string.public_single_alarm));
                                }
                                break;
                        }
                    }
                    mView.renderAlarmDate(alarmEntities);
                } else {
                    mView.empty(context.getString(R.string.public_not_setting_alarm));
                }


            } catch (Exception e) {
                // Any exception replaces the whole list with the empty-state message, including
                // entities that were already labelled.
                mView.empty(context.getString(R.string.public_not_setting_alarm));
            }
        }
    }
}
