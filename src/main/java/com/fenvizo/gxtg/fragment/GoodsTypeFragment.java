/*
 * Shows goods grouped by category, with one swipeable page per category, a tab strip, a sort
 * popup, a search shortcut and an error panel that retries on tap. onCreateView builds the views
 * once and starts a categories request. didSucceed rebuilds the category and page lists together
 * and refreshes the pager and tabs, while didFail shows the error panel. The sort popup turns the
 * chosen row into a sort field and order and passes them to the page at the tab strip's current
 * index. MyAdapter reads titles and count from mCategories and pages from fragmetList, so the two
 * lists must stay the same length.
 */
package com.fenvizo.gxtg.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.SearchGoodsActivity;
import com.fenvizo.gxtg.adapter.SortGoodsAdapter;
import com.fenvizo.gxtg.model.Categories;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.GetCategoriesListOperation;
import com.fenvizo.gxtg.tools.ACache;
import com.fenvizo.gxtg.tools.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品
 * <p/>
 */
public class GoodsTypeFragment extends BaseFragment {

    /**
     * Holds one page per category, in the same order as mCategories; only didSucceed fills it.
     */
    List<GoodsListFragment> fragmetList;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @Bind(R.id.ly_error_conatiner)
    LinearLayout mLyErrorContainer;

    private ACache mAcache;

    @Bind(R.id.ly_all_goods_type_sort)
    LinearLayout mLySort;
    private View mPopuWindowView;
    private PopupWindow mPopupWindow;
    private ListView mLvSort;
    /**
     * Holds the sort field and order passed to a page. setClassify always overwrites both
     * together, and these defaults are the values for popup row 0.
     */
    private String mSortby = "productid";
    private String mSortorder = "1";
    private ArrayList<String> mClassifyList = null;
    private SortGoodsAdapter mSortGoodsAdapter = null;
    private MyAdapter myAdapter;
    List<Categories> mCategories;
    private int mIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated, bound and loaded only the first time. Later calls reuse the
        // cached view, its pages and its current data.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.goods_type, container, false);
            ButterKnife.bind(this, mRootView);
            mAcache = ACache.get(getActivity());
            initView();
            waittingDialog();
            getCategoriesList();
            pager.getCurrentItem();
        }
        // The cached view may still be attached to its previous container, and a view that has a
        // parent cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * Attaches the adapter and tab strip to the pager while both lists are still empty, so no
     * pages exist until categories arrive. It also builds the sort popup once, and every later tap
     * reuses it.
     */
    private void initView() {
        fragmetList = new ArrayList<GoodsListFragment>();
        mCategories = new ArrayList<Categories>();
        myAdapter = new MyAdapter(getChildFragmentManager());
        pager.setAdapter(myAdapter);
        // Keeps up to two pages on each side of the current one alive, so nearby categories are
        // not rebuilt when the user swipes.
        pager.setOffscreenPageLimit(2);
        mTabs.setViewPager(pager);
        mTabs.setVisibility(View.INVISIBLE);
        mPopuWindowView = getActivity().getLayoutInflater().inflate(R.layout.
                popu_goods_sort_list, null);
        mPopupWindow = new PopupWindow(mPopuWindowView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mLvSort = (ListView) mPopuWindowView.findViewById(R.id.lv_sort);

        // The row order must match the case numbers in setClassify, because the clicked position
        // is passed there unchanged.
        mClassifyList = new ArrayList<String>();
        mClassifyList.add("默认");
        mClassifyList.add("销量从高到低");
        mClassifyList.add("价格从低到高");
        mClassifyList.add("价格从高到低");
        mClassifyList.add("库存从高到低");
        mSortGoodsAdapter = new SortGoodsAdapter(getActivity(), mClassifyList);
        mLvSort.setAdapter(mSortGoodsAdapter);
    }

    /**
     * The operation reports back to this fragment through didSucceed or didFail, and both of those
     * close the wait dialog.
     */
    private void getCategoriesList() {
        GetCategoriesListOperation categoriesListOperation =
                new GetCategoriesListOperation();
        categoriesListOperation.startGetRequest(this);
    }

    @OnClick(R.id.ly_all_goods_type_sort)
    public void sort() {
        showPopup();
    }

    @OnClick(R.id.img_goods_type_search)
    public void search() {
        SearchGoodsActivity.openActivity(getActivity());
    }

    @OnClick(R.id.ly_error_conatiner)
    public void onRefresh() {
        // Shows the wait dialog again and repeats the same categories request.
        waittingDialog();
        getCategoriesList();
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        stopCusDialog();
        // Only the categories operation is handled here; any other operation just closes the
        // dialog.
        if (operation.getClass().equals(GetCategoriesListOperation.class)) {
            GetCategoriesListOperation cateOper = (GetCategoriesListOperation) operation;
            // Both lists are cleared and refilled together so their sizes stay equal for
            // MyAdapter. For example, 3 categories give 3 tabs and 3 pages at matching positions.
            // A null or empty result leaves both lists empty and shows the error panel.
            mCategories.clear();
            fragmetList.clear();
            pager.removeAllViews();
            if (cateOper.mCategoriesList != null && cateOper.mCategoriesList.size() > 0) {
                mLyErrorContainer.setVisibility(View.GONE);
                mTabs.setVisibility(View.VISIBLE);
                mCategories.addAll(cateOper.mCategoriesList);
                for (Categories cate : mCategories) {
                    GoodsListFragment goodsListFragment = (GoodsListFragment)
                            GoodsListFragment.getInstance(cate.getCategoryid());
                    fragmetList.add(goodsListFragment);
                }
            } else {
                mLyErrorContainer.setVisibility(View.VISIBLE);
            }
            // The adapter and strip are notified even when the lists end up empty, so stale tabs
            // and pages are removed.
            myAdapter.notifyDataSetChanged();
            mTabs.notifyDataSetChanged();
        }
    }

    @Override
    public void didFail() {
        // Any exception thrown while showing the failure state is caught and dropped.
        try {
            stopCusDialog();
            if (getRefreshLayout() != null) {
                getRefreshLayout().stopRefresh();
            }
            mLyErrorContainer.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "网络异常,请稍后再试!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    private void showPopup() {
        mPopupWindow.update();
        mSortGoodsAdapter.notifyDataSetChanged();
        mPopupWindow.showAsDropDown(mLySort, 0, 15);
        // The item listener is set again each time the popup opens, replacing the previous one.
        mLvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Marks the picked row so the list highlights it the next time the popup opens.
                mSortGoodsAdapter.setSelectedPosition(position);
                mSortGoodsAdapter.notifyDataSetChanged();
                setClassify(position);
                // The page to re-sort comes from the tab strip's indext, not from mIndex. With no
                // categories loaded there is no page, and only the choice is kept.
                mIndex = PagerSlidingTabStrip.indext;
                if (mIndex < fragmetList.size()) {
                    GoodsListFragment goodsListFragment = fragmetList.get(mIndex);
                    goodsListFragment.sortGoods(mSortby, mSortorder);
                }
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Maps a popup row to a sort field and order. For example, row 2 gives saleprice with order 1
     * and row 3 gives saleprice with order 0. An index outside 0 to 4 leaves the previous values
     * in place.
     */
    private void setClassify(int index) {
        switch (index) {
            case 0:
                mSortby = "productid";
                mSortorder = "1";
                break;
            case 1:
                mSortby = "salecounts";
                mSortorder = "0";
                break;
            case 2:
                mSortby = "saleprice";
                mSortorder = "1";
                break;
            case 3:
                mSortby = "saleprice";
                mSortorder = "0";
                break;
            case 4:
                mSortby = "stock";
                mSortorder = "0";
                break;
        }
    }

    /**
     * Serves the pager. Position n takes its title from mCategories and its page from fragmetList,
     * so both lists must have an entry at n.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCategories.get(position).getCategoryname();
        }

        @Override
        public int getCount() {
            return mCategories.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Records the position of the page the pager is asking for.
            mIndex = position;
            return fragmetList.get(position);
        }
    }

}
