/*
 * Hosts ExamTotalInfoFragment by reading subject, first-time begin and end, and train kind from
 * the launching Intent, building the fragment from them and placing it in the exam_total_fragment
 * container.
 */
package com.fendarix.wyapps.school.ui;

import android.content.Intent;
import android.os.Bundle;

import com.dravofen.android.base.BaseFragmentActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.exam.ExamTotalInfoFragment;

public class ExamTotalInfoActivity extends BaseFragmentActivity {
    public Intent intent;
    public ExamTotalInfoFragment fragment;
    public String subject;
    public String firstTimeBegin;
    public String firstTimeEnding;
    public String trainKind;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_total_info);
        intent = getIntent();
        subject = intent.getStringExtra("subject");
        firstTimeBegin = intent.getStringExtra("firstTime_begin");
        firstTimeEnding = intent.getStringExtra("firstTime_ending");
        trainKind = intent.getStringExtra("TrainKind");
        fragment = ExamTotalInfoFragment.newInstance(subject,firstTimeBegin,firstTimeEnding,trainKind);
        initView();


    }

    public final void initView() {
        // onCreate has already built the fragment, so this branch only runs if initView is called
        // while the field is null.
        if (fragment == null) {
            fragment = ExamTotalInfoFragment.newInstance(subject,firstTimeBegin,firstTimeEnding,trainKind);
        }

        // replace removes any fragment already in the container before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.exam_total_fragment,fragment).commit();
    }
}
