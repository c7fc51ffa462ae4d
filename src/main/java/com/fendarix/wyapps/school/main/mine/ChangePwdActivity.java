/*
 * Lets the signed-in user change their password: it checks the three input fields, sends the new
 * password to the server on a shared thread pool, and applies the result on the main thread
 * through MyHandler. On success the handler stores the MD5 hash of the new password in AppContext,
 * in the app config preferences under USER_PASSWORD, and in this company's entry of the LOGIN_INFO
 * map. isClick stops a second submission: it is cleared when a submit starts and set again on any
 * validation failure or any handler result. If the system parameter ForcedChangePWD is true and
 * the stored password still equals the user name (plain or MD5), leaving this screen exits the
 * whole app. Screenshot listening starts in onCreate and onRestart and stops in onStop.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dravofen.android.base.AppConfig;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.AppManager;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.android.common.MD5Encrypt;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.common.LoginInfo;
import com.dravofen.tm.base.domain.SystemParameter;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.ApiClient;
import com.fendarix.wyapps.school.utils.GetSystemParameter;
import com.fendarix.wyapps.school.utils.LoginInfoToMapJson;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.ScreenShotListenManager;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import com.fendarix.wyapps.school.widget.MyLeaveWindow;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/*
 * 修改密码
 */

public class ChangePwdActivity extends BaseActivity {

	private SchoolApplication myApp;
	private MyHandler myHandler;
	private static final String TAG = ChangePwdActivity.class.getSimpleName();
	private EditText oldPasswordEt,newPasswordEt,confirmNewPasswordEt;
	private ImageView img01,img02,img03;
	/**
	 * Static pool shared by every instance: 5 core threads, up to 10, and a queue of one; when all
	 * 10 threads are busy and the queue is full, DiscardOldestPolicy drops the oldest queued task
	 * instead of throwing.
	 */
	public static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(5, 10,
			0, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1),
			new ThreadPoolExecutor.DiscardOldestPolicy());
	/**
	 * True while a submission may start; changePasswordButton sets it false before validating, and
	 * every early return and every handler result sets it back to true.
	 */
	private Boolean isClick = true;

	// 是否强制更换密码
	private Boolean isAllow = false;
	// 获取全局的用户名和密码
	private String userName = AppContext.userName;
	/**
	 * Copied from AppContext when the activity is built, and refreshed by the handler after a
	 * successful change; the initial-password check compares passWord with userName and with
	 * MD5(userName).
	 */
	private String passWord = AppContext.userPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepwd);
		myApp = (SchoolApplication) getApplication();
		myHandler = new MyHandler(this);

		// 获取系统参数强制更改密码
		SystemParameter s = GetSystemParameter
				.getSystemParameter("ForcedChangePWD");
		if (s != null) {
			// Boolean.valueOf is true only for "true" in any case; any other content, or null,
			// leaves the forced change off.
			isAllow = Boolean.valueOf(s.getContent());
		}

		oldPasswordEt = (EditText) findViewById(R.id.change_pwd_et_old_password);
		newPasswordEt = (EditText) findViewById(R.id.change_pwd_et_new_password);
		confirmNewPasswordEt = (EditText) findViewById(R.id.change_pwd_et_confirm_new_password);
		img01 = (ImageView) findViewById(R.id.change_pwd_img01);
		img02 = (ImageView) findViewById(R.id.change_pwd_img02);
		img03 = (ImageView) findViewById(R.id.change_pwd_img03);
		imgShow(oldPasswordEt,img01);
		imgShow(newPasswordEt,img02);
		imgShow(confirmNewPasswordEt,img03);
		// Only a toast when forcing is on and the password is still the initial one; the effect of
		// forcing is in the back handling below.
		if ((userName.equals(passWord) || MD5Encrypt.getMD5Str(userName)
				.equals(passWord)) && isAllow) {
			ToastUtil.showToast(this, "您需要修改密码才能开始使用本应用！");
		}

		// 截屏分享
		manager.startListen();
		// The popup for a screenshot is anchored to img01.
		manager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
			public void onShot(String imagePath) {
				MyLeaveWindow window = new MyLeaveWindow();
				window.createPopWindow(ChangePwdActivity.this, img01, imagePath);
			}
		});
	}
	// 截屏分享
	ScreenShotListenManager manager = ScreenShotListenManager.newInstance(this);

	@Override
	protected void onStop() {
		super.onStop();
		// Listening stops whenever the screen is hidden; onRestart resumes it, and onCreate
		// covered the first display.
		manager.stopListen();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		manager.startListen();
	}

	// 输入框不为空并有按钮显示
		public void imgShow(final EditText e, final ImageView img){
			e.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int st, int before, int count) {
					if ("".equals(s)) {
						img.setVisibility(View.GONE);
					}else{
						img.setVisibility(View.VISIBLE);
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable eb) {
					// Hides the eye icon while the field is empty and shows it once it has text.
					if("".equals(eb.toString())){
						img.setVisibility(View.GONE);
					}else{
						img.setVisibility(View.VISIBLE);
					}
				}
			});
			img.setOnClickListener(new View.OnClickListener() {
				// Each icon has its own flag, starting hidden; each click switches between plain
				// and masked text.
				private boolean isChecked = false;
				
				@Override
				public void onClick(View v) {
					if (isChecked == false) {
						//显示密码
						e.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
						// Changing the transformation method moves the cursor to the start, so it
						// is put back at the end.
						e.setSelection(e.getText().length());
						img.setImageResource(R.drawable.password_show);
						isChecked = true;
					}else if (isChecked == true) {
						//隐藏密码
						e.setTransformationMethod(PasswordTransformationMethod.getInstance());
						e.setSelection(e.getText().length());
						img.setImageResource(R.drawable.password_hide);
						isChecked = false;
					}
				}
			});
		}
	private boolean isChecked = false;

	/**
	 * 修改密码
	 * 
	 * @param view
	 */
	public void changePasswordButton(View view) {
		if (isClick) {
			isClick = false;
			String oldPassword = oldPasswordEt.getText().toString().trim();
			if (TextUtils.isEmpty(oldPassword)) {
				isClick = true;
				ToastUtil.showToast(this, "请输入旧密码！");
				return;
			} else {
				// AppContext.userPassword holds the MD5 hash, so the typed old password is hashed
				// before comparing.
				if (!MD5Encrypt.getMD5Str(oldPassword).equals(AppContext.userPassword)) {
					isClick = true;
					ToastUtil.showToast(this, "旧密码出错");
					return;
				}
			}
			// The trimmed texts are compared, but the checks below use the untrimmed new password:
			// new " abc" with confirm "abc" passes here, then fails the space check.
			if (!newPasswordEt.getText().toString().trim().equals(confirmNewPasswordEt.getText().toString().trim())) {
				isClick = true;
				ToastUtil.showToast(this, "两次输入密码不一致");
				return;
			}
			if (newPasswordEt.getText().toString().length() == 0) {
				ToastUtil.showToast(this, "请输入新密码！");
				isClick = true;
				return;
			}
			if (newPasswordEt.getText().toString().contains(" ")) {
				ToastUtil.showToast(this, "密码不能包含空格！");
				isClick = true;
				return;
			}
			
			// The plain, untrimmed new password goes to the server; it is hashed only after the
			// server accepts it.
			MyThread myThread = new MyThread(
					newPasswordEt.getText().toString());
			threadPool.execute(myThread);
		}
	}

	/**
	 * 修改密码后返回
	 */
	public void changePwdBack(View view) {
		// 密码仍为初始密码且要求强制修改时，返回则退出程序
		if ((userName.equals(passWord) || MD5Encrypt.getMD5Str(userName)
				.equals(passWord))) {
			// Exits the app only when forcing is on and the password is still the initial one;
			// otherwise it closes this screen.
			if (isAllow) {
				AppManager.getAppManager().exitApp(this);
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	// 修改密码后返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Same rule as changePwdBack, applied to the hardware back key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 密码仍为初始密码且要求强制修改时，返回则退出程序
			if ((userName.equals(passWord) || MD5Encrypt.getMD5Str(userName)
					.equals(passWord))) {
				if (isAllow) {
					AppManager.getAppManager().exitApp(ChangePwdActivity.this);
				} else {
					finish();
				}
			} else {
				finish();
			}
		}
		return false;
	}

	/**
	 * Runs on the pool and reports through msg.arg1: 100 when the server accepts, 400 when it
	 * refuses, and -1 on an exception; the bundle carries the message text and the plain password.
	 */
	class MyThread implements Runnable {
		private String password;

		public MyThread(String password) {
			this.password = password;
		}

		String msgStr;
		int result;

		@Override
		public void run() {
			Message msg = new Message();
			try {
				String response = ApiClient.changeUserPassword(password);
				// A response that starts with "OK" gives 100, any other gives 400; both keep the
				// text from index 3, so a response shorter than 3 characters throws and is
				// reported as -1.
				if (response.length() >= 2
						&& "OK".equals(response.substring(0, 2))) {
					msgStr = response.substring(3);
					result = 100;
				} else {
					msgStr = response.substring(3);
					result = 400;
				}
			} catch (Exception e) {
				e.printStackTrace();
				AppLog.error(TAG, e);
				// The exception is attached so the handler can show an AppException's own toast.
				msg.obj = e;
				result = -1;
				msgStr = e.getMessage();
			}
			msg.arg1 = result;
			Bundle bundle = new Bundle();
			bundle.putString("response", msgStr);
			bundle.putString("password", password);
			msg.setData(bundle);
			// myHandler was created in onCreate on the main thread, so the result is handled
			// there.
			myHandler.sendMessage(msg);
		}

	}

	/**
	 * Holds the activity weakly so queued messages do not keep a closed screen alive; results are
	 * dropped once the activity is gone or finishing.
	 */
	public static class MyHandler extends Handler {
		WeakReference<ChangePwdActivity> mActivity;

		MyHandler(ChangePwdActivity activity) {
			mActivity = new WeakReference<ChangePwdActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ChangePwdActivity activity = mActivity.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			// Set before the switch, so the button works again after every outcome, including
			// unknown codes.
			activity.isClick = true;
			try {

				String response = msg.getData().getString("response");

				switch (msg.arg1) {
				case -1:
					if (msg.obj instanceof AppException) {
						((AppException) msg.obj).makeToast(activity);
					} else {
						ToastUtil.showToast(activity,
								activity.getString(R.string.app_run_code_error));
					}
					break;
				case 400:
					ToastUtil.showToast(activity, response);
					break;
				case 100:
					// 获取新密码[MD5加密]
					String newPwd = MD5Encrypt.getMD5Str(msg.getData().getString("password"));

					// 更新全局的用户密码
					AppContext.userPassword = newPwd;
					SharedPreferences share = AppConfig.getSharedPreferences(activity);
					share.edit().putString("USER_PASSWORD", newPwd).commit();
					
					//[修改本地对应公司密码]
					SharedPreferences shares = SharedPreferenceClass.getShare(activity);
					// LOGIN_INFO is a JSON map of LoginInfo keyed by company id, defaulting to
					// "[]"; the current company's entry gets the new hash and the whole map is
					// written back.
					String loginInfos = shares.getString("LOGIN_INFO", "[]");
					HashMap<String, LoginInfo> loginMap = LoginInfoToMapJson.stringToMap(loginInfos);
					LoginInfo loginInfo = loginMap.get(SchoolApplication.companyId);
					loginInfo.setUserPwd(newPwd);
					loginMap.put(SchoolApplication.companyId, loginInfo);
					shares.edit().putString("LOGIN_INFO", LoginInfoToMapJson.mapToJSONString(loginMap)).commit();
					
					// Refreshing these makes the initial-password check false, so leaving no
					// longer exits the app.
					activity.userName = AppContext.userName;
					activity.passWord = AppContext.userPassword;
					ToastUtil.showToast(activity, "密码修改成功");
					activity.finish();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				// Errors while applying the result are only logged, and the screen stays open.
				AppLog.error(TAG, e);
			}

		}

	}

}
