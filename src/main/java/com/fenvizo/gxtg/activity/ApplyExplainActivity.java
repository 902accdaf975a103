/*
 * Shows the distribution explanation in a web view and leads on to the application form. onCreate
 * sets the layout, base views and bindings, loads the page and sends an ApplyShopOperation. Only
 * when that request succeeds does didSucceed recolour and enable the apply button.
 */
package com.fenvizo.gxtg.activity;

import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.operation.ApplyShopOperation;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.tools.ProgressWebView;

/**
 * @ClassName: ApplyExplainActivity.java 
 * @Description: 申请分销说明页面
 */
public class ApplyExplainActivity extends BaseActivity
{
	@Bind(R.id.wb_apply) ProgressWebView wbApply;
	@Bind(R.id.btn_apply) Button btnApply;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_explain);
        super.initBaseView();
        ButterKnife.bind(this);
        initView();
        applyShopOperation();
        mTvTitle.setText("分销说明");
    }
    
    private void initView()
    {
    	// The address is the shared ROOT_URL followed by a fixed path.
    	wbApply.loadUrl(BaseOperation.ROOT_URL + "/WebAPI/ApplicationDescription.aspx");
    }
    
    @OnClick(R.id.btn_apply)
    public void applyShop(){
    	openActivity(ApplyShopActivity.class);
    }
    
    private void applyShopOperation()
    {
    	ApplyShopOperation applyShop = new ApplyShopOperation();
    	applyShop.startPostRequest(this);
    }
    
	@Override
	public void didSucceed(BaseOperation operation)
	{
		// Exact class comparison, so a subclass of ApplyShopOperation would not enable the button.
		if (operation.getClass().equals(ApplyShopOperation.class)) 
		{
			btnApply.setBackgroundColor(getResources().getColor(R.color.orange_red1));
			btnApply.setEnabled(true);
		}
	}
}
