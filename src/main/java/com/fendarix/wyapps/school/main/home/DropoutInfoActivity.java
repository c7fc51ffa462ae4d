/*
 * Shows a paged, pull-to-refresh list of quit-school records and a popup with the full details of
 * a tapped record. onCreate reads the filter extras from the Intent and starts the first search.
 * Each advancedSearch call builds a QuitSchoolRecord criteria object and runs a background task
 * through ThreadManger. The task's result arrives in onCallbackFromThread, which fills
 * customerList; CustomerAdapter reads that same list for the rows. isRunning and isRefresh, shared
 * by the pull handlers and the callbacks, allow only one request at a time and decide whether a
 * result replaces the list or is appended to it.
 */
package com.fendarix.wyapps.school.main.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.TrainKind;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.ui.PhotoListViewActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.base.AppLog;
import unnamed.QuitSchoolRecord;
import com.dravofen.android.common.StringUtil;
import com.dravofen.tm.reg.domain.Summary;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;

public class DropoutInfoActivity extends BaseActivity implements
        XaListView.XListViewListener, ThreadCallBack {
	/**
	 * Used as the log tag and as the key under which the total record count is stored in the
	 * application object.
	 */
	private final String TAG = DropoutInfoActivity.class.getSimpleName();
	private ImageView mBack;
	private TextView topText;
	private String title;
	private XaListView resultList;
	private TextView totleTv;
	private String kind;
	/**
	 * The same list instance is handed to CustomerAdapter, so changing it here and calling
	 * notifyDataSetChanged is how the rows get updated.
	 */
	private List<QuitSchoolRecord> customerList = new ArrayList<QuitSchoolRecord>();
	private RelativeLayout searchLayout;
	private CustomerAdapter myAdapt;
	/**
	 * True while a search is in flight; onRefresh and onLoadMore start a request only when it is
	 * false, and onLoad clears it.
	 */
	private boolean isRunning;
	private XaListView mResultList;
	private TextView mTotleTv;
	private ProgressBar mProgress;
	/**
	 * Set by onRefresh so that the next successful result clears customerList before adding rows,
	 * instead of appending to it.
	 */
	private boolean isRefresh;
	private SchoolApplication schoolApplication;
	private Intent mIntent;
	/**
	 * Total number of matching records reported by the server. It is compared with
	 * customerList.size() to decide whether more pages exist.
	 */
	private int dataSize;
	/**
	 * Optional start and end of the time filter, taken from Intent extras. A null or empty value
	 * leaves that bound off the criteria.
	 */
	private String firstTimeBegin;
	private String firstTimeEnding;
	/**
	 * When true, the search is limited to students whose study progress lies in the dropout range.
	 */
	private boolean isDropOut;
	/**
	 * Labels for the detail popup, matched by index to the values list built in showpopup: the
	 * name is index 0 and the attachment row is index 19.
	 */
	private String[] text = { "学员姓名：", "申请进度：", "报名点：", "招生渠道：", "培训性质：", "培训教练：",
			"应收费用：", "已收费用：", "扣除金额：", "退学前状态：", "累计学时：", "退款金额：", "退学性质：",
			"申请结果：", "退学原因：", "经办人：", "申请时间：", "审核人：", "审核时间：", "附件：" };

	/**
	 * Ends both pull animations and clears isRunning so the next refresh or load-more can start a
	 * request. Called after success, after failure, and when there is nothing more to load.
	 */
	private void onLoad() {
		mResultList.stopRefresh();
		mResultList.stopLoadMore();
		isRunning = false;
		mResultList.setRefreshTime(DateUtil.getDateSecondFormat());
	}

	/**
	 * page is a 1-based start row, not a page number: onRefresh passes 1 and onLoadMore passes the
	 * count already loaded plus one.
	 */
	public void advancedSearch(int page) {
		// tempStudent is attached to the criteria only when the dropout or kind filter applies.
		// Otherwise the criteria carries at most the two time bounds.
		QuitSchoolRecord criteria = new QuitSchoolRecord();
		StudentRecord tempStudent = new StudentRecord();
		tempStudent.setSummary(new Summary());
		if (StringUtil.isNotEmpty(firstTimeBegin))
			criteria.setTime(firstTimeBegin);
		if (StringUtil.isNotEmpty(firstTimeEnding))
			criteria.setTime2(firstTimeEnding);
		if (isDropOut) {
			// study progress range: 88 (dropout in process) to 90 (dropout archived)
			tempStudent.getSummary().setStateFrom(
					StudyProgress.getProgress(88).getCode());
			tempStudent.getSummary().setStateTo(
					StudyProgress.getProgress(90).getCode());
			criteria.setStudent(tempStudent);
		}
		// The kind filter reuses the same tempStudent, so the dropout state range and the train
		// kind can both apply in one query.
		if (StringUtil.isNotBlank(kind)) {
			tempStudent.setKind(TrainKind.getTrainKind(kind));
			criteria.setStudent(tempStudent);
		}
		// Example: with 15 records loaded, load-more sends startRow 16 and pageSize 15, which asks
		// for rows 16 to 30.
		Map<String, String> params = new HashMap<String, String>(16);
		params.put("startRow", page + "");
		params.put("pageSize", "15");
		// 1544: request code of the quit-school record search
		ThreadManger.exeTask(this, this, 1544, false, criteria, params);
	}

	/**
	 * Handles a successful search. It merges the page into customerList, updates the total label
	 * and the footer, and then releases the request lock through onLoad.
	 */
	@Override
	public void onCallbackFromThread(int callbackMethod,
			Map<String, String> queryParams, ResultData pageResult) {
		if (callbackMethod == 1544) {
			// Clearing here, rather than in onRefresh, keeps the old rows on screen until the
			// replacement page has arrived.
			if (isRefresh) {
				customerList.clear();
				isRefresh = false;
			}
			customerList.addAll(pageResult.getList());
			dataSize = pageResult.getTotal();
			mTotleTv.setText("总数:" + dataSize);
			// Stores the total under TAG in the application object so other code can read the
			// count later.
			schoolApplication.putIntValue(TAG, pageResult.getTotal());
			mProgress.setVisibility(View.GONE);
			myAdapt.notifyDataSetChanged();
			if (customerList.size() == 0) {
				mResultList.hideFooter();
			}
			// Example: total 40 with 15 loaded shows the footer for load-more; with 40 of 40
			// loaded the footer is hidden.
			if (dataSize > customerList.size()) {
				mResultList.showFooter();
			} else {
				mResultList.hideFooter();
			}
			onLoad();
		}
	}

	@Override
	public void onCallbackFromThreadWithFail(int callbackMethod,
			Map<String, String> queryParams, AppException errors) {
		// Hides the progress bar and ends the pull state so later requests can run.
		mProgress.setVisibility(View.GONE);
		// Resetting isRefresh means the next successful page is appended instead of replacing the
		// list that is still shown.
		isRefresh = false;
		onLoad();
	}

	/**
	 * Reads the filters, sets up the views and the adapter, and starts loading from row 1.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_list);
		schoolApplication = (SchoolApplication) getApplication();
		mIntent = getIntent();
		// Missing extras leave title, the times and kind as null, and isDropOut as false, so those
		// filters are simply not applied.
		if (mIntent != null) {
			title = mIntent.getStringExtra("title");
			firstTimeBegin = mIntent.getStringExtra("baomingTime_begin");
			firstTimeEnding = mIntent.getStringExtra("baomingTime_ending");
			isDropOut = mIntent.getBooleanExtra("isDropOut", false);
			kind = mIntent.getStringExtra("kind");
		}

		mBack = (ImageView) findViewById(R.id.result_student_backbtn);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ImageView more; // 更多按钮组件
		more = (ImageView) findViewById(R.id.more);
		more.setVisibility(View.GONE);
		topText = (TextView) findViewById(R.id.result_student_toptext);
		topText.setText(title);
		searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
		searchLayout.setVisibility(View.GONE);
		LinearLayout tabbar = (LinearLayout) findViewById(R.id.exam_audit_item_tabbar);
		tabbar.setVisibility(View.VISIBLE);
		// Set before the first search so that a pull gesture cannot start a second request while
		// the first is still running.
		isRunning = true;
		advancedSearch(1);
		// The layout holds two lists and two total labels; this screen hides the first pair and
		// uses the result_student_total pair.
		resultList = (XaListView) findViewById(R.id.result_student_list);
		resultList.setVisibility(View.GONE);
		mResultList = (XaListView) findViewById(R.id.result_student_total_list);
		mResultList.setVisibility(View.VISIBLE);
		totleTv = (TextView) findViewById(R.id.result_student_total);
		totleTv.setVisibility(View.GONE);
		mTotleTv = (TextView) findViewById(R.id.result_student_total_tv);
		mTotleTv.setVisibility(View.VISIBLE);
		mProgress = (ProgressBar) findViewById(R.id.progressbar);
		mProgress.setVisibility(View.VISIBLE);
		mResultList.setPullRefreshEnable(true); // 支持下拉刷新
		mResultList.setXListViewListener(this); // 事件监听器为本类，只有本类实现了接口中的两个抽象方法，在对应的方法中实现功能
		// The footer stays hidden until a result shows that more records exist than have been
		// loaded.
		mResultList.hideFooter();
		myAdapt = new CustomerAdapter(DropoutInfoActivity.this, customerList);
		mResultList.setAdapter(myAdapt);
		mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Subtracts one from the list position to index customerList, so position 1
				// selects the first record.
				QuitSchoolRecord record = customerList.get(position - 1);
				showpopup(view, record);
			}

		});
	}

	/**
	 * Restarts from row 1 and marks the result as a replacement. The call is ignored while another
	 * request is running.
	 */
	@Override
	public void onRefresh() {
		if (!isRunning) {
			isRunning = true;
			advancedSearch(1);
			isRefresh = true;
		}
	}

	/**
	 * Requests the next start row only while records remain. Example: 15 of 40 loaded requests row
	 * 16. When everything is loaded it just stops the load-more animation.
	 */
	@Override
	public void onLoadMore() {
		if (dataSize > customerList.size()) {
			if (!isRunning) {
				isRunning = true;
				advancedSearch(customerList.size() + 1);
			}
		} else {
			onLoad();
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Binds each QuitSchoolRecord to a six-column row: student name, time, result, received money,
	 * refund money and operator.
	 */
	public class CustomerAdapter extends BaseAdapter {
		@SuppressWarnings("unused")
		public Context context;
		public CustomerHolder holder;
		public List<QuitSchoolRecord> customers;

		public CustomerAdapter(Context context, List<QuitSchoolRecord> customers) {
			this.context = context;
			this.customers = customers;
		}

		@Override
		public int getCount() {
			return customers.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row and caches its six TextViews in a holder stored as the view's
			// tag, so reused rows skip the findViewById lookups.
			if (convertView == null) {
				holder = new CustomerHolder();
				convertView = LayoutInflater.from(DropoutInfoActivity.this)
						.inflate(R.layout.dropout_list_item, null);
				holder.text1 = (TextView) convertView
						.findViewById(R.id.charge_record_item_text01);
				holder.text2 = (TextView) convertView
						.findViewById(R.id.charge_record_item_text02);
				holder.text3 = (TextView) convertView
						.findViewById(R.id.charge_record_item_text03);
				holder.text4 = (TextView) convertView
						.findViewById(R.id.charge_record_item_text04);
				holder.text5 = (TextView) convertView
						.findViewById(R.id.charge_record_item_text05);
				holder.text6 = (TextView) convertView
						.findViewById(R.id.charge_record_item_text06);
				convertView.setTag(holder);
			} else {
				// A reused row still shows the previous record. Its texts are blanked, and the
				// name's tag and listener are cleared, so fields missing from this record show
				// nothing and a stale name opens no student.
				holder = (CustomerHolder) convertView.getTag();
				holder.text1.setText("");
				holder.text2.setText("");
				holder.text3.setText("");
				holder.text4.setText("");
				holder.text5.setText("");
				holder.text6.setText("");
				holder.text1.setTag(null);
				holder.text1.setOnClickListener(null);
			}
			// Reads customerList directly; it is the same list instance as customers.
			final QuitSchoolRecord item = customerList.get(position);
			if (item != null) {
				if (item.getStudent() != null) {
					if (StringUtil.isNotEmpty(item.getStudent().getName())) {
						holder.text1.setText(item.getStudent().getName());
						holder.text1.setTag(item.getStudent());
						// The student object kept in the tag is read back on click and its id and
						// name are passed to StudentInfoActivity.
						holder.text1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								StudentRecord student = (StudentRecord) v
										.getTag();
								if (student != null) {
									Intent intent = new Intent(
											DropoutInfoActivity.this,
											StudentInfoActivity.class);
									intent.putExtra("studentId",
											student.getId());
									intent.putExtra("studentName",
											student.getName());
									startActivity(intent);
								} else {
									// A tag with no student only logs an error; no screen is
									// opened.
									AppLog.error(
											TAG,
											AppException
													.run(new NullPointerException(
															"没有找到对应的学员信息")));
								}
							}
						});

					}
				}
				if (StringUtil.isNotEmpty(item.getTime())) {
					holder.text2.setText(item.getTime());
				}
				if (StringUtil.isNotEmpty(item.getResult())) {
					holder.text3.setText(item.getResult().getDesc() + "");
				}
				if (StringUtil.isNotEmpty(item.getReceivedMoney())) {
					holder.text4.setText(item.getReceivedMoney() + "");
				}
				if (StringUtil.isNotEmpty(item.getRefundMoney())) {
					// A refund greater than zero is shown in red, and zero or less in black.
					if (item.getRefundMoney() > 0) {
						holder.text5.setTextColor(Color.RED);
					} else {
						holder.text5.setTextColor(Color.BLACK);
					}
					holder.text5.setText(item.getRefundMoney() + "");
				}
				if (StringUtil.isNotEmpty(item.getOperator())) {
					holder.text6.setText(item.getOperator() + "");
				}
			}
			return convertView;
		}
	}

	public class CustomerHolder {
		public TextView text1 = null;
		public TextView text2 = null;
		public TextView text3 = null;
		public TextView text4 = null;
		public TextView text5 = null;
		public TextView text6 = null;
	}

	/**
	 * Builds a full-width popup that lists every field of one record as label and value rows, and
	 * dims the screen while it is open.
	 */
	public void showpopup(View v, final QuitSchoolRecord record) {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.student_dropout_detail, null);
		// The true argument makes the popup focusable, so it takes key and touch input while
		// shown.
		final PopupWindow popup = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Passes 0.5f to dim the activity behind the popup; the dismiss listener below restores
		// 1f.
		darkenBackground(0.5f);
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.setAnimationStyle(R.style.dialog_anim);
		ImageView close = (ImageView) contentView.findViewById(R.id.cancle);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		// Every field adds exactly one entry, an empty string when its check fails, so each value
		// keeps the index of its label in text.
		List<String> values = new ArrayList<String>();
		// When the record has no student, values stays empty and the popup shows no rows.
		if (record.getStudent() != null) {
			if (StringUtil.isNotEmpty(record.getStudent().getName())) {
				values.add(record.getStudent().getName());
			} else {
				values.add("");
			}
			if (record.getTask() != null) {
				if (StringUtil.isNotEmpty(record.getTask().getBusinessType())) {
					values.add(record.getTask().getBusinessType());
				} else {
					values.add("");
				}
			} else {
				values.add("");
			}
			if (StringUtil.isNotEmpty(record.getStudent().getRegPoint())) {
				values.add(record.getStudent().getRegPoint().getName());
			} else {
				values.add("");
			}
			if (StringUtil.isNotEmpty(record.getStudent().getChannel())) {
				values.add(record.getStudent().getChannel().getName());
			} else {
				values.add("");
			}
			if (StringUtil.isNotEmpty(record.getStudent().getKind())) {
				values.add(record.getStudent().getKind().getDesc());
			} else {
				values.add("");
			}
			if (record.getStudent().getSummary() != null) {
				if (record.getStudent().getSummary().getCoach() != null) {
					values.add(record.getStudent().getSummary().getCoach()
							.getName());
				} else {
					values.add("");
				}
			} else {
				values.add("");
			}
			if (StringUtil.isNotEmpty(record.getReceivableMoney())) {
				values.add(record.getReceivableMoney() + "");
			} else {
				values.add("");
			}
			if (StringUtil.isNotEmpty(record.getReceivedMoney())) {
				values.add(record.getReceivedMoney() + "");
			} else {
				values.add("");
			}
			if (StringUtil.isNotEmpty(record.getDeductMoney())) {
				values.add(record.getDeductMoney() + "");
			} else {
				values.add("");
			}
			// Translates the numeric pre-dropout state into its label. A code outside the listed
			// ones shows an empty cell.
			if (StringUtil.isNotEmpty(record.getStudentState())) {
				if (record.getStudentState() == 10) {
					values.add("资料受理");
				} else if (record.getStudentState() == 20) {
					values.add("移交中");
				} else if (record.getStudentState() == 30) {
					values.add("驾管审核");
				} else if (record.getStudentState() == 36) {
					values.add("预报班");
				} else if (record.getStudentState() == 40) {
					values.add("报班中");
				} else if (record.getStudentState() == 50) {
					values.add("科一培训");
				} else if (record.getStudentState() == 60) {
					values.add("科二培训");
				} else if (record.getStudentState() == 70) {
					values.add("科三培训");
				} else if (record.getStudentState() == 74) {
					values.add("科四培训");
				} else if (record.getStudentState() == 80) {
					values.add("毕业归档");
				} else if (record.getStudentState() == 88) {
					values.add("退学处理中");
				} else if (record.getStudentState() == 90) {
					values.add("退学归档");
				} else if (record.getStudentState() == 100) {
					values.add("复训");
				} else {
					values.add("");
				}
			} else {
				values.add("");
			}
			if (StringUtil.isNotEmpty(record.getTotalClassHour())) {
				values.add(record.getTotalClassHour() + "");
			} else {
				values.add("");
			}
			if (StringUtil.isNotEmpty(record.getRefundMoney())) {
				values.add(record.getRefundMoney() + "");
			} else {
				values.add("");
			}
			if (StringUtil.isNotEmpty(record.getQuitSchoolKind())) {
				values.add(record.getQuitSchoolKind().getName() + "");
			} else {
				values.add("");
			}
			if (StringUtil.isNotEmpty(record.getResult())) {
				values.add(record.getResult().getDesc() + "");
			} else {
				values.add("");
			}
			if (StringUtil.isNotEmpty(record.getCause())) {
				values.add(record.getCause() + "");
			} else {
				values.add("");
			}
			if (StringUtil.isNotEmpty(record.getOperator())) {
				values.add(record.getOperator() + "");
			} else {
				values.add("");
			}
			if (StringUtil.isNotEmpty(record.getTime())) {
				values.add(record.getTime() + "");
			} else {
				values.add("");
			}
			if (StringUtil.isNotEmpty(record.getAuditor())) {
				values.add(record.getAuditor() + "");
			} else {
				values.add("");
			}
			if (StringUtil.isNotEmpty(record.getAuditTime())) {
				values.add(record.getAuditTime() + "");
			} else {
				values.add("");
			}
			// Fixed link text at index 19, the attachment row. DetailAdapter makes it clickable
			// when the record has an enclosure.
			values.add("查看");
			// The student id is appended last, at index 20. No label matches it, so it has no row
			// and is only read by the name click handler.
			if (StringUtil.isNotEmpty(record.getStudent())) {
				values.add(record.getStudent().getId());
			} else {
				values.add("");
			}
		}
		ListView list = (ListView) contentView.findViewById(R.id.dropout_list);
		DetailAdapter adapter = new DetailAdapter(values, record);
		list.setAdapter(adapter);

		popup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.shape_bg));
		// Shown centred on the clicked row's window; the dismiss listener is set right after,
		// before any dismissal can happen.
		popup.showAtLocation(v, Gravity.CENTER, 0, 0);
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				darkenBackground(1f);
			}
		});
		// Dismisses the popup on a touch outside it. Returning false lets the event go on to the
		// popup's normal handling.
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

	public class DetailHolder {
		public TextView title;
		public TextView text;
	}

	/**
	 * Turns the aligned label array and values list into popup rows. It makes the name row open
	 * the student screen and the attachment row open the photo viewer.
	 */
	public class DetailAdapter extends BaseAdapter {
		public DetailHolder holder;
		public List<String> values;
		public QuitSchoolRecord record;

		public DetailAdapter(List<String> values, QuitSchoolRecord record) {
			this.values = values;
			this.record = record;
		}

		@Override
		public int getCount() {
			// Uses the label count of 20, capped by the number of values, so the trailing student
			// id in values (21 entries) never gets a row.
			return Math.min(text.length, values.size());
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Row 0 and the attachment row get a blue clickable value; every other row is grey and not
		 * clickable.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(DropoutInfoActivity.this)
						.inflate(R.layout.dropout_detail_item, null);
				holder = new DetailHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (DetailHolder) convertView.getTag();
				holder.title.setText("");
				holder.text.setText("");
			}
			// The position is stored on the value view and read back as position1, so the branches
			// below test this row's own index.
			holder.text.setTag(position);
			holder.title.setText(text[position]);
			holder.text.setText(values.get(position));
			int position1 = (Integer) holder.text.getTag();
			if (position1 == 0) {
				holder.text.setClickable(true);
				holder.text.setTextColor(Color.parseColor("#0674D6"));
				holder.text.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// the student id is the last value, the name the first
						String studentId = values.get(values.size() - 1);
						String studentName = values.get(0);
						Intent intent = new Intent(DropoutInfoActivity.this,
								StudentInfoActivity.class);
						intent.putExtra("studentId", studentId);
						intent.putExtra("studentName", studentName);
						startActivity(intent);
					}
				});
			} else {
				// values.size() - 2 is 19 for a full list, the attachment row labelled by the last
				// entry in text.
				if (position1 == (values.size() - 2)) {
					if (StringUtil.isNotEmpty(record.getEnclosure())) {
						holder.text.setClickable(true);
						holder.text.setTextColor(Color.parseColor("#0674D6"));
						holder.text.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(
										DropoutInfoActivity.this,
										PhotoListViewActivity.class);
								// The enclosure is a comma-separated list. Example: "a.jpg,b.jpg"
								// becomes two photos handed to PhotoListViewActivity in an
								// ArrayList extra.
								String[] photoList = record.getEnclosure()
										.split(",");
								List<String> photos = new ArrayList<String>(
										Arrays.asList(photoList));
								intent.putExtra("photoList", (ArrayList)photos);
								intent.putExtra("position", position);
								startActivity(intent);
							}
						});
					} else {
						holder.text.setClickable(false);
						holder.text.setTextColor(Color.parseColor("#666666"));
					}
				} else {
					// Plain rows are made non-clickable and grey, which also undoes the link style
					// on a recycled view that last showed row 0 or the attachment row.
					holder.text.setClickable(false);
					holder.text.setTextColor(Color.parseColor("#666666"));
				}
			}
			return convertView;
		}

	}
}
