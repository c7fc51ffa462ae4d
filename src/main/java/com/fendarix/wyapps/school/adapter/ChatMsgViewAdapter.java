/*
 * Adapts a list of ChatMsgEntity messages to a ListView, one row per message, showing the send
 * time, sender name and text. getMsgType chooses both the view type and the layout: true gives the
 * left-hand layout and type 0, and false gives the right-hand layout and type 1.
 */
package com.fendarix.wyapps.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.domain.ChatMsgEntity;

import java.util.List;

/**
 * 聊天信息ViewAdapter
 *
 */
public class ChatMsgViewAdapter extends BaseAdapter {
	public interface IMsgViewType {
		int IMVT_COM_MSG = 0;
		int IMVT_TO_MSG = 1;
	}

	private static final String TAG = ChatMsgViewAdapter.class.getSimpleName();
	private List<ChatMsgEntity> coll;// 消息对象数组

	private LayoutInflater mInflater;
	private Context ctx;

	public ChatMsgViewAdapter(Context context, List<ChatMsgEntity> coll) {
		ctx = context;
		this.coll = coll;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Needs a non-null list; the list is held by reference, so changes to it appear after
	 * notifyDataSetChanged.
	 */
	@Override
	public int getCount() {
		return coll.size();
	}

	@Override
	public Object getItem(int position) {
		return coll.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Must agree with the layout choice in getView: the ListView recycles views by type, so a
	 * recycled convertView always has the layout that matches the current message.
	 */
	@Override
	public int getItemViewType(int position) {
		ChatMsgEntity entity = coll.get(position);
		if (entity.getMsgType()) {
			return IMsgViewType.IMVT_COM_MSG;
		} else {
			return IMsgViewType.IMVT_TO_MSG;
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMsgEntity entity = coll.get(position);
		boolean isComMsg = entity.getMsgType();
		ViewHolder viewHolder;
		if (convertView == null) {
            //根据消息的类型来绑定不同的布局文件
			if (isComMsg) {
				convertView = mInflater.inflate(R.layout.listview_message_detail_left, null);
			}else {
				convertView = mInflater.inflate(R.layout.listview_message_detail_right, null);
			}
			viewHolder             = new ViewHolder();
			viewHolder.tvSendTime  = (TextView) convertView.findViewById(R.id.listview_message_detail_sendtime);
			viewHolder.tvUserName  = (TextView) convertView.findViewById(R.id.listview_message_detail_username);
			viewHolder.tvContent   = (TextView) convertView.findViewById(R.id.listview_message_detail_chatcontent);
			viewHolder.isComMsg    = isComMsg;
			
			convertView.setTag(viewHolder);
		} else {
			// Thanks to getItemViewType, a reused view already has the right layout, so only the
			// three texts are bound again.
			viewHolder             = (ViewHolder) convertView.getTag();
		}

		viewHolder.tvSendTime.setText(entity.getDate());
		viewHolder.tvUserName.setText(entity.getName());
		viewHolder.tvContent.setText(entity.getText());
		
		return convertView;
	}

	static class ViewHolder {
		public TextView  tvSendTime;
		public TextView  tvUserName;
		public TextView  tvContent;
		public boolean   isComMsg = true;
	}

}
