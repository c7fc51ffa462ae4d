/*
 * Application subclass whose onCreate loads the session fields inherited from AppContext, plus
 * this class's companyId, from two preference stores, reads the screen size and starts the push
 * and message services. After that, getInstance() and getApplication() expose this object. Screens
 * keep shared lists, maps, counters and flags here through getters and setters. Many later methods
 * are aliases over the same fields, so putCount, putIntValue and saveListTotal all write dataSize.
 * resetCache() empties most caches, and clearCaches() and logout() wrap it. restore() queues
 * MyTask on threadPool to reload the user and school info when getSignedInUser() returns null.
 */
package com.fendarix.wyapps.school.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dravofen.android.base.AppConfig;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ThreadManger;
import unnamed.DeviceUtils;
import com.dravofen.site.link.domain.Link;
import com.dravofen.tm.base.domain.CoachingGridSchoolExamMonthReport;
import com.dravofen.tm.bi.BusinessStat;
import com.dravofen.tm.crm.domain.Customer;
import com.dravofen.tm.exam.domain.CoachExamEnrollmentMonthReport;
import com.dravofen.tm.exam.domain.CoachSchoolExamMonthReport;
import com.dravofen.tm.exam.domain.ExamArrange;
import com.dravofen.tm.exam.domain.ExamAudit;
import com.dravofen.tm.exam.domain.SchoolExamMonthReport;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.tm.reg.domain.Student;
import com.dravofen.tm.train.domain.StudentTrainProgressSum;
import com.dravofen.tm.train.domain.TrainRecord;
import com.baidu.push.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.service.GetMessageService;
import com.fendarix.wyapps.school.martix.funny.addworddemo.util.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.Organization;
import unnamed.SchoolApiClient;
import unnamed.StudentRecord;

/**
 * Application object for the app. It loads the saved login and school settings at startup and
 * holds in-memory caches shared between screens. Most map getters create an empty map on first
 * use; the exceptions are noted below.
 */
public class SchoolApplication extends AppContext {
	/**
	 * Null until onCreate() has run init(); after that it is this application object.
	 */
	private static SchoolApplication instance;

	public static SchoolApplication getInstance() {
		return instance;
	}

	private static final String TAG = SchoolApplication.class.getSimpleName();
	/**
	 * Hides the inherited AppContext.companyId. init() fills it from SharedPreferenceClass, and
	 * MyTask.run() reassigns it from the preferences given to restore().
	 */
	public static String companyId;

	private List<Link> linkList = null;

	private BusinessStat businessStat = null;

	/**
	 * Per-key counts written by setDataSize and its aliases; getDataSize() creates the map on
	 * first use and resetCache() drops it.
	 */
	private Map<String, Integer> dataSize = null;

	/**
	 * Read through getCoach() and getPrimaryRecord(), and kept by resetCache().
	 */
	private Human coach;

	/**
	 * Shared pool with 5 core threads, up to 10 threads, and a queue that holds one task. Threads
	 * beyond the fifth start only once that queue is full, and they exit as soon as they are idle
	 * (keep-alive 0). With 10 threads busy and 1 task queued, a new submission silently discards
	 * the queued task.
	 */
	public static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(5,
			10, 0L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1),
			new ThreadPoolExecutor.DiscardOldestPolicy());

	/**
	 * Also reachable as getCurrentRecord() and setCurrentRecord().
	 */
	private Customer customer = null;

	/**
	 * Shared with getSessionList() and setSessionList(); it has no lazy getter and stays null
	 * until set.
	 */
	private List<Human> coachList;

	/**
	 * Per-key start rows; a key with no entry reads as 1 through getStartRows(String).
	 */
	private Map<String, Integer> startRows;

	/**
	 * Created here, but resetCache() sets it to null, so read it only through
	 * getHistorySearchInfo().
	 */
	private Map<String, Bundle> historySearchInfo = new HashMap<String, Bundle>();

	private Map<String, List<ExamArrange>> examArrangeMap;

	private Map<String, List<CoachSchoolExamMonthReport>> coachExamMonthReportMap;
	private Map<String, List<SchoolExamMonthReport>> schoolExamMonthReportMap;
	private Map<String, List<CoachingGridSchoolExamMonthReport>> coachingGridReport;

	/**
	 * The same map object that getCountMap() returns.
	 */
	private Map<String, Integer> passRateQueryDate;

	private List<Human> historyCoachList;

	private Map<String, List<ExamAudit>> examAuditMap;

	private Student examStudent;

	/**
	 * Also exposed as a raw Map through getTrainRecordMap() and setTrainRecordMap().
	 */
	private Map<String, List<TrainRecord>> studentTrainRecordMap;

	/**
	 * Also exposed as getProgressSumMap() and setProgressSumMap().
	 */
	private Map<String, List<StudentTrainProgressSum>> studentTrainProgressMap;

	private Map<String, List<Student>> studentMap;

	/**
	 * Also exposed as getEnrollmentReports() and setEnrollmentReports().
	 */
	private Map<String, List<CoachExamEnrollmentMonthReport>> wageMap;

	/**
	 * Created by its getter on first use; resetCache() leaves it alone.
	 */
	private List<TrainRecord> trainRecordList;

	private HashMap<String, List<Customer>> customerMap = new HashMap<String, List<Customer>>();
	private HashMap<String, String> customerDataSize = new HashMap<String, String>();

	/**
	 * Set in init(). It refers to the same object as instance.
	 */
	private static Context context;// 上下文对象。

	/**
	 * Separate from the inherited city field that init() fills. In this class only setCityName()
	 * assigns it.
	 */
	public static String cityName;// 城市名称。

	// 手机屏幕宽，高，字体高度
	private int screenWidth;
	private int screenHeight;
	private int textHeight;

	@Override
	public void onCreate() {
		super.onCreate();
		// init() runs before instance is assigned, so anything init() calls gets null from
		// getInstance().
		init();
		// From here on, getInstance() returns this object.
		instance = this;
		// The screen size is read once here, so getScreenWidth(), getScreenHeight() and their
		// getDisplay aliases return 0 before this point.
		screenWidth = DeviceInfoUtils.getScreenWidth(this);
		screenHeight = DeviceInfoUtils.getScreenHeight(this);
		// 推送服务绑定本机（绑定结果和推送的消息交给 PushReceiver），消息服务定时取新消息
		PushManager.startWork(this, getPackageName());
		GetMessageService.startService(this, GetMessageService.class.getName());
	}

	/**
	 * Loads the saved session from preferences. A missing string key becomes an empty string, and
	 * a missing USER_TYPE becomes 0.
	 */
	public void init() {
		// getApplication() and getSharedContext() return this value, so they are null until init()
		// runs.
		context = this;
		// Layout and view ids handed to AppUpdateManager for its progress display.
		AppUpdateManager.progressLayoutId = R.layout.update_progress;
		AppUpdateManager.progressViewId = R.id.update_progress;
		AppUpdateManager.progressTextViewId = R.id.update_progress_text;
		ThreadManger.setConnector(new SchoolApiClient());
		appName = "coachApp";
		SharedPreferences settings = AppConfig.getSharedPreferences(this);
		// Inherited static fingerprint, returned later by getDeviceImei().
		fingerprint = DeviceUtils.getImei(this);

		baseUrl = settings.getString("SCHOOL_URL", "");
		city = settings.getString("CITY_NAME", "");
		// Qualified because this class's own static companyId hides the inherited one. The two are
		// filled from different preference stores: AppConfig here, SharedPreferenceClass below.
		AppContext.companyId = settings.getString("companyId", "");
		companyName = settings.getString("SCHOOL_NAME", "");
		userId = settings.getString("userId", "");
		userName = settings.getString("USER_NAME", "");
		userPassword = settings.getString("USER_PASSWORD", "");
		userType = settings.getInt("USER_TYPE", 0);
		userPhoto = settings.getString("USER_PHOTO", "");
		dynamicKey = settings.getString("dynamicKey", "");
		userNickname = settings.getString("nickName", "");
		// The versionCode is turned into text, so 37 becomes "37".
		version = getPackageInfo(0).versionCode + "";

		companyId = SharedPreferenceClass.getShare(this).getString("companyId",
				"");

		// 禁止默认的页面统计方式，这样将不会再自动统计Activity
		MobclickAgent.openActivityDurationTrack(false);
	}

	/**
	 * 获取上下文对象。
	 * 
	 * @return 上下文对象。
	 */
	public static Context getApplication() {
		return context;
	}

	public void setCoachingGridReport(
			Map<String, List<CoachingGridSchoolExamMonthReport>> passRateForCoachingGridMap) {
	}

	/**
	 * Drops cached data so the next screens reload it. Lazily created maps come back empty on the
	 * next get, but getHistoryCoachList() returns null afterwards. The
	 * student, training, wage, customer, coach and business-stat caches are kept.
	 */
	public void resetCache() {
		// linkList has no lazy getter either, so getLinkList() also returns null after a reset.
		this.linkList = null;
		this.dataSize = null;
		this.startRows = null;
		this.coachExamMonthReportMap = null;
		this.schoolExamMonthReportMap = null;
		this.coachingGridReport = null;
		this.passRateQueryDate = null;
		this.examAuditMap = null;
		this.examArrangeMap = null;
		// Static data held by DictionaryUtil and GetSystemParameter is cleared in the same step.
		DictionaryUtil.clearData();
		GetSystemParameter.clearData();
		this.historySearchInfo = null;
		this.historyCoachList = null;
	}

	/**
	 * 数据恢复，若APP内部数据丢失，从服务器上重新下载。
	 * 
	 */
	public void restore(Context context) {
		// The dialog and task are created only when getSignedInUser() returns null; otherwise
		// restore() does nothing.
		if (getSignedInUser() == null) {
			// Indeterminate, non-cancelable dialog. Only MyTask.run dismisses it.
			final ProgressDialog proDialog = ProgressDialog.show(context, "",
					"数据恢复中，请稍候···", true, false);
			// Uses the same SharedPreferenceClass store that init() reads companyId from, not the
			// AppConfig store.
			SharedPreferences settings = SharedPreferenceClass.getShare(context);
			// The caller's context is used for the dialog and handed to MyTask for
			// downloadSchoolInfo.
			MyTask task = new MyTask(proDialog, settings, context);
			// Runs on the shared pool, so under full load the discard policy can drop this task.
			threadPool.execute(task);
		}
	}

	/**
	 * Inside SchoolApplication the name MyTask means this inner class, not the top-level MyTask in the
	 * same package. It fetches the current user, refreshes companyId and downloads school info on
	 * a pool thread.
	 */
	class MyTask implements Runnable {

		/**
		 * Shown by restore() before the task is queued; run() dismisses it.
		 */
		ProgressDialog proDialog;

		SharedPreferences settings;

		Context context;

		public MyTask(ProgressDialog proDialog, SharedPreferences settings,
				Context context) {
			this.proDialog = proDialog;
			this.settings = settings;
			this.context = context;
		}

		@Override
		public void run() {
			int i = 0;
			// Blocks this pool thread for up to 240 polls of 500 ms, i.e. 2 minutes, waiting for
			// the system parameter list. After that it continues anyway. An interrupt is printed
			// and polling goes on.
			while (GetSystemParameter.getSystemParameterList() == null
					&& i < 20 * 12) {
				i++;
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			try {
				// Reached after the wait whether or not the parameter list arrived. An exception
				// here skips the remaining calls but still reaches finally.
				AppContext.setUser(ApiClient.getCurrentUser());
				// Assigns SchoolApplication.companyId from the preferences passed to restore().
				companyId = settings.getString("companyId", "");
				// Called after companyId has been reassigned above, still on the pool thread.
				GetSchoolInfo.downloadSchoolInfo(context);
			} catch (Exception e) {
				e.printStackTrace();
				// Logged through AppLog as well as printed.
				AppLog.error(TAG, e);
			} finally {
				// Dismissed whether or not the calls above return normally.
				proDialog.dismiss();
			}
		}
	}

	/**
	 * The int is boxed into the lazily created dataSize map, and a repeated key overwrites the
	 * earlier value.
	 */
	public void setDataSize(String dataKey, int dataSize) {
		this.getDataSize().put(dataKey, dataSize);
	}

	/**
	 * Unknown keys report 0.
	 */
	public int getDataSize(String dataKey) {
		// The map is read twice; a key that is absent or mapped to null gives 0. After
		// setDataSize("list", 42), getDataSize("list") is 42 and getDataSize("other") is 0.
		if (this.getDataSize().get(dataKey) == null) {
			return 0;
		} else {
			return this.getDataSize().get(dataKey).intValue();
		}
	}

	/**
	 * Created lazily with capacity 16 and not cleared by resetCache(), so student lists outlive a
	 * reset.
	 */
	public Map<String, List<Student>> getStudentMap() {
		if (studentMap == null)
			studentMap = new HashMap<String, List<Student>>(16);
		return studentMap;
	}

	/**
	 * Null may be stored here; the next getStudentMap() then creates a new empty map.
	 */
	public void setStudentMap(Map<String, List<Student>> map) {
		studentMap = map;
	}

	/**
	 * Boxes the row into startRows, replacing any earlier value for the key.
	 */
	public void setStartRow(String dataKey, int starRow) {
		this.getStartRows().put(dataKey, starRow);
	}

	/**
	 * Unknown keys start at row 1.
	 */
	public int getStartRows(String dataKey) {
		// After setStartRow("coach", 21) this returns 21 for "coach", while a key never set
		// returns 1.
		if (this.getStartRows().get(dataKey) == null) {
			return 1;
		} else {
			return this.getStartRows().get(dataKey).intValue();
		}
	}

	public void setExamArrangeMap(Map<String, List<ExamArrange>> examArrangeMap) {
		this.examArrangeMap = examArrangeMap;
	}

	/**
	 * Created lazily and cleared by resetCache(); getEkListMap() returns the same map.
	 */
	public Map<String, List<ExamArrange>> getExamArrangeMap() {
		if (examArrangeMap == null)
			examArrangeMap = new HashMap<String, List<ExamArrange>>(16);
		return examArrangeMap;
	}

	public void setCoach(Human data) {
		this.coach = data;
	}

	public Human getCoach() {
		return coach;
	}

	public void setLinkList(List<Link> linkList) {
		this.linkList = linkList;
	}

	public List<Link> getLinkList() {
		return linkList;
	}

	public List<Human> getCoachList() {
		return coachList;
	}

	public void setCoachList(List<Human> coachList) {
		this.coachList = coachList;
	}

	/**
	 * Returns the live map, so entries callers put here are seen by getStartRows(String).
	 */
	public Map<String, Integer> getStartRows() {
		if (startRows == null) {
			startRows = new HashMap<String, Integer>(16);
		}
		return startRows;
	}

	public void setStartRows(Map<String, Integer> startRows) {
		this.startRows = startRows;
	}

	/**
	 * Returns the live map that setDataSize(String, int) and getDataSize(String) use.
	 */
	public Map<String, Integer> getDataSize() {
		if (dataSize == null) {
			dataSize = new HashMap<String, Integer>(16);
		}
		return dataSize;
	}

	/**
	 * Replaces the whole map. Null is allowed, and getDataSize() then starts a new empty one.
	 */
	public void setDataSize(Map<String, Integer> dataSize) {

		this.dataSize = dataSize;
	}

	/**
	 * Created again on first use after resetCache().
	 */
	public Map<String, Bundle> getHistorySearchInfo() {
		if (historySearchInfo == null) {
			historySearchInfo = new HashMap<String, Bundle>();
		}
		return historySearchInfo;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customers) {
		this.customer = customers;
	}

	public BusinessStat getBusinessStat() {
		return businessStat;
	}

	public void setBusinessStat(BusinessStat businessStat) {
		this.businessStat = businessStat;
	}

	/**
	 * Created lazily and cleared by resetCache(); getCoachSchoolReports() returns the same map.
	 */
	public Map<String, List<CoachSchoolExamMonthReport>> getCoachExamMonthReportMap() {
		if (coachExamMonthReportMap == null) {
			coachExamMonthReportMap = new HashMap<String, List<CoachSchoolExamMonthReport>>(
					16);
		}
		return coachExamMonthReportMap;
	}

	/**
	 * Created lazily and cleared by resetCache(); getSchoolReports() returns the same map.
	 */
	public Map<String, List<SchoolExamMonthReport>> getSchoolExamMonthReportMap() {
		if (schoolExamMonthReportMap == null) {
			schoolExamMonthReportMap = new HashMap<String, List<SchoolExamMonthReport>>(
					16);
		}
		return schoolExamMonthReportMap;
	}

	public void setSchoolExamMonthReportMap(
			Map<String, List<SchoolExamMonthReport>> schoolExamMonthReportMap) {
		this.schoolExamMonthReportMap = schoolExamMonthReportMap;
	}

	/**
	 * Created lazily and cleared by resetCache(); getGridSchoolReports() returns the same map.
	 */
	public Map<String, List<CoachingGridSchoolExamMonthReport>> getCoachingGridReport() {
		if (coachingGridReport == null)
			coachingGridReport = new HashMap<String, List<CoachingGridSchoolExamMonthReport>>(
					16);
		return coachingGridReport;
	}

	public void setPassRateQueryDate(Map<String, Integer> passRateQueryDate) {
		this.passRateQueryDate = passRateQueryDate;
	}

	/**
	 * Created lazily and cleared by resetCache(); getCountMap() hands out this same map.
	 */
	public Map<String, Integer> getPassRateQueryDate() {
		if (passRateQueryDate == null) {
			passRateQueryDate = new HashMap<String, Integer>(16);
		}
		return passRateQueryDate;
	}

	public void setExamAuditMap(Map<String, List<ExamAudit>> examAuditMap) {
		this.examAuditMap = examAuditMap;
	}

	/**
	 * Created lazily and cleared by resetCache().
	 */
	public Map<String, List<ExamAudit>> getExamAuditMap() {
		if (examAuditMap == null) {
			examAuditMap = new HashMap<String, List<ExamAudit>>(16);
		}
		return examAuditMap;
	}

	public void setExamStudent(Student student) {
		this.examStudent = student;
	}

	public Student getExamStudent() {
		return this.examStudent;
	}

	/**
	 * Created lazily and kept across resetCache(); getTrainRecordMap() returns it as a raw Map.
	 */
	public Map<String, List<TrainRecord>> getStudentTrainRecordMap() {
		if (studentTrainRecordMap == null) {
			studentTrainRecordMap = new HashMap<String, List<TrainRecord>>(16);
		}
		return studentTrainRecordMap;
	}

	public void setStudentTrainRecordMap(Map<String, List<TrainRecord>> map) {
		studentTrainRecordMap = map;
	}

	/**
	 * Created lazily and kept across resetCache().
	 */
	public Map<String, List<StudentTrainProgressSum>> getStudentTrainProgressMap() {
		if (studentTrainProgressMap == null) {
			studentTrainProgressMap = new HashMap<String, List<StudentTrainProgressSum>>(
					16);
		}
		return studentTrainProgressMap;
	}

	public void setStudentTrainProgressMap(
			Map<String, List<StudentTrainProgressSum>> studentTrainProgressMap) {
		this.studentTrainProgressMap = studentTrainProgressMap;
	}

	public void setWageMap(Map<String, List<CoachExamEnrollmentMonthReport>> map) {
		this.wageMap = map;
	}

	/**
	 * Created lazily and kept across resetCache().
	 */
	public Map<String, List<CoachExamEnrollmentMonthReport>> getWageMap() {
		if (wageMap == null)
			wageMap = new HashMap<String, List<CoachExamEnrollmentMonthReport>>(
					16);
		return wageMap;
	}

	/**
	 * Created lazily as an empty ArrayList and kept across resetCache().
	 */
	public List<TrainRecord> getTrainRecordList() {
		if (trainRecordList == null) {
			trainRecordList = new ArrayList<TrainRecord>();
		}
		return trainRecordList;
	}

	public void setTrainRecordList(List<TrainRecord> trainRecordList) {
		this.trainRecordList = trainRecordList;
	}

	/**
	 * Created at declaration and left untouched by resetCache(). The setters can replace them with
	 * null.
	 */
	public HashMap<String, List<Customer>> getCustomerMap() {
		return customerMap;
	}

	public void setCustomerMap(HashMap<String, List<Customer>> map) {
		this.customerMap = map;
	}

	public HashMap<String, String> getCustomerDataSize() {
		return customerDataSize;
	}

	public void setCustomerDataSize(HashMap<String, String> map) {
		this.customerDataSize = map;
	}

	/**
	 * Static, so every caller shares one value, and it survives resetCache().
	 */
	public static String getCityName() {
		return cityName;
	}

	public static void setCityName(String name) {
		cityName = name;
	}

	/**
	 * 获取手机屏幕宽度。
	 * 
	 * @return 手机屏幕宽度。
	 */
	public int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * 获取手机屏幕高度。
	 * 
	 * @return 手机屏幕高度。
	 */
	public int getScreenHeight() {
		return screenHeight;
	}

	public List<Human> getHistoryCoachList() {
		return historyCoachList;
	}

	public void setHistoryCoachList(List<Human> historyCoachList) {
		this.historyCoachList = historyCoachList;
	}

	/**
	 * 部门列表（选择部门时缓存）
	 */
	private List<Organization> departmentList;

	/**
	 * 在页面之间传递的学员列表
	 */
	private List<StudentRecord> studentList;

	private StudentRecord selectedStudent;

	private List<?> pendingItems;

	private String sessionKey;

	/**
	 * Written by both setNeedRefresh() and setDataChanged().
	 */
	private boolean needRefresh;
	private boolean offline;
	/**
	 * The only flag clearCaches() resets; needRefresh, offline and syncing keep their values.
	 */
	private boolean busy;
	private boolean syncing;

	/**
	 * Returns the same static context as getApplication(), so it is null before init().
	 */
	public static Context getSharedContext() {
		return getApplication();
	}

	/**
	 * The inherited fingerprint, which init() fills from DeviceUtils.getImei().
	 */
	public static String getDeviceImei() {
		return fingerprint;
	}

	/**
	 * putIntValue, putCount and saveListTotal all store into the same dataSize map as setDataSize.
	 * A value written by any of them is read back by getDataSize() and getIntValue().
	 */
	public void putIntValue(String dataKey, int dataSize) {
		setDataSize(dataKey, dataSize);
	}

	public void putCount(String dataKey, int dataSize) {
		setDataSize(dataKey, dataSize);
	}

	public void saveListTotal(String dataKey, int dataSize) {
		setDataSize(dataKey, dataSize);
	}

	/**
	 * Missing keys give 0, as in getDataSize(String).
	 */
	public int getIntValue(String dataKey) {
		return getDataSize(dataKey);
	}

	/**
	 * Writes startRows, not dataSize; read the value back with getStartRows(String).
	 */
	public void putCounterValue(String dataKey, int startRow) {
		setStartRow(dataKey, startRow);
	}

	/**
	 * Returns passRateQueryDate itself, so changes made through it show in getPassRateQueryDate().
	 */
	public Map<String, Integer> getCountMap() {
		return getPassRateQueryDate();
	}

	public List<Human> getSessionList() {
		return getCoachList();
	}

	public void setSessionList(List<Human> coachList) {
		setCoachList(coachList);
	}

	public Human getPrimaryRecord() {
		return getCoach();
	}

	public Customer getCurrentRecord() {
		return getCustomer();
	}

	public void setCurrentRecord(Customer customer) {
		setCustomer(customer);
	}

	/**
	 * 重新登录前清除缓存；首页设置留下的重排标记也清除（新的首页按保存的顺序建立）
	 */
	public void clearCaches() {
		resetCache();
		busy = false;
	}

	/**
	 * 注销：清除缓存的数据
	 */
	public boolean logout() {
		// Always reports true; its only work is clearCaches().
		clearCaches();
		return true;
	}

	public Map<String, List<CoachSchoolExamMonthReport>> getCoachSchoolReports() {
		return getCoachExamMonthReportMap();
	}

	public Map<String, List<SchoolExamMonthReport>> getSchoolReports() {
		return getSchoolExamMonthReportMap();
	}

	public Map<String, List<CoachingGridSchoolExamMonthReport>> getGridSchoolReports() {
		return getCoachingGridReport();
	}

	public Map<String, List<CoachExamEnrollmentMonthReport>> getEnrollmentReports() {
		return getWageMap();
	}

	public void setEnrollmentReports(Map<String, List<CoachExamEnrollmentMonthReport>> map) {
		setWageMap(map);
	}

	public Map<String, List<ExamArrange>> getEkListMap() {
		return getExamArrangeMap();
	}

	public void setEkListMap(Map<String, List<ExamArrange>> map) {
		setExamArrangeMap(map);
	}

	/**
	 * Raw Map view of studentTrainRecordMap. Element types go unchecked, so setTrainRecordMap()
	 * accepts any map.
	 */
	public Map getTrainRecordMap() {
		return getStudentTrainRecordMap();
	}

	public void setTrainRecordMap(Map map) {
		setStudentTrainRecordMap(map);
	}

	/**
	 * Raw view of studentTrainProgressMap, with a setter that is just as unchecked.
	 */
	public Map getProgressSumMap() {
		return getStudentTrainProgressMap();
	}

	public void setProgressSumMap(Map map) {
		setStudentTrainProgressMap(map);
	}

	/**
	 * Kept by resetCache() and null until set.
	 */
	public List<Organization> getDepartmentList() {
		return departmentList;
	}

	public void setDepartmentList(List<Organization> departmentList) {
		this.departmentList = departmentList;
	}

	/**
	 * setStudentList, setTlList and setSelectedStudents all replace this one field, and
	 * getTlList() reads it too.
	 */
	public List<StudentRecord> getStudentList() {
		return studentList;
	}

	public void setStudentList(List<StudentRecord> studentList) {
		this.studentList = studentList;
	}

	public List<StudentRecord> getTlList() {
		return studentList;
	}

	public void setTlList(List<StudentRecord> studentList) {
		this.studentList = studentList;
	}

	public void setSelectedStudents(List<StudentRecord> studentList) {
		this.studentList = studentList;
	}

	public void setSelectedStudent(StudentRecord student) {
		this.selectedStudent = student;
	}

	public void setPendingItems(List<?> pendingItems) {
		this.pendingItems = pendingItems;
	}

	public List<?> getPendingItems() {
		return pendingItems;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public boolean isNeedRefresh() {
		return needRefresh;
	}

	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	public void setDataChanged(boolean dataChanged) {
		this.needRefresh = dataChanged;
	}

	public boolean isOffline() {
		return offline;
	}

	public void setOffline(boolean offline) {
		this.offline = offline;
	}

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public boolean isSyncing() {
		return syncing;
	}

	public void setSyncing(boolean syncing) {
		this.syncing = syncing;
	}

	/**
	 * Alias of getScreenWidth(), so it returns 0 before onCreate() has run.
	 */
	public int getDisplayWidth() {
		return getScreenWidth();
	}

	public int getDisplayHeight() {
		return getScreenHeight();
	}
}
