/*
 * Shows a paged, pull-to-refresh list of exam records, filtered by the subject, result category,
 * training kind and first-exam time range passed in the starting Intent, with a search box that
 * narrows the list by student name. advancedSearch builds one ExamRecord query and hands it, with
 * startRow and pageSize, to ThreadManger under request code 99. onCallbackFromThread appends each
 * returned page to examRecordList, which ExamInfoAdapter shares, and uses the reported total to
 * decide whether more can be loaded. isRunning keeps refresh and load-more from overlapping, and
 * isRefresh makes the next response replace the list instead of extending it. Tapping a row opens
 * a popup whose DetailAdapter lists that record's fields under the titles array, and tapping a
 * student name opens StudentInfoActivity.
 */
package com.fendarix.wyapps.school.main.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.SubjectType;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.exam.domain.ExamResult;
import com.dravofen.tm.reg.domain.StudentExpired;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.exam.domain.ExamArrange;
import com.dravofen.android.common.StringUtil;
import unnamed.ExamRecord;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.android.base.AppException;

/**
 * Acts both as the pull and load listener of the result list and as the receiver of background
 * task results, so every page request and its answer go through this instance.
 */
public class ExamInfoActivity extends BaseActivity  implements XaListView.OnXListViewListener, ThreadCallBack {
	/**
	 * Compared with the isDeal extra in advancedSearch to select the missing-exam result filter.
	 */
	private final String MISSINGEXAM = "缺考数";
	/**
	 * Also serves as the key under which the latest total is stored in SchoolApplication.
	 */
	private final String TAG = ExamInfoActivity.class.getSimpleName();
    private Intent mIntent;
    private SchoolApplication schoolApplication;
    /**
     * Filter values: most are read from the starting Intent in onCreate, while studentName is set
     * by the search box. trainKind, the two time bounds and studentName reach the query only when
     * they are not blank.
     */
    private String title, subject, isDeal,trainKind,studentName,firstTimeBegin,firstTimeEnding;
    private ImageView mBack,searchStudent;
    private TextView topText, totleTv;
    private RelativeLayout searchLayout;
    private XaListView resultList;
    private XaListView mResultList;
    private EditText mySearchEdit;
    /**
     * Last submitted search text, copied from the edit box when a search starts.
     */
    private String text;
    /**
     * isRunning is set while a refresh or load-more request is pending and is cleared by onLoad.
     * isRefresh tells the next successful response to clear examRecordList first.
     */
    private boolean isRunning, isRefresh;
    private TextView mTotleTv;
    private ExamInfoAdapter myAdapt;
    private ProgressBar mProgress;
    /**
     * Labels for the 13 rows of the detail popup. showpopup fills its values in the same order, so
     * index 7 is the student name, and DetailAdapter shows exactly this many rows.
     */
    private String[] titles= new String[] {"考试时间：", "科目：", "考试场地：", "类型：", "成绩：", "结果：",
    		"学号：", "姓名：", "学员状态：", "报名时间：", "报班编号：", "学校：", "考时教练："};
    /**
     * Total record count reported by the last response. Load-more is offered while it exceeds the
     * number of records held.
     */
    private int dataSize;
	/**
	 * All records loaded so far, in page order. The same list object backs ExamInfoAdapter.
	 */
	private List<ExamRecord> examRecordList = new ArrayList<ExamRecord>();
    /**
     * zero and one are compared with the result code to pick its colour. three is the length limit
     * for coach names in list rows.
     */
    private int zero = 0, one = 1, three = 3 ;
    /**
     * Compared with isDeal to choose the unregistered and the passed result filters.
     */
    private String string = "未登记",string1 = "通过数";
    /**
     * Static accessors that read or write this activity's private fields through an instance
     * argument. The listeners and adapters below reach the list, views and search text through
     * them.
     */
    public static List getExamRecordList(ExamInfoActivity examInfoActivity) {
		return examInfoActivity.examRecordList;
	}

	public static ProgressBar getProgressBar(ExamInfoActivity examInfoActivity) {
		return examInfoActivity.mProgress;
	}

	public static XaListView getResultList(ExamInfoActivity examInfoActivity) {
		return examInfoActivity.mResultList;
	}

	public static TextView getTotalTv(ExamInfoActivity examInfoActivity) {
		return examInfoActivity.mTotleTv;
	}

	public static ExamInfoAdapter getAdapt(ExamInfoActivity examInfoActivity) {
		return examInfoActivity.myAdapt;
	}

	public static EditText getSearchEdit(ExamInfoActivity examInfoActivity) {
		return examInfoActivity.mySearchEdit;
	}

	public static int getOne(ExamInfoActivity examInfoActivity) {
		return examInfoActivity.one;
	}

	public static String getSearchText(ExamInfoActivity examInfoActivity) {
		return examInfoActivity.text;
	}
	 /**
	  * Wires the keyboard search action, the search icon and row taps. It runs at the end of
	  * onCreate, after mySearchEdit, searchStudent and mResultList have been looked up; earlier,
	  * these calls would hit null fields.
	  */
	 private void initListener() {
		 mySearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
             @Override
             public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                 // Only the keyboard's search action is handled. Returning false for other actions
                 // leaves them to the default handling.
                 if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                     // The progress bar is shown until a response or a failure hides it.
                     getProgressBar(ExamInfoActivity.this).setVisibility(View.VISIBLE);
                     InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                     imm.hideSoftInputFromWindow(getSearchEdit(ExamInfoActivity.this).getWindowToken(), 0);
                     setSearchText(ExamInfoActivity.this,getSearchEdit(ExamInfoActivity.this).getText().toString());
                     // A blank query starts no request; it only hides the progress bar again and
                     // asks for input.
                     if (StringUtil.isNotBlank(getSearchText(ExamInfoActivity.this))) {
                         // Clearing first makes the size passed below 0, so a search always asks
                         // for startRow 1. Load-more stays off until the response shows more
                         // records than were received.
                         getExamRecordList(ExamInfoActivity.this).clear();
                         getAdapt(ExamInfoActivity.this).notifyDataSetChanged();
                         // The search text becomes the name filter and stays in effect for later
                         // refreshes and load-more requests, because studentName is only ever set
                         // here.
                         ExamInfoActivity.this.setStudentName(ExamInfoActivity.this,getSearchText(ExamInfoActivity.this));
                         getResultList(ExamInfoActivity.this).disableLoadMore();
                         advancedSearch(getExamRecordList(ExamInfoActivity.this).size() + 1);
                     } else {
                         getProgressBar(ExamInfoActivity.this).setVisibility(View.GONE);
                         ToastUtil.showToast(ExamInfoActivity.this, "请输入搜索条件", Toast.LENGTH_SHORT);
                     }
                     return true;
                 }
                 return false;
             }
         });
         // Runs the same search as the keyboard action, and also resets the total label to zero
         // before the response arrives.
         searchStudent.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 getProgressBar(ExamInfoActivity.this).setVisibility(View.VISIBLE);
                 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                 imm.hideSoftInputFromWindow(getSearchEdit(ExamInfoActivity.this).getWindowToken(), 0);
                 setSearchText(ExamInfoActivity.this,getSearchEdit(ExamInfoActivity.this).getText().toString());
                 if (StringUtil.isNotBlank(getSearchText(ExamInfoActivity.this))) {
                     getExamRecordList(ExamInfoActivity.this).clear();
                     getAdapt(ExamInfoActivity.this).notifyDataSetChanged();
                     ExamInfoActivity.this.setStudentName(ExamInfoActivity.this,getSearchText(ExamInfoActivity.this));
                     getResultList(ExamInfoActivity.this).disableLoadMore();
                     getTotalTv(ExamInfoActivity.this).setText("总数:0");
                     advancedSearch(getExamRecordList(ExamInfoActivity.this).size() + 1);
                 } else {
                     getProgressBar(ExamInfoActivity.this).setVisibility(View.GONE);
                     ToastUtil.showToast(ExamInfoActivity.this, "请输入搜索条件", Toast.LENGTH_SHORT);
                 }

             }
         });
         mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // The list's positions run one ahead of examRecordList because position 0 is not a
                 // record, so the tapped record is taken from position - 1.
                 final ExamRecord item = (ExamRecord) getExamRecordList(ExamInfoActivity.this).get(position - 1);
                 showpopup(view, item);
             }


         });
	}
	public static int getThree(ExamInfoActivity examInfoActivity) {
		return examInfoActivity.three;
	}
	public static String[] getTitles(ExamInfoActivity examInfoActivity) {
		return examInfoActivity.titles;
	}
	public static int getZero(ExamInfoActivity examInfoActivity) {
		return examInfoActivity.zero;
	}

	public static void setStudentName(ExamInfoActivity examInfoActivity, String text) {
		examInfoActivity.studentName = text;
	}

	public static void setSearchText(ExamInfoActivity examInfoActivity, String trimmed) {
		examInfoActivity.text = trimmed;
	}

	/**
	 * Ends both pull animations, releases the isRunning guard so another refresh or load-more can
	 * start, and stamps the list with the current time from DateUtil. It is reached on success, on
	 * failure, and when load-more finds nothing left.
	 */
	private void onLoad() {
        mResultList.stopRefresh();
        mResultList.stopLoadMore();
        isRunning = false;
        mResultList.setRefreshTime(DateUtil.getDateSecondFormat());
    }
    /**
     * Builds one query record holding every filter and sends it as a page request. The answer
     * arrives in onCallbackFromThread or onCallbackFromThreadWithFail.
     */
    public void advancedSearch(int startRow){
        ExamRecord examRecord=new ExamRecord();
        ExamArrange arrange = new ExamArrange();
		StudentRecord student = new StudentRecord();
        if(StringUtil.isNotBlank(firstTimeBegin)){
			arrange.setTime(firstTimeBegin);
		}
		if(StringUtil.isNotBlank(firstTimeEnding)){
			arrange.setTime2(firstTimeEnding);
		}
		if(StringUtil.isNotBlank(studentName)){
			student.setName(studentName);
		}
		if(StringUtil.isNotBlank(trainKind)){
			student.setKind(TrainKind.getTrainKind(trainKind));
		}
		// The student state range is fixed to the progress entries looked up by 10 and 90, and the
		// expiry filter to Unlimited, for every request regardless of the Intent.
		student.getSummary().setStateFrom(StudyProgress.getProgress(10).getCode());
		student.getSummary().setStateTo(StudyProgress.getProgress(90).getCode());
        student.setIsExpired(StudentExpired.Unlimited);

        // subject is passed to SubjectType.getSubject even when it is null or blank.
        arrange.setSubject(SubjectType.getSubject(subject));
        examRecord.setArrange(arrange);
        examRecord.setStudent(student);


        // isDeal picks the result filter: the unregistered label gives NONE, the passed label
        // gives HG, the missing-exam label gives QK, and any other value, including null, falls
        // through to BHG.
        if(string.equals(isDeal)){
            examRecord.setResult(ExamResult.NONE);
        }else if (string1.equals(isDeal)){
            examRecord.setResult(ExamResult.HG);
        }else if (MISSINGEXAM.equals(isDeal)){
            examRecord.setResult(ExamResult.QK);
        }else{
            examRecord.setResult(ExamResult.BHG);
        }
        Map<String, String> pweParams=new HashMap<String, String>();
        // startRow is 1-based and clamped to at least 1. For example, with 15 records already
        // loaded, load-more passes 16 and asks for the page of 15 that starts there.
        pweParams.put("startRow", (startRow<=0?1:startRow)+"");
        pweParams.put("pageSize", "15");
        // Request code 99 is the only code that onCallbackFromThread acts on.
        ThreadManger.exeTask(this, this, 99, false, examRecord, pweParams);
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> params, AppException error) {
    	// On failure the progress bar is hidden, onLoad ends the pull animations and clears
    	// isRunning, and the error is shown.
    	mProgress.setVisibility(View.GONE);
    	// isRefresh is dropped so that a later load-more response is appended instead of clearing
    	// the list.
    	isRefresh = false;
    	onLoad();
    	error.makeToast(this);
    }

    /**
     * Reads the filter extras, sets up the views and requests the first page, then attaches the
     * adapter and the listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        schoolApplication=(SchoolApplication)getApplication();
        mIntent = getIntent();
        // Without an Intent, every filter field stays null, and advancedSearch skips the blank
        // ones.
        if (mIntent != null) {
        	// 列表名字
        	title = mIntent.getStringExtra("title");
        	subject = mIntent.getStringExtra("subject");
        	isDeal = mIntent.getStringExtra("isDeal");
			trainKind = mIntent.getStringExtra("TrainKind");
			firstTimeBegin = mIntent.getStringExtra("firstTime_begin");
			firstTimeEnding = mIntent.getStringExtra("firstTime_ending");
		}
        mBack=(ImageView)findViewById(R.id.result_student_backbtn);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topText=(TextView)findViewById(R.id.result_student_toptext);
        topText.setText(title);
        // This screen hides the more button, the search layout and the plain result list and
        // total, and shows the exam top bar, the total-count list and its label.
        findViewById(R.id.more).setVisibility(View.GONE);
        searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        searchLayout.setVisibility(View.GONE);
        LinearLayout topBar = (LinearLayout) findViewById(R.id.exam_arrange_02_listview_topbar);
        topBar.setVisibility(View.VISIBLE);
        // The first page is requested with startRow 1. isRefresh is still false, so its records
        // are appended to the empty list.
        advancedSearch(1);
        resultList = (XaListView) findViewById(R.id.result_student_list);
        resultList.setVisibility(View.GONE);
        mResultList = (XaListView) findViewById(R.id.result_student_total_list);
        mResultList.setVisibility(View.VISIBLE);
        totleTv = (TextView) findViewById(R.id.result_student_total);
        totleTv.setVisibility(View.GONE);
        mTotleTv = (TextView) findViewById(R.id.result_student_total_tv);
        mTotleTv.setVisibility(View.VISIBLE);
        mProgress = (ProgressBar) findViewById(R.id.progressbar);
        mProgress.setVisibility(View.VISIBLE);
        // Pull-to-refresh is on from the start, while load-more stays disabled until a response
        // reports more records than are held.
        mResultList.setPullRefreshEnable(true);
        mResultList.setXListViewListener(this);
        mResultList.disableLoadMore();
	 	// The adapter shares the examRecordList instance, so clearing or appending to that list
	 	// changes what is shown once notifyDataSetChanged runs.
	 	myAdapt = new ExamInfoAdapter(this, examRecordList);
        mResultList.setAdapter(myAdapt);
        mySearchEdit = (EditText) findViewById(R.id.mysearch_edit);
        searchStudent = (ImageView) findViewById(R.id.search_student);
        initListener();
    }
    /**
     * Requests the next page only when the reported total exceeds what is loaded and no request is
     * pending; otherwise it just ends the load animation. Example: with a total of 40 and 30
     * loaded, it asks for startRow 31.
     */
    @Override
    public void onLoadMore() {
        if (dataSize > examRecordList.size()) {
            if (!isRunning) {
                isRunning = true;
                advancedSearch(examRecordList.size() + 1);
            }
        } else {
            onLoad();
        }
    }

    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> params, ResultData pageResult) {
        // Responses with any other request code are ignored.
        if (requestCode == 99) {
            // A refresh answer replaces the list instead of extending it.
            if (isRefresh) {
                examRecordList.clear();
                isRefresh = false;
            }
            examRecordList.addAll(pageResult.getDataList());
            // dataSize takes the total from the latest response; that total is shown in the label
            // and saved in the application under TAG.
            dataSize = pageResult.getTotal();
            mTotleTv.setText("总数:"+ dataSize);
            schoolApplication.putIntValue(TAG, pageResult.getTotal());
            mProgress.setVisibility(View.GONE);
            myAdapt.notifyDataSetChanged();
            if (examRecordList.size() == 0) {
                mResultList.disableLoadMore();
            }
            // This check sets the final load-more state even after the empty-list case above. For
            // example, a total of 40 with 15 held enables it, and a total of 15 with 15 held
            // disables it.
            if (dataSize > examRecordList.size()) {
                mResultList.enableLoadMore();
            }else{
            	mResultList.disableLoadMore();
            }
            onLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is pending. isRefresh is set after the request is issued, so the
        // response clears the list before adding page 1.
        if (!isRunning) {
            isRunning = true;
            advancedSearch(1);
            isRefresh = true;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }
    /**
     * Shows the tapped record in a focusable, full-width popup centred on screen. It calls
     * darkenBackground with 0.5f while the popup is open and with 1f when it is dismissed.
     */
    public void showpopup(View view, final ExamRecord examRecord) {
    	 View dialogView = LayoutInflater.from(this).inflate(R.layout.student_dropout_detail, null);
         final PopupWindow popupWindow = new PopupWindow(dialogView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
         darkenBackground(0.5f);
         popupWindow.setOutsideTouchable(true);
         popupWindow.setFocusable(true);
         ImageView cancle=(ImageView)dialogView.findViewById(R.id.cancle);
         cancle.setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View v) {
                 popupWindow.dismiss();

             }
         });
         // Values are added in the order of titles. Every missing field still adds an empty
         // string, so later values keep their positions.
         List<String> list = new ArrayList<String>();
         if(examRecord.getArrange() != null){
         	//考试时间
        	 if(StringUtil.isNotEmpty(examRecord.getArrange().getTime())){
        		 list.add(examRecord.getArrange().getTime());
        	 }else{
        		 list.add("");
        	 }
         	//科目
        	 if(StringUtil.isNotEmpty(examRecord.getArrange().getSubject())){
        		 list.add(examRecord.getArrange().getSubject().getDesc());
        	 }else{
        		 list.add("");
        	 }
         	//场地
        	 if(StringUtil.isNotEmpty(examRecord.getField())){
        		 list.add(examRecord.getField());
        	 }else{
        		 list.add("");
        	 }
         	//类型
        	 if(StringUtil.isNotEmpty(examRecord.getType())){
        		 list.add(examRecord.getType().getDesc());
        	 }else{
        		 list.add("");
        	 }
         	//成绩
        	 if(StringUtil.isNotEmpty(examRecord.getScore())){
        		 list.add(examRecord.getScore()+"");
        	 }else{
        		 list.add("");
        	 }
			//结果
        	 if(StringUtil.isNotEmpty(examRecord.getResult())){
        		 list.add(examRecord.getResult().getDesc());
        	 }else{
        		 list.add("");
        	 }
         	// When the student is null, the student fields, school, coach and id are all skipped,
         	// and the padding loop below fills the list with empty strings.
         	if(examRecord.getStudent() != null){
             	//学号
             	if(StringUtil.isNotEmpty(examRecord.getStudent().getNumber())){
                   	 list.add(examRecord.getStudent().getNumber());
                    }else{
                   	 list.add("");
                    }
             	//姓名
              	if(StringUtil.isNotEmpty(examRecord.getStudent().getName())){
                 	 list.add(examRecord.getStudent().getName());
                  }else{
                 	 list.add("");
                  }
              	if(examRecord.getStudent().getSummary() != null){
              	//学员状态
                	if(StringUtil.isNotEmpty(examRecord.getStudent().getSummary().getStudyProgress())){
                  	 list.add(examRecord.getStudent().getSummary().getStudyProgress().getDesc());
                   }else{
                  	 list.add("");
                   }
                	//报名时间
                	if(StringUtil.isNotEmpty(examRecord.getStudent().getEnterTime())){
                  	 list.add(examRecord.getStudent().getEnterTime());
                   }else{
                  	 list.add("");
                   }
                	//班级
           	     if(StringUtil.isNotEmpty(examRecord.getStudent().getSummary().getClassArrangeNumber())){
                		 list.add(examRecord.getStudent().getSummary().getClassArrangeNumber());
                	 }else{
                		 list.add("");
                	 }
            		}else{
            			// A null summary still adds three empty values, which keeps the school and
            			// coach at indexes 11 and 12.
            			list.add("");
            			list.add("");
            			list.add("");
            		}
              	//学校
             	 if(StringUtil.isNotEmpty(examRecord.getArrange().getSchool())){
                		 list.add(examRecord.getArrange().getSchool().getName());
                	 }else{
                		 list.add("");
                	 }
             	 //教练
              	 if(StringUtil.isNotEmpty(examRecord.getCoach())){
                 		 list.add(examRecord.getCoach().getName());
                 	 }else{
                 		 list.add("");
                 	 }
              	 //学员ID，放在最后，点击姓名时使用
              	 if(StringUtil.isNotEmpty(examRecord.getStudent().getId())){
                  		 list.add(examRecord.getStudent().getId());
                  	 }else{
                  		 list.add("");
                  	 }
             }
         }

         // Pads to titles.length + 1 values (14), so index 13 and all 13 displayed rows exist even
         // when the arrange or student was null. A full record already has 14 entries, so nothing
         // is added.
         while (list.size() <= titles.length) {
        	 list.add("");
         }
         ListView tv = (ListView) dialogView.findViewById(R.id.dropout_list);
         tv.setAdapter(new DetailAdapter(list));

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
         // 窗口关闭时恢复背景亮度
         popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

             @Override
             public void onDismiss() {
                 darkenBackground(1f);
             }
         });

         popupWindow.setTouchInterceptor(new View.OnTouchListener() {

             @Override
             public boolean onTouch(View v, MotionEvent event) {

                 // A touch outside the popup dismisses it. Returning false lets the event continue
                 // to normal handling.
                 if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                     popupWindow.dismiss();
                 }
                 return false;
             }

         });
    }
    public class DetailViewHolder {
    	public TextView title,text;
    }
    /**
     * Shows one titled row per entry of titles, taking each row's value from the same index of the
     * list built in showpopup. That list must hold at least titles.length values.
     */
    public class DetailAdapter extends BaseAdapter{
    	public DetailViewHolder viewHolder;

    	public List<String> values;

    	public DetailAdapter(List<String> values) {
			this.values = values;
		}

		@Override
		public int getCount() {
			// The count comes from titles, not from values, so the trailing student id never
			// appears as a row.
			return getTitles(ExamInfoActivity.this).length;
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
			// A recycled row has its title and value cleared before the new ones are set.
			if(convertView==null){
				convertView=LayoutInflater.from(ExamInfoActivity.this).inflate(R.layout.dropout_detail_item, null);

				viewHolder=new DetailViewHolder();
				viewHolder.title=(TextView)convertView.findViewById(R.id.title);
				viewHolder.text=(TextView)convertView.findViewById(R.id.text);

				convertView.setTag(viewHolder);
			}else{
				viewHolder=(DetailViewHolder)convertView.getTag();
				viewHolder.title.setText("");
				viewHolder.text.setText("");
			}

			// The row position is stored as the text view's tag and read back just below to find
			// the name row.
			viewHolder.text.setTag(position);

			viewHolder.title.setText(getTitles(ExamInfoActivity.this)[position]);

			viewHolder.text.setText(values.get(position));
			// Row 7 is the student name. It is drawn as a blue link that opens StudentInfoActivity
			// with the id from the last value and the name from index 7; the other rows are grey
			// and not clickable.
			if((Integer) viewHolder.text.getTag() == 7){
				viewHolder.text.setClickable(true);
				viewHolder.text.setTextColor(Color.parseColor("#0674D6"));
				viewHolder.text.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						String studentId=DetailAdapter.this.values.get(DetailAdapter.this.values.size()-1);
						String studentName = DetailAdapter.this.values.get(7);

						Intent intent = new Intent(ExamInfoActivity.this, StudentInfoActivity.class);
						intent.putExtra("studentId", studentId);
						intent.putExtra("studentName", studentName);
						startActivity(intent);
					}
				});
			}else{
				viewHolder.text.setClickable(false);
				viewHolder.text.setTextColor(Color.parseColor("#666666"));
			}

			return convertView;
		}

    }

    /**自定义适配器*/
    public class ExamInfoAdapter extends BaseAdapter{
        public Context context;                                //运行上下文
        public List<ExamRecord> customers;    //考试记录集合
        public ItemViewHolder viewHolder;

        public ExamInfoAdapter(Context context, List<ExamRecord> customers) {
            this.context = context;
            this.customers = customers;
        }


        @Override
        public int getCount() {
            // Reads the shared list's current size on every layout pass, so appends and clears
            // show up after notifyDataSetChanged.
            return customers.size();
        }


        @Override
        public Object getItem(int position) {
            return customers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // New row views get a fresh holder. A recycled row has its texts and its name click
            // listener cleared, so nothing from its previous record remains.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.listview_exam_info_item, null);
                viewHolder = new ItemViewHolder();
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_02_text01);
                viewHolder.dateText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_02_text02);
                viewHolder.subjectText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_02_text03);
                viewHolder.fieldText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_02_text04);
                viewHolder.coachText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_02_text05);
                viewHolder.schoolText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_02_text06);
                viewHolder.resultText = (TextView) convertView.findViewById(R.id.listview_exam_reserve_02_text07);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) convertView.getTag();
                viewHolder.nameText.setText(null);
                viewHolder.dateText.setText(null);
                viewHolder.subjectText.setText(null);
                viewHolder.fieldText.setText(null);
                viewHolder.coachText.setText(null);
                viewHolder.schoolText.setText(null);
                viewHolder.resultText.setText(null);
                viewHolder.nameText.setOnClickListener(null);
            }
            // A null record leaves the row blank. A record without a student also stays blank,
            // because every field is filled inside the student check.
            if(customers != null && customers.get(position) != null) {
            	 final ExamRecord record = customers.get(position);
            	if(record.getStudent() != null){
            		 //姓名
                    if (record.getStudent().getName() != null) {
                        viewHolder.nameText.setText(record.getStudent().getName());
                        // The listener captures this row's record, so a tap opens
                        // StudentInfoActivity for the student shown.
                        viewHolder.nameText.setOnClickListener(new View.OnClickListener() {
        					@Override
        					public void onClick(View v) {
        						Intent intent = new Intent(ExamInfoActivity.this, StudentInfoActivity.class);
        						intent.putExtra("studentId", record.getStudent().getId());
        						intent.putExtra("studentName", record.getStudent().getName());
        						startActivity(intent);
        					}
        				});

                    }

                    if (record.getArrange() != null) {
                       	//考试时间
                        if (StringUtil.isNotBlank(record.getArrange().getTime())) {
                            // Shows only characters 5 to 9 of the exam time, so the value must be
                            // at least 10 characters long or substring throws.
                            viewHolder.dateText.setText(record.getArrange().getTime().substring(5, 10));
                        }

                        //科目
                        if (record.getArrange().getSubject() != null&&StringUtil.isNotBlank(record.getArrange().getSubject().getDesc()) ) {
                            viewHolder.subjectText.setText(record.getArrange().getSubject().getDesc());
                        }

                        //学校
                        if (record.getArrange().getSchool() != null&& StringUtil.isNotBlank(record.getArrange().getSchool().getName())) {
                        	// School names longer than 3 characters are cut to their first 3.
                        	if (record.getArrange().getSchool().getName().length() > 3) {
                                viewHolder.schoolText.setText(record.getArrange().getSchool().getName().substring(0, 3));

                            } else {
                                viewHolder.schoolText.setText(record.getArrange().getSchool().getName());
                            }
                        }
                    }
                    //场地
                    if (StringUtil.isNotBlank(record.getField())) {
                        // Only the first 2 characters of the exam field are shown, or the whole
                        // field when it is shorter.
                        viewHolder.fieldText.setText(record.getField().substring(0, Math.min(2, record.getField().length())));

                     }
                    // The coach and the result are filled only when the student has a summary. A
                    // record whose student has no summary shows no result text, even when a result
                    // is set.
                    if(record.getStudent().getSummary() != null){
                    //教练
                    if (record.getStudent().getSummary() != null && record.getStudent().getSummary().getCoach() != null) {
                        // Coach names longer than three characters are cut to their first three.
                        if (record.getStudent().getSummary().getCoach().getName().length() > getThree(ExamInfoActivity.this)) {
                            viewHolder.coachText.setText(record.getStudent().getSummary().getCoach().getName().substring(0, three));

                        } else {
                            viewHolder.coachText.setText(record.getStudent().getSummary().getCoach().getName());
                        }
                    }
                    	//结果
                        if(record.getResult() != null) {
                        	// Result code 0 is drawn black, code 1 green and any other code red,
                        	// and then the result's description is set.
                        	if (record.getResult().getCode() == getZero(ExamInfoActivity.this)) {
                                viewHolder.resultText.setTextColor(Color.BLACK);
                            } else if (record.getResult().getCode() == getOne(ExamInfoActivity.this)) {
                                viewHolder.resultText.setTextColor(Color.parseColor("#3CB371"));
                            } else {
                                viewHolder.resultText.setTextColor(Color.RED);
                            }
                            viewHolder.resultText.setText(record.getResult().getDesc());
                        	}
                    	}
            		}
            }
            return convertView;
        }
    }
    /**
     * Holds the seven text views of one list row. It is stored as the row view's tag, so recycled
     * rows skip the view lookups.
     */
    public final class ItemViewHolder {
        public TextView nameText = null; 				//student name
        public TextView dateText = null; 				//exam date
        public TextView subjectText = null; 		//exam subject
        public TextView fieldText = null; 				//exam field
        public TextView coachText = null; 			//coach
        public TextView schoolText = null; 			//school
        public TextView resultText = null; 				//result
    }
}
