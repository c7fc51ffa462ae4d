/*
 * join hands run to a ThreadPools executor, so the properties fetch happens off the main thread.
 * The result is then posted through a main-looper Handler, because starting an activity and
 * showing a Toast must happen on the UI thread. A failed fetch is logged and a network toast is
 * shown. Missing keys fall back to empty strings.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dravofen.android.base.AppLog;

import java.util.Properties;

/**
 * 加入客服QQ群：后台读取 group.properties（groupKey 为手机QQ加群用的 key，groupNumber 为群号），
 * 再用手机QQ的加群链接打开；没有手机QQ时提示群号。
 */
public class GroupJoiner implements Runnable {

	public static final String JOIN_URL = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D";

	private final Context context;
	private final String url;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public GroupJoiner(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	public void join() {
		ThreadPools.getExecutorService().execute(this);
	}

	@Override
	public void run() {
		try {
			final Properties properties = DeviceUtils.fetchProperties(url);
			handler.post(() -> open(properties.getProperty("groupKey", ""), properties.getProperty("groupNumber", "")));
		} catch (Exception e) {
			AppLog.error("GroupJoiner", e);
			handler.post(() -> Toast.makeText(context, "获取QQ群信息失败，请检查网络连接", Toast.LENGTH_SHORT).show());
		}
	}

	private void open(String key, String number) {
		try {
			// If no installed app handles the link, startActivity throws and the fallback toast
			// shows the group number instead.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(JOIN_URL + key)));
		} catch (Exception e) {
			Toast.makeText(context, "未安装手机QQ或版本不支持，请手动加入QQ群：" + number, Toast.LENGTH_LONG).show();
		}
	}
}
