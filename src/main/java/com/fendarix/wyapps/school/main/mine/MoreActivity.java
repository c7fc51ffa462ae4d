/*
 * Builds the settings screen: onCreate wires each row to an activity launch, a share popup or a
 * switch, and paints the sound, fingerprint and gesture switch icons from stored values. Sharing
 * starts in showShareDialog. Its link entry calls one of four OnekeyShare builders; its two code
 * entries pick a QR bitmap and pass it through checkPermission to shareImg, which saves the bitmap
 * and shares the saved file. The fingerprint and gesture switches turn on directly (gesture via
 * GestureUnlockActivity and onActivityResult) but turn off only through showConfirmPopup. While
 * that popup is held in the popupWindow field, dispatchTouchEvent swallows activity touches. The
 * gestureKey field mirrors the "key" entry of the gesture preferences, so every write to that
 * entry also updates the field.
 */
package com.fendarix.wyapps.school.main.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.mob.MobSDK;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.hr.domain.UserType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentListActivity;
import com.fendarix.wyapps.school.main.train.TrainPlanDetailsActivity;
import com.fendarix.wyapps.school.ui.SettingHomeStyleActivity;
import com.fendarix.wyapps.school.widget.HeadlineNewsActivity;
import com.fendarix.wyapps.school.widget.WbWebViewActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.HashMap;
import java.util.List;

import unnamed.GroupJoiner;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.StringUtil;
import com.fendarix.wyapps.school.utils.AppUpdateManager;
import unnamed.DeviceUtils;
import unnamed.ConfigCache;
import com.fendarix.wyapps.school.utils.ImageSaveUtil;
import unnamed.FingerprintHelper;
import com.dravofen.android.base.AppConfig;
import unnamed.SecuritySettingsOpener;
import com.dravofen.android.common.ToastUtil;

/**
 * Settings and "more" screen. Switch states live in two preference stores: sound and fingerprint
 * in AppConfig's shared preferences, the gesture key in the private "gesture" file. Each switch icon
 * must be updated together with the value it reflects.
 */
public class MoreActivity extends BaseActivity {
    // 我的主页、设置界面
    public static final String TAG = "MoreActivity";

    /**
     * Set only by showConfirmPopup, and each call replaces the previous popup. The share popup
     * lives in a local variable instead, so dispatchTouchEvent blocks touches only for the confirm
     * popup.
     */
    public PopupWindow popupWindow;

    /**
     * Rows looked up in onCreate; most only receive a click listener there and are not read
     * anywhere else.
     */
    public RelativeLayout testRecordLayout, changePwdLayout, soundLayout, settingShareLayout, shareAgentLayout, shareStudentLayout;
    public RelativeLayout shareCoachLayout, updateLayout, graduateStudentLayout, examNoticeLayout, carInquiryLayout, fingerprintUnlockLayout;
    public RelativeLayout privacyPolicyLayout, userTermsLayout;

    /**
     * Each icon shows open_btn or off_btn; it is set in onCreate from stored values and afterwards
     * changed only together with the matching preference write.
     */
    public ImageView soundChooseIcon, gestureChooseIcon, fingerprintChooseIcon;
    /**
     * The private "gesture" preferences, opened in onCreate; their "key" entry is non-empty while
     * the gesture switch is on.
     */
    public SharedPreferences preferences;
    /**
     * Cached copy of the "key" entry; non-empty means gesture is on. Loaded in onCreate, re-read
     * in onActivityResult and cleared by the confirm popup.
     */
    public String gestureKey;
    /**
     * Storage permissions that checkPermission requests before a QR image is saved for sharing.
     */
    public String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 获取存储权限
     */
    public final void checkPermission(final Context context, final Bitmap bitmap, final boolean needShare) {
        // From Android 6.0 (API 23) on, storage access must be granted at runtime; below that the
        // share goes straight to shareImg.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The rationale callback runs before the system prompt. The request goes on only when
            // the dialog's confirm button calls executor.execute(); the cancel button calls
            // executor.cancel() instead.
            com.yanzhenjie.permission.AndPermission.with(context).runtime().permission(permissions).rationale(new Rationale<List<String>>() {
                @Override
                public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                    // A custom layout replaces the AlertDialog's own content; the dialog is shown
                    // first and only then sized and filled, see below.
                    final Dialog storageDialog = new AlertDialog.Builder(context).create();
                    View dialogMsg = LayoutInflater.from(context).inflate(R.layout.float_window_apply, null);
                    TextView sureBtn = (TextView) dialogMsg.findViewById(R.id.float_window_sure);
                    TextView cancleBtn = (TextView) dialogMsg.findViewById(R.id.float_window_cancel);
                    TextView floatWindowText = (TextView) dialogMsg.findViewById(R.id.float_window_text);
                    floatWindowText.setText("应用将申请以下权限用于分享前保存二维码图片\n[存储空间访问权限]");

                    sureBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            executor.execute();
                            storageDialog.dismiss();
                        }
                    });
                    cancleBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            executor.cancel();
                            storageDialog.dismiss();
                        }
                    });
                    // The width is 85% of the screen width in pixels; a 1080 px wide screen gives
                    // (int)(1080 * 0.85) = 918 px. The height wraps the content.
                    WindowManager wm = MoreActivity.this.getWindowManager();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(displayMetrics);
                    int width = displayMetrics.widthPixels;
                    // show() comes first because AlertDialog installs its own layout into the
                    // window when first shown; setting the attributes and content view afterwards
                    // keeps them from being overwritten.
                    storageDialog.show();
                    // Outside taps do not close the dialog, so the request waits for one of the
                    // two buttons or the back key.
                    storageDialog.setCanceledOnTouchOutside(false);
                    Window storageWindow = storageDialog.getWindow();
                    WindowManager.LayoutParams layoutParamsEquip = storageDialog.getWindow().getAttributes();
                    layoutParamsEquip.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 这行关键
                    layoutParamsEquip.width = (int) (width * 0.85);
                    storageWindow.setAttributes(layoutParamsEquip);
                    storageWindow.setContentView(dialogMsg);
                }
            }).onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    // When needShare is false a grant does nothing further; every caller in this
                    // class passes true.
                    if (needShare) {
                        shareImg(bitmap);
                    }
                }
            }).onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    // The message depends on needShare; any exception raised while showing the
                    // toast is logged instead of thrown.
                    try {
                        if (needShare) {
                            Toast.makeText(context, "分享需要保存图片在本地,设置-权限管理中打开存储权限才能使用这个功能!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "设置-权限管理中打开存储权限才能使用这个功能!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        AppLog.error(TAG, e);
                    }
                }
            }).start();
        } else {// 低于 Android 6.0 无需动态申请权限
            if (needShare) {
                shareImg(bitmap);
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the confirm popup is showing, every touch on the activity window is consumed and
        // dropped, so rows behind it cannot be tapped. The popup has its own window, so its
        // buttons still receive touches. The share popup does not use this field and is not
        // covered.
        if (popupWindow != null && popupWindow.isShowing()) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 分享招生助手APP
     */
    public final void shareAgentApp(View v) {
        // Builds a link share. shareCoachApp, shareSchoolApp and shareStudentApp repeat this
        // pattern and differ only in texts, link and icon drawable; the coach and school ones also
        // set an empty image URL.
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.setAddress("");
        oks.disableSSOWhenAuthorize();

        oks.setTitle("示例招生助手手机端应用隆重推出");
        oks.setTitleUrl("http://www.school-app.example/apps/agent.html");
        oks.setText("#示例驾培网#示例招生助手手机端应用隆重推出，这是一款专为招生人员定制的一款软件，功能简洁易用，赶紧来下载体验吧！http://www.school-app.example/apps/agent.html");
        oks.setUrl("http://www.school-app.example/apps/agent.html");
        oks.setComment("示例驾培，无忧学车！");
        oks.setSite("示例驾培");
        oks.setSiteUrl("http://www.school-app.example/apps/agent.html");

        oks.setSilent(false);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, ShareParams paramsToShare) {
                // Only the two WeChat platforms get extra handling: share type 4, with the
                // ic_agent bitmap, decoded afresh on each share, as image data. Every other
                // platform uses the fields set above.
                if ("Wechat".equals(platform.getName())) {
                    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_agent);
                    paramsToShare.setShareType(4);
                    paramsToShare.setImageData(logo);
                }

                if ("WechatMoments".equals(platform.getName())) {
                    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_agent);
                    paramsToShare.setShareType(4);
                    paramsToShare.setImageData(logo);
                }

            }
        });
        // The callback only reports the outcome with a toast; nothing else depends on it.
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                Toast.makeText(MoreActivity.this, "分享成功！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Toast.makeText(MoreActivity.this, "取消分享！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Toast.makeText(MoreActivity.this, "分享失败！", Toast.LENGTH_SHORT).show();
            }
        });
        // show() opens the platform picker; the outcome arrives later through the callback.
        oks.show(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one settingGestureUnlock uses for GestureUnlockActivity. Only
        // result code 2 turns the switch on; any other result leaves it off. gestureKey is re-read
        // from the preferences rather than taken from the result intent, so the value must already
        // be stored there when this runs.
        switch (requestCode) {
            case 1:
                if (resultCode == 2) {
                    gestureChooseIcon.setImageResource(R.drawable.open_btn);
                    gestureKey = preferences.getString("key", "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        // ShareSDK is initialized here, before any share row can be tapped.
        MobSDK.init(this);

        // The gesture key must be loaded before the gesture icon is chosen below and before
        // settingGestureUnlock reads it.
        preferences = getSharedPreferences("gesture", MODE_PRIVATE);
        gestureKey = preferences.getString("key", "");

        RelativeLayout aboutSchoolLayout = (RelativeLayout) findViewById(R.id.setting_about_school);

        RelativeLayout aboutUsLayout = (RelativeLayout) findViewById(R.id.setting_about_us);

        ImageView backBtn = (ImageView) findViewById(R.id.setting_more_backbtn);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreActivity.this.finish();
            }
        });

        aboutUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoreActivity.this, AboutUsActivity.class);
                startActivity(intent);
            }

        });

        aboutSchoolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoreActivity.this, HeadlineNewsActivity.class);
                // The contact page address is the app's base URL plus a fixed path.
                intent.putExtra("url", AppContext.getBaseUrl() + "/apps/online/contact.xhtml");
                intent.putExtra("title", "联系我们");
                startActivity(intent);
            }

        });

        settingShareLayout = (RelativeLayout) findViewById(R.id.setting_share);
        settingShareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sharesdk(v);
            }
        });

        shareCoachLayout = (RelativeLayout) findViewById(R.id.setting_share_coach);
        shareStudentLayout = (RelativeLayout) findViewById(R.id.setting_share_student);
        shareAgentLayout = (RelativeLayout) findViewById(R.id.setting_share_agent);

        shareCoachLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sharecoach(v);
            }
        });

        shareStudentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sharestudent(v);
            }
        });

        shareAgentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareagent(v);
            }
        });

        changePwdLayout = (RelativeLayout) findViewById(R.id.setting_change_pwd);

        changePwdLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openChangePassword();
            }
        });

        updateLayout = (RelativeLayout) findViewById(R.id.setting_update);

        updateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUpdateManager.getUpdateManager().checkAppUpdate(MoreActivity.this, "http://www.school-app.example/apps/android/school/update.properties", true);
            }
        });


        final RelativeLayout homeSettingsLayout = (RelativeLayout) findViewById(R.id.home_settings_layout);
        final ImageView homeSettingsLayoutLine = (ImageView) findViewById(R.id.home_settings_layout_line);
        homeSettingsLayout.setOnClickListener(view -> startActivity(new Intent(this, SettingHomeStyleActivity.class)));
        // The home style row and its divider stay visible only when the user type code equals
        // UserType.Manager's code; for every other type both are removed from the layout.
        if (AppContext.userType != UserType.Manager.getCode()) {
            homeSettingsLayout.setVisibility(View.GONE);
            homeSettingsLayoutLine.setVisibility(View.GONE);
        }

        soundChooseIcon = (ImageView) findViewById(R.id.setting_iv_sound_choose);
        gestureChooseIcon = (ImageView) findViewById(R.id.gesture_unlock_iv_choose);
        fingerprintChooseIcon = (ImageView) findViewById(R.id.fingerprint_unlock_iv_choose);

        // The sound and fingerprint flags come from AppConfig's preferences and both default to
        // false, so with no stored value both switches show off.
        SharedPreferences sp = AppConfig.getSharedPreferences(this);
        final boolean isSound = sp.getBoolean("isSound", false);
        final boolean isFinger = sp.getBoolean("isFinger", false);
        if (isSound) {
            soundChooseIcon.setImageResource(R.drawable.open_btn);
        } else {
            soundChooseIcon.setImageResource(R.drawable.off_btn);
        }


        if (isFinger) {
            fingerprintChooseIcon.setImageResource(R.drawable.open_btn);
        } else {
            fingerprintChooseIcon.setImageResource(R.drawable.off_btn);
        }

        // The gesture switch state comes from the cached key alone: any non-empty value shows it
        // on.
        if (StringUtil.isNotEmpty(gestureKey)) {
            gestureChooseIcon.setImageResource(R.drawable.open_btn);
        } else {
            gestureChooseIcon.setImageResource(R.drawable.off_btn);
        }

        soundLayout = (RelativeLayout) findViewById(R.id.setting_sound);
        soundLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSound();
            }
        });

        testRecordLayout = (RelativeLayout) findViewById(R.id.setting_test_record);
        testRecordLayout.setOnClickListener((v -> {
            Intent intent = new Intent(MoreActivity.this, TheoryExamHistoryActivity.class);
            startActivity(intent);
        }));

        // 模拟考试记录
        View simulatedExamHistoryBtn = findViewById(R.id.setting_test_exam);
        simulatedExamHistoryBtn.setOnClickListener(v -> {
            Intent intent = new Intent(MoreActivity.this,ExamDetailActivity.class);
            startActivity(intent);
        });

        //审核详情
        View auditQueryBtn = findViewById(R.id.setting_test_audit);
        auditQueryBtn.setOnClickListener(v -> {
            Intent intent = new Intent(MoreActivity.this, AuditDetailActivity.class);
            startActivity(intent);
        });

        // 建议反馈
        View feedbackBtn = findViewById(R.id.on_problem_feedback);
        feedbackBtn.setOnClickListener(v -> {
            Intent intent = new Intent(MoreActivity.this,ProblemFeedbackActivity.class);
            startActivity(intent);
        });

        //毕业学员
        graduateStudentLayout = (RelativeLayout) findViewById(R.id.graduate_student);
        // Graduate list: isgraduation is set, and StudyProgress.BY's description is passed as both
        // the from and the to state.
        graduateStudentLayout.setOnClickListener((v -> {
            Intent intent = new Intent(MoreActivity.this, StudentListActivity.class);
            intent.putExtra("isgraduation", true);
            intent.putExtra("title", "毕业学员");
            intent.putExtra("isInput", true);
            intent.putExtra("state_from", StudyProgress.BY.getDesc());
            intent.putExtra("state_to", StudyProgress.BY.getDesc());
            startActivity(intent);
        }));

        //退学学员
        View dropoutStudentLayout = findViewById(R.id.dropout_student);
        // Dropout list: the state range runs from StudyProgress.TXZ's description to TX's.
        dropoutStudentLayout.setOnClickListener((v -> {
            Intent intent = new Intent(MoreActivity.this, StudentListActivity.class);
            intent.putExtra("isdropout", true);
            intent.putExtra("isInput", true);
            intent.putExtra("title", "退学学员");
            intent.putExtra("state_from", StudyProgress.TXZ.getDesc());
            intent.putExtra("state_to", StudyProgress.TX.getDesc());
            startActivity(intent);
        }));

        //考试公告
        examNoticeLayout = (RelativeLayout) findViewById(R.id.exam_notice);
        //车驾管查询
        carInquiryLayout = (RelativeLayout) findViewById(R.id.car_inquiry);

        examNoticeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address comes from ConfigCache key "dmNoticeUrl". An empty value,
                // including a missing key since the default is empty, shows a not-enabled toast
                // instead of opening HeadlineNewsActivity. The car inquiry and insurance rows
                // follow the same rule with their own keys.
                String noticeUrl = ConfigCache.getString("dmNoticeUrl", "");
                if ("".equals(noticeUrl)) {
                    ToastUtil.showToast(MoreActivity.this, "该功能未开启");
                } else {
                    Intent intent = new Intent(MoreActivity.this, HeadlineNewsActivity.class);
                    intent.putExtra("url", noticeUrl);
                    intent.putExtra("isMain", true);
                    startActivity(intent);
                }
            }
        });

        carInquiryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String carInquiryuUrl = ConfigCache.getString("carInquiryUrl", "");
                if ("".equals(carInquiryuUrl)) {
                    ToastUtil.showToast(MoreActivity.this, "该功能未开启");
                } else {
                    Intent intent = new Intent(MoreActivity.this, HeadlineNewsActivity.class);
                    intent.putExtra("url", carInquiryuUrl);
                    intent.putExtra("isMain", true);
                    startActivity(intent);
                }
            }
        });

        //检察投诉提案
        RelativeLayout complaint = (RelativeLayout) findViewById(R.id.on_complaint_proposal);
        complaint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoreActivity.this, LeaveWordActivity.class);
                startActivity(intent);
            }

        });

        //加入QQ群
        View joinQQLayout = findViewById(R.id.setting_join_qq);
        joinQQLayout.setOnClickListener((v -> {
            // A new GroupJoiner is built on each tap with a remote properties address and does the
            // joining itself.
            GroupJoiner g = new GroupJoiner(MoreActivity.this,"http://www.school-app.example/apps/group.properties");
            g.join();
        }));

        //驾考保险
        View insuranceLayout = findViewById(R.id.driving_insurance);
        insuranceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String insuranceUrl = ConfigCache.getString("driversExamInsure", "");
                if ("".equals(insuranceUrl)) {
                    ToastUtil.showToast(MoreActivity.this, "该功能未开启");
                } else {
                    Intent intent = new Intent(MoreActivity.this, HeadlineNewsActivity.class);
                    intent.putExtra("url", insuranceUrl);
                    intent.putExtra("isMain", true);
                    startActivity(intent);
                }
            }

        });

        //手势解锁开关
        View gestureUnlockLayout = findViewById(R.id.gesture_unlock);
        // settingGestureUnlock decides from gestureKey whether this tap turns gesture on or asks
        // to turn it off.
        gestureUnlockLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                settingGestureUnlock(v);
            }
        });

        //APP隐私政策
        privacyPolicyLayout = (RelativeLayout) findViewById(R.id.setting_privacy_policy);
        privacyPolicyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MoreActivity.this, WbWebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/privacyPolicy.html");//设置打开本地网页
                startActivity(intent);
            }
        });

        //用户协议
        userTermsLayout = (RelativeLayout) findViewById(R.id.setting_user_terms);
        userTermsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MoreActivity.this, WbWebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/userProtocol.html");//设置打开本地网页
                startActivity(intent);
            }
        });

        //指纹解锁开关
        fingerprintUnlockLayout = (RelativeLayout) findViewById(R.id.fingerprint_unlock);
        fingerprintUnlockLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                settingFingerprintUnlock(v);
            }
        });

        //训练计划
        RelativeLayout trainPlanDetailsLayout = (RelativeLayout) findViewById(R.id.setting_train_plan_layout);
        trainPlanDetailsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreActivity.this, TrainPlanDetailsActivity.class);
                startActivity(intent);
            }
        });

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
     * 分享教练APP
     */
    public final void shareCoachApp(View v) {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.setAddress("");
        oks.disableSSOWhenAuthorize();

        oks.setTitle("示例教练助手手机端应用隆重推出");
        oks.setTitleUrl("http://www.school-app.example/apps/coach.html");
        oks.setText("#示例驾培网#示例教练助手手机端应用隆重推出，这是一款专为合作驾校教练员定制的应用软件，功能简洁易用，赶紧来下载体验吧！http://www.school-app.example/apps/coach.html");
        oks.setImageUrl("");
        oks.setUrl("http://www.school-app.example/apps/coach.html");
        oks.setComment("示例驾培，无忧学车！");
        oks.setSite("示例驾培");
        oks.setSiteUrl("http://www.school-app.example/apps/coach.html");

        oks.setSilent(false);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, ShareParams paramsToShare) {
                if ("Wechat".equals(platform.getName())) {
                    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.share_ic);
                    paramsToShare.setShareType(4);
                    paramsToShare.setImageData(logo);
                }

                if ("WechatMoments".equals(platform.getName())) {
                    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.share_ic);
                    paramsToShare.setShareType(4);
                    paramsToShare.setImageData(logo);
                }

            }
        });
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                Toast.makeText(MoreActivity.this, "分享成功！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Toast.makeText(MoreActivity.this, "取消分享！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Toast.makeText(MoreActivity.this, "分享失败！", Toast.LENGTH_SHORT).show();
            }
        });
        oks.show(this);
    }

    /**
     * 分享校管理APP
     */
    public final void shareSchoolApp(View v) {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.setAddress("");
        oks.disableSSOWhenAuthorize();

        oks.setTitle("示例驾校助手手机端应用隆重推出");
        oks.setTitleUrl("http://www.school-app.example/apps/school.html");
        oks.setText(
                "##示例驾培网#示例驾校助手手机端应用隆重推出，这是一款专为合作驾校管理人员定制的应用软件，功能简洁易用，赶紧来下载体验吧！http://www.school-app.example/apps/school.html");
        oks.setImageUrl("");
        oks.setUrl("http://www.school-app.example/apps/school.html");
        oks.setComment("示例驾培，无忧学车！");
        oks.setSite("示例驾培");
        oks.setSiteUrl("http://www.school-app.example/apps/school.html");

        oks.setSilent(false);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, ShareParams paramsToShare) {
                if ("Wechat".equals(platform.getName())) {
                    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                    paramsToShare.setShareType(4);
                    paramsToShare.setImageData(logo);
                }

                if ("WechatMoments".equals(platform.getName())) {
                    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                    paramsToShare.setShareType(4);
                    paramsToShare.setImageData(logo);
                }

            }
        });
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                Toast.makeText(MoreActivity.this, "分享成功！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Toast.makeText(MoreActivity.this, "取消分享！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Toast.makeText(MoreActivity.this, "分享失败！", Toast.LENGTH_SHORT).show();
            }
        });
        oks.show(this);
    }

    /**
     * 修改登录密码
     */
    public void openChangePassword() {
        Intent intent = new Intent(MoreActivity.this, ChangePasswordActivity.class);
        startActivity(intent);
    }

    public void toggleSound() {
        // Reads the current flag, writes its negation with commit() so the outcome is known right
        // away, and repaints the icon only when the write succeeded. Example: stored false and
        // commit succeeds, so true is stored and open_btn shown. If commit returns false, the icon
        // keeps its old state, matching the unchanged value.
        SharedPreferences sp = AppConfig.getSharedPreferences(this);
        boolean isSound = sp.getBoolean("isSound", false);
        boolean isok = sp.edit().putBoolean("isSound", !isSound).commit();
        if (isSound && isok) {
            soundChooseIcon.setImageResource(R.drawable.off_btn);
        } else if (!isSound && isok) {
            soundChooseIcon.setImageResource(R.drawable.open_btn);

        }
    }

    public void settingFingerprintUnlock(final View view) {
        // Changes happen only when the helper reports fingerprint available. Then off to on
        // happens at once without confirmation. On to off goes through showConfirmPopup, which
        // writes false only when the user confirms.
        FingerprintHelper fingerprintHelper = new FingerprintHelper(this);
        final SharedPreferences sp = AppConfig.getSharedPreferences(this);
        boolean isFingerprint = false;
        if (fingerprintHelper.isAvailable()) {
            isFingerprint = sp.getBoolean("isFinger", false);
            if (!isFingerprint) {
                fingerprintChooseIcon.setImageResource(R.drawable.open_btn);
                sp.edit().putBoolean("isFinger", true).apply();
            } else {
                showConfirmPopup(view, "是否要关闭指纹", true);
            }
        } else {
            // When fingerprint is unavailable the checks run in order: no hardware, unsupported,
            // no enrolled fingerprints, else a generic message. The flag is never changed on this
            // path. Only the no-enrolled case also opens the system security settings through
            // SecuritySettingsOpener.
            if (!fingerprintHelper.isHardwareDetected()) {
                ToastUtil.showToast(this, "您的手机不支持指纹识别");
            } else if (!fingerprintHelper.isSupported()) {
                ToastUtil.showToast(this, "您的手机不支持指纹识别");
            } else if (!fingerprintHelper.hasEnrolledFingerprints()) {
                ToastUtil.showToast(this, "请于 设置->安全性->指纹 中设置指纹");
                SecuritySettingsOpener.open(this);
            } else {
                ToastUtil.showToast(this, "暂不支持您的手机的指纹识别");
            }
        }

    }

    public void settingGestureUnlock(View v) {

        // A non-empty key means gesture is on, so the tap asks to turn it off. Otherwise
        // GestureUnlockActivity starts with request code 1, which onActivityResult answers.
        if (StringUtil.isNotEmpty(gestureKey)) {
            showConfirmPopup(v, "是否要关闭手势", false);
        } else {
            Intent intent = new Intent(MoreActivity.this, GestureUnlockActivity.class);
            startActivityForResult(intent, 1);
        }


    }

    public final void shareImg(Bitmap bitmap) {
        // The saved file name and the share path are both built from name, so changing one without
        // the other would share a different file. Nothing is shared when saveImageToGallery
        // returns false.
        String name = "text";
        boolean isSave = ImageSaveUtil.saveImageToGallery(this, bitmap, name);
        if (isSave) {
            // Unlike the link shares, this share sets only an image path, with no title, text or
            // WeChat customization.
            OnekeyShare oks = new OnekeyShare();
            // 关闭sso授权
            oks.setAddress("");
            oks.disableSSOWhenAuthorize();
            oks.setImagePath("/sdcard/51-coach/" + name + ".jpg");
            oks.setCallback(new PlatformActionListener() {

                @Override
                public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                    Toast.makeText(MoreActivity.this, "分享成功！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(Platform arg0, int arg1) {
                    Toast.makeText(MoreActivity.this, "取消分享！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    Toast.makeText(MoreActivity.this, "分享失败！", Toast.LENGTH_SHORT).show();
                }
            });
            oks.show(this);
        }
    }

    public void shareagent(View v) {
        // The four share rows differ only in the tag passed to showShareDialog.
        showShareDialog(v, "agent");
    }

    public void sharecoach(View v) {
        showShareDialog(v, "coach");
    }

    public void sharesdk(View v) {
        showShareDialog(v, "school");
    }

    public void sharestudent(View v) {
        showShareDialog(v, "student");
    }

    public final void showShareDialog(View v, final String tag) {
        // The tag chooses the title here and, in each entry's click handler, which share builder
        // or QR drawable is used. Any tag other than student, school or agent is treated as coach.
        View view = LayoutInflater.from(this).inflate(R.layout.show_share, null);
        final PopupWindow popwindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // darkenBackground gets 0.8 on show and 1 in the dismiss listener. Keep the two calls
        // paired so the background returns to normal however the popup closes.
        darkenBackground(0.8f);
        popwindow.setOutsideTouchable(true);
        popwindow.setFocusable(true);
        TextView tvtitle = (TextView) view.findViewById(R.id.title);
        LinearLayout shareLink = (LinearLayout) view.findViewById(R.id.share_link);
        LinearLayout img = (LinearLayout) view.findViewById(R.id.share_code);
        LinearLayout wei = (LinearLayout) view.findViewById(R.id.wei_share_code);
        TextView line = (TextView) view.findViewById(R.id.line);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        if ("student".equals(tag)) {
            tvtitle.setText("分享示例驾培助手");
        } else if ("school".equals(tag)) {
            tvtitle.setText("分享示例驾校助手");
        } else if ("agent".equals(tag)) {
            tvtitle.setText("分享示例招生助手");
        } else {
            tvtitle.setText("分享示例教练助手");
        }

        shareLink.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each entry dismisses the popup first, which also restores the background through
                // the dismiss listener, before starting its share.
                popwindow.dismiss();
                if ("student".equals(tag)) {
                    shareStudentApp(v);
                } else if ("school".equals(tag)) {
                    shareSchoolApp(v);
                } else if ("agent".equals(tag)) {
                    shareAgentApp(v);
                } else {
                    shareCoachApp(v);
                }

            }
        });
        // This code entry and the wei entry below each map the tag to a drawable: "agent" gives
        // agent_code here and wei_agent_code below. Each takes that drawable's bitmap and routes
        // it through checkPermission with needShare true, so saving and sharing wait for storage
        // access.
        img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                popwindow.dismiss();

                Bitmap bitmap = null;
                if ("student".equals(tag)) {
                    // The cast requires these drawables to be bitmap resources; a vector or shape
                    // drawable would throw ClassCastException here and in the entry below.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) MoreActivity.this.getResources().getDrawable(R.drawable.student_code);
                    bitmap = bitmapDrawable.getBitmap();
                } else if ("school".equals(tag)) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) MoreActivity.this.getResources().getDrawable(R.drawable.school_code);
                    bitmap = bitmapDrawable.getBitmap();
                } else if ("agent".equals(tag)) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) MoreActivity.this.getResources().getDrawable(R.drawable.agent_code);
                    bitmap = bitmapDrawable.getBitmap();
                } else {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) MoreActivity.this.getResources().getDrawable(R.drawable.coach_code);
                    bitmap = bitmapDrawable.getBitmap();
                }
                checkPermission(MoreActivity.this, bitmap, true);


            }
        });

        wei.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                popwindow.dismiss();
                Bitmap bitmap = null;
                if ("student".equals(tag)) {

                    BitmapDrawable bitmapDrawable = (BitmapDrawable) MoreActivity.this.getResources().getDrawable(R.drawable.wei_student_code);
                    bitmap = bitmapDrawable.getBitmap();
                } else if ("school".equals(tag)) {

                    BitmapDrawable bitmapDrawable = (BitmapDrawable) MoreActivity.this.getResources().getDrawable(R.drawable.wei_school_code);
                    bitmap = bitmapDrawable.getBitmap();
                } else if ("agent".equals(tag)) {

                    BitmapDrawable bitmapDrawable = (BitmapDrawable) MoreActivity.this.getResources().getDrawable(R.drawable.wei_agent_code);
                    bitmap = bitmapDrawable.getBitmap();
                } else {

                    BitmapDrawable bitmapDrawable = (BitmapDrawable) MoreActivity.this.getResources().getDrawable(R.drawable.wei_coach_code);
                    bitmap = bitmapDrawable.getBitmap();
                }

                checkPermission(MoreActivity.this, bitmap, true);
            }
        });

        sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popwindow.dismiss();

            }
        });

        // The listeners are set after showAtLocation. Outside taps dismiss the popup both through
        // setOutsideTouchable and through the interceptor, and returning false lets the popup's
        // own touch handling continue.
        popwindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popwindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        popwindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        popwindow.setTouchInterceptor(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popwindow.dismiss();
                }
                return false;
            }
        });
    }

    public final void showConfirmPopup(View v, String message, final boolean isFingerprint) {
        // Each call creates a new full-width popup and stores it in popupWindow, which makes
        // dispatchTouchEvent block the activity while it shows. isFingerprint chooses which switch
        // the red confirm button turns off.
        View view = LayoutInflater.from(MoreActivity.this).inflate(R.layout.popup_window_tool_tip_box, null);
        popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
        darkenBackground(0.5f);
        TextView close = (TextView) view.findViewById(R.id.close);
        TextView yes = (TextView) view.findViewById(R.id.sure);
        TextView text = (TextView) view.findViewById(R.id.message);
        // The message padding is 10 dp on each side, converted to pixels for the device density.
        int paddingPx = DeviceUtils.dpToPx(MoreActivity.this, 10.0f);
        text.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        text.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        text.setText(message);
        yes.setTextColor(Color.RED);// 设置按钮字体颜色


        close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Closing changes nothing, so the switch stays on.
                popupWindow.dismiss();

            }
        });

        yes.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming writes the off state and updates the icon in the same step. For
                // gesture, the cached gestureKey is cleared too, so the next tap on the row starts
                // GestureUnlockActivity instead of asking again.
                if (isFingerprint) {
                    fingerprintChooseIcon.setImageResource(R.drawable.off_btn);
                    AppConfig.getSharedPreferences(MoreActivity.this).edit().putBoolean("isFinger", false).apply();
                    popupWindow.dismiss();
                } else {
                    gestureChooseIcon.setImageResource(R.drawable.off_btn);
                    preferences.edit().putString("key", "").apply();
                    gestureKey = "";
                    popupWindow.dismiss();
                }

            }
        });

        // The popup is neither focusable nor outside-touchable, so outside taps do not reach it;
        // the activity behind is blocked by dispatchTouchEvent instead.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        popupWindow.setTouchInterceptor(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }

    public final void shareStudentApp(View v) {
        // Same link-share pattern as shareAgentApp, with the student texts and student_share_icon
        // for the two WeChat platforms.
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.setAddress("");
        oks.disableSSOWhenAuthorize();

        oks.setTitle("示例驾培助手手机端应用隆重推出");
        oks.setTitleUrl("http://www.school-app.example/apps/student.html");
        oks.setText("#示例驾培网#示例驾培助手手机端应用隆重推出，这是一款专为合作驾校学员定制的应用软件，功能简洁易用，赶紧来下载体验吧！http://www.school-app.example/apps/student.html");
        oks.setUrl("http://www.school-app.example/apps/student.html");
        oks.setComment("示例驾培，无忧学车！");
        oks.setSite("示例驾培");
        oks.setSiteUrl("http://www.school-app.example/apps/student.html");

        oks.setSilent(false);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, ShareParams paramsToShare) {
                if ("Wechat".equals(platform.getName())) {
                    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.student_share_icon);
                    paramsToShare.setShareType(4);
                    paramsToShare.setImageData(logo);
                }

                if ("WechatMoments".equals(platform.getName())) {
                    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.student_share_icon);
                    paramsToShare.setShareType(4);
                    paramsToShare.setImageData(logo);
                }

            }
        });
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                Toast.makeText(MoreActivity.this, "分享成功！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Toast.makeText(MoreActivity.this, "取消分享！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Toast.makeText(MoreActivity.this, "分享失败！", Toast.LENGTH_SHORT).show();
            }
        });
        oks.show(this);
    }

}
