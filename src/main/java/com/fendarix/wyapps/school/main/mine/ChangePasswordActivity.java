/*
 * Provides the screen where a logged-in user changes their password, using three fields for the
 * old password, the new password and its confirmation. Text watchers on the fields keep three
 * flags (checkOld, checkNew, isEqual), and the submit button is clickable only while all three are
 * true. On submit, the rules are checked again and a ChangePasswordTask is run on a thread pool,
 * which calls SchoolApiClient2.updatePassword. The task posts its outcome to ResultHandler on the
 * main thread; on success that handler updates the stored credentials and returns to
 * LoginActivity. When the ForcedChangePWD config is on and the username matches the stored
 * password, leaving the screen exits the app instead.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Context;
import android.content.Intent;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.common.LoginInfo;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.ui.LoginActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dravofen.android.base.AppManager;
import com.dravofen.tm.base.domain.SystemParameter;
import unnamed.ConfigCache;
import com.dravofen.android.base.AppException;
import com.fendarix.wyapps.school.widget.MyPoupWindow;
import com.dravofen.android.common.MD5Encrypt;
import com.fendarix.wyapps.school.utils.LoginInfoToMapJson;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.AppConfig;
import unnamed.SchoolApiClient2;
import unnamed.ThreadPools;
import com.dravofen.android.common.ToastUtil;

/**
 * 
  * @ClassName: ChangePasswordActivity
  * @Description: 修改密码
  *
 */
public class ChangePasswordActivity extends BaseActivity {
	public static final String TAG = ChangePasswordActivity.class.getSimpleName();
	/**
	 * Stays false unless the ForcedChangePWD config entry exists; it combines with the
	 * username-equals-password test in onCreate, onKeyDown and changePwdBack.
	 */
	private Boolean whetherForcedChange = false;//是否强制修改密码
	private ImageView loadingImage;
	private ImageView passwdShowImg01;//显示/隐藏 密码小图标
	private ImageView passwdShowImg02;//显示/隐藏 密码小图标
	private ImageView passwdShowImg03;//显示/隐藏 密码小图标
	private SchoolApplication app;
	private Button btnSubmit;
	private ResultHandler handler;
	private EditText etOldPasswd;//旧密码
	private EditText etNewPasswd;//新密码
	private EditText etNewPasswdConfirm;//再次输入新密码
	/**
	 * Both values are copied from AppContext when the activity is constructed. userPwd holds the
	 * stored password form that the forced-change test compares with the username and with the
	 * username's MD5.
	 */
	private String userName=AppContext.userName;
	private String userPwd=AppContext.userPassword;
	/**
	 * Gates changePasswordButton: the watchers set it from the three flags, it is cleared while a
	 * task is running, and ResultHandler sets it back when a result arrives.
	 */
	private Boolean submitEnabled = true;
	private boolean mPasswordVisible = false;
	private boolean checkNew = false;//检查新密码输入合法
	private boolean checkOld = false;
	private boolean isEqual = false;
	final MyPoupWindow lock = new MyPoupWindow(true);
	private ThreadPools mExecutor = new ThreadPools();
	/**
	 * Requires at least one digit and at least one ASCII letter, allows only letters, digits, '@'
	 * and '#', and needs 6 to 20 characters. For example, "abc123" matches, "abcdef" fails for
	 * lack of a digit, and "abc 12" fails because of the space.
	 */
	private String regex  = "^(?=.*[0-9])(?=.*[a-zA-Z])([a-zA-Z0-9@#]{6,20})$"; //密码规则  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_changepwd);
		app = (SchoolApplication) this.getApplication();
		
		handler = new ResultHandler(this);
		// Boolean.valueOf yields true only for the text "true" in any letter case, so any other
		// content, like a missing entry, leaves the forced change off.
		SystemParameter forcedConfig = ConfigCache.findConfig("ForcedChangePWD");
		if(null!=forcedConfig){
			whetherForcedChange = Boolean.valueOf(forcedConfig.getContent());
		}
		
		btnSubmit = (Button) this.findViewById(R.id.change_pwd_yes_btn);
		/** 校验旧密码 */
		etOldPasswd = (EditText) this.findViewById(R.id.change_pwd_et_old_password);
		etOldPasswd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String pwd = etOldPasswd.getText().toString().trim();
				// Toasts appear only when focus leaves the field, so no message pops up while the
				// user is still typing.
				if(!hasFocus) {
					if (TextUtils.isEmpty(pwd)) {
						ToastUtil.showToast(ChangePasswordActivity.this, "请输入旧密码！");
					}else if(!MD5Encrypt.getMD5Str(pwd).equals(AppContext.userPassword)){
						ToastUtil.showToast(ChangePasswordActivity.this, "旧密码输入错误！");
					}
				}
			}
		});
		
		/** 密码输入框的监听TextChangedListener，判断输入是否合法，更新提交按钮状态*/
		etOldPasswd.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String password =etOldPasswd.getText().toString().trim();
				if (TextUtils.isEmpty(password)) {//旧密码为空
					checkOld = false;
					submitEnabled = false;
					btnSubmit.setClickable(false);
					btnSubmit.setBackgroundResource(R.color.button_unable_click);
				} else if(!MD5Encrypt.getMD5Str(password).equals(AppContext.userPassword) ){//旧密码错误
					checkOld = false;
					submitEnabled = false;
					btnSubmit.setClickable(false);
					btnSubmit.setBackgroundResource(R.color.button_unable_click);
				} else {
					checkOld = true;
					// When the old password becomes valid, the button state is recomputed from all
					// three flags; isEqual and checkNew come from the new-password and
					// confirmation watchers.
					if (isEqual&&checkOld&&checkNew) {
						submitEnabled = true;
						btnSubmit.setClickable(true);
						btnSubmit.setBackgroundResource(R.drawable.login_btn_selector);
					}else{
						submitEnabled = false;
						btnSubmit.setClickable(false);
						btnSubmit.setBackgroundResource(R.color.button_unable_click);
					}
				}
			}
		});
		
		/** 校验新密码 */
		etNewPasswd = (EditText) this.findViewById(R.id.change_pwd_et_new_password);
		etNewPasswd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String pwd = etNewPasswd.getText().toString().trim();
				if(!hasFocus) {
					if (TextUtils.isEmpty(pwd)) {
						ToastUtil.showToast(ChangePasswordActivity.this, "请输入新密码！");
					}else if (pwd.length()<6) {
						ToastUtil.showToast(ChangePasswordActivity.this, "新密码长度不能小于6位！");
					}else if (pwd.length()>20) {
						ToastUtil.showToast(ChangePasswordActivity.this, "新密码长度不能大于于20位！");
					}else if(!isPwdOK(pwd)){
						ToastUtil.showToast(ChangePasswordActivity.this, "新密码必须包含数字和英文字母！");
					}
				}
			}
		});

		/** 密码输入框的监听TextChangedListener，判断输入是否合法，更新提交按钮状态*/
		etNewPasswd.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String password =etNewPasswd.getText().toString().trim();
				// Relies on etNewPasswdConfirm being assigned by the time the text changes. It is set
				// further down in onCreate.
				String pwdConfirm = etNewPasswdConfirm.getText().toString().trim();
				// Unlike the confirmation watcher, this one also requires the confirmation to be
				// non-empty and equal before setting checkNew. isEqual is set true only in the
				// success branch here; it is set false only by the confirmation watcher.
				if (TextUtils.isEmpty(password)) {//新密码为空
					checkNew = false;
				} else if(password.length()<6){
					checkNew = false;
				}else if(password.length()>20){
					checkNew = false;
				}else if(!isPwdOK(password)){//数字和英文字母
					checkNew = false;
				} else if(TextUtils.isEmpty(pwdConfirm)){
					checkNew = false;
				}else if(!password.equals(pwdConfirm)){
					checkNew = false;
				} else {
					checkNew = true;
					isEqual = true;
				}
				
				if (isEqual&&checkOld&&checkNew) {
					submitEnabled = true;
					btnSubmit.setClickable(true);
					btnSubmit.setBackgroundResource(R.drawable.login_btn_selector);
				}else{
					submitEnabled = false;
					btnSubmit.setClickable(false);
					btnSubmit.setBackgroundResource(R.color.button_unable_click);
				}
			}
		});
		
		/** 再次确认新密码 */
		etNewPasswdConfirm = (EditText) this.findViewById(R.id.change_pwd_et_confirm_new_password);
		etNewPasswdConfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String pwd1 = etNewPasswd.getText().toString().trim();
				String pwd2 = etNewPasswdConfirm.getText().toString().trim();
				if(!hasFocus) {
					if (! pwd1.equals(pwd2)) {
						ToastUtil.showToast(ChangePasswordActivity.this, "两次输入密码不一致！");
					}
				}
			}
		});

		/** 密码输入框的监听TextChangedListener，判断输入是否合法，更新提交按钮状态*/
		etNewPasswdConfirm.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Recomputes both isEqual and checkNew from the current text of both fields, so
				// typing in the confirmation field alone can enable the button.
				String password =etNewPasswd.getText().toString().trim();
				String pwdAgain = etNewPasswdConfirm.getText().toString().trim();
				if (!password.equals(pwdAgain)) {
					isEqual = false;
				} else {
					isEqual = true;
				}
				if (TextUtils.isEmpty(password)) {//新密码为空
					checkNew = false;
				} else if(password.length()<6){
					checkNew = false;
				}else if(password.length()>20){
					checkNew = false;
				}else if(!isPwdOK(password)){//数字和英文字母
					checkNew = false;
				} else {
					checkNew = true;
				}
				
				if ( isEqual&&checkOld&&checkNew) {
					submitEnabled = true;
					btnSubmit.setClickable(true);
					btnSubmit.setBackgroundResource(R.drawable.login_btn_selector);
				}else{
					submitEnabled = false;
					btnSubmit.setClickable(false);
					btnSubmit.setBackgroundResource(R.color.button_unable_click);
				}
			}
		});
		
		loadingImage = (ImageView) this.findViewById(R.id.change_password_loading_img);
		passwdShowImg01 = (ImageView) this.findViewById(R.id.change_pwd_img01);
		passwdShowImg02 = (ImageView) this.findViewById(R.id.change_pwd_img02);
		passwdShowImg03 = (ImageView) this.findViewById(R.id.change_pwd_img03);
		// Each field gets its own show/hide icon and listener pair.
		bindPasswordToggle(etOldPasswd, passwdShowImg01);
		bindPasswordToggle(etNewPasswd, passwdShowImg02);
		bindPasswordToggle(etNewPasswdConfirm, passwdShowImg03);
		// A user counts as having a default password when the stored value equals the username or
		// the username's MD5, for example user "s001" with stored MD5("s001"). The toast is shown
		// only when the forced-change config is also on.
		if((userName.equals(userPwd)||MD5Encrypt.getMD5Str(userName).equals(userPwd))&&whetherForcedChange){
			ToastUtil.showToast(ChangePasswordActivity.this,"您需要修改密码才能开始使用本应用！");
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	// 完成密码更改
	public void changePasswordButton(View v) {
		// The soft keyboard is hidden before any toast or progress image so they are not covered.
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);  
		String passwordConfirm = etNewPasswdConfirm.getText().toString().trim();
		String passwordNew = etNewPasswd.getText().toString().trim();
		// If submitEnabled is false, for example while a task is already running, the tap does
		// nothing.
		if(submitEnabled) {
			if (passwordNew.equals(passwordConfirm)) {
				// The rules are checked again against the current text instead of relying only on
				// the flags set by the watchers.
				if (passwordNew.length() >= 6 && passwordNew.length() <= 20) { // 再次校验密码
					if (isPwdOK(passwordNew)) {
						// 标志不可再次点击.
						submitEnabled = false;
						loadingImage.setVisibility(View.VISIBLE);
						ChangePasswordTask cpt = new ChangePasswordTask(passwordNew);
						// The network call runs off the main thread; its result comes back only
						// through handler.
						mExecutor.getExecutor().execute(cpt);
						return;
					}
				}
			}
			// 不满足密码规则
			if (passwordNew.length()<6) {
				ToastUtil.showToast(ChangePasswordActivity.this, "新密码的长度不能小于6位！");
			}else if (passwordNew.length()>20) {
				ToastUtil.showToast(ChangePasswordActivity.this, "新密码的长度不能大于20位！");
			}else if(!isPwdOK(passwordNew)){
				ToastUtil.showToast(ChangePasswordActivity.this, "新密码必须包含数字和英文字母！");
			}else{
				ToastUtil.showToast(ChangePasswordActivity.this, "两次输入密码不一致！");
			}
			btnSubmit.setBackgroundResource(R.color.button_unable_click);
		}
	}
	

	/**
	 * Built in onCreate with no Looper argument, so it delivers on the main thread. It holds the
	 * activity only weakly, so a pending message does not keep a closed screen alive.
	 */
	public class ResultHandler extends Handler {
		private WeakReference<ChangePasswordActivity> activityRef;
		
		public ResultHandler(ChangePasswordActivity activity) {
			this.activityRef = new WeakReference<ChangePasswordActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			ChangePasswordActivity activity = this.activityRef.get();
			// Results that arrive after the screen has closed or is closing are dropped.
			if (activity == null || activity.isFinishing()) {
				return;
			}
			activity.submitEnabled = true;
			try {
				Bundle data = msg.getData();
				String response = data.getString("response");
				int resultCode = msg.arg1;
				// arg1 carries the code set by ChangePasswordTask: -1 for an exception, 100 for
				// success and 400 for a refusal whose text is in "response".
				switch(resultCode){
				case -1:
					// msg.obj carries the caught exception, and an AppException shows its own toast.
					if(msg.obj instanceof AppException) {
						activity.loadingImage.setVisibility(View.GONE);
						((AppException) msg.obj).makeToast(activity);
					} else {
						activity.loadingImage.setVisibility(View.GONE);
						ToastUtil.showToast(activity, activity.getString(R.string.app_run_code_error));
					}
					activity.submitEnabled = true;
					break;
				case 100:
					// The bundle holds the plain new password, so it is hashed here to match the
					// form that the old-password check compares against.
					String newPwd = MD5Encrypt.getMD5Str(data.getString("password"));
					AppContext.userPassword = newPwd;
					SharedPreferences sp = AppConfig.getSharedPreferences(activity);
					// Two commits are made to the same key in sequence; the second writes "0", so
					// "0" is the value left under USER_PASSWORD.
					sp.edit().putString("USER_PASSWORD", newPwd).commit();
					//登陆密码设为0
					sp.edit().putString("USER_PASSWORD", "0").commit();
					//同步修改登陆页的密码
					SharedPreferences sp2 = SharedPreferenceClass.getShare(activity);
					// LOGIN_INFO holds a JSON map of LoginInfo entries keyed by company id, read
					// with "[]" when absent. The entry for SchoolApplication.companyId has its
					// password set twice, ending as "0", before the map is written back.
					HashMap<String, LoginInfo> maps = LoginInfoToMapJson.stringToMap(sp2.getString("LOGIN_INFO", "[]"));
					LoginInfo info = maps.get(SchoolApplication.companyId);
					info.setUserPwd(newPwd);
					info.setUserPwd("0");
					maps.put(SchoolApplication.companyId, info);
					sp2.edit().putString("LOGIN_INFO", LoginInfoToMapJson.mapToJSONString(maps)).commit();
					
					// The activity's cached credentials are refreshed from AppContext, which now
					// holds the new hash.
					activity.userName = AppContext.userName;
					activity.userPwd = AppContext.userPassword;
					ToastUtil.showToast(activity, "密码修改成功");
					app.clearCaches();
					// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing LoginActivity,
					// and the "logout" extra is passed to it before this screen finishes.
					Intent lgIntent = new Intent(activity, LoginActivity.class);
					lgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					lgIntent.putExtra("logout", true);
					startActivity(lgIntent); 
					finish();
					activity.submitEnabled = true;
					activity.loadingImage.setVisibility(View.GONE);
					break;
				case 400:
					activity.loadingImage.setVisibility(View.GONE);
					activity.submitEnabled = true;
					ToastUtil.showToast(activity, response);// 显示修改失败信息. 
					break;
				default:
					activity.loadingImage.setVisibility(View.GONE);
					activity.submitEnabled = true;
					break;
				}
			} catch (Exception e) {
				activity.loadingImage.setVisibility(View.GONE);
				AppLog.error(TAG, e);
			}
		}
	}
	
	/**
	 * 
	 * @ClassName: ChangePasswordActivity.java
	 * @Description: 提交新密码的后台任务
	 *
	 */
	public class ChangePasswordTask implements Runnable{
		 private String password;
		 private String response;
		 private int resultCode;
		 
		 public ChangePasswordTask(String password){
		     this.password = password;
		 }
		 
		 @Override
		 public void run() {
			 Message msg = new Message();
			 try{
				 String resultStr = SchoolApiClient2.updatePassword(this.password);
				 // A reply starting with "OK" counts as success. Both branches drop the first
				 // three characters, so "OK:done" gives "done". A reply shorter than three
				 // characters, or a null reply, throws, and the catch reports it as code -1.
				 if (resultStr.length()>=2 && "OK".equals(resultStr.substring(0, 2))) {
					 this.resultCode = 100; //修改成功
					 this.response = resultStr.substring(3);//去掉结果前缀
				 }else{
					 this.resultCode = 400; // 修改失败
					 this.response = resultStr.substring(3);//去掉结果前缀
				 }
			 }catch(Exception e){
				 e.printStackTrace();
				 AppLog.error(TAG, e);
				 // The exception itself goes in msg.obj so that ResultHandler can let an
				 // AppException show its own message.
				 msg.obj = e;
				 this.resultCode = -1;
				 this.response = e.getMessage();
			 }
			 // The code travels in arg1, while the response text and the plain password go in the
			 // bundle for ResultHandler.
			 msg.arg1 = this.resultCode;
			 Bundle data = new Bundle();
			 data.putString("response", this.response);
			 data.putString("password", this.password);
			 msg.setData(data);
			 handler.sendMessage(msg);
		 }
	}
	
	/**
	  * 重写OnKeyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key follows the same rule as changePwdBack: it exits the app while a forced
		// change is pending and otherwise just finishes this screen.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				if((userName.equals(userPwd)||MD5Encrypt.getMD5Str(userName).equals(userPwd))&&whetherForcedChange){
					AppManager.getInstance().exitApp(ChangePasswordActivity.this);
				}else{
					finish();
				}
				break;
			}
		}
		return false;
	}
	
	@Override
	public void onPause() {
        super.onPause();
    }
	
    /**
     * 返回
     */
	public void changePwdBack(View v){
		// Same forced-change test as in onCreate; it uses the userName and userPwd fields, which
		// ResultHandler refreshes after a successful change.
		if((userName.equals(userPwd)||MD5Encrypt.getMD5Str(userName).equals(userPwd))&&whetherForcedChange){
			AppManager.getInstance().exitApp(ChangePasswordActivity.this);
		}else{
			finish();
		}
	}
	
	

	/**
	 * 绑定密码查看
	 * @param edtPwd
	 * @param imgPwd
	 */
	public void bindPasswordToggle(final EditText edtPwd, final ImageView imgPwd){
		//添加文本变化监听
		edtPwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				if("".equals(s))
					imgPwd.setVisibility(View.GONE);
				else
					imgPwd.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Runs after onTextChanged and compares the string form of the text, so the icon
				// ends up hidden only when the field is empty.
				if("".equals(s.toString()))
					imgPwd.setVisibility(View.GONE);
				else
					imgPwd.setVisibility(View.VISIBLE);
			}
		});
		//显示、隐藏密码
		imgPwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each field's own transformation method decides whether a tap shows or hides it.
				if(!(edtPwd.getTransformationMethod() instanceof HideReturnsTransformationMethod)){
					edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					// Changing the transformation method moves the cursor, so it is placed back at
					// the end of the text.
					edtPwd.setSelection(edtPwd.getText().length());
					imgPwd.setImageResource(R.drawable.password_show);
					// This field is shared by all three toggles and records only the state set by
					// the most recent tap.
					mPasswordVisible = true;
				}else{
					edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					edtPwd.setSelection(edtPwd.getText().length());
					imgPwd.setImageResource(R.drawable.password_hide);
					mPasswordVisible = false;
				}
				
			}
		});
	
	}
		
	//校验密码是否符合《数字字母组合》
	private boolean isPwdOK(CharSequence password){
	      // Empty input returns true; each caller checks for empty text before this call, so the
	      // pattern decides all other cases.
	      if (TextUtils.isEmpty(password)){
	         return true;
	      }
	      // The pattern is compiled again from regex on every call, including on each keystroke in
	      // the watchers.
	      Pattern p = Pattern.compile(regex);
	      Matcher m = p.matcher(password);
	      if(m.matches()){
	         return true;
	      }else{
	          return false;
	      }
	  		
	}
}
