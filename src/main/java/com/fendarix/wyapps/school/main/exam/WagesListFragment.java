/*
 * Shows one month's coach wage reports in a pull-to-refresh list. Creating the fragment takes the
 * current date and has a background task (request code 146) fetch up to 500 reports for coaches of
 * kind ZY with normal work status. The success callback replaces the list, caches a copy in the
 * application's month-keyed map and redraws the adapter. Pull-to-refresh, load-more and
 * refreshData all go through loadWageData, and isRunning holds back a second gesture request until
 * onLoad clears it after success or failure.
 */
package com.fendarix.wyapps.school.main.exam;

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
import com.dravofen.tm.exam.domain.CoachExamEnrollmentMonthReport;
import com.dravofen.tm.hr.domain.CoachKind;
import com.dravofen.tm.hr.domain.WorkStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.hr.domain.Human;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;

/**
 * 教练工资信息列表
 */
public class WagesListFragment extends BaseFragment implements ThreadCallBack, XaListView.OnXListViewListener {

	private View view;
	private List<CoachExamEnrollmentMonthReport> wageList = new ArrayList<CoachExamEnrollmentMonthReport>();
	private ProgressBar mProgress;
	private XaListView mWageList;
	/**
	 * mYear, mMonth and mDay hold the selected date. mMonth stays zero-based as Calendar gives it
	 * and is turned 1-based only when a request is built.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Total row count from the last successful response; it is compared with wageList.size() to
	 * decide whether the load-more footer shows.
	 */
	private int dataSize = 0;
	/**
	 * Set when a pull or load-more request starts and cleared in onLoad, so overlapping gestures
	 * start no second request.
	 */
	private boolean isRunning;
	/**
	 * Reports cached per month; onCreateView replaces this map with the application's own, so
	 * entries are shared through the application.
	 */
	private Map<String,List<CoachExamEnrollmentMonthReport>> wageInfos = new HashMap<String,List<CoachExamEnrollmentMonthReport>>();
	
	private boolean isRefresh;

	private SchoolApplication schoolApplication;
	
	private WagesListAdapter adapter;
	
	/**
	 * These static accessors return the fragment's zero-based month, its year and the live report
	 * list itself.
	 */
	public static int getMonth(WagesListFragment activity){
		return  activity.mMonth;
	}

	public static int getYear(WagesListFragment activity) {
		return activity.mYear;
	}
	
	public static List getWageList(WagesListFragment activity) {
		return activity.wageList;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		schoolApplication = (SchoolApplication) getActivity().getApplication();
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		// Example: on a March date Calendar.MONTH gives 2, so mMonth is 2 and the request below
		// asks for month 3.
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		loadWageData(mYear, mMonth+1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_wages_list, container, false);
		
		wageInfos = schoolApplication.getEnrollmentReports();
		
		mWageList = (XaListView) view.findViewById(R.id.wage_list_listview);
		mWageList.setPullLoadEnable(true);
		mWageList.setXListViewListener(this);
		mWageList.setCacheColorHint(0);
		// The footer stays hidden until a response reports more rows than are loaded.
		mWageList.hideFooter();
		mProgress = (ProgressBar) view.findViewById(R.id.progressbar);

		adapter = new WagesListAdapter(getActivity());
		mWageList.setAdapter(adapter);
		// The spinner shows only while no reports have arrived; a view rebuilt after data loaded
		// skips it.
		if (wageList.size() == 0) {
			mProgress.setVisibility(View.VISIBLE);
		} else {
			mProgress.setVisibility(View.GONE);
		}
		
		mWageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Intent mIntent = new Intent(getActivity(),WageInfoActivity.class);
				// the list header occupies the first position
				mIntent.putExtra("position", position-1);
				mIntent.putExtra("Year", mYear);
				// Month is passed zero-based, unlike the month sent in the request.
				mIntent.putExtra("Month", mMonth);
				WagesListFragment.this.startActivity(mIntent);
			}
			
		});
		return view;
	}

	private void loadWageData(int year, int month) {
		// Builds the query filter: coach kind ZY, a coach with normal work status, and the given
		// 1-based month in both month fields.
		CoachExamEnrollmentMonthReport mPageElement = new CoachExamEnrollmentMonthReport();
		mPageElement.setCoachKind(CoachKind.ZY);
		mPageElement.setCoach(new Human());
		mPageElement.getCoach().setStatus(WorkStatus.Normal);
		mPageElement.setYear(year);
		mPageElement.setMonth(month);
		mPageElement.setMonth2(month);

		Map<String, String> mPro = new HashMap<String, String>(16);
		// The request always starts at row 1 with a page size of 500, so every call fetches that
		// same first page.
		mPro.put("startRow", "1");
		mPro.put("pageSize", "500");
		// Request code 146 must match the check in onCallbackFromThread, or the result is ignored.
		ThreadManger.exeTask(getActivity(), this, 146, false, mPageElement, mPro);

	}
	
	/**
	 * Ends both list animations, stamps the refresh time and releases the isRunning guard; both
	 * callbacks call it.
	 */
	private void onLoad() {  
        mWageList.stopRefresh();  
        mWageList.stopLoadMore();  
        isRunning = false;  
        mWageList.setRefreshTime(DateUtil.getDateSecondFormat());  
    } 
	
	@Override
	public void onCallbackFromThread(int requestCode,
			Map<String, String> properties, ResultData result) {

		if (requestCode == 146) {

			wageList.clear();
			// The result replaces the list rather than appending to it.
			wageList.addAll(result.getDataList());
			// The key uses the zero-based month, so March is stored under the year followed by
			// "-2". The map holds a copy, so a later clear() of wageList leaves the cached entry
			// as it is.
			wageInfos.put(mYear+"-"+mMonth, new ArrayList<CoachExamEnrollmentMonthReport>(wageList));
			schoolApplication.setEnrollmentReports(wageInfos);
			adapter.notifyDataSetChanged();

			// Example: a total of 620 with 500 rows loaded shows the footer; a total of 500 hides
			// it.
			dataSize = result.getTotalCount();
			if (dataSize > wageList.size()) {
				mWageList.showFooter();
			} else {
				mWageList.hideFooter();
			}
			
			onLoad();
			mProgress.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Caches one row's seven TextViews in the row view's tag, so recycled rows skip findViewById.
	 */
	public final class WagesItemHolder {
		public TextView nameView = null;
		public TextView k2ExamView = null;
		public TextView k2PassView = null;
		public TextView k3ExamView = null;
		public TextView k3PassView = null;
		public TextView wageView = null;
		public TextView carTypeView = null;
	}
	
	public class WagesListAdapter extends BaseAdapter {

		public Context context;
		public WagesItemHolder holder;

		public WagesListAdapter(Context context) {
			this.context = context;

		}

		@Override
		public int getCount() {
			return wageList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the index, not the report; callers read wageList directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if(convertView==null){
				convertView=LayoutInflater.from(context).inflate(R.layout.listview_wage_list, null);
				holder=new WagesItemHolder();
				holder.nameView=(TextView) convertView.findViewById(R.id.listview_wage_list_text01);
				holder.k2ExamView=(TextView) convertView.findViewById(R.id.listview_wage_list_text02);
				holder.k2PassView=(TextView) convertView.findViewById(R.id.listview_wage_list_text03);
				holder.k3ExamView=(TextView) convertView.findViewById(R.id.listview_wage_list_text04);
				holder.k3PassView=(TextView) convertView.findViewById(R.id.listview_wage_list_text05);
				holder.wageView=(TextView) convertView.findViewById(R.id.listview_wage_list_text06);
				holder.carTypeView=(TextView) convertView.findViewById(R.id.listview_wage_list_text07);
				convertView.setTag(holder);
			}else{
				// A recycled row is cleared first because the count fields below are set only when
				// their data is present; otherwise a row with null counts would show the previous
				// row's values.
				holder=(WagesItemHolder) convertView.getTag();
				holder.nameView.setText(null);
				holder.k2ExamView.setText(null);
				holder.k2PassView.setText(null);
				holder.k3ExamView.setText(null);
				holder.k3PassView.setText(null);
				holder.wageView.setText(null);
				holder.carTypeView.setText(null);
			}
			
			if(wageList.get(position).getCoach()!=null){
				// Example: a six-character name shows only its first five characters.
				if(wageList.get(position).getCoach().getName().length()>5){
					holder.nameView.setText(wageList.get(position).getCoach().getName().substring(0, 5));
				}else{
					holder.nameView.setText(wageList.get(position).getCoach().getName());
				}
			}
			
			// Each exam or pass count shows only when both its first-attempt and markup numbers
			// are non-null.
			if(wageList.get(position).getK2FirstNumber()!=null&&wageList.get(position).getK2MarkupNumber()!=null){
				holder.k2ExamView.setText(wageList.get(position).getK2ExamNumber()+"");
			}
			if(wageList.get(position).getK2FirstPassNumber()!=null&&wageList.get(position).getK2MarkupPassNumber()!=null){
				holder.k2PassView.setText(wageList.get(position).getK2ExamPassNumber()+"");
			}
			if(wageList.get(position).getK3FirstNumber()!=null&&wageList.get(position).getK3MarkupNumber()!=null){
				holder.k3ExamView.setText(wageList.get(position).getK3ExamNumber()+"");
			}
			if(wageList.get(position).getK3FirstPassNumber()!=null&&wageList.get(position).getK3MarkupPassNumber()!=null){
				holder.k3PassView.setText(wageList.get(position).getK3ExamPassNumber()+"");
			}
			holder.wageView.setText(wageList.get(position).getTotalWage()+"");
			holder.carTypeView.setText(wageList.get(position).getCarType().getDesc()+"");
			
			return convertView;
		}

	}

	@Override
	public void onCallbackFromThreadWithFail(int requestCode,
			Map<String, String> properties, AppException info) {
		// On failure the list keeps its current contents; only the animations, the guard and the
		// spinner are reset.
		onLoad();
		mProgress.setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		// Unlike onLoadMore, a pull is accepted whenever no request is running, whatever dataSize
		// is.
		if (!isRunning) {
			isRunning = true;
			loadWageData(mYear, mMonth+1);
			isRefresh = true;
		}
		
	}

	@Override
	public void onLoadMore() {
		// When everything reported is already loaded, no request is made and onLoad just stops the
		// load-more animation.
		if (dataSize > wageList.size()) {
			if (!isRunning) {
				isRunning = true;
				loadWageData(mYear, mMonth+1);
			}
		}else {
			onLoad();
		}
	}

	/**
	 * monthOfYear is passed through unchanged, so callers must give the 1-based month. mYear and
	 * mMonth are updated here, with mMonth kept zero-based.
	 */
	public void refreshData(int year, int monthOfYear) {
		mYear = year;
		mMonth = monthOfYear - 1;
		// The list is emptied and the adapter notified at once, so the old month's rows vanish and
		// the spinner shows until the new callback arrives.
		wageList.clear();
		mProgress.setVisibility(View.VISIBLE);
		loadWageData(year, monthOfYear);
		adapter.notifyDataSetChanged();
	}
}
