/*
 * Shows the screen for changing the login password. Input is checked on the UI thread. A valid new
 * password is sent on the shared static pool by MyThread, which posts a Message to MyHandler. The
 * message's arg1 is 100 for success, 400 for a server rejection or -1 for an exception. On success
 * the handler stores the MD5 of the new password in AppContext, in the app config preferences and
 * in the shared LOGIN_INFO map, then closes the screen. The isClick flag blocks a second
 * submission until validation fails or a reply arrives. When the password still matches the user
 * name and ForcedChangePWD is true, going back exits the whole app.
 */
package com.fendarix.wyapps.school.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ChangePwdActivity extends BaseActivity {

    private final static String TAG = "ChangePwdActivity";
    private EditText edit01, edit02, edit03;
    private ImageView img01, img02, img03;
    private MyHandler myHandler;
    private SchoolApplication myApp;
    /**
     * This stays false unless the ForcedChangePWD parameter exists and its content parses as
     * "true", ignoring case.
     */
    private Boolean isallow = false;

    /**
     * Both values are copied from AppContext when the activity is constructed. passWord is
     * compared as stored, which is the MD5 form that the handler also writes.
     */
    private String userName = AppContext.userName;
    private String passWord = AppContext.userPassword;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepwd);
        myApp = (SchoolApplication) getApplication();
        // The Handler is created on the UI thread in onCreate, so replies from pool threads are
        // handled on that thread.
        myHandler = new MyHandler(this);

        SystemParameter parameter = GetSystemParameter.getSystemParameter("ForcedChangePWD");
        if (parameter != null) {
            isallow = Boolean.valueOf(parameter.getContent());
        }

        edit01 = (EditText) findViewById(R.id.change_pwd_et_old_password);
        edit02 = (EditText) findViewById(R.id.change_pwd_et_new_password);
        edit03 = (EditText) findViewById(R.id.change_pwd_et_confirm_new_password);
        img01 = (ImageView) findViewById(R.id.change_pwd_img01);
        img02 = (ImageView) findViewById(R.id.change_pwd_img02);
        img03 = (ImageView) findViewById(R.id.change_pwd_img03);

        imgShow(edit01, img01);
        imgShow(edit02, img02);
        imgShow(edit03, img03);

        // The password counts as unchanged if it equals the user name or the user name's MD5. The
        // toast appears only when the forced change is also switched on.
        if ((userName.equals(passWord) || MD5Encrypt.getMD5Str(userName).equals(passWord))
                && isallow) {
            ToastUtil.showToast(this, "您需要修改密码才能开始使用本应用！");
        }
    }

    /**
     * Links a password field to its eye icon. Typing shows the icon, and clearing the field hides
     * it again. Tapping the icon switches between plain and masked text.
     */
    public void imgShow(final EditText editText, final ImageView imageView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(s)) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override public void afterTextChanged(Editable s) {
                String str = s.toString();
                if ("".equals(str)) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            // Each click listener keeps its own flag, so every field toggles on its own.
            private boolean isChecked = false;

            @Override public void onClick(View v) {

                if (!isChecked) {
                    // 如果选中，显示密码
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    CharSequence text = editText.getText();
                    Spannable spanText = (Spannable) text;
                    // After the transformation is swapped, the cursor is moved back to the end of
                    // the text.
                    Selection.setSelection(spanText, text.length());
                    imageView.setImageResource(R.drawable.password_show);
                    isChecked = true;
                } else {
                    // 否则隐藏密码
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    CharSequence text = editText.getText();
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                    imageView.setImageResource(R.drawable.password_hide);
                    isChecked = false;
                }

            }

        });
    }

    private boolean isChecked = false;

    private Boolean isClick = true;
    // 创建一个静态的线程池对象
    public static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(5, 10, 0L,
            TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1),
            new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * 向服务器提交新密码
     */
    class MyThread implements Runnable {

        /**
         * These are written only by run() on the pool thread and then copied into the Message.
         */
        private String msgstr;
        int result;

        private String password;

        /**
         * The password is kept in plain text here so the handler can compute its MD5 once the
         * server accepts it.
         */
        public MyThread(String password) {
            this.password = password;

        }

        @Override public void run() {
            Message message = new Message();
            try {
                String jsonString = ApiClient.changeUserPassword(password);
                // A reply that begins with "OK" means success. The text from index 3 onward
                // becomes the message, so "OK:done" yields "done". The length check keeps
                // substring(0, 2) within bounds.
                if ((jsonString.length() >= 2) && ("OK".equals(jsonString.substring(0, 2)))) {
                    result = 100;
                    msgstr = jsonString.substring(3);
                } else {
                    result = 400;
                    // For a rejection, the same first three characters are skipped and the rest is
                    // passed to the user as the reason.
                    msgstr = jsonString.substring(3);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.error(TAG, e);
                // The exception object travels in obj so the handler can let an AppException show
                // its own toast.
                message.obj = e;
                result = -1;
                msgstr = e.getMessage();
            }

            message.arg1 = result;

            Bundle bundle = new Bundle();
            bundle.putString("response", msgstr);
            // The bundle carries both the server text and the submitted password, because the
            // handler only sees the Message.
            bundle.putString("password", password);

            message.setData(bundle);
            myHandler.sendMessage(message);
        }
    }

    /**
     * 创建handler对象
     */
    public static class MyHandler extends Handler {

        /**
         * The weak reference keeps a pending reply from holding on to an activity that has already
         * closed.
         */
        WeakReference<ChangePwdActivity> mActivity;

        MyHandler(ChangePwdActivity activity) {
            mActivity = new WeakReference<ChangePwdActivity>(activity);
        }

        @Override public void handleMessage(android.os.Message msg) {
            ChangePwdActivity theActivity = mActivity.get();
            // If the activity is gone or finishing, the reply is dropped without touching any
            // views.
            if (theActivity == null || theActivity.isFinishing()) {
                return;
            }

            // Every reply, whatever its result, allows the button to submit again.
            theActivity.isClick = true;
            String msStr="";
            try {
                Bundle _bundle = null;
                _bundle = msg.getData();
                msStr = _bundle.getString("response");
                int i = msg.arg1;
                switch (i) {
                    case 100:
                        // From here on, every store keeps the MD5 form of the new password, which
                        // matches how changePasswordButton checks the old one.
                        String md5NewPwd = MD5Encrypt.getMD5Str(_bundle.getString("password"));
                        AppContext.userPassword = md5NewPwd;
                        AppConfig.getSharedPreferences(theActivity).edit().putString("USER_PASSWORD", md5NewPwd).commit(); //存储用户密码
                        SharedPreferences mShare = SharedPreferenceClass.getShare(theActivity); //获取公共sharedpreference
                        //原有保存
                        String loginInfoStr = mShare.getString("LOGIN_INFO", "[]");
                        // The LOGIN_INFO JSON holds one LoginInfo per companyId, with "[]" as the
                        // default when nothing is stored. Only the current company's entry is
                        // changed.
                        HashMap<String, LoginInfo> map = LoginInfoToMapJson.stringToMap(loginInfoStr); //将字符串的json转化成map
                        LoginInfo loginInfo = map.get(SchoolApplication.companyId); //根据companyId得到对应登录信息LoginInfo
                        // If any step in this case throws, for example when there is no entry for
                        // companyId, the outer catch logs it. Values already committed stay
                        // written.
                        loginInfo.setUserPwd(md5NewPwd); //修改密码信息
                        map.put(SchoolApplication.companyId, loginInfo); //更新原有信息
                        mShare.edit().putString("LOGIN_INFO", LoginInfoToMapJson.mapToJSONString(map)).commit(); //写入sharedPreference
                        // The fields are refreshed so the forced-change checks on back see the new
                        // password.
                        theActivity.userName = AppContext.userName;
                        theActivity.passWord = AppContext.userPassword;

                        Toast.makeText(theActivity, "密码修改成功", 1).show();
                        theActivity.finish();
                        break;

                    case 400:
                        Toast.makeText(theActivity, msStr, 1).show();
                        break;

                    case -1:// 有异常--显示加载出错 & 弹出错误消息
                        if ((msg.obj instanceof AppException)) {
                            ((AppException) msg.obj).makeToast(theActivity);
                        } else {
                            Toast.makeText(theActivity, R.string.app_run_code_error, 1).show();
                        }
                        break;

                    default:
                }
            } catch (Exception efine) {
                AppLog.error(TAG, efine);
            }
        }
    }

    // 提交修改的确定按钮
    public void changePasswordButton(View v) {

        // The flag is cleared at once, and every early exit below sets it back, so a fast double
        // tap submits only once.
        if (isClick) {
            isClick = false;

            // The old password is trimmed, hashed with MD5 and compared with the stored hash.
            if (MD5Encrypt.getMD5Str(edit01.getText().toString().trim()).equals(AppContext.userPassword)) {

                // The new and confirm fields are compared after trimming. The emptiness and space
                // checks below use the untrimmed new text. For example, "abc " and "abc" match
                // here but are then rejected for containing a space.
                if (edit02.getText().toString().trim().equals(edit03.getText().toString().trim())) {
                    // 新密码不能为空
                    if (edit02.getText().toString().length() == 0) {
                        Toast.makeText(ChangePwdActivity.this, "请输入新密码！", Toast.LENGTH_LONG).show();
                        isClick = true;
                        return;
                    }
                    // 新密码包含了空格
                    if (edit02.getText().toString().contains(" ")) {
                        Toast.makeText(ChangePwdActivity.this, "密码不能包含空格！", Toast.LENGTH_LONG).show();
                        isClick = true;
                        return;
                    }
                    // The untrimmed new password is sent. isClick stays false until MyHandler gets
                    // the reply.
                    MyThread myThread = new MyThread(edit02.getText().toString());
                    threadPool.execute(myThread);

                } else {
                    isClick = true;
                    Toast.makeText(ChangePwdActivity.this, "两次输入密码不一致", Toast.LENGTH_LONG).show();
                }
            } else {
                isClick = true;
                Toast.makeText(ChangePwdActivity.this, "旧密码出错", Toast.LENGTH_LONG).show();
            }

        }
    }

    // 返回按钮
    public void changePwdBack(View v) {
        // This is the same rule as the back key: while the password is still the user name and the
        // forced change is on, the whole app exits instead of just this screen.
        if (userName.equals(passWord) || MD5Encrypt.getMD5Str(userName).equals(passWord)) {
            if (isallow) {
                AppManager.getAppManager().exitApp(ChangePwdActivity.this);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    // 重新封装手机返回键
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here. All keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (userName.equals(passWord) || MD5Encrypt.getMD5Str(userName).equals(passWord)) {
                if (isallow) {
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

}
