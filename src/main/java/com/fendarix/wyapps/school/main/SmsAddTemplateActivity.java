package com.fendarix.wyapps.school.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.model.SecurityLevel;
import com.fendarix.wyapps.school.R;

import java.util.Map;

import unnamed.ErrorInfo;
import unnamed.PageResult;
import unnamed.RequestSender;
import unnamed.SmsTemplate;
import unnamed.StringUtils2;
import unnamed.ThreadCallback;
import unnamed.ToastUtils;

public class SmsAddTemplateActivity extends BaseActivity implements ThreadCallback {
    private EditText edit;
    /**
     * A null templateId means a new template, and a non-null one switches the title to editing.
     * The id is sent either way.
     */
    private String templateId = null;
    private String templateContent = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_template);
        templateId = getIntent().getStringExtra("templateId");
        // Without this extra, getStringExtra returns null and replaces the "" default.
        // setText(null) then shows an empty field.
        templateContent = getIntent().getStringExtra("templateContent");
        edit = findViewById(R.id.add_template_edit);
        TextView toptext = findViewById(R.id.add_template_toptext);
        ImageView backBtn = findViewById(R.id.add_template_backbtn);
        Button addBtn = findViewById(R.id.add_template_addBtn);
        if (templateId != null) {
            toptext.setText("编辑短信模板");
        }
        edit.setText(templateContent);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty content is rejected with a toast, and nothing is sent.
                if (StringUtils2.isNotEmpty(edit.getText().toString())) {
                    SmsTemplate template = new SmsTemplate();
                    template.setId(templateId);
                    template.setContent(edit.getText().toString());
                    template.setKind(SecurityLevel.PRIVATE);
                    RequestSender.submit(SmsAddTemplateActivity.this, SmsAddTemplateActivity.this, 66129, false, template);
                } else {
                    ToastUtils.show(SmsAddTemplateActivity.this, "请输入模板内容！");
                }
            }
        });
    }

    @Override
    public void onCallbackFromThread(int threadType, Map<String, String> params, PageResult result) {
        if (66129 == threadType) {
            // Result code 15 tells the caller the template was saved, so it can reload.
            setResult(15);
            finish();
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int threadType, Map<String, String> params, ErrorInfo error) {

    }
}
