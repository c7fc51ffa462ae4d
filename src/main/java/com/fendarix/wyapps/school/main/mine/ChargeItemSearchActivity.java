/*
 * Collects search criteria for charge items and returns them to the activity that started it. Each
 * of the four date fields opens a DatePickerDialog. The picked date is kept in the shared year,
 * month and day fields and written back when the confirm button is pressed. The two study-progress
 * fields open SelectorActivity, and the pick comes back through onActivityResult. On confirm, both
 * date ranges are checked, then all seven texts are returned in a Bundle with result code 2 and
 * the activity finishes.
 */
package com.fendarix.wyapps.school.main.mine;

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

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.base.StudyProgress;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.dravofen.android.common.DateUtil;
import com.dravofen.android.common.ToastUtil;

public class ChargeItemSearchActivity extends BaseActivity {
    public EditText searchNameEdit;
    public TextView createTimeFromView;
    public TextView createTimeToView;
    public TextView enterTimeFromView;
    public TextView enterTimeToView;
    public TextView studentStatueFromView;
    public TextView studentStatueToView;

    /**
     * This date is shared between the open dialog and its button listener. onCreateDateDialog
     * seeds it, dateChangedListener overwrites it on every scroll, and DateDialogButtonListener
     * reads it on confirm. The month is zero-based, as in Calendar.MONTH. All four date fields
     * share these values, so each new dialog reseeds them.
     */
    public int year;
    public int month;
    public int day;

    /**
     * This listener is attached through DatePicker.init in onCreateDateDialog, so the stored date
     * follows the picker as the user scrolls, before any button is pressed.
     */
    public DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            ChargeItemSearchActivity.this.year = year;
            ChargeItemSearchActivity.this.month = monthOfYear;
            ChargeItemSearchActivity.this.day = dayOfMonth;

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_item_search);
        initWidget();

    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        searchNameEdit = (EditText) findViewById(R.id.search_transfer_name_edit);
        createTimeFromView = (TextView) findViewById(R.id.create_time_from_edit);
        createTimeToView = (TextView) findViewById(R.id.create_time_to_edit);
        enterTimeFromView = (TextView) findViewById(R.id.enter_time_from_edit);
        enterTimeToView = (TextView) findViewById(R.id.enter_time_to_edit);
        studentStatueFromView = (TextView) findViewById(R.id.student_statue_from_edit);
        studentStatueToView = (TextView) findViewById(R.id.student_statue_to_edit);

        // The number passed to onCreateDateDialog picks the field that DateDialogButtonListener
        // writes: 1 and 2 for creation time from and to, 3 and 4 for entry time from and to. The
        // field's current text seeds the dialog's starting date.
        createTimeFromView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCreateDateDialog(1, createTimeFromView.getText().toString()).show();
            }
        });
        createTimeToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCreateDateDialog(2, createTimeToView.getText().toString()).show();
            }
        });
        enterTimeFromView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCreateDateDialog(3, enterTimeFromView.getText().toString()).show();
            }
        });
        enterTimeToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCreateDateDialog(4, enterTimeToView.getText().toString()).show();
            }
        });
        // These default progress labels go into the result unchanged if the user never picks
        // another.
        studentStatueFromView.setText("资料受理");
        studentStatueToView.setText("科四培训");
        // Request code 1 marks the from field and 2 marks the to field, so onActivityResult knows
        // which view gets the chosen entry.
        studentStatueFromView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ChargeItemSearchActivity.this, SelectorActivity.class);
                i.putExtra("title", "学习进度");
                i.putExtra("selectList", StudyProgress.toArrayList());
                startActivityForResult(i, 1);
            }
        });
        studentStatueToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ChargeItemSearchActivity.this, SelectorActivity.class);
                i.putExtra("title", "学习进度");
                i.putExtra("selectList", StudyProgress.toArrayList());
                startActivityForResult(i, 2);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 5 counts as a selection, read from the "select" extra. Any other code,
        // such as a cancel, leaves the field as it was.
        if (requestCode == 1 && resultCode == 5) {

            String starts = data.getStringExtra("select");
            studentStatueFromView.setText(starts);
        } else if (requestCode == 2 && resultCode == 5) {
            String starts = data.getStringExtra("select");
            studentStatueToView.setText(starts);
        }
    }

    /**
     * 搜索学员返回函数
     */
    public void searchStudentBackBtn(View v) {
        finish();
    }

    /**
     * 搜索收费项目“是”按钮函数
     */
    public void chargeItemYesBtn(View view) {

        // If a text is empty or does not match yyyy-MM-dd, parse throws. The catch then skips the
        // range check for that pair of fields only, and the search still goes ahead.
        try {
            long createFrom = stringToLong(createTimeFromView.getText().toString(), "yyyy-MM-dd");
            long createTo = stringToLong(createTimeToView.getText().toString(), "yyyy-MM-dd");
            // The comparison is strict, so a start and end on the same day pass. A later start
            // shows a toast and returns early, with no result set and the activity still open.
            if (createFrom > createTo) {
                ToastUtil.showToast(this, "起始时间不能大于结束时间");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            long enterFrom = stringToLong(enterTimeFromView.getText().toString(), "yyyy-MM-dd");
            long enterTo = stringToLong(enterTimeToView.getText().toString(), "yyyy-MM-dd");
            if (enterFrom > enterTo) {
                ToastUtil.showToast(this, "起始时间不能大于结束时间");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // These keys are the contract with the caller. The texts are sent exactly as shown,
        // including dates cleared with the delete button.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("name", searchNameEdit.getText().toString());//客户姓名
        bundle.putString("createFrom", createTimeFromView.getText().toString());//创建时间从
        bundle.putString("createTo", createTimeToView.getText().toString());//创建时间到（结束时间）
        bundle.putString("EnterFrom", enterTimeFromView.getText().toString());//添加时间从
        bundle.putString("EnterTo", enterTimeToView.getText().toString());//添加时间到
        bundle.putString("state_from", studentStatueFromView.getText().toString());//学习进度起
        bundle.putString("state_to", studentStatueToView.getText().toString());//学习进度到
        intent.putExtras(bundle);
        setResult(2, intent);
        finish();
    }

    @SuppressLint("NewApi")
    public Dialog onCreateDateDialog(final int tabType, String timeStr) {
        // When the text yields no calendar, DateUtil.getCalendar() supplies the starting date
        // instead.
        Calendar calendar = DateUtil.parseCalendarDayFormat(timeStr);
        if (calendar == null) {
            calendar = DateUtil.getCalendar();
        }
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        DateSetLogger dateSetListener = new DateSetLogger(tabType);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener, year, month, day);
        datePickerDialog.getDatePicker().init(year, month, day, dateChangedListener);
        // Both buttons share one listener class that holds the field's code and tells them apart
        // by the which argument. Confirm writes the tracked date; delete empties the field.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DateDialogButtonListener(tabType));
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "删除", new DateDialogButtonListener(tabType));

        return datePickerDialog;
    }

    /**
     * This listener only prints the chosen date to standard output, adding one to the zero-based
     * month for display. It does not keep the field number it is given.
     */
    public class DateSetLogger implements DatePickerDialog.OnDateSetListener {

        public DateSetLogger(int tabIndex) {
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            System.out.println("onDateSet:" + year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");

        }
    }


    public class DateDialogButtonListener implements DialogInterface.OnClickListener {
        public int tabIndex;

        public DateDialogButtonListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            String date;
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                date = "";
            } else {
                // The date comes from the shared fields, not from the dialog, so it is whatever
                // dateChangedListener last stored.
                date = DateUtil.getDateDayFormat((DateUtil.getDate(month, day, year)));
            }
            switch (tabIndex) {
                case 1:
                    createTimeFromView.setText(date);
                    break;
                case 2:
                    createTimeToView.setText(date);
                    break;
                case 3:
                    enterTimeFromView.setText(date);
                    break;
                case 4:
                    enterTimeToView.setText(date);
                    break;
            }
        }
    }

    /**
     * Parses the text with the given pattern and returns epoch milliseconds. A parse failure
     * reaches the caller as a ParseException.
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

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        // A new formatter on each call uses the default locale and time zone, so both ends of a
        // range are read as local midnights and compare consistently. parse(String) reads from the
        // start of the text and can leave trailing characters unread.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        date = formatter.parse(strTime);
        return date;
    }

    /**
     * The back key finishes the activity without setting a result. Every key, back included,
     * returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();//这里重写返回键
        }
        return false;
    }
}
