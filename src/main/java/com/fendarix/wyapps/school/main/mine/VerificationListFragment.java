/*
 * Shows one paged, filterable list of charge-approval records whose status filter comes from the
 * index argument. loadData builds a ChargeDetail query from the status and any search filters,
 * then runs it through ThreadManger as request 1541 with startRow, pageSize and generation
 * parameters. onCallbackFromThread appends each returned page, records the total and advances
 * startRow. Pull-to-refresh, load-more and refreshData all reuse that path behind the isRunning
 * guard, and refreshData bumps generation so answers to older requests are ignored. The total is
 * also stored in SchoolApplication under tag plus index so a recreated view can decide whether to
 * offer load-more.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.base.domain.AuditResult;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.workflow.domain.ProcessDefinition;
import unnamed.ChargeDetail;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.tm.finance.domain.FeeAudit;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadCallBack;

/**
 * 审批列表碎片
 */
public class VerificationListFragment extends BaseFragment implements ThreadCallBack, XaListView.OnXListViewListener {

    /**
     * Base of the key for the stored total in SchoolApplication; each list type appends its index.
     */
    private String              tag = VerificationListFragment.class.getSimpleName();

    private LayoutInflater      mInflater;
    private ListAdapter         adapter;
    private View                view;
    private SchoolApplication    myApp;
    /**
     * Shared by reference with ListAdapter, so in-place changes here show after
     * notifyDataSetChanged; created in the constructor, it outlives view recreation.
     */
    private List<ChargeDetail>  exlist;                      // 审批列表信息
    private XaListView          mListView;
    private ProgressBar         mProgressbar;
    /**
     * Set by pull-to-refresh so the next accepted response replaces the rows instead of appending.
     */
    private boolean             isRefresh;                    // 更新数据
    /**
     * Guard against overlapping requests; set before each loadData from this class and cleared
     * only in onLoad.
     */
    private boolean             isRunning;                    // 静止快速刷新数据
    private int                 generation;                   // bumped by refreshData; answers to earlier requests are dropped
    /**
     * 1-based row to request next; after each response it becomes rows held plus one, e.g. 15 rows
     * loaded gives 16.
     */
    private int                 startRow = 1;                 // 翻页记数
    /**
     * Server total from the last response; load-more is offered while it exceeds the rows held.
     */
    private int                 dataSize = 0;               //数据总数
    private int                 index;                        // 列表类型
    private String              name;
    private String              applicant;
    private String              project;
    private String              school;
    private String              applyFrom;
    private String              applyTo;
    private String              approvalFrom;
    private String              approvalTo;
    private String              projectId;
    /**
     * False makes onCreateView skip the initial load, leaving the first request to an outside
     * loadData call.
     */
    private boolean hasLoad = true; // 是否立即加载

    public static VerificationListFragment newInstance(int idx) {
        VerificationListFragment fragment = new VerificationListFragment();
        Bundle args = new Bundle();
        args.putInt("index", idx);
        fragment.setArguments(args);
        return fragment;
    }

    public static VerificationListFragment newInstance(int idx, boolean hasLoad) {
        VerificationListFragment f = new VerificationListFragment();
        f.hasLoad = hasLoad;
        Bundle args = new Bundle();
        args.putInt("index", idx);
        f.setArguments(args);
        return f;
    }

    public VerificationListFragment() {
        this.exlist = new ArrayList<ChargeDetail>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_verification_list, container, false);
        this.mInflater = inflater;
        // The index is read on every view creation and used both as the status filter and as the
        // suffix of the stored-total key.
        index = getArguments().getInt("index");
        myApp = (SchoolApplication)getActivity().getApplication();
        if (hasLoad) {
            // Marks a request in flight so pull or load-more gestures cannot start a second one
            // before the response.
            isRunning = true;
            loadData(startRow, index); // 获取数据
        }
        mListView = (XaListView) view.findViewById(R.id.expense_item_listview);
        mProgressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setCacheColorHint(Color.TRANSPARENT);
        adapter = new ListAdapter(getActivity(), exlist);
        mListView.setAdapter(adapter);
        // The spinner appears only when no rows are held yet; a view recreated over retained rows
        // keeps it hidden.
        if (exlist.size() == 0) {
            mProgressbar.setVisibility(View.VISIBLE);
        } else {
            mProgressbar.setVisibility(View.GONE);
        }
        // 接受长度
        dataSize = myApp.getIntValue(tag + index);
        if (dataSize > exlist.size()) {
            mListView.showLoadMore();
        } else {
            mListView.hideLoadMore();
        }
        return view;
    }

    @Override
    public void onLoadMore() {
        // With a total of 40 and 30 rows held, this requests from row 31; once all rows are held
        // it just ends the loading indicator.
        if (dataSize > exlist.size()) {
            if (!isRunning) {
                isRunning = true;
                loadData(startRow, index);
            }
        } else {
            onLoad();// 设置加载完全
        }
    }

    @Override
    public void onRefresh() {
        if (!isRunning) {
            isRunning = true;
            // Restarts at row 1; isRefresh makes the callback clear old rows before adding the
            // first page.
            startRow = 1;
            loadData(startRow, index);
            isRefresh = true;
        }
    }

    // 刷新数据
    public void refreshData(ArrayList<String> list) {
        // Positions must match the order the activity builds the list in: name, applicant,
        // project, school, apply range, approval range, project id.
        name = list.get(0);
        applicant = list.get(1);
        project = list.get(2);
        school = list.get(3);
        applyFrom = list.get(4);
        applyTo = list.get(5);
        approvalFrom = list.get(6);
        approvalTo = list.get(7);
        projectId = list.get(8);
        // Rows are cleared and the adapter notified at once so stale results vanish; the
        // generation bump drops any response still in flight.
        exlist.clear();
        adapter.notifyDataSetChanged();
        generation++;
        isRunning = true;
        startRow = 1;
        loadData(1, index); // 获取数据
    }

    /**
     * index 1, 2 or 3 selects pending, auditing or passed; any other value sends no status
     * filter. Empty or null filter strings leave their fields unset, so they do not narrow the
     * query.
     */
    public void loadData(int startRow, int index) {
        ChargeDetail chargeDetail = new ChargeDetail();
        FeeAudit act = new FeeAudit();
        ProcessDefinition auf = new ProcessDefinition();
        if (index == 1) {//待审批
            act.setResult(AuditResult.Pending);
        } else if (index == 2) {//审批中
            act.setResult(AuditResult.Auditing);
        } else if (index == 3) {//已通过
            act.setResult(AuditResult.Pass);
        }
        StudentRecord stu = new StudentRecord();
        if (StringUtil.isNotEmpty(name)) {
            stu.setName(name);
        }
        if (StringUtil.isNotEmpty(applicant)) {
            act.setApplicant(applicant);
        }
        if (StringUtil.isNotEmpty(school)) {
            stu.setExamSchool(DictionaryUtil.getDictionary("examSchool", school));
        }
        if (StringUtil.isNotEmpty(applyFrom)) {
            act.setApplyTime(applyFrom);
        }
        if (StringUtil.isNotEmpty(applyTo)) {
            act.setApplyTime2(applyTo);
        }
        if (StringUtil.isNotEmpty(approvalFrom)) {
            act.setAuditTime(approvalFrom);
        }
        if (StringUtil.isNotEmpty(approvalTo)) {
            act.setAuditTime2(approvalTo);
        }
        if (StringUtil.isNotEmpty(projectId)) {
            auf.setId(projectId);
            act.setAuditFlow(auf);
        }
        chargeDetail.setAudit(act);
        chargeDetail.setStudent(stu);
        // Page size is fixed at 15; generation travels in the params so the callback can tell
        // which refresh a response belongs to.
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("startRow", "" + startRow);
        params.put("pageSize", "15");
        params.put("generation", "" + generation);
        // Request id 1541 must match the checks in both callbacks.
        ThreadManger.exeTask(getActivity(), this, 1541, false, chargeDetail, params);
    }

    @Override
    public void onCallbackFromThread(int requestId, Map<String, String> params, ResultData pageResult) {
        if (requestId == 1541) {
            // A response from before the latest refreshData carries an older generation and is
            // discarded.
            if (!("" + generation).equals(params.get("generation"))) {
                return;
            }
            if (isRefresh) {
                exlist.clear();
                isRefresh = false;
            }
            exlist.addAll(pageResult.getList());
            // Total is taken from each response, so later pages can change what load-more offers.
            dataSize = pageResult.getTotal();
            if (dataSize > exlist.size()) {
                mListView.showLoadMore();
            } else {
                mListView.hideLoadMore();
            }
            // 储存总长度-每次进行加载使用
            myApp.putIntValue(tag + index, dataSize);
            // 刷新页面
            adapter.notifyDataSetChanged();
            onLoad();
            // 加+1
            startRow = exlist.size() + 1;
            mProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestId, Map<String, String> params, AppException errorInfo) {
        // Only stale answers to request 1541 are ignored; a failure with any other id still ends
        // the indicators.
        if (requestId == 1541 && !("" + generation).equals(params.get("generation"))) {
            return;
        }
        // Failure hides the spinner and ends the indicators; rows already loaded stay.
        mProgressbar.setVisibility(View.GONE);
        onLoad();
    }

    /**
     * Ends both refresh and load-more indicators, stamps the refresh time and clears isRunning so
     * the next request may start.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        isRunning = false;
        mListView.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    /* Holder列表对象 */
    public class ItemHolder {
        public TextView nameText = null;
        public TextView applyTimeText = null;
        public TextView flowNameText = null;
        public TextView progressText = null;
        public TextView moneyText = null;
    }

    /** 内部类－适配器 */
    public class ListAdapter extends BaseAdapter {

        public ItemHolder       holder;
        public Context  context;
        public List<ChargeDetail> items;

        public ListAdapter(Context ct, List<ChargeDetail> list) {
            this.context = ct;
            this.items = list;

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the record; getView reads the record from exlist directly.
            return position;
        }

        @Override
        public long getItemId(int pos) {
            return pos;

        }

        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            if (view == null) {
                // 列表布局
                holder = new ItemHolder();
                view = LayoutInflater.from(getActivity()).inflate(R.layout.verification_list_record_item,
                                                                  null);

                holder.nameText = (TextView) view.findViewById(R.id.charge_record_item_text01);
                holder.applyTimeText = (TextView) view.findViewById(R.id.charge_record_item_text02);
                holder.flowNameText = (TextView) view.findViewById(R.id.charge_record_item_text03);
                holder.progressText = (TextView) view.findViewById(R.id.charge_record_item_text04);
                holder.moneyText = (TextView) view.findViewById(R.id.charge_record_item_text05);
                view.setTag(holder);

            } else {
                // A recycled row has its texts, tag and click listener cleared so fields missing
                // from this record do not show values from the previous one.
                holder = (ItemHolder) view.getTag();
                holder.nameText.setText("");
                holder.applyTimeText.setText("");
                holder.flowNameText.setText("");
                holder.progressText.setText("");
                holder.moneyText.setText("");
                holder.nameText.setTag(null);
                holder.nameText.setOnClickListener(null);
            }
            ChargeDetail chdl = VerificationListFragment.this.exlist.get(position);
            if (chdl != null) {
                if(chdl.getStudent()!=null){
                    if (StringUtil.isNotEmpty(chdl.getStudent().getName())) {
                        holder.nameText.setText(chdl.getStudent().getName());
                        // The student is stored as the view's tag so the click listener reads the
                        // record bound at click time, not a captured one.
                        holder.nameText.setTag(chdl.getStudent());
                        holder.nameText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                StudentRecord stu = (StudentRecord)view.getTag();
                                if(stu==null){
                                    AppLog.error(tag, AppException.run(new NullPointerException("没有找到对应的学员信息")));
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), StudentInfoActivity.class);
                                // The student screen receives the id and name of the tapped
                                // record.
                                intent.putExtra("studentId", stu.getId());
                                intent.putExtra("studentName", stu.getName());
                                startActivity(intent);
                            }
                        });
                    }
                }
                if (chdl.getAudit() != null) {
                    FeeAudit ec = chdl.getAudit();
                    if (StringUtil.isNotEmpty(ec.getApplyTime())) {
                        holder.applyTimeText.setText(ec.getApplyTime());
                    }
                    if(StringUtil.isNotEmpty(chdl.getMoney())){
                        holder.moneyText.setText("" + chdl.getMoney());
                    }
                    if (ec.getAuditFlow() != null) {
                        if (StringUtil.isNotEmpty(ec.getAuditFlow().getName())) {
                            // Flow names longer than five characters are cut to the first five; a
                            // seven-character name shows its first five.
                            if (ec.getAuditFlow().getName().length() > 5) {
                                holder.flowNameText.setText(ec.getAuditFlow().getName().substring(0, 5));
                            } else {
                                holder.flowNameText.setText(ec.getAuditFlow().getName());
                            }
                        }
                    }
                    // With a task present, progress shows its flow-progress name when available;
                    // with no task, a fixed not-submitted label is shown instead.
                    if (ec.getTask() != null) {
                        if (StringUtil.isNotEmpty(ec.getTask().getFlowProgress())) {
                            if (StringUtil.isNotEmpty(ec.getTask().getFlowProgress().getName())) {
                                holder.progressText.setText(ec.getTask().getFlowProgress().getName());
                            }
                        }
                    } else {
                        holder.progressText.setText("未提交申请");
                    }
                }
            }
            return view;
        }

    }

}
