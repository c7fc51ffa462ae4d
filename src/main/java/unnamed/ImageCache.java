package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dravofen.android.base.AppLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片下载与缓存：海报图片按链接 id 保存在内存中，本次进程内重复打开时不再下载。
 * The download calls block, so they run off the main thread.
 */
public class ImageCache {

	private static final String TAG = ImageCache.class.getSimpleName();

	private static final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public static synchronized boolean exists(String id) {
		return bitmaps.get(id) != null;
	}

	public static synchronized Bitmap load(String id) {
		return bitmaps.get(id);
	}

	public static Bitmap getBitmap(String id) {
		return load(id);
	}

	/**
	 * Downloads the image and keeps it under the id; a failed download keeps nothing.
	 */
	public static void download(String url, String id) {
		Bitmap bitmap = fetch(url);
		if (bitmap != null) {
			synchronized (ImageCache.class) {
				bitmaps.put(id, bitmap);
			}
		}
	}

	/**
	 * The image at the url, or null when it cannot be loaded.
	 */
	public static Bitmap getBitmap(Context context, String url) {
		return fetch(url);
	}

	public static Bitmap loadBitmap(Context context, String url) {
		return fetch(url);
	}

	private static Bitmap fetch(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				conn.setConnectTimeout(10 * 1000);
				conn.setReadTimeout(10 * 1000);
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				try {
					return BitmapFactory.decodeStream(is);
				} finally {
					is.close();
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
			return null;
		}
	}
}
