/*
 * Builds certificate text from the six strings in "dateList". When the result equals the
 * description of ExamResult.BHG, the title and text are the encouragement-card version. Any other
 * result, including an empty one, gets the certificate version. The coach name and phone and the
 * exam time fill the footer lines.
 */
package com.fendarix.wyapps.school.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.exam.domain.ExamResult;
import com.fendarix.wyapps.school.R;

import java.util.ArrayList;

/**
 * 奖状：考试合格（或尚未登记成绩）的学员颁发奖状，不合格的学员给一张鼓励卡。
 * "dateList" 依次为考试时间、科目、学员姓名、考时教练、教练电话、考试结果。
 */
public class CertificateOfMeritActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_of_merit);
        findViewById(R.id.certificate_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list must exist and hold at least six entries, in the order they are read below.
        ArrayList<String> data = getIntent().getStringArrayListExtra("dateList");
        String time = data.get(0);
        String subject = data.get(1);
        String name = data.get(2);
        String coach = data.get(3);
        String coachPhone = data.get(4);
        String result = data.get(5);

        TextView titleText = (TextView) findViewById(R.id.certificate_title);
        TextView contentText = (TextView) findViewById(R.id.certificate_content);
        // Compares against the constant's description, so the result must be exactly that text to
        // get the encouragement card.
        if (ExamResult.BHG.getDesc().equals(result)) {
            titleText.setText("鼓励卡");
            contentText.setText(name + "同学：\n    你于" + time + "参加" + subject + "考试，成绩" + result
                    + "。失败是成功之母，望再接再厉，下次一定通过！");
        } else {
            titleText.setText("奖状");
            contentText.setText(name + "同学：\n    你于" + time + "参加" + subject
                    + "考试，成绩合格，特发此状，以资鼓励！");
        }
        ((TextView) findViewById(R.id.certificate_coach)).setText("教练：" + coach + "  " + coachPhone);
        ((TextView) findViewById(R.id.certificate_date)).setText(time);
    }
}
