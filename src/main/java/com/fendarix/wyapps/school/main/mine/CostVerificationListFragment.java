/*
 * Shows one tab of fee write-off applications as a paged list, with pull-to-refresh, load-more and
 * filtering. loadData builds a FeeAuditApply query from the tab index and the filter fields set by
 * refreshData, then sends request 1545 with startRow and a page size of 15. onCallbackFromThread
 * either appends the page or, during a refresh, replaces the list; it then updates the total, the
 * load-more state, the saved count and the next startRow. isRunning keeps onRefresh and onLoadMore
 * from overlapping, and onLoad clears it. Tapping a row opens CostVerificationItemActivity with
 * that application's id and record.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.base.domain.AuditResult;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.workflow.domain.ProcessDefinition;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.tm.finance.domain.FeeAuditApply;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;

public class CostVerificationListFragment extends BaseFragment implements XaListView.OnXListViewListener, ThreadCallBack {

    private LayoutInflater mInflater;
    private View view;
    /**
     * 1-based row offset of the next page. After each page it becomes exlist.size() + 1, so 15
     * loaded rows give 16.
     */
    private int startRow = 1;
    /**
     * When newInstance(type, false) sets this false, onCreateView starts no load, and data arrives
     * only after a refresh or a filter.
     */
    private boolean hasLoad = true;
    private ListAdapter adapter;
    /**
     * Set by onRefresh and refreshData. It makes the first-page callback clear exlist before
     * adding rows, and a first-page result or a failure clears it.
     */
    private boolean isRefresh = false;
    private int dataSize = 0;
    private String tag = CostVerificationListFragment.class.getSimpleName();
    private SchoolApplication schoolApplication;
    private int index;
    private XaListView mListView;
    private ProgressBar mProgressbar;
    /**
     * Set while a refresh or load-more request is pending, and cleared in onLoad. refreshData
     * neither checks nor sets it.
     */
    private boolean isRunning = false;
   //筛选
    private String billnumber;
    private String applicant;
    private String applymoney;
    private String examSchool;
    private String project;
    private String applyFrom;
    private String applyTo;
    private String audittimefrom;
    private String audittimeto;
    /**
     * Copied into the audit flow's id when non-empty.
     */
    private String projectId;



    /**
     * The same instance is passed to the adapter and is only ever cleared or appended in place.
     * The adapter therefore always sees its current contents.
     */
    private List<FeeAuditApply> exlist = new ArrayList<>();

    public static CostVerificationListFragment newInstance(int index) {
        CostVerificationListFragment f = new CostVerificationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        f.setArguments(bundle);

        return f;
    }

    /**
     * Ends both the refresh and load-more indicators, allows new requests, and stamps the refresh
     * time.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        isRunning = false;
        mListView.setRefreshTime(DateUtil.getDateSecondFormat());

    }

    /**
     * Index 1 queries pending, 2 auditing and 3 passed applications. Any other index leaves the
     * result unset.
     */
    public void loadData(int startRow, int index) {
        FeeAuditApply feeAudit= new FeeAuditApply();
        ProcessDefinition auditFlow = new ProcessDefinition();
        switch (index) {
            case 1: //待审核
                feeAudit.setResult(AuditResult.Pending);
                break;
            case 2: //审核中
                feeAudit.setResult(AuditResult.Auditing);
                break;
            case 3: //审核成功
                feeAudit.setResult(AuditResult.Pass);
                break;
        }
        if (StringUtil.isNotEmpty(applicant)){
            feeAudit.setApplicant(applicant);
        }
        if (StringUtil.isNotEmpty(billnumber)) {
            // billnumber must be a decimal integer within long range, otherwise Long.parseLong
            // throws NumberFormatException. Likewise, applymoney below must parse as a double.
            feeAudit.setNumber(Long.parseLong(billnumber));
        }
        if (StringUtil.isNotEmpty(applymoney)) {
            feeAudit.setMoney(Double.valueOf(applymoney));
        }
        if (StringUtil.isNotEmpty(projectId)) {
            auditFlow.setId(projectId);
            feeAudit.setAuditFlow(auditFlow);
        }

        if (StringUtil.isNotEmpty(examSchool)) {
            // The school filter is turned into an entry of the "examSchool" dictionary before it
            // is sent.
            feeAudit.setSchool(DictionaryUtil.getDictionary("examSchool", examSchool));
        }
        // The apply-time and audit-time bounds are passed on as the raw strings from the filter.
        if (StringUtil.isNotEmpty(applyFrom)){
            feeAudit.setApplyTime(applyFrom);
        }
        if (StringUtil.isNotEmpty(applyTo)){
            feeAudit.setApplyTime2(applyTo);
        }
        if (StringUtil.isNotEmpty(audittimefrom)){
            feeAudit.setAuditTime(audittimefrom);
        }
        if (StringUtil.isNotEmpty(audittimeto)){
            feeAudit.setAuditTime2(audittimeto);
        }
        Map<String, String> map = new HashMap<>(16);
        map.put("startRow", startRow + "");
        map.put("pageSize", 15 + "");
        // Request code 1545 is the value the callback switch matches. startRow and pageSize travel
        // in the map, the query as the request object.
        ThreadManger.exeTask(getActivity(), this, 1545, false, feeAudit, map);
    }

    @Override
    public void onCallbackFromThread(int requestFlat, Map<String, String> requestMap, ResultData pageResult) {
        switch (requestFlat) {
            case 1545:
                // A refresh replaces the list instead of appending to it. Pages after the first
                // that land while a refresh is pending belong to the earlier query.
                if (isRefresh) {
                    // For example, after a refresh starts, a pending load-more reply with startRow
                    // "16" is dropped here, while the reply with "1" clears and refills the list.
                    if (!"1".equals(requestMap.get("startRow"))) {
                        break;
                    }
                    exlist.clear();
                    isRefresh = false;
                }
                exlist.addAll(pageResult.getDataList());
                dataSize = pageResult.getTotalCount();
                // For example, a total of 40 with 30 loaded enables load-more, and 40 loaded
                // disables it.
                if (dataSize > exlist.size()) {
                    mListView.enableLoadMore();
                } else {
                    mListView.disableLoadMore();
                }

                // Saves the total per tab, for example under "CostVerificationListFragment2", so
                // onCreateView can read it back.
                schoolApplication.putIntValue(tag + index, dataSize);
                adapter.notifyDataSetChanged();
                onLoad();
                startRow = exlist.size() + 1;
                mProgressbar.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestFlat, Map<String, String> requestMap, AppException error) {
        mProgressbar.setVisibility(View.GONE);
        // Clearing the flag keeps a later successful page from being treated as part of the failed
        // refresh. exlist itself is left unchanged.
        isRefresh = false;
        onLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs again each time the view is recreated. exlist, dataSize and startRow survive in
        // fields, so the progress bar shows only while the list is empty.
        view = inflater.inflate(R.layout.fragment_studentfee_list, container, false);
        mInflater = inflater;
        index = getArguments().getInt("index");
        schoolApplication = (SchoolApplication) getActivity().getApplication();
        if (hasLoad) {
            loadData(startRow, index);
        }
        mListView = (XaListView) view.findViewById(R.id.exam_audit_item_listview);
        mProgressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setCacheColorHint(Color.TRANSPARENT);
        adapter = new ListAdapter(getActivity(), exlist);
        mListView.setAdapter(adapter);
        if (exlist.size() == 0) {
            mProgressbar.setVisibility(View.VISIBLE);
        } else {
            mProgressbar.setVisibility(View.GONE);
        }
        // Decides load-more from dataSize as already held in the field, before the line below
        // overwrites it with the saved value. On first creation that value is 0, so load-more
        // stays off until a page arrives.
        if (dataSize > exlist.size()) {
            mListView.enableLoadMore();
        } else {
            mListView.disableLoadMore();
        }
        // Takes the total saved by the last callback under this class's name and tab index.
        dataSize = schoolApplication.getIntValue(tag + index);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Subtracts one from the list position, so position 1 maps to exlist[0]. This
                // assumes exactly one row ahead of the data.
                FeeAuditApply feeAudit = (FeeAuditApply) getExamList(CostVerificationListFragment.this).get(position - 1);
                String chargeId = feeAudit.getId();
                Intent intent = new Intent(getActivity(), CostVerificationItemActivity.class);
                intent.putExtra("chargeId", chargeId);
                intent.putExtra("feeAudit", feeAudit);
                intent.putExtra("index", getIndex(CostVerificationListFragment.this));
                // Passes the id, the whole record and the tab index, and starts the activity with
                // request code 5.
                CostVerificationListFragment.this.startActivityForResult(intent, 5);
            }
        });

        return view;
    }

    @Override
    public void onLoadMore() {
        // Requests the next page only while rows remain and nothing is pending. Otherwise it just
        // stops the indicators.
        if (dataSize > exlist.size()) {
            if (!isRunning) {
                isRunning = true;
                loadData(startRow, index);
            }
        } else {
            onLoad();
        }
    }

    @Override
    public void onRefresh() {

        if (!isRunning) {
            isRunning = true;
            // Resets paging so the first-page reply replaces the list once isRefresh is set.
            startRow = 1;
            loadData(1, index);
            isRefresh = true;
        }
    }
    /*筛选*/
    public void refreshData(ArrayList<String> list) {
        billnumber = list.get(0);
        applicant = list.get(1);
        applymoney = list.get(2);
        project = list.get(3);
        examSchool = list.get(4);
        applyFrom = list.get(5);
        applyTo = list.get(6);
        audittimefrom = list.get(7);
        audittimeto = list.get(8);
        projectId = list.get(9);
        exlist.clear();
        adapter.notifyDataSetChanged();
        mProgressbar.setVisibility(View.VISIBLE);
        mListView.disableLoadMore();
        startRow = 1;
        isRefresh = true;
        loadData(1, index);
    }


    /**
     * Same as newInstance(index), except that hasload=false skips the initial load in
     * onCreateView.
     */
    public static CostVerificationListFragment newInstance(int type, boolean hasload) {
        CostVerificationListFragment f = new CostVerificationListFragment();
        f.hasLoad = hasload;

        Bundle bundle = new Bundle();
        bundle.putInt("index", type);
        f.setArguments(bundle);

        return f;
    }

    /**
     * Reads the list passed in, which is the fragment's exlist. getItem returns the position
     * rather than a record, which is why the click handler uses getExamList.
     */
    public class ListAdapter extends BaseAdapter {

        public Context context = null;
        public List<FeeAuditApply> items = null;
        public ListHolder holder = null;

        public ListAdapter(Context context, List<FeeAuditApply> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                holder = new ListHolder();
                convertView = LayoutInflater.from(
                        CostVerificationListFragment.this.getActivity()).inflate(
                        R.layout.fee_student_list_item, null);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.charge_record_item_text01);
                holder.applyTimeView = (TextView) convertView
                        .findViewById(R.id.charge_record_item_text02);
                holder.schoolView = (TextView) convertView
                        .findViewById(R.id.charge_record_item_text03);
                holder.flowNameView = (TextView) convertView
                        .findViewById(R.id.charge_record_item_text04);
                holder.moneyView = (TextView) convertView
                        .findViewById(R.id.charge_record_item_text05);

                convertView.setTag(holder);
            } else {
                // Recycled rows are cleared so that fields missing from the new record do not show
                // the previous record's text.
                holder = (ListHolder) convertView.getTag();
                holder.nameView.setText("");
                holder.applyTimeView.setText("");
                holder.schoolView.setText("");
                holder.flowNameView.setText("");
                holder.moneyView.setText("");
            }
            FeeAuditApply feeAudit = items.get(position);
            if (feeAudit != null) {
                if (StringUtil.isNotEmpty(feeAudit.getApplicant())) {
                    holder.nameView.setText(feeAudit.getApplicant());
                }
                if (StringUtil.isNotEmpty(feeAudit.getApplyTime())) {
                    holder.applyTimeView.setText(feeAudit.getApplyTime());
                }
                if ((feeAudit.getAuditFlow()) != null) {
                    if (StringUtil.isNotEmpty(feeAudit.getAuditFlow().getName())) {
                        //只截取前五个字符
                        if (feeAudit.getAuditFlow().getName().length() > 5) {
                            holder.flowNameView.setText(feeAudit.getAuditFlow().getName().substring(0, 5));

                        } else {
                            holder.flowNameView.setText(feeAudit.getAuditFlow().getName());
                        }

                    }
                }
                if (StringUtil.isNotEmpty(feeAudit.getMoney())) {
                    holder.moneyView.setText("" + feeAudit.getMoney());
                }

                // Shows the school dictionary entry's name, not the entry itself.
                if (StringUtil.isNotEmpty(feeAudit.getSchool())) {
                    holder.schoolView.setText(feeAudit.getSchool().getName());
                }
            }
            return convertView;
        }

    }

    public class ListHolder {
        public TextView nameView = null;
        public TextView applyTimeView = null;
        public TextView schoolView = null;
        public TextView flowNameView = null;
        public TextView moneyView = null;
    }


    /**
     * Exposes the fragment's exlist as a raw List for the row click handler.
     */
    public static List getExamList(CostVerificationListFragment fragment) {
        return fragment.exlist;
    }


    public static int getIndex(CostVerificationListFragment fragment) {
        return fragment.index;
    }

}
