/*
 * Shows a goods item's reviews as a paged list with pull-to-refresh and load-more. initAdapter
 * reads the goods id, wires the refresh layout, starts the first request and sets the row adapter.
 * Each request builds a CommentListOperation for mCurrentPage, and didSucceed merges that page
 * into mReviewsList, which the adapter displays. Refresh restarts from page 1, load-more asks for
 * the next page, and tapping a review photo opens ShopImgActivity at that photo.
 */
package com.fenvizo.gxtg.activity;

import android.content.Intent;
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
import com.fenvizo.gxtg.model.Reviews;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.CommentListOperation;
import com.fenvizo.gxtg.tools.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener{
    @Bind(R.id.list)
    ListView mLvView;
    @Bind(R.id.swipe_container)
    RefreshLayout mSwipeContainer;
    private BaseAdapter mBaseAdapter;
    private List<Reviews> mReviewsList;
    /**
     * Page to request; onRefresh resets it to 1, onLoad adds one, and didSucceed replaces it with
     * the page the operation reports.
     */
    private int mCurrentPage = 1;
    private String mGoodsId;

    /**
     * Scratch list shared by every convert call, refilled with the current row's four photo views
     * each time.
     */
    private List<ImageView> imgList = new ArrayList<ImageView>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list3);

        ButterKnife.bind(this);
        // initAdapter runs now only when initBaseView returns true; the reload callback below runs
        // it again, which re-reads the goods id and starts from a fresh list.
        if (super.initBaseView()) {
            initAdapter();
        }
        mTvTitle.setText("商品评论");
        super.setOnReload(new onReload() {
            @Override
            public void load() {
                initAdapter();
            }
        });
    }

    private void initAdapter() {
        mGoodsId = getIntent().getStringExtra("goodsId");
        mReviewsList = new ArrayList<>();
        super.setRefreshLayout(mSwipeContainer);
        mSwipeContainer.setOnLoadListener(this);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setIsOpenDown(true);
        // Posted to the container's message queue, so the spinner and the first page request start
        // after onCreate has returned.
        mSwipeContainer.post(new Thread(new Runnable() {
            @Override
            public void run() {
                mSwipeContainer.setRefreshing(true);
                getCommentList();
            }
        }));
        mBaseAdapter = new CommonAdapter<Reviews>(this,mReviewsList,R.layout.comment_item) {
            @Override
            public void convert(ViewHolder helper, Reviews item) {
                //评论时间
                helper.setText(R.id.tv_comment_time,item.getReviewdate());
                //用户名称
                helper.setText(R.id.tv_user_name,item.getRealname());
                //评论详情
                helper.setText(R.id.tv_comment,item.getReviewtext());
                //用户头像
                ImageView headImg = helper.getView(R.id.img_head);
                setImage(item.getAvatar(), headImg);
                //评论图片
                ImageView imgGoods1 = helper.getView(R.id.img_goods1);
                ImageView imgGoods2 = helper.getView(R.id.img_goods2);
                ImageView imgGoods3 = helper.getView(R.id.img_goods3);
                ImageView imgGoods4 = helper.getView(R.id.img_goods4);
                imgList.clear();
                imgList.add(imgGoods1);
                imgList.add(imgGoods2);
                imgList.add(imgGoods3);
                imgList.add(imgGoods4);
                // All four start hidden so a reused row never keeps photos from the review it
                // showed before.
                for (ImageView img : imgList) {
                    img.setVisibility(View.GONE);
                }
                if(item.getPhoto() !=null){
                // Shows at most four photos; a review with six photos shows the first four, and
                // one with none leaves all hidden.
                for (int i=0;i<item.getPhoto().size() && i<imgList.size();i++){
                    imgList.get(i).setVisibility(View.VISIBLE);
                    // The tag holds the row position and photo index, e.g. {3, 1} for the second
                    // photo of the fourth review, which onClickListener reads back.
                    int[] data = new int[2];
                    data[0] = helper.getPosition();
                    data[1] = i;
                    imgList.get(i).setTag(data);
                    setImage(item.getPhoto().get(i),imgList.get(i));
                    imgList.get(i).setOnClickListener(onClickListener);}
                }
            }
        };
        mLvView.setDivider(new ColorDrawable(getResources().getColor(R.color.qian_hui2)));
        mLvView.setDividerHeight(2);
        mLvView.setAdapter(mBaseAdapter);
    }


    /**
     * 评论图片点击事件监听
     */
    private View.OnClickListener onClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            // Uses the tag set in convert to find the review and the photo to open first; the
            // review's whole photo list goes along as the extra.
            int[] data = (int[]) view.getTag();
            Intent intent  = new Intent(CommentListActivity.this,ShopImgActivity.class);
            intent.putExtra("index",data[1]);
            intent.putExtra("photo", (Serializable) mReviewsList.get(data[0]).getPhoto());
            startActivity(intent);
        }
    };

    /**
     * 获取评论列表
     */
    private void getCommentList() {
        CommentListOperation commentListOperation = new CommentListOperation(mGoodsId,mCurrentPage);
        commentListOperation.startGetRequest(this);
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        mSwipeContainer.stopRefresh();
        if (operation.getClass().equals(CommentListOperation.class)) {
            CommentListOperation getCommentListOperation = (CommentListOperation) operation;
            // Takes the page number from the operation, so mCurrentPage follows the answer
            // actually received.
            mCurrentPage = getCommentListOperation.mCurrentPage;
            int totalNum = getCommentListOperation.mTotalNum;
            // Page 1 replaces the list, as after a pull-to-refresh; later pages are appended.
            if (mCurrentPage == 1) {
                mReviewsList.clear();
            }
            if (getCommentListOperation.mReviewsList != null) {
                mReviewsList.addAll(getCommentListOperation.mReviewsList);
            }
            // Turns off load-more once every review is loaded: with 25 in total and pages of 10,
            // the list reaches 25 after page 3 and loading stops.
            if (mReviewsList.size() == totalNum) {
                mRefreshLayout.setIsOpenDown(false);
            }
            mBaseAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onLoad() {
        mCurrentPage++;
        getCommentList();
    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        // Re-enables load-more, which didSucceed may have turned off.
        mRefreshLayout.setIsOpenDown(true);
        getCommentList();
    }
}
