/*
 * Searches for users by code and lets the current user send a friend request. The right title
 * action starts a search. didSucceed copies the found users into mUserList, which the list adapter
 * shows. Each row's button first checks the local contact list and blacklist. If the user is not
 * yet a contact, it sends the request on a worker thread and posts the outcome to the UI thread.
 */
package com.fenvizo.gxtg.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.chat.EMContactManager;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.adapter.CommonAdapter;
import com.fenvizo.gxtg.adapter.ViewHolder;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.SearchFriendOperation;

import controller.DemoHXSDKHelper;
import controller.HXSDKHelper;

import java.util.ArrayList;
import java.util.List;

public class AddUserActivity extends BaseActivity {

    @Bind(R.id.et_user_code)
    EditText etUserCode;
    @Bind(R.id.ly_user)
    ListView lyUser;
    private BaseAdapter mBaseAdapter;
    private List<User> mUserList;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_user);
        ButterKnife.bind(this);
        // The title is set even when the base view fails. The views themselves are built here or,
        // later, by the reload callback.
        if (super.initBaseView()) initView();
        mTvTitle.setText("找朋友");
        super.setOnReload(new onReload() {
            @Override
            public void load() {
                initView();
            }
        });

    }

    private void initView() {
        mUserList = new ArrayList<User>();
        mTvRightDesc.setText("查找");
        mTvRightDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code stops here, so no request is sent.
                if (TextUtils.isEmpty(etUserCode.getText())) {
                    showShortToast("请输入用户编号!");
                    return;
                }
                // The waiting dialog stays up until didSucceed calls stopCusDialog.
                waittingDialog();
                SearchFriendOperation searchFriendOperation = new SearchFriendOperation(etUserCode.getText().toString(), false);
                searchFriendOperation.startGetRequest(AddUserActivity.this);

            }
        });

        // The adapter keeps the mUserList reference. didSucceed therefore changes this list in
        // place and does not replace it.
        mBaseAdapter = new CommonAdapter<User>(this, mUserList, R.layout.user_item) {
            @Override
            public void convert(ViewHolder helper, final User item) {
                helper.setImageByUrl(R.id.img_user_photo, item.getAvatar());
                helper.setText(R.id.tv_user_name, item.getUser_name());
                Button btnAddUser = helper.getView(R.id.btn_add_user);
                btnAddUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cellphone value is used as the user name for the chat contact calls.
                        final String userName = item.getCellphone();
                        // An existing contact gets a notice instead of a request. A blacklisted
                        // contact gets its own message about removing them from the blacklist.
                        if (((DemoHXSDKHelper)HXSDKHelper.getInstance()).getContactList().containsKey(userName)) {
                            if(EMContactManager.getInstance().getBlackListUsernames().contains(userName)){
                                startActivity(new Intent(AddUserActivity.this, AlertDialog.class).putExtra("msg", "此用户已是你好友(被拉黑状态)，从黑名单列表中移出即可"));
                                return;
                            }
                            String alreadyFriendMsg = getString(R.string.This_user_is_already_your_friend);
                            startActivity(new Intent(AddUserActivity.this, AlertDialog.class).putExtra("msg", alreadyFriendMsg));
                            return;
                        }
                        // A new dialog is stored in the shared field on each tap. The thread's UI
                        // callbacks dismiss whichever dialog the field holds at that moment.
                        progressDialog = new ProgressDialog(AddUserActivity.this);
                        String sendingMsg = AddUserActivity.this.getResources().getString(R.string.Is_sending_a_request);
                        progressDialog.setMessage(sendingMsg);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();

                        // addContact runs off the UI thread. Both the success and failure paths
                        // switch back with runOnUiThread before touching the dialog or showing a
                        // Toast.
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    String reason = AddUserActivity.this.getResources().getString(R.string.Add_a_friend);
                                    EMContactManager.getInstance().addContact(userName, reason);
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            progressDialog.dismiss();
                                            String sentMsg = AddUserActivity.this.getResources().getString(R.string.send_successful);
                                            Toast.makeText(AddUserActivity.this.getApplicationContext(), sentMsg, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } catch (final Exception e) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            progressDialog.dismiss();
                                            String failedMsg = AddUserActivity.this.getResources().getString(R.string.Request_add_buddy_failure);
                                            // The exception message is appended directly after the
                                            // failure text.
                                            Toast.makeText(AddUserActivity.this.getApplicationContext(), failedMsg + e.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                });
            }

        };
        lyUser.setAdapter(mBaseAdapter);
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        stopCusDialog();
        // An exact class match is used, so a subclass of SearchFriendOperation would not be
        // handled here.
        if (operation.getClass().equals(SearchFriendOperation.class)) {
            SearchFriendOperation searchFriendOperation = (SearchFriendOperation) operation;
            // The list is cleared first, so a null or empty result leaves an empty list on screen.
            mUserList.clear();
            if (searchFriendOperation.mUserList != null && searchFriendOperation.mUserList.size() > 0)
                mUserList.addAll(searchFriendOperation.mUserList);
            mBaseAdapter.notifyDataSetChanged();
        }
    }

}
