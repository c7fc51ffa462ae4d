/*
 * Shows one student's training summary: a per-stage progress list with hours, mileage and status,
 * and a paged list of training records, plus two actions on the host activity: refreshing hours
 * and viewing allocation records in a popup. onCreate takes both lists from application-level maps
 * keyed by student id, and beginGetData sends a request only for a list that is not cached there.
 * Record and progress replies come back through onCallbackFromThread and are passed to
 * FragmentHandler, which merges them into the same list objects the adapters hold and writes them
 * back to the application maps. The record list loads 15 rows per page, keeps the server's total
 * in dataSize and uses isRunning so that only one refresh or load-more runs at a time.
 * beginGetData must run after onCreateView, and the host must be a StudentInfoActivity.
 */
package com.fendarix.wyapps.school.main.student;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Toast;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.reg.domain.TrainPeriodStatus;
import com.dravofen.tm.reg.domain.Student;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.TrainPhotoActivity;
import com.fendarix.wyapps.school.main.TrainPhotoSummaryActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.CertificateRecord;
import unnamed.CoachStudentRelation;
import com.dravofen.tm.train.domain.StudentTrainProgressSum;
import com.dravofen.android.common.DateUtil;
import unnamed.DeviceUtils;
import com.dravofen.android.base.AppException;
import com.dravofen.tm.train.domain.TrainUtils;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppConfig;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

public class StudentTrainSummaryFragment extends BaseFragment implements ThreadCallBack, XaListView.OnXListViewListener {
    private static final String TAG = "StudentTrainSummaryFragment";
    private View view;
    private String studentId;
    private StudentRecord mStudent;
    private static StudentRecord student;
    private ListView listView01;
    private XaListView listView02;
    private TrainProgressAdapter adapter01;
    private TrainRecordAdapter adapter02;
    /**
     * Total number of training records reported by the last record reply; onLoadMore compares it
     * with trainList.size() to decide whether another page exists.
     */
    private int dataSize;
    private FragmentHandler myHandler;
    /**
     * Replaced in onCreate by the cached list for this student, which may be null; beginGetData
     * treats null as "not cached" and sends the progress request.
     */
    private List<StudentTrainProgressSum> studentTrainProgressSumList = new ArrayList<StudentTrainProgressSum>();
    private ProgressBar mProgress;
    private TextView mTotalTv;
    private TextView mTotalNumber;
    private ProgressBar mProgressBarReview;
    private boolean isRefresh;
    private SchoolApplication schoolApplication;
    /**
     * Comes from the application in onCreate and is written back after each progress reply, so the
     * cached lists survive this fragment.
     */
    private Map<String, List<StudentTrainProgressSum>> sTrainProgressSum = new HashMap<>();
    /**
     * Shared with adapter02 and with the application map under the student id; it is cleared and
     * refilled in place and never reassigned after beginGetData.
     */
    private List<CertificateRecord> trainList = new ArrayList<CertificateRecord>();
    /**
     * Application-level cache of record lists keyed by student id; onCreate reads it and the
     * record reply puts the current list back under this student's id.
     */
    private Map<String, List<CertificateRecord>> trMap = new HashMap<>();
    /**
     * True while a refresh or load-more request for records is outstanding. It is cleared by the
     * record reply, by the failure callback or by the offline path in loadTrainRecordData.
     */
    private Boolean isRunning = false;
    private StudentGroupAdapter studentGroupListAdapter;
    private List<CoachStudentRelation> studentGroupList = new ArrayList<>();
    private TextView popupGroupTitleLine;
    private ProgressBar loading;


    /**
     * The static accessors below read and write private state for the anonymous listeners and
     * FragmentHandler; each one acts on the instance it is given.
     */
    public static TrainProgressAdapter getAdapter01(StudentTrainSummaryFragment ss) {
        return ss.adapter01;

    }

    public static TrainRecordAdapter getAdapter02(StudentTrainSummaryFragment ss) {
        return ss.adapter02;
    }

    public static int getDataSize(StudentTrainSummaryFragment ss) {
        return ss.dataSize;
    }

    public static XaListView getListView02(StudentTrainSummaryFragment ss) {
        return ss.listView02;
    }

    /**
     * double类型保留一位小数的方法
     */

    public static String doubleToString(double num) {

        //用于格式化数据,使字符串保留一位小数点
        DecimalFormat df = new DecimalFormat("0.0");
        // 直接将数据转为字符串返回
        return df.format(num);

    }

    public static ProgressBar getProgressBar(StudentTrainSummaryFragment s) {

        return s.mProgress;
    }

    public static ProgressBar getProgressBarReview(StudentTrainSummaryFragment s) {

        return s.mProgressBarReview;
    }

    public static TextView getTotalNumber(StudentTrainSummaryFragment s) {
        return s.mTotalNumber;
    }

    public static Map getSTrainProgressSum(StudentTrainSummaryFragment s) {
        return s.sTrainProgressSum;
    }

    public static SchoolApplication getSchoolApplication(StudentTrainSummaryFragment s) {
        return s.schoolApplication;
    }

    public static boolean checkOverTime(StudentTrainSummaryFragment s, String result) {
        return s.isOverTime(result);
    }

    /**
     * Returns true once more than 30 minutes have passed, to the minute, since the stored "date
     * time" stamp, or when the stamp is empty, is on another date or splits differently. Both
     * stamps must split on one space into a date and an "HH:mm..." time with numeric hour and
     * minute. A stored time later than now returns false.
     */
    private boolean isOverTime(String studentDatetime) {
        if ("".equals(studentDatetime)) {
            return true;
        }
        String[] result_split = studentDatetime.split(" ");
        String[] systemDatetime = DateUtil.getDateSecondFormat().split(" ");
        if (result_split.length != systemDatetime.length) {
            return true;
        }
        if (!result_split[0].equals(systemDatetime[0])) {
            return true;
        }
        String time01 = result_split[1];
        String time02 = systemDatetime[1];
        String[] time01Array = time01.split(":");
        String[] time02Array = time02.split(":");
        int hour01 = Integer.valueOf(time01Array[0]).intValue();
        int hour02 = Integer.valueOf(time02Array[0]).intValue();
        int min01 = Integer.valueOf(time01Array[1]).intValue();
        int min02 = Integer.valueOf(time02Array[1]).intValue();
        // Example: stored 10:50. At 11:21, 21 + 30 = 51 > 50 gives true (31 minutes); at 11:19, 49
        // > 50 is false. With stored 10:05 and now 10:36, 36 - 30 = 6 > 5 gives true; at 10:35 it
        // is false.
        if (hour02 > hour01 + 1) {
            return true;
        } else if (hour01 + 1 == hour02 && min02 + 30 > min01) {
            return true;
        } else if (hour01 == hour02 && min02 - 30 > min01) {
            return true;
        }
        return false;
    }

    public static List getStudentGroupList(StudentTrainSummaryFragment s) {
        return s.studentGroupList;
    }

    public static String getStudentId(StudentTrainSummaryFragment s) {
        return s.studentId;
    }

    public static List getStudentTrainProgressSumList(StudentTrainSummaryFragment s) {
        return s.studentTrainProgressSumList;
    }

    public static void setDataSize(StudentTrainSummaryFragment s, int num) {
        s.dataSize = num;
    }

    public static void finishLoad(StudentTrainSummaryFragment s) {
        s.onLoad();
    }


    public static void setRunning(StudentTrainSummaryFragment ss, Boolean isRun) {
        ss.isRunning = isRun;
    }

    public static StudentTrainSummaryFragment newInstance(String studentId, StudentRecord s) {
        // The record is kept in a static field, so the last call to newInstance decides what
        // getStaticStudent returns for every instance. A null record is replaced by an empty
        // StudentRecord, which goes into the arguments.
        student = s;
        if (s == null) {
            student = new StudentRecord();
        }
        StudentTrainSummaryFragment homeFragment = new StudentTrainSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putSerializable("student", student);
        homeFragment.setArguments(bundle);
        // 可以自定义更多的bundle参数
        return homeFragment;
    }


    public static Map getTrMap(StudentTrainSummaryFragment s) {
        return s.trMap;
    }

    public static List getTrainList(StudentTrainSummaryFragment s) {
        return s.trainList;
    }


    public static StudentRecord getStaticStudent() {
        return student;
    }

    public static String getLogTag() {
        return TAG;
    }

    public void beginGetData() {

        // Records whether any request goes out in this call, which decides below whether the
        // spinners start visible. A list is null only when onCreate found nothing cached for the
        // student.
        boolean requested = trainList == null || studentTrainProgressSumList == null;
        if (trainList == null) {
            trainList = new ArrayList<CertificateRecord>();
            loadTrainRecordData(1);
        }
        if (studentTrainProgressSumList == null) {
            studentTrainProgressSumList = new ArrayList<StudentTrainProgressSum>();
            loadTrainProgressData();
        }


        // Both adapters keep references to the field lists as they are at this point.
        // FragmentHandler fills those same objects and then calls notifyDataSetChanged, so the
        // fields must not be reassigned after this.
        adapter01 = new TrainProgressAdapter(getActivity(), studentTrainProgressSumList);
        listView01.setAdapter(adapter01);
        listView01.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // Opens the photo summary for the tapped stage. The name, id and stage
                        // description are added only when the row has a student, and the stage
                        // only when it has a progress value; otherwise the intent starts without
                        // them.
                        Intent intent = new Intent(getActivity(), TrainPhotoSummaryActivity.class);
                        if (((StudentTrainProgressSum) getStudentTrainProgressSumList(StudentTrainSummaryFragment.this).get(position)).getStudent() != null) {
                            Student student = ((StudentTrainProgressSum) getStudentTrainProgressSumList(StudentTrainSummaryFragment.this).get(position)).getStudent();
                            intent.putExtra("studentName", student.getName());
                            intent.putExtra("studentId", student.getId());
                            if (((StudentTrainProgressSum) getStudentTrainProgressSumList(StudentTrainSummaryFragment.this).get(position)).getProgress() != null) {

                                intent.putExtra("progress", ((StudentTrainProgressSum) getStudentTrainProgressSumList(StudentTrainSummaryFragment.this).get(position)).getProgress().getDesc());
                            }
                        }
                        startActivity(intent);
                    }
                });

        adapter02 = new TrainRecordAdapter(getActivity(), trainList);
        listView02.setAdapter(adapter02);
        listView02.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // List positions are offset by one. Position 0 is ignored and position p
                        // maps to trainList entry p - 1, so with three records positions 1 to 3
                        // open entries 0 to 2 and any higher position is ignored.
                        if (position != 0 && position <= getTrainList(StudentTrainSummaryFragment.this).size()) {
                            CertificateRecord certificateRecord = (CertificateRecord) getTrainList(StudentTrainSummaryFragment.this).get(position - 1);
                            // Only a photo count above zero other than 999 opens the photo screen.
                            // Any other count shows the "no photos" toast, and the record adapter
                            // colors the photo column by the same test.
                            if (certificateRecord.getPhotoAmount() > 0 && certificateRecord.getPhotoAmount() != 999) {
                                String trainId = certificateRecord.getId();
                                Intent intent = new Intent(getActivity(), TrainPhotoActivity.class);
                                intent.putExtra("trainId", trainId);
                                if (certificateRecord.getStudent() != null) {
                                    intent.putExtra("studentName", certificateRecord.getStudent().getName());
                                    intent.putExtra("CoachCertName", certificateRecord.getCoachCertName());
                                    // Missing begin time, end time or stage is sent as an empty
                                    // string, so the photo screen always gets these extras when
                                    // the record has a student.
                                    if (certificateRecord.getBeginTime() != null) {
                                        intent.putExtra("beginTime", certificateRecord.getBeginTime());
                                    } else {
                                        intent.putExtra("beginTime", "");
                                    }
                                    if (certificateRecord.getEndTime() != null) {
                                        intent.putExtra("endTime", certificateRecord.getEndTime());
                                    } else {
                                        intent.putExtra("endTime", "");
                                    }
                                    if (certificateRecord.getProgress() != null) {
                                        intent.putExtra("progress", certificateRecord.getProgress().getDesc());
                                    } else {
                                        intent.putExtra("progress", "");
                                    }

                                }
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(getActivity(), "暂无照片");
                            }
                        }
                    }
                });


        // When a request was sent and the progress list is empty, data is still loading, so the
        // spinners stay up until the handler or the failure callback hides them.
        if (requested && studentTrainProgressSumList.size() == 0) {
            mProgress.setVisibility(View.VISIBLE);
            mProgressBarReview.setVisibility(View.VISIBLE);
        } else {
            mProgress.setVisibility(View.GONE);
            mProgressBarReview.setVisibility(View.GONE);
        }


        // Casts the host to StudentInfoActivity and attaches the refresh and allocation handlers
        // to its views; any other host throws ClassCastException here.
        final StudentInfoActivity studentInfoActivity = (StudentInfoActivity) getActivity();
        View before_rl = studentInfoActivity.trainRefresh;
        View после_rl = studentInfoActivity.allocationRecord;
        before_rl.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SharedPreferences sp = AppConfig.getSharedPreferences(getActivity());
                        SharedPreferences.Editor editor = sp.edit();
                        // Preferences keep "studentIdTime" as a comma-joined list of student ids
                        // and "studentTime" + id as the stamp of that student's last refresh
                        // request. Each click first removes ids whose stamp has expired.
                        String result = sp.getString("studentIdTime", "");
                        if (!"".equals(result)) {
                            String[] result_split = result.split(",");
                            List<String> result_list = new ArrayList<String>(Arrays.asList(result_split));
                            //防止重复元素出现
                            HashSet h = new HashSet(result_list);
                            result_list.clear();
                            result_list.addAll(h);

                            for (int i = 0; i < result_list.size(); i++) {
                                String student_id = result_list.get(i);
                                String studentDatetime = sp.getString("studentTime" + student_id, "");
                                // An id is dropped when its stamp is over 30 minutes old or
                                // missing, or when the id is empty; the empty one comes from a
                                // leading comma. Removing it shifts later items left, so i is
                                // stepped back to test the item that moved into slot i.
                                if (checkOverTime(StudentTrainSummaryFragment.this, studentDatetime) || "".equals(student_id)) {
                                    //删除时间记录

                                    editor.remove("studentTime" + student_id);
                                    //移除该学员编号
                                    result_list.remove(student_id);
                                    i--;
                                }
                            }
                            StringBuilder student_id_str = new StringBuilder();
                            for (String id : result_list) {
                                student_id_str.append(id).append(",");
                            }
                            // Drops the trailing comma, e.g. "a,b," becomes "a,b"; when every id
                            // was removed the builder is empty and an empty string is stored.
                            int len = student_id_str.length();
                            if (0 != len) {
                                student_id_str.delete(len - 1, len);
                            }
                            editor.putString("studentIdTime", student_id_str.toString()).apply();

                        }


                        // Reads the list just written: apply updates the in-memory preferences at
                        // once. When it was empty the result is ",id", and the empty leading
                        // element is pruned on the next click.
                        editor.putString("studentIdTime", sp.getString("studentIdTime", "") + "," + getStudentId(StudentTrainSummaryFragment.this)).apply();

                        String studentDatetime = sp.getString("studentTime" + getStudentId(StudentTrainSummaryFragment.this), "");
                        // Within 30 minutes of the last request for this student no request is
                        // sent, but the same success toast is shown.
                        if (!checkOverTime(StudentTrainSummaryFragment.this, studentDatetime)) {
                            Toast.makeText(getActivity(), "更新学时成功！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The stamp is saved before the network check, so a click while offline
                        // still starts a new 30-minute window without any request.
                        editor.putString("studentTime" + getStudentId(StudentTrainSummaryFragment.this), DateUtil.getDateSecondFormat()).apply();
                        Map<String, String> paramMap = new HashMap<String, String>(16);
                        paramMap.put("paramId", getStudentId(StudentTrainSummaryFragment.this));
                        if (DeviceUtils.isNetworkAvailable(getActivity())) {
                            // Request 13057 asks for the hours update; onCallbackFromThread
                            // reloads the first record page when the reply's first element is
                            // "OK_". The toast below is shown whether or not a request was sent.
                            ThreadManger.exeTask(getActivity(), StudentTrainSummaryFragment.this, 13057, false, paramMap);

                        }
                        Toast.makeText(getActivity(), "更新学时成功！", Toast.LENGTH_SHORT).show();
                    }
                });


        после_rl.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Works only when the arguments carried a student record; otherwise the
                        // click does nothing.
                        if (mStudent != null) {
                            getStudentGroupList(StudentTrainSummaryFragment.this).clear();
                            // showPopup must run before the request because the 57 reply uses the
                            // loading spinner, adapter and title line that it creates. The list is
                            // cleared first so the new popup opens empty.
                            showPopup(getStudentGroupList(StudentTrainSummaryFragment.this), v);
                            Map<String, String> paramMap = new HashMap<String, String>(16);
                            paramMap.put("startRow", "1");
                            paramMap.put("pageSize", "15");
                            CoachStudentRelation p = new CoachStudentRelation();
                            p.setStudent(mStudent);
                            p.setStatus(YesNoType.Y);
                            // Asks for the first 15 relations of this student with status Y; the
                            // reply fills studentGroupList in onCallbackFromThread.
                            ThreadManger.exeTask(getActivity(), StudentTrainSummaryFragment.this, 57, false, p, paramMap);

                        }
                    }
                });


    }

    /**
     * Sends request 55 for this student's stage totals as a single page of up to 100 rows. The
     * handler appends to the list, so this is only called right after beginGetData creates an
     * empty list.
     */
    private void loadTrainProgressData() {
        StudentTrainProgressSum courseInfo = new StudentTrainProgressSum();
        Student student = new Student();
        student.setId(studentId);
        courseInfo.setStudent(student);
        Map<String, String> paramMap = new HashMap<String, String>(16);
        paramMap.put("startRow", "1");
        paramMap.put("pageSize", "100");
        ThreadManger.exeTask(getActivity(), this, 55, false, courseInfo, paramMap);
    }

    /**
     * Sends request 51 for one page of 15 records starting at startRow, counting from 1; the
     * handler clears the list when the page starts at row 1 and appends otherwise.
     */
    private void loadTrainRecordData(int startRow) {
        try {
            CertificateRecord trainRecord = new CertificateRecord();
            StudentRecord studentRecord = new StudentRecord();
            studentRecord.setId(studentId);
            trainRecord.setStudent(studentRecord);
            Map<String, String> paramMap = new HashMap<String, String>(16);
            // A start row of zero or below is treated as 1, which makes the reply replace the list
            // instead of appending.
            if (startRow <= 0) {
                startRow = 1;
            }
            paramMap.put("startRow", startRow + "");
            // No request is sent when the activity is gone or offline, so no callback follows;
            // offline, refresh and load-more are ended here.
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (DeviceUtils.isNetworkAvailable(getActivity())) {
                    paramMap.put("pageSize", "15");
                    ThreadManger.exeTask(getActivity(), this, 51, false, trainRecord, paramMap);
                } else {
                    isRunning = false;
                    onLoad();
                }
            }
        } catch (Exception e) {
            // Any exception while building the request is logged. No request is sent, so no
            // callback clears isRunning.
            AppLog.error(TAG, e);
        }
    }


    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> paramMap, ResultData pageResult) {
        Message message;
        // Record (51) and progress (55) replies are posted to myHandler with the total in arg1 and
        // the start row in arg2, which defaults to 1 when absent. The refresh (13057) and
        // allocation (57) replies are handled right here.
        switch (requestCode) {
            case 51:
                message = myHandler.obtainMessage();
                message.what = requestCode;
                message.obj = pageResult.getData();
                message.arg1 = pageResult.getTotal();
                message.arg2 = GetterUtil.get(paramMap.get("startRow"), 1);
                myHandler.sendMessage(message);
                break;
            case 13057: {
                // Only the reply's first element is checked. "OK_" reloads the first record page
                // and any other value shows the refresh-failed toast.
                if ("OK_".equals(pageResult.getData().get(0))) {
                    loadTrainRecordData(1);
                } else {

                    ToastUtil.showToast(getActivity(), "刷新培训记录失败");
                }
                break;
            }
            case 55:
                message = myHandler.obtainMessage();
                message.what = requestCode;
                message.obj = pageResult.getData();
                message.arg1 = pageResult.getTotal();
                message.arg2 = GetterUtil.get(paramMap.get("startRow"), 1);
                myHandler.sendMessage(message);
                break;
            case 57: {
                // Uses the popup views that showPopup created just before this request was sent.
                loading.setVisibility(View.GONE);
                List<CoachStudentRelation> studentGroupInfos = pageResult.getData();
                if (studentGroupInfos != null) {
                    studentGroupList.clear();
                    studentGroupList.addAll(studentGroupInfos);
                    studentGroupListAdapter.notifyDataSetChanged();
                    // An empty result hides the popup's title line, while a null result shows the
                    // "no allocation records" toast and leaves the list empty.
                    if (studentGroupList.size() == 0) {
                        popupGroupTitleLine.setVisibility(View.GONE);
                    }


                } else {

                    ToastUtil.showToast(getActivity(), "未查到改学员的分配记录");
                }
                break;
            }
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> paramMap, AppException error) {
        switch (requestCode) {
            default:


                // Every failed request, whatever its code, hides the two spinners, ends the list's
                // refresh and load-more and allows new requests.
                mProgress.setVisibility(View.GONE);
                mProgressBarReview.setVisibility(View.GONE);
                isRunning = false;
                onLoad();


                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The arguments come from newInstance; a fragment built without them throws here.
        studentId = args.getString("studentId");
        mStudent = (StudentRecord) args.getSerializable("student");
        schoolApplication = (SchoolApplication) getActivity().getApplication();
        sTrainProgressSum = schoolApplication.getProgressSumMap();
        // Either list may come back null when nothing is cached for this student; beginGetData
        // treats that as the signal to load.
        studentTrainProgressSumList = sTrainProgressSum.get(studentId);
        schoolApplication = (SchoolApplication) getActivity().getApplication();
        trMap = schoolApplication.getTrainRecordMap();
        trainList = trMap.get(studentId);
        // The handler is created here so the thread running onCreate receives the replies
        // forwarded by onCallbackFromThread.
        myHandler = new FragmentHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_student_train_summary, container, false);


        mProgress = (ProgressBar) view.findViewById(R.id.progressbar);
        mProgressBarReview = (ProgressBar) view.findViewById(R.id.progressbar_review);
        mTotalTv = (TextView) view.findViewById(R.id.step_tv);
        mTotalNumber = (TextView) view.findViewById(R.id.tatal_tv);


        listView01 = (ListView) view.findViewById(R.id.fragment_student_info_03_listview01);
        listView02 = (XaListView) view.findViewById(R.id.fragment_student_info_03_listview02);

        listView01.setCacheColorHint(00000000);

        // Pull-to-load is enabled, but the footer stays hidden until a record reply shows that the
        // total exceeds the loaded rows.
        listView02.setPullLoadEnable(true);

        listView02.setXListViewListener(this);


        listView02.setCacheColorHint(00000000);
        listView02.hideFooter();
        List<StudentTrainProgressSum> stp = sTrainProgressSum.get(studentId);


        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * ============================= 刷新回调 =============================
     */
    @Override
    public void onRefresh() {

        // The isRunning guard drops a pull-to-refresh while a record request is outstanding.
        // isRefresh is only set here in the code shown.
        if (!isRunning) {
            isRunning = true;
            loadTrainRecordData(1);
            isRefresh = true;
        }

    }

    /**
     * ============================= 加载回调 =============================
     */
    @Override
    public void onLoadMore() {

        // Example: total 40 with 15 loaded requests rows from 16. When all rows are loaded, onLoad
        // just stops the footer spinner.
        if (dataSize > trainList.size()) {
            if (!isRunning) {
                isRunning = true;
                loadTrainRecordData(trainList.size() + 1);

            }
        } else {
            onLoad();
        }

    }

    /**
     * Ends both the refresh and load-more indicators and stamps the current time as the last
     * refresh time; it is called after every record reply or failure.
     */
    private void onLoad() {
        listView02.stopRefresh();
        listView02.stopLoadMore();
        listView02.setRefreshTime(DateUtil.getDateSecondFormat());

    }

    /**
     * Builds a new popup on every call. Its adapter wraps the passed list itself, so the 57 reply
     * fills that list and calls notifyDataSetChanged to make the rows appear; the loading spinner
     * shows until then.
     */
    public void showPopup(List<CoachStudentRelation> studentGroupList, View view) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View popupView = layoutInflater.inflate(R.layout.popupwindow_student_group, null);
        loading = (ProgressBar) popupView.findViewById(R.id.loading);
        loading.setVisibility(View.VISIBLE);
        ListView message = (ListView) popupView.findViewById(R.id.popup_window_list_student_group);
         popupGroupTitleLine = (TextView) popupView.findViewById(R.id.popup_window_student_group_title_line);
        ImageView idClose = (ImageView) popupView.findViewById(R.id.close);
        message.setVisibility(View.VISIBLE);
        if (studentGroupList != null) {
            studentGroupListAdapter = new StudentGroupAdapter(getActivity(), studentGroupList);
            message.setAdapter(studentGroupListAdapter);
            studentGroupListAdapter.notifyDataSetChanged();
        }
        // Focusable, with full width and height fitted to its content; the trailing true lets the
        // popup receive key events and outside touches.
        final PopupWindow popupWindow = new PopupWindow(popupView,

                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        // Dims the activity to half opacity while the popup is open; the dismiss listener restores
        // full opacity.
        darkenBackground(0.5f);
        // Closes the popup window when touch outside.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Sets the popup background.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        darkenBackground(1f);


                    }
                });
        popupWindow.setTouchInterceptor(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // An outside touch dismisses the popup, and returning false lets the
                        // normal touch handling carry on.
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {

                            popupWindow.dismiss();

                        }
                        return false;
                    }
                });

        idClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });


    }

    /**
     * Set the alpha of the window.
     * 变暗
     *
     * @param alpha
     */
    public void darkenBackground(Float alpha) {
        //得到了当前的屏幕的所有attributes参数值
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        //透明度，范围是0f-1f ，1f完全不透明，0f是完全透明
        lp.alpha = alpha;
        // The boxed Float is unboxed for this numeric comparison, so exactly 1 clears the dim flag
        // and any other value sets it.
        if (alpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        //最后将这个参数赋值给当前的window
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Holds the row views so getView looks them up only when a row is inflated; recycled rows
     * reuse them through the view tag.
     */
    public final class TrainProgressViewHolder {
        public TextView progressView = null;
        public TextView theoryView = null;
        public TextView actionView = null;
        public TextView analogView = null;
        public TextView assessView = null;
        public TextView statusView = null;
        public TextView totalHourView = null;
        public TextView mileageView = null;
        public TextView classRoomView = null;

    }

    public final class TrainRecordViewHolder {
        public TextView dateView = null;
        public TextView progressView = null;
        public TextView typeView = null;
        public TextView coachView = null;
        public TextView hourView = null;
        public TextView photoView = null;
        public TextView mileageView = null;
    }


    /**
     * Rows of the per-stage progress summary. getItem returns the position, not the StudentTrainProgressSum.
     */
    public class TrainProgressAdapter extends BaseAdapter {
        // 填充数据的list
        public List<StudentTrainProgressSum> progressList = new ArrayList<StudentTrainProgressSum>();

        // 上下文
        public Context context;

        // 构造器
        public TrainProgressAdapter(Context con, List<StudentTrainProgressSum> progressList) {
            this.context = con;
            this.progressList = progressList;
        }

        @Override
        public int getCount() {

            return progressList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.listview_student_info_03_01, null);
                viewHolder = new TrainProgressViewHolder();
                viewHolder.progressView = (TextView) convertView.findViewById(R.id.listview_student_info_03_01_text01);
                viewHolder.theoryView = (TextView) convertView.findViewById(R.id.listview_student_info_03_01_text02);
                viewHolder.actionView = (TextView) convertView.findViewById(R.id.listview_student_info_03_01_text03);
                viewHolder.analogView = (TextView) convertView.findViewById(R.id.listview_student_info_03_01_text04);
                viewHolder.assessView = (TextView) convertView.findViewById(R.id.listview_student_info_03_01_text05);
                viewHolder.statusView = (TextView) convertView.findViewById(R.id.listview_student_info_03_01_text06);
                viewHolder.mileageView = (TextView) convertView.findViewById(R.id.listview_student_info_03_01_text08);
                viewHolder.classRoomView = (TextView) convertView.findViewById(R.id.listview_student_info_03_01_text09);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (TrainProgressViewHolder) convertView.getTag();
            }
            if (progressList.get(position).getProgress() != null) {

                // The first two characters of the stage description are dropped before display, as
                // with the record rows and the status text below.
                viewHolder.progressView.setText(progressList.get(position).getProgress().getDesc().substring(2));

            } else {
                viewHolder.progressView.setText("");

            }
            if (progressList.get(position).getTheoryHour() != null) {
                viewHolder.theoryView.setText(TrainUtils.formatTrainHour(progressList.get(position).getTheoryHour()));

            }
            if (progressList.get(position).getActionHour() != null) {
                viewHolder.actionView.setText(TrainUtils.formatTrainHour(progressList.get(position).getActionHour()));

            }
            if (progressList.get(position).getAnalogHour() != null) {
                viewHolder.analogView.setText(TrainUtils.formatTrainHour(progressList.get(position).getAnalogHour()));

            }
            if (progressList.get(position).getAssessHour() != null) {

                viewHolder.assessView.setText(TrainUtils.formatTrainHour(progressList.get(position).getAssessHour()));
            }
            // Mileage is divided by 1000 and floored to one decimal, e.g. 1234 becomes 1.2 and 999
            // becomes 0.9, the same rule used for the total in the handler.
            if (StringUtil.isNotEmpty("" + (progressList.get(position).getTotalMileage()))) {
                double num = progressList.get(position).getTotalMileage();


                double miles = Math.floor(num / 1000 * 10) / 10;
                viewHolder.mileageView.setText(String.valueOf(miles));
            } else {
                viewHolder.mileageView.setText(String.valueOf(0.0));
            }

            if (progressList.get(position).getClassRoomHour() != null) {
                viewHolder.classRoomView.setText(TrainUtils.formatTrainHour(progressList.get(position).getClassRoomHour()));

            } else {
                // A stage without classroom hours shows "0:00" instead of leaving the field blank.
                viewHolder.classRoomView.setText("0:00");
            }

            if (progressList.get(position).getTotalHour() != null) {

                int statusColor;
                TrainPeriodStatus trainPeriodStatus = null;
                try {
                    // Picks the matching stage flag from the student's summary. A null stage,
                    // student or summary throws inside the try, which is logged and leaves the
                    // status null.
                    switch (progressList.get(position).getProgress()) {
                        case Period1:

                            trainPeriodStatus = progressList.get(position).getStudent().getSummary().getPeriod1IsFull();

                            break;
                        case Period2:
                            trainPeriodStatus = progressList.get(position).getStudent().getSummary().getPeriod2IsFull();
                            break;
                        case Period3:
                            trainPeriodStatus = progressList.get(position).getStudent().getSummary().getPeriod3IsFull();
                            break;
                        case Period4:
                            trainPeriodStatus = progressList.get(position).getStudent().getSummary().getPeriod4IsFull();
                            break;

                    }

                } catch (Exception e) {
                    AppLog.error(getLogTag(), e);
                }
                // With no status, the status text is cleared and the row is returned early, so its
                // color keeps whatever it had before.
                if (trainPeriodStatus == null) {
                    viewHolder.statusView.setText("");
                    return convertView;
                }

                // Each status gets its own color, except the three signing states, which share
                // one; any value not listed falls back to gray.
                switch (trainPeriodStatus) {
                    case NotUpStandard:
                        //未达标
                        statusColor = Color.parseColor("#898888");//灰色
                        break;
                    case UpStandardUnAudit:
                        //达标未审核
                        statusColor = Color.RED;
                        break;
                    case StudentSign:
                        //学员签字
                        statusColor = Color.parseColor("#FF8C00");
                        break;
                    case CoachSign:
                        //教练签字
                        statusColor = Color.parseColor("#FF8C00");
                        break;
                    case SchoolSign:
                        //学校签字
                        statusColor = Color.parseColor("#FF8C00");
                        break;
                    case Upload:
                        //上传
                        statusColor = Color.BLUE;
                        break;
                    case PassAudit:
                        statusColor = Color.parseColor("#12CF70");
                        break;
                    default:
                        statusColor = Color.GRAY;
                        break;
                }


                viewHolder.statusView.setTextColor(statusColor);
                viewHolder.statusView.setText(trainPeriodStatus.getDesc().substring(2));
            }


            return convertView;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        public TrainProgressViewHolder viewHolder;
    }

    /**
     * Rows of the paged training records. getItem returns the position, so the click listener
     * reads trainList directly.
     */
    public class TrainRecordAdapter extends BaseAdapter {
        // 填充数据的list
        public List<CertificateRecord> records = new ArrayList<CertificateRecord>();

        // 上下文
        public Context context;

        // 构造器
        public TrainRecordAdapter(Context con, List<CertificateRecord> trainRecords) {
            this.context = con;
            this.records = trainRecords;
        }

        @Override
        public int getCount() {

            return records.size();
        }


        @Override
        public Object getItem(int arg0) {
            return arg0;

        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }


        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.listview_student_info_03_02, null);
                viewHolder = new TrainRecordViewHolder();
                viewHolder.dateView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text01);
                viewHolder.progressView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text02);
                viewHolder.typeView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text03);
                viewHolder.coachView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text04);
                viewHolder.hourView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text05);
                viewHolder.photoView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text06);
                viewHolder.mileageView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text07);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (TrainRecordViewHolder) convertView.getTag();
            }
            CertificateRecord record = records.get(position);
            if (record.getTrainDate() != null) {
                viewHolder.dateView.setText(record.getTrainDate());

            }

            if (record.getProgress() != null) {
                viewHolder.progressView.setText(record.getProgress().getDesc().substring(2));

            } else {
                viewHolder.progressView.setText("");

            }


            if (record.getTrainItem() != null) {
                // Each full item name becomes a short label; any other name clears the field, and
                // a null item leaves the field as it was.
                switch (record.getTrainItem().getName()) {
                    case "理论教学":
                        viewHolder.typeView.setText("理论");
                        break;
                    case "模拟教学":
                        viewHolder.typeView.setText("模拟");
                        break;
                    case "实际操作":
                        viewHolder.typeView.setText("实操");
                        break;
                    case "阶段考核":
                        viewHolder.typeView.setText("考核");
                        break;
                    default:
                        viewHolder.typeView.setText("");
                        break;
                }
            }
            if (record.getCoachCertName() != null) {
                viewHolder.coachView.setText(record.getCoachCertName());

            } else {
                viewHolder.coachView.setText("");
            }

            // The hour string is shown as given, without the formatting the progress rows use.
            viewHolder.hourView.setText(record.getTrainHour());
            if (record.getPhotoAmount() > 0 && record.getPhotoAmount() != 999) {
                viewHolder.photoView.setTextColor(Color.parseColor("#0674D6"));
            } else {
                viewHolder.photoView.setTextColor(Color.GRAY);
            }

            if (record.getTrainMileage() == null) {
                viewHolder.mileageView.setText("0");
            } else {
                // Mileage is rounded to a whole number, e.g. 1499.6 shows "1500"; a missing value
                // shows "0".
                viewHolder.mileageView.setText(String.valueOf(Math.round(record.getTrainMileage().doubleValue())));
            }
            return convertView;
        }

        public TrainRecordViewHolder viewHolder;
    }

    /**
     * Runs record and progress replies on the thread that created it. Holding the fragment through
     * a WeakReference lets a reply that arrives after the fragment is gone be dropped.
     */
    public class FragmentHandler extends Handler {
        // 弱引用在回收时很快被回收
        public WeakReference<StudentTrainSummaryFragment> fragmentRef = null;

        public FragmentHandler(StudentTrainSummaryFragment fragment) {
            fragmentRef = new WeakReference<StudentTrainSummaryFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StudentTrainSummaryFragment fragment = fragmentRef.get();
            // Messages are ignored once the fragment is collected or its activity is gone or
            // finishing, so no views are touched after that.
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            try {
                switch (msg.what) {
                    case 51:
                        // Frees the guard first, then stores the server total both in dataSize and
                        // in the application under the fragment tag followed by the student id,
                        // e.g. "StudentTrainSummaryFragment" + "42".
                        fragment.setRunning(fragment, false);
                        fragment.setDataSize(fragment, msg.arg1);
                        String size = getLogTag() + getStudentId(fragment);
                        fragment.getSchoolApplication(fragment).putIntValue(size, fragment.getDataSize(fragment));

                        // The first page replaces the cached list and later pages are appended to
                        // it, and the same list is put back into the application map so other
                        // screens see it.
                        if (msg.arg2 == 1) {
                            fragment.getTrainList(fragment).clear();
                        }
                        fragment.getTrainList(fragment).addAll((List<CertificateRecord>) msg.obj);
                        fragment.getTrMap(fragment).put(getStudentId(fragment), fragment.getTrainList(fragment));
                        fragment.getSchoolApplication(fragment).setTrainRecordMap(fragment.getTrMap(fragment));
                        if (fragment.getDataSize(fragment) == 0 || fragment.getDataSize(fragment) ==
                                fragment.getTrainList(fragment).size()) {
                            fragment.getListView02(fragment).hideFooter();
                        }

                        // The footer shows only while rows remain: total 40 with 30 loaded shows
                        // it, and 40 loaded or a total of zero hides it.
                        if (fragment.getDataSize(fragment) > fragment.getTrainList(fragment).size()) {
                            fragment.getListView02(fragment).showFooter();
                        } else {
                            fragment.getListView02(fragment).hideFooter();
                        }
                        // Hides both spinners, refreshes the record rows and ends the pull
                        // indicators, whichever page this reply was for.
                        fragment.getProgressBar(StudentTrainSummaryFragment.this).setVisibility(View.GONE);
                        fragment.getProgressBarReview(StudentTrainSummaryFragment.this).setVisibility(View.GONE);
                        fragment.getAdapter02(fragment).notifyDataSetChanged();
                        fragment.finishLoad(fragment);
                        break;
                    case 55:

                        if (msg.obj != null) {
                            // Progress rows are appended, never cleared, so the same list must not
                            // receive a second reply.
                            fragment.getStudentTrainProgressSumList(fragment).addAll((List<StudentTrainProgressSum>) msg.obj);
                        }
                        fragment.getSTrainProgressSum(fragment).put(getStudentId(fragment), fragment.getStudentTrainProgressSumList(fragment));
                        fragment.getSchoolApplication(fragment).setProgressSumMap(fragment.getSTrainProgressSum(fragment));
                        // Sums the stage mileages from this reply only, each one divided by 1000
                        // and floored to one decimal before adding: 1234 and 2567 give 1.2 + 2.5,
                        // shown as "3.7公里".
                        List studentTrainProgressSumList = (List<StudentTrainProgressSum>) msg.obj;
                        if (studentTrainProgressSumList != null) {
                            double totalKm = 0;
                            Iterator<StudentTrainProgressSum> iterator = studentTrainProgressSumList.iterator();

                            while (iterator.hasNext()) {
                                StudentTrainProgressSum courseInfo = iterator.next();
                                double miles = Math.floor(courseInfo.getTotalMileage() / 1000 * 10) / 10;
                                totalKm = totalKm + miles; //单位是km
                            }
                            DecimalFormat df = new DecimalFormat("0.0");
                            String distance = df.format(totalKm) + "公里";
                            getTotalNumber(StudentTrainSummaryFragment.this).setText(distance);
                        }

                        getProgressBar(StudentTrainSummaryFragment.this).setVisibility(View.GONE);
                        getProgressBarReview(StudentTrainSummaryFragment.this).setVisibility(View.GONE);
                        fragment.getAdapter01(fragment).notifyDataSetChanged();
                        break;

                }
            } catch (Exception e) {
                // Any exception while applying a reply is logged, and the message is dropped
                // without hiding the spinners.
                AppLog.error(getLogTag(), e);
            }
        }
    }

    /**
     * Rows of the student's allocation records in the popup; unlike the other adapters, getItem
     * returns the relation itself.
     */
    public class StudentGroupAdapter extends BaseAdapter {
        // 上下文
        public Context context;
        public List<CoachStudentRelation> groups;


        // 构造器
        public StudentGroupAdapter(Context con, List<CoachStudentRelation> groups) {
            this.context = con;
            this.groups = groups;
        }

        @Override
        public int getCount() {

            return groups.size();
        }

        @Override
        public Object getItem(int arg0) {
            return groups.get(arg0);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CoachStudentRelation relation;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.popupwindow_listview_student_group_info, null);
                viewHolder = new StudentGroupViewHolder();
                viewHolder.subjectView = (TextView) convertView.findViewById(R.id.student_group_item_subject);
                viewHolder.coachView = (TextView) convertView.findViewById(R.id.student_group_item_coach);
                viewHolder.dateView = (TextView) convertView.findViewById(R.id.student_group_item_date);
                viewHolder.operatorView = (TextView) convertView.findViewById(R.id.student_group_item_operator);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (StudentGroupViewHolder) convertView.getTag();
            }
            relation = groups.get(position);
            if (StringUtil.isNotEmpty(relation.getSubject())) {
                viewHolder.subjectView.setText(relation.getSubject().getDesc());
            }
            if (StringUtil.isNotEmpty(relation.getCoach())) {
                // Coach names longer than five characters are cut to their first five, e.g. a
                // seven-character name shows only its first five.
                if (relation.getCoach().getName().length() > 5) {
                    viewHolder.coachView.setText(relation.getCoach().getName().substring(0, 5));

                } else {
                    viewHolder.coachView.setText(relation.getCoach().getName());
                }

            }
            if (StringUtil.isNotEmpty(relation.getGroupTime())) {
                viewHolder.dateView.setText(relation.getGroupTime());
            }
            if (StringUtil.isNotEmpty(relation.getOperator())) {
                viewHolder.operatorView.setText(relation.getOperator());
            }
            return convertView;
        }

        public StudentGroupViewHolder viewHolder;

    }

    public final class StudentGroupViewHolder {
        public TextView subjectView = null;
        public TextView coachView = null;
        public TextView dateView = null;
        public TextView operatorView = null;

    }
}
