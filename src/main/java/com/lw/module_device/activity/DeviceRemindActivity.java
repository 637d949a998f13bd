package com.lw.module_device.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch's reminders, each row opening its screen by its RouterHub path. Hand washing is
 * listed for SDK type 1 only, the one type that SdkManager sends it to.
 */
public class DeviceRemindActivity extends BaseActivity {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    private static final String[] PATHS = {RouterHub.DEVICE_ALARM, RouterHub.DEVICE_SIT, RouterHub.DEVICE_DRINK_WATER,
            RouterHub.DEVICE_TAKE_MEDICINE, RouterHub.DEVICE_HAND_WASHING, RouterHub.DEVICE_MEETING,
            RouterHub.DEVICE_NOT_DISTURB, RouterHub.DEVICE_WRIST_LIGHT, RouterHub.DEVICE_SCREEN_TIME};
    private static final int[] ICONS = {R.mipmap.ic_remind_alarm, R.mipmap.ic_remind_sitting, R.mipmap.ic_remind_water,
            0, 0, 0, 0, 0, 0};
    private static final int[] TITLES = {R.string.public_alarm_remind, R.string.public_sitting_remind, R.string.public_water_remind,
            R.string.public_medicine, R.string.public_hand_washing_remind, R.string.public_meeting,
            R.string.public_dnd, R.string.public_wrist, R.string.public_screen_time};

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_device_remind;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_remind_setting);
        List<PublicEntity> data = new ArrayList<>();
        for (int i = 0; i < PATHS.length; i++) {
            if (PATHS[i].equals(RouterHub.DEVICE_HAND_WASHING) && SharedPreferencesUtil.getInstance().getSdkType() != 1) {
                continue;
            }
            data.add(new PublicEntity(i, ICONS[i], getString(TITLES[i]), "", 0, false, 0));
        }
        PublicAdapter adapter = new PublicAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setList(data);
        adapter.setOnItemClickListener((a, view, position) ->
                ARouter.getInstance().build(PATHS[adapter.getItem(position).getId()]).navigation(this));
    }
}
