/*
 * Makes bitmaps for circular avatars and badges: drawCircle crops a bitmap into a circle, and
 * drawCirclNumber paints a red disc with a white number. The other methods download a bitmap from
 * a path relative to AppContext.baseUrl, save it as PNG in the app image directory under a
 * caller-given name, and read it back by that name. loadAndGetImage runs the download on a static
 * pool and returns a drawable held in one static field shared by every call.
 */
package com.fendarix.wyapps.school.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.AppManager;
import com.dravofen.android.common.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// 画圆图片

public class DrawCircleBitmap {
	
	private static final String TAG = DrawCircleBitmap.class.getSimpleName();
	
    // 画圆图
	public static Bitmap drawCircle(Bitmap bitmap, float borderWidth){  
	    // 定义目标bitmap  
	    int weigth = (int) borderWidth;  
	    // The output is a square whose side is borderWidth truncated to int. The whole source is
	    // scaled into that square, so a non-square source is stretched, and then clipped to the
	    // inscribed circle. For 80.5 the bitmap is 80x80 with radius 40.25.
	    Bitmap target = Bitmap.createBitmap(weigth, weigth, Bitmap.Config.ARGB_8888);  
	    int src_w = bitmap.getWidth();  
	    int src_h = bitmap.getHeight();  
	    float radius = borderWidth/2;  
	    Rect srcRect = new Rect(0, 0, src_w, src_h);  
	    Rect topRect = new Rect(0, 0, (int)(radius*2), (int)(radius*2));  
	    Canvas canvas=new Canvas(target);  
	    Path path=new Path();  
	    path.addCircle(radius, radius, radius, Path.Direction.CCW);  
	    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));  
	    canvas.clipPath(path);  
	    canvas.drawBitmap(bitmap, srcRect, topRect, new Paint(Paint.ANTI_ALIAS_FLAG| Paint.SUBPIXEL_TEXT_FLAG));  
	    return target;  
	}  

	
	//绘制圆形数字
	public static Bitmap drawCirclNumber(int number, float borderWidth) {
		// Draws at the Paint's default text size.
		Paint paint = null;
		Canvas canvas = null;
		Bitmap bitmap = null;
		
		int weigth = (int) borderWidth;
		bitmap = Bitmap.createBitmap(weigth, weigth, Bitmap.Config.ARGB_8888);
		float radius = borderWidth / 2;

		canvas = new Canvas(bitmap);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.RED);
		canvas.drawCircle(radius, radius, radius, paint);
		paint.setColor(Color.WHITE);

		// Half the measured text width: text 20 wide on radius 30 starts at x 20, so it is centred
		// horizontally.
		int distX = (int) paint.measureText(String.valueOf(number)) / 2;
		// A quarter of the ascent-plus-descent height, added to the centre, as an approximate
		// vertical centring of the baseline.
		int distY = (int) (-paint.ascent() + paint.descent()) / 4;
		
		canvas.drawText("" + number, radius - distX, radius + distY, paint);
		return bitmap;
	}

	public static Bitmap getPicByPath(Context context, String imageUrl) {
		if (StringUtil.isNotBlank(imageUrl)) {
			// imageUrl is used as the file name under the save directory, matching the name given
			// to saveImage; decodeFile returns null for an unreadable file.
			String imageSavePath = AppManager.getAppManager().getImageSavePath(context) + imageUrl;
			File file = new File(imageSavePath);
			if (!file.exists()) {
				return null;
			}
			return BitmapFactory.decodeFile(imageSavePath);
		}
		return null;
	}
	

	public static void saveImage(Context context, Bitmap bitmap, String imageUrl) {
		// 参数校验
		if (bitmap == null || imageUrl == null || "".equals(imageUrl)) {
			return;
		}
        String imageSavePath = AppManager.getAppManager().getImageSavePath(context);
		// The name is joined without an MD5, so it has to be a valid relative file name. When a
		// file already exists it is kept and the new bitmap is dropped.
		File file = new File(imageSavePath + imageUrl);
		System.out.println("存储路径撒====" + imageSavePath + imageUrl);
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
	
    /**
     * The Handler in loadAndGetImage sets this, and its return reads it; one drawable is held for
     * all URLs.
     */
    private static Drawable drawable = null;
    // 核心池大小
    private static int sizeCore = 5;
    // 线程池最大线程数
    private static int maxSize = 10;
    // 表示线程池中一些空闲线程等待工作的超时时间
    private static int keepAliveTime = 0;
    // 队列数
    private static int sizeQueue = 1;

    /**
     * At most ten downloads run and one waits; past that the oldest waiting download is dropped.
     */
    public static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
            sizeCore, maxSize, keepAliveTime, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(sizeQueue),
            new ThreadPoolExecutor.DiscardOldestPolicy());
	
    /**
     * Saves under name rather than the URL and keeps no memory cache. Any exception returns null.
     * The stream and the connection are closed in finally on every path.
     */
    public static Drawable loadImageFromUrl(Context context, String imageUrl, String name) {
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            // imageUrl is a path appended to AppContext.baseUrl, not a full URL.
            String url = AppContext.baseUrl + imageUrl;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.connect();
            inputStream = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

            // 输出 bitmap 为 Drawable 对象
            Resources resources = context.getResources();
            // When decoding yields null, a drawable with no bitmap is still returned, and nothing
            // is saved.
            Drawable drawable = new BitmapDrawable(resources, bitmap);

            // 将图片存到磁盘
            if (bitmap != null) {
                saveImage(context, bitmap, name);
            }
            return drawable;
        } catch (Exception e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    // 异步下载图片，立即返回上一次下载完成的图片
    public static Drawable loadAndGetImage(final Context context, final String imageUrl, final String name) {
        // 进入下载流程
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                // Runs on the Looper of the thread that called loadAndGetImage, which must have
                // one; a failed download stores null here.
                drawable = (Drawable) message.obj;
            }
        };
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Drawable drawable = loadImageFromUrl(context, imageUrl, name);
                handler.sendMessage(handler.obtainMessage(0, drawable));
            }
        };
        threadPool.execute(task);
        // The task has usually not finished yet, so this returns whatever an earlier download
        // stored, which is null before any has arrived and may belong to a different URL.
        return drawable;
    }

}
