/*
 * Runs the notification reminder settings: a master switch, a list of per-app toggles and a
 * screen-display switch. The master switch state lives in SharedPreferencesUtil and decides
 * whether the list, the divider view and the restart-service link are shown. Turning it on also
 * needs notification listener access, which is requested through a popup and the system settings
 * page. The presenter loads installed apps with the NotificationEntityDao and hands them to
 * renderNotificationData, and each per-app toggle writes an open flag to that DAO, keyed by
 * package name. onResume re-checks listener access each time the screen returns and posts
 * DeviceEvent id 3 with notes 1 or 0.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.NotificationEntity;
import com.lw.commonsdk.gen.NotificationEntityDao;
import com.lw.commonsdk.notification.NotificationUtils;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.SpannableStringHelper;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.adapter.NotificationAdapter;
import com.lw.module_device.contract.NotificationRemindContract;
import com.lw.module_device.model.NotificationModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationRemindActivity extends BaseRequestActivity<NotificationRemindContract.Presenter> implements NotificationRemindContract.View, OnItemChildClickListener {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_type)
    TextView mTvType;
    @BindView(R2.id.sw_all_switch)
    Switch mSwAllSwitch;
    @BindView(R2.id.sw_switch)
    Switch mSwSwitch;
    @BindView(R2.id.tv_restart_notification)
    TextView mRestartNotification;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.view)
    View mView;
    private TextView mTvConfirm;
    private ImageView mTvBackground;
    private NotificationAdapter mNotificationAdapter;
    private int mMaxCount = 21;
    private Button mBtnKeep;
    private List<NotificationModel> mNotificationModels;
    private List<NotificationEntity> notificationEntities;
    private NotificationEntityDao mNotificationEntityDao;
    private CustomPopupWindow mCustomPopupWindow;
    private CustomPopupWindow mCustomPopupWindowGuide;
    private NotificationEntity mEntity;
    private Disposable mDisposable;
    private DividerItemDecoration mDividerItemDecoration;
    /**
     * Parallel to title: the same index in both arrays pairs an icon with a label, 21 entries
     * each, and several slots share the generic other-app icon and label.
     */
    private int[] icon = new int[]{R.mipmap.ic_color_message,
            R.mipmap.ic_color_wechat, R.mipmap.ic_color_qq,
            R.mipmap.ic_color_twitter, R.mipmap.ic_color_facebook,
            R.mipmap.ic_color_whatsapp, R.mipmap.ic_color_instagram,
            R.mipmap.ic_color_linkedin, R.mipmap.ic_color_line,
            R.mipmap.ic_color_gmail, R.mipmap.ic_color_skype,
            R.mipmap.ic_color_outlook, R.mipmap.ic_color_messenger,
            R.mipmap.ic_color_snapchat, R.mipmap.ic_color_other,
            R.mipmap.ic_color_youtube, R.mipmap.ic_color_hiking,
            R.mipmap.ic_color_other, R.mipmap.ic_color_telegram, R.mipmap.ic_color_other, R.mipmap.ic_color_other};
    private int[] title = new int[]{R.string.public_message,
            R.string.public_we_chat, R.string.public_qq,
            R.string.public_twitter, R.string.public_facebook,
            R.string.public_whats_app, R.string.public_instagram,
            R.string.public_linked_in, R.string.public_line,
            R.string.public_gmail, R.string.public_skype,
            R.string.public_outlook, R.string.public_messenger, R.string.public_snapchat,
            R.string.public_other_app, R.string.public_youtube, R.string.public_hike, R.string.public_other_app, R.string.public_telegram, R.string.public_other_app, R.string.public_other_app};
    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_notification_remind;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_notification_remind);
        mTvType.setText(R.string.public_information_screen_display);
        // The permission label is embedded in a longer sentence; range finds it inside that
        // sentence, so only the label becomes the styled, clickable part that opens the
        // notification access settings.
        String string = getString(R.string.public_notification_purview);
        // LinkMovementMethod is needed for the click span on this TextView to receive taps.
        mRestartNotification.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence spannableString = SpannableStringHelper.newBuilder(StringUtils.getString(R.string.public_restart_notification_service, string))
                .range(StringUtils.getString(R.string.public_restart_notification_service, string), string)
                .click(v -> NotificationUtils.gotoNotificationAccessSetting(this))
                .foregroundColor(getResources().getColor(R.color.public_black))
                .backgroundColor(getResources().getColor(R.color.public_divider))
                .underlineSpan()
                .size(1.1F)
                .bold()
                .build();
        mRestartNotification.setText(spannableString);
        mNotificationAdapter = new NotificationAdapter();
        mNotificationAdapter.setOnItemChildClickListener(this);
        mDividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        mRecyclerView.setAdapter(mNotificationAdapter);
        mNotificationEntityDao = DbManager.getDaoSession().getNotificationEntityDao();
        notificationEntities = new ArrayList<>();
        mNotificationModels = new ArrayList<>();
        // Probes for the fixed key used by the first list row; greenDAO's unique() throws when
        // more than one row matches, and then the whole table is wiped, so the presenter called
        // next starts from an empty table.
        try {
            mNotificationEntityDao.queryBuilder().where(NotificationEntityDao.Properties.PageName.eq("com.dizo.message")).build().unique();
        }catch (Exception e) {
            mNotificationEntityDao.deleteAll();
        }
        mRequestPresenter.getInstallApp(this, mNotificationEntityDao);
        // Initial visibility follows only the stored master flag; listener access is checked
        // later, in onResume.
        if (SharedPreferencesUtil.getInstance().isNotificationRemind()) {
            mSwAllSwitch.setChecked(true);
            mRecyclerView.setVisibility(View.VISIBLE);
            mView.setVisibility(View.VISIBLE);
            mRestartNotification.setVisibility(View.VISIBLE);
        }else {
            mSwAllSwitch.setChecked(false);
            mRecyclerView.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
            mRestartNotification.setVisibility(View.GONE);
        }
        mSwAllSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only for a user touch, so programmatic setChecked calls such as
            // the one in onResume neither save the flag nor post events.
            if (!buttonView.isPressed()) {
                return;
            }
            // The flag is saved as on before access is checked, so cancelling the popup still
            // leaves it stored as on; the next onResume then sets the switch off until access is
            // granted.
            SharedPreferencesUtil.getInstance().setNotificationRemind(isChecked);
            if (isChecked) {
                boolean enabledListenerPackages = NotificationUtils.isNotificationListenersEnabled(this);
                if (!enabledListenerPackages) {
                    // Without listener access the list stays hidden for now; OK in the popup goes
                    // to startNotificationSetting, and cancel only closes the popup.
                    mCustomPopupWindow = CustomPopupWindow.builder()
                            .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                            .customListener(contentView -> {
                                TextView tvTitle = contentView.findViewById(R.id.tv_title);
                                TextView tvMessage = contentView.findViewById(R.id.tv_message);
                                TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                                TextView tvOk = contentView.findViewById(R.id.tv_ok);
                                tvTitle.setText(R.string.public_user_rights);
                                tvMessage.setText(R.string.public_open_notification_permission);
                                tvCancel.setText(R.string.public_cancel);
                                tvOk.setText(R.string.public_sure);
                                tvCancel.setOnClickListener(s -> mCustomPopupWindow.dismiss());
                                tvOk.setOnClickListener(s -> {
                                    mCustomPopupWindow.dismiss();
                                    startNotificationSetting();
                                });
                            })
                            .isHeightWrap(false)
                            .isWidthWrap(false).build();
                    mCustomPopupWindow.setOutsideTouchable(false);
                    mCustomPopupWindow.show();
                }else {
                    // Access is already granted, so the switch reports on with event id 3, notes
                    // 1, and the list is shown.
                    EventBus.getDefault().post(new DeviceEvent(3,1));
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mView.setVisibility(View.VISIBLE);
                    mRestartNotification.setVisibility(View.VISIBLE);
                }
            }else {
                EventBus.getDefault().post(new DeviceEvent(3,0));
                mRecyclerView.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
                mRestartNotification.setVisibility(View.GONE);
            }
        });

        mSwSwitch.setChecked(SharedPreferencesUtil.getInstance().isScreenReminder());
        // The screen-display switch only persists its flag, behind the same isPressed guard
        // against programmatic changes.
        mSwSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!buttonView.isPressed()) {
                return;
            }
            SharedPreferencesUtil.getInstance().setScreenReminder(isChecked);
        });

    }

    /**
     * Opens the system notification access page, then at once reports on and shows the list,
     * before the user has granted anything; onResume corrects both afterwards if access was not
     * granted.
     */
    private void startNotificationSetting() {
        NotificationUtils.gotoNotificationAccessSetting(this);
        EventBus.getDefault().post(new DeviceEvent(3,1));
        mRecyclerView.setVisibility(View.VISIBLE);
        mView.setVisibility(View.VISIBLE);
        mRestartNotification.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderNotificationData(List<NotificationModel> data) {
        mNotificationAdapter.setList(data);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A fresh entity is built from the tapped row, and the switch's current checked state
        // becomes its open flag.
        NotificationModel notificationModel = (NotificationModel) adapter.getItem(position);
        mEntity = new NotificationEntity();
        // Row 0 gets the fixed key as its package name, and every other row uses its model's
        // package name.
        if (position != 0) {
            mEntity.setPageName(notificationModel.getPageName());
        }else {
            // the first item is the built-in message entry
            mEntity.setPageName("com.dizo.message");
        }
        mEntity.setAppName(notificationModel.getName());
        // The clicked child is cast to Switch, so this handler expects child clicks to come only
        // from a row's switch.
        mEntity.setOpen(((Switch)view).isChecked());
        NotificationEntity unique = null;
        try {
            // The lookup matches on the model's package name; if it throws, the new entity is
            // passed to delete and unique stays null, so the entity is inserted below.
            unique = mNotificationEntityDao.queryBuilder().where(NotificationEntityDao.Properties.PageName.eq(notificationModel.getPageName())).build().unique();
        } catch (Exception e) {
            mNotificationEntityDao.delete(mEntity);
        }
        // With no existing row the new entity is inserted; otherwise only the stored row's open
        // flag changes and its other fields are kept.
        if (unique == null) {
            mNotificationEntityDao.save(mEntity);
        }else {
            unique.setOpen(((Switch)view).isChecked());
            mNotificationEntityDao.save(unique);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from the settings page, so the
        // switch shows the actual listener access whenever the stored flag is on; the stored flag
        // itself is left as it is.
        if (SharedPreferencesUtil.getInstance().isNotificationRemind()) {
            boolean enabledListenerPackages = NotificationUtils.isNotificationListenersEnabled(this);
            mSwAllSwitch.setChecked(enabledListenerPackages);
            if (enabledListenerPackages) {
                EventBus.getDefault().post(new DeviceEvent(3, 1));
                mRecyclerView.setVisibility(View.VISIBLE);
                mView.setVisibility(View.VISIBLE);
                mRestartNotification.setVisibility(View.VISIBLE);
            }else{
                EventBus.getDefault().post(new DeviceEvent(3,0));
                mRecyclerView.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
                mRestartNotification.setVisibility(View.GONE);
            }
        }
        // Called only when listener access is granted, whatever the state of the master flag.
        if (NotificationUtils.isNotificationListenersEnabled(this)) {
            LinWearUtil.currentMusicInfo();
        }
    }

    private void showNotificationSetPop() {
        // A guide popup that back and outside touches cannot close; its button is the only way out
        // and leads to startNotificationSetting.
        mCustomPopupWindowGuide = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, R.layout.device_guide_notification_setting))
                .customListener(contentView -> {
                    mBtnKeep = contentView.findViewById(R.id.btn_keep);
                    mBtnKeep.setText(getString(R.string.public_go_open));
                    TextView tvContent = contentView.findViewById(R.id.tv_content);
                    // The app name fills both placeholders of the step text.
                    String content = StringUtils.getString(R.string.public_notification_enabled_step, getString(R.string.public_app_name), getString(R.string.public_app_name));
                    tvContent.setText(content);
                    mBtnKeep.setOnClickListener(v -> {
                        mCustomPopupWindowGuide.dismiss();
                        startNotificationSetting();
                    });
                })
                .isHeightWrap(false)
                .isWidthWrap(false)
                .isOutsideTouch(false)
                .isDisableBack(true)
                .build();
        mCustomPopupWindowGuide.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's work is disposed first, then mDisposable, but only when it has been set.
        mRequestPresenter.dispose();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
