/*
 * Searches goods by name and shows the results as a paged two-column list. A search starts from
 * the search button or from a "key" extra in the launch intent. Both set mGoodsName and call
 * getGoodsList, which sends a SearchGoodsListOperation for mCurrentPage. didSucceed takes the page
 * back from the operation, replaces the list on page 1 or appends to it otherwise, and switches
 * between the list and the no-results image. It stops pull-up loading once every result is held.
 * Pull-down refresh restarts at page 1, and pull-up loading asks for the next page.
 */
package com.fenvizo.gxtg.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.GridAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.model.Goods;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.SearchGoodsListOperation;
import com.fenvizo.gxtg.tools.OftenUseTools;
import com.fenvizo.gxtg.tools.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {

    @Bind(R.id.et_search_goods)
    EditText etSearchGoods;
    @Bind(R.id.img_search_goods)
    ImageButton imgSearchGoods;
    @Bind(R.id.iv_search_no_goods)
    ImageView ivNoData;
    @Bind(R.id.list)
    ListView mLvView;
    @Bind(R.id.swipe_container)
    RefreshLayout mSwipeContainer;

    private BaseAdapter mBaseAdapter;
    private List<Goods> mGoodsList;

    /**
     * Page numbers start at 1; on page 1 the list is replaced rather than extended.
     */
    private int mCurrentPage = 1;

    /**
     * The search term sent with every page request, kept so that refresh and load-more repeat the
     * last search.
     */
    private String mGoodsName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_goods);
        ButterKnife.bind(this);

        initView();

    }

    @OnClick(R.id.ly_search_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.img_search_goods)
    public void search() {

        // Emptiness is checked before spaces are stripped, so input of only spaces passes and is
        // sent as an empty name.
        if (TextUtils.isEmpty(etSearchGoods.getText().toString())) {
            showShortToast("请输入商品名称");
        } else {

            // All spaces are removed; for example, "red shoe" is searched as "redshoe".
            mGoodsName = etSearchGoods.getText().toString().replaceAll(" ","");

            waittingDialog();

            hideKey();

            // A new search restarts paging and re-enables the pull-up loading that an earlier
            // complete result set may have turned off.
            mCurrentPage = 1;
            mSwipeContainer.setIsOpenDown(true);
            getGoodsList();
        }
    }

    private void initView() {

        mGoodsList = new ArrayList<>();

        super.setRefreshLayout(mSwipeContainer);
        mSwipeContainer.setOnLoadListener(this);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setIsOpenDown(true);

        // Hidden until the first response shows whether there are any goods.
        mSwipeContainer.setVisibility(View.GONE);

        mBaseAdapter = new CommonAdapter<Goods>(this, mGoodsList, R.layout.goods_item) {

            @Override
            public void convert(ViewHolder helper, Goods item) {

                ImageView img = helper.getView(R.id.img_goods);

                // Each image is a square half the screen wide less 10 px; for example, a 1080 px
                // screen gives 530 by 530.
                int width = OftenUseTools.getDeviceWidth(SearchGoodsActivity.this) / 2 - 10;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
                params.width = width;
                params.height = width;
                img.setLayoutParams(params);

                setImage(item.getImageurl(), img);

                helper.setText(R.id.tv_goods_name, item.getProductname());
                helper.setText(R.id.tv_goods_price, item.getSaleprice());

                TextView tvPrice = helper.getView(R.id.tv_goods_price);
                tvPrice.getPaint().setAntiAlias(true);
                // The flag is OR'ed in so the paint's other flags stay, and the price is drawn
                // struck through.
                tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            }
        };

        mLvView.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));

        // GridAdapter lays mBaseAdapter's items out two per list row, and its click callback gives
        // realPos, which is used as the index into mGoodsList.
        GridAdapter<BaseAdapter> mAdapter = new GridAdapter<>(this, mBaseAdapter);
        mAdapter.setNumColumns(2);


        mLvView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {
            @Override
            public void onItemClick(int pos, int realPos) {
                String goodsId = mGoodsList.get(realPos).getProductid();
                Intent intent = new Intent(SearchGoodsActivity.this, GoodsDetailActivity.class);
                intent.putExtra("goodsId", goodsId);
                startActivity(intent);

            }
        });

        // Launching with a "key" extra runs the search at once, without the waiting dialog.
        if (getIntent().getStringExtra("key") != null) {
            mGoodsName = getIntent().getStringExtra("key");
            etSearchGoods.setText(mGoodsName);
            etSearchGoods.setSelection(mGoodsName.length());

            getGoodsList();
        }

    }

    private void getGoodsList() {
        SearchGoodsListOperation goodsListOperation = new SearchGoodsListOperation(mGoodsName,
                mCurrentPage);
        goodsListOperation.startGetRequest(this);
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        // The refresh indicator stops on any response, before the operation type is checked.
        mSwipeContainer.stopRefresh();

        stopCusDialog();
        if (operation.getClass().equals(SearchGoodsListOperation.class)) {

            SearchGoodsListOperation goodsListOperation = (SearchGoodsListOperation) operation;
            // The page comes from the operation rather than from the local counter.
            mCurrentPage = goodsListOperation.mCurrentPage;
            int totalNum = goodsListOperation.mTotalNum;

            if (mCurrentPage == 1) {
                mGoodsList.clear();
            }

            if (goodsListOperation.mGoodsList != null) {
                mGoodsList.addAll(goodsListOperation.mGoodsList);
            }

            if (mGoodsList.size() > 0) {
                mSwipeContainer.setVisibility(View.VISIBLE);
                ivNoData.setVisibility(View.GONE);
            } else {
                mSwipeContainer.setVisibility(View.GONE);
                ivNoData.setVisibility(View.VISIBLE);
            }

            // When the held count equals the server total, for example 25 of 25, pull-up loading
            // is switched off; search and onRefresh switch it back on.
            if (mGoodsList.size() == totalNum) {
                //不可上拉
                mRefreshLayout.setIsOpenDown(false);

            }

            mBaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoad() {
        // The page is advanced before the request, and didSucceed then replaces it with the page
        // the operation reports.
        mCurrentPage++;
        getGoodsList();
    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        mSwipeContainer.setIsOpenDown(true);
        getGoodsList();
    }

    /**
     * Starts the screen with no "key" extra, so nothing loads until the user searches.
     */
    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, SearchGoodsActivity.class);
        activity.startActivity(intent);
    }

}
