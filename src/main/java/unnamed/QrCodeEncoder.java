/*
 * Renders text as a square QR-code Bitmap through zxing. The writer's bit matrix is copied into an
 * int pixel array with black for set modules and white otherwise, and that array fills an
 * ARGB_8888 bitmap. Writer failures come back to callers as ReportException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成：把文字编成 size×size 的黑白二维码图片（zxing）
 */
public class QrCodeEncoder {

    public static Bitmap encode(String content, int size) throws ReportException {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A margin of 1 keeps only a thin quiet border inside the requested size.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Pixels are stored row by row at index y * size + x. For example, with size 200 the
            // pixel at x 3, y 2 lands at index 403.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            // Both the writer's checked exception and argument errors are wrapped, so callers only
            // handle ReportException. The cause's message is appended to the text.
            throw new ReportException("生成二维码失败:" + e.getMessage());
        }
    }

    public static Bitmap createQrCode(String content, int size) throws ReportException {
        // Same result as encode under another name.
        return encode(content, size);
    }
}
