/*
 * Shows six poster templates and, on a tap, opens CreatePosterActivity with the user's name,
 * school name, phone numbers and a title picked by the tapped template. onCreate reads the stored
 * on/off switch, starts a background employee lookup tagged with flag 36 and wires the click
 * handlers. The "more" image opens a drop-down menu with three entries: a settings popup that
 * flips and saves the switch, a "more posters" screen behind a storage permission check, and a QR
 * upload screen. The employee record that arrives in onCallbackFromThread is stored in mEmployee,
 * and the menu only reads it at the moment the menu is built.
 */
package com.fendarix.wyapps.school.main.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.bi.Employee;
import com.dravofen.tm.hr.domain.WorkStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.ui.PersonalInfoBuildCaptureActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.base.AppLog;
import com.dravofen.security.domain.User;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.AppConfig;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;

public class PosterActivity  extends BaseActivity implements OnClickListener, ThreadCallBack {

    /**
     * Instance tag read through getTag so the anonymous permission handlers can log under this
     * class's simple name.
     */
    private final String TAG = PosterActivity.class.getSimpleName();
    private List<String> strList = new ArrayList<>();
    private ImageView moreImageView;
    private LayoutInflater mInflater = null;

    /**
     * setting and share are both filled in onCreate from the same AppConfig.getSharedPreferences
     * call.
     */
    private SharedPreferences setting;
    private SharedPreferences isautomatic;
    private SharedPreferences share;
    /**
     * In-memory copy of the "yesorno" switch, loaded in onCreate with a default of true, flipped
     * by the settings popup and written back on every flip.
     */
    private boolean yesorno;
    /**
     * Stays null until the flag-36 callback delivers a non-empty result, and a failed lookup
     * leaves it null; the menu disables its QR entry while it is null.
     */
    private Employee mEmployee;
    HashMap<String, String> map = new HashMap<>();

    //定义需要申请的存储读写权限
    public String[] permissionArray = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * From API 23 on, asks at runtime for both storage permissions through AndPermission and opens
     * PosterMoreActivity only once they are granted, otherwise shows a toast. Below API 23 these
     * permissions are granted at install, so the screen opens directly.
     */
    private void checkPermission(final Context context)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            AndPermission.with(context)
                .runtime()
                .permission(permissionArray)
                .rationale(new Rationale<List<String>>() {
                    // Replaces the default rationale with a custom dialog; confirm calls
                    // executor.execute to go on with the system request and cancel calls
                    // executor.cancel, each dismissing the dialog afterwards.
                    @Override
                    public void showRationale(Context context, List<String> data,
                                              final RequestExecutor executor) {
                        // 这里使用一个Dialog询问用户是否继续授权。
                        final Dialog builder = new AlertDialog.Builder(context)
                                .create();
                        // 加载权限提示框布局
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View linearLayout = inflater.inflate(R.layout.float_window_apply, null);
                        // 赋给id
                        TextView confirm = (TextView)linearLayout.findViewById(R.id.float_window_sure);
                        TextView cancel = (TextView)linearLayout.findViewById(R.id.float_window_cancel);
                        TextView floatWindowText = (TextView)linearLayout.findViewById(R.id.float_window_text);
                        // 显示提示内容
                        floatWindowText.setText("应用将申请以下权限用于保存海报\n" +"[存储空间访问权限]");
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 如果用户继续：
                                executor.execute();
                                builder.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 如果用户中断：
                                executor.cancel();
                                builder.dismiss();
                            }
                        });
                        // 控制弹窗显示位置及大小
                        WindowManager wm = getWindowManager();
                        DisplayMetrics dm = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(dm);
                        int width = dm.widthPixels;
                        // show() comes before the window is edited because AlertDialog installs
                        // its own content when first shown; calling setContentView earlier would
                        // have it replaced.
                        builder.show();
                        // Outside taps do not close the dialog, so the choice goes through confirm
                        // or cancel.
                        builder.setCanceledOnTouchOutside(false);
                        Window dialogWindow = builder.getWindow();
                        LayoutParams p = builder.getWindow().getAttributes();
                        p.height = LayoutParams.WRAP_CONTENT;  //高度自定义
                        p.width = (int) (width * 0.85);  //宽度自定义
                        dialogWindow.setAttributes(p);
                        dialogWindow.setContentView(linearLayout);
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                        Intent intent=new Intent(PosterActivity.this,PosterMoreActivity.class);
                        startActivity(intent);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                        // Any exception from showing the toast is caught and logged with this
                        // class's tag.
                        try {
                            Toast.makeText(context, "设置-权限管理中打开存储权限才能使用这个功能!", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            AppLog.error(getTag(PosterActivity.this), e);
                        }
                    }
                })
                .start();
        }
        else {
            // Same target as the granted branch.
            Intent intent=new Intent(PosterActivity.this,PosterMoreActivity.class);
            startActivity(intent);
        }
    }

    public static String getTag(PosterActivity posterActivity) {
        return posterActivity.TAG;
    }

    /**
     * All six template layouts share this activity as their listener, so onClick tells them apart
     * by view id. moreImageView must already be assigned, which onCreate does before calling this.
     */
    private void initView() {
        LinearLayout poster_one = (LinearLayout) findViewById(R.id.poster_one);
        LinearLayout poster_two = (LinearLayout) findViewById(R.id.poster_two);
        LinearLayout poster_three = (LinearLayout) findViewById(R.id.poster_three);
        LinearLayout poster_four = (LinearLayout) findViewById(R.id.poster_four);
        LinearLayout poster_five = (LinearLayout) findViewById(R.id.poster_five);
        LinearLayout poster_six = (LinearLayout) findViewById(R.id.poster_six);        poster_one.setOnClickListener(this);
        poster_two.setOnClickListener(this);
        poster_three.setOnClickListener(this);
        poster_four.setOnClickListener(this);
        poster_five.setOnClickListener(this);
        poster_six.setOnClickListener(this);
        moreImageView.setOnClickListener(v -> showMenu(v));
    }

    /**
     * Static accessors for isautomatic and yesorno, used by the settings popup's click handler.
     */
    public static SharedPreferences getIsautomatic(PosterActivity posterActivity) {
        return posterActivity.isautomatic;
    }

    public static boolean getYesorno(PosterActivity posterActivity) {
        return posterActivity.yesorno;
    }

    public static void setYesorno(PosterActivity posterActivity, boolean b) {
        posterActivity.yesorno = b;
    }

    /**
     * Reuses the popupwindow_poster_menu layout: the first three entries are relabelled as
     * settings, more posters and QR upload, and the other three entries and their divider lines
     * are hidden.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showMenu(View view) {
        // 获取自定义菜单布局的视图
        View customView = LayoutInflater.from(this).inflate(R.layout.popupwindow_poster_menu, null);
        LinearLayout share_linear = (LinearLayout) customView.findViewById(R.id.share);
        LinearLayout save_linear = (LinearLayout) customView.findViewById(R.id.save);
        LinearLayout size_linear = (LinearLayout) customView.findViewById(R.id.size);
        LinearLayout insert_picture_linear = (LinearLayout) customView.findViewById(R.id.insert_picture);
        LinearLayout insert_text_linear = (LinearLayout) customView.findViewById(R.id.insert_text);
        LinearLayout poster_color_linear = (LinearLayout) customView.findViewById(R.id.poster_color);
        ImageView share_image = (ImageView) customView.findViewById(R.id.imageView1);
        ImageView save_image = (ImageView) customView.findViewById(R.id.imageView2);
        ImageView size_image = (ImageView) customView.findViewById(R.id.imageView3);
        TextView share_text = (TextView) customView.findViewById(R.id.share_text);
        TextView save_text = (TextView) customView.findViewById(R.id.save_text);
        TextView size_text = (TextView) customView.findViewById(R.id.text_enlarge);
        TextView insert_picture_line = (TextView) customView.findViewById(R.id.insert_picture_line);
        TextView insert_text_line = (TextView) customView.findViewById(R.id.insert_text_line);
        TextView poster_color_line = (TextView) customView.findViewById(R.id.poster_color_line);
        share_image.setImageResource(R.drawable.setting);
        share_text.setText("设置");
        save_text.setText("更多海报");
        size_image.setImageResource(R.drawable.qr_code_upload);
        size_text.setText("上传二维码");
        insert_picture_linear.setVisibility(View.GONE);
        insert_text_linear.setVisibility(View.GONE);
        poster_color_linear.setVisibility(View.GONE);
        insert_picture_line.setVisibility(View.GONE);
        insert_text_line.setVisibility(View.GONE);
        poster_color_line.setVisibility(View.GONE);
        // 创建PopupWindow对象，指定宽度和高度
        final PopupWindow pop = new PopupWindow(customView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        pop.setTouchable(true);
        pop.setFocusable(true);
        // The background is passed 0.8 on open, and the dismiss listener passes 1.0 to restore it.
        darkenBackground(0.8f);
        // A PopupWindow holds a single touch interceptor, so the one set further down takes the
        // place of this one after the popup is shown.
        pop.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                pop.dismiss();
                return true;
            }
            return false;
        });
        // The settings entry closes this menu first and opens the settings popup centred on the
        // same anchor view.
        share_linear.setOnClickListener(v -> {
            pop.dismiss();
            showPopup(view);
        });
        // The more-posters entry goes through the permission check, which opens PosterMoreActivity
        // once access is granted.
        save_linear.setOnClickListener(v -> {
            pop.dismiss();
            checkPermission(this);

        });
        size_linear.setOnClickListener(v -> {

            pop.dismiss();

            // Builds a new Employee carrying only the signed-in account id and Normal status for
            // the capture screen, started with request code 0.
            Employee employee = new Employee();
            employee.setSysAccount(AppContext.userId);
            employee.setStatus(WorkStatus.Normal);
            Intent intent = new Intent(this, PersonalInfoBuildCaptureActivity.class);
            intent.putExtra("employee", employee);
            intent.putExtra("shouldGetInfo", true);
            startActivityForResult(intent, 0);

        });
        // mEmployee is checked only when the menu is built, so if the background lookup finishes
        // later the entry becomes clickable the next time the menu opens.
        if(mEmployee == null) {
            size_linear.setClickable(false);
        }
        pop.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        pop.setOutsideTouchable(true);
        //显示在按钮下面
        pop.showAsDropDown(view);
        pop.setOnDismissListener(() -> darkenBackground(1.0f));
        // Passes an outside touch on by returning false, after dismissing the popup.
        pop.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                pop.dismiss();

            }
            return false;
        });
    }


    /**
     * The local variable shadows the field; it only carries the user id as the query. The field is
     * filled later in onCallbackFromThread when the task tagged 36 returns.
     */
    private void loadEmployee() {
        Employee mEmployee = new Employee();
        mEmployee.setSysAccount(AppContext.userId);
        ThreadManger.exeTask(this, this, 36, false, mEmployee);
    }

    /**
     * Full-width settings popup centred on screen with the background passed 0.5, restored to 1.0
     * on dismiss; it holds the switch row and a close icon.
     */
    private void showPopup(View view) {
        // 获取设置弹窗布局的视图
        View customView = LayoutInflater.from(this).inflate(R.layout.poster_setting_popwindow, null);
        // 创建PopupWindow实例，宽度占满、高度自适应
        final PopupWindow popupWindow = new PopupWindow(customView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // 在dimss中恢复透明度
                darkenBackground(1.0f);
            }
        });
        popupWindow.setTouchInterceptor(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();

                }
                return false;
            }
        });
        final ImageView spinnerImage = (ImageView) customView.findViewById(R.id.contacts_setting_popwindow_spinner02);
        final RelativeLayout layout = (RelativeLayout) customView.findViewById(R.id.contacts_setting_popwindow_layout);
        ImageView cancle = (ImageView) customView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The switch icon starts from the current in-memory value, open_btn for true and off_btn
        // for false.
        if (yesorno) {
            spinnerImage.setImageResource(R.drawable.open_btn);
        } else {
            spinnerImage.setImageResource(R.drawable.off_btn);
        }
        // Each tap flips yesorno, swaps the icon and commits the new value synchronously under key
        // "yesorno" in the "isautomatic" file, so onCreate reads the same value on the next
        // launch.
        layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (true == getYesorno(PosterActivity.this)) {

                    setYesorno(PosterActivity.this,false);
                    spinnerImage.setImageResource(R.drawable.off_btn);
                    getIsautomatic(PosterActivity.this).edit().putBoolean("yesorno", getYesorno(PosterActivity.this)).commit();
                } else {

                    setYesorno(PosterActivity.this,true);
                    spinnerImage.setImageResource(R.drawable.open_btn);
                    getIsautomatic(PosterActivity.this).edit().putBoolean("yesorno", getYesorno(PosterActivity.this)).commit();

                }
            }
        });
    }

    /**
     * Reacts only to flag 36. It takes the first element of a non-empty result as the employee
     * and, if that element is non-null, stores its WeChat QR code as the application's session
     * key. A null or empty result leaves mEmployee unchanged.
     */
    @Override
    public void onCallbackFromThread(int flag, Map<String, String> params, ResultData result) {
        if (flag == 36) {
            if (result != null) {
                if (result.getData() != null) {
                    if (result.getData().size() > 0) {
                        mEmployee = (Employee) result.getData().get(0);
                        if (mEmployee != null) {
                            SchoolApplication.getInstance().setSessionKey(mEmployee.getWeChatQRCode());
                        }
                    }
                }
            }
        }
    }


    /**
     * Failures are ignored, so mEmployee keeps its previous value and the QR entry stays disabled
     * while it is null.
     */
    @Override
    public void onCallbackFromThreadWithFail(int flag, Map<String, String> params, AppException info) {
    }


    /**
     * Reads the contact data again on every tap, so preference or login changes show up in the
     * next poster.
     */
    @Override
    public void onClick(View v) {
        String titleString = "";

        Intent mIntent = new Intent(PosterActivity.this, CreatePosterActivity.class);

        // The school name comes from the "SCHOOL_NAME" preference and is empty when never stored.
        SharedPreferences  share = AppConfig.getSharedPreferences(this);
        User userInfo = AppContext.getSignedInUser();
        //姓名
        String name = "";
        //校名
        String brandName = share.getString("SCHOOL_NAME", "");
        //手机号
        String phone = "";
        String markphone = "";
        String markContactsMobile = "";
        // User type 3 takes name and phone from the application's primary record. Any other type
        // uses the signed-in user's nickname and mobile with no second number.
        int isBoss = AppContext.userType;
        if (3 == isBoss) {
            name = SchoolApplication.getInstance().getPrimaryRecord().getName();
            if (SchoolApplication.getInstance().getPrimaryRecord().getMobile() != null && StringUtil.isNotBlank(SchoolApplication.getInstance().getPrimaryRecord().getMobile())) {
                markContactsMobile =  SchoolApplication.getInstance().getPrimaryRecord().getMobile();
                phone = markContactsMobile;
                // A comma-separated value is split into a main and a second number. "a,b" gives
                // phone "a" and mobil "b". "a,b,c" also gives "a" and "b", and the rest is
                // dropped. ",b" gives phone "" and mobil "b". "a," gives phone "a" and an empty
                // mobil. A value without a comma is used as phone
                // unchanged.
                if (markContactsMobile.contains(",")) {
                    String[] markMobiles = markContactsMobile.split(",");
                    if (markMobiles.length > 2) {
                        phone = markMobiles[0];
                        markphone = markMobiles[1];
                    } else if (markMobiles.length > 1) {
                        phone = markMobiles[0];
                        markphone = markMobiles[1];
                    } else {
                        // Reached when split returns fewer than two parts, because trailing empty
                        // strings are dropped: "a," gives ["a"] and the substring before the comma
                        // gives phone "a", while "," gives an empty array and phone "".
                        markphone = "";
                        phone = markContactsMobile.substring(0, markContactsMobile.indexOf(","));
                    }
                }
            }
        } else {
            name = userInfo.getNickname();
            phone = userInfo.getMobile();
            markphone = "";
        }
        mIntent.putExtra("name", name);
        mIntent.putExtra("school", brandName);
        mIntent.putExtra("phone", phone);
        mIntent.putExtra("mobil", markphone);
        // Only the six template ids add a "title" extra. Any other id leaves the extra unset but
        // still starts the activity.
        switch (v.getId()) {
            case R.id.poster_one:
                titleString = "招生就是这么简单";
                mIntent.putExtra("title", titleString);
                break;
            case R.id.poster_two:
                titleString = "让你的学员更了解你";
                mIntent.putExtra("title", titleString);
                break;
            case R.id.poster_three:
                titleString = "心动不如行动";
                mIntent.putExtra("title", titleString);
                break;
            case R.id.poster_four:
                titleString = "让生活变得如此简单";
                mIntent.putExtra("title", titleString);
                break;
            case R.id.poster_five:
                titleString = "从此天地任我行";
                mIntent.putExtra("title", titleString);
                break;
            case R.id.poster_six:
                titleString = "精心施教贴心服务";
                mIntent.putExtra("title", titleString);
                break;
            default:
                break;
        }

        startActivity(mIntent);
    }

    /**
     * The order matters: moreImageView is found before initView sets its listener. loadEmployee
     * only starts the background lookup, so mEmployee can still be null when the menu first opens.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        setting = AppConfig.getSharedPreferences(this);
        mInflater = this.getLayoutInflater();
        share = AppConfig.getSharedPreferences(this);
        // The switch flag lives in its own "isautomatic" preferences file. The other preferences
        // come from AppConfig.getSharedPreferences.
        isautomatic = this.getSharedPreferences("isautomatic", Context.MODE_PRIVATE);
        // Defaults to true when the switch has never been saved.
        yesorno = isautomatic.getBoolean("yesorno", true);
        moreImageView = (ImageView) findViewById(R.id.poster_more);
        loadEmployee();
        initView();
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
     * Closes the screen. It is public and takes a View, so it has the shape of a click handler.
     */
    public void posterBackBtn(View view) {
        this.finish();
    }

}
