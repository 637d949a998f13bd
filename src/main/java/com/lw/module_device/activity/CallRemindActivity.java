/*
 * Shows a single switch for call reminders. Its starting state comes from preferences, and every
 * change is stored before settingCallRemind runs. When the device is connected and the switch
 * turns on, it requests the phone-state and contacts permissions, plus notification policy from
 * API 23. The per-permission results may end in a popup that sends the user to the app's settings
 * page. When not connected, a toast is shown and the switch is turned off.
 */
package com.lw.module_device.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.PermissionUtilSetting;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 來電提醒
 */
public class CallRemindActivity extends BaseActivity {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_type)
    TextView mTvType;
    @BindView(R2.id.sw_switch)
    Switch mSwSwitch;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    @BindView(R2.id.notes)
    TextView mNotes;

    private CustomPopupWindow mCustomPopupWindow;
    private RxPermissions mRxPermissions;
    /**
     * Message for the settings popup; null until a denied result sets it.
     */
    private String hintMessage;
    /**
     * The popup needs this to be false. A contacts grant clears it to false, and a phone-state
     * denial sets it to that result's rationale flag.
     */
    private boolean isAuthorization = true;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_remind;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_call_remind);
        mTvType.setText(R.string.public_call_remind);
        // The keep button is not used on this screen.
        mBtnKeep.setVisibility(View.GONE);
        //手環是否开启了来电提醒
        mSwSwitch.setChecked(SharedPreferencesUtil.getInstance().isCallRemind());
        mRxPermissions = new RxPermissions(this);
        // Unchecking from code also lands here, so it stores false and reruns settingCallRemind
        // with false.
        mSwSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SharedPreferencesUtil.getInstance().setCallRemind(isChecked);
            settingCallRemind(isChecked);
        });
    }

    /**
     * Only the connected-and-on case requests anything; turning the switch off while connected
     * changes nothing beyond the stored flag.
     */
    private void settingCallRemind(boolean checked) {
        if (SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
            if (checked) {
                String[] permissions;
                // Notification-policy access is added from API 23 up. Its result matches neither
                // branch below but still reaches the popup check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,Manifest.permission.ACCESS_NOTIFICATION_POLICY};
                } else {
                    permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
                }
                hintMessage = null;
                isAuthorization = true;
                // requestEach gives one result per permission, and the popup check runs after
                // each. Example: phone state denied with rationale true sets the message but keeps
                // isAuthorization true, so no popup appears. A later contacts grant sets it false,
                // and the popup then shows the phone-state message.
                mRxPermissions.requestEach(permissions)
                        .subscribe(permission -> {
                            if (StringUtils.equals(Manifest.permission.READ_CONTACTS, permission.name)) {
                                // A denied contacts result sets only the message, so on its own it
                                // leaves isAuthorization true and shows no popup.
                                if (!permission.granted) {
                                    hintMessage = getString(R.string.public_contact_permissions);
                                } else {
                                    isAuthorization = false;
                                }
                            } else if (StringUtils.equals(Manifest.permission.READ_PHONE_STATE, permission.name)) {
                                if (!permission.granted) {
                                    // A denial with don't-ask-again gives a false rationale flag,
                                    // which lets the popup appear at once.
                                    isAuthorization = permission.shouldShowRequestPermissionRationale;
                                    // Turning the switch off here re-enters the change listener,
                                    // which stores false.
                                    mSwSwitch.setChecked(false);
                                    hintMessage = getString(R.string.public_call_permission);
                                }
                            }
                            // hintMessage and isAuthorization are fields reset before each request,
                            // so values carry over only between results of one request. The popup
                            // also needs isFastClick(1000) to pass.
                            if (!isAuthorization && !StringUtils.isEmpty(hintMessage) && LinWearUtil.isFastClick(1000)) {
                                mCustomPopupWindow = CustomPopupWindow.builder()
                                        .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                                        .customListener(view -> {
                                            final TextView tvTitle = view.findViewById(R.id.tv_title);
                                            final TextView tvMessage = view.findViewById(R.id.tv_message);
                                            final TextView tvCancel = view.findViewById(R.id.tv_cancel);
                                            TextView tvOk = view.findViewById(R.id.tv_ok);
                                            tvTitle.setText(R.string.public_user_rights);
                                            tvMessage.setText(hintMessage);
                                            tvCancel.setVisibility(View.VISIBLE);
                                            tvCancel.setText(R.string.public_cancel);
                                            tvCancel.setOnClickListener(v -> {
                                                mCustomPopupWindow.dismiss();
                                            });
                                            final View verticalLine = view.findViewById(R.id.vertical_line);
                                            verticalLine.setVisibility(View.VISIBLE);
                                            tvOk.setText(R.string.public_authorization);
                                            tvOk.setOnClickListener(v -> {
                                                mCustomPopupWindow.dismiss();
                                                // Ok closes the popup and opens this app's system
                                                // detail settings page, where permissions can be
                                                // granted by hand.
                                                PermissionUtilSetting.openAppDetailSetting(this);
                                            });
                                        })
                                        .isHeightWrap(false)
                                        .isWidthWrap(false)
                                        .build();
                                mCustomPopupWindow.setOutsideTouchable(false);
                                mCustomPopupWindow.show();
                            }
                        }, throwable -> {

                        });
            }
        } else {
            // When not connected, the toast shows and the switch is reset. If it was on, the reset
            // re-enters the listener, which stores false and runs this branch once more.
            ToastUtils.showShort(R.string.public_not_connect_device);
            mSwSwitch.setChecked(false);
        }
    }

}
