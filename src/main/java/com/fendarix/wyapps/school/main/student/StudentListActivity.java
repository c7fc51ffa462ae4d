/*
 * Shows a paged, searchable list of driving-school students, and from the current search it can
 * import contacts or start a group SMS. Search criteria come from three places: the launching
 * Intent, the quick search box, and the result of the advanced search screen. They are kept in
 * fields, and advancedSearch turns those fields into a StudentRecord filter that it sends as
 * request 17 with a startRow and a page size of 10. Replies arrive in onCallbackFromThread, which
 * appends rows to sList, requests bookmarks for the loaded students as request 18, and lets
 * StudentAdapter draw them. The isRunning, isRefresh and needSynchContacts flags decide whether a
 * reply replaces the list, extends it, or feeds the contact import that walks page by page through
 * the whole result.
 */
package com.fendarix.wyapps.school.main.student;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseFragmentActivity;
import com.dravofen.common.CarType;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.ExamProgress;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.base.TrainProgress;
import com.dravofen.tm.base.TrainType;
import com.dravofen.tm.exam.domain.ExamType;
import com.dravofen.tm.reg.domain.DriverLicenseApplyType;
import com.dravofen.tm.reg.domain.StudentExpired;
import com.dravofen.tm.reg.domain.TrainPeriodStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.SmsGroupSendActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import com.dravofen.tm.reg.domain.BookMark;
import com.dravofen.tm.hr.domain.Human;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import unnamed.ConfigCache;
import com.dravofen.android.common.DateUtil;
import unnamed.DeviceUtils;
import unnamed.DrivingDbHelper;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.base.domain.Dictionary;
import com.dravofen.android.base.ThreadManger;
import com.fendarix.wyapps.school.utils.ServiceUtils;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import unnamed.ThreadPools;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

/**
 * Acts as the pull-to-refresh listener of the list and as the ThreadCallBack for every request
 * this screen sends. Each exeTask call passes this object as the callback, so replies are told
 * apart only by their integer request code.
 */
public class StudentListActivity extends BaseFragmentActivity implements XaListView.OnXListViewListener, ThreadCallBack {
    /** 日志标志 */
    private final String             TAG            = StudentListActivity.class.getSimpleName();
    /** 搜索出来的学员列表 */
    private List<StudentRecord>      sList          = new ArrayList<StudentRecord>();                  // 列表集合
    /** 返回按钮 */
    private ImageView                mBack;
    /** 学员列表 */
    private XaListView               mResultList;
    /**
     * Application object shared across screens. It supplies the session list of staff used to turn
     * coach names into ids, the syncing flag checked before a contact import, and storage for the
     * latest search total.
     */
    private SchoolApplication        myApp;
    /** 搜索出来的学员总数 */
    private TextView                 mTotleTv;
    /** 进度条 */
    private ProgressBar              mProgress;
    /** Adapter */
    private StudentAdapter           myAdapt;
    /** 弹出窗口 */
    private PopupWindow              popupWindow;
    /** 防止过多的发送请求线程 */
    private boolean                  isRunning;
    /**
     * When true, the next reply to request 17 empties sList before appending, so a pull-to-refresh
     * replaces the rows instead of adding them twice. That reply resets it, and so does a failed
     * request 17.
     */
    private boolean                  isRefresh;
    /**
     * Executor source for background work. The soft-keyboard request in initListener and every
     * SyncContactsTask run on its executor rather than on the main thread.
     */
    private ThreadPools             baseThread     = new ThreadPools();
    /** 接收上个页面的搜索条件 */
    private Intent                   mIntent;
    /** 搜索学员条件 */
    private StudentRecord            student;
    /** 输入软键盘 */
    private EditText                 mySearchEdit;
    /** 判断姓名或电话的正则表达实例 */
    private Pattern                  numberPattern  = Pattern.compile("[0-9]+");
    /**
     * Lower bound of the study-progress range, given as a description and resolved through
     * StudyProgress.getStudyProgress. When set, advancedSearch applies it near the end and so
     * overrides any range a search mode chose earlier, unless the isExpire mode rebuilds the
     * filter.
     */
    private String                   stateFrom;                                                        // 起始状态
    /**
     * Upper-bound counterpart of stateFrom. Only when it is blank do the persisted graduation and
     * expired switches choose the upper bound.
     */
    private String                   stateTo;                                                          // 结束状态
    /**
     * Start date shared by several modes. Depending on which mode flag advancedSearch finds set,
     * it becomes the class-arrangement, graduation, quit-school, enrolment or subject-one pass
     * date.
     */
    private String                   enterTime;                                                        // 报名时间1
    private String                   enterTime2;                                                       // 报名时间2
    /**
     * Training-kind text. advancedSearch resolves it by name through TrainKind.getTrainKind, while
     * studentListMessage first maps two fixed words to integer kinds.
     */
    private String                   nature;                                                           // 性质
    /**
     * Subject-four pass-date bounds, copied as strings. Each one is applied only when it is not
     * blank.
     */
    private String                   k4begintime;                                                      // 科四时间1
    private String                   keendtime;                                                        // 科四时间2
    /**
     * Name filter. The quick search sets it for text that is not taken as an identity number or
     * phone, and advancedSearch applies it only when it is non-empty.
     */
    private String studentName;
    private String                   searchName;
    /**
     * Fee bounds arrive as text and are parsed with Float.valueOf when non-empty, so each must
     * hold a decimal number; any other text throws NumberFormatException while the filter is
     * built. Each plain field and its Edit twin feed the first and second bound of the same
     * amount.
     */
    private String                   receivable;                                                       // 应收费用
    private String                   receivableEdit;                                                   // 应收费用2
    private String                   accepted;                                                         // 实收
    private String                   acceptedEdit;                                                     // 实收2
    private String                   owe;                                                              // 欠款
    private String                   oweEdit;                                                          // 欠款2
    /**
     * Mode flag from the Intent. It selects graduation-date filtering, training type PX, an
     * Unlimited expiry and a progress range fixed at code 80.
     */
    private boolean                  graduate;
    /**
     * Tested first among the mode flags, so it wins over graduate, isReportClass and isDropOut
     * when several are set.
     */
    private boolean                  isReport;                                                         // 是否是已经报名
    private boolean                  isDropOut;                                                        // 是否是退学学员
    /**
     * When set, advancedSearch discards every criterion built before it and searches by
     * subject-one pass dates. Only the address filters added after that point survive.
     */
    private boolean                  isExpire;                                                         // 是否为过期学员
    /**
     * Assigned in onCreate from getBooleanExtra with a false default and unboxed in
     * advancedSearch. When true it forces the progress range to 60..74 and the expiry to Y,
     * overriding the archive flags.
     */
    private Boolean                  expired;                                                          // 是否是过期学员搜索
    
    /**
     * Dictionary key looked up through DictionaryUtil. The receptionist filter is set only if the
     * lookup gives a non-empty entry.
     */
    private String                   receptionist;                                                     // 接待人员
    /** 教练姓名，由外界传来 */
    private String                   coach;
    /**
     * Subject-two and subject-three coach names, turned into ids through the session list in the
     * same way as coach.
     */
    private String                   coachK2;
    private String                   coachK3;
    
    /**
     * Affects only the default mode of advancedSearch, where it picks upper progress code 74
     * instead of 80.
     */
    private boolean                  isEnter;                                                          // 是否是未报名
    /**
     * Applied whenever it is not null, even when empty, unlike most text filters here, which skip
     * empty strings.
     */
    private String                   remark;                                                           // 备注信息
    /**
     * Stage word supplied together with trainKind. advancedSearch maps each known word to a fixed
     * progress range and sets no range for any other word.
     */
    private String                   state;
    /**
     * When not blank, advancedSearch takes a short path that sets only the kind and the stage
     * range. It skips every detailed filter built in the other branch, though the common tail
     * still applies.
     */
    private String                   trainKind;
    /** 返回请求码 */
    private static final int         REQUESTCODE    = 10;
    /** 弹出框对象 */
    private AlertDialog              confirmDialog;
    /** 选择操作 */
    private AlertDialog.Builder      mBuilder;
    
    /**
     * Last text read from the search box when a search was started.
     */
    private String                   text;
    /**
     * Looked up under the examSchool dictionary type before being used as a filter.
     */
    private String                   examSchool;
    /** 注册点 */
    private String                   regPoint;
    /** 考试状态 */
    private String                   examState;
    /** 自定义考试状态开始 */
    private String                   examStateFrom;
    /** 自定义考试状态结束 */
    private String                   examStateTo;
    /** 渠道 */
    private String                   channel;
    /** 住址 */
    private String                   registerAddress;
    /** 联系地址 */
    private String                   contactAddress;
    
    /**
     * Read from the exam_num extra and parsed with Integer.valueOf, so it must be a whole number.
     * When present it also sets the progress range 10..74, which the mode blocks that follow may
     * replace.
     */
    private String                   examFailureTime;
    
    /** 账户是否冻结 */
    private String                   freeze;
    /**
     * Yes/no text, converted with YesNoType.getTypeByDesc before it is used as a filter.
     */
    private String                   isCard;
    /** 领卡时间 */
    private String                   cardTime;
    /** 领卡时间2 */
    private String                   cardTimeTo;
    /** 学员类型 */
    private String                   trainType;
    /** 训练进度 */
    private String                   trainProgress;
    /**
     * A non-blank title from the Intent makes onCreate search at once instead of opening the
     * keyboard.
     */
    private String                   title;
    /**
     * Overrides the mode ranges with 88..90 and lifts the expiry restriction. In the adapter it
     * also switches the period column to the raw state, labelled 状态.
     */
    private boolean                  isdropout;                                                        // 是否是退学学生
    /**
     * Tested before isdropout wherever both are checked, so it wins when both are set.
     */
    private boolean                  isgraduation;                                                     // 是否是毕业学生
    /**
     * Text choice: 是 maps to Y and 否 to N. Any other non-empty value gives N when the expired
     * switch is off and Unlimited when it is on.
     */
    private String                   expire;                                                           // 是否过期学员
    /**
     * The four period-status descriptions are converted with TrainPeriodStatus.getByDesc. Each one
     * is applied only when it is not blank.
     */
    private String                   period1IsFull;                                                    // 阶段一是否已报满
    private String                   period2IsFull;                                                    // 阶段二是否已报满
    private String                   period3IsFull;                                                    // 阶段三是否已报满
    private String                   period4IsFull;                                                    // 阶段四是否已报满
    /**
     * As with freeze, only the exact word 是 gives Y, and any other non-empty text gives N.
     */
    private String                   insure;
    /**
     * Dictionary key resolved with the single-argument DictionaryUtil lookup.
     */
    private String                   coachingGrid;
    /** 是否有欠款 */
    private String                   isOweFee;
    /** 培训车是否满额 */
    private String                   roadRunIsFull;
    /**
     * Read with an empty default when it comes from a bundle. The non-empty check treats that
     * default as no filter.
     */
    private String                   applyType;
    /**
     * Mapped with TrainProgress.getTrainProgress. trainProgress from the Intent is applied later
     * in advancedSearch and replaces it when both are set.
     */
    private String                   trainingProgress;
    /** 考试间隔天数起 */
    private String                   examIntervalBegin;
    /** 考试间隔天数止 */
    private String                   examIntervalEnd;
    /** 身份证号 */
    private String                   idNumber;
    /** 学员电话 */
    private String                   studentPhone;
    /** 申请准驾车型 */
    private String                   carType;
    /**
     * Restored from the saved-state bundle under the key studentJson.
     */
    private String                   studentJson;
    private String                   id;
    /**
     * Group-assignment text: 已分配 becomes 1, 未分配 becomes 2, and an empty value becomes 0. Any other
     * text leaves the summary value untouched. The K2 and K3 twins do the same for subject two and
     * subject three.
     */
    private String                   isGrouping;
    private String                   isGroupingK2;
    private String                   isGroupingK3;
    /**
     * 由外界传来的报班标志
     */
    private boolean                  isReportClass;
    
    /**
     * Written on the main thread by loadMain, toastHandler and the failure callback, and read when
     * each search reply arrives.
     */
    private boolean                  needSynchContacts;
    /**
     * Rows handed to the import so far. The next import page starts at loadNum + 1, and the import
     * stops once loadNum reaches dataSize.
     */
    private int                      loadNum;
    /**
     * Total match count reported by the latest search reply. It is compared with sList.size() to
     * decide whether more pages exist, and with loadNum during an import.
     */
    private int                      dataSize;
    
    /** 学员列表页面背景区域 */
    private RelativeLayout           mActionBarLayout;
    
    /**
     * Preferences file holding the two persisted switches, Graduation and Expired. showPopup
     * writes them, and they are re-read before searches started from the search icon or from the
     * advanced search result.
     */
    private SharedPreferences        isVoice;
    /** 是否过期 */
    private boolean                  overdue;
    /** 是否毕业 */
    private boolean                  finishSchool;
    /** 搜索图片 */
    private ImageView                searchStudent;
    /**
     * Stage description compared in getView; rows in this stage show their exam state without the
     * interval suffix.
     */
    private String                   dropOut        = "退学归档";
    /**
     * Status words that setPeriodText searches for in this order: 已签章, 已达标, 已上报, 已签字, 未达标. The
     * first one contained in the description decides the label and its colour.
     */
    private String                   yiQZ           = "已签章";
    private String                   yiDB           = "已达标";
    private String                   yiSB           = "已上报";
    private String                   yiQzi          = "已签字";
    private String                   weiDB          = "未达标";
    /** 书签 */
    private Map<String, String>      bookMark       = new HashMap<String, String>();
    /**
     * Name of the boolean Intent extra asking for the search box to take focus and show the
     * keyboard.
     */
    private String                   isInput        = "isInput";
    /**
     * Read and write contacts permissions, requested together before students are imported into
     * the phone book.
     */
    public String[]                  permissionMailArray = new String[] { Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS };
    
    /**
     * Read once in onCreate from ConfigCache with default false. When true, each row shows
     * separate subject-two and subject-three coaches instead of a single coach.
     */
    private boolean enableSubjectCoachSeparate;
    
    /**
     * Created while the activity is constructed and bound to that thread's looper, so its messages
     * and posted runnables run there. SyncContactsTask uses it to come back to that thread to
     * request the next page or report completion.
     */
    private Handler toastHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 is sent only by SyncContactsTask after the last page has been imported.
            // Clearing needSynchContacts here lets later search replies fill the list again.
            if (msg.what == 0) {
                needSynchContacts = false;
                ToastUtil.showToast(StudentListActivity.this, "导入成功");
            }
            // Returning true marks every message as handled, so codes other than 0 are silently
            // dropped.
            return true;
        }
    });
    
    /**
     * Sets up the views, loads the saved criteria and persisted switches, reads the launch extras,
     * and then either searches at once or opens the keyboard. initListener runs last because it
     * reads mIntent and the views assigned here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Only studentJson is taken from saved state; the search criteria are read again from the
        // Intent below.
        if (savedInstanceState != null) {
            studentJson = savedInstanceState.getString("studentJson");
        }
        setContentView(R.layout.activity_student_list);
        mySearchEdit = (EditText) findViewById(R.id.mysearch_edit);
        searchStudent = (ImageView) findViewById(R.id.search_student);
        // Read before any row is drawn, because getView checks this flag to lay out the coach
        // columns.
        this.enableSubjectCoachSeparate = ConfigCache.getBooleanConfig("enableSubjectCoachSeparate", false);
        mIntent = getIntent();
        myApp = (SchoolApplication) getApplication();
        // 返回按钮
        mBack = (ImageView) findViewById(R.id.result_student_backbtn);
        mBack.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                StudentListActivity.this.finish();
            }
        });
        mActionBarLayout = (RelativeLayout) findViewById(R.id.search_student_04_top);
        // 学员列表
        mResultList = (XaListView) findViewById(R.id.result_student_list);
        // 总数
        mTotleTv = (TextView) findViewById(R.id.result_student_total);
        // 进度条
        mProgress = (ProgressBar) findViewById(R.id.progressbar);
        
        // 设置可以划动
        mResultList.setPullRefreshEnable(true);
        // 设置监听
        mResultList.setXListViewListener(this);
        // 隐藏底部
        mResultList.hideFooter();
        // 获取适配器
        myAdapt = new StudentAdapter();
        // The adapter reads sList directly, so every change to sList must be followed by
        // notifyDataSetChanged before the list redraws.
        mResultList.setAdapter(myAdapt);
        
        // Extras are read twice: here as a bundle of saved criteria, and below field by field from
        // mIntent. Fields set in both places, such as stateFrom, stateTo, nature and the period
        // flags, end with the value read below.
        Bundle bundle = getIntent().getExtras();
        // 读取搜索缓存
        if (bundle != null) {
            // Saved criteria are skipped when the bundle marks the search as a graduation search.
            if (!bundle.getBoolean("isGraduation")) {// 非毕业学生搜索记录
                initSearchCriteria(bundle);
            }
        }
        
        // The switches are read before the first advancedSearch call below, so the graduation and
        // expired settings already shape that first query.
        isVoice = getSharedPreferences("isVoice", 0);
        
        finishSchool = isVoice.getBoolean("Graduation", false);
        
        overdue = isVoice.getBoolean("Expired", false);
        
        if (mIntent != null) {
            // 获取报名开始时间
            // 获取报名结束时间
            enterTime = mIntent.getStringExtra("baomingTime_begin");
            enterTime2 = mIntent.getStringExtra("baomingTime_ending");
            // 获取本次搜索的学员类型
            trainKind = mIntent.getStringExtra("TrainKind");
            state = mIntent.getStringExtra("state");
            isReport = mIntent.getBooleanExtra("isReport", false);
            graduate = mIntent.getBooleanExtra("graduate", false);
            isReportClass = mIntent.getBooleanExtra("report_class", false);
            isDropOut = mIntent.getBooleanExtra("isDropOut", false);
            isExpire = mIntent.getBooleanExtra("isExpire", false);
            expired = mIntent.getBooleanExtra("expired", false);
            title = mIntent.getStringExtra("title");
            examFailureTime = mIntent.getStringExtra("exam_num");
            isgraduation = mIntent.getBooleanExtra("isgraduation", false);
            isdropout = mIntent.getBooleanExtra("isdropout", false);
            isEnter = mIntent.getBooleanExtra("isEnter", false);
            stateFrom = mIntent.getStringExtra("state_from");
            stateTo = mIntent.getStringExtra("state_to");
            nature = mIntent.getStringExtra("kind");
            period1IsFull = mIntent.getStringExtra("period1IsFull");
            period2IsFull = mIntent.getStringExtra("period2IsFull");
            period3IsFull = mIntent.getStringExtra("period3IsFull");
            period4IsFull = mIntent.getStringExtra("period4IsFull");
            applyType = mIntent.getStringExtra("applyType");
            trainingProgress = mIntent.getStringExtra("trainingProgress");
            trainType = mIntent.getStringExtra("trainType");
            trainProgress = mIntent.getStringExtra("train_progress");
            
            // startRow 1 asks for the first page. The spinner stays visible until the reply or the
            // failure callback hides it.
            if (StringUtil.isNotBlank(title)) {
                mProgress.setVisibility(View.VISIBLE);
                advancedSearch(1);
            } else {
                // Posting to the view's queue defers the keyboard request until the current layout
                // pass has finished.
                mySearchEdit.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        // 弹出软键盘
                        DeviceUtils.showKeyboard(StudentListActivity.this, mySearchEdit);
                    }
                });
            }
        }
        initListener();
    }
    
    /**
     * Copies every saved criterion from the bundle into the fields advancedSearch reads. Absent
     * keys become null, except the four read with an empty-string default.
     */
    private void initSearchCriteria(Bundle bundle) {
        studentName = bundle.getString("name");
        searchName = bundle.getString("name");
        idNumber = bundle.getString("idNumber");
        studentPhone = bundle.getString("phone");
        receivable = bundle.getString("receivable");
        receivableEdit = bundle.getString("receivableEdit");
        accepted = bundle.getString("accepted");
        acceptedEdit = bundle.getString("acceptedEdit");
        owe = bundle.getString("owe");
        oweEdit = bundle.getString("oweEdit");
        examState = bundle.getString("exam_state");
        stateFrom = bundle.getString("state_from");
        stateTo = bundle.getString("state_to");
        enterTime = bundle.getString("time_begin");
        enterTime2 = bundle.getString("time_ending");
        period1IsFull = bundle.getString("period1IsFull");
        period2IsFull = bundle.getString("period2IsFull");
        period3IsFull = bundle.getString("period3IsFull");
        period4IsFull = bundle.getString("period4IsFull");
        isOweFee = bundle.getString("isOweFee");
        roadRunIsFull = bundle.getString("RoadRunIsFull");
        carType = bundle.getString("carType");
        coach = bundle.getString("coach");
        examSchool = bundle.getString("exam_school");
        regPoint = bundle.getString("reg_point");
        remark = bundle.getString("remark");
        nature = bundle.getString("nature");
        k4begintime = bundle.getString("k4_time_begin");
        keendtime = bundle.getString("k4_time_ending");
        // Of the mode flags, only this one is taken from the bundle here; the others come from
        // Intent extras in onCreate.
        isgraduation = bundle.getBoolean("isgraduation");
        channel = bundle.getString("channel");
        expire = bundle.getString("expire");
        freeze = bundle.getString("freeze");
        insure = bundle.getString("insure");
        coachingGrid = bundle.getString("coachingGrid");
        cardTime = bundle.getString("cardTime");
        cardTimeTo = bundle.getString("cardTimeTo");
        isCard = bundle.getString("isCard");
        receptionist = bundle.getString("receptionist");
        coachK2 = bundle.getString("coachk2");
        coachK3 = bundle.getString("coachk3");
        isGrouping = bundle.getString("IS_GROUPING");
        isGroupingK2 = bundle.getString("IS_GROUPING_K2");
        isGroupingK3 = bundle.getString("IS_GROUPING_K3");
        examStateFrom = bundle.getString("EXAM_STATE_FROM");
        examStateTo = bundle.getString("EXAM_STATE_TO");
        applyType = bundle.getString("applyType", "");
        trainingProgress = bundle.getString("trainingProgress", "");
        examIntervalBegin = bundle.getString("examIntervalBegin", "");
        examIntervalEnd = bundle.getString("examIntervalEnd", "");
        registerAddress = bundle.getString("register_address");
        contactAddress = bundle.getString("contact_address");
    }
    
    /**
     * Attaches the row click, the optional keyboard request, the keyboard search action, the
     * search icon and the menu button. It must run after onCreate has assigned mIntent and the
     * views.
     */
    private void initListener() {
        mResultList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int id, long arg3) {
                // Position 0 is not a data row. Data rows start at position 1, so position p shows
                // sList entry p - 1.
                if (id == 0) {
                    return;
                }
                // Positions past the loaded rows, such as the footer, fall through without any
                // action.
                if (id <= sList.size()) {
                    StudentRecord student = sList.get(id - 1);
                    if (student == null) {
                        AppLog.error(TAG, AppException.run(new NullPointerException("没有找到对应的学员信息")));
                        return;
                    } else {
                        Intent mIntent = new Intent(StudentListActivity.this, StudentInfoActivity.class);
                        mIntent.putExtra("studentId", student.getId());
                        mIntent.putExtra("studentName", student.getName());
                        // The row's comma-joined bookmark text, or null when it has none, is
                        // passed along to the detail screen.
                        mIntent.putExtra("BookMark", bookMark.get(student.getId()));
                        // Request code 6 pairs with the branch in onActivityResult that stores the
                        // edited bookmark when the result code is also 6.
                        startActivityForResult(mIntent, 6);
                    }
                }
            }
        });
        
        // With the isInput extra, the box takes focus at once and the keyboard is requested from a
        // pool thread.
        if (mIntent.getBooleanExtra(isInput, false)) {
            mySearchEdit.setFocusable(true);
            mySearchEdit.setFocusableInTouchMode(true);
            mySearchEdit.requestFocus();
            baseThread.getExecutor().execute(new Runnable() {
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) mySearchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mySearchEdit, 0);
                }
            });
        }
        // Keyboard search action. It classifies the typed text into one field, clears the rows and
        // searches again; after the clear, sList.size() + 1 is 1, so the search starts at the
        // first page.
        mySearchEdit.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mProgress.setVisibility(View.VISIBLE);
                    ((InputMethodManager) StudentListActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mySearchEdit.getWindowToken(), 0);
                    text = mySearchEdit.getText().toString();
                    if (text != null) {
                        // Digits only: more than 15 characters is taken as an identity number,
                        // anything shorter as a phone. For example, 13900001111 (11 digits) goes
                        // to studentPhone, and an 18-digit string goes to idNumber.
                        if (numberPattern.matcher(text).matches()) {
                            // 身份证是18位数
                            if (text.length() > 15) {
                                idNumber = text;
                            } else {
                                studentPhone = text;
                            }
                        } else {
                            // Text containing any non-digit still counts as an identity number
                            // when longer than 15 characters, so an 18-character value ending in X
                            // lands in idNumber. Shorter text, such as a name, goes to
                            // studentName.
                            if (text.length() > 15) {
                                idNumber = text;
                            } else {
                                studentName = text;
                            }
                        }
                        sList.clear();
                        myAdapt.notifyDataSetChanged();
                        mResultList.hideFooter();
                        advancedSearch(sList.size() + 1);
                    } else {
                        ToastUtil.showToast(StudentListActivity.this, "请输入搜索条件", 0);
                    }
                    // Only the search action is consumed; other editor actions return false and
                    // fall through to default handling.
                    return true;
                }
                return false;
            }
        });
        
        // Search icon: same classification as the keyboard action, with two differences. It first
        // blanks the phone, name and identity fields so a new query does not combine with the
        // previous one, and it re-reads both persisted switches.
        searchStudent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgress.setVisibility(View.VISIBLE);
                ((InputMethodManager) StudentListActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mySearchEdit.getWindowToken(), 0);
                text = mySearchEdit.getText().toString();
                studentPhone = "";
                studentName = "";
                idNumber = "";
                if (text != null) {
                    if (numberPattern.matcher(text).matches()) {
                        // 身份证是18位数
                        if (text.length() > 15) {
                            idNumber = text;
                        } else {
                            studentPhone = text;
                        }
                    } else {
                        if (text.length() > 15) {
                            idNumber = text;
                        } else {
                            studentName = text;
                        }
                    }
                    sList.clear();
                    myAdapt.notifyDataSetChanged();
                    mResultList.hideFooter();
                    // The count label is reset at once, so the old total does not show while the
                    // new search runs.
                    mTotleTv.setText("总数:0");
                    finishSchool = isVoice.getBoolean("Graduation", false);
                    overdue = isVoice.getBoolean("Expired", false);
                    advancedSearch(sList.size() + 1);
                } else {
                    ToastUtil.showToast(StudentListActivity.this, "请输入搜索条件", 0);
                }
            }
        });
        
        // The menu button opens moreMenu, anchored under the button itself.
        findViewById(R.id.more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                moreMenu(view);
            }
        });
    }
    
    /**
     * 高级搜索
     * 
     * @param startRow 起始行
     */
    public void advancedSearch(int startRow) {
        // A new StudentRecord is built on every call, so the filter reflects the current field
        // values. Blocks further down overwrite earlier ones, which means the order of the blocks
        // sets their priority.
        student = new StudentRecord();
        // Kind-and-stage path, taken when the caller supplied trainKind. Only the kind and a stage
        // range are set before the common tail below.
        if (StringUtil.isNotBlank(trainKind)) {
            student.setKind(TrainKind.getTrainKind(trainKind));
            if (StringUtil.isNotBlank(state)) {
                // Each stage word gives a from/to code pair. A single stage uses the same code at
                // both ends; for example, 科二 gives 60..60. A word not listed sets no range.
                if ("未报班".equals(state)) {
                    student.getSummary().setStateFrom(StudyProgress.getProgress(0).getCode());// 从未整理
                    student.getSummary().setStateTo(StudyProgress.getProgress(36).getCode());// 到已入学
                } else if ("科一".equals(state)) {
                    student.getSummary().setStateFrom(StudyProgress.getProgress(50).getCode());// 科一培训
                    student.getSummary().setStateTo(StudyProgress.getProgress(50).getCode());// 科一培训
                } else if ("科二".equals(state)) {
                    student.getSummary().setStateFrom(StudyProgress.getProgress(60).getCode());// 科二培训
                    student.getSummary().setStateTo(StudyProgress.getProgress(60).getCode());// 科二培训
                } else if ("科三".equals(state)) {
                    student.getSummary().setStateFrom(StudyProgress.getProgress(70).getCode());// 科三培训
                    student.getSummary().setStateTo(StudyProgress.getProgress(70).getCode());// 科三培训
                } else if ("科四".equals(state)) {
                    student.getSummary().setStateFrom(StudyProgress.getProgress(74).getCode());// 科四培训
                    student.getSummary().setStateTo(StudyProgress.getProgress(74).getCode());// 科四培训
                } else if ("报班中".equals(state)) {
                    student.getSummary().setStateFrom(StudyProgress.getProgress(40).getCode());
                    student.getSummary().setStateTo(StudyProgress.getProgress(40).getCode());
                } else if ("库存".equals(state)) {
                    student.getSummary().setStateFrom(StudyProgress.getProgress(10).getCode());
                    student.getSummary().setStateTo(StudyProgress.getProgress(74).getCode());
                } else if ("在学".equals(state)) {
                    student.getSummary().setStateFrom(StudyProgress.getProgress(50).getCode());// 科一培训
                    student.getSummary().setStateTo(StudyProgress.getProgress(74).getCode());// 科四培训
                }
            }
        } else {
            
            // Failure-count search: sets the range 10..74 and the exam count. The mode blocks
            // right after replace that range.
            if (StringUtil.isNotBlank(examFailureTime)) {
                student.getSummary().setStateFrom(StudyProgress.getProgress(10).getCode());// 从未整理
                student.getSummary().setStateTo(StudyProgress.getProgress(74).getCode());// 到科四培训
                int examTime = Integer.valueOf(examFailureTime);
                student.getSummary().setExamTime(examTime);
            }
            
            // Exactly one mode block runs, tested in this order: isReport, graduate,
            // isReportClass, isDropOut, and otherwise the default enrolment-date mode.
            if (this.isReport) {
                if (StringUtil.isNotBlank(enterTime)) {
                    student.getSummary().setClassArrangeTime(enterTime);
                }
                if (StringUtil.isNotBlank(enterTime2)) {
                    student.getSummary().setClassArrangeTime2(enterTime2);
                }
                student.getSummary().setStateFrom(StudyProgress.getProgress(50).getCode());// 科一培训
                student.getSummary().setStateTo(StudyProgress.getProgress(90).getCode());// 流程结束
            } else if (this.graduate) {
                if (StringUtil.isNotBlank(enterTime)) {
                    student.getSummary().setGraduationTime(enterTime);
                }
                if (StringUtil.isNotBlank(enterTime2)) {
                    student.getSummary().setGraduationTime2(enterTime2);
                }
                // Graduation mode also fixes training type PX and sets the expiry to Unlimited.
                student.setType(TrainType.PX);
                student.setIsExpired(StudentExpired.Unlimited);
                student.getSummary().setStateFrom(StudyProgress.getProgress(80).getCode());// 毕业归档
                student.getSummary().setStateTo(StudyProgress.getProgress(80).getCode());// 毕业归档
            } else if (isReportClass) {
                if (StringUtil.isNotBlank(enterTime)) {
                    student.getSummary().setClassArrangeTime(enterTime);
                }
                if (StringUtil.isNotBlank(enterTime2)) {
                    student.getSummary().setClassArrangeTime2(enterTime2);
                }
                student.setIsExpired(StudentExpired.N);
                student.getSummary().setStateFrom(StudyProgress.getProgress(50).getCode());// 科一培训
                student.getSummary().setStateTo(StudyProgress.getProgress(90).getCode());// 流程结束
            } else if (this.isDropOut) {
                if (StringUtil.isNotBlank(enterTime)) {
                    student.getSummary().setQuitSchoolTime(enterTime);
                }
                if (StringUtil.isNotBlank(enterTime2)) {
                    student.getSummary().setQuitSchoolTime2(enterTime2);
                }
                student.setIsExpired(StudentExpired.N);
                student.getSummary().setStateFrom(StudyProgress.getProgress(88).getCode());// 退学归档
                student.getSummary().setStateTo(StudyProgress.getProgress(90).getCode());// 流程结束
            } else {
                // Default mode: enterTime filters the enrolment date directly, the lower bound is
                // 10, and isEnter chooses 74 or 80 as the upper bound.
                if (StringUtil.isNotBlank(this.enterTime)) {
                    student.setEnterTime(enterTime);
                }
                if (StringUtil.isNotBlank(enterTime2)) {
                    student.setEnterTime2(enterTime2);
                }
                student.getSummary().setStateFrom(StudyProgress.getProgress(10).getCode());// 从未整理
                if (this.isEnter) {
                    student.getSummary().setStateTo(StudyProgress.getProgress(74).getCode());// 学员状态设置为在学
                } else {
                    student.getSummary().setStateTo(StudyProgress.getProgress(80).getCode());
                }
            }
            // Identity filters are applied only when non-empty, so the blanks written by the
            // search icon remove them from the query.
            if (StringUtil.isNotEmpty(this.studentName)) {
                student.setName(studentName);
            }
            if (StringUtil.isNotEmpty(this.studentPhone)) {
                student.setPhone(studentPhone);
            }
            if (StringUtil.isNotEmpty(this.idNumber)) {
                student.setIdentificationNumber(idNumber);
            }
            // Channel and remark are checked only for null, so an empty string still sets a
            // filter; the channel is looked up under the recruitStudentChannel dictionary type.
            if (this.channel != null) {
                student.setChannel(DictionaryUtil.getDictionary("recruitStudentChannel", this.channel));
            }
            if (this.remark != null) {
                student.setRemark(remark);
            }
            if (StringUtil.isNotBlank(receptionist)) {
                Dictionary recep = DictionaryUtil.getDictionary(receptionist);
                if (StringUtil.isNotEmpty(recep)) {
                    student.setReceptionist(recep);
                }
            }
            
            // Each amount is parsed on its own. For example, receivable 3000 with receivableEdit
            // 5000 sets the two receivable bounds to 3000.0 and 5000.0.
            if (StringUtil.isNotEmpty(this.receivable)) {
                Float receivable2 = Float.valueOf(this.receivable);
                student.getSummary().setReceivableMoney(receivable2);
            }
            
            if (StringUtil.isNotEmpty(this.receivableEdit)) {
                Float receivable2 = Float.valueOf(this.receivableEdit);
                student.getSummary().setReceivableMoney2(receivable2);
            }
            
            if (StringUtil.isNotEmpty(this.accepted)) {
                Float accepted2 = Float.valueOf(this.accepted);
                student.getSummary().setReceivedMoney(accepted2);
            }
            if (StringUtil.isNotEmpty(this.acceptedEdit)) {
                Float accepted2 = Float.valueOf(this.acceptedEdit);
                student.getSummary().setReceivedMoney2(accepted2);
            }
            if (StringUtil.isNotEmpty(this.owe)) {
                Float owe2 = Float.valueOf(owe);
                student.getSummary().setOweFeeMoney(owe2);
            }
            if (StringUtil.isNotEmpty(this.oweEdit)) {
                Float owe2 = Float.valueOf(this.oweEdit);
                student.getSummary().setOweFeeMoney2(owe2);
            }
            if (StringUtil.isNotBlank(nature)) {
                student.setKind(TrainKind.getTrainKind(nature));
            }
            // The single exam state is set first. A from or to bound that follows resets the
            // single state to 0, so a range and a single value are not sent together.
            if (StringUtil.isNotBlank(examState)) {
                student.getSummary().setExamState(ExamType.getExamType(examState).getCode());
            }
            if (StringUtil.isNotBlank(examStateFrom)) {
                student.getSummary().setExamStateFrom(ExamType.getExamType(examStateFrom).getCode());
                student.getSummary().setExamState(0);
            }
            if (StringUtil.isNotBlank(examStateTo)) {
                
                student.getSummary().setExamStateTo(ExamType.getExamType(examStateTo).getCode());
                student.getSummary().setExamState(0);
            }
            
            // Interval bounds must be whole numbers when not blank, because Integer.valueOf throws
            // for any other text.
            if (StringUtil.isNotBlank(examIntervalBegin)) {
                student.getSummary().setExamIntervalDays(Integer.valueOf(examIntervalBegin));
            }
            if (StringUtil.isNotBlank(examIntervalEnd)) {
                student.getSummary().setExamIntervalDays2(Integer.valueOf(examIntervalEnd));
            }
            
            if (StringUtil.isNotEmpty(applyType)) {
                student.setApplyType(DriverLicenseApplyType.getDriverLicenseApplyType(applyType));
            }
            if (StringUtil.isNotEmpty(trainingProgress)) {
                student.getSummary().setTrainProgress(TrainProgress.getTrainProgress(trainingProgress));
            }
            if (StringUtil.isNotBlank(k4begintime)) {
                student.getSummary().setSubject4ExamPassTime(k4begintime);
            }
            if (StringUtil.isNotBlank(keendtime)) {
                student.getSummary().setSubject4ExamPassTime2(keendtime);
            }
            
            // The archive flags override the range the mode block picked. Without them, explicit
            // stateFrom and stateTo apply, and only when stateTo is blank do the persisted
            // switches choose the upper bound.
            if (isgraduation) {
                student.getSummary().setStateFrom(StudyProgress.getProgress(80).getCode());// 毕业归档
                student.getSummary().setStateTo(StudyProgress.getProgress(80).getCode());
                student.setIsExpired(StudentExpired.Unlimited);
            } else if (isdropout) {
                student.getSummary().setStateFrom(StudyProgress.getProgress(88).getCode());// 退学归档
                student.getSummary().setStateTo(StudyProgress.getProgress(90).getCode());// 流程结束
                student.setIsExpired(StudentExpired.Unlimited);
            } else {
                if (StringUtil.isNotBlank(this.stateFrom)) {
                    student.getSummary().setStateFrom(StudyProgress.getStudyProgress(this.stateFrom).getCode());
                }
                if (StringUtil.isNotBlank(this.stateTo)) {
                    student.getSummary().setStateTo(StudyProgress.getStudyProgress(this.stateTo).getCode());
                } else {
                    if (finishSchool) {
                        student.getSummary().setStateTo(StudyProgress.getProgress(80).getCode());// 毕业归档
                    }
                    // Tested after finishSchool, so with both switches on, the upper bound ends at
                    // 90, not 80.
                    if (overdue) {
                        student.getSummary().setStateTo(StudyProgress.getProgress(90).getCode());// 流程结束
                    }
                }
            }
            
            if (StringUtil.isNotBlank(period1IsFull)) {
                student.getSummary().setPeriod1IsFull(TrainPeriodStatus.getByDesc(period1IsFull));
            }
            if (StringUtil.isNotBlank(period2IsFull)) {
                student.getSummary().setPeriod2IsFull(TrainPeriodStatus.getByDesc(period2IsFull));
            }
            if (StringUtil.isNotBlank(period3IsFull)) {
                student.getSummary().setPeriod3IsFull(TrainPeriodStatus.getByDesc(period3IsFull));
            }
            if (StringUtil.isNotBlank(period4IsFull)) {
                student.getSummary().setPeriod4IsFull(TrainPeriodStatus.getByDesc(period4IsFull));
            }
            if (StringUtil.isNotBlank(isOweFee)) {
                student.getSummary().setIsOweFee(YesNoType.getTypeByDesc(isOweFee));
            }
            
            if (StringUtil.isNotBlank(isCard)) {
                student.setIsCard(YesNoType.getTypeByDesc(isCard));
            }
            
            if (StringUtil.isNotBlank(cardTime)) {
                student.getSummary().setGrantCardTime(cardTime);
            }
            
            if (StringUtil.isNotBlank(cardTimeTo)) {
                student.getSummary().setGrantCardTime2(cardTimeTo);
            }
            if (StringUtil.isNotBlank(roadRunIsFull)) {
                student.getSummary().setRoadRunIsFull(YesNoType.getTypeByDesc(roadRunIsFull));
            }
            if (StringUtil.isNotBlank(carType)) {
                student.setApplyAllowDriveCarType(CarType.getCarType(carType));
            }
            if (StringUtil.isNotBlank(examSchool)) {
                student.setExamSchool(DictionaryUtil.getDictionary("examSchool", examSchool));
            }
            if (StringUtil.isNotBlank(regPoint)) {
                student.setRegPoint(DictionaryUtil.getDictionary("regPoint", regPoint));
            }
            
            // Human filters go by name. The first session coach whose name matches exactly
            // supplies only its id. A name with no match adds no coach filter, so the search is
            // not narrowed by coach.
            if (StringUtil.isNotEmpty(coach)) {
                for (Human c : myApp.getSessionList()) {
                    if (coach.equals(c.getName())) {
                        Human ca = new Human();
                        ca.setId(c.getId());
                        student.getSummary().setCoach(ca);
                        break;
                    }
                }
            }
            
            if (StringUtil.isNotEmpty(coachK2)) {
                for (Human c : myApp.getSessionList()) {
                    if (coachK2.equals(c.getName())) {
                        Human ca = new Human();
                        ca.setId(c.getId());
                        student.getSummary().setSubject2TrainCoach(ca);
                        break;
                    }
                }
            }
            
            if (StringUtil.isNotEmpty(coachK3)) {
                for (Human c : myApp.getSessionList()) {
                    if (coachK3.equals(c.getName())) {
                        Human ca = new Human();
                        ca.setId(c.getId());
                        student.getSummary().setSubject3TrainCoach(ca);
                        break;
                    }
                }
            }
            
            // For example, a third expire option searches only unexpired students while the
            // expired switch is off, and every student once it is on.
            if (StringUtil.isNotEmpty(expire)) {
                if ("是".equals(expire)) {
                    student.setIsExpired(StudentExpired.Y);
                } else if ("否".equals(expire)) {
                    student.setIsExpired(StudentExpired.N);
                } else {
                    if (overdue == false) {
                        // 过期之前
                        student.setIsExpired(StudentExpired.N);
                    } else {
                        // 搜索全部学员
                        student.setIsExpired(StudentExpired.Unlimited);
                    }
                }
            }
            
            if (StringUtil.isNotEmpty(freeze)) {
                if ("是".equals(freeze)) {
                    student.setFreeze(YesNoType.Y);
                } else {
                    student.setFreeze(YesNoType.N);
                }
            }
            
            if (StringUtil.isNotEmpty(insure)) {
                if ("是".equals(insure)) {
                    student.setInsure(YesNoType.Y);
                } else {
                    student.setInsure(YesNoType.N);
                }
            }
            
            if (StringUtil.isNotEmpty(coachingGrid)) {
                student.setCoachingGrid(DictionaryUtil.getDictionary(coachingGrid));
            }
            
            if (StringUtil.isNotEmpty(isGrouping)) {
                if ("已分配".equals(isGrouping)) {
                    student.getSummary().setIsGroup(1);
                } else if ("未分配".equals(isGrouping)) {
                    student.getSummary().setIsGroup(2);
                }
            } else {
                student.getSummary().setIsGroup(0);
            }
            
            if (StringUtil.isNotEmpty(isGroupingK2)) {
                if ("已分配".equals(isGroupingK2)) {
                    student.getSummary().setIsSubject2Group(1);
                } else if ("未分配".equals(isGroupingK2)) {
                    student.getSummary().setIsSubject2Group(2);
                }
            } else {
                student.getSummary().setIsSubject2Group(0);
            }
            
            if (StringUtil.isNotEmpty(isGroupingK3)) {
                if ("已分配".equals(isGroupingK3)) {
                    student.getSummary().setIsSubject3Group(1);
                } else if ("未分配".equals(isGroupingK3)) {
                    student.getSummary().setIsSubject3Group(2);
                }
            } else {
                student.getSummary().setIsSubject3Group(0);
            }
            
            // Comes last in this branch, so it overrides the range and expiry set by the archive
            // flags and the expire text.
            if (expired) {
                student.getSummary().setStateFrom(StudyProgress.getProgress(60).getCode());// 科二训练
                student.getSummary().setStateTo(StudyProgress.getProgress(74).getCode());// 科四训练
                student.setIsExpired(StudentExpired.Y);
            }
        }
        // Common tail for both paths. Training type, training progress and the explicit state
        // range are set again here, so they take precedence over everything above.
        if (StringUtil.isNotEmpty(trainType)) {
            student.setType(TrainType.getTrainType(trainType));
        }
        if (StringUtil.isNotEmpty(trainProgress)) {
            student.getSummary().setTrainProgress(TrainProgress.getTrainProgress(trainProgress));
        }
        // Repeating the explicit range after the archive and expired overrides gives a range the
        // caller supplied the final say, except in expire mode.
        if (StringUtil.isNotBlank(stateFrom)) {
            student.getSummary().setStateFrom(StudyProgress.getStudyProgress(stateFrom).getCode());
        }
        if (StringUtil.isNotBlank(stateTo)) {
            student.getSummary().setStateTo(StudyProgress.getStudyProgress(stateTo).getCode());
        }
        
        // Expire mode builds a new record and drops every filter above, including name, phone,
        // training type and the explicit state range. It searches by subject-one pass dates, range
        // 10..74 and type PX.
        if (isExpire) {
            student = new StudentRecord();
            if (StringUtil.isNotBlank(enterTime)) {
                student.getSummary().setSubject1ExamPassTime(enterTime);// 考试时间
            }
            if (StringUtil.isNotBlank(enterTime2)) {
                student.getSummary().setSubject1ExamPassTime2(enterTime2);// 考试时间
            }
            student.getSummary().setStateFrom(StudyProgress.getProgress(10).getCode());// 从未整理
            student.getSummary().setStateTo(StudyProgress.getProgress(74).getCode());// 到科四培训
            student.setType(TrainType.PX);
        }
        // The address filters come after the expire-mode reset, so they apply in every mode.
        if (StringUtil.isNotEmpty(registerAddress)) {
            student.setIdentificationAddress(registerAddress);
        }
        if (StringUtil.isNotEmpty(contactAddress)) {
            student.setContactAddress(contactAddress);
        }
        
        // startRow is 1-based and raised to at least 1, and each request asks for 10 rows. For
        // example, with 20 rows loaded, the next page request passes startRow 21.
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("startRow", "" + (startRow <= 0 ? 1 : startRow));
        params.put("pageSize", "10");
        
        // 17: 搜索学员
        ThreadManger.exeTask(this, this, 17, false, student, params);
    }
    
    /**
     * 设置页面背景灰度.
     *
     * @param bgcolor 透明度
     */
    public void darkenBackground(Float bgcolor) {
        // An alpha below 1 together with FLAG_DIM_BEHIND dims the window. The popups pass 0.5 or
        // 0.8 when shown and 1 when dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        // The Float is unboxed and compared with the int 1, so only exactly 1f restores full
        // brightness and removes the dim flag; any other value keeps dimming.
        if (bgcolor == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }
    
    /**
     * Only the popupWindow field is checked, and only loadMain assigns it. The menu and settings
     * popups use local variables, so only the import prompt makes this method swallow every touch
     * sent to the activity.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (popupWindow != null && popupWindow.isShowing()) {
            /** 弹出窗口显示时拦截事件 */
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
    
    /**
     * 学员列表更多菜单
     *
     * @param view
     */
    public void moreMenu(View view) {
        // 加载弹出界面
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_student_menu2, null);
        // Each menu item dismisses the menu itself, and the dismiss listener then restores the
        // brightness.
        LinearLayout talk = (LinearLayout) contentView.findViewById(R.id.talk);
        LinearLayout imposeAddress = (LinearLayout) contentView.findViewById(R.id.impot_adress);
        // 条件搜索学员
        LinearLayout searchStudents = (LinearLayout) contentView.findViewById(R.id.search_students);
        LinearLayout setting = (LinearLayout) contentView.findViewById(R.id.setting);
        // A local popup that hides the field of the same name. Being focusable, it receives the
        // back key and closes on outside touches.
        final PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        darkenBackground(0.8f);
        // A touch outside the menu closes it and is consumed, so it does not reach the views
        // underneath.
        popupWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view);
        // Group SMS item: builds the current criteria and sends request 273, then closes the menu.
        talk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermission(StudentListActivity.this);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        
        popupWindow.setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        // Contact import item: the menu closes first, then the permission check runs before the
        // confirmation prompt.
        imposeAddress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                checkMailPermission(StudentListActivity.this);
            }
        });
        // 条件搜索学员
        searchStudents.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Request code 1 returns the chosen criteria, and onActivityResult accepts them
                // only with result code 2. The current mode flags, dates, ranges and stage are
                // sent so the search screen starts from them.
                Intent intent = new Intent(StudentListActivity.this, StudentSearchActivity.class);
                intent.putExtra("isstudent", true);
                intent.putExtra("isgraduation", isgraduation);
                intent.putExtra("isReport", isReport);
                intent.putExtra("graduate", graduate);
                intent.putExtra("isDropOut", isDropOut);
                intent.putExtra("isExpire", isExpire);
                intent.putExtra("isdropout", isdropout);
                intent.putExtra("isEnter", isEnter);
                
                intent.putExtra("baomingTime_begin", enterTime);
                intent.putExtra("baomingTime_ending", enterTime2);
                
                intent.putExtra("state_from", stateFrom);
                intent.putExtra("state_to", stateTo);
                intent.putExtra("TrainKind", trainKind);
                intent.putExtra("state", state);
                startActivityForResult(intent, 1);
            }
        });
        
        // 学员列表设置
        setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu closes before the settings popup opens; its dismiss listener restores
                // brightness, and showPopup then dims again.
                popupWindow.dismiss();
                showPopup(view);
            }
        });
    }
    
    /**
     * 请求通讯录权限
     */
    private void checkMailPermission(Context context) {
        // Below Android 6.0, permissions are granted at install time, so the import prompt opens
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadMain(searchStudent);
        } else {
            // AndPermission flow: the rationale dialog lets the user continue or cancel the
            // request, onGranted opens the import prompt, and onDenied shows a hint to enable the
            // permission in settings.
            AndPermission.with(context).runtime().permission(permissionMailArray).rationale(new Rationale<List<String>>() {
                @Override
                public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                    final Dialog practiceDialog = new AlertDialog.Builder(context).create();
                    View contentView = LayoutInflater.from(context).inflate(R.layout.float_window_apply, null);
                    TextView yes, no, message;
                    yes = (TextView) contentView.findViewById(R.id.float_window_sure);
                    no = (TextView) contentView.findViewById(R.id.float_window_cancel);
                    message = (TextView) contentView.findViewById(R.id.float_window_text);
                    message.setText("应用将申请以下权限用于将学员的联系方式导入到手机通讯录中。\n"
                            + "[读取通讯录权限]" + "、" + "[写入通讯录权限]");
                    yes.setOnClickListener(new OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            executor.execute();
                            practiceDialog.dismiss();
                        }
                    });
                    
                    no.setOnClickListener(new OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            executor.cancel();
                            practiceDialog.dismiss();
                        }
                    });
                    WindowManager wm = StudentListActivity.this.getWindowManager();
                    DisplayMetrics metrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(metrics);
                    // The dialog is 85% of the screen width; for example, a width of 1080 pixels
                    // gives 918.
                    int widthPixels = metrics.widthPixels;
                    // The size and content view are set after show(), once the dialog's window has
                    // been set up.
                    practiceDialog.show();
                    practiceDialog.setCanceledOnTouchOutside(false);// 点击Dialog外部区域不关闭Dialog
                    Window window = practiceDialog.getWindow();
                    WindowManager.LayoutParams wl = practiceDialog.getWindow().getAttributes();
                    wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    double x = 0.85;
                    int width = (int) (widthPixels * x);
                    wl.width = width;
                    window.setAttributes(wl);
                    window.setContentView(contentView);
                }
            }).onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    loadMain(searchStudent);
                }
            }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {
                    // Any exception while showing the denial toast is only logged.
                    try {
                        // request permission failed
                        Toast.makeText(context, "设置-权限管理中打开通讯录权限才能使用这个功能!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        AppLog.error(TAG, e);
                    }
                }
            }).start();
        }
    }
    
    /**
     * 按当前搜索条件查询学员并进入群发短信
     *
     * @param context
     */
    private void checkPermission(Context context) {
        studentListMessage();
    }
    
    /**
     * 加载弹出框
     *
     * @param view
     */
    private void loadMain(View view) {
        // An import needs a searched result; with no rows loaded, this only shows a hint and
        // returns.
        if (sList.size() == 0) {
            ToastUtil.showToast(StudentListActivity.this, "请搜索后再试。");
            return;
        } else {
            // 加载弹出界面
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_tool_tip_box,null);
            // Stored in the field so dispatchTouchEvent blocks touches to the activity while this
            // prompt is showing.
            popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,true);
            darkenBackground(0.5f);
            TextView cancel = (TextView) contentView.findViewById(R.id.close);
            TextView sure = (TextView) contentView.findViewById(R.id.sure);
            TextView message = (TextView) contentView.findViewById(R.id.message);
            // 提示信息区域的内边距设置为10dp的宽高
            int mPadding10dp = DeviceUtils.dpToPx(StudentListActivity.this,10f);
            message.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            message.setPadding(mPadding10dp, mPadding10dp, mPadding10dp, mPadding10dp);
            boolean isPhoneBookServiceRunning = false;
            // An import is refused while the phone-book service is running or the application
            // reports a sync in progress. In that case the prompt only informs, and its confirm
            // button just closes it.
            if (!ServiceUtils.isServiceRunning(StudentListActivity.this,"com.fendarix.wyapps.school.service.ImportPhoneBookService") && !myApp.isSyncing()) {
                message.setText("请确认是否将当前所有学员联系电话导入您的通讯录?");
            } else {
                message.setText("当前同步服务正在运行");
                isPhoneBookServiceRunning = true;
            }
            sure.setTextColor(Color.RED);
            sure.setText("确定");
            cancel.setText("取消");
            cancel.setOnClickListener(new OnClickListener() {
                public void onClick(View arg0) {//取消
                    popupWindow.dismiss();
                }
            });
            // Captured as a final value for the listener, freezing the state seen when the prompt
            // opened.
            final boolean syncRunning = isPhoneBookServiceRunning;
            sure.setOnClickListener(new OnClickListener() {
                public void onClick(View arg0) {
                    // Starts the import: marks the app as syncing, routes search replies to the
                    // import, resets the row counter and requests the first page of the current
                    // criteria.
                    if (!syncRunning) {
                        ToastUtil.showToast(StudentListActivity.this, "正在导入...");
                        myApp.setSyncing(true);
                        needSynchContacts = true;
                        loadNum = 0;
                        advancedSearch(1);
                    }
                    popupWindow.dismiss();
                }
            });
            // 外层能否获取焦点
            popupWindow.setOutsideTouchable(false);
            // The prompt does not take focus and is not set to close on outside touches; its
            // buttons dismiss it.
            popupWindow.setFocusable(false);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
            // 居中显示
            popupWindow.showAtLocation(view,Gravity.CENTER, 0, 0);
            popupWindow.setOnDismissListener(new OnDismissListener() {
                public void onDismiss() {
                    darkenBackground(1f);
                }
            });
            popupWindow.setTouchInterceptor(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popupWindow.dismiss();
                    }
                    return false;
                }
            });
        }
    }
    
    /**
     * Handles two results. New criteria from the search screen (request 1, result 2) trigger a
     * full reload, and an edited bookmark from the detail screen (request 6, result 6) updates one
     * row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike initSearchCriteria, this branch also takes every mode flag from the result, so
        // the returned bundle redefines the whole search mode.
        if (requestCode == 1 && resultCode == 2) {
            Bundle bundle = data.getExtras();
            studentName = bundle.getString("name");
            searchName = bundle.getString("name");
            registerAddress = bundle.getString("register_address");
            contactAddress = bundle.getString("contact_address");
            idNumber = bundle.getString("idNumber");
            studentPhone = bundle.getString("phone");
            receivable = bundle.getString("receivable");
            receivableEdit = bundle.getString("receivableEdit");
            accepted = bundle.getString("accepted");
            acceptedEdit = bundle.getString("acceptedEdit");
            owe = bundle.getString("owe");
            oweEdit = bundle.getString("oweEdit");
            examState = bundle.getString("exam_state");
            stateFrom = bundle.getString("state_from");
            stateTo = bundle.getString("state_to");
            // Dates are replaced only by non-blank values, so a blank date in the result keeps the
            // earlier range.
            if (StringUtil.isNotBlank(bundle.getString("time_begin"))) {
                enterTime = bundle.getString("time_begin");
            }
            if (StringUtil.isNotBlank(bundle.getString("time_ending"))) {
                enterTime2 = bundle.getString("time_ending");
            }
            period1IsFull = bundle.getString("period1IsFull");
            period2IsFull = bundle.getString("period2IsFull");
            period3IsFull = bundle.getString("period3IsFull");
            period4IsFull = bundle.getString("period4IsFull");
            isOweFee = bundle.getString("isOweFee");
            roadRunIsFull = bundle.getString("RoadRunIsFull");
            carType = bundle.getString("carType");
            coach = bundle.getString("coach");
            examSchool = bundle.getString("exam_school");
            regPoint = bundle.getString("reg_point");
            remark = bundle.getString("remark");
            nature = bundle.getString("nature");
            k4begintime = bundle.getString("k4_time_begin");
            keendtime = bundle.getString("k4_time_ending");
            isgraduation = bundle.getBoolean("isgraduation");
            isReport = bundle.getBoolean("isReport");
            graduate = bundle.getBoolean("graduate");
            isDropOut = bundle.getBoolean("isDropOut");
            isExpire = bundle.getBoolean("isExpire");
            isdropout = bundle.getBoolean("isdropout");
            isEnter = bundle.getBoolean("isEnter");
            channel = bundle.getString("channel");
            expire = bundle.getString("expire");
            freeze = bundle.getString("freeze");
            insure = bundle.getString("insure");
            coachingGrid = bundle.getString("coachingGrid");
            cardTime = bundle.getString("cardTime");
            cardTimeTo = bundle.getString("cardTimeTo");
            isCard = bundle.getString("isCard");
            receptionist = bundle.getString("receptionist");
            coachK2 = bundle.getString("coachk2");
            coachK3 = bundle.getString("coachk3");
            isGrouping = bundle.getString("IS_GROUPING");
            isGroupingK2 = bundle.getString("IS_GROUPING_K2");
            isGroupingK3 = bundle.getString("IS_GROUPING_K3");
            examIntervalBegin = bundle.getString("examIntervalBegin", "");
            examIntervalEnd = bundle.getString("examIntervalEnd", "");
            examStateFrom = bundle.getString("EXAM_STATE_FROM");
            examStateTo = bundle.getString("EXAM_STATE_TO");
            applyType = bundle.getString("applyType", "");
            trainingProgress = bundle.getString("trainingProgress", "");
            // Resets the view before searching: rows cleared, search box emptied and unfocused,
            // footer hidden and count set to zero.
            sList.clear();
            mProgress.setVisibility(View.VISIBLE);
            mySearchEdit.setText("");
            mySearchEdit.clearFocus();
            mResultList.hideFooter();
            mTotleTv.setText("总数:0");
            
            // The switches are re-read because the settings popup may have changed them since the
            // last search.
            finishSchool = isVoice.getBoolean("Graduation", false);
            
            overdue = isVoice.getBoolean("Expired", false);
            
            myAdapt.notifyDataSetChanged();
            
            advancedSearch(1);
        }
        if (requestCode == 6 && resultCode == 6) {
            String id = data.getStringExtra("studentId");
            String content = data.getStringExtra("BookMark");
            // The returned text replaces the stored bookmarks of that student; getView splits it
            // on commas when the row is redrawn.
            bookMark.remove(id);
            bookMark.put(id, content);
            myAdapt.notifyDataSetChanged();
        }
    }
    
    /**
     * 学员列表页面监听回调
     */
    @Override
    public void onCallbackFromThread(final int requestCode, Map<String, String> params, ResultData result) {
        // Replies are told apart by request code: 17 is a search page, 18 the bookmarks, and 273
        // the SMS phone list. Any other code is ignored.
        switch (requestCode) {
        case 17: // 搜索学员
            // A pending refresh clears the old rows just before the new first page is appended.
            if (isRefresh) {
                sList.clear();
                isRefresh = false;
            }
            List<StudentRecord> mList = result.getItems();
            // Every search reply updates dataSize, import pages included, and that value drives
            // both the footer and the import loop.
            this.dataSize = result.getTotalCount();
            
            // While a contact import runs, search replies only feed the import. Rows are counted
            // in loadNum and passed to synchContacts, and sList, the total label and the bookmarks
            // stay as they were. needSynchContacts is cleared by toastHandler after the last page
            // has been imported, or when a search fails.
            if (!needSynchContacts) {
                sList.addAll(mList);
                mTotleTv.setText("总数:" + dataSize);
                myApp.putIntValue(TAG, result.getTotalCount());
                mProgress.setVisibility(View.GONE);
                myAdapt.notifyDataSetChanged();
                if (sList.size() == 0) {
                    mResultList.hideFooter();
                }
                // The footer shows while rows remain on the server. For example, a total of 25
                // with 20 loaded shows it, and 25 of 25 hides it.
                if (dataSize > sList.size()) {
                    mResultList.showFooter();
                } else {
                    mResultList.hideFooter();
                }
                // Bookmarks are requested for every loaded student, not just the new page, because
                // the bookmark reply replaces the whole map.
                List<String> stuId = new ArrayList<>();
                for (StudentRecord student : sList) {
                    stuId.add(student.getId());
                }
                loadBookMark(stuId);
            } else {
                loadNum += mList.size();
            }
            
            if (needSynchContacts) {
                synchContacts(mList);
            }
            break;
        case 18: // 书签
            // Rebuilds the bookmark map from scratch. Several bookmarks for one student are joined
            // with commas in reply order; for example, A then B gives A,B.
            List<BookMark> bookMarks = result.getItems();
            
            if (!bookMark.isEmpty()) {
                bookMark.clear();
            }
            for (BookMark s : bookMarks) {
                if ((bookMark.get(s.getStudentId()) != null)) {
                    String oldBookMark = bookMark.get(s.getStudentId()) + "," + s.getContent();
                    bookMark.put(s.getStudentId(), oldBookMark); // 得到学员Id,和书签
                    
                } else {
                    bookMark.put(s.getStudentId(), s.getContent());
                }
            }
            myAdapt.notifyDataSetChanged();
            // Ends the refresh and load-more indicators now that both rows and bookmarks are
            // shown.
            onLoad();
            
            break;
        case 273: // 群发短信
            // The first item is taken as a single string of phone numbers and handed unchanged to
            // the group SMS screen.
            String phone = (String) result.getItems().get(0);
            Intent intent = new Intent(StudentListActivity.this, SmsGroupSendActivity.class);
            intent.putExtra("StudentPhone", phone);
            startActivity(intent);
            break;
        default:
            break;
        }
    }
    
    /**
     * 学员列表页面监听回调失败
     */
    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> params, AppException error) {
        // Any failure hides the spinner and ends the list indicators. A failed search also drops a
        // pending refresh and ends a running import, releasing the app-wide syncing flag.
        mProgress.setVisibility(View.GONE);
        if (requestCode == 17) {
            isRefresh = false;
            if (needSynchContacts) {
                needSynchContacts = false;
                myApp.setSyncing(false);
            }
        }
        onLoad();
    }
    
    /** 加载书签 */
    private void loadBookMark(List<String> stu) {
        // All given student ids go into a single bookmark request with code 18.
        BookMark bm = new BookMark();
        bm.setStudentIdList(stu);
        ThreadManger.exeTask(null, this, 18, false, bm);
    }
    
    private void onLoad() {
        mResultList.stopRefresh();
        mResultList.stopLoadMore();
        // onLoad runs after the bookmark reply (18), after a failed request, or when no further
        // rows exist. isRunning therefore stays set from the moment a page is requested until the
        // bookmarks for it have arrived, and no other refresh or page load starts in between.
        isRunning = false;
        // The pull header shows the time of the last finished load.
        mResultList.setRefreshTime(DateUtil.getDateSecondFormat());
    }
    
    @Override
    public void onRefresh() {
        // Ignored while a request is in flight; otherwise it reloads from row 1 and marks the
        // reply to replace the list.
        if (!isRunning) {
            isRunning = true;
            advancedSearch(1);
            isRefresh = true;
        }
    }
    
    @Override
    public void onLoadMore() {
        // While the server holds more rows, the next page starts right after the last loaded row.
        // Once all are loaded, onLoad only stops the loading indicator.
        if (dataSize > sList.size()) {
            if (!isRunning) {
                isRunning = true;
                advancedSearch(sList.size() + 1);
            }
        } else {
            onLoad();
        }
    }
    
    /**
     * 学员列表的适配器
     */
    public class StudentAdapter extends BaseAdapter {
        /**
         * Holder of the row being bound. setPeriodText writes through it, so it must be called
         * only inside getView after the holder has been set.
         */
        public ViewHolder        holder;
        /**
         * Reused buffer for the school line, emptied at the start of each row.
         */
        public StringBuilder     sb = new StringBuilder();
        
        @Override
        public int getCount() {
            // The count follows sList directly, so rows appear only after notifyDataSetChanged.
            return sList.size();
        }
        
        @Override
        public Object getItem(int position) {
            // getItem returns null and getItemId returns 0, so rows are always reached through
            // sList by position.
            return null;
        }
        
        @Override
        public long getItemId(int position) {
            return 0;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Binds one student row: bookmarks, highlight, number, name, school line, photo,
            // enrolment date, coach, exam status, fees, period and remark.
            View tmpview = convertView;
            // New rows inflate the layout and cache their views in a holder. Recycled rows clear
            // their texts and images first, because several branches below leave some views
            // untouched.
            if (convertView == null) {
                tmpview = LayoutInflater.from(StudentListActivity.this).inflate(R.layout.student_list_item, null);
                holder = new ViewHolder();
                holder.numberView = (TextView) tmpview.findViewById(R.id.number);
                holder.nameView = (TextView) tmpview.findViewById(R.id.name);
                holder.schoolView = (TextView) tmpview.findViewById(R.id.school);
                holder.photoView = (ImageView) tmpview.findViewById(R.id.imageView);
                holder.timeView = (TextView) tmpview.findViewById(R.id.time);
                holder.coachView = (TextView) tmpview.findViewById(R.id.coach);
                holder.examView = (TextView) tmpview.findViewById(R.id.exam);
                holder.periodView = (TextView) tmpview.findViewById(R.id.period);
                holder.netReceiptsView = (TextView) tmpview.findViewById(R.id.netreceipts);
                holder.receivableView = (TextView) tmpview.findViewById(R.id.receivable);
                holder.remarkView = (TextView) tmpview.findViewById(R.id.remark);
                holder.phoneView = (ImageView) tmpview.findViewById(R.id.phone);
                holder.periodTvView = (TextView) tmpview.findViewById(R.id.period_tv);
                holder.coachK3View = (TextView) tmpview.findViewById(R.id.coach_k3);
                holder.coachK3Layout = (LinearLayout) tmpview.findViewById(R.id.coach_k3_layout);
                holder.coachK2View = (TextView) tmpview.findViewById(R.id.coach_k2);
                holder.touView = (RelativeLayout) tmpview.findViewById(R.id.tou);
                holder.zhongView = (RelativeLayout) tmpview.findViewById(R.id.zhong);
                holder.bookmarkLayout = (LinearLayout)tmpview.findViewById(R.id.bookmark);
                tmpview.setTag(holder);
            } else {
                holder = (ViewHolder) tmpview.getTag();
                holder.numberView.setText("");
                holder.nameView.setText("");
                holder.schoolView.setText("");
                holder.timeView.setText("");
                holder.coachView.setText("");
                holder.examView.setText("");
                holder.periodView.setText("");
                holder.netReceiptsView.setText("");
                holder.receivableView.setText("");
                holder.remarkView.setText("");
                holder.photoView.setImageResource(R.drawable.default_photo1);
                holder.phoneView.setImageResource(R.drawable.car_info_phone);
                holder.bookmarkLayout.removeAllViews();
            }
            // 学员信息
            final StudentRecord student = sList.get(position);
            // Only the first two comma-separated bookmarks are considered, and empty pieces are
            // skipped rather than replaced. For example, A,,B shows just A, and A,B,C shows A and
            // B.
            String studentMark = bookMark.get(student.getId());
            if (studentMark != null) {
                String[] bookmark = studentMark.split(",");
                for (int i = 0; i < bookmark.length; i++) {
                    String str = bookmark[i];
                    if (i < 2) {
                    	if(str.length() != 0){
                    		TextView textView = new TextView(StudentListActivity.this);
                    		// Each bookmark label fills the row width, with 5-pixel margins on the
                    		// left, top and right.
                    		LinearLayout.MarginLayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    		lp.setMargins(5, 5, 5, 0);
                    		textView.setLayoutParams(lp);
                    		textView.setBackgroundColor(Color.parseColor("#B4D1E6"));
                    		textView.setTextColor(Color.BLACK);
                    		textView.setText(str);
                    		textView.setGravity(Gravity.CENTER);
                    		holder.bookmarkLayout.addView(textView);
                    	}
                    }
                }
            }
            
            // Rows whose getGuanXiHu is Y get both the top and middle areas tinted. Every other
            // row is reset to white, which also clears a tint left on a recycled view.
            if (student.getGuanXiHu() == YesNoType.Y) {
                holder.touView.setBackgroundColor(Color.parseColor("#FFB6C1"));
                holder.zhongView.setBackgroundColor(Color.parseColor("#FFB6C1"));
            } else {
                holder.touView.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.zhongView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            
            //序号
            if (StringUtil.isEmpty(position)) {
                holder.numberView.setText("");
            } else {
                // Row numbers are 1-based: position 0 shows 1.
                holder.numberView.setText(position + 1 + "");
            }
            //学员姓名
            if (StringUtil.isEmpty(student.getName())) {
                holder.nameView.setText("");
            } else {
                holder.nameView.setText(student.getName());
            }
            //学员驾校名称，申请准驾车型，性质，来源 的学员
            sb.setLength(0);
            // School line: the exam school name, followed in parentheses by car type, kind and
            // source as far as present. For example, school S with car C, kind K and source F
            // gives S(C,K,F), and with only source F it gives S(F).
            sb.append("");
            if (StringUtil.isNotEmpty(student.getExamSchool())) {
                sb.append(student.getExamSchool().getName());
            }
            if (StringUtil.isNotEmpty(student.getApplyAllowDriveCarType())) {
                sb.append("(").append(student.getApplyAllowDriveCarType().getDesc());
                if (StringUtil.isNotEmpty(student.getKind())) {
                    sb.append(",").append(student.getKind().getDesc());
                    if (StringUtil.isNotEmpty(student.getComeFrom())) {
                        sb.append(",").append(student.getComeFrom().getName()).append(")");
                    } else {
                        sb.append(")");
                    }
                } else {
                    if (StringUtil.isNotEmpty(student.getComeFrom())) {
                        sb.append(",").append(student.getComeFrom().getDesc());
                    }
                    sb.append(")");
                }
                
            } else {
                if (StringUtil.isNotEmpty(student.getKind())) {
                    sb.append("(").append(student.getKind().getDesc());
                    if (StringUtil.isNotEmpty(student.getComeFrom())) {
                        sb.append(",").append(student.getComeFrom().getName()).append(")");
                    } else {
                        sb.append(")");
                    }
                } else {
                    if (StringUtil.isNotEmpty(student.getComeFrom())) {
                        sb.append("(").append(student.getComeFrom().getDesc()).append(")");
                    }
                }
            }
            holder.schoolView.setText(sb.toString());
            if (StringUtil.isEmpty(student.getPhoto())) {
                holder.photoView.setImageResource(R.drawable.default_photo1);
            } else {
                // Photo paths are relative to AppContext.baseUrl; the default picture shows while
                // loading and on error.
                Glide.with(StudentListActivity.this).load(AppContext.baseUrl + student.getPhoto())
                     .placeholder(R.drawable.default_photo1)
                     .error(R.drawable.default_photo1)
                     .into(holder.photoView);
            }
            if (StringUtil.isEmpty(student.getEnterTime())) {
                holder.timeView.setText("");
            } else {
                holder.timeView.setText(student.getEnterTime());
            }
            
            // Separate-coach layout: the main coach view holds the subject-two coach and the extra
            // row holds the subject-three coach. A coach not yet assigned reads 未分配 in orange.
            if (enableSubjectCoachSeparate){
                holder.coachK3Layout.setVisibility(View.VISIBLE);
                holder.coachK2View.setText("科二:");
                if (StringUtil.isEmpty(student.getSummary().getSubject2TrainCoach())) {
                    holder.coachView.setText("未分配");
                    holder.coachView.setTextColor(Color.parseColor("#FF8C00"));
                } else {
                    holder.coachView.setText(student.getSummary().getSubject2TrainCoach().getName());
                    holder.coachView.setTextColor(Color.BLACK);
                }
                
                if (StringUtil.isEmpty(student.getSummary().getSubject3TrainCoach())){
                    holder.coachK3View.setText("未分配");
                    holder.coachK3View.setTextColor(Color.parseColor("#FF8C00"));
                } else {
                    holder.coachK3View.setText(student.getSummary().getSubject3TrainCoach().getName());
                    holder.coachK3View.setTextColor(Color.BLACK);
                }
            } else {
                holder.coachK3Layout.setVisibility(View.GONE);
                if (StringUtil.isEmpty(student.getSummary().getCoach())) {
                    holder.coachView.setText("未分配");
                    holder.coachView.setTextColor(Color.parseColor("#FF8C00"));
                } else {
                    holder.coachView.setText(student.getSummary().getCoach().getName());
                    holder.coachView.setTextColor(Color.BLACK);
                }
            }
            
            // The study-progress description decides how the exam column is built; the summary and
            // its study progress must not be null, because getDesc is called on them.
            String desc = student.getSummary().getStudyProgress().getDesc();
            // Early stages show only the exam state; the make-up state K1BK also appends the
            // subject-one make-up count, for example (2).
            if ("资料受理".equals(desc) | "预报班".equals(desc)
                    | "报班中".equals(desc)) {
                if (student.getSummary().getExamState() != null) {
                    if (student.getSummary().getExamState().intValue() == ExamProgress.K1BK.getCode()) {
                        holder.examView.setText(ExamProgress.getProgress(student.getSummary().getExamState().intValue()).getDesc() + "(" + student.getSummary().getSubject1MakeUpNumber() + ")");
                    } else {
                        holder.examView.setText(ExamProgress.getProgress(student.getSummary().getExamState().intValue()).getDesc());
                    }
                }
            } else {
                // Exam suffix from the interval days: below 0 gives (已排考), 0 with a latest exam
                // time gives (今日考), and 1 to 99998 gives the day count, so 3 gives (3天). A value
                // of 99999 or more adds nothing.
                if ("科一培训".equals(desc)) {
                    String einure = student.getSummary().getExamState() != null ? ExamProgress.getProgress(student.getSummary().getExamState().intValue()).getDesc() : "";
                    if ((student.getSummary().getExamState()) != null && student.getSummary().getExamIntervalDays() != null) {
                        int intervalDay = student.getSummary().getExamIntervalDays();
                        String time = student.getSummary().getLatelyExamTime();
                        if (intervalDay < 0) { //排考
                            einure += "(已排考)";
                        } else {
                            if (intervalDay == 0 && StringUtil.isNotEmpty(time)) {
                                einure += "(今日考)";
                            } else if (intervalDay > 0 && 99999 > intervalDay) {
                                einure += "(" + intervalDay + "天)" ;
                            }
                        }
                    }
                    holder.examView.setText(einure);
                } else if ("科二培训".equals(desc)) {
                    if ((student.getSummary().getExamState()) != null) {
                        if (student.getSummary().getExamIntervalDays() != null) {
                            int intervalDay = student.getSummary().getExamIntervalDays();   
                            String time = student.getSummary().getLatelyExamTime();
                            if (intervalDay < 0) { //排考
                                holder.examView.setText(ExamProgress.getProgress(student.getSummary().getExamState().intValue()).getDesc() + "(已排考)");
                            } else {
                                if (intervalDay == 0 && StringUtil.isNotEmpty(time)) {
                                    holder.examView.setText(ExamProgress.getProgress(student.getSummary().getExamState().intValue()).getDesc() + "(今日考)");
                                } else if (intervalDay > 0 && 99999 > intervalDay) {
                                    holder.examView.setText(ExamProgress.getProgress(student.getSummary().getExamState().intValue()).getDesc() + "(" + intervalDay + "天)");
                                } else {
                                    holder.examView.setText(ExamProgress.getProgress(student.getSummary().getExamState().intValue()).getDesc());
                                }
                            }
                        } else {
                            holder.examView.setText(ExamProgress.getProgress(student.getSummary().getExamState().intValue()).getDesc());
                        }
                    }
                } else if ("科三培训".equals(desc)) {
                    if ((student.getSummary().getExamState()) != null) {
                        if (student.getSummary().getExamIntervalDays() != null) {
                            int intervalDay = student.getSummary().getExamIntervalDays();
                            String time = student.getSummary().getLatelyExamTime();
                            if (intervalDay < 0) { //排考
                                holder.examView.setText(ExamProgress.getProgress(student.getSummary().getExamState().intValue()).getDesc() + "(已排考)");
                            } else {
                                if (intervalDay == 0 && StringUtil.isNotEmpty(time)) {
                                    holder.examView.setText(ExamProgress.getProgress(student.getSummary().getExamState().intValue()).getDesc() + "(今日考)");
                                } else if (intervalDay > 0 && 99999 > intervalDay) {
                                    holder.examView.setText(ExamProgress.getProgress(student.getSummary().getExamState().intValue()).getDesc() + "(" + intervalDay + "天)");
                                } else {
                                    holder.examView.setText(ExamProgress.getProgress(student.getSummary().getExamState().intValue()).getDesc());
                                }
                            }
                        } else {
                            holder.examView.setText(ExamProgress.getProgress(student.getSummary().getExamState().intValue()).getDesc());
                        }
                    }
                } else {
                    // Later stages use the same suffix rule, but a graduated exam state and the
                    // drop-out archive stage show only the plain exam state.
                    if (student.getSummary().getExamState() != null) {
                        if (student.getSummary().getExamIntervalDays() != null) {
                            if (student.getSummary().getExamState().intValue() == ExamProgress.BY.getCode()) {
                                //已毕业
                                holder.examView.setText(ExamProgress.getProgress(student.getSummary().getExamState().intValue()).getDesc());
                            } else {
                                int intervalDay = student.getSummary().getExamIntervalDays();   
                                String time = student.getSummary().getLatelyExamTime();
                                String descAppend = "";
                                if (intervalDay < 0) { //排考
                                    descAppend = "(已排考)";
                                } else {
                                    if (intervalDay == 0 && StringUtil.isNotEmpty(time)) {
                                        descAppend = "(今日考)";
                                    } else if (intervalDay > 0 && 99999 > intervalDay) {
                                        descAppend = "(" + intervalDay + "天)";
                                    }
                                }
                                if (desc.equals(dropOut)) {
                                    holder.examView.setText(ExamProgress.getProgress(student.getSummary().getExamState().intValue()).getDesc());
                                } else {
                                    holder.examView.setText(ExamProgress.getProgress(student.getSummary().getExamState().intValue()).getDesc() + descAppend);
                                }
                            }
                        } else {
                            holder.examView.setText(ExamProgress.getProgress(student.getSummary().getExamState().intValue()).getDesc());
                        }
                    }
                }
            }
            //费用
            if (student.getSummary() != null) {
                // The paid figure is receivable minus owed. For example, 3000 receivable and 500
                // owed shows 2500.0 next to /3000.0. The figure turns red when the student is
                // flagged as owing fees, and orange otherwise.
                float ReceivableMoney;
                float OweFeeMoney;
                
                if (StringUtil.isNotEmpty(student.getSummary().getReceivableMoney())) {
                    ReceivableMoney = student.getSummary().getReceivableMoney();
                    holder.receivableView.setText("/" + ReceivableMoney);
                }
                
                if (StringUtil.isNotEmpty(student.getSummary().getOweFeeMoney())) {
                    if (YesNoType.Y == student.getSummary().getIsOweFee()) {
                        holder.netReceiptsView.setTextColor(Color.RED);
                    } else {
                        holder.netReceiptsView.setTextColor(Color.parseColor("#FF8C00"));
                    }
                    OweFeeMoney = student.getSummary().getReceivableMoney() - student.getSummary().getOweFeeMoney();
                    
                    holder.netReceiptsView.setText(OweFeeMoney + "");
                }
                // Computed again outside the checks, so both amounts must be non-null. A student
                // with 0 receivable and 0 owed shows 未登记 in black, and the receivable text is
                // cleared.
                OweFeeMoney = student.getSummary().getReceivableMoney() - student.getSummary().getOweFeeMoney();
                if(student.getSummary().getReceivableMoney() == 0 && OweFeeMoney == 0){
                    holder.netReceiptsView.setText("未登记");
                    holder.receivableView.setText("");
                    holder.netReceiptsView.setTextColor(Color.parseColor("#000000"));
                }
                if (isdropout) {  //退学归档
                    if (student.getSummary() != null) {
                        // Only a positive state code is shown in the period column.
                        if (student.getSummary().getState().intValue() > 0) {
                            holder.periodView.setText(StudyProgress.getProgress(student.getSummary().getState().intValue()).getDesc());
                            holder.periodTvView.setText("状态:");
                        }
                    }
                } else {
                    if (student.getSummary() != null) {
                        if (student.getSummary().getStudyProgress() != null) {
                            // Period column by stage: the early stages and subject one use period
                            // one, and subjects two to four use their own period. The graduation
                            // and drop-out archive stages show fixed words.
                            switch (desc) {
                            case "毕业归档":
                                holder.periodView.setText("结业");
                                break;
                            case "资料受理":
                                setPeriodText(student.getSummary().getPeriod1IsFull().getDesc(), "", "阶段一");
                                break;
                            case "预报班":
                                setPeriodText(student.getSummary().getPeriod1IsFull().getDesc(), "", "阶段一");
                                break;
                            case "报班中":
                                setPeriodText(student.getSummary().getPeriod1IsFull().getDesc(), "", "阶段一");
                                break;
                            case "科一培训":
                                setPeriodText(student.getSummary().getPeriod1IsFull().getDesc(), "", "阶段一");
                                break;
                            case "科二培训":
                                setPeriodText(student.getSummary().getPeriod2IsFull().getDesc(), "", "阶段二");
                                break;
                            case "科三培训":
                                setPeriodText(student.getSummary().getPeriod3IsFull().getDesc(), "", "阶段三");
                                break;
                            case "科四培训":
                                setPeriodText(student.getSummary().getPeriod4IsFull().getDesc(), "", "阶段四");
                                break;
                            case "退学归档":
                                holder.periodView.setText("退学");
                                break;
                            default:
                                break;
                            }
                        }
                    } else {
                        String content = "阶段一" + "(" + "未达标" + ")";
                        SpannableStringBuilder style = new SpannableStringBuilder(content);
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#898888")),3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.periodView.setText(style);
                    }
                }
            }
            if (StringUtil.isEmpty(student.getRemark())) {
                holder.remarkView.setText("");
            } else {
                holder.remarkView.setText(student.getRemark());
            }
            // Tapping the phone icon dials the student's number through CallAndSMS, or shows a
            // toast when no number is recorded.
            holder.phoneView.setOnClickListener(new OnClickListener() {// 学员电话
                @Override
                public void onClick(View arg0) {
                    if (StringUtil.isEmpty(student.getPhone())) {
                        Toast.makeText(StudentListActivity.this, "该学生没有登记号码", Toast.LENGTH_SHORT).show();
                    } else {
                        CallAndSMS.callPhone(StudentListActivity.this, student.getPhone());
                    }
                }
            }); // 电话
            return tmpview;
        }
        
        /**
         * 设置阶段状态文本
         *
         * @param period1IsFull
         * @param isFull
         * @param TvContent
         */
        public final void setPeriodText(String period1IsFull, String isFull, String TvContent) {
            // The status words are tested in a fixed order, each with its own colour. The span
            // from 3 to 8 assumes a three-character period label, so 阶段一(已签章) colours just (已签章).
            if (period1IsFull.contains(yiQZ)) {
                String content = TvContent + "(" + yiQZ + ")";
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#12CF70")), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.periodView.setText(style);
            } else {
                if (period1IsFull.contains(yiDB)) {
                    String content = TvContent + "(" + yiDB + ")";
                    SpannableStringBuilder style = new SpannableStringBuilder(content);
                    style.setSpan(new ForegroundColorSpan(Color.RED), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.periodView.setText(style);
                } else {
                    if (period1IsFull.contains(yiSB)) {
                        String content = TvContent + "(" + yiSB + ")";
                        SpannableStringBuilder style = new SpannableStringBuilder(content);
                        style.setSpan(new ForegroundColorSpan(Color.BLUE), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.periodView.setText(style);
                    } else {
                        if (period1IsFull.contains(yiQzi)) {
                            String content = TvContent + "(" + yiQzi + ")";
                            SpannableStringBuilder style = new SpannableStringBuilder(content);
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBA5B")), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.periodView.setText(style);
                        } else {
                            // Fallback: 未达标 is shown as it is. Any other description shows its
                            // characters at indices 2 to 4, so it must be at least five characters
                            // long.
                            if (period1IsFull.contains(weiDB)) {
                                isFull = "未达标";
                            } else {
                                isFull = period1IsFull.substring(2, 5);
                            }
                            String content = TvContent + "(" + isFull + ")";
                            SpannableStringBuilder style = new SpannableStringBuilder(content);
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#898888")), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.periodView.setText(style);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Child views of one row, stored as the row's tag so that recycled rows skip the findViewById
     * calls.
     */
    public class ViewHolder {
        public TextView         numberView;
        public TextView         nameView;
        public TextView         schoolView;
        public ImageView photoView;
        public TextView         timeView;
        public TextView         coachView;
        public TextView         periodView;
        public TextView         netReceiptsView;
        public TextView         receivableView;
        public TextView         remarkView;
        public ImageView        phoneView;
        public TextView         examView;
        public TextView         periodTvView;
        public TextView         coachK3View;
        public LinearLayout     coachK3Layout;
        public TextView         coachK2View;
        public RelativeLayout   touView;
        public RelativeLayout   zhongView;
        public LinearLayout     bookmarkLayout;
    }
    
    /**
     * 打开搜索设置
     *
     * @param v
     */
    private void showPopup(View v) {
        // Settings popup with the two persisted switches; it uses its own local PopupWindow, not
        // the field.
        View contentView = LayoutInflater.from(StudentListActivity.this).inflate(R.layout.student_search_setting_popwindow, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.showAtLocation(v,Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        popupWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        final ImageView graduationSwitch, expiredSwitch;
        RelativeLayout graduation, expired;
        ImageView cancle;
        graduationSwitch = (ImageView) contentView.findViewById(R.id.contacts_setting_spinner_graduation);
        graduation = (RelativeLayout) contentView.findViewById(R.id.contacts_setting_graduation);
        expiredSwitch = (ImageView) contentView.findViewById(R.id.contacts_setting_spinner_expired);
        expired = (RelativeLayout) contentView.findViewById(R.id.contacts_setting_expired);
        cancle = (ImageView) contentView.findViewById(R.id.cancle);
        
        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        
        // The switch images start from the in-memory flags, which searches from the icon and from
        // the advanced search result refresh from preferences.
        if (finishSchool) {
            graduationSwitch.setImageResource(R.drawable.open_btn);
        } else {
            graduationSwitch.setImageResource(R.drawable.off_btn);
        }
        if (overdue) {
            expiredSwitch.setImageResource(R.drawable.open_btn);
        } else {
            expiredSwitch.setImageResource(R.drawable.off_btn);
        }
        
        // A toggle updates the field, the image and the preference together, using commit(). The
        // list is not reloaded, so the change takes effect with the next search.
        graduation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishSchool) {
                    finishSchool = false;
                    graduationSwitch.setImageResource(R.drawable.off_btn);
                    isVoice.edit().putBoolean("Graduation", finishSchool).commit();
                } else {
                    finishSchool = true;
                    graduationSwitch.setImageResource(R.drawable.open_btn);
                    isVoice.edit().putBoolean("Graduation", finishSchool).commit();
                }
            }
        });
        
        expired.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overdue) {
                    overdue = false;
                    expiredSwitch.setImageResource(R.drawable.off_btn);
                    isVoice.edit().putBoolean("Expired", overdue).commit();
                } else {
                    overdue = true;
                    expiredSwitch.setImageResource(R.drawable.open_btn);
                    isVoice.edit().putBoolean("Expired", overdue).commit();
                }
            }
        });
    }
    
    /**
     * Request code 10 equals REQUESTCODE. When the first permission was refused, a dialog offers
     * to open this app's page in the system settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            // Only the first grant result is checked.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this)
                            .setTitle("是否开启权限")
                            .setMessage("需要这个权限去导入通讯录，是否现在去？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent();
                                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                // A package-scheme URI carrying this app's package
                                                // name selects its details page in the settings.
                                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                                intent.setData(uri);
                                                startActivity(intent);
                                            }
                                        })
                            .show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    
    private void synchContacts(List<StudentRecord> contacts) {
        // Each page is imported on a pool thread, so contact writes do not run on the main thread.
        SyncContactsTask task = new SyncContactsTask(contacts);
        baseThread.getExecutor().execute(task);
    }
    
    /**
     * Imports one page of students, then either requests the next page or signals that the import
     * is complete.
     */
    public class SyncContactsTask implements Runnable {
        public List<StudentRecord> contacts;
        
        public SyncContactsTask(List<StudentRecord> contacts) {
            super();
            this.contacts = contacts;
        }
        
        @Override
        public void run() {
            // Each student is written as a system contact with name, phone and photo path through
            // DrivingDbHelper.
            DrivingDbHelper drivingDbHelper = DrivingDbHelper.getInstance(SchoolApplication.getSharedContext());
            for (StudentRecord c : contacts) {
                drivingDbHelper.addSystemContact(StudentListActivity.this, c.getName(), c.getPhone(), c.getPhoto());
            }
            // Continuation check. For example, with 23 matches, pages start at rows 1, 11 and 21,
            // loadNum reaches 10, 20 and 23, and the third task ends the import.
            if (dataSize > loadNum) {
                // advancedSearch is posted back to the handler's thread instead of being called
                // from the pool thread.
                toastHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        advancedSearch(loadNum + 1);
                    }
                });
            } else {
                // The syncing flag is released before the completion message, so a new import can
                // start once the toast appears.
                myApp.setSyncing(false);
                toastHandler.sendEmptyMessage(0);
            }
        }
    }
    
    /**
     * Builds a filter much like advancedSearch, but without search modes or paging, and sends it
     * as request 273; the reply carries the phone numbers for the group SMS screen.
     */
    public void studentListMessage() {
        StudentRecord student = new StudentRecord();
        // Name and phone are applied whenever they are not null, so empty strings left by the
        // search icon are sent as well.
        if (this.studentName != null) {
            student.setName(studentName);
        }
        if (this.studentPhone != null) {
            student.setPhone(studentPhone);
        }
        if (StringUtil.isNotEmpty(this.idNumber)) {
            student.setIdentificationNumber(idNumber);
        }
        if (this.remark != null) {
            student.setRemark(remark);
        }
        if (StringUtil.isNotEmpty(this.receivable)) {
            Float receivable2 = Float.valueOf(this.receivable);
            student.getSummary().setReceivableMoney(receivable2);
        }
        if (StringUtil.isNotEmpty(this.receivableEdit)) {
            Float receivable2 = Float.valueOf(this.receivableEdit);
            student.getSummary().setReceivableMoney2(receivable2);
        }
        if (StringUtil.isNotEmpty(this.accepted)) {
            Float accepted2 = Float.valueOf(this.accepted);
            student.getSummary().setReceivedMoney(accepted2);
        }
        if (StringUtil.isNotEmpty(this.acceptedEdit)) {
            Float accepted2 = Float.valueOf(this.acceptedEdit);
            student.getSummary().setReceivedMoney2(accepted2);
        }
        if (StringUtil.isNotEmpty(this.owe)) {
            Float owe2 = Float.valueOf(owe);
            student.getSummary().setOweFeeMoney(owe2);
        }
        if (StringUtil.isNotEmpty(this.oweEdit)) {
            Float owe2 = Float.valueOf(this.oweEdit);
            student.getSummary().setOweFeeMoney2(owe2);
        }
        if (StringUtil.isNotBlank(enterTime)) {
            student.setEnterTime(enterTime);
        }
        if (StringUtil.isNotBlank(enterTime2)) {
            student.setEnterTime2(enterTime2);
        }
        // The words 自营 and 挂靠 go through the integer lookup with 1 and 2; any other text is looked
        // up by name.
        if (StringUtil.isNotBlank(nature)) {
            if ("自营".equals(nature)) {
                student.setKind(TrainKind.getTrainKind(1));
            } else if ("挂靠".equals(nature)) {
                student.setKind(TrainKind.getTrainKind(2));
            } else {
                student.setKind(TrainKind.getTrainKind(nature));
            }
        }
        if (StringUtil.isNotBlank(examState)) {
            student.getSummary().setExamState(ExamType.getExamType(examState).getCode());
        }
        // Unlike advancedSearch, the exam-state bounds here do not reset the single exam state.
        if (StringUtil.isNotBlank(examStateFrom)) {
            student.getSummary().setExamStateFrom(ExamType.getExamType(examStateFrom).getCode());
        }
        if (StringUtil.isNotBlank(examStateTo)) {
            student.getSummary().setExamStateTo(ExamType.getExamType(examStateTo).getCode());
        }
        if (StringUtil.isNotBlank(examIntervalBegin)) {
            student.getSummary().setExamIntervalDays(Integer.valueOf(examIntervalBegin));
        }
        if (StringUtil.isNotBlank(examIntervalEnd)) {
            student.getSummary().setExamIntervalDays2(Integer.valueOf(examIntervalEnd));
        }
        if (StringUtil.isNotEmpty(applyType)) {
            student.setApplyType(DriverLicenseApplyType.getDriverLicenseApplyType(applyType));
        }
        if (StringUtil.isNotEmpty(trainingProgress)) {
            student.getSummary().setTrainProgress(TrainProgress.getTrainProgress(trainingProgress));
        }
        if (StringUtil.isNotBlank(k4begintime)) {
            student.getSummary().setSubject4ExamPassTime(k4begintime);
        }
        if (StringUtil.isNotBlank(keendtime)) {
            student.getSummary().setSubject4ExamPassTime2(keendtime);
        }
        
        // Graduation fixes the range at 80..80; otherwise only bounds the caller supplied apply,
        // and the persisted switches leave the range alone here.
        if (isgraduation) {
            student.getSummary().setStateFrom(StudyProgress.getProgress(80).getCode());// 毕业归档
            student.getSummary().setStateTo(StudyProgress.getProgress(80).getCode());
        } else {
            if (StringUtil.isNotBlank(this.stateFrom)) {
                student.getSummary().setStateFrom(StudyProgress.getStudyProgress(this.stateFrom).getCode());
            }
            if (StringUtil.isNotBlank(this.stateTo)) {
                student.getSummary().setStateTo(StudyProgress.getStudyProgress(this.stateTo).getCode());
            }
        }
        
        if (StringUtil.isNotBlank(period1IsFull)) {
            student.getSummary().setPeriod1IsFull(TrainPeriodStatus.getByDesc(period1IsFull));
        }
        if (StringUtil.isNotBlank(period2IsFull)) {
            student.getSummary().setPeriod2IsFull(TrainPeriodStatus.getByDesc(period2IsFull));
        }
        if (StringUtil.isNotBlank(period3IsFull)) {
            student.getSummary().setPeriod3IsFull(TrainPeriodStatus.getByDesc(period3IsFull));
        }
        if (StringUtil.isNotBlank(period4IsFull)) {
            student.getSummary().setPeriod4IsFull(TrainPeriodStatus.getByDesc(period4IsFull));
        }
        
        if (StringUtil.isNotBlank(isOweFee)) {
            student.getSummary().setIsOweFee(YesNoType.getTypeByDesc(isOweFee));
        }
        if (StringUtil.isNotBlank(roadRunIsFull)) {
            student.getSummary().setRoadRunIsFull(YesNoType.getTypeByDesc(roadRunIsFull));// 培训车是否满额
        }
        if (StringUtil.isNotBlank(carType)) {
            student.setApplyAllowDriveCarType(CarType.getCarType(carType));
        }
        if (StringUtil.isNotBlank(examSchool)) {
            student.setExamSchool(DictionaryUtil.getDictionary("examSchool", examSchool));
        }
        if (StringUtil.isNotBlank(regPoint)) {
            student.setRegPoint(DictionaryUtil.getDictionary("regPoint", regPoint));
        }
        if (StringUtil.isNotEmpty(coach)) {
            for (Human c : myApp.getSessionList()) {
                if (coach.equals(c.getName())) {
                    Human ca = new Human();
                    ca.setId(c.getId());
                    student.getSummary().setCoach(ca);
                    break;
                }
            }
        }
        
        if (StringUtil.isNotEmpty(coachK2)) {
            for (Human c : myApp.getSessionList()) {
                if (coachK2.equals(c.getName())) {
                    Human ca = new Human();
                    ca.setId(c.getId());
                    student.getSummary().setSubject2TrainCoach(ca);
                    break;
                }
            }
        }
        
        if (StringUtil.isNotEmpty(coachK3)) {
            for (Human c : myApp.getSessionList()) {
                if (coachK3.equals(c.getName())) {
                    Human ca = new Human();
                    ca.setId(c.getId());
                    student.getSummary().setSubject3TrainCoach(ca);
                    break;
                }
            }
        }
        
        if (StringUtil.isNotEmpty(isGrouping)) {
            if ("已分配".equals(isGrouping)) {
                student.getSummary().setIsGroup(1);
            } else if ("未分配".equals(isGrouping)) {
                student.getSummary().setIsGroup(2);
            }
        } else {
            student.getSummary().setIsGroup(0);
        }
        
        if (StringUtil.isNotEmpty(isGroupingK2)) {
            if ("已分配".equals(isGroupingK2)) {
                student.getSummary().setIsSubject2Group(1);
            } else if ("未分配".equals(isGroupingK2)) {
                student.getSummary().setIsSubject2Group(2);
            }
        } else {
            student.getSummary().setIsSubject2Group(0);
        }
        
        if (StringUtil.isNotEmpty(isGroupingK3)) {
            if ("已分配".equals(isGroupingK3)) {
                student.getSummary().setIsSubject3Group(1);
            } else if ("未分配".equals(isGroupingK3)) {
                student.getSummary().setIsSubject3Group(2);
            }
        } else {
            student.getSummary().setIsSubject3Group(0);
        }
        
        // Expiry is N while the expired switch is off and left unset while it is on; graduation or
        // drop-out searches then replace it with Unlimited.
        if (overdue == false) {
            // 过期之前
            student.setIsExpired(StudentExpired.N);
        }
        
        if (isgraduation || isdropout) {
            //退学归档和毕业归档，无论是否过期都搜索出来
            student.setIsExpired(StudentExpired.Unlimited);
        }
        if (StringUtil.isNotEmpty(registerAddress)) {
            student.setIdentificationAddress(registerAddress);
        }
        if (StringUtil.isNotEmpty(contactAddress)) {
            student.setContactAddress(contactAddress);
        }
        // The freeze filter is always N here, whatever the freeze field holds.
        student.setFreeze(YesNoType.N);
        // No paging entries are added, so the request goes out with an empty parameter map.
        Map<String, String> params = new HashMap<String, String>(16);
        // 273: 群发短信
        ThreadManger.exeTask(this, this, 273, false, student, params);
    }
}
