/*
 * Lets the user pick a user type and a resolved yes/no value as feedback search filters, then
 * returns both to the caller. Each text view opens SelectorActivity with a title and an option
 * list under its own request code. When the picker comes back with result code 5, the string in
 * the "select" extra replaces that view's text. problemSearchYes packs the current texts into a
 * result with code 2 and closes.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.hr.domain.UserType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SelectorActivity;

import java.util.ArrayList;

/**
 * 反馈查询
 *
 */
public class ProblemSearchActivity extends BaseActivity{


	public TextView typeText;
	public TextView yesOrNoText;

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 1 is the user type picker, and only result code 5 carries a choice.
		if (requestCode == 1 && resultCode == 5) {//检索条件
			String sex = data.getStringExtra("select");
			typeText.setText(sex);
		}
		
		// Request code 2 is the resolved picker, and it uses the same result code and extra.
		if (requestCode == 2 && resultCode == 5) {//是否解决
			String sex = data.getStringExtra("select");
			yesOrNoText.setText(sex);
		}
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_problem_search);
		findViewById(R.id.problem_search_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		typeText = (TextView) findViewById(R.id.problem_search_type);  	//用户类型
		yesOrNoText = (TextView) findViewById(R.id.problem_search_yes_or_no);//是否解决
		
		typeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProblemSearchActivity.this, SelectorActivity.class);
				intent.putExtra("title", "用户类型");
				// The options come from UserType.toArrayList, so the returned string is one of its
				// entries.
				intent.putExtra("selectList",UserType.toArrayList());
				ProblemSearchActivity.this.startActivityForResult(intent, 1);
			}
		});
		yesOrNoText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProblemSearchActivity.this, SelectorActivity.class);
				ArrayList<String> selectList = new ArrayList<String>();
				selectList.add("是");
				selectList.add("否");
				intent.putExtra("title", "是否解决");
				intent.putExtra("selectList", selectList);
				ProblemSearchActivity.this.startActivityForResult(intent, 2);
			}
		});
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
	 * Has the signature of a click handler. It returns whatever the two views show, including
	 * their starting text if nothing was picked.
	 */
	public void problemSearchYes(View v){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("type", typeText.getText().toString());		  // 用户类型
		bundle.putString("yesOrNo", yesOrNoText.getText().toString());		// 是否解决
		intent.putExtras(bundle);
		// Result code 2 carries both filters under the keys type and yesOrNo.
		setResult(2, intent);
		finish();
	}
	
}
