/*
 * Collects filter values for a training-record search and returns them to the calling screen as
 * extras with result code 5. Each clickable field opens SelectorActivity under its own request
 * code from 1 to 5, and onActivityResult writes the returned "select" string into the matching
 * view. The coach picker is wired only once a coach list sits in the SchoolApplication session
 * list; otherwise a background task fetches it, and the main-thread handler re-runs initCoachList.
 * The date fields share the year, month and day fields with the date dialog, whose buttons write
 * the formatted date or clear it.
 */
package com.fendarix.wyapps.school.main.train;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.TrainProgress;
import com.dravofen.tm.hr.domain.JobTitle;
import com.dravofen.tm.hr.domain.WorkStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.dravofen.tm.hr.domain.Human;
import unnamed.DateRangeChecker;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import unnamed.SchoolApiClient;
import unnamed.ThreadPools;

/**
 * 课程记录查询
 */
public class TrainRecordSearchActivity extends BaseActivity {
    public static final String TAG = TrainRecordSearchActivity.class.getSimpleName();

    public EditText nameEdit,phoneEdit;
    public TextView beginTimeView,endTimeView;
    public TextView itemView,progressView,stateFromView,stateToView,coachView;
    public SchoolApplication schoolApp;
    /**
     * Replaced by the session list whenever the coach list loads, so it is not the only holder of
     * that list.
     */
    public List<Human> coaches = new ArrayList<Human>();
    public ArrayList<String> coachNames;//包含所有教练名称
    public ArrayList<String> coachIds;//包含所有教练ID


    /**
     * Date the open dialog currently shows, with a zero-based month as in Calendar;
     * onCreateDateDialog seeds it, dateChangedListener updates it, and DateDialogButtonListener
     * reads it when a button is pressed.
     */
    public int year,month,day;
    public ProgressDialog progressDialog;
    public ThreadPools executor = new ThreadPools();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 5 is the only one handled, and the request code alone picks the view to
        // fill; any other pair, including a cancelled picker, leaves every view unchanged.
        if (requestCode == 1 && resultCode == 5) {
            String select = data.getStringExtra("select");
            itemView.setText(select);
        }else if (requestCode == 2 && resultCode == 5) {
            String select = data.getStringExtra("select");
            progressView.setText(select);
        }else if (requestCode == 3 && resultCode == 5) {
            String select = data.getStringExtra("select");
            stateFromView.setText(select);
        }else if (requestCode == 4 && resultCode == 5) {
            String select = data.getStringExtra("select");
            stateToView.setText(select);
        }else if (requestCode == 5 && resultCode == 5) {
            String select = data.getStringExtra("select");
            coachView.setText(select);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_record_search);

        schoolApp = (SchoolApplication) this.getApplication();
        nameEdit = (EditText)findViewById(R.id.search_student_02_name_edit);
        phoneEdit = (EditText)findViewById(R.id.search_student_02_phone_edit);
        beginTimeView = (TextView)findViewById(R.id.search_student_02_time_begin_edit);
        beginTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field's current text seeds the dialog, so a cleared field opens on today's
                // date.
                onCreateDateDialog(1, beginTimeView.getText().toString()).show();
            }
        });
        endTimeView = (TextView)findViewById(R.id.search_student_02_time_ending_edit);
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCreateDateDialog(2, endTimeView.getText().toString()).show();
            }
        });
        itemView = (TextView)findViewById(R.id.search_student_02_item);
        progressView = (TextView)findViewById(R.id.search_student_02_progress);
        stateFromView = (TextView)findViewById(R.id.search_student_02_state_from);
        stateToView = (TextView)findViewById(R.id.search_student_02_state_to);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TrainRecordSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "培训项目");
                // This picker gets a "name" key instead of a "selectList", so SelectorActivity
                // must supply the training items itself.
                intent.putExtra("name", "trainItem");
                startActivityForResult(intent, 1);
            }
        });
        progressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TrainRecordSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "培训进度");
                intent.putExtra("selectList", TrainProgress.toArrayList());
                startActivityForResult(intent, 2);
            }
        });
        stateFromView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TrainRecordSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "学员状态");
                intent.putExtra("selectList", StudyProgress.toArrayList());
                startActivityForResult(intent, 3);
            }
        });
        stateToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TrainRecordSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "学员状态");
                intent.putExtra("selectList", StudyProgress.toArrayList());
                startActivityForResult(intent, 4);
            }
        });

        // Default status range, from document intake to the fourth-subject training stage, applied
        // before any picker is used.
        stateFromView.setText("资料受理");
        stateToView.setText("科四培训");
        // If the session already holds coaches, no network call or progress dialog happens;
        // otherwise the non-cancellable dialog stays up until the handler receives 100 or -1.
        if(!initCoachList()){
            progressDialog = ProgressDialog.show(this, "", "信息加载中，请稍候···", true, false);
            progressDialog.setCancelable(false);
            CoachLoadTask loadTask = new CoachLoadTask();
            executor.getExecutorService().execute(loadTask);
        }
    }

    /**
     * Runs on the executor thread and touches no views; it hands the UI work to the handler by
     * message code, 100 for success and -1 for any exception.
     */
    public class CoachLoadTask implements Runnable{
        @Override
        public void run() {
            try {
                Human coach = new Human();
                coach.setTechTitle(JobTitle.Coach);
                coach.setStatus(WorkStatus.Normal);
                // Asks for humans with the coach title and normal work status, passing 1 and 200
                // to the query.
                ResultData<Human> coachResult = SchoolApiClient.queryHumans(coach, 1, 200);
                coaches = coachResult.getItems();
                // Storing the result in the application lets later instances of this screen skip
                // the fetch, because initCoachList reads it from there.
                schoolApp.setSessionList(coaches);
                handler.sendEmptyMessage(100);
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.error(TAG, e);
                handler.sendEmptyMessage(-1); // 网络出错
            }
        }
    }

    /**
     * Created with no looper argument while the activity is being built, so it is bound to the
     * main thread and may touch views.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                // A result that arrives after the screen is closing is dropped, so no dialog or
                // toast is shown for a finished activity.
                if(isFinishing()){
                    return;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                switch (msg.what) {
                    case -1:
                        Toast.makeText(TrainRecordSearchActivity.this, R.string.internet_error, Toast.LENGTH_SHORT).show();
                        break;
                    case 100:{
                        // If the fetch returned an empty list, this returns false and the coach
                        // field stays without a click listener.
                        initCoachList();
                        break;
                    }
                }
                return;
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }
    };

    /**
     * Returns false when the session list is null or empty, and then leaves coachView, coachNames
     * and coachIds unset; searchStudentYes relies on coachNames being null in that case.
     */
    public final boolean initCoachList() {
        schoolApp = (SchoolApplication) this.getApplication();
        if(schoolApp.getSessionList() == null || schoolApp.getSessionList().size() == 0){
            return false;
        }else{
            coachView = (TextView) findViewById(R.id.search_student_spinner_coach);
            coaches = schoolApp.getSessionList();
            coachNames = new ArrayList<String>();
            coachIds = new ArrayList<String>();
            // Builds parallel lists in which index i of coachNames and coachIds belongs to the
            // same coach, so a name picked in the selector can be mapped back to its id.
            for(Human coach:coaches){
                coachNames.add(coach.getName());
                coachIds.add(coach.getId());
            }
            coachView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TrainRecordSearchActivity.this, SelectorActivity.class);
                    intent.putExtra("title", "当前教练");
                    intent.putExtra("selectList", coachNames);
                    startActivityForResult(intent, 5);
                }
            });
            return true;
        }
    }

    /**
     * 加载日期选择器
     *
     * @param type
     *            1:开始时间 2：结束时间
     */
    @SuppressLint("NewApi")
    public Dialog onCreateDateDialog(int type, String time) {
        // A blank or unparseable date gives null, so the dialog falls back to the current date.
        Calendar c = DateUtil.parseCalendarDayFormat(time);
        if (c == null) {
            c = DateUtil.getCalendar();
        }
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        DateSetLogger dateSetLogger = new DateSetLogger(type);
        DatePickerDialog dialog = new DatePickerDialog(this, dateSetLogger, year, month, day);
        DatePicker datePicker = dialog.getDatePicker();
        // Re-initialising the picker attaches dateChangedListener, which keeps year, month and day
        // in step with every scroll, since the button listener reads those fields and not the
        // picker.
        datePicker.init(year, month, day, dateChangedListener);
        // Both buttons share one listener class, which tells them apart by the which argument; the
        // negative button, labelled delete, empties the field.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成",
                new DateDialogButtonListener(type));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "删除",
                new DateDialogButtonListener(type));
        return dialog;
    }

    /**
     * 监听日期变更
     */
    public DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker view, int y, int monthOfYear, int d) {
            year = y;
            month = monthOfYear;
            day = d;
        }
    };

    /**
     * The type passed in is not stored, and onDateSet only prints the chosen date to standard
     * output.
     */
    public class DateSetLogger implements DatePickerDialog.OnDateSetListener {
        public DateSetLogger(int type) {
        }

        @Override
        public void onDateSet(DatePicker view, int y, int monthOfYear, int d) {
            // One is added to the month because DatePicker months run from 0 to 11.
            System.out.println("onDateSet:" + y + "年" + (monthOfYear + 1) + "月"
                    + d + "日");
        }
    }

    public class DateDialogButtonListener implements DialogInterface.OnClickListener {
        public int dateType;

        public DateDialogButtonListener(int type) {
            this.dateType = type;
        }

        @Override
        public void onClick(DialogInterface arg0, int which) {
            String time;
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                time = "";
            } else {
                // Builds the date from the shared fields in month, day, year order; for example,
                // picking March 5 of a year leaves month at 2, as Calendar uses.
                time = DateUtil.getDateDayFormat(DateUtil.getDate(month, day, year));
            }
            // Type 1 fills the begin field and 2 the end field; any other type writes nothing.
            switch (dateType) {
                case 1:
                    beginTimeView.setText(time);
                    break;
                case 2:
                    endTimeView.setText(time);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Returns false even after finish, so the key event is not marked as consumed.
        return false;
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Closes the screen without calling setResult, so no search values are passed back.
     */
    public void searchStudentBack(View view){
        finish();
    }

    public void searchStudentYes(View view){
        String[] time0 = {beginTimeView.getText().toString()};
        String[] time1 = {endTimeView.getText().toString()};
        // Each date is wrapped in a one-element array for the checker; an order error stops the
        // search before the same-year check runs.
        if(!DateRangeChecker.isValidRange(time0, time1)){
            Toast.makeText(this, "起始时间不能大于结束时间", Toast.LENGTH_LONG).show();
            return;
        }
        if(!DateRangeChecker.isSameYear(time0, time1)){
            Toast.makeText(this, "请在同一年份中查询", Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent();
        // 教练列表未加载成功时不按教练筛选
        if (coachNames != null) {
            for (int i = 0; i< coachNames.size(); i++) {
                // Compares exact display text; with no matching name, for example an empty coach
                // field, no "coach" extra is sent, and if two coaches share a name the later id
                // overwrites the earlier.
                if(coachNames.get(i).equals(coachView.getText().toString())){
                    intent.putExtra("coach", coachIds.get(i));
                }
            }
        }

        // Every filter is sent as raw view text, so empty fields arrive as empty strings rather
        // than being omitted.
        intent.putExtra("name", nameEdit.getText().toString());
        intent.putExtra("phone", phoneEdit.getText().toString());
        intent.putExtra("time_begin", beginTimeView.getText().toString());
        intent.putExtra("time_ending", endTimeView.getText().toString());
        intent.putExtra("train_item", itemView.getText().toString());
        intent.putExtra("train_progress", progressView.getText().toString());
        intent.putExtra("state_from", stateFromView.getText().toString());
        intent.putExtra("state_to", stateToView.getText().toString());
        // Result code 5 matches the code this screen itself expects from SelectorActivity.
        setResult(5, intent);

        finish();
    }

}
