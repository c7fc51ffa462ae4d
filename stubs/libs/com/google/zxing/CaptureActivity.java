package com.google.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the camera QR-code scanner CaptureActivity (a device; not served by any
 * registry). It returns RESULT_OK with the scanned text in the extra "result". The text is the
 * launching intent's own "result" extra, else nextResult (which a test sets; used once), else
 * what the user types on this screen and confirms. Cancel returns RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    /** The code the "camera" sees on the next scan; cleared once used. */
    public static String nextResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra("result");
        if (code == null && nextResult != null) {
            code = nextResult;
            nextResult = null;
        }
        if (code != null) {
            returnResult(code);
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        TextView hint = new TextView(this);
        hint.setText("扫描二维码：输入二维码的内容");
        final EditText input = new EditText(this);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(input.getText().toString());
            }
        });
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        layout.addView(hint);
        layout.addView(input);
        layout.addView(ok);
        layout.addView(cancel);
        setContentView(layout);
    }

    private void returnResult(String code) {
        Intent data = new Intent();
        data.putExtra("result", code);
        setResult(RESULT_OK, data);
        finish();
    }
}
