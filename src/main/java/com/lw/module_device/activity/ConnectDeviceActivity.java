/*
 * Lets the user pick a watch model, scan for nearby Bluetooth watches matching it, and start
 * binding to one of them. The presenter fills the model list through renderDeviceList. A tap on a
 * model goes to searchDevice(String...), which checks permissions and Bluetooth, shows a popup and
 * starts the SDK scan through searchDevice(List). The scan results are sorted by signal, and
 * picking one runs initConnect, which stores the chosen SDK type, name and MAC address and opens
 * BindDeviceActivity. The popup field and the last filter list are shared across these steps. A
 * location-services prompt loops through onEvent and onActivityResult until GPS is on.
 */
package com.lw.module_device.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.adapter.ConnectListAdapter;
import com.lw.commonsdk.adapter.DeviceListAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.models.DeviceModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DisplayUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.PermissionUtilSetting;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.polidea.rxandroidble2.RxBleClient;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's View: the presenter delivers the supported models to renderDeviceList,
 * and its notSetPermissions is used when the scan-screen permissions are refused.
 */
public class ConnectDeviceActivity extends BaseRequestActivity<DeviceContract.Presenter>
    implements OnItemClickListener, DeviceContract.View {

  @BindView(R2.id.iv_back)
  ImageView mIvBack;

  @BindView(R2.id.iv_action)
  ImageView mImageView;
  @BindView(R2.id.tv_title)
  TextView mTvTitle;

  @BindView(R2.id.rl_root)
  RelativeLayout mRelativeLayout;

  @BindView(R2.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R2.id.tv_not_bound)
  TextView mTvNotBound;

  /**
   * Lists the supported watch models in the main recycler; tapping one starts a scan filtered by
   * its watch type.
   */
  private ConnectListAdapter mConnectListAdapter;
  /**
   * Adapter of the scan-result list inside the search popup; it is assigned in that popup's custom
   * listener and filled by the scan callback.
   */
  private DeviceListAdapter mDeviceListAdapter;
  private BluetoothAdapter mBluetoothAdapter;
  private RxPermissions mRxPermissions;
  /**
   * Holds whichever popup was shown last (search results, permission hint or location hint);
   * callers check isShowing on it to avoid opening a second search, and each popup's buttons
   * dismiss through this field.
   */
  private CustomPopupWindow mCustomPopupWindow;
  /**
   * Device names of the latest search, kept so the same filter can be scanned again after the user
   * returns from location settings.
   */
  private List<String> mFilterDeviceList;

  private RecyclerView mDeviceRecyclerView;
  /**
   * Permissions needed to scan: Bluetooth scan and connect on Android 12 (S) and later, fine and
   * coarse location before it.
   */
  private String[] mPermissionStr;
  /**
   * Same scan permissions plus camera and storage, all requested before the scan screen is opened.
   */
  private String[] mScanPermissionStr;

  private RxBleClient mRxBleClient;
  /**
   * Copied from the bind_device extra; it shows the not-bound link and is passed on to the scan
   * screen and to BindDeviceActivity.
   */
  private boolean isBindDevice;

  @Override
  protected int getTitleLayoutRes() {
    return R.layout.public_layout_title;
  }

  @Override
  protected int getLayoutID() {
    return R.layout.device_activity_connect;
  }

  @Override
  protected void initialize(@Nullable Bundle savedInstanceState) {
    isBindDevice = getIntent().getBooleanExtra("bind_device", false);
    mTvNotBound.setVisibility(isBindDevice ? View.VISIBLE : View.GONE);
    mRxPermissions = new RxPermissions(this);

    mIvBack.setOnClickListener(view -> onBackPressed());

    mFilterDeviceList = new ArrayList<>();
    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    mRxBleClient = LinWearApplication.getRxBleClient(mContext);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      mPermissionStr = new String[] {
          Manifest.permission.BLUETOOTH_CONNECT,
          Manifest.permission.BLUETOOTH_SCAN
      };
    } else {
      mPermissionStr = new String[] {
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION
      };
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      mScanPermissionStr = new String[] {
          Manifest.permission.CAMERA,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.BLUETOOTH_CONNECT,
          Manifest.permission.BLUETOOTH_SCAN
      };
    } else {
      mScanPermissionStr = new String[] {
          Manifest.permission.CAMERA,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION
      };
    }

    mTvTitle.setText(R.string.public_connect_device);

    mImageView.setImageResource(R.mipmap.ic_linear_scan);
    // Every scan-screen permission must be granted before navigating; request code 8 is matched
    // again in onActivityResult.
    mImageView.setOnClickListener(view -> mRxPermissions.request(mScanPermissionStr)
        .subscribe(granted -> {
          if (granted) {
            ARouter.getInstance().build("/device/DeviceScan")
                .withBoolean("bind_device", isBindDevice)
                .navigation(this, 8);
          } else {
            mRequestPresenter.notSetPermissions(this);
          }
        }, throwable -> {
        }));

    //绑定设备
    mConnectListAdapter = new ConnectListAdapter();
    mRecyclerView.setAdapter(mConnectListAdapter);
    mConnectListAdapter.setOnItemClickListener(this);
    // The models arrive later through renderDeviceList.
    mRequestPresenter.getDeviceList();

    // Gives each row 12 dp below it and only the first row 12 dp above, so the gap between rows
    // stays 12 dp instead of doubling to 24.
    mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
          @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
          outRect.top = DisplayUtil.dip2px(12);
        }
        outRect.bottom = DisplayUtil.dip2px(12);
      }
    });

    // Leaves setup without binding: opens the main screen and finishes this activity so Back does
    // not return here.
    mTvNotBound.setOnClickListener(view -> {
      ARouter.getInstance().build("/app/MainActivity").navigation();
      finish();
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both codes must be 8, the request code used for the scan screen and the result it returns;
    // then a search filtered by the single name LW Six runs unless a popup is already showing.
    if (resultCode == 8 && requestCode == 8) {
      if (mCustomPopupWindow == null || !mCustomPopupWindow.isShowing()) {
        searchDevice("LW Six");
      }
    } else if (requestCode == 12) {
      // Back from location settings (request code 12, started from onEvent): with GPS on, the
      // previous filter is searched again; with GPS still off, the same type 17 prompt is shown
      // again.
      LocationManager locationManager =
          (LocationManager) getSystemService(Context.LOCATION_SERVICE);
      if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        searchDevice(mFilterDeviceList.toArray(new String[0]));
      } else {
        onEvent(new RefreshEvent(17, true));
      }
    }
  }

  @Override
  public void renderDeviceList(List<DeviceModel> models) {
    // Replaces the whole model list each time the presenter delivers it.
    mConnectListAdapter.setList(models);
  }

  @Override
  public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
      int position) {
    DeviceModel deviceModel = (DeviceModel) adapter.getItem(position);
    // Ignores taps while any popup is visible, so one tap cannot stack a second search over a
    // running one.
    if (mCustomPopupWindow == null || !mCustomPopupWindow.isShowing()) {
      searchDevice(deviceModel.getWatchType());
    }
  }

  /**
   * requestEachCombined emits one result, which is granted only if every permission in
   * mPermissionStr is granted.
   */
  private void searchDevice(String... deviceName) {
    mRxPermissions.requestEachCombined(mPermissionStr)
        .subscribe(permission -> {
          if (permission.granted) {
            // With no adapter nothing happens. With Bluetooth off it is switched on and the method
            // returns without scanning, so the user has to tap again once Bluetooth is on.
            if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
              if (mBluetoothAdapter == null) {
                return;
              }
              // On S and later, enabling the adapter needs BLUETOOTH_CONNECT at runtime, so it is
              // requested first.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mRxPermissions.request(Manifest.permission.BLUETOOTH_CONNECT)
                    .subscribe(granted -> {
                      if (granted) {
                        mBluetoothAdapter.enable();
                      }
                    }, throwable -> {
                    });
              } else {
                mBluetoothAdapter.enable();
              }
              return;
            }
            //点击发起连接
            mFilterDeviceList.clear();
            // The list is cleared before filling, so names from an earlier search do not widen
            // this filter.
            mFilterDeviceList.addAll(Arrays.asList(deviceName));
            LinWearUtil.getLocation(this);

            mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, R.layout.public_add_device_recycler_view))
                .customListener(view -> {
                  mDeviceRecyclerView = view.findViewById(R.id.recycler_view);
                  TextView tvCancel = view.findViewById(R.id.tv_cancel);

                  mDeviceListAdapter = new DeviceListAdapter();
                  mDeviceRecyclerView.setAdapter(mDeviceListAdapter);

                  // Picking a result connects to that watch by its type and MAC address and closes
                  // the popup.
                  mDeviceListAdapter.setOnItemClickListener((adapter, view1, position) -> {
                    DeviceModel item = (DeviceModel) adapter.getItem(position);
                    initConnect(item.getWatchType(), item.getMacAddress());
                    mCustomPopupWindow.dismiss();
                  });

                  tvCancel.setOnClickListener(view1 -> {
                    //停止扫描
                    SdkManager.getInstance().stopSearch();
                    mCustomPopupWindow.dismiss();
                  });
                })
                .isOutsideTouch(true)
                .isHeightWrap(false)
                .isWidthWrap(false)
                .build();
            mCustomPopupWindow.show();
            // Passing the stored List selects the overload that runs the SDK scan, not this
            // varargs method.
            searchDevice(mFilterDeviceList);
          } else {
            // The settings hint appears only when no rationale would be shown; if a rationale
            // could still be shown, the refusal is dropped silently.
            if (!permission.shouldShowRequestPermissionRationale) {
              mCustomPopupWindow = CustomPopupWindow.builder()
                  .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                  .customListener(view -> {
                    TextView tvMessage = view.findViewById(R.id.tv_message);
                    tvMessage.setText(R.string.public_open_location_permission);
                    TextView btnCancel = view.findViewById(R.id.tv_cancel);
                    btnCancel.setVisibility(View.VISIBLE);
                    btnCancel.setOnClickListener(view1 -> mCustomPopupWindow.dismiss());

                    view.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                    TextView btnOk = view.findViewById(R.id.tv_ok);
                    btnOk.setText(R.string.public_authorization);
                    btnOk.setOnClickListener(view1 -> {
                      mCustomPopupWindow.dismiss();
                      PermissionUtilSetting.openAppDetailSetting(this);
                    });
                  })
                  .isHeightWrap(false)
                  .isWidthWrap(false)
                  .build();
              mCustomPopupWindow.show();
            }
          }
        }, throwable -> {
        });
  }

  /**
   * If Bluetooth is off it is only switched on, and the user must pick the watch again. Otherwise
   * the SDK type is chosen from the name. For example, DIZO Watch R gives 1, DIZO Watch S Pro
   * contains DIZO Watch S and gives 5, and any other name gives 2.
   */
  private void initConnect(String activityName, String mac) {
    //设置蓝牙
    if (!mBluetoothAdapter.isEnabled()) {
      //没打开蓝牙开启蓝牙
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        mRxPermissions.request(Manifest.permission.BLUETOOTH_CONNECT)
            .subscribe(granted -> {
              if (granted) {
                mBluetoothAdapter.enable();
              }
            }, throwable -> {
            });
      } else {
        mBluetoothAdapter.enable();
      }
    } else {
      SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();

      if (activityName.equals("DIZO Watch 2") ||
          activityName.equals("DIZO Watch R") ||
          activityName.equals("DIZO Watch D")) {
        sharedPreferencesUtil.setSdkType(1);
      } else {
        if (activityName.contains("DIZO Watch S")) {
          sharedPreferencesUtil.setSdkType(5);
        } else {
          sharedPreferencesUtil.setSdkType(2);
        }
      }

      // The SDK is initialised with the type just stored, so this must follow the setSdkType
      // calls.
      SdkManager.getInstance().init(getApplication(), sharedPreferencesUtil.getSdkType());
      sharedPreferencesUtil.setConnectName(activityName);
      sharedPreferencesUtil.setBluetoothAddress(mac);

      // Marks the watch as bound again and deletes every stored watch face entry before binding
      // the new watch.
      sharedPreferencesUtil.setUnbind(false);
      DbManager.getDaoSession().getWatchFaceEntityDao().deleteAll();

      Intent intent = new Intent(this, BindDeviceActivity.class);
      // The name is read back from preferences, so it equals the activityName stored above.
      intent.putExtra("watch_name", sharedPreferencesUtil.getConnectName());
      intent.putExtra("bind_device", isBindDevice);
      startActivity(intent);
    }
  }

  /**
   * Each completed scan replaces the popup list with results sorted strongest signal first. For
   * example, signals -40, -75 and -60 are listed as -40, -60, -75, because the comparator
   * subtracts in reverse order.
   */
  private void searchDevice(List<String> filterDeviceList) {
    SdkManager.getInstance()
        .searchDevice(filterDeviceList, mRxBleClient, new Callback() {
          @Override
          public void onCompleteScan(List<DeviceModel> bleDevices) {
            Collections.sort(bleDevices, (model, t1) -> t1.getSignal() - model.getSignal());
            mDeviceListAdapter.setList(bleDevices);
          }
        });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(RefreshEvent event) {
    if (event.getType() == 17) {
      if (mCustomPopupWindow != null) {
        if (mCustomPopupWindow.isShowing()) {
          mCustomPopupWindow.dismiss();
        }
      }
      mCustomPopupWindow = CustomPopupWindow.builder()
          .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
          .customListener(view -> {
            TextView tvMessage = view.findViewById(R.id.tv_message);
            TextView btnCancel = view.findViewById(R.id.tv_cancel);
            view.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
            TextView btnOk = view.findViewById(R.id.tv_ok);

            tvMessage.setText(R.string.public_please_open_location_service);

            btnOk.setText(R.string.public_go_setting);
            btnCancel.setOnClickListener(view1 -> mCustomPopupWindow.dismiss());
            btnOk.setOnClickListener(view1 -> {
              // Stops the scan before leaving for location settings; the return is handled by
              // onActivityResult with request code 12.
              SdkManager.getInstance().stopSearch();
              startActivityForResult(
                  new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                  12);
              mCustomPopupWindow.dismiss();
            });
          })
          .isFocus(false)
          .isOutsideTouch(false)
          .isHeightWrap(false)
          .isWidthWrap(false)
          .build();
      mCustomPopupWindow.show();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops any running scan so the SDK scan does not outlive this screen.
    SdkManager.getInstance().stopSearch();
  }

  @Override protected boolean useEventBus() {
    return true;
  }
}
