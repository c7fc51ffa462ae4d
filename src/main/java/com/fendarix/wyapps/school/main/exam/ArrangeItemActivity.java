/*
 * Shows the students booked into one exam arrangement as a paged, pull-to-refresh list, with
 * popups for a record's details, per-coach statistics, coach phone numbers and the admission
 * ticket PDF. Record pages of 15 and the exam-miss list are requested through ThreadManger under
 * request codes 99 and 101. onCallbackFromThread forwards the replies as Messages to
 * ResultHandler, which was built on the main thread in onCreate and merges them into the shared
 * examScore list, startRow and dataSize01. The first record reply triggers the miss request, and
 * the adapter is refreshed once that reply arrives. isRunning keeps refresh and load-more from
 * overlapping. Opened with a coachId, the same screen filters records to that coach and replaces
 * the statistics and manage buttons with a call button.
 */
package com.fendarix.wyapps.school.main.exam;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.base.SubjectType;
import com.dravofen.tm.base.domain.AuditResult;
import com.dravofen.tm.exam.domain.ArrangeQuota;
import com.dravofen.tm.exam.domain.ExamResult;
import com.dravofen.tm.hr.domain.JobTitle;
import com.dravofen.tm.hr.domain.WorkStatus;
import com.dravofen.tm.reg.domain.StudentExpired;
import com.dravofen.tm.reg.domain.TrainPeriodStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.ui.CertificateOfMeritActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.exam.domain.ExamArrange;
import com.dravofen.tm.hr.domain.Human;
import unnamed.ConfigCache;
import com.dravofen.android.common.DateUtil;
import unnamed.DeviceUtils;
import com.dravofen.android.base.AppException;
import unnamed.ExamRecord;
import com.dravofen.android.base.AppLog;
import unnamed.PinyinComparator;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.android.base.ThreadManger;
import unnamed.SchoolApiClient;
import com.dravofen.tm.exam.domain.ExamMiss;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.tm.reg.domain.Summary;
import unnamed.ThreadPools;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

public class ArrangeItemActivity extends BaseActivity implements XaListView.OnXListViewListener,ThreadCallBack {
	
	private final String TAG = ArrangeItemActivity.class.getSimpleName();
	private XaListView listView01 = null;
	/**
	 * True from the moment onRefresh or onLoadMore sends a record request until ResultHandler
	 * handles any message or the request fails; while it is true, both methods skip their request.
	 */
	private Boolean isRunning = false;
	/**
	 * Set once an exam-miss reply has been merged. Until then, each record reply requests the miss
	 * list instead of redrawing the list itself.
	 */
	private Boolean isLoadMiss = false;
	/**
	 * Exam-miss entries grouped by student id; each 101 reply adds to the list already stored for
	 * that id.
	 */
	private HashMap<String, List<ExamMiss>> examMiss = new HashMap<String, List<ExamMiss>>();
	/**
	 * ConfigCache key; when its flag is true, onCreate relabels column 05 of the list header.
	 */
	private final String result = "examArrangeItemShowReserveResult";
	/**
	 * Set by getResultImg to the number (1 to 4) of the subject label it last matched.
	 */
	private int index;
	private int three = 3;
	private int four = 4;
    private int two = 2;
	private String subjectOneLabel = "科一";
	private String subjectTwoLabel = "科二";
	private String subjectThreeLabel = "科三";
	private String subjectFourLabel = "科四";
	/**
	 * Total record count from the last record reply (msg.arg1). It is compared with startRow - 1,
	 * the number of rows loaded, to decide whether more pages remain.
	 */
	private int dataSize01;
	/**
	 * 1-based row to request next. A first-page reply resets it to 1, then each page advances it
	 * by the page size, so it is 16 after 15 records.
	 */
	private int startRow;
	private SchoolApplication schoolApplication;
	private int one = 1;
	private int zero = 0;
	private String examDate;
	private String subject;
	private String examSite;
	private boolean isAdd;
	private LinearLayout mEmptyView;
	private TextView mEmptyText;
	private TextView mExamArrangeGuanli;
	private ImageView mEmptyImg;
	private TextView topText;
	private TextView statisticsTextView;
	/**
	 * Set when records were added or deleted here; on leaving, the caller then receives result 0
	 * with reload=true.
	 */
	private boolean shouldReload;
	private TextView mCancel;
	private TextView mCoach1;
	private TextView mCoach2;
	private TextView mLine;
	private ProgressBar mProgressBar;
	/**
	 * Created in onCreate with no Looper argument, so Runnables posted by the statistics worker
	 * run on the main thread.
	 */
	private Handler handler;
	private ImageView callPhoneImageView;
	/**
	 * When non-empty, records are queried for this coach only, and the coach call button replaces
	 * the statistics and manage buttons.
	 */
	private String coachId;
	/**
	 * Row labels of the record detail popup. DropoutAdapter shows one row per label, so the label
	 * count sets how many entries showpopup must supply, plus two trailing entries that are not
	 * shown as rows.
	 */
	private String[] title = { "考试时间：", "科目：", "考试场地：", "类型：", "考试成绩：",
			"考试结果：", "学号：", "姓名：", "学员状态：", "报名时间：", "报班编号：", "学校：", "考时教练：",
			"预约状态：", "准考证：" };
	/**
	 * Mobile number of the coach of the record last opened in showpopup, or empty; passed to the
	 * certificate screen.
	 */
	private String coachPhone;
	private ExamArrange examarrange;
	/** 考试成绩列表 */
	private List<ExamRecord> examScore;
	private Handler myHandler;
	private ExamScoreAdapter adapter;
	
	private String id;
    /**
     * Pool that runs the statistics load and the ticket PDF download off the main thread.
     */
    private ThreadPools baseThread = new ThreadPools();
	
	
	/**
	 * 教练列表
	 */
	private List<Human> coachList = new ArrayList<Human>();
	
	
	/**
	 * Builds the reply Intent whose reload=true extra asks the caller to reload its data.
	 */
	private Intent backDataDeal() {
		Intent intent = new Intent();
		intent.putExtra("reload", true);
		return intent;
	}
	
	
	/**
	 * Back button handler. It returns result 0 with reload only when shouldReload is set;
	 * otherwise it finishes without setting a result.
	 */
	public void examArrangeBack(View v) {
		if (shouldReload) {
			setResult(0, backDataDeal());
		}
		
		this.finish();
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 3 is handled. When its isDelete extra is true, the list is reloaded
		// from row 1 and the caller is marked to reload as well.
		switch (resultCode) {
		case 3:
			if (data.getExtras().getBoolean("isDelete")) {
				mProgressBar.setVisibility(View.VISIBLE);
				onRefresh();
				shouldReload = true;
			}
			break;

		default:
			break;
		}
	}


	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_arragent_item);
        
        Intent intent = getIntent();
        handler = new Handler();
		shouldReload = false;
        id = intent.getStringExtra("ExamArrangeId");
		Bundle bundle = intent.getExtras();
		examDate = bundle.getString("time");
		subject = bundle.getString("subject");
		isAdd = bundle.getBoolean("isAdd");
		examSite = bundle.getString("ExamSite");
		
		examarrange = (ExamArrange) bundle.getSerializable("examarrange");
		coachId = intent.getStringExtra("coachId");
		
		// Built here on the main thread, so every reply forwarded from onCallbackFromThread is
		// handled on it.
		myHandler = new ResultHandler(this);
		
		mEmptyView = (LinearLayout) findViewById(R.id.data_empty_view);
		
		topText = (TextView) findViewById(R.id.exam_arrange_02_toptext);
		statisticsTextView = (TextView) findViewById(R.id.exam_audit_statistics);
		topText.setText(examDate + examSite +subject);
		mExamArrangeGuanli = (TextView) findViewById(R.id.exam_arrange_guanli);
		mExamArrangeGuanli.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ArrangeItemActivity.this, ArrangeAddActivity.class);
				intent.putExtra("time", examDate);
				intent.putExtra("ExamArrangeId", id);
				intent.putExtra("examarrange", examarrange);
				intent.putExtra("subject", subject);
				startActivityForResult(intent, 0);
			}
		});
		statisticsTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showStatistics(v);
			}
		});
		
		mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
		mEmptyImg = (ImageView) findViewById(R.id.empty_image);
		mEmptyText = (TextView) findViewById(R.id.empty_text);
		callPhoneImageView = (ImageView) findViewById(R.id.exam_arrange_phone);
		
		listView01 = (XaListView) findViewById(R.id.exam_arrange_02_listview01);
		listView01.setPullLoadEnable(true);
		listView01.setCacheColorHint(0);
		listView01.setXListViewListener(this);
		
		// The list view switches to mEmptyView whenever the adapter holds no records.
		listView01.setEmptyView(mEmptyView);
		
		if (ConfigCache.getBoolean(result,false)) {
			LinearLayout topBar = (LinearLayout) this.findViewById(R.id.exam_arrange_02_listview_topbar);
			TextView topText05 = (TextView) topBar.findViewById(R.id.exam_reserve_02_text05);
            topText05.setText("预约");
		}

        schoolApplication = (SchoolApplication) getApplication();
        
		// examScore has no initializer, so on a new instance the first branch runs. With isAdd,
		// the first page goes through onRefresh, which sets isRunning, and the caller is marked to
		// reload. Otherwise page 1 is requested directly. The else branch only reloads the miss
		// list.
		if (null == examScore) {
			examScore = new ArrayList<ExamRecord>();
			if (isAdd) {
				onRefresh();
				shouldReload = true;
			} else {
				// Coach view: statistics and arrangement management are hidden, and the call
				// button is shown instead.
				if (StringUtil.isNotEmpty(coachId)) {
					statisticsTextView.setVisibility(View.GONE);
					mExamArrangeGuanli.setVisibility(View.GONE);
					callPhoneImageView.setVisibility(View.VISIBLE);
				}
				loadExamScoreData(1, id);
			}
		} else {
			if (StringUtil.isNotEmpty(coachId)) {
				statisticsTextView.setVisibility(View.GONE);
				mExamArrangeGuanli.setVisibility(View.GONE);
				callPhoneImageView.setVisibility(View.VISIBLE);
			}
			loadExamMissData(1);
		}
        
        // The adapter holds the same list object as examScore, so ResultHandler's in-place clear
        // and addAll become visible after notifyDataSetChanged.
        adapter = new ExamScoreAdapter(this, examScore);
		// Both values are still 0 at this point, so load-more starts hidden until the first reply
		// decides.
		if (dataSize01 > examScore.size()) {
			listView01.showLoadMore();
		} else {
			listView01.hideLoadMore();
		}
		listView01.setAdapter(adapter);
		
		findViewById(R.id.exam_arrange_02_backbtn).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				examArrangeBack(view);
			}
		});
        
    	listView01.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int arg2,
					long arg3) {
				// The click position is one ahead of the examScore index; position 0 does not map
				// to a record.
				ExamRecord examRecord = examScore.get(arg2-1);
				showpopup(view,examRecord);
			}
    		
		});
    }
    
	/**
	 * Estimates the pixel width of str as its character count times 16sp in pixels, as if every
	 * character were 16sp wide. For a 2-character string on a screen where 16sp is 32px, it
	 * returns 64.
	 */
	private int calculationText(String str) {
		int rusult = 0;

		int strLength = str.length();

		rusult = strLength * DeviceUtils.spToPx(this, 16);
		return rusult;
	}
	
	/**
	 * 考试成绩数据加载
	 * @param startRow
	 */
	private void loadExamScoreData(int startRow,String examArrangeId) {
		// 设置参数
		ExamRecord search = new ExamRecord();
		
		// With a coachId, the query is narrowed to that coach's records on this arrangement.
		if (StringUtil.isNotEmpty(coachId)) {
			Human coach = new Human();
			coach.setId(coachId);
			search.setCoach(coach);
		}
		search.setArrange(new ExamArrange());
		search.getArrange().setId(examArrangeId);
		
		StudentRecord studentRecord = new StudentRecord();
		// The probe student carries StudentExpired.Unlimited as its expiry setting for the query.
		studentRecord.setIsExpired(StudentExpired.Unlimited);
		search.setStudent(studentRecord);
		
		Map<String, String> parameters = new HashMap<String, String>(16);
		
		// Non-positive start rows are raised to 1. A request with startRow 1 is what makes
		// ResultHandler replace the list rather than append to it.
		if (startRow <= 0) {
			startRow = 1;
		}
		
		parameters.put("id", examArrangeId);
		parameters.put("startRow", startRow + "");
		// Pages hold 15 rows. The reply's page size advances startRow, and its total decides
		// whether load-more is shown.
		parameters.put("pageSize", "15");
		
		// Request code 99 routes the reply through the record case of onCallbackFromThread and
		// ResultHandler.
		ThreadManger.exeTask(this, this, 99, false, search, parameters);
	}

	@Override
	public void onDestroy() {
		DeviceUtils.clearList(examScore);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key sends the same reload result as the back button before the activity
		// finishes.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (shouldReload) {
				setResult(0, backDataDeal());
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLoadMore() {
		// More rows exist while the total exceeds the rows loaded so far (startRow - 1). With 40
		// in total and 15 loaded, row 16 is requested. Once startRow reaches 41, only the
		// load-more indicator is stopped.
		if (dataSize01 > startRow - 1) {
			// Skips the request while another load is in flight. The flag is cleared when the
			// reply reaches ResultHandler or the request fails.
			if (!isRunning) {
				isRunning = true;
				loadExamScoreData(startRow, id);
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
		// Reloads from row 1; ResultHandler clears examScore because the reply's startRow is 1.
		if (!isRunning) {
			isRunning = true;
			loadExamScoreData(1, id);
		}

	}

	@Override
	public void onRestart() {
		super.onRestart();
	}
	
	/**
	 * 停止刷新，更新时间
	 */
	private void onLoad() {
		// Ends both the pull-down and the load-more indicators and stamps the refresh time. It
		// runs after each completed load and on failure.
		listView01.stopRefresh();
		listView01.stopLoadMore();
		listView01.setRefreshTime(DateUtil.getDateSecondFormat());
	}

    /** 考试成绩适配器 */
	class ExamScoreAdapter extends BaseAdapter {
		/** 上下文 */
		private Context context = null;
		/** 考试成绩列表 */
		private List<ExamRecord> examScores = null;

		/**
		 * Keeps the given list reference, so changes made to examScore show after
		 * notifyDataSetChanged.
		 */
		private ExamScoreAdapter(Context context, 
				List<ExamRecord> examScores) {
			this.context = context;
			this.examScores = examScores;
		}

		@Override
		public int getCount() {
			return examScores.size();
		}
		
		@Override
		public Object getItem(int arg0) {
			return examScores.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// The row position serves as the id.
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			ExamScoreHolder holder = null;

			// New rows inflate the layout and cache their views in a holder. Recycled rows clear
			// every text and image first, so a field the current record lacks stays blank instead
			// of showing the previous row's value.
			if (null == arg1) {
				arg1 = LayoutInflater.from(context).inflate(
						R.layout.listview_exam_reserve_02, null);

				holder = new ExamScoreHolder();

				holder.layout = (LinearLayout) arg1.findViewById(R.id.layout);
				holder.nameText = (TextView) arg1
						.findViewById(R.id.listview_exam_reserve_02_text01);
				holder.coachText = (TextView) arg1
						.findViewById(R.id.listview_exam_reserve_02_text03);
				holder.photoImage = (ImageView) arg1
						.findViewById(R.id.listview_exam_reserve_02_img03);
				holder.examTimeText = (TextView) arg1
						.findViewById(R.id.listview_exam_reserve_02_text04);
				holder.numberText = (TextView) arg1
						.findViewById(R.id.listview_exam_reserve_02_text05);
				holder.resultText = (TextView) arg1
						.findViewById(R.id.listview_exam_reserve_02_text06);
				holder.feeText = (TextView) arg1
						.findViewById(R.id.listview_exam_reserve_02_text07);

				arg1.setTag(holder);
			} else {
				holder = (ExamScoreHolder) arg1.getTag();
				
				holder.nameText.setText(null);
				holder.coachText.setText(null);
				holder.photoImage.setImageDrawable(null);
				holder.examTimeText.setText(null);
				holder.numberText.setText(null);
				holder.resultText.setText(null);
				holder.feeText.setText(null);
			}
			// A null list or a null entry leaves the row as it was just inflated or cleared.
			if (examScores == null) {
				return arg1;
			} else if (examScores.get(arg0) == null) {
				return arg1;
			} else if (examScores == null) {
				return arg1;
			} else if (examScores.get(arg0) == null) {
				return arg1;
			}

			final ExamRecord record = examScores.get(arg0);

			// Without a student the row stays blank, since every later column reads from it.
			if (null == record.getStudent()) {
				return arg1;
			}
			
			
			// A record whose audit result is anything other than Pass gets the second background
			// color. No audit result is treated like Pass.
			if (null != record.getAuditResult()) {
				if (AuditResult.Pass == record.getAuditResult()) {
					holder.layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
				} else {
					holder.layout.setBackgroundColor(Color.parseColor("#FFFFBB"));
				}
			} else {
				holder.layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
			

			// Tapping the name opens the student's profile with the record's student id and name.
			if (null != record.getStudent().getName()) {
			    holder.nameText.setText(record.getStudent().getName());
			    
			    holder.nameText.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(ArrangeItemActivity.this, StudentInfoActivity.class);
						intent.putExtra("studentId",record.getStudent().getId());
						intent.putExtra("studentName", record.getStudent().getName());
						startActivity(intent);
						
					}
				});
			}
			
			// The remaining columns need the student's summary; without it only the name and
			// background are set.
			if (null != record.getStudent().getSummary()) {
			    
				if (record.getStudent().getSummary() != null
						&& record.getCoach() != null) {
					// Human names longer than four characters are cut to the first four.
					if (record.getCoach().getName().length() > four) {
						holder.coachText.setText(record.getCoach().getName()
								.substring(0, 4));
					} else {
						holder.coachText.setText(record.getCoach().getName());
					}
				}
				
				// The icon depends on this screen's subject label and that subject's period
				// status. For an unknown label getResultImg returns null, and the image stays
				// empty.
				holder.photoImage.setImageDrawable(getResultImg(subject, record
						.getStudent().getSummary()));
				if (null != record.getStudent().getSummary().getExamTime()) {
					holder.examTimeText.setText(""
							+ record.getStudent().getSummary().getExamTime());
				}
				// Number column: the record number once the audit passed, a failure text when it
				// did not pass, and a pending text otherwise, including when the audit result is
				// null.
				if (AuditResult.Pass == record.getAuditResult()) {
					if (StringUtil.isNotEmpty(record.getNumber())) {
						holder.numberText.setText(record.getNumber());
					}
				} else if (AuditResult.NotPass == record.getAuditResult()) {
					holder.numberText.setText("失败");
				} else {
					holder.numberText.setText("预约中");
				}
				if (record.getResult() != null) {
					// A result code of 0 is black, 1 is green, and any other code is red.
					if (record.getResult().getCode() == zero) {
						holder.resultText.setTextColor(Color.BLACK);
					} else if (record.getResult().getCode() == one) {
						holder.resultText.setTextColor(Color.parseColor("#3CB371"));
					} else {
						holder.resultText.setTextColor(Color.RED);
					}

					holder.resultText.setText(record.getResult().getDesc());
				}
				if (null != record.getStudent().getSummary().getIsOweFee()) {
					// An owed-fee code of one is shown in red; any other code is black.
					if (record.getStudent().getSummary().getIsOweFee()
							.getCode() == one) {
						holder.feeText.setTextColor(Color.RED);
					} else {
						holder.feeText.setTextColor(Color.BLACK);
					}
					holder.feeText.setText(record.getStudent().getSummary()
							.getIsOweFee().getDesc());
				}
			}

			return arg1;
		}
	}

	/**
	 * 考试成绩适配器Holder
	 *
	 */
	private final class ExamScoreHolder {
		LinearLayout layout;
		/** 学员姓名 */
		private TextView nameText = null;
		/** 考试教练 */
		private TextView coachText = null;
		private ImageView photoImage = null;
		/** 考试时间 */
		private TextView examTimeText = null;
		/** 考试编号 */
		private TextView numberText = null;
		/** 考试结果 */
		private TextView resultText = null;
		/** 是否欠费 */
		private TextView feeText = null;
	}
    
    
    /**
     * Merges replies on the main thread. activityRef lets it skip the work once the activity is
     * gone or finishing; as an inner class it also reads the enclosing activity's views directly.
     */
    private class ResultHandler extends Handler {
		
		private WeakReference<ArrangeItemActivity> activityRef;
		
		public ResultHandler(ArrangeItemActivity activity) {
			activityRef = new WeakReference<ArrangeItemActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			final ArrangeItemActivity activity = activityRef.get();
			// Messages that arrive after finish are dropped, so no view of a closing screen is
			// touched.
			if (null == activity || activity.isFinishing()) {
				return;
			}
			try {
				Bundle bundle = msg.getData();
				// Any reply, record or miss, clears isRunning so that the next refresh or
				// load-more can start.
				activity.isRunning = false;
				switch (msg.what) {
				case 99:
					// arg2 carries the request's startRow. A first-page reply replaces the list
					// and restarts the row count.
					if (msg.arg2 == 1) {
						activity.examScore.clear();
						activity.startRow = 1;
					}
					activity.examScore.addAll((List<ExamRecord>) msg.obj);
                    // startRow advances by the page size: starting at 1, a page of 15 makes it 16.
                    activity.startRow += ((List<ExamRecord>) msg.obj).size();
                    ((List) msg.obj).clear();
                    // arg1 is the total the server reports, not the page size.
                    activity.dataSize01 = msg.arg1;
					// A total of 0 shows the empty image and text and ends the progress bar;
					// otherwise the empty markers are hidden.
					if (msg.arg1 == 0) {
						mEmptyImg.setVisibility(View.VISIBLE);
						mEmptyText.setVisibility(View.VISIBLE);
						mProgressBar.setVisibility(View.GONE);
					} else {
						mEmptyImg.setVisibility(View.GONE);
						mEmptyText.setVisibility(View.GONE);
					}

					// 储存到本地一份
                    activity.schoolApplication.putIntValue(activity.TAG + bundle.getString("id"), msg.arg1);
                    // The total and the next row are stored in the application under TAG plus the
                    // arrangement id taken from the request.
                    activity.schoolApplication.putCounterValue(activity.TAG + bundle.getString("id"), activity.startRow);
                    
                    // Example: with a total of 40 and startRow 41 after three pages, 40 > 40 is
                    // false, so load-more is hidden.
                    if (activity.dataSize01 > activity.startRow -1) {
                    	activity.listView01.showLoadMore();
                    } else {
                    	activity.listView01.hideLoadMore();
                    }
                    // The first record reply after creation, while isLoadMiss is false, requests
                    // the miss list, and the list is redrawn only when that reply arrives in case
                    // 101. Later pages redraw at once.
                    if (activity.isLoadMiss) {
                    	activity.adapter.notifyDataSetChanged();
                    	activity.onLoad();
                    } else {
                    	loadExamMissData(1);
                    }
                    
                    // The call button is rebound after each page, and its handler reads the first
                    // record at the moment of the click.
                    callPhoneImageView.setOnClickListener(new OnClickListener() {
                    	
                    	@Override
                    	public void onClick(View v) {
                    		callCoach(activity, v);
                    	}
                    });
                    
                    mProgressBar.setVisibility(View.GONE);
					break;
					
					
					case 101:
						// Entries are grouped by student id: an existing list is extended,
						// otherwise a new one is stored.
						for (ExamMiss student : (List<ExamMiss>) msg.obj) {
							List<ExamMiss> list = activity.examMiss.get(student.getStudent().getId());
							if (list != null) {
								list.add(student);
							} else {
								list = new ArrayList<ExamMiss>();
								list.add(student);
							}
							activity.examMiss.put(student.getStudent().getId(), list);
						}
						// From now on, record replies redraw the list directly.
						activity.isLoadMiss = true;
						activity.adapter.notifyDataSetChanged();
						activity.onLoad();
						break;
						
					default:
						break;

				}
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
		}
		
		private void callCoach(final ArrangeItemActivity activity,View view){
    		
    		// The number comes from the coach of the first loaded record. With no record or no coach
    		// there is none, and callPhone says so.
    		String telephone = activity.examScore.isEmpty() || activity.examScore.get(0).getCoach() == null
    				? null : activity.examScore.get(0).getCoach().getMobile();
    		
    		// A null number, or one without a comma, goes straight to callPhone. A comma-separated
    		// pair opens the two-number popup. The second part uses split with limit -1, so a
    		// trailing comma keeps an empty second number: "A," gives "A" and "", and the popup
    		// then hides its second row.
    		if (telephone == null || !telephone.contains(",")) {
    			CallAndSMS.callPhone(ArrangeItemActivity.this, telephone);
    		} else {
    			String phoneCoach1 = telephone.split(",")[0];
    			String phoneCoach2 = telephone.split(",", -1)[1];
				ArrangeItemActivity.this.showCoachPhoneNumPopup(view, activity.examScore.get(0).getCoach(), phoneCoach1, phoneCoach2);
			}
		}
	}
    
	/**
	 * Requests exam misses for this screen's exam date and for the subject converted from its
	 * label by SubjectType.getSubject, in one page of up to 2000 rows starting at startRow.
	 * Request code 101 sends the reply to ResultHandler's miss case.
	 */
	private void loadExamMissData(int startRow) {
		ExamMiss search = new ExamMiss();
		search.setExamDate(examDate);
		search.setSubject(SubjectType.getSubject(subject));

		Map<String, String> parameters = new HashMap<String, String>(16);

		if (startRow <= 0) {
			startRow = 1;
		}

		parameters.put("startRow", startRow + "");
		parameters.put("pageSize", "2000");

		ThreadManger.exeTask(this, this, 101, false, search, parameters);
	}


	/**
	 * Called by ThreadManger with the request code and parameters of the finished request. It
	 * copies the request's id into the Message data. Apart from the isLoadForPhone variant of code
	 * 99, it leaves all list changes to ResultHandler.
	 */
	@Override
	public void onCallbackFromThread(int what, Map<String, String> requestParams, 
			ResultData pageResult) {
		Bundle bundle = new Bundle();
		bundle.putString("id", requestParams.get("id"));
		switch (what) {
		case 99:
			// false is passed as the default for when the parameter is absent.
			boolean isLoadForPhone = GetterUtil.get(requestParams.get("isLoadForPhone"), false);

			// This variant replaces the whole list at once and binds the call button to the first
			// record's coach mobile, splitting it on a comma as callCoach does.
			if (isLoadForPhone) {
				examScore.clear();
				
				if (pageResult.getList() != null) {
					examScore.addAll((List<ExamRecord>) pageResult.getList());
				}
				
				adapter.notifyDataSetChanged();
				//获取手机号
				String telephone = "";
				// Joins the students' phone numbers with a comma after each one, e.g. two students
				// give "p1,p2,".
				for (ExamRecord student : examScore) {
					telephone = telephone + student.getStudent().getPhone()
							+ ",";
				}
				
				if (examScore.size() > 0 && examScore.get(0).getCoach() != null){
				//点击电话打开popwindow
				callPhoneImageView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String telephone = examScore.get(0).getCoach().getMobile();
						
						if (!telephone.contains(",")) {
		        			CallAndSMS.callPhone(ArrangeItemActivity.this, examScore.get(0).getCoach().getMobile());
		        		} else {
		        			String phoneCoach1 = telephone.split(",")[0];
		        			String phoneCoach2 = telephone.split(",", -1)[1];
							showCoachPhoneNumPopup(v, examScore.get(0).getCoach(), phoneCoach1, phoneCoach2);
						}
					}
				});
				}
				
			} else {
				// Otherwise the page, the total and the request's startRow (1 when absent) travel
				// as obj, arg1 and arg2.
				Message msg = myHandler.obtainMessage();
				msg.what = what;
				msg.obj = pageResult.getList();
				msg.arg1 = pageResult.getTotal();
				msg.arg2 = GetterUtil.get(requestParams.get("startRow"), 1);
				msg.setData(bundle);
				myHandler.sendMessage(msg);
			}
			break;

			
		// Miss replies use the same packing; ResultHandler reads only obj from them.
		case 101:
			Message msg = myHandler.obtainMessage();
			msg.what = what;
			msg.obj = pageResult.getList();
			msg.arg1 = pageResult.getTotal();
			msg.arg2 = GetterUtil.get(requestParams.get("startRow"), 1);
			msg.setData(bundle);
			myHandler.sendMessage(msg);
			break;
		default:
			break;
		}
		
		
	}

	@Override
	public void onCallbackFromThreadWithFail(int what, 
			Map<String, String> requestParams, AppException info) {
		// A failed request of any code clears isRunning and stops the indicators, so the user can
		// pull again.
		isRunning = false;
		onLoad();
		mProgressBar.setVisibility(View.GONE);
	}
    
    /**
     * Picks the period icon for the given subject label. The status of the matching period in
     * summary selects the _red drawable for UpStandardUnAudit, _green for PassAudit, _gray for
     * NotUpStandard and _blue for anything else, including null. All four drawables are loaded
     * before the checks. A label that matches none of the four returns null and leaves index
     * unchanged.
     */
    private Drawable getResultImg(String subject, Summary summary) {

		String period =subject;

		if (subjectOneLabel.equals(period)) {
			Drawable subjectImageRed = getResources().getDrawable(
					R.drawable.period1_red);
			Drawable subjectImageGreen = getResources().getDrawable(
					R.drawable.period1_green);
			Drawable subjectImageGray = getResources().getDrawable(
					R.drawable.period1_gray);
			Drawable subjectImageBlue = getResources().getDrawable(
					R.drawable.period1_blue);

			index = 1;

			if (TrainPeriodStatus.UpStandardUnAudit == summary
					.getPeriod1IsFull()) {
				return subjectImageRed;
			}
			if (TrainPeriodStatus.PassAudit == summary.getPeriod1IsFull()) {
				return subjectImageGreen;
			}

			if (TrainPeriodStatus.NotUpStandard == summary.getPeriod1IsFull()) {
				return subjectImageGray;
			}
			return subjectImageBlue;

		} else if (subjectTwoLabel.equals(period)) {
			Drawable subjectImageRed = getResources().getDrawable(
					R.drawable.period2_red);
			Drawable subjectImageGreen = getResources().getDrawable(
					R.drawable.period2_green);
			Drawable subjectImageGray = getResources().getDrawable(
					R.drawable.period2_gray);
			Drawable subjectImageBlue = getResources().getDrawable(
					R.drawable.period2_blue);

			index = two;

			if (TrainPeriodStatus.UpStandardUnAudit == summary
					.getPeriod2IsFull()) {
				return subjectImageRed;
			}
			if (TrainPeriodStatus.PassAudit == summary.getPeriod2IsFull()) {
				return subjectImageGreen;
			}
			if (TrainPeriodStatus.NotUpStandard == summary.getPeriod2IsFull()) {
				return subjectImageGray;
			}
			return subjectImageBlue;

		} else if (subjectThreeLabel.equals(period)) {
			Drawable subjectImageRed = getResources().getDrawable(
					R.drawable.period3_red);
			Drawable subjectImageGreen = getResources().getDrawable(
					R.drawable.period3_green);
			Drawable subjectImageGray = getResources().getDrawable(
					R.drawable.period3_gray);
			Drawable subjectImageBlue = getResources().getDrawable(
					R.drawable.period3_blue);

			index = three;

			if (TrainPeriodStatus.UpStandardUnAudit == summary
					.getPeriod3IsFull()) {
				return subjectImageRed;
			}
			if (TrainPeriodStatus.PassAudit == summary.getPeriod3IsFull()) {
				return subjectImageGreen;
			}
			if (TrainPeriodStatus.NotUpStandard == summary.getPeriod3IsFull()) {
				return subjectImageGray;
			}
			return subjectImageBlue;

		} else if (subjectFourLabel.equals(period)) {
			Drawable subjectImageRed = getResources().getDrawable(
					R.drawable.period4_red);
			Drawable subjectImageGreen = getResources().getDrawable(
					R.drawable.period4_green);
			Drawable subjectImageGray = getResources().getDrawable(
					R.drawable.period4_gray);
			Drawable subjectImageBlue = getResources().getDrawable(
					R.drawable.period4_blue);

			index = four;

			if (TrainPeriodStatus.UpStandardUnAudit == summary
					.getPeriod4IsFull()) {
				return subjectImageRed;
			}
			if (TrainPeriodStatus.PassAudit == summary.getPeriod4IsFull()) {
				return subjectImageGreen;
			}
			if (TrainPeriodStatus.NotUpStandard == summary.getPeriod4IsFull()) {
				return subjectImageGray;
			}
			return subjectImageBlue;

		}

		return null;
	}
    
    
    private class DropoutHolder {
    	private TextView titleView;
    	private TextView textView;
    }
    
    /**
     * Renders the record detail popup from the value list built by showpopup: row n shows title[n]
     * and value[n]. value holds two more entries than there are titles, the ticket URL and the
     * student id, which are read by their position from the end.
     */
    private class DropoutAdapter extends BaseAdapter {
    	private List<String> value;
    	DropoutHolder holder;
    	private DropoutAdapter(List<String> value) {
    		this.value = value;
		}
    	@Override
      	public int getCount() {
    		// The count follows title, so value needs at least title.length entries; showpopup
    		// pads it to title.length + 2.
    		return title.length;
      	}
    
    	@Override
    	public Object getItem(int position) {
    
    		return null;
    	}
    
    	@Override
    	public long getItemId(int position) {
    
    		return 0;
    	}
    
    	@SuppressLint("ClickableViewAccessibility")
        @Override
    	public View getView(int position, View convertView, ViewGroup parent) {
    		// Recycled rows have their texts cleared before being filled again.
    		if (convertView == null) {
    			convertView = LayoutInflater.from(ArrangeItemActivity.this).inflate(
    					R.layout.dropout_detail_item, null);
    			holder = new DropoutHolder();
    			holder.titleView = (TextView) convertView.findViewById(R.id.title);
    			holder.textView = (TextView) convertView.findViewById(R.id.text);
    			convertView.setTag(holder);
    
    		} else {
    			holder = (DropoutHolder) convertView.getTag();
    			holder.titleView.setText("");
    			holder.textView.setText("");
    		}
    		// The tag stores the position and is read back below as positionTag, so the two are
    		// equal.
    		holder.textView.setTag(position);
    		
    		holder.titleView.setText(title[position]);
    		holder.textView.setText(value.get(position));	
    		int positionTag = (Integer) holder.textView.getTag();
    		// value.size() - 4 is the audit-status row, index 13 of the 17 entries showpopup
    		// builds. Its color follows the audit progress parsed from the text.
    		if (positionTag == value.size()-4 ) {
				if (AuditResult.getProgress(value.get(positionTag)).equals(AuditResult.Auditing)) {
					holder.textView.setTextColor(Color.parseColor("#FFBA5B"));
				}else if (AuditResult.getProgress(value.get(positionTag)).equals(AuditResult.Pass)) {
					holder.textView.setTextColor(Color.parseColor("#3CB371"));
				}else if (AuditResult.getProgress(value.get(positionTag)).equals(AuditResult.Back)) {
					holder.textView.setTextColor(Color.RED);
				}else {
					holder.textView.setTextColor(Color.parseColor("#666666"));
				}
			}else if (positionTag == value.size() - 3) {//准考证要设置点击事件
				if (StringUtil.isNotEmpty(value.get(value.size()-2))) {
					holder.textView.setClickable(true);
					holder.textView.setTextColor(Color.parseColor("#0674D6"));
					holder.textView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							final String path = value.get(value.size()-2);
							
							if (StringUtil.isNotEmpty(path)) {
							    // The download and the open run on the pool, because showPDF does
							    // network and file I/O.
							    baseThread.getExecutor().execute(new Runnable() {
									
									@Override
									public void run() {
										// showPDF posts its toasts to the main Looper, so this
										// worker thread needs none and returns to the pool.
										showPDF(AppContext.baseUrl+path);
									}
								});	
							}else {
								ToastUtil.showToast(ArrangeItemActivity.this, "此科目无准考证");
							}
						}
					});
				}else {
					holder.textView.setClickable(false);
					holder.textView.setTextColor(Color.parseColor("#666666"));
				}
				
			
			}else if (positionTag == 7) {
				//姓名Element字段
				holder.textView.setClickable(true);
				holder.textView.setTextColor(Color.parseColor("#0674D6"));
				// Opens the student's profile with the id from the last value entry and the name
				// from row 7.
				holder.textView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//引入人员档案activity
						String studentId = value.get(value.size()-1);
						String studentName = value.get(7);
						Intent intent = new Intent(ArrangeItemActivity.this, StudentInfoActivity.class);
						intent.putExtra("studentId", studentId);
						intent.putExtra("studentName", studentName);
						startActivity(intent);
					}
				});
				
			}else if (positionTag == 5) {
				// Result row. The touch listener reacts only to touches that judgeClick places
				// inside the link text after the result. ACTION_DOWN recolors the link as pressed,
				// and ACTION_UP restores the color and opens the certificate screen.
				final String result = value.get(5);	
				holder.textView.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							if (judgeClick(event.getX(), result)) {
								if (ExamResult.HG.getDesc().equals(result)) {
									TextView textView = (TextView) v;
									textView.setTextColor(Color.parseColor("#3CB371"));
									textView.setText(Html.fromHtml("合格  <font color='#FF7E00'><u>颁发奖状</u></font>"));
								} else if (ExamResult.BHG.getDesc().equals(result)) {
									TextView textView = (TextView) v;
									textView.setText(Html.fromHtml(result + "  <font color='#FF7E00'>" +
											"<u>鼓励学员</u></font>"));
								} else if (ExamResult.NONE.getDesc().equals(result)) {
									TextView textView = (TextView) v;
									textView.setText(Html.fromHtml(result + "  <font color='#FF7E00'>" +
											"<u>制作奖状</u></font>"));
								}
							}
							break;
						case MotionEvent.ACTION_UP:
							if (judgeClick(event.getX(), result)) {
								if (ExamResult.HG.getDesc().equals(result)) {
									TextView textView = (TextView) v;
									textView.setTextColor(Color.parseColor("#3CB371"));
									textView.setText(Html.fromHtml("合格  <font color='#008ec5'>" +
											"<u>颁发奖状</u></font>"));
								} else if (ExamResult.BHG.getDesc().equals(result)) {
									TextView textView = (TextView) v;
									textView.setText(Html.fromHtml(result + "  <font color='#008ec5'>" +
											"<u>鼓励学员</u></font>"));
								} else if (ExamResult.NONE.getDesc().equals(result)) {
									TextView textView = (TextView) v;
									textView.setText(Html.fromHtml(result + "  <font color='#008ec5'>" +
											"<u>制作奖状</u></font>"));
								}


								// Certificate data, in this order: exam time, subject, student
								// name, coach name, coachPhone and result.
								ArrayList<String> list = new ArrayList<String>();
								list.add(value.get(0));
								list.add(value.get(1));
								list.add(value.get(7));
								list.add(value.get(12));
								list.add(coachPhone);
								list.add(value.get(5));
								Intent intent = new Intent(ArrangeItemActivity.this, CertificateOfMeritActivity.class);
								intent.putStringArrayListExtra("dateList", list);
								startActivity(intent);
							}
							break;
						default:
							break;
							
						}
						// Returns true for every event, so the TextView does no default handling
						// of touches.
						return true;
					}
				});
				
				// The row starts disabled, and only the three results that get a link are enabled.
				// Android calls an OnTouchListener only while the view is enabled, so any other
				// result shows as plain red text and ignores taps.
				holder.textView.setEnabled(false);
				if (ExamResult.NONE.getDesc().equals(result)) {
					holder.textView.setTextColor(Color.BLACK);
					holder.textView.setText(Html.fromHtml(result + "  <font color='#008ec5'><u>制作奖状</u></font>"));
					holder.textView.setEnabled(true);
				} else if (ExamResult.HG.getDesc().equals(result)) {
					holder.textView.setTextColor(Color.parseColor("#3CB371"));
					holder.textView.setEnabled(true);
					holder.textView.setText(Html.fromHtml("合格  <font color='#008ec5'><u>颁发奖状</u></font>"));
				} else if (ExamResult.BHG.getDesc().equals(result)) {
					holder.textView.setTextColor(Color.RED);
					holder.textView.setText(Html.fromHtml(result + "  <font color='#008ec5'>" +
							"<u>鼓励学员</u></font>"));
					holder.textView.setEnabled(true);
				}else {
					holder.textView.setTextColor(Color.RED);
					holder.textView.setText(result);
				}
			}else if (positionTag == 4) { // 控制成绩的颜色
				//缺考和未发布成绩
				String exams = value.get(5);
				String subject = value.get(one);
				String score = StringUtil.isNotEmpty(value.get(4)) ? value.get(4) : "";
				// A subject containing the subject-two label counts as passing from 80; others
				// count as passing from 90.
				boolean isKeErToNinety = false;

				if (subject != null && subject.contains(subjectTwoLabel)) {
					isKeErToNinety = true;
				}

				// An empty score, or 0 with an HG, APYW or NONE result, shows the unregistered
				// text. Otherwise the score is parsed as an int: 92 is green everywhere, 85 is
				// green only for subject two, and 70 is red. A 0 with any other result is shown in
				// red.
				if ((StringUtil.isEmpty(score) || ("0".equals(score) && 
						(ExamResult.HG.getDesc().equals(exams) ||
								ExamResult.APYW.getDesc().equals(exams) ||
								ExamResult.NONE.getDesc().equals(exams)))))  {
					holder.textView.setText("未登记");
				} else if (Integer.parseInt(score) >= 90) {
					holder.textView.setText(Html.fromHtml("<font color='#3CB371'>" + score + 
							"</font>" + "分"));
				} else {
					if (isKeErToNinety && Integer.parseInt(score) >= 80) {
						holder.textView.setText(Html.fromHtml("<font color='#3CB371'>" + score + 
								"</font>" + "分"));
					} else {
						holder.textView.setText(Html.fromHtml("<font color='#FF0000'>" + score + 
								"</font>" + "分"));
					}
					
				}
			}else {
				// All other rows are plain grey text and not clickable.
				holder.textView.setClickable(false);
				holder.textView.setTextColor(Color.parseColor("#666666"));
			}
    		return convertView;
    	}
	}
    
    public void showpopup(View view,ExamRecord examRecord){

        LayoutInflater inflater = LayoutInflater.from(ArrangeItemActivity.this);
        View root = inflater.inflate(R.layout.student_dropout_detail, null);
        final PopupWindow popupWindow=new PopupWindow(root,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,true);
        // Dimmed with 0.5f here; the close image, the dismiss listener and outside touches all
        // call darkenBackground(1f).
        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ImageView cancelImg = (ImageView) root.findViewById(R.id.cancle);
        cancelImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				darkenBackground(1f);
			}
		});	

        // Entries are added in title order: time, subject, field, type, score, result, student
        // number, name, study progress, enter time, class arrangement number, school, coach, audit
        // status and the ticket label, followed by the ticket URL and the student id. Each missing
        // value becomes an empty string, so the positions never shift.
        List<String> list=new ArrayList<String>(); 
		if (examRecord.getCoach() != null) {
			// Saved for the certificate screen opened from the result row.
			coachPhone = examRecord.getCoach().getMobile();
		} else {
			coachPhone = "";
		}
		if (examRecord.getArrange() != null) {
			if (StringUtil.isNotEmpty(examRecord.getArrange().getTime())) {
				list.add(examRecord.getArrange().getTime());
			}else {
				list.add("");
			}
			if (StringUtil.isNotEmpty(examRecord.getArrange().getSubject())) {
				list.add(examRecord.getArrange().getSubject().getDesc());
			}else {
				list.add("");
			}
			if (StringUtil.isNotEmpty(examRecord.getField())) {
				list.add(examRecord.getField());
			}else {
				list.add("");
			}
			if (StringUtil.isNotEmpty(examRecord.getType())) {
				list.add(examRecord.getType().getDesc());
			}else {
				list.add("");
			}
			if (StringUtil.isNotEmpty(examRecord.getScore())) {
				// The score is shown through intValue(), so any fraction is dropped.
				list.add(examRecord.getScore().intValue()+"");
			}else {
				list.add("");
			}
			if (StringUtil.isNotEmpty(examRecord.getResult())) {
				list.add(examRecord.getResult().getDesc());
			}else {
				list.add("");
			}
			if (examRecord.getStudent() != null) {
				if (StringUtil.isNotEmpty(examRecord.getStudent().getNumber())) {
					list.add(examRecord.getStudent().getNumber());
				}else {
					list.add("");
				}
				if (StringUtil.isNotEmpty(examRecord.getStudent().getName())) {
					list.add(examRecord.getStudent().getName());
				}else {
					list.add("");
				}
				if (examRecord.getStudent().getSummary() != null) {
					if (StringUtil.isNotEmpty(examRecord.getStudent().getSummary().getStudyProgress())) {
						list.add(examRecord.getStudent().getSummary().getStudyProgress().getDesc());
					}else {
						list.add("");
					}
					if (StringUtil.isNotEmpty(examRecord.getStudent().getEnterTime())) {
						list.add(examRecord.getStudent().getEnterTime());
					}else {
						list.add("");
					}
					if (StringUtil.isNotEmpty(examRecord.getStudent().getSummary().getClassArrangeNumber())) {
						list.add(examRecord.getStudent().getSummary().getClassArrangeNumber());
					}else {
						list.add("");
					}
				}else {
					list.add("");
					list.add("");
					list.add("");
				}
				// The school name comes from the arrangement, not from the student.
				if (StringUtil.isNotEmpty(examRecord.getArrange().getSchool())) {
					list.add(examRecord.getArrange().getSchool().getName()	);
				}else {
					list.add("");
				}
				if (StringUtil.isNotEmpty(examRecord.getCoach())) {
					list.add(examRecord.getCoach().getName());
				}else {
					list.add("");
				}
				if (StringUtil.isNotEmpty(examRecord.getAuditResult())) {
					list.add(examRecord.getAuditResult().getDesc());
				}else {
					list.add("");
				}
				
				// 准考证一栏显示为可点击的“查看”，点击后打开PDF
				list.add("查看");
				
				// Index 15: the ticket URL path, which DropoutAdapter later appends to
				// AppContext.baseUrl.
				if (StringUtil.isNotEmpty(examRecord.getTicketURL())) {
					list.add(examRecord.getTicketURL());
				}else {
					list.add("");
				}
				//student id
				if (StringUtil.isNotEmpty(examRecord.getStudent().getId())) {
					list.add(examRecord.getStudent().getId());
				}else {
					list.add("");
				}
				
			}
		
		}
		// A record without its arrangement or student leaves the rows it cannot fill blank, as the
		// adapter reads all 15 titled rows and the ticket URL and student id after them.
		while (list.size() < title.length + 2) {
			list.add("");
		}
		
        ListView dropoutListView = (ListView) root.findViewById(R.id.dropout_list);
		DropoutAdapter dropoutAdapter2 = new DropoutAdapter(list);			
		dropoutListView.setAdapter(dropoutAdapter2);
		
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
		// Shown centered over the window; the close image, outside touches and the back key close
		// it.
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				darkenBackground(1f);
			}
		});

		// Returns false so that the event still reaches the popup after an outside touch dismisses
		// it.
		popupWindow.setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					darkenBackground(1f);
				}
				return false;
			}
		});
		
    }
    
    
    /**
     * True when x lies between the estimated end of str and the estimated end of a 4-character
     * label plus str, that is, over the link text appended after the result. Example: for a
     * 2-character str where 16sp is 32px, the range is 64 to 192 px, both ends excluded.
     */
    private boolean judgeClick(float x ,String str ) {
    	
    	int textLengeh = calculationText(str);   	//最后一个字在整个textview的位置。
    	int g = calculationText("颁发奖状"+str);//“颁发奖状”+str的位置
		if (x >textLengeh&&x<g) {
			return true;
		}else {
			return false;
		}
    	
	}
    
    
    
    /**
     * Shows a popup of exam and pass counts per coach for this arrangement, sorted by exam count.
     * Tapping a row opens this screen filtered to that coach.
     */
    private void showStatistics(View view) {
    	final List<String> nameList = new ArrayList<String>();
    	// coachIds is a comma-separated list. ids is a mutable copy, because the Arrays.asList
    	// view cannot shrink.
    	final List<String> coachIdsList = Arrays.asList(examarrange.getCoachIds().split(","));
    	final List<String> ids = new ArrayList<String>(coachIdsList);
    	final List<String> examNumbers = new ArrayList<String>();
    	final List<String> passNumbers = new ArrayList<String>();
    	List<ArrangeQuota> quotaList = examarrange.getQuotaList();
    	
		// Splitting an empty coachIds gives a single empty string, which is removed here.
		if (ids.size() > 0 && "".equals(ids.get(0))) {
			ids.remove(0);
		}
		
		// Coaches whose quota has zero exams, or who have no quota, are dropped from ids. For the
		// others, exam and pass counts are appended in ids order, so index i of each list refers
		// to the same coach as long as each kept id matches one quota.
		Iterator<String> idIterator = ids.iterator();
		while (idIterator.hasNext()) {
			final String coachId = idIterator.next();
			boolean found = false;
			for (ArrangeQuota arrangeQuota : quotaList) {
				Identity coach = arrangeQuota.getCoach();
				if (coach != null && coach.getId() != null && coach.getId().equals(coachId)) {
					found = true;
					if (arrangeQuota.getExamNumber() > 0) {
						examNumbers.add(String.valueOf(arrangeQuota.getExamNumber()));
						passNumbers.add(String.valueOf(arrangeQuota.getPassNumber()));
					} else {
						idIterator.remove();
						break;
					}
				}
			}
			if (!found) {
				idIterator.remove();
			}
		}
        LayoutInflater inflater = LayoutInflater.from(this);
        View root = inflater.inflate(R.layout.popup_window_statistics, null);
        final PopupWindow popupWindow=new PopupWindow(root,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,true);
        
        final ListView list = (ListView) root.findViewById(R.id.statistics_list);
        final TextView line = (TextView) root.findViewById(R.id.statistics_list_line);
        final TextView statisticsTip = (TextView) root.findViewById(R.id.statistics_tip);
        TextView textView = (TextView) root.findViewById(R.id.statistics_title);
        final ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.statistics_progress_ber);
        
        textView.setText(topText.getText().toString());	
        
        baseThread.getExecutor().execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					// The coach list is kept in the application: it is fetched once (page 1, up to
					// 200 humans with the Coach title and Normal status) and reused afterwards.
					if (schoolApplication.getSessionList() == null) {
						Human coach =new Human();
						coach.setTechTitle(JobTitle.Coach);
						coach.setStatus(WorkStatus.Normal);
						coachList = SchoolApiClient.queryHumans(coach, 1, 200).getList();
					}else {
						coachList = schoolApplication.getSessionList();
					}
					
					// Names are collected in ids order. An id with no matching coach is shown by
					// its id, so nameList stays as long as ids.
					for (String coachId : ids) {
						String name = coachId;
						for (Human coach : coachList) {
							if (coachId.equals(coach.getId())) {
								name = coach.getName();
								break;
							}
						}
						nameList.add(name);
					}
					
					ArrayList<String> oldName = new ArrayList<String>(nameList);//保存排序前的姓名顺序，用于重新对应各列表
					PinyinComparator  myCmp = new PinyinComparator();
			        myCmp.init();
			    	// Names are sorted with PinyinComparator. reMappingCoach then moves the exam,
			    	// id and pass entries to follow the names, and sortNumber reorders everything
			    	// by exam count. Because that sort swaps only on a strict less-than, coaches
			    	// with equal counts keep their pinyin order.
			    	Collections.sort(nameList, myCmp);
					reMappingCoach(oldName, nameList, 
							examNumbers, ids, passNumbers);
					sortNumber(nameList, examNumbers, passNumbers, ids);
					// The adapter is built on the main thread through handler once all lists are
					// final. An empty result shows the tip instead.
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							if (nameList.size() == 0) {
								statisticsTip.setVisibility(View.VISIBLE);
							}
							StatisticsAdapter statisticsAdapter = new StatisticsAdapter(nameList, examNumbers, passNumbers);
							list.setAdapter(statisticsAdapter);
							statisticsAdapter.notifyDataSetChanged();
							progressBar.setVisibility(View.GONE);
						}
					});
					
					// Caches the list so that the next statistics popup skips the query.
					schoolApplication.setSessionList(coachList);
				} catch (Exception e) {
					e.printStackTrace();
					AppLog.error(TAG, e);
					// Any failure, including in the coach query, hides the progress bar and shows
					// the tip instead of a list.
					handler.post(new Runnable() {

						@Override
						public void run() {
							statisticsTip.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.GONE);
						}
					});
				}
			}
		});	
        
        //点击教练，打开该教练的考试安排
        list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(ArrangeItemActivity.this, ArrangeItemActivity.class);
				intent.putExtra("examarrange", examarrange);
				// ids was reordered together with nameList, so row arg2 maps to its coach id. The
				// new instance gets that coachId and the same arrangement extras.
				intent.putExtra("coachId", ids.get(arg2));
				intent.putExtra("ExamArrangeId", id);
				Bundle bundle = new Bundle();
				bundle.putString("time", examDate);
				bundle.putString("subject", subject);
				bundle.putBoolean("isAdd", isAdd);
				bundle.putString("ExamSite", examSite);
		    	intent.putExtras(bundle);
				startActivity(intent);
				
			}
   		
		});
        
        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        
        ImageView cancel = (ImageView) root.findViewById(R.id.cancel);
        cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
        
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        
        popupWindow.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				darkenBackground(1f);
			}
		});
        
        popupWindow.setTouchInterceptor(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE ) {
					popupWindow.dismiss();
				}
				return false;
			}
		});
	}
    
    /**
     * Bubble sort into descending exam count. Each count is parsed with Integer.valueOf, and the
     * id, pass and name entries at the same positions are swapped with it. Example: in the first
     * pass, exam counts 3, 7, 5 become 7, 3, 5 and then 7, 5, 3. The name swap is skipped when
     * name has no entry at i+1.
     */
    private void sortNumber(List<String> name, List<String> exam, List<String> pass,
    		List<String> ID){
    	String temp;
		for (int size = 0; size < exam.size(); size++) {
			for (int i = 0; i < exam.size() - 1 - size; i++) {
				if (Integer.valueOf(exam.get(i)) < Integer.valueOf(exam.get(i+1))) {
					
					temp = exam.get(i);
					exam.set(i, exam.get(i+1));
					exam.set(i+one, temp);
					temp = ID.get(i);
					ID.set(i, ID.get(i+one));
					ID.set(i+one, temp);
					temp = pass.get(i);
					pass.set(i, pass.get(i+one));
					pass.set(i+one, temp);
					
					if (name.size() > i+one) {				
						temp = name.get(i);
						name.set(i, name.get(i+one));
						name.set(i+one, temp);
					}
				}
			}
		}
    }
    /**
     * For each sorted name at index i, finds the first equal name j in oldName and swaps indexes i
     * and j in exam, ID, pass and oldName, so oldName keeps tracking the current order. Example:
     * with oldName B, A and newName A, B, at i=0 A is found at j=1 and entries 0 and 1 swap; at
     * i=1 B is found at j=1 and nothing moves.
     */
    private void reMappingCoach(List<String> oldName, List<String> newName,
							List<String> exam, List<String> ID, List<String> pass) {
		String temp;
		for (int i = 0; i < newName.size(); i++) {
			for (int j = 0; j < oldName.size(); j++) {
				if (newName.get(i).equals(oldName.get(j))) {
					temp = exam.get(i);
					exam.set(i, exam.get(j));
					exam.set(j, temp);
					temp = ID.get(i);
					ID.set(i, ID.get(j));
					ID.set(j, temp);
					temp = pass.get(i);
					pass.set(i, pass.get(j));
					pass.set(j, temp);
					temp = oldName.get(i);
					oldName.set(i, oldName.get(j));
					oldName.set(j, temp);
					break;
				}
			}
		}
	}
    
    
    /**
     * One row per coach name, with the counts as exam/pass inside corner brackets: 12 exams and 9
     * passes give 【12/9】. Lists are used by index, so all three must be the same length.
     */
    private class StatisticsAdapter extends BaseAdapter{
    	private List<String> name;
    	private List<String> exam;
    	private List<String> pass;
    	private StatisticsHolder holder;
    	private StringBuilder builder;
    	StatisticsAdapter(List<String> name,List<String> exam,List<String> pass){
    		this.name = name;
    		this.exam = exam;
    		this.pass = pass;
    		builder = new StringBuilder();
    	}
		@Override
		public int getCount() {
			if (null != name) {
				return name.size();
			}else {
				return 0;
			}
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			if (null == arg1) {
				holder = new StatisticsHolder();
				arg1 = getLayoutInflater().inflate(R.layout.statistics_item, null);
				holder.nameView = (TextView) arg1.findViewById(R.id.statistics_name);
				holder.numberView = (TextView) arg1.findViewById(R.id.statistics_number);
				arg1.setTag(holder);
			}else {
				holder = (StatisticsHolder) arg1.getTag();
				holder.nameView.setText("");
				holder.numberView.setText("");
			}
			// builder is shared by all rows, so it is emptied before and after the name is built.
			builder.setLength(0);
			// A name joined by full-width commas is shown one part per line. Both views get a
			// height of 22dp per line, and the name view is raised by 8dp; two parts give 44dp.
			if (name.get(arg0).contains("，")) {
				String[] names = name.get(arg0).split("，");
				for (int i = 0; i < names.length; i++) {
					if (i != 0) {
						builder.append("\n");
					} 
					builder.append(names[i]);
				}
				holder.nameView.getLayoutParams().height = names.length * DeviceUtils.dpToPx(ArrangeItemActivity.this, 22);
				LayoutParams layoutParams = (LayoutParams) holder.nameView.getLayoutParams();				
				layoutParams.setMargins(0, -DeviceUtils.dpToPx(ArrangeItemActivity.this, 8), 0, 0);
				holder.nameView.setLayoutParams(layoutParams);
				holder.numberView.getLayoutParams().height = names.length * DeviceUtils.dpToPx(ArrangeItemActivity.this, 22);
				holder.nameView.setText(builder.toString());
				builder.setLength(0);
			}else {
				holder.nameView.setText(name.get(arg0));
				// A single name goes back to wrap_content heights, so a recycled multi-line row
				// does not keep its stretched size.
				holder.nameView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
				holder.numberView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			}
			builder.append("【").append(exam.get(arg0)).append("/").append(pass.get(arg0)).append("】");	
			holder.numberView.setText(builder.toString());
			return arg1;
		}
    }
    
    private class StatisticsHolder{
    	private TextView nameView;
    	private TextView numberView;
    }
	
    
	/**
	 * Offers to dial one of two numbers. The coach name is split into two labels at the first
	 * separator found, checked in the order slash, comma, full-width comma. Without any separator,
	 * the whole name labels the first number and the second label is empty.
	 */
	public void showCoachPhoneNumPopup(View view,final  Human coach, final String phoneCoach1, final String phoneCoach2) {

		LayoutInflater inflater = LayoutInflater.from(ArrangeItemActivity.this);
		View root = inflater.inflate(R.layout.popup_passrank, null);
		final PopupWindow popupWindow = new PopupWindow(root,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT,true);

		darkenBackground(0.5f);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		mCancel = (TextView) root.findViewById(R.id.pass_cancle);
		mCoach1 = (TextView) root.findViewById(R.id.pass_coach1);
		mCoach2 = (TextView) root.findViewById(R.id.pass_coach2);

		mLine = (TextView) root.findViewById(R.id.pass_line);
		String Coach1 = "";
	
		String Coach2 = "";

		// An empty second number hides the second row and the divider.
		if ("".equals(phoneCoach2)) {
			mCoach2.setVisibility(View.GONE);
			mLine.setVisibility(View.GONE);
		}
		mCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});	
		String coachName = coach.getName();
		
		String[] arrayPhone = null;
		
		if (coachName.contains("/") ) {
			arrayPhone = coachName.split("/");
		} else if (coachName.contains(",")) {
			arrayPhone = coachName.split(",");
		} else {
			arrayPhone = coachName.split("，");
		}
		
		if (coachName.contains("/")|| coachName.contains(",")||coachName.contains("，")) {
			Coach1 = arrayPhone[0];
			// A name whose separator has nothing after it splits into one part only, so Coach2
			// falls back to empty.
			Coach2 = arrayPhone.length > 1 ? arrayPhone[1] : "";
		} else {
			Coach1 = coachName;
		}
		
		mCoach1.setText(Coach1+"教练电话："+phoneCoach1);
		
		mCoach2.setText(Coach2+"教练电话："+phoneCoach2);
		
		mCoach1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each row dials its own number and then closes the popup.
				CallAndSMS.callPhone(ArrangeItemActivity.this, phoneCoach1);
				popupWindow.dismiss();
			}
		});
		mCoach2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CallAndSMS.callPhone(ArrangeItemActivity.this, phoneCoach2);
				popupWindow.dismiss();
			}
		});
		popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(SchoolApplication.getInstance(),
                R.drawable.shape_bg));
		// Anchored at the bottom of the window, unlike the other two popups.
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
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
	
	//show PDF
		public void showPDF(String path) {

			// Must run off the main thread. It downloads path with a GET request and 5-second
			// connect and read timeouts, saves it under the download folder of external storage by
			// its last path segment, and asks another app to display it as a PDF. A response other
			// than 200 leads to nothing visible; an IOException shows a failure toast on the main
			// Looper.
			HttpURLConnection conn = null;
			try {
				
				URL url = new URL(path);
				conn = (HttpURLConnection) url.openConnection();
				
				conn.setRequestMethod("GET");
				conn.setDoInput(true);
				conn.setDoOutput(false);
				conn.setUseCaches(false);
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				conn.connect();	
			
				System.out.println("connection.getResponseCode()="
						+ conn.getResponseCode());
				if (conn.getResponseCode() == 200) {
					InputStream is = conn.getInputStream();

					byte bufer[] = new byte[1];
		
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					OutputStream os = new BufferedOutputStream(baos);

					try {
						// Bytes are copied one at a time. A read into a one-byte buffer returns 1
						// or -1, so the loop stops at the end of the stream.
						for (int len = -1; (len = is.read(bufer)) > 0;) {
							os.write(bufer);
						}
					} finally {
						is.close();
					}
					
					// Closing os flushes the BufferedOutputStream into baos. toByteArray is called
					// only after this; earlier, the last buffered bytes would be missing from the
					// file.
					os.close();
					String dlDir = Environment.getExternalStorageDirectory()
							+ "/download/"; 
					// The file is named after the last path segment: a path ending in /t/123.pdf
					// is saved as 123.pdf, replacing any earlier file of that name.
					String[] name = path.split("/");
					String pathASNILDir = dlDir + "" + name[name.length - 1];

					System.out.println("name="+name);
					System.out.println("path="+pathASNILDir);
					File file = new File(pathASNILDir);


					FileOutputStream output = new FileOutputStream(file);
					try {
						output.write(baos.toByteArray());
					} finally {
						output.close();
					}
					
					conn.disconnect();
					
					System.out.println("下载完成");
					
					if (file.exists()) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						Uri uri;
						// From API 24 on, a content Uri from FileProvider with the authority
						// packageName + ".provider" is passed with a read grant. Older versions
						// pass the file Uri and add FLAG_ACTIVITY_NEW_TASK.
						if (Build.VERSION.SDK_INT >= 24) {
							uri = FileProvider.getUriForFile(schoolApplication, 
									schoolApplication.getApplicationContext().getPackageName() 
									+ ".provider", file);
							intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						} else {
							uri = Uri.fromFile(file);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}

						
						intent.setDataAndType(uri, "application/pdf");
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							// When no app can view PDFs, the toast is delivered through a Handler
							// on the main Looper.
							Message mMessage = new Message();
							Bundle b = new Bundle();
							Handler mHandler = new Handler(Looper.getMainLooper()) {
								@Override
								public void handleMessage(
										android.os.Message msg) {
									super.handleMessage(msg);
									String mToastMsg = msg.getData()
											.getString("msg");

									Toast.makeText(ArrangeItemActivity.this,
											mToastMsg, Toast.LENGTH_LONG)
											.show();
								}
							};
							b.putString("msg", "打开失败，请安装能打开pdf文件的程序。");
							mMessage.setData(b);
							mHandler.sendMessage(mMessage);
						}
					}

				}
			} catch (IOException e) {
				System.out.println(e.getMessage());
				// The toast is posted to the main Looper because this method runs on a pool
				// thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(schoolApplication, "准考证下载失败", Toast.LENGTH_LONG).show();
					}
				});
			} finally {
				// The connection is disconnected whether or not an exception occurred.
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	
}
