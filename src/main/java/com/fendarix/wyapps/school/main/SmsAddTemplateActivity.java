/*
 * Creates or edits an SMS message template. The text is prefilled from intent extras, and a
 * non-empty submission is wrapped in a MessageTemplate of kind PRIVATE and sent through
 * ThreadManger as task 66129. On success the activity sets result code 15 and closes.
 */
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

import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.message.domain.MessageTemplate;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

public class SmsAddTemplateActivity extends BaseActivity implements ThreadCallBack {
    private EditText edit;
    /**
     * Null means a new template. An id from the intent switches the title to the edit text and is
     * sent with the template.
     */
    private String templateId = null;
    private String templateContent = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_template);
        templateId = getIntent().getStringExtra("templateId");
        // If the extra is absent this is null, and setText then shows an empty field.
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
                // Empty input never reaches the server; the user gets a prompt instead.
                if (StringUtil.isNotEmpty(edit.getText().toString())) {
                    MessageTemplate template = new MessageTemplate();
                    template.setId(templateId);
                    template.setContent(edit.getText().toString());
                    template.setKind(SecurityLevel.PRIVATE);
                    ThreadManger.exeTask(SmsAddTemplateActivity.this, SmsAddTemplateActivity.this, 66129, false, template);
                } else {
                    ToastUtil.showToast(SmsAddTemplateActivity.this, "请输入模板内容！");
                }
            }
        });
    }

    @Override
    public void onCallbackFromThread(int threadType, Map<String, String> params, ResultData result) {
        if (66129 == threadType) {
            // Result code 15 tells the caller that the template was saved.
            setResult(15);
            finish();
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int threadType, Map<String, String> params, AppException error) {

    }
}
