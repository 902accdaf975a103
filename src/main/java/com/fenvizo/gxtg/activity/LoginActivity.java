/*
 * Login screen that checks the entered credentials, posts a login request to the app's server and,
 * on success, signs in to the Easemob chat service before closing. Control runs login →
 * LoginOperation → didSucceed → loginChat. After the chat sign-in, the activity seeds placeholder
 * contacts. If the chat account already has contacts, it fetches their profiles with
 * SearchFriendOperation, whose reply returns to didSucceed, which stores them and finishes.
 * Completion is announced by posting OperationType.Login's value on the default EventBus.
 */
package com.fenvizo.gxtg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.app.MyApplication;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.LoginOperation;
import com.fenvizo.gxtg.operation.SearchFriendOperation;
import com.fenvizo.gxtg.utils.L;

import controller.DemoHXSDKHelper;
import controller.HXSDKHelper;

import db.UserDao;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {


    @Bind(R.id.et_user_name)
    EditText mEtUserName;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.rb_eye)
    CheckBox mCbEye;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_find_pw)
    TextView tvFindPw;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // ButterKnife.bind must come after setContentView so the ids resolve. initBaseView then
        // sets up the base class's shared views, mTvTitle and mLlytNoNet; the no-network bar is
        // hidden unconditionally on this screen.
        ButterKnife.bind(this);
        super.initBaseView();
        mLlytNoNet.setVisibility(View.GONE);
        mTvTitle.setText(getResources().getText(R.string.login));
        initView();
    }

    private void initView() {
        // Toggling the eye box switches the password field between visible and masked text.
        // TYPE_CLASS_TEXT alone shows the characters, while OR-ing in TYPE_TEXT_VARIATION_PASSWORD
        // masks them.
        mCbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                if (isChecked) {
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT);

                } else {
                    mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can move the cursor, so it is put back after the last
                // character.
                mEtPassword.setSelection(mEtPassword.getText().length());

            }
        });
    }

    @OnClick(R.id.tv_find_pw)
    public void findPassword() {
        this.openActivity(FindPasswordActivity.class);
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // The checks run in order: an empty user name is reported before the password is looked
        // at. Only when both are non-empty is the waiting dialog shown and the request posted; the
        // reply arrives in didSucceed.
        if (TextUtils.isEmpty(mEtUserName.getText().toString())) {
            showShortToast("用户名不能为空");
        } else if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
            showShortToast("密码不能为空");
        } else {
            this.waittingDialog();
            LoginOperation loginOperation = new LoginOperation(mEtUserName.getText().toString(), mEtPassword.getText().toString());
            loginOperation.startPostRequest(this);
        }

    }

    @OnClick(R.id.tv_register)
    public void register() {
        this.openActivity(RegisterActivity.class);
    }

    /**
     * Signs in to chat with the typed user name and the chat password held by MyApplication, not
     * the password typed on screen. The callbacks may arrive off the main thread, so all UI work
     * is posted with runOnUiThread. The user argument becomes the current user only after groups,
     * conversations and the seed contacts have loaded.
     */
    private void loginChat( final User user ) {
        final String currentUsername = mEtUserName.getText().toString();
        final String currentPassword = MyApplication.getHuanxinPw();
        EMChatManager.getInstance().login(currentUsername, currentPassword, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // 更新自定义信息
                MyApplication.getInstance().setUserName(currentUsername);
                MyApplication.getInstance().setPassword(currentPassword);


                // If loading groups, conversations or the seed contacts throws, the chat session
                // is logged out and the method returns. The screen stays open and the current user
                // is not set.
                try {
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();
                    initializeContacts();
                } catch (Exception e) {
                    e.printStackTrace();
                    //取好友或者群聊失败，不让进入主页面
                    runOnUiThread(new Runnable() {
                        public void run() {
                            DemoHXSDKHelper.getInstance().logout(true, null);
                            Toast.makeText(getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                // 更新当前用户的nickname
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            EMChatManager.getInstance().updateCurrentUserNick(MyApplication.currentUserNick.trim());
                            List<String> usernames = EMContactManager.getInstance().getContactUserNames();
                            User.setCurrentUser(user);
                            // Contact names are joined with commas for a single profile request.
                            // For ["a", "b"], the loop builds "a,b," and the substring cuts at the
                            // last comma, giving "a,b".
                            if (usernames != null && usernames.size() != 0) {
                                String userIds = "";
                                for (String s : usernames) {
                                    userIds += (s + ",");
                                }
                                userIds = userIds.substring(0, userIds.lastIndexOf(","));
                                getFriendList(userIds);

                            } else {
                                // With no chat contacts there is nothing to fetch, so login
                                // completes here: the dialog closes, the event is posted and the
                                // screen finishes.
                                stopCusDialog();
                                EventBus.getDefault().post(OperationType.Login.getValue());
                                showShortToast(R.string.login_succeed);
                                LoginActivity.this.finish();
                            }
                        } catch (EaseMobException e) {
                            // A failure while updating the nick or reading contacts is only
                            // logged. The screen then stays open without posting the login event.
                            e.printStackTrace();
                        }


                    }
                });

            }

            @Override
            public void onProgress( int progress, String status ) {
                L.e("msg", status);
            }

            @Override
            public void onError( final int code, final String message ) {
                // A chat login failure shows the generic failure text followed by the server's
                // message. The activity remains open for another attempt.
                runOnUiThread(new Runnable() {
                    public void run() {
                        stopCusDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message,
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Builds three fixed list entries, keyed item_new_friends, item_groups and item_robots:
     * notifications, group chat and a robot. It hands them to the chat helper as its in-memory
     * contact list and also writes them to the database through userDao.
     */
    private void initializeContacts() {
        Map<String, User> userlist = new HashMap<String, User>();
        // 添加user"申请与通知"
        User newFriends = new User();
        newFriends.setUsername("item_new_friends");
        String strChat = getResources().getString(
                R.string.Application_and_notify);
        newFriends.setNick(strChat);

        userlist.put("item_new_friends", newFriends);
        // 添加"群聊"
        User groupUser = new User();
        String strGroup = getResources().getString(R.string.group_chat);
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
        groupUser.setHeader("");
        userlist.put("item_groups", groupUser);

        // 添加"Robot"
        User robotUser = new User();
        String strRobot = "示例助手";
        robotUser.setUsername("item_robots");
        robotUser.setNick(strRobot);
        robotUser.setHeader("");
        userlist.put("item_robots", robotUser);

        // 存入内存
        ((DemoHXSDKHelper) HXSDKHelper.getInstance()).setContactList(userlist);
        // 存入db
        List<User> users = new ArrayList<User>(userlist.values());
        userDao.saveContactList(users);
    }

    /**
     * Created along with the activity, before onCreate runs. It is used both for the seed entries
     * and for the fetched friend profiles.
     */
    UserDao userDao = new UserDao(this);

    private void getFriendList( final String userIds ) {

        // userIds is the comma-joined name list built in loginChat. The reply is handled by the
        // SearchFriendOperation branch of didSucceed.
        SearchFriendOperation searchFriendOperation = new SearchFriendOperation(userIds, true);
        searchFriendOperation.startGetRequest(this);
    }


    @Override
    public void didSucceed( BaseOperation oper ) {

        // The waiting dialog is closed for every reply. A LoginOperation reply then starts the
        // chat sign-in with whatever User.getCurrentUser() holds at this point.
        stopCusDialog();
        if (oper.getClass().equals(LoginOperation.class)) {
            loginChat(User.getCurrentUser());
        } else if (oper.getClass().equals(SearchFriendOperation.class)) {
            SearchFriendOperation searchOper = (SearchFriendOperation) oper;

            if (searchOper.mUserList != null) {
                Map<String, User> localUsers = MyApplication.hxSDKHelper.getContactList();
                // Each fetched profile is reshaped for the chat list: the nick becomes user_name
                // and the username becomes the cellphone number. That cellphone number is also the
                // key used in the local contact map and for the database row.
                for (User user : searchOper.mUserList) {
                    user.setAvatar(user.getAvatar());
                    user.setNick(user.getUser_name());
                    user.setUsername(user.getCellphone());
                    userDao.saveContact(user);
                    localUsers.put(user.getCellphone(), user);
                }
                // The success event and toast happen only when a list came back, but the screen
                // finishes either way.
                EventBus.getDefault().post(OperationType.Login.getValue());
                showShortToast(R.string.login_succeed);
            }
            finish();
        }
    }

    /**
     * 打开activity方法
     *
     * @param mActivity
     */
    public static void openActivity( Activity mActivity ) {
        // Other screens call this when login is needed. It shows a short login prompt and starts
        // this activity on top of the caller, which is left running.
        Toast.makeText(mActivity, "请登陆!", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(mActivity, LoginActivity.class);
        mActivity.startActivity(intent);
    }
}
