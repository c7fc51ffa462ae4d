package unnamed;

import android.graphics.BitmapFactory;

/**
 * 把图片文件压成 JPEG 再编成 Base64 文字，随记录上传（同 BitmapEncoder）
 */
public class ImageEncoder {

    public static String encode(String path) {
        return BitmapEncoder.encode(BitmapFactory.decodeFile(path), 20);
    }
}
