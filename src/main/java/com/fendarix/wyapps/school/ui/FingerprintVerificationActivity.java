/*
 * Shows a fingerprint prompt and, on a match, logs the user in again with the username and
 * password saved in shared preferences, then opens the main screen. onCreate reads the saved state
 * in setParam, wires the views and starts authentication. A match runs login, which sends request
 * 65553 through ThreadManger, and the result comes back to onCallbackFromThread or
 * onCallbackFromThreadWithFail. Five failed matches move the user to the gesture unlock or the
 * password screen through selectJump, and clear the saved password when no gesture key exists.
 * jumpToActivity routes the login outcome: true leads to NewMainActivity, false to LoginActivity.
 */
package com.fendarix.wyapps.school.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.common.LoginInfo;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.NewMainActivity;
import com.fendarix.wyapps.school.main.mine.FingerprintUnlockActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.util.HashMap;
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
import unnamed.FingerprintHelper;
import com.dravofen.android.base.AppConfig;
import com.dravofen.common.SchoolInfoClass;
import unnamed.UserSession;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;
import com.dravofen.android.common.ToastUtil;

/**
 * Implements ThreadCallBack so that the login task started in login reports its result back to
 * this activity.
 */
public class FingerprintVerificationActivity extends BaseActivity implements ThreadCallBack {

    private ImageView fingerPrintImageView;
    private TextView usePasswordTextView;
    private TextView useGestureTextView;
    private TextView fingerPrintTipTextView;
    private LinearLayout loadingLayout;
    /**
     * Holds the user's saved credentials and school details, while share holds the companyId,
     * isLogin and the LOGIN_INFO history JSON.
     */
    private SharedPreferences userInfo;
    private SharedPreferences share;
    private ThreadPools baseThread;
    /**
     * Counts failed fingerprint matches for this screen and is never reset here, so the fifth
     * failure triggers selectJump.
     */
    private int errorNum;
    /**
     * The gesture key read from the "gesture" preferences; a non-empty value means gesture unlock
     * is available as a fallback.
     */
    private String key;
    /**
     * Maps a school code to the LoginInfo last saved for it, and is loaded from and written back
     * to LOGIN_INFO.
     */
    private HashMap<String, LoginInfo> history = new HashMap<>();
    /**
     * The hashed form that login sends to the server, while password keeps the stored form that is
     * written back after a successful login.
     */
    private String passwordMd5;
    /**
     * Assigned only inside failureDetection, so on a normal login it is still null when
     * onCallbackFromThread reads it.
     */
    private SchoolInfoClass schoolInfoClass;
    private String schoolName;
    private String schoolUrl;
    private String schoolCode;
    private String username;
    private String cityName;
    private String password;
    private final String TAG = FingerprintVerificationActivity.class.getSimpleName();
    private FingerprintHelper fingerprintHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_print_verification);
        // setParam must run before setStyle because setStyle reads key, and findView must run
        // before setStyle and setListener because both use the views.
        setParam();
        findView();
        setStyle();
        setListener();
        // If starting authentication throws, the error is logged and the password login screen is
        // opened instead.
        try {
            fingerprintIdentification();
        } catch (Exception e) {
            AppLog.error(this.TAG, e);
            usePassword();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any authentication still in progress so that the helper stops reporting to this
        // activity once it is gone.
        if (fingerprintHelper != null) {
            fingerprintHelper.cancel();
        }
        super.onDestroy();
    }

    private void usePassword() {
        // Opens the password login with forced input but does not finish this activity, so
        // pressing back returns to the fingerprint prompt.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("isAccess", false);
        intent.putExtra("isForcedInput", true);
        intent.putExtra("isFirst", false);

        startActivity(intent);
    }

    private void setListener() {
        setFingerPrintImageViewClickListener();
        setUsePasswordTextViewClickListener();
        setUseGestureTextViewClickListener();
    }

    private void setUseGestureTextViewClickListener() {
        useGestureTextView.setOnClickListener(v -> {
            // Finishes after switching so that the fingerprint screen is not left on the back
            // stack behind the gesture unlock.
            startActivity(new Intent(FingerprintVerificationActivity.this, FingerprintUnlockActivity.class));
            finish();
        });
    }

    private void setStyle() {
        // Without a saved gesture there is no gesture unlock to switch to
        if (StringUtil.isEmpty(key)) {
            useGestureTextView.setVisibility(View.GONE);
        }
    }

    private void setUsePasswordTextViewClickListener() {
        usePasswordTextView.setOnClickListener(v -> usePassword());
    }

    private void setFingerPrintImageViewClickListener() {
        // A tap restarts authentication and reassigns fingerprintHelper from getInstance.
        fingerPrintImageView.setOnClickListener(v -> fingerprintIdentification());
    }

    private void findView() {
        fingerPrintImageView = findViewById(R.id.finger_print_image);
        usePasswordTextView = findViewById(R.id.use_password);
        useGestureTextView = findViewById(R.id.use_gesture);
        fingerPrintTipTextView = findViewById(R.id.finger_print_tip);
        loadingLayout = findViewById(R.id.progressbar_layout);
    }

    private void setParam() {
        baseThread = new ThreadPools();
        // Loads the local school list and then requests a download, so the getSchoolInfoList
        // lookup below uses whatever list is available at this point.
        GetSchoolInfo.localSchoolInfo(this);
        GetSchoolInfo.downloadSchoolInfo(this);
        userInfo = AppConfig.getSharedPreferences(this);
        share = SharedPreferenceClass.getShare(this);
        SharedPreferences gesture = getSharedPreferences("gesture", Context.MODE_PRIVATE);
        history = LoginInfoToMapJson.stringToMap(share.getString("LOGIN_INFO", "[]"));
        password = userInfo.getString("USER_PASSWORD", "");
        // Shorter values are plain passwords that still need hashing
        if (password.length() < 22) {
            passwordMd5 = MD5Encrypt.getMD5Str(password);
        } else {
            passwordMd5 = password;
        }
        username = userInfo.getString("USER_NAME", "");
        cityName = userInfo.getString("CITY_NAME", "");
        schoolCode = share.getString("companyId", "");
        cityName = userInfo.getString("CITY_NAME", "");
        key = gesture.getString("key", "");
        // School name and URL are only resolved when a companyId was saved; if the school list is
        // empty they fall back to the values stored from the last login.
        if (StringUtil.isNotBlank(schoolCode)) {
            if (GetSchoolInfo.getSchoolInfoList(this).size() == 0) {
                schoolName = userInfo.getString("SCHOOL_NAME", "");
                schoolUrl = userInfo.getString("SCHOOL_URL", "");
            } else {
                schoolName = GetSchoolInfo.getSchoolName(schoolCode, this);
                schoolUrl = GetSchoolInfo.getSchoolUrl(schoolCode, this);
            }
        }
    }

    private void fingerprintIdentification() {
        fingerprintHelper = FingerprintHelper.getInstance(this);
        // On a device without fingerprint support nothing is started, and the user must choose the
        // password or gesture link.
        if (fingerprintHelper.isSupported()) {
            fingerprintHelper.authenticate(new FingerprintHelper.Callback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSucceeded() {
                    // Shows the loading layout and a success message before the network login
                    // begins.
                    loadingLayout.setVisibility(View.VISIBLE);
                    fingerPrintTipTextView.setText("\u9a8c\u8bc1\u901a\u8fc7\u6b63\u5728\u767b\u5f55\u4e2d...");
                    fingerPrintTipTextView.setTextColor(getResources().getColor(R.color.text_green));
                    login();
                }

                @Override
                public void onFailed() {
                    // Each failed match goes through failureDetection, which tracks the count
                    // toward the limit of five.
                    failureDetection();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(int i, String err) {
                    // Errors with code 5 produce no toast; any other code shows a long toast with
                    // the helper's message.
                    if (5 != i) {
                        Toast.makeText(FingerprintVerificationActivity.this, "\u9519\u8bef:" + err, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    private boolean isNetworkAvailable(Context context) {
        // Returns false when there is no ConnectivityManager or no active network, and true only
        // when the network is both connected and in the CONNECTED state.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null
                && networkInfo.isConnected()
                && networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    private void login() {
        // Holds the login request parameters: username, hashed password, and the IP, device id and
        // MAC address added below.
        final HashMap<String, String> params = new HashMap<>(16);
        params.put("username", username);
        params.put("password", passwordMd5);

        try {
            // When offline no request is sent, and jumpToActivity(false) opens the password login
            // directly.
            if (DeviceUtils.isNetworkConnected(FingerprintVerificationActivity.this)) {
                if (StringUtil.isNotEmpty(AppContext.publicIp)) {
                    params.put("ip", AppContext.publicIp + "(" + AppContext.ipInfo + ")");
                    params.put("deviceId", com.dravofen.android.base.AppContext.fingerprint);
                    params.put("deviceMac", com.dravofen.android.base.AppContext.deviceMac);
                    // Request code 65553 is the value that onCallbackFromThread matches to handle
                    // the login result.
                    ThreadManger.exeTask(FingerprintVerificationActivity.this, this, 65553, null, params);
                } else {
                    // The IP address is not known yet, so look it up off the UI thread first
                    this.baseThread.getExecutor().execute(() -> {
                        try {
                            DeviceUtils.loadIpAddress(FingerprintVerificationActivity.this);
                        } catch (Exception e) {
                            AppLog.error(TAG, e);
                        }
                        // The request is still sent if the IP lookup threw, using whatever
                        // AppContext.publicIp and ipInfo hold afterwards.
                        params.put("ip", AppContext.publicIp + "(" + AppContext.ipInfo + ")");
                        params.put("deviceId", com.dravofen.android.base.AppContext.fingerprint);
                        params.put("deviceMac", com.dravofen.android.base.AppContext.deviceMac);
                        ThreadManger.exeTask(FingerprintVerificationActivity.this, this, 65553, null, params);
                    });
                }
            } else {
                jumpToActivity(false);
            }
        } catch (Exception e) {
            AppLog.error(this.TAG, e);
            // Any exception while preparing or sending the request also falls back to the password
            // login screen.
            jumpToActivity(false);
        }
    }

    /**
     * Sets AppContext.phoneNumber from the device number first, then from saved history, then from
     * the username, and otherwise to an empty string.
     */
    private void getPhoneNumber() {
        String number = DeviceUtils.getPhoneNumber(this);
        if (StringUtil.isNotEmpty(number)) {
            com.dravofen.android.base.AppContext.phoneNumber = number;
        } else {
            if (this.history != null && this.history.size() > 0) {
                SharedPreferences loginInfoPrefs = AppConfig.getSharedPreferences(this);
                String previousCode = loginInfoPrefs.getString("history_school_code_previous", "");
                String nowCode = loginInfoPrefs.getString("history_school_code_now", "");
                // Tracks the previous and current school codes; for example, stored now "A" with
                // companyId "B" becomes previous "A", now "B", an empty now sets both to
                // companyId, and a matching now leaves both unchanged.
                if (StringUtil.isEmpty(nowCode)) {
                    previousCode = SchoolApplication.companyId;
                    nowCode = previousCode;
                } else if (!nowCode.equals(SchoolApplication.companyId)) {
                    previousCode = nowCode;
                    nowCode = SchoolApplication.companyId;
                }
                loginInfoPrefs.edit().putString("history_school_code_previous", previousCode).apply();
                loginInfoPrefs.edit().putString("history_school_code_now", nowCode).apply();
                // Uses the user name saved in the history entry of the previous school; this runs
                // before onCallbackFromThread adds the new entry, so it sees the history as it was
                // loaded.
                if (StringUtil.isNotEmpty(previousCode) && this.history.get(previousCode) != null && StringUtil.isNotEmpty(this.history.get(previousCode).getUserName())) {
                    com.dravofen.android.base.AppContext.phoneNumber = this.history.get(previousCode).getUserName();
                } else if (StringUtil.isNotEmpty(username)) {
                    com.dravofen.android.base.AppContext.phoneNumber = username;
                }
            } else if (StringUtil.isNotEmpty(username)) {
                com.dravofen.android.base.AppContext.phoneNumber = username;
            } else {
                com.dravofen.android.base.AppContext.phoneNumber = "";
            }
        }
    }

    private void failureDetection() {
        errorNum++;
        // The tip shows the remaining tries as 5 minus errorNum, so the third failure shows 2.
        fingerPrintTipTextView.setText("\u6307\u7eb9\u9519\u8bef\uff0c\u8fd8\u53ef\u4ee5\u518d\u8f93\u5165" + (5 - errorNum) + "\u6b21");
        fingerPrintTipTextView.setTextColor(Color.RED);
        // Each failure from the fifth onward leads to selectJump, which finishes this activity.
        if (errorNum >= 5) {
            // Without a gesture fallback, forget the saved password
            if (StringUtil.isEmpty(key)) {
                userInfo.edit().putString("USER_PASSWORD", "").apply();
                String appSchoolName = userInfo.getString("SCHOOL_NAME", "");
                // Finds the first school whose name matches the saved school name, blanks the
                // password in that school's history entry, and rewrites LOGIN_INFO.
                for (SchoolInfoClass school : GetSchoolInfo.getSchoolInfoList(FingerprintVerificationActivity.this)) {
                    if (school.getSchoolName().equals(appSchoolName)) {
                        schoolInfoClass = school;
                        if (history != null && history.containsKey(schoolInfoClass.getSchoolCode())) {
                            LoginInfo loginInfo = history.get(schoolInfoClass.getSchoolCode());
                            loginInfo.setUserPwd("");
                            history.put(schoolInfoClass.getSchoolCode(), loginInfo);
                            share.edit().putString("LOGIN_INFO", LoginInfoToMapJson.mapToJSONString(history)).apply();
                        }
                        break;
                    }
                }
            }
            selectJump();
        }
    }

    private void selectJump() {
        // With a gesture key the user moves to gesture unlock; otherwise isLogin is cleared and
        // the password login opens with CLEAR_TOP and forced input.
        if (StringUtil.isNotEmpty(key)) {
            startActivity(new Intent(FingerprintVerificationActivity.this, FingerprintUnlockActivity.class));
            finish();
        } else {
            share.edit().putBoolean("isLogin", false).apply();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("isAccess", false);
            intent.putExtra("isForcedInput", true);
            intent.putExtra("isFirst", false);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> params, ResultData result) {
        switch (requestCode) {
            case 65553: {
                // Takes the first element of the result data as the logged-in User and copies its
                // card number and user into the shared session state.
                User userInfo = (User) result.getData().get(0);
                UserSession.cardNumber = userInfo.getDetailInfo().getCardNumber();
                AppContext.setUser(userInfo);
                this.userInfo.edit().putBoolean("FIRST", false).apply();
                this.userInfo.edit().putString("CITY_NAME", cityName).apply();
                this.userInfo.edit().putString("SCHOOL_NAME", schoolName).apply();
                this.userInfo.edit().putString("SCHOOL_URL", AppContext.baseUrl).apply();
                this.userInfo.edit().putString("userId", AppContext.userId).apply();
                this.userInfo.edit().putString("USER_NAME", AppContext.userName).apply();
                // Writes back password in the form it was read in setParam, not passwordMd5.
                this.userInfo.edit().putString("USER_PASSWORD", password).apply();
                // A blank dynamic key is replaced by a fixed default before it is stored and used
                // in the per-school string below.
                if (StringUtil.isBlank(com.dravofen.android.base.AppContext.dynamicKey)) {
                    com.dravofen.android.base.AppContext.dynamicKey = "15382674";
                }
                this.userInfo.edit().putString("dynamicKey", com.dravofen.android.base.AppContext.dynamicKey).apply();
                this.userInfo.edit().putString("nickName", AppContext.userNickname).apply();
                this.userInfo.edit().putInt("USER_TYPE", com.dravofen.android.base.AppContext.userType).apply();
                // Because schoolInfoClass is normally null here, companyId usually comes from the
                // server's User.
                if (schoolInfoClass != null && !StringUtil.isBlank(schoolInfoClass.getSchoolCode())) {
                    SchoolApplication.companyId = schoolInfoClass.getSchoolCode();
                } else {
                    SchoolApplication.companyId = userInfo.getCompanyId();
                }
                com.dravofen.android.base.AppContext.companyId = SchoolApplication.companyId;
                com.dravofen.android.base.AppContext.city = cityName;
                share.edit().putString("companyId", SchoolApplication.companyId).apply();
                // Stores a per-school entry keyed by companyId with the value
                // "userId,dynamicKey,schoolName".
                String str = AppContext.userId
                        + "," + com.dravofen.android.base.AppContext.dynamicKey
                        + "," + schoolName;
                share.edit().putString(SchoolApplication.companyId, str).apply();
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.setFirstStart(false);
                loginInfo.setCityName(cityName);
                loginInfo.setSchoolName(schoolName);
                loginInfo.setSchoolUrl(AppContext.baseUrl);
                loginInfo.setUserId(AppContext.userId);
                loginInfo.setUserName(AppContext.userName);
                loginInfo.setUserPwd(password);
                loginInfo.setDynamicKey(com.dravofen.android.base.AppContext.dynamicKey);
                loginInfo.setCompanyId(SchoolApplication.companyId);
                // getPhoneNumber reads SchoolApplication.companyId, so it must run after companyId
                // is set above.
                getPhoneNumber();
                history.put(SchoolApplication.companyId, loginInfo);
                share.edit().putString("LOGIN_INFO", LoginInfoToMapJson.mapToJSONString(history)).apply();
                // companyId is resolved again with the server value first and schoolInfoClass
                // second; if both are blank, the value set earlier is kept.
                if (StringUtil.isNotBlank(userInfo.getCompanyId())) {
                    com.dravofen.android.base.AppContext.companyId = userInfo.getCompanyId();
                } else if (schoolInfoClass != null && StringUtil.isNotBlank(schoolInfoClass.getSchoolCode())) {
                    com.dravofen.android.base.AppContext.companyId = schoolInfoClass.getSchoolCode();
                }
                SchoolApplication.companyId = com.dravofen.android.base.AppContext.companyId;
                // Starts loading the configuration parameters that loadParamAndStartActivity then
                // waits for.
                ConfigCache.loadParams();
                jumpToActivity(true);
                break;
            }
            default:
                // Any other request code only hides the loading layout.
                loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> param, AppException result) {
        if (!isFinishing()) {
            if (result != null) {
                // The listed HTTP status messages share one toast, a message containing a specific
                // text gets another, and any other non-null message shows the exception's own
                // toast.
                if ("404".equals(result.getMessage())
                        || "502".equals(result.getMessage())
                        || "500".equals(result.getMessage())
                        || "503".equals(result.getMessage())
                        || "400".equals(result.getMessage())
                        || "401".equals(result.getMessage())
                        || "403".equals(result.getMessage())) {
                    ToastUtil.showToast(this, "\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u72b6\u6001");
                } else {
                    if (result.getMessage() != null && result.getMessage().contains("\u8fde\u63a5\u5931\u8d25")) {
                        ToastUtil.showToast(this, "\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u8fde\u63a5");
                    } else {
                        if (result.getMessage() != null) {
                            result.makeToast(this);
                        }
                    }
                }
            }
        }
        // Every failure ends on the password login screen, including when the activity is already
        // finishing.
        jumpToActivity(false);
    }

    /**
     * The parameter is a success flag, not a request code.
     */
    public void jumpToActivity(boolean requestCode) {
        if (requestCode) {
            loadParamAndStartActivity();
        } else {
            // Unlike usePassword, this sets no isForcedInput extra and finishes the current
            // activity.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isAccess", false);
            intent.putExtra("isFirst", false);
            startActivity(intent);
            finish();
        }
    }

    private void loadParamAndStartActivity() {
        // Wait up to two minutes for the parameters to finish loading, off the UI thread
        this.baseThread.getExecutor().execute(() -> {
            int i = 0;
            // Polls every 500 ms for up to 240 tries, which is 120 seconds, and continues to the
            // main screen even if the parameters are still null.
            while (ConfigCache.getParams() == null && i < 240) {
                i++;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // An interrupt is only printed, so the loop keeps polling until the parameters
                    // arrive or the limit is reached.
                    e.printStackTrace();
                }
            }
            runOnUiThread(() -> {
                // isLogin is set to true only once the main screen is about to open on the UI
                // thread.
                share.edit().putBoolean("isLogin", true).apply();
                Intent intent = new Intent(this, NewMainActivity.class);
                intent.putExtra("isFirst", false);
                intent.putExtra("isAccess", true);
                startActivity(intent);
                finish();
            });
        });
    }
}
