/*
 * Pools bitmaps: putBitmap hands one back, the acquire methods hand out non-null bitmaps by size
 * and config, and the pool can be trimmed or emptied.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BitmapPool {
    void trimToSize(int size);
    
    void clearMemory();
    
    void putBitmap(Bitmap bitmap);
    
    @NonNull
    Bitmap acquireBitmap(int width, int height, Bitmap.Config config);

    @NonNull
    Bitmap acquireDirtyBitmap(int width, int height, Bitmap.Config config);

}
