/*
 * Edits the watch's screen-on time in seconds as a single list row. On open it reads the stored
 * value, and for SDK type 2 it also asks the device for its current value. Tapping the row asks
 * the presenter to show a picker of 5 to 30 in steps of 5, and the choice comes back through
 * renderCustomData as text such as "15s". Keep stores the number, sends it to the device through
 * SdkManager, posts a DeviceEvent with that text and closes.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.contract.RemindContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScreenTimeActivity extends BaseRequestActivity<RemindContract.Presenter> implements OnItemClickListener, RemindContract.View {

    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(3522)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    private DividerItemDecoration mDividerItemDecoration;
    private PublicAdapter mPublicAdapter;
    private List<PublicEntity> mDeviceEntities;
    private List<String> mData;
    /**
     * Index of the current value in mData, used as the picker's starting choice. It stays 0 when
     * the value is not one of the listed options.
     */
    private int mCurrentItem;

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_screen;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_screen_time);
        // 获取当前亮屏时间
        if (SharedPreferencesUtil.getInstance().getSdkType() == 2) {
            SdkManager.getInstance().screenTime();
        }
        // 初始化RecyclerView
        int screenTime = SharedPreferencesUtil.getInstance().getScreenTime();
        mPublicAdapter = new PublicAdapter();
        mDividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        mRecyclerView.setAdapter(mPublicAdapter);
        mDeviceEntities = new ArrayList<>();
        // The row's notes hold the value with an "s" suffix. Keep and renderCustomData depend on
        // that suffix being exactly one character.
        mDeviceEntities.add(new PublicEntity(1, 0, getString(R.string.public_screen_time), screenTime + "s", 0, false, 0));
        mPublicAdapter.setList(mDeviceEntities);
        mPublicAdapter.setOnItemClickListener(this);
        mData = new ArrayList<>();
        // Fills mData with "5" to "30". A stored value of 15 matches at i = 3, so mCurrentItem
        // becomes 2.
        for (int i = 1; i < 7; i++) {
            mData.add(String.valueOf(5 * i));
            if (5 * i == screenTime) {
                mCurrentItem = i - 1;
            }
        }
        mBtnKeep.setOnClickListener(v -> {
            String notes = mPublicAdapter.getItem(0).getNotes();
            // Drops the trailing "s" before parsing, so "20s" is stored as 20. The preference must
            // be written before screenTime() is called.
            SharedPreferencesUtil.getInstance().setScreenTime(Integer.parseInt(notes.substring(0,notes.length()-1)));
            // 设置亮屏时间
            SdkManager.getInstance().screenTime();

            EventBus.getDefault().post(new DeviceEvent(12, 0, notes));
            onBackPressed();
        });
    }

    @Override
    public void renderCustomData(String data) {
        PublicEntity item = mPublicAdapter.getItem(0);
        for (int i = 1; i < 7; i++) {
            // Strips the one-character unit and finds the matching option. For example, "25s"
            // matches at i = 5, giving index 4 for the next time the picker opens.
            if ((5 * i) == Integer.parseInt(data.substring(0,data.length()-1))) {
                mCurrentItem = i - 1;
            }
        }
        item.setNotes(data);
        mPublicAdapter.setData(0,item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?,?> adapter, View view, int position) {
        // Passes the options, title, unit suffix and current index to the presenter, which reports
        // the chosen value back through renderCustomData.
        mRequestPresenter.setCustomData(this,mData,getString(R.string.public_screen_time),"s",mCurrentItem,35);
    }
}
