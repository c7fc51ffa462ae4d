/*
 * Runs a background loop that asks ThreadManger to run task 4130 once an hour, with this service
 * as the callback. A successful result's message list goes to a second pool task, which posts each
 * message one second apart to a Handler that passes it to MessageDispatcher. The pollTask field is
 * the shared switch: onStartCommand sets it once, and onDestroy clears it and interrupts the
 * loop's thread. The loop exits as soon as it no longer finds itself in that field. Static helpers
 * check the running-service list and start the service by action only when it is not listed.
 */
package com.fendarix.wyapps.school.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ThreadPools;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;
import unnamed.MessageDispatcher;

public class GetMessageService extends Service implements ThreadCallBack{
	/**
	 * startService puts this action on its intent, together with the caller's package name.
	 */
	public static final String ACTION = "com.fendarix.wyapps.school.service.GetMessageService";
	private static final String ACTION1 = "android.intent.action.PHONE_STATE";
	private static final String ACTION2 = "android.intent.action.NEW_OUTGOING_CALL";

	public GetMessageService() {
	}
	
	public static final String TAG = GetMessageService.class.getSimpleName();
    private ThreadPools baseThread = new ThreadPools();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
 
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Only the first start command submits a PollTask; later ones reuse the running loop.
		if (pollTask == null) {
			pollTask = new PollTask();
			baseThread.getExecutor().execute(pollTask);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// The task is copied to a local before the field is cleared, so the loop sees null on its
		// next check while cancel still reaches the task it held. The interrupt wakes the thread
		// from the hour-long sleep, so it ends now instead of up to an hour later.
		PollTask task = pollTask;
		pollTask = null;
		if (task != null) {
			task.cancel();
		}
		super.onDestroy();
	}

	/**
	 * volatile, so the pool thread sees the null written on the main thread by onDestroy when it
	 * checks pollTask == this.
	 */
	private volatile PollTask pollTask;

	@Override
	public void onCallbackFromThread(int taskId, Map<String, String> params,
			ResultData result) {
		// 4130: 获取消息的任务编号
		if (taskId == 4130) {
			// This is an unchecked cast; the element type depends on what task 4130 puts into
			// ResultData. Delivery goes to a pool task because it sleeps one second per message.
			List<com.dravofen.message.domain.Message> msgs = (List<com.dravofen.message.domain.Message>) result.getList();
			SendMessagesTask task = new SendMessagesTask(msgs);
			baseThread.getExecutor().execute(task);

		}	
		
	}

	@Override
	public void onCallbackFromThreadWithFail(int taskId,
			Map<String, String> params, AppException errorInfo) {
		
	}
	
	//定时获取消息 1小时
	public class PollTask implements Runnable {
		/**
		 * Holds the thread only while run is executing and is cleared in finally. If cancel comes
		 * before run starts, it does nothing, but the loop still exits at its first check because
		 * pollTask no longer points to this task.
		 */
		private volatile Thread runner;

		void cancel() {
			Thread t = runner;
			if (t != null) {
				t.interrupt();
			}
		}

		@Override
		public void run() {
			runner = Thread.currentThread();
			try {
				
				// The loop sleeps first, so the first request goes out one hour after start. It
				// ends when the service is destroyed or on an exception, such as an interrupt during sleep.
				while (pollTask == this) {
					// 60 * 60 * 1000 = 3,600,000 ms, one hour, which fits in an int.
					Thread.sleep(60 * 60 * 1000);
					if (pollTask != this) {
						break;
					}
					
					// The params are null; the result comes back through onCallbackFromThread with
					// taskId 4130.
					ThreadManger.exeTask(null, GetMessageService.this, 4130);
				}
			} catch (Exception e) {
				AppLog.error(TAG, e);
			} finally {
				runner = null;
			}
		}
		
	}
	
	//逐条分发消息线程
	public class SendMessagesTask implements Runnable {
		public List<com.dravofen.message.domain.Message> messages = new ArrayList<com.dravofen.message.domain.Message>();

		public SendMessagesTask (List<com.dravofen.message.domain.Message> messages) {
			this.messages = messages;
		}

		@Override
		public void run() {
			try {
				for (com.dravofen.message.domain.Message message: messages) {
					// Each Android Message carries flag 4 in its bundle and the domain message as
					// obj; handleMessage checks the flag before casting obj.
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putInt("msg", 4);
					msg.obj = message;
					msg.setData(bundle);
					myHandler.sendMessage(msg);

					// Leaves a one-second gap between messages. An interrupt or any exception ends
					// the loop, and the remaining messages are not sent.
					Thread.sleep(1000);
				}
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
		}

	}
	
	
	/**
	 * The Handler is built with the no-argument constructor while the service is being
	 * constructed, so it handles messages on that thread's Looper.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			int flag = msg.getData().getInt("msg");
			if (flag == 4) {
				com.dravofen.message.domain.Message message = (com.dravofen.message.domain.Message) msg.obj;
				
				MessageDispatcher.dispatch(GetMessageService.this, message);
			}
		}

	};


	/**
	 * Gives other code this Handler, so messages they post go through the same flag-4 dispatch.
	 */
	public static Handler getHandler(GetMessageService getMessageService) {
		
		return getMessageService.myHandler;
	}
	
	 // 测试指定服务是否已经在运行中；
	public static boolean isServiceRunning(Context context,String serviceName){
		ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 30 running services are examined, so a match beyond them reads as not
		// running.
		List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(30);
		
		if(runningService.isEmpty()){   
            return false;   
        }   
		
		boolean result= false;
		for (int i = 0; i < runningService.size(); i++) {
			// Compares full class names, so serviceName must be fully qualified, not the simple
			// name held in TAG.
			if (runningService.get(i).service.getClassName().equals(serviceName)) {  
				result=true;  
				break;
		    }  
		}
		
		return result;
	}
	
	// 服务未运行时启动消息服务；
	public static void startService(Context context, String serviceName){
		try {
			// serviceName is used only for this check; the intent always targets ACTION. Any
			// exception is logged and not rethrown.
			if(!isServiceRunning(context, serviceName)){
				Intent myIntent = new Intent();
				
				myIntent.setAction(ACTION);
				myIntent.setPackage(context.getPackageName());
				
				context.startService(myIntent);
	        }
			
		} catch (Exception e) {
			  
			AppLog.error(TAG, e);  
		}
	}
	
	
}
