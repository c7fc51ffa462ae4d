/*
 * Shows the about screen, with a back button that closes it and a version line built from the
 * installed package's versionName, which it reads through the application object cast to
 * AppContext.
 */
package com.fendarix.wyapps.school.main.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;

/**
 * 关于我们：应用名称与版本。
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.about_us_backbtn).setOnClickListener(v -> finish());
        TextView versionText = findViewById(R.id.about_us_version);
        // The cast needs the running Application to be an AppContext. Flags 0 asks for the plain
        // package info.
        versionText.setText("版本 " + ((AppContext) getApplication()).getPackageInfo(0).versionName);
    }
}
