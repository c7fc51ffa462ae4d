/*
 * Shows a paged list of customers filtered by a date range taken from the launching intent, and
 * lets the user open, call, message or delete each one, or import them all into the phone
 * contacts. advancedSearch builds a Customer query plus page parameters and hands it to
 * ThreadManger under request code 67. Replies come back through onCallbackFromThread, which
 * appends to customerList (clearing it first after a refresh), updates the total and footer, and
 * notifies the adapter. onRefresh and onLoadMore share the isRunning flag so they don't start
 * overlapping page requests. While needSynchContacts is set, each page reply fetches the next page
 * until all rows are loaded, then MyTask writes the contacts on a pool thread and toastHandler
 * reports back on the main thread.
 */
package com.fendarix.wyapps.school.main.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.BaseFragmentActivity;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.android.common.MD5Encrypt;
import com.dravofen.android.common.StringUtil;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.crm.domain.Customer;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.customer.CustomerInfoActivity;
import com.fendarix.wyapps.school.main.student.LoadingDialogFragment;
import com.fendarix.wyapps.school.utils.AsyncImageLoader;
import com.fendarix.wyapps.school.utils.DatabaseHelper;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.ScreenShotListenManager;
import com.fendarix.wyapps.school.utils.ServiceUtils;
import com.dravofen.android.common.ToastUtil;
import com.fendarix.wyapps.school.widget.MyLeaveWindow;
import com.fendarix.wyapps.school.widget.SwipeMenuLayout;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own pull/load listener for the list and as the callback target for every
 * ThreadManger request it issues, told apart by request code.
 */
public class CustomerDayInfoActivity extends BaseFragmentActivity implements XaListView.IXaListViewListener, ThreadCallBack {
	/**
	 * Also used as the key under which the server total is stored in the application through
	 * setDataSize.
	 */
	private final String TAG = CustomerDayInfoActivity.class.getSimpleName();

	private RelativeLayout mActionBarLayout;
	private XaListView mResultList;
	private MyAdapt myAdapt;
	/**
	 * Holds every page loaded so far, in request order; adapter positions index it directly, while
	 * list click positions are shifted by one for the header row.
	 */
	private List<Customer> customerList = new ArrayList<Customer>();

	private Intent mIntent;
	private String title;//标题
	/**
	 * Chooses which date fields the range goes into: registration date when true, creation time
	 * otherwise.
	 */
	private boolean isDeal;//是否成交
	private String firstTimeBegin;  //开始时间
	private String firstTimeEnding; //结束时间
	/**
	 * Total row count the server reports for the query; compared with customerList.size() to
	 * decide whether more pages remain.
	 */
	private int dataSize;
	/**
	 * Set by onRefresh so the next code-67 reply replaces the list instead of appending to it.
	 */
	private boolean isRefresh;
	/**
	 * Cleared in onLoad; while true, further refresh and load-more gestures are ignored.
	 */
	private boolean isRunning;
	private RelativeLayout searchLayout;
	private TextView mTotleTv;
	private ImageView mBack;
	private TextView topText;
	private ProgressBar mProgress;
	private SchoolApplication myApp;
	/**
	 * Adapter index of the row whose delete button was tapped, read when the 1041 reply arrives.
	 */
	private int deletePosition;
	/**
	 * Matched in onRequestPermissionsResult to recognise the contacts permission request made from
	 * the menu.
	 */
	private static final int REQUESTCODE = 10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_student_list);

		myApp = (SchoolApplication) getApplication();
		//传递过来的信息
		mIntent = getIntent();
		// If the extras are absent the strings stay null and isDeal stays false, so advancedSearch
		// adds no date bounds.
		if(mIntent != null){
			title = mIntent.getStringExtra("title");
			isDeal = mIntent.getBooleanExtra("isDeal", false);
			firstTimeBegin = mIntent.getStringExtra("firstTime_begin");
			firstTimeEnding = mIntent.getStringExtra("firstTime_ending");
		}

		mBack = (ImageView)findViewById(R.id.result_student_backbtn);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		topText = (TextView)findViewById(R.id.result_student_toptext);
		//设置标题
		topText.setText(title);
		//高级搜索设置
		searchLayout = (RelativeLayout)findViewById(R.id.search_layout);
		//取消高级搜索,隐藏高级搜索界面
		searchLayout.setVisibility(View.GONE);
		//发起请求
		advancedSearch(1);

		mActionBarLayout = (RelativeLayout) findViewById(R.id.search_student_04_top);
		//列表
		mResultList = (XaListView) findViewById(R.id.result_student_list);

		mTotleTv = (TextView)findViewById(R.id.result_student_total);
		mProgress = (ProgressBar)findViewById(R.id.progressbar);

		//下拉加载
		mResultList.setPullRefreshEnable(true);
		mResultList.setXListViewListener(this);
		// The footer starts hidden; onCallbackFromThread adds it back only while the server total
		// exceeds the loaded count.
		mResultList.removeFooterView();

		myAdapt = new MyAdapt();
		mResultList.setAdapter(myAdapt);
		mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				//如果不是头部条目，进入详情
				if(position != 0 && position <= customerList.size()){
					myApp.setCustomer(customerList.get(position-1));
					Intent intent=new Intent(CustomerDayInfoActivity.this, CustomerInfoActivity.class);
					startActivityForResult(intent, 1);
				}
			}
		});

		//截屏初始化
		manager.startListen();
		//截屏添加监听
		manager.setListener(new Listener());

	}
	//截屏接口
	ScreenShotListenManager manager = ScreenShotListenManager.newInstance(this);
	//截屏具体实现类
	class Listener implements ScreenShotListenManager.OnScreenShotListener{
		@Override
		public void onShot(String imagePath) {
			// Anchors the popup to the back button and passes the path of the captured image.
			new MyLeaveWindow().createPopWindow(CustomerDayInfoActivity.this, mBack, imagePath);
		}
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
	 * 高级搜索，供刷新和加载更多会重复调用
	 */
	protected void advancedSearch(int startRow)
	{
		// A fresh query per call keeps the filter identical across pages; only startRow changes
		// between requests.
		Customer query = new Customer();
		// 过滤掉状态为"过期"的学员
		query.setExpired(YesNoType.N);

		//时间段的查询设置
		if(isDeal){
			if(StringUtil.isNotBlank(firstTimeBegin)){
				query.setRegDate(firstTimeBegin);
			}
			if(StringUtil.isNotBlank(firstTimeEnding)){
				query.setRegDate2(firstTimeEnding);
			}
		}else{
			if(StringUtil.isNotBlank(firstTimeBegin)){
				query.setCreateTime(firstTimeBegin);
			}
			if(StringUtil.isNotBlank(firstTimeEnding)){
				query.setCreateTime2(firstTimeEnding);
			}
		}

		//请求参数设置
		Map<String, String> param = new HashMap<String, String>(16);
		// startRow is 1-based and anything below 1 becomes 1; after 20 rows are loaded, load-more
		// passes 21.
		param.put("startRow", "" + (startRow > 0 ? startRow : 1));
		param.put("pageSize", "" + PUBLIC_SHOW_COUNT);
		//数据请求
		ThreadManger.exeTask(this, this, 67, false, query, param);
	}
	/**
	 * Caches a row's views; background keeps the row layout's original drawable so a row
	 * recoloured as "due to expire" can be restored when reused.
	 */
	public final class ViewHolder {
		ImageView image = null;
		TextView text01 = null;
		TextView text02 = null;
		TextView text03 = null;
		TextView text04 = null;
		TextView text05 = null;
		TextView text06 = null;

		LinearLayout studentInfo = null;
		TextView text07 = null;
		TextView text08 = null;
		TextView text09 = null;

		Button callBtn = null;
		Button msmBtn = null;
		LinearLayout linearLayout;
		Drawable background = null;
		TextView delete;
	}
	@Override
	public void onCallbackFromThread(int reqCode, Map<String, String> req,ResultData result) {
		//处理结果
		switch (reqCode) {
			case 67: {
				// Clearing before appending makes a refresh restart the list at page 1 instead of
				// duplicating rows.
				if (isRefresh) {
					customerList.clear();
					isRefresh = false;
				}
				customerList.addAll(result.getList());
				dataSize = result.getDatasetSize();
				mTotleTv.setText("总数:" + result.getDatasetSize());
				myApp.setDataSize(TAG, result.getDatasetSize());
				mProgress.setVisibility(View.GONE);

				myAdapt.notifyDataSetChanged();

				// 查询下来没有数据时，则没有“更多”按钮
				if (customerList.size() == 0) {
					mResultList.removeFooterView();
				}
				// 移除加载更多未加载完的数据时，加载更多按钮
				if (dataSize > customerList.size()) {
					mResultList.addFooterView();
				} else {
					mResultList.removeFooterView();
				}
				//判断是否需要同步手机通讯录
				if (needSynchContacts) {
					// 如果服务器数据集大小大于已经加载的数据集大小时，则再次加载
					if (dataSize > customerList.size()) {
						advancedSearch(customerList.size() + 1);
					} else {
						synchContacts();
					}
				}
				// Runs for every code-67 reply, clearing isRunning so the next refresh or
				// load-more can start.
				onLoad();
				break;
			}
			case 1041://删除学员资料
				// The reply's first list element is a string; it counts as success only when it
				// begins with "OK", otherwise the whole string is shown to the user.
				String resultStr = (String) result.getList().get(0);
				if (resultStr.length() >= 2 && "OK".equals(resultStr.substring(0, 2))) {
					Toast.makeText(CustomerDayInfoActivity.this, "删除成功！", Toast.LENGTH_LONG).show();
					// Removes the index captured when delete was tapped, so it assumes the list
					// was not reordered while the request was pending.
					customerList.remove(deletePosition);
					myAdapt.notifyDataSetChanged();
				} else {
					ToastUtil.showToast(CustomerDayInfoActivity.this, resultStr);
				}

				mProgress.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}
	@Override
	public void onCallbackFromThreadWithFail(int reqCode, Map<String, String> req, AppException e) {
		// On a failed page request, isRefresh is cleared so the next success appends, and an
		// import in progress is abandoned by clearing its flag and closing the loading dialog.
		mProgress.setVisibility(View.GONE);
		if (reqCode == 67) {
			isRefresh = false;
			onLoad();
			if (needSynchContacts) {
				needSynchContacts = false;
				mLoadingDialog.dismiss();
			}
		}
	}


	/**
	 * Stops both list indicators, releases the isRunning guard and stamps the refresh time
	 * unpadded, for example 9:5:3.
	 */
	private void onLoad() {
		mResultList.stopRefresh();
		mResultList.stopLoadMore();
		isRunning=false;
		Time time=new Time();
		time.setToNow();
		int hour=time.hour;
		int min=time.minute;
		int sec=time.second;
		mResultList.setRefreshTime(hour+":"+min+":"+sec);
	}
	@Override
	public void onRefresh() {
		// A refresh gesture while a request is pending is dropped rather than queued.
		if (isRunning==false) {
			isRunning=true;
			//刷新从第一条开始
			advancedSearch(1);
			//刷新标记
			isRefresh = true;
		}

	}
	@Override
	public void onLoadMore() {
		//判断是否可以加载更多
		if (dataSize > customerList.size()) {
			//加载从第一条未加载的数据开始
			if (isRunning==false) {
				isRunning = true;
				// Continues from the first unloaded row: with 10 loaded the request starts at row
				// 11.
				advancedSearch(customerList.size()+1);
			}
		}  else {
			//已加载数据大于或等于数据集大小时。停止加载
			onLoad();
		}
	}
	/** 定义一个内部类，继承BaseAdapter   */
	private class MyAdapt extends BaseAdapter {
		/**
		 * Shared by all rows and reassigned on every getView call, so listeners must capture what
		 * they need in locals.
		 */
		ViewHolder holder;

		@Override
		public int getCount() {
			return customerList.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the customer; callers read customerList directly.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}
		@Override
		public boolean isEnabled(int position) {
			return true;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(CustomerDayInfoActivity.this).inflate(R.layout.listview_customer_baobei, null);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.listview_customer_baobei_image);
				holder.text01 = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text01);
				holder.text02 = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text02);
				holder.text03 = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text03);
				holder.text04 = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text04);
				holder.text05 = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text05);
				holder.text06 = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text06);

				holder.studentInfo = (LinearLayout) convertView.findViewById(R.id.listview_customer_baobei_studentinfo_body);
				holder.text07 = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text07);
				holder.text08 = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text08);
				holder.text09 = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text09);

				holder.callBtn = (Button) convertView.findViewById(R.id.listview_customer_baobei_call_btn);
				holder.msmBtn = (Button) convertView.findViewById(R.id.listview_customer_baobei_msg_btn);
				holder.linearLayout = (LinearLayout)convertView.findViewById(R.id.listview_customer_item_linearLayout);
				holder.background = holder.linearLayout.getBackground();
				holder.delete=(TextView)convertView.findViewById(R.id.delete);
				convertView.setTag(holder);

			} else {
				// The text fields are cleared on reuse because each is only set below
				// when the matching customer field is non-null.
				holder = (ViewHolder) convertView.getTag();

				holder.image.setImageDrawable(null);
				//清除原有的数值
				holder.text01.setText("");
				holder.text02.setText("");
				holder.text03.setText("");
				holder.text04.setText("");
				holder.text05.setText("");
				holder.text07.setText("");
				holder.text08.setText("");
				holder.text09.setText("");
			}
			//如果数据集合没有拿到数据，则返回空内容布局
			if (position >= customerList.size()) {
				return convertView;
			}
			if (position >= customerList.size()) {
				return convertView;
			}
			// 根据position获取相应的客户对象
			Customer customer = customerList.get(position);
			if (customer == null) {
				return convertView;
			}

			// The default photo is set first, and the tag is reset so a pending load for a
			// previous customer can no longer match this view.
			holder.image.setImageResource(R.drawable.default_photo);
			holder.image.setTag(null);
			//加载学员头像
			if (customer.getStudent() != null && StringUtil.isNotBlank(customer.getStudent().getPhoto())) {
				final String photoPath = AppContext.baseUrl + customer.getStudent().getPhoto();
				// The tag is the MD5 of the full URL, which the load callback searches for to find
				// the target view.
				holder.image.setTag(MD5Encrypt.getMD5Str(photoPath));

				final View thisView = convertView;
				AsyncImageLoader.loadDrawable(CustomerDayInfoActivity.this, holder.image, photoPath, new AsyncImageLoader.ImageCallback() {
					@Override
					public void onLoaded(Drawable drawable, String path) {
						// If the row was rebound to another customer, its image tag changed, the
						// lookup returns null and the late drawable is discarded.
						ImageView imageView = (ImageView) thisView.findViewWithTag(MD5Encrypt.getMD5Str(path));

						if (imageView != null && drawable != null) {
							imageView.setImageDrawable(drawable);
						}
					}
				});
			}


			if (customer.getName() != null) {
				// Numbers are 1-based and zero-padded below 10: position 0 shows "01", position 9
				// shows "10", position 99 shows "100".
				String liststr = (position+1) + "";
				if(position + 1 < 10){
					liststr = "0" + liststr;
				}
				holder.text01.setText(liststr + " " + customer.getName());
			}
			if (customer.getPhone() != null) {
				holder.text02.setText(customer.getPhone());
			}
			// Restores the saved background before the status check, since only due-to-expire rows
			// get a different colour.
			holder.linearLayout.setBackgroundDrawable(holder.background);
			if (customer.getStatus() != null) {
				// 状态与背景色
				if (customer.getStatus().getCode() == 10) {
					holder.text03.setTextColor(Color.parseColor("#000000"));
				} else {
					holder.text03.setTextColor(Color.parseColor("#000000"));
				}
				// 显示"即将过期"与背景色
				if (customer.getDueExpire()) {
					holder.text03.setTextColor(Color.parseColor("#ff9912"));
					holder.text03.setText("即将过期");
					holder.linearLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#fffbd8")));
				} else {
					holder.text03.setText(customer.getStatus().getDesc());
				}
			}
			if (customer.getCreateTime() != null) {
				holder.text04.setText(customer.getCreateTime());
			}
			if (customer.getCoach() != null) {
				holder.text05.setText(customer.getCoach().getName());
			}
			// Always sets text06, which is why it is not cleared on reuse; Y shows settled, any
			// other value, null included, shows unsettled.
			if (YesNoType.Y == customer.getAgentFeeSettle()) {
				holder.text06.setText("已结清");
			} else {
				holder.text06.setText("未结清");
			}

			// 如果关联了学员，则显示学员信息，否则显示客户的备注信息
			if (customer.getStudent() != null) {
				holder.studentInfo.setVisibility(View.VISIBLE);
				holder.text09.setVisibility(View.GONE);

				if (customer.getStudent().getChannel() != null) {
					holder.text07.setText(customer.getStudent().getChannel().getName());
				}
				if (customer.getRegDate() != null) {
					holder.text08.setText(customer.getRegDate());
				}
			} else {
				holder.studentInfo.setVisibility(View.GONE);
				holder.text09.setVisibility(View.VISIBLE);

				if (customer.getRemark() != null) {
					holder.text09.setText("备注：" + customer.getRemark());
				}
			}

			// Captured per row so the call and message buttons use this row's number when tapped.
			final String phone = customer.getPhone();
			holder.callBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CallAndSMS.callPhone(CustomerDayInfoActivity.this, phone);
				}
			});
			holder.msmBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CallAndSMS.callSmsService(CustomerDayInfoActivity.this, phone);
				}
			});

			holder.linearLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Uses the adapter position directly, without the header offset the list item
					// listener applies.
					myApp.setCustomer(customerList.get(position));
					Intent intent = new Intent(CustomerDayInfoActivity.this, CustomerInfoActivity.class);
					startActivity(intent);
				}
			});
			final View finalConvertView = convertView;
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stored before the request so the 1041 reply removes this row.
					deletePosition = position;
					((SwipeMenuLayout)finalConvertView).quickClose();
					Customer customer = customerList.get(position);
					ThreadManger.exeTask(CustomerDayInfoActivity.this, CustomerDayInfoActivity.this, 1041, true, customer);
				}
			});
			return convertView;
		}
	}
	/**
	 * Builds a popup menu below the given view; only the import-to-contacts entry stays visible,
	 * the others are hidden.
	 */
	public void moreMenu(View v) {
		View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_student_menu2, null);

		LinearLayout talk = (LinearLayout) contentView.findViewById(R.id.talk);
		LinearLayout impotAdress = (LinearLayout) contentView.findViewById(R.id.impot_adress);
		LinearLayout searchStudents = (LinearLayout) contentView.findViewById(R.id.search_students);
		LinearLayout setting = (LinearLayout) contentView.findViewById(R.id.setting);

		final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);

		// Dims the window to 0.8 alpha while the popup shows; the dismiss listener restores 1.0.
		darkenBackground(0.8f);

		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent me) {
				// A touch outside the popup dismisses it and is consumed.
				if (me.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		// 设置背景
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
		// 设置点击窗口外边窗口消失
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(v);
		//隐藏不需要的菜单项
		talk.setVisibility(View.GONE);

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				darkenBackground(1.0f);
			}
		});

		// 设置各个控件的点击响应
		impotAdress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				// Without READ_CONTACTS it only requests the permission; nothing is imported now,
				// and a grant does not restart the import.
				if (ContextCompat.checkSelfPermission(CustomerDayInfoActivity.this, Manifest.permission.READ_CONTACTS)
						!= PackageManager.PERMISSION_GRANTED) {

					ActivityCompat.requestPermissions(CustomerDayInfoActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, REQUESTCODE);

				} else {

					// With nothing loaded there is nothing to import, so the user is told to
					// search first.
					if (customerList.size() == 0) {
						ToastUtil.showToast(CustomerDayInfoActivity.this, "请搜索后再试。");
					} else {


						mBuilder = new AlertDialog.Builder(CustomerDayInfoActivity.this);

						// If the import service named here is running, only a notice is shown and
						// no import starts.
						if (ServiceUtils.isServiceRunning(CustomerDayInfoActivity.this,"com.fendarix.wyapps.school.service.ImportPhoneBookService")){

							mBuilder.setTitle("友情提示");
							mBuilder.setMessage("当前同步服务正在运行");
							mBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface di, int arg1) {
									di.dismiss();
								}
							});
							confirmDialog = mBuilder.create();
							confirmDialog.show();
						}else{
							mBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface di, int arg1) {
									confirmDialog.dismiss();
									// The loading dialog is closed by toastHandler when the import
									// finishes or by the failure callback if a page request fails.
									showLoadingDialog();
									synchContacts();
								}
							});

							mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface di, int arg1) {
									confirmDialog.dismiss();
								}
							});

							mBuilder.setTitle("友情提示");
							mBuilder.setMessage("请确认是否将当前所有在学学员的联系电话导入到您的手机通讯录？");

							confirmDialog = mBuilder.create();
							confirmDialog.show();
						}
					}
				}
			}
		});
		searchStudents.setVisibility(View.GONE);
		setting.setVisibility(View.GONE);
	}
	/** 后台线程 */
	class MyTask implements Runnable {
		@Override
		public void run() {

			DatabaseHelper helper = DatabaseHelper.getInstance(CustomerDayInfoActivity.this);
			String name = null;
			String phone = null;
			for (Customer customer : customerList) {
				name = customer.getName();
				phone = customer.getPhone();
				helper.addContact(CustomerDayInfoActivity.this, name, phone, "");
			}
			toastHandler.sendEmptyMessage(0);
		}
	}
	/** 主线程，更新ui线程 */
	private Handler toastHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 0) {
				// Cleared so later page replies do not start another import.
				needSynchContacts = false;
				mLoadingDialog.dismiss();
				ToastUtil.showToast(CustomerDayInfoActivity.this, "导入成功");
			}
			return true;
		}
	});
	/**
	 * Set by synchContacts; while true, every code-67 reply either fetches the next page or calls
	 * synchContacts.
	 */
	private boolean needSynchContacts;
	private static final int PUBLIC_SHOW_COUNT = 10;
	private AlertDialog confirmDialog;
	private AlertDialog.Builder mBuilder;

	/**
	 * Static, so shared by every instance: 5 core and 10 maximum threads, a queue of one, and when
	 * both are full the oldest queued task is dropped for the new one.
	 */
	public static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
			5, 10, 0L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1),
			new ThreadPoolExecutor.DiscardOldestPolicy());

	private LoadingDialogFragment mLoadingDialog;

	private void showLoadingDialog() {
		// Not cancelable, so only toastHandler or the failure callback closes it.
		mLoadingDialog = LoadingDialogFragment.newInstance("正在导入");
		mLoadingDialog.setCancelable(false);
		mLoadingDialog.show(getSupportFragmentManager(), "LoadingDialogFragment");
	}
	/**
	 * Called first from the confirm dialog and again from each page reply; the write task starts
	 * only once all dataSize rows are loaded.
	 */
	private void synchContacts() {
		//设置需要同步手机通讯录的标记为true
		needSynchContacts = true;
		//如果服务器数据集大小大于已经加载的数据集大小时，则再次加载
		if (dataSize > customerList.size()) {
			advancedSearch(customerList.size()+1);
			return;
		}
		//否则开启独立线程导入手机通讯录
		MyTask task = new MyTask();
		threadPool.execute(task);
	}
	/**
	 * 设置添加屏幕的背景透明度
	 */
	private void darkenBackground(Float bgcolor) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgcolor;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(lp);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode,permissions,grantResults);
		if(requestCode==REQUESTCODE) {
			//取得授权结果
			if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				new android.app.AlertDialog.Builder(CustomerDayInfoActivity.this)
						.setTitle("是否开启权限")
						.setMessage("需要这个权限去导入通讯录，是否现在去？")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent();
								intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								Uri uri = Uri.fromParts("package", getPackageName(), null);
								intent.setData(uri);
								startActivity(intent);
							}
						}).show();

			}

		}else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
