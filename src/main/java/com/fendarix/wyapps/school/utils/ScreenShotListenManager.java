/*
 * Watches MediaStore's internal and external image tables through two ContentObservers whose
 * callbacks run on the main looper. Each change queries the changed table for its newest image by
 * DATE_ADDED. The path goes to the listener only if the image was added no earlier than one second
 * before startListen, differs from the last reported path and contains a screenshot keyword.
 * startListen and stopListen register and unregister both observers together, and both observers
 * share lastPath.
 */
package com.fendarix.wyapps.school.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 截屏监听：startListen后观察媒体库的图片，新加入的图片路径含截屏关键字时回调onShot(路径)。
 * newInstance只保存上下文，可以在Activity的字段初始化时调用。
 */
public class ScreenShotListenManager {

	/**
	 * Matched as substrings of the lowercased path; lowercasing leaves the Chinese keyword
	 * unchanged.
	 */
	private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
			"screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "截屏"};

	public interface OnScreenShotListener {
		void onShot(String imagePath);
	}

	private final Context context;
	private OnScreenShotListener listener;
	private ContentObserver internalObserver;
	private ContentObserver externalObserver;
	private long startTime;
	private String lastPath;

	private ScreenShotListenManager(Context context) {
		this.context = context;
	}

	public static ScreenShotListenManager newInstance(Context context) {
		return new ScreenShotListenManager(context);
	}

	public void setListener(OnScreenShotListener listener) {
		this.listener = listener;
	}

	/** 开始监听，只报告此后加入的截图 */
	public void startListen() {
		// Already listening; returning here keeps a second call from registering duplicate
		// observers.
		if (externalObserver != null) {
			return;
		}
		startTime = System.currentTimeMillis();
		// Callbacks, and with them the query in handleMediaChange, run on the main thread.
		Handler handler = new Handler(Looper.getMainLooper());
		internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
		externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
		// Passing true also reports changes to descendant URIs such as single image rows.
		context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
		context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
	}

	/** 停止监听 */
	public void stopListen() {
		if (internalObserver != null) {
			context.getContentResolver().unregisterContentObserver(internalObserver);
			internalObserver = null;
		}
		if (externalObserver != null) {
			context.getContentResolver().unregisterContentObserver(externalObserver);
			externalObserver = null;
		}
	}

	private void handleMediaChange(Uri uri) {
		Cursor cursor = null;
		try {
			// Sorted newest first; only the first row is read.
			cursor = context.getContentResolver().query(uri,
					new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
					null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
			if (cursor == null || !cursor.moveToFirst()) {
				return;
			}
			String path = cursor.getString(0);
			// DATE_ADDED is in seconds, so it is scaled to milliseconds: 1,700 s becomes 1,700,000
			// ms.
			long added = cursor.getLong(1) * 1000;
			// The one-second slack covers that rounding. With startTime at 5,400 ms, an image
			// stamped second 5 gives 5,000 ms and passes, since 5,000 >= 4,400. lastPath stops one
			// screenshot being reported twice when several notifications arrive for it.
			if (path != null && added >= startTime - 1000 && !path.equals(lastPath) && isScreenShot(path)) {
				lastPath = path;
				if (listener != null) {
					listener.onShot(path);
				}
			}
		} catch (Exception e) {
			// Query failures are printed and the notification is dropped, but the cursor is still
			// closed.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private static boolean isScreenShot(String path) {
		String lower = path.toLowerCase();
		for (String keyword : KEYWORDS) {
			if (lower.contains(keyword)) {
				return true;
			}
		}
		return false;
	}

	private class MediaObserver extends ContentObserver {
		private final Uri uri;

		MediaObserver(Uri uri, Handler handler) {
			super(handler);
			this.uri = uri;
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			handleMediaChange(uri);
		}
	}
}
