/*
 * Shows the "photoList" paths as a scrolling list of full-width images. Each image loads with
 * Glide from AppContext.baseUrl plus the trimmed path, with the default photo as a placeholder. A
 * missing list gives an empty screen. "position" scrolls to that item only when it is in range.
 */
package com.fendarix.wyapps.school.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;

import java.util.ArrayList;

/**
 * 附件照片列表：extra "photoList" 为照片的相对地址（附件字段按逗号拆开），"position" 为先显示的一张
 */
public class PhotoListViewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_list_view);
        findViewById(R.id.photo_list_back).setOnClickListener((v) -> finish());
        ArrayList<String> photos = getIntent().getStringArrayListExtra("photoList");
        if (photos == null) {
            photos = new ArrayList<>();
        }
        ListView listView = (ListView) findViewById(R.id.photo_list);
        // Resource id 0 is never inflated, because getView builds its own ImageView.
        listView.setAdapter(new ArrayAdapter<String>(this, 0, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is already an ImageView. Only new rows get the full-width,
                // wrap-height params.
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(getContext());
                    // With adjustViewBounds, the row height follows the image's aspect ratio.
                    image.setAdjustViewBounds(true);
                    image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // The trim removes spaces left by the comma split, so " a.jpg" loads baseUrl +
                // "a.jpg".
                Glide.with(PhotoListViewActivity.this).load(AppContext.baseUrl + getItem(position).trim())
                        .placeholder(R.drawable.default_photo).into(image);
                return image;
            }
        });
        // 调用方传的位置可能超出照片数，超出时从第一张开始
        int position = getIntent().getIntExtra("position", 0);
        // Position 0 needs no scroll. For example, 5 with three photos is ignored.
        if (position > 0 && position < photos.size()) {
            listView.setSelection(position);
        }
    }
}
