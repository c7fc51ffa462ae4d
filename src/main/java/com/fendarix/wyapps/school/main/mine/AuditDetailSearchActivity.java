/*
 * Advanced-search form for audit detail records. The user fills text fields, picks dates in a
 * date-picker dialog, and chooses coach, school, ground, progress range and audit result by
 * launching selector screens; the form then sends everything back to the caller. The date dialogs
 * share the activity's year, month and day fields: showDatePicker seeds them, the change listener
 * updates them, and DateButtonListener reads them when a button is pressed. Selector screens
 * return through onActivityResult, where the request code set in onCreate decides which view
 * receives the returned "select" text. searchExamYes checks the registration date range, packs the
 * text of every field into a Bundle and finishes with result code 2.
 */
package com.fendarix.wyapps.school.main.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.domain.AuditResult;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;
import com.fendarix.wyapps.school.utils.SelectorCoachActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.dravofen.android.common.DateUtil;
import com.dravofen.android.common.ToastUtil;

/**
 * 审核查询明细高级搜索界面
 */
public class AuditDetailSearchActivity  extends Activity {
    /**
     * Free-text inputs whose text searchExamYes copies as typed into the result bundle.
     */
    public EditText nameEdit;
    public EditText phoneEdit;

    public EditText numberEdit;
    /**
     * These views are click targets only. Their text is set by the date dialog or by
     * onActivityResult, and that text is what gets submitted.
     */
    public TextView beginTimeView;
    public TextView endTimeView;
    public TextView coachView;
    public TextView schoolView;

    public TextView resultView;
    public TextView groundView;
    public TextView stateFromView;
    public TextView stateToView;

    public TextView auditBeginView;
    public TextView auditEndView;

    /**
     * Date being edited in the open dialog. Month is zero-based as in Calendar, so January is 0.
     * showDatePicker and dateChangedListener write these fields, and DateButtonListener reads them
     * when the user presses a button.
     */
    public int year, month, day;

    public void examDetailBack(View view)
    {
        finish();
    }

    /**
     * option picks the target view: 1 is registration begin, 2 registration end, 3 audit begin and
     * 4 audit end. curDate is that view's current text, so a date already chosen reopens the
     * picker on that date.
     */
    @SuppressLint("NewApi")
    public Dialog showDatePicker(int option, String curDate) {
        Calendar calendar = DateUtil.parseCalendarDayFormat(curDate);
        // Empty or unparseable text, such as a field never set or one just cleared, leaves
        // calendar null, so the picker starts from DateUtil.getCalendar() instead.
        if (calendar == null) {
            calendar = DateUtil.getCalendar();
        }
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener listener = new DateSetPrinter(option);
        Dialog dialog = new DatePickerDialog(this, listener, year, month, day);

        DatePicker datePicker = ((DatePickerDialog) dialog).getDatePicker();
        // Re-initialising with the change listener keeps the year, month and day fields in step
        // with every scroll of the picker. The custom buttons below read those fields, not the
        // picker itself.
        datePicker.init(year, month, day, dateChangedListener);

        // Both buttons share one listener, which tells them apart by the which argument. The
        // positive button fills the target field and the negative one empties it.
        DialogInterface.OnClickListener btnListener = new DateButtonListener(option);
        ((DatePickerDialog) dialog).setButton(DialogInterface.BUTTON_POSITIVE,
                "完成", btnListener);
        ((DatePickerDialog) dialog).setButton(DialogInterface.BUTTON_NEGATIVE,
                "删除", btnListener);

        return dialog;
    }

    /**
     * Copies each picker change into the activity fields. Without it, pressing 完成 would write the
     * date the dialog opened with.
     */
    public DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            AuditDetailSearchActivity.this.year = year;
            AuditDetailSearchActivity.this.month = monthOfYear;
            AuditDetailSearchActivity.this.day = dayOfMonth;
        }
    };

    public class DateButtonListener implements DialogInterface.OnClickListener {

        public int option = 0;

        public DateButtonListener(int option) {
            this.option = option;
        }

        /**
         * The negative button ("删除") writes an empty string, which clears the target field. The
         * positive button formats the stored year, month and day through DateUtil, whose
         * getCalendar takes its arguments in month, day, year order.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String text;
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                text = "";
            } else {
                Calendar calendar = DateUtil.getCalendar(month, day, year);
                text = DateUtil.getDateDayFormat(calendar);
            }

            // These option values match those passed by the four date click listeners in onCreate.
            // Any other value changes no view.
            switch (option) {
                case 1:// 报名开始时间
                    beginTimeView.setText(text);
                    break;
                case 2:// 报名结束时间
                    endTimeView.setText(text);
                    break;
                case 3:// 审核开始时间
                    auditBeginView.setText(text);
                    break;
                case 4:// 审核结束时间
                    auditEndView.setText(text);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the dialog's date-set callback and only logs the date. It adds 1 to the zero-based
     * month, so month 0 prints as 1.
     */
    public class DateSetPrinter implements DatePickerDialog.OnDateSetListener {

        public DateSetPrinter(int option) {
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            System.out.println("onDateSet:" + year + "年" + (month + 1) + "月" + day + "日");
        }

    }

    /**
     * Request codes 1 to 6 are the ones assigned by the click listeners in onCreate. A selector
     * reports a choice with result code 5 and puts the chosen text under the "select" extra; any
     * other result code leaves the view unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == 5) { // 学习过程from
            String select = data.getStringExtra("select");
            stateFromView.setText(select);
        }
        if (requestCode == 2 && resultCode == 5) { // 学习过程to
            String select = data.getStringExtra("select");
            stateToView.setText(select);
        }

        if (requestCode == 3 && resultCode == 5) { // 指导教练
            String select = data.getStringExtra("select");
            coachView.setText(select);
        }

        if (requestCode == 4 && resultCode == 5) { // 审核结果
            String select = data.getStringExtra("select");
            resultView.setText(select);
        }

        if (requestCode == 5 && resultCode == 5) { // 训练场地
            String select = data.getStringExtra("select");
            groundView.setText(select);
        }

        if (requestCode == 6 && resultCode == 5) { // 考试学校
            String select = data.getStringExtra("select");
            schoolView.setText(select);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_detail_search);
        nameEdit = (EditText)findViewById(R.id.exam_detail_search_name_edit);
        phoneEdit = (EditText)findViewById(R.id.exam_detail_search_phone_edit);
        numberEdit = (EditText)findViewById(R.id.exam_detail_search_number_edit);
        beginTimeView = (TextView)findViewById(R.id.search_student_04_baomingTime_edit);
        endTimeView = (TextView)findViewById(R.id.search_student_04_baomingTime_ending_edit);
        auditBeginView = (TextView)findViewById(R.id.audit_time_edit);
        auditEndView = (TextView)findViewById(R.id.audit_time_ending_edit);
        coachView = (TextView)findViewById(R.id.exam_detail_search_coach);
        resultView = (TextView)findViewById(R.id.exam_detail_search_result);
        schoolView = (TextView)findViewById(R.id.search_student_channel_spinner);
        groundView = (TextView)findViewById(R.id.exam_detail_search_train_ground);
        stateFromView = (TextView)findViewById(R.id.search_student_04_spinner2);
        stateToView = (TextView)findViewById(R.id.search_student_04_spinner3);

        // Both progress views open the same selector with the StudyProgress list. Only the request
        // code, 1 for from and 2 for to, decides which view gets the answer.
        stateFromView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AuditDetailSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "学习进度");
                intent.putExtra("selectList", StudyProgress.toArrayList());
                startActivityForResult(intent, 1);
            }
        });

        stateToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AuditDetailSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "学习进度");
                intent.putExtra("selectList", StudyProgress.toArrayList());
                startActivityForResult(intent, 2);
            }
        });

        // Coach selection uses its own selector activity and passes only a title.
        coachView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AuditDetailSearchActivity.this, SelectorCoachActivity.class);
                intent.putExtra("title", "审时教练");
                startActivityForResult(intent, 3);
            }
        });

        resultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AuditDetailSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "审核结果");
                intent.putExtra("selectList", AuditResult.toArrayList());
                startActivityForResult(intent, 4);
            }
        });

        // The ground and school selectors pass a "name" key instead of a selectList.
        groundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AuditDetailSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "训练场地");
                intent.putExtra("name", "coachingGrid");
                startActivityForResult(intent, 5);
            }
        });

        schoolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AuditDetailSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "选择学校");
                intent.putExtra("name", "examSchool");
                startActivityForResult(intent, 6);
            }
        });

        // Each date view passes its own option number and its current text, so reopening the
        // picker shows the date chosen before.
        beginTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(1, beginTimeView.getText().toString()).show();
            }
        });

        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(2, endTimeView.getText().toString()).show();
            }
        });

        auditBeginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(3, auditBeginView.getText().toString()).show();
            }
        });

        auditEndView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(4, auditEndView.getText().toString()).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the form without calling setResult, unlike searchExamYes, so no search
        // bundle is returned this way.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return false;
    }

    public static long toMillis(Date date){
        return date.getTime();
    }

    public static Date parseDate(String dateText, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(dateText);
    }

    /**
     * A null parse result maps to 0 milliseconds. Text that does not match the pattern throws
     * ParseException to the caller.
     */
    public static long parseMillis(String dateText, String pattern) throws ParseException {
        Date date = parseDate(dateText, pattern);
        return date == null ? 0 : toMillis(date);
    }

    /**
     * Only the registration date pair is compared before the form is submitted.
     */
    public void searchExamYes(View view)
    {
        try {
            // If the begin date is later than the end date, for example by one day, its millis
            // exceed the end's, so a toast is shown and the form stays open. If either field is
            // empty or not in yyyy-MM-dd form, parsing throws, the comparison is skipped and the
            // search still goes ahead.
            if(parseMillis(beginTimeView.getText().toString(), "yyyy-MM-dd") >
                    parseMillis(endTimeView.getText().toString(), "yyyy-MM-dd")) {
                ToastUtil.showToast(this, "起始时间不能大于结束时间");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The bundle keys are what the caller reads. isAdvancedsearch is put directly on the
        // intent, not in the bundle. Result code 2 marks this search in the caller's
        // onActivityResult.
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        intent.putExtra("isAdvancedsearch", true);
        bundle.putString("idNumber", numberEdit.getText().toString());
        bundle.putString("name", nameEdit.getText().toString());
        bundle.putString("phone", phoneEdit.getText().toString());
        bundle.putString("exam_school", schoolView.getText().toString());

        bundle.putString("coach", coachView.getText().toString());
        bundle.putString("time_begin", beginTimeView.getText().toString());
        bundle.putString("time_ending", endTimeView.getText().toString());
        bundle.putString("audit_begin", auditBeginView.getText().toString());
        bundle.putString("audit_ending", auditEndView.getText().toString());

        bundle.putString("state_from", stateFromView.getText().toString());
        bundle.putString("state_to", stateToView.getText().toString());
        bundle.putString("result", resultView.getText().toString());
        bundle.putString("ground", groundView.getText().toString());

        intent.putExtras(bundle);
        setResult(2, intent);
        finish();
    }
}
