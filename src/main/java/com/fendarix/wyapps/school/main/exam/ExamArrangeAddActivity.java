/*
 * Shows the students placed in one exam arrangement as a grid of photo cells, and lets the user
 * open a search screen to add more or delete a student from a popup on the student's photo.
 * onCreate reads the arrangement id, time, subject and arrangement object from the launching
 * intent, starts a background load under request code 99 and builds the grid container. The reply
 * arrives in onCallbackFromThread, which fills eaiList, updates the count kept in the application
 * and redraws the grid through addChildView. Deletion reuses request code 99, so the callback
 * tells the two replies apart by an "action" parameter. The back key and the back button both
 * return isDelete to the caller, and a screenshot listener runs while the activity is visible.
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
import com.dravofen.tm.exam.domain.ExamArrange;
import com.dravofen.tm.exam.domain.ExamScore;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.AsyncImageLoader;
import com.fendarix.wyapps.school.utils.DrawCircleBitmap;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.ScreenShotListenManager;
import com.fendarix.wyapps.school.widget.MyLeaveWindow;
import com.fendarix.wyapps.school.widget.MyLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamArrangeAddActivity extends BaseActivity implements ThreadCallBack,View.OnClickListener{
	private final String TAG=ExamArrangeAddActivity.class.getSimpleName();
	private LinearLayout mExamAuditLayout;
	private TextView mExamAuditAdd,mAuditTopText,mTotleCountTv;
	private ImageView mBackBtn;
	/**
	 * Students currently shown. A load reply replaces the whole list and a successful delete
	 * removes one entry.
	 */
	private List<ExamScore> eaiList=new ArrayList<ExamScore>();
	private ArrayList<String> excludeIds=new ArrayList<String>();
	
	/**
	 * dataSize mirrors the count stored in the application under TAG, so a later instance can show
	 * it before its own load returns.
	 */
	private int screenWidth,dataSize;
	/**
	 * A cell is a quarter of the screen wide and 1.3 times as tall: a 1080 px screen gives 270 by
	 * 351.
	 */
	private int childWidth;
	private int childHeight;
	private MyLinearLayout myLinearLayout;
	
	private Intent mIntent;
	
	private String pageSize="500";
	private String arrangeId;
	/**
	 * Turns true after the first successful delete and is handed back to the caller on exit.
	 */
	private Boolean isDelete=false;
	/**
	 * Created on the first photo tap and reused for every later tap.
	 */
	private PopupWindow pop;
	private ListView listView;
	/**
	 * Set when delete is chosen; the delete reply removes this same object from eaiList.
	 */
	private ExamScore currentItem;
	private String subject;
	private ExamArrange examArrange;
	private SchoolApplication myApp;
	private String time;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_audit_add);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		childWidth = screenWidth/4;
		childHeight = (int)(childWidth*1.3);
		myApp=(SchoolApplication) getApplication();
		mIntent=getIntent();
		time=mIntent.getStringExtra("time");
		arrangeId=mIntent.getStringExtra("ExamArrangeId");
		examArrange=(ExamArrange) mIntent.getSerializableExtra("examarrange");
		subject=mIntent.getStringExtra("subject");
		loadData(1, arrangeId);
		mAuditTopText=(TextView) findViewById(R.id.exam_audit_toptext);
		mAuditTopText.setText(time);
		mTotleCountTv=(TextView) findViewById(R.id.tv_totle_counts);
		// Shows the count saved by an earlier reply until the new load finishes.
		dataSize=myApp.getDataSize(TAG);
		mTotleCountTv.setText("考试总人数 :"+dataSize);
		initView();
		manager.startListen();
		manager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
			@Override
			public void onShot(String imagePath) {
				// 此处的imagePath便是截屏图片的绝对路径，可以对其进行处理
				MyLeaveWindow mLeaveWindow=new MyLeaveWindow();
				mLeaveWindow.createPopWindow(ExamArrangeAddActivity.this, mAuditTopText, imagePath);
			}
		});
	}
	/**
	 * Field initializer, so the manager exists before onCreate calls startListen on it.
	 */
	ScreenShotListenManager manager = ScreenShotListenManager.newInstance(this);
	@Override
	protected void onStop() {
		super.onStop();
		// Listening stops while the activity is stopped and starts again in onRestart.
		manager.stopListen();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		manager.startListen();
	}
	
	
	private void initView(){
		mExamAuditLayout=(LinearLayout) findViewById(R.id.exam_audit_linearlayout);
		mBackBtn=(ImageView) findViewById(R.id.exam_audit_backbtn);
		mExamAuditAdd=(TextView) findViewById(R.id.exam_audit_add);
		mBackBtn.setOnClickListener(this);
		mExamAuditAdd.setOnClickListener(this);
		// The grid is given the cell size computed in onCreate and fills the container's width.
		myLinearLayout = new MyLinearLayout(this);
		myLinearLayout.setmCellWidth(childWidth);
		myLinearLayout.setmCellHeight(childHeight);
		mExamAuditLayout.addView(myLinearLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	/**
	 * The task object is an ExamScore whose arrangement carries only the id. A page below 1 is
	 * clamped, so 0 becomes "1". No "action" key is sent, so the callback handles the reply as a
	 * load.
	 */
	public void loadData(int currentPage,final String arrangeId) {
		ExamScore item=new ExamScore();
		item.setArrange(new ExamArrange());
		item.getArrange().setId(arrangeId);
		Map<String, String> parames = new HashMap<String, String>(16);
		if (currentPage <= 0) {
			currentPage = 1;
		}
		parames.put("id", arrangeId);
		parames.put("startRow", currentPage + "");
		parames.put("pageSize", pageSize);
		ThreadManger.exeTask(this, this,99, false, item, parames);
	}
	//设置界面
	private void addChildView(ViewGroup vg, List<ExamScore> classes) {
		vg.removeAllViews();
		for (int i = 0; i < classes.size(); i++) {
			try {
				//加载资源文件 并解析到一个View中
				final View thisView = LayoutInflater.from(this).inflate(R.layout.train_reserve_item, null);
				final ImageView photo = (ImageView) thisView.findViewById(R.id.student_image);
				TextView name = (TextView) thisView.findViewById(R.id.student_name);
				TextView course_name = (TextView) thisView.findViewById(R.id.reply_time);
				photo.setBackgroundColor(getResources().getColor(R.color.reserve_arrange));

				// A score without a student throws here; the catch below skips only that cell.
				if(StringUtil.isNotBlank(classes.get(i).getStudent().getPhoto())) {	
					String url = AppContext.baseUrl + classes.get(i).getStudent().getPhoto();
					// The MD5 of the URL tags this ImageView so the async callback can find it
					// again by tag.
					photo.setTag(MD5Encrypt.getMD5Str(url));				
					final ExamScore c=classes.get(i);
					AsyncImageLoader.loadDrawable(this, null, url, new AsyncImageLoader.ImageCallback() {
						@Override
						public void onLoaded(Drawable drawable, String photoUrl) {
							// If the view no longer carries that tag, the lookup returns null and
							// the loaded image is dropped.
							ImageView iv_photo = (ImageView) thisView.findViewWithTag(MD5Encrypt.getMD5Str(photoUrl));
							if(iv_photo==null){
								return;
							}
							if(iv_photo!=null &&drawable!=null){
					        	// Circle diameter is childWidth minus 23, for example 270 gives
					        	// 247.
					        	iv_photo.setImageBitmap(DrawCircleBitmap.drawCircle(((BitmapDrawable) drawable).getBitmap(),childWidth-23));
							}else{ 
					        	iv_photo.setImageBitmap(DrawCircleBitmap.drawCircle(BitmapFactory.decodeResource(getResources(),R.drawable.default_photo),childWidth-23));
					        }
							// The tag changes from the URL hash to the score, which onClick reads;
							// the photo only becomes clickable once the image has loaded.
							iv_photo.setTag(c);
							iv_photo.setOnClickListener(ExamArrangeAddActivity.this);
						}
					});
				}else{
					// Without a photo path the default image is used and the cell is clickable at
					// once.
					photo.setImageBitmap(DrawCircleBitmap.drawCircle(BitmapFactory.decodeResource(getResources(),R.drawable.default_photo),childWidth-23));
					photo.setTag(classes.get(i));
					photo.setOnClickListener(this);
				}
				if(classes.get(i).getStudent()!=null){
					name.setText(classes.get(i).getStudent().getName());
				}
				vg.addView(thisView);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		final View addView = LayoutInflater.from(this).inflate(R.layout.train_reserve_item, null);
		ImageView iv = (ImageView) addView.findViewById(R.id.student_image);
		TextView tag = (TextView) addView.findViewById(R.id.student_name);
		iv.setImageResource(R.drawable.add_train_reserve);
		tag.setText("添加");
		addView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addReserveItem();
			}
		});
		vg.addView(addView);
		ViewGroup.LayoutParams lp = vg.getLayoutParams();
		// Rows are size/4+1, which leaves room for the add cell: with a cell width of 270, 5
		// students give 2 rows and 702 px, and 4 students also give 2 rows because the add cell
		// starts a new row.
		lp.height = (int) (childWidth*1.3*(classes.size()/4+1));
	}
	
	/**
	 * Forwards the four extras this activity received.
	 */
	private void addReserveItem(){
		Intent intent=new Intent(this,ExamScoreSearchActivity.class);
		intent.putExtra("ExamArrangeId", arrangeId);
		intent.putExtra("examarrange", examArrange);
		intent.putExtra("time", time);
		intent.putExtra("subject", subject);
		startActivity(intent);
	}
	
	@Override
	public void onCallbackFromThread(int requestCode, Map<String, String> parames, ResultData data) {
		// Null for load replies, which send no "action".
		String action=(String) parames.get("action");
		if(requestCode==99){
			if("delete".equals(action)){
				boolean result=false;
				List<String>resultList=data.getList();
				// The first list element is the server's reply message.
				String message=resultList.get(0);
				// Only a reply with a leading "OK" counts as success. Any other reply leaves the list
				// and the count unchanged and is shown as a failure.
				if(message.length()>= 2 && "OK".equals(message.substring(0, 2))) {
					result=true;							
				}else{
					Toast.makeText(this, "删除失败", Toast.LENGTH_LONG).show();
				}
				if(result){
					// currentItem came from a photo's tag, which was set from an element of
					// eaiList.
					eaiList.remove(currentItem);
					dataSize=eaiList.size();
					myApp.setDataSize(TAG, dataSize);
					mTotleCountTv.setText("考试总人数 :"+dataSize);
					addChildView(myLinearLayout, eaiList);
					isDelete=true;
					Toast.makeText(this, "删除成功！", Toast.LENGTH_LONG).show();;
				}
				
			}else{
				// The count is the dataset size reported by the reply, not the length of the
				// returned list.
				eaiList=data.getList();
				dataSize=data.getDatasetSize();
				myApp.setDataSize(TAG, dataSize);
				mTotleCountTv.setText("考试总人数 :"+dataSize);
				addChildView(myLinearLayout, eaiList);
				for(ExamScore score :eaiList){
					// Assumes every loaded score has a student.
					excludeIds.add(score.getStudent().getId());
				}
			}
		}
	}

	@Override
	public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> parames, AppException e) {
	}
	/**
	 * Converts dp to px, rounding half away from zero: 6 dp at density 1.5 gives 9.5, cut to 9.
	 */
	public int convertDipOrPx(Context context,int value){
		float density=context.getResources().getDisplayMetrics().density;
		return (int)(value*density+(value>=0?0.5f:-0.5f));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After the result is set and finish is called, the event still goes to super.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent=new Intent(this,ArrangeItemActivity.class);
			intent.putExtra("isDelete", isDelete);
			// Result code 0 carries the isDelete flag back to ArrangeItemActivity's caller flow.
			setResult(0, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(final View v) {
		int id=v.getId();
		switch(id){
			case R.id.exam_audit_add:
				addReserveItem();
				break;
			case R.id.exam_audit_backbtn:
				Intent intent=new Intent(this,ArrangeItemActivity.class);
				intent.putExtra("isDelete", isDelete);
				setResult(0, intent);
				finish();
				break;
			// A photo tap opens a popup with a single "删除" entry.
			case R.id.student_image:
				if(pop==null){
					final View popView=LayoutInflater.from(this).inflate(R.layout.pop_layout, null);
					listView=(ListView) popView.findViewById(R.id.listView1);
					String[]del={"删除"};
					ArrayAdapter<String>arr=new ArrayAdapter<String>(ExamArrangeAddActivity.this, 
							R.layout.pop_item,del);
					listView.setAdapter(arr);
					// Popup width is the cell width minus 6 dp; the height of 100 is replaced by
					// wrap content on the next line.
					pop=new PopupWindow(popView,childWidth-convertDipOrPx(this, 6),100,true);
					pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
					pop.setFocusable(true);       
					pop.setOutsideTouchable(false); 
					pop.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_background));
				}
				// Set on every tap, outside the creation block, so the listener captures the photo
				// view tapped this time.
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						currentItem=(ExamScore) v.getTag();
						// Attaches the full arrangement from the intent before the score is sent
						// for deletion.
						currentItem.setArrange(examArrange);
						Map<String, String> parames=new HashMap<String, String>(16);
						parames.put("action", "delete");
						ThreadManger.exeTask(ExamArrangeAddActivity.this, ExamArrangeAddActivity.this,99, false, currentItem, parames);
						pop.dismiss();
					}
				});
				// Anchors the popup just below the tapped photo.
				pop.showAsDropDown(v, 0, 0);
				break;
		}
	}
}
