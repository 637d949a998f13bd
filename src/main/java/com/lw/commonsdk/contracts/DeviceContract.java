/*
 * Defines a view/presenter pair for a watch companion screen. The presenter runs RxJava requests
 * against RemoteDataStore, drives the watch through SdkManager, and reports results through View
 * callbacks or EventBus events. Firmware and dial files take one route: a download URL goes
 * through saveFile into the shared path field, then to SdkManager's DFU or dial-creation call when
 * the download completes. startCreateDial configures a DialCustomEntity, fetches candidate dial
 * binaries, picks one by style and sends its URL down that route. The popup actions (find, factory
 * reset, unbind, permission prompt) share one popup field, and reset and unbind clear stored
 * device preferences so that other screens see a disconnected state.
 */
package com.lw.commonsdk.contracts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.htsmart.wristband2.dial.DialDrawer;
import com.lw.commonsdk.C;
import com.lw.commonsdk.R;
import com.lw.commonsdk.contracts.request.OtaInfo;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.dialog.SelectorPhotoDialog;
import com.lw.commonsdk.entities.AppTypeEntity;
import com.lw.commonsdk.entities.BaseListResponseEntity;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.BleDeviceEntity;
import com.lw.commonsdk.entities.ConnectDeviceEntity;
import com.lw.commonsdk.entities.DialBinEntity;
import com.lw.commonsdk.entities.DialClassifyEntity;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.entities.FileEntity;
import com.lw.commonsdk.entities.OtaEntity;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.DeviceEntity;
import com.lw.commonsdk.gen.DeviceEntityDao;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.models.DeviceModel;
import com.lw.commonsdk.rx.ResponseListObserver;
import com.lw.commonsdk.rx.ResponseObserver;
import com.lw.commonsdk.rx.RetryWithDelay;
import com.lw.commonsdk.rx.Transformer;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.PermissionUtilSetting;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Groups the View callbacks and the Presenter that calls them, so that screens bind to one
 * contract type.
 */
public interface DeviceContract {

    /**
     * Every callback has an empty default body, so an implementing screen overrides only the
     * results it shows; the others are silently dropped.
     */
    interface View extends RequestContract.View {
        default void renderDeviceList(List<DeviceModel> list){

        }

        //返回
        default void onBack() {

        }

        default void renderOta(OtaEntity otaEntity) {

        }

        default void renderBleDevice(List<BleDeviceEntity> blackBleDevice) {

        }

        default void updateVersionProgress(int progress) {

        }

        default void updateVersionSuccess() {

        }

        default void updateVersionError(int msgId) {

        }

        default void updateVersionStart() {

        }

        /**
         * Called only from getBleDevice's error path in the presenter shown here.
         */
        default void requestFail() {
        }

        default void renderRemindData(List<PublicEntity> data){

        }

        default void renderDialClassify(List<DialClassifyEntity> data){

        }

        default void renderDeviceType(List<AppTypeEntity> data) {

        }
    }

    /**
     * Uses mView and the observer plumbing inherited from RequestContract.Presenter; every result
     * goes back through that view or through EventBus.
     */
    class Presenter extends RequestContract.Presenter<View> {
        /**
         * Written by saveFile on an io thread inside upDateVersion and read on the main thread in
         * onComplete, so it holds the file from the latest download; overlapping downloads would
         * share and overwrite it.
         */
        File path;
        /**
         * Replaced by every popup action; the button listeners dismiss through this field, so each
         * dismiss acts on whichever popup was built most recently.
         */
        private CustomPopupWindow mCustomPopupWindow;
        /**
         * Separate presenter that selectorAvatar uses for its camera and album actions.
         */
        private UserContract.Presenter mPresenter=new UserContract.Presenter();

        @SuppressLint("CheckResult")
        public void getOta(String lcd) {
            // The OTA query carries the stored device number, an empty second field and the given
            // lcd value; only the successful response is handled here and is passed as-is to
            // renderOta.
            RemoteDataStore.getInstance().getOta(new OtaInfo(SharedPreferencesUtil.getInstance().getDeviceNum(),"",lcd))
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseResponseEntity<OtaEntity>>(this) {
                        @Override
                        public void successful(BaseResponseEntity<OtaEntity> entity) {
                            mView.renderOta(entity.getData());
                        }
                    });
        }

        /**
         * importType selects both the save file name in saveFile and the failure message in
         * onError; isDfu chooses between firmware upgrade and dial creation once the download
         * finishes.
         */
        public void upDateVersion(Context context, String binUrl, int importType, boolean isDfu, DialCustomEntity dialCustomEntity) {
            LogUtils.d("clx","----------url："+binUrl);
            // Downloading, saving and error logging all run on io threads; the observer switches
            // to the main thread only for its callbacks.
            RemoteDataStore.getInstance().downloadOta(binUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .doOnNext(body -> {
                        // Runs before the observer sees the body, so the file is fully written
                        // before onComplete uses path.
                        path = saveFile(context, body, importType);
                        // saveFile reports failure by returning null; throwing here turns that
                        // into a stream error so onError posts the failure event instead of
                        // onComplete starting an upgrade with no file.
                        if (path == null) throw new IOException("save file failed");
                    })
                    .doOnError(throwable -> LogUtils.d("doOnError:" + throwable.toString()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            LogUtils.d("onSubscribe");
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {

                            LogUtils.d("onNext");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.d("onError" + e.toString());
                            int msgId;
                            // The message depends only on importType. Example: the dial flow from
                            // startCreateDial passes 4, which falls to the default case and posts
                            // public_download_sport_not_network.
                            switch (importType) {
                                case 1:
                                    msgId = R.string.public_sync_not_network_sync_fail;
                                    break;
                                case 2:
                                    msgId = R.string.public_dfu_error_file_download;
                                    break;
                                default:
                                    msgId = R.string.public_download_sport_not_network;
                                    break;
                            }
                            // The failure goes out on EventBus with importType and C.FAIL_CODE
                            // rather than to mView, so any subscriber tracking progress for that
                            // type can react.
                            EventBus.getDefault().post(new ProgressEvent(importType, C.FAIL_CODE, msgId));
                        }

                        @Override
                        public void onComplete() {
                            LogUtils.d("clx", "-----下载成功 开始升级");
                            // isDfu true hands the saved file to the firmware update path together
                            // with importType; false hands it to dial creation with the configured
                            // DialCustomEntity.
                            if (isDfu) {
                                LogUtils.d("手表当前版本：" + SharedPreferencesUtil.getInstance().getDeviceVersion() + "\n准备升级的版本：" + SharedPreferencesUtil.getInstance().getNewVersion());
                                SdkManager.getInstance().startDfu(context, path,importType);
                            } else {
                                SdkManager.getInstance().startCreateDial(context, path,dialCustomEntity);
                            }
                        }
                    });
        }

        /**
         * Streams the response body to a file in the app's external Downloads directory and
         * returns it, or returns null when any IOException occurs while creating or writing it.
         */
        private File saveFile(Context context, ResponseBody body, int importType) {
            File file;
            try {
                // The file name depends on the stored SDK type. Type 4 gets a timestamped name, so
                // each download creates a new file; type 5 with importType 4 and every other case
                // reuse one fixed name and overwrite the previous download.
                if (SharedPreferencesUtil.getInstance().getSdkType() == 4) {
                    file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), System.currentTimeMillis() + "dial.zip");
                } else if (SharedPreferencesUtil.getInstance().getSdkType() == 5 && importType==4){
                    file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "dial_200x300.zip");
                }else {
                    file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ota.bin");
                }
                InputStream is = null;
                byte[] buf = new byte[4096];
                int len;
                OutputStream os = null;
                try {
                    body.contentLength();
                    is = body.byteStream();
                    os = new FileOutputStream(file);
                    // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                    os.flush();
                    return file;
                } finally {
                    // Both streams are closed whether the copy succeeds or throws, and any
                    // IOException from closing is caught below and also yields null.
                    if (is != null) {
                        is.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                }
            } catch (IOException e) {
                return null;
            }
        }
        @SuppressLint("CheckResult")
        public void getBleDevice() {
            // The list request uses the fixed argument 9; on success the inner list of the
            // response goes to renderBleDevice.
            RemoteDataStore.getInstance().getBleDevice(9)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(new ResponseListObserver<BaseListResponseEntity<BleDeviceEntity>>(this) {
                        @Override
                        public void successful(BaseListResponseEntity<BleDeviceEntity> entities) {
                            mView.renderBleDevice(entities.getData().getList());
                        }

                        @Override
                        public void onError(Throwable t) {
                            // The error path is overridden here so that the view is told through
                            // requestFail.
                            mView.requestFail();
                        }
                    });
        }

        @SuppressLint("CheckResult")
        public void startCreateDial(Context context, DialCustomEntity dialCustomEntity) {
            dialCustomEntity.setStyleUri(LinWearUtil.getUriFromDrawableResId(context, R.mipmap.dial_style1));
            // The lcd string must parse as an integer, otherwise parseInt throws
            // NumberFormatException before any request is made.
            DialDrawer.Shape shape = DialDrawer.Shape.createFromLcd(Integer.parseInt(dialCustomEntity.getLcd()));
            // Only rectangular shapes whose width and height differ get 48 as their corner value;
            // square and non-rectangular shapes keep what createFromLcd gave them.
            if (shape != null && shape.isShapeRectangle() && shape.width() != shape.height()) {
                shape.setCorners(48);
            }
            dialCustomEntity.setShape(shape);
            dialCustomEntity.setScaleType(DialDrawer.ScaleType.CENTER_CROP);
            // Time positions 1 to 4 map to top, bottom, left and right; any other value leaves the
            // entity's position as it was.
            switch (dialCustomEntity.getTimePosition()){
                case 1:
                    dialCustomEntity.setPosition(DialDrawer.Position.TOP);
                    break;
                case 2:
                    dialCustomEntity.setPosition(DialDrawer.Position.BOTTOM);
                    break;
                case 3:
                    dialCustomEntity.setPosition(DialDrawer.Position.LEFT);
                    break;
                case 4:
                    dialCustomEntity.setPosition(DialDrawer.Position.RIGHT);
                    break;
            }
            // The request sends SDK types 6 and 2 as 4 and every other type unchanged. Example:
            // stored type 6 requests with 4, stored type 5 requests with 5.
            int sdkType = SharedPreferencesUtil.getInstance().getSdkType();
            RemoteDataStore.getInstance().getCustomDial(sdkType == 6 || sdkType == 2 ? 4 : sdkType, dialCustomEntity.getLcd(),dialCustomEntity.getVersion())
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .compose(sdkType==5? Transformer.transformer(mView,2) : Transformer.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseListResponseEntity<DialBinEntity>>(this) {
                        @Override
                        public void successful(BaseListResponseEntity<DialBinEntity> entity) {
                            List<DialBinEntity> dialList = entity.getData().getList();
                            DialBinEntity dialBinEntity = null;
                            // Styles 0 to 4 match entries by exact style name. Each loop has no
                            // break, so when several entries share a name the last one wins.
                            switch (dialCustomEntity.getStyle()){
                                case 0:
                                    for (DialBinEntity binEntity : dialList) {
                                        if (StringUtils.equals("White", binEntity.getStyleName())) {
                                            dialBinEntity = binEntity;
                                        }
                                    }
                                    break;
                                case 1:
                                    for (DialBinEntity binEntity : dialList) {
                                        if (StringUtils.equals("Black", binEntity.getStyleName())) {
                                            dialBinEntity = binEntity;
                                        }
                                    }
                                    break;
                                case 2:
                                    for (DialBinEntity binEntity : dialList) {
                                        if (StringUtils.equals("Yellow", binEntity.getStyleName())) {
                                            dialBinEntity = binEntity;
                                        }
                                    }
                                    break;
                                case 3:
                                    for (DialBinEntity binEntity : dialList) {
                                        if (StringUtils.equals("Green", binEntity.getStyleName())) {
                                            dialBinEntity = binEntity;
                                        }
                                    }
                                    break;
                                case 4:
                                    for (DialBinEntity binEntity : dialList) {
                                        if (StringUtils.equals("Gray", binEntity.getStyleName())) {
                                            dialBinEntity = binEntity;
                                        }
                                    }
                                    break;
                                // Style 5 takes the last entry of the list regardless of its name;
                                // an empty list leaves no selection.
                                case 5:

                                    for (DialBinEntity binEntity : dialList) {
                                        dialBinEntity=binEntity;
                                    }
                                    break;
                            }
                            // When no entry was selected, an empty URL is passed on; otherwise the
                            // chosen binUrl is downloaded and handled as a dial, not a firmware
                            // upgrade.
                            upDateVersion(context, dialBinEntity != null ? dialBinEntity.getBinUrl() : "", 4, false,dialCustomEntity);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Request failures post a ProgressEvent with type 1 and the
                            // sync-failure message, not with the 4 that upDateVersion later uses
                            // for this flow.
                            EventBus.getDefault().post(new ProgressEvent(1, C.FAIL_CODE, R.string.public_sync_not_network_sync_fail));
                        }
                    });
        }

        /**
         * Sends the file as a multipart part named "file" under its own name, using the fixed
         * upload type 3.
         */
        private void uploadLog(File file) {
            RemoteDataStore.getInstance().uploadFile(3,
                    MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file)))
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseResponseEntity<FileEntity>>(this) {
                        @Override
                        public void successful(BaseResponseEntity<FileEntity> entity) {
                            LogUtils.d("clx", "上传成功" + entity.getData().getFilePath());
                            // The local file is deleted only after the server confirms the upload;
                            // any exception from the delete is ignored, so a failed delete does
                            // not affect the result.
                            try {
                                if (file.exists()) {
                                    file.delete();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        }

        /**
         * Shows the photo-source dialog; each choice hands the permission helper and activity to
         * mPresenter and then closes the dialog.
         */
        public void selectorAvatar( FragmentActivity context, RxPermissions rxPermissions) {
            SelectorPhotoDialog mPhotoDialog = new SelectorPhotoDialog(context,false);
            mPhotoDialog.show();
            mPhotoDialog.setCallback(new Callback() {
                @Override
                public void onClickPicture() {
                    mPresenter.openCamera(rxPermissions,context);
                    mPhotoDialog.dismiss();
                }

                @Override
                public void onClickAlbum() {
                    mPresenter.openAlbum(rxPermissions,context);
                    mPhotoDialog.dismiss();
                }
            });
        }
        public void findDevice( Activity activity) {
            // Only the stored connection state is checked; when it is not C.CONNECTED, a toast is
            // shown and no command is sent.
            if (SharedPreferencesUtil.getInstance().getConnectState()== C.CONNECTED) {
                // The find command is sent before the popup is built, so the popup only confirms
                // that the request went out.
                SdkManager.getInstance().findDevice();
                mCustomPopupWindow = CustomPopupWindow.builder()
                        .contentView(CustomPopupWindow.inflateView(activity, R.layout.public_hint_popup))
                        .customListener(contentView -> {
                            TextView tvMessage = contentView.findViewById(R.id.tv_message);
                            tvMessage.setText(R.string.public_send_search_please_loading);
                            TextView tvOk = contentView.findViewById(R.id.tv_ok);
                            // The single OK button just closes the hint; the find command has
                            // already been sent.
                            tvOk.setOnClickListener(view -> mCustomPopupWindow.dismiss());
                        })
                        .isHeightWrap(false)
                        .isWidthWrap(false)
                        .build();
                if (mCustomPopupWindow.isShowing())return;
                mCustomPopupWindow.show();
            } else {
                ToastUtils.showShort(R.string.public_not_connect_device);
            }
        }
        /**
         * Builds a confirm popup; the factory restore runs only after OK, and the popup is
         * dismissed first so it is gone before the restore result arrives.
         */
        public void reset(Activity activity) {
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(activity, R.layout.public_hint_popup))
                    .customListener(contentView -> {
                        TextView tvMessage = contentView.findViewById(R.id.tv_message);
                        tvMessage.setText(R.string.public_please_sure_reset);
                        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                        tvCancel.setVisibility(android.view.View.VISIBLE);
                        tvCancel.setOnClickListener(view -> mCustomPopupWindow.dismiss());
                        contentView.findViewById(R.id.vertical_line).setVisibility(android.view.View.VISIBLE);
                        TextView tvOk = contentView.findViewById(R.id.tv_ok);
                        tvOk.setOnClickListener(view -> {
                            mCustomPopupWindow.dismiss();
                            // Local state is cleared only in onSuccess; on failure the binding,
                            // database and preferences stay untouched and only a toast is shown.
                            SdkManager.getInstance().restoreFactory(new Callback() {
                                @Override
                                public void onSuccess() {
                                    // The unbind flag and the cleared name and key are written
                                    // before the disconnect, and the SDK type is reset to 0 after
                                    // it.
                                    SharedPreferencesUtil.getInstance().setUnbind(true);
                                    SharedPreferencesUtil.getInstance().setConnectName("");
                                    SharedPreferencesUtil.getInstance().setFissionKey("");
                                    SdkManager.getInstance().disconnectDevice(true);
                                    SharedPreferencesUtil.getInstance().setSdkType(0);
                                    // Deletes every stored device-setting row and every alarm;
                                    // insertDeviceData can repopulate the device rows later.
                                    DbManager.getDaoSession().getDeviceEntityDao().deleteAll();
                                    DbManager.getDaoSession().getAlarmEntityDao().deleteAll();
                                    SharedPreferencesUtil.getInstance().setNotificationRemind(false);
                                    SharedPreferencesUtil.getInstance().setConnectState(C.DISCONNECT);
                                    // Broadcasts the disconnect after the stored state is set, so
                                    // listeners reading the preferences see C.DISCONNECT.
                                    EventBus.getDefault().post(new ConnectedStateEvent(C.DISCONNECT));
                                }

                                @Override
                                public void onFail() {
                                    ToastUtils.showShort(R.string.public_restore_factory_fail);
                                }
                            });
                        });
                    }).isHeightWrap(false)
                    .isWidthWrap(false)
                    .build();
            mCustomPopupWindow.show();
        }

        /**
         * Confirm popup whose OK action clears the binding locally: it stops scanning,
         * disconnects, and resets the address, SDK type and reminder preferences. Unlike reset, it
         * sends no restore command to the watch and leaves the database tables in place.
         */
        public void unbind(Activity activity) {
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(activity, R.layout.public_hint_popup))
                    .customListener(contentView -> {
                        TextView tvMessage = contentView.findViewById(R.id.tv_message);
                        tvMessage.setText(R.string.public_is_it_sure_to_decompose);
                        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                        tvCancel.setVisibility(android.view.View.VISIBLE);
                        tvCancel.setOnClickListener(view -> mCustomPopupWindow.dismiss());
                        contentView.findViewById(R.id.vertical_line).setVisibility(android.view.View.VISIBLE);
                        TextView tvOk = contentView.findViewById(R.id.tv_ok);
                        tvOk.setOnClickListener(view -> {
                            mCustomPopupWindow.dismiss();
                            // Scanning is stopped before the address is cleared and the device
                            // disconnected.
                            SdkManager.getInstance().stopSearch();
                            SharedPreferencesUtil.getInstance().setUnbind(true);
                            SharedPreferencesUtil.getInstance().setBindDevice(false);
                            SharedPreferencesUtil.getInstance().setBluetoothAddress("");
                            SharedPreferencesUtil.getInstance().setCoolHotAddress("");
                            SdkManager.getInstance().disconnectDevice(true);
                            SharedPreferencesUtil.getInstance().setSdkType(0);
                            SharedPreferencesUtil.getInstance().setNotificationRemind(false);
                            SharedPreferencesUtil.getInstance().setFissionKey("");
                            SharedPreferencesUtil.getInstance().setConnectName("");
                            SharedPreferencesUtil.getInstance().setCallRemind(false);
                            SharedPreferencesUtil.getInstance().setUpdateVersionUrl("");
                            SharedPreferencesUtil.getInstance().setNotificationRemind(false);
                            SharedPreferencesUtil.getInstance().setSitting(false);
                            SharedPreferencesUtil.getInstance().setDrinkWaterRemind(false,"", 0L,0L);
                            SharedPreferencesUtil.getInstance().setHandWashingRemind(false,  0L,0L);
                            SharedPreferencesUtil.getInstance().setDndRemind(false);
                            SharedPreferencesUtil.getInstance().setHealthRemind(false);
                            SharedPreferencesUtil.getInstance().setWristLight(false);
                            // Writes the literal 0 as the connection state and broadcasts the same
                            // value in the event.
                            SharedPreferencesUtil.getInstance().setConnectState(0);
                            EventBus.getDefault().post(new ConnectedStateEvent(0));
                            // Posts RefreshEvent 13 with true after the disconnected state event,
                            // then closes the screen through onBack.
                            EventBus.getDefault().post(new RefreshEvent(13,true));
                            mView.onBack();
                        });
                    }).isHeightWrap(false)
                    .isWidthWrap(false)
                    .build();
            mCustomPopupWindow.show();
        }

        /**
         * Builds the reminder summary list (sitting, water and, for one device name only, alarm)
         * and passes it to renderRemindData.
         */
        public void addRemindData() {
            SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
            int[] icons = new int[]{R.mipmap.ic_remind_sitting, R.mipmap.ic_remind_water, R.mipmap.ic_remind_alarm};
            String[] titles = new String[]{StringUtils.getString(R.string.public_sitting_remind), StringUtils.getString(R.string.public_water_remind), StringUtils.getString(R.string.public_alarm_remind)};
            List<PublicEntity> data = new ArrayList<>();
            // icons and titles are indexed by the same i, so skipping index 2 keeps each icon and
            // title paired.
            for (int i = 0; i < 3; i++) {
                if(!StringUtils.equals(sharedPreferencesUtil.getConnectName(),"DIZO Watch 2") && i==2)continue;//闹钟提醒只对DIZO Watch 2显示
                Calendar beginCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                String time = "";
                switch (i) {
                    case 0:
                        // A stored start or end of 0 means none is saved and today's default hour
                        // is used instead. Example: sitting start 0 and end 0 give 09:00 and 18:00
                        // today.
                        if (sharedPreferencesUtil.getSitStart() == 0) {
                            beginCalendar.set(beginCalendar.get(Calendar.YEAR), beginCalendar.get(Calendar.MONTH), beginCalendar.get(Calendar.DAY_OF_MONTH), 9, 0);
                        } else {
                            beginCalendar.setTimeInMillis(sharedPreferencesUtil.getSitStart());
                        }
                        if (sharedPreferencesUtil.getSitEnd() == 0) {
                            endCalendar.set(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH), 18, 0);
                        } else {
                            endCalendar.setTimeInMillis(sharedPreferencesUtil.getSitEnd());
                        }
                        // Both ends are formatted with DateUtil pattern 6 and joined with a hyphen
                        // only when the reminder is on; otherwise the row shows the not-open text.
                        String startDate = DateUtil.format(beginCalendar.getTimeInMillis(), 6);
                        String endDate = DateUtil.format(endCalendar.getTimeInMillis(), 6);
                        time = SharedPreferencesUtil.getInstance().isSitting() ? startDate + "-" + endDate : StringUtils.getString(R.string.public_not_open);
                        break;
                    case 1:
                        if (SharedPreferencesUtil.getInstance().getDrinkWaterStart() == 0) {
                            // The water defaults are 08:00 and 22:00 today when nothing is stored.
                            beginCalendar.set(beginCalendar.get(Calendar.YEAR), beginCalendar.get(Calendar.MONTH), beginCalendar.get(Calendar.DAY_OF_MONTH), 8, 0);
                        } else {
                            beginCalendar.setTimeInMillis(SharedPreferencesUtil.getInstance().getDrinkWaterStart());
                        }
                        if (SharedPreferencesUtil.getInstance().getDrinkWaterEnd() == 0) {
                            endCalendar.set(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH), 22, 0);
                        } else {
                            endCalendar.setTimeInMillis(SharedPreferencesUtil.getInstance().getDrinkWaterEnd());
                        }
                        startDate = DateUtil.format(beginCalendar.getTimeInMillis(), 6);
                        endDate = DateUtil.format(endCalendar.getTimeInMillis(), 6);
                        time = sharedPreferencesUtil.isDrinkWaterRemind() ? startDate + "-" + endDate : StringUtils.getString(R.string.public_not_open);
                        break;
                    case 2:
                        boolean isAlarmRemind = false;
                        // Loads every alarm row; the row shows as open when at least one alarm is
                        // enabled, and an empty table shows not open.
                        for (AlarmEntity entity : DbManager.getDaoSession().getAlarmEntityDao().loadAll()) {
                            if (entity.getOpen()) isAlarmRemind = true;
                        }
                        time = isAlarmRemind ? StringUtils.getString(R.string.public_already_open) : StringUtils.getString(R.string.public_not_open);
                        break;
                    default:
                        time = StringUtils.getString(R.string.public_not_open);
                        break;
                }
                // Each row gets the icon, title and time text built above; the other constructor
                // values are fixed at 0 and false.
                PublicEntity entity = new PublicEntity(icons[i], titles[i], time, 0, false, 0);
                data.add(entity);
            }
            mView.renderRemindData(data);
        }

        /**
         * Seeds the device-settings table only when it holds fewer than 14 rows, then saves rows
         * with ids 1 to 14 that all start off, with type 0 and no notes.
         */
        public void insertDeviceData(DeviceEntityDao deviceEntityDao) {
            LogUtils.d("clx","-----deviceEntityDao.count()-"+deviceEntityDao.count());
                if (deviceEntityDao.count() < 14) {
                    for (int i = 1; i < 15; i++) {
                        DeviceEntity deviceEntity = new DeviceEntity();
                        // Fixed ids 1 to 14 give each row a stable key for code that looks rows up
                        // by id.
                        deviceEntity.setId((long) i);
                        deviceEntity.setNotes(0);
                        deviceEntity.setNotesStr(null);
                        deviceEntity.setIsSwitch(0);
                        deviceEntity.setIsOpen(false);
                        deviceEntity.setType(0);
                        // Row 1 starts with isSwitch set to 1 and row 8 with type 1; every other
                        // row keeps the defaults set above.
                        switch (i) {
                            case 1:
                                deviceEntity.setIsSwitch(1);
                                break;
                            case 8:
                                deviceEntity.setType(1);
                                break;
                        }
                        // Each row is saved in its own transaction call inside the loop.
                        deviceEntityDao.saveInTx(deviceEntity);
                    }
            }
        }

        @SuppressLint("CheckResult")
        public void getDialClassifyTotal() {
            // The JSON body carries the stored device number and the system language; a
            // JSONException is only printed, and the body is sent with whatever fields were added.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("adaptNum", SharedPreferencesUtil.getInstance().getDeviceNum());
                jsonObject.put("lang", LanguageUtils.getSystemLanguage());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
            RemoteDataStore.getInstance().getDialClassifyTotal(body)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1,true))
                    .compose(Transformer.transformer(mView,500))
                    .subscribe(new ResponseObserver<BaseListResponseEntity<DialClassifyEntity>>(this) {
                        @Override
                        public void successful(BaseListResponseEntity<DialClassifyEntity> entity) {
                            mView.renderDialClassify(entity.getData().getList());
                        }
                    });
        }

        /**
         * Shows a permission popup whose OK button, labelled as authorization, closes the popup
         * and opens the app's system details screen in the given activity.
         */
        public void notSetPermissions(Activity removeNotHaveFunctionActivity) {
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(removeNotHaveFunctionActivity, R.layout.public_hint_popup))
                    .customListener(contentView -> {
                        TextView tvMessage = contentView.findViewById(R.id.tv_message);
                        tvMessage.setText(R.string.public_insufficient_permissions);
                        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                        tvCancel.setVisibility(android.view.View.VISIBLE);
                        tvCancel.setOnClickListener(view -> mCustomPopupWindow.dismiss());
                        contentView.findViewById(R.id.vertical_line).setVisibility(android.view.View.VISIBLE);
                        TextView tvOk = contentView.findViewById(R.id.tv_ok);
                        tvOk.setText(R.string.public_authorization);
                        tvOk.setOnClickListener(view -> {
                            mCustomPopupWindow.dismiss();
                            PermissionUtilSetting.openAppDetailSetting(removeNotHaveFunctionActivity);
                        });
                    }).isHeightWrap(false)
                    .isWidthWrap(false)
                    .build();
            mCustomPopupWindow.show();
        }

        @SuppressLint("CheckResult")
        public void getDeviceList() {
            // Requests the device list with the fixed arguments 9 and an empty string.
            RemoteDataStore.getInstance().getDeviceList(9,"")
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1,true))
                    .compose(Transformer.transformer(mView,500))
                    .subscribe(new ResponseObserver<BaseListResponseEntity<ConnectDeviceEntity>>(this) {
                        @Override
                        public void successful(BaseListResponseEntity<ConnectDeviceEntity> entity) {
                            List<DeviceModel> deviceEntities=new ArrayList<>();
                            // Keeps only the name and image path of each returned device, in
                            // server order, when building the models for renderDeviceList.
                            for (ConnectDeviceEntity connectDeviceEntity : entity.getData().getList()) {
                                deviceEntities.add(new DeviceModel(connectDeviceEntity.getName(),connectDeviceEntity.getImagePath()));
                            }
                            mView.renderDeviceList(deviceEntities);
                        }
                    });
        }
    }
}
