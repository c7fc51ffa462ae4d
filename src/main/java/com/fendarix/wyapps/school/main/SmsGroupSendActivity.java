/*
 * Lets the user write one text and send it to a list of phone numbers. Recipients come from the
 * intent, either as the comma-separated "StudentPhone" string or as the "phoneList" string list.
 * They are shown in the address field, and each edit of that field rebuilds phoneList and the
 * count label. When the "enableSmsManager" preference is on, the send controls pass the address
 * text and handler to CallAndSMS.sendTextMessage. Otherwise they go through sendInBatches, which
 * asks for confirmation above 100 numbers. SMS_SENT and SMS_DELIVERED receivers exist only between
 * onResume and onPause, and they show toasts and close the screen on success.
 */
package com.fendarix.wyapps.school.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.AppConfig;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.android.common.CallAndSMS;

/**
 * 群发短信
 */

public class SmsGroupSendActivity extends BaseActivity {
    /**
     * Tag passed to AppLog when sendInBatches or the handler catches an exception.
     */
    public final String logTag = SmsGroupSendActivity.class.getSimpleName();
    /**
     * Reads "共N人"; it is set once in onCreate and again after every edit of the address field.
     */
    public TextView countText;     //计数

    /**
     * Comma-separated recipients; the preference-enabled send path reads this text directly
     * instead of phoneList.
     */
    public EditText addressEdit;

    public EditText contentEdit;

    /**
     * Recipient text, first taken from the intent in onCreate, then replaced with the trimmed
     * address text on each edit.
     */
    public String phoneText;

    /**
     * Recipients used by the batch path; onCreate and the text watcher replace it with a new list
     * rather than filling this one.
     */
    public List<String> phoneList = new ArrayList<String>();

    /**
     * Created and registered in onResume, unregistered in onPause; a new instance is made on every
     * resume.
     */
    public BroadcastReceiver deliveredReceiver;

    public BroadcastReceiver sentReceiver;

    /**
     * Builds the comma-terminated address text from the "phoneList" extra, e.g. ["a","b"] gives
     * "a,b,".
     */
    public String phoneTextAccumulator = "";

    /**
     * 发送短信，超过100个号码时每100个一批发送
     */
    public final void sendInBatches(List<String> numbers, String content) {
        // Each call hands CallAndSMS.callSmsService one comma-joined string of up to 100 numbers,
        // each followed by a comma. For 250 numbers it makes three calls (100, 100, 50); for
        // exactly 100 or fewer it takes the else branch and makes one call; an empty list produces
        // one call with an empty string.
        try {
            StringBuffer buff = new StringBuffer("");
            if (numbers.size() > 100) {
                int count = 0;
                for (String number : numbers) {
                    buff.append(number);
                    buff.append(",");
                    count++;
                    // A full group of 100 is sent at once, and setLength(0) empties the buffer so
                    // the next group starts fresh.
                    if (count == 100) {
                        CallAndSMS.callSmsService(this, buff.toString(), content);
                        buff.setLength(0);
                        count = 0;
                    }
                }
                // Sends the remainder after the last full group, e.g. the final 50 of 250; this is
                // skipped when the count is an exact multiple of 100.
                if (count > 0) {
                    CallAndSMS.callSmsService(this, buff.toString(), content);
                }
            } else {
                for (String number : numbers) {
                    buff.append(number);
                    buff.append(",");
                }
                CallAndSMS.callSmsService(this, buff.toString(), content);
            }

            //无论是否群发都需要finish
            finish();
        } catch (Exception e) {
            // An exception from any call skips the finish above, so the screen stays open and only
            // the message is logged.
            AppLog.error(logTag, e.getMessage());
        }
    }

    //----------------------------------------------- 发送状态回调

    public class SmsReceiver extends BroadcastReceiver {

        /**
         * Each registered instance receives only its own filter's action, but both branches are
         * kept in one class. The result code is the one carried with the broadcast. RESULT_OK
         * shows a toast and closes the screen, a listed error code shows a toast and keeps it
         * open, and any other code is ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int resultCode = getResultCode();
            // 根据action，resultCode不同输出不同提示
            if (action.equals("SMS_SENT")) {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        ToastUtil.showToast(SmsGroupSendActivity.this, "短信发送成功", Toast.LENGTH_SHORT);
                        finish();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        ToastUtil.showToast(SmsGroupSendActivity.this, "短信发送失败，发生一般性错误", Toast.LENGTH_SHORT);
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        ToastUtil.showToast(SmsGroupSendActivity.this, "短信发送失败，请检查手机网络服务是否正常", Toast.LENGTH_SHORT);
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        ToastUtil.showToast(SmsGroupSendActivity.this, "短信发送失败，PDU参数错", Toast.LENGTH_SHORT);
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        ToastUtil.showToast(SmsGroupSendActivity.this, "当前短信发送服务不可用，请到软件设置里关闭【短信直达】", Toast.LENGTH_SHORT);
                        break;
                    default:
                        break;
                }
            } else if (action.equals("SMS_DELIVERED")) {
                // Delivery reports use the same messages as the sent branch, so a failure shows
                // the same text in either case.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        ToastUtil.showToast(SmsGroupSendActivity.this, "短信已经到达", Toast.LENGTH_SHORT);
                        finish();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        ToastUtil.showToast(SmsGroupSendActivity.this, "短信发送失败，发生一般性错误", Toast.LENGTH_SHORT);
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        ToastUtil.showToast(SmsGroupSendActivity.this, "短信发送失败，请检查手机网络服务是否正常", Toast.LENGTH_SHORT);
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        ToastUtil.showToast(SmsGroupSendActivity.this, "短信发送失败，PDU参数错", Toast.LENGTH_SHORT);
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        ToastUtil.showToast(SmsGroupSendActivity.this, "当前短信发送服务不可用，请到软件设置里关闭【短信直达】", Toast.LENGTH_SHORT);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Request 14 comes from the template link, and result 14 is set by SmsTemplateActivity when a
     * row is tapped. The template replaces the whole message text; a plain back from that screen
     * leaves it unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 14 && resultCode == 14) {
            contentEdit.setText(data.getStringExtra("messageTemplate"));
        }
    }

    /**
     * Passed to CallAndSMS.sendTextMessage. It shows the bundle's "msg" as a short toast for what
     * == 1 and as a long toast for any other value. It does nothing once the activity is
     * finishing, so no toast appears for a closed screen.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                if (isFinishing()) {
                    return;
                }
                Bundle data = msg.getData();
                if (msg.what == 1) {
                    Toast.makeText(SmsGroupSendActivity.this, data.getString("msg"),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SmsGroupSendActivity.this, data.getString("msg"), Toast.LENGTH_LONG)
                            .show();
                }
            } catch (Exception e) {
                AppLog.error(logTag, e);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_group_send);

        // The "StudentPhone" string wins when it is non-empty. Double quotes are stripped before
        // splitting, so "\"a\",\"b\"" becomes "a,b" and then ["a","b"].
        phoneText = getIntent().getStringExtra("StudentPhone");
        if (StringUtil.isNotEmpty(phoneText)) {
            phoneText = phoneText.replace("\"", "");
            phoneList.clear();
            phoneList = Arrays.asList(phoneText.split(","));
        } else {
            phoneList.clear();
            // Fallback to the list extra; phoneText is then rebuilt from it with a trailing comma.
            phoneList = getIntent().getStringArrayListExtra("phoneList");
            for (String str : phoneList) {
                phoneTextAccumulator += str + ",";
            }
            phoneText = phoneTextAccumulator;
        }
        countText = (TextView) findViewById(R.id.sms_group_send_count_text);
        addressEdit = (EditText) findViewById(R.id.sms_group_send_address_edit);
        contentEdit = (EditText) findViewById(R.id.sms_group_send_content_edit);

        // Focus starts on the message body rather than the recipients.
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();

        // The label counts phoneList, so a list extra of ["a","b"] reads 共2人 even though the text
        // is "a,b,".
        if (StringUtil.isNotEmpty(phoneText)) {
            if (phoneText.length() == 0) {
                countText.setText("共0人");
            } else {
                countText.setText("共" + phoneList.size() + "人");
            }
        } else {
            countText.setText("共" + phoneList.size() + "人");
        }
        // The text is set before the watcher is attached, so filling it here does not trigger the
        // watcher's rebuild of phoneList.
        addressEdit.setText(phoneText);
        addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneText = addressEdit.getText().toString().trim();
                // String.split drops trailing empty strings, so "a,b," still yields 2 entries.
                phoneList = Arrays.asList(phoneText.split(","));
                // "".split(",") returns one empty element, so an empty field must be checked
                // explicitly to show 0 instead of 1.
                if (phoneText.length() == 0) {
                    countText.setText("共0人");
                } else {
                    countText.setText("共" + phoneList.size() + "人");
                }
            }
        });
        // The image and the button both send, and their click handlers below are identical.
        ImageView backBtn = (ImageView) findViewById(R.id.sms_group_send_backbtn);
        ImageView sendBtn = (ImageView) findViewById(R.id.sms_group_send_send_btn);
        Button send = (Button) findViewById(R.id.sms_group_send_send);
        /**
         * 返回按钮
         */
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty message asks before discarding; "否" just closes the dialog.
                if (StringUtil.isNotEmpty(contentEdit.getText().toString())) {
                    new AlertDialog.Builder(SmsGroupSendActivity.this).setTitle("提示")
                            .setMessage("是否放弃当前正在编辑的短信?")
                            .setNegativeButton("否", null)
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    finish();
                                }
                            }).show();
                } else {
                    finish();
                }
            }
        });

        /**
         * 发送按钮
         */
        sendBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Both fields are checked after trimming, so whitespace-only input counts as
                // missing.
                if (StringUtil.isEmpty(addressEdit.getText().toString().trim())) {
                    ToastUtil.showToast(SmsGroupSendActivity.this, "请指定短信接收人手机号码");
                    return;
                }
                if (StringUtil.isEmpty(contentEdit.getText().toString().trim())) {
                    ToastUtil.showToast(SmsGroupSendActivity.this, "请输入短信内容");
                    return;
                }
                // The message text is sent untrimmed.
                final String content = contentEdit.getText().toString();
                // This preference, false by default, chooses the path. The preference-enabled path
                // uses the raw address text and the handler and ignores phoneList and the
                // 100-number warning.
                if (AppConfig.getSharedPreferences(SmsGroupSendActivity.this).getBoolean("enableSmsManager", false)) {
                    String phoneTextV2 = addressEdit.getText().toString().trim();
                    CallAndSMS.sendTextMessage(SmsGroupSendActivity.this, handler, phoneTextV2, content);
                } else {
                    // Above 100 recipients, sending waits for "确定"; "取消" does nothing and the
                    // screen stays open.
                    if (phoneList.size() > 100) {
                        new AlertDialog.Builder(SmsGroupSendActivity.this)
                                .setTitle("友情提示：") //提示标题
                                .setMessage("由于通讯运营商及您的手机系统限制，一次性群发超过100条的短信将可能导致您的【短信发送】功能被限制使用，继续发送短信请点击【确定】按钮。")//提示内容
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        sendInBatches(phoneList, content);
                                    }
                                }).show();
                        // Returning here keeps sendInBatches from running until the user confirms
                        // the dialog.
                        return;
                    }
                    sendInBatches(phoneList, content);
                }
            }
        });

        // Same checks and send paths as the image button above.
        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (StringUtil.isEmpty(addressEdit.getText().toString().trim())) {
                    ToastUtil.showToast(SmsGroupSendActivity.this, "请指定短信接收人手机号码");
                    return;
                }
                if (StringUtil.isEmpty(contentEdit.getText().toString().trim())) {
                    ToastUtil.showToast(SmsGroupSendActivity.this, "请输入短信内容");
                    return;
                }
                final String content = contentEdit.getText().toString();
                if (AppConfig.getSharedPreferences(SmsGroupSendActivity.this).getBoolean("enableSmsManager", false)) {
                    String phoneTextV2 = addressEdit.getText().toString().trim();
                    CallAndSMS.sendTextMessage(SmsGroupSendActivity.this, handler, phoneTextV2, content);
                } else {
                    if (phoneList.size() > 100) {
                        new AlertDialog.Builder(SmsGroupSendActivity.this)
                                .setTitle("友情提示：") //提示标题
                                .setMessage("由于通讯运营商及您的手机系统限制，一次性群发超过100条的短信将可能导致您的【短信发送】功能被限制使用，继续发送短信请点击【确定】按钮。")//提示内容
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        sendInBatches(phoneList, content);
                                    }
                                }).show();
                        return;
                    }
                    sendInBatches(phoneList, content);
                }
            }
        });

        TextView addTemplate = (TextView) findViewById(R.id.sms_group_send_add_template);
        addTemplate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SmsGroupSendActivity.this, SmsTemplateActivity.class);
                // Request code 14 is matched in onActivityResult to insert the chosen template.
                startActivityForResult(intent, 14);
            }
        });
    }

    @Override
    public void onRestart() {
        // Only defers to the base class.
        super.onRestart();
    }

    //----------------------------------------------- 发送状态回调

    @Override
    public void onPause() {
        // Unregistering here pairs with registration in onResume, so a sent or delivered broadcast
        // arriving while paused shows no toast.
        super.onPause();
        unregisterReceiver(sentReceiver);
        unregisterReceiver(deliveredReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        sentReceiver = new SmsReceiver();
        // The filters use plain action strings that must match the ones compared in
        // SmsReceiver.onReceive.
        IntentFilter sentFilter = new IntentFilter("SMS_SENT");
        registerReceiver(sentReceiver, sentFilter);

        deliveredReceiver = new SmsReceiver();
        IntentFilter deliveredFilter = new IntentFilter("SMS_DELIVERED");
        registerReceiver(deliveredReceiver, deliveredFilter);
    }
}
