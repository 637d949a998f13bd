/*
 * Runs a continuous code scanner and turns a scanned pairing code into a device bind request. A
 * Scan Kit RemoteView fills the FrameLayout and looks for codes only inside a centered square, and
 * each activity lifecycle callback is forwarded to it. Results go to dealScanResult, which splits
 * the "&"-separated key=value text into shared preferences, picks an SDK type from the stored
 * connect name, and then opens BindDeviceActivity. mBoundContent stops repeated callbacks for the
 * same code from opening that screen again until this activity resumes. A scan-line image loops
 * downward over the view the whole time.
 */
package com.lw.module_device.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;

public class ScanActivity extends BaseActivity {
    /**
     * Side of the scan square in dp; initialize multiplies it by the display density to get
     * pixels.
     */
    private static final float CORNER_SIZE = 300; //扫描区域大小
    private RemoteView remoteView;
    private int mScreenHeight;
    private int mScreenWidth;

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.iv_flash)
    ImageView mIvFlash;
    @BindView(R2.id.iv_scan_line)
    ImageView mIvScanLine;
    @BindView(R2.id.rim)
    FrameLayout frameLayout;
    @BindView(R2.id.tv_flash)
    TextView mTvFlash;
    private BluetoothAdapter mBluetoothAdapter;
    private ObjectAnimator moveAnimator;
    /**
     * Read from the "bind_device" extra and passed unchanged to BindDeviceActivity.
     */
    private boolean isBindDevice;
    // Content of the code that opened the bind screen since this screen last resumed
    private String mBoundContent;

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentDarkColorStatus(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_scan;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        isBindDevice = getIntent().getBooleanExtra("bind_device",false);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //此裁剪框设置的宽、高，单位为像素，您需要通过px与dp的转换关系自行完成单位换算。
        //适配dp单位
        float density = this.getResources().getDisplayMetrics().density;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        Rect rect = new Rect();
        // Centers a square of CORNER_SIZE * density pixels on the screen. With density 3.0 on a
        // 1080-pixel-wide screen the side is 900, so left = 540 - 450 = 90 and right = 540 + 450 =
        // 990; top and bottom are worked out the same way from the height.
        int left = mScreenWidth / 2 - (int) ((CORNER_SIZE * density) / 2);
        int right = mScreenWidth / 2 + (int) ((CORNER_SIZE * density) / 2);
        int top = mScreenHeight / 2 - (int) ((CORNER_SIZE * density) / 2);
        int bottom = mScreenHeight / 2 + (int) ((CORNER_SIZE * density) / 2);
        rect.left = left;
        rect.right = right;
        rect.top = top;
        rect.bottom = bottom;
        // 初始化RemoteView
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setContinuouslyScan(true).setFormat(0).build();
        // 加载RemoteView布局
        remoteView.onCreate(savedInstanceState);
        // The view fills the whole container, while the rect set on the builder limits the area
        // where codes are recognized.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置RemoteView布局
        frameLayout.addView(remoteView, params);
        // 设置扫描结果回调
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Only the first result is used, and only when it has non-empty text. With
                // continuous scanning, the same code keeps arriving until dealScanResult's
                // duplicate check turns it away.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    dealScanResult(result[0].getOriginalValue());
                }
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLightStatus is true while the torch is on, so this branch turns it off and
                // shows the "open" label. The else branch turns it on and shows the "close" label.
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                    mIvFlash.setSelected(false);
                    mTvFlash.setText(R.string.public_flash_open);
                } else {
                    remoteView.switchLight();
                    mTvFlash.setText(R.string.public_flash_close);
                    mIvFlash.setSelected(true);
                }
            }
        });
        // The scan line's height is only known after layout, and startMove uses it as the end of
        // the animation. The listener removes itself so the animation is set up once.
        mIvScanLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                startMove();
                mIvScanLine.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle method below passes the same event on to remoteView so the camera starts,
        // pauses and is released along with the activity.
        remoteView.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the scan-line loop when the activity comes back from being stopped.
        startMove();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back lets the same code open the bind screen again.
        mBoundContent = null;
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listeners and cancels the infinite animator before the view goes away, so it
        // stops updating mIvScanLine.
        if (moveAnimator != null) {
            moveAnimator.removeAllListeners();
            moveAnimator.removeAllUpdateListeners();
            moveAnimator.cancel();
            moveAnimator = null;
        }
        remoteView.onDestroy();
    }

    private void startMove() {
        if (moveAnimator == null) {
            // The end value is the scan line's height at the first call, and the animator is
            // reused on later calls, so a later height change is not picked up.
            moveAnimator = ObjectAnimator.ofFloat(mIvScanLine, "translationY", new float[]{0, mIvScanLine.getHeight()});
        }
        // Cancelling first lets a repeated call restart the sweep from 0 instead of leaving the
        // running loop alone.
        moveAnimator.cancel();
        moveAnimator.setDuration(1500);
        //无限重复
        moveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        //从头开始
        moveAnimator.setRepeatMode(ValueAnimator.RESTART);
        moveAnimator.start();
    }

    /**
     * Handles one scanned text: it stores the parsed fields, checks Bluetooth and the connect
     * name, then initializes the SDK and opens the bind screen.
     */
    private void dealScanResult(String content) {
        LogUtils.d("扫码内容"+content);
        // Ignores a code that already opened the bind screen since the last onResume.
        if (content.equals(mBoundContent)) {
            return;
        }
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
        // For example, "MAC=x&adaptNum=y&BtName=z" splits into three segments. Each substring
        // offset is the length of its key (4, 9 and 7), so each value is cut on the assumption
        // that the key starts its segment. Text without "&" leaves the stored values as they were.
        if (content.contains("&")){
            String[] split = content.split("&");
            for (String str : split) {
                if (str.contains("MAC=")){
                    util.setBluetoothAddress(str.substring(4));
                }
                if (str.contains("adaptNum=")){
                    util.setDeviceNum(str.substring(9));
                }
                if (str.contains("BtName=")){
                    // Uses the device number already in preferences, so it only sees this code's
                    // adaptNum when that segment comes before BtName. For that one device number,
                    // the last character of the name is dropped before URL-decoding.
                    if (StringUtils.equals("RH291A",util.getDeviceNum())){
                        util.setConnectName(EncodeUtils.urlDecode(str.substring(7,str.length()-1)));
                    }else{
                        util.setConnectName(EncodeUtils.urlDecode(str.substring(7)));
                    }
                }
            }
            // 根据设备名选择SDK类型
            String connectName = util.getConnectName();
            // Three exact names give SDK type 1, a name containing the fourth pattern gives 5, and
            // every other name gives 2. The stored type is later passed to SdkManager.init.
            if (connectName.equals("DIZO Watch 2")||connectName.equals("DIZO Watch R")||connectName.equals("DIZO Watch D")) {
                util.setSdkType(1);
            } else if (connectName.contains("DIZO Watch S")) {
                util.setSdkType(5);
            } else {
                util.setSdkType(2);
            }
        }
        // Returns without setting mBoundContent, so the same code is handled again once Bluetooth
        // is on.
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            ToastUtils.showLong(R.string.public_bt_not_open);
            return;
        }

        // With no stored connect name, the activity returns result code 8 to its caller and
        // closes.
        if (StringUtils.isEmpty(util.getConnectName())) {
            ToastUtils.showLong(R.string.public_does_not_support_qr_code);
            setResult(8);
            finish();
            return;
        }

        // Recorded before the bind screen starts, so the continuing scan callbacks for this code
        // stop here.
        mBoundContent = content;
        util.setUnbind(false);
        SdkManager.getInstance().init(this.getApplication(), util.getSdkType());
        Intent intent = new Intent(this, BindDeviceActivity.class);
        intent.putExtra("watch_name", util.getConnectName());
        intent.putExtra("bind_device",isBindDevice);
        startActivity(intent);
    }
}
