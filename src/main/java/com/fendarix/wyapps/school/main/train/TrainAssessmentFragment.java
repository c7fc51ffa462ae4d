/*
 * Shows a paged list of exam audit records for one subject, school and date range, fetched in the
 * background and drawn by an inner adapter. Arguments from newInstance or reload carry the subject
 * index and a three-item list read as school, start time and end time, and onCreate starts the
 * first fetch before the view exists. Each request goes from loadData to ThreadManger under
 * request id 102, and onCallbackFromThread appends the returned page to examAuditList, which the
 * adapter reads directly. The fields startRow, isRunning and isRefresh tie pull-to-refresh,
 * load-more and the callback together, and onLoad resets the list's refresh and footer state after
 * each outcome.
 */
package com.fendarix.wyapps.school.main.train;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.exam.domain.AuditItem;
import com.dravofen.tm.exam.domain.AuditType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.exam.domain.ExamAudit;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.AppException;

public class TrainAssessmentFragment extends BaseFragment implements ThreadCallBack, XaListView.IXListViewListener {
    private static final String TAG = TrainAssessmentFragment.class.getSimpleName();
    /**
     * Rows per request, sent as a string in the page map. startRow is 1-based: the first request
     * sends 1, and after 20 rows are held the next sends 21.
     */
    private static final String PAGE_SIZE = "20";
    private XaListView listView;

    private View view;
    private LayoutInflater mInflater;
    private Activity activity;
    private AuditItem auditItem;
    /**
     * The same list object is handed to ExamAuditAdapter, so clearing or appending here and then
     * calling notifyDataSetChanged changes the rows shown.
     */
    private List<ExamAudit> examAuditList = new ArrayList<ExamAudit>();
    private ExamAuditAdapter adapter;
    private ProgressBar mProgressBar;

    private String mTimeBegin;
    private String mTimeEnding;
    private String mSchool;
    /**
     * Set by onRefresh so the next successful callback empties the list before it appends the
     * fresh first page.
     */
    private boolean isRefresh;
    /**
     * Total count reported by the last page; compared with examAuditList.size() to decide whether
     * more pages remain.
     */
    private int dataSize = 0;
    private boolean isRunning;
    /**
     * 1-based row where the next page starts. It is set to size plus one after each page and back
     * to 1 for refresh or reload.
     */
    private int startRow = 1;
    private int index;
    private SchoolApplication schoolApplication;

    /**
     * Items 0, 1 and 2 of the list are read in onCreate as school, start time and end time. A list
     * with fewer than three entries makes get throw there.
     */
    public static TrainAssessmentFragment newInstance(int index, ArrayList<String> list) {
        TrainAssessmentFragment fragment = new TrainAssessmentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putStringArrayList("list", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        schoolApplication = (SchoolApplication) activity.getApplication();
        index = getArguments().getInt("index");
        ArrayList<String> list = getArguments().getStringArrayList("list");
        mSchool = list.get(0);
        mTimeBegin = list.get(1);
        mTimeEnding = list.get(2);

        // The first page is requested here, before onCreateView, so the fetch is already under way
        // when the layout is built.
        loadData(startRow);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        view = inflater.inflate(R.layout.fragment_train_assessment, container, false);

        initView();
        return view;
    }

    public void initView() {

        listView = (XaListView) view.findViewById(R.id.exam_audit_item_listview);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setCacheColorHint(0);
        adapter = new ExamAuditAdapter(getActivity(), examAuditList);
        listView.setAdapter(adapter);
        // This covers a view rebuilt after rows were already loaded: the bar shows only while the
        // shared list is still empty.
        if (examAuditList.size() == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                if (position != 0 && position <= examAuditList.size()) {

                    // The row index is position minus one, so position 1 opens the first record.
                    ExamAudit examAudit = examAuditList.get(position - 1);
                    Intent intent = new Intent(getActivity(), TrainAuditItemActivity.class);
                    // The record's id, the record itself and the current filter values go to the
                    // detail screen. The audit time goes in a separate bundle only when it is
                    // non-null.
                    intent.putExtra("trainAuditId", examAudit.getId());
                    intent.putExtra("examAudit", examAudit);
                    intent.putExtra("index", index);
                    intent.putExtra("exam_school", mSchool);
                    intent.putExtra("time_begin", mTimeBegin);
                    intent.putExtra("time_ending", mTimeEnding);

                    Bundle bundle = new Bundle();
                    if (examAudit.getAuditTime() != null) {
                        bundle.putString("time", examAudit.getAuditTime());
                    }

                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // Load-more starts off. onCallbackFromThread turns it on only when the reported total
        // exceeds the rows held.
        listView.disableLoadMore();

    }

    /**
     * Builds the query with audit type YG, an audit item picked from index, and the school and
     * time bounds, each only when non-null. An index outside 1 to 4 leaves auditItem as it was,
     * which is null before any valid index. The page map carries startRow and PAGE_SIZE, and the
     * result comes back to onCallbackFromThread as request 102.
     */
    private void loadData(int startRow) {
        ExamAudit params = new ExamAudit();
        params.setAuditType(AuditType.YG);

        switch (index) {
            case 1:
                auditItem = AuditItem.YGK1;
                break;
            case 2:
                auditItem = AuditItem.YGK2;
                break;
            case 3:
                auditItem = AuditItem.YGK3;
                break;
            case 4:
                auditItem = AuditItem.YGK4;
                break;
        }
        params.setAuditItem(auditItem);
        if (mSchool != null) {
            params.setSchool(DictionaryUtil.getDictionary(mSchool));
        }
        if (null != mTimeBegin) {
            params.setAuditTime(mTimeBegin);
        }
        if (mTimeEnding != null) {
            params.setAuditTime2(mTimeEnding);
        }

        Map<String, String> mapPage = new HashMap<String, String>(16);
        mapPage.put("startRow", startRow + "");
        mapPage.put("pageSize", PAGE_SIZE);
        ThreadManger.exeTask(getActivity(), this, 102, false, params, mapPage);
    }



    /**
     * Stores the new arguments so a recreated fragment restores them, then drops the held rows and
     * reloads from row 1. The index field itself is not reassigned here, so loadData keeps the
     * subject chosen in onCreate. A page not yet shown only keeps the arguments and loads with them.
     */
    public void reload(int index, ArrayList<String> list){
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putStringArrayList("list", list);
        setArguments(bundle);  // 刷新后重置参数


        // Only a page whose view has been built has listView, adapter and mProgressBar set, so the
        // in-place reset runs only then.
        if (listView != null) {
            mSchool = list.get(0);
            mTimeBegin = list.get(1);
            mTimeEnding = list.get(2);

            listView.disableLoadMore();

            // Rows are cleared directly rather than through isRefresh, so the list empties at once
            // and the progress bar shows until the first page arrives.
            examAuditList.clear();
            adapter.notifyDataSetChanged();
            mProgressBar.setVisibility(View.VISIBLE);
            startRow = 1;
            loadData(startRow);

        }
    }




    @Override
    public void onCallbackFromThread(int requestId, Map<String, String> prams, ResultData page) {

        // If the server returns full pages of 20 against a total of 45: the first page holds 20
        // rows, 45 > 20 enables load-more and startRow becomes 21. The second page brings the list
        // to 40 with startRow 41. The third brings it to 45, so load-more is disabled.
        if (requestId == 102) {
            if (isRefresh) {
                examAuditList.clear();
                isRefresh = false;
            }

            examAuditList.addAll(page.getDataList());
            dataSize = page.getTotalCount();
            // The latest total is also kept in the application as an int under this class's simple
            // name.
            schoolApplication.putIntValue(TAG, dataSize);

            adapter.notifyDataSetChanged();
            if (dataSize > examAuditList.size()) {
                listView.enableLoadMore();

            } else {
                listView.disableLoadMore();

            }
            onLoad();
            // The next load-more starts after the last held row. After a refresh the list was
            // cleared above, so this becomes the received page size plus one.
            startRow = examAuditList.size() + 1;
            mProgressBar.setVisibility(View.GONE);

        }

    }

    @Override
    public void onCallbackFromThreadWithFail(int requestId, Map<String, String> prams, AppException error) {

        // On failure onLoad ends refresh and load-more; the held rows, startRow and isRefresh stay
        // as they were, so the next pull requests the same page again.
        mProgressBar.setVisibility(View.GONE);
        onLoad();

    }

    @Override
    public void onRefresh() {
        // isRunning blocks overlapping requests. onLoad clears it once a page has arrived or a
        // request has failed.
        if (!isRunning) {
            isRunning = true;
            startRow = 1;
            loadData(startRow);
            isRefresh = true;
        }
    }

    @Override
    public void onLoadMore() {
        // When every row is already held, onLoad still runs so the footer leaves its loading
        // state.
        if (dataSize > examAuditList.size()) {
            if (!isRunning) {
                isRunning = true;
                loadData(startRow);
            }

        } else {
            onLoad();
        }
    }

    /**
     * Ends both spinner states, frees isRunning for the next request and stamps the refresh time.
     * It is called on success, on failure and when no rows remain.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        isRunning = false;
        listView.setRefreshTime(DateUtil.getDateSecondFormat());
    }


    /**
     * Binds examAuditList rows, each with six text fields. The list is read by reference, so
     * getCount follows additions and clears once notified.
     */
    public class ExamAuditAdapter extends BaseAdapter {

        public class ViewHolder {
            public TextView schoolText = null;
            public TextView timeText = null;
            public TextView applyText = null;
            public TextView oweFeeText = null;
            public TextView passText = null;
            public TextView backText = null;
        }

        /**
         * A single holder field shared by the whole adapter and reassigned on each getView call.
         * It points at the row currently being bound.
         */
        public ViewHolder holder = null;
        public List<ExamAudit> examAuditList;
        public Context context;

        public ExamAuditAdapter(Context context, List<ExamAudit> examAuditList) {
            this.context = context;
            this.examAuditList = examAuditList;
        }

        @Override
        public int getCount() {
            return examAuditList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }



        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {

            // A fresh row inflates the layout and caches its six TextViews in the tag. A recycled
            // row reuses them but first blanks every field, so a null value in this record does
            // not leave the previous record's text showing.
            if (arg1 == null) {
                holder = new ViewHolder();
                arg1 = LayoutInflater.from(getActivity()).inflate(R.layout.listview_train_assessment_item, null);
                holder.schoolText = (TextView) arg1.findViewById(R.id.listview_exam_audit_item_school);
                holder.timeText = (TextView) arg1.findViewById(R.id.listview_exam_audit_item_time);
                holder.applyText = (TextView) arg1.findViewById(R.id.listview_exam_audit_item_apply);
                holder.oweFeeText = (TextView) arg1.findViewById(R.id.listview_exam_audit_item_owe_fee);
                holder.passText = (TextView) arg1.findViewById(R.id.listview_exam_audit_item_pass);
                holder.backText = (TextView) arg1.findViewById(R.id.listview_exam_audit_item_back);
                arg1.setTag(holder);
            } else {
                holder = (ViewHolder) arg1.getTag();
                holder.schoolText.setText("");
                holder.timeText.setText("");
                holder.applyText.setText("");
                holder.oweFeeText.setText("");
                holder.passText.setText("");
                holder.backText.setText("");
            }

            ExamAudit examAudit = examAuditList.get(arg0);

            if (examAudit != null) {
                // The school name shows only when both the school and its name are non-null. Each
                // count below likewise shows only when non-null; otherwise its blanked text stays.
                if (examAudit.getSchool() != null) {
                    String schoolName = examAudit.getSchool().getName();
                    if (schoolName != null) {
                        holder.schoolText.setText(schoolName);
                    }
                }

                String timeString = examAudit.getAuditTime();
                Integer applyAmount = examAudit.getApplyAmount();
                Integer passAmount = examAudit.getPassAmount();

                if (timeString != null) {
                    holder.timeText.setText(timeString);
                }

                if (examAudit.getApplyAmount() != null) {
                    holder.applyText.setText(String.valueOf(examAudit.getApplyAmount()));
                }

                if (examAudit.getOweFeeAmount() != null) {
                    holder.oweFeeText.setText(String.valueOf(examAudit.getOweFeeAmount()));
                }

                if (examAudit.getPassAmount() != null) {
                    holder.passText.setText(String.valueOf(examAudit.getPassAmount()));
                }

                if (examAudit.getBackAmount() != null) {
                    holder.backText.setText(String.valueOf(examAudit.getBackAmount()));
                }
            }

            return arg1;
        }

    }

}
