/*
 * Decodes an ImageDecoder.Source into a Bitmap on Android P and later and wraps it in a
 * BitmapResource tied to this decoder's pool. The requested width and height never change the
 * decoding here; they appear only in the verbose log line, and any resizing is left to the header
 * listener the caller passes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.io.IOException;

/**
 * An {@link ImageSourceDecoder} that uses {@link ImageDecoder} to decode
 * {@link Bitmap}s.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public final class BitmapImageDecoder extends ImageSourceDecoder<Bitmap> {

  /**
   * Each decoder instance owns its own pool, and every resource it returns is given that pool.
   */
  public final BitmapPool bitmapPool = new DefaultBitmapPool();

  @Override
  public DecodedResource<Bitmap> decode(
      ImageDecoder.Source source, int requestedWidth, int requestedHeight, ImageDecoder.OnHeaderDecodedListener listener)
      throws IOException {
    Bitmap result = ImageDecoder.decodeBitmap(source, listener);
    // The size message is built only when verbose logging is on for this tag, so ordinary decoding
    // skips the string work.
    if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
      StringBuilder sb = new StringBuilder();
      sb.append("Decoded [").append(result.getWidth()).append("x")
          .append(result.getHeight()).append("] for [").append(requestedWidth).append("x")
          .append(requestedHeight).append("]");
      Log.v("BitmapImageDecoder", sb.toString());
    }
    return new BitmapResource(result, bitmapPool);
  }
}
