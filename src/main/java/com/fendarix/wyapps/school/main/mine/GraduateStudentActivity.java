/*
 * Shows a paged, pull-to-refresh list of students at one study-progress stage who are neither
 * expired nor frozen, with a total count, a search shortcut and a call button on each row.
 * loadStudentData builds the query and hands it to ThreadManger with flag 17, and
 * onCallbackFromThread or the failure callback receives the outcome. On success the page goes into
 * sList and the list footer is updated. onRefresh and onLoadMore choose the start row; isRunning
 * keeps requests from overlapping, and isRefresh makes the next success replace sList instead of
 * extending it. onLoad ends each request cycle, and GraduateListAdapter renders sList, where
 * tapping a row opens that student's detail screen.
 */
package com.fendarix.wyapps.school.main.mine;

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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.reg.domain.StudentExpired;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.main.student.StudentSearchActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.DateUtil;
import unnamed.DeviceUtils;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.common.CallAndSMS;

public class GraduateStudentActivity extends BaseActivity implements XaListView.OnXListViewListener, ThreadCallBack {

	private XaListView mXlist;																					// 下拉列表
	private List<StudentRecord> sList = new ArrayList<StudentRecord>(); 										// 学员集合
	private ImageView mBack, mSearch;
	private SchoolApplication schoolApplication;
	/**
	 * Total row count reported by the server in the last result; it is compared with sList.size()
	 * to tell whether more pages remain.
	 */
	private int dataSize;
	private GraduateListAdapter myAdapt;
	/**
	 * isRunning blocks a second refresh or load-more while one request is pending; isRefresh marks
	 * that the next successful result must clear sList before appending.
	 */
	private boolean isRefresh, isRunning;
	private TextView mTotal;
	private ProgressBar mProgress;
	private final String TAG = GraduateStudentActivity.class.getSimpleName();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_graduate_student);
		schoolApplication = (SchoolApplication)getApplication();
		mBack = (ImageView)findViewById(R.id.graduate_backbtn);
		mSearch = (ImageView)findViewById(R.id.graduate_searchbtn);
		mXlist = (XaListView)findViewById(R.id.graduate_list);
		mTotal = (TextView)findViewById(R.id.graduate_total);
		mProgress = (ProgressBar)findViewById(R.id.progressbar);
		mXlist.setPullRefreshEnable(true);
		mXlist.setXListViewListener(this);
		mXlist.disableLoadMore();
		// The first page is requested before the adapter is attached; the rows only reach the list
		// through notifyDataSetChanged in the callback.
		loadStudentData(1);
		myAdapt = new GraduateListAdapter();
		mXlist.setAdapter(myAdapt);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// On a first start sList is still empty here, so the spinner shows until the callback
		// hides it.
		if(this.sList.size()==0){
			mProgress.setVisibility(View.VISIBLE);
		}else{
			mProgress.setVisibility(View.GONE);
		}
		mSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(GraduateStudentActivity.this, StudentSearchActivity.class);
				// The search screen gets the same stage as both bounds, so it searches within the
				// stage this list shows.
				in.putExtra("isgraduation", true);
				in.putExtra("state_from", StudyProgress.BY.getDesc());
				in.putExtra("state_to", StudyProgress.BY.getDesc());
				startActivity(in);
			}
		});
		mXlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row positions are one ahead of sList indexes: position 0 is not a student and is
				// ignored, position n maps to sList.get(n - 1), and positions past sList.size()
				// are also ignored.
				if(position==0){
					return;
				}else{
					if (position <= sList.size()) {
						StudentRecord student = sList.get(position - 1);
						if (student == null) {
							AppLog.error(TAG, AppException.run(new NullPointerException(
									"没有找到对应的学员信息")));
							return;
						}

						Intent intent = new Intent(GraduateStudentActivity.this, StudentInfoActivity.class);
						intent.putExtra("studentId", student.getId());
						intent.putExtra("studentName", student.getName());
						startActivityForResult(intent, 6);
					}
				}
			}
		});
	}
	@Override
	public void onPause() {	
		super.onPause();
	}
	@Override
	public void onRestart(){
		super.onRestart();
	}

	/**
	 * 装载学员数据
	 *
	 */
	private void loadStudentData(int start) {
		// stateFrom and stateTo get the same code, so the query is a range covering a single
		// progress stage.
		int stateFrom = StudyProgress.getProgress(80).getCode();
		int stateTo = StudyProgress.getProgress(80).getCode();
		StudentRecord student = new StudentRecord();
		student.setIsExpired(StudentExpired.N);
		student.setFreeze(YesNoType.N);
		student.getSummary().setStateFrom(stateFrom);
		student.getSummary().setStateTo(stateTo);
		Map<String, String> params = new HashMap<String, String>(16);
		// startRow is 1-based and zero or negative starts are sent as "1"; each request asks for
		// five rows, so with 10 rows loaded the next start is 11.
		params.put("startRow", start <= 0 ? "1" : "" + start);
		params.put("pageSize", "5");

		if (DeviceUtils.isNetworkAvailable(this))
			ThreadManger.exeTask(this, this, 17, false, student, params);
		else {
			isRefresh = false;
			onLoad();
		}
	}

	@Override
	public void onRefresh() {
		// A pull made while a request is pending is dropped, not queued.
		if (!this.isRunning) {
			isRunning = true;
			isRefresh = true;
			loadStudentData(1);
		}
	}

	@Override
	public void onLoadMore() {
		// More rows exist only while the server total exceeds what is loaded, e.g. a total of 12
		// with 10 loaded requests startRow 11; otherwise the footer is just stopped.
		if (dataSize > sList.size()) {
			if (!isRunning) {
				isRunning = true;
				loadStudentData(sList.size() + 1);
			}
		} else {
			onLoad();
		}
	}

	/**
	 * Reached at the end of the success, failure and offline paths, and it is what clears
	 * isRunning; skipping it would block every later refresh and load-more.
	 */
	private void onLoad() {
		mXlist.stopRefresh();
		mXlist.stopLoadMore();
		isRunning = false;
		mXlist.setRefreshTime(DateUtil.getDateSecondFormat());
	}
	/**
	 * Reads sList directly, with getCount following its size, so changes to sList appear once
	 * notifyDataSetChanged is called.
	 */
	public class GraduateListAdapter extends BaseAdapter{
		/**
		 * This field is reassigned on every getView call, so it only refers to the row currently
		 * being bound.
		 */
		private ViewHolder holder;
		@Override
		public int getCount() {
			
			return sList.size();
		}

		@Override
		public Object getItem(int position) {
			
			return null;
		}

		@Override
		public long getItemId(int position) {
			
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// New rows are inflated and their views cached in a ViewHolder tag; reused rows have
			// their fields blanked first, so the previous student's values cannot show through
			// where the new student's data is empty.
			if(convertView == null){
				convertView = LayoutInflater.from(GraduateStudentActivity.this).inflate(R.layout.student_list_item,null);
				holder  = new ViewHolder();
				holder.numberView = (TextView) convertView.findViewById(R.id.number);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.schoolView = (TextView) convertView.findViewById(R.id.school);
				holder.photoView = (ImageView) convertView.findViewById(R.id.imageView);
				holder.timeView = (TextView) convertView.findViewById(R.id.time);
				holder.coachView = (TextView) convertView.findViewById(R.id.coach);
				holder.examView = (TextView) convertView.findViewById(R.id.exam);
				holder.periodView = (TextView) convertView.findViewById(R.id.period);
				holder.netReceiptsView = (TextView) convertView.findViewById(R.id.netreceipts);
				holder.receivableView = (TextView) convertView.findViewById(R.id.receivable);
				holder.remarkView = (TextView) convertView.findViewById(R.id.remark);
				holder.phoneView = (ImageView) convertView.findViewById(R.id.phone);
				holder.progressView = (TextView) convertView.findViewById(R.id.progress);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
				holder.numberView.setText("");
				holder.nameView.setText("");
				holder.schoolView.setText("");
				holder.timeView.setText("");
				holder.coachView.setText("");
				holder.examView.setText("");
				holder.periodView.setText("");
				holder.netReceiptsView.setText("");
				holder.receivableView.setText("");
				holder.remarkView.setText("");
				holder.photoView.setImageResource(R.drawable.default_photo1);
				holder.phoneView.setImageResource(R.drawable.car_info_phone);
			}
			final StudentRecord student = sList.get(position);
			if(StringUtil.isEmpty(position)){
				holder.numberView.setText("");
			}else{
			    // The row number is 1-based, so position 0 shows "1".
			    holder.numberView.setText((position+1)+"");
			}
			if(StringUtil.isEmpty(student.getName())){
				holder.nameView.setText("");
			}else{
				holder.nameView.setText(student.getName());
			}
			// The school line needs both the exam school and the car type; with names "A" and "B"
			// it reads "A(B)".
			if(StringUtil.isEmpty(student.getExamSchool()) || StringUtil.isEmpty(student.getApplyAllowDriveCarType())){
				holder.schoolView.setText("");
			}else{
				if(StringUtil.isEmpty(student.getExamSchool().getName())){
					holder.schoolView.setText("");
				}else{
				holder.schoolView.setText(student.getExamSchool().getName()+"("+student.getApplyAllowDriveCarType().getName()+")");
				}
			}
			
			if(StringUtil.isEmpty(student.getPhoto())){
				holder.photoView.setImageResource(R.drawable.default_photo1);
		    }else{
		    	// Photo paths get AppContext.baseUrl prefixed, and the default photo shows while
		    	// loading and when loading fails.
		    	Glide.with(GraduateStudentActivity.this).load(AppContext.baseUrl+student.getPhoto()).placeholder(R.drawable.default_photo1).error(R.drawable.default_photo1).into(holder.photoView);
		    }
			if(StringUtil.isEmpty(student.getEnterTime())){
				holder.timeView.setText("");
			}else{
				holder.timeView.setText(student.getEnterTime());
			}
			// With no coach the row shows the "no coach assigned" text.
			if(StringUtil.isEmpty(student.getSummary().getCoach())){
				holder.coachView.setText("未分配教练");
			}else{
				holder.coachView.setText(student.getSummary().getCoach().getName());
			}
			holder.examView.setText("");
			if(student.getSummary() != null){
				if(StringUtil.isNotEmpty(student.getSummary().getReceivableMoney())){
					float receivable = student.getSummary().getReceivableMoney();			
					// Receivable is shown as a float after a slash, e.g. 3000 becomes "/3000.0".
					holder.receivableView.setText("/"+receivable);
				}
				if(StringUtil.isNotEmpty(student.getSummary().getOweFeeMoney())){
					// Net receipts turn red when the student is flagged as owing or the owed
					// amount is positive, and black otherwise.
					if(YesNoType.Y == student.getSummary().getIsOweFee()){
						holder.netReceiptsView.setTextColor(Color.RED);
					}else if(student.getSummary().getOweFeeMoney()>0){
						holder.netReceiptsView.setTextColor(Color.RED);
					}else{
						holder.netReceiptsView.setTextColor(Color.BLACK);
					}
					// Net receipts are receivable minus owed, truncated to an int: 3000.0 - 500.5
					// = 2499.5 shows "2499".
					int netreceipts = (int)(student.getSummary().getReceivableMoney() - student.getSummary().getOweFeeMoney());
					holder.netReceiptsView.setText(""+netreceipts);
				}
				holder.periodView.setText("");
				// The progress label is fixed to the graduated text instead of being read from the
				// record.
				holder.progressView.setText("毕业");
			}
			if(StringUtil.isEmpty(student.getRemark())){
				holder.remarkView.setText("");
			}else{
				holder.remarkView.setText(student.getRemark());
			}
			// A new listener is set on each bind, so a recycled row calls the student it now shows
			// rather than the one it held before.
			holder.phoneView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(StringUtil.isEmpty(student.getPhone())){
						Toast.makeText(GraduateStudentActivity.this, "该学生没有登记号码", Toast.LENGTH_SHORT).show();
					}else{
						CallAndSMS.callPhone(GraduateStudentActivity.this, student.getPhone());
					}
				}
			});
			return convertView;
		}
		
	}
	/**
	 * Caches one row's child views so recycled rows skip repeated findViewById calls.
	 */
	public class ViewHolder{
		public TextView numberView;
		public TextView nameView;
		public TextView schoolView;
		public TextView timeView;
		public TextView coachView;
		public TextView examView;
		public TextView periodView;
		public TextView netReceiptsView; 
		public TextView receivableView;
		public TextView remarkView;
		public ImageView photoView;
		public ImageView phoneView;
		public TextView progressView;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onCallbackFromThread(int flag,
			Map<String, String> headers, ResultData result) {
		// Flag 17 is the one loadStudentData passes to ThreadManger.
		if (flag == 17) {
			if (isRefresh) {
				this.sList.clear();
				isRefresh = false;
			}
			// The page is appended after the optional clear, so a refresh replaces the list and a
			// load-more extends it.
			sList.addAll((List<StudentRecord>) result.getList());
			dataSize = result.getTotal();
			mTotal.setText("总数:"+dataSize);
			// The total is also stored in the application under this class's simple name.
			schoolApplication.putIntValue(TAG, result.getTotal());
			mProgress.setVisibility(View.GONE);
			myAdapt.notifyDataSetChanged();
			if (sList.size() == 0) {
				mXlist.disableLoadMore();
			}
			// Load-more stays enabled only while the server total exceeds the loaded rows; a total
			// of 0 leaves it disabled.
			if (dataSize > sList.size()) {
				mXlist.enableLoadMore();
			} else {
				mXlist.disableLoadMore();
			}
			this.onLoad();
		}

	}
	@Override
	public void onCallbackFromThreadWithFail(int flag,
			Map<String, String> header, AppException error) {
		// Clearing isRefresh here means a later load-more result appends instead of wiping the
		// list.
		if (flag == 17) {
			isRefresh = false;
			this.onLoad();
		}
	}
}
