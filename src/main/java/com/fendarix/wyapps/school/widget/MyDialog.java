/*
 * An AlertDialog.Builder subclass that adds nothing: both constructors pass the context, and
 * optionally a theme, straight to the builder.
 */
package com.fendarix.wyapps.school.widget;

import android.app.AlertDialog;
import android.content.Context;

public class MyDialog extends AlertDialog.Builder {
    public MyDialog(Context context) {
        super(context);
    }

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }
}
