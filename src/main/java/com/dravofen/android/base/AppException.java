/*
 * Plays two roles. It is a checked exception that tags each failure with a byte type so makeToast
 * can show a fitting message, and it is a singleton uncaught-exception handler that logs a crash,
 * shows a toast, uploads saved error logs and then restarts or kills the process. Static factories
 * choose the type from the cause's class, and each typed constructor writes to the exception log
 * through AppLog as soon as it runs. The handler needs setContext before a crash for the toast and
 * the restart; without a context the process is killed instead.
 */
package com.dravofen.android.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import com.dravofen.BaseApiClient;
import com.dravofen.android.common.StringUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.apache.http.HttpException;

@SuppressLint({"SdCardPath"})
public class AppException extends Exception implements Thread.UncaughtExceptionHandler {

	public final static boolean Debug = true;
    private static AppException INSTANCE;
    public final static String TAG = "AppException";
    public final static byte TYPE_NETWORK = 1;
    public final static byte TYPE_SOCKET = 2;
    public final static byte TYPE_HTTP_CODE = 3;
    public final static byte TYPE_HTTP_ERROR = 4;
    public final static byte TYPE_XML = 5;
    public final static byte TYPE_IO = 6;
    public final static byte TYPE_RUN = 7;
    public final static byte TYPE_ALERT = 0x51;

	private byte type;
	// Kept apart from Exception's own message and returned by getMessage. It stays null when only
	// a cause was given, so those exceptions fall back to the type text in makeToast.
	private String message;

	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context context;

	// Called only by getInstance for the handler singleton. It captures whatever default handler
	// is installed at that moment as the fallback.
	private AppException() {
		this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	// Each typed constructor logs right away, so merely creating an AppException adds to the log,
	// even if it is never thrown.
	private AppException(byte type, String message) {
		super(message);
		this.type = type;
		this.message = message;
		AppLog.saveExceptionLogToFile(message);
	}

	private AppException(byte type, Exception excp) {
		super(excp);
		this.type = type;
		AppLog.saveExceptionLogToFile(excp);
	}

	// A null message is stored as "", which makeToast treats as blank.
	private AppException(byte type, String message, Exception excp) {
		super(message, excp);
		this.type = type;
		this.message = message == null ? "" : message;
		AppLog.saveExceptionLogToFile(excp);
	}

    public static AppException getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppException();
        }
        return INSTANCE;
    }

	public static AppException getAppExceptionHandler() {
		return getInstance();
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public String getMessage() {
		return this.message;
	}

	public int getType() {
		return this.type;
	}

	public void makeToast(Context context) {
		if (context == null) {
			return;
		}
		// A non-blank message always wins over the type's default text. As a result, the TYPE_ALERT case
		// is only reached with a blank message and shows nothing.
		if (StringUtil.isNotBlank(this.message)) {
			Toast.makeText(context, this.message, Toast.LENGTH_SHORT).show();
		} else {
			switch (getType()) {
			// TYPE_SOCKET and TYPE_HTTP_ERROR show the same timeout text.
			case TYPE_SOCKET:
				Toast.makeText(context, "读取数据超时，可能是网络不太好，请稍后再试", Toast.LENGTH_SHORT).show();
				break;
			case TYPE_HTTP_CODE:
				Toast.makeText(context, "网络异常，错误码：" + getMessage(), Toast.LENGTH_SHORT).show();
				break;
			case TYPE_NETWORK:
				Toast.makeText(context, "发生网络连接故障，可能是网络不太好，或许你可以停下来等一等", Toast.LENGTH_SHORT).show();
				break;
			case TYPE_HTTP_ERROR:
				Toast.makeText(context, "读取数据超时，可能是网络不太好，请稍后再试", Toast.LENGTH_SHORT).show();
				break;
			case TYPE_XML:
				Toast.makeText(context, "请求数据解析失败，请重新请求", Toast.LENGTH_SHORT).show();
				break;
			case TYPE_IO:
				Toast.makeText(context, "数据传输过程中发生错误，请稍后再试", Toast.LENGTH_SHORT).show();
				break;
			case TYPE_RUN:
				Toast.makeText(context, "软件运行过程中发生错误，你可以尝试重启APP看问题是否得到解决", Toast.LENGTH_SHORT).show();
				break;
			case TYPE_ALERT:
				if (StringUtil.isNotBlank(this.message))
					Toast.makeText(context, this.message, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	}

	// The message-only variant gives TYPE_HTTP_CODE, while both variants that take an exception
	// give TYPE_HTTP_ERROR.
	public static AppException http(String message) {
		return new AppException(TYPE_HTTP_CODE, message);
	}

	public static AppException http(Exception excp) {
		return new AppException(TYPE_HTTP_ERROR, excp);
	}

	public static AppException http(String message, Exception excp) {
		return new AppException(TYPE_HTTP_ERROR, message, excp);
	}

	public static AppException socket(Exception excp) {
		return new AppException(TYPE_SOCKET, excp);
	}

	public static AppException socket(String message, Exception excp) {
		return new AppException(TYPE_SOCKET, message, excp);
	}

	// UnknownHostException and ConnectException are IOExceptions, so they are tested first in
	// order to become TYPE_NETWORK. Exceptions that are not IOExceptions become TYPE_RUN.
	public static AppException io(Exception excp) {
		if ((excp instanceof UnknownHostException) || (excp instanceof ConnectException)) {
			return new AppException(TYPE_NETWORK, excp);
		} else if (excp instanceof IOException) {
			return new AppException(TYPE_IO, excp);
		}
		return run(excp);
	}

	public static AppException io(String message, Exception excp) {
		if ((excp instanceof UnknownHostException)
				|| (excp instanceof ConnectException)) {
			return new AppException(TYPE_NETWORK, message, excp);
		} else if (excp instanceof IOException) {
			return new AppException(TYPE_IO, message, excp);
		}
		return run(message, excp);
	}

	public static AppException xml(String message) {
		return new AppException(TYPE_XML, message);
	}

	public static AppException xml(Exception excp) {
		return new AppException(TYPE_XML, excp);
	}

	public static AppException xml(String message, Exception cause) {
		return new AppException(TYPE_XML, message, cause);
	}

	// Order matters here. ConnectException is also a SocketException, so testing it first makes it
	// TYPE_NETWORK rather than TYPE_SOCKET. Anything unmatched, such as a NullPointerException,
	// becomes TYPE_HTTP_ERROR.
	public static AppException network(Exception excp) {
		if ((excp instanceof UnknownHostException)
				|| (excp instanceof ConnectException))
			return new AppException(TYPE_NETWORK, excp);
		if ((excp instanceof HttpException))
			return http(excp);
		if ((excp instanceof SocketException)) {
			return socket(excp);
		}
		return http(excp);
	}

	public static AppException network(String message, Exception cause) {
		if ((cause instanceof UnknownHostException)
				|| (cause instanceof ConnectException))
			return new AppException(TYPE_NETWORK, message, cause);
		if ((cause instanceof HttpException))
			return http(message, cause);
		if ((cause instanceof SocketException)) {
			return socket(message, cause);
		}
		return http(message, cause);
	}

	public static AppException alert(String message) {
		return new AppException(TYPE_ALERT, message);
	}

	public static AppException alert(String message, Exception excp) {
		return new AppException(TYPE_ALERT, message, excp);
	}

	public static AppException run(Exception e) {
		return new AppException(TYPE_RUN, e);
	}

	public static AppException run(String message, Exception cause) {
		return new AppException(TYPE_RUN, message, cause);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex) && (this.mDefaultHandler != null))
			this.mDefaultHandler.uncaughtException(thread, ex);
		else {
			// The three-second pause gives the toast and log-upload threads started by
			// handleException time to run before the process is restarted or killed.
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				Log.e(TAG, "Error:", e);
			}
			if (this.context != null) {
				AppManager.getAppManager().restartApp(this.context);
			} else
				Process.killProcess(Process.myPid());
		}
	}

	// A null throwable counts as handled, with no logging, toast or upload.
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return true;
		}
		ex.printStackTrace();

		new Thread() {
			@Override
			public void run() {
				// A Toast needs a Looper on its thread, so this worker prepares one and then loops
				// to keep the toast alive. loop() does not return unless that Looper is quit.
				Looper.prepare();

				if (AppException.this.context != null) {
					Toast.makeText(
							AppException.this.context,
							"对不起！该功能出现异常，暂时请不要使用该模块，我们将很快修复。",
							Toast.LENGTH_LONG).show();
				}
				Looper.loop();
			}
		}.start();

		AppLog.saveExceptionLogToFile(ex);
		sendLogToServer();

		return true;
	}

	// Runs the upload on a new thread, because BaseApiClient.sendCrashReport performs network I/O.
	public void sendLogToServer() {
		Runnable runner = new MyThread();
		Thread myThread = new Thread(runner);
		myThread.start();
	}

	// Deletes every file under path and recurses into subdirectories, but leaves the directories
	// themselves in place. A missing path or a plain file is left untouched.
	public void delAllFile(String path) {
		File file = new File(path);
		if (!file.exists())
			return;

		if (!file.isDirectory()) {
			return;
		}
		String[] tempList = file.list();
		File temp = null;
		for (int i = 0; i < tempList.length; ++i) {
			if (path.endsWith(File.separator))
				temp = new File(path + tempList[i]);
			else {
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			if (temp.isDirectory())
				delAllFile(path + "/" + tempList[i]);
		}
	}

	class MyThread implements Runnable {
		public MyThread() {
		}

		public void run() {
			try {
				// The log directory comes from the current activity, so when there is no activity
				// nothing is sent or deleted.
				Activity activity = AppManager.getAppManager().currentActivity();
				if (activity == null) {
					return;
				}
				String path = AppManager.getAppManager().getLogSavePath(activity);
				if (StringUtil.isBlank(path)) {
					return;
				}
				FilenameFilter filter = new FilenameFilter() {
					public boolean accept(File dir, String name) {
						return (name.startsWith("error-")) && (name.endsWith(".log"));
					}
				};
				File root = new File(path);
				String[] children = root.list(filter);

				if ((children != null) && (children.length > 0)) {
					// The TreeSet sends the matching logs in sorted name order, so error-a.log
					// goes before error-b.log.
					Set<String> logs = new TreeSet<String>();
					logs.addAll(Arrays.asList(children));
					File dir = new File(path);
					for (String log : logs) {
						File logFile = new File(dir, log);
						if (logFile.isDirectory())
							continue;
						try {
							BaseApiClient.sendCrashReport(logFile);
						} catch (Exception e) {
						} finally {
							// Each log is deleted whether or not its upload succeeded, so a failed
							// send loses that log.
							logFile.delete();
						}
					}
				}
				// Then every remaining file under the log directory is removed, including files
				// that did not match the error-*.log filter.
				AppException.this.delAllFile(path);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Sends a caught exception through the crash path on the current thread, so a call here ends
	// with a restart or a process kill.
	public void uncaughtException(Exception e)
    {
        uncaughtException(Thread.currentThread(), e);
    }
}
