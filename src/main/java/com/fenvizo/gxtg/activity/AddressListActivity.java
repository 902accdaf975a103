/*
 * Shows the shipping address list and keeps it in step with add, edit and delete. Start-up, and
 * the reload callback, build the adapter and request the list. didSucceed fills the list or shows
 * the empty hint. A long press stores mPosition and opens a confirmation, and onBuilderExcute
 * deletes the address at that position. The add and edit screens return their results through
 * request codes 9 and 10, and the list is patched locally without a new request.
 */
package com.fenvizo.gxtg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.model.Address;
import com.fenvizo.gxtg.operation.AddressListOperation;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.DelAddrOperation;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity {

    @Bind(R.id.ly_hint_container)
    LinearLayout lyHintContainer;
    @Bind(R.id.lv_addr)
    ListView lvAddr;
    private List<Address> mAddrlist;// 地址列表
    private BaseAdapter mBaseAdater;
    /**
     * Set by the long press and read later by onBuilderExcute. The two must refer to the same list
     * state.
     */
    int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_list);
        ButterKnife.bind(this);
        // The title is set even when the base view fails. The reload callback repeats initLoad.
        if (super.initBaseView()) initLoad();
        mTvTitle.setText("我的收货地址");
        super.setOnReload(new onReload() {
            @Override
            public void load() {
                initLoad();
            }
        });
    }

    private void initLoad() {
        mTvRightDesc.setText("添加");
        mTvRightDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressListActivity.this, AddOrEditAddrActivity.class);
                intent.putExtra("type", OperationType.Add.getValue());
                // The "first" flag is sent only when no addresses are loaded yet.
                if (mAddrlist.size() == 0)
                    intent.putExtra("first", "1");
                // Request code 9 marks an add and 10 marks an edit. onActivityResult branches on
                // these values.
                startActivityForResult(intent, 9);
            }
        });
        initView();
        waittingDialog();
        getAddressList();
    }

    private void initView() {
        // Each call makes a new list and adapter, so a reload starts from an empty list.
        mAddrlist = new ArrayList<>();
        mBaseAdater = new CommonAdapter<Address>(AddressListActivity.this, mAddrlist, R.layout.addr_item) {
            @Override
            public void convert(ViewHolder helper, Address item) {
                helper.setText(R.id.tv_name, item.getShipTo());
                helper.setText(R.id.tv_phone, item.getCellphone());
                // The "|" separators in the region become spaces: "A|B|C" with address "D" shows
                // as "A B C D".
                helper.setText(R.id.tv_addr, item.getRegion().replace("|", " ") + " " + item.getAddress());
                TextView tvIsDefault = helper.getView(R.id.tv_is_defult);
                if (item.isdefault())
                    tvIsDefault.setVisibility(View.VISIBLE);
                else
                    tvIsDefault.setVisibility(View.GONE);
            }
        };
        lvAddr.setAdapter(mBaseAdater);
        lvAddr.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                mPosition = position;
                setBuilder("是否删除该地址", AddressListActivity.this);
                // Returning true consumes the long press, so the item click that opens the edit
                // screen does not also fire.
                return true;
            }
        });
        lvAddr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AddressListActivity.this, AddOrEditAddrActivity.class);
                intent.putExtra("type", OperationType.Edit.getValue());
                intent.putExtra("address", mAddrlist.get(position));
                startActivityForResult(intent, 10);
            }
        });
    }

    @Override
    protected void onBuilderExcute() {
        // This uses the position stored by the last long press.
        Address addr = mAddrlist.get(mPosition);
        waittingDialog();
        DelAddrOperation delAddr = new DelAddrOperation(addr);
        delAddr.startPostRequest(this);

    }

    /**
     * 获取数据
     */
    private void getAddressList() {
        AddressListOperation addressList = new AddressListOperation();
        addressList.startPostRequest(this);
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        stopCusDialog();
        if (operation.getClass().equals(AddressListOperation.class)) {
            AddressListOperation addrOper = (AddressListOperation) operation;
            // A null list shows the empty hint. A non-null list goes through setLayout, which also
            // handles the empty case.
            if (addrOper.mAddrList != null)
                setLayout(addrOper.mAddrList);
            else {
                lyHintContainer.setVisibility(View.VISIBLE);
                lvAddr.setVisibility(View.GONE);
            }
        } else if (operation.getClass().equals(DelAddrOperation.class)) {
            showShortToast("删除成功!");
            Address addr = ((DelAddrOperation) operation).mAddress;
            // The address is removed by object equality. Afterwards setLayout gets mAddrlist
            // itself, so nothing is appended, and an empty list switches to the hint.
            mAddrlist.remove(addr);
            if (mAddrlist != null)
                setLayout(mAddrlist);
            mBaseAdater.notifyDataSetChanged();
        }

    }

    @Override
    public void didNoData(BaseOperation operation) {
        stopCusDialog();
        if (operation.getClass().equals(AddressListOperation.class)) {
            lyHintContainer.setVisibility(View.VISIBLE);
            lvAddr.setVisibility(View.GONE);
        }

    }


    /**
     * 控制布局状态
     *
     * @param addrList 地址列表
     */
    private void setLayout(List<Address> addrList) {
        // An empty list hides the list view and shows the hint.
        if (addrList.size() == 0) {
            lyHintContainer.setVisibility(View.VISIBLE);
            lvAddr.setVisibility(View.GONE);
        } else {
            lyHintContainer.setVisibility(View.GONE);
            lvAddr.setVisibility(View.VISIBLE);
            // An incoming list is appended only when it is a different object. Passing mAddrlist
            // itself would otherwise duplicate every entry.
            if (addrList != mAddrlist)
                mAddrlist.addAll(addrList);
            mBaseAdater.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the new address is the default, every existing entry is first marked non-default. The
        // new one is then appended at the end.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            // This assumes the add screen returns RESULT_OK with an "address" extra.
            Address addr = (Address) data.getSerializableExtra("address");
            if (addr.isdefault()) {
                for (int i = 0; i < mAddrlist.size(); i++) {
                    Address address = mAddrlist.get(i);
                    address.setIsdefault(false);
                    mAddrlist.set(i, address);
                }
            }
            mAddrlist.add(addr);
            lyHintContainer.setVisibility(View.GONE);
            lvAddr.setVisibility(View.VISIBLE);
            mBaseAdater.notifyDataSetChanged();
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            Address addr = (Address) data.getSerializableExtra("address");
            boolean isCheck = addr.isdefault();
            // The entry with the same shipping id is replaced by the edited address. If the edited
            // one is now the default, every other entry is marked non-default. For example, with A
            // as default, editing B to default leaves A non-default and B default.
            for (int i = 0; i < mAddrlist.size(); i++) {
                Address address = mAddrlist.get(i);
                if (address.getShippingid().equals(addr.getShippingid())) {
                    mAddrlist.set(i, addr);
                } else {
                    // When isCheck is true, this is the same as setIsdefault(false).
                    if (isCheck)
                        address.setIsdefault(!isCheck);
                    mAddrlist.set(i, address);
                }
            }

            lyHintContainer.setVisibility(View.GONE);
            lvAddr.setVisibility(View.VISIBLE);
            mBaseAdater.notifyDataSetChanged();
        }
    }
}
