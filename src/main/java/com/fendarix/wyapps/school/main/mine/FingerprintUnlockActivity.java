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

import unnamed.TaskExecutor;
import unnamed.Logger;
import unnamed.UserInfo;
import unnamed.StringUtils2;
import unnamed.HashUtil;
import unnamed.SchoolListProvider;
import unnamed.DeviceUtils;
import unnamed.ConfigCache;
import unnamed.LoginPrefs;
import unnamed.ThreadCallback;
import unnamed.RequestSender;
import unnamed.JsonParser;
import unnamed.PrefsProvider;
import unnamed.School;
import unnamed.UserSession;
import unnamed.PageResult;
import unnamed.ErrorInfo;
import unnamed.ToastUtils2;

public class FingerprintUnlockActivity extends BaseActivity  implements View.OnClickListener,ThreadCallback {


    private static final String TAG = "FingerprintUnlockActivity";
    private TextView mUnlockText;
    private TextView forget;
    private UnlockView mUnlockView;
    private SharedPreferences sp;
    private SharedPreferences userInfo;
    private SharedPreferences share;
    private String pwd;
    private boolean isFinger;

    private HashMap<String, LoginInfo> history;

    private LinearLayout loadingLayout;
    private String password;
    private String passwordMd5;
    private String username;
    private String cityName;
    private String schoolName;
    private String schoolCode;

    private TaskExecutor baseThread;
    private School schoolInfoClass;
    private String schoolUrl;

    private int error = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_unlock);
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
        userInfo = PrefsProvider.getUserPrefs(this);
        share = LoginPrefs.getLoginPrefs(this);
        sp = getSharedPreferences("gesture", Context.MODE_PRIVATE);
        pwd = sp.getString("key", "");
        isFinger = getIntent().getBooleanExtra("isFinger",false);
        history = (HashMap<String, LoginInfo>) JsonParser.fromJson(share.getString("LOGIN_INFO","[]"));
        baseThread = new TaskExecutor();
        SchoolListProvider.loadSchools(this);
        SchoolListProvider.refreshSchools(this);
        password = userInfo.getString("USER_PASSWORD","");
        if(password.length()<22) {
            passwordMd5 = HashUtil.md5(password);
        }else{
            passwordMd5 = password;
        }
        username = userInfo.getString("USER_NAME","");
        cityName = userInfo.getString("CITY_NAME","");
        schoolCode = share.getString("companyId","");
        cityName = userInfo.getString("CITY_NAME","");
        if(StringUtils2.isNotEmpty(schoolCode)) {
            if(SchoolListProvider.getSchools(this).size() == 0){
                schoolName = userInfo.getString("SCHOOL_NAME", "");
                schoolUrl = userInfo.getString("SCHOOL_URL", "");
            }else {
                schoolName = SchoolListProvider.getSchoolName(schoolCode,this);
                schoolUrl = SchoolListProvider.getSchoolUrl(schoolCode,this);
            }
        }
    }

    private void setStyle() {
        mUnlockView.setMode(33);
        mUnlockView.setVisibility(View.VISIBLE);
        mUnlockText.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        forget.setOnClickListener(this);
        mUnlockView.setOnUnlockListener(new UnlockView.e() {

            /**
             * 验证失败
             */
            @Override
            public void a() {
                error++;
                mUnlockText.setText("密码错误，还可以再输入"+(5-error)+"次");
                mUnlockText.setTextColor(Color.RED);
                if(error == 5){
                    userInfo.edit().putString("USER_PASSWORD", "").apply();
                    String schoolName = userInfo.getString("SCHOOL_NAME","");
                    List<School> schoolList = SchoolListProvider.getSchools(FingerprintUnlockActivity.this);
                    for (School schoolInfo:schoolList) {
                        if (schoolInfo.getSchoolName().equals(schoolName)) {
                            schoolInfoClass =schoolInfo;
                            if(history!=null && schoolInfoClass!=null && history.containsKey(schoolInfoClass.getSchoolCode())) {
                                LoginInfo info = history.get(schoolInfoClass.getSchoolCode());
                                info.setUserPwd("");
                                history.put(AppContext.n,info);
                                share.edit().putString("LOGIN_INFO",JsonParser.toJson(history)).apply();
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
            public boolean b(String result) {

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
                login();
            }
        });
    }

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
                userInfo.edit().putString("USER_PASSWORD", "").commit();
                String schoolName = userInfo.getString("SCHOOL_NAME","");
                List<School> schoolList = SchoolListProvider.getSchools(this);
                for (School schoolInfo:schoolList) {
                    if(schoolInfo.getSchoolName().equals(schoolName)){
                        schoolInfoClass = schoolInfo;
                        if(history!=null && history.containsKey(schoolInfoClass.getSchoolCode())) {
                            LoginInfo info = history.get(schoolInfoClass.getSchoolCode());
                            info.setUserPwd("");
                            history.put(AppContext.n, info);
                            share.edit().putString("LOGIN_INFO", JsonParser.toJson(history)).commit();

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
        int i = 0;
        while(ConfigCache.getOrLoadConfigs() == null && i < 240){
            i++;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        share.edit().putBoolean("isLogin",true).apply();
        Intent intent = new Intent(FingerprintUnlockActivity.this, NewMainActivity.class);
        intent.putExtra("isFirst", false);
        intent.putExtra("isAccess", true);
        startActivity(intent);
        finish();
    }

    private void login() {

        final HashMap<String, String> map = new HashMap<>(16);
        map.put("username", username);
        map.put("password", passwordMd5);

        try {
            if(DeviceUtils.checkNetworkOrShowDialog(this)) {
                if (StringUtils2.isEmpty(AppContext.B)){
                    map.put("ip", AppContext.B + "(" + AppContext.C + ")");
                    map.put("deviceId", AppContext.e);
                    map.put("deviceMac", AppContext.E);
                    RequestSender.send(FingerprintUnlockActivity.this,FingerprintUnlockActivity.this,65553,null,map);
                }else {
                    baseThread.getExecutor().execute(() -> {
                        try {
                            DeviceUtils.refreshNetworkInfo(FingerprintUnlockActivity.this);
                        }catch (Exception e){
                            Logger.error(TAG,e);
                        }
                        map.put("ip", AppContext.B + "(" + AppContext.C + ")");
                        map.put("deviceId", AppContext.e);
                        map.put("deviceMac", AppContext.E);
                        RequestSender.send(FingerprintUnlockActivity.this,FingerprintUnlockActivity.this,65553,null,map);
                    });
                }
            }else{
                jumpToActivity(false);
            }
        } catch (Exception e) {
            Logger.error(TAG,e);
            jumpToActivity(false);
        }
    }

    @Override
    public void onCallbackFromThread(int pathIndex, Map<String, String> resultMap, PageResult pageResult) {
        if(pathIndex!=65553){
            loadingLayout.setVisibility(View.GONE);
            return;
        }
        UserInfo userInfo = (UserInfo) pageResult.getItems().get(0);
        UserSession.cardNumber = userInfo.getDetailInfo().getCardNumber();
        //保存用户登录信息
        AppContext.m(userInfo);
        this.userInfo.edit().putBoolean("FIRST", false).apply();
        this.userInfo.edit().putString("CITY_NAME", cityName).apply();
        this.userInfo.edit().putString("SCHOOL_NAME", schoolName).apply();
        this.userInfo.edit().putString("SCHOOL_URL", AppContext.k).apply();
        this.userInfo.edit().putString("userId", AppContext.p).apply();
        this.userInfo.edit().putString("USER_NAME", AppContext.q).apply();
        this.userInfo.edit().putString("USER_PASSWORD", password).apply();
        if(StringUtils2.isBlank(AppContext.v)){
            AppContext.v = "15382674";
        }
        this.userInfo.edit().putString("dynamicKey", AppContext.v).apply();
        this.userInfo.edit().putString("nickName", AppContext.r).apply();
        this.userInfo.edit().putInt("USER_TYPE", AppContext.t).apply();
        if(schoolInfoClass!=null &&!StringUtils2.isBlank(schoolInfoClass.getSchoolCode())){
            SchoolApplication.companyId = schoolInfoClass.getSchoolCode();
        }else {
            SchoolApplication.companyId = userInfo.getCompanyId();
        }
        AppContext.n = SchoolApplication.companyId;
        AppContext.l = cityName;
        share.edit().putString("companyId", SchoolApplication.companyId).apply();
        String loginInfo = AppContext.p + "," + AppContext.v + "," + schoolName;
        share.edit().putString(SchoolApplication.companyId, loginInfo).apply();
        LoginInfo historyInfo = new LoginInfo();
        historyInfo.setFirstStart(false);
        historyInfo.setCityName(cityName);
        historyInfo.setSchoolName(schoolName);
        historyInfo.setSchoolUrl(AppContext.k);
        historyInfo.setUserId(AppContext.p);
        historyInfo.setUserName(AppContext.q);
        historyInfo.setUserPwd(password);
        historyInfo.setDynamicKey(AppContext.v);
        historyInfo.setCompanyId(SchoolApplication.companyId);
        getPhoneNumber();
        history.put(SchoolApplication.companyId, historyInfo);
        share.edit().putString("LOGIN_INFO", JsonParser.toJson(history)).apply();
        if(StringUtils2.isNotEmpty(userInfo.getCompanyId())) {
            AppContext.n = userInfo.getCompanyId();
        }else if(schoolInfoClass != null && StringUtils2.isNotEmpty(schoolInfoClass.getSchoolCode())){
            AppContext.n =schoolInfoClass.getSchoolCode();
        }
        SchoolApplication.companyId = AppContext.n;
        ConfigCache.loadConfigs();
        jumpToActivity(true);
    }

    @Override
    public void onCallbackFromThreadWithFail(int pathIndex, Map<String, String> param, ErrorInfo errorCode) {
        loadingLayout.setVisibility(View.GONE);
        if (!isFinishing() && errorCode != null) {
            if ("502".equals(errorCode.getMessage())) {
                ToastUtils2.showToast(this, "登录失败，请检查网络是否连接");
            } else if ("500".equals(errorCode.getMessage())) {
                ToastUtils2.showToast(this, "登录失败，请检查网络是否连接");
            } else if ("503".equals(errorCode.getMessage())) {
                ToastUtils2.showToast(this,  "登录失败，请检查网络是否连接");
            } else if ("400".equals(errorCode.getMessage())) {
                ToastUtils2.showToast(this,  "登录失败，请检查网络是否连接");
            } else if ("401".equals(errorCode.getMessage())) {
                ToastUtils2.showToast(this, "登录失败，请检查网络是否连接");
            } else if ("403".equals(errorCode.getMessage())) {
                ToastUtils2.showToast(this,  "登录失败，请检查网络是否连接");
            } else if ("404".equals(errorCode.getMessage())) {
                ToastUtils2.showToast(this,  "登录失败，请检查网络是否连接");
            } else if (errorCode.getMessage() != null && errorCode.getMessage().contains("连接失败")) {
                ToastUtils2.showToast(this,  "登录失败，请检查网络是否连接");
            } else if (errorCode.getMessage() != null) {
                errorCode.makeToast(this);
            }
        }
        jumpToActivity(false);
    }

    private void getPhoneNumber() {
        String phoneNumber = DeviceUtils.getPhoneNumber(this);
        if (StringUtils2.isEmpty(phoneNumber)) {
            AppContext.A  = phoneNumber;
        } else {
            if (history != null && history.size() > 0) {
                String schoolCodeBefore = "";
                String schoolCodeNow = "";
                SharedPreferences userInfo =  PrefsProvider.getUserPrefs(this);
                String schoolCodePrevious =  userInfo.getString("history_school_code_previous","");
                String schoolCodeNowFromPre =  userInfo.getString("history_school_code_now","");
                if(StringUtils2.isEmpty(schoolCodeNowFromPre)){
                    schoolCodeNow = SchoolApplication.companyId;
                    schoolCodeBefore = SchoolApplication.companyId;
                }else{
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
                if (StringUtils2.isEmpty(schoolCodeBefore) && history.get(schoolCodeBefore) != null && StringUtils2.isEmpty(history.get(schoolCodeBefore).getUserName())) {
                    AppContext.A = history.get(schoolCodeBefore).getUserName();
                }else if(StringUtils2.isEmpty(username)){
                    AppContext.A = username;
                }
            }else {
                if(StringUtils2.isEmpty(username)){
                    AppContext.A = username;
                }else{
                    AppContext.A = "";
                }
            }
        }
    }
}
