/*
 * Loads and shows a paged list of training statistics, in which each top-level row is followed by
 * its own child rows, and opens a student list when a child row is tapped. Filter strings come in
 * through refreshdata, and loadData turns them into a StudentRecord query plus paging conditions.
 * It sends them through ThreadManger with request code 20, and onCallbackFromThread then replaces
 * or appends the rows. The flags isRunning and isLoadMore are shared by the pull handlers,
 * loadData and both callbacks: they keep pulls from overlapping and choose between replacing and
 * appending. The adapter flattens parents and children into one position range, and the tap
 * handler forwards the current filter values as Intent extras.
 */
package com.fendarix.wyapps.school.main.train;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.common.CarType;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.exam.domain.ExamType;
import com.dravofen.tm.reg.domain.StudentExpired;
import com.dravofen.tm.reg.domain.TrainPeriodStatus;
import com.dravofen.tm.train.domain.CoachStudentTrainStat;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.common.StringUtil;
import com.dravofen.tm.reg.domain.Summary;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;

/**
 * Acts as the pull listener of its own list and as the callback target of the background requests
 * it starts.
 */
public class TrainStockFragment extends BaseFragment implements ThreadCallBack, XaListView.OnXListViewListener{
	
	private static final String TAG = "TrainStockFragment";
	
	private View view ;
	public  String school;
	private StudentRecord student ;
	/**
	 * Filter values, here and in the other String fields below, are set only by refreshdata from
	 * fixed list indexes; while one is null, or for most of them blank, loadData leaves the
	 * matching query field unset.
	 */
	private String studentName, studentPhone, examState, stateFrom, stateTo;
	private String enterTime,enterTime2,period1IsFull,period2IsFull,period3IsFull;
	private LinearLayout mTab;
	private ProgressBar mProgress;
	private  RelativeLayout mTop;
	private ImageView mBack, mSearch;
	private XaListView mStockList;
	private TrainStockAdapter myAdapter;
	/**
	 * Top-level rows loaded so far, each carrying its own child list, which the adapter expands in
	 * place; its size sets the startRow of the next load-more.
	 */
	private List<CoachStudentTrainStat> mTrainStockList = new ArrayList<CoachStudentTrainStat>();
	private boolean isRefresh = false; // 刷新
	private boolean isRunning = false;// 是否正在访问后台，true表示正在访问
	private boolean isLoadMore = false;// true while the pending request fetches the next page
	private LayoutInflater inflater;
	private List<Human> coachList = new ArrayList<Human>();
	private String isOweFee,roadRunIsFull,carType,examSchool;
	private String coach,remark,nature,k4BeginTime,k4EndingTime,channel;
	private SchoolApplication schoolApplication;
	private String idNumber,expire,freeze,insure;
	private String coachingGrid; //教学方式
	private String cardTime,cardTimeTo,isCard; //发证日期
	private String regPoint;
	/**
	 * Total row count from the last successful response. It starts at 0, so a load-more pulled
	 * before any response only ends the indicator.
	 */
	private int dataSize = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		schoolApplication = (SchoolApplication) getActivity().getApplication();
		// The first query starts here, before the view exists; on a first creation every filter
		// field is still null, so no filter is set.
		loadData();
	}
	
	public static TrainStockFragment newInstance(Boolean istop) {
		TrainStockFragment fragment = new TrainStockFragment();
		Bundle bundle = new Bundle();
		// Stores the flag under the "istop" key of the fragment arguments.
		bundle.putBoolean("istop", istop);
		fragment.setArguments(bundle);
		return fragment;
	}

	
	/**
	 * This ends both pull indicators and frees isRunning. It is reached from the success and
	 * failure callbacks and from a load-more that has nothing left to fetch.
	 */
	private void onLoad() {
		mStockList.stopRefresh();
		mStockList.stopLoadMore();
		isRunning = false;
		mStockList.setRefreshTime(DateUtil.getDateSecondFormat());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_train_stock, container, false);
		mTab = (LinearLayout) view.findViewById(R.id.stock_tab);
		mStockList = (XaListView) view.findViewById(R.id.stock_listview);
		// Pull-to-load is enabled, but the footer stays hidden until a response reports more rows
		// than are loaded.
		mStockList.setPullLoadEnable(true);
		mStockList.setXListViewListener(this);
		mStockList.setCacheColorHint(0);
		mStockList.hideFooter();
		mProgress = (ProgressBar) view
				.findViewById(R.id.progressbar);
		myAdapter=new TrainStockAdapter();
		mStockList.setAdapter(myAdapter);
		// The spinner shows only while no rows are held, for example on the first load; a view
		// rebuilt with rows already loaded skips it.
		if(mTrainStockList.size() == 0 ){
			mProgress.setVisibility(View.VISIBLE);
		}else{
			mProgress.setVisibility(View.GONE);
		}
		return view;
	}
	 

	@Override
	public void onRefresh() {
		// Ignored while a request runs. Otherwise the query restarts at row 1, because both
		// callbacks reset isLoadMore to false.
		if(!isRunning){
			isRunning=true;
			loadData();
			isRefresh = true;
		}
	}
	@Override
	public void onLoadMore() {
		// Example: with a total of 250 and 100 rows loaded, a request from row 101 is sent; with
		// all 250 loaded, onLoad only closes the indicator. If a request is already running,
		// nothing happens here and that request's callback closes the indicator.
		if(dataSize > mTrainStockList.size()){
			if(!isRunning){
				isRunning =true;
				// Set before loadData because loadData reads it to pick startRow, and the success
				// callback reads it to append instead of replace.
				isLoadMore = true;
				loadData();
			}
		}else{
			onLoad();
		}
	}
	
	public void loadData(){
		// A fresh record on each call means a filter cleared since the last query is not carried
		// over. The Summary is attached first because many filters below are written into
		// getSummary().
		student = new StudentRecord();
		student.setSummary(new Summary());
		// Name, phone, remark and ID number are sent whenever non-null, even when empty; the later
		// fields are skipped when blank or empty.
		if (studentName != null) {
			student.setName(studentName);
		}
		if (studentPhone != null) {
			student.setPhone(studentPhone);
		}
		if (remark != null) {
			student.setRemark(remark);
		}
		if (idNumber != null) {
			student.setIdentificationNumber(idNumber);
		}
		if (StringUtil.isNotBlank(enterTime)) {
			student.setEnterTime(enterTime);
		}

		if (StringUtil.isNotBlank(enterTime2)) {
			student.setEnterTime2(enterTime2);
		}

		if (StringUtil.isNotBlank(nature)) {
			// The fields below turn display strings into typed values through their lookups before
			// they are stored.
			student.setKind(TrainKind.getTrainKind(nature));
		}

		if (StringUtil.isNotEmpty(channel)) {
			student.setChannel(DictionaryUtil.getDictionary("recruitStudentChannel", channel));
		}

		if (StringUtil.isNotBlank(examState)) {
			student.getSummary().setExamState(ExamType.getExamType(examState).getCode());
		}

		if (StringUtil.isNotBlank(k4BeginTime)) {
			student.getSummary().setSubject4ExamPassTime(k4BeginTime);
		}

		if (StringUtil.isNotBlank(k4EndingTime)) {
			student.getSummary().setSubject4ExamPassTime2(k4EndingTime);
		}

		if (StringUtil.isNotBlank(stateFrom)) {
			student.getSummary().setStateFrom(StudyProgress.getStudyProgress(stateFrom).getCode());
		}

		if (StringUtil.isNotBlank(stateTo)) {
			student.getSummary().setStateTo(StudyProgress.getStudyProgress(stateTo).getCode());
		}

		if (StringUtil.isNotBlank(period1IsFull)) {
			student.getSummary().setPeriod1IsFull(TrainPeriodStatus.getByDesc(period1IsFull));
		}

		if (StringUtil.isNotBlank(period2IsFull)) {
			student.getSummary().setPeriod2IsFull(TrainPeriodStatus.getByDesc(period2IsFull));
		}

		if (StringUtil.isNotBlank(period3IsFull)) {
			student.getSummary().setPeriod3IsFull(TrainPeriodStatus.getByDesc(period3IsFull));
		}

		if (StringUtil.isNotBlank(isOweFee)) {
			student.getSummary().setIsOweFee(YesNoType.getTypeByDesc(isOweFee));
		}

		if (StringUtil.isNotBlank(isCard)) {
			student.setIsCard(YesNoType.getTypeByDesc(isCard));
		}
		
		if (StringUtil.isNotBlank(roadRunIsFull)) {
			student.getSummary().setRoadRunIsFull(YesNoType.getTypeByDesc(roadRunIsFull));
		}

		if (StringUtil.isNotBlank(carType)) {
			student.setApplyAllowDriveCarType(CarType.getCarType(carType));
		}

		if (StringUtil.isNotBlank(examSchool)) {
			student.setExamSchool(DictionaryUtil.getDictionary("examSchool", examSchool));
		}
		
		if (StringUtil.isNotBlank(regPoint)) {
			student.setRegPoint(DictionaryUtil.getDictionary("regPoint", regPoint));
		}
		
		if (StringUtil.isNotEmpty(expire)) {
			// "是" maps to Y, "否" to N, and any other non-empty value to Unlimited, so three states
			// can be chosen.
			if ("是".equals(expire)) {
				student.setIsExpired(StudentExpired.Y);
			} else if ("否".equals(expire)) {
				student.setIsExpired(StudentExpired.N);
			} else {
				student.setIsExpired(StudentExpired.Unlimited);
			}
		}

		if (StringUtil.isNotEmpty(freeze)) {
			// Unlike expire, only "是" gives Y, and any other non-empty value gives N; insure below
			// follows the same rule.
			if ("是".equals(freeze)) {
				student.setFreeze(YesNoType.Y);
			} else {
				student.setFreeze(YesNoType.N);
			}
		}
		
		if (StringUtil.isNotEmpty(insure)) {
			if ("是".equals(insure)) {
				student.setInsure(YesNoType.Y);
			} else {
				student.setInsure(YesNoType.N);
			}
		}
		if (StringUtil.isNotEmpty(coach)) {
			// The coach name is matched against the application's coach list. Only the first
			// match's id goes into a new Human, and with no match no coach filter is set.
			for (Human coach2 : schoolApplication.getSessionList()) {
				if (coach.equals(coach2.getName())) {
					Human coach3 = new Human();
					coach3.setId(coach2.getId());
					student.getSummary().setCoach(coach3);
					break;
				}
			}
		}
		
		if(StringUtil.isNotEmpty(coachingGrid)){
			// Looked up with the one-argument dictionary call, without the category name the other
			// dictionary fields pass.
			student.setCoachingGrid(DictionaryUtil.getDictionary(coachingGrid));
		}
		
		if(StringUtil.isNotEmpty(cardTime)){
			student.getSummary().setGrantCardTime(cardTime);
		}
		if(StringUtil.isNotEmpty(cardTimeTo)){
			student.getSummary().setGrantCardTime2(cardTimeTo);
		}
		
		
		// Refresh and a new filter ask for rows from 1 with a page size of 100; load-more asks for
		// the rows after those already loaded, and the callback appends them.
		Map<String, String> otherCond = new HashMap<String, String>(16);
		otherCond.put("startRow", isLoadMore ? String.valueOf(mTrainStockList.size() + 1) : "1");
		// Example: with 100 rows held and isLoadMore true, startRow is "101", so a second page of
		// up to 100 rows is asked for.
		otherCond.put("pageSize", "100");

		// Request code 20 must match the check in onCallbackFromThread, or the result is ignored.
		ThreadManger.exeTask(getActivity(), this,
				20,
				false, student, otherCond);
	}
	
	
	@Override
	public void onCallbackFromThread(int requestCode,
			Map<String, String> condition, ResultData result) {
		// The list is replaced, or appended to for load-more. The total from the server decides
		// whether the load-more footer stays visible.
		if (requestCode == 20) {
			// A refresh or new filter replaces the rows, while a load-more keeps them and appends.
			if (!isLoadMore) {
				mTrainStockList.clear();
			}
			// Reset before the rows are added, so the next refresh or filter change starts again
			// from row 1.
			isLoadMore = false;
			mTrainStockList.addAll(result.getList());
			myAdapter.notifyDataSetChanged();
			// Example: total 250 with 200 rows held shows the footer; with 250 held it is hidden.
			dataSize = result.getTotal();
			if(dataSize > mTrainStockList.size()){
				mStockList.showFooter();
			}else{
				mStockList.hideFooter();
			}
			// Frees isRunning so the next pull can start another request.
			onLoad();
			mProgress.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新学员信息列表
	 * 
	 * @param list
	 *            学员信息
	 */
	public void refreshdata(ArrayList<String> list) {
		// Expects at least 29 entries in this fixed order, indexes 0 to 28; a shorter list throws
		// IndexOutOfBoundsException partway, after the earlier fields are already assigned and
		// before any request is sent.
		studentName = list.get(0);
		studentPhone = list.get(1);
		examState = list.get(2);
		stateFrom = list.get(3);
		stateTo = list.get(4);
		enterTime = list.get(5);
		enterTime2 = list.get(6);
		period1IsFull = list.get(7);
		period2IsFull = list.get(8);
		period3IsFull = list.get(9);
		isOweFee = list.get(10);
		roadRunIsFull = list.get(11);
		carType = list.get(12);
		coach = list.get(13);
		examSchool = list.get(14);
		remark = list.get(15);
		nature = list.get(16);
		k4BeginTime = list.get(17);
		k4EndingTime = list.get(18);
		channel = list.get(19);
		idNumber = list.get(20);
		expire = list.get(21);
		freeze = list.get(22);
		insure = list.get(23);
		coachingGrid=list.get(24);
		cardTime = list.get(25);
		cardTimeTo = list.get(26);
		isCard = list.get(27);
		regPoint = list.get(28);
		// Cleared so the new query starts at row 1 and its result replaces the rows instead of
		// being appended.
		isLoadMore = false;
		loadData();
		mProgress.setVisibility(View.VISIBLE);
		// The rows are emptied right after the request is sent, so the old results vanish at once;
		// the callback clears the list again before adding the new rows.
		mTrainStockList.clear();// 清空数据
		myAdapter.notifyDataSetChanged();
	}
	
	//---------------------getter---------------------
	public static String getStudentName(TrainStockFragment fragment){
		// Each static accessor reads one filter field of the given fragment; the row tap handler
		// uses them to fill the Intent extras.
		return fragment.studentName;
	}
	
	public static String getStudentPhone(TrainStockFragment fragment){
		return fragment.studentPhone;
	}
	
	public static String getExamState(TrainStockFragment fragment){
		return fragment.examState;
	}
	
	public static String getStateFrom(TrainStockFragment fragment){
		return fragment.stateFrom;
	}
	
	public static String getStateTo(TrainStockFragment fragment){
		return fragment.stateTo;
	}
	public static String getEnterTime(TrainStockFragment fragment){
		return fragment.enterTime;
	}
	public static String getEnterTime2(TrainStockFragment fragment){
		return fragment.enterTime2;
	}
	public static String getPeriod1IsFull(TrainStockFragment fragment){
		return fragment.period1IsFull;
	}
	public static String getPeriod2IsFull(TrainStockFragment fragment){
		return fragment.period2IsFull;
	}
	public static String getPeriod3IsFull(TrainStockFragment fragment){
		return fragment.period3IsFull;
	}
	public static String getIsOweFee(TrainStockFragment fragment){
		return fragment.isOweFee;
	}
	public static String getRoadRunIsFull(TrainStockFragment fragment){
		return fragment.roadRunIsFull;
	}
	public static String getCarType(TrainStockFragment fragment){
		return fragment.carType;
	}
	
	public static String getExamSchool(TrainStockFragment fragment){
		return fragment.examSchool;
	}
	
	public static String getCoach(TrainStockFragment fragment){
		return fragment.coach;
	}

	public static String getRemark(TrainStockFragment fragment){
		return fragment.remark;
	}
	
	public static String getNature(TrainStockFragment fragment){
		return fragment.nature;
	}
	public static String getChannel(TrainStockFragment fragment){
		return fragment.channel;
	}
	
	public static String getIdNumber(TrainStockFragment fragment){
		return fragment.idNumber;
	}
	public static String getCoachingGrid(TrainStockFragment fragment) {
		return fragment.coachingGrid;
	}
	public static String getCardTime(TrainStockFragment fragment){
		return fragment.cardTime;
	}
	public static String getCardTimeTo(TrainStockFragment fragment){
		return fragment.cardTimeTo;
	}
	public static String getIsCard(TrainStockFragment fragment){
		return fragment.isCard;
	}
	public static String getRegPoint(TrainStockFragment fragment){
		return fragment.regPoint;
	}
	
	public static List getTrainStockList(TrainStockFragment fragment){
		// Returns the live list the adapter reads, so any change through it alters what is shown.
		return fragment.mTrainStockList;
	}
	
	//---------------------getter end---------------------
	
	//---------------------ViewHolder---------------------
	
	/**
	 * ViewHolder
	 * 
	 * ListView加载item布局的ViewHolder
	 * 
	 */
	public class StockViewHolder{
		/**
		 * Column order is name, untrained, total period, then periods 1 to 3; the recycle and
		 * styling loops in getView go over all six.
		 */
		public TextView[] textViews=new TextView[6];
		public LinearLayout itemLayout=null;
	}
	
	//---------------------ViewHolder end---------------------


	//---------------------TrainStockAdapter---------------------
	
	/**
	 * TrainStockAdapter
	 * 培训存量列表适配器
	 * 
	 */
	public class TrainStockAdapter extends BaseAdapter{
		

		/**
		 * Position of the last tapped row, -1 when none. A tap on the row already selected sets it
		 * back to -1.
		 */
		public int selectedPosition=-1;
		/**
		 * Holds the views of the row most recently bound by getView.
		 */
		public StockViewHolder holder;
		
		@Override
		public int getCount() {
			// Counts each parent plus its children. Example: parents with 2 and 0 children give 3
			// + 1 = 4 positions.
			if (mTrainStockList == null && mTrainStockList.size() == 0) {
				return 0;
			}else{
				int count = 0;
				for (CoachStudentTrainStat item : mTrainStockList) {
					count += (item.getChildList().size() + 1);
				}
				return count;
			}
		}
		
		@Override
		public CoachStudentTrainStat getItem(int position) {
			if (mTrainStockList == null || mTrainStockList.isEmpty()) {
				return null;
			}
			if (position < 0 || position >= getCount()) {
				return null;
			}

			// Walks the parents, using currentPosition as the flat index of the current parent.
			// Example with child counts 2 and 0: position 0 is parent A, 1 and 2 are A's children,
			// and 3 gives index 3, which equals A's length 3, so currentPosition moves to 3 and
			// parent B is returned.
			int currentPosition = 0;
			int length = 0;
			for (CoachStudentTrainStat parentStat : mTrainStockList) {

				length = parentStat.getChildList().size() + 1;

				int index = position - currentPosition;
				if (index == 0) {
					return parentStat;
				} else if (index > 0 && index < length) {
					return parentStat.getChildList().get(index - 1);
				} else {
					currentPosition += length;
				}
				
			}
			return null;
		}

		@Override
		public int getItemViewType(int position) {
			if (mTrainStockList == null) {
				return 1;
			}
			// Returns 0 only when the position lands exactly on a parent's flat index; child
			// positions and positions outside the range give 1.
			if (position < 0 || position > getCount()) {
				return 1;
			}

			int currentPosition = 0;
			int length = 0;
			for (CoachStudentTrainStat parentStat : mTrainStockList) {

				length = parentStat.getChildList().size() + 1;

				int index = position - currentPosition;
				if (index == 0) {
					return 0;
				} else {
					currentPosition += length;
				}
			}
			return 1;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			// A new row inflates the layout and caches its six text views and container in a
			// holder. A recycled row has its text, bold and color reset first, because several
			// setters below skip empty values and would otherwise leave the text of an earlier
			// position.
			if (convertView == null) {
				convertView=LayoutInflater.from(getActivity()).inflate(R.layout.list_item_train_stock, null);
				
				holder=new StockViewHolder();
				holder.textViews[0]=(TextView) convertView.findViewById(R.id.stock_coach);
				holder.textViews[1]=(TextView) convertView.findViewById(R.id.stock_withouttrain);
				holder.textViews[2]=(TextView) convertView.findViewById(R.id.stock_intrain);
				holder.textViews[3]=(TextView) convertView.findViewById(R.id.stock_one);
				holder.textViews[4]=(TextView) convertView.findViewById(R.id.stock_two);
				holder.textViews[5]=(TextView) convertView.findViewById(R.id.stock_three);
				holder.itemLayout=(LinearLayout) convertView.findViewById(R.id.item_stock);
				
				convertView.setTag(holder);
			}else{
				holder=(StockViewHolder) convertView.getTag();
				for(TextView textView:holder.textViews){
					textView.setText("");
					textView.getPaint().setFakeBoldText(false);
					textView.setTextColor(getResources().getColor(R.color.black));
				}
			}
			// The position is stored on the row container so the tap handler can compare it with
			// selectedPosition.
			holder.itemLayout.setTag(position);
			CoachStudentTrainStat item=getItem(position);
			if (StringUtil.isNotEmpty(item.getName())) {
				holder.textViews[0].setText(""+item.getName());
			}
			// Untrained is cleared explicitly when null; the other columns rely on the reset done
			// for recycled rows.
			if (item.getUntrained() != null) {
				holder.textViews[1].setText(""+item.getUntrained());
			} else {
				holder.textViews[1].setText("");
			}
			if (StringUtil.isNotEmpty(item.getTotalPeriod())) {
				holder.textViews[2].setText(""+item.getTotalPeriod());
			}
			if (StringUtil.isNotEmpty(item.getPeriod1())) {
				holder.textViews[3].setText(""+item.getPeriod1());
			}
			if (StringUtil.isNotEmpty(item.getPeriod2())) {
				holder.textViews[4].setText(""+item.getPeriod2());
			}
			if (StringUtil.isNotEmpty(item.getPeriod3())) {
				holder.textViews[5].setText(""+item.getPeriod3());
			}
			// Parent rows are drawn bold in orange and child rows in plain black, so a recycled
			// view never keeps the other style.
			if (getItemViewType(position) == 0) {
				for (TextView textView : holder.textViews) {
					textView.getPaint().setFakeBoldText(true);
					textView.setTextColor(Color.parseColor("#FFAE00"));
					textView.setClickable(false);
				}
			} else {
				for (TextView textView : holder.textViews) {
					textView.getPaint().setFakeBoldText(false);
					textView.setTextColor(getResources().getColor(R.color.black));
				}
			}
			
			// A new listener is set on each bind, so it always holds the position of the row now
			// shown.
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// A second tap on the same row clears the selection to -1. The type check then
					// runs on the tapped position.
					int tag=(Integer) view.getTag();
					if(tag==selectedPosition){
						selectedPosition=-1;
					}else{
						selectedPosition=tag;
					}
					int viewType=getItemViewType(position);
					// Only child rows open StudentStockActivity. They pass the row's name and id
					// together with the filter values now set, so that screen can apply the same
					// filters.
					if (viewType != 0) {
						String name = getItem(position).getName();
						Intent intent = new Intent(getActivity(),
								StudentStockActivity.class);
						intent.putExtra("name1", name);
						intent.putExtra("id", getItem(position).getId());
						intent.putExtra("name", getStudentName(TrainStockFragment.this));
						intent.putExtra("phone", getStudentPhone(TrainStockFragment.this));
						intent.putExtra("exam_school", getExamSchool(TrainStockFragment.this));
						intent.putExtra("reg_point", getRegPoint(TrainStockFragment.this));
						intent.putExtra("coachingGrid", getCoachingGrid(TrainStockFragment.this));
						intent.putExtra("coach", getCoach(TrainStockFragment.this));
						intent.putExtra("time_begin", getEnterTime(TrainStockFragment.this));
						intent.putExtra("time_ending", getEnterTime2(TrainStockFragment.this));
						intent.putExtra("exam_state", getExamState(TrainStockFragment.this));
						intent.putExtra("state_from", getStateFrom(TrainStockFragment.this));
						intent.putExtra("state_to", getStateTo(TrainStockFragment.this));
						intent.putExtra("period1IsFull", getPeriod1IsFull(TrainStockFragment.this));
						intent.putExtra("period2IsFull", getPeriod2IsFull(TrainStockFragment.this));
						intent.putExtra("period3IsFull", getPeriod3IsFull(TrainStockFragment.this));
						intent.putExtra("isOweFee", getIsOweFee(TrainStockFragment.this));
						intent.putExtra("RoadRunIsFull", getRoadRunIsFull(TrainStockFragment.this));
						intent.putExtra("carType", getCarType(TrainStockFragment.this));
						intent.putExtra("remark", getRemark(TrainStockFragment.this));
						intent.putExtra("nature", getNature(TrainStockFragment.this));
						intent.putExtra("channel", getChannel(TrainStockFragment.this));
						intent.putExtra("idNumber", getIdNumber(TrainStockFragment.this));
						intent.putExtra("cardTime", getCardTime(TrainStockFragment.this));
						intent.putExtra("cardTimeTo", getCardTimeTo(TrainStockFragment.this));
						intent.putExtra("isCard", getIsCard(TrainStockFragment.this));
						startActivity(intent);
					}
				}
			});
			return convertView;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public void setSelectedPosition(int selectedPosition) {
			// Sets the selected position directly, without the toggle the tap handler applies.
			this.selectedPosition = selectedPosition;
		}
	}
	
	
	
	//---------------------TrainStockAdapter end---------------------
	
	@Override
	public void onCallbackFromThreadWithFail(int requestCode,
			Map<String, String> condition, AppException errorInfo) {
		// A failed request hides the progress bar and ends refresh and load-more; the current list
		// is kept.
		mProgress.setVisibility(View.GONE);
		// Cleared so the next request after a failed load-more starts at row 1 and replaces the
		// rows.
		isLoadMore = false;
		onLoad();
	}

}
