/*
 * Shows a paged list of employees, filtered by an Employee passed in the intent, and lets the user
 * open, call or text each one, send one group SMS to everyone, or import them into the phone's
 * contacts. Pages of 20 come from background task 36 started in loadData and arrive in
 * onCallbackFromThread, which appends them to employeeList, the list the adapter also displays.
 * The fields startRow, dataSize, isRunning, isRefresh and isMessage are shared by the refresh,
 * load-more and group-SMS paths and decide whether another page is requested. The contacts import
 * pages through the same query on its own pool thread and reports progress through the handler.
 */
package com.fendarix.wyapps.school.main.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.bi.Employee;
import com.dravofen.tm.hr.domain.DateType;
import com.dravofen.tm.hr.domain.WorkStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.SmsGroupSendActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.common.DateUtil;
import unnamed.DrivingDbHelper;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import com.fendarix.wyapps.school.utils.GlideImgManager;
import com.dravofen.android.base.ThreadManger;
import unnamed.SchoolApiClient;
import com.dravofen.android.common.StringUtil;
import unnamed.ThreadPools;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Receives pull-to-refresh and load-more events from XaListView and the results of background
 * tasks through ThreadCallBack.
 */
public class PersonnelManagementActivity extends BaseActivity implements XaListView.OnXListViewListener, ThreadCallBack {
	public final String TAG = PersonnelManagementActivity.class.getSimpleName();
	private ImageView backImageView;
	private ProgressBar progressBar;
	private XaListView listView;
	private List<Employee> employeeList;
	private EmployeeAdapter adapter;
	/**
	 * One-based row number of the next page to request; after each page it becomes the loaded
	 * count plus one.
	 */
	private int startRow = 1;
	/**
	 * Set by onRefresh so that the next successful callback clears the old rows before it appends
	 * the new page.
	 */
	private boolean isRefresh;
	/**
	 * Keeps refresh and load-more from starting a second request while one is pending; only onLoad
	 * clears it.
	 */
	private boolean isRunning;
	private ImageView searchImageView;
	private ImageView moreImageView;
	/**
	 * Total row count reported by the server; it stays 0 until the first page arrives, and
	 * comparing it with employeeList.size() tells whether more pages remain.
	 */
	private int dataSize = 0;
	/**
	 * True while a group SMS is waiting for all pages to load; the page callback then calls
	 * studentListMessage again.
	 */
	private boolean isMessage = false;
	/**
	 * One builder is reused for every row label, so each field clears it before or after use.
	 */
	private StringBuilder stringBuilder = new StringBuilder();
	private Employee employee;
	/**
	 * Chooses which date the rows show; null is treated like EXPIRATION.
	 */
	private DateType type;
	/**
	 * Today's date, used by checkDate to mark contracts that expire soon or have already expired.
	 */
	private int year,month,day;
	/**
	 * Position of the row opened in the detail screen, so onActivityResult knows which entry to
	 * replace.
	 */
	private int itemNum;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
                case -1:
                    Toast.makeText(PersonnelManagementActivity.this, "导入失败", 1).show();
                    break;
                case 0:
                    Toast.makeText(PersonnelManagementActivity.this, "导入成功", 1).show();
                    break;
                case 1://开始同步
                    Toast.makeText(PersonnelManagementActivity.this, "正在导入...", Toast.LENGTH_LONG).show();
                    break;
            }
	    }
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setData starts the first request, and setView attaches the adapter that shares the list
		// the callback will fill.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personnel_management);
		findView();
		setData();
		setView();
		setListener();
	}
	
	private void findView() {
		// Looks up the list, progress bar and the back, search and more buttons; the later setup
		// steps need these references.
		listView=(XaListView) findViewById(R.id.personnel_management_list_view);
		progressBar=(ProgressBar)findViewById(R.id.personnel_management_progress_bar);
		backImageView=(ImageView)findViewById(R.id.personnel_management_back);
		searchImageView=(ImageView)findViewById(R.id.personnel_management_search);
		moreImageView=(ImageView)findViewById(R.id.personnel_management_more);
	}

	private void setData() {
		// The adapter keeps this same list object, so later changes to it show up after
		// notifyDataSetChanged.
		employeeList=new ArrayList<>();
		adapter=new EmployeeAdapter(this, employeeList);
		
		Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the month field of the yyyy-MM-dd
        // dates that checkDate parses.
        month = c.get(Calendar.MONTH)+1;
        day = c.get(Calendar.DAY_OF_MONTH);
        
        Intent intent = getIntent();
        // Both extras may be absent; a null employee means no filter, and a null type selects the
        // expiry date.
        employee = (Employee) intent.getSerializableExtra("employee");
        type = (DateType) intent.getSerializableExtra("type");
		loadData(startRow, employee);
	}
	
	/**
	 * Requests one page of 20 employees matching the filter, starting at the given one-based row,
	 * as background task 36; the result comes back in onCallbackFromThread or
	 * onCallbackFromThreadWithFail.
	 */
	public void loadData(int startRow,Employee e){
		if (e == null) {
			// Only the local copy is replaced with a blank Employee; the employee field stays
			// null.
			e = new Employee();
		}
       HashMap<String, String> params = new HashMap<String, String>();
       params.put("startRow", startRow+"");
       params.put("pageSize", "20");
       ThreadManger.exeTask(this, this, 36, false, e, params);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the one the row click uses; the returned employee replaces the row at
		// itemNum in place.
		if(requestCode == 0 && resultCode == 0){
			Employee employee = (Employee) data.getSerializableExtra("employee");
			adapter.employees.set(itemNum, employee);
			adapter.notifyDataSetChanged();
		}
	}

	private void setView() {
		// The footer stays hidden until a response shows that more rows exist.
		listView.hideFooter();
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		// Sets the list's cache color hint to transparent and connects the adapter that shares
		// employeeList.
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setAdapter(adapter);
	}
	
	private void setListener() {
		backImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		moreImageView.setOnClickListener(new OnClickListener() {
		
			
			@Override
			public void onClick(View v) {
				showPopup(v);
			}
		});
		searchImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(PersonnelManagementActivity.this,EmployeeSearchActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onRefresh() {
		// A manual refresh cancels any pending group SMS.
		isMessage = false;
		if (!isRunning) {
			isRunning = true;
			// Paging restarts at row 1, and isRefresh makes the callback drop the old rows before
			// it appends the first page.
			startRow = 1;
			loadData(startRow, employee);
			isRefresh = true;
		}
	}

	@Override
	public void onLoadMore() {
		// Requests the next page only while the server total is larger than the loaded count;
		// otherwise it just stops the loading indicators.
		if (dataSize > employeeList.size()) {
			if (!isRunning) {
				isRunning = true;
				loadData(startRow, employee);
			}
		} else {
			onLoad();
		}
	}

	private void onLoad() {
		// Ends both list indicators and clears isRunning, which is what allows the next refresh or
		// load-more.
		listView.stopRefresh(); 
		listView.stopLoadMore();
		isRunning = false;
		listView.setRefreshTime(DateUtil.getDateSecondFormat());
	}

	@Override
	public void onCallbackFromThread(int requestCode, Map<String, String> params, ResultData ret) {
		// Only task 36, the employee page query, is handled here.
		if(requestCode==36){
			if (isRefresh) { // 刷新
				employeeList.clear();
				isRefresh = false;
			}
			employeeList.addAll(ret.getList());
			// The server total is refreshed with every page, and the footer shows only while rows
			// remain.
			dataSize = ret.getTotal();
			if (dataSize > employeeList.size()) {
				listView.showFooter();
			} else {
				listView.hideFooter();
			}
			adapter.notifyDataSetChanged();
			onLoad();
			// For example, after two pages the list holds 40 rows, so the next request starts at
			// 41.
			startRow = employeeList.size() + 1;
			listView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			// Continues a pending group SMS, which either sends once every row is loaded or asks
			// for the next page.
			if (isMessage) {
				studentListMessage();
			}
		}
	}

	@Override
	public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> params, AppException error) {
		// On failure the list keeps its current rows; only the spinner is hidden and the paging
		// flags are reset.
		progressBar.setVisibility(View.GONE);
		onLoad();
	}
	
	/**
	 * Displays the activity's employeeList by reference; onActivityResult writes into the same
	 * list through the employees field.
	 */
	public class EmployeeAdapter extends BaseAdapter{
		public ViewHolder holder;
		public Context context;
		public List<Employee> employees;
		public EmployeeAdapter(Context context, List<Employee> employees) {
			super();
			this.context = context;
			this.employees = employees;
		}
		@Override
		public int getCount() {
			return employees.size();
		}
		
		@Override
		public Object getItem(int position) {
			// Returns the row position rather than the Employee object, and getItemId also returns
			// the position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row inflates the layout and stores its views in a holder tag; a recycled row
			// has its text and photo cleared so values from the previous employee do not show when
			// a field is empty.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(PersonnelManagementActivity.this).inflate(R.layout.listview_employee_item, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text01);
				holder.genderText = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text02);
				holder.titleText = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text03);
				holder.dutyText = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text04);
				holder.statusText = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text05);
				holder.dateText = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text06);
				holder.departmentText = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text07);
				holder.extraText = (TextView) convertView.findViewById(R.id.listview_customer_baobei_text08);
				holder.photoImage = (ImageView) convertView.findViewById(R.id.listview_customer_baobei_image);
				holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.listview_customer_item_linearLayout);
				holder.callButton = (Button) convertView.findViewById(R.id.listview_customer_baobei_call_btn);
				holder.msgButton = (Button) convertView.findViewById(R.id.listview_customer_baobei_msg_btn);
				holder.numberText = (TextView) convertView.findViewById(R.id.number);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
				holder.departmentText.setText("");
				holder.nameText.setText("");
				holder.dutyText.setText("");
				holder.titleText.setText("");
				holder.genderText.setText("");
				holder.dateText.setText("");
				holder.statusText.setText("");
				holder.photoImage.setImageDrawable(null);
			}
			// The extra text view is hidden for every row.
			holder.extraText.setVisibility(View.GONE);
			final Employee employee = employees.get(position);
			// The click listener captures this row's employee and position; itemNum records the
			// position so the edited result can replace this entry.
			holder.itemLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(PersonnelManagementActivity.this, EmployeeInfoActivity.class);
					intent.putExtra("employee", employee);
					itemNum = position;
					startActivityForResult(intent, 0);
				}
			});
			if (employee != null) {
			    // The displayed number is one-based, so position 0 shows 1.
			    holder.numberText.setText((position + 1) + "");
			    //照片
			    if (StringUtil.isNotEmpty(employee.getPhotoPath())) {
			    	// The photo path is relative and is appended to AppContext.baseUrl;
			    	// default_photo is used as the placeholder and when there is no path.
			    	GlideImgManager.glideLoader(PersonnelManagementActivity.this, AppContext.baseUrl+employee.getPhotoPath(), R.drawable.default_photo, holder.photoImage);
			    }else{
			    	holder.photoImage.setImageResource(R.drawable.default_photo);
			    }
			    //拨电和短信
			    if(StringUtil.isNotBlank(employee.getMobile())){
			        // Both buttons are rebound or cleared on every bind, so a recycled row never
			        // calls or texts the previous employee's number.
			        holder.callButton.setOnClickListener(new OnClickListener() {
			            @Override
			            public void onClick(View arg0) {
			                CallAndSMS.callPhone(PersonnelManagementActivity.this,
			                        employee.getMobile());
			            }
			        });
			        holder.msgButton.setOnClickListener(new OnClickListener() {
			            @Override
			            public void onClick(View arg0) {
			                CallAndSMS.callSmsService(PersonnelManagementActivity.this,
			                        employee.getMobile());
			            }
			        });
			    }else{
			        holder.callButton.setOnClickListener(null);
			        holder.msgButton.setOnClickListener(null);
			    }
			    //岗位
			    stringBuilder.append("岗位:");
			    if (StringUtil.isNotBlank(employee.getDuty())) {
                    stringBuilder.append(employee.getDuty());
                }
			    holder.dutyText.setText(stringBuilder.toString());
			    stringBuilder.delete(0, stringBuilder.length());
			    //部门
			    stringBuilder.append("部门:");
			    // The department line shows the department's name, or only the label when there is
			    // no department.
			    if (StringUtil.isNotEmpty(employee.getDepartment())) {
			        stringBuilder.append(employee.getDepartment().getName());
                }
			    holder.departmentText.setText(stringBuilder.toString());
			    //姓名
			    if (StringUtil.isNotEmpty(employee.getName())) {
			    	 String[] name;
			    	// Names longer than 4 characters are shortened: with a 、 separator the first
			    	// part plus "..." is shown; otherwise sb becomes the first three characters
			    	// plus "..." and substring(0, 3) of that is set, so a six-character name shows
			    	// only its first three characters.
			    	if (employee.getName().length()>4) {
			    		String sb;
			    		String string = employee.getName();
			    		if (string.contains("、")) {
							name = string.split("、");
							sb = name[0]+"...";
							holder.nameText.setText(sb);
						}else {
							sb = string.substring(0, 3) +"...";
							holder.nameText.setText(sb.substring(0, 3));
						}
			    	}else {
			    		holder.nameText.setText(employee.getName());
			    	}
                }
			    //职称
			    stringBuilder.delete(0, stringBuilder.length());
			    stringBuilder.append("职称:");
			    if (StringUtil.isNotEmpty(employee.getTechTitle())) {
			        stringBuilder.append(employee.getTechTitle().getDesc());
                }
			    holder.titleText.setText(stringBuilder.toString());
			    //性别
			    stringBuilder.delete(0, stringBuilder.length());
			    stringBuilder.append("性别:");
			    if (StringUtil.isNotEmpty(employee.getGender())) {
			        stringBuilder.append(employee.getGender().getDesc());
                }
			    holder.genderText.setText(stringBuilder.toString());
			    //合同
			    stringBuilder.delete(0, stringBuilder.length());
			    // A null type or EXPIRATION shows the contract expiry date, in red through Html
			    // when checkDate marks it; each other type shows its own date field with its
			    // label.
			    if (type == null || DateType.EXPIRATION.equals(type)) {
			    	stringBuilder.append(DateType.EXPIRATION.getDesc()+":");
					if (StringUtil.isNotEmpty(employee.getContractExpireDate())) {
						// The date is expected as year-month-day separated by '-', which gives the
						// three parts checkDate reads.
						String[] split = employee.getContractExpireDate().split("-");
						if (checkDate(split)) {
							stringBuilder.append("<font color='#FF0000'>");
							stringBuilder.append(employee.getContractExpireDate());
							stringBuilder.append("</font>");
							holder.dateText.setText(Html.fromHtml(stringBuilder.toString()));
						}else {
							stringBuilder.append(employee.getContractExpireDate());
							holder.dateText.setText(stringBuilder.toString());
						}
					}else {
						holder.dateText.setText(stringBuilder.toString());
					}
				}else {
					if (DateType.CONTRACT.equals(type)) {
						stringBuilder.append(DateType.CONTRACT.getDesc()+":");
						if(StringUtil.isNotEmpty(employee.getContractSignDate())){
							stringBuilder.append(employee.getContractSignDate());
						}
						holder.dateText.setText(stringBuilder.toString());
					}else if (DateType.ENTRY.equals(type)) {
						stringBuilder.append(DateType.ENTRY.getDesc()+":");
						if(StringUtil.isNotEmpty(employee.getInDate())){
							stringBuilder.append(employee.getInDate());
						}
						holder.dateText.setText(stringBuilder.toString());
					}else if (DateType.BIRTHDAY.equals(type)) {
						stringBuilder.append(DateType.BIRTHDAY.getDesc()+":");
						if (StringUtil.isNotEmpty(employee.getBirthday())) {
							// Only month and day are shown for birthdays, so a value with parts
							// 1990, 05 and 12 displays as 05-12.
							String[] strings = employee.getBirthday().split("-");
							stringBuilder.append(strings[1]+"-" + strings[2]);
						}
						holder.dateText.setText(stringBuilder.toString());
					}else if (DateType.SOCIAL.equals(type)) {
						stringBuilder.append(DateType.SOCIAL.getDesc()+":");
						if(StringUtil.isNotEmpty(employee.getJoinSocialTime())){
							stringBuilder.append(employee.getJoinSocialTime());
						}
						holder.dateText.setText(stringBuilder.toString());
					}else if (DateType.MEDICAL.equals(type)) {
						stringBuilder.append(DateType.MEDICAL.getDesc()+":");
						if(StringUtil.isNotEmpty(employee.getJoinMedicareTime())){
							stringBuilder.append(employee.getJoinMedicareTime());
						}
						holder.dateText.setText(stringBuilder.toString());
					}else if (DateType.FUND.equals(type)) {
						stringBuilder.append(DateType.FUND.getDesc()+":");
						if (StringUtil.isNotEmpty(employee.getHousingFundDate())) {
							stringBuilder.append(employee.getHousingFundDate());
						}
						 holder.dateText.setText(stringBuilder.toString());
					}
				}
			    //状态
			    stringBuilder.delete(0, stringBuilder.length());
			    stringBuilder.append("状态:");
			    if(StringUtil.isNotEmpty(employee.getStatus())){
			    	// A Quit status is shown in red using an Html font tag; other statuses are
			    	// shown as plain text.
			    	if (WorkStatus.Quit.equals(employee.getStatus())) {
			    		stringBuilder.append("<font color='#FF0000'>");
			    		stringBuilder.append(employee.getStatus().getDesc());
			    		stringBuilder.append("</font>");
			    		holder.statusText.setText(Html.fromHtml(stringBuilder.toString()));
					}else {
						stringBuilder.append(employee.getStatus().getDesc());
						holder.statusText.setText(stringBuilder.toString());
					}
			        
			    }
			    // The builder is emptied at the end so the next row starts clean.
			    stringBuilder.delete(0, stringBuilder.length());
			}
			return convertView;
		}
	}
	
	/**
	 * Returns true if the date falls in the current month or an earlier month of this year, in any
	 * earlier year, or in next month (December rolls over to January of next year) on a day of the
	 * month earlier than today. For example, on day 20 of month 5, a date on day 10 of month 6 in
	 * the same year is marked, but day 25 of month 6 is not.
	 */
	private boolean checkDate(String[] s){
		// Integer.valueOf throws NumberFormatException if any part is not a number.
		int year2 = Integer.valueOf(s[0]);
		int month2 = Integer.valueOf(s[1]);
		int day2 = Integer.valueOf(s[2]);
		if (month==month2 && year2 == year) {
			return true;
		}else if(month+1==month2 &&year2==year && day > day2 ){
			return true;
		}else if (month==12 && month2==1 &&year2==year+1&& day > day2) {
			return true;
		}else if (month > month2&&year2==year) {
			return true;
		}else if(year2 < year){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Caches the views of one list row; getView stores it as the row's tag and takes it back when
	 * the row is recycled.
	 */
	public class ViewHolder {
	    public LinearLayout itemLayout = null; // 内容
	    public TextView departmentText = null; // 部门
	 	public TextView nameText = null; // 姓名
	    public TextView titleText = null; // 职称
	    public TextView genderText = null;//性别
	    public TextView dateText = null;//时间
	    public TextView statusText = null;//状态
	    public TextView numberText = null;//序号
	    public TextView dutyText = null;//岗位
	    public ImageView photoImage = null; // 头像
	    public TextView extraText = null;
	    public Button callButton = null; // 电话
	    public Button msgButton = null; // 短信
	}
	
	
	/*************************************POP*******************************************/
	 public void showPopup(View parent) {
	        // Builds the drop-down menu under the more button with three entries: search, group
	        // SMS and import to contacts.
	        LayoutInflater inflate = LayoutInflater.from(PersonnelManagementActivity.this);
	        PopupWindow pop = null;
	        View popview;
	        popview = inflate.inflate(R.layout.popupwindow_student_menu2,
	                null);

	        pop = new PopupWindow(popview, LayoutParams.WRAP_CONTENT,
	                LayoutParams.WRAP_CONTENT, true);
	        // The background is dimmed while the popup is open, and the dismiss listener restores
	        // it to full brightness.
	        darkenBackground(0.8f);
	        pop.setOutsideTouchable(true);
	        pop.setFocusable(true);
	        LinearLayout searchLayout = (LinearLayout) popview
	                .findViewById(R.id.search_students);
	        LinearLayout msgLayout = (LinearLayout) popview
	                .findViewById(R.id.talk);
	        LinearLayout impotLayout = (LinearLayout) popview
	                .findViewById(R.id.impot_adress);
	        LinearLayout setLayout = (LinearLayout) popview
	                .findViewById(R.id.setting);
	        // The settings entry in the shared menu layout is hidden on this screen.
	        setLayout.setVisibility(View.GONE);
	        pop.setBackgroundDrawable(getResources().getDrawable(
	                R.drawable.shape_bg));
	        pop.showAsDropDown(parent);
	        pop.setOnDismissListener(new OnDismissListener() {
	            @Override
	            public void onDismiss() {
	                darkenBackground(1f);

	            }
	        });
	        final PopupWindow popFinal = pop;
	        // A touch outside the popup dismisses it; returning false lets the event go on to the
	        // popup's normal handling.
	        popFinal.setTouchInterceptor(new OnTouchListener() {
	            @Override
	            public boolean onTouch(View arg0, MotionEvent arg1) {
	               if (arg1.getAction() ==MotionEvent.ACTION_OUTSIDE) {
	                    popFinal.dismiss();

	                    return false;
	                }

	                return false;
	            }
	        });
	        impotLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The import needs permission to read and write contacts; the "load" action
					// sends the result on to starThread.
					checkPermission(PersonnelManagementActivity.this, "load", permissionArray);
					popFinal.dismiss();
				}
			});
	        msgLayout.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View arg0) {
	                // The spinner stays visible while studentListMessage loads any remaining pages
	                // before it opens the SMS screen.
	                progressBar.setVisibility(View.VISIBLE);
	                studentListMessage();

	                popFinal.dismiss();
	            }
	        });

	        searchLayout.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View arg0) {
	                // Opens the search screen with jumpSearch set; the popup is left open.
	                Intent intent = new Intent(PersonnelManagementActivity.this,PersonnelManagementSearchActivity.class);
	                intent.putExtra("jumpSearch", true);
	                startActivity(intent);
	            }
	        });

	    }

	    /**
	     * Contacts permissions needed by the import to the phone's address book.
	     */
	    private String[] permissionArray = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

	    /**
	     * On API 23 and above, asks for the permissions at runtime through the AndPermission
	     * library and shows a custom rationale dialog; on older versions it runs the action
	     * directly. The "load" action starts the contacts import, and any other action starts the
	     * group SMS.
	     */
	    private void checkPermission(final Context context, final String action, String[] permissions) {

	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	            AndPermission.with(context).runtime().permission(permissions).rationale(new Rationale<List<String>>() {
	                @Override
	                public void showRationale(Context context1, List<String> data, final RequestExecutor executor) {
	                    // The rationale text depends on the action: "load" explains the contacts
	                    // import, and any other action explains group SMS.
	                    String string = "load".equals(action) ? "应用将申请以下权限用于将员工的联系方式导入到手机通讯录中。\n" +
	                            "[读取通讯录权限]、[写入通讯录权限]" : "应用将申请以下权限用员工的短信群发。\n" +
	                            "[读取短信权限]、[写入短信权限]";
	                    final AlertDialog dialog = new AlertDialog.Builder(context1).create();
	                    LayoutInflater inflater = LayoutInflater.from(context1);
	                    final View v = inflater.inflate(R.layout.float_window_apply, null);
	                    TextView float_sure = (TextView) v.findViewById(R.id.float_window_sure);
	                    TextView float_cancle = (TextView) v.findViewById(R.id.float_window_cancel);
	                    TextView float_content = (TextView) v.findViewById(R.id.float_window_text);
	                    float_content.setText(string);
	                    float_sure.setOnClickListener(new OnClickListener() {
	                        @Override
	                        public void onClick(View view) {
	                            // Confirming continues the permission request; cancelling stops it
	                            // and hides the spinner that the SMS entry may have shown.
	                            executor.execute();
	                            dialog.dismiss();
	                        }
	                    });
	                    float_cancle.setOnClickListener(new OnClickListener() {
	                        @Override
	                        public void onClick(View view) {
	                            executor.cancel();
	                            dialog.dismiss();
	                            progressBar.setVisibility(View.GONE);
	                        }
	                    });
	                    // The dialog is 85% of the screen width, for example 918 pixels on a
	                    // 1080-pixel screen.
	                    WindowManager wm = PersonnelManagementActivity.this.getWindowManager();
	                    DisplayMetrics dm = new DisplayMetrics();
	                    wm.getDefaultDisplay().getMetrics(dm);
	                    int width = dm.widthPixels;
	                    // The window size and content view are set after show(), so the custom
	                    // layout replaces the dialog's default content.
	                    dialog.show();
	                    dialog.setCanceledOnTouchOutside(false);
	                    Window window = dialog.getWindow();
	                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
	                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	                    lp.width = (int) (width * 0.85);
	                    window.setAttributes(lp);
	                    window.setContentView(v);
	                }
	            }).onGranted(new Action<List<String>>() {
	                @Override
	                public void onAction(List<String> permissions) {
	                    // Message 1 shows the "importing" toast before the background import
	                    // starts.
	                    if ("load".equals(action)) {
	                        Message msg = new Message();
	                        msg.what = 1;
	                        handler.sendMessage(msg);
	                        starThread();
	                    } else {
	                        studentListMessage();
	                    }
	                }
	            }).onDenied(new Action<List<String>>() {
	                @Override
	                public void onAction(List<String> permissions) {
	                    try {
	                        progressBar.setVisibility(View.GONE);
	                        // On denial, hides the spinner and asks the user to enable the
	                        // permission in settings; an error from showing the toast is only
	                        // logged.
	                        Toast.makeText(PersonnelManagementActivity.this, "请在设置中开启权限后才能使用该功能！", 1).show();
	                    } catch (Exception e) {
	                    	 AppLog.error(TAG, e);
	                    }
	                }
	            }).start();
	        } else {
	            if ("load".equals(action)) {
	                Message msg = new Message();
	                msg.what = 1;
	                handler.sendMessage(msg);
	                starThread();
	            } else {
	                studentListMessage();
	            }
	        }
	    }

	    /**
	     * Pool whose executor runs the contacts import away from the main thread.
	     */
	    private ThreadPools baseThread = new ThreadPools();
	    private void starThread() {
	        // Pages through every matching employee 20 at a time and adds each name, mobile and
	        // photo path to the system contacts through DrivingDbHelper, posting message 0 after
	        // each page. With a total of 45, it queries rows 1, 21 and 41, and then stops because
	        // 61 is greater than 45. The local startRow and dataSize shadow the fields, so the
	        // list's paging is not changed.
	        baseThread.getExecutor().execute(new Runnable() {
	            @Override
	            public void run() {
	                if (employee == null) {
	                    // Unlike loadData, this stores the blank filter in the field itself, so
	                    // later list requests also use it.
	                    employee = new Employee();
	                }
	                DrivingDbHelper dbHelper = DrivingDbHelper.getInstance(SchoolApplication.getSharedContext());
	                int startRow = 1;
	                try {
	                    ResultData<Employee> parse;
	                    int dataSize;
	                    do {
	                        parse = SchoolApiClient.queryEmployees(employee, startRow, 20);
	                        dataSize = parse.getTotal();
	                        startRow += 20;
	                        List<Employee> list = parse.getList();
	                        for (Employee employee1 : list) {
	                            dbHelper.addSystemContact(PersonnelManagementActivity.this, employee1.getName(), employee1.getMobile(), employee1.getPhotoPath());
	                        }
	                        Message msg = new Message();
	                        msg.what = 0;
	                        handler.sendMessage(msg);
	                    } while (startRow <= dataSize);
	                } catch (AppException e) {
	                    Message msg = new Message();
	                    msg.what = -1;
	                    handler.sendMessage(msg);
	                    AppLog.error(TAG, e);
	                }
	            }
	        });
	    }

	    /**
	     * Sends one SMS to all employees once every page is loaded; until then it requests the
	     * next page, and the callback calls this method again while isMessage is set. With a total
	     * of 45 and 20 loaded, it loads from row 21, then row 41, then opens the SMS screen.
	     */
	    public void studentListMessage() {
	        isMessage = true;
	        // A total of 0 means no page has come back with rows yet, so the last branch shows the
	        // toast asking the user to search first.
	        if (dataSize != 0 && dataSize <= employeeList.size()) {

	            progressBar.setVisibility(View.GONE);
	            StringBuilder builder = new StringBuilder();
	            for (Employee employee : employeeList) {

	                builder.append(employee.getMobile()).append(",");

	            }
	            // Removes the trailing comma, so the numbers are passed as a comma-separated list
	            // under the StudentPhone extra.
	            builder.delete(builder.length() - 1, builder.length());
	            String phoneNumbers = builder.toString();

	            Intent intent = new Intent(this, SmsGroupSendActivity.class);
	            intent.putExtra("StudentPhone", phoneNumbers);
	            startActivity(intent);
	        } else if (dataSize > employeeList.size()) {
	            loadData(startRow, employee);
	        } else {
	            progressBar.setVisibility(View.GONE);
	            isMessage = false;
	            Toast.makeText(PersonnelManagementActivity.this, "请先搜索再群发", Toast.LENGTH_LONG).show();
	        }
	    }

	    /**
	     * Empties the list and shows the spinner without requesting data; the argument is not
	     * read.
	     */
	    public void refreshData(ArrayList<String> courseName) {
	        employeeList.clear();
	        adapter.notifyDataSetChanged();
	        progressBar.setVisibility(View.VISIBLE);
	        listView.hideFooter();
	    }

	    @Override
	    public void onResume() {
	        super.onResume();
	        // Clears any pending group SMS on return, so a later page load does not open the SMS
	        // screen again.
	        isMessage = false;
	    }

}
