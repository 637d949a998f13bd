/*
 * Lets the user customize a watch face and sync it to the connected device. initialize reads the
 * SDK type and LCD code from shared preferences, sizes the preview, removes option rows that the
 * SDK type does not use, and renders a first preview. Color, text style, time position and
 * background choices are all written into one shared DialCustomEntity and redrawn in the preview.
 * Picked images come back through onActivityResult and are cropped to a size that depends on the
 * device. Sync fills the entity through initDial(true) and hands it to the presenter;
 * ProgressEvent messages from the EventBus then drive the progress popup, a 30-second timeout, and
 * the success or failure handling.
 */
package com.lw.module_device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.CustomDialEvent;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.CameraPhotoHelper;
import com.lw.commonsdk.utils.DisplayUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.CustomDecoration;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.adapter.ColorAdapter;
import com.lw.module_device.adapter.DialSettingAdapter;
import com.lw.module_device.model.CustomDialModel;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.yc.pedometer.dial.PicUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the DeviceContract view for mRequestPresenter and as the click listener for the main
 * option list held by mPublicAdapter.
 */
public class CustomWatchGalleryActivity extends BaseRequestActivity<DeviceContract.Presenter> implements DeviceContract.View, OnItemClickListener {
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.rl_main)
    RelativeLayout mRelativeLayout;
    @BindView(R2.id.iv_watch_style)
    ImageView mIvWatchStyle;
    @BindView(R2.id.iv_watch_face)
    ImageView mIvWatchFace;
    @BindView(R2.id.btn_sync_dial)
    Button mSyncButton;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.iv_action)
    ImageView mIvAction;
    @BindView(R2.id.recycler_view_horizontal)
    RecyclerView mHorizontalRecyclerView;

    /**
     * Holds different params over time: initView uses it for the face image, and initWatchLocation
     * later replaces it with a small box for the style icon.
     */
    private RelativeLayout.LayoutParams mLayoutParams;
    private LinearLayout.LayoutParams mLinearParams;
    private PublicAdapter mPublicAdapter;
    private DialSettingAdapter mDialSettingAdapter;
    /**
     * The full seven-row option list built by addOtherData; removeData looks rows up by their
     * index in this list.
     */
    private List<PublicEntity> mPublicEntities;
    /**
     * The nine color swatches shown in the horizontal list; exactly one is flagged as selected,
     * and it should match lastPosition.
     */
    private List<CustomDialModel> mCustomDialModelList;
    /**
     * Rows of the current option popup (text styles or time positions), rebuilt by
     * addOtherSettingData each time a popup opens.
     */
    private List<CustomDialModel> mCustomDialModels;
    private CustomPopupWindow mCustomPopupWindow;
    /**
     * Assigned only when showPopupWindow inflates the sync popup; the LOADING and SUCCESS event
     * branches write to it.
     */
    private TextView mTvProgress;
    private ProgressBar mProgressBar;
    private DialCustomEntity mDialCustomEntity;
    /**
     * The sync timeout timer started by syncOutTime; dispose cancels it.
     */
    private Disposable mDisposable;

    /**
     * mStyle is the style index sent with the dial (initWatchStyle maps 1..5 to 0..4, and initDial
     * forces 5 for most SDK types); mPosition is the one-based time position, 1 by default.
     */
    private int mStyle, mPosition;
    private CustomDecoration mDividerItemDecoration;

    /**
     * Red, green and blue components of the chosen color, used only by SDK type 3 when initDial
     * fills the entity.
     */
    private int[] mColorRGB;
    private ColorAdapter mColorAdapter;
    /**
     * 表盘预览宽高
     */
    private int mWidth, mHeight;
    /**
     * 是否是圆形
     */
    private boolean isCircle;
    private RxPermissions mRxPermissions;
    /**
     * LCD code string from preferences; it picks the preview shape in initView and is parsed as an
     * int in selectResolution.
     */
    private String lcd;
    /**
     * Current background image; it starts as a bundled resource that depends on the SDK type and
     * is replaced by the crop output in onActivityResult.
     */
    private Uri bgUri;

    /**
     * Recolors the background bitmap off the main thread for SDK type 5, then shows the result and
     * stores it in the entity.
     */
    private class asyncTaskChange extends AsyncTask<Void, Void, Bitmap> {
        /**
         * An empty array; onPostExecute writes it into the entity's data on every run.
         */
        byte[] data = new byte[0];

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns null when no background bitmap has been loaded. Otherwise PicUtils builds the
         * recolored bitmap, using the font-color flag and the entity's current color. A one-second
         * timer then calls complete() on the main thread; it is kept in mReadyDisposable so that
         * dispose can cancel it.
         */
        @Override
        protected Bitmap doInBackground(Void... voids) {
            //更换背景颜色
            long start = System.currentTimeMillis();
            Bitmap cBitmap = null;
            if (mBgBitmap != null) {
                cBitmap = PicUtils.getInstance().changeDialBackgroundAndColor(mContext, mBgBitmap, isFontColorChange, mDialCustomEntity.getColor());
                long time = System.currentTimeMillis() - start;
                mReadyDisposable = Flowable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> complete(), throwable -> {
                });
                LogUtils.d(" 耗时" + time + " 豪秒");
            }
            return cBitmap;
        }

        /**
         * Runs on the main thread. A null bitmap is stored and previewed as is.
         */
        @Override
        protected void onPostExecute(Bitmap cBitmap) {
            super.onPostExecute(cBitmap);
            mDialCustomEntity.setData(data);
            mDialCustomEntity.setTextBitmap(cBitmap);
            setImage(isCircle, cBitmap);
        }
    }

    /**
     * Decoded from bgUri in initBg for SDK type 5 and read by asyncTaskChange. A failed decode
     * leaves the previous value.
     */
    private Bitmap mBgBitmap;
    /**
     * 上次选中的颜色位置
     */
    private int lastPosition = 0;
    /**
     * 是否需要修改字体颜色
     */
    private boolean isFontColorChange;

    private static final int OUT_TIME = 30 * 1000;
    /**
     * Highlighted row in the open option popup; cratePreview seeds it from the saved selection.
     */
    private int otherLastPosition;

    /**
     * Read once in initialize; every later SDK-type switch uses this cached value, except one
     * check in initDial.
     */
    private int mSdkType;
    private Disposable mReadyDisposable;

    /**
     * Zero-based selections that outlive a popup: addOtherSettingData flags them as selected, and
     * the popup's save button writes their labels into the main list.
     */
    private int mSelectedTime;
    private int mSelectedStyle;

    public static Intent newIntent(Context context) {
        return new Intent(context, CustomWatchGalleryActivity.class);
    }

    /**
     * Nine swatch color resources. Index 0 is the default color, and initDial writes index 2 as
     * the entity color for every SDK type except 2.
     */
    private final int[] color_2 = {R.color.public_custom_dial_1, R.color.public_custom_dial_2, R.color.public_custom_dial_3, R.color.public_custom_dial_4, R.color.public_custom_dial_5, R.color.public_custom_dial_6, R.color.public_custom_dial_7, R.color.public_custom_dial_8, R.color.public_custom_dial_9};

    @Override
    protected RequestContract.View createRequestView() {
        // The network-state view must exist in the layout before the base class asks for the
        // request view.
        mNetworkStateLayout = findViewById(R.id.network_state_layout);
        return new NetworkStatusRequestView(mNetworkStateLayout);
    }

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_custom_watch_gallery;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        if (SharedPreferencesUtil.getInstance().getSdkType() == 5) {
            loading();
        }
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.public_dial_management);
        mSyncButton.setText(R.string.public_sync_dial);
        mSyncButton.setOnClickListener(view -> showPopupWindow());

        mSdkType = SharedPreferencesUtil.getInstance().getSdkType();

        mRxPermissions = new RxPermissions(this);
        mColorAdapter = new ColorAdapter();
        mCustomDialModelList = new ArrayList<>();
        mCustomDialModels = new ArrayList<>();

        mHorizontalRecyclerView.setAdapter(mColorAdapter);
        // Moves the selected flag only when a different swatch is tapped, but always reapplies the
        // color, so tapping the current swatch again re-runs the recolor.
        mColorAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (lastPosition != position) {
                notifyDataSetChanged(true, position, true);
                notifyDataSetChanged(true, lastPosition, false);
                lastPosition = position;
            }
            LogUtils.d("clx", "------position：" + position);
            initColor(getResources().getColor(mCustomDialModelList.get(position).getColor()));
        });
        // Adds 20 dp before the first swatch and 12 dp after every swatch.
        mHorizontalRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DisplayUtil.dip2px(20);
                }
                outRect.right = DisplayUtil.dip2px(12);
            }
        });
        mDividerItemDecoration = new CustomDecoration(mRecyclerView.getContext(), 1, false, 1);
        mDividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider)));
        mPublicAdapter = new PublicAdapter();
        mPublicEntities = new ArrayList<>();
        mRecyclerView.setAdapter(mPublicAdapter);
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        // Builds all seven rows before initView removes the ones this SDK type does not use.
        addOtherData();
        mPublicAdapter.setOnItemClickListener(this);
        mDialCustomEntity = new DialCustomEntity();
        mDialSettingAdapter = new DialSettingAdapter();
        lcd = SharedPreferencesUtil.getInstance().getDialLcd();
        initView(mSdkType, lcd);
    }

    /**
     * Resets the color, style and time selections, sizes the preview from the LCD code, prunes
     * option rows by SDK type, sets the default background, and renders. For example, LCD "1"
     * gives a 190×190 dp circle with a 180×180 dp face image; LCD "10" gives 110×210; any other
     * code gives 160×200.
     */
    private void initView(int sdkType, String lcd) {
        addColorData();
        lastPosition = 0;
        mSelectedStyle = 0;
        mSelectedTime = 0;
        mStyle = 0;
        mPosition = 1;
        bgUri = LinWearUtil.getUriFromDrawableResId(CustomWatchGalleryActivity.this, R.mipmap.pic_default_dial_bg);
        if (StringUtils.equals("1", lcd) || StringUtils.equals("3", lcd)) {
            mWidth = 190;
            mHeight = 190;
            isCircle = true;
            // The container background must be a GradientDrawable; a corner radius equal to the
            // width makes it draw as a circle.
            GradientDrawable selectedBackground = (GradientDrawable) mRelativeLayout.getBackground();
            selectedBackground.setSize(DisplayUtil.dip2px(mWidth), DisplayUtil.dip2px(mWidth));
            selectedBackground.setCornerRadius(DisplayUtil.dip2px(mWidth));
        } else if (StringUtils.equals("10", lcd)) {
            mWidth = 110;
            mHeight = 210;
            isCircle = false;
        } else {
            mWidth = 160;
            mHeight = 200;
            isCircle = false;
        }
        mLinearParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(mWidth), DisplayUtil.dip2px(mHeight));
        mLinearParams.gravity = Gravity.CENTER_HORIZONTAL;
        mLinearParams.topMargin = DisplayUtil.dip2px(20);
        mRelativeLayout.setLayoutParams(mLinearParams);
        // The face image is inset 10 dp inside the container on each axis, e.g. 150×190 dp inside
        // a 160×200 dp container.
        mLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(mWidth - 10), DisplayUtil.dip2px(mHeight - 10));
        mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mIvWatchFace.setLayoutParams(mLayoutParams);
        // removeData indices follow addOtherData order: 0 text color, 1 text style, 2 background,
        // 3 time location, 4 more content, 5 time below, 6 restore. For example, type 1 drops rows
        // 0, 4 and 5, leaving style, background, time location and restore.
        switch (sdkType) {
            case 1:
                mHorizontalRecyclerView.setVisibility(View.GONE);
                removeData(0, 4, 5);
                break;
            case 2:
                removeData(1, 4, 5);
                break;
            case 3:
                bgUri = LinWearUtil.getUriFromDrawableResId(CustomWatchGalleryActivity.this, R.mipmap.pic_custom_454_454);
                mIvWatchStyle.setVisibility(View.GONE);
                removeData(1, 3, 4, 5);
                mColorRGB = new int[]{255, 255, 255};
                initDial(false);
                break;
            case 6:
                removeData(1, 2);
                initDial(false);
                break;
            case 4:
                GlideApp.with(CustomWatchGalleryActivity.this).load(R.mipmap.dial_style6).into(mIvWatchStyle);
                mHorizontalRecyclerView.setVisibility(View.GONE);
                bgUri = LinWearUtil.getUriFromDrawableResId(CustomWatchGalleryActivity.this, R.mipmap.pic_custom_240_240);
                removeData(0, 1, 3, 4, 5);
                break;
            case 5:
                bgUri = LinWearUtil.getUriFromDrawableResId(CustomWatchGalleryActivity.this, R.mipmap.pic_custom_200_320);
                mIvWatchStyle.setVisibility(View.GONE);
                removeData(1, 3, 4, 5);
                initDial(false);
                // Returns before resetDial, so for SDK type 5 the background is not decoded here;
                // the SET_BG_CODE event branch is the other path that calls resetDial.
                return;
            default:
                break;
        }
        resetDial();
    }

    /**
     * Clears the font-color flag before redrawing the background, so a reset background is not
     * recolored with the old font setting.
     */
    private void resetDial() {
        isFontColorChange = false;
        initBg();
    }

    /**
     * SDK type 3 rebuilds and sends the dial layout; type 5 decodes bgUri and recolors it on a
     * background thread; every other type loads bgUri straight into the preview.
     */
    private void initBg() {
        switch (mSdkType) {
            case 3:
                initDial(false);
                break;
            case 5:
                try {
                    mBgBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), bgUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.d("设置背景异常：" + e);
                }
                new asyncTaskChange().execute();
                break;
            default:
                setImage(isCircle, bgUri);
                break;
        }
    }

    /**
     * Applies a swatch color according to the SDK type. Type 2 tints the style icon; type 3
     * converts the color to an RGB triple and resends the layout; type 5 stores the color and
     * starts a recolor with the font flag set. Other types ignore the color.
     */
    private void initColor(int color) {
        switch (mSdkType) {
            case 2:
                mIvWatchStyle.setColorFilter(color);
                mDialCustomEntity.setColor(color);
                break;
            case 3:
                mColorRGB = LinWearUtil.toHexEncoding(color);
                initDial(false);
                break;
            case 5:
                mDialCustomEntity.setColor(color);
                isFontColorChange = true;
                new asyncTaskChange().execute();
                break;
            default:
                break;
        }
    }

    /**
     * 添加其他数据
     */
    private void addOtherData() {
        // Row ids equal their index except row 0, whose id is -1; onItemClick switches on id, so
        // row 0 triggers no action. Rows 1, 3, 4 and 5 show a default value as notes.
        mPublicEntities.clear();
        for (int i = 0; i < 7; i++) {
            String notes = "";
            int id = 0;
            switch (i) {
                case 0:
                    id = -1;
                    break;
                case 1:
                    notes = getString(R.string.public_style_a);
                    id = 1;
                    break;
                case 2:
                    id = 2;
                    break;
                case 3:
                    notes = getString(R.string.public_top);
                    id = 3;
                    break;
                case 4:
                    notes = getString(R.string.public_pedometer);
                    id = 4;
                    break;
                case 5:
                    notes = getString(R.string.public_pulse);
                    id = 5;
                    break;
                case 6:
                    id = 6;
                    break;
                default:
                    break;
            }
            // The title field is declared further down but is set by a field initializer, so it is
            // filled before initialize can call this method.
            mPublicEntities.add(new PublicEntity(id, 0, getString(title[i]), notes, 0, false, 0));
        }
        mPublicAdapter.setList(mPublicEntities);
    }

    /**
     * 初始化颜色数据
     */
    private void addColorData() {
        // Rebuilds the nine swatches with the first one selected, then applies that first color
        // right away.
        mCustomDialModelList.clear();
        for (int i = 0; i < 9; i++) {
            boolean select = i == 0;
            mCustomDialModelList.add(new CustomDialModel(color_2[i], select));
        }
        mColorAdapter.setList(mCustomDialModelList);
        initColor(getResources().getColor(mCustomDialModelList.get(0).getColor()));
    }


    /**
     * 删除数据
     */
    private void removeData(int... position) {
        // Each index is resolved against mPublicEntities, and the matching entity object is
        // removed from the adapter.
        for (int i : position) {
            mPublicAdapter.remove(mPublicEntities.get(i));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 7) {
            Uri uri = UriUtils.file2Uri(CameraPhotoHelper.getThumbUri(this));
            selectResolution(mSdkType, uri);
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            selectResolution(mSdkType, data.getData());
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            bgUri = UCrop.getOutput(data);
            initBg();
            LogUtils.d("clx", "_-------" + bgUri);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            LogUtils.e("clx", "------裁剪错误" + data);
        }
    }

    /**
     * 更新相应数据
     *
     * @param isColor  是否是颜色
     * @param position 位置
     * @param isSelect 是否被选中
     */
    private void notifyDataSetChanged(boolean isColor, int position, boolean isSelect) {
        // isColor selects the swatch list and its adapter; otherwise the popup option list and
        // mDialSettingAdapter are used. The model's flag is changed in place and then pushed back
        // at the same position.
        if (isColor) {
            CustomDialModel colorModel = mCustomDialModelList.get(position);
            colorModel.setSelect(isSelect);
            mColorAdapter.setData(position, colorModel);
        } else {
            CustomDialModel settingModel = mCustomDialModels.get(position);
            settingModel.setSelect(isSelect);
            mDialSettingAdapter.setData(position, settingModel);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent progressEvent) {
        switch (progressEvent.getCode()) {
            case C.LOADING_CODE:
                // Each progress update cancels and restarts the timeout, so a failure is reported
                // only after 30 s with no progress.
                dispose();
                syncOutTime();
                mTvProgress.setText(getString(R.string.public_synchronous, progressEvent.getContent()) + "%");
                mProgressBar.setProgress(progressEvent.getContent());
                break;
            case C.SUCCESS_CODE:
                // On success the button is re-enabled, the progress shows 100%, the popup closes,
                // the code cache directory is deleted, and keep-screen-on is cleared; SDK types 1
                // and 3 then reconnect to the stored Bluetooth address.
                dispose();
                mSyncButton.setEnabled(true);
                mProgressBar.setProgress(100);
                mTvProgress.setText(getString(R.string.public_synchronous, 100) + "%");
                mCustomPopupWindow.dismiss();
                FileUtils.delete(getCodeCacheDir());
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                ToastUtils.showShort(R.string.public_sync_dial_success);
                switch (mSdkType) {
                    case 1:
                    case 3:
                        SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
                        break;
                    default:
                        break;
                }
                break;
            case C.SET_BG_CODE:
                resetDial();
                break;
            case C.READY_CODE:
                // The ready signal builds the dial again with the sync flag off.
                mDialCustomEntity.setSync(false);
                mRequestPresenter.startCreateDial(this, mDialCustomEntity);
                break;
            case C.FAIL_CODE:
                dispose();
                // The popup may be missing here, so it is null-checked, unlike in the success
                // branch.
                if (mCustomPopupWindow != null) {
                    mCustomPopupWindow.dismiss();
                }
                mSyncButton.setEnabled(true);
                mProgressBar.setProgress(100);
                switch (mSdkType) {
                    case 1:
                    case 3:
                        SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
                        break;
                    default:
                        break;
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // A content of 0 shows a generic message; any other value is used as a string
                // resource id, as syncOutTime posts one.
                ToastUtils.showShort(progressEvent.getContent() == 0 ? R.string.public_unknown : progressEvent.getContent());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomDialEvent customDialEvent) {
        // Shows a dial bitmap delivered by event, using the current preview shape.
        setImage(isCircle, customDialEvent.getBitmap());
    }

    /**
     * 标题文字
     */
    private final int[] title = {R.string.public_text_color_replacement, R.string.public_text_style, R.string.public_background_picture, R.string.public_time_location, R.string.public_more_content, R.string.public_time_below, R.string.public_restore_default_settings};
    /**
     * 文字样式
     */
    private final int[] textStyle = {R.string.public_style_a, R.string.public_style_b, R.string.public_style_c, R.string.public_style_d, R.string.public_style_e, R.string.public_style_f};
    /**
     * 时间位置
     */
    private final int[] timeLocation = {R.string.public_top, R.string.public_bottom, R.string.public_left, R.string.public_right};

    /**
     * 设置表样式图标
     *
     * @param style int
     */
    private void initWatchStyle(int style) {
        // Maps a one-based style choice (1..5) to the zero-based mStyle and loads the matching
        // icon; any other value changes nothing.
        switch (style) {
            case 1:
                mStyle = 0;
                GlideApp.with(CustomWatchGalleryActivity.this).load(R.mipmap.dial_style1).into(mIvWatchStyle);
                break;
            case 2:
                mStyle = 1;
                GlideApp.with(CustomWatchGalleryActivity.this).load(R.mipmap.dial_style2).into(mIvWatchStyle);
                break;
            case 3:
                mStyle = 2;
                GlideApp.with(CustomWatchGalleryActivity.this).load(R.mipmap.dial_style3).into(mIvWatchStyle);
                break;
            case 4:
                mStyle = 3;
                GlideApp.with(CustomWatchGalleryActivity.this).load(R.mipmap.dial_style4).into(mIvWatchStyle);
                break;
            case 5:
                mStyle = 4;
                GlideApp.with(CustomWatchGalleryActivity.this).load(R.mipmap.dial_style5).into(mIvWatchStyle);
                break;
            default:
                break;
        }
    }

    /**
     * 时间位置
     *
     * @param position int
     */
    private void initWatchLocation(int position) {
        // Places the 75×35 dp style icon inside the preview: 1 at the top center with a 15 dp
        // margin, 2 at the bottom aligned to the face, 3 vertically centered at the left edge, 4
        // vertically centered and aligned right. Other values keep only the default placement.
        mPosition = position;
        mLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(75), DisplayUtil.dip2px(35));
        switch (position) {
            case 1:
                mLayoutParams.topMargin = DisplayUtil.dip2px(15);
                mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 2:
                mLayoutParams.bottomMargin = DisplayUtil.dip2px(15);
                mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_watch_face);
                break;
            case 3:
                mLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case 4:
                mLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                mLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_watch_face);
                break;
            default:
                break;
        }
        mIvWatchStyle.setLayoutParams(mLayoutParams);
    }

    /**
     * Accepts anything Glide can load, such as a Uri or a Bitmap; a circular screen gets a round
     * transform.
     */
    private void setImage(boolean isCircle, Object object) {
        if (isCircle) {
            GlideApp.with(CustomWatchGalleryActivity.this).load(object).round().into(mIvWatchFace);
        } else {
            GlideApp.with(CustomWatchGalleryActivity.this).load(object).miniThumb(10).into(mIvWatchFace);
        }
    }

    /**
     * If 30 s pass without a reset, advances the SDK task queue and posts a FAIL ProgressEvent,
     * which this activity's own handler then receives. Errors from the timer are ignored.
     */
    private void syncOutTime() {
        mDisposable = Flowable.timer(OUT_TIME, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            SdkManager.getInstance().taskNext();
            EventBus.getDefault().post(new ProgressEvent(1, C.FAIL_CODE, com.lw.commonsdk.R.string.public_sync_dial_fail));
        }, throwable -> {
        });
    }

    /**
     * Cancels both the sync timeout and the pending ready callback; either may be null before its
     * first use.
     */
    private void dispose() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mReadyDisposable != null) {
            mReadyDisposable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the sync button is disabled, that is during a sync, the back key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && !mSyncButton.isEnabled()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 选择相应的分辨率
     *
     * @param responseUri uri
     */
    private void selectResolution(int type, Uri responseUri) {
        int width = 300;
        int height = 320;
        LogUtils.d("clx", "uri：" + responseUri + "lcd：" + lcd);
        switch (type) {
            case 1:
                switch (Integer.parseInt(lcd)) {
                    case 0:
                    case 1:
                        width = 240;
                        height = 240;
                        break;
                    case 2:
                        width = 320;
                        height = 320;
                        break;
                    case 4:
                        width = 320;
                        height = 385;
                        break;
                    case 5:
                        width = 320;
                        height = 360;
                        break;
                    case 6:
                        width = 240;
                        height = 284;
                        break;
                    case 7:
                        width = 720;
                        height = 1080;
                        break;
                    case 8:
                        width = 348;
                        height = 442;
                        break;
                    case 9:
                        width = 280;
                        height = 240;
                        break;
                    case 10:
                        width = 200;
                        break;
                    case 11:
                        width = 368;
                        height = 448;
                        break;
                    case 12:
                        width = 320;
                        height = 390;
                        break;
                    case 13:
                        width = 172;
                        height = 320;
                        break;
                    case 14:
                        width = 454;
                        height = 454;
                        break;
                    case 15:
                        width = 128;
                        height = 220;
                        break;
                    case 21:
                        width = 240;
                        height = 286;
                        break;
                    case 3:
                        width = 720;
                        height = 720;
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + Integer.parseInt(lcd));
                }
                break;
            case 2:
                width = 240;
                height = 280;
                break;
            case 6:
                width = 390;
                height = 390;
                break;
            case 4:
            case 5:
                width = 200;
                height = 320;
                break;
            case 3:
                width = 454;
                height = 454;
                break;
            default:
                height = 300;
                break;
        }
        // isCircle is passed so that round screens get a circular crop.
        CameraPhotoHelper.cropImage(CustomWatchGalleryActivity.this, responseUri, width, height, isCircle);
    }

    @Override
    protected void onDestroy() {
        // Closes an open popup window before the activity is torn down.
        if (mCustomPopupWindow != null && mCustomPopupWindow.isShowing()) {
            mCustomPopupWindow.dismiss();
        }
        super.onDestroy();
        // Cancels the timers so that no timeout or ready callback runs after destruction.
        dispose();
    }

    /**
     * item 点击
     *
     * @param adapter  viewAdapter
     * @param view     view
     * @param position position
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (mPublicAdapter.getItem(position).getId()) {
            case 3:
                addOtherSettingData(3);
                cratePreview(3, mCustomDialModels, getString(R.string.public_time_location), position);
                break;
            case 1:
                addOtherSettingData(1);
                cratePreview(1, mCustomDialModels, getString(R.string.public_text_style), position);
                break;
            case 2:
                mRequestPresenter.selectorAvatar(CustomWatchGalleryActivity.this, mRxPermissions);
                break;
            case 6:
                // Restore runs only when LinWearUtil.isFastClick(1000) returns true.
                if (!LinWearUtil.isFastClick(1000)) {
                    return;
                }
                // Restore reapplies the first color, style 1 and the top time position, then
                // rebuilds the rows and reruns initView, which also resets the saved selections.
                initColor(getResources().getColor(mCustomDialModelList.get(0).getColor()));
                initWatchStyle(1);
                initWatchLocation(1);
                addOtherData();
                initView(mSdkType, lcd);
                break;
            default:
                break;
        }
    }

    /**
     * 添加其他数据
     *
     * @param type int
     */
    private void addOtherSettingData(int type) {
        // Text style lists five entries; time location lists four, or only the first two for SDK
        // type 6. The saved selection is the one flagged.
        mCustomDialModels.clear();
        switch (type) {
            case 1:
                for (int i = 0; i < 5; i++) {
                    boolean select = i == mSelectedStyle;
                    mCustomDialModels.add(new CustomDialModel(textStyle[i], i, select));
                }
                break;
            case 3:
                int length = mSdkType == 6 ? 2 : 4;
                for (int i = 0; i < length; i++) {
                    boolean select = i == mSelectedTime;
                    mCustomDialModels.add(new CustomDialModel(timeLocation[i], i, select));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 创建一个pop用于显示
     *
     * @param type          int
     * @param datList       List<CustomDialModel>
     * @param title         标题
     * @param refreshPosition 需要更新的条目位置
     */
    private void cratePreview(int type, List<CustomDialModel> datList, String title, int refreshPosition) {
        // Seeds otherLastPosition with the saved selection so that the first click clears the flag
        // on the right row.
        switch (type) {
            case 1:
                otherLastPosition = mSelectedStyle;
                break;
            case 3:
                otherLastPosition = mSelectedTime;
                break;
            default:
                break;
        }
        (mCustomPopupWindow = CustomPopupWindow.builder().contentView(CustomPopupWindow.inflateView(this, R.layout.device_custom_dial)).customListener(view -> {
            TextView pointTxt = view.findViewById(R.id.tv_title);
            pointTxt.setText(title);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            recyclerView.setAdapter(mDialSettingAdapter);
            recyclerView.addItemDecoration(mDividerItemDecoration);
            mDialSettingAdapter.setList(datList);
            GradientDrawable background = (GradientDrawable) ((LinearLayout) view.findViewById(R.id.ll_root)).getBackground();
            background.setCornerRadius(DisplayUtil.dip2px(20));
            // Choosing a row moves the highlight and applies the style or time position to the
            // preview at once; save only updates the main row's label.
            mDialSettingAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                if (otherLastPosition != position) {
                    notifyDataSetChanged(false, position, true);
                    notifyDataSetChanged(false, otherLastPosition, false);
                    otherLastPosition = position;
                }
                switch (type) {
                    case 1:
                        mSelectedStyle = position;
                        initWatchStyle(position + 1);
                        break;
                    case 3:
                        mSelectedTime = position;
                        // position + 1 converts the zero-based row to the one-based value that
                        // initWatchLocation expects.
                        initWatchLocation(position + 1);
                    default:
                        break;
                }
            });
            Button close = view.findViewById(R.id.btn_cancel);
            Button save = view.findViewById(R.id.btn_keep);
            close.setVisibility(View.GONE);
            // Writes the label of the current selection into the main row that opened the popup,
            // then closes the popup.
            save.setOnClickListener(v -> {
                PublicEntity publicEntity = mPublicAdapter.getItem(refreshPosition);
                switch (type) {
                    case 1:
                        publicEntity.setNotes(getString(textStyle[mSelectedStyle]));
                        break;
                    case 3:
                        publicEntity.setNotes(getString(timeLocation[mSelectedTime]));
                        break;
                    default:
                        break;
                }
                mPublicAdapter.setData(refreshPosition, publicEntity);
                mCustomPopupWindow.dismiss();
            });
        }).isHeightWrap(false).isWidthWrap(false).backgroundDrawable(new ColorDrawable(0x50000000)).build()).showBottom();
    }

    /**
     * 弹出同步pop
     */
    private void showPopupWindow() {
        // Keeps the screen on and starts the sync and its timeout before the popup shows.
        // Disabling the button also makes onKeyDown swallow the back key.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initDial(true);
        syncOutTime();
        mSyncButton.setEnabled(false);
        (mCustomPopupWindow = CustomPopupWindow.builder().contentView(CustomPopupWindow.inflateView(this, R.layout.device_refresh_watch_face)).customListener(view -> {
            mTvProgress = view.findViewById(R.id.tv_sync_dial);
            mProgressBar = view.findViewById(R.id.progress_bar);
            mProgressBar.setProgress(0);
            mTvProgress.setText(getString(R.string.public_synchronous, 0) + "%");
            mTvProgress.setFocusableInTouchMode(true);
            // The popup is built non-focusable and cannot be closed by touching outside; the
            // progress text also consumes the back key, so the popup stays until a success or
            // failure event.
            mTvProgress.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }).isFocus(false).isOutsideTouch(false).isHeightWrap(false).isWidthWrap(false).build()).showBottom();
    }

    /**
     * 设置表盘参数，同步表盘或发送表盘布局
     *
     * @param isSync boolean 是否开始同步
     */
    private void initDial(boolean isSync) {
        switch (mSdkType) {
            case 1:
                break;
            case 2:
                // Type 2 uses a fixed 240×280 dial with a 160×187 thumbnail and the decoded
                // background; if decoding fails, the previous bitmap stays.
                mDialCustomEntity.setWidth(240);
                mDialCustomEntity.setHeight(280);
                mDialCustomEntity.setThumWidth(160);
                mDialCustomEntity.setThumHeight(187);
                try {
                    mDialCustomEntity.setBgBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), bgUri));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                mDialCustomEntity.setColorR(mColorRGB[0]);
                mDialCustomEntity.setColorG(mColorRGB[1]);
                mDialCustomEntity.setColorB(mColorRGB[2]);
                // Type 3 sends the chosen RGB components together with bytes read from a bundled
                // asset.
                mDialCustomEntity.setData(LinWearUtil.getAssetBytes(CustomWatchGalleryActivity.this, "custom_zh.bin"));
                mStyle = 5;
                PicUtils.getInstance().setDialType("1");
                PicUtils.getInstance().setPathStatus(1);
                break;
            case 6:
                mStyle = 5;
                try {
                    mDialCustomEntity.setWidth(390);
                    mDialCustomEntity.setHeight(390);
                    mDialCustomEntity.setThumWidth(240);
                    mDialCustomEntity.setThumHeight(240);
                    mDialCustomEntity.setTextBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), LinWearUtil.getUriFromDrawableResId(CustomWatchGalleryActivity.this, R.mipmap.zh_custom_dial)));
                    mDialCustomEntity.setBgBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), bgUri));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                mStyle = 5;
                PicUtils.getInstance().setDialType("1");
                PicUtils.getInstance().setPathStatus(1);
                break;
            default:
                mStyle = 5;
                break;
        }
        mDialCustomEntity.setLcd(lcd);
        mDialCustomEntity.setTimePosition(mPosition);
        mDialCustomEntity.setStyle(mStyle);
        mDialCustomEntity.setBackgroundUri(bgUri);
        mDialCustomEntity.setVersion(SharedPreferencesUtil.getInstance().getDialVersion());
        // This check reads the SDK type from preferences again instead of using mSdkType.
        if (SharedPreferencesUtil.getInstance().getSdkType() != 2) {
            mDialCustomEntity.setColor(getResources().getColor(color_2[2]));
        }
        // With the sync flag on, the presenter builds and sends the dial; otherwise only the
        // layout goes to the SDK so the device can react to the current settings.
        if (isSync) {
            mDialCustomEntity.setSync(true);
            mRequestPresenter.startCreateDial(CustomWatchGalleryActivity.this, mDialCustomEntity);
        } else {
            SdkManager.getInstance().sendDialLayout(mDialCustomEntity);
        }
    }
}
