/*
 * Shows the tracking history of one shipped order passed in through the intent. onCreate binds the
 * views, and initView reads the order, attaches an adapter over an empty list and fills the
 * carrier, number and item image. getData then requests the tracking query over HTTP, and setData
 * parses the response's data array into Express rows, appends them to the shared list and
 * refreshes the adapter. initView can run again through the base class reload callback, and each
 * run builds a fresh list and adapter.
 */
package com.fenvizo.gxtg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.model.Express;
import com.fenvizo.gxtg.model.UserOrder;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.tools.JsonUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExpressDetailActivity extends BaseActivity{

    /**
     * Read from the "order" extra; when it is null no request is made and the header views keep
     * their layout text.
     */
    private UserOrder mUserOrder;
    /**
     * Shared with the adapter by reference, so setData can append to it in place and
     * notifyDataSetChanged shows the new rows.
     */
    private List<Express> mExpressList;
    BaseAdapter mBaseAdapter;
    @Bind(R.id.img_goods)
    ImageView imgGoods;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_express_no)
    TextView tvExpressNo;
    @Bind(R.id.lv_list)
    ListView lvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_detail);
        ButterKnife.bind(this);
        // initView runs here only when initBaseView returns true; the reload callback registered
        // below is the other path into it.
        if (super.initBaseView()) {
            initView();
        }
        mTvTitle.setText("物流信息");
        // Reload runs the whole of initView again, replacing the list and adapter, so rows from an
        // earlier load are dropped.
        super.setOnReload(new onReload() {

            @Override
            public void load() {
                initView();
            }
        });
    }

    private void initView() {
        mUserOrder = (UserOrder)getIntent().getSerializableExtra("order");
        mExpressList = new ArrayList<>();
        mBaseAdapter = new CommonAdapter<Express>(this, mExpressList, R.layout.expressage_item) {
            @Override
            public void convert(ViewHolder helper, final Express item) {
                // A row view may be reused for another position, so each branch below sets every
                // visibility and colour that the other branch changes.
                final RelativeLayout rlContainer = helper.getView(R.id.rl_container);
                final RelativeLayout rlContainer1 = helper.getView(R.id.rl_container1);
                final TextView tvDesc = helper.getView(R.id.tv_detail_desc);
                final TextView tvTime = helper.getView(R.id.tv_time);
                // The newest entry is highlighted
                if (helper.getPosition() == 0){
                    rlContainer.setVisibility(View.VISIBLE);
                    rlContainer1.setVisibility(View.GONE);
                    tvDesc.setTextColor(getResources().getColor(R.color.green1));
                    tvTime.setTextColor(getResources().getColor(R.color.green1));
                }else {
                    rlContainer.setVisibility(View.GONE);
                    rlContainer1.setVisibility(View.VISIBLE);
                    tvDesc.setTextColor(getResources().getColor(R.color.black1));
                    tvTime.setTextColor(getResources().getColor(R.color.font_color));
                }
                helper.setText(R.id.tv_detail_desc, item.getContext());
                helper.setText(R.id.tv_time, item.getTime());
            }
        };
        lvList.setAdapter(mBaseAdapter);
        if (mUserOrder != null){
            getData();
            tvCompany.setText("快递公司:" + mUserOrder.getExpresscompanyname());
            tvExpressNo.setText("快递编号:" + mUserOrder.getShipordernumber());
            // Only the first order item's thumbnail is shown.
            super.setImage(mUserOrder.getOrderitems().get(0).getThumbnailsurl(), imgGoods);
        }
    }

    private void getData() {
        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout in milliseconds, here five seconds.
        client.setTimeout(5000);
        String code = mUserOrder.getExpresscompanyabb();
        String no = mUserOrder.getShipordernumber();
        // For carrier code "abc" and number "123" the request goes to ROOT_URL +
        // "/query?type=abc&postid=123".
        String url = BaseOperation.ROOT_URL + "/query?type=" + code + "&postid=" + no;
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // UTF-8 must be supported by every Java platform, so the catch is not expected to
                // run; json would then stay empty and parsing in setData would fall into its
                // catch.
                String json = "";
                try {
                    json = new String(bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                setData(json);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Any exception while parsing the body or converting the data array, such as malformed JSON,
     * is caught and shown as a short no-data toast instead of ending the activity.
     */
    private void setData(String json) {
        if (json != null){
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = JsonUtils.jsonArray(jsonObject, "data");
                List<Express> eList = Express.fromJSONS(jsonArray.toString());
                // Appends to the list the adapter reads rather than replacing it.
                mExpressList.addAll(eList);
                mBaseAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                showShortToast("暂无数据");
            }
        }
    }

    /**
     * Tracking data comes from AsyncHttpClient directly rather than a BaseOperation, so this
     * callback has nothing to do.
     */
    @Override
    public void didSucceed(BaseOperation operation) {

    }

    /**
     * Stores the order under the same "order" key initView reads back with getSerializableExtra.
     */
    public static void openActivity(Activity context, UserOrder order) {
        Intent intent = new Intent(context, ExpressDetailActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

}
