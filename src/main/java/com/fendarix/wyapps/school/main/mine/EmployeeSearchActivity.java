/*
 * Shows a searchable, paged list of employees, and can send them a group SMS or import them into
 * the phone's contacts. A search from the keyword box, the advanced-search screen or an incoming
 * intent becomes a criteria Employee. load() sends that Employee with a 1-based start row and a
 * page size of 20, and the rows come back in onCallbackFromThread. That callback fills
 * employeeList, which EmployeeAdapter renders, and sets dataSize and startRow for the next page.
 * The isRunning, isRefresh and isMessage flags tie pull-to-refresh, load-more and the group-SMS
 * flow to the same callback. The contact import runs on its own executor and reports progress
 * through the handler.
 */
package com.fendarix.wyapps.school.main.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.fendarix.wyapps.school.utils.GlideImgManager;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.android.base.ThreadManger;
import unnamed.SchoolApiClient;
import com.dravofen.android.common.StringUtil;
import unnamed.ThreadPools;
import com.dravofen.android.base.ThreadCallBack;

public class EmployeeSearchActivity extends BaseActivity implements XaListView.OnXListViewListener,ThreadCallBack{
	public final String TAG=EmployeeSearchActivity.class.getSimpleName();
	/** 顶部搜索栏 **/
	private ImageView backImageView,searchImageView,moreImageView;
	private EditText searchTextView;
	private TextView totalTextView;
	private XaListView listView;
	private ProgressBar progressBar;
	
	private EmployeeAdapter adapter;
	/**
	 * Total match count reported by the server for the current criteria, which can be larger than
	 * employeeList.size() while pages are still missing.
	 */
	private int dataSize;
	private List<Employee> employeeList;
	/**
	 * Next 1-based row to request. It is recomputed as list size plus one after each page, so 20
	 * loaded rows give 21.
	 */
	private int startRow=1;
	/**
	 * When true, the next successful page replaces employeeList instead of being appended to it.
	 */
	private boolean isRefresh=true;
	/**
	 * Set while a group SMS is pending. Each arriving page then calls studentListMessage again,
	 * until every matching row is loaded.
	 */
	private boolean isMessage=false;
	/**查询条件**/
	private Employee employee;
	/**
	 * Scratch buffer that the adapter reuses for every label. It is emptied before each label is
	 * built.
	 */
	private StringBuilder stringBuilder;
	/**
	 * Selects which date the rows show. When it is null, the contract-expiration date is shown.
	 */
	private DateType type;
	/**
	 * 年月日
	 */
	private int year,month,day;
	
	private boolean isRunning;
	
	private String[] permissionArray={
			Manifest.permission.READ_CONTACTS,
			Manifest.permission.WRITE_CONTACTS
	};
	
	/**
	 * Executor used only by the contact import in starThread.
	 */
	private ThreadPools baseThread = new ThreadPools();
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
        
        public void handleMessage(android.os.Message msg) {
            
            switch (msg.what) {
        
            case -1:
            	Toast.makeText(EmployeeSearchActivity.this, "导入失败", Toast.LENGTH_LONG).show();
                break;
            case 0:
            	Toast.makeText(EmployeeSearchActivity.this, "导入成功", Toast.LENGTH_LONG).show();
            	break;
            case 1:
            	Toast.makeText(EmployeeSearchActivity.this, "正在导入...", Toast.LENGTH_LONG).show();
            	break;
            default:
                break;
            }
        
        };
     };
     
	/**
	 * Binds the widgets that setData and setClickListener need. It must run after setContentView
	 * and before both of them.
	 */
	private void findView() {
		backImageView = (ImageView) findViewById(R.id.result_student_backbtn);
		((TextView) findViewById(R.id.result_student_toptext)).setText("员工列表");
		moreImageView = (ImageView) findViewById(R.id.more);
		searchImageView=(ImageView) findViewById(R.id.search_student);
		totalTextView = (TextView) findViewById(R.id.result_student_total);
		searchTextView=(EditText) findViewById(R.id.mysearch_edit);
		listView=(XaListView) findViewById(R.id.result_student_list);
		
		progressBar=(ProgressBar) findViewById(R.id.progressbar);
	}

	/**
	 * 初始化数据
	 */
	private void setData() {
		// The adapter holds this same list instance, so clearing or filling it and then calling
		// notifyDataSetChanged updates the screen.
		employeeList=new ArrayList<Employee>();
		adapter = new EmployeeAdapter(this,employeeList);
		stringBuilder=new StringBuilder();
		Calendar calendar=Calendar.getInstance();
		year=calendar.get(Calendar.YEAR);
		month=calendar.get(Calendar.MONTH)+1;
		day=calendar.get(Calendar.DAY_OF_MONTH);
		listView.setAdapter(adapter);
		listView.hideFooter();
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setCacheColorHint(Color.TRANSPARENT);
		Intent intent=getIntent();
		// The optional "employee" extra supplies starting criteria. Without it, a blank Employee
		// is used.
		employee=(Employee) intent.getSerializableExtra("employee");
		if(employee==null){
			employee=new Employee();
		}
		// A "select" extra replaces the criteria and triggers an immediate first-page load. The
		// list stays hidden behind the progress bar until the callback arrives.
		Employee select=(Employee) intent.getSerializableExtra("select");
		if(select!=null){
			employee=select;
			isRefresh=true;
			searchTextView.setText("");
			progressBar.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			load(1,employee);
		}else{
			// With no preset criteria, the box is focused and the keyboard opened 500 ms later.
			// Posting through a view delays this until the window can take input.
			progressBar.postDelayed(()->{
					searchTextView.requestFocus();
	           InputMethodManager inputManager = (InputMethodManager) getSystemService("input_method");
	           if(inputManager!=null){
	        	   inputManager.showSoftInput(searchTextView,0);
	           }
	           },500);
		}
	}
	
	private void setClickListener() {
		backImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		moreImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPopup(v);
			}
		});
		
		searchImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The list is cleared before the request, so the new result lands in an empty list
				// even though isRefresh is not set here.
				String keyword = searchTextView.getText().toString();
				hideInput();
				progressBar.setVisibility(View.VISIBLE);
				listView.hideFooter();
				employeeList.clear();
				adapter.notifyDataSetChanged();
				if (StringUtil.isNotEmpty(keyword)) {
					progressBar.setVisibility(View.VISIBLE);
					employee=new Employee();
					// Digit strings that StringUtil.isIdCard accepts are searched as an ID card,
					// other digit strings as a mobile number, and any other text as a name. An
					// empty keyword sends a blank Employee.
					if(StringUtil.isNumeric(keyword)){
						if(StringUtil.isIdCard(keyword)){
							employee.setIdCard(keyword);
						}else{
							employee.setMobile(keyword);
						}
					}else{
						employee.setName(keyword);
					}
					load(1,employee);
				} else{
					employee=new Employee();
					load(1,employee);
				} 
			}
		});
		
		searchTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
            	// Only the keyboard's search action is handled, with the same steps as the search
            	// icon. Returning false for other actions leaves them to the default handling.
            	if(actionId==EditorInfo.IME_ACTION_SEARCH){
					progressBar.setVisibility(View.VISIBLE);
            		listView.hideFooter();
            		employeeList.clear();
    				adapter.notifyDataSetChanged();
					String keyword = searchTextView.getText().toString();
            		hideInput();
					if (StringUtil.isNotEmpty(keyword)) {
						progressBar.setVisibility(View.VISIBLE);
						employeeList.clear();
	            		employee=new Employee();
						if(StringUtil.isNumeric(keyword)){
							if(StringUtil.isIdCard(keyword)){
								employee.setIdCard(keyword);
							}else{
								employee.setMobile(keyword);
							}
						}else{
							employee.setName(keyword);
						}
						load(1,employee);
					} else{
						employee=new Employee();
						load(1,employee);
					} 
            		return true;
            	}
                return false;
            }

        });
	}
	
	@Override
	public void onCallbackFromThread(int resultCode,Map<String, String> params,
			ResultData pageResult) {
		// 36 is the request code that load passes to ThreadManger. Other codes are ignored here.
		if (resultCode == 36) {
			// A refresh replaces the old rows. Otherwise the page is appended, which is how
			// load-more builds up the list.
			if(isRefresh){
				employeeList.clear();
				isRefresh=false;
			}
			employeeList.addAll(pageResult.getItems());
			this.dataSize=pageResult.getTotal();
			totalTextView.setText("总数:" + dataSize);
			// The load-more footer stays visible while the server total exceeds the loaded rows,
			// for example 45 against 40.
			if(dataSize>employeeList.size()){
				listView.showFooter();
			}else{
				listView.hideFooter();
			}
			adapter.notifyDataSetChanged();
			// Clears isRunning so the next refresh or load-more may start.
			onLoad();
			startRow=employeeList.size()+1;
			listView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			// During a group SMS this keeps paging. With 45 matches, pages at rows 1, 21 and 41
			// arrive before the SMS screen opens.
			if(isMessage){
				studentListMessage();
			}
		}
	}
	
	@Override
	public void onCallbackFromThreadWithFail(int resultCode,
			Map<String, String> params, AppException error) {
		progressBar.setVisibility(View.GONE);
		isRefresh=false;
		onLoad();
	}
	
	private void showPopup(View v) {
		// Builds the overflow menu with search, group SMS and contact import. The settings entry
		// is hidden.
		View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_student_menu2, null);
		final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,true);
		// The background is dimmed to 0.8 while the menu is open and restored to 1 in the dismiss
		// listener.
		darkenBackground(0.8f);
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		
		LinearLayout search=(LinearLayout) view.findViewById(R.id.search_students);
		LinearLayout talk=(LinearLayout) view.findViewById(R.id.talk);
		LinearLayout impotAdress=(LinearLayout) view.findViewById(R.id.impot_adress);
		LinearLayout setting=(LinearLayout) view.findViewById(R.id.setting);
		setting.setVisibility(View.GONE);
		window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
		window.showAsDropDown(v);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				darkenBackground(1f);
			}
		});
		
		// A touch outside the popup dismisses it. Returning false lets the popup go on handling
		// the event.
		window.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    window.dismiss();
                }

                return false;
            }
        });
		
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				window.dismiss();
				Intent intent=new Intent(EmployeeSearchActivity.this, PersonnelManagementSearchActivity.class);
				// The advanced-search screen answers through onActivityResult with result code 5.
				startActivityForResult(intent, 0);
			}
		});
		
		impotAdress.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The import needs contact read and write permission, so it runs only after
				// checkPermission grants it.
				checkPermission(EmployeeSearchActivity.this, "load", permissionArray);
				window.dismiss();
				
			}
		});
		
		// Starts the group-SMS flow. The progress bar stays visible if further pages must be
		// fetched first.
		talk.setOnClickListener((View.OnClickListener)v2 -> {
				progressBar.setVisibility(View.VISIBLE);
				studentListMessage();
				window.dismiss();
		});
	}
	
	/**
	 * The action string picks what runs after the grant: "load" starts the contact import, and any
	 * other value starts the group SMS. Below API 23, permissions are granted at install time, so
	 * the action runs at once.
	 */
	private void checkPermission(Context context, final String action, String[] array ) {
		if (Build.VERSION.SDK_INT >= 23) {
			AndPermission.with(context)
					.runtime()
					.permission(array)
					.rationale(new Rationale<List<String>>() {
						@Override
						public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
							String requestText;
							if ("load".equals(action)) {
								requestText = "应用将申请以下权限用于将员工的联系方式导入到手机通讯录中。\n[读取通讯录权限]、[写入通讯录权限]";
							} else {
								requestText = "应用将申请以下权限用员工的短信群发。\n[读取短信权限]、[写入短信权限]";
							}
							final Dialog dialog = new AlertDialog.Builder(context).create();
							View inflate = LayoutInflater.from(context).inflate(R.layout.float_window_apply, null);
							TextView sure=(TextView) inflate.findViewById(R.id.float_window_sure);
							TextView cancel=(TextView) inflate.findViewById(R.id.float_window_cancel);
							TextView text=(TextView) inflate.findViewById(R.id.float_window_text);
							text.setText(requestText);
							
							sure.setOnClickListener(new View.OnClickListener () {
								
								@Override
								public void onClick(View v1) {
									executor.execute();
									dialog.dismiss();
								}
							});
							cancel.setOnClickListener(new View.OnClickListener () {
								
								@Override
								public void onClick(View v1) {
									executor.cancel();
									dialog.dismiss();
									progressBar.setVisibility(View.GONE);
								}
							});
							
							WindowManager wm = getWindowManager();
							DisplayMetrics outMetrics = new DisplayMetrics();
							wm.getDefaultDisplay().getMetrics(outMetrics);
							// The dialog is 85% of the screen width, for example 918 px on a 1080
							// px screen.
							int width = outMetrics.widthPixels;
							// The window attributes and content view are set after show(), once
							// the dialog window has been created.
							dialog.show();
							dialog.setCanceledOnTouchOutside(false);
							Window window = dialog.getWindow();
							WindowManager.LayoutParams lp =	dialog.getWindow().getAttributes();
							lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
							lp.width = (int) (width * 0.85);
							window.setAttributes(lp);
							window.setContentView(inflate);
						}
					})
					.onGranted(new Action<List<String>>() {
						@Override
						public void onAction(List<String> permissions) {
							if ("load".equals(action)) {
								// Code 1 shows the "importing" toast before the background import
								// begins.
								Message msg = new Message();
								msg.what = 1;
								handler.sendMessage(msg);
								starThread();
							} else {
								studentListMessage();
							}
						}
					} )
					.onDenied(new Action<List<String>>() {
						@Override
						public void onAction(List<String> permissions) {
							try {
								progressBar.setVisibility(View.GONE);
								Toast.makeText(EmployeeSearchActivity.this, "请在设置中开启权限后才能使用该功能！", Toast.LENGTH_LONG).show();
							} catch (Exception e) {
								AppLog.error(TAG, e);
							}
						}
					} ).start();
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
	 * Imports every employee that matches the current criteria into the system contacts, 20 at a
	 * time, on a background thread.
	 */
	private void starThread() {
		baseThread.getExecutor().execute(new Runnable() {
			
			@Override
			public void run() {
				// Reads the criteria field shared with the UI thread. A null value is replaced by
				// a blank Employee.
				if(employee==null){
					employee=new Employee();
				}
				DrivingDbHelper drivingDbHelper=DrivingDbHelper.getInstance(SchoolApplication.getSharedContext());
				int total=1;
				// A local page cursor, separate from the startRow field used by the visible list.
				int startRow=1;
					try {
						do{
							// Import pages use 1-based rows in steps of 20. With total 45 the rows
							// are 1, 21 and 41, and then startRow 61 ends the loop. With total 20,
							// one page is read, because startRow 21 is above 20.
							ResultData<Employee> list=SchoolApiClient.queryEmployees(employee, startRow, 20);
				        	   total=list.getTotal();
				        	   startRow+=20;
				        	   // Adds each returned employee as a system contact with name, mobile
				        	   // and photo path.
				        	   for(Employee employee:list.getItems()){
				        		   drivingDbHelper.addSystemContact(EmployeeSearchActivity.this, employee.getName(), employee.getMobile(), employee.getPhotoPath());
				        	   }
				        	   // Code 0 is sent once per page, so a multi-page import shows the
				        	   // success toast several times.
				        	   Message msg = new Message();
				               msg.what = 0;
				               handler.sendMessage(msg);
						}while(startRow<=total);
					} catch (AppException e) {
						// On AppException the import stops with code -1. Contacts added from
						// earlier pages remain.
						Message msg = new Message();
		               msg.what = -1;
		               handler.sendMessage(msg);
						AppLog.error(TAG, e);
					}
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 5 carries new criteria in the "select" extra. They replace the current
		// search and reload from row 1 with isRefresh set.
		if(resultCode==5){
			searchTextView.setText("");
			employee=(Employee) data.getSerializableExtra("select");
			isRefresh=true;
			progressBar.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			load(1,employee);
		}
	}
	
	/**
	 * Sends a page request with request code 36, which onCallbackFromThread matches. A null
	 * criteria becomes a blank Employee. The page size is always 20, which matches the step in
	 * starThread.
	 */
	private void load(int startRow,Employee value) {
		if(value==null){
			value=new Employee();
		}
		Map<String, String> params=new HashMap<String, String>();
		params.put("startRow", "" + startRow);
		params.put("pageSize", "20");
		ThreadManger.exeTask(this, this , 36, false, value, params);
	}

	/**
	 * Renders one row per Employee from the shared list. Views are reused through ViewHolder, and
	 * labels are built in the activity's shared stringBuilder.
	 */
	public class EmployeeAdapter extends BaseAdapter {
		public Context context;
		public List<Employee> employees;
		public ViewHolder holder;
		public String displayName;
		
		public EmployeeAdapter(Context context,List<Employee> employees) {
			this.context = context;
			this.employees=employees;
		}

		@Override
		public int getCount() {
			return employees.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewgroup) {
			// A fresh row inflates the layout and caches every child view in a holder set as the
			// tag. A recycled row instead blanks its texts and photo, so values from the previous
			// employee do not show through.
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(EmployeeSearchActivity.this).inflate(
						R.layout.listview_employee_item, null);
				holder.setNameText((TextView) view	
						.findViewById(R.id.listview_customer_baobei_text01));
				holder.setGenderText((TextView) view	
						.findViewById(R.id.listview_customer_baobei_text02));
				holder.setTitleText((TextView) view
						.findViewById(R.id.listview_customer_baobei_text03));
				holder.setDutyText((TextView) view
						.findViewById(R.id.listview_customer_baobei_text04));
				holder.setStatusText((TextView) view
						.findViewById(R.id.listview_customer_baobei_text05));
				holder.setDateText((TextView) view
						.findViewById(R.id.listview_customer_baobei_text06));
				holder.setDepartmentText((TextView) view
						.findViewById(R.id.listview_customer_baobei_text07));
				holder.setExtraText((TextView) view
						.findViewById(R.id.listview_customer_baobei_text08));
				holder.setPhotoView((ImageView) view
						.findViewById(R.id.listview_customer_baobei_image));
				holder.setItemLayout((LinearLayout) view
						.findViewById(R.id.listview_customer_item_linearLayout));
				holder.setCallButton((Button) view
						.findViewById(R.id.listview_customer_baobei_call_btn));
				holder.setMessageButton((Button) view
						.findViewById(R.id.listview_customer_baobei_msg_btn));
				holder.setNumberText((TextView) view
						.findViewById(R.id.number));
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
				holder.getDepartmentText().setText("");
				holder.getNameText().setText("");
				holder.getDutyText().setText("");
				holder.getTitleText().setText("");
				holder.getDutyText().setText("");
				holder.getGenderText().setText("");
				holder.getDateText().setText("");
				holder.getStatusText().setText("");
				holder.getPhotoView().setImageDrawable(null);
			}
			// The extra text is hidden on every bind, whether the row is new or recycled.
			holder.getExtraText().setVisibility(View.GONE);
			final Employee employee=employees.get(position);
			// Tapping a row opens the detail screen with that row's Employee as the "employee"
			// extra.
			holder.getItemLayout().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(EmployeeSearchActivity.this,EmployeeInfoActivity.class);
						intent.putExtra("employee", employee);
						startActivity(intent);
					}
			});

			if (employee != null) {
				// The row number is 1-based, so position 0 shows 1.
				holder.getNumberText().setText((position+1)+"");
				// Photo paths are relative to AppContext.baseUrl. The default photo is the
				// placeholder while loading and the image when there is no path.
				if (StringUtil.isNotEmpty(employee.getPhotoPath())) {
					GlideImgManager.glideLoader(EmployeeSearchActivity.this,
							AppContext.baseUrl+employee.getPhotoPath(),R.drawable.default_photo, holder.getPhotoView());
				} else {
					holder.getPhotoView().setImageResource(R.drawable.default_photo); 
				}
				if(StringUtil.isNotEmpty(employee.getMobile())){
					holder.getCallButton().setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							CallAndSMS.callPhone(EmployeeSearchActivity.this, employee.getMobile());
						}
					});
					holder.getMessageButton().setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							CallAndSMS.callSmsService(EmployeeSearchActivity.this, employee.getMobile());
						}
					});
				}else{
					// Listeners are removed when there is no mobile, so a recycled row never dials
					// or texts the previous employee's number.
					holder.getCallButton().setOnClickListener(null);
					holder.getMessageButton().setOnClickListener(null);
				}
				stringBuilder.append("岗位:");
				if(StringUtil.isNotEmpty(employee.getDuty())){
					stringBuilder.append(employee.getDuty());
				}
				holder.getDutyText().setText(stringBuilder.toString());
				stringBuilder.delete(0, stringBuilder.length()); 
				stringBuilder.append("部门:");
				if (StringUtil.isNotEmpty(employee.getDepartment())) {
					stringBuilder.append(employee.getDepartment().getName());
				}
				holder.getDepartmentText().setText(stringBuilder.toString());
				// A name longer than four characters is shortened. If it contains the "、"
				// separator, the first part plus "..." is shown. Otherwise only the first three
				// characters are shown.
				displayName=employee.getName();
				if (StringUtil.isNotEmpty(displayName)) {
					if (employee.getName().length() > 4) {
						if(displayName.contains("、")){
							displayName=displayName.split("、")[0]+"...";
							holder.getNameText().setText(displayName);
						}else{
							displayName=displayName.substring(0, 3)+"...";
							holder.getNameText().setText(displayName.substring(0, 3));
						}
					} else {
						holder.getNameText().setText(displayName);
					}
				}
				stringBuilder.delete(0, stringBuilder.length());
				stringBuilder.append("职称:");
				if (StringUtil.isNotEmpty(employee.getTechTitle())) {
					stringBuilder.append(employee.getTechTitle().getDesc());
				}
				holder.getTitleText().setText(stringBuilder.toString());
				stringBuilder.delete(0, stringBuilder.length());
				stringBuilder.append("性别:");
				if (StringUtil.isNotEmpty(employee.getGender())) {
					stringBuilder.append(employee.getGender().getDesc());
				}
				holder.getGenderText().setText(stringBuilder.toString());
				stringBuilder.delete(0, stringBuilder.length());
				// Picks one date label from type. The expiration date is checked by checkDate and
				// shown in red when it returns true.
				if (type == null || DateType.EXPIRATION.equals(type)) {// 到期时间
					stringBuilder.append(DateType.EXPIRATION.getDesc()).append(":");
					if (StringUtil.isNotEmpty(employee.getContractExpireDate())) {
						String[] strings=employee.getContractExpireDate().split("-");
						boolean result=checkDate(strings);//即将到期或已到期的员工标红色
						if(result){
							stringBuilder.append("<font color='#FF0000'>");
							stringBuilder.append(employee.getContractExpireDate());
							stringBuilder.append("</font>");
							holder.getDateText().setText(Html.fromHtml(stringBuilder.toString()));
						}else{
							stringBuilder.append(employee.getContractExpireDate());
							holder.getDateText().setText(stringBuilder.toString());
						}
					}else{
						holder.getDateText().setText(stringBuilder.toString());
					}
				} else if (DateType.CONTRACT.equals(type)) {// 签合同日期
					stringBuilder.append(DateType.CONTRACT.getDesc()).append(":");
					if (StringUtil.isNotEmpty(employee.getContractSignDate())) {
						stringBuilder.append(employee.getContractSignDate());
					}
					holder.getDateText().setText(stringBuilder.toString());
				} else if (DateType.ENTRY.equals(type)) {// 入职日期
					stringBuilder.append(DateType.ENTRY.getDesc()).append(":");
					if (StringUtil.isNotEmpty(employee.getInDate())) {
						stringBuilder.append(employee.getInDate());
					}
					holder.getDateText().setText(stringBuilder.toString());
				} else if (DateType.BIRTHDAY.equals(type)) {// 生日
					stringBuilder.append(DateType.BIRTHDAY.getDesc()).append(":");
					if (StringUtil.isNotEmpty(employee.getBirthday())) {
						// A birthday in Y-MM-DD form is split on "-", and only the month and day
						// parts are shown, as MM-DD.
						String[] strings=employee.getBirthday().split("-");
						stringBuilder.append(strings[1]).append("-").append(strings[2]);
					}
					holder.getDateText().setText(stringBuilder.toString());
				} else if (DateType.SOCIAL.equals(type)) {// 社保日期
					stringBuilder.append(DateType.SOCIAL.getDesc()).append(":");
					if (StringUtil.isNotEmpty(employee.getJoinSocialTime())) {
						stringBuilder.append(employee.getJoinSocialTime());
					}
					holder.getDateText().setText(stringBuilder.toString());
				}  else if (DateType.MEDICAL.equals(type)) {// 医保日期
					stringBuilder.append(DateType.MEDICAL.getDesc()).append(":");
					if (StringUtil.isNotEmpty(employee.getJoinMedicareTime())) {
						stringBuilder.append(employee.getJoinMedicareTime());
					}
					holder.getDateText().setText(stringBuilder.toString());
				}  else if (DateType.FUND.equals(type)) {// 公积金日期
					stringBuilder.append(DateType.FUND.getDesc()).append(":");
					if (StringUtil.isNotEmpty(employee.getHousingFundDate())) {
						stringBuilder.append(employee.getHousingFundDate());
					}
					holder.getDateText().setText(stringBuilder.toString());
				}
				stringBuilder.delete(0, stringBuilder.length());
				stringBuilder.append("状态:");
				if (StringUtil.isNotEmpty(employee.getStatus())) {
					//离职状态标红色
					if (WorkStatus.Quit.equals(employee.getStatus())) {
						stringBuilder.append("<font color='#FF0000'>");
						stringBuilder.append(employee.getStatus().getDesc());
						stringBuilder.append("</font>");
						holder.getStatusText().setText(Html.fromHtml(stringBuilder.toString()));
					}else{
						stringBuilder.append(employee.getStatus().getDesc());
						holder.getStatusText().setText(stringBuilder.toString());
					}
				}
				// The shared buffer is emptied so the next row or label starts clean.
				stringBuilder.delete(0, stringBuilder.length());
			}
			return view;
		}
	}
	
	 
	 /**
	  * 是否已到期或即将到期（本月及下个月当日之前）
	  */
	 private boolean checkDate(String[] date){
		 int year=Integer.valueOf(date[0]);
		 int month=Integer.valueOf(date[1]);
		 int day=Integer.valueOf(date[2]);
		 if(this.month==month&&year==this.year){//同一年月
			 return true;
		 }
		 if((this.month+1)==month&&year==this.year&&this.day>day){//相隔一个月，本月day点到下个月day点
			 return true;
		 }
		 // The December-to-January case. With today as month 12 day 20, month 1 day 5 of the next
		 // year returns true.
		 if(this.month==12&&month==1&&year==this.year+1&&this.day>day){//相隔一个月，本月day点到下个月day点,12月到1月
			 return true;
		 }
		 if(this.month>month&&year==this.year){//本年更早的月份
			 return true;
		 }
		 if(year<this.year){//更早的年份
			 return true;
		 }
		 return false;
	 }
	 
	 /**
	  * Caches the child views of one row, so getView can avoid repeated findViewById lookups.
	  */
	 public class ViewHolder {
			public LinearLayout itemLayout;
			public TextView departmentText, nameText, titleText,genderText,dateText,
					statusText,numberText,dutyText,extraText;
			public ImageView photoView;
			public Button callButton;
			public Button messageButton;

			public ViewHolder() {
				itemLayout = null;
				departmentText = null;
				nameText = null;
				titleText =null;
				genderText=null;
				dateText=null;
				statusText=null;
				numberText=null;
				dutyText=null;
				photoView = null;
				extraText=null;
			}

			public LinearLayout getItemLayout() {
				return itemLayout;
			}

			public void setItemLayout(LinearLayout itemLayout) {
				this.itemLayout = itemLayout;
			}

			public TextView getDepartmentText() {
				return departmentText;
			}

			public void setDepartmentText(TextView departmentText) {
				this.departmentText = departmentText;
			}

			public TextView getNameText() {
				return nameText;
			}

			public void setNameText(TextView nameText) {
				this.nameText = nameText;
			}

			public TextView getTitleText() {
				return titleText;
			}

			public void setTitleText(TextView titleText) {
				this.titleText = titleText;
			}

			public TextView getGenderText() {
				return genderText;
			}

			public void setGenderText(TextView genderText) {
				this.genderText = genderText;
			}

			public TextView getDateText() {
				return dateText;
			}

			public void setDateText(TextView dateText) {
				this.dateText = dateText;
			}

			public TextView getStatusText() {
				return statusText;
			}

			public void setStatusText(TextView statusText) {
				this.statusText = statusText;
			}

			public TextView getNumberText() {
				return numberText;
			}

			public void setNumberText(TextView numberText) {
				this.numberText = numberText;
			}

			public TextView getDutyText() {
				return dutyText;
			}

			public void setDutyText(TextView dutyText) {
				this.dutyText = dutyText;
			}

			public ImageView getPhotoView() {
				return photoView;
			}

			public TextView getExtraText() {
				return extraText;
			}

			public void setExtraText(TextView extraText) {
				this.extraText = extraText;
			}

			public void setPhotoView(ImageView photoView) {
				this.photoView = photoView;
			}

			public Button getCallButton() {
				return callButton;
			}

			public void setCallButton(Button callButton) {
				this.callButton = callButton;
			}

			public Button getMessageButton() {
				return messageButton;
			}

			public void setMessageButton(Button messageButton) {
				this.messageButton = messageButton;
			}
	}  
	 
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findView must come before setData, because setData uses the list, search box and
		// progress bar. setData creates the adapter and list that the click listeners rely on.
		setContentView(R.layout.activity_student_list);
		findView();
		setData();
		setClickListener();
	}

	/**
	 * Empties the list and shows the loading state without issuing a request.
	 */
	public void refreshData(ArrayList<String> students) {
		employeeList.clear();
		adapter.notifyDataSetChanged();
		progressBar.setVisibility(View.VISIBLE);
		listView.hideFooter();
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh cancels any pending group SMS, reloads from row 1 and marks the next
		// page as a replacement.
		isMessage=false;
		// isRunning blocks overlapping requests. It is cleared only in onLoad, after a page
		// arrives or a request fails.
		if(!isRunning){
			isRunning=true;
			startRow=1;
			load(1,employee);
			isRefresh=true;
		}
	}

	@Override
	public void onLoadMore() {
		// More is requested only while the server total exceeds the loaded rows. Otherwise the
		// load-more animation is simply stopped.
		if(dataSize>employeeList.size()){
			if(!isRunning){
				isRunning=true;
				load(startRow,employee);
			}
		}else{
			onLoad();
		}
	}
	
	/**
	 * Shared end of every request. It stops both list animations, clears isRunning and stamps the
	 * refresh time.
	 */
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		isRunning=false;
		listView.setRefreshTime(DateUtil.getDateSecondFormat());
	}
	
	/**
	 * Opens the group-SMS screen once every matching row is loaded. It passes the mobiles joined
	 * with commas, with the trailing comma removed. If rows are still missing, it loads the next
	 * page and is called again from the callback. With nothing loaded, it asks the user to search
	 * first.
	 */
	public void studentListMessage() {
		isMessage=true;
		if(dataSize!=0&&dataSize<=employeeList.size()){//显示的联系人全部发短信
			progressBar.setVisibility(View.GONE);
			final StringBuilder ms=new StringBuilder();
			for (Employee e : employeeList) {
				ms.append(e.getMobile());
				ms.append(",");
			}
			ms.delete(ms.length()-1,ms.length());
			String stuPhone = ms.toString(); 
			Intent intent = new Intent(EmployeeSearchActivity.this, SmsGroupSendActivity.class);  
			intent.putExtra("StudentPhone", stuPhone);  
			startActivity(intent);
		}else if(dataSize>employeeList.size()){
			load(startRow,employee);
		}else{
			progressBar.setVisibility(View.GONE);
			isMessage=false;
			Toast.makeText(this, "请先搜索再群发", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Clears the pending SMS flag when returning, so later page loads do not reopen the SMS
		// screen.
		isMessage=false;
	}
	
	public void hideInput(){
        InputMethodManager inputmanger = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor view yet. In that case nothing is
        // hidden.
        View v = getWindow().peekDecorView();
        if(null != v){
                inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
	}
}
