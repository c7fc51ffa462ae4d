/*
 * Collects a coach, an optional subject and a set of students through three picker screens, then
 * sends one update request through ThreadManger. Each picker is started with
 * startActivityForResult under request code 0, 1 or 2, and onActivityResult writes the coach id,
 * subject text or student id list back into fields. Student records go to and from the student
 * picker through the SchoolApplication singleton: they are stored before launch, then read and
 * cleared on return. Submitting disables both submit controls, and they stay disabled until a
 * validation branch or one of the two thread callbacks turns them back on.
 */
package com.fendarix.wyapps.school.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.SelectorActivity;
import com.fendarix.wyapps.school.utils.SelectorCoachActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConfigCache;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Assigns the selected students to one coach, optionally for one subject, and submits them in one
 * update request. The result arrives through the ThreadCallBack methods.
 */
public class CoachAssignmentActivity extends BaseActivity implements ThreadCallBack {

    private ImageView coachAssignmentBack;
    private TextView coachAssignmentAdd;
    private TextView coachSpinner;
    private TextView studentSpinner;
    private TextView subjectSpinner;
    private Button addCoachAssignButton;
    /**
     * Stays null until the coach picker returns. Holds the id from "selectId", while the coach
     * label only shows the "select" text.
     */
    private String coachId;
    /**
     * Ids of the chosen students. The whole list is replaced by each student picker result, and
     * null results become an empty list, so the submit check sees an empty list rather than null.
     */
    private ArrayList<String> studentIdList;
    /**
     * Records for the chosen students. They are used to turn ids into the names shown in
     * studentSpinner, and are handed back to the student picker on the next launch.
     */
    private List<StudentRecord> studentList;
    private RelativeLayout searchSubjectLayout;
    private TextView subjectLine;
    /**
     * Read once from ConfigCache, defaulting to false. When false, the subject row is hidden and
     * no subject is required at submit time.
     */
    private boolean enableSubjectCoachSeparate;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_assignment);
        findView();
        // getParam must run before setStyle, which reads enableSubjectCoachSeparate, and after
        // findView, because setStyle hides views that findView looks up.
        getParam();
        setStyle();
        setListener();
    }

    private void findView() {
        coachAssignmentBack = findViewById(R.id.coach_assignment_back);
        coachAssignmentAdd = findViewById(R.id.coach_assignment_add);
        coachSpinner = findViewById(R.id.coach_spinner);
        searchSubjectLayout = findViewById(R.id.search_subject_layout);
        subjectSpinner = findViewById(R.id.subject_spinner);
        subjectLine = findViewById(R.id.subject_line);
        studentSpinner = findViewById(R.id.student_spinner);
        addCoachAssignButton = findViewById(R.id.add_assign_coach);
    }

    private void getParam() {
        context = this;
        studentIdList = new ArrayList<>();
        studentList = new ArrayList<>();
        enableSubjectCoachSeparate = ConfigCache.getBooleanConfig("enableSubjectCoachSeparate", false);
    }

    private void setListener() {
        coachSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoachAssignmentActivity.this, SelectorCoachActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        subjectSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList initData = new ArrayList();
                initData.add("");
                initData.add("科一");
                initData.add("科二");
                initData.add("科三");
                initData.add("科四");
                Intent intent = new Intent(CoachAssignmentActivity.this.context, SelectorActivity.class);
                intent.putExtra("title", "科目选择");
                intent.putExtra("selectList", initData);
                // Request code 1 routes the picked text into subjectSpinner in onActivityResult.
                CoachAssignmentActivity.this.startActivityForResult(intent, 1);
            }
        });
        coachAssignmentBack.setOnClickListener(view -> finish());
        studentSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoachAssignmentActivity.this.context, StudentSearchListActivity.class);
                intent.putExtra("studentIdList", CoachAssignmentActivity.this.studentIdList);
                intent.putExtra("jumpList", true);
                // Puts the current records in the shared SchoolApplication slot for the student
                // picker; the request code 2 branch reads that slot back and then clears it.
                SchoolApplication.getInstance().setTlList(CoachAssignmentActivity.this.studentList);
                CoachAssignmentActivity.this.startActivityForResult(intent, 2);
            }
        });
        // The button and the header text both run the same submit path.
        addCoachAssignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadCoachAssignment();
            }
        });
        coachAssignmentAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadCoachAssignment();
            }
        });
    }

    private void setStyle() {
        if (!enableSubjectCoachSeparate) {
            subjectLine.setVisibility(View.GONE);
            searchSubjectLayout.setVisibility(View.GONE);
        }
    }

    private void uploadCoachAssignment() {
        // Both triggers are disabled before validation so repeated taps cannot send a second
        // request while one is pending. Every failing check below turns them back on.
        addCoachAssignButton.setClickable(false);
        coachAssignmentAdd.setClickable(false);
        addCoachAssignButton.setBackgroundResource(R.color.button_unable_click);
        if (StringUtil.isEmpty(coachId)) {
            Toast.makeText(this.context, "请选择教练", Toast.LENGTH_SHORT).show();
            addCoachAssignButton.setClickable(true);
            coachAssignmentAdd.setClickable(true);
            addCoachAssignButton.setBackgroundResource(R.drawable.login_btn_selector);
        } else if (studentIdList == null || studentIdList.isEmpty()) {
            Toast.makeText(this.context, "请选择学员", Toast.LENGTH_SHORT).show();
            addCoachAssignButton.setClickable(true);
            coachAssignmentAdd.setClickable(true);
            addCoachAssignButton.setBackgroundResource(R.drawable.login_btn_selector);
        } else if (enableSubjectCoachSeparate && StringUtil.isEmpty(subjectSpinner.getText().toString())) {
            Toast.makeText(this.context, "请选择科目", Toast.LENGTH_SHORT).show();
            addCoachAssignButton.setClickable(true);
            coachAssignmentAdd.setClickable(true);
            addCoachAssignButton.setBackgroundResource(R.drawable.login_btn_selector);
        } else {
            HashMap<String, String> params = new HashMap<>(16);
            params.put("action", "update");
            // Joins the ids with commas and then trims the trailing comma, for example
            // ["3","8","12"] gives "3,8,12," and then "3,8,12". The length guard keeps setLength
            // from going negative on an empty list.
            StringBuilder studentIds = new StringBuilder();
            for (String s : studentIdList) {
                studentIds.append(s).append(",");
            }
            if (studentIds.length() > 0) {
                studentIds.setLength(studentIds.length() - 1);
            }
            params.put("studentId", studentIds.toString());
            params.put("coachId", coachId);
            // subjectType is sent whenever the label has text, so the server gets no subject key
            // when nothing was picked.
            if (StringUtil.isNotEmpty(subjectSpinner.getText().toString())) {
                params.put("subjectType", subjectSpinner.getText().toString());
            }
            // Request type 57 is the value onCallbackFromThread checks before it reports success
            // and closes the screen.
            ThreadManger.exeTask(this, this, 57, false, params);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If a picker comes back without an intent, every earlier selection is kept as it was.
        if (data == null) {
            return;
        }
        if (requestCode == 0) {
            String select = data.getStringExtra("select");
            coachId = data.getStringExtra("selectId");
            this.coachSpinner.setText(select);
        } else if (1 == requestCode) {
            String select = data.getStringExtra("select");
            this.subjectSpinner.setText(select);
        } else if (2 == requestCode) {
            studentIdList = data.getStringArrayListExtra("studentIdList");
            studentList = SchoolApplication.getInstance().getTlList();
            // Clears the shared slot right after reading it, so the application object does not
            // keep the list after the handoff.
            SchoolApplication.getInstance().setTlList(null);
            if (studentList == null) {
                studentList = new ArrayList<>();
            }
            if (studentIdList == null) {
                studentIdList = new ArrayList<>();
            }
            // Builds the label in id order, using the first record whose id matches and skipping
            // ids with no record. For example, ids ["5","9"] with a record only for "9" named "B"
            // gives "B".
            StringBuilder builder = new StringBuilder();
            for (String studentId : studentIdList) {
                for(StudentRecord student : studentList) {
                    if(studentId.equals(student.getId())) {
                        builder.append(student.getName()).append(",");
                        break;
                    }
                }
            }
            if (builder.length() > 0) {
                builder.setLength(builder.length() - 1);
                this.studentSpinner.setText(builder.toString());
            } else {
                this.studentSpinner.setText("");
            }
        }
    }

    @Override
    public void onCallbackFromThread(int reqType, Map<String, String> params, ResultData pageResult) {
        // Turns the controls back on for any reqType, so a later retry works even if reqType is
        // not 57.
        addCoachAssignButton.setClickable(true);
        coachAssignmentAdd.setClickable(true);
        addCoachAssignButton.setBackgroundResource(R.drawable.login_btn_selector);
        if (reqType == 57) {
            Toast.makeText(this.context, "分配成功", Toast.LENGTH_SHORT).show();
            // Returns result code 0 with an empty intent to the screen that launched this one.
            this.setResult(0, new Intent());
            this.finish();
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int reqType, Map<String, String> params, AppException error) {
        // On failure it shows the exception message and keeps all selections, so the user can
        // submit again without picking anything anew.
        Toast.makeText(this.context, error.getMessage(), Toast.LENGTH_SHORT).show();
        addCoachAssignButton.setClickable(true);
        coachAssignmentAdd.setClickable(true);
        addCoachAssignButton.setBackgroundResource(R.drawable.login_btn_selector);
    }
}
