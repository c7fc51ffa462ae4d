/*
 * Loads an image from an address into an ImageView through Glide, applying GlideCircleTransform
 * and showing errorImg when loading fails.
 */
package com.fendarix.wyapps.school.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImgManager {

	public static void glideLoader(Context ctx, String address, int errorImg, ImageView v) {
		Glide.with(ctx)
                .load(address)
                .error(errorImg)
                .transform(new GlideCircleTransform(ctx))
                .into(v);
    }
}
