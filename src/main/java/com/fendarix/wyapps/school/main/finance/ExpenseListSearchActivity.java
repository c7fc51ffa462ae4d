/*
 * Collects expense search filters and returns them to the caller. The four date fields each open a
 * DatePickerDialog tagged 1 to 4, and the school field opens SelectorActivity with request code 2.
 * The shared year, month and day fields are seeded when a dialog opens, follow every picker change
 * through dateChangedListener, and are formatted into the tapped field when its confirm button is
 * pressed. The delete button blanks that field. The confirm handler checks the audit and apply
 * ranges with DateRangeChecker and returns all six values under result code 4.
 */
package com.fendarix.wyapps.school.main.finance;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.util.Calendar;

import unnamed.DateRangeChecker;
import com.dravofen.android.common.DateUtil;

public class ExpenseListSearchActivity extends BaseActivity {

    public EditText applicantEdit;
    public TextView schoolView;
    public TextView applyFromView;
    public TextView applyToView;
    public TextView auditTimeFromView;
    public TextView auditTimeToView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_expense_list_search);
        applicantEdit = (EditText) findViewById(R.id.applicant_edit);
        schoolView = (TextView) findViewById(R.id.school_spinner);
        applyFromView = (TextView) findViewById(R.id.apply_from_edit);
        applyToView = (TextView) findViewById(R.id.apply_to_edit);
        auditTimeFromView = (TextView) findViewById(R.id.audit_time_from_edit);
        auditTimeToView = (TextView) findViewById(R.id.audit_time_to_edit);
        // Each date field passes its own type id and its current text, so the dialog opens on the
        // date already shown and writes back to the same field.
        applyFromView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCreateDateDialog(1, getApplyFromView(ExpenseListSearchActivity.this).getText().toString()).show();
            }
        });
        applyToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCreateDateDialog(2, getApplyToView(ExpenseListSearchActivity.this).getText().toString()).show();
            }
        });
        auditTimeFromView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCreateDateDialog(3, getAuditTimeFromView(ExpenseListSearchActivity.this).getText().toString()).show();
            }
        });
        auditTimeToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCreateDateDialog(4, getAuditTimeToView(ExpenseListSearchActivity.this).getText().toString()).show();
            }
        });
        schoolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExpenseListSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "选择学校");
                intent.putExtra("name", "examSchool");
                // Request code 2 is the only one onActivityResult handles.
                startActivityForResult(intent, 2);
            }
        });
    }

    /**
     * These static accessors let the inner listener classes reach the views and the shared date
     * fields.
     */
    public static TextView getApplyToView(ExpenseListSearchActivity chargeListSearchActivity) {
        return chargeListSearchActivity.applyToView;
    }

    public static TextView getApplyFromView(ExpenseListSearchActivity chargeListSearchActivity) {
        return chargeListSearchActivity.applyFromView;
    }

    public static TextView getAuditTimeToView(ExpenseListSearchActivity chargeListSearchActivity) {
        return chargeListSearchActivity.auditTimeToView;
    }

    public static TextView getAuditTimeFromView(ExpenseListSearchActivity chargeListSearchActivity) {
        return chargeListSearchActivity.auditTimeFromView;
    }

    public static int getDay(ExpenseListSearchActivity chargeListSearchActivity) {
        return chargeListSearchActivity.day;
    }

    public static int getMonth(ExpenseListSearchActivity chargeListSearchActivity) {
        return chargeListSearchActivity.month;
    }

    public static int getYear(ExpenseListSearchActivity chargeListSearchActivity) {
        return chargeListSearchActivity.year;
    }

    public static void setYear(ExpenseListSearchActivity chargeListSearchActivity, int year) {
        chargeListSearchActivity.year = year;
    }

    public static void setMonth(ExpenseListSearchActivity chargeListSearchActivity, int month) {
        chargeListSearchActivity.month = month;
    }

    public static void setDay(ExpenseListSearchActivity chargeListSearchActivity, int day) {
        chargeListSearchActivity.day = day;
    }

    public void searchStudentBackBtn(View view) {
        finish(); //先销毁当前的activity
    }
    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity with no result set, and every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a selector reply with result code 5 changes the school text. Any other reply leaves
        // it as it was.
        if (requestCode == 2 && resultCode == 5) {
            String select = data.getStringExtra("select");
            schoolView.setText(select);
        }
    }

    public void searchStudentYesBtn(View view) {
        // Slot 0 pairs the audit range and slot 1 the apply range. The order check runs first,
        // then the same-year check, and each failure shows a toast and keeps the form open.
        String[] start = new String[2];
        String[] end = new String[2];
        start[0] = auditTimeFromView.getText().toString();
        end[0] = auditTimeToView.getText().toString();
        start[1] = applyFromView.getText().toString();
        end[1] = applyToView.getText().toString();
        if (!DateRangeChecker.isRangeValid(start,end)) {
            Toast.makeText(ExpenseListSearchActivity.this, "起始时间不能大于结束时间",
                    Toast.LENGTH_LONG).show();
            return;
        } else if (!DateRangeChecker.isSameYear(start,end)) {
            Toast.makeText(ExpenseListSearchActivity.this, "请在同一年份中查询",
                    Toast.LENGTH_LONG).show();
            return;
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putString("applicant", applicantEdit.getText().toString());
            bundle.putString("school", schoolView.getText().toString());
            bundle.putString("applyFrom", applyFromView.getText().toString());
            bundle.putString("applyTo", applyToView.getText().toString());
            // The audit keys are lowercase, unlike the camel-case apply keys, and the receiver
            // must read them exactly as written here.
            bundle.putString("audittimefrom", auditTimeFromView.getText().toString());
            bundle.putString("audittimeto", auditTimeToView.getText()
                    .toString());
            intent.putExtras(bundle);
            // Result code 4 marks a confirmed search for the caller.
            setResult(4, intent);
            finish();
        }
    }

    // 日期
    public int year, month, day;

    @SuppressLint("NewApi")
    public Dialog onCreateDateDialog(int id, String showKey) {
        // Empty or unparseable text gives a null calendar, so the dialog opens on the current
        // date. Calendar.MONTH is 0-based, as DatePicker expects.
        Calendar calendar = DateUtil.parseCalendarDayFormat(showKey);
        if (calendar == null)
            calendar = DateUtil.getCalendar();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(ExpenseListSearchActivity.this, new DateSetLogger(id), year, month, day);
        // Every picker change is copied into year, month and day, because the replacement buttons
        // read those fields, not the picker.
        dialog.getDatePicker().init(year, month, day, dateChangedListener);
        dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "完成", new DateButtonListener(id));
        // Both buttons go to the same listener with this dialog's id. The negative button writes
        // an empty string, which clears the field.
        dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "删除", new DateButtonListener(id));
        return dialog;
    }

    public DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
            setYear(ExpenseListSearchActivity.this, year);
            setMonth(ExpenseListSearchActivity.this, month);
            setDay( ExpenseListSearchActivity.this, dayOfMonth);
        }
    };

    /**
     * Only prints the chosen date, adding 1 because the month arrives 0-based. The dialog id is
     * not kept.
     */
    public class DateSetLogger implements DatePickerDialog.OnDateSetListener {

        public DateSetLogger(int dialogId) {
        }

        public void onDateSet(DatePicker picker, int year, int month, int day) {
            System.out.println("onDateSet:" + year + "年" + (month + 1) + "月"  + day + "日");
        }
    }

    public class DateButtonListener implements DialogInterface.OnClickListener {

        public int dateType;

        public DateButtonListener(int dateType) {
            this.dateType = dateType;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            String dateStr = "";
            // Any button other than the negative one formats the tracked date. The negative one
            // leaves dateStr empty.
            if (which != DatePickerDialog.BUTTON_NEGATIVE) {
                dateStr = DateUtil.getDateDayFormat(DateUtil.getDate(month, day, year));
            }

            // Types 1 to 4 match the ids passed when the dialog was created. Any other value
            // changes no field.
            switch (dateType) {
                case 1:
                    getApplyFromView(ExpenseListSearchActivity.this).setText(dateStr);
                    break;
                case 2:
                    getApplyToView(ExpenseListSearchActivity.this).setText(dateStr);
                    break;
                case 3:
                    getAuditTimeFromView(ExpenseListSearchActivity.this).setText(dateStr);
                    break;
                case 4:
                    getAuditTimeToView(ExpenseListSearchActivity.this).setText(dateStr);
                    break;
                default:
                    break;
            }
        }
    }
}
