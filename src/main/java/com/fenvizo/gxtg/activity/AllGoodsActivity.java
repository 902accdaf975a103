/*
 * Shows the goods as a two-column paged list with pull-to-refresh, load-more and a sort popup.
 * onCreate binds the views and runs initView, which builds the adapters and popup and posts the
 * first load. Every request goes through getGoodsList, which sends mSortby, mSortorder and
 * mCurrentPage, and each reply arrives in didSucceed. onRefresh and a sort choice reset
 * mCurrentPage to 1 and reopen load-more, while onLoad advances the page. didSucceed clears the
 * list on page 1, appends the new page, toggles the empty image and closes load-more once the
 * total is reached.
 */
package com.fenvizo.gxtg.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.GridAdapter;
import com.fenvizo.gxtg.adapter.SortGoodsAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.model.Goods;
import com.fenvizo.gxtg.operation.AllGoodsListOperation;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.tools.OftenUseTools;
import com.fenvizo.gxtg.tools.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: AllGoodsActivity.java 
 * @Description: 所有商品页面
 */
public class AllGoodsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener
{
	@Bind(R.id.list) ListView mLvView;
	@Bind(R.id.swipe_container) RefreshLayout mSwipeContainer;
	/**
	 * Page to request next; didSucceed overwrites it with the page the reply reports.
	 */
	private int mCurrentPage = 1;
	@Bind(R.id.img_all_goods_classify) ImageButton mIbClassify;
	@Bind(R.id.iv_no_goods) ImageView ivNoData;
	private View mPopuWindowView;
	private PopupWindow mPopupWindow;
	private ListView mLvSort;
	/**
	 * Backing list shared by mBaseAdapter and the item click handler, which indexes it with
	 * realPos.
	 */
	private List<Goods> mGoodsList;
	private BaseAdapter mBaseAdapter;
	/**
	 * mSortby and mSortorder are always changed together by setClassify and sent with every
	 * getGoodsList call.
	 */
	private String mSortby = "productid"; //排序字段列名
	private String mSortorder = "1"; //排列顺序,0降序,1升序
	/**
	 * Row order here must match the cases in setClassify, since the tapped row index selects the
	 * sort.
	 */
	private ArrayList<String> mClassifyList = null;
	private SortGoodsAdapter mSortGoodsAdapter = null;
	/*
	 * 将此Activity放入一个静态方法中，简化Activity的启动
	 */
	public static void openActivity(Activity activity)
	{
		Intent intent = new Intent(activity, AllGoodsActivity.class);
		activity.startActivity(intent);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_goods);
        ButterKnife.bind(this);
        initView();
    }
    
    @OnClick(R.id.ly_all_goods_search_back)
    public void back(){
    	finish();
    }
    
    @OnClick(R.id.img_all_goods_search)
    public void search(){
    	SearchGoodsActivity.openActivity(this);
    }
    
    @OnClick(R.id.img_all_goods_classify)
    public void classify(){
    	showPopup();
    }
    
    private void initView()
    {
    	mGoodsList = new ArrayList<Goods>();
    	super.setRefreshLayout(mSwipeContainer);
    	//加载更多
    	mSwipeContainer.setOnLoadListener(this);
    	//下拉刷新
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setIsOpenDown(true);//开启上拉加载
        // post queues the Runnable to run on the UI thread; the Thread object only serves as that
        // Runnable and is never started, so getGoodsList runs on the UI thread.
        mSwipeContainer.post(new Thread(new Runnable()
        {
			@Override
			public void run()
			{
				mSwipeContainer.setRefreshing(true);
				getGoodsList(); //请求当前页面数据
			}
		}));
        
        //GridView
        mBaseAdapter = new CommonAdapter<Goods>(AllGoodsActivity.this, mGoodsList, R.layout.goods_item)
        {
        	@Override
        	public void convert(ViewHolder helper, Goods item)
        	{
        		ImageView img = helper.getView(R.id.img_goods);
        		// Each image is a square half the screen width minus 10; for example, a width of
        		// 1080 gives 1080 / 2 - 10 = 530 on both sides.
        		int width = OftenUseTools.getDeviceWidth(AllGoodsActivity.this) / 2 - 10;
        		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        		layoutParams.width = width;
        		layoutParams.height = width;
        		img.setLayoutParams(layoutParams);
        		AllGoodsActivity.this.setImage(item.getImageurl(), img);
        		helper.setText(R.id.tv_goods_name, item.getProductname());
        		helper.setText(R.id.tv_goods_price, item.getSaleprice());
        		TextView tvPrice = helper.getView(R.id.tv_goods_price);
        		tvPrice.getPaint().setAntiAlias(true);//抗锯齿
				// OR-ing the flag keeps the existing paint flags, and repeating it on a recycled
				// row changes nothing.
				tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        	}
		};
		mLvView.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));//去掉Listview的分隔线
		// GridAdapter wraps mBaseAdapter so the ListView shows two items per row, and its click
		// callback passes realPos, which is used as the index into mGoodsList.
		GridAdapter<BaseAdapter> mAdapter = new GridAdapter<BaseAdapter>(this, mBaseAdapter);
		mAdapter.setNumColumns(2);
		mLvView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener()
		{	//item点击事件
			@Override
			public void onItemClick(int pos, int realPos)
			{
				String goodsId = mGoodsList.get(realPos).getProductid();
				Intent intent = new Intent(AllGoodsActivity.this, GoodsDetailActivity.class);
				intent.putExtra("goodsId", goodsId);
				startActivity(intent);
			}
		});
		
		//左上排序PopuWindow
		mPopuWindowView = getLayoutInflater().inflate(R.layout.popu_goods_sort_list, null);
		// The popup and its sort list are built once here; showPopup only re-displays the same
		// window.
		mPopupWindow = new PopupWindow(mPopuWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setFocusable(true); // 设置显示的菜单获取焦点
		mPopupWindow.setOutsideTouchable(false); // 菜单以外的区域不接收触摸事件
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置菜单显示的背景，点击背景菜单消失
		mLvSort = (ListView) mPopuWindowView.findViewById(R.id.lv_sort);
		//添加排序
		mClassifyList = new ArrayList<String>();
		mClassifyList.add("默认");
		mClassifyList.add("销量从高到低");
		mClassifyList.add("价格从低到高");
		mClassifyList.add("价格从高到低");
		mClassifyList.add("库存从高到低");
		// SortGoodsAdapter highlights the chosen row through setSelectedPosition, which is called
		// from showPopup's item listener.
		mSortGoodsAdapter = new SortGoodsAdapter(this, mClassifyList);
		mLvSort.setAdapter(mSortGoodsAdapter);
    }
    
    private void getGoodsList()
    {
    	// Reads the sort fields and page at call time, so callers must set them before calling.
    	AllGoodsListOperation goodsListOperation = new AllGoodsListOperation(mSortby, mSortorder, mCurrentPage);
    	goodsListOperation.startGetRequest(this);
    }
    
	//显示popuwindow
	private void showPopup()
	{
		mPopupWindow.update();
		mSortGoodsAdapter.notifyDataSetChanged();
		mPopupWindow.showAsDropDown(mIbClassify, 0, 15);
		//为popuwindow加入点击事件
		mLvSort.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				mSortGoodsAdapter.setSelectedPosition(position);
				mSortGoodsAdapter.notifyDataSetChanged();
				
				// A new sort starts again from page 1 and reopens load-more, because the old
				// end-of-list state no longer applies.
				waittingDialog();
                mCurrentPage = 1;
                mSwipeContainer.setIsOpenDown(true);//开启上拉加载
                // setClassify must run before getGoodsList so the request carries the new sort.
                setClassify(position);
                getGoodsList();
                mPopupWindow.dismiss();
            }  
        });  
    }
	
	private void setClassify(int index)
	{
		// Maps the popup row to a column and order; for example, row 3 gives saleprice with order
		// 0 (descending). Any index outside 0 to 4 keeps the current sort.
		switch (index)
		{
			case 0 :
				mSortby = "productid";
				mSortorder = "1";
				break;
			case 1 :
				mSortby = "salecounts";
				mSortorder = "0";
				break;
			case 2 :
				mSortby = "saleprice";
				mSortorder = "1";
				break;
			case 3 :
				mSortby = "saleprice";
				mSortorder = "0";
				break;
			case 4 :
				mSortby = "stock";
				mSortorder = "0";
				break;
			default :
				break;

		}
	}
	
	@Override
	public void didSucceed(BaseOperation operation)
	{
		// The refresh spinner and the dialog stop for every succeeded operation, before the type
		// check.
		mSwipeContainer.stopRefresh();
		stopCusDialog();
		if (operation.getClass().equals(AllGoodsListOperation.class))
		{
			AllGoodsListOperation goodsListOperation = (AllGoodsListOperation) operation;
			// The page comes from the reply, not from the activity, so the clear-on-page-1 check
			// follows the page that actually answered.
			mCurrentPage = goodsListOperation.mCurrentPage;
			int totalNum = goodsListOperation.mTotalNum;
			if (mCurrentPage == 1) //如果是第一页则先清空旧数据
			{
				mGoodsList.clear();
			}
			// A null page adds nothing; on page 1 the list is still cleared, which leads to the
			// empty image.
			if (goodsListOperation.mGoodsList != null)
			{
				mGoodsList.addAll(goodsListOperation.mGoodsList);
			}
			if (mGoodsList.size() > 0)
			{
				mSwipeContainer.setVisibility(View.VISIBLE);
				ivNoData.setVisibility(View.GONE);//隐藏暂无数据图标
			} 
			else
			{
				mSwipeContainer.setVisibility(View.GONE);//隐藏刷新组件
				ivNoData.setVisibility(View.VISIBLE);
			}
			// Load-more turns off only when the item count exactly equals mTotalNum.
			// mRefreshLayout is mSwipeContainer, set in initView.
			if (mGoodsList.size() == totalNum)
			{
				// For example, if mTotalNum is 25 and three pages bring 10, 10 and 5 items, the
				// size reaches 25 after the third page and load-more closes.
				mRefreshLayout.setIsOpenDown(false);//关闭上拉加载
			}
			// Notify after all list changes so the grid redraws once with the final contents.
			mBaseAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onLoad()
	{
		// The page is advanced before the request, and didSucceed later sets it to whatever page
		// the reply reports.
		mCurrentPage++;
        getGoodsList();
	}
	
	@Override
	public void onRefresh()
	{
		// Pull-to-refresh restarts at page 1 and reopens the load-more that a complete list may
		// have closed.
		mCurrentPage = 1;
        mSwipeContainer.setIsOpenDown(true);//开启上拉加载
        getGoodsList();
	}
}
