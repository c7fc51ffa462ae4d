/*
 * Displays the text passed in the intent and closes on the back button.
 */
package com.fendarix.wyapps.school.main.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;

/**
 * 扫码结果：既不是学员码也不是链接的二维码，原样显示扫到的文字（extra "text"）。
 */
public class CodeResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_result);
        TextView resultText = (TextView) findViewById(R.id.code_result_text);
        // A missing extra gives null, which the TextView shows as empty text.
        resultText.setText(getIntent().getStringExtra("text"));
        findViewById(R.id.code_result_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
