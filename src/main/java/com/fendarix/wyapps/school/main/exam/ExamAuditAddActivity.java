/*
 * Shows the students attached to one exam audit as a grid of photo cells, and lets the user remove
 * a student or open a search screen to add more. onCreate reads the audit time, id and ExamAudit
 * from the launching intent and sizes cells from a quarter of the screen width. It then calls
 * loadData, which runs a background "query" task with id 103; onCallbackFromThread fills eaiList
 * and rebuilds the grid through addChildView. Tapping a photo opens a one-entry popup whose choice
 * sends a "delete" task with the same id, and the callback tells the two replies apart by the
 * "action" parameter. A screenshot listener runs from onCreate until onStop and restarts in
 * onRestart.
 */
package com.fendarix.wyapps.school.main.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.MD5Encrypt;
import com.dravofen.android.common.StringUtil;
import com.dravofen.tm.exam.domain.AuditType;
import com.dravofen.tm.exam.domain.ExamAudit;
import com.dravofen.tm.exam.domain.ExamAuditItem;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.AsyncImageLoader;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.ScreenShotListenManager;
import com.fendarix.wyapps.school.widget.MyLeaveWindow;
import com.fendarix.wyapps.school.widget.MyLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 增加审核人员界面
 */

public class ExamAuditAddActivity extends BaseActivity implements ThreadCallBack, View.OnClickListener{
	private final String TAG = ExamAuditAddActivity.class.getSimpleName();
	private TextView mExamAuditAdd;
	private ImageView mBackBtn;
	private LinearLayout mExamAuditLayout;
	private TextView mTotleCountTv;
	/**
	 * Items currently drawn in the grid; each query reply replaces the whole list, and a
	 * successful delete shrinks it.
	 */
	private List<ExamAuditItem> eaiList=new ArrayList<ExamAuditItem>();
	private TextView mAuditTopText;
	private Intent mIntent;
	private String time;//审核时间
	private ExamAudit examAudit;
	private String examauditId;//列表传过来的id
	/**
	 * Count shown in mTotleCountTv; it is also written to the application object keyed by TAG, and
	 * onCreate shows that stored value before any reply arrives.
	 */
	private int dataSize;
	private SchoolApplication myApp;
	private ArrayList<String> excludeIds = new ArrayList<String>();
	/**
	 * Cell size in pixels: for a 1080 px wide screen, childWidth is 270 and childHeight is
	 * (int)(270*1.3) = 351.
	 */
	private int screenWidth,childWidth,childHeight;
	private PopupWindow pop;
	private ListView listView;
	private MyLinearLayout myLinearLayout;
	private String pageSize = "500";
	/**
	 * Item picked for deletion, kept so the delete reply removes that same object from eaiList.
	 */
	private ExamAuditItem currentItem;
	/**
	 * Set only after a successful delete and handed back to the caller in the result intent when
	 * leaving by the back key or back button.
	 */
	private Boolean isDelete = false;

    /**
     * 截屏监听
     */
    ScreenShotListenManager manager = ScreenShotListenManager.newInstance(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_audit_add);
		/** 动态适配 **/
		WindowManager wm = this.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm); 
		screenWidth = dm.widthPixels;
		childWidth = screenWidth/4;
		childHeight = (int)(childWidth*1.3);
		myApp = (SchoolApplication) getApplication(); 
		mIntent = getIntent();
		time = mIntent.getStringExtra("time");
		examauditId = mIntent.getStringExtra("ExamArrangeId");
		// Forwarded to the search screen and attached to an item just before a delete request.
		examAudit = (ExamAudit) mIntent.getSerializableExtra("examaudit");
		loadData();
		mAuditTopText = (TextView) this.findViewById(R.id.exam_audit_toptext);
		mAuditTopText.setText(time);
		mTotleCountTv = (TextView) this.findViewById(R.id.tv_totle_counts);
		dataSize = myApp.getDataSize(TAG);
		mTotleCountTv.setText("报班总人数 :" + dataSize);
		initView();

        // 开始监听
        manager.startListen();

        // On each detected screenshot, a popup anchored at the top title text is shown for the
        // captured image path.
        manager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                // 截屏成功，弹出提示框
                MyLeaveWindow window = new MyLeaveWindow();
                window.createPopWindow(ExamAuditAddActivity.this, mAuditTopText, imagePath);

            }
        });
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Screenshot listening stops when the activity is stopped and restarts through
        // onRestart.
    }
    @Override
    protected void onStop() {
        super.onStop();
        manager.stopListen();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        manager.startListen();
    }

    /**
     * Inserts a MyLinearLayout, given the computed cell size, full width with wrapped height;
     * addChildView later fills it with cells.
     */
    private void initView(){
		mExamAuditLayout = (LinearLayout) this.findViewById(R.id.exam_audit_linearlayout);
		mBackBtn = (ImageView) this.findViewById(R.id.exam_audit_backbtn);
		mExamAuditAdd = (TextView) this.findViewById(R.id.exam_audit_add);
		mBackBtn.setOnClickListener(this);
		mExamAuditAdd.setOnClickListener(this);
		myLinearLayout= new MyLinearLayout(this);
		myLinearLayout.setmCellWidth(childWidth);
		myLinearLayout.setmCellHeight(childHeight);
		mExamAuditLayout.addView(myLinearLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	//获取数据
		public void loadData() {
			// The request item carries an audit of type KB with the intent id, plus the time only
			// when it is non-empty; the map's "query" action selects the list branch of the
			// callback.
			ExamAuditItem item = new ExamAuditItem();
			ExamAudit audit = new ExamAudit();
			audit.setAuditType(AuditType.KB);
			if(StringUtil.isNotEmpty(time)){
				audit.setAuditTime(time);
			}
			item.setAudit(audit);
			item.getAudit().setId(examauditId);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("id",examauditId);
			map.put("startRow", "1");
			map.put("pageSize", pageSize);
			map.put("action", "query");
			// Passing this as the callback with id 103 routes the reply to onCallbackFromThread.
			ThreadManger.exeTask(this,this, 103, false, item, map);
		}
	
	/**
	 * Clears the layout, adds one cell per item, then a trailing "添加" cell; an empty list yields
	 * only that add cell.
	 */
	private void addChildView(ViewGroup layout,List<ExamAuditItem> list){
		layout.removeAllViews();
		//添加View
		for(int i=0;i<list.size();i++){
			// Each cell is built in its own try, so an exception on one item, such as a null
			// student at the photo check, drops just that cell.
			try {
				final View thisView = LayoutInflater.from(this).inflate(R.layout.train_reserve_item, null);
				ImageView image = (ImageView) thisView.findViewById(R.id.student_image);
				TextView name = (TextView) thisView.findViewById(R.id.student_name);
				TextView time = (TextView) thisView.findViewById(R.id.reply_time);
				if(StringUtil.isNotBlank(list.get(i).getStudent().getPhoto()))
				{
					String srcImgUrl = AppContext.baseUrl + list.get(i).getStudent().getPhoto();
					// The MD5 of the URL tags the image so the load callback can find it; the tag
					// is swapped for the item once the load finishes.
					image.setTag(MD5Encrypt.getMD5Str(srcImgUrl));
					final ExamAuditItem examAuditItem = list.get(i);
					AsyncImageLoader.loadDrawable(this, null, srcImgUrl, new AsyncImageLoader.ImageCallback() {     
						public void onLoaded(Drawable drawable, String digest) {
							// If no view in this cell carries the MD5 of the returned string, the
							// callback stops and the photo stays unclickable.
							ImageView image = (ImageView) thisView.findViewWithTag(MD5Encrypt.getMD5Str(digest));
							if(image == null)
							{
								return;
							}
							if(image != null && drawable != null)
							{
								// Assumes the loaded drawable is a BitmapDrawable.
								image.setImageBitmap(((BitmapDrawable)drawable).getBitmap());
							}
							else
							{
								image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_photo));
							}
							// The click listener is set only here, after the tag holds the item,
							// so a photo cannot be tapped before its load completes.
							image.setTag(examAuditItem);
							image.setOnClickListener(ExamAuditAddActivity.this);
						}
					});
				}
				else
				{
					// Without a photo path, the default image is used and the cell is clickable at
					// once.
					image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_photo));
					image.setTag(list.get(i));
					image.setOnClickListener(this);
				}
				if (list.get(i).getStudent() != null) {
					name.setText(list.get(i).getStudent().getName());
				}
				layout.addView(thisView);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		// The add cell opens the same search screen as the header add button.
		final View thisView = LayoutInflater.from(this).inflate(R.layout.train_reserve_item, null);
		ImageView addImage = (ImageView) thisView.findViewById(R.id.student_image);
		addImage.setImageResource(R.drawable.add_train_reserve);
		TextView addName = (TextView) thisView.findViewById(R.id.student_name);
		addName.setText("添加");
		thisView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addReserveItem();
			}
		});
		layout.addView(thisView);
	}
	
	private void addReserveItem(){
		Intent intent = new Intent(this,ExamUnReportSearchActivity.class);
		intent.putExtra("examAuditId", examauditId);
		intent.putExtra("examaudit", examAudit);
		intent.putExtra("time", time);
		this.startActivity(intent);
	}
	
	@Override
	public void onCallbackFromThread(int id, Map<String, String> parameters,ResultData data) {
		String action = parameters.get("action");
		// Query and delete share id 103, so the "action" parameter decides which reply this is.
		if(id == 103){
			if("delete".equals(action))//删除
			{
				// The delete reply is read as the first list entry, cast to a string.
				String text = (String) data.getList().get(0);
				// Only a reply with a leading "OK" removes the item locally. Any other reply (an
				// "ER|" failure) leaves the list and count unchanged.
				if(text.length()>=2 && "OK".equals(text.substring(0, 2))){
					// Removal matches by equals against the object taken from the tapped image's
					// tag; the grid is then rebuilt from the shorter list.
					eaiList.remove(currentItem);
					dataSize = eaiList.size();
					myApp.setDataSize(TAG, dataSize);
					mTotleCountTv.setText("报班总人数 :" + dataSize);
					addChildView(myLinearLayout, eaiList);
					isDelete = true;
					Toast.makeText(this, "删除成功！", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(this, "删除失败", Toast.LENGTH_LONG).show();
				}
			}else{
				// The count comes from the dataset size, not the list length, so it can exceed the
				// drawn cells when more rows exist than the requested page of 500.
				eaiList = data.getList();
				dataSize = data.getDatasetSize();
				myApp.setDataSize(TAG, dataSize);
				mTotleCountTv.setText("报班总人数 :" + dataSize);
				addChildView(myLinearLayout, eaiList);
				for(ExamAuditItem item : eaiList){
					excludeIds.add(item.getStudent().getId());
				}
			}
		}
	}
	
	@Override
    public void onCallbackFromThreadWithFail(int id,
            Map<String, String> parameters, AppException e) {
    }

	
	/**
	 * Scales by screen density and rounds half away from zero: 6 at density 2.75 gives 16.5 + 0.5
	 * = 17, and -6 gives -17.
	 */
	public  int convertDipOrPx(Context context, int n) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (n*scale + (n>=0 ? 0.5f : -0.5f));
	}
	
	/** 返回键的操作 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets RESULT_CANCELED carrying isDelete and finishes, yet still passes the key to the
		// superclass afterwards.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(this,AuditItemActivity.class);
			intent.putExtra("isDelete", isDelete);
			this.setResult(RESULT_CANCELED, intent);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exam_audit_backbtn:
			Intent intent = new Intent(this,AuditItemActivity.class);
			intent.putExtra("isDelete", isDelete);
			this.setResult(RESULT_CANCELED, intent);
			this.finish();
			break;
			
		case R.id.exam_audit_add://添加按钮
			addReserveItem();
			break;
			
		// The popup and its list are built once and reused; the item listener is reassigned on
		// every tap so it captures the photo that was just tapped.
		case R.id.student_image:
			if (pop == null) {
				View popView = LayoutInflater.from(this).inflate(
						R.layout.pop_layout, null);
				listView = (ListView) popView.findViewById(R.id.listView1);
				// 准备数据
				String[] datas = { "删除"};

				// 准备适配器
				ArrayAdapter adapter = new ArrayAdapter<String>(this,
						R.layout.pop_item, datas);
				listView.setAdapter(adapter);

				// Width is the cell width less 6 dp; the initial height of 100 is replaced with
				// wrap content on the next line.
				pop = new PopupWindow(popView, childWidth - convertDipOrPx(this, 6 ), 100,
						true);
				pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				pop.setFocusable(true);
				pop.setOutsideTouchable(false);
				pop.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.pop_background));
			}
			// ListView的点击事件
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// The tag holds the ExamAuditItem, because image clicks are enabled only after
					// the tag is set to the item.
					currentItem = (ExamAuditItem)v.getTag();
					// The item's audit is replaced by the one from the intent before the delete is
					// sent.
					currentItem.setAudit(examAudit);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("action", "delete");
					ThreadManger.exeTask(ExamAuditAddActivity.this, ExamAuditAddActivity.this, 103, false,currentItem, map);
					pop.dismiss();
				}
			});
			// Drops the popup directly below the tapped photo.
			pop.showAsDropDown(v, 0, 0);
			break;
		}
	}
}
