/*
 * Connects LoginActivity's annotated fields to views in its layout and clears them again. The
 * constructor looks up each view by id and assigns it to the target's field, and unbind nulls
 * every field it set.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.linwear.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the activity's decor view, so views are looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup names its field so that a missing or wrong-typed view fails with a message naming
   * that field; views assigned as plain View skip the type check.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLinearLayout'", LinearLayout.class);
    target.mTvLoginState = Utils.findRequiredViewAsType(source, R.id.tv_login_state, "field 'mTvLoginState'", TextView.class);
    target.mTvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.mTvOtherLogin = Utils.findRequiredViewAsType(source, R.id.tv_other_login, "field 'mTvOtherLogin'", TextView.class);
    target.mCheckPassword = Utils.findRequiredViewAsType(source, R.id.check_password, "field 'mCheckPassword'", CheckBox.class);
    target.mCheckAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'mCheckAgreement'", CheckBox.class);
    target.mViewInputPassword = Utils.findRequiredView(source, R.id.view_input_password, "field 'mViewInputPassword'");
    target.mViewConfirmPassword = Utils.findRequiredView(source, R.id.view_confirm_password, "field 'mViewConfirmPassword'");
    target.mTvCreateAccount = Utils.findRequiredViewAsType(source, R.id.tv_create_account, "field 'mTvCreateAccount'", TextView.class);
    target.mLoginGoogle = Utils.findRequiredViewAsType(source, R.id.login_with_google, "field 'mLoginGoogle'", ImageView.class);
    target.mLoginFree = Utils.findRequiredViewAsType(source, R.id.login_with_free, "field 'mLoginFree'", ImageView.class);
    target.llOtherLogin = Utils.findRequiredViewAsType(source, R.id.ll_other_login, "field 'llOtherLogin'", LinearLayout.class);
    target.mLayoutLogin = Utils.findRequiredView(source, R.id.layout_login, "field 'mLayoutLogin'");
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mLinearLayout = null;
    target.mTvLoginState = null;
    target.mTvForgetPassword = null;
    target.mEtAccount = null;
    target.mBtnLogin = null;
    target.mTvPrivacyPolicy = null;
    target.mTvAgreement = null;
    target.mTvOtherLogin = null;
    target.mCheckPassword = null;
    target.mCheckAgreement = null;
    target.mViewInputPassword = null;
    target.mViewConfirmPassword = null;
    target.mTvCreateAccount = null;
    target.mLoginGoogle = null;
    target.mLoginFree = null;
    target.llOtherLogin = null;
    target.mLayoutLogin = null;
  }
}
