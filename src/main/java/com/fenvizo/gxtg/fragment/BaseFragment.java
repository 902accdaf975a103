/*
 * Base for the app's fragments. It holds the shared title-bar and no-network views, the progress
 * and confirm dialogs, toasts, image loading and the default failure handling that network
 * operations call back into. A subclass inflates mRootView and may call initBaseView to find the
 * common views and check the connection. It registers its RefreshLayout through setRefreshLayout
 * so the didFail handlers can stop its spinner. Operations report to didSucceed, didFail or
 * didNoData, and the setBuilder dialogs call the onBuilderExcute and onBuilderCancel hooks, which
 * do nothing unless a subclass overrides them.
 */
package com.fenvizo.gxtg.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

public abstract class BaseFragment extends Fragment implements View.OnClickListener{
    /**
     * Static, so the fast-click window is shared by every fragment of this type rather than kept
     * per instance.
     */
    private static long lastClickTime;
    protected View mRootView = null;
    protected TextView mTvTitle, mTvRightDesc;
    protected LinearLayout mLlytNoNet;
    protected LinearLayout mBtnBack;
    protected ImageView mImgRight1, mImgRight2, mIvNoNet;
    protected TextView mTvReload;

    protected AlertDialog.Builder mBialog;
    private CustomerProgress mCustomerProgress;
    protected RefreshLayout mRefreshLayout;

    /**
     * Requires mRootView to be inflated with the common title and no-network views; ly_back is
     * used without a null check, so it must exist. Returns false and shows the no-network panel
     * when there is no connection at call time, so the caller can skip its first load.
     */
    protected boolean initBaseView(){
        boolean result = true;
        mTvReload = (TextView)mRootView.findViewById(R.id.tv_comment_reload);
        mLlytNoNet = (LinearLayout) mRootView.findViewById(R.id.llyt_comment_no_net);
        mIvNoNet = (ImageView)mRootView.findViewById(R.id.iv_comment_no_net);
        mTvTitle = (TextView)mRootView.findViewById(R.id.tv_title);
        mTvRightDesc = (TextView) mRootView.findViewById(R.id.tv_desc);
        mImgRight1 = (ImageView) mRootView.findViewById(R.id.img_right);
        mImgRight2 = (ImageView) mRootView.findViewById(R.id.img_right2);
        mBtnBack = (LinearLayout) mRootView.findViewById(R.id.ly_back);
        mBtnBack.setVisibility(View.GONE);

        // Each tap rechecks the connection: when online it hides the panel and runs the registered
        // onReload callback, if any; when offline it only shows a toast and the panel stays.
        mTvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        if(!IsNetWork.isNetworkAvalible(MyApplication.mInstance)){
            if( mLlytNoNet != null){
                mLlytNoNet.setVisibility(View.VISIBLE);
            }
            result = false;
        }
        return result;
    }


    /**
     * Run by the reload button once the network is back; when null, a tap only hides the panel.
     */
    private onReload mOnReload;

    public onReload getOnReload() {
        return mOnReload;
    }

    public void setOnReload(onReload onReload) {
        mOnReload = onReload;
    }

    public interface onReload {
        public void load();
    }

    public RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public void setRefreshLayout(RefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
    }

    /**
     * Each call creates a new progress dialog and replaces the held one, so stopCusDialog
     * dismisses only the most recent one.
     */
    protected void waittingDialog(){
        mCustomerProgress = new CustomerProgress(getActivity(), "进行中,请稍后");
        mCustomerProgress.show();
    }

    protected void stopCusDialog(){
        if(mCustomerProgress != null){
            mCustomerProgress.dismiss();
        }
    }

    protected void showShortToast(String msg){
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Every successful operation arrives here; the subclasses check the operation's class
     * themselves before casting.
     */
    public abstract void didSucceed(BaseOperation operation);
    public void didFail(BaseOperation operation){
    }
    @Override
    public void onClick(View v) {
    }

    /**
     * When a started activity returns RESULT_CANCELED with a non-null Intent, the host activity is
     * finished too; a cancel with no data leaves it open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED && data != null) {
            getActivity().finish();
        }
    }

    public void setImage(String imgUrl,ImageView img){
        ImageUtils.imgLoader(getActivity()).displayImage(imgUrl, img, ImageUtils.options);
    }
    /**
     * 防止快速点击
     */
    public static boolean isFastDoubleClick() {
        // Rejects a click less than 1000 ms after the last accepted one, and only accepted clicks
        // move lastClickTime. For clicks at 0, 400 and 1100 ms, the first is accepted, the second
        // rejected, and the third accepted because it is measured from 0, not 400. A zero or
        // negative gap counts as accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( 0 < timeD && timeD < 1000  )
            return true;
        lastClickTime = time;
        return false;
    }
    /**
     * Shows an animated two-button dialog; the left button only dismisses it, and the right one
     * runs onBuilderExcute() before dismissing.
     */
    protected void setBuilder(String msg, Activity baseActivity){
        final NormalDialog dialog = new NormalDialog(baseActivity);
        BaseAnimatorSet bas_in = new BounceTopEnter();
        BaseAnimatorSet bas_out = new SlideBottomExit();
        dialog.content(msg).showAnim(bas_in)
                .dismissAnim(bas_out).show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {//left btn click listener
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {//right btn click listener
                    @Override
                    public void onBtnClick() {
                        onBuilderExcute();
                        dialog.dismiss();
                    }
                }
        );
    }
    /**
     * The confirm button runs onBuilderExcute(). A null cancelBtn leaves out the negative button;
     * otherwise that button runs onBuilderCancel() and then dismisses. isCancelable decides
     * whether the back key can close the dialog.
     */
    protected void setBuilder(String confirmBtn,String cancelBtn,String title, String msg, Activity baseActivity, boolean isCancelable){
        mBialog = new AlertDialog.Builder(baseActivity);
        mBialog.setTitle(title);
        mBialog.setMessage(msg);
        mBialog.setCancelable(isCancelable);
        mBialog.setPositiveButton(confirmBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onBuilderExcute();
            }
        });
        if(cancelBtn!= null){
            mBialog.setNegativeButton(cancelBtn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onBuilderCancel();
                    dialog.dismiss();
                }
            });
        }
        mBialog.show();
    }
    /**
     * Uses fixed button labels; confirm hands the given Bundle to onBuilderExcute(Bundle), and
     * cancel only dismisses.
     */
    protected void setBuilder(String title,String msg, final Bundle bundle, Activity baseActivity){
        mBialog = new AlertDialog.Builder(baseActivity);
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
    /**
     * These hooks are empty here; a subclass overrides the one that matches the setBuilder
     * overload it uses.
     */
    protected void onBuilderExcute(Bundle bundle){
    }
    protected void onBuilderExcute(){
    }
    protected void onBuilderCancel(){
    }

    protected void setImage(String imgUrl, ImageView img, Context activity) {
        ImageUtils.imgLoader(activity).displayImage(imgUrl, img, ImageUtils.options);
    }

    protected void showShortToast(int msg){
        Toast.makeText(getActivity(), getResources().getString(msg), Toast.LENGTH_SHORT).show();
    }
    /**
     * Closes the progress dialog, stops the registered refresh layout if one was set, and shows
     * msg.
     */
    public void didFail(String msg){
        stopCusDialog();
        if (getRefreshLayout() != null) {
            getRefreshLayout().stopRefresh();
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Does the same cleanup as didFail(String) with a fixed toast; any exception raised inside is
     * caught and dropped.
     */
    public void didFail(){
        try {
            stopCusDialog();
            if (getRefreshLayout() != null) {
                getRefreshLayout().stopRefresh();
            }
            Toast.makeText(getActivity(), "网络异常,请稍后再试!", Toast.LENGTH_SHORT).show();
        }catch(Exception e){

        }
    }
    public void didNoData(BaseOperation operation){
        stopCusDialog();
        Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_LONG).show();
    }
    /**
     * Starts the given activity class with a bare Intent from the host activity.
     */
    protected void openActivity(Class activity){
        Intent intent=new Intent(getActivity(),activity);
        startActivity(intent);
    }
}
