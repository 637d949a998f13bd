/*
 * Shows a three-page swipeable introduction with three dot indicators and a highlight dot that
 * slides as the pages scroll. A next button appears on the way to the last page, and tapping it
 * records that the guide was seen and opens the login screen. initialize must find the views
 * first, then inflate the pages, add the dots and wire their clicks, then attach the layout and
 * page listeners, and only then set the adapter. The dot spacing, mDistance, is written by the
 * layout callback and read by every scroll callback.
 */
package com.lw.linwear.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;
import com.lw.linwear.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class GuideActivity extends BaseActivity  implements CancelAdapt {

    private ViewPager mIn_vp;
    /**
     * Holds the three dot ImageViews added by addDots; the left edges of its first two children
     * give the dot spacing.
     */
    private LinearLayout mIn_ll;
    /**
     * 引导页面
     */
    private List<View> mViewList;
    /**
     * 指示点
     */
    private ImageView mOne_dot, mTwo_dot, mThree_dot;
    /**
     * Moved by changing its left margin on each scroll; the cast in onPageScrolled requires a
     * RelativeLayout parent.
     */
    private ImageView mLight_dots;
    /**
     * Kept invisible on the first page and shown while moving into the last page; its click ends
     * the guide.
     */
    private Button mBtn_next;
    /**
     * 相邻两个指示点之间的距离
     */
    private int mDistance;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initialize(Bundle savedInstanceState)  {
        // initView must run first because addDots and setClickListener use mIn_ll and mBtn_next,
        // and initData must run before the adapter receives mViewList.
        initView();
        initData();
        addDots();
        moveDots();
        mIn_vp.setAdapter(new GuidePagerAdapter(mViewList));
    }

    private void moveDots() {

        mLight_dots.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The spacing is the dot width plus the 20px right margin set in addDots. Until
                // this runs, mDistance is 0, so the highlight stays at margin 0. It needs two
                // children, which addDots has already added.
                mDistance = mIn_ll.getChildAt(1).getLeft() - mIn_ll.getChildAt(0).getLeft();
                //布局回调会调用多次，此时需要移除监听
                mLight_dots.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        mIn_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            /**
             * 页面显示位置回调执行的方法
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position plus offset runs from 0 to 2 across the pages. For example, with
                // mDistance 60, position 1 and offset 0.5, the margin is 90.
                float leftMargin = mDistance * (position + positionOffset);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                params.leftMargin = (int) leftMargin;
                mLight_dots.setLayoutParams(params);

                // While moving from page 1 to page 2 with mDistance 60, the margin passes 115 once
                // the offset is above about 0.92, and the button then appears.
                if (leftMargin > 115 && position == 1) {
                    mBtn_next.setVisibility(View.VISIBLE);
                    mBtn_next.setBackgroundResource(R.drawable.public_shape_round_primary_25);
                }
                if (position == 2) {
                    mBtn_next.setVisibility(View.VISIBLE);
                    mBtn_next.setBackgroundResource(R.drawable.public_shape_round_primary_25);
                }
                // && binds tighter than ||, so this reads (position 1 and margin under 115) or
                // position 0. A margin of exactly 115 on page 1 leaves the visibility as it was.
                if (position == 1 && leftMargin < 115 || position == 0) {
                    mBtn_next.setVisibility(View.INVISIBLE);
                }
            }
            /**
             * 当新的页面被选择时调用
             */
            @Override
            public void onPageSelected(int position) {
                // Only the background is set here; visibility is handled entirely in
                // onPageScrolled.
                if (position == 2) {
                    mBtn_next.setBackgroundResource(R.drawable.public_shape_round_primary_25);
                }
            }
            /**
             * 在页面滑动状态发生改变的时候调用
             */
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //引导页的指示点
    private void addDots() {
        //布局参数
        LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params object is shared by all three dots, so each gets the same 20px gap that
        // mDistance later measures.
        params.setMargins(0, 0, 20, 0);
        //添加指示点
        mOne_dot = new ImageView(this);
        mOne_dot.setImageResource(R.mipmap.ic_guide_yellow);
        mIn_ll.addView(mOne_dot, params);
        mTwo_dot = new ImageView(this);
        mTwo_dot.setImageResource(R.mipmap.ic_guide_yellow);
        mIn_ll.addView(mTwo_dot, params);
        mThree_dot = new ImageView(this);
        mThree_dot.setImageResource(R.mipmap.ic_guide_yellow);
        mIn_ll.addView(mThree_dot, params);
        // Called here because the listeners need the dot views created just above.
        setClickListener();
    }

    private void setClickListener() {
        mOne_dot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mIn_vp.setCurrentItem(0);
            }
        });
        mTwo_dot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mIn_vp.setCurrentItem(1);
            }
        });
        mThree_dot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mIn_vp.setCurrentItem(2);
            }
        });
        mBtn_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The guide flag is stored before the base-class helper starts LoginActivity and
                // finishes this screen.
                SharedPreferencesUtil.getInstance().setUserGuide(true);
                startActivityAndFinish(new Intent(GuideActivity.this, LoginActivity.class));
            }
        });
    }

    private void initData() {
        mViewList = new ArrayList<>();
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(this);
        // The pages are inflated with no parent. Their list order 0, 1, 2 matches the indexes used
        // by the dot click listeners.
        View view1 = inflater.inflate(R.layout.we_indicator1, null);
        View view2 = inflater.inflate(R.layout.we_indicator2, null);
        View view3 = inflater.inflate(R.layout.we_indicator3, null);
        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);
    }

    private void initView() {
        mIn_vp = (ViewPager) findViewById(R.id.in_viewpager);
        mIn_ll = (LinearLayout) findViewById(R.id.in_ll);
        mLight_dots = (ImageView) findViewById(R.id.iv_light_dots);
        mBtn_next = (Button) findViewById(R.id.bt_next);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
