/*
 * Activity that shows the signed-in employee's profile. onCreate inflates the layout, findView
 * binds the views, and initView shows a placeholder name and photo from AppContext before sending
 * background request 36 behind a blocking progress dialog. The success callback swaps in the
 * returned Employee and fills the fields through initSpinnerUser, and either callback closes the
 * dialog. Two editor screens are opened for a result with request codes 0 and 1, and
 * onActivityResult merges the edited QR code or photo path back into mEmployee.
 */
package com.fendarix.wyapps.school.main.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.bi.Employee;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.ui.PersonalInfoBuildCaptureActivity;

import java.util.Map;

import com.dravofen.android.base.AppException;
import com.fendarix.wyapps.school.utils.AsyncImageLoader;
import com.dravofen.android.base.ResultData;
import com.fendarix.wyapps.school.utils.GlideImgManager;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

/**
 * Shows the signed-in user's staff profile. Data arrives from request 36 through the
 * ThreadCallBack methods, and editing the QR code or head portrait is blocked while isTip is true.
 */
public class PersonalActivity extends BaseActivity implements ThreadCallBack {

    private static final String TAG = "PersonalActivity";
    private ImageView photoImageView;//个人头像图片
    private TextView nameTextView; //个人名字
    private TextView sexTextView; //个人性别
    private TextView schoolTextView; //个人学校
    private TextView departmentTextView; //个人部门
    private TextView postTextView; //个人岗位
    private TextView titlesTextView; //个人职称
    private TextView stateTextView; //个人状态
    private TextView phoneTextView; //个人手机号码
    private TextView birthdayTextView; //个人生日
    private TextView idCardTextView; //个人身份证
    private TextView entryTimeTextView; //入职时间
    private TextView signTimeTextView; //签约时间
    private TextView expirationTimeTextView; //合同到期时间
    private TextView fundDepositTimeTextView; //公积金入账时间
    private TextView socialSecurityTimeTextView; //社保缴入时间
    private TextView medicalTimeTextView; //医保缴入时间
    private TextView titleTextView; //标题
    private ImageView qrCodeImageView;//二维码图片
    private ProgressDialog dialog;//加载progressDaialog
    private ImageView backButton;//返回按钮

    /**
     * Starts as the blank Employee built in initView and is replaced by the first row of request
     * 36. It is passed as the "employee" extra to the editors and patched in place by
     * onActivityResult.
     */
    private Employee mEmployee;//个人信息成员变量
    /**
     * Set to true when request 36 returns no rows, or a row with an empty sysAccount. It stays
     * false until that reply arrives, so a click made earlier sends the blank Employee to the
     * editor.
     */
    private boolean isTip = false; //是否为空提示消息
    private RelativeLayout weChatCodeLayout;
    private RelativeLayout personalInfoHeadPortraitLayout;

    /**
     * Needs setContentView to have run first, and must run before initView, which uses these
     * fields straight away.
     */
    private void findView() {

        photoImageView = (ImageView) findViewById(R.id.personal_info_photo_img);
        nameTextView = (TextView) findViewById(R.id.personal_info_name_text);
        sexTextView = (TextView) findViewById(R.id.personal_info_sex);
        schoolTextView = (TextView) findViewById(R.id.personal_info_school);
        departmentTextView = (TextView) findViewById(R.id.personal_info_department);
        postTextView = (TextView) findViewById(R.id.personal_info_post);
        titlesTextView = (TextView) findViewById(R.id.personal_info_titles);
        stateTextView = (TextView) findViewById(R.id.personal_info_state);
        phoneTextView = (TextView) findViewById(R.id.personal_info_phone);
        birthdayTextView = (TextView) findViewById(R.id.personal_info_birthday);
        idCardTextView = (TextView) findViewById(R.id.personal_info_id_card);
        entryTimeTextView = (TextView) findViewById(R.id.personal_info_entry_time);
        signTimeTextView = (TextView) findViewById(R.id.personal_info_contract_sign_time);
        expirationTimeTextView = (TextView) findViewById(R.id.personal_info_contract_expiration_time);
        fundDepositTimeTextView = (TextView) findViewById(R.id.personal_info_fund_deposit_time);
        socialSecurityTimeTextView = (TextView) findViewById(R.id.personal_info_join_social_security_time);
        medicalTimeTextView = (TextView) findViewById(R.id.personal_info_join_medical_time);
        titleTextView = (TextView) findViewById(R.id.personal_info_top_text);
        backButton = (ImageView) findViewById(R.id.personal_info_back_btn);
        weChatCodeLayout = (RelativeLayout) findViewById(R.id.personal_info_we_chart);
        qrCodeImageView = (ImageView) findViewById(R.id.personal_qr_code);
        personalInfoHeadPortraitLayout = (RelativeLayout) findViewById(R.id.personal_info_head_portrait);

    }

    //初始化控件里的数据
    private void initSpinnerUser() {
        //人物头像
        String photoPath = mEmployee.getPhotoPath();
        // The stored path is relative, so it is prefixed with AppContext.baseUrl; default_photo is
        // shown when there is no path.
        if (StringUtil.isNotEmpty(photoPath)) {
            GlideImgManager.glideLoader(this, com.dravofen.android.base.AppContext.baseUrl + photoPath, R.drawable.default_photo, photoImageView);
        } else {
            photoImageView.setImageResource(R.drawable.default_photo);
        }
        //人物名字
        String name = mEmployee.getName();
        // Each field below is written only when its value is non-empty, so a missing value keeps
        // the text already shown; for the name, that is the nickname set in initView.
        if (StringUtil.isNotEmpty(name)) {
            nameTextView.setText(name);
            // The header reads the employee's name followed by the suffix meaning "personal
            // information".
            titleTextView.setText(name + "个人信息");
        }
        //人物性别
        String sex = "";
        // Gender, campus, department, tech title and status are nested objects, and each is
        // null-checked before its desc or name is read; a null object leaves an empty string,
        // which skips the update.
        if (mEmployee.getGender() != null) {
            sex = mEmployee.getGender().getDesc();
        }
        if (StringUtil.isNotEmpty(sex)) {
            sexTextView.setText(sex);
        }

        //人物学校
        String school = "";
        if (mEmployee.getCampus() != null) {
            school = mEmployee.getCampus().getName();
        }
        if (StringUtil.isNotEmpty(school)) {
            schoolTextView.setText(school);
        }
        //人物部门
        String department = "";
        if (mEmployee.getDepartment() != null) {
            department = mEmployee.getDepartment().getName();
        }
        if (StringUtil.isNotEmpty(department)) {
            departmentTextView.setText(department);
        }
        //人物岗位
        String post = mEmployee.getDuty();
        if (StringUtil.isNotEmpty(post)) {
            postTextView.setText(post);
        }
        //人物职称
        String titles = "";
        if (mEmployee.getTechTitle() != null) {
            titles = mEmployee.getTechTitle().getDesc();
        }
        if (StringUtil.isNotEmpty(titles)) {
            titlesTextView.setText(titles);
        }
        //人物状态
        String states = "";
        if (mEmployee.getStatus() != null) {
            states = mEmployee.getStatus().getDesc();
        }
        if (StringUtil.isNotEmpty(states)) {
            stateTextView.setText(states);
        }

        //人物手机号码
        String phone = mEmployee.getMobile();
        if (StringUtil.isNotEmpty(phone)) {
            phoneTextView.setText(phone);
        }
        //人物生日
        String birthday = mEmployee.getBirthday();
        if (StringUtil.isNotEmpty(birthday)) {
            birthdayTextView.setText(birthday);
        }
        //人物身份证
        String idCard = mEmployee.getIdCard();
        if (StringUtil.isNotEmpty(idCard)) {
            idCardTextView.setText(idCard);
        }
        //人物入职时间
        String enterTime = mEmployee.getInDate();
        if (StringUtil.isNotEmpty(enterTime)) {
            entryTimeTextView.setText(enterTime);
        }
        //人物签约时间
        String signTime = mEmployee.getContractSignDate();
        if (StringUtil.isNotEmpty(signTime)) {
            signTimeTextView.setText(signTime);
        }
        //人物合同到期时间
        String expirationTime = mEmployee.getContractExpireDate();
        if (StringUtil.isNotEmpty(expirationTime)) {
            expirationTimeTextView.setText(expirationTime);
        }
        //公积金入账时间
        String fundDepositTime = mEmployee.getHousingFundDate();
        if (StringUtil.isNotEmpty(fundDepositTime)) {
            fundDepositTimeTextView.setText(fundDepositTime);
        }
        //社保缴入时间
        String socialSecurityTime = mEmployee.getJoinSocialTime();
        if (StringUtil.isNotEmpty(socialSecurityTime)) {
            socialSecurityTimeTextView.setText(socialSecurityTime);
        }
        //医保缴入时间
        String medicalTime = mEmployee.getJoinMedicareTime();
        if (StringUtil.isNotEmpty(medicalTime)) {
            medicalTimeTextView.setText(medicalTime);
        }
    }

    //设置页面所有控件的初始值
    private void initView() {
        // A placeholder, so the click handlers have a non-null Employee before request 36 answers.
        mEmployee = new Employee();
        // The cached nickname fills the name field while the real record loads.
        if (StringUtil.isNotEmpty(com.dravofen.android.base.AppContext.userNickname)) {
            nameTextView.setText(com.dravofen.android.base.AppContext.userNickname);
        }
        // The default image is set first, so it stays visible if the async load below fails or
        // returns a null drawable.
        photoImageView.setImageResource(R.drawable.default_photo);
        if (StringUtil.isNotEmpty(com.dravofen.android.base.AppContext.getUserPhoto())) {
            AsyncImageLoader.loadDrawable(this,
                    photoImageView,
                    com.dravofen.android.base.AppContext.baseUrl + com.dravofen.android.base.AppContext.getUserPhoto(),
                    ((drawable, imgName) -> {
                        if (drawable != null) {
                            photoImageView.setImageDrawable(drawable);
                        }
                    }
                    ));
        }
        //打开等待加载的消息框
        dialog = ProgressDialog.show(this, "", "信息加载中，请稍候···", true, false);
        // The dialog is closed only by onCallbackFromThread or onCallbackFromThreadWithFail, so
        // the screen stays blocked until one of them runs.
        dialog.setCancelable(false);
        // The query object carries only sysAccount, set to the logged-in AppContext.userId.
        Employee employee = new Employee();
        employee.setSysAccount(com.dravofen.android.base.AppContext.userId);
        // This activity is passed both as the context and as the ThreadCallBack, so the reply
        // comes back to the two callback methods below, tagged with code 36.
        ThreadManger.exeTask(this, this, 36, false, employee);
        //二维码
        weChatCodeLayout.setOnClickListener(e -> {
            weChartClick();
        });

        //我的二维码
        qrCodeImageView.setOnClickListener(this::personalBuildCapture);

        //编辑头像跳转
        personalInfoHeadPortraitLayout.setOnClickListener(this::personalInfoEditBtn);
    }

    private void weChartClick() {
        // The editor is opened with request code 0, which onActivityResult uses to copy back only
        // the QR code.
        if (!isTip) {
            //将用户的个人信息传递过去
            Intent intent = new Intent(PersonalActivity.this, PersonalInfoBuildCaptureActivity.class);
            intent.putExtra("employee", mEmployee);
            startActivityForResult(intent, 0);
        } else {
            Toast.makeText(PersonalActivity.this, "暂无您的人事信息，无法编辑二维码。", 1).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 0 comes from weChartClick and code 1 from personalInfoEditBtn; each branch runs
        // only when resultCode is 0.
        if (requestCode == 0 && resultCode == 0) {
            //更新用户二维码
            Employee employee = (Employee) data.getSerializableExtra("employee");
            // Only the QR code field is copied into mEmployee; no view is redrawn here.
            mEmployee.setWeChatQRCode(employee.getWeChatQRCode());
        } else if (requestCode == 1 && resultCode == 0) {
            Employee employee1 = (Employee) data.getSerializableExtra("employee");
            // A null or empty returned path is ignored, so the current photo stays. Otherwise the
            // new path is saved and loaded from baseUrl plus the path.
            if (employee1.getPhotoPath() != null && !"".equals(employee1.getPhotoPath())) {
                mEmployee.setPhotoPath(employee1.getPhotoPath());
                Glide.with(PersonalActivity.this).load(com.dravofen.android.base.AppContext.baseUrl + mEmployee.getPhotoPath()).into(photoImageView);
            }
        }
    }

    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> paramsMap, ResultData result) {
        //获取个人信息
        if (requestCode == 36) {
            // With an empty list, isTip becomes true and the fields keep the placeholders from
            // initView. A row with an empty sysAccount also sets isTip, but that row is still
            // displayed.
            if (result.getList().isEmpty()) {
                isTip = true;
            } else {
                mEmployee = (Employee) result.getList().get(0);
                if (StringUtil.isEmpty(mEmployee.getSysAccount())) {
                    isTip = true;
                }
                initSpinnerUser();
            }
        }
        // This runs for every request code, so any callback closes the loading dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> paramsMap, AppException errorInfo) {
        // Falls back to the generic "operation failed" text when there is no exception or its
        // message is empty.
        ToastUtil.showToast(this, errorInfo != null && StringUtil.isNotEmpty(errorInfo.getMessage()) ? errorInfo.getMessage() : "操作失败");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must be inflated before findView looks up ids, and
        // findView must finish before initView uses the views.
        setContentView(R.layout.activity_personerinfo);
        findView();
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


    //个人信息二维码跳转事件
    public void personalBuildCapture(View v) {
        // Unlike the other two editors, this screen is not gated by isTip; it is started with no
        // extras and no result is expected.
        Intent intent = new Intent(PersonalActivity.this, BuildQrCodeActivity.class);

        startActivity(intent);
    }

    /**
     * 点击返回按钮事件
     *
     * @param view
     */
    public void personalInfoBackBtn(View view) {
        // Closes the screen without setting a result.
        finish();
    }

    /**
     * 头像点击事件
     *
     * @param view
     */
    public void personalInfoEditBtn(View view) {
        // Same gate as weChartClick. The "headPortrait" flag is added and request code 1 is used,
        // so onActivityResult copies back the photo path and reloads the image.
        if (isTip) {
            ToastUtil.showToast(this, "暂无您的人事信息，无法编辑头像。", 1);
        } else {
            Intent intent = new Intent(PersonalActivity.this, PersonalInfoBuildCaptureActivity.class);
            intent.putExtra("employee", mEmployee);
            intent.putExtra("headPortrait", true);
            startActivityForResult(intent, 1);
        }
    }
}
