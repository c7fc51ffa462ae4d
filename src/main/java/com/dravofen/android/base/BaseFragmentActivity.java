/*
 * Base FragmentActivity that keeps AppManager's activity stack in step with its lifecycle, in the
 * same way as BaseActivity but without the screen width or the dimming helper.
 */
package com.dravofen.android.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * 含Fragment的Activity基类：打开时登记到AppManager的Activity栈，销毁时移出。
 */
public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
