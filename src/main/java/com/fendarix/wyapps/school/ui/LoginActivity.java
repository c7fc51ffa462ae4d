/*
 * Runs the sign-in screen for school staff. A launcher start by a user who is already signed in
 * goes to fingerprint or gesture unlock. Otherwise the form is wired up and filled from saved
 * preferences, and a background thread stores the current city from location fixes. A login sends
 * request 65553 through ThreadManger.exeTask with a shared parameter map, and the result returns
 * through the ThreadCallBack methods. On success loadParam saves the user, school and credentials,
 * waits for ConfigCache and opens NewMainActivity for managers and employees. Failures feed a
 * thirty-minute lockout after ten, and repeated taps bring up a slider check.
 */
package com.fendarix.wyapps.school.ui;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mob.MobSDK;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.common.LoginInfo;
import com.dravofen.tm.hr.domain.UserType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.NewMainActivity;
import com.fendarix.wyapps.school.main.mine.FingerprintUnlockActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.VerifyView;
import com.fendarix.wyapps.school.widget.WbWebViewActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.GroupJoiner;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.AppManager;
import unnamed.PermissionHelper;
import com.dravofen.security.domain.User;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.common.MD5Encrypt;
import unnamed.PropertiesLoader;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.fendarix.wyapps.school.utils.GetSchoolInfo;
import unnamed.DeviceUtils;
import unnamed.ConfigCache;
import unnamed.LoadingDialog;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import com.dravofen.android.base.ThreadManger;
import com.fendarix.wyapps.school.utils.LoginInfoToMapJson;
import com.dravofen.android.base.AppConfig;
import com.dravofen.common.SchoolInfoClass;
import unnamed.UserSession;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.android.common.ToastUtil;
import unnamed.ThreadPools;

/**
 * Implements ThreadCallBack so that ThreadManger.exeTask can report each login request back here,
 * by request code, through onCallbackFromThread or onCallbackFromThreadWithFail.
 */
public class LoginActivity extends BaseActivity implements ThreadCallBack
{
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Message code handled by LoginHandler. It is sent when the school field is tapped while no
     * school list is cached, so the list is fetched before ChoiceSchoolActivity opens.
     */
    private static final int SCHOOL_INFO = 10010;
    private Button loginButton = null;
    private EditText nameEdit = null;
    private EditText pwdEdit = null;
    private EditText schoolEdit = null;
    private TextView phoneTextView;
    private SharedPreferences userInfoSharedPreferences = null;
    /**
     * Set by the first Back press and cleared by mHandler two seconds later. A second Back while
     * it is true exits the app.
     */
    private Boolean isExit = false;
    private boolean isShowPrivacyPolicyPopup = false; // 是否已经弹出过了隐私政策窗口
    private TextView privacyPolicy;
    private PopupWindow privacyPolicyPopupWindow;
    private TextView userProtocol;
    /**
     * Compared with the password text in the watcher and with saved credentials to detect blank
     * values.
     */
    private String empty = "";
    private ImageView passHide;
    private String username;
    private String password;
    /**
     * MD5 digest of a short plain-text password, written into map as the password parameter.
     */
    private String pass;
    /**
     * City taken from the latest location fix through Geocoder. It is written by the location
     * worker thread and saved with each successful login.
     */
    private String cityName;
    private TextView forgetPsw;
    private Handler handler;
    /**
     * Number of validated login taps in this activity instance. Once it exceeds 3, the slider
     * verification is shown instead of a request, and a passed verification subtracts 2 from it.
     */
    private int failNum;
    private String schoolName;
    private String schoolUrl;
    private SchoolInfoClass schoolInfo;
    private Handler myHandler;
    private SchoolApplication schoolApplication;
    private Intent mIntent;
    /**
     * Taken from the isAccess extra, default true. While it is false, the next school-field change
     * skips auto-fill and auto-login, and that change then forces it back to true.
     */
    boolean isAccess;
    private boolean grantPermission;
    private boolean userFirst;
    /**
     * Number of failed requests, incremented in onCallbackFromThreadWithFail. Together with
     * loginFailTime it is persisted only when it reaches 10, which blocks taps for thirty minutes.
     */
    private int loginFailNum;
    private long loginFailTime;
    private PopupWindow loginErrorPopupWindow;
    /**
     * Saved LoginInfo of the school most recently matched from history. A wrong-password failure
     * sets its password to "0", the value the fill logic treats as cleared.
     */
    private LoginInfo afterChangeLoginInfo;
    /**
     * Starts from the logout extra. It is set true when the chosen school has no history entry,
     * and after any failed login. A true value at success time clears DictionaryUtil data. While
     * it is true, school changes do not auto-fill unless a school was picked in
     * ChoiceSchoolActivity.
     */
    private Boolean logout;
    private Intent launchIntent;
    /**
     * Cleared when isAccess is false and a network is available, and after any failed login. While
     * it is false, the initial form leaves the password blank and the school watcher never starts
     * an automatic login.
     */
    private boolean isLogin = true;
    /**
     * Set once the main screen has been launched, so a second success callback cannot open
     * NewMainActivity again.
     */
    private boolean haveLogin = false;
    /**
     * Maps a school code to the last LoginInfo saved for it. It is parsed from the LOGIN_INFO JSON
     * in share and written back after each success.
     */
    private HashMap<String, LoginInfo> history = new HashMap<>();
    /**
     * Request parameters reused across attempts. The password and username entries are overwritten
     * each time, and ip, deviceId and deviceMac are added on the pool thread just before the
     * request.
     */
    private HashMap<String, String> map = new HashMap<>();
    private TextView joinQQ;
    private String schoolCode;
    private boolean isChecked = false;
    /**
     * Password value "0", compared in the school watcher. A saved password equal to it is not
     * filled in while isLogin holds.
     */
    private String zone = "0";
    private LocationManager locationManager;
    /**
     * Looper of the pool thread that receives location callbacks. It is volatile because that
     * thread sets it and onDestroy on the main thread quits it.
     */
    private volatile Looper locationLooper;
    /**
     * Set by onActivityResult after a pick in ChoiceSchoolActivity. It makes every later school
     * change auto-fill from history even when logout is true.
     */
    private boolean isChoiceSchool = false;
    private String phoneUrl = "http://www.school-apps.example/apps/phone.properties";
    private SharedPreferences share;
    /**
     * Accepted account characters: digits, ASCII letters, @ and #, any number of them. checkString
     * still reports false for empty input.
     */
    private String check = "^[0-9a-zA-Z@#]{0,}$";
    /**
     * From the isForcedInput extra. While it is true, the school watcher never fills the password
     * and never starts an automatic login.
     */
    private boolean isForcedInput = false;
    /**
     * Ensures the permission tip dialog is offered at most once per activity instance.
     */
    private boolean checkShow = false;
    private PopupWindow verificationPopupWindow;
    /**
     * Reset to true after every slider release. Any non-ACTION_UP touch event, or a progress step
     * differing from the first step, sets it to false. A release counts as verified only while it
     * is false.
     */
    private boolean checkRobot = true;
    /**
     * Result of the last verify call. onStopTrackingTouch reads it to decide whether the slider
     * springs back.
     */
    private boolean successfulVerification = false;
    /**
     * Set when Login is tapped without stored consent. The policy popup's agree button then
     * continues straight into clickLoginButton.
     */
    private boolean shouldLogin = false;
    /**
     * Dialog with the logging-in text, shown while a request is in flight. loadingDialog, with the
     * loading text, replaces it once a result arrives.
     */
    private LoadingDialog loadDialog;
    private LoadingDialog loadingDialog;
    /**
     * Background images for the slider check. An index into this array is picked at random for
     * each popup and after each failed attempt.
     */
    private int[] verification_pictures = {R.drawable.verification_picture0, R.drawable.verification_picture1, R.drawable.verification_picture2,
            R.drawable.verification_picture3, R.drawable.verification_picture4, R.drawable.verification_picture5};
    /**
     * Both arrays hold the same three permissions. showTipMessage and its confirm button use
     * permissionArrayTen on Android 10 (Q) and newer, and permissionArray below that.
     */
    private String[] permissionArray = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private String[] permissionArrayTen = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};


    /**
     * Registered on the location worker thread. Every new fix, and any provider that becomes
     * enabled, is passed to updateView, which geocodes it and stores the city.
     */
    private LocationListener locationListener = new LocationListener()
    {

        //位置发生改变时调用
        @Override
        public void onLocationChanged(Location location)
        {
            updateView(location);

        }

        //provider失效时调用
        @Override
        public void onProviderDisabled(String provider)
        {
            // updateView ignores null, so a disabled provider leaves the last stored city
            // unchanged.
            updateView(null);
        }

        //provider启用时调用
        @Override
        public void onProviderEnabled(String provider)
        {
            // getLastKnownLocation needs both location permissions. Without them the city is
            // blanked instead of refreshed.
            if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                try
                {
                    Location location = locationManager.getLastKnownLocation(provider);
                    updateView(location);
                }
                catch (Exception e)
                {
                }

            }
            else
            {
                cityName = "";
            }

        }

        //状态改变时调用
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
        }
    };
    /**
     * Pool that runs the blocking location loop, the request setup before exeTask, and loadParam's
     * persistence and config wait.
     */
    private ThreadPools baseThread = new ThreadPools();
    /**
     * Any message ends the double-Back exit window. onKeyDown sends one 2000 ms after the first
     * press.
     */
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            isExit = false;
        }
    };


    @SuppressLint ("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        findView();
        // 登录过且开启了指纹或手势解锁时，启动后先进入解锁界面（不再自动登录，解锁界面自己登录）
        if (Intent.ACTION_MAIN.equals(getIntent().getAction()) && SharedPreferenceClass.getShare(this).getBoolean("isLogin", false))
        {
            // Applies only to a launcher start (ACTION_MAIN) with isLogin stored true. Fingerprint
            // unlock takes priority over a stored gesture key. Either route finishes this activity
            // before init, so no listeners, location thread or popups are created.
            if (AppConfig.getSharedPreferences(this).getBoolean("isFinger", false))
            {
                startActivity(new Intent(this, FingerprintVerificationActivity.class));
                finish();
                return;
            }
            else if (StringUtil.isNotEmpty(getSharedPreferences("gesture", MODE_PRIVATE).getString("key", "")))
            {
                startActivity(new Intent(this, FingerprintUnlockActivity.class));
                finish();
                return;
            }
        }
        // Runs only when no unlock screen took over. It sets up everything the form needs.
        init();
    }

    /**
     * Also caches the SchoolApplication instance, whose session list is cleared when the selected
     * school's URL differs from AppContext.baseUrl.
     */
    private void findView()
    {
        schoolApplication = (SchoolApplication) getApplication();
        loginButton = (Button) findViewById(R.id.login_loginbtn);
        nameEdit = (EditText) findViewById(R.id.login_name_edit);
        pwdEdit = (EditText) findViewById(R.id.login_pwd_edit);
        schoolEdit = (EditText) findViewById(R.id.login_school_edit);
        passHide = (ImageView) findViewById(R.id.pass_hide);
        forgetPsw = (TextView) findViewById(R.id.login_forget_psw);
        privacyPolicy = (TextView) findViewById(R.id.login_privacy_policy);
        userProtocol = (TextView) findViewById(R.id.login_user_protocol);
        joinQQ = (TextView) findViewById(R.id.join_qq);
        phoneTextView = (TextView) findViewById(R.id.login_callbtn);


    }

    /**
     * Order matters. Listeners and dialogs exist before setTextViewValue fills schoolEdit, and
     * that fill fires the school watcher, which may show loadDialog and start an automatic login.
     * getParam must also precede setTextViewValue, which reads share, launchIntent, isLogin and
     * the school fields that getParam sets.
     */
    private void init()
    {
        setViewStyle();
        setViewListener();
        initLoadDialog();
        getParam();
        setTextViewValue();
        startThread();
    }

    /**
     * Both dialogs take this activity as their third argument. loadDialog covers the request and
     * loadingDialog covers loadParam's work after success.
     */
    private void initLoadDialog()
    {
        loadDialog = new LoadingDialog(LoginActivity.this, "正在登录 ......", this);
        loadingDialog = new LoadingDialog(LoginActivity.this, "正在加载......", this);

    }

    /**
     * Registers every click and text listener before any field is filled. This is why the school
     * watcher sees the initial school name.
     */
    private void setViewListener()
    {
        passWordViewListener();
        lookPassWord();
        forgetPassWordListener();
        choiceSchoolListener();
        schoolTextViewListener();
        loginButtonListener();
        joinQQListener();
        privacyPolicyListener();
        userProtocolListener();
    }

    private void setViewStyle()
    {
        // TYPE_NULL keeps the soft keyboard off the school field, so its text changes only through
        // the picker flow started by its click listener.
        schoolEdit.setInputType(InputType.TYPE_NULL);
        joinQQ.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        joinQQ.getPaint().setAntiAlias(true);
        forgetPsw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgetPsw.getPaint().setAntiAlias(true);
        privacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyPolicy.getPaint().setAntiAlias(true);
        userProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userProtocol.getPaint().setAntiAlias(true);
    }

    /**
     * The worker thread prepares its own Looper because requestLocationUpdates delivers callbacks
     * on the caller's Looper. Looper.loop then holds that pool thread until onDestroy quits it.
     */
    private void startThread()
    {
        //启动定位服务
        baseThread.getExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {
                if ((checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))
                {
                    Location location;
                    Looper.prepare();
                    locationLooper = Looper.myLooper();
                    locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);//获取到LocationManager对象
                    String providerName = locationManager.getBestProvider(getCriteria(), true);//根据设置的Criteria对象，获取最符合此标准的provider对象
                    // With no enabled provider matching the criteria, the thread returns without
                    // looping, and cityName keeps the value read from preferences.
                    if (providerName != null)
                    {
                        location = locationManager.getLastKnownLocation(providerName);
                        // 获取当前的位置信息
                        updateView(location);
                        // Asks for updates no more often than every 5000 ms or 8 metres of
                        // movement, delivered to locationListener on this thread.
                        locationManager.requestLocationUpdates(providerName, 5000, 8, locationListener);
                        Looper.loop();
                    }
                }
                else
                {
                    // Without both location permissions no updates are requested and the city sent
                    // with a login is empty.
                    cityName = "";
                }


            }
        });
        new PropertiesLoader(LoginActivity.this, phoneUrl);
    }

    /**
     * 定位条件
     */
    private Criteria getCriteria()
    {
        // Coarse, low-power criteria with no speed, bearing or altitude. getBestProvider is asked
        // for enabled providers only, so it can return null.
        Criteria criteria = new Criteria();
        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        // 设置是否要求速度
        criteria.setSpeedRequired(false);
        // Excludes providers that may incur a monetary cost to the user.
        criteria.setCostAllowed(false);
        // 设置是否需要方位信息
        criteria.setBearingRequired(false);
        // 设置是否需要海拔信息
        criteria.setAltitudeRequired(false);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }

    /**
     * 刷新城市名称
     *
     * @param location 当前位置
     */
    public void updateView(Location location)
    {
        // Called on the location worker thread, so the blocking Geocoder lookup stays off the UI
        // thread. A null location changes nothing.
        if (location != null)
        {
            String city = getAddressByGeoPoint(location.getLatitude(), location.getLongitude());

            // The synchronous commit stores the city before cityName is updated. A later login
            // reads cityName, and a restart reads CITY_NAME.
            userInfoSharedPreferences.edit().putString("CITY_NAME", city).commit();
            cityName = city;
        }

    }

    /**
     * 通过经纬度获取所在城市
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return 所在城市
     */
    public String getAddressByGeoPoint(double latitude, double longitude)
    {
        // Returns "" when geocoding throws or finds no address. Only the locality of the first
        // address is used, and a null locality is passed through unchanged.
        String addressStr = "";
        try
        {
            Geocoder geoCoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geoCoder.getFromLocation(latitude, longitude, 1);
            if (addresses.size() > 0)
            {
                Address address = addresses.get(0);
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++)
                {
                    address.getAddressLine(i);
                }
                addressStr = address.getLocality();
            }
        }
        catch (Exception e)
        {
            AppLog.error(TAG, e);
        }
        return addressStr;
    }

    /**
     * 获取传入的参数
     */
    private void getParam()
    {
        // Both handlers are created here on the main thread. handler carries UI work posted from
        // pool threads, and myHandler is the LoginHandler used for SCHOOL_INFO.
        handler = new Handler();
        myHandler = new LoginHandler(this);
        failNum = 0;
        //并获取保存的数据
        userInfoSharedPreferences = AppConfig.getSharedPreferences(LoginActivity.this);


        //登录失败次数等信息存储
        share = SharedPreferenceClass.getShare(LoginActivity.this);
        loginFailNum = share.getInt("loginFailNum", 0);
        loginFailTime = share.getLong("loginFailTime", 0);
        // The lockout window is 1000*60*30 = 1,800,000 ms. A failure time stored 31 minutes ago
        // falls outside it, so both counters are reset in memory and in share. A stored time of 0
        // always passes this test.
        if (loginFailTime + 1000 * 60 * 30 < System.currentTimeMillis())
        {
            loginFailNum = 0;
            loginFailTime = 0;
            share.edit().putInt("loginFailNum", 0).apply();
            share.edit().putLong("loginFailTime", 0).apply();
        }

        // The "[]" default yields an empty history when nothing has been saved yet.
        history = LoginInfoToMapJson.stringToMap(share.getString("LOGIN_INFO", "[]"));

        String companyId = share.getString("companyId", "");
        // The school name and URL come from the cached school list entry for the last logged-in
        // companyId. With an empty list, or when a lookup returns null, the saved SCHOOL_NAME and
        // SCHOOL_URL are used.
        if (StringUtil.isNotEmpty(companyId))
        {
            if (GetSchoolInfo.getSchoolInfoList(LoginActivity.this).size() == 0)
            {
                schoolName = userInfoSharedPreferences.getString("SCHOOL_NAME", "");
                schoolUrl = userInfoSharedPreferences.getString("SCHOOL_URL", "");
            }
            else
            {
                schoolName = GetSchoolInfo.getSchoolName(companyId, LoginActivity.this);
                schoolUrl = GetSchoolInfo.getSchoolUrl(companyId, LoginActivity.this);
            }
        }
        if (schoolName == null || schoolUrl == null)
        {
            schoolName = userInfoSharedPreferences.getString("SCHOOL_NAME", "");
            schoolUrl = userInfoSharedPreferences.getString("SCHOOL_URL", "");
        }
        launchIntent = getIntent();
        // launchIntent and mIntent refer to the same launch intent and are only read here and in
        // setTextViewValue.
        logout = launchIntent.getBooleanExtra("logout", false);

        mIntent = getIntent();
        isAccess = mIntent.getBooleanExtra("isAccess", true);
        isForcedInput = mIntent.getBooleanExtra("isForcedInput", false);
        // When isAccess is false and a network is available, isLogin is cleared, so the saved
        // password is not shown. Without a network only a toast is shown.
        if (!isAccess)
        {
            if (DeviceUtils.isNetworkAvailable(this))
            {
                isLogin = false;
            }
            else
            {
                Toast.makeText(this, "请检查网络连接状态。", Toast.LENGTH_LONG).show();
            }
        }
        // FIRST stays true until loadParam records a successful login. checkPermission offers the
        // permission tip only while it is true.
        userFirst = userInfoSharedPreferences.getBoolean("FIRST", true);

    }

    /**
     * 初始化控件参数
     */

    private void setTextViewValue()
    {
        //授权弹窗
        grantPermission = share.getBoolean("grantPermission", true);

        cityName = userInfoSharedPreferences.getString("CITY_NAME", "");
        username = userInfoSharedPreferences.getString("USER_NAME", "");
        //密码用的是缓存的密码
        password = userInfoSharedPreferences.getString("USER_PASSWORD", "");
        //如果intent有传入更新状态，那么用传入的数据
        String schoolNameInt = launchIntent.getStringExtra("schoolName");
        // A schoolName extra overrides the resolved school, and the schoolUrl extra is taken with
        // it even when that extra is absent.
        if (!StringUtil.isEmpty(schoolNameInt))
        {
            schoolName = schoolNameInt;
            schoolUrl = launchIntent.getStringExtra("schoolUrl");
        }
        // A saved password of "0" marks credentials cleared after a wrong-password failure, so the
        // field is left empty. The same applies while isLogin is false.
        if (!"0".equals(password) && isLogin)
        {
            pwdEdit.setText(password);
        }
        else
        {
            pwdEdit.setText("");
        }
        //传入delete时清空显示的驾校、账号和密码
        if (launchIntent.getBooleanExtra("delete", false))
        {
            schoolEdit.setText("");
            nameEdit.setText("");
            pwdEdit.setText("");
        }
        else
        {
            // This setText fires the school TextWatcher registered in setViewListener. For a known
            // school with saved history it can fill the account and start an automatic login.
            schoolEdit.setText(schoolName);
            nameEdit.setText(username);
            if (!"0".equals(password) && isLogin)
            {
                pwdEdit.setText(password);
            }
            else
            {
                pwdEdit.setText("");
            }
        }
        // Shows the support line from UserSession if already loaded. Otherwise it is restored from
        // phoneNumber and phoneTitle in share, and the field is left unchanged when neither is
        // set.
        if (StringUtil.isNotEmpty(UserSession.supportPhone))
        {
            phoneTextView.setText("技术支持热线:" + UserSession.supportPhoneTitle);

        }
        else
        {
            if (StringUtil.isNotEmpty(share.getString("phoneNumber", "")))
            {
                UserSession.supportPhone = share.getString("phoneNumber", "");
                UserSession.supportPhoneTitle = share.getString("phoneTitle", "");
                phoneTextView.setText("技术支持热线:" + UserSession.supportPhone);

            }
        }
    }

    /**
     * 密码输入框监听器
     */
    private void passWordViewListener()
    {
        // Shows the eye icon only while the password field has text.
        pwdEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (empty.equals(s))
                {
                    passHide.setVisibility(View.GONE);
                }
                else
                {
                    passHide.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (empty.equals(s.toString()))
                {
                    passHide.setVisibility(View.GONE);
                }
                else
                {
                    passHide.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 密码小眼睛点击事件监听
     */
    private void lookPassWord()
    {
        passHide.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // isChecked toggles between visible and masked password input. setSelection then
                // moves the cursor back to the end of the text after each type change.
                if (!isChecked)
                {
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passHide.setImageResource(R.drawable.password_show);
                    pwdEdit.setSelection(pwdEdit.getText().length());
                    isChecked = true;
                }
                else
                {
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passHide.setImageResource(R.drawable.password_hide);
                    pwdEdit.setSelection(pwdEdit.getText().length());
                    isChecked = false;
                }
            }
        });
    }

    /**
     * 忘记密码
     */
    private void forgetPassWordListener()
    {
        forgetPsw.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens GetPasswordActivity without a result, so this screen's state is unchanged
                // when the user returns.
                Intent intent = new Intent(LoginActivity.this, GetPasswordActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 选择驾校
     */
    private void choiceSchoolListener()
    {
        schoolEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Runs on every school text change, including the one from setTextViewValue and
                // from onActivityResult. The isAccess gate skips the body only once, because
                // isAccess is forced to true at the end.
                if (isAccess)
                {
                    try
                    {
                        String schoolEditString = schoolEdit.getText().toString();
                        if (GetSchoolInfo.getSchoolInfoList(LoginActivity.this) == null)
                        {
                            return;
                        }
                        // Matches the field text against cached school names by exact equality.
                        // The first match updates schoolInfo and the school fields, and sets the
                        // global AppContext.baseUrl and companyName. A URL change also drops the
                        // application's session list.
                        for (SchoolInfoClass school : GetSchoolInfo.getSchoolInfoList(LoginActivity.this))
                        {
                            if (school.getSchoolName().equals(schoolEditString))
                            {


                                schoolInfo = school;
                                schoolName = schoolInfo.getSchoolName();
                                schoolUrl = schoolInfo.getSchoolUrl();
                                if (schoolInfo.getIntroduceIsOpen() != null)
                                {
                                    // Stores the school's introduceIsOpen flag as NEWSTUDENT when
                                    // the server supplied it. Any text other than "true", ignoring
                                    // case, parses as false.
                                    userInfoSharedPreferences.edit().putBoolean("NEWSTUDENT", Boolean.parseBoolean(schoolInfo.getIntroduceIsOpen())).commit();
                                }
                                if (!schoolInfo.getSchoolUrl().equals(AppContext.baseUrl))
                                {
                                    AppContext.baseUrl = schoolInfo.getSchoolUrl();
                                    schoolApplication.setSessionList(null);
                                }
                                if (!schoolInfo.getSchoolName().equals(AppContext.companyName))
                                {
                                    AppContext.companyName = schoolInfo.getSchoolName();
                                }
                                break;
                            }
                        }
                        // Text matching no school leaves schoolInfo at its previous value. When no
                        // history entry exists for that school, the account fields are cleared and
                        // logout is set, which stops later auto-fills until a school is picked.
                        if (history == null || schoolInfo == null || (!history.containsKey(schoolInfo.getSchoolCode())))
                        {
                            logout = true;
                            nameEdit.setText("");
                            pwdEdit.setText("");
                        }
                        else
                        {
                            // schoolCode starts null, so the first match always loads its
                            // LoginInfo. Re-entering the same school keeps the entry already
                            // loaded, including a password marked "0" by a failure.
                            if (!schoolInfo.getSchoolCode().equals(schoolCode))
                            {
                                afterChangeLoginInfo = history.get(schoolInfo.getSchoolCode());
                                schoolCode = schoolInfo.getSchoolCode();
                            }
                            // Auto-fill happens after a pick in ChoiceSchoolActivity, or when the
                            // activity was not started for logout and no failure has set logout
                            // since.
                            if (isChoiceSchool || !logout)
                            {
                                username = afterChangeLoginInfo.getUserName();
                                password = afterChangeLoginInfo.getUserPwd();
                                nameEdit.setText(username);
                                // The password is left blank when isForcedInput is set, or when it
                                // equals "0" while isLogin holds. Otherwise the saved value is
                                // shown.
                                if ((!zone.equals(password) || !isLogin) && !isForcedInput)
                                {
                                    pwdEdit.setText(password);

                                }
                                else
                                {
                                    pwdEdit.setText("");
                                }

                                // An automatic login needs a non-empty username and password,
                                // isLogin still true, a password other than "0" and no forced
                                // input.
                                if (!empty.equals(password) && !empty.equals(username) && password != null && username != null && isLogin)
                                {
                                    if (!"0".equals(password) && !isForcedInput)
                                    {
                                        //根据长度判断密码是否已加密
                                        if (password.length() < 22)
                                        {
                                            // Values shorter than 22 characters are treated as
                                            // plain text and hashed. Longer values are sent
                                            // unchanged, which lets a stored digest of 22 or more
                                            // characters be reused without hashing it twice.
                                            pass = MD5Encrypt.getMD5Str(password);
                                            map.put("password", pass);
                                        }
                                        else
                                        {
                                            map.put("password", password);
                                        }

                                        map.put("username", username);

                                        // The button is disabled until a callback or
                                        // onActivityResult re-enables it.
                                        loginButton.setText("登录中...");
                                        loginButton.setClickable(false);
                                        // The network refresh runs on a pool thread before ip,
                                        // deviceId and deviceMac are read from AppContext, so the
                                        // request carries refreshed values. A failed refresh is
                                        // only logged.
                                        baseThread.getExecutor().execute(() -> {
                                            try
                                            {
                                                DeviceUtils.refreshNetworkInfo(LoginActivity.this);
                                            }
                                            catch (Exception e)
                                            {
                                                AppLog.error(TAG, e);
                                            }
                                            // At 10 or more failures no request is sent.
                                            if (loginFailNum < 10)
                                            {
                                                map.put("ip", AppContext.publicIp + "(" + AppContext.ipInfo + ")");
                                                map.put("deviceId", AppContext.fingerprint);
                                                map.put("deviceMac", AppContext.deviceMac);
                                                // Request code 65553 is the one onCallbackFromThread
                                                // dispatches on. The result comes back with the same
                                                // map.
                                                ThreadManger.exeTask(LoginActivity.this, LoginActivity.this, 65553, null, map);
                                            }
                                        });
                                        loadDialog.show();
                                    }
                                }

                            }
                        }
                    }
                    catch (Exception e)
                    {
                        AppLog.error(TAG, e);
                    }

                }
                // Re-arms the watcher body for every later change, whatever the isAccess extra
                // was.
                isAccess = true;
            }
        });
    }

    /**
     * 选择驾校框处理
     */
    private void schoolTextViewListener()
    {
        schoolEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no cached school list, SCHOOL_INFO goes through myHandler to fetch the list
                // first. Both paths open ChoiceSchoolActivity with request code 0 and checkLogin
                // true, and the pick returns in onActivityResult.
                if (GetSchoolInfo.getSchoolInfoList(LoginActivity.this).size() == 0)
                {
                    Message message = myHandler.obtainMessage();
                    message.what = SCHOOL_INFO;
                    myHandler.sendMessage(message);
                }
                else
                {
                    Intent intent = new Intent(LoginActivity.this, ChoiceSchoolActivity.class);
                    intent.putExtra("checkLogin", true);
                    LoginActivity.this.startActivityForResult(intent, 0);
                }
            }
        });
    }

    /**
     * 登录按钮处理
     */
    private void loginButtonListener()
    {
        loginButton.setOnClickListener(v -> {
            // A tap is refused while 10 or more failures sit inside the window. With loginFailTime
            // 20 minutes ago, 20 + 30 minutes is still ahead. Once 30 minutes pass, the next check
            // resets both counters in memory and in share.
            if (loginFailNum >= 10 && loginFailTime + 1000 * 60 * 30 > System.currentTimeMillis())
            {
                Toast.makeText(LoginActivity.this, "登录失败次数过多，请半小时后在尝试。", Toast.LENGTH_SHORT).show();
                return;
            }
            if (loginFailTime != 0 && loginFailTime + 1000 * 60 * 30 < System.currentTimeMillis())
            {
                loginFailNum = 0;
                loginFailTime = 0;
                share.edit().putInt("loginFailNum", loginFailNum).apply();
                share.edit().putLong("loginFailTime", loginFailTime).apply();
            }
            //同意隐私政策后才可登录
            if (share.getBoolean("agreePolicy", false))
            {
                clickLoginButton();
            }
            else
            {
                //点登录未同意隐私政策则弹出提示
                shouldLogin = true;
                Toast.makeText(LoginActivity.this, "您尚未同意我们的隐私条款，无法提供相应的服务。", Toast.LENGTH_LONG).show();
                showPrivacyPolicyPopup(privacyPolicy, "个人信息保护及用户协议");
            }
        });

    }

    /**
     * Validation runs in order: network, school, account, password, account characters,
     * connection. The first failure shows a toast and sends nothing.
     */
    private void clickLoginButton()
    {
        hideInput();
        //点击的时候判断是否有网络
        if (isNetworkAvailable(LoginActivity.this))
        {
            // Only checks that the field is non-empty. The school actually used is whatever the
            // school watcher last matched into schoolInfo and AppContext.baseUrl.
            if (StringUtil.isEmpty(schoolEdit.getText().toString()))
            {
                Toast.makeText(LoginActivity.this, "请选择驾校", Toast.LENGTH_LONG).show();
            }
            else
            {
                if (StringUtil.isEmpty(nameEdit.getText().toString()))
                {
                    Toast.makeText(LoginActivity.this, "请输入用户名", Toast.LENGTH_LONG).show();
                }
                else
                {
                    // The password is checked after trimming, and the trimmed value is what gets
                    // sent.
                    if (StringUtil.isEmpty(pwdEdit.getText().toString().trim()))
                    {
                        Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_LONG).show();
                    }
                    else

                    {
                        // checkUserName returns true when the name contains a character outside
                        // check. For example "a.b" is refused and "ab@1" passes.
                        if (checkUserName(nameEdit.getText().toString()))
                        {
                            Toast.makeText(LoginActivity.this, "输入的账号不符合规范。", Toast.LENGTH_LONG).show();
                        }
                        //检测网络状态
                        else if (!DeviceUtils.isNetworkConnected(LoginActivity.this))
                        {
                            Toast.makeText(LoginActivity.this, "请检查网络连接状态。", Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            // Counts validated taps. From the fourth tap on, the slider popup
                            // appears. A passed check subtracts 2 and retries, so failNum goes 4,
                            // then 2, then 3 on the retry, and the tap after that needs
                            // verification again.
                            failNum++;
                            if (failNum > 3)
                            {
                                showVerificationPopup(loginButton);
                            }
                            else
                            {
                                loginButton.setText("登录中...");
                                loginButton.setClickable(false);
                                username = nameEdit.getText().toString().trim();
                                password = pwdEdit.getText().toString().trim();
                                // Uses the same 22-character rule as the automatic login. Short
                                // input is hashed, and longer input is taken as an existing
                                // digest.
                                if (password.length() < 22)
                                {
                                    pass = MD5Encrypt.getMD5Str(password);
                                    map.put("password", pass);
                                }
                                else
                                {
                                    map.put("password", password);
                                }
                                map.put("username", username);
                                // The device details are filled on the pool thread after the
                                // network refresh. The request is skipped once loginFailNum has
                                // reached 10.
                                baseThread.getExecutor().execute(() -> {
                                    try
                                    {
                                        DeviceUtils.refreshNetworkInfo(LoginActivity.this);
                                    }
                                    catch (Exception e)
                                    {
                                        AppLog.error(TAG, e);
                                    }
                                    if (loginFailNum < 10)
                                    {
                                        map.put("ip", AppContext.publicIp + "(" + AppContext.ipInfo + ")");
                                        map.put("deviceId", AppContext.fingerprint);
                                        map.put("deviceMac", AppContext.deviceMac);
                                        ThreadManger.exeTask(LoginActivity.this, LoginActivity.this, 65553, null, map);

                                    }
                                });
                                loadDialog.show();

                            }
                        }
                    }
                }
            }
        }
        else
        {
            ToastUtil.showToast(this, "请检查网络连接状态");
        }

    }

    /**
     * 隐藏软键盘
     */
    public void hideInput()
    {
        // peekDecorView does not create the decor view, so nothing is hidden before the window has
        // one.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null)
        {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 判断是否有网络连接
     */
    public boolean isNetworkAvailable(Context context)
    {
        // Requires an active network that is both connected and in the CONNECTED state.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null)
        {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected())
            {
                if (info.getState() == NetworkInfo.State.CONNECTED)
                {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 加入QQ群点击事件
     */
    private void joinQQListener()
    {
        joinQQ.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A new GroupJoiner is created for every click, with the group properties URL.
                GroupJoiner groupJoiner = new GroupJoiner(LoginActivity.this, "http://www.school-apps.example/apps/group.properties");
                groupJoiner.join();
            }
        });
    }

    /**
     * 监听隐私政策显示
     */
    private void privacyPolicyListener()
    {
        privacyPolicy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reopens the policy popup titled as a notice. shouldLogin is not set, so agreeing
                // from here does not start a login.
                showPrivacyPolicyPopup(privacyPolicy, "温馨提示");
            }
        });
    }

    /**
     * 用户协议处理
     */
    private void userProtocolListener()
    {
        userProtocol.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Shows the bundled user agreement HTML asset in WbWebViewActivity.
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, WbWebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/userProtocol.html");
                startActivity(intent);
            }
        });
    }

    /**
     * 当前用户是否去选择学校
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick in ChoiceSchoolActivity arrives with request code 0, result code 0 and data.
        // History is reloaded from LOGIN_INFO before the school text is set, so the watcher sees
        // entries saved since getParam.
        if (requestCode == 0 && resultCode == 0)
        {
            if (data != null)
            {
                // Makes the watcher auto-fill, and possibly auto-login, even after a logout or
                // failure set logout.
                isChoiceSchool = true;
                history = LoginInfoToMapJson.stringToMap(share.getString("LOGIN_INFO", "[]"));
                schoolEdit.setText(data.getStringExtra("SCHOOL_NAME"));
            }
        }
        // Any returning result re-enables the button, including a cancelled pick.
        loginButton.setText("登录");
        loginButton.setClickable(true);
    }

    /**
     * Offers to install the package named by packageName when the server reports a different role.
     * url serves as the market fallback and for direct download.
     */
    public void showPopup(View view, String message, String presentInfo, final String url, final String packageName)
    {
        // Once the user has ticked the do-not-remind box, only a short toast is shown on later
        // role mismatches.
        boolean neverTipsLogin = share.getBoolean("neverTipsLogin", false);
        if (neverTipsLogin)
        {
            Toast.makeText(LoginActivity.this, "权限验证失败，您下载的是51驾校助手，请检查应用类型。", Toast.LENGTH_SHORT).show();
            return;
        }

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_tool_tip_box, null);

        loginErrorPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Dims the activity to half brightness. The dismiss listener restores full brightness.
        darkenBackground(0.5f);
        TextView closeTextView = contentView.findViewById(R.id.close);
        TextView sureTextView = contentView.findViewById(R.id.sure);
        ImageView cancel = contentView.findViewById(R.id.cancel);
        TextView messageTextView = contentView.findViewById(R.id.message);
        CheckBox checkBox = contentView.findViewById(R.id.choice_never_tips);
        TextView textView = contentView.findViewById(R.id.never_tips_text);
        textView.setVisibility(View.VISIBLE);
        checkBox.setVisibility(View.VISIBLE);
        // Tapping the label toggles the box, so the label acts as part of the checkbox.
        textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                boolean checked = !checkBox.isChecked();
                checkBox.setChecked(checked);
            }
        });
        ViewGroup.LayoutParams params = messageTextView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        int paddingValueDp = 10;
        // Converts 10 dp to pixels for the device density and uses that value as equal padding on
        // all four sides of the message.
        int paddingValuePx = DeviceUtils.dpToPx(this, paddingValueDp);
        cancel.setVisibility(View.VISIBLE);
        messageTextView.setPadding(paddingValuePx, paddingValuePx, paddingValuePx, paddingValuePx);

        String htmlText = "<strong>温馨提示</strong><br>" + presentInfo;

        // Html.fromHtml renders the bold heading and line break in front of presentInfo.
        messageTextView.setText(Html.fromHtml(htmlText));
        closeTextView.setText("取消");
        sureTextView.setText("下载");
        closeTextView.setTextColor(0xFF1296DB);
        sureTextView.setTextColor(0xFF1296DB);

        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                loginErrorPopupWindow.dismiss();
            }
        });

        closeTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Both buttons persist the checkbox state as neverTipsLogin, so either choice can
                // silence later popups.
                boolean checked = checkBox.isChecked();
                share.edit().putBoolean("neverTipsLogin", checked).apply();
                loginErrorPopupWindow.dismiss();

            }
        });

        sureTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                boolean checked = checkBox.isChecked();
                share.edit().putBoolean("neverTipsLogin", checked).apply();
                // When an app market is installed, packageName is opened there, in a specific
                // market when PermissionHelper reports that market present. With no market, url
                // opens through ACTION_VIEW.
                ArrayList<String> appList = PermissionHelper.getMarketPackages(LoginActivity.this);
                if (appList != null && appList.size() > 0)
                {
                    ArrayList<String> quickAppList = PermissionHelper.getHuaweiMarketPackages(LoginActivity.this);
                    if (quickAppList != null && quickAppList.size() > 0)
                    {
                        PermissionHelper.openSpecifiedMarket(LoginActivity.this, packageName, "com.huawei.appmarket", url);
                    }
                    else
                    {
                        PermissionHelper.openMarket(LoginActivity.this, packageName, url);
                    }
                }
                else
                {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);

                }

                loginErrorPopupWindow.dismiss();
            }
        });

        // The popup is not focusable, and dispatchTouchEvent swallows touches on the activity
        // while it shows. It closes through its own buttons, or through the interceptor on
        // ACTION_OUTSIDE.
        loginErrorPopupWindow.setOutsideTouchable(false);
        loginErrorPopupWindow.setFocusable(false);
        loginErrorPopupWindow.setTouchable(true);
        loginErrorPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        loginErrorPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        loginErrorPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                darkenBackground(1f);
            }
        });
        loginErrorPopupWindow.setTouchInterceptor(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
                {
                    loginErrorPopupWindow.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * 隐私政策显示
     */
    public void showPrivacyPolicyPopup(View view, String title)
    {
        // 一个自定义的布局，作为显示的内容
        int layoutId = R.layout.popup_privacy_policy;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);

        privacyPolicyPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        darkenBackground(0.5f);
        TextView popupTitle = contentView.findViewById(R.id.popup_title);
        TextView messageOne = contentView.findViewById(R.id.message_one);
        TextView messageTwo = contentView.findViewById(R.id.message_two);
        TextView messageThree = contentView.findViewById(R.id.message_three);
        TextView messageFour = contentView.findViewById(R.id.message_four);
        TextView messageFive = contentView.findViewById(R.id.message_five);
        TextView messageSix = contentView.findViewById(R.id.message_six);
        TextView clickableSpan = contentView.findViewById(R.id.agree_details);
        TextView cancelTextView = contentView.findViewById(R.id.privacy_policy_cancel);
        TextView sureTextView = contentView.findViewById(R.id.privacy_policy_sure);
        CheckBox checkBox = contentView.findViewById(R.id.check_agree);
        // Reset here, then immediately set to the stored consent below, so a user who already
        // agreed sees it ticked.
        checkBox.setChecked(false);
        clickableSpan.setText(getClickableSpan());
        // LinkMovementMethod is needed for the ClickableSpans in the agreement line to receive
        // taps.
        clickableSpan.setMovementMethod(LinkMovementMethod.getInstance());
        ImageView cancel = contentView.findViewById(R.id.cancel);
        popupTitle.setText(title);
        messageOne.setText("亲爱的用户！为了更好地保护您的权益，同时遵守相关监管要求，我们更新了《隐私政策》及《用户协议》，特向您说明如下：");
        messageTwo.setText("1.为向您提供基本服务，我们会遵循正当、合法、必要的原则收集和使用必要的信息;");
        messageThree.setText("2.基于您的授权，我们后续可能会收集和使用您的设备、通讯录、GPS、摄像头、相册、日历、SD卡数据、MAC、IMEI、唯一设备识别码（android ID/IDFA/OPENUDID/GUID、SIM卡IMSI信息）等信息，您有权拒绝或取消授权;");
        messageFour.setText("3.未经您的授权同意，我们不会将您的信息共享给第三方或用于您未授权的其他用途;");
        messageFive.setText("4.您可以查询、更正、删除您的个人信息,我们也提供账户注销的渠道;");
        messageSix.setText("5.为确保正常接收到客户端推送的信息，本应用将存在一定频率通过系统发送广播唤醒应用自启动或关联启动行为。");

        // The agree button is clickable only while the box is ticked. Its background switches
        // between blue and plain to show this state.
        boolean checkedRead = share.getBoolean("agreePolicy", false);

        checkBox.setChecked(checkedRead);
        if (checkedRead)
        {
            sureTextView.setClickable(true);
            sureTextView.setBackgroundResource(R.drawable.shape_bottom_blue);

        }
        else
        {
            sureTextView.setClickable(false);
            sureTextView.setBackgroundResource(R.drawable.shape_bottom_plain);

        }

        // Declining exits the whole app through AppManager rather than just closing the popup.
        cancelTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                privacyPolicyPopupWindow.dismiss();
                AppManager.getInstance().exitApp(LoginActivity.this);
            }
        });

        // The close icon only dismisses. No consent is stored, and the dismiss listener still runs
        // the permission check.
        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                privacyPolicyPopupWindow.dismiss();
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {

                if (isChecked)
                {
                    sureTextView.setClickable(true);
                    sureTextView.setBackgroundResource(R.drawable.shape_bottom_blue);

                }
                else
                {
                    sureTextView.setClickable(false);
                    sureTextView.setBackgroundResource(R.drawable.shape_bottom_plain);
                }
            }
        });

        // Agreeing stores agreePolicy, reports the grant to MobSDK and, when the popup came from a
        // Login tap, continues that login.
        sureTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                share.edit().putBoolean("agreePolicy", true).apply();
                privacyPolicyPopupWindow.dismiss();
                MobSDK.submitPolicyGrantResult(true, null);
                //点登录弹出的不同意隐私政策弹窗，点同意则自动开始登录
                if (shouldLogin)
                {
                    clickLoginButton();

                }
            }
        });

        privacyPolicyPopupWindow.setOutsideTouchable(false);
        privacyPolicyPopupWindow.setFocusable(false);
        privacyPolicyPopupWindow.setTouchable(true);
        privacyPolicyPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        privacyPolicyPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Every dismissal restores brightness and calls checkPermission. That call shows the
        // permission tip at most once per instance, and only before the first successful login.
        privacyPolicyPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                darkenBackground(1f);


                checkPermission();

            }
        });
    }

    private SpannableString getClickableSpan()
    {
        // Spans use fixed character offsets into this 20-character sentence. [7,13) is the first
        // bracketed title and [14,20) the second. The first colour span ends at 14, so it also
        // tints the ampersand. Changing the text requires updating every offset.
        SpannableString spanString = new SpannableString("我已阅读并同意《隐私政策》&《用户协议》");
        //隐私政策下划线
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spanString.setSpan(underlineSpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策点击事件
        ClickableSpan clickableSpan = new ClickableSpan()
        {
            // Opens the bundled privacy policy HTML asset in WbWebViewActivity.
            public void onClick(View view)
            {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, WbWebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/privacyPolicy.html");
                startActivity(intent);
            }
        };
        spanString.setSpan(clickableSpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策颜色
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(0xFF1296DB);
        spanString.setSpan(colorSpan1, 7, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //用户协议下划线
        UnderlineSpan underlineSpanTwo = new UnderlineSpan();
        spanString.setSpan(underlineSpanTwo, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //用户协议点击事件
        ClickableSpan clickableSpanTwo = new ClickableSpan()
        {
            public void onClick(View view)
            {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, WbWebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/userProtocol.html");
                startActivity(intent);
            }
        };
        spanString.setSpan(clickableSpanTwo, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //用户协议颜色
        ForegroundColorSpan colorSpanTwo = new ForegroundColorSpan(0xFF1296DB);
        spanString.setSpan(colorSpanTwo, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    //滑块回弹动画
    private void setAnimation(final SeekBar seekBar, final int lastProgress)
    {
        // Animates progress from where the finger left it back to 10 over 500 ms. Each setProgress
        // also moves verifyView through onProgressChanged.
        ValueAnimator animator = ValueAnimator.ofInt(lastProgress, 10).setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                int currentValue = (Integer) animation.getAnimatedValue();
                seekBar.setProgress(currentValue);
            }
        });
        animator.start();
    }

    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> requestMap, ResultData pr)
    {
        // Only request 65553 is handled. Any other code is ignored.
        switch (requestCode)
        {
            case 65553:
                // Posted to the main handler 500 ms later. It swaps the logging-in dialog for the
                // loading dialog and passes the first User in the result list to loadParam.
                handler.postDelayed(() -> {
                    loadingDialog.show();
                    loadDialog.dismiss();
                    List<User> list = pr.getList();
                    User cr = list.get(0);
                    loadParam(cr);
                }, 500);


                break;
            default:
                break;
        }
    }

    private void loadParam(User cr)
    {
        // All persistence and the config wait run on a pool thread. Navigation is posted back to
        // the main thread through handler at the end.
        baseThread.getExecutor().execute(() -> {
            UserSession.cardNumber = cr.getDetailInfo().getCardNumber();
            AppContext.setUser(cr);
            userInfoSharedPreferences.edit().putBoolean("FIRST", false).apply();
            userInfoSharedPreferences.edit().putString("CITY_NAME", cityName).apply();
            userInfoSharedPreferences.edit().putString("SCHOOL_NAME", schoolName).apply();
            userInfoSharedPreferences.edit().putString("SCHOOL_URL", AppContext.baseUrl).apply();
            userInfoSharedPreferences.edit().putString("userId", AppContext.userId).apply();

            userInfoSharedPreferences.edit().putString("USER_NAME", AppContext.userName).apply();
            // The password is saved in the form that was sent: hashed if under 22 characters,
            // otherwise as entered. The school watcher can therefore resend it without hashing
            // again.
            String savedPwd = password.length() < 22 ? MD5Encrypt.getMD5Str(password) : password;
            userInfoSharedPreferences.edit().putString("USER_PASSWORD", savedPwd).apply();
            if (StringUtil.isEmpty(AppContext.dynamicKey))
            {
                // An empty dynamicKey is replaced by a fixed non-empty string before it is saved
                // and stored in history.
                AppContext.dynamicKey = "DYNAMIC_KEY_PLACEHOLDER";
            }
            userInfoSharedPreferences.edit().putString("dynamicKey", AppContext.dynamicKey).apply();
            userInfoSharedPreferences.edit().putString("nickName", AppContext.userNickname).apply();
            userInfoSharedPreferences.edit().putInt("USER_TYPE", AppContext.userType).apply();
            // A companyId from the server takes priority. Otherwise the matched school's code is
            // used, and SchoolApplication.companyId keeps its earlier value if neither is
            // available.
            if (StringUtil.isNotEmpty(cr.getCompanyId()))
            {

                SchoolApplication.companyId = cr.getCompanyId();
            }
            else
            {
                if (schoolInfo != null && StringUtil.isNotEmpty(schoolInfo.getSchoolCode()))
                {
                    SchoolApplication.companyId = schoolInfo.getSchoolCode();
                }
            }
            AppContext.companyId = SchoolApplication.companyId;

            // The history key is the matched school's code when known, else the resolved
            // companyId. It is also stored as the companyId that getParam reads on the next start.
            String thisSchoolCode = (schoolInfo != null && schoolInfo.getSchoolCode() != null) ? schoolInfo.getSchoolCode() : SchoolApplication.companyId;
            AppContext.city = cityName;
            //key是公司id,value 是 用户id,动态key,驾校名
            share.edit().putString("companyId", thisSchoolCode).apply();
            // Stored under the school code as "userId,dynamicKey,schoolName".
            String value = AppContext.userId + "," + AppContext.dynamicKey + "," + schoolName;
            share.edit().putString(thisSchoolCode, value).apply();
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setFirstStart(false);
            loginInfo.setCityName(cityName);
            loginInfo.setSchoolName(schoolName);
            loginInfo.setSchoolUrl(AppContext.baseUrl);
            loginInfo.setUserId(AppContext.userId);
            loginInfo.setUserName(AppContext.userName);
            loginInfo.setUserPwd(savedPwd);
            loginInfo.setDynamicKey(AppContext.dynamicKey);
            loginInfo.setCompanyId(thisSchoolCode);
            //存取共前登录的所有历史公司id，前面是按照,分隔拼写成字符串
            String strings = userInfoSharedPreferences.getString("HistorySchoolCode", "");
            // Appends thisSchoolCode to the comma-separated HistorySchoolCode list only when
            // absent. i ends equal to split.length only if no entry matched. For example "A01"
            // with code B02 becomes "A01,B02".
            int i;
            String[] split = strings.split(",");
            for (i = 0; i < split.length; i++)
            {
                if (thisSchoolCode.equals(split[i]))
                {
                    break;
                }
            }

            if (i == split.length)
            {
                String newCompanyIdStr = strings + "," + thisSchoolCode;
                userInfoSharedPreferences.edit().putString("HistorySchoolCode", newCompanyIdStr).apply();
            }

            // Replaces any earlier entry for this school and rewrites the whole LOGIN_INFO JSON.
            history.put(thisSchoolCode, loginInfo);
            share.edit().putString("LOGIN_INFO", LoginInfoToMapJson.mapToJSONString(history)).apply();
            if (logout)
            {
                DictionaryUtil.clearData();
            }
            getPhoneNumber();

            // loadConfigs starts loading. The loop polls getOrLoadConfigs every 500 ms up to 240
            // times, so the worker waits at most about 120 seconds and then continues whether or
            // not configs arrived.
            ConfigCache.loadConfigs();

            int waits = 0;
            while (ConfigCache.getOrLoadConfigs() == null && waits < 240)
            {
                // 最多等待两分钟
                waits++;
                //休眠 500
                try
                {
                    Thread.sleep(500);
                }
                catch (InterruptedException e)
                {
                    AppLog.error(TAG, e);
                }
            }

            handler.post(() -> {
                // Only manager and employee user types are stored as logged in and sent to
                // NewMainActivity. Any other type stays on this screen with the button disabled.
                if (UserType.Manager.getCode() == AppContext.userType || UserType.Employee.getCode() == AppContext.userType)
                {
                    if (haveLogin)
                    {
                        return;
                    }
                    //清空个人头像
                    userInfoSharedPreferences.edit().putString("USER_PHOTO", "").apply();

                    haveLogin = true;
                    Intent intent = null;

                    share.edit().putBoolean("isLogin", true).apply();
                    intent = new Intent(this, NewMainActivity.class);
                    startActivity(intent);
                    finish();
                }
                loginButton.setClickable(false);
            });
        });
    }

    /**
     * Picks a contact number. The device's own number comes first, then the account name saved for
     * the previously used school, then the typed username, and otherwise an empty string.
     */
    private void getPhoneNumber()
    {
        String phoneNumber = DeviceUtils.getPhoneNumber(this);
        if (StringUtil.isNotBlank(phoneNumber))
        {
            AppContext.phoneNumber = phoneNumber;
        }
        else
        {
            if (StringUtil.isNotEmpty(history) && history.size() > 0)
            {
                SharedPreferences preferences = AppConfig.getSharedPreferences(LoginActivity.this);
                String previousId = preferences.getString("history_school_code_previous", "");
                String nowId = preferences.getString("history_school_code_now", "");
                // history_school_code_previous and history_school_code_now track the last two
                // distinct companyIds. On first use both take the current id. When now is A and
                // the current id is B, they become A and B, and the number comes from A's saved
                // username.
                if (StringUtil.isBlank(nowId))
                {
                    previousId = SchoolApplication.companyId;
                    nowId = previousId;
                }
                else
                {
                    //如果 本次启动的companyId 与 上次记录的不一样，进行记录调换
                    if (!nowId.equals(SchoolApplication.companyId))
                    {
                        previousId = nowId;
                        nowId = SchoolApplication.companyId;
                    }
                }
                // The synchronous commits store both ids before history is read below.
                preferences.edit().putString("history_school_code_previous", previousId).commit();
                preferences.edit().putString("history_school_code_now", nowId).commit();
                //上一次记录id 有值，并且 历史记录里面有 上个passport的历史记录，取得上一次的电话号
                if (StringUtil.isNotBlank(previousId) && history.get(previousId) != null && StringUtil.isNotEmpty(history.get(previousId).getUserName()))
                {
                    AppContext.phoneNumber = history.get(previousId).getUserName();
                }
                else if (StringUtil.isNotBlank(username))
                {
                    AppContext.phoneNumber = username;
                }
            }
            else if (StringUtil.isNotBlank(username))
            {
                AppContext.phoneNumber = username;
            }
            else
            {
                AppContext.phoneNumber = "";
            }
        }
    }

    /**
     * 检测用户输入是否特殊字符串
     *
     * @param regex      表达式
     * @param strToMatch 待检测的字符串
     * @return boolean
     */
    private boolean checkString(String regex, CharSequence strToMatch)
    {
        // Returns false for null or empty input, otherwise whether the whole string matches regex.
        // The pattern is compiled on every call.
        if (TextUtils.isEmpty(strToMatch))
        {
            return false;
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(strToMatch);
        if (matcher.matches())
        {
            return true;
        }
        return false;
    }

    /**
     * 检测本地账号密码不符合规范
     */
    private boolean checkPassWord(String password)
    {
        return !checkString(check, password);
    }

    /**
     * 检测本地账号密码不符合规范
     */
    private boolean checkUserName(String userName)
    {
        // True means the name fails the check pattern, including when it is empty.
        return !checkString(check, userName);
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> requestMap, AppException ei)
    {
        // Every failure increments the count, but the lockout time is stamped and persisted only
        // when the count reaches exactly 10. Counts 1 to 9 are kept in memory only.
        loginFailNum++;
        if (loginFailNum == 10)
        {
            loginFailTime = System.currentTimeMillis();
            share.edit().putInt("loginFailNum", loginFailNum).apply();
            share.edit().putLong("loginFailTime", loginFailTime).apply();
        }

        // The server's wrong-credentials message can include the username in brackets. This string
        // matches that form for the name last sent.
        String wrongPasswordError = "[" + username + "]用户名或密码错";
        // After any failure, automatic login is off for the rest of this instance, and saved
        // passwords are no longer auto-filled unless a school is picked again.
        logout = true;
        isLogin = false;
        if (loadDialog != null)
        {
            loadingDialog.dismiss();
            loadDialog.dismiss();
        }
        // 页面未退出且有错误信息时才提示
        if (!isFinishing() && ei != null)
        {
            // HTTP status codes returned as the message all map to the same network hint.
            if ("404".equals(ei.getMessage()) || "500".equals(ei.getMessage()) || "502".equals(ei.getMessage()) || "503".equals(ei.getMessage())
                    || "400".equals(ei.getMessage()) || "401".equals(ei.getMessage()) || "403".equals(ei.getMessage()))
            {
                ToastUtil.showToast(this, "登录失败，请检查网络是否连接");
            }
            else
            {
                if ("非授权用户，不允许登录".equals(ei.getMessage()))
                {
                    ToastUtil.showToast(this, "权限验证失败，您下载的是51教练助手，请检查应用类型。");
                }
                else
                {
                    // The messages 学员 (student), 教练 (coach) and 代理 (agent) each open the install
                    // popup for the app package matching that role.
                    if ("学员".equals(ei.getMessage()))
                    {
                        showPopup(loginButton, "为您跳转下载51学车助手", "权限验证失败，您下载的是51驾校助手，请检查应用类型。", "http://www.school-apps.example/apps/wap.html", "com.fendarix.wyapps.student");
                    }
                    else
                    {
                        if ("教练".equals(ei.getMessage()))
                        {
                            showPopup(loginButton, "为您跳转下载51教练助手", "权限验证失败，您下载的是51驾校助手，请检查应用类型。", "http://www.school-apps.example/apps/coach.html", "com.fendarix.wyapps.coach");
                        }
                        else
                        {
                            if ("用户名或密码错".equals(ei.getMessage()))
                            {
                                // On wrong credentials the field is cleared. The in-memory history
                                // entry gets password "0" so later school changes will not resend
                                // it, and USER_PASSWORD in share is set to "0".
                                pwdEdit.setText("");
                                if (afterChangeLoginInfo != null)
                                {
                                    afterChangeLoginInfo.setUserPwd("0");
                                    if (history != null && schoolInfo != null)
                                    {
                                        history.remove(schoolInfo.getSchoolCode());
                                        history.put(schoolInfo.getSchoolCode(), afterChangeLoginInfo);
                                    }
                                }
                                if (share != null)
                                {
                                    share.edit().putString("USER_PASSWORD", "0").apply();
                                }
                                ToastUtil.showToast(LoginActivity.this, "用户名或密码错");
                            }
                            else
                            {
                                if (wrongPasswordError.equals(ei.getMessage()))
                                {
                                    pwdEdit.setText("");
                                    if (afterChangeLoginInfo != null)
                                    {
                                        afterChangeLoginInfo.setUserPwd("0");
                                        if (history != null && schoolInfo != null)
                                        {
                                            history.remove(schoolInfo.getSchoolCode());
                                            history.put(schoolInfo.getSchoolCode(), afterChangeLoginInfo);
                                        }
                                    }
                                    if (share != null)
                                    {
                                        share.edit().putString("USER_PASSWORD", "0").apply();
                                    }
                                    ToastUtil.showToast(LoginActivity.this, "用户名或密码错");
                                }
                                else
                                {
                                    if ("代理".equals(ei.getMessage()))
                                    {
                                        showPopup(loginButton, "为您跳转下载51招生助手", "权限验证失败，您下载的是51驾校助手，请检查应用类型。", "http://www.school-apps.example/apps/agent.html", "com.fendarix.wyapps.agent");
                                    }
                                    else
                                    {
                                        // Messages mentioning a connection failure share the
                                        // network hint. Any other error shows its own toast
                                        // through makeToast.
                                        if (ei.getMessage().contains("连接失败"))
                                        {
                                            ToastUtil.showToast(this, "登录失败，请检查网络是否连接");
                                        }
                                        else
                                        {
                                            ei.makeToast(this);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Whatever the failure, isLogin is stored false, so the next launcher start skips the
        // unlock screens, and the button is re-enabled.
        share.edit().putBoolean("isLogin", false).apply();
        loginButton.setText("登录");
        loginButton.setClickable(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        //带isFirst启动时只弹出一次隐私窗口
        Intent intent = getIntent();
        // Only a launch carrying the isFirst extra shows the policy popup automatically, once per
        // instance. With consent already stored, it goes straight to the permission check.
        boolean isSecondShow = intent.getBooleanExtra("isFirst", false);
        if (isSecondShow)
        {
            if (!isShowPrivacyPolicyPopup)
            {
                isShowPrivacyPolicyPopup = true;
                if (!share.getBoolean("agreePolicy", false))
                {
                    showPrivacyPolicyPopup(privacyPolicy, "温馨提示");
                }
                else
                {
                    checkPermission();
                }
            }
        }


    }

    /**
     * 拨打电话
     */
    public void callForHelp(View view)
    {
        // Public with a single View parameter, the signature an android:onClick layout handler
        // needs. It dials UserSession.supportPhone when set, else a fixed number, after
        // confirmation.
        new AlertDialog.Builder(this).setTitle("拨打技术支持电话").setMessage("确定拨打51学车软件运营商电话？").setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (StringUtil.isNotEmpty(UserSession.supportPhone))
                {
                    CallAndSMS.callPhone(LoginActivity.this, UserSession.supportPhone);
                }
                else
                {
                    CallAndSMS.callPhone(LoginActivity.this, "0591-00000000");
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener()

        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        }).show();
    }

    /**
     * 显示验证窗口
     */
    @SuppressLint ("ClickableViewAccessibility")
    public void showVerificationPopup(View view)
    {
        // 一个自定义的布局，作为显示的内容
        int layoutId = R.layout.popup_verification;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);

        verificationPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        darkenBackground(0.5f);
        VerifyView verifyView = contentView.findViewById(R.id.verify_view);
        SeekBar seekBar = contentView.findViewById(R.id.seek_bar);
        ImageView cancel = contentView.findViewById(R.id.close);

        Random random = new Random();
        // nextInt() can be negative, so the remainder falls in -5 to 5 for six pictures and is
        // negated into 0 to 5.
        int num = random.nextInt() % verification_pictures.length;
        if (num < 0)
        {
            num = -num;
        }
        verifyView.setImageBitmap(BitmapFactory.decodeResource(getResources(), verification_pictures[num]));
        // With a maximum of 10000, each step is 0.0001, so progress maps onto 0.0 to 1.0 for
        // VerifyView.setMove. For example, progress 2500 moves it to 0.25.
        seekBar.setMax(10000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            // Per-popup drag state. firstProgress is the first step size after a touch, and
            // lastProgress is the previous progress value.
            public int firstProgress;
            public int lastProgress;
            public boolean isFirst = true;
            public boolean stopSeekBarChangeListener = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                double currentProgress = progress * 0.0001;
                verifyView.setMove(currentProgress);

                if (!stopSeekBarChangeListener)
                {
                    // The first change after a touch records the step size. Any later step of a
                    // different size clears checkRobot. For example, steps of 120 and then 95
                    // clear it.
                    if (isFirst)
                    {
                        isFirst = false;
                        firstProgress = Math.abs(progress - lastProgress);
                    }
                    else
                    {
                        int moveTime = Math.abs(progress - lastProgress);
                        if (moveTime != firstProgress)
                        {
                            checkRobot = false;
                        }
                    }
                }
                lastProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // Re-enables the step check for a new drag after the spring-back animation
                // disabled it.
                stopSeekBarChangeListener = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // Springs back only when the release did not verify. The check is turned off so
                // that the animation's own even steps are not judged.
                isFirst = true;
                if (!successfulVerification)
                {
                    setAnimation(seekBar, lastProgress);
                    stopSeekBarChangeListener = true;
                }
            }
        });

        // The OnTouchListener runs before the SeekBar handles the event and returns false, so
        // dragging still works. successfulVerification is therefore set before onStopTrackingTouch
        // reads it on the same release.
        seekBar.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() != MotionEvent.ACTION_UP)
            {
                checkRobot = false;
            }
            else
            {
                // verify is called with a tolerance of 0.05, and success also requires that
                // checkRobot was cleared during the drag.
                boolean isSuccess = verifyView.verify(0.05);
                successfulVerification = isSuccess;
                if (!checkRobot && isSuccess)
                {
                    // After 300 ms the popup closes, failNum drops by 2 and the login is retried.
                    // The retry's own increment leaves failNum at 3 or below, so the request goes
                    // through.
                    handler.postDelayed(() -> {
                        failNum -= 2;
                        verificationPopupWindow.dismiss();

                        clickLoginButton();
                    }, 300);
                }
                else
                {
                    ToastUtil.showToast(this, "验证失败");
                    // A failed attempt loads a new random picture and resets the puzzle after 500
                    // ms.
                    handler.postDelayed(() -> {
                        Random newRandom = new Random();
                        int newNum = newRandom.nextInt() % verification_pictures.length;
                        if (newNum < 0)
                        {
                            newNum = -newNum;
                        }
                        verifyView.setImageBitmap(BitmapFactory.decodeResource(getResources(), verification_pictures[newNum]));
                        verifyView.reset();
                    }, 500);
                }
                // Re-arms the check so the next drag must clear it again.
                checkRobot = true;
            }
            return false;
        });

        cancel.setOnClickListener(v -> verificationPopupWindow.dismiss());

        verificationPopupWindow.setFocusable(false);
        verificationPopupWindow.setOutsideTouchable(false);
        verificationPopupWindow.setTouchable(true);
        // Dismissal restores full brightness, and the popup leaves failNum unchanged, so the next
        // validated tap shows it again.
        verificationPopupWindow.setOnDismissListener(() -> darkenBackground(1f));
        verificationPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        verificationPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void checkPermission()
    {
        // Runs only on Android 6.0 (M) and newer, only while FIRST is true, and at most once per
        // instance because of checkShow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (userFirst)
            {
                if (!checkShow)
                {
                    checkShow = true;
                    showTipMessage(this);
                }
            }
        }
    }

    /**
     * 弹出申请权限对话框
     */
    private void showTipMessage(Context context)
    {
        boolean permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            permission = DeviceUtils.hasPermissions(context, permissionArrayTen);
        }
        else
        {
            permission = DeviceUtils.hasPermissions(context, permissionArray);
        }
        // Shows the explanation dialog only when a permission is missing and the user has not
        // declined it before.
        if (!permission && grantPermission)
        {
            Dialog dialog = new AlertDialog.Builder(context).create();
            LayoutInflater inflater = LayoutInflater.from(context);
            @SuppressLint ("InflateParams") View view = inflater.inflate(R.layout.float_window_apply, null);
            TextView sure = view.findViewById(R.id.float_window_sure);
            TextView cancel = view.findViewById(R.id.float_window_cancel);
            TextView tv = view.findViewById(R.id.float_window_text);
            tv.setText("应用将申请以下权限用于获取设备信息，读取手机状态和身份，获取当前的位置，以确认账号的安全性和进行有针对性的机型适配。\n[获取手机设备信息权限]、[获取位置信息权限]");
            sure.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    {
                        accessRequest(permissionArrayTen);
                    }
                    else
                    {
                        accessRequest(permissionArray);
                    }
                    dialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Toast.makeText(LoginActivity.this, "拒绝权限申请,可能影响应用正常运行!", Toast.LENGTH_SHORT).show();
                    // Declining stores grantPermission false, so this dialog is never offered
                    // again, even in later instances.
                    share.edit().putBoolean("grantPermission", false).commit();
                    dialog.dismiss();
                }
            });
            WindowManager wm = getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int widths = outMetrics.widthPixels;
            // show() comes first, then the size and custom content are applied to the dialog's
            // window. The width is 85% of the screen, so 1080 px gives 918.
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = (int) (widths * 0.85);
            window.setAttributes(layoutParams);
            window.setContentView(view);
        }

    }

    /**
     * 申请权限
     */
    private void accessRequest(String[] permissions)
    {
        // AndPermission requests the runtime permissions. Granting does nothing further. A denial
        // toasts unless READ_PHONE_STATE was the only permission refused.
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>()
                {
                    @Override
                    public void onAction(List<String> data)
                    {
                    }
                })
                .onDenied(new Action<List<String>>()
                {
                    @Override
                    public void onAction(List<String> permissions)
                    {
                        //仅被拒绝读取手机状态权限时不提示
                        if ((permissions.size() != 1 || !Manifest.permission.READ_PHONE_STATE.equals(permissions.get(0))))
                        {
                            Toast.makeText(LoginActivity.this, "拒绝权限申请,可能影响应用正常运行!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).start();
    }

    private String listToString(List<String> list)
    {
        // Joins with commas, and deleteCharAt drops the trailing comma. For example [a, b] gives
        // "a,b", and a null or empty list gives "".
        StringBuffer buffer = new StringBuffer();
        if (list != null && list.size() > 0)
        {
            for (String item : list)
            {
                buffer.append(item);
                buffer.append(",");
            }
            buffer.deleteCharAt(buffer.length() - 1);
        }
        return buffer.toString();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // 检测验证是否弹出，弹出后点击跳其他窗口拦截事件
        if (verificationPopupWindow != null && verificationPopupWindow.isShowing())
        {
            return true;
        }
        if (privacyPolicyPopupWindow != null && privacyPolicyPopupWindow.isShowing())
        {
            return true;
        }
        // 检测消息弹出框是否弹出，弹出后点击跳其他窗口拦截事件
        if (loginErrorPopupWindow != null && loginErrorPopupWindow.isShowing())
        {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The first Back press toasts and arms isExit for 2000 ms through mHandler. A second press
        // within that time exits the app through AppManager.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (!isExit)
            {
                isExit = true;
                Toast.makeText(this, "再按一次退出51驾校助手", Toast.LENGTH_SHORT).show();
                mHandler.sendEmptyMessageDelayed(1, 2000);
            }
            else
            {
                AppManager.getInstance().exitApp(this);
            }

        }
        return false;
    }

    @Override
    public void onDestroy()
    {
        // Stops location updates and quits the worker Looper. This ends the Looper.loop call in
        // startThread and frees the pool thread.
        if (locationManager != null)
        {
            locationManager.removeUpdates(locationListener);
        }
        if (locationLooper != null)
        {
            locationLooper.quit();
        }
        // Clears the saved-login history and the request parameters.
        history.clear();
        map.clear();
        System.gc();//通过Dvm请求执行垃圾回收
        super.onDestroy();


    }

    /**
     * Static, and holds the activity only through a WeakReference, so queued messages do not keep
     * a finished activity reachable.
     */
    public static class LoginHandler extends Handler
    {
        public WeakReference<LoginActivity> activityRef;

        public LoginHandler(LoginActivity loginActivity)
        {
            super();
            activityRef = new WeakReference<LoginActivity>(loginActivity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            LoginActivity activity = activityRef.get();
            if (activity.isFinishing())
            {
                return;
            }
            try
            {
                switch (msg.what)
                {
                    case SCHOOL_INFO:
                        // Shows loadDialog while the school list is fetched through
                        // GetSchoolInfo.getSchoolInfoList on the main thread. It then opens
                        // ChoiceSchoolActivity with request code 0, as the click path does.
                        activity.loadDialog.show();

                        GetSchoolInfo.getSchoolInfoList(activity);
                        if (activity.loadDialog != null)
                        {
                            activity.loadingDialog.dismiss();
                            activity.loadDialog.dismiss();
                        }
                        Intent intent = new Intent(activity, ChoiceSchoolActivity.class);
                        intent.putExtra("checkLogin", true);
                        activity.startActivityForResult(intent, 0);
                        break;
                    default:
                        break;
                }
            }
            catch (Exception e)
            {
                // Any failure while fetching the list or opening the picker is logged, and the
                // login button is restored.
                AppLog.error(TAG, e);
                activity.loginButton.setText("登录");
                activity.loginButton.setClickable(true);
            }
        }
    }
}
