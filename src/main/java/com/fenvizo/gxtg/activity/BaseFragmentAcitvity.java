/*
 * Base activity that fills in a shared title bar and a no-network panel, shows a progress dialog
 * and two kinds of confirm dialog, and receives the results of network operations. A subclass
 * calls initBaseView after setContentView. When there is no network, initBaseView returns false
 * and shows the panel; its reload text hides the panel again and calls the registered onReload
 * once a network is found. Confirm buttons call the overridable onBuilderExcute hooks. The failure
 * handlers close the progress dialog before showing a toast, and each subclass must implement
 * didSucceed.
 */
package com.fenvizo.gxtg.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.app.MyApplication;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.tools.CustomerProgress;
import com.fenvizo.gxtg.tools.ImageUtils;
import com.fenvizo.gxtg.tools.IsNetWork;
import com.fenvizo.gxtg.tools.RefreshLayout;

/**
 * Implements OnClickListener with an empty onClick so subclasses can pass this to their views and
 * override it with their own switch.
 */
public abstract class BaseFragmentAcitvity extends FragmentActivity implements
		View.OnClickListener {
	// 加载进度条
	private CustomerProgress mCustomerProgress;
	protected android.app.AlertDialog.Builder mBialog;
	/**
	 * Run by the reload text only when a network is present; if it is null, the click only hides
	 * the panel.
	 */
	private onReload mOnReload;

	public onReload getOnReload() {
		return mOnReload;
	}

	public void setOnReload(onReload mOnReload) {
		this.mOnReload = mOnReload;
	}

	// 下拉刷新
	protected RefreshLayout mRefreshLayout;

	public RefreshLayout getRefreshLayout() {
		return mRefreshLayout;
	}

	public void setRefreshLayout(RefreshLayout mRefreshLayout) {
		this.mRefreshLayout = mRefreshLayout;
	}

	// 刷新接口
	public interface onReload {
		void load();
	}

	protected TextView mTvTitle;// 标题
	protected TextView mTvRightDesc;// 标题右侧描述
	protected ImageView mImgRight1;// 右侧图标 0
	protected ImageView mImgRight2;// 右侧图标 1
	protected LinearLayout mBtnBack;// 返回按钮容器

	// 初始化标题栏 无是否连接网络 直接设置标题栏数据
	protected boolean initBaseView() {
		// Starts true and is set to false only when the connectivity check at the end fails.
		boolean isThereNet = true;
		// setContentView must come before this call. mBtnBack and mTvReload get listeners with no
		// null check, so every subclass layout needs these ids.
		mTvReload = (TextView) findViewById(R.id.tv_comment_reload);
		mLlytNoNet = (LinearLayout) findViewById(R.id.llyt_comment_no_net);
		mIvNoNet = (ImageView) findViewById(R.id.iv_comment_no_net);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvRightDesc = (TextView) findViewById(R.id.tv_desc);
		mImgRight1 = (ImageView) findViewById(R.id.img_right);
		mImgRight2 = (ImageView) findViewById(R.id.img_right2);
		// 初始化事件
		mBtnBack = (LinearLayout) findViewById(R.id.ly_back);
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 返回按钮
				finish();
			}
		});
		mTvReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Connectivity is checked again at click time. The panel is hidden before load
				// runs, so a load that shows the panel again leaves it visible.
				if (IsNetWork.isNetworkAvalible(MyApplication.mInstance)) {
					mLlytNoNet.setVisibility(View.GONE);
					if (mOnReload != null) {
						mOnReload.load();
					}
				} else {
					showShortToast("当前网络不用!");
				}

			}
		});
		// Only the no-network case changes the panel; when connected, its visibility stays as the
		// layout set it.
		if (!IsNetWork.isNetworkAvalible(MyApplication.mInstance)) {
			if (mLlytNoNet != null) {
				mLlytNoNet.setVisibility(View.VISIBLE);
			}
			isThereNet = false;
		}

		return isThereNet;
	}

	/**
	 * 请等待提示
	 */
	public void waittingDialog() {
		// Each call makes a new dialog and overwrites the field, so stopCusDialog dismisses only
		// the most recent one.
		mCustomerProgress = new CustomerProgress(this, "进行中,请稍后");
		mCustomerProgress.show();
	}

	// 停止等待提示操作
	public void stopCusDialog() {
		// The null check lets the failure handlers call this before any progress dialog was ever
		// shown.
		if (mCustomerProgress != null) {
			mCustomerProgress.dismiss();
		}
	}

	protected LinearLayout mLlytNoNet;
	protected TextView mTvReload;
	protected ImageView mIvNoNet;

	/**
	 * 创建弹窗
	 * 
	 * @param msg
	 */
	protected void setBuilder(final String msg, final Activity baseActivity) {
		// The dialog is built on the passed activity, with a bounce-in enter animation and a
		// slide-down exit animation.
		final NormalDialog dialog = new NormalDialog(baseActivity);
		BaseAnimatorSet bas_in = new BounceTopEnter();
		BaseAnimatorSet bas_out = new SlideBottomExit();

		dialog.content(msg)//
				.showAnim(bas_in)//
				.dismissAnim(bas_out)//
				.show();

		// The first button only dismisses. The second runs the no-argument onBuilderExcute hook
		// and then dismisses, so the hook runs while the dialog is still showing.
		dialog.setOnBtnClickL(new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				dialog.dismiss();
			}
		}, new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				onBuilderExcute();
				dialog.dismiss();
			}
		});
	}

	/**
	 * 创建弹窗 参数传递 title==窗体标题 msg==弹窗内容
	 * 
	 * @param msg
	 */
	protected void setBuilder(String title, String msg, final Bundle bundle,
			Activity baseActivity) {
		// The builder is kept in mBialog and replaced on each call. The bundle is passed unchanged
		// to onBuilderExcute(Bundle) when the confirm button is pressed.
		mBialog = new android.app.AlertDialog.Builder(baseActivity);
		mBialog.setTitle(title);
		mBialog.setMessage(msg);
		mBialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				onBuilderExcute(bundle);
			}
		});
		mBialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		mBialog.show();
	}

	protected void onBuilderExcute() {
		// 这里是选择确定时执行的事件
	}

	protected void onBuilderExcute(Bundle bundle) {
		// 这里是选择确定时执行的事件
	}

	protected void onBuilderCancel() {

	}

	// 点击事件 提取后重写
	@Override
	public void onClick(View v) {
	}

	protected void setImage(final String imgUrl, final ImageView img) {
		// Loads imgUrl into img through the ImageUtils loader, using its shared display options.
		ImageUtils.imgLoader(this).displayImage(imgUrl, img, ImageUtils.options);
	}

	protected void showShortToast(final String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

	}

	/**
	 * Unlike the other two overloads, this one does not close the progress dialog.
	 */
	public void didFail(BaseOperation operation) {
	}

	/**
	 * Closes any progress dialog, then shows a fixed long toast.
	 */
	public void didFail() {
		stopCusDialog();
		Toast.makeText(this, "网络异常,请稍后再试", Toast.LENGTH_LONG).show();
	}

	public void didFail(String msg) {
		stopCusDialog();
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Receives each finished operation; every subclass must implement it, even with an empty body.
	 */
	public abstract void didSucceed(BaseOperation operation);

	/**
	 * Starts the given class with a plain Intent that carries no extras or flags.
	 */
	protected void openActivity(@SuppressWarnings("rawtypes") Class activity) {
		Intent intent = new Intent(this, activity);
		startActivity(intent);
	}
}
