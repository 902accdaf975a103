/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more. initView wires up
 * the refresh container, posts the first page request and builds an adapter over mMessageList.
 * onRefresh and onLoad change mCurrentPage and request again. didSucceed merges each
 * GetMessageListOperation result into the shared list, switches between the list and the empty
 * image, and closes load-more once every item has arrived.
 */
package com.fenvizo.gxtg.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.model.Message;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.GetMessageListOperation;
import com.fenvizo.gxtg.tools.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MsgListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    @Bind(R.id.swipe_container)
    RefreshLayout mSwipeContainer;
    @Bind(R.id.list)
    ListView mLvView;
    @Bind(R.id.iv_comment_refresh_no_data)
    ImageView ivNoData;

    private BaseAdapter mBaseAdapter;
    /**
     * The page number starts at 1 and is overwritten by the page index each response carries.
     */
    private int mCurrentPage = 1;
    /**
     * The adapter is given this same list instance, so didSucceed changes it in place and then
     * notifies the adapter; replacing the reference would leave the adapter showing the old list.
     */
    private List<Message> mMessageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list3);
        ButterKnife.bind(this);
        // initView runs here only when initBaseView returns true; otherwise the reload callback
        // below runs it later.
        if (super.initBaseView())
            initView();
        super.setOnReload(new onReload() {
            @Override
            public void load() {
                initView();
            }
        });
        mTvTitle.setText(getResources().getString(R.string.my_msg));
    }

    private void initView() {
        super.setRefreshLayout(mSwipeContainer);
        mSwipeContainer.setOnLoadListener(this);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setIsOpenDown(true);
        // post delays run() until the UI thread handles it, so the list and adapter created below
        // already exist when the first request starts. The Thread object serves only as a
        // Runnable; only its run() executes.
        mSwipeContainer.post(new Thread(new Runnable() {
            @Override
            public void run() {
                mSwipeContainer.setRefreshing(true);
                getMessageList();
            }
        }));
        mMessageList = new ArrayList<Message>();
        mBaseAdapter = new CommonAdapter<Message>(this, mMessageList, R.layout.msg_item){
            @Override
            public void convert(ViewHolder helper, Message item) {
                helper.setText(R.id.tv_msg_title, item.getTitle());
                helper.setText(R.id.tv_msg_content, item.getNeirong());
                helper.setText(R.id.tv_msg_time, item.getAddtime());
            }
        };

        mLvView.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));// 去掉分割线
        // The empty header adds a blank top row, and it also shifts ListView positions one above
        // the adapter indices.
        View headerView = new View(this);
        mLvView.addHeaderView(headerView);
        mLvView.setDividerHeight(1);// 设置间隔高度
        mLvView.setAdapter(mBaseAdapter);
        ivNoData.setImageDrawable(getResources().getDrawable(R.drawable.no_message_pic));
    }

    private void getMessageList(){
        GetMessageListOperation messageListOperation = new GetMessageListOperation(mCurrentPage);
        messageListOperation.startGetRequest(this);
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        mRefreshLayout.stopRefresh();
        if (operation.getClass().equals(GetMessageListOperation.class)){
            GetMessageListOperation msgListOperation = (GetMessageListOperation) operation;
            // The page index from the server replaces the local one, including the value onLoad
            // just incremented.
            mCurrentPage = msgListOperation.mPageindex;
            int totalNum = msgListOperation.mTotalNum;
            // Page 1 means a fresh load or a refresh, so old items are dropped before the new ones
            // are appended.
            if (mCurrentPage == 1){
                mMessageList.clear();
            }
            if (msgListOperation.mMessageList!=null){
                mMessageList.addAll(msgListOperation.mMessageList);
            }
            if (mMessageList.size()>0){
                mSwipeContainer.setVisibility(View.VISIBLE);
                ivNoData.setVisibility(View.GONE);
            }else{
                mSwipeContainer.setVisibility(View.GONE);
                ivNoData.setVisibility(View.VISIBLE);
            }
            // Load-more is closed when the item count equals mTotalNum; onRefresh opens it again.
            if (mMessageList.size() == totalNum){
                // For example, with a total of 25 and pages of 10, 10 and 5, the list size goes
                // 10, 20, 25, and only the third response turns load-more off.
                mRefreshLayout.setIsOpenDown(false);
            }
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoad() {
        // The page is advanced before the request, so the request asks for the next page.
        mCurrentPage++;
        getMessageList();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes didSucceed clear the list, and reopening load-more undoes any
        // earlier close.
        mCurrentPage = 1;
        mRefreshLayout.setIsOpenDown(true);
        getMessageList();
    }
}
