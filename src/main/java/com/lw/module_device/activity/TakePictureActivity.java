/*
 * Shows a live CameraX preview, takes photos into app-specific external media storage and displays
 * a downscaled, rotation-corrected copy of the last shot. startCamera binds a Preview and a fresh
 * ImageCapture to this activity's lifecycle, and takePhoto always uses whichever ImageCapture was
 * bound last. A shot is triggered either by the on-screen button or by a ReceiveEvent of type 8,
 * which waits one second first; a type 12 event closes the screen. onResume and onPause report the
 * screen to SdkManager through takePicture(true) and takePicture(false). The isDeviceOpen and
 * isDeviceOut flags skip those calls for launches marked by the open_camera extra and for closes
 * caused by a type 12 event.
 */
package com.lw.module_device.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.event.ReceiveEvent;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.PermissionUtilSetting;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.URLConnection;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakePictureActivity extends BaseActivity{

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.iv_action)
    ImageView mIvAction;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.viewFinder)
    PreviewView mViewFinder;
    @BindView(R2.id.cameraCaptureButton)
    RelativeLayout mCameraCaptureButton;
    @BindView(R2.id.root)
    RelativeLayout mRoot;
    @BindView(R2.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R2.id.image_view)
    ImageView mImageView;

    private RxPermissions mRxPermissions;
    /**
     * Tracks the lens chosen by the toggle. It is false while the back camera is in use, including
     * the first start after permission is granted, and true after switching to the front camera.
     */
    private boolean isDefaultCamera;
    private ImageCapture mImageCapture;
    private Disposable mDisposable;
    /**
     * Read once from the open_camera intent extra; when it is true, onResume does not call
     * SdkManager.takePicture(true).
     */
    private boolean isDeviceOpen;
    /**
     * Set just before finish() on a type 12 event, so the onPause that follows does not call
     * SdkManager.takePicture(false).
     */
    private boolean isDeviceOut;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_take_picture;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mRxPermissions = new RxPermissions(this);
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_camera);
        mIvAction.setImageResource(R.mipmap.ic_linear_camera);
        isDeviceOpen = getIntent().getBooleanExtra("open_camera", false);
        // Each tap flips isDefaultCamera and rebinds the camera. Because the flag starts false,
        // the first tap selects the front camera.
        mIvAction.setOnClickListener(view -> {
            if(isDefaultCamera){
                isDefaultCamera = false;
                startCamera(CameraSelector.DEFAULT_BACK_CAMERA);
            }else{
                isDefaultCamera = true;
                startCamera(CameraSelector.DEFAULT_FRONT_CAMERA);
            }
        });

        // Opens a system image picker with request code 2. If no app handles ACTION_PICK, the
        // exception is printed rather than crashing the screen.
        mImageView.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            try {
                startActivityForResult(intent, 2);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
        StatusBarUtil.setTransparentStatus(this);
        /*申请相机和写存储权限*/
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                startCamera(CameraSelector.DEFAULT_BACK_CAMERA);
            } else {
                PermissionUtilSetting.openAppDetailSetting(this);
            }
        }, throwable -> {
        });
        mCameraCaptureButton.setOnClickListener(v -> {
            takePhoto();
        });
    }

    /**
     * 拍照并显示照片
     */
    private void takePhoto() {
        mImageView.setVisibility(View.VISIBLE);

        // Each shot gets a new file named from the current time, so repeated captures do not
        // overwrite each other unless they fall in the same millisecond.
        File mediaStorageDir = initTakePicPath(mContext);

        //准备一个相机输出文件保存参数
        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(mediaStorageDir)
                .setMetadata(new ImageCapture.Metadata())
                .build();
        try {
            // mImageCapture is assigned asynchronously by startCamera. If no camera has been bound
            // yet, this call throws a NullPointerException, which the outer catch writes to the
            // log file. The callbacks run on the main executor, so the view updates below need no
            // thread switch.
            mImageCapture.takePicture(outputFileOptions,
                    ContextCompat.getMainExecutor(this),
                    new ImageCapture.OnImageSavedCallback() {
                        @Override
                        public void onError(ImageCaptureException error) {
                            LogUtils.d("clx","Photo capture failed: " + error.getMessage(), error);
                        }

                        @Override
                        public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                            int api = Build.VERSION.SDK_INT;
                            Uri uri = Uri.fromFile(mediaStorageDir);

                            // Asks the media scanner to index the saved file so that gallery apps
                            // can list it.
                            TakePictureActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                            // Decodes at reduced size, bounded by 720 by 1080, to keep memory down
                            // before the rotation below creates a second bitmap.
                            Bitmap bitmap = decodeBitmapFromFilePath(mediaStorageDir.getPath(), 720, 1080);

                            // 获取旋转角度
                            int degree = ImageUtils.getRotateDegree(mediaStorageDir.getPath());

                            // Rotates by the orientation angle read from the file's metadata so
                            // that the displayed photo appears upright.
                            Bitmap reBitmap = ImageUtils.rotate(bitmap, degree, 0, 0);

                            try {
                                GlideApp.with(getApplicationContext()).load(reBitmap).original().into(mImageView);
                            } catch (Exception e) {
                                LogUtils.d("图片控件未初始化");
                            }
                            LogUtils.d("clx",uri);
                        }
                    });
        } catch (Exception e) {
            //输出异常信息
            LogUtils.file("Crash info", e.toString());
        }
    }

    /**
     * 开启相机
     */
    private void startCamera(CameraSelector cameraSelector) {
        // Every call rebuilds both use cases. unbindAll before bindToLifecycle replaces any
        // earlier binding, so after a lens switch only the newly selected camera is active. The
        // listener runs on the main executor once the provider future completes.
        ListenableFuture cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(mViewFinder.getSurfaceProvider());

                mImageCapture = new ImageCapture.Builder().build();

                cameraProvider.unbindAll();
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, mImageCapture);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReceiveEvent event) {
        // Cancels any countdown still pending from an earlier event, whatever the new event's
        // type, so only the latest type 8 event can trigger a shot.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        LogUtils.d("clx","event："+event.getType());
        if(event.getType() == 8){
            // 延时一秒后拍照
            Observable.interval(0, 1,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            try{
                                if (aLong == 1 && mDisposable!=null){
                                    takePhoto();
                                    mDisposable.dispose();
                                }
                            }catch(Exception e){
                                LogUtils.d(e.getMessage());
                            }
                        }
                        @Override
                        public void onError(Throwable e) {

                        }
                        @Override
                        public void onComplete() {

                        }
                    });
        }else if(event.getType() == 12){
            isDeviceOut = true;
            finish();
        }
    }

    /**
     * Guesses a MIME type from the file name's extension using the JDK's built-in file name map.
     */
    public static String getMimeType(File file) {
        return URLConnection.getFileNameMap().getContentTypeFor(file.getName());
    }

    /**
     * From Android N on, file URIs should not be handed to other apps. The method therefore builds
     * a content URI through a FileProvider whose authority is the package name followed by
     * .provider. Older versions use a plain file URI.
     */
    public static Uri toUri(Context context, String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(
                    context,
                    context.getApplicationInfo().packageName + ".provider",
                    new File(filePath));
        } else {
            return Uri.fromFile(new File(filePath));
        }
    }

    /**
     * 相机照片保存路径
     */
    public File initTakePicPath(Context context) {
        // Places the file in the first app-specific external media directory, named as the current
        // time in milliseconds with a .jpeg extension.
        File mediaStorageDir = new File(context.getExternalMediaDirs()[0],
                System.currentTimeMillis() + ".jpeg");

        return mediaStorageDir;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending type 8 countdown so it cannot call takePhoto after the activity is
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(!isDeviceOut){
            SdkManager.getInstance().takePicture(false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if(!isDeviceOpen){
            SdkManager.getInstance().takePicture(true);
        }
    }

    /**
    * 按最大宽高缩放加载本地图片
    */
    private Bitmap decodeBitmapFromFilePath(String exampleBitmap, int maxWidth, int maxHeight){
        //1.先只获取图片的属性，此时BitmapFactory.decodeFile返回值为null
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(exampleBitmap,options);
        //2.获取合适的缩放比例
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        //3.获取最终缩小后的bitmap
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(exampleBitmap, options);
    }

    /**
     * Returns a power-of-two sample size, doubling it while both halved dimensions divided by it
     * still exceed the limits. Example: a 3000 by 4000 image with limits 720 by 1080 halves to
     * 1500 by 2000. Size 1 passes both checks, so it doubles to 2. Then 2000/2 = 1000 is not above
     * 1080, so the loop stops and the image decodes at about 1500 by 2000, still above the limits.
     * If neither side exceeds its limit, or the halves don't both exceed them, the result is 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight){
        int width = options.outWidth;
        int height = options.outHeight;
        int inSapleSize = 1;
        if(width > maxWidth || height > maxHeight) {
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            while(halfHeight / inSapleSize > maxHeight && halfWidth / inSapleSize > maxWidth){
                inSapleSize *= 2;
            }
        }
        return inSapleSize;
    }
}
