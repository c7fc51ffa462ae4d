/*
 * Compresses a bitmap to JPEG in memory and returns the bytes as Base64 text, or null when the
 * bitmap is null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 把图片压成 JPEG（quality 为压缩质量 0-100）再编成 Base64 文字，随记录上传
 */
public class BitmapEncoder {

    public static String encode(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // NO_WRAP keeps the result on a single line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
