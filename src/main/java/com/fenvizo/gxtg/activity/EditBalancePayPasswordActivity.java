/*
 * Sets or changes the balance pay password. The old-password row is shown only when the current
 * user already has a pay password; onCreate decides this from the cached user, asks the server for
 * fresh user info, and settingStatus runs again when it arrives. editPassword checks the inputs
 * and posts EditBalancePayPwOperation, and didSucceed closes the screen once it succeeds.
 */
package com.fenvizo.gxtg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.EditBalancePayPwOperation;
import com.fenvizo.gxtg.operation.GetUserInfoOperation;

public class EditBalancePayPasswordActivity extends BaseActivity {
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_password1)
    EditText etPassword1;
    @Bind(R.id.et_password2)
    EditText etPassword2;
    @Bind(R.id.ly_pw_container)
    LinearLayout lyPwContainer;

    /**
     * True when the user already has a pay password, which makes the old-password field required.
     */
    private boolean mIsExistPs = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_passwrod);
        ButterKnife.bind(this);
        super.initBaseView();
        mLlytNoNet.setVisibility(View.GONE);
        mTvTitle.setText("设置新密码");
        getUserInfo();
        settingStatus();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        GetUserInfoOperation getUserInfoOperation = new GetUserInfoOperation(true);
        getUserInfoOperation.startPostRequest(this);
    }

    /**
     * 设置页面显示
     */
    private void settingStatus() {
        // isPaypwdisnull true means no pay password yet, so the old-password row is hidden.
        mIsExistPs = !User.getCurrentUser().isPaypwdisnull();
        if(!mIsExistPs){
            lyPwContainer.setVisibility(View.GONE);
        }else{
            lyPwContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks stop at the first failure: old password (only when one exists), both new fields, a
     * match, then a length of at least six.
     */
    @OnClick(R.id.btn_confirm_edit)
    public void editPassword() {if (mIsExistPs && TextUtils.isEmpty(etPassword.getText())) {
            showShortToast("请输入原密码");
            etPassword.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(etPassword1.getText())) {
            showShortToast("请输入新密码");
            etPassword1.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(etPassword2.getText())) {
            showShortToast("请输入再次确认新密码");
            etPassword2.requestFocus();
            return;
        }
        if (!etPassword2.getText().toString().equals(etPassword1.getText().toString())) {
            showShortToast("新密码两次输入不一致，请重新输入");
            etPassword2.setText("");
            etPassword1.setText("");
            etPassword2.setFocusable(true);
            return;
        }
        // Reached only when both entries match, so checking one length covers both: "abc12" typed
        // twice fails here.
        if (etPassword2.getText().toString().length() < 6) {
            showShortToast("密码长度必须大于等于六位");
            etPassword1.setFocusable(true);
            return;
        }
        waittingDialog();
        String oldPw = "";
        // With no existing pay password the old-password field is hidden, so the new password is
        // sent in its place.
        if(!mIsExistPs){
            oldPw = etPassword1.getText().toString();
        }else{
            oldPw = etPassword.getText().toString();
        }
        String newPw = etPassword1.getText().toString();
        EditBalancePayPwOperation editPasswordOperation = new EditBalancePayPwOperation(oldPw,newPw);
        editPasswordOperation.startPostRequest(this);
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        // Closes the wait dialog for either operation; user info arriving recomputes which rows
        // are visible.
        stopCusDialog();
        if (operation.getClass().equals(EditBalancePayPwOperation.class)) {
            showShortToast("修改成功");
            finish();
        } else if(operation.getClass().equals(GetUserInfoOperation.class)){
            settingStatus();
        }
    }
}
