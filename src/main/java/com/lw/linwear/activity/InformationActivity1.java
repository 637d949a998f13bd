/*
 * First of five profile steps: the user picks a sex by tapping one of two panels, which only swaps
 * the icons and a flag. Pressing next stores 1 for male or 0 for female and opens
 * InformationActivity2.
 */
package com.lw.linwear.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ClickUtils;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;

public class InformationActivity1 extends BaseActivity {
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
    @BindView(R.id.ll_woman)
    LinearLayout mLlWoman;
    @BindView(R.id.iv_woman)
    ImageView mIvWoman;
    @BindView(R.id.iv_man)
    ImageView mIvMan;
    @BindView(R.id.ll_man)
    LinearLayout mLlMan;
    @BindView(R.id.ll_root)
    LinearLayout mRoot;

    // false 女 true 男
    private boolean selectSex=true;

    @Override
    protected int getLayoutID() {
        // Uses the same layout as InformationActivity2; this step makes the sex panel, mRoot,
        // visible.
        return R.layout.activity_information;
    }

    @Override
    protected void initialize(Bundle savedInstanceState)  {
        mIvBack.setVisibility(View.VISIBLE);
        mTvPageTitle.setText("1/5");
        mTvContentTitle.setText(R.string.public_do_your_sex);
        mBtnKeep.setText(R.string.public_next_step);
        mBtnKeep.setTextAppearance(this, R.style.public_TextView_Bold);
        // Stores male right away so a value exists even if the user never presses next.
        SharedPreferencesUtil.getInstance().setUserSex(1);
        mRoot.setVisibility(View.VISIBLE);
        // The panel clicks change only the flag and icons; nothing is saved until next is pressed.
        mLlWoman.setOnClickListener(view -> {
            selectSex=false;
            mIvWoman.setImageResource(R.mipmap.ic_female_p);
            mIvMan.setImageResource(R.mipmap.ic_male_d);
        });
        mLlMan.setOnClickListener(view -> {
            selectSex=true;
            mIvWoman.setImageResource(R.mipmap.ic_female_d);
            mIvMan.setImageResource(R.mipmap.ic_male_p);
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Debounced so a quick double tap does not save twice or open step 2 twice.
        ClickUtils.applySingleDebouncing(mBtnKeep, view -> {
            if (selectSex) {
                SharedPreferencesUtil.getInstance().setUserSex(1);
            }else{
                SharedPreferencesUtil.getInstance().setUserSex(0);
            }
            startActivity(InformationActivity2.class);
        });
    }

}
