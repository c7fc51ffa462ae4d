/*
 * Static logging helpers: debug and error write to logcat. saveExceptionLogToFile writes a
 * message, or a throwable's stack trace, to its own file through writeLogFile. That method needs
 * AppManager to have a current activity, which supplies the log directory, and it puts
 * AppManager's device report at the top of each file. If there is no activity, the text is blank
 * or the path is blank, nothing is written.
 */
package com.dravofen.android.base;

import android.app.Activity;
import android.util.Log;

import com.dravofen.android.common.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志工具：写 logcat，异常另存为日志文件 error-*.log，由 AppException 上传
 */
public class AppLog {

	private static final String TAG = AppLog.class.getSimpleName();

	public static void debug(String tag, String msg) {
		// String.valueOf turns a null message into "null", so Log always receives a non-null
		// message.
		Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String tag, Throwable e) {
		Log.d(tag, String.valueOf(e.getMessage()), e);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void error(String tag, Throwable e) {
		Log.e(tag, String.valueOf(e.getMessage()), e);
	}

	public static void saveExceptionLogToFile(String message) {
		writeLogFile(message);
	}

	public static void saveExceptionLogToFile(Throwable ex) {
		if (ex == null) {
			return;
		}
		// The full stack trace, causes included, is captured as text so that it can share the
		// single file writer.
		StringWriter writer = new StringWriter();
		ex.printStackTrace(new PrintWriter(writer));
		writeLogFile(writer.toString());
	}

	/**
	 * Writes the device report and the text to a new error-&lt;time&gt;.log under the log path of
	 * the current activity. Without an activity nothing is written.
	 */
	private static void writeLogFile(String text) {
		Activity activity = AppManager.getAppManager().currentActivity();
		if (activity == null || StringUtil.isBlank(text)) {
			return;
		}
		String path = AppManager.getAppManager().getLogSavePath(activity);
		if (StringUtil.isBlank(path)) {
			return;
		}
		// The timestamp goes down to milliseconds, so two errors in the same second still get
		// separate files.
		String name = "error-" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".log";
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(new File(path, name));
			// The device report and the text are written as a single UTF-8 block, joined by a
			// newline.
			fos.write((AppManager.collectDeviceInfo() + "\n" + text).getBytes("UTF-8"));
		} catch (Exception e) {
			Log.e(TAG, "an error occured while writing the log file", e);
		} finally {
			// Close failures are swallowed; a write failure has already gone to logcat above.
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
			}
		}
	}
}
