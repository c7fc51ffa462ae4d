/*
 * Shows the students that can be added to one exam arrangement, lets the user pick several of them
 * and submits them as one batch. The search screen returns filter values through onActivityResult,
 * and setData copies them into fields and restarts paging. loadStudentData turns those filters
 * into a Student/Summary query, which runs as background task 66131 for ten rows at a time.
 * onCallbackFromThread appends each page, keeps startRow and dataSize in step, and drives the list
 * footer and the empty view. Row, checkbox and item clicks toggle entries in trainReserveStudents
 * and post STUDENT_IMAGE so PhotoHandler redraws the thumbnail strip; the sure button sends the
 * selection as task 99 and closes the screen with result code 2 when the reply starts with "OK".
 */
package com.fendarix.wyapps.school.main.exam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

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
import java.util.List;
import java.util.Map;

import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.ImageRequest;
import com.dravofen.android.base.ThreadManger;
import unnamed.ExamArrange;
import unnamed.Student;
import com.dravofen.tm.reg.domain.Summary;
import unnamed.PhoneUtil;
import unnamed.ArrangeStudent;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.AppException;
import unnamed.ImageManager;

/**
 * Acts as its own listener for pull-to-refresh and load-more gestures, for background task results
 * and for clicks, so the fields below are shared state read and written across all of those
 * callbacks.
 */
public class ExamSorceSearchListActivity extends BaseActivity implements XaListView.IXListViewListener, ThreadCallBack,View.OnClickListener,AdapterView.OnItemClickListener {
    public SchoolApplication schoolApplication;
    public ExamArrange examArrange;
    public String examArrangeId,subject;
    public LayoutInflater inflater;
    public XaListView studentsList;
    public LinearLayout mEmptyView;
    public ImageView mEmptyImg;
    public TextView mEmptyText;
    public ImageView mSearch;
    public StudentAdapter myAdapter;
    public boolean isAdd;
    public Intent mIntent;
    public ProgressBar probar;
    public Bundle bundle;
    /**
     * Message code for PhotoHandler; every path that changes the selection posts it so the
     * thumbnail strip is rebuilt.
     */
    public final int STUDENT_IMAGE=100;

    public LinearLayout images=null;
    public Button sure = null;
    public ImageView back=null;

    public Button trainReserveSearchBtn=null;

    /**
     * Total row count reported by the server for the current query; comparing it with
     * students.size() decides whether another page exists.
     */
    public int dataSize=0;
    /**
     * One-based index of the first row of the next page to request. It also identifies the page
     * currently expected, so responses carrying a different startRow are ignored.
     */
    public int startRow = 1;

    public List<Student> students = new ArrayList<Student>();

    // 已选学员
    public HashMap<String, Student> trainReserveStudents = new HashMap<String, Student>();

    public int selectedItem = -1;
    public int currentState ;
    // 刷新已选学员头像的 mHandler
    public Handler mHandler = new PhotoHandler();
    /**
     * Set while a refresh or load-more request is outstanding and cleared in onLoad; it keeps a
     * second pull gesture from starting an overlapping load.
     */
    public boolean isRunning;

    /**
     * Marks that the next page-one response belongs to a pull-to-refresh and must start from an
     * empty list.
     */
    public boolean isRefresh = false;
    /**
     * Substrings looked for in a period status description by setStatusText, checked in this field
     * order.
     */
    public String yiQZ = "已签章";
    public String yiDB = "已达标";
    public String yiSB = "已上报";
    public String yiQzi = "已签字";
    public String weiDB = "未达标";
    //查询条件
    public String studentName,studentPhone ;
    /**
     * Each filter stays null when the search screen did not send it; loadStudentData skips null or
     * empty filters, except name and phone, which are applied whenever they are non-null, even
     * when empty.
     */
    public String enterTime,enterTime2,trainProgress,subject1PreExamPass,subject2PreExamPass,subject3PreExamPass,subject4PreExamPass,pay,period1IsFull,period2IsFull,period3IsFull,examStateFrom,examStateTo;

    /**
     * Replaces every filter with the values in the intent's extras and restarts the query from row
     * 1. The list is cleared and the adapter notified before the request goes out, so stale rows
     * vanish while the progress bar shows.
     */
    private void setData(Intent result){
        Bundle bundle=result.getExtras();
        studentName = bundle.getString("name");//姓名
        studentPhone = bundle.getString("phone");//电话
        enterTime = bundle.getString("time_begin");//进馆时间开始
        enterTime2 = bundle.getString("time_ending");//进馆时间结束
        trainProgress = bundle.getString("train_progress");//培训进度
        subject1PreExamPass = bundle.getString("subject1PreExamPass");
        subject2PreExamPass = bundle.getString("subject2PreExamPass");
        subject3PreExamPass = bundle.getString("subject3PreExamPass");
        subject4PreExamPass = bundle.getString("subject4PreExamPass");
        pay = bundle.getString("noPayOrYes");//欠费
        period1IsFull = bundle.getString("period1IsFull");
        period2IsFull = bundle.getString("period2IsFull");
        period3IsFull = bundle.getString("period3IsFull");
        //考试状态
        examStateFrom = bundle.getString("EXAM_STATE_FROM");
        examStateTo = bundle.getString("EXAM_STATE_TO");
        subject4PreExamPass = bundle.getString("subject4PreExamPass");
        startRow = 1;
        students.clear();//清空数据
        probar.setVisibility(View.VISIBLE);
        mEmptyImg.setVisibility(View.GONE);
        mEmptyText.setVisibility(View.GONE);
        studentsList.hideFooter();
        myAdapter.notifyDataSetChanged();
        loadStudentData(startRow);
    }

    /**
     * setData runs last because it uses probar, the empty-view widgets, studentsList and
     * myAdapter, all of which must be found or created first.
     */
    public void initView() {
        examArrangeId = mIntent.getStringExtra("ExamArrangeId");
        examArrange = (ExamArrange) mIntent.getSerializableExtra("examarrange");
        subject = mIntent.getStringExtra("subject");
        inflater = LayoutInflater.from(this);
        studentsList = (XaListView) findViewById(R.id.studentsList);
        mEmptyView = (LinearLayout) findViewById(R.id.data_empty_view);
        mEmptyImg=(ImageView) findViewById(R.id.empty_image);
        mEmptyText=(TextView) findViewById(R.id.empty_text);
        studentsList.setPullLoadEnable(true);
        studentsList.setXListViewListener(this);
        studentsList.setCacheColorHint(0);

        studentsList.hideFooter();

        mSearch = (ImageView) findViewById(R.id.search_button);
        mSearch.setOnClickListener(this);
        images=(LinearLayout) findViewById(R.id.train_reserve_images);
        sure=( Button)findViewById(R.id.sure);
        // The confirm button starts disabled and greyed; selection handlers enable it once at
        // least one student is picked.
        sure.setClickable(false);
        sure.setBackgroundResource(R.drawable.btn_login_search_normal);
        sure.setOnClickListener(this);
        currentState = mIntent.getIntExtra("exam_reserve", 0);
        images.setFocusable(true);
        back=(ImageView) findViewById(R.id.back_btn);
        back.setOnClickListener(this);
        probar=(ProgressBar)findViewById(R.id.progressBar);;
        myAdapter = new StudentAdapter();
        studentsList.setAdapter(myAdapter);
        setData(mIntent);
    }

    /**
     * Despite its name, pageIndex is a one-based row number, not a page number: after 10 rows are
     * loaded it is 11, and the server returns rows 11 to 20. A value of zero or less is sent as
     * "1".
     */
    public void loadStudentData(int pageIndex) {
        /**
         * 从服务器获取学员列表 1、条件 2、直接加到students里
         */
        Student querySchool = new Student();
        Summary studentSummary = new Summary();
        querySchool.setSummary(studentSummary);
        if (studentName!=null){
            querySchool.setName(studentName);
        }
        if (studentPhone != null){
            querySchool.setPhone(studentPhone);
        }
        // The remaining filters use isNotEmpty, so an empty string from the search screen means no
        // filter, unlike name and phone above.
        if (StringUtil.isNotEmpty(enterTime)) {
            querySchool.setEnterTime(enterTime);
        }
        if (StringUtil.isNotEmpty(enterTime2)) {
            querySchool.setEnterTime2(enterTime2);
        }
        if (StringUtil.isNotEmpty(subject1PreExamPass)) {
            querySchool.getSummary().setSubject1PreExamPass(YesNoType.getType(subject1PreExamPass));
        }
        if (StringUtil.isNotEmpty(subject2PreExamPass)) {
            querySchool.getSummary().setSubject2PreExamPass(YesNoType.getType(subject2PreExamPass));
        }
        if (StringUtil.isNotEmpty(subject3PreExamPass)) {
            querySchool.getSummary().setSubject3PreExamPass(YesNoType.getType(subject3PreExamPass));
        }
        if (StringUtil.isNotEmpty(subject4PreExamPass)) {
            querySchool.getSummary().setSubject4PreExamPass(YesNoType.getType(subject4PreExamPass));
        }
        if (StringUtil.isNotEmpty(trainProgress)) {
            querySchool.getSummary().setTrainProgress(TrainProgress.getTrainProgress(trainProgress));
        }
        if (StringUtil.isNotEmpty(pay)) {
            querySchool.getSummary().setIsOweFee(YesNoType.getTypeByDesc(pay));
        }
        if (StringUtil.isNotEmpty(period1IsFull)) {
            querySchool.getSummary().setPeriod1IsFull(TrainPeriodStatus.getByDesc(period1IsFull));
        }
        if (StringUtil.isNotEmpty(period2IsFull)) {
            querySchool.getSummary().setPeriod2IsFull(TrainPeriodStatus.getByDesc(period2IsFull));
        }
        if (StringUtil.isNotEmpty(period3IsFull)) {
            querySchool.getSummary().setPeriod3IsFull(TrainPeriodStatus.getByDesc(period3IsFull));
        }
        if (StringUtil.isNotEmpty(examStateFrom)) {
            querySchool.getSummary().setExamStateFrom(ExamType.getExamType(examStateFrom).getCode());
        }
        if (StringUtil.isNotEmpty(examStateTo)) {
            querySchool.getSummary().setExamStateTo(ExamType.getExamType(examStateTo).getCode());
        }

        // Task 66131 is answered in onCallbackFromThread, where params comes back with the result;
        // its "startRow" entry is what the stale-page check compares.
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("startRow", (pageIndex > 0 ? (pageIndex + "") : 1 + "") );
        params.put("pageSize", "10");
        params.put("action", "query");
        params.put("examArrangeId", examArrangeId);
        params.put("businessType","examArrange");
        params.put("examArrage","examArrage");
        ThreadManger.exeTask(this, this, 66131, false, querySchool, params);
    }
    // 搜索条件返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 (the search screen started from onClick) with result code 1 carries new
        // filters; any other result leaves the list as it is.
        if (requestCode == 0 && resultCode == 1 ) {
            setData(data);
        }
    }

    @Override
    public void onCallbackFromThread(int activityTaskId,
                                     Map<String, String> params, ResultData queryResult) {
        switch (activityTaskId) {
            case 66131:
                // A page requested for an earlier query no longer matches startRow and is dropped.
                if (!String.valueOf(startRow).equals(params.get("startRow"))) {
                    return;
                }
                // After onRefresh the list was already emptied, but it is cleared again here so
                // the refreshed page-one response always starts from an empty list.
                if (isRefresh) {
                    students.clear();
                    isRefresh = false;
                }
                if(queryResult.getTotalCount() == 0){
                    mEmptyImg.setVisibility(View.VISIBLE);
                    mEmptyText.setVisibility(View.VISIBLE);
                    probar.setVisibility(View.GONE);
                }else{
                    mEmptyImg.setVisibility(View.GONE);
                    mEmptyText.setVisibility(View.GONE);
                    probar.setVisibility(View.GONE);
                }
                // Example with a total of 23 rows: pages of 10, 10 and 3 arrive; after the first
                // two the footer stays visible and startRow becomes 11 and then 21, and after the
                // third students.size() is 23, so the footer hides and startRow is 24.
                students.addAll(queryResult.getList());
                dataSize=queryResult.getTotalCount();
                myAdapter.notifyDataSetChanged();
                if (this.dataSize > students.size()) {
                    this.studentsList.showFooter();
                } else {
                    this.studentsList.hideFooter();
                }
                onLoad();
                startRow = students.size() + 1;
                break;
            case 99:
                // Only the insert reply is handled; its first list element is a status text whose
                // first two characters decide success.
                if ("insert".equals( params.get("action"))) {
                    String resultMsg = (String) queryResult.getList().get(0);
                    if (resultMsg.length() >= 2 && "OK".equals(resultMsg.substring(0, 2))) {
                        Toast.makeText(this, "添加成功！",Toast.LENGTH_LONG).show();
                        isAdd = true;
                        probar.setVisibility(View.GONE);
                        // The result intent carries isAdd=true under result code 2 so the screen
                        // that started this one can tell that students were added.
                        Intent intent1=new Intent(ExamSorceSearchListActivity.this, ArrangeAddActivity.class);
                        intent1.putExtra("isAdd", isAdd);
                        setResult(2, intent1);
                        finish();
                    }else {
                        // Any other message (an "ER|" failure) is shown as a toast and the screen
                        // stays open.
                        probar.setVisibility(View.GONE);
                        ToastUtil.showToast(this, resultMsg);
                    }
                    // Both success and failure mark the application data as changed and re-enable
                    // the confirm button that onClick disabled before sending.
                    schoolApplication.setDataChanged(true);
                    sure.setClickable(true);
                    sure.setBackgroundResource(R.drawable.btn_login_pop_select_selector);
                }
                break;

            default:
                break;
        }
        if (students != null) {
            probar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int activityTaskId,
                                             Map<String, String> params, AppException errorInfo) {
        // Any failed task hides the progress bar and ends the pending load or insert. The list and
        // the selection stay as they were.
        probar.setVisibility(View.GONE);
        // onLoad also clears isRunning, so after a failed page the user can pull to refresh or
        // load more again.
        if (activityTaskId == 66131) {
            onLoad();
        } else if (activityTaskId == 99) {
            sure.setClickable(true);
            sure.setBackgroundResource(R.drawable.btn_login_pop_select_selector);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_button:
                Intent intent = new Intent(ExamSorceSearchListActivity.this, ExamScoreSearchActivity.class);
                startActivityForResult(intent,0);
                break;
            case R.id.sure:
                // With nothing selected the button is disabled again and the user is prompted; no
                // request is sent.
                if (trainReserveStudents.isEmpty()) {
                    sure.setClickable(false);
                    sure.setBackgroundResource(R.drawable.btn_login_search_normal);
                    ToastUtil.showToast(this, "请添加学员");
                } else {
                    List<ArrangeStudent> saveStudents = new ArrayList<ArrangeStudent>();
                    if (trainReserveStudents != null && !trainReserveStudents.isEmpty()) {
                        for (Student student : trainReserveStudents.values()) {
                            ArrangeStudent as = new ArrangeStudent();
                            // Each ArrangeStudent gets a fresh Student holding only the id, so the
                            // insert carries the arrangement plus student ids, not the full
                            // student records from the list.
                            Student s = new Student();
                            s.setId(student.getId());
                            as.setArrange(examArrange);
                            as.setStudent(s);
                            saveStudents.add(as);
                        }
                    }
                    probar.setVisibility(View.VISIBLE);
                    // The button is disabled before the task starts so a second tap cannot submit
                    // the same batch; the success, failure and error callbacks turn it back on.
                    sure.setClickable(false);
                    sure.setBackgroundResource(R.drawable.btn_login_search_normal);
                    HashMap<String, String> params = new HashMap<String, String>(16);
                    params.put("action", "insert");
                    ThreadManger.exeTask(this, this, 99, false, saveStudents, params);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_audit_student_list);
        mIntent = getIntent();
        schoolApplication=(SchoolApplication) this.getApplication();
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 学员列表点击事件
        Student st = students.get(position - 1);
        if (trainReserveStudents.containsKey(st.getId())) {
            trainReserveStudents.remove(st.getId());
        } else {
            trainReserveStudents.put(st.getId(), st);
        }
        selectedItem = position - 1;
        myAdapter.notifyDataSetChanged();
        // Posting through mHandler rebuilds the strip of selected photos in PhotoHandler rather
        // than inside the click itself.
        Message msg = mHandler.obtainMessage();
        msg.what = STUDENT_IMAGE;
        mHandler.sendMessage(msg);
    }

    /**
     * Ends any pull-to-refresh or load-more animation, releases the isRunning guard and stamps the
     * refresh time. Hours, minutes and seconds are not zero-padded, so 9:05:03 shows as "9:5:3".
     */
    public void onLoad() {
        studentsList.stopRefresh();
        studentsList.stopLoadMore();
        isRunning = false;
        //获取刷新时间
        Time t = new Time();
        t.setToNow();
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;
        studentsList.setRefreshTime(hour + ":" + minute + ":" + second);
    }

    @Override
    public void onLoadMore() {
        // When every row is already loaded, this only stops the load-more animation; otherwise it
        // requests the rows after the last one held.
        if(dataSize > students.size()){
            if(!isRunning){
                isRunning = true;
                startRow = students.size()+1;
                loadStudentData(startRow);
            }
        }else{
            onLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // A refresh is ignored while another load is running. Otherwise it starts again at row 1,
        // empties the list at once and sets isRefresh so the response also starts from empty.
        if(!isRunning){
            isRunning = true;
            startRow = 1;
            students.clear();
            myAdapter.notifyDataSetChanged();
            loadStudentData(startRow);
            isRefresh = true;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    // 学员服务器数据
    public class StudentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return students.size();
        }

        @Override
        public Object getItem(int position) {
            return students.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A single holder field is shared by all rows and reassigned on each getView;
         * setStatusText writes through it, so it may only be called from getView after the holder
         * for the current row is set.
         */
        public ViewHolder holder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // 初始化每一个条目的布局view
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.listview_exam_resever_student_list, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.exam_reserve_student_list_textview1);
                holder.phoneText = (TextView) convertView.findViewById(R.id.exam_reserve_student_list_textview3);
                holder.preExamText = (TextView) convertView.findViewById(R.id.exam_reserve_student_list_textview4);
                holder.progressText = (TextView) convertView.findViewById(R.id.exam_reserve_student_list_textview6);
                holder.photo = (ImageView) convertView.findViewById(R.id.exam_reserve_student_list_image);
                holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.student_info);
                holder.selectBox = (CheckBox) convertView.findViewById(R.id.isSelected);
                convertView.setTag(holder);

            } else {
                // 复用条目并清空内容
                holder = (ViewHolder) convertView.getTag();
                holder.nameText.setText("");
                holder.phoneText.setText("");
                holder.preExamText.setText("");
                holder.progressText.setText("");
                holder.photo.setImageDrawable(getResources().getDrawable(R.drawable.default_photo1));
            }
            // 获取每一个条目的view的数据
            final Student student = students.get(position);
            if (student.getName() != null) {
                holder.nameText.setText(student.getName());
                holder.nameText.setTextColor(ContextCompat.getColor(ExamSorceSearchListActivity.this, R.color.blue));
                holder.nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ExamSorceSearchListActivity.this, StudentInfoActivity.class);
                        intent.putExtra("StudentId", student.getId());
                        intent.putExtra("StudentName", student.getName());
                        startActivity(intent);
                    }
                });
            } else {
                // When the name is null, the row keeps its cleared text and is made non-clickable
                // instead of getting a new details listener.
                holder.nameText.setClickable(false);
            }
            if (student.getPhone() != null) {
                holder.phoneText.setText(student.getPhone());
                holder.phoneText.setTextColor(ContextCompat.getColor(ExamSorceSearchListActivity.this, R.color.blue));
                holder.phoneText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtil.call(ExamSorceSearchListActivity.this, student.getPhone());
                    }
                });
            } else {
                holder.phoneText.setClickable(false);
            }
            if (student.getSummary() != null) {
                // For subject "科一" the subject-one pre-exam flag is shown; for "科二", "科三" and "科四"
                // the subject-four flag is shown. Any other subject leaves the text empty.
                if ("科一".equals(subject)) {
                    /* 学员预考状态 */
                    if (student.getSummary().getSubject1PreExamPass() == YesNoType.Y) {
                        holder.preExamText.setText("科一预考已通过");
                    } else {
                        holder.preExamText.setText("科一预考未通过");
                    }
                } else if ("科二".equals(subject)){
                    if (student.getSummary().getSubject4PreExamPass() == YesNoType.Y) {
                        holder.preExamText.setText("科四预考已通过");
                    } else {
                        holder.preExamText.setText("科四预考未通过");
                    }
                } else if ("科三".equals(subject)){
                    if (student.getSummary().getSubject4PreExamPass() == YesNoType.Y) {
                        holder.preExamText.setText("科四预考已通过");
                    } else {
                        holder.preExamText.setText("科四预考未通过");
                    }
                }else if ("科四".equals(subject)){
                    if (student.getSummary().getSubject4PreExamPass() == YesNoType.Y) {
                        holder.preExamText.setText("科四预考已通过");
                    } else {
                        holder.preExamText.setText("科四预考未通过");
                    }
                }
                /* 学员培训进度 */
                if (student.getSummary().getTrainProgress() == TrainProgress.Period1) {
                    // 科目一训练
                    setStatusText(student.getSummary().getPeriod1IsFull().getDesc(), "", TrainProgress.Period1.getDesc());
                } else if (student.getSummary().getTrainProgress() == TrainProgress.Period2) {
                    setStatusText(student.getSummary().getPeriod2IsFull().getDesc(), "", TrainProgress.Period2.getDesc());
                } else if (student.getSummary().getTrainProgress() == TrainProgress.Period3) {
                    setStatusText(student.getSummary().getPeriod3IsFull().getDesc(), "", TrainProgress.Period3.getDesc());
                } else {
                    // 未达标
                    holder.progressText.setText("未培训未达标");
                }
            }

            // Without a photo path, no image request is made, so a recycled row keeps the default
            // photo set during the reset above.
            if (StringUtil.isNotBlank(student.getPhoto())) {
                String imgUrl = AppContext.baseUrl + student.getPhoto();

                ImageRequest request1 = ImageManager.with(ExamSorceSearchListActivity.this)
                        .load(imgUrl)
                        .placeholder(R.drawable.default_photo1)
                        .error(R.drawable.default_photo1)
                        .centerCrop();
                request1.into(holder.photo);
            }
            // A focusable CheckBox inside a list row would take focus and block clicks on the row
            // itself, so focus is turned off here.
            holder.selectBox.setFocusable(false);
            // The checked state comes from the selection map, not from the recycled view, so a
            // reused row shows the right mark for its current student.
            holder.selectBox
                    .setChecked(trainReserveStudents.containsKey(students
                            .get(position).getId()));
            // 给CheckBox设置事件监听
            holder.selectBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点每个单选按钮指定table添加删除功能
                    if (trainReserveStudents.containsKey(students.get(
                            position).getId())) {
                        trainReserveStudents.remove(students.get(position).getId());
                        if (trainReserveStudents.isEmpty())
                        {
                            sure.setClickable(false);
                            sure.setBackgroundResource(R.drawable.btn_login_search_normal);
                        }
                    } else {
                        trainReserveStudents.put(students.get(position).getId(), students.get(position));
                        sure.setClickable(true);
                        sure.setBackgroundResource(R.drawable.btn_login_pop_select_selector);
                    }
                    selectedItem = position;
                    Message msg = mHandler.obtainMessage();
                    msg.what = STUDENT_IMAGE;
                    mHandler.sendMessage(msg);
                }
            });

            // 点击整行切换选中状态
            final CheckBox checkBox = holder.selectBox;
            // A row tap toggles the same selection as the checkbox, but it must set the checkbox
            // state by hand because the click did not land on the CheckBox.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (trainReserveStudents.containsKey(students.get(
                            position).getId())) {
                        trainReserveStudents.remove(students.get(position).getId());
                        checkBox.setChecked(false);
                        if (trainReserveStudents.isEmpty())
                        {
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
                    Message msg = mHandler.obtainMessage();
                    msg.what = STUDENT_IMAGE;
                    mHandler.sendMessage(msg);
                }
            });

            return convertView;
        }

        /**
         * Builds status plus a bracketed label and colours a fixed range, indices 3 to 8. For
         * example, a three-character status gives "XYZ(已签章)", where 3 to 8 covers "(已签章)". status
         * must be at least three characters, or the span end of 8 runs past the text. The progress
         * argument is not read.
         */
        public final void setStatusText(String isPassPreExam, String progress, String status) {
            // The labels are checked in this order, so a description containing more than one of
            // them gets the first match.
            if (isPassPreExam.contains(yiQZ)) {
                String str = status + "(已签章)";
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#12CF70")), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.progressText.setText(style);
            } else if (isPassPreExam.contains(yiDB)) {
                String str = status + "(已达标)";
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                style.setSpan(new ForegroundColorSpan(Color.RED), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.progressText.setText(style);
            } else if (isPassPreExam.contains(yiSB)) {
                String str = status + "(已上报)";
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                style.setSpan(new ForegroundColorSpan(Color.BLUE), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.progressText.setText(style);
            } else if (isPassPreExam.contains(yiQzi)) {
                String str = status + "(已签字)";
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBA5B")), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.progressText.setText(style);
            } else {
                // Outside the four known labels, the bracket holds "未达标" when present, otherwise
                // characters 2 to 4 of the description, so that description must be at least five
                // characters long.
                String str = status + "(" + (isPassPreExam.contains(weiDB) ? "未达标" : isPassPreExam.substring(2, 5)) + ")";
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#898888")), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.progressText.setText(style);
            }
        }
    }

    /**
     * Cached child views of one row, stored as the row view's tag so a recycled view skips
     * findViewById.
     */
    public class ViewHolder {
        public TextView nameText = null;
        public TextView phoneText = null;
        public TextView preExamText = null;
        public TextView progressText = null;
        public CheckBox selectBox = null;
        public ImageView photo = null;
        public LinearLayout infoLayout;
    }

    // 刷新已选学员头像
    public class PhotoHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == STUDENT_IMAGE) {
                // The strip is rebuilt from scratch on every message: all thumbnails are removed,
                // and one is added for each selected student.
                images.removeAllViews();
                if (!trainReserveStudents.isEmpty()) {
                    // HashMap iteration order is not insertion order, so thumbnails may appear in
                    // a different order from the one in which students were picked.
                    for (Student student : trainReserveStudents.values()) {
                        try {
                            ImageView image = new ImageView(
                                    ExamSorceSearchListActivity.this);
                            if (StringUtil.isNotBlank(student.getPhoto())) {
                                String imgUrl = AppContext.baseUrl
                                        + student.getPhoto();
                                ImageRequest request1 = ImageManager.with(ExamSorceSearchListActivity.this).asBitmap();
                                request1.load(imgUrl);
                                request1.error(R.drawable.default_photo1).into(image);
                            } else {
                                ImageRequest request1 = ImageManager.with(ExamSorceSearchListActivity.this).asBitmap();
                                request1.load(R.drawable.default_photo1).into(image);
                            }
                            image.setScaleType(ImageView.ScaleType.FIT_XY);

                            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            windowManager.getDefaultDisplay().getMetrics(outMetrics);
                            // Each thumbnail is 11% of the screen width by 11% of its height, with
                            // a margin of 0.6% of the height on the left, top and bottom. On a
                            // 1080 by 1920 screen that gives 118 by 211 pixels and an 11-pixel
                            // margin.
                            int imageWidth = (int) (outMetrics.widthPixels * 0.11);
                            int imageHegth = (int) (outMetrics.heightPixels * 0.11);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHegth);
                            int margin = (int) (outMetrics.heightPixels * 0.006);
                            params.setMargins(margin, margin, 0, margin);
                            image.setLayoutParams(params);
                            // The student is stored as the image tag so the thumbnail can be
                            // traced back to its selected record.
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
