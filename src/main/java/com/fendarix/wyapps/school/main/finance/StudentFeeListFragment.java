/*
 * Shows one audit status's page-by-page list of fee write-off audits and opens a tapped audit in
 * StudentFeeItemActivity. load, onRefresh, onLoadMore and refreshData set the query state (status
 * index, filter fields, startRow) and call loadData. loadData builds a FeeAudit filter plus a
 * startRow/pageSize map and runs request 1543 through ThreadManger. onCallbackFromThread then
 * replaces or extends feeAuditList, records the server total, toggles the load-more footer and
 * moves startRow on. FeeAuditAdapter reads feeAuditList directly, so each change to that list is
 * followed by notifyDataSetChanged.
 */
package com.fendarix.wyapps.school.main.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.base.domain.AuditResult;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.ui.FeeWriteOffActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.workflow.domain.ProcessDefinition;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.tm.finance.domain.FeeAudit;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;

/**
 * @Description		费用核销-审核-列表
 * 
 */
public class StudentFeeListFragment extends BaseFragment implements ThreadCallBack, XaListView.IXListViewListener {

	/**
	 * Key prefix, joined with the audit status, under which the server's total row count is stored in the application, restored in
	 * onCreateView.
	 */
	private String tag = StudentFeeListFragment.class.getSimpleName();
	private View view;
	private LayoutInflater mInflater;
	private FeeAuditAdapter adapter;
	/**
	 * isRunning keeps onRefresh and onLoadMore from starting a second request while one is
	 * pending; isRefresh makes the next successful response clear the list before adding its page.
	 */
	private boolean isRunning,isRefresh;
	private XaListView mListView;
	private ProgressBar mProgressbar;
	/**
	 * Also the backing list of FeeAuditAdapter, so rows added here show after
	 * notifyDataSetChanged.
	 */
	private List<FeeAudit> feeAuditList = new ArrayList<FeeAudit>();
	/**
	 * startRow is the 1-based first row of the next page, dataSize the server's total row count,
	 * index the audit status (1 pending, 2 auditing, 3 passed).
	 */
	private int startRow = 1, dataSize = 0, index;
	/**
	 * Filter values set by refreshData or the three-argument newInstance; loadData sends only the
	 * non-empty ones.
	 */
	private String billnumber,applicant,applymoney,project,projectId,examSchool,applyFrom,applyTo,audittimefrom,audittimeto;
	/**
	 * flag makes onCreateView read index from the arguments and load; flagSearch makes it load
	 * with preset fields and makes responses report the total to FeeWriteOffActivity.
	 */
	private Boolean flag = true,flagSearch=false;
	private SchoolApplication schoolApplication;

	public static List getFeeAuditList(StudentFeeListFragment fragment) {
		return fragment.feeAuditList;
	}

	public static int getIndex(StudentFeeListFragment fragment) {
		return fragment.index;
	}

	/**
	 * 实例化1个新的Fragment并传入参数
	 * 
	 * @param index
	 * @return
	 */
	public static StudentFeeListFragment newInstance(int index) {
		// This overload leaves flag true, so onCreateView takes the status from the "index"
		// argument.
		StudentFeeListFragment fragment = new StudentFeeListFragment();
		// 传入参数
		Bundle args = new Bundle();
		args.putInt("index", index);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 下拉刷新上拉加载停止
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// Cleared on success and on failure alike, which is what lets the next refresh or
		// load-more start.
		isRunning = false;
		mListView.setRefreshTime(DateUtil.getDateSecondFormat());
	}

	/**
	 * 保存传来的参数并加载数据
	 * 
	 * @param auditStatusChoose
	 */
	public void load(int auditStatusChoose) {
		// 保存数据
		Bundle args = new Bundle();
		// Arguments are updated as well, so a rebuilt view reads the new status in onCreateView's
		// flag branch.
		args.putInt("index", auditStatusChoose);
		setArguments(args);
		this.index = auditStatusChoose;
		// Resetting startRow to 1 and setting isRefresh makes the response replace the current
		// rows instead of being appended.
		flag = true;
		this.startRow = 1;
		isRefresh = true;
		loadData(this.startRow, auditStatusChoose);
	}

	public void loadData(int startRow, int auditStatusChoose) {
		FeeAudit params = new FeeAudit();
		ProcessDefinition audit= new ProcessDefinition();// 审核项目
		// A status other than 1–3 leaves the result unset, so no status filter is sent.
		switch (auditStatusChoose) {
		case 1:// 待审核
			params.setResult(AuditResult.Pending);// 审核状态
			break;
		case 2:// 审核中
			params.setResult(AuditResult.Auditing);
			break;
		case 3 :// 审核通过：
			params.setResult(AuditResult.Pass);// 审核状态
		}

		if (StringUtil.isNotEmpty(applicant)) {
			params.setApplicant(applicant);
		}
		
		if (StringUtil.isNotEmpty(billnumber)) {
			// The bill number is parsed as a long and the amount as a double, so both fields must
			// hold numeric text.
			params.setNumber(Long.parseLong(billnumber));//票据编号
		}
		
		if (StringUtil.isNotEmpty(applymoney)) {
			params.setMoney(Double.valueOf(applymoney));
		}
		
		if (StringUtil.isNotEmpty(projectId)) {//核销项目
			
			audit.setId(projectId);
			params.setAuditFlow(audit);
		}
		if (StringUtil.isNotEmpty(examSchool)) {
			// The school text is converted through DictionaryUtil's "examSchool" dictionary before
			// being set on the filter.
			params.setSchool(DictionaryUtil.getDictionary("examSchool", examSchool));
		}
		
		if (StringUtil.isNotEmpty(applyFrom)) {//申请日期从
			params.setApplyTime(applyFrom);
		}
		
		if (StringUtil.isNotEmpty(applyTo)) {//申请日期到
			params.setApplyTime2(applyTo);
		}
		if (StringUtil.isNotEmpty(audittimefrom)) {//审核日期从
			params.setAuditTime(audittimefrom);
		}
		
		if (StringUtil.isNotEmpty(audittimeto)) {//审核日期到
			params.setAuditTime2(audittimeto);
		}
		
		// Paging is by start row and a fixed page size of 15, e.g. after 15 rows are loaded the
		// next request asks from row 16.
		Map<String, String> ids = new HashMap<String, String>(16);
		ids.put("startRow", startRow + "");
		ids.put("pageSize", 15 + "");
		// Request code 1543 is the one onCallbackFromThread checks; the result arrives through
		// that callback.
		ThreadManger.exeTask(getActivity(), this,
				1543, false, params, ids);
	}

	@Override
	public void onCallbackFromThread(int requestCode,
			Map<String, String> requestParams, final ResultData page) {
		if (requestCode == 1543) {
			// A refresh or new status replaces the list; otherwise this page is appended.
			if (isRefresh) {
				feeAuditList.clear();
				isRefresh = false;
			}
			feeAuditList.addAll(page.getList());//list
			dataSize = page.getTotal();//总的记录数
			// In search mode the total is passed to the hosting activity, which the cast requires
			// to be a FeeWriteOffActivity.
			if (flagSearch) {
			((FeeWriteOffActivity)getActivity()).updateTotal(dataSize);
			}
			
			// The footer shows only while rows remain, e.g. total 40 with 30 loaded shows it, 40
			// with 40 hides it.
			if (dataSize > feeAuditList.size()) {
				mListView.showLoadMore();//显示出下拉加载动画
			}else {
				mListView.hideLoadMore();//隐藏下拉加载动画
			}
			// The total is cached per status under tag plus index.
			schoolApplication.putIntValue(tag + index, dataSize);
			adapter.notifyDataSetChanged();
			onLoad();
			
			// The next page begins after the last loaded row: 30 rows loaded gives startRow 31.
			startRow = feeAuditList.size()+1 ;
			mProgressbar.setVisibility(View.GONE);
		}
	}


	@Override
	public void onCallbackFromThreadWithFail(int requestCode,
			Map<String, String> requestParams, AppException error) {
		// On failure the rows and startRow stay as they were, so the next load-more asks for the
		// same page.
		mProgressbar.setVisibility(View.GONE);
		onLoad();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		view = inflater.inflate(R.layout.fragment_studentfee_list, container, false);
		mInflater = inflater;
		schoolApplication = (SchoolApplication) getActivity().getApplication();
		// A fragment from the no-argument newInstance has both flags false and loads nothing until
		// load or refreshData is called.
		if (flag) {
			index = getArguments().getInt("index");
			loadData(startRow, index);
		}else if (flagSearch) {
			loadData(startRow, index);
		}
		
		mListView = (XaListView) view.findViewById(R.id.exam_audit_item_listview);
		mProgressbar = (ProgressBar) view.findViewById(R.id.progressbar);
		
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mListView.setCacheColorHint(0);
		// The adapter shares feeAuditList, so rows already fetched appear at once when the view is
		// rebuilt.
		adapter = new FeeAuditAdapter(getActivity(), feeAuditList);
		mListView.setAdapter(adapter);
		
		// The spinner shows only while no rows are loaded.
		if(feeAuditList.size()==0){
			mProgressbar.setVisibility(View.VISIBLE);
		}else{
			mProgressbar.setVisibility(View.GONE);
		}
		if (dataSize > feeAuditList.size()) {
			mListView.showLoadMore();
		}else {
			mListView.hideLoadMore();
		}
		
		// The footer decision above uses this instance's dataSize; this line then replaces it with
		// the total cached for the current status.
		dataSize = schoolApplication.getIntValue(tag + index);
		// The tapped position minus one indexes feeAuditList, so list position 1 maps to the first
		// audit.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {// item事件
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// 获得核销实体类，传到StudentFeeItemActivity
				FeeAudit feeAudit = (FeeAudit) getFeeAuditList(StudentFeeListFragment.this)
						.get(arg2 - 1);
				// 获得收费项目id
				String chargeId = feeAudit.getId();

				// 添加携带数据
				Intent showFeeAuditInfo = new Intent(getActivity(),
						StudentFeeItemActivity.class);
				// The audit's id, the whole FeeAudit and the status index are handed to
				// StudentFeeItemActivity.
				showFeeAuditInfo.putExtra("chargeId", chargeId);
				showFeeAuditInfo.putExtra("feeAudit", feeAudit);
				showFeeAuditInfo.putExtra("index", getIndex(StudentFeeListFragment.this));
				startActivityForResult(showFeeAuditInfo, 5);
			}
		});

		return view;
	}

	@Override
	public void onLoadMore() {
		// Fetches only while the total exceeds the loaded rows and no request is running;
		// otherwise it just stops the animations.
		if (dataSize>feeAuditList.size()) {
			if (!isRunning){
				isRunning = true;
				loadData(this.startRow, this.index);
			}	
		}else {
			onLoad();
		}
	}
	
	@Override
	public void onRefresh() {
		if (!isRunning){
			isRunning = true;
			// Refresh restarts at row 1; isRefresh is set after the call, before the response is
			// delivered through the callback.
			this.startRow = 1;
			loadData(this.startRow, this.index);
			isRefresh = true;
		}
	}

	public class ViewHolder {// 防止重复加载
		public TextView applicantView = null;
		public TextView applyTimeView = null;
		public TextView schoolView = null;
		public TextView auditFlowView = null;
		public TextView moneyView = null;

	}

	/**
	 * Binds each FeeAudit to a fee_student_list_item row and keeps the looked-up TextViews in a
	 * ViewHolder stored as the view's tag for reuse.
	 */
	public class FeeAuditAdapter extends BaseAdapter {
		public List<FeeAudit> feeAudits;
		public Context context;
		/**
		 * Overwritten on every getView call with the holder of the row being bound.
		 */
		public ViewHolder holder = null;

		public FeeAuditAdapter(Context pContext, List<FeeAudit> pFeeAudits) {
			this.context = pContext;
			this.feeAudits = pFeeAudits;
		}

		public int getCount() {
			return feeAudits.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.fee_student_list_item, null);

				holder.applicantView = (TextView) convertView.findViewById(R.id.charge_record_item_text01);
				holder.applyTimeView = (TextView) convertView.findViewById(R.id.charge_record_item_text02);
				holder.schoolView = (TextView) convertView.findViewById(R.id.charge_record_item_text03);
				holder.auditFlowView = (TextView) convertView.findViewById(R.id.charge_record_item_text04);
				holder.moneyView = (TextView) convertView.findViewById(R.id.charge_record_item_text05);
				convertView.setTag(holder);
			} else {
				// A reused row is blanked first so fields this audit lacks don't keep the previous
				// row's text.
				holder = (ViewHolder) convertView.getTag();
				holder.applicantView.setText("");
				holder.applyTimeView.setText("");
				holder.schoolView.setText("");
				holder.auditFlowView.setText("");
				holder.moneyView.setText("");
			}

			FeeAudit feeAudit = feeAudits.get(position);
			if (feeAudit != null) {
				if (StringUtil.isNotEmpty(feeAudit.getApplicant())) {
					holder.applicantView.setText(feeAudit.getApplicant());
				}
				if (StringUtil.isNotEmpty(feeAudit.getApplyTime())) {
					holder.applyTimeView.setText(feeAudit.getApplyTime());
				}
				if (feeAudit.getAuditFlow() != null &&StringUtil.isNotEmpty(feeAudit.getAuditFlow().getName())) {// 收费项目判null
					// Audit flow names longer than 5 characters are cut to their first 5, e.g.
					// "ABCDEFG" shows as "ABCDE".
					if (feeAudit.getAuditFlow().getName().length() > 5) {// 收费项目名称长度判断
						holder.auditFlowView.setText(feeAudit.getAuditFlow().getName().substring(0, 5));
					} else {
						holder.auditFlowView.setText(feeAudit.getAuditFlow().getName());
					}
				}
				if (StringUtil.isNotEmpty(feeAudit.getMoney())) {// 金额判断是否小数，小数显示小数，整数显示整数
					double doubleMoney = feeAudit.getMoney();
					// Whole amounts drop the decimal part: 120.0 shows as "120", while 120.5 shows
					// as "120.5".
					if (doubleMoney % 1 == 0) {
						long longMoney = (long) doubleMoney;
						holder.moneyView.setText("" + longMoney);
					} else {
						holder.moneyView.setText("" + feeAudit.getMoney());
					}
				}
				if (StringUtil.isNotEmpty(feeAudit.getSchool())) {
					holder.schoolView.setText(feeAudit.getSchool().getName());
				}
			}
			return convertView;
		}
	}

	
	/*
	 * 条件查询后，刷新adapter中的内容
	 */
	public void refreshData(ArrayList<String> audit_delivery_search) {
    	// The list must hold at least ten entries in this order: bill number, applicant, amount,
    	// project name, school, apply from, apply to, audit from, audit to, project id.
    	billnumber=audit_delivery_search.get(0);
    	applicant=audit_delivery_search.get(1);
    	applymoney=audit_delivery_search.get(2);
    	project=audit_delivery_search.get(3);
    	examSchool = audit_delivery_search.get(4);
    	applyFrom= audit_delivery_search.get(5);
    	applyTo=audit_delivery_search.get(6);
    	audittimefrom=audit_delivery_search.get(7);
    	audittimeto=audit_delivery_search.get(8);
    	projectId=audit_delivery_search.get(9);
    	
		// Old rows are cleared and the adapter notified before the request, and the footer stays
		// hidden until the response decides it.
		this.feeAuditList.clear();
		adapter.notifyDataSetChanged();

		this.mProgressbar.setVisibility(View.VISIBLE);
		this.mListView.hideLoadMore();

		// Loads from row 1 without touching startRow or isRefresh; the page lands in the list
		// emptied above.
		this.loadData(1, this.index);
	}

	/***
	 * 创建不在onCreateView中自动加载数据的实例
	 * @return
	 */
	public static StudentFeeListFragment newInstance() {
		StudentFeeListFragment fragment = new StudentFeeListFragment();
		// flag false stops onCreateView from loading on its own.
		fragment.flag=false;
		return fragment;
	}

	public static StudentFeeListFragment newInstance(int num, String tag1,
			String tag2) {
		StudentFeeListFragment fragment = new StudentFeeListFragment();
		// 传入参数
		fragment.index = num;
		fragment.applyFrom = tag1;
		fragment.applyTo = tag2;
		fragment.flag=false;
		fragment.flagSearch = true;
		return fragment;

	}

}
