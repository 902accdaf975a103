/*
 * Form screen that fills in an Address, checks it, posts it with AddEditAddrOperation and hands
 * the saved address back to the caller. initView picks add or edit mode from the "type" extra and
 * either loads the passed Address into the fields or starts a blank one. saveAddress checks the
 * fields in order, copies them into mAddress and starts the request. didSucceed merges the
 * server's reply with mAddress and returns the merged address. mAddress and mRegion are shared
 * between the save and the callback, so the callback relies on saveAddress having run first.
 */
package com.fenvizo.gxtg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.model.Address;
import com.fenvizo.gxtg.operation.AddEditAddrOperation;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.tools.RegexUtils;

/**
 * 新增/编辑收货地址. extras: "type" add|edit, "first"="1" (第一个地址,必为默认), "address" (编辑时)
 * 返回 extra "address" 和 RESULT_OK
 */
public class AddOrEditAddrActivity extends BaseActivity {
    private EditText etShipTo, etCellphone, etProvince, etCity, etDistrict, etAddress;
    private CheckBox cbDefault;

    /**
     * The address being edited or built. It is non-null after initView, saveAddress writes into
     * it, and didSucceed falls back on it.
     */
    private Address mAddress;
    /**
     * Province, city and district joined by "|". It is set in saveAddress and reused in didSucceed
     * when the reply has no region.
     */
    private String mRegion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_edit_addr);
        super.initBaseView();
        // The form loads nothing over the network when it opens, so the base view's no-network
        // layout is hidden.
        mLlytNoNet.setVisibility(View.GONE);
        etShipTo = (EditText) findViewById(R.id.et_ship_to);
        etCellphone = (EditText) findViewById(R.id.et_cellphone);
        etProvince = (EditText) findViewById(R.id.et_province);
        etCity = (EditText) findViewById(R.id.et_city);
        etDistrict = (EditText) findViewById(R.id.et_district);
        etAddress = (EditText) findViewById(R.id.et_address);
        cbDefault = (CheckBox) findViewById(R.id.cb_default);
        findViewById(R.id.btn_save).setOnClickListener(this);
        initView();
    }

    private void initView() {
        // Only edit mode reads the "address" extra. In add mode, or when that extra is missing,
        // mAddress stays null and a blank Address is created below.
        if (OperationType.Edit.getValue().equals(getIntent().getStringExtra("type"))) {
            mTvTitle.setText("编辑收货地址");
            mAddress = (Address) getIntent().getSerializableExtra("address");
        } else {
            mTvTitle.setText("新增收货地址");
        }
        if (mAddress != null) {
            etShipTo.setText(mAddress.getShipTo());
            etCellphone.setText(mAddress.getCellphone());
            etAddress.setText(mAddress.getAddress());
            if (mAddress.getRegion() != null) {
                // The region is kept as "province|city|district", and the pattern escapes "|"
                // because split takes a regex. The loop fills at most three fields and stops early
                // when there are fewer parts: "A|B" sets province and city and leaves district
                // untouched.
                String[] region = mAddress.getRegion().split("\\|");
                EditText[] fields = {etProvince, etCity, etDistrict};
                for (int i = 0; i < region.length && i < fields.length; i++) {
                    fields[i].setText(region[i]);
                }
            }
            cbDefault.setChecked(mAddress.isdefault());
        } else {
            mAddress = new Address();
        }
        // 第一个地址为默认地址
        if ("1".equals(getIntent().getStringExtra("first"))) {
            cbDefault.setChecked(true);
            cbDefault.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_save) {
            saveAddress();
        }
    }

    private void saveAddress() {
        String province = etProvince.getText().toString().trim();
        String city = etCity.getText().toString().trim();
        String district = etDistrict.getText().toString().trim();
        // Checks run in a fixed order and only the first failure is shown. The phone is checked
        // for emptiness before its format, and all three region parts must be non-empty.
        if (TextUtils.isEmpty(etShipTo.getText().toString().trim())) {
            showShortToast("收货人不能为空!");
        } else if (TextUtils.isEmpty(etCellphone.getText())) {
            showShortToast("手机号码不能为空!");
        } else if (!RegexUtils.checkMobile(etCellphone.getText().toString())) {
            showShortToast("手机号码格式不正确!");
        } else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
            showShortToast("请填写所在地区!");
        } else if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            showShortToast("详细地址不能为空!");
        } else {
            mRegion = province + "|" + city + "|" + district;
            mAddress.setShipTo(etShipTo.getText().toString().trim());
            // The phone is stored untrimmed, as the same text that passed checkMobile.
            mAddress.setCellphone(etCellphone.getText().toString());
            mAddress.setAddress(etAddress.getText().toString().trim());
            mAddress.setRegion(mRegion);
            // regionid gets the same joined string as region.
            mAddress.setRegionid(mRegion);
            mAddress.setIsdefault(cbDefault.isChecked());
            // The waiting dialog stays up until didSucceed calls stopCusDialog.
            waittingDialog();
            new AddEditAddrOperation(mAddress).startPostRequest(this);
        }
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        stopCusDialog();
        if (operation.getClass().equals(AddEditAddrOperation.class)) {
            Address addr = ((AddEditAddrOperation) operation).mAddr;
            // 服务器未返回的字段取表单的值
            if (addr == null) {
                // A null reply means the form's own Address is returned after the checks below.
                addr = mAddress;
            }
            if (addr.getShippingid() == null) {
                addr.setShippingid(mAddress.getShippingid());
            }
            if (TextUtils.isEmpty(addr.getShipTo())) {
                addr.setShipTo(mAddress.getShipTo());
            }
            if (TextUtils.isEmpty(addr.getCellphone())) {
                addr.setCellphone(mAddress.getCellphone());
            }
            if (TextUtils.isEmpty(addr.getAddress())) {
                addr.setAddress(mAddress.getAddress());
            }
            if (TextUtils.isEmpty(addr.getRegion())) {
                addr.setRegion(mRegion);
            }
            if (TextUtils.isEmpty(addr.getRegionid())) {
                addr.setRegionid(mAddress.getRegionid());
            }
            // The default flag always comes from the form, whatever the server sent.
            addr.setIsdefault(mAddress.isdefault());
            showShortToast("保存成功");
            Intent intent = new Intent();
            // The caller gets the merged address under "address" together with RESULT_OK.
            intent.putExtra("address", addr);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
