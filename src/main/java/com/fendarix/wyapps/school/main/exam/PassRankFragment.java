/*
 * Shows one period's pass-rate ranking as a single list in which school rows come first, grid rows
 * next and coach rows last, with the figures shown chosen by the sort index given to newInstance.
 * The rows start from the per-tag lists cached in SchoolApplication. A refresh splits the tag into
 * a year and two months and starts two background tasks, code 149 for the coach list and 150 for
 * the grid list; their callbacks are posted to myHandler, which refills the list, writes it back
 * to the cache and builds a new PassRankAdapter. The adapter copies, filters and sorts the lists,
 * binds each row from the list that owns its position, and a tap turns the time label into a month
 * range and opens PassRankLineViewActivity for that school, grid or coach. isRunning blocks a
 * second refresh until the first message from either task reaches myHandler.
 */
package com.fendarix.wyapps.school.main.exam;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.common.CarType;
import com.dravofen.tm.base.domain.CoachingGridSchoolExamMonthReport;
import com.dravofen.tm.exam.domain.CoachSchoolExamMonthReport;
import com.dravofen.tm.exam.domain.SchoolExamMonthReport;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.hr.domain.Human;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import unnamed.ConfigCache;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.base.ResultData;
import com.dravofen.base.domain.Dictionary;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;

/**
 * 通过率排名fragment
 */

public class PassRankFragment extends BaseFragment implements XaListView.OnXListViewListener, ThreadCallBack, AdapterView.OnItemClickListener {
    /**
     * Log tag used when handleMessage catches an exception while it applies a result.
     */
    private static final String TAG = "PassRankFragment";


    /**
     * Holds every row of all three kinds; pull-down refresh is turned off for it in onCreateView,
     * while pull-up loading stays on.
     */
    private XaListView listview;

    private TextView mCancle;
    private TextView mLine;
    private TextView mCoach2;
    private TextView mCoach1;

    /**
     * Sort selector from the arguments. The adapter gives every report sort value "7" for 0 and
     * the same digit for 3 to 6, and getView shows the class figures for 0 and the K1, K2, K3 or
     * K4 figures for 3, 4, 5 and 6; school rows also show the K1 figures for 1.
     */
    private int index;
    /**
     * Key of this fragment's lists in the SchoolApplication caches and, on refresh, the source of
     * the query. Split on "-", it needs three integer parts; the second and third are raised by
     * one, so parts Y, 0 and 2 ask for year Y with month 1 and month2 3.
     */
    private String tag;
    /**
     * Set only when newInstance got a non-empty school name, otherwise null; when not blank, both
     * load methods turn it into an "examSchool" dictionary entry and add it to the query.
     */
    private String mSchoolName;
    /**
     * Label that replaces each report's own month in the month column when it is not blank, and
     * the text jumpToLineView parses into the month range sent to the chart, so a tap needs it to
     * be set and in the month-label form.
     */
    private String time;
    /**
     * Replaced by a new instance after each non-empty result, because the adapter takes its copies
     * of the lists only in its constructor.
     */
    private PassRankAdapter adapter;
    /** 教练通过率的集合*/
    private List<CoachSchoolExamMonthReport> coachSchoolExamMonthReportList;
    /** 驾校通过率的集合*/
    private List<SchoolExamMonthReport> schoolExamMonthReportList;
    /** 网格上的通过率的集合*/
    private List<CoachingGridSchoolExamMonthReport>coachingGridSchoolExamMonthReportList;
    /** 程序共有数据*/
    private SchoolApplication schoolApplication;
    /** 是否正在刷新*/
    private Boolean isRunning = false;
    /** 系统配置 驾校 是否显示*/
    private boolean isShowSchoolPassRank = true;
    /** 系统配置 是否显示人数*/
    private boolean passRankIsShowPassNumber = true;
    /** 系统配置 网格上的 是否显示*/
    private boolean enableCoachingGridSchoolExamMonthReport;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment, and all list and adapter changes happen there. msg.what picks which
     * list a result replaces; the other list keeps its content.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message that arrives after the activity is gone or finishing is dropped before any
            // view work; isRunning is not touched in that case.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Every message that gets this far, success or failure and from either task, ends the
            // busy state, so the first of the two replies already lets a new refresh start.
            isRunning = false;
            try {
                // --通过率排名模块--返回通过率排名结果
                if (msg.what == 149) {
                    // An absent or empty result keeps the rows already shown; a failure message
                    // from onCallbackFromThreadWithFail has a null obj and takes this path as
                    // well.
                    if (null != msg.obj && ((List<CoachSchoolExamMonthReport>) msg.obj).size() > 0) {
                        // The list is refilled in place. When it came from the application cache
                        // in onCreateView it is the cached object itself, so the cached entry
                        // changes here and the put below stores that same object under tag.
                        coachSchoolExamMonthReportList.clear();
                        coachSchoolExamMonthReportList.addAll((List<CoachSchoolExamMonthReport>) msg.obj);
                        // Storing the list under tag lets a view created later for the same period
                        // start from these rows instead of an empty list.
                        schoolApplication.getCoachSchoolReports().put(tag, coachSchoolExamMonthReportList);
                        // A new adapter is needed because PassRankAdapter copies, filters and
                        // sorts the lists only in its constructor; refilling the fragment's list
                        // alone would leave the shown rows unchanged.
                        adapter = new PassRankAdapter(getActivity(), coachSchoolExamMonthReportList, schoolExamMonthReportList, coachingGridSchoolExamMonthReportList, index);
                        listview.setAdapter(adapter);
                    }
                    // Called whether or not the result had rows, so the list's refresh and
                    // load-more indicators stop after every reply, empty or failed.
                    onLoad();
                } else if (msg.what == 150) {
                    // Same steps as code 149, applied to the grid list and the grid cache; the
                    // coach list and the school list are passed to the new adapter unchanged.
                    if (null != msg.obj && ((List<CoachingGridSchoolExamMonthReport>) msg.obj).size() > 0) {
                        coachingGridSchoolExamMonthReportList.clear();
                        coachingGridSchoolExamMonthReportList.addAll((List<CoachingGridSchoolExamMonthReport>) msg.obj);
                        schoolApplication.getGridSchoolReports().put(tag, coachingGridSchoolExamMonthReportList);
                        adapter = new PassRankAdapter(getActivity(), coachSchoolExamMonthReportList, schoolExamMonthReportList, coachingGridSchoolExamMonthReportList, index);
                        listview.setAdapter(adapter);
                    }
                    onLoad();
                }
            } catch (Exception e) {
                // An exception while casting or binding is only logged; isRunning was already
                // cleared above, so a later refresh can still start.
                AppLog.error(TAG, e);
            }
        }
    };


    /**
     *
     * @param index      排序方式，决定显示哪一项的通过率
     * @param tag        区别是哪个月的排名
     * @param schoolName 考试驾校名称
     * @param time       显示在列表项月份位置的文字
     */
    public static PassRankFragment newInstance(int index, String tag, String schoolName, String time) {
        // The arguments travel in the fragment's Bundle so onCreate can read them back, also when
        // the system creates the fragment again from that Bundle.
        PassRankFragment f = new PassRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("tag", tag);
        // An empty school name is left out of the Bundle, so onCreate reads null and neither load
        // method adds a school to its query.
        if(StringUtil.isNotEmpty(schoolName)){
            bundle.putString("schoolName", schoolName);
        }
        bundle.putString("time", time);
        f.setArguments(bundle);
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance or be given a Bundle with the same keys.
        Bundle args = getArguments();
        // Bundle.getInt gives 0 for a missing key, which selects the class figures in the adapter.
        index = args.getInt("index");
        tag = args.getString("tag");
        time = args.getString("time");
        mSchoolName = args.getString("schoolName");
    }

    /**
     * Builds the view from the lists cached for tag, so a period that was loaded before shows its
     * rows at once, before any request is made.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 从程序共有数据中取出该月份已缓存的排名
        schoolApplication = (SchoolApplication) getActivity().getApplication();
        // Each lookup returns the list stored under tag or null; the fragment then works on that
        // same list object, not on a copy of it.
        coachSchoolExamMonthReportList = schoolApplication.getCoachSchoolReports().get(tag);
        schoolExamMonthReportList = schoolApplication.getSchoolReports().get(tag);
        coachingGridSchoolExamMonthReportList = schoolApplication.getGridSchoolReports().get(tag);
        // A missing cache entry becomes an empty list, so the adapter constructor's addAll calls
        // and the handler's clear calls always have a list to work on.
        if(null == coachSchoolExamMonthReportList){
            coachSchoolExamMonthReportList = new ArrayList<>();
        }
        if(null == schoolExamMonthReportList){
            schoolExamMonthReportList = new ArrayList<>();
        }
        if(null == coachingGridSchoolExamMonthReportList){
            coachingGridSchoolExamMonthReportList = new ArrayList<>();
        }

        // --通过率排名模块--读取系统配置
        isShowSchoolPassRank = ConfigCache.getBooleanConfig("IsShowSchoolPassRank", true);
        // These switches default to true when no configuration value exists: school rows shown,
        // exam and pass count columns shown, grid rows shown. The adapter reads them in its
        // constructor and in getView.
        passRankIsShowPassNumber = ConfigCache.getBooleanConfig("PassRankIsShowPassNumber", true);
        enableCoachingGridSchoolExamMonthReport = ConfigCache.getBooleanConfig("enableCoachingGridSchoolExamMonthReport", true);
        View view = inflater.inflate(R.layout.fragment_pass_rank, container, false);
        listview = (XaListView) view.findViewById(R.id.fragment_pass_rank_listview);
        // The first adapter is built from cached data only; results from a refresh replace it
        // later through myHandler.
        adapter = new PassRankAdapter(getActivity(), coachSchoolExamMonthReportList, schoolExamMonthReportList, coachingGridSchoolExamMonthReportList, index);
        // --通过率排名模块--设置不允许下拉刷新
        listview.disablePullRefresh();
        // Pull-up loading stays enabled while pull-down refresh is disabled; onLoadMore below has
        // no body, so pulling up only shows the indicator until onLoad stops it.
        listview.setPullLoadEnable(true);
        // A cache color hint of 0 makes the list's scrolling background transparent.
        listview.setCacheColorHint(0);
        listview.setAdapter(adapter);
        listview.setXListViewListener(this);
        // The item click callback is empty; taps are handled by the listener that getView sets on
        // each row's passLayout.
        listview.setOnItemClickListener(this);
        // --通过率排名模块--设置不允许下拉刷新
        listview.disablePullRefresh();
        return view;
    }

    /**
     * Only builds and posts a Message, so no view is touched from the thread ThreadManger reports
     * on.
     */
    @Override
    public void onCallbackFromThread(int what, Map<String, String> params, ResultData pageResult) {
        // Result codes 149 and 150 are passed to myHandler: 149 is the code loadPassRankData
        // sends and 150 is the code loadPassSchoolData sends.
        if (what == 149 || what == 150) {
            // --通过率排名模块--通过myHandler将数据回传到主线程中
            Message msg = myHandler.obtainMessage();
            msg.what = what;
            msg.obj = pageResult.getData();
            // The total and the start row are carried in arg1 and arg2, but handleMessage reads
            // only what and obj.
            msg.arg1 = pageResult.getTotal();
            msg.arg2 = GetterUtil.get(params.get("startRow"), 1);
            myHandler.sendMessage(msg);
        }
    }

    /**
     * A failure is posted as an empty message with the same code, so handleMessage clears
     * isRunning and, for 149 or 150, stops the list's indicators while the old rows stay.
     */
    @Override
    public void onCallbackFromThreadWithFail(int what, Map<String, String> params, AppException error) {
        myHandler.sendEmptyMessage(what);
    }

    /**
     * Starts both loads for the period in tag unless a refresh is still marked as running, in
     * which case a long toast asks the user to wait instead.
     */
    @Override
    public void onRefresh() {
        if (!isRunning) {
            System.out.println("tag" + tag);
            // An empty tag starts nothing and leaves isRunning false.
            if (StringUtil.isNotEmpty(tag)) {
                // The split parts are read as integers in the calls below: the first as the year,
                // the second and third each plus one as month and month2; parts Y, 4 and 5 give
                // year Y, month 5 and month2 6.
                String[] ss = tag.split("-");
                // Set before the tasks start, so a second pull while the requests are out shows
                // the toast instead of starting more tasks.
                isRunning = true;
                loadPassRankData(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]) + 1, Integer.parseInt(ss[2]) + 1);// 教练排名
                // The grid load uses the same year and months; each task replies on its own with
                // its own code, and either reply clears isRunning.
                loadPassSchoolData(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]) + 1, Integer.parseInt(ss[2]) + 1);// 网格排名
            }
        } else {
            Toast.makeText(getActivity(), "正在刷新，请稍候", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Pull-up does not load anything more here; the load-more indicator is only stopped by onLoad
     * after a refresh reply.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * Shows three lists in one ListView: positions 0 to s-1 are school rows, the next g positions
     * grid rows and the rest coach rows, where s and g are the sizes of schoolReports and
     * coachingGridReports. With 2 school, 3 grid and 10 coach reports, position 4 is grid index 2
     * and position 7 is coach index 2.
     */
    public class PassRankAdapter extends BaseAdapter {
        public Context context;
        /**
         * The holder of the row being bound; getView assigns it at the start of every call, so it
         * carries nothing from one row to the next.
         */
        public ViewHolder holder;
        /**
         * The adapter's own lists. The constructor copies the fragment's lists into them, so
         * sorting here does not reorder the fragment's or the cache's lists, although setSort does
         * change the report objects both share.
         */
        public List<CoachSchoolExamMonthReport> coachReports = new ArrayList<CoachSchoolExamMonthReport>();
        public List<SchoolExamMonthReport> schoolReports = new ArrayList<>();
        public List<CoachingGridSchoolExamMonthReport> coachingGridReports = new ArrayList<>();
        /**
         * Chooses both the sort value given to the reports and which figures getView shows for
         * every row.
         */
        public int sortType;

        /**
         * Copies the three inputs, leaves school and grid reports out when their switches are off,
         * and sorts each non-empty copy after giving all its reports the same sort value.
         */
        public PassRankAdapter(Context context, List<CoachSchoolExamMonthReport> coachSchoolExamMonthReports,
                               List<SchoolExamMonthReport> schoolExamMonthReports,
                               List<CoachingGridSchoolExamMonthReport> coachingGridSchoolExamMonthReports, final int index) {
            this.context = context;
            coachReports.addAll(coachSchoolExamMonthReports);
            // With IsShowSchoolPassRank off schoolReports stays empty, so s is 0 and grid rows
            // start at position 0.
            if(isShowSchoolPassRank){
                schoolReports.addAll(schoolExamMonthReports);
            }
            // With enableCoachingGridSchoolExamMonthReport off g is 0, so coach rows follow the
            // school rows directly.
            if(enableCoachingGridSchoolExamMonthReport){
                coachingGridReports.addAll(coachingGridSchoolExamMonthReports);
            }
            sortType = index;
            // For each handled sortType every report in a list gets the same sort string before
            // Collections.sort, which orders by each report type's own compareTo; 0 maps to "7"
            // and 3 to 6 map to their own digit. Any other value, such as 1 or 2, leaves the
            // copies in their incoming order.
            switch (sortType){
                case 0:
                    if(null != schoolReports && !schoolReports.isEmpty()){
                        for (SchoolExamMonthReport schoolExamMonthReport : schoolReports){
                            schoolExamMonthReport.setSort("7");
                        }
                        Collections.sort(schoolReports);
                    }
                    if(null != coachReports && !coachReports.isEmpty()){
                        for (CoachSchoolExamMonthReport coachReport : coachReports){
                            coachReport.setSort("7");
                        }
                        Collections.sort(coachReports);
                    }
                    if(null != coachingGridReports && !coachingGridReports.isEmpty()){
                        for (CoachingGridSchoolExamMonthReport coachingGridReport : coachingGridReports){
                            coachingGridReport.setSort("7");
                        }
                        Collections.sort(coachingGridReports);
                    }
                    break;
                case 3:
                    if(null != schoolReports && !schoolReports.isEmpty()){
                        for (SchoolExamMonthReport schoolExamMonthReport : schoolReports){
                            schoolExamMonthReport.setSort("3");
                        }
                        Collections.sort(schoolReports);
                    }
                    if(null != coachReports && !coachReports.isEmpty()){
                        for (CoachSchoolExamMonthReport coachReport : coachReports){
                            coachReport.setSort("3");
                        }
                        Collections.sort(coachReports);
                    }
                    if(null != coachingGridReports && !coachingGridReports.isEmpty()){
                        for (CoachingGridSchoolExamMonthReport coachingGridReport : coachingGridReports){
                            coachingGridReport.setSort("3");
                        }
                        Collections.sort(coachingGridReports);
                    }
                    break;
                case 4:
                    if(null != schoolReports && !schoolReports.isEmpty()){
                        for (SchoolExamMonthReport schoolExamMonthReport : schoolReports){
                            schoolExamMonthReport.setSort("4");
                        }
                        Collections.sort(schoolReports);
                    }
                    if(null != coachReports && !coachReports.isEmpty()){
                        for (CoachSchoolExamMonthReport coachReport : coachReports){
                            coachReport.setSort("4");
                        }
                        Collections.sort(coachReports);
                    }
                    if(null != coachingGridReports && !coachingGridReports.isEmpty()){
                        for (CoachingGridSchoolExamMonthReport coachingGridReport : coachingGridReports){
                            coachingGridReport.setSort("4");
                        }
                        Collections.sort(coachingGridReports);
                    }
                    break;
                case 5:
                    if(null != schoolReports && !schoolReports.isEmpty()){
                        for (SchoolExamMonthReport schoolExamMonthReport : schoolReports){
                            schoolExamMonthReport.setSort("5");
                        }
                        Collections.sort(schoolReports);
                    }
                    if(null != coachReports && !coachReports.isEmpty()){
                        for (CoachSchoolExamMonthReport coachReport : coachReports){
                            coachReport.setSort("5");
                        }
                        Collections.sort(coachReports);
                    }
                    if(null != coachingGridReports && !coachingGridReports.isEmpty()){
                        for (CoachingGridSchoolExamMonthReport coachingGridReport : coachingGridReports){
                            coachingGridReport.setSort("5");
                        }
                        Collections.sort(coachingGridReports);
                    }
                    break;
                case 6:
                    if(null != schoolReports && !schoolReports.isEmpty()){
                        for (SchoolExamMonthReport schoolExamMonthReport : schoolReports){
                            schoolExamMonthReport.setSort("6");
                        }
                        Collections.sort(schoolReports);
                    }
                    if(null != coachReports && !coachReports.isEmpty()){
                        for (CoachSchoolExamMonthReport coachReport : coachReports){
                            coachReport.setSort("6");
                        }
                        Collections.sort(coachReports);
                    }
                    if(null != coachingGridReports && !coachingGridReports.isEmpty()){
                        for (CoachingGridSchoolExamMonthReport coachingGridReport : coachingGridReports){
                            coachingGridReport.setSort("6");
                        }
                        Collections.sort(coachingGridReports);
                    }
                    break;
            }
        }

        /**
         * Returns s plus g plus the coach count; the null checks only take effect if one of the
         * public list fields was set to null from outside.
         */
        @Override
        public int getCount() {
            // ORDER_BY is a static field of CoachSchoolExamMonthReport, so it holds the sortType
            // of whichever adapter counted last, whatever fragment that adapter belongs to.
            CoachSchoolExamMonthReport.ORDER_BY = sortType;
            if (coachReports == null) {
                coachReports = new ArrayList<>();
            }
            if(schoolReports == null){
                schoolReports = new ArrayList<>();
            }
            if(coachingGridReports == null){
                coachingGridReports = new ArrayList<>();
            }
            return schoolReports.size() + coachingGridReports.size() + coachReports.size();
        }

        /**
         * Returns the boxed position, not a report; getView and jumpToLineView find the report
         * from the position themselves.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one row: it finds which list the position belongs to, fills rank, name, counts,
         * rate, car type and month from that report, and sets a listener that opens the trend
         * chart for it.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row inflates listview_pass_rank and keeps its eight views in a ViewHolder
            // stored as the view's tag, so recycled rows skip the lookups.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.listview_pass_rank, null);
                holder = new ViewHolder();
                holder.rankText = (TextView) convertView.findViewById(R.id.listview_pass_rank_text01);
                holder.nameText = (TextView) convertView.findViewById(R.id.listview_pass_rank_text02);
                holder.examNumberText = (TextView) convertView.findViewById(R.id.listview_pass_rank_text03);
                holder.passNumberText = (TextView) convertView.findViewById(R.id.listview_pass_rank_text04);
                holder.passRateText = (TextView) convertView.findViewById(R.id.listview_pass_rank_text05);
                holder.carTypeText = (TextView) convertView.findViewById(R.id.listview_pass_rank_text06);
                holder.monthText = (TextView) convertView.findViewById(R.id.listview_pass_rank_text07);
                holder.passLayout = (LinearLayout) convertView.findViewById(R.id.pass_linear);
                convertView.setTag(holder);
            } else {
                // A recycled row has its texts cleared first, because the branches below set a
                // field only when the report has a value; otherwise the previous row's numbers
                // could stay visible.
                holder = (ViewHolder) convertView.getTag();
                holder.rankText.setText(null);
                holder.nameText.setText(null);
                holder.examNumberText.setText(null);
                holder.passNumberText.setText(null);
                holder.passRateText.setText(null);
                holder.carTypeText.setText(null);
                holder.monthText.setText(null);
            }

            // 不显示人数时隐藏人数列
            if (!passRankIsShowPassNumber) {
                // Hidden columns stay hidden on recycled rows too; the switch is read once when
                // the view is created, so it is the same for every row of this fragment.
                holder.examNumberText.setVisibility(View.GONE);
                holder.passNumberText.setVisibility(View.GONE);
            }
            //当大于驾校和网格的总数时，表示是教练对应的排名。
            if (position < schoolReports.size()) {
                // School rows: the rank column shows "JX" instead of a number, and the report is
                // schoolReports.get(position) with no offset.
                holder.passLayout.setClickable(true);
                holder.passLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap passes the adapter's own lists and the list position;
                        // jumpToLineView repeats the same offsets to find the report again.
                        jumpToLineView("JX", coachReports, schoolReports, coachingGridReports, position);
                    }
                });
                holder.rankText.setText("JX");
                // The getCarTypes text is preferred over the CarType name; with neither, the car
                // type column stays empty.
                if(null != schoolReports.get(position).getCarTypes()){
                    holder.carTypeText.setText(schoolReports.get(position).getCarTypes());
                }else if(null != schoolReports.get(position).getCarType()){
                    holder.carTypeText.setText(schoolReports.get(position).getCarType().getName());
                }
                // A report month is shown with 月 appended, so "7" becomes "7月".
                if (StringUtil.isNotEmpty(schoolReports.get(position).getMonth())) {
                    holder.monthText.setText(schoolReports.get(position).getMonth() + "月");
                }
                // A non-blank time label overwrites the report month set just above, so every row
                // of a fragment then shows the same month text.
                if(StringUtil.isNotBlank(time)){
                    holder.monthText.setText(time);
                }
                switch (sortType) {
                    case 0:
                        if(null!= schoolReports.get(position).getSchool() && null!=schoolReports.get(position).getSchool().getName()){
                            holder.nameText.setText(schoolReports.get(position).getSchool().getName());
                        }
                        // For sortType 0 the exam column shows getClassAuditNumber, and the pass
                        // column and rate use the class figures.
                        if (null!=schoolReports.get(position).getClassAuditNumber()) {
                            holder.examNumberText.setText(schoolReports.get(position).getClassAuditNumber().toString());
                        }
                        if (null!=schoolReports.get(position).getClassPassNumber()) {
                            holder.passNumberText.setText(schoolReports.get(position).getClassPassNumber().toString());
                        }
                        if (null!=schoolReports.get(position).getClassPassRate()) {
                            // Rates under 70 are red and others black; the test uses the raw
                            // value, so 69.96 is shown as "70.0%" yet is red. The color is set
                            // whenever a rate is shown, so a recycled row does not keep a stale
                            // color on a shown rate.
                            if (70 > schoolReports.get(position).getClassPassRate()) {
                                holder.passRateText.setTextColor(Color.RED);
                            } else {
                                holder.passRateText.setTextColor(Color.BLACK);
                            }
                            // The rate is formatted with one decimal place and a percent sign, so
                            // 72.0 becomes "72.0%".
                            holder.passRateText.setText(String.format("%.1f", schoolReports.get(position).getClassPassRate()) + "%");
                        }
                        break;
                    // 科目1通过率排名
                    case 1:
                    // School rows treat sortType 1 like 3 and show the K1 figures; the grid and
                    // coach switches have no case 1, so those rows leave name, counts and rate
                    // empty for it.
                    case 3:
                        if(null!= schoolReports.get(position).getSchool() && null!=schoolReports.get(position).getSchool().getName()){
                            holder.nameText.setText(schoolReports.get(position).getSchool().getName());
                        }
                        if (null!= schoolReports.get(position).getK1ExamNumber()) {
                            holder.examNumberText.setText(schoolReports.get(position).getK1ExamNumber().toString());
                        }
                        if (null!= schoolReports.get(position).getK1PassNumber()) {
                            holder.passNumberText.setText(schoolReports.get(position).getK1PassNumber().toString());
                        }
                        if (null!=schoolReports.get(position).getK1PassRate()) {
                            if (70 > schoolReports.get(position).getK1PassRate()) {
                                holder.passRateText.setTextColor(Color.RED);
                            } else {
                                holder.passRateText.setTextColor(Color.BLACK);
                            }
                            holder.passRateText.setText(String.format("%.1f", schoolReports.get(position).getK1PassRate()) + "%");
                        }
                        break;
                    // 科目2通过率排名
                    case 4:
                        if(null!= schoolReports.get(position).getSchool() && null!=schoolReports.get(position).getSchool().getName()){
                            holder.nameText.setText(schoolReports.get(position).getSchool().getName());
                        }
                        if (null!= schoolReports.get(position).getK2ExamNumber()) {
                            holder.examNumberText.setText(schoolReports.get(position).getK2ExamNumber().toString());
                        }
                        if (null!= schoolReports.get(position).getK2PassNumber()) {
                            holder.passNumberText.setText(schoolReports.get(position).getK2PassNumber().toString());
                        }
                        if (null!=schoolReports.get(position).getK2PassRate()) {
                            if (70 > schoolReports.get(position).getK2PassRate()) {
                                holder.passRateText.setTextColor(Color.RED);
                            } else {
                                holder.passRateText.setTextColor(Color.BLACK);
                            }
                            holder.passRateText.setText(String.format("%.1f", schoolReports.get(position).getK2PassRate()) + "%");
                        }
                        break;
                    // 科目3通过率排名
                    case 5:
                        if(null!= schoolReports.get(position).getSchool() && null!=schoolReports.get(position).getSchool().getName()){
                            holder.nameText.setText(schoolReports.get(position).getSchool().getName());
                        }
                        if (null!= schoolReports.get(position).getK3ExamNumber()) {
                            holder.examNumberText.setText(schoolReports.get(position).getK3ExamNumber().toString());
                        }
                        if (null!= schoolReports.get(position).getK3PassNumber()) {
                            holder.passNumberText.setText(schoolReports.get(position).getK3PassNumber().toString());
                        }
                        if (null!=schoolReports.get(position).getK3PassRate()) {
                            if (70 > schoolReports.get(position).getK3PassRate()) {
                                holder.passRateText.setTextColor(Color.RED);
                            } else {
                                holder.passRateText.setTextColor(Color.BLACK);
                            }
                            holder.passRateText.setText(String.format("%.1f", schoolReports.get(position).getK3PassRate()) + "%");
                        }
                        break;
                    // 科目4通过率排名
                    case 6:
                        if(null!= schoolReports.get(position).getSchool() && null!=schoolReports.get(position).getSchool().getName()){
                            holder.nameText.setText(schoolReports.get(position).getSchool().getName());
                        }
                        if (null!= schoolReports.get(position).getK4ExamNumber()) {
                            holder.examNumberText.setText(schoolReports.get(position).getK4ExamNumber().toString());
                        }
                        if (null!= schoolReports.get(position).getK4PassNumber()) {
                            holder.passNumberText.setText(schoolReports.get(position).getK4PassNumber().toString());
                        }
                        if (null!=schoolReports.get(position).getK4PassRate()) {
                            if (70 > schoolReports.get(position).getK4PassRate()) {
                                holder.passRateText.setTextColor(Color.RED);
                            } else {
                                holder.passRateText.setTextColor(Color.BLACK);
                            }
                            holder.passRateText.setText(String.format("%.1f", schoolReports.get(position).getK4PassRate()) + "%");
                        }
                        break;
                }
            } else if(position >= schoolReports.size() && position < schoolReports.size() + coachingGridReports.size()){
                holder.passLayout.setClickable(true);
                holder.passLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToLineView("XQ", coachReports, schoolReports, coachingGridReports, position);
                    }
                });
                holder.rankText.setText("XQ");
                // With 2 school rows, position 2 reads coachingGridReports.get(0) and position 4
                // reads coachingGridReports.get(2).
                if(null != coachingGridReports.get(position - schoolReports.size()).getCarTypes()){
                    holder.carTypeText.setText(coachingGridReports.get(position - schoolReports.size()).getCarTypes());
                }else if(null != coachingGridReports.get(position - schoolReports.size()).getCarType()){
                    holder.carTypeText.setText(coachingGridReports.get(position - schoolReports.size()).getCarType().getName());
                }
                if (StringUtil.isNotEmpty(coachingGridReports.get(position - schoolReports.size()).getMonth())) {
                    holder.monthText.setText(coachingGridReports.get(position - schoolReports.size()).getMonth() + "月");
                }
                if(StringUtil.isNotBlank(time)){
                    holder.monthText.setText(time);
                }
                // Only 0 and 3 to 6 fill name, counts and rate here; for any other sortType those
                // fields stay cleared and only rank, car type and month are shown.
                switch (sortType) {
                    case 0:
                        if(null!= coachingGridReports.get(position - schoolReports.size()).getCoachingGrid() && null!=coachingGridReports.get(position - schoolReports.size()).getCoachingGrid().getName()){
                            holder.nameText.setText(coachingGridReports.get(position - schoolReports.size()).getCoachingGrid().getName());
                        }
                        if (null!=coachingGridReports.get(position - schoolReports.size()).getClassAuditNumber()) {
                            holder.examNumberText.setText(coachingGridReports.get(position - schoolReports.size()).getClassAuditNumber().toString());
                        }
                        if (null!=coachingGridReports.get(position - schoolReports.size()).getClassPassNumber()) {
                            holder.passNumberText.setText(coachingGridReports.get(position - schoolReports.size()).getClassPassNumber().toString());
                        }
                        if (null!=coachingGridReports.get(position - schoolReports.size()).getClassPassRate()) {
                            if (70 > coachingGridReports.get(position - schoolReports.size()).getClassPassRate()) {
                                holder.passRateText.setTextColor(Color.RED);
                            } else {
                                holder.passRateText.setTextColor(Color.BLACK);
                            }
                            holder.passRateText.setText(String.format("%.1f", coachingGridReports.get(position - schoolReports.size()).getClassPassRate()) + "%");
                        }
                        break;
                    // 科目1通过率排名
                    case 3:
                        if(null!= coachingGridReports.get(position - schoolReports.size()).getCoachingGrid() && null!=coachingGridReports.get(position - schoolReports.size()).getCoachingGrid().getName()){
                            holder.nameText.setText(coachingGridReports.get(position - schoolReports.size()).getCoachingGrid().getName());
                        }
                        if (null!= coachingGridReports.get(position - schoolReports.size()).getK1ExamNumber()) {
                            holder.examNumberText.setText(coachingGridReports.get(position - schoolReports.size()).getK1ExamNumber().toString());
                        }
                        if (null!= coachingGridReports.get(position - schoolReports.size()).getK1PassNumber()) {
                            holder.passNumberText.setText(coachingGridReports.get(position - schoolReports.size()).getK1PassNumber().toString());
                        }
                        if (null!=coachingGridReports.get(position - schoolReports.size()).getK1PassRate()) {
                            if (70 > coachingGridReports.get(position - schoolReports.size()).getK1PassRate()) {
                                holder.passRateText.setTextColor(Color.RED);
                            } else {
                                holder.passRateText.setTextColor(Color.BLACK);
                            }
                            holder.passRateText.setText(String.format("%.1f", coachingGridReports.get(position - schoolReports.size()).getK1PassRate()) + "%");
                        }
                        break;
                    // 科目2通过率排名
                    case 4:
                        if(null!= coachingGridReports.get(position - schoolReports.size()).getCoachingGrid() && null!=coachingGridReports.get(position - schoolReports.size()).getCoachingGrid().getName()){
                            holder.nameText.setText(coachingGridReports.get(position - schoolReports.size()).getCoachingGrid().getName());
                        }
                        if (null!= coachingGridReports.get(position - schoolReports.size()).getK2ExamNumber()) {
                            holder.examNumberText.setText(coachingGridReports.get(position - schoolReports.size()).getK2ExamNumber().toString());
                        }
                        if (null!= coachingGridReports.get(position - schoolReports.size()).getK2PassNumber()) {
                            holder.passNumberText.setText(coachingGridReports.get(position - schoolReports.size()).getK2PassNumber().toString());
                        }
                        if (null!=coachingGridReports.get(position - schoolReports.size()).getK2PassRate()) {
                            if (70 > coachingGridReports.get(position - schoolReports.size()).getK2PassRate()) {
                                holder.passRateText.setTextColor(Color.RED);
                            } else {
                                holder.passRateText.setTextColor(Color.BLACK);
                            }
                            holder.passRateText.setText(String.format("%.1f", coachingGridReports.get(position - schoolReports.size()).getK2PassRate()) + "%");
                        }
                        break;
                    // 科目3通过率排名
                    case 5:
                        if(null!= coachingGridReports.get(position - schoolReports.size()).getCoachingGrid() && null!=coachingGridReports.get(position - schoolReports.size()).getCoachingGrid().getName()){
                            holder.nameText.setText(coachingGridReports.get(position - schoolReports.size()).getCoachingGrid().getName());
                        }
                        if (null!= coachingGridReports.get(position - schoolReports.size()).getK3ExamNumber()) {
                            holder.examNumberText.setText(coachingGridReports.get(position - schoolReports.size()).getK3ExamNumber().toString());
                        }
                        if (null!= coachingGridReports.get(position - schoolReports.size()).getK3PassNumber()) {
                            holder.passNumberText.setText(coachingGridReports.get(position - schoolReports.size()).getK3PassNumber().toString());
                        }
                        if (null!=coachingGridReports.get(position - schoolReports.size()).getK3PassRate()) {
                            if (70 > coachingGridReports.get(position - schoolReports.size()).getK3PassRate()) {
                                holder.passRateText.setTextColor(Color.RED);
                            } else {
                                holder.passRateText.setTextColor(Color.BLACK);
                            }
                            holder.passRateText.setText(String.format("%.1f", coachingGridReports.get(position - schoolReports.size()).getK3PassRate()) + "%");
                        }
                        break;
                    // 科目4通过率排名
                    case 6:
                        if(null!= coachingGridReports.get(position - schoolReports.size()).getCoachingGrid() && null!=coachingGridReports.get(position - schoolReports.size()).getCoachingGrid().getName()){
                            holder.nameText.setText(coachingGridReports.get(position - schoolReports.size()).getCoachingGrid().getName());
                        }
                        if (null!= coachingGridReports.get(position - schoolReports.size()).getK4ExamNumber()) {
                            holder.examNumberText.setText(coachingGridReports.get(position - schoolReports.size()).getK4ExamNumber().toString());
                        }
                        if (null!= coachingGridReports.get(position - schoolReports.size()).getK4PassNumber()) {
                            holder.passNumberText.setText(coachingGridReports.get(position - schoolReports.size()).getK4PassNumber().toString());
                        }
                        if (null!=coachingGridReports.get(position - schoolReports.size()).getK4PassRate()) {
                            if (70 > coachingGridReports.get(position - schoolReports.size()).getK4PassRate()) {
                                holder.passRateText.setTextColor(Color.RED);
                            } else {
                                holder.passRateText.setTextColor(Color.BLACK);
                            }
                            holder.passRateText.setText(String.format("%.1f", coachingGridReports.get(position - schoolReports.size()).getK4PassRate()) + "%");
                        }
                        break;
                }
            } else if(position >= schoolReports.size() + coachingGridReports.size()){
                holder.passLayout.setClickable(true);
                // When the first coach report's coach is named "合计", numbering starts one lower,
                // so that first row shows 0 and the next shows 1; otherwise numbering starts at 1.
                // With s=2 and g=3, position 5 shows 0 or 1 and position 6 shows 1 or 2.
                if(null != coachReports.get(0).getCoach() && "合计".equals(coachReports.get(0).getCoach().getName())){
                    holder.rankText.setText(""+((position) - schoolReports.size() - coachingGridReports.size()));
                }else{
                    holder.rankText.setText(""+((position + 1) - schoolReports.size() - coachingGridReports.size()));
                }
                // Car type and month follow the same rules as school and grid rows, read from the
                // coach report at the offset index.
                if(null != coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCarTypes()){
                    holder.carTypeText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCarTypes());
                }else if(null != coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCarType()){
                    holder.carTypeText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCarType().getName());
                }
                if (StringUtil.isNotEmpty(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getMonth())) {
                    holder.monthText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getMonth() + "月");
                }
                if(StringUtil.isNotBlank(time)){
                    holder.monthText.setText(time);
                }
                // A new listener is set on every bind, replacing the one a recycled row carried,
                // so a tap always uses this row's position.
                holder.passLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpToLineView("coach", coachReports, schoolReports, coachingGridReports, position);
                    }
                });
                // Every case of this switch cuts coach names the same way as case 0 before filling
                // the counts and rate for its subject.
                switch (sortType) {
                    case 0:
                        if(null!= coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach() && null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName()){
                            // Human names longer than 5 characters are cut to their first 5, so a
                            // 7-character name loses its last two. Names of 5 characters or fewer
                            // are shown unchanged.
                            if (coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName().length() > 5) {
                                holder.nameText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName().substring(0, 5));
                            } else {
                                holder.nameText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName());
                            }
                        }
                        if (null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getClassAuditNumber()) {
                            holder.examNumberText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getClassAuditNumber().toString());
                        }
                        if (null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getClassPassNumber()) {
                            holder.passNumberText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getClassPassNumber().toString());
                        }
                        if (null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getClassPassRate()) {
                            if (70 > coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getClassPassRate()) {
                                holder.passRateText.setTextColor(Color.RED);
                            } else {
                                holder.passRateText.setTextColor(Color.BLACK);
                            }
                            holder.passRateText.setText(String.format("%.1f", coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getClassPassRate()) + "%");
                        }

                        break;
                    // 科目1通过率排名
                    case 3:
                        if(null!= coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach() && null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName()){
                            if (coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName().length() > 5) {
                                holder.nameText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName().substring(0, 5));
                            } else {
                                holder.nameText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName());
                            }
                        }
                        if (null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK1ExamNumber()) {
                            holder.examNumberText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK1ExamNumber().toString());
                        }
                        if (null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK1PassNumber()) {
                            holder.passNumberText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK1PassNumber().toString());
                        }
                        if (null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK1PassRate()) {
                            if (70 > coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK1PassRate()) {
                                holder.passRateText.setTextColor(Color.RED);
                            } else {
                                holder.passRateText.setTextColor(Color.BLACK);
                            }
                            holder.passRateText.setText(String.format("%.1f", coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK1PassRate()) + "%");
                        }
                        break;
                    // 科目2通过率排名
                    case 4:
                        if(null!= coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach() && null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName()){
                            if (coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName().length() > 5) {
                                holder.nameText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName().substring(0, 5));
                            } else {
                                holder.nameText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName());
                            }
                        }
                        if (null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK2ExamNumber()) {
                            holder.examNumberText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK2ExamNumber().toString());
                        }
                        if (null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK2PassNumber()) {
                            holder.passNumberText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK2PassNumber().toString());
                        }
                        if (null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK2PassRate()) {
                            if (70 > coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK2PassRate()) {
                                holder.passRateText.setTextColor(Color.RED);
                            } else {
                                holder.passRateText.setTextColor(Color.BLACK);
                            }
                            holder.passRateText.setText(String.format("%.1f", coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK2PassRate()) + "%");
                        }
                        break;
                    // 科目3通过率排名
                    case 5:
                        if(null!= coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach() && null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName()){
                            if (coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName().length() > 5) {
                                holder.nameText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName().substring(0, 5));
                            } else {
                                holder.nameText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName());
                            }
                        }
                        if (null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK3ExamNumber()) {
                            holder.examNumberText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK3ExamNumber().toString());
                        }
                        if (null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK3PassNumber()) {
                            holder.passNumberText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK3PassNumber().toString());
                        }
                        if (null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK3PassRate()) {
                            if (70 > coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK3PassRate()) {
                                holder.passRateText.setTextColor(Color.RED);
                            } else {
                                holder.passRateText.setTextColor(Color.BLACK);
                            }
                            holder.passRateText.setText(String.format("%.1f", coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK3PassRate()) + "%");
                        }
                        break;
                    // 科目4通过率排名
                    case 6:
                        if(null!= coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach() && null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName()){
                            if (coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName().length() > 5) {
                                holder.nameText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName().substring(0, 5));
                            } else {
                                holder.nameText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getCoach().getName());
                            }
                        }
                        if (null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK4ExamNumber()) {
                            holder.examNumberText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK4ExamNumber().toString());
                        }
                        if (null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK4PassNumber()) {
                            holder.passNumberText.setText(coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK4PassNumber().toString());
                        }
                        if (null!=coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK4PassRate()) {
                            if (70 > coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK4PassRate()) {
                                holder.passRateText.setTextColor(Color.RED);
                            } else {
                                holder.passRateText.setTextColor(Color.BLACK);
                            }
                            holder.passRateText.setText(String.format("%.1f", coachReports.get(position - schoolReports.size() - coachingGridReports.size()).getK4PassRate()) + "%");
                        }
                        break;
                }
            }

            // The same view object is returned whether it was inflated or recycled, with its
            // ViewHolder still attached as the tag.
            return convertView;
        }
    }

    /**
     * Required by AdapterView.OnItemClickListener; the body is empty.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Views of one row, looked up once on inflation: rank, name, exam count, pass count, rate, car
     * type and month texts (text01 to text07) and the clickable passLayout.
     */
    public final class ViewHolder {
        public TextView rankText;
        public TextView nameText;
        public TextView examNumberText;
        public TextView passNumberText;
        public TextView passRateText;
        public TextView carTypeText;
        public TextView monthText;
        public LinearLayout passLayout;
    }

    // 加载教练通过率排名
    private void loadPassRankData(int year, int month1, int month2) {
        // The report is used only as a query object: year and the two months from onRefresh, plus
        // a school when a name was given. ThreadManger runs it and reports back to this fragment.
        CoachSchoolExamMonthReport parameter = new CoachSchoolExamMonthReport();
        parameter.setYear(year);
        parameter.setMonth(month1);
        parameter.setMonth2(month2);
        // DictionaryUtil resolves the name within the "examSchool" dictionary; a blank name sends
        // the query without a school.
        if(StringUtil.isNotBlank(mSchoolName)){
            parameter.setSchool(DictionaryUtil.getDictionary("examSchool", mSchoolName));
        }
        // The map starts empty; 16 is only its initial capacity.
        HashMap<String, String> params = new HashMap<String, String>(16);
        // Replies arrive in onCallbackFromThread or onCallbackFromThreadWithFail with what set to
        // 149, which handleMessage treats as the coach list.
        ThreadManger.exeTask(getActivity(), this, 149, false, parameter, params);

    }
    /*
     * 加载网格通过率排名
     **/
    private void loadPassSchoolData(int year, int month1, int month2){
        // Same query shape as loadPassRankData but with a CoachingGridSchoolExamMonthReport; the
        // school filter is built the same way.
        CoachingGridSchoolExamMonthReport parameter = new CoachingGridSchoolExamMonthReport();
        parameter.setYear(year);
        parameter.setMonth(month1);
        parameter.setMonth2(month2);
        if(StringUtil.isNotBlank(mSchoolName)){
            parameter.setSchool(DictionaryUtil.getDictionary("examSchool", mSchoolName));
        }
        HashMap<String, String> params = new HashMap<String, String>(16);
        // Code 150 routes the reply to the grid branch of handleMessage.
        ThreadManger.exeTask(getActivity(), this, 150, false, parameter, params);
    }
    /*
     * 加载后的界面刷新
     **/
    private void onLoad() {
        // --通过率排名模块--结束刷新状态并更新刷新时间
        listview.stopRefresh();
        // Both indicators are stopped, whichever of the two was showing when the reply came in.
        listview.stopLoadMore();
        // The timestamp is written after every 149 or 150 result, including empty ones.
        listview.setRefreshTime(DateUtil.getDateSecondFormat());
    }
    /*
     * 跳转到折线图界面
     **/
    private void jumpToLineView(String openType,
                                List<CoachSchoolExamMonthReport> coachSchoolExamMonthReportList,
                                List<SchoolExamMonthReport> schoolExamMonthReportList,
                                List<CoachingGridSchoolExamMonthReport> coachingGridSchoolExamMonthReportList,int mTag){
        // Builds a single-report query for the tapped row and opens PassRankLineViewActivity with
        // it. mTag is the adapter position, and the three lists must be the adapter's lists so
        // that the same offsets as in getView apply.
        int beginMonth = 0;
        int endMonth = 0;
        // time is parsed here for the month range sent to the chart. With "~", the part before it
        // is the begin month and the part after gives the end month. For "1~12月", s[1] is "12月"
        // with 3 characters, so the end is 12. For "1~3月", s[1] is "3月" with 2 characters, so the
        // end is 3. Without "~", the text before "月" is the begin month, e.g. "5月" gives 5 and
        // "11月" gives 11, and endMonth stays 0. time must be non-null and these parts must be
        // digits, or Integer.valueOf throws NumberFormatException.
        if(time.contains("~")){
            String[] s = time.split("~");
            // s[0] must hold only digits, so "2" from "2~6月" gives 2; any other character there
            // makes Integer.valueOf throw.
            beginMonth = Integer.valueOf(s[0]);
            if(s[1].length()>2){
                endMonth = Integer.valueOf(s[1].substring(0,2));
            }else{
                endMonth = Integer.valueOf(s[1].substring(0,1));
            }
        }else{
            // A label such as "5月" gives 5. endMonth stays 0 when there is no "~".
            beginMonth = Integer.valueOf(time.substring(0,time.length()-1));
        }

        // Coach: the index is mTag minus the school and grid counts, as in getView; coach, year,
        // car type and school are read from that report.
        if("coach".equals(openType)){
            Human coach = coachSchoolExamMonthReportList.get((mTag)-schoolExamMonthReportList.size() - coachingGridSchoolExamMonthReportList.size()).getCoach();
            int year = coachSchoolExamMonthReportList.get((mTag)-schoolExamMonthReportList.size() - coachingGridSchoolExamMonthReportList.size()).getYear();
            CarType carType = coachSchoolExamMonthReportList.get((mTag)-schoolExamMonthReportList.size() - coachingGridSchoolExamMonthReportList.size()).getCarType();
            String carTypes = coachSchoolExamMonthReportList.get((mTag)-schoolExamMonthReportList.size() - coachingGridSchoolExamMonthReportList.size()).getCarTypes();
            Dictionary school = coachSchoolExamMonthReportList.get((mTag)-schoolExamMonthReportList.size() - coachingGridSchoolExamMonthReportList.size()).getSchool();
            // A new report carries only the fields the chart is given, with the month range from
            // time instead of the row's own month.
            CoachSchoolExamMonthReport coachSchoolExamMonthReportSingle = new CoachSchoolExamMonthReport();
            coachSchoolExamMonthReportSingle.setCoach(coach);
            coachSchoolExamMonthReportSingle.setYear(year);
            coachSchoolExamMonthReportSingle.setMonth(beginMonth);
            coachSchoolExamMonthReportSingle.setMonth2(endMonth);
            coachSchoolExamMonthReportSingle.setSchool(school);
            // The carTypes text is sent when present, otherwise the single CarType, matching the
            // order used for the car type column.
            if(null != carTypes){
                coachSchoolExamMonthReportSingle.setCarTypes(carTypes);
            }else{
                coachSchoolExamMonthReportSingle.setCarType(carType);
            }
            // The report goes into the Intent as an extra, which needs its type to be Serializable
            // or Parcelable; "type" carries openType alongside it.
            Intent it = new Intent(getActivity(),PassRankLineViewActivity.class);
            it.putExtra("CoachSchoolExamMonthReport",coachSchoolExamMonthReportSingle);
            it.putExtra("type",openType);
            startActivity(it);
        }else if("JX".equals(openType)){
            // School: mTag indexes schoolReports directly, because school rows come first in the
            // adapter.
            int year = schoolExamMonthReportList.get(mTag).getYear();
            String carTypes = schoolExamMonthReportList.get(mTag).getCarTypes();
            CarType carType = schoolExamMonthReportList.get(mTag).getCarType();
            Dictionary school = schoolExamMonthReportList.get(mTag).getSchool();
            SchoolExamMonthReport schoolExamMonthReportSingle = new SchoolExamMonthReport();
            schoolExamMonthReportSingle.setYear(year);
            schoolExamMonthReportSingle.setMonth(beginMonth);
            schoolExamMonthReportSingle.setMonth2(endMonth);
            schoolExamMonthReportSingle.setSchool(school);
            if(null != carTypes){
                schoolExamMonthReportSingle.setCarTypes(carTypes);
            }else{
                schoolExamMonthReportSingle.setCarType(carType);
            }
            Intent it = new Intent(getActivity(),PassRankLineViewActivity.class);
            it.putExtra("SchoolExamMonthReport",schoolExamMonthReportSingle);
            it.putExtra("type","JX");
            startActivity(it);
        }else if("XQ".equals(openType)){
            // Grid: mTag minus the school count gives the grid index, so 2 school rows and mTag 3
            // give grid index 1.
            int year = coachingGridSchoolExamMonthReportList.get(mTag - schoolExamMonthReportList.size()).getYear();
            CarType carType = coachingGridSchoolExamMonthReportList.get(mTag - schoolExamMonthReportList.size()).getCarType();
            String carTypes = coachingGridSchoolExamMonthReportList.get(mTag - schoolExamMonthReportList.size()).getCarTypes();
            // The grid dictionary is sent in place of a school; no school is set on this query.
            Dictionary coachingGrid = coachingGridSchoolExamMonthReportList.get(mTag - schoolExamMonthReportList.size()).getCoachingGrid();
            CoachingGridSchoolExamMonthReport coachingGridSchoolExamMonthReportSingle = new CoachingGridSchoolExamMonthReport();
            coachingGridSchoolExamMonthReportSingle.setYear(year);
            coachingGridSchoolExamMonthReportSingle.setMonth(beginMonth);
            coachingGridSchoolExamMonthReportSingle.setMonth2(endMonth);
            coachingGridSchoolExamMonthReportSingle.setCoachingGrid(coachingGrid);
            if(null != carTypes){
                coachingGridSchoolExamMonthReportSingle.setCarTypes(carTypes);
            }else{
                coachingGridSchoolExamMonthReportSingle.setCarType(carType);
            }
            Intent it = new Intent(getActivity(),PassRankLineViewActivity.class);
            it.putExtra("CoachingGridSchoolExamMonthReport",coachingGridSchoolExamMonthReportSingle);
            it.putExtra("type","XQ");
            startActivity(it);
        }

    }
}
