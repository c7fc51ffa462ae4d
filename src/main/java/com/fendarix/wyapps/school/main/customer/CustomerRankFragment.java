/*
 * Shows a ranking list for one owner category in a pull-to-refresh XaListView, with data fetched
 * through ThreadManger under request code 1075. The arguments carry ownType, a list of begin date,
 * end date and sort (read by index 0 to 2), and isSearch. A search loads those values; otherwise
 * today's date is used as both bounds with an empty sort. loadAdmissionData records the last
 * begin, end and sort so that onRefresh and reload can repeat them. The success callback refills
 * customerDayReportList, which RankAdapter shares by reference, and toggles the empty-state views.
 */
package com.fendarix.wyapps.school.main.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.widget.XaListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.tm.crm.domain.CustomerDayReport;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ThreadCallBack;

public class CustomerRankFragment extends Fragment implements ThreadCallBack,XaListView.OnXListViewListener{

	/**
	 * 日志标签
	 */
	private static final String TAG = "CustomerRankFragment";

	/**
	 * Read once in onCreateView; reload replaces the bundle through setArguments.
	 */
	private Bundle arguments;
	
	private ProgressBar mProgress;
	private XaListView listView;
	private RankAdapter adapter;
	private ImageView mImg;
	private TextView mWrongText;
	
	/**
	 * 招生日报列表
	 */
	public List<CustomerDayReport> customerDayReportList = new ArrayList<CustomerDayReport>();
	
	/**
	 * Last query bounds and sort, stored by loadAdmissionData and reload and re-sent by onRefresh.
	 */
	private String mbegin;
	private String mending;
	private String mSort;
	
	private Boolean isRunning = false;
	
	/** fragment加载的页面*/
	private View view;
	
	/**
	 * Selects the owner filter in loadAdmissionData; values outside 1 to 5 leave the filter unset.
	 */
	private int ownType;
	
	/**
	 * The list must hold at least three strings (begin, end, sort), because onCreateView reads
	 * indexes 0, 1 and 2.
	 */
	public static CustomerRankFragment newInstance(int ownType, ArrayList<String> list, Boolean isSearch)
    {
		CustomerRankFragment f = new CustomerRankFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("ownType", ownType);
        bundle.putStringArrayList("list", list);
        bundle.putBoolean("isSearch", isSearch);
        f.setArguments(bundle);
        return f;
    }
	
	/**
	 * Stops both the refresh and load-more indicators and stamps the refresh time; both callbacks
	 * call it.
	 */
	private void onLoad()
    {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtil.getDateSecondFormat());
    }
	
    /***
     * 加载招生排行数据
     */
    public void loadAdmissionData(String begin, String end, String sort) {
        // The shared list is emptied before the request is sent, but the adapter is not notified
        // here.
        customerDayReportList.clear();
        CustomerDayReport report = new CustomerDayReport();
        // ownType 1 sets the plural owner-types field with a comma-joined value; ownType 2 to 5
        // each set a single owner type.
        if(1 == ownType){
	        String ownerTypes = "1,4";
	        report.setOwnerTypes(ownerTypes);
    	}else if(2 == ownType){
	        String ownerType = "3";
	        report.setOwnerType(ownerType);
    	}else if(3 == ownType){
	        String ownerType = "2";
	        report.setOwnerType(ownerType);
    	}else if(4 == ownType){
	        String ownerType = "10";

	        report.setOwnerType(ownerType);
    	}else if(5 == ownType){
	        String ownerType = "66";
			report.setOwnerType(ownerType);
    	}
        mbegin = begin;
        mending = end;
        mSort = sort;
        report.setReportDate(begin);
        report.setReportDate2(end);
        report.setSort(sort);
        Map<String, String> params = new HashMap<String, String>(16);
        // Runs the request in the background; the result comes back through onCallbackFromThread
        // or onCallbackFromThreadWithFail with the same request code.
        ThreadManger.exeTask(getActivity(), this,
                1075, false, report, params);
    }
    
    /**
	 * 请求成功处理
	 */
    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> params, ResultData result)
    {
        switch (requestCode)
        {
            // Only request 1075 is handled; any other code falls through to default and nothing
            // changes.
            case (1075):
            {
            	customerDayReportList.clear();
            	customerDayReportList.addAll(result.getList());
            	// An empty result shows the image and the text view and keeps the list empty; any
            	// rows hide them again.
            	if(result.getList().size()==0){
            		mImg.setVisibility(View.VISIBLE);
            		mWrongText.setVisibility(View.VISIBLE);
            	}else{
            		mImg.setVisibility(View.GONE);
            		mWrongText.setVisibility(View.GONE);
            	}
                onLoad();
                mProgress.setVisibility(View.GONE);
                // The adapter holds the same list instance, so notifying it is enough to show the
                // new rows.
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }

    /***
	 * 请求失败处理
	 * 
	 * @param error
	 *            错误信息
	 */
	@Override
    public void onCallbackFromThreadWithFail(int requestCode,Map<String, String> params, AppException error)
    {
        // A failure leaves the current list as it is and only stops the indicators; a toast is
        // shown only when an error is passed.
        onLoad();
        mProgress.setVisibility(View.GONE);
        if (error != null)
        {
            error.makeToast(getActivity());
        }
	}


	@Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
            Bundle savedInstanceState) {  
    	
    	view = inflater.inflate(  
                R.layout.fragment_list_admission, container, false); //关联布局文件  
    	
    	mProgress = (ProgressBar) view.findViewById(R.id.progressbar);  
    	
    	arguments = getArguments();

        int ownType = arguments.getInt("ownType");
        this.ownType = ownType;

        @SuppressWarnings("unchecked")
        ArrayList<String> list = (ArrayList<String>)arguments.get("list");
        String begin = list.get(0);
        String end = list.get(1);
        String sort = list.get(2);
        boolean isSearch = arguments.getBoolean("isSearch");
        if (isSearch) {
            loadAdmissionData(begin,end,sort);
        } else {//初始化

            // Builds a yyyy-MM-dd string for today. Calendar months count from 0, so month index 2
            // becomes "3" and is padded to "03"; day 5 becomes "05".
            Calendar calendar = Calendar.getInstance();
            StringBuilder sb = new StringBuilder();
            //获取当前年份，并补上年份后的“-”
            sb.append(String.valueOf(calendar.get(Calendar.YEAR))).append("-");
            String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            //如果月份只有一位，则补足0
            if (month.length() == 1) {
                month = "0" + month;
            }
            //请补上月份后的“-”
            sb.append(month).append("-");
            String day = String.valueOf(calendar.get(Calendar.DATE));
            //如果天数只有一位，则补足0
            if (day.length() == 1) {
                day = "0" + day;
            }
            sb.append(day);
            String data = sb.toString();
            loadAdmissionData(data,data,"");
        }
    	listView = (XaListView) view.findViewById(R.id.fragment_admission_listview);
    	// Pull-to-load is enabled but the footer is hidden, and onLoadMore does nothing.
    	listView.setPullLoadEnable(true);
		listView.setCacheColorHint(0);
		listView.setXListViewListener(CustomerRankFragment.this);
		listView.hideFooter();
		mImg = (ImageView) view.findViewById(R.id.gifview);
		mWrongText = (TextView) view.findViewById(R.id.load_wrong_text);
		adapter = new RankAdapter(getActivity(), customerDayReportList, this);
		listView.setAdapter(adapter);
		// The progress bar shows while the list is still empty, and the success callback hides it.
		if(customerDayReportList.size()==0){
			mProgress.setVisibility(android.view.View.VISIBLE);
		}else{
			mProgress.setVisibility(android.view.View.GONE);
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The position is shifted down by one before indexing, so a click at position 1
				// opens entry 0, the total row.
				CustomerDayReport lr = customerDayReportList.get(position - 1);
				//跳转到报表
				Intent intent = new Intent(getActivity(), CustomerReportActivity.class);
				intent.putExtra("report", lr);
				startActivity(intent);
			}
		});

        return view;  
    }
    
    /***
	 * Rank数据适配器
	 */
	public class RankAdapter extends BaseAdapter {

		public Context context;
		public RankViewHolder currentHolder = null;
		public List<CustomerDayReport> reportList = new ArrayList<CustomerDayReport>();
		public CustomerRankFragment fragment;

		public RankAdapter(Context context, List<CustomerDayReport> reportList,
				CustomerRankFragment fragment) {
			this.context = context;
			this.reportList = reportList;
			this.fragment = fragment;
		}


		public int getCount() {
			// A null list is replaced by an empty one, so the count is 0 rather than an exception.
			if (reportList == null) {
				reportList = new ArrayList<CustomerDayReport>();
			}
			return reportList.size();
		}


		public Object getItem(int position) {
			return position;
		}


		public long getItemId(int position) {
			return position;
		}

		/**
		 * Item列表显示
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.listview_customer_rank, null);
				currentHolder = new RankViewHolder();
				currentHolder.indexText = (TextView) convertView.findViewById(R.id.listview_customer_rank_text01);
				currentHolder.ownerText = (TextView) convertView.findViewById(R.id.listview_customer_rank_text02);
				currentHolder.amountText = (TextView) convertView.findViewById(R.id.listview_customer_rank_text03);
				currentHolder.volumeText = (TextView) convertView.findViewById(R.id.listview_customer_rank_text04);
				currentHolder.percentText = (TextView) convertView.findViewById(R.id.listview_customer_rank_text05);
				convertView.setTag(currentHolder);
	
			} else {
				// Recycled rows are reset to blank text and the default #333333 colour, so the
				// highlight from the total row does not carry over to other rows.
				currentHolder = (RankViewHolder) convertView.getTag();
				currentHolder.indexText.setText(null);
				currentHolder.ownerText.setText(null);
				currentHolder.amountText.setText(null);
				currentHolder.volumeText.setText(null);
				currentHolder.percentText.setText(null);
				currentHolder.indexText.setTextColor(Color.parseColor("#333333"));
				currentHolder.ownerText.setTextColor(Color.parseColor("#333333"));
				currentHolder.amountText.setTextColor(Color.parseColor("#333333"));
				currentHolder.volumeText.setTextColor(Color.parseColor("#333333"));
				currentHolder.percentText.setTextColor(Color.parseColor("#333333"));
			}
			if (position < reportList.size()) {

                CustomerDayReport lr = reportList.get(position);

                //合计显示特殊处理
                if (position == 0)
                {
                    currentHolder.indexText.setText("0");
                    currentHolder.ownerText.setText("合计");
                    currentHolder.indexText.setTextColor(Color.parseColor("#FFAE00"));
                    currentHolder.ownerText.setTextColor(Color.parseColor("#FFAE00"));
                    currentHolder.amountText.setTextColor(Color.parseColor("#FFAE00"));
                    currentHolder.volumeText.setTextColor(Color.parseColor("#FFAE00"));
                    currentHolder.percentText.setTextColor(Color.parseColor("#FFAE00"));
                }
                else
                {
                    currentHolder.indexText.setText(String.valueOf(position));
                    if (reportList.get(position).getOwner() != null)
                    {
                        currentHolder.ownerText.setText(reportList.get(position).getOwner());
                    }
                }
				if (reportList.get(position).getReportAmount() != null) {
					currentHolder.amountText.setText(String.valueOf(reportList.get(position).getReportAmount()));
				}
				if (reportList.get(position).getVolume() != null) {
					currentHolder.volumeText.setText(String.valueOf(reportList.get(position).getVolume()));
				}
				// The percentage is volume / amount × 100 with one decimal place. If both are 0 it
				// shows 0%; if only amount is 0 it shows 100%. For example, amount 8 and volume 3
				// give 0.375, which displays as "37.5%". Null counts are treated as 0.
				int amount = lr.getReportAmount() != null ? lr.getReportAmount() : 0;
                int volume = lr.getVolume() != null ? lr.getVolume() : 0;
				// 将结果显示1位小数，没有整化
                if (amount == 0 && volume == 0){
                    currentHolder.percentText.setText(0 + "%");
                }
                else if (amount == 0 && volume != 0)
                {
                    currentHolder.percentText.setText(100 + "%");
                }
                else
                {
                    float resultFloat = (float)volume/amount;
                    DecimalFormat floatIntergerFormat = new DecimalFormat("0.0");
                    String floatString = floatIntergerFormat.format(resultFloat*100);
                    currentHolder.percentText.setText(floatString + "%");
                }
			}

			return convertView;
		}
	}
	
	/**
	 * One holder per row, holding its five cells in column order.
	 */
	public final class RankViewHolder {
		
		public TextView indexText = null;
		public TextView ownerText = null;
		public TextView amountText = null;
		public TextView volumeText = null;
		public TextView percentText = null;//百分比
	}



	@Override
	public void onRefresh() {
    	// Either branch sets isRunning to true and re-sends the last stored query.
    	if (!isRunning){
    		isRunning = true;
    		loadAdmissionData(mbegin,mending,mSort);
    	}else{
    		isRunning = true;
    		loadAdmissionData(mbegin,mending,mSort);
    	}
	}

	@Override
	public void onLoadMore() {
		
	}
	
	public void reload(int ownType,ArrayList<String> list, boolean isSearch)
	{
        // New arguments are stored so that a recreated view rebuilds with the same query.
        Bundle bundle = new Bundle();
        bundle.putInt("ownType", ownType);
        bundle.putStringArrayList("list", list);
        bundle.putBoolean("isSearch", isSearch);
        setArguments(bundle);
        // ownType is updated before loading so the request uses the new owner filter.
        this.ownType = ownType;
		if (customerDayReportList != null) {
            mbegin = list.get(0);
            mending = list.get(1);
            mSort = list.get(2);
			// After the request is started, the shared list is cleared and the adapter is
			// notified, and the progress bar shows until the callback fills the list.
			loadAdmissionData(mbegin,mending,mSort);
			customerDayReportList.clear();
			adapter.notifyDataSetChanged();
			mProgress.setVisibility(android.view.View.VISIBLE);
		}
	}
}
