/*
 * Shows a student's transfer records and fee records in two pull-to-refresh lists, requested 15
 * rows at a time. Each refresh or load-more sends one request per list through ThreadManger. Code
 * 9 results pass through RecordHandler as a Message and are appended to chargeDaybookList. Code 8
 * results are appended to exlist directly in onCallbackFromThread. Each list keeps its server
 * total (dataSize, feeTotal) and shows its footer while that total exceeds the rows it holds.
 * Tapping a row opens a centered detail popup and dims the window until the popup closes.
 */
package com.fendarix.wyapps.school.main.student;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.TransferProgress;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import unnamed.FeeRecord;
import unnamed.DeviceUtils;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.tm.finance.domain.ChargeDaybook;

// 学员缴费记录与收费明细
public class StudentTrainInfoFragment extends BaseFragment implements XaListView.OnXListViewListener,ThreadCallBack{
	/**
	 * Used as the log tag and as the key prefix for the totals stored through myApp.
	 */
	private static final String TAG = "StudentTrainInfoFragment";
	/**
	 * Read from the "studentId" argument in onCreate; every request carries it on a new
	 * StudentRecord.
	 */
	private String studentId;
	private SchoolApplication myApp;
	/**
	 * Created in onCreate; it must exist before any code 9 result arrives, since
	 * onCallbackFromThread posts those results to it.
	 */
	private RecordHandler myHandler;
	/**
	 * While true, refresh and load-more requests are ignored. It is set before a load and cleared
	 * when a transfer-record page reaches RecordHandler, a request fails, or no request is sent.
	 */
	private Boolean isRunning = false;
	/**
	 * Both adapters wrap the same list objects that the result branches fill, so
	 * notifyDataSetChanged alone refreshes the rows.
	 */
	private TrainRecordAdapter adapter02;
	private ChargeRecordAdapter adapter03;

	private XaListView listview02;
	private XaListView listview03;
	/**
	 * Rows are only appended, except on the first transfer page after a refresh, which clears the
	 * list.
	 */
	private List<ChargeDaybook> chargeDaybookList = new ArrayList<>();
	private List<FeeRecord> exlist = new ArrayList<>();
	/**
	 * Next fee offset, 1-based: it becomes exlist.size() + 1 after each fee page, so 30 held rows
	 * give 31.
	 */
	private int startRow = 1;
	/**
	 * Only transfer-record results write this, so it holds the transfer total.
	 * onLoadMore compares it with chargeDaybookList.
	 */
	private int dataSize;
	/** Total of fee records, written by fee-record results; onLoadMore compares it with exlist. */
	private int feeTotal;

	/**
	 * refreshing makes the next fee page replace exlist instead of appending to it. freshing does
	 * the same for chargeDaybookList on the next transfer page. Each flag is cleared by the first result
	 * that uses it.
	 */
	private boolean refreshing;
	private boolean freshing;
	private ProgressBar mProgress;
	private ProgressBar mProgress2;
	/**
	 * onCreate reads the id back from this Bundle; a fragment created any other way has
	 * getArguments() null there.
	 */
	public static StudentTrainInfoFragment newInstance(String userId) {
		StudentTrainInfoFragment fragment = new StudentTrainInfoFragment();
		Bundle args = new Bundle();
		args.putString("studentId", userId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onLoadMore() {
		// Each list resumes from its own offset: transfer records at chargeDaybookList.size() + 1, fee
		// records at startRow. Once every row of both lists is held, this only stops the refresh
		// and load indicators.
		if (dataSize > chargeDaybookList.size() || feeTotal > exlist.size()) {
			// Both requests go out even when only one list has rows left: with dataSize 40 and 30
			// transfer rows but feeTotal 15 and 15 fee rows, the fee list is still asked for
			// startRow 16.
			if (!isRunning) {
				isRunning = true;
				loadChargeDaybookData(chargeDaybookList.size() + 1);
				loadData(startRow);
			}
		}else{
			onLoad();
		}
	}

	@Override
	public void onRefresh() {
		// Both lists restart at row 1. The flags that make the next pages replace the old rows are
		// set only after both requests have been handed to ThreadManger.
		if (!isRunning) {
			isRunning = true;
			loadChargeDaybookData(1);
			loadData(1);
			refreshing = true;
			freshing = true;
		}
	}
	
	// 结束两个列表的刷新与加载状态，并更新刷新时间
	private void onLoad() {
		// Both lists are stopped whichever list triggered the load, since one refresh or load-more
		// drives both.
		listview02.stopRefresh();
		listview02.stopLoadMore();
		listview03.stopRefresh();
		listview03.stopLoadMore();
		listview02.setRefreshTime(DateUtil.getDateSecondFormat());
		listview03.setRefreshTime(DateUtil.getDateSecondFormat());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.studentId = getArguments().getString("studentId");
		// The application object stores the totals via putIntValue in both result paths.
		myApp = (SchoolApplication) this.getActivity().getApplication();
		myHandler= new RecordHandler(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_student_train_info, container, false);
		listview02 = (XaListView) mView.findViewById(R.id.fragment_student_info_03_listview01);
		listview03 = (XaListView) mView.findViewById(R.id.fragment_student_info_03_listview02);
		mProgress = (ProgressBar) mView.findViewById(R.id.progress);
		mProgress2 = (ProgressBar) mView.findViewById(R.id.progress2);
		// Footers start hidden and are then set from the totals below.
		listview02.setPullLoadEnable(true);
		listview02.setXListViewListener(this);
		listview02.setCacheColorHint(0);
		listview02.hideFooter();
		listview03.setPullLoadEnable(true);
		listview03.setXListViewListener(this);
		listview03.setCacheColorHint(0);
		listview03.hideFooter();
		adapter02 = new TrainRecordAdapter(getActivity(),chargeDaybookList);
		// The lists and totals are fields, so they outlive a rebuilt view and the footers match
		// earlier results; on first creation both totals are 0, so both footers stay hidden.
		if (dataSize > chargeDaybookList.size()) {
			listview02.showFooter();
		} else {
			listview02.hideFooter();
		}
		listview02.setAdapter(adapter02);
		adapter03 = new ChargeRecordAdapter(getActivity(), exlist);
		if (feeTotal > exlist.size()) {
			listview03.showFooter();
		} else {
			listview03.hideFooter();
		}

		listview03.setAdapter(adapter03);
		listview03.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position is shifted by one before indexing, so position 1 reads exlist element
				// 0.
				FeeRecord exrecords = exlist.get(position - 1);
				showpopup(view,exrecords);
			}
		});
		listview02.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Same one-row shift as the fee list: position 1 reads chargeDaybookList element
				// 0.
				ChargeDaybook exrecords = chargeDaybookList.get(position - 1);
				showdaypopup(view,exrecords);
			}
		});
		return mView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	// 根据学生id分页加载记录
	private void loadChargeDaybookData(int idx){
		try {
			ChargeDaybook chargeDaybook = new ChargeDaybook();
			StudentRecord student = new StudentRecord();
			student.setId(studentId);
			chargeDaybook.setStudent(student);
			Map<String,String> params = new HashMap<>();
			// Offsets below 1 are clamped, so idx 0 or -3 both send "1", while idx 16 sends "16".
			params.put("startRow", (idx <= 0 ? 1 : idx) + "");
			// pageSize is added only on the path that sends. Otherwise isRunning is cleared here,
			// because no result or failure callback will arrive to clear it.
			if (getActivity() != null && !getActivity().isFinishing() && DeviceUtils.isNetworkAvailable(getActivity())) {
				params.put("pageSize", 15+"");
				// Request code 9 selects the transfer branch in onCallbackFromThread and in
				// RecordHandler.
				ThreadManger.exeTask(getActivity(), this, 9, false, chargeDaybook, params);
			} else {
				isRunning = false;
			}
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
	}
	
	@Override
	public void onCallbackFromThread(int what, Map<String, String> params,
			ResultData pageResult) {
		// Branches on the request code given to ThreadManger.exeTask: 9 for transfer records, 8
		// for fee records; other codes do nothing.
		switch (what) {
		case 9:
			try {
				// The Message carries the page list in obj, the server total in arg1 and the
				// requested startRow in arg2; RecordHandler reads only obj and arg1.
				Message msg = myHandler.obtainMessage();
				msg.what = what;
				msg.obj = pageResult.getList();
				msg.arg1 = pageResult.getTotal();
				// The startRow that was sent is parsed back, with 1 as the fallback value.
				msg.arg2 = GetterUtil.get(params.get("startRow"), 1);
				myHandler.sendMessage(msg);
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
			break;
		case 8:
			try {
				// The first fee page after onRefresh replaces the held rows; later pages append.
				if (refreshing) {
					this.exlist.clear();
					refreshing = false;
				}
				
				// The page list is cast unchecked; for code 8 it is expected to hold FeeRecord
				// items.
				this.exlist.addAll((List<FeeRecord>)pageResult.getList());
				
				feeTotal = pageResult.getTotal();
				// With feeTotal 20 and 15 rows held the footer shows; once 20 are held it hides.
				if (feeTotal > this.exlist.size()) {
					listview03.showFooter();
				} else {
					listview03.hideFooter();
				}
				// The fee total is stored under TAG alone, while the transfer total is stored
				// under TAG + studentId.
				myApp.putIntValue(TAG, feeTotal);
				adapter03.notifyDataSetChanged();
				// This branch does not clear isRunning; only a transfer result, a failure or a
				// skipped transfer request does.
				onLoad();
				// After two full pages exlist holds 30 rows, so the next load-more asks for row
				// 31.
				startRow = this.exlist.size() + 1;
				mProgress2.setVisibility(View.GONE);
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCallbackFromThreadWithFail(int what,
			Map<String, String> params, AppException ex) {
		// Whatever the request code, a failure hides the transfer list's progress bar, allows new
		// requests and stops the list indicators.
		isRunning = false;
		// mProgress2, the fee list's bar, is left as it is on failure.
		mProgress.setVisibility(View.GONE);
		onLoad();
	}
	
	/**
	 * Holds the fragment weakly and drops a message once the fragment is gone or its activity is
	 * missing or finishing.
	 */
	public class RecordHandler extends Handler{
		public WeakReference<StudentTrainInfoFragment> fragmentRef;
		
		public RecordHandler(StudentTrainInfoFragment fragment){
			this.fragmentRef = new WeakReference<StudentTrainInfoFragment>(fragment);
		}
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			StudentTrainInfoFragment fragment = fragmentRef.get();
			if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
				try {
					// Only code 9 is handled; messages with other what values are ignored.
					if (msg.what == 9) {
						List<ChargeDaybook> transferRecords = (List<ChargeDaybook>) msg.obj;
						
						// freshing and chargeDaybookList are read here as fields of the enclosing
						// instance, not through fragmentRef.
						if (freshing) {
							chargeDaybookList.clear();
							freshing = false;
						}
						
						// Releases the guard so the next refresh or load-more can start.
						fragment.isRunning = false;
						fragment.dataSize = msg.arg1;
						// The transfer total is stored per student, keyed by TAG followed by the
						// student id.
						fragment.myApp.putIntValue(TAG + fragment.studentId, fragment.dataSize);
						fragment.chargeDaybookList.addAll(transferRecords);
						if (fragment.dataSize == 0 || fragment.dataSize == fragment.chargeDaybookList.size()) {
							fragment.listview02.hideFooter();
						}
						// This check sets the footer's final state: dataSize 40 with 30 held shows
						// it, and 40 held hides it.
						if (fragment.dataSize > fragment.chargeDaybookList.size()) {
							fragment.listview02.showFooter();
						} else {
							fragment.listview02.hideFooter();
						}
						
						if (msg.arg1 == 0) {
							mProgress.setVisibility(View.GONE);
						}
						
						// The progress bar is hidden for every transfer page, whether or not the
						// total is 0.
						mProgress.setVisibility(View.GONE);
						fragment.adapter02.notifyDataSetChanged();
						fragment.onLoad();
					}
				} catch (Exception e) {
					AppLog.error(TAG, e);
				}
			}
		}
	}

	/**
	 * Fills the charge_detail layout from one fee record. Each text view gets the value, or ""
	 * when the check fails. rec.getStudent() is dereferenced without a null check, so each record
	 * needs a student.
	 */
	public void showpopup(final View parent, FeeRecord rec) {
		View pp = LayoutInflater.from(getActivity()).inflate(R.layout.charge_detail, null);
		final PopupWindow popupWindow = new PopupWindow(pp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		
		// Dims the window before showing; the dismiss listener restores alpha 1.
		darkenBackground(0.5f);
		
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.dialog_anim);
		
		TextView name = (TextView)pp.findViewById(R.id.detail_name);
		TextView userId = (TextView)pp.findViewById(R.id.enter_time_tv);
		TextView channel = (TextView)pp.findViewById(R.id.statue_tv);
		TextView pay = (TextView)pp.findViewById(R.id.charge_item);
		TextView tollStandard = (TextView)pp.findViewById(R.id.toll_standard);
		TextView amountReceivable = (TextView)pp.findViewById(R.id.amount_receivable);
		TextView amountReceived = (TextView)pp.findViewById(R.id.amount_received);
		TextView receiptNumber = (TextView)pp.findViewById(R.id.oww_number);
		TextView tollCollector = (TextView)pp.findViewById(R.id.create_time);
		ImageView close = (ImageView)pp.findViewById(R.id.cancle);
		if (StringUtil.isNotEmpty(rec.getStudent().getName())) {
			name.setText(rec.getStudent().getName());
		}else{
			name.setText("");
		}
		
		if (StringUtil.isNotEmpty(rec.getStudent().getEnterTime())) {
			userId.setText(rec.getStudent().getEnterTime());
		}else{
			userId.setText("");
		} 
		
		if (rec.getStudent().getSummary() != null) {
			// The state is turned into text only for the emptiness check, then mapped to a
			// StudyProgress description.
			if (StringUtil.isNotEmpty(rec.getStudent().getSummary().getState()+"")) {
				channel.setText(StudyProgress.getProgress(rec.getStudent().getSummary().getState()).getDesc());
			}else{
				channel.setText("");
			} 
		}else{
			channel.setText("");
		} 
		
		if (StringUtil.isNotEmpty(rec.getStandardName())) {
			pay.setText(rec.getStandardName());
		}else{
			pay.setText("");
		} 
		
		// Appending "" turns the numeric value into text for both the check and the display; the
		// next three fields do the same.
		if (StringUtil.isNotEmpty(rec.getStandardPrice()+"")) {
			tollStandard.setText(rec.getStandardPrice()+"");
		}else{
			tollStandard.setText("");
		} 
		
		if (StringUtil.isNotEmpty(rec.getAmountReceivable()+"")) {
			amountReceivable.setText(rec.getAmountReceivable()+"");
		}else{
			amountReceivable.setText("");
		} 
		
		if (StringUtil.isNotEmpty(rec.getAmountReceived()+"")) {
			amountReceived.setText(rec.getAmountReceived()+"");
		}else{
			amountReceived.setText("");
		} 
		
		if (StringUtil.isNotEmpty(rec.getOweFeeAmount()+"")) {
			receiptNumber.setText(rec.getOweFeeAmount()+"");
		}else{
			receiptNumber.setText("");
		} 
		
		if (StringUtil.isNotEmpty(rec.getCreateDate())) {
			tollCollector.setText(rec.getCreateDate()+"");
		}else{
			tollCollector.setText("");
		} 

		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
		
		// Shown centered on the screen of the window that holds the tapped row.
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				darkenBackground(1f);
			}
		});
		// A touch outside the popup dismisses it; returning false lets every touch continue to the
		// popup as usual.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
				
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
				}
				return false;
			}
		});
	}
	
	/**
	 * Same popup pattern for one transfer record, using record_detail. The record's student and
	 * chargeItem are dereferenced without null checks.
	 */
	public void showdaypopup(final View parent, ChargeDaybook chargeDaybook) {
		View pp = LayoutInflater.from(getActivity()).inflate(R.layout.record_detail, null);
		final PopupWindow popupWindow = new PopupWindow(pp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		
		darkenBackground(0.5f);
		
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.dialog_anim);
		
		TextView name = (TextView)pp.findViewById(R.id.detail_name);
		TextView userId = (TextView)pp.findViewById(R.id.channel_tv);
		TextView channel = (TextView)pp.findViewById(R.id.pay_tv);
		TextView pay = (TextView)pp.findViewById(R.id.toll_standard);
		TextView tollStandard = (TextView)pp.findViewById(R.id.amount_receivable);
		TextView amountReceivable = (TextView)pp.findViewById(R.id.amount_received);
		TextView amountReceived = (TextView)pp.findViewById(R.id.receipt_number);
		TextView receiptNumber = (TextView)pp.findViewById(R.id.toll_collector);
		TextView tollCollector = (TextView)pp.findViewById(R.id.toll_time);
		TextView tollTime = (TextView)pp.findViewById(R.id.toll_bank);
		ImageView close = (ImageView)pp.findViewById(R.id.cancle);
		if (StringUtil.isNotEmpty(chargeDaybook.getStudent().getName())) {
			name.setText(chargeDaybook.getStudent().getName());
		}else{
			name.setText("");
		}
		
		// A record with no channel shows "无" instead of an empty field.
		if (StringUtil.isNotEmpty(chargeDaybook.getStudent().getChannel())) {
			userId.setText(chargeDaybook.getStudent().getChannel().getName());
		}else{
			userId.setText("无");
		} 
		
		if (StringUtil.isNotEmpty(chargeDaybook.getChargeItem().getStandardName())) {
			channel.setText(chargeDaybook.getChargeItem().getStandardName());
		}else{
			channel.setText("");
		} 
		
		if (StringUtil.isNotEmpty(chargeDaybook.getChargeItem().getStandardPrice())) {
			pay.setText(chargeDaybook.getChargeItem().getStandardPrice()+"");
		}else{
			pay.setText("");
		} 
		
		if (StringUtil.isNotEmpty(chargeDaybook.getChargeItem().getAmountReceivable())) {
			tollStandard.setText(chargeDaybook.getChargeItem().getAmountReceivable()+"");
		}else{
			tollStandard.setText("");
		} 
		
		if (StringUtil.isNotEmpty(chargeDaybook.getChargeItem().getAmountReceived())) {
			amountReceivable.setText(chargeDaybook.getChargeItem().getAmountReceived()+"");
		}else{
			amountReceivable.setText("");
		} 
		
		if (StringUtil.isNotEmpty(chargeDaybook.getReceiptNumber())) {
			amountReceived.setText(chargeDaybook.getReceiptNumber());
		}else{
			amountReceived.setText("");
		} 
		
		if (StringUtil.isNotEmpty(chargeDaybook.getPayee())) {
			receiptNumber.setText(chargeDaybook.getPayee());
		}else{
			receiptNumber.setText("");
		} 
		
		if (StringUtil.isNotEmpty(chargeDaybook.getChargeTime())) {
			tollCollector.setText(chargeDaybook.getChargeTime()+"");
		}else{
			tollCollector.setText("");
		} 

		if (StringUtil.isNotEmpty(chargeDaybook.getBank())) {
			tollTime.setText(chargeDaybook.getBank()+"");
		}else{
			tollTime.setText("");
		} 

		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
		
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				darkenBackground(1f);
			}
		});
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
				
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
				}
				return false;
			}
		});

	}
	
	/**
	 * 0.5f halves the window alpha and adds FLAG_DIM_BEHIND; 1f restores full alpha and clears the
	 * flag. The attributes take effect only through setAttributes at the end.
	 */
	public void darkenBackground(Float bgcolor ){      
		 WindowManager.LayoutParams lp = this.getActivity().getWindow().getAttributes();      
		 lp.alpha = bgcolor;      
    	 // The Float is unboxed for this comparison, so only a value equal to 1 clears the dim
    	 // flag.
    	 if (bgcolor == 1) {
    		 this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);     
		}else{
			 this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);    
		}
		 
		 this.getActivity().getWindow().setAttributes(lp);    
	}

	/**
	 * Asks for the first page of both lists. It leaves isRunning and the refresh flags as they
	 * are, so the results are appended to any rows already held.
	 */
	public void beginGetData() {
		loadChargeDaybookData(1);
		loadData(1);
	}

	/**
	 * Unlike loadChargeDaybookData, this sends without checking the activity or the network. Request
	 * code 8 routes the result to the fee-record branch.
	 */
	public void loadData(int idx){
		FeeRecord charge = new FeeRecord();
		StudentRecord student = new StudentRecord();
		student.setId(studentId);
		charge.setStudent(student);
		Map<String,String> params = new HashMap<>();
		// idx is sent as given, with no clamp to 1 as in the transfer request.
		params.put("startRow", idx + "");
		params.put("pageSize", 15+"");
		ThreadManger.exeTask(getActivity(), this, 8, false, charge, params);
	}

	/**
	 * Shares the fragment's chargeDaybookList by reference, so notifyDataSetChanged after the fragment
	 * changes that list is enough.
	 */
	public class TrainRecordAdapter extends BaseAdapter {
		public TrainRecordViewHolder viewHolder = null;
		public Context context;
		public List<ChargeDaybook> items = new ArrayList<>();

		public TrainRecordAdapter(Context context, List<ChargeDaybook> items) {
			super();
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the record; callers read rows from the list directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			// A new row inflates the layout and caches its views in a holder via setTag; a
			// recycled row reuses that holder.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.listview_student_info_charge, null);
				viewHolder = new TrainRecordViewHolder();
				viewHolder.timeView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text01);
				viewHolder.itemView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text02);
				viewHolder.amountView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text03);
				viewHolder.payeeView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text04);
				viewHolder.stateView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text05);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (TrainRecordViewHolder) convertView.getTag();
			}

			ChargeDaybook records = this.items.get(position);

			// Each field is written only when its value passes the check.
			if (StringUtil.isNotEmpty(records.getChargeTime())) {
				viewHolder.timeView.setText(records.getChargeTime());
			}
			
			if (StringUtil.isNotEmpty(records.getChargeItem()) && StringUtil.isNotEmpty(records.getChargeItem().getStandardName())) {
				// Item names longer than 5 characters are cut, so a 7-character name shows its
				// first 5.
				if (records.getChargeItem().getStandardName().length() > 5) {
					viewHolder.itemView.setText(records.getChargeItem().getStandardName().substring(0, 5));
				} else {
					viewHolder.itemView.setText(records.getChargeItem().getStandardName());
				}
			}
			
			if (StringUtil.isNotEmpty(records.getChargeAmount())) {
				viewHolder.amountView.setText(records.getChargeAmount() + "");
			}
			
			if (StringUtil.isNotEmpty(records.getPayee())) {
				viewHolder.payeeView.setText(records.getPayee());
			}

			if (records.getTransferState() != null ) {
				viewHolder.stateView.setText(records.getTransferState().getDesc());
				// NT shows red, TI shows #FFBA5B, and any other transfer state shows #3CB371.
				if (records.getTransferState().equals(TransferProgress.NT)) {
					viewHolder.stateView.setTextColor(Color.RED);
				}else if(records.getTransferState().equals(TransferProgress.TI)){
					viewHolder.stateView.setTextColor(Color.parseColor("#FFBA5B"));
				} else {
					viewHolder.stateView.setTextColor(Color.parseColor("#3CB371"));
				}
			}
			
			return convertView;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		}

	}

	/**
	 * Shares the fragment's exlist by reference, so exlist changes followed by
	 * notifyDataSetChanged update the fee list.
	 */
	public class ChargeRecordAdapter extends BaseAdapter {
		public ChargeViewHolder viewHolder = null;
		public Context context;
		public List<FeeRecord> items = new ArrayList<FeeRecord>();

		public ChargeRecordAdapter(Context context,List<FeeRecord> orers) {
			super();
			this.context = context;
			this.items = orers;
		}

		@Override
		public int getCount() {
			return items.size();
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
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.listview_student_info_charge, null);
				viewHolder = new ChargeViewHolder();
				viewHolder.dateView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text01);
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text02);
				viewHolder.priceView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text03);
				viewHolder.oweFeeView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text04);
				viewHolder.stateView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text05);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ChargeViewHolder) convertView.getTag();
			}

			FeeRecord records = this.items.get(position);

			if (StringUtil.isNotEmpty(records.getCreateDate())) {
				viewHolder.dateView.setText(records.getCreateDate());
			}
			
			if (StringUtil.isNotEmpty(records.getStandardName()) && StringUtil.isNotEmpty(records.getStandardName())) {
				// Same 5-character cut as the transfer rows.
				if (records.getStandardName().length() > 5) {
					viewHolder.nameView.setText(records.getStandardName().substring(0, 5));
				} else {
					viewHolder.nameView.setText(records.getStandardName());
				}
			}
			
			if (StringUtil.isNotEmpty(records.getStandardPrice())) {
				viewHolder.priceView.setText(records.getStandardPrice() + "");
			}
			
			if (StringUtil.isNotEmpty(records.getOweFeeAmount()+"")) {
				viewHolder.oweFeeView.setText(records.getOweFeeAmount() + "");
				
				// Any amount still owed above 0 shows red; 0 or less shows black.
				if (records.getOweFeeAmount() > 0) {
					viewHolder.oweFeeView.setTextColor(Color.RED);
				}else{
					viewHolder.oweFeeView.setTextColor(Color.BLACK);
				}
			}
			if (records.getIsFullTransfer()!= null) {
				viewHolder.stateView.setText(records.getIsFullTransfer().getDesc());
				// The state is matched by comparing its description text with YesNoType.N's: a
				// match is red, anything else is #3CB371.
				if (YesNoType.N.getDesc().equals(records.getIsFullTransfer().getDesc())) {
					viewHolder.stateView.setTextColor(Color.RED);
				}else{
					viewHolder.stateView.setTextColor(Color.parseColor("#3CB371"));
				}
			}

			return convertView;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		}

	}

	/**
	 * Holders are stored on row views with setTag so recycled rows skip findViewById.
	 */
	public final class ChargeViewHolder {
		public TextView dateView = null;
		public TextView nameView = null;
		public TextView priceView = null;
		public TextView oweFeeView = null;
		public TextView stateView = null;
	}

	public final class TrainRecordViewHolder {
		public TextView timeView = null;
		public TextView itemView = null;
		public TextView amountView = null;
		public TextView payeeView = null;
		public TextView stateView = null;
	}
}
