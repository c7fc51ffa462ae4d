/*
 * Shows one subject's page of exam arrangements in a pull-to-refresh list, fetched 15 rows at a
 * time in the background and filtered by the begin time, end time and school passed in the
 * arguments. loadArrangeData hands a request with action id 98 to ThreadManger, and
 * onCallbackFromThread packs the reply into a Message for ArrangeHandler. The handler then
 * replaces or extends eaList, stores the server total, and toggles the list footer and progress
 * bar. The isRunning flag, set by refresh and load-more and cleared by both callback paths, keeps
 * two requests from overlapping. A broadcast with action "isArrange" and a true extra under the
 * same key triggers a refresh.
 */
package com.fendarix.wyapps.school.main.exam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.base.SubjectType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.dravofen.tm.exam.domain.ExamArrange;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import unnamed.ConfigCache;
import com.dravofen.android.common.DateUtil;
import unnamed.DeviceUtils;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.AppException;

public class ArrangeExamFragment extends BaseFragment implements ThreadCallBack, XaListView.OnXListViewListener {

	/**
	 * Prefix of the keys under which the row total is kept in SchoolApplication and the row list
	 * in examArrange, joined with index so that each subject tab has its own entry.
	 */
	private String tag = ArrangeExamFragment.class.getSimpleName();
	private String index;
	private View view;
	private TextView totalCounts;
	private List<ExamArrange> eaList;

	private FragmentActivity activity;
	private ExamArrangeAdapter adapter;
	private ProgressBar mProgressBar;
	/**
	 * Per-instance cache from tag+index to the list being shown; the handler writes it after every
	 * reply and initView reads it.
	 */
	private Map<String, List<ExamArrange>> examArrange = new HashMap<String, List<ExamArrange>>();
	private ArrayList<String> stringList;
	private boolean isRunning;
	private String timeBegin;
	private String timeEnding;
	private String examSchool;
	/**
	 * Total row count reported by the server, not the number loaded so far; the footer stays
	 * visible while it exceeds eaList.size().
	 */
	private int dataSize;
	private int code;
	private SchoolApplication schoolApplication;
	private ArrangeHandler myHandler;

	// 科目标签
	private String subjectOneLabel = "科一";
	private String subjectTwoLabel = "科二";
	private String subjectThreeLabel = "科三";
	private String subjectFourLabel = "科四";
	private XaListView listView;
	private boolean showArrears;
	private TextView singer;

	/**
	 * Length limits for shortened text in list cells: school names are cut to three characters and
	 * site descriptions to two.
	 */
	private int three = 3;// 长度为3的字符长度
	private int two = 2; // 长度为二的字符串

	// 创建Fragment实例
	public static ArrangeExamFragment newInstance(String pageNo, ArrayList<String> list) {
		ArrangeExamFragment fragment = new ArrangeExamFragment();
		Bundle bundle = new Bundle();
		bundle.putString("index", pageNo);
		bundle.putStringArrayList("key", list);

		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered here and unregistered in onDestroy, so the two calls stay
		// paired across the fragment's life.
		myReceiver = new ArrangeReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(isArrange);
		showArrears = ConfigCache.getBooleanConfig("examArrangeShowArrears", false);
		getActivity().registerReceiver(myReceiver, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_arragent, container, false);
		Bundle bundleIndex = this.getArguments(); // 获取参数
		index = bundleIndex.getString("index");
		stringList = bundleIndex.getStringArrayList("key");

		timeBegin = stringList.get(0);
		timeEnding = stringList.get(1);
		examSchool = stringList.get(2);

		activity = getActivity();
		schoolApplication = (SchoolApplication) activity.getApplication();
		// Restores the last total saved for this tab, so the footer can be set correctly in
		// initView before the first reply arrives.
		dataSize = schoolApplication.getIntValue(tag + index);
		code = 0;

		// Maps the tab label passed as index to a subject code; an index matching no label leaves
		// code at 0.
		if (subjectOneLabel.equals(index)) { // 传入的值,判断
			code = SubjectType.K1.getCode();
		} else if (subjectTwoLabel.equals(index)) {
			code = SubjectType.K2.getCode();
		} else if (subjectThreeLabel.equals(index)) {
			code = SubjectType.K3.getCode();
		} else if (subjectFourLabel.equals(index)) {
			code = SubjectType.K4.getCode();
		}

		// Created here so it binds to the looper of the thread running onCreateView, which lets
		// worker-thread callbacks reach the views through it.
		myHandler = new ArrangeHandler(this);

		initView();
		// This first load does not set isRunning, so a refresh can start while it is still in
		// flight.
		loadArrangeData(index, 1);// 默认显示第一页的数据
		return view;
	}

	/**
	 * Static, with only a weak reference to the fragment, so queued messages do not keep a
	 * destroyed fragment alive; it reaches private state through the static accessors at the end
	 * of the class.
	 */
	public static class ArrangeHandler extends Handler {

		public WeakReference<ArrangeExamFragment> fragmentRef;

		public ArrangeHandler(ArrangeExamFragment fragment) {
			fragmentRef = new WeakReference<ArrangeExamFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {

			ArrangeExamFragment fragment = fragmentRef.get();

			// Drops the reply if the fragment has been collected or its activity is gone or
			// finishing, since the views it would touch are no longer shown.
			if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
				return;
			}

			try {
				// Cleared before any other check, so even an unexpected message unblocks later
				// refresh and load-more calls.
				ArrangeExamFragment.setRunning(fragment, false);

				if (msg == null) {
					return;
				}

				if (msg.what == 98) {
					// arg2 carries the request's startRow, and 1 means a fresh first page, so the
					// old rows are discarded instead of having the new page appended.
					if (msg.arg2 == 1) {
						ArrangeExamFragment.getEaList(fragment).clear();
						ArrangeExamFragment.getTotalCounts(fragment).setVisibility(View.GONE);
					}
					ArrangeExamFragment.getEaList(fragment).addAll((List<ExamArrange>) msg.obj);
					ArrangeExamFragment.getExamArrange(fragment).put(
							ArrangeExamFragment.getTag(fragment) + ArrangeExamFragment.getIndex(fragment),
							ArrangeExamFragment.getEaList(fragment));
					// The total is saved to the application as well, so a later instance of this
					// tab can decide whether to show the footer before it loads anything.
					ArrangeExamFragment.setDataSize(fragment, msg.arg1);
					ArrangeExamFragment.getSchoolApplication(fragment).putIntValue(
							ArrangeExamFragment.getTag(fragment) + ArrangeExamFragment.getIndex(fragment), msg.arg1);
					// 当数据大于填充的数据的时候。footer底部的
					if (ArrangeExamFragment.getDataSize(fragment) > ArrangeExamFragment.getEaList(fragment).size()) {
						ArrangeExamFragment.getListView(fragment).showFooter();
					} else {
						ArrangeExamFragment.getListView(fragment).hideFooter();
					}
					ArrangeExamFragment.getAdapter(fragment).notifyDataSetChanged();
					ArrangeExamFragment.finishLoad(fragment);
					ArrangeExamFragment.getProgressBar(fragment).setVisibility(View.GONE);
				}
			} catch (Exception e) {
				AppLog.error(ArrangeExamFragment.getTag(fragment), e);
		    }
		}
	}

	/**
	 * 服务器数据
	 */
	private void loadArrangeData(String index, int startRow) {
		// The ExamArrange acts as a query filter: only the criteria that are non-empty are set on
		// it.
		ExamArrange arrangement = new ExamArrange();
		arrangement.setSubject(SubjectType.getSubject(index));
		if (StringUtil.isNotEmpty(timeBegin)) {
			arrangement.setTime(timeBegin);
		}
		if (StringUtil.isNotEmpty(timeEnding)) {
			arrangement.setTime2(timeEnding);
		}
		if (StringUtil.isNotEmpty(examSchool)) {
			arrangement.setSchool(DictionaryUtil.getDictionary(examSchool));
		}
		Map<String, String> params = new HashMap<String, String>(16);
		int start = 1;
		// A startRow of zero or less is sent as 1, so it is treated as a request for the first
		// page.
		if (startRow > 0) {
			start = startRow;
		}
		params.put("startRow", start + "");
		params.put("pageSize", 15 + "");
		// Action id 98 is what onCallbackFromThread and the handler check to recognise this
		// request.
		ThreadManger.exeTask(getActivity(), this,
				98, false, arrangement, params);
	}

	/**
	 * Rows are bound straight from the fragment's list. getItem returns the position, not the
	 * ExamArrange.
	 */
	public class ExamArrangeAdapter extends BaseAdapter {
		public ViewHolder holder;
		public Context context;
		public List<ExamArrange> cea;

		public ExamArrangeAdapter(Context context, List<ExamArrange> cea) {
			this.context = context;
			this.cea = cea;
		}

		@Override
		public int getCount() {
			return cea.size();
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
			// Reused rows get their texts cleared first, so a field that is null for this row does
			// not show the value from the row the view last displayed.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.listview_exam_reserve, null);
				holder = new ViewHolder();
				holder.schoolText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text01);
				holder.timeText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text02);
				holder.siteText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text03);
				holder.signedText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text04);

				holder.planText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text05);
				holder.passText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text06);
				holder.rateText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text07);
				holder.spareText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text08);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				holder.schoolText.setText("");
				holder.timeText.setText("");
				holder.siteText.setText("");
				holder.signedText.setText("");
				holder.planText.setText("");
				holder.passText.setText("");
				holder.rateText.setText("");
				holder.spareText.setVisibility(View.GONE);
			}

			if (cea.get(position).getTime() != null)
				holder.timeText.setText(cea.get(position).getTime().substring(5) + "");
			if (cea.get(position).getSchool() != null) {
				// Names longer than three characters and names of exactly three both come out as
				// their first three characters, e.g. a five-character name shows its first three;
				// shorter names are shown whole.
				if (cea.get(position).getSchool().getName().length() > three) {
					holder.schoolText.setText(cea.get(position).getSchool().getName().substring(0, 3));
				} else if ((cea.get(position).getSchool().getName().length() > two)
						&& (cea.get(position).getSchool().getName().length() == three)) {
					holder.schoolText.setText(cea.get(position).getSchool().getName().substring(0, 3));
				} else {
					holder.schoolText.setText(cea.get(position).getSchool().getName());
				}
			}

			if (cea.get(position).getExamSite() != null) {
				if (cea.get(position).getExamSite().getDesc() != null) {
					// Site descriptions longer than two characters are cut to their first two; a
					// missing site or description leaves the cell empty.
					if (cea.get(position).getExamSite().getDesc().length() > two) {
						holder.siteText.setText(cea.get(position).getExamSite().getDesc().substring(0, 2));
					} else {
						holder.siteText.setText(cea.get(position).getExamSite().getDesc());
					}
				} else {
					holder.siteText.setText("");
				}
			} else {
				holder.siteText.setText("");
			}
			if (cea.get(position).getPlanAmount() != null)
				holder.planText.setText(cea.get(position).getPlanAmount() + "");
			if (cea.get(position).getPassAmount() != null)
				holder.passText.setText(cea.get(position).getPassAmount() + "");
			if (cea.get(position).getPassRate() != null) {

				// The rate is stored as a fraction, so it is multiplied by 100 and shown to one
				// decimal place: 0.653 is displayed as "65.3%".
				DecimalFormat df = new DecimalFormat("0.0");
				// 当通过率小于70的时候，设置通过率的颜色为红色
				if (!Objects.equals(cea.get(position).getPlanAmount(), cea.get(position).getUnRegAmount())
						&& 70 > ((cea.get(position).getPassRate()).doubleValue() * 100)) {
					holder.rateText.setTextColor(0xFFFF0000);
				} else {
					holder.rateText.setTextColor(0xFF000000);
				}

				holder.rateText.setText(df.format((cea.get(position).getPassRate()).doubleValue() * 100) + "%");
			}

			if (cea.get(position).getSignatureNumber() != null) {
				if (cea.get(position).getSignatureNumber() != 0) {
					holder.signedText.setText(cea.get(position).getSignatureNumber() + "");
				} else {
					holder.signedText.setText("0");
				}
			}

			// 当设置欠费的时候就直接打印欠费的金额
			if (isShowArrears(ArrangeExamFragment.this)) {
				holder.signedText.setText(String.valueOf(cea.get(position).getOweFeeAmount()));
			}

			holder.spareText.setVisibility(View.GONE);
			return convertView;
		}

	}

	/**
	 * Ends both the pull-to-refresh and load-more animations and stamps the current time as the
	 * last refresh.
	 */
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtil.getDateSecondFormat()); // 设置刷新时间
	}

	public void initView() {
		listView = (XaListView) view.findViewById(R.id.fragment_exam_arrange_listview);

		// 设置被刷新方法XListViewListener
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);

		listView.setCacheColorHint(0);
		totalCounts = (TextView) view.findViewById(R.id.tv_totle_counts);
		totalCounts.setVisibility(View.GONE);
		// A cached list for this tab is reused; otherwise a new empty list is created, and the
		// adapter is bound to that same list object, so the handler's in-place changes show up
		// after notifyDataSetChanged.
		if (examArrange.get(tag + index) == null) {
			eaList = new ArrayList<ExamArrange>();
		} else {
			eaList = examArrange.get(tag + index);
			totalCounts.setVisibility(View.GONE);
		}
		singer = (TextView) view.findViewById(R.id.singer);
		if (showArrears) {
			singer.setText("欠费");
		}
		// 显示footer
		if (dataSize > eaList.size()) {
			listView.showFooter();
		} else {
			listView.hideFooter();
		}

		adapter = new ExamArrangeAdapter(activity, eaList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// 跳过header和footer
				if (position == 0 || position > eaList.size()) {
					return;
				}

				ExamArrange cEarrangement = eaList.get(position - 1);

				Intent intent = new Intent(activity, ArrangeItemActivity.class);
				intent.putExtra("ExamArrangeId", cEarrangement.getId());
				intent.putExtra("examarrange", cEarrangement);
				Bundle bundle = new Bundle();
				if (cEarrangement.getTime() != null)
					bundle.putString("time", cEarrangement.getTime());
				if ((cEarrangement.getExamSite() != null)) {

					if (cEarrangement.getExamSite().getDesc() != null) {
						if (cEarrangement.getExamSite().getDesc().length() > two) {
							// The site is cut to two characters here as well, so the next screen
							// receives the same short text the row shows.
							bundle.putString("ExamSite", cEarrangement.getExamSite().getDesc().substring(0, 2));
						} else {
							bundle.putString("ExamSite", cEarrangement.getExamSite().getDesc());
						}
					} else {
						bundle.putString("ExamSite", "");
					}
				}

				if (cEarrangement.getSubject() != null)
					bundle.putString("subject", cEarrangement.getSubject().getDesc());
				intent.putExtras(bundle);
				// Request code 3 identifies this launch when a result comes back.
				startActivityForResult(intent, 3);

			}
		});
		mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
		// The spinner is shown only while there are no rows to display; the handler and the
		// failure callback hide it.
		if (eaList.size() == 0) {
			mProgressBar.setVisibility(View.VISIBLE); // 显示
		} else {
			mProgressBar.setVisibility(View.GONE); // 隐藏
		}
	}

	@Override
	public void onRefresh() {
		// isRunning keeps requests from overlapping. The handler clears it when a reply is
		// delivered, and a failed request clears it too.
		if (isRunning) {
			return;
		}
		isRunning = true;
		loadArrangeData(index, 1);
	}

	@Override
	public void onLoadMore() {
		// Example: with 15 of 40 rows loaded, the next request starts at row 16; when every row is
		// loaded it only stops the loading animation.
		if (dataSize > eaList.size()) {
			if (isRunning) {
				return;
			}
			isRunning = true;
			loadArrangeData(index, eaList.size() + 1);
		} else {
			onLoad();
		}
	}

	@Override
	public void onDestroy() {
		DeviceUtils.clearList(eaList);
		// Must run while the activity is still attached, because getActivity() is dereferenced to
		// unregister the receiver added in onCreate.
		getActivity().unregisterReceiver(myReceiver);
		super.onDestroy();

	}

	private String isArrange = "isArrange";
	private ArrangeReceiver myReceiver;

	public class ArrangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The action name doubles as the extra key, and only a true value starts a refresh,
			// which onRefresh skips while a request is already running.
			if (isArrange.equals(action)) {
				boolean isData = intent.getBooleanExtra(isArrange, false);
				if (isData) {
					onRefresh();
				}
			}

		}

	}

	/**
	 * Caches the eight cell views of one row, so getView avoids looking them up again when a view
	 * is reused.
	 */
	public final class ViewHolder {
		public TextView schoolText = null;
		public TextView timeText = null;
		public TextView siteText = null;
		public TextView signedText = null;

		public TextView planText = null;
		public TextView passText = null;
		public TextView rateText = null;
		public TextView spareText = null;
	}

	@Override
	public void onCallbackFromThread(int actionId, Map<String, String> params, ResultData pageResult) {
		// Copies the page data, the server total and the parsed startRow (1 if missing) into a
		// Message, since this callback is not expected on the UI thread and views are only touched
		// in the handler.
		if (actionId == 98) {
			Message msg = myHandler.obtainMessage();
			msg.what = actionId;
			msg.obj = pageResult.getData();
			msg.arg1 = pageResult.getTotal();
			msg.arg2 = GetterUtil.get(params.get("startRow"), 1);
			myHandler.sendMessage(msg);
		}

	}

	@Override
	public void onCallbackFromThreadWithFail(int actionId, Map<String, String> params, AppException errorInfo) {
		// On failure the loaded rows are left as they were; only the running flag, the refresh
		// animations and the spinner are reset, so the user can retry.
		isRunning = false;
		onLoad();
		mProgressBar.setVisibility(View.GONE); // 隐藏
	}

	/**
	 * These static accessors expose the fragment's private state to the static ArrangeHandler and
	 * the adapter.
	 */
	public static FragmentActivity getHostActivity(ArrangeExamFragment obj) {
		return obj.activity;
	}

	public static ExamArrangeAdapter getAdapter(ArrangeExamFragment obj) {
		return obj.adapter;
	}

	public static XaListView getListView(ArrangeExamFragment obj) {
		return obj.listView;
	}

	public static ProgressBar getProgressBar(ArrangeExamFragment obj) {
		return obj.mProgressBar;
	}

	public static TextView getTotalCounts(ArrangeExamFragment obj) {
		return obj.totalCounts;
	}

	public static String getIsArrange(ArrangeExamFragment obj) {
		return obj.isArrange;
	}

	public static Map getExamArrange(ArrangeExamFragment obj) {
		return obj.examArrange;
	}

	public static SchoolApplication getSchoolApplication(ArrangeExamFragment obj) {
		return obj.schoolApplication;
	}

	public static List getEaList(ArrangeExamFragment obj) {
		return obj.eaList;
	}

	public static String getIndex(ArrangeExamFragment obj) {
		return obj.index;
	}

	public static String getTag(ArrangeExamFragment obj) {
		return obj.tag;
	}

	public static int getDataSize(ArrangeExamFragment obj) {
		return obj.dataSize;
	}

	public static int getTwo(ArrangeExamFragment obj){
		return obj.two;
	}

	public static boolean isShowArrears(ArrangeExamFragment obj){
		return obj.showArrears;
	}

	public static int getThree(ArrangeExamFragment obj){
		return obj.three;
	}

	public static void setRunning(ArrangeExamFragment obj, boolean value) {
		obj.isRunning = value;
	}

	/**
	 * Lets the handler end the list's loading animations through the private onLoad.
	 */
	public static void finishLoad(ArrangeExamFragment obj) {
		obj.onLoad();
	}

	public static void setDataSize(ArrangeExamFragment obj, int value) {
		obj.dataSize = value;
	}

}
