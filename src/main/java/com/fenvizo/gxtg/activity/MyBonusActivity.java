/*
 * Shows a user's bonus figures, read once from a Distribution passed in the launching intent under
 * the key "bonus", and opens BonusDetailActivity when the list button is pressed. onCreate sets
 * the layout, binds the views and prepares the base page before filling them, because initView
 * writes to views that must already be bound.
 */
package com.fenvizo.gxtg.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.model.Distribution;
import com.fenvizo.gxtg.operation.BaseOperation;

/**
 * 我的奖金
 *
 */
public class MyBonusActivity extends BaseActivity{

	@Bind(R.id.tv_bonus)
	TextView tvBonus;
	@Bind(R.id.btn_bonus_list)
	Button btnBonusList;
	@Bind(R.id.tv_already_get_bonus)
	TextView tvAlreadyGetBonus;
	@Bind(R.id.tv_all_bonus)
	TextView tvAllBonus;
	@Bind(R.id.tv_apply_bonus)
	TextView tvApplyBonus;
	@Bind(R.id.tv_wait_pay_bonus)
	TextView tvWaitPayBonus;
	@Bind(R.id.tv_wait_count_bonus)
	TextView tvWaitCountBonus;
	@Bind(R.id.tv_bonus_desc)
	TextView tvBonusDesc;
	@Bind(R.id.tv_desc1)
	TextView tvDesc;

	private Distribution mDistribution;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_bonus);
		ButterKnife.bind(this);
		super.initBaseView();
		mLlytNoNet.setVisibility(View.GONE);
		mTvTitle.setText("我的奖金");
		initView();
	}

	private void initView(){
		mDistribution = (Distribution) getIntent().getSerializableExtra("bonus");
		btnBonusList.setOnClickListener(this);
		// Without the extra, the click listener is still attached but every text keeps what the
		// layout gave it.
		if(mDistribution!=null){
            tvBonus.setText(toDouble(mDistribution.getBalancedraw()));
            tvAlreadyGetBonus.setText("已提现奖金:" + toDouble(mDistribution.getReferralrequestbalance()));
            tvAllBonus.setText(toDouble(mDistribution.getReferralblance()));
            tvApplyBonus.setText(toDouble(mDistribution.getApplycommission()));
            tvWaitPayBonus.setText(toDouble(mDistribution.getCommissiontobehit()));
            tvWaitCountBonus.setText(toDouble(mDistribution.getSettlementcommission()));
            // Html.fromHtml below turns the font tag into styling, so only the minimum withdrawal
            // amount shows in red.
            String newMessageInfo = "注意:可用奖金满<font color='red'>"+toDouble(mDistribution.getLowestcommission())+"</font>元后才能";
            newMessageInfo += "申请提现";
            tvBonusDesc.setText(Html.fromHtml(newMessageInfo));

            String desc = getString(R.string.explain);
            // The explain string needs a format placeholder for the settlement time to fill.
            tvDesc.setText(String.format(desc, mDistribution.getSettlementtime()));
        }
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_bonus_list) {
			openActivity(BonusDetailActivity.class);
		}
	}

	/**
	 * Left empty; this class starts no operation itself.
	 */
	@Override
	public void didSucceed(BaseOperation baseOperation) {

	}
}
