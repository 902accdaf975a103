/*
 * Profile screen that shows the current User, saves edited contact fields and changes the avatar.
 * saveUserInfo writes the text edits onto the object from User.getCurrentUser and posts it with
 * EditUserInfoOperation. Tapping the avatar opens UploadPhotoDialog, whose getPhotoUrl callback
 * previews the picked file and posts EditPhotoOperation. onActivityResult is forwarded to the
 * dialog so it can finish picking. didSucceed tells the two requests apart by their class.
 */
package com.fenvizo.gxtg.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.EditPhotoOperation;
import com.fenvizo.gxtg.operation.EditUserInfoOperation;
import com.fenvizo.gxtg.tools.RegexUtils;
import com.fenvizo.gxtg.tools.UploadPhotoDialog;

/**
 * 个人信息: 头像, 真实姓名, 邮箱, 手机, QQ, 微信号
 */
public class UserInfoActivity extends BaseActivity implements UploadPhotoDialog.DialogClick {
    private ImageView imgHead;
    private TextView tvUserName;
    private EditText etRealname, etEmail, etCellphone, etQq, etMicrosignal;

    /**
     * Kept so onActivityResult can forward picker results to it; each avatar tap replaces it with
     * a new dialog.
     */
    private UploadPhotoDialog mUploadImgDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info);
        super.initBaseView();
        mLlytNoNet.setVisibility(View.GONE);
        mTvTitle.setText("个人信息");
        imgHead = (ImageView) findViewById(R.id.img_user_photo);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        etRealname = (EditText) findViewById(R.id.et_realname);
        etEmail = (EditText) findViewById(R.id.et_email);
        etCellphone = (EditText) findViewById(R.id.et_cellphone);
        etQq = (EditText) findViewById(R.id.et_qq);
        etMicrosignal = (EditText) findViewById(R.id.et_microsignal);
        imgHead.setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        initData();
    }

    private void initData() {
        User user = User.getCurrentUser();
        // With no current user the fields stay empty.
        if (user == null) {
            return;
        }
        if (!TextUtils.isEmpty(user.getAvatar())) {
            setImage(user.getAvatar(), imgHead);
        }
        tvUserName.setText(user.getUser_name());
        etRealname.setText(user.getRealname());
        etEmail.setText(user.getEmail());
        etCellphone.setText(user.getCellphone());
        etQq.setText(user.getQq());
        etMicrosignal.setText(user.getMicrosignal());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_user_photo:
                mUploadImgDialog = new UploadPhotoDialog(this);
                mUploadImgDialog.setDialogClick(this);
                mUploadImgDialog.show();
                break;
            case R.id.btn_save:
                saveUserInfo();
                break;
        }
    }

    private void saveUserInfo() {
        // Only the phone is checked. The other fields are saved trimmed as typed, even when empty.
        if (!RegexUtils.checkMobile(etCellphone.getText().toString())) {
            showShortToast("手机号格式不正确!");
            return;
        }
        User user = User.getCurrentUser();
        // The fields are written onto the object from User.getCurrentUser before the request is
        // sent.
        user.setRealname(etRealname.getText().toString().trim());
        user.setEmail(etEmail.getText().toString().trim());
        // The phone is stored untrimmed, as the same text checkMobile accepted.
        user.setCellphone(etCellphone.getText().toString());
        user.setQq(etQq.getText().toString().trim());
        user.setMicrosignal(etMicrosignal.getText().toString().trim());
        waittingDialog();
        new EditUserInfoOperation(user).startPostRequest(this);
    }

    @Override
    public void getPhotoUrl(String url) {
        // The local file is shown at once as a preview. After the upload, didSucceed replaces it
        // with the image at the operation's mUri.
        imgHead.setImageBitmap(BitmapFactory.decodeFile(url));
        waittingDialog();
        new EditPhotoOperation(url).startPostRequest(this);
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        stopCusDialog();
        if (operation.getClass().equals(EditUserInfoOperation.class)) {
            showShortToast("保存成功");
            // Saving the text fields closes the screen, while an avatar change keeps it open.
            finish();
        } else if (operation.getClass().equals(EditPhotoOperation.class)) {
            showShortToast("头像修改成功");
            setImage(((EditPhotoOperation) operation).mUri, imgHead);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog exists only after the avatar has been tapped.
        if (mUploadImgDialog != null) {
            mUploadImgDialog.onActivityResult(requestCode, resultCode, data);
        }
    }
}
