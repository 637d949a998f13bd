/*
 * Final onboarding step, where the user chooses the wrist the device is worn on, with left as the
 * default. Tapping mLlWoman selects left and mLlMan selects right, each swapping the pressed and
 * default images. The debounced complete button saves the hand as 0 for left or 1 for right,
 * records the join time and the user-info flag, and closes InformationActivity1 to 4. It then
 * routes to the device connect screen with bind_device set.
 */
package com.lw.linwear.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;

public class InformationActivity5 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.tv_content_title)
    TextView mTvContentTitle;
    @BindView(R.id.btn_keep)
    Button mBtnKeep;
    @BindView(R.id.iv_woman)
    ImageView mIvWoman;
    @BindView(R.id.ll_woman)
    LinearLayout mLlWoman;
    @BindView(R.id.iv_man)
    ImageView mIvMan;
    @BindView(R.id.ll_man)
    LinearLayout mLlMan;
    @BindView(R.id.ll_root)
    LinearLayout mRoot;
    @BindView(R.id.tv_left)
    TextView mTvLeftTitle;
    @BindView(R.id.tv_right)
    TextView mTvRightTitle;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    /**
     * Written only by the two layouts' click listeners and read only by the complete button.
     */
    private boolean selectHand = true;  //记录用户选中的手，true为左手


    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setVisibility(View.VISIBLE);
        mTvPageTitle.setText("5/5");
        mTvContentTitle.setText(R.string.public_do_your_wear);
        mTvLeftTitle.setText(R.string.public_left_hand);
        mTvRightTitle.setText(R.string.public_right_hand);
        mBtnKeep.setText(R.string.public_complete);
        mBtnKeep.setTextAppearance(this, R.style.public_TextView_Bold);
        mIvWoman.setImageResource(R.mipmap.ic_left_p);
        mIvMan.setImageResource(R.mipmap.ic_right_d);
        // Stores left as soon as the page opens, matching the default selectHand and images,
        // before the user confirms anything.
        SharedPreferencesUtil.getInstance().setUserWearHand(0);
        // The frame layout is hidden and the root layout shown, since this page uses only the hand
        // choice inside mRoot.
        mFrameLayout.setVisibility(View.GONE);
        mRoot.setVisibility(View.VISIBLE);
        mLlWoman.setOnClickListener(view -> {
            //左边选中，右边不选中
            selectHand = true;
            mIvWoman.setImageResource(R.mipmap.ic_left_p);
            mIvMan.setImageResource(R.mipmap.ic_right_d);
        });
        mLlMan.setOnClickListener(view -> {
            //右边选中，左边不选中
            selectHand = false;
            mIvWoman.setImageResource(R.mipmap.ic_left_d);
            mIvMan.setImageResource(R.mipmap.ic_right_p);
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes this page, leaving the stored hand as written on open.
                InformationActivity5.this.finish();
            }
        });
        ClickUtils.applySingleDebouncing(mBtnKeep, view -> {
            if (selectHand) {
                SharedPreferencesUtil.getInstance().setUserWearHand(0);
            } else {
                SharedPreferencesUtil.getInstance().setUserWearHand(1);
            }
            // Join time is stored as epoch milliseconds at the moment of completion.
            SharedPreferencesUtil.getInstance().setUserJoinTime(System.currentTimeMillis());
            SharedPreferencesUtil.getInstance().setUserInfo(true);
            // Closes the earlier onboarding pages by class before routing on; this page itself is
            // not finished here.
            ActivityUtils.finishActivity(InformationActivity1.class);
            ActivityUtils.finishActivity(InformationActivity2.class);
            ActivityUtils.finishActivity(InformationActivity3.class);
            ActivityUtils.finishActivity(InformationActivity4.class);
            // The path must match the one the device connect screen registers with ARouter, and
            // bind_device travels as a boolean extra.
            ARouter.getInstance().build("/device/DeviceConnect").withBoolean("bind_device", true).navigation();
        });

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_information5;
    }


}
