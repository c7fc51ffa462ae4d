/*
 * Writes a bitmap as a JPEG into a folder on external storage and asks the media scanner to index
 * the new file.
 */
package com.fendarix.wyapps.school.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.dravofen.android.common.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaveUtil {
	public static boolean saveImageToGallery(Context context, Bitmap bmp, String name) {

		// 首先保存图片
		String sd = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "51-coach";
		File appDir = new File(sd);
		if (!appDir.exists()) {
			// mkdir creates only the last directory; its parent is the external storage root.
			appDir.mkdir();
		}
		// A blank name falls back to the current time in milliseconds; a non-blank name is used as
		// given, with .jpg appended.
		String fileName = (StringUtil.isNotBlank(name)?name:System.currentTimeMillis()) + ".jpg";
		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			boolean issave;
			try {
				// Quality 100 is the highest setting; the result of compress is what the method
				// returns, while the file is closed and scanned either way.
				issave = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} finally {
				fos.close();
			}

			Uri uri = Uri.fromFile(file);
	        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
			return issave;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
