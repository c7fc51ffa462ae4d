/*
 * Runs a login screen that adds a school account: the user picks a school, enters a user name and
 * password, and after the first three clicks of the login button must pass a slider picture check
 * before each further try. The login request is built in a shared parameter map, sent through
 * ThreadManger with code 65553, and answered through onCallbackFromThread or
 * onCallbackFromThreadWithFail. On success, loadData runs on a pool thread, saves the session to
 * two preference stores and the login history, then posts to myHandler, which opens the main
 * screen. A pool thread with its own Looper tracks location to fill the city name, and a search
 * popup filters the cached school list by code, name, pinyin or initials.
 */
package com.fendarix.wyapps.school.main.mine;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.common.LoginInfo;
import com.dravofen.tm.hr.domain.UserType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.NewMainActivity;
import com.fendarix.wyapps.school.ui.ChoiceSchoolActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.VerifyView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ThreadPools;
import com.dravofen.android.base.AppLog;
import unnamed.PermissionHelper;
import com.dravofen.security.domain.User;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.common.MD5Encrypt;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import unnamed.PinyinUtils;
import com.fendarix.wyapps.school.utils.GetSchoolInfo;
import unnamed.DeviceUtils;
import unnamed.ConfigCache;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.fendarix.wyapps.school.utils.LoginInfoToMapJson;
import com.dravofen.android.base.AppConfig;
import unnamed.ArrayUtils;
import com.dravofen.common.SchoolInfoClass;
import unnamed.UserSession;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.android.base.AppException;

/**
 * Activity that validates and submits the login, stores its result and shows the school pickers
 * and verification popups; the HandlerLeak suppression covers the anonymous and inner Handler
 * subclasses below, which hold a reference to the activity.
 */
@SuppressLint("HandlerLeak")
public class AddAccountActivity extends BaseActivity
        implements ThreadCallBack {
    private static final String TAG = AddAccountActivity.class.getSimpleName();
    private SharedPreferences share;
    private SharedPreferences userInfo;
    private String loginInfoJson;
    private Button loginButton;
    private EditText nameEdit;
    private EditText pwdEdit;
    private TextView schoolEdit;
    private ImageView passHide;
    private boolean isChecked = false;
    private ProgressDialog loadDialog;
    private ProgressDialog loadingDialog;
    /**
     * Request parameters for the login task; username, password hash, ip, deviceId and deviceMac
     * are put in before each submit, and the map is cleared in onDestroy.
     */
    private HashMap<String, String> map = new HashMap();
    /**
     * Saved login records keyed by school code, the same key sch that loadData writes; loaded from
     * the LOGIN_INFO JSON in getParam and reloaded when the school chooser returns.
     */
    private HashMap<String, LoginInfo> historyLoginMap = new HashMap();
    /**
     * Locality from the geocoder; written from the location thread, read by loadData on a pool
     * thread, and set to "" when location is unavailable.
     */
    private String cityName;
    private LocationManager locationManager;
    /**
     * Looper of the location worker thread; volatile because startThread sets it on that thread
     * while onDestroy reads it on the main thread to quit the loop.
     */
    private volatile Looper locationLooper;
    private String baseUrl;
    private String schoolUrl;
    private String schoolName;
    private Boolean isSchool = false;
    /**
     * Pool used for the location worker, the network refresh before login and loadData after it.
     */
    private ThreadPools baseThread = new ThreadPools();
    private PopupWindow verificationPopupWindow;
    /**
     * Allowed account characters: ASCII letters, digits, @ and #, any length including zero.
     */
    private String check = "^[0-9a-zA-Z@#]{0,}$";
    /**
     * Counts login button clicks, not only failed logins; once it has passed 2, each click shows
     * the verification popup instead of logging in.
     */
    private int failNum = 0;
    private LinearLayout showLayout;
    private String pass;
    private String password;
    private String username;
    private RelativeLayout choice;
    private TextView cancelTextView;
    private EditText editText;
    private ListView listview;
    private TextView mHintTv;

    /**
     * Message codes for SchoolSearchHandler; only SEARCH_SCHOOL filters, HISTORY_SCHOOL just runs
     * the handler's list loading step.
     */
    private final int HISTORY_SCHOOL=0;
    private final int SEARCH_SCHOOL=1;

    private List<String> searchSchoolNameList = new ArrayList<>();
    private List<SchoolInfoClass> searchSchoolInfoList = new ArrayList<>();
    /**
     * School matched by exact name in schoolViewChangeListener; loadData falls back to its code
     * when the user record carries no company id.
     */
    private SchoolInfoClass schoolInfo;
    private SchoolListAdapter adapter;
    private ImageView back;
    private String pwd;
    private PopupWindow loginErrorPopupWindow;
    /**
     * Created in a field initializer, so it handles the search on the thread that constructed the
     * activity.
     */
    private Handler handler = new SchoolSearchHandler();
    /**
     * Created in getParam on the main thread and used to delay the outcome steps of the slider
     * check.
     */
    private Handler handlerToPost;

    /**
     * Pictures for the slider check; one is chosen at random when the popup opens and again after
     * each failed try.
     */
    private int[] verification_pictures = new int[]{
            R.drawable.verification_picture0,
            R.drawable.verification_picture1,
            R.drawable.verification_picture2,
            R.drawable.verification_picture3,
            R.drawable.verification_picture4,
            R.drawable.verification_picture5
    };
    /**
     * Result of the last slider release; the touch listener sets it before onStopTrackingTouch
     * reads it to decide whether the bar springs back.
     */
    private boolean successfulVerification = false;
    /**
     * Stays true only until a non-release touch event or an uneven drag step clears it; a release
     * passes only when it is false, and each release sets it back to true.
     */
    private boolean checkRobot = true;
    /**
     * Main-thread handler: SCHOOL_INFO loads the school list and then opens the chooser, and
     * 65553, posted by loadData once a login is stored, opens the main screen. Any exception
     * resets the login button and school field so the user can try again.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages posted from pool threads can arrive after finish; they are dropped so
            // dialogs of a closing activity are not touched.
            if(isFinishing()){
                return;
            }
            try {
                switch (msg.what) {
                    case SCHOOL_INFO:
                        loadDialog.show();
                        GetSchoolInfo.getSchoolInfoList(AddAccountActivity.this);
                        if (loadDialog != null) loadDialog.dismiss();
                        Intent intent = new Intent(AddAccountActivity.this, ChoiceSchoolActivity.class);
                        intent.putExtra("isShowAccount",false);
                        startActivityForResult(intent,0);
                        break;
                    // Only Manager and Employee user types move on to the main screen; for other
                    // types the button just stays unclickable.
                    case 65553:
                        if (UserType.Manager.getCode() == AppContext.userType ||
                                UserType.Employee.getCode() == AppContext.userType) {
                            userInfo.edit().putString("USER_PHOTO", "").commit();
                            if (loadDialog != null) loadDialog.dismiss();
                            Intent intent1 = new Intent(AddAccountActivity.this, NewMainActivity.class);
                            // If a main screen instance is already in the task, CLEAR_TOP closes
                            // the activities above it, this one included.
                            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent1);
                        }
                        loginButton.setClickable(false);
                        break;
                }
            } catch (Exception e) {
                AppLog.error(TAG, e);
                loginButton.setText("登录");
                loginButton.setEnabled(true);
                schoolEdit.setEnabled(true);
            }

        }
    };
    /**
     * Receives location callbacks on the location worker's Looper; each path goes through
     * updateView, which ignores null.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            updateView(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            // Reads the last known position only when both fine and coarse permissions are
            // granted; failures are swallowed, so the city keeps its last value.
            if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                try {
                    Location location = locationManager.getLastKnownLocation(provider);
                    updateView(location);
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Passing null leaves cityName and the saved CITY_NAME unchanged.
            updateView(null);
        }
    };
    /**
     * Code for loading the school list before opening the chooser; as a compile-time constant it
     * can serve as a case label in myHandler above its declaration.
     */
    private static final int SCHOOL_INFO = 10010;
    private SchoolApplication schoolApplication;

    /**
     * Validates the form, then builds and sends the login request. Checks run in order: school,
     * user name, trimmed password, user name format, each stopping with a toast. The trimmed
     * password is sent as its MD5 hash. The matching school is added to HistorySchoolCode and
     * becomes the global base URL and company name; a changed URL also clears the application's
     * session list. The request itself goes out from a pool thread after a network refresh.
     */
    private void checkLogin() {
        hideInput();
        if (StringUtil.isEmpty(schoolEdit.getText().toString())) {
            Toast.makeText(this, "请选择驾校", Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtil.isEmpty(nameEdit.getText().toString())) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtil.isEmpty(pwdEdit.getText().toString().trim())) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
            return;
        }
        // True means the name fails the pattern: "ab c" is rejected for its space, while "abc@1"
        // passes.
        if (checkUserName(nameEdit.getText().toString())) {
            Toast.makeText(AddAccountActivity.this, "输入的账号不符合规范。", Toast.LENGTH_LONG).show();
            return;
        }
        // Shown before the slow steps below so the user sees progress; onCallbackFromThread or the
        // failure callback dismisses it.
        loadDialog.show();
        schoolName = schoolEdit.getText().toString();
        username = nameEdit.getText().toString().trim();
        String pwd0 = pwdEdit.getText().toString().trim();
        pwd = pwd0;
        password = pwd0;
        pass= MD5Encrypt.getMD5Str(password);
        map.put("username", username);
        map.put("password", pass);
        // Only the first school whose name equals the field text is used; if none matches,
        // schoolUrl keeps the value schoolViewChangeListener last set.
        List<SchoolInfoClass> schoolslist = GetSchoolInfo.getSchoolInfoList(this);
        for(SchoolInfoClass school:schoolslist){
            if(!school.getSchoolName().equals(schoolName)){
                continue;
            }
            String historySchoolCode = userInfo.getString("HistorySchoolCode", "");
            // Appends this school's code, so "A,B" plus C gives "A,B,C"; removeAlready then drops
            // duplicates and blanks before it is saved.
            historySchoolCode = historySchoolCode + "," + (school).getSchoolCode();
            historySchoolCode = removeAlready(historySchoolCode.split(","));
            userInfo.edit().putString("HistorySchoolCode", historySchoolCode).apply();
            schoolUrl = school.getSchoolUrl();
            if(school.getIntroduceIsOpen()!=null){
                userInfo.edit().putBoolean("NEWSTUDENT", Boolean.parseBoolean(school.getIntroduceIsOpen())).apply();
            }
            String school2 = school.getSchoolName();
            if (!school.getSchoolUrl().equals(AppContext.baseUrl)) {
                // 更新学校url信息
                AppContext.baseUrl = school.getSchoolUrl();
                schoolApplication.setSessionList(null);

            }
            if (!school2.equals(AppContext.companyName)) {
                AppContext.companyName = school2;
            }
            break;
        }


        // Device details go into the map only after the refresh on this pool thread, so the
        // request carries the newest ip and fingerprint; the activity is passed both as context
        // and as the ThreadCallBack whose methods handle code 65553.
        baseThread.getExecutor().execute(() -> {
            // 再次刷新网络信息
            try {
                DeviceUtils.refreshNetworkInfo(this);
            } catch (Exception e) {
                AppLog.error(TAG,e);
            }
            map.put("ip", AppContext.publicIp + "(" + AppContext.ipInfo + ")");
            map.put("deviceId", AppContext.fingerprint);
            map.put("deviceMac", AppContext.deviceMac);
            ThreadManger.exeTask(AddAccountActivity.this, AddAccountActivity.this, 65553, null, map);
        });
        // These run at once on the main thread, before the request finishes; the failure callback
        // makes the button clickable again.
        loginButton.setText("登录中...");
        loginButton.setClickable(false);
    }

    /**
     * failNum is compared before it is incremented: the first three clicks see 0, 1 and 2 and log
     * in directly, the fourth sees 3 and shows the check. A passed check decrements it once, so it
     * stays above 2 and each later click needs the check again.
     */
    private void clickLoginButton(View v) {
        if (failNum++ > 2) {
            showVerificationPopup(v);
        } else {
            checkLogin();
        }
    }

    /**
     * True when the name does not fully match the pattern. Empty input makes checkString return
     * false, so it is reported as invalid, though checkLogin already stops empty names earlier.
     */
    private boolean checkUserName(String username) {
        return !checkString(check, username);
    }

    private boolean checkPassWord(String password) {
        return !checkString(check, password);
    }

    /**
     * Returns whether the whole input matches the regex, compiling the pattern on each call; null
     * or empty input gives false.
     */
    private boolean checkString(String regular, CharSequence input) {
        if (TextUtils.isEmpty(input)) {  //如果用户传入null字符串，返回false
            return false;
        }
        Pattern pattern = Pattern.compile(regular);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches() ? true : false;
    }

    /**
     * Must run first in onCreate: the listeners and dialogs set up afterwards use these views and
     * schoolApplication.
     */
    private void findView() {
        schoolApplication = (SchoolApplication) getApplication();
        loginButton = findViewById(R.id.login_loginbtn);
        nameEdit = findViewById(R.id.login_name_edit);
        pwdEdit = findViewById(R.id.login_pwd_edit);
        schoolEdit = findViewById(R.id.login_school_edit);
        passHide = findViewById(R.id.pass_hide);
        back=findViewById(R.id.account_back);
        choice=findViewById(R.id.choice_school);
        showLayout=findViewById(R.id.show_layout);
    }

    /**
     * Coarse, low-power, no-cost criteria for getBestProvider, with no bearing, speed or altitude
     * needed.
     */
    private Criteria getCriteria() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setSpeedRequired(false);
        criteria.setAltitudeRequired(false);
        return criteria;
    }

    /**
     * Loads the two preference stores and the saved login history; running after setViewListener
     * is fine because the listeners read these fields only when triggered.
     */
    private void getParam() {
        share = SharedPreferenceClass.getShare(this);
        userInfo = AppConfig.getSharedPreferences(this);
        // Defaults to an empty JSON array so a first run parses to an empty map.
        loginInfoJson = share.getString("LOGIN_INFO", "[]");

        historyLoginMap = LoginInfoToMapJson.stringToMap(loginInfoJson);
        handlerToPost = new Handler();
    }

    private void initBuilder() {
        // TYPE_NULL keeps the keyboard from opening on the school field, which is filled only
        // through the choosers.
        schoolEdit.setInputType(InputType.TYPE_NULL);
    }

    /**
     * loadDialog covers the login request and loadingDialog the data loading that follows it; both
     * close with back but not with a touch outside.
     */
    private void initLoadDialog() {
        loadDialog = new ProgressDialog(this);
        loadDialog.setIndeterminate(false);
        loadDialog.setCancelable(true);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setProgress(ProgressDialog.THEME_TRADITIONAL);
        loadDialog.setMessage("正在登录...");
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setIndeterminate(false);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setProgress(ProgressDialog.THEME_TRADITIONAL);
        loadingDialog.setMessage("正在加载...");
    }

    /**
     * Runs on a pool thread after a successful login. It makes the user global, switches base URL
     * and company name if needed, writes the session to the userInfo preferences, works out the
     * company id and phone number, saves a LoginInfo under the school code, then loads
     * dictionaries and configs before posting msgWhat to myHandler. The post comes last so the
     * main screen opens only once configs are ready or the wait has run out.
     */
    private void loadData(User info, int msgWhat) {

        System.out.println("userId = " + info.getId());
        UserSession.cardNumber = info.getDetailInfo().getCardNumber();
        AppContext.setUser(info);

        // schoolUrl and schoolName come from checkLogin or the school field listener; clearing the
        // session list on a URL change keeps sessions of another school from being reused.
        if (!schoolUrl.equals(AppContext.baseUrl)) {
            // 更新学校url信息
            AppContext.baseUrl = schoolUrl;
            schoolApplication.setSessionList(null);
        }
        if (!schoolName.equals(AppContext.companyName)) {
            AppContext.companyName = schoolName;
        }

        userInfo.edit().putBoolean("FIRST", false).apply();
        userInfo.edit().putString("CITY_NAME", cityName).apply();
        userInfo.edit().putString("SCHOOL_NAME", schoolName).apply();
        userInfo.edit().putString("SCHOOL_URL", AppContext.baseUrl).apply();
        userInfo.edit().putString("userId", AppContext.userId).apply();
        userInfo.edit().putString("USER_NAME", AppContext.userName).apply();
        // The stored password is the MD5 hash, not the typed text.
        userInfo.edit().putString("USER_PASSWORD", pass).apply();
        // A fixed key is used when the login set none, so the saved account line below has a key.
        if (StringUtil.isEmpty(AppContext.dynamicKey)) {
            AppContext.dynamicKey = "15382674";
        }
        userInfo.edit().putString("dynamicKey", AppContext.dynamicKey).apply();
        userInfo.edit().putString("nickName", AppContext.userNickname).apply();
        userInfo.edit().putInt("USER_TYPE", AppContext.userType).apply();
        // The company id from the user record wins, then the chosen school's code; if neither is
        // set, the previous SchoolApplication.companyId is kept.
        if (StringUtil.isNotEmpty(info.getCompanyId())) {
            SchoolApplication.companyId = info.getCompanyId();
        } else {
            if (schoolInfo!=null && StringUtil.isNotEmpty(schoolInfo.getSchoolCode())) {
                SchoolApplication.companyId = schoolInfo.getSchoolCode();
            }
        }
        AppContext.companyId = SchoolApplication.companyId;
        AppContext.city = cityName;
        // Key for this account in the share store: the school code when known, else the company
        // id. Example: code S01, user id u1 and key k store "u1,k,<school name>" under S01.
        String sch = schoolInfo!=null && schoolInfo.getSchoolCode()!=null ?schoolInfo.getSchoolCode() : SchoolApplication.companyId;
        share.edit().putString("companyId", sch).apply();
        String account =  AppContext.userId + "," + AppContext.dynamicKey
                + "," + schoolName;
        share.edit().putString(sch, account).apply();
        LoginInfo info1 = new LoginInfo();
        info1.setFirstStart(false);
        info1.setCityName(cityName);
        info1.setSchoolName(schoolName);
        info1.setSchoolUrl(AppContext.baseUrl);
        info1.setUserId(AppContext.userId);
        info1.setUserName(AppContext.userName);
        info1.setUserPwd(pass);
        info1.setDynamicKey(AppContext.dynamicKey);
        info1.setCompanyId(SchoolApplication.companyId);
        // With a saved history, the phone number is the device's number or, failing that, the
        // typed user name. Without one, the last or second-to-last code in HistorySchoolCode is
        // looked up in the history, falling back to this login's user name.
        if (!historyLoginMap.isEmpty() && historyLoginMap.size() > 0) {
            String phone = DeviceUtils.getPhoneNumber(AddAccountActivity.this);
            if (StringUtil.isNotBlank(phone)) {
                AppContext.phoneNumber = phone;
            } else {
                AppContext.phoneNumber = username;
            }
        } else {
            String historySchoolCodes = AppConfig.getSharedPreferences(AddAccountActivity.this).getString("HistorySchoolCode", "");
            if (StringUtil.isNotBlank(historySchoolCodes)) {
                String[] companyIds = historySchoolCodes.split(",");
                // The last code counts as the previous school unless it equals the current company
                // id; then the one before it is used when there are at least two.
                String oldCompanyId = companyIds[companyIds.length - 1];
                if (SchoolApplication.companyId.equals(oldCompanyId)) {
                    if (companyIds.length >= 2) {
                        oldCompanyId = companyIds[companyIds.length - 2];
                        LoginInfo info3 = historyLoginMap.get(oldCompanyId);
                        AppContext.phoneNumber = info3 != null ? info3.getUserName() : info1.getUserName();
                    } else {
                        LoginInfo info3 = historyLoginMap.get(oldCompanyId);
                        AppContext.phoneNumber = info3 != null ? info3.getUserName() : info1.getUserName();
                    }
                } else {
                    LoginInfo info2 = historyLoginMap.get(oldCompanyId);
                    AppContext.phoneNumber = info2 != null ? info2.getUserName() : info1.getUserName();
                }
            } else {
                AppContext.phoneNumber = info1.getUserName();
            }
        }
        // Adds or replaces this account's record, then persists the whole map as JSON under
        // LOGIN_INFO.
        historyLoginMap.put(sch, info1);
        share.edit().putString("LOGIN_INFO", LoginInfoToMapJson.mapToJSONString(historyLoginMap)).apply();

        DictionaryUtil.getDictList();
        ConfigCache.loadConfigs();
        // Polls every 500 ms, at most 240 times, about 120 seconds in all, for the configs; the
        // message below is sent whether or not they arrived.
        int count = 0;
        while (ConfigCache.getOrLoadConfigs() == null && count < 240) {
            count++;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Carries the User so myHandler acts on the same login that was just stored.
        Message msg = myHandler.obtainMessage();
        msg.what = msgWhat;
        msg.obj = info;
        myHandler.sendMessage(msg);
    }

    /**
     * Routes every click through clickLoginButton so the attempt counter sees it.
     */
    private void loginButtonListener() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickLoginButton(view);
            }
        });
    }

    /**
     * Drops duplicate and empty codes and joins the rest with commas. Order follows HashSet
     * iteration, not insertion: ["", "A", "B", "A"] becomes A and B once each in set order. Input
     * of only empty strings gives "".
     */
    private String removeAlready(String str[]) {
        List<String> list = Arrays.asList(str);
        Set<String> set = new HashSet<String>(list);
        //去掉空引号
        for (int i = 0; i < list.size(); i++) {
            if ("".equals(list.get(i))) {
                set.remove(list.get(i));
            }
        }
        List<String> listNew = new ArrayList<String>();
        listNew.addAll(set);
        StringBuilder sb = new StringBuilder();
        // The index is one-based so the first element is written without a leading comma.
        for (int i = 1; i <= listNew.size(); i++) {
            if (i == 1)
                sb.append(listNew.get(0));
            else {
                sb.append(",").append(listNew.get(i - 1));
            }

        }
        return sb.toString();
    }

    /**
     * Removes duplicates by SchoolInfoClass equality; the result order follows the HashSet, not
     * the search ranking.
     */
    private List<SchoolInfoClass> removeSearchAlready(List<SchoolInfoClass> list) {
        Set<SchoolInfoClass> set = new HashSet<SchoolInfoClass>(list);
        return new ArrayList<SchoolInfoClass>(set);
    }

    /**
     * Keeps schoolInfo, schoolName and schoolUrl in step with the school field, whichever path set
     * its text, the chooser result or the search popup. Only an exact name match updates them;
     * unknown text leaves the previous values in place.
     */
    private void schoolViewChangeListener() {
        schoolEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String school = schoolEdit.getText().toString();
                    // With no school list there is nothing to match, so the fields stay as they
                    // were.
                    if (GetSchoolInfo.getSchoolInfoList(AddAccountActivity.this) == null) {
                        return;
                    }
                    List<SchoolInfoClass> schooln = GetSchoolInfo.getSchoolInfoList(AddAccountActivity.this);
                    for (SchoolInfoClass school1 : schooln) {
                        if (school1.getSchoolName().equals(school)) {
                            schoolInfo = school1;
                            schoolName = schoolInfo.getSchoolName();
                            schoolUrl = schoolInfo.getSchoolUrl();
                            if(schoolInfo.getIntroduceIsOpen()!=null){
                                userInfo.edit().putBoolean("NEWSTUDENT", Boolean.parseBoolean(schoolInfo.getIntroduceIsOpen())).commit();
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
            }
        });
    }

    /**
     * Opens the school chooser with request code 0; when the cached list is empty it goes through
     * SCHOOL_INFO so the list is loaded first.
     */
    private void schoolViewListener() {
        schoolEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GetSchoolInfo.getSchoolInfoList(AddAccountActivity.this).isEmpty()) {
                    Message msg = myHandler.obtainMessage();
                    msg.what = SCHOOL_INFO;
                    myHandler.sendMessage(msg);
                } else {
                    Intent intent = new Intent(AddAccountActivity.this, ChoiceSchoolActivity.class);
                    intent.putExtra("isShowAccount",false);
                    intent.putExtra("isShowSchool",false);
                    startActivityForResult(intent, 0);
                }
            }
        });
    }


    /**
     * Animates the bar from its release point back to 10 over 500 ms after a failed slide; those
     * progress changes skip the step check because onStopTrackingTouch locks it.
     */
    private void setAnimation(final SeekBar seekBar, int from) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, 10).setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                seekBar.setProgress(currentValue);
            }
        });
        valueAnimator.start();
    }

    private void setBackButtonListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.baseUrl = baseUrl;
                finish();
            }
        });
    }

    private void setBackListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the eye icon only while the password field has text.
     */
    private void setChangePassWordListener() {
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(s)) {
                    passHide.setVisibility(View.GONE);
                } else {
                    passHide.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after onTextChanged and compares the string form, so it settles the icon's
                // final visibility.
                if ("".equals(editable.toString())) {
                    passHide.setVisibility(View.GONE);
                } else {
                    passHide.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Switches the password field between visible and hidden input; isChecked records the current
     * mode, and the cursor is put back at the end after each switch.
     */
    private void setLookPassWordListener() {
        passHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isChecked) {
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passHide.setImageResource(R.drawable.password_show);
                    pwdEdit.setSelection(pwdEdit.getText().length());
                    isChecked = true;
                } else {
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passHide.setImageResource(R.drawable.password_hide);
                    pwdEdit.setSelection(pwdEdit.getText().length());
                    isChecked = false;
                }
            }
        });
    }

    private void setViewListener() {
        setBackListener();
        setChangePassWordListener();
        setLookPassWordListener();
        loginButtonListener();
        schoolViewListener();
        schoolViewChangeListener();
    }
    /**
     * Sets the layout, wires views and listeners, builds the dialogs, loads preferences and starts
     * location tracking. findView must come before anything that touches views, and initLoadDialog
     * before the first login click reaches loadDialog.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_account);
        super.onCreate(savedInstanceState);
        findView();
        initBuilder();
        setViewListener();
        initLoadDialog();
        getParam();
        startThread();
    }

    /**
     * Turns a pool thread into a Looper thread: requestLocationUpdates delivers to the calling
     * thread's Looper, and Looper.loop blocks that thread until onDestroy quits locationLooper.
     * Updates come at most every 5000 ms and 8 m. Without both permissions, or on any error,
     * cityName becomes "".
     */
    private void startThread() {
        baseThread.getExecutor().execute(new Runnable() {
            public void run() {
                if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Looper.prepare();
                        locationLooper = Looper.myLooper();
                        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        String provider = locationManager.getBestProvider(getCriteria(), true);
                        Location location = locationManager.getLastKnownLocation(provider);
                        updateView(location);
                        locationManager.requestLocationUpdates(provider, 5000, 8, locationListener);
                        Looper.loop();
                    } catch (Exception e) {
                        AppLog.error(TAG, e);
                        cityName = "";
                    }
                } else {
                    cityName = "";
                }
            }
        });
    }

    /**
     * Called on the location thread; geocodes and saves the city with commit, which writes
     * synchronously on that thread. A null location leaves the old city.
     */
    public void updateView(Location location) {
        if (location != null) {
            String cityNameQu = getAddressbyGeoPoint(location.getLatitude(), location.getLongitude());
            cityName = cityNameQu;
            userInfo.edit().putString("CITY_NAME", cityName).commit();
        }
    }

    /**
     * Asks the Geocoder for one address and returns its locality; gives "" when there is no result
     * or the lookup throws, and the locality itself can be null.
     */
    public String getAddressbyGeoPoint(double lat, double lng) {
        try {
            String cityName = "";
            List<Address> listAddress = null;
            Geocoder ge = new Geocoder(this, Locale.getDefault());
            listAddress = ge.getFromLocation(lat, lng, 1);
            if (listAddress.size() > 0) {
                Address ad = listAddress.get(0);
                for (int index = 0; index < ad.getMaxAddressLineIndex(); index++) {
                    ad.getAddressLine(index);
                }
                cityName = ad.getLocality();
            }
            return cityName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * peekDecorView gives null before the window has a decor, in which case nothing is hidden.
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Result of the chooser opened with request code 0; only result code 0 with data is handled.
     * The history map is reloaded from LOGIN_INFO before the school text is set, and setting that
     * text fires schoolViewChangeListener. The button is reset for any result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0 && resultCode == 0) {
            if(data!=null){
                String savedLoginInfo = share.getString("LOGIN_INFO", "[]");
                historyLoginMap = LoginInfoToMapJson.stringToMap(savedLoginInfo);
                schoolEdit.setText(data.getStringExtra("SCHOOL_NAME"));
            }
        }
        loginButton.setText("登录");
        loginButton.setEnabled(true);
    }

    /**
     * Stops updates and quits the location Looper so the blocked pool thread can return, then
     * clears the request and history maps.
     */
    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        if (locationLooper != null) {
            locationLooper.quit();
        }
        historyLoginMap.clear();
        map.clear();
        System.gc();
        super.onDestroy();
    }

    /**
     * Back closes the screen; false is returned for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * While either popup shows, every touch on the activity is consumed so the form behind it
     * cannot be used.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (verificationPopupWindow != null && verificationPopupWindow.isShowing()) {
            return true;
        }
        if (loginErrorPopupWindow != null && loginErrorPopupWindow.isShowing()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Handles a successful login: swaps the login dialog for the loading one, clears application
     * caches and runs loadData off the main thread with the first result item as the User. Only
     * code 65553 is handled here.
     */
    @Override
    public void onCallbackFromThread(int msgWhat, Map<String, String> data, ResultData pageResult) {
        if (msgWhat == 65553) {
            loadDialog.dismiss();
            loadingDialog.show();
            schoolApplication.clearCaches();
            final User info = (User) pageResult.getItems().get(0);
            baseThread.getExecutor().execute(() -> {
                loadData(info, msgWhat);
            });
        }
    }

    /**
     * Clears the password, then picks the message from the error text: the listed HTTP status
     * codes and connection failures give a network toast, role names give a popup pointing to the
     * matching app's download page, and any other text uses the exception's own toast. The button
     * is made clickable again at the end.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onCallbackFromThreadWithFail(int msgWhat, Map<String, String> map, AppException errorState) {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        pwdEdit.setText("");
        if (!isFinishing() && errorState != null) {
            if("502".equals(errorState.getMessage())){
                ToastUtil.showToast(this, "登录失败，请检查网络是否连接");
            }else if("500".equals(errorState.getMessage())){
                ToastUtil.showToast(this, "登录失败，请检查网络是否连接");
            }else if("503".equals(errorState.getMessage())){
                ToastUtil.showToast(this, "登录失败，请检查网络是否连接");
            }else if("400".equals(errorState.getMessage())){
                ToastUtil.showToast(this, "登录失败，请检查网络是否连接");
            }else if("401".equals(errorState.getMessage())){
                ToastUtil.showToast(this, "登录失败，请检查网络是否连接");
            }else if("403".equals(errorState.getMessage())){
                ToastUtil.showToast(this, "登录失败，请检查网络是否连接");
            }else if("404".equals(errorState.getMessage())){
                ToastUtil.showToast(this, "登录失败，请检查网络是否连接");
            }else if("非授权用户，不允许登录".equals(errorState.getMessage())){
                ToastUtil.showToast(this, "权限验证失败，您下载的是示例教练助手，请检查应用类型。");
            }else if("学员".equals(errorState.getMessage())){
                showPopup(loginButton,"为您跳转网页下载示例学车助手",
                        "权限验证失败，您下载的是示例驾校助手，请检查应用类型。","http://www.drive-apps.example/apps/wap.html");
            }else if("教练".equals(errorState.getMessage())){
                showPopup(loginButton,"为您跳转网页下载示例教练助手",
                        "权限验证失败，您下载的是示例驾校助手，请检查应用类型。","http://www.drive-apps.example/apps/coach.html");
            }else if("代理".equals(errorState.getMessage())){
                showPopup(loginButton,"为您跳转网页下载示例招生助手",
                        "权限验证失败，您下载的是示例驾校助手，请检查应用类型。","http://www.drive-apps.example/apps/agent.html");
            }else if(errorState.getMessage().contains("连接失败")){
                ToastUtil.showToast(this,"登录失败，请检查网络是否连接");
            }else errorState.makeToast(this);
        }
        loginButton.setText("登录");
        loginButton.setClickable(true);
    }

    /**
     * Shows a notice with a download button that opens url through ACTION_VIEW. If the user
     * earlier ticked the never-show box, only a toast appears. The tick is saved when Cancel or
     * Download is pressed, not when the corner icon closes the popup.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showPopup(View view, String title, String cont, final String url) {
        if (share.getBoolean("neverTipsLogin", false)) {
            Toast.makeText(this, "权限验证失败，您下载的是示例驾校助手，请检查应用类型。", Toast.LENGTH_SHORT).show();
        } else {
            View vPopupWindowHolder = LayoutInflater.from(this).inflate(R.layout.popup_window_tool_tip_box, null);
            loginErrorPopupWindow = new PopupWindow(vPopupWindowHolder, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            darkenBackground(0.5f);
            TextView closePop = (TextView) vPopupWindowHolder.findViewById(R.id.close);
            final TextView surePop = (TextView) vPopupWindowHolder.findViewById(R.id.sure);
            final ImageView cancel = (ImageView) vPopupWindowHolder.findViewById(R.id.cancel);
            final TextView contPop = (TextView) vPopupWindowHolder.findViewById(R.id.message);
            final CheckBox choiceNeverTips = (CheckBox) vPopupWindowHolder.findViewById(R.id.choice_never_tips);
            TextView neverTips = (TextView) vPopupWindowHolder.findViewById(R.id.never_tips_text);
            neverTips.setVisibility(View.VISIBLE);
            choiceNeverTips.setVisibility(View.VISIBLE);

            // Tapping the label toggles the checkbox, so the text acts as part of it.
            neverTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isChecked = choiceNeverTips.isChecked();
                    choiceNeverTips.setChecked(!isChecked);
                }
            });
            contPop.getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
            int dpToPx = DeviceUtils.dpToPx(this, 10);
            cancel.setVisibility(View.VISIBLE);
            contPop.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
            contPop.setText(Html.fromHtml("<strong>" + "温馨提示"
                    + "</strong>" + "<br>" + cont));
            closePop.setText("取消");
            surePop.setText("下载");
            closePop.setTextColor(Color.parseColor("#1296DB"));
            surePop.setTextColor(Color.parseColor("#1296DB"));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginErrorPopupWindow.dismiss();
                }
            });
            // “取消”按钮监听
            closePop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = choiceNeverTips.isChecked();
                    share.edit().putBoolean("neverTipsLogin", isChecked).apply();
                    loginErrorPopupWindow.dismiss();
                }
            });
            // “下载”按钮监听
            surePop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = choiceNeverTips.isChecked();
                    share.edit().putBoolean("neverTipsLogin", isChecked).apply();
                    PermissionHelper.prepareDownload(AddAccountActivity.this);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    loginErrorPopupWindow.dismiss();
                }
            });
            loginErrorPopupWindow.setOutsideTouchable(false);
            loginErrorPopupWindow.setFocusable(false);
            loginErrorPopupWindow.setTouchable(true);
            loginErrorPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
            loginErrorPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            loginErrorPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    darkenBackground(1f);
                }
            });
            // A touch outside the popup dismisses it; returning false lets the window handle the
            // event as well.
            loginErrorPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        loginErrorPopupWindow.dismiss();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Slider check: a random picture is shown, the bar moves a piece in VerifyView, and a release
     * within tolerance 0.05 of the target, made with uneven drag steps, passes. A pass logs in
     * after 300 ms; a failure shows a toast and loads a new picture after 500 ms.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showVerificationPopup(View view) {
        View vPopupWindowHolder = LayoutInflater.from(this).inflate(R.layout.popup_verification, null);
        verificationPopupWindow = new PopupWindow(vPopupWindowHolder, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        darkenBackground(0.5f);

        VerifyView verifyView = (VerifyView) vPopupWindowHolder.findViewById(R.id.verify_view);
        final SeekBar seekBar = (SeekBar) vPopupWindowHolder.findViewById(R.id.seek_bar);
        ImageView close = (ImageView) vPopupWindowHolder.findViewById(R.id.close);


        Random random = new Random();
        // nextInt() % 6 lies in -5..5; negating negative values gives an index from 0 to 5.
        int randomNumber = random.nextInt() % verification_pictures.length;
        randomNumber = randomNumber < 0 ? -randomNumber : randomNumber;
        verifyView.setImageBitmap(BitmapFactory.decodeResource(getResources(), verification_pictures[randomNumber]));


        // Max 10000 with the 0.0001 factor below maps progress to a fraction from 0 to 1 for
        // VerifyView; 2500 gives 0.25.
        seekBar.setMax(10000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int initialDelta;
            private int currentDelta;
            private int lastProgress;
            private boolean first = true;
            private boolean locked = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                verifyView.setMove(progress * 0.0001);
                // While unlocked, the first change of a drag records its step size; any later step
                // of a different size clears checkRobot. Steps made by the spring-back animation
                // are kept out by the lock.
                if (!locked) {
                    if (first) {
                        first = false;
                        initialDelta = Math.abs(progress - lastProgress);
                    } else {
                        // 拖动步长不均匀时视为人工操作
                        if ((currentDelta = Math.abs(progress - lastProgress)) != initialDelta) {

                            checkRobot = false;
                        }
                    }
                }
                lastProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                locked = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Resets first so the next drag measures a fresh step; after a failed release the
                // bar springs back and changes stay locked until the next touch starts.
                first = true;
                if (!successfulVerification) {
                    setAnimation(seekBar, lastProgress);
                    locked = true;
                }
            }
        });

        // Runs before the SeekBar's own handling, as it returns false, so on release
        // successfulVerification is set before onStopTrackingTouch reads it.
        seekBar.setOnTouchListener((v, event) -> {
            int eventaction = event.getAction();
            if (eventaction == MotionEvent.ACTION_UP) {
                successfulVerification = verifyView.checkMove(0.05);
                if (successfulVerification && !checkRobot) {
                    handlerToPost.postDelayed(() -> {
                        // Undoes one count for the click that opened the check.
                        failNum--;
                        verificationPopupWindow.dismiss();
                        checkLogin();
                    }, 300);
                } else {
                    ToastUtil.showToast(this,"验证失败");

                    handlerToPost.postDelayed(() -> {
                        Random r = new Random();
                        int rn = r.nextInt() % verification_pictures.length;
                        rn = rn < 0 ? -rn : rn;
                        verifyView.setImageBitmap(BitmapFactory.decodeResource(getResources(), verification_pictures[rn]));
                        verifyView.refresh();
                    }, 500);
                }
                // Reset after each release; the next down or move event clears it again.
                checkRobot = true;
            } else {
                checkRobot = false;
            }
            return false;
        });

        // Closing without passing leaves failNum as it is, so the next click shows the check
        // again.
        close.setOnClickListener(v -> verificationPopupWindow.dismiss());

        verificationPopupWindow.setFocusable(false);
        verificationPopupWindow.setOutsideTouchable(false);
        verificationPopupWindow.setTouchable(true);
        verificationPopupWindow.setOnDismissListener(() -> darkenBackground(1f));
        verificationPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        verificationPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    /**
     * Full-screen school search popup: typing sends SEARCH_SCHOOL to SchoolSearchHandler, which
     * refills searchSchoolInfoList, and tapping a row writes its name into the school field, whose
     * change listener resolves it to a school. Cancel, a tap outside or a selection closes it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showPopup(View view) {

        View vPopupWindowHolder = LayoutInflater.from(this).inflate(R.layout.add_account_item, null);
        final PopupWindow pop = new PopupWindow(vPopupWindowHolder, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.dialog_anim);
        cancelTextView = (TextView) vPopupWindowHolder.findViewById(R.id.cancle);//取消
        mHintTv=(TextView) vPopupWindowHolder.findViewById(R.id.hint_tv);//提示
        editText = (EditText) vPopupWindowHolder.findViewById(R.id.choice_school_editText);//搜索框
        listview= (ListView) vPopupWindowHolder.findViewById(R.id.choice_school_listView);//listview
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) ((InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Guards against a row index beyond the current list after a refresh.
                if(i<searchSchoolInfoList.size()){
                    intent.putExtra("SCHOOL_NAME", searchSchoolInfoList.get(i).getSchoolName());
                    schoolEdit.setText(searchSchoolInfoList.get(i).getSchoolName());
                }
                ((InputMethodManager)editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                        0, InputMethodManager.HIDE_NOT_ALWAYS);
                pop.dismiss();
            }
        });
        adapter=new SchoolListAdapter();
        listview.setAdapter(adapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (editText.getText().length() == 0){
                    mHintTv.setVisibility(View.VISIBLE);
                }else {
                    mHintTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The hint shows only while the search box is empty; each edit starts a new
                // search.
                mHintTv.setVisibility(View.GONE);
                handler.sendEmptyMessage(SEARCH_SCHOOL);
                if(editText.getText().length()==0){
                    mHintTv.setVisibility(View.VISIBLE);
                }else {
                    mHintTv.setVisibility(View.GONE);
                }
            }
        });
        if(editText.getText().length()==0){
            mHintTv.setVisibility(View.VISIBLE);
        }else {
            mHintTv.setVisibility(View.GONE);
        }
        // Sent once on opening; for this code the handler only loads the school list.
        handler.sendEmptyMessage(HISTORY_SCHOOL);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                pop.dismiss();
            }
        });
        pop.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
            }
        });
        pop.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pop.dismiss();
                }
                return false;
            }
        });
    }


    /**
     * Filters the cached school list for the search popup. If the list is missing or empty it asks
     * again and waits one second. For SEARCH_SCHOOL with blank input the old results are just
     * redrawn; otherwise it collects names whose code or name contains the input, or whose pinyin
     * or initials do, maps each name to a school, removes schools already in HistorySchoolCode and
     * drops duplicates.
     */
    @SuppressLint("HandlerLeak")
    public class SchoolSearchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            final int what = msg.what;
            List<SchoolInfoClass> schoolList = GetSchoolInfo.getSchoolInfoList(AddAccountActivity.this);
            if (schoolList == null || schoolList.isEmpty()) {
                GetSchoolInfo.getSchoolInfoList(AddAccountActivity.this);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (what==SEARCH_SCHOOL) {
                // Only the input is lower-cased; codes, names, pinyin and initials are compared as
                // returned.
                String input=editText.getText().toString().toLowerCase();
                if(StringUtil.isBlank(input)){
                    adapter.notifyDataSetChanged();
                }else {
                    searchSchoolNameList.clear();
                    searchSchoolInfoList.clear();
                    for(SchoolInfoClass school1:GetSchoolInfo.getSchoolInfoList(AddAccountActivity.this)){
                        if (school1!=null&&(school1.getSchoolCode().contains(input)||school1.getSchoolName().contains(input))) {//编号或名称搜索
                            searchSchoolNameList.add(school1.getSchoolName());
                        }else if(school1!=null&&PinyinUtils.toPinyin(school1.getSchoolName()).contains(input)) {
                            //拼音搜索
                            searchSchoolNameList.add(school1.getSchoolName());
                        }else if(school1!=null&&PinyinUtils.toInitials(school1.getSchoolName()).contains(input)) {
                            //简拼搜索
                            searchSchoolNameList.add(school1.getSchoolName());
                        }
                    }
                    if (searchSchoolNameList.size()==0) {
                        adapter.notifyDataSetChanged();
                    }else {
                        // Each matched name resolves to the first school with that exact name.
                        for (String name: searchSchoolNameList){
                            for(SchoolInfoClass sch:GetSchoolInfo.getSchoolInfoList(AddAccountActivity.this)){
                                if(name.equals(sch.getSchoolName())){
                                    searchSchoolInfoList.add(sch);
                                    break;
                                }
                            }
                        }
                        // Schools already in the history list are left out of the results; history
                        // "A,B" removes the schools coded A and B.
                        String[] data = userInfo.getString("HistorySchoolCode", "").split(",");
                        for (String n: ArrayUtils.toList(data)){
                            for(SchoolInfoClass sch:GetSchoolInfo.getSchoolInfoList(AddAccountActivity.this)){
                                if(n.equals(sch.getSchoolCode())){
                                    searchSchoolInfoList.remove(sch);
                                    break;
                                }
                            }
                        }
                        // Replaces the field with a new list; the adapter reads the field on each
                        // call, so it sees the new one.
                        searchSchoolInfoList = removeSearchAlready(searchSchoolInfoList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }


        }
    }

    /**
     * Shows searchSchoolInfoList by reading the field on each call, so replacing the list in
     * SchoolSearchHandler needs only notifyDataSetChanged.
     */
    public class SchoolListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return searchSchoolInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return searchSchoolInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SchoolItemHolder holder;
            View currentView;
            // Reuses a recycled row and its cached holder when one is given, inflating only for
            // new rows.
            if(null==convertView){
                holder= new SchoolItemHolder();
                currentView= LayoutInflater.from(AddAccountActivity.this).inflate(R.layout.listview_choice_school_item, null);
                holder.textView=currentView.findViewById(R.id.choice_school_item_textview);
                holder.deleteView= currentView.findViewById(R.id.choice_school_item_delete);
                currentView.setTag(holder);
            }else{
                holder=(SchoolItemHolder) convertView.getTag();
                currentView=convertView;
            }
            holder.textView.setText(searchSchoolInfoList.get(position).getSchoolName());
            // Removes the row's school from the current results only; HistorySchoolCode and the
            // cached list are untouched, so a later search can show it again. The position is the
            // one bound when the row was drawn.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchoolInfoClass school = searchSchoolInfoList.get(position);
                    boolean res = searchSchoolInfoList.remove(school);
                    if (res) {
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(AddAccountActivity.this, "删除失败！");
                    }
                }
            });
            return currentView;
        }
    }

    /**
     * Row view holder kept in the row's tag so getView finds its views without searching again.
     */
    public class SchoolItemHolder {

        public TextView textView=null;

        public RelativeLayout deleteView=null;
    }
}
