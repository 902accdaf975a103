/*
 * Shows a paged, pull-to-refresh list of bonus orders for one type taken from the arguments. The
 * first onCreateView inflates and binds the views and starts loading page 1. Later pages come from
 * pulling up (onLoad) and a full reset from pulling down (onRefresh), all through getBonusList.
 * didSucceed merges each reply into mOrderList, switches between the list and an empty-state
 * header, and turns pull-up loading off once every item has arrived.
 */
package com.fenvizo.gxtg.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.model.BonusOrder;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.BonusListOperation;
import com.fenvizo.gxtg.tools.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BonusDetailFragment
        extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    @Bind(R.id.list)
    ListView mLvView;
    @Bind(R.id.swipe_container)
    RefreshLayout mSwipeContainer;
    List<BonusOrder> mOrderList;
    private BaseAdapter mBaseAdapter;
    private View mHeadView;
    private int mCurrentPage = 1;

    private String mType;

    /**
     * Stores type under "type"; onCreateView reads it into mType, which every request sends.
     */
    public static Fragment getInstance(String type) {
        BonusDetailFragment instance = new BonusDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and bound only once and kept across view recreation. It is
        // detached from any old parent before being returned, because a view can have only one
        // parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.common_list, container, false);
            if(getArguments() != null){
                mType = getArguments().getString("type");
            }
            ButterKnife.bind(this, mRootView);
            initAdapter();
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    private void initAdapter() {
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.no_goods_layout, null);
        ImageView ivNoData = (ImageView) mHeadView.findViewById(R.id.iv_no_goods_layout);
        ivNoData.setImageDrawable(getResources().getDrawable(R.drawable.no_record_pic));
        mOrderList = new ArrayList<>();
        super.setRefreshLayout(mSwipeContainer);
        mSwipeContainer.setOnLoadListener(this);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setIsOpenDown(true);
        // post runs this on the UI thread once the layout is attached; the Thread object is used
        // only as a Runnable and is never started.
        mSwipeContainer.post(new Thread(new Runnable() {
            @Override
            public void run() {
                mSwipeContainer.setRefreshing(true);
                getBonusList(mCurrentPage);
            }
        }));
        mBaseAdapter = new CommonAdapter<BonusOrder>(getActivity(), mOrderList, R.layout.bonus_item) {
            @Override
            public void convert(ViewHolder helper, BonusOrder item) {
                helper.setText(R.id.tv_no1, item.getBalanceid());
                helper.setText(R.id.tv_money1, item.getAmount());
                helper.setText(R.id.tv_apply_time1, item.getRequesttime());
                helper.setText(R.id.tv_end_time1, item.getFinishtime());
                helper.setText(R.id.tv_status, item.getStatus());

            }
        };
        mLvView.setDivider(new ColorDrawable(getResources().getColor(R.color.qian_hui2)));
        mLvView.setDividerHeight(10);
        mLvView.setAdapter(mBaseAdapter);
    }


    private void getBonusList(int page) {
        BonusListOperation bonusListOperation = new BonusListOperation(mType,page);
        bonusListOperation.startPostRequest(this);
    }


    @Override
    public void didSucceed(BaseOperation operation) {
        mSwipeContainer.stopRefresh();
        if (operation.getClass().equals(BonusListOperation.class)) {
            BonusListOperation bonusListOperation = (BonusListOperation) operation;
            // The page number comes from the reply; page 1 replaces the list and later pages
            // append to it.
            mCurrentPage = bonusListOperation.mCurrrentPage;
            int totalNum = bonusListOperation.mTotalNum;
            if (mCurrentPage == 1) {
                mOrderList.clear();
            }
            if (bonusListOperation.mOrderList != null) {
                mOrderList.addAll(bonusListOperation.mOrderList);
            }
            if (mOrderList.size() > 0) {
                // The adapter is set again only where the empty header was shown, so a later page
                // does not send the list back to its top.
                if (mLvView.removeHeaderView(mHeadView)) {
                    mLvView.setAdapter(mBaseAdapter);
                }
            } else {
                // Removing the header first stops it from being added twice after repeated empty
                // replies; the null adapter leaves the header as the only row.
                mLvView.removeHeaderView(mHeadView);
                mLvView.addHeaderView(mHeadView, null, true);
                mLvView.setAdapter(null);
            }
            // With totalNum 25 and replies of 10, 10 and 5 items, loading turns off after the
            // third reply; an empty reply with totalNum 0 also turns it off.
            if (mOrderList.size() == totalNum) {
                mRefreshLayout.setIsOpenDown(false);
            }
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoad() {
        // Requests the page after the last one received; mCurrentPage itself moves only when
        // didSucceed reads the reply.
        getBonusList(mCurrentPage + 1);
    }

    @Override
    public void onRefresh() {
        // Starts again at page 1 and re-enables pull-up loading, which didSucceed may have
        // switched off.
        mCurrentPage = 1;
        mRefreshLayout.setIsOpenDown(true);
        getBonusList(mCurrentPage);
    }
}
