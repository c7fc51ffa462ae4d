/*
 * Base activity that records the screen width in pixels and keeps AppManager's activity stack in
 * step with the activity lifecycle: it registers in onCreate and unregisters in onDestroy.
 * darkenBackground dims the window while a popup is open.
 */
package com.dravofen.android.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Activity基类：打开时登记到AppManager的Activity栈，销毁时移出。
 */
public class BaseActivity extends Activity {

    /**
     * 屏幕宽度(像素)
     */
    protected int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Registration happens after super.onCreate, so the activity is already created when
        // AppManager sees it.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The activity leaves the stack before the framework tears it down.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 弹出窗口时调暗窗口背景，1为恢复
     */
    public void darkenBackground(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Only exactly 1 restores the window. Any other value, for example 0.5, sets that alpha
        // and turns on dimming behind the window.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }
}
