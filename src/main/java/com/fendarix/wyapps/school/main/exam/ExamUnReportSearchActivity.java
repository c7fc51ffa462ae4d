/*
 * Collects search criteria for students and hands them to ExamUnReportListActivity: name, phone, a
 * start and end date, an exam state range, per-subject pass flags, fee status and three
 * training-period flags. Name and phone are typed directly. Each other criterion opens
 * SelectorActivity for a result under its own request code, and onActivityResult writes the chosen
 * string back into the matching view. Dates go through a DatePickerDialog whose year, month and
 * day are kept in shared fields while the user scrolls, and are written out when a button is
 * pressed. On submit the criteria travel as strings in a Bundle, either returned to the caller or
 * forwarded with the exam audit this screen was opened with.
 */
package com.fendarix.wyapps.school.main.exam;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.exam.domain.ExamType;
import com.dravofen.tm.reg.domain.TrainPeriodStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.dravofen.tm.exam.domain.ExamAudit;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.common.ToastUtil;

public class ExamUnReportSearchActivity extends BaseActivity {
    public final String TAG = ExamUnReportSearchActivity.class.getSimpleName();

    /**
     * Both come from the launching intent in onCreate. Whether examAudit is null decides if the
     * search is returned with setResult or opens the list screen directly.
     */
    public String examAuditId;
    public ExamAudit examAudit;

    public EditText nameEdit;
    public EditText phoneEdit;
    public TextView beginTimeView;
    public TextView endTimeView;

    public TextView examStateFromView;
    public TextView examStateToView;
    public TextView subject1PassView;
    public TextView subject2PassView;
    public TextView subject3PassView;
    public TextView subject4PassView;
    public TextView feeStatusView;
    public TextView period1FullView;
    public TextView period2FullView;
    public TextView period3FullView;

    /**
     * Fires on each change of the picker wheels, so year, month and day mirror the dialog's
     * current selection. ButtonClickListener later reads these fields back instead of querying the
     * picker.
     */
    public DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
        @Override public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                            int dayOfMonth) {
            setYear(year);
            setMonth(monthOfYear);
            setDay(dayOfMonth);
        }
    };

    //设置 选中的年月日
    public int year;
    /**
     * Month holds the zero-based Calendar.MONTH value, so 0 means January. onCreateDateDialog
     * seeds all three fields from the field text or from today. They are shared by both date
     * fields, and each dialog opening resets them.
     */
    public int month;
    public int day;

    //按条件搜索学员
    public void examSearchStudentYes(View v) {
        //时间栏位判断
        //起始栏位不能大于结束栏位
        try {
            // Both dates are parsed as yyyy-MM-dd into epoch milliseconds. A begin date one day
            // after the end date yields a value 86,400,000 larger in a zone without a clock change
            // that day, and a toast stops the search. An empty or malformed field makes
            // SimpleDateFormat throw ParseException, which is only printed, so the search goes
            // ahead with no date check.
            if(stringToLong(beginTimeView.getText().toString(),"yyyy-MM-dd")
                    > stringToLong(endTimeView.getText().toString(),"yyyy-MM-dd")) {
                ToastUtil.showToast(this,"起始时间不能大于结束时间");
                return;
            }
        }catch (ParseException e) {
            e.printStackTrace();
        }
        // Each criterion is sent as the raw text its view shows, so an untouched selector
        // contributes whatever text it currently displays, possibly empty.
        Intent intent = new Intent(ExamUnReportSearchActivity.this, ExamUnReportListActivity.class);
        intent.putExtra("exam_reserve",1002);
        Bundle bundle = new Bundle();
        intent.putExtra("tag","conditionSearch");
        intent.putExtra("isStudentSearch",true);
        bundle.putString("name",nameEdit.getText().toString());
        bundle.putString("phone",phoneEdit.getText().toString());
        bundle.putString("time_begin",beginTimeView.getText().toString());
        bundle.putString("time_ending",endTimeView.getText().toString());

        //考试状态
        bundle.putString("EXAM_STATE_FROM",examStateFromView.getText().toString());
        bundle.putString("EXAM_STATE_TO",examStateToView.getText().toString());

        bundle.putString("subject1PreExamPass",subject1PassView.getText().toString());
        bundle.putString("subject2PreExamPass",subject2PassView.getText().toString());
        bundle.putString("subject3PreExamPass",subject3PassView.getText().toString());
        bundle.putString("subject4PreExamPass",subject4PassView.getText().toString());
        bundle.putString("noPayOrYes",feeStatusView.getText().toString());
        bundle.putString("period1IsFull",period1FullView.getText().toString());
        bundle.putString("period2IsFull",period2FullView.getText().toString());
        bundle.putString("period3IsFull",period3FullView.getText().toString());
        intent.putExtras(bundle);
        // With no exam audit, the filled intent goes back to the caller with result code 1 and the
        // list activity is not launched here. With an audit, the list is started directly and also
        // receives the audit and its id.
        if(null == examAudit) {
            setResult(1, intent);
        }else {
            intent.putExtra("examAuditId", examAuditId);
            intent.putExtra("examAudit", examAudit);
            startActivity(intent);
        }
        // Runs in both branches, so the search screen closes after every submit that passes the
        // date check. setResult has to come before finish for the caller to receive the intent.
        finish();
    }

    /**
     * Returns the epoch milliseconds of strTime read with formatType, in the device's default time
     * zone. Parse failures propagate to the caller as ParseException.
     */
    public static long stringToLong(String strTime, String formatType)
            throws ParseException {
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date); // date类型转成long类型
            return currentTime;
        }
    }
    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        // A new SimpleDateFormat is built per call, using the default locale. parse reads from the
        // start of the string and ignores trailing text, so extra characters after a valid date
        // are accepted.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
            date = formatter.parse(strTime);
        return date;
    }

    /**
     * Returns milliseconds since the epoch, and date must be non-null.
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }
    //初始化UI控件
    public void initView() {
        // Must run after setContentView, since every lookup here reads the inflated layout. The
        // listeners wired below are how the selector and date views receive their values.
        nameEdit = (EditText) this.findViewById(R.id.search_student_04_name_edit);
        phoneEdit = (EditText) this.findViewById(R.id.search_student_04_phone_edit);
        beginTimeView = (TextView) this.findViewById(R.id.search_student_04_baomingTime_edit);
        endTimeView = (TextView) this.findViewById(R.id.search_student_04_baomingTime_ending_edit);
        beginTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id 1 routes the chosen date to the begin field through ButtonClickListener, and
                // the field's current text seeds the picker.
                onCreateDateDialog(1,getBeginTimeView().getText().toString()).show();
            }
        });

        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id 2 routes the chosen date to the end field.
                onCreateDateDialog(2,getEndTimeView().getText().toString()).show();
            }
        });

        examStateFromView = (TextView) this.findViewById(R.id.search_student_04_spinner1);
        examStateToView = (TextView) this.findViewById(R.id.search_student_04_spinner_exam_state_to);
        subject1PassView = (TextView) this.findViewById(R.id.exam_reserve_search_spinner1);
        subject2PassView = (TextView) this.findViewById(R.id.exam_reserve_search_spinner2);
        subject3PassView = (TextView) this.findViewById(R.id.exam_reserve_search_spinner3);
        subject4PassView = (TextView) this.findViewById(R.id.exam_reserve_search_spinner4);
        feeStatusView = (TextView) this.findViewById(R.id.search_student_04_spinner2);

        examStateFromView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 marks the lower bound of the exam state range, and its answer
                // lands in examStateFromView.
                Intent intent = new Intent(ExamUnReportSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "考试状态");
                intent.putExtra("selectList", ExamType.toArrayList());

                startActivityForResult(intent, 1);
            }
        });

        examStateToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExamUnReportSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "考试状态");
                intent.putExtra("selectList", ExamType.toArrayList());

                // Codes 2 through 9 are used by the other selectors, so the upper bound of the
                // state range uses 10. Both ends offer the same ExamType list.
                startActivityForResult(intent, 10);
            }
        });

        subject1PassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selectList = new ArrayList<String>();
                // The empty first entry offers a blank choice, which writes an empty string into
                // the view and so sends an empty filter value.
                selectList.add("");
                selectList.add("是");
                selectList.add("否");

                Intent intent = new Intent(ExamUnReportSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "是否通过");
                intent.putExtra("selectList", selectList);

                // Request codes 2 to 5 map to subjects 1 to 4 in onActivityResult.
                startActivityForResult(intent, 2);
            }
        });

        subject2PassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selectList = new ArrayList<String>();
                selectList.add("");
                selectList.add("是");
                selectList.add("否");

                Intent intent = new Intent(ExamUnReportSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "是否通过");
                intent.putExtra("selectList", selectList);

                startActivityForResult(intent,3 );
            }
        });

        subject3PassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selectList = new ArrayList<String>();
                selectList.add("");
                selectList.add("是");
                selectList.add("否");

                Intent intent = new Intent(ExamUnReportSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "是否通过");
                intent.putExtra("selectList", selectList);

                startActivityForResult(intent, 4);
            }
        });

        subject4PassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selectList = new ArrayList<String>();
                selectList.add("");
                selectList.add("是");
                selectList.add("否");

                Intent intent = new Intent(ExamUnReportSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "是否通过");
                intent.putExtra("selectList", selectList);
                startActivityForResult(intent, 5);
            }
        });

        period1FullView = (TextView) this.findViewById(R.id.search_student_04_spinner4);
        period2FullView = (TextView) this.findViewById(R.id.search_student_04_spinner5);
        period3FullView = (TextView) this.findViewById(R.id.search_student_04_spinner6);
        period1FullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExamUnReportSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "学时达标");
                intent.putExtra("selectList", TrainPeriodStatus.toArrayList());

                // Codes 6, 7 and 8 map to periods 1, 2 and 3, and each period offers the
                // TrainPeriodStatus list.
                startActivityForResult(intent, 6);
            }
        });

        period2FullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExamUnReportSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "学时达标");
                intent.putExtra("selectList", TrainPeriodStatus.toArrayList());

                startActivityForResult(intent, 7);
            }
        });

        period3FullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExamUnReportSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "学时达标");
                intent.putExtra("selectList", TrainPeriodStatus.toArrayList());

                startActivityForResult(intent, 8);
            }
        });

        feeStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selectList = new ArrayList<String>();
                selectList.add("");
                selectList.add("是");
                selectList.add("否");
                Intent intent = new Intent(ExamUnReportSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "是否欠费");
                intent.putExtra("selectList", selectList);

                // Code 9 routes the chosen fee answer back to feeStatusView.
                startActivityForResult(intent, 9);
            }
        });

        ImageView backButton = (ImageView) this.findViewById(R.id.search_student_04_backbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without setResult, so a caller waiting for a result gets the default
                // canceled code rather than 1.
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A choice is applied only for result code 5. Any other code, such as the default cancel
        // when the selector is backed out of, leaves the field unchanged. Each request code maps
        // to exactly one view, so a new selector needs an unused code both here and in initView.
        if (requestCode == 1 && resultCode == 5) {
            String selectName = data.getStringExtra("select");

            examStateFromView.setText(selectName);
        } else if (requestCode == 2 && resultCode == 5) {
            String selectName = data.getStringExtra("select");

            subject1PassView.setText(selectName);
        } else if (requestCode == 3 && resultCode == 5) {
            String selectName = data.getStringExtra("select");

            subject2PassView.setText(selectName);
        } else if (requestCode == 4 && resultCode == 5) {
            String selectName = data.getStringExtra("select");

            subject3PassView.setText(selectName);
        } else if (requestCode == 5 && resultCode == 5) {
            String selectName = data.getStringExtra("select");

            subject4PassView.setText(selectName);
        } else if (requestCode == 6 && resultCode == 5) {
            String selectName = data.getStringExtra("select");

            period1FullView.setText(selectName);
        } else if (requestCode == 7 && resultCode == 5) {
            String selectName = data.getStringExtra("select");

            period2FullView.setText(selectName);
        } else if (requestCode == 8 && resultCode == 5) {
            String selectName = data.getStringExtra("select");

            period3FullView.setText(selectName);
        } else if (requestCode == 9 && resultCode == 5) {
            String selectName = data.getStringExtra("select");

            feeStatusView.setText(selectName);
        } else if (requestCode == 10 && resultCode == 5) {
            String selectName = data.getStringExtra("select");
            examStateToView.setText(selectName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam_unreport_search);
        Intent intent = getIntent();
        // Either extra may be absent and read as null. A null examAudit later selects the
        // return-a-result path in examSearchStudentYes.
        examAuditId = intent.getStringExtra("examAuditId");
        examAudit = (ExamAudit)intent.getSerializableExtra("examAudit");
        initView();
    }

    @SuppressLint("NewApi")
    public Dialog onCreateDateDialog(int id,String sDate) {
        //以栏位中的日期初始化，无日期时使用当前日期
        Calendar c =  DateUtil.parseCalendarDayFormat(sDate);
        // When parsing the field text yields null, today's calendar seeds the picker instead.
        if(c == null) {
            c = DateUtil.getCalendar();
        }
        // These writes reset the shared fields for this dialog, so a date left half-scrolled in an
        // earlier, dismissed dialog does not carry into this one.
        year=c.get(Calendar.YEAR);
        month=c.get(Calendar.MONTH);
        day=c.get(Calendar.DAY_OF_MONTH);

        DateSetListener listener = new DateSetListener(id);
        DatePickerDialog pickerDialog = new DatePickerDialog(this, listener, year, month, day);
        DatePickerDialog datePickerDialog = pickerDialog;
        DatePicker datePicker = datePickerDialog.getDatePicker();

        // init attaches dateChangedListener, which the constructor alone does not. Without it the
        // fields would stay at the initial date, and 完成 (Done) would save that date.
        datePicker.init(year, month, day, dateChangedListener);
        // Both buttons share one ButtonClickListener per dialog, which tells them apart by its
        // which argument. The id decides which field receives the result.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new ButtonClickListener(id));
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "删除", new ButtonClickListener(id));
        return datePickerDialog;
    }

    //完成/删除按钮监听，将选中的日期写入对应栏位
    public class ButtonClickListener implements DialogInterface.OnClickListener{
        /**
         * 1 targets the begin field and 2 the end field. Any other value makes a click change
         * nothing.
         */
        public int buttonType;

        public ButtonClickListener(int i) {
            buttonType = i;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

            String sDate = "";
            // The negative button, labelled 删除 (Delete), writes an empty string and clears the
            // field. At search time that empty text then throws ParseException, and the date
            // comparison is skipped. The positive button formats the shared year, month and day
            // through DateUtil.
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                //清空时间
                sDate = "";
            } else {
                //保存
                sDate = DateUtil.getDateDayFormat(DateUtil.getDate(getMonth(),getDay(),getYear()));
            }

            switch(buttonType){
                case 1:
                    getBeginTimeView().setText(sDate);
                    break;
                case 2:
                    getEndTimeView().setText(sDate);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Used by the click listeners and ButtonClickListener to reach the two date views.
     */
    public TextView getBeginTimeView() {
        return beginTimeView;
    }

    public TextView getEndTimeView() {
        return endTimeView;
    }

    public int getDay() {
        return day;
    }
    //初始化 日期 设置 监听类
    public class DateSetListener implements DatePickerDialog.OnDateSetListener{
        public DateSetListener(int id){

        }
        /**
         * Only prints the picked date, adding one to the zero-based month for display. Field text
         * is set by ButtonClickListener, not here.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            //月份从0开始，显示时需+1
            System.out.println("onDateSet:"+year+"年"+(monthOfYear+1)+"月"+dayOfMonth+"日");
        }
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    //设置 选中的日期
    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Called from dateChangedListener with the picker's raw value, so month stays zero-based.
     */
    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
