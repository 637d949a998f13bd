/*
 * Drives the alarm edit screen: choosing the repeat type, picking custom weekdays, picking the
 * time and saving the alarm. The presenter holds the chosen week label (mWeek) and weekday index
 * string (mWeekIndex) between popups. addWeekData and customWeekData set them, and the confirm
 * handler in initTimePicker reads them, together with the remind type stored in
 * SharedPreferencesUtil, to build and store an AlarmEntity. It also opens period, date-time and
 * wheel dialogs whose callbacks are passed straight on to matching View methods.
 */
package com.lw.module_device.contract;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.view.WheelView;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.dialog.TimePickerDialog;
import com.lw.commonsdk.dialog.WheelViewDialog;
import com.lw.commonsdk.event.AlarmEvent;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.AlarmEntityDao;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.adapter.RemindAdapter;
import com.lw.module_device.dialog.PeriodDialog;
import com.lw.module_device.model.AlarmModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public interface RemindContract {

    /**
     * Every callback has an empty default body, so a view overrides only those its screen uses.
     */
    interface View extends RequestContract.View {

        default void renderWeek(String week) {
        }

        default void renderWeekIndex(String index) {
        }

        default void renderCustomData(String data) {
        }

        default void renderCustomWeek() {
        }

        default void renderTimePickerView(TimePickerView timePickerView) {
        }

        default void renderStartEndTime(long longTime) {
        }

        default void onBack() {
        }
    }

    class Presenter extends RequestContract.Presenter<RemindContract.View> {
        /**
         * Per-column flags for TimePickerDialog, built on the first setStartEndTime call only.
         * Later calls reuse them even when isAddSecond or isAddDate differ.
         */
        private List<Integer> mList;
        /**
         * Six empty labels, one per entry of mList.
         */
        private List<String> mLabel;
        private Typeface mTypeface;
        /**
         * The hour and minute wheels, looked up when initTimePicker inflates its custom layout.
         */
        private WheelView mHour;
        private WheelView mMin;
        /**
         * Shared by addWeekData and customWeekData, and each call replaces it. Click handlers
         * dismiss whichever popup is current when they fire.
         */
        private CustomPopupWindow mCustomPopupWindow;
        /**
         * Display label of the chosen repeat days. When empty, initTimePicker uses the label of
         * the stored remind type instead.
         */
        private String mWeek;
        /**
         * Comma-separated weekday indexes 0 to 6 saved on the alarm, such as "1,2,3,4,5" for
         * workdays. Custom selections end with a trailing comma.
         */
        private String mWeekIndex;
        /**
         * Row marked in the repeat-type list, kept so that only the old and new rows are
         * refreshed.
         */
        private int mLastPosition;

        public String getWeek() {
            return mWeek;
        }

        public void setWeek(String week) {
            mWeek = week;
        }

        public String getWeekIndex() {
            return mWeekIndex;
        }

        public void setWeekIndex(String weekIndex) {
            mWeekIndex = weekIndex;
        }

        /**
         * 自定义的每周重复提醒弹窗
         */
        public void repetitionPeriod(Context context, String title, int type) {
            // The chosen week goes straight to the view; mWeek is not updated. The callback is
            // attached after show().
            PeriodDialog customPeriodDialog = new PeriodDialog(context, title, type);
            customPeriodDialog.show();
            customPeriodDialog.setCallback(new Callback() {
                @Override
                public void renderWeek(String week) {
                    mView.renderWeek(week);
                }
            });
        }

        /**
         * 开始结束日期时间选择
         */
        public void setStartEndTime(Context context, String startOrEndTime, Calendar calendar, int type, boolean isAddSecond, boolean isAddDate) {
            // Worked values: with isAddDate the flags are [1,1,1,1,1,0]. Otherwise they are
            // [0,0,0,1,1,0], or [0,0,0,1,0,0] when isAddSecond is set. Only indexes 3 to 5 depend
            // on isAddSecond.
            if (mList == null) {
                mList = new ArrayList<>();
                mLabel = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    if (isAddDate) {
                        if (i == 5) {
                            mList.add(0);
                        } else {
                            mList.add(1);
                        }
                    } else {
                        if (i == 3 || i == 4) {
                            if (isAddSecond && i == 4) {
                                mList.add(0);
                            } else {
                                mList.add(1);
                            }
                        } else {
                            mList.add(0);
                        }
                    }
                    mLabel.add("");
                }
            }
            TimePickerDialog timePickerDialog = new TimePickerDialog(context, startOrEndTime, calendar, type, 32, mList, mLabel);
            timePickerDialog.show();
            // The picked time comes back as a long and is passed on unchanged to the view's
            // renderStartEndTime.
            timePickerDialog.setCallback(new Callback() {
                @Override
                public void renderStarEndTime(long longTime) {
                    mView.renderStartEndTime(longTime);
                }
            });
        }

        /**
         * @param customData     弹窗滚轮集合
         * @param currentItem    保存上一次滚轮位置
         */
        public void setCustomData(Context context, List<String> customData, String str, String labelData, int currentItem, int manufacturerId) {
            // The presenter stores nothing here. The selected entry comes back as a string and
            // goes to renderCustomData.
            WheelViewDialog customDataDialog = new WheelViewDialog(context, customData, str, labelData, currentItem, manufacturerId);
            customDataDialog.show();
            customDataDialog.setCallback(new Callback() {
                @Override
                public void renderContent(String content) {
                    mView.renderCustomData(content);
                }
            });
        }

        public void initTimePicker(Activity context, boolean isAdd, AlarmEntityDao alarmEntityDao, Long id,
                                   int position, FrameLayout decorView, Button button) {
            Calendar calendar = Calendar.getInstance();
            //获取传递过来的时间戳
            long alarmTime = context.getIntent().getLongExtra("alarm_time", System.currentTimeMillis());
            // The picker opens at the alarm_time extra, or at the current time when the intent has
            // none, as for a new alarm.
            calendar.setTimeInMillis(alarmTime);

            //1:时间选择器
            TimePickerView pvTime = new TimePickerBuilder(context, (date, v) -> {
                long time = DateUtil.getAlarmTimeStamp(date);
                //该设备要求闹钟时间距当前时间超过两分钟
                if (SharedPreferencesUtil.getInstance().getSdkType() == 6) {
                    // Only times more than 0 ms and at most 120000 ms ahead are rejected. With now
                    // at 10:00:00, picking 10:01:30 shows the toast and returns without saving,
                    // while 10:02:30, or any time not after now, goes on.
                    if (time - System.currentTimeMillis() <= 2 * 60 * 1000 && time - System.currentTimeMillis() > 0) {
                        ToastUtils.showLong(R.string.public_alarm_time);
                        return;
                    }
                }

                String remindName;
                // An empty mWeek means no custom label, so the label follows the stored remind
                // type. Any type other than 1 or 2, including 3, reads as single.
                if (StringUtils.isEmpty(getWeek())) {
                    switch (SharedPreferencesUtil.getInstance().getAlarmRemindType()) {
                        case 0:
                        default:
                            remindName = StringUtils.getString(R.string.public_single_alarm);
                            break;
                        case 1:
                            remindName = StringUtils.getString(R.string.public_every_day);
                            break;
                        case 2:
                            remindName = StringUtils.getString(R.string.public_working_day);
                            break;
                    }
                } else {
                    remindName = getWeek();
                }


                // Insert lets the database assign the id, which is read back for the event with
                // code 0. Edit calls save with the existing id, which updates that row, and posts
                // code 1.
                if (isAdd) {//新建
                    // Every saved alarm starts switched on. Its remind type is whatever
                    // SharedPreferencesUtil holds, not a field of this presenter.
                    AlarmEntity alarmEntity = new AlarmEntity(null, time, SharedPreferencesUtil.getInstance().getAlarmRemindType(),
                            getWeekIndex(), remindName, true);
                    alarmEntityDao.insert(alarmEntity);
                    EventBus.getDefault().post(new AlarmEvent(alarmEntity.getId(), 0));
                } else {// 编辑
                    alarmEntityDao.save(new AlarmEntity(id, time, SharedPreferencesUtil.getInstance().getAlarmRemindType(),
                            getWeekIndex(), remindName, true));
                    EventBus.getDefault().post(new AlarmEvent(id, 1));
                }
                LogUtils.d("getWeekIndex():" + getWeekIndex());

                // The SDK gets the list position plus one, so position 2 becomes 3.
                SdkManager.getInstance().updateAlarm(position + 1);
                mView.onBack();
            }).setLayoutRes(R.layout.public_pickerview_custom_time, iPickerViewView -> {
                // The wheels are looked up in the custom layout so the typeface can be applied to
                // them. Only the hour and minute columns are shown, per the fourth and fifth
                // setType flags.
                mHour = iPickerViewView.findViewById(R.id.hour);
                mMin = iPickerViewView.findViewById(R.id.min);
                mHour.setTypeface(mTypeface);
                mMin.setTypeface(mTypeface);
            }).setType(new boolean[]{false, false, false, true, true, false})
                    .setDate(calendar).setCancelText("").setSubmitText("")
                    .setContentTextSize(24)
                    .setOutSideCancelable(false)
                    //是否循环
                    .isCyclic(true)
                    //设置确定按钮颜色
                    .setSubmitColor(0)
                    //设置取消按钮颜色
                    .setCancelColor(0)
                    //设置分割线的颜色
                    .setDividerColor(0)
                    //设置外部背景是否颜色
                    .setOutSideColor(0)
                    .setItemVisibleCount(7)
                    //设置选中项文字颜色
                    .setTextColorCenter(Color.parseColor(StringUtils.getString(R.color.public_text_black)))
                    //设置未选中项文字颜色
                    .setTextColorOut(Color.parseColor(StringUtils.getString(R.color.public_text_gray)))
                    .setTitleBgColor(Color.parseColor(StringUtils.getString(R.color.public_white)))
                    .setBgColor(Color.parseColor(StringUtils.getString(R.color.public_white)))
                    .setLabel("", "", "", "", "", "")
                    .setDecorView(decorView).build();
            // The picker is shown with the button as the anchor. The back key cannot cancel it,
            // and the view receives the picker instance.
            pvTime.show(button);
            pvTime.setKeyBackCancelable(false);
            mView.renderTimePickerView(pvTime);
        }

        /**
         * 这些数据，提醒类型公共的。
         */
        public void addWeekData(Activity context, RemindAdapter remindAdapter, List<AlarmModel> data, int select) {
            // The currently marked row is remembered before the popup opens, as the baseline for
            // the refresh check below.
            mLastPosition = select;
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(context, R.layout.public_selector_week))
                    .customListener(contentView -> {
                        LinearLayout parent = contentView.findViewById(R.id.ll_root);
                        // Tapping the dimmed root area outside the list closes the popup.
                        parent.setOnClickListener(v -> {
                            mCustomPopupWindow.dismiss();
                        });

                        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
                        recyclerView.setAdapter(remindAdapter);
                        remindAdapter.setList(data);
                        remindAdapter.setOnItemClickListener((adapter, view, position) -> {
                            mCustomPopupWindow.dismiss();

                            // Row 3 clears the week index and opens the custom weekday popup. The
                            // remind type and mWeek stay unchanged until that popup is saved.
                            if (position == 3) {// 自定义
                                mCustomPopupWindow.dismiss();
                                setWeekIndex("");
                                mView.renderCustomWeek();
                            } else {
                                // Rows 0 to 2 store the row index as the remind type and clear
                                // mWeek, so initTimePicker labels the alarm from that type. A row
                                // past 3 would store its number as the type and leave mWeekIndex
                                // as it was.
                                SharedPreferencesUtil.getInstance().setAlarmRemindType(position);
                                setWeek("");
                                switch (position) {
                                    case 0:// 单次闹钟
                                        setWeekIndex("");
                                        break;
                                    case 1:// 每天
                                        setWeekIndex("0,1,2,3,4,5,6");
                                        break;
                                    case 2: // 工作周
                                        setWeekIndex("1,2,3,4,5");
                                        break;
                                }
                                // The view shows the row's own week text. The presenter keeps
                                // mWeek empty.
                                mView.renderWeek(remindAdapter.getItem(position).getWeek());
                            }

                            //不是同的一个position，就刷新
                            if (position != mLastPosition) {
                                remindAdapter.notifyItem(position, mLastPosition);
                                mLastPosition = position;
                            }
                        });
                    })
                    .backgroundDrawable(new ColorDrawable(0x50000000))
                    .animationStyle(R.style.public_AnimBottom)
                    .isHeightWrap(false)
                    .isWidthWrap(false)
                    .build()
                    .showBottom();
        }

        /**
         * 自定义提醒，选取周几
         */
        public void customWeekData(Activity context, String getDHourMinuteSecond) {
            //自定义提醒类型
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(context, R.layout.public_selector_custom_week))
                    .customListener(contentView -> {
                        // These buffers are created once per popup and appended on each tap of
                        // keep. The popup closes after keep, so they normally hold a single pass.
                        StringBuffer weekIndex = new StringBuffer();
                        StringBuffer week = new StringBuffer();
                        String[] weeks;

                        // The argument is the existing comma-separated week index. Null checks no
                        // boxes. The trailing comma of a saved index gives no empty part from
                        // split, and isEmpty skips blank parts such as the one from an empty
                        // string.
                        if (getDHourMinuteSecond == null) {
                            weeks = new String[]{};
                        } else {
                            weeks = getDHourMinuteSecond.split(",");
                        }

                        CheckBox checkboxOne = contentView.findViewById(R.id.checkbox1);
                        CheckBox checkboxTwo = contentView.findViewById(R.id.checkbox2);
                        CheckBox checkboxThree = contentView.findViewById(R.id.checkbox3);
                        CheckBox checkboxFour = contentView.findViewById(R.id.checkbox4);
                        CheckBox checkboxFive = contentView.findViewById(R.id.checkbox5);
                        CheckBox checkboxSix = contentView.findViewById(R.id.checkbox6);
                        CheckBox checkboxSeven = contentView.findViewById(R.id.checkbox7);

                        for (int i = 0; i < weeks.length; i++) {

                            if (!StringUtils.isEmpty(weeks[i])) {
                                // Indexes 0 to 6 tick boxes one to seven, and other numbers are
                                // ignored. Non-numeric text makes parseInt throw while the popup
                                // is being set up.
                                switch (Integer.parseInt(weeks[i])) {
                                    case 0:
                                        checkboxOne.setChecked(true);
                                        break;
                                    case 1:
                                        checkboxTwo.setChecked(true);
                                        break;
                                    case 2:
                                        checkboxThree.setChecked(true);
                                        break;
                                    case 3:
                                        checkboxFour.setChecked(true);
                                        break;
                                    case 4:
                                        checkboxFive.setChecked(true);
                                        break;
                                    case 5:
                                        checkboxSix.setChecked(true);
                                        break;
                                    case 6:
                                        checkboxSeven.setChecked(true);
                                        break;
                                }
                            }
                        }

                        Button cancel = contentView.findViewById(R.id.btn_cancel);
                        Button keep = contentView.findViewById(R.id.btn_keep);
                        cancel.setOnClickListener(view -> {
                            mCustomPopupWindow.dismiss();
                        });
                        // Boxes are read in order 0 to 6. With boxes two, four and six ticked, the
                        // index becomes "1,3,5," and the label is the three day names joined with
                        // no separator.
                        keep.setOnClickListener(view -> {
                            //闹钟重复几天提醒，星期以数字索引保存
                            if (checkboxOne.isChecked()) {
                                weekIndex.append("0,");
                                week.append(DateUtil.getWeek(context, 0));
                            }

                            if (checkboxTwo.isChecked()) {
                                weekIndex.append("1,");
                                week.append(DateUtil.getWeek(context, 1));
                            }

                            if (checkboxThree.isChecked()) {
                                weekIndex.append("2,");
                                week.append(DateUtil.getWeek(context, 2));
                            }

                            if (checkboxFour.isChecked()) {
                                weekIndex.append("3,");
                                week.append(DateUtil.getWeek(context, 3));
                            }

                            if (checkboxFive.isChecked()) {
                                weekIndex.append("4,");
                                week.append(DateUtil.getWeek(context, 4));
                            }
                            if (checkboxSix.isChecked()) {
                                weekIndex.append("5,");
                                week.append(DateUtil.getWeek(context, 5));
                            }
                            if (checkboxSeven.isChecked()) {
                                weekIndex.append("6,");
                                week.append(DateUtil.getWeek(context, 6));

                            }

                            // 提醒类型设为自定义
                            SharedPreferencesUtil.getInstance().setAlarmRemindType(3);

                            // The type is set to custom even when no box is ticked, which leaves
                            // both strings empty. initTimePicker then labels that alarm from type
                            // 3, which falls through to single. Presenter and view both get the
                            // values, and the save reads them from the presenter.
                            setWeek(week.toString());
                            setWeekIndex(weekIndex.toString());
                            mView.renderWeek(week.toString());
                            mView.renderWeekIndex(weekIndex.toString());
                            mCustomPopupWindow.dismiss();
                        });
                    })
                    .backgroundDrawable(new ColorDrawable(0x50000000))
                    .animationStyle(R.style.public_AnimBottom)
                    .isHeightWrap(false)
                    .isWidthWrap(false)
                    .build()
                    .showBottom();
        }
    }
}
