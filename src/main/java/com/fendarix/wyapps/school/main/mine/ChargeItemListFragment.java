/*
 * Loads fee records page by page into a pull-to-refresh list, filtered by the index argument and
 * by optional search filters. loadData builds a FeeRecord query and starts task 8 through
 * ThreadManger, passing startRow and pageSize. onCallbackFromThread then appends the rows, stores
 * the server total and turns load-more on or off. It also computes the next startRow. isRunning
 * stops refresh and load-more from overlapping, and isRefresh tells the callback to clear the list
 * before appending. Tapping a row opens a dimmed popup with the record's details, and tapping a
 * student name opens StudentInfoActivity.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.StudyProgress;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.base.AppException;
import unnamed.FeeRecord;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.StringUtil;

public class ChargeItemListFragment extends BaseFragment implements ThreadCallBack, XaListView.OnXListViewListener {
    private LayoutInflater mInflater;
    /**
     * Besides serving as the log tag, this is the key under which the server total is cached in
     * SchoolApplication; it is the class name, so every instance uses the same key.
     */
    private String tag = ChargeItemListFragment.class.getSimpleName();
    private int index;
    private View view;
    private XaListView mListView;
    private ProgressBar mProgressbar;
    private ChargeItemListAdapter adapter;
    private SchoolApplication schoolApplication;
    /**
     * Set by onRefresh; the next successful callback clears exlist before appending and then
     * resets this flag.
     */
    private boolean isRefresh;
    /**
     * Blocks a second refresh or load-more while one is pending; onLoad clears it.
     */
    private boolean isRunning;
    private String name;
    private String stateFrom;
    private String stateTo;
    private String enterFrom;
    private String enterTo;
    private String createFrom;
    private String createTo;

    private String pageSize = "15";// 页大小（每页15条）
    /**
     * The adapter receives this same list object, so clear/addAll here followed by
     * notifyDataSetChanged updates the display.
     */
    private List<FeeRecord> exlist = new ArrayList<FeeRecord>();
    /**
     * 1-based row number of the next page to request; after 15 rows are loaded it becomes 16.
     */
    private int startRow = 1;
    private int dataSize = 0;// 服务端的数据条数

    /**
     * The index is passed through the arguments Bundle and read back in onCreateView.
     */
    public static ChargeItemListFragment newInstance(int index) {
        ChargeItemListFragment fragment = new ChargeItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_charge_item_list, container, false);
        this.mInflater = inflater;
        index = getArguments().getInt("index");
        schoolApplication = (SchoolApplication) getActivity().getApplication();
        // 初始化数据
        loadData(startRow, index);
        initViews();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Positions from the list are one higher than exlist indexes, so position 1 maps
                // to exlist.get(0).
                FeeRecord ex = exlist.get(position - 1);
                showpopup(view, ex);
            }
        });
        return view;
    }

    private void initViews() {
        mListView = (XaListView) view.findViewById(R.id.charge_item_listview);
        mProgressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        // Pull-down is enabled, but load-more stays off until a callback shows that the server
        // holds more rows than are loaded.
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setCacheColorHint(Color.TRANSPARENT);
        mListView.disableLoadMore();
        // 初始化数据
        adapter = new ChargeItemListAdapter(getActivity(), exlist);
        mListView.setAdapter(adapter);

        // On first creation exlist is empty, so the spinner shows until the first page arrives; if
        // the view is rebuilt while rows remain, it stays hidden.
        if (exlist.size() == 0) {
            mProgressbar.setVisibility(View.VISIBLE);
        } else {
            mProgressbar.setVisibility(View.GONE);
        }
        // Seeds dataSize from the last total that any instance stored under tag, so onLoadMore has
        // a total before this view's own first callback.
        dataSize = schoolApplication.getIntValue(tag);
    }

    /**
     * Stops both list indicators and clears isRunning, which allows the next request.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        isRunning = false;
        mListView.setRefreshTime(DateUtil.getDateSecondFormat());

    }

    @Override
    public void onRefresh() {
        // Restarts at row 1; isRefresh makes the callback replace the list instead of appending to
        // it.
        if (!isRunning) {
            isRunning = true;
            startRow = 1;
            loadData(startRow, index);
            isRefresh = true;
        }

    }

    @Override
    public void onLoadMore() {
        // Fetches only while the server total exceeds the loaded count; for example, with a total
        // of 40 and 30 loaded it requests from row 31, but with 30 of 30 it just stops the
        // spinner.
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
     * The student state range defaults to ZLSL through BY, and each search filter that was set
     * overrides its part of the query.
     */
    public void loadData(int startRow, int index) {

        FeeRecord param = new FeeRecord();
        StudentRecord student = new StudentRecord();
        // 来源和目标状态（在校或者流失或者毕业）
        student.getSummary().setStateFrom(StudyProgress.ZLSL.getCode());
        student.getSummary().setStateTo(StudyProgress.BY.getCode());
        if (StringUtil.isNotEmpty(name)) {
            student.setName(name);
        }
        if (StringUtil.isNotBlank(stateFrom)) {
            // The search screen's state string is mapped through StudyProgress to the code that
            // the query expects.
            student.getSummary().setStateFrom(StudyProgress.getStudyProgress(stateFrom).getCode());
        }
        if (StringUtil.isNotBlank(stateTo)) {
            student.getSummary().setStateTo(StudyProgress.getStudyProgress(stateTo).getCode());
        }
        if (StringUtil.isNotEmpty(enterFrom)) {
            student.setEnterTime(enterFrom);
        }
        if (StringUtil.isNotEmpty(enterTo)) {
            student.setEnterTime2(enterTo);
        }
        param.setStudent(student);
        // Index 1 requests records with isFullTransfer N, and any other index requests Y.
        if (index == 1) {
            param.setIsFullTransfer(YesNoType.N);
        } else {
            param.setIsFullTransfer(YesNoType.Y);
        }
        if (StringUtil.isNotEmpty(createFrom)) {
            param.setCreateDate(createFrom);
        }
        if (StringUtil.isNotEmpty(createTo)) {
            param.setCreateDate2(createTo);
        }
        // Request code 8 here must match the code checked in onCallbackFromThread.
        Map<String, String> conditionMap = new HashMap<String, String>(16);
        conditionMap.put("startRow", "" + startRow);
        conditionMap.put("pageSize", pageSize);
        ThreadManger.exeTask(getActivity(), this, 8, false, param, conditionMap);

    }

    @Override
    public void onCallbackFromThread(int requestCode,
                                     Map<String, String> parameterValues, ResultData pageResult) {
        // Only request code 8 is handled; results for other codes are ignored.
        if (requestCode == 8) {
            if (isRefresh) {
                exlist.clear();
                isRefresh = false;
            }
            exlist.addAll(pageResult.getList());
            dataSize = pageResult.getTotalCount();
            // For example, with a total of 40 and 30 rows loaded, load-more is enabled; at 40 of
            // 40 it is disabled.
            if (dataSize > exlist.size()) {
                mListView.enableLoadMore();
            } else {
                mListView.disableLoadMore();
            }
            // Caches the total so that a later initViews can seed dataSize from it.
            schoolApplication.putIntValue(tag, dataSize);
            adapter.notifyDataSetChanged();
            onLoad();
            // Derived from the list size rather than advanced by pageSize, so a short page or a
            // refresh still gives the right next row; for example, 15 rows loaded gives 16.
            startRow = exlist.size() + 1;
            mProgressbar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCallbackFromThreadWithFail(int requestCode,
                                             Map<String, String> parameterValues, AppException error) {
        // On failure, the spinners are stopped; exlist and startRow stay as they were.
        mProgressbar.setVisibility(View.GONE);
        // Resetting the flag means a later successful page will not clear the list.
        isRefresh = false;
        onLoad();

    }


    /**
     * items refers to the same list as exlist, so getCount tracks the fragment's loaded rows.
     */
    public class ChargeItemListAdapter extends BaseAdapter {

        public ItemViewHolder holder;
        public Context context;
        public List<FeeRecord> items;

        public ChargeItemListAdapter(Context context, List<FeeRecord> items) {
            super();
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


            // Inflates a row only when no recycled view is available and keeps its TextViews in a
            // holder stored as the view's tag.
            if (convertView == null) {
                holder = new ItemViewHolder();

                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.charge_record_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.charge_record_item_text01);
                holder.dateView = (TextView) convertView.findViewById(R.id.charge_record_item_text02);
                holder.standardNameView = (TextView) convertView.findViewById(R.id.charge_record_item_text03);
                holder.priceView = (TextView) convertView.findViewById(R.id.charge_record_item_text04);
                holder.oweView = (TextView) convertView.findViewById(R.id.charge_record_item_text05);

                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
                // Recycled rows are blanked first, so a field that is empty in the new record does
                // not show the previous record's value.
                holder.nameView.setText("");
                holder.dateView.setText("");
                holder.standardNameView.setText("");
                holder.priceView.setText("");
                holder.oweView.setText("");
            }


            FeeRecord obj = exlist.get(position);
            if (null != obj) {

                // 学生姓名
                if (StringUtil.isNotEmpty(obj.getStudent())) {
                    if (StringUtil.isNotEmpty(obj.getStudent().getName())) {
                        holder.nameView.setText(obj.getStudent().getName());
                        // The row's StudentRecord is stored on the name view, so the click handler
                        // reads the record for whichever row the view currently shows.
                        holder.nameView.setTag(obj.getStudent());
                        holder.nameView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StudentRecord s = (StudentRecord) v.getTag();
                                if (s == null) {
                                    AppLog.error(tag, AppException.run(new NullPointerException("没有找到对应的学员信息")));
                                } else {
                                    Intent it = new Intent(getActivity(), StudentInfoActivity.class);
                                    it.putExtra("studentId", s.getId());
                                    it.putExtra("studentName", s.getName());
                                    startActivity(it);
                                }
                            }
                        });
                    }
                }
                // 日期
                if (StringUtil.isNotEmpty(obj.getCreateDate())) {
                    holder.dateView.setText(obj.getCreateDate());
                }
                // 标准名称
                if (StringUtil.isNotEmpty(obj.getStandardName())) {
                    if (StringUtil.isNotEmpty(obj.getStandardName())) {
                        // Names longer than five characters are cut to their first five; a
                        // seven-character name shows only the first five.
                        if (obj.getStandardName().length() > 5) {
                            holder.standardNameView.setText(obj.getStandardName().substring(0, 5));
                        } else {
                            holder.standardNameView.setText(obj.getStandardName());
                        }
                    }
                }
                // 价格
                if (StringUtil.isNotEmpty(obj.getStandardPrice())) {
                    holder.priceView.setText("" + obj.getStandardPrice());
                }
                // 欠费
                if (StringUtil.isNotEmpty(obj.getOweFeeAmount() + "")) {
                    holder.oweView.setText("" + obj.getOweFeeAmount());
                }

            }
            return convertView;
        }


    }

    public class ItemViewHolder {
        public TextView nameView = null;
        public TextView dateView = null;
        public TextView standardNameView = null;
        public TextView priceView = null;
        public TextView oweView = null;
    }

    /**
     * Expects exactly seven strings in the order ActivityChargeItem builds them. It clears the
     * list, shows the spinner and reloads from row 1; the callback then recomputes startRow from
     * the emptied list. It needs the view to exist, because it touches adapter, mProgressbar and
     * mListView.
     */
    public void refreshData(ArrayList<String> strList) {
        name = strList.get(0);
        createFrom = strList.get(1);
        createTo = strList.get(2);
        enterFrom = strList.get(3);
        enterTo = strList.get(4);
        stateFrom = strList.get(5);
        stateTo = strList.get(6);
        // 初始化数据
        exlist.clear();
        adapter.notifyDataSetChanged();
        mProgressbar.setVisibility(View.VISIBLE);
        mListView.disableLoadMore();
        loadData(1, index);

    }


    /**
     * Dims the activity window to alpha 0.5 and shows a focusable, full-width popup with one
     * record's details; the dismiss listener restores full brightness.
     */
    public void showpopup(View view, FeeRecord ex) {
        // 获取自定义布局文件charge_detail.xml的视图
        final PopupWindow popupWindow;

        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.charge_detail, null);
        // 创建PopupWindow实例,宽度MATCH_PARENT,高度WRAP_CONTENT
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        darkenBackground(0.5f);//背景变暗
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.dialog_anim);

        TextView mName = (TextView) popupView.findViewById(R.id.detail_name);
        TextView mManagedNo = (TextView) popupView.findViewById(R.id.enter_time_tv);
        TextView mStatueNo = (TextView) popupView.findViewById(R.id.statue_tv);
        TextView mtrainMajor = (TextView) popupView.findViewById(R.id.charge_item);
        TextView mrecruited = (TextView) popupView.findViewById(R.id.toll_standard);
        TextView mrecruitedNo = (TextView) popupView.findViewById(R.id.amount_receivable);
        TextView mcurrMajor = (TextView) popupView.findViewById(R.id.amount_received);
        TextView mcurrSemester = (TextView) popupView.findViewById(R.id.oww_number);
        TextView mcurrProgress = (TextView) popupView.findViewById(R.id.create_time);
        ImageView mCancle = (ImageView) popupView.findViewById(R.id.cancle);

        if (StringUtil.isNotEmpty(ex.getStudent().getName())) {
            mName.setText(ex.getStudent().getName());
        } else {
            mName.setText("");//姓名
        }

        if (StringUtil.isNotEmpty(ex.getStudent().getEnterTime())) {
            mManagedNo.setText(ex.getStudent().getEnterTime());
        } else {
            mManagedNo.setText("");//入学时间
        }


        // The state code is turned into display text through StudyProgress; a missing summary or
        // state shows an empty field.
        if (ex.getStudent().getSummary() != null) {
            if (ex.getStudent().getSummary().getState() != null) {
                mStatueNo.setText(StudyProgress.getProgress(ex.getStudent().getSummary().getState()).getDesc());
            } else {
                mStatueNo.setText("");//状态
            }
        } else {
            mStatueNo.setText("");//状态
        }





        if (StringUtil.isNotEmpty(ex.getStandardName())) {
            mtrainMajor.setText(ex.getStandardName());
        } else {
            mtrainMajor.setText("");//收费项目
        }

        if (StringUtil.isNotEmpty(ex.getStandardPrice() + "")) {
            mrecruited.setText(ex.getStandardPrice() + "");
        } else {
            mrecruited.setText("");//收费标准
        }

        if (StringUtil.isNotEmpty(ex.getAmountReceivable() + "")) {
            mrecruitedNo.setText(ex.getAmountReceivable() + "");
        } else {
            mrecruitedNo.setText("");//应收金额
        }
        if (StringUtil.isNotEmpty(ex.getAmountReceived() + "")) {
            mcurrMajor.setText(ex.getAmountReceived() + "");
        } else {
            mcurrMajor.setText("");//实收金额
        }

        if (StringUtil.isNotEmpty(ex.getOweFeeAmount() + "")) {
            mcurrSemester.setText(ex.getOweFeeAmount() + "");
        } else {
            mcurrSemester.setText("");//欠费金额
        }

        if (StringUtil.isNotEmpty(ex.getCreateDate())) {
            mcurrProgress.setText(ex.getCreateDate() + "");
        } else {
            mcurrProgress.setText("");//创建时间
        }

        mCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        // 显示PopupWindow，其中：第一个参数是PopupWindow的锚点，第二个参数是Gravity，第三和第四个参数分别是x、y偏移
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Restores alpha 1 however the popup closes: through the cancel icon, an outside touch or
        // the focusable window's back handling.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                darkenBackground(1f);

            }
        });

        // 点击外部时消失
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch dismisses the popup, and returning false leaves the event
                // unconsumed.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * An alpha below 1 also sets FLAG_DIM_BEHIND, and exactly 1 clears it; for example, 0.5f dims
     * the window and 1f undoes it. The Float is unboxed for the comparison.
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
}
