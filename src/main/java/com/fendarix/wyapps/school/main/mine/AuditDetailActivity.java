/*
 * Shows a paged, searchable list of exam audit records of type KB and, on a tap, a popup with one
 * record's details. loadExamAuditData builds a query object from the current filter fields and
 * sends it, with paging parameters, as background task 103. onCallbackFromThread then appends the
 * returned page to examScore, stores the server's total in dataSize and shows or hides the
 * load-more footer. Pull-to-refresh and load-more are gated by isRunning, and isRefresh tells the
 * callback to drop the old rows first. Search filters arrive through onActivityResult and restart
 * the query from row 1.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.domain.AuditResult;
import com.dravofen.tm.exam.domain.AuditType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.exam.domain.ExamAudit;
import com.dravofen.tm.exam.domain.ExamAuditItem;
import com.dravofen.android.common.StringUtil;
import com.dravofen.tm.reg.domain.Summary;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;

public class AuditDetailActivity extends BaseActivity implements XaListView.OnXListViewListener, ThreadCallBack{
	/**
	 * Used as the key under which the server's total row count is stored in the application.
	 */
	private final String TAG = AuditDetailActivity.class.getSimpleName();

	private ExamAdapter adapter;
	private XaListView detailList;
	/**
	 * Backing list handed to ExamAdapter by reference, so clearing or appending here changes what
	 * the list shows once notifyDataSetChanged runs.
	 */
	private List<ExamAuditItem> examScore = new ArrayList<ExamAuditItem>();
	private SchoolApplication schoolApplication;
	// 标志位，刷新时需清空已有数据
	private boolean isRefresh;
	/**
	 * Compared with examScore.size() to decide whether another page exists; starting at 0 means
	 * nothing counts as loadable before the first response.
	 */
	private int dataSize = 0;			// 数据总量，注意初始值。
	private ProgressBar mProgress;
	/**
	 * Sent as pageSize; load-more moves startRow forward by the number of rows already held, not
	 * by this constant.
	 */
	private static final String PAGE_SIZE = "15";
	/**
	 * Set before a refresh or load-more request and cleared only in onLoad, which both the success
	 * and failure callbacks reach.
	 */
	private boolean isRunning;

	/**
	 * Search filters copied from the search screen's result; a null or empty filter is left out of
	 * the query.
	 */
	private String name;
	private String phone;
	private String idNumber;
	private String coach;
	private String timeBegin;
	private String timeEnding;
	private String auditBegin;
	private String auditEnding;
	private String stateFrom;
	private String stateTo;
	private String result;
	private String ground;
	private String examSchool;

	/**
	 * Record of the last tapped row, set in onItemClick; the popup's name click hands it to the
	 * application.
	 */
	private StudentRecord student;
	/**
	 * Row labels for the popup. showPopup must add values in this same order, and DropoutAdapter
	 * shows exactly this many rows, styling index 0 (name) and index 10 (audit result) specially.
	 */
	private String[] title = { "姓名：", "学员编号：", "报名时间：", "报名点：", "报名渠道：", "教练：", "申请准驾车型：", "学员状态：", "审核类型：", "审核项目：", "审核结果：", "审核时间：", "送审人：", "送审时间：" };
	/**
	 * Audit result codes that ExamAdapter compares to pick the result text colour.
	 */
	private int code30 = 30;
	private int code20 = 20;
	private int code10 = 10;// 对应审核结果的编号

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_audit_detail);

		schoolApplication = (SchoolApplication) getApplication();

		mProgress = (ProgressBar) findViewById(R.id.progressbar);
		detailList = (XaListView) findViewById(R.id.exam_detail_list);

		findViewById(R.id.exam_detail_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 搜索
		findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent0 = new Intent(AuditDetailActivity.this, AuditDetailSearchActivity.class);
				startActivityForResult(intent0, 1);
			}
		});

		detailList.setPullLoadEnable(true);
		// 设置滑动时列表背景色
		detailList.setCacheColorHint(Color.TRANSPARENT);
		detailList.setXListViewListener(this);
		// First page starts at row 1; isRefresh is still false, so the response is appended to the
		// empty list.
		loadExamAuditData(1);

		adapter = new ExamAdapter(AuditDetailActivity.this, examScore);
		// With the initial values both sides are 0, so the footer starts hidden unless a response
		// has already been handled.
		if (dataSize > examScore.size()) {
			detailList.showFooter();
		} else {
			detailList.hideFooter();
		}

		detailList.setAdapter(adapter);

		detailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
									int position, long arg3) {
				// Subtracts one because XaListView gives position 0 to its header row, so position
				// 1 maps to examScore index 0.
				ExamAuditItem auditItem = examScore.get(position - 1);
				student = auditItem.getStudent();
				showPopup(view, auditItem);

			}
		});
	}

	public void examBack(View view) {
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result from the search screen (request 1, result 2) resets the list; any other
		// result is ignored.
		if (requestCode == 1 && resultCode == 2) {
			name = data.getStringExtra("name");
			phone = data.getStringExtra("phone");
			idNumber = data.getStringExtra("idNumber");
			coach = data.getStringExtra("coach");
			timeBegin = data.getStringExtra("time_begin");
			timeEnding = data.getStringExtra("time_ending");
			auditBegin = data.getStringExtra("audit_begin");
			auditEnding = data.getStringExtra("audit_ending");
			stateFrom = data.getStringExtra("state_from");
			stateTo = data.getStringExtra("state_to");
			result = data.getStringExtra("result");
			ground = data.getStringExtra("ground");
			examSchool = data.getStringExtra("exam_school");
			// The list is cleared here rather than through isRefresh, so the callback simply
			// appends the first page of the new query.
			examScore.clear();
			mProgress.setVisibility(View.VISIBLE);
			detailList.hideFooter();
			loadExamAuditData(1);
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Builds the query from the filter fields and requests one page; startRow is 1-based and the
	 * response is handled asynchronously.
	 */
	private void loadExamAuditData(int startRow) {
		ExamAuditItem auditItem = new ExamAuditItem();
		ExamAudit audit = new ExamAudit();
		StudentRecord student = new StudentRecord();
		student.setSummary(new Summary());

		if (StringUtil.isNotEmpty(name)) {
			student.setName(name);
		}
		if (StringUtil.isNotEmpty(phone)) {
			student.setPhone(phone);
		}
		if (StringUtil.isNotEmpty(idNumber)) {
			student.setIdentificationNumber(idNumber);
		}
		if (StringUtil.isNotEmpty(coach)) {
			// The coach filter is matched by exact name against the session list, and only the
			// first match's id is copied into a new Human. If no name matches, no coach filter is
			// sent.
			for (Human human : schoolApplication.getSessionList()) {
				if (coach.equals(human.getName())) {
					Human coachNew = new Human();
					coachNew.setId(human.getId());
					auditItem.setCoach(coachNew);
					break;
				}
			}
		}
		if (StringUtil.isNotEmpty(timeBegin)) {
			student.setEnterTime(timeBegin);
		}
		if (StringUtil.isNotEmpty(timeEnding)) {
			student.setEnterTime2(timeEnding);
		}
		if (StringUtil.isNotEmpty(stateFrom)) {
			// The chosen state is turned into its StudyProgress code before it is placed in the
			// summary.
			student.getSummary().setStateFrom(StudyProgress.getStudyProgress(stateFrom).getCode());
		}
		if (StringUtil.isNotEmpty(stateTo)) {
			student.getSummary().setStateTo(StudyProgress.getStudyProgress(stateTo).getCode());
		}
		if (StringUtil.isNotEmpty(ground)) {
			student.setCoachingGrid(DictionaryUtil.getDictionary(ground));
		}
		if (StringUtil.isNotEmpty(examSchool)) {
			audit.setSchool(DictionaryUtil.getDictionary(examSchool));
		}
		if (StringUtil.isNotEmpty(auditBegin)) {
			audit.setAuditTime(auditBegin);
		}
		if (StringUtil.isNotEmpty(auditEnding)) {
			audit.setAuditTime2(auditEnding);
		}
		if (StringUtil.isNotEmpty(result)) {
			auditItem.setAuditResult(AuditResult.getProgress(result));
		}
		// The audit type is fixed to KB whatever filters are set.
		audit.setAuditType(AuditType.KB);

		auditItem.setAudit(audit);
		auditItem.setStudent(student);

		Map<String, String> params = new HashMap<String, String>(16);
		params.put("startRow", "" + startRow);// 请求参数，第一页的开始行
		params.put("pageSize", PAGE_SIZE);// 请求参数每页数据
		params.put("action", "query");
		
		// 发送请求
		ThreadManger.exeTask(this, this, 103, false, auditItem, params);
	}

	@Override
	public void onRefresh() {

		// While a request is running, further pulls are ignored, so at most one refresh or page
		// load is in flight.
		if (!isRunning) {
			isRunning = true;
			loadExamAuditData(1);
			// Tells the callback to clear the existing rows before adding the fresh first page.
			isRefresh = true;
		}
	}

	@Override
	public void onLoadMore() {
		// Asks for the next page only while the server reports more rows. With 15 rows held and a
		// total of 40, the request starts at row 16; once everything is loaded, onLoad just stops
		// the spinner.
		if (dataSize > examScore.size()) {
			if (!isRunning) {
				isRunning = true;
				int innerCount = examScore.size();
				loadExamAuditData(innerCount + 1);
			}
		} else {
			onLoad();
		}

	}

	/**
	 * Ends both pull indicators and releases isRunning; every request path must reach it, or later
	 * refreshes and loads are blocked.
	 */
	private void onLoad() {
		// 停止更新
		detailList.stopRefresh();
		// 停止加载
		detailList.stopLoadMore();
		isRunning = false;
		// 时间更新
		detailList.setRefreshTime(DateUtil.getDateSecondFormat());
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onCallbackFromThread(int actionId, Map<String, String> params, ResultData pageResult) {
		// Only task 103 is handled; other action ids leave the list untouched.
		if (actionId == 103) {
			// 判断是否是刷新请求
			if (isRefresh) {
				examScore.clear();
				isRefresh = false;
			}

			//需要加入到原有集合中
			examScore.addAll(pageResult.getList());
			// 更新数据总量
			dataSize = pageResult.getTotal();
			// The total is also stored in the application under this activity's simple name.
			schoolApplication.putIntValue(TAG, pageResult.getTotal());
			// 隐藏progress
			mProgress.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();// 通知视图更新
			if (examScore.size() == 0) {
				detailList.hideFooter();
			}

			// Footer stays visible while fewer rows are held than the server total, for example 30
			// of 40.
			if (dataSize > examScore.size()) {
				detailList.showFooter();
			} else {
				detailList.hideFooter();
			}
			onLoad();
		}
	}
	

	@Override
	public void onCallbackFromThreadWithFail(int actionId, Map<String, String> params, AppException errorInfo) {
		mProgress.setVisibility(View.GONE);
		isRefresh = false;
		onLoad();
	}

	// 适配器
	public class ExamAdapter extends BaseAdapter {
		private Context context;
		private List<ExamAuditItem> items;
		/**
		 * One holder field is reused and reassigned on every getView call.
		 */
		private ExamHolder holder;

		public ExamAdapter(Context context, List<ExamAuditItem> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			// New rows are inflated with a fresh holder attached; recycled rows are blanked first,
			// so a field missing from the current item does not keep the previous item's text.
			if (view == null) {
				view = LayoutInflater.from(this.context).inflate(R.layout.listview_detail_audit_item, null);

				holder = new ExamHolder();
				holder.nameView = (TextView) view.findViewById(R.id.listview_exam_reserve_02_text01);
				holder.dateView = (TextView) view.findViewById(R.id.listview_exam_reserve_02_text02);
				holder.coachView = (TextView) view.findViewById(R.id.listview_exam_reserve_02_text03);
				holder.schoolView = (TextView) view.findViewById(R.id.listview_exam_reserve_02_text04);
				holder.feeView = (TextView) view.findViewById(R.id.listview_exam_reserve_02_text05);
				holder.resultView = (TextView) view.findViewById(R.id.listview_exam_reserve_02_text06);

				// 绑定ViewHolder对象
				view.setTag(holder);
			} else {
				// 取出ViewHolder对象
				holder = (ExamHolder) view.getTag();
				// 防止每次重新获取的时候，数据重合
				holder.nameView.setText(null);
				holder.dateView.setText(null);
				holder.coachView.setText(null);
				holder.schoolView.setText(null);
				holder.feeView.setText(null);
				holder.resultView.setText(null);
			}

			// A null item leaves the blanked recycled row or the empty new row as it is.
			if (items != null && items.get(position) != null) {
				final ExamAuditItem auditItem = items.get(position);
				// 设置姓名
				if (auditItem.getStudent() != null) {
					// The name is underlined and clickable; tapping it passes the whole student
					// record through the application and also sends its id and name as extras.
					if(auditItem.getStudent().getName()!=null){
						holder.nameView.setText(auditItem.getStudent().getName());
						// 添加下划线
						holder.nameView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
						// 设置抗锯齿
						holder.nameView.getPaint().setAntiAlias(true);
						// 点击姓名进入学员详情：
						holder.nameView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								schoolApplication.setSelectedStudent(auditItem.getStudent());
								Intent intent1 = new Intent(AuditDetailActivity.this, StudentInfoActivity.class);
								intent1.putExtra("studentId", auditItem.getStudent().getId());
								intent1.putExtra("studentName", auditItem.getStudent().getName());
								startActivity(intent1);
							}
						});
					}
					if (auditItem.getCoach() != null) {
						String coachName = auditItem.getCoach().getName();
						holder.coachView.setText(auditItem.getCoach().getName());
						// Human names are cut to their first 3 characters to fit the row. Shorter
						// names are shown whole.
						if (coachName.length() > 3) {
							holder.coachView.setText(auditItem.getCoach().getName().substring(0, 3));
						} else {
							holder.coachView.setText(auditItem.getCoach().getName());
						}

					}
					if (auditItem.getAudit() != null) {
						if (StringUtil.isNotEmpty(auditItem.getAudit().getAuditTime())) {
							// Shows characters 5 to 9 of the audit time; for a value shaped like
							// yyyy-MM-dd this gives MM-dd, so the string must be at least 10
							// characters.
							holder.dateView.setText(auditItem.getAudit().getAuditTime().substring(5, 10));
						}
						if (StringUtil.isNotEmpty(auditItem.getAudit().getSchool())) {
							// School names use the same three-character cut as coach names.
							if (auditItem.getAudit().getSchool().getName().length() > 3) {
								holder.schoolView.setText(auditItem.getAudit().getSchool().getName().substring(0, 3));
							} else {
								holder.schoolView.setText(auditItem.getAudit().getSchool().getName());
							}
						}
					}
					// 判断是否欠费
					if (auditItem.getStudent().getSummary().getIsOweFee() != null) {
						if (auditItem.getStudent().getSummary().getIsOweFee().getCode() == 1) {
							holder.feeView.setTextColor(Color.RED);
						} else {
							holder.feeView.setTextColor(Color.BLACK);
						}
						holder.feeView.setText(auditItem.getStudent().getSummary().getIsOweFee().getDesc());
					}
				}
				if (auditItem.getAuditResult() != null) {
					holder.resultView.setText(auditItem.getAuditResult().getDesc());

					// Code 30 is shown green, 20 orange, 10 black and any other code red.
					if (auditItem.getAuditResult().getCode() == code30) {
						holder.resultView.setTextColor(Color.parseColor("#3CB371"));
					} else if (auditItem.getAuditResult().getCode() == code20) {
						holder.resultView.setTextColor(Color.parseColor("#FFBA5B"));
					} else if (auditItem.getAuditResult().getCode() == code10) {
						holder.resultView.setTextColor(Color.BLACK);
					} else {
						// 未通过
						holder.resultView.setTextColor(Color.RED);
					}
				}

			}
			return view;
		}
	}

	/**
	 * Caches the six text views of one list row so recycled rows skip findViewById.
	 */
	public final class ExamHolder {
		public TextView nameView = null;
		public TextView dateView = null;
		public TextView coachView = null;
		public TextView schoolView = null;
		public TextView feeView = null;
		public TextView resultView = null;
	}

	// student-detail
	public void showPopup(View parent, ExamAuditItem auditItem) {
		View layout = LayoutInflater.from(this).inflate(R.layout.student_dropout_detail, null);
		// Passing true makes the popup focusable, so it takes key events and can be closed with
		// back.
		final PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Dims the window to half opacity; the dismiss listener restores it to full.
		darkenBackground(0.5f);
		// 允许点击外部消失
		popup.setOutsideTouchable(true);
		// 获得焦点
		popup.setFocusable(true);

		ImageView cancleBt = (ImageView) layout.findViewById(R.id.cancle);
		cancleBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});

		ListView dropoutList = (ListView) layout.findViewById(R.id.dropout_list);
		List<String> items = new ArrayList<String>();
		// Each field adds either its value or an empty string, so a missing value keeps the
		// following ones at their title positions. When the student is null, nothing is added.
		if (auditItem.getStudent() != null) {
			StudentRecord student = auditItem.getStudent();
			if (StringUtil.isNotEmpty(student.getName())) {
				items.add(student.getName());
			} else {
				items.add("");
			}
			if (StringUtil.isNotEmpty(student.getNumber())) {
				items.add(student.getNumber());
			} else {
				items.add("");
			}
			if (StringUtil.isNotEmpty(student.getEnterTime())) {
				items.add(student.getEnterTime());
			} else {
				items.add("");
			}
			if (StringUtil.isNotEmpty(student.getRegPoint())) {
				items.add(student.getRegPoint().getName());
			} else {
				items.add("");
			}
			if (StringUtil.isNotEmpty(student.getChannel())) {
				items.add(student.getChannel().getName());
			} else {
				items.add("");
			}
			// The coach, car type and state values are added only when the student has a summary.
			if (StringUtil.isNotEmpty(student.getSummary())) {
				Summary summary = student.getSummary();
				//教练
				if (StringUtil.isNotEmpty(summary.getCoach())) {
					items.add(summary.getCoach().getName());
				} else {
					items.add("");
				}
				//申请准驾车型
				if (StringUtil.isNotEmpty(student.getApplyAllowDriveCarType())) {
					items.add(student.getApplyAllowDriveCarType().getDesc());
				} else {
					items.add("");
				}
				//学员状态
				if (StringUtil.isNotEmpty(summary.getState())) {
					// The stored state number is turned back into its StudyProgress description
					// for display.
					items.add(StudyProgress.getProgress(summary.getState().intValue()).getDesc());
				} else {
					items.add("");
				}
			}
			//审核信息
			if (StringUtil.isNotEmpty(auditItem.getAudit())) {
				ExamAudit audit = auditItem.getAudit();
				//审核类型
				if (StringUtil.isNotEmpty(audit.getAuditType())) {
					items.add(audit.getAuditType().getDesc());
				} else {
					items.add("");
				}
				//审核项目
				if (StringUtil.isNotEmpty(audit.getAuditItem())) {
					items.add(audit.getAuditItem().getDesc());
				} else {
					items.add("");
				}
				//审核结果
				if (StringUtil.isNotEmpty(auditItem.getAuditResult())) {
					items.add(auditItem.getAuditResult().getDesc());
				} else {
					items.add("");
				}
				//审核时间
				if (StringUtil.isNotEmpty(audit.getAuditTime())) {
					items.add(audit.getAuditTime());
				} else {
					items.add("");
				}
				//送审人
				if (StringUtil.isNotEmpty(audit.getSender())) {
					items.add(audit.getSender());
				} else {
					items.add("");
				}
				//送审时间
				if (StringUtil.isNotEmpty(audit.getSendTime())) {
					items.add(audit.getSendTime());
				} else {
					items.add("");
				}
				//学员ID，点击姓名后跳到学员详情界面时使用
				if (StringUtil.isNotEmpty(student.getId())) {
					items.add(student.getId());
				} else {
					items.add("");
				}
			}
		}

		DropoutAdapter dropoutAdapter = new DropoutAdapter(items);
		dropoutList.setAdapter(dropoutAdapter);

		// A background drawable is set so the popup draws its own shape and can react to touches
		// outside it.
		popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
		popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				darkenBackground(1f);
			}
		});
		// A touch outside the popup dismisses it; returning false lets the popup handle the event
		// as usual.
		popup.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popup.dismiss();
				}
				return false;
			}
		});
	}

	/**
	 * Shows one label and value pair per title, reading values from the list built in showPopup.
	 */
	public class DropoutAdapter extends BaseAdapter {

		private List<String> items;
		private DropoutHolder holder;

		public DropoutAdapter(List<String> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			// The row count comes from the title array, not the value list, so trailing extra
			// values are not shown.
			return title.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			if (view == null) {
				view = LayoutInflater.from(AuditDetailActivity.this).inflate(R.layout.dropout_detail_item, null);

				holder = new DropoutHolder();
				holder.titleView = (TextView) view.findViewById(R.id.title);
				holder.textView = (TextView) view.findViewById(R.id.text);
				view.setTag(holder);
			} else {
				holder = (DropoutHolder) view.getTag();
				holder.titleView.setText("");
				holder.textView.setText("");
			}
			// The tag holds the row position, so the value read back below is just the position.
			holder.textView.setTag(position);
			holder.titleView.setText(title[position]);
			holder.textView.setText(items.get(position));

			// 判断是否为审核结果
			Integer ifAuditType = (Integer) holder.textView.getTag();
			// Row 10 is the audit result: it is not clickable and its colour is chosen by
			// comparing the text with the AuditResult descriptions.
			if (ifAuditType == 10) {
				holder.textView.setClickable(false);
				// 审核通过、审核中、待审核、审核不通过
				if (items.get(position).equals(AuditResult.Pass.getDesc())) {
					holder.textView.setTextColor(Color.parseColor("#3CB371"));
				} else if (items.get(position).equals(AuditResult.Auditing.getDesc())) {
					holder.textView.setTextColor(Color.parseColor("#FFBA5B"));
				} else if (items.get(position).equals(AuditResult.Pending.getDesc())) {
					holder.textView.setTextColor(Color.BLACK);
				} else {
					// 未通过
					holder.textView.setTextColor(Color.RED);
				}
			} else if (ifAuditType == 0) {
				// 姓名，点击后跳到学员详情界面，传ID
				holder.textView.setClickable(true);

				holder.textView.setTextColor(Color.parseColor("#0674D6"));
				holder.textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The id is read from the last value in the list, and the record handed to
						// the application is the activity's student field from the last row
						// tapped.
						String id = items.get(items.size() - 1);
						schoolApplication.setSelectedStudent(student);
						String name = items.get(0);
						Intent intent = new Intent(AuditDetailActivity.this, StudentInfoActivity.class);
						intent.putExtra("studentId", id);
						intent.putExtra("studentName", name);
						startActivity(intent);
					}
				});
			} else {
				// All other rows are plain grey text and not clickable.
				holder.textView.setClickable(false);
				holder.textView.setTextColor(Color.parseColor("#666666"));
			}
			return view;
		}
	}

	/**
	 * Caches the label and value views of one popup row for reuse.
	 */
	public class DropoutHolder {
		public TextView titleView;
		public TextView textView;
	}

}
