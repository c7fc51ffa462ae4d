/*
 * Shows a student's exam records in a list, with the deduction items for each exam under its row,
 * and opens a detail popup when a row is tapped. onCreate reads the student id and car type, and
 * beginGetData then asks ThreadManger for task 99 (exam records). Its callback passes the result
 * to ExamMessageHandler, which appends the records, refreshes the adapter and only then requests
 * task 101 (deductions). The handler groups the deductions by exam id into examMissMap and
 * refreshes again. The adapter reads both examScoreList and examMissMap, which are filled only
 * inside the handler. From the popup the user can open a certificate screen by touching the result
 * text, or download the admission-ticket PDF on a pool thread and open it.
 */
package com.fendarix.wyapps.school.main.student;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.exam.domain.ExamResult;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.ui.CertificateOfMeritActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DeviceUtils;
import com.dravofen.android.base.AppException;
import unnamed.ExamRecord;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.tm.exam.domain.ExamMiss;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import unnamed.ThreadPools;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

/**
 * 学员考试成绩
 */
public class StudentExamInfoFragment extends BaseFragment implements ThreadCallBack {

    private static final String TAG = StudentExamInfoFragment.class.getSimpleName();

    // 父类
    private StudentInfoActivity studentInfoActivity;

    // 视图
    private View view;

    // 进度显示组件
    private LinearLayout emptyView;
    /**
     * Set as the list's empty view while data loads. It is replaced by emptyView when a request
     * fails, or when deductions arrive and there are no records.
     */
    private LinearLayout loadLayout;

    // 列表
    private ListView listView;

    // 数据集合
    private List<ExamRecord> examScoreList = new ArrayList<>();

    // 适配器
    private ExamScoreAdapter adapter;
    /**
     * Used as the Context in showPDF, both for the FileProvider URI and for the download-failure
     * toast.
     */
    private SchoolApplication schoolApplication;
    /**
     * Read from the arguments. When it is "C1" or "C2" and the subject contains 科二, the popup
     * lowers the green score threshold from 90 to 80.
     */
    private String carType;

    // 数据容器
    private Map<String, List<ExamMiss>> examMissMap = new HashMap<>();

    // 学员信息
    private String studentId;

    // 线程池
    private ThreadPools baseThread = new ThreadPools();

    /**
     * Created in onCreate with no Looper argument, so it binds to the thread that runs onCreate,
     * which is the main thread.
     */
    private ExamMessageHandler myHandler;

    /**
     * The adapter compares result codes against these values: code 0 is drawn black, code 1 green,
     * and any other code red.
     */
    private int one = 1, zero = 0;


    /**
     * The keys "studentId" and "carType" must match the keys that onCreate reads back.
     */
    public static StudentExamInfoFragment newInstance(String studentId, String carType) {
        StudentExamInfoFragment fragment = new StudentExamInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("carType", carType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment expects the arguments set by newInstance. A fragment created without them
        // has a null bundle and fails on the next line.
        Bundle bundle = getArguments();
        studentId = bundle.getString("studentId");
        carType = bundle.getString("carType");
        // Both casts require the host to be a StudentInfoActivity inside a SchoolApplication. Any
        // other host throws ClassCastException here.
        schoolApplication = (SchoolApplication) getActivity().getApplication();
        studentInfoActivity = (StudentInfoActivity) getActivity();
        myHandler = new ExamMessageHandler(this);
        // Empties the shared list so a recreated fragment does not keep records left from an
        // earlier load.
        examScoreList.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_student_exam_info, container, false);
        listView = (ListView) view.findViewById(R.id.fragment_student_info_04_listview);
        emptyView = (LinearLayout) view.findViewById(R.id.data_empty_view);
        loadLayout = (LinearLayout) view.findViewById(R.id.listview_loadView);
        listView.setCacheColorHint(0);
        // The adapter holds the same list instance as examScoreList. The handler's addAll
        // therefore appears in the list as soon as notifyDataSetChanged is called.
        adapter = new ExamScoreAdapter(getActivity(), examScoreList);
        listView.setAdapter(adapter);
        // The loading layout stays visible as the empty view until records arrive or a failure
        // swaps in emptyView.
        listView.setEmptyView(loadLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position indexes examScoreList directly. This is valid because the list has
                // no header views and the adapter is backed by the same list.
                ExamRecord examScore = examScoreList.get(position);
                showpopup(view, examScore);
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 开始请求数据
    public void beginGetData() {
        // 请求数据
        ExamRecord scoreParam = new ExamRecord();
        // The query object carries only the student id. The server filters the records by it.
        scoreParam.setStudent(new StudentRecord());
        scoreParam.getStudent().setId(studentId);
        HashMap<String, String> parameters = new HashMap<String, String>(16);
        // Only one page is requested: rows from 1 with a page size of 100. No later request
        // fetches records beyond the first 100.
        parameters.put("startRow", "1");
        parameters.put("pageSize", "100");
        // wid 99 tags this request, so onCallbackFromThread can route its result to the
        // exam-record case of the handler.
        ThreadManger.exeTask(studentInfoActivity, this, 99, scoreParam, parameters);
    }

    /**
     * 成功回调线程
     */
    @Override
    public void onCallbackFromThread(int wid, Map<String, String> parameters, ResultData pageResult) {
        // Each result is forwarded as a Message rather than applied here, so the list, the map and
        // the views are changed only on the handler's thread.
        try {
            Message msg = null;
            switch (wid) {
                case 99:
                    msg = myHandler.obtainMessage();
                    msg.what = wid;
                    msg.obj = pageResult.getList();
                    msg.arg1 = 100;
                    myHandler.sendMessage(msg);
                    break;

                case 101:
                    msg = myHandler.obtainMessage();
                    msg.what = wid;
                    msg.obj = pageResult.getList();
                    msg.arg1 = pageResult.getTotal();
                    msg.arg2 = GetterUtil.get(parameters.get("startRow"), 1);
                    myHandler.sendMessage(msg);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // If building the message fails (for example because pageResult is null), nothing is
            // posted and the loading view stays on screen.
            AppLog.error(TAG, e);
        }
    }

    /**
     * Handles a failure of either request. Once records have loaded, a failed deduction request
     * leaves the list non-empty, so the empty view does not show.
     */
    @Override
    public void onCallbackFromThreadWithFail(int wid, Map<String, String> parameters, AppException errorInfo) {

        emptyView.setVisibility(View.VISIBLE);
        listView.setEmptyView(emptyView);
    }

    /**
     * 异步消息处理
     */
    public class ExamMessageHandler extends Handler {

        /**
         * Held weakly, so a message still waiting in the queue does not keep a destroyed fragment
         * reachable through this reference.
         */
        public WeakReference<StudentExamInfoFragment> fragmentRefs;

        // 构造函数
        public ExamMessageHandler(StudentExamInfoFragment orderGoodsFragment) {
            // 存放弱引用
            fragmentRefs = new WeakReference<>(orderGoodsFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the message if the fragment has been collected, has no activity, or its
            // activity is finishing, so no views are touched after the screen is gone.
            StudentExamInfoFragment orderGoodsFragment = fragmentRefs.get();
            if (orderGoodsFragment == null || orderGoodsFragment.getActivity() == null) {
                return;
            } else if (orderGoodsFragment.getActivity().isFinishing()) {
                return;
            }
            try {
                int wid = msg.what;
                // 数据容器
                List<ExamMiss> signList = null;
                switch (wid) {
                    case 99:
                        // 获取结果
                        List<ExamRecord> examList = (List<ExamRecord>) msg.obj;
                        // 添加数据
                        orderGoodsFragment.examScoreList.addAll(examList);
                        // The records appear at once without deductions. The rows are redrawn with
                        // their deductions when task 101 answers.
                        getAdapter(orderGoodsFragment).notifyDataSetChanged();
                        // Deduction records are requested only after the score list arrives,
                        // always from page 1. The grid refreshes again once both sets of data
                        // are in.
                        loadExamMissDataOf(StudentExamInfoFragment.this, 1);
                        break;

                    case 101:
                        // 获取结果
                        List<ExamMiss> sList = (List<ExamMiss>) msg.obj;
                        // Groups the deductions by exam id. For example, three entries with exam
                        // ids A, A and B give A→[m1, m2] and B→[m3]. An existing list is appended
                        // in place; otherwise a new one is created and stored.
                        for (ExamMiss signRecord : sList) {
                            signList = (List<ExamMiss>) getExamMissMap(orderGoodsFragment).get(signRecord.getExamId());
                            if (signList != null) {
                                signList.add(signRecord);
                            } else {
                                signList = new ArrayList<>();
                                signList.add(signRecord);
                            }
                            getExamMissMap(orderGoodsFragment).put(signRecord.getExamId(), signList);
                        }
                        // The empty view is chosen only here, after the deductions arrive. A
                        // student with no records therefore sees the loading view until task 101
                        // completes.
                        if (getAdapter(orderGoodsFragment).getCount() == 0) {
                            getEmptyView(StudentExamInfoFragment.this).setVisibility(View.VISIBLE);
                            getListView(StudentExamInfoFragment.this).setEmptyView(getEmptyView(StudentExamInfoFragment.this));
                        }
                        getAdapter(orderGoodsFragment).notifyDataSetChanged();
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                // Any cast or data error while handling the message is logged under the fragment's
                // tag and the message is dropped.
                AppLog.error(getLogTag(), e);
            }
        }
    }

    private void loadExamMissData(int currPageNo) {
        ExamMiss signRecord = new ExamMiss();
        signRecord.setStudent(new StudentRecord());
        signRecord.getStudent().setId(studentId);

        HashMap<String, String> parameters = new HashMap<String, String>(16);
        // A page number of 0 or below is clamped to 1; for example, 0 sends startRow "1". The same
        // page size of 100 as the record request applies.
        parameters.put("startRow", "" + (currPageNo <= 0 ? 1 : currPageNo));
        parameters.put("pageSize", "100");
        // wid 101 routes the result to the deduction case in onCallbackFromThread and the handler.
        ThreadManger.exeTask(getActivity(), this, 101, false, signRecord, parameters);
    }

    /**
     * Tests whether a touch at x falls on the link text after the result. The link is treated as
     * the span between the width of desc and the width of desc plus four more characters. If 16sp
     * is 48px and desc has 2 characters, x must lie strictly between 96 and 288.
     */
    private boolean judgeClick(float x, String desc) {
        if (x > calculationText(desc) && x < calculationText("颁发奖状" + desc)) {
            return true;
        }
        return false;
    }

    /**
     * Estimates the width of the text as its character count times the pixel size of 16sp. Glyphs
     * are not measured, so the result is only an estimate.
     */
    private int calculationText(String content) {
        int width = DeviceUtils.spToPx(getActivity(), 16.0F);
        int length = content.length();
        return length * width;
    }

    /**
     * Downloads the file at path, saves it under the external storage's download folder and opens
     * it with a PDF viewer. The method blocks on network and file I/O, so it is called from a pool
     * thread; Android rejects network access on the main thread.
     */
    public void showPDF(String path) {

        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            //使用HttpURLConnection打开连接
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setUseCaches(false);
            // Connect and read each time out after 5 seconds. A timeout is an IOException and
            // leads to the failure toast below.
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.connect();

            System.out.println("connection.getResponseCode()=" + conn.getResponseCode());

            // Only HTTP 200 continues. Any other status returns with no file written and no
            // message shown.
            if (conn.getResponseCode() == 200) {
                //获得文件的输入流
                InputStream inStream = conn.getInputStream();

                // Reads the body one byte at a time into memory. The whole file is held in bops
                // before anything is written to disk.
                byte[] buffer = new byte[1];
                ByteArrayOutputStream bops = new ByteArrayOutputStream();
                OutputStream outStream = new BufferedOutputStream(bops);

                try {
                    int read = inStream.read(buffer);
                    while (read > 0) {
                        outStream.write(buffer);
                        read = inStream.read(buffer);
                    }
                } finally {
                    inStream.close();
                }
                outStream.close();

                //获得文件名称
                String root = Environment.getExternalStorageDirectory() + "/download/";
                // The file name is the last segment after '/'; for example, ".../ticket/abc.pdf"
                // is saved as "download/abc.pdf". A file of the same name is overwritten.
                String[] nameAry = path.split("/");
                String pathName = root + nameAry[nameAry.length - 1];
                System.out.println("name=" + nameAry);
                System.out.println("path=" + pathName);
                //保存文件
                File file = new File(pathName);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(bops.toByteArray());//将缓冲区的数据全部写入输出流中
                } finally {
                    fos.close();
                }

                //关闭所有的连接
                conn.disconnect();
                System.out.println("下载完成");

                if (file.exists()) {//打开本地文件。
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri;
                    //7.0以上的处理
                    if (Build.VERSION.SDK_INT >= 24) {
                        //getUriForFile(android.content.Context context, String authority, File file)  authority是fileproviders里的name,一般写包名
                        uri = FileProvider.getUriForFile(schoolApplication,
                                schoolApplication.getApplicationContext().getPackageName() + ".provider", file
                        );
                        // Lets the viewer app read the content URI. setFlags replaces any flags
                        // already on the intent.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        //7.0以下的处理
                        uri = Uri.fromFile(file);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.setDataAndType(uri, "application/pdf");

                    // When no installed app handles application/pdf, the toast is posted to the
                    // main looper because this method runs on a pool thread.
                    try {
                        //用Intent去打开pdf文件
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        //如果没有能打开pdf文件的应用程序,用户会看到一条提示信息
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        // This Handler binds to the main Looper, so the toast is posted on the
                        // main thread.
                        Handler handler = new Handler(Looper.getMainLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                Bundle bundle = msg.getData();
                                String msm = bundle.getString("msg");
                                // The message text travels in the Bundle under the key "msg" and
                                // is read back here.
                                Toast.makeText(getActivity(), msm, Toast.LENGTH_LONG).show();
                            }

                        };
                        bundle.putString("msg", "打开失败，请安装能打开pdf文件的程序。");
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                }
            }
        } catch (IOException e) {
            // Only IOException is caught here. A failed download or save prints the message and
            // shows a toast on the main thread.
            System.out.println(e.getMessage());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(schoolApplication, "准考证下载失败", Toast.LENGTH_LONG).show();
                }
            });
        } finally {
            if (conn != null) {
                // The finally block also closes the connection on the IOException path and the
                // non-200 path.
                conn.disconnect();
            }
        }
    }

    /**
     * Builds a full-width popup from exam_item and fills each field from the record, using an
     * empty string whenever a value is missing. It also wires up the result link, the ticket link
     * and the close icon.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showpopup(View v, ExamRecord ex) {
        final ExamRecord record = ex;

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.exam_item, null);
        //宽和高
        final PopupWindow pop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置屏幕背景色变暗
        darkenBackground(0.5f);
        //点击外部的地方
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        //设置动画
        pop.setAnimationStyle(R.style.dialog_anim);
        TextView itemSchool = (TextView) inflate.findViewById(R.id.detail_school);
        TextView itemSubject = (TextView) inflate.findViewById(R.id.detail_subject);
        TextView itemTime = (TextView) inflate.findViewById(R.id.detail_time);
        TextView itemGround = (TextView) inflate.findViewById(R.id.detail_ground);
        TextView itemNumber = (TextView) inflate.findViewById(R.id.detail_number);
        TextView itemType = (TextView) inflate.findViewById(R.id.detail_type);
        TextView itemCoach = (TextView) inflate.findViewById(R.id.detail_coach);
        final TextView itemScore = (TextView) inflate.findViewById(R.id.detail_score);
        final TextView itemResult = (TextView) inflate.findViewById(R.id.detail_result);
        ImageView itemCancle = (ImageView) inflate.findViewById(R.id.cancle);
        TextView itemLook = (TextView) inflate.findViewById(R.id.detail_look);
        if (record.getArrange() != null && StringUtil.isNotEmpty(record.getArrange().getSchool())) {
            itemSchool.setText(record.getArrange().getSchool().getName());
        } else {
            itemSchool.setText("");
        }
        // The subject text is kept so the 科二 check below can use it.
        String subject = null;
        if (record.getArrange() != null && StringUtil.isNotEmpty(record.getArrange().getSubject())) {
            itemSubject.setText(record.getArrange().getSubject().getDesc());
            subject = record.getArrange().getSubject().getDesc();
        } else {
            itemSubject.setText("");
        }
        if (record.getArrange() != null && StringUtil.isNotEmpty(record.getArrange().getTime())) {
            itemTime.setText(record.getArrange().getTime());
        } else {
            itemTime.setText("");
        }
        if (StringUtil.isNotEmpty(record.getField())) {
            itemGround.setText(record.getField());
        } else {
            itemGround.setText("");
        }

        if (StringUtil.isNotEmpty(record.getNumber())) {
            itemNumber.setText(record.getNumber());
        } else {
            itemNumber.setText("");
        }
        if (StringUtil.isNotEmpty(record.getType())) {
            itemType.setText(record.getType().getDesc());
        } else {
            itemType.setText("");
        }
        if (StringUtil.isNotEmpty(record.getCoach())) {
            itemCoach.setText(record.getCoach().getName());
        } else {
            itemCoach.setText("");
        }
        // The score is cut to a whole number; for example, 87.5 becomes "87". It stays empty when
        // the record has no score.
        String reultSorce = "";
        if (StringUtil.isNotEmpty(record.getScore())) {
            reultSorce = String.valueOf(record.getScore().intValue());
        }

        // c1 is true only for a 科二 subject taken with car type C1 or C2.
        String hitTimeSubject = subject;
        boolean hitPoint = false;
        if (hitTimeSubject != null && hitTimeSubject.contains("科二")) {
            hitPoint = true;
        }
        boolean c1 = false;
        if ((("C1".equals(carType) && hitPoint == true)) || ("C2".equals(carType) && hitPoint == true)) {
            c1 = true;
        }

        // Shows 未登记 when there is no score, or when the score is 0 and the result is HG, APYW or
        // NONE. A 0 with any other result is drawn red.
        if ((StringUtil.isEmpty(reultSorce) || (("0".equals(reultSorce) && (ExamResult.HG.equals(record.getResult()) || ExamResult.APYW.equals(record.getResult()) || ExamResult.NONE.equals(record.getResult())))))) {
            itemScore.setText("未登记");
        } else {
            // Scores of 90 and up are green. Scores of 80 to 89 are green only when c1 is true,
            // and the rest are red. For example, 85 in 科二 for C1 is green, but 85 in 科一 is red.
            if (Integer.parseInt(reultSorce) >= 90) {
                itemScore.setText(Html.fromHtml("<font color='#3CB371'>" + reultSorce + "</font>分"));
            } else {
                if (c1 == true && (Integer.parseInt(reultSorce) >= 80)) {
                    itemScore.setText(Html.fromHtml("<font color='#3CB371'>" + reultSorce + "</font>分"));
                } else {
                    itemScore.setText(Html.fromHtml("<font color='#FF0000'>" + reultSorce + "</font>分"));
                }

            }
        }

        // An effectively final copy of the score, so the touch listener below can capture it.
        String missScoreStr = reultSorce;

        // ACTION_DOWN on the link area turns the link orange. ACTION_UP on the link area turns it
        // blue again and opens the certificate screen. Returning true consumes every touch on the
        // text.
        itemResult.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    //按下时变颜色
                    case MotionEvent.ACTION_DOWN:
                        // Android calls touch listeners only on enabled views, and the code below
                        // enables the text only for NONE, HG or BHG. getResult() is therefore
                        // non-null whenever this runs.
                        if (judgeClick(event.getX(), record.getResult().getDesc())) {
                            if (ExamResult.HG.equals(record.getResult())) {
                                // For a passing result with a score above 80 (for example 85),
                                // pressing the link also redraws the score in green.
                                if (StringUtil.isNotEmpty(missScoreStr) && Integer.parseInt(missScoreStr) > 80) {
                                    itemScore.setText(Html.fromHtml("<font color='#3CB371'>" + missScoreStr + "</font>分"));
                                }
                                TextView rText = (TextView) v;
                                rText.setTextColor(Color.parseColor("#3CB371"));
                                rText.setText(Html.fromHtml("合格  <font color='#FF7E00'><u>颁发奖状</u></font>"));
                            } else if (ExamResult.BHG.equals(record.getResult()))
                                ((TextView) v).setText(Html.fromHtml(record.getResult().getDesc() + "  <font color='#FF7E00'><u>鼓励学员</u></font>"));
                            else if (ExamResult.NONE.equals(record.getResult()))
                                ((TextView) v).setText(Html.fromHtml(record.getResult().getDesc() + "  <font color='#FF7E00'><u>制作奖状</u></font>"));
                        }
                        break;
                    //放开后在判断一次
                    case MotionEvent.ACTION_UP:

                        if (judgeClick(event.getX(), record.getResult().getDesc())) {
                            // 恢复颜色
                            if (ExamResult.HG.equals(record.getResult())) {
                                TextView rText = (TextView) v;
                                rText.setTextColor(Color.parseColor("#3CB371"));
                                rText.setText(Html.fromHtml("合格  <font color='#008ec5'><u>颁发奖状</u></font>"));
                            } else if (ExamResult.BHG.equals(record.getResult()))
                                ((TextView) v).setText(Html.fromHtml(record.getResult().getDesc() + "  <font color='#008ec5'><u>鼓励学员</u></font>"));
                            else if (ExamResult.NONE.equals(record.getResult()))
                                ((TextView) v).setText(Html.fromHtml(record.getResult().getDesc() + "  <font color='#008ec5'><u>制作奖状</u></font>"));
                            // The certificate screen receives "dateList" in this fixed order: exam
                            // time, subject, student name, coach name, coach mobile, result text.
                            // Fixed fallback values fill the time, subject and result when they
                            // are missing.
                            Intent intent = new Intent(getActivity(), CertificateOfMeritActivity.class);
                            ArrayList<String> data = new ArrayList<>();
                            if (record.getArrange() != null && StringUtil.isNotEmpty(record.getArrange().getTime())) {
                                data.add(record.getArrange().getTime());
                            } else {
                                data.add("2019-09-11");
                            }
                            if (record.getArrange() != null && StringUtil.isNotEmpty(record.getArrange().getSubject())) {
                                data.add(record.getArrange().getSubject().getDesc());
                            } else {
                                data.add("科一");
                            }
                            // The record's student is assumed present here. A null student would
                            // throw, and the exception would surface from this touch handler.
                            data.add(record.getStudent().getName());
                            if (StringUtil.isNotEmpty(record.getCoach())) {
                                data.add(record.getCoach().getName());
                                data.add(record.getCoach().getMobile());
                            } else {
                                data.add("");
                                data.add("");
                            }
                            if (StringUtil.isNotEmpty(record.getResult())) {
                                data.add(record.getResult().getDesc());
                            } else {
                                data.add(ExamResult.HG.getDesc());
                            }
                            intent.putStringArrayListExtra("dateList", data);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // The result text starts disabled, so its touch listener is ignored. Only the NONE, HG and
        // BHG cases below enable it.
        itemResult.setEnabled(false);
        //如果考核结果不为空
        if (StringUtil.isNotEmpty(record.getResult())) {
            String result = record.getResult().getDesc();
            //如果考核结果为 NONE
            if (ExamResult.NONE.equals(record.getResult())) {
                //默认设置为黑色
                itemResult.setTextColor(Color.BLACK);
                itemResult.setEnabled(true);
                itemResult.setText(Html.fromHtml(result + " <font color='#008ec5'><u>制作奖状</u></font>"));
            } else if (ExamResult.HG.equals(record.getResult())) {
                itemResult.setTextColor(Color.parseColor("#3CB371"));
                itemResult.setEnabled(true);
                itemResult.setText(Html.fromHtml("合格  <font color='#008ec5'><u>颁发奖状</u></font>"));
            } else {
                itemResult.setTextColor(Color.RED);
                // BHG is detected by comparing its description text rather than the enum value.
                // Any other result is drawn red as plain text with no link.
                if (ExamResult.BHG.getDesc().equals(result)) {
                    itemResult.setText(Html.fromHtml(result + "  <font color='#008ec5'><u>鼓励学员</u></font>"));
                    itemResult.setEnabled(true);
                } else {
                    itemResult.setText(result);
                }
            }
        } else {
            itemResult.setText("");
        }

        // The ticket URL is relative and is prefixed with AppContext.baseUrl before the download.
        final String ticketURL = record.getTicketURL();

        if (StringUtil.isNotEmpty(ticketURL)) {
            // With a ticket, the link is drawn blue and clickable. Without one, it is drawn grey
            // and gets no click listener.
            itemLook.setClickable(true);
            itemLook.setTextColor(Color.parseColor("#0674D6"));
            itemLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtil.isNotEmpty(ticketURL)) {
                        // The download runs on a pool thread. Its looper is prepared once per
                        // thread and quit before Looper.loop, so the loop returns at once and
                        // the thread goes back to the pool.
                        getBaseThread(StudentExamInfoFragment.this).getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Looper.prepare throws if the thread already has a looper, so a
                                // reused pool thread prepares only once.
                                if (Looper.myLooper() == null) {
                                    Looper.prepare();
                                }
                                showPDF(AppContext.baseUrl + ticketURL);
                                // With the looper already quit, Looper.loop returns at once and
                                // the runnable ends.
                                Looper.myLooper().quit();
                                // 暂停
                                Looper.loop();
                            }
                        });
                    } else {
                        ToastUtil.showToast(getActivity(), "此科目无准考证");
                    }
                }
            });
        } else {
            itemLook.setTextColor(Color.parseColor("#666666"));
        }
        // The close icon dismisses the popup, which also fires the dismiss listener that restores
        // the window.
        itemCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        // Shows the popup centred in the window that holds the tapped row.
        pop.showAtLocation(v, Gravity.CENTER, 0, 0);
        // The listener is attached after the popup is shown, but it still fires on any later
        // dismiss, whether from the close icon, an outside touch or the back key.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        // A touch outside the popup dismisses it. Returning false lets the event continue to
        // normal handling.
        pop.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pop.dismiss();
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Sets the window alpha and toggles dimming. An argument of exactly 1 clears FLAG_DIM_BEHIND,
     * and any other value adds it; for example, 0.5 dims and 1 restores.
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

    /**
     * 考试成绩列表适配器
     */
    public class ExamScoreAdapter extends BaseAdapter {

        /**
         * The context used to inflate rows and deduction views.
         */
        public Context context;
        /**
         * Replaced in the constructor by the fragment's examScoreList, so the adapter always
         * reflects that shared list.
         */
        public List<ExamRecord> items = new ArrayList<>();
        /**
         * Holds the holder of the row currently being bound. getView reassigns it on every call.
         */
        public ExamScoreViewHolder holder;

        public ExamScoreAdapter(Context context, List<ExamRecord> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Returning false with isEnabled always true keeps every row clickable. Returning false
         * also makes the list skip dividers.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the record. Code that needs the record reads
            // examScoreList directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated only when no recycled view is supplied. Otherwise the
            // holder stored in the view's tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_student_exam_info,
                        null);
                holder = new ExamScoreViewHolder();
                holder.subjectText = (TextView) convertView
                        .findViewById(R.id.listview_student_exam_info_text01);
                holder.timeText = (TextView) convertView
                        .findViewById(R.id.listview_student_exam_info_text02);
                holder.numberText = (TextView) convertView
                        .findViewById(R.id.listview_student_exam_info_text03);
                holder.resultText = (TextView) convertView
                        .findViewById(R.id.listview_student_exam_info_text04);
                holder.placeText = (TextView) convertView
                        .findViewById(R.id.listview_student_exam_info_text05);
                holder.missBodyLayout = (LinearLayout) convertView
                        .findViewById(R.id.listview_student_exam_info_missbody);
                convertView.setTag(holder);
            } else {
                holder = (ExamScoreViewHolder) convertView.getTag();
            }
            ExamRecord item = items.get(position);
            // 科目描述
            if (item.getArrange() == null || null == item.getArrange().getSubject()) {
                holder.subjectText.setText("");
            } else {
                holder.subjectText.setText(item.getArrange().getSubject().getDesc());
            }
            // 日期
            if (null == item.getArrange()) {
                holder.timeText.setText("");
            } else {
                holder.timeText.setText(item.getArrange().getTime());
            }
            // 考试编号
            if (null == item.getNumber()) {
                holder.numberText.setText("");
            } else {
                holder.numberText.setText(item.getNumber());
            }
            // 结果
            if (item.getResult() != null) {
                // Compares the result code with the fragment's zero and one fields: 0 black, 1
                // green, and any other code red.
                if (item.getResult().getCode() == getZero(StudentExamInfoFragment.this)) {
                    holder.resultText.setTextColor(Color.BLACK);
                } else if (item.getResult().getCode() == getOne(StudentExamInfoFragment.this)) {
                    holder.resultText.setTextColor(Color.parseColor("#3CB371"));
                } else {
                    holder.resultText.setTextColor(Color.RED);
                }
                holder.resultText.setText(item.getResult().getDesc());
            } else {
                holder.resultText.setText("");
            }
            // 地点
            if (item.getField() != null) {
                if ("".equals(item.getField())) {
                    holder.placeText.setText("");
                } else if (null != item.getField()) {
                    // Shows at most the first two characters of the field. For example, a
                    // four-character place name is cut to two, and a one-character name is shown
                    // whole.
                    holder.placeText.setText(item.getField().substring(0, Math.min(2, item.getField().length())));
                } else {
                    holder.placeText.setText("");
                }
            }
            // 复用的行先清空旧的扣分项
            holder.missBodyLayout.removeAllViews();
            // Rows are matched to deductions by the record's id, which must equal the exam id the
            // handler used as the map key.
            List<ExamMiss> missLists = (List<ExamMiss>) getExamMissMap(StudentExamInfoFragment.this).get(item.getId());
            if (missLists != null && missLists.size() > 0) {
                holder.missBodyLayout.setVisibility(View.VISIBLE);
                for (ExamMiss missList : missLists) {
                    // Adds one inflated row per deduction, showing the item name, the cause name
                    // and the amount. Each value is set only when it is present.
                    View bodyView = LayoutInflater.from(context).inflate(R.layout.listview_exam_miss_body,
                            null);
                    TextView missItemTextView = (TextView) bodyView.findViewById(R.id.listview_exam_miss_text01);
                    TextView causeTextView = (TextView) bodyView.findViewById(R.id.listview_exam_miss_text02);
                    TextView misssScoreTextView = (TextView) bodyView.findViewById(R.id.listview_exam_miss_text03);
                    if (missList.getItem() != null) {
                        missItemTextView.setText(missList.getItem().getName());
                    }
                    if (missList.getCause() != null) {
                        causeTextView.setText(missList.getCause().getName());
                    }
                    if (missList.getAmount() != null) {
                        misssScoreTextView.setText("" + missList.getAmount());
                    }
                    holder.missBodyLayout.addView(bodyView);
                }
            }
            return convertView;
        }
    }

    /**
     * Caches the row's child views in the row's tag, so getView looks them up only once per row
     * view.
     */
    public final class ExamScoreViewHolder {

        // 科目描述
        public TextView subjectText = null;
        // 日期
        public TextView timeText = null;
        // 考试编号
        public TextView numberText = null;
        // 结果
        public TextView resultText = null;
        // 地点
        public TextView placeText = null;
        /**
         * The container for the deduction rows. getView clears it before adding rows for the
         * current record.
         */
        public LinearLayout missBodyLayout = null;
    }

    /**
     * Exposes the thread pool that runs the ticket download started from the popup.
     */
    public static ThreadPools getBaseThread(StudentExamInfoFragment fragment) {
        return fragment.baseThread;
    }

    public static ExamScoreAdapter getAdapter(StudentExamInfoFragment studentExamInfoFragment) {
        return studentExamInfoFragment.adapter;
    }

    public static LinearLayout getEmptyView(StudentExamInfoFragment studentExamInfoFragment) {
        return studentExamInfoFragment.emptyView;
    }

    public static List getExamScoreList(StudentExamInfoFragment examInfoFragment) {
        return examInfoFragment.examScoreList;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static int getOne(StudentExamInfoFragment fragment) {
        return fragment.one;
    }

    public static int getZero(StudentExamInfoFragment fragment) {
        return fragment.zero;
    }

    /**
     * Returns the raw map keyed by exam id. The callers cast the values back to List<ExamMiss>.
     */
    public static Map getExamMissMap(StudentExamInfoFragment fragment) {
        return fragment.examMissMap;
    }

    /**
     * Passes through to judgeClick so the link area can be tested from outside the instance.
     */
    public static boolean checkResultClick(StudentExamInfoFragment fragment, float x, String desc) {
        return fragment.judgeClick(x, desc);
    }

    public static ListView getListView(StudentExamInfoFragment fragment) {
        return fragment.listView;
    }

    /**
     * The handler calls this after the records arrive, to start the deduction request (task 101).
     */
    public static void loadExamMissDataOf(StudentExamInfoFragment fragment, int currPageNo) {
        fragment.loadExamMissData(currPageNo);
    }
}
