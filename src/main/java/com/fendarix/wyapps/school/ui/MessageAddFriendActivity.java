/*
 * Lists users, either found by a nickname search or passed in as a single user, and sends a friend
 * request for the one the user confirms. initView binds FriendListAdapter over userList, then
 * starts a background search (action code 4098) for find_way 1 or adds one User built from extras
 * for find_way 2. Tapping a row opens a confirmation dialog; confirming calls requestAddFriend,
 * which submits a FriendApplyRecord under code 4132. onCallbackFromThread receives both results by
 * action code: it refills the list or, on an "OK" status, reports success and closes.
 */
package com.fendarix.wyapps.school.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.base.AppException;
import unnamed.FriendApplyRecord;
import com.fendarix.wyapps.school.utils.AsyncImageLoader;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.security.domain.User;

/**
 * The activity itself is passed to ThreadManger.exeTask as both context and callback, so results
 * come back through the ThreadCallBack methods here.
 */
public class MessageAddFriendActivity extends BaseActivity implements View.OnClickListener, ThreadCallBack, AdapterView.OnItemClickListener {
	private ImageButton backImageButton;
	private ListView listView;
	private BaseAdapter adapter;
	private List<User> userList = new ArrayList<User>();
	/**
	 * A single shared holder that getView reassigns for whichever row it is binding.
	 */
	private ViewHolder viewHolder = null;
	private Intent intent = null;
	private String nickName = null;
	private String userId = null;

	public class ViewHolder {
		public TextView contentText;
		public ImageView contentIcon;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_message_addfriend);

		intent = getIntent();
		initView();
	}

	private void initDada() {
		nickName = intent.getStringExtra("nickName");
		User userInfo = new User();
		userInfo.setNickname(nickName);// 查找用户，设置参数
		HashMap<String, String> map = new HashMap<String, String>(16);
		// Paging values are sent as strings alongside the search User: start row 1, page size 50.
		map.put("startRow", "1");
		map.put("pageSize", "50");
		// Code 4098 routes the result to the matching case in onCallbackFromThread.
		ThreadManger.exeTask(this, this, 4098, false, userInfo, map);
	}

	private void initView() {
		backImageButton = (ImageButton) this.findViewById(R.id.message_addfriend_backbtn);
		listView = (ListView) this.findViewById(R.id.message_addfriend_friends);

		backImageButton.setOnClickListener(this);

		adapter = new FriendListAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// A missing extra defaults to 1, a search; any value other than 1 or 2 leaves the list
		// empty.
		int findWay = intent.getIntExtra("find_way", 1);// 根据不同的查找方式，查找用户
		switch (findWay) {
		case 1:
			initDada();
			break;
		
		case 2:
			nickName = intent.getStringExtra("nickName");
			userId = intent.getStringExtra("userId");
			User userInfo = new User();
			userInfo.setNickname(nickName);// 查找用户，设置参数
			userInfo.setId(userId);
			// No request is made here: the given user is shown directly, with the id kept so
			// requestAddFriend can send it.
			userList.add(userInfo);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_addfriend_backbtn:
			this.finish();
			break;
		}
	}

	@Override
	public void onCallbackFromThread(int actionCode, Map<String, String> params, ResultData pageResult) {
		switch (actionCode) {
		case 4098: // 查找好友
			// 更新UI
			userList.clear();
			if (pageResult.getList().size() == 0) {
				ToastUtil.showToast(this, "未找到符合条件的朋友！");
			} else {
				userList.addAll(pageResult.getList());
				adapter.notifyDataSetChanged();
			}
			break;
		case 4132: // 发送好友申请
			// The first list element is read as a status string; only text starting with "OK"
			// counts as success, and anything else does nothing.
			String statusMsg = (String) pageResult.getList().get(0);
			// The length check keeps substring(0, 2) from throwing on a string shorter than two
			// characters.
			if (statusMsg.length() >= 2) {
				// 成功
				if ("OK".equals(statusMsg.substring(0, 2))) {
					ToastUtil.showToast(this, "请求发送成功！");
					finish();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallbackFromThreadWithFail(int actionCode, Map<String, String> params, AppException eInfo) {
	}

	public class FriendListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return userList.size();
		}

		@Override
		public Object getItem(int position) {
			return userList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A layout is inflated only when there is no recycled view; its holder is stored in
			// the tag and reused later.
			if (convertView == null) {
				convertView = LayoutInflater.from(MessageAddFriendActivity.this).inflate(R.layout.contact_category_item, null);
				viewHolder = new ViewHolder();
				viewHolder.contentText = (TextView) convertView.findViewById(R.id.content);
				viewHolder.contentIcon = (ImageView) convertView.findViewById(R.id.content_icon);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.contentText.setText(userList.get(position).getNickname());
			// Stays empty when the user has no detail info, which leads to the default photo.
			String face = "";
			if (userList.get(position).getDetailInfo() != null) {
				face = userList.get(position).getDetailInfo().getFace();
			}
			if (StringUtil.isNotEmpty(face)) {
				// The stored face value is a path appended to AppContext.baseUrl.
				String faceUrl = AppContext.baseUrl + face;
				// A final local so the asynchronous callback updates this row's icon.
				final ImageView iconView = viewHolder.contentIcon;
				AsyncImageLoader.loadDrawable(MessageAddFriendActivity.this, iconView, faceUrl, new AsyncImageLoader.ImageCallback() {
					@Override
					public void onLoaded(final Drawable drawable, String resultCode) {
						if (iconView != null && drawable != null) {
							iconView.setImageDrawable(drawable);
						} else {
							iconView.setImageResource(R.drawable.default_photo);
						}
					}
				});
			} else {
				viewHolder.contentIcon.setImageResource(R.drawable.default_photo);
			}
			return convertView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		new AlertDialog.Builder(this).setTitle("添加好友").setMessage("添加" + userList.get(position).getNickname() + "为好友？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// position is final, so confirming acts on the row that was tapped.
				requestAddFriend(userList.get(position));
			}
		}).setNegativeButton("取消", null).show();
	}

	private void requestAddFriend(User userInfo) {
		SchoolApplication schoolApplication = ((SchoolApplication) this.getApplication());
		schoolApplication.getPrimaryRecord();
		// Only the nickname and id are copied into the request record.
		String friendNickName = userInfo.getNickname();
		String friendId = userInfo.getId();
		FriendApplyRecord friendApplyRecord = new FriendApplyRecord();
		friendApplyRecord.setFriendName(friendNickName);
		friendApplyRecord.setFriendId(friendId);
		HashMap<String, String> params = new HashMap<String, String>(16);
		// The "insert" action goes with code 4132; its reply is handled in the 4132 case of
		// onCallbackFromThread.
		params.put("action", "insert");
		ThreadManger.exeTask(this, this, 4132, false, friendApplyRecord, params);
	}
	
}
