/*
 * Collects three search criteria: free-text applicant, a type and an exam school, the last two
 * chosen through SelectorActivity under request codes 2 and 1. Confirming returns them with result
 * code 2 under the keys applicant, project and exam_school. Back or the back image finishes
 * without a result.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.finance.domain.WeiPeiType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

/**
 * 委陪信息搜索
 * 
 */
public class AskForSearchActivity extends BaseActivity
{
    // 返回按钮
    public ImageView backView;

    // 申请人文本框
    public EditText applicantView;

    // 类型
    public TextView typeView;

    // 委陪学校
    public TextView schoolView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_search);

        backView = (ImageView)findViewById(R.id.ask_search_back);
        applicantView = (EditText)findViewById(R.id.ask_applicant);
        typeView = (TextView)findViewById(R.id.ask_type);
        schoolView = (TextView)findViewById(R.id.ask_school);

        schoolView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(AskForSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "选择学校");
                intent.putExtra("name", "examSchool");
                startActivityForResult(intent, 1);
            }
        });
        typeView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(AskForSearchActivity.this, SelectorActivity.class);
                intent.putExtra("title", "委培类型");
                intent.putExtra("selectList", WeiPeiType.toArrayList());
                startActivityForResult(intent, 2);
            }
        });

        backView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

    }

    /**
     * Finishes without setting a result, the same as the back image.
     */
    public void askSearchBackBtn(View v)
    {
        finish();
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Returns the displayed text of all three fields, even when it is empty. The type is stored
     * under the key "project". Result code 2 is the only result this activity sets.
     */
    public void askSearchYes(View v)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // 申请人
        bundle.putString("applicant", applicantView.getText().toString());
        // 类型
        bundle.putString("project", typeView.getText().toString());
        // 委培学校
        bundle.putString("exam_school", schoolView.getText().toString());
        intent.putExtras(bundle);
        setResult(2, intent);
        finish();
    }

    /**
     * The back key finishes without a result. The method returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return false;
    }

    // 选择器返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only result code 5 from the selector is accepted, and any other result leaves the field
        // unchanged. The chosen "select" string is shown as-is and later returned unchanged by
        // askSearchYes.
        super.onActivityResult(requestCode, resultCode, data);
        // 学校选择器
        if (requestCode == 1 && resultCode == 5)
        {
            String school = data.getStringExtra("select");
            schoolView.setText(school);
        }
        // 委培类型
        if (requestCode == 2 && resultCode == 5)
        {
            String type = data.getStringExtra("select");
            typeView.setText(type);
        }
    }
}
