/*
 * Shows the header of one expense audit and pages through its item records in a pull-to-refresh
 * list, fifteen rows per request. Requests go out through loadData. The callback appends the rows,
 * updates the total and the next start row, and turns the load-more footer on or off. isRunning
 * keeps refresh and load-more from overlapping, and isRefresh tells the callback to drop the old
 * rows before adding a new first page. The adapter reads the same items list directly.
 */
package com.fendarix.wyapps.school.main.finance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.AppException;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.DateUtil;
import com.dravofen.tm.finance.domain.Daybook;
import com.dravofen.tm.finance.domain.DaybookAudit;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChargeItemRecord;

/**
 * 费用申请明细：ExpenseListFragment 点开的一张费用审核单（extra "daybookAudit"，id 为 "chargeId"）
 * 和它的各项流水（请求 1553）
 */
public class ExpenseItemActivity extends BaseActivity implements ThreadCallBack, XaListView.OnXListViewListener {
    private DaybookAudit daybookAudit;
    private List<ChargeItemRecord> items = new ArrayList<>();
    private XaListView listView;
    private ProgressBar progressBar;
    private ItemAdapter adapter;
    /**
     * The 1-based row index of the next page, for example 16 after fifteen rows are loaded.
     */
    private int startRow = 1;
    /**
     * The total count reported by the server; more pages exist while it exceeds items.size().
     */
    private int dataSize;
    /**
     * Set when a pull starts and cleared in onLoad, so only one user-triggered load runs at a
     * time.
     */
    private boolean isRunning;
    /**
     * Tells the next success callback to clear the list first, so a refresh replaces the rows
     * rather than appending to them.
     */
    private boolean isRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_item);
        daybookAudit = (DaybookAudit) getIntent().getSerializableExtra("daybookAudit");
        // When the screen is opened with only an id, the audit is built from "chargeId", and the
        // header shows empty names and zero totals.
        if (daybookAudit == null) {
            daybookAudit = new DaybookAudit();
            daybookAudit.setId(getIntent().getStringExtra("chargeId"));
        }
        findViewById(R.id.expense_item_back).setOnClickListener((v) -> finish());
        ((TextView) findViewById(R.id.expense_item_applicant)).setText("申请人:" + nvl(daybookAudit.getApplicant()));
        ((TextView) findViewById(R.id.expense_item_auditor)).setText("审核人:" + nvl(daybookAudit.getAuditor()));
        ((TextView) findViewById(R.id.expense_item_total)).setText("共" + (daybookAudit.getAmount() == null ? 0 : daybookAudit.getAmount())
                + "笔合计：" + (daybookAudit.getMoney() == null ? 0 : daybookAudit.getMoney()) + "元");
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        listView = (XaListView) findViewById(R.id.expense_item_list);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        adapter = new ItemAdapter(this);
        listView.setAdapter(adapter);
        // The footer stays hidden until a response shows there are more rows.
        listView.hideFooter();
        progressBar.setVisibility(View.VISIBLE);
        loadData(1);
    }

    public void loadData(int start) {
        // 按所属审核单查询明细
        ChargeItemRecord query = new ChargeItemRecord();
        query.setAudit(daybookAudit);
        Map<String, String> params = new HashMap<>(16);
        params.put("startRow", start + "");
        // The page size is fixed at 15, and startRow counts from 1.
        params.put("pageSize", "15");
        ThreadManger.exeTask(this, this, 1553, false, query, params);
    }

    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> params, ResultData data) {
        if (requestCode == 1553) {
            // Clearing here, not when the pull starts, keeps the old rows on screen until the new
            // first page arrives.
            if (isRefresh) {
                items.clear();
                isRefresh = false;
            }
            items.addAll(data.getList());
            dataSize = data.getTotal();
            // A total of 40 with 30 rows loaded shows the footer; with all 40 loaded it hides.
            if (dataSize > items.size()) {
                listView.showFooter();
            } else {
                listView.hideFooter();
            }
            adapter.notifyDataSetChanged();
            onLoad();
            // Derived from the rows held, so after a refresh of 15 rows the next page starts at
            // 16.
            startRow = items.size() + 1;
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> params, AppException error) {
        // Reset so a failed refresh does not make the next load-more clear the list.
        isRefresh = false;
        onLoad();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Ends both pull animations and frees isRunning; the success path and the failure path both
     * come through here.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        isRunning = false;
        listView.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    @Override
    public void onRefresh() {
        if (!isRunning) {
            isRunning = true;
            isRefresh = true;
            loadData(1);
        }
    }

    @Override
    public void onLoadMore() {
        // If nothing is left or a load is already running, only the pull animation is stopped.
        if (dataSize > items.size() && !isRunning) {
            isRunning = true;
            loadData(startRow);
        } else {
            onLoad();
        }
    }

    private static String nvl(String text) {
        return text == null ? "" : text;
    }

    /**
     * Reads the activity's items list directly, so notifyDataSetChanged after each callback is all
     * it needs.
     */
    public class ItemAdapter extends BaseAdapter {
        private final Context context;

        public ItemAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // convertView is reused when given, and every text is set again, so no field keeps
                // an earlier row's value.
                convertView = LayoutInflater.from(context).inflate(R.layout.expense_item_row, null);
            }
            ChargeItemRecord item = items.get(position);
            // A missing daybook becomes an empty one, so the getters below return null and show
            // blank.
            Daybook daybook = item.getDaybook() == null ? new Daybook() : item.getDaybook();
            ((TextView) convertView.findViewById(R.id.charge_record_item_text01)).setText(item.getNo() == null ? "" : item.getNo() + "");
            ((TextView) convertView.findViewById(R.id.charge_record_item_text02)).setText(nvl(daybook.getSummary()));
            ((TextView) convertView.findViewById(R.id.charge_record_item_text03)).setText(daybook.getUse() == null ? "" : daybook.getUse().getName());
            ((TextView) convertView.findViewById(R.id.charge_record_item_text04)).setText(nvl(daybook.getRecordDate()));
            ((TextView) convertView.findViewById(R.id.charge_record_item_text05)).setText(item.getMoney() == null ? "" : item.getMoney() + "");
            return convertView;
        }
    }
}
