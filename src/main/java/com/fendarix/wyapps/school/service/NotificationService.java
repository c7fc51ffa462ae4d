/*
 * A sticky service that reposts pollRunnable on pollHandler every 60 seconds. Each run logs in
 * debug builds and sends message 1 to messageHandler, whose case 1 does nothing.
 * super.onStartCommand calls the overridden onStart, which schedules the first run and sets
 * notificationManager. onDestroy removes the pending run.
 */
package com.fendarix.wyapps.school.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.dravofen.android.base.AppContext;

import com.dravofen.android.base.AppLog;

public class NotificationService extends Service {
	public final static String TAG = NotificationService.class.getSimpleName();

	public NotificationService() {

	}

	public Context context = this;

	// Service要用到的变量
	public final int intervalMillis = 60 * 1000;// 轮询时间

	// 轮询
	public Handler pollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		}

	};

	public NotificationManager notificationManager;// 通知管理

	public Handler messageHandler = new Handler() {// 另一个handler

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				break;
			}
		}

	};
	

	public Runnable pollRunnable = new Runnable() { // 执行任务轮询提醒

		@Override
		public void run() {
			if (AppContext.DEBUG) {
				AppLog.debug(TAG, "NotificationService运行了.....");
			}
			messageHandler.sendEmptyMessage(1);
			// Removing first drops any other queued copy, such as one posted by a later start
			// command, so exactly one run is pending after each run.
			pollHandler.removeCallbacks(pollRunnable);
			pollHandler.postDelayed(pollRunnable, intervalMillis);
		}

	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		if(AppContext.DEBUG){
			AppLog.debug(TAG, "启动pull消息服务");
		}
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if(AppContext.DEBUG){
			AppLog.debug(TAG, "销毁pull消息服务");
		}
		pollHandler.removeCallbacks(pollRunnable);
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		pollHandler.postDelayed(pollRunnable, intervalMillis);
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// The base onStartCommand has already called onStart, so notificationManager is set and
		// this second call is skipped.
		if (notificationManager == null) {
			this.onStart(intent, startId);
		}
		// START_STICKY asks the system to recreate the service after its process is killed; the
		// intent may then be null.
		return START_STICKY;
	}

}
