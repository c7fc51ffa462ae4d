/*
 * Shows a filtered, paged list of student records and lets the user call a student, open a group
 * SMS screen, or import every listed student into the phone's contacts. Filter flags and date
 * bounds from the launching Intent become a StudentRecord query in advancedSearch, which fetches
 * five rows at a time under request code 17. onCallbackFromThread appends each page to sList, and
 * StudentListAdapter renders it. Paging, pull-to-refresh and the contact import all share sList,
 * dataSize and isRunning. The import keeps requesting pages through the same callback until every
 * row is loaded, and only then hands a copy of sList to a background task.
 */
package com.fendarix.wyapps.school.main.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseFragmentActivity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.ExamProgress;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.TrainKind;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.SmsGroupSendActivity;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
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

import com.dravofen.android.common.DateUtil;
import unnamed.DrivingDbHelper;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.android.base.ThreadManger;
import com.fendarix.wyapps.school.utils.ServiceUtils;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.tm.reg.domain.Summary;
import unnamed.ThreadPools;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

/**
 * Serves as both the pull-to-refresh listener of XaListView and the ThreadCallBack for
 * ThreadManger tasks, so every query result comes back through onCallbackFromThread, keyed by
 * request code (17 for list pages, 273 for SMS phone numbers).
 */
public class TodayInfoActivity extends BaseFragmentActivity implements XaListView.OnXListViewListener, ThreadCallBack {
	/**
	 * Used as the log tag and also as the key under which saveListTotal stores the latest server
	 * total.
	 */
	private final String TAG = TodayInfoActivity.class.getSimpleName();
    /**
     * Compared against the request code in onRequestPermissionsResult.
     */
    private  static final int REQUESTCODE = 10;
	private TextView topText, mTotleTv;
	private RelativeLayout searchLayout;
	private ImageView mBack;
	private XaListView mResultList;
	private StudentListAdapter myAdapt;
	private SchoolApplication schoolApplication;		
	private ProgressBar mProgress;
	private Intent mIntent;
	/**
	 * Rows loaded so far, in the order pages arrive; pages are appended and a refresh clears the
	 * list first, so its size is also the count used to compute the next start row.
	 */
	private List<StudentRecord> sList = new ArrayList<>();
	/**
	 * Server-side total from the latest code-17 result; whenever dataSize > sList.size(), more
	 * pages remain to fetch.
	 */
	private int  dataSize;
	/**
	 * isRunning blocks overlapping pull-refresh or load-more requests until onLoad clears it;
	 * isRefresh makes the next code-17 result replace sList instead of appending to it.
	 */
	private boolean isRefresh,isRunning;
	private boolean isReport,isGraduation,isDropOut,isExpire;	//isReport-报名人数；	isGraduation-毕业人数；	isDropOut-退学人数；isExpire-科一到期人数
	private String enterTime,enterTime2,title,trainKind,state;
    /**
     * Both contact permissions are requested together by checkMailPermission, and the rationale
     * dialog names both.
     */
    public String[] permissionMailArray = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    private StudentRecord student;
    private AlertDialog.Builder mBuilder;
    /**
     * While true, each code-17 result triggers another page fetch or the final import, so the
     * import covers all dataSize rows and not just the visible ones.
     */
    private boolean needSynchContacts;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_list);
		schoolApplication=(SchoolApplication)getApplication();
		mIntent=getIntent();
		// With no Intent, all four flags stay false and the strings stay null, so advancedSearch
		// takes the default branch with only the progress range built from codes 10 to 80.
		if(mIntent!=null){
			enterTime=mIntent.getStringExtra("baomingTime_begin");
			enterTime2=mIntent.getStringExtra("baomingTime_ending");
			isReport=mIntent.getBooleanExtra("isReport", false);
			isGraduation=mIntent.getBooleanExtra("isGraduation", false);
			isDropOut=mIntent.getBooleanExtra("isDropOut", false);
			isExpire=mIntent.getBooleanExtra("isExpire", false);
			title=mIntent.getStringExtra("title");
			trainKind=mIntent.getStringExtra("TrainKind");
			state=mIntent.getStringExtra("state");
		}
		mBack=(ImageView)findViewById(R.id.result_student_backbtn);
		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		topText=(TextView)findViewById(R.id.result_student_toptext);
		topText.setText(title);
		searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
		// The filter comes entirely from the Intent extras, so the search bar is hidden.
		searchLayout.setVisibility(View.GONE);
		
		mResultList=(XaListView)findViewById(R.id.result_student_list);
		mTotleTv=(TextView)findViewById(R.id.result_student_total);
		mProgress=(ProgressBar)findViewById(R.id.progressbar);
		mResultList.setPullRefreshEnable(true);
		mResultList.setXListViewListener(this);
		// Load-more stays off until the first code-17 result shows that more rows exist.
		mResultList.disableLoadMore();
		myAdapt=new StudentListAdapter();
		mResultList.setAdapter(myAdapt);
		mResultList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position 0 is treated as a non-data row, so list position n maps to sList index
				// n-1; for example, a tap at position 3 opens sList.get(2), and taps past the last
				// loaded row are ignored.
				if(position == 0 || position > sList.size()) {
					return ;
				}
				
				StudentRecord student = sList.get(position-1);
				if(null == student) {
					AppLog.error(TAG, AppException.run(new NullPointerException("没有找到对应的学员信息")));
					return ;
				}
				Intent intent = new Intent(TodayInfoActivity.this,StudentInfoActivity.class);
				intent.putExtra("studentId", student.getId());
				intent.putExtra("studentName", student.getName());
				
				// Passes only the id and name; the detail screen loads the rest itself.
				startActivityForResult(intent, 6);
			}
		});
		// Initial load from start row 1; the result arrives asynchronously in onCallbackFromThread
		// under code 17.
		advancedSearch(1);
		
	}

    private void checkMailPermission(final Context activityContext) {
        // Runtime permission requests apply from API 23 onward; older devices skip straight to
        // loadMain.
        if (Build.VERSION.SDK_INT >= 23) {
            //需要申请权限
            AndPermission.with(activityContext).runtime().permission(permissionMailArray).rationale(new Rationale<List<String>>() {
                @Override
                public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                    // The rationale dialog lets the user confirm (executor.execute() continues the
                    // system request) or cancel (executor.cancel() ends it and leads to onDenied).
                    final Dialog dialog = new AlertDialog.Builder(context).create();
                    View rootView = LayoutInflater.from(context).inflate(R.layout.float_window_apply, null);
                    TextView sure = (TextView) rootView.findViewById(R.id.float_window_sure);
                    TextView cancle = (TextView) rootView.findViewById(R.id.float_window_cancel);
                    TextView text = (TextView) rootView.findViewById(R.id.float_window_text);
                    text.setText("应用将申请以下权限用于将学员的联系方式导入到手机通讯录中。\n[读取通讯录权限]、[写入通讯录权限]");
                    sure.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            executor.execute();
                            dialog.dismiss();
                        }
                    });
                    cancle.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            executor.cancel();
                            dialog.dismiss();
                        }
                    });
                    WindowManager wm = TodayInfoActivity.this.getWindowManager();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(outMetrics);
                    int width = outMetrics.widthPixels;
                    // Show is called before the window is sized and given rootView, so the custom
                    // layout and width are applied to the window the dialog has already set up.
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    Window dialogWindow = dialog.getWindow();
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // Width is 85% of the screen width; on a 1080-pixel-wide screen this gives 918
                    // pixels, while the height wraps the content.
                    lp.width = (int) (width * 0.85);
                    dialogWindow.setAttributes(lp);
                    dialogWindow.setContentView(rootView);
                }
            })
            .onGranted(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> data) {
                //申请权限成功时需要做的事情
            	loadMain();
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> data) {
                //申请权限失败时需要做的事情
                try {
                    // The denial toast is wrapped so that any failure there is only logged.
                    Toast.makeText(activityContext, "设置-权限管理中打开通讯录权限才能使用这个功能!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                }
            }
        }).start();
        } else {
            //不需要申请权限,直接可以做其他事情
            loadMain();
        }
    }

    private void checkPermission(Context context) {
    	// Goes straight to the code-273 phone-number query built by studentListMsgBtn.
    	studentListMsgBtn();
    }

    private void loadMain() {
    	// The import copies only rows already loaded into sList, so it needs at least one result
    	// first.
    	if (sList.size() == 0) {
    		ToastUtil.showToast(this, "请搜索后再试。");
			return;
		}
    	
		mBuilder = new AlertDialog.Builder(this);
		// If the named import service is already running, only an information dialog is shown and
		// no new import starts.
		if(ServiceUtils.isServiceRunning(this, "com.fendarix.wyapps.school.service.ImportPhoneBookService")) {
			mBuilder.setTitle("友情提示");
			mBuilder.setMessage("当前同步服务正在运行");
			mBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			confirmDialog = mBuilder.create();
			confirmDialog.show();
		} else {
			
			// The button listeners dismiss through the confirmDialog field, which is assigned at
			// creation below, before any button can be pressed.
			mBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					confirmDialog.dismiss();
					ToastUtil.showToast(TodayInfoActivity.this, "正在导入...");
					synchContacts();
				}
			});
			mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirmDialog.dismiss();
                }
            });
			mBuilder.setTitle("友情提示");
			mBuilder.setMessage("请确认是否将当前所有在学学员的联系电话导入到您的手机通讯录？");
			confirmDialog = mBuilder.create();
			confirmDialog.show();
		}
    }

    /**
     * Runs on the executor thread and writes one system contact per loaded student, then signals
     * toastHandler. It reads a copy of sList taken on the main thread when the task is created.
     */
    public class SyncContactsTask implements Runnable {
        /**
         * The field initializer runs when the task is constructed in synchContacts on the main
         * thread, so later page appends or refresh clears of sList do not change what the worker
         * iterates.
         */
        private final List<StudentRecord> records = new ArrayList<>(sList);

        @Override
        public void run() {
            DrivingDbHelper dbHelper = DrivingDbHelper.getInstance(SchoolApplication.getSharedContext());
            for (StudentRecord record : records) {
                // Each record becomes one system contact built from its name, phone and photo;
                // records are processed in sList order.
                dbHelper.addSystemContact(TodayInfoActivity.this, record.getName(), record.getPhone(), record.getPhoto());
            }
            // Message 0 moves completion back to the handler's thread so the toast and flag reset
            // run there.
            toastHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Created during field initialization, so the handler is tied to the thread that constructs
     * the activity; only what == 0 has an effect, and every message is reported as handled.
     */
    private Handler toastHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
            	needSynchContacts = false;
                ToastUtil.showToast(TodayInfoActivity.this, "导入成功");
            }
            return true;
        }
    });
    
    /**
     * Executor that runs SyncContactsTask off the UI thread.
     */
    private ThreadPools baseThread = new ThreadPools();

	private AlertDialog confirmDialog;
	
    /**
     * 同步通讯录
     */
    private void synchContacts() {
    	// The flag makes each code-17 callback continue the chain. For example, with dataSize 12
    	// and 5 rows loaded: fetch from row 6, then from row 11, then the callback calls back here
    	// with 12 of 12 rows and the task starts.
    	needSynchContacts = true;
    	if(dataSize > sList.size()) {
    		advancedSearch( sList.size()+1);
    	} else {
    		SyncContactsTask contactsTask = new SyncContactsTask();
            baseThread.getExecutor().execute(contactsTask);
    	}
    }
	
	/**
	 * Ends both list spinners, releases the isRunning guard and stamps the refresh time; the
	 * success, failure and no-more-pages paths all call it.
	 */
	private void onLoad() {
		mResultList.stopRefresh();
		mResultList.stopLoadMore();
		isRunning =false;
		mResultList.setRefreshTime(DateUtil.getDateSecondFormat());
	}
	

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRefresh() {
		// Re-runs the query from row 1; isRefresh tells the result handler to clear sList before
		// appending.
		if(!isRunning){
			isRunning=true;
			advancedSearch(1);
			isRefresh=true;
		}
	}

	@Override
	public void onLoadMore() {
		// Requests the next page starting after the rows already held, for example start row 11
		// after 10 rows; if everything is loaded, it only stops the spinner.
		if(dataSize>sList.size()){
			if(!isRunning){
				isRunning=true;
				advancedSearch(sList.size()+1);
			}
		}else{
			onLoad();
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}
	@Override
	public void onCallbackFromThread(int requestCode, Map<String, String> map,
									 ResultData result) {
		switch (requestCode) {
		
    	case 273:  // 查询短信手机号码
            // 取出手机号，将数据传到短信界面
            String phone1 = (String) result.getList().get(0);
            Intent intent1 = new Intent(TodayInfoActivity.this, SmsGroupSendActivity.class);
            intent1.putExtra("StudentPhone", phone1);
            startActivity(intent1);
            break;
		case 17://学员列表
			// The clear happens here, when the data arrives, so the old rows stay visible until
			// the refreshed page replaces them.
			if(isRefresh){
				sList.clear();
				isRefresh=false;
			}
			sList.addAll(result.getList());
			dataSize=result.getTotal();			
			mTotleTv.setText("总数:"+ result.getTotal());
			// Persists the latest total under this activity's TAG.
			schoolApplication.saveListTotal(TAG, result.getTotal());
			mProgress.setVisibility(View.GONE);
			myAdapt.notifyDataSetChanged();
			if(sList.size()==0){
				mResultList.disableLoadMore();
			}
			// Load-more is enabled only while the server reports more rows than are loaded.
			if(dataSize>sList.size()){
				mResultList.enableLoadMore();
			}else{
				mResultList.disableLoadMore();
			}
			// Continues a pending import: it fetches the next page, or, once all rows are present,
			// calls synchContacts again, which then starts the copy task.
			if(needSynchContacts) {
				if(dataSize > sList.size()) {
					advancedSearch(sList.size()+1);
				} else {
					synchContacts();
				}
			}
			// Called after any follow-up fetch was issued, so isRunning is released even while an
			// import is still paging.
			onLoad();
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> map, AppException error) {
		// A failed page ends a pending import and cancels the clear-on-next-result, so a later
		// success appends rather than replacing rows.
		mProgress.setVisibility(View.GONE);
		if (requestCode == 17) {
			needSynchContacts = false;
			isRefresh = false;
			onLoad();
		}
	}



	public void advancedSearch(int index) {
		// Builds a fresh filter for every request and overwrites the shared student field.
		student=new StudentRecord();
		student.setSummary(new Summary());
		// The flags are checked in a fixed priority (report, graduation, drop-out, expiry, then
		// default), so only the first true flag shapes the query.
		if(isReport){
			if(StringUtil.isNotBlank(enterTime)){
				// Each date bound is set only if non-blank, so either end of the range can be left
				// open.
				student.getSummary().setClassArrangeTime(enterTime);		
			}
			if(StringUtil.isNotBlank(enterTime2)){
				student.getSummary().setClassArrangeTime2(enterTime2);			
			}
		}else if(isGraduation){			
			if(StringUtil.isNotBlank(enterTime)){
				student.getSummary().setGraduationTime(enterTime);		
			}
			if(StringUtil.isNotBlank(enterTime2)){
				student.getSummary().setGraduationTime2(enterTime2);		
			}
			// Graduation pins the progress range to the single code returned for 80.
			student.getSummary().setStateFrom(StudyProgress.getProgress(80).getCode());
			student.getSummary().setStateTo(StudyProgress.getProgress(80).getCode());
		}else if(isDropOut){
			if(StringUtil.isNotBlank(enterTime)){
				student.getSummary().setQuitSchoolTime(enterTime);		
			}
			if(StringUtil.isNotBlank(enterTime2)){
				student.getSummary().setQuitSchoolTime2(enterTime2);		
			}
			// Drop-outs use the progress range from code 88 to code 90.
			student.getSummary().setStateFrom(StudyProgress.getProgress(88).getCode());
			student.getSummary().setStateTo(StudyProgress.getProgress(90).getCode());
		}else if(isExpire){                                          
			if(StringUtil.isNotBlank(enterTime)){
				student.getSummary().setSubject1ExamPassTime(enterTime);	//科一合格时间
			}
			if(StringUtil.isNotBlank(enterTime2)){
				student.getSummary().setSubject1ExamPassTime2(enterTime2);	//科一合格时间
			}
		}else{
			// With a training kind, the state label selects a progress range; a label matching
			// none of the five literals leaves the range unset.
			if(StringUtil.isNotBlank(trainKind)){
				student.setKind(TrainKind.getTrainKind(trainKind));
				if(StringUtil.isNotBlank(state)){
					if("未报班".equals(state)){
						student.getSummary().setStateFrom(StudyProgress.getProgress(0).getCode());
						student.getSummary().setStateTo(StudyProgress.getProgress(40).getCode());
					}else if("科一".equals(state)){
						student.getSummary().setStateFrom(StudyProgress.getProgress(50).getCode());
						student.getSummary().setStateTo(StudyProgress.getProgress(50).getCode());						
					}else if("科二".equals(state)){
						student.getSummary().setStateFrom(StudyProgress.getProgress(60).getCode());
						student.getSummary().setStateTo(StudyProgress.getProgress(60).getCode());						
					}else if("科三".equals(state)){
						student.getSummary().setStateFrom(StudyProgress.getProgress(70).getCode());
						student.getSummary().setStateTo(StudyProgress.getProgress(70).getCode());						
					}else if("科四".equals(state)){
						student.getSummary().setStateFrom(StudyProgress.getProgress(74).getCode());
						student.getSummary().setStateTo(StudyProgress.getProgress(74).getCode());						
					}
				}
			}else{
				// With no training kind, the enrolment date bounds are used together with the
				// progress range from code 10 to code 80.
				if(StringUtil.isNotBlank(enterTime)){
					student.setEnterTime(enterTime);	
				}
				if(StringUtil.isNotBlank(enterTime2)){
					student.setEnterTime2(enterTime2);	
				}
				student.getSummary().setStateFrom(StudyProgress.getProgress(10).getCode());
				student.getSummary().setStateTo(StudyProgress.getProgress(80).getCode());			
			}			
		}


		Map<String, String> map = new HashMap<String, String>(16);
		
		// Start row is 1-based and clamped, so an index of 0 or -3 is sent as "1".
		map.put("startRow", ""+ (index <= 0 ? 1 : index));
		// Fixed page size of 5, sent as a string like every other map value.
		map.put("pageSize", "5");
		// Runs asynchronously; the result or failure comes back through the ThreadCallBack methods
		// with code 17.
		ThreadManger.exeTask(this, this, 17, false, student, map);
	}

	public void moreMenu(View view) {
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		View contentView = mLayoutInflater.inflate(R.layout.popupwindow_student_menu2, null);

		LinearLayout talkLayout = (LinearLayout) contentView.findViewById(R.id.talk);
		LinearLayout importAddressLayout = (LinearLayout) contentView.findViewById(R.id.impot_adress);
		LinearLayout searchStudentsLayout = (LinearLayout) contentView.findViewById(R.id.search_students);
		LinearLayout settingLayout = (LinearLayout) contentView.findViewById(R.id.setting);
		
		// A focusable popup takes key and touch focus away from the activity while it is shown.
		final PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		// Dims the activity while the popup is open; the dismiss listener restores full alpha.
		darkenBackground(0.8f);
		// A touch outside the popup dismisses it and consumes the event.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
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
		// The chat entry starts the SMS phone-number query, then closes the popup.
		talkLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkPermission(TodayInfoActivity.this);
        		
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				darkenBackground(1f);
			}
		});
		// The import entry closes the popup before the permission flow, so the rationale or
		// confirmation dialog is not covered by it.
		importAddressLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				checkMailPermission(TodayInfoActivity.this);
			}
		});
		
		// Only the chat and import entries are offered on this screen.
		searchStudentsLayout.setVisibility(View.GONE);
		settingLayout.setVisibility(View.GONE);
	}

	/**
	 * Sets the window alpha; exactly 1f removes the dim-behind flag, and any other value adds it.
	 */
	public void darkenBackground(Float bgcolor) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgcolor;
		if(bgcolor==1f){
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}else{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		getWindow().setAttributes(lp);
	}
	
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUESTCODE) {
			// Only the first result is checked; when it is denied, the user is offered a shortcut
			// to this app's system settings page.
			if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				new AlertDialog.Builder(this)
						.setTitle("是否开启权限")
						.setMessage("需要这个权限去导入通讯录，是否现在去？")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent();
								intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								// A package: URI naming this app's package is what the app-details
								// settings action expects.
								Uri uri = Uri.fromParts("package", TodayInfoActivity.this.getPackageName(), null);
								intent.setData(uri);
								startActivity(intent);
							}
						}).show();
			}
		}
	}

	
	/**
	 * Caches row views so findViewById runs only when a row is first inflated.
	 */
	public class ViewHolder{
		public TextView numberText,nameText,schoolText,timeText,coachText,netReceiptsText,receivableText,remarkText
		,progressText,periodText,examText;
		public ImageView photoImage,phoneImage;
	}
	
	public class StudentListAdapter extends BaseAdapter{
		/**
		 * Reassigned on every getView call, so it points to the holder of the row most recently
		 * bound.
		 */
		public ViewHolder viewHolder;
		@Override
		public int getCount() {
			// Row count follows sList directly, so notifyDataSetChanged after each page is enough
			// to show new rows.
			return sList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// New rows are inflated and tagged with a holder; recycled rows get their holder back
			// from the tag.
			if(convertView==null){
				convertView=LayoutInflater.from(TodayInfoActivity.this).inflate(R.layout.student_list_item, null);			
				viewHolder=new ViewHolder();
				viewHolder.numberText=(TextView)convertView.findViewById(R.id.number);
				viewHolder.nameText=(TextView)convertView.findViewById(R.id.name);
				viewHolder.schoolText=(TextView)convertView.findViewById(R.id.school);
				viewHolder.photoImage=(ImageView)convertView.findViewById(R.id.imageView);			
				viewHolder.timeText=(TextView)convertView.findViewById(R.id.time);
				viewHolder.coachText=(TextView)convertView.findViewById(R.id.coach);
				viewHolder.examText=(TextView)convertView.findViewById(R.id.exam);
				viewHolder.periodText=(TextView)convertView.findViewById(R.id.period);
				viewHolder.netReceiptsText=(TextView)convertView.findViewById(R.id.netreceipts);
				viewHolder.receivableText=(TextView)convertView.findViewById(R.id.receivable);
				viewHolder.remarkText=(TextView)convertView.findViewById(R.id.remark);				
				viewHolder.phoneImage=(ImageView)convertView.findViewById(R.id.phone);	
				viewHolder.progressText=(TextView)convertView.findViewById(R.id.progress);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(ViewHolder)convertView.getTag();
				// Recycled rows still show the previous student's values, and several fields below
				// are set only conditionally, so every text and image is reset first.
				viewHolder.numberText.setText("");
				viewHolder.nameText.setText("");
				viewHolder.schoolText.setText("");
				viewHolder.timeText.setText("");
				viewHolder.coachText.setText("");
				viewHolder.examText.setText("");
				viewHolder.periodText.setText("");
				viewHolder.netReceiptsText.setText("");
				viewHolder.receivableText.setText("");
				viewHolder.remarkText.setText("");	
				viewHolder.photoImage.setImageResource(R.drawable.default_photo1);
				viewHolder.phoneImage.setImageResource(R.drawable.car_info_phone);	
			}
			final StudentRecord record= sList.get(position);
			if(StringUtil.isEmpty(position)){
				viewHolder.numberText.setText("");
			}else{
				// Row numbers are 1-based, so sList index 0 shows "1".
				viewHolder.numberText.setText((position+1)+"");
			}
			if(StringUtil.isEmpty(record.getName())){
				viewHolder.nameText.setText("");
			}else{
				viewHolder.nameText.setText(record.getName());
			}
			if(!StringUtil.isEmpty(record.getExamSchool())&&!StringUtil.isEmpty(record.getApplyAllowDriveCarType())){
				if(StringUtil.isEmpty(record.getExamSchool().getName())){
					viewHolder.schoolText.setText("");
				}
				// Shows the school name followed by the allowed vehicle type in parentheses, and
				// only when both objects are present.
				viewHolder.schoolText.setText(record.getExamSchool().getName()+"("+record.getApplyAllowDriveCarType().getName()+")");
			}else{
				viewHolder.schoolText.setText("");
			}
			if(StringUtil.isEmpty(record.getPhoto())){
				viewHolder.photoImage.setImageResource(R.drawable.default_photo1);
			}else{
				// Photo paths are relative to AppContext.baseUrl; the default photo shows while
				// loading and if the load fails.
				com.bumptech.glide.Glide.with(TodayInfoActivity.this)
				.load(AppContext.baseUrl+record.getPhoto())
				.placeholder( R.drawable.default_photo1)
				.error( R.drawable.default_photo1)
				.into( viewHolder.photoImage);
			}		
			if(StringUtil.isEmpty(record.getEnterTime())){
				viewHolder.timeText.setText("");	
			}else{
				viewHolder.timeText.setText(record.getEnterTime());
			}
			// A missing coach shows a fixed "no coach assigned" label instead of a name.
			if(StringUtil.isEmpty(record.getSummary().getCoach())){
				viewHolder.coachText.setText("未分配教练");
			}else{
				viewHolder.coachText.setText(record.getSummary().getCoach().getName());
			}
			// The exam text depends on the study-progress description and appears only when an
			// exam state is set; otherwise it stays blank from the reset above.
			String lastProgress = record.getSummary().getStudyProgress().getDesc();
			if("资料受理".equals(lastProgress)|"预报班".equals(lastProgress)
					|"报班中".equals(lastProgress)){
				if(record.getSummary().getExamState()!=null){
					// For the K1BK exam state, the make-up count is appended in parentheses.
					if(record.getSummary().getExamState() == ExamProgress.K1BK.getCode()){
						viewHolder.examText.setText(ExamProgress.getProgress(record.getSummary().getExamState()).getDesc()+"("+record.getSummary().getSubject1MakeUpNumber()+")");
					}else{
						viewHolder.examText.setText(ExamProgress.getProgress(record.getSummary().getExamState()).getDesc());
					}
				}				
			}else if("科一培训".equals(lastProgress)){
				if(record.getSummary().getExamState()!=null){
					if(record.getSummary().getExamIntervalDays()!=null){
						int interval = record.getSummary().getExamIntervalDays();
						viewHolder.examText.setText(ExamProgress.getProgress(record.getSummary().getExamState()).getDesc());
					}else{
						viewHolder.examText.setText(ExamProgress.getProgress(record.getSummary().getExamState()).getDesc());
					}
				}
			}else if("科二培训".equals(lastProgress)){
				if(record.getSummary().getExamState()!=null){
					if(record.getSummary().getExamIntervalDays()!=null){
						int interval = record.getSummary().getExamIntervalDays();
						viewHolder.examText.setText(ExamProgress.getProgress(record.getSummary().getExamState()).getDesc());
					}else{
						viewHolder.examText.setText(ExamProgress.getProgress(record.getSummary().getExamState()).getDesc());
					}
				}
			}else if("科三培训".equals(lastProgress)){
				if(record.getSummary().getExamState()!=null){
					if(record.getSummary().getExamIntervalDays()!=null){
						String ii="已安排";
						int interval = record.getSummary().getExamIntervalDays();
						// Days until the exam: an interval of 3 shows "3天", 0 shows the "today"
						// label, and a negative value shows "已安排".
						if(interval>0){
							ii=interval+"天";
						}else if(interval==0){
							ii="今日";
						}else{
							ii="已安排";
						}
						viewHolder.examText.setText(ExamProgress.getProgress(record.getSummary().getExamState()).getDesc()+"("+ii+")");
					}else{
						viewHolder.examText.setText(ExamProgress.getProgress(record.getSummary().getExamState()).getDesc());
					}
				}
			}else{
				if(record.getSummary().getExamState()!=null){
					if(record.getSummary().getExamIntervalDays()!=null){
						int interval = record.getSummary().getExamIntervalDays();
						if(record.getSummary().getExamState()==400){
							viewHolder.examText.setText(ExamProgress.getProgress(record.getSummary().getExamState()).getDesc());
						}else{
							viewHolder.examText.setText(ExamProgress.getProgress(record.getSummary().getExamState()).getDesc());
						}
					}else{
						viewHolder.examText.setText(ExamProgress.getProgress(record.getSummary().getExamState()).getDesc());
					}				
				}
			}
			
			
			String progress ="";
			// Money fields are filled only when present; a missing value leaves the blank set by
			// the reset.
			if(record.getSummary()!=null){
				if(StringUtil.isNotEmpty(record.getSummary().getReceivableMoney())){
					float receivable=record.getSummary().getReceivableMoney();
					viewHolder.receivableText.setText("/"+receivable);			
				}
				if(StringUtil.isNotEmpty(record.getSummary().getOweFeeMoney())){
					// Net receipts turn red when the owe-fee flag is Y or the owed amount is
					// positive, and are black otherwise.
					if(YesNoType.Y==record.getSummary().getIsOweFee()){
						viewHolder.netReceiptsText.setTextColor(Color.RED);					
					}else{
						if(record.getSummary().getOweFeeMoney()>0){
							viewHolder.netReceiptsText.setTextColor(Color.RED);
						}else{
							viewHolder.netReceiptsText.setTextColor(Color.BLACK);								
						}
					}
					// Net receipts are receivable minus owed, truncated to an int; for example,
					// 3000.0 receivable with 500.0 owed shows 2500.
					int receipts = (int)(record.getSummary().getReceivableMoney()-record.getSummary().getOweFeeMoney());
					viewHolder.netReceiptsText.setText(receipts+"");
				}
				viewHolder.progressText.setVisibility(View.VISIBLE);
				// Maps the progress description to a stage label and that stage's signature
				// status, which is green for "已签章" and grey otherwise; the fourth-subject case
				// reuses stage three.
				switch (record.getSummary().getStudyProgress().getDesc()) {
				case "资料受理":
					viewHolder.periodText.setText("阶段一");
					progress=record.getSummary().getPeriod1IsFull().getDesc();
					if("已签章".equals(progress)){
						viewHolder.progressText.setTextColor(Color.parseColor("#12CF70"));
					}else{
						viewHolder.progressText.setTextColor(Color.parseColor("#898888"));
					}
					break;
				case "科一培训":
					viewHolder.periodText.setText("阶段一");
					progress=record.getSummary().getPeriod1IsFull().getDesc();
					if("已签章".equals(progress)){
						viewHolder.progressText.setTextColor(Color.parseColor("#12CF70"));
					}else{
						viewHolder.progressText.setTextColor(Color.parseColor("#898888"));
					}
					break;
				case "科二培训":
					viewHolder.periodText.setText("阶段二");
					progress=record.getSummary().getPeriod2IsFull().getDesc();
					if("已签章".equals(progress)){
						viewHolder.progressText.setTextColor(Color.parseColor("#12CF70"));
					}else{
						viewHolder.progressText.setTextColor(Color.parseColor("#898888"));
					}
					break;
				case "科三培训":
					viewHolder.periodText.setText("阶段三");
					progress=record.getSummary().getPeriod3IsFull().getDesc();
					if("已签章".equals(progress)){
						viewHolder.progressText.setTextColor(Color.parseColor("#12CF70"));
					}else{
						viewHolder.progressText.setTextColor(Color.parseColor("#898888"));
					}
					break;
				case "科四培训":
					viewHolder.periodText.setText("阶段三");
					progress=record.getSummary().getPeriod3IsFull().getDesc();
					if("已签章".equals(progress)){
						viewHolder.progressText.setTextColor(Color.parseColor("#12CF70"));
					}else{
						viewHolder.progressText.setTextColor(Color.parseColor("#898888"));
					}
					break;
				// Graduated rows show only the completion label and hide the status text.
				case "毕业归档":
					viewHolder.periodText.setText("结业");
					viewHolder.progressText.setVisibility(View.GONE);
					break;
				default:
					// Any other description leaves the stage label blank, and the status shows as
					// empty parentheses.
					progress="";
					break;
				}	
				viewHolder.progressText.setText("("+progress+")");
			}
			if(StringUtil.isEmpty(record.getRemark())){
				viewHolder.remarkText.setText("");	
			}else{
				viewHolder.remarkText.setText(record.getRemark());
			}

			// The listener is set on every bind and captures this row's record, so a recycled
			// phone icon always dials the student currently shown.
			viewHolder.phoneImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(StringUtil.isEmpty(record.getPhone())) {
						Toast.makeText(TodayInfoActivity.this, "该学生没有登记号码", Toast.LENGTH_SHORT).show();
					} else {
						CallAndSMS.callPhone(TodayInfoActivity.this, record.getPhone());	
					}
				}
			});
			return convertView;
		}
		
	}


    /**
     * Reached from the chat entry of moreMenu through checkPermission, and overwrites the shared
     * student field in the same way advancedSearch does.
     */
    public void studentListMsgBtn() {
    	
    	// Builds the same filter as advancedSearch except that it sets no progress range for
    	// drop-outs. It sends no paging keys and uses request code 273 to
    	// fetch phone numbers for the SMS screen.
    	student = new StudentRecord();
		student.setSummary(new Summary());
		if(isReport){
			if(StringUtil.isNotBlank(enterTime)){
				student.getSummary().setClassArrangeTime(enterTime);		
			}
			if(StringUtil.isNotBlank(enterTime2)){
				student.getSummary().setClassArrangeTime2(enterTime2);			
			}
		}else if(isGraduation){			
			if(StringUtil.isNotBlank(enterTime)){
				student.getSummary().setGraduationTime(enterTime);		
			}
			if(StringUtil.isNotBlank(enterTime2)){
				student.getSummary().setGraduationTime2(enterTime2);		
			}
			student.getSummary().setStateFrom(StudyProgress.getProgress(80).getCode());
			student.getSummary().setStateTo(StudyProgress.getProgress(80).getCode());
		}else if(isDropOut){
			if(StringUtil.isNotBlank(enterTime)){
				student.getSummary().setQuitSchoolTime(enterTime);		
			}
			if(StringUtil.isNotBlank(enterTime2)){
				student.getSummary().setQuitSchoolTime2(enterTime2);		
			}
		}else if(isExpire){
			if(StringUtil.isNotBlank(enterTime)){
				student.getSummary().setSubject1ExamPassTime(enterTime);	//科一合格时间
			}
			if(StringUtil.isNotBlank(enterTime2)){
				student.getSummary().setSubject1ExamPassTime2(enterTime2);	//科一合格时间
			}
		}else{
			if(StringUtil.isNotBlank(trainKind)){
				student.setKind(TrainKind.getTrainKind(trainKind));
				if(StringUtil.isNotBlank(state)){
					if("未报班".equals(state)){
						student.getSummary().setStateFrom(StudyProgress.getProgress(0).getCode());
						student.getSummary().setStateTo(StudyProgress.getProgress(40).getCode());
					}else if("科一".equals(state)){
						student.getSummary().setStateFrom(StudyProgress.getProgress(50).getCode());
						student.getSummary().setStateTo(StudyProgress.getProgress(50).getCode());						
					}else if("科二".equals(state)){
						student.getSummary().setStateFrom(StudyProgress.getProgress(60).getCode());
						student.getSummary().setStateTo(StudyProgress.getProgress(60).getCode());						
					}else if("科三".equals(state)){
						student.getSummary().setStateFrom(StudyProgress.getProgress(70).getCode());
						student.getSummary().setStateTo(StudyProgress.getProgress(70).getCode());						
					}else if("科四".equals(state)){
						student.getSummary().setStateFrom(StudyProgress.getProgress(74).getCode());
						student.getSummary().setStateTo(StudyProgress.getProgress(74).getCode());						
					}
				}
			}else{
				if(StringUtil.isNotBlank(enterTime)){
					student.setEnterTime(enterTime);	
				}
				if(StringUtil.isNotBlank(enterTime2)){
					student.setEnterTime2(enterTime2);	
				}
				student.getSummary().setStateFrom(StudyProgress.getProgress(10).getCode());
				student.getSummary().setStateTo(StudyProgress.getProgress(80).getCode());			
			}			
		}
		Map<String, String> map = new HashMap<>(16);
		ThreadManger.exeTask(this, this, 273, false, student, map);
    }

}
