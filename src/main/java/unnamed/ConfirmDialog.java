package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A question with a sure and a cancel button, shown over the owner activity: sure closes the
 * dialog and runs the callback, cancel only closes it.
 */
public class ConfirmDialog {

    private final AlertDialog dialog;
    private Integer sureTextColor;

    public ConfirmDialog(Context context, Activity owner, String message, final ConfirmCallback callback) {
        dialog = new AlertDialog.Builder(owner)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onSureClick();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public void setSureTextColor(int color) {
        sureTextColor = color;
    }

    public void setTextColor(int color) {
        setSureTextColor(color);
    }

    public void show() {
        dialog.show();
        if (sureTextColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(sureTextColor);
        }
    }
}
