/*
 * Runs the female-health settings screen. It builds ten list rows from values in
 * SharedPreferencesUtil, and tapping a row opens a picker through mRequestPresenter. The picked
 * value comes back to renderMenstrualDays, renderDate or renderRemindTime under the numeric tag
 * given when the picker was opened, and those methods update the row notes. The mode, the latest
 * period date and the due date are written to preferences as soon as they are picked. The reminder
 * switch, the advance days, the pregnancy display type and the remind time stay in fields until
 * the user leaves. They are saved only if isSave is set, either through the back arrow or through
 * the back key, and leaving then also posts a MenstrualEvent.
 */
package com.lw.module_home.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.MenstrualEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_home.R;
import com.lw.module_home.R2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each row is a PublicEntity whose id equals its index 0 to 9 in mPublicEntities. The adapter may
 * hold fewer rows, so the code finds rows by id and checks that getItemPosition is not -1 before
 * updating one.
 */
public class MenstrualSettingActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View, OnItemClickListener, OnItemChildClickListener {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_action)
    TextView mTvAction;
    private PublicAdapter mPublicAdapter;
    /**
     * Holds all ten rows, even those removed from the adapter, so that row 6 can be added back
     * later in renderMenstrualDays.
     */
    private List<PublicEntity> mPublicEntities;
    /**
     * Reused list of picker options, cleared before each picker is filled.
     */
    private List<String> mMenstrualSettingContent;
    /**
     * Scratch calendar that is set to the stored latest date or due date before being handed to a
     * date picker.
     */
    private Calendar mCalendar;
    /**
     * Set by any row tap or switch toggle. Only when it is true do the back arrow and the back key
     * save the reminder fields and post MenstrualEvent.
     */
    private boolean isSave;
    private boolean isOpen;
    private long time;
    /**
     * Number of days before the period that the reminder fires. The picker offers 1 to 3, so its
     * preselected index is mAdvance minus 1.
     */
    private int mAdvance;
    /**
     * 0 shows the weeks and days since the latest period, and 1 shows the days left until the due
     * date.
     */
    private int mPregnancyType;
    private Calendar mRemindTime;
    /**
     * Picker bounds with an exclusive upper end: with sdkType 5 the days picker offers 3 to 8,
     * otherwise 3 to 14.
     */
    private int mMenstruationMinDays, mMenstruationMaxDays, mMenstruationMinPeriod, mMenstruationMaxPeriod;
    private int mPregnancyDays, mDueDays;
    /**
     * A value of 5 narrows the picker ranges and hides rows 1, 2, 6, 7 and 9.
     */
    private int sdkType;

    @Override
    protected int getLayoutID() {
        return R.layout.home_layout_menstrual_setting;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        final SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        // With no changes this just goes back. Otherwise it saves the deferred reminder fields,
        // deletes every stored menstrual record when the mode is pregnancy (2), and posts the
        // current values. This matches what onKeyDown does.
        mIvBack.setOnClickListener(v -> {
            if (!isSave) {
                onBackPressed();
                return;
            }
            mCalendar.setTimeInMillis(getMenstrualLatest());
            int type = sharedPreferencesUtil.getMenstrualMode();
            if (type == 2) DbManager.getDaoSession().getMenstrualEntityDao().deleteAll();
            // The mode and the dates were already saved when they were picked, so only the
            // reminder fields are written here.
            sharedPreferencesUtil.setMenstrualRemind(isOpen, mAdvance, mPregnancyType, mRemindTime.getTimeInMillis());
            EventBus.getDefault().post(new MenstrualEvent(getMenstrualDays(), getInterval(), getMenstrualLatest(), type));
            onBackPressed();
        });
        mTvTitle.setText(R.string.public_female_health_setting);

        mMenstrualSettingContent = new ArrayList<>();
        mCalendar = Calendar.getInstance();
        mPublicEntities = new ArrayList<>();

        sdkType = sharedPreferencesUtil.getSdkType();
        mMenstruationMinDays = 3;
        mMenstruationMaxDays = sdkType == 5 ? 9 : 15;
        mMenstruationMinPeriod = sdkType == 5 ? 24 : 17;
        mMenstruationMaxPeriod = sdkType == 5 ? 41 : 60;
        isOpen = sharedPreferencesUtil.isMenstrualRemind();
        // one day in milliseconds
        time = 24 * 60 * 60 * 1000;
        mPublicAdapter = new PublicAdapter();
        mRecyclerView.setAdapter(mPublicAdapter);
        mAdvance = sharedPreferencesUtil.getMenstrualAdvance();
        mPregnancyType = sharedPreferencesUtil.getPregnancyRemindType();
        mRemindTime = Calendar.getInstance();
        // A stored time of 0 means none has been set, so the default is 08:00 today, which matches
        // the "08:00" note that row 9 shows in that case.
        if (sharedPreferencesUtil.getMenstrualRemindTime() == 0) {
            mRemindTime.set(mRemindTime.get(Calendar.YEAR), mRemindTime.get(Calendar.MONTH), mRemindTime.get(Calendar.DAY_OF_MONTH), 8, 0);
        } else {
            mRemindTime.setTimeInMillis(sharedPreferencesUtil.getMenstrualRemindTime());
        }
        addListData();
        mPublicAdapter.setOnItemClickListener(this);
        mPublicAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Builds the rows in index order so each id equals its list index, which initMenstruationType
     * relies on through mPublicEntities.get(type).
     */
    private void addListData() {
        String[] names = new String[10];
        names[0] = getString(R.string.public_menstruation);
        names[1] = getString(R.string.public_preparation_period);
        names[2] = getString(R.string.public_pregnancy);
        names[3] = getString(R.string.public_menstrual_latest);
        names[4] = getString(R.string.public_menstrual_days);
        names[5] = getString(R.string.public_menstrual_cycle_days);
        names[6] = getString(R.string.public_set_due_date);
        names[7] = getString(getMenstrualMode() == 2 ? R.string.public_pregnancy_reminder : R.string.public_menstrual_reminder);
        names[8] = getString(R.string.public_watch_reminder);
        names[9] = getString(R.string.public_reminder_time);

        String notes = "";
        int isSwitch = 0;
        boolean remind = false;
        long dueDate;
        // Default due date when none is stored, by the same rule as renderDate and addRemindType:
        // an interval over 27 adds a flat 280 days to the DateUtil.getHourTime base, otherwise
        // interval + 252 days (interval 25 gives 277 days).
        if (getInterval() > 27) {
            dueDate = (getDueDate() == 0 ? DateUtil.getHourTime(System.currentTimeMillis(), 24) + time * 280 : getDueDate());
        } else {
            dueDate = (getDueDate() == 0 ? DateUtil.getHourTime(System.currentTimeMillis(), 24) + time * (getInterval() + 252) : getDueDate());
        }
        int menstrualMode = SharedPreferencesUtil.getInstance().getMenstrualMode();
        // isSwitch 2 marks the selected mode row and 3 an unselected one. Rows 0 to 2 carry the
        // mode, row 8 gets 1 as the switch row, and every other row keeps 0.
        for (int i = 0; i < 10; i++) {
            switch (i) {
                case 0:
                    isSwitch = menstrualMode == 0 ? 2 : 3;
                    break;
                case 1:
                    isSwitch = menstrualMode == 1 ? 2 : 3;
                    break;
                case 2:
                    isSwitch = menstrualMode == 2 ? 2 : 3;
                    break;
                case 3:
                    // A stored latest date of 0 means none is set and shows as empty text.
                    notes = getMenstrualLatest() == 0 ? "" : DateUtil.format(getMenstrualLatest(), 5);
                    break;
                case 4:
                    notes = getMenstrualDays() + getString(R.string.public_days);
                    break;
                case 5:
                    notes = getInterval() + getString(R.string.public_days);
                    break;
                case 6:
                    notes = DateUtil.format(dueDate, 5);
                    break;
                case 7:
                    if (getMenstrualMode() == 2) {
                        if (SharedPreferencesUtil.getInstance().getPregnancyRemindType() == 0) {
                            // Counts the days since the latest period inclusively. For example, 44
                            // days between the two dates becomes 45, which shows as 6 weeks and 3
                            // days.
                            mPregnancyDays = (int) DateUtil.getDaysInterval(getMenstrualLatest(), DateUtil.getHourTime(System.currentTimeMillis(), 24)) + 1;
                            notes = String.format(getString(R.string.public_pregnancy_due_days), mPregnancyDays / 7, mPregnancyDays % 7);
                        } else {
                            mDueDays = (int) DateUtil.getDaysInterval(DateUtil.getHourTime(System.currentTimeMillis(), 24), dueDate);
                            // Once the due date is today or past, the count of days left is
                            // clamped to 0.
                            notes = String.format(getString(R.string.public_pre_production), mDueDays < 1 ? 0 : mDueDays);
                        }
                    } else {
                        notes = getString(R.string.public_menstrual_reminder_days, mAdvance);
                    }
                    break;
                case 8:
                    isSwitch = 1;
                    remind = SharedPreferencesUtil.getInstance().isMenstrualRemind();
                    notes = "";
                    break;
                case 9:
                    notes = SharedPreferencesUtil.getInstance().getMenstrualRemindTime() == 0 ? "08:00" : DateUtil.format(SharedPreferencesUtil.getInstance().getMenstrualRemindTime(), 6);
                    break;
            }
            mPublicEntities.add(new PublicEntity(i, 0, names[i], notes, isSwitch, remind, 0));
            // Resets the note and flags after each row so values do not carry into the next row.
            notes = "";
            isSwitch = 0;
            remind = false;
        }
        mPublicAdapter.setList(mPublicEntities);
        // With sdkType 5, rows 1, 2, 6, 7 and 9 are removed from the adapter but stay in
        // mPublicEntities.
        if (SharedPreferencesUtil.getInstance().getSdkType() == 5) {
            for (PublicEntity publicEntity : mPublicEntities) {
                if (publicEntity.getId() == 1 || publicEntity.getId() == 2 || publicEntity.getId() == 6 || publicEntity.getId() == 7 || publicEntity.getId() == 9) {
                    mPublicAdapter.remove(publicEntity);
                }
            }
        }
        // The due date row 6 is shown only in pregnancy mode (2).
        if (menstrualMode != 2)
            for (PublicEntity publicEntity : mPublicEntities) {
                if (publicEntity.getId() == 6) mPublicAdapter.remove(publicEntity);
            }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        isSave = true;
        // Casts the view to Switch, so the row 8 switch is the only child view expected to report
        // clicks here.
        Switch s = ((Switch) view);
        isOpen = s.isChecked();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Any row tap sets the save flag, including a tap on row 8, which has no case below, and a
        // picker the user later cancels.
        isSave = true;
        PublicEntity publicEntity = (PublicEntity) adapter.getItem(position);
        switch (publicEntity.getId()) {
            case 0:
                initMenstruationType(getString(R.string.public_menstruation), publicEntity.getId());
                break;
            case 1:
                initMenstruationType(getString(R.string.public_preparation_period), publicEntity.getId());
                break;
            case 2:
                initMenstruationType(getString(R.string.public_pregnancy), publicEntity.getId());
                break;
            case 3:
                mCalendar.setTimeInMillis(getMenstrualLatest());
                // Tag 26 sends the picked date to the first branch of renderDate.
                mRequestPresenter.menstrualLatest(this, mCalendar, 26);
                break;
            case 4:
                mMenstrualSettingContent.clear();
                int difference = 0;
                // Fills the options from the minimum up to one below the maximum and takes the
                // stored value's offset as the preselected index. For example, a stored 5 gives
                // index 2, and a stored value out of range leaves index 0.
                for (int j = mMenstruationMinDays; j < mMenstruationMaxDays; j++) {
                    mMenstrualSettingContent.add(String.valueOf(j));
                    if (j == SharedPreferencesUtil.getInstance().getMenstrualDays())
                        difference = j - mMenstruationMinDays;
                }
                mRequestPresenter.menstrualSetting(this, mMenstrualSettingContent, getString(R.string.public_menstrual_days), getString(R.string.public_days), difference, 24);
                break;
            case 5:
                mMenstrualSettingContent.clear();
                difference = 0;
                // For example, a stored interval of 28 with a minimum of 17 preselects index 11.
                for (int j = mMenstruationMinPeriod; j < mMenstruationMaxPeriod; j++) {
                    mMenstrualSettingContent.add(String.valueOf(j));
                    if (j == SharedPreferencesUtil.getInstance().getMenstrualInterval()) difference = j - mMenstruationMinPeriod;
                }
                mRequestPresenter.menstrualSetting(this, mMenstrualSettingContent, getString(R.string.public_menstrual_cycle_days), getString(R.string.public_days), difference, 25);
                break;
            case 6:
                long dueDate;
                // Uses the same default due date as addListData. Tag 28 reaches the else branch of
                // renderDate, which derives the latest period date back from the picked due date.
                if (getInterval() > 27) {
                    dueDate = (getDueDate() == 0 ? DateUtil.getHourTime(System.currentTimeMillis(), 24) + time * 280 : getDueDate());
                } else {
                    dueDate = (getDueDate() == 0 ? DateUtil.getHourTime(System.currentTimeMillis(), 24) + time * (getInterval() + 252) : getDueDate());
                }

                mCalendar.setTimeInMillis(dueDate);
                mRequestPresenter.menstrualLatest(this, mCalendar, 28);
                break;
            case 7:
                mMenstrualSettingContent.clear();
                String title;
                String content;
                int dateTag;
                int index;
                if (SharedPreferencesUtil.getInstance().getMenstrualMode() == 2) {
                    mMenstrualSettingContent.add(getString(R.string.public_already_pregnancy_days));
                    mMenstrualSettingContent.add(getString(R.string.public_days_to_due_date));
                    // Pregnancy type 0 or 1 maps directly onto the two option indexes.
                    index = mPregnancyType;
                    title = getString(R.string.public_remind_type);
                    content = "";
                    dateTag = 32;
                } else {
                    mMenstrualSettingContent.add("1");
                    mMenstrualSettingContent.add("2");
                    mMenstrualSettingContent.add("3");
                    index = mAdvance - 1;
                    content = getString(R.string.public_days);
                    title = getString(R.string.public_menstrual_start_remind);
                    dateTag = 33;
                }
                mRequestPresenter.menstrualSetting(this, mMenstrualSettingContent, title, content, index, dateTag);
                break;
            case 9:
                mMenstrualSettingContent.clear();
                // Only row 9 opens a time picker, which is seeded with the current mRemindTime.
                mRequestPresenter.setRemindTime(this, getString(R.string.public_reminder_time), mRemindTime, 34, false, false);
                break;
        }
    }

    /**
     * Makes the row for this type the only one marked 2. It returns early if that row is already
     * the visible selection. Otherwise it sets other visible selected rows to 3, marks this row,
     * stores the mode and reuses tag 27, which ignores content, to show or hide row 6 and refresh
     * row 7.
     */
    private void initMenstruationType(String content, int type) {
        for (PublicEntity p : mPublicEntities) {
            if (p.getIsSwitch() == 2 && mPublicAdapter.getItemPosition(p) != -1) {
                if (p.getId() == type) {
                    return;
                } else {
                    p.setIsSwitch(3);
                    mPublicAdapter.setData(mPublicAdapter.getItemPosition(p), p);
                }
            }
        }
        // Relies on the row's id being equal to its list index.
        PublicEntity entity = mPublicEntities.get(type);
        entity.setIsSwitch(2);
        mPublicAdapter.setData(mPublicAdapter.getItemPosition(entity), entity);
        SharedPreferencesUtil.getInstance().setMenstrualMode(type);
        renderMenstrualDays(content, 27);
    }

    @Override
    public void renderMenstrualDays(String content, int tag) {
        switch (tag) {
            case 24:
                refreshData(content, 4);
                break;
            case 25:
                refreshData(content, 5);
                // In pregnancy mode a new cycle length moves the due date: it becomes the latest
                // date plus 280 days for an interval over 27, otherwise plus interval + 252 days,
                // so interval 26 gives 278 days.
                if (getMenstrualMode() == 2) {
                    long dueDate;
                    if (getInterval() > 27) {
                        dueDate = getMenstrualLatest() + time * 280;
                    } else {
                        dueDate = getMenstrualLatest() + time * (getInterval() + 252);
                    }
                    SharedPreferencesUtil.getInstance().setDueDate(dueDate);
                    refreshData(DateUtil.format(dueDate, 5), 6);
                }
                addRemindType();
                break;

            case 27:
                // Shows row 6 in pregnancy mode by inserting it at adapter position 6 when it is
                // absent. Any other case takes the remove branch.
                for (PublicEntity p : mPublicEntities) {
                    if (p.getId() == 6) {
                        if (SharedPreferencesUtil.getInstance().getMenstrualMode() == 2 && mPublicAdapter.getItemPosition(p) == -1) {
                            mPublicAdapter.addData(6, p);
                        } else {
                            mPublicAdapter.remove(p);
                        }
                    }
                }
                addRemindType();
                break;

            case 33:
                try {
                    // Strips the days unit from the chosen text before parsing, so "2" followed by
                    // the unit gives 2. If the text cannot be parsed, mAdvance is left unchanged.
                    mAdvance = Integer.parseInt(content.replaceAll(getString(R.string.public_days), ""));
                    addRemindType();
                } catch (Exception e) {
                }
                break;
            case 32:
                // Compares against the second option only, so any other text selects type 0.
                if (StringUtils.equals(content, getString(R.string.public_days_to_due_date))) {
                    mPregnancyType = 1;
                } else {
                    mPregnancyType = 0;
                }
                addRemindType();
                break;
        }
    }

    /**
     * Rewrites the note only on a row that is in the adapter; hidden rows keep their old note.
     */
    private void refreshData(String content, int id) {
        for (PublicEntity p : mPublicEntities) {
            if (p.getId() == id && mPublicAdapter.getItemPosition(p) != -1) {
                p.setNotes(content);
                mPublicAdapter.setData(mPublicAdapter.getItemPosition(p), p);
            }
        }
    }

    @Override
    public void renderRemindTime(long date) {
        // Keeps the picked time only in the field; it is written to preferences on exit.
        mRemindTime.setTimeInMillis(date);
        for (PublicEntity publicEntity : mPublicEntities) {
            if (publicEntity.getId() == 9 && mPublicAdapter.getItemPosition(publicEntity) != -1) {
                publicEntity.setNotes(DateUtil.format(date, 6));
                mPublicAdapter.setData(mPublicAdapter.getItemPosition(publicEntity), publicEntity);
            }
        }
    }

    @Override
    public void renderDate(long date, int id) {
        if (id == 26) {
            SharedPreferencesUtil.getInstance().setMenstrualLatest(date);
            refreshData(DateUtil.format(date, 5), 3);
            if (getMenstrualMode() == 2) {
                long dueDate;
                if (getInterval() > 27) {
                    dueDate = date + time * 280;
                } else {
                    dueDate = date + time * (getInterval() + 252);
                }
                SharedPreferencesUtil.getInstance().setDueDate(dueDate);
                refreshData(DateUtil.format(dueDate, 5), 6);
            }
        } else {
            refreshData(DateUtil.format(date, 5), 6);
            long preparedDate;
            if (getInterval() > 27) {
                preparedDate = date - time * 280;
            } else {
                preparedDate = date - time * (getInterval() + 252);
            }
            SharedPreferencesUtil.getInstance().setMenstrualLatest(preparedDate);
            refreshData(DateUtil.format(preparedDate, 5), 3);
        }
        // In pregnancy mode addRemindType also recomputes the due date from the latest date and
        // saves it.
        addRemindType();
    }

    /**
     * Rebuilds row 7's title and note for the current mode. In pregnancy mode it stores a due date
     * recomputed from the latest period date, overwriting the due date stored before.
     */
    private void addRemindType() {
        long dueDate;
        String title, content;
        if (getMenstrualMode() == 2) {
            title = getString(R.string.public_pregnancy_reminder);
            if (getInterval() > 27) {
                dueDate = getMenstrualLatest() + time * 280;
            } else {
                dueDate = getMenstrualLatest() + time * (getInterval() + 252);
            }
            SharedPreferencesUtil.getInstance().setDueDate(dueDate);
            if (mPregnancyType == 0) {
                mPregnancyDays = (int) DateUtil.getDaysInterval(getMenstrualLatest(), DateUtil.getHourTime(System.currentTimeMillis(), 24)) + 1;
                content = String.format(getString(R.string.public_pregnancy_due_days), mPregnancyDays / 7, mPregnancyDays % 7);
            } else {
                mDueDays = (int) DateUtil.getDaysInterval(DateUtil.getHourTime(System.currentTimeMillis(), 24), dueDate);
                content = String.format(getString(R.string.public_pre_production), mDueDays < 1 ? 0 : mDueDays);
            }
        } else {
            title = getString(R.string.public_menstrual_reminder);
            content = getString(R.string.public_menstrual_reminder_days, mAdvance);
        }

        for (PublicEntity p : mPublicEntities) {
            if (p.getId() == 7 && mPublicAdapter.getItemPosition(p) != -1) {
                p.setTitle(title);
                p.setNotes(content);
                mPublicAdapter.setData(mPublicAdapter.getItemPosition(p), p);
            }
        }
    }

    /**
     * These getters query SharedPreferencesUtil on every call rather than caching, so a value
     * written just before is seen right away.
     */
    private int getInterval() {
        return SharedPreferencesUtil.getInstance().getMenstrualInterval();
    }

    private int getMenstrualDays() {
        return SharedPreferencesUtil.getInstance().getMenstrualDays();
    }

    private long getMenstrualLatest() {
        return SharedPreferencesUtil.getInstance().getMenstrualLatest();
    }

    private long getDueDate() {
        return SharedPreferencesUtil.getInstance().getDueDate();
    }

    private int getMenstrualMode() {
        return SharedPreferencesUtil.getInstance().getMenstrualMode();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isSave) {
            mCalendar.setTimeInMillis(getMenstrualLatest());
            int type = SharedPreferencesUtil.getInstance().getMenstrualMode();
            // Pregnancy mode deletes every stored menstrual record before the event is posted.
            if (type == 2) DbManager.getDaoSession().getMenstrualEntityDao().deleteAll();
            SharedPreferencesUtil.getInstance().setMenstrualRemind(isOpen, mAdvance, mPregnancyType, mRemindTime.getTimeInMillis());
            EventBus.getDefault().post(new MenstrualEvent(getMenstrualDays(), getInterval(), getMenstrualLatest(), type));
        }
        return super.onKeyDown(keyCode, event);
    }

}
