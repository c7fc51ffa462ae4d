/*
 * A date picker dialog that lets the user choose only a year and a month. The constructor and
 * onDateChanged keep the title as year and month, adding one to the zero-based month. show() hides
 * the day column by reflection once the dialog's views exist, so the day passed to the listener is
 * whatever the picker still holds.
 */
package com.fendarix.wyapps.school.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.dravofen.android.base.AppLog;

import java.lang.reflect.Field;

public class MonthDatePickerDialog extends DatePickerDialog {

    private static final String TAG = MonthDatePickerDialog.class.getSimpleName();
    private int mYear;
    private int mMonth;
    private int mDay;

    public MonthDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
        mYear = year;
        mMonth = monthOfYear;
        mDay = dayOfMonth;
        // Back dismisses the dialog, and returning false lets the default back handling run as
        // well.
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });
        // 设置对话框标题
        setTitle(mYear + "年" + (mMonth + 1) + "月");
    }

    @Override
    public void show() {
        // The picker is searched for only after super.show(), which builds the dialog's view tree.
        super.show();
        /*
         * 通过反射直接设置day不可见
         */
        DatePicker seletorDatePicker = findDatePicker((ViewGroup) getWindow().getDecorView());
        if (seletorDatePicker != null) {
            Class<?> clz = seletorDatePicker.getClass();
            try {
                Field mDaytF;
                Object dayOwner = seletorDatePicker;
                // The day field is named mDaySpinner from API 14 on and mDayPicker before that. From
                // API 21 on it lives in the picker's mDelegate object. If the field is missing or is
                // not a LinearLayout, the error is logged and the day column stays visible.
                if (Build.VERSION.SDK_INT >= 21) {
                    Field delegateF = clz.getDeclaredField("mDelegate");
                    delegateF.setAccessible(true);
                    dayOwner = delegateF.get(seletorDatePicker);
                    clz = dayOwner.getClass();
                }
                if (Build.VERSION.SDK_INT >= 14) {
                    mDaytF = clz.getDeclaredField("mDaySpinner");
                } else {
                    mDaytF = clz.getDeclaredField("mDayPicker");
                }
                mDaytF.setAccessible(true);
                LinearLayout mDayLayout = (LinearLayout) mDaytF.get(dayOwner);
                // GONE, unlike INVISIBLE, also frees the column's space in the layout.
                mDayLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.error(TAG, e);
            }
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        super.onDateChanged(view, year, monthOfYear, dayOfMonth);
        // Keeps the title in step as the user scrolls, with the same plus-one month.
        setTitle(year + "年" + (monthOfYear + 1) + "月");
    }

    /**
     * Searches the view tree depth-first and returns the first DatePicker in child order. It
     * returns null when the group is null or holds no picker.
     */
    private DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }
}
