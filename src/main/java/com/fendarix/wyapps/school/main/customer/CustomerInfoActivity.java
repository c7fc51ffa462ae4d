/*
 * Shows one customer's fields in text views and lets the user change them in a child edit screen.
 * The edit result is written to the views only, so the customer field keeps its old values after
 * an edit.
 */
package com.fendarix.wyapps.school.main.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.crm.domain.Customer;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;

/**
 * 客户详情: the customer the caller put in the application (setCurrentRecord / setCustomer). The edit
 * button opens CustomerEditActivity on it, whose result 1 carries the saved fields.
 */
public class CustomerInfoActivity extends BaseActivity {

	public Customer customer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_info);
		// The record comes from the application object, not from the intent, so it must be stored
		// there before this screen starts.
		customer = ((SchoolApplication) getApplication()).getCurrentRecord();
		findViewById(R.id.customer_info_backbtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.customer_info_editbtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(CustomerInfoActivity.this, CustomerEditActivity.class), 1);
			}
		});
		// With no stored customer, the views keep their layout text and none of the lines below
		// run.
		if (customer != null) {
			showText(R.id.customer_info_name, customer.getName());
			showText(R.id.customer_info_phone, customer.getPhone());
			// Nested objects are null-checked here, and showText turns null into an empty string,
			// so a missing status, coach or ground shows blank.
			showText(R.id.customer_info_status, customer.getStatus() == null ? null : customer.getStatus().getDesc());
			showText(R.id.customer_info_create_time, customer.getCreateTime());
			showText(R.id.customer_info_coach, customer.getCoach() == null ? null : customer.getCoach().getName());
			showText(R.id.customer_info_train_ground, customer.getTrainGround() == null ? null : customer.getTrainGround().getName());
			showText(R.id.customer_info_owner, customer.getOwner());
			showText(R.id.customer_info_reg_date, customer.getRegDate());
			showText(R.id.customer_info_remark, customer.getRemark());
		}
	}

	/**
	 * Every view write goes through here, so a null value never reaches setText.
	 */
	private void showText(int id, String text) {
		((TextView) findViewById(id)).setText(text == null ? "" : text);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the edit screen. Any other result code, such as a cancel, leaves the views
		// as they were.
		if (requestCode == 1 && resultCode == 1) {
			showText(R.id.customer_info_name, data.getStringExtra("name"));
			showText(R.id.customer_info_phone, data.getStringExtra("phone"));
			showText(R.id.customer_info_remark, data.getStringExtra("remark"));
			showText(R.id.customer_info_coach, data.getStringExtra("coach"));
			showText(R.id.customer_info_train_ground, data.getStringExtra("train_ground"));
		}
	}
}
