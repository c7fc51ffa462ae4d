/*
 * Runs a form that creates a customer or updates the application's current record, pre-filling the
 * fields from that record when one exists. Coach and training ground come back from selector
 * activities through onActivityResult. Either submit button validates the name and phone, builds
 * the Customer in saveCustomerData and hands it to ThreadManger as task 65. The two ThreadCallBack
 * methods then close the screen with result 2 on an "OK" status, or re-enable submitting. The
 * isRunning flag is shared by both buttons and both callbacks, and blocks a second save while one
 * is pending.
 */
package com.fendarix.wyapps.school.main.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import java.util.regex.PatternSyntaxException;

import com.dravofen.tm.crm.domain.Customer;
import com.dravofen.tm.hr.domain.Human;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import unnamed.DeviceUtils;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.tm.reg.domain.Student;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Implements ThreadCallBack so that ThreadManger can report the task-65 save back through
 * onCallbackFromThread or onCallbackFromThreadWithFail.
 */
public class CustomerAddActivity extends BaseActivity implements ThreadCallBack {

	private CustomEditText nameEdit;
	private CustomEditText phoneEdit;
	private EditText remarkEditText;
	private TextView gridTag;
	private TextView coachTag;
	private Button addButton;
	private SchoolApplication schoolApplication;
	private final String TAG = CustomerAddActivity.class.getSimpleName();
	/**
	 * Set to true when a save starts and reset to false in both callbacks. While it is true,
	 * pressing either button only shows a wait toast.
	 */
	private Boolean isRunning = false;
	private ProgressBar progressBar;
	private Customer customer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_add);
		schoolApplication = (SchoolApplication) getApplication();
		// May be null, in which case saveCustomerData builds a new Customer instead of
		// updating this one.
		customer = schoolApplication.getCurrentRecord();
		nameEdit = (CustomEditText) findViewById(R.id.add_student_nameEdit);
		phoneEdit = (CustomEditText) findViewById(R.id.add_student_phoneEdit);
		remarkEditText = (EditText) findViewById(R.id.add_student_remarkEdit);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		coachTag = (TextView) findViewById(R.id.add_student_coachEdit);
		gridTag = (TextView) findViewById(R.id.add_student_gridEdit);
		addButton = (Button) findViewById(R.id.add_student_addBtn);
		if (customer != null) {
			if (customer.getName() != null) {
				nameEdit.setText(customer.getName());
			}
			if (customer.getPhone() != null) {
				phoneEdit.setText(customer.getPhone());
			}
			remarkEditText.setText(customer.getRemark());
			if (customer.getTrainGround() != null) {
				gridTag.setText(customer.getTrainGround().getName());
			}
			if (customer.getCoach() != null) {
				coachTag.setText(customer.getCoach().getName());
			}
		}
		// Listeners are attached only after the views are looked up and filled, because every
		// handler reads these view fields.
		initListener();
	}

	private void initListener() {
		coachTag.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(CustomerAddActivity.this, SelectorCoachActivity.class);
				intent.putExtra("title", "推荐教练");
				// Request code 1 tells onActivityResult to put the returned choice into coachTag.
				startActivityForResult(intent, 1);
			}
		});
		gridTag.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(CustomerAddActivity.this, SelectorActivity.class);
				intent.putExtra("title", "训练场地");
				intent.putExtra("name", "coachingGrid");
				// Request code 2 tells onActivityResult to put the returned choice into gridTag.
				startActivityForResult(intent, 2);
			}
		});
		addButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Checks run in order: name present, phone present, phone format, busy flag. The
				// first failing check shows its toast and stops the click.
				if (StringUtil.isEmpty(nameEdit.getText())) {
					Toast.makeText(CustomerAddActivity.this, "请输入新学员姓名", Toast.LENGTH_LONG).show();
					return;
				}
				if (StringUtil.isEmpty(phoneEdit.getText())) {
					Toast.makeText(CustomerAddActivity.this, "请输入新学员联系电话", Toast.LENGTH_LONG).show();
					return;
				}
				if (!isChinaPhoneLegal(phoneEdit.getText().toString())) {
					Toast.makeText(CustomerAddActivity.this, "请输入正确的手机号码！", Toast.LENGTH_LONG).show();
					return;
				}
				if (isRunning) {
					Toast.makeText(CustomerAddActivity.this, "上一条信息正在上传，请稍后再上传", Toast.LENGTH_LONG).show();
				} else {
					isRunning = true;
					progressBar.setVisibility(View.VISIBLE);
					// The button is made unclickable before the save starts. Together with
					// isRunning, this keeps repeated taps from starting a second task.
					addButton.setClickable(false);
					addButton.setBackgroundResource(R.drawable.btn_login_search_normal);
					saveCustomerData();
				}
			}
		});
		TextView finishBtn = (TextView) findViewById(R.id.add_new_student);
		// Runs the same validation and save sequence as addButton, so either control submits the
		// form.
		finishBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (StringUtil.isEmpty(nameEdit.getText())) {
					Toast.makeText(CustomerAddActivity.this, "请输入新学员姓名", Toast.LENGTH_LONG).show();
					return;
				}
				if (StringUtil.isEmpty(phoneEdit.getText())) {
					Toast.makeText(CustomerAddActivity.this, "请输入新学员联系电话", Toast.LENGTH_LONG).show();
					return;
				}
				if (!isChinaPhoneLegal(phoneEdit.getText().toString())) {
					Toast.makeText(CustomerAddActivity.this, "请输入正确的手机号码！", Toast.LENGTH_LONG).show();
					return;
				}
				if (isRunning) {
					Toast.makeText(CustomerAddActivity.this, "上一条信息正在上传，请稍后再上传", Toast.LENGTH_LONG).show();
				} else {
					isRunning = true;
					progressBar.setVisibility(View.VISIBLE);
					addButton.setClickable(false);
					addButton.setBackgroundResource(R.drawable.btn_login_search_normal);
					saveCustomerData();
				}
			}
		});

	}

	/**
	 * Returns false for null or empty input. matches() tests the whole string, so "13812345678"
	 * passes, while "1381234567" (10 digits) and "+8613812345678" fail.
	 */
	private boolean isChinaPhoneLegal(String phone) throws PatternSyntaxException {
		if (TextUtils.isEmpty(phone))
			return false;
		String regExp = "^((13[0-9])|(14[579])|(15[^4])|(18[0-9])|(17[0135678]))\\d{8}$";
		// 11-digit mobile number with prefix 13x, 145/147/149, 15x (not 154), 18x or 170/171/173/175-178
		return phone.matches(regExp);
	}

	private void saveCustomerData() {
		// When a current record exists it is modified in place, so any fields not set below keep
		// their loaded values.
		Customer record = new Customer();
		if (customer != null) {
			record = customer;
		}
		record.setName(nameEdit.getText().toString());
		// Every run of non-digits is removed before storing, e.g. "138-1234-5678" becomes
		// "13812345678".
		record.setPhone(phoneEdit.getText().toString().replaceAll("\\D+", ""));
		Student studentRecord = new Student();
		// Always attaches a fresh Student, replacing any the record already had.
		record.setStudent(studentRecord);
		//coach
		String coach = coachTag.getText().toString();
		// Skips an empty tag and the fixed prompt text. Otherwise it takes the first session-list
		// entry whose name matches exactly and copies only its id and name into a new Human. If no
		// entry matches, the record's coach is left as it was.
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
			// The training ground is resolved from its displayed name through DictionaryUtil. An
			// empty tag or the prompt text leaves the existing value untouched.
			record.setTrainGround(DictionaryUtil.getDictionary(trainGround));
		}
		record.setRemark(remarkEditText.getText().toString());
		// 65 is the task code that both callbacks switch on. The built record is passed to the
		// task as its payload.
		ThreadManger.exeTask(CustomerAddActivity.this, CustomerAddActivity.this, 65, true, record);
	}

	public void backBtn(View v) {
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			String result = data.getStringExtra("select");
			// Only result code 5 is applied. Any other code, or a null Intent, leaves both tags
			// unchanged.
			if (requestCode == 1 && resultCode == 5) {
				coachTag.setText(result);
			} else if (requestCode == 2 && resultCode == 5) {
				gridTag.setText(result);
			}
		}
	}

	@Override
	public void onCallbackFromThread(int what, final Map<String, String> params, final ResultData result) {
		DeviceUtils.hideKeyboard(this);
		switch (what) {
		case 65:
			List<String> status = result.getData();
			String state = status.get(0);
			// Success only if the first status entry starts with "OK", e.g. "OK" or "OK:123".
			// Anything else clears the busy state so the save can be tried again.
			if (state.length() >= 2 && "OK".equals(state.substring(0, 2))) {
				Toast.makeText(CustomerAddActivity.this, "保存成功", Toast.LENGTH_LONG).show();
				nameEdit.setText("");
				phoneEdit.setText("");
				remarkEditText.setText("");
				coachTag.setText("");
				gridTag.setText("");
				// When an existing record was edited, customer and record are the same object, so
				// the stored record carries the values just saved.
				schoolApplication.setCurrentRecord(customer);
				isRunning = false;
				progressBar.setVisibility(View.GONE);
				// Result code 2 reports a completed save to the calling activity before this
				// screen closes.
				this.setResult(2);
				this.finish();
			} else {
				isRunning = false;
				progressBar.setVisibility(View.GONE);
				addButton.setClickable(true);
			}
			break;
		}
	}

	@Override
	public void onCallbackFromThreadWithFail(int what, final Map<String, String> params, final AppException errorInfo) {
		switch (what) {
		case 65:
			isRunning = false;
			errorInfo.makeToast(CustomerAddActivity.this);
			progressBar.setVisibility(View.GONE);
			addButton.setClickable(true);
			break;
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
