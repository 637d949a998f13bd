/*
 * Lists reminder rows in a RecyclerView and opens each one's screen through ARouter. Each onResume
 * asks the presenter for the reminder rows. renderRemindData then appends the rows this screen
 * adds itself and rebuilds mPaths in row order, so a click's position indexes the matching route.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.module_device.R;
import com.lw.module_device.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch's reminders: the sitting, drink-water and alarm rows with their state from
 * DeviceContract's addRemindData, then the hand-washing row where the watch has it and the other
 * reminder screens; each row opens its screen by its RouterHub path.
 */
public class DeviceRemindActivity extends BaseRequestActivity<DeviceContract.Presenter> implements DeviceContract.View {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * PATHS and TITLES are parallel, with entry i of one belonging to entry i of the other, so
     * both must keep the same length and order.
     */
    private static final String[] PATHS = {RouterHub.DEVICE_SIT, RouterHub.DEVICE_DRINK_WATER, RouterHub.DEVICE_ALARM,
            RouterHub.DEVICE_HAND_WASHING, RouterHub.DEVICE_TAKE_MEDICINE, RouterHub.DEVICE_MEETING, RouterHub.DEVICE_NOT_DISTURB,
            RouterHub.DEVICE_WRIST_LIGHT, RouterHub.DEVICE_SCREEN_TIME};
    private static final int[] TITLES = {R.string.public_sitting_remind, R.string.public_water_remind, R.string.public_alarm_remind,
            R.string.public_hand_washing_remind, R.string.public_medicine, R.string.public_meeting, R.string.public_dnd,
            R.string.public_wrist, R.string.public_screen_time};

    private final PublicAdapter mAdapter = new PublicAdapter();
    /**
     * Route for each adapter row, in the same order as the rows, and rebuilt on every render.
     */
    private final List<String> mPaths = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_device_remind;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_remind_setting);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((a, view, position) ->
                ARouter.getInstance().build(mPaths.get(position)).navigation(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return, so the rows are reloaded after a reminder screen closes.
        mRequestPresenter.addRemindData();
    }

    @Override
    public void renderRemindData(List<PublicEntity> data) {
        List<PublicEntity> rows = new ArrayList<>(data);
        // The hand-washing row joins the list only when the SDK reports it.
        if (SdkManager.getInstance().isHandWashingRemind()) {
            rows.add(new PublicEntity(0, getString(R.string.public_hand_washing_remind), "", 0, false, 0));
        }
        // Starts at 4 because indices 0 to 2 are expected from data and index 3, hand washing, is
        // handled above.
        for (int i = 4; i < TITLES.length; i++) {
            rows.add(new PublicEntity(0, getString(TITLES[i]), "", 0, false, 0));
        }
        // Cleared first so repeated renders do not keep appending routes.
        mPaths.clear();
        for (PublicEntity row : rows) {
            // Matches by localized title, so a row matching no TITLES string adds no route.
            // Example: without hand washing, rows 3 to 7 get DEVICE_TAKE_MEDICINE through
            // DEVICE_SCREEN_TIME.
            for (int i = 0; i < TITLES.length; i++) {
                if (getString(TITLES[i]).equals(row.getTitle())) mPaths.add(PATHS[i]);
            }
        }
        mAdapter.setList(rows);
    }
}
