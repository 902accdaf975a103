/*
 * Fetches one page of the current user's recharge history, filtered by a status string, ten
 * records per page. initParams sends the stored credentials plus the page and status. didSucceed
 * parses the rechargelist array and totalrecords into public fields. Results go to mActivity when
 * it is set and otherwise to mFragment, so mFragment must be set whenever mActivity is null.
 */
package com.fenvizo.gxtg.operation;

import com.fenvizo.gxtg.model.Recharge;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.tools.JsonUtils;

import com.loopj.android.http.RequestParams;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetRechargeHisOperation extends BaseOperation{

    public int mTotalNum;

    public String mStatus;

    public int mPageIndex;

    public List<Recharge>mRechargeList;
                                 
    public GetRechargeHisOperation(int pageindex,String status){
        mPageIndex = pageindex;
        mStatus  = status;
    }

    @Override
    protected void initParams() {
        mSubUrl = "/webApi/App_Api.ashx?action=amountrechargelist";
        mPostParams = new RequestParams();
        mPostParams.put("userid", User.getCurrentUser().getUserid());
        mPostParams.put("username", User.getCurrentUser().getUser_name());
        mPostParams.put("userpassword", User.getCurrentUser().getPassword());
        mPostParams.put("pageindex", mPageIndex + "");
        mPostParams.put("pagesize", "10");
        // Example: new GetRechargeHisOperation(2, s) sends pageindex "2", pagesize "10" and status
        // s exactly as given.
        mPostParams.put("status", mStatus);
    }

    @Override
    protected void didSucceed(JSONObject result) {
        try {
            JSONArray jsonArray = JsonUtils.jsonArray(result, "rechargelist");
            if (jsonArray != null) {
                mRechargeList = Recharge.fromJSONS(jsonArray.toString());
                // mTotalNum is only updated when the list exists; on no data it keeps its previous
                // value.
                mTotalNum = JsonUtils.intObject(result, "totalrecords");
                if (mActivity != null) {
                    mActivity.didSucceed(this);
                } else {
                    mFragment.didSucceed(this);
                }
            } else {
                if (mActivity != null) {
                    mActivity.didNoData(this);
                } else {
                    mFragment.didNoData(this);
                }
            }
        } catch (Exception e) {
            if (mActivity != null) {
                mActivity.didFail();
            } else {
                // The fragment's failure callback receives this operation, while the activity's
                // takes no argument.
                mFragment.didFail(this);
            }
        }
    }

}
