/*
 * Shows a paged, filterable list of charge records, each of which opens a detail popup when
 * tapped. loadData turns the filter fields into a ChargeDaybook query with a nested StudentRecord
 * and hands it to ThreadManger as task 9. onCallbackFromThread appends each returned page to
 * exlist, records the server's total and moves startRow past the loaded rows. The initial load,
 * pull-to-refresh, load-more and refreshData all go through loadData. isRunning keeps refresh and
 * load-more from overlapping, and isRefresh tells the callback to replace the list rather than
 * append to it. The adapter draws rows straight from exlist, and a row's student name opens the
 * student info screen.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.base.StudyProgress;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppLog;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.tm.finance.domain.ChargeDaybook;
import com.dravofen.android.base.AppException;

/**
 * 缴费记录
 */
public class ChargeRecordListFragment extends BaseFragment implements ThreadCallBack,XaListView.OnXListViewListener {
    private String tag = ChargeRecordListFragment.class.getSimpleName();
    private ChargeRecordAdapter adapter;
    /**
     * 1-based row index of the next page to request. The success callback sets it to exlist.size()
     * + 1, so after one page of 15 it becomes 16.
     */
    private int startRow = 1;
    /**
     * Page size, kept as a string because it goes straight into the request params.
     */
    private String pageSize = "15";
    private boolean isRefresh;//判断为刷新，清除数据
    private List<ChargeDaybook> exlist = new ArrayList<>();
    private XaListView mListView;
    /**
     * Total record count reported by the last reply. Load-more asks for another page only while
     * this exceeds exlist.size().
     */
    private int dataSize = 0;
    private View view;
    private ProgressBar mProgressbar;
    /**
     * Read from the "index" argument and sent as the "index" request parameter.
     */
    private int index;
    private SchoolApplication schoolApplication;
    private LayoutInflater mInflater;
    /**
     * Set by newInstance(index, isSearching). When false, nothing loads until refreshData is
     * called.
     */
    private boolean hasLoad = true;//为false时不在onCreateView中加载数据
    private boolean isRunning;  //请求是否正在进行中
    /*-----------缴费登记筛选-------*/
    private String name;//姓名
    /**
     * These filter values are set only by refreshData and read by loadData. Empty ones are left
     * out of the query.
     */
    private String school;//学校
    private String registra;//报名点
    private String receive;//收款人
    private String receivablesFrom;//应收时间
    private String receivablesTo;
    private String review;
    private String receiveFrom;//实收时间
    private String receiveTo;
    private String receipt;//收据号

    /**
     * Creates the fragment with the given index in its arguments. Because hasLoad stays true, it
     * loads data as soon as its view is created.
     */
    public static ChargeRecordListFragment newInstance(int index) {
        ChargeRecordListFragment fragment = new ChargeRecordListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the single-argument factory, but isSearching goes into hasLoad, so passing false
     * leaves the list empty until refreshData runs.
     */
    public static ChargeRecordListFragment newInstance(int index, boolean isSearching) {
        ChargeRecordListFragment fragment = new ChargeRecordListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.hasLoad = isSearching;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStat) {
        view = inflater.inflate(R.layout.fragment_charge_record_lisr, container, false);
        mInflater = inflater;
        index = getArguments().getInt("index");
        schoolApplication = (SchoolApplication) getActivity().getApplication();
        if (hasLoad)
            loadData(startRow, index);
        mListView = (XaListView) view.findViewById(R.id.exam_audit_item_listview);
        mProgressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setCacheColorHint(Color.TRANSPARENT);
        mListView.disableLoadMore();
        // The adapter is given exlist itself, so every add or clear on exlist shows up after
        // notifyDataSetChanged.
        adapter = new ChargeRecordAdapter(getActivity(), exlist);
        mListView.setAdapter(adapter);
        // The spinner stays visible while the list is empty and is hidden by either callback.
        if (exlist.size() == 0) {
            mProgressbar.setVisibility(View.VISIBLE);
        } else {
            mProgressbar.setVisibility(View.GONE);
        }
        // Restores the total that the success callback last stored under this class name, so
        // load-more can decide before any new reply arrives.
        dataSize = schoolApplication.getIntValue(tag);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position is reduced by one, so position 1 maps to the first record
                // in exlist.
                ChargeDaybook transferRecord = exlist.get(i - 1);
                showpopup(view, transferRecord);//弹出详情窗口
            }
        });
        return view;
    }

    /**
     * Stops the refresh and load-more indicators, clears isRunning so the next request can start,
     * and stamps the refresh time. Both callbacks and the no-more-data branch of onLoadMore call
     * it.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        isRunning = false;
        mListView.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is running. Otherwise it restarts from row 1 and sets isRefresh,
        // so the success callback clears exlist before adding the new first page.
        if (!isRunning) {
            isRunning = true;
            startRow = 1;
            loadData(1, index);
            isRefresh = true;
        }
    }

    /**
     * Sets the activity window's alpha. Any value other than 1 also adds FLAG_DIM_BEHIND, while 1
     * clears it, so showpopup passes 0.5 on open and the dismiss listener passes 1 to restore.
     */
    public void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgcolor;
        if (bgcolor == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onLoadMore() {
        // Example: with a total of 40 and 30 loaded, this requests rows from 31. Once all 40 are
        // loaded it only closes the indicators through onLoad.
        if (dataSize > exlist.size()) {
            if (!isRunning) {
                isRunning = true;
                loadData(startRow, index);
            }
        } else {
            onLoad();
        }
    }

    /**
     * Builds the query from the filter fields and stores type in index for later refreshes.
     * Charge-side filters go on the ChargeDaybook, and student-side ones go on a StudentRecord
     * attached to it.
     */
    public void loadData(int startRow, int type) {
        index = type;
        ChargeDaybook transferModel= new ChargeDaybook();
        StudentRecord studentModel = new StudentRecord();
        if (StringUtil.isNotEmpty(name)) {
            studentModel.setName(name);
        }
        if (StringUtil.isNotEmpty(receive)) {
            transferModel.setReceiver(receive);
        }
        if (StringUtil.isNotEmpty(review)) {
            // The review filter is sent as the payee, while receive goes to the receiver field.
            transferModel.setPayee(review);
        }
        if (StringUtil.isNotEmpty(registra)) {
            // Registration point and school are passed through DictionaryUtil under the keys
            // "regPoint" and "examSchool" before being set.
            studentModel.setRegPoint(DictionaryUtil.getDictionary("regPoint", registra));
        }
        if (StringUtil.isNotEmpty(school)) {
            studentModel.setExamSchool(DictionaryUtil.getDictionary("examSchool", school));
        }
        if (StringUtil.isNotEmpty(receivablesFrom)) {
            transferModel.setChargeTime(receivablesFrom);
        }
        if (StringUtil.isNotEmpty(receivablesTo)) {
            transferModel.setChargeTime2(receivablesTo);
        }
        if (StringUtil.isNotEmpty(receiveFrom)) {
            transferModel.setReceiveTime(receiveFrom);
        }
        if (StringUtil.isNotEmpty(receiveTo)) {
            transferModel.setReceiveTime2(receiveTo);
        }
        if (StringUtil.isNotEmpty(receipt)) {
            transferModel.setReceiptNumber(receipt);
        }
        //限定学员的学习进度范围
        studentModel.getSummary().setStateFrom(StudyProgress.ZLSL.getCode());
        studentModel.getSummary().setStateTo(StudyProgress.BY.getCode());
        transferModel.setStudent(studentModel);

        // Sends startRow, pageSize and type as strings. The task id 9 passed below must match the
        // checks in both callbacks.
        Map<String, String> params = new HashMap<>(16);
        params.put("startRow", startRow + "");
        params.put("pageSize", pageSize);
        params.put("index", type + "");
        ThreadManger.exeTask(getActivity(),this, 9, false, transferModel, params);

    }

    @Override
    public void onCallbackFromThread(int taskId, Map<String, String> params, ResultData data) {
        // Task id 9 must match the id passed to ThreadManger in loadData; replies with other ids
        // are ignored.
        if (taskId == 9) {
            // A pending refresh replaces the list: the old rows are dropped once, then the flag is
            // cleared so later pages append.
            if (isRefresh) {
                exlist.clear();
                isRefresh = false;
            }
            exlist.addAll(data.getList());
            // The total decides whether load-more stays enabled. With 15 of 40 loaded it is
            // enabled; with 40 of 40 it is disabled.
            dataSize = data.getTotal();
            if (dataSize > exlist.size()) {
                mListView.enableLoadMore();
            } else {
                mListView.disableLoadMore();
            }
            // Stores the total in the application under this class name, which onCreateView reads
            // back when the view is rebuilt.
            schoolApplication.putIntValue(tag, dataSize);
            adapter.notifyDataSetChanged();
            onLoad();
            // The next page starts after the rows now held; for example, 30 rows give a startRow
            // of 31.
            startRow = exlist.size() + 1;
            mProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int taskId, Map<String, String> params, AppException error) {
        if (taskId == 9) {
            // A failed request leaves exlist as it was. Clearing isRefresh makes the next
            // successful reply append instead of clearing.
            isRefresh = false;
            onLoad();
            mProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * 按新的筛选条件清空列表并重新加载数据
     *
     * @param title 依次为姓名、收款人、审核条件、报名点、学校、应收起止时间、实收起止时间、收据号
     */
    public void refreshData(ArrayList<String> title) {
        // Expects at least ten entries in the documented order. Each one replaces the previous
        // filter, and an empty string drops that filter from the query.
        name = title.get(0);
        receive = title.get(1);
        review = title.get(2);
        registra = title.get(3);
        school = title.get(4);
        receivablesFrom = title.get(5);
        receivablesTo = title.get(6);
        receiveFrom = title.get(7);
        receiveTo = title.get(8);
        receipt = title.get(9);
        // The list is emptied and redrawn at once, the spinner is shown, and load-more is disabled
        // until the reply sets the new total. The callback then recomputes startRow from the
        // emptied list.
        exlist.clear();
        adapter.notifyDataSetChanged();
        mProgressbar.setVisibility(View.VISIBLE);
        mListView.disableLoadMore();
        loadData(1, index);
    }

    /**
     * 适配器
     */
    public class ChargeRecordAdapter extends BaseAdapter {
        public Context context;
        public List<ChargeDaybook> items;
        public ViewHolder holder;

        /**
         * Receives exlist from onCreateView, so items and exlist are the same list, and getView
         * reads exlist directly.
         */
        public ChargeRecordAdapter(Context context, List<ChargeDaybook> items) {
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
            // A new row inflates the item layout and caches its five text views in a ViewHolder
            // stored as the row's tag. A recycled row reuses that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.charge_record_item, null);
                //获取id
                holder.itemText1 = (TextView) convertView.findViewById(R.id.charge_record_item_text01); //学员姓名
                holder.itemText2 = (TextView) convertView.findViewById(R.id.charge_record_item_text02); // 缴费时间
                holder.itemText3 = (TextView) convertView.findViewById(R.id.charge_record_item_text03); //缴费项目
                holder.itemText4 = (TextView) convertView.findViewById(R.id.charge_record_item_text04); //实收金额
                holder.itemText5 = (TextView) convertView.findViewById(R.id.charge_record_item_text05); // 收款人

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                // Recycled rows are blanked first and the name tag is cleared. This keeps a
                // record's missing fields from showing the previous record's values, and a
                // leftover click listener then finds no student.
                holder.itemText1.setText("");
                holder.itemText1.setTag(null);
                holder.itemText2.setText("");
                holder.itemText3.setText("");
                holder.itemText4.setText("");
                holder.itemText5.setText("");
            }
            final ChargeDaybook record = exlist.get(position);
            if (record != null) {
                // The name is shown and made clickable only when the record has a student with a
                // name. The student is kept in the view's tag for the listener.
                if(StringUtil.isNotEmpty(record.getStudent())&&StringUtil.isNotEmpty(record.getStudent().getName())) {
                    holder.itemText1.setText(record.getStudent().getName());
                    holder.itemText1.setTag(record.getStudent());
                    holder.itemText1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StudentRecord data = (StudentRecord) view.getTag();
                            // A null tag means the row was recycled for a record without a
                            // student; this is logged and nothing opens.
                            if (data == null) {
                                AppLog.error(tag, AppException.run(new NullPointerException("没有找到对应的学员信息")));
                                return;
                            }

                            // Opens StudentInfoActivity with the student's id and name as extras.
                            Intent toStudentInfo = new Intent(getActivity(), StudentInfoActivity.class);
                            toStudentInfo.putExtra("studentId", data.getId());
                            toStudentInfo.putExtra("studentName", data.getName());
                            startActivity(toStudentInfo);
                        }
                    });
                }
                if (StringUtil.isNotEmpty(record.getChargeTime())) {
                    holder.itemText2.setText(record.getChargeTime());
                }

                if (StringUtil.isNotEmpty(record.getChargeItem())) {
                    if (StringUtil.isNotEmpty(record.getChargeItem().getStandardName())) {
                        // Names longer than five characters are cut to their first five, so a
                        // seven-character name shows only its first five characters.
                        if (record.getChargeItem().getStandardName().length() > 5) {
                            holder.itemText3.setText(record.getChargeItem().getStandardName().substring(0, 5));
                        } else {
                            holder.itemText3.setText(record.getChargeItem().getStandardName());
                        }
                    }
                }
                if (StringUtil.isNotEmpty(record.getChargeAmount())) {
                    holder.itemText4.setText("" + record.getChargeAmount());
                }
                if (StringUtil.isNotEmpty(record.getPayee())) {
                    holder.itemText5.setText(record.getPayee());
                }
            }
            return convertView;
        }
    }

    /**
     * Holds the five text views of one row so getView need not look them up again on recycled
     * rows.
     */
    public class ViewHolder {
        public TextView itemText1 = null;
        public TextView itemText2 = null;
        public TextView itemText3 = null;
        public TextView itemText4 = null;
        public TextView itemText5 = null;
    }

    /**
     * Fills a focusable, full-width popup with the record's fields, blanking each missing one. It
     * shows the popup centered in the clicked row's window, with the activity dimmed to half
     * alpha.
     */
    public void showpopup(View view, ChargeDaybook data) {

        // 获取布局文件record_detail的视图
        View popupView = LayoutInflater.from(getActivity()).inflate(
                R.layout.record_detail, null);
        // 创建PopupWindow实例,宽度和高度
        final PopupWindow popupWindow = new PopupWindow(popupView,
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, true);
        // Dimming happens before the popup is shown. The dismiss listener set below restores alpha
        // 1 whether the popup closes through the cancel icon or an outside touch.
        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.dialog_anim);

        TextView record_detail_name = (TextView) popupView.findViewById(R.id.detail_name); //学员姓名
        TextView record_detail_channel = (TextView) popupView.findViewById(R.id.channel_tv); //渠道
        TextView record_detail_standard = (TextView) popupView.findViewById(R.id.pay_tv); // 收费项目
        TextView record_detail_price = (TextView) popupView.findViewById(R.id.toll_standard); //标准费用
        TextView record_detail_discount = (TextView) popupView.findViewById(R.id.amount_receivable); //应收金额
        TextView record_detail_amount = (TextView) popupView.findViewById(R.id.amount_received); //实收金额
        TextView record_detail_number = (TextView) popupView.findViewById(R.id.receipt_number); //收据号
        TextView record_detail_collection = (TextView) popupView.findViewById(R.id.toll_collector); //收费人
        TextView record_detail_time = (TextView) popupView.findViewById(R.id.toll_time); //收费时间
        TextView record_detail_bank = (TextView) popupView.findViewById(R.id.toll_bank); //开户行
        ImageView cancle = (ImageView) popupView.findViewById(R.id.cancle);

        // The popup checks getStudent() and getChargeItem() for null before reading their fields.
        if (data.getStudent() != null && StringUtil.isNotEmpty(data.getStudent().getName())) {
            record_detail_name.setText(data.getStudent().getName());
        } else {
            record_detail_name.setText("");
        }
        if (data.getStudent() != null && StringUtil.isNotEmpty(data.getStudent().getChannel())) {
            // When the student has a channel, its name is shown; otherwise a fixed placeholder
            // text appears.
            record_detail_channel.setText(data.getStudent().getChannel().getName());
        } else {
            record_detail_channel.setText("无");
        }

        if (data.getChargeItem() != null && StringUtil.isNotEmpty(data.getChargeItem().getStandardName())) {
            record_detail_standard.setText(data.getChargeItem().getStandardName());
        } else {
            record_detail_standard.setText("");
        }
        if (data.getChargeItem() != null && StringUtil.isNotEmpty(data.getChargeItem().getStandardPrice())) {
            // Numeric amounts are turned into text by concatenating them with an empty string.
            record_detail_price.setText("" + data.getChargeItem().getStandardPrice());
        } else {
            record_detail_price.setText("");
        }
        if (data.getChargeItem() != null && StringUtil.isNotEmpty(data.getChargeItem().getAmountReceivable())) {
            record_detail_discount.setText("" + data.getChargeItem().getAmountReceivable());
        } else {
            record_detail_discount.setText("");
        }
        if (data.getChargeItem() != null && StringUtil.isNotEmpty(data.getChargeItem().getAmountReceived())) {
            record_detail_amount.setText("" + data.getChargeItem().getAmountReceived() + "");
        } else {
            record_detail_amount.setText("");
        }
        if (StringUtil.isNotEmpty(data.getReceiptNumber())) {
            record_detail_number.setText(data.getReceiptNumber());
        } else {
            record_detail_number.setText("");
        }
        if (StringUtil.isNotEmpty(data.getPayee())) {
            record_detail_collection.setText(data.getPayee());
        } else {
            record_detail_collection.setText("");
        }
        if (StringUtil.isNotEmpty(data.getChargeTime())) {
            record_detail_time.setText("" + data.getChargeTime() + "");
        } else {
            record_detail_time.setText("");
        }
        // The bank name is shown only when there is both a bank object and a non-empty name.
        if (data.getBank() != null && StringUtil.isNotEmpty(data.getBank().getName())) {
            record_detail_bank.setText(data.getBank().getName());
        } else {
            record_detail_bank.setText("");
        }

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0); // 居中显示
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            // 点击窗体外部时关闭
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches dismiss the popup. Both branches return false, so the touch
                // event is never consumed here.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
    }
}
