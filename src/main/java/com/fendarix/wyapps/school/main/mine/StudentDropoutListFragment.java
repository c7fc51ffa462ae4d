/*
 * Shows a paged list of school-dropout records for one audit-result tab, lets the user filter it,
 * and opens a detail popup for a tapped record. loadData turns the tab index and the stored filter
 * fields into a query record plus a startRow/pageSize map and hands both to ThreadManger under key
 * 1544. onCallbackFromThread appends the returned page to exlist, which both the list adapter and
 * the click handler read, and updates the total, the next start row and the load-more state.
 * Pull-to-refresh, load-more and refreshData all go through loadData, and isRunning keeps a new
 * refresh or load-more from starting until onLoad clears it.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.base.domain.AuditResult;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.ui.PhotoListViewActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.base.AppLog;
import unnamed.QuitSchoolRecord;
import com.dravofen.android.common.StringUtil;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;

/**
 * Acts as its own listener for pull-to-refresh and load-more and as the callback for the
 * background query, so all paging state lives in the fields below and is touched only from these
 * callbacks.
 */
public class StudentDropoutListFragment extends BaseFragment implements XaListView.OnXListViewListener,ThreadCallBack{
    /**
     * log message tag
     */
    private String tag = StudentDropoutListFragment.class.getSimpleName();

    private LayoutInflater mInflater;
    private XaListView mListView;
    private ProgressBar mProgressbar;
    private DropoutListAdapter adapter;
    /**
     * Sent unchanged as the pageSize request parameter, so each load asks for up to 15 rows.
     */
    private String pageSize = "15";
    /**
     * Set by onRefresh so the next successful callback clears exlist before appending, replacing
     * the rows instead of extending them.
     */
    private boolean isRefresh;
    private View view;
    /**
     * Shared backing list: DropoutListAdapter is built on this same object, its getView reads it
     * directly, and onItemClick indexes into it.
     */
    private List<QuitSchoolRecord> exlist = new ArrayList<QuitSchoolRecord>();
    /**
     * One-based row number of the next page to request; recomputed as exlist.size() + 1 after
     * every successful load and reset to 1 by pull-to-refresh.
     */
    private int startRow = 1;
    /**
     * Total row count reported by the server; load-more is offered only while it exceeds
     * exlist.size().
     */
    private int dataSize = 0;
    /**
     * True from the start of a refresh or load-more until onLoad runs; while it is set, further
     * refresh and load-more gestures are ignored.
     */
    private boolean isRunning;
    /**
     * Tab index read from the arguments; it chooses the audit-result filter in loadData and is
     * part of the cache key.
     */
    private int index;
    private SchoolApplication myApp;

    /**
     * Search filter values; in loadData a null or empty one adds no criterion to the query.
     */
    private String applicant;
    private String applyFrom;
    private String applyTo;
    private String approvalFrom;
    private String approvalTo;
    private String auditor;
    private String coach;
    private String examSchool;
    private String kind;
    private String name;
    private String project;
    private String projectId;
    private String quitSchoolType;
    private String registerFrom;
    private String registerTo;
    private String school;
    private String stateFrom;
    private String stateTo;

    /**
     * Stores the tab index in the fragment arguments rather than a field, so onCreateView can read
     * it back when the framework recreates the fragment. hasLoad keeps its default of true, so the
     * first page is requested when the view is created.
     */
    public static StudentDropoutListFragment newInstance(int index) {
        StudentDropoutListFragment instance = new StudentDropoutListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Ends both list indicators, clears isRunning so new gestures are accepted again, and stamps
     * the refresh header with the current time. Called after each success and each failure, and
     * from onLoadMore when nothing is left to load.
     */
    private void onLoad() {

        mListView.stopRefresh();
        mListView.stopLoadMore();
        isRunning = false;
        mListView.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    /**
     * Row labels of the detail popup. DetailAdapter pairs title[i] with the i-th value built in
     * showpopup, so both must keep the same order; index 0 is the student name link and index 19
     * the attachment row.
     */
    private String[] title = new String[]{"学员姓名：", "申请进度：", "报名点：", "招生渠道：", "培训性质：", "培训教练：", "应收费用：",
            "已收费用：", "扣除金额：", "退学前状态：", "累计学时：", "退款金额：", "退学性质：",
            "申请结果：", "退学原因：", "经办人：", "申请时间：", "审核人：", "审核时间：", "附件："};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_student_dropout_list, container, false);
        mInflater = inflater;

        // getArguments() returns null for an instance not made through newInstance, and this line
        // would then throw NullPointerException.
        index = getArguments().getInt("index");
        myApp = (SchoolApplication) getActivity().getApplication();
        // Requests the page starting at startRow; newInstance(index, false) turns this off, so no
        // query runs until onRefresh or refreshData.
        if (hasLoad) {
            loadData(startRow, index);
        }
        mListView = (XaListView) view.findViewById(R.id.dropout_listview);
        mProgressbar = (ProgressBar) view.findViewById(R.id.progressbar);

        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setCacheColorHint(Color.TRANSPARENT);

        // The adapter is handed exlist itself, so rows the callback appends appear after
        // notifyDataSetChanged without passing in a new list.
        adapter = new DropoutListAdapter(getActivity(), exlist);
        mListView.setAdapter(adapter);

        // An empty list means no page has arrived yet, so the spinner shows until the success or
        // failure callback hides it.
        if (exlist.size() == 0) {
            mProgressbar.setVisibility(View.VISIBLE);
        } else {
            mProgressbar.setVisibility(View.GONE);
        }

        // Restores the load-more state for a rebuilt view whose exlist already holds rows; e.g. a
        // total of 40 with 30 loaded keeps load-more on.
        if (dataSize > exlist.size()) {
            mListView.enableLoadMore();
        } else {
            mListView.disableLoadMore();
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one higher than the exlist index, so row position 1 opens
                // record 0.
                QuitSchoolRecord record = exlist.get(position - 1);
                showpopup(view, record);
            }
        });
        // 读取缓存的记录总数
        dataSize = myApp.getIntValue(tag + index);
        return view;
    }


    /**
     * Replaces every filter from strs and reloads from row 1. strs is read at indexes 0 to 14 in
     * the order name, applicant, auditor, coach, examSchool, kind, stateFrom, stateTo,
     * registerFrom, registerTo, applyFrom, applyTo, approvalFrom, approvalTo, quitSchoolType, and
     * the caller's list is left fourteen entries longer.
     */
    public void refreshData(ArrayList<String> strs) {
        // The current filters are appended after the caller's entries, so with 15 or more incoming
        // entries they sit past index 14 and are never read. With an empty list only these
        // fourteen exist, and strs.get(14) throws IndexOutOfBoundsException.
        strs.add(name);
        strs.add(applicant);
        strs.add(auditor);
        strs.add(coach);
        strs.add(examSchool);
        strs.add(kind);
        strs.add(stateFrom);
        strs.add(stateTo);
        strs.add(registerFrom);
        strs.add(registerTo);
        strs.add(applyFrom);
        strs.add(applyTo);
        strs.add(approvalFrom);
        strs.add(approvalTo);
        name = strs.get(0);
        applicant = strs.get(1);
        auditor = strs.get(2);
        coach = strs.get(3);
        examSchool = strs.get(4);
        kind = strs.get(5);
        stateFrom = strs.get(6);
        stateTo = strs.get(7);
        registerFrom = strs.get(8);
        registerTo = strs.get(9);
        applyFrom = strs.get(10);
        applyTo = strs.get(11);
        approvalFrom = strs.get(12);
        approvalTo = strs.get(13);
        quitSchoolType = strs.get(14);

        // Clears and redraws at once so old results vanish while the new query runs; the callback
        // then appends the first page to the empty list and sets startRow from its size. isRefresh
        // is left as it is because the list is already empty.
        exlist.clear();
        adapter.notifyDataSetChanged();

        loadData(1, index);
    }

    /**
     * Builds the query and starts it in the background, returning at once; rows arrive in
     * onCallbackFromThread, errors in onCallbackFromThreadWithFail. start is the one-based first
     * row and index the tab.
     */
    public void loadData(int start, int index) {

        QuitSchoolRecord quitSchoolRecord = new QuitSchoolRecord();
        // Tab 0, and any index outside 1 to 3, sets no result and so queries records of every
        // result; tabs 1, 2 and 3 ask for Pending, Auditing and Pass.
        switch (index) {
            case 0:
                break;
            case 1:
                quitSchoolRecord.setResult(AuditResult.Pending);
                break;
            case 2:
                quitSchoolRecord.setResult(AuditResult.Auditing);
                break;
            case 3:
                quitSchoolRecord.setResult(AuditResult.Pass);
                break;
        }

        StudentRecord student = new StudentRecord();
        if (StringUtil.isNotEmpty(name))
            student.setName(name);
        // The two known labels map to train kinds 1 and 2; any other non-blank text goes to the
        // string overload of getTrainKind.
        if (StringUtil.isNotBlank(kind)) {
            if ("自营".equals(kind))
                student.setKind(TrainKind.getTrainKind(1));
            else if ("挂靠".equals(kind))
                student.setKind(TrainKind.getTrainKind(2));
            else
                student.setKind(TrainKind.getTrainKind(kind));
        }
        // The coach is matched by name against the session list, and only the first match's id is
        // copied into a fresh Human; if no name matches, no coach criterion is sent. The loop's
        // local coach hides the field of the same name.
        if (StringUtil.isNotEmpty(coach)) {
            List<Human> coaches = myApp.getSessionList();
            for (Human o : coaches) {
                if (coach.equals(o.getName())) {
                    Human coach = new Human();
                    coach.setId(o.getId());
                    student.getSummary().setCoach(coach);
                    break;
                }
            }
        }
        if (StringUtil.isNotBlank(school)) {
            student.setExamSchool(DictionaryUtil.getDictionary(school));
        }
        if (StringUtil.isNotBlank(registerFrom))
            student.setEnterTime(registerFrom);
        if (StringUtil.isNotBlank(registerTo))
            student.setEnterTime2(registerTo);
        if (StringUtil.isNotEmpty(applicant)) {
            quitSchoolRecord.setOperator(applicant);
        }
        if (StringUtil.isNotEmpty(auditor)) {
            quitSchoolRecord.setAuditor(auditor);
        }
        // Maps a state label to its numeric code, e.g. "科二培训" gives 60; an unknown label sets no
        // lower bound. The same table is used for stateTo and, reversed, in showpopup, so a new
        // state has to be added in all three places.
        if (StringUtil.isNotEmpty(stateFrom)) {
            if ("资料受理".equals(stateFrom)) {
                quitSchoolRecord.setStudentStateFrom(10);
            } else if ("移交中".equals(stateFrom)) {
                quitSchoolRecord.setStudentStateFrom(20);
            } else if ("驾管审核".equals(stateFrom)) {
                quitSchoolRecord.setStudentStateFrom(30);
            } else if ("预报班".equals(stateFrom)) {
                quitSchoolRecord.setStudentStateFrom(36);
            } else if ("报班中".equals(stateFrom)) {
                quitSchoolRecord.setStudentStateFrom(40);
            } else if ("科一培训".equals(stateFrom)) {
                quitSchoolRecord.setStudentStateFrom(50);
            } else if ("科二培训".equals(stateFrom)) {
                quitSchoolRecord.setStudentStateFrom(60);
            } else if ("科三培训".equals(stateFrom)) {
                quitSchoolRecord.setStudentStateFrom(70);
            } else if ("科四培训".equals(stateFrom)) {
                quitSchoolRecord.setStudentStateFrom(74);
            } else if ("毕业归档".equals(stateFrom)) {
                quitSchoolRecord.setStudentStateFrom(80);
            } else if ("退学处理中".equals(stateFrom)) {
                quitSchoolRecord.setStudentStateFrom(88);
            } else if ("退学归档".equals(stateFrom)) {
                quitSchoolRecord.setStudentStateFrom(90);
            } else if ("复训".equals(stateFrom)) {
                quitSchoolRecord.setStudentStateFrom(100);
            }
        }
        // Same label-to-code table as stateFrom, used for the upper bound; e.g. "毕业归档" gives 80.
        if (StringUtil.isNotEmpty(stateTo)) {
            if ("资料受理".equals(stateTo)) {
                quitSchoolRecord.setStudentStateTo(10);
            } else if ("移交中".equals(stateTo)) {
                quitSchoolRecord.setStudentStateTo(20);
            } else if ("驾管审核".equals(stateTo)) {
                quitSchoolRecord.setStudentStateTo(30);
            } else if ("预报班".equals(stateTo)) {
                quitSchoolRecord.setStudentStateTo(36);
            } else if ("报班中".equals(stateTo)) {
                quitSchoolRecord.setStudentStateTo(40);
            } else if ("科一培训".equals(stateTo)) {
                quitSchoolRecord.setStudentStateTo(50);
            } else if ("科二培训".equals(stateTo)) {
                quitSchoolRecord.setStudentStateTo(60);
            } else if ("科三培训".equals(stateTo)) {
                quitSchoolRecord.setStudentStateTo(70);
            } else if ("科四培训".equals(stateTo)) {
                quitSchoolRecord.setStudentStateTo(74);
            } else if ("毕业归档".equals(stateTo)) {
                quitSchoolRecord.setStudentStateTo(80);
            } else if ("退学处理中".equals(stateTo)) {
                quitSchoolRecord.setStudentStateTo(88);
            } else if ("退学归档".equals(stateTo)) {
                quitSchoolRecord.setStudentStateTo(90);
            } else if ("复训".equals(stateTo)) {
                quitSchoolRecord.setStudentStateTo(100);
            }
        }
        if (StringUtil.isNotEmpty(applyFrom)) {
            quitSchoolRecord.setTime(applyFrom);
        }
        if (StringUtil.isNotEmpty(applyTo)) {
            quitSchoolRecord.setTime2(applyTo);
        }
        if (StringUtil.isNotEmpty(approvalFrom)) {
            quitSchoolRecord.setAuditTime(approvalFrom);
        }
        if (StringUtil.isNotEmpty(approvalTo)) {
            quitSchoolRecord.setAuditTime2(approvalTo);
        }
        if (StringUtil.isNotEmpty(quitSchoolType)) {
            quitSchoolRecord.setQuitSchoolKind(DictionaryUtil.getDictionary(quitSchoolType));
        }
        // Runs after the school step, so when both are set the examSchool dictionary value is the
        // one the query keeps.
        if (StringUtil.isNotBlank(examSchool)) {
            student.setExamSchool(DictionaryUtil.getDictionary(examSchool));
        }
        quitSchoolRecord.setStudent(student);

        // Paging travels in this map, apart from the query record; startRow is sent as a decimal
        // string, e.g. "31" for the third page of 15.
        Map<String, String> requestWebParameterMap = new HashMap<String, String>(16);
        requestWebParameterMap.put("startRow", start + "");
        requestWebParameterMap.put("pageSize", pageSize);

        // Key 1544 tags this request, and onCallbackFromThread acts only on results carrying it.
        ThreadManger.exeTask(getActivity(), this,
                1544, false, quitSchoolRecord,
                requestWebParameterMap);

    }


    @Override
    public void onRefresh() {
        // Restarts from row 1, and isRefresh makes the callback replace the current rows instead
        // of appending. The isRunning guard drops the gesture while a load is still pending.
        if (!isRunning) {
            isRunning = true;
            startRow = 1;
            this.loadData(1, index);
            isRefresh = true;
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the next page only while the server total exceeds the loaded count, e.g. 40
        // total with 30 loaded loads from row 31; otherwise it just closes the indicator so the
        // footer does not keep spinning.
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
     * Sets the activity window's alpha, 0.5 while the detail popup shows and 1 once it closes.
     * Exactly 1 removes the dim flag and any other value adds it; the Float is unboxed, so null
     * would throw NullPointerException.
     */
    public void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgcolor;
        if (bgcolor == 1) {
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Handles a successful page: it appends the rows, updates the total and load-more state,
     * caches the total, and moves startRow past the loaded rows.
     */
    @Override
    public void onCallbackFromThread(int key, Map<String, String> infoMap, ResultData info) {
        if (key == 1544) {
            // A pending refresh clears the old rows first, so the new first page replaces them.
            if (isRefresh) {
                exlist.clear();
                isRefresh = false;
            }
            exlist.addAll(info.getList());

            // The server total, not the page size, decides load-more: 40 total with 30 loaded
            // keeps it on, while 30 of 30 turns it off.
            dataSize = info.getTotalCount();
            if (dataSize > exlist.size()) {
                mListView.enableLoadMore();
            } else {
                mListView.disableLoadMore();
            }


            // Caches the total under this fragment's tag and tab index so a rebuilt view can read
            // it back in onCreateView.
            myApp.putIntValue(tag + index, dataSize);
            adapter.notifyDataSetChanged();

            onLoad();
            // The next request starts after the last loaded row; after two pages of 15, startRow
            // becomes 31.
            startRow = exlist.size() + 1;
            mProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the spinner and ends the refresh and load-more indicators. The list and paging state
     * stay as they were.
     */
    @Override
    public void onCallbackFromThreadWithFail(int key, Map<String, String> infoMap, AppException info) {
        mProgressbar.setVisibility(View.GONE);
        // A failed pull-to-refresh leaves the old rows in place, and only a new onRefresh sets the
        // flag again. Unlike the success path, the key is not checked, so any failed task reported
        // here ends the indicators.
        isRefresh = false;
        onLoad();
    }

    /**
     * Row adapter for the main list. Although it keeps records, getView reads exlist, the same
     * list object it was built with.
     */
    public class DropoutListAdapter extends BaseAdapter {
        /**
         * Holder of the view most recently bound; getView reassigns it on every call, so it
         * carries no per-row state between calls.
         */
        public ViewHolder holder;
        public Context context;
        public List<QuitSchoolRecord> records;


        public DropoutListAdapter(Context context, List<QuitSchoolRecord> records) {

            this.context = context;
            this.records = records;
        }

        public int getCount() {
            return records.size();
        }

        /**
         * Returns the position itself, not the record; code that needs the record has to index
         * exlist.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            // New rows are inflated without a parent and keep their six text views in the tag;
            // recycled rows reuse them and first blank the first five texts, so a missing field
            // shows empty rather than another record's value.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.dropout_list_item, null);

                holder.itemText1 = (TextView) convertView.findViewById(R.id.charge_record_item_text01);
                holder.itemText2 = (TextView) convertView.findViewById(R.id.charge_record_item_text02);
                holder.itemText3 = (TextView) convertView.findViewById(R.id.charge_record_item_text03);
                holder.itemText4 = (TextView) convertView.findViewById(R.id.charge_record_item_text04);
                holder.itemText5 = (TextView) convertView.findViewById(R.id.charge_record_item_text05);
                holder.itemText6 = (TextView) convertView.findViewById(R.id.charge_record_item_text06);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.itemText1.setText("");
                holder.itemText2.setText("");
                holder.itemText3.setText("");
                holder.itemText4.setText("");
                holder.itemText5.setText("");


            }

            // Uses the adapter position directly, without the one-row offset applied in
            // onItemClick.
            QuitSchoolRecord record = exlist.get(position);
            if (record != null) {
                final StudentRecord student = record.getStudent();
                if (student != null && StringUtil.isNotEmpty(student.getName())) {
                    holder.itemText1.setText(student.getName());
                    // The student is stored on the view so the listener opens the record bound
                    // now, not the one the view showed when it was first created.
                    holder.itemText1.setTag(student);
                    holder.itemText1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // A view without a student tag logs the error and opens nothing.
                            StudentRecord object = (StudentRecord) (v.getTag());
                            if (object == null) {
                                AppLog.error(tag, AppException.run(new NullPointerException("没有找到对应的学员信息")));
                                return;
                            }
                            Intent intent = new Intent(getActivity(), StudentInfoActivity.class);
                            intent.putExtra("studentId", object.getId());
                            intent.putExtra("studentName", object.getName());
                            startActivity(intent);

                        }
                    });
                }
                if (StringUtil.isNotEmpty(record.getTime())) {
                    holder.itemText2.setText(record.getTime());
                }
                if (StringUtil.isNotEmpty(record.getOperator())) {
                    holder.itemText3.setText(record.getOperator() + "");
                }
                if (StringUtil.isNotEmpty(record.getReceivableMoney())) {
                    holder.itemText4.setText(record.getReceivableMoney() + "");
                }
                if (StringUtil.isNotEmpty(record.getReceivedMoney())) {
                    holder.itemText5.setText(record.getReceivedMoney() + "");
                }
                if (StringUtil.isNotEmpty(record.getRefundMoney())) {
                    holder.itemText6.setText(record.getRefundMoney() + "");
                    // Refunds above zero show in red, zero or less in black.
                    if (record.getRefundMoney() > 0) {
                        holder.itemText6.setTextColor(Color.RED);
                    } else {
                        holder.itemText6.setTextColor(Color.BLACK);
                    }
                }

            }

            return convertView;
        }

    }


    /**
     * Caches the six text views of a main-list row so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView itemText1 = null;
        public TextView itemText2 = null;
        public TextView itemText3 = null;
        public TextView itemText4 = null;
        public TextView itemText5 = null;
        public TextView itemText6 = null;

    }

    @SuppressWarnings("deprecation")
    public void showpopup(View v, QuitSchoolRecord record) {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.student_dropout_detail, null);
        // The width fills the parent and the height fits the content; the final true makes the
        // popup focusable.
        final PopupWindow window = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //设置背景颜色
        darkenBackground(0.5f);

        window.setOutsideTouchable(true);
        window.setFocusable(true);

        // popupwindow显示和隐藏动画效果设置
        window.setAnimationStyle(R.style.dialog_anim); // 设置动画

        // 取消按钮
        ImageView cancle = (ImageView) contentView.findViewById(R.id.cancle);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        // Values are added in the order of title, giving 21 entries: the 20 shown values, the last
        // being the fixed "查看" label for the attachment row, plus the student id at the end, which
        // DetailAdapter reads but does not show. Without a student the list stays empty and the
        // popup has no rows.
        List<String> results = new ArrayList<String>();// 传递结果
        if (record.getStudent() != null) {

            //学员姓名
            if (StringUtil.isNotEmpty(record.getStudent().getName())) {
                results.add(record.getStudent().getName());
            } else {
                results.add("");
            }
            //申请进度
            if (record.getTask() != null) {
                if (StringUtil.isNotEmpty(record.getTask().getBusinessType())) {
                    results.add(record.getTask().getBusinessType());
                } else {
                    results.add("");
                }
            } else {
                results.add("");
            }
            //报名点
            if (StringUtil.isNotEmpty(record.getStudent().getRegPoint())) {
                results.add(record.getStudent().getRegPoint().getName());
            } else {
                results.add("");
            }
            //招生渠道
            if (StringUtil.isNotEmpty(record.getStudent().getChannel())) {
                results.add(record.getStudent().getChannel().getName());
            } else {
                results.add("");
            }
            //培训性质
            if (StringUtil.isNotEmpty(record.getStudent().getKind())) {
                results.add(record.getStudent().getKind().getDesc());
            } else {
                results.add("");
            }
            //培训教练
            if (record.getStudent().getSummary() != null) {

                if (record.getStudent().getSummary().getCoach() != null) {
                    results.add(record.getStudent().getSummary().getCoach().getName());
                } else {
                    results.add("");
                }
            } else {
                results.add("");
            }

            //应收费用
            if (StringUtil.isNotEmpty(record.getReceivableMoney())) {
                results.add(record.getReceivableMoney() + "");
            } else {
                results.add("");
            }


            //已收费用
            if (StringUtil.isNotEmpty(record.getReceivedMoney())) {
                results.add(record.getReceivedMoney() + "");
            } else {
                results.add("");
            }
            //扣除金额
            if (StringUtil.isNotEmpty(record.getDeductMoney())) {
                results.add(record.getDeductMoney() + "");
            } else {
                results.add("");
            }

            //退学前状态
            if (StringUtil.isNotEmpty(record.getStudentState())) {

                // Reverse of the state table in loadData, e.g. code 88 shows "退学处理中"; unknown
                // codes show blank.
                if (record.getStudentState().intValue() == 10) {
                    results.add("资料受理");
                } else if (record.getStudentState().intValue() == 20) {
                    results.add("移交中");
                } else if (record.getStudentState().intValue() == 30) {
                    results.add("驾管审核");
                } else if (record.getStudentState().intValue() == 36) {
                    results.add("预报班");
                } else if (record.getStudentState().intValue() == 40) {
                    results.add("报班中");
                } else if (record.getStudentState().intValue() == 50) {
                    results.add("科一培训");
                } else if (record.getStudentState().intValue() == 60) {
                    results.add("科二培训");
                } else if (record.getStudentState().intValue() == 70) {
                    results.add("科三培训");
                } else if (record.getStudentState().intValue() == 74) {
                    results.add("科四培训");
                } else if (record.getStudentState().intValue() == 80) {
                    results.add("毕业归档");
                } else if (record.getStudentState().intValue() == 88) {
                    results.add("退学处理中");

                } else if (record.getStudentState().intValue() == 90) {
                    results.add("退学归档");

                } else if (record.getStudentState().intValue() == 100) {
                    results.add("复训");

                } else {
                    results.add("");
                }
            } else {
                results.add("");
            }


            //累计学时
            if (StringUtil.isNotEmpty(record.getTotalClassHour())) {
                results.add(record.getTotalClassHour() + "");
            } else {
                results.add("");
            }

            //退款金额
            if (StringUtil.isNotEmpty(record.getRefundMoney())) {
                results.add(record.getRefundMoney() + "");
            } else {
                results.add("");
            }
            //退学性质
            if (StringUtil.isNotEmpty(record.getQuitSchoolKind())) {
                results.add(record.getQuitSchoolKind().getName() + "");
            } else {
                results.add("");
            }


            //申请结果
            if (StringUtil.isNotEmpty(record.getResult())) {
                results.add(record.getResult().getDesc() + "");
            } else {
                results.add("");
            }
            //退学原因
            if (StringUtil.isNotEmpty(record.getCause())) {
                results.add(record.getCause() + "");
            } else {
                results.add("");
            }


            //经办人
            if (StringUtil.isNotEmpty(record.getOperator())) {
                results.add(record.getOperator() + "");
            } else {
                results.add("");
            }

            //申请时间
            if (StringUtil.isNotEmpty(record.getTime())) {
                results.add(record.getTime() + "");
            } else {
                results.add("");
            }

            //审核人
            if (StringUtil.isNotEmpty(record.getAuditor())) {
                results.add(record.getAuditor() + "");
            } else {
                results.add("");
            }

            //审核时间
            if (StringUtil.isNotEmpty(record.getAuditTime())) {
                results.add(record.getAuditTime() + "");
            } else {
                results.add("");
            }

            //附件
            results.add("查看");
            // The student id goes last, where the name link in DetailAdapter reads it with
            // items.size() - 1.
            if (StringUtil.isNotEmpty(record.getStudent())) {
                results.add(record.getStudent().getId());
            } else {
                results.add("");
            }

        }

        ListView list = (ListView) contentView.findViewById(R.id.dropout_list);
        DetailAdapter detailAdapter = new DetailAdapter(results, record);
        list.setAdapter(detailAdapter);

        window.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.shape_bg));
        window.showAtLocation(v, Gravity.CENTER, 0, 0);

        // Restores full opacity and drops the dim flag however the popup closes: the cancel
        // button, an outside touch or the back key.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });

        // 点击其他地方消失
        window.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Both branches return false, so the popup still handles the touch normally; an
                // outside touch also dismisses it here.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    window.dismiss();
                    return false;
                }

                return false;
            }
        });

    }

    /**
     * Holds the label and value views of one detail row.
     */
    public class DetailViewHolder {

        public TextView titleView;
        public TextView textView;
    }

    /**
     * Detail rows of the popup. The row count comes from title, capped at the values in items, so a
     * record without a student, which has no values, shows no rows.
     */
    public class DetailAdapter extends BaseAdapter {

        public List<String> items;
        public DetailViewHolder holder;
        public QuitSchoolRecord record;

        public DetailAdapter(List<String> items, QuitSchoolRecord record) {
            this.items = items;
            this.record = record;
        }

        @Override
        public int getCount() {
            // With a student, items holds 21 entries against 20 titles, so 20 rows show and the
            // trailing student id stays hidden.
            return Math.min(title.length, items.size());
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.dropout_detail_item, null);
                holder = new DetailViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.textView = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (DetailViewHolder) convertView.getTag();
                holder.titleView.setText("");
                holder.textView.setText("");

            }
            // Label and value share the position, so title and the list built in showpopup must
            // stay in the same order.
            holder.titleView.setText(title[position]);
            holder.textView.setText(items.get(position));

            // Row 0 is the student name, styled as a link that opens the student's info using the
            // id kept at the end of items.
            if (position == 0) {
                holder.textView.setClickable(true);
                holder.textView.setTextColor(Color.parseColor("#0674D6"));
                holder.textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String studentId = items.get(items.size() - 1);
                        String studentName = items.get(0);
                        Intent intent = new Intent(getActivity(), StudentInfoActivity.class);
                        intent.putExtra("studentId", studentId);
                        intent.putExtra("studentName", studentName);
                        startActivity(intent);

                    }
                });

            } else if (position == items.size() - 2) {
                // Row items.size() - 2 is the attachment row, position 19 with 21 items; it
                // becomes a link only when the record has an enclosure.
                if (StringUtil.isNotEmpty(record.getEnclosure())) {
                    holder.textView.setClickable(true);
                    holder.textView.setTextColor(Color.parseColor("#0674D6"));
                    holder.textView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), PhotoListViewActivity.class);
                            // The enclosure is a comma-separated list, so a value with two commas
                            // gives three entries, passed as photoList together with this row's
                            // position.
                            String[] strings = record.getEnclosure().split(",");
                            ArrayList<String> list = new ArrayList<String>(Arrays.asList(strings));
                            intent.putExtra("photoList", list);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                } else {
                    // Each branch sets clickability and colour itself, so a recycled view does not
                    // keep the link style or a working listener from another row.
                    holder.textView.setClickable(false);
                    holder.textView.setTextColor(Color.parseColor("#666666"));
                }
            } else {
                holder.textView.setClickable(false);
                holder.textView.setTextColor(Color.parseColor("#666666"));
            }
            return convertView;
        }
    }

    /**
     * Declared at the end but set when the instance is built, before newInstance(index, isLoad)
     * overrides it; false skips the load in onCreateView.
     */
    private boolean hasLoad = true;

    /**
     * Same as newInstance(index), except that passing false keeps onCreateView from starting the
     * first query.
     */
    public static StudentDropoutListFragment newInstance(int index, boolean isLoad) {
        StudentDropoutListFragment instance = new StudentDropoutListFragment();
        instance.hasLoad = isLoad;
        Bundle args = new Bundle();
        args.putInt("index", index);
        instance.setArguments(args);
        return instance;
    }
}
