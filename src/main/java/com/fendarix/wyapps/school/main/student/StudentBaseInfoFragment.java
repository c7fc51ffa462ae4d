/*
 * Displays one student's record in a single scrolling fragment: personal details, training hours,
 * exam progress, fees, document photos and medical results. newInstance puts the student and a
 * comma-separated tag string into the arguments, and onCreate reads them back. onCreateView then
 * inflates the layout, fills the header, lays out the tags with showTags and calls initView to
 * fill every section from currentStudent. The listeners that initView binds read the student again
 * through getStudent when tapped. They open a photo viewer, dial a number, copy text to the
 * clipboard, or show a bottom popup of up to three coach numbers that dims the window until it is
 * dismissed. While the page scrolls, onScrollChanged sums the section heights to choose the label
 * of the sticky bar.
 */
package com.fendarix.wyapps.school.main.student;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseFragment;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.ExamProgress;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.reg.domain.AgentBusiness;
import com.dravofen.tm.reg.domain.SubjectStayState;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.mine.StudentPhotoActivity;
import com.fendarix.wyapps.school.widget.MyScrollView;

import java.util.Calendar;

import com.dravofen.tm.hr.domain.Human;
import unnamed.ConfigCache;
import com.fendarix.wyapps.school.utils.GlideImgManager;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.android.common.ToastUtil;

/**
 * 学员基本信息
 */
public class StudentBaseInfoFragment extends BaseFragment implements MyScrollView.ScrollViewListener {
    public String reachedLabel = "已达标";
    public String reportedLabel = "已上报";
    /**
     * Set from the arguments bundle in onCreate. initView draws from it once, but the click
     * listeners read it again through getStudent when tapped. A later replacement therefore
     * changes what taps act on, but not what is already drawn until initView runs again.
     */
    public StudentRecord currentStudent;
    /**
     * Holds the comma-separated tag list last passed to showTags, which overwrites this field
     * before splitting it.
     */
    public String currentTags;
    public View rootView;

    /**
     * These view references are filled by onCreateView from rootView. initView, showTags and
     * onScrollChanged all use them, so none of those may run before onCreateView has looked them
     * up.
     */
    public ImageView photoImage;
    public TextView nameText;
    public TextView sexText;
    public TextView examStateText;
    public RelativeLayout bodyLayout;
    public RelativeLayout tabLayout;
    public RelativeLayout titleLayout;
    public LinearLayout infoLayout;
    public TextView infoBarText;
    public LinearLayout examLayout;
    public LinearLayout trainLayout;
    public LinearLayout payLayout;
    public MyScrollView scrollView;

    /**
     * These popup views are looked up again on each showCoachPopup call, so they always point at
     * the views of the most recently opened popup.
     */
    public TextView passCancelText;
    public TextView passCoach1Text;
    public TextView passCoach2Text;
    public TextView passCoach3Text;
    public TextView coachTitleText;
    public TextView passLine1Text;
    public TextView passLine2Text;
    public LinearLayout tagContainer;

    /**
     * Made visible at the start of onCreateView and hidden as the very last step of initView.
     */
    public ProgressBar progressBar;

    /**
     * Read from ConfigCache in onCreateView before initView runs. When true, initView shows
     * separate subject-two and subject-three coach rows; otherwise it shows a single coach row and
     * hides the third-subject layout.
     */
    public boolean coachSeparateEnabled;

    /**
     * The student and tags travel in the arguments bundle with the index, so each instance shows
     * its own student, also when the framework re-creates it. A null student becomes an empty
     * StudentRecord and null tags become "", so later code can read currentStudent and split
     * currentTags without a null check on the objects themselves.
     */
    public static StudentBaseInfoFragment newInstance(int position, StudentRecord student, String tags) {
        StudentRecord currentStudent = student;
        if (currentStudent == null) {
            currentStudent = new StudentRecord();
        }
        String currentTags;
        if (tags != null) {
            currentTags = tags;
        } else {
            currentTags = "";
        }

        final StudentBaseInfoFragment f = new StudentBaseInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putSerializable("student", currentStudent);
        bundle.putString("tags", currentTags);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is expected to be present, which holds when the fragment is built through
        // newInstance; that method always supplies a non-null student and tags.
        currentStudent = (StudentRecord) getArguments().getSerializable("student");
        currentTags = getArguments().getString("tags");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局
        rootView = inflater.inflate(R.layout.fragment_student_base_infok, container, false);
        // Read here, before initView is called further down, because initView branches on this
        // flag to lay out the coach rows.
        coachSeparateEnabled = ConfigCache.getBooleanConfig("enableSubjectCoachSeparate", false);

        nameText = (TextView) rootView.findViewById(R.id.fragment_student_info_name);
        sexText = (TextView) rootView.findViewById(R.id.fagment_student_info_sex);
        examStateText = (TextView) rootView.findViewById(R.id.exam_state);
        photoImage = (ImageView) rootView.findViewById(R.id.fragment_student_info_01_photoimg);
        tagContainer = (LinearLayout) rootView.findViewById(R.id.fragment_student_info_01_line02);

        bodyLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_student_info_01_body);
        tabLayout = (RelativeLayout) rootView.findViewById(R.id.student_info_tab);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.info_title_layout);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.student_info_layout);
        infoBarText = (TextView) rootView.findViewById(R.id.student_info_bar);
        examLayout = (LinearLayout) rootView.findViewById(R.id.student_exam_layout);
        trainLayout = (LinearLayout) rootView.findViewById(R.id.student_train_layout);
        payLayout = (LinearLayout) rootView.findViewById(R.id.student_pay_layout);
        scrollView = (MyScrollView) rootView.findViewById(R.id.student_info_scrollview);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        //显示进度条
        progressBar.setVisibility(View.VISIBLE);
        // Registers this fragment so onScrollChanged can update the sticky section bar as the page
        // moves.
        scrollView.setScrollViewListener(this);

        // A blank name leaves the layout's default text in the header instead of clearing it.
        if (StringUtil.isNotBlank(currentStudent.getName())) {
            nameText.setText(currentStudent.getName());
        }

        // sexText shows the exam school's name in parentheses, or 未分配学校 when the student has no
        // exam school.
        if (StringUtil.isNotEmpty(currentStudent.getExamSchool())) {
            sexText.setText("(" + currentStudent.getExamSchool().getName() + ")");
        } else {
            sexText.setText("(未分配学校)");
        }
        // Writes the plain progress description first; the same view is written again below, once
        // the day-count suffix has been worked out.
        if (StringUtil.isNotEmpty(currentStudent.getSummary().getExamState())) {
            examStateText.setText(ExamProgress.getProgress(currentStudent.getSummary().getExamState().intValue()).getDesc());
        } else {
            examStateText.setText("");
        }

        // Starts from the same description, or from an empty string when the summary has no exam
        // state.
        String examProgress = currentStudent.getSummary().getExamState() != null ? ExamProgress.getProgress(currentStudent.getSummary().getExamState()).getDesc() : "";
        // The suffix applies only to exam states from 100 to 341 inclusive, and only when an
        // interval in days is present; any other state keeps the bare description.
        if (currentStudent.getSummary().getExamState() != null && currentStudent.getSummary().getExamState() >= 100 && currentStudent.getSummary().getExamState() <= 341) {
            if (currentStudent.getSummary().getExamIntervalDays() != null) {
                int juli = currentStudent.getSummary().getExamIntervalDays();
                String reportdate2 = currentStudent.getSummary().getLatelyExamTime();
                // A negative interval appends (已排考). Zero appends (今日考) only when a latest exam
                // time exists. Intervals from 1 to 99998 append the count, so 3 gives the
                // description followed by (3天). Zero without an exam time, or 99999 and above,
                // append nothing.
                if (juli < 0) {
                    examProgress = examProgress + "(已排考)";
                } else if (juli == 0 && StringUtil.isNotEmpty(reportdate2)) {
                    //距离0且最近考试时间还在的时候，距离剩0天
                    examProgress = examProgress + "(今日考)";
                } else if (juli > 0 && 99999 > juli) {
                    examProgress = examProgress + "(" + juli + "天)";
                }
            }
        }
        // Replaces the description written earlier, so the header shows the description plus any
        // suffix chosen above.
        examStateText.setText(examProgress);
        // Lays out the tag chips before initView fills the rest of the page; showTags needs
        // tagContainer, which was looked up above.
        showTags(currentTags);
        initView();
        photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNotEmpty(getStudent().getPhoto())) {
                    // Unlike initView's loader, the viewer receives the raw photo value without
                    // AppContext.baseUrl in front of it. With no photo, the header image is
                    // reset to the default drawable instead of opening an empty viewer.
                    Intent intent = new Intent(getActivity(), StudentPhotoActivity.class);
                    intent.putExtra("url", currentStudent.getPhoto());
                    intent.putExtra("title", "学员照片");
                    startActivity(intent);
                } else {
                    getPhotoView(StudentBaseInfoFragment.this).setImageResource(R.drawable.default_photo);
                }
            }
        });
        return rootView;

    }

    /**
     * Makes a document label open StudentPhotoActivity with the given url and title. The url is
     * fixed at bind time, unlike the header photo listener, which reads the student when tapped.
     * An empty url makes a tap reset the header photo to the default drawable instead.
     */
    public void bindPhotoClick(TextView tempResidencePermitPhotoText, final String photoUrl, final String title) {
        tempResidencePermitPhotoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isNotEmpty(photoUrl)) {
                    Intent intent = new Intent(getActivity(), StudentPhotoActivity.class);
                    intent.putExtra("url", photoUrl);
                    intent.putExtra("title", title);
                    startActivity(intent);
                } else {
                    getPhotoView(StudentBaseInfoFragment.this).setImageResource(R.drawable.default_photo);
                }
            }

        });
    }

    /**
     * Dims the activity window behind a popup through the window's alpha attribute. Any value
     * other than 1 adds FLAG_DIM_BEHIND, and 1 clears it. showCoachPopup passes 0.5 on opening and
     * its dismiss listener passes 1.0, so the window returns to normal only when that popup is
     * dismissed.
     */
    public void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgcolor;
        if (bgcolor == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The changed alpha and flags take effect only once the attributes are written back to the
        // window.
        getActivity().getWindow().setAttributes(lp);

    }


    /**
     * Rebuilds the tag row from a comma-separated string, fitting chips into a fixed 190dp width
     * without wrapping. A tag is added only if its measured text width plus the running total
     * stays under that width. The total then grows by the text width plus 11dp, which equals the
     * 3dp padding on each side plus the 5dp right margin. A tag that does not fit is skipped, but
     * a later, shorter tag can still be added.
     */
    public void showTags(String tags) {
        currentTags = tags;
        // Clearing first makes a second call replace the chips rather than append to them.
        tagContainer.removeAllViews();
        // An empty string splits into a single empty segment, which the loop skips, so an empty
        // tag string shows no chips.
        String[] tagArray = currentTags.split(",");
        //view之间的间距，重要！必须DisplayMetrics.density实现自适应
        float spacing = 11.0f * getResources().getDisplayMetrics().density;
        //行宽
        float widthx = 190.0f * getResources().getDisplayMetrics().density;
        //累计宽度
        float count = 0.0f;
        // Worked example at density 2: the width is 380px and each added chip advances the total
        // by its width plus 22px. Tags measuring 100, 150 and 120px give 0+100 (added, total 122),
        // 122+150 (added, total 294), then 294+120=414, which is not under 380, so the third is
        // skipped.
        for (String tag : tagArray) {
            // Empty segments, as from a leading, trailing or doubled comma, produce no chip.
            if (tag.length() == 0) {
                continue;
            }
            TextView text = new TextView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The right margin is converted from dp with the display density, so spacing matches
            // the 11dp step counted in the running total on every screen.
            params.setMargins(0, 0, (int) (5.0f * getResources().getDisplayMetrics().density), 0);
            text.setLayoutParams(params);
            text.setText(tag);
            //设置background
            text.setBackgroundColor(Color.parseColor("#B4D1E6"));
            //设置textcolor
            text.setTextColor(Color.BLACK);
            text.setText(tag);
            text.setSingleLine();
            // The left and right padding is also density-scaled; the measured text width used
            // below excludes it, and the 11dp step accounts for it.
            text.setPadding((int) (3.0f * getResources().getDisplayMetrics().density), 0, (int) (3.0f * getResources().getDisplayMetrics().density), 0);
            //获取item的宽度
            float textWidth = text.getPaint().measureText(tag);
            //累计宽度加上当前view宽度小于行宽时才添加，并累计view宽度和间距
            if ((count + textWidth) < widthx) {
                tagContainer.addView(text);
                count += textWidth + spacing;
            }
        }
    }

    /**
     * 显示教练联系popup
     */
    public void showCoachPopup(View ve, final Human coach, final String phone1, final String phone2, final String phone3, String subject) {
        // Inflated without a parent because the PopupWindow, not a layout, hosts this view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_student, null);
        // The popup spans the full width, sizes its height to its content and is created focusable
        // so it receives touches.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Dims the window now; the dismiss listener registered below brightens it again.
        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        passCancelText = (TextView) view.findViewById(R.id.pass_cancle);
        passCoach1Text = (TextView) view.findViewById(R.id.pass_coach1);
        passCoach2Text = (TextView) view.findViewById(R.id.pass_coach2);
        passCoach3Text = (TextView) view.findViewById(R.id.pass_coach3);
        passLine1Text = (TextView) view.findViewById(R.id.pass_line);
        passLine2Text = (TextView) view.findViewById(R.id.pass_line2);
        coachTitleText = (TextView) view.findViewById(R.id.coach_title);
        // An exactly empty second or third number hides that row together with its line view, so a
        // coach with one number shows a single row. The three callers in this class pass "" for
        // numbers that are absent.
        if ("".equals(phone2)) {
            passCoach2Text.setVisibility(View.GONE);
            passLine1Text.setVisibility(View.GONE);
        }
        if ("".equals(phone3)) {
            passCoach3Text.setVisibility(View.GONE);
            passLine2Text.setVisibility(View.GONE);
        }
        // With an empty subject, as in the single-coach case, the title is just 教练员电话.
        String title = subject + "教练员电话";
        coachTitleText.setText(title);
        passCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();

            }
        });
        // The coach name field may hold several names. The separator is tried in order: slash,
        // then ASCII comma, then full-width comma. A name containing none of them is used whole as
        // the first name.
        String coachname = coach.getName();
        String[] coachSStrings;
        if (coachname.contains("/")) {
            coachSStrings = coachname.split("/");
        } else if (coachname.contains(",")) {
            coachSStrings = coachname.split(",");
        } else {
            coachSStrings = coachname.split("，");
        }
        String name1 = "";
        String name2 = "";
        String name3 = "";
        // Up to three names are kept, in order. For example, A/B gives A and B with an empty third
        // name; any names after the third are dropped.
        if (coachname.contains("/") || coachname.contains(",") || coachname.contains("，")) {
            if (coachSStrings.length > 2) {
                name1 = coachSStrings[0];
                name2 = coachSStrings[1];
                name3 = coachSStrings[2];
            } else {
                name1 = coachSStrings[0];
                name2 = coachSStrings.length > 1 ? coachSStrings[1] : "";
            }
        } else {
            name1 = coachname;
        }
        // Each row pairs the name at a position with the number at the same position; hidden rows
        // are still given text.
        passCoach1Text.setText(name1 + "教练电话：" + phone1);
        passCoach2Text.setText(name2 + "教练电话：" + phone2);
        passCoach3Text.setText(name3 + "教练电话：" + phone3);
        passCoach1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping a row dials that number and closes the popup; closing also restores the
                // window through the dismiss listener.
                CallAndSMS.callPhone(getActivity(), phone1);
                popupWindow.dismiss();
            }
        });
        passCoach2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                CallAndSMS.callPhone(getActivity(), phone2);
                popupWindow.dismiss();
            }
        });
        passCoach3Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                CallAndSMS.callPhone(getActivity(), phone3);
                popupWindow.dismiss();
            }
        });
        // The background drawable is set on the popup window itself, not on the inflated view.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        // Anchored to the bottom of the window that holds the given view; callers pass this
        // fragment's root view.
        popupWindow.showAtLocation(ve, Gravity.BOTTOM, 0, 0);
        // Restores full window brightness however the popup closes: a row tap, the cancel text, or
        // an outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1.0f);

            }
        });
        // Outside touches dismiss the popup; returning false lets the PopupWindow carry on with
        // its own touch handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * This fills every section from currentStudent, so rootView must already be
     * inflated and currentStudent set before it is called. Fields whose source value is null keep
     * their layout defaults instead of being cleared.
     */
    public final void initView() {
        // 1.姓名
        // 2.性别
        // 3.照片
        if (StringUtil.isNotEmpty(currentStudent.getPhoto())) {
            // The stored photo value is a path appended to AppContext.baseUrl. The default
            // drawable goes to GlideImgManager along with the url, and is set directly when the
            // student has no photo.
            GlideImgManager.glideLoader(getActivity(), AppContext.baseUrl + currentStudent.getPhoto(), R.drawable.default_photo, photoImage);
        } else {
            photoImage.setImageResource(R.drawable.default_photo);
        }

        TextView textName = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_name);
        // Tapping the name copies it to the clipboard through onClickCopyToClipboard.
        textName.setText(currentStudent.getName());
        textName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCopyToClipboard(view);
            }
        });

        TextView textSex = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_sex);
        if (currentStudent.getSex() != null)
            textSex.setText(currentStudent.getSex().getDesc());

        TextView textPhone = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_phone);
        // The number is wrapped in <u> through Html.fromHtml and given the #0674D6 color so it
        // reads as a link; a tap dials it.
        textPhone.setText(Html.fromHtml("<u>" + currentStudent.getPhone() + "</u>"));
        textPhone.setTextColor(Color.parseColor("#0674D6"));
        textPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The number dialled is read from getStudent when tapped, not from the text on
                // screen.
                CallAndSMS.callPhone(getActivity(), getStudent().getPhone());
            }
        });
        // Returning true consumes the long press, so copying the number does not also start the
        // dial listener.
        textPhone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onClickCopyToClipboard(view);
                return true;
            }
        });


        TextView textIdnum = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_idnum);
        // The identification number is copied on a plain tap rather than a long press.
        textIdnum.setText(currentStudent.getIdentificationNumber());
        textIdnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCopyToClipboard(view);
            }
        });

        // The expiry label is set in code. The date text turns red below once the date has passed.
        TextView textExp = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_tag_id_expiration_date);
        TextView textExpdate = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_id_expiration_date);
        textExp.setText("证件有效期");
        textExpdate.setText(currentStudent.getIdentificationExpDate());
        // Calendar.MONTH counts from zero, hence the +1 that makes it comparable with the month
        // part of the date string.
        Calendar calendar = Calendar.getInstance();
        int yearnow = calendar.get(Calendar.YEAR);
        int monthnow = calendar.get(Calendar.MONTH) + 1;
        int daynow = calendar.get(Calendar.DAY_OF_MONTH);

        // isDate guards the split, so the three parts can be parsed as year, month and day in that
        // order.
        if (StringUtil.isDate(currentStudent.getIdentificationExpDate())) {

            String[] expdate = currentStudent.getIdentificationExpDate().split("-");
            // Compares the year, then the month, then the day, each step only when the part above
            // it is equal. An Integer compared with an int is unboxed, so these are value
            // comparisons. An expiry on day 5 of the current month turns red when today is day 10.
            // The expiry day itself and any later date keep the default color.
            if (Integer.valueOf(expdate[0]) < yearnow) {

                textExpdate.setTextColor(Color.RED);

            } else if (Integer.valueOf(expdate[0]) == yearnow) {

                if (Integer.valueOf(expdate[1]) < monthnow) {

                    textExpdate.setTextColor(Color.RED);

                } else if (Integer.valueOf(expdate[1]) == monthnow) {

                    if (Integer.valueOf(expdate[2]) < daynow) {

                        textExpdate.setTextColor(Color.RED);

                    }
                }
            }
        }

        TextView textIdAddress = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_idaddress);
        if (currentStudent.getIdentificationAddress() != null)
            textIdAddress.setText(currentStudent.getIdentificationAddress());

        TextView textAddress = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_address);
        if (currentStudent.getLifeAddress() != null)
            textAddress.setText(currentStudent.getLifeAddress());

        TextView textEmergency = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_emergency);
        // The underlined number is written only when present, but the link color and listener are
        // set in every case. The listener checks the number again when tapped and does nothing if
        // it is empty.
        if (StringUtil.isNotEmpty(currentStudent.getEmergencyNumber()))
            textEmergency.setText(Html.fromHtml("<u>" + currentStudent.getEmergencyNumber() + "</u>"));
        textEmergency.setTextColor(Color.parseColor("#0674D6"));
        textEmergency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (StringUtil.isNotEmpty(getStudent().getEmergencyNumber())) {
                    CallAndSMS.callPhone(getActivity(), getStudent().getEmergencyNumber());
                }
            }
        });

        TextView textLocalcity = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_islocal);
        if (currentStudent.getLocalCity() != null) {
            // YesNoType.Y shows 本地 and any other non-null value shows 外地; null leaves the layout
            // text.
            if (currentStudent.getLocalCity() == YesNoType.Y) {
                textLocalcity.setText("本地");
            } else {
                textLocalcity.setText("外地");
            }
        }

        // The three agent-business rows and their line views are made visible on every call.
        // AgentBusiness.DB shows 代办 and any other non-null value shows 自办; null leaves the default
        // text.
        View textAgentResidencePermitLine = rootView.findViewById(R.id.fragment_sutdent_baseinfo_line_agentZZZ);
        textAgentResidencePermitLine.setVisibility(View.VISIBLE);

        TextView textAgentResidencePermit = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_agentZZZ);
        textAgentResidencePermit.setVisibility(View.VISIBLE);
        if (currentStudent.getTempResidenceCertificate() != null) {
            if (currentStudent.getTempResidenceCertificate() == AgentBusiness.DB) {
                textAgentResidencePermit.setText("代办");
            } else {
                textAgentResidencePermit.setText("自办");
            }
        }

        View textAgentMedicalExaminationLine = rootView.findViewById(R.id.fragment_sutdent_baseinfo_line_agentTJ);
        textAgentMedicalExaminationLine.setVisibility(View.VISIBLE);

        TextView textAgentMedicalExamination = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_agentTJ);
        textAgentMedicalExamination.setVisibility(View.VISIBLE);
        if (currentStudent.getMedicalExaminationTable() != null) {
            if (currentStudent.getMedicalExaminationTable() == AgentBusiness.DB) {
                textAgentMedicalExamination.setText("代办");
            } else {
                textAgentMedicalExamination.setText("自办");
            }
        }

        View textAgentPhotoLine = rootView.findViewById(R.id.fragment_sutdent_baseinfo_line_agentPhoto);
        textAgentPhotoLine.setVisibility(View.VISIBLE);

        TextView textAgentPhoto = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_agentPhoto);
        textAgentPhoto.setVisibility(View.VISIBLE);
        if (currentStudent.getAgentPhoto() != null) {
            if (currentStudent.getAgentPhoto() == AgentBusiness.DB) {
                textAgentPhoto.setText("代办");
            } else {
                textAgentPhoto.setText("自办");
            }
        }
        TextView textFrom = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_from);
        if (currentStudent.getComeFrom() != null)
            textFrom.setText(currentStudent.getComeFrom().getName());

        TextView textInsure = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_insure);
        if (currentStudent.getInsure() != null)
            textInsure.setText(currentStudent.getInsure().getDesc());

        TextView textInsuretime = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_insuretime);
        if (currentStudent.getInsureTime() != null)
            textInsuretime.setText(currentStudent.getInsureTime());

        TextView textRemark = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_remark);
        if (currentStudent.getRemark() != null)
            textRemark.setText(currentStudent.getRemark());

        TextView textTime = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_time);
        if (currentStudent.getEnterTime() != null)
            textTime.setText(currentStudent.getEnterTime());

        TextView textBbplace = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_bbplace);
        if (currentStudent.getRegPoint() != null)
            textBbplace.setText(currentStudent.getRegPoint().getName());

        //接待人员显示
        TextView textReceptionist = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_receptionist);
        // These four rows depend on the student having an exam school, not on their own values
        // being non-null. Without a school they keep their layout defaults.
        if (currentStudent.getExamSchool() != null)
            textReceptionist.setText(currentStudent.getReceptionistName());

        TextView textSchool = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_school);
        if (currentStudent.getExamSchool() != null)
            textSchool.setText(currentStudent.getExamSchool().getName());

        TextView textNumber = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_number);
        if (currentStudent.getExamSchool() != null)
            textNumber.setText(currentStudent.getSummary().getCardNumber());

        TextView textCardTime = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_card_time);
        if (currentStudent.getExamSchool() != null)
            textCardTime.setText(currentStudent.getSummary().getGrantCardTime());

        TextView textKind = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_train_kind);
        if (currentStudent.getKind() != null)
            textKind.setText(currentStudent.getKind().getDesc());

        //科二、科三教练展示
        TextView textcoachname = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_coachname);
        TextView texttitlecoachname = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_tag_coachname);
        TextView textcoachphone = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_coachphone);
        TextView textcoachphoneTag = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_tag_coachphone);
        LinearLayout coachk3Layout = (LinearLayout) rootView.findViewById(R.id.coach_k3_layout);
        TextView textcoachnamek3 = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_coachnamek3);
        TextView textcoachphonek3 = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_coachphonek3);
        // With separate coaches enabled, the third-subject layout is shown and the first coach row
        // is relabelled for subject two. Each row falls back to 未分配 in #FFBA5B when its coach is
        // absent.
        if (coachSeparateEnabled) {
            coachk3Layout.setVisibility(View.VISIBLE);
            texttitlecoachname.setText("科二教练");
            if (currentStudent.getSummary().getSubject2TrainCoach() != null) {
                textcoachname.setText(currentStudent.getSummary().getSubject2TrainCoach().getName());
                // The coach's mobile is underlined and given the link color; a tap opens the
                // contact popup instead of dialling directly.
                textcoachphone.setText(Html.fromHtml("<u>" + currentStudent.getSummary().getSubject2TrainCoach().getMobile() + "</u>"));
                textcoachphone.setTextColor(Color.parseColor("#0674D6"));
                textcoachphone.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // The coach is looked up again when tapped. A comma-separated mobile such
                        // as 111,222 becomes the first and second numbers with an empty third, so
                        // the popup shows two rows. A value without a comma fills only the first
                        // number, and numbers after the third are dropped. A null or blank mobile
                        // shows a toast instead.
                        if (getStudent().getSummary() != null) {
                            Human coach = getStudent().getSummary().getSubject2TrainCoach();
                            if (coach != null) {
                                if (coach.getMobile() != null && StringUtil.isNotBlank(coach.getMobile())) {
                                    String s1 = coach.getMobile();
                                    String s2 = "";
                                    String s3 = "";
                                    if (s1.contains(",")) {
                                        String[] s = s1.split(",");
                                        if (s.length > 2) {
                                            s1 = s[0];
                                            s2 = s[1];
                                            s3 = s[2];
                                        } else {
                                            s1 = s[0];
                                            s2 = s.length > 1 ? s[1] : "";
                                        }
                                    }
                                    // The popup is anchored to this fragment's root view and
                                    // titled for subject two.
                                    showCoachPopup(getRootView(StudentBaseInfoFragment.this), coach, s1, s2, s3, "科二");
                                } else {
                                    ToastUtil.showToast(getActivity(), "该教练没有保存电话号码！");
                                }
                            }
                        }
                    }
                });
            } else {
                // Without a coach, the name row shows 未分配 and the phone row gets no text and no
                // listener.
                textcoachname.setText("未分配");
                textcoachname.setTextColor(Color.parseColor("#FFBA5B"));
            }
            //科二加科三教练
            if (currentStudent.getSummary().getSubject3TrainCoach() != null) {
                textcoachnamek3.setText(currentStudent.getSummary().getSubject3TrainCoach().getName());
                textcoachphonek3.setText(Html.fromHtml("<u>" + currentStudent.getSummary().getSubject3TrainCoach().getMobile() + "</u>"));
                textcoachphonek3.setTextColor(Color.parseColor("#0674D6"));
                textcoachphonek3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (getStudent().getSummary() != null) {
                            Human coach = getStudent().getSummary().getSubject3TrainCoach();
                            if (coach != null) {
                                if (coach.getMobile() != null && StringUtil.isNotBlank(coach.getMobile())) {
                                    String s1 = coach.getMobile();
                                    String s2 = "";
                                    String s3 = "";
                                    if (s1.contains(",")) {
                                        String[] s = s1.split(",");
                                        if (s.length > 2) {
                                            s1 = s[0];
                                            s2 = s[1];
                                            s3 = s[2];
                                        } else {
                                            s1 = s[0];
                                            s2 = s.length > 1 ? s[1] : "";
                                        }
                                    }
                                    showCoachPopup(getRootView(StudentBaseInfoFragment.this), coach, s1, s2, s3, "科三");
                                } else {
                                    ToastUtil.showToast(getActivity(), "该教练没有登记电话号码！");
                                }
                            }
                        }
                    }
                });
            } else {
                textcoachnamek3.setText("未分配");
                textcoachnamek3.setTextColor(Color.parseColor("#FFBA5B"));
            }
        } else {
            // Single-coach mode hides the third-subject layout and shows the summary's general
            // coach in the first row.
            coachk3Layout.setVisibility(View.GONE);
            if (currentStudent.getSummary().getCoach() != null) {
                textcoachname.setText(currentStudent.getSummary().getCoach().getName());
                textcoachphone.setText(Html.fromHtml("<u>" + currentStudent.getSummary().getCoach().getMobile() + "</u>"));
                textcoachphone.setTextColor(Color.parseColor("#0674D6"));
                textcoachphone.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (getStudent().getSummary() != null) {
                            Human coach = getStudent().getSummary().getCoach();
                            if (coach != null) {
                                if (coach.getMobile() != null && StringUtil.isNotBlank(coach.getMobile())) {
                                    String s1 = coach.getMobile();
                                    String s2 = "";
                                    String s3 = "";
                                    if (s1.contains(",")) {
                                        String[] s = s1.split(",");
                                        if (s.length > 2) {
                                            s1 = s[0];
                                            s2 = s[1];
                                            s3 = s[2];
                                        } else {
                                            s1 = s[0];
                                            s2 = s.length > 1 ? s[1] : "";
                                        }
                                    }
                                    // An empty subject makes the popup title just the common
                                    // suffix.
                                    showCoachPopup(getRootView(StudentBaseInfoFragment.this), coach, s1, s2, s3, "");
                                } else {
                                    ToastUtil.showToast(getActivity(), "该教练没有登记电话号码！");
                                }
                            }
                        }
                    }
                });
            } else {
                textcoachname.setText("未分配");
                textcoachname.setTextColor(Color.parseColor("#FFBA5B"));
            }
        }
        //教练宫格显示
        TextView textcoachingGrid = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_coachingGrid);
        if (currentStudent.getCoachingGrid() != null)
            textcoachingGrid.setText(currentStudent.getCoachingGrid().getName());

        TextView textInfoIsFull = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_infoisfull);
        // YesNoType.Y shows 齐全 and any other non-null value shows 不齐全; null leaves the row
        // untouched.
        if (currentStudent.getSummary().getInfoIsFull() != null)
            if (currentStudent.getSummary().getInfoIsFull() == YesNoType.Y) {
                textInfoIsFull.setText("齐全");
            } else {
                textInfoIsFull.setText("不齐全");
            }

        TextView textViewBusinessType = (TextView) rootView.findViewById(R.id.fragment_student_base_info_tag_business_type);
        TextView textBusinessType = (TextView) rootView.findViewById(R.id.fragment_student_base_info_text_business_type);
        // The label for this row is set in code; its value comes from the apply type's
        // description.
        textViewBusinessType.setText("业务种类");
        if (currentStudent.getApplyType() != null)
            textBusinessType.setText(currentStudent.getApplyType().getDesc());

        TextView textCartype = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_cartype);
        if (currentStudent.getApplyAllowDriveCarType() != null)
            textCartype.setText(currentStudent.getApplyAllowDriveCarType().getDesc());

        TextView textChannel = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_channel);
        if (currentStudent.getChannel() != null)
            textChannel.setText(currentStudent.getChannel().getName());

        // 2.培训信息
        TextView textTraintatus = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_traintatus);
        if (currentStudent.getSummary() != null)
            if (currentStudent.getSummary().getTrainProgress() != null) {
                textTraintatus.setText(currentStudent.getSummary().getTrainProgress().getDesc());
            }

        TextView textIsrunover = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_isrunover);
        if (currentStudent.getSummary() != null)
            if (currentStudent.getSummary().getRoadRunIsFull() != null)
                textIsrunover.setText(currentStudent.getSummary().getRoadRunIsFull().getDesc());

        TextView textLastTraintime = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_lasttraintime);
        if (currentStudent.getSummary() != null)
            if (currentStudent.getSummary().getLastTrainTime() != null)
                textLastTraintime.setText(currentStudent.getSummary().getLastTrainTime());

        TextView textPeriod1hour = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_period1hour);
        if (currentStudent.getSummary() != null) {
            if (currentStudent.getSummary().getPeriod1IsFull() != null) {
                textPeriod1hour.setText(currentStudent.getSummary().getPeriod1IsFull().getDesc());
                // Colors the period-one hours by state. UpStandardUnAudit is red, the three sign
                // states use #FFBA5B, Upload is blue, PassAudit uses #12CF70, and every other
                // state uses #898888. The text already set is the state's description.
                switch (currentStudent.getSummary().getPeriod1IsFull()) {
                    case UpStandardUnAudit:
                        textPeriod1hour.setTextColor(Color.RED);
                        break;
                    case SchoolSign:
                    case CoachSign:
                    case StudentSign:
                        textPeriod1hour.setTextColor(Color.parseColor("#FFBA5B"));
                        break;
                    case Upload:
                        textPeriod1hour.setTextColor(Color.BLUE);
                        break;
                    case PassAudit:
                        //显示绿色
                        textPeriod1hour.setTextColor(Color.parseColor("#12CF70"));
                        //显示审核合格时间
                        if (StringUtil.isNotEmpty(currentStudent.getSummary().getSubject1TMAuditTime())) {
                            SpannableStringBuilder style = new SpannableStringBuilder(currentStudent.getSummary().getPeriod1IsFull().getDesc() + "(" + currentStudent.getSummary().getSubject1TMAuditTime() + ")");
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#12CF70")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textPeriod1hour.setText(style);
                        }
                        break;
                    default:
                        textPeriod1hour.setTextColor(Color.parseColor("#898888"));
                }
            }
        }

        TextView textPeriod2hour = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_period2hour);
        if (currentStudent.getSummary() != null) {
            if (currentStudent.getSummary().getPeriod2IsFull() != null) {
                textPeriod2hour.setText(currentStudent.getSummary().getPeriod2IsFull().getDesc());
                // Uses the same state-to-color mapping as period one, with the subject-two audit
                // time appended on PassAudit.
                switch (currentStudent.getSummary().getPeriod2IsFull()) {
                    case UpStandardUnAudit:
                        textPeriod2hour.setTextColor(Color.RED);
                        break;
                    case SchoolSign:
                    case CoachSign:
                    case StudentSign:
                        textPeriod2hour.setTextColor(Color.parseColor("#FFBA5B"));
                        break;
                    case Upload:
                        textPeriod2hour.setTextColor(Color.BLUE);
                        break;
                    case PassAudit:
                        //显示绿色
                        textPeriod2hour.setTextColor(Color.parseColor("#12CF70"));
                        //显示审核合格时间
                        if (StringUtil.isNotEmpty(currentStudent.getSummary().getSubject2TMAuditTime())) {
                            SpannableStringBuilder style = new SpannableStringBuilder(currentStudent.getSummary().getPeriod2IsFull().getDesc() + "(" + currentStudent.getSummary().getSubject2TMAuditTime() + ")");
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#12CF70")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textPeriod2hour.setText(style);
                        }
                        break;
                    default:
                        textPeriod2hour.setTextColor(Color.parseColor("#898888"));
                }
            }
        }

        TextView textPeriod3hour = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_period3hour);
        if (currentStudent.getSummary() != null) {
            if (currentStudent.getSummary().getPeriod3IsFull() != null) {
                textPeriod3hour.setText(currentStudent.getSummary().getPeriod3IsFull().getDesc());
                // Uses the same state-to-color mapping as period one, with the subject-three audit
                // time appended on PassAudit.
                switch (currentStudent.getSummary().getPeriod3IsFull()) {
                    case UpStandardUnAudit:
                        textPeriod3hour.setTextColor(Color.RED);
                        break;
                    case SchoolSign:
                    case CoachSign:
                    case StudentSign:
                        textPeriod3hour.setTextColor(Color.parseColor("#FFBA5B"));
                        break;
                    case Upload:
                        textPeriod3hour.setTextColor(Color.BLUE);
                        break;
                    case PassAudit:
                        //显示绿色
                        textPeriod3hour.setTextColor(Color.parseColor("#12CF70"));
                        //显示审核合格时间
                        if (StringUtil.isNotEmpty(currentStudent.getSummary().getSubject3TMAuditTime())) {
                            SpannableStringBuilder style = new SpannableStringBuilder(currentStudent.getSummary().getPeriod3IsFull().getDesc() + "(" + currentStudent.getSummary().getSubject3TMAuditTime() + ")");
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#12CF70")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textPeriod3hour.setText(style);
                        }
                        break;
                    default:
                        textPeriod3hour.setTextColor(Color.parseColor("#898888"));
                }
            }
        }

        TextView textPeriod4hour = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_period4hour);
        if (currentStudent.getSummary() != null) {
            if (currentStudent.getSummary().getPeriod4IsFull() != null) {
                textPeriod4hour.setText(currentStudent.getSummary().getPeriod4IsFull().getDesc());
                // Uses the same state-to-color mapping as period one, with the subject-four audit
                // time appended on PassAudit.
                switch (currentStudent.getSummary().getPeriod4IsFull()) {
                    case UpStandardUnAudit:
                        textPeriod4hour.setTextColor(Color.RED);
                        break;
                    case SchoolSign:
                    case CoachSign:
                    case StudentSign:
                        textPeriod4hour.setTextColor(Color.parseColor("#FFBA5B"));
                        break;
                    case Upload:
                        textPeriod4hour.setTextColor(Color.BLUE);
                        break;
                    case PassAudit:
                        //显示绿色
                        textPeriod4hour.setTextColor(Color.parseColor("#12CF70"));
                        //显示审核合格时间
                        if (StringUtil.isNotEmpty(currentStudent.getSummary().getSubject4TMAuditTime())) {
                            SpannableStringBuilder style = new SpannableStringBuilder(currentStudent.getSummary().getPeriod4IsFull().getDesc() + "(" + currentStudent.getSummary().getSubject4TMAuditTime() + ")");
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#12CF70")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textPeriod4hour.setText(style);
                        }
                        break;
                    default:
                        textPeriod4hour.setTextColor(Color.parseColor("#898888"));
                }
            }
        }

        TextView textStudentstatus = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_studentstatus);
        if (currentStudent.getSummary() != null)
            if (currentStudent.getSummary().getState() != null)
                textStudentstatus.setText(StudyProgress.getProgress(currentStudent.getSummary().getState().intValue()).getDesc());

        TextView textExamstatus = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_examstatus);
        if (currentStudent.getSummary().getExamState() != null)
            textExamstatus.setText(ExamProgress.getProgress(currentStudent.getSummary().getExamState().intValue()).getDesc());

        TextView textReportTime = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_reporttime);
        // The class arrange time fills the report-time row only when it is non-empty.
        if (StringUtil.isNotEmpty(currentStudent.getSummary().getClassArrangeTime()))
            textReportTime.setText(currentStudent.getSummary().getClassArrangeTime());

        TextView textExamnumber = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_examnumber);
        if (currentStudent.getSummary().getTicketNumber() != null)
            textExamnumber.setText(currentStudent.getSummary().getTicketNumber());

        TextView textLastExamtime = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_lastexamtime);
        if (currentStudent.getSummary() != null)
            if (currentStudent.getSummary().getLatelyExamTime() != null)
                textLastExamtime.setText(currentStudent.getSummary().getLatelyExamTime());

        //距离考试时间
        TextView textJuliDate = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_juli_date);
        // Applies the same rules as the header suffix but without parentheses: 已排考, 今日考 or the day
        // count. An exam state outside 100 to 341 writes an empty string and clears the row, while
        // a null interval leaves the row untouched.
        if (currentStudent.getSummary() != null) {
            if (currentStudent.getSummary().getExamIntervalDays() != null) {
                String disdate = "";
                if (currentStudent.getSummary().getExamState() != null && currentStudent.getSummary().getExamState() >= 100 && currentStudent.getSummary().getExamState() <= 341) {
                    int juli = currentStudent.getSummary().getExamIntervalDays();
                    String reportdate2 = currentStudent.getSummary().getLatelyExamTime();
                    if (juli < 0) {
                        disdate = "已排考";
                    } else if (juli == 0 && StringUtil.isNotEmpty(reportdate2)) {
                        //距离0且最近考试时间还在的时候，距离剩0天
                        disdate = "今日考";
                    } else if (juli > 0 && 99999 > juli) {
                        disdate = juli + "天";
                    }
                } else {
                    disdate = "";
                }
                textJuliDate.setText(disdate);
            }
        }
        //9.是否预考
        TextView textViewYukao = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_tag_yukao);
        TextView textYukao = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_yukao);
        // Which pre-exam is reported depends on the band the exam state falls in, compared against
        // ExamProgress codes.
        if (currentStudent.getSummary().getExamState() != null) {
            int statu = currentStudent.getSummary().getExamState();

            // Codes up to K1BK report subject one. If that pre-exam passed and the
            // enabledSubject1PreExam2 config is on, the row is relabelled 科一预考2 and shows the
            // second attempt's result. With the config off, a pass shows 通过. A null first result
            // leaves the row as laid out.
            if (statu <= ExamProgress.K1BK.getCode()) {

                if (currentStudent.getSummary().getSubject1PreExamPass() != null) {
                    if (currentStudent.getSummary().getSubject1PreExamPass() == YesNoType.Y) {
                        //科一预考2需配置开启时可见
                        if (ConfigCache.getBooleanConfig("enabledSubject1PreExam2", false)) {
                            textViewYukao.setText("科一预考2");
                            if (currentStudent.getSummary().getSubject1PreExamPassTwo() != null) {
                                if (currentStudent.getSummary().getSubject1PreExamPassTwo() == YesNoType.Y) {
                                    textYukao.setText("通过");
                                } else {
                                    textYukao.setText("未通过");
                                }
                            }
                        } else {
                            textViewYukao.setText("科一预考");
                            textYukao.setText("通过");
                        }

                    } else {
                        textViewYukao.setText("科一预考");
                        textYukao.setText("未通过");
                    }
                }


            } else if (statu >= ExamProgress.K2ZK.getCode() && statu <= ExamProgress.K2BK21.getCode()) {

                textViewYukao.setText("科二预考");
                if (currentStudent.getSummary().getSubject2PreExamPass() != null) {
                    if (currentStudent.getSummary().getSubject2PreExamPass() == YesNoType.Y) {
                        textYukao.setText("通过");
                    } else {
                        textYukao.setText("未通过");
                    }
                }

            } else if (statu >= ExamProgress.K3ZK.getCode() && statu <= ExamProgress.K4BK.getCode()) {

                textViewYukao.setText("科四预考");
                if (currentStudent.getSummary().getSubject4PreExamPass() != null) {
                    if (currentStudent.getSummary().getSubject4PreExamPass() == YesNoType.Y) {
                        textYukao.setText("通过");
                    } else {
                        textYukao.setText("未通过");
                    }
                }

            }
        }

        //10.补考
        TextView textBukao = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_bukao);
        // The exam time is shown through its toString form.
        if (currentStudent.getSummary().getExamTime() != null)
            textBukao.setText(currentStudent.getSummary().getExamTime().toString());

        TextView textK1reservetime = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_K1reservetime);
        if (currentStudent.getSummary() != null)
            if (currentStudent.getSummary().getSubject1ExamReserveTime() != null)
                textK1reservetime.setText(currentStudent.getSummary().getSubject1ExamReserveTime());

        TextView textK1passtime = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_K1passtime);
        if (currentStudent.getSummary() != null)
            if (currentStudent.getSummary().getSubject1ExamPassTime() != null)
                textK1passtime.setText(currentStudent.getSummary().getSubject1ExamPassTime());

        TextView textK2reservetime = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_K2reservetime);
        if (currentStudent.getSummary() != null)
            if (currentStudent.getSummary().getSubject2ExamReserveTime() != null)
                textK2reservetime.setText(currentStudent.getSummary().getSubject2ExamReserveTime());

        TextView textK2passtime = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_K2passtime);
        if (currentStudent.getSummary() != null)
            if (currentStudent.getSummary().getSubject2ExamPassTime() != null)
                textK2passtime.setText(currentStudent.getSummary().getSubject2ExamPassTime());

        TextView textK3reservetime = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_K3reservetime);
        if (currentStudent.getSummary() != null)
            if (currentStudent.getSummary().getSubject3ExamReserveTime() != null)
                textK3reservetime.setText(currentStudent.getSummary().getSubject3ExamReserveTime());

        TextView textK3passtime = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_K3passtime);
        if (currentStudent.getSummary() != null)
            if (currentStudent.getSummary().getSubject3ExamPassTime() != null)
                textK3passtime.setText(currentStudent.getSummary().getSubject3ExamPassTime());

        TextView textK4reservetime = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_K4reservetime);
        if (currentStudent.getSummary() != null)
            if (currentStudent.getSummary().getSubject4ExamReserveTime() != null)
                textK4reservetime.setText(currentStudent.getSummary().getSubject4ExamReserveTime());

        TextView textK4passtime = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_K4passtime);
        if (currentStudent.getSummary() != null)
            if (currentStudent.getSummary().getSubject4ExamPassTime() != null)
                textK4passtime.setText(currentStudent.getSummary().getSubject4ExamPassTime());

        //科目停留天数
        TextView tvSubjectStayDays = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_subjectStayDays);
        // The stay-day count is shown as text. SubjectStayState.Expire colors it yellow and
        // Overdue colors it red; other states keep the default color.
        if (currentStudent.getSummary() != null)
            if (currentStudent.getSummary().getSubjectStayDays() != null) {
                tvSubjectStayDays.setText(currentStudent.getSummary().getSubjectStayDays() + "");
                if (currentStudent.getSummary().getSubjectStayState() != null) {
                    if (currentStudent.getSummary().getSubjectStayState() == SubjectStayState.Expire) {
                        tvSubjectStayDays.setTextColor(Color.YELLOW);
                    } else if (currentStudent.getSummary().getSubjectStayState() == SubjectStayState.Overdue) {
                        tvSubjectStayDays.setTextColor(Color.RED);
                    }
                }
            }

        // 3.缴费信息
        TextView textYingshou = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_yingshou);
        // The receivable amount is shown as is, but only when present.
        if (StringUtil.isNotEmpty(currentStudent.getSummary().getReceivableMoney())) {
            textYingshou.setText("" + currentStudent.getSummary().getReceivableMoney());
        }

        TextView textYishou = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_yishou);
        if (StringUtil.isNotEmpty(currentStudent.getSummary().getOweFeeMoney()) && StringUtil.isNotEmpty(currentStudent.getSummary().getReceivableMoney())) {
            // The paid amount is derived as receivable minus owed, so 3000 receivable and 500 owed
            // displays "2500.0". It is shown only when both amounts are present.
            textYishou.setText("" + (currentStudent.getSummary().getReceivableMoney() - currentStudent.getSummary().getOweFeeMoney()));
        }
        TextView textOwefee = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_qianfei);
        if (StringUtil.isNotEmpty(currentStudent.getSummary().getOweFeeMoney())) {
            // Any positive amount owed is shown in red; zero or less keeps the default color.
            float money = currentStudent.getSummary().getOweFeeMoney();
            if (money > 0) {
                textOwefee.setTextColor(Color.RED);
            }
            textOwefee.setText("" + money);
        }
        // 4.照片信息
        TextView textId = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_id);
        // Each document photo label gets the link color and a viewer listener when its value is
        // non-empty. Otherwise it turns grey and no listener is bound here.
        if (StringUtil.isNotEmpty(currentStudent.getIdPhoto())) {
            textId.setTextColor(Color.parseColor("#0674D6"));
            bindPhotoClick(textId, currentStudent.getIdPhoto(), "身份证电子照片");
        } else {
            textId.setTextColor(Color.GRAY);
        }

        TextView textIdentity = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_identity);
        if (StringUtil.isNotEmpty(currentStudent.getIdentityPhoto())) {
            textIdentity.setTextColor(Color.parseColor("#0674D6"));
            bindPhotoClick(textIdentity, currentStudent.getIdentityPhoto(), "身份证明照片");
        } else {
            textIdentity.setTextColor(Color.GRAY);
        }

        TextView textRegister = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_register_site);
        if (StringUtil.isNotEmpty(currentStudent.getRegisterSitePhoto())) {
            textRegister.setTextColor(Color.parseColor("#0674D6"));
            bindPhotoClick(textRegister, currentStudent.getRegisterSitePhoto(), "注册现场照片");
        } else {
            textRegister.setTextColor(Color.GRAY);
        }

        TextView textRegisterApplyPhoto = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_register_apply);
        if (StringUtil.isNotEmpty(currentStudent.getRegisterApplyPhoto())) {
            textRegisterApplyPhoto.setTextColor(Color.parseColor("#0674D6"));
            bindPhotoClick(textRegisterApplyPhoto, currentStudent.getRegisterApplyPhoto(), "注册申请表照片");
        } else {
            textRegisterApplyPhoto.setTextColor(Color.GRAY);
        }

        TextView textResidencePermitPhoto = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_residence_permit);
        if (StringUtil.isNotEmpty(currentStudent.getResidencePermitPhoto())) {
            textResidencePermitPhoto.setTextColor(Color.parseColor("#0674D6"));
            bindPhotoClick(textResidencePermitPhoto, currentStudent.getResidencePermitPhoto(), "暂住/居住证照片");
        } else {
            textResidencePermitPhoto.setTextColor(Color.GRAY);
        }

        TextView textDriverApply = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_driver_license_apply);
        if (StringUtil.isNotEmpty(currentStudent.getDriverLicenseApplyPhoto())) {
            textDriverApply.setTextColor(Color.parseColor("#0674D6"));
            bindPhotoClick(textDriverApply, currentStudent.getDriverLicenseApplyPhoto(), "驾驶证申请表");
        } else {
            textDriverApply.setTextColor(Color.GRAY);
        }

        TextView textHealth = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_health_form);
        if (StringUtil.isNotEmpty(currentStudent.getHealthFormPhoto())) {
            textHealth.setTextColor(Color.parseColor("#0674D6"));
            bindPhotoClick(textHealth, currentStudent.getHealthFormPhoto(), "体检表照片");
        } else {
            textHealth.setTextColor(Color.GRAY);
        }

        TextView medicalText = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_medical);
        TextView heightText = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_height);

        TextView textColorVision = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_colorVision);
        //视力情况
        TextView leftVisionText = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_left_vision);
        TextView leftCorrectionText = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_left_correction);
        TextView rightVisionText = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_right_vision);
        TextView rightCorrectionText = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_right_correction);

        TextView visionDisorderText = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_vision_disorder);
        TextView horizontalVisionText = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_horizontal_vision);

        TextView leftHearingText = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_left_hearing);
        TextView rightHearingText = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_right_hearing);

        TextView trunkNeckText = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_trunk_neck);
        TextView leftUpperLimbText = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_left_upper);
        TextView rightUpperLimbText = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_right_upper);
        TextView leftLowerLimbText = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_left_lower);
        TextView rightLowerLimbText = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_right_lower);

        TextView medicalHospitalText = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_hospital);
        TextView examinationDateText = (TextView) rootView.findViewById(R.id.fragment_sutdent_baseinfo_text_date);
        // Medical results come from the extended info. Without it, only the medical photo label is
        // greyed, and every other medical row keeps its layout default.
        if (currentStudent.getExtInfo() != null) {
            if (StringUtil.isNotEmpty(currentStudent.getExtInfo().getMedicalPhoto())) {
                medicalText.setTextColor(Color.parseColor("#0674D6"));
                bindPhotoClick(medicalText, currentStudent.getExtInfo().getMedicalPhoto(), "体检照片");
            } else {
                medicalText.setTextColor(Color.GRAY);
            }
            if (StringUtil.isNotEmpty(currentStudent.getExtInfo().getColorVision())) {
                textColorVision.setText(currentStudent.getExtInfo().getColorVision().getDesc());
            }
            if (StringUtil.isNotEmpty(currentStudent.getExtInfo().getLeftVision())) {
                // Numeric vision values are turned into text by concatenating them with an empty
                // string.
                leftVisionText.setText(currentStudent.getExtInfo().getLeftVision() + "");
            }
            if (currentStudent.getExtInfo().getLeftVisionIsCorrection() != null)
                leftCorrectionText.setText(currentStudent.getExtInfo().getLeftVisionIsCorrection().getDesc());
            if (StringUtil.isNotEmpty(currentStudent.getExtInfo().getRightVision())) {
                rightVisionText.setText(currentStudent.getExtInfo().getRightVision() + "");
            }
            if (currentStudent.getExtInfo().getRightVisionIsCorrection() != null)
                rightCorrectionText.setText(currentStudent.getExtInfo().getRightVisionIsCorrection().getDesc());

            // Vision disorder, hearing and limb values are objects shown through getDesc, each
            // written only when present.
            if (StringUtil.isNotEmpty(currentStudent.getExtInfo().getVisionDisorder())) {
                visionDisorderText.setText(currentStudent.getExtInfo().getVisionDisorder().getDesc());
            }
            if (StringUtil.isNotEmpty(currentStudent.getExtInfo().getHorizontalVision())) {
                horizontalVisionText.setText(currentStudent.getExtInfo().getHorizontalVision());
            }

            if (StringUtil.isNotEmpty(currentStudent.getExtInfo().getLeftHearing()))
                leftHearingText.setText(currentStudent.getExtInfo().getLeftHearing().getDesc());
            if (StringUtil.isNotEmpty(currentStudent.getExtInfo().getRightHearing()))
                rightHearingText.setText(currentStudent.getExtInfo().getRightHearing().getDesc());
            if (StringUtil.isNotEmpty(currentStudent.getExtInfo().getTrunkNeck()))
                trunkNeckText.setText(currentStudent.getExtInfo().getTrunkNeck().getDesc());
            if (StringUtil.isNotEmpty(currentStudent.getExtInfo().getLeftUpperLimb()))
                leftUpperLimbText.setText(currentStudent.getExtInfo().getLeftUpperLimb().getDesc());
            if (StringUtil.isNotEmpty(currentStudent.getExtInfo().getRightUpperLimb()))
                rightUpperLimbText.setText(currentStudent.getExtInfo().getRightUpperLimb().getDesc());
            if (StringUtil.isNotEmpty(currentStudent.getExtInfo().getLeftLowerLimb()))
                leftLowerLimbText.setText(currentStudent.getExtInfo().getLeftLowerLimb().getDesc());
            if (StringUtil.isNotEmpty(currentStudent.getExtInfo().getRightLowerLimb()))
                rightLowerLimbText.setText(currentStudent.getExtInfo().getRightLowerLimb().getDesc());

            if (StringUtil.isNotEmpty(currentStudent.getExtInfo().getMedicalHospital()))
                medicalHospitalText.setText(currentStudent.getExtInfo().getMedicalHospital());
            if (StringUtil.isNotEmpty(currentStudent.getExtInfo().getExaminationDate()))
                examinationDateText.setText(currentStudent.getExtInfo().getExaminationDate());
            if (StringUtil.isNotEmpty(currentStudent.getExtInfo().getHeight()))
                heightText.setText(currentStudent.getExtInfo().getHeight());
        } else {
            medicalText.setTextColor(Color.GRAY);
        }
        // Hiding the bar last keeps it visible until every section above has been filled.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Ignores scroll events that come from any MyScrollView other than this fragment's own.
        if (scrollView == this.scrollView) {
            // Section bottoms are running sums in layout order: header body, personal info,
            // training, exam, then pay. With heights 300, 800, 600, 700 and 400 the bounds are
            // 300, 1100, 1700, 2400 and 2800. So y = 1500 shows 培训信息, and anything past 2800 shows
            // 体检信息.
            int bodyHeight = bodyLayout.getHeight();
            int infoHeight = bodyHeight + infoLayout.getHeight();
            int trainHeight = infoHeight + trainLayout.getHeight();
            int examHeight = trainHeight + examLayout.getHeight();
            int payHeight = examHeight + payLayout.getHeight();

            // Only the personal-info band shows the tab, and only scrolling back above the body
            // hides it; the other bands change just the label. A y exactly on a bound matches no
            // branch and leaves the bar as it was.
            if (y > bodyHeight && y < infoHeight) {
                tabLayout.setVisibility(View.VISIBLE);
                infoBarText.setText("个人信息");
            } else if (y > infoHeight && y < trainHeight) {
                infoBarText.setText("培训信息");
            } else if (y > trainHeight && y < examHeight) {
                infoBarText.setText("考试信息");
            } else if (y > examHeight && y < payHeight) {
                infoBarText.setText("缴费信息");
            } else if (y > payHeight) {
                infoBarText.setText("体检信息");
            } else if (y < bodyHeight) {
                tabLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Click listeners call this at click time rather than capturing the student when they are
     * bound. A tap acts on this fragment's own student, the one drawn on screen.
     */
    public StudentRecord getStudent() {
        return currentStudent;
    }

    /**
     * Static accessor that the coach listeners use to get the root view as the popup anchor.
     */
    public static View getRootView(StudentBaseInfoFragment studentBaseInfoFragment) {
        return studentBaseInfoFragment.rootView;
    }

    /**
     * Static accessor that the photo listeners use to reset the header image to the default
     * drawable.
     */
    public static ImageView getPhotoView(StudentBaseInfoFragment fragment) {
        return fragment.photoImage;
    }

    /**
     * Copies the tapped TextView's displayed text as plain text and confirms with a toast that
     * quotes it; other view types are ignored. For the underlined phone number, toString drops the
     * underline span, so only its characters are copied.
     */
    public void onClickCopyToClipboard(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
            ToastUtil.showToast(getActivity(), "【" + text + "】已复制到剪切板");
        }
    }
}
