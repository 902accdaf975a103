/*
 * Lets the user edit a shop's name, description, logo and background and submit them. The shop
 * comes from the "shop" intent extra or, when that is absent, from a DistributionInfoOperation
 * request, and setData fills the form in both cases. Tapping an image sets isLogo and opens
 * UploadPhotoDialog; results reach the dialog through onActivityResult and come back in
 * getPhotoUrl as a local path. settingShop validates the form and sends an EditShopOperation.
 * didSucceed tells the two replies apart by class, and after an edit it returns the updated shop
 * as the activity result.
 */
package com.fenvizo.gxtg.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.enums.PhotoType;
import com.fenvizo.gxtg.model.Distribution;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.DistributionInfoOperation;
import com.fenvizo.gxtg.operation.EditShopOperation;
import com.fenvizo.gxtg.tools.UploadPhotoDialog;

import de.greenrobot.event.EventBus;

/**
 * 店铺设置
 */
public class ShopSettingActivity extends BaseActivity implements UploadPhotoDialog.DialogClick {
    /**
     * 修改店铺标识
     */
    public static final int EDIT_SHOP = 9;
    @Bind(R.id.et_shop_name)
    EditText etShopName;//店铺名称
    @Bind(R.id.img_add_head)
    ImageView imgAddHead;//添加头像
    @Bind(R.id.img_add_bg)
    ImageView imgAddBg;//添加背景
    @Bind(R.id.et_shop_desc)
    EditText etShopDesc;//店铺描述
    /**
     * Shop being edited, null until the extra or the info reply supplies it. settingShop also
     * reads it to accept an existing logo or background when no new image was picked.
     */
    private Distribution distribution;

    private UploadPhotoDialog mUploadImgDialog;

    private String mShopName;//店铺名称
    /**
     * Local paths of newly picked images, set only in getPhotoUrl; they stay null while the user
     * keeps the current images.
     */
    private String mShopLogo;//logo
    private String mShopBg;//背景
    private String mShopDesc;//店铺描述
    /**
     * Records which button opened the photo dialog, so getPhotoUrl knows whether the chosen image
     * is the logo or the background.
     */
    private boolean isLogo;//是否是Logo

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_setting);
        super.initBaseView();
        mLlytNoNet.setVisibility(View.GONE);
        // Views must be bound before initView, because setData writes into them.
        ButterKnife.bind(this);
        //初始化视图
        initView();
        mTvTitle.setText("设置店铺");
    }

    private void initView() {
        // With the extra, the form is filled at once. Without it, a waiting dialog is shown and
        // the shop is fetched, and didSucceed calls setData when that reply arrives.
        distribution = (Distribution) getIntent().getSerializableExtra("shop");
        if (distribution != null) {
            setData();
            return;
        }
        waittingDialog();
        getDistributionInfo();
    }

    private void setData() {
        etShopName.setText(distribution.getStroename());

        // Puts the cursor after the last character of the loaded name.
        etShopName.setSelection(etShopName.length());
        etShopDesc.setText(distribution.getDescriptions());
        // Images are loaded only when a URL is present, so an empty logo or background leaves that
        // view as laid out.
        if (!TextUtils.isEmpty(distribution.getLogo()))
            setImage(distribution.getLogo(), imgAddHead);

        if (!TextUtils.isEmpty(distribution.getBack()))
            setImage(distribution.getBack(), imgAddBg);
    }

    /**
     * 获取店铺信息
     */
    private void getDistributionInfo() {
        DistributionInfoOperation distributionInfoOperation = new DistributionInfoOperation();
        distributionInfoOperation.startPostRequest(this);

    }

    /**
     * 展示选择图片对话框
     */
    private void showPhotoDialog(String type) {
        // A new dialog is created on each tap and kept in mUploadImgDialog, so onActivityResult
        // forwards results to the one opened last.
        mUploadImgDialog = new UploadPhotoDialog(this, type);
        mUploadImgDialog.setDialogClick(this);
        mUploadImgDialog.show();
    }


    @OnClick(R.id.btn_confirm)
    public void settingShop() {
       // Checks run in order: name, then logo, then background, and only the first missing item is
       // reported. A logo counts as present if one was picked now or the loaded shop already has
       // one. For example, with no pick and an empty distribution.getLogo(), the logo message is
       // shown and nothing is sent.
       mShopName = etShopName.getText().toString();
       mShopDesc = etShopDesc.getText().toString();
        if (TextUtils.isEmpty(mShopName)) {
            showShortToast("店铺名称不能为空!");
        } else if (TextUtils.isEmpty(mShopLogo) && (distribution == null || TextUtils.isEmpty(distribution.getLogo()))) {
            showShortToast("Logo不能为空!");
        } else if (TextUtils.isEmpty(mShopBg) && (distribution == null || TextUtils.isEmpty(distribution.getBack()))) {
            showShortToast("店招不能为空!");
        } else {
            waittingDialog();
            editShopInfo();

        }
    }

    /**
     * 修改店铺信息
     */
    private void editShopInfo() {
        // mShopLogo and mShopBg are null here when the existing images are kept.
        EditShopOperation editShopOperation = new EditShopOperation(mShopName, mShopDesc, mShopLogo, mShopBg);
        editShopOperation.startPostRequest(this);
    }

    @OnClick(R.id.img_add_head)
    public void settingLogo() {
        isLogo = true;
        showPhotoDialog(PhotoType.Logo.getValue());
    }

    @OnClick(R.id.img_add_bg)
    public void settingBg() {
        isLogo = false;
        showPhotoDialog(PhotoType.Background.getValue());
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        stopCusDialog();
        // An exact class match decides which request finished.
        if (operation.getClass().equals(EditShopOperation.class)) {
            EditShopOperation editShopOperation = (EditShopOperation) operation;
            // When no shop was loaded, the returned object becomes the shop. Otherwise only the
            // four edited values are copied onto the existing one, and its other data is kept.
            if (distribution == null) {
                distribution = editShopOperation.mDistribution;
            }
            distribution.setLogo(editShopOperation.mDistribution.getLogo());
            distribution.setBack(editShopOperation.mDistribution.getBack());
            distribution.setStroename(editShopOperation.mDistribution.getStroename());
            distribution.setDescriptions(editShopOperation.mDistribution.getDescriptions());
            // Posts the EditShop value to EventBus subscribers, then returns the shop under the
            // same "shop" key this activity reads on start.
            EventBus.getDefault().post(OperationType.EditShop.getValue());
            Intent intent = new Intent();
            intent.putExtra("shop", distribution);
            setResult(RESULT_OK, intent);
            finish();
        } else if (operation.getClass().equals(DistributionInfoOperation.class)) {
            DistributionInfoOperation distributionInfoOperation = (DistributionInfoOperation) operation;
            distribution = distributionInfoOperation.mDistribution;
            setData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, but only once a dialog exists; before any image button is
        // tapped, mUploadImgDialog is null.
        if (mUploadImgDialog != null) {
            mUploadImgDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void getPhotoUrl(String url) {
        // The picked path is decoded at full size and shown at once, and the path rather than the
        // bitmap is kept for upload. If decoding fails, decodeFile returns null and the view is
        // cleared, while the path is still stored.
        Bitmap bit = BitmapFactory.decodeFile(url);
        if (isLogo) {
            imgAddHead.setImageBitmap(bit);
            mShopLogo = url;
        } else {
            imgAddBg.setImageBitmap(bit);
            mShopBg = url;
        }

    }
}
