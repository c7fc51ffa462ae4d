/*
 * Lists the students of one exam arrangement, filtered by criteria taken from the launching intent
 * or from the search screen, and lets the user tick students and add them to that arrangement.
 * loadStudentData turns the criteria into a query record and sends request 66131 through
 * ThreadManger, asking for ten rows at a time. onCallbackFromThread appends each page, and the
 * pull-to-refresh and load-more callbacks page through the results, with isRunning keeping one
 * query in flight. Ticked students are kept in a map keyed by id, which drives the checkboxes, the
 * thumbnail strip and the enabled state of the confirm button. Confirming sends request 99 with
 * action "insert", and an "OK" reply returns result 2 and closes the screen.
 */
package com.fendarix.wyapps.school.main.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.TrainProgress;
import com.dravofen.tm.exam.domain.ExamType;
import com.dravofen.tm.reg.domain.TrainPeriodStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;
import com.dravofen.tm.exam.domain.ExamArrange;
import com.dravofen.android.common.StringUtil;
import com.dravofen.tm.reg.domain.Summary;
import unnamed.ExamRecord;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.android.common.ToastUtil;

/**
 * 考试安排的学员查询列表，可勾选学员加入考试安排
 */
public class ExamScoreSearchListActivity extends BaseActivity implements XaListView.OnXListViewListener, ThreadCallBack, View.OnClickListener,
		AdapterView.OnItemClickListener {

	private Intent mIntent;
	private LinearLayout mEmptyView;
	private TextView mEmptyText;
	private ImageView mEmptyImg;
	private XaListView studentsList;
	private ImageView mSearch;
	private LayoutInflater inflater;
	/**
	 * Set before a refresh or load-more query is sent and cleared in onLoad, so a second pull
	 * cannot start another query while one is pending.
	 */
	private boolean isRunning;
	private String studentName;
	private String studentPhone;
	private String enterTime;
	private String enterTime2;
	private String subject;
	/**
	 * Read from the "exam_reserve" extra, which defaults to 0 when the extra is absent.
	 */
	private int currentState;
	/**
	 * Message code that PhotoHandler handles by rebuilding the thumbnail strip of ticked students.
	 */
	private final int STUDENT_IMAGE = 100;
	private SchoolApplication schoolApplication;
	private LinearLayout images = null;
	private Button sure = null;
	private ImageView back = null;
	private ProgressBar probar;    // 等待框动画

	/**
	 * Total row count reported by the server for the current criteria; this is the whole result
	 * set, not just the page held in students.
	 */
	private int dataSize = 0;
	/**
	 * One-based index of the first row of the next page to request.
	 */
	private int startRow = 1;
	private StudentAdapter myAdapter;

	/**
	 * Rows loaded so far across all pages, in server order; the adapter reads straight from this
	 * list.
	 */
	private List<StudentRecord> students = new ArrayList<StudentRecord>();
	/**
	 * Ticked students keyed by student id, so ticking the same student twice cannot add a
	 * duplicate; it stays filled across refreshes and new searches.
	 */
	private HashMap<String, StudentRecord> trainReserveStudents = new HashMap<String, StudentRecord>();

	private String subject1PreExamPass;
	private String subject2PreExamPass;
	private String subject3PreExamPass;
	private String subject4PreExamPass;

	private String pay;  // 是否缴费
	private String trainProgress;  // 学员进度
	private String period1IsFull;
	private String period2IsFull;
	private String period3IsFull;
	private String examStateFrom; // 考试状态（起）
	private String examStateTo; // 考试状态（止）
	/**
	 * Markers that setStatusText looks for inside a period status description, tested in this
	 * order.
	 */
	private String yiQZ = "已签章";
	private String yiDB = "已达标";
	private String yiSB = "已上报";
	private String yiQzi = "已签字";
	private String weiDB = "未达标";
	private Bundle bundle;
	/**
	 * Taken from the launching intent; the id goes into every query and the arrangement object
	 * goes into every record that is submitted.
	 */
	private String examArrangeId;
	private ExamArrange examArrange;

	private boolean isAdd;

	/**
	 * Position of the row the user last toggled, written by each click handler.
	 */
	private int selectedItem = -1;

	/**
	 * Runs on the main thread, so the click handlers post STUDENT_IMAGE here to rebuild the
	 * thumbnails after the map has changed.
	 */
	private Handler mHandler = new PhotoHandler();

	/**
	 * Tells the next query reply to empty students before it appends, so a pull-to-refresh shows
	 * page one only once.
	 */
	private boolean isRefresh = false;

	/**
	 * mIntent must be set before initView, because initView reads the arrangement and the filter
	 * criteria from it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_audit_student_list);

		mIntent = getIntent();
		schoolApplication = (SchoolApplication) getApplication();
		initView();

	}


	/**
	 * The intent must carry extras, because getExtras is dereferenced without a check; this serves
	 * both the launching intent and the search screen's result.
	 */
	private void setData(Intent intent) {
		Bundle mBundle = intent.getExtras();
		studentName = mBundle.getString("name");
		studentPhone = mBundle.getString("phone");
		enterTime = mBundle.getString("time_begin");
		enterTime2 = mBundle.getString("time_ending");
		trainProgress = mBundle.getString("train_progress");
		subject1PreExamPass = mBundle.getString("subject1PreExamPass");
		subject2PreExamPass = mBundle.getString("subject2PreExamPass");
		subject3PreExamPass = mBundle.getString("subject3PreExamPass");
		subject4PreExamPass = mBundle.getString("subject4PreExamPass");
		pay = mBundle.getString("noPayOrYes");
		period1IsFull = mBundle.getString("period1IsFull");
		period2IsFull = mBundle.getString("period2IsFull");
		period3IsFull = mBundle.getString("period3IsFull");
		examStateFrom = mBundle.getString("EXAM_STATE_FROM");
		examStateTo = mBundle.getString("EXAM_STATE_TO");
		subject4PreExamPass = mBundle.getString("subject4PreExamPass");

		// Starts a new search from row 1 and drops earlier pages, so rows from the previous
		// criteria are never mixed with the new ones.
		startRow = 1;
		students.clear();

		probar.setVisibility(View.VISIBLE);
		mEmptyImg.setVisibility(View.GONE);
		mEmptyText.setVisibility(View.GONE);

		// The footer stays hidden until a reply shows that more rows exist than have been loaded.
		studentsList.hideFooter();
		myAdapter.notifyDataSetChanged();
		loadStudentData(startRow);
	}


	/**
	 * Views and the adapter must be bound before setData is called at the end, because setData
	 * touches probar, the empty view, the list footer and myAdapter.
	 */
	public void initView() {
		this.examArrangeId = mIntent.getStringExtra("ExamArrangeId");
		this.examArrange = (ExamArrange) mIntent.getSerializableExtra("examarrange");
		this.subject = mIntent.getStringExtra("subject");
		inflater = LayoutInflater.from(ExamScoreSearchListActivity.this);

		studentsList = (XaListView) findViewById(R.id.studentsList);
		mEmptyView = (LinearLayout) findViewById(R.id.data_empty_view);
		mEmptyImg = (ImageView) findViewById(R.id.empty_image);
		mEmptyText = (TextView) findViewById(R.id.empty_text);
		// Load-more is enabled here, but the footer that triggers it is shown only by the query
		// callback.
		studentsList.setPullLoadEnable(true);
		studentsList.setXListViewListener(this);
		studentsList.setCacheColorHint(0);
		studentsList.hideFooter();
		mSearch = (ImageView) findViewById(R.id.search_button);
		mSearch.setOnClickListener(this);
		images = (LinearLayout) findViewById(R.id.train_reserve_images);
		sure = (Button) findViewById(R.id.sure);
		// The confirm button starts disabled and greyed; it is enabled only once the selection map
		// holds a student.
		sure.setClickable(false);
		sure.setBackgroundResource(R.drawable.btn_login_search_normal);
		sure.setOnClickListener(this);
		// Defaults to 0 when the intent has no "exam_reserve" extra.
		currentState = mIntent.getIntExtra("exam_reserve", 0);
		images.setFocusable(true);
		back = (ImageView) findViewById(R.id.back_btn);
		back.setOnClickListener(this);

		probar = (ProgressBar) this.findViewById(R.id.progressBar);
		myAdapter = new StudentAdapter();
		studentsList.setAdapter(myAdapter);
		setData(mIntent);
	}

	/**
	 * The search screen is opened with request code 0, which onActivityResult matches before it
	 * reruns the query.
	 */
	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
			case R.id.search_button:
				intent = new Intent(ExamScoreSearchListActivity.this, ExamScoreSearchActivity.class);
				startActivityForResult(intent, 0);
				break;
			case R.id.sure:
				// The button can still receive a click while the map is empty, so this branch
				// greys it again and asks the user to add students.
				if (trainReserveStudents.isEmpty()) {
					sure.setClickable(false);
					sure.setBackgroundResource(R.drawable.btn_login_search_normal);
					ToastUtil.showToast(ExamScoreSearchListActivity.this, "请添加学员");
				} else {
					// Builds one ExamRecord per ticked student; only the id is copied into a fresh
					// StudentRecord, and every record points at the same arrangement.
					List<ExamRecord> reserves = new ArrayList<ExamRecord>();
					if (trainReserveStudents != null && !trainReserveStudents.isEmpty()) {
						Iterator<StudentRecord> iterator = trainReserveStudents.values().iterator();
						while (iterator.hasNext()) {
							StudentRecord bean = iterator.next();

							ExamRecord teaExamStudentReserve = new ExamRecord();
							StudentRecord student = new StudentRecord();
							student.setId(bean.getId());

							teaExamStudentReserve.setArrange(examArrange);
							teaExamStudentReserve.setStudent(student);
							reserves.add(teaExamStudentReserve);
						}
					}
					// The button is disabled while request 99 is pending, so a second tap cannot
					// submit the same selection again; both callbacks turn it back on.
					probar.setVisibility(View.VISIBLE);
					sure.setClickable(false);
					sure.setBackgroundResource(R.drawable.btn_login_search_normal);
					// The "action" value comes back in the callback's parameters, where it selects
					// the insert branch.
					HashMap<String, String> parameters = new HashMap<>(16);
					parameters.put("action", "insert");
					ThreadManger.exeTask(this, this, 99, false,
							reserves, parameters);

				}

				break;
			case R.id.back_btn:
				this.finish();
				break;
			default:
				break;
		}

	}

	/**
	 * Holds the views of one row; it is stored as the row's tag so that recycled rows skip the
	 * findViewById lookups.
	 */
	public class ViewHolder {
		public TextView nameText = null;
		public TextView phoneText = null;
		public TextView preExamText = null;
		public TextView statusText = null;
		public CheckBox checkBox = null;
		public ImageView photoImage = null;
		public LinearLayout infoLayout = null;
	}

	/**
	 * Receives the replies for both request ids used here: 66131 for a page of students and 99 for
	 * the insert.
	 */
	@Override
	public void onCallbackFromThread(int requestId, Map<String, String> parameters, ResultData result) {
		switch (requestId) {
			case 66131:    // 查询学员信息
				// Clearing here, and not only in onRefresh, drops any page that was appended
				// between the refresh and this reply.
				if (isRefresh) {
					students.clear();
					isRefresh = false;
				}

				// The empty image and text show only when the server reports zero rows in total;
				// the progress bar is hidden in both cases.
				if (result.getTotal() == 0) {    // dataSize
					mEmptyImg.setVisibility(View.VISIBLE);
					mEmptyText.setVisibility(View.VISIBLE);
					probar.setVisibility(View.GONE);
				} else {
					mEmptyImg.setVisibility(View.GONE);
					mEmptyText.setVisibility(View.GONE);
					probar.setVisibility(View.GONE);
				}
				students.addAll(result.getData());

				// For example, with a total of 25 rows and the first page of 10 loaded, 25 > 10
				// shows the footer and the next query starts at row 11.
				dataSize = result.getTotal();
				myAdapter.notifyDataSetChanged();

				if (dataSize > students.size()) {
					studentsList.showFooter();
				} else {
					studentsList.hideFooter();
				}
				// onLoad stops the pull animations and clears isRunning, which lets the next
				// refresh or load-more through.
				onLoad();
				startRow = students.size() + 1;    // 取下一页的起始行

				break;
			case 99:
				// Only an "insert" reply is handled; any other action value for request 99 is
				// ignored.
				String result2 = (String) parameters.get("action");
				if ("insert".equals(result2)) {
					// The reply is the first element of the result data, read as a string, and the
					// prefix test below needs at least two characters.
					String info = (String) result.getData().get(0);
					// Only a reply starting with "OK" closes the screen as added. Any other reply
					// (an "ER|" failure) stays here and is shown as a toast.
					if (info.length() >= 2 && "OK".equals(info.substring(0, 2))) {
						Toast.makeText(this, "添加成功！", Toast.LENGTH_LONG).show();
						isAdd = true;
						probar.setVisibility(View.GONE);
						Intent intent = new Intent(this, ArrangeAddActivity.class);
						intent.putExtra("isAdd", isAdd);
						setResult(2, intent);
						this.finish();
					} else {
						probar.setVisibility(View.GONE);
						ToastUtil.showToast(ExamScoreSearchListActivity.this, info);
					}
					// Runs after both the success and failure branches, so the confirm button is
					// enabled again whenever an insert reply arrives.
					schoolApplication.setOffline(true);
					sure.setClickable(true);
					sure.setBackgroundResource(R.drawable.btn_login_pop_select_selector);
				}
				break;
		}
		// students is assigned once, when the object is built, so this hides the progress bar
		// after every successful reply of either kind.
		if (students != null) {
			probar.setVisibility(View.GONE);
		}
	}

	/**
	 * A failed query still calls onLoad so that isRunning is released; a failed insert enables the
	 * button again only if students are still ticked.
	 */
	@Override
	public void onCallbackFromThreadWithFail(int requestId, Map<String, String> parameters, AppException errorInfo) {
		probar.setVisibility(View.GONE);
		if (requestId == 66131) {
			onLoad();
		} else if (requestId == 99 && !trainReserveStudents.isEmpty()) {
			sure.setClickable(true);
			sure.setBackgroundResource(R.drawable.btn_login_pop_select_selector);
		}
	}

	// 查询学员信息
	public void loadStudentData(int startRow) {
		StudentRecord student = new StudentRecord();
		student.setSummary(new Summary());

		if (studentName != null) {
			student.setName(studentName);
		}
		if (studentPhone != null) {
			student.setPhone(studentPhone);
		}
		if (StringUtil.isNotEmpty(enterTime)) {
			student.setEnterTime(enterTime);
		}
		if (StringUtil.isNotEmpty(enterTime2)) {
			student.setEnterTime2(enterTime2);
		}
		if (StringUtil.isNotEmpty(subject1PreExamPass)) {
			// The pre-exam flags are converted by type code through getType, while the fee flag
			// below is converted by its description through getTypeByDesc.
			student.getSummary().setSubject1PreExamPass(YesNoType.getType(subject1PreExamPass));
		}
		if (StringUtil.isNotEmpty(subject2PreExamPass)) {
			student.getSummary().setSubject2PreExamPass(YesNoType.getType(subject2PreExamPass));
		}
		if (StringUtil.isNotEmpty(subject3PreExamPass)) {
			student.getSummary().setSubject3PreExamPass(YesNoType.getType(subject3PreExamPass));
		}
		if (StringUtil.isNotEmpty(subject4PreExamPass)) {
			student.getSummary().setSubject4PreExamPass(YesNoType.getType(subject4PreExamPass));
		}
		if (StringUtil.isNotEmpty(trainProgress)) {
			student.getSummary().setTrainProgress(TrainProgress.getTrainProgress(trainProgress));
		}
		if (StringUtil.isNotEmpty(pay)) {
			student.getSummary().setIsOweFee(YesNoType.getTypeByDesc(pay));
		}
		if (StringUtil.isNotEmpty(period1IsFull)) {
			student.getSummary().setPeriod1IsFull(TrainPeriodStatus.getByDesc(period1IsFull));
		}
		if (StringUtil.isNotEmpty(period2IsFull)) {
			student.getSummary().setPeriod2IsFull(TrainPeriodStatus.getByDesc(period2IsFull));
		}
		if (StringUtil.isNotEmpty(period3IsFull)) {
			student.getSummary().setPeriod3IsFull(TrainPeriodStatus.getByDesc(period3IsFull));
		}
		if (StringUtil.isNotEmpty(examStateFrom)) {
			// Exam states are sent as the code of the ExamType looked up from the string the
			// search screen returned.
			student.getSummary().setExamStateFrom(ExamType.getExamType(examStateFrom).getCode());
		}
		if (StringUtil.isNotEmpty(examStateTo)) {
			student.getSummary().setExamStateTo(ExamType.getExamType(examStateTo).getCode());
		}

		HashMap<String, String> parameters = new HashMap<>(16);
		// A start row of zero or less is sent as "1"; for example, startRow 0 becomes "1" and
		// startRow 11 stays "11". The page size is fixed at ten.
		parameters.put("startRow", startRow <= 0 ? "" + 1 : "" + startRow);
		parameters.put("pageSize", "" + 10);
		parameters.put("action", "query");
		parameters.put("examArrangeId", examArrangeId);
		parameters.put("queryStudentInfo", "examArrange");
		parameters.put("examArrange", "examArrage");
		ThreadManger.exeTask(this, this, 66131, false, student, parameters);

	}

	/**
	 * Only request 0 answered with result code 1 reloads the list; a cancelled search leaves the
	 * current rows and ticks as they are.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && resultCode == 1) {
			setData(data);
		}
	}

	/**
	 * Binds students to rows and turns row and checkbox taps into changes to the selection map.
	 */
	public class StudentAdapter extends BaseAdapter {

		/**
		 * Reassigned by every getView call; setStatusText writes through it, so it must run inside
		 * getView after the current row's holder has been set.
		 */
		public ViewHolder viewHolder;    // 视图容器类实例

		@Override
		public int getCount() {
			return students.size();
		}

		@Override
		public Object getItem(int position) {
			return students.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;

			if (view == null) {
				viewHolder = new ViewHolder();

				view = inflater.inflate(R.layout.listview_exam_resever_student_list,
						null);

				viewHolder.nameText = (TextView) view
						.findViewById(R.id.exam_reserve_student_list_textview1);
				viewHolder.phoneText = (TextView) view
						.findViewById(R.id.exam_reserve_student_list_textview3);
				viewHolder.preExamText = (TextView) view
						.findViewById(R.id.exam_reserve_student_list_textview4);
				viewHolder.statusText = (TextView) view
						.findViewById(R.id.exam_reserve_student_list_textview6);
				viewHolder.photoImage = (ImageView) view
						.findViewById(R.id.exam_reserve_student_list_image);
				viewHolder.infoLayout = (LinearLayout) view.findViewById(R.id.student_info);
				viewHolder.checkBox = (CheckBox) view.findViewById(R.id.isSelected);

				view.setTag(viewHolder); // 视图容器
			} else {
				// A recycled row is blanked and its photo reset before binding, so fields the new
				// student lacks do not show the previous row's values.
				viewHolder = (ViewHolder) view.getTag(); // 取出存在tag里的视图容器
				viewHolder.nameText.setText("");
				viewHolder.phoneText.setText("");
				viewHolder.preExamText.setText("");
				viewHolder.statusText.setText("");
				viewHolder.photoImage.setImageDrawable(getResources().getDrawable(R.drawable.default_photo1));
			}

			final StudentRecord student = students.get(position);

			// A tap on the name opens the student detail screen with this student's id and name.
			if (student.getName() != null) {
				viewHolder.nameText.setText(student.getName());
				viewHolder.nameText.setTextColor(ContextCompat.getColor(ExamScoreSearchListActivity.this, R.color.blue));
				viewHolder.nameText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(ExamScoreSearchListActivity.this, StudentInfoActivity.class);
						intent.putExtra("studentId", student.getId());
						intent.putExtra("studentName", student.getName());
						startActivity(intent);
					}
				});
			} else {
				viewHolder.nameText.setClickable(false);
			}

			// A tap on the phone number passes the number to CallAndSMS.callPhone.
			if (student.getPhone() != null) {
				viewHolder.phoneText.setText(student.getPhone());
				viewHolder.phoneText.setTextColor(ContextCompat.getColor(ExamScoreSearchListActivity.this, R.color.blue));
				viewHolder.phoneText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						CallAndSMS.callPhone(ExamScoreSearchListActivity.this, student.getPhone());
					}
				});
			} else {
				viewHolder.phoneText.setClickable(false);
			}

			// For 科一 the row shows the subject 1 pre-exam flag; for 科二, 科三 and 科四 it shows the
			// subject 4 flag; for any other subject the text stays empty.
			if (student.getSummary() != null) {

				if ("科一".equals(subject)) {
					if (student.getSummary().getSubject1PreExamPass() == YesNoType.Y) {
						viewHolder.preExamText.setText("科一预考已通过");
					} else {
						viewHolder.preExamText.setText("科一预考未通过");
					}
				} else if ("科二".equals(subject)) {
					if (student.getSummary().getSubject4PreExamPass() == YesNoType.Y) {
						viewHolder.preExamText.setText("科四预考已通过");
					} else {
						viewHolder.preExamText.setText("科四预考未通过");
					}
				} else if ("科三".equals(subject)) {
					if (student.getSummary().getSubject4PreExamPass() == YesNoType.Y) {
						viewHolder.preExamText.setText("科四预考已通过");
					} else {
						viewHolder.preExamText.setText("科四预考未通过");
					}
				} else if ("科四".equals(subject)) {
					if (student.getSummary().getSubject4PreExamPass() == YesNoType.Y) {
						viewHolder.preExamText.setText("科四预考已通过");
					} else {
						viewHolder.preExamText.setText("科四预考未通过");
					}
				}

				// The period status passed in matches the student's current training period, and
				// that period's status object must be non-null because getDesc is called on it
				// directly.
				if (student.getSummary().getTrainProgress() == TrainProgress.Period1) {
					setStatusText(student.getSummary().getPeriod1IsFull().getDesc(), "", TrainProgress.Period1.getDesc());
				} else if (student.getSummary().getTrainProgress() == TrainProgress.Period2) {
					setStatusText(student.getSummary().getPeriod2IsFull().getDesc(), "", TrainProgress.Period2.getDesc());
				} else if (student.getSummary().getTrainProgress() == TrainProgress.Period3) {
					setStatusText(student.getSummary().getPeriod3IsFull().getDesc(), "", TrainProgress.Period3.getDesc());
				} else {
					viewHolder.statusText.setText("未培训未达标");
				}
			}

			// The photo URL is the app's base URL plus the stored path; with no photo, the row
			// keeps the default image set at inflation or at recycling.
			if (StringUtil.isNotBlank(student.getPhoto())) {
				String photoUrl = AppContext.baseUrl + student.getPhoto();
				Glide.with(ExamScoreSearchListActivity.this).load(photoUrl)
						.placeholder(R.drawable.default_photo1).error(R.drawable.default_photo1).centerCrop()
						.into(viewHolder.photoImage);
			}

			// The checkbox is made non-focusable so that it does not take focus from the row,
			// which keeps row taps working.
			viewHolder.checkBox.setFocusable(false);
			// The checked state is always taken from the map, because a recycled view may still
			// show the tick of another student.
			viewHolder.checkBox.setChecked(trainReserveStudents
					.containsKey(students
							.get(position).getId()));
			// Tapping the checkbox flips it by itself, so this handler only updates the map and
			// the confirm button; the row handler below must set the checkbox by hand.
			viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (trainReserveStudents.containsKey(students
							.get(position).getId())) {
						trainReserveStudents.remove(students
								.get(position).getId());
						if (trainReserveStudents.isEmpty()) {
							sure.setClickable(false);
							sure.setBackgroundResource(R.drawable.btn_login_search_normal);
						}
					} else {
						trainReserveStudents.put(students
										.get(position).getId(),
								students.get(position));
						sure.setClickable(true);
						sure.setBackgroundResource(R.drawable.btn_login_pop_select_selector);

					}
					// Posting to the handler instead of rebuilding the strip inline keeps the
					// click handler short and runs the rebuild after the map change.
					selectedItem = position;
					Message message = mHandler.obtainMessage();
					message.what = STUDENT_IMAGE;
					mHandler.sendMessage(message);
				}
			});
			// Captured so that the row click handler can set the tick of this row's own checkbox.
			final CheckBox checkBox = viewHolder.checkBox;
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (trainReserveStudents.containsKey(students
							.get(position).getId())) {
						trainReserveStudents.remove(students
								.get(position).getId());
						checkBox.setChecked(false);
						if (trainReserveStudents.isEmpty()) {
							sure.setClickable(false);
							sure.setBackgroundResource(R.drawable.btn_login_search_normal);
						}
					} else {
						trainReserveStudents.put(students
										.get(position).getId(),
								students.get(position));
						checkBox.setChecked(true);
						sure.setClickable(true);
						sure.setBackgroundResource(R.drawable.btn_login_pop_select_selector);
					}
					selectedItem = position;
					Message message = mHandler.obtainMessage();
					message.what = STUDENT_IMAGE;
					mHandler.sendMessage(message);
				}
			});
			return view;
		}

		/**
		 * The coloured span is fixed at offsets 3 to 8, so subject plus the bracketed status must
		 * be at least eight characters. For example, subject "ABC" gives "ABC(已签章)", eight
		 * characters, and the span covers "(已签章)".
		 */
		public final void setStatusText(String period1IsFull, String electronicFieldPractice, String subject) {
			String str;
			if (period1IsFull.contains(yiQZ)) {
				str = subject + "(已签章)";
				SpannableStringBuilder style = new SpannableStringBuilder(str);
				style.setSpan(new ForegroundColorSpan(Color.parseColor("#12CF70")), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.statusText.setText(style);

			} else if (period1IsFull.contains(yiDB)) {
				str = subject + "(已达标)";
				SpannableStringBuilder style = new SpannableStringBuilder(str);
				style.setSpan(new ForegroundColorSpan(Color.RED), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.statusText.setText(style);

			} else if (period1IsFull.contains(yiSB)) {

				str = subject + "(已上报)";
				SpannableStringBuilder style = new SpannableStringBuilder(str);
				style.setSpan(new ForegroundColorSpan(Color.BLUE), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.statusText.setText(style);
			} else if (period1IsFull.contains(yiQzi)) {
				str = subject + "(已签字)";
				SpannableStringBuilder style = new SpannableStringBuilder(str);
				style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBA5B")), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.statusText.setText(style);

			} else {
				String result;
				SpannableStringBuilder style;
				// A status matching none of the four markers above is shown grey; the 未达标 marker
				// is written out literally, and anything else is cut down.
				if (period1IsFull.contains(weiDB)) {
					result = "未达标";
					str = subject + "(" + result + ")";
					style = new SpannableStringBuilder(str);
					style.setSpan(new ForegroundColorSpan(Color.parseColor("#898888")), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					viewHolder.statusText.setText(style);
				} else {
					// Keeps characters 2 to 4 of the description, so the description must be at
					// least five characters long; for example "abcdefg" gives "cde".
					result = period1IsFull.substring(2, 5);
					str = subject + "(" + result + ")";
					style = new SpannableStringBuilder(str);
					style.setSpan(new ForegroundColorSpan(Color.parseColor("#898888")), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					viewHolder.statusText.setText(style);
				}
			}

		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		if (!isRunning) {
			isRunning = true;

			startRow = 1;
			students.clear();
			myAdapter.notifyDataSetChanged();
			loadStudentData(startRow);

			isRefresh = true;
		}
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		if (dataSize > students.size()) {
			if (!isRunning) {
				isRunning = true;
				startRow = students.size() + 1;    // 取下一页的起始行
				loadStudentData(startRow);
			}
		} else {
			onLoad();
		}
	}

	// 刷新和加载完成后执行
	public void onLoad() {
		studentsList.stopRefresh();
		studentsList.stopLoadMore();
		isRunning = false;
		// Shows the current time as the list's last refresh time.
		studentsList.setRefreshTime(DateUtil.getDateSecondFormat());
	}


	@Override
	public void onRestart() {
		super.onRestart();
	}

	/**
	 * Toggles the tapped student in the map, then redraws the whole list so that the checkbox
	 * ticks match the map.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// 列表带表头，位置需减一
		StudentRecord bean = students
				.get(position - 1);
		if (trainReserveStudents.containsKey(bean
				.getId())) {
			trainReserveStudents.remove(bean.getId());

		} else {
			trainReserveStudents.put(bean.getId(), bean);

		}
		selectedItem = position - 1;
		myAdapter.notifyDataSetChanged();

		Message message = mHandler.obtainMessage();
		message.what = STUDENT_IMAGE;
		mHandler.sendMessage(message);

	}

	/**
	 * Rebuilds the thumbnail strip from the whole selection map on each message; HashMap iteration
	 * order is not the order in which students were ticked.
	 */
	public class PhotoHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case STUDENT_IMAGE:
					// The strip is emptied first, so an empty map leaves no thumbnails.
					images.removeAllViews();
					if (!trainReserveStudents.isEmpty()) {
						Iterator<StudentRecord> iterator = trainReserveStudents
								.values().iterator();
						while (iterator.hasNext()) {
							try {
								StudentRecord bean = iterator.next();

								ImageView image = new ImageView(
										ExamScoreSearchListActivity.this);

								//图片
								if (StringUtil.isNotBlank(bean.getPhoto())) {
									String photoUrl = AppContext.baseUrl + bean.getPhoto();
									Glide.with(ExamScoreSearchListActivity.this)
											.load(photoUrl)
											.error(R.drawable.default_photo1)
											.into(image);
								} else {
									Glide.with(ExamScoreSearchListActivity.this)
									.load(R.drawable.default_photo1)
									.into(image);
								}

								// Each thumbnail is 11% of screen width by 11% of screen height,
								// stretched to fit; on a 1080 x 1920 screen that is 118 x 211
								// pixels, with top, left and bottom margins of 11 pixels (1920 x
								// 0.006).
								image.setScaleType(ImageView.ScaleType.FIT_XY);
								WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
								DisplayMetrics outMetrics = new DisplayMetrics();
								windowManager.getDefaultDisplay().getMetrics(outMetrics);
								int width = outMetrics.widthPixels;
								int height = outMetrics.heightPixels;
								LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
										(int) (width * 0.11),
										(int) (height * 0.11));
								linearParams.setMargins((int) (height * 0.006), (int) (height * 0.006), 0, (int) (height * 0.006));
								image.setLayoutParams(linearParams);
								// The student record is stored as the thumbnail's tag.
								image.setTag(bean);

								images.addView(image);

							} catch (Exception e) {

								e.printStackTrace();

							}
						}
					}
					break;
			}
		}
	}
}
