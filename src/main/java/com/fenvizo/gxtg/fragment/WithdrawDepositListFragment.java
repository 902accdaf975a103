/*
 * Shows a paged list of cash withdrawal records with pull-to-refresh and load-more. The view is
 * inflated and wired once, and the first page is requested through a runnable posted to the
 * container. getCashHis sends a GetCashListOperation, and the result returns through didSucceed,
 * which fills mOrderList and notifies the adapter. onRefresh restarts at page 1, and onLoad asks
 * for the page after mCurrentPage. The type given to getInstance travels in the argument bundle
 * and is sent with every request.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.model.Cash;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.GetCashListOperation;
import com.fenvizo.gxtg.tools.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现列表
 */
public class WithdrawDepositListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    List<Cash> mOrderList;
    private BaseAdapter mBaseAdapter;
    /**
     * Set from the response's page index in didSucceed, not when a request is sent, so onLoad
     * keeps asking for the same next page until one succeeds.
     */
    private int mCurrentPage = 1;

    @Bind(R.id.list)
    ListView mLvView;
    @Bind(R.id.swipe_container)
    RefreshLayout mSwipeContainer;

    private String mType;

    public static Fragment getInstance(String type) {
        WithdrawDepositListFragment fragment = new WithdrawDepositListFragment();
        Bundle bundle = new Bundle();
        // Stored in the arguments so onCreateView can read it back, including after the system
        // recreates the fragment.
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mRootView is kept across view recreation, so inflating, reading the type, binding and
        // building the adapter happen only on the first call.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.common_list, container, false);
            if (getArguments() != null) {
                this.mType = getArguments().getString("type");
            }
            ButterKnife.bind(this, mRootView);
            initAdapter();
        }
        // A view may have only one parent; the cached root is detached from its previous container
        // before it is returned for reattachment.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    private void initAdapter() {
        mOrderList = new ArrayList<>();
        this.setRefreshLayout(mSwipeContainer);
        mSwipeContainer.setOnLoadListener(this);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setIsOpenDown(true);
        // Queued on the container so the spinner is shown and page 1 requested after the view is
        // set up, rather than during onCreateView.
        mSwipeContainer.post(new Thread(new Runnable() {
            public void run() {
                mSwipeContainer.setRefreshing(true);
                getCashHis(mCurrentPage);
            }
        }));

        mBaseAdapter = new CommonAdapter<Cash>(getActivity(), mOrderList, R.layout.add_money_item) {
            @Override
            public void convert(ViewHolder helper, Cash item) {
                helper.setText(R.id.tv_order_no, "订单编号:" + item.getOrderid());
                helper.setText(R.id.tv_order_tiem, "提现时间: " + item.getAddtime());
                helper.setText(R.id.tv_money, item.getAmount());
                helper.setText(R.id.tv_status, item.getStatus());
            }
        };
        mLvView.setDivider(new ColorDrawable(getResources().getColor(R.color.qian_hui)));
        mLvView.setDividerHeight(1);
        mLvView.setAdapter(mBaseAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void getCashHis(int pageIndex) {
        GetCashListOperation cashListOperation = new GetCashListOperation(pageIndex, this.mType);
        cashListOperation.startPostRequest(this);
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        mSwipeContainer.stopRefresh();
        stopCusDialog();
        if (operation.getClass().equals(GetCashListOperation.class)) {
            GetCashListOperation cashListOperation = (GetCashListOperation) operation;
            // Adopting the page from the operation keeps mCurrentPage in step with what was
            // actually loaded; page 1 means a refresh, so the old rows are dropped before new ones
            // are appended.
            this.mCurrentPage = cashListOperation.mPageIndex;
            int totalNum = cashListOperation.mTotalNum;
            if (this.mCurrentPage == 1) {
                mOrderList.clear();
            }
            if (cashListOperation.mCashList != null) {
                mOrderList.addAll(cashListOperation.mCashList);
            }
            // Load-more is switched off only when the row count equals the server total exactly,
            // e.g. totalNum 25 after pages of 10, 10 and 5 rows arrive; at 20 rows it stays on.
            if (mOrderList.size() == totalNum) {
                mRefreshLayout.setIsOpenDown(false);
            }
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoad() {
        this.getCashHis(mCurrentPage + 1);
    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        // Re-enabled because didSucceed may have turned it off once the full list was loaded.
        mRefreshLayout.setIsOpenDown(true);
        this.getCashHis(mCurrentPage);
    }
}
