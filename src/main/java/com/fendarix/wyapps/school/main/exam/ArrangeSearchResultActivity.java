/*
 * Shows exam arrangements matching the criteria passed in as intent extras, fifteen rows per
 * request, in a pull-to-refresh list with load-more. loadArrangeData builds an ExamArrange filter
 * and runs background task 98. Its callback packs the page, the total count and the starting row
 * into a Message. MyHandler then applies that Message on the handler's thread: it replaces or
 * extends eaList, toggles the empty view and footer, and ends the list's loading state. The
 * isRunning flag keeps refresh and load-more from overlapping, and tapping a row opens
 * ArrangeItemActivity with that arrangement.
 */
package com.fendarix.wyapps.school.main.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.common.StringUtil;
import com.dravofen.tm.base.SubjectType;
import com.dravofen.tm.exam.domain.ExamArrange;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.fendarix.wyapps.school.utils.GetSystemParameter;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.ScreenShotListenManager;
import com.fendarix.wyapps.school.widget.MyLeaveWindow;
import com.fendarix.wyapps.school.widget.XaListView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考试安排搜索结果显示
 */
public class ArrangeSearchResultActivity extends BaseActivity implements
		XaListView.IXaListViewListener, ThreadCallBack {

	private static final String TAG = ArrangeSearchResultActivity.class
			.getSimpleName();
	private ImageView back;
	private ImageView search;
	private XaListView listView = null;
	/**
	 * Total number of matching rows reported by the last response; it is compared with
	 * eaList.size() to decide whether more pages exist.
	 */
	private int dataSize = 0;
	private SchoolApplication myApp;
	/**
	 * Set before a refresh or load-more request and cleared when a result or failure arrives, so
	 * those paths never start a second request while one is pending.
	 */
	private Boolean isRunning = false;
	/**
	 * Backing list shared with the adapter by reference; pages are appended here, and
	 * notifyDataSetChanged makes them visible.
	 */
	private List<ExamArrange> eaList = new ArrayList<ExamArrange>();
	private ImageView mEmptyImg;
	private LinearLayout mEmptyView;
	private TextView mWrongText;
	private ProgressBar mProgressBar;
	private MyListAdapter adapter;
	private MyHandler myHandler;

	private String beginTime;
	private String endingTime;
	private String examSubject;
	private String examSchool;
	private TextView singer;
	private boolean showArrears;
	private View view;
	/**
	 * Length threshold used when shortening descriptions to their first two characters.
	 */
	private int two = 2;
	ScreenShotListenManager manager = ScreenShotListenManager.newInstance(this);//截屏监听

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arragent_search_result);
		// When this parameter is on, the header and the fourth column show owed fees instead of
		// signature numbers.
		showArrears = GetSystemParameter.getParamValue("examArrangeShowArrears", false);
		myHandler = new MyHandler(this);
		myApp = (SchoolApplication) getApplication();
		Intent intent = getIntent();
		beginTime = intent.getStringExtra("time_begin");
		endingTime = intent.getStringExtra("time_ending");
		examSubject = intent.getStringExtra("exam_subject");
		examSchool = intent.getStringExtra("exam_school");

		loadArrangeData(1);

		initView();
	}

    private void initView(){
    	back = (ImageView) findViewById(R.id.exam_arrange_backbtn);
    	search = (ImageView) findViewById(R.id.exam_arrange_searchbtn);
    	back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
    	search.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				Intent intent = new Intent(ArrangeSearchResultActivity.this, ArrangeSearchActivity.class);
				startActivityForResult(intent, 0);
			}
		});
    	search.setVisibility(View.GONE);//暂时隐藏搜索

		listView = (XaListView) findViewById(R.id.exam_arrange_listview01);
		singer = (TextView) findViewById(R.id.singer);
		if (showArrears) {
			singer.setText("欠费");
		}
		
		// 列表没有数据提示
		mEmptyView = (LinearLayout)findViewById(R.id.data_empty_view);
		mEmptyImg = (ImageView)findViewById(R.id.empty_image);
		mWrongText = (TextView)findViewById(R.id.load_wrong_text);
		mProgressBar = (ProgressBar)findViewById(R.id.progressbar);	
		listView.setCacheColorHint(0);
		// Load-more is enabled, but the footer starts hidden; MyHandler adds it only while the
		// total exceeds the loaded rows.
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.removeFooterView();
		listView.setEmptyView(mEmptyView);

		adapter = new MyListAdapter(ArrangeSearchResultActivity.this,eaList);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List positions are shifted by one: position 0 is ignored, position p maps to
				// eaList index p-1, and positions beyond the list are ignored too.
				if (position == 0 || position > eaList.size())
					return;
				ExamArrange ea = eaList.get(position-1);
				Intent intent = new Intent(ArrangeSearchResultActivity.this, ArrangeItemActivity.class);
				intent.putExtra("ExamArrangeId", ea.getId());
				intent.putExtra("examarrange", ea);
				Bundle bundle = new Bundle();
				bundle.putString("time", ea.getTime());
				// The site description is cut to its first two characters, so a five-character
				// description passes only two. A null description sends an empty string, and a
				// null site omits the key.
				if (ea.getExamSite()!= null) {
					if (ea.getExamSite().getDesc()!= null) {
						if (ea.getExamSite().getDesc().length() > two) {
							bundle.putString("ExamSite", ea.getExamSite().getDesc().substring(0, 2));
						}else {
							bundle.putString("ExamSite", ea.getExamSite().getDesc());
						}
					}else {
						bundle.putString("ExamSite","");
					}
				}
				bundle.putString("subject", ea.getSubject().getDesc());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		//截屏监听
		manager.startListen();//开启监听
		manager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
			public void onShot(String imagePath) {// 回调函数
				//截屏，弹出离开界面提示框
				MyLeaveWindow mlw = new MyLeaveWindow();
				mlw.createPopWindow(ArrangeSearchResultActivity.this, listView, imagePath);
			}
		});
	}
    
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		manager.stopListen();// 关闭监听
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		manager.startListen();// 重新监听
	}

    private void loadArrangeData(int start){	
    	// Only non-blank criteria are set on the filter, so an empty field leaves that criterion
    	// unset; the begin and end days go to time and time2.
    	ExamArrange ea = new ExamArrange();
    	if (StringUtil.isNotBlank(examSubject)) {
    		ea.setSubject(SubjectType.getSubject(examSubject));
		}
    	if (StringUtil.isNotBlank(examSchool)) {
    		ea.setSchool(DictionaryUtil.getDictionary(examSchool));
		}
    	if (StringUtil.isNotBlank(beginTime)) {
    		ea.setTime(beginTime);
		}
    	if (StringUtil.isNotBlank(endingTime)) {
    		ea.setTime2(endingTime);
		}
    	Map<String,String> params = new HashMap<String,String>(16);
    	// startRow is one-based, and anything at or below zero becomes 1. pageSize is fixed at 15,
    	// so the second page starts at row 16.
    	params.put("startRow", "" + (start <= 0 ? 1 : start));
    	params.put("pageSize", "15");
    	// The activity itself is passed as the callback, so the result is delivered to
    	// onCallbackFromThread or onCallbackFromThreadWithFail.
    	ThreadManger.exeTask(ArrangeSearchResultActivity.this, this,
    			98, false,
    			ea, params);
    }
    
	public void onCallbackFromThread(int strNo, Map<String, String> params,
			ResultData result) {
		if (strNo == 98) {
			// The result is posted to myHandler rather than applied to views here. arg1 carries
			// the total count, and arg2 carries the starting row, which the handler uses to tell a
			// reload (1) from a later page.
			Message msg = myHandler.obtainMessage();
			msg.what = strNo;
			msg.obj = result.getList();
			msg.arg1 = result.getDatasetSize();
			msg.arg2 = GetterUtil.get(params.get("startRow"), 1);
			myHandler.sendMessage(msg);
		}
	}

    static class MyHandler extends Handler {
    	/**
    	 * Holds the activity weakly so a pending message does not keep it alive. If it was
    	 * collected, get() returns null and the resulting exception is caught and logged below.
    	 */
    	WeakReference<ArrangeSearchResultActivity> mActivity;
        MyHandler(ArrangeSearchResultActivity activity) {
            mActivity = new WeakReference<ArrangeSearchResultActivity>(activity);
        }
        @SuppressWarnings("unchecked")
		@Override
        public void handleMessage(Message msg) {
        	ArrangeSearchResultActivity theActivity = mActivity.get();
        	try{
        		theActivity.isRunning = false;
        		if (msg.what == 98) {
        			// A total of zero shows the empty-state image and the no-data text; otherwise
        			// the progress bar and empty-state views are hidden.
        			if (msg.arg1 == 0) {
        				theActivity.mEmptyImg.setVisibility(View.VISIBLE);
        				theActivity.mWrongText.setVisibility(View.VISIBLE);
        				theActivity.mWrongText.setText("暂无数据");
        				theActivity.mProgressBar.setVisibility(View.GONE);
        			} else {
        				theActivity.mProgressBar.setVisibility(View.GONE);
        				theActivity.mWrongText.setVisibility(View.GONE);
        				theActivity.mEmptyImg.setVisibility(View.GONE);
        			}
        			// 从第一行重新加载时替换旧数据
        			if (msg.arg2 == 1) {
        				theActivity.eaList.clear();
        			}
        			theActivity.eaList.addAll((List<ExamArrange>)msg.obj);
        			theActivity.dataSize = msg.arg1;
        			// With a total of 40 and 30 rows loaded, the footer is shown; once all 40 rows
        			// are in, it is removed.
        			if (theActivity.dataSize > theActivity.eaList.size()) {
        				theActivity.listView.addFooterView();
        			} else {
        				theActivity.listView.removeFooterView();
        			}

        			theActivity.adapter.notifyDataSetChanged();
        			theActivity.onLoad();
        		}
        	}catch(Exception e){
        		AppLog.error(TAG, e);
        	}
        }
    }

    private void onLoad() {
    	// The refresh time is built without zero padding, so 9 h 5 min 7 s shows as 9:5:7.
    	Time timer = new Time();
    	timer.setToNow();
    	int hour = timer.hour;		               
    	int minute = timer.minute;	                
    	int second = timer.second;
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime( hour + ":" + minute + ":" + second );
    }

	public void onRefresh() {
		if (!isRunning) {
			isRunning = true;
			// A refresh always restarts at row 1, which makes MyHandler clear eaList before adding
			// the new page.
			loadArrangeData(1);
		}
	}

	public void onLoadMore() {
		// Load-more asks for the row after the last one loaded, so 15 loaded rows give startRow
		// 16. When everything is loaded, it only ends the spinner.
		if (dataSize > eaList.size()) {
			if (!isRunning) {
				isRunning = true;
				loadArrangeData(eaList.size() + 1);
			}
		} else {
			onLoad();
		}
	}

	public void onCallbackFromThreadWithFail(int strNo,
			Map<String, String> params, AppException e) {
		// On failure the flag is cleared so the next refresh or load-more can run, and the list's
		// loading state is ended; eaList keeps its current rows.
		mProgressBar.setVisibility(View.GONE);
		isRunning = false;
		onLoad();
	}

	/**
	 * Caches a row's eight text views in the row's tag so that recycled rows skip findViewById.
	 */
	public final class ViewHolder {
		TextView text01 = null;
		TextView text02 = null;
		TextView text03 = null;
		TextView text04 = null;
		TextView text05 = null;
		TextView text06 = null;
		TextView text07 = null;
		TextView text08 = null;
	}

	class MyListAdapter extends BaseAdapter {
		Context mContext;
		List<ExamArrange> arrangeList;
		public MyListAdapter(Context context, List<ExamArrange> arrangeList){
			this.mContext = context;
			this.arrangeList = arrangeList;
		}

		public int getCount() {
			return arrangeList.size();
		}

		public Object getItem(int position) {
			// Returns the position itself rather than the arrangement; row data is read from
			// arrangeList directly.
			return  position;
		}

		public long getItemId(int position) {
			return position;
		}
        /**
         * Holder for the row currently being bound; it is reassigned on every getView call.
         */
        ViewHolder holder;
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView==null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_exam_reserve, null);
				holder = new ViewHolder();
				holder.text01 = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text01);
				holder.text02 = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text02);
				holder.text03 = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text03);
				holder.text04 = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text04);
				holder.text05 = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text05);
				holder.text06 = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text06);
				holder.text07 = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text07);
				holder.text08 = (TextView) convertView.findViewById(R.id.listview_exam_reserve_text08);
				convertView.setTag(holder);
			}else{
				// Recycled rows clear columns 1 to 7 first, because the branches below set a
				// column only when its value is present; column 8 is always overwritten.
				holder = (ViewHolder) convertView.getTag();
				holder.text01.setText("");
				holder.text02.setText("");
				holder.text03.setText("");
				holder.text04.setText("");
				holder.text05.setText("");
				holder.text06.setText("");
				holder.text07.setText("");
			}
			if (arrangeList.get(position).getTime()!=null) {
				// Drops the first five characters of the time string.
				holder.text02.setText(""+arrangeList.get(position).getTime().substring(5));
			}
			if (arrangeList.get(position).getSchool() != null) {
				// School names show at most their first three characters: longer names are cut to
				// three, a three-character name is shown whole, and shorter names appear as they
				// are.
				if (arrangeList.get(position).getSchool().getName().length() > 3) {
					holder.text01.setText(arrangeList.get(position).getSchool().getName().substring(0,3));
				}else if(arrangeList.get(position).getSchool().getName().length() > two){
					if(arrangeList.get(position).getSchool().getName().length() == 3){
						holder.text01.setText(arrangeList.get(position).getSchool().getName().substring(0,3));
					}
				}else {
					holder.text01.setText(arrangeList.get(position).getSchool().getName());
				}
			}
			if (arrangeList.get(position).getExamSite()!=null) {
				if (arrangeList.get(position).getExamSite().getDesc() != null) {
					if (arrangeList.get(position).getExamSite().getDesc().length() > two) {
						holder.text03.setText(arrangeList.get(position).getExamSite().getDesc().substring(0, 2));
					} else {
						holder.text03.setText(arrangeList.get(position).getExamSite().getDesc());
					}
				}else {
					holder.text03.setText("");
				}
			}else {
				holder.text03.setText("");
			}
			if (arrangeList.get(position).getPlanAmount()!=null) {
				holder.text05.setText(""+arrangeList.get(position).getPlanAmount());
			}
			if (arrangeList.get(position).getPassAmount()!=null) {
				holder.text06.setText(""+arrangeList.get(position).getPassAmount());
			}
			if (arrangeList.get(position).getPassRate()!=null) {
				// The rate is multiplied by 100 and shown with one decimal place, so 0.853 becomes
				// 85.3%.
				DecimalFormat df=new DecimalFormat("0.0"); 
				holder.text07.setText(df.format(arrangeList.get(position).getPassRate()
                        .doubleValue()
                        * 100) + "%");

			}
			if (arrangeList.get(position).getSignatureNumber()!=null) {
				holder.text04.setText(""+arrangeList.get(position).getSignatureNumber());
			}
			// With the arrears option on, the owed fee replaces the signature number in the same
			// column.
			if (showArrears) {
				holder.text04.setText(String.valueOf(arrangeList.get(position).getOweFeeAmount()));
			}
			// Shows only the second character of the subject description, so the description needs
			// at least two characters.
			holder.text08.setText(arrangeList.get(position).getSubject().getDesc().substring(1, 2));
			return convertView;
		}
	}
}
