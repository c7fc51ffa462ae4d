/*
 * Shows a paged, pull-to-refresh list of device problem reports and opens the tapped one in
 * ProblemFeedbackItemActivity. loadData sends a background request (code 4105) through
 * ThreadManger with startRow and pageSize. onCallbackFromThread appends the returned page to
 * exlist, records the server total in dataSize and in the application store, and moves startRow
 * forward. isRunning blocks a second request while one is in flight, and isRefresh tells the
 * callback to empty the list before adding the first page again. The adapter reads its rows
 * straight from exlist.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.common.DateUtil;
import com.dravofen.apps.domain.DeviceReport;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;

public class ProblemFeedbackLsitFragment extends BaseFragment implements ThreadCallBack, XaListView.OnXListViewListener{

	private int index;
    private LayoutInflater mInflater;
    private View view;
    private XaListView mListView;
    private FeedbackListAdapter adapter;
    private ProgressBar mProgressbar;
    private boolean isRunning ;//标记是否正在加载中
    private boolean isRefresh;//标志是否为刷新
    private SchoolApplication schoolApplication;
	private String tag = ProblemFeedbackLsitFragment.class.getSimpleName();
	/**
	 * Sent as the page length, so pages start at rows 1, 16, 31 and so on.
	 */
	private String pageSize="15";
	/**
	 * Kept on the fragment rather than the view, so onCreateView can see rows that are already
	 * loaded and hide the spinner.
	 */
	private List<DeviceReport> exlist=new ArrayList<DeviceReport>();
	public static List getExlist(ProblemFeedbackLsitFragment fragment){
		return fragment.exlist;
	}
	/**
	 * The 1-based row where the next page starts. onRefresh resets it to 1, and it is recomputed
	 * from exlist.size() after each response.
	 */
	private int startRow=1;
    private int dataSize = 0;//备份总数量
    
    public static ProblemFeedbackLsitFragment newInstance(int ib) {
    	ProblemFeedbackLsitFragment fragment = new ProblemFeedbackLsitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", ib);
        fragment.setArguments(bundle);
        return fragment;
    }
	/**
	 * Besides closing both indicators, clearing isRunning lets the next pull or scroll start a
	 * request.
	 */
	private void onLoad() {
        // 停止刷新、加载，在设置刷新时间等
		mListView.stopRefresh();
		mListView.stopLoadMore();
        
        isRunning = false;
        mListView.setRefreshTime(DateUtil.getDateSecondFormat());
    }
	
	
	/**
	 * 网络获取数据
	 * @param startRow 起始行
	 * @param index 列表序号
	 */
	public void loadData(int startRow,int index){
		//访问问题反馈
		DeviceReport feedbackRecord = new DeviceReport();
		// Paging travels as string values, for example startRow "16" and pageSize "15" for the
		// second page.
		Map<String, String> map = new HashMap<String, String>(16);
		map.put("startRow", startRow+"");
		map.put("pageSize", pageSize);
		ThreadManger.exeTask(getActivity(), this, 4105, false, feedbackRecord, map);
	}
	
	@Override
	public void onCallbackFromThread(int requestCode,
			Map<String, String> requestParams, ResultData result) {
		//访问问题反馈
		if(requestCode == 4105){
			// A refresh empties the list first, so the first page replaces the old rows instead of
			// being added after them.
			if(isRefresh){
				exlist.clear();
				isRefresh = false;
			}
			exlist.addAll(result.getList());
			dataSize=result.getTotal();
			// The footer stays while the server total is larger than what is held: a total of 40
			// with 30 rows shows it, and 40 rows hides it.
			if(dataSize>exlist.size()){
				mListView.showFooter();
			}else{
				mListView.hideFooter();
			}
			// Stored under the class name so a recreated view can read the last known total.
			schoolApplication.putIntValue(tag,dataSize);
			adapter.notifyDataSetChanged();
			//停止刷新，设置刷新时间
			onLoad();
			// The next page begins just after the last held row, so 15 rows gives startRow 16.
			startRow = exlist.size()+1;
			mProgressbar.setVisibility(View.GONE);
		}
	
	}

	@Override
	public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> requestParams,AppException errorInfo) {
		
		// A failed request hides the spinner and ends the refresh or load-more. exlist, startRow
		// and the footer keep their previous state.
		mProgressbar.setVisibility(View.GONE);
		// Cleared here too, otherwise the next successful load-more would wipe the list.
		isRefresh = false;
		startRow = exlist.size()+1;
		onLoad();
	}
    
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_problem_feedback_lsit, container, false);
		mInflater = inflater;
		index = getArguments().getInt("index");
		schoolApplication = (SchoolApplication) getActivity().getApplication();
		//获取exlist数据
		isRunning = true;
		loadData(startRow,index);
		mListView = (XaListView) view.findViewById(R.id.feedback_listview);
		mProgressbar = (ProgressBar) view.findViewById(R.id.progressbar);
		 // 设置刷新及下拉事件监听
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		//防止出现黑色底板
		mListView.setCacheColorHint(Color.TRANSPARENT);
		adapter = new FeedbackListAdapter(getActivity(), exlist);
		mListView.setAdapter(adapter);
	
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {//position从1开始
				// Subtracting one turns the list position into the exlist index.
				DeviceReport feedbackRecord = (DeviceReport)(getExlist(ProblemFeedbackLsitFragment.this).get(position-1));
				Intent i1 = new Intent(getActivity(), ProblemFeedbackItemActivity.class);
				i1.putExtra("deviceReport", feedbackRecord);
				startActivity(i1);
				
			}
		});
		// The spinner shows only when nothing is loaded yet, as on first creation before the
		// response arrives.
		if(exlist.size() == 0){
			mProgressbar.setVisibility(View.VISIBLE);
		}else{
			mProgressbar.setVisibility(View.GONE);
		}

		if(dataSize>exlist.size()){
			mListView.showFooter();
		}else{
			mListView.hideFooter();
		}
		// The footer check above uses the in-memory dataSize. dataSize is then replaced by the
		// total last stored in the application, which onLoadMore compares against.
		dataSize = schoolApplication.getIntValue(tag);
		return view;
	}


	@Override
	public void onLoadMore() {
		// When every row is already held, no request is sent and only the load-more indicator is
		// stopped.
		if(dataSize>exlist.size()){
			if (!isRunning) {
				isRunning = true;
				loadData(startRow,index);
			}
		}else{
			onLoad();
		}
	}

	@Override
	public void onRefresh() {
		if (!isRunning) {
			isRunning = true;
			// Reset so the callback's startRow arithmetic begins again from the first page.
			startRow=1;
			loadData(1,index);
			isRefresh = true;
		}
	}

	/**
	 * 刷新数据
	 */
	public void refreshData(){
		// Clears the rows and shows the spinner before asking for row 1. isRefresh is not set, so
		// the response is appended to the now empty list.
		exlist.clear();
		adapter.notifyDataSetChanged();
		mProgressbar.setVisibility(View.VISIBLE);
		loadData(1,index);
	}


	/**
	 * 对应feedback_list_item
	 */
	public class FeedbackListAdapter extends BaseAdapter {
		public Context context;
		public List<DeviceReport> items;
		public FeedbackListAdapter(Context context, List<DeviceReport> items) {
			this.context = context;
			this.items = items;
		}
		@Override
		public int getCount() {
			return items.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position, not the record, because getView reads the rows from exlist.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		public ViewHolder holder;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				//布局文件为feedback_list_item
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.feedback_list_item, null);
				holder.timeText = (TextView) convertView.findViewById(R.id.charge_record_item_text01);
				holder.contentText = (TextView) convertView.findViewById(R.id.charge_record_item_text02);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
    			// Recycled rows are blanked first so that a record with empty fields does not show
    			// another record's text.
    			holder.timeText.setText("");
    			holder.contentText.setText("");
			}

			// This is the same list as items, since the adapter was built with exlist.
			DeviceReport feedbackRecord = (DeviceReport) getExlist(ProblemFeedbackLsitFragment.this).get(position);
				if(feedbackRecord != null){
					if(StringUtil.isNotEmpty(feedbackRecord.getContent())){
						holder.contentText.setText(feedbackRecord.getContent());
					}
					if(StringUtil.isNotEmpty(feedbackRecord.getReportTime())){
						// Only the first ten characters of the report time are shown.
						holder.timeText.setText(feedbackRecord.getReportTime().substring(0, 10));
					}
				}
			return convertView;
		}
	}
	/**
	 * Holds one row's two text views. It is stored as the row's tag, so findViewById runs only
	 * when a row is first inflated.
	 */
	public class ViewHolder {
    	public TextView timeText = null;
    	public TextView contentText = null;
    }
}
