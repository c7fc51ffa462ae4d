/*
 * Shows the message intent extra in jump_text and finishes the activity on any tap on jump_layout.
 * A missing extra leaves the text empty.
 */
package com.fendarix.wyapps.school.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;

public class JumpTextActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jump_text);
		String message = getIntent().getStringExtra("message");
		((TextView) findViewById(R.id.jump_text)).setText(message);
		findViewById(R.id.jump_layout).setOnClickListener(new View.OnClickListener() { 
              
			@Override
			public void onClick(View v) { 
				finish();
			}
		
		});
	}
	
}
