/*
 * Hands an already-decoded Bitmap back as a Resource. decode wraps the source in a BitmapResource
 * without scaling or copying it, and ignores width, height and options. handles accepts every
 * source, so this decoder is never passed over.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapResourceDecoder implements ResourceDecoder<Bitmap, Bitmap> {

    @Override
    public Resource<Bitmap> decode(@NonNull Bitmap source, int width, int height, @NonNull Options options) {
        return new BitmapResource(source);
    }

    @Override
    public boolean handles(@NonNull Bitmap source, @NonNull Options options) {
        return true;
    }

    /**
     * Simple wrapper class to provide a {@link Resource} interface around an {@link Bitmap}.
     */
    public static final class BitmapResource implements Resource<Bitmap> {
        public final Bitmap bitmap;

        public BitmapResource(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @NonNull
        @Override
        public Bitmap get() {
            return bitmap;
        }

        /**
         * Nothing is released here, so the wrapped Bitmap is not recycled and stays usable after
         * this call.
         */
        @Override
        public void recycle() {
            // Do nothing.
        }

        @Override
        public int getSize() {
            return Util.getBitmapByteSize(bitmap);
        }

        @NonNull
        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }
    }
}
