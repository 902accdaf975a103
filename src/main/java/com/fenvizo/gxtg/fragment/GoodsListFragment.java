/*
 * Shows a paged, pull-to-refresh two-column grid of goods for one category, with a sort order that
 * can be changed from outside through sortGoods. The ListView shows a GridAdapter that wraps the
 * item adapter, and tapping a cell opens the goods detail screen with that product's id. Every
 * request goes through getGoodsList with the current category, sort field, sort order and page.
 * didSucceed merges replies into mGoodsList, shows an empty-state header when nothing is found,
 * and stops pull-up loading once all items have arrived.
 */
package com.fenvizo.gxtg.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.GoodsDetailActivity;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.GridAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.model.Goods;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.GoodsListOperation;
import com.fenvizo.gxtg.tools.OftenUseTools;
import com.fenvizo.gxtg.tools.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment
        extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    @Bind(R.id.list) ListView mLvView;
    @Bind(R.id.swipe_container) RefreshLayout mSwipeContainer;
    private BaseAdapter mBaseAdapter;
    private List<Goods> mGoodsList;
    private View mHeadView;
    private String mTypeId;
    private int mCurrentPage = 1;
    private String mSortby = "productid";
    private String mSortorder = "1";

    /**
     * Stores the category under "type"; onCreateView reads it into mTypeId.
     */
    public static Fragment getInstance(String type) {
        GoodsListFragment instance = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.common_list, container, false);
            if(getArguments() != null){
                mTypeId = getArguments().getString("type");
            }
            ButterKnife.bind(this, mRootView);
            initView();
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Binding again on every call is needed because onDestroyView unbinds and clears the
        // fields while the reused mRootView still holds the views.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Restarts at page 1 with the new sort and re-enables loading. Call this only while the view
     * is bound, because mSwipeContainer is null after onDestroyView.
     */
    public void sortGoods(String sortby,String sortorder){
        mCurrentPage = 1;
        mSortby = sortby;
        mSortorder = sortorder;
        mSwipeContainer.setIsOpenDown(true);
        getGoodsList(mCurrentPage);
    }

    private void initView() {
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.no_goods_layout, null);
        mGoodsList = new ArrayList<>();
        super.setRefreshLayout(mSwipeContainer);
        mSwipeContainer.setOnLoadListener(this);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setIsOpenDown(true);
        // post runs this on the UI thread once the layout is attached; the Thread object only
        // wraps the Runnable and is never started.
        mSwipeContainer.post(new Thread(new Runnable() {
            @Override
            public void run() {
                mSwipeContainer.setRefreshing(true);
                getGoodsList(mCurrentPage);
            }
        }));
        mBaseAdapter = new CommonAdapter<Goods>(getActivity(), mGoodsList, R.layout.goods_item) {
            @Override
            public void convert(ViewHolder helper, Goods item) {
                ImageView img = helper.getView(R.id.img_goods);
                // Makes each image a square half the getDeviceWidth value less 10; for 1080 the
                // image is 530 by 530.
                int width = (OftenUseTools.getDeviceWidth(getActivity())/2) - 10;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)img.getLayoutParams();
                params.width = width;
                params.height = width;
                img.setLayoutParams(params);
                setImage(item.getImageurl(),img);
                helper.setText(R.id.tv_goods_name, item.getProductname());
                helper.setText(R.id.tv_goods_price, item.getMarketprice());
                helper.setText(R.id.tv_price, item.getSaleprice());
                TextView tvPrice = helper.getView(R.id.tv_goods_price);
                tvPrice.getPaint().setAntiAlias(true);
                // The strike-through flag is OR-ed into the existing flags, so the paint keeps its
                // other flags.
                tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        };
        mLvView.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));

        // The ListView shows this wrapper, which places the items two to a row.
        mAdapter = new GridAdapter<>(getActivity(), mBaseAdapter);
        mAdapter.setNumColumns(2);
        mLvView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {
            @Override
            public void onItemClick(int pos, int realPos) {
                // realPos indexes mGoodsList directly, so it must be the item's position in the
                // data, not the grid row.
                String goodsId = mGoodsList.get(realPos).getProductid();
                Intent intent =new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goodsId",goodsId);
                startActivity(intent);
            }
        });
    }
    /**
     * Starts as null; initView runs after construction, during the first onCreateView, so this
     * initializer does not undo its assignment.
     */
    private GridAdapter<BaseAdapter> mAdapter = null;
    private void getGoodsList(int page) {
        // Sends a GET request with the current filters; the reply comes back through didSucceed or
        // a didFail handler.
        GoodsListOperation goodsListOperation = new GoodsListOperation(mTypeId,mSortby ,mSortorder ,page);
        goodsListOperation.startGetRequest(this);
    }


    @Override
    public void didSucceed(BaseOperation operation) {
        mSwipeContainer.stopRefresh();
        if (operation.getClass().equals(GoodsListOperation.class)) {
            GoodsListOperation goodsListOperation = (GoodsListOperation)operation;
            // Taking the page from the server makes page 1 replace the list while later pages
            // append.
            mCurrentPage = goodsListOperation.mCurrentPage;
            int totalNum = goodsListOperation.mTotalNum;
            if (mCurrentPage == 1) {
                mGoodsList.clear();
            }
            if (goodsListOperation.mGoodsList != null) {
                mGoodsList.addAll(goodsListOperation.mGoodsList);
            }
            if (mGoodsList.size() > 0) {
                // The adapter is set again only where the empty header was shown, so a later page
                // does not send the list back to its top.
                if (mLvView.removeHeaderView(mHeadView)) {
                    mLvView.setAdapter(mAdapter);
                }
            }else {
                // Removing the header before adding it keeps it from being doubled; the null
                // adapter leaves the header as the only row.
                mLvView.removeHeaderView(mHeadView);
                mLvView.addHeaderView(mHeadView, null, true);
                mLvView.setAdapter(null);
            }
            // Once the list holds totalNum goods, pull-up loading stops; for example 20 goods
            // arriving as 10 and 10 stop it after the second page.
            if (mGoodsList.size() == totalNum) {
                mRefreshLayout.setIsOpenDown(false);
            }
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Registered in initView as the RefreshLayout's pull-up listener.
     */
    @Override
    public void onLoad() {
        // mCurrentPage changes only on a successful reply, where didSucceed takes the server's
        // page, so a failed load asks for the same page again.
        getGoodsList(mCurrentPage + 1);
    }

    @Override
    public void onRefresh() {
        // A pull-down restarts at page 1 with the current sort and re-enables loading that
        // didSucceed may have stopped.
        mCurrentPage = 1;
        mSwipeContainer.setIsOpenDown(true);
        getGoodsList(mCurrentPage);
    }
}
