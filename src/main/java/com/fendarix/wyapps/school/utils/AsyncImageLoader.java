/*
 * Loads images for display asynchronously, checking a static map of soft references, then a file
 * in the app's image directory, then an HTTP download run on a static thread pool. The memory key
 * and the disk file name both come from the MD5 string of the URL, so one URL maps to the same
 * name in both caches. A download is decoded with downsampling to screen size, stored in the map,
 * written to disk, and handed back through a Handler made on the calling thread. The map and pool
 * are static, so clear and shutdown affect every caller.
 */
package com.fendarix.wyapps.school.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.AppManager;
import com.dravofen.android.common.MD5Encrypt;
import com.dravofen.android.common.StringUtil;
import unnamed.DeviceUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Looks up an image in three places in turn: the memory cache keyed by the MD5 of the URL, a file
 * on disk named after the MD5 of the URL, and finally a download on the shared pool.
 * Results reach the callback through a Handler.
 */
public class AsyncImageLoader {

    private static final String TAG = AsyncImageLoader.class.getSimpleName();
    /**
     * Both getPicByPath and saveImage append this to the MD5 name, so changing it hides files that
     * were written under the old suffix.
     */
    public static String IMAGE_SUFFIX = ".net";

    /**
     * The runtime may reclaim these drawables when memory is short; an entry can then remain with
     * a cleared reference, and every lookup treats that as a miss.
     */
    private static Map<String, SoftReference<Drawable>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());

    // 核心池大小
    private static int sizeCore = 5;
    // 线程池最大线程数
    private static int maxSize = 10;
    // 表示线程池中一些空闲线程等待工作的超时时间
    private static int keepAliveTime = 0;
    // 队列数
    private static int sizeQueue = 1;

    /**
     * Tasks one to five start core threads, the sixth waits in the one-slot queue, and the seventh
     * to eleventh start extra threads up to ten. A twelfth task evicts the queued one, which never
     * runs. A keep-alive of zero lets extra threads exit as soon as they are idle.
     */
    public static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(sizeCore,
            maxSize, keepAliveTime, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(sizeQueue),
            new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * On a memory or disk hit the callback runs at once on the calling thread; after a download it
     * runs later through the Handler, with null if the download failed. The download step needs a
     * calling thread with a Looper, since the no-argument Handler constructor binds to it and
     * throws otherwise.
     */
    public static void loadDrawable(final Context context, final ImageView imgView, final String imageUrl, final ImageCallback callback) {

        // 计算图片url的hash值
        final String md5Str = MD5Encrypt.getMD5Str(imageUrl);

        // 如果缓存中有就从捅中取。捅中没保存时才把下面加到捅里
        if (imageCache.containsKey(md5Str)) {
            SoftReference<Drawable> reference = imageCache.get(md5Str);
            Drawable drawable = reference == null ? null : reference.get();
            // A null callback, or a reference whose drawable was reclaimed, falls through to the
            // disk lookup, so even a null callback still causes disk reads and downloads.
            if (callback != null && drawable != null) {
                callback.onLoaded(drawable, imageUrl);
                return;
            }
        }

		// 从存储卡中找得图片
		String imageSavePath = AppManager.getAppManager().getImageSavePath(context);
		// This read and decode run on the calling thread, not on the pool.
		Drawable image = getPicByPath(context, imageSavePath, imageUrl);
		if (image != null) {
			imageCache.put(md5Str, new SoftReference<Drawable>(image));
			if (callback != null) {
				callback.onLoaded(image, imageUrl);
			}
			return;
		}

        // 进入下载流程
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                // handleMessage runs on the Looper of the thread that called loadDrawable, so the
                // callback is delivered there and not on a pool thread.
                if (callback == null) {
                    return;
                }
                callback.onLoaded((Drawable) message.obj, imageUrl);
            }
        };

        Runnable task = new Runnable() {
            @Override
            public void run() {
                Drawable drawable = loadImageFromUrl(context, imgView, imageUrl);
                handler.sendMessage(handler.obtainMessage(0, drawable));
            }
        };
        // If this task is evicted from the queue, or the pool was shut down, it never runs and the
        // callback is never called.
        threadPool.execute(task);
    }

    public static void clear() {
        if (imageCache != null) {
            imageCache.clear();
        }
    }

    /**
     * The static pool cannot be restarted, so downloads requested after this point never run for
     * any caller.
     */
    public static void shutdown() {
        threadPool.shutdown();
        imageCache.clear();
    }

    public interface ImageCallback {
        public void onLoaded(Drawable imageDrawable, String imageUrl);
    }

    public static Drawable getPicDrawByPath(String dir, String imageUrl) {
        return Drawable.createFromPath(dir +
                imageUrl.substring(imageUrl
                        .lastIndexOf("/") + 1));
    }

    /**
     * 取得缓存在磁盘上的图片
     */
    public static Drawable getPicByPath(Context context, String dir, String imageUrl) {
        if (StringUtil.isNotBlank(imageUrl)) {
			// This is the same name saveImage writes: dir + MD5 of the URL + IMAGE_SUFFIX.
			String picPath = dir + MD5Encrypt.getMD5Str(imageUrl) + IMAGE_SUFFIX;
			File file = new File(picPath);
			if (!file.exists()) {
				return null;
			}
			// decodeFile returns null for an unreadable file; the file is then removed and null is
			// returned so the image is downloaded again.
			Bitmap bm = BitmapFactory.decodeFile(picPath);
			if (bm == null) {
				file.delete();
				return null;
			}
			return new BitmapDrawable(context.getResources(), bm);
        }
        return null;
    }

    /**
     * 取得缓存中的图片
     */
    public static Drawable loadDrawable(String imageUrl) {
        // Checks memory only. Returns null when the key is absent or the reference was cleared,
        // and never reads disk or starts a download.
        String md5Str = MD5Encrypt.getMD5Str(imageUrl);
        if (imageCache.containsKey(md5Str)) {
            SoftReference<Drawable> softReference = imageCache.get(md5Str);
            if (softReference != null) {
                Drawable drawable = softReference.get();
                return drawable;
            }
        }
        return null;
    }

    /**
     * Runs on a pool thread. Any exception, or a decode that yields null, makes it return null,
     * and the inner catch only logs.
     */
    protected static Drawable loadImageFromUrl(Context context, ImageView imgView, String imageUrl) {

        HttpURLConnection conn = null;
        try {
            URL url = new URL(imageUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.connect();
            InputStream inputStream = conn.getInputStream();
            Bitmap bitmap = null;
            try {

                // The whole body is buffered so the same bytes can be decoded twice, once for the
                // bounds and once for the pixels.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1000];
                int count;
                while ((count = inputStream.read(buffer)) != -1) {
                    baos.write(buffer, 0, count);
                }
                inputStream.close();
                baos.close();

                // 取得图片宽高
                byte[] imageData = baos.toByteArray();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);

                // 判断图片像素数是否超过屏幕像素数，超过就按比例缩小
                int screenMem = context.getResources().getDisplayMetrics().widthPixels * context.getResources().getDisplayMetrics().heightPixels;
                if (imgView != null) {
                    // When a view is given, its display metrics replace the context's as the pixel
                    // budget.
                    screenMem = imgView.getResources().getDisplayMetrics().widthPixels * imgView.getResources().getDisplayMetrics().heightPixels;
                }
                int imageMem = options.outWidth * options.outHeight;
                System.out.println("手机图片内存=" + screenMem);
                System.out.println("图片大小=" + imageMem);
                if (imageMem > screenMem) {
                    // The sample size is the square root of the pixel-count ratio rounded up. For
                    // example, 2000x2000 (4,000,000) against 1080x1920 (2,073,600) gives 1.39, so 2.
                    // inSampleSize divides each side, so the pixel count falls by about its square.
                    float s = (float) Math.sqrt((float) imageMem / (float) screenMem);
                    int samleSize = (int) s;
                    if (s - samleSize > 0) {
                        samleSize += 1;
                    }
                    options.inSampleSize = samleSize;
                    System.out.println("图片过大，被缩放 1/" + samleSize);
                }
                // The second decode applies inSampleSize, which is left at its default when the
                // image fits the screen.
                options.inJustDecodeBounds = false;

                // 加载图片（只显示）
                bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
            inputStream.close();
            conn.disconnect();

            if (bitmap == null) {
                return null;
            }

            // 输出 bitmap 为 Drawable 对象
            Resources resources = context.getResources();
            Drawable drawable = new BitmapDrawable(resources, bitmap);
            // 将Drawable对象做async缓存
            String md5Str = MD5Encrypt.getMD5Str(imageUrl);
            // The cached and saved bitmap is the downsampled one, so later memory and disk hits
            // return the reduced image.
            imageCache.put(md5Str, new SoftReference<Drawable>(drawable));
            // 将图片存到磁盘
            if (DeviceUtils.isExternalStorageMounted()) {
                // The image is written only when DeviceUtils.isExternalStorageMounted() is true;
                // otherwise only the memory map holds it.
                saveImage(context, bitmap, imageUrl);
            }
            return drawable;
        } catch (Exception e) {
            if (conn != null) {
                conn.disconnect();
            }
            return null;
        }
    }

    /**
     * Writes a PNG, where the quality argument has no effect. An existing file is never
     * overwritten, and write errors are logged and swallowed.
     */
    public static void saveImage(Context context, Bitmap bitmap, String imageUrl) {
        // 参数校验
		if (bitmap == null || imageUrl == null || "".equals(imageUrl)) {
			return;
		}
		String filename = MD5Encrypt.getMD5Str(imageUrl);
		// 存储路径
		String imageSavePath = AppManager.getAppManager().getImageSavePath(context);
		File file = new File(imageSavePath + filename + IMAGE_SUFFIX);
		FileOutputStream fos = null;

		// 存储图片
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				file.createNewFile();
				fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
			} catch (Exception ex) {
				AppLog.error(TAG, ex);
			} finally {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
    }
	
}
