/*
 * Loads support-phone settings on a background thread as soon as the object is built, because the
 * constructor submits the object itself to the shared executor. run stores the result both in the
 * static UserSession fields and in shared preferences. Any failure is only logged.
 */
package unnamed;

import android.content.Context;

import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.StringUtil;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;

import java.util.Properties;

/**
 * 后台读取技术支持热线（phone.properties 的 phoneNumber、phoneTitle），放入 UserSession 并保存，
 * 登录界面下次打开时显示。
 */
public class PropertiesLoader implements Runnable {

	private final Context context;
	private final String url;

	public PropertiesLoader(Context context, String url) {
		// The application context is kept so the background task holds no reference to a
		// short-lived screen context.
		this.context = context.getApplicationContext();
		this.url = url;
		// Both fields are assigned before this call, so run always sees them set.
		ThreadPools.getExecutorService().execute(this);
	}

	@Override
	public void run() {
		try {
			Properties properties = DeviceUtils.fetchProperties(url);
			String phone = properties.getProperty("phoneNumber");
			// A missing or empty number leaves the session fields and the saved preferences
			// unchanged.
			if (StringUtil.isNotEmpty(phone)) {
				UserSession.supportPhone = phone;
				// When phoneTitle is absent, the phone number itself is used as the title.
				UserSession.supportPhoneTitle = properties.getProperty("phoneTitle", phone);
				SharedPreferenceClass.getShare(context).edit().putString("phoneNumber", phone)
						.putString("phoneTitle", UserSession.supportPhoneTitle).apply();
			}
		} catch (Exception e) {
			AppLog.error("PropertiesLoader", e);
		}
	}
}
