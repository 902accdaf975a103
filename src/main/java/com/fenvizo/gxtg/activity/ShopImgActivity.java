/*
 * Shows a slideshow of the image urls passed under "photo", starting at the "index" extra, which
 * defaults to 0. Auto-play and reset are off, and setOriginalImg is set to true, all before
 * initData runs. Any message from the view's handler finishes the activity. didSucceed is empty
 * because this screen starts no operation.
 */
package com.fenvizo.gxtg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.tools.SlideShowView;

import java.util.ArrayList;

/** 
 * 显示店铺图片
 * @ClassName: ShopImgActivity 
 */
public class ShopImgActivity extends BaseActivity {
	private SlideShowView mShowView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_img);
		Intent intent = getIntent();
		ArrayList<String> list = null;
		if (intent.getSerializableExtra("photo")!=null) {
			list = (ArrayList<String>) intent.getSerializableExtra("photo");
		}

		mShowView = (SlideShowView) findViewById(R.id.show_view);
		int index = intent.getIntExtra("index", 0);
		mShowView.mImgIndex = index;
		mShowView.setIsOpenReset(false);
		mShowView.setAutoPlay(false);
		mShowView.setIsDisplaySign(true);
		mShowView.setOriginalImg(true);
		// list stays null when no "photo" extra was given, and it is passed on as null.
		mShowView.setImgStringPhoto(list);
		mShowView.initData();
		mShowView.setHandler(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				finish();
			}
		});

	}

	@Override
	public void didSucceed(BaseOperation operation) {

	}
}
