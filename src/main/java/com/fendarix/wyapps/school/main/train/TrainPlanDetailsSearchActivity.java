/*
 * Collects search criteria for a coach's training plans and hands them back to the calling screen
 * as Intent extras. Four date fields are filled from a date picker. Three fields are filled by
 * launching SelectorActivity with a list and reading its "select" extra in onActivityResult, and
 * one is free text. The picker flow shares the year, month and day fields: createDatePicker resets
 * them to today, picker changes overwrite them, and DateResultListener formats them into the
 * target field or clears it. submitSearch reads every field's text and finishes.
 */
package com.fendarix.wyapps.school.main.train;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;

/**
 * 教练训练计划查询
 */
public class TrainPlanDetailsSearchActivity extends BaseActivity {
    public ImageView backView;
    //开始
    public ImageView beginView;
    //预约日期（开始）
    public TextView dateFromView;
    //训练日期（开始）
    public TextView planDateFromView;
    //预约日期（结束）
    public TextView dateToView;
    //训练日期（结束）
    public TextView planDateToView;
    //时间段
    public TextView dateTimeView;
    //预约类型
    public TextView trainTypeView;
    //预约结果
    public TextView resultView;
    //学员名
    public EditText studentNameEdit;
    //确认
    public Button sureButton;
    /**
     * Holds the most recently created picker; onDateChanged retitles it through
     * getDatePickerDialog, so a new picker replaces the reference each time.
     */
    public CustomDatePickerDialog datePickerDialog;
    /**
     * Shared scratch date, written by setDate and by picker callbacks and read by
     * DateResultListener; month is zero-based, as returned by Calendar.MONTH.
     */
    public int year;
    public int month;
    public int day;
    /**
     * Set to this in onCreate; onDateTimeClick and getContext read it, so they only work after
     * onCreate has run.
     */
    public Context context;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; otherwise
     * every field stays null and setListener fails.
     */
    public final void findView() {
        backView = (ImageView) findViewById(R.id.training_search_back);
        beginView = (ImageView) findViewById(R.id.training_search_begin);
        dateFromView = (TextView) findViewById(R.id.training_search_date_from);
        planDateFromView = (TextView) findViewById(R.id.training_search_plan_date_from);
        dateToView = (TextView) findViewById(R.id.training_search_date_to);
        planDateToView = (TextView) findViewById(R.id.training_search_plan_date_to);
        dateTimeView = (TextView) findViewById(R.id.training_search_date_time);
        trainTypeView = (TextView) findViewById(R.id.select_training_type);
        resultView = (TextView) findViewById(R.id.select_training_search_result);
        sureButton = (Button) findViewById(R.id.training_search_sure);
        studentNameEdit = (EditText) findViewById(R.id.training_search_student);
    }

    /**
     * Only seeds year, month and day with today's date.
     */
    public final void getParam() {
        setDate();
    }

    public final void setListener() {
        setBackListener();
        setDateListeners();
        setTypeListener();
        setButtonListeners();
        setResultListener();
    }

    public final void setBackListener() {
        backView.setOnClickListener(view -> onBackClick(view));
    }

    public final void setResultListener() {
        resultView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Request code 3 routes the returned "select" extra into resultView in
                // onActivityResult.
                Intent intent = new Intent(getContext(TrainPlanDetailsSearchActivity.this), SelectorActivity.class);
                intent.putExtra("title", "预约结果");
                List<String> selectList = new ArrayList<String>();
                selectList.add("");
                selectList.add("未回复");
                selectList.add("接受");
                selectList.add("拒绝");
                selectList.add("已安排");
                // Copied into an ArrayList so the Serializable overload of putExtra accepts it.
                intent.putExtra("selectList", new ArrayList<String>(selectList));
                startActivityForResult(intent, 3);
            }
        });

    }

    /**
     * Both the confirm button and the begin icon submit the same search.
     */
    public final void setButtonListeners() {
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSearch();
            }
        });
        beginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSearch();
            }
        });
    }

    public final void setTypeListener() {
        trainTypeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getContext(TrainPlanDetailsSearchActivity.this), SelectorActivity.class);
                intent.putExtra("title", "预约类型");
                List<String> selectList = new ArrayList<String>();
                selectList.add("");
                selectList.add("主动预约");
                selectList.add("被动预约");
                intent.putExtra("selectList", new ArrayList<String>(selectList));
                // Request code 2 routes the selection into trainTypeView.
                startActivityForResult(intent, 2);
            }
        });
    }

    /**
     * Each date field opens the picker with its own even code (0, 2, 4, 6), while the time-period
     * field opens a selector instead.
     */
    public final void setDateListeners() {
        dateFromView.setOnClickListener(view -> onDateFromClick(view));
        planDateFromView.setOnClickListener(view -> onPlanDateFromClick(view));
        dateToView.setOnClickListener(view -> onDateToClick(view));
        planDateToView.setOnClickListener(view -> onPlanDateToClick(view));
        dateTimeView.setOnClickListener(view -> onDateTimeClick(view));
    }

    /**
     * The which argument must be even, because which + 1 becomes the cancel code; for example, 4
     * sets dateToView on confirm and 5 clears it on cancel. setDate runs first, so the picker
     * always opens on today's date, whatever the field already shows.
     */
    public Dialog createDatePicker(final int which) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DateSetListener();
        setDate();
        datePickerDialog = new CustomDatePickerDialog(this, onDateSetListener, year,
                month, day);// 创建Dialog
        // Adds 1 to the zero-based month for display, so Calendar month 0 shows as 1月.
        datePickerDialog.setTitle(year + "年" + (month + 1) + "月" + day + "日");
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DateResultListener(which));
        // The negative button gets the odd code, so cancelling clears the field rather than just
        // closing the dialog.
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DateResultListener(which + 1));
        // The back key dismisses the dialog, and returning false leaves the event to default
        // handling as well.
        datePickerDialog.setOnKeyListener((dialog, keyCode, event) -> onDialogKey(dialog, keyCode, event));
        return datePickerDialog;
    }

    /**
     * Unset fields contribute empty strings, because every value is the field's current text.
     */
    public final void submitSearch() {
        Intent intent = new Intent();
        intent.putExtra("trainDateFrom", dateFromView.getText().toString());
        intent.putExtra("trainPlanDateFrom", planDateFromView.getText().toString());
        intent.putExtra("trainDateTo", dateToView.getText().toString());
        intent.putExtra("trainPlanDateTo", planDateToView.getText().toString());
        intent.putExtra("trainDateTime", dateTimeView.getText().toString());
        intent.putExtra("trainType", trainTypeView.getText().toString());
        intent.putExtra("trainResult", resultView.getText().toString());
        intent.putExtra("studentName", studentNameEdit.getText().toString());
        // Result code 0 has the same value as Activity.RESULT_CANCELED, so a caller that checks
        // for RESULT_OK will not see this data.
        setResult(0, intent);
        finish();
    }

    /**
     * Resets the shared date to the device's current date in the default time zone.
     */
    public final void setDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void onDateTimeClick(View view) {
        Intent intent = new Intent(context, SelectorActivity.class);
        intent.putExtra("title", "时间段");
        // Time-period names come from the "trainTimePeriod" dictionary; request code 1 routes the
        // choice into dateTimeView.
        intent.putExtra("selectList", (ArrayList) DictionaryUtil.getDictNameList("trainTimePeriod"));
        startActivityForResult(intent, 1);
    }

    private void onDateFromClick(View v) {
        createDatePicker(0).show();
    }

    private void onDateToClick(View v) {
        createDatePicker(4).show();
    }

    private void onPlanDateFromClick(View v) {
        createDatePicker(2).show();
    }

    private void onPlanDateToClick(View v) {
        createDatePicker(6).show();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Static so it can be used as a method reference without an instance; it dismisses the dialog
     * only for KEYCODE_BACK.
     */
    public static boolean onDialogKey(DialogInterface dialog, int keyCode,
                                      KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        return false;
    }

    /**
     * 日期设置的时候触发的事件监听器
     */
    public class DateSetListener implements DatePickerDialog.OnDateSetListener {
        /**
         * Copies the picked date into the activity's shared fields, the same way onDateChanged
         * does.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            setYear(TrainPlanDetailsSearchActivity.this, year);
            setMonth(TrainPlanDetailsSearchActivity.this, month);
            setDay(TrainPlanDetailsSearchActivity.this, day);
        }
    }

    /**
     * 弹出日期选择控件，选择日期或者取消日期选择
     */
    public class DateResultListener implements DialogInterface.OnClickListener {

        /**
         * An even code means "show the date" and an odd code means "clear", and each pair targets
         * the same field.
         */
        public int type;

        public DateResultListener(int which) {
            this.type = which;
        }

        public void onClick(DialogInterface dialog, int whichButton) {
            String showValue = "";
            // The formatted date is built only for buttons other than the negative one. The shared
            // fields are passed as month, day, year, in that order.
            if (whichButton != DialogInterface.BUTTON_NEGATIVE) {
                showValue = DateUtil.getDateDayFormat(DateUtil.getDate(getMonth(TrainPlanDetailsSearchActivity.this),
                        getDay(TrainPlanDetailsSearchActivity.this), getYear(TrainPlanDetailsSearchActivity.this)));
            }
            // Cases 0/1 target the booking-date start, 2/3 the training-date start, 4/5 the
            // booking-date end and 6/7 the training-date end; any other code does nothing.
            switch (type) {
                case 0:
                    getDateFromView(TrainPlanDetailsSearchActivity.this).setText(showValue);
                    break;
                case 1:
                    getDateFromView(TrainPlanDetailsSearchActivity.this).setText("");
                    break;
                case 2:
                    getPlanDateFromView(TrainPlanDetailsSearchActivity.this).setText(showValue);
                    break;
                case 3:
                    getPlanDateFromView(TrainPlanDetailsSearchActivity.this).setText("");
                    break;
                case 4:
                    getDateToView(TrainPlanDetailsSearchActivity.this).setText(showValue);
                    break;
                case 5:
                    getDateToView(TrainPlanDetailsSearchActivity.this).setText("");
                    break;
                case 6:
                    getPlanDateToView(TrainPlanDetailsSearchActivity.this).setText(showValue);
                    break;
                case 7:
                    getPlanDateToView(TrainPlanDetailsSearchActivity.this).setText("");
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Keeps the dialog title and the activity's shared date in step with every change in the
     * picker. DateResultListener reads those shared fields, not the picker itself.
     */
    public class CustomDatePickerDialog extends DatePickerDialog {

        public CustomDatePickerDialog(Context context,
                                      OnDateSetListener onDateSetListener, int year, int monthOfYear,
                                      int dayOfMonth) {
            super(context, onDateSetListener, year, monthOfYear, dayOfMonth);
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day) {
            super.onDateChanged(view, year, month, day);
            // Retitles through the activity's stored reference, which is this dialog while it is
            // the latest one created.
            getDatePickerDialog(TrainPlanDetailsSearchActivity.this).setTitle(year + "年" + (month + 1) + "月" + day + "日");
            setYear(TrainPlanDetailsSearchActivity.this, year);
            setMonth(TrainPlanDetailsSearchActivity.this, month);
            setDay(TrainPlanDetailsSearchActivity.this, day);
        }
    }

    /**
     * 对Activity执行返回参数
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Intent is null when the selector closes without setting one, and the field is then
        // left unchanged; resultCode is not checked.
        if (data == null) {
            return;
        }
        String result = data.getStringExtra("select");
        // The request codes match the launchers: 1 is the time period, 2 the type and 3 the
        // result. Other codes are ignored.
        switch (requestCode) {
            case 1:
                dateTimeView.setText(result);
                break;
            case 2:
                trainTypeView.setText(result);
                break;
            case 3:
                resultView.setText(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout before findView, context before listeners that read it,
        // and views found before listeners are attached.
        setContentView(R.layout.activity_training_search);
        context = this;
        findView();
        getParam();
        setListener();
    }


    /**
     * The static accessors give the inner listener classes access to the activity's fields and
     * methods through an explicit instance.
     */
    public static CustomDatePickerDialog getDatePickerDialog(TrainPlanDetailsSearchActivity trainPlanDetailsSearchActivity) {
        return trainPlanDetailsSearchActivity.datePickerDialog;
    }

    public static void setYear(TrainPlanDetailsSearchActivity trainPlanDetailsSearchActivity, int year) {
        trainPlanDetailsSearchActivity.year = year;
    }

    public static void setMonth(TrainPlanDetailsSearchActivity trainPlanDetailsSearchActivity, int month) {
        trainPlanDetailsSearchActivity.month = month;
    }

    public static void setDay(TrainPlanDetailsSearchActivity trainPlanDetailsSearchActivity, int day) {
        trainPlanDetailsSearchActivity.day = day;
    }

    public static TextView getDateFromView(TrainPlanDetailsSearchActivity trainPlanDetailsSearchActivity) {
        return trainPlanDetailsSearchActivity.dateFromView;
    }

    public static TextView getPlanDateFromView(TrainPlanDetailsSearchActivity trainPlanDetailsSearchActivity) {
        return trainPlanDetailsSearchActivity.planDateFromView;
    }

    public static TextView getDateToView(TrainPlanDetailsSearchActivity trainPlanDetailsSearchActivity) {
        return trainPlanDetailsSearchActivity.dateToView;
    }

    public static TextView getPlanDateToView(TrainPlanDetailsSearchActivity trainPlanDetailsSearchActivity) {
        return trainPlanDetailsSearchActivity.planDateToView;
    }

    public static int getYear(TrainPlanDetailsSearchActivity trainPlanDetailsSearchActivity) {
        return trainPlanDetailsSearchActivity.year;
    }

    public static int getMonth(TrainPlanDetailsSearchActivity trainPlanDetailsSearchActivity) {
        return trainPlanDetailsSearchActivity.month;
    }

    public static int getDay(TrainPlanDetailsSearchActivity trainPlanDetailsSearchActivity) {
        return trainPlanDetailsSearchActivity.day;
    }

    public static Context getContext(TrainPlanDetailsSearchActivity trainPlanDetailsSearchActivity) {
        return trainPlanDetailsSearchActivity.context;
    }

    public static void submitSearchFromActivity(TrainPlanDetailsSearchActivity trainPlanDetailsSearchActivity) {
        trainPlanDetailsSearchActivity.submitSearch();
    }
}
