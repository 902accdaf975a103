/*
 * Shows the text of the "msg" extra in the alert layout and closes when its OK button is tapped;
 * it starts no requests, so didSucceed does nothing.
 */
package com.fenvizo.gxtg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.operation.BaseOperation;

/**
 * 提示框: 显示extra "msg", 点击确定关闭
 */
public class AlertDialog extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
        ((TextView) findViewById(R.id.tv_alert_msg)).setText(getIntent().getStringExtra("msg"));
        findViewById(R.id.btn_alert_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_alert_ok) {
            finish();
        }
    }

    @Override
    public void didSucceed(BaseOperation operation) {

    }
}
