/*
 * Shows one period's exam pass results as a single ranked XaListView, with school rows ("JX")
 * first, then coaching-grid rows ("XQ"), then coach rows. The arguments from newInstance fix the
 * sort type, a dash-separated tag, an optional school name and a display time range. The tag both
 * keys the SchoolApplication report caches and encodes the year and month range. A refresh starts
 * two ThreadManger tasks with action ids 149 and 150, and their replies pass through
 * onCallbackFromThread to the Handler. The Handler stores each list in the cache and rebuilds
 * PassRankAdapter. The adapter sorts private copies once, maps each position onto one list, and
 * opens PassRankLineViewActivity for a tapped row.
 */
package com.fendarix.wyapps.school.main.exam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.common.CarType;
import com.dravofen.tm.base.domain.CoachingGridSchoolExamMonthReport;
import com.dravofen.tm.exam.domain.CoachSchoolExamMonthReport;
import com.dravofen.tm.exam.domain.SchoolExamMonthReport;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.tm.hr.domain.Human;
import unnamed.ConfigCache;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.base.domain.Dictionary;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;

/**
 * 考试成绩
 * 
 */
public class PassSearchRankFragment extends BaseFragment implements XaListView.OnXListViewListener, ThreadCallBack ,android.widget.AdapterView.OnItemClickListener {
	private XaListView listview;// 所有记录列表
	private PassRankAdapter adapter;// 所有记录适配器
	private List<CoachSchoolExamMonthReport> cemrlist;// 教练成绩
	private List<SchoolExamMonthReport> semrlist;// 校区成绩
	private List<CoachingGridSchoolExamMonthReport> cgserlist;// 教练组成绩
	/**
	 * Sort type copied into the adapter. It picks the count and rate getters: 0 uses the Class
	 * fields, 3 to 6 use K1 to K4, and 1 also uses K1 but only on school rows. Only 0 and 3 to 6
	 * re-sort the lists.
	 */
	private int index;// 排序类型
	/**
	 * Application object whose per-tag report maps let a recreated fragment show earlier results
	 * at once.
	 */
	private SchoolApplication schoolApplication;
	/**
	 * Key into the SchoolApplication report maps. onRefresh also splits it on '-' into a year and
	 * two zero-based months, so it must have at least three numeric parts.
	 */
	private String tag;
	/**
	 * Set when a refresh starts both tasks and cleared by the handler on the first reply of either
	 * id, success or failure. While it is true, onRefresh returns at once.
	 */
	private Boolean isRunning = false;
	private String mSchoolName;//学校，camera用
	/**
	 * Display range from the arguments. When non-empty it replaces each row's month text, and when
	 * it holds '~' jumpToLineView reads its two month numbers from it.
	 */
	private String times;

	/**
	 * All three flags are re-read from ConfigCache in onCreateView, defaulting to true, before the
	 * adapter is built, because the adapter's constructor and getView read them.
	 */
	private boolean isShowSchoolPassRank = true;//是否显示校区成绩
	private boolean passRankIsShowPassNumber = true;//是否显示考试人数与合格人数
	private boolean enableCoachingGridSchoolExamMonthReport;//教练组成绩
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the fragment;
	 * handleMessage applies both task replies to the lists and the list view.
	 */
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Replies can arrive after the host activity has finished; returning here skips all
			// view work, and isRunning then keeps its value.
			if (getActivity() == null || getActivity().isFinishing()) {
				return;
			}
			// Cleared before the switch, so a failure reply, which is an empty message with the
			// same what, also unlocks onRefresh.
			isRunning = false;
			try {
				switch (msg.what) {
				case 149:
					// Only a non-empty list replaces the coach data. A null obj from a failure or
					// an empty result keeps the rows already shown, and the branch still reaches
					// onLoad so the pull indicator stops.
					if (msg.obj != null && ((List<CoachSchoolExamMonthReport>) msg.obj).size() > 0) {
						cemrlist.clear();
						cemrlist.addAll((List<CoachSchoolExamMonthReport>) msg.obj);
						// The cache receives the very list object the fragment holds, so later
						// clear and addAll calls on cemrlist change the cached entry as well.
						schoolApplication.getCoachSchoolReports().put(tag, cemrlist);
						// A new adapter is needed because PassRankAdapter copies the lists in its
						// constructor; the old one would keep showing the previous rows.
						adapter = new PassRankAdapter(getActivity(), cemrlist, semrlist, cgserlist, index, times);
						listview.setAdapter(adapter);
					}
					onLoad();
					break;
				case 150:
					// Same handling for the coaching-grid reply under id 150. semrlist is passed
					// unchanged, as it is only filled from the application cache in onCreateView.
					if (msg.obj != null && ((List<CoachingGridSchoolExamMonthReport>) msg.obj).size() > 0) {
						cgserlist.clear();
						cgserlist.addAll((List<CoachingGridSchoolExamMonthReport>) msg.obj);
						schoolApplication.getGridSchoolReports().put(tag, cgserlist);
						adapter = new PassRankAdapter(getActivity(), cemrlist, semrlist, cgserlist, index, times);
						listview.setAdapter(adapter);
					}
					onLoad();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				// An exception from the casts or view calls is logged and dropped, so one bad
				// reply does not end the message handling.
				AppLog.error(getLogTag(), e);
			}
		}
	};

	/**
	 * Packs the arguments that onCreate reads back. schoolName is stored only when not empty, so
	 * otherwise onCreate reads null and both loaders send no school condition.
	 */
	public static PassSearchRankFragment newInstance(int index, String tag, String schoolName,String time) {
		PassSearchRankFragment passRankFragment = new PassSearchRankFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		bundle.putString("tag", tag);
		if(StringUtil.isNotEmpty(schoolName)){
			bundle.putString("schoolName", schoolName);
		}
		bundle.putString("time", time);
		passRankFragment.setArguments(bundle);
		return passRankFragment;
	}

	/**
	 * Stops both the pull-to-refresh and load-more indicators and stamps the header with the
	 * current time. It is called after every handled reply, whether or not the rows changed.
	 */
	private void onLoad() {
		listview.stopRefresh();
		listview.stopLoadMore();
		listview.setRefreshTime(DateUtil.getDateSecondFormat());
	}

	@Override
	public void onRefresh() {
		// Both tasks share this one flag, so a second pull while either request is pending is
		// ignored.
		if (isRunning) {
			// 运行中不进行数据加载
			return;
		}
		System.out.println("tag"+tag);
		// The first tag part is passed as the year, and the second and third are zero-based months
		// that get 1 added; for tag "24-0-2" both loaders receive year 24, month 1 and month2 3.
		// Fewer than three parts or a non-numeric part throws. An empty tag loads nothing and
		// leaves isRunning false.
		if(StringUtil.isNotEmpty(tag)){
			String[] st = tag.split("-");
			isRunning = true;
			loadPassRankData(Integer.parseInt(st[0]), Integer.parseInt(st[1])+1, Integer.parseInt(st[2])+1);
			loadPassSchoolData(Integer.parseInt(st[0]), Integer.parseInt(st[1])+1, Integer.parseInt(st[2])+1);
		}
	}

	/**
	 * Pull-up loading is enabled on the list but does nothing here; all data comes from onRefresh.
	 */
	@Override
	public void onLoadMore() {
	}

	/**
	 * Static log tag used by the handler's error logging, reachable without an instance through
	 * getLogTag.
	 */
	private static final String TAG = PassRankFragment.class.getSimpleName();

	public static String getLogTag() {
		return TAG;
	}

	/**
	 * 从服务器加载数据
	 * 
	 */
	private void loadPassRankData(int year, int month, int month2) {
		// The condition carries year, month and month2 taken from the tag. A school is attached
		// only when a name was given, looked up by that name in the "examSchool" dictionary.
		CoachSchoolExamMonthReport condition = new CoachSchoolExamMonthReport();
		condition.setYear(year);
		condition.setMonth(month);
		condition.setMonth2(month2);
		if(StringUtil.isNotBlank(mSchoolName)){
			condition.setSchool(DictionaryUtil.getDictionary("examSchool", mSchoolName));
		}
		Map<String, String> parmas = new HashMap<String, String>(16);
		// Action id 149 is the value onCallbackFromThread and myHandler match to treat the reply
		// as coach reports.
		ThreadManger.exeTask(getActivity(), this, 149, false, condition, parmas);
	}

	/**
	 * Same as loadPassRankData, but for coaching-grid reports under action id 150.
	 */
	private void loadPassSchoolData(int year, int month, int month2) {
		CoachingGridSchoolExamMonthReport condition = new CoachingGridSchoolExamMonthReport();
		condition.setYear(year);
		condition.setMonth(month);
		condition.setMonth2(month2);
		if(StringUtil.isNotBlank(mSchoolName)){
			condition.setSchool(DictionaryUtil.getDictionary("examSchool", mSchoolName));
		}
		Map<String, String> parmas = new HashMap<String, String>(16);
		ThreadManger.exeTask(getActivity(), this, 150, false, condition, parmas);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Lists cached under the same tag are shown immediately. Missing entries become empty
		// lists, so the adapter and the handler's clear and addAll calls never meet null.
		schoolApplication = (SchoolApplication) getActivity().getApplication();
		cemrlist = (List) schoolApplication.getCoachSchoolReports().get(tag);
		semrlist = (List) schoolApplication.getSchoolReports().get(tag);
		cgserlist = (List) schoolApplication.getGridSchoolReports().get(tag);
		if (cemrlist == null) {
			cemrlist = new ArrayList<CoachSchoolExamMonthReport>();
		}
		if (semrlist == null) {
			semrlist = new ArrayList<SchoolExamMonthReport>();
		}
		if(cgserlist == null){
			cgserlist = new ArrayList<CoachingGridSchoolExamMonthReport>();
		}
		// Read before the adapter is built, because PassRankAdapter's constructor decides from
		// these flags which lists to copy.
		isShowSchoolPassRank = ConfigCache.getBoolean("IsShowSchoolPassRank", true);
		passRankIsShowPassNumber = ConfigCache.getBoolean("PassRankIsShowPassNumber", true);
		enableCoachingGridSchoolExamMonthReport = ConfigCache.getBoolean("enableCoachingGridSchoolExamMonthReport", true);
		View view = inflater.inflate(R.layout.fragment_pass_rank, container,
				false);
		listview = (XaListView) view
				.findViewById(R.id.fragment_pass_rank_listview);
		adapter = new PassRankAdapter(getActivity(), cemrlist, semrlist,cgserlist,index,times);
		listview.startRefresh();
		listview.setPullLoadEnable(true);
		listview.setCacheColorHint(0);
		listview.setAdapter(adapter);
		// Registering the fragment connects pull-to-refresh to onRefresh and pull-up to
		// onLoadMore.
		listview.setXListViewListener(this);
		// The item click callback is empty; taps are handled by the click listeners that getView
		// puts on each row's layout.
		listview.setOnItemClickListener(this);
		listview.startRefresh();
		return view;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView, so tag and index are set before the cache lookup and
		// adapter use them. The fragment must be created through newInstance, or getArguments has
		// nothing to read.
		Bundle bundle = getArguments();
		index = bundle.getInt("index");
		tag = bundle.getString("tag");
		mSchoolName = bundle.getString("schoolName");
		times=bundle.getString("time");
	}

	@Override
	public void onCallbackFromThread(int actionUrlId,
			Map<String, String> intputParams, ResultData result) {
		// Only ids 149 and 150 are forwarded; replies with other ids are ignored.
		switch (actionUrlId) {
		case 149:
		case 150: {
			// The reply arrives through ThreadCallBack and is passed to myHandler, which updates
			// the list and views.
			Message msg = myHandler.obtainMessage();
			msg.what = actionUrlId;
			// myHandler reads only what and obj; the total and startRow ride along in arg1 and
			// arg2.
			msg.obj = result.getList();
			msg.arg1 = result.getTotal();
			msg.arg2 = GetterUtil.get(intputParams.get("startRow"), 1);
			myHandler.sendMessage(msg);
		}
			break;

		default:
			break;
		}
	}

	@Override
	public void onCallbackFromThreadWithFail(int actionUrlId,
			Map<String, String> intputParams, AppException errorInfo) {
		// A failure sends an empty message with the same id, so myHandler sees a null obj, keeps
		// the current rows, clears isRunning and, for 149 or 150, stops the indicators.
		myHandler.sendEmptyMessage(actionUrlId);
	}

	/**
	 * Presents three report lists as one list: school rows, then grid rows, then coach rows. It
	 * works on its own copies sorted once in the constructor and reads the fragment's flags, so
	 * showing new data or flags needs a new adapter.
	 */
	public class PassRankAdapter extends BaseAdapter {
		public Context context;
		public List<CoachSchoolExamMonthReport> coachList = new ArrayList<CoachSchoolExamMonthReport>();
		public List<SchoolExamMonthReport> schoolList = new ArrayList<SchoolExamMonthReport>();
		public List<CoachingGridSchoolExamMonthReport> coachingGridList = new ArrayList<CoachingGridSchoolExamMonthReport>();
		public ViewHolder holder;
		/**
		 * Same value as the fragment's index; it picks both the sort key set in the constructor
		 * and the columns filled in getView.
		 */
		public int sortType;
		public String timeRange;

		public PassRankAdapter(Context context, List<CoachSchoolExamMonthReport> mCoachList,
                               List<SchoolExamMonthReport> mSchoolList, List<CoachingGridSchoolExamMonthReport> mCoachingGridList,int sortType,String times) {
			super();
			this.context = context;
			// addAll copies element references only, so the setSort calls below change report
			// objects that are also held by the fragment and the application cache.
			this.coachList.addAll(mCoachList);
			// School rows are left out when IsShowSchoolPassRank is off, and grid rows when
			// enableCoachingGridSchoolExamMonthReport is off; getCount and getView then see those
			// lists as empty.
			if (isShowSchoolPassRank) {
				this.schoolList.addAll(mSchoolList);
			}
			if (enableCoachingGridSchoolExamMonthReport) {
				this.coachingGridList.addAll(mCoachingGridList);
			}
			this.sortType=sortType;
			this.timeRange = times;
			// For types 0, 3, 4, 5 and 6, every item gets a sort key and each list is sorted with
			// Collections.sort using the report classes' own compareTo. Type 0 sets "7" and 3 to 6
			// set their own digit; any other type, 1 included, keeps the arrival order. Each list
			// is sorted on its own, so the sections stay separate.
			switch (this.sortType) {
			case 0:
				if (schoolList != null && !schoolList.isEmpty()) {
					for (SchoolExamMonthReport s : schoolList) {
						s.setSort("7");
					}
					Collections.sort(schoolList);
				}
				if (coachList != null && !coachList.isEmpty()) {
					for (CoachSchoolExamMonthReport c : coachList) {
						c.setSort("7");
					}
					Collections.sort(coachList);
				}
				if (coachingGridList != null && !coachingGridList.isEmpty()) {
					for (CoachingGridSchoolExamMonthReport c : coachingGridList) {
						c.setSort("7");
					}
					Collections.sort(coachingGridList);
				}
				break;
			case 3:
				if (schoolList != null && !schoolList.isEmpty()) {
					for (SchoolExamMonthReport s : schoolList) {
						s.setSort("3");
					}
					Collections.sort(schoolList);
				}
				if (coachList != null && !coachList.isEmpty()) {
					for (CoachSchoolExamMonthReport c : coachList) {
						c.setSort("3");
					}
					Collections.sort(coachList);
				}
				if (coachingGridList != null && !coachingGridList.isEmpty()) {
					for (CoachingGridSchoolExamMonthReport c : coachingGridList) {
						c.setSort("3");
					}
					Collections.sort(coachingGridList);
				}
				break;
			case 4:
				if (schoolList != null && !schoolList.isEmpty()) {
					for (SchoolExamMonthReport s : schoolList) {
						s.setSort("4");
					}
					Collections.sort(schoolList);
				}
				if (coachList != null && !coachList.isEmpty()) {
					for (CoachSchoolExamMonthReport c : coachList) {
						c.setSort("4");
					}
					Collections.sort(coachList);
				}
				if (coachingGridList != null && !coachingGridList.isEmpty()) {
					for (CoachingGridSchoolExamMonthReport c : coachingGridList) {
						c.setSort("4");
					}
					Collections.sort(coachingGridList);
				}
				break;
			case 5:
				if (schoolList != null && !schoolList.isEmpty()) {
					for (SchoolExamMonthReport s : schoolList) {
						s.setSort("5");
					}
					Collections.sort(schoolList);
				}
				if (coachList != null && !coachList.isEmpty()) {
					for (CoachSchoolExamMonthReport c : coachList) {
						c.setSort("5");
					}
					Collections.sort(coachList);
				}
				if (coachingGridList != null && !coachingGridList.isEmpty()) {
					for (CoachingGridSchoolExamMonthReport c: coachingGridList) {
						c.setSort("5");
					}
					Collections.sort(coachingGridList);
				}
				break;
			case 6:
				if (schoolList != null && !schoolList.isEmpty()) {
					for (SchoolExamMonthReport s : schoolList) {
						s.setSort("6");
					}
					Collections.sort(schoolList);
				}
				if (coachList != null && !coachList.isEmpty()) {
					for (CoachSchoolExamMonthReport c : coachList) {
						c.setSort("6");
					}
					Collections.sort(coachList);
				}
				if (coachingGridList != null && !coachingGridList.isEmpty()) {
					for (CoachingGridSchoolExamMonthReport c : coachingGridList) {
						c.setSort("6");
					}
					Collections.sort(coachingGridList);
				}
				break;
			default:
				break;
			}
		}

		@Override
		public int getCount() {
			// ORDER_BY is a static field of CoachSchoolExamMonthReport, so each adapter that
			// counts writes its sort type into one value shared by the whole process.
			CoachSchoolExamMonthReport.ORDER_BY = this.sortType;
			if (coachList == null) {
				coachList = new ArrayList<CoachSchoolExamMonthReport>();
			}
			if (schoolList == null) {
				schoolList = new ArrayList<SchoolExamMonthReport>();
			}
			if (coachingGridList == null) {
				coachingGridList = new ArrayList<CoachingGridSchoolExamMonthReport>();
			}

			// Row count is the sum of the three lists; 2 school, 3 grid and 4 coach reports give 9
			// rows.
			return schoolList.size()+coachingGridList.size() + coachList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not a report; reaching a row's data needs the same
			// position mapping that getView uses.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Positions map onto three sections, where S, G and C are the list sizes: [0, S) are
			// school rows, [S, S+G) are grid rows and [S+G, S+G+C) are coach rows. With S=2, G=3,
			// C=4, position 4 is grid item 2 and position 6 is coach item 1.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.listview_pass_rank, null);
				holder = new ViewHolder();
				holder.typeText = (TextView) convertView
						.findViewById(R.id.listview_pass_rank_text01);
				holder.schoolText = (TextView) convertView
						.findViewById(R.id.listview_pass_rank_text02);
				holder.examNumberText = (TextView) convertView
						.findViewById(R.id.listview_pass_rank_text03);
				holder.passNumberText = (TextView) convertView
						.findViewById(R.id.listview_pass_rank_text04);
				holder.passRateText = (TextView) convertView
						.findViewById(R.id.listview_pass_rank_text05);
				holder.carTypeText = (TextView) convertView
						.findViewById(R.id.listview_pass_rank_text06);
				holder.monthText = (TextView)convertView.findViewById(R.id.listview_pass_rank_text07);
				holder.layout = (LinearLayout) convertView.findViewById(R.id.pass_linear);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				// A recycled row keeps its old text, so every text view is cleared first; a field
				// whose data is null then stays blank instead of showing another row's value.
				holder.typeText.setText(null);
				holder.schoolText.setText(null);
				holder.examNumberText.setText(null);
				holder.passNumberText.setText(null);
				holder.passRateText.setText(null);
				holder.carTypeText.setText(null);
				holder.monthText.setText(null);
			}

			// GONE removes both count columns from the layout, not just their text.
			if(!passRankIsShowPassNumber){
				holder.examNumberText.setVisibility(View.GONE);
				holder.passNumberText.setVisibility(View.GONE);
			}
			if (position  < schoolList.size() ) {
				holder.layout.setClickable(true);
				// The listener is replaced on every bind, so a recycled row always opens the
				// report for its current position, captured through the final parameter.
				holder.layout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						jumpToLineView("JX", null, schoolList, null, position);
					}
				});
				holder.typeText.setText("JX");
				// Car type text prefers the combined carTypes string and falls back to the single
				// car type's name.
				if(schoolList.get(position).getCarTypes()!=null){
					holder.carTypeText.setText(schoolList.get(position).getCarTypes());
				}else{
					if (schoolList.get(position).getCarType() != null) {
						holder.carTypeText.setText(schoolList.get(position).getCarType().getName());
					}
				}
				if(StringUtil.isNotEmpty(schoolList.get(position).getMonth())){
					holder.monthText.setText(schoolList.get(position).getMonth()+"月");
				}
				// A non-empty timeRange overwrites the row's own month plus 月, so every row then
				// shows the same range.
				if(StringUtil.isNotEmpty(timeRange)){
					holder.monthText.setText(timeRange);
				}
				// The sort type chooses the figures: 0 uses the Class fields, 1 and 3 the K1
				// fields, 4 K2, 5 K3 and 6 K4. Other values leave the count and rate columns
				// blank.
				switch (sortType) {
				case 0:
					if (schoolList.get(position).getSchool() != null
							&& schoolList.get(position).getSchool().getName() != null) {
						holder.schoolText.setText(schoolList.get(position).getSchool().getName());
					}
					if (schoolList.get(position).getClassAuditNumber() != null) {
						holder.examNumberText.setText(schoolList.get(position).getClassAuditNumber()
								.toString());
					}
					if (schoolList.get(position).getClassPassNumber() != null) {
						holder.passNumberText.setText(schoolList.get(position).getClassPassNumber()
								.toString());
					}
					if (schoolList.get(position).getClassPassRate() != null) {
						// Rates under 70.00 are red and all others black. Both branches set a
						// color because a recycled view keeps its previous one. A rate of 66.66
						// shows as "66.7%" in red, formatted with the default locale.
						if(70.00>schoolList.get(position).getClassPassRate()){
							holder.passRateText.setTextColor(Color.RED);
						}else{
							holder.passRateText.setTextColor(Color.BLACK);
						}
						holder.passRateText.setText(String.format("%.1f", schoolList.get(position).getClassPassRate())+"%");
					}
					break;
				case 1:
				case 3:
					if (schoolList.get(position).getSchool() != null
							&& schoolList.get(position).getSchool().getName() != null) {
						holder.schoolText.setText(schoolList.get(position).getSchool().getName());
					}
					if (schoolList.get(position).getK1ExamNumber() != null) {
						holder.examNumberText.setText(schoolList.get(position).getK1ExamNumber()
								.toString());
					}
					if (schoolList.get(position).getK1PassNumber() != null) {
						holder.passNumberText.setText(schoolList.get(position).getK1PassNumber()
								.toString());
					}
					if (schoolList.get(position).getK1PassRate() != null) {
						if(70.00>schoolList.get(position).getK1PassRate()){
							holder.passRateText.setTextColor(Color.RED);
						}else{
							holder.passRateText.setTextColor(Color.BLACK);
						}
						holder.passRateText.setText(String.format("%.1f", schoolList.get(position).getK1PassRate())+"%");
					}
					break;
				case 4:
					if (schoolList.get(position).getSchool() != null
							&& schoolList.get(position).getSchool().getName() != null) {
						holder.schoolText.setText(schoolList.get(position).getSchool().getName());
					}
					if (schoolList.get(position).getK2ExamNumber() != null) {
						holder.examNumberText.setText(schoolList.get(position).getK2ExamNumber()
								.toString());
					}
					if (schoolList.get(position).getK2PassNumber() != null) {
						holder.passNumberText.setText(schoolList.get(position).getK2PassNumber()
								.toString());
					}
					if (schoolList.get(position).getK2PassRate() != null) {
						if(70.00>schoolList.get(position).getK2PassRate()){
							holder.passRateText.setTextColor(Color.RED);
						}else{
							holder.passRateText.setTextColor(Color.BLACK);
						}
						holder.passRateText.setText(String.format("%.1f", schoolList.get(position).getK2PassRate())+"%");
					}
					break;
				case 5:
					if (schoolList.get(position).getSchool() != null
							&& schoolList.get(position).getSchool().getName() != null) {
						holder.schoolText.setText(schoolList.get(position).getSchool().getName());
					}
					if (schoolList.get(position).getK3ExamNumber() != null) {
						holder.examNumberText.setText(schoolList.get(position).getK3ExamNumber()
								.toString());
					}
					if (schoolList.get(position).getK3PassNumber() != null) {
						holder.passNumberText.setText(schoolList.get(position).getK3PassNumber()
								.toString());
					}
					if (schoolList.get(position).getK3PassRate() != null) {
						if(70.00>schoolList.get(position).getK3PassRate()){
							holder.passRateText.setTextColor(Color.RED);
						}else{
							holder.passRateText.setTextColor(Color.BLACK);
						}
						holder.passRateText.setText(String.format("%.1f", schoolList.get(position).getK3PassRate())+"%");

					}
					break;
				case 6:
					if (schoolList.get(position).getSchool() != null
							&& schoolList.get(position).getSchool().getName() != null) {
						holder.schoolText.setText(schoolList.get(position).getSchool().getName());
					}
					if (schoolList.get(position).getK4ExamNumber() != null) {
						holder.examNumberText.setText(schoolList.get(position).getK4ExamNumber()
								.toString());
					}
					if (schoolList.get(position).getK4PassNumber() != null) {
						holder.passNumberText.setText(schoolList.get(position).getK4PassNumber()
								.toString());
					}
					if (schoolList.get(position).getK4PassRate() != null) {
						if(70.00>schoolList.get(position).getK4PassRate()){
							holder.passRateText.setTextColor(Color.RED);
						}else{
							holder.passRateText.setTextColor(Color.BLACK);
						}
						holder.passRateText.setText(String.format("%.1f", schoolList.get(position).getK4PassRate())+"%");
					}
					break;

				default:
					break;
				}

			} else if (position>= schoolList.size() &&
					position < schoolList.size() + coachingGridList.size()) {
				// Grid rows read coachingGridList at position - S, so with 2 school rows position
				// 2 is grid item 0. There is no case 1 in this switch, so sort type 1 leaves grid
				// figures blank.
				holder.layout.setClickable(true);
				holder.typeText.setText("XQ");
				holder.layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						jumpToLineView("XQ", null, schoolList, coachingGridList, position);
					}
				});
				if(coachingGridList.get(position-schoolList.size()).getCarTypes()!=null){
					holder.carTypeText.setText(coachingGridList.get(position-schoolList.size()).getCarTypes());
				}else{
					if (coachingGridList.get(position-schoolList.size()).getCarType() != null) {
						holder.carTypeText.setText(coachingGridList.get(position-schoolList.size()).getCarType().getName());
					}
				}
				if(StringUtil.isNotEmpty(coachingGridList.get(position-schoolList.size()).getMonth())){
					holder.monthText.setText(coachingGridList.get(position-schoolList.size()).getMonth()+"月");
				}
				if(StringUtil.isNotEmpty(timeRange)){
					holder.monthText.setText(timeRange);
				}
				switch (sortType) {
				case 0:
					// The name column shows the coaching grid's name rather than a school name.
					if (coachingGridList.get(position-schoolList.size()).getSchool() != null
							&& coachingGridList.get(position-schoolList.size()).getCoachingGrid().getName() != null) {
						holder.schoolText.setText(coachingGridList.get(position-schoolList.size()).getCoachingGrid().getName());
					}
					if (coachingGridList.get(position-schoolList.size()).getClassAuditNumber() != null) {
						holder.examNumberText.setText(coachingGridList.get(position-schoolList.size()).getClassAuditNumber()
								.toString());
					}
					if (coachingGridList.get(position-schoolList.size()).getClassPassNumber() != null) {
						holder.passNumberText.setText(coachingGridList.get(position-schoolList.size()).getClassPassNumber()
								.toString());
					}
					if (coachingGridList.get(position-schoolList.size()).getClassPassRate() != null) {
						if(70.00>coachingGridList.get(position-schoolList.size()).getClassPassRate()){
							holder.passRateText.setTextColor(Color.RED);
						}else{
							holder.passRateText.setTextColor(Color.BLACK);
						}
						holder.passRateText.setText(String.format("%.1f", coachingGridList.get(position-schoolList.size()).getClassPassRate())+"%");
					}
					break;
				case 3:
					if (coachingGridList.get(position-schoolList.size()).getSchool() != null
							&& coachingGridList.get(position-schoolList.size()).getCoachingGrid().getName() != null) {
						holder.schoolText.setText(coachingGridList.get(position-schoolList.size()).getCoachingGrid().getName());
					}
					if (coachingGridList.get(position-schoolList.size()).getK1ExamNumber() != null) {
						holder.examNumberText.setText(coachingGridList.get(position-schoolList.size()).getK1ExamNumber()
								.toString());
					}
					if (coachingGridList.get(position-schoolList.size()).getK1PassNumber() != null) {
						holder.passNumberText.setText(coachingGridList.get(position-schoolList.size()).getK1PassNumber()
								.toString());
					}
					if (coachingGridList.get(position-schoolList.size()).getK1PassRate() != null) {
						if(70.00>coachingGridList.get(position-schoolList.size()).getK1PassRate()){
							holder.passRateText.setTextColor(Color.RED);
						}else{
							holder.passRateText.setTextColor(Color.BLACK);
						}
						holder.passRateText.setText(String.format("%.1f", coachingGridList.get(position-schoolList.size()).getK1PassRate())+"%");
					}
					break;
				case 4:
					if (coachingGridList.get(position-schoolList.size()).getSchool() != null
							&& coachingGridList.get(position-schoolList.size()).getCoachingGrid().getName() != null) {
						holder.schoolText.setText(coachingGridList.get(position-schoolList.size()).getCoachingGrid().getName());
					}
					if (coachingGridList.get(position-schoolList.size()).getK2ExamNumber() != null) {
						holder.examNumberText.setText(coachingGridList.get(position-schoolList.size()).getK2ExamNumber()
								.toString());
					}
					if (coachingGridList.get(position-schoolList.size()).getK2PassNumber() != null) {
						holder.passNumberText.setText(coachingGridList.get(position-schoolList.size()).getK2PassNumber()
								.toString());
					}
					if (coachingGridList.get(position-schoolList.size()).getK2PassRate() != null) {
						if(70.00>coachingGridList.get(position-schoolList.size()).getK2PassRate()){
							holder.passRateText.setTextColor(Color.RED);
						}else{
							holder.passRateText.setTextColor(Color.BLACK);
						}
						holder.passRateText.setText(String.format("%.1f", coachingGridList.get(position-schoolList.size()).getK2PassRate())+"%");
					}
					break;
				case 5:
					if (coachingGridList.get(position-schoolList.size()).getSchool() != null
							&& coachingGridList.get(position-schoolList.size()).getCoachingGrid().getName() != null) {
						holder.schoolText.setText(coachingGridList.get(position-schoolList.size()).getCoachingGrid().getName());
					}
					if (coachingGridList.get(position-schoolList.size()).getK3ExamNumber() != null) {
						holder.examNumberText.setText(coachingGridList.get(position-schoolList.size()).getK3ExamNumber()
								.toString());
					}
					if (coachingGridList.get(position-schoolList.size()).getK3PassNumber() != null) {
						holder.passNumberText.setText(coachingGridList.get(position-schoolList.size()).getK3PassNumber()
								.toString());
					}
					if (coachingGridList.get(position-schoolList.size()).getK3PassRate() != null) {
						if(70.00>coachingGridList.get(position-schoolList.size()).getK3PassRate()){
							holder.passRateText.setTextColor(Color.RED);
						}else{
							holder.passRateText.setTextColor(Color.BLACK);
						}
						holder.passRateText.setText(String.format("%.1f", coachingGridList.get(position-schoolList.size()).getK3PassRate())+"%");

					}
					break;
				case 6:
					if (coachingGridList.get(position-schoolList.size()).getSchool() != null
							&& coachingGridList.get(position-schoolList.size()).getCoachingGrid().getName() != null) {
						holder.schoolText.setText(coachingGridList.get(position-schoolList.size()).getCoachingGrid().getName());
					}
					if (coachingGridList.get(position-schoolList.size()).getK4ExamNumber() != null) {
						holder.examNumberText.setText(coachingGridList.get(position-schoolList.size()).getK4ExamNumber()
								.toString());
					}
					if (coachingGridList.get(position-schoolList.size()).getK4PassNumber() != null) {
						holder.passNumberText.setText(coachingGridList.get(position-schoolList.size()).getK4PassNumber()
								.toString());
					}
					if (coachingGridList.get(position-schoolList.size()).getK4PassRate() != null) {
						if(70.00>coachingGridList.get(position-schoolList.size()).getK4PassRate()){
							holder.passRateText.setTextColor(Color.RED);
						}else{
							holder.passRateText.setTextColor(Color.BLACK);
						}
						holder.passRateText.setText(String.format("%.1f", coachingGridList.get(position-schoolList.size()).getK4PassRate())+"%");
					}
					break;

				default:
					break;
				}
			}else if(position>=schoolList.size()+coachingGridList.size()){
				holder.layout.setClickable(true);
				// Rank text is the row's offset into coachList, plus 1 unless the first coach is
				// named "合计". With S+G=3, position 3 shows "1" normally, or "0" when that first
				// entry is "合计", so the coaches after it still start at 1. This branch only runs
				// when coachList has items, so get(0) exists.
				if (coachList.get(0).getCoach() != null
						&& "合计".equals(coachList.get(0).getCoach().getName())) {
					holder.typeText.setText(position - (schoolList.size()+coachingGridList.size()) + "");
				} else {
					holder.typeText.setText((position - (schoolList.size()+coachingGridList.size()) + 1) + "");
				}
				if(coachList.get(position-schoolList.size()-coachingGridList.size()).getCarTypes()!=null){
					holder.carTypeText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getCarTypes());
				}else{
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getCarType() != null) {
						holder.carTypeText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getCarType().getName());
					}
				}
				if(StringUtil.isNotEmpty(coachList.get(position-schoolList.size()-coachingGridList.size()).getMonth())){
					holder.monthText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getMonth()+"月");
				}
				if(StringUtil.isNotEmpty(timeRange)){
					holder.monthText.setText(timeRange);
				}
				// Coach rows pass all three lists because jumpToLineView subtracts both earlier
				// section sizes from the position.
				holder.layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						jumpToLineView("coach", coachList, schoolList, coachingGridList, position);
					}
				});
				// Coach figures follow the same column mapping as grid rows, also without a case
				// 1, and the name column shows the coach's name.
				switch (sortType) {
				case 0:
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach() != null
							&& coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName() != null) {
						// Human names longer than five characters are cut to their first five.
						if(coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName().length()>5){
							holder.schoolText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName().substring(0, 5));
						}else{
						holder.schoolText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName());
						}
					}
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getClassAuditNumber() != null) {
						holder.examNumberText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getClassAuditNumber()
								.toString());
					}
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getClassPassNumber() != null) {
						holder.passNumberText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getClassPassNumber()
								.toString());
					}
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getClassPassRate() != null) {
						if(70.00>coachList.get(position-schoolList.size()-coachingGridList.size()).getClassPassRate()){
							holder.passRateText.setTextColor(Color.RED);
						}else{
							holder.passRateText.setTextColor(Color.BLACK);
						}
						holder.passRateText.setText(String.format("%.1f", coachList.get(position-schoolList.size()-coachingGridList.size()).getClassPassRate())+"%");
					}
					break;
				case 3:
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach() != null
							&& coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName() != null) {
						if(coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName().length()>5){
							holder.schoolText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName().substring(0, 5));
						}else{
						holder.schoolText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName());
						}
					}
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getK1ExamNumber() != null) {
						holder.examNumberText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getK1ExamNumber()
								.toString());
					}
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getK1PassNumber() != null) {
						holder.passNumberText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getK1PassNumber()
								.toString());
					}
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getK1PassRate() != null) {
						if(70.00>coachList.get(position-schoolList.size()-coachingGridList.size()).getK1PassRate()){
							holder.passRateText.setTextColor(Color.RED);
						}else{
							holder.passRateText.setTextColor(Color.BLACK);
						}
						holder.passRateText.setText(String.format("%.1f", coachList.get(position-schoolList.size()-coachingGridList.size()).getK1PassRate())+"%");
					}
					break;
				case 4:
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach() != null
							&& coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName() != null) {
						if(coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName().length()>5){
							holder.schoolText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName().substring(0, 5));
						}else{
						holder.schoolText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName());
						}
					}
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getK2ExamNumber() != null) {
						holder.examNumberText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getK2ExamNumber()
								.toString());
					}
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getK2PassNumber() != null) {
						holder.passNumberText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getK2PassNumber()
								.toString());
					}
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getK2PassRate() != null) {
						if(70.00>coachList.get(position-schoolList.size()-coachingGridList.size()).getK2PassRate()){
							holder.passRateText.setTextColor(Color.RED);
						}else{
							holder.passRateText.setTextColor(Color.BLACK);
						}
						holder.passRateText.setText(String.format("%.1f", coachList.get(position-schoolList.size()-coachingGridList.size()).getK2PassRate())+"%");
					}
					break;
				case 5:
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach() != null
							&& coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName() != null) {
						if(coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName().length()>5){
							holder.schoolText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName().substring(0, 5));
						}else{
						holder.schoolText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName());
						}
					}
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getK3ExamNumber() != null) {
						holder.examNumberText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getK3ExamNumber()
								.toString());
					}
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getK3PassNumber() != null) {
						holder.passNumberText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getK3PassNumber()
								.toString());
					}
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getK3PassRate() != null) {
						if(70.00>coachList.get(position-schoolList.size()-coachingGridList.size()).getK3PassRate()){
							holder.passRateText.setTextColor(Color.RED);
						}else{
							holder.passRateText.setTextColor(Color.BLACK);
						}
						holder.passRateText.setText(String.format("%.1f", coachList.get(position-schoolList.size()-coachingGridList.size()).getK3PassRate())+"%");

					}
					break;
				case 6:
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach() != null
							&& coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName() != null) {
						if(coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName().length()>5){
							holder.schoolText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName().substring(0, 5));
						}else{
						holder.schoolText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach().getName());
						}
					}
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getK4ExamNumber() != null) {
						holder.examNumberText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getK4ExamNumber()
								.toString());
					}
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getK4PassNumber() != null) {
						holder.passNumberText.setText(coachList.get(position-schoolList.size()-coachingGridList.size()).getK4PassNumber()
								.toString());
					}
					if (coachList.get(position-schoolList.size()-coachingGridList.size()).getK4PassRate() != null) {
						if(70.00>coachList.get(position-schoolList.size()-coachingGridList.size()).getK4PassRate()){
							holder.passRateText.setTextColor(Color.RED);
						}else{
							holder.passRateText.setTextColor(Color.BLACK);
						}
						holder.passRateText.setText(String.format("%.1f", coachList.get(position-schoolList.size()-coachingGridList.size()).getK4PassRate())+"%");
					}
					break;
				default:
					break;
				}
			}

			return convertView;
		}

	}

	/**
	 * Views of the most recent popup, reassigned on each showpopup call.
	 */
	private TextView mCoach1, mCoach2, mCancle;
	private TextView mLine;

	/**
	 * Dims the window background while the popup is shown
	 * 
	 * @param bg
	 *            Transparency level: 0.0-1.0
	 */
	public void darkenBackground(Float bg) {
		// Sets the window alpha, clears FLAG_DIM_BEHIND when the value is exactly 1 and adds it
		// otherwise. showpopup passes 0.5f when the popup opens and 1f when it closes. The Float
		// is unboxed, so a null argument throws.
		WindowManager.LayoutParams lp = getActivity().getWindow()
				.getAttributes();
		lp.alpha = bg;
		if (bg == 1) {
			getActivity().getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			getActivity()
					.getWindow()
					.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		getActivity().getWindow().setAttributes(lp);
	}

	/**
	 * Does nothing; row taps reach the layouts' own click listeners set in getView.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}


	/**
	 * Builds a fresh report of the tapped row's kind that holds only year, month range, school or
	 * grid, and car type. It then opens PassRankLineViewActivity with that report and a type
	 * extra. The type string picks both the branch and the index: school rows use position, grid
	 * rows position - S, and coach rows position - S - G. An unmatched string does nothing.
	 */
	private void jumpToLineView(String string, List<CoachSchoolExamMonthReport> coachList,  List<SchoolExamMonthReport> schoolList,List<CoachingGridSchoolExamMonthReport> coachingGridList, int position) {
		if("coach".equals(string)){
			Human mCoach = coachList.get(position-schoolList.size()-coachingGridList.size()).getCoach();
			int month = coachList.get(position-schoolList.size()-coachingGridList.size()).getMonth();
			// A null month2 is sent as 0.
			int month2 = coachList.get(position-schoolList.size()-coachingGridList.size()).getMonth2()!=null?coachList.get(position-schoolList.size()-coachingGridList.size()).getMonth2():0;
			int year = coachList.get(position-schoolList.size()-coachingGridList.size()).getYear();
			CarType carType = coachList.get(position-schoolList.size()-coachingGridList.size()).getCarType();
			String carTypes = coachList.get(position-schoolList.size()-coachingGridList.size()).getCarTypes();
			Dictionary school = coachList.get(position-schoolList.size()-coachingGridList.size()).getSchool();

			CoachSchoolExamMonthReport cemr = new CoachSchoolExamMonthReport();
			cemr.setCoach(mCoach);
			cemr.setYear(year);
			// When times holds '~' it overrides the row's months: "3~5月" gives month 3 and month2
			// 5, because the last character of the second part is dropped. The first part must be
			// a plain integer and the second must be an integer plus one trailing character, or
			// Integer.valueOf throws NumberFormatException.
			if(StringUtil.isNotBlank(times) && times.contains("~")){
				month = Integer.valueOf(times.split("~")[0]);
				int m = Integer.valueOf(times.split("~")[1].substring(0, times.split("~")[1].length()-1));
				month2 = m;
			}

			cemr.setMonth(month);
			cemr.setMonth2(month2);
			cemr.setSchool(school);

			// carTypes takes precedence and the single carType is sent only when carTypes is null,
			// the same choice getView makes for display.
			if(carTypes != null){
				cemr.setCarTypes(carTypes);
			}else{
				cemr.setCarType(carType);
			}
			Intent intent = new Intent(getActivity(),PassRankLineViewActivity.class);
			// The extra key is the report class name, and type is "coach" here and "JX" or "XQ" in
			// the other branches. putExtra accepts the report only as a Serializable or
			// Parcelable.
			intent.putExtra("CoachSchoolExamMonthReport", cemr);
			intent.putExtra("type", string);

			startActivity(intent);
		} else if("JX".equals(string)){
			// School rows sit at the front of the list, so position indexes schoolList directly.
			int month = schoolList.get(position).getMonth();
			int month2 = schoolList.get(position).getMonth2()!=null?schoolList.get(position).getMonth2():0;
			int year = schoolList.get(position).getYear();
			String carTypes = schoolList.get(position).getCarTypes();
			CarType carType = schoolList.get(position).getCarType();
			Dictionary school = schoolList.get(position).getSchool();
			SchoolExamMonthReport semr = new SchoolExamMonthReport();
			semr.setYear(year);
			// Same '~' parsing as the coach branch, with the same NumberFormatException rule.
			if(StringUtil.isNotBlank(times) && times.contains("~")){
				month = Integer.valueOf(times.split("~")[0]);
				int m = Integer.valueOf(times.split("~")[1].substring(0, times.split("~")[1].length()-1));
				month2 = m;
			}
			semr.setMonth(month);
			semr.setMonth2(month2);
			semr.setSchool(school);

			if(carTypes != null){
				semr.setCarTypes(carTypes);
			}else{
				semr.setCarType(carType);
			}
			Intent intent = new Intent(getActivity(),PassRankLineViewActivity.class);
			intent.putExtra("SchoolExamMonthReport", semr);
			intent.putExtra("type", "JX");
			startActivity(intent);
		} else if("XQ".equals(string)){
			// Grid rows start after the school section, so the index is position - S.
			int month = coachingGridList.get(position-schoolList.size()).getMonth();
			int month2 = coachingGridList.get(position-schoolList.size()).getMonth2()!=null?coachingGridList.get(position-schoolList.size()).getMonth2():0;
			int year = coachingGridList.get(position-schoolList.size()).getYear();
			CarType carType = coachingGridList.get(position-schoolList.size()).getCarType();
			String carTypes = coachingGridList.get(position-schoolList.size()).getCarTypes();
			// The row's coaching-grid dictionary goes into setCoachingGrid, so the new report
			// carries the grid and no school.
			Dictionary school = coachingGridList.get(position-schoolList.size()).getCoachingGrid();

			CoachingGridSchoolExamMonthReport cgserm = new CoachingGridSchoolExamMonthReport();
			cgserm.setYear(year);
			if(StringUtil.isNotBlank(times) && times.contains("~")){
				month = Integer.valueOf(times.split("~")[0]);
				int m = Integer.valueOf(times.split("~")[1].substring(0, times.split("~")[1].length()-1));
				month2 = m;
			}

			cgserm.setMonth(month);
			cgserm.setMonth2(month2);
			cgserm.setCoachingGrid(school);

			if(carTypes != null){
				cgserm.setCarTypes(carTypes);
			}else{
				cgserm.setCarType(carType);
			}
			Intent intent = new Intent(getActivity(),PassRankLineViewActivity.class);
			intent.putExtra("CoachingGridSchoolExamMonthReport", cgserm);
			intent.putExtra("type", "XQ");

			startActivity(intent);
		}
	}

	/**
	 * Shows a full-width bottom popup with up to two coach phone entries and a cancel entry. The
	 * window behind is dimmed while the popup is open and restored by the dismiss listener.
	 * Tapping an entry dials that number through CallAndSMS and closes the popup.
	 */
	public void showpopup(View parent,final Human coach,final String phone1,final String phone2) {
		View contentview = LayoutInflater.from(getActivity()).inflate(
				R.layout.popup_passrank, null);
		final PopupWindow pw = new PopupWindow(contentview,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		darkenBackground(0.5f);
		pw.setOutsideTouchable(true);
		pw.setFocusable(true);

		// 所需控件
		mCoach1 = (TextView) contentview.findViewById(R.id.pass_coach1);
		mCoach2 = (TextView) contentview.findViewById(R.id.pass_coach2);
		mCancle = (TextView) contentview.findViewById(R.id.pass_cancle);
		mLine = (TextView)contentview.findViewById(R.id.pass_line);
		// An empty phone2 hides the second entry together with its divider line.
		if("".equals(phone2)){
			mCoach2.setVisibility(View.GONE);
			mLine.setVisibility(View.GONE);
		}
		mCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pw.dismiss();
			}
		});
		// These local Strings shadow the mCoach1 and mCoach2 TextView fields, so the TextViews are
		// reached through this below.
		String mCoach1 = coach.getName();
		String mCoach2= "";
		// A combined name is split at the first separator found, checked in the order '/', ','
		// then full-width '，'. For "A/B" the entries read "A教练电话：" plus phone1 and "B教练电话：" plus
		// phone2. A name without any separator gives an empty second name.
		if(mCoach1.contains("/")){
			String[] split = mCoach1.split("/");
			mCoach1=split[0];
			mCoach2=split[1];
		}else if(mCoach1.contains(",")){
			String[] split = mCoach1.split(",");
			mCoach1=split[0];
			mCoach2=split[1];
		}else if(mCoach1.contains("，")){
			String[] split = mCoach1.split("，");
			mCoach1=split[0];
			mCoach2=split[1];
		}
		mCoach1 = mCoach1+"教练电话：";
		mCoach2= mCoach2+"教练电话：";
		this.mCoach1.setText(mCoach1+phone1);
		this.mCoach2.setText(mCoach2+phone2);
		this.mCoach1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CallAndSMS.callPhone(getActivity(), phone1);
				pw.dismiss();
			}
		});
		this.mCoach2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CallAndSMS.callPhone(getActivity(), phone2);
				pw.dismiss();
			}
		});
		pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
		// Anchored at the bottom of the window that holds parent, with no offset.
		pw.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		// 恢复屏幕亮度
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				darkenBackground(1f);
			}
		});
		// A touch outside the popup dismisses it; returning false lets the popup's own touch
		// handling run as well.
		pw.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					pw.dismiss();
				}
				return false;
			}
		});

	}

	/**
	 * Holds one row's views in the convertView tag, so getView finds them on reuse without calling
	 * findViewById again.
	 */
	public final class ViewHolder {
		public TextView typeText;
		public TextView schoolText;
		public TextView examNumberText;
		public TextView passNumberText;
		public TextView passRateText;
		public TextView carTypeText;
		public TextView monthText;
		public LinearLayout layout;
	}

}
