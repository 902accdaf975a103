/*
 * Shows the shopping cart and lets the user check items, change quantities, delete checked items
 * and go to checkout. Server work runs through three operations started with startPostRequest, and
 * each is answered in didSucceed. GetCarListOperation refills mCarList, EditCarNumOperation writes
 * a new quantity into one row, and DelCarGoodsOperation triggers a fresh list load. mCarList is
 * the list the adapter shows, and it is also what calculateMoney, the delete action and totalMoney
 * scan for checked rows. After initView creates it, it is changed in place. A waiting dialog opens
 * before each request and is closed by the list or quantity result.
 */
package com.fenvizo.gxtg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.model.Car;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.DelCarGoodsOperation;
import com.fenvizo.gxtg.operation.EditCarNumOperation;
import com.fenvizo.gxtg.operation.GetCarListOperation;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCarActivity extends BaseActivity {

    @Bind(R.id.iv_no_shop_car)
    ImageView mIvShopCar;
    @Bind(R.id.lv_car_goods)
    ListView lvCarGoods;
    @Bind(R.id.cb_check_all)
    CheckBox cbCheckAll;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.btn_total_money)
    Button btnTotalMoney;
    /**
     * Backing list shared with mBaseAdapter. It is replaced only in initView, together with the
     * adapter.
     */
    List<Car> mCarList;
    BaseAdapter mBaseAdapter;
    /**
     * Total of quantity × adjusted price over the checked rows. calculateMoney recomputes it from
     * zero.
     */
    private double mMoney;
    /**
     * Checked skuids, joined with '|' and URL-encoded by the delete action. The value is kept
     * until confirming runs onBuilderExcute.
     */
    private String skuids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_list);
        ButterKnife.bind(this);
        // The cart loads only when initBaseView returns true. The reload callback below repeats
        // the same load.
        if (super.initBaseView()) {
            initLoad();
        }
        mTvTitle.setText(getResources().getString(R.string.shop_car));
        super.setOnReload(new onReload() {
            @Override
            public void load() {
                initLoad();
            }
        });
    }


    /**
     * Each call rebuilds the list and adapter before requesting the cart, so a reload starts from
     * an empty list. The right-hand title text becomes the delete action.
     */
    private void initLoad() {
        initView();
        waittingDialog();
        getCarList();
        mTvRightDesc.setText(getResources().getString(R.string.delete));
        mTvRightDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skuids = "";
                // Example: checked skuids 12 and 34 build "12|34|". The trailing bar is cut to
                // give "12|34", and URL-encoding turns that into "12%7C34".
                for (Car car : mCarList) {
                    if (car.isCheck()) {
                        skuids = skuids + car.getSkuid() + "|";
                    }
                }
                // With nothing checked, skuids stays empty and no confirmation is shown.
                if (!skuids.equals("") && skuids != null) {
                    skuids = skuids.substring(0, skuids.length() - 1);
                    try {
                        skuids = URLEncoder.encode(skuids, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    setBuilder("是否删除", ShopCarActivity.this);
                }
            }
        });
    }

    @Override
    protected void onBuilderExcute() {
        // Uses the skuids built by the delete action. The dialog stays open until the list reload
        // that didSucceed starts after the delete returns.
        waittingDialog();
        DelCarGoodsOperation delCarGoodsOperation = new DelCarGoodsOperation(skuids);
        delCarGoodsOperation.startPostRequest(ShopCarActivity.this);
    }

    @OnClick(R.id.btn_total_money)
    public void totalMoney() {
        // Only checked rows go to OrderConfirmActivity, under "cars". This screen finishes after
        // starting it, and nothing is sent when no row is checked.
        List<Car> carList = new ArrayList<>();
        for (Car car : mCarList) {
            if (car.isCheck()) {
                carList.add(car);
            }
        }
        if (carList.size() == 0) {
            showShortToast("尚未选择购买商品!");
        } else {
            Intent intent = new Intent(ShopCarActivity.this, OrderConfirmActivity.class);
            intent.putExtra("cars", (Serializable) carList);
            startActivity(intent);
            finish();
        }
    }

    private void initView() {
        mCarList = new ArrayList<>();
        // convert fills one recycled row. Its listeners are set again on every call, and they find
        // their row through helper.getPosition() at click time.
        mBaseAdapter = new CommonAdapter<Car>(this, mCarList, R.layout.car_item) {
            @Override
            public void convert(final ViewHolder helper, Car item) {
                CheckBox checkBox = helper.getView(R.id.cb_check);
                ImageView goodsImg = helper.getView(R.id.img_goods);
                Button btnDiff = helper.getView(R.id.btn_diff_num);
                Button btnAdd = helper.getView(R.id.btn_add_num);
                helper.setText(R.id.tv_goods_name, item.getProductname());
                helper.setText(R.id.tv_spec, item.getSkucontent());
                helper.setText(R.id.et_buy_num, item.getQuantity());
                helper.setText(R.id.tv_price, item.getAdjustedprice());
                ShopCarActivity.this.setImage(item.getImageurl(), goodsImg);
                checkBox.setChecked(item.isCheck());
                String imgUrl = item.getImageurl();
                // The url is stored as the ImageView's tag, so a later convert on the same view
                // can tell whether the url changed.
                if (!imgUrl.equals(goodsImg.getTag())) {
                    ShopCarActivity.this.setImage(item.getImageurl(), goodsImg);
                }
                goodsImg.setTag(imgUrl);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Writes the checked state back to the model, so that calculateMoney,
                        // delete and checkout all see it.
                        mCarList.get(helper.getPosition()).setIsCheck(isChecked);
                        calculateMoney();
                    }
                });
                btnDiff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = helper.getPosition();
                        Car car = mCarList.get(position);
                        int num = Integer.parseInt(car.getQuantity());
                        // A quantity of 1 is the floor: the button shows a toast instead of
                        // sending 0. For any other count, the new count is sent to the server, and
                        // the row changes only when didSucceed gets the result.
                        if (num == 1) {
                            showShortToast("购买数量最少为1件");
                        } else {
                            num--;
                            waittingDialog();
                            editGoodsNum(car.getSkuid(), num, position);
                        }
                    }
                });
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = helper.getPosition();
                        Car car = mCarList.get(position);
                        int num = Integer.parseInt(car.getQuantity());
                        // No upper bound is checked here. For example, quantity "3" sends 4.
                        num++;
                        waittingDialog();
                        editGoodsNum(car.getSkuid(), num, position);
                    }
                });
            }
        };
        lvCarGoods.setAdapter(mBaseAdapter);
        cbCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select-all sets every model's flag and redraws, so each row's checkbox follows
                // on its next convert.
                for (Car car : mCarList) {
                    car.setIsCheck(isChecked);
                }
                mBaseAdapter.notifyDataSetChanged();
                calculateMoney();
            }
        });
    }

    private void getCarList() {
        GetCarListOperation carListOperation = new GetCarListOperation();
        carListOperation.startPostRequest(this);
    }

    private void editGoodsNum(String skuid, int quantity, int position) {
        EditCarNumOperation editCarNumOperation = new EditCarNumOperation(skuid, quantity, position);
        editCarNumOperation.startPostRequest(this);
    }

    /**
     * parseInt and parseDouble throw on non-numeric text. Example: checked rows of 2 at 9.90 and 1
     * at 5.00 give 2 × 9.90 + 5.00 = 24.80, and the "######0.00" pattern shows exactly two
     * decimals, so 0.5 shows as 0.50.
     */
    private void calculateMoney() {
        int num = 0;
        mMoney = 0;
        for (Car car : mCarList) {
            if (car.isCheck()) {
                num++;
                int count = Integer.parseInt(car.getQuantity());
                double money = Double.parseDouble(car.getAdjustedprice());
                double totalMoney = count * money;
                mMoney = mMoney + totalMoney;
            }
        }
        // With no checked rows, the zero total is written as fixed text instead of being
        // formatted.
        if (num == 0) {
            tvTotalMoney.setText("共计:￥0.00");
        } else {
            DecimalFormat df = new DecimalFormat("######0.00");
            tvTotalMoney.setText("共计:￥" + df.format(mMoney));
        }

    }


    @Override
    public void didSucceed(BaseOperation operation) {
        if (operation.getClass().equals(GetCarListOperation.class)) {
            stopCusDialog();
            GetCarListOperation carListOperation = (GetCarListOperation) operation;
            // A null or empty list shows the empty-cart image in place of the list. mCarList is
            // cleared in both branches.
            if (carListOperation.mCarList == null || carListOperation.mCarList.size() <= 0) {
                lvCarGoods.setVisibility(View.GONE);
                mIvShopCar.setVisibility(View.VISIBLE);
                mCarList.clear();
            } else {
                lvCarGoods.setVisibility(View.VISIBLE);
                mIvShopCar.setVisibility(View.GONE);
                mCarList.clear();
                mCarList.addAll(carListOperation.mCarList);
                mBaseAdapter.notifyDataSetChanged();
            }
            // The reloaded items come back unchecked, so the total is worked out again.
            calculateMoney();
        } else if (operation.getClass().equals(EditCarNumOperation.class)) {
            stopCusDialog();
            EditCarNumOperation editCarNumOperation = (EditCarNumOperation) operation;
            // The operation's mPosition and mQuantity select the row and its new count. The count
            // is stored back as a string, so 4 becomes "4".
            int position = editCarNumOperation.mPosition;
            mCarList.get(position).setQuantity(editCarNumOperation.mQuantity + "");
            mBaseAdapter.notifyDataSetChanged();
            calculateMoney();
        } else if (operation.getClass().equals(DelCarGoodsOperation.class)) {
            // After a delete, the list is fetched again and select-all is cleared. If it was
            // checked, unchecking it fires its listener, which unchecks every row and recomputes
            // the total.
            getCarList();
            cbCheckAll.setChecked(false);
        }

    }

    @Override
    public void didNoData(BaseOperation operation) {
        stopCusDialog();
        if (operation.getClass().equals(GetCarListOperation.class)) {
            lvCarGoods.setVisibility(View.GONE);
            mIvShopCar.setVisibility(View.VISIBLE);
            stopCusDialog();
            mCarList.clear();
            mBaseAdapter.notifyDataSetChanged();
        }
    }
}
