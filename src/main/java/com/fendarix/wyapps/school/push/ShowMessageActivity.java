/*
 * Shows a queue of pushed messages one at a time in a dialog-style screen and lets the user reply
 * to each before moving on. onCreate takes the first entry from the static messageList and passes
 * it to showMsg. showMsg then branches by message type into showNotifyMessage, showMessage or
 * showOtherMessage, and each of these sets up the reply button. The reply click listeners call
 * replayMessage, which sends the reply on a background task with code 4131. onCallbackFromThread
 * stores the reply and calls nextMessage, and the "next"/"close" button moves on by the same
 * route. The isSending flag, the actionType/actionDesc choice and the thisNum/totalNum counters
 * are shared fields that these steps read and reset.
 */
package com.fendarix.wyapps.school.push;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.message.domain.Message;
import com.dravofen.message.domain.MessageActionType;
import com.dravofen.message.domain.MessageContentType;
import com.dravofen.message.domain.MessageFlag;
import com.dravofen.message.domain.MessageTargetRange;
import com.dravofen.message.domain.MessageType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.domain.MessageSender;
import com.fendarix.wyapps.school.widget.HeadlineNewsActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.base.AppManager;
import com.dravofen.android.common.DateUtil;
import unnamed.DrivingDbHelper;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppConfig;
import com.dravofen.message.domain.MessageReply;
import com.dravofen.android.base.ThreadManger;
import com.fendarix.wyapps.school.utils.GetSchoolInfo;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

public class ShowMessageActivity extends BaseActivity implements ThreadCallBack {
    private static final String TAG = ShowMessageActivity.class.getSimpleName();
    /**
     * Number of messages queued when the screen opened, shown as the denominator of the counter.
     * It is reset to 0 whenever the screen closes itself.
     */
    public static int totalNum;
    /**
     * Static queue of messages still to display, shared by every instance of this screen. Entries
     * are taken from index 0 and removed as they are shown, and onDestroy clears it.
     */
    public static List<Message> messageList = new ArrayList<Message>();
    private TextView contentView,editTitleText,numLimit,msgAlertTitle,timeView,pushNumText;
    private EditText editText;
    private LinearLayout editTitle;
    private Button btn01,cancelButton;
    private Message message;
    private Message replyMsg;
    private LinearLayout replyContent1;
    private LinearLayout replyContent2;
    private LinearLayout replyContent3;
    private LinearLayout replyTitle;
    private LinearLayout replyBody ;
    private LinearLayout [] replyBtn;
    private ImageView [] images;
    private TextView [] texts;
    /**
     * Set when a reply is started and cleared on a blank-input rejection or when the 4131 task
     * reports back, so repeated taps cannot start a second send.
     */
    private boolean isSending = false;//记录按钮是否点击
    /**
     * Action code and label chosen for the current message. Both are cleared by nextMessage, and
     * replayMessage prefixes the label to the reply text.
     */
    private String actionType;
    private String actionDesc;
    private List<String> actionTypeList = new ArrayList<String>();
    private List<String>actionDescList = new ArrayList<String>();
    private String [] actions;
    String [] msgAction;
    /**
     * Position of the current message in the batch, incremented by each showMsg call. With 3
     * queued messages the first one shows "1/3".
     */
    private int thisNum;
    private ProgressBar progressBar;
    private Handler handler;
    private RelativeLayout jumpLayout;
    private TextView jumpText;
    private LinearLayout pushLayout;
    /**
     * Time of the last counted tap on the content text, used to detect a double tap; 0 means no
     * tap has been recorded yet.
     */
    private long firstTime;

    /**
     * Looks up every view and wires the touch, text, click and close handlers. It must run before
     * showMsg touches any view, and showMsg checks cancelButton for null to call it lazily.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        progressBar = findViewById(R.id.progress_bar);
        contentView = (TextView) findViewById(R.id.push_message);
        jumpLayout = findViewById(R.id.jump_layout);
        jumpText = findViewById(R.id.jump_text);
        pushLayout = findViewById(R.id.push_centerbody);
        // On the popup with the full text, a tap released within 1000 ms hides it, while a longer
        // hold copies its text. Any movement clears pressed, so a drag does neither.
        jumpLayout.setOnTouchListener(new View.OnTouchListener() {
            boolean pressed = false;
            long lastDownTime,lastUpTime;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN://手指按在屏幕上
                        lastDownTime = System.currentTimeMillis();
                        pressed = true;
                        break;
                    case MotionEvent.ACTION_UP://手指离开屏幕
                        lastUpTime = System.currentTimeMillis();
                        if (pressed&&(lastUpTime-lastDownTime)<1000){
                            //短按时隐藏，长按时复制到剪切板
                            jumpLayout.setVisibility(View.GONE);
                        }else if(pressed){
                            onClickCopyToClipboard(jumpText);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        pressed = false;
                        break;
                }
                // Returning true consumes the DOWN event, which is needed for the later MOVE and
                // UP events to reach this listener.
                return true;
            }
        });
        this.editText = (EditText) findViewById(R.id.push_edit);
        this.editText.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;

            // The counter shows length/200 only while the text fits, for example 57 characters
            // gives "57/200". Beyond 200 only a toast appears, so the counter keeps its last value
            // and the text itself is not cut.
            public void afterTextChanged(Editable s) {
                if(s.length() <= 200) {
                    numLimit.setText(s.length() + "/200");
                } else {
                    Toast.makeText(ShowMessageActivity.this, "输入字数超出了限制！", Toast.LENGTH_SHORT).show();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                this.lastText = s;
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // A long press copies the displayed "sender:content" text. Returning false lets the click
        // listener still run afterwards.
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onClickCopyToClipboard(v);
                return false;
            }
        });
        // A second tap within 500 ms of the stored firstTime opens the popup with the full
        // message. firstTime is not updated on a double tap, so a third tap inside that same 500
        // ms window opens it again.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstTime==0){
                    firstTime = System.currentTimeMillis();
                }else{
                    long secondTime = System.currentTimeMillis();
                    if (secondTime-firstTime>500){//判断是否两次点击间隔大于500ms
                        firstTime = secondTime;
                    }else {
                        jumpLayout.setVisibility(View.VISIBLE);
                        jumpText.setText(message.getSenderName()+":"+message.getContent());
                    }
                }
            }
        });
        this.editTitle = (LinearLayout) findViewById(R.id.push_edit_title);
        this.editTitleText = (TextView) findViewById(R.id.push_edit_text);
        this.numLimit = (TextView) findViewById(R.id.push_numLimit);
        this.timeView = (TextView) findViewById(R.id.push_time);
        replyBody = (LinearLayout) findViewById(R.id.push_reply_content);
        pushNumText = (TextView) findViewById(R.id.push_num);
        this.replyContent1 = (LinearLayout) findViewById(R.id.push_reply_content01);
        this.replyContent2 = (LinearLayout) findViewById(R.id.push_reply_content02);
        this.replyContent3 = (LinearLayout) findViewById(R.id.push_reply_content03);
        replyTitle = (LinearLayout) findViewById(R.id.push_reply_title);
        btn01 = (Button) findViewById(R.id.push_btn1);
        cancelButton = (Button) findViewById(R.id.push_btn2);
        cancelButton.setOnClickListener(new ShowMessageActivity.NextClickListener());
        this.msgAlertTitle = (TextView) this.findViewById(R.id.push_title);
        this.msgAlertTitle.setText("【消息通知】");
        ImageView cancel = (ImageView)this.findViewById(R.id.cancle);
        // The close icon walks the rest of the queue and lowers the stored count by one for each
        // remaining message before closing the screen. Those messages are then never displayed.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrivingDbHelper dbHelper = DrivingDbHelper.getInstance(ShowMessageActivity.this);

                // Each loop pass reassigns message, so message refers to the last removed entry
                // once the loop ends.
                while(messageList.size()>0) {

                    message = messageList.get(0);
                    messageList.remove(0);
                    int nums = dbHelper.getNotReadNum(message.getSenderId(), message.getCompanyId());
                    dbHelper.setNotReadNum(message.getTarget(), message.getSenderId(), message.getCompanyId(), nums - 1);
                }
                dbHelper.close();
                ShowMessageActivity.this.finish();
                totalNum = 0;
            }
        });
        // Sizes are given in dp and converted with the screen density. At density 2.0 each button
        // is 240x80 px with 6 px margins, and the button row gets a 40 px left margin and 20 px on
        // the other sides.
        float density = this.getResources().getDisplayMetrics().density;
        int btnHeight = (int)(40.0F * density);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int)(120.0F * density), btnHeight);
        int btnMargin = (int)(3.0F * density);
        param.setMargins(btnMargin, btnMargin, btnMargin, btnMargin);
        this.btn01.setLayoutParams(param);
        this.cancelButton.setLayoutParams(param);
        LinearLayout.LayoutParams bodyParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, btnHeight);
        LinearLayout btnBody = (LinearLayout) this.findViewById(R.id.push_btn_body);
        int bodyMargin = (int)(density * 10.0F);
        bodyParam.setMargins((int)(20.0F * density), bodyMargin, bodyMargin, bodyMargin);
        btnBody.setLayoutParams(bodyParam);
    }

    /**
     * Shows the next queued message after clearing the reply text and the previous action choice.
     * When the queue is empty and isHttp is true the screen closes. Every caller shown in this
     * class passes true.
     */
    private void nextMessage(boolean isHttp) {
        if(!messageList.isEmpty()) {
            // The emptiness check runs before the lock, so the lock only covers taking and
            // removing the head entry and showing it.
            synchronized(messageList) {
                this.message = (Message)messageList.get(0);
                messageList.remove(0);
                this.editText.setText("");
                this.actionType = null;
                this.actionDesc = null;
                this.showMsg(this.message);
            }
        } else if(isHttp) {
            this.finish();
            totalNum = 0;

        }

    }
    /**
     * Opens the given address in HeadlineNewsActivity, passing it under the "url" extra.
     */
    private void openURL(String url){

        Intent intent = new Intent();
        intent.setClass(this, HeadlineNewsActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
    /**
     * Builds the reply in two forms. replyMsg is a local Message that swaps the original sender
     * and target, and MessageReply is sent to the server. The request then runs as background task
     * 4131, with this activity as the callback.
     */
    private void replayMessage() {
        this.replyMsg = new Message();
        Date senderTime = new Date(System.currentTimeMillis());
        this.replyMsg.setSenderId(this.message.getTarget());
        this.replyMsg.setSenderName(this.message.getOperator());
        this.replyMsg.setFlag(MessageFlag.REPLY);
        this.replyMsg.setMsgType(MessageType.SNS);
        this.replyMsg.setContentType(MessageContentType.TXT);
        this.replyMsg.setRange(MessageTargetRange.SINGLE);
        this.replyMsg.setTarget(this.message.getSenderId());
        this.replyMsg.setCompanyId(this.message.getCompanyId());
        this.replyMsg.setSendTime(senderTime);
        this.replyMsg.setSourceId(this.message.getId());
        // When an action label was chosen, it is put in brackets before the typed text. For
        // example, label "Agree" and text "ok" give "【Agree】ok", and with no label the text is
        // sent as typed.
        if(!StringUtil.isNotBlank(actionDesc)) {
            this.replyMsg.setContent(this.editText.getText().toString());
        } else {
            this.replyMsg.setContent("【" + actionDesc + "】" + this.editText.getText().toString());
        }
        // The preference stored under the company id is read as a comma-separated value, and its
        // second field becomes dynamicKey. For example, "a,b,c" gives "b". A value with fewer than
        // two fields, or none at all, leaves dynamicKey empty.
        SharedPreferences preferences = AppConfig.getSharedPreferences(this);
        String json = preferences.getString(this.message.getCompanyId(), "");
        String[] dynamicKeys = null;
        if(StringUtil.isNotEmpty(json)) {
            dynamicKeys = json.split(",");
        }

        String dynamicKey = "";
        if(dynamicKeys != null && dynamicKeys.length > 1) {
            dynamicKey = dynamicKeys[1];
        }

        HashMap<String, String> executeParams = new HashMap<String, String>(16);
        executeParams.put("action", "insert");
        executeParams.put("baseUrl", GetSchoolInfo.getSchoolUrl(this.message.getCompanyId(), this));
        executeParams.put("userId", this.message.getTarget());
        executeParams.put("dynamicKey", dynamicKey);
        MessageReply replyData = new MessageReply();
        replyData.setMessageId(this.message.getId());
        replyData.setActionType(actionType);
        replyData.setContentType(MessageContentType.TXT);
        if(!StringUtil.isNotBlank(actionDesc)) {
            replyData.setContent(this.editText.getText().toString());
        } else {
            replyData.setContent("【" + actionDesc + "】" + this.editText.getText().toString());
        }

        replyData.setReceiverId(this.message.getTarget());
        replyData.setReceiverName(this.message.getOperator());
        // The result arrives in onCallbackFromThread or onCallbackFromThreadWithFail with what
        // equal to 4131. Those callbacks are where isSending is cleared.
        ThreadManger.exeTask(this, this, 4131, false, replyData, executeParams);
    }
    /**
     * Sets up MSG and SNS messages: the free-text reply is shown, the choice area is hidden, and
     * btn01 sends the typed reply.
     */
    private void showMessage(Message message){
        this.replyBody.setVisibility(View.GONE);
        this.replyTitle.setVisibility(View.GONE);
        this.editText.setVisibility(View.VISIBLE);
        this.editTitle.setVisibility(View.VISIBLE);
        this.editTitleText.setText("回复内容：");
        this.btn01.setVisibility(View.VISIBLE);
        this.btn01.setText("回复");
        this.btn01.setOnClickListener(new ReplyClickListener());

        actionTypeList.clear();
        actionDescList.clear();
        // Each action entry is either "type=label" or a bare name. A bare name is looked up with
        // MessageActionType.getMessageType to get its name and description.
        msgAction = StringUtil.split(message.getActType());
        for (int i = 0;i<msgAction.length;i++){
            String[] split = msgAction[i].split("=");
            if (split.length>1){
                actionTypeList.add(split[0]);
                actionDescList.add(split[1]);
            }else{
                MessageActionType messageType = MessageActionType.getMessageType(split[0]);
                actionTypeList.add(messageType.getName());
                actionDescList.add(messageType.getDesc());
            }

        }
        // If any parsed action is openURL, btn01 is switched to OpenUrlClickListener. In that case
        // it opens nextStep and only sends a reply when text was entered.
        for (String s:actionTypeList){
            if (MessageActionType.openURL.getName().equals(s)){
                this.btn01.setOnClickListener(new OpenUrlClickListener());
            }
        }



    }

    /**
     * 显示消息信息
     */
    private void showMsg(Message message) {
        // Lowers the stored count for this sender and company by one each time a message is
        // displayed.
        DrivingDbHelper dbHelper = DrivingDbHelper.getInstance(this);
        int nums = dbHelper.getNotReadNum(message.getSenderId(), message.getCompanyId());
        dbHelper.setNotReadNum(message.getTarget(), message.getSenderId(), message.getCompanyId(), nums - 1);
        dbHelper.close();
        if(this.cancelButton == null) {
            this.initView();
        }
        this.btn01.setVisibility(View.VISIBLE);
        this.cancelButton.setVisibility(View.VISIBLE);
        this.editText.setVisibility(View.VISIBLE);
        this.editTitle.setVisibility(View.VISIBLE);
        this.btn01.setText("回复");
        // The second button reads "next" while more messages are queued and "close" on the last
        // one. In both cases NextClickListener handles it.
        if(messageList.size() > 0) {
            this.cancelButton.setText("下一条");
        } else {
            this.cancelButton.setText("关闭");
        }

        thisNum++;
        pushNumText.setText(thisNum+"/"+totalNum);
        this.contentView.setText(message.getSenderName() + ":" + message.getContent());
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Caps the scrollable message text at one third of the screen height, for example 640 px
        // on a 1920 px tall screen.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int height = metrics.heightPixels;//获取屏幕高度
        contentView.setMaxHeight(height/3);

        this.timeView.setText(DateUtil.getDateSecondFormat(message.getSendTime()));
        switch(message.getMsgType()) {
            case NOTIFY:
                this.showNotifyMessage(message);
                break;
            case  MSG:
            case  SNS:
                this.showMessage(message);
                break;
            default:
                this.showOtherMessage(message);

        }

    }

    /**
     * A NOTIFY message that carries actions and is not itself a reply gets a grid of choice
     * buttons and a reply button that requires a choice. The next/close button is hidden, so the
     * only way forward from it is a reply.
     */
    private void showNotifyMessage(Message message) {
        this.replyBody.setVisibility(View.VISIBLE);
        this.replyTitle.setVisibility(View.VISIBLE);
        if(!StringUtil.isEmpty(message.getActType()) && !message.getActType().equals(MessageActionType.none.getName()) && message.getFlag().getCode() != MessageFlag.REPLY.getCode()) {
            this.btn01.setText("回复");
            this.btn01.setOnClickListener(new ShowMessageActivity.NotifyReplyListener());
            this.cancelButton.setVisibility(View.GONE);//关闭按钮隐藏，只留回复
            this.actions = StringUtil.split(message.getActType());
            this.replyContent1.removeAllViews();
            this.replyContent2.removeAllViews();
            this.replyContent3.removeAllViews();
            LayoutInflater inflater = this.getLayoutInflater();
            // These three arrays are parallel, so an index from a button's tag selects the
            // matching image and text.
            this.replyBtn = new LinearLayout[this.actions.length];
            this.images = new ImageView[this.actions.length];
            this.texts = new TextView[this.actions.length];
            for(int i = 0; i < this.actions.length; ++i) {
                this.replyBtn[i] = (LinearLayout)inflater.inflate(R.layout.view_message_reply_choice, (ViewGroup)null);
                this.images[i] = (ImageView)this.replyBtn[i].findViewById(R.id.reply_option);
                this.texts[i] = (TextView)this.replyBtn[i].findViewById(R.id.reply_text);
                // Choices are dealt round-robin into three columns by i % 3. For five actions,
                // indexes 0 and 3 go to the first column, 1 and 4 to the second, and 2 to the
                // third.
                if(i % 3 == 0) {
                    this.replyContent1.addView(this.replyBtn[i]);
                } else if(i % 3 == 1) {
                    this.replyContent2.addView(this.replyBtn[i]);
                } else {
                    this.replyContent3.addView(this.replyBtn[i]);
                }
                String[] split = this.actions[i].split("=");
                if (split.length>1){
                    // The tag holds the choice index. The click handler uses it to mark only that
                    // choice as selected and every other one as unselected, then stores its type
                    // and label.
                    this.replyBtn[i].setTag(Integer.valueOf(i));
                    this.texts[i].setText(split[1]);
                    this.replyBtn[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = ((Integer) v.getTag()).intValue();
                            String[] split = actions[index].split("=");
                            for (int j = 0;j<actions.length;j++){
                                if (index==j){
                                    images[j].setImageResource(R.drawable.icon_pitch_on);
                                }else{
                                    images[j].setImageResource(R.drawable.option);
                                }
                            }
                            actionType = split[0];
                            actionDesc = split[1];
                        }
                    });
                }else{
                    // For a bare name, the label comes from the matching MessageActionType
                    // description, and that enum's name becomes the chosen actionType.
                    final MessageActionType action = MessageActionType.getMessageType(split[0]);
                    this.replyBtn[i].setTag(Integer.valueOf(i));
                    this.texts[i].setText(action.getDesc());
                    this.replyBtn[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = ((Integer) v.getTag()).intValue();
                            for (int j = 0;j<actions.length;j++){
                                if (index==j){
                                    images[j].setImageResource(R.drawable.icon_pitch_on);
                                }else{
                                    images[j].setImageResource(R.drawable.option);
                                }
                            }
                            actionType = action.getName();
                            actionDesc = action.getDesc();
                        }
                    });
                }


            }
        }else{
            // Without choices the plain text reply is offered. For messages whose sender id is
            // "system", the input field is hidden.
            this.replyBody.setVisibility(View.GONE);
            this.replyTitle.setVisibility(View.GONE);
            if("system".equals(message.getSenderId())) {
                this.editText.setVisibility(View.GONE);
                this.editTitle.setVisibility(View.GONE);
            }
            this.btn01.setOnClickListener(new ShowMessageActivity.ReplyClickListener());
            this.btn01.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fallback for any message type not handled above, set up the same way as a plain text reply.
     */
    private void showOtherMessage(Message message) {
        this.replyBody.setVisibility( View.GONE);
        this.replyTitle.setVisibility( View.GONE);
        this.editText.setVisibility( View.VISIBLE);
        this.editTitle.setVisibility( View.VISIBLE);
        this.editTitleText.setText("回复内容：");
        this.btn01.setVisibility( View.VISIBLE);
        this.btn01.setText("回复");
        this.btn01.setOnClickListener(new ShowMessageActivity.ReplyClickListener());
    }

    /**
     * Refreshes the next/close label and the position counter when called, for example after more
     * messages are queued. It does nothing until initView has run.
     */
    public void hasNextMessage() {
        if(this.cancelButton != null) {
            if(!messageList.isEmpty()) {
                this.cancelButton.setText("下一条");
                pushNumText.setText(thisNum+"/"+totalNum);
            } else {
                this.cancelButton.setText("关闭");

            }
        }
    }

    @Override
    public void onCallbackFromThread(int what, Map<String, String> param, ResultData result) {
        try {
            if(what == 4131) {
                this.isSending = false;
                if(!this.isFinishing()) {
                    DrivingDbHelper dbHelper = DrivingDbHelper.getInstance(this);
                    dbHelper.saveMessage(this.replyMsg, this.message.getSenderId());
                    MessageSender sender = new MessageSender();
                    sender.setSenderId(this.message.getSenderId());
                    sender.setSenderName(this.message.getSenderName());
                    sender.setSenderTime(DateUtil.getDateSecondFormat());
                    sender.setUserId(this.message.getTarget());
                    sender.setCompanyId(this.message.getCompanyId());
                    sender.setLastContent(this.replyMsg.getContent());
                    dbHelper.saveSender(sender, true);
                    this.nextMessage(true);
                }
            }

            // The dialog is closed for every task code, not only 4131.
            AppManager.getInstance().closeDialog();
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }

    }

    @Override
    public void onCallbackFromThreadWithFail(int what, Map<String, String> param, AppException error) {
        try {
            if(what == 4131) {
                this.isSending = false;
            }
            AppManager.getInstance().closeDialog();
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView( R.layout.activity_show_message );
        synchronized(messageList) {
            if(!messageList.isEmpty()) {
                totalNum = messageList.size();
                thisNum = 0;
                this.message = (Message)messageList.get(0);
                messageList.remove(0);
                initView();
                this.showMsg(this.message);
            } else {
                this.finish();
                totalNum = 0;
            }
        }
        // The handler is created after the first message is shown, and it is only used later by
        // NextClickListener.
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        this.message = null;
        messageList.clear();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the Android back key. It closes the screen and resets the batch size, and
        // returning false leaves the key unconsumed.
        if(keyCode == 4) {
            this.finish();
            totalNum = 0;
        }
        return false;
    }


    /**
     * Advances after a 200 ms delay. While more messages remain, the button is disabled and a
     * progress bar replaces the text during the wait. With an empty queue, nextMessage closes the
     * screen after the delay.
     */
    public class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!messageList.isEmpty()){
                cancelButton.setClickable(false);
                progressBar.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.INVISIBLE);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelButton.setClickable(true);
                    contentView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    nextMessage(true);
                }
            },200);
        }
    }

    /**
     * Sends the typed reply. Blank input is rejected with a toast and isSending is reset so
     * another attempt is possible.
     */
    public class ReplyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                if(!isSending) {
                    isSending = true;
                    if(StringUtil.isBlank(editText.getText().toString())) {
                        Toast.makeText(ShowMessageActivity.this, "回复内容不能为空！", Toast.LENGTH_LONG).show();
                        isSending = false;
                        return;
                    }

                    replayMessage();
                }
            } catch (Exception ex) {
                AppLog.error(TAG, ex);
            }

        }
    }

    /**
     * Sends a choice-based reply. A choice must have been picked, checked through actionDesc. When
     * nextStep starts with "http", that address is opened before the reply is sent.
     */
    public class NotifyReplyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                if(isSending) {
                    return;
                }

                isSending = true;
                if(StringUtil.isBlank(actionDesc)) {
                    Toast.makeText(ShowMessageActivity.this, "请选择回复内容", Toast.LENGTH_LONG).show();
                    isSending = false;
                    return;
                }
                if (StringUtil.isNotBlank(message.getNextStep())){
                    if (message.getNextStep().startsWith("http")||message.getNextStep().startsWith("https")){
                        openURL(message.getNextStep());
                    }
                }

                replayMessage();
            } catch (Exception ex) {
                AppLog.error(TAG, ex);
            }

        }
    }
    /**
     * Opens nextStep when it is set. It then sends the typed text as a reply, which advances
     * through the task callback, or moves straight to the next message when the box is blank.
     */
    public class OpenUrlClickListener implements View.OnClickListener{


        @Override
        public void onClick(View v) {
            if (StringUtil.isNotBlank(message.getNextStep())){
                openURL(message.getNextStep());
            }
            if(StringUtil.isNotBlank(editText.getText().toString())){
                //回复内容发送给服务器
                replayMessage();

            }else nextMessage(true);
        }
    }
    /**
     * Copies the text of a TextView source to the system clipboard under the label "Label" and
     * shows it in a toast. Other views are ignored.
     */
    public void onClickCopyToClipboard(View source){
        if (source instanceof TextView){
            //获取要复制的文本

            String clipStr=((TextView)source).getText().toString();

            //获得剪贴板管理器

            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

            //设置文本到剪贴板

            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", clipStr));

            //弹出Toast提示

            ToastUtil.showToast(this, "【"+clipStr+"】已复制到剪切板");
        }

    }

}
