/*
 * A paged list of recharge records for one status type, with pull-to-refresh and load-more. Each
 * request is a GetRechargeHisOperation for one page index, and every callback stops the refresh
 * indicator. On success, page 1 replaces the list and later pages are appended; load-more is
 * switched off once the list size equals the total the operation reports. The root view is kept
 * when the view is recreated, so the list and its data survive.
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
import android.widget.ListView;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.model.Recharge;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.GetRechargeHisOperation;
import com.fenvizo.gxtg.tools.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值列表
 */
public class AddMoneyListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    List<Recharge> mOrderList;
    private BaseAdapter mBaseAdapter;
    /**
     * Index of the last page received, counting from 1; onLoad asks for the page after it.
     */
    private int mCurrentPage = 1;

    ListView mLvView;
    RefreshLayout mSwipeContainer;

    private String mType;

    /**
     * type: "0" 全部, "1" 待付款, "2" 已完成; sent as the status of every request.
     */
    public static Fragment getInstance(String type) {
        AddMoneyListFragment mFragment = new AddMoneyListFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("type", type);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built only the first time. Later calls reuse it, so mType and the adapter
        // are set up only once.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.common_list, container, false);
            if (getArguments() != null) {
                this.mType = getArguments().getString("type");
            }
            mLvView = (ListView) mRootView.findViewById(R.id.list);
            mSwipeContainer = (RefreshLayout) mRootView.findViewById(R.id.swipe_container);
            initAdapter();
        }
        // A root view that was kept may still be attached to its old container, so it has to be
        // detached before it is returned again.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    private void initAdapter() {
        mOrderList = new ArrayList<>();
        // Hands the layout to the base class, whose mRefreshLayout field is used later to open and
        // close load-more.
        this.setRefreshLayout(mSwipeContainer);
        mSwipeContainer.setOnLoadListener(this);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setIsOpenDown(true);
        // Posted so that the spinner starts and page 1 is requested only after the layout is
        // attached.
        mSwipeContainer.post(new Runnable() {
            public void run() {
                mSwipeContainer.setRefreshing(true);
                getRechargeHis(mCurrentPage);
            }
        });

        // The adapter wraps mOrderList itself, so changes to that list show up after
        // notifyDataSetChanged.
        mBaseAdapter = new CommonAdapter<Recharge>(getActivity(), mOrderList, R.layout.add_money_item) {
            @Override
            public void convert(ViewHolder helper, Recharge item) {
                helper.setText(R.id.tv_order_no, "订单编号:" + item.getOrderid());
                helper.setText(R.id.tv_order_tiem, "充值时间: " + item.getAddtime());
                helper.setText(R.id.tv_money, item.getAmount());
                helper.setText(R.id.tv_status, item.getStatus());
            }
        };
        mLvView.setDivider(new ColorDrawable(getResources().getColor(R.color.qian_hui)));
        mLvView.setDividerHeight(1);
        mLvView.setAdapter(mBaseAdapter);
    }

    private void getRechargeHis(int pageIndex) {
        GetRechargeHisOperation getRechargeHisOperation = new GetRechargeHisOperation(pageIndex, this.mType);
        getRechargeHisOperation.startPostRequest(this);
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        mSwipeContainer.stopRefresh();
        stopCusDialog();
        // Only recharge-history results are handled here; any other operation only stops the
        // indicator and the dialog.
        if (operation.getClass().equals(GetRechargeHisOperation.class)) {
            GetRechargeHisOperation rechargeHisOperation = (GetRechargeHisOperation) operation;
            // The page index is taken from the finished operation, not from the request, so a
            // failed load-more leaves mCurrentPage unchanged and the same page is requested next
            // time.
            this.mCurrentPage = rechargeHisOperation.mPageIndex;
            if (this.mCurrentPage == 1) {
                mOrderList.clear();
            }
            if (rechargeHisOperation.mRechargeList != null) {
                mOrderList.addAll(rechargeHisOperation.mRechargeList);
            }
            // Example: if three pages bring 10, 10 and 5 records and the reported total is 25, the
            // list reaches 25 and load-more is closed.
            if (mOrderList.size() == rechargeHisOperation.mTotalNum) {
                mRefreshLayout.setIsOpenDown(false);
            }
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void didNoData(BaseOperation operation) {
        mSwipeContainer.stopRefresh();
        super.didNoData(operation);
    }

    @Override
    public void didFail(BaseOperation operation) {
        // A failure only stops the indicator; the list and the page index stay as they were.
        mSwipeContainer.stopRefresh();
    }

    @Override
    public void onLoad() {
        this.getRechargeHis(mCurrentPage + 1);
    }

    @Override
    public void onRefresh() {
        // A refresh starts again at page 1 and reopens load-more if an earlier full load closed
        // it.
        mCurrentPage = 1;
        mRefreshLayout.setIsOpenDown(true);
        this.getRechargeHis(mCurrentPage);
    }
}
