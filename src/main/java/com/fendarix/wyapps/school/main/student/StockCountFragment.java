/*
 * Shows per-coach student counts as a two-level list, with each coach row followed by its student
 * rows, filtered by criteria that the host passes in as strings. refreshData stores the criteria
 * in fields, and loadData turns them into a StudentRecord query that it hands to ThreadManger. The
 * query's result comes back through onCallbackFromThread, which refills cssList, and
 * CoachStatAdapter flattens that list into rows. isRunning and reloadPending ensure one query runs
 * at a time, and a criteria change that arrives mid-query is replayed once that query returns.
 * Tapping a student row opens MyStudentActivity with the row's id and every current filter value.
 */
package com.fendarix.wyapps.school.main.student;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.common.CarType;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.base.TrainProgress;
import com.dravofen.tm.exam.domain.ExamType;
import com.dravofen.tm.reg.domain.CoachStudentStat;
import com.dravofen.tm.reg.domain.DriverLicenseApplyType;
import com.dravofen.tm.reg.domain.StudentExpired;
import com.dravofen.tm.reg.domain.TrainPeriodStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.dravofen.android.common.StringUtil;
import com.dravofen.base.domain.Dictionary;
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
 * 库存
 *
 */
public class StockCountFragment extends BaseFragment implements ThreadCallBack, XaListView.OnXListViewListener {

    private View view;
    private XaListView mStockList;
    private ProgressBar mProgress;
    /**
     * Holds the top-level coach entries with their child lists nested inside. The adapter derives
     * every row position from it, so it must only be changed before notifyDataSetChanged is
     * called.
     */
    private List<CoachStudentStat> cssList=new ArrayList<CoachStudentStat>();
    /**
     * Created in onCreateView after the first loadData call starts. Both callbacks reach this
     * field, so it must exist before a result is delivered.
     */
    private CoachStatAdapter adapter;
    /**
     * Rebuilt from scratch on each loadData, so a criterion cleared since the last query leaves no
     * trace.
     */
    private StudentRecord student;
    //总条目数
    private int dataSize=0;
    //是否在加载
    private boolean isRunning;
    //是否刷新
    private boolean isRefresh;
    /**
     * Supplies the session list of Human records that loadData scans to turn coach names into ids.
     */
    private SchoolApplication schoolApplication;
    /**
     * Filter criteria as display strings, filled only by refreshData. They stay null until its
     * first call, so the initial query from onCreateView carries only the fixed conditions.
     */
    private String mName, mPhone,mExamSchool,mCoachingGrid,mCoach,mTimeBegin,mTimeEnding,
            mStateFrom,mStateTo,mPeriod1,mPeriod2,mPeriod3,mPeriod4,mIsOweFee,
            mRoadRun,mIsExamArrange,mCartype,mRemark,mNature,idNumber;
    private String mExamState;
    private String channel;
    private String regPoint;
    private String cardTime;
    private String cardTimeTo;
    private String isCard;
    private String receptionist;
    private String coachK2;
    private String coachK3;
    private String isGrouping;
    private String isGroupingK2;
    private String isGroupingK3;
    private String examStateFrom;
    private String examStateTo;
    private String applyType;
    private String trainingProgress;
    private String examInterValBegin;
    private String examInterValEnd;
    /**
     * Set when criteria arrive while a query is running; the next callback of either kind then
     * discards its own result and starts a fresh query instead.
     */
    private boolean reloadPending;

    /**
     * Pull-to-refresh reruns the query with the current criteria; a pull made while a query is
     * running is ignored rather than queued.
     */
    @Override
	public void onRefresh() {
        if(!isRunning){
            isRunning=true;
            loadData();
            isRefresh=true;
        }

	}

	/**
	 * Left empty, so pulling past the footer requests nothing further and the list only ever shows
	 * the first result set.
	 */
	@Override
	public void onLoadMore() {

	}

    /**
     * Success path for the query started in loadData; isRunning remains true until onLoad clears
     * it.
     */
    @Override
    public void onCallbackFromThread(int taskId,
                                     Map<String, String> paramMap, ResultData result) {
        // A stale result is dropped here, and isRunning stays true because a new query starts at
        // once.
        if(reloadPending){
            reloadPending=false;
            loadData();
            return;
        }
        cssList.clear();
        // Replaces rather than appends, since each query returns the complete list for the current
        // criteria.
        cssList.addAll((List<CoachStudentStat>) result.getList());
        mProgress.setVisibility(View.GONE);
        dataSize=result.getTotal();
        // getTotal is compared against the number of top-level entries only; the footer shows when
        // the server reports more than were returned. For example, a total of 30 against 20
        // entries shows it.
        if(dataSize>cssList.size()){
            mStockList.showFooter();
        }else{
            mStockList.hideFooter();
        }
        // onLoad runs before the adapter refresh, so it stops the list's refresh animations and
        // clears isRunning whether or not the footer is then hidden.
        onLoad();
        adapter.notifyDataSetChanged();
    }

    /**
     * On failure, cssList keeps whatever it held before, which after refreshData is empty because
     * refreshData cleared it.
     */
    @Override
    public void onCallbackFromThreadWithFail(int taskId,
                                             Map<String, String> paramMap, AppException e) {
        // Same stale-query replay as on success, so a failed old query does not hide the progress
        // bar for the new one.
        if(reloadPending){
            reloadPending=false;
            loadData();
            return;
        }
        mProgress.setVisibility(View.GONE);
        onLoad();
    }


    /**
     * Inflates the list and starts the first query with whatever criteria fields are set, which
     * are null on a fresh fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_stock_count, container, false);
        schoolApplication=(SchoolApplication) getActivity().getApplication();
        mStockList=(XaListView) view.findViewById(R.id.coach_student_statistics_listview);
        mStockList.setPullLoadEnable(true);
        mStockList.setXListViewListener(this);
        mStockList.setCacheColorHint(0);
        mStockList.hideFooter();
        mProgress= (ProgressBar) view.findViewById(R.id.progressbar);
        // Marked running before the query so a pull-to-refresh during the first load is ignored.
        isRunning=true;
        loadData();
        adapter=new CoachStatAdapter();
        mStockList.setAdapter(adapter);
        return view;
    }

    /**
     * Each criterion is added only when its field has text, so null or empty means the query does
     * not filter on it. Display strings are mapped to codes through the enums' lookup methods and
     * DictionaryUtil.
     */
    private void loadData(){
        student = new StudentRecord();
        student.setSummary(new Summary());

        // Dictionary criteria are looked up by category name plus display text; a text that
        // DictionaryUtil cannot resolve is passed on exactly as getDictionary returns it.
        if (StringUtil.isNotEmpty(mCoachingGrid)){
            student.setCoachingGrid(DictionaryUtil.getDictionary("coachingGrid",mCoachingGrid));
        }

        if (StringUtil.isNotEmpty(mExamSchool)) {
            student.setExamSchool(DictionaryUtil.getDictionary("examSchool",mExamSchool));
        }

        if(StringUtil.isNotEmpty(mIsExamArrange)){
            student.getSummary().setExamIsArrange(YesNoType.getTypeByDesc(mIsExamArrange));
        }

        //姓名
       if(mName!=null){
          // Name, phone and remark are checked only against null, so an empty string is still set
          // on the record, unlike the fields tested with StringUtil.
          student.setName(mName);
        }
        //手机号
        if(mPhone!=null){
            student.setPhone(mPhone);
        }
        //备注
        if(mRemark!=null){
            student.setRemark(mRemark);
        }
        //渠道来源
        if(channel!=null){
            student.setChannel(DictionaryUtil.getDictionary("recruitStudentChannel",channel));
        }

        //入校时间一
        if(StringUtil.isNotBlank(mTimeBegin)) {
            student.setEnterTime(mTimeBegin);
        }
        //入校时间二
        if(StringUtil.isNotBlank(mTimeEnding)) {
            student.setEnterTime2(mTimeEnding);
        }
        //考试状态
        if(StringUtil.isNotBlank(mExamState)){
            // A single exam state is set first, so a range given below can override it.
            student.getSummary().setExamState(ExamType.getExamType(mExamState).getCode());
        }
        //考试状态1
        if(StringUtil.isNotBlank(examStateFrom)){
            // Setting either end of the range forces the single exam state to 0. If both
            // mExamState and examStateFrom are set, only the range is sent.
            student.getSummary().setExamStateFrom(ExamType.getExamType(examStateFrom).getCode());
            student.getSummary().setExamState(0);
        }
        //考试状态2
        if(StringUtil.isNotBlank(examStateTo)){
            student.getSummary().setExamStateTo(ExamType.getExamType(examStateTo).getCode());
            student.getSummary().setExamState(0);
        }
        //申请类型
        if (StringUtil.isNotBlank(applyType)){
            student.setApplyType(DriverLicenseApplyType.getDriverLicenseApplyType(applyType));
        }
        //训练进度
        if (StringUtil.isNotEmpty(trainingProgress)){
            student.getSummary().setTrainProgress(TrainProgress.getTrainProgress(trainingProgress));
        }
        //状态一
        if(StringUtil.isNotBlank(mStateFrom)){
            student.getSummary().setStateFrom(StudyProgress.getStudyProgress(mStateFrom).getCode());
        }
        //状态二
        if(StringUtil.isNotBlank(mStateTo)){
            student.getSummary().setStateTo(StudyProgress.getStudyProgress(mStateTo).getCode());
        }

        //考试间隔天数1
        if (StringUtil.isNotBlank(examInterValBegin)) {
            // Integer.valueOf throws NumberFormatException on text that is not a whole number, and
            // the exception leaves loadData before the query is submitted.
            student.getSummary().setExamIntervalDays(Integer.valueOf(examInterValBegin));
        }
        //考试间隔天数2
        if (StringUtil.isNotBlank(examInterValEnd)) {
            student.getSummary().setExamIntervalDays2(Integer.valueOf(examInterValEnd));
        }


        //第一阶段状态
        if(StringUtil.isNotBlank(mPeriod1)){
            student.getSummary().setPeriod1IsFull(TrainPeriodStatus.getByDesc(mPeriod1));
        }
        //第二阶段状态
        if(StringUtil.isNotBlank(mPeriod2)){
            student.getSummary().setPeriod2IsFull(TrainPeriodStatus.getByDesc(mPeriod2));
        }
        //第三阶段状态
        if(StringUtil.isNotBlank(mPeriod3)){
            student.getSummary().setPeriod3IsFull(TrainPeriodStatus.getByDesc(mPeriod3));
        }
        //第四阶段状态
        if(StringUtil.isNotBlank(mPeriod4)){
            student.getSummary().setPeriod4IsFull(TrainPeriodStatus.getByDesc(mPeriod4));
        }
        //是否欠费
        if(StringUtil.isNotBlank(mIsOweFee)) {
            student.getSummary().setIsOweFee(YesNoType.getTypeByDesc(mIsOweFee));
        }
        //路考是否合格
        if(StringUtil.isNotBlank(mRoadRun)) {
            student.getSummary().setRoadRunIsFull(YesNoType.getTypeByDesc(mRoadRun));
        }
        //车型
        if(StringUtil.isNotBlank(mCartype)) {
            student.setApplyAllowDriveCarType(CarType.getCarType(mCartype));
        }

        //接待员
        if (StringUtil.isNotBlank(receptionist)){
            // This lookup takes only the text, with no category name, unlike the other dictionary
            // criteria.
            Dictionary receptionist1 = DictionaryUtil.getDictionary(receptionist);
            // The receptionist is set only when the lookup yields a non-empty result; otherwise
            // that criterion is omitted.
            if (StringUtil.isNotEmpty(receptionist1)) {
                student.setReceptionist(receptionist1);
            }
        }
        //教练
        if(StringUtil.isNotEmpty(mCoach)){
            // Coaches are matched by exact name against the session list, and the first match
            // wins. Only the id is copied into a fresh Human. If no name matches, no coach
            // condition is added.
            List<Human> coach3=schoolApplication.getSessionList();
            for(Human mm:coach3){
                if(mCoach.equals(mm.getName())){
                    Human coach1=new Human();
                    coach1.setId(mm.getId());
                    student.getSummary().setCoach(coach1);
                    break;
                }
            }
        }

        //科目二教练
        if(StringUtil.isNotEmpty(coachK2)){
            // Same name-to-id match as for the main coach, applied to the subject-two coach.
            List<Human> coach3=schoolApplication.getSessionList();
            for(Human mm:coach3){
                if(coachK2.equals(mm.getName())){
                    Human coach1=new Human();
                    coach1.setId(mm.getId());
                    student.getSummary().setSubject2TrainCoach(coach1);
                    break;
                }
            }
        }
        //科目三教练
        if(StringUtil.isNotEmpty(coachK3)){
            // Same name-to-id match, applied to the subject-three coach.
            List<Human> coach3=schoolApplication.getSessionList();
            for(Human mm:coach3){
                if(coachK3.equals(mm.getName())){
                    Human coach1=new Human();
                    coach1.setId(mm.getId());
                    student.getSummary().setSubject3TrainCoach(coach1);
                    break;
                }
            }
        }

        //是否分配
        if (StringUtil.isNotEmpty(isGrouping)) {
            // The two known labels map to 1 and 2. Any other non-empty text sets nothing, so the
            // query stays unfiltered on grouping, and the same holds for the two blocks below.
            if ("已分配".equals(isGrouping)){
                student.getSummary().setIsGroup(1);
            }else if ("未分配".equals(isGrouping)){
                student.getSummary().setIsGroup(2);
            }
        }

        //科目二是否分配
        if (StringUtil.isNotEmpty(isGroupingK2)) {
            if ("已分配".equals(isGroupingK2)){
                student.getSummary().setIsSubject2Group(1);
            }else if ("未分配".equals(isGroupingK2)){
                student.getSummary().setIsSubject2Group(2);
            }
        }

        //科目三是否分配
        if (StringUtil.isNotEmpty(isGroupingK3)) {
            if ("已分配".equals(isGroupingK3)){
                student.getSummary().setIsSubject3Group(1);
            }else if ("未分配".equals(isGroupingK3)){
                student.getSummary().setIsSubject3Group(2);
            }
        }

        //性质
        if(StringUtil.isNotBlank(mNature)) {
            // TrainKind.getTrainKind maps the display text to the enum value stored on the record.
            student.setKind(TrainKind.getTrainKind(mNature));
        }

        //发卡时间
        if (StringUtil.isNotEmpty(cardTime)){
            // The card-issue range is sent as raw strings, with no date parsing or checking here.
            student.getSummary().setGrantCardTime(cardTime);
		}
        if (StringUtil.isNotEmpty(cardTimeTo)){
            student.getSummary().setGrantCardTime2(cardTimeTo);
        }

        //身份证号
        if (StringUtil.isNotEmpty(idNumber)){
            student.setIdentificationNumber(idNumber);
        }

        //是否发卡
        if (StringUtil.isNotBlank(isCard)) {
            student.setIsCard(YesNoType.getTypeByDesc(isCard));
        }

        //报名点
        if (StringUtil.isNotBlank(regPoint)) {
            student.setRegPoint(DictionaryUtil.getDictionary("regPoint",regPoint));
        }

        // These two conditions are always applied, so expired or frozen students never appear
        // whatever the criteria.
        student.setIsExpired(StudentExpired.N);
        //锁定状态
        student.setFreeze(YesNoType.N);
        // Hands the record to ThreadManger under task id 19, and the outcome returns through
        // onCallbackFromThread or onCallbackFromThreadWithFail.
        ThreadManger.exeTask(this.getActivity(), this, 19, false, student);

    }
    /**
     * Flattens cssList into rows: each entry gives one parent row followed by one row per child.
     * For entries with 2 and 0 children, the rows are parent A, A's two children, then parent B,
     * four rows in all.
     */
    public class CoachStatAdapter extends BaseAdapter{
        public StatViewHolder holder=null;
        public int position=-1;

        /**
         * Walks the entries, keeping startNumber as the first row of the current entry. For i = 2
         * with sizes 2 and 0, the first entry spans rows 0 to 2, and 2 - 0 = 2 lies within (0, 3),
         * so child index 1 is returned.
         */
        @Override
        public CoachStudentStat getItem(int i) {
            if(cssList!=null&&!cssList.isEmpty()){
                // An out-of-range row yields null, and getView then dereferences that null.
                if(i<0||i>=getCount()){
                    return null;
                }
                int startNumber=0;
                for(CoachStudentStat mm:cssList){
                    int num=mm.getChildList().size()+1;
                    if(i - startNumber==0){
                        return mm;
                    }else if(i-startNumber >0&&i - startNumber <num){
                        return mm.getChildList().get(i-startNumber-1);
                    }
                    startNumber+=num;
                }
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            // Row ids are just positions, so they change whenever the list is reloaded.
            return i;
        }

        /* 
         * 有两种类型的View
         * 教练名字和总数
         * 学员名字
         * 设置类型0,1
         */  
        public int getItemViewType(int position) {  
            if (cssList != null && (position >= 0 && position <= getCount())) {  
                int startNumber=0;
                for(CoachStudentStat css:cssList){
                    int num=css.getChildList().size()+1;
                    if(position-startNumber ==0){
                        return 0;
                    }
                    startNumber+=num;
                }		       
            }  
            return 1;  
        }  

        /**
         * Row count is the sum of (children + 1) over all entries, e.g. 2 children and 0 children
         * give 3 + 1 = 4.
         */
        @Override
        public int getCount() {
            if(cssList==null&&cssList.size()==0){
                return 0;
            }
            int count=0;
            for(CoachStudentStat css:cssList){
                int num=css.getChildList().size()+1;
                count+=num;
            }
            return count;
        }

        /**
         * Builds or reuses a row and fills its seven columns from getItem, which walks the list
         * again for each read.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                holder =new StatViewHolder();
                convertView=LayoutInflater.from(getActivity()).inflate(R.layout.listview_coach_student_statistics, null);
                holder.textViews[0] = (TextView) convertView.findViewById(R.id.listview_coach_student_statistics_textview01);
                holder.textViews[1] = (TextView) convertView.findViewById(R.id.listview_coach_student_statistics_textview02);
                holder.textViews[2] = (TextView) convertView.findViewById(R.id.listview_coach_student_statistics_textview03);
                holder.textViews[3] = (TextView) convertView.findViewById(R.id.listview_coach_student_statistics_textview04);
                holder.textViews[4] = (TextView) convertView.findViewById(R.id.listview_coach_student_statistics_textview05);
                holder.textViews[5] = (TextView) convertView.findViewById(R.id.listview_coach_student_statistics_textview06);
                holder.textViews[6] = (TextView) convertView.findViewById(R.id.listview_coach_student_statistics_textview07);
                holder.listLayout = (LinearLayout) convertView.findViewById(R.id.list_linearlayout);
                convertView.setTag(holder);
            } else {
                holder = (StatViewHolder) convertView.getTag();
                // A recycled row still carries the last row's text and style, so both are reset
                // before the new values are written.
                for (TextView textView : holder.textViews) {
                    textView.setText("");
                    textView.getPaint().setFakeBoldText(false);
                    textView.setTextColor(getResources().getColor(R.color.black));
                }
            }
            // The position stored on the layout is what the click listener later reads back to
            // check the row type.
            holder.listLayout.setTag(position);
            //取出名字和车型
            if("".equals(getItem(position).getCarType())){
                holder.textViews[0].setText(getItem(position).getName());
            }else{
                holder.textViews[0].setText(getItem(position).getName()+"("+getItem(position).getCarType()+")");
            }
            //取出未考试数量
            holder.textViews[1].setText(""+getItem(position).getWeiKao());
            //取出计算总数
            holder.textViews[2].setText(""+(getItem(position).getTotalK1Count()+getItem(position).getTotalK2Count()
                    +getItem(position).getTotalK3Count()+getItem(position).getTotalK4Count()));
            //取出科目一数量
            holder.textViews[3].setText(""+getItem(position).getTotalK1Count());
            //取出科目二数量
            holder.textViews[4].setText(""+getItem(position).getTotalK2Count());
            //取出科目三数量
            holder.textViews[5].setText(""+getItem(position).getTotalK3Count());
            //取出科目四数量
            holder.textViews[6].setText(""+getItem(position).getTotalK4Count());

			// Coach rows are drawn bold in a highlight color and student rows plain black, so the
			// reset above must not be relied on alone.
			if (getItemViewType(position) == 0) {
				for (TextView textView : holder.textViews) {
					textView.getPaint().setFakeBoldText(true);
					textView.setTextColor(Color.parseColor("#FFAE00"));
				}
			} else {
				for (TextView textView : holder.textViews) {
					textView.getPaint().setFakeBoldText(false);
					textView.setTextColor(getResources().getColor(R.color.black));
				}
			}
            // A new listener is set on each bind, and it uses both the tagged position and the
            // captured position.
            holder.listLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int i=(int) view.getTag();
                    // Only student rows start the activity; taps on coach rows do nothing.
                    if(getItemViewType(i)!=0){
                        String name=getItem(position).getName();
                        // Reads the previous row. For the first student under a coach, this is
                        // that coach's row, whose name decides the name1 extra.
                        String name1=getItem(position-1).getName();
                        String id=getItem(position).getId();
                        String carType=getItem(position).getCarType();
                        Intent intent=new Intent(getActivity(),MyStudentActivity.class);
                        // Under the two group rows with these labels, name1 passes the label
                        // itself; anywhere else it is the student's own name.
                        if("科二未分组".equals(name1)){
                            intent.putExtra("name1","科二未分组");
                        }else if("科三未分组".equals(name1)){
                            intent.putExtra("name1","科三未分组");
                        }else{
                            intent.putExtra("name1",name);
                        }
                        intent.putExtra("id",id);
                        intent.putExtra("cartype",carType);
                        // Forwards every current criterion through the static getters, so the
                        // opened screen can repeat the same filter.
                        intent.putExtra("name",getName(StockCountFragment.this));
                        intent.putExtra("phone",getPhone(StockCountFragment.this));
                        intent.putExtra("exam_school",getExamSchool(StockCountFragment.this));
                        intent.putExtra("coachingGrid",getCoachingGrid(StockCountFragment.this));
                        intent.putExtra("coach",getCoach(StockCountFragment.this));
                        intent.putExtra("time_begin",getTimeBegin(StockCountFragment.this));
                        intent.putExtra("time_ending",getTimeEnding(StockCountFragment.this));
                        intent.putExtra("exam_state",getExamState(StockCountFragment.this));
                        intent.putExtra("state_from",getStateFrom(StockCountFragment.this));
                        intent.putExtra("state_to",getStateTo(StockCountFragment.this));
                        intent.putExtra("period1IsFull",getPeriod1(StockCountFragment.this));
                        intent.putExtra("period2IsFull",getPeriod2(StockCountFragment.this));
                        intent.putExtra("period3IsFull",getPeriod3(StockCountFragment.this));
                        intent.putExtra("period4IsFull",getPeriod4(StockCountFragment.this));
                        intent.putExtra("isOweFee",getIsOweFee(StockCountFragment.this));
                        intent.putExtra("RoadRunIsFull",getRoadRun(StockCountFragment.this));
                        intent.putExtra("isExamArrange",getIsExamArrange(StockCountFragment.this));
                        intent.putExtra("carType",getCartype(StockCountFragment.this));
                        intent.putExtra("remark",getRemark(StockCountFragment.this));
                        intent.putExtra("nature",getNature(StockCountFragment.this));

                        intent.putExtra("channel",getChannel(StockCountFragment.this));
                        intent.putExtra("idNumber",getIdNumber(StockCountFragment.this));
                        intent.putExtra("cardTime",getCardTime(StockCountFragment.this));
                        intent.putExtra("cardTimeTo",getCardTimeTo(StockCountFragment.this));
                        intent.putExtra("isCard",getIsCard(StockCountFragment.this));
                        intent.putExtra("receptionist",getReceptionist(StockCountFragment.this));
                        intent.putExtra("coachk2",getCoachK2(StockCountFragment.this));
                        intent.putExtra("coachk3",getCoachK3(StockCountFragment.this));
                        intent.putExtra("IS_GROUPING",getIsGrouping(StockCountFragment.this));
                        intent.putExtra("IS_GROUPING_K2",getIsGroupingK2(StockCountFragment.this));
                        intent.putExtra("IS_GROUPING_K3",getIsGroupingK3(StockCountFragment.this));
                        intent.putExtra("EXAM_STATE_FROM",getExamStateFrom(StockCountFragment.this));
                        intent.putExtra("EXAM_STATE_TO",getExamStateTo(StockCountFragment.this));
                        intent.putExtra("applyType",getApplyType(StockCountFragment.this));
                        intent.putExtra("trainingProgress",getTrainingProgress(StockCountFragment.this));
                        intent.putExtra("examIntervalBegin",getExamInterValBegin(StockCountFragment.this));
                        intent.putExtra("examIntervalEnd",getExamInterValEnd(StockCountFragment.this));
                        intent.putExtra("reg_point", getRegPoint(StockCountFragment.this));
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }

    }

    /** 
     * holder内部类 
     */  
    public class StatViewHolder {

        public TextView[] textViews;   //存储数据textView  
        public LinearLayout listLayout; //linearLayout  
        /**
         * The seven slots match the seven column ids looked up in getView, indexed 0 to 6.
         */
        public StatViewHolder() {  		//初始化textViews,设置7个  
            this.textViews = new TextView[7];  
            this.listLayout = null;  
        }  
    }
    /**
     * 加载完成
     */
    private void onLoad() {
        mStockList.stopRefresh();
        mStockList.stopLoadMore();
        isRunning=false;
        // The footer is hidden here after onCallbackFromThread has decided whether to show it.
        mStockList.hideFooter();
        mStockList.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    //刷新数据
    public void refreshData(ArrayList<String> studentInfo){
        // The old rows are cleared and the spinner shown at once, before the new query's result
        // arrives.
        cssList.clear();
        mProgress.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        mName=studentInfo.get(0);
        mPhone=studentInfo.get(1);
        mExamSchool=studentInfo.get(2);
        mCoachingGrid=studentInfo.get(3);
        mCoach=studentInfo.get(4);
        mTimeBegin=studentInfo.get(5);
        mTimeEnding=studentInfo.get(6);
        mExamState=studentInfo.get(7);
        mStateFrom=studentInfo.get(8);
        mStateTo=studentInfo.get(9);
        mPeriod1=studentInfo.get(10);
        mPeriod2=studentInfo.get(11);
        mPeriod3=studentInfo.get(12);
        mPeriod4=studentInfo.get(13);
        mIsOweFee=studentInfo.get(14);
        mRoadRun=studentInfo.get(15);
        mIsExamArrange=studentInfo.get(16);
        mCartype=studentInfo.get(17);
        mRemark=studentInfo.get(18);
        mNature=studentInfo.get(19);

        channel=studentInfo.get(20);
        idNumber=studentInfo.get(21);
        cardTime = studentInfo.get(22);
        cardTimeTo = studentInfo.get(23);
        isCard = studentInfo.get(24);
        receptionist = studentInfo.get(25);
        coachK2 = studentInfo.get(26);
        coachK3 = studentInfo.get(27);
        isGrouping = studentInfo.get(28);
        isGroupingK2 = studentInfo.get(29);
        isGroupingK3 = studentInfo.get(30);
        
        examStateFrom = studentInfo.get(31);
        examStateTo = studentInfo.get(32);
        applyType=studentInfo.get(33);
        examInterValBegin = studentInfo.get(34);
        examInterValEnd = studentInfo.get(35);
        trainingProgress=studentInfo.get(36);
        regPoint = studentInfo.get(37);

        // While another request is still pending, the query is deferred until that one returns.
        if(isRunning){
            reloadPending=true;
        }else{
            isRunning=true;
            loadData();
        }
    }

    /**
     * These static getters read a given fragment's criterion fields; the adapter's click handler
     * uses them to forward the filter.
     */
    public static String getName(StockCountFragment fragment) {
        return fragment.mName;
    }

    public static String getPhone(StockCountFragment fragment) {
        return fragment.mPhone;
    }

    public static String getExamSchool(StockCountFragment fragment) {
        return fragment.mExamSchool;
    }

    public static String getCoachingGrid(StockCountFragment fragment) {
        return fragment.mCoachingGrid;
    }

    public static String getCoach(StockCountFragment fragment) {
        return fragment.mCoach;
    }

    public static String getTimeBegin(StockCountFragment fragment) {
        return fragment.mTimeBegin;
    }

    public static String getTimeEnding(StockCountFragment fragment) {
        return fragment.mTimeEnding;
    }

    public static String getExamState(StockCountFragment fragment) {
        return fragment.mExamState;
    }

    public static String getStateFrom(StockCountFragment fragment) {
        return fragment.mStateFrom;
    }

    public static String getStateTo(StockCountFragment fragment) {
        return fragment.mStateTo;
    }

    public static String getPeriod1(StockCountFragment fragment) {
        return fragment.mPeriod1;
    }

    public static String getPeriod2(StockCountFragment fragment) {
        return fragment.mPeriod2;
    }

    public static String getPeriod3(StockCountFragment fragment) {
        return fragment.mPeriod3;
    }

    public static String getPeriod4(StockCountFragment fragment) {
        return fragment.mPeriod4;
    }

    public static String getIsOweFee(StockCountFragment fragment) {
        return fragment.mIsOweFee;
    }

    public static String getRoadRun(StockCountFragment fragment) {
        return fragment.mRoadRun;
    }

    public static String getIsExamArrange(StockCountFragment fragment) {
        return fragment.mIsExamArrange;
    }

    public static String getCartype(StockCountFragment fragment) {
        return fragment.mCartype;
    }

    public static String getRemark(StockCountFragment fragment) {
        return fragment.mRemark;
    }

    public static String getNature(StockCountFragment fragment) {
        return fragment.mNature;
    }

    public static String getChannel(StockCountFragment fragment) {
        return fragment.channel;
    }

    public static String getIdNumber(StockCountFragment fragment) {
        return fragment.idNumber;
    }

    public static String getCardTime(StockCountFragment fragment) {
        return fragment.cardTime;
    }

    public static String getCardTimeTo(StockCountFragment fragment) {
        return fragment.cardTimeTo;
    }

    public static String getIsCard(StockCountFragment fragment) {
        return fragment.isCard;
    }

    public static String getReceptionist(StockCountFragment fragment) {
        return fragment.receptionist;
    }

    public static String getCoachK2(StockCountFragment fragment) {
        return fragment.coachK2;
    }

    public static String getCoachK3(StockCountFragment fragment) {
        return fragment.coachK3;
    }

    public static String getIsGrouping(StockCountFragment fragment) {
        return fragment.isGrouping;
    }

    public static String getIsGroupingK2(StockCountFragment fragment) {
        return fragment.isGroupingK2;
    }

    public static String getIsGroupingK3(StockCountFragment fragment) {
        return fragment.isGroupingK3;
    }
    
    public static String getExamStateFrom(StockCountFragment fragment) {
    	return fragment.examStateFrom;
    }
    
    public static String getExamStateTo(StockCountFragment fragment) {
    	return fragment.examStateTo;
    }
    
    public static String getApplyType(StockCountFragment fragment) {
        return fragment.applyType;
    }
    
    public static String getTrainingProgress(StockCountFragment fragment) {
        return fragment.trainingProgress;
    }
    
    public static String getExamInterValBegin(StockCountFragment fragment) {
    	return fragment.examInterValBegin;
    }
    
    public static String getExamInterValEnd(StockCountFragment fragment) {
    	return fragment.examInterValEnd;
    }
    /**
     * Returns the fragment's own list instance as a raw List, so changes made through it show up
     * in the adapter.
     */
    public static List getCssList(StockCountFragment fragment) {
        return fragment.cssList;
    }
    
    public static String getRegPoint(StockCountFragment fragment) {
        return fragment.regPoint;
    }
    
}
