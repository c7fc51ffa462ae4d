/*
 * Lists students for an exam audit page by page, lets the user pick several, and submits the picks
 * as audit items. Search criteria arrive as intent extras, either at creation or back from the
 * search screen, and are stored in fields. loadStudentData turns those fields into a query for a
 * background task. onCallbackFromThread appends each page and shows or hides the load-more footer.
 * Row clicks, checkbox clicks and onItemClick toggle entries in trainReserveStudents, then post a
 * message so the handler redraws the strip of selected photos. The confirm button sends the
 * selection, and a reply starting with "OK" returns result code 2 and closes the screen.
 */
package com.fendarix.wyapps.school.main.exam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.TrainProgress;
import com.dravofen.tm.exam.domain.ExamType;
import com.dravofen.tm.reg.domain.TrainPeriodStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import com.dravofen.tm.exam.domain.ExamAudit;
import com.dravofen.tm.exam.domain.ExamAuditItem;
import com.dravofen.android.common.StringUtil;
import com.dravofen.tm.reg.domain.Summary;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.android.common.ToastUtil;

/**
 * 考试未上报学员列表
 */
public class ExamUnReportListActivity extends BaseActivity implements XaListView.OnXListViewListener, ThreadCallBack, OnClickListener, OnItemClickListener {
    private Intent mIntent;
    private ImageView mSearch;
    private ProgressBar probar;
    private XaListView studentsList;
    private LinearLayout mEmptyView;
    private ImageView mEmptyImg;
    private TextView mEmptyText;
    private StudentAdapter myAdapter;

    private SchoolApplication schoolApplication;

    /**
     * Search criteria fields, all filled by setData from intent extras and read only by
     * loadStudentData; a null or empty value means the criterion is left out of the query.
     */
    private String studentName;// 学生姓名
    private String studentPhone;// 学生手机号
    private String enterTime;// 起始报名时间
    private String enterTime2;//  结束报名时间
    private String pay;// 是否欠费
    private String trainProgress;// 培训状态
    private String subject1PreExamPass;// 科目一预考是否通过
    private String subject2PreExamPass;// 科目二预考是否通过
    private String subject3PreExamPass;// 科目三预考是否通过
    private String subject4PreExamPass;// 科目四预考是否通过
    private String period1IsFull;
    private String period2IsFull;
    private String period3IsFull;
    private String examStateFrom;
    private String examStateTo;
    /**
     * The audit id is sent with every page query, and the audit object is attached to every item
     * submitted from the confirm button.
     */
    private String examAuditId;
    private ExamAudit examAudit;
    /**
     * Message code that tells ImageStripHandler to rebuild the selected-photo strip.
     */
    private final int STUDENT_IMAGE = 100;

    private int currentState;
    private LinearLayout images = null;
    private Button sure = null;
    private ImageView back = null;

    /**
     * Total matching count from the last successful page load; compared with students.size() to
     * decide whether more pages remain.
     */
    private int dataSize = 0;
    /**
     * One-based row at which the next page request starts; reset to 1 for a new search or refresh,
     * otherwise students.size() + 1.
     */
    private int startRow = 1;
    /**
     * Guards onRefresh and onLoadMore so only one list request is in flight; onLoad clears it.
     */
    private boolean isRunning;// 线程是否运行
    private List<StudentRecord> students = new ArrayList<StudentRecord>();
    private LayoutInflater inflater;
    /**
     * Selected students keyed by student id; LinkedHashMap keeps selection order, so removing and
     * re-adding an id moves it to the end.
     */
    private LinkedHashMap<String, StudentRecord> trainReserveStudents = new LinkedHashMap<String, StudentRecord>();

    private int selectedItem = -1;

    /**
     * Messages posted here rebuild the photo strip after any change to the selection.
     */
    private Handler mHandler = new ImageStripHandler();


    /**
     * Set by onRefresh so the next list callback clears students before appending, making a
     * refresh replace the list instead of extending it.
     */
    private boolean isRefresh = false;
    /**
     * Passed back in the result intent once the insert succeeds.
     */
    private boolean isAdd = false;
    /**
     * Rebuilds the selected-photo strip from scratch on each STUDENT_IMAGE message, so the strip
     * always matches trainReserveStudents exactly, including going empty when nothing is selected.
     */
    public class ImageStripHandler extends Handler {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STUDENT_IMAGE: {
                    images.removeAllViews();
                    if (!trainReserveStudents.isEmpty()) {
                        // Iterates newest selection first; a failure building one image is caught
                        // so the rest of the strip still renders.
                        for (StudentRecord student : reverseOrder(trainReserveStudents).values()) {
                            try {
                                ImageView image = new ImageView(ExamUnReportListActivity.this);
                                // A blank photo path falls back to the bundled default picture
                                // instead of requesting baseUrl with nothing appended.
                                if (StringUtil.isNotBlank(student.getPhoto())) {
                                    String url = AppContext.baseUrl + student.getPhoto();
                                    Glide.with(ExamUnReportListActivity.this).load(url)
                                            .placeholder(R.drawable.default_photo1)
                                            .centerCrop()
                                            .into(image);
                                } else {
                                    Glide.with(ExamUnReportListActivity.this).load(R.drawable.default_photo1)
                                            .centerCrop()
                                            .into(image);
                                }

                                image.setScaleType(ScaleType.FIT_XY);
                                DisplayMetrics dm = new DisplayMetrics();
                                ExamUnReportListActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                                int screenHeight = dm.heightPixels;
                                int screenWidth = dm.widthPixels;
                                // Each thumbnail is sized from the screen: on a 1080x1920 display
                                // it is (int)(1080*0.11)=118 by (int)(1920*0.11)=211 pixels, with
                                // a margin of (int)(1920*0.006)=11 on the top, bottom and left.
                                LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams((int) (screenWidth * 0.11), (int) (screenHeight * 0.11));
                                int spaceVertical = (int) (screenHeight * 0.006);
                                ps.setMargins(spaceVertical, spaceVertical, 0, spaceVertical);
                                image.setLayoutParams(ps);
                                // The student object is stored as the view tag so the thumbnail
                                // can be mapped back to its record.
                                image.setTag(student);
                                images.addView(image);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    // 按选择顺序倒序排列
    private LinkedHashMap<String, StudentRecord> reverseOrder(LinkedHashMap<String, StudentRecord> hashMap) {
        // Copies the entries into a list and walks it backwards from the end, building a new map
        // in reverse insertion order; for a selection A, B, C the result iterates C, B, A. The
        // input map is not changed.
        LinkedHashMap<String, StudentRecord> newLinkedHashMap = new LinkedHashMap<String, StudentRecord>();
        List<Map.Entry<String, StudentRecord>> list = new ArrayList<Map.Entry<String, StudentRecord>>(hashMap.entrySet());
        ListIterator<Map.Entry<String, StudentRecord>> listIterator = list.listIterator(hashMap.size());
        while (listIterator.hasPrevious()) {
            Map.Entry<String, StudentRecord> student = listIterator.previous();
            newLinkedHashMap.put(student.getKey(), student.getValue());
        }
        return newLinkedHashMap;
    }

    /**
     * 设置搜索后的结果数据
     *
     * @param intent
     */
    private void setData(Intent intent) {
        // Reads every criterion from the extras, so a key that is missing clears the matching
        // field rather than keeping the earlier search.
        Bundle bundle = intent.getExtras();
        studentName = bundle.getString("name");
        studentPhone = bundle.getString("phone");
        enterTime = bundle.getString("time_begin");
        enterTime2 = bundle.getString("time_ending");
        trainProgress = bundle.getString("train_progress");
        subject1PreExamPass = bundle.getString("subject1PreExamPass");
        subject2PreExamPass = bundle.getString("subject2PreExamPass");
        subject3PreExamPass = bundle.getString("subject3PreExamPass");
        subject4PreExamPass = bundle.getString("subject4PreExamPass");
        pay = bundle.getString("noPayOrYes");
        period1IsFull = bundle.getString("period1IsFull");
        period2IsFull = bundle.getString("period2IsFull");
        period3IsFull = bundle.getString("period3IsFull");
        examStateFrom = bundle.getString("EXAM_STATE_FROM");
        examStateTo = bundle.getString("EXAM_STATE_TO");
        // Clearing the list and notifying the adapter before the request removes the old results
        // on screen at once, and removing the footer hides load-more until the first page reports
        // the total.
        startRow = 1;// 搜索需要从1开始计算
        students.clear();
        probar.setVisibility(View.VISIBLE);
        mEmptyImg.setVisibility(View.GONE);
        mEmptyText.setVisibility(View.GONE);
        studentsList.removeFooter();
        myAdapter.notifyDataSetChanged();
        loadStudentData(startRow);
    }

    /**
     * Must run after setContentView and after mIntent is set in onCreate, because it looks up
     * views and reads audit extras from mIntent.
     */
    public void initView() {

        examAuditId = mIntent.getStringExtra("examAuditId");
        examAudit = (ExamAudit) mIntent.getSerializableExtra("examAudit");

        inflater = LayoutInflater.from(this);
        studentsList = (XaListView) findViewById(R.id.studentsList);
        mEmptyView = (LinearLayout) findViewById(R.id.data_empty_view);
        mEmptyImg = (ImageView) findViewById(R.id.empty_image);
        mEmptyText = (TextView) findViewById(R.id.empty_text);
        // 设置xlistView的监听器
        studentsList.setPullLoadEnable(true);
        studentsList.setXListViewListener(this);
        studentsList.setCacheColorHint(0);
        // The footer stays hidden until a page callback shows that more rows remain.
        studentsList.removeFooter();// 请求数据之前，首先取消加页尾
        images = (LinearLayout) findViewById(R.id.train_reserve_images);

        sure = (Button) findViewById(R.id.sure);
        // Confirm starts disabled; the selection handlers enable it when the first student is
        // picked and disable it when the last is removed.
        sure.setClickable(false);
        sure.setBackgroundResource(R.drawable.btn_login_search_normal);
        sure.setOnClickListener(this);

        mSearch =  (ImageView)findViewById(R.id.search_button);
        mSearch.setOnClickListener(this);

        currentState = mIntent.getIntExtra("exam_reserve", 0);

        images.setFocusable(true);
        back = (ImageView) findViewById(R.id.back_btn);
        back.setOnClickListener(this);

        probar = (ProgressBar) findViewById(R.id.progressBar);
        probar.setVisibility(View.VISIBLE);

        myAdapter = new StudentAdapter();
        // 设置listview的适配器
        studentsList.setAdapter(myAdapter);
        //设置搜索数据
        setData(getIntent());
        if (dataSize > students.size()) {
            // 一页显示满,添加页尾,用来加载更多
            studentsList.addFooter();
        } else {
            // 页面未满一页,去掉页尾
            studentsList.removeFooter();
        }
    }

    /**
     * Builds a StudentRecord used as a search template. Only criteria that are present are copied
     * in, and text descriptions are turned into enum values on the way. It then starts a
     * background query whose reply comes back to onCallbackFromThread with id 66131.
     */
    public void loadStudentData(int startRow) {
        StudentRecord srSearch = new StudentRecord();
        srSearch.setSummary(new Summary());
        // Name and phone are only checked for null, so an empty string is still sent, while the
        // other criteria are skipped when empty.
        if (studentName != null) {
            srSearch.setName(studentName);
        }
        if (studentPhone != null) {
            srSearch.setPhone(studentPhone);
        }
        if (StringUtil.isNotEmpty(enterTime)) {
            srSearch.setEnterTime(enterTime);
        }
        if (StringUtil.isNotEmpty(enterTime2)) {
            srSearch.setEnterTime2(enterTime2);
        }
        if (StringUtil.isNotEmpty(subject1PreExamPass)) { // 科目一预考是否通过
            srSearch.getSummary().setSubject1PreExamPass(YesNoType.getType(subject1PreExamPass));
        }
        if (StringUtil.isNotEmpty(subject2PreExamPass)) { // 科目二预考是否通过
            srSearch.getSummary().setSubject2PreExamPass(YesNoType.getType(subject2PreExamPass));
        }
        if (StringUtil.isNotEmpty(subject3PreExamPass)) { // 科目三预考是否通过
            srSearch.getSummary().setSubject3PreExamPass(YesNoType.getType(subject3PreExamPass));
        }
        if (StringUtil.isNotEmpty(subject4PreExamPass)) { // 科目四预考是否通过
            srSearch.getSummary().setSubject4PreExamPass(YesNoType.getType(subject4PreExamPass));
        }
        if (StringUtil.isNotEmpty(trainProgress)) { // 培训状态
            srSearch.getSummary().setTrainProgress(TrainProgress.getTrainProgress(trainProgress));
        }
        // The fee criterion is looked up by its description through getTypeByDesc, not by code,
        // and a whitespace-only value is skipped.
        if (StringUtil.isNotBlank(pay)) { // 是否欠费
            srSearch.getSummary().setIsOweFee(YesNoType.getTypeByDesc(pay));
        }
        // 培训情况
        if (StringUtil.isNotEmpty(period1IsFull)) {
            srSearch.getSummary().setPeriod1IsFull(TrainPeriodStatus.getByDesc(period1IsFull));
        }
        if (StringUtil.isNotEmpty(period2IsFull)) {
            srSearch.getSummary().setPeriod2IsFull(TrainPeriodStatus.getByDesc(period2IsFull));
        }
        if (StringUtil.isNotEmpty(period3IsFull)) {
            srSearch.getSummary().setPeriod3IsFull(TrainPeriodStatus.getByDesc(period3IsFull));
        }
        // The exam state range is given as a type key and sent as that type's code.
        if (StringUtil.isNotEmpty(examStateFrom)) {
            ExamType et = ExamType.getExamType(examStateFrom);
            srSearch.getSummary().setExamStateFrom(et.getCode());
        }
        if (StringUtil.isNotEmpty(examStateTo)) {
            ExamType et = ExamType.getExamType(examStateTo);
            srSearch.getSummary().setExamStateTo(et.getCode());
        }
        if (StringUtil.isNotEmpty(period3IsFull)) {
            srSearch.getSummary().setPeriod3IsFull(TrainPeriodStatus.getByDesc(period3IsFull));
        }
        Map<String, String> queryMap = new HashMap<String, String>(16);
        // A startRow of 0 or below is sent as 1. With pageSize 10, a first load asks for rows 1 to
        // 10, and the callback then sets startRow to 11 for the next page.
        queryMap.put("startRow", "" + (startRow > 0 ? startRow : 1));
        queryMap.put("pageSize", "10");
        queryMap.put("action", "query");
        queryMap.put("ExamAuditId", examAuditId);
        queryMap.put("examArrange", "examAudit");
        // The task id 66131 is what routes the reply to the paging branch of onCallbackFromThread.
        ThreadManger.exeTask(this, this, 66131, false, srSearch, queryMap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the search screen started from the search button, and result code 1
        // means it returned new criteria, which restart the list from row 1.
        if (requestCode == 0) {
            if (resultCode == 1) {
                Intent intent = data;
                setData(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
            case R.id.sure: {
                // With nothing selected the button is set disabled again and a prompt is shown
                // instead of sending an empty request.
                if (trainReserveStudents.isEmpty()) {
                    sure.setClickable(false);
                    sure.setBackgroundResource(R.drawable.btn_login_search_normal);
                    ToastUtil.showToast(this, "请添加学员");
                    return;
                } else {

                    List<ExamAuditItem> resultList = new ArrayList<ExamAuditItem>();
                    // Each item holds a fresh StudentRecord carrying only the id, plus the shared
                    // examAudit, so the request sends ids rather than the full list records; the
                    // items follow selection order.
                    if (trainReserveStudents != null && !trainReserveStudents.isEmpty()) {
                        for (StudentRecord student : trainReserveStudents.values()) {
                            ExamAuditItem item = new ExamAuditItem();
                            StudentRecord stu = new StudentRecord();
                            stu.setId(student.getId());
                            item.setAudit(examAudit);
                            item.setStudent(stu);
                            resultList.add(item);
                        }
                    }
                    probar.setVisibility(View.VISIBLE);// 显示进度条
                    // Confirm is disabled while the insert runs so it cannot be sent twice; the
                    // success, error and failure callbacks enable it again.
                    sure.setClickable(false);
                    sure.setBackgroundResource(R.drawable.btn_login_search_normal);
                    Map<String, String> queryMap = new HashMap<String, String>(16);
                    queryMap.put("action", "insert");
                    // The reply comes back with id 103, handled in the insert branch of
                    // onCallbackFromThread.
                    ThreadManger.exeTask(this, this, 103, false, resultList, queryMap);
                }
                break;
            }

            case R.id.search_button: {// 查询
                startActivityForResult(new Intent(this, ExamUnReportSearchActivity.class), 0);
                break;
            }
        }

    }

    @Override
    public void onCallbackFromThread(int callbackId, final Map<String, String> dataParam, ResultData result) {
        switch (callbackId) {
            case 66131: {
                if (isRefresh) {
                    students.clear();
                    isRefresh = false;
                }
                // A total of zero shows the empty image and text; any other total hides them. The
                // progress bar is hidden either way.
                if (result.getTotalCount() == 0) {
                    mEmptyImg.setVisibility(View.VISIBLE);
                    mEmptyText.setVisibility(View.VISIBLE);
                    probar.setVisibility(View.GONE);
                }else {
                    mEmptyImg.setVisibility(View.GONE);
                    mEmptyText.setVisibility(View.GONE);
                    probar.setVisibility(View.GONE);
                }
                students.addAll(result.getItems());
                dataSize = result.getTotalCount();
                // The footer stays only while rows remain: with a total of 25, after the first
                // page 25 > 10 keeps it, and after the third page 25 > 25 fails and it is removed.
                if (dataSize > students.size()) {
                    // 一页显示满,添加页尾,用来加载更多
                    studentsList.addFooter();
                } else {
                    // 页面未满一页,去掉页尾
                    studentsList.removeFooter();
                }

                myAdapter.notifyDataSetChanged();
                onLoad();
                // The next load-more continues after the last row received, so duplicate pages are
                // not asked for as long as the list is only appended here.
                startRow = students.size() + 1;

                break;
            }
            case 103: {
                String vals = dataParam.get("action");
                if ("insert".equals(vals)) {
                    // The insert reply is read as a string in the first result item; a prefix of
                    // "OK" means success, and any other text is shown to the user as the error.
                    String info = (String) result.getItems().get(0);

                    if (info.length() >= 2 && "OK".equals(info.substring(0, 2))) {
                        Toast.makeText(this, "添加成功！", Toast.LENGTH_LONG).show();
                        isAdd = true;
                        probar.setVisibility(View.GONE);
                        Intent resultIntent = new Intent(this, AuditAddActivity.class);
                        resultIntent.putExtra("isAdd", isAdd);
                        // Result code 2 with isAdd=true tells the calling screen that students
                        // were added before this one closes.
                        setResult(2, resultIntent);
                        finish();
                    } else if (info.length() >= 2) {
                        probar.setVisibility(View.GONE);
                        ToastUtil.showToast(this, info);
                    } else {
                        ToastUtil.showToast(this, info);
                    }
                    // Marks shared app state as needing a reload and enables confirm again after
                    // any insert reply.
                    schoolApplication.setNeedRefresh(true);
                    sure.setClickable(true);
                    sure.setBackgroundResource(R.drawable.btn_login_pop_select_selector);
                }
            }
        }
        // students is set at declaration and never reassigned, so this hides the progress bar
        // after every successful callback, including the insert branch that shows a message
        // without hiding it.
        if (students != null) {
            probar.setVisibility(View.GONE);// 隐藏进度条
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int callbackId, Map<String, String> dataParam, AppException error) {
        probar.setVisibility(View.GONE);
        if (callbackId == 66131) {
            onLoad();
            isRefresh = false;
        } else if (callbackId == 103 && !trainReserveStudents.isEmpty()) {
            sure.setClickable(true);
            sure.setBackgroundResource(R.drawable.btn_login_pop_select_selector);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_audit_student_list);
        mIntent = getIntent();
        schoolApplication = (SchoolApplication) getApplication();
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // List position 1 is treated as the first student, so position minus one indexes students.
        StudentRecord s = (StudentRecord) students.get(position - 1);
        // Toggles the student in or out of the selection. Unlike the row and checkbox handlers,
        // this path does not change the confirm button's state.
        if (trainReserveStudents.containsKey(s.getId())) {
            trainReserveStudents.remove(s.getId());
        } else {
            trainReserveStudents.put(s.getId(), s);
        }
        selectedItem = position - 1;
        myAdapter.notifyDataSetChanged();
        // 刷新已选学员头像
        Message message = mHandler.obtainMessage();
        message.what = STUDENT_IMAGE;
        mHandler.sendMessage(message);
    }

    /**
     * Ends both the pull-to-refresh and load-more indicators, clears isRunning so the next request
     * can start, and stamps the refresh time.
     */
    public void onLoad() {
        studentsList.stopRefresh();
        studentsList.stopLoadMore();
        isRunning = false;
        studentsList.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    @Override
    public void onLoadMore() {
        // Loads the next page only when the total reported by the server exceeds the rows already
        // held and no request is running; otherwise it just stops the indicator.
        if (dataSize > students.size()) {
            if (isRunning == false) {
                isRunning = true;
                startRow = students.size() + 1;
                loadStudentData(startRow);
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
        // Resets to row 1 and sets isRefresh so the callback replaces the list; ignored while
        // another request is running.
        if (isRunning == false) {
            isRunning = true;
            startRow = 1;
            loadStudentData(startRow);
            isRefresh = true;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Caches one row's views so a reused row skips its findViewById lookups.
     */
    public class ViewHolder {
        public TextView nameView = null;
        public TextView phoneView = null;
        public TextView subjectPassView = null;
        public TextView statusView = null;
        public CheckBox checkBox = null;
        public ImageView photoView = null;
        public LinearLayout infoLayout = null;
    }

    /**
     * The adapter stores the last bound ViewHolder in its field, and showStatusText writes through
     * that field, so it must only be called from getView after holder is set for the row being
     * bound.
     */
    public class StudentAdapter extends BaseAdapter {
        public ViewHolder holder;

        @Override
        public int getCount() {
            return students.size();
        }

        @Override
        public Object getItem(int pos) {
            return students.get(pos);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.listview_exam_resever_student_list, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.exam_reserve_student_list_textview1);
                holder.phoneView = (TextView) convertView.findViewById(R.id.exam_reserve_student_list_textview3);
                holder.subjectPassView = (TextView) convertView.findViewById(R.id.exam_reserve_student_list_textview4);
                holder.statusView = (TextView) convertView.findViewById(R.id.exam_reserve_student_list_textview6);
                holder.photoView = (ImageView) convertView.findViewById(R.id.exam_reserve_student_list_image);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.isSelected);
                holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.student_info);
                holder.nameView.setTag(position);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.nameView.setTag(position);
                holder.nameView.setText("");
                holder.phoneView.setText("");
                holder.subjectPassView.setText("");
                holder.statusView.setText("");
                holder.photoView.setImageResource(R.drawable.default_photo1);
            }
            final StudentRecord student = (StudentRecord) students.get(position);
            if (student.getName() != null) {
                holder.nameView.setText(student.getName());
                holder.nameView.setTextColor(ContextCompat.getColor(ExamUnReportListActivity.this, R.color.blue));
                // A new listener is attached on every bind, capturing the current student, so a
                // reused row opens or dials the student it now shows.
                holder.nameView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ExamUnReportListActivity.this, StudentInfoActivity.class);
                        intent.putExtra("studentId", student.getId());
                        intent.putExtra("studentName", student.getName());
                        startActivity(intent);
                    }
                });
            } else {
                holder.nameView.setClickable(false);
            }
            if (student.getPhone() != null) {
                holder.phoneView.setText(student.getPhone());
                holder.phoneView.setTextColor(ContextCompat.getColor(ExamUnReportListActivity.this, R.color.blue));
                holder.phoneView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallAndSMS.callPhone(ExamUnReportListActivity.this, student.getPhone());
                    }
                });
            } else {
                holder.phoneView.setClickable(false);
            }
            // Only the subject-one pre-exam result is shown; any value other than Y, including
            // null, displays as not passed.
            if (student.getSummary() != null) {
                if (student.getSummary().getSubject1PreExamPass() == YesNoType.Y) {
                    holder.subjectPassView.setText("科一预考已通过");
                } else {
                    holder.subjectPassView.setText("科一预考未通过");
                }

                if (student.getSummary().getTrainProgress() == TrainProgress.Period1) {
                    // Each training stage reads its own period's status description, which must
                    // not be null here.
                    showStatusText(student.getSummary().getPeriod1IsFull().getDesc(), "", TrainProgress.Period1.getDesc());
                } else if (student.getSummary().getTrainProgress() == TrainProgress.Period2) {
                    showStatusText(student.getSummary().getPeriod2IsFull().getDesc(), "", TrainProgress.Period2.getDesc());
                } else if (student.getSummary().getTrainProgress() == TrainProgress.Period3) {
                    showStatusText(student.getSummary().getPeriod3IsFull().getDesc(), "", TrainProgress.Period3.getDesc());
                } else {
                    holder.statusView.setText("未培训未达标");
                }
            }
            // The nameView tag is set to the bound position whenever a row is built or reused, so
            // this holds for every student with a photo; otherwise the default photo is shown.
            if (StringUtil.isNotBlank(student.getPhoto()) && position == (Integer) holder.nameView.getTag()) {
                String url = AppContext.baseUrl + student.getPhoto();
                Glide.with(ExamUnReportListActivity.this).load(url)
                        .placeholder(R.drawable.default_photo1)
                        .transform(new com.fendarix.wyapps.school.utils.GlideCircleTransform(ExamUnReportListActivity.this))
                        .into(holder.photoView);
            } else {
                holder.photoView.setImageResource(R.drawable.default_photo1);
            }
            // Keeping the checkbox unfocusable stops it from taking focus away from the row, so
            // row clicks still reach the row's own listener.
            holder.checkBox.setFocusable(false);
            // The check state is recomputed from the selection map on each bind, so reused rows
            // never keep a stale tick.
            holder.checkBox.setChecked(trainReserveStudents.containsKey(students.get(position).getId()));
            holder.checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles this student's id in the selection. Removing the last one disables
                    // confirm, and adding enables it. The checkbox already shows its new state, so
                    // the list is not refreshed here.
                    if (trainReserveStudents.containsKey(students.get(position).getId())) {
                        trainReserveStudents.remove(students.get(position).getId());
                        if (trainReserveStudents.isEmpty()) {
                            sure.setClickable(false);
                            sure.setBackgroundResource(R.drawable.btn_login_search_normal);
                        }
                    } else {
                        trainReserveStudents.put(students.get(position).getId(), students.get(position));
                        sure.setClickable(true);
                        sure.setBackgroundResource(R.drawable.btn_login_pop_select_selector);
                    }
                    selectedItem = position;
                    // 刷新已选学员头像
                    Message message = mHandler.obtainMessage();
                    message.what = STUDENT_IMAGE;
                    mHandler.sendMessage(message);
                }
            });

            final CheckBox checkBox = holder.checkBox;
            // Clicking anywhere on the row toggles the same selection as the checkbox, sets the
            // box by hand, then refreshes the list and the photo strip.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (trainReserveStudents.containsKey(students.get(position).getId())) {
                        trainReserveStudents.remove(students.get(position).getId());
                        checkBox.setChecked(false);

                        if (trainReserveStudents.isEmpty()) {
                            sure.setClickable(false);
                            sure.setBackgroundResource(R.drawable.btn_login_search_normal);
                        }
                    } else {
                        trainReserveStudents.put(students.get(position).getId(), students.get(position));
                        checkBox.setChecked(true);

                        sure.setClickable(true);
                        sure.setBackgroundResource(R.drawable.btn_login_pop_select_selector);
                    }
                    selectedItem = position;
                    notifyDataSetChanged();
                    // 刷新已选学员头像
                    Message message = mHandler.obtainMessage();
                    message.what = STUDENT_IMAGE;
                    mHandler.sendMessage(message);
                }
            });
            return convertView;
        }

        //显示状态文字
        public final void showStatusText(String yurukeStatus, String yurukeName, String markStartText) {
            if (yurukeStatus.contains(yiQZ)) {
                String text = markStartText + "(已签章)";
                int firstIndex = 3;
                int lastIndex = 8;
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#12CF70")), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.statusView.setText(style);
            } else if (yurukeStatus.contains(yiDB)) {
                String text = markStartText + "(已达标)";
                int firstIndex = 3;
                int lastIndex = 8;
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.setSpan(new ForegroundColorSpan(Color.RED), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.statusView.setText(style);
            } else if (yurukeStatus.contains(yiSB)) {
                String text = markStartText + "(已上报)";
                int firstIndex = 3;
                int lastIndex = 8;
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.setSpan(new ForegroundColorSpan(Color.BLUE), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.statusView.setText(style);
            } else if (yurukeStatus.contains(yiQzi)) {
                String text = markStartText + "(已签字)";
                int firstIndex = 3;
                int lastIndex = 8;
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBA5B")), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.statusView.setText(style);
            } else {
                // When no keyword matches, the label is 未达标 if that text is present, and otherwise
                // the characters at indices 2 to 4 of the status description.
                String docName = "";
                if (yurukeStatus.contains(weiDB)) {
                    docName = "未达标";
                } else {
                    docName = yurukeStatus.substring(2, 5);
                }
                String text = markStartText + "(" + docName + ")";
                int firstIndex = 3;
                int lastIndex = 8;
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#898888")), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.statusView.setText(style);
            }
        }
    }


    /**
     * Keywords that showStatusText looks for with contains() inside a period's status description.
     */
    private String yiQZ = "已签章";
    private String yiDB = "已达标";
    private String yiSB = "已上报";
    private String yiQzi = "已签字";
    private String weiDB = "未达标";
}
