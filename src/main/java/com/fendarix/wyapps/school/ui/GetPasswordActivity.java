/*
 * Runs a password-recovery screen: the user picks a school, chooses the administrator or employee
 * role, enters a real name, ID card number and mobile number, and must pass a slider image check
 * before any request is sent. The sure text and the find button do the same thing: read the
 * fields, validate them in a fixed order, and open the slider popup only if every check passes. A
 * release that passes the check calls success(), which builds a User and hands it to ThreadManger
 * under request code 4097. The result comes back through the ThreadCallBack methods, which hide
 * the progress bar and then either close the screen or show a failure toast. Choosing a school
 * writes its URL and code into AppContext statics, so those static values change for the whole
 * app.
 */
package com.fendarix.wyapps.school.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.common.IdentityType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.widget.CustomEditText;
import com.fendarix.wyapps.school.widget.VerifyView;

import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import com.dravofen.android.base.AppException;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.tm.base.User;
import com.dravofen.android.base.AppConfig;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.common.SchoolInfoClass;
import com.fendarix.wyapps.school.utils.GetSchoolInfo;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

public class GetPasswordActivity extends BaseActivity implements ThreadCallBack {
    private TextView school;//学校
    private CustomEditText name;//真实姓名
    private CustomEditText idNumber;//身份证号
    private CustomEditText phoneNumber;//电话号码
    private TextView sure;// 确认按钮
    private ImageView back;//返回按钮
    private ProgressBar progressBar; //加载状态
    private Button findButton;
    private RelativeLayout administratorsLayout;
    private RelativeLayout employeeLayout;
    private CheckBox administratorsCheckBox;
    private CheckBox employeeCheckBox;

    private Handler handler;
    private PopupWindow verificationPopupWindow;
    private SharedPreferences userInfo = null;//数据持久化信息
    private SchoolInfoClass schoolInfoClass;//学校信息
    private SharedPreferences share;
    private String schoolName;//学校名称
    private String schoolCode;//学校ID
    private String nickName;//用户真实姓名
    private String cardNumber; //用户身份证号
    private String mobile; //用户手机号
    /**
     * Matched with matches(), so the whole string must be at least two letters, CJK ideographs,
     * middle dots or ideographic commas; "A" fails and two CJK characters pass.
     */
    private String checkName = "^[a-zA-Z\\u4E00-\\u9FA5\\u00B7\\u3001]{2,}";
    /**
     * Eleven digits whose first two or three digits must fit one of the listed prefixes; for
     * example "13812345678" passes as "13", then "8", then eight more digits.
     */
    private String checkPhone = "^((13[0-9])|(14[579])|(15[^4])|(18[0-9])|(17[0135678]))\\d{8}$";
    /**
     * The first alternative covers 18-character IDs: six digits not starting with 0, a year from
     * 18xx to 20xx, month, day, three digits and a final digit or X/x. The second covers 15-digit
     * IDs that have a two-digit year and no check character.
     */
    private String checkOtherId = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}([0-9]|X|x)$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
    /**
     * Starts true and is reset to true after every slider release; a release counts as a pass only
     * if this flag was set to false during that drag.
     */
    private boolean checkRobot = true;
    /**
     * Set on each slider release, before onStopTrackingTouch runs, and read there to decide
     * whether the thumb animates back.
     */
    private boolean successfulVerification = false;
    /**
     * Role code sent as the user type; it starts as the admin code and follows the last checkbox
     * that became checked.
     */
    private int idNum;
    private static final  String  TAG = GetPasswordActivity.class.getSimpleName();

    /**
     * One of these six drawables is chosen at random each time the popup opens and after each
     * failed attempt.
     */
    private int[] verification_pictures = new int[]{
            R.drawable.verification_picture0, // 验证码的图片
            R.drawable.verification_picture1,
            R.drawable.verification_picture2,
            R.drawable.verification_picture3,
            R.drawable.verification_picture4,
            R.drawable.verification_picture5
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_password);
        // 加载控件
        setFindView();
        // 加载参数
        initParam();
        // 加载点击事件
        setAllClick();
        // 加载学校名称
        getSchoolName();
        // 加载学校文本框的文字改变
        setSchoolTextChange();
    }

    /**
     * 检查非法字符
     *
     * @param inspection 要检查的字符串
     * @param type       字符串格式
     * @return true 为 非法字符
     */
    private boolean checkString(CharSequence inspection, String type) {
        // Null or empty input counts as illegal, so the method returns true without compiling the
        // pattern.
        if (TextUtils.isEmpty(inspection)) {
            return true;
        } else {
            Pattern pat;
            pat = Pattern.compile(type);
            // The pattern is compiled again on every call, and the result is inverted so that true
            // means the input does not match.
            return !pat.matcher(inspection).matches();
        }
    }


    /**
     * 检查是否符合要求
     *
     * @return true 为 符合
     */
    private boolean checkTextViewValue() {
        // The checks stop at the first failure, so only one toast is shown. Presence checks come
        // before format checks; for example, a 17-character ID passes the presence check and then
        // fails the length check with the ID message.
        if (schoolName.length() == 0) {//判断学校名字
            errorMessages("请选择驾校");
        } else if (nickName.length() == 0) {//判断真实姓名
            errorMessages("请输入真实姓名");
        } else if (cardNumber.length() == 0) {//判断身份证号
            errorMessages("请输入身份证号");
        } else if (mobile.length() == 0) {//判断手机号码
            errorMessages("请输入电话号码");
        } else if (checkString(nickName, checkName)) {//判断真实姓名是否正确
            errorMessages("请输入真实姓名");
        } else if (checkString(mobile, checkPhone)) {//判断手机号码是否符合要求
            errorMessages("请输入有效的手机号码");
        } else if (cardNumber.length() != 15 && cardNumber.length() != 18) {//判断身份证号码位数是否正确
            errorMessages("请输入正确的身份证号码");
        } else if (checkString(cardNumber, checkOtherId)) {//判断身份证号码符合是否要求
            errorMessages("请输入正确的身份证号码");
        } else { //所有都符合要求
            return true;
        }
        return false;//错误
    }

    /**
     * 错误提示
     *
     * @param happenError 提示文本
     */
    private void errorMessages(String happenError) {
        ToastUtil.showToast(GetPasswordActivity.this, happenError);
    }

    /**
     * 通过学校名字获取学校ID
     */
    private void getSchoolCode() {
        // Runs after every text change of the school view. If no school name matches exactly, the
        // school fields and AppContext keep their earlier values, and schoolCode can stay null.
        try {
            String schoolC = school.getText().toString();
            if (null == GetSchoolInfo.getSchoolInfoList(this)) {
                return;
            }
            for (SchoolInfoClass schoolItem : GetSchoolInfo.getSchoolInfoList(this)) {
                if (schoolItem.getSchoolName().equals(schoolC)) {
                    schoolInfoClass = schoolItem;  //学校信息
                    schoolName = schoolItem.getSchoolName();
                    // AppContext.baseUrl and companyId are statics, so choosing a school here also
                    // changes them for every later request in the app.
                    if (!schoolInfoClass.getSchoolUrl().equals(AppContext.baseUrl)) { //判断学校URL是否已经存在，如果不存，添加
                        AppContext.baseUrl = schoolInfoClass.getSchoolUrl();
                    }
                    schoolCode = schoolItem.getSchoolCode();
                    AppContext.companyId = schoolItem.getSchoolCode(); //学校ID
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null school URL, is only logged, and the school fields may
            // be left partly updated.
            AppLog.error(TAG, e);
        }
    }

    /**
     * Only fills the schoolName field from the saved companyId; it does not set the school view,
     * and getTextViewValue overwrites schoolName from that view before validation.
     */
    private void getSchoolName() {
        userInfo = AppConfig.getSharedPreferences(this);
        share = SharedPreferenceClass.getShare(this);
        String schoolC = share.getString("companyId", "");
        if (StringUtil.isNotBlank(schoolC)) {
            // When the school list is empty, the name stored in the config preferences is used
            // instead of a lookup by code.
            if (GetSchoolInfo.getSchoolInfoList(this).size() == 0) {
                schoolName = userInfo.getString("SCHOOL_NAME", "");
            } else {
                schoolName = GetSchoolInfo.getSchoolName(schoolC, this);
            }
        }
    }

    /**
     * 获取文本框的值
     */
    private void getTextViewValue() {
        // Must run before checkTextViewValue, which reads these four fields and never reads the
        // views.
        schoolName = school.getText().toString(); //学校名字
        nickName = name.getText().toString(); //真实姓名
        cardNumber = idNumber.getText().toString(); //身份证号
        mobile = phoneNumber.getText().toString(); //手机号码
    }


    /**
     * 初始化参数
     */
    private void initParam() {
        handler = new Handler();
        administratorsCheckBox.setChecked(true);
        idNum = IdentityType.ADMIN.getCode();
    }


    /**
     * 显示弹窗
     *
     * @param view 弹窗必须是View类型的参数
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showVerificationPopup(View view) {
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_verification, null);
        // The popup is built with focus enabled, but setFocusable(false) below turns this off
        // before it is shown.
        verificationPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // 设置半透明的背景色
        darkenBackground(0.5f);
        // 加载相关资源

        //验证码相关
        VerifyView verifyView = (VerifyView) contentView.findViewById(R.id.verify_view);
        SeekBar seekBar = (SeekBar) contentView.findViewById(R.id.seek_bar);
        // nextInt() may be negative, so the remainder is folded to 0..5; for example -7 % 6 = -1
        // becomes 1.
        int randomIndex = new Random().nextInt() % verification_pictures.length;
        verifyView.setImageBitmap(BitmapFactory.decodeResource(getResources(), verification_pictures[randomIndex < 0 ? -randomIndex : randomIndex]));
        // With a maximum of 10000, progress * 0.0001 gives setMove a value from 0 to 1; for
        // example, progress 5000 gives 0.5.
        seekBar.setMax(10000);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int lastProgress = 0;  // 记录上一次的进度。
            boolean firstChange = true;
            int initialDelta = 0;  // 第一个变化的进度差。
            int currentDelta;  // 每次变化的进度差。
            boolean adjusting = false;


            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                verifyView.setMove(progress * 0.0001);

                // Progress values caused by the snap-back animation are skipped, so they cannot
                // change the delta comparison.
                if (!adjusting) {
                    // 只有用户滑动API主动给的progress才被记录。
                    if (firstChange) {
                        firstChange = false;
                        // The first step of each drag sets the reference delta; for example, a
                        // move from 10 to 40 stores 30.
                        initialDelta = Math.abs(progress - lastProgress);
                    } else {
                        currentDelta = Math.abs(progress - lastProgress);
                        // Any later step of a different size, such as 25 after a first step of 30,
                        // clears checkRobot, which the release handler needs in order to pass.
                        if (currentDelta != initialDelta) {
                            checkRobot = false;
                        }
                    }
                }
                lastProgress = progress;
            }

            public void onStartTrackingTouch(SeekBar seekbar) {
                // A new drag starts counting again, which undoes the adjusting flag set when the
                // previous snap-back started.
                adjusting = false;
            }

            public void onStopTrackingTouch(SeekBar seekbar) {
                firstChange = true;
                // The touch listener runs before the SeekBar handles ACTION_UP, so
                // successfulVerification already holds the result of this release.
                if (!successfulVerification) {
                    // Animates from the release position back to 10 over 500 ms; for example, 7300
                    // goes back to 10.
                    setAnimation(seekbar, lastProgress);
                    // 因为效果是从 X 到 10， setAnimation内部会执行一次 setProgress(10), 进而导致当前 ProgressChanged 产生一遍回调。
                    // 需要这个变量置为 true， 以免影响 currentDelta 的判断。
                    adjusting = true;
                }
            }
        });

        // Any touch event other than ACTION_UP clears checkRobot, so a drag with at least one move
        // event meets the flag condition.
        seekBar.setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                checkRobot = false;
            } else {
                // The slider image is checked only when the finger is lifted, with 0.05 as the
                // argument to verify.
                successfulVerification = verifyView.verify(0.05);
                if (successfulVerification && !checkRobot) {
                    // On success the popup closes after 300 ms and then the request is sent.
                    handler.postDelayed(() -> {
                        verificationPopupWindow.dismiss();
                        success();
                    }, 300L);
                } else {
                    ToastUtil.showToast(GetPasswordActivity.this, "验证失败");
                    // The new image and reset come after 500 ms, the same length as the snap-back
                    // animation.
                    handler.postDelayed(() -> {
                        int index = new Random().nextInt() % verification_pictures.length;
                        verifyView.setImageBitmap(BitmapFactory.decodeResource(getResources(), verification_pictures[index < 0 ? -index : index]));
                        verifyView.reset();
                    }, 500L);
                }
                // Clears the evidence from this attempt, so each release has to produce its own.
                checkRobot = true;
            }
            // Returning false lets the SeekBar still handle the event, so dragging and
            // onStopTrackingTouch keep working.
            return false;
        });

        contentView.findViewById(R.id.close).setOnClickListener(v -> verificationPopupWindow.dismiss());

        // 控制点击"。。。"区域PopWindow是否关闭
        verificationPopupWindow.setFocusable(false);
        // 控制弹出框外部是否可以点击，用户触摸PopWindow之外的区域是否会自动退出PopWindow。
        verificationPopupWindow.setOutsideTouchable(false);
        // 控制弹出框是否可点击
        verificationPopupWindow.setTouchable(true);

        // Passes 1f back to darkenBackground, undoing the 0.5f used when the popup opened, however
        // the popup is closed.
        verificationPopupWindow.setOnDismissListener(() -> darkenBackground(1f));

        verificationPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        verificationPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 管理员的点击事件
     */
    private void setAdminClick() {
        // Tapping the row sets both boxes and the role directly, without waiting for the
        // checked-change callback.
        administratorsLayout.setOnClickListener(v -> {
            administratorsCheckBox.setChecked(true);
            employeeCheckBox.setChecked(false);
            idNum = IdentityType.ADMIN.getCode();
        });
        administratorsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked has an effect. Unchecking a box by itself leaves both
                // boxes clear while idNum keeps its last value.
                if (isChecked) {
                    administratorsCheckBox.setChecked(true);
                    employeeCheckBox.setChecked(false);
                    idNum = IdentityType.ADMIN.getCode();
                }
            }
        });
    }

    /**
     * 所有点击事件
     */
    private void setAllClick() {
        setBackClick();
        setSureClick();
        setSchoolTextClick();
        setFindButtonClick();
        setAdminClick();
        setEmployeeClick();
    }

    private void setAnimation(SeekBar seekbar, int lastProgress) {
        // The end value 10 is the slider's rest position; each animation frame calls setProgress
        // and fires onProgressChanged.
        ValueAnimator animate = ValueAnimator.ofInt(lastProgress, 10).setDuration(500);
        animate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                seekbar.setProgress((int) valueAnimator.getAnimatedValue());
            }
        });
        animate.start();
    }

    /**
     * 返回按钮的点击事件
     */
    private void setBackClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 员工的点击事件
     */
    private void setEmployeeClick() {
        // Mirrors the admin row: tapping sets the employee box, clears the admin box and switches
        // idNum to the employee code.
        employeeLayout.setOnClickListener(v -> {
            administratorsCheckBox.setChecked(false);
            employeeCheckBox.setChecked(true);
            idNum = IdentityType.EMPLOYEE.getCode();
        });
        employeeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    administratorsCheckBox.setChecked(false);
                    employeeCheckBox.setChecked(true);
                    idNum = IdentityType.EMPLOYEE.getCode();
                }
            }
        });
    }

    /**
     * 查找按钮点击事件
     */
    private void setFindButtonClick() {
        findButton.setOnClickListener(v -> {
            hideInput();
            // Fields are read from the views on every click, so edits made after a failed check
            // are used on the next attempt.
            getTextViewValue();
            if (checkTextViewValue()) {
                showVerificationPopup(v);
            }
        });
    }

    /**
     * 加载控件
     */
    private void setFindView() {
        school = (TextView) findViewById(R.id.school_edit);
        name = (CustomEditText) findViewById(R.id.name_edit);
        idNumber = (CustomEditText) findViewById(R.id.number_edit);
        phoneNumber = (CustomEditText) findViewById(R.id.phone_edit);
        sure = (TextView) findViewById(R.id.sure);
        back = (ImageView) findViewById(R.id.student_info_backbtn);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        findButton = (Button) findViewById(R.id.find_button);
        administratorsLayout = (RelativeLayout) findViewById(R.id.administrators_layout);
        employeeLayout = (RelativeLayout) findViewById(R.id.employee_layout);
        administratorsCheckBox = (CheckBox) findViewById(R.id.administrators_check_box);
        employeeCheckBox = (CheckBox) findViewById(R.id.employee_check_box);
    }

    /**
     * 学校文字改变的监听
     */
    private void setSchoolTextChange() {
        school.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Also runs when onActivityResult sets the chosen school name, which is how a pick
                // updates schoolCode and AppContext.
                getSchoolCode();
            }
        });
    }

    /**
     * 学校的点击事件
     */
    private void setSchoolTextClick() {
        school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GetPasswordActivity.this, ChoiceSchoolActivity.class);
                // Request code 0 must match the check in onActivityResult.
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * 确认按钮点击事件
     */
    private void setSureClick() {
        sure.setOnClickListener(v -> {
            hideInput();
            getTextViewValue();
            if (checkTextViewValue()) {
                showVerificationPopup(v);
            }
        });
    }

    /**
     * 验证通过后获取密码
     */
    private void success() {
        //弹出 正在加载的框。
        progressBar.setVisibility(View.VISIBLE);
        //发送获取密码请求
        User passwordReset = new User();
        // Uses the values read at the last click, and schoolCode comes from the last successful
        // getSchoolCode match.
        passwordReset.setNickName(nickName);
        passwordReset.setCardNumber(cardNumber);
        passwordReset.setMobile(mobile);
        passwordReset.setUserType(idNum);
        passwordReset.setCompanyId(schoolCode);
        // A fixed default key is set only when none is present, so an existing key is kept.
        if (StringUtil.isBlank(AppContext.dynamicKey)) {
            AppContext.dynamicKey = "15382674";
        }
        // Code 4097 must match the checks in both callbacks; the result comes back through one of
        // them.
        ThreadManger.exeTask(GetPasswordActivity.this, this, 4097, false, passwordReset);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is showing, every touch on the activity window is consumed, so the form
        // behind it cannot be used.
        if (verificationPopupWindow != null) {
            if (verificationPopupWindow.isShowing()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏软键盘
     */
    public void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor view yet, and then nothing is
        // hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 0, result code 0 and non-null data are handled; setting
        // the text triggers getSchoolCode through the text watcher.
        if (requestCode == 0 && resultCode == 0 && data != null) {
            school.setText(data.getStringExtra("SCHOOL_NAME"));
        }
    }

    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> params, ResultData pageResult) {
        if (requestCode == 4097) {
            // The reply is taken as the first element of the result data, cast to String.
            String reply = (String) pageResult.getData().get(0);

            // The length check stops substring from throwing on replies shorter than two
            // characters; a reply such as "OK..." is shown in full before the screen closes.
            if ((reply.length() >= 2) && ("OK".equals(reply.substring(0, 2)))) {//判断获取密码结果
                Toast.makeText(GetPasswordActivity.this, reply, Toast.LENGTH_LONG).show();
                this.finish();
            } else {
                Toast.makeText(GetPasswordActivity.this, "获取密码失败" + reply, Toast.LENGTH_LONG).show();
            }
            //加载完，隐藏状态。
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> params, AppException errorInfo) {
        // Failures of other request codes are ignored; for 4097 the error is logged, the progress
        // bar is hidden and a generic message is shown.
        if (requestCode == 4097) {
            AppLog.error(TAG, errorInfo);
            //加载完，隐藏状态。
            progressBar.setVisibility(View.GONE);
            Toast.makeText(GetPasswordActivity.this, "获取密码失败", Toast.LENGTH_LONG).show();
        }

    }
}
