/*
 * Second profile step: asks for a birthday with a year-month-day wheel embedded in the page's
 * frame layout instead of a dialog. The wheel's select callback stores the birthday. Pressing next
 * calls returnData so the callback receives the current selection, then opens
 * InformationActivity3.
 */
package com.lw.linwear.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ClickUtils;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;

import java.util.Calendar;

public class InformationActivity2 extends BaseActivity {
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

    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    /**
     * Built in initData and must exist before the next button is tapped, because its click calls
     * returnData on it.
     */
    private TimePickerView mTimePickerView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_information;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(view -> {
            onBackPressed();
        });
        mTvPageTitle.setText("2/5");
        mTvContentTitle.setText(R.string.public_do_your_birthday);
        mBtnKeep.setText(R.string.public_next_step);
        mBtnKeep.setTextAppearance(this, R.style.public_TextView_Bold);
        initData();
        ClickUtils.applySingleDebouncing(mBtnKeep, view -> {
            // Makes the picker hand its current date to the select callback set in initData, which
            // writes the birthday before the next screen opens.
            mTimePickerView.returnData();
            startActivity(InformationActivity3.class);
        });
    }

    private void initData() {
        //选中日期，如果不指定则以当前时间
        Calendar selectedDate = Calendar.getInstance();
        // The wheel starts at 1 January 1995; Calendar months are zero-based, so 0 is January.
        selectedDate.set(Calendar.YEAR, 1995);
        selectedDate.set(Calendar.MONTH, 0);
        selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        Calendar.getInstance().setTimeInMillis(System.currentTimeMillis());
        //日期开始
        Calendar startDate = Calendar.getInstance();
        // The earliest choice is 1 January 1900; the time-of-day fields keep their current values.
        startDate.set(Calendar.YEAR, 1900);
        startDate.set(Calendar.MONTH, 0);
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        //日期结束
        Calendar endDate = Calendar.getInstance();
        // The range ends at the current time, so future dates cannot be picked.
        endDate.setTimeInMillis(System.currentTimeMillis());
        // Stores DateUtil.getTimeStamp(date) divided by 1000 as the birthday. Only year, month and
        // day wheels are shown. Blank button texts and transparent (0) colors hide the picker's
        // own buttons, because the page's next button submits. The decor view puts the wheel
        // inside mFrameLayout.
        mTimePickerView = new TimePickerBuilder(this, (date, v1) -> SharedPreferencesUtil.getInstance().setUserBirthday(DateUtil.getTimeStamp(date)/1000L) )
                .setLayoutRes(R.layout.public_pickerview_custom_time, v -> {})
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setCancelText("")
                .setSubmitText("")
                .setContentTextSize(45)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setSubmitColor(0)
                .setCancelColor(0)
                .setDividerColor(0)
                .setOutSideColor(0x00000000)
                .setItemVisibleCount(5)
                .setTextColorCenter(Color.parseColor(getString(R.color.public_custom_dial_8)))
                .setTextColorOut(Color.parseColor(getString(R.color.public_text_gray)))
                .setTitleBgColor(Color.parseColor(getString(R.color.public_white)))
                .setBgColor(Color.parseColor(getString(R.color.public_white)))
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", "", "", "")
                .setDecorView(mFrameLayout)
                .build();
        // Shown at once, and the back key cannot dismiss it, so the wheel stays on the page.
        mTimePickerView.show(mBtnKeep);
        mTimePickerView.setKeyBackCancelable(false);
    }

}
