/*
 * Builds the account settings screen. It shows the user's name, signature and head portrait from
 * AppContext and wires each row to another screen, hiding some rows for manager or employee user
 * types. The account screen and the QR scanner both use request code 1, so onActivityResult tells
 * them apart by result code: 3 refreshes the profile and marks it updated so that leaving returns
 * result 2, while RESULT_OK parses the scanned text. Scanning goes through checkPermission first.
 * A scan either queries a student on a worker pool and opens its info screen, or posts message 1
 * to SchoolListHandler for a toast. Logout goes through a bottom popup that blocks touches on the
 * activity while it is shown.
 */
package com.fendarix.wyapps.school.main.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.CaptureActivity;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.hr.domain.UserType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;
import com.fendarix.wyapps.school.main.home.CodeResultActivity;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.ui.LoginActivity;
import com.fendarix.wyapps.school.ui.MyMessageActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.HeadlineNewsActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dravofen.android.base.AppManager;
import unnamed.ArrayUtils;
import unnamed.DesCrypto;
import com.dravofen.android.base.AppException;
import com.fendarix.wyapps.school.utils.AsyncImageLoader;
import unnamed.LoadingDialog;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.AppConfig;
import com.dravofen.common.SchoolInfoClass;
import unnamed.SchoolApiClient;
import com.fendarix.wyapps.school.utils.GetSchoolInfo;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import unnamed.ThreadPools;
import com.dravofen.android.common.ToastUtil;

public class SettingActivity extends BaseActivity {
    public static final String TAG = "SettingActivity";
    /**
     * Static, so every instance shares it; saveSharePicture sets it on each onCreate and sets it
     * to null if writing the image fails, so readers must check for null.
     */
    public static String sharePicPath;

    private RelativeLayout myInfoLayout;
    private RelativeLayout myMsgLayout;
    private RelativeLayout scanCodeLayout;
    private RelativeLayout logoutLayout;
    private RelativeLayout verificationLayout;
    private RelativeLayout expenseVerificationLayout;
    private RelativeLayout chargeItemLayout;
    private RelativeLayout dropoutLayout;
    private PopupWindow logoutPopup;
    private TextView nicknameView;
    private TextView signatureView;

    private RelativeLayout studentFeeLayout;
    private RelativeLayout costVerificationLayout;
    private RelativeLayout posterLayout;
    private RelativeLayout askForLayout;
    private RelativeLayout personnelManagementLayout;

    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Created as a field while the activity is built on the main thread, so its messages and
     * posted runnables run there; worker threads use it to get back onto the UI thread.
     */
    private Handler messageHandler = new SchoolListHandler();
    private ImageView headPortrait;
    /**
     * Filled only by message 0 of SchoolListHandler with schools from the saved history, minus the
     * current school.
     */
    private List<SchoolInfoClass> schoolList = new ArrayList<>();
    /**
     * Index of the first element of a scanned JSON array; the code reads only that element.
     */
    private final int zeroCode = 0;
    /**
     * Message code sent when a student query returns no records; SchoolListHandler shows a
     * not-found toast for it.
     */
    private final int oneCode = 1;
    private SharedPreferences historyPrefs;
    private String schoolName;
    private ThreadPools taskExecutor = new ThreadPools();
    private SchoolApplication app;
    /**
     * Set when the account screen returns result code 3; the back button and the back key then
     * report result 2 to the caller before finishing.
     */
    private boolean hasUpdatedProfile = false;
    /**
     * The only runtime permission requested, checked before the scanner opens.
     */
    private String[] permissions = new String[]{"android.permission.CAMERA"};
    SharedPreferences schoolPrefs;//学校的SharedPreferences

    /**
     * A null drawable leaves the default photo that was set before loading began.
     */
    private void updateHeadPortrait(Drawable drawable, String imageUrl) {
        if (drawable != null)
            headPortrait.setImageDrawable(drawable);
    }


    private void openDropoutStudent(View view) {
        startActivity(new Intent(this, StudentDropoutActivity.class));
    }


    private void openCostVerification(View view) {
        startActivity(new Intent(this, CostVerificationActivity.class));
    }

    private void openPoster(View view) {
        startActivity(new Intent(this, PosterActivity.class));
    }

    private void openChargeItem(View view) {
        startActivity(new Intent(this, ChargeItemActivity.class));
    }

    public void openMyMessage() {
        startActivity(new Intent(this, MyMessageActivity.class));
    }

    private void openAskFor(View view) {
        startActivity(new Intent(this, AskForActivity.class));
    }

    private void openPersonnelManagement(View view) {
        startActivity(new Intent(this, PersonnelManagementActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before every findViewById below, or those lookups return null.
        setContentView(R.layout.activity_setting);
        app = (SchoolApplication) getApplication();
        // Runs early so sharePicPath is ready before any screen opened from here needs it.
        saveSharePicture();
        // historyPrefs and schoolPrefs come from the same AppConfig call; schoolName feeds the
        // filter in SchoolListHandler and falls back to an empty string.
        historyPrefs = AppConfig.getSharedPreferences(this);
        schoolPrefs = AppConfig.getSharedPreferences(this);
        schoolName = schoolPrefs.getString("SCHOOL_NAME", "");
        ImageButton backBtn = findViewById(R.id.my_info_backbtn);
        backBtn.setOnClickListener((view) -> {
            // Result 2 tells the caller the profile changed; without an update the activity
            // finishes with no result set.
            if (hasUpdatedProfile) {
                setResult(2);
            }
            finish();
        });

        headPortrait = findViewById(R.id.head_portrait);
        nicknameView = findViewById(R.id.nickname);
        signatureView = findViewById(R.id.individuality_signature);
        headPortrait.setImageResource(R.drawable.default_photo);
        if (StringUtil.isNotEmpty(AppContext.userName))
            nicknameView.setText(AppContext.userName);
        signatureView.setText(AppContext.signature);

        headPortrait.setImageResource(R.drawable.default_photo);

        // The photo URL is AppContext.baseUrl plus the stored photo path; no load is started when
        // the path is empty, so the default photo stays.
        if (StringUtil.isNotEmpty(AppContext.getUserPhoto())) {
            AsyncImageLoader.loadDrawable(this,
                    headPortrait,
                    AppContext.baseUrl + AppContext.getUserPhoto(),
                    (drawable, imageUrl) -> updateHeadPortrait(drawable, imageUrl));
        }
        headPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, MultiAccountActivity.class);
                // Request code 1 with result code 3 from this screen is handled in
                // onActivityResult as a profile refresh.
                startActivityForResult(intent, 1);
            }
        });
        myInfoLayout = findViewById(R.id.my_info_layout);
        myInfoLayout.setOnClickListener((view) -> onMyInfoClicked(view));
        myMsgLayout = findViewById(R.id.setting_my_msg);
        myMsgLayout.setOnClickListener((view) -> onMyMsgClicked(view));
        scanCodeLayout = findViewById(R.id.setting_scan_code);

        // Both the scan row and its divider image are hidden for managers; the click listener is
        // still attached, but a GONE view cannot be tapped.
        if (UserType.Manager.getCode() == AppContext.userType) {//校长账号不显示扫码入口

            ImageView scanCodeLay = findViewById(R.id.setting_scan_code_line);
            scanCodeLayout.setVisibility(View.GONE);
            scanCodeLay.setVisibility(View.GONE);
        }
        scanCodeLayout.setOnClickListener((view) -> onScanCodeClicked(view));
        logoutLayout = findViewById(R.id.setting_logout);
        logoutLayout.setOnClickListener((view) -> onLogoutClicked(view));
        TextView settingMore = findViewById(R.id.setting_more);
        settingMore.setOnClickListener((view) -> openMore(view));
        verificationLayout = findViewById(R.id.verification_student);
        verificationLayout.setOnClickListener((view) -> openVerification(view));
        expenseVerificationLayout = findViewById(R.id.setting_expense_verification);
        expenseVerificationLayout.setOnClickListener((view) -> openExpense(view));
        studentFeeLayout = findViewById(R.id.setting_student_fee);
        studentFeeLayout.setOnClickListener((view) -> openChargeRecord(view));
        LinearLayout financeLayout = findViewById(R.id.finance_layout);
        personnelManagementLayout = findViewById(R.id.personnel_management_layout);
        // Employees lose the whole finance section, together with every row inside it.
        if (UserType.Employee.getCode() == AppContext.userType)
            financeLayout.setVisibility(View.GONE);
        dropoutLayout = findViewById(R.id.dropout_student);
        dropoutLayout.setOnClickListener((view) -> openDropoutStudent(view));
        costVerificationLayout = findViewById(R.id.cost_verification);
        costVerificationLayout.setOnClickListener((view) -> openCostVerification(view));
        posterLayout = findViewById(R.id.poster);
        posterLayout.setOnClickListener((view) -> openPoster(view));
        chargeItemLayout = findViewById(R.id.setting_charge_item);
        chargeItemLayout.setOnClickListener((view) -> openChargeItem(view));
        askForLayout = findViewById(R.id.ask_for);
        askForLayout.setOnClickListener((view) -> openAskFor(view));
        personnelManagementLayout.setOnClickListener((view) -> openPersonnelManagement(view));
    }

    /**
     * Decodes the student_ic drawable and writes it as a PNG to the app's default directory, so
     * other code can share it as a file through sharePicPath.
     */
    public final void saveSharePicture() {
        Bitmap bitmap;
        try {
            // The file name is appended with no separator added, so the directory string must end
            // in one for the file to land inside that directory.
            sharePicPath = AppManager.getInstance().getDirectoryPath(AppManager.getInstance().getDefaultDirectory());
            sharePicPath += "share_ic.png";
            File file = new File(sharePicPath);
            if (!file.exists()) {
                file.createNewFile();
            }
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.student_ic);
            FileOutputStream fos;
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Throwable t) {
            t.printStackTrace();
            sharePicPath = null;
        }
    }

    public void openPersonalInfo() {
        startActivity(new Intent(this, PersonalActivity.class));
    }


    private void onMyInfoClicked(View v) {
        openPersonalInfo();
    }

    private void onMyMsgClicked(View v) {
        openMyMessage();
    }

    private void onScanCodeClicked(View v) {
        // Scanning never opens the camera directly; it always goes through the permission check.
        checkPermission(this);
    }

    private void onLogoutClicked(View v) {
        settingLogout(v);
    }

    private void openMore(View view) {
        startActivity(new Intent(this, MoreActivity.class));
    }

    private void openVerification(View view) {
        startActivity(new Intent(this, VerificationActivity.class));
    }

    private void openExpense(View view) {
        startActivity(new Intent(this, ExpenseActivity.class));
    }

    private void openChargeRecord(View view) {
        startActivity(new Intent(this, ChargeRecordActivity.class));
    }

    /**
     * On API 23 and above the camera permission is requested at runtime through AndPermission
     * before CaptureActivity opens. Older versions grant permissions at install time, so the
     * scanner starts at once.
     */
    public final void checkPermission(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(context)
                    .runtime()
                    .permission(permissions)
                    .rationale((Context context1, List<String> permissionList, RequestExecutor executor) -> {
                        final Dialog dialog = new AlertDialog.Builder(
                                context1
                        ).create();

                        View dialogView = LayoutInflater.from(context1)
                                .inflate(
                                        R.layout.float_window_apply,
                                        null
                                );
                        TextView btnConfirm = dialogView
                                .findViewById(
                                        R.id.float_window_sure);
                        TextView btnCancel =
                                dialogView.findViewById(
                                        R.id.float_window_cancel
                                );
                        TextView tvTitle =
                                dialogView.findViewById(
                                        R.id.float_window_text
                                );
                        String message = "应用将申请以下权限用于扫描二维码。\n[相机权限]";
                        tvTitle.setText(message);
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Continues the system permission request; the outcome then
                                // arrives in onGranted or onDenied.
                                executor.execute();
                                dialog.dismiss();
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Aborts the request, which ends in the onDenied path.
                                executor.cancel();
                                dialog.dismiss();
                            }
                        });
                        WindowManager m = getWindowManager();
                        DisplayMetrics dm = new DisplayMetrics();
                        m.getDefaultDisplay().getMetrics(dm);
                        int width = dm.widthPixels;
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);// 点击模态对话框外部，对话框不会自动关闭
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        // The dialog takes 85 percent of the screen width; on a 1080 px wide
                        // screen that is (int)(1080 * 0.85) = 918 px.
                        lp.width = (int) ((width) * 0.85);
                        window.setAttributes(lp);
                        // Set after show() so the custom view replaces the content the dialog
                        // installs when it is shown.
                        window.setContentView(dialogView); // 自定义视图

                    })
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            Intent intent = new Intent(SettingActivity.this, CaptureActivity.class);
                            // The scan result comes back through onActivityResult as request 1
                            // with RESULT_OK.
                            startActivityForResult(intent, 1);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            // The toast is wrapped so that a failure to show it is only logged.
                            try {
                                Toast.makeText(
                                        context,
                                        "设置-权限管理中打开相机权限才能使用这个功能!",
                                        Toast.LENGTH_SHORT
                                ).show();
                            } catch (Exception e) {
                                AppLog.error(TAG, e);
                            }
                        }
                    })
                    .start();
        } else {
            // Same launch as the granted path, used when no runtime check is needed.
            Intent intent = new Intent(SettingActivity.this, CaptureActivity.class);
            startActivityForResult(intent, 1);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the logout popup is visible, every touch on the activity window is consumed here,
        // so the rows underneath cannot be tapped; the popup has its own window, so its buttons
        // still work.
        if (logoutPopup != null && logoutPopup.isShowing()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public class SchoolListHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Rebuilds schoolList from the comma-separated "HistorySchoolCode" entry. For each
                // code it keeps the first school whose code matches and whose name differs from
                // the current school. For example, with history "A01,B02" where A01 is the current
                // school, only B02's entry is added.
                case 0:
                    schoolList.clear();
                    String[] localHistorySchoolCodes = historyPrefs
                            .getString("HistorySchoolCode", "")
                            .split(",");
                    for (String localHistorySchoolCode : ArrayUtils.toList(localHistorySchoolCodes)) {
                        for (SchoolInfoClass s : GetSchoolInfo.getSchoolInfoList(SettingActivity.this)) {
                            if (s != null && localHistorySchoolCode != null && localHistorySchoolCode.equals(s.getSchoolCode()) && !schoolName.equals(s.getSchoolName())) {
                                schoolList.add(s);
                                break;
                            }
                        }
                    }
                    pagerAdapter.notifyDataSetChanged();
                    break;
                // Sent from the query worker thread when no student is found, so the toast runs on
                // the main thread.
                case 1://扫描二维码后查询不到学员信息
                    ToastUtil.showToast(SettingActivity.this, "没有找到对应的学员信息");
                    break;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Profile refresh after the account screen returns 3: text is reset from AppContext and
        // the photo reverts to the default until the new image loads.
        if (requestCode == 1 && resultCode == 3) {
            hasUpdatedProfile = true;
            if (StringUtil.isNotEmpty(AppContext.userName))
                nicknameView.setText(AppContext.userName);
            signatureView.setText(AppContext.signature);
            headPortrait.setImageResource(R.drawable.default_photo);
            if (StringUtil.isNotEmpty(AppContext.getUserPhoto())) {
                AsyncImageLoader.loadDrawable(this,
                        headPortrait,
                        AppContext.baseUrl + AppContext.getUserPhoto(),
                        new AsyncImageLoader.ImageCallback() {
                            @Override
                            public void onLoaded(Drawable drawable, String imageUrl) {
                                if (drawable != null)
                                    headPortrait.setImageDrawable(drawable);
                            }
                        });
            }
        }
        // A scan is expected to be a JSON array whose first object has studentId, studentName and
        // businessType. A missing key makes getString throw JSONException, which sends the text
        // down the decrypt and URL fallback path below.
        if (requestCode == 1 && resultCode == RESULT_OK) { //处理扫描结果（在界面上显示）
            //读取Extras中识别结果的值
            Bundle bundle = data.getExtras();
            String resultText = bundle.getString("result");
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(resultText.toString());
                JSONObject json = jsonArray.getJSONObject(zeroCode);
                final String studentId = json.getString("studentId");
                final String studentName = json.getString("studentName");
                String businessType = json.getString("businessType");

                // Only the "queryStudentInfo" business type starts a lookup; any other value shows
                // the invalid-student toast.
                if (!StringUtil.isEmpty(businessType) && "queryStudentInfo".equals(businessType)) {
                    // The query runs on the ThreadPools executor instead of the main thread. A
                    // non-empty result list opens the student's info screen, and an empty one
                    // posts message 1 for the not-found toast.
                    taskExecutor.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (SchoolApiClient.queryStudent(new StudentRecord(), studentId).getDataList().size() != 0) {
                                    Intent intent = new Intent(SettingActivity.this, StudentInfoActivity.class);
                                    intent.putExtra("studentId", studentId);
                                    intent.putExtra("studentName", studentName);
                                    startActivity(intent);

                                } else {
                                    messageHandler.sendEmptyMessage(oneCode);
                                }
                            } catch (AppException error) {
                                // A failed query is only printed, so the user sees neither a
                                // screen nor a toast.
                                error.printStackTrace();
                            }
                        }
                    });
                } else {
                    ToastUtil.showToast(this, "学员信息有误");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The raw text is decrypted with "studentInfo", and that output is decrypted
                // again. The first result decides the branch, and the second result is what the
                // fallback parser receives.
                String info = DesCrypto.decrypt("studentInfo", resultText.toString());
                String infoScan = DesCrypto.decrypt("studentInfo", info);
                if (StringUtil.isNotEmpty(info)) {
                    handleScanJsonFallback(jsonArray, infoScan);
                } else if (Patterns.WEB_URL.matcher(resultText).matches()) {//如果是链接就跳到链接
                    Intent intent = new Intent(this, HeadlineNewsActivity.class);
                    intent.putExtra("url", resultText);
                    intent.putExtra("isMain", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, CodeResultActivity.class);
                    intent.putExtra("text", resultText);
                    startActivity(intent);
                }

            }

        }
    }

    /**
     * Parses the twice-decrypted scan text with the same rules as the direct JSON path. Text that
     * is not a JSON array with the three keys shows the not-found toast.
     */
    public void handleScanJsonFallback(JSONArray jsonArray, String infoScan) {
        try {
            JSONArray scanJsonArray = new JSONArray(infoScan);
            JSONObject json = scanJsonArray.getJSONObject(zeroCode);
            final String studentId = json.getString("studentId");
            final String studentName = json.getString("studentName");
            String businessType = json.getString("businessType");

            if (!StringUtil.isEmpty(businessType) && "queryStudentInfo".equals(businessType)) {
                taskExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Same lookup as in onActivityResult: on the executor thread, records
                            // found open StudentInfoActivity, and none post message 1.
                            if (SchoolApiClient.queryStudent(new StudentRecord(), studentId).getDataList().size() != 0) {
                                Intent intent = new Intent(SettingActivity.this, StudentInfoActivity.class);
                                intent.putExtra("studentId", studentId);
                                intent.putExtra("studentName", studentName);
                                startActivity(intent);
                            } else {
                                messageHandler.sendEmptyMessage(oneCode);
                            }
                        } catch (AppException error) {
                            error.printStackTrace();
                        }
                    }
                });
            } else {
                ToastUtil.showToast(this, "学员信息有误");
            }


        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "没有找到对应的学员信息");
        }

    }

    // 弹出注销确认框
    public void settingLogout(View v) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View popupWindow = inflater.inflate(R.layout.popup_window_tool_tip_box_buttom, null);
        logoutPopup = new PopupWindow(popupWindow, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        // Dims the activity to half brightness while the popup is up; the dismiss listener below
        // restores it to 1.
        darkenBackground(0.5f);
        TextView close_pop = popupWindow.findViewById(R.id.close);
        TextView sure_pop = popupWindow.findViewById(R.id.sure);
        TextView message_pop = popupWindow.findViewById(R.id.message);
        message_pop.setText("确定要注销，返回登录界面吗？");
        sure_pop.setTextColor(Color.RED);
        sure_pop.setText("注销");
        close_pop.setText("取消");
        close_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutPopup.dismiss();
            }
        });
        sure_pop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logoutPopup.dismiss();
                LoadingDialog loadingDialog = new LoadingDialog(SettingActivity.this, "正在注销 ......", SettingActivity.this);
                loadingDialog.show();
                // After the popup closes, the loading dialog stays up for 1000 ms. Then
                // performLogout runs on the main thread through messageHandler.
                messageHandler.postDelayed(() -> performLogout(), 1000);
            }

            private void performLogout() {
                // Caches are cleared before LoginActivity starts. CLEAR_TOP with the "logout"
                // extra lets the login screen know it was reached by logging out, and finish
                // removes this screen.
                app.clearCaches();
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("logout", true);
                startActivity(intent);
                finish();
            }
        });

        logoutPopup.setOutsideTouchable(false);// 设置点击外部不能关闭Poppwindow
        // The constructor asked for a focusable popup, and this call turns focus off again before
        // showAtLocation.
        logoutPopup.setFocusable(false);
        logoutPopup.setTouchable(true);
        logoutPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        //设置PopupWindow显示的位置为底部居中
        logoutPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Attached after showing; it still fires on any later dismiss, whether from cancel,
        // confirm or an outside touch.
        logoutPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        logoutPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches close the popup. Returning false lets the popup's normal touch
                // handling go on for every other event.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    logoutPopup.dismiss();
                }
                return false;
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the back button: result 2 only if the profile changed, then
        // finish. The method returns false for all keys without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasUpdatedProfile) {
                setResult(2);
            }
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
}
