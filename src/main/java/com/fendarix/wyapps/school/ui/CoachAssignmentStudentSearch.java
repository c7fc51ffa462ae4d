/*
 * Search form for student filters: name, phone, a begin and end date, exam state, train progress,
 * a from and to student state, and distribution status. The date fields open a DatePickerDialog
 * built by onCreateDateDialog. Picker changes are copied into the shared year, month and day
 * fields, and the dialog's two buttons either format those fields or clear the target field. The
 * selector fields open SelectorActivity under request codes 1 to 5, and onActivityResult copies
 * the chosen text back only when resultCode is 5. searchStudentYesBtn sends the current text of
 * every field to CoachAssignmentStudentsListActivity and then closes this screen.
 */
package com.fendarix.wyapps.school.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.TrainProgress;
import com.dravofen.tm.exam.domain.ExamType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.util.ArrayList;
import java.util.Calendar;

import com.dravofen.android.common.DateUtil;

public class CoachAssignmentStudentSearch extends BaseActivity {
    public TextView beginTimeView;
    public TextView endTimeView;
    public EditText nameEdit;
    public EditText phoneEdit;
    public TextView examStateSpinner;
    public TextView stateFromSpinner;
    public TextView stateToSpinner;
    public TextView trainProgressSpinner;
    public TextView distributionStatusSpinner;
    /**
     * Date of the open dialog. month is zero-based, like Calendar.MONTH. These fields are reset
     * each time a dialog is built and updated on every picker change.
     */
    public int year;
    public int month;
    public int day;

    /**
     * Keeps year, month and day in step with the picker wheels, because the "完成" button reads
     * these fields rather than the DatePicker itself.
     */
    public DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_reserve_search_layout);

        initView();
    }

    public final void initView() {

        nameEdit = findViewById(R.id.search_student_04_name_edit);
        phoneEdit = findViewById(R.id.search_student_04_phone_edit);
        beginTimeView = findViewById(R.id.search_student_04_baomingTime_edit);
        endTimeView = findViewById(R.id.search_student_04_baomingTime_ending_edit);
        distributionStatusSpinner = findViewById(R.id.search_student_distribution_status_spinner);
        // Passes the field's current text so the dialog opens on the date already chosen. The
        // dialog type (1 for begin, 2 for end) decides which field gets the result.
        beginTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoachAssignmentStudentSearch.this.onCreateDateDialog(1, beginTimeView.getText().toString()).show();
            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoachAssignmentStudentSearch.this.onCreateDateDialog(2, endTimeView.getText().toString()).show();
            }
        });
        examStateSpinner = findViewById(R.id.search_student_04_spinner1);
        stateFromSpinner = findViewById(R.id.search_student_04_spinner2);
        stateToSpinner = findViewById(R.id.search_student_04_spinner3);
        trainProgressSpinner = findViewById(R.id.search_student_04_spinner4);
        examStateSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoachAssignmentStudentSearch.this, SelectorActivity.class);
                intent.putExtra("title", "考试状态");
                intent.putExtra("selectList", ExamType.toArrayList());
                CoachAssignmentStudentSearch.this.startActivityForResult(intent, 1);
            }
        });
        trainProgressSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoachAssignmentStudentSearch.this, SelectorActivity.class);
                intent.putExtra("title", "培训进度");
                intent.putExtra("selectList", TrainProgress.toArrayList());
                CoachAssignmentStudentSearch.this.startActivityForResult(intent, 2);
            }
        });
        // The from and to state selectors show the same StudyProgress list. Only their request
        // codes, 3 and 4, decide which label gets the choice.
        stateFromSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoachAssignmentStudentSearch.this, SelectorActivity.class);
                intent.putExtra("title", "学员状态");
                intent.putExtra("selectList", StudyProgress.toArrayList());
                CoachAssignmentStudentSearch.this.startActivityForResult(intent, 3);
            }
        });
        stateToSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoachAssignmentStudentSearch.this, SelectorActivity.class);
                intent.putExtra("title", "学员状态");
                intent.putExtra("selectList", StudyProgress.toArrayList());
                CoachAssignmentStudentSearch.this.startActivityForResult(intent, 4);
            }
        });
        distributionStatusSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoachAssignmentStudentSearch.this, SelectorActivity.class);
                ArrayList<String> list = new ArrayList<>();
                list.add("");
                list.add("全部");
                list.add("已分配");
                list.add("未分配");
                intent.putExtra("title", "分配状态");
                intent.putExtra("selectList", list);
                CoachAssignmentStudentSearch.this.startActivityForResult(intent, 5);
            }
        });
        //设置默认值
        distributionStatusSpinner.setText("未分配");
        // These defaults are already filled in when the form opens and are sent unchanged if the
        // user never opens those selectors.
        stateFromSpinner.setText("资料受理");
        stateToSpinner.setText("科四培训");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs resultCode 5. Any other result, such as leaving the selector without
        // picking, leaves the label unchanged.
        if (requestCode == 1 && resultCode == 5) {
            String str = data.getStringExtra("select");
            examStateSpinner.setText(str);
        } else if (requestCode == 2 && resultCode == 5) {
            String str = data.getStringExtra("select");
            trainProgressSpinner.setText(str);
        } else if (requestCode == 3 && resultCode == 5) {
            String str = data.getStringExtra("select");
            stateFromSpinner.setText(str);
        } else if (requestCode == 4 && resultCode == 5) {
            String str = data.getStringExtra("select");
            stateToSpinner.setText(str);
        } else if (requestCode == 5 && resultCode == 5) {
            String str = data.getStringExtra("select");
            distributionStatusSpinner.setText(str);
        }
    }

    /**
     * 日期选择回调, 仅输出所选日期
     */
    public class DateSetListener implements DatePickerDialog.OnDateSetListener {

        /**
         * The viewId argument is not stored, so this listener acts the same for both date fields.
         */
        public DateSetListener(int viewId) {
        }

        /**
         * @param view        the picker associated with the dialog
         * @param myear       the selected year
         * @param monthOfYear the selected month (0-11 for compatibility with
         *                    {@link Calendar#MONTH})
         * @param dayOfMonth  the selected day of the month (1-31, depending on
         *                    month)
         */
        @Override
        public void onDateSet(DatePicker view, int myear, int monthOfYear, int dayOfMonth) {
            // Adds 1 to turn the zero-based month into a calendar month, so monthOfYear 0 prints
            // as 1月.
            System.out.println("onDateSet:" + myear + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
        }
    }

    public class DateDialogClickListener implements DialogInterface.OnClickListener {

        public int dialogType;

        public DateDialogClickListener(int dialogType) {
            this.dialogType = dialogType;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

            String dateStr;
            // -2 is DialogInterface.BUTTON_NEGATIVE, the "删除" button, which clears the field. Any
            // other button formats the tracked date.
            if (which == -2) { //"删除"
                dateStr = "";
            } else { // "完成"
                // Builds the date from the outer year, month and day fields, passed in month, day,
                // year order, so it relies on dateChangedListener having copied each wheel change.
                dateStr = DateUtil.getDateDayFormat(DateUtil.getDate(month, day, year));
            }

            // Only types 1 and 2 write anything. Any other type formats the date but changes no
            // field.
            switch (dialogType) {
                case 1:
                    CoachAssignmentStudentSearch.this.beginTimeView.setText(dateStr);
                    break;
                case 2:
                    CoachAssignmentStudentSearch.this.endTimeView.setText(dateStr);
                    break;
            }

        }
    }

    @SuppressLint("NewApi")
    public Dialog onCreateDateDialog(int dialogType, String dateStr) {
        Calendar calendar = null;
        // An empty or unparseable field gives null here, so the dialog falls back to the current
        // date. An empty field on first open is one such case.
        calendar = DateUtil.parseCalendarDayFormat(dateStr);
        if (calendar == null) {
            //如果解析失败, 则使用当前日期
            calendar = DateUtil.getCalendar();
        }

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        DateSetListener dateSetListener = new DateSetListener(dialogType); // 年月日回调监听,
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener, year,
                month, day);
        // init sets the date again and also attaches dateChangedListener. Without it, the shared
        // fields would keep the start date and the pick would be lost.
        datePickerDialog.getDatePicker().init(year, month, day, dateChangedListener); // 初始化

        // Both buttons are replaced with DateDialogClickListener, so the dialog type reaches the
        // handler that actually writes the field.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DateDialogClickListener(dialogType));
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "删除", new DateDialogClickListener(dialogType));
        return datePickerDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void searchStudentBackBtn(View view) {
        finish();
    }

    /**
     * Every filter goes as a String, including empty ones. The "isStudentSearch" flag goes on the
     * intent itself, while the filters travel in the bundle merged by putExtras.
     */
    public void searchStudentYesBtn(View view) {
        Intent intence = new Intent();
        Bundle bundle = new Bundle();
        intence.putExtra("isStudentSearch", true);
        bundle.putString("name", nameEdit.getText().toString());
        bundle.putString("phone", phoneEdit.getText().toString());
        bundle.putString("time_begin", beginTimeView.getText().toString());
        bundle.putString("time_ending", endTimeView.getText().toString());
        bundle.putString("exam_state", examStateSpinner.getText().toString());
        bundle.putString("state_from", stateFromSpinner.getText().toString());
        bundle.putString("state_to", stateToSpinner.getText().toString());
        bundle.putString("train_progress", trainProgressSpinner.getText().toString());
        bundle.putString("distributionStatus", distributionStatusSpinner.getText().toString());
        // Forwards the "bundle" extra this screen received, nested under the same key, so the list
        // screen gets it too.
        bundle.putBundle("bundle", getIntent().getBundleExtra("bundle"));
        intence.setClass(this, CoachAssignmentStudentsListActivity.class);
        intence.putExtras(bundle);
        startActivity(intence);
        // Finishing after the launch takes the search form off the back stack, so going back from
        // the list does not return to it.
        finish();
    }
}
