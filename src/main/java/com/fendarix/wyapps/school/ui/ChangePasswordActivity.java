/*
 * Lets the user change their password. The button handler checks the old password against the
 * stored hash and checks that the two new entries match. It then runs a PasswordChangeTask on a
 * background executor, which calls the server and posts a Message to ActivityHandler. The handler
 * reads arg1 (100 success, 400 refusal, -1 exception), shows a toast, and on success saves the new
 * hash, rewrites the saved login entry and reopens LoginActivity. The canSubmit flag blocks
 * further clicks while a request is pending, and ForcedChangePWD decides whether back navigation
 * exits the app or just finishes.
 */
package com.fendarix.wyapps.school.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.common.LoginInfo;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.ThreadPools;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.AppManager;
import com.dravofen.android.common.MD5Encrypt;
import com.dravofen.tm.base.domain.SystemParameter;
import unnamed.SchoolApiClient2;
import unnamed.ConfigCache;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import com.fendarix.wyapps.school.utils.LoginInfoToMapJson;
import com.dravofen.android.base.AppConfig;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.android.base.AppException;

/**
 * 修改密码
 * 
 * @ClassName: ChangePasswordActivity
 * 
 */
@SuppressLint("NewApi")
public class ChangePasswordActivity extends BaseActivity {

	/**
	 * Tag passed to AppLog.error from both the task and the handler.
	 */
	private static final String LOG_TAG = "ChangePasswordActivity";

	/**
	 * Application instance; the handler calls clearCaches on it after a successful change.
	 */
	private SchoolApplication app;

	private ActivityHandler handler;

	private EditText old_pass;
	private EditText new_pass;
	private EditText new_pass2;
	private ImageView img_01;
	private ImageView img_02;
	private ImageView img_03;
	
	/**
	 * Comes from the ForcedChangePWD setting; it stays false when that setting is absent.
	 */
	public Boolean forcedChange=false;
	/**
	 * Holds the user name, not a password; the back checks compare it with storedPassword.
	 */
	public String currentPassword = AppContext.userName;
	/**
	 * Refreshed by the handler after a successful change, so later back checks see the new hash.
	 */
	public String storedPassword = AppContext.userPassword;
	/**
	 * Cleared on each accepted click and set again by every validation failure and by the handler,
	 * so repeated clicks are ignored while a request is in flight.
	 */
	public Boolean canSubmit = true;
	private boolean pwdEye=false;  

	/**
	 * Each PasswordChangeTask runs on the executor this returns, off the UI thread.
	 */
	ThreadPools taskRunner = new ThreadPools();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepwd);

		app = (SchoolApplication) getApplication();
		// The handler is created on the UI thread, so its handleMessage runs there and may touch
		// views.
		handler = new ActivityHandler(this);

		SystemParameter sysRecord = ConfigCache.findConfig("ForcedChangePWD");

		if (sysRecord != null) {
			// Boolean.valueOf yields true only for the text "true", in any case; any other content
			// gives false.
			forcedChange = Boolean.valueOf(sysRecord.getContent());
		}
		old_pass = (EditText) findViewById(R.id.change_pwd_et_old_password);
		new_pass = (EditText) findViewById(R.id.change_pwd_et_new_password);
		new_pass2 = (EditText) findViewById(R.id.change_pwd_et_confirm_new_password);
		
		img_01 = (ImageView) findViewById(R.id.change_pwd_img01);
		img_02 = (ImageView) findViewById(R.id.change_pwd_img02);
		img_03 = (ImageView) findViewById(R.id.change_pwd_img03);
		
		bindPasswordToggle(old_pass,img_01);
		bindPasswordToggle(new_pass,img_02);
		bindPasswordToggle(new_pass2,img_03);
		
		// True when the stored password equals the user name, either as plain text or as its MD5
		// hash; only then can a forced change apply.
		if(currentPassword.equals(storedPassword) || 
				MD5Encrypt.getMD5Str(currentPassword).equals(storedPassword)){
			if(forcedChange){
				ToastUtil.showToast(this, "您需要修改密码才能开始使用本应用！");
			}
		}
	}
	
	public void changePasswordButton(View view){
		
		if(canSubmit){//防多次点击重复提交
			canSubmit=false;
			String old_pass_str = old_pass.getText().toString().trim();
			// The old password is checked as the hash of the trimmed input against AppContext.userPassword,
			// the same value case 100 overwrites.
			if (MD5Encrypt.getMD5Str(old_pass_str).equals(AppContext.userPassword)) {
				String new_pass_str = new_pass.getText().toString().trim();
				String new_pass_str2 = new_pass2.getText().toString().trim();
				// The two entries are compared after trimming, but the checks below use the raw
				// text. For example, "  abc" and "abc" match here, then fail the space check.
				if (new_pass_str.equals(new_pass_str2)) {
					if(new_pass.getText().toString().length() == 0) {
						Toast.makeText(ChangePasswordActivity.this, "请输入新密码！", Toast.LENGTH_LONG).show();								
						canSubmit=true;
					}else if(new_pass.getText().toString().contains(" ")) {
						Toast.makeText(ChangePasswordActivity.this, "密码不能包含空格！", Toast.LENGTH_LONG).show(); 							
						canSubmit=true;
					}else {
						// The untrimmed text is sent, and the task returns it in the message so
						// the handler can hash it.
						PasswordChangeTask task = new PasswordChangeTask(new_pass.getText().toString());
						taskRunner.getExecutor().execute(task);														
					}
				} else {
					canSubmit=true;
					Toast.makeText(ChangePasswordActivity.this, "两次输入密码不一致", Toast.LENGTH_LONG).show();
				}
			} else {
				canSubmit=true;
				Toast.makeText(ChangePasswordActivity.this, "旧密码出错", Toast.LENGTH_LONG).show();
			}
		}
		
	}
	
	public void changePwdBack(View view){
		
		// Same test as in onCreate. When a forced change is pending, leaving this screen closes
		// the whole app.
		if(currentPassword.equals(storedPassword) || 
				MD5Encrypt.getMD5Str(currentPassword).equals(storedPassword)){
			if(forcedChange==true){
				AppManager.getInstance().exitApp(ChangePasswordActivity.this);
			}else {
				finish();
			}			
		}else {
			finish();
		}	
		
	}
		

	// ------------------------------task start---------------------------------

	public class PasswordChangeTask implements Runnable {

		private int resultCode;

		private String response;

		private String password;

		public PasswordChangeTask(String password) {
			this.password = password;
		}

		public void run() {
			// One Message carries the result code in arg1 and the response and password in its
			// Bundle.
			Message msg = new Message();
			
			try {
				
				String strResult = SchoolApiClient2.updatePassword(password);
				// For example, "OK:done" gives code 100 and response "done". A result shorter than
				// three characters makes substring(3) throw, which ends up as code -1.
				if(strResult.length()>=2 && "OK".equals(strResult.substring(0, 2))){
					resultCode=100;
					response = strResult.substring(3);
				}else {
					resultCode = 400;
					response = strResult.substring(3);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
				AppLog.error(LOG_TAG, ex);
				msg.obj = ex;
				// Code -1 routes to the handler's error branch; msg.obj carries the exception so
				// the handler can test it for AppException.
				resultCode = -1;
				response = ex.getMessage();
			}

			msg.arg1 = resultCode;
			Bundle data = new Bundle();
			data.putString("response", response);
			data.putString("password", password);
			msg.setData(data);
			// Returns to the UI thread through the activity's handler.
			handler.sendMessage(msg);
		}
	}

	// ---------------------------activity handler start------------------------------

	@SuppressLint("HandlerLeak") 
	private class ActivityHandler extends Handler {

		/**
		 * Held weakly, so a pending message does not keep a closed activity alive; messages
		 * arriving after that are dropped.
		 */
		WeakReference<ChangePasswordActivity> activityRef;

		private ActivityHandler(ChangePasswordActivity activity) {
			this.activityRef = new WeakReference<ChangePasswordActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ChangePasswordActivity activity = activityRef.get();
			if (activity != null && !activity.isFinishing()) {
				// Set again before the result is handled, so the button works again whatever the
				// outcome.
				activity.canSubmit=true;
				try {

					String response = msg.getData().getString("response");

					switch (msg.arg1) {
					case -1:
						final Object objData = msg.obj;
						if (objData instanceof AppException) {
							final AppException errorInfo = (AppException) objData;
							errorInfo.makeToast(activity);
						} else {
							Toast.makeText(activity, R.string.app_run_code_error, Toast.LENGTH_LONG).show();
						}
						break;
					case 400:
						Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
						break;
					case 100:
						// The server gets the plain password, but only its MD5 hash is kept in
						// AppContext, which the old-password check uses next time.
						String newPwd = MD5Encrypt.getMD5Str(msg.getData().getString("password"));
						AppContext.userPassword = newPwd;

						SharedPreferences sp = AppConfig.getSharedPreferences(activity);
						sp.edit().putString("USER_PASSWORD", newPwd).commit();
						sp.edit().putString("USER_PASSWORD", "0").commit();

						SharedPreferences logindata = SharedPreferenceClass.getShare(activity);
						HashMap<String, LoginInfo> loginInfoMap = LoginInfoToMapJson.stringToMap(logindata.getString("LOGIN_INFO", "[]"));
						// The saved login entries are keyed by SchoolApplication.companyId. If no
						// entry exists, the next call throws and the catch below only logs it.
						LoginInfo loginInfo = loginInfoMap.get(SchoolApplication.companyId);
						loginInfo.setUserPwd(newPwd);
						loginInfo.setUserPwd("0");
						loginInfoMap.put(SchoolApplication.companyId, loginInfo);
						logindata.edit()
								.putString("LOGIN_INFO", LoginInfoToMapJson.mapToJSONString(loginInfoMap))
								.commit();
							
							
							// Refreshed so the back and key checks compare against the new hash.
							activity.currentPassword = AppContext.userName;
							activity.storedPassword = AppContext.userPassword;
							
							Toast.makeText(activity, "密码修改成功", Toast.LENGTH_LONG).show();

							// app, startActivity and finish refer to the enclosing activity,
							// because this handler is an inner class.
							app.clearCaches();
							Intent it = new Intent(activity, LoginActivity.class);
							// CLEAR_TOP removes the activities above an existing LoginActivity in
							// the task, and the logout extra is passed along to it.
							it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							it.putExtra("logout", true);
							startActivity(it);
							finish();
						break;
					}

				} catch (Exception e) {
					AppLog.error(LOG_TAG, e);
				}
			}
		}
	}

	// --------------------------activity handler end-----------------------------
	
	private void bindPasswordToggle(final EditText editText, final ImageView iv) {  
	    // The eye icon appears only while the field holds text.
	    editText.addTextChangedListener(new TextWatcher() {
	        @Override
	        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
	            if (!"".equals(charSequence)) {
	                iv.setVisibility(View.VISIBLE);
	            } else {
	            	iv.setVisibility(View.GONE);
	            }
	        }

	        @Override
	        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
	        }

	        @Override
	        public void afterTextChanged(Editable editable) {
	            if ("".equals(editable.toString())) {
	            	iv.setVisibility(View.GONE);
	            } else {
	            	iv.setVisibility(View.VISIBLE);
	            }
	        }
	    });
	    // The icon swaps between the plain-text and password transformations.
	    iv.setOnClickListener(new View.OnClickListener() {
	        private boolean pwdEye = false;

	        @Override
	        public void onClick(View v) {
	            // Each toggle keeps its own flag, so a click acts on the state of its own field.
	            if (!pwdEye) {
	                // 显示为普通文本
	            	editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
	            	// Changing the transformation method resets the cursor, so this puts it back
	            	// at the end of the text.
	            	editText.setSelection(editText.getText().length());  
	                iv.setImageResource(R.drawable.password_show);  
	                pwdEye = true;  
	            } else {
	                // 显示为密码
	                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
	                editText.setSelection(editText.getText().length()); 
	                iv.setImageResource(R.drawable.password_hide);  
	                pwdEye = false;  
	            }  
	        }  
	    });  
	}  
	
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// The back key follows the same rules as changePwdBack. The method returns false for every
		// key, including back.
		if(keyCode == KeyEvent.KEYCODE_BACK){	
			if(currentPassword.equals(storedPassword) || 
					MD5Encrypt.getMD5Str(currentPassword).equals(storedPassword)){
				if(forcedChange==true){
					AppManager.getInstance().exitApp(ChangePasswordActivity.this);
				}else {
					finish();
				}			
			}else {
				finish();
			}
		}
		return false;
	};
	
}
