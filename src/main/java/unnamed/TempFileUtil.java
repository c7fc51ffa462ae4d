/*
 * Returns a File that names a .jpg in the chosen directory but does not create the file. The name
 * comes from the current millisecond, so two calls in the same millisecond return the same path.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 拍照用的图片文件：应用的图片目录（无外部存储时为内部目录）下按时间命名的新文件
 */
public class TempFileUtil {

    public static File createTempFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
