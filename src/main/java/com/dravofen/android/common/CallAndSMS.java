/*
 * Static helpers that pass phone and SMS work to Android. Dialing and composing open the system
 * dialer or messaging screen through an intent, so the user finishes the action there.
 * sendTextMessage instead sends through SmsManager on a new thread and reports exceptions back
 * through the caller's Handler. Missing arguments show a long toast and return before any intent
 * or thread is created.
 */
package com.dravofen.android.common;

import java.util.List;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.dravofen.android.base.AppLog;

/**
 * 打电话，发短信
 */
public class CallAndSMS {
	private static final String TAG = "CallAndSMS";

	/**
	 * Actions of the broadcasts fired by the sent and delivered PendingIntents, which a receiver
	 * registered for them can observe.
	 */
	public static final String CMD_SMS_SENT = "SMS_SENT";
	public static final String CMD_SMS_DELIVERED = "SMS_DELIVERED";

	/**
	 * 拨打电话（跳转到拨号界面，用户手动点击拨打）
	 * @deprecated 请使用 {@link #callPhone(Context, String)}
	 */
	@Deprecated
	public static void phone(Context context, String phoneNumber) {
		callPhone(context, phoneNumber);
	}
	public static void callPhone(Context context, String phoneNumber) {
		if (StringUtil.isTrimEmpty(phoneNumber)) {
			Toast.makeText(context, "请提供要拨打的电话号码", Toast.LENGTH_LONG).show();
			return;
		}
		// ACTION_DIAL only fills the number into the dialer; the call is not placed until the user
		// presses call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
		context.startActivity(intent);
	}
	
	/**
	 * 发送短信（跳转到短信发送分界面，填入内容，由用户手动点击发送）
	 * @deprecated 请使用 {@link #callSmsService(Context, String)}
	 */
	@Deprecated
	public static void sms(Context context, String phoneNumber) {
		callSmsService(context, phoneNumber, null);
	}
	public static void callSmsService(Context context, String phoneNumber) {
		callSmsService(context, phoneNumber, null);
	}
	/**
	 * 发送短信（跳转到短信发送分界面，填入内容，由用户手动点击发送）
	 * @param smsBody 可以为空
	 */
	public static void callSmsService(Context context, String phoneNumber, String smsBody) {
		if (StringUtil.isEmpty(phoneNumber)) {
			Toast.makeText(context, "请提供收件人号码", Toast.LENGTH_LONG).show();
			return;
		}
		Uri smsUri = Uri.parse("smsto:" + phoneNumber);
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
		// The sms_body extra pre-fills the message text and is left out when the body is null or
		// empty.
		if (StringUtil.isNotEmpty(smsBody)) intent.putExtra("sms_body", smsBody);
		context.startActivity(intent);
	}


	/**
	 * 直接发送短信
	 * @param phoneNumber 可以同时写入多个号码
	 */
    public static void sendTextMessage(final Context context, final Handler mainUIHandler, final String phoneNumber, final String content) {
		if (content == null || mainUIHandler == null) {
			Toast.makeText(context, "传入参数有误，发送失败！", Toast.LENGTH_LONG).show();
			return;
		}
		if (StringUtil.isEmpty(phoneNumber)) {
			Toast.makeText(context, "请提供收件人号码", Toast.LENGTH_LONG).show();
			return;
		}
		
        // Sending runs off the caller's thread, so this method returns before any message is sent.
        new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent(CMD_SMS_SENT), PendingIntent.FLAG_IMMUTABLE);
					PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0, new Intent(CMD_SMS_DELIVERED), PendingIntent.FLAG_IMMUTABLE);
					
		            // One string may hold several recipients; StringUtil.split decides the
		            // separator.
		            String[] numbers = StringUtil.split(phoneNumber);
		            SmsManager sms = SmsManager.getDefault();
		            // Above 70 characters the text is divided into parts; part one goes to every
		            // number, then part two, and these sends carry no sent or delivered callbacks.
		            if (content.length() > 70) {
		            	List<String> texts = sms.divideMessage(content);
		                for(String text : texts){
		                    for(String number : numbers){
		                        sms.sendTextMessage(number, null, text, null, null);
		                    }
		                }
		            } else {
		                for(String number : numbers){
		                    sms.sendTextMessage(number, null, content, sentPI, deliveredPI);
		                }
		            }
				} catch (Exception e) {
					AppLog.error(TAG, e);

					if (mainUIHandler != null) {
						// Failures arrive with what set to 0 and the error text under the bundle
						// key msg.
						Message message = new Message();
						message.what = 0;
						Bundle bundle = new Bundle();
						bundle.putString("msg", "短信发送过程中遇到未知异常：" + e.getMessage());
						message.setData(bundle);
						mainUIHandler.sendMessage(message);
					}
				}
			}
		}).start();
    }

}
