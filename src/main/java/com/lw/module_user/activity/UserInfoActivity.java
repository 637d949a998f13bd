/*
 * Shows the signed-in user's profile as a six-row list filled from SharedPreferencesUtil, lets
 * each row be edited, and uploads the edits through the UserContract presenter. Row clicks open an
 * editor for that row. The presenter answers through renderSex, renderHeight, renderWeight or
 * renderBirthday, which write the chosen text into the row's notes, so the notes are the working
 * copy of the profile. The button bound to btn_logout parses the upload values back out of those
 * notes. onSuccess then copies them into the preferences and posts events. The avatar runs from
 * camera or album through cropping and upload to renderAvatar.
 */
package com.lw.module_user.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.dialog.SelectorPhotoDialog;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.UserInfoEvent;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.CameraPhotoHelper;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_user.R;
import com.lw.module_user.R2;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseRequestActivity<UserContract.Presenter> implements UserContract.View, OnItemClickListener {
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_avatars)
    ImageView mIvAvatars;
    @BindView(R2.id.ll_user_avatars)
    LinearLayout mUserAvatars;
    @BindView(R2.id.btn_logout)
    Button mButton;
    private PublicAdapter mPublicAdapter;
    /**
     * Rows sit at fixed indexes: 0 name, 1 sex, 2 height, 3 weight, 4 birthday, 5 sport flag.
     * Every handler below reads or replaces rows by these indexes, so adding or reordering rows
     * means updating all of them.
     */
    private List<PublicEntity> mPublicEntities;
    private List<String> mSexList;
    private RxPermissions mRxPermissions;
    private Calendar selectCalendar;
    private CustomPopupWindow mCustomPopupWindow;
    private SelectorPhotoDialog mAvatarsDialog;
    private String mAvatarPath;//用户头像路径
    /**
     * Birthday in seconds since the epoch; it is multiplied by 1000 wherever a millisecond value
     * is needed (formatting, the calendar picker).
     */
    private long birthday;
    /**
     * Picker options rebuilt on every height or weight click; mWeightList1 holds whole units and
     * mWeightList2 holds the decimals ".0" to ".9".
     */
    private List<String> mHeightList;
    private List<String> mWeightList1;
    private List<String> mWeightList2;
    private String mUserName;
    private CustomPopupWindow mCustomLoginPopupWindow;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    /**
     * Index of the selected entry in mWeightList1 passed to the weight picker; mWeightCurrent2 and
     * mHeightCurrent play the same role for mWeightList2 and mHeightList.
     */
    private int mWeightCurrent1;
    private int mWeightCurrent2;
    private int mHeightCurrent;
    /**
     * True when the distance label is "km". It decides only the height unit (cm or in); the weight
     * range follows the separate weight label.
     */
    private boolean isMetric;

    @Override
    protected RequestContract.View createRequestView() {
        // Dialog-style request view with the upload-loading text, shown while presenter requests
        // run.
        return new DialogRequestStatusView(this, getString(R.string.public_upload_loading));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_info;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mSharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        mRxPermissions = new RxPermissions(this);
        mIvBack.setOnClickListener(view -> onBackPressed());
        isMetric = StringUtils.equals("km", mSharedPreferencesUtil.getLabelDistance());
        LogUtils.d("isMetric" + isMetric);
        mTvTitle.setText(R.string.public_user_info);
        mPublicAdapter = new PublicAdapter();
        mPublicEntities = new ArrayList<>();
        mRecyclerView.setAdapter(mPublicAdapter);
        // Kept in a field so the upload sends the current avatar path even when the avatar is not
        // changed.
        mAvatarPath = mSharedPreferencesUtil.getUserAvatars();
        GlideApp.with(this).load(mAvatarPath)
                .avatar()
                .into(mIvAvatars);
        mUserAvatars.setOnClickListener(view -> selectorAvatar());
        //出生日期  如果字符串长度大于11，说明服务器时间戳应该是13位
        if (String.valueOf(mSharedPreferencesUtil.getUserBirthday()).length() > 11) {
            // Example: a stored 946684800000 has 12 digits and becomes 946684800 seconds; a
            // 10-digit value is kept unchanged.
            birthday = mSharedPreferencesUtil.getUserBirthday() / 1000;
        } else {
            birthday = mSharedPreferencesUtil.getUserBirthday();
        }
        mUserName = mSharedPreferencesUtil.getUserName();
        String[] name = {getString(R.string.public_user_name), getString(R.string.public_sex),
                getString(R.string.public_height), getString(R.string.public_weight),
                getString(R.string.public_birthday), getString(R.string.public_sport_flag),
        };
        String mHeight = mSharedPreferencesUtil.getUserHeight();
        // Stored height carries a two-character unit, so "170cm" yields "170"; that digit part is
        // needed only for the inch conversion below.
        String heightStr = mHeight.substring(0, mSharedPreferencesUtil.getUserHeight().length() - 2);
        LogUtils.d("clx", "heightStr" + mSharedPreferencesUtil.getUserHeight(),
                "weight" + mSharedPreferencesUtil.getUserWeight());
        // Entries line up with name by index. Sex 0 shows woman and anything else shows man. In
        // imperial mode "170cm" shows as (int)(170 * 0.394) = 66, so "66in". Weight is shown
        // exactly as stored. The sport flag row has an empty note.
        String[] desc = {mUserName, getString(mSharedPreferencesUtil.getUserSex() == 0 ?
                R.string.public_woman : R.string.public_man),
                isMetric ? mSharedPreferencesUtil.getUserHeight() : (int) (Integer.parseInt(heightStr) * 0.394) + "in",
                mSharedPreferencesUtil.getUserWeight(),
                DateUtil.format(birthday * 1000, 5), "",
        };
        for (int i = 0; i < name.length; i++) {
            // Each row's note holds its displayed value, which later edits replace and the upload
            // parses.
            mPublicEntities.add(new PublicEntity(0, name[i], desc[i], 0, false, 0));
        }
        mPublicAdapter.setList(mPublicEntities);
        mPublicAdapter.setOnItemClickListener(this);
        mSexList = new ArrayList<>();
        mSexList.add(getString(R.string.public_woman));
        mSexList.add(getString(R.string.public_man));
        mHeightList = new ArrayList<>();
        mWeightList1 = new ArrayList<>();
        mWeightList2 = new ArrayList<>();
        // Reused for each birthday pick; it is set from birthday just before the picker opens.
        selectCalendar = Calendar.getInstance();
        // The upload reads the edited values back out of the row notes, not from the preferences.
        // Height is sent in cm. A metric "170cm" sends 170. An imperial "66in" sends Math.round(66 /
        // 0.394) = 168. Weight drops its two-character unit, so "65.5kg" sends 65.5. Sex is sent
        // as 1 for man and 2 otherwise.
        mButton.setOnClickListener(view -> {
            String height = mPublicEntities.get(2).getNotes();
            String weight = mPublicEntities.get(3).getNotes();
            // Drops the two-character unit ("cm" or "in"); the remaining text must be an integer
            // or parseInt throws.
            int integer = Integer.parseInt(height.substring(0, height.length() - 2));
            mRequestPresenter.updateUserInfo(mAvatarPath,
                    birthday,
                    mUserName,
                    StringUtils.equals(mPublicEntities.get(1).getNotes(), getString(R.string.public_man)) ? 1 : 2,
                    isMetric ? integer : (int) Math.round(integer / 0.394),
                    Double.parseDouble(weight.substring(0, weight.length() - 2)));
        });
    }

    /**
     * Runs after updateUserInfo succeeds. It closes the screen, then saves the uploaded values
     * into the preferences so later reads see them, then broadcasts the change.
     */
    @Override
    public void onSuccess() {
        //以公制单位传输
        onBackPressed();
        mSharedPreferencesUtil.setUserAvatars(mAvatarPath);
        mSharedPreferencesUtil.setUserName(mUserName);
        // Stored sex is 1 for man and 0 otherwise, while the upload sends 2 for the non-man case.
        mSharedPreferencesUtil.setUserSex(StringUtils.equals(mPublicEntities.get(1).getNotes(), getString(R.string.public_man)) ? 1 : 0);
        if (isMetric) {
            mSharedPreferencesUtil.setUserHeight(mPublicEntities.get(2).getNotes());
        } else {
            // Imperial notes are turned back into cm before saving: "66in" gives Math.round(66 /
            // 0.394) = 168, stored as "168cm", matching the value uploaded.
            String desc = mPublicEntities.get(2).getNotes();
            String height = desc.substring(0, mPublicEntities.get(2).getNotes().length() - 2);
            mSharedPreferencesUtil.setUserHeight((int) Math.round(Integer.parseInt(height) / 0.394) + "cm");
        }
        LogUtils.d("clx", "--------身高" + mSharedPreferencesUtil.getUserHeight());

        // Weight is stored with its unit text, the same format that initialize displays and the
        // weight editor parses.
        mSharedPreferencesUtil.setUserWeight(mPublicEntities.get(3).getNotes());
        mSharedPreferencesUtil.setUserBirthday(birthday);
        // Two events are posted on the default EventBus, a RefreshEvent and a UserInfoEvent, both
        // flagged true.
        RefreshEvent refreshEvent = new RefreshEvent(4, true);
        EventBus.getDefault().post(refreshEvent);
        EventBus.getDefault().post(new UserInfoEvent(true));
        //更新sdk用户信息
        SdkManager.getInstance().setUserInfo();


    }

    /**
     * Receives the uploaded avatar location from the presenter. It clears the code cache
     * directory, then keeps the new value so the next profile upload and onSuccess use it.
     */
    @Override
    public void renderAvatar(String updateAvatar) {
        //删除缓存最新头像图片
        FileUtils.delete(getCodeCacheDir());
        mAvatarPath = updateAvatar;
        GlideApp.with(this).load(updateAvatar)
                .avatar()
                .into(mIvAvatars);
    }

    /**
     * Each render method replaces the row's note and refreshes only that row with setData. The
     * note is the value later read by the upload and onSuccess.
     */
    @Override
    public void renderSex(String sex) {
        PublicEntity publicEntity = mPublicEntities.get(1);
        publicEntity.setNotes(sex);
        mPublicAdapter.setData(1, publicEntity);
    }

    /**
     * The height text must end in a two-character unit, because the upload, onSuccess and the
     * height editor all strip two characters before parsing.
     */
    @Override
    public void renderHeight(String height) {
        PublicEntity publicEntity = mPublicEntities.get(2);
        publicEntity.setNotes(height);
        mPublicAdapter.setData(2, publicEntity);
    }

    /**
     * The weight text must look like "65.5kg": the upload strips two characters, and the weight
     * editor expects one decimal digit before the unit.
     */
    @Override
    public void renderWeight(String weight) {
        PublicEntity publicEntity = mPublicEntities.get(3);
        publicEntity.setNotes(weight);
        mPublicAdapter.setData(3, publicEntity);
    }

    /**
     * The picker returns milliseconds. They are stored as seconds to match the rest of the class,
     * and the row shows the date in DateUtil format 5.
     */
    @Override
    public void renderBirthday(long time) {
        birthday = time / 1000;
        PublicEntity publicEntity = mPublicEntities.get(4);
        publicEntity.setNotes(DateUtil.format(time, 5));
        mPublicAdapter.setData(4, publicEntity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 crops the file at CameraPhotoHelper.getThumbUri. Code 2 crops the Uri
        // returned in the Intent. Both crops are 480 by 480.
        if (resultCode == RESULT_OK && requestCode == 7) {
            Uri imageUri = UriUtils.file2Uri(CameraPhotoHelper.getThumbUri(this));
            CameraPhotoHelper.cropImage(this, imageUri, 480, 480, true);
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            CameraPhotoHelper.cropImage(this, data.getData(), 480, 480, true);
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // 处理剪切成功后的结果
            //裁剪后设置图片的新Uri
            Uri output = UCrop.getOutput(data);
            // The cropped image is converted to a File and handed to the presenter's updateAvatar.
            mRequestPresenter.updateAvatar(UriUtils.uri2File(output), this);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // 处理剪切失败的结果
            LogUtils.e("clx", "------裁剪错误" + data);
        }
    }

    /**
     * The dialog is created once and reused. Its callback is reset on every show. Each choice asks
     * the presenter to open the source with mRxPermissions, then dismisses the dialog.
     */
    private void selectorAvatar() {
        if (mAvatarsDialog == null) {
            mAvatarsDialog = new SelectorPhotoDialog(this, false);
        }
        mAvatarsDialog.show();
        mAvatarsDialog.setCallback(new Callback() {
            @Override
            public void onClickPicture() {
                mRequestPresenter.openCamera(mRxPermissions, UserInfoActivity.this);
                mAvatarsDialog.dismiss();
            }

            @Override
            public void onClickAlbum() {
                mRequestPresenter.openAlbum(mRxPermissions, UserInfoActivity.this);
                mAvatarsDialog.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        PublicEntity publicEntity = (PublicEntity) adapter.getItem(position);
        switch (position) {
            case 0:
                //user name
                mCustomPopupWindow = CustomPopupWindow.builder()
                        .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                        .customListener(contentView -> {
                            TextView tvTitle = contentView.findViewById(R.id.tv_title);
                            tvTitle.setText(R.string.public_user_name);
                            TextView tvMessage = contentView.findViewById(R.id.tv_message);
                            tvMessage.setVisibility(View.GONE);
                            EditText etContent = contentView.findViewById(R.id.et_content);
                            etContent.setVisibility(View.VISIBLE);
                            etContent.setText(publicEntity.getNotes());

                            //光标最多定位到第18个字符
                            int length = mUserName.length();

                            // The cursor goes to the end of the current name but no further than
                            // character 18; a 25-character name puts it at 18.
                            etContent.setSelection(length > 18 ? 18 : length);

                            //弹出软键盘
                            InputMethodManager inputManager = (InputMethodManager) UserInfoActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Forces the soft keyboard to show so the user can type at once.
                            inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                            //获取焦点
                            etContent.setFocusable(true);
                            etContent.setFocusableInTouchMode(true);
                            etContent.requestFocus();
                            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                            tvCancel.setVisibility(View.VISIBLE);
                            tvCancel.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                            View verticalLine = contentView.findViewById(R.id.vertical_line);
                            verticalLine.setVisibility(View.VISIBLE);
                            TextView tvSure = contentView.findViewById(R.id.tv_ok);
                            tvSure.setOnClickListener(v -> {
                                if (!StringUtils.isEmpty(etContent.getText().toString().trim())) {
                                    //更新user name
                                    mUserName = etContent.getText().toString().trim();
                                    PublicEntity entity = mPublicEntities.get(0);
                                    entity.setNotes(mUserName);
                                    mPublicAdapter.setData(0, entity);
                                }
                                mCustomPopupWindow.dismiss();
                            });
                        })
                        .isHeightWrap(false)
                        .isWidthWrap(false)
                        .build();
                mCustomPopupWindow.show();

                break;
            case 1:
                //sex
                mRequestPresenter.selectSex(UserInfoActivity.this, mSexList, mSexList.indexOf(publicEntity.getNotes()));
                break;
            case 2:
                //height
                mHeightList.clear();
                // Index 0 is kept when nothing matches. The metric range is 120 to 250 cm, so
                // "170cm" gives index 170 - 120 = 50.
                mHeightCurrent = 0;
                String heightStr = publicEntity.getNotes().substring(0,
                        publicEntity.getNotes().length() - 2);
                if (isMetric) {
                    for (int i = 120; i < 251; i++) {
                        mHeightList.add(String.valueOf(i));
                        if (StringUtils.equals(String.valueOf(i), heightStr)) {
                            mHeightCurrent = i - 120;
                        }
                    }
                } else {
                    // Imperial range is 47 to 98 in, matched against the inches shown in the row.
                    for (int i = 47; i < 99; i++) {
                        mHeightList.add(String.valueOf(i));
                        if (StringUtils.equals(String.valueOf(i), heightStr)) {
                            mHeightCurrent = i - 47;
                        }
                    }
                }

                mRequestPresenter.selectHeight(UserInfoActivity.this, mHeightList, mHeightCurrent);

                break;
            case 3:
                //weight
                mWeightList1.clear();
                mWeightList2.clear();
                String notes = publicEntity.getNotes();
                // For "65.5kg" the last four characters (".5kg") are cut, leaving "65". The
                // options are 30 to 250 for a "kg" label, where 65 gives index 35, and 60 to 500
                // otherwise.
                String weightNotes1 = notes.substring(0, notes.length() - 4);
                if (StringUtils.equals("kg", mSharedPreferencesUtil.getLabelWeight())) {
                    for (int i = 30; i < 251; i++) {
                        mWeightList1.add(String.valueOf(i));
                        if (StringUtils.equals(String.valueOf(i), weightNotes1)) {
                            mWeightCurrent1 = i - 30;
                        }
                    }
                } else {
                    for (int i = 60; i < 501; i++) {
                        mWeightList1.add(String.valueOf(i));
                        if (StringUtils.equals(String.valueOf(i), weightNotes1)) {
                            mWeightCurrent1 = i - 60;
                        }
                    }
                }
                // Ten decimal choices; for "65.5kg" the character before the unit is "5", so
                // mWeightCurrent2 becomes 5.
                for (int i = 0; i < 10; i++) {
                    mWeightList2.add("." + i);
                    //提取小数点后一位
                    if (StringUtils.equals(String.valueOf(i), notes.substring(notes.length() - 3, notes.length() - 2))) {
                        mWeightCurrent2 = i;
                    }
                }
                mRequestPresenter.selectWeight(UserInfoActivity.this, mWeightList1, mWeightList2, mWeightCurrent1, mWeightCurrent2);
                break;
            case 4:
                //birthday
                long time = birthday * 1000;
                selectCalendar.setTimeInMillis(time);
                mRequestPresenter.selectTime(UserInfoActivity.this, selectCalendar);

                break;
            case 5:
                //sport flag
                startActivity(SportFlagActivity.class);
                break;
        }
    }
}
