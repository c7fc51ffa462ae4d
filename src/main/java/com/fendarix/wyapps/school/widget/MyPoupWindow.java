/*
 * Shows a centred, dialog-style popup with a title, a message and a row of buttons built from a
 * string array, and dims the host activity while it is open. createPopWindow must run first: it
 * stores the activity, the text views and the button list that setMessage, setBtnListenner,
 * dissmiss, isShowing and backgroundAlpha use later. The constructor flag decides whether outside
 * taps and taps on the popup body close it. Whichever way the popup closes, its dismiss listener
 * restores full window alpha, undoing the dim applied when it was shown.
 */
package com.fendarix.wyapps.school.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.Bitmap2Byte;

import java.util.ArrayList;
import java.util.List;

public class MyPoupWindow {
    private PopupWindow popWindow = null;
    private LinearLayout popLayout;
    private WindowManager windowManager;
    private TextView titleTv;
    private TextView messageTv;
    private LinearLayout btnBody;
    private List<Button> btns = new ArrayList<>();
    private Activity myActivity;
    /**
     * Per instance, so each constructor call sets the flag only for the instance it creates.
     */
    private boolean isCanDismiss = true;

    public MyPoupWindow(boolean isCanDismiss) {
        this.isCanDismiss = isCanDismiss;
    }

    public void createPopWindow(Activity activity, View parent, String title, String message, String[] buttons) {
        myActivity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.pop_exam_navgation, null, true);
        DisplayMetrics metric = new DisplayMetrics();
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metric);
        int w = metric.widthPixels;    // 屏幕宽度（像素）
        // The popup takes four fifths of the screen width and the full height; for example, a 1080
        // px wide screen gives 1080 * 4 / 5 = 864 px.
        int width = w * 4 / 5;
        int h = metric.heightPixels;
        int height = h;
        // offsetY is whatever dip2px returns for 1, and it is used as a size unit below; buttons
        // are offsetY*70 by offsetY*40, so with offsetY = 3 each one is 210 by 120 pixels.
        final int offsetY = Bitmap2Byte.dip2px(activity, 1);
        System.out.println("品牌====" + Build.BRAND);
        // The comparison is exact and case-sensitive, and only that brand gets a bottom margin of
        // 40 units on the body; the new LinearLayout.LayoutParams copies the existing width and
        // height.
        if ("Meizu".equals(Build.BRAND)) {
            RelativeLayout popBody = (RelativeLayout) popView.findViewById(R.id.pop_window_body);
            LinearLayout.LayoutParams popParams = new LinearLayout.LayoutParams(popBody.getLayoutParams());
            popParams.setMargins(0, 0, 0, offsetY * 40);
            popBody.setLayoutParams(popParams);
        }
        popWindow = new PopupWindow(popView, width, height);
        // Without isCanDismiss the popup is neither focusable nor outside-touchable, so taps
        // outside it do not close it.
        if (isCanDismiss) {
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
        }
        //这里方便用动画效果什么的，可以自定义
        popWindow.setAnimationStyle(R.style.dialog_anim);
        popWindow.setBackgroundDrawable(myActivity.getResources().getDrawable(R.drawable.shape_bg));
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @SuppressLint("NewApi")
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The window is dimmed to 0.8 only after the popup is shown; the dismiss listener set
        // above resets it to 1.
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.8f);

        popLayout = (LinearLayout) popView.findViewById(R.id.pop_window);
        titleTv = (TextView) popView.findViewById(R.id.poupwindow_title);
        messageTv = (TextView) popView.findViewById(R.id.poupwindow_message);
        // A null title or message keeps the text already in the layout.
        if (title != null) {
            titleTv.setText(title);
        }
        if (message != null) {
            messageTv.setText(message);
        }
        // Taps on the root container close the popup only when isCanDismiss is true, just like
        // outside taps.
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanDismiss) {
                    popWindow.dismiss();
                }
            }
        });
        btns.clear();
        for (int i = 0; i < buttons.length; i++) {
            String str = buttons[i];
            // Each call inflates a fresh popView, so buttons are added to a new, empty container
            // rather than piling up from earlier calls.
            btnBody = (LinearLayout) popView.findViewById(R.id.poupwindow_btn_body);
            // Every button except the first gets a 1-pixel-wide grey divider before it, so three
            // buttons produce two dividers.
            if (i != 0) {
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(1, offsetY * 40);
                ImageView img = new ImageView(activity);
                img.setLayoutParams(imgParams);
                img.setBackgroundColor(Color.parseColor("#dbdbdb"));
                btnBody.addView(img);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(offsetY * 70, offsetY * 40);
            Button btn = new Button(activity);
            btn.setLayoutParams(params);
            btn.setText(str);
            btn.setTextColor(Color.parseColor("#4a94e0"));
            // The text size is given in dip, so it scales with screen density like the button size
            // does.
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            btn.setGravity(Gravity.CENTER);
            // Indexes in btns match the buttons of the latest call, because btns is cleared
            // at the start of each call.
            btns.add(btn);
            btn.setBackgroundColor(Color.TRANSPARENT);
            btnBody.addView(btn);
        }
    }


    //需在createPopWindow之后调用
    public void setMessage(SpannableStringBuilder message) {
        messageTv.setText(message);
    }

    //需在createPopWindow之后调用
    public void setBtnListenner(int index, View.OnClickListener listener) {
        // The index follows the order of the buttons array passed to the latest createPopWindow
        // call; an index outside it throws IndexOutOfBoundsException.
        btns.get(index).setOnClickListener(listener);
    }

    public void dissmiss() {
        popWindow.dismiss();
    }

    public boolean isShowing() {
        return popWindow.isShowing();
    }

    /**
     * This changes the alpha of the whole activity window, where 1f is fully opaque; it needs
     * myActivity, which only createPopWindow sets.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = myActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0

        myActivity.getWindow().setAttributes(lp);

    }
}
