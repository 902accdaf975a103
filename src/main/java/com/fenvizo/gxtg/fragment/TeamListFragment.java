/*
 * Shows a paged list of team members (Agency items) for the level given to getInstance.
 * onCreateView inflates once, reads the level argument and runs initAdapter, which wires the
 * refresh layout and posts a request for page one. Each TeamListOperation reply goes to
 * didSucceed, which replaces or extends mAgencyList and switches between the list and an
 * empty-state header. Refresh restarts at page one, and load-more asks for the next page.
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
import com.fenvizo.gxtg.model.Agency;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.TeamListOperation;
import com.fenvizo.gxtg.tools.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TeamListFragment extends BaseFragment implements
		RefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Not private, because TeamListFragment$$ViewBinder assigns it directly.
	 */
	@Bind(R.id.list)
	ListView mLvView;

	@Bind(R.id.swipe_container)
	RefreshLayout mSwipeContainer;

	private BaseAdapter mBaseAdapter;

	/**
	 * Handed to the adapter; didSucceed clears and appends to it in place.
	 */
	private List<Agency> mAgencyList;

	private int mCurrentPage = 1;

	/**
	 * Level from the "level" argument, sent with every request; null when no arguments were set.
	 */
	private String mLevel;

	/**
	 * Empty-state view, shown as the only list row when the team is empty.
	 */
	private View mHeadView;

	/**
	 * Stores the level in the fragment's arguments, which the framework keeps when it recreates
	 * the fragment.
	 */
	public static Fragment getInstance(String level) {
		Fragment fragment = new TeamListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("level", level);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mRootView == null) {
			mRootView = inflater
					.inflate(R.layout.common_list, container, false);

			if (getArguments() != null) {
				mLevel = getArguments().getString("level");
			}

			ButterKnife.bind(this, mRootView);
			initAdapter();
		}

		// A view can have only one parent, so the reused root is detached from its earlier
		// container first.
		ViewGroup parent = (ViewGroup) mRootView.getParent();
		if (parent != null) {
			parent.removeView(mRootView);
		}
		return mRootView;
	}

	private void initAdapter() {
		mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.no_goods_layout, null);
		ImageView ivNoData = (ImageView) mHeadView.findViewById(R.id.iv_no_goods_layout);
		ivNoData.setImageDrawable(getResources().getDrawable(R.drawable.no_person_pic));

		mAgencyList = new ArrayList<Agency>();
		super.setRefreshLayout(mSwipeContainer);
		mSwipeContainer.setOnLoadListener(this);
		mSwipeContainer.setOnRefreshListener(this);
		mSwipeContainer.setIsOpenDown(true);

		// post runs this on the UI thread after attach; the Thread is only a Runnable and is never
		// started.
		mSwipeContainer.post(new Thread(new Runnable() {

			@Override
			public void run() {
				mSwipeContainer.setRefreshing(true);
				getTeamList(mCurrentPage);
			}
		}));

		mBaseAdapter = new CommonAdapter<Agency>(getActivity(), mAgencyList,
				R.layout.team_item) {

			@Override
			public void convert(ViewHolder helper, Agency item) {
				ImageView imgHead = helper.getView(R.id.img_head);
				setImage(item.getLogo(), imgHead);
				helper.setText(R.id.tv_name, item.getStorename());
				helper.setText(R.id.tv_time, item.getCreatetime());
				helper.setText(R.id.tv_money, item.getCommtotal());
				helper.setText(R.id.tv_member_num, item.getChirldren());

			}
		};

		mLvView.setDivider(new ColorDrawable(getResources().getColor(
				R.color.qian_hui)));
		mLvView.setAdapter(mBaseAdapter);
	}

	private void getTeamList(int page) {
		TeamListOperation teamListOperation = new TeamListOperation(mLevel,
				page);
		// The reply comes back through didSucceed.
		teamListOperation.startPostRequest(this);

	}

	@Override
	public void didSucceed(BaseOperation operation) {
		mSwipeContainer.stopRefresh();
		if (operation.getClass().equals(TeamListOperation.class)) {
			TeamListOperation teamListOperation = (TeamListOperation) operation;
			// The page comes from the reply's mPageIndex, so onLoad continues from the page the
			// server answered.
			mCurrentPage = teamListOperation.mPageIndex;
			int totalNum = teamListOperation.mTotalNum;

			if (mCurrentPage == 1) {
				mAgencyList.clear();
			}

			if (teamListOperation.mAgencyList != null) {
				this.mAgencyList.addAll(teamListOperation.mAgencyList);
			}

			if (mAgencyList.size() > 0) {
				// The adapter is set again only where the empty header was shown, so a later page
				// does not send the list back to its top.
				if (mLvView.removeHeaderView(mHeadView)) {
					mLvView.setAdapter(mBaseAdapter);
				}
			} else {
				// The header is removed first so it is never added twice, then added with the
				// adapter cleared so the empty-state view is the only row. A later non-empty reply
				// removes it and restores the adapter.
				mLvView.removeHeaderView(mHeadView);
				mLvView.addHeaderView(mHeadView, null, true);
				mLvView.setAdapter(null);
			}
			
			// Example: an empty level gives totalNum 0 and an empty list, so load-more closes at
			// once.
			if (mAgencyList.size() == totalNum) {
				mRefreshLayout.setIsOpenDown(false);
			}

			mBaseAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLoad() {
		// mCurrentPage changes only on a successful reply, where didSucceed takes the page index,
		// so a failed load asks for the same page again.
		getTeamList(mCurrentPage + 1);
	}

	@Override
	public void onRefresh() {
		// Page 1 makes the reply clear the list; load-more is reopened because didSucceed may have
		// closed it.
		mCurrentPage = 1;
		mRefreshLayout.setIsOpenDown(true);
		getTeamList(mCurrentPage);
	}

}
