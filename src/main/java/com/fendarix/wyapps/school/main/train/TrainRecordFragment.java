/*
 * Shows a paged list of training records filtered by search criteria and lets the user open a
 * record's photos or its student's details. loadTrainData builds a query record and a paging map
 * and runs command 51 through ThreadManger. onCallbackFromThread wraps the result in a Message for
 * RecordHandler, which appends or replaces rows, advances startRow, mirrors the list and counts
 * into the application object and toggles the footer. Pull-to-refresh restarts at row 1, load-more
 * continues at startRow, and the isRunning flag keeps those two from overlapping. reload replaces
 * the filters from an intent and starts again at row 1.
 */
package com.fendarix.wyapps.school.main.train;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.TrainProgress;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.TrainPhotoActivity;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fendarix.wyapps.school.utils.DictionaryUtil;
import unnamed.CertificateRecord;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.base.ResultData;
import com.dravofen.base.domain.Dictionary;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.tm.reg.domain.Summary;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.android.base.AppException;

public class TrainRecordFragment extends BaseFragment implements XaListView.OnXListViewListener,ThreadCallBack{
	private final String TAG = TrainRecordFragment.class.getSimpleName();
	private XaListView listView = null;
	private RecordAdapter adapter = null;
	/**
	 * dataSize is the server's total row count. startRow is the 1-based index of the next row to
	 * fetch, so startRow-1 rows are loaded.
	 */
	private int dataSize;
	private ProgressBar pro;
	private SchoolApplication schoolApplication;
	/**
	 * Created in onCreateView on the main thread, so handleMessage runs there and may touch views.
	 * The weak reference lets a queued message outlive the fragment without keeping it alive.
	 */
	public class RecordHandler extends Handler{
		public WeakReference<TrainRecordFragment> fragmentRef;
		
		public RecordHandler(TrainRecordFragment cf){
			fragmentRef = new WeakReference<TrainRecordFragment>(cf);
		}
		
		@Override
		public void handleMessage(Message msg){
			TrainRecordFragment fragment = fragmentRef.get();
			// Messages that arrive after the fragment is collected or detached are dropped.
			if(fragment==null|| fragment.isDetached()){
            	return;
            }
			try{
				// Cleared first, so even when handling throws below, the next refresh or load-more
				// can still start.
				setRunning(fragment,false);
				switch (msg.what) {
				case 51:
					// 数据处理
					if(msg.arg2==1){
						setStartRow(fragment,1);
						getTrainList(fragment).clear();
					}
					// Worked example with total 45 and pages of 20. The first page moves startRow
					// from 1 to 21, and 45 > 20 shows the footer. The second moves it to 41, and
					// 45 > 40 still shows it. The third returns 5 rows and moves it to 46, and 45
					// > 45 is false, so the footer hides.
					setStartRow(fragment,getStartRow(fragment)+((List<?>)msg.obj).size());
					getTrainList(fragment).addAll((List<CertificateRecord>)msg.obj);
					((List<?>)msg.obj).clear();
					// The application object receives this same list instance, plus the total and
					// the next row, keyed by this fragment's tag.
					getApp(fragment).setTrainRecordList(getTrainList(fragment));
					setDataSize(fragment,msg.arg1);
					// 设置数据
					getApp(fragment).putIntValue(getTag(fragment), msg.arg1);
					getApp(fragment).putCounterValue(getTag(fragment), getStartRow(fragment));
					//界面处理
					if(getDataSize(fragment)>getStartRow(fragment)-1){
						getListView(fragment).showFooter();
					}else{
						getListView(fragment).hideFooter();
					}
					getAdapter(fragment).notifyDataSetChanged();
					// Stops the list's refresh and load-more indicators and stamps the refresh
					// time.
					finishLoading(fragment);
					break;
				default:
					break;
				}
				
			}catch(Exception e){
				AppLog.error(getTag(TrainRecordFragment.this),e);
			}
		}
	}
	
	private View view;
	private String coach;// 教练ID
	private String studentName;
	private String studentPhone;
	private String timeEnding; 
	private String timeBegin;
	private String trainItem; // 训练项目
	private String trainProgress; // 训练阶段
	/**
	 * Default study-progress range. reload may set these to null, and loadTrainData then falls
	 * back to the same two names.
	 */
	private String stateFrom = "资料受理";
	private String stateTo = "科四培训";
	private int startRow;
	private Activity activity;
	private RecordHandler myHandler;
	/**
	 * Set only in onRefresh and onLoadMore, and cleared when the handler processes a result or a
	 * request fails.
	 * It keeps those two from sending overlapping requests.
	 */
	private Boolean isRunning =false;
	/**
	 * Rows shown by the adapter. The list is recreated empty in onCreateView and reload, and
	 * cleared in place when a page-1 result arrives.
	 */
	private List<CertificateRecord> trList;
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	activity = this.getActivity();
		schoolApplication = (SchoolApplication)activity.getApplication();
    }
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_train_record, container,false);
		// Each view creation resets the list and counters, so the check below always passes. The
		// first page is requested before the list view is looked up, and the result arrives later
		// through the handler.
		this.trList = new ArrayList<CertificateRecord>();
		dataSize = 0;
		startRow = 1;
		myHandler = new RecordHandler(TrainRecordFragment.this);
		if(trList.size()==0){
			loadTrainData(1);
		}
		listView=(XaListView)view.findViewById(R.id.train_record_listview);
		pro=(ProgressBar)view.findViewById(R.id.pro);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(TrainRecordFragment.this);
		// The progress bar serves as the empty view, so it shows until rows arrive.
		listView.setEmptyView(pro);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position,
					long arg3) {
				// Positions are shifted by one: position 0 is skipped and position n maps to row
				// n-1. Positions past the loaded rows are ignored.
				if (position != 0) {
					if (position <= getTrainList(TrainRecordFragment.this).size()) {
						CertificateRecord record=(CertificateRecord) getTrainList(TrainRecordFragment.this).get(position-1);
						// This is the same photo condition the adapter uses to colour the photo
						// text: a positive count other than 999.
						if(record.getPhotoAmount()>0 && record.getPhotoAmount()!=999){
							String trainId = record.getId();
							Intent intent = new Intent(TrainRecordFragment.this.getActivity(),
									TrainPhotoActivity.class);
							intent.putExtra("trainId", trainId);	
							// The student, time and progress extras are added only when the record
							// has a student. Missing times and progress are sent as empty strings.
							if(record.getStudent()!=null){								
								intent.putExtra("studentName", record.getStudent().getName());
								intent.putExtra("CoachCertName", record.getCoachCertName());
								if(record.getBeginTime()!=null){
									intent.putExtra("beginTime", record.getBeginTime());									
								}else{
									intent.putExtra("beginTime","");
								}
								if(record.getEndTime()!=null){
									intent.putExtra("endTime", record.getEndTime());									
								}else{
									intent.putExtra("endTime","");
								}
								if(record.getProgress()!=null){
									intent.putExtra("progress", record.getProgress().getDesc());									
								}else{
									intent.putExtra("progress","");
								}
							}
							startActivity(intent);
						}else{
							ToastUtil.showToast(getHostActivity(TrainRecordFragment.this),"暂无照片");
						}
					}
				}
			}
		});
		//显示列表
		adapter = new RecordAdapter(activity);
		// Handler messages cannot run until this method returns, so dataSize is still 0 and
		// startRow is 1 here. Since 0 > 0 is false, the footer starts hidden.
		if (getDataSize(this) > getStartRow(this) - 1) {// 是否显示底部加载项
			listView.showFooter();
		} else {
			listView.hideFooter();
		}
		listView.setAdapter(adapter);		
		return view;
	}	
	@Override
	public void onRefresh() {
		if(!isRunning){
			isRunning=true;
			loadTrainData(1);
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more asks the server only when the total exceeds the loaded rows. Otherwise it just
		// stops the indicators so the list does not stay in a loading state.
		if (dataSize > startRow-1) {
			if(!isRunning){
				isRunning=true;
				loadTrainData(startRow);
			}
		} else {
			onLoad();
		}
	}

	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtil.getDateSecondFormat());
	}
	
	/**
	 * Expects the extras coach, name, phone, time_ending, time_begin, train_item, train_progress,
	 * state_from and state_to. A missing extra sets that filter to null, which loadTrainData skips
	 * or replaces with a default.
	 */
	public void reload(Intent intent) {
		this.coach = intent.getStringExtra("coach");
		this.studentName= intent.getStringExtra("name");
		this.studentPhone= intent.getStringExtra("phone");
		this.timeEnding = intent.getStringExtra("time_ending");
		this.timeBegin = intent.getStringExtra("time_begin");
		this.trainItem = intent.getStringExtra("train_item");
		this.trainProgress = intent.getStringExtra("train_progress");
		this.stateFrom = intent.getStringExtra("state_from");
		this.stateTo = intent.getStringExtra("state_to");
		// Requests row 1 without checking isRunning, then swaps in an empty list so the old rows
		// disappear at once. The page-1 result clears and refills this new list when it arrives.
		loadTrainData(1);
		trList = new ArrayList<CertificateRecord>();
		adapter.notifyDataSetChanged();
	}
	
	private void loadTrainData(int startRow) {
		// Filters travel as a CertificateRecord. Each criterion is set only when present, while
		// the student summary always gets state 0 and a study-progress range.
		CertificateRecord record = new CertificateRecord();
		record.setStudent(new StudentRecord());
		if(studentName!=null){
			record.getStudent().setName(studentName);
		}
		if(studentPhone!=null){
			record.getStudent().setPhone(studentPhone);
		}
		record.getStudent().setSummary(new Summary());
		record.getStudent().getSummary().setState(0);
		if (timeBegin != null) {
			record.setTrainDate(timeBegin);
		}
		if (timeEnding != null) {
			record.setTrainDate2(timeEnding);
		}
		if(StringUtil.isNotBlank(this.trainItem)){
			// The stored train item is a dictionary name, and its id is what goes into the query.
			String trainItemCode = DictionaryUtil.getDictionary(trainItem).getId();
			record.setTrainItem(new Dictionary());
			record.getTrainItem().setId(trainItemCode);
		}
		if(StringUtil.isNotBlank(this.trainProgress)){
			record.setProgress(TrainProgress.getTrainProgress(this.trainProgress));
		}
		// Blank or null bounds fall back to 资料受理 and 科四培训, so both ends of the range are always
		// set.
		if (StringUtil.isNotBlank(stateFrom)) {
			record.getStudent().getSummary().setStateFrom(
					StudyProgress.getStudyProgress(stateFrom).getCode());
		}else{
			record.getStudent().getSummary().setStateFrom(
					StudyProgress.getStudyProgress("资料受理").getCode());
		}
		if (StringUtil.isNotBlank(stateTo)) {
			record.getStudent().getSummary().setStateTo(
					StudyProgress.getStudyProgress(stateTo).getCode());
		}else{
			record.getStudent().getSummary().setStateTo(
					StudyProgress.getStudyProgress("科四培训").getCode());
		}
		if (StringUtil.isNotBlank(coach)) {
			Human c = new Human();
			c.setId(coach);
			record.setCoach(c);
		}
		Map<String, String> map = new HashMap<String, String>(16);
		// startRow is clamped to at least 1, so 0 or -5 becomes "1". Each page asks for 20 rows.
		// The same startRow comes back in params and becomes the handler's arg2.
		map.put("startRow", startRow <= 0 ? "1" : (startRow + ""));
		map.put("pageSize", "20");
		// Command id 51 ties this request to the matching case in onCallbackFromThread and in the
		// handler.
		ThreadManger.exeTask(activity, this,51, false, record,
				map);
	}
	
	@Override
	public void onCallbackFromThread(final int cmdId, Map<String, String> params, ResultData result) {
		switch (cmdId) {
		case 51:
			Message msg = myHandler.obtainMessage();
            msg.what = cmdId;
            msg.obj = result.getList();
            msg.arg1 = result.getTotal();
            // Read with 1 as the default, and 1 makes the handler treat the page as a refresh.
            msg.arg2 = GetterUtil.get(params.get("startRow"), 1);
            myHandler.sendMessage(msg);
			break;
		case 13057:
			// Command 13057 reloads from row 1 when the first result element equals "OK_".
			if ("OK_".equals(result.getList().get(0))) {
				this.loadTrainData(1);
			}
			break;
		}
	}

	@Override
	public void onCallbackFromThreadWithFail(int cmdId,
			Map<String, String> params, AppException info) {
		// Hides the progress bar, which would otherwise keep showing as the empty view while no
		// rows exist.
		pro.setVisibility(View.GONE);
		isRunning = false;
		onLoad();
	}

	/**
	 * Caches the eight row TextViews so that getView can skip findViewById on recycled rows.
	 */
	public final class RecordViewHolder {
		public TextView dateText = null;
		public TextView studentNameText = null;
		public TextView progressText = null;
		public TextView itemText = null;
		public TextView hourText = null;
		public TextView coachText = null;
		public TextView photoText = null;
		public TextView mileageText = null;
	}

	public class RecordAdapter extends BaseAdapter {

		public Context context;
		/**
		 * Holder of the row bound most recently; getView reassigns it on every call.
		 */
		public RecordViewHolder holder;

		public RecordAdapter(Context context) {
			this.context = context;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public int getCount() {
			return trList != null ? trList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the record. The click handlers read trList
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycled rows are blanked first because several fields below are set only when data
			// is present. Without this, a row could show another record's date, name, progress,
			// item or coach. photoText needs no reset because its colour is always set.
			if (convertView != null) {
				holder = (RecordViewHolder) convertView.getTag();
				holder.dateText.setText(null);
				holder.studentNameText.setText(null);
				holder.progressText.setText(null);
				holder.itemText.setText(null);
				holder.hourText.setText(null);
				holder.coachText.setText(null);
				holder.mileageText.setText(null);
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.listview_train_record, null);
				holder = new RecordViewHolder();
				holder.dateText = (TextView) convertView
						.findViewById(R.id.listview_train_record_text01);
				holder.studentNameText = (TextView) convertView
						.findViewById(R.id.listview_train_record_text02);
				holder.progressText = (TextView) convertView
						.findViewById(R.id.listview_train_record_text03);
				holder.itemText = (TextView) convertView
						.findViewById(R.id.listview_train_record_text04);
				holder.hourText = (TextView) convertView
						.findViewById(R.id.listview_train_record_text05);
				holder.coachText = (TextView) convertView
						.findViewById(R.id.listview_train_record_text06);
				holder.photoText = (TextView) convertView
						.findViewById(R.id.listview_train_record_text07);
				holder.mileageText = (TextView) convertView
						.findViewById(R.id.listview_train_record_text08);
				convertView.setTag(holder);
			}
			CertificateRecord record=trList.get(position);
			// 训练日期
			if(record.getTrainDate()!=null && record.getTrainDate().length()>5){
				holder.dateText.setText(record.getTrainDate().substring(5));
			}
			// 学员姓名
			if (record.getStudent() != null) {
				holder.studentNameText.setText(record.getStudent().getName());
				holder.studentNameText.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Looks the record up again at click time from the captured position, then
						// stores the student in the application before opening the details screen.
						StudentRecord st = ((CertificateRecord) getTrainList(TrainRecordFragment.this).get(position)).getStudent();
						getApp(TrainRecordFragment.this).setSelectedStudent(st);
						Intent intent = new Intent(TrainRecordFragment.this.getActivity(),StudentInfoActivity.class);
						intent.putExtra("studentId", st.getId());
						intent.putExtra("studentName", st.getName());
						startActivity(intent);
					}
				});
			}
			// 课时
			if(record.getProgress() != null) {
				// Maps training progress to a short label, and unlisted values give an empty
				// label. A null progress leaves the blanked field empty.
				switch (record.getProgress()) {
				case Period1:
					holder.progressText.setText("一");
					break;
				case Period2:
					holder.progressText.setText("二");
					break;
				case Period3:
					holder.progressText.setText("三");
					break;
				case Period4:
					holder.progressText.setText("四");
					break;
				case Other:
					holder.progressText.setText("其他");
					break;
				default:
					holder.progressText.setText("");
					break;
				}
			}
			// 训练项目
			if (record.getTrainItem() != null) {
				// Known item names are shortened to two-character labels, and any other name shows
				// nothing.
				switch (record.getTrainItem().getName()) {
				case "理论教学":
					holder.itemText.setText("理论");
					break;
				case "实际操作":
					holder.itemText.setText("实操");
					break;
				case "模拟教学":
					holder.itemText.setText("模拟");
					break;
				case "阶段考核":
					holder.itemText.setText("考核");
					break;
				default:
					holder.itemText.setText("");
					break;
				}
			}
			// 训练学时
			holder.hourText.setText(record.getTrainHour());
			
			// 教练姓名
			if (record.getCoach() != null) {
				holder.coachText.setText(record.getCoach().getName());
			}
			// 教学照片
			if(record.getPhotoAmount()>0 && record.getPhotoAmount()!=999){
				holder.photoText.setTextColor(Color.parseColor("#0674D6"));
			}else{
				holder.photoText.setTextColor(Color.GRAY);
			}
			
			// 训练里程
			if (record.getTrainMileage() != null) {
				// Mileage is rounded to the nearest whole number, so 12.6 shows 13. A missing
				// mileage shows 0.
				holder.mileageText.setText(String.valueOf(Math.round(record.getTrainMileage())));
			}else{
				holder.mileageText.setText(String.valueOf(0));
			}
			return convertView;
		}
	}
	
	/**
	 * Static accessors that RecordHandler uses to reach the fragment it holds only through a weak
	 * reference.
	 */
	public static List getTrainList(TrainRecordFragment o) {
		return o.trList;
	}
	public static int getStartRow(TrainRecordFragment o) {
		return o.startRow;
	}
	public static SchoolApplication getApp(TrainRecordFragment o) {
		return o.schoolApplication;
	}
	public static XaListView getListView(TrainRecordFragment o) {
		return o.listView;
	}
	public static int getDataSize(TrainRecordFragment o) {
		return o.dataSize;
	}
	public static RecordAdapter getAdapter(TrainRecordFragment o) {
		return o.adapter;
	}
	public static Activity getHostActivity(TrainRecordFragment o) {
		return o.activity;
	}
	public static String getTag(TrainRecordFragment o) {
		return o.TAG;
	}
	public static void setStartRow(TrainRecordFragment o,int value) {
		o.startRow = value;
	}
	public static void setRunning(TrainRecordFragment o,Boolean value) {
		o.isRunning = value;
	}
	public static void setDataSize(TrainRecordFragment o,int value) {
		o.dataSize = value;
	}
	/**
	 * Lets the handler stop the list's indicators through the private onLoad.
	 */
	public static void finishLoading(TrainRecordFragment o) {
		o.onLoad();
	}
}
