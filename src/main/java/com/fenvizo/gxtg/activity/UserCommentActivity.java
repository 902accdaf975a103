/*
 * Lets a user write a comment on an item, attach photos and post both. Launch extras give the
 * order id, goods id and item image. Photos are kept in the static Bimp.photoList, which the grid
 * adapter, the result handler and the upload request all read. The send button runs addComment,
 * which starts AddCommentOperation, and didSucceed then closes the screen.
 */
package com.fenvizo.gxtg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.gridImg.Bimp;
import com.fenvizo.gxtg.gridImg.PhotoActivity;
import com.fenvizo.gxtg.gridImg.PicGridAdapter;
import com.fenvizo.gxtg.gridImg.PicPopupWindows;
import com.fenvizo.gxtg.operation.AddCommentOperation;
import com.fenvizo.gxtg.operation.BaseOperation;

public class UserCommentActivity extends BaseActivity {

    private String mGoodsId;
    private String mOrderId;
    private String mImg;

    @Bind(R.id.img_goods)
    ImageView imgGoods;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.gv_photo)
    GridView mGvPhotoList;
    private PicGridAdapter mGridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_comment);
        super.initBaseView();
        mLlytNoNet.setVisibility(View.GONE);
        // Binding must come after setContentView so the ids resolve, and before initView, which
        // uses imgGoods and mGvPhotoList.
        ButterKnife.bind(this);
        initView();
        mTvTitle.setText("发表评论");
    }

    private void initView() {
        // Bimp's fields are static and shared with the gridImg classes, so this limit is set
        // before the adapter is created.
        Bimp.maxLength = 4;
        mOrderId = getIntent().getStringExtra("orderId");
        mGoodsId = getIntent().getStringExtra("goodsId");
        mImg = getIntent().getStringExtra("img");
        setImage(mImg, imgGoods);
        mGridAdapter = new PicGridAdapter(this);
        mGvPhotoList.setAdapter(mGridAdapter);
        mGvPhotoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKey();
                // The cell one past the last photo opens the picker popup. With two photos,
                // positions 0 and 1 open PhotoActivity at that index, and position 2 opens the
                // popup.
                if (position == Bimp.photoList.size()) {
                    new PicPopupWindows(UserCommentActivity.this, mGvPhotoList);
                } else {
                    Intent intent = new Intent(UserCommentActivity.this, PhotoActivity.class);
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // onActivityResult runs before onResume, so a photo appended there shows in the grid once
        // it is refreshed here.
        mGridAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // photoList and maxLength are static and outlive this activity, so the shared Bimp state
        // is handed to resumePicUtil when the screen goes away.
        Bimp.resumePicUtil();
    }


    @OnClick(R.id.btn_send_comment)
    public void addComment() {
       // Only a zero-length string is rejected; text made only of spaces is still posted.
       if(TextUtils.isEmpty(etComment.getText().toString())){
           showShortToast("评论内容不能为空") ;
       } else {
           // The dialog opened here is closed in didSucceed.
           waittingDialog();
           AddCommentOperation addCommentOperation = new AddCommentOperation(mGoodsId, mOrderId,
                   etComment.getText().toString(), Bimp.photoList);
           addCommentOperation.startPostRequest(this);
       }
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        stopCusDialog();
        // The class must match exactly, so this screen finishes only after its own comment request
        // succeeds.
        if(operation.getClass().equals(AddCommentOperation.class)){
            showShortToast("评论成功") ;
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with RESULT_OK appends the path held in the static PicPopupWindows.path
        // to the shared photo list; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            String fileName = PicPopupWindows.path;
            Bimp.photoList.add(fileName);
        }
    }
}
