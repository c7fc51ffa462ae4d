/*
 * Shows a paged, pull-to-refresh list of ExamAudit records of audit type KB, filtered by an audit
 * time range and a school taken from the fragment arguments. onCreateView reads the filters,
 * registers a receiver and asks ThreadManger for the first page with request type 102.
 * onCallbackFromThread appends each page to exlist, which the adapter shares by reference, then
 * recomputes the next startRow and the footer. isRunning is the guard shared by pull-to-refresh,
 * load-more and the receiver: it is set before each request and cleared only in onLoad, so none of
 * these starts a new request until a callback arrives. Tapping a row opens AuditItemActivity for
 * that record.
 */
package com.fendarix.wyapps.school.main.exam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.exam.domain.AuditType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;
import com.fendarix.wyapps.school.widget.XaListView.OnXListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.exam.domain.ExamAudit;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.framework.domain.entity.SimpleEntity;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;

/**
 * 考试审核列表，Fragment
 */
public class AuditExamFragment extends BaseFragment implements
		ThreadCallBack, OnXListViewListener {
	private View view;
	private LayoutInflater mInflater;
	
	private XaListView mListView;					// 列表视图
	private TextView mTotleCounts;					// 总数view
	private ProgressBar mProgressbar;
	private ExamAuditAdapter adapter;
	private String begintime;						// 审核开始时间
	private String endingtime;						// 审核结束时间
	private String mSchool;

	private ExamAuditReceiver myReciver;
	private boolean isRunning;
	
	/**
	 * Key under which the last total count is stored in SchoolApplication.
	 */
	private String tag = AuditExamFragment.class.getSimpleName();
	private SchoolApplication schoolApplication;

	private String pageSize = "15";
	/**
	 * The same list object is held by ExamAuditAdapter, so any change here must be followed by
	 * notifyDataSetChanged.
	 */
	private List<ExamAudit> exlist = new ArrayList<ExamAudit>();
	/**
	 * Set by onRefresh so the next successful page replaces exlist instead of being appended to
	 * it.
	 */
	private boolean isRefresh;
	/**
	 * 1-based row index of the next page to request; after each page it becomes exlist.size() + 1,
	 * e.g. 16 after a first page of 15.
	 */
	private int startRow = 1;
	/**
	 * Server total from the last page result; load-more requests and the footer happen only while
	 * it exceeds exlist.size().
	 */
	private int dataSize = 0;
	

	public static List getExlist(AuditExamFragment fragment) {
		return fragment.exlist;
	}
	/***
	 * 创建实例
	 * 
	 * @return AuditExamFragment
	 */
	public static AuditExamFragment newInstance(ArrayList<String> list) {
		// The filter list is expected in the order begin time, end time, school, which
		// onCreateView reads by index 0, 1 and 2.
		AuditExamFragment fragment = new AuditExamFragment();
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("key", list);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * Ends both list animations and clears isRunning; the success and failure callbacks for
	 * request 102 both go through here, which is what lets the next refresh or load-more start.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		isRunning = false;
		mListView.setRefreshTime(DateUtil.getDateSecondFormat());
	}
	
	/**
	 * 加载过滤后的提报列表数据
	 * @param startRow
	 */
	public void loadData(int startRow) {
		ExamAudit searchEx = new ExamAudit();
		// Each query is restricted to AuditType.KB; the time and school filters are set only when
		// non-empty, so an empty filter leaves that field unset.
		searchEx.setAuditType(AuditType.KB);
		if (StringUtil.isNotEmpty(begintime)) {
			searchEx.setAuditTime(begintime);
		}
		if (StringUtil.isNotEmpty(endingtime)) {
			searchEx.setAuditTime2(endingtime);
		}
		if (StringUtil.isNotEmpty(mSchool)) {
			// The school filter string is turned into an entity by DictionaryUtil before being
			// set.
			searchEx.setSchool(DictionaryUtil.getDictionary(mSchool));
		}
		Map<String, String> params = new HashMap<String, String>(16);
		params.put("startRow", "" + startRow);
		params.put("pageSize", pageSize);
		// Request type 102 is the value both callbacks below match on.
		ThreadManger.exeTask(getActivity(), this,
				102, false, searchEx,
				params);
	}


	@Override
	public void onCallbackFromThread(int requestType, Map<String, String> params,
			ResultData pageResult) {
		if (requestType == 102) {
			if (isRefresh) {
				exlist.clear();
				isRefresh = false;
			}
			// Pages are appended in request order; when isRefresh was set, the list was cleared
			// first so the new first page replaces the old rows.
			exlist.addAll(pageResult.getItems());
			dataSize = pageResult.getTotalCount();

			// Example: a total of 40 with 30 loaded shows the footer; a total of 30 with 30 loaded
			// hides it.
			if (dataSize > exlist.size()) {
				mListView.showFooter();
			} else {
				mListView.hideFooter();
			}

			mTotleCounts.setVisibility(View.GONE); 
			// The total is cached in the application under tag so onCreateView can restore
			// dataSize when the view is rebuilt.
			schoolApplication.putIntValue(tag, dataSize);
			adapter.notifyDataSetChanged();
			onLoad();
			// The next request starts right after the last loaded row, e.g. 31 once 30 rows are
			// held.
			startRow = exlist.size() + 1;
			mProgressbar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCallbackFromThreadWithFail(int requestType,
			Map<String, String> params, AppException error) {
		// isRefresh is not reset here, so after a failed refresh the next successful page still
		// replaces the list.
		if (requestType == 102) {
			onLoad();
			mProgressbar.setVisibility(View.GONE);
			if (error != null) {
				error.makeToast(getActivity());
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_auditk, container, false);
		myReciver = new ExamAuditReceiver();
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("isChange");

		// Requires arguments built by newInstance with at least three entries; otherwise this line
		// or the get calls below throw.
		ArrayList<String> arrayList = getArguments()
				.getStringArrayList("key");
		begintime = arrayList.get(0);
		endingtime = arrayList.get(1);
		mSchool = arrayList.get(2);
		
		// Registered here and unregistered in onDestroyView, so each view lifetime has one
		// registration.
		getActivity().registerReceiver(myReciver, myIntentFilter);
		
		mInflater = inflater;
		schoolApplication = (SchoolApplication)getActivity().getApplication();
		// isRunning is set before the first request so pull-to-refresh and load-more are ignored
		// until its callback runs onLoad.
		isRunning = true;
		loadData(startRow);
		mListView = (XaListView) view.findViewById(R.id.exam_audit_item_listview);
		
		mProgressbar = (ProgressBar) view.findViewById(R.id.progressbar);
		mTotleCounts = (TextView) view.findViewById(R.id.tv_totle_counts);
		
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mListView.setCacheColorHint(0);// 去除滑动时的黑色背景

		adapter = new ExamAuditAdapter(getActivity(), exlist);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// List positions are offset by one from exlist: position 0 is ignored and position
				// 3 opens exlist.get(2); positions above exlist.size() are ignored too.
				if (position == 0) {
					return;
				}
				if (position <= exlist.size()) {
					ExamAudit examAudit = (ExamAudit) exlist
							.get(position - 1);

					Intent intent = new Intent(getActivity(), AuditItemActivity.class);
					intent.putExtra("ExamArrangeId", examAudit.getId());
					intent.putExtra("examAudit", examAudit);
					Bundle bund = new Bundle();
					if (null != examAudit.getAuditTime()) {
						bund.putString("time", examAudit.getAuditTime());
					}
					intent.putExtras(bund);
					startActivityForResult(intent, 0);
				}
			}
		});
		if (exlist.size() == 0) {
			mProgressbar.setVisibility(View.VISIBLE);
		} else {
			mProgressbar.setVisibility(View.GONE);
		}
		
		if (dataSize > exlist.size()) {
			mListView.showFooter();
		} else {
			mListView.hideFooter();
		}
		
		// The footer check above still uses the in-memory dataSize; the cached total is applied
		// only afterward, for the next load-more check.
		dataSize = schoolApplication.getIntValue(tag);
		mTotleCounts.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(myReciver);
		super.onDestroyView();
	}

	public class ExamAuditReceiver extends BroadcastReceiver {
		public ExamAuditReceiver() {
			
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			// An "isChange" broadcast with isAudit true triggers the same refresh as a pull-down,
			// which is skipped while a request is running.
			if("isChange".equals(intent.getAction())){
				boolean isAudit = intent.getBooleanExtra("isAudit", false);
				if (isAudit) {
					onRefresh();
				}
			}
		}
	}
	
	public class ExamAuditAdapter extends BaseAdapter {
		public List<ExamAudit> items;
		public Context context;
		public ExamAuditViewHolder holder;
		
		public ExamAuditAdapter(Context context, List<ExamAudit> items) {
			this.context = context;
			this.items = items;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position, not the record; the click handler reads exlist directly.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				holder = new ExamAuditViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_exam_unreport_item, null);
				holder.schoolName = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text01);
				holder.auditTime = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text02);
				holder.applyAmount = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text03);
				holder.passAmount = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text04);
				holder.backAmount = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text05);
				holder.oweFeeAmount = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text06);
				convertView.setTag(holder);
			}else{
				// Recycled rows have their text cleared before refilling so amounts that are null
				// on this record do not show an earlier record's values; oweFeeAmount is always
				// overwritten below.
				holder = (ExamAuditViewHolder) convertView.getTag();
				holder.schoolName.setText("");
				holder.auditTime.setText("");
				holder.applyAmount.setText("");
				holder.passAmount.setText("");
				holder.backAmount.setText("");
			}
			ExamAudit ea = items.get(position);
			SimpleEntity school = ea.getSchool();
			if(school != null){
				holder.schoolName.setText(school.getName());
			}
			holder.auditTime.setText(ea.getAuditTime());

			holder.oweFeeAmount.setText(String.valueOf(ea.getOweFeeAmount()));
			
			if (ea.getApplyAmount() != null) {
				holder.applyAmount.setText(String.valueOf(ea.getApplyAmount()));
			}
			
			if (ea.getPassAmount() != null) {
				holder.passAmount.setText(String.valueOf(ea.getPassAmount()));
			}
			
			if (ea.getBackAmount() != null) {
				holder.backAmount.setText(String.valueOf(ea.getBackAmount()));
			}
			
			return convertView;
		}
	}
	
	public class ExamAuditViewHolder {
		public TextView schoolName = null;
		public TextView auditTime = null;
		public TextView applyAmount = null;
		public TextView passAmount = null;
		public TextView backAmount = null;
		public TextView oweFeeAmount = null;
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Resets paging to row 1; isRefresh makes the callback clear exlist before appending the
		// new first page.
		if (!isRunning) {
			isRunning = true;
			startRow = 1;
			loadData(1);
			isRefresh = true;
		}
	}

	/**
	 * 加载
	 */
	@Override
	public void onLoadMore() {
		// When everything is loaded no request is sent and onLoad just stops the load-more
		// indicator.
		if (dataSize > exlist.size()) {
			if (!isRunning) {
				isRunning = true;
				loadData(startRow);
			}
		} else {
			onLoad();
		}
	}
}
