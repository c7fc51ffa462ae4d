/*
 * Shows a paged list of exam arrangements for one subject, filtered by a begin time, an end time
 * and a school taken from the fragment arguments. loadArrangeData builds an ExamArrange filter
 * plus paging parameters and hands them to ThreadManger under request id 98. The worker callback
 * posts the result as a Message to ArrangeHandler, which then either appends or replaces a page of
 * rows, or swaps the single row edited in the detail screen. Rows and the server total are cached
 * in SchoolApplication under tag plus index, so a rebuilt view starts from the cached rows.
 * isRunning keeps refresh and load-more requests from overlapping, and an "isArrange" broadcast
 * carrying a true extra starts a refresh.
 */
package com.fendarix.wyapps.school.main.exam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import androidx.fragment.app.FragmentActivity;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.base.SubjectType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.dravofen.android.base.AppLog;
import com.dravofen.tm.exam.domain.ExamArrange;
import com.dravofen.android.common.StringUtil;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;
import unnamed.DeviceUtils;
import unnamed.ConfigCache;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;

public class ArrangeFragment extends BaseFragment implements ThreadCallBack, XaListView.OnXListViewListener {

    private List<ExamArrange> eaList;
    private ArrangeAdapter adapter;
    private XaListView listView;
    private ProgressBar mProgressBar;
    /**
     * Holds the class's simple name; tag + index is the cache key for both the row list and the
     * stored total, e.g. "ArrangeFragment科一".
     */
    private String tag = ArrangeFragment.class.getSimpleName();
    // 缓存考试预约的课程，每一个index对应一个课程
    private Map<String, List<ExamArrange>> examArrange = new HashMap<String, List<ExamArrange>>();
    /**
     * Set before a refresh or load-more request and cleared by the handler or the failure
     * callback, so only one such request runs at a time.
     */
    private boolean isRunning;
    /**
     * Subject label such as "科一"; it is resolved to a SubjectType when building the filter and is
     * also the suffix of the cache key.
     */
    private String index;
    private SchoolApplication schoolApplication;
    /**
     * Total row count reported by the server; onLoadMore and the handler compare it with
     * eaList.size() to decide whether more pages remain.
     */
    private int dataSize;
    private FragmentActivity activity;

    /**
     * Argument list that must hold at least three entries in order: begin time, end time, school.
     */
    private ArrayList<String> stringList;
    private String timeBegin; // 考试起始时间
    private String timeEnding;// 考试结束时间
    private String examSchool;// 考试驾校

    private TextView totalCounts;
    private ArrangeHandler myHandler;
    private ActionReceiver myReceiver;

    /**
     * The four labels that onCreateView compares with index to pick a SubjectType code.
     */
    private String subjectKey1 = "科一";
    private String subjectKey2 = "科二";
    private String subjectKey3 = "科三";
    private String subjectKey4 = "科四";
    /**
     * Stays 0 when index matches none of the four subject labels.
     */
    private int code;

    private View view;
    private TextView singer;

    /**
     * Read from config in onCreate; when true, the header reads "欠费" and each row's signature
     * column shows the owed-fee amount instead.
     */
    private boolean showArrears;

    /**
     * 代表点击的是第几个item
     */
    private int positionNum;
    /**
     * 判断返回的数据是否更正当前的数据
     */
    private boolean rePlaceData;
    /**
     * Character-count limits: school names are cut to three characters and exam site descriptions
     * to two.
     */
    private int three = 3;
    private int two = 2;

    /**
     * Broadcast action the receiver filters on; the same string is the name of the boolean extra
     * that must be true to refresh.
     */
    private String isArrange = "isArrange";

    /**
     * @return 返回fragment对象
     */
    public static ArrangeFragment newInstance(String exam, ArrayList<String> strings) {
        ArrangeFragment fragment = new ArrangeFragment();
        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putString("index", exam);
        args.putStringArrayList("key", strings);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The handler is created before the first loadArrangeData call, so the worker callback always
     * has somewhere to post its result.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is called when the Fragment's UI is built
        view = inflater.inflate(R.layout.fragment_arragent, container, false);
        Bundle bundle = getArguments();
        index = bundle.getString("index");
        stringList = bundle.getStringArrayList("key");
        // get(0..2) throws when the argument list holds fewer than three entries.
        timeBegin = stringList.get(0);
        timeEnding = stringList.get(1);
        examSchool = stringList.get(2);
        activity = getActivity();
        schoolApplication = (SchoolApplication) activity.getApplication();

        // Replaces the empty initial map with the application's shared map, so cached rows survive
        // the view being rebuilt.
        examArrange = schoolApplication.getEkListMap();
        // Restores the saved total for this subject so onLoadMore can compare against it before
        // the first response arrives.
        dataSize = schoolApplication.getIntValue(tag + index);
        code = 0;
        if (subjectKey1.equals(index)) {
            code = SubjectType.K1.getCode();
        } else if (subjectKey2.equals(index)) {
            code = SubjectType.K2.getCode();
        } else if (subjectKey3.equals(index)) {
            code = SubjectType.K3.getCode();
        } else if (subjectKey4.equals(index)) {
            code = SubjectType.K4.getCode();
        }
        myHandler = new ArrangeHandler(this);
        initView();
        // Page 1 is requested even when cached rows exist; a response with startRow 1 clears and
        // refills the list.
        loadArrangeData(index, 1);// 获取考试预约数据
        return view;
    }

    /**
     * Always updates the arguments so a later onCreateView sees the new values. Only once the view
     * is built (eaList non-null) does it reset the filters, empty the rows, show the progress bar
     * and fetch page 1. eaList can be the object stored in the shared cache, so clearing it also
     * empties that cache entry.
     */
    public void reload(String exam, ArrayList<String> strings) {
        Bundle args = new Bundle();
        args.putString("index", exam);
        args.putStringArrayList("key", strings);
        setArguments(args);
        if (eaList != null) {
            index = exam;
            timeBegin = strings.get(0);
            timeEnding = strings.get(1);
            examSchool = strings.get(2);
            listView.hideFooter();
            eaList.clear();
            adapter.notifyDataSetChanged();
            mProgressBar.setVisibility(View.VISIBLE);
            loadArrangeData(exam, 1);// 获取考试预约数据
        }
    }

    /**
     * Unregisters the receiver registered in onCreate; the two calls form a pair over the
     * fragment's lifetime.
     */
    @Override
    public void onDestroy() {
        DeviceUtils.recycle(eaList);
        getActivity().unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    /**
     * Registers the refresh receiver as soon as the fragment is created, before any view exists,
     * and resets the single-row replace flag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myReceiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(isArrange);
        showArrears = ConfigCache.getBooleanConfig("examArrangeShowArrears", false);
        getActivity().registerReceiver(myReceiver, filter);
        rePlaceData = false;
    }

    /**
     * 将views里的控件初始化
     */
    public void initView() {
        // Must run after the view is inflated and after examArrange and index are set in
        // onCreateView.
        listView = (XaListView) view.findViewById(R.id.fragment_exam_arrange_listview);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setCacheColorHint(0);

        totalCounts = (TextView) view.findViewById(R.id.tv_totle_counts);
        totalCounts.setVisibility(View.GONE);

        // When rows are cached for this subject, the cached list object is used directly, so the
        // adapter, eaList and the cache all share one list.
        if (examArrange.get(tag + index) == null) {
            eaList = new ArrayList<ExamArrange>();
        } else {
            eaList = examArrange.get(tag + index);
            totalCounts.setVisibility(View.GONE);
        }
        singer = (TextView) view.findViewById(R.id.singer);
        if (showArrears) {
            singer.setText("欠费");
        }
        // The footer stays hidden until a response shows that the server holds more rows than the
        // list does.
        listView.hideFooter();
        adapter = new ArrangeAdapter(activity, eaList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                // Position 0 is skipped and every row is offset by one, e.g. position 3 opens
                // eaList index 2; positions past the last row are ignored.
                if (postion != 0) {
                    if (postion <= eaList.size()) {
                        // Remembered so that onActivityResult and the handler can reload and
                        // replace exactly this row.
                        positionNum = postion - 1;
                        ExamArrange ea = eaList.get(positionNum);
                        Intent intent = new Intent(getFragmentActivity(ArrangeFragment.this), ArrangeItemActivity.class);
                        intent.putExtra("ExamArrangeId", ea.getId());
                        intent.putExtra("examarrange", ea);
                        Bundle bundle = new Bundle();
                        if (ea.getTime() != null) {
                            bundle.putString("time", ea.getTime());
                        }
                        if (ea.getExamSite() != null) {
                            if (ea.getExamSite().getDesc() != null) {
                                // Descriptions longer than two characters are cut to their first
                                // two; shorter ones pass unchanged; a null description sends an
                                // empty string.
                                if (ea.getExamSite().getDesc().length() > getTwo(ArrangeFragment.this)) {
                                    bundle.putString("ExamSite", ea.getExamSite().getDesc().substring(0, 2));
                                } else {
                                    bundle.putString("ExamSite", ea.getExamSite().getDesc());
                                }
                            } else {
                                bundle.putString("ExamSite", "");
                            }
                        }
                        if (ea.getSubject() != null) {
                            bundle.putString("subject", ea.getSubject().getDesc());
                        }
                        intent.putExtras(bundle);
                        // Request code 3 is the one onActivityResult checks.
                        startActivityForResult(intent, 3);
                    }
                }
            }
        });
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        if (eaList.size() == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * When the detail screen returns reload=true, it fetches one row (startRow 1, pageSize 1)
     * filtered only by the clicked row's id. It also sets rePlaceData, so the handler overwrites
     * that row instead of rebuilding the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && data != null) {
            if (data.getBooleanExtra("reload", false)) {
                mProgressBar.setVisibility(View.VISIBLE);
                rePlaceData = true;
                ExamArrange et = new ExamArrange();
                et.setId(eaList.get(positionNum).getId());
                loadArrangeData(index, 1, 1, et);
            }
        }
    }

    /**
     * 当在一个新的线程中完成某些业务处理完成的回调
     */
    @Override
    public void onCallbackFromThread(int id, Map<String, String> params, ResultData data) {
        // 98 is the request id passed to ThreadManger.exeTask in loadArrangeData. Other ids are
        // ignored.
        if (id == 98) {
            // Runs on the worker's thread and moves the result to the main thread: obj carries the
            // items, arg1 the server total, arg2 the requested start row (1 when missing), which
            // the handler uses to tell a first page from a later one.
            Message message = myHandler.obtainMessage();
            message.what = id;
            message.obj = data.getItems();
            message.arg1 = data.getTotal();
            message.arg2 = GetterUtil.get(params.get("startRow"), 1);
            myHandler.sendMessage(message);
        }
    }

    /**
     * 请求失败后的回调
     */
    @Override
    public void onCallbackFromThreadWithFail(int id, Map<String, String> params, AppException error) {
        // Clears both flags so the next refresh or load-more can start, and stops the indicators;
        // rows already shown stay.
        isRunning = false;
        rePlaceData = false;
        onLoad();
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from row 1, which the handler treats as replacing the list.
        if (!isRunning) {
            isRunning = true;
            loadArrangeData(index, 1);// 刷新
        }

    }

    /**
     * Stops both the pull-refresh and load-more indicators and stamps the refresh time on the
     * list.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    @Override
    public void onLoadMore() {
        // Example: with dataSize 40 and 15 rows loaded, the next request starts at row 16; once
        // every row is loaded, it only stops the indicator.
        if (dataSize > eaList.size()) {
            if (!isRunning) {
                isRunning = true;
                loadArrangeData(index, eaList.size() + 1);// 加载更多内容
            }
        } else {
            onLoad();

        }

    }

    /**
     * Static, holding the fragment through a WeakReference, so queued messages don't keep a
     * destroyed fragment alive; it uses private state only through the static accessors.
     */
    public static class ArrangeHandler extends Handler {
        public WeakReference<ArrangeFragment> fragmentRef;

        public ArrangeHandler(ArrangeFragment fragment) {
            this.fragmentRef = new WeakReference<ArrangeFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ArrangeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Drops the result when the fragment is gone or its activity is finishing, so no
                // view is touched after teardown.
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    try {
                        // Cleared first so a later refresh or load-more can start even if
                        // processing below throws.
                        setRunning(fragment, false);
                        // 考试信息的返回标志
                        if (msg != null && msg.what == 98) {
                            // 判断返回的数据是否更正当前的数据
                            if (!isRePlaceData(fragment)) {
                                // arg2 of 1 marks a first-page response: old rows are dropped
                                // before appending, so a refresh replaces the list rather than
                                // duplicating it.
                                if (msg.arg2 == 1) {
                                    getEaList(fragment).clear();
                                    getTotalCounts(fragment).setVisibility(View.GONE);
                                }

                                getEaList(fragment).addAll((List<ExamArrange>) msg.obj);
                                // Writes the same list object back under tag + index and saves the
                                // map on the application, keeping the cache in step with what is
                                // shown.
                                getExamArrange(fragment).put(getTag(fragment) + getIndex(fragment),
                                        getEaList(fragment));

                                // 保存数据
                                getSchoolApplication(fragment).setEkListMap(getExamArrange(fragment));

                                // arg1 is the server total; it is also stored on the application
                                // so a rebuilt fragment knows whether more pages exist.
                                setDataSize(fragment, msg.arg1);

                                // 存储集合大小
                                getSchoolApplication(fragment)
                                        .putIntValue(getTag(fragment) + getIndex(fragment), msg.arg1);
                                getAdapter(fragment).notifyDataSetChanged();
                                // The footer shows only while the server total exceeds the rows
                                // held, e.g. total 40 with 30 rows shows it, and total 30 hides
                                // it.
                                if (getDataSize(fragment) > getEaList(fragment).size()) {
                                    getListView(fragment).showFooter();
                                } else {
                                    getListView(fragment).hideFooter();
                                }
                                finishLoad(fragment);
                            } else {
                                // Single-row replace: clears the flag and writes the first
                                // returned item over the row at positionNum; an empty result
                                // leaves the list untouched.
                                setRePlaceData(fragment, false);
                                List<ExamArrange> arrange = new ArrayList<ExamArrange>();
                                arrange.addAll((List<ExamArrange>) msg.obj);
                                if (arrange.size() > 0) {
                                    ExamArrange temp = arrange.get(0);
                                    getEaList(fragment).set(getPositionNum(fragment), temp);
                                    getAdapter(fragment).notifyDataSetChanged();
                                    getProgressBar(fragment).setVisibility(View.GONE);
                                }
                            }
                            // Hides the progress bar on both branches.
                            getProgressBar(fragment).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any error while applying the result is logged, not rethrown, so the
                        // handler keeps running.
                        AppLog.error(getTag(fragment), e);
                    }
                }
            }
        }
    }

    /**
     * 考试预约中的适配器
     */
    public class ArrangeAdapter extends BaseAdapter {
        /**
         * Used only to inflate row layouts.
         */
        public Context context;
        public List<ExamArrange> items;
        /**
         * One field reused across calls; each getView call points it at the current row's holder.
         */
        public ViewHolder holder;

        /**
         * items is the fragment's eaList itself, so changes made there show up after
         * notifyDataSetChanged.
         */
        public ArrangeAdapter(Context context, List<ExamArrange> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the ExamArrange; callers read rows from eaList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_exam_reserve, null);
                holder = new ViewHolder();

                holder.schoolText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text01);
                holder.timeText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text02);
                holder.siteText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text03);
                holder.planText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text04);
                holder.signatureText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text05);
                holder.passText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text06);
                holder.rateText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text07);
                holder.hiddenText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text08);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.schoolText.setText("");
                holder.timeText.setText("");
                holder.siteText.setText("");
                holder.signatureText.setText("");
                holder.planText.setText("");
                holder.passText.setText("");
                holder.rateText.setText("");
                holder.hiddenText.setVisibility(View.GONE);
            }

            if (items.get(position).getTime() != null) {
                // Drops the first five characters of the time string, so the time must hold at
                // least five characters.
                holder.timeText.setText(items.get(position).getTime().substring(5) + "");
            }
            if (items.get(position).getSchool() != null) {
                // Names longer than three characters show their first three; names of exactly
                // three characters show whole, since substring(0, 3) keeps them all; shorter names
                // show as they are.
                if (items.get(position).getSchool().getName().length() > getThree(ArrangeFragment.this)) {
                    holder.schoolText.setText(items.get(position).getSchool().getName().substring(0, 3));
                } else {
                    if (items.get(position).getSchool().getName().length() > getTwo(ArrangeFragment.this)
                            && items.get(position).getSchool().getName().length() == getThree(ArrangeFragment.this)) {
                        holder.schoolText.setText(items.get(position).getSchool().getName().substring(0, 3));
                    } else {
                        holder.schoolText.setText(items.get(position).getSchool().getName());
                    }
                }
            }
            if (items.get(position).getExamSite() != null) {
                if (items.get(position).getExamSite().getDesc() != null) {
                    // Same two-character cut as in the click handler; a null site or a null
                    // description shows blank.
                    if (items.get(position).getExamSite().getDesc().length() > getTwo(ArrangeFragment.this)) {
                        holder.siteText.setText(items.get(position).getExamSite().getDesc().substring(0, 2));
                    } else {
                        holder.siteText.setText(items.get(position).getExamSite().getDesc());
                    }
                } else {
                    holder.siteText.setText("");
                }
            } else {
                holder.siteText.setText("");

            }
            if (items.get(position).getPlanAmount() != null) {
                holder.planText.setText(items.get(position).getPlanAmount() + "");
            }
            if (items.get(position).getPassAmount() != null) {
                holder.passText.setText(items.get(position).getPassAmount() + "");
            }
            if (items.get(position).getPassRate() != null) {
                // Rate is a fraction shown as a percentage with one decimal, e.g. 0.654 becomes
                // "65.4%".
                DecimalFormat fnum = new DecimalFormat("0.0");
                // When the planned amount equals the unregistered amount (Objects.equals treats
                // two nulls as equal), the rate stays black; otherwise rates under 70% are red.
                if (Objects.equals(items.get(position).getPlanAmount(), items.get(position).getUnRegAmount())) {
                    holder.rateText.setTextColor(Color.BLACK);
                } else {
                    if (70 > items.get(position).getPassRate() * 100) {
                        holder.rateText.setTextColor(Color.RED);
                    } else {
                        holder.rateText.setTextColor(Color.BLACK);

                    }

                }
                holder.rateText.setText(fnum.format(items.get(position).getPassRate() * 100) + "%");
            }
            if (items.get(position).getSignatureNumber() != null) {
                // A null signature number leaves the field blank; any other value is shown as a
                // number.
                if(items.get(position).getSignatureNumber()!=0){
                    holder.signatureText.setText(items.get(position).getSignatureNumber() + "");
                } else{
                    holder.signatureText.setText("0");
                }

            }
            // With arrears mode on, this overwrites the signature column set above with the
            // owed-fee amount.
            if (isShowArrears(ArrangeFragment.this)) {
                holder.signatureText.setText(String.valueOf(items.get(position).getOweFeeAmount()));
            }
            holder.hiddenText.setVisibility(View.GONE);
            return convertView;
        }
    }

    /**
     * Caches the eight TextViews of one row in the row's tag, so reused rows skip the findViewById
     * lookups.
     */
    public final class ViewHolder {
        public TextView schoolText = null;

        public TextView timeText = null;

        public TextView siteText = null;

        public TextView signatureText = null;

        public TextView planText = null;

        public TextView passText = null;

        public TextView rateText = null;

        public TextView hiddenText = null;
    }

    /**
     * Refreshes only when the action matches and the boolean extra is true; onRefresh's isRunning
     * check drops it while a load is in progress.
     */
    public class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            String type = getIsArrange(ArrangeFragment.this);
            if (type.equals(action)) {
                boolean tag = intent.getBooleanExtra("isArrange", false);
                if (tag) {
                    onRefresh();
                }
            }
        }
    }

    /**
     * 执行异步操作的方法，加载考试安排数据
     */
    private void loadArrangeData(String key, int startRow, int pageSize, ExamArrange arrange) {
        // Every request goes out under id 98, the only id the callbacks act on; a startRow of zero
        // or less is raised to 1, and both paging values travel as strings.
        HashMap<String, String> params = new HashMap<String, String>(16);
        if (startRow <= 0) {
            startRow = 1;
        }
        params.put("startRow", "" + startRow);
        params.put("pageSize", "" + pageSize);

        ThreadManger.exeTask(getActivity(), this, 98, false, arrange, params);
    }

    /**
     * Sets the subject from key and adds the begin time, end time and school only when they are
     * not blank; the page size is fixed at 15.
     */
    private void loadArrangeData(String key, int startRow) {

        ExamArrange arrange = new ExamArrange();
        arrange.setSubject(SubjectType.getSubject(key));
        if (StringUtil.isNotBlank(timeBegin)) {
            arrange.setTime(timeBegin);
        }
        if (StringUtil.isNotBlank(timeEnding)) {
            arrange.setTime2(timeEnding);
        }
        if (StringUtil.isNotBlank(examSchool)) {
            arrange.setSchool(DictionaryUtil.getDictionary(examSchool));
        }
        loadArrangeData(key, startRow, 15, arrange);
    }

    /**
     * Lets the static handler call the private onLoad.
     */
    public static void finishLoad(ArrangeFragment arrangeFragment) {
        arrangeFragment.onLoad();
    }

    public static int getPositionNum(ArrangeFragment arrangeFragment) {
        return arrangeFragment.positionNum;
    }

    public static boolean isRePlaceData(ArrangeFragment arrangeFragment) {
        return arrangeFragment.rePlaceData;
    }

    public static void setRePlaceData(ArrangeFragment arrangeFragment, boolean rePlaceData) {
        arrangeFragment.rePlaceData = rePlaceData;
    }

    public static TextView getTotalCounts(ArrangeFragment arrangeFragment) {
        return arrangeFragment.totalCounts;
    }

    public static void setDataSize(ArrangeFragment arrangeFragment, int itemSize) {
        arrangeFragment.dataSize = itemSize;
    }

    /**
     * Returns the live list, not a copy; callers change the rows the adapter shows.
     */
    public static List getEaList(ArrangeFragment arrangeFragment) {
        return arrangeFragment.eaList;
    }

    public static ArrangeAdapter getAdapter(ArrangeFragment arrangeFragment) {
        return arrangeFragment.adapter;
    }

    public static int getDataSize(ArrangeFragment arrangeFragment) {
        return arrangeFragment.dataSize;
    }

    public static void setPositionNum(ArrangeFragment arrangeFragment, int num) {
        arrangeFragment.positionNum = num;
    }

    public static FragmentActivity getFragmentActivity(ArrangeFragment arrangeFragment) {
        return arrangeFragment.activity;
    }

    public static SchoolApplication getSchoolApplication(ArrangeFragment arrangeFragment) {
        return arrangeFragment.schoolApplication;
    }

    /**
     * Returns the application-shared map that was installed in onCreateView.
     */
    public static Map getExamArrange(ArrangeFragment arrangeFragment) {
        return arrangeFragment.examArrange;
    }

    public static String getTag(ArrangeFragment arrangeFragment) {
        return arrangeFragment.tag;
    }

    public static String getIndex(ArrangeFragment arrangeFragment) {
        return arrangeFragment.index;
    }

    public static XaListView getListView(ArrangeFragment arrangeFragment) {
        return arrangeFragment.listView;
    }

    public static ProgressBar getProgressBar(ArrangeFragment arrangeFragment) {
        return arrangeFragment.mProgressBar;
    }

    public static boolean isShowArrears(ArrangeFragment arrangeFragment) {
        return arrangeFragment.showArrears;
    }

    public static String getIsArrange(ArrangeFragment arrangeFragment) {
        return arrangeFragment.isArrange;
    }

    public static int getThree(ArrangeFragment arrangeFragment) {
        return arrangeFragment.three;
    }

    public static int getTwo(ArrangeFragment arrangeFragment) {
        return arrangeFragment.two;
    }

    /**
     * Used by the handler to release the in-progress guard once a response arrives.
     */
    public static void setRunning(ArrangeFragment arrangeFragment, boolean isRunning) {
        arrangeFragment.isRunning = isRunning;
    }
}
