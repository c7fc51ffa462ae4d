/*
 * Shows one section of the student roster as a paged list with pull-to-refresh and load-more,
 * filtered by criteria passed in the fragment arguments. onCreate reads the section index and the
 * coach id, and unless isLate is set it also reads a positional list of filter strings, which load
 * copies into fields. studentList then builds a StudentRecord query from those fields and the
 * section's study-progress range. It submits the query as background task 17 with a start row and
 * a page size of 10. onCallbackFromThread appends each returned page, updates the total and the
 * footer, and then submits task 18 for the bookmarks of every listed student, while StudentAdapter
 * renders each record and isRefresh and isRunning keep refresh and load-more from overlapping.
 */
package com.fendarix.wyapps.school.main.student;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseFragment;
import com.dravofen.common.CarType;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.ExamProgress;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.base.TrainProgress;
import com.dravofen.tm.exam.domain.ExamType;
import com.dravofen.tm.reg.domain.DriverLicenseApplyType;
import com.dravofen.tm.reg.domain.StudentExpired;
import com.dravofen.tm.reg.domain.TrainPeriodStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.DrawableRequestBuilder;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.StringUtil;
import com.dravofen.base.domain.Dictionary;
import com.dravofen.tm.reg.domain.Summary;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.android.common.DateUtil;
import unnamed.ConfigCache;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.tm.reg.domain.BookMark;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;
import com.dravofen.android.common.CallAndSMS;

/**
 * 学员列表
 *
 */
public class StudentInfoListFragment extends BaseFragment implements ThreadCallBack,
		XaListView.OnXListViewListener {
	/**
	 * Together with index, this forms the key under which schoolApplication keeps the last total
	 * count for each section, so onCreateView can decide on the footer before the first response
	 * arrives.
	 */
	private final String TAG = StudentInfoListFragment.class.getSimpleName();
	private XaListView mStudentList;
	/**
	 * Loaded rows in arrival order. Adapter position p shows studentList.get(p), while click
	 * positions from the list view are shifted by one because of the header.
	 */
	private List<StudentRecord> studentList = new ArrayList<StudentRecord>();
	private StudentAdapter myAdapt;
	/**
	 * Total number of matches reported by the last student query. It is compared with
	 * studentList.size() to decide whether the load-more footer is shown.
	 */
	private int dataSize;
	private TextView mTotalTv;
	private View view;
	private ProgressBar mProgress;
	/**
	 * Stays true until the first student response arrives. While the list is still empty, it
	 * decides between showing the spinner and showing nothing.
	 */
	private boolean isFirst = true;
	/**
	 * Maps a student id to that student's bookmark contents joined with commas; for example,
	 * bookmarks "A" and "B" give "A,B". The map is rebuilt on every bookmark response and patched
	 * by onActivityResult.
	 */
	private Map<String, String> bookMark = new HashMap<String, String>();
	// 学员对象
	private StudentRecord student;
	// 当前页面的位置
	private int index;
	// 教练ID
	private String coachId;
	/**
	 * setPeriodStatusText matches these labels with contains against a period status description,
	 * in the order they are tested there; weiDB is checked only after the other four have failed.
	 */
	private String yiQZ = "已签章";
	private String yiDB = "已达标";
	private String yiSB = "已上报";
	private String yiQzi = "已签字";
	private String weiDB = "未达标";
	// 教练
	private String coach;
	// 学员姓名
	private String mName;
	// 学员电话
	private String mPhone;
	// 驾校
	private String mExamSchool;
	/**
	 * Slot 4 of the filter list, turned into a dictionary value under "coachingGrid" when the
	 * query is built.
	 */
	private String mCoachingGrid;
	// 开始时间
	private String mTimeBegin;
	// 停止时间
	private String mTimeEnding;
	// 考试进度
	private String mExamState;
	// 学习进度
	private String mStateFrom;
	/**
	 * Slot 10 of the filter list. With mStateFrom it is written to the summary, but the section
	 * range set at the end of studentList replaces both values.
	 */
	private String mStateTo;
	// 第一节
	private String mPeriod1;
	// 第二节
	private String mPeriod2;
	// 第三节
	private String mPeriod3;
	// 第四节
	private String mPeriod4;
	// 是否欠费
	private String mIsOweFee;
	// 是否跑路
	private String mRoadRun;
	// 报读点
	private String mRegPoint;
	// 是否有考试安排
	private String mIsExamArrange;
	// 训练车型
	private String mCarType;
	// 备注
	private String mRemark;
	// 自营挂靠
	private String mNature;

	/**
	 * Slot 21 of the filter list. It is applied after mCarType, so when both are given this one
	 * decides the car type that is sent.
	 */
	private String carType;// 报考车型
	private String channel;// 来源渠道
	private String idNumber;// 身份证号
	private String cardTime;// 发证时间
	private String cardTimeTo;// 发证截止时间
	private String isCard;// 是否有证
	private String receptionist;// 招生员
	private String coachK2;// 科二
	private String coachK3;// 科三
	private String isGrouping;// 是否分组
	private String isGroupingK2;// 科二是否分组
	private String isGroupingK3;// 科三是否分组
	private String examStateFrom;// 考试状态从
	private String examStateTo;// 考试状态到
	private String applyType;// 申请类型
	private String examInterValBegin;// 考试间隔范围起始
	private String examInterValEnd;// 考试间隔范围截止
	private String trainingProgress;// 培训进度
	private SchoolApplication schoolApplication;

	/**
	 * Set by onRefresh so that the next student response empties studentList before appending. It
	 * also blocks load-more until that response or a failure clears it.
	 */
	private boolean isRefresh;
	/**
	 * True while a student request started by refresh or load-more is in flight. onLoad clears it,
	 * and so does a failed student query.
	 */
	private boolean isRunning;

	/**
	 * When true, rows show separate subject-two and subject-three coaches. For userType 3, a
	 * chosen coach is also sent through setSubjectTrainCoach.
	 */
	private boolean enableSubjectCoachSeparate;

	/**
	 * Stores only the section index, coach id and flag, with no filter list. With isLate true,
	 * onCreate skips load, so no query is sent until load is called with a filter list.
	 */
	public static StudentInfoListFragment newInstance(int sectionNumber,
			String id, boolean isLate) {
		StudentInfoListFragment fragment = new StudentInfoListFragment();
		Bundle args = new Bundle();
		args.putInt("index", sectionNumber);
		args.putString("coachId", id);
		args.putBoolean("isLate", isLate);
		fragment.setArguments(args);
		return fragment;

	}

	/**
	 * Carries the filter list. The isLate key is absent here and reads as false, so onCreate calls
	 * load at once; the list needs at least 40 entries because load reads up to slot 39.
	 */
	public static StudentInfoListFragment newInstance(int sectionNumber,
			String id, ArrayList<String> arrylist) {
		StudentInfoListFragment fragment = new StudentInfoListFragment();
		Bundle args = new Bundle();
		args.putInt("index", sectionNumber);
		args.putString("coachId", id);
		args.putStringArrayList("arraylist", arrylist);
		fragment.setArguments(args);
		return fragment;

	}

	/**
	 * Submits task 18. Its result arrives in onCallbackFromThread with type 18 and replaces the
	 * whole bookMark map.
	 */
	private void loadBookMark(List<String> studentIds) {
		BookMark bt = new BookMark();
		bt.setStudentIdList(studentIds);
		ThreadManger.exeTask(null, this, 18, false, bt);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_student_info_list,
				container, false);
		// Read each time the view is created, so the adapter always renders with the value current
		// at that moment.
		enableSubjectCoachSeparate = ConfigCache.getBooleanConfig("enableSubjectCoachSeparate", false);
		mStudentList = (XaListView) view
				.findViewById(R.id.fragment_student_listview);
		// A transparent cache hint stops the list from painting a solid colour behind rows while
		// it scrolls.
		mStudentList.setCacheColorHint(0x00000000);
		
		mStudentList.setPullLoadEnable(true);// 设置可以加载更多
		mStudentList.setXListViewListener(this);// 监听上拉刷新和下拉加载事件
		mTotalTv = (TextView) view.findViewById(R.id.tv_totle_counts);
		
		
		mProgress = (ProgressBar) view.findViewById(R.id.progressbar);
		myAdapt = new StudentAdapter();
		// Uses the total stored for this section. index was already set in onCreate, which runs
		// before onCreateView.
		dataSize = schoolApplication.getIntValue(TAG + index);
		mStudentList.setAdapter(myAdapt);
		mStudentList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						// 由于头目年级添加上去的，所以我这里position从1开始
						if (position == 0
								|| position > studentList.size())
							return;
						// Position p maps to studentList index p-1; for example, tapping the first
						// row (position 1) opens studentList.get(0).
						StudentRecord studentRecord = studentList
								.get(position - 1);
						if (studentRecord == null) {
							AppLog.error(TAG, AppException
											.run(new NullPointerException("没有找到对应的学员信息" + position)));
							return;
						}
						Intent intent = new Intent(getActivity(),
								StudentInfoActivity.class);
						intent.putExtra("studentId", studentRecord.getId());
						intent.putExtra("studentName",
								studentRecord.getName());
						intent.putExtra("BookMark",
								bookMark.get(studentRecord.getId()));
						// Request code 6 is matched in onActivityResult, which takes back this
						// student's edited bookmark string.
						startActivityForResult(intent, 6);
					}
				});
		// Empty before any response shows the spinner. Empty after a response shows neither
		// spinner nor footer. A filled list, such as when the view is rebuilt, hides the spinner.
		if (studentList.size() == 0 && isFirst) {
			mProgress.setVisibility(View.VISIBLE);
			mStudentList.hideFooter();
		} else if (studentList.size() == 0 && !isFirst) {
			mStudentList.hideFooter();
			mProgress.setVisibility(View.GONE);
		} else {
			mProgress.setVisibility(View.GONE);
		}
		// The footer stays hidden when everything known is already loaded; a stored total of 0
		// with an empty list also hides it.
		if (dataSize <= studentList.size()) {
			mStudentList.hideFooter();
		}
		return view;
	}

	/**
	 * getItem and getItemId return null and 0. Rows and clicks read studentList directly.
	 */
	public class StudentAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return studentList.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Each newly inflated row gets a ViewHolder stored as its tag, which recycled views
			// then reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.student_list_item, null);
				holder = new ViewHolder();
				holder.number = (TextView) convertView
						.findViewById(R.id.number);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.school = (TextView) convertView
						.findViewById(R.id.school);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.imageView);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.coach = (TextView) convertView.findViewById(R.id.coach);
				holder.exam = (TextView) convertView.findViewById(R.id.exam);
				holder.period = (TextView) convertView.findViewById(R.id.period);
				holder.netreceipts = (TextView) convertView
						.findViewById(R.id.netreceipts);
				holder.receivable = (TextView) convertView
						.findViewById(R.id.receivable);
				holder.remark = (TextView) convertView.findViewById(R.id.remark);
				holder.phone = (ImageView) convertView.findViewById(R.id.phone);
				holder.progress = (TextView) convertView
						.findViewById(R.id.progress);
				holder.coachK3 = (TextView) convertView.findViewById(R.id.coach_k3);
				holder.coachK3Layout = (LinearLayout) convertView.findViewById(R.id.coach_k3_layout);
				holder.coachK2 = (TextView) convertView.findViewById(R.id.coach_k2);
				holder.touLayout =(RelativeLayout) convertView.findViewById(R.id.tou);
				holder.zhongLayout =(RelativeLayout) convertView.findViewById(R.id.zhong);
				holder.bookmarkLayout = (LinearLayout)convertView.findViewById(R.id.bookmark);
				convertView.setTag(holder);
			} else {
				// A recycled row is cleared first because many fields below are set only when data
				// is present, so another student's text would otherwise stay. Bookmark tags are
				// removed because they are added as new views on every bind.
				holder = (ViewHolder) convertView.getTag();

				holder.number.setText("");
				holder.name.setText("");
				holder.school.setText("");
				holder.time.setText("");
				holder.coach.setText("");
				holder.exam.setText("");
				holder.period.setText("");
				holder.netreceipts.setText("");
				holder.receivable.setText("");
				holder.remark.setText("");
				holder.imageView.setImageResource(R.drawable.default_photo1);
				holder.phone.setImageResource(R.drawable.car_info_phone);
				holder.bookmarkLayout.removeAllViews();
			}
			// holder is an adapter field, not a local, so setPeriodStatusText, called later in
			// this method, writes into this row's period view; it must run only after holder is
			// set for the current row.
			final StudentRecord student = studentList.get(position);
			//绑定标签
			String bs = bookMark.get(student.getId());
			// Only the first two comma-separated pieces are considered, and empty ones are
			// skipped: "A,,B" shows just "A", because pieces 0 and 1 are "A" and "".
			if(bs != null){
				String[]b = bs.split(",");
				for(int i=0;i<b.length;i++){
					if(i<2){
						if(b[i].length() != 0){
							TextView tv = new TextView(getActivity());
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							layoutParams.setMargins(5, 5, 5, 0);
							tv.setLayoutParams(layoutParams);
							tv.setBackgroundColor(Color.parseColor("#B4D1E6"));
							tv.setTextColor(Color.BLACK);
							tv.setText(b[i]);
							tv.setGravity(Gravity.CENTER);
							holder.bookmarkLayout.addView(tv);
						}
					}
				}
			}
			// 判断是否有关系户
			if (student.getGuanXiHu() == YesNoType.Y) {
				// Rows whose getGuanXiHu is Y get a pink background on both layouts. Other rows
				// are set back to white because views are recycled.
				holder.touLayout.setBackgroundColor(Color.parseColor("#FFB6C1"));
				holder.zhongLayout.setBackgroundColor(Color.parseColor("#FFB6C1"));
			} else {
				holder.touLayout.setBackgroundColor(Color.parseColor("#ffffff"));
				holder.zhongLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			}

			if (StringUtil.isEmpty(position)) {
				holder.number.setText("");
			} else {
				// Row numbers are 1-based: position 0 shows "1".
				holder.number.setText((position + 1) + "");
			}

			if (StringUtil.isNotEmpty(student.getName())) {
				holder.name.setText(student.getName());
			}

			// stringBuilder is shared by all rows, so it is reset before each use.
			stringBuilder.setLength(0);
			stringBuilder.append("");
			// Builds "school(car type,kind,source)" from the parts that are present. For example,
			// school A, car type C1, no kind and source X give "A(C1,X)"; a school alone gives
			// just "A".
			if (StringUtil.isNotEmpty(student.getExamSchool())) {
				stringBuilder.append(student.getExamSchool().getName());
			}
			if (StringUtil.isNotEmpty(student.getApplyAllowDriveCarType())) {
				stringBuilder.append("(").append(
						student.getApplyAllowDriveCarType().getDesc());
				if (StringUtil.isNotEmpty(student.getKind())) {
					stringBuilder.append(",").append(
							student.getKind().getDesc());
					if (StringUtil.isNotEmpty(student.getComeFrom())) {
						stringBuilder.append(",").append(
								student.getComeFrom().getName()).append(")");
					} else {
						stringBuilder.append(")");
					}
				} else {
					if (StringUtil.isNotEmpty(student.getComeFrom())) {
						stringBuilder.append(",").append(student.getComeFrom().getDesc());
					}
					stringBuilder.append(")");
				}
			} else {
				if (StringUtil.isNotEmpty(student.getKind())) {
					stringBuilder.append("(").append(
							student.getKind().getDesc());
					if (StringUtil.isNotEmpty(student.getComeFrom())) {
						stringBuilder.append(",").append(
								student.getComeFrom().getName()).append(")");
					} else {
						stringBuilder.append(")");
					}
				} else {
					if (StringUtil.isNotEmpty(student.getComeFrom())) {
						stringBuilder.append("(").append(
								student.getComeFrom().getDesc()).append(")");
					}
				}
			}
			holder.school.setText(stringBuilder.toString());

			if (StringUtil.isEmpty(student.getPhoto())) {
				holder.imageView.setImageResource(R.drawable.default_photo1);
			} else {
				// The photo path is appended to AppContext.baseUrl. The default photo shows while
				// the image loads and if loading fails.
				DrawableRequestBuilder<String> builder = Glide
						.with(getActivity())
						.load(AppContext.baseUrl
								+ student.getPhoto())
						.placeholder(R.drawable.default_photo1)
						.error(R.drawable.default_photo1);
				builder.into(holder.imageView);
			}

			if (StringUtil.isEmpty(student.getEnterTime())) {
				holder.time.setText("");
			} else {
				holder.time.setText(student.getEnterTime());
			}
			// The subject-two coach goes into the coach view, relabelled "科二:", and the
			// subject-three coach into the extra layout. A missing coach shows "未分配" in orange.
			if(enableSubjectCoachSeparate) {
				holder.coachK3Layout.setVisibility(View.VISIBLE);
				holder.coachK2.setText("科二:");
				if(StringUtil.isEmpty(student.getSummary().getSubject2TrainCoach())) {
					holder.coach.setText("未分配");
					holder.coach.setTextColor(Color.parseColor("#FF8C00"));
				}else {
					holder.coach.setText(student.getSummary().getSubject2TrainCoach().getName());
				    holder.coach.setTextColor(Color.BLACK);
				}
				if(StringUtil.isEmpty(student.getSummary().getSubject3TrainCoach())) {
					holder.coachK3.setText("未分配");
					holder.coachK3.setTextColor(Color.parseColor("#FF8C00"));
				}else {
					holder.coachK3.setText(student.getSummary().getSubject3TrainCoach().getName());
					holder.coachK3.setTextColor(Color.BLACK);
				}
			}else {
				holder.coachK3Layout.setVisibility(View.GONE);
				if (StringUtil.isEmpty(student.getSummary().getCoach())) {
					holder.coach.setText("未分配");
					holder.coach.setTextColor(Color.parseColor("#FF8C00"));
				} else {
					// A name containing a full-width comma is cut to its first part plus "...", so
					// "A，B" shows "A...".
					String coach = student.getSummary().getCoach().getName();
					holder.coach.setText(coach);
					if (coach.contains("，")) {
						holder.coach.setText(coach.split("，")[0] + "...");
					}
					holder.coach.setTextColor(Color.BLACK);
				}
			}
			
			// The text is the ExamProgress description of the state code, or empty when there is
			// no state. The day suffix is added only for states 100 through 341 inclusive.
			String examStr = student.getSummary().getExamState() != null ? ExamProgress.getProgress(
					student.getSummary().getExamState()).getDesc() : "";
			if (student.getSummary().getExamState() != null && student.getSummary().getExamState() >= 100
					&& student.getSummary().getExamState() <= 341) {
				if (student.getSummary().getExamIntervalDays() != null) {
					int examDay = student.getSummary().getExamIntervalDays();
					String sumarr = student.getSummary().getLatelyExamTime();
					// Suffix rules: a negative interval gives "(已排考)"; 0 with a non-empty latest
					// exam time gives "(今日考)"; 1 to 99998 gives "(N天)", for example 3 gives
					// "(3天)"; anything else adds nothing.
					examStr += examDay < 0 ? "(已排考)" : examDay == 0 && StringUtil.isNotEmpty(sumarr)? "(今日考)"
							: examDay > 0 && 99999 > examDay ? "(" + examDay
									+ "天)" : "";
				}
			}
			holder.exam.setText(examStr);
			// Receivable shows as "/" plus the amount, and paid shows as receivable minus owed;
			// for example, 3000 receivable and 500 owed show "2500.0" and "/3000.0". Paid text is
			// red when isOweFee is Y and orange otherwise.
			if (student.getSummary() != null) {
				if (StringUtil.isNotEmpty(student.getSummary().getReceivableMoney())) {
					float receivable = student.getSummary().getReceivableMoney();
					holder.receivable.setText("/" + receivable);
				}
				if (StringUtil.isNotEmpty(student.getSummary().getOweFeeMoney())) {
					if (YesNoType.Y == student.getSummary().getIsOweFee()) {
						holder.netreceipts.setTextColor(Color.RED);
					} else {
						holder.netreceipts.setTextColor(Color
								.parseColor("#FF8C00"));
					}
					float shouldbepaid = student.getSummary().getReceivableMoney() - student.getSummary().getOweFeeMoney();
					holder.netreceipts
							.setText(shouldbepaid + "");
				}
				// When receivable is 0 and receivable minus owed is also 0, both money views are
				// overwritten with a black "未登记".
				float shishou=student.getSummary().getReceivableMoney() - student.getSummary().getOweFeeMoney();
				if(student.getSummary().getReceivableMoney()==0&&shishou==0){
					holder.netreceipts.setText("未登记");
					holder.receivable.setText("");
					holder.netreceipts.setTextColor(Color
							.parseColor("#000000"));
				}
				if (student.getSummary() != null && student.getSummary().getStudyProgress() != null) {
					// Progress up to K1 shows period one's status, K2 to K4 show their own period,
					// BY shows 结业, and TXZ or TX show 退学; any other value leaves the period view
					// empty.
					switch (student.getSummary().getStudyProgress()) {
					case ZLSL:
					case YBB:
					case BB:
					case K1:
						setPeriodStatusText(student.getSummary()
								.getPeriod1IsFull().getDesc(), "", "阶段一");
						break;
					case K2:
						setPeriodStatusText(student.getSummary()
								.getPeriod2IsFull().getDesc(), "", "阶段二");
						break;
					case K3:
						setPeriodStatusText(student.getSummary()
								.getPeriod3IsFull().getDesc(), "", "阶段三");
						break;
					case K4:
						setPeriodStatusText(student.getSummary()
								.getPeriod4IsFull().getDesc(), "", "阶段四");
						break;
					case BY:
						holder.period.setText("结业");
						break;
					case TXZ:
					case TX:
						holder.period.setText("退学");
						break;
					default:
						break;
					}
				}

			}

			if (StringUtil.isEmpty(student.getRemark())) {
				holder.remark.setText("");
			} else {
				holder.remark.setText(student.getRemark());
			}
			// A new listener on every bind captures this row's final student, so a recycled view
			// dials the number of the student it currently shows.
			holder.phone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (StringUtil.isEmpty(student.getPhone())) {
						Toast.makeText(getActivity(), "该学员未登记手机号!",
								Toast.LENGTH_SHORT).show();
					} else {
						CallAndSMS.callPhone(getActivity(),student.getPhone());
					}
				}

			});

			return convertView;
		}

		public StringBuilder stringBuilder = new StringBuilder();
		public ViewHolder holder;

		// 状态文字固定为5个字符，着色范围为阶段名之后的第3到第8个字符
		public final void setPeriodStatusText(final String peritds,
				final String progresstds, final String period) {

			// The first matching label wins. Each branch builds period plus "(status)" and colours
			// characters 3 up to 8; for example, "阶段二(已达标)" has 8 characters, so the span covers
			// the whole "(已达标)".
			if (peritds.contains(yiQZ)) {
				String text = period + "(已签章)";

				SpannableStringBuilder builder = new SpannableStringBuilder(
						text);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(
						Color.parseColor("#12CF70"));
				builder.setSpan(colorSpan, 3, 8,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.period.setText(builder);

			} else if (peritds.contains(yiDB)) {
				String text = period + "(已达标)";

				SpannableStringBuilder builder = new SpannableStringBuilder(
						text);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(
						Color.RED);
				builder.setSpan(colorSpan, 3, 8,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.period.setText(builder);

			} else if (peritds.contains(yiSB)) {
				String text = period + "(已上报)";

				SpannableStringBuilder builder = new SpannableStringBuilder(
						text);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(
						Color.BLUE);
				builder.setSpan(colorSpan, 3, 8,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.period.setText(builder);

			} else if (peritds.contains(yiQzi)) {
				String text = period + "(已签字)";

				SpannableStringBuilder builder = new SpannableStringBuilder(
						text);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(
						Color.parseColor("#FFBA5B"));
				builder.setSpan(colorSpan, 3, 8,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.period.setText(builder);

			} else {
				String status;
				if (peritds.contains(weiDB)) {
					status = "未达标";
				} else {
					// Any other description shows its characters 2 to 4, so it must be at least 5
					// characters long or substring throws.
					status = peritds.substring(2, 5);
				}
				String text = period + "(" + status + ")";
				SpannableStringBuilder builder = new SpannableStringBuilder(
						text);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(
						Color.parseColor("#898888"));
				builder.setSpan(colorSpan, 3, 8,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.period.setText(builder);

			}

		}

	}

	/**
	 * One holder per inflated row view, kept as the view's tag.
	 */
	public class ViewHolder {
		public TextView number;// 1,2,3,4,5...
		public TextView name;// 学员姓名
		public TextView school;// 驾校
		public TextView time;// 时间
		public TextView coach;// 教练
		public TextView exam;// 考试进度
		public TextView period;// 培训进度
		public TextView netreceipts;// 实收
		public TextView receivable;// 应收
		public TextView remark;// 备注
		public TextView progress;// 进度
		public ImageView imageView;// 头像
		public ImageView phone;// 电话
		public TextView coachK3;// k3教练
		public LinearLayout coachK3Layout;// k3布局
		public TextView coachK2;// k2
		/**
		 * touLayout and zhongLayout are always tinted together, pink or white.
		 */
		public RelativeLayout touLayout;
		public RelativeLayout zhongLayout;
		/**
		 * Holds at most two tag TextViews, which getView creates for each bind.
		 */
		public LinearLayout bookmarkLayout;
	}

	@Override
	public void onCallbackFromThread(int type,
			Map<String, String> requestMap, final ResultData result) {
		// Student page: a pending refresh first empties the list, then the page is appended and
		// the total is stored both in dataSize and under TAG plus index.
		if (type == 17) {
			isFirst = false;
			if (isRefresh) {
				studentList.clear();
				isRefresh = false;
			}
			studentList.addAll(result.getDataList());
			dataSize = result.getTotalCount();
			if (mTotalTv == null)
				mTotalTv = (TextView) view.findViewById(R.id.tv_totle_counts);
			mTotalTv.setText("总数:" + dataSize);

			schoolApplication.putIntValue(TAG + index, result.getTotalCount());

			myAdapt.notifyDataSetChanged();
			// For example, a total of 25 with 20 loaded shows the footer, while 25 of 25 hides it.
			if (dataSize > studentList.size()) {
				mStudentList.showFooter();
			} else {
				mStudentList.hideFooter();
			}
			if (studentList.size() == 0) {
				mStudentList.hideFooter();
				mProgress.setVisibility(View.GONE);
			}
			// 获取本次加载列表所有的studentId;
			List<String> ids = new ArrayList<String>();
			for (StudentRecord st : studentList) {
				ids.add(st.getId());
			}
			// 加载书签
			loadBookMark(ids);
			// 加载完成
			onLoad();
			mProgress.setVisibility(View.GONE);
		} else if (type == 18) {
			// Bookmark response: the map is rebuilt so that several bookmarks of one student join
			// in arrival order; "A" then "B" give "A,B".
			List<BookMark> list = (List<BookMark>) result.getDataList();
			// 清空之前的信息
			if (!bookMark.isEmpty()) {
				bookMark.clear();
			}
			for (BookMark bt : list) {
				String stString = bookMark.get(bt.getStudentId());
				if (stString != null) {
					stString += ("," + bt.getContent());
					bookMark.put(bt.getStudentId(), stString);
				} else {
					bookMark.put(bt.getStudentId(), bt.getContent());
				}
			}
			myAdapt.notifyDataSetChanged();
			// 加载完成
			onLoad();
		}
	}

	/**
	 * Runs after both response types, and clears isRunning.
	 */
	private void onLoad() {
		mProgress.setVisibility(View.GONE);
		mStudentList.stopLoadMore();// 停止加载更多动画
		mStudentList.stopRefresh();// 停止刷新动画
		isRunning = false;
		mStudentList.setRefreshTime(DateUtil
				.getDateSecondFormat());
	}

	/**
	 * Failures hide the spinner; a failed student query also ends the refresh and load-more state.
	 * The list and the footer state stay as they were.
	 */
	@Override
	public void onCallbackFromThreadWithFail(int type,
			Map<String, String> requestMap, AppException error) {
		mProgress.setVisibility(View.GONE);
		if (type == 17) {
			mStudentList.stopLoadMore();
			mStudentList.stopRefresh();
			isRunning = false;
			isRefresh = false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This cast needs the app's Application class to be SchoolApplication.
		schoolApplication = (SchoolApplication) getActivity()
				.getApplication();
		// onCreateView replaces this with the per-section count stored under TAG plus index.
		dataSize = schoolApplication.getIntValue(TAG);
		Bundle bundle = getArguments();
		// index selects the study-progress range used in studentList.
		index = bundle.getInt("index");
		coachId = bundle.getString("coachId");

		boolean isLate = bundle.getBoolean("isLate", false);

		if (!isLate) {
			ArrayList<String> list = bundle.getStringArrayList("arraylist");
			load(list);

		}
	}

	/**
	 * Copies the positional filter list into fields and queries from row 1. The slot positions are
	 * fixed, and studentList applies no filter for a null entry.
	 */
	public void load(ArrayList<String> list) {
		coach = list.get(0);
		mName = list.get(1);
		mPhone = list.get(2);
		mExamSchool = list.get(3);
		mCoachingGrid = list.get(4);
		mTimeBegin = list.get(6);
		mTimeEnding = list.get(7);
		mExamState = list.get(8);
		mStateFrom = list.get(9);
		mStateTo = list.get(10);
		mPeriod1 = list.get(11);
		mPeriod2 = list.get(12);
		mPeriod3 = list.get(13);
		mPeriod4 = list.get(14);
		mIsOweFee = list.get(15);
		mRoadRun = list.get(16);
		mIsExamArrange = list.get(17);
		mCarType = list.get(18);
		mRemark = list.get(19);
		mNature = list.get(20);
		carType = list.get(21);
		channel = list.get(22);
		idNumber = list.get(23);
		cardTime = list.get(24);
		cardTimeTo = list.get(25);
		isCard = list.get(26);
		receptionist = list.get(27);
		coachK2 = list.get(28);
		coachK3 = list.get(29);
		isGrouping = list.get(30);
		isGroupingK2 = list.get(31);
		isGroupingK3 = list.get(32);
		examStateFrom = list.get(33);
		examStateTo = list.get(34);
		applyType = list.get(35);
		examInterValBegin = list.get(36);
		examInterValEnd = list.get(37);
		trainingProgress = list.get(38);
		mRegPoint = list.get(39);

		studentList(1);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebinding rows shows any bookmark changes made while this fragment was away.
		myAdapt.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must be 6. The returned bookmark string replaces this student's entry; a null
		// string leaves the row without tags, because getView skips null.
		if (resultCode == 6 && requestCode == 6) {
			String studentId = data.getStringExtra("studentId");
			String bString = data.getStringExtra("BookMark");
			bookMark.remove(studentId);
			bookMark.put(studentId, bString);
			myAdapt.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh() {
		// Ignored while a student request is in flight. Otherwise it marks a refresh and asks for
		// row 1.
		if (!isRunning) {
			isRunning = true;
			isRefresh = true;
			studentList(1);
		}
	}

	@Override
	public void onLoadMore() {
		// A load-more is ignored while a refresh is pending or any request is in flight. isRunning
		// is cleared in onLoad or when the student query fails.
		if (!isRefresh && !isRunning) {
			if (dataSize > studentList.size()) {
				isRunning = true;
				// The next start row is one past the loaded count, so 20 loaded rows request from
				// row 21.
				studentList(studentList.size() + 1);
			} else {
				mStudentList.hideFooter();
			}
		}
	}

	/**
	 * 按筛选条件分页查询学员
	 *
	 * @param pageNumber 起始行
	 */
	public void studentList(int pageNumber) {
		// Each call builds a fresh record, so filters from an earlier call never carry over. Only
		// the filters whose source field is present are set.
		student = new StudentRecord();
		Summary ss = new Summary();
		student.setSummary(ss);
		int studyFrom = StudyProgress.ZLSL.getCode();
		int studyTo = StudyProgress.K4.getCode();

		// Index 1 covers ZLSL to BB, and 2 to 5 each cover one stage; any other index keeps ZLSL
		// to K4.
		switch (index) {
		case 1:// 入档到学满
			studyFrom = StudyProgress.ZLSL.getCode();
			studyTo = StudyProgress.BB.getCode();
			break;
		case 2:// 阶段一
			studyFrom = StudyProgress.K1.getCode();
			studyTo = StudyProgress.K1.getCode();
			break;
		case 3:// 阶段二
			studyFrom = StudyProgress.K2.getCode();
			studyTo = StudyProgress.K2.getCode();
			break;
		case 4:// 阶段三
			studyFrom = StudyProgress.K3.getCode();
			studyTo = StudyProgress.K3.getCode();
			break;
		case 5:// 阶段四
			studyFrom = StudyProgress.K4.getCode();
			studyTo = StudyProgress.K4.getCode();
			break;
		default:
			break;
		}
		// 培训楼
		if (StringUtil.isNotEmpty(mCoachingGrid)) {
			student.setCoachingGrid(DictionaryUtil.getDictionary(
					"coachingGrid", mCoachingGrid));
		}
		// 选择的考试学校
		if (StringUtil.isNotEmpty(mExamSchool)) {
			student.setExamSchool(DictionaryUtil.getDictionary(
					"examSchool", mExamSchool));
		}
		//报读点
		if(StringUtil.isNotEmpty(mRegPoint)) {
			student.setRegPoint(DictionaryUtil.getDictionary("regPoint", mRegPoint));
		}
		// 是否有考试安排
		if (StringUtil.isNotEmpty(mIsExamArrange)) {
			student.getSummary().setExamIsArrange(
					YesNoType.getTypeByDesc(mIsExamArrange));
		}
		if (mName != null) {
			student.setName(mName);
		}
		if (mPhone != null) {
			student.setPhone(mPhone);
		}
		// 初始入档时间
		if (StringUtil.isNotBlank(mTimeBegin)) {
			student.setEnterTime(mTimeBegin);
		}
		// 初始入档时间
		if (StringUtil.isNotBlank(mTimeEnding)) {
			student.setEnterTime2(mTimeEnding);
		}
		// 考试进度
		if (StringUtil.isNotBlank(mExamState)) {
			student.getSummary().setExamState(
					ExamType.getExamType(mExamState).getCode());
		}
		// 考试状态从
		if (StringUtil.isNotBlank(examStateFrom)) {
			student.getSummary().setExamStateFrom(
					ExamType.getExamType(examStateFrom).getCode());
			// Giving a from or to exam state resets the single exam state to 0, replacing any
			// value set from mExamState just above.
			student.getSummary().setExamState(0);
		}
		// 考试状态到
		if (StringUtil.isNotBlank(examStateTo)) {
			student.getSummary().setExamStateTo(
					ExamType.getExamType(examStateTo).getCode());
			student.getSummary().setExamState(0);
		}
		// 学习进度从
		if (StringUtil.isNotBlank(mStateFrom)) {
			student.getSummary().setStateFrom(
					StudyProgress.getStudyProgress(mStateFrom).getCode());
		}
		// 学习进度到
		if (StringUtil.isNotBlank(mStateTo)) {
			student.getSummary().setStateTo(
					StudyProgress.getStudyProgress(mStateTo).getCode());
		}
		// 第一阶段
		if (StringUtil.isNotBlank(mPeriod1)) {
			student.getSummary().setPeriod1IsFull(
					TrainPeriodStatus.getByDesc(mPeriod1));
		}
		// 第二阶段
		if (StringUtil.isNotBlank(mPeriod2)) {
			student.getSummary().setPeriod2IsFull(
					TrainPeriodStatus.getByDesc(mPeriod2));
		}
		// 第三阶段
		if (StringUtil.isNotBlank(mPeriod3)) {
			student.getSummary().setPeriod3IsFull(
					TrainPeriodStatus.getByDesc(mPeriod3));
		}
		// 第四阶段
		if (StringUtil.isNotBlank(mPeriod4)) {
			student.getSummary().setPeriod4IsFull(
					TrainPeriodStatus.getByDesc(mPeriod4));
		}
		// 是否欠费
		if (StringUtil.isNotBlank(mIsOweFee)) {
			student.getSummary()
					.setIsOweFee(YesNoType.getTypeByDesc(mIsOweFee));
		}
		// 是否跑路
		if (StringUtil.isNotBlank(mRoadRun)) {
			student.getSummary().setRoadRunIsFull(
					YesNoType.getTypeByDesc(mRoadRun));
		}

		// 车型
		if (StringUtil.isNotBlank(mCarType)) {
			student.setApplyAllowDriveCarType(CarType
					.getCarType(mCarType));
		}
		// 申领类型
		if (StringUtil.isNotBlank(applyType)) {
			student.setApplyType(DriverLicenseApplyType
					.getDriverLicenseApplyType(applyType));
		}
		// 考试间隔天（从）
		if (StringUtil.isNotBlank(examInterValBegin)) {
			// Both interval bounds must be decimal integers, or Integer.valueOf throws
			// NumberFormatException.
			student.getSummary().setExamIntervalDays(Integer.valueOf(examInterValBegin));
		}
		// 考试间隔天（到）
		if (StringUtil.isNotBlank(examInterValEnd)) {
			student.getSummary().setExamIntervalDays2(Integer.valueOf(examInterValEnd));
		}
		// 培训进度
		if (StringUtil.isNotEmpty(trainingProgress)) {
			student.getSummary().setTrainProgress(TrainProgress.getTrainProgress(trainingProgress));
		}
		
		// These three labels ask for ungrouped students through flag 2, for subject two, subject
		// three or overall. Any other value, including null, filters by coachId.
		if ("科二未分组".equals(coach)) {
			student.getSummary().setIsSubject2Group(2);
		} else if ("科三未分组".equals(coach)) {
			student.getSummary().setIsSubject3Group(2);
		} else if ("未分派".equals(coach)) {
			student.getSummary().setIsGroup(2);
		} else {
			if (StringUtil.isNotEmpty(coachId)) {
				Human c = new Human();
				c.setId(coachId);
				student.getSummary().setCoach(c);
				if(enableSubjectCoachSeparate && AppContext.userType == 3) {
					student.getSummary().setSubjectTrainCoach(c);
				}	
			}
		}
		if (StringUtil.isNotEmpty(coachK2)) {
			// The subject-two coach name is resolved to an id through the session's coach list.
			// The first name match wins, and a name with no match adds no filter.
			List<Human> coachList = schoolApplication.getSessionList();
			for (Human c : coachList) {
				if (coachK2.equals(c.getName())) {
					Human ct = new Human();
					ct.setId(c.getId());
					student.getSummary().setSubject2TrainCoach(ct);
					if(enableSubjectCoachSeparate && AppContext.userType == 3) {
						student.getSummary().setSubjectTrainCoach(ct);
					}	
					break;
				}
			}
		}
		if (StringUtil.isNotEmpty(coachK3)) {
			List<Human> coachList = schoolApplication.getSessionList();
			for (Human c : coachList) {
				if (coachK3.equals(c.getName())) {
					Human ct = new Human();
					ct.setId(c.getId());
					student.getSummary().setSubject3TrainCoach(ct);
					if(enableSubjectCoachSeparate && AppContext.userType == 3) {
						student.getSummary().setSubjectTrainCoach(ct);
					}	
					break;
				}
			}
		}
		if (mRemark != null) {
			student.setRemark(mRemark);
		}
		if (StringUtil.isNotBlank(mNature)) {
			// "自营" and "挂靠" map to train kinds 1 and 2; any other text goes to the String lookup.
			if ("自营".equals(mNature)) {
				student.setKind(TrainKind.getTrainKind(1));
			} else if ("挂靠".equals(mNature)) {
				student.setKind(TrainKind.getTrainKind(2));
			} else {
				student.setKind(TrainKind.getTrainKind(mNature));
			}
		}
		if (StringUtil.isNotEmpty(carType)) {
			student.setApplyAllowDriveCarType(CarType.getCarType(carType));
		}
		if (StringUtil.isNotEmpty(cardTime)) {
			student.getSummary().setGrantCardTime(cardTime);
		}
		if (StringUtil.isNotEmpty(cardTimeTo)) {
			student.getSummary().setGrantCardTime2(cardTimeTo);
		}
		if (StringUtil.isNotBlank(isCard)) {
			student.setIsCard(YesNoType.getTypeByDesc(isCard));
		}

		if (StringUtil.isNotEmpty(channel)) {
			student.setChannel(DictionaryUtil.getDictionary(
					"recruitStudentChannel",
					channel));
		}
		if (idNumber != null) {
			student.setIdentificationNumber(idNumber);
		}
		if (StringUtil.isNotBlank(receptionist)) {
			Dictionary rr = DictionaryUtil
					.getDictionary(receptionist);
			// The receptionist is sent only when the dictionary lookup returns a non-empty entry.
			if (StringUtil.isNotEmpty(rr)) {
				student.setReceptionist(rr);
			}
		}

		// Every query sets expired and freeze to N. The section's study range is written last, so
		// it replaces any range set from mStateFrom and mStateTo.
		student.setIsExpired(StudentExpired.N);
		student.setFreeze(YesNoType.N);
		student.getSummary().setStateFrom(studyFrom);
		student.getSummary().setStateTo(studyTo);
		Map<String, String> map = new HashMap<String, String>(16);
		// startRow is a 1-based row number, not a page number; values of 0 or below become 1, and
		// the page size is fixed at 10.
		map.put("startRow", "" + (pageNumber <= 0 ? 1 : pageNumber));
		map.put("pageSize", "10");
		ThreadManger.exeTask(getActivity(),
				this, 17,
				false, student, map);
	}

}
