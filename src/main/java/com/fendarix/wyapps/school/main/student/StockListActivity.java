/*
 * Shows a filtered list of CoachStudentStat rows, using criteria passed in from another screen.
 * initValues copies the launch Intent's string extras into fields. loadData turns the filled-in
 * ones into a StudentRecord query, resolving dictionary entries and enum values, and hands it to
 * ThreadManger to run in the background. The result list arrives in onCallbackFromThread, which
 * replaces cssList and refreshes StudentStatAdapter. The adapter flattens each top-level statistic
 * and its child list into one run of rows and styles group rows apart from child rows; tapping a
 * row opens MyStudentActivity with that row's data plus the original filters.
 */
package com.fendarix.wyapps.school.main.student;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.common.CarType;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.exam.domain.ExamType;
import com.dravofen.tm.reg.domain.CoachStudentStat;
import com.dravofen.tm.reg.domain.StudentExpired;
import com.dravofen.tm.reg.domain.TrainPeriodStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.hr.domain.Human;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.base.domain.Dictionary;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.tm.reg.domain.Summary;
import com.dravofen.android.base.ThreadCallBack;

/**
 * 库存学员列表
 */

public class StockListActivity extends BaseActivity implements ThreadCallBack {

	private ImageView mBack;
    private ListView mStockList;
    /**
     * Top-level statistics from the last successful load; each carries a child list, and the
     * adapter shows parents and children as one flat list. It starts empty, so getCount reports
     * zero rows before any data arrives.
     */
    private List<CoachStudentStat> cssList = new ArrayList<CoachStudentStat>();
    /**
     * Query object rebuilt on each loadData call and passed as the argument of the background
     * task.
     */
    private StudentRecord student;
    private StudentStatAdapter adapter;
    private ProgressBar mProgress;
	/**
	 * Supplies the session list of Human entries that loadData searches to turn the coach name
	 * filter into an id.
	 */
	private SchoolApplication schoolApplication;

	private String mName;// 姓名
	private String mPhone;// 手机
	private String mExamSchool;// 考试驾校
	private String mCoachingGrid;// 教学格子
	private String mCoach;// 教练
	private String mTimeBegin;// 报名时间(起)
	private String mTimeEnding;// 报名时间(止)
	private String mExamState;// 考试状态
	private String mStateFrom;// 流程状态(从)
	private String mStateTo;// 流程状态(至)
	private String mPeriod1;// 科目一状态
	private String mPeriod2;// 科目二状态
	private String mPeriod3;// 科目三状态
	private String mPeriod4;// 科目四状态
	private String mIsOweFee;// 是否欠费
	private String mRoadRun;// 路训是否已满
	private String mIsExamArrange;// 是否安排约考
	private String mCartype;// 车型
	private String mRemark;// 备注
	private String mNature;// 培训类型
	private String channel;// 渠道
	private String idNumber;// 身份证号码
	private String cardTime;// 发证时间(起)
	private String cardTimeTo;// 发证时间(止)
	private String isCard;// 是否发证
	private String receptionist;// 前台
	private String coachK2;// 科二教练
	private String coachK3;// 科三教练

    /**
     * Wires the back button to finish the screen, reads the filters and starts the load through
     * initValues, then binds the list view, the progress bar and a fresh adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_list);
		schoolApplication = (SchoolApplication) this.getApplication();
		
		mBack = (ImageView) this.findViewById(R.id.result_stock_backbtn);
		mBack.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				StockListActivity.this.finish();
			}});
		
		initValues();

        mStockList = (ListView) findViewById(R.id.coach_student_statistics_listview);
        mProgress = (ProgressBar) findViewById(R.id.progressbar);
        adapter = new StudentStatAdapter();
        mStockList.setAdapter(adapter);
	}

	/**
	 * Reads each filter as a string extra, so any extra that was not supplied leaves its field
	 * null, then starts the query through loadData.
	 */
	public void initValues() {
		Intent intent = getIntent();
		mName = intent.getStringExtra("name");
		mPhone = intent.getStringExtra("phone");
		mExamSchool = intent.getStringExtra("exam_school");
		mCoachingGrid = intent.getStringExtra("coachingGrid");
		mCoach = intent.getStringExtra("coach");
		mTimeBegin = intent.getStringExtra("time_begin");
		mTimeEnding = intent.getStringExtra("time_ending");
		mExamState = intent.getStringExtra("exam_state");
		mStateFrom = intent.getStringExtra("state_from");
		mStateTo = intent.getStringExtra("state_to");
		mPeriod1 = intent.getStringExtra("period1IsFull");
		mPeriod2 = intent.getStringExtra("period2IsFull");
		mPeriod3 = intent.getStringExtra("period3IsFull");
		mPeriod4 = intent.getStringExtra("period4IsFull");
		mIsOweFee = intent.getStringExtra("isOweFee");
		mRoadRun = intent.getStringExtra("RoadRunIsFull");
		mIsExamArrange = intent.getStringExtra("isExamArrange");
		mCartype = intent.getStringExtra("carType");
		mRemark = intent.getStringExtra("remark");
		mNature = intent.getStringExtra("nature");
		channel = intent.getStringExtra("channel");
		idNumber = intent.getStringExtra("idNumber");
		cardTime = intent.getStringExtra("cardTime");
		cardTimeTo = intent.getStringExtra("cardTimeTo");
		isCard = intent.getStringExtra("isCard");
		receptionist = intent.getStringExtra("receptionist");
		coachK2 = intent.getStringExtra("coachk2");
		coachK3 = intent.getStringExtra("coachk3");

		loadData();
	}

	/**
	 * Builds the query so that a filter is applied only when its extra carries text; filters that
	 * are absent leave the matching StudentRecord or Summary field untouched. Name, phone, remark
	 * and channel are checked only for null, so an empty string is still set on the query; the
	 * others must pass isNotEmpty or isNotBlank. Coded filters are resolved through DictionaryUtil
	 * by category and value, and the enum filters through their own description or code lookups.
	 */
	private void loadData() {
		student = new StudentRecord();
		// The Summary must exist before any getSummary() setter below, because many of the filters
		// are stored on it.
		student.setSummary(new Summary());
		if (StringUtil.isNotEmpty(mCoachingGrid)) {
			student.setCoachingGrid(DictionaryUtil.getDictionary("coachingGrid", mCoachingGrid));
		}
		if (StringUtil.isNotEmpty(mExamSchool)) {
			student.setExamSchool(DictionaryUtil.getDictionary("examSchool", mExamSchool));
		}
		if (StringUtil.isNotEmpty(mIsExamArrange)) {
			student.getSummary().setExamIsArrange(YesNoType.getTypeByDesc(mIsExamArrange));
		}
		if (mName != null) {
			student.setName(mName);
		}
		if (mPhone != null) {
			student.setPhone(mPhone);
		}
		if (mRemark != null) {
			student.setRemark(mRemark);
		}
		if (channel != null) {
			student.setChannel(DictionaryUtil.getDictionary("recruitStudentChannel", channel));
		}
		if (StringUtil.isNotBlank(mTimeBegin)) {
			student.setEnterTime(mTimeBegin);
		}
		if (StringUtil.isNotBlank(mTimeEnding)) {
			student.setEnterTime2(mTimeEnding);
		}
		if (StringUtil.isNotBlank(mExamState)) {
			// Exam state and the study progress range are turned into codes through the enum
			// lookup, and the Summary stores those codes rather than the enum values.
			student.getSummary().setExamState(ExamType.getExamType(mExamState).getCode());
		}
		if (StringUtil.isNotBlank(mStateFrom)) {
			student.getSummary().setStateFrom(StudyProgress.getStudyProgress(mStateFrom).getCode());
		}
		if (StringUtil.isNotBlank(mStateTo)) {
			student.getSummary().setStateTo(StudyProgress.getStudyProgress(mStateTo).getCode());
		}
		if (StringUtil.isNotBlank(mPeriod1)) {
			student.getSummary().setPeriod1IsFull(TrainPeriodStatus.getByDesc(mPeriod1));
		}
		if (StringUtil.isNotBlank(mPeriod2)) {
			student.getSummary().setPeriod2IsFull(TrainPeriodStatus.getByDesc(mPeriod2));
		}
		if (StringUtil.isNotBlank(mPeriod3)) {
			student.getSummary().setPeriod3IsFull(TrainPeriodStatus.getByDesc(mPeriod3));
		}
		if (StringUtil.isNotBlank(mPeriod4)) {
			student.getSummary().setPeriod4IsFull(TrainPeriodStatus.getByDesc(mPeriod4));
		}
		if (StringUtil.isNotBlank(mIsOweFee)) {
			student.getSummary().setIsOweFee(YesNoType.getTypeByDesc(mIsOweFee));
		}
		if (StringUtil.isNotBlank(mRoadRun)) {
			student.getSummary().setRoadRunIsFull(YesNoType.getTypeByDesc(mRoadRun));
		}
		if (StringUtil.isNotBlank(mCartype)) {
			student.setApplyAllowDriveCarType(CarType.getCarType(mCartype));
		}
		if (StringUtil.isNotBlank(receptionist)) {
			// The receptionist lookup passes no category, and its result is applied only when it
			// passes StringUtil.isNotEmpty.
			Dictionary r = DictionaryUtil.getDictionary(receptionist);
			if (StringUtil.isNotEmpty(r)) {
				student.setReceptionist(r);
			}
		}
		// The first coach in the session list whose name equals the extra wins. Only its id is
		// copied into a fresh Human. With no match, no coach filter is set.
		if (StringUtil.isNotEmpty(mCoach)) {
			List<Human> list = schoolApplication.getSessionList();
			for (Human coach : list) {
				if (mCoach.equals(coach.getName())) {
					Human rCoach = new Human();
					rCoach.setId(coach.getId());
					student.getSummary().setCoach(rCoach);
					break;
				}
			}
		}
		if (StringUtil.isNotBlank(mNature)) {
			student.setKind(TrainKind.getTrainKind(mNature));
		}
		if (StringUtil.isNotEmpty(cardTime)) {
			student.getSummary().setGrantCardTime(cardTime);
		}
		if (StringUtil.isNotEmpty(cardTimeTo)) {
			student.getSummary().setGrantCardTime2(cardTimeTo);
		}
		if (StringUtil.isNotEmpty(idNumber)) {
			student.setIdentificationNumber(idNumber);
		}
		if (StringUtil.isNotBlank(isCard)) {
			student.setIsCard(YesNoType.getTypeByDesc(isCard));
		}
		// Every query carries StudentExpired.N and a freeze value of YesNoType.N, whatever the
		// extras say.
		student.setIsExpired(StudentExpired.N);
		student.setFreeze(YesNoType.N);
		// Runs request 19 in the background with this activity as both context and callback; the
		// outcome comes back through the ThreadCallBack methods below.
		ThreadManger.exeTask(this, this, 19, false, student);
	}

    @Override
    public void onRestart() {
        super.onRestart();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Replaces the whole list rather than appending to it, so a repeated load never duplicates
     * rows; it then hides the spinner and redraws the list.
     */
    @Override
    public void onCallbackFromThread(int requestId,
            Map<String, String> postArguments, ResultData data) {
    	cssList.clear();
    	cssList.addAll(data.getList());
        mProgress.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestId,
            Map<String, String> postArguments, AppException errInfo) {
        // On failure only the spinner is hidden; cssList keeps whatever it held before, which is
        // empty after a first load.
        mProgress.setVisibility(View.GONE);
    }
    /**
     * Presents cssList as one flat sequence in which each statistic takes one row and its children
     * follow directly after it. The position arithmetic in getCount, getItem and getItemViewType
     * all relies on this layout.
     */
    public class StudentStatAdapter extends BaseAdapter{
        /**
         * Reassigned on every getView call, so it always refers to the holder of the row currently
         * being bound.
         */
        public ViewHolder holder = null;
        /**
         * Counts one row per statistic plus one per child. For example, statistics with 2 children
         * and 0 children give 3 + 1 = 4 rows.
         */
        @Override
        public int getCount() {
        	
        	if(cssList == null&&cssList.size()==0){
        		return 0;
        	}else{
	        	int size = 0;
	        	for(CoachStudentStat css: cssList){
	        		size = size + css.getChildList().size() + 1 ;
	        	}
	            return size;
        	}
        }
        
        /**
         * Walks the groups, with preSize holding the index of the current group's first row. Take
         * group A with 2 children and group B with none: position 2 gives an offset of 2 inside
         * A's size of 3, so it returns A's child at index 1. Position 3 passes A (preSize becomes
         * 3) and lands on B's own row. Positions out of range, including -1, return null.
         */
        @Override
        public CoachStudentStat getItem(int position) {
        	if(cssList==null||cssList.isEmpty()||position<0||position>=getCount()){
        		return null;
        	}
        	// 展平列表: 每个统计项占一行, 其后紧跟其子项
        	int preSize = 0;
        	int size;
    		for(CoachStudentStat css: cssList){
    			size = css.getChildList().size() + 1;
    			if(position - preSize == 0){
    				return css;
    			}else if(position - preSize>0&&position -preSize<size){
    				return css.getChildList().get(position - preSize - 1);
    			}
    			preSize = preSize + size;
    		}
            return null;
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        /**
         * Returns 0 for a group's own row and 1 for every child row; in the four-row example,
         * positions 0 and 3 give 0. BaseAdapter's default view type count of 1 is kept, so
         * recycled views mix both kinds of row, and getView restyles each one.
         */
        @Override
        public int getItemViewType(int position) {
        	if(cssList==null||position<0||position>getCount()){
        		return 1;
        	}
        	int preSize = 0;
    		for(CoachStudentStat css: cssList){
    			int size = css.getChildList().size() + 1;
    			if(position - preSize == 0){
    				return 0;
    			}
    			preSize = preSize + size;
    		}
            return 1;
        }
        
        /**
         * Inflates the row on first use and caches its seven column TextViews in a ViewHolder
         * stored as the view's tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(StockListActivity.this).inflate(R.layout.listview_coach_student_statistics,null);
                holder.textViews[0] = (TextView) convertView.findViewById(R.id.listview_coach_student_statistics_textview01);
                holder.textViews[1] = (TextView) convertView.findViewById(R.id.listview_coach_student_statistics_textview02);
                holder.textViews[2] = (TextView) convertView.findViewById(R.id.listview_coach_student_statistics_textview03);
                holder.textViews[3] = (TextView) convertView.findViewById(R.id.listview_coach_student_statistics_textview04);
                holder.textViews[4] = (TextView) convertView.findViewById(R.id.listview_coach_student_statistics_textview05);
                holder.textViews[5] = (TextView) convertView.findViewById(R.id.listview_coach_student_statistics_textview06);
                holder.textViews[6] = (TextView) convertView.findViewById(R.id.listview_coach_student_statistics_textview07);
                holder.listLayout = (LinearLayout) convertView.findViewById(R.id.list_linearlayout);
                convertView.setTag(holder);
            }else{
                // A recycled view is reset to empty, plain black text, so nothing from its
                // previous row stays visible.
                holder = (ViewHolder) convertView.getTag();
                for(TextView tv:holder.textViews){
                    tv.setText("");
                    tv.getPaint().setFakeBoldText(false);
                    tv.setTextColor(getResources().getColor(R.color.black));
                }
            }
            // Columns hold the name with its car type, getWeiKao, the four counts combined, and
            // then each count from K1 to K4 on its own.
            holder.textViews[0].setText(getItem(position).getName() + "(" + getItem(position).getCarType() +")");
            holder.textViews[1].setText(getItem(position).getWeiKao() + "");
            // Java evaluates + from left to right, so when the count getters return numbers they
            // are summed before the empty string is appended; counts of 2, 3, 1 and 0 show 6.
            holder.textViews[2].setText(getItem(position).getTotalK1Count() + getItem(position).getTotalK2Count() + getItem(position).getTotalK3Count() + getItem(position).getTotalK4Count() + "");
            holder.textViews[3].setText(getItem(position).getTotalK1Count() + "");
            holder.textViews[4].setText(getItem(position).getTotalK2Count() + "");
            holder.textViews[5].setText(getItem(position).getTotalK3Count() + "");
            holder.textViews[6].setText(getItem(position).getTotalK4Count() + "");
            // Group rows are bold orange and child rows plain black. Both branches are needed
            // because a recycled view may have held the other kind of row.
            int listType = getItemViewType(position);
            if(listType == 0){
            	for(TextView tv:holder.textViews){
                    tv.getPaint().setFakeBoldText(true);
                    tv.setTextColor(Color.parseColor("#FFAE00"));
                }
            }else{
            	for(TextView tv:holder.textViews){
	                tv.getPaint().setFakeBoldText(false);
	                tv.setTextColor(getResources().getColor(R.color.black));
            	}
            }
            // A new listener is set on every bind and captures this row's final position, so a
            // recycled view never keeps the target of an older row.
            holder.listLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						String name0 = getItem(position).getName();
						// 第一行之前没有上一项
						CoachStudentStat previous = getItem(position - 1);
						String name1 = previous != null ? previous.getName() : null;
						String id = getItem(position).getId();
						String carType = getItem(position).getCarType();
						 Intent inT = new Intent(StockListActivity.this, MyStudentActivity.class);
						// If the row directly above is named 科二未分组 or 科三未分组, that name is sent as
						// name1; otherwise the clicked row's own name is sent. Only the single row
						// right after such a row is affected, because previous is always position
						// - 1.
						if("科二未分组".equals(name1)){
							name1 = "科二未分组";
						}else if("科三未分组".equals(name1)){
							name1 = "科三未分组";
						}else{
							name1 = name0;
						}										
						// The filter extras go out under the same keys initValues reads, except
						// coachk2 and coachk3, which are not forwarded.
						inT.putExtra("name1", name1);
						inT.putExtra("id", id);
						inT.putExtra("cartype", carType);
						inT.putExtra("name", mName);
						inT.putExtra("phone", mPhone);
						inT.putExtra("exam_school", mExamSchool);
						inT.putExtra("coachingGrid", mCoachingGrid);
						inT.putExtra("coach", mCoach);
						inT.putExtra("time_begin", mTimeBegin);
						inT.putExtra("time_ending", mTimeEnding);
						inT.putExtra("exam_state", mExamState);
						inT.putExtra("state_from", mStateFrom);
						inT.putExtra("state_to", mStateTo);
						inT.putExtra("period1IsFull", mPeriod1);
						inT.putExtra("period2IsFull", mPeriod2);
						inT.putExtra("period3IsFull", mPeriod3);
						inT.putExtra("period4IsFull", mPeriod4);
						inT.putExtra("isOweFee", mIsOweFee);
						inT.putExtra("RoadRunIsFull", mRoadRun);
						inT.putExtra("isExamArrange", mIsExamArrange);
						inT.putExtra("carType", mCartype);
						inT.putExtra("remark", mRemark);
						inT.putExtra("nature", mNature);
						inT.putExtra("channel", channel);
						inT.putExtra("idNumber", idNumber);
						inT.putExtra("cardTime", cardTime);
						inT.putExtra("cardTimeTo", cardTimeTo);
						inT.putExtra("isCard", isCard);
						inT.putExtra("receptionist", receptionist);
						startActivity(inT);
			}
		});
		// The row position is also stored as the clickable layout's tag.
		holder.listLayout.setTag(position);

		return convertView;
	}
}

/**
 * Holds the seven column views, indexed in the order getView fills them, and the row layout that
 * receives clicks.
 */
public class ViewHolder {
	public TextView[] textViews = new TextView[7];
	public LinearLayout listLayout = null;
}
}
