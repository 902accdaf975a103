/*
 * Shows the recent-chat list. Conversations with at least one message are gathered from the chat
 * SDK into conversationList. A friend search by phone number then fills mUserList so the adapter
 * can show names. The root view and the list are built once. Refreshes come from an EventBus
 * string event and from a broadcast receiver, and both rerun newRecentChat. The search reports
 * back through didSucceed, which merges the users and redraws. Both listeners are registered once,
 * on the first inflate, and are removed in onDestroy.
 */
package com.fenvizo.gxtg.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContact;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.activity.ChatActivity;
import com.fenvizo.gxtg.adapter.ChatAllHistoryAdapter;
import com.fenvizo.gxtg.app.MyApplication;
import com.fenvizo.gxtg.enums.OperationType;
import com.fenvizo.gxtg.model.User;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.SearchFriendOperation;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class UserMsgFragment extends BaseFragment {

	private ChatAllHistoryAdapter adapter;
	private List<EMConversation> conversationList;
	private ChatHisReceiver chatHisReceiver;
	private IntentFilter intentFilter;
	@Bind(R.id.lv_common)
	ListView mLvMsg;
	/**
	 * Keyed by cellphone and shared with the adapter, so users added here show up after
	 * notifyDataSetChanged.
	 */
	private HashMap<String, User> mUserList = new HashMap<String, User>();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(mRootView==null){
			mRootView = inflater.inflate(R.layout.list, container, false);
			ButterKnife.bind(this,mRootView);
			initView();
			EventBus.getDefault().register(this);
		}
		// The cached root may still be attached to the previous container. It is detached first
		// because Android throws when a view that already has a parent is added again.
		ViewGroup parent = (ViewGroup)mRootView.getParent();
		if(parent !=null){
			parent.removeView(mRootView);
		}
		// Bound again on every call because onDestroyView unbinds and nulls mLvMsg while mRootView
		// is kept.
		ButterKnife.bind(this,mRootView);
		return mRootView;
	}

	//运用EventBus实现消息刷新会话列表页面
	public void onEventMainThread(String operationType){
		// Every String posted on the default bus reaches this method; strings other than the
		// new-message value are ignored.
		if(operationType.equals(OperationType.NewMsg.getValue())){
			refresh();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		getActivity().unregisterReceiver(chatHisReceiver);
	}

	private void initView() {
		conversationList = new ArrayList<>();
		adapter = new ChatAllHistoryAdapter(getActivity(), 1, conversationList, mUserList);
		mLvMsg.setAdapter(adapter);
		mLvMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				EMConversation conversation = adapter.getItem(position);
				String username = conversation.getUserName();
				// A conversation keyed by the logged-in user's own name only shows a toast and
				// opens nothing.
				if (username.equals(MyApplication.getInstance().getUserName()))
					Toast.makeText(getActivity(), "不能和自己聊天", Toast.LENGTH_SHORT).show();
				else {
					// 进入聊天页面
					Intent intent = new Intent(getActivity(), ChatActivity.class);
					EMContact contact = null;
					if (contact != null && contact instanceof EMGroup) {
						// it is group chat
						intent.putExtra("chatType", 2);
						intent.putExtra("groupId", ((EMGroup) contact).getGroupId());
					} else {
						// it is single chat
						TextView tv = (TextView)view.findViewById(R.id.name);
						// The display name is read from the tapped row's text, so the chat screen
						// gets whatever name the adapter drew for that row.
						String name = tv.getText().toString();
						intent.putExtra("userId", username);
						intent.putExtra("userName",name);
					}
					startActivity(intent);
				}
			}
		});

		intentFilter = new IntentFilter();
		intentFilter.addAction("chat.action.broadcast");
		chatHisReceiver = new ChatHisReceiver();
		getActivity().registerReceiver(chatHisReceiver, intentFilter);
		newRecentChat();
	}

	/**
	 * 刷新页面
	 */
	public void refresh() {
		newRecentChat();
	}


	/**
	 * 加载有聊天记录的会话,并请求会话对方的用户信息
	 */
	private void newRecentChat(){
		Hashtable<String, EMConversation> allConversations = EMChatManager.getInstance().getAllConversations();
		String phonenums = "";
		// conversationList only grows. A conversation already in it, or one keyed by the current
		// user's phone, is skipped. So each pass adds, and searches for, only conversations that
		// are new.
		for(Map.Entry<String, EMConversation> e : allConversations.entrySet()){
			String key = e.getKey();
			EMConversation conversation = e.getValue();
			if(conversation.getAllMessages().size() != 0){
				//排除重复数据
				if(!conversationList.contains(conversation) && !key.equals(User.getCurrentUser().getCellphone())){
					//添加有聊天记录记录
					conversationList.add(conversation);
					// Example: two new keys a and b build "a,b,". The trailing comma is cut below
					// to give "a,b".
					phonenums +=key + ",";
				}
			}
		}
		//通过请求接口获取聊天人员的名字
		if(!phonenums.equals("")){
			if(phonenums.length()>0){
				// Drops the trailing comma. The names arrive later in didSucceed, which also
				// redraws the list.
				phonenums = phonenums.substring(0,phonenums.length()-1);
				SearchFriendOperation searchUser = new SearchFriendOperation(phonenums,true);
				searchUser.startGetRequest(this);
			}
		}else{
			//本地就能获取,再次确保一次调用
			adapter.notifyDataSetChanged();
		}

	}


	@Override
	public void didSucceed(BaseOperation operation) {
		// Matched by exact class, so only a SearchFriendOperation result is handled here.
		if(operation.getClass().equals(SearchFriendOperation.class)){
			SearchFriendOperation searchOper = (SearchFriendOperation)operation;
			if(searchOper.mUserList != null){
				for (User user : searchOper.mUserList) {
					// The first user stored for a cellphone is kept; later results for the same
					// number do not replace it.
					if(!mUserList.containsKey(user.getCellphone())){
						mUserList.put(user.getCellphone(), user);
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	class ChatHisReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("chat.action.broadcast")){
				refresh();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
}
