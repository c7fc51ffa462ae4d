/*
 * Shows one feedback record received as the Serializable "deviceReport" extra: title, body, report
 * and handling times, handling result and an optional photo. The photo path is appended to
 * AppContext.getBaseUrl() and loaded with Glide into both a thumbnail and a full-screen overlay.
 * Tapping the thumbnail opens the overlay, and tapping the overlay closes it. The edit control is
 * hidden, while onActivityResult can still replace the title, text and photo from a returned
 * result.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;

import com.dravofen.apps.domain.DeviceReport;
import com.dravofen.android.common.StringUtil;

public class ProblemFeedbackItemActivity extends BaseActivity {

    /**
     * Null when the extra is missing; every later use checks for null before reading it.
     */
    public DeviceReport feedback; // 列表传来的项目
    public TextView titleText; // 标题
    public TextView contentText; // 内容
    public ImageView photoImage; // 照片
    public ImageView enlargeImage; // 放大照片
    public RelativeLayout enlargeLayout; // 放大照片布局

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_feedback_item);
        feedback = (DeviceReport) getIntent().getSerializableExtra("deviceReport");

        TextView topText = (TextView) this.findViewById(R.id.exam_audit_item_toptext);
        titleText = (TextView) this.findViewById(R.id.item_title);
        contentText = (TextView) this.findViewById(R.id.item_text);
        TextView dateText = (TextView) this.findViewById(R.id.item_date);
        TextView handleText = (TextView) this.findViewById(R.id.item_handle);
        TextView resultText = (TextView) this.findViewById(R.id.item_result);
        photoImage = (ImageView) this.findViewById(R.id.item_img);
        enlargeLayout = (RelativeLayout) this.findViewById(R.id.enlarge_layout);
        enlargeImage = (ImageView) this.findViewById(R.id.enlarge_img);

        View back = this.findViewById(R.id.feedback_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                finish();
            }
        });
        enlargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enlargeLayout.setVisibility(View.GONE);
            }
        });
        photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View val) {
                // The overlay opens only when the record has a photo, so tapping an empty
                // thumbnail does not show a blank overlay.
                if (feedback != null && StringUtil.isNotBlank(feedback.getPhoto())) {
                    enlargeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        View edit = this.findViewById(R.id.feedback_edit);
        // Hidden in every case, so nothing on this screen leads to editing.
        edit.setVisibility(View.GONE);

        // Each field is set only when its value is non-blank, so a missing value leaves the text
        // the layout defines.
        if (feedback != null) {
            if (StringUtil.isNotBlank(feedback.getItem())) {
                titleText.setText(feedback.getItem());
            }
            if (StringUtil.isNotBlank(feedback.getContent())) {
                contentText.setText(feedback.getContent());
            }
            if (StringUtil.isNotBlank(feedback.getReportTime())) {
                dateText.setText(feedback.getReportTime());
            }
            if (StringUtil.isNotBlank(feedback.getHandleTime())) {
                handleText.setText(feedback.getHandleTime());
            }
            if (StringUtil.isNotBlank(feedback.getHandleResult())) {
                resultText.setText(feedback.getHandleResult());
            }
            if (StringUtil.isNotBlank(feedback.getPhoto())) {
                // The same URL is loaded twice so that the thumbnail and the enlarged view each
                // get their own copy of the image.
                Glide.with(ProblemFeedbackItemActivity.this).load(AppContext.getBaseUrl() + feedback.getPhoto()).into(photoImage);
                Glide.with(ProblemFeedbackItemActivity.this).load(AppContext.getBaseUrl() + feedback.getPhoto()).into(enlargeImage);
            }
        }
    }

    /**
     * Static accessor that returns the record this activity was opened with.
     */
    public static DeviceReport getFeedback(ProblemFeedbackItemActivity activity) {
        return activity.feedback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 with result code 2 carries edited values. A non-blank photo path is loaded
        // from the server; otherwise the bitmap extra is shown directly, and only the thumbnail is
        // updated, not the enlarged view.
        if (requestCode == 2 && resultCode == 2) {
            String title = data.getStringExtra("title");
            String text = data.getStringExtra("text");
            String photo = data.getStringExtra("photo");
            Bitmap bitmap = data.getParcelableExtra("bitmap");
            titleText.setText(title);
            contentText.setText(text);
            if (StringUtil.isNotBlank(photo)) {
                Glide.with(ProblemFeedbackItemActivity.this).load(AppContext.getBaseUrl() + photo).into(photoImage);
            } else {
                photoImage.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Static accessor that exposes the overlay so a caller can change its visibility.
     */
    public static RelativeLayout getEnlargeLayout(ProblemFeedbackItemActivity activity) {
        return activity.enlargeLayout;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }


}
