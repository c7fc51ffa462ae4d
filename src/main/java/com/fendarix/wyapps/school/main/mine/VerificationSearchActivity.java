/*
 * Collects search criteria for verification records (name, applicant, project, school and four
 * date bounds) and returns them to the calling activity as a result. On creation it starts a
 * background load, tagged 4145, of process definitions whose names fill the project choice list.
 * Only after that load succeeds does tapping the project field open the selector. School and
 * project values come back from SelectorActivity through onActivityResult. Each date field opens a
 * DatePickerDialog whose buttons fill or clear that field, using the day held in the shared mYear,
 * mMonth and mDay fields.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import com.dravofen.workflow.domain.ProcessDefinition;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ThreadCallBack;

public class VerificationSearchActivity extends BaseActivity implements ThreadCallBack{


    private ImageView back;

    private EditText name;
    private EditText applicant;
    private TextView project;
    private TextView school;
    private TextView applyFrom;
    private TextView applyTo;
    private TextView approvalFrom;
    private TextView approvalTo;
    /**
     * These three fields hold the date shown in the open picker dialog. They are set when a dialog
     * is built and on every wheel change, and read when the dialog is confirmed. mMonth is
     * 0-based, as Calendar uses.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

   /**
    * Parallel to coachingGridList: entry i here is the id of the project named by entry i there,
    * so both lists must always be appended together.
    */
   private List<String> gridIdlist = new ArrayList<>();
   /**
    * Project names offered in the selector; index 0 is an empty string added when the load
    * succeeds.
    */
   private ArrayList<String> coachingGridList = new ArrayList<>();
    //核销项目列表
    private void loadData(){
        // Runs the load off the UI thread; the outcome arrives in onCallbackFromThread or
        // onCallbackFromThreadWithFail with callbackTag 4145.
        ThreadManger.exeTask(VerificationSearchActivity.this, VerificationSearchActivity.this, 4145,false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the school selector and 2 the project selector. The selector reports a
        // pick with result code 5; any other result code leaves the field unchanged.
        switch (requestCode) {

            //获取选中的类型
            case 1:
                if (resultCode == 5) {
                    String select = data.getStringExtra("select");
                    school.setText(select);
                }
                break;

            case 2:
                if (resultCode == 5) {
                    String select = data.getStringExtra("select");
                    project.setText(select);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_search);

        back = (ImageView) findViewById(R.id.search_verification_back);

        name = (EditText)findViewById(R.id.search_verification_name_edit);
        applicant = (EditText)findViewById(R.id.search_verification_applicant);
        project = (TextView)findViewById(R.id.search_verification_project);
        school = (TextView)findViewById(R.id.search_verification_school);
        applyFrom = (TextView)findViewById(R.id.apply_from_edit);
        applyTo = (TextView)findViewById(R.id.apply_to_edit);
        approvalFrom = (TextView)findViewById(R.id.approval_from_edit);
        approvalTo = (TextView)findViewById(R.id.approval_to_edit);

        applyFrom.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                // The type, 1 to 4, tells DateClickListener which date field to write. The field's
                // current text seeds the picker's starting day.
                onCreateDateDialog(1, applyFrom.getText().toString()).show();
            }
        });

        applyTo.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                onCreateDateDialog(2, applyTo.getText().toString()).show();
            }
        });

        approvalFrom.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                onCreateDateDialog(3, approvalFrom.getText().toString()).show();
            }
        });

        approvalTo.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                onCreateDateDialog(4, approvalTo.getText().toString()).show();
            }
        });

        school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VerificationSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title","选择学校");
                intent.putExtra("name", "examSchool");
                // Unlike the project selector, no list is passed here, only a "name" key.
                startActivityForResult(intent, 1);
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Until this load succeeds, the project field has no click listener and cannot be changed.
        loadData();
    }



    @Override
    public void onCallbackFromThread(int callbackTag, Map<String, String> inPutMap, ResultData pageResult) {
        switch (callbackTag) {

            case 4145:
                // The leading empty entry lets the user pick no project, and the matching empty id
                // keeps both lists aligned. For example, definitions A (id a1) and B (id b1) give
                // names ["", A, B] and ids ["", a1, b1].
                coachingGridList.add("");
                gridIdlist.add("");
                for (int i = 0; i < pageResult.getList().size(); i++) {
                    ProcessDefinition flow = (ProcessDefinition) pageResult.getList().get(i);
                    coachingGridList.add(flow.getName());
                    gridIdlist.add(flow.getId());
                }
                // The listener is attached only here, after the lists are filled, and each click
                // hands the selector the same list instance.
                project.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent4 = new Intent(VerificationSearchActivity.this, SelectorActivity.class);
                        intent4.putExtra("title", "核销项目");
                        intent4.putExtra("selectList", getCoachingGridList(VerificationSearchActivity.this));
                        startActivityForResult(intent4, 2);
                    }
                });
                break;
            default:
                break;
        }


    }

    @Override
    public void onCallbackFromThreadWithFail(int callbackTag, Map<String, String> inPutMap, AppException error) {
        switch (callbackTag) {

            case 4145:
                // On failure the lists stay empty and the project field gets no listener.
                Toast.makeText(VerificationSearchActivity.this, "核销项目加载失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }


    }




    /**
     * Passed to the DatePickerDialog constructor. Its onDateSet only prints the date to standard
     * output; field text is written by DateClickListener.
     */
    public class DateSetListener implements DatePickerDialog.OnDateSetListener{

        public DateSetListener(int type) {

        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            System.out.println("onDateSet:" + year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
        }
    }


    /**
     * Handles both dialog buttons: the negative button clears the target field, and the positive
     * one formats the date in mYear, mMonth and mDay into it.
     */
    public class DateClickListener implements DialogInterface.OnClickListener{

        public int type;

        public DateClickListener(int type){
            this.type = type;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The string stays empty for the negative button, which is how that button clears the
            // field.
            String dateStr = "";
            if(which == DialogInterface.BUTTON_NEGATIVE){
            }else{
                // Reads the shared fields rather than the DatePicker itself; this works because
                // onDateChangedListener keeps them current. Note the argument order: month, day,
                // year.
                Calendar c = DateUtil.getCalendar(mMonth, mDay, mYear);
                dateStr = DateUtil.getDateDayFormat(c);
            }

            // type picks the target: 1 is apply-from, 2 apply-to, 3 approval-from, 4 approval-to.
            // Any other value writes nothing.
            switch (type) {
                case 1:
                    applyFrom.setText(dateStr);
                    break;

                case 2:
                    applyTo.setText(dateStr);
                    break;
                case 3:
                    approvalFrom.setText(dateStr);
                    break;
                case 4:
                    approvalTo.setText(dateStr);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Copies every change in the picker into the shared date fields, so DateClickListener sees the
     * latest choice.
     */
    DatePicker.OnDateChangedListener onDateChangedListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
        }
    };

    @SuppressLint("NewApi")
    public Dialog onCreateDateDialog(int type,String dateStr) {
        // If the field text does not parse, for example an empty field on first open, calendar is
        // null and DateUtil.getCalendar() supplies the starting day.
        Calendar calendar = DateUtil.parseCalendarDayFormat(dateStr);
        if(calendar == null){
            calendar = DateUtil.getCalendar();
        }
        // Resetting the shared fields here means that a dialog confirmed without any wheel change
        // still writes the date it opened with.
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DateSetListener listener = new DateSetListener(type);
        DatePickerDialog pickerDialog = new DatePickerDialog(this,listener,mYear, mMonth, mDay);
        DatePicker datePicker = pickerDialog.getDatePicker();
        // init attaches the change listener, so every wheel move updates the shared fields.
        datePicker.init(mYear, mMonth, mDay,onDateChangedListener);
        // Both buttons go to a DateClickListener with the same type; which button was pressed
        // decides between fill and clear.
        pickerDialog.setButton(Dialog.BUTTON_POSITIVE, "完成", new DateClickListener(type));
        pickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "删除", new DateClickListener(type));
        return pickerDialog;
    }

    public void searchStudentBackBtn(View v) {finish();}

    /**
     * Returns every criterion to the caller with result code 2, then closes. Text goes in as
     * shown, so an empty field passes an empty string.
     */
    public void searchStudentYesBtn(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("name",name.getText().toString());
        bundle.putString("applicant",applicant.getText().toString());
        bundle.putString("project",project.getText().toString());

        // Finds the id by matching names, and the first equal name wins. If nothing matches, no
        // projectId key is put. An empty project text matches the leading "" entry and gives an
        // empty projectId, but only after the load has succeeded.
        for(int i = 0; i < coachingGridList.size(); i++){
            if(project.getText().toString().equals(coachingGridList.get(i))){
                bundle.putString("projectId", gridIdlist.get(i));
                break;
            }
        }
        bundle.putString("exam_school",school.getText().toString());

        bundle.putString("applyFrom",applyFrom.getText().toString());
        bundle.putString("applyTo",applyTo.getText().toString());
        bundle.putString("approvalFrom",approvalFrom.getText().toString());
        bundle.putString("approvalTo",approvalTo.getText().toString());
        intent.putExtras(bundle);
        setResult(2, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    /**
     * These static accessors expose the private date fields and views of a given instance to
     * outside code.
     */
    public static int getYear(VerificationSearchActivity activity){
        return activity.mYear;
    }

    public static void setYear(VerificationSearchActivity activity,int year){
        activity.mYear = year;
    }
    public static int getMonth(VerificationSearchActivity activity){
        return activity.mMonth;
    }

    public static void setMonth(VerificationSearchActivity activity,int month){
        activity.mMonth = month;
    }
    public static int getDay(VerificationSearchActivity activity){
        return activity.mDay;
    }

    public static void setDay(VerificationSearchActivity activity,int day){
        activity.mDay = day;
    }

    public static TextView getApplyFrom(VerificationSearchActivity activity){
        return activity.applyFrom;
    }
    public static TextView getApplyTo(VerificationSearchActivity activity){
        return activity.applyTo;

    }
    public static TextView getApprovalFrom(VerificationSearchActivity activity){
        return activity.approvalFrom;
    }
    public static TextView getApprovalTo(VerificationSearchActivity activity){
        return activity.approvalTo;
    }

    /**
     * Returns the field itself, the same list the project selector receives.
     */
    public static ArrayList getCoachingGridList(VerificationSearchActivity activity){
        return activity.coachingGridList;
    }
}
