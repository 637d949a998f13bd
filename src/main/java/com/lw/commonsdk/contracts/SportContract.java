/*
 * Loads workout records from the greenDAO SportEntity table, maps them to SportModel objects for a
 * SportContract.View, and builds the popup that picks the period shown. getSportData collects one
 * month of records for a menu group through getDbList, skips soft-deleted rows, converts distance
 * to the user's unit and reports the list, then calls getModelTotalData so the totals for that
 * month follow. getSportDetailsData builds per-record chart series, getSportType fills the name
 * and icon from a sport code, and deleteData sets the gone flag that the lists and totals skip.
 * initCalendar keeps the popup, its header label and a range-tap flag in fields, and each call
 * replaces them.
 */
package com.lw.commonsdk.contracts;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.haibin.calendarview.CalendarView;
import com.lw.commonsdk.R;
import com.lw.commonsdk.adapter.CalendarMonthAdapter;
import com.lw.commonsdk.calendar.CustomRangeMonthView;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.SportDetailsEntity;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.SportEntityDao;
import com.lw.commonsdk.models.MonthModel;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Pairs the view callbacks with the presenter that drives them. The presenter is typed on
 * SportContract.View, so any screen showing sport records implements that interface and receives
 * its data only through these callbacks.
 */
public interface SportContract {
    /**
     * Every callback has an empty default body. An implementing screen overrides only the ones it
     * shows, and a call to any other callback does nothing.
     */
    interface View extends RequestContract.View {
        /**
         * Called by getSportData with the records of the selected month and group that are not
         * gone. isRefresh is true on the refresh path, where the list may be empty. It is false
         * when more items are being appended.
         */
        default void renderSportData(List<SportModel> models,boolean isRefresh) {

        }
        /**
         * Fed by getTotalData and getModelTotalData. distance is already in the user's unit (km,
         * or scaled by 0.62). duration is the summed record durations divided by 60 and rounded,
         * so a total of 1000 becomes 17.
         */
        default void renderTotalData(int count,float distance,float calories,int duration){}

        /**
         * Sent by getSportData on the load-more path when the group and month queries return no
         * rows at all.
         */
        default void renderNoMore(){}

        /**
         * Receives the model built by getSportDetailsData. If the id matched no row, the model has
         * no fields set from the database.
         */
        default void renderSportDetailsData(SportModel model){}

        default void renderSportTotalData(List<SportModel> sportModels,String time){}

        /**
         * Receives a picked instant in epoch milliseconds. A single-mode calendar tap sends the
         * library calendar's millis. A month tile sends selectCalendar's millis after its year and
         * month are replaced.
         */
        default void renderSelectTime(long time){}

        /**
         * getSportData calls this after it has mapped a non-empty query result, whether or not any
         * model survived the gone and month filters.
         */
        default void onSuccess(){}

        default void onFail(){}
    }

    /**
     * Stateless except for the three popup fields. Database reads go through DbManager's shared
     * session on the calling thread, and results are pushed to mView before each public data
     * method returns.
     */
    class Presenter extends RequestContract.Presenter<SportContract.View> {
        /**
         * The popup from the latest initCalendar call. The dismiss lambdas inside it read this
         * field when they run, not when they are created, so they act on whatever popup is current
         * at that moment.
         */
        private CustomPopupWindow mCustomPopupWindow;
        /**
         * The header label (tv_time) of the current popup. The month-change and page-change
         * listeners rewrite it as the user scrolls.
         */
        private TextView mTextView;
        /**
         * Range-tap latch for week mode. initCalendar resets it to false, and every range callback
         * leaves it true.
         */
        private boolean isSelect;
        public Presenter() {
        }

        /**
         * Builds one model for each sport code from 1 to 21, in ascending order. Each model holds
         * the newest record of that code or zeroed defaults, so the result always has 21 entries.
         * Gone records are not skipped here.
         */
        private List<SportModel> getSportsModels(Context context, SportEntityDao sportEntityDao) {
            List<SportModel> list = new ArrayList<>();
            for (int i = 1; i < 22; i++) {
                // Sorting by Id in descending order with limit(1) picks the row with the highest
                // id for this code. unique() yields null when no row has the code, and
                // getSportModel handles that case.
                SportEntity sportEntity = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.Type.eq(i)).orderDesc(SportEntityDao.Properties.Id).limit(1).build().unique();
                SportModel sportModel = getSportModel(context, sportEntity, i);
                list.add(sportModel);
            }
            return list;
        }

        /**
         * 获取对应的运动数据
         *
         * @param context
         * @param isRefresh 是否是刷新 or 加载更多
         * @param type      0:总数据，1:跑步相关，2:步行相关，3:骑行相关
         */
        public void getSportData(Context context, boolean isRefresh, int page, int type, long time) {
            // Only models that pass the gone and month checks go into this list. The list reaches
            // the view even when it is empty on the refresh path.
            List<SportModel> sportModelsByType = new ArrayList<>();
            SportEntityDao sportEntityDao = DbManager.getDaoSession().getSportEntityDao();
            List<SportEntity> list = new ArrayList<>();
            // The menu index picks the stored codes to read. Type 1 reads 1, 15 and 14 (the
            // outdoor and indoor run names in getSportType). Type 2 reads 24, 3 and 31 (the walk
            // names). Type 3 reads 2, 16, 17 and 28 (the cycle names). Type 0 reads every code.
            // Any other value reads nothing, which leads to the empty or no-more callbacks below.
            // Each group is appended in the order listed, not sorted by time.
            if (type == 0) {
                List<SportEntity> dbList = getDbList(0, time);
                list.addAll(dbList);
            } else if (type == 1) {
                List<SportEntity> dbList1 = getDbList(1, time);
                List<SportEntity> dbList2 = getDbList(15, time);
                List<SportEntity> dbList3 = getDbList(14, time);
                list.addAll(dbList1);
                list.addAll(dbList2);
                list.addAll(dbList3);
            } else if (type == 2) {
                List<SportEntity> dbList1 = getDbList(24, time);
                List<SportEntity> dbList2 = getDbList(3, time);
                List<SportEntity> dbList3 = getDbList(31, time);
                list.addAll(dbList1);
                list.addAll(dbList2);
                list.addAll(dbList3);
            } else if (type == 3) {
                List<SportEntity> dbList1 = getDbList(2, time);
                List<SportEntity> dbList2 = getDbList(16, time);
                List<SportEntity> dbList3 = getDbList(17, time);
                List<SportEntity> dbList4 = getDbList(28, time);
                list.addAll(dbList1);
                list.addAll(dbList2);
                list.addAll(dbList3);
                list.addAll(dbList4);
            }

            // Both branches build the same model fields. They differ only in which view callbacks
            // they fire and when.
            if (isRefresh) {
                if (list.size() > 0) {
                    // complete() is sent before mapping, as soon as any row came back. It is sent
                    // even if every row later turns out to be gone.
                    mView.complete();
                    for (SportEntity sportEntity : list) {
                        // Rows flagged by deleteData stay in the table. This check is what hides
                        // them from the list.
                        if(sportEntity.getGone()){
                            continue;
                        }
                        SportModel sportModel = new SportModel();
                        // In km mode the stored distance passes through unchanged. In any other
                        // setting it is multiplied by 0.62, so 10.0 is shown as 6.2. The setting
                        // is read again for each record.
                        float distance =  StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(),"km")?
                                sportEntity.getDistance() : sportEntity.getDistance()*62F/100F;
                        sportModel.setId(sportEntity.getId());
                        sportModel.setTime(sportEntity.getTime());
                        sportModel.setDuration(sportEntity.getDuration());
                        sportModel.setDistance(distance);
                        getSportType(context, sportModel, sportEntity.getType());
                        sportModel.setCalories(sportEntity.getCalories());
                        // Speed uses the stored distance, not the converted one, and scales
                        // distance per duration unit by 3600. A distance of 5 over a duration of
                        // 1800 gives 5 / 1800 × 3600 = 10.
                        float speed = sportEntity.getDistance() / sportEntity.getDuration() * 3600;
                        sportModel.setSportType(sportEntity.getType());
                        sportModel.setSpeed(speed);
                        // getDbList has already limited rows to the month of time. This second
                        // check applies DateUtil's month comparison to each record before it is
                        // added.
                        if (DateUtil.equalMonth(sportEntity.getTime(), time)) {
                            sportModelsByType.add(sportModel);
                        }
                    }
                    mView.onSuccess();
                } else {
                    // Reached only when the queries returned no rows. renderSportData still
                    // follows with the empty list.
                    mView.empty(context.getString(R.string.public_not_data));
                }
                mView.renderSportData(sportModelsByType, true);
            } else {
                // The load-more path fires no complete() call. When rows exist it reports
                // renderSportData(false) and then onSuccess.
                if (list.size() > 0) {
                    for (SportEntity sportEntity : list) {
                        if(sportEntity.getGone()){
                            continue;
                        }
                        SportModel sportModel = new SportModel();
                        getSportType(context, sportModel, sportEntity.getType());
                        sportModel.setId(sportEntity.getId());
                        sportModel.setTime(sportEntity.getTime());
                        sportModel.setDuration(sportEntity.getDuration());
                        sportModel.setDistance(StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(),"km")?
                                sportEntity.getDistance() : sportEntity.getDistance()*62F/100F);
                        sportModel.setSportType(sportEntity.getType());
                        sportModel.setCalories(sportEntity.getCalories());
                        float speed = sportEntity.getDistance() / sportEntity.getDuration() * 3600;
                        sportModel.setSpeed(speed);
                        if (DateUtil.equalMonth(sportEntity.getTime(), time)) {
                            sportModelsByType.add(sportModel);
                        }
                    }
                    mView.renderSportData(sportModelsByType, false);
                    mView.onSuccess();
                } else {
                    // Signals the end of the list, because the queries for this month and group
                    // returned no rows.
                    mView.renderNoMore();
                }

            }

            // Runs on both paths and after the list callbacks, so the view gets the list first and
            // then the totals for the same group and month.
            getModelTotalData(type, time);
        }

        /**
         * Reads the records of one code whose time lies in the month of time. A code of 0 drops
         * the type condition and returns every code. The query has no ordering clause.
         */
        private List<SportEntity> getDbList(int type, long time) {
            SportEntityDao sportEntityDao = DbManager.getDaoSession().getSportEntityDao();
            List<SportEntity> list;
            // The range starts exactly at the month start. greenDAO's between becomes SQL BETWEEN,
            // which includes both ends, so a record at endTimeStamp is inside.
            long startTimeStamp = DateUtil.getMonthStartTime(time);
            long endTimeStamp = DateUtil.getMonthEndTime(time, DateUtil.getCurMonth(time));
            // 0 works as the "all codes" marker here because getSportType has no case for 0, so 0
            // never names a real sport in these lists.
            if (type == 0) {
                list = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.Time.between(startTimeStamp, endTimeStamp)).build().list();
            } else {
                list = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.Type.eq(type), SportEntityDao.Properties.Time.between(startTimeStamp, endTimeStamp)).build().list();
            }
            // Flips the order in which the database returned rows. There is no sort key, so the
            // final order depends on that returned order.
            Collections.reverse(list);
            return list;
        }

        /**
         * Name and icon are set from sportType even when no record exists, so the models from
         * getSportsModels always carry a label.
         */
        private SportModel getSportModel(Context context, SportEntity sportEntity, int sportType) {
            SportModel sportModel = new SportModel();
            getSportType(context, sportModel, sportType);
            sportModel.setSportType(sportType);
            // When a record exists, distance is converted to the user's unit as in getSportData,
            // and speed is computed from the raw distance.
            if (sportEntity != null) {
                sportModel.setId(sportEntity.getId());
                sportModel.setTime(sportEntity.getTime());
                sportModel.setDuration(sportEntity.getDuration());
                float distance =   StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(),"km")?
                        sportEntity.getDistance() : sportEntity.getDistance()*62F/100F;
                sportModel.setDistance(distance);
                sportModel.setCalories(sportEntity.getCalories());
                float speed = sportEntity.getDistance() / sportEntity.getDuration() * 3600;
                sportModel.setSpeed(speed);
                List<Integer> heartRate = new ArrayList<>();
                for (SportDetailsEntity sportDetailsEntity : sportEntity.getSportDetails()) {
                    // Samples of 30 or below are dropped, so a sample of 30 is excluded and 31 is
                    // kept. The list keeps the order of getSportDetails().
                    if (sportDetailsEntity.getHeartRate() > 30) {
                        heartRate.add(sportDetailsEntity.getHeartRate());
                    }
                }
                sportModel.setHeartRate(heartRate);
            } else {
                sportModel.setId(0L);
                sportModel.setTime(0L);
                sportModel.setDistance(0F);
                sportModel.setCalories(0F);
                sportModel.setSpeed(0F);
            }
            return sportModel;
        }

        /**
         * Builds the detail model for one record id and always calls renderSportDetailsData, even
         * when nothing matches.
         */
        public void getSportDetailsData(FragmentActivity context, Long id) {
            List<Integer> heartRate;
            heartRate = new ArrayList<>();
            SportEntityDao sportEntityDao = DbManager.getDaoSession().getSportEntityDao();
            // unique() returns null when no row has this id. Rows flagged gone are still found
            // here.
            SportEntity sportEntity = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.Id.eq(id)).build().unique();
            SportModel sportModel = new SportModel();
            if (sportEntity != null) {
                sportModel.setTime(sportEntity.getTime());
                // Unlike the list methods, the distance here is stored unconverted. The
                // km-or-miles choice is applied only to the pace series below.
                sportModel.setDistance(sportEntity.getDistance());
                getSportType(context, sportModel, sportEntity.getType());
                sportModel.setDuration(sportEntity.getDuration());
                sportModel.setCalories(sportEntity.getCalories());
                sportModel.setSteps(sportEntity.getSteps());
                sportModel.setWarmUpEsTime(sportEntity.getWarmUpEsTime());
                sportModel.setFatBurningTime(sportEntity.getFatBurningTime());
                sportModel.setAerobicEnduranceTime(sportEntity.getAerobicEnduranceTime());
                sportModel.setHighAerobicEnduranceTime(sportEntity.getHighAerobicEnduranceTime());
                sportModel.setAnaerobicTime(sportEntity.getAnaerobicTime());
                // Same heart-rate rule as getSportModel: only samples above 30 enter the series.
                // Samples of 30 or less are removed, not replaced with a placeholder.
                for (SportDetailsEntity sportDetailsEntity : sportEntity.getSportDetails()) {
                    if (sportDetailsEntity.getHeartRate() > 30) {
                        heartRate.add(sportDetailsEntity.getHeartRate());
                    }
                }

                sportModel.setHeartRate(heartRate);

                // Cadence and pace are built only when the record's total distance is positive. A
                // record with zero distance leaves both series unset.
                if (sportModel.getDistance() > 0) {
                    List<Integer> cadence = new ArrayList<>();
                    for (SportDetailsEntity sportDetailsEntity : sportEntity.getSportDetails()) {
                        // Cadence takes every detail's step count with no filter, so it has one
                        // entry per detail, zeros included.
                        cadence.add(sportDetailsEntity.getSteps());
                    }
                    sportModel.setCadence(cadence);
                    List<Integer> pace = new ArrayList<>();
                    // The unit setting is read once before the loop, so every pace entry in one
                    // call uses the same unit.
                    boolean isKm = StringUtils.equals("km",SharedPreferencesUtil.getInstance().getLabelDistance());
                    for (SportDetailsEntity sportDetailsEntity : sportEntity.getSportDetails()) {
                        if (sportDetailsEntity.getDistance() > 0) {
                            if(isKm){
                                // Each detail's pace is 60 divided by that detail's distance,
                                // truncated to an int, so 0.25 gives 240. In the non-km branch the
                                // distance is scaled to miles first, by 0.62 for sdk type 2 and
                                // 0.62137 for the others as the detail screen does: 0.25 becomes
                                // 0.155, 60 / 0.155 ≈ 387.1, and 387 is stored.
                                pace.add((int) (60 / sportDetailsEntity.getDistance()));
                            }else {
                                pace.add( (int) (60/(sportDetailsEntity.getDistance()*(SharedPreferencesUtil.getInstance().getSdkType() == 2 ? 0.62 : 0.62137))));
                            }

                        } else {
                            // Details with zero or negative distance record a pace of 0 instead of
                            // dividing, so the pace series has one entry per detail, matching
                            // cadence.
                            pace.add(0);
                        }

                    }
                    sportModel.setPace(pace);
                }
                // One calorie value per detail, in detail order, with no filtering.
                List<Float> calorieList = new ArrayList<>();
                for (SportDetailsEntity sportDetailsEntity : sportEntity.getSportDetails()) {
                    calorieList.add(sportDetailsEntity.getCalories());
                }
                LogUtils.d("clx","------calories："+calorieList);

                sportModel.setCalorieList(calorieList);
                // The averages come from the record's own stored fields. They are not computed
                // from the series built above.
                sportModel.setAvgHeartRate(sportEntity.getAvgHeartRate());
                sportModel.setAvgCadence(sportEntity.getAvgCadence());

            }
            mView.renderSportDetailsData(sportModel);
        }

        /**
         * Fills sportName, iconBg and icon for a sport code. The switch has no default branch, so
         * an unlisted code, such as 0 or anything above 116, leaves all three fields untouched.
         */
        private void getSportType(Context context, SportModel sportModel, int type) {
            switch (type) {
                // Codes 1 and 15 share the outdoor run name and icon. getSportData and
                // getModelTotalData treat both as part of the run group.
                case 1:
                case 15:
                    sportModel.setSportName(StringUtils.getString(R.string.public_outdoor_run));
                    // Every case sets the same white background color resolved from the context.
                    // Only the name and icon differ between codes.
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_outdoorrun);
                    break;
                // Codes 2 and 17 both show as outdoor cycling. Both are read by the riding group,
                // menu index 3.
                case 2:
                case 17:
                    sportModel.setSportName(StringUtils.getString(R.string.public_outdoor_cycle));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_outdoorcycle);
                    break;
                // Codes 3 and 31 share the outdoor walk label. Both belong to the walk group, menu
                // index 2.
                case 3:
                case 31:
                    sportModel.setSportName(StringUtils.getString(R.string.public_outdoor_walk));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_walk);
                    break;
                case 4:
                    sportModel.setSportName(StringUtils.getString(R.string.public_mountain));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_mountaineering);
                    break;
                case 5:
                    sportModel.setSportName(StringUtils.getString(R.string.public_basketball));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_basketball);
                    break;
                case 6:
                    sportModel.setSportName(StringUtils.getString(R.string.public_swim));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_swim);
                    break;
                case 7:
                    sportModel.setSportName(StringUtils.getString(R.string.public_elliptical_trainer));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_ellipticaltrainer);
                    break;
                case 8:
                    sportModel.setSportName(StringUtils.getString(R.string.public_yoga));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_yoga);
                    break;
                case 9:
                    sportModel.setSportName(StringUtils.getString(R.string.public_jump_rope));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_jumprope);
                    break;
                case 10:
                    sportModel.setSportName(StringUtils.getString(R.string.public_football));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_football);
                    break;
                case 11:
                    sportModel.setSportName(StringUtils.getString(R.string.public_ping_pong));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_tabletennis);
                    break;
                case 12:
                    sportModel.setSportName(StringUtils.getString(R.string.public_cricket));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_cricket);
                    break;
                case 13:
                    sportModel.setSportName(StringUtils.getString(R.string.public_badminton));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_badminton);
                    break;
                // Code 14 has its own indoor run label but is read as part of the run group, menu
                // index 1, together with 1 and 15.
                case 14:
                    sportModel.setSportName(StringUtils.getString(R.string.public_indoor_run));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_indoorrun);
                    break;
                // Codes 16 and 28 share the indoor cycling label. Both belong to the riding group
                // with 2 and 17.
                case 16:
                case 28:
                    sportModel.setSportName(StringUtils.getString(R.string.public_indoor_cycle));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_indoor_cycle);
                    break;
                case 18:
                    sportModel.setSportName(StringUtils.getString(R.string.public_free_training));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_freetraining);
                    break;
                case 19:
                    sportModel.setSportName(StringUtils.getString(R.string.public_rowing_machine));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_rowingmaching);
                    break;
                case 20:
                    sportModel.setSportName(StringUtils.getString(R.string.public_baseball));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_baseball);
                    break;
                case 21:
                    sportModel.setSportName(StringUtils.getString(R.string.public_strength_training));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_strengthtraining);
                    break;
                case 22:
                    sportModel.setSportName(StringUtils.getString(R.string.public_volleyball));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_volleyball);
                    break;
                case 23:
                    sportModel.setSportName(StringUtils.getString(R.string.public_taichi));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_taichi);
                    break;
                // Code 24 carries the indoor walk name. It is the first code read for the walk
                // group in getSportData.
                case 24:
                    sportModel.setSportName(StringUtils.getString(R.string.public_indoor_walk));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_outdoorwalk);
                    break;
                case 25:
                    sportModel.setSportName(StringUtils.getString(R.string.public_step_training));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_steptraining);
                    break;
                case 26:
                    sportModel.setSportName(StringUtils.getString(R.string.public_horse_riding));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_horseriding);
                    break;
                case 27:
                    sportModel.setSportName(StringUtils.getString(R.string.public_hockey));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_hockey);
                    break;
                case 29:
                    sportModel.setSportName(StringUtils.getString(R.string.public_shuttlecock));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_shuttlecock);
                    break;
                case 30:
                    sportModel.setSportName(StringUtils.getString(R.string.public_boxing));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_boxing);
                    break;
                case 32:
                    sportModel.setSportName(StringUtils.getString(R.string.public_trail_running));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_trailrunning);
                    break;
                case 33:
                    sportModel.setSportName(StringUtils.getString(R.string.public_skiing));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_skiing);
                    break;
                case 34:
                    sportModel.setSportName(StringUtils.getString(R.string.public_gymnastics));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_gymnastics);
                    break;
                case 35:
                    sportModel.setSportName(StringUtils.getString(R.string.public_ice_hockey));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_icehockey);
                    break;
                case 36:
                    sportModel.setSportName(StringUtils.getString(R.string.public_taekwondo));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_taekwondo);
                    break;
                case 37:
                    sportModel.setSportName(StringUtils.getString(R.string.public_vo2max_test));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_vo2maxtest);
                    break;
                case 38:
                    sportModel.setSportName(StringUtils.getString(R.string.public_air_walker));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_airwalker);
                    break;
                case 39:
                    sportModel.setSportName(StringUtils.getString(R.string.public_hiking));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_hiking);
                    break;
                case 40:
                    sportModel.setSportName(StringUtils.getString(R.string.public_tennis));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_tennis);
                    break;
                case 41:
                    sportModel.setSportName(StringUtils.getString(R.string.public_dance));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_dance);
                    break;
                case 42:
                    sportModel.setSportName(StringUtils.getString(R.string.public_track_field));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_trackfield);
                    break;
                case 43:
                    sportModel.setSportName(StringUtils.getString(R.string.public_waist_training));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_abdominaltraining);
                    break;
                case 44:
                    sportModel.setSportName(StringUtils.getString(R.string.public_karate));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_karate);
                    break;
                case 45:
                    sportModel.setSportName(StringUtils.getString(R.string.public_cool_down));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_cooldown);
                    break;
                case 46:
                    sportModel.setSportName(StringUtils.getString(R.string.public_cross_training));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_crosstraining);
                    break;
                case 47:
                    sportModel.setSportName(StringUtils.getString(R.string.public_pilates));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_pilates);
                    break;
                case 48:
                    sportModel.setSportName(StringUtils.getString(R.string.public_cross_fit));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_crossfit);
                    break;
                case 49:
                    sportModel.setSportName(StringUtils.getString(R.string.public_functional));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_functionaltraining);
                    break;
                case 50:
                    sportModel.setSportName(StringUtils.getString(R.string.public_physical));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_physicaltraining);
                    break;
                case 51:
                    sportModel.setSportName(StringUtils.getString(R.string.public_archery));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_archery);
                    break;
                case 52:
                    sportModel.setSportName(StringUtils.getString(R.string.public_flexibility));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_flexibility);
                    break;
                case 53:
                    sportModel.setSportName(StringUtils.getString(R.string.public_mixed_cardio));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_mixedcardio);
                    break;
                case 54:
                    sportModel.setSportName(StringUtils.getString(R.string.public_latin_dance));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_latindance);
                    break;
                case 55:
                    sportModel.setSportName(StringUtils.getString(R.string.public_street_dance));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_streetdance);
                    break;
                case 56:
                    sportModel.setSportName(StringUtils.getString(R.string.public_kickboxing));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_kickboxing);
                    break;
                case 57:
                    sportModel.setSportName(StringUtils.getString(R.string.public_barre));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_barre);
                    break;
                case 58:
                    sportModel.setSportName(StringUtils.getString(R.string.public_aus_football));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_australianfootball);
                    break;
                case 59:
                    sportModel.setSportName(StringUtils.getString(R.string.public_martial_arts));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_martialarts);
                    break;
                case 60:
                    sportModel.setSportName(StringUtils.getString(R.string.public_stairs));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_stairs);
                    break;
                case 61:
                    sportModel.setSportName(StringUtils.getString(R.string.public_handball));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_handball);
                    break;
                case 62:
                    sportModel.setSportName(StringUtils.getString(R.string.public_bowling));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_bowling);
                    break;
                case 63:
                    sportModel.setSportName(StringUtils.getString(R.string.public_racquetball));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_racquetball);
                    break;
                case 64:
                    sportModel.setSportName(StringUtils.getString(R.string.public_curling));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_curling);
                    break;
                case 65:
                    sportModel.setSportName(StringUtils.getString(R.string.public_hunting));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_hunting);
                    break;
                case 66:
                    sportModel.setSportName(StringUtils.getString(R.string.public_snowboarding));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_snowboarding);
                    break;
                case 67:
                    sportModel.setSportName(StringUtils.getString(R.string.public_play));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_play);
                    break;
                case 68:
                    sportModel.setSportName(StringUtils.getString(R.string.public_american_football));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_americanfootball);
                    break;
                case 69:
                    sportModel.setSportName(StringUtils.getString(R.string.public_hand_cycling));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_handcycling);
                    break;
                case 70:
                    sportModel.setSportName(StringUtils.getString(R.string.public_fishing));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_fishing);
                    break;
                case 71:
                    sportModel.setSportName(StringUtils.getString(R.string.public_disc));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_discsports);
                    break;
                case 72:
                    sportModel.setSportName(StringUtils.getString(R.string.public_rugby));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_rugby);
                    break;
                case 73:
                    sportModel.setSportName(StringUtils.getString(R.string.public_golf));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_golf);
                    break;
                case 74:
                    sportModel.setSportName(StringUtils.getString(R.string.public_folk_dance));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_folkdance);
                    break;
                case 75:
                    sportModel.setSportName(StringUtils.getString(R.string.public_downhill_skiing));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_downhillskiing);
                    break;
                case 76:
                    sportModel.setSportName(StringUtils.getString(R.string.public_snow_sports));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_snowsports);
                    break;
                case 77:
                    sportModel.setSportName(StringUtils.getString(R.string.public_mind_body));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_mind);
                    break;
                case 78:
                    sportModel.setSportName(StringUtils.getString(R.string.public_core_training));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_coretraining);
                    break;
                case 79:
                    sportModel.setSportName(StringUtils.getString(R.string.public_skating));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_skating);
                    break;
                case 80:
                    sportModel.setSportName(StringUtils.getString(R.string.public_fitness_gaming));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_fitnessgaming);
                    break;
                case 81:
                    sportModel.setSportName(StringUtils.getString(R.string.public_aerobics));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_aerobics);
                    break;
                case 82:
                    sportModel.setSportName(StringUtils.getString(R.string.public_group_training));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_grouptraining);
                    break;
                case 83:
                    sportModel.setSportName(StringUtils.getString(R.string.public_kendo));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_kendo);
                    break;
                case 84:
                    sportModel.setSportName(StringUtils.getString(R.string.public_lacrosse));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_lacrosse);
                    break;
                case 85:
                    sportModel.setSportName(StringUtils.getString(R.string.public_rolling));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_rolling);
                    break;
                case 86:
                    sportModel.setSportName(StringUtils.getString(R.string.public_wrestling));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_wrestling);
                    break;
                case 87:
                    sportModel.setSportName(StringUtils.getString(R.string.public_fencing));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_fencing);
                    break;
                case 88:
                    sportModel.setSportName(StringUtils.getString(R.string.public_softball));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_softball);
                    break;
                case 89:
                    sportModel.setSportName(StringUtils.getString(R.string.public_single_bar));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_singlebar);
                    break;
                case 90:
                    sportModel.setSportName(StringUtils.getString(R.string.public_parallel_bars));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_parallelbars);
                    break;
                case 91:
                    sportModel.setSportName(StringUtils.getString(R.string.public_roller_skating));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_rolleskating);
                    break;
                case 92:
                    sportModel.setSportName(StringUtils.getString(R.string.public_hula_hoop));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_hulahoop);
                    break;
                case 93:
                    sportModel.setSportName(StringUtils.getString(R.string.public_darts));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_darts);
                    break;
                case 94:
                    sportModel.setSportName(StringUtils.getString(R.string.public_pickle_ball));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_pickleball);
                    break;
                case 95:
                    sportModel.setSportName(StringUtils.getString(R.string.public_sit_up));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_situp);
                    break;
                case 96:
                    sportModel.setSportName(StringUtils.getString(R.string.public_hiit));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_hiit);
                    break;
                case 97:
                    sportModel.setSportName(StringUtils.getString(R.string.public_treadmill));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_treadmill);
                    break;
                case 98:
                    sportModel.setSportName(StringUtils.getString(R.string.public_boating));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_boating);
                    break;
                case 99:
                    sportModel.setSportName(StringUtils.getString(R.string.public_judo));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_judo);
                    break;
                case 100:
                    sportModel.setSportName(StringUtils.getString(R.string.public_trampoline));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_trampoline);
                    break;
                case 101:
                    sportModel.setSportName(StringUtils.getString(R.string.public_skateboarding));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_skateboarding);
                    break;
                case 102:
                    sportModel.setSportName(StringUtils.getString(R.string.public_hoverboard));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_hoverboard);
                    break;
                case 103:
                    sportModel.setSportName(StringUtils.getString(R.string.public_blading));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_blading);
                    break;
                case 104:
                    sportModel.setSportName(StringUtils.getString(R.string.public_parkour));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_parkour);
                    break;
                case 105:
                    sportModel.setSportName(StringUtils.getString(R.string.public_diving));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_diving);
                    break;
                case 106:
                    sportModel.setSportName(StringUtils.getString(R.string.public_surfing));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_surfing);
                    break;
                case 107:
                    sportModel.setSportName(StringUtils.getString(R.string.public_snorkeling));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_snorkeling);
                    break;
                case 108:
                    sportModel.setSportName(StringUtils.getString(R.string.public_pull_up));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_pullup);
                    break;
                case 109:
                    sportModel.setSportName(StringUtils.getString(R.string.public_push_up));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_pushup);
                    break;
                case 110:
                    sportModel.setSportName(StringUtils.getString(R.string.public_planking));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_planking);
                    break;
                case 111:
                    sportModel.setSportName(StringUtils.getString(R.string.public_rock_climbing));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_rockclimbing);
                    break;
                case 112:
                    sportModel.setSportName(StringUtils.getString(R.string.public_high_jump));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_hightjump);
                    break;
                case 113:
                    sportModel.setSportName(StringUtils.getString(R.string.public_bungee_jumping));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_bungeejumping);
                    break;
                case 114:
                    sportModel.setSportName(StringUtils.getString(R.string.public_long_jump));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_longjump);
                    break;
                case 115:
                    sportModel.setSportName(StringUtils.getString(R.string.public_shooting));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_shooting);
                    break;
                case 116:
                    sportModel.setSportName(StringUtils.getString(R.string.public_marathon));
                    sportModel.setIconBg((context.getResources().getColor(R.color.public_white)));
                    sportModel.setIcon(R.mipmap.ic_record_marathon);
                    break;
            }
        }


        /**
         * 获取总数据
         */
        public void getTotalData() {
            // Sums over every stored record that is not gone, with no month filter, unlike
            // getModelTotalData. The count is the number of records summed.
            List<SportEntity> list = DbManager.getDaoSession().getSportEntityDao().loadAll();
            // These accumulators cover the whole table. count counts only rows that are not gone,
            // so deleted workouts add nothing to any total.
            int count = 0;
            float distance = 0;
            float calories = 0;
            int duration = 0;
            for (SportEntity sportEntity : list) {
                if (sportEntity.getGone()) {
                    continue;
                }
                count++;
                distance += sportEntity.getDistance();
                calories += sportEntity.getCalories();
                duration += sportEntity.getDuration();
            }
           // The float distance sum is converted once at the end. Duration is divided by 60 and
           // rounded half up, so 90 becomes 2 and 89 becomes 1.
           mView.renderTotalData(count,StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(),"km")?distance:distance*62F/100F,calories,Math.round(duration/60F));
        }

        /**
         * 获取对应条目的总数据
         *
         * @param type
         * @param monthTimeStamp
         */
        public void getModelTotalData(int type, long monthTimeStamp) {
            // Totals for one menu group limited to the month of monthTimeStamp. The code groups
            // match getSportData, though codes are read in a slightly different order; order does
            // not affect the sums.
            List<SportEntity> list = new ArrayList<>();
            SportEntityDao sportEntityDao = DbManager.getDaoSession().getSportEntityDao();
            List<SportEntity> dbList1 = new ArrayList<>();
            // Type 0 loads every row, and the loop below does the month filtering. Any type other
            // than 0 to 3 leaves the list empty and reports four zeros.
            if(type == 0){
                list = sportEntityDao.loadAll();
            }else if(type == 1){
                // These queries fetch every record of the code across all months, sorted newest
                // first. The sort has no effect on the sums; the month test happens in the loop.
                dbList1 = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.Type.eq(1)).orderDesc(SportEntityDao.Properties.Time).build().list();
                List<SportEntity> dbList2 = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.Type.eq(15)).orderDesc(SportEntityDao.Properties.Time).build().list();
                List<SportEntity> dbList3 = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.Type.eq(14)).orderDesc(SportEntityDao.Properties.Time).build().list();
               list.addAll(dbList1);
               list.addAll(dbList2);
               list.addAll(dbList3);
            }else if(type == 2){
                dbList1 = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.Type.eq(31)).orderDesc(SportEntityDao.Properties.Time).build().list();
                List<SportEntity> dbList2 = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.Type.eq(24)).orderDesc(SportEntityDao.Properties.Time).build().list();
                List<SportEntity> dbList3 = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.Type.eq(3)).orderDesc(SportEntityDao.Properties.Time).build().list();
                list.addAll(dbList1);
                list.addAll(dbList2);
                list.addAll(dbList3);
            }else if(type == 3){
                dbList1 = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.Type.eq(2)).orderDesc(SportEntityDao.Properties.Time).build().list();
                List<SportEntity> dbList2 = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.Type.eq(17)).orderDesc(SportEntityDao.Properties.Time).build().list();
                List<SportEntity> dbList3 = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.Type.eq(16)).orderDesc(SportEntityDao.Properties.Time).build().list();
                List<SportEntity> dbList4 = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.Type.eq(28)).orderDesc(SportEntityDao.Properties.Time).build().list();
                list.addAll(dbList1);
                list.addAll(dbList2);
                list.addAll(dbList3);
                list.addAll(dbList4);
            }
            float distance = 0;
            int count = 0;
            float calories = 0;
            int duration = 0;
            for (SportEntity sportEntity : list) {
                // A row counts only if it is not gone and DateUtil says it is in the same month as
                // monthTimeStamp. This matches the list filter in getSportData.
                if(sportEntity.getGone() || !DateUtil.equalMonth(sportEntity.getTime(),monthTimeStamp) ){
                    continue;
                }
                count++;
                distance += sportEntity.getDistance();
                calories += sportEntity.getCalories();
                duration += sportEntity.getDuration();
            }
            // Unit conversion and minute rounding work as in getTotalData, so the two totals
            // callbacks use the same units.
            mView.renderTotalData(count,StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(),"km")?distance:distance*62F/100F,calories,Math.round(duration/60F));
        }


        /**
         * Builds and shows the period picker. type 2 shows a year pager of month tiles; type 1
         * shows a calendar with a week range; any other type shows a single-day calendar.
         * selectCalendar is the caller's own instance: it sets the initial position, and
         * month-tile picks write back into it.
         */
        public void initCalendar(Activity context, Map<String, com.haibin.calendarview.Calendar> schemes, Calendar selectCalendar, int type) {
            // The caller's scheme map is emptied before getAllData refills it, so marks from an
            // earlier popup do not carry over.
            schemes.clear();
            // Resetting the latch means the first range callback of the new popup only arms it and
            // does not re-snap the week.
            isSelect = false;
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
            // Layouts are chosen by type: 2 uses the month popup and 3 the year popup. Every other
            // value, including 0 and 1, uses the default calendar popup.
            int layoutId = com.lw.commonres.R.layout.public_calendar_popup;
            if (type == 2) {
                layoutId = com.lw.commonres.R.layout.public_calendar_month_popup;
            } else if (type == 3) {
                layoutId = com.lw.commonres.R.layout.public_calendar_year_popup;
            }
            // The full-size popup is assigned to the field before show(). The listeners created
            // inside read that field when they fire.
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(context, layoutId))
                    .customListener(view -> {
                        ConstraintLayout constrainRoot = view.findViewById(com.lw.commonres.R.id.constrain_root);
                        // A tap on the root area closes the popup.
                        constrainRoot.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                        // Every type other than 2 expects ll_root, tv_time and calendarView in its
                        // layout, including the year popup used for type 3.
                        if (type != 2) {
                            LinearLayout llRoot = view.findViewById(com.lw.commonres.R.id.ll_root);
                            constrainRoot.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                            // An empty listener makes ll_root clickable, so taps on it are
                            // consumed there and not passed up to a parent.
                            llRoot.setOnClickListener(v -> {
                            });
                            mTextView = view.findViewById(com.lw.commonres.R.id.tv_time);
                            CalendarView calendarView = (CalendarView) view.findViewById(com.lw.commonres.R.id.calendarView);
                            // java.util.Calendar months count from 0, and getDate expects 1 to 12,
                            // hence the +1.
                            mTextView.setText(getDate(selectCalendar.get(Calendar.YEAR), selectCalendar.get(Calendar.MONTH) + 1));
                            calendarView.setDefaultMonthViewSelectDay();
                            // The header follows scrolling, showing the month and year the library
                            // reports for the page in view.
                            calendarView.setOnMonthChangeListener((year, month) -> mTextView.setText(getDate(year, month)));
                            calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                                @Override
                                public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
                                }

                                @Override
                                public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                                    // In single mode a tapped day is sent to the view at once, and
                                    // the popup closes.
                                    mView.renderSelectTime(calendar.getTimeInMillis());
                                    if (mCustomPopupWindow != null) {
                                        mCustomPopupWindow.dismiss();
                                    }
                                }
                            });
                            calendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
                                @Override
                                public void onCalendarRangeSelect(com.haibin.calendarview.Calendar calendar, boolean isEnd) {
                                    LogUtils.d("clx", "----------isEnd:" + isEnd + "----isSelect:" + isSelect);
                                    // A callback that starts a new range while the latch is set
                                    // re-snaps the selection to the week holding the tapped day.
                                    // Trace: the latch is false on open; the first callback only
                                    // sets it to true; the next start tap finds it true, clears
                                    // it, calls rangSelect, and the last line sets it to true
                                    // again.
                                    if (!isEnd && isSelect) {
                                        isSelect = false;
                                        rangSelect(calendarView, calendar.getTimeInMillis());
                                    }
                                    isSelect = true;
                                }

                                @Override
                                public void onSelectOutOfRange(com.haibin.calendarview.Calendar calendar, boolean isOutOfMinRange) {
                                }

                                @Override
                                public void onCalendarSelectOutOfRange(com.haibin.calendarview.Calendar calendar) {
                                }
                            });
                            // Type 1 opens in week-range mode around selectCalendar. Other types
                            // use single-day selection scrolled to the chosen date.
                            if (type == 1) {
                                rangSelect(calendarView, selectCalendar.getTimeInMillis());

                            } else {
                                calendarView.setSelectSingleMode();
                                // scrollToCalendar takes a month from 1 to 12, so the 0-based
                                // Calendar month is raised by one.
                                calendarView.scrollToCalendar(selectCalendar.get(Calendar.YEAR), selectCalendar.get(Calendar.MONTH) + 1, selectCalendar.get(Calendar.DATE));
                            }
                            // Marks days that have heart data. It runs after the selection mode is
                            // set.
                            getAllData(calendarView, schemes);
                        } else {
                            LinearLayout llRoot = view.findViewById(com.lw.commonres.R.id.ll_root);
                            mTextView = view.findViewById(com.lw.commonres.R.id.tv_time);
                            llRoot.setOnClickListener(v -> {
                            });
                            // In the month picker the header shows only the year, and page changes
                            // update it.
                            mTextView.setText(String.valueOf(selectCalendar.get(Calendar.YEAR)));
                            ViewPager viewPager = view.findViewById(com.lw.commonres.R.id.view_pager);
                            viewPager.setAdapter(new PagerAdapter() {
                                @Override
                                public int getCount() {
                                    // 150 pages, one year each: page 0 is 1900 and page 149 is 149
                                    // years later.
                                    return 150;
                                }

                                @Override
                                public boolean isViewFromObject(@NonNull android.view.View view, @NonNull Object object) {
                                    return view == object;
                                }

                                @NonNull
                                @Override
                                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                                    // Each page builds a fresh 4-column grid of twelve month
                                    // tiles. Nothing is reused, and destroyItem removes the view.
                                    CalendarMonthAdapter calendarMonthAdapter = new CalendarMonthAdapter();
                                    RecyclerView recyclerView = new RecyclerView(context);
                                    recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                                    container.addView(recyclerView);
                                    recyclerView.setAdapter(calendarMonthAdapter);
                                    // pages are years counted from 1900; months after the current one are disabled
                                    for (int i = 1; i <= 12; i++) {
                                        boolean isAfter = false;
                                        int nowYear = position + 1900;
                                        // A tile is disabled when its year is after the current
                                        // year, or when it is the current year and its month (1 to
                                        // 12) is after the current month. If the current month is
                                        // 3, tiles 4 to 12 of this year are disabled. Earlier
                                        // years have nothing disabled.
                                        if (nowYear >= now.get(Calendar.YEAR) && (nowYear != now.get(Calendar.YEAR) || i > (now.get(Calendar.MONTH) + 1))) {
                                            isAfter = true;
                                        }
                                        // This local shadows the field of the same name. It only
                                        // highlights the tile matching selectCalendar's year and
                                        // month.
                                        boolean isSelect = false;
                                        if (selectCalendar.get(Calendar.YEAR) == nowYear && (selectCalendar.get(Calendar.MONTH) + 1) == i) {
                                            isSelect = true;
                                        }
                                        calendarMonthAdapter.addData(new MonthModel(nowYear, i, isSelect, isAfter));
                                    }
                                    // A tap on a disabled tile returns early, so the popup stays
                                    // open and selectCalendar is unchanged.
                                    calendarMonthAdapter.setOnItemClickListener((adapter, v, position1) -> {
                                        MonthModel monthModel = calendarMonthAdapter.getItem(position1);
                                        if (monthModel.isAfter()) {
                                            return;
                                        }
                                        // The year comes from the page in view, not from the tile.
                                        // The tile's 1-based month is lowered by one for Calendar,
                                        // so tile 5 sets MONTH to 4. The day and time already in
                                        // selectCalendar are kept.
                                        selectCalendar.set(Calendar.YEAR, viewPager.getCurrentItem() + 1900);
                                        selectCalendar.set(Calendar.MONTH, monthModel.getMonth() - 1);
                                        mView.renderSelectTime(selectCalendar.getTimeInMillis());
                                        mCustomPopupWindow.dismiss();
                                    });
                                    return recyclerView;
                                }

                                @Override
                                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                                    container.removeView((android.view.View) object);
                                }
                            });
                            // Jumps to the page of the selected year before the page listener is
                            // attached, so this initial move does not rewrite the header set just
                            // above.
                            viewPager.setCurrentItem(selectCalendar.get(Calendar.YEAR) - 1900);
                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Keeps the header in step with the swiped page by the same
                                    // position + 1900 mapping.
                                    mTextView.setText(String.valueOf(position + 1900));
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }

                    })
                    .isWidthWrap(false)
                    .isHeightWrap(false)
                    .isOutsideTouch(true)
                    .build();
            // Shown right after build. All views inside are wired by the custom listener while the
            // popup is built.
            mCustomPopupWindow.show();
        }

        /**
         * Puts the calendar into week-range mode and selects the week that contains time.
         */
        private void rangSelect(CalendarView calendarView, long time) {
            // The custom month view is installed before switching to range mode, so the range is
            // drawn by that view.
            calendarView.setMonthView(CustomRangeMonthView.class);
            calendarView.setSelectRangeMode();
            // The week range starts 1000 ms after the week start that DateUtil reports. The end
            // instant is startTimestamp + 604800000 − 2000, the last second of the week. Only the
            // year, month and day of each end are passed to the
            // calendar view, so the time of day is dropped.
            long startTimestamp = DateUtil.getWeekStartTime(time) + 1000;
            // 604,800,000 ms is 7 × 86,400,000, one week. Adding it to the start and subtracting
            // 2000 keeps the end inside the same week.
            long end = 604800000L;
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(startTimestamp);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(startTimestamp + end - 2000);
            LogUtils.d("clx", startCalendar.get(Calendar.YEAR) + "-" + (startCalendar.get(Calendar.MONTH) + 1) + "-" + startCalendar.get(Calendar.DAY_OF_MONTH));
            LogUtils.d("clx", endCalendar.get(Calendar.YEAR) + "-" + (endCalendar.get(Calendar.MONTH) + 1) + "-" + endCalendar.get(Calendar.DAY_OF_MONTH));
            // The range is given as calendar days. Both months are raised by one from
            // java.util.Calendar's 0-based value.
            calendarView.setSelectCalendarRange(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH) + 1, startCalendar.get(Calendar.DAY_OF_MONTH), endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH) + 1, endCalendar.get(Calendar.DAY_OF_MONTH));
        }


        /**
         * Adds one scheme entry per HeartDateEntity row to the caller's map and hands the map to
         * the calendar. It does not clear the map; initCalendar does that first.
         */
        public void getAllData(CalendarView calendarView, Map<String, com.haibin.calendarview.Calendar> schemes) {
            List<HeartDateEntity> all = DbManager.getDaoSession().getHeartDateEntityDao().loadAll();
            Calendar now = Calendar.getInstance();
            if (all != null) {
                for (HeartDateEntity heartDateEntity : all) {
                    // One Calendar instance is reused for every row, and only its year, month and
                    // day are read each time.
                    now.setTimeInMillis(heartDateEntity.getTime());
                    int year = now.get(Calendar.YEAR);
                    int month = now.get(Calendar.MONTH) + 1;
                    int day = now.get(Calendar.DAY_OF_MONTH);
                    // Each key is the string form of a scheme calendar built from the same year,
                    // month and day as its value. Entries with equal keys overwrite each other.
                    schemes.put(getSchemeCalendar(year, month, day).toString(), getSchemeCalendar(year, month, day));
                }
                // When rows were loaded, the map is applied here and again after the if. When all
                // is null, only the second call runs, with the map as it was passed in.
                calendarView.setSchemeDate(schemes);
            }
            calendarView.setSchemeDate(schemes);
        }

        /**
         * Returns a library calendar with only year, month (1 to 12) and day set, which is enough
         * for the calendar to place a scheme mark on that day.
         */
        private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day) {
            com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
            calendar.setYear(year);
            calendar.setMonth(month);
            calendar.setDay(day);
            return calendar;
        }

        /**
         * Formats a header such as "month name, year". month must be 1 to 12. Any other value
         * falls back to the January string.
         */
        public String getDate(int year, int month) {
            String str = StringUtils.getString(R.string.public_january);
            switch (month) {
                case 1:
                    str = StringUtils.getString(R.string.public_january);
                    break;
                case 2:
                    str = StringUtils.getString(R.string.public_february);
                    break;
                case 3:
                    str = StringUtils.getString(R.string.public_march);
                    break;
                case 4:
                    str = StringUtils.getString(R.string.public_april);
                    break;
                case 5:
                    str = StringUtils.getString(R.string.public_may);
                    break;
                case 6:
                    str = StringUtils.getString(R.string.public_june);
                    break;
                case 7:
                    str = StringUtils.getString(R.string.public_july);
                    break;
                case 8:
                    str = StringUtils.getString(R.string.public_august);
                    break;
                case 9:
                    str = StringUtils.getString(R.string.public_september);
                    break;
                case 10:
                    str = StringUtils.getString(R.string.public_october);
                    break;
                case 11:
                    str = StringUtils.getString(R.string.public_november);
                    break;
                case 12:
                    str = StringUtils.getString(R.string.public_december);
                    break;
            }
            // Chinese locales put the year first with a full-width comma, as in year + "，" +
            // month. Other locales put the month name first with an ASCII comma and no space.
            if(DateUtil.isChinese()){
                return year + "，" + str;
            }else {
                return  str+","+year;
            }
        }

        /**
         * The menu order matches the type codes used by getSportData and getModelTotalData: index
         * 0 is all sports, 1 run, 2 walk, 3 riding.
         */
        public List<String> getSportMenu() {
            List<String> sportList = new ArrayList<>();
            sportList.add(StringUtils.getString(R.string.public_all_sports));
            sportList.add(StringUtils.getString(R.string.public_run));
            sportList.add(StringUtils.getString(R.string.public_walk));
            sportList.add(StringUtils.getString(R.string.public_riding));
            return sportList;
        }

        /**
         * Deletes softly by setting the gone flag and updating the row. The month lists and
         * totals then skip the record, but getSportsModels and
         * getSportDetailsData still read it. The id must exist: load returns null for an unknown
         * id, and the next line then throws a NullPointerException.
         */
        public void deleteData(Long id) {
            SportEntityDao sportDao = DbManager.getDaoSession().getSportEntityDao();
            SportEntity sportEntity = sportDao.load(id);
            sportEntity.setGone(true);
            // update writes the loaded entity back by its key, so the only column changed is the
            // gone flag set just above.
            sportDao.update(sportEntity);
        }
    }

}
