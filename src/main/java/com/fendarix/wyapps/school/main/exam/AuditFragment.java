/*
 * Shows the same paged list of KB exam audits with pull-to-refresh, and can also re-query a single
 * row after it has been opened. Filters come from the fragment arguments or from reload, which
 * clears the list and starts again from row 1. Every request goes through loadData(startRow,
 * pageSize, searchEx) with request type 102, and onCallbackFromThread picks its path by the
 * rePlaceData flag: append a page and advance startRow, or overwrite the row at positionNum with
 * the first returned record. positionNum is recorded on each row click and read again in
 * onActivityResult when AuditItemActivity returns with reload set.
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
public class AuditFragment extends BaseFragment implements
		ThreadCallBack, OnXListViewListener {
	private View view;
	private LayoutInflater mInflater;
	
	private XaListView mListView;					// 列表视图
	private TextView mTotleCounts;					// 总数view
	private ProgressBar mProgressbar;
	private AuditAdapter adapter;
	private String beginTime;						// 审核开始时间
	private String endingTime;						// 审核结束时间
	private String mSchool;
	private AuditReceiver myReciver;
	
	private String tag = AuditFragment.class.getSimpleName();
	private SchoolApplication schoolApplication;

	
	private String pageSize = "15";
	/**
	 * The same list object is held by AuditAdapter; positionNum indexes into it.
	 */
	private List<ExamAudit> examAuditList = new ArrayList<ExamAudit>();
	/**
	 * Index in examAuditList of the row last opened, set in the click handler and used to pick
	 * which row to re-query and overwrite.
	 */
	private int positionNum;
	/**
	 * While true, the next successful callback replaces one row instead of appending a page; both
	 * callbacks clear it.
	 */
	private boolean rePlaceData;
	private boolean isRefresh;
	private boolean isRunning;
	/**
	 * 1-based index of the next page; set to examAuditList.size() + 1 after each appended page.
	 */
	private int startRow = 1;
	/**
	 * Server total; load-more proceeds only while it is greater than examAuditList.size().
	 */
	private int dataSize = 0;
	public static List getExamAuditList(AuditFragment fragment) {
		return fragment.examAuditList;
	}

	public static void setPositionNum(AuditFragment fragment, int positionNum) {
		fragment.positionNum = positionNum;
	}
	
	/***
	 * 创建实例
	 * 
	 * @return AuditFragment
	 */
	public static AuditFragment newInstance(ArrayList<String> list) {
		AuditFragment fragment = new AuditFragment();
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("key", list);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * Stops both list animations and clears isRunning, the flag that keeps refresh and load-more
	 * requests from overlapping.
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
		// Builds the filter for a page query: audit type KB, plus the time range and school only
		// when each is non-empty.
		searchEx.setAuditType(AuditType.KB);
		if (StringUtil.isNotEmpty(beginTime)) {
			searchEx.setAuditTime(beginTime);
		}
		if (StringUtil.isNotEmpty(endingTime)) {
			searchEx.setAuditTime2(endingTime);
		}
		if (StringUtil.isNotEmpty(mSchool)) {
			searchEx.setSchool(DictionaryUtil.getDictionary(mSchool));
		}
		loadData(startRow, pageSize, searchEx);
	}

    /**
	 * 返回码
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only handles request code 0 from the row click, with result code 0 and a non-null intent
		// whose reload extra is true.
		if (requestCode == 0 && resultCode == 0 && data != null) {
			boolean isRepalce = data.getBooleanExtra("reload", false);
			if (isRepalce) {
				mProgressbar.setVisibility(View.VISIBLE);
				rePlaceData = true;
				// The single-row query carries only the id, without the audit type or the list
				// filters, and asks for one row starting at row 1.
				ExamAudit examAudit = new ExamAudit();
				// Requires positionNum to still index a row of examAuditList.
				examAudit.setId(examAuditList.get(positionNum).getId());
				loadData(1, "1", examAudit);
			}
		}
	}

	@Override
	public void onCallbackFromThread(int requestType, Map<String, String> params,
			ResultData pageResult) {
		if (requestType == 102) {
			// A pending refresh clears the list first so the new first page replaces the old rows.
			if (isRefresh) {
				examAuditList.clear();
				isRefresh = false;
			}
			if (!rePlaceData) {
				// Paging path: the page is appended and the total, footer and startRow are
				// recomputed, e.g. 15 rows loaded of 40 shows the footer and sets startRow to 16.
				examAuditList.addAll(pageResult.getItems()); 
				dataSize = pageResult.getTotalCount();
			
				mTotleCounts.setVisibility(View.GONE); 
				// Cached under tag so onCreateView can restore dataSize when the view is rebuilt.
				schoolApplication.putIntValue(tag, dataSize);
				adapter.notifyDataSetChanged();
				
				if (dataSize > examAuditList.size()) {
					mListView.showFooter();
				} else {
					mListView.hideFooter();
				}
				onLoad();
				startRow = examAuditList.size() + 1;
			} else {
				// Replace path: the first returned record overwrites the row at positionNum, and
				// nothing changes if the list or the result is empty. onLoad is not called here,
				// and dataSize and startRow keep their values.
				rePlaceData = false;
				List<ExamAudit> replaceList = new ArrayList<ExamAudit>();
				replaceList.addAll(pageResult.getItems());
				if (examAuditList.size() > 0 && !replaceList.isEmpty()) {
					examAuditList.set(positionNum, replaceList.get(0));
					adapter.notifyDataSetChanged();
					mProgressbar.setVisibility(View.GONE);
				}
			}
			// Hides the progress bar on both paths, including a replace that changed nothing.
			mProgressbar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCallbackFromThreadWithFail(int requestType,
			Map<String, String> params, AppException error) {
		if (requestType == 102) {
			// Clearing the flag sends the next successful callback through the paging path again.
			rePlaceData = false;
			onLoad();
			mProgressbar.setVisibility(View.GONE);
			if (error != null) {
				error.makeToast(getActivity());
			}
		}
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(myReciver);
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_auditk, container, false);
		myReciver = new AuditReceiver();
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("isChange");

		// Requires arguments from newInstance holding at least three entries: begin time, end
		// time, school.
		ArrayList<String> arrayList = getArguments()
				.getStringArrayList("key");
		beginTime = arrayList.get(0);
		endingTime = arrayList.get(1);
		mSchool = arrayList.get(2);
		
		// Paired with the unregister in onDestroyView.
		getActivity().registerReceiver(myReciver, myIntentFilter);
		
		mInflater = inflater;
		schoolApplication = (SchoolApplication)getActivity().getApplication();
		// Set before the first request so refresh and load-more wait until its callback runs
		// onLoad.
		isRunning = true;
		loadData(startRow);
		mListView = (XaListView) view.findViewById(R.id.exam_audit_item_listview);
		
		mProgressbar = (ProgressBar) view.findViewById(R.id.progressbar);
		mTotleCounts = (TextView) view.findViewById(R.id.tv_totle_counts);
		
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mListView.setCacheColorHint(0);// 去除滑动时的黑色背景

		adapter = new AuditAdapter(getActivity(), examAuditList);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (position == 0) {
					return;
				}
				// Positions are offset by one from the list: position 1 is examAuditList.get(0);
				// position 0 and positions past the list end are ignored.
				if (position <= examAuditList.size()) {
					ExamAudit examAudit = (ExamAudit) examAuditList
							.get(position - 1);
					// Stored so onActivityResult knows which row to re-query when the detail
					// screen returns.
					setPositionNum(AuditFragment.this, position - 1); 
					
					Intent intent = new Intent(getActivity(), AuditItemActivity.class);
					intent.putExtra("ExamArrangeId", examAudit.getId());
					intent.putExtra("examAudit", examAudit);
					Bundle bund = new Bundle();
					if (null != examAudit.getAuditTime()) {
						bund.putString("time", examAudit.getAuditTime());
					}
					intent.putExtras(bund);
					// Request code 0 is the one onActivityResult checks for.
					startActivityForResult(intent, 0);
				}
			}
		});
		

		if (examAuditList.size() == 0) {
			mProgressbar.setVisibility(View.VISIBLE);
		} else {
			mProgressbar.setVisibility(View.GONE);
		}
		
		if (dataSize > examAuditList.size()) {
			mListView.showFooter();
		} else {
			mListView.hideFooter();
		}
		
		// The footer check above uses the in-memory dataSize; the cached total is applied after
		// it, for later load-more checks.
		dataSize = schoolApplication.getIntValue(tag);
		mTotleCounts.setVisibility(View.GONE);
		return view;
	}

	public class AuditReceiver extends BroadcastReceiver {
		public AuditReceiver() {
			
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			// An "isChange" broadcast with isAudit true runs the same refresh as a pull-down,
			// ignored while a request is running.
			if("isChange".equals(intent.getAction())){
				boolean isAudit = intent.getBooleanExtra("isAudit", false);
				if (isAudit) {
					onRefresh();
				}
			}
		}
	}
	
	public class AuditAdapter extends BaseAdapter {
		public List<ExamAudit> items;
		public Context context;
		public AuditViewHolder holder;
		
		public AuditAdapter(Context context, List<ExamAudit> items) {
			this.context = context;
			this.items = items;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the record; the click handler reads examAuditList
			// directly.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				holder = new AuditViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_exam_unreport_item, null);
				holder.schoolName = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text01);
				holder.auditTime = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text02);
				holder.applyAmount = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text03);
				holder.passAmount = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text04);
				holder.backAmount = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text05);
				holder.oweFeeAmount = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text06);
				convertView.setTag(holder);
			}else{
				// Recycled rows are cleared first so amounts that are null on this record do not
				// keep an earlier record's values; oweFeeAmount is always overwritten below when
				// the entry is non-null.
				holder = (AuditViewHolder) convertView.getTag();
				holder.schoolName.setText("");
				holder.auditTime.setText("");
				holder.applyAmount.setText("");
				holder.passAmount.setText("");
				holder.backAmount.setText("");
			}
			ExamAudit ea = items.get(position);
			if (ea != null) {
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
			}

			return convertView;
		}
	}
	
	public class AuditViewHolder {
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
		// Restarts paging from row 1 and sets isRefresh so the callback clears the list before
		// appending.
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
		// With every row loaded, no request is sent and onLoad only ends the load-more animation.
		if (dataSize > examAuditList.size()) {
			if (!isRunning) {
				isRunning = true;
				loadData(startRow);
			}
		} else {
			onLoad();
		}
	}
	
	/**
	 * Takes the same three-entry filter list as newInstance, clears the list and shows the
	 * progress bar before loading from row 1. It neither checks nor sets isRunning, and dataSize
	 * keeps its old value until the callback.
	 */
	public void reload(List<String> list) {
		beginTime = list.get(0);
		endingTime = list.get(1);
		mSchool = list.get(2);
		
		startRow = 1;
		mListView.hideFooter();
		
		examAuditList.clear();
		adapter.notifyDataSetChanged();
		mProgressbar.setVisibility(View.VISIBLE);
		loadData(startRow);
	}
	/**
	 * 加载过滤后的提报列表数据
	 * @param startRow
	 * @param pageSize
	 * @param searchEx
	 */
	public void loadData(int startRow, String pageSize, ExamAudit searchEx) {

		// Shared by the page loads and the single-row replace; pageSize is passed as a string,
		// "15" for pages and "1" for a replace.
		Map<String, String> params = new HashMap<String, String>(16);
		params.put("startRow", "" + startRow);
		params.put("pageSize", pageSize);
		ThreadManger.exeTask(getActivity(), this,
				102, false, searchEx, params);
	}
}
