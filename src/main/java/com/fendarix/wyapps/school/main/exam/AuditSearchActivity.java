/*
 * Lets the user pick a school and a date range, then returns them to the calling screen as a
 * result. Tapping the school row opens SelectorActivity with request code 1, and a reply with
 * result code 5 puts its "select" text into the row. Each date field opens a DatePickerDialog from
 * onCreateDateDialog. The shared fields year, month and day are seeded by that method, updated by
 * dateChangedListener and read by DateDialogListener. The confirm button finishes with result code
 * 6 only if both DateRangeChecker tests pass.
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
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.util.Calendar;

import unnamed.DateRangeChecker;
import com.dravofen.android.common.DateUtil;

public class AuditSearchActivity extends BaseActivity implements View.OnClickListener {
    public TextView schoolSpinner; //筛选学校
    public TextView fromEdit , toEdit;
    /**
     * Date shown in the open picker; month is zero-based as in Calendar.MONTH, so it can go
     * straight back into DatePicker.init.
     */
    public int year, month, day;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_search);
        schoolSpinner = (TextView) findViewById(R.id.train_assess_search_spinner1);
        fromEdit = (TextView) findViewById(R.id.train_search_from_edit);
        toEdit = (TextView) findViewById(R.id.train_search_to_edit);


        fromEdit.setOnClickListener(this);
        toEdit.setOnClickListener(this);
       
        schoolSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AuditSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title","选择学校");
                intent.putExtra("name","examSchool");
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other pair, such as a cancelled selector, leaves the school text unchanged; the
        // "select" string is shown as-is and later returned under train_assess_progress.
        if(requestCode==1&&resultCode==5){
            String jsonArray=data.getStringExtra("select");
            schoolSpinner.setText(jsonArray);
        }
    }



    @Override
    public void onRestart() {
        super.onRestart();

    }

    @Override
    public void onPause() {
        super.onPause();

    }



    public void trainAssessSearchBackBtn(View v)
     {
        this.finish();
    }



    public void trainAssessSearchYesBtn(View v) {
        trainAssessSearchYesBtnTop(v);
    }


    public void trainAssessSearchYesBtnTop(View v) {
        // The two texts are wrapped in one-element arrays because that is the form the
        // DateRangeChecker calls take.
        String[] begin = new String[1];
        String[] end = new String[1];
        begin[0] = fromEdit.getText().toString();
        end[0] = toEdit.getText().toString();
		// The order test runs first, so a reversed range that also spans two years shows the order
		// message; after either toast the method returns and the screen stays open.
		if (!DateRangeChecker.isBeginNotAfterEnd(begin, end)) {
			Toast.makeText(this,"起始时间不能大于结束时间", Toast.LENGTH_LONG).show();
			return;
		}
        if (!DateRangeChecker.isSameYear(begin, end)) {
			Toast.makeText(this,"请在同一年份中查询", Toast.LENGTH_LONG).show();
			return;
		}
        // ExamArrangeFragment.reload reads these three keys back as begin time, end time and
        // school name.
        Intent intent = new Intent();
        intent.putExtra("begintime", fromEdit.getText().toString());
        intent.putExtra("endingtime", toEdit.getText().toString());
        intent.putExtra("train_assess_progress",schoolSpinner.getText().toString());
        setResult(6, intent);
        this.finish();
    }





    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.train_search_from_edit:

                // The field's current text is passed in so the picker opens on the date already
                // shown; id 1 ties the dialog to fromEdit, id 2 to toEdit.
                Dialog dialog = onCreateDateDialog(1, fromEdit.getText().toString());
                dialog.show();

                break;

            case R.id.train_search_to_edit:

                Dialog dialog2 = onCreateDateDialog(2, toEdit.getText().toString());
                dialog2.show();

                break;

            default:
                break;
        }
    }

    /**
     * If parsing str yields null, DateUtil.getCalendar() is used instead. The date is copied into
     * the shared fields before the dialog exists, so the button listener has a value even if the
     * wheels are never touched.
     */
    @SuppressLint("NewApi")
        public Dialog onCreateDateDialog(int id, String str) {
        // 初始化时间
        Calendar c = DateUtil.parseCalendarDayFormat(str);
        if (c == null) {
            c = DateUtil.getCalendar();
        }
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        DateSetLogger dateSetListener = new DateSetLogger(id);
        DatePickerDialog DateDialog = new DatePickerDialog(this,
                dateSetListener, year, month, day);
        // 自定义日期选择控件变化监听器
        DateDialog.getDatePicker().init(year, month, day, dateChangedListener);
        // Both buttons get a listener with the same id; DateDialogListener.onClick tells them
        // apart by which.
        DateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new AuditSearchActivity.DateDialogListener(id));
        DateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "删除", new AuditSearchActivity.DateDialogListener(id));
        return DateDialog;
    }

    /**
     * 日期选择控件的变化事件监听器
     */
    public DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {

        @Override
        public void onDateChanged(DatePicker view, int year2, int monthOfYear, int dayOfMonth) {
            // 当DatePicker的日期发生变化时，记录选中的年月日
            year = year2;
            month = monthOfYear;
            day = dayOfMonth;
        }
    };



    /**
     * 日期选择对话框的监听器
     */
    public class DateDialogListener implements DialogInterface.OnClickListener {

        /**
         * 1 writes to fromEdit and 2 to toEdit; any other value makes onClick do nothing.
         */
        public int target;

        public DateDialogListener(int id) {
            target = id;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            String dateString = "";
            switch (which) {
                // The negative button clears the field to an empty string instead of just closing.
                case DialogInterface.BUTTON_NEGATIVE:
                    dateString = "";
                    break;
                default:
                    // The argument order is month, day, year, and month stays zero-based, so
                    // picking the third month passes 2.
                    dateString = DateUtil.getDateDayFormat(DateUtil.getDate(month, day, year));
                    break;
            }
            switch (target) {
                case 1:
                    fromEdit.setText(dateString);
                    break;
                case 2:
                    toEdit.setText(dateString);
                    break;

                default:
                    break;

            }
        }
    };



    public class DateSetLogger implements DatePickerDialog.OnDateSetListener {

        public DateSetLogger(int id) {

        }

        //日期设置后输出日志
        @Override
        public void onDateSet(DatePicker view, int yearn, int monthOfYear, int dayOfMonthn) {
            // monthOfYear is zero-based, so 1 is added for printing: month 2, day 5 prints as
            // 3月5日.
            System.out.println("onDateSet:" + yearn + "年" + (monthOfYear + 1) + "月" + dayOfMonthn + "日");
        }
    }


}
