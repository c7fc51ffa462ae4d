/*
 * A single static call, dispatch, runs its steps in a fixed order: duplicate check, two database
 * writes, queue append, then either a popup refresh or a notification, never both. Its only shared
 * state is the static ShowMessageActivity.messageList. Records are tied to AppContext.userId as it
 * stands when the call is made.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppManager;
import com.dravofen.android.common.DateUtil;
import com.dravofen.message.domain.Message;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.domain.MessageSender;
import com.fendarix.wyapps.school.push.ShowMessageActivity;

/**
 * 分发收到的消息（推送来的，或 GetMessageService 取到的）：没保存过的消息存入本地聊天记录，发送人的未读
 * 条数加一，消息排进消息弹窗（ShowMessageActivity）的队列；弹窗开着时刷新它的计数，否则发一条通知，
 * 点开通知打开弹窗
 */
public class MessageDispatcher {
	public static final String CHANNEL_ID = "message";
	public static final int NOTIFICATION_ID = 4130;

	public static void dispatch(Context context, Message message) {
		DrivingDbHelper dbHelper = DrivingDbHelper.getInstance(context);
		// A message with a null id skips this check and is saved each time it arrives. A message
		// whose id is already stored returns before any other step.
		if (message.getId() != null && dbHelper.hasMessage(message.getId())) {
			return;
		}
		dbHelper.saveMessage(message, AppContext.userId);
		MessageSender sender = new MessageSender();
		sender.setUserId(AppContext.userId);
		sender.setSenderId(message.getSenderId());
		sender.setSenderName(message.getSenderName());
		sender.setCompanyId(message.getCompanyId());
		sender.setLastContent(message.getContent());
		// With no send time, the current time is used, formatted to the second.
		sender.setSenderTime(message.getSendTime() == null ? DateUtil.getDateSecondFormat()
				: DateUtil.getDateSecondFormat(message.getSendTime()));
		dbHelper.saveMessageSender(sender, false);

		// Locking the list itself keeps appends consistent with other code that locks the same
		// list.
		synchronized (ShowMessageActivity.messageList) {
			ShowMessageActivity.messageList.add(message);
		}
		Activity current = AppManager.getAppManager().currentActivity();
		// A popup that is finishing counts as closed, so the message falls through to a
		// notification.
		if (current instanceof ShowMessageActivity && !current.isFinishing()) {
			((ShowMessageActivity) current).hasNextMessage();
			return;
		}

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		Intent intent = new Intent(context, ShowMessageActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		builder.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle("消息通知")
				.setContentText(message.getSenderName() + ":" + message.getContent())
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);
		// Because the id is fixed, each new message replaces the previous notification instead of
		// adding another one.
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
