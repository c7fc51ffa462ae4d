/*
 * Collects message search criteria (student name, text, type and visibility) and returns them to
 * the caller. Type and visibility are picked in SelectorActivity from a two-item list, opened with
 * request codes 1 and 2. A result code of 5 carries the choice in the "select" extra, which is
 * copied into the matching TextView. problemSearchYes packs the four current values into a Bundle
 * and finishes with result code 2; any field not picked is sent as whatever its view displays.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.util.ArrayList;

public class LeaveSearchActivity extends BaseActivity {

    public EditText studentTextEdit;
    public EditText studentNameEdit;
    public TextView typeView;
    public TextView publicView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_search);
        findViewById(R.id.problem_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        studentNameEdit = (EditText)findViewById(R.id.search_student_name_edit);
        studentTextEdit = (EditText)findViewById(R.id.search_student_text_edit);
        typeView = (TextView)findViewById(R.id.problem_search_type);
        publicView = (TextView)findViewById(R.id.problem_search_public_tv);
        // Both pickers share this one list and refill it on each click, so it holds only the
        // options for the picker being opened.
        final ArrayList<String> options = new ArrayList<String>();
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                options.clear();
                options.add("投诉");
                options.add("建议");
                Intent intent = new Intent(LeaveSearchActivity.this,SelectorActivity.class);
                intent.putExtra("title","类型");
                intent.putExtra("selectList",options);
                startActivityForResult(intent, 1);
            }
        });
        publicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                options.clear();
                options.add("公开");
                options.add("保密");
                Intent intent = new Intent(LeaveSearchActivity.this,SelectorActivity.class);
                intent.putExtra("title","是否公开");
                intent.putExtra("selectList",options);
                startActivityForResult(intent, 2);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code tells which picker answered; any other result code, such as a cancelled
        // picker, leaves the text unchanged.
        if(requestCode==1 && resultCode == 5){
            String select = data.getStringExtra("select");
            typeView.setText(select);
        }
        if(requestCode==2 && resultCode == 5){
            String select = data.getStringExtra("select");
            publicView.setText(select);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onRestart(){
        super.onRestart();
    }
    /**
     * Takes a View, the signature a click handler needs; values are sent exactly as entered or
     * shown, with no trimming or checks.
     */
    public void problemSearchYes(View v){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("name", studentNameEdit.getText().toString());
        bundle.putString("text",studentTextEdit.getText().toString());
        bundle.putString("type",typeView.getText().toString());
        bundle.putString("isPublic",publicView.getText().toString());
        intent.putExtras(bundle);
        setResult(2,intent);
        finish();
    }
}
