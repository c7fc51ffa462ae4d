/*
 * Shows a paged, pull-to-refresh list of student records matching search filters taken from the
 * launching Intent's extras, and lets the user tick students into a selection. loadStudentData
 * builds a filter StudentRecord plus startRow and pageSize params and passes them to
 * ThreadManger.exeTask with flag 17. The page comes back in onCallbackFromThread, which appends
 * it, or replaces the list on refresh, and shows the footer while the total count exceeds the
 * loaded rows. The selection lives in trainReserveStudents, keyed by student id and shared by the
 * row checkbox, row click and onItemClick. Each change posts to mHandler, which redraws a strip of
 * thumbnails, and the confirm button hands the selection to SchoolApplication and closes the
 * screen.
 */
package com.fendarix.wyapps.school.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.bumptech.glide.Glide;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.TrainProgress;
import com.dravofen.tm.exam.domain.ExamType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.common.StringUtil;
import com.dravofen.tm.reg.domain.Summary;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.common.CallAndSMS;

/**
 *	教练分配页面
 */
public class CoachAssignmentStudentsListActivity extends BaseActivity implements ThreadCallBack, AdapterView.OnItemClickListener, View.OnClickListener, XaListView.OnXListViewListener {
    private XaListView studentsList = null;
    /**
     * Rows loaded so far, in the order the pages arrived; the adapter reads this list directly, so
     * appending and notifying is enough to redraw.
     */
    private List<StudentRecord> students = new ArrayList<StudentRecord>();
    private LayoutInflater inflater = null;
    private StudentListAdapter myAdapter;

    /**
     * Guards against overlapping loads; set by onLoadMore and onRefresh and cleared in onLoad on
     * both success and failure.
     */
    private Boolean isRunning = false;
    /**
     * Tells the success callback to clear the rows before appending, so a refresh replaces the
     * list instead of extending it.
     */
    private boolean isRefresh = false;


    private ProgressBar progressBar;

    public class ViewHolder {
        public TextView nameText = null;
        public TextView phoneText = null;
        /**
         * 状态
         */
        public TextView stateText = null;

        //带上时段满的信息
        public TextView periodFullText = null;

        public CheckBox selectBox = null;
        public ImageView photoImage = null;
        public LinearLayout infoLayout = null;
    }


    /**
     * Selected students keyed by id; insertion order is kept, so thumbnails and the list handed on
     * follow the order of selection.
     */
    private LinkedHashMap<String, StudentRecord> trainReserveStudents = new LinkedHashMap<String, StudentRecord>();


    private LinearLayout images = null;
    private Button sure = null;
    private ImageView back = null;
    /**
     * Total row count reported by the last page; compared with students.size() to decide whether
     * more pages remain.
     */
    private int dataSize = 0;
    /**
     * One-based row of the next request; the next page starts at students.size() + 1, so after 20
     * loaded rows it is 21.
     */
    private int startRow = 1;// 开始显示条数

    /**
     * Ignores the message contents and rebuilds the thumbnail strip from the current selection on
     * every message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Clears the strip first so repeated messages don't stack duplicate thumbnails.
            images.removeAllViews();
            if (!trainReserveStudents.isEmpty()) {
                for (StudentRecord stu : trainReserveStudents.values()) {
                    // A failure while building one thumbnail skips only that student.
                    try {
                        ImageView imageView = new ImageView(CoachAssignmentStudentsListActivity.this);
                        if (StringUtil.isNotEmpty(stu.getPhoto())) {
                            // Photo paths are relative and are prefixed with AppContext.baseUrl.
                            String url = AppContext.baseUrl + stu.getPhoto();
                            Glide.with(CoachAssignmentStudentsListActivity.this).load(url)
                                    .asBitmap()
                                    .error(R.drawable.default_photo1)
                                    .into(imageView);
                        } else {
                            Glide.with(CoachAssignmentStudentsListActivity.this).load(R.drawable.default_photo1)
                                    .asBitmap()
                                    .into(imageView);
                        }
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        WindowManager wm = CoachAssignmentStudentsListActivity.this
                                .getWindowManager();
                        DisplayMetrics metrics = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(metrics);
                        int width = metrics.widthPixels;
                        int height = metrics.heightPixels;
                        // Sizes each thumbnail at 11% of screen width by 11% of screen height; on
                        // a 1080x1920 screen that is 118 by 211 pixels, with an 11-pixel left
                        // margin from 1920 * 0.006.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                (int) (width * 0.11),
                                (int) (height * 0.11));
                        layoutParams.setMargins((int) (height * 0.006), 0, 0, 0);
                        imageView.setLayoutParams(layoutParams);
                        // Keeps the record on the view so it can be read back from the thumbnail.
                        imageView.setTag(stu);
                        images.addView(imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    };
    private String studentName;
    private String studentPhone;
    private String examState;
    private String stateFrom;
    private String stateTo;
    private String enterTime;
    private String enterTime2;
    private String trainProgress;
    /**
     * The filter fields below are re-read from the Intent extras on every load, so each page uses
     * the same filters.
     */
    private Bundle searchBundle;
    private String distributionStatus;
    private Intent intent;
    private ImageView mEmptyImg;
    private ImageView mSearch;

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_audit_student_list);
        // Kept so loadStudentData can read the search extras again for later pages.
        intent = getIntent();
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(this);
        studentsList = findViewById(R.id.studentsList);
        mEmptyImg = (ImageView) findViewById(R.id.empty_image);
        // Pull-to-load is enabled, but the footer stays hidden until a page reports that more rows
        // exist.
        studentsList.setPullLoadEnable(true);
        studentsList.setXListViewListener(this);
        studentsList.setCacheColorHint(0);
        studentsList.hideFooter();

        images = this
                .findViewById(R.id.train_reserve_images);
        sure = (Button) findViewById(R.id.sure);
        sure.setBackgroundResource(R.drawable.btn_login_search_normal);
        sure.setOnClickListener(this);
        sure.setClickable(false);
        mSearch = (ImageView) findViewById(R.id.search_button);
        mSearch.setOnClickListener(this);
        images.setFocusable(true);
        back = (ImageView) findViewById(R.id.back_btn);
        back.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Both branches load the first page; the spinner is shown only while no rows are loaded
        // yet.
        if (students.size() == 0) {
            progressBar.setVisibility(ProgressBar.VISIBLE);
            loadStudentData(startRow);
        } else {
            loadStudentData(startRow);
        }
        // Uses whatever dataSize holds at this point; the success callback repeats the same check
        // once the page arrives.
        if (dataSize > students.size()) {
            studentsList.showFooter();
        } else {
            studentsList.hideFooter();
        }
        myAdapter = new StudentListAdapter();
        studentsList.setAdapter(myAdapter);
    }

    /**
     * Expects the launching Intent to carry extras; id is the one-based start row of the requested
     * page.
     */
    private void loadStudentData(int id) {
        searchBundle = intent.getExtras();

        studentName = searchBundle.getString("name");
        studentPhone = searchBundle.getString("phone");
        examState = searchBundle.getString("exam_state");
        stateFrom = searchBundle.getString("state_from");
        stateTo = searchBundle.getString("state_to");
        enterTime = searchBundle.getString("time_begin");
        enterTime2 = searchBundle.getString("time_ending");
        trainProgress = searchBundle.getString("train_progress");
        distributionStatus = searchBundle.getString("distributionStatus");
        // Filter record for the request; an empty Summary is attached so the summary setters below
        // have an object to write to.
        StudentRecord student = new StudentRecord();
        Summary summary = new Summary();
        student.setSummary(summary);
        // A null name or phone, or a blank time, leaves that filter unset.
        if (studentName != null) {
            student.setName(studentName);
        }

        if (studentPhone != null) {
            student.setPhone(studentPhone);
        }

        if (StringUtil.isNotBlank(enterTime)) {
            student.setEnterTime(enterTime);
		}
        if (StringUtil.isNotBlank(enterTime2)) {
            student.setEnterTime2(enterTime2);
		}
        // Filter labels are turned into codes or enum values through their enum lookups before
        // being sent.
        if (StringUtil.isNotBlank(examState)) {
            student.getSummary().setExamState(
                    ExamType.getExamType(examState).getCode());
		}
        if (StringUtil.isNotBlank(stateFrom)) {
            student.getSummary().setStateFrom(
                    StudyProgress.getStudyProgress(stateFrom).getCode());
		}
        if (StringUtil.isNotBlank(stateTo)) {
            student.getSummary().setStateTo(
                    StudyProgress.getStudyProgress(stateTo).getCode());

		}
        if (StringUtil.isNotBlank(trainProgress)) {
            student.getSummary().setTrainProgress(
                    TrainProgress.getTrainProgress(trainProgress));
		}
        // The three labels map to isGroup 0, 1 and 2 in the order tested; any other text leaves
        // isGroup unset.
        if (StringUtil.isNotBlank(distributionStatus)) {
            if ("全部".equals(distributionStatus)) {
                student.getSummary().setIsGroup(0);
            } else if ("已分配".equals(distributionStatus)) {
                student.getSummary().setIsGroup(1);
            } else if ("未分配".equals(distributionStatus)) {
                student.getSummary().setIsGroup(2);
            }
        }
        HashMap<String, String> params = new HashMap<String, String>(16);
        // Clamps the start row to at least 1; with the page size of 10, a start of 11 asks for
        // rows 11 through 20.
        if (id <= 0)
            id = 1;
        params.put("startRow", id + "");
        params.put("pageSize", "10");
        // Flag 17 identifies this request in both callbacks.
        ThreadManger.exeTask(CoachAssignmentStudentsListActivity.this, this,
                17, false, student,
                params);
    }

    /**
     * Stops both the refresh and load-more animations, frees isRunning for the next pull, and
     * stamps the refresh time.
     */
    private void onLoad() {
        studentsList.stopRefresh();
        studentsList.stopLoadMore();
        isRunning = false;
        studentsList.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    // 列表适配器
    public class StudentListAdapter extends BaseAdapter {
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
            // The row position is used as the item id.
            return position;
        }

        /**
         * Views are recycled, so every bind sets or clears each text and listener; otherwise a
         * reused row would keep the previous student's data.
         */
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final StudentRecord stu = students.get(position);
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = inflater.inflate(
                        R.layout.listview_exam_resever_student_list, null);
                holder.nameText = convertView
                        .findViewById(R.id.exam_reserve_student_list_textview1);
                holder.phoneText = convertView
                        .findViewById(R.id.exam_reserve_student_list_textview3);
                holder.stateText = convertView
                        .findViewById(R.id.exam_reserve_student_list_textview4);
                holder.periodFullText = convertView
					.findViewById(R.id.exam_reserve_student_list_textview6);
                holder.photoImage = convertView
                        .findViewById(R.id.exam_reserve_student_list_image);
                holder.selectBox = (CheckBox) convertView
                        .findViewById(R.id.isSelected);
                holder.infoLayout = convertView
                        .findViewById(R.id.student_info);
                holder.nameText.setTag(false);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The listener is recreated on each bind to capture the current record; a null name
            // clears it, so a reused row doesn't open the previous student.
            if (stu.getName() != null) {
                holder.nameText.setText(stu.getName());
                holder.nameText.setTextColor(Color.parseColor("#0674D6"));
                holder.nameText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent stuDetailIntent = new Intent(CoachAssignmentStudentsListActivity.this, StudentInfoActivity.class);
                        stuDetailIntent.putExtra("studentId", stu.getId());
                        stuDetailIntent.putExtra("studentName", stu.getName());
                        startActivity(stuDetailIntent);
                    }
                });
            } else {
                holder.nameText.setText("");
                holder.nameText.setOnClickListener(null);
            }
            // Tapping the phone number calls it through CallAndSMS; a null number clears both the
            // text and the listener.
            if (stu.getPhone() != null) {
                holder.phoneText.setText(stu.getPhone());
                holder.phoneText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        CallAndSMS.callPhone(CoachAssignmentStudentsListActivity.this, stu.getPhone());
                    }
                });
                holder.phoneText.setTextColor(Color.parseColor("#0674D6"));
            } else {
                holder.phoneText.setText("");
                holder.phoneText.setOnClickListener(null);
            }
            if (stu.getSummary() != null) {
                StudyProgress state = StudyProgress.getProgress(stu.getSummary()
                        .getState());
                holder.stateText.setText(state.getDesc());
            }

            // The train progress description is what stateText finally shows when a summary is
            // present; missing progress clears the field.
            if (stu.getSummary() != null) {
                if (stu.getSummary().getTrainProgress() != null) {
                    holder.stateText.setText(stu.getSummary().getTrainProgress().getDesc());
                } else {
                    holder.stateText.setText("");
                }

                // Shows the fullness flag that matches the current training period; any other
                // progress clears the text.
                if (TrainProgress.Period1.equals(stu.getSummary().getTrainProgress())) {
                    holder.periodFullText.setText(stu.getSummary().getPeriod1IsFull().getDesc());
				} else if (TrainProgress.Period2.equals(stu.getSummary().getTrainProgress())) {
                    holder.periodFullText.setText(stu.getSummary().getPeriod2IsFull().getDesc());
				} else if (TrainProgress.Period3.equals(stu.getSummary().getTrainProgress())) {
                    holder.periodFullText.setText(stu.getSummary().getPeriod3IsFull().getDesc());
				} else {
                    holder.periodFullText.setText("");
				}
			}


            // Glide falls back to the default photo if the remote image fails to load.
            if (StringUtil.isNotEmpty(stu.getPhoto())) {
                String url = AppContext.baseUrl
                        + students.get(position).getPhoto();
                Glide.with(CoachAssignmentStudentsListActivity.this)
                        .load(url)
                        .error(R.drawable.default_photo1)
                        .into(holder.photoImage);

            } else {
                holder.photoImage.setImageResource(R.drawable.default_photo1);
            }

            // The checkbox is made non-focusable, and its checked state comes from membership of
            // the id in the selection, so a recycled row shows the right state.
            holder.selectBox.setFocusable(false);
            holder.selectBox.setChecked(trainReserveStudents
                    .containsKey(students.get(position).getId()));

            // The checkbox toggles its own checked state when clicked, so this handler only
            // updates the map, the confirm button and the thumbnails.
            holder.selectBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (trainReserveStudents
                            .containsKey(students.get(position).getId())) {
                        trainReserveStudents.remove(students
                                .get(position).getId());

                        // The confirm button is disabled only when the selection becomes empty;
                        // each add enables it again.
                        if (trainReserveStudents.isEmpty()) {
                            sure.setClickable(false);
                            sure.setBackgroundResource(R.drawable.btn_login_search_normal);
                        }
                    } else {
                        trainReserveStudents.put(students.get(position).getId(),
                                students.get(position));
                        sure.setClickable(true);
                        sure.setBackgroundResource(R.drawable.btn_login_pop_select_selector);
                    }
                    mHandler.sendEmptyMessage(0);
                }
            });

            // A tap elsewhere on the row applies the same toggle, but sets the checkbox explicitly
            // and refreshes the adapter.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (trainReserveStudents
                            .containsKey(students.get(position).getId())) {
                        trainReserveStudents.remove(students
                                .get(position).getId());
                        holder.selectBox.setChecked(false);
                        if (trainReserveStudents.isEmpty()) {
                            sure.setClickable(false);
                            sure.setBackgroundResource(R.drawable.btn_login_search_normal);
                        }
                    } else {
                        trainReserveStudents.put(students.get(position).getId(),
                                students.get(position));
                        holder.selectBox.setChecked(true);
                        sure.setClickable(true);
                        sure.setBackgroundResource(R.drawable.btn_login_pop_select_selector);
                    }
                    notifyDataSetChanged();
                    mHandler.sendEmptyMessage(0);
                }
            });
            return convertView;
        }
    }

    @Override
    public void onCallbackFromThread(int flag, Map<String, String> params,
                                     ResultData pageResult) {
        // Only responses to flag 17 are handled.
        if (flag == 17) {
            // On refresh the old rows are dropped before the new page is added; with 30 rows
            // loaded, a refresh leaves only the first 10.
            if (isRefresh) {
                isRefresh = false;
                students.clear();
            }
            dataSize = pageResult.getTotalCount();
            List<StudentRecord> more = pageResult.getList();
            students.addAll(more);
            myAdapter.notifyDataSetChanged();
            progressBar.setVisibility(ProgressBar.GONE);
            // The footer stays visible while rows remain; for example, a total of 25 with 20
            // loaded keeps it shown.
            if (dataSize > students.size()) {
                studentsList.showFooter();
            } else {
                studentsList.hideFooter();
            }
            onLoad();
        }
    }

    /**
     * Resets isRefresh so that a later page isn't treated as a refresh, keeps the rows already
     * loaded, and shows the error message or a fallback text.
     */
    @Override
    public void onCallbackFromThreadWithFail(int flag,
                                             Map<String, String> params, AppException error) {
        isRefresh = false;
        onLoad();
        if (error != null && StringUtil.isNotEmpty(error.getMessage())) {
            ToastUtil.showToast(CoachAssignmentStudentsListActivity.this,
                    error.getMessage());
        } else {
            ToastUtil
                    .showToast(CoachAssignmentStudentsListActivity.this, "操作失败");
        }
        progressBar.setVisibility(ProgressBar.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Subtracts one to turn the list position into a students index, so position 1 maps to the
        // first record.
        StudentRecord stu = students.get(position - 1);
        if (trainReserveStudents.containsKey(stu.getId())) {
            trainReserveStudents.remove(stu.getId());
        } else {
            trainReserveStudents.put(stu.getId(), stu);
        }
        myAdapter.notifyDataSetChanged();
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Confirm stores the selection and closes the screen, back simply closes it, and search opens
     * the search screen and also finishes this one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // Copies the selected values into a new list in selection order, so later changes
                // to the map don't reach it.
                SchoolApplication.getInstance().setSelectedStudents(new ArrayList<>(trainReserveStudents.values()));
                finish();
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_button:
                startActivity(new Intent(CoachAssignmentStudentsListActivity.this,
                        CoachAssignmentStudentSearch.class));
                finish();
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Starts the next page only if more rows remain and no load is running; otherwise it ends the
     * animation and hides the footer.
     */
    @Override
    public void onLoadMore() {
        if (dataSize > students.size()) {
            if (!isRunning) {
                isRunning = true;
                // The next page starts just after the last loaded row, so 20 loaded rows give a
                // start of 21.
                startRow = students.size() + 1;
                loadStudentData(startRow);
            }
        } else {
            onLoad();
            studentsList.hideFooter();
        }
    }

    /**
     * Restarts from row 1 and marks the load as a refresh so the callback clears the old rows; a
     * pull made while a load is still running starts no new request.
     */
    @Override
    public void onRefresh() {
        if (!isRunning) {
            isRunning = true;
            startRow = 1;
            isRefresh = true;
            loadStudentData(startRow);
        }
    }

}
