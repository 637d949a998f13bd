/*
 * Fourth onboarding step, where the user picks a body weight on a ruler view. The weight shows in
 * kilograms or pounds, depending on whether the stored distance label is "km". The ruler reports
 * kilograms; its change listener converts to pounds when needed, updates the centre value and the
 * neighbour labels on either side, and keeps the chosen text in mContent. The debounced next
 * button stores the weight unit label and the weight string with that label appended, then opens
 * InformationActivity5.
 */
package com.lw.linwear.activity;

import android.content.Intent;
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
import com.lw.commonsdk.weight.DecimalScaleRulerView;
import com.lw.linwear.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InformationActivity4 extends BaseActivity {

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
    @BindView(R.id.weight_view)
    DecimalScaleRulerView mWeightView;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.tv_weight_unit)
    TextView mTvWeightUnit;
    @BindView(R.id.tv_weight_left)
    TextView mTvWeightLeft;
    @BindView(R.id.tv_weight_right)
    TextView mTvWeightRight;

    /**
     * Weight text saved on continue, in the unit shown: kilograms as String.valueOf of the ruler
     * value, pounds as its one-decimal conversion.
     */
    private String mContent; //保存的用户体重

    private int unitType;//1米2英尺

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvPageTitle.setText("4/5");
        mTvContentTitle.setText(R.string.public_do_your_weight);
        mBtnKeep.setText(R.string.public_next_step);
        mBtnKeep.setTextAppearance(this, R.style.public_TextView_Bold);
        // unitType 1表示当前选中的单位是米，2表示英尺
        if (SharedPreferencesUtil.getInstance().getLabelDistance().equals("km")) {
            unitType = 1;
            mContent = "50.0";
            mTvWeightUnit.setText("kg");
            mTvWeight.setText("50.0");
            mTvWeightLeft.setText("40.0");
            mTvWeightRight.setText("60.0");
        } else {
            unitType = 2;
            mContent = "110.0";
            mTvWeightUnit.setText("lb");
            mTvWeight.setText("110.0");
            mTvWeightLeft.setText("88.0");
            mTvWeightRight.setText("132.0");
        }
        mList1 = new ArrayList<>();
        mList2 = new ArrayList<>();
        mWeightView.setParam(DisplayUtil.dip2px(10), DisplayUtil.dip2px(32), DisplayUtil.dip2px(24), DisplayUtil.dip2px(14), DisplayUtil.dip2px(9), DisplayUtil.dip2px(12));
        // The listener below treats 30 and 180 as the ruler's ends, so these numbers must stay in
        // step with its visibility checks.
        mWeightView.initViewParam(50, 30, 180, 10);
        mWeightView.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                if (unitType == 1) {
                    mContent = String.valueOf(value);
                    mTvWeight.setText(String.format("%s", value));
                    mTvWeightLeft.setText(String.valueOf((int) (value - 10)));
                    mTvWeightRight.setText(String.valueOf((int) (value + 10)));
                    mTvWeightUnit.setText("kg");
                    // Hides the left label when the value is less than 10 kg above the 30 end; for
                    // 35.5 the label would read 25, and 5.5 < 10 hides it.
                    if ((value - 30) < 10) {
                        mTvWeightLeft.setVisibility(View.INVISIBLE);
                    } else {
                        mTvWeightLeft.setVisibility(View.VISIBLE);
                    }
                    if ((180 - value) < 10) {
                        mTvWeightRight.setVisibility(View.INVISIBLE);
                    } else {
                        mTvWeightRight.setVisibility(View.VISIBLE);
                    }
                } else {
                    //千克换磅，千克*2.2
                    DecimalFormat df1 = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
                    df1.setRoundingMode(RoundingMode.DOWN);
                    mContent = df1.format((value * 2.2));
                    mTvWeight.setText(String.format("%s", mContent));
                    // Neighbour labels sit 22 lb (10 kg times 2.2) either side of the truncated
                    // pound value, so 111 gives 89 and 133.
                    mTvWeightLeft.setText(String.valueOf((int) (value * 2.2) - 22));
                    mTvWeightRight.setText(String.valueOf((int) (value * 2.2) + 22));
                    mTvWeightUnit.setText("lb");
                    // 66 and 396 are the 30 and 180 kg ends in pounds; the right-hand check
                    // multiplies only the whole-kilogram part of the value by 2.2.
                    if ((value * 2.2 - 66) < 22) {
                        mTvWeightLeft.setVisibility(View.INVISIBLE);
                    } else {
                        mTvWeightLeft.setVisibility(View.VISIBLE);
                    }
                    if ((396 - (int) value * 2.2) < 22) {
                        mTvWeightRight.setVisibility(View.INVISIBLE);
                    } else {
                        mTvWeightRight.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Fills 151 entries, 30 through 180 inclusive; the next loop adds the ten strings ".0" to
        // ".9".
        for (int i = 30; i < 181; i++) {
            mList1.add(i);
        }
        for (int i = 0; i < 10; i++) {
            mList2.add("." + i);
        }

        // Single debouncing ignores taps that follow too quickly, so a double tap does not start
        // the next page twice.
        ClickUtils.applySingleDebouncing(mBtnKeep, view -> {
            if (unitType == 1) {
                SharedPreferencesUtil.getInstance().setLabelWeight("kg");
            } else {
                SharedPreferencesUtil.getInstance().setLabelWeight("lb");
            }
            // Reads back the label just written, so the saved weight looks like "50.0kg" or
            // "110.0lb".
            SharedPreferencesUtil.getInstance().setUserWeight(mContent + (SharedPreferencesUtil.getInstance().getLabelWeight()));
            Intent intent = new Intent(InformationActivity4.this, InformationActivity5.class);
            startActivity(intent);
        });

    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_information4;
    }

    private List<Integer> mList1; //体重整数部分列表
    private List<String> mList2; //体重小数部分列表
}
