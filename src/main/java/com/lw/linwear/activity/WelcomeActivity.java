/*
 * First page of profile entry, reached when a logged-in user has no saved profile info; its button
 * opens InformationActivity1 without finishing, so back returns here.
 */
package com.lw.linwear.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.linwear.R;

/**
 * 信息输入-欢迎页
 */
public class WelcomeActivity extends BaseActivity {


    @BindView(R.id.btn_keep)
    Button mBtnKeep;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mBtnKeep.setText(R.string.public_next_step);
        mBtnKeep.setTextAppearance(this,R.style.public_TextView_Bold);

        mBtnKeep.setOnClickListener(view -> startActivity(new Intent(this,InformationActivity1.class)));

    }
}
