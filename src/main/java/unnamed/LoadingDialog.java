/*
 * Wraps ProgressDialog with a fixed message and no cancel.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框：显示一行提示文字，不可取消；所属界面已关闭时不再显示。
 */
public class LoadingDialog extends ProgressDialog {

	private final Activity owner;

	public LoadingDialog(Context context, String message, Activity owner) {
		super(context);
		this.owner = owner;
		setMessage(message);
		setCancelable(false);
	}

	@Override
	public void show() {
		// Checks the owner, not the context, before showing over an activity.
		if (!owner.isFinishing()) {
			super.show();
		}
	}
}
