/*
 * Edits the application's current customer in a form pre-filled from that record, with coach and
 * training ground chosen in selector activities. The two submit controls check only that the name
 * and phone are present, then saveCustomerData builds the record and runs it as task 65. Thread
 * callbacks do not touch the views directly: they post Messages to SaveResultHandler. On a saved
 * record, the handler returns the edited texts as Intent extras with result 1 and finishes. A
 * task-33 result is stored as the session list that the coach lookup reads. isRunning blocks
 * overlapping saves.
 */
package com.fendarix.wyapps.school.main.customer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.SelectorActivity;
import com.fendarix.wyapps.school.utils.SelectorCoachActivity;
import com.fendarix.wyapps.school.widget.CustomEditText;

import java.util.List;
import java.util.Map;

import com.dravofen.tm.crm.domain.Customer;
import com.dravofen.tm.hr.domain.Human;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.tm.reg.domain.Student;
import com.dravofen.android.base.ThreadCallBack;

public class CustomerEditActivity extends BaseActivity implements ThreadCallBack {

	private CustomEditText nameEdit;
	private CustomEditText phoneEdit;
	private EditText remarkEdit;
	private TextView coachTag;
	private TextView gridTag;
	private Button addBtn;
	private ProgressBar progress;
	private Customer customer;
	/**
	 * Created in onCreate. A Handler built without a Looper binds to the creating thread's Looper,
	 * here the main thread, so handleMessage can update views.
	 */
	private SaveResultHandler myHandler;
	private SchoolApplication schoolApplication;
	private final String TAG = CustomerEditActivity.class.getSimpleName();
	private Boolean isRunning = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_edit);
		schoolApplication = (SchoolApplication) getApplication();
		// May be null; saveCustomerData then builds a new Customer instead of updating this one.
		customer = schoolApplication.getCurrentRecord();
		nameEdit = (CustomEditText) findViewById(R.id.add_student_nameEdit);
		phoneEdit = (CustomEditText) findViewById(R.id.add_student_phoneEdit);
		remarkEdit = (EditText) findViewById(R.id.add_student_remarkEdit);

		progress = (ProgressBar) findViewById(R.id.progressbar);
		coachTag = (TextView) findViewById(R.id.add_student_coachEdit);
		gridTag = (TextView) findViewById(R.id.add_student_gridEdit);

		addBtn = (Button) findViewById(R.id.add_student_addBtn);
		myHandler = new SaveResultHandler();
		if (customer != null) {
			if (customer.getName() != null) {
				nameEdit.setText(customer.getName());
			}
			if (customer.getPhone() != null) {
				phoneEdit.setText(customer.getPhone());
			}
			remarkEdit.setText(customer.getRemark());
			if (customer.getTrainGround() != null) {
				gridTag.setText(customer.getTrainGround().getName());
			}
			if (customer.getCoach() != null) {
				coachTag.setText(customer.getCoach().getName());
			}
		}
		initListener();
	}

	private void initListener() {
		coachTag.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(CustomerEditActivity.this, SelectorCoachActivity.class);
				intent.putExtra("title", "推荐教练");
				// Request code 1 routes the returned selection into coachTag in onActivityResult.
				startActivityForResult(intent, 1);
			}
		});
		gridTag.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(CustomerEditActivity.this, SelectorActivity.class);
				intent.putExtra("title", "训练场地");
				intent.putExtra("name", "coachingGrid");
				// Request code 2 routes the returned selection into gridTag in onActivityResult.
				startActivityForResult(intent, 2);
			}
		});
		addBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The phone is only checked for being non-empty here; no pattern check is applied
				// before saving.
				if (StringUtil.isEmpty(nameEdit.getText())) {
					Toast.makeText(CustomerEditActivity.this, "请输入新学员姓名", Toast.LENGTH_LONG).show();
					return;
				}
				if (StringUtil.isEmpty(phoneEdit.getText())) {
					Toast.makeText(CustomerEditActivity.this, "请输入新学员联系电话", Toast.LENGTH_LONG).show();
					return;
				}
				if (isRunning) {
					Toast.makeText(CustomerEditActivity.this, "上一条信息正在上传，请稍后再上传", Toast.LENGTH_LONG).show();
				} else {
					isRunning = true;
					progress.setVisibility(View.VISIBLE);
					addBtn.setClickable(false);
					addBtn.setBackgroundResource(R.drawable.btn_login_search_normal);
					saveCustomerData();
				}

			}
		});
		TextView finishBtn = (TextView) findViewById(R.id.add_new_student);
		finishBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (StringUtil.isEmpty(nameEdit.getText())) {
					Toast.makeText(CustomerEditActivity.this, "请输入新学员姓名", Toast.LENGTH_LONG).show();
					return;
				}
				if (StringUtil.isEmpty(phoneEdit.getText())) {
					Toast.makeText(CustomerEditActivity.this, "请输入新学员联系电话", Toast.LENGTH_LONG).show();
					return;
				}
				if (isRunning) {
					Toast.makeText(CustomerEditActivity.this, "上一条信息正在上传，请稍后再上传", Toast.LENGTH_LONG).show();
				} else {
					// Performs the same steps as addBtn, so both controls start an identical save.
					progress.setVisibility(View.VISIBLE);
					addBtn.setClickable(false);
					addBtn.setBackgroundResource(R.drawable.btn_login_search_normal);
					isRunning = true;
					saveCustomerData();
				}

			}
		});

	}

	private void saveCustomerData() {
		Customer record = new Customer();
		// Reuses the loaded record when present, so fields not set below keep their current
		// values.
		if (customer != null) {
			record = customer;
		}
		record.setName(nameEdit.getText().toString());
		// Non-digit characters are stripped, e.g. "138 1234 5678" is stored as "13812345678".
		record.setPhone(phoneEdit.getText().toString().replaceAll("\\D+", ""));
		Student studentRecord = new Student();
		// Always attaches a fresh Student, replacing any the record already had.
		record.setStudent(studentRecord);

		String coach = coachTag.getText().toString();
		// Skips an empty tag and the prompt text, then copies the id and name of the first
		// session-list coach with an exactly equal name. With no match, the coach is left
		// unchanged.
		if (StringUtil.isNotEmpty(coach) && !"选择推荐教练".equals(coach)) {
			List<Human> coachList = schoolApplication.getSessionList();
			if (coachList.size() != 0) {
				for (Human item : coachList) {
					if (coach.equals(item.getName())) {
						Human realCoach = new Human();
						realCoach.setId(item.getId());
						realCoach.setName(item.getName());
						record.setCoach(realCoach);
						break;
					}
				}
			}
		}
		String trainGround = gridTag.getText().toString();
		if (StringUtil.isNotEmpty(trainGround) && !"选择训练场地".equals(trainGround)) {
			record.setTrainGround(DictionaryUtil.getDictionary(trainGround));
		}
		record.setRemark(remarkEdit.getText().toString());
		// 65 is the code that the callbacks and SaveResultHandler match on.
		ThreadManger.exeTask(CustomerEditActivity.this, CustomerEditActivity.this, 65, true, record);
	}

	public void backBtn(View v) {
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			String result = data.getStringExtra("select");
			// Only result code 5 with a non-null Intent updates a tag.
			if (requestCode == 1 && resultCode == 5) {
				coachTag.setText(result);
			} else if (requestCode == 2 && resultCode == 5) {
				gridTag.setText(result);
			}

		}
	}

	@Override
	public void onCallbackFromThread(int what, final Map<String, String> params, final ResultData result) {
		switch (what) {
		case 33:
			// Task 33 replaces the session list that saveCustomerData searches for coaches. The
			// data is also forwarded to the handler, which does nothing further for code 33.
			schoolApplication.setSessionList(result.getData());
			Message coachMessage = myHandler.obtainMessage();
			coachMessage.what = 33;
			coachMessage.obj = result.getData();
			coachMessage.arg1 = result.getArg1();
			myHandler.sendMessage(coachMessage);
			break;
		case 65:
			// No status in the result is inspected: any successful completion of task 65 is posted
			// to the handler as a save.
			Message saveMessage = myHandler.obtainMessage();
			saveMessage.what = 65;
			myHandler.sendMessage(saveMessage);
			break;
		}
	}

	@Override
	public void onCallbackFromThreadWithFail(int what, final Map<String, String> params, final AppException errorInfo) {
		switch (what) {
		case 33:
			errorInfo.makeToast(CustomerEditActivity.this);
			break;
		case 65:
			// Clearing the flag lets a new save start after the error toast.
			isRunning = false;
			errorInfo.makeToast(CustomerEditActivity.this);
			break;
		}
	}

	// Handles background results on the main thread
	public class SaveResultHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// isRunning is cleared for every message, including code 33. Any exception thrown
			// inside is logged with AppLog under TAG rather than propagating.
			try {
				isRunning = false;
				switch (msg.what) {
				case 33:
					break;
				case 65:
					Toast.makeText(CustomerEditActivity.this, "保存成功", Toast.LENGTH_LONG).show();
					schoolApplication.setCurrentRecord(customer);
					isRunning = false;
					// The extras carry the texts currently displayed in the form, not the Customer
					// object, for the caller to read.
					Intent intent = new Intent(CustomerEditActivity.this, CustomerInfoActivity.class);
					intent.putExtra("name", nameEdit.getText().toString());
					intent.putExtra("phone", phoneEdit.getText().toString());
					intent.putExtra("remark", remarkEdit.getText().toString());
					intent.putExtra("coach", coachTag.getText().toString());
					intent.putExtra("train_ground", gridTag.getText().toString());
					// Result code 1 together with these extras reports the completed edit before
					// this screen closes.
					setResult(1, intent);
					finish();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}

		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}
}
