/*
 * Collects filter conditions for an exam score search and either hands them back to the caller or
 * opens the result list with them. Each selector view opens SelectorActivity under its own request
 * code (1 to 10), and onActivityResult copies the returned choice into the matching view. The two
 * date views open a DatePickerDialog from onCreateDateDialog; the picker's change listener keeps
 * the shared year/month/day fields current, and DialogButtonListener formats those fields into the
 * chosen view. examSearchStudentYes checks the date order, packs every view's text into the
 * Intent, and branches on whether an ExamArrangeId came in the launch Intent.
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

import com.dravofen.tm.exam.domain.ExamArrange;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.common.ToastUtil;

/**
 * The view fields hold the displayed text that examSearchStudentYes later reads as the search
 * conditions, so a view's text is its filter value and an empty text means no condition.
 */
public class ExamScoreSearchActivity extends BaseActivity {
    public EditText nameEdit;
    public EditText phoneEdit;
    public TextView beginTimeView;
    public TextView endTimeView;
    public TextView examStateFromView;//考试状态筛选项
    public TextView subject1PassView;
    public TextView subject2PassView;
    public TextView subject3PassView;
    public TextView subject4PassView;
    public TextView noPayView;//是否欠费
    public TextView period1FullView;//学时达标
    public TextView period2FullView;
    public TextView period3FullView;
    public TextView examStateToView;//考试状态筛选项
    // 用于存放从Intent中取出的数据
    public String examArrangeId, subject;
    public ExamArrange examArrange;
    public final String TAG = ExamScoreSearchActivity.class.getSimpleName();
    //日期-----------------------------------------start
    public int year;
    public int month;
    public int day;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_unreport_search);

        // 获取从Intent中传来的参数
        Intent intent = getIntent();
        // Extra keys are case-sensitive, and examSearchStudentYes puts the same three keys again
        // when it forwards them.
        examArrangeId = intent.getStringExtra("ExamArrangeId");
        examArrange = (ExamArrange) intent.getSerializableExtra("examarrange");
        subject = intent.getStringExtra("subject");
        // initView has to run after setContentView, because findViewById only finds views in the
        // layout that is already inflated.
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    public void initView() {
        nameEdit = (EditText) findViewById(R.id.search_student_04_name_edit);
        phoneEdit = (EditText) findViewById(R.id.search_student_04_phone_edit);
        beginTimeView = (TextView) findViewById(R.id.search_student_04_baomingTime_edit);
        endTimeView = (TextView) findViewById(R.id.search_student_04_baomingTime_ending_edit);
        // The current text goes to the dialog so it opens on the date already shown; target 1 is
        // matched by the switch in DialogButtonListener to write back into beginTimeView.
        beginTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCreateDateDialog(1,beginTimeView.getText().toString()).show();
            }
        });

        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target 2 routes the chosen date to endTimeView.
                onCreateDateDialog(2,endTimeView.getText().toString()).show();
            }
        });
        /*********************考试状态下拉框 start************************/
        examStateFromView = (TextView) findViewById(R.id.search_student_04_spinner1);
        examStateToView = (TextView) findViewById(R.id.search_student_04_spinner_exam_state_to);
        subject1PassView = (TextView) findViewById(R.id.exam_reserve_search_spinner1);
        subject2PassView = (TextView) findViewById(R.id.exam_reserve_search_spinner2);
        subject3PassView = (TextView) findViewById(R.id.exam_reserve_search_spinner3);
        subject4PassView = (TextView) findViewById(R.id.exam_reserve_search_spinner4);
        noPayView = (TextView) findViewById(R.id.search_student_04_spinner2);

        // Request code 1 ties this selection to examStateFromView in onActivityResult, and the
        // choices come from ExamType.toArrayList().
        examStateFromView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExamScoreSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title","考试状态");
                intent.putExtra("selectList", ExamType.toArrayList());
                startActivityForResult(intent, 1);
            }
        });

        subject1PassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list starts with an empty string, so picking that entry puts empty text in
                // the view and the condition is sent empty, the same as never choosing.
                ArrayList<String> searchPass1= new ArrayList<String>();
                searchPass1.add("");
                searchPass1.add("是");
                searchPass1.add("否");
                Intent intent = new Intent(ExamScoreSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title","是否通过");
                intent.putExtra("selectList", searchPass1);
                // Each subject view uses its own request code (2 to 5), because onActivityResult
                // tells the views apart only by that code.
                startActivityForResult(intent, 2);
            }
        });
        subject2PassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> searchPass1= new ArrayList<String>();
                searchPass1.add("");
                searchPass1.add("是");
                searchPass1.add("否");
                Intent intent = new Intent(ExamScoreSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title","是否通过");
                intent.putExtra("selectList", searchPass1);
                startActivityForResult(intent, 3);
            }
        });
        subject3PassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 ArrayList<String> searchPass1= new ArrayList<String>();
                searchPass1.add("");
                searchPass1.add("是");
                searchPass1.add("否");
                Intent intent = new Intent(ExamScoreSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title","是否通过");
                intent.putExtra("selectList", searchPass1);
                startActivityForResult(intent, 4);
            }
        });
        subject4PassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> searchPass1= new ArrayList<String>();
                searchPass1.add("");
                searchPass1.add("是");
                searchPass1.add("否");
                Intent intent = new Intent(ExamScoreSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title","是否通过");
                intent.putExtra("selectList", searchPass1);
                startActivityForResult(intent, 5);
            }
        });

        /*******************考试状态下拉框 end**********************/
        period1FullView = (TextView) findViewById(R.id.search_student_04_spinner4);
        period2FullView = (TextView) findViewById(R.id.search_student_04_spinner5);
        period3FullView = (TextView) findViewById(R.id.search_student_04_spinner6);
        /*********************学时达标 start************************/
        period1FullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExamScoreSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title","学时达标");
                intent.putExtra("selectList", TrainPeriodStatus.toArrayList());
                startActivityForResult(intent, 6);
            }
        });
        period2FullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExamScoreSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title","学时达标");
                intent.putExtra("selectList", TrainPeriodStatus.toArrayList());
                startActivityForResult(intent, 7);
            }
        });
        period3FullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExamScoreSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title","学时达标");
                intent.putExtra("selectList", TrainPeriodStatus.toArrayList());
                startActivityForResult(intent, 8);
            }
        });
        /*******************学时达标 end**********************/

        /*******************单选去向---状态 start**********************/
        examStateToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExamScoreSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title","考试状态");
                intent.putExtra("selectList", ExamType.toArrayList());
                startActivityForResult(intent, 10);
            }
        });
        /*******************单选去向---状态 end**********************/
        /*************是否欠费 start***********/
        noPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ArrayList<String> paysearch= new ArrayList<String>();
                paysearch.add("");
                paysearch.add("是");
                paysearch.add("否");
                Intent intent = new Intent(ExamScoreSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title","是否欠费");
                intent.putExtra("selectList", paysearch);
                startActivityForResult(intent, 9);
            }
        });
        /*************是否欠费 end***********/
    }

    //接收选择的独立可变的属性
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 5 updates a view, so any other result code from SelectorActivity, such
        // as a plain back press, leaves the earlier text in place. For example, request 3 with
        // result 5 writes the "select" extra into subjectPassView 2.
        if(requestCode == 1 && resultCode == 5){
            String select = data.getStringExtra("select");
            this.examStateFromView.setText(select);
        } else if (requestCode == 2 && resultCode == 5){
            String select = data.getStringExtra("select");
            this.subject1PassView.setText(select);
        } else if (requestCode == 3 && resultCode == 5){
            String select = data.getStringExtra("select");
            this.subject2PassView.setText(select);
        } else if (requestCode == 4 && resultCode == 5){
            String select = data.getStringExtra("select");
            this.subject3PassView.setText(select);
        } else if (requestCode == 5 && resultCode == 5){
            String select = data.getStringExtra("select");
            this.subject4PassView.setText(select);
        } else if (requestCode == 6 && resultCode == 5){
            String select = data.getStringExtra("select");
            this.period1FullView.setText(select);
        } else if (requestCode == 7 && resultCode == 5){
            String select = data.getStringExtra("select");
            this.period2FullView.setText(select);
        } else if (requestCode == 8 && resultCode == 5){
            String select = data.getStringExtra("select");
            this.period3FullView.setText(select);
        } else if (requestCode == 9 && resultCode == 5){
            String select = data.getStringExtra("select");
            this.noPayView.setText(select);
        } else if (requestCode == 10 && resultCode == 5){
            String select = data.getStringExtra("select");
            this.examStateToView.setText(select);
        }
    }

    /*********************************日期 start***************************/
    // 时间转换long
    public static long dateToLong(Date data) {
        long nowTime = data.getTime();
        return nowTime;
    }

    // 字符串转换long
    public static long stringToLong(String date, String type)
            throws ParseException {
        Date dateD = stringToDate(date, type);
        if (dateD == null){
            return 0;
        }else {
            return dateToLong(dateD);
        }
    }

    // 字符串转换date
    public static Date stringToDate(String date, String type)
            throws ParseException {
        // A new formatter is built on every call with the default locale, and the pattern string
        // sets the expected layout, such as "yyyy-MM-dd".
        SimpleDateFormat formatter = new SimpleDateFormat(type);
        Date date1 = formatter.parse(date);
        return date1;
    }

    /**
     * 系统日期发生改变响应事件处理方法实现
     */
    public DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
        public void onDateChanged(DatePicker view, int year, int month,
                                  int dayOfMonth) {
            ExamScoreSearchActivity.this.year = year;
            ExamScoreSearchActivity.this.month = month;
            ExamScoreSearchActivity.this.day = dayOfMonth;
        }
    };

    /**
     * 按钮点击监听类
     *
     */
    public class DialogButtonListener implements DialogInterface.OnClickListener {
        public int target;
        public DialogButtonListener(int target) {
            super();
            this.target = target;
        }

        public void onClick(DialogInterface dialog, int which) {
            String text;
            // "删除" clears the view. The empty text later makes stringToLong throw in
            // examSearchStudentYes, so the date order check is skipped and an empty time condition
            // is sent.
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                //点击了“删除”
                text = "";
            } else  {
                //点击了“完成”
                text = DateUtil.getDateDayFormat(DateUtil.getDate(month, day, year));
            }

            // A target other than 1 or 2 matches no case, so no view changes.
            switch (target){
                case 1:
                    beginTimeView.setText(text);
                    break;
                case 2:
                    endTimeView.setText(text);

                    break;
            }

        }

    }

    /**
     * 日期选择事件侦听类
     * 数据改变时调用
     */
    public class DateSetListener implements DatePickerDialog.OnDateSetListener {
        public DateSetListener(int target) {

        }

        @Override
        public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
            System.out.println("onDateSet:" + arg1 + "年" + (arg2 + 1) + "月" + arg3 + "日");
        }

    }

    @SuppressLint("NewApi")
    public Dialog onCreateDateDialog(int target,String timeStr) {

               // When the view text yields no Calendar (returns null), for example when the field
               // is still empty, the dialog opens on the current date from DateUtil.getCalendar.
               Calendar calendar = DateUtil.parseCalendarDayFormat(timeStr);
              if(calendar == null){
                  calendar = DateUtil.getCalendar();
              }
        // Seeding the shared fields here means that pressing "完成" without touching the picker
        // writes back this starting date.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);


        DateSetListener listener = new DateSetListener(target);
        DatePickerDialog dateDialog = new DatePickerDialog(ExamScoreSearchActivity.this, listener, year, month, day);
        // init attaches dateChangedListener to the picker. Without it the shared fields would keep
        // the seeded date and "完成" would ignore the user's choice.
        dateDialog.getDatePicker().init(year, month, day, dateChangedListener);
        // Both buttons get separate DialogButtonListener instances with the same target, and the
        // which argument in onClick tells "完成" from "删除".
        dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成",
                new DialogButtonListener(target));
        dateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "删除",
                new DialogButtonListener(target));
        return dateDialog;
    }
    /*********************************日期 end***************************/

    //返回
    public void searchStudentBackBtn(View v) {
        // Finishes without setResult, so the caller gets the default canceled result and none of
        // the conditions.
        finish();
    }

    // 讯息查询
    public void examSearchStudentYes(View v) {
        try {
            // Both fields are parsed as "yyyy-MM-dd". If either is empty or unreadable, the
            // ParseException skips the comparison and the search still goes ahead.
            long starttimemill = stringToLong(beginTimeView.getText().toString(),"yyyy-MM-dd");
            long endtimemill  = stringToLong(endTimeView.getText().toString(),"yyyy-MM-dd");
            // A begin date later than the end date shows a toast and stops, leaving the activity
            // open so the user can correct it. Equal dates pass.
            if(starttimemill > endtimemill){
                ToastUtil.showToast(ExamScoreSearchActivity.this, "起始时间不能大于结束时间");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(ExamScoreSearchActivity.this, ExamScoreSearchListActivity.class);
        intent.putExtra("exam_reserve", 1002);

        // 定义一个Bundle用于在Intent中存放数据
        Bundle bundle = new Bundle();

        // tag and isStudentSearch go in as direct extras, while the conditions go in the Bundle
        // that putExtras merges into the same Intent below.
        intent.putExtra("tag", "conditionSearch");
        intent.putExtra("isStudentSearch",true);
        // Each condition is the view's display text as shown, so an unset selector is sent as an
        // empty string and the receiver gets labels, not codes.
        bundle.putString("name", nameEdit.getText().toString());
        bundle.putString("phone", phoneEdit.getText().toString());
        bundle.putString("time_begin", beginTimeView.getText().toString());
        bundle.putString("time_ending", endTimeView.getText().toString());
        bundle.putString("EXAM_STATE_FROM", examStateFromView.getText().toString());
        bundle.putString("subject1PreExamPass", subject1PassView.getText().toString());
        bundle.putString("subject2PreExamPass", subject2PassView.getText().toString());
        bundle.putString("subject3PreExamPass", subject3PassView.getText().toString());
        bundle.putString("subject4PreExamPass",subject4PassView.getText().toString());
        bundle.putString("noPayOrYes",noPayView.getText().toString());
        bundle.putString("period1IsFull",period1FullView.getText().toString());
        bundle.putString("period2IsFull",period2FullView.getText().toString());
        bundle.putString("period3IsFull",period3FullView.getText().toString());
        bundle.putString("EXAM_STATE_TO", examStateToView.getText().toString());

        intent.putExtras(bundle);

        // 判断是否在添加名单时需要用到。没有考试安排时（从名单页打开）返回查询条件，有考试安排时打开名单
        if (StringUtil.isEmpty(examArrangeId)) {
            // Result code 1 hands the filled Intent back to the caller's onActivityResult. The
            // list activity named in it is not started on this path.
            setResult(1, intent);
        } else {
            // The arrangement extras are forwarded only on this path, under the same keys onCreate
            // read them from.
            intent.putExtra("ExamArrangeId", examArrangeId);
            intent.putExtra("examarrange", examArrange);
            intent.putExtra("subject", subject);
            startActivity(intent);
        }

        // finish runs on both paths. On the setResult path this is what delivers the result, and
        // on the other path the list screen replaces this one.
        finish();
    }



}
