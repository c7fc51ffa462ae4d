/*
 * Shows exam history in a StudentExamHistoryFragment created with a null argument, and starts its
 * data load right away.
 */
package com.fendarix.wyapps.school.main.mine;

import android.os.Bundle;

import com.dravofen.android.base.BaseFragmentActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentExamHistoryFragment;

/**
 * 理论考试记录：驾校学员已交卷的理论考试（StudentExamHistoryFragment，不限定学员）。
 */
public class TheoryExamHistoryActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theory_exam_history);
        findViewById(R.id.theory_exam_history_backbtn).setOnClickListener(v -> finish());
        StudentExamHistoryFragment fragment = StudentExamHistoryFragment.newInstance(null);
        // commitNow adds the fragment synchronously, so it is already attached when beginGetData
        // runs on the next line. A plain commit would still be pending at that point.
        getSupportFragmentManager().beginTransaction().add(R.id.theory_exam_history_container, fragment).commitNow();
        fragment.beginGetData();
    }
}
