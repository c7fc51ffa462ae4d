/*
 * Fills a poster layout from intent extras and saves it as an image. The contact name comes from
 * "name" and falls back to "coach". "phone" and "mobil" are joined into one phone line. "photo" is
 * looked up in ImageCache, and a bitmap found there becomes the poster background. Save renders
 * the poster view into a new bitmap and hands it to ImageSaveUtil, then shows a success or failure
 * toast.
 */
package com.fendarix.wyapps.school.main.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.common.ToastUtil;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.ImageSaveUtil;

import unnamed.ImageCache;

/**
 * 生成招生海报：标题、驾校、联系人（"name"，PosterOneActivity 传 "coach"）和电话（"phone"、"mobil"），
 * "photo" 为海报模板图（ImageCache 中的编号）。保存把海报画成图片存入相册
 */
public class CreatePosterActivity extends BaseActivity {
    private View posterView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_poster);
        String name = getIntent().getStringExtra("name");
        // isEmpty means an empty "name" falls back to "coach" as well as a missing one.
        if (StringUtil.isEmpty(name)) {
            name = getIntent().getStringExtra("coach");
        }
        // An empty joined result hides the phone line entirely instead of showing a bare label.
        String phone = join(getIntent().getStringExtra("phone"), getIntent().getStringExtra("mobil"));
        ((TextView) findViewById(R.id.create_poster_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.create_poster_school)).setText(getIntent().getStringExtra("school"));
        ((TextView) findViewById(R.id.create_poster_name)).setText(name == null ? "" : "联系人：" + name);
        ((TextView) findViewById(R.id.create_poster_phone)).setText(phone.length() == 0 ? "" : "电话：" + phone);
        posterView = findViewById(R.id.create_poster);
        Bitmap template = ImageCache.getBitmap(getIntent().getStringExtra("photo"));
        if (template != null) {
            posterView.setBackground(new BitmapDrawable(getResources(), template));
        }
        findViewById(R.id.create_poster_back).setOnClickListener((v) -> finish());
        findViewById(R.id.create_poster_save).setOnClickListener((v) -> save());
    }

    /**
     * Joins the two numbers with " / " when both are present, so "111" and "222" give "111 / 222".
     * If only one is present, it is returned as it is. If neither is present, the result is "".
     */
    private static String join(String phone, String mobile) {
        String text = phone == null ? "" : phone;
        if (StringUtil.isNotEmpty(mobile)) {
            text = text.length() == 0 ? mobile : text + " / " + mobile;
        }
        return text;
    }

    private void save() {
        // Math.max(…, 1) stops createBitmap from getting a zero size before the view is laid out,
        // which it would reject with an exception.
        Bitmap poster = Bitmap.createBitmap(Math.max(posterView.getWidth(), 1), Math.max(posterView.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        // Draws the view, its background template and its children into the bitmap at the view's
        // current size.
        posterView.draw(new Canvas(poster));
        // The boolean result chooses which toast to show. The third argument is passed empty.
        if (ImageSaveUtil.saveImageToGallery(this, poster, "")) {
            ToastUtil.showToast(this, "海报已保存到相册");
        } else {
            ToastUtil.showToast(this, "保存失败，请稍后重试");
        }
    }
}
