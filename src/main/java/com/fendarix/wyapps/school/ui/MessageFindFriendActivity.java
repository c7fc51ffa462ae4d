/*
 * Lets the user look for a friend either by typing a nickname or by scanning a QR code, and both
 * ways end in MessageAddFriendActivity. A typed name of at least two characters is sent with
 * find_way 1 and closes this screen. Scanning checks camera permission through AndPermission on
 * API 23 and above, showing a custom rationale dialog, then opens CaptureActivity for a result.
 * onActivityResult splits the scanned text on commas into a nickname and a user id, sends them
 * with find_way 2 and closes this screen.
 */
package com.fendarix.wyapps.school.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.CaptureActivity;
import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.ToastUtil;

public class MessageFindFriendActivity extends BaseActivity implements View.OnClickListener {
	public ImageButton backButton;
	//搜索的EditText文本框
	public EditText searchEditText = null;
	public Button findButton;//查找
	public Button captureButton;//扫码
	/**
	 * Used as the log tag when showing the denial toast fails.
	 */
	public final String TAG = MessageFindFriendActivity.class.getSimpleName();
	//动态权限申请,请求CAMERA权限
	public String[] permissions = new String[]{
			Manifest.permission.CAMERA,
	};

	public static String tagOf(MessageFindFriendActivity activity) {
		return activity.TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_find_friend);
		initView();
	}
	
	public final void initView(){
		backButton = findViewById(R.id.message_findFriend_backbtn);
		searchEditText = findViewById(R.id.message_findFriend_editText);
		findButton = findViewById(R.id.message_findFriend_findbtn);
		captureButton = findViewById(R.id.message_findFriend_capture);

		backButton.setOnClickListener(this);
		findButton.setOnClickListener(this);
		captureButton.setOnClickListener(this);
	}

	public final void checkPermission(final Context activityContext) {
		// 6.0以上
		if (Build.VERSION.SDK_INT >= 23) {
			// Asks for the camera at run time; the rationale dialog decides whether the request
			// goes on, and the scanner opens only when it is granted.
			AndPermission.with(activityContext)
					.runtime() // 运行时权限.
					.permission(permissions) // 选择要申请的权限.
					.rationale(new Rationale<List<String>>() {
						@Override
						public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
							//使用dialg提示
							Dialog dialog = new AlertDialog.Builder(context).create();
							View view = LayoutInflater.from(context).inflate(R.layout.float_window_apply, null);
							//确认按钮
							TextView sure = view.findViewById(R.id.float_window_sure);
							//取消按钮
							TextView cancel = view.findViewById(R.id.float_window_cancel);
							TextView floatWindowText = view.findViewById(R.id.float_window_text);
							floatWindowText.setText("应用将申请以下权限用于扫描二维码。\n[相机权限]");
							//点击确认
							sure.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// execute carries on with the pending permission request;
									// cancel in the other button drops it. Both buttons then close
									// the dialog.
									executor.execute();
									dialog.dismiss();
								}
							});
							//点击取消
							cancel.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									executor.cancel();
									dialog.dismiss();
								}
							});
							// The screen width is read so the dialog can be set to 85% of it, e.g.
							// 1080 px gives 918 px.
							WindowManager wm = getWindowManager();
							DisplayMetrics outMetrics = new DisplayMetrics();
							wm.getDefaultDisplay().getMetrics(outMetrics);

							int width = outMetrics.widthPixels;

							// The dialog is shown first, and its window is then resized and given
							// the custom view.
							dialog.show();
							dialog.setCanceledOnTouchOutside(false);
							Window window = dialog.getWindow();
							WindowManager.LayoutParams lp = dialog.getWindow()
									.getAttributes();
							lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
							lp.width = (int) (width * 0.85);
							window.setAttributes(lp);
							window.setContentView(view);
						}
					}).onGranted(new Action<List<String>>() {
				@Override
				public void onAction(List<String> data) {
					//申请成功，打开扫码界面
					Intent intent = new Intent(MessageFindFriendActivity.this, CaptureActivity.class);
					// Request code 0 is not checked in onActivityResult, which acts on any
					// successful result.
					startActivityForResult(intent, 0);
				}
			}).onDenied(new Action<List<String>>() {
				@Override
				public void onAction(List<String> data) {
					try {
						Toast.makeText(activityContext, "设置-权限管理中打开相机权限才能使用这个功能!", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						AppLog.error(tagOf(MessageFindFriendActivity.this), e);
					}
				}
			})
					.start();
		} else {
			//直接打开扫码界面
			startActivityForResult(new Intent(this, CaptureActivity.class), 0);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled scans do nothing. Missing extras or text without a comma throw inside the try,
		// so the error is printed and the screen stays open.
		if (resultCode == RESULT_OK) {
			String result = null;
			try {
				Bundle bundle = data.getExtras();
				result = bundle.getString("result");
				//以逗号分隔二维码信息，获取UserId信息，跳转加好友界面
				String[] array = result.split(",");

				Intent intent = new Intent(MessageFindFriendActivity.this, MessageAddFriendActivity.class);
				intent.putExtra("find_way", 2);
				intent.putExtra("nickName", array[0]);
				intent.putExtra("userId", array[1]);
				startActivity(intent);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.message_findFriend_backbtn:
				//返回到Messages界面
				finish();
				break;
			case R.id.message_findFriend_findbtn:
				String s = searchEditText.getText().toString();
				// Names shorter than two characters, such as "a", only show a toast.
				if (s.length() >= 2) {
					Intent intent = new Intent(MessageFindFriendActivity.this, MessageAddFriendActivity
							.class);
					intent.putExtra("find_way", 1);
					intent.putExtra("nickName", s);
					startActivity(intent);
					finish();
				} else {
					ToastUtil.showToast(this, "至少两个字符");
				}
				// The search box is cleared in both cases.
				searchEditText.setText(null);
				break;
			case R.id.message_findFriend_capture:
				checkPermission(this);
				break;
			default:
				break;
		}
	}

}
