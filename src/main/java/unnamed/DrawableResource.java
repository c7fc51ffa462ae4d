/*
 * Wraps a non-null drawable as a resource. get hands out a new drawable built from the wrapped
 * one's constant state when it has one, so each caller gets its own instance. initialize prepares
 * the bitmap behind a bitmap or GIF drawable for drawing before first use.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A resource wrapping a drawable.
 */
public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Recyclable {
    public final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = Preconditions.checkNotNull(drawable);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    // We know the types match because ConstantState is weakly typed, but always extracts the type
    // of Drawable.
    public final T get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without constant state no new instance can be made, so the wrapped drawable itself is
        // returned and is shared by all callers.
        if (constantState == null) {
            return drawable;
        } else {
            return (T) constantState.newDrawable();
        }
    }

    @Override
    public void initialize() {
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}
