/*
 * Shows one watch face category. The title comes from the "dial_classify_name" extra, and a
 * WatchFaceFragment is added to container_layout, built from 0 and the "dial_classify_type" extra.
 * That extra defaults to 1 when absent.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.fragment.WatchFaceFragment;

public class DialClassifyActivity extends BaseActivity{

  @BindView(R2.id.iv_back)
  ImageView mImageView;
  @BindView(R2.id.tv_title)
  TextView mTextView;

  @Override
  protected int getLayoutID() {
    return R.layout.device_activity_dial_classift;
  }

  @Override
  protected void initialize(Bundle savedInstanceState) {

    mImageView.setOnClickListener(v->onBackPressed());
    mTextView.setText(getIntent().getStringExtra("dial_classify_name"));
    getSupportFragmentManager().beginTransaction().add(R.id.container_layout,
        WatchFaceFragment.newInstance(0,getIntent().getIntExtra("dial_classify_type",1))).commit();
  }
}
