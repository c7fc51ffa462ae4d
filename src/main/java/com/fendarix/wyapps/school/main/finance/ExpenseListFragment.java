/*
 * Shows a paged list of expense audit records for one tab and, optionally, search filters.
 * loadData builds a DaybookAudit query from the tab index and the filter fields, and ThreadManger
 * runs it as task 1542. onCallbackFromThread appends each returned page to the list that the
 * adapter shares, records the server total and moves startRow past the loaded rows.
 * Pull-to-refresh starts again from row 1 and clears the old rows when the reply arrives.
 * Load-more asks for the next page only while the total exceeds the loaded count. isRunning blocks
 * a second request until onLoad clears it.
 */
package com.fendarix.wyapps.school.main.finance;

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

import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.tm.finance.domain.DaybookAudit;
import com.dravofen.android.base.ResultData;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;

public class ExpenseListFragment extends BaseFragment implements
        ThreadCallBack, XaListView.OnXListViewListener {
    private View view;
    private XaListView mListView;
    private String tag = ExpenseListFragment.class.getSimpleName();
    private ExpenseListAdapter adapter;
    /**
     * The adapter holds this same list object, so clear and addAll here change what the list view
     * shows. Reassigning the field would cut that link.
     */
    private List<DaybookAudit> daybookAuditList = new ArrayList<DaybookAudit>();
    private boolean isRefresh;
    /**
     * Gives the 1-based first row of the next page. After a callback it is size + 1, so 15 loaded
     * rows give 16.
     */
    private int startRow = 1;
    private boolean isRunning;
    /**
     * Holds the server's total row count. It decides whether the footer shows and whether
     * load-more fetches anything.
     */
    private int dataSize = 0;
    private SchoolApplication schoolApplication;
    private ProgressBar mProgressbar;
    private int index;
    private LayoutInflater mInflater;
    /**
     * With flag true, onCreateView reads index from the arguments and loads. The no-argument and
     * search factories clear flag, and only the search factory sets flagSearch, which still makes
     * onCreateView load with the preset values.
     */
    private Boolean flag = true, flagSearch = false;

    private String applicant;
    private String school;
    private String applyFrom;
    private String applyTo;
    private String auditTimeFrom;
    private String auditTimeTo;

    /**
     * Keeps index in the arguments with flag left true, so onCreateView reads it back and starts
     * the first load.
     */
    public static ExpenseListFragment newInstance(int index) {
        ExpenseListFragment pageFragment = new ExpenseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    /**
     * Sets the index both in new arguments and in the field, then loads from the current startRow.
     * This lets an instance built without an index start fetching.
     */
    public void load(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        this.index = index;
        setArguments(bundle);
        loadData(startRow, index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_expense_list2, container, false);
        mInflater = inflater;

        if (flag)
            index = this.getArguments().getInt("index");
        schoolApplication = (SchoolApplication) getActivity().getApplication();
        if (flag || flagSearch) {
            // Marks a request as in flight before it starts, so refresh and load-more gestures do
            // nothing until onLoad clears the flag.
            isRunning = true;
            loadData(startRow, index);
        }
        mListView = (XaListView) view.findViewById(R.id.exam_audit_item_listview);
        mProgressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setCacheColorHint(Color.TRANSPARENT);
        adapter = new ExpenseListAdapter(getActivity(), daybookAuditList);
        mListView.setAdapter(adapter);

        // An empty list, as on first creation, shows the spinner until the first page arrives.
        if (daybookAuditList.size() == 0) mProgressbar.setVisibility(View.VISIBLE);
        else mProgressbar.setVisibility(View.GONE);
        if (dataSize > daybookAuditList.size()) mListView.showFooter();
        else mListView.hideFooter();
        // Restores the last total saved under tag and index by onCallbackFromThread. Instances
        // share this key only when they show the same tab index.
        dataSize = schoolApplication.getIntValue(tag + index);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position runs one ahead of the list index, so position 1 reads the
                // first record. The record is passed on both as an extra and by its id.
                Identity daybookAudit = (DaybookAudit) getDaybookAuditList(ExpenseListFragment.this).get(position - 1);
                String chargeId = daybookAudit.getId();
                Intent intent = new Intent(ExpenseListFragment.this.getActivity(), ExpenseItemActivity.class);
                intent.putExtra("chargeId", chargeId);
                intent.putExtra("daybookAudit", daybookAudit);
                intent.putExtra("index", getIndex(ExpenseListFragment.this));
                startActivityForResult(intent, 5);
            }
        });
        return view;
    }

    /**
     * Ends both pull animations, releases isRunning and stamps the refresh time. Success, failure
     * and a load-more with nothing left all call it.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        isRunning = false;
        mListView.setRefreshTime(DateUtil.getDateSecondFormat());
    }


    public void loadData(int startRow, int index) {
        DaybookAudit expenseApplication = new DaybookAudit();
        // Index 1, 2 and 3 filter on Pending, Auditing and Pass. Any other index leaves the result
        // unset, so no result filter comes from here.
        switch (index) {
            case 1:
                expenseApplication.setResult(AuditResult.Pending);
                break;
            case 2:
                expenseApplication.setResult(AuditResult.Auditing);
                break;
            case 3:
                expenseApplication.setResult(AuditResult.Pass);
                break;
            default:
                break;
        }
        if (StringUtil.isNotEmpty(applicant))
            expenseApplication.setApplicant(applicant);
        // The school text from the search form is looked up in the "examSchool" dictionary instead
        // of being sent as plain text.
        if (StringUtil.isNotEmpty(school))
            expenseApplication.setSchool(DictionaryUtil.getDictionary("examSchool", school));
        if (StringUtil.isNotEmpty(applyFrom))
            expenseApplication.setApplyTime(applyFrom);
        if (StringUtil.isNotEmpty(applyTo))
            expenseApplication.setApplyTime2(applyTo);
        if (StringUtil.isNotEmpty(auditTimeFrom))
            expenseApplication.setAuditTime(auditTimeFrom);
        if (StringUtil.isNotEmpty(auditTimeTo))
            expenseApplication.setAuditTime2(auditTimeTo);

        // Paging goes as strings. The page size is fixed at 15, so each callback moves startRow
        // ahead by at most 15.
        HashMap paramRemarkMap = new HashMap(16);
        paramRemarkMap.put("startRow", startRow + "");
        paramRemarkMap.put("pageSize", "15");
        ThreadManger.exeTask(getActivity(), this, 1542, false,
                expenseApplication, (Map) paramRemarkMap);
    }

    @Override
    public void onCallbackFromThread(int mark, Map<String, String> resultMap,
                                     ResultData result) {
        switch (mark) {
            case 1542:
                // A refresh empties the list only when the new page arrives, so the old rows stay
                // visible while the reload runs.
                if (isRefresh) {
                    daybookAuditList.clear();
                    isRefresh = false;
                }
                daybookAuditList.addAll(result.getList());

                dataSize = result.getTotal();
                // The footer stays while rows remain. With a total of 40 and 30 loaded it shows;
                // at 40 of 40 it hides.
                if (dataSize > daybookAuditList.size()) mListView.showFooter();
                else mListView.hideFooter();

                // This saves the total for the next onCreateView of an instance with this index.
                schoolApplication.putIntValue(tag + index, dataSize);
                adapter.notifyDataSetChanged();
                onLoad();
                // Sets the next start row after the appended page. 30 loaded rows give 31 for the
                // next load-more.
                this.startRow = daybookAuditList.size() + 1;

                mProgressbar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The progress bar is hidden and onLoad stops the list animations and clears isRunning. The
     * list and startRow keep their values.
     */
    @Override
    public void onCallbackFromThreadWithFail(int mark,
                                             Map<String, String> resultMap, AppException error) {
        mProgressbar.setVisibility(View.GONE);
        onLoad();
    }


    /**
     * Caches the five text views of one row, so a recycled row skips findViewById.
     */
    public class ViewHolder {
        public TextView applicantText = null;
        public TextView applyTimeText = null;
        public TextView schoolText = null;
        public TextView amountText = null;
        public TextView moneyText = null;
    }

    public class ExpenseListAdapter extends BaseAdapter {
        public Context context;
        public List<DaybookAudit> items;
        public ViewHolder holder;

        public ExpenseListAdapter(Context context, List<DaybookAudit> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Both checks test for a fractional part. 120.0 % 1 is 0, so it returns true, and 120.5 %
         * 1 is 0.5, so the truncated-long comparison also fails and it returns false.
         */
        public final boolean isWholeNumber(double value) {
            return (value % 1) == 0 || ((double) (long) value) + 0 == value;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the record. Callers read records from the list directly,
            // as the click handler does.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated and gets its holder through setTag. A recycled row reuses its
            // holder, and its fields are blanked so a record with missing values doesn't show the
            // previous record's text.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.charge_transfer_item, null);

                holder.applicantText = (TextView) convertView
                        .findViewById(R.id.charge_record_item_text01);
                holder.applyTimeText = (TextView) convertView
                        .findViewById(R.id.charge_record_item_text02);
                holder.schoolText = (TextView) convertView
                        .findViewById(R.id.charge_record_item_text03);
                holder.amountText = (TextView) convertView
                        .findViewById(R.id.charge_record_item_text04);
                holder.moneyText = (TextView) convertView
                        .findViewById(R.id.charge_record_item_text05);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.applicantText.setText("");
                holder.applyTimeText.setText("");
                holder.schoolText.setText("");
                holder.amountText.setText("");
                holder.moneyText.setText("");
            }

            DaybookAudit expenseApplication = items.get(position);
            // A null record leaves the blanked row empty.
            if (expenseApplication != null) {
                if (StringUtil.isNotEmpty(expenseApplication.getApplicant())) {
                    holder.applicantText.setText(expenseApplication.getApplicant());
                }
                if (StringUtil.isNotEmpty(expenseApplication.getApplyTime())) {
                    holder.applyTimeText.setText(expenseApplication.getApplyTime());
                }
                if (StringUtil.isNotEmpty(expenseApplication.getAmount())) {
                    holder.amountText.setText(expenseApplication.getAmount() + "");
                }
                if (StringUtil.isNotEmpty(expenseApplication.getMoney())) {
                    double money = expenseApplication.getMoney();
                    // Drops the decimal part only for whole values, so 200.0 shows as "200" and
                    // 200.5 as "200.5".
                    if (isWholeNumber(money)) holder.moneyText.setText((long) money + "");
                    else holder.moneyText.setText(money + "");
                }
                if (StringUtil.isNotEmpty(expenseApplication.getSchool())) {
                    // Shows the school object's name, not the object itself.
                    holder.schoolText.setText(expenseApplication.getSchool().getName());
                }
            }

            return convertView;
        }

    }

    @Override
    public void onRefresh() {
        // Ignored while a request is running. Otherwise it reloads from row 1 and sets isRefresh,
        // so the callback clears the list before adding the fresh first page.
        if (!isRunning) {
            isRunning = true;
            this.startRow = 1;
            loadData(this.startRow, index);
            isRefresh = true;
        }
    }

    @Override
    public void onLoadMore() {
        // Fetches only while the total exceeds the loaded count. Otherwise onLoad just stops the
        // load-more animation.
        if (dataSize > daybookAuditList.size()) {
            if (!isRunning) {
                isRunning = true;
                loadData(this.startRow, index);
            }
        } else onLoad();
    }

    /**
     * Expects at least six entries in the order applicant, school, apply from, apply to, audit
     * from, audit to. Fewer throw IndexOutOfBoundsException. The list is cleared at once and a new
     * load runs from row 1 with these filters.
     */
    public void refreshData(ArrayList<String> list) {
        this.applicant = list.get(0);
        this.school = list.get(1);
        this.applyFrom = list.get(2);
        this.applyTo = list.get(3);
        this.auditTimeFrom = list.get(4);
        this.auditTimeTo = list.get(5);
        daybookAuditList.clear();
        adapter.notifyDataSetChanged();
        mProgressbar.setVisibility(View.VISIBLE);
        mListView.hideFooter();
        loadData(1, index);
    }

    /**
     * Static accessors let the anonymous click listener read the list and index of the fragment
     * passed in.
     */
    public static List getDaybookAuditList(ExpenseListFragment chargeAuditListFragment) {
        return chargeAuditListFragment.daybookAuditList;
    }

    public static int getIndex(ExpenseListFragment chargeAuditListFragment) {
        return chargeAuditListFragment.index;
    }

    /**
     * With flag false and no arguments, onCreateView neither reads an index nor loads. Index stays
     * 0, which applies no result filter, until load(int) runs.
     */
    public static ExpenseListFragment newInstance() {
        ExpenseListFragment chargeListFragment = new ExpenseListFragment();
        chargeListFragment.flag = false;
        return chargeListFragment;
    }

    /**
     * Presets the tab index and the apply-date range. flagSearch makes onCreateView load with
     * them, and clearing flag keeps it from reading arguments that were never set.
     */
    public static ExpenseListFragment newInstance(int index,
                                                  String applyFrom, String applyTo) {
        ExpenseListFragment chargeListFragment = new ExpenseListFragment();
        chargeListFragment.index = index;
        chargeListFragment.applyFrom = applyFrom;
        chargeListFragment.applyTo = applyTo;
        chargeListFragment.flag = false;
        chargeListFragment.flagSearch = true;
        return chargeListFragment;
    }

}
