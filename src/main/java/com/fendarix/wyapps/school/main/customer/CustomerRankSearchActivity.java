/*
 * Collects a search filter of a begin date, an end date and a sort choice, and returns it to the
 * calling screen. Tapping a date field opens a date picker seeded from that field's current text.
 * The picker's change listener writes year, month and day into shared fields, and the dialog
 * buttons read those fields to fill or clear the tapped field. Tapping the sort field opens
 * SelectorActivity with request code 1 and shows the string it returns. searchCustomerRankYes
 * checks both dates, then finishes with result code 7 and the three values as extras.
 */
package com.fendarix.wyapps.school.main.customer;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.DateRangeChecker;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.common.ToastUtil;

public class CustomerRankSearchActivity extends BaseActivity {

    /**
     * Date currently shown in the open picker, with a zero-based month as in Calendar.MONTH.
     * onCreateDateDialog, listener and DateDialogClickListener all share these fields, so they
     * hold only one picker's values at a time.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;



    public TextView sortView;
    public TextView beginTimeView;
    public TextView endTimeView;
    
    /**
     * Keeps the selected fields in step with the picker wheels, so the positive button can format
     * the current choice even though DateSetListener only logs it.
     */
    public DatePicker.OnDateChangedListener listener = new DatePicker.OnDateChangedListener() {

        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            selectedYear = year;
            selectedMonth = monthOfYear;
            selectedDay = dayOfMonth;

        }

    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the sort selector started from onCreate. Result code 5 is the only
        // result read, and its "select" extra becomes the sort text.
        switch(requestCode) {
            case 1:
                if(resultCode==5) {
                    String sub = data.getStringExtra("select");
                    sortView.setText(sub);
                }
                break;
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_rank_search);
        sortView = findViewById(R.id.search_student_spinner_sort);
        beginTimeView = findViewById(R.id.search_student_beginTime_edit);
        endTimeView = findViewById(R.id.search_student_endingTime_edit);
        beginTimeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Mode 1 tells the dialog buttons to write into the begin field, and the field's
                // text seeds the picker.
                Dialog dialog = onCreateDateDialog(1, beginTimeView.getText().toString());
                dialog.show();
            }
        });

        endTimeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Mode 2 targets the end field in the same way.
                Dialog dialog = onCreateDateDialog(2, endTimeView.getText().toString());
                dialog.show();
            }
        });
        
        sortView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               final Intent Selector
                        = new Intent(CustomerRankSearchActivity.this, SelectorActivity.class);
               ArrayList<String> data = new ArrayList<String>();
               data.add("");
               data.add("报备量");
               data.add("成交量");
               Selector.putExtra("title", "排序");
               Selector.putExtra("selectList",data);
               // Request code 1 is matched in onActivityResult to read the chosen sort.
               startActivityForResult(Selector, 1);

            }

        });
    }

    @SuppressLint("NewApi")
    public Dialog onCreateDateDialog(int id, String text) {
        // Falls back to DateUtil.getCalendar() when parsing the field text gives null.
        Calendar calendar = DateUtil.parseCalendarDayFormat(text);
        if (calendar == null) {
            calendar = DateUtil.getCalendar();
        }
        
        // Resetting the shared fields here matters. If the user confirms without moving the
        // wheels, the button listener formats this starting date rather than one left over from an
        // earlier dialog.
        selectedYear = (int) calendar.get(Calendar.YEAR);
        selectedMonth = (int) calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener salesDateListener = new DateSetListener(id);
        DatePickerDialog dialog = new DatePickerDialog(this, salesDateListener, selectedYear, selectedMonth, selectedDay);
        DatePicker dp = dialog.getDatePicker();
        // init attaches the change listener and starts the picker at the same date the dialog was
        // given.
        dp.init(selectedYear, selectedMonth, selectedDay,listener );
        // Both buttons use DateDialogClickListener with the same mode; the listener tells them
        // apart by the button id it receives.
        dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "完成", new DateDialogClickListener(id));
        dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "删除", new DateDialogClickListener(id));
        return dialog;
    }

    /**
     * Receives the dialog's date-set callback. It ignores the id and only prints the date, adding
     * 1 to the zero-based month.
     */
    public class DateSetListener implements DatePickerDialog.OnDateSetListener {
        public DateSetListener(int id) {

        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            System.out.println("onDateSet:" + year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
        }
    }

    public class DateDialogClickListener implements DialogInterface.OnClickListener {
        public int mode;
        public DateDialogClickListener(int mode) {
            this.mode = mode;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            String text;
            // BUTTON2 has the same value as BUTTON_NEGATIVE, so the negative button clears the
            // field. Any other button writes the date held in the shared fields.
            if (which == DialogInterface.BUTTON2) {
                text = "";
            } else {
                Date selectedDate = DateUtil.getDate(selectedMonth, selectedDay , selectedYear);
                text = DateUtil.getDateDayFormat(selectedDate);
            }
            // Mode 1 is the begin field and mode 2 the end field, matching the ids passed from
            // onCreate; any other mode changes nothing.
            switch (mode) {
                case 1:
                    beginTimeView.setText(text);
                    break;
                case 2:
                    endTimeView.setText(text);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    public void searchCustomerRankBack(View v){
        finish();
    }


    
    /**
     *确定
     */
    public void searchCustomerRankYes(View v){
        // Both dates must be filled before the range checks run; an empty field shows a toast and
        // keeps the screen open.
        if(beginTimeView.getText().length()==0) {
            ToastUtil.showToast(this, "请选择开始时间");
            return;
        }
        if(endTimeView.getText().length()==0) {
            ToastUtil.showToast(this, "请选择结束时间");
            return;
        }
        String beginTime=beginTimeView.getText().toString();
        // DateRangeChecker takes arrays, so each date is wrapped as a one-element array.
        String[] beginTimes={beginTime};
        String endTime= endTimeView.getText().toString();
        String[] endTimes={endTime};
        // First rejects a begin date later than the end date, then a range spanning two years.
        // Either failure shows a toast and leaves the screen open.
        if(!DateRangeChecker.isValidRange(beginTimes,endTimes)) {
            Toast.makeText(this,"起始时间不能大于结束时间",Toast.LENGTH_LONG).show();
            return;
        }
        if(!DateRangeChecker.isSameYear(beginTimes,endTimes)) {
            Toast.makeText(this,"请在同一年份中查询",Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent =new Intent();
        intent.putExtra("mBegin", beginTimeView.getText().toString());
        intent.putExtra("mending", endTimeView.getText().toString());
        intent.putExtra("mSort", sortView.getText().toString());
        // The caller receives result code 7 with the extras mBegin, mending and mSort.
        setResult(7,intent);
        finish();
    }
   
}
