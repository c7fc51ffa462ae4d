/*
 * Shows one page type of a paged, pull-to-refresh customer list and lets the user open, call,
 * message, copy the phone number of, or delete each customer. A page is requested by building a
 * filter Customer from the fragment arguments and passing it, with startRow and pageSize, to
 * ThreadManger as task 67. The result arrives in onCallbackFromThread, which forwards it through
 * myHandler; the handler appends or replaces rows and updates the paging state. Deletion stores
 * the row position in deletePosition, runs task 1041, and removes that row when the reply starts
 * with "OK".
 */
package com.fendarix.wyapps.school.main.customer;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dravofen.android.base.AppContext;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.crm.domain.CustomerStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.SwipeMenuLayout;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.crm.domain.Customer;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.common.MD5Encrypt;
import com.fendarix.wyapps.school.utils.AsyncImageLoader;
import com.dravofen.tm.crm.domain.CustomerDayReport;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.base.domain.Dictionary;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

public class CustomerListFragment extends Fragment implements XaListView.OnXListViewListener, ThreadCallBack{

	private SchoolApplication schoolApplication;
	private final String  TAG = CustomerListFragment.class.getName();
	/** 页面消息类型 */
	private int index;
	/**
	 * Owner-type selector from the arguments; values 1 to 5 map to owner type codes in
	 * loadCustomerData, and any other value adds no owner-type filter. index (above) picks the
	 * status and date filter: 0 report dates, 1 intent customers, 2 deal customers.
	 */
	private int ownType;
	
	private XaListView       listView = null;
	private CustomerListAdapter  adapter = null;
	
	/**
	 * Total row count reported by the server. Together with startRow, which is the 1-based next
	 * row to request so that startRow - 1 rows are loaded, it decides whether load-more stays
	 * enabled. isRunning blocks a second refresh or load-more while one is pending.
	 */
	private int   dataSize = 0;
	/** 开始行 */
	private int startRow = 1;
	/** 是否执行中 */
	private Boolean isRunning = false;
	
	/**
	 * Backing list for the adapter, filled page by page in the handler and cleared when page 1 is
	 * reloaded.
	 */
	private List<Customer>  customerList = new ArrayList<Customer>();
	/**
	 * Only read when isItem is true; it supplies the owner and the date range of the query.
	 */
	private  CustomerDayReport  report;
	/**
	 * Set by a row's delete button and read both when the dialog confirms and when the 1041 reply
	 * removes the row.
	 */
	private int deletePosition;
	private boolean isItem;
	private TextView totalCounts;
	/**
	 * Scratch text for the agent-fee line in getView; it holds no state between rows.
	 */
	private String total;
	private ProgressBar mProgress;

	/* 消息Handler */
	private Handler myHandler = new Handler() {
		// Applies a loaded page on the main thread; any exception is logged and the progress bar
		// is hidden.
		public void handleMessage(Message msg) {
			try{
				// Skips all view updates once the activity is gone or finishing, because the reply
				// can arrive after the user has left.
				if(getActivity()!=null&&!getActivity().isFinishing()){
				listView.setVisibility(View.VISIBLE);
				   totalCounts.setVisibility(View.VISIBLE);
				isRunning = false;
				if (msg.what == 67) {
					// arg2 carries the startRow of the request, so a reply for row 1 (refresh)
					// replaces the list and restarts the row counter instead of appending.
					if (msg.arg2 == 1) {
						customerList.clear();
						startRow = 1;
					}
						totalCounts.setText("总数：" + msg.arg1);
					customerList.addAll((List)msg.obj);
					// Advances the next row to request by the number of rows received; the source
					// list is cleared after its items are copied.
					startRow += ((List)msg.obj).size();
					((List)msg.obj).clear();
					dataSize = msg.arg1;
					// Example: total 25, first page of 10 gives startRow 11, and 25 > 10 keeps
					// load-more on; after pages of 10, 10 and 5, startRow is 26, and 25 > 25 is
					// false, so load-more turns off.
					if (dataSize > (startRow - 1)) {
						listView.enableLoadMore();
					} else {
						listView.disableLoadMore();
					}
					adapter.notifyDataSetChanged();
					onLoad();
					mProgress.setVisibility(View.GONE);
				}
			  }
		   }catch(Exception e){
				AppLog.error(TAG, e);	
				mProgress.setVisibility(View.GONE);
		   }
		}

	};


	/**
	 * 实例化Fragment时，传入变量
	 * 
	 * @param pageIndex
	 *            页面索引值，从0开始计算
	 * @return
	 */
	public static CustomerListFragment newInstance(int pageIndex,int pageOwnType,CustomerDayReport reports,boolean isItems) {
		CustomerListFragment fragment = new CustomerListFragment();
		Bundle args = new Bundle();
		args.putInt("index",pageIndex);
		args.putInt("ownType", pageOwnType);
		args.putSerializable("report", reports);
		args.putBoolean("isItem", isItems);
		fragment.setArguments(args);
		return fragment;
	}

	
	/**
	 * Receives results from ThreadManger. Task 67 (page load) is handed to myHandler; task 1041
	 * (delete) is handled here directly.
	 */
	@Override
	public void onCallbackFromThread(int what, Map<String, String> reqMap, ResultData pageResult) {
		if (what == 67) {
			Message msg = myHandler.obtainMessage();
			msg.what = what;
			msg.obj = pageResult.getList();
			msg.arg1 = pageResult.getTotal();
			// Echoes the requested startRow, defaulting to 1, so the handler can tell a first page
			// from a further page.
			msg.arg2 = GetterUtil.get(reqMap.get("startRow"), 1);
			myHandler.sendMessage(msg);
		} else if (what ==  1041) {
			// The delete reply is the first list element; success means it starts with "OK", and
			// otherwise the text itself is shown to the user.
			String okStr = (String)pageResult.getList().get(0); 
			if (okStr.length() >= 2 && "OK".equals(okStr.substring(0, 2))) {
				Toast.makeText(getActivity(), "删除成功！", Toast.LENGTH_LONG).show();
				// Removes the row chosen when the delete dialog was opened, so deletePosition must
				// not change between confirming and the reply.
				customerList.remove(deletePosition);  
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToast(getActivity(), okStr);
			} 
			mProgress.setVisibility(View.GONE);
		}
	}

 
	/**
	 * On failure the error is shown. For a page load, isRunning is also reset so refresh and
	 * load-more work again, and the pull animations are stopped.
	 */
	@Override
	public void onCallbackFromThreadWithFail(int what, Map<String, String> map, AppException errorInfo) {
		if (errorInfo != null) { 
			errorInfo.makeToast(getActivity());
		}
		if (what == 67) {
			isRunning = false;
			onLoad();
		}
		mProgress.setVisibility(View.GONE);
	}

	/**
	 * 长按复制到粘贴板，并提示
	 * @param view
	 */
	public void onClickCopyToClipboard(View view){
		// Only text views can be copied; the clip gets a fixed label and the copied text is echoed
		// in a toast.
		if (view instanceof TextView){
			String text=((TextView)view).getText().toString();
			ClipboardManager cm=(ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData mClipData=ClipData.newPlainText("Label", text);
			cm.setPrimaryClip(mClipData);
			ToastUtil.showToast(getActivity(), "【" +text + "】已复制到剪切板");
		}
	}
	/**
	 * Reads the arguments written by newInstance; getArguments must be set, so the fragment has to
	 * be created through that factory.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
 
		super.onCreate(savedInstanceState);
		schoolApplication=(SchoolApplication)getActivity().getApplication();
		
		// 取得页面参数
		Bundle args = getArguments();
		index = args.getInt("index");
		ownType = args.getInt("ownType");
		report = (CustomerDayReport) args.getSerializable("report");
		isItem = args.getBoolean("isItem");
		// Starts the first page load only when no rows are held yet.
		if (customerList.size() == 0) { 
			loadCustomerData(startRow);
    	}
	}

	/**
	 * Builds the list view and restores the visible state. The adapter reads customerList
	 * directly, so rows kept by the fragment instance show again when the view is recreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View  view = inflater.inflate(R.layout.fragment_customer_list, container, false);
		
		mProgress = (ProgressBar) view.findViewById(R.id.progressbar);
		totalCounts = (TextView) view.findViewById(R.id.tv_totle_counts);
		// 列表
		listView = (XaListView) view.findViewById(R.id.fragment_customer_baobei_listview);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);  
        listView.setXListViewListener(this);  
		listView.setCacheColorHint(0);
        // startRow 1 means no page has arrived yet, so the list and the count stay hidden until
        // the handler shows them; otherwise the count is restored from dataSize.
        if(startRow == 1){
        	 listView.setVisibility(View.GONE);
        	 totalCounts.setVisibility(View.GONE);  
        }else{
       	     totalCounts.setVisibility(View.VISIBLE);
      	     totalCounts.setText("总数：" + dataSize);
        }
		adapter = new CustomerListAdapter(getActivity());
		listView.setAdapter(adapter);	
		if(customerList.size() == 0){
			mProgress.setVisibility(View.VISIBLE); 
		}else{
			mProgress.setVisibility(View.GONE);
		}
		// An empty list also triggers a load here, covering a view recreated before any row
		// arrived.
		if (customerList.size() == 0) { 
			loadCustomerData(startRow);
    	}
		return view;
	}

	/**
	 * Builds the query filter. Only unexpired customers are asked for; index sets the status and
	 * sort, ownType sets the owner type, and isItem narrows by the report's owner and dates.
	 */
	private void loadCustomerData(int sRow) {
		
		Customer  recordData = new Customer();
		recordData.setExpired(YesNoType.N);
		// Index 1 asks for intent customers with an empty sort, index 2 for deal customers sorted
		// by registration date, and index 0 sets no status.
		if (1 == index) {
			// 意向客户
			recordData.setStatus(CustomerStatus.YX);
			recordData.setSort("");
		} else if (2 == index) {
			// 成交客户
			recordData.setStatus(CustomerStatus.CJ);
			recordData.setSort("REGDATE");
		} 
		
		// 拥有者身份判定
		if (1 == ownType) {
			// Type 1 uses the plural setter with two codes; types 2 to 5 each set a single code.
			recordData.setOwnerTypes("1,4");
		} else if (2 == ownType) {
			recordData.setOwnerType("3");
		} else if (3 == ownType) {
			recordData.setOwnerType("2");
		}else if (4 == ownType) {
			recordData.setOwnerType("10");
		}else if(5 == ownType){
			recordData.setOwnerType("66");
		} 
	
	// When isItem is true, report must be non-null and its owner must be at least two characters
	// long, since the last two characters are tested.
	if(isItem){
		
		// An owner ending in the campus suffix is treated as a training ground and filtered by
		// that dictionary entry's id; otherwise the report's owner and owner type replace the
		// ownType filter set above.
		if("校区".equals(report.getOwner().substring(report.getOwner().length()-2,report.getOwner().length()))){
			recordData.setTrainGround(new Dictionary()); 
			recordData.getTrainGround().setId(DictionaryUtil.getDictionary(report.getOwner()).getId());
			}else{
				recordData.setOwner(report.getOwner());
				recordData.setOwnerType(report.getOwnerType());
				}
			// Index 0 filters by creation date and index 1 by registration date; a missing end
			// date makes the range a single day, and index 2 gets no date range.
			if( 0 == index){
				//报备日期
				recordData.setCreateTime(report.getReportDate());
				if(report.getReportDate2() == null){
					recordData.setCreateTime2(report.getReportDate());
				}else{
					recordData.setCreateTime2(report.getReportDate2());
				}
			}else if( 1 == index){
				//报名日期
				recordData.setRegDate(report.getReportDate());
				if(report.getReportDate2() == null){
					recordData.setRegDate2(report.getReportDate());
				}else{
					recordData.setRegDate2(report.getReportDate2());
				}
			}
		}
		
		// 创建发送消息请求
		HashMap<String,String>   setMap = new HashMap<String, String>(16);
		// A startRow of 0 or less is sent as 1. Pages are 10 rows, and the request runs as task 67
		// with this fragment as callback.
		setMap.put("startRow", "" + (sRow > 0 ? sRow : 1));
		setMap.put("pageSize", "10");
		
		// 发送消息请求
		ThreadManger.exeTask(getActivity(), this, 67, false, recordData, setMap);
	}
	
	@Override
	public void onLoadMore() {
		// More rows exist only while the server total exceeds the rows already loaded; otherwise
		// the load-more indicator is stopped at once.
		if (dataSize > (startRow - 1)) {
			if (!isRunning) {
				isRunning = true; 
				loadCustomerData(startRow);
			}
		} else {
			  onLoad();
		}
	}

	/**
	 * Reloads from row 1; the handler then replaces the list because arg2 is 1.
	 */
	@Override
	public void onRefresh() {
		if (!isRunning) { 
			isRunning = true;
			loadCustomerData(1);
		}
	}
	/**
	 * Ends both pull animations and stamps the refresh time with the current date and time.
	 */
	private void onLoad() {
		listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.getDateSecondFormat());
	}
	/**
	 * 刷新页面数据
	 * 
	 * @param messageType
	 *            消息类型标识
	 */
	public void refresh(int messageType) {
	    // Only the fragment whose index matches the message type reloads.
	    if (index == messageType) {
	    	onRefresh();
      }  
	}
	/**
	 * Clears the rows and starts a row-1 load right away, without the isRunning guard used by
	 * onRefresh.
	 */
	public void refreshData() {
		customerList.clear();
		mProgress.setVisibility(View.VISIBLE); 
		loadCustomerData(1);
		// A new adapter is attached so the list redraws from the now-empty customerList until the
		// page arrives.
		adapter = new CustomerListAdapter(getActivity());
		listView.setAdapter(adapter);
	}
	/**
	 * Holds the child views of one row so recycled rows skip repeated findViewById calls; it is
	 * stored as the row's tag.
	 */
	public final class CustomerViewHolder
	{
		public TextView numberText;
		public ImageView photoImage = null;
		public TextView  nameText = null;
		public TextView  phoneText = null;
		public TextView  statusText = null;
		public TextView  createTimeText = null;
		public TextView  coachText = null;
		public TextView  settleText = null;
		public LinearLayout studentInfoBody = null;
		public TextView  ownerText = null;
		public TextView  regDateText = null;
		public TextView  remarkText = null;
		public Button    callButton = null;
		public Button    msgButton = null; 
		public LinearLayout itemLayout;
		public TextView deleteText;
		
	}
	
	/**
	 * Adapter over customerList; rows are bound from the list at each position.
	 */
	public class CustomerListAdapter extends BaseAdapter
	{
		public Context context; 
		public CustomerViewHolder viewHolder;
		
		public CustomerListAdapter(Context context)
		{
			this.context = context; 
		}
		
		@Override
		public int getCount()
		{
			if(customerList == null){
				return 0;
			}else{
				return customerList.size();
			}
		}
		 
		/**
		 * Returns the position itself, not the Customer; callers index customerList instead.
		 */
		@Override
		public Object getItem(int position)
		{  
			return position;
		}
		
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		
		@Override
		public boolean isEnabled(int position)
		{
			return true;
		}
		
		@Override
		public boolean areAllItemsEnabled()
		{
			return false;
		}
		
		/**
		 * Inflates or reuses a row, binds one customer to it, and wires the row's click,
		 * long-press and button handlers to that position.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{

			if (convertView == null) {
				
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_customer_baobei, null);
				viewHolder = new CustomerViewHolder();
				viewHolder.numberText = (TextView)convertView.findViewById(R.id.number);
				viewHolder.photoImage = (ImageView) convertView.findViewById(R.id.listview_customer_baobei_image);
				viewHolder.nameText = (TextView)convertView.findViewById(R.id.listview_customer_baobei_text01);
				viewHolder.phoneText = (TextView)convertView.findViewById(R.id.listview_customer_baobei_text02);
				viewHolder.statusText = (TextView)convertView.findViewById(R.id.listview_customer_baobei_text03);
				viewHolder.createTimeText = (TextView)convertView.findViewById(R.id.listview_customer_baobei_text04);
				viewHolder.coachText = (TextView)convertView.findViewById(R.id.listview_customer_baobei_text05);
				viewHolder.settleText = (TextView)convertView.findViewById(R.id.listview_customer_baobei_text06);
				viewHolder.studentInfoBody = (LinearLayout) convertView.findViewById(R.id.listview_customer_baobei_studentinfo_body);
				viewHolder.ownerText = (TextView)convertView.findViewById(R.id.listview_customer_baobei_text07);
				viewHolder.regDateText = (TextView)convertView.findViewById(R.id.listview_customer_baobei_text08); 
				viewHolder.remarkText = (TextView)convertView.findViewById(R.id.listview_customer_baobei_text09); 
				viewHolder.callButton = (Button)convertView.findViewById(R.id.listview_customer_baobei_call_btn);
				viewHolder.msgButton = (Button)convertView.findViewById(R.id.listview_customer_baobei_msg_btn);
				viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.listview_customer_item_linearLayout);
				viewHolder.deleteText = (TextView) convertView.findViewById(R.id.delete);
				convertView.setTag(viewHolder);
			} else {
				// A recycled row keeps old values, so photo, name, phone, status, creation time
				// and coach are cleared before binding.
				viewHolder = (CustomerViewHolder) convertView.getTag();
				viewHolder.photoImage.setImageDrawable(null);
				viewHolder.nameText.setText(null);
				viewHolder.phoneText.setText(null);
				viewHolder.statusText.setText(null);
				viewHolder.createTimeText.setText(null);
				viewHolder.coachText.setText(null);
 
			}
			
			// Guards against a position beyond the list or a null entry, and returns the row
			// unbound.
			if (position >= customerList.size()) return convertView;
			
			Customer  itemData = customerList.get(position);
			if (itemData == null) return convertView;
			
			// Shows the default photo first and clears the tag, so a recycled row cannot show or
			// match a previous customer's image.
			viewHolder.photoImage.setImageResource(R.drawable.default_photo);
			viewHolder.photoImage.setTag(null);
			if (itemData.getStudent()!=null&&StringUtil.isNotEmpty(itemData.getStudent().getPhoto())) {
				final View ui = convertView;
				final String fullImgUrl = AppContext.baseUrl + itemData.getStudent().getPhoto();
				// Tags the image view with the MD5 of the URL. The callback looks the view up by
				// that tag inside this row, so if the row has been reused for another customer,
				// the lookup fails and the image is dropped.
				viewHolder.photoImage.setTag(MD5Encrypt.getMD5Str(fullImgUrl));
				AsyncImageLoader.ImageCallback imageLoadCallback = new AsyncImageLoader.ImageCallback() {
					
					@Override
					public void onLoaded(Drawable drawable, String imgUrl) {  
						ImageView imageView = (ImageView)ui.findViewWithTag(MD5Encrypt.getMD5Str(imgUrl)); 
						if (imageView != null && drawable != null) {  
							imageView.setImageDrawable(drawable);
						}
					}
				};
				
				AsyncImageLoader.loadDrawable(getActivity(), viewHolder.photoImage, fullImgUrl, imageLoadCallback);
			
			}
			
			viewHolder.numberText.setText(String.valueOf(position+1));
			if (itemData.getName() != null){
				viewHolder.nameText.setText(itemData.getName());
			}

			if (itemData.getPhone() != null) {
				viewHolder.phoneText.setText(itemData.getPhone());
			}
			//长按复制到粘贴板
			viewHolder.phoneText.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					onClickCopyToClipboard(v);
					return true;
				}
			});
			if (itemData.getStatus() != null) {
				// Both status codes use the same dark text color; only the due-to-expire case
				// below changes color and background.
				if (itemData.getStatus().getCode() == 10) {
					viewHolder.statusText.setTextColor(Color.parseColor("#333333"));
				} else {
					viewHolder.statusText.setTextColor(Color.parseColor("#333333"));
				}
				// A customer about to expire replaces the status text with a warning in orange and
				// gets a yellow row background; other rows get white so recycled rows lose the
				// highlight.
				if (itemData.getDueExpire()) {
				     viewHolder.statusText.setTextColor(Color.parseColor("#ff9912"));
				     viewHolder.statusText.setText("即将过期");
				     viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#fffbd8"));
				} else {
				     viewHolder.statusText.setText(itemData.getStatus().getDesc());
				     viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
				}
				
			}	
			if (itemData.getCreateTime() != null) {
				viewHolder.createTimeText.setText("报备：" + itemData.getCreateTime());
			} else { 
				viewHolder.createTimeText.setText("报备：");
			}
			if (itemData.getCoach() != null) {
				// Coach names longer than four characters are cut to their first four, for example
				// a six-character name shows only four.
				if (itemData.getCoach().getName().length() > 4) {
				     viewHolder.coachText.setText("推荐："+itemData.getCoach().getName().substring(0, 4));
				}else{
					 viewHolder.coachText.setText("推荐："+itemData.getCoach().getName());
				}
			} else {
				viewHolder.coachText.setText("推荐：");
			}
			if (YesNoType.Y == itemData.getAgentFeeSettle()) {
				total = "代理费：已结清";	
				SpannableStringBuilder style = new SpannableStringBuilder(total);
				// The span covers characters 4 to 7, which are the three status characters after
				// the four-character label, coloring only the settled or unsettled word.
				style.setSpan(new ForegroundColorSpan(Color.parseColor("#3CB371")), 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.settleText.setText(style);
			} else {
				total = "代理费：未结清";
				SpannableStringBuilder style = new SpannableStringBuilder(total);
				style.setSpan(new ForegroundColorSpan(Color.RED), 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.settleText.setText(style);
			}
			if (StringUtil.isNotEmpty(itemData.getOwner())) {
				if (itemData.getOwner().length() > 4) {
				     viewHolder.ownerText.setText("拥有者："+itemData.getOwner().substring(0, 4));
				} else {
				     viewHolder.ownerText.setText("拥有者："+itemData.getOwner());
				}
			} else {
				  viewHolder.ownerText.setText("拥有者：");
			}
			if (StringUtil.isNotEmpty(itemData.getRegDate())) {
				  viewHolder.regDateText.setText("报名："+itemData.getRegDate());
			} else {
				  viewHolder.regDateText.setText("报名：");
			}
			if(StringUtil.isNotEmpty(itemData.getRemark())){
				viewHolder.remarkText.setText("备注："+itemData.getRemark());
			}else{
				viewHolder.remarkText.setText("备注：");
			}
 
			// The phone is captured per row so the call and SMS buttons use this customer's
			// number, even if it is null.
			final String phone = itemData.getPhone();
			viewHolder.callButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CallAndSMS.callPhone(getActivity(), phone);
				}
			});
			
			viewHolder.msgButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CallAndSMS.callSmsService(getActivity(), phone);
				}
			});
			
			viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Passes the selected customer to the detail activity through the application
					// object rather than the intent.
					schoolApplication.setCurrentRecord(customerList.get(position));
					Intent intent = new Intent(getActivity(),CustomerInfoActivity.class);
					startActivity(intent);
				}
			});
			
			final View itemView = convertView;
			viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {  
					// Records the row for the dialog and for the later 1041 reply, which both read
					// deletePosition.
					deletePosition = position;
					showDeleteDialog(itemView);
				}
			});
			
			return convertView;
		}
		/**
		 * Asks for confirmation; cancel does nothing. Confirm closes the swipe menu, which
		 * requires the row root to be a SwipeMenuLayout, then sends the customer at deletePosition
		 * as task 1041 with the progress flag set.
		 */
		public final void showDeleteDialog(final View view) {

			AlertDialog.Builder delBuilder = new AlertDialog.Builder(getActivity());
			delBuilder.setTitle("删除").setMessage("确定删除该客户资料？").setNegativeButton("取消", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which) { 
				}
			}).setPositiveButton("确定", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialogInterface, int which) { 
					((SwipeMenuLayout) view).closeMenu();
					Customer r = customerList.get(deletePosition);
					ThreadManger.exeTask(getActivity(), CustomerListFragment.this, 1041, true, r);
				}
			});
			delBuilder.show();
		}
	}
	
}
