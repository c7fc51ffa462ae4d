/*
 * Shows one Employee that the caller passes as a serializable "employee" extra and returns it,
 * possibly with a new photo path, when the screen closes. onCreate binds the views, wires the
 * listeners, reads the extra and then fills the views once in setData. Tapping the photo opens the
 * capture screen with request code 1, and onActivityResult copies the new photo path back into the
 * shared employee field. The "more" popup shows only the password-reset entry. That entry starts
 * background task 65554, whose reply arrives in onCallbackFromThread or
 * onCallbackFromThreadWithFail as a toast. Back, by button or key, finishes with RESULT_CANCELED
 * plus the employee.
 */
package com.fendarix.wyapps.school.main.mine;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.bi.Employee;
import com.dravofen.tm.hr.domain.JobTitle;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.ui.PersonalInfoBuildCaptureActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.dravofen.android.base.AppException;
import com.fendarix.wyapps.school.utils.GlideImgManager;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

/**
 * Shows one Employee passed in by the caller, read-only apart from the photo, and hands the
 * possibly updated Employee back when the screen closes. As the ThreadCallBack it only handles the
 * password-reset reply.
 */
public class EmployeeInfoActivity extends BaseActivity implements ThreadCallBack {
    /**
     * Set once in getParam and read by every listener and callback. onActivityResult changes it in
     * place, so the object returned on back carries any new photo path or QR code.
     */
    private Employee employee;

    private ImageView photoImageView;//图像
    private TextView titleTextView;//标题
    private Button callButton;//呼叫
    private Button smsButton;//短信
    private TextView nameTextView;//名字
    private TextView sexTextView;//性别
    private TextView schoolTextView;//校区
    private TextView departmentTextView;//机构
    private TextView postTextView;//职位
    private TextView titlesTextView;//职称
    private TextView stateTextView;//状态
    private TextView phoneTextView;//电话
    private TextView birthdayTextView;//生日
    private TextView idCardTextView;//身份证
    private TextView entryTimeTextView;//入职时间
    private TextView quitTimeTextView;//离职时间
    private TextView signTimeTextView;//合同签订时间
    private TextView expirationTimeTextView;//合同到期时间
    private TextView fundDepositTimeTextView;//缴纳公积金时间
    private TextView socialSecurityTimeTextView;//参保时间
    private TextView medicalTimeTextView;//参保医疗

    private ImageButton backButton;//返回
    private Button moreButton;//更多

    /**
     * Set by the phone long-press and cleared by the next phone click, so the click that follows a
     * long-press copies without dialing.
     */
    private boolean isLongClick = false;

    /**
     * Pass-rate rows for the two subjects, each with a text, a divider image and a container.
     * setData hides all four rows unless the tech title is Helper or Coach.
     */
    private TextView          mSubjectTwoPassRateTextView;
    private TextView          mSubjectThreePassRateTextView;
    private ImageView         mSubjectTwoPassRateLineTextView;
    private ImageView         mSubjectThreePassRateLineTextView;
    private RelativeLayout    mSubjectTwoPassRateRelativeLayout;
    private RelativeLayout    mSubjectThreePassRateRelativeLayout;
    /**
     * findView must run before setListener and setData, because both dereference the view fields.
     * getParam must run before setData, which reads employee without a null check. The listeners
     * read employee only when clicked, so registering them before getParam is harmless.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_info);

        findView();
        setListener();
        getParam();
        setData();
    }

    private void findView(){
        photoImageView = (ImageView)findViewById(R.id.employee_info_photo);
        callButton = (Button)findViewById(R.id.employee_info_call);
        smsButton = (Button)findViewById(R.id.employee_info_sms);
        nameTextView = (TextView)findViewById(R.id.employee_info_name);
        sexTextView = (TextView)findViewById(R.id.employee_info_sex);
        schoolTextView = (TextView)findViewById(R.id.employee_info_school);
        departmentTextView = (TextView)findViewById(R.id.employee_info_department);
        postTextView = (TextView)findViewById(R.id.employee_info_post);
        titlesTextView = (TextView)findViewById(R.id.employee_info_titles);
        stateTextView = (TextView)findViewById(R.id.employee_info_state);
        phoneTextView = (TextView)findViewById(R.id.employee_info_phone);
        birthdayTextView = (TextView)findViewById(R.id.employee_info_birthday);
        idCardTextView = (TextView)findViewById(R.id.employee_info_id_card);
        entryTimeTextView = (TextView)findViewById(R.id.employee_info_entry_time);
        quitTimeTextView = (TextView)findViewById(R.id.employee_info_quit_time);
        signTimeTextView = (TextView)findViewById(R.id.employee_info_contract_sign_time);
        expirationTimeTextView = (TextView)findViewById(R.id.employee_info_contract_expiration_time);
        fundDepositTimeTextView = (TextView)findViewById(R.id.employee_info_fund_deposit_time);
        socialSecurityTimeTextView = (TextView)findViewById(R.id.employee_info_join_social_security_time);
        medicalTimeTextView = (TextView)findViewById(R.id.employee_info_join_medical_time);
        titleTextView = (TextView)findViewById(R.id.employee_info_title);
        backButton = (ImageButton)findViewById(R.id.employee_info_back);
        moreButton = (Button)findViewById(R.id.employee_info_more);
        mSubjectTwoPassRateTextView = findViewById(R.id.activity_employee_info_subject_two_pass_rate);
        mSubjectThreePassRateTextView = findViewById(R.id.activity_employee_info_subject_three_pass_rate);
        mSubjectTwoPassRateLineTextView = findViewById(R.id.activity_employee_info_subject_two_pass_rate_line);
        mSubjectThreePassRateLineTextView = findViewById(R.id.activity_employee_info_subject_three_pass_rate_line);
        mSubjectTwoPassRateRelativeLayout = findViewById(R.id.activity_employee_info_subject_two_pass_rate_layout);
        mSubjectThreePassRateRelativeLayout = findViewById(R.id.activity_employee_info_subject_three_pass_rate_layout);


    }

    /**
     * Precondition: the starting Intent holds an Employee under "employee". A missing extra leaves
     * employee null, and setData then dereferences it.
     */
    private void getParam(){
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("employee");
        employee = (Employee)serializable;
    }

    /**
     * Writes each value only when it is non-empty, so any view without data keeps whatever its
     * layout defines. Enum-like fields such as gender, status and tech title show their getDesc()
     * text, and campus and department show getName().
     */
    private void setData(){
        String photo = employee.getPhotoPath();
        // The photo path is relative and is prefixed with AppContext.baseUrl. The default drawable
        // is used when there is no path and as the loader's placeholder.
        if (StringUtil.isNotEmpty(photo)) {
            GlideImgManager.glideLoader(this, AppContext.baseUrl + photo, R.drawable.default_photo, photoImageView);
        } else {
            photoImageView.setImageResource(R.drawable.default_photo);
        }

        String name = employee.getName();
        if (StringUtil.isNotEmpty(name)){
            nameTextView.setText(name);
            titleTextView.setText(name + "个人信息");
        }

        String sex = "";
        if (employee.getGender() !=null){
            sex = employee.getGender().getDesc();
        }

        if (StringUtil.isNotEmpty(sex)){
            sexTextView.setText(sex);
        }

        String school = "";
        if (employee.getCampus() !=null){
            school = employee.getCampus().getName();
        }
        if (StringUtil.isNotEmpty(school)){
            schoolTextView.setText(school);
        }

        String department = "";
        if (employee.getDepartment() !=null){
            department = employee.getDepartment().getName();
        }
        if (StringUtil.isNotEmpty(department)){
            departmentTextView.setText(department);
        }

        String post = employee.getDuty();
        if (StringUtil.isNotEmpty(post)){
            postTextView.setText(post);
        }

        // Pass-rate rows stay visible only for JobTitle.Helper or JobTitle.Coach. A null tech
        // title hides them as well. For example, a Coach keeps both rows, while any other title
        // collapses all four views with GONE.
        String techTitle = "";
        if (employee.getTechTitle() !=null){
            techTitle = employee.getTechTitle().getDesc();
            if (!JobTitle.Helper.equals(employee.getTechTitle()) && !JobTitle.Coach.equals(employee.getTechTitle())){
                mSubjectTwoPassRateRelativeLayout.setVisibility(View.GONE);
                mSubjectThreePassRateRelativeLayout.setVisibility(View.GONE);
                mSubjectTwoPassRateLineTextView.setVisibility(View.GONE);
                mSubjectThreePassRateLineTextView.setVisibility(View.GONE);
            }
        }else{
            mSubjectTwoPassRateRelativeLayout.setVisibility(View.GONE);
            mSubjectThreePassRateRelativeLayout.setVisibility(View.GONE);
            mSubjectTwoPassRateLineTextView.setVisibility(View.GONE);
            mSubjectThreePassRateLineTextView.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(techTitle)){
            titlesTextView.setText(techTitle);
        }

        String state = "";
        if (employee.getStatus() !=null){
            state = employee.getStatus().getDesc();
        }
        if (StringUtil.isNotEmpty(state)){
            stateTextView.setText(state);
        }

        String phone = employee.getMobile();
        if (StringUtil.isNotEmpty(phone)){
            // The number is underlined through HTML and colored so it reads as tappable.
            // getText().toString() later yields the plain digits without the tags, and the click
            // and copy handlers rely on that.
            phoneTextView.setText(Html.fromHtml("<u>"+phone+"</u>"));
            phoneTextView.setTextColor(Color.parseColor("#0674D6"));
        }

        String birthday = employee.getBirthday();
        if (StringUtil.isNotEmpty(birthday)){
            birthdayTextView.setText(birthday);
        }

        String idCard = employee.getIdCard();
        if (StringUtil.isNotEmpty(idCard)){
            idCardTextView.setText(idCard);
        }

        String entryTime = employee.getInDate();
        if (StringUtil.isNotEmpty(entryTime)){
            entryTimeTextView.setText(entryTime);
        }

        String quitTime = employee.getQuitDate();
        if (StringUtil.isNotEmpty(quitTime)){
            quitTimeTextView.setText(quitTime);
        }

        String signTime = employee.getContractSignDate();
        if (StringUtil.isNotEmpty(signTime)){
            signTimeTextView.setText(signTime);
        }

        String expirationTime = employee.getContractExpireDate();
        if (StringUtil.isNotEmpty(expirationTime)){
            expirationTimeTextView.setText(expirationTime);
        }

        String haveFundTime = employee.getHousingFundDate();
        if (StringUtil.isNotEmpty(haveFundTime)){
            fundDepositTimeTextView.setText(haveFundTime);
        }

        String socialTime = employee.getJoinSocialTime();
        if (StringUtil.isNotEmpty(socialTime)){
            socialSecurityTimeTextView.setText(socialTime);
        }

        String medicalTime = employee.getJoinMedicareTime();
        if (StringUtil.isNotEmpty(medicalTime)){
            medicalTimeTextView.setText(medicalTime);
        }
        // A rate below 70 turns the text red. Double.toString gives "0.0" for zero, which is shown
        // as "0%". Other values keep their decimal, so 85.5 shows "85.5%" and 65.0 shows "65.0%"
        // in red. A null rate leaves the view untouched.
        Double twoPassRateDouble = employee.getSubject2PassRate();
        if (twoPassRateDouble != null){
            String twoPassRateStr = twoPassRateDouble.toString();
            if (twoPassRateDouble < 70){
                mSubjectTwoPassRateTextView.setTextColor(Color.RED);
            }
            if ("0.0".equals(twoPassRateStr)){
                mSubjectTwoPassRateTextView.setText("0%");
            }else{
                mSubjectTwoPassRateTextView.setText(twoPassRateStr + "%");
            }
        }

        // Same rule as the subject-two rate, for instance 69.9 gives "69.9%" in red.
        Double threePassRateDouble = employee.getSubject3PassRate();
        if (threePassRateDouble != null){
            String threePassRateStr = threePassRateDouble.toString();
            if (threePassRateDouble < 70){
                mSubjectThreePassRateTextView.setTextColor(Color.RED);
            }
            if ("0.0".equals(threePassRateStr)){
                mSubjectThreePassRateTextView.setText("0%");
            }else{
                mSubjectThreePassRateTextView.setText(threePassRateStr + "%");
            }
        }

    }

    /**
     * Registers the click handlers. They read employee and the view texts when fired, not at
     * registration time.
     */
    private void setListener(){
        photoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 matches the photo branch of onActivityResult. "headPortrait" set
                // to true is passed along to the capture screen.
                Intent intent = new Intent(EmployeeInfoActivity.this, PersonalInfoBuildCaptureActivity.class);
                intent.putExtra("employee", employee);
                intent.putExtra("headPortrait", true);
                startActivityForResult(intent, 1);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the employee with RESULT_CANCELED so the caller can pick up changes made
                // here. onKeyDown does the same for the hardware back key.
                Intent intent = new Intent();
                intent.putExtra("employee", employee);
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

        phoneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a long-press, the long-click handler returns false, so Android still
                // delivers this click on release. isLongClick suppresses dialing for that one
                // click and is then reset.
                if (StringUtil.isNotEmpty(phoneTextView.getText().toString()) && !isLongClick) {
                    CallAndSMS.callPhone(EmployeeInfoActivity.this, phoneTextView.getText().toString());
                }
                isLongClick = false;
            }
        });

        phoneTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onClickCopyToClipboard(view);
                isLongClick = true;
                // Returning false leaves the long-press unconsumed, which is why the following
                // click must be filtered through isLongClick.
                return false;
            }
        });

        idCardTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCopyToClipboard(view);
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This checks the displayed text but dials employee.getMobile() directly.
                if (!"".equals(phoneTextView.getText().toString())) {
                    CallAndSMS.callPhone(EmployeeInfoActivity.this, employee.getMobile());
                }
            }
        });

        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"".equals(phoneTextView.getText().toString())) {
                    CallAndSMS.callSmsService(EmployeeInfoActivity.this, employee.getMobile());
                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(view);
            }
        });
    }
    
    /**
     * Reuses the student_info_dialog layout and hides every entry and divider except the reset
     * row. The background is dimmed with 0.8F here and restored with 1.0F by the dismiss listener,
     * so every path that closes the popup undoes the dimming.
     */
    public void showPopup(final View v) {
        //加载布局
        View view = LayoutInflater.from(this).inflate(R.layout.student_info_dialog, null);
        //创建 弹出式窗口 -> 宽高
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //背景变暗
        darkenBackground(0.8F);

        // Outside touches and focus let a tap elsewhere or the back key close the popup. The touch
        // interceptor below also dismisses it on ACTION_OUTSIDE.
        popupWindow.setOutsideTouchable(true);
        // 设置可以获取焦点
        popupWindow.setFocusable(true);


        LinearLayout bt_message = (LinearLayout) view.findViewById(R.id.studnet_info_messageBtn);
        LinearLayout update_state = (LinearLayout) view.findViewById(R.id.update_state);
        LinearLayout label = (LinearLayout) view.findViewById(R.id.label);
        LinearLayout exam_order = (LinearLayout) view.findViewById(R.id.exam_order);
        LinearLayout train_hours = (LinearLayout) view.findViewById(R.id.train_hours);
        LinearLayout er_code = (LinearLayout) view.findViewById(R.id.er_code);
        LinearLayout reset = (LinearLayout) view.findViewById(R.id.reset);
        TextView line_reset = (TextView) view.findViewById(R.id.line_reset);
        TextView line_update_state = (TextView) view.findViewById(R.id.line_update_state);
        TextView line_label = (TextView) view.findViewById(R.id.line_label);
        TextView line_exam_order = (TextView) view.findViewById(R.id.line_exam_order);
        TextView line_train_hours = (TextView) view.findViewById(R.id.line_train_hours);
        TextView line_er_code = (TextView) view.findViewById(R.id.line_er_code);

        bt_message.setVisibility(View.GONE);
        update_state.setVisibility(View.GONE);
        label.setVisibility(View.GONE);
        exam_order.setVisibility(View.GONE);
        train_hours.setVisibility(View.GONE);
        er_code.setVisibility(View.GONE);
        line_reset.setVisibility(View.GONE);
        line_update_state.setVisibility(View.GONE);
        line_label.setVisibility(View.GONE);
        line_exam_order.setVisibility(View.GONE);
        line_train_hours.setVisibility(View.GONE);
        line_er_code.setVisibility(View.GONE);

        // Dismisses the popup first, then refuses to reset when the employee has no mobile number,
        // showing a long toast instead. Otherwise it asks for confirmation before anything is
        // sent.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (!StringUtil.isNotEmpty(employee.getMobile())){
                    Toast.makeText(EmployeeInfoActivity.this,"该员工无手机号，无法重置", Toast.LENGTH_LONG).show();
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(EmployeeInfoActivity.this);
                    builder.setTitle("提示")
                            .setMessage("是否重置该员工密码？")
                            .setPositiveButton("确定", (dialogInterface, which) -> {
                                // Sends the employee id under the key "studentId". The activity is
                                // passed as both context and callback, so the reply comes back to
                                // onCallbackFromThread with action 65554.
                                Map<String, String> param = new HashMap<>(16);
                                param.put("studentId", employee.getId());
                                ThreadManger.exeTask(EmployeeInfoActivity.this, EmployeeInfoActivity.this, 65554, false, employee, param);
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // AlertDialog.getButton returns null until the dialog has been created, so the
                    // positive button can only be recolored after show().
                    Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setTextColor(Color.RED);
                }
            }
        });

        //设置消息框的背景色
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        //显示在点击的按钮下方
        popupWindow.showAsDropDown(v);
        // Registered after showAsDropDown, but it still fires on every later dismiss, including
        // from the reset row or an outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1.0F);
            }
        });
        //监听弹出框
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the touch continue through normal handling after the
                // dismiss.
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * resultCode 0 equals RESULT_CANCELED, which is the value the child screens return with.
     * Request 0 copies only the WeChat QR code. Request 1 copies only a non-null photo path and
     * reloads the image from baseUrl plus that path. Both branches assume data carries an
     * "employee" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == 0) {
            Employee item = (Employee) data.getSerializableExtra("employee");
            employee.setWeChatQRCode(item.getWeChatQRCode());
        }else if (requestCode == 1 && resultCode == 0) {
            Employee item = (Employee) data.getSerializableExtra("employee");
            if (item.getPhotoPath()!=null){
                employee.setPhotoPath(item.getPhotoPath());
                GlideImgManager.glideLoader(this, AppContext.baseUrl + employee.getPhotoPath(), R.drawable.default_photo, photoImageView);
            }
        }
    }

    /**
     * Reads the first item of the result as a String. A reply starting with "OK" is shown as-is.
     * Anything shorter than two characters or with another prefix shows the failure toast. For
     * example, "OK reset" is displayed in full, while "ERR" or "O" gives the failure message.
     */
    @Override
    public void onCallbackFromThread(int action, Map<String, String> paramsMap, ResultData pageResult) {
        if (action == 65554){
            String str = (String) pageResult.getData().get(0);
            if (str.length() >= 2){
                if ("OK".equals(str.substring(0, 2))){
                    Toast.makeText(EmployeeInfoActivity.this, str, Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(EmployeeInfoActivity.this, "重置失败", Toast.LENGTH_LONG).show();
                }
            }else{
                Toast.makeText(EmployeeInfoActivity.this, "重置失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the reset-failure toast whatever the action. Task 65554 is the only task this screen
     * starts.
     */
    @Override
    public void onCallbackFromThreadWithFail(int action, Map<String, String> paramsMap, AppException errorInfo) {
        Toast.makeText(EmployeeInfoActivity.this,"重置失败", Toast.LENGTH_LONG).show();
    }

    /**
     * For the back key, it hands the employee back with RESULT_CANCELED and finishes, matching the
     * back button. The method returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("employee", employee);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
        return false;
    }

    /**
     * Copies the view's current text as plain clip data labelled "Label" and echoes the copied
     * text in brackets in a toast. Views that are not TextViews are ignored. For the phone view,
     * the copied text is the plain number without the underline markup.
     */
    public void onClickCopyToClipboard(View view) {
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
            ToastUtil.showToast(this, "【" + text + "】已复制到剪切板");
        }
    }
}
