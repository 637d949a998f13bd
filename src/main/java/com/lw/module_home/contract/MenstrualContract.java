package com.lw.module_home.contract;

import android.app.Activity;

import com.blankj.utilcode.util.ColorUtils;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MenstrualEntity;
import com.lw.commonsdk.gen.MenstrualEntityDao;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_home.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The menstrual calendar. Each day is a MenstrualEntity keyed by its time id; type 1 is a period
 * day from the latest period start, 2 a predicted period day, 3 an ovulation-period day (ten days,
 * the ovulation day sixth, fourteen days before the next period), 4 to 6 the early, middle and
 * late pregnancy. days counts the day within its phase from 1.
 */
public interface MenstrualContract {

    interface View extends RequestContract.View {
        void renderMenstrualData(Map<String, com.haibin.calendarview.Calendar> map);
    }

    class Presenter extends RequestContract.Presenter<View> {
        /**
         * Predicted cycles written after the latest period.
         */
        private static final int CYCLES = 12;

        private MenstrualEntityDao dao() {
            return DbManager.getDaoSession().getMenstrualEntityDao();
        }

        /**
         * Marks every stored day on the calendar: its scheme is the phase's name, which the screen
         * compares to pick the symptom card.
         */
        public void getMenstrualRecord(Activity activity) {
            Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
            Calendar calendar = Calendar.getInstance();
            for (MenstrualEntity entity : dao().loadAll()) {
                int text;
                int color;
                switch (entity.getType()) {
                    case 1:
                        text = R.string.public_menstruation;
                        color = R.color.home_red;
                        break;
                    case 2:
                        text = R.string.public_predicting_menstrual_period;
                        color = R.color.home_red_transparent;
                        break;
                    case 3:
                        text = R.string.public_period_of_ovulation;
                        color = R.color.home_sky_blue;
                        break;
                    case 4:
                        text = R.string.public_pregnancy_early;
                        color = R.color.home_light_yellow;
                        break;
                    case 5:
                        text = R.string.public_pregnancy_mid_period;
                        color = R.color.home_moderate_yellow;
                        break;
                    default:
                        text = R.string.public_pregnancy_late;
                        color = R.color.home_severe_yellow;
                        break;
                }
                calendar.setTimeInMillis(entity.getTime());
                com.haibin.calendarview.Calendar scheme = new com.haibin.calendarview.Calendar();
                scheme.setYear(calendar.get(Calendar.YEAR));
                scheme.setMonth(calendar.get(Calendar.MONTH) + 1);
                scheme.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                scheme.setScheme(activity.getString(text));
                scheme.setSchemeColor(ColorUtils.getColor(color));
                map.put(scheme.toString(), scheme);
            }
            mView.renderMenstrualData(map);
        }

        /**
         * Writes the period from the latest start, the predicted periods and the ovulation periods
         * of the next cycles from the settings, replacing every prediction and every day from the
         * latest start on; earlier period days stay. Symptom grades of a rewritten day are kept.
         */
        public void saveMenstrualData(Activity activity) {
            SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
            long latest = sp.getMenstrualLatest();
            int mode = sp.getMenstrualMode();
            int days = sp.getMenstrualDays();
            int interval = sp.getMenstrualInterval();
            if (latest == 0) {
                getMenstrualRecord(activity);
                return;
            }
            long start = DateUtil.getHourTime(latest, 0);
            List<MenstrualEntity> rows = new ArrayList<>();
            for (int cycle = 0; cycle <= CYCLES; cycle++) {
                long cycleStart = plusDays(start, cycle * interval);
                for (int d = 0; d < days && d < interval; d++) {
                    rows.add(row(plusDays(cycleStart, d), cycle == 0 ? 1 : 2, mode, d + 1));
                }
                // The ovulation day is 14 days before the next period; its period runs from five
                // days before to four days after it.
                                for (int d = 0; d < 10; d++) {
                    long time = plusDays(cycleStart, interval - 14 - 5 + d);
                    if (time >= plusDays(cycleStart, days)) {
                        rows.add(row(time, 3, mode, d + 1));
                    }
                }
            }
            replace(start, rows);
            SdkManager.getInstance().womenHealthy(calendar(latest), days, interval, mode);
            getMenstrualRecord(activity);
        }

        /**
         * Ends the current period on the given day: the period length becomes the days from the
         * latest start to it, and the cycle is written again.
         */
        public void endMenstrual(Activity activity, long time) {
            SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
            int days = DateUtil.getDaysInterval(sp.getMenstrualLatest(), time) + 1;
            if (days > 0) {
                sp.setMenstrualDays(days);
            }
            saveMenstrualData(activity);
        }

        /**
         * Pregnancy mode: each day from the latest period to the due date is early (weeks 1 to 12),
         * middle (13 to 27) or late pregnancy.
         */
        public void savePregnancy(Activity activity, long latest, long preProduction) {
            long start = DateUtil.getHourTime(latest, 0);
            int total = DateUtil.getDaysInterval(start, preProduction);
            List<MenstrualEntity> rows = new ArrayList<>();
            for (int d = 0; d <= total; d++) {
                int week = d / 7;
                int type = week < 12 ? 4 : week < 27 ? 5 : 6;
                int phaseStart = type == 4 ? 0 : type == 5 ? 12 * 7 : 27 * 7;
                rows.add(row(plusDays(start, d), type, 2, d - phaseStart + 1));
            }
            replace(start, rows);
            SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
            SdkManager.getInstance().womenHealthy(calendar(latest), sp.getMenstrualDays(), sp.getMenstrualInterval(), 2);
            getMenstrualRecord(activity);
        }

        private void replace(long start, List<MenstrualEntity> rows) {
            MenstrualEntityDao dao = dao();
            Map<Long, MenstrualEntity> old = new HashMap<>();
            for (MenstrualEntity entity : dao.loadAll()) {
                old.put(entity.getId(), entity);
            }
            dao.queryBuilder().whereOr(MenstrualEntityDao.Properties.Time.ge(start),
                    MenstrualEntityDao.Properties.Type.notIn(1, 3))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            dao.detachAll();
            for (MenstrualEntity entity : rows) {
                MenstrualEntity before = old.get(entity.getId());
                if (before != null) {
                    entity.setPainGrade(before.getPainGrade());
                    entity.setFlowGrade(before.getFlowGrade());
                    entity.setColorGrade(before.getColorGrade());
                }
            }
            dao.insertOrReplaceInTx(rows);
        }

        private MenstrualEntity row(long time, int type, int mode, int days) {
            return new MenstrualEntity(DateUtil.getTimeId(calendar(time)), time, type, mode, days, 0, 0, 0);
        }

        private long plusDays(long time, int days) {
            Calendar calendar = calendar(time);
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return calendar.getTimeInMillis();
        }

        private Calendar calendar(long time) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            return calendar;
        }
    }
}
