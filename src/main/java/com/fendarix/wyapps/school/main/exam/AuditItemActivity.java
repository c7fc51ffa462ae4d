/*
 * Shows the students entered under one exam audit, optionally narrowed to one coach, as a paged
 * pull-to-refresh list. loadData starts task 103 through ThreadManger, and onCallbackFromThread
 * appends each page to eaiList, records the reported total in dataSize and advances startRow. The
 * isRunning and isRefresh flags let onRefresh, onLoadMore and the callback agree on whether a
 * request is in flight and whether the list is replaced or extended. Tapping a row opens a detail
 * popup, and the statistics popup builds per-coach audit and pass counts from the ExamAudit quota
 * list, resolves coach names on a worker thread and sorts them. shouldReload decides whether
 * leaving the screen hands a reload result back to the caller.
 */
package com.fendarix.wyapps.school.main.exam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.domain.AuditResult;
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
import java.util.List;
import java.util.Map;

import com.dravofen.tm.exam.domain.ExamAudit;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.android.common.DateUtil;
import unnamed.DeviceUtils;
import com.dravofen.tm.exam.domain.ExamAuditItem;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import unnamed.PinyinComparator;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.android.base.ThreadManger;
import unnamed.SchoolApiClient;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.tm.reg.domain.Summary;
import unnamed.ThreadPools;
import com.dravofen.android.base.ThreadCallBack;

/**
 * 审核信息总览子列表展示Activity
 */
public class AuditItemActivity extends BaseActivity implements XaListView.OnXListViewListener, ThreadCallBack {
	/**
	 * Used as the log tag for AppLog, read from outside through getLogTag.
	 */
	private final String TAG = AuditItemActivity.class.getSimpleName();
	private XaListView listView01; // 审核信息总览列表

	/**
	 * Grows one page at a time and is emptied only by the first successful callback after
	 * onRefresh. The row adapter, the item-click handler and the phone listener all index into it.
	 */
	private List<ExamAuditItem> eaiList = new ArrayList<ExamAuditItem>(); // 报名列表对象
	/**
	 * Total row count reported by the server. It is compared with eaiList.size() to switch
	 * load-more on or off, and with startRow - 1 in onLoadMore.
	 */
	private int dataSize = 0; // 数据总条数

	/**
	 * Sent as the pageSize request parameter, so it is kept as a string.
	 */
	private static final String PAGESIZE = "20";// 分页每页的条数
	/**
	 * One-based row number of the next page to request. Each callback resets it to eaiList.size()
	 * + 1, so after 20 loaded rows it is 21.
	 */
	private int startRow = 1;// 开始行号
	private Handler handler; // 在更新UI时使用，这里新建了一个handler对象
	/**
	 * Guards against overlapping requests. onRefresh and onLoadMore set it and onLoad clears it.
	 * onLoad runs after both success and failure, so a failed request does not block later pulls.
	 */
	private boolean isRunning; // 判断是否处于运行状态的标识
	private AuditItemAdapter adapter; // 适配器对象
	private LinearLayout mEmptyView;// 数据为空时的操作提示视图
	private TextView mEmptyText;// 数据为空时的提示文本
	private ImageView mEmptyImg;// 数据为空时的图片
	private TextView statisticsTextView;
	private String examAuditId, auditTime, coachId;// 此为此页面标题部分所含有的参数
	/**
	 * Set by onRefresh so that the next successful 103 callback clears eaiList before appending. A
	 * failed request leaves it set, and the clear then happens on the next success.
	 */
	private boolean isRefresh = false;// 标记刷新
	private ProgressBar mProgressBar;// 进度条
	/**
	 * Audit result codes that choose a row's result colour: 30 gives green, 20 orange, 10 black,
	 * and any other code red.
	 */
	private int code30 = 30;
	private int code20 = 20;
	private int code10 = 10;
	//exam_audit_02_toptext
	private TextView topbarText;
	//exam_audittime_set
	private TextView mExamAuditTimeSet;
	/**
	 * Read from the extras. When true the screen starts with onRefresh and marks shouldReload at
	 * once.
	 */
	private boolean isAdd;
	/**
	 * When true, the back key and the back button both return result code 0 carrying the reload
	 * extra from backDataDeal.
	 */
	private boolean shouldReload;
	/**
	 * Builds the result intent handed back to the caller; its only extra is reload=true.
	 */
	private Intent backDataDeal(){
		Intent intent = new Intent();
		intent.putExtra("reload",true);
		return intent;
	}
    private ExamAudit examAudit;
    private ImageView callPhoneImageView;
    private AuditItem auditItem;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audit_item);
		auditItem = AuditItem.BB;
		shouldReload = false;
		// Kept for the statistics popup, which reads and stores the cached coach list on it.
		schoolApplication = (SchoolApplication) this.getApplication();
		listView01 = (XaListView) findViewById(R.id.exam_audit_02_listview01);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// coachId narrows the query to one coach. time is used as the title prefix and as the
		// audit time filter, ExamArrangeId is the audit id sent with every page request, and
		// examAudit feeds the statistics popup and the add screen.
		coachId = intent.getStringExtra("coachId");
		auditTime = bundle.getString("time");
		examAuditId = bundle.getString("ExamArrangeId");
        examAudit = (ExamAudit)bundle.getSerializable("examAudit");
		isAdd = bundle.getBoolean("isAdd");
		topbarText = (TextView) findViewById(R.id.exam_audit_02_toptext);
		topbarText.setText(auditTime+"报班名单");
        mEmptyView = (LinearLayout) findViewById(R.id.data_empty_view);
        mEmptyText = (TextView) findViewById(R.id.empty_text); // 数据为空时的文本提示视图
        mEmptyImg = (ImageView) findViewById(R.id.empty_image);// 数据为空时的图片
        mExamAuditTimeSet = (TextView)findViewById(R.id.exam_audittime_set);
		statisticsTextView = (TextView)findViewById(R.id.exam_audit_statistics);
        callPhoneImageView = (ImageView)findViewById(R.id.exam_audit_time_phone);
        listView01.setCacheColorHint(0);
		listView01.setPullLoadEnable(true);// 设置可以点击底部加载更多
		listView01.setXListViewListener(this);
        listView01.setEmptyView(mEmptyView);

		// The isAdd path goes through onRefresh so that isRunning and isRefresh are set. The other
		// path requests page one directly, and in coach mode it swaps the statistics and add-time
		// controls for the phone icon.
		if(isAdd){
			onRefresh();
			shouldReload = true;
		}else{
			if(StringUtil.isNotEmpty(coachId)){
                statisticsTextView.setVisibility(View.GONE);
				mExamAuditTimeSet.setVisibility(View.GONE);
                callPhoneImageView.setVisibility(View.VISIBLE);
			}
			loadData(startRow);// 默认方式加载列表中的第一页数据
		}
		// onCallbackFromThread uses adapter and showStatistics posts through handler, so both must
		// exist before those run.
		handler = new Handler();
		adapter = new AuditItemAdapter();
		listView01.setAdapter(adapter);
		// 报表数据统计
		statisticsTextView.setOnClickListener(v -> showStatistics(v));
		// Opens the add screen with request code 0; onActivityResult refreshes this list when that
		// screen reports a deletion.
		mExamAuditTimeSet.setOnClickListener(v -> {
			Intent mIntent = new Intent(AuditItemActivity.this,AuditAddActivity.class);
			mIntent.putExtra("time", auditTime);
			mIntent.putExtra("ExamArrangeId", examAuditId);
            mIntent.putExtra("examAudit",examAudit);
			startActivityForResult(mIntent, 0);
		});
		
		mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
		// The progress bar stays up while no rows are held, and the callback hides it. Load-more
		// is offered only while dataSize exceeds the rows already held.
		if (eaiList.size() == 0) {
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mProgressBar.setVisibility(View.GONE);
		}
		if (dataSize > eaiList.size()) {
			// 可以上拉
			listView01.enableLoadMore();
		} else {
			// 禁止上拉
			listView01.disableLoadMore();
		}
		findViewById(R.id.exam_audit_02_backbtn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				examAuditBack(v);
			}
		});
		listView01.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Subtracts one to map list position 1 onto eaiList index 0. If the list view's
				// leading rows change, this offset must change with them.
				ExamAuditItem item = eaiList.get(position-1);
				// 弹出popup
				showPopup(view, item);
			}
		});
	}

	/**
	 * Ends both pull indicators, clears isRunning so the next pull can send a request, and stamps
	 * the header with the current time. It is called on success, on failure, and when onLoadMore
	 * finds nothing left.
	 */
	private void onLoad() {
		isRunning = false;
		listView01.stopRefresh();
		listView01.stopLoadMore();
		listView01.setRefreshTime(DateUtil.getDateSecondFormat());
	}

	@Override
	public void onRestart() {
		super.onRestart();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/** 在这里请求数据 */
	private void loadData(int startRow) {
		ExamAuditItem item = new ExamAuditItem();
		ExamAudit exam = new ExamAudit();
		exam.setAuditType(AuditType.KB);
		if (StringUtil.isNotEmpty(coachId)) {
			Human c = new Human();
			c.setId(coachId);
			item.setCoach(c);
		}
		// 添加审核时间
		if (StringUtil.isNotEmpty(auditTime)) {
			exam.setAuditTime(auditTime);
		}
		item.setAudit(exam);
		item.getAudit().setId(examAuditId);
		// An initial capacity of 16 covers the four parameters.
		Map<String, String> data = new HashMap<String, String>(16);
		data.put("id", examAuditId);
		// Sent as a decimal string, for example "21" when requesting the second page of 20.
		data.put("startRow", startRow + "");
		data.put("pageSize", PAGESIZE);
		data.put("action", "query");
		ThreadManger.exeTask(this,this, 103, false, item, data);

	}

	/** 此为下拉刷新 */
	@Override
	public void onRefresh() {
		// Restarts from row 1 and sets isRefresh so that the result replaces the list instead of
		// extending it. The call is ignored while a request is still running.
		if (!isRunning) {
			isRunning = true;
			startRow = 1;
			loadData(1);
			isRefresh = true;
		}

	}

	/** 此为上拉获得更多 */
	@Override
	public void onLoadMore() {
		// startRow - 1 is the number of rows held. With dataSize 45 and 40 rows held (startRow
		// 41), 45 > 40 requests more. With 45 held (startRow 46) the test fails and onLoad only
		// stops the footer spinner.
		if (dataSize > startRow - 1) {
			if (!isRunning) {
				isRunning = true;
				loadData(startRow);
			}
		} else {

			onLoad();
		}

	}

	@Override
	public void onCallbackFromThread(int flag, Map<String, String> data, ResultData ophResult) {
        // Only flag 103, the page query started by loadData, is handled.
        switch (flag) {
            case 103:
                if (isRefresh) {
                    eaiList.clear();
                    isRefresh = false;
                }
                // A total of 0 shows the empty image and text inside mEmptyView, which the list
                // shows as its empty view while the adapter has no rows.
                if (ophResult.getTotal() == 0) {
					mProgressBar.setVisibility(View.GONE);
					mEmptyImg.setVisibility(View.VISIBLE);
					mEmptyText.setVisibility(View.VISIBLE);
                } else {
					mEmptyImg.setVisibility(View.GONE);
					mEmptyText.setVisibility(View.GONE);
                }
                eaiList.addAll(ophResult.getList());
                dataSize = ophResult.getTotal();
                adapter.notifyDataSetChanged();

                // The phone icon dials the coach of the first held row and is rebound after every
                // page. A mobile number with a comma is split on the first comma: "a,b" gives "a"
                // and "b" for the chooser, and "a," gives "a" and "", which hides the second
                // entry.
                if (eaiList.size() > 0) {
                    if (eaiList.get(0).getCoach() != null) {
                        callPhoneImageView.setOnClickListener(v -> {
                            String coachPhone = eaiList.get(0).getCoach().getMobile();
                            if (coachPhone.contains(",")) {
                                String coachPhone1 = coachPhone.split(",", -1)[0];
                                String coachPhone2 = coachPhone.split(",", -1)[1];
                                showCoachPhoneNumPopup(v, eaiList.get(0).getCoach(), coachPhone1, coachPhone2);
                            } else {
                                CallAndSMS.callPhone(this, coachPhone);
                            }
                        });
                    }
                }

                // Load-more is re-evaluated against the new size, and startRow moves to the row
                // after the last one held. For example, 40 rows held gives startRow 41.
                onLoad();
                if (dataSize > eaiList.size()) {
                    // 可以上拉
                    listView01.enableLoadMore();
                } else {
                    // 禁止上拉
                    listView01.disableLoadMore();
                }
                startRow = eaiList.size() + 1;
                mProgressBar.setVisibility(View.GONE);
                break;

            default:
                break;
        }
	}
	/**
	 * Fourteen detail labels. showPopup builds its value list in exactly this order and adds the
	 * student id as a fifteenth entry, which the detail adapter does not display.
	 */
	private String[] title = { "姓名：", "学员编号：", "报名时间：", "报名点：", "报名渠道：", "教练：", "申请准驾车型：", "学员状态：", "审核类型：","审核项目：", "审核结果：", "审核时间：", "送审人：", "送审时间：" }; // 标题

	/**
	 * On failure, rows already held stay on screen, and only the progress bar and the pull
	 * indicators are reset.
	 */
	@Override
	public void onCallbackFromThreadWithFail(int flag, Map<String, String> data, AppException error) {
		mProgressBar.setVisibility(View.GONE);
		onLoad();
	}

	/**
	 * Binds each entry of eaiList to five text views: the student name (tappable), the coach name,
	 * the entry time, the colour-coded audit result and the fee-owing description. The holder
	 * field is overwritten on every getView call.
	 */
	public class AuditItemAdapter extends BaseAdapter {
		public ItemViewHolder holder = null;

		/** 在这里定义了listItem中的每一项内容，都是自己定义好了的TextView */

		public int getCount() {
			return eaiList.size();
		}

		public Object getItem(int position) {
			return eaiList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new ItemViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.listview_exam_audit_item2, null);
				holder.textViews[0] = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text01);
				holder.textViews[1] = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text02);
				holder.textViews[2] = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text03);
				holder.textViews[3] = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text04);
				holder.textViews[4] = (TextView) convertView.findViewById(R.id.listview_exam_audit_item_text05);
				convertView.setTag(holder);
			} else {
				// Recycled rows have their text cleared so that fields this entry lacks do not
				// show the previous row's values.
				holder = (ItemViewHolder) convertView.getTag();
				for (TextView text : holder.textViews) {
					text.setText("");
				}
			}
			StudentRecord studentInfo = eaiList.get(position).getStudent();
			ExamAuditItem examAuditItem = eaiList.get(position);
			if (studentInfo != null) {
				holder.textViews[0].setText(studentInfo.getName());
				// The student is stored as the view's tag, so the shared click listener reads the
				// row's own student instead of a captured position.
				holder.textViews[0].setTag(studentInfo);
				holder.textViews[0].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						StudentRecord stu = (StudentRecord)v.getTag();
						// A null tag is logged as an error and the tap does nothing.
						if(stu == null){
							AppLog.error(getLogTag(AuditItemActivity.this), AppException.run(new NullPointerException("没有找到对应的学员信息")));
							return;
						}
						Intent intent = new Intent(AuditItemActivity.this,StudentInfoActivity.class);
						intent.putExtra("studentId",  stu.getId());
						intent.putExtra("studentName", stu.getName());
						startActivity(intent);
					}
				});
				if (examAuditItem != null) {
					if (examAuditItem.getCoach() != null) {
						// Human names longer than 7 characters are cut to their first 7 characters
						// plus "...".
						if (examAuditItem.getCoach().getName().length() > 7) {
							String coach = examAuditItem.getCoach().getName().substring(0, 7) + "...";
							holder.textViews[1].setText(coach);
						} else {
							holder.textViews[1].setText(examAuditItem.getCoach().getName());
						}
					}
				}
			}
			if (studentInfo != null && studentInfo.getEnterTime() != null) {
				holder.textViews[2].setText(studentInfo.getEnterTime());
			}
			if (eaiList.get(position).getAuditResult() != null) {
				holder.textViews[3].setText(eaiList.get(position).getAuditResult().getDesc());
				// Compares the numeric result code against code30, code20 and code10, and falls
				// back to red for any other code.
				if (eaiList.get(position).getAuditResult().getCode() == code30) {
					holder.textViews[3].setTextColor(Color.parseColor("#3CB371"));// 设置审核结果的字体颜色,绿色
				} else if (eaiList.get(position).getAuditResult().getCode() == code20) { 
					holder.textViews[3].setTextColor(Color.parseColor("#FFBA5B"));// 橘黄色
				} else if (eaiList.get(position).getAuditResult().getCode() == code10) {
					holder.textViews[3].setTextColor(android.graphics.Color.BLACK);
				} else {
					holder.textViews[3].setTextColor(android.graphics.Color.RED);// 设置审核结果的字体颜色，红
				}

			}

			if (studentInfo != null && studentInfo.getSummary() != null && studentInfo.getSummary().getIsOweFee() != null) {

				// A fee-owing code of 1 is shown in red and anything else in black; the
				// description text is set in both cases.
				if (studentInfo.getSummary().getIsOweFee().getCode() == 1) {

					holder.textViews[4].setTextColor(android.graphics.Color.RED);

				} else {

					holder.textViews[4].setTextColor(Color.BLACK);
				}
				holder.textViews[4].setText(studentInfo.getSummary().getIsOweFee().getDesc());

			}
			return convertView;
		}
	}

	/** 自己做的一个ItemViewHolder，用来存TextView[]数组 */
	public final class ItemViewHolder {
		/**
		 * Five slots, filled in the order of the five text ids inflated in getView.
		 */
		public TextView[] textViews = new TextView[5];
	}

	/* 实现手机返回键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets the reload result only when shouldReload is set, finishes, and still passes
		// the event on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(shouldReload){
				setResult(0,backDataDeal());
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 耗时操作另起线程执行 */
	private ThreadPools baseThread = new ThreadPools();
	private SchoolApplication schoolApplication;
	/**
	 * Assigned on the worker thread in showStatistics, then stored on the application so later
	 * popups skip the query.
	 */
	private List<Human> coachList = new ArrayList<Human>(); // 教练数据列表

    /**
     * These static accessors return the given activity's private fields. getEaiList hands back the
     * live list instance itself.
     */
    public static String getLogTag(AuditItemActivity activity) {
        return activity.TAG;
    }

    public static int getCode10(AuditItemActivity activity) {
        return activity.code10;
    }

    public static int getCode20(AuditItemActivity activity) {
        return activity.code20;
    }

    public static int getCode30(AuditItemActivity activity) {
        return activity.code30;
    }

    public static List getEaiList(AuditItemActivity activity) {
        return activity.eaiList;
    }

    public static String[] getTitles(AuditItemActivity activity) {
        return activity.title;
    }

    /**
	 * 报班名单中根据班级显示统计学员数量
	 * 
	 */
	private void showStatistics(View v) {
		final List<String> n = new ArrayList<String>(); // 教练列表
		List<String> cIds = Arrays.asList(examAudit.getCoachIds().split(",")); // 从接口中添加获取的教练列表
		final List<String> coachIds = new ArrayList<String>(cIds);// 转换为可修改的ArrayList类型
		final List<String> auditNum = new ArrayList<String>(); // 审核数量
		final List<String> acceptNum = new ArrayList<String>(); // 通过数量
		List<AuditQuota> aq = new ArrayList<AuditQuota>(examAudit.getQuotaList()); // 审核名额列表

		if (coachIds.size() > 0 && "".equals(coachIds.get(0))) {
			coachIds.remove(0);
		}
		// Iterates over a copy, because ids are removed from coachIds inside the loop. For
		// example, with ids a,b,c and quotas a:5/3 and b:0 and none for c, the result is coachIds
		// [a], auditNum ["5"] and acceptNum ["3"].
		for (String string : new ArrayList<String>(coachIds)) {
			boolean found = false;
			for (AuditQuota a : aq) {
				Identity r = a.getCoach();
				if (r != null && r.getId() != null && r.getId().equals(string)) {
					found = true;
					// Coaches with no submissions are removed. Counts are appended in coachIds
					// order, so the three lists stay aligned only while each kept id matches one
					// quota entry; ids without a quota entry are removed below.
					if (a.getAuditNumber() <= 0) {
						coachIds.remove(string); // 送审人数为0的教练不显示
						break;
					} else {
						auditNum.add(String.valueOf(a.getAuditNumber()));
						acceptNum.add(String.valueOf(a.getPassNumber()));
					}
				}
			}
			// An id that matches no quota entry is dropped, so it gets no row.
			if (!found) {
				coachIds.remove(string);
			}
		}

		LayoutInflater inflater = LayoutInflater.from(this);
		View download_view = inflater.inflate(R.layout.popup_window_statistics, null);
		// 定位ListView
		final ListView listview = (ListView) download_view.findViewById(R.id.statistics_list);
		final TextView textLine = (TextView) download_view.findViewById(R.id.statistics_list_line);

		final TextView tip_text = (TextView) download_view.findViewById(R.id.statistics_tip);
		final TextView title = (TextView) download_view.findViewById(R.id.statistics_title);
		final ProgressBar progressBar = (ProgressBar) download_view.findViewById(R.id.statistics_progress_ber);
		title.setText(topbarText.getText().toString());

		// Uses the application's cached coach list if one exists. Otherwise it queries page 1,
		// size 200, of humans with the Coach title and Normal status. An id matching no coach is
		// shown as the id itself.
		baseThread.getExecutor().execute(() -> {
			try {
				if (schoolApplication.getSessionList() == null) {
					Human fetchParam = new Human();
					fetchParam.setTechTitle(JobTitle.Coach);
					fetchParam.setStatus(WorkStatus.Normal);
					coachList = SchoolApiClient.queryHumans(fetchParam, 1, 200).getList();
				} else {
					coachList = schoolApplication.getSessionList();
				}

				for (String id : coachIds) {
					String name = id;
					for (Human coach : coachList) {
						if (id.equals(coach.getId())) {
							name = coach.getName();
							break;
						}
					}
					n.add(name);
				}

				// 按教练名字进行排序
				List<String> copy = new ArrayList<String>(n); // 复制一份n，用于记忆原始数据
				PinyinComparator comparator = new PinyinComparator();
                comparator.init();
				Collections.sort(n, comparator);
				reMappingCoach(copy, n, auditNum, coachIds, acceptNum);

				// 对学员数量按从高到低排序
				sortNumber(n, auditNum, coachIds, acceptNum);

				// View updates are posted to handler, which was created in onCreate on the main
				// thread, because this block runs on the worker.
				handler.post(() -> {

					// 名单为空时显示提示
					if (n.size() == 0) {
						tip_text.setVisibility(View.VISIBLE);

					}
					BaseAdapter adapter = new StatisticsAdapter(n, auditNum, acceptNum);
					listview.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					progressBar.setVisibility(View.GONE);
				});
				// The coach list is cached only after a pass that did not throw.
				schoolApplication.setSessionList(coachList);
			} catch (Exception e) {
				e.printStackTrace();
                AppLog.error(TAG, e);
				handler.post(() -> {
					tip_text.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
				});
        	}
		});

		// Rows follow coachIds order after both sorts, so position picks the matching coach id. It
		// is stored as a Serializable String, which onCreate's getStringExtra reads back.
		listview.setOnItemClickListener((parent, view, position, id) -> {
			Intent intent = new Intent(AuditItemActivity.this, AuditItemActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("coachId", coachIds.get(position));
			bundle.putString("time", auditTime);
			bundle.putString("ExamArrangeId", examAuditId);
			bundle.putBoolean("isAdd",isAdd);
			bundle.putSerializable("examAudit",examAudit);
			intent.putExtras(bundle);
			startActivity(intent);
		});

		// A focusable popup sized to its content. The background is dimmed to 0.5 while it is open
		// and restored to 1.0 on dismiss.
		final PopupWindow popupwindow = new PopupWindow(download_view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);

		// 设置颜色变暗
		darkenBackground(0.5f);
		// 设置是否能够触摸PopupWindow 以外
		popupwindow.setOutsideTouchable(true);

		// 设置获取焦点
		popupwindow.setFocusable(true);

		// 点击X号退出弹出框
		ImageView cancle = (ImageView) download_view.findViewById(R.id.cancel);
		cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupwindow.dismiss();
			}
		});
		popupwindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
		popupwindow.showAtLocation(v, Gravity.CENTER, 0, 0);

		// 设置被弹出窗体也就是popupwindow结束时调用
		popupwindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				darkenBackground(1.0f);
			}
		});
		// A touch outside the popup dismisses it. False is returned on every path, so no touch is
		// consumed here.
		popupwindow.setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupwindow.dismiss();
					return false;
				}
				return false;
			}
		});

	}

	/**
	 * Holds three parallel lists indexed by row, built in showStatistics. Each row shows the name
	 * and the audit/pass pair, for example 5 and 3 as 【5/3】.
	 */
	public class StatisticsAdapter extends BaseAdapter {

		public List<String> names;
		public List<String> numbers;
		public List<String> passNumbers;
		public StatisticsViewHolder holder;
		public StringBuilder sb;

		/**
		 * Arguments are names, audit counts and pass counts in that order; the lists are kept as
		 * given, not copied.
		 */
		public StatisticsAdapter(List<String> t, List<String> n, List<String> p) {
			this.names = t;
			this.numbers = n;
			this.passNumbers = p;
			this.sb = new StringBuilder();
		}

		public int getCount() {
			return names == null ? 0 : names.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ClickableViewAccessibility")
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new StatisticsViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.statistics_item, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.statistics_name);
				holder.numberView = (TextView) convertView.findViewById(R.id.statistics_number);
				holder.layout = (LinearLayout) convertView.findViewById(R.id.statistics_layout);
				convertView.setTag(holder);
			} else {
				holder = (StatisticsViewHolder) convertView.getTag();
				holder.nameView.setText("");
				holder.numberView.setText("");

			}
			// 重置字符缓存
			sb.setLength(0);
            int lineCount = 0;
			// A name containing a full-width comma is shown one part per line. For example, "A，B"
			// gives two lines, and both text views get a height of 2 × 22dp, with the name pulled
			// up by 8dp.
			if (names.get(position).contains("，")) {
				String[] splitArr = names.get(position).split("，");
                for (int i = 0; i < splitArr.length; i++) {
					if (i != 0) {
						sb.append("\n");
					}
					sb.append(splitArr[i]);
                }
				lineCount = splitArr.length;
				holder.nameView.setText(sb.toString());
				holder.nameView.getLayoutParams().height = DeviceUtils.dpToPx(AuditItemActivity.this, 22) * lineCount;
				// 多行显示时把名字的初始位置往上推
				ViewGroup.MarginLayoutParams lp = (LinearLayout.LayoutParams) holder.nameView.getLayoutParams();
				lp.setMargins(0, -(int) DeviceUtils.dpToPx(AuditItemActivity.this, 8), 0, 0);
				holder.nameView.setLayoutParams(lp);
				holder.numberView.getLayoutParams().height = lineCount * DeviceUtils.dpToPx(AuditItemActivity.this, 22);

				// 重置字符缓存
				sb.setLength(0);
			} else {
				holder.nameView.setText(names.get(position));
				// Single-line rows restore wrap_content heights, because a recycled row may still
				// carry a multi-line height.
				holder.nameView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
				holder.numberView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			}
			// sb is shared by all rows and was reset before this append, so only this row's counts
			// are written.
			sb.append("【").append(numbers.get(position)).append("/").append(passNumbers.get(position)).append("】");
			holder.numberView.setText(sb.toString());
			return convertView;
		}

	}

	/**
	 * View references for one statistics row, kept in the row's tag.
	 */
	public class StatisticsViewHolder {
		public TextView nameView;
		public TextView numberView;
		public LinearLayout layout;
	}

	/**
	 * 
	 * 当展示为汉字时，把原本的排序按名字进行排序
	 * 
	 * @param unSortName
	 *            未排序的名字
	 * @param sortName
	 *            排序的名字
	 * @param auditNum
	 *            审核人数
	 * @param coachIds
	 *            教练Id
	 * @param acceptNum
	 *            通过人数
	 */
	private void reMappingCoach(List<String> unSortName, List<String> sortName, List<String> auditNum,
			List<String> coachIds, List<String> acceptNum) {
		// For each sorted index m, it finds the first equal name in the unsorted copy at index n
		// and swaps entries m and n in the count, id and copy lists. With distinct names, indices
		// before m already hold the first m sorted names, so the match lies at m or later. For
		// example, copy [B, A] and sorted [A, B] swap index 0 with index 1, and the copy becomes
		// [A, B].
		for (int m = 0; m < sortName.size(); m++) {
			for (int n = 0; n < unSortName.size(); n++) {
				if (sortName.get(m).equals(unSortName.get(n))) {
					String audit_temp = auditNum.get(m);
					auditNum.set(m, auditNum.get(n));
					auditNum.set(n, audit_temp);

					String coach_temp = coachIds.get(m);
					coachIds.set(m, coachIds.get(n));
					coachIds.set(n, coach_temp);

					String pass_temp = acceptNum.get(m);
					acceptNum.set(m, acceptNum.get(n));
					acceptNum.set(n, pass_temp);

					String unsort_temp = unSortName.get(m);
					unSortName.set(m, unSortName.get(n));
					unSortName.set(n, unsort_temp);
					break;
				}
			}
		}
	}

	/**
	 * 冒泡排序，从大到小排序，同步取相应数据
	 * 
	 * @param n
	 *            教练名字
	 * @param auditNum
	 *            送审人数
	 * @param coachIds
	 *            教练id
	 * @param acceptNum
	 *            通过人数
	 */
	private void sortNumber(List<String> n, List<String> auditNum, List<String> coachIds, List<String> acceptNum) {

		// Bubble sort by integer audit count, highest first, swapping the pass counts, ids and
		// names in step. Equal neighbours are never swapped, so coaches with the same count keep
		// their name order. The counts come from String.valueOf(int), so Integer.valueOf parses
		// them. For example, [3, 5] becomes [5, 3].
		for (int i = 0; i < auditNum.size(); i++) {

			for (int j = 0; j < (auditNum.size() - 1 - i); j++) {

				if ((Integer.valueOf(auditNum.get(j)) < Integer.valueOf(auditNum.get(j + 1)))) { // 按倒序排列
					String temp = auditNum.get(j);
					auditNum.set(j, auditNum.get(j + 1));
					auditNum.set(j + 1, temp);

					String temp2 = acceptNum.get(j);
					acceptNum.set(j, acceptNum.get(j + 1));
					acceptNum.set(j + 1, temp2);

					String temp3 = coachIds.get(j);
					coachIds.set(j, coachIds.get(j + 1));
					coachIds.set(j + 1, temp3);

					// n holds one name per coach id, using the id when the coach is not in
					// coachList. The bound check keeps the swap from running past its end.
					if (n.size() > j + 1) {
						String temp4 = n.get(j);
						n.set(j,n.get(j + 1));
						n.set(j + 1, temp4);
					}

				}
			}
		}
	}

	/**
	 * 返回事件
	 * 
	 * @param v
	 */
	public void examAuditBack(View v) {
		// Same exit as the back key: the reload result is set only when shouldReload is set.
		if(shouldReload){
			setResult(0,backDataDeal());
		}
		finish();// 返回上一个Activity
	}

	/**
	 * 展示当前学员详情
	 * 
	 * @param v
	 * @param i
	 *            当前点击的审核记录
	 */
	public void showPopup(View v, final ExamAuditItem i) {

		LayoutInflater inflater = LayoutInflater.from(this);
		View download_view = inflater.inflate(R.layout.student_dropout_detail, null);
		final PopupWindow popupwindow = new PopupWindow(download_view, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		// 设置颜色变暗
		darkenBackground(0.5f);

		// 设置是否能够触摸PopupWindow 以外
		popupwindow.setOutsideTouchable(true);

		// 设置获取焦点
		popupwindow.setFocusable(true);

		// 点击X号退出弹出框
		ImageView cancle = (ImageView) download_view.findViewById(R.id.cancle);
		cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupwindow.dismiss();
			}
		});
		List<String> list = new ArrayList<String>();
		// Each student field adds exactly one entry, either its value or "", to keep indices
		// aligned with title.
		if (i.getStudent() != null) {
			StudentRecord student = i.getStudent();
			if (StringUtil.isNotEmpty(student.getName())) {
				list.add(student.getName());
			} else {
				list.add("");
			}
			if (StringUtil.isNotEmpty(student.getNumber())) {
				list.add(student.getNumber());
			} else {
				list.add("");
			}
			if (StringUtil.isNotEmpty(student.getEnterTime())) {
				list.add(student.getEnterTime());
			} else {
				list.add("");
			}
			if (StringUtil.isNotEmpty(student.getRegPoint())) {
				list.add(student.getRegPoint().getName());
			} else {
				list.add("");
			}
			if (StringUtil.isNotEmpty(student.getChannel())) {
				list.add(student.getChannel().getName());
			} else {
				list.add("");
			}

			if (StringUtil.isNotEmpty(student.getSummary())) {
				Summary summary = student.getSummary();
				if (StringUtil.isNotEmpty(summary.getCoach())) {
					list.add(summary.getCoach().getName());
				} else {
					list.add("");
				}
				if (StringUtil.isNotEmpty(student.getApplyAllowDriveCarType())) {
					list.add(student.getApplyAllowDriveCarType().getDesc());
				} else {
					list.add("");
				}
				if (StringUtil.isNotEmpty(summary.getState())) {
					list.add(StudyProgress.getProgress(summary.getState()).getDesc());
				} else {
					list.add("");
				}
			} else {
				list.add("");
				list.add("");
				list.add("");
			}

			// With an audit this adds six audit entries and then the id, and without one it adds
			// six blanks and then the id. Either way index 14 holds the id.
			if (StringUtil.isNotEmpty(i.getAudit())) {
				ExamAudit exam = i.getAudit();
				if (StringUtil.isNotEmpty(exam.getAuditType())) {
					list.add(exam.getAuditType().getDesc());
				} else {
					list.add("");
				}
				if (StringUtil.isNotEmpty(exam.getAuditItem())) {
					list.add(exam.getAuditItem().getDesc());
				} else {
					list.add("");
				}
				if (StringUtil.isNotEmpty(i.getAuditResult())){
					list.add(i.getAuditResult().getDesc());
				}else{
					list.add("");
				}
				if (StringUtil.isNotEmpty(exam.getAuditTime())) {
					list.add(exam.getAuditTime());
				} else {
					list.add("");
				}
				if (StringUtil.isNotEmpty(exam.getSender())) {
					list.add(exam.getSender());
				} else {
					list.add("");
				}
				if (StringUtil.isNotEmpty(exam.getSendTime())) {
					list.add(exam.getSendTime());
				} else {
					list.add("");
				}
				if (StringUtil.isNotEmpty(student.getId())) {
					// 这里把学员id存入list集合主要用于对学员详情的跳转
					list.add(student.getId());
				} else {
					list.add("");
				}

			} else {
				for (int k = 0; k < 6; k++) {
					list.add("");
				}
				list.add(StringUtil.isNotEmpty(student.getId()) ? student.getId() : "");
			}
		} else {
			// The loop runs title.length + 1 times (15), giving the same shape as the other paths
			// with a blank id.
			for (int k = 0; k <= title.length; k++) {
				list.add("");
			}
		}
		ListView listview = (ListView) download_view.findViewById(R.id.dropout_list);
		DropoutDetailAdapter adapter = new DropoutDetailAdapter(list);
		listview.setAdapter(adapter);

		popupwindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
		popupwindow.showAtLocation(v, Gravity.CENTER, 0, 0);

		// 设置被弹出窗体也就是popupwindow结束时调用
		popupwindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				darkenBackground(1.0f);
			}
		});

		popupwindow.setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupwindow.dismiss();
					return false;
				}
				return false;
			}
		});
	}

	public class DetailViewHolder {
		public TextView titleView;
		public TextView textView;
	}

	/**
	 * Shows one row per title label with the matching value. The trailing id entry is read only by
	 * the name click.
	 */
	public class DropoutDetailAdapter extends BaseAdapter {

		public List<String> values;
		public DetailViewHolder holder;

		public DropoutDetailAdapter(List<String> values) {
			this.values = values;
		}

		public int getCount() {
			// Counts title rows, not values, so the extra id entry at the end is never shown as a
			// row.
			return title.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(AuditItemActivity.this).inflate(R.layout.dropout_detail_item, null);
				holder = new DetailViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				holder.textView = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (DetailViewHolder) convertView.getTag();
				holder.titleView.setText("");
				holder.textView.setText("");

			}

			// The tag is set to position and read back as p, so p is always the row index.
			holder.textView.setTag(position);
			holder.titleView.setText(title[position]);
			holder.textView.setText(values.get(position));

			// Index 10 is the audit result label in title and index 0 is the name. The result is
			// coloured by comparing its text with the Pass, Auditing and Pending descriptions,
			// using the same colours as the list rows.
			Integer p = (Integer) holder.textView.getTag();

			// 如果p=10，表明是审核结果，设置审核结果字体颜色
			if (p == 10) {
				holder.textView.setClickable(false);
				// 设置审核结果的字体颜色
				if (values.get(position).equals(AuditResult.Pass.getDesc())) {
					// 代表通过
					holder.textView.setTextColor(Color.parseColor("#3CB371"));

				} else if (values.get(position).equals(AuditResult.Auditing.getDesc())) {
					// 代表审核中
					holder.textView.setTextColor(Color.parseColor("#FFBA5B"));

				} else if (values.get(position).equals(AuditResult.Pending.getDesc())) {
					// 代表待审
					holder.textView.setTextColor(android.graphics.Color.BLACK);

				} else {
					holder.textView.setTextColor(android.graphics.Color.RED);
				}

			} else if (p == 0) {
				// 如果是0，代表是学员姓名，设置为可点击状态
				holder.textView.setClickable(true);
				// Only the name row is blue and tappable. It opens the student screen using the
				// last value (the id) and value 0 (the name).
				holder.textView.setTextColor(Color.parseColor("#0674D6"));
				holder.textView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String studentId = values.get(values.size() - 1);
						String studentName = values.get(0);
						Intent intent = new Intent(AuditItemActivity.this, StudentInfoActivity.class);
						intent.putExtra("studentId", studentId);
						intent.putExtra("studentName", studentName);
						startActivity(intent);
					}
				});
			} else {

				// Every other row is set non-clickable and grey. This also resets recycled rows
				// that were last used for the name.
				holder.textView.setClickable(false);
				holder.textView.setTextColor(Color.parseColor("#666666"));
			}
			return convertView;
		}
	}

	/**
	 * Reads isDelete from the returned extras. When true it shows the progress bar, reloads from
	 * page one through onRefresh, and sets shouldReload so the caller reloads as well.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bundle bundle = data.getExtras();
		boolean isdelete = bundle.getBoolean("isDelete");
		if (isdelete) {
			// 代表删除成功
			mProgressBar.setVisibility(View.VISIBLE);
			// 重新加载一遍数据，采用下拉刷新的逻辑
			onRefresh();
			shouldReload = true;
		}

	}
	/**
	 * Views of the phone chooser, reassigned each time showCoachPhoneNumPopup inflates it.
	 */
	private TextView mCancel;// 电话号码取消条
	private TextView mCoach1;// 第一个教练的名字
	private TextView mCoach2;// 第二个教练的名字
	private TextView mLine;
    
	/**
	 * 底部教练电话号码显示
	 * 
	 * @param coachPhone1
	 *            第一个教练的电话号码（号码中逗号前的部分）
	 * @param coachPhone2
	 *            第二个教练的电话号码（号码中逗号后的部分）
	 */
	public void showCoachPhoneNumPopup(View view, Human coach, final String coachPhone1, final String coachPhone2) {

		final LayoutInflater inflater1 = LayoutInflater.from(this);
		View download_view = inflater1.inflate(R.layout.popup_passrank, null);
		final PopupWindow popupwindow = new PopupWindow(download_view, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		// 设置颜色变暗
		darkenBackground(0.5f);
		// 设置是否能够触摸PopupWindow 以外
		popupwindow.setOutsideTouchable(true);
		// 设置获取焦点
		popupwindow.setFocusable(true);

		mCancel = (TextView) download_view.findViewById(R.id.pass_cancle);
		mCoach1 = (TextView) download_view.findViewById(R.id.pass_coach1);
		mCoach2 = (TextView) download_view.findViewById(R.id.pass_coach2);
		mLine = (TextView) download_view.findViewById(R.id.pass_line);
		// An empty second number, as from a mobile ending in a comma, hides the second row and its
		// divider.
		if ("".equals(coachPhone2)) {
			// 隐藏第二个教练的信息
			mCoach2.setVisibility(View.GONE);
			mLine.setVisibility(View.GONE);
		}
		mCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupwindow.dismiss();
			}
		});
		// 显示教练名称并且加上其负责的手机号码
		String coachName1 = null;
		String coachName2 = "";
		String coachNameLongText = coach.getName();
		String[] longText;
		if (coachNameLongText.contains("/")) {
			// 如果包含/号，以/号进行分隔
			longText = coachNameLongText.split("/");
		} else if (coachNameLongText.contains(",")) {
			// 如果包含,号，以,号进行分隔
			longText = coachNameLongText.split(",");
		} else {
			// 否则以中文逗号"，"进行分隔
			longText = coachNameLongText.split("，");
		}
		// Without any separator the whole name labels the first number and the second label is
		// left empty.
		if (coachNameLongText.contains("/") || coachNameLongText.contains(",") || coachNameLongText.contains("，")) {
			coachName1 = longText[0];
			coachName2 = longText.length > 1 ? longText[1] : "";
		} else {
			coachName1 = coachNameLongText;
		}
		mCoach1.setText(coachName1 + "教练电话：" + coachPhone1);
		mCoach2.setText(coachName2 + "教练电话：" + coachPhone2);
		mCoach1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 打电话－－－－跳转到电话页面
				CallAndSMS.callPhone(AuditItemActivity.this, coachPhone1);
				popupwindow.dismiss();

			}
		});
		mCoach2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				CallAndSMS.callPhone(AuditItemActivity.this, coachPhone2);
				popupwindow.dismiss();

			}
		});
		// The background drawable is loaded through the application instance instead of this
		// activity.
		popupwindow.setBackgroundDrawable(ContextCompat.getDrawable(SchoolApplication.getInstance(), R.drawable.shape_bg));
		popupwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		// 设置被弹出窗体也就是popupwindow结束时调用
		popupwindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				darkenBackground(1.0f);
			}
		});
		popupwindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (arg1.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupwindow.dismiss();
					return false;
				}
				return false;
			}
		});

	}

}
