/*
 * Shows a paged, pull-to-refresh list of transfer records loaded in the background, and opens a
 * detail screen when a row is tapped. loadData builds a filter record from the search fields, adds
 * paging parameters and hands both to ThreadManger under request code 1537. onCallbackFromThread
 * appends the returned items, or replaces the list after a refresh, then stores the total count,
 * toggles pull-to-load and moves startRow forward. onRefresh and onLoadMore do nothing while
 * isRunning is set, and onLoad clears it. ChargeTransferAdapter draws the same chargeTransferList
 * instance that the callback fills.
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
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseDomainRecord;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.SummaryItem;
import com.dravofen.android.base.ThreadCallBack;

/**
 * 划款列表
 */
public class ChargeTransferListFragment extends BaseFragment implements ThreadCallBack, XaListView.OnXListViewListener{

	/**
	 * Key under which the total count is saved in, and read back from, the application object.
	 */
	private String tag = ChargeTransferListFragment.class.getSimpleName();
	
    private View view;
	
	/**
	 * Sent to the server as the "index" parameter. It comes from the arguments when flag is set,
	 * or from load.
	 */
	private int index;//查询的状态
	
	private String name;
	private String receive;
	private String review;
	private String regPoint;//报名点
	
	private String transferFrom;
	private String transferTo;
	private String receiveFrom;
	private String receiveTo;
	private String reviewFrom;
	private String reviewTo;
	
	private List<BaseDomainRecord> chargeTransferList = new ArrayList<BaseDomainRecord>();
	/**
	 * One-based row to fetch next. After each success it becomes list size + 1, so 15 loaded rows
	 * give 16.
	 */
	private int startRow = 1;//请求数据时用的起始行
	/**
	 * Server total, compared with the list size to decide whether another page exists.
	 */
	private int dataSize = 0;//数据总数
	/**
	 * Only newInstance(int) sets this. onCreateView then reads index from the arguments and loads
	 * at once.
	 */
	private Boolean flag = false;
	
	private ProgressBar mProgressbar;
	private XaListView mListView;
	private ChargeTransferAdapter adapter;//内部类
	/**
	 * Set by onRefresh so that the next successful result clears the old rows before appending.
	 */
	private boolean isRefresh;//是否需要刷新数据列表
	private boolean isRunning;
	
	private LayoutInflater mInflater;
	private SchoolApplication schoolApplication;
	
	public ChargeTransferListFragment(){
		
	}
	/**
     * 初始化Fragment ,给Fragment传递参数
     */
    public static ChargeTransferListFragment newInstance(int index) {
        ChargeTransferListFragment f = new ChargeTransferListFragment();
        f.flag = true;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        f.setArguments(bundle);
        return f;
    }
    public static ChargeTransferListFragment newInstance(){
    	return new ChargeTransferListFragment();
    }
    
    /**
     * Ends both list indicators and releases the isRunning guard. It runs after a success, after a
     * failure and when load-more has nothing left.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        isRunning = false;
        mListView.setRefreshTime(DateUtil.getDateSecondFormat());
    }
    
    /**
     * Stores index both in the arguments and in the field, then fetches from the current startRow,
     * which is not reset here.
     */
    public void load(int index){
    	Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        setArguments(bundle);
        this.index = index;
        loadData(startRow, index);
    }
	
    //加载数据
  	public void loadData(int startRow,int index){
	 	// Only non-empty filters are set. The registration point text is turned into a value
	 	// through the "regPoint" dictionary.
	 	BaseDomainRecord params = new BaseDomainRecord();
	 	if (StringUtil.isNotEmpty(name)) {
        	params.setSender(name);
        }
        if (StringUtil.isNotEmpty(receive)) {
        	params.setReceiver(receive);
        }
        if (StringUtil.isNotEmpty(review)) {
        	params.setReviewPerson(review);
        }
        if (StringUtil.isNotEmpty(regPoint)) {
            params.setRegPoint(DictionaryUtil.getDictionary("regPoint",regPoint));
        }
        if (StringUtil.isNotEmpty(this.transferFrom)) {
        	params.setTransferTime(this.transferFrom);
        }
        if (StringUtil.isNotEmpty(this.transferTo)) {
        	params.setTransferTime2(this.transferTo);
        }
        if (StringUtil.isNotEmpty(this.receiveFrom)) {
        	params.setReceiveTime(this.receiveFrom);
        }
        if (StringUtil.isNotEmpty(this.receiveTo)) {
        	params.setReceiveTime2(this.receiveTo);
        }
        if (StringUtil.isNotEmpty(this.reviewFrom)) {
        	params.setReviewTime(this.reviewFrom);
        }
        if (StringUtil.isNotEmpty(this.reviewTo)) {
        	params.setReviewTime2(this.reviewTo);
        }
        
		// The page size is fixed at 15. All values travel as strings.
		Map<String, String> _params = new HashMap<String, String>();
		_params.put("startRow", startRow+"");
		_params.put("pageSize", ""+ 15);
		_params.put("index", "" + index);
     	ThreadManger.exeTask(getActivity(), this, 1537, false, params, _params);

	}
  	
	//完成返回调用
	@Override
	public void onCallbackFromThread(int requestCode, Map<String, String> params,
			ResultData result) {
		// Results for any other request code are ignored.
		if (requestCode == 1537) {
			// On refresh the earlier pages are dropped so row 1 onward replaces them.
			if (this.isRefresh) {
				chargeTransferList.clear();
				this.isRefresh = false;
			}
			chargeTransferList.addAll(result.getItems());
			dataSize = result.getTotalCount();
			// With a total of 40 and 30 rows loaded, pull-to-load stays on. With 40 rows loaded it
			// is turned off.
			if (dataSize > chargeTransferList.size()) {
        		mListView.enablePullLoad();
        	} else {
        		mListView.disablePullLoad();
        	}
			schoolApplication.putIntValue(tag, dataSize);
			adapter.notifyDataSetChanged();
        	onLoad();
        	// The next page starts right after the last loaded row.
        	startRow = chargeTransferList.size() + 1;
        	mProgressbar.setVisibility(View.GONE);
			
		}
		
	}

	//请求失败返回调用
	@Override
	public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> params,
			AppException error) {
		// A failure leaves the list and startRow unchanged, so the next load-more asks for the
		// same page again.
		mProgressbar.setVisibility(View.GONE);
		onLoad();
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_charge_tranfer_list, container, false);
        mInflater = inflater;
        // Arguments are read only when flag is set, because newInstance() attaches none.
        if(flag){
        	index = getArguments().getInt("index");
        }
     	schoolApplication = (SchoolApplication) getActivity().getApplication();

        mListView = (XaListView) view.findViewById(R.id.exam_audit_item_listview);
        mProgressbar = (ProgressBar)view.findViewById(R.id.progressbar);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mListView.setCacheColorHint(0);
		
		if(flag){
			loadData(startRow, index);
		}
		adapter = new ChargeTransferAdapter(getActivity(), chargeTransferList);
		mListView.setAdapter(adapter);
		// The spinner shows while no rows exist. A view recreated over already loaded rows hides
		// it.
		if(chargeTransferList.size() == 0) {
        	mProgressbar.setVisibility(View.VISIBLE);
        } else {
        	mProgressbar.setVisibility(View.GONE);
        }
		if (dataSize > chargeTransferList.size()) {
    		mListView.enablePullLoad();
    	} else {
    		mListView.disablePullLoad();
    	}
		// Takes the count that the callback saved under tag.
		dataSize = schoolApplication.getIntValue(tag);
    	
    	mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// List positions are one ahead of chargeTransferList, so position 1 reads element
				// 0.
				BaseDomainRecord chargeTransfer = chargeTransferList.get(position-1);
				String chargeId = chargeTransfer.getId();
				
				SummaryItem chargeTransferItem = new SummaryItem();
				chargeTransferItem.setTransfer(chargeTransfer);
				
				Intent intent = new Intent(getActivity(),
						ChargeTransferItemActivity.class);//跳转到充值明细页
				String transferTime=chargeTransfer.getTransferTime();//获取划款时间
				// Gives the registration point's name, or an empty string when the record has
				// none.
				String name=StringUtil.isNotEmpty(chargeTransfer.getRegPoint()) ? chargeTransfer.getRegPoint().getName() : "";//获取报名点
				intent.putExtra("chargeTransferItem",chargeTransferItem);
				intent.putExtra("chargeTransfer", chargeTransfer);
				intent.putExtra("chargeId", chargeId);
				intent.putExtra("transferTime", transferTime);//传到充值明细页标注
				intent.putExtra("name", name);//传到充值明细页标注
				startActivityForResult(intent, 5);
			}
		});
        return view;
    }

	@Override
	public void onLoadMore() {
		// The next page is requested only if more rows exist and no request is running. Otherwise
		// the indicator is just stopped.
		if (dataSize > chargeTransferList.size()) {
    		if (!isRunning) {
    			isRunning   = true;
    			loadData(startRow, index);
    		}
    	} else {
    		onLoad();
    	}
		
	}
	@Override
	public void onRefresh() {
		if (!isRunning) {
			isRunning   = true;
			// A refresh restarts at row 1. isRefresh makes the callback discard the old rows
			// before adding the new page.
			this.startRow = 1;
			loadData(startRow, index);
			this.isRefresh = true;
		}
	}
	
	/**
	 * Holds the fragment's own list instance, so rows added by the callback appear after
	 * notifyDataSetChanged.
	 */
	public class ChargeTransferAdapter extends BaseAdapter {

		public Context context;
		public List<BaseDomainRecord> items;
		public ChargeTransferViewHolder holder;

		public ChargeTransferAdapter(Context context2,
				List<BaseDomainRecord> items) {
			this.context = context2;
			this.items = items;
		}

		@Override
		public int getCount() {

			return items.size();
		}

		@Override
		public Object getItem(int position) {

			// Returns the position itself, not the record.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated only when no recycled one is given. The holder is kept in
			// the view's tag.
			if (convertView == null) {
				holder = new ChargeTransferViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.charge_transfer_item, null);
				holder.senderText = (TextView) convertView.findViewById(R.id.charge_record_item_text01);
				holder.transferTimeText = (TextView) convertView.findViewById(R.id.charge_record_item_text02);
				holder.regPointText = (TextView) convertView.findViewById(R.id.charge_record_item_text03);
				holder.amountText = (TextView) convertView.findViewById(R.id.charge_record_item_text04);
				holder.moneyText = (TextView) convertView.findViewById(R.id.charge_record_item_text05);
				convertView.setTag(holder);
			} else {
				holder = (ChargeTransferViewHolder) convertView.getTag();
				// Recycled rows are blanked first, so a field missing in this record does not show
				// the previous record's value.
				holder.senderText.setText("");
				holder.transferTimeText.setText("");
				holder.regPointText.setText("");
				holder.amountText.setText("");
				holder.moneyText.setText("");
			}

			BaseDomainRecord chargeTransfer = items.get(position);
			if (chargeTransfer != null) {
				if(StringUtil.isNotEmpty(chargeTransfer.getSender())) {
					holder.senderText.setText(chargeTransfer.getSender());
				}
				if(StringUtil.isNotEmpty(chargeTransfer.getTransferTime())) {
					holder.transferTimeText.setText(chargeTransfer.getTransferTime());
				}
				if(StringUtil.isNotEmpty(chargeTransfer.getTransferAmount())) {
					holder.amountText.setText(""+chargeTransfer.getTransferAmount());
				}
				if(StringUtil.isNotEmpty(chargeTransfer.getTransferMoney())) {
					double a = chargeTransfer.getTransferMoney();
					// Whole amounts drop the decimal part: 120.0 shows as "120", while 120.5 stays
					// "120.5".
					if((a % 1.0) == 0.0){
						holder.moneyText.setText("" + (long)a);
					}else{
						holder.moneyText.setText("" + a);
					}
				}
				if(StringUtil.isNotEmpty(chargeTransfer.getRegPoint())) {
					holder.regPointText.setText(chargeTransfer.getRegPoint().getName());
				}
			}
			return convertView;
		}
	}
	
	
	/**
	 * Caches the five text views of one row so that getView does not look them up again.
	 */
	public class ChargeTransferViewHolder {
		public TextView senderText = null;// 建表人
		public TextView transferTimeText = null;// 划款日期
		public TextView regPointText = null;// 报名点
		public TextView amountText = null;// 总收
		public TextView moneyText = null;// 金额
		
	}
	
	/**
	 * Expects at least ten entries in this order: sender, receiver, reviewer, registration point,
	 * then from/to pairs for transfer, receive and review times. The list is emptied and
	 * pull-to-load is disabled until row 1 is reloaded.
	 */
	public void refreshData(ArrayList<String> condition){
		this.name = condition.get(0);
		this.receive = condition.get(1);
		this.review = condition.get(2);
		this.regPoint=condition.get(3);
		this.transferFrom = condition.get(4);
		this.transferTo = condition.get(5);
		this.receiveFrom = condition.get(6);
		this.receiveTo = condition.get(7);
		this.reviewFrom = condition.get(8);
		this.reviewTo = condition.get(9);
		
		chargeTransferList.clear();
		mProgressbar.setVisibility(View.VISIBLE);
    	mListView.disablePullLoad();
		adapter.notifyDataSetChanged();
		loadData(1, index);
	}
	

}
