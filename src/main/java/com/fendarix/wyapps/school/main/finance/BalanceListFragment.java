/*
 * Shows a paged list of daybook day reports for one side of the books, plus a header with the
 * entry count, a grouped two-decimal total and the total as a capital amount. Index 1 keeps rows
 * whose kind name is "IN", and any other index keeps "OUT" rows. Each page is requested through
 * ThreadManger.exeTask with request code 1539 and arrives in onCallbackFromThread, which appends
 * it, filters it into dayin or dayout, recomputes the totals and stores the next start row.
 * Pull-to-refresh and load-more from XaListView re-issue the stored query. Tapping a row opens a
 * detail popup that dims the window until it closes.
 */
package com.fendarix.wyapps.school.main.finance;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.finance.domain.DaybookKind;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.finance.domain.DaybookDayReport;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;

public class BalanceListFragment extends BaseFragment implements ThreadCallBack, XaListView.OnXListViewListener {

    private View view;

    private TextView mTotalTv;
    private TextView mTotalNumber;
    private TextView mTotalMoney;

    private XaListView mListView;
    private RelativeLayout mTotalLayout;
    private RelativeLayout mBottomLayout;
    /**
     * Key under which the size of the last page received is saved in, and read back from, the
     * application object.
     */
    private String tag = BalanceListFragment.class.getSimpleName(); //获取用于存放本地 数据条数的set值

    private ProgressBar mProgressbar;

    /**
     * Every row received since the last reset, unfiltered; its size drives startRow and the
     * load-more check.
     */
    private List<DaybookDayReport> daybookDayReportList = new ArrayList<DaybookDayReport>();

    /**
     * Set while a refresh or load-more request is in flight, so a second pull does not start
     * another request; onLoad and the failure callback clear it.
     */
    private boolean isRunning = false;

    private LayoutInflater mInflater;

    private int index;
    private String school;
    private String begin;
    private String end;
    /**
     * One-based row at which the next page starts; after each page it becomes the list size plus
     * one.
     */
    private int startRow = 1;
    private int dataSize = 0;
    /**
     * Target row count for load-more: the list size plus one after a full page, so more can be
     * fetched, or just the list size after a short page, so load-more stops.
     */
    private int dataSizeSum = 0;
    private SchoolApplication schoolApplication;
    private boolean isRefresh;
    private String sum;
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * When true, onCreateView reads the index from the arguments and loads at once; the
     * no-argument factory clears it, so the caller must call load.
     */
    private boolean flag = true;
    private boolean searchFlag =false;
    private BalanceAdapter adapter;

    /**
     * Query reused by refresh and load-more; each loadData call replaces it.
     */
    private DaybookDayReport query = new DaybookDayReport();
    /**
     * Filtered rows backing the adapter; created in onCreateView only if still null, and mutated
     * in place so the adapter sees every change.
     */
    private List<DaybookDayReport> dayin ;
    private List<DaybookDayReport> dayout ;
    public static BalanceListFragment newInstance(int index) {
        BalanceListFragment fragment = new BalanceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        if(1 == index){
            fragment.query.setKind(DaybookKind.getTrainKind(1));
        }else{
            fragment.query.setKind(DaybookKind.getTrainKind(2));
        }
        fragment.setArguments(bundle);
        return fragment;
    }
    public static BalanceListFragment newInstance(){
        BalanceListFragment  f = new BalanceListFragment();
        // With flag and searchFlag both false, onCreateView issues no request, and nothing shows
        // until load or refreshData is called.
        f.flag = false ;
        return f;
    }
    public static BalanceListFragment newInstance(int index,DaybookDayReport car ,String sum){
        BalanceListFragment  f = new BalanceListFragment();
        f.query = car ;
        f.flag = false ;
        f.index = index;
        f.sum = sum ;
        if(1 == index){
            car.setKind(DaybookKind.getTrainKind(1));
        }else{
            car.setKind(DaybookKind.getTrainKind(2));
        }
        // searchFlag makes onCreateView call loadData(startRow, index), which builds a fresh
        // date-range query and replaces car as the stored query.
        f.searchFlag = true;
        return f;
    }
    /**
     * Sets the index and kind after creation, then fetches from startRow; the callback later
     * filters by this index.
     */
    public void load(int index){
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        setArguments(bundle);
        this.index  = index ;
        if(1 == index){
            query.setKind(DaybookKind.getTrainKind(1));
        }else{
            query.setKind(DaybookKind.getTrainKind(2));
        }
        loadData(startRow , index);
    }
    public void load(int index,String sum){
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        this.sum = sum ;
        setArguments(bundle);
        this.index  = index ;
        if(1 == index){
            query.setKind(DaybookKind.getTrainKind(1));
        }else{
            query.setKind(DaybookKind.getTrainKind(2));
        }
        loadData(startRow,index);
    }
    @Override   //fragment 加载用
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_blank_list, container, false);
        mInflater = inflater;
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DATE);
        //新建的Application类
        schoolApplication = (SchoolApplication) getActivity().getApplication();
        if(flag){
            index = getArguments().getInt("index");
            loadData(startRow, index);
        }else if(searchFlag){
            loadData(startRow,index);
        }
        mListView = (XaListView) view.findViewById(R.id.exam_audit_item_list_view);
        mProgressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        mTotalTv = (TextView) view.findViewById(R.id.total_tv);
        mTotalNumber = (TextView) view.findViewById(R.id.total_number);
        mTotalMoney = (TextView) view.findViewById(R.id.total_money);
        mTotalLayout = (RelativeLayout) view.findViewById(R.id.total_layout);
        mTotalLayout.getBackground().setAlpha(150);
        mListView.setCacheColorHint(0);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.initState();
        if(null == dayin){
            dayin = new ArrayList<DaybookDayReport>();
        }
        if(null == dayout){
            dayout = new ArrayList<DaybookDayReport>();
        }
        if(index == 1){
            adapter = new BalanceAdapter(getActivity(),dayin);
        }else{
            adapter = new BalanceAdapter(getActivity(),dayout);
        }
        mListView.setAdapter(adapter);
        if (daybookDayReportList.size() == 0) {
            mProgressbar.setVisibility(View.VISIBLE);
        } else {
            mProgressbar.setVisibility(View.GONE);
        }

        dataSize = schoolApplication.getIntValue(tag);
        return view;
    }

    /**
     * Builds a query for the current filters. It uses begin and end from refreshData when set, or
     * else the first of the current month through today, from the date fields filled in
     * onCreateView. The month is padded to two digits, so month 3 becomes "03". The query is
     * stored for later refreshes, and a page of 15 rows starting at satrt is requested.
     */
    public void loadData(int satrt, int index) {
        DaybookDayReport query = new DaybookDayReport();
        if (StringUtil.isNotEmpty(school))
            query.setSchool(DictionaryUtil.getDictionary("examSchool", school));

        String month = "";
        if (mMonth < 10) {
            month = "0" + mMonth;
        } else {
            month = "" + mMonth;
        }
        String begin = "";
        if (StringUtil.isNotEmpty(this.begin)) {
            begin = this.begin;
            query.setRecordDate(begin);
        } else {

            query.setRecordDate(mYear + "-" + month + "-01");
        }
        if (StringUtil.isNotEmpty(end)) {
            query.setRecordDate2(end);
        } else {
            query.setRecordDate2(mYear + "-" + month + "-" + mDay);
        }

        if (1 == index) {
            query.setKind(DaybookKind.getTrainKind(1));
        } else {
            query.setKind(DaybookKind.getTrainKind(2));
        }
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("startRow", "" + satrt);
        params.put("pageSize", "15");
        params.put("index", "" + index);
        this.query = query;
        ThreadManger.exeTask(getActivity(), this, 1539, false, query, params);


    }
    /**
     * Re-issues an existing query from another start row, keeping its dates and kind; onRefresh
     * and onLoadMore use it with the stored query.
     */
    public void loadData(int satrt, DaybookDayReport query ,String sum) {
        if (StringUtil.isNotEmpty(school))
            query.setSchool(DictionaryUtil.getDictionary("examSchool", school));
        this.query = query;
        this.sum = sum ;
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("startRow", "" + satrt);
        params.put("pageSize", "15");
        params.put("index", "" + index);
        ThreadManger.exeTask(getActivity(), this, 1539, false, query, params);

    }
    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> params,
                                     ResultData pageResult) {
        //判断请求代码
        if (requestCode == 1539) {
            //刷新时清除所有旧数据
            if (isRefresh) {
                dayin.clear();
                dayout.clear();
                daybookDayReportList.clear();
                isRefresh = false;
            }
            daybookDayReportList.addAll(pageResult.getList());
            // Size of the page just received; the loops below scan only the newly appended rows,
            // so with 15 rows held and 15 received, positions 15 to 29 are checked.
            dataSize = pageResult.getList().size();
            if(index == 1 ){
                for(int i = daybookDayReportList.size() - dataSize;i<daybookDayReportList.size();i++){
                    if("IN".equals(daybookDayReportList.get(i).getKind().getName())){
                        dayin.add(daybookDayReportList.get(i));
                    }
                }
            }else{
                for(int i = daybookDayReportList.size() - dataSize;i<daybookDayReportList.size();i++){
                    if("OUT".equals(daybookDayReportList.get(i).getKind().getName()) ){
                        dayout.add(daybookDayReportList.get(i));
                    }
                }
            }

            // The total is summed over the whole filtered list, not just the new page, so it stays
            // correct across load-more calls.
            Double totalSum = 0.0;
            if(index == 1){
                for(int i = 0;i<dayin.size();i++){
                    totalSum = totalSum + dayin.get(i).getMoney();
                }
            }else{
                for(int i = 0;i<dayout.size();i++){
                    totalSum = totalSum + dayout.get(i).getMoney();
                }
            }
            //显示总费用 以及 总条目
            String totalStr = "";
            // Both dates are "yyyy-MM-dd" strings, so substring(5, 7) is the month. The same month
            // gives "03月", and different months give "03月~05月". Without a range, the unpadded
            // current month is used.
            if (StringUtil.isNotEmpty(end) && StringUtil.isNotEmpty(begin)) {
                if (begin.substring(5, 7).equals(end.substring(5, 7))) {
                    totalStr = totalStr + begin.substring(5, 7) + "月";
                } else {
                    totalStr = totalStr + begin.substring(5, 7) + "月~" + end.substring(5, 7) + "月";
                }
            } else {
                totalStr =  (mMonth) + "月";
            }

            if(index == 1){
                mTotalTv.setText(totalStr + dayin.size() + "笔费用");
            }else{
                mTotalTv.setText(totalStr + dayout.size() + "笔费用");
            }

            String ts = qianwei(totalSum);
            mTotalNumber.setText("合计：" + ts + "元");
            mTotalMoney.setText(StringUtil.toCapitalAmount(totalSum + ""));
            // Saves the last page size so the next onCreateView starts with that value in
            // dataSize.
            schoolApplication.putIntValue(tag, dataSize);

            adapter.notifyDataSetChanged();
            startRow = daybookDayReportList.size() + 1;
            // A full page of 15 means more rows may follow.
            dataSizeSum = dataSize < 15 ? daybookDayReportList.size() : daybookDayReportList.size() + 1;
            mProgressbar.setVisibility(View.GONE);
            onLoad();
        }
    }

    /**
     * Static route to darkenBackground, used by the popup's dismiss listener to restore full
     * opacity.
     */
    public static void setBackgroundAlpha(BalanceListFragment incomeListFragment, Float alpha) {
        incomeListFragment.darkenBackground(alpha);
    }
    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> params,
                                             AppException error) {
        // Clearing isRunning lets a later pull retry. The list's refresh and load-more indicators
        // are stopped here.
        mProgressbar.setVisibility(View.GONE);
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // Clearing isRefresh means a later successful page is appended rather than replacing the
        // list.
        isRefresh = false;
        isRunning = false;
    }
    /**
     * 背景加深
     *
     * @param bgAlpha
     */
    private void darkenBackground(Float bgAlpha) {
        // Alpha 1 removes the dim-behind flag and any other value adds it; the change takes effect
        // only once the attributes are set back on the window.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 采用localdate 截取字符方式传递时间
     *
     * @param condition
     */
    public void refreshData(ArrayList<String> condition) {
        school = condition.get(0);
        if (StringUtil.isNotEmpty(condition.get(1))) {
            begin = condition.get(1) + "-01";
        } else {
            begin = condition.get(1);
        }
        if (StringUtil.isNotEmpty(condition.get(2))) {
            String ym = condition.get(2);
            Calendar cal = Calendar.getInstance();
            cal.clear();
            // Calendar months are zero-based, so "04" becomes 3; getActualMaximum then gives 30
            // for April, and 28 or 29 for February depending on the year.
            cal.set(Integer.parseInt(ym.substring(0, 4)), Integer.parseInt(ym.substring(5, 7)) - 1, 1);
            end = ym + "-" + cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            end = condition.get(2);
        }
        // The lists are emptied here directly, so isRefresh is not needed, and the progress bar
        // shows until the new first page arrives.
        daybookDayReportList.clear();
        dayout.clear();
        dayin.clear();
        mProgressbar.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        loadData(1, index);
    }

    @Override
    public void onRefresh() {
        // Reloads from row 1 with the stored query; isRefresh makes the callback drop the old rows
        // before adding the new ones.
        if (!isRunning) {
            isRunning = true;
            loadData(1, query,sum);
            isRefresh = true;
        }
    }

    @Override
    public void onLoadMore() {
        // More rows are fetched only if the last page was full; otherwise the footer is simply
        // stopped.
        if (dataSizeSum > daybookDayReportList.size()) {
            if (!isRunning) {
                isRunning = true;
                loadData(daybookDayReportList.size() + 1, query,sum);
            }
        } else {
            onLoad();
        }

    }

    /**
     * Ends both list indicators, allows the next request and stamps the refresh time; it is called
     * after every successful page and when no more rows remain.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        isRunning = false;
        mListView.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    /**
     * Binds each filtered row to a list item. data is the same list object as dayin or dayout, so
     * calling notifyDataSetChanged after those lists change is enough.
     */
    public class BalanceAdapter extends BaseAdapter {

        public List<DaybookDayReport> data;
        public Context context;
        /**
         * Holds the holder of the row being bound in the current getView call only; it is
         * reassigned on every call.
         */
        public ViewHolder viewHolder;

        public BalanceAdapter(Context context, List<DaybookDayReport> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the record; rows are read through data directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.balance_list_item, null);
                viewHolder.date = (TextView) convertView.findViewById(R.id.charge_record_item_text01);
                viewHolder.use = (TextView) convertView.findViewById(R.id.charge_record_item_text02);
                viewHolder.summary = (TextView) convertView.findViewById(R.id.charge_record_item_text03);
                viewHolder.money = (TextView) convertView.findViewById(R.id.charge_record_item_text04);
                viewHolder.tabLayout = (LinearLayout) convertView.findViewById(R.id.balance_list_tab);
                convertView.setTag(viewHolder);
            } else {
                // A recycled row has its texts blanked first, so empty fields in this record do
                // not show values left from an earlier row.
                viewHolder = (ViewHolder) convertView.getTag();
                viewHolder.date.setText("");
                viewHolder.use.setText("");
                viewHolder.summary.setText("");
                viewHolder.money.setText("");
            }
            final DaybookDayReport record = data.get(position);
            if (null != record) {
                if (StringUtil.isNotEmpty(record.getRecordDate())) {
                    viewHolder.date.setText(record.getRecordDate());
                }
                if (StringUtil.isNotEmpty(record.getUse()) && StringUtil.isNotEmpty(record.getUse().getName())) {
                    // The use name and the summary are cut to five characters to fit the row; the
                    // popup shows them in full.
                    if (record.getUse().getName().length() > 5) {
                        viewHolder.use.setText(record.getUse().getName().substring(0, 5));
                    } else {
                        viewHolder.use.setText(record.getUse().getName());
                    }
                }
                if (StringUtil.isNotEmpty(record.getMoney())) {
                    double moneyDouble = record.getMoney().doubleValue();
                    // Whole amounts are shown without decimals, so 200.0 shows as "200" while 12.5
                    // stays "12.5".
                    if (moneyDouble % 1 == 0) {
                        long money = (long) moneyDouble;
                        viewHolder.money.setText("" + money);
                    } else {
                        viewHolder.money.setText("" + record.getMoney());
                    }
                }
                if (StringUtil.isNotEmpty(record.getSummary())) {
                    if (record.getSummary().length() > 5) {
                        viewHolder.summary.setText(record.getSummary().substring(0, 5));
                    } else {
                        viewHolder.summary.setText(record.getSummary());
                    }
                }
                // The listener is replaced on each bind, so a recycled row opens the popup for the
                // record it currently shows.
                viewHolder.tabLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopup(v, record);
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Opens a centered, focusable detail popup for one record and dims the window to 0.5 alpha.
     * The dismiss listener restores alpha 1 however the popup closes, whether by the cancel icon
     * or by an outside touch.
     */
    public void showPopup(View view, DaybookDayReport record) {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.balance_detail, null);
        final PopupWindow popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        //背景变暗
        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.dialog_anim);

        TextView detailTime = (TextView) popView.findViewById(R.id.detail_time);
        TextView detailUse = (TextView) popView.findViewById(R.id.detail_use);
        TextView detailMoney = (TextView) popView.findViewById(R.id.detail_money);
        TextView detailAbstract = (TextView) popView.findViewById(R.id.detail_abstract);
        ImageView cancle = (ImageView) popView.findViewById(R.id.cancle);

        if (StringUtil.isNotEmpty(record.getRecordDate())) {
            detailTime.setText(record.getRecordDate());
        } else {
            detailTime.setText("");
        }
        if (StringUtil.isNotEmpty(record.getUse())) {
            detailUse.setText(record.getUse().getName());
        } else {
            detailUse.setText("");
        }
        if (StringUtil.isNotEmpty(record.getSummary())) {
            detailAbstract.setText(record.getSummary());
        } else {
            detailAbstract.setText("");
        }
        if (StringUtil.isNotEmpty(record.getMoney())) {
            double moneyDouble = record.getMoney().doubleValue();
            if (moneyDouble % 1 == 0) {
                long money = record.getMoney().longValue();
                detailMoney.setText("" + money);
            } else {
                detailMoney.setText("" + record.getMoney());
            }
        } else {
            detailMoney.setText("");
        }

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // A background drawable is set before showing so the popup gets its framed background.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));

        // 设置好参数之后再show
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(
                new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(BalanceListFragment.this, 1f);
                    }
                });

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                // An outside touch dismisses the popup; false is returned so the event is not
                // consumed here.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return false;
                }


                return false;
            }
        });
    }



    /**
     * Caches one row's views and is stored as that row's tag, so a recycled row skips the
     * findViewById lookups.
     */
    public class ViewHolder {
        public TextView date = null;
        public TextView use = null;
        public TextView summary = null;
        public TextView money = null;
        public LinearLayout tabLayout = null;
    }

    /**
     * Formats with grouping and two decimals, so 12345.5 becomes "12,345.50" and 0 becomes "0.00".
     */
    public static String qianwei(double d1) {
        String str = "";
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");//格式化设置
        str = decimalFormat.format(d1);
        return str;
    }
}
