/*
 * Shows one training stage's student records, filtered by criteria passed in as a list of strings,
 * in a pull-to-refresh list that loads more rows on demand. onCreate reads the arguments and
 * starts the first load. loadStudentData turns the filter fields into a StudentRecord query with
 * paging parameters and runs it as task 17, with this fragment as the callback.
 * onCallbackFromThread appends each returned page to sList, stores the server's total in dataSize
 * and in the application cache, and decides whether load-more stays enabled. The isRunning flag is
 * set when a refresh or load-more starts and cleared by onLoad, so requests don't overlap; a
 * matching broadcast clears the list and reloads the first page. StudentAdapter renders sList as
 * rows, turning fees, exam state and training stage into text.
 */
package com.fendarix.wyapps.school.main.train;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.dravofen.android.base.BaseFragment;
import com.dravofen.common.CarType;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.ExamProgress;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.base.TrainProgress;
import com.dravofen.tm.exam.domain.ExamType;
import com.dravofen.tm.reg.domain.StudentExpired;
import com.dravofen.tm.reg.domain.TrainPeriodStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.android.common.DateUtil;
import unnamed.DeviceUtils;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.tm.reg.domain.Summary;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Acts both as the list's refresh and load-more listener and as the callback for its background
 * tasks, so both paths read and write the same fields.
 */
public class StockListFragment extends BaseFragment implements XaListView.OnXListViewListener, ThreadCallBack {
    /**
     * Also the prefix of the application cache key for the total count, TAG + index.
     */
    private final String TAG = StockListFragment.class.getSimpleName();
    /**
     * Rows loaded so far, in the order the pages arrived; adapter positions index straight into
     * it, and its size is the startRow for the next load-more.
     */
    private List<StudentRecord> sList;
    private XaListView mStudentList;
    private ProgressBar progressBar;
    private StudentAdapter adapter;
    /**
     * Total record count the server reported for this stage, compared with sList.size() to decide
     * whether more pages exist; onCreate seeds it from the application cache so it has a value
     * before the first response.
     */
    private int dataSize;
    private TextView mTvTotle;
    /**
     * Stage selector passed to loadStudentData, where 1 to 4 map to a TrainProgress, and part of
     * the cache key; it stays 1 until onCreate reads the arguments.
     */
    private int index = 1;
    private Map<String, String> bookMark = new HashMap<>();
    private Map<String, Integer> counts;
    private String mName;       //查询条件中的姓名
    private String mPhone;      //查询条件中的联系电话
    private String mExamSchool; //查询条件中的考试场地
    private String mCoachingGrid;   //查询条件中的教练网格
    private String mTimeBegin;
    private String mTimeEnding;
    private String mExamState;      //约考状态
    private String mStateFrom;      //当前阶段
    private String mStateTo;        //最终阶段
    private String mPeriod1;        //阶段一状态
    private String mPeriod2;        //阶段二状态
    private String mPeriod3;        //阶段三状态
    private String mIsOweFee;       //是否欠费
    private String mRoadRun;        //领证跑道
    private String mIsExamArrange;      //考试是否排定
    private String mCarType;        //车型
    private String mRemark;     //备注
    private String mNature;     //学员性质
    private String type;
    private String channel;
    private String idNumber;
    private String cardTime;
    private String cardTimeTo;
    private String isCard;
    private String coach;
    private String id;
    private String mRegPoint;
    private boolean isSchool;
    /**
     * Set by onRefresh so that the next successful response clears sList before adding rows, which
     * replaces the rows instead of appending to them.
     */
    private boolean isRefresh;
    /**
     * Set when a load-more or refresh request is sent, and cleared in onLoad after a response, a
     * failure or an offline attempt.
     */
    private boolean isRunning;  //标记是否正在加载数据
    /**
     * On a broadcast with the registered action, drops the loaded rows and asks again for the
     * first page; it does not touch isRunning or isRefresh, so the response is appended to the
     * now-empty list.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            sList.clear(); // 清除本地数据
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // index here is the stage, and a startRow of 0 sends "1", the first page.
            loadStudentData(index, 0); // 重新加载第一页数据

        }
    };
    private SchoolApplication schoolApplication;
    private StudentStockActivity activity;

    /**
     * Root view kept across onCreateView calls, so the list, its listener and the adapter are
     * built once per fragment instance.
     */
    View view= null;

    /**
     * Builds the query from the filter fields and sends it; type is the stage selector, and this
     * parameter shadows the type field, which is read below as this.type; startRow is the number
     * of rows already loaded. Most optional filters are copied only when their field is non-empty,
     * while name, phone, remark and idNumber are copied whenever they are non-null, so unset
     * filters stay off the record.
     */
    private void loadStudentData(int type, int startRow) {
        final int state_from = StudyProgress.ZLSL.getCode();
        final int state_to = StudyProgress.K4.getCode();
        String period = null;
        // Stages 1 to 4 map to the descriptions of Untrained, Period1, Period2 and Period3; any
        // other value leaves period null for the trainProgress set at the end.
        switch (type) {
            case 1:
                period = TrainProgress.Untrained.getDesc();
                break;
            case 2:
                period = TrainProgress.Period1.getDesc();
                break;
            case 3:
                period = TrainProgress.Period2.getDesc();
                break;
            case 4:
                period = TrainProgress.Period3.getDesc();
                break;
        }

        StudentRecord record = new StudentRecord();
        record.setSummary(new Summary());
        // Dictionary-backed filters (coaching grid, exam school, registration point and channel)
        // become entries looked up in the dictionary named by the first argument.
        if (StringUtil.isNotEmpty(mCoachingGrid)) {
            record.setCoachingGrid(DictionaryUtil.getDictionary("coachingGrid", mCoachingGrid));
        }

        if (StringUtil.isNotEmpty(mExamSchool)) {
            record.setExamSchool(DictionaryUtil.getDictionary("examSchool", mExamSchool));
        }
        if (StringUtil.isNotEmpty(mRegPoint)) {
            record.setRegPoint(DictionaryUtil.getDictionary("regPoint", mRegPoint));
        }

        if (StringUtil.isNotEmpty(mIsExamArrange)) {
            record.getSummary().setExamIsArrange(YesNoType.getTypeByDesc(mIsExamArrange));
        }

        if (mName != null) {
            record.setName(mName);
        }

        if (mPhone != null) {
            record.setPhone(mPhone);
        }

        if (StringUtil.isNotEmpty(mTimeBegin)) {
            record.setEnterTime(mTimeBegin);
        }

        if (StringUtil.isNotEmpty(mTimeEnding)) {
            record.setEnterTime2(mTimeEnding);
        }

        if (StringUtil.isNotEmpty(mExamState)) {
            record.getSummary().setExamState(ExamType.getExamType(mExamState).getCode());
        }

        if (StringUtil.isNotEmpty(mStateFrom)) {
            record.getSummary().setStateFrom(StudyProgress.getStudyProgress(mStateFrom).getCode());
        }

        if (StringUtil.isNotEmpty(mStateTo)) {
            record.getSummary().setStateTo(StudyProgress.getStudyProgress(mStateTo).getCode());
        }

        if (StringUtil.isNotEmpty(mPeriod1)) {
            record.getSummary().setPeriod1IsFull(TrainPeriodStatus.getByDesc(mPeriod1));
        }

        if (StringUtil.isNotEmpty(mPeriod2)) {
            record.getSummary().setPeriod2IsFull(TrainPeriodStatus.getByDesc(mPeriod2));
        }

        if (StringUtil.isNotEmpty(mPeriod3)) {
            record.getSummary().setPeriod3IsFull(TrainPeriodStatus.getByDesc(mPeriod3));
        }

        if (StringUtil.isNotEmpty(mIsOweFee)) {
            record.getSummary().setIsOweFee(YesNoType.getTypeByDesc(mIsOweFee));
        }

        if (StringUtil.isNotEmpty(mRoadRun)) {
            record.getSummary().setRoadRunIsFull(YesNoType.getTypeByDesc(mRoadRun));
        }

        if (StringUtil.isNotEmpty(mCarType)) {
            record.setApplyAllowDriveCarType(CarType.getCarType(mCarType));
        }

        // The coach text "未分派" sets the filter isGroup to 2 instead of naming a coach, and id is
        // then ignored; only otherwise does a non-empty id become a Human that serves as the coach
        // filter.
        if ("未分派".equals(coach)) {
            record.getSummary().setIsGroup(2);
        } else if (StringUtil.isNotEmpty(id)) {
            Human coach = new Human();
            coach.setId(id);
            record.getSummary().setCoach(coach);
        }

        // Runs after the mCarType filter, so a non-null type argument replaces the car type that
        // mCarType chose.
        if (this.type != null) {
            record.setApplyAllowDriveCarType(CarType.getCarType(this.type));
        }

        if (mRemark != null) {
            record.setRemark(mRemark);
        }

        // "自营" and "挂靠" map to train kinds 1 and 2; any other text is resolved by
        // TrainKind.getTrainKind from the string itself.
        if (StringUtil.isNotEmpty(mNature)) {
            if ("自营".equals(mNature)) {
                record.setKind(TrainKind.getTrainKind(1));
            } else if ("挂靠".equals(mNature)) {
                record.setKind(TrainKind.getTrainKind(2));
            } else {
                record.setKind(TrainKind.getTrainKind(mNature));
            }
        }
        if (StringUtil.isNotEmpty(cardTime)) {
            record.getSummary().setGrantCardTime(cardTime);
        }
        if (StringUtil.isNotEmpty(cardTimeTo)) {
            record.getSummary().setGrantCardTime2(cardTimeTo);
        }
        if (StringUtil.isNotEmpty(isCard)) {
            record.setIsCard(YesNoType.getTypeByDesc(isCard));
        }
        if (StringUtil.isNotEmpty(channel)) {
            record.setChannel(DictionaryUtil.getDictionary("recruitStudentChannel", channel));
        }
        if (idNumber != null) {
            record.setIdentificationNumber(idNumber);
        }
        // These lines run on every request, after the optional filters: the expired and frozen
        // flags are fixed to N. Because stateFrom and stateTo are written here last, the request
        // always spans ZLSL to K4, whatever mStateFrom and mStateTo held.
        record.setIsExpired(StudentExpired.N);
        record.setFreeze(YesNoType.N);
        record.getSummary().setStateFrom(state_from);
        record.getSummary().setStateTo(state_to);
        record.getSummary().setTrainProgress(TrainProgress.getTrainProgress(period));
        Map<String, String> params = new HashMap<>(16);

        // startRow is one-based: with 0 rows loaded it sends "1"; with 5 rows loaded, onLoadMore
        // passes 5 and this sends "6", the first row of the second page of 5.
        params.put("startRow", "" + (startRow > 0? (1 + startRow): 1));
        params.put("pageSize", "5");
        // Without a network nothing is sent, so no callback follows; the refresh and load-more
        // spinners are stopped here instead.
        if (DeviceUtils.isNetworkAvailable(getActivity())) {
            // 17 is the task id that onCallbackFromThread checks for; results return through this
            // fragment as the ThreadCallBack.
            ThreadManger.exeTask(getActivity(), this, 17, false, record, params);
        } else if (mStudentList != null) {
            onLoad();
        }

    }

    /**
     * 获取StockListFragment实例
     *
     * @param index 培训阶段序号
     * @param list 传入查询条件
     */
    public static StockListFragment newInstance(int index, ArrayList<String> list) {
        // The arguments are stored under "index" and "arraylist", the keys onCreate reads back;
        // the list must hold each filter value at the fixed position onCreate expects.
        StockListFragment f = new StockListFragment();
        Bundle args = new Bundle();
        args.putInt("index",index);
        args.putStringArrayList("arraylist", list);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the fragment to be hosted by StudentStockActivity; any other host throws
        // ClassCastException here.
        activity = (StudentStockActivity) getActivity();

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment instance, not as long as its view.
        IntentFilter intentFilter = new IntentFilter(); // 定义一个过滤器
        intentFilter.addAction("android.intent.action.CART_BROADCAST"); // 定义一个行为
        // Highest priority, so for ordered broadcasts with this action this receiver is among the
        // first to get them.
        intentFilter.setPriority(Integer.MAX_VALUE);
        getActivity().registerReceiver(myReceiver, intentFilter); // 注册广播

        schoolApplication = (SchoolApplication) getActivity().getApplication();

        Bundle bundle = this.getArguments();
        index = bundle.getInt("index");
        // Positions are fixed: 0 holds the coach text, 1 to 4 hold name, phone, exam school and
        // coaching grid, 6 and 7 hold the enrolment time range, and so on up to 27. Position 5 is
        // never read. The list needs at least 28 entries, or get throws IndexOutOfBoundsException.
        ArrayList<String> arraySet = bundle.getStringArrayList("arraylist");

        coach = arraySet.get(0);    // 教练
        mName = arraySet.get(1); // 姓名
        mPhone = arraySet.get(2); // 电话
        mExamSchool = arraySet.get(3); // 考试场地
        mCoachingGrid = arraySet.get(4);// 教学网格

        mTimeBegin = arraySet.get(6);// 报名时间
        mTimeEnding = arraySet.get(7);// 报名时间

        mExamState = arraySet.get(8);// 约考状态
        mStateFrom = arraySet.get(9);// 之前状态
        mStateTo = arraySet.get(10);//最终状态

        mPeriod1 = arraySet.get(11);//阶段一状态
        mPeriod2 = arraySet.get(12);//阶段二状态
        mPeriod3 = arraySet.get(13);//阶段三状态

        mIsOweFee = arraySet.get(14);//是否欠费
        mRoadRun = arraySet.get(15);//是否跑道

        mIsExamArrange = arraySet.get(16);//是否排考
        mCarType = arraySet.get(17);//车型

        mRemark = arraySet.get(18);//备注
        mNature = arraySet.get(19);//培训类型
        type = arraySet.get(20);
        channel = arraySet.get(21);
        idNumber = arraySet.get(22);

        cardTime = arraySet.get(23);
        cardTimeTo = arraySet.get(24);
        isCard = arraySet.get(25);
        id = arraySet.get(26);
        mRegPoint = arraySet.get(27);

        schoolApplication = (SchoolApplication) getActivity().getApplication();
        // Reads the total that an earlier response cached for this stage, so onLoadMore can
        // compare against it before the first page returns.
        dataSize = schoolApplication.getIntValue(TAG + index);

        // Created before the first load, so the callback and the broadcast receiver always find a
        // list.
        sList = new ArrayList<>();
        // onCreate runs before onCreateView, so mStudentList is still null here; without a network
        // this first load is skipped and nothing is stopped.
        loadStudentData(index, 0);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The list, its listener and the adapter are set up only on the first call; later calls
        // return the same view.
        if (view == null) {

            view = inflater.inflate(R.layout.fragment_stock_list, container, false);
            mTvTotle = (TextView) view.findViewById(R.id.tv_totle_counts);
            mStudentList = (XaListView) view.findViewById(R.id.fragment_student_list_listview);
            progressBar = (ProgressBar) view.findViewById(R.id.load_data_progress);
            // Pull-load is turned on and then disabled at once; onCallbackFromThread enables it
            // again only when the total is larger than the number of rows loaded.
            mStudentList.setPullLoadEnable(true);
            mStudentList.setXListViewListener(this);
            mStudentList.setCacheColorHint(0);
            mStudentList.disablePullLoad();
            adapter = new StudentAdapter();
            mStudentList.setAdapter(adapter);
            mStudentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Positions are offset by one: position 0 is not a record, position n maps to
                    // sList index n - 1, and positions past the end of the list are ignored.
                    if (position == 0 || position > sList.size()) {
                        return;
                    }

                    StudentRecord stu = sList.get(position - 1);

                    if (stu == null) {
                        AppLog.error(TAG, AppException.run(new NullPointerException("没有找到对应的学员信息" + position)));
                        return;
                    }

                    // Opens the student's details with request code 6, passing the record's id and
                    // name.
                    Intent intent = new Intent(getActivity(), StudentInfoActivity.class);

                    intent.putExtra("BookMark", bookMark.get(stu.getId()));
                    intent.putExtra("studentId", stu.getId());
                    intent.putExtra("studentName", stu.getName());

                    //开始是活动的跳转
                    startActivityForResult(intent, 6);
                }
            });

        }

        //缓存的view需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个view已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the row list and unregisters the receiver registered in onCreate, before the
        // base class tears down.
        DeviceUtils.releaseList(sList);
        getActivity().unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // While the total is larger than the rows held, the next page starts at sList.size(); once
        // all rows are in, onLoad only stops the load-more footer.
        if (dataSize > sList.size()) {
            //Without a flag defense will be loaded several times
            if (!isRunning) {
                isRunning = true;
                loadStudentData(index, sList.size());
            }

        } else {
            onLoad();
        }
    }

    /**
     * Reloads from the first page only when no request is running; isRefresh makes the next
     * response replace sList instead of appending to it.
     */
    @Override
    public synchronized void onRefresh() {
        if (!isRunning) {

            isRunning = true;

            loadStudentData(index, 0);
            isRefresh = true;

        }

    }

    /**
     * Ends both the pull-down and load-more states, frees isRunning for the next request and
     * stamps the refresh time; the success, failure and offline paths all end here.
     */
    private void onLoad() {
        mStudentList.stopRefresh();
        mStudentList.stopLoadMore();
        isRunning = false;
        mStudentList.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    @Override
    public void onCallbackFromThread(int id, Map<String, String> params, ResultData pageResult) {
        // Only task 17, the student page query, is handled here.
        if (id == 17) {

            if (isRefresh) {
            /*清掉学员数据后刷新*/
                sList.clear();

                isRefresh = false;
            }

            /*更新本地学员记录信息*/
            sList.addAll(pageResult.getList());
            // The total replaces dataSize on every page and is cached under TAG + index, so the
            // next fragment created for this stage starts with it.
            dataSize = pageResult.getTotalCount();

            schoolApplication.putIntValue(TAG + index, pageResult.getTotalCount());
            mTvTotle.setText("总数:"+ dataSize);

            adapter.notifyDataSetChanged();

            if (sList.size() == 0) {
                mStudentList.disablePullLoad();
            }

            /*判断是否能上拉加载更多*/
            if (dataSize > sList.size()) {
                // Example: with a total of 12 and pages of 5, this branch runs after 5 and after
                // 10 rows; at 12 rows the else branch turns load-more off.
                mStudentList.enablePullLoad();
            } else {
                mStudentList.disablePullLoad();
            }

            onLoad();

            // The initial progress bar is hidden when the first response arrives, and also on
            // failure.
            progressBar.setVisibility(View.GONE);

        }
    }

    /**
     * Called for a failed task of any id, with no id check.
     */
    @Override
    public void onCallbackFromThreadWithFail(int id, Map<String, String> params, AppException error) {

        // On failure the progress bar is hidden and onLoad ends the refresh and load-more; the rows
        // already loaded stay in place.
        progressBar.setVisibility(View.GONE);
        onLoad();

    }

    /**
     * Binds sList to list rows; getItem and getItemId return fixed values, so the row click
     * handler reads sList directly.
     */
    public class StudentAdapter extends BaseAdapter {
        /**
         * Holder of the row currently being bound, reassigned on every getView call; each row
         * keeps its own holder in its view tag.
         */
        public StudentViewHolder holder;

        @Override
        public int getCount() {
            return sList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {

            // A new row looks up its views once and caches them in the tag. A recycled row has
            // every text cleared and both images reset, because several fields below are set only
            // under some conditions and would otherwise keep the previous student's values.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.student_list_item, null);
                holder = new StudentViewHolder();
                holder.numberView = (TextView) view.findViewById(R.id.number);
                holder.nameView = (TextView) view.findViewById(R.id.name);
                holder.schoolView = (TextView) view.findViewById(R.id.school);
                holder.photoView = (ImageView) view.findViewById(R.id.imageView);
                holder.timeView= (TextView) view.findViewById(R.id.time);
                holder.coachView = (TextView) view.findViewById(R.id.coach);
                holder.examView = (TextView) view.findViewById(R.id.exam);
                holder.periodView = (TextView) view.findViewById(R.id.period);
                holder.netReceiptsView = (TextView) view.findViewById(R.id.netreceipts);
                holder.receivableView = (TextView) view.findViewById(R.id.receivable);
                holder.remarkView = (TextView) view.findViewById(R.id.remark);
                holder.phoneView = (ImageView) view.findViewById(R.id.phone);
                holder.progressView = (TextView) view.findViewById(R.id.progress);

                view.setTag(holder);
            } else {
                holder = (StudentViewHolder) view.getTag();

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

            final StudentRecord record = sList.get(position);

            if (StringUtil.isEmpty(position)) {
                holder.numberView.setText("");
            } else {
                // Rows are numbered from 1: position 0 shows "1".
                holder.numberView.setText(position + 1 + "");
            }

            if (StringUtil.isEmpty(record.getName())) {
                holder.nameView.setText("");
            } else {
                holder.nameView.setText(record.getName());
            }

            // Shows the exam school name followed by the car type name in parentheses, and only
            // when both are present.
            if (!StringUtil.isEmpty(record.getExamSchool())
                    && !StringUtil.isEmpty(record.getApplyAllowDriveCarType())) {

                if (StringUtil.isEmpty(record.getExamSchool().getName())) {
                    holder.schoolView.setText("");
                }

                holder.schoolView.setText(record.getExamSchool().getName() + "(" + record.getApplyAllowDriveCarType().getName() + ")");
            } else {
                holder.schoolView.setText("");
            }

            if (StringUtil.isEmpty(record.getPhoto())) {
                holder.photoView.setImageResource(R.drawable.default_photo1);
            } else {
                // The photo URL is AppContext.baseUrl followed by the record's photo path. The default
                // photo is shown while loading and on error.
                Glide.with(getActivity())
                        .load(AppContext.baseUrl + record.getPhoto())
                        .placeholder(R.drawable.default_photo1)
                        .error(R.drawable.default_photo1)
                        .into(holder.photoView);

            }

            if (StringUtil.isEmpty(record.getEnterTime())) {
                holder.timeView.setText("");
            } else {
                holder.timeView.setText(record.getEnterTime());
            }
            // A record with no coach shows "未分配教练" in place of a name.
            if (StringUtil.isEmpty(record.getSummary().getCoach())) {
                holder.coachView.setText("未分配教练");
            } else {
                holder.coachView.setText(record.getSummary().getCoach().getName());
            }

            // kStr starts as the ExamProgress description of examState, or as an empty string when
            // there is no exam state.
            String kStr = record.getSummary().getExamState() != null ? ExamProgress.getProgress(record.getSummary().getExamState()).getDesc() : "";
            //判断最新一科的约考状态，
            if (record.getSummary().getExamState() != null && record.getSummary().getExamState() >= 100 && record.getSummary().getExamState() <= 341) {
                // For exam states from 100 to 341 inclusive that have a day count d, a suffix is
                // added: d < 0 gives "(已排考)", d = 0 with a latest exam time gives "(今日考)", and 0 <
                // d < 99999 gives the day count, so d = 3 yields "(3天)"; any other case adds
                // nothing.
                if (record.getSummary().getExamIntervalDays() != null) {
                    int d = record.getSummary().getExamIntervalDays();
                    String t = record.getSummary().getLatelyExamTime();
                    kStr += d < 0 ? "(已排考)" : (d == 0 && StringUtil.isNotEmpty(t) ? "(今日考)" : (d > 0 && 99999 > d ? ("(" + d + "天)") : ""));
                }
            }
            holder.examView.setText(kStr);

            // This read comes before the checks below, so summary and its study progress must be
            // non-null for every row.
            String str1 = record.getSummary().getStudyProgress().getDesc();

            if (record.getSummary() != null) {
                // Receivable is shown as "/" followed by the float amount, so 3000 shows as
                // "/3000.0".
                if (StringUtil.isNotEmpty(record.getSummary().getReceivableMoney())) {
                    float receivableMoneyStr = record.getSummary().getReceivableMoney();
                    holder.receivableView.setText("/" + (receivableMoneyStr));
                }

                if (StringUtil.isNotEmpty(record.getSummary().getOweFeeMoney())) {

                    if (YesNoType.Y == record.getSummary().getIsOweFee()) {
                        holder.netReceiptsView.setTextColor(Color.RED);
                    } else if (record.getSummary().getOweFeeMoney() > 0) {
                        holder.netReceiptsView.setTextColor(Color.RED);
                    } else {
                        holder.netReceiptsView.setTextColor(Color.BLACK);
                    }

                    // Paid is receivable minus owed, truncated to int, shown in red when the fee
                    // is flagged as owed or the owed amount is above 0, and in black otherwise;
                    // 3000 receivable with 500 owed shows a red "2500".
                    int feeAmount = (int) (record.getSummary().getReceivableMoney() - record.getSummary().getOweFeeMoney());
                    holder.netReceiptsView.setText(feeAmount + "");
                }

                float averageDue = record.getSummary().getReceivableMoney() - record.getSummary().getOweFeeMoney();
                // When receivable is 0 and subtracting the owed amount still leaves 0, so both are
                // 0, receivable shows "未分配" and the paid figure is blanked.
                if (record.getSummary().getReceivableMoney() == 0 && averageDue == 0) {
                    holder.receivableView.setText("未分配");
                    holder.netReceiptsView.setText("");
                }
                //显示学员的进度
                TrainProgress trainProgress = record.getSummary().getTrainProgress();
                // Without a train progress, the stage label comes from the study progress
                // description; with one, it comes from the TrainProgress value.
                if (trainProgress == null) {
                    if (record.getSummary() != null && record.getSummary().getStudyProgress() != null) {
                        // "资料受理" and "科一培训" show stage one with period 1 status, "科二培训" shows
                        // stage two with period 2, and "科三培训" and "科四培训" both show stage three
                        // with period 3. The archive states show "结业" or "退学", and any other
                        // description leaves the label blank, as reset above.
                        switch (str1) {
                            case "资料受理":
                                //当训练进度为资料受理时，仍然显示阶段一
                                String userkind = record.getSummary().getPeriod1IsFull().getDesc();
                                if ("已签章".equals(userkind)) {
                                    SpannableStringBuilder builder = new SpannableStringBuilder("阶段一(" + userkind + ")"); // 内容
                                    ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor("#12CF70"));
                                    // The span covers indices 3 to 8. For "阶段一(已签章)", which is
                                    // eight characters, that is exactly "(已签章)": green marks the
                                    // signed status and gray marks any other. A status shorter
                                    // than three characters makes the text shorter than 8, and
                                    // setSpan throws IndexOutOfBoundsException; a longer status is
                                    // colored only up to index 8.
                                    builder.setSpan(greenSpan, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                    holder.periodView.setText(builder);
                                } else {
                                    SpannableStringBuilder builder = new SpannableStringBuilder("阶段一" + "(" + userkind + ")"); // 内容
                                    ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.parseColor("#898888"));
                                    builder.setSpan(graySpan, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                    holder.periodView.setText(builder);
                                }
                                break;
                            case "科一培训":
                                String user = record.getSummary().getPeriod1IsFull().getDesc();
                                if ("已签章".equals(user)) {
                                    SpannableStringBuilder builder = new SpannableStringBuilder("阶段一(" + user + ")"); // 内容
                                    ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor("#12CF70"));
                                    builder.setSpan(greenSpan, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                    holder.periodView.setText(builder);
                                } else {
                                    SpannableStringBuilder builder = new SpannableStringBuilder("阶段一" + "(" + user + ")"); // 内容
                                    ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.parseColor("#898888"));
                                    builder.setSpan(graySpan, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                    holder.periodView.setText(builder);
                                }
                                break;
                            case "毕业归档":
                                holder.periodView.setText("结业");
                                break;
                            case "退学归档":
                                holder.periodView.setText("退学");
                                break;
                            case "科二培训":
                                String user2 = record.getSummary().getPeriod2IsFull().getDesc();
                                if ("已签章".equals(user2)) {
                                    SpannableStringBuilder builder2 = new SpannableStringBuilder("阶段二(" + user2 + ")"); // 内容
                                    ForegroundColorSpan greenSpan2 = new ForegroundColorSpan(Color.parseColor("#12CF70"));
                                    builder2.setSpan(greenSpan2, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                    holder.periodView.setText(builder2);
                                } else {
                                    SpannableStringBuilder builder2 = new SpannableStringBuilder("阶段二" + "(" + user2 + ")"); // 内容
                                    ForegroundColorSpan graySpan2 = new ForegroundColorSpan(Color.parseColor("#898888"));
                                    builder2.setSpan(graySpan2, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                    holder.periodView.setText(builder2);
                                }
                                break;
                            case "科三培训":
                                String user3 = record.getSummary().getPeriod3IsFull().getDesc();
                                if ("已签章".equals(user3)) {
                                    SpannableStringBuilder builder3 = new SpannableStringBuilder("阶段三(" + user3 + ")"); // 内容
                                    ForegroundColorSpan greenSpan3 = new ForegroundColorSpan(Color.parseColor("#12CF70"));
                                    builder3.setSpan(greenSpan3, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                    holder.periodView.setText(builder3);
                                } else {
                                    SpannableStringBuilder builder3 = new SpannableStringBuilder("阶段三" + "(" + user3 + ")" ); // 内容
                                    ForegroundColorSpan graySpan3 = new ForegroundColorSpan(Color.parseColor("#898888"));
                                    builder3.setSpan(graySpan3, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                    holder.periodView.setText(builder3);
                                }
                                break;
                            case "科四培训":
                                String user4 = record.getSummary().getPeriod3IsFull().getDesc();
                                if ("已签章".equals(user4)) {
                                    SpannableStringBuilder builder4 = new SpannableStringBuilder("阶段三(" + user4 + ")"); // 内容
                                    ForegroundColorSpan greenSpan4 = new ForegroundColorSpan(Color.parseColor("#12CF70"));
                                    builder4.setSpan(greenSpan4, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                    holder.periodView.setText(builder4);
                                } else {
                                    SpannableStringBuilder builder4 = new SpannableStringBuilder("阶段三" + "(" + user4 + ")" ); // 内容
                                    ForegroundColorSpan graySpan4 = new ForegroundColorSpan(Color.parseColor("#898888"));
                                    builder4.setSpan(graySpan4, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                    holder.periodView.setText(builder4);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                } else if (record.getSummary() != null && record.getSummary().getStudyProgress() != null) {
                    // Untrained and Period1 both show stage one with period 1 status, while
                    // Period2 and Period3 show their own stages, using the same span rule.
                    // Graduate, Quit and Other show fixed labels.
                    switch (trainProgress) {
                        case Untrained:
                            String user=record.getSummary().getPeriod1IsFull().getDesc();
                            if("已签章".equals(user)) {
                                SpannableStringBuilder builder = new SpannableStringBuilder("阶段一(" + user + ")"); // 内容
                                ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor("#12CF70"));
                                builder.setSpan(greenSpan, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                holder.periodView.setText(builder);
                            }else{
                                SpannableStringBuilder builder = new SpannableStringBuilder("阶段一" + "(" +user + ")"); // 内容
                                ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.parseColor("#898888"));
                                builder.setSpan(graySpan, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                holder.periodView.setText(builder);
                            }
                            break;
                        case Period1:
                            String user1=record.getSummary().getPeriod1IsFull().getDesc();
                            if("已签章".equals(user1)) {
                                SpannableStringBuilder builder1 = new SpannableStringBuilder("阶段一(" + user1 + ")"); // 内容
                                ForegroundColorSpan greenSpan1 = new ForegroundColorSpan(Color.parseColor("#12CF70"));
                                builder1.setSpan(greenSpan1, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                holder.periodView.setText(builder1);
                            }else{
                                SpannableStringBuilder builder1 = new SpannableStringBuilder("阶段一" + "(" +user1 + ")"); // 内容
                                ForegroundColorSpan graySpan1 = new ForegroundColorSpan(Color.parseColor("#898888"));
                                builder1.setSpan(graySpan1, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                holder.periodView.setText(builder1);
                            }
                            break;
                        case Period2:
                            String user2=record.getSummary().getPeriod2IsFull().getDesc();
                            if("已签章".equals(user2)) {
                                SpannableStringBuilder builder2 = new SpannableStringBuilder("阶段二(" + user2 + ")"); // 内容
                                ForegroundColorSpan greenSpan2 = new ForegroundColorSpan(Color.parseColor("#12CF70"));
                                builder2.setSpan(greenSpan2, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                holder.periodView.setText(builder2);
                            }else{
                                SpannableStringBuilder builder2 = new SpannableStringBuilder("阶段二" + "(" +user2 + ")"); // 内容
                                ForegroundColorSpan graySpan2 = new ForegroundColorSpan(Color.parseColor("#898888"));
                                builder2.setSpan(graySpan2, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                holder.periodView.setText(builder2);
                            }
                            break;
                        case Period3:
                            String user3=record.getSummary().getPeriod3IsFull().getDesc();
                            if("已签章".equals(user3)) {
                                SpannableStringBuilder builder3 = new SpannableStringBuilder("阶段三(" + user3 + ")"); // 内容
                                ForegroundColorSpan greenSpan3 = new ForegroundColorSpan(Color.parseColor("#12CF70"));
                                builder3.setSpan(greenSpan3, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                holder.periodView.setText(builder3);
                            }else{
                                SpannableStringBuilder builder3 = new SpannableStringBuilder("阶段三" + "(" +user3 + ")"); // 内容
                                ForegroundColorSpan graySpan3 = new ForegroundColorSpan(Color.parseColor("#898888"));
                                builder3.setSpan(graySpan3, 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置的文字颜色
                                holder.periodView.setText(builder3);
                            }
                            break;
                        case Graduate:
                            holder.periodView.setText("结业");
                            break;
                        case Quit:
                            holder.periodView.setText("退学");
                            break;
                        case Other:
                            holder.periodView.setText("其他");
                            break;

                        default:
                            break;
                    }

                }

            }

            // The remark text is set on every bind, so a recycled row never keeps an old remark.
            if (StringUtil.isEmpty(record.getRemark())) {
                holder.remarkView.setText("");
            } else {
                holder.remarkView.setText(record.getRemark());
            }

            // The listener is set again on every bind, so it holds this row's record rather than
            // the one the recycled view showed before; a record with no phone shows a toast
            // instead of placing a call.
            holder.phoneView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (StringUtil.isEmpty(record.getPhone())) {
                        Toast.makeText(getActivity(), "该学生没有登记号码", Toast.LENGTH_SHORT).show();

                    } else {

                        CallAndSMS.callPhone(getActivity(), record.getPhone());

                    }

                }

            });

            return view;
        }


    }

    /**
     * Holds a row's child views, stored in the row's tag so that a recycled row needs no further
     * findViewById calls.
     */
    public class StudentViewHolder {
        public TextView numberView;
        public TextView nameView;
        public TextView schoolView;
        public ImageView photoView;
        public TextView timeView;
        public TextView coachView;
        public TextView examView;
        public TextView periodView;
        public TextView netReceiptsView;
        public TextView receivableView;

        public TextView remarkView;
        public ImageView phoneView;

        public TextView progressView;
    }

}
