/*
 * Shows the user's saved goods as a two-column grid built on a ListView. onCreate binds the views
 * and, when initBaseView returns true, builds the adapter and requests the list; the same load
 * runs again through the base class reload callback. A GetCollectListOperation result arrives in
 * didSucceed, which fills the shared mGoodsList. A Collect event on the EventBus fetches the list
 * again.
 */
package com.fenvizo.gxtg.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.GridAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.model.Goods;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.GetCollectListOperation;
import com.fenvizo.gxtg.tools.OftenUseTools;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectListActivity extends BaseActivity {
    @Bind(R.id.iv_comment_no_data)
    ImageView ivNoData;
    @Bind(R.id.ly_commont)
    ListView lyCommont;

    private BaseAdapter mBaseAdapter;
    private List<Goods> mGoodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list2);
        ButterKnife.bind(this);
        // initLoad runs here only when initBaseView returns true; otherwise the list is loaded
        // only through the reload callback below.
        if (super.initBaseView()) {
            initLoad();
        }
        mTvTitle.setText("我的收藏");
        super.setOnReload(new onReload() {
            @Override
            public void load() {
                // A reload rebuilds the adapter through initView, replacing mGoodsList with a new
                // empty list, before requesting again.
                initLoad();
            }
        });

        EventBus.getDefault().register(this);
    }

    /**
     * A Collect event refetches the list without rebuilding the adapter, and didSucceed refills
     * the existing mGoodsList.
     */
    public void onEventMainThread(String operType) {
        if (operType.equals(OperationType.Collect.getValue())) {//收藏
            getCollectList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initLoad() {
        initView();
        waittingDialog();
        getCollectList();
    }

    private void initView() {

        mGoodsList = new ArrayList<>();
        // mGoodsList is handed to the adapter, and didSucceed later edits it in place before
        // calling notifyDataSetChanged.
        mBaseAdapter = new CommonAdapter<Goods>(CollectListActivity.this, mGoodsList, R.layout.goods_item) {
            @Override
            public void convert(ViewHolder helper, Goods item) {
                ImageView img = helper.getView(R.id.img_goods);
                // Each image is made square at half the device width minus 10 so that two fit in a
                // row; for example, a width of 1080 gives 530 by 530.
                int width = OftenUseTools.getDeviceWidth(CollectListActivity.this) / 2 - 10;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = width;
                img.setLayoutParams(layoutParams);
                setImage(item.getThumbnailsurl(), img);
                helper.setText(R.id.tv_goods_name, item.getProductname());
                helper.setText(R.id.tv_goods_price, item.getSaleprice());
                TextView tvPrice = helper.getView(R.id.tv_goods_price);
                tvPrice.getPaint().setAntiAlias(true);
                // The strike-through flag is ORed into the existing paint flags so the flags
                // already set stay on.
                tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        };
        lyCommont.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
        // GridAdapter wraps the row adapter and lays the items out two per row. The click listener
        // uses realPos to index mGoodsList and ignores pos.
        GridAdapter<BaseAdapter> mAdapter = new GridAdapter<>(this, mBaseAdapter);
        mAdapter.setNumColumns(2);
        mAdapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {
            @Override
            public void onItemClick(int pos, int realPos) {
                Intent intent = new Intent(CollectListActivity.this, GoodsDetailActivity.class);
                intent.putExtra("goodsId", mGoodsList.get(realPos).getProductid());
                startActivity(intent);
            }
        });
        lyCommont.setAdapter(mAdapter);
        ivNoData.setImageDrawable(getResources().getDrawable(R.drawable.no_collect_pic));
    }

    private void getCollectList() {
        GetCollectListOperation collectListOperation = new GetCollectListOperation();
        collectListOperation.startPostRequest(this);
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        stopCusDialog();
        if (operation.getClass().equals(GetCollectListOperation.class)) {
            GetCollectListOperation getCollectListOperation = (GetCollectListOperation) operation;
            // A null or empty result hides the list and shows the no-collect image, leaving the
            // earlier mGoodsList contents as they were.
            if (getCollectListOperation.mGoods != null && getCollectListOperation.mGoods.size() > 0) {
                mGoodsList.clear();
                mGoodsList.addAll(getCollectListOperation.mGoods);
                mBaseAdapter.notifyDataSetChanged();
                lyCommont.setVisibility(View.VISIBLE);
                ivNoData.setVisibility(View.GONE);
            } else {
                lyCommont.setVisibility(View.GONE);
                ivNoData.setVisibility(View.VISIBLE);
            }
        }
    }
}
