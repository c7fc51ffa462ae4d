/*
 * Shows a paged, pull-to-refresh list of exam records that can be filtered through a search
 * screen, and opens a detail popup for each record. Search values come back from
 * ExamDetailSearchActivity into string fields. loadExamScoreData turns them into an ExamRecord
 * query plus a startRow/pageSize map and runs it through ThreadManger under request code 99.
 * onCallbackFromThread then replaces or appends rows in examScore, the same list ExamScoreAdapter
 * draws from. isRunning stops refresh and load-more from overlapping until onLoad clears it, and
 * tapping a row fills a string list read by DropoutDetailAdapter, whose rows can open the student
 * screen or fetch and open a ticket PDF on a pool thread.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.SubjectType;
import com.dravofen.tm.base.domain.AuditResult;
import com.dravofen.tm.exam.domain.ExamResult;
import com.dravofen.tm.exam.domain.ExamType;
import com.dravofen.tm.reg.domain.StudentExpired;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.exam.domain.ExamArrange;
import com.dravofen.tm.hr.domain.Human;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import unnamed.ExamRecord;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.tm.reg.domain.Summary;
import unnamed.ThreadPools;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

/**
 * Acts as both the pull-to-refresh/load-more listener of the list and the ThreadCallBack that
 * receives query results, so each load started here ends in onCallbackFromThread or
 * onCallbackFromThreadWithFail.
 */
public class ExamDetailActivity extends BaseActivity implements
		XaListView.OnXListViewListener, ThreadCallBack {
	// 日志标签
	private final String TAG = ExamDetailActivity.class.getSimpleName();
	// 考试成绩详情适配器
	private ExamScoreAdapter adapter = null;
	// 收集的数据
	private List<ExamRecord> examScore = new ArrayList<ExamRecord>();
	// 列表数据的总条数
	private int dataSize = 0;
	// 全局变量
	private SchoolApplication schoolApplication;

	// 弹出窗适配器标题
	private String[] title = new String[] { "考试时间：", "科目：", "考试场地：", "考试场次：",
			"类型：", "成绩：", "结果：", "学号：", "姓名：", "学员状态：", "报名时间：", "报班编号：", "学校：",
			"考时教练：", "预约状态：", "准考证：" };
	// 传递到请求参数
	private String name, phone, idNumber, subject, examSchool, examCoach,
			coach, coachK2, coachK3, timeBegin, timeEnding, examBegin,
			examEnding, examState, stateFrom, stateTo, type, result, ground;
	// 列表框
	private XaListView detailList;
	// 进度
	private ProgressBar mProgress;
	// 判断列表状态
	private boolean isRunning, isRefresh;
	// 当前选中的学员
	private StudentRecord student;
	// 成绩结果与教练名长度比较用的常量
	private int zero = 0, one = 1, three = 3;
	// 获取线程池～
	private ThreadPools baseThread = new ThreadPools();

	/**
	 * 状态栏返回按钮
	 */
	public void examBack(View view) {
		finish();
	}

	/***
	 * 接收搜索条件并重新加载
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the one the search button uses, and result code 2 marks a returned
		// search; any other pair leaves the filters and list untouched.
		if (requestCode == 1 && resultCode == 2) {
			name = data.getStringExtra("name");
			phone = data.getStringExtra("phone");
			idNumber = data.getStringExtra("idNumber");
			subject = data.getStringExtra("subject");
			examSchool = data.getStringExtra("exam_school");
			examCoach = data.getStringExtra("examCoach");
			coach = data.getStringExtra("coach");
			coachK2 = data.getStringExtra("coachk2");
			coachK3 = data.getStringExtra("coachk3");
			timeBegin = data.getStringExtra("time_begin");
			timeEnding = data.getStringExtra("time_ending");
			examBegin = data.getStringExtra("exam_begin");
			examEnding = data.getStringExtra("exam_ending");
			examState = data.getStringExtra("exam_state");
			stateFrom = data.getStringExtra("state_from");
			stateTo = data.getStringExtra("state_to");
			type = data.getStringExtra("type");
			result = data.getStringExtra("result");
			ground = data.getStringExtra("ground");

			// Clearing first lets the callback's startRow check pass: an empty list expects "1" (0
			// + 1), which is exactly what page 1 sends, so the new results are appended into the
			// empty list.
			examScore.clear();
			mProgress.setVisibility(View.VISIBLE);
			detailList.hideFooter();
			loadExamScoreData(1);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化界面
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_detail);
		// Used for the shared coach list in query building and for handing the selected student to
		// StudentInfoActivity.
		schoolApplication = (SchoolApplication) getApplication();
		mProgress = (ProgressBar) findViewById(R.id.progressbar);
		detailList = (XaListView) findViewById(R.id.exam_detail_list);
		// 返回
		findViewById(R.id.exam_detail_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		// 点击搜索
		findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExamDetailActivity.this,
						ExamDetailSearchActivity.class);
				// The search screen answers in onActivityResult with request code 1.
				startActivityForResult(intent, 1);
			}
		});

		// 加载数据
		detailList.setPullLoadEnable(true);
		detailList.setCacheColorHint(Color.TRANSPARENT);
		detailList.setXListViewListener(this);
		// Requests the first page with no filters set, since all filter fields are still null.
		loadExamScoreData(1);
		// Wraps examScore itself rather than a copy, so later callbacks only need
		// notifyDataSetChanged.
		adapter = new ExamScoreAdapter(this, examScore);

		// 判断数据是否加载完
		if (dataSize > examScore.size()) {
			detailList.showFooter();
		} else {
			detailList.hideFooter();
		}

		detailList.setAdapter(adapter);

		// 列表项点击
		detailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List positions are offset by one from examScore, so position 1 reads examScore
				// index 0.
				ExamRecord item = examScore.get(position - 1);
				// Kept so the popup's name row can hand the same student object to the
				// application.
				student = item.getStudent();
				showpopup(view, item);

			}
		});

	}

	/**
	 * @param pageStart
	 *            起始行
	 */
	private void loadExamScoreData(int pageStart) {
		// Builds the query as an ExamRecord that holds a StudentRecord and an ExamArrange; only
		// non-blank filters are copied in, so an empty search asks for every record.
		ExamRecord examRecord = new ExamRecord();
		ExamArrange arrangement = new ExamArrange();
		StudentRecord bean = new StudentRecord();
		// The coach, exam-state and progress filters below write into bean.getSummary(), so it
		// must exist before them.
		bean.setSummary(new Summary());

		// 查询姓名
		if (StringUtil.isNotBlank(name))
			bean.setName(name);

		// 查询电话
		if (StringUtil.isNotBlank(phone))
			bean.setPhone(phone);
		// 查询身份证号
		if (StringUtil.isNotBlank(idNumber))
			bean.setIdentificationNumber(idNumber);

		// 查询科目
		if (StringUtil.isNotBlank(subject)) {
			// The subject text is converted to a SubjectType before it is sent.
			arrangement.setSubject(SubjectType.getSubject(subject));
		}
		// 查询考试学校
		if (StringUtil.isNotBlank(examSchool)) {
			arrangement.setSchool(DictionaryUtil.getDictionary(examSchool));
		}

		// 查询考试教练
		if (StringUtil.isNotBlank(coach)) {
			// Human filters match the typed name exactly against the session coach list and send
			// only the first match's id. If no name matches, no coach filter is applied.
			for (Human coach1 : schoolApplication.getSessionList()) {
				if (coach.equals(coach1.getName())) {
					Human coach2 = new Human();
					coach2.setId(coach1.getId());
					bean.getSummary().setCoach(coach2);
					break;
				}
			}
		}
		// 查询K2教练
		if (StringUtil.isNotBlank(coachK2)) {
			// Same exact-name match as the coach filter, stored on the summary as the subject 2
			// training coach.
			for (Human coach1 : schoolApplication.getSessionList()) {
				if (coachK2.equals(coach1.getName())) {
					Human coach2 = new Human();
					coach2.setId(coach1.getId());
					bean.getSummary().setSubject2TrainCoach(coach2);
					break;
				}
			}
		}
		// 查询K3教练
		if (StringUtil.isNotBlank(coachK3)) {
			// Same exact-name match, stored on the summary as the subject 3 training coach.
			for (Human coach1 : schoolApplication.getSessionList()) {
				if (coachK3.equals(coach1.getName())) {
					Human coach2 = new Human();
					coach2.setId(coach1.getId());
					bean.getSummary().setSubject3TrainCoach(coach2);
					break;
				}
			}
		}
		// 查询报名考时
		if (StringUtil.isNotBlank(examCoach)) {
			// Unlike the other coach filters, this one is set on the exam record rather than the
			// student summary.
			for (Human coach1 : schoolApplication.getSessionList()) {
				if (examCoach.equals(coach1.getName())) {
					Human coach2 = new Human();
					coach2.setId(coach1.getId());
					examRecord.setCoach(coach2);
					break;
				}
			}
		}
		// 查询报名开始时间
		if (StringUtil.isNotBlank(timeBegin)) {
			bean.setEnterTime(timeBegin);
		}
		// 查询报名结束时间
		if (StringUtil.isNotBlank(timeEnding)) {
			bean.setEnterTime2(timeEnding);
		}
		// 查询考试开始时间
		if (StringUtil.isNotEmpty(examBegin)) {
			arrangement.setTime(examBegin);
		}
		// 查询考试结束时间
		if (StringUtil.isNotEmpty(examEnding)) {
			arrangement.setTime2(examEnding);
		}
		// 查询预约状态
		if (StringUtil.isNotBlank(examState)) {
			// The summary receives only the numeric code of the ExamType parsed from the text.
			bean.getSummary().setExamState(
					ExamType.getExamType(examState).getCode());
		}
		// 查询状态从
		if (StringUtil.isNotBlank(stateFrom)) {
			// Both progress bounds are sent as StudyProgress codes, giving a from/to range.
			bean.getSummary().setStateFrom(
					StudyProgress.getStudyProgress(stateFrom).getCode());
		}
		// 查询状态到
		if (StringUtil.isNotBlank(stateTo)) {
			bean.getSummary().setStateTo(
					StudyProgress.getStudyProgress(stateTo).getCode());
		}
		// 查询考试类型
		if (StringUtil.isNotBlank(type)) {
			examRecord.setType(ExamType.getExamType(type));
		}
		// 查询结果
		if (StringUtil.isNotBlank(result)) {
			examRecord.setResult(ExamResult.getExamResult(result));
		}

		// 查询考试场地
		if (StringUtil.isNotBlank(ground)) {
			examRecord.setField(ground);
		}

		// Set on every query regardless of the search values.
		bean.setIsExpired(StudentExpired.Unlimited);

		examRecord.setStudent(bean);
		examRecord.setArrange(arrangement);
		Map<String, String> param = new HashMap<String, String>(16);
		// startRow is 1-based and never below 1: pageStart 0 sends "1", and load-more with 30 rows
		// loaded sends "31".
		param.put("startRow", "" + (pageStart > 0 ? pageStart : 1));
		// Each request asks for 15 rows.
		param.put("pageSize", "15");

		// Request code 99 is the only code onCallbackFromThread handles.
		ThreadManger.exeTask(this, this, 99, false, examRecord, param);
	}

	/**
	 * 请求回调
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onCallbackFromThread(int requestCode, Map<String, String> param,
			ResultData result) {

		if (requestCode == 99) {

			// A page that does not start right after the rows already in the list is dropped.
			if (!isRefresh
					&& !String.valueOf(examScore.size() + 1).equals(
							param.get("startRow"))) {
				// With 15 rows already loaded only startRow "16" is accepted; a response for "1"
				// or "31" arriving then is ignored. Refresh responses skip this check.
				return;
			}

			// A refresh response replaces the whole list, and the flag is cleared so later pages
			// are appended.
			if (isRefresh) {
				examScore.clear();
				isRefresh = false;
			}
			examScore.addAll(result.getList());
			dataSize = result.getTotal();
			// The total is also stored in the application object under TAG.
			schoolApplication.putIntValue(TAG, result.getTotal());
			mProgress.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
			// 判断数据是否加载完
			if (examScore.size() == 0) {
				detailList.hideFooter();
			}
			// 判断数据是否加载完
			if (dataSize > examScore.size()) {
				detailList.showFooter();
			} else {
				detailList.hideFooter();
			}
			// Stops both pull indicators and clears isRunning so the next refresh or load-more can
			// start.
			onLoad();
		}
	}

	@Override
	public void onCallbackFromThreadWithFail(int requestCode,
			Map<String, String> param, AppException error) {
		// 取消
		mProgress.setVisibility(View.GONE);
		// Cleared so a later load-more page is not mistaken for a refresh and does not wipe the
		// list.
		isRefresh = false;
		onLoad();
	}

	/**
	 * @加载更多
	 */
	@Override
	public void onLoadMore() {
		// 判断数据是否加载完
		if (dataSize > examScore.size()) {
			// Skips the request while another load is running; onLoad clears the flag when that
			// load ends.
			if (!isRunning) {
				isRunning = true;
				// Next page starts right after the loaded rows, e.g. 30 rows gives startRow 31,
				// which matches the callback's check.
				loadExamScoreData(examScore.size() + 1);
			}
		} else {
			// Nothing left to fetch, so the load-more indicator is stopped right away.
			onLoad();
		}
	}

	/**
	 * @刷新
	 */
	@Override
	public void onRefresh() {
		if (!isRunning) {
			isRunning = true;
			// Page 1 is requested; with isRefresh set, the callback clears the list before adding
			// and skips the startRow check.
			loadExamScoreData(1);
			isRefresh = true;
		}
	}

	/**
	 *
	 * 加载文件的函数
	 *
	 * @param url
	 */
	public void showPDF(String url) {
		// Blocking download of url; it is run from baseThread, not the main thread.
		URL myuri;
		HttpURLConnection connection = null;
		try {
			myuri = new URL(url);
			connection = (HttpURLConnection) myuri
					.openConnection();
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			connection.setDoOutput(false);
			// 不使用缓存
			connection.setUseCaches(false);
			// Both the connect and read timeouts are 5000 ms.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.connect();
			System.out.println("connection.getResponseCode()="
					+ connection.getResponseCode());
			int len = 0;
			// Only a 200 response is saved and opened; any other status just falls through to the
			// disconnect in finally.
			if (connection.getResponseCode() == 200) {
				// 下载成功
				InputStream is = connection.getInputStream();
				// The whole body is first collected in memory in bos, then written to the file in
				// one call.
				byte temp[] = new byte[1];
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				OutputStream os = new BufferedOutputStream(bos);
				try {
					while ((len = is.read(temp)) > 0) {
						os.write(temp);
					}
				} finally {
					is.close();
				}
				// Closing flushes the BufferedOutputStream into bos; bytes still in its buffer
				// would be missing from toByteArray otherwise.
				os.close(); // 文件组装完成
				/** 文件名 **/
				String rootPath = Environment.getExternalStorageDirectory()
						+ "/download/";
				// The file name is the last path segment of url, e.g. ".../exam/k1.pdf" is saved
				// as rootPath + "k1.pdf".
				String[] str = url.split("/");
				String path = rootPath + str[str.length - 1];
				System.out.println("name=" + str);
				System.out.println("path=" + path);
				File file = new File(path);
				FileOutputStream outputStream = new FileOutputStream(file);
				byte[] bs = bos.toByteArray();
				try {
					outputStream.write(bs);
				} finally {
					outputStream.close();
				}
				connection.disconnect();
				System.out.println("下载完成");
				if (file.exists()) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					Uri uri;
					// From API 24 the file is shared as a content Uri from the FileProvider whose
					// authority is the package name plus ".provider", with read permission granted
					// to the viewer.
					if (Build.VERSION.SDK_INT >= 24) {
						uri = FileProvider.getUriForFile(schoolApplication,
								schoolApplication.getApplicationContext()
										.getPackageName()
										+ ".provider", file);
						intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					} else {
						// Below API 24 a plain file Uri is passed instead.
						uri = Uri.fromFile(file);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					intent.setDataAndType(uri, "application/pdf");
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {// 本地没打开pdf文件的应用程序，则提示
						// This code runs on a pool thread, so the toast is posted through a
						// Handler on the main Looper instead of being shown here.
						Message message = new Message();
						Bundle bundle = new Bundle();
						Handler handler = new Handler(Looper.getMainLooper()) {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								Bundle bundle = msg.getData();// 获取Bundle
								String str = bundle.getString("msg");// 获取所传入的String
								Toast.makeText(ExamDetailActivity.this, str,
										Toast.LENGTH_LONG).show();
							}
						};
						bundle.putString("msg", "打开失败，请安装能打开pdf文件的程序。");
						message.setData(bundle);
						handler.sendMessage(message);
					}

				}
			}
		} catch (IOException e) {
			// Network and file errors are only printed; the user gets no message for them.
			System.out.println(e.getMessage());
		} finally {
			// Runs on success and failure alike, so the connection is released even when reading
			// or writing throws.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * @弹框显示详情 布局加载
	 * @param v
	 * @param bean
	 */
	public void showpopup(View v, ExamRecord bean) {
		// Builds the detail popup for one record; values are collected in the order of title so
		// DropoutDetailAdapter can pair each label with its value by index.
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.student_dropout_detail, null);
		final PopupWindow popup = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setFocusable(true);
		// Paired with darkenBackground(1f) in the dismiss listener, so the background is set back
		// once the popup closes.
		darkenBackground(0.5f);

		popup.setOutsideTouchable(true);
		ImageView cancle = (ImageView) contentView.findViewById(R.id.cancle);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popup.dismiss();
			}
		});
		ListView detaillist = (ListView) contentView
				.findViewById(R.id.dropout_list);
		// With arrange, student and summary all present the list holds 18 entries: 16 shown values
		// plus the ticket URL and student id, which DropoutDetailAdapter reads from the end of the
		// list.
		List<String> list = new ArrayList<String>();
		// With no arrangement the list stays empty and the popup shows no rows.
		if (bean.getArrange() != null) {
			if (StringUtil.isNotEmpty(bean.getArrange().getTime()))
				list.add(bean.getArrange().getTime());
			else
				list.add("");
			if (StringUtil.isNotEmpty(bean.getArrange().getSubject()))
				list.add(bean.getArrange().getSubject().getDesc());
			else
				list.add("");
			if (StringUtil.isNotEmpty(bean.getField()))
				list.add(bean.getField());
			else
				list.add("");
			if (StringUtil.isNotEmpty(bean.getNumber()))
				list.add(bean.getNumber());
			else
				list.add("");
			if (StringUtil.isNotEmpty(bean.getType()))
				list.add(bean.getType().getDesc());
			else
				list.add("");
			if (StringUtil.isNotEmpty(bean.getScore()))
				list.add(bean.getScore() + "");
			else
				list.add("");
			if (StringUtil.isNotEmpty(bean.getResult()))
				list.add(bean.getResult().getDesc());
			else
				list.add("");
			if (bean.getStudent() != null) {
				if (StringUtil.isNotEmpty(bean.getStudent().getNumber()))
					list.add(bean.getStudent().getNumber());
				else
					list.add("");
				if (StringUtil.isNotEmpty(bean.getStudent().getName()))
					list.add(bean.getStudent().getName());
				else
					list.add("");
				if (bean.getStudent().getSummary() != null) {
					if (StringUtil.isNotEmpty(bean.getStudent().getSummary()
							.getStudyProgress()))
						list.add(bean.getStudent().getSummary()
								.getStudyProgress().getDesc());
					else
						list.add("");
					if (StringUtil.isNotEmpty(bean.getStudent().getEnterTime()))
						list.add(bean.getStudent().getEnterTime());
					else
						list.add("");
					if (StringUtil.isNotEmpty(bean.getStudent().getSummary()
							.getClassArrangeNumber()))
						list.add(bean.getStudent().getSummary()
								.getClassArrangeNumber());
					else
						list.add("");
				}
				if (StringUtil.isNotEmpty(bean.getArrange().getSchool()))
					list.add(bean.getArrange().getSchool().getName());
				else
					list.add("");
				if (StringUtil.isNotEmpty(bean.getCoach()))
					list.add(bean.getCoach().getName());
				else
					list.add("");
				if (StringUtil.isNotEmpty(bean.getAuditResult()))
					list.add(bean.getAuditResult().getDesc());
				else
					list.add("");
				// Fixed text for the ticket row, index 15, which DropoutDetailAdapter turns into a
				// link when a ticket URL follows it.
				list.add("查看");
				// The ticket URL and the student id sit past the 16 titles, so they are never
				// shown as rows but are read by click handlers at size-2 and size-1.
				if (StringUtil.isNotEmpty(bean.getTicketURL()))
					list.add(bean.getTicketURL());
				else
					list.add("");
				if (StringUtil.isNotEmpty(bean.getStudent().getId()))
					list.add(bean.getStudent().getId());
				else
					list.add("");
			}
		}
		DropoutDetailAdapter dropoutAdapter = new DropoutDetailAdapter(list);
		detaillist.setAdapter(dropoutAdapter);
		popup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.shape_bg));
		popup.showAtLocation(v, Gravity.CENTER, 0, 0);
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// restore the background
				darkenBackground(1f);
			}

		});

		// Dismisses on a touch outside the popup; returning false lets the popup keep handling
		// every other touch normally.
		popup.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popup.dismiss();
				}
				return false;
			}

		});
	}

	/**
	 * @返回刷新结束后的时间
	 */
	private void onLoad() {
		// Shared finish step for success, failure and an exhausted list: stops both indicators,
		// clears isRunning and stamps the refresh time.
		detailList.stopRefresh();// 关闭刷新
		detailList.stopLoadMore();// 关闭加载
		isRunning = false;
		detailList.setRefreshTime(DateUtil.getDateSecondFormat());
	}

	// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	/**
	 * @部分试图的适配器
	 */
	public class ExamScoreAdapter extends BaseAdapter {
		/**
		 * Draws one summary row per ExamRecord from examScore, with several values cut short to
		 * fit the row.
		 */
		public Context context; // 上下文对象
		public List<ExamRecord> records;
		/**
		 * Rebound on every getView call to the holder of the view being filled.
		 */
		public ExamScoreHolder holder;

		public ExamScoreAdapter(Context context, List<ExamRecord> list) {
			this.context = context;
			this.records = list;
		}

		public int getCount() {
			return records.size();
		}

		public Object getItem(int position) {
			return records.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		// 创建View方法
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view gets a holder that caches its TextViews and is stored as the view's
			// tag for reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.listview_exam_detail_item, null);
				holder = new ExamScoreHolder();
				holder.layout = (LinearLayout) convertView
						.findViewById(R.id.layout);
				holder.name = (TextView) convertView
						.findViewById(R.id.listview_exam_reserve_02_text01);
				holder.time = (TextView) convertView
						.findViewById(R.id.listview_exam_reserve_02_text02);
				holder.subject = (TextView) convertView
						.findViewById(R.id.listview_exam_reserve_02_text03);
				holder.field = (TextView) convertView
						.findViewById(R.id.listview_exam_reserve_02_text04);
				holder.coach = (TextView) convertView
						.findViewById(R.id.listview_exam_reserve_02_text05);
				holder.school = (TextView) convertView
						.findViewById(R.id.listview_exam_reserve_02_text06);
				holder.result = (TextView) convertView
						.findViewById(R.id.listview_exam_reserve_02_text07);
				holder.number = (TextView) convertView
						.findViewById(R.id.listview_exam_reserve_02_text08);
				convertView.setTag(holder);

			} else {
				// A recycled view is cleared first, including the name click listener, so a row
				// without a student name does not keep the text or link of an earlier record.
				holder = (ExamScoreHolder) convertView.getTag();
				holder.name.setText(null);
				holder.name.setOnClickListener(null);
				holder.time.setText(null);
				holder.subject.setText(null);
				holder.field.setText(null);
				holder.coach.setText(null);
				holder.school.setText(null);
				holder.result.setText(null);
				holder.number.setText(null);
			}

			// 填充数据
			if (records != null && records.get(position) != null) {
				final ExamRecord record = records.get(position);
				// Rows whose audit result exists and is not Pass get the yellow background; a
				// missing audit result counts as normal.
				if (record.getAuditResult() != null
						&& AuditResult.Pass != record.getAuditResult()) {
					holder.layout.setBackgroundColor(Color.parseColor("#FFFFBB"));
				} else {
					holder.layout
							.setBackgroundColor(Color.parseColor("#ffffff"));
				}
				if (record.getStudent() != null) {
					// 姓名
					if (record.getStudent().getName() != null) {
						holder.name.setText(record.getStudent().getName());
						// The name is underlined because clicking it opens the student's detail
						// screen.
						holder.name.getPaint().setFlags(
								Paint.UNDERLINE_TEXT_FLAG);
						holder.name.getPaint().setAntiAlias(true);
						holder.name.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								// The student is both stored in the application object and passed
								// as id and name extras.
								schoolApplication.setSelectedStudent(record
										.getStudent());
								Intent in = new Intent(ExamDetailActivity.this,
										StudentInfoActivity.class);

								in.putExtra("studentId", record.getStudent()
										.getId());
								in.putExtra("studentName", record.getStudent()
										.getName());
								startActivity(in);
							}
						});

					}
					if (record.getArrange() != null) {
						// Only characters at indexes 5 through 9 of the exam time are shown.
						if (StringUtil.isNotBlank(record.getArrange().getTime()))
							holder.time.setText(record.getArrange().getTime()
									.substring(5, 10));
						if (record.getArrange().getSubject() != null) {
							// Only the second character of the subject description is shown.
							if (StringUtil
									.isNotBlank(record.getArrange().getSubject()
											.getDesc()))
								holder.subject.setText(record.getArrange()
										.getSubject().getDesc()
										.substring(1, 2));

							// The subject letter turns red for the four types K1BK, K2BK, K3BK and
							// K4BK, and black otherwise.
							if (ExamType.K1BK.equals(record.getType())
									|| ExamType.K2BK.equals(record.getType())
									|| ExamType.K3BK.equals(record.getType())
									|| ExamType.K4BK.equals(record.getType())) {
								holder.subject.setTextColor(Color.RED);
							} else {
								holder.subject.setTextColor(Color.BLACK);
							}
						}
						// School names longer than three characters are cut to the first three,
						// e.g. "ABCDE" shows "ABC".
						if (record.getArrange().getSchool() != null
								&& StringUtil.isNotBlank(record.getArrange()
										.getSchool().getName()))
							if (record.getArrange().getSchool().getName()
									.length() > 3) {
								holder.school.setText(record.getArrange()
										.getSchool().getName().substring(0, 3));
							} else {
								holder.school.setText(record.getArrange()
										.getSchool().getName());
							}
						// Shows the first of 一 to 十 the session text contains, checked in that
						// order, e.g. "第三场" shows "三"; text with none of them is shown whole.
						if (StringUtil.isNotEmpty(record.getNumber())) {
							String examCount = record.getNumber();
							if (examCount.contains("一")) {
								holder.number.setText("一");
							} else if (examCount.contains("二")) {
								holder.number.setText("二");
							} else if (examCount.contains("三")) {
								holder.number.setText("三");
							} else if (examCount.contains("四")) {
								holder.number.setText("四");
							} else if (examCount.contains("五")) {
								holder.number.setText("五");
							} else if (examCount.contains("六")) {
								holder.number.setText("六");
							} else if (examCount.contains("七")) {
								holder.number.setText("七");
							} else if (examCount.contains("八")) {
								holder.number.setText("八");
							} else if (examCount.contains("九")) {
								holder.number.setText("九");
							} else if (examCount.contains("十")) {
								holder.number.setText("十");
							} else {
								holder.number.setText(examCount);
							}
						}
					}
					if (StringUtil.isNotBlank(record.getField())) {
						// Shows only the first 2 characters of the field, or the whole field when it is shorter.
						holder.field.setText(record.getField().substring(0, Math.min(2, record.getField().length())));
					}
					// Human and result are filled in only when the student has a summary.
					if (record.getStudent().getSummary() != null) {
						if (record.getCoach() != null) {
							// Coach names longer than three characters are cut to three, e.g.
							// "ABCD" shows "ABC".
							if (record.getCoach().getName().length() > three)
								holder.coach.setText(record.getCoach()
										.getName().substring(0, 3));
							else
								holder.coach.setText(record.getCoach()
										.getName());
						}
						if (record.getResult() != null) {
							// Code 0 is black, code 1 green (#3CB371) and every other code red;
							// the description text is shown in that color.
							if (record.getResult().getCode() == zero) {
								holder.result.setTextColor(Color.BLACK);
							} else if (record.getResult().getCode() == one) {
								holder.result.setTextColor(Color
										.parseColor("#3CB371"));
							} else {
								holder.result.setTextColor(Color.RED);
							}
							holder.result.setText(record.getResult().getDesc());
						} else {
							// A record with a summary but no result shows "未登记".
							holder.result.setText("未登记");
						}
					}
				}
			}
			return convertView;
		}
	}

	/**
	 * @详情绑定对象
	 */
	public final class ExamScoreHolder {
		/**
		 * Caches one row's views so getView does not repeat findViewById on recycled rows.
		 */
		public LinearLayout layout;
		public TextView name = null;// 姓名
		public TextView time = null;// 时间
		public TextView subject = null;// 科目
		public TextView field = null;// 场地
		public TextView coach = null;// 教练
		public TextView school = null;// 学校
		public TextView result = null;// 结果
		public TextView number = null;// 场次
	}

	// ~~~~~~~~~~~~~~~~~~~~详情适配器~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
	/**
	 * @部分试图的适配器
	 */
	public class DropoutDetailAdapter extends BaseAdapter {
		/**
		 * Shows the popup's label/value rows from the list built in showpopup, picking colors and
		 * click actions by row position.
		 */
		public List<String> items;
		public DropoutDetailHolder holder;

		public DropoutDetailAdapter(List<String> list) {
			this.items = list;
		}

		/**
		 * The row count comes from title, limited to the number of items, so every row finds
		 * its text.
		 */
		public int getCount() {
			return Math.min(title.length, items.size());
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Each row pairs title[position] with items[position]; the later position checks count
		 * from the end of items, so they depend on the order showpopup used.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(ExamDetailActivity.this)
						.inflate(R.layout.dropout_detail_item, null);
				holder = new DropoutDetailHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (DropoutDetailHolder) convertView.getTag();
				holder.title.setText("");
				holder.text.setText("");
			}
			// The position is stored on the text view and read back as pos right below, so pos
			// always equals position.
			holder.text.setTag(position);
			holder.title.setText(title[position]);
			holder.text.setText(items.get(position));

			int pos = (Integer) holder.text.getTag();
			// In the full 18-entry list, size-4 is index 14, the audit result: Auditing is orange,
			// Pass green, Back red and anything else black.
			if (pos == items.size() - 4) {
				if (AuditResult.getProgress(items.get(pos)).equals(
						AuditResult.Auditing)) {
					holder.text.setTextColor(Color.parseColor("#FFBA5B"));
				} else {
					if (AuditResult.getProgress(items.get(pos)).equals(
							AuditResult.Pass)) {
						holder.text.setTextColor(Color.parseColor("#3CB371"));
					} else {
						if (AuditResult.getProgress(items.get(pos)).equals(
								AuditResult.Back)) {
							holder.text.setTextColor(Color.RED);
						} else {
							holder.text.setTextColor(Color.BLACK);
						}
					}
				}
			} else {
				// size-3 is index 15, the "查看" row; it becomes a blue link only when the ticket
				// URL at size-2 is not empty, otherwise it is grey.
				if (pos == items.size() - 3) {
					if (StringUtil.isNotEmpty(items.get(items.size() - 2))) {
						holder.text.setClickable(true);
						holder.text.setTextColor(Color.parseColor("#0674D6"));
						holder.text.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The URL is read again at click time and joined to
								// AppContext.baseUrl before showPDF runs on the pool thread.
								final String url = items.get(items.size() - 2);
								if (StringUtil.isNotEmpty(url)) {
									baseThread.getExecutor().execute(new Runnable() {
										@Override
										public void run() {
											// showPDF may create a Handler to show a toast when no
											// PDF viewer is installed. That Handler uses the main
											// Looper, so this pool thread needs none of its own.
											// Ticket URLs are relative paths and are joined to the
											// server base URL here.
											showPDF(AppContext.baseUrl + url);
										}
									});
								} else {
									ToastUtil.showToast(ExamDetailActivity.this,
											"此科目无准考证");
								}
							}
						});
					} else {
						holder.text.setTextColor(Color.parseColor("#666666"));
					}
				} else if (pos == 8) {
					holder.text.setClickable(true);
					holder.text.setTextColor(Color.parseColor("#0674D6"));
					holder.text.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The id comes from the last entry, which showpopup adds after the
							// ticket URL.
							String studentId = items.get(items.size() - 1);
							schoolApplication.setSelectedStudent(student);
							String studentName = items.get(8);
							Intent in = new Intent(ExamDetailActivity.this,
									StudentInfoActivity.class);

							in.putExtra("studentId", studentId);
							in.putExtra("studentName", studentName);

							startActivity(in);
						}
					});
				} else if (pos == 6) {
					// Index 6 is the result description: the NONE description is black, the HG
					// description green and any other value red.
					String result = items.get(6);
					if (ExamResult.NONE.getDesc().equals(result)) {
						holder.text.setTextColor(Color.BLACK);
					} else {
						if (ExamResult.HG.getDesc().equals(result)) {
							holder.text.setTextColor(Color.parseColor("#3CB371"));
						} else {
							holder.text.setTextColor(Color.RED);
						}
					}
				} else {
					// All other rows are plain grey and not clickable.
					holder.text.setClickable(false);
					holder.text.setTextColor(Color.parseColor("#666666"));
				}
			}
			return convertView;
		}
	}

	/**
	 * @详情绑定对象
	 */
	public class DropoutDetailHolder {
		/**
		 * Label view showing title[position].
		 */
		public TextView title;
		/**
		 * Value view showing items[position], also given that position as its tag.
		 */
		public TextView text;
	}

}
