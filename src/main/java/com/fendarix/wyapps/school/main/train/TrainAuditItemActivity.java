/*
 * Shows one stage of a training audit as a paged, pull-to-refresh list of students with their
 * coach, audit time, result and fee status, and can open a per-coach statistics popup. onCreate
 * reads the audit id, time, stage index and optional coach id from the intent and calls loadData,
 * which hands request 103 to ThreadManger. onCallbackFromThread appends each returned page to
 * examAuditItemList, which ExamAuditAdapter renders, and moves startRow past the loaded rows.
 * onRefresh and onLoadMore reuse loadData, guarded by isRunning, with isRefresh telling the
 * callback to replace rather than append. showStatistics builds parallel name, audit-count and
 * pass-count lists on a background executor, orders them, and a tapped row reopens this activity
 * filtered to that coach, where a phone icon dials the coach.
 */
package com.fendarix.wyapps.school.main.train;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.exam.domain.AuditItem;
import com.dravofen.tm.exam.domain.AuditQuota;
import com.dravofen.tm.exam.domain.AuditType;
import com.dravofen.tm.hr.domain.JobTitle;
import com.dravofen.tm.hr.domain.WorkStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.exam.domain.ExamAudit;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.android.common.DateUtil;
import unnamed.DeviceUtils;
import com.dravofen.tm.exam.domain.ExamAuditItem;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import unnamed.PinyinComparator;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.android.base.ThreadManger;
import unnamed.SchoolApiClient;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import unnamed.ThreadPools;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Serves as its own XaListView listener for refresh and load-more, and as the ThreadCallBack that
 * receives the results of the requests loadData starts.
 */
public class TrainAuditItemActivity extends BaseActivity implements XaListView.OnXListViewListener, ThreadCallBack {
    private final String TAG = TrainAuditItemActivity.class.getSimpleName();
    private XaListView listView01;
    private ExamAuditAdapter adapter;
    private SchoolApplication schoolApplication;
    private List<ExamAuditItem> examAuditItemList = new ArrayList<ExamAuditItem>();
    /**
     * Total row count reported by the last successful result; it is compared with the number of
     * loaded items to decide whether load-more stays enabled.
     */
    private int dataSize = 0;
    /**
     * Kept as a String because it is only ever put into the request parameter map.
     */
    private static final String PAGE_SIZE = "15";
    /**
     * One-based row number of the next page to request; reset to 1 on refresh and set to the
     * loaded count plus one after each result, so 15 loaded items give 16.
     */
    private int startRow = 1;
    /**
     * Set by onRefresh so the next successful result clears the list before appending; only a
     * successful result clears it again.
     */
    private boolean isRefresh = false;
    /**
     * True while a refresh or load-more started here is outstanding, so a second one is ignored;
     * onLoad clears it.
     */
    private boolean isRunning;
    private TextView mCancel;
    private TextView mCoach1;
    private TextView mCoach2;
    private TextView mLine;
    /**
     * Non-empty when the screen is opened from a statistics row; it narrows the query to that
     * coach and switches the screen to coach mode.
     */
    private String coachId;
    private String auditTime;
    private TextView topBarText;
    private String indexTv;
    private AuditItem auditItem;
    /**
     * Stage number from the intent; it selects auditItem and the title label, and is passed on
     * unchanged when a coach row is opened.
     */
    private int index;
    private String trainAuditId;
    private ExamAudit examAudit;
    private TextView statisticsTextView;
    private ImageView callPhoneImageView;
    /**
     * Audit result codes that ExamAuditAdapter colours green, orange and black; any other result
     * code is shown in red.
     */
    private int code30 = 30;
    private int code20 = 20;
    private int code10 = 10;
    /**
     * Coaches used to turn ids into names in showStatistics; it is written on the background task
     * and then stored on the application as its session list.
     */
    private List<Human> coachList = new ArrayList<>();
    private ThreadPools baseThread = new ThreadPools();
    /**
     * Created with the activity on the main thread, so posted tasks run there; showStatistics
     * relies on it to touch views from its background task.
     */
    private Handler handler = new Handler();
    private ProgressBar progressBar;
    private String mSchool;   // 培训点
    private String mTimeBegin;  // 考核时间
    private String mTimeEnding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_audit_item);

        // The application object holds the cached coach list and the student selected for the
        // detail screen.
        schoolApplication = (SchoolApplication) getApplication();

        // 获取数据
        Intent intent = this.getIntent();
        coachId = intent.getStringExtra("coachId");
        Bundle bundle = intent.getExtras();
        auditTime = bundle.getString("time");
        trainAuditId = bundle.getString("trainAuditId");
        // Supplies the coach ids and quota list that showStatistics reads, and is forwarded when a
        // coach row opens a new screen.
        examAudit = (ExamAudit) bundle.getSerializable("examAudit");
        mSchool = bundle.getString("exam_school");   // 培训点
        mTimeBegin = bundle.getString("time_begin");  // 考核时间
        mTimeEnding = bundle.getString("time_ending");
        index = bundle.getInt("index");
        // Only indices 1 to 4 set auditItem and the stage label used in the title; for example an
        // index of 2 selects YGK2 with the second-stage label.
        if (index == 1) {
            auditItem = AuditItem.YGK1;
            indexTv = "阶段一";
        } else if (index == 2) {
            auditItem = AuditItem.YGK2;
            indexTv = "阶段二";
        } else if (index == 3) {
            auditItem = AuditItem.YGK3;
            indexTv = "阶段三";
        } else if (index == 4) {
            auditItem = AuditItem.YGK4;
            indexTv = "阶段四";
        }
        topBarText = (TextView) findViewById(R.id.exam_audit_02_toptext);
        // The title joins the audit time, the stage label and a fixed suffix.
        topBarText.setText(auditTime + indexTv + "审核名单");

        listView01 = (XaListView) findViewById(R.id.exam_audit_02_listview01);
        statisticsTextView = (TextView) findViewById(R.id.exam_audit_statistics);  // 查看统计信息
        callPhoneImageView = (ImageView) findViewById(R.id.exam_audit_time_phone); // 拨打教练电话
        TextView mAuditTime = (TextView) findViewById(R.id.exam_audittime_set);   // 审核时间

        // Coach mode hides the statistics entry and the audit time and shows the call icon; that
        // icon gets its click handler only once a result containing a coach arrives.
        if (StringUtil.isNotEmpty(coachId)) {
            statisticsTextView.setVisibility(View.GONE);
            mAuditTime.setVisibility(View.GONE);
            callPhoneImageView.setVisibility(View.VISIBLE);
        }

        listView01.setCacheColorHint(0);
        // Load-more starts enabled and is then switched by comparing dataSize with the loaded
        // count.
        listView01.setPullLoadEnable(true);
        listView01.setXListViewListener(this);

        // The result callback calls adapter.notifyDataSetChanged, so the adapter must be set
        // before any result is delivered.
        loadData(startRow);
        adapter = new ExamAuditAdapter();
        listView01.setAdapter(adapter);

        // hideRecordAuditTime
        mAuditTime.setVisibility(View.GONE);


        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // The spinner stays visible until the first result or failure hides it.
        if (examAuditItemList.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        if (dataSize > examAuditItemList.size()) {
            listView01.enableLoadMore();
        } else {
            listView01.disableLoadMore();
        }
        // 统计
        statisticsTextView.setOnClickListener((View v) -> {
            showStatistics(v);
        });

        // 通过示考列表查看学员信息
        listView01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of examAuditItemList, so position 0 is ignored and
                // position p reads index p - 1; for example position 3 opens the third item.
                if (position == 0 || position > getExamAuditItemList(TrainAuditItemActivity.this).size()) {
                    return;
                }
                // The cast is needed because getExamAuditItemList returns a raw List.
                StudentRecord mTempStudent = ((ExamAuditItem) getExamAuditItemList(TrainAuditItemActivity.this).get(position - 1)).getStudent();
                if (mTempStudent == null) {
                    AppLog.error(getLogTag(TrainAuditItemActivity.this), AppException.run(new NullPointerException("没有找到对应的学员信息")));
                    return;
                }
                // The student is stored on the application as well as passed by id and name in the
                // intent.
                getSchoolApplication(TrainAuditItemActivity.this).setSelectedStudent(mTempStudent);
                Intent entryintent = new Intent(TrainAuditItemActivity.this, StudentInfoActivity.class);
                entryintent.putExtra("studentId", mTempStudent.getId());
                entryintent.putExtra("studentName", mTempStudent.getName());
                TrainAuditItemActivity.this.startActivityForResult(entryintent, 6);
            }
        });
    }

    /**
     * Builds the query object: an ExamAuditItem whose ExamAudit carries type YG, the stage's
     * auditItem and trainAuditId, and sends it with the paging parameters under request code 103,
     * the code onCallbackFromThread matches.
     */
    private void loadData(int startRowCount) {
        ExamAuditItem examAuditItem = new ExamAuditItem();
        ExamAudit audit = new ExamAudit();
        audit.setAuditType(AuditType.YG);    // 设置审核类型

        audit.setAuditItem(auditItem);
        examAuditItem.setAudit(audit);
        examAuditItem.getAudit().setId(trainAuditId);

        // In coach mode the query adds the coach and sets both audit time fields to the same audit
        // time.
        if (StringUtil.isNotEmpty(coachId)) {
            Human coach = new Human();
            coach.setId(coachId);
            examAuditItem.setCoach(coach);
            audit.setAuditTime(auditTime);
            audit.setAuditTime2(auditTime);
        }

        Map<String, String> paramsMap = new HashMap<String, String>(16);
        // 设置查询条件
        paramsMap.put("id", trainAuditId);
        // 设置分页
        paramsMap.put("startRow", "" + startRowCount);
        paramsMap.put("pageSize", PAGE_SIZE);   // 一次拉去15条数
        paramsMap.put("action", "query");

        // The 103 here must match the request code checked in onCallbackFromThread.
        ThreadManger.exeTask(TrainAuditItemActivity.this, this, 103, false, examAuditItem, paramsMap);
    }


    //停止刷新
    private void onLoad() {
        // Ends both the refresh and load-more indicators and releases the isRunning guard; it runs
        // after every result, every failure, and a load-more with nothing left to fetch.
        isRunning = false;
        listView01.stopRefresh();
        listView01.stopLoadMore();
        listView01.setRefreshTime(DateUtil.getDateSecondFormat());
    }


    public void examAudit2BackBtn(View v) {
        finish();
    }


    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> paramsMap, ResultData result) {
        // Only request 103 is handled; results with any other code are ignored.
        if (requestCode == 103) {
            if (isRefresh) {
                // A refresh drops the old rows so the first page is not appended after them.
                examAuditItemList.clear();
                isRefresh = false;
            }
            List<ExamAuditItem> tempList = result.getList();
            examAuditItemList.addAll(tempList);
            // The total from the server, not the page size, decides whether more pages exist.
            dataSize = result.getTotal();
            adapter.notifyDataSetChanged();

            // With a total of 40 and 30 items loaded, load-more stays enabled; at 40 loaded it is
            // disabled.
            if (dataSize > examAuditItemList.size()) {
                listView01.enableLoadMore();
            } else {
                listView01.disableLoadMore();
            }
            // 拨打电话
            if (examAuditItemList.size() > 0) {
                // The call handler is attached only when the first row has a coach, and it always
                // dials from that first row's coach.
                if (examAuditItemList.get(0).getCoach() != null) {
                    callPhoneImageView.setOnClickListener((View view) -> {
                        String coachMobiles = examAuditItemList.get(0).getCoach().getMobile();
                        // A mobile field without a comma is dialled directly; with a comma the
                        // first two numbers are offered in a popup.
                        if (!coachMobiles.contains(",")) {
                            CallAndSMS.callPhone(TrainAuditItemActivity.this, coachMobiles);
                        } else {
                            // 含两个教练电话时弹出选择框
                            String coachMobile1 = coachMobiles.split(",")[0];
                            // The limit of -1 keeps a trailing empty entry, so a field like "123,"
                            // gives an empty second number, which the popup then hides, instead of
                            // an out-of-range index.
                            String coachMobile2 = coachMobiles.split(",", -1)[1];
                            // 显示弹出框
                            showCoachPhoneNumPopup(view, examAuditItemList.get(0).getCoach(), coachMobile1, coachMobile2);
                        }
                    });
                }
            }
            onLoad();
            // Recomputed from the list size, so it stays correct after a refresh as well as after
            // a load-more.
            startRow = examAuditItemList.size() + 1;
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> paramsMap, AppException error) {
        // A failure leaves the list and isRefresh as they are, so after a failed refresh the next
        // successful result still clears the list first.
        progressBar.setVisibility(View.GONE);
        onLoad();
    }

    @Override
    public void onLoadMore() {
        // startRow - 1 is the count already loaded, so this asks whether the total is larger; with
        // 40 total and 40 loaded it only stops the indicator.
        if (dataSize > startRow - 1) {
            if (!isRunning) {
                // isRunning blocks a second request while one is in flight. It is cleared in
                // onLoad after a result or a failure.
                isRunning = true;
                loadData(startRow);
            }
        } else {
            onLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // While another request is running, a refresh is ignored.
        if (!isRunning) {
            isRunning = true;
            startRow = 1;
            loadData(startRow);
            // Set once the request is issued; it must be true when the result is handled so the
            // old rows are cleared.
            isRefresh = true;
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * These static accessors expose private fields to the anonymous item-click listener in
     * onCreate.
     */
    public static String getLogTag(TrainAuditItemActivity trainAuditItemActivity) {
        return trainAuditItemActivity.TAG;
    }


    public static int getCode30(TrainAuditItemActivity trainAuditItemActivity) {
        return trainAuditItemActivity.code30;
    }

    public static int getCode20(TrainAuditItemActivity trainAuditItemActivity) {
        return trainAuditItemActivity.code20;
    }


    public static int getCode10(TrainAuditItemActivity trainAuditItemActivity) {
        return trainAuditItemActivity.code10;
    }

    /**
     * Returns the activity's own list, raw-typed, so callers cast each element.
     */
    public static List getExamAuditItemList(TrainAuditItemActivity trainAuditItemActivity) {
        return trainAuditItemActivity.examAuditItemList;
    }

    public static SchoolApplication getSchoolApplication(TrainAuditItemActivity trainAuditItemActivity) {
        return trainAuditItemActivity.schoolApplication;
    }


    // 审核列表的 ViewHolder
    public final class ExamAuditViewHolder {
        /**
         * Holds the five columns of a row: student name, coach, audit time, result and fee status.
         */
        public TextView[] textViews = new TextView[5];
    }


    /**
     * Reads examAuditItemList directly and getCount follows its size, so every change to that list
     * needs notifyDataSetChanged.
     */
    public class ExamAuditAdapter extends BaseAdapter {
        /**
         * One shared holder field, reassigned for each row as it is bound.
         */
        public ExamAuditViewHolder holder = null;

        @Override
        public int getCount() {
            return examAuditItemList.size();
        }

        @Override
        public Object getItem(int position) {
            return examAuditItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                holder = new ExamAuditViewHolder();
                // A new row is inflated once and its five text views are cached in the tag.
                convertView = getLayoutInflater().inflate(R.layout.listview_exam_audit_item2, null);
                holder.textViews[0] = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text01);
                holder.textViews[1] = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text02);
                holder.textViews[2] = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text03);
                holder.textViews[3] = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text04);
                holder.textViews[4] = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text05);
                convertView.setTag(holder);
            } else {
                holder = (ExamAuditViewHolder) convertView.getTag();
                // A reused row is cleared first because each column below is filled only when its
                // data is present.
                for (TextView textView : holder.textViews) {
                    textView.setText("");
                }
            }
            StudentRecord student = examAuditItemList.get(position).getStudent();
            ExamAuditItem studentAudit = examAuditItemList.get(position);
            // A row without a student leaves the name and coach columns blank.
            if (student != null) {
                holder.textViews[0].setText(student.getName());
                if (studentAudit != null && studentAudit.getCoach() != null) {
                    holder.textViews[1].setText(studentAudit.getCoach().getName());  // 教练
                } else {
                    holder.textViews[1].setText("");
                }
            }
            // The audit time column is filled only when the student has an entry time, though the
            // value shown is the item's audit time.
            if (student != null && student.getEnterTime() != null) {
                holder.textViews[2].setText(examAuditItemList.get(position).getAudit().getAuditTime());     //审核时间
            }
            if (examAuditItemList.get(position).getAuditResult() != null) {
                holder.textViews[3].setText(examAuditItemList.get(position).getAuditResult().getDesc());        //审核结果
                // The result colour follows the code: 30 green, 20 orange, 10 black, anything else
                // red.
                if (examAuditItemList.get(position).getAuditResult().getCode() == code30) {
                    holder.textViews[3].setTextColor(Color.parseColor("#3CB371"));
                } else if (examAuditItemList.get(position).getAuditResult().getCode() == code20) {
                    holder.textViews[3].setTextColor(Color.parseColor("#FFBA5B"));
                } else if (examAuditItemList.get(position).getAuditResult().getCode() == code10) {
                    holder.textViews[3].setTextColor(Color.BLACK);
                } else {
                    holder.textViews[3].setTextColor(Color.RED);
                }
            }
            // The fee column is shown only when the student's summary has a fee status; code 1
            // shows in red.
            if (student != null && student.getSummary().getIsOweFee() != null) {
                if (student.getSummary().getIsOweFee().getCode() == 1) {
                    holder.textViews[4].setTextColor(Color.RED);
                } else {
                    holder.textViews[4].setTextColor(Color.BLACK);
                }
                holder.textViews[4].setText(student.getSummary().getIsOweFee().getDesc());    //欠费
            }
            return convertView;
        }

    }


    /**
     * Matches coach ids from examAudit to their quotas, shows the popup right away with a spinner,
     * and fills its list once a background task has looked up names and ordered the lists.
     */
    private void showStatistics(View v) {
        List<String> nameList = new ArrayList<>();
        // A null id string becomes one empty entry, and a leading comma also yields an empty first
        // entry; the check below drops it, so ",a,b" gives a and b.
        List<String> arrList = Arrays.asList(examAudit.getCoachIds() == null ? new String[]{""} : examAudit.getCoachIds().split(","));
        List<String> coachIdList = new ArrayList<>(arrList);
        List<String> numberList = new ArrayList<>();
        List<String> rankList = new ArrayList<>();
        // A copy, so this method works on its own list rather than the audit's.
        List<AuditQuota> quotaList = new ArrayList<>(examAudit.getQuotaList());
        if (coachIdList.size() > 0) {   // 去除开头的空元素
            if ("".equals(coachIdList.get(0))) {
                coachIdList.remove(0);
            }
        }
        // coachId和审核数量集合排序一致
        for (Iterator<String> iterator = coachIdList.iterator(); iterator.hasNext(); ) {
            String coachId = iterator.next();
            boolean found = false;
            for (AuditQuota quota : quotaList) {
                Identity coach = quota.getCoach();
                if (coach != null && coach.getId() != null && coach.getId().equals(coachId)) {
                    found = true;
                    // A quota with zero or fewer audits removes the id and stops the quota scan
                    // for it.
                    if (quota.getAuditNumber() <= 0) {
                        iterator.remove();
                        break;
                    }
                    numberList.add(String.valueOf(quota.getAuditNumber()));
                    rankList.add(String.valueOf(quota.getPassNumber()));
                }
            }
            if (!found) {
                iterator.remove();
            }
        }

        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_statistics, null);
        ListView listView = (ListView) popupView.findViewById(R.id.statistics_list);
        TextView line = (TextView) popupView.findViewById(R.id.statistics_list_line);
        TextView statisticsTip = (TextView) popupView.findViewById(R.id.statistics_tip);
        TextView statisticsTitle = (TextView) popupView.findViewById(R.id.statistics_title);
        ProgressBar progressBar = (ProgressBar) popupView.findViewById(R.id.statistics_progress_ber);
        // The popup title repeats the screen title.
        statisticsTitle.setText(topBarText.getText().toString());

        baseThread.getExecutor().execute(() -> {
            try {
                // Uses the coach list cached on the application when there is one; otherwise it
                // queries normal-status coaches, rows 1 to 200, and caches that list after posting
                // the update.
                if (schoolApplication.getSessionList() == null) {
                    Human coach = new Human();
                    coach.setTechTitle(JobTitle.Coach);
                    coach.setStatus(WorkStatus.Normal);
                    coachList = SchoolApiClient.queryHumans(coach, 1, 200).getList();
                } else {
                    coachList = schoolApplication.getSessionList();
                }
                // One name per id, in coachIdList order; an id not found in coachList shows as
                // itself.
                for (String coachId : coachIdList) {
                    String name = coachId;
                    for (Human coach : coachList) {
                        if (coachId.equals(coach.getId())) {
                            name = coach.getName();
                            break;
                        }
                    }
                    nameList.add(name);
                }
                // 按教练名排序
                List<String> tempNameList2 = new ArrayList<>(nameList);
                PinyinComparator myComparator = new PinyinComparator();
                myComparator.init();
                Collections.sort(nameList, myComparator);
                reMappingCoach(tempNameList2, nameList, numberList, coachIdList, rankList);
                // A stable sort by audit count, highest first, then reorders all four lists, so
                // coaches with equal counts keep their pinyin order.
                sortNumber(nameList, numberList, coachIdList, rankList);
                // Views are only touched on the main thread, so the finished lists are applied
                // through the handler.
                handler.post(() -> {
                    if (nameList.size() == 0) {
                        // An empty result shows the tip text instead of rows.
                        statisticsTip.setVisibility(View.VISIBLE);
                    }
                    StatisticsAdapter adapter1 = new StatisticsAdapter(nameList, numberList, rankList);
                    listView.setAdapter(adapter1);
                    adapter1.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                });
                schoolApplication.setSessionList(coachList);
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.error(TAG, e);
                // On any failure the tip is shown and the spinner hidden, leaving the list empty.
                handler.post(() -> {
                    statisticsTip.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                });
            }
        });

        // Row i opens coachIdList.get(i), which matches the displayed name because every
        // reordering above moved ids together with names; the new screen opens in coach mode for
        // that id.
        listView.setOnItemClickListener((AdapterView<?> arg0, View view, int i, long l) -> {
            Intent intent = new Intent(this, TrainAuditItemActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("coachId", coachIdList.get(i));
            bundle.putString("time", auditTime);
            bundle.putInt("index", index);
            bundle.putString("trainAuditId", trainAuditId);
            bundle.putSerializable("examAudit", examAudit);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // A focusable popup, so it takes input until dismissed.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The background stays dimmed until the dismiss listener restores it.
        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ImageView cancel = (ImageView) popupView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        // Outside touches dismiss the popup; returning false leaves the event unconsumed.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Shows one row per name with its audit and pass numbers; the three lists are read at the same
     * index, so they must be the same length.
     */
    public class StatisticsAdapter extends BaseAdapter {
        public List<String> names;
        public List<String> auditNumbers;
        public List<String> passNumbers;
        public StatisticsViewHolder holder;
        /**
         * One builder reused for every row and cleared before each use.
         */
        public StringBuilder builder;

        public StatisticsAdapter(List<String> nameList, List<String> auditNumberList, List<String> passRankList) {
            names = nameList;
            auditNumbers = auditNumberList;
            passNumbers = passRankList;
            builder = new StringBuilder();
        }


        @Override
        public int getCount() {
            if (names != null) {
                return names.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int i) {
            // Rows are read by position from the lists, so no item object is returned.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public View getView(int i, View view, ViewGroup parent) {
            if (view == null) {
                holder = new StatisticsViewHolder();
                view = getLayoutInflater().inflate(R.layout.statistics_item, null);
                holder.nameView = (TextView) view.findViewById(R.id.statistics_name);
                holder.numberView = (TextView) view.findViewById(R.id.statistics_number);
                holder.layout = (LinearLayout) view.findViewById(R.id.statistics_layout);
                view.setTag(holder);
            } else {
                holder = (StatisticsViewHolder) view.getTag();
                holder.nameView.setText("");
                holder.numberView.setText("");
            }

            builder.setLength(0);
            // A name such as "A，B" with the full-width comma becomes two lines, and both text
            // views are set to 2 × 22 dp, with the name pulled up by 8 dp.
            if (names.get(i).contains("，")) {   // 多个教练名字，分行显示
                String[] split = names.get(i).split("，");
                int length = split.length;
                for (int i1 = 0; i1 < length; i1++) {
                    if (i1 != 0) {
                        builder.append("\n");
                    }
                    builder.append(split[i1]);
                }
                holder.nameView.getLayoutParams().height = length * DeviceUtils.dpToPx(TrainAuditItemActivity.this, 22);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.nameView.getLayoutParams();
                layoutParams.setMargins(0, -DeviceUtils.dpToPx(TrainAuditItemActivity.this, 8), 0, 0);
                holder.nameView.setLayoutParams(layoutParams);
                holder.numberView.getLayoutParams().height = length * DeviceUtils.dpToPx(TrainAuditItemActivity.this, 22);
                holder.nameView.setText(builder.toString());
                builder.setLength(0);
            } else {
                holder.nameView.setText(names.get(i));
                // Single names reset both heights, since a reused row may carry the taller
                // multi-line height.
                holder.nameView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.numberView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // Audit and pass numbers of 12 and 9 show as 【12/9】.
            builder.append("【").append(auditNumbers.get(i)).append("/").append(passNumbers.get(i)).append("】");
            holder.numberView.setText(builder.toString());

            return view;
        }

    }

    public class StatisticsViewHolder {
        public TextView nameView;
        public TextView numberView;
        public LinearLayout layout;
    }


    /*
         * 　调整名字顺序
         */
    private void reMappingCoach(List<String> list1, List<String> list2, List<String> list3, List<String> list4, List<String> list5) {
        // Applies the reordering that turned list1 into list2 to list3, list4 and list5: for each
        // position i of list2 it finds the same name in list1 and swaps index i with that index in
        // all four lists. With list1 [B, A], list2 [A, B] and list3 [5, 3], i = 0 finds A at 1 and
        // swaps, giving list3 [3, 5].
        for (int i = 0; i < list2.size(); i++) {
            for (int j = 0; j < list1.size(); j++) {
                if (list2.get(i).equals(list1.get(j))) {
                    String temp = list3.get(i);
                    list3.set(i, list3.get(j));
                    list3.set(j, temp);
                    String temp2 = list4.get(i);
                    list4.set(i, list4.get(j));
                    list4.set(j, temp2);
                    String temp3 = list5.get(i);
                    list5.set(i, list5.get(j));
                    list5.set(j, temp3);
                    String temp4 = list1.get(i);
                    list1.set(i, list1.get(j));
                    list1.set(j, temp4);
                    break;
                }
            }
        }
    }


    private void sortNumber(List<String> nameList, List<String> numberList, List<String> coachList3, List<String> rankList3) {
        // Bubble sort on numberList from highest to lowest, swapping rankList3, coachList3 and
        // nameList at the same indices; it swaps only on a strict less-than, so equal counts keep
        // their order, and [3, 5] becomes [5, 3].
        for (int i = 0; i < numberList.size(); i++) {
            for (int j = 0; j < numberList.size() - 1 - i; j++) {
                // The strings come from String.valueOf of int quotas, so they always parse.
                if (Integer.valueOf(numberList.get(j)) < Integer.valueOf(numberList.get(j + 1))) {    //从大到小排列
                    String temp = numberList.get(j);
                    numberList.set(j, numberList.get(j + 1));
                    numberList.set(j + 1, temp);
                    String s = rankList3.get(j);
                    rankList3.set(j, rankList3.get(j + 1));
                    rankList3.set(j + 1, s);
                    String s1 = coachList3.get(j);
                    coachList3.set(j, coachList3.get(j + 1));
                    coachList3.set(j + 1, s1);
                    // nameList holds one name per coach id, using the id when the coach is not in
                    // coachList. This guard keeps the swap from running past its end.
                    if (nameList.size() > j + 1) {
                        String temp2 = nameList.get(j);
                        nameList.set(j, nameList.get(j + 1));
                        nameList.set(j + 1, temp2);
                    }
                }
            }
        }
    }


    /*
        * 显示教练电话弹出框
        */
    public void showCoachPhoneNumPopup(View view, Human coach, String coachMobile1, String coachMobile2) {
        //显示自定义弹出窗口
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_passrank, null);
        // A full-width popup shown at the bottom with one row per coach number; tapping a row
        // dials that number and closes the popup.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        mCancel = (TextView) popupView.findViewById(R.id.pass_cancle);
        mCoach1 = (TextView) popupView.findViewById(R.id.pass_coach1);
        mCoach2 = (TextView) popupView.findViewById(R.id.pass_coach2);
        mLine = (TextView) popupView.findViewById(R.id.pass_line);

        // An empty second number hides that row and its divider, leaving one choice.
        if ("".equals(coachMobile2)) {   //教练2电话号码为空
            mCoach2.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // coachName2 starts empty, so a single name leaves the second label without a name.
        String coachName1, coachName2 = "";

        String coachName;
        String[] coachNames = null;
        // Separators are tried in order slash, comma, full-width comma; for example "A/B" gives A
        // for the first number and B for the second.
        if (coach.getName().contains("/")) {
            coachNames = coach.getName().split("/");
        } else if (coach.getName().contains(",")) {
            coachNames = coach.getName().split(",");
        } else {
            coachNames = coach.getName().split("，");
        }
        // With a separator, a missing second entry leaves the second name empty.
        if (coach.getName().contains("/") || coach.getName().contains(",") || coach.getName().contains("，")) {
            coachName1 = coachNames[0];
            coachName2 = coachNames.length > 1 ? coachNames[1] : "";
            coachName = coachName1;
        } else {
            coachName = coach.getName();
        }

        // The first label shows the first name, or the whole name when it has no separator.
        mCoach1.setText(coachName + "教练电话：" + coachMobile1);
        mCoach2.setText(coachName2 + "教练电话：" + coachMobile2);
        mCoach1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAndSMS.callPhone(TrainAuditItemActivity.this, coachMobile1);
                popupWindow.dismiss();
            }
        });
        mCoach2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAndSMS.callPhone(TrainAuditItemActivity.this, coachMobile2);
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(SchoolApplication.getInstance(), R.drawable.shape_bg));
        // The dimmed background is restored by the dismiss listener below.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        // Outside touches dismiss the popup without consuming the event.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
    }
}
