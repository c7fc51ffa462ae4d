/*
 * Puts re-entry to the app behind a drawn unlock pattern, then logs in again with the saved
 * credentials without asking the user. setParam reads the stored pattern, the saved username and
 * password, and the school details from shared preferences. The UnlockView listener compares each
 * drawn pattern with the stored one and counts failures. On success, login() builds a request map
 * and passes it to ThreadManger with request code 65553. onCallbackFromThread saves the returned
 * user data, updates the login history and moves on through jumpToActivity(true); a failed request
 * or no network leads to LoginActivity. Five wrong patterns, or a tap on the forget link, clear
 * the saved password and force a manual login.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.common.LoginInfo;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.NewMainActivity;
import com.fendarix.wyapps.school.ui.LoginActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.UnlockView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ThreadPools;
import com.dravofen.android.base.AppLog;
import com.dravofen.security.domain.User;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.common.MD5Encrypt;
import com.fendarix.wyapps.school.utils.GetSchoolInfo;
import unnamed.DeviceUtils;
import unnamed.ConfigCache;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.fendarix.wyapps.school.utils.LoginInfoToMapJson;
import com.dravofen.android.base.AppConfig;
import com.dravofen.common.SchoolInfoClass;
import unnamed.UserSession;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;
import com.dravofen.android.common.ToastUtil;

public class FingerprintUnlockActivity extends BaseActivity  implements View.OnClickListener,ThreadCallBack {


    private static final String TAG = "FingerprintUnlockActivity";
    private TextView mUnlockText;
    private TextView forget;
    private UnlockView mUnlockView;
    private SharedPreferences sp;
    private SharedPreferences userInfo;
    private SharedPreferences share;
    /**
     * The pattern string stored in the "gesture" preferences under "key", the same entry
     * GestureUnlockActivity writes after a successful setup.
     */
    private String pwd;
    private boolean isFinger;

    /**
     * Login records keyed by school code, read from the JSON under LOGIN_INFO; every change
     * rewrites the whole map back to that key.
     */
    private HashMap<String, LoginInfo> history;

    private LinearLayout loadingLayout;
    /**
     * password is the raw saved value and is written back after login; passwordMd5 is the form
     * sent in the request.
     */
    private String password;
    private String passwordMd5;
    private String username;
    private String cityName;
    private String schoolName;
    private String schoolCode;

    private ThreadPools baseThread;
    private SchoolInfoClass schoolInfoClass;
    private String schoolUrl;

    /**
     * Number of wrong patterns drawn in this activity instance; reaching 5 forces a manual login.
     */
    private int error = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_unlock);
        // setParam runs first because it only reads preferences and the intent; findView must come
        // before setStyle and setListener, which both use the views it looks up.
        setParam();
        findView();
        setStyle();
        setListener();
    }

    private void findView() {
        mUnlockView = (UnlockView) findViewById(R.id.unlock);
        mUnlockText = (TextView) findViewById(R.id.unlock_text);
        forget = (TextView) findViewById(R.id.forget_unlock);
        loadingLayout = (LinearLayout) findViewById(R.id.progressbar_layout);
    }

    private void setParam() {
        userInfo = AppConfig.getSharedPreferences(this);
        share = SharedPreferenceClass.getShare(this);
        sp = getSharedPreferences("gesture", Context.MODE_PRIVATE);
        pwd = sp.getString("key", "");
        isFinger = getIntent().getBooleanExtra("isFinger",false);
        // "[]" is the fallback when no history has been saved yet.
        history = (HashMap<String, LoginInfo>) LoginInfoToMapJson.stringToMap(share.getString("LOGIN_INFO","[]"));
        baseThread = new ThreadPools();
        // School info is loaded here so that getSchoolInfoList below has data to query.
        GetSchoolInfo.localSchoolInfo(this);
        GetSchoolInfo.downloadSchoolInfo(this);
        password = userInfo.getString("USER_PASSWORD","");
        // Saved values of 22 characters or more are taken as already hashed and sent unchanged;
        // shorter ones are hashed. For example, a 6-character password goes through getMD5Str,
        // while a 32-character stored value is passed through as is.
        if(password.length()<22) {
            passwordMd5 = MD5Encrypt.getMD5Str(password);
        }else{
            passwordMd5 = password;
        }
        username = userInfo.getString("USER_NAME","");
        cityName = userInfo.getString("CITY_NAME","");
        schoolCode = share.getString("companyId","");
        cityName = userInfo.getString("CITY_NAME","");
        // With no stored companyId, schoolName and schoolUrl stay null. When the school list is
        // empty, the names saved at the last login are used instead.
        if(StringUtil.isNotEmpty(schoolCode)) {
            if(GetSchoolInfo.getSchoolInfoList(this).size() == 0){
                schoolName = userInfo.getString("SCHOOL_NAME", "");
                schoolUrl = userInfo.getString("SCHOOL_URL", "");
            }else {
                schoolName = GetSchoolInfo.getSchoolName(schoolCode,this);
                schoolUrl = GetSchoolInfo.getSchoolUrl(schoolCode,this);
            }
        }
    }

    private void setStyle() {
        // In check mode the view passes each drawing to the listener's isGestureCorrect instead of
        // recording a new pattern.
        mUnlockView.setMode(UnlockView.MODE_CHECK);
        mUnlockView.setVisibility(View.VISIBLE);
        mUnlockText.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        forget.setOnClickListener(this);
        mUnlockView.setOnUnlockListener(new UnlockView.OnUnlockListener() {

            /**
             * 验证失败
             */
            @Override
            public void onFailure() {
                // The message shows the attempts left as 5 minus error; after the second failure,
                // for example, it reads 3.
                error++;
                mUnlockText.setText("密码错误，还可以再输入"+(5-error)+"次");
                mUnlockText.setTextColor(Color.RED);
                // The test is == 5, so the reset below runs once. It clears the saved password in
                // both preference stores, marks the user logged out and opens LoginActivity in
                // forced-input mode.
                if(error == 5){
                    userInfo.edit().putString("USER_PASSWORD", "").apply();
                    String schoolName = userInfo.getString("SCHOOL_NAME","");
                    List<SchoolInfoClass> schoolList = GetSchoolInfo.getSchoolInfoList(FingerprintUnlockActivity.this);
                    // The school is matched by name because userInfo keeps only SCHOOL_NAME. The
                    // first match wins, and if no name matches, the history is left as it is.
                    for (SchoolInfoClass schoolInfo:schoolList) {
                        if (schoolInfo.getSchoolName().equals(schoolName)) {
                            schoolInfoClass =schoolInfo;
                            if(history!=null && schoolInfoClass!=null && history.containsKey(schoolInfoClass.getSchoolCode())) {
                                LoginInfo info = history.get(schoolInfoClass.getSchoolCode());
                                info.setUserPwd("");
                                history.put(schoolInfoClass.getSchoolCode(),info);
                                share.edit().putString("LOGIN_INFO",LoginInfoToMapJson.mapToJSONString(history)).apply();
                            }
                            break;
                        }
                    }
                    share.edit().putBoolean("isLogin",false).apply();
                    Intent intent = new Intent(FingerprintUnlockActivity.this,LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("logout",true);
                    intent.putExtra("isForcedInput",true);
                    startActivity(intent);
                    finish();
                }
            }

            /**
             * 动作合法性检验
             *
             * @param result
             * @return true 合法 false 不合法
             */
            @Override
            public boolean isGestureCorrect(String result) {

                // Exact string comparison with the pattern loaded in setParam.
                if (result.equals(pwd)) {
                    return true;
                }
                return false;
            }

            /**
             * 验证成功
             */
            @Override
            public void onSuccess() {
                mUnlockText.setText("正在登录,请稍候...");
                mUnlockText.setTextColor(getResources().getColor(R.color.text_green));
                loadingLayout.setVisibility(View.VISIBLE);
                // The loading layout stays visible until a callback hides it or the activity
                // finishes.
                login();
            }
        });
    }

    /**
     * Returns true only when an active network exists, reports connected and is in the CONNECTED
     * state; a null ConnectivityManager or no active network gives false.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_unlock:
                // commit() writes synchronously, so the cleared password is on disk before
                // LoginActivity starts.
                userInfo.edit().putString("USER_PASSWORD", "").commit();
                String schoolName = userInfo.getString("SCHOOL_NAME","");
                List<SchoolInfoClass> schoolList = GetSchoolInfo.getSchoolInfoList(this);
                for (SchoolInfoClass schoolInfo:schoolList) {
                    if(schoolInfo.getSchoolName().equals(schoolName)){
                        schoolInfoClass = schoolInfo;
                        // Same reset as the five-failure path: the matching history entry keeps
                        // its other fields and loses only its password.
                        if(history!=null && history.containsKey(schoolInfoClass.getSchoolCode())) {
                            LoginInfo info = history.get(schoolInfoClass.getSchoolCode());
                            info.setUserPwd("");
                            history.put(schoolInfoClass.getSchoolCode(), info);
                            share.edit().putString("LOGIN_INFO", LoginInfoToMapJson.mapToJSONString(history)).commit();

                        }
                        break;
                    }
                }
                Intent intent = new Intent(this,LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("logout",true);
                intent.putExtra("isForcedInput",true);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * True waits for the configuration and then opens the main screen. False opens LoginActivity
     * with isAccess and isFirst set to false.
     */
    public void jumpToActivity(boolean isAccess) {
        if(isAccess) {
            loadParamAndStartActivity();
        }else{
            Intent intent = new Intent(FingerprintUnlockActivity.this, LoginActivity.class);
            intent.putExtra("isAccess", false);
            intent.putExtra("isFirst", false);
            startActivity(intent);
            finish();
        }
    }

    private void loadParamAndStartActivity(){
        // Wait up to two minutes for the parameters to finish loading, off the UI thread
        baseThread.getExecutor().execute(() -> {
            int i = 0;
            // Polls every 500 ms, up to 240 times, which is about 120 seconds. After the limit it
            // goes on to the main screen even if the configs are still null. An interrupt is
            // logged and polling continues.
            while(ConfigCache.getOrLoadConfigs() == null && i < 240){
                i++;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Starting an activity and finishing must happen on the UI thread. isLogin is set to
            // true only here, just before NewMainActivity opens.
            runOnUiThread(() -> {
                share.edit().putBoolean("isLogin",true).apply();
                Intent intent = new Intent(FingerprintUnlockActivity.this, NewMainActivity.class);
                intent.putExtra("isFirst", false);
                intent.putExtra("isAccess", true);
                startActivity(intent);
                finish();
            });
        });
    }

    private void login() {

        // Request parameters; ip, deviceId and deviceMac are added once the network info is known.
        final HashMap<String, String> map = new HashMap<>(16);
        map.put("username", username);
        map.put("password", passwordMd5);

        try {
            // When this check fails, the user goes to LoginActivity instead of logging in.
            if(DeviceUtils.checkNetworkOrShowDialog(this)) {
                // If the public IP is already known, the request goes out at once. Otherwise
                // network info is refreshed on the background executor first; a failed refresh is
                // only logged, and the request is still sent with whatever values AppContext
                // holds.
                if (StringUtil.isNotEmpty(AppContext.publicIp)){
                    map.put("ip", AppContext.publicIp + "(" + AppContext.ipInfo + ")");
                    map.put("deviceId", AppContext.fingerprint);
                    map.put("deviceMac", AppContext.deviceMac);
                    // 65553 is the request code that onCallbackFromThread checks before treating
                    // the result as a login.
                    ThreadManger.exeTask(FingerprintUnlockActivity.this,FingerprintUnlockActivity.this,65553,null,map);
                }else {
                    baseThread.getExecutor().execute(() -> {
                        try {
                            DeviceUtils.refreshNetworkInfo(FingerprintUnlockActivity.this);
                        }catch (Exception e){
                            AppLog.error(TAG,e);
                        }
                        map.put("ip", AppContext.publicIp + "(" + AppContext.ipInfo + ")");
                        map.put("deviceId", AppContext.fingerprint);
                        map.put("deviceMac", AppContext.deviceMac);
                        ThreadManger.exeTask(FingerprintUnlockActivity.this,FingerprintUnlockActivity.this,65553,null,map);
                    });
                }
            }else{
                jumpToActivity(false);
            }
        } catch (Exception e) {
            AppLog.error(TAG,e);
            jumpToActivity(false);
        }
    }

    @Override
    public void onCallbackFromThread(int pathIndex, Map<String, String> resultMap, ResultData pageResult) {
        // Results for any other request code only hide the loading layout.
        if(pathIndex!=65553){
            loadingLayout.setVisibility(View.GONE);
            return;
        }
        // The first result item is taken to be the logged-in User.
        User userInfo = (User) pageResult.getItems().get(0);
        UserSession.cardNumber = userInfo.getDetailInfo().getCardNumber();
        //保存用户登录信息
        AppContext.setUser(userInfo);
        this.userInfo.edit().putBoolean("FIRST", false).apply();
        this.userInfo.edit().putString("CITY_NAME", cityName).apply();
        this.userInfo.edit().putString("SCHOOL_NAME", schoolName).apply();
        this.userInfo.edit().putString("SCHOOL_URL", AppContext.baseUrl).apply();
        this.userInfo.edit().putString("userId", AppContext.userId).apply();
        this.userInfo.edit().putString("USER_NAME", AppContext.userName).apply();
        this.userInfo.edit().putString("USER_PASSWORD", password).apply();
        // A blank dynamicKey is replaced by a fixed value before it is saved and added to the
        // history.
        if(StringUtil.isBlank(AppContext.dynamicKey)){
            AppContext.dynamicKey = "15382674";
        }
        this.userInfo.edit().putString("dynamicKey", AppContext.dynamicKey).apply();
        this.userInfo.edit().putString("nickName", AppContext.userNickname).apply();
        this.userInfo.edit().putInt("USER_TYPE", AppContext.userType).apply();
        // schoolInfoClass is set only on the forget and five-failure paths, which both finish the
        // activity. After a normal unlock it is null, so the company id reported by the server is
        // used.
        if(schoolInfoClass!=null &&!StringUtil.isBlank(schoolInfoClass.getSchoolCode())){
            SchoolApplication.companyId = schoolInfoClass.getSchoolCode();
        }else {
            SchoolApplication.companyId = userInfo.getCompanyId();
        }
        AppContext.companyId = SchoolApplication.companyId;
        AppContext.city = cityName;
        share.edit().putString("companyId", SchoolApplication.companyId).apply();
        // A per-school entry keyed by companyId, with the value "userId,dynamicKey,schoolName".
        String loginInfo = AppContext.userId + "," + AppContext.dynamicKey + "," + schoolName;
        share.edit().putString(SchoolApplication.companyId, loginInfo).apply();
        LoginInfo historyInfo = new LoginInfo();
        historyInfo.setFirstStart(false);
        historyInfo.setCityName(cityName);
        historyInfo.setSchoolName(schoolName);
        historyInfo.setSchoolUrl(AppContext.baseUrl);
        historyInfo.setUserId(AppContext.userId);
        historyInfo.setUserName(AppContext.userName);
        historyInfo.setUserPwd(password);
        historyInfo.setDynamicKey(AppContext.dynamicKey);
        historyInfo.setCompanyId(SchoolApplication.companyId);
        // Called before the history entry is replaced, so getPhoneNumber can still read the entry
        // of the previously used school.
        getPhoneNumber();
        history.put(SchoolApplication.companyId, historyInfo);
        share.edit().putString("LOGIN_INFO", LoginInfoToMapJson.mapToJSONString(history)).apply();
        // companyId is chosen again here, this time preferring the server's value over
        // schoolInfoClass. The preferences and history written above keep the earlier choice.
        if(StringUtil.isNotEmpty(userInfo.getCompanyId())) {
            AppContext.companyId = userInfo.getCompanyId();
        }else if(schoolInfoClass != null && StringUtil.isNotEmpty(schoolInfoClass.getSchoolCode())){
            AppContext.companyId =schoolInfoClass.getSchoolCode();
        }
        SchoolApplication.companyId = AppContext.companyId;
        // Loading starts here so the polling in loadParamAndStartActivity can see the configs once
        // they are ready.
        ConfigCache.loadConfigs();
        jumpToActivity(true);
    }

    @Override
    public void onCallbackFromThreadWithFail(int pathIndex, Map<String, String> param, AppException errorCode) {
        // Every listed status code, and any message containing "连接失败", shows the same network
        // toast. Any other non-null message uses makeToast, a null message shows nothing, and the
        // user always ends up in LoginActivity.
        loadingLayout.setVisibility(View.GONE);
        if (!isFinishing() && errorCode != null) {
            if ("502".equals(errorCode.getMessage())) {
                ToastUtil.showToast(this, "登录失败，请检查网络是否连接");
            } else if ("500".equals(errorCode.getMessage())) {
                ToastUtil.showToast(this, "登录失败，请检查网络是否连接");
            } else if ("503".equals(errorCode.getMessage())) {
                ToastUtil.showToast(this,  "登录失败，请检查网络是否连接");
            } else if ("400".equals(errorCode.getMessage())) {
                ToastUtil.showToast(this,  "登录失败，请检查网络是否连接");
            } else if ("401".equals(errorCode.getMessage())) {
                ToastUtil.showToast(this, "登录失败，请检查网络是否连接");
            } else if ("403".equals(errorCode.getMessage())) {
                ToastUtil.showToast(this,  "登录失败，请检查网络是否连接");
            } else if ("404".equals(errorCode.getMessage())) {
                ToastUtil.showToast(this,  "登录失败，请检查网络是否连接");
            } else if (errorCode.getMessage() != null && errorCode.getMessage().contains("连接失败")) {
                ToastUtil.showToast(this,  "登录失败，请检查网络是否连接");
            } else if (errorCode.getMessage() != null) {
                errorCode.makeToast(this);
            }
        }
        jumpToActivity(false);
    }

    /**
     * Uses the device's phone number when there is one. Otherwise it records the previous and
     * current school codes in preferences and borrows the username stored for the previous school.
     * For example, with stored current "A" and companyId "B", previous becomes "A", current
     * becomes "B", and phoneNumber is history["A"].getUserName(), falling back to username. With
     * no history it is username, or "" when username is empty.
     */
    private void getPhoneNumber() {
        String phoneNumber = DeviceUtils.getPhoneNumber(this);
        if (StringUtil.isNotEmpty(phoneNumber)) {
            AppContext.phoneNumber  = phoneNumber;
        } else {
            if (history != null && history.size() > 0) {
                String schoolCodeBefore = "";
                String schoolCodeNow = "";
                // Same preferences object as the userInfo field, which this local variable hides.
                SharedPreferences userInfo =  AppConfig.getSharedPreferences(this);
                String schoolCodePrevious =  userInfo.getString("history_school_code_previous","");
                String schoolCodeNowFromPre =  userInfo.getString("history_school_code_now","");
                // When no current school was recorded yet, both slots take the present companyId.
                if(StringUtil.isEmpty(schoolCodeNowFromPre)){
                    schoolCodeNow = SchoolApplication.companyId;
                    schoolCodeBefore = SchoolApplication.companyId;
                }else{
                    // When the school has changed, the old current code moves to previous;
                    // otherwise both stored values stay as they were.
                    if(!schoolCodeNowFromPre.equals(SchoolApplication.companyId)){
                        schoolCodeNow = SchoolApplication.companyId;
                        schoolCodeBefore = schoolCodeNowFromPre;
                    }else {
                        schoolCodeBefore = schoolCodePrevious;
                        schoolCodeNow = schoolCodeNowFromPre;
                    }
                }
                userInfo.edit().putString("history_school_code_previous",schoolCodeBefore).apply();
                userInfo.edit().putString("history_school_code_now",schoolCodeNow).apply();
                if (StringUtil.isNotEmpty(schoolCodeBefore) && history.get(schoolCodeBefore) != null && StringUtil.isNotEmpty(history.get(schoolCodeBefore).getUserName())) {
                    AppContext.phoneNumber = history.get(schoolCodeBefore).getUserName();
                }else if(StringUtil.isNotEmpty(username)){
                    AppContext.phoneNumber = username;
                }
            }else {
                if(StringUtil.isNotEmpty(username)){
                    AppContext.phoneNumber = username;
                }else{
                    AppContext.phoneNumber = "";
                }
            }
        }
    }
}
