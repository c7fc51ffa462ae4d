/*
 * Shows a poster form whose visible section is chosen by the "title" intent extra, fills that
 * form's name, school and phone fields from the user, and passes the edited values to
 * CreatePosterActivity. onCreate reads the extras, shows one of seven RelativeLayout sections,
 * then calls initView, which binds the edit fields and tries fillUserInfo. When AppContext holds
 * no user, a UserInfoLoader runs on the ThreadPools executor, stores the fetched user in
 * AppContext and posts code 100 or -1 to the handler. The handler closes the progress dialog and
 * then either refills the fields or shows a network error toast. All seven sections receive the
 * same text, so the title only decides which section is shown and read on click.
 */
package com.fendarix.wyapps.school.main.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import unnamed.ThreadPools;
import com.dravofen.android.base.AppLog;
import com.dravofen.security.domain.User;
import com.dravofen.android.common.StringUtil;
import unnamed.SchoolApiClient2;
import unnamed.ImageCache;
import com.dravofen.android.base.AppConfig;

public class PosterOneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag passed to AppLog.error by both the handler and the loader.
     */
    private static final String TAG = "PosterOneActivity";

    /**
     * Executor source for UserInfoLoader; each instance of the activity creates its own
     * ThreadPools.
     */
    private ThreadPools taskExecutor = new ThreadPools();

    /**
     * Set by fillUserInfo from AppContext.getSignedInUser() and read only in its non-special
     * branch.
     */
    private User userInfo;

    private RelativeLayout zhaoshengLayout;
    private RelativeLayout quanmianLayout;
    private RelativeLayout jiaxiaoLayout;
    private RelativeLayout xuehaoLayout;
    private RelativeLayout xuehuiLayout;
    private RelativeLayout jingxinLayout;
    private RelativeLayout xindeLayout;
    private TextView topTextView;
    private TextView createButton;
    /**
     * Raw "title" extra, compared with six fixed texts in both onCreate and onClick; any other
     * value, including null, selects the xinde section.
     */
    private String title;
    /**
     * Raw "photo" extra, used as the ImageCache key for the xinde image and forwarded unchanged
     * when that section creates the poster.
     */
    private String photo;

    private SchoolApplication application;
    /**
     * Created only in initView when a background load starts and null otherwise, hence the null
     * check before dismiss.
     */
    private ProgressDialog loadingDialog;
    /**
     * Built on the thread that constructs the activity, so handleMessage runs there and can touch
     * views that the loader thread must not. Both message codes dismiss the dialog first, so the
     * spinner closes whether the load worked or failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Views and the dialog should not be touched once the activity is finishing, so a
                // late reply from the loader is dropped.
                if (isFinishing()) {
                    return;
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                switch (msg.what) {
                    // Sent by UserInfoLoader when fetching or storing the user throws.
                    case -1:
                        Toast.makeText(PosterOneActivity.this, R.string.internet_error, Toast.LENGTH_SHORT).show();
                        break;
                    // Sent only after AppContext holds the fetched user, so this fillUserInfo call
                    // finds it; its return value is ignored here.
                    case 100:
                        fillUserInfo();
                        break;
                }
            } catch (Exception e) {
                // Any failure while filling fields is only logged, so one bad message does not
                // stop later ones.
                AppLog.error(TAG, e);
            }
        }
    };

    /**
     * Background task started by initView; it writes only to AppContext and reports back through
     * handler messages, never touching views itself.
     */
    private class UserInfoLoader implements Runnable {
        @Override
        public void run() {
            try {
                // The fetched user becomes the shared AppContext user that fillUserInfo checks. A
                // failure of any kind in this call becomes message -1, which the handler reports
                // as a network error.
                AppContext.setUser(SchoolApiClient2.fetchUserInfo());
                handler.sendEmptyMessage(100);
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.error(TAG, e);
                handler.sendEmptyMessage(-1);
            }
        }
    }

    private EditText zhaoshengNameEdit;
    private EditText zhaoshengSchoolEdit;
    private EditText zhaoshengPhoneEdit;
    private EditText zhaoshengMobileEdit;
    private EditText quanmianNameEdit;
    private EditText quanmianSchoolEdit;
    private EditText quanmianPhoneEdit;
    private EditText quanmianMobileEdit;
    private EditText jiaxiaoNameEdit;
    private EditText jiaxiaoSchoolEdit;
    private EditText jiaxiaoPhoneEdit;
    private EditText jiaxiaoMobileEdit;
    private EditText xuehaoNameEdit;
    private EditText xuehaoSchoolEdit;
    private EditText xuehaoPhoneEdit;
    private EditText xuehaoMobileEdit;
    private EditText xuehuiNameEdit;
    private EditText xuehuiSchoolEdit;
    private EditText xuehuiPhoneEdit;
    private EditText xuehuiMobileEdit;
    private EditText jingxinNameEdit;
    private EditText jingxinSchoolEdit;
    private EditText jingxinPhoneEdit;
    private EditText jingxinMobileEdit;
    private EditText xindeNameEdit;
    private EditText xindeSchoolEdit;
    private EditText xindePhoneEdit;
    private EditText xindeMobileEdit;
    private ImageView xindeImage;
    /**
     * Preferences file "isautomatic"; its "yesorno" flag, true when absent, decides in initView
     * whether fields are filled at all.
     */
    private SharedPreferences autoSettings;
    /**
     * True when AppContext.userType equals 3; picks the source fillUserInfo copies the name and
     * numbers from, so it must be set before initView runs.
     */
    private Boolean isSpecialUser;
    /**
     * Source of "SCHOOL_NAME" for every school field; an absent key gives an empty field.
     */
    private SharedPreferences schoolPrefs;

    /**
     * 补全用户信息
     *
     * @return 返回true表示补全完成
     */
    private boolean fillUserInfo() {
        // The method returns false only here, which tells initView to load the user in the
        // background; every other path returns true even when nothing was filled.
        if (AppContext.user == null) {
            return false;
        }
        userInfo = AppContext.getSignedInUser();
        String schoolName = schoolPrefs.getString("SCHOOL_NAME", "");

        // Special users take name and numbers from the application's primary record, others from
        // the signed-in user.
        if (isSpecialUser) {
            String userName = application.getPrimaryRecord().getName();

            // With a null or blank mobile the fields are left as they are, yet the method still
            // returns true, so no background load follows.
            if (application.getPrimaryRecord().getMobile() != null && StringUtil.isNotBlank(application.getPrimaryRecord().getMobile())) {
                //号码字段中可能存有用,隔开的多个手机号码
                String phoneMobile = application.getPrimaryRecord().getMobile();
                String mobileshouji = "";

                // Splitting with limit -1 keeps trailing empty parts: "123,456" gives phone "123"
                // and mobile "456", "123," gives phone "123" and an empty mobile, and "1,2,3" uses
                // only the first two parts. A value without a comma is used whole as the phone,
                // and the mobile stays empty.
                if (phoneMobile.contains(",")) {
                    String[] phoneArr = phoneMobile.split(",", -1);
                    if (phoneArr.length > 2) {
                        phoneMobile = phoneArr[0];
                        mobileshouji = phoneArr[1];
                        String s = phoneArr[2];
                    } else {
                        phoneMobile = phoneArr[0];
                        mobileshouji = phoneArr[1];
                    }
                }
                // The second-number fields are only made visible here, and only when a second
                // number exists; otherwise they keep the visibility the layout gives them.
                if (!"".equals(mobileshouji)) {
                    zhaoshengMobileEdit.setVisibility(View.VISIBLE);
                    quanmianMobileEdit.setVisibility(View.VISIBLE);
                    jiaxiaoMobileEdit.setVisibility(View.VISIBLE);
                    xuehaoMobileEdit.setVisibility(View.VISIBLE);
                    xuehuiMobileEdit.setVisibility(View.VISIBLE);
                    jingxinMobileEdit.setVisibility(View.VISIBLE);
                    xindeMobileEdit.setVisibility(View.VISIBLE);
                }
                // Every section is filled, not just the visible one, so the same values appear
                // whichever section the title picked.
                zhaoshengNameEdit.setText(userName);
                zhaoshengPhoneEdit.setText(phoneMobile);
                zhaoshengMobileEdit.setText(mobileshouji);
                zhaoshengSchoolEdit.setText(schoolName);

                quanmianNameEdit.setText(userName);
                quanmianSchoolEdit.setText(schoolName);
                quanmianPhoneEdit.setText(phoneMobile);
                quanmianMobileEdit.setText(mobileshouji);

                jiaxiaoNameEdit.setText(userName);
                jiaxiaoSchoolEdit.setText(schoolName);
                jiaxiaoPhoneEdit.setText(phoneMobile);
                jiaxiaoMobileEdit.setText(mobileshouji);

                xuehaoNameEdit.setText(userName);
                xuehaoSchoolEdit.setText(schoolName);
                xuehaoPhoneEdit.setText(phoneMobile);
                xuehaoMobileEdit.setText(mobileshouji);

                xuehuiNameEdit.setText(userName);
                xuehuiSchoolEdit.setText(schoolName);
                xuehuiPhoneEdit.setText(phoneMobile);
                xuehuiMobileEdit.setText(mobileshouji);

                jingxinNameEdit.setText(userName);
                jingxinSchoolEdit.setText(schoolName);
                jingxinPhoneEdit.setText(phoneMobile);
                jingxinMobileEdit.setText(mobileshouji);

                xindeNameEdit.setText(userName);
                xindeSchoolEdit.setText(schoolName);
                xindePhoneEdit.setText(phoneMobile);
                xindeMobileEdit.setText(mobileshouji);
            }

        } else {
            // Non-special users never get the second-number fields filled or shown; those fields
            // keep whatever text and visibility the layout gives them.
            String userName = userInfo.getNickname();
            String mobile = userInfo.getMobile();
            zhaoshengNameEdit.setText(userName);
            zhaoshengPhoneEdit.setText(mobile);
            zhaoshengSchoolEdit.setText(schoolName);

            quanmianNameEdit.setText(userName);
            quanmianSchoolEdit.setText(schoolName);
            quanmianPhoneEdit.setText(mobile);

            jiaxiaoNameEdit.setText(userName);
            jiaxiaoSchoolEdit.setText(schoolName);
            jiaxiaoPhoneEdit.setText(mobile);

            xuehaoNameEdit.setText(userName);
            xuehaoSchoolEdit.setText(schoolName);
            xuehaoPhoneEdit.setText(mobile);

            xuehuiNameEdit.setText(userName);
            xuehuiSchoolEdit.setText(schoolName);
            xuehuiPhoneEdit.setText(mobile);

            jingxinNameEdit.setText(userName);
            jingxinSchoolEdit.setText(schoolName);
            jingxinPhoneEdit.setText(mobile);

            xindeNameEdit.setText(userName);
            xindeSchoolEdit.setText(schoolName);
            xindePhoneEdit.setText(mobile);
        }
        return true;
    }

    /**
     * Binds all 28 edit fields before any fill, since fillUserInfo writes to them. It relies on
     * autoSettings, schoolPrefs, isSpecialUser and application already being set by onCreate.
     */
    private void initView() {
        zhaoshengNameEdit = (EditText) findViewById(R.id.editText);
        zhaoshengSchoolEdit = (EditText) findViewById(R.id.editText2);
        zhaoshengPhoneEdit = (EditText) findViewById(R.id.editText3);
        zhaoshengMobileEdit = (EditText) findViewById(R.id.editText4);

        quanmianNameEdit = (EditText) findViewById(R.id.quanmian_edit1);
        quanmianSchoolEdit = (EditText) findViewById(R.id.quanmian_edit2);
        quanmianPhoneEdit = (EditText) findViewById(R.id.quanmian_edit3);
        quanmianMobileEdit = (EditText) findViewById(R.id.quanmian_edit4);

        jiaxiaoNameEdit = (EditText) findViewById(R.id.jiaxiao_edit1);
        jiaxiaoSchoolEdit = (EditText) findViewById(R.id.jiaxiao_edit2);
        jiaxiaoPhoneEdit = (EditText) findViewById(R.id.jiaxiao_edit3);
        jiaxiaoMobileEdit = (EditText) findViewById(R.id.jiaxiao_edit4);

        xuehaoNameEdit = (EditText) findViewById(R.id.xuehao_edit1);
        xuehaoSchoolEdit = (EditText) findViewById(R.id.xuehao_edit2);
        xuehaoPhoneEdit = (EditText) findViewById(R.id.xuehao_edit3);
        xuehaoMobileEdit = (EditText) findViewById(R.id.xuehao_edit4);

        xuehuiNameEdit = (EditText) findViewById(R.id.xuehui_edit1);
        xuehuiSchoolEdit = (EditText) findViewById(R.id.xuehui_edit2);
        xuehuiPhoneEdit = (EditText) findViewById(R.id.xuehui_edit3);
        xuehuiMobileEdit = (EditText) findViewById(R.id.xuehui_edit4);

        jingxinNameEdit = (EditText) findViewById(R.id.jingxin_edit1);
        jingxinSchoolEdit = (EditText) findViewById(R.id.jingxin_edit2);
        jingxinPhoneEdit = (EditText) findViewById(R.id.jingxin_edit3);
        jingxinMobileEdit = (EditText) findViewById(R.id.jingxin_edit4);

        xindeNameEdit = (EditText) findViewById(R.id.xinde_edit1);
        xindeSchoolEdit = (EditText) findViewById(R.id.xinde_edit2);
        xindePhoneEdit = (EditText) findViewById(R.id.xinde_edit3);
        xindeMobileEdit = (EditText) findViewById(R.id.xinde_edit4);

        // 本地没有用户信息时在后台加载
        if (autoSettings.getBoolean("yesorno", true) && !fillUserInfo()) {
            // Reached only when the "yesorno" flag is true (its default) and no user is cached.
            // With the flag false, fillUserInfo is never called and every field stays as the
            // layout sets it.
            loadingDialog = ProgressDialog.show(this, "", "信息加载中，请稍候···", true, false);
            // The user cannot dismiss this dialog, so it stays until the handler receives 100 or
            // -1.
            loadingDialog.setCancelable(false);
            UserInfoLoader loader = new UserInfoLoader();
            // Runs UserInfoLoader off the main thread; its result arrives later through the
            // handler.
            taskExecutor.getExecutor().execute(loader);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_one);

        application = (SchoolApplication) getApplication();
        // title and photo are read first because the section choice below and onClick both depend
        // on them.
        title = getIntent().getStringExtra("title");
        photo = getIntent().getStringExtra("photo");

        // The bitmap is looked up by the photo extra; it is shown in xindeImage and may later
        // become that section's background.
        Bitmap bitmap = ImageCache.getBitmap(photo);

        // Evaluated before initView so that fillUserInfo takes the matching branch.
        isSpecialUser = 3 == AppContext.userType;

        // Private app preferences read only for the "yesorno" flag.
        autoSettings = getSharedPreferences("isautomatic", MODE_PRIVATE);
        schoolPrefs = AppConfig.getSharedPreferences(this);
        topTextView = (TextView) findViewById(R.id.poster_toptext);

        zhaoshengLayout = (RelativeLayout) findViewById(R.id.zhaosheng);
        quanmianLayout = (RelativeLayout) findViewById(R.id.quanmian);
        jiaxiaoLayout = (RelativeLayout) findViewById(R.id.jiaxiao);
        xuehaoLayout = (RelativeLayout) findViewById(R.id.xuehao);
        xuehuiLayout = (RelativeLayout) findViewById(R.id.xuehui);
        jingxinLayout = (RelativeLayout) findViewById(R.id.jingxin);
        xindeImage = (ImageView) findViewById(R.id.xinde_img);
        xindeImage.setImageBitmap(bitmap);
        xindeLayout = (RelativeLayout) findViewById(R.id.xinde);

        createButton = (TextView) findViewById(R.id.create);
        createButton.setOnClickListener(this);

        topTextView.setText(title);
        // Exactly one of the seven sections is made visible by this chain; an unmatched or null
        // title falls through to the xinde section.
        if ("招生就是这么简单".equals(title)) {
            zhaoshengLayout.setVisibility(View.VISIBLE);
        } else if ("让你的学员更了解你".equals(title)) {
            quanmianLayout.setVisibility(View.VISIBLE);
        } else if ("心动不如行动".equals(title)) {
            jiaxiaoLayout.setVisibility(View.VISIBLE);
        } else if ("从此天地任我行".equals(title)) {
            xuehaoLayout.setVisibility(View.VISIBLE);
        } else if ("让生活变得如此简单".equals(title)) {
            xuehuiLayout.setVisibility(View.VISIBLE);
        } else if ("精心施教贴心服务".equals(title)) {
            jingxinLayout.setVisibility(View.VISIBLE);
        } else {
            xindeLayout.setVisibility(View.VISIBLE);
            // In the fallback, the cached photo is shown in the image view and also set as the
            // section's background, using the same Drawable instance.
            Drawable drawable = xindeImage.getDrawable();
            xindeLayout.setBackground(drawable);
        }

        // initView comes last because it needs the preferences, application and isSpecialUser set
        // above.
        initView();

    }


    @Override
    public void onClick(View v) {
        // The intent is built before the id check, even though the create button is the only view
        // this class registers for this listener.
        Intent intent = new Intent(PosterOneActivity.this, CreatePosterActivity.class);
        // Each branch reads the four fields of the section matching title, using the same match as
        // onCreate, and sends them as "title", "coach", "school", "phone" and "mobil". The mobile
        // text is sent even when its field is hidden, often as an empty string.
        if (v.getId() == R.id.create) {
            if ("招生就是这么简单".equals(title)) {
                // Setting visibility again changes nothing when onCreate has already shown this
                // section.
                zhaoshengLayout.setVisibility(View.VISIBLE);
                String name = zhaoshengNameEdit.getText().toString();
                String school = zhaoshengSchoolEdit.getText().toString();
                String phone = zhaoshengPhoneEdit.getText().toString();
                String shouji = zhaoshengMobileEdit.getText().toString();
                intent.putExtra("title", "招生就是这么简单");
                intent.putExtra("coach", name);
                intent.putExtra("school", school);
                intent.putExtra("phone", phone);
                intent.putExtra("mobil", shouji);
                startActivity(intent);
            } else if ("让你的学员更了解你".equals(title)) {
                quanmianLayout.setVisibility(View.VISIBLE);
                String name = quanmianNameEdit.getText().toString();
                String school = quanmianSchoolEdit.getText().toString();
                String phone = quanmianPhoneEdit.getText().toString();
                String shouji = quanmianMobileEdit.getText().toString();
                intent.putExtra("mobil", shouji);
                intent.putExtra("title", "让你的学员更了解你");
                intent.putExtra("coach", name);
                intent.putExtra("school", school);
                intent.putExtra("phone", phone);
                startActivity(intent);
            } else if ("心动不如行动".equals(title)) {
                jiaxiaoLayout.setVisibility(View.VISIBLE);
                String name = jiaxiaoNameEdit.getText().toString();
                String school = jiaxiaoSchoolEdit.getText().toString();
                String phone = jiaxiaoPhoneEdit.getText().toString();
                String shouji = jiaxiaoMobileEdit.getText().toString();
                intent.putExtra("mobil", shouji);
                intent.putExtra("title", "心动不如行动");
                intent.putExtra("coach", name);
                intent.putExtra("school", school);
                intent.putExtra("phone", phone);
                startActivity(intent);
            } else if ("从此天地任我行".equals(title)) {
                xuehaoLayout.setVisibility(View.VISIBLE);
                String name = xuehaoNameEdit.getText().toString();
                String school = xuehaoSchoolEdit.getText().toString();
                String phone = xuehaoPhoneEdit.getText().toString();
                String shouji = xuehaoMobileEdit.getText().toString();
                intent.putExtra("mobil", shouji);
                intent.putExtra("title", "从此天地任我行");
                intent.putExtra("coach", name);
                intent.putExtra("school", school);
                intent.putExtra("phone", phone);
                startActivity(intent);
            } else if ("让生活变得如此简单".equals(title)) {
                xuehuiLayout.setVisibility(View.VISIBLE);
                String name = xuehuiNameEdit.getText().toString();
                String school = xuehuiSchoolEdit.getText().toString();
                String phone = xuehuiPhoneEdit.getText().toString();
                String shouji = xuehuiMobileEdit.getText().toString();
                intent.putExtra("mobil", shouji);
                intent.putExtra("title", "让生活变得如此简单");
                intent.putExtra("coach", name);
                intent.putExtra("school", school);
                intent.putExtra("phone", phone);
                startActivity(intent);
            } else if ("精心施教贴心服务".equals(title)) {
                jingxinLayout.setVisibility(View.VISIBLE);
                String name = jingxinNameEdit.getText().toString();
                String school = jingxinSchoolEdit.getText().toString();
                String phone = jingxinPhoneEdit.getText().toString();
                String shouji = jingxinMobileEdit.getText().toString();
                intent.putExtra("mobil", shouji);
                intent.putExtra("title", "精心施教贴心服务");
                intent.putExtra("coach", name);
                intent.putExtra("school", school);
                intent.putExtra("phone", phone);
                startActivity(intent);
            } else {
                // The fallback branch forwards the received title itself rather than a fixed text,
                // and is the only one that adds "photo", so CreatePosterActivity receives the same
                // image key.
                xindeLayout.setVisibility(View.VISIBLE);
                String name = xindeNameEdit.getText().toString();
                String school = xindeSchoolEdit.getText().toString();
                String phone = xindePhoneEdit.getText().toString();
                String shouji = xindeMobileEdit.getText().toString();
                intent.putExtra("mobil", shouji);
                intent.putExtra("title", title);
                intent.putExtra("coach", name);
                intent.putExtra("school", school);
                intent.putExtra("phone", phone);
                intent.putExtra("photo", photo);
                startActivity(intent);
            }
        }
    }

    /**
     * Closes this screen. It takes a View so it can serve as a click handler, though nothing in
     * this class registers it.
     */
    public void posterBackBtn(View view) {
        finish();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only delegates to the superclass; no fields are reloaded on restart.
     */
    @Override
    public void onRestart() {
        super.onRestart();
    }
}
