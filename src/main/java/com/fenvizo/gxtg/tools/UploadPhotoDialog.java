/*
 * Dialog offering a photo-album pick, a camera capture or close, which then relays the chosen
 * image path to a DialogClick listener. Since a Dialog does not receive activity results, the
 * owning Activity must forward its onActivityResult here. Results for request codes 20 and 21 go
 * to OftenUseTools.photoForResult with FLAG_CIRCLE_PHOTO as the follow-up request. A later result
 * with that code carries "cropImagePath" to the listener and closes the dialog.
 */
package com.fenvizo.gxtg.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.enums.PhotoType;

public class UploadPhotoDialog extends Dialog implements android.view.View.OnClickListener{
	
	private Button mBtnPhotos;
	private Button mBtnCamera;
	private Button mBtnClose;
	private Activity mContext;
	private DialogClick mDialogClick;
	/**
	 * Request code for the follow-up step; the crop result must come back with this code to reach
	 * the listener.
	 */
	private final int FLAG_CIRCLE_PHOTO = 9;
	/**
	 * Passed through to photoForResult; it defaults to the Logo value unless the two-argument
	 * constructor sets it.
	 */
	private String mType = PhotoType.Logo.getValue();

	public UploadPhotoDialog(Activity context) {
		super(context, R.style.CustomDialog);
		mContext = context;
	}

	public UploadPhotoDialog(Activity context,String type) {
		super(context, R.style.CustomDialog);
		mContext = context;
		mType = type;
	}
	public void setDialogClick(DialogClick dialogClick){
		mDialogClick = dialogClick;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(mContext).inflate(R.layout.select_img, null);
		setContentView(view);
		mBtnPhotos = (Button) findViewById(R.id.btn_photos);
		mBtnCamera = (Button) findViewById(R.id.btn_camera);
		mBtnClose = (Button) findViewById(R.id.btn_close);
		mBtnPhotos.setOnClickListener(this);
		mBtnCamera.setOnClickListener(this);
		mBtnClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_photos:
			OftenUseTools.openPhotoAlbum(mContext);
			break;
		case R.id.btn_camera:
			OftenUseTools.openCamera(mContext);
			break;
		case R.id.btn_close:
			this.dismiss();
			break;
		default:
			break;
		}
	}

	public interface DialogClick {
		public void getPhotoUrl(String url);
	}

	// 当Dialog所属的Activity在onActivityResult中调用Dialog中的.onActivityResult()强制回调该
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, and the dialog stays open.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 21:
			case 20:
				OftenUseTools.photoForResult(requestCode, resultCode, data, mContext, FLAG_CIRCLE_PHOTO,mType);
				break;
			case FLAG_CIRCLE_PHOTO:
				// setDialogClick must have been called before this result arrives, because the
				// listener is called without a null check.
				String url = data.getStringExtra("cropImagePath");
				mDialogClick.getPhotoUrl(url);
				this.dismiss();
				break;
			}
		}
	}
}
