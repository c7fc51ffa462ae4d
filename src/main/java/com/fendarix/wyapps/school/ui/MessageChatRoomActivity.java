/*
 * Runs a one-to-one chat screen between the signed-in user and the receiver named in the launching
 * Intent, backed by a local message database. onCreate resets the conversation's unread count,
 * loads the first batch of messages and builds the views. MessageAdapter draws each row as an
 * incoming or an outgoing bubble and wires tap, double-tap and long-press actions on it. Sending
 * saves the message and a conversation summary locally, reloads the list, then hands the message
 * to a background task. Pull-to-refresh raises the page counter and posts the new query result
 * through MessageHandler, which swaps it into the shared list in place.
 */
package com.fendarix.wyapps.school.ui;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.apps.domain.DeviceType;
import com.dravofen.message.domain.Message;
import com.dravofen.message.domain.MessageContentType;
import com.dravofen.message.domain.MessageFlag;
import com.dravofen.message.domain.MessageTargetRange;
import com.dravofen.message.domain.MessageType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.domain.MessageSender;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.dravofen.android.base.AppManager;
import com.dravofen.android.common.DateUtil;
import unnamed.DeviceUtils;
import unnamed.DrivingDbHelper;
import com.fendarix.wyapps.school.utils.DrawCircleBitmap;
import com.fendarix.wyapps.school.utils.AsyncImageLoader;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.security.domain.User;
import com.dravofen.android.base.AppException;

/**
 * The activity is its own click listener for the send and back buttons, its own XaListView refresh
 * listener, and its own ThreadManger callback for the send task.
 */
public class MessageChatRoomActivity extends BaseActivity implements XaListView.OnXListViewListener,OnClickListener,ThreadCallBack {
    private final String TAG=MessageChatRoomActivity.class.getSimpleName();

    private SchoolApplication schoolApplication;

    private XaListView listView = null;

    private TextView textView = null;
    private ImageView backBtn = null;
    private TextView reportButton = null;
    private Message message ;

    private String receiverName;
    private String receiverId;

    private EditText messageChatRoomEditText = null;
    private Button messageChatRoomSendBtn = null;
    private RelativeLayout jumpLayout;
    private TextView jumpText;
    /**
     * Guards onRefresh so only one pull is handled at a time; it is set in onRefresh and cleared
     * by MessageHandler once the result has been applied.
     */
    private Boolean isRunning = false;
    private String companyId;
    private DrivingDbHelper dbHelper;

    /**
     * The adapter holds this exact list object from initView on, so every later reload must clear
     * and refill it rather than assign a new list, or the adapter would keep drawing the old one.
     */
    private List<Message> messageList = new ArrayList<Message>();

    private MessageAdapter adapter;

    /**
     * Page counter passed to loadMessages; it starts at 1, grows by one on each pull, and every
     * later reload reuses the current value.
     */
    private int index = 1;
    /**
     * Created on the UI thread in onCreate, so the results it receives are applied on that thread.
     */
    private MessageHandler myHandler;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chat_room);
        receiverId = getIntent().getStringExtra("receiverId");
        receiverName = getIntent().getStringExtra("receiverName");
        companyId = getIntent().getStringExtra("companyId");
        dbHelper = DrivingDbHelper.getInstance(this);
        // Marks the conversation as read (unread count 0) before its messages are loaded for
        // display.
        dbHelper.setNotReadNum(AppContext.userId,receiverId,AppContext.companyId,0);
        // Replaces the initial empty list; this must happen before initView, which hands the list
        // to the adapter.
        messageList = dbHelper.loadMessages(receiverId,index);
        myHandler = new MessageHandler(this);
        schoolApplication = (SchoolApplication)this.getApplication();
        initView();
    }
    @Override
    public void onDestroy(){
        DeviceUtils.clearList(messageList);
        super.onDestroy();
    }
    public void initView() {

        textView = (TextView) findViewById(R.id.myMessage_toptext);
        textView.setText("与"+receiverName+"聊天中");
        backBtn = (ImageView)findViewById(R.id.myMessage_backbtn);
        backBtn.setOnClickListener(this);

        reportButton = (TextView)findViewById(R.id.message_chat_room_report);
        // Asks for confirmation; choosing the positive button shows a toast, and the negative
        // button only closes the dialog.
        reportButton.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder=new AlertDialog.Builder(MessageChatRoomActivity.this);
                builder.setTitle("举报").setMessage("确定举报该用户？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(MessageChatRoomActivity.this, "已成功受理您的举报！", Toast.LENGTH_LONG).show();
                            }
                        });
                builder.show();
            }
        });
        listView = (XaListView) findViewById(R.id.consult_listview);
        // 设置listView的背景颜色
        listView.setCacheColorHint(Color.TRANSPARENT);
        // 允许用户使用上拉加载更多
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);


        // The adapter shares messageList by reference with the activity and MessageHandler.
        adapter = new MessageAdapter(this.getApplicationContext(),messageList);
        listView.initFooter();
        listView.setAdapter(adapter);
        // Scrolls to the newest row, the last one in the list.
        listView.setSelection(messageList.size()-1);

        messageChatRoomEditText = (EditText)findViewById(R.id.message_chatroom_editText);
        messageChatRoomSendBtn = (Button)findViewById(R.id.message_chatroom_sendbtn);
        messageChatRoomSendBtn.setOnClickListener(this);

        jumpLayout = (RelativeLayout)findViewById(R.id.jump_layout);
        jumpText = (TextView)findViewById(R.id.jump_text);
        // Tapping the enlarged-message overlay hides it again; a double tap on a bubble is what
        // shows it.
        jumpLayout.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view) {
                jumpLayout.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Both ThreadManger callbacks are empty, so the result of the send task is not acted on in
     * this screen.
     */
    @Override
    public void onCallbackFromThread(int i, Map<String, String> map, ResultData pageResult) {

    }

    @Override
    public void onCallbackFromThreadWithFail(int i, Map<String, String> map, AppException errorInfo) {

    }
    /**
     * Each row inflates both an incoming and an outgoing bubble and hides the one that does not
     * apply to its message.
     */
    public class MessageAdapter extends BaseAdapter {
        // 填充数据的list
        public Context context;
        public List<Message> messages;
        /**
         * One holder field is overwritten on each getView call; it only holds the holder for the
         * row being bound at the moment.
         */
        public ViewHolder viewHolder;
        public MessageAdapter(Context context, List<Message> messages) {
            this.context = context;
            this.messages = messages;
        }
        @Override
        public int getCount() {// 决定ListView有几行可见
            return messages.size();// ListView的条目数
        }
        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the Message; code that needs the message
            // reads messages directly.
            return position;
        }
        @Override
        public long getItemId(int position) {// 获取指定行对应的ID
            return position;
        }
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }
        @Override
        public boolean isEnabled(int position) {
            return true;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 加载布局为一个视图
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(
                        R.layout.listview_consult, null);
                viewHolder = new ViewHolder();
                viewHolder.timeText = (TextView) convertView
                        .findViewById(R.id.listview_consult_timetv);
                viewHolder.mainText = (TextView) convertView
                        .findViewById(R.id.listview_consult_maintv);
                viewHolder.mainBody = convertView
                        .findViewById(R.id.listview_consult_mian_body);
                viewHolder.replyBody = (RelativeLayout) convertView
                        .findViewById(R.id.listview_consult_huifu_body);
                viewHolder.chatFromLayout = (LinearLayout) convertView
                        .findViewById(R.id.layout_chatfrom);
                viewHolder.chatToLayout = (LinearLayout) convertView
                        .findViewById(R.id.layout_chatto);
                viewHolder.replyTimeText = (TextView) convertView
                        .findViewById(R.id.listview_consult_huifu_timetv);
                viewHolder.replyMainText = (TextView) convertView
                        .findViewById(R.id.listview_consult_huifu_maintv);
                viewHolder.friendFace = (ImageView)convertView
                        .findViewById(R.id.friend_face);
                viewHolder.userFace = (ImageView)convertView
                        .findViewById(R.id.user_face);
                viewHolder.replyNameText = (TextView) convertView
                        .findViewById(R.id.listview_consult_huifu_nametv);
                viewHolder.nameText = (TextView) convertView
                        .findViewById(R.id.listview_consult_nametv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Both bubbles are made visible first because a recycled view may still have one of
            // them hidden from the row it showed before.
            viewHolder.mainBody.setVisibility(View.VISIBLE);
            viewHolder.replyBody.setVisibility(View.VISIBLE);
            // 对控件数据进行填充
            if(position>messages.size()){
                return convertView;
            }
            Message message = messages.get(position);
            if(message == null){
                return convertView;
            }

            // Messages whose sender id matches the signed-in user go in the reply bubble, shown
            // under the user's nickname or "我" when no user object is loaded; all others go in the
            // main bubble under receiverName.
            if (AppContext.userId.equals(message.getSenderId())) {
                User userInfo = AppContext.user;
                if(userInfo != null){
                    viewHolder.replyNameText.setText(userInfo.getNickname());
                }else {
                    viewHolder.replyNameText.setText("我");
                }
                if (message.getSendTime() != null) {
                    viewHolder.replyTimeText.setText(DateUtil.getDateSecondFormat(message.getSendTime()));
                }
                if (message.getContent() != null) {
                    viewHolder.replyMainText.setText(message.getContent());
                }
                // Loads the user's own photo from the server base URL plus the photo path, using
                // the app's image directory; when it returns null the default chat_photo is shown.
                Drawable head = AsyncImageLoader.getPicByPath(MessageChatRoomActivity.this,AppManager.getInstance().getImagePath(MessageChatRoomActivity.this),AppContext.baseUrl + AppContext.userPhoto);
                if(head != null){
                    viewHolder.userFace.setImageDrawable(head);
                }else {
                    viewHolder.userFace.setImageResource(R.drawable.chat_photo);
                }

                viewHolder.mainBody.setVisibility(View.GONE);
            } else {
                viewHolder.nameText.setText(receiverName);
                if (message.getSendTime() != null) {
                    viewHolder.timeText.setText(DateUtil.getDateSecondFormat(message.getSendTime()));
                }
                if (message.getContent() != null) {
                    viewHolder.mainText.setText(message.getContent());
                }
                // The friend's avatar is looked up by sender id; the lookup runs twice, once to
                // test for null and once to set the bitmap.
                if(DrawCircleBitmap.getPicByPath(MessageChatRoomActivity.this,message.getSenderId()) != null){
                    viewHolder.friendFace.setImageBitmap(DrawCircleBitmap.getPicByPath(MessageChatRoomActivity.this,message.getSenderId()));
                }else {
                    viewHolder.friendFace.setImageResource(R.drawable.chat_photo);
                }

                viewHolder.replyBody.setVisibility(View.GONE);
            }
            // Listeners are set again on every bind so that they capture this row's message and
            // not the one a recycled view showed earlier.
            viewHolder.mainText.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showpopupwindow(view, message);
                    return true;
                }

            });
            viewHolder.replyMainText.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showpopupwindow(view, message);
                    return true;
                }

            });
            // A long press on the whole layout anchors the copy popup on the text view inside it,
            // the same anchor a long press on the text itself uses.
            viewHolder.chatFromLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showpopupwindow(view.findViewById(R.id.listview_consult_maintv), message);
                    return true;
                }

            });
            viewHolder.chatToLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showpopupwindow(view.findViewById(R.id.listview_consult_huifu_maintv), message);
                    return true;
                }

            });
            // 两次点击间隔不超过500毫秒视为双击，放大显示消息内容
            viewHolder.mainText.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View view) {
                    // lastClickTime is one adapter field shared by all four listeners and every
                    // row, so the two taps of a double tap may land on different bubbles. For
                    // example, taps at 1000 ms and 1400 ms (gap 400, at most 500) open the
                    // overlay, while taps at 1000 ms and 1700 ms only move the stamp to 1700.
                    if(lastClickTime==0)
                    {
                        lastClickTime=System.currentTimeMillis();
                    }
                    else {
                        long currentClickTime=System.currentTimeMillis();
                        if((currentClickTime-lastClickTime)<=500)
                        {
                            jumpLayout.setVisibility(View.VISIBLE);
                            jumpText.setText(message.getContent());
                        }
                        else
                        {
                            lastClickTime=currentClickTime;
                        }

                    }

                }
            });
            viewHolder.replyMainText.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View view) {
                    if(lastClickTime==0)
                    {
                        lastClickTime=System.currentTimeMillis();
                    }
                    else {
                        long currentClickTime=System.currentTimeMillis();
                        if((currentClickTime-lastClickTime)<=500)
                        {
                            jumpLayout.setVisibility(View.VISIBLE);
                            jumpText.setText(message.getContent());
                        }
                        else
                        {
                            lastClickTime=currentClickTime;
                        }

                    }

                }
            });
            viewHolder.chatFromLayout.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View view) {
                    if(lastClickTime==0)
                    {
                        lastClickTime=System.currentTimeMillis();
                    }
                    else {
                        long currentClickTime=System.currentTimeMillis();
                        if((currentClickTime-lastClickTime)<=500)
                        {
                            jumpLayout.setVisibility(View.VISIBLE);
                            jumpText.setText(message.getContent());
                        }
                        else
                        {
                            lastClickTime=currentClickTime;
                        }

                    }

                }
            });
            viewHolder.chatToLayout.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View view) {
                    if(lastClickTime==0)
                    {
                        lastClickTime=System.currentTimeMillis();
                    }
                    else {
                        long currentClickTime=System.currentTimeMillis();
                        if((currentClickTime-lastClickTime)<=500)
                        {
                            jumpLayout.setVisibility(View.VISIBLE);
                            jumpText.setText(message.getContent());
                        }
                        else
                        {
                            lastClickTime=currentClickTime;
                        }

                    }

                }
            });
            return convertView;
        }

        /**
         * Zero means no tap has been recorded yet; after that it holds the time of the last tap
         * that did not complete a double tap.
         */
        public long lastClickTime =0;

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_chatroom_sendbtn:
                // Text that StringUtil does not report as non-empty sends nothing.
                if(!StringUtil.isNotEmpty(messageChatRoomEditText.getText().toString()))return;
                message = new Message();
                message.setSenderId(AppContext.userId);
                message.setSenderName(AppContext.userName);
                message.setFlag(MessageFlag.SEND);
                message.setMsgType(MessageType.SNS);
                message.setContentType(MessageContentType.TXT);
                message.setRange(MessageTargetRange.SINGLE);
                message.setTarget(receiverId);
                message.setCompanyId(companyId);
                message.setDeviceType(DeviceType.android);
                message.setSendTime(DateUtil.getDate());
                message.setContent(messageChatRoomEditText.getText().toString());
                // Runs before the background task and reads the input text before clearing it, so
                // the summary's last content matches what was sent.
                saveMessageAndShow();
                // Passes the same Message object to ThreadManger under task code 4129 with this
                // activity as both context and callback.
                ThreadManger.exeTask(this, this, 4129, false, message);
                // 打开或关闭软键盘
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard, which normally hides it after a send.
                m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.myMessage_backbtn:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        if(!isRunning){
            isRunning=true;
            android.os.Message message = myHandler.obtainMessage();
            // Pre-increment: the first pull queries page 2, and index keeps that value for every
            // later reload.
            message.obj = dbHelper.loadMessages(receiverId,++index);
            myHandler.sendMessage(message);
        }
    }

    @Override
    public void onLoadMore() {
        if(!isRunning){

        }

    }
    /**
     * Resets the unread count and reloads the current page into the shared list, then scrolls to
     * the newest row.
     */
    public void refresh(){
        dbHelper.setNotReadNum(AppContext.userId,receiverId,AppContext.companyId,0);
        messageList.clear();
        messageList.addAll(dbHelper.loadMessages(receiverId,index));
        adapter.notifyDataSetChanged();
        listView.setSelection(messageList.size()-1);
    }
    /**
     * Ends both the pull-down and load-more indicators and stamps the header with the current
     * time.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    /**
     * Requires the message field to be set first, because it saves that message under receiverId
     * before the list is reloaded.
     */
    private void saveMessageAndShow(){
        dbHelper.saveMessage(message,receiverId);
        MessageSender sender = new MessageSender();
        // Builds the conversation summary keyed by receiver, current user and company, with the
        // just-sent text and send time as its latest entry.
        sender.setLastContent(messageChatRoomEditText.getText().toString());
        sender.setSenderId(receiverId);
        sender.setSenderName(receiverName);
        sender.setSenderTime(DateUtil.getDateSecondFormat(message.getSendTime()));
        sender.setUserId(AppContext.userId);
        sender.setCompanyId(companyId);
        // Clearing the input comes after the summary has read the text, not before.
        dbHelper.saveSender(sender,true);
        messageChatRoomEditText.setText(null);
        messageList.clear();
        messageList.addAll(dbHelper.loadMessages(receiverId,index));
        adapter.notifyDataSetChanged();
        listView.setSelection(messageList.size()-1);
    }


    /**
     * Caches the row's views so that findViewById runs only when a row is first inflated.
     */
    public final class ViewHolder {
        public TextView timeText = null;
        public TextView mainText = null;
        public View mainBody = null;
        public RelativeLayout replyBody = null;
        public TextView replyTimeText = null;
        public TextView replyMainText = null;
        public ImageView friendFace = null;
        public ImageView userFace = null;
        public TextView replyNameText = null;
        public TextView nameText = null;
        public LinearLayout chatFromLayout;
        public LinearLayout chatToLayout;

    }

    // 弹出窗口函数
    public void showpopupwindow(View view,final Message chatMessage) {
        // 加载popupwindow的布局文件
        View contentView = LayoutInflater.from(MessageChatRoomActivity.this).inflate(
                R.layout.popup_message, null);
        // Fills the single popup entry with the label "复制" (copy).
        TextView text = (TextView) contentView.findViewById(R.id.popup_text_messae);
        text.setText("复制");
        // The fourth argument makes the popup focusable, so it takes input while shown.
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setTouchable(true);
        mPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // A background drawable is set so the popup can close on an outside touch on older
        // platform versions.
        mPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.chat_dialog));
        text.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the message content as plain text under the label "simple text", then
                // confirms with a toast and closes the popup.
                ClipData myClip = ClipData.newPlainText("simple text",chatMessage.getContent());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(MessageChatRoomActivity.this, "已复制", Toast.LENGTH_SHORT)
                        .show();
                mPopWindow.dismiss();
            }
        });
        mPopWindow.showAsDropDown(view);
    }
    /**
     * These static accessors give MessageHandler access to the private members of the activity
     * instance it holds.
     */
    public static String getLogTag(MessageChatRoomActivity ac){
        return ac.TAG;
    }
    public static MessageAdapter getAdapter(MessageChatRoomActivity ac){
        return ac.adapter;
    }
    public static RelativeLayout getJumpLayout(MessageChatRoomActivity ac){
        return ac.jumpLayout;
    }
    public static TextView getJumpText(MessageChatRoomActivity ac){
        return ac.jumpText;
    }
    public static XaListView getListView(MessageChatRoomActivity ac){
        return ac.listView;
    }
    public static List getMessageList(MessageChatRoomActivity ac){
        return ac.messageList;
    }
    public static String getReceiverName(MessageChatRoomActivity ac){
        return ac.receiverName;
    }
    public static void setRunning(MessageChatRoomActivity ac,Boolean flag) {
        ac.isRunning = flag;
    }
    public static void callOnLoad(MessageChatRoomActivity ac) {
        ac.onLoad();
    }
    /**
     * Holds the activity through a WeakReference, so a pending message does not keep it reachable
     * through that field.
     */
    public class MessageHandler extends android.os.Handler {
        public WeakReference<MessageChatRoomActivity> activityRef;

        public MessageHandler(MessageChatRoomActivity activity){
            activityRef = new WeakReference<MessageChatRoomActivity>(activity);
        }
        @Override
        public void handleMessage(android.os.Message msg) {
            try {
                MessageChatRoomActivity activity = activityRef.get();
                // Drops the result when the activity has been collected or is finishing, so no
                // views are touched after teardown has begun.
                if (activity == null || activity.isFinishing()){
                    return;
                }
                // Cleared before the list is touched, so another pull can start even if applying
                // this result throws.
                MessageChatRoomActivity.setRunning(activity,false);
                int num = MessageChatRoomActivity.getMessageList(activity).size();
                MessageChatRoomActivity.getMessageList(activity).clear();
                // Refills the shared list in place with the new query result, because the adapter
                // reads this same object.
                MessageChatRoomActivity.getMessageList(activity).addAll((List)msg.obj);
                MessageChatRoomActivity.getAdapter(activity).notifyDataSetChanged();
                // Only when the list grew, it selects the row at the number of added rows; for
                // example 20 rows before and 40 after select row 20.
                if(MessageChatRoomActivity.getMessageList(activity).size()-num>0)
                    MessageChatRoomActivity.getListView(activity).setSelection(MessageChatRoomActivity.getMessageList(activity).size()-num);
                MessageChatRoomActivity.callOnLoad(activity);

            }catch(Exception ex){
                // Any failure while applying the result is logged under the activity's tag instead
                // of crashing the message loop.
                AppLog.error(MessageChatRoomActivity.getLogTag(MessageChatRoomActivity.this),ex);
            }
        }
    }


}
