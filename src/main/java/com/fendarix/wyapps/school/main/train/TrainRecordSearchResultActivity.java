/*
 * Shows a paged list of training records that match search filters passed in the launching Intent.
 * loadTrainData turns those filters into a query TrainRecord and submits task 51 through
 * ThreadManger with a start row and page size. onCallbackFromThread passes the result to
 * MyHandler, which appends rows to trList, advances startRow, records dataSize, shows or hides the
 * list footer and refreshes the adapter. Pull-to-refresh reloads from row 1 and load-more
 * continues from startRow, and both skip the request while isRunning is set. The refresh button
 * runs task 13057 and reloads page 1 when it answers "OK_". Tapping a row opens its photos,
 * tapping a student name opens that student's details, and a screenshot listener shows a popup
 * window.
 */
package com.fendarix.wyapps.school.main.train;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.base.domain.Dictionary;
import com.dravofen.tm.hr.domain.UserType;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.TrainProgress;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.tm.reg.domain.Student;
import com.dravofen.tm.reg.domain.Summary;
import com.dravofen.tm.train.domain.TrainRecord;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.TrainPhotoActivity;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.ScreenShotListenManager;
import com.fendarix.wyapps.school.widget.MyLeaveWindow;
import com.fendarix.wyapps.school.widget.XaListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainRecordSearchResultActivity extends BaseActivity implements XaListView.IXaListViewListener, ThreadCallBack, View.OnClickListener
{

	private final String TAG = TrainRecordSearchResultActivity.class.getSimpleName();

	private MyHandler myHandler;
	private XaListView listView = null;
	
	private MyListAdapter adapter;
	private ImageView trainRecordBackBtn;
	private Button refresh;
	private ProgressBar pro;
	private ImageView mEmptyImg;
	private TextView mEmptyText;

	private String studentName;
	private String studentPhone;
	private String trainItem;
	private String trainProgress;
	private String stateFrom = "资料受理";
	private String stateTo = "科四培训";
	private String timeBegin;
	private String timeEnding;
	private String coach;
	
	/**
	 * One-based number of the next row to request. MyHandler advances it by each page's size, so
	 * after a first page of 20 rows it is 21.
	 */
	private int startRow;
	/**
	 * Total number of matching records reported with the last page. It is compared with startRow -
	 * 1 to decide whether more rows remain.
	 */
	private int dataSize;
	
	/**
	 * Set by onRefresh and onLoadMore before they request data, and cleared by MyHandler or the
	 * failure callback. While it is set, further pull requests are ignored.
	 */
	private Boolean isRunning = false;
	
	/**
	 * Backs the adapter and the row click handler. MyHandler appends to it, a first-page result
	 * clears it, and the refresh button empties it.
	 */
	private List<TrainRecord> trList = new ArrayList<TrainRecord>();
	
	private SchoolApplication myApp;

	/**
	 * Started in onCreate, stopped in onStop and started again in onRestart, so screenshots are
	 * only reported while the screen is visible.
	 */
	ScreenShotListenManager manager = ScreenShotListenManager.newInstance(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_record_search_result);

		myApp =(SchoolApplication) getApplication();

		trainRecordBackBtn = (ImageView) findViewById(R.id.train_record_backbtn);
		trainRecordBackBtn.setOnClickListener(this);
		
		refresh = (Button) findViewById(R.id.train_record_refresh);
		refresh.setOnClickListener(this);
		// Managers get no refresh button, so task 13057 can only be started by other user types.
		if(AppContext.userType == UserType.Manager.getCode()){
			refresh.setVisibility(View.GONE);
		}
		
		Intent intent = getIntent();
		studentName = intent.getStringExtra("name");
		studentPhone = intent.getStringExtra("phone");
		trainItem = intent.getStringExtra("train_item");
		trainProgress = intent.getStringExtra("train_progress");
		// These extras replace the field defaults and may be null. loadTrainData then falls back
		// to the same two stage names when a value is blank.
		stateFrom = intent.getStringExtra("state_from");
		stateTo = intent.getStringExtra("state_to");
		timeBegin = intent.getStringExtra("time_begin");
		timeEnding = intent.getStringExtra("time_ending");
		coach = intent.getStringExtra("coach");
		
		// The first page is requested before the views below are looked up. Its result is only
		// applied later through MyHandler.
		loadTrainData(1);
		
		myHandler = new MyHandler(this);
		listView = (XaListView) findViewById(R.id.train_record_listview);
		pro = (ProgressBar) findViewById(R.id.progressbar);
		mEmptyImg=(ImageView)findViewById(R.id.empty_image);
		mEmptyText=(TextView)findViewById(R.id.empty_text);
		// 列表为空时显示加载进度
		if (trList.size() == 0)
		{
			pro.setVisibility(View.VISIBLE);
		}
		else
		{
			pro.setVisibility(View.GONE);
		}

		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.removeFooterView();

		// 添加选中条目后响应事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			        int position, long id) {
				
				 // Position 0 does nothing and row N maps to trList entry N - 1, so list positions
				 // run one ahead of the data.
				 if (position == 0) {
					 
					 
				 }else if(position<=trList.size()){
					 
					 TrainRecord trainRecord = trList.get(position - 1);
					 
					 // A photo count above zero counts as having photos, except 999, which is
					 // treated the same as having none and shows the toast.
					 if(trainRecord.getPhotoAmount() > 0 && trainRecord.getPhotoAmount() != 999){
						 String trId = trainRecord.getId();
						 Intent stuIntent = new Intent(TrainRecordSearchResultActivity.this,TrainPhotoActivity.class);
						 stuIntent.putExtra("trainId", trId);
						 
						 // Name, coach and times are only passed when the record has a student.
						 // Missing times and progress are sent as empty strings so the photo
						 // screen receives a value.
						 if (trainRecord.getStudent() != null) {
							stuIntent.putExtra("studentName", trainRecord.getStudent().getName());
							stuIntent.putExtra("CoachCertName", trainRecord.getCoachCertName());
							
							if (trainRecord.getBeginTime() != null) {
								stuIntent.putExtra("beginTime", trainRecord.getBeginTime());
							}else{
								stuIntent.putExtra("beginTime", "");
							}
							
							if (trainRecord.getEndTime() != null) {
								stuIntent.putExtra("endTime", trainRecord.getEndTime());
							}else{
								stuIntent.putExtra("endTime", "");
							}
							
							if (trainRecord.getProgress() != null) {
								stuIntent.putExtra("progress", trainRecord.getProgress().getDesc());
							}else{
								stuIntent.putExtra("progress", "");
							}
							
						 }
						 startActivity(stuIntent);

					 }else{
						 ToastUtil.showToast(TrainRecordSearchResultActivity.this, "暂无照片");
					 }
					
				 }
			}
		});

		adapter = new MyListAdapter(this);
		listView.setAdapter(adapter);
        
        manager.startListen();
        manager.setListener(
                new ScreenShotListenManager.OnScreenShotListener() {
                    @Override
                    public void onShot(String imagePath) {
                    	// The popup is anchored on the list view and receives the path of the
                    	// captured image.
                    	new MyLeaveWindow().createPopWindow(TrainRecordSearchResultActivity.this, listView, imagePath);
                    }
                }
        );
	}

	@Override
	protected void onStop() {
		super.onStop();
		manager.stopListen();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		manager.startListen();
	}

	/**
	 * Builds a query record whose fields act as filters and requests one page of up to 20 rows
	 * beginning at row s. Values below 1 are clamped to 1. Example: after a first page of 20,
	 * onLoadMore calls this with 21.
	 */
	private void loadTrainData(int s)
	{
		TrainRecord trainRecord = new TrainRecord();
		trainRecord.setStudent(new Student());
		if (studentName != null)
		{
			trainRecord.getStudent().setName(studentName);
		}
		if (studentPhone != null)
		{
			trainRecord.getStudent().setPhone(studentPhone);
		}
		// A summary with state 0 is always attached, and the stage range below is always set, so
		// every query carries a stage filter.
		trainRecord.getStudent().setSummary(new Summary());
		trainRecord.getStudent().getSummary().setState(0);

		if (timeBegin != null)
		{
			trainRecord.setTrainDate(timeBegin);
		}
		if (timeEnding != null)
		{
			trainRecord.setTrainDate2(timeEnding);
		}
		if (StringUtil.isNotBlank(trainItem))
		{
			// The selected item name is converted to its dictionary id, and only that id goes into
			// the query.
			String trainItemId = DictionaryUtil.getDictionary(trainItem).getId();
			trainRecord.setTrainItem(new Dictionary());
			trainRecord.getTrainItem().setId(trainItemId);
		}
		if (StringUtil.isNotBlank(trainProgress))
		{
			trainRecord.setProgress(TrainProgress.getTrainProgress(trainProgress));
		}
		if (StringUtil.isNotBlank(stateFrom))
		{
			int stateIntFrom = StudyProgress.getStudyProgress(stateFrom).getCode();
			trainRecord.getStudent().getSummary().setStateFrom(stateIntFrom);
		}else{

			// A blank start stage falls back to "资料受理" and a blank end stage to "科四培训", the same
			// values the fields start with.
			int stateIntFrom = StudyProgress.getStudyProgress("资料受理").getCode();
			trainRecord.getStudent().getSummary().setStateFrom(stateIntFrom);
		}
		if (StringUtil.isNotBlank(stateTo))
		{

			int stateIntTo = StudyProgress.getStudyProgress(stateTo).getCode();
			trainRecord.getStudent().getSummary().setStateTo(stateIntTo);
		}else{

			int stateIntTo = StudyProgress.getStudyProgress("科四培训").getCode();
			trainRecord.getStudent().getSummary().setStateTo(stateIntTo);
		}
		if (StringUtil.isNotBlank(coach))
		{
			Human human = new Human();
			human.setId(coach);
			trainRecord.setCoach(human);
		}
		Map<String, String> info = new HashMap<String, String>(16);
		if (s <= 0)
		{
			s = 1;
		}
		info.put("startRow", s + "");
		info.put("pageSize", "20");
		// Task 51 runs on ThreadManger and reports back through onCallbackFromThread or
		// onCallbackFromThreadWithFail with the same info map.
		ThreadManger.exeTask(this, this, 51, false, trainRecord, info);
	}

	@Override
	public void onCallbackFromThread(int completeType, Map<String, String> params, ResultData operateResult)
	{
		switch (completeType)
		{

			case 13057:
				// The refresh task counts as successful only when its first list element equals
				// "OK_". In that case the list, already cleared by onClick, is reloaded from row
				// 1.
				if (("OK_").equals(operateResult.getList().get(0)))
				{
					loadTrainData(1);

				}
				break;
				
			case 51:

				// The page is handed to MyHandler, created on the main thread, so list and view
				// updates happen there. arg1 carries the total match count and arg2 carries the
				// start row of the request.
				Message message = myHandler.obtainMessage();
				message.what = completeType;
				message.obj = operateResult.getList();
				message.arg1 = operateResult.getDatasetSize();
				message.arg2 = GetterUtil.get(params.get("startRow"), 1);

				myHandler.sendMessage(message);
				break;

			default:
				;
		}
	}

	/**
	 * Holds the activity only weakly, so a pending message does not keep a finished screen in
	 * memory. Any exception while applying a page is logged instead of thrown.
	 */
	class MyHandler extends Handler
	{
		WeakReference<TrainRecordSearchResultActivity> mActivity;

		MyHandler(TrainRecordSearchResultActivity activity)
		{
			mActivity = new WeakReference<TrainRecordSearchResultActivity>(activity);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg)
		{
			TrainRecordSearchResultActivity theActivity = mActivity.get();
			
			try
			{
				// Cleared for every message, which allows the next refresh or load-more once a
				// page has arrived.
				theActivity.isRunning = false;
				switch (msg.what)
				{
					case 51:
						// A result for row 1 replaces the list instead of extending it. This
						// covers pull-to-refresh and reloads after task 13057.
						if (msg.arg2 == 1)
						{
							theActivity.startRow = 1;
							theActivity.trList.clear();

						}
						if (msg.arg1 == 0)
						{
							mEmptyImg.setVisibility(View.VISIBLE);
							mEmptyText.setText("无相应培训记录！");

						}
						else
						{
							mEmptyImg.setVisibility(View.GONE);
							mEmptyText.setText("");
						}
						// startRow moves past the rows just received. Example: 45 matches with
						// pages of 20 give 21, 41, then 46. The footer stays while 45 > startRow -
						// 1 and is removed once startRow reaches 46.
						theActivity.startRow += ((List<TrainRecord>) msg.obj).size();
						theActivity.trList.addAll((List<TrainRecord>) msg.obj);
						((List<TrainRecord>) msg.obj).clear();
						// The list and paging counters are also stored on the application, keyed
						// by this class's simple name.
						theActivity.myApp.setTrainRecordList(theActivity.trList);
						theActivity.dataSize = msg.arg1;
						theActivity.myApp.setDataSize(TAG,msg.arg1);
						theActivity.myApp.setStartRow(TAG,theActivity.startRow);
						if (theActivity.dataSize > theActivity.startRow - 1)
						{
							theActivity.listView.addFooterView();

						}
						else
						{
							theActivity.listView.removeFooterView();
						}
						theActivity.adapter.notifyDataSetChanged();
						theActivity.onLoad();

						pro.setVisibility(View.GONE);
					default:
						;

				}
			}
			catch (Exception e)
			{
				AppLog.error(TAG,e);
			}

		}
	}

	class MyListAdapter extends BaseAdapter
	{
		ViewHolder holder = null;
		Context mContext = null;

		public MyListAdapter(Context context)
		{
			this.mContext = context;
		}

		@Override
		public int getCount()
		{
			// The count follows trList directly, so the list must be refreshed after every change
			// to it.
			return null != trList ? trList.size() : 0;
		}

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
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_train_record, null);
				holder = new ViewHolder();
				holder.text01 = (TextView) convertView.findViewById(R.id.listview_train_record_text01);
				holder.text02 = (TextView) convertView.findViewById(R.id.listview_train_record_text02);
				holder.text03 = (TextView) convertView.findViewById(R.id.listview_train_record_text03);
				holder.text04 = (TextView) convertView.findViewById(R.id.listview_train_record_text04);
				holder.text05 = (TextView) convertView.findViewById(R.id.listview_train_record_text05);
				holder.text06 = (TextView) convertView.findViewById(R.id.listview_train_record_text06);
				holder.text07 = (TextView) convertView.findViewById(R.id.listview_train_record_text07);
				holder.text08 = (TextView) convertView.findViewById(R.id.listview_train_record_text08);

				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
				// Recycled rows are blanked before rebinding so that fields this record lacks do
				// not show the previous record's text. text07 only has its colour changed below.
				holder.text01.setText(null);
				holder.text02.setText(null);
				holder.text03.setText(null);
				holder.text04.setText(null);
				holder.text05.setText(null);
				holder.text06.setText(null);
				holder.text08.setText(null);
			}
			String dateStr;
			TrainRecord trainRecord = trList.get(position);
			// The first five characters of the date are dropped for display. Dates of five
			// characters or fewer leave the column blank.
			if (trainRecord.getTrainDate() != null && trainRecord.getTrainDate().length()>5){
				dateStr = trainRecord.getTrainDate().substring(5);
				holder.text01.setText(dateStr);
			}

			if (trainRecord.getStudent() != null){
				holder.text02.setText(trainRecord.getStudent().getName());
				holder.text02.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The record is looked up again when the name is tapped, using the
						// position this row was bound with. The student is also stored on the
						// application before the details screen opens.
						Student clickStudent = trList.get(position).getStudent();
						myApp.setExamStudent(clickStudent);
						Intent intent = new Intent(TrainRecordSearchResultActivity.this,StudentInfoActivity.class);
						intent.putExtra("studentId", clickStudent.getId());
						intent.putExtra("studentName", clickStudent.getName());
						startActivity(intent);
					}
				});
			}
			
			if (trainRecord.getProgress() != null){
				
				// Progress codes 1, 2 and 3 show as "一", "二" and "三", and 99 shows as "其他". Any
				// other code clears the column.
				switch (trainRecord.getProgress().getCode())
				{
					case 1:
						holder.text03.setText("一");
						break;
					case 2:
						holder.text03.setText("二");
						break;
					case 3:
						holder.text03.setText("三");
						break;
					case 99:
						holder.text03.setText("其他");
						break;
					default:
						holder.text03.setText("");
						break;
				}
			}
			if (trainRecord.getTrainItem() != null){
				
				// Only four item names get short labels. Any other name leaves the column empty.
				switch (trainRecord.getTrainItem().getName())
				{
					case "理论教学":
						holder.text04.setText("理论");
						break;
					case "模拟教学":
						holder.text04.setText("模拟");
						break;
					case "实际操作":
						holder.text04.setText("实操");
						break;

					case "阶段考核":
					    holder.text04.setText("考核");
						break;
	
					default:
						holder.text04.setText("");
						break;
				}
			}
			holder.text05.setText(trainRecord.getTrainHour());

			if (trainRecord.getCoach() != null){
				holder.text06.setText(trainRecord.getCoach().getName());
			}
			// The photo column turns blue under the same rule the row click uses to open photos,
			// and gray otherwise.
			if (trainRecord.getPhotoAmount() > 0 && trainRecord.getPhotoAmount() != 999){
				holder.text07.setTextColor(Color.parseColor("#0674D6"));
			}else{
				holder.text07.setTextColor(Color.GRAY);
			}
			if(trainRecord.getTrainMileage()!=null){
				// Mileage is rounded to a whole number. A missing value shows as 0.
				holder.text08.setText(String.valueOf(Math.round(trainRecord.getTrainMileage())));
			}else {
				holder.text08.setText(String.valueOf(0));
			}


			return convertView;
		}

		@Override
		public boolean areAllItemsEnabled()
		{
			return false;
		}
		
		

	}

	public final class ViewHolder
	{
		TextView text01 = null;
		TextView text02 = null;
		TextView text03 = null;
		TextView text04 = null;
		TextView text05 = null;
		TextView text06 = null;
		TextView text07 = null;
		TextView text08 = null;
	}

	/**
	 * Ends both pull animations and stamps the refresh time without zero padding, so 9:05:07 shows
	 * as 9:5:7.
	 */
	private void onLoad()
	{
		listView.stopRefresh();
		listView.stopLoadMore();
		Time dtime = new Time();
		dtime.setToNow();
		int h = dtime.hour;
		int m = dtime.minute;
		int s = dtime.second;
		listView.setRefreshTime(h + ":" + m + ":" + s);
	}

	@Override
	public void onRefresh()
	{
		if (!isRunning)
		{
			isRunning = true;
			loadTrainData(1);
		}
	}

	@Override
	public void onLoadMore()
	{
		// More rows exist only while the total exceeds the rows already counted. Otherwise the
		// footer animation is simply stopped.
		if (dataSize > startRow - 1)
		{
			if (!isRunning)
			{
				isRunning = true;
				loadTrainData(startRow);
			}
		}
		else
		{

			onLoad();
		}

	}


	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.train_record_backbtn:
				finish();
				break;
			case R.id.train_record_refresh:
				ToastUtil.showToast(this, "数据刷新中，请稍后", Toast.LENGTH_LONG);
				// The list is emptied at once, and rows come back only if task 13057 answers "OK_"
				// and the reload from row 1 succeeds.
				trList.clear();
				adapter.notifyDataSetChanged();
				ThreadManger.exeTask(this, this, 13057, false);
				break;

			default:
				break;
		}
		
	}

	@Override
	public void onCallbackFromThreadWithFail(int completeType, Map<String, String> param, AppException appE) {
		// A failed load hides the progress bar and ends refresh and load-more, and the list keeps
		// its current rows.
		pro.setVisibility(View.GONE);
		// This runs for every failed task, including 13057. After a failed refresh, the list stays
		// empty because onClick has already cleared it.
		isRunning = false;
		onLoad();
	}
}
