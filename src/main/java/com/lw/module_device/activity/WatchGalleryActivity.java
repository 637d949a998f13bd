/*
 * Hosts a two-page pager of watch dial screens, a DialFragment and a WatchFaceFragment, with a
 * segment tab bar kept in step with the pager in both directions. A text action shown only on the
 * second page toggles between edit and cancel and broadcasts the edit state as a type 15
 * RefreshEvent. Any type 15 event whose isRefresh is false resets the label to edit. SdkManager's
 * dial info is disposed when the activity is destroyed.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.adapter.SimpleFragmentPagerAdapter;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.models.DialInfoModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.weight.tab.OnTabSelectListener;
import com.lw.commonsdk.weight.tab.SegmentTabLayout;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.fragment.DialFragment;
import com.lw.module_device.fragment.WatchFaceFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WatchGalleryActivity extends BaseActivity {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.segment_tab_layout)
    SegmentTabLayout mTabLayout;
    @BindView(R2.id.iv_action)
    ImageView mIvAction;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.tv_action)
    TextView mTvAction;

    private SimpleFragmentPagerAdapter mAdapter;
    private DialInfoModel mDialInfoModel;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_watch_gallery;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_watch_core);
        String[] titles = {getResources().getString(R.string.public_watch_core),getResources().getString(R.string.public_my_watch_face)};
        mTabLayout.setTabData(titles);
        mIvAction.setVisibility(View.GONE);
        mIvAction.setImageResource(R.mipmap.ic_linear_edit);

        mTvAction.setText(R.string.public_edit);
        // The label is flipped first and then read back. The event therefore carries true when the
        // label now reads cancel, meaning edit mode was entered, and false when it returns to
        // edit.
        mTvAction.setOnClickListener(v -> {
            mTvAction.setText(StringUtils.equals(mTvAction.getText().toString(),getString(R.string.public_edit)) ? R.string.public_cancel : R.string.public_edit);
            EventBus.getDefault().post(new RefreshEvent(15,StringUtils.equals(mTvAction.getText().toString(),getString(R.string.public_cancel))));
        });
        // Only the visible fragment is moved to resumed. Setting the offscreen limit to the page
        // count keeps both fragments created while the user switches tabs.
        mAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mAdapter.addTab(getString(R.string.public_watch_core), DialFragment.newInstance());
        mAdapter.addTab(getString(R.string.public_my_watch_face), WatchFaceFragment.newInstance(1,0));
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());

        // Tab taps drive the pager here and page swipes drive the tabs below. Both listeners apply
        // the same rule: the edit action is hidden on page 0 and shown otherwise.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                if(position == 0){
                    mTvAction.setVisibility(View.GONE);
                }else{
                    mTvAction.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
                if(position == 0){
                    mTvAction.setVisibility(View.GONE);
                }else{
                    mTvAction.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout.setCurrentTab(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkManager.getInstance().dialInfoDispose();
    }

    @Subscribe
    public void onEvent(RefreshEvent entity) {
        // Any type 15 event with isRefresh false puts the label back to edit, including the one
        // this activity posts when cancel is tapped; true events leave the label alone. With no
        // threadMode given, the handler runs on the posting thread.
        if(entity.getType() == 15){
            if(!entity.isRefresh()){
                mTvAction.setText(R.string.public_edit);
            }
        }
    }
}
