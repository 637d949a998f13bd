/*
 * Third profile step: asks for height on a ruler that spans 120 to 250 cm. It shows the value
 * along with neighbour labels 10 cm or 4 inches away, and two buttons switch the display between
 * cm and inches. mHeight always holds the ruler value in centimetres and is shared by the ruler
 * listener and both unit buttons. Next saves the height in whole cm, saves km or mi from the
 * chosen unit, and opens InformationActivity4.
 */
package com.lw.linwear.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ClickUtils;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.utils.DisplayUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.VcScaleRulerView;
import com.lw.linwear.R;

import java.util.ArrayList;
import java.util.List;

public class InformationActivity3 extends BaseActivity {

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
    @BindView(R.id.vcRuleView)
    VcScaleRulerView vcScaleRulerView;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_height_top)
    TextView mTvHeightTop;
    @BindView(R.id.tv_height_bottom)
    TextView mTvHeightBottom;
    @BindView(R.id.btn_metric)
    Button mBtnMetric;
    @BindView(R.id.btn_imperial)
    Button mBtnImperial;
    @BindView(R.id.tv_height_unit)
    TextView mTvHeightUnit;

    private List<Integer> mList;
    /**
     * The last ruler value in cm, starting at 160. Unit switches change only how it is displayed.
     */
    private float mHeight;

    //记录当前选择的单位 1 公制 2 英制
    private int mUnitType;

    /**
     * Bounds for hiding the neighbour labels, set on each ruler change: 120 to 250 for cm, 47 to
     * 98 for inches. Both stay 0 until the first change.
     */
    private int maxHeight;
    private int minHeight;

    private String mSelect;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_information3;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvPageTitle.setText("3/5");
        mTvContentTitle.setText(R.string.public_do_your_height);
        // The starting display matches the ruler's start: 160, with 150 and 170 around it.
        mTvHeight.setText(String.format("%d", 160));
        mTvHeightTop.setText(String.valueOf(150));
        mTvHeightBottom.setText(String.valueOf(170));
        mHeight=160;
        mUnitType=1;
        mTvHeightUnit.setText("cm");
        mBtnKeep.setText(R.string.public_next_step);
        // Sets the km default now; the next button overwrites it with the chosen unit.
        SharedPreferencesUtil.getInstance().setLabelDistance("km");
        mBtnKeep.setTextAppearance(this, R.style.public_TextView_Bold);
        mList = new ArrayList<>();
        // Fills mList with each integer from 120 to 250 inclusive, 131 entries.
        for (int i = 120; i < 251; i++) {
            mList.add(i);
        }
        ClickUtils.applySingleDebouncing(mBtnKeep, view -> {
            // Always saved in cm, with the fraction cut off; for example, 172.6 is saved as
            // "172cm". The unit choice affects only the distance label.
            SharedPreferencesUtil.getInstance().setUserHeight((int)(mHeight)+ "cm");
            if (mUnitType==1){
                SharedPreferencesUtil.getInstance().setLabelDistance("km");
            }else {
                SharedPreferencesUtil.getInstance().setLabelDistance("mi");
            }
            startActivity(InformationActivity4.class);
        });


        // The six ruler sizes are given in dp and converted to pixels.
        vcScaleRulerView.setParam(DisplayUtil.dip2px(10), DisplayUtil.dip2px(32), DisplayUtil.dip2px(24), DisplayUtil.dip2px(14), DisplayUtil.dip2px(9), DisplayUtil.dip2px(12));
        // 160, 120 and 250 match the starting height shown and the cm bounds used for the
        // neighbour labels.
        vcScaleRulerView.initViewParam(160,120,250,10);
        vcScaleRulerView.setValueChangeListener(new VcScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                if (mUnitType==1){
                    int i = (int) value;
                    maxHeight=250;
                    minHeight=120;
                    mTvHeight.setText(String.format("%d", i));
                    mTvHeightTop.setText(String.valueOf((int) (value - 10)));
                    mTvHeightBottom.setText(String.valueOf((int) (value + 10)));

                    // A neighbour label would fall past the bound within 10 cm of it. For example,
                    // at 125 the top label would read 115, below 120, so it is hidden.
                    if (i-minHeight<10) {
                        mTvHeightTop.setVisibility(View.INVISIBLE);
                    } else {
                        mTvHeightTop.setVisibility(View.VISIBLE);
                    }

                    if (maxHeight-i<10) {
                        mTvHeightBottom.setVisibility(View.INVISIBLE);
                    } else {
                        mTvHeightBottom.setVisibility(View.VISIBLE);
                    }
                }else {
                    maxHeight=98;
                    minHeight=47;
                    // Inches are cm times 0.394, truncated; 160 gives 63.04, shown as 63. The
                    // bounds 47 and 98 come from 120 × 0.394 = 47.28 and 250 × 0.394 = 98.5, both
                    // truncated.
                    int i = (int) (value * 0.394);
                    mTvHeight.setText(String.format("%d", i));
                    mTvHeightTop.setText(String.valueOf(i - 4));
                    mTvHeightBottom.setText(String.valueOf(i + 4));
                    if (i-minHeight<4) {
                        mTvHeightTop.setVisibility(View.INVISIBLE);
                    } else {
                        mTvHeightTop.setVisibility(View.VISIBLE);
                    }

                    if (maxHeight-i<4) {
                        mTvHeightBottom.setVisibility(View.INVISIBLE);
                    } else {
                        mTvHeightBottom.setVisibility(View.VISIBLE);
                    }
                }
                // Updated after the labels so the unit buttons and the next button reuse the
                // latest cm value.
                mHeight=value;
            }
        });

        mBtnMetric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUnitType=1;
                // Rebuilds the cm labels from mHeight, so switching units does not move the ruler;
                // the styles of the two buttons are then swapped.
                mTvHeightTop.setText(String.valueOf((int) (mHeight-10)));
                mTvHeightBottom.setText(String.valueOf((int) (mHeight+10)));
                mTvHeight.setText(String.format("%d", (int)mHeight));
                mTvHeightUnit.setText("cm");
                mBtnMetric.setTextColor(getResources().getColor(R.color.public_white));
                mBtnMetric.setBackground(getDrawable(R.drawable.public_shape_round_black_18));
                mBtnImperial.setTextColor(getResources().getColor(R.color.public_black));
                mBtnImperial.setBackground(getDrawable(R.drawable.public_shape_round_white_18));
            }
        });

        mBtnImperial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUnitType=2;
                // Uses the listener's 0.394 conversion; for example, 170 cm gives 66.98, shown as
                // 66, with 62 and 70 as neighbours.
                mTvHeight.setText(String.format("%d", (int) (mHeight*0.394)));
                mTvHeightTop.setText(String.valueOf((int) (mHeight*0.394-4)));
                mTvHeightBottom.setText(String.valueOf((int) (mHeight*0.394+4)));
                mTvHeightUnit.setText("in");
                mBtnImperial.setTextColor(getResources().getColor(R.color.public_white));
                mBtnImperial.setBackground(getDrawable(R.drawable.public_shape_round_black_18));
                mBtnMetric.setTextColor(getResources().getColor(R.color.public_black));
                mBtnMetric.setBackground(getDrawable(R.drawable.public_shape_round_white_18));
            }
        });
    }
}
