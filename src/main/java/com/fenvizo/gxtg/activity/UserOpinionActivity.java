/*
 * Collects free-text feedback and posts it. confirmSend checks that the text view is not empty,
 * opens the wait dialog and starts UserOpinionOperation. didSucceed then closes the dialog, shows
 * a toast and finishes the screen when that operation is the one that succeeded.
 */
package com.fenvizo.gxtg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.UserOpinionOperation;

public class UserOpinionActivity extends BaseActivity {
    @Bind(R.id.tv_opinion_desc)
    TextView tvOpinionDesc;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_opinion);
        ButterKnife.bind(this);
        super.initBaseView();
        mLlytNoNet.setVisibility(View.GONE);
        mTvTitle.setText("意见反馈");
    }

    @OnClick(R.id.btn_confirm)
    public void confirmSend() {
        // isEmpty treats null or zero-length text as blank; a blank entry only shows a toast and
        // sends nothing.
        if (TextUtils.isEmpty(tvOpinionDesc.getText())) {
            showShortToast("请填写您的意见反馈");
        } else {
            waittingDialog();
            addOpinion(tvOpinionDesc.getText().toString());
        }
    }

    private void addOpinion(String content) {
        UserOpinionOperation userOpinionOperation = new UserOpinionOperation(content);
        userOpinionOperation.startPostRequest(this);
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        stopCusDialog();
        // stopCusDialog runs for every succeeded operation, but the screen closes only for
        // UserOpinionOperation.
        if(operation.getClass().equals(UserOpinionOperation.class)){
            showShortToast("提交成功");
            finish();
        }
    }
}
