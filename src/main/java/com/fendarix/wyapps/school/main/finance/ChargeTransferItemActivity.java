/*
 * Shows the line items of one fee handover and lets the user receive or confirm it. onCreate reads
 * the handover record and summary item from the Intent, sets up the pull-to-refresh list and asks
 * ThreadManger for the first page under action 1538. onCallbackFromThread handles both the paged
 * list reply and the reply to a receive/confirm request on that same action id, telling them apart
 * by whether the first returned element is a String. Paging state (startRow, dataSize, isRunning,
 * isRefresh) is shared by loadData, onRefresh, onLoadMore and the callback. Tapping a row opens a
 * popup fed by parallel title/value lists, and the two buttons run a delayed background task that
 * posts the handover's receiveId, which is set only by initView after a list page has arrived.
 */
package com.fendarix.wyapps.school.main.finance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.TransferResult;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ThreadPools;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.StringUtil;
import unnamed.BaseDomainRecord;
import unnamed.SummaryItem;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.ThreadCallBack;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;

/**
 * Acts as its own ThreadCallBack, so replies to every request it starts come back to this
 * instance; it also handles the agree/sure button clicks and the list's refresh/load-more events.
 */
public class ChargeTransferItemActivity extends BaseActivity implements ThreadCallBack, View.OnClickListener, XaListView.OnXListViewListener{
	/**
	 * Used both as the log tag and as the key under which the server's total row count is stored
	 * in SchoolApplication.
	 */
	private String tag = ChargeTransferItemActivity.class.getSimpleName();
	/** 返回图标 **/
	private ImageView back;
	private XaListView mList;
	private TransferListAdapter adapter;
	private List<SummaryItem> transferList = new ArrayList<SummaryItem>();
	/**
	 * isRunning blocks overlapping list requests until onLoad clears it; isRefresh makes the next
	 * list reply replace the rows instead of appending to them.
	 */
	private boolean isRunning, isRefresh;
	private View footView;
	private ProgressBar mProgressbar;
	/**
	 * Total row count reported by the server; compared with the loaded size to decide whether more
	 * pages remain.
	 */
	private int dataSize;
	private SchoolApplication schoolApplication;
	// 起始行
	private int startRow;
	private boolean isChange = false;
	/**
	 * Executor that runs the delayed receive/confirm tasks off the UI thread.
	 */
	private ThreadPools baseThread = new ThreadPools();
	// 移交人
	private TextView mTransfer;
	// 接收人
	private TextView mReceive;
	// 复核人
	private TextView mExamine;
	// 合计钱数
	private TextView mMoney;
	// 同意按钮
	private Button mAgree;
	// 确认按钮
	private Button mSure;
	// 显示大写的钱
	private TextView mDaxie;
	
	/**
	 * titleList and quitList are parallel and rebuilt for each popup: entry i of titleList labels
	 * entry i of quitList, and quitList gets one extra trailing entry holding the student id.
	 */
	private List<String> titleList;
	private List<String> quitList;
	private ChargeDetailAdapter listItemAdapt;
	// 移交passItem
	private SummaryItem chargeTransferItem;
	// 移交信息
	private BaseDomainRecord chargeTransfer;
	// 主键
	private String chargeId;
	// 转账时间
	private String transferTime;
	// 名称
	private String name;
	// 移交ID
	private String receiveId;
	// 学员
	private StudentRecord student;
	// 转账金额
	private Double transferMoney;
	// 提示框透明背景
	private RelativeLayout mMoneyLayout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_transfer_item);
		
		// 获取移交的SummaryItem信息
		chargeTransferItem = (SummaryItem) getIntent().getSerializableExtra("chargeTransferItem");
		chargeTransfer=(BaseDomainRecord) getIntent().getSerializableExtra("chargeTransfer");
		// 获取对应的主键
		chargeId = getIntent().getStringExtra("chargeId");
		// 获取转账时间
		transferTime = getIntent().getStringExtra("transferTime");
		//获取名称
		name=getIntent().getStringExtra("name");
		schoolApplication = (SchoolApplication) getApplication();
		//返回按钮
		back=(ImageView) findViewById(R.id.charge_transfer_backbtn);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// The adapter keeps a reference to transferList itself, so clearing or adding to the field
		// and calling notifyDataSetChanged is enough to redraw.
		adapter = new TransferListAdapter(this, transferList);
		mList = (XaListView) findViewById(R.id.charge_transfer_list);
		// Load-more is enabled, but the footer stays hidden until a reply shows the server has
		// more rows than are loaded.
		mList.setPullLoadEnable(true);
		mList.setXListViewListener(this);
		mList.setCacheColorHint(0);
		mList.hideFooter();
		footView = LayoutInflater.from(this).inflate(R.layout.layout_foot, null);
		mList.setAdapter(adapter);
		mProgressbar = (ProgressBar) findViewById(R.id.progressbar);
		mTransfer=(TextView) findViewById(R.id.transfer_tv);
		mReceive=(TextView) findViewById(R.id.receive_tv);
		mExamine=(TextView) findViewById(R.id.examine_tv);
		mMoney=(TextView) findViewById(R.id.total_money);
		mAgree=(Button) findViewById(R.id.agree_btn);
		mSure=(Button) findViewById(R.id.sure_btn);
		mDaxie=(TextView) findViewById(R.id.total_daxie);
		//xx收费移交
		TextView top=(TextView) findViewById(R.id.charge_transfer_top);
		// Header text joins the transfer time, the name and a fixed suffix; a missing extra would
		// print as "null".
		top.setText(transferTime+name+"收费移交");
		//提示框透明背景
		mMoneyLayout =(RelativeLayout) findViewById(R.id.money_layout);
		// Alpha 150 out of 255 makes the overlay behind the money summary partly transparent.
		mMoneyLayout.getBackground().setAlpha(150);
		
		mAgree.setOnClickListener(this);
		mSure.setOnClickListener(this);
		// Requests the first page starting at row 1; the startRow field is updated only when the
		// reply arrives.
		loadData(1,chargeTransferItem);
	}

	/**
	 * Ends both the refresh and load-more animations, releases the isRunning guard and stamps the
	 * refresh time.
	 */
	private void onLoad() {
		mList.stopRefresh();
		mList.stopLoadMore();
		isRunning = false;
		mList.setRefreshTime(DateUtil.getDateSecondFormat());
	}
	// 千位分隔符
	public static String qianwei(double currentValue){
	    NumberFormat nf=new DecimalFormat("#,##0.00");  
		return nf.format(currentValue);
	}
	/**
	 * Rows are 1-based (onRefresh passes 1, the callback passes loaded size + 1) and the page size
	 * is fixed at 15; passItem goes with the map as the request payload.
	 */
	public void loadData(int startRow,SummaryItem passItem) {
		Map<String, String> param = new HashMap<String, String>(16);
		//分页显示
		param.put("startRow", startRow + "");
		param.put("pageSize", "15");
		ThreadManger.exeTask(this, this, 1538, false,passItem, param);
	}

	@Override
	public void onCallbackFromThread(int actionId, Map<String, String> param, ResultData result) {
		if (actionId == 1538) {
			// An empty list falls through to the else branch, which clears the rows only during a
			// refresh and hides the footer.
			if (result.getDataList().size() != 0) {
			// A String as the first element means this is the reply to a receive/confirm request,
			// not a page of rows.
			if (result.getDataList().get(0) instanceof String) {
				//OK成功,否则失败
				String message=(String) result.getDataList().get(0);
				Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
				// Success is detected by the message starting with "OK"; the length check keeps
				// substring from throwing on shorter messages. The list is cleared by hand and
				// reloaded from row 1 to show the new status.
				if(message.length()>=2&&"OK".equals(message.substring(0,2))){
					transferList.clear();
					adapter.notifyDataSetChanged();
					isChange = true;
					loadData(1,chargeTransferItem);
					}else{
						// On failure both buttons are re-enabled and their normal backgrounds
						// restored, undoing the gray state set when one was pressed.
						mAgree.setClickable(true);
						mSure.setClickable(true);
						mAgree.setBackgroundResource(R.drawable.shape_argee);
						mSure.setBackgroundResource(R.drawable.shape_argee_again);
					}
				
			} else {
				if (isRefresh) {
					transferList.clear();
					isRefresh = false;
				}
				transferList.addAll(result.getDataList());

				// Example: a total of 40 with 15 rows loaded shows the footer, and startRow
				// becomes 16 for the next page.
				dataSize = result.getTotalCount();
				schoolApplication.putIntValue(tag, dataSize);
				if (dataSize > transferList.size()) {
					mList.showFooter();
				} else {
					mList.hideFooter();
				}
				onLoad();
				startRow = transferList.size() + 1;
				adapter.notifyDataSetChanged();
				// Refreshes the header on every page, but its values come from the Intent's
				// chargeTransfer, not from this reply.
				initView();
			}
		} else {
			if (isRefresh) {
				transferList.clear();
				isRefresh = false;
				adapter.notifyDataSetChanged();
			}
			mList.hideFooter();
			onLoad();
		}
		mProgressbar.setVisibility(View.GONE);
		}
	}

	/**
	 * Measures each row with an unspecified spec and sums the heights plus the dividers between
	 * rows, e.g. 3 rows of 40px with a 1px divider give 122px.
	 */
	public void setHeight(ListView listView) {
		Adapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	@Override
	public void onRefresh() {
		// Ignored while a request is running; otherwise restarts at row 1 and flags the reply to
		// replace the list.
		if (!isRunning) {
			isRunning = true;
			startRow = 1;
			loadData(startRow,chargeTransferItem);
			isRefresh = true;
		}
	}

	@Override
	public void onLoadMore() {

		// Requests the next page only when the server total exceeds the loaded rows; otherwise it
		// just stops the spinner.
		if (dataSize > transferList.size()) {
			if (!isRunning) {
				isRunning = true;
				loadData(startRow,chargeTransferItem);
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
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onCallbackFromThreadWithFail(int actionId, Map<String, String> param, AppException errorInfo) {
		// Runs for any failed request, list loads included, and re-enables both buttons whichever
		// one was pressed.
		mProgressbar.setVisibility(View.GONE);
		onLoad();
		mAgree.setClickable(true);
		mSure.setClickable(true);
		mAgree.setBackgroundResource(R.drawable.shape_argee);
		mSure.setBackgroundResource(R.drawable.shape_argee_again);
	}

	/**
	 * Binds the summary rows: student name, charge item, amount and handover status.
	 * selectedPosition remembers the last tapped row and starts at -1.
	 */
	public class TransferListAdapter extends BaseAdapter {
		public Context context;
		public List<SummaryItem> transferList;
		public TransferViewHolder holder;
		public int selectedPosition = -1;

		public TransferListAdapter(Context context, List<SummaryItem> transferList) {
			super();
			this.context = context;
			this.transferList = transferList;
		}

		public int getCount() {
			return transferList.size();
		}

		public SummaryItem getItem(int position) {
			return transferList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View v, ViewGroup parent) {
			// A new view caches its holder in the tag. A recycled view clears its texts so fields
			// missing from this item don't show the previous item's values.
			if (v == null) {
				holder = new TransferViewHolder();
				v = LayoutInflater.from(ChargeTransferItemActivity.this).inflate(R.layout.charge_list_item, null);
				holder.showLayout = (LinearLayout) v.findViewById(R.id.show_layout);
				holder.nameView = (TextView) v.findViewById(R.id.charge_record_item_text01);
				holder.itemNameView = (TextView) v.findViewById(R.id.charge_record_item_text02);
				holder.amountView = (TextView) v.findViewById(R.id.charge_record_item_text03);
				holder.statusView = (TextView) v.findViewById(R.id.charge_record_item_text04);
				v.setTag(holder);
			} else {
				holder = (TransferViewHolder) v.getTag();
				holder.nameView.setText("");
				holder.itemNameView.setText("");
				holder.amountView.setText("");
				holder.statusView.setText("");
				
			}
			// Stores the row position on the layout so the click handler can find its item.
			holder.showLayout.setTag(position);
			SummaryItem item = transferList.get(position);

			// Rows without a daybook keep all four texts blank.
			if (item != null && StringUtil.isNotEmpty(item.getDaybook())) {
				if (StringUtil.isNotEmpty(item.getDaybook().getStudent())) {
					holder.nameView.setText(item.getDaybook().getStudent().getName());
					holder.nameView.setTag(item.getDaybook().getStudent());
					// The student object rides on the name view's tag; tapping the name opens
					// StudentInfoActivity with its id and name.
					holder.nameView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							StudentRecord studentRecord = (StudentRecord) v.getTag();
							if (studentRecord == null) {
								AppLog.error(tag, AppException.run(new NullPointerException("没有找到对应的学员信息")));
								return;
							}
							Intent intent = new Intent(ChargeTransferItemActivity.this, StudentInfoActivity.class);
							intent.putExtra("studentId", studentRecord.getId());
							intent.putExtra("studentName", studentRecord.getName());
							startActivity(intent);
						}
					});
				}
				if (StringUtil.isNotEmpty(item.getDaybook().getChargeItem()) && StringUtil.isNotEmpty(item.getDaybook().getChargeItem().getStandardName())) {
					// Charge item names longer than 8 characters are cut to their first 8.
					if(item.getDaybook().getChargeItem().getStandardName().length()>8)
					{
						holder.itemNameView.setText(item.getDaybook().getChargeItem().getStandardName().substring(0,8));
					}
					else
					{
						holder.itemNameView.setText(item.getDaybook().getChargeItem().getStandardName());
					}
					
				}
				if (StringUtil.isNotEmpty(item.getIsReceive())) {
					// The status code is mapped through TransferResult; any name other than
					// Receivable or Received is shown as returned, in red.
					String result = TransferResult.getTransferResult(item.getIsReceive().getCode()).getName();
					// 标准状态码
					if ("Receivable".equals(result)) {
						holder.statusView.setText("待收");
						holder.statusView.setTextColor(Color.parseColor("#FFBA5B"));
					} else if ("Received".equals(result)) {
						holder.statusView.setText("接收");
						holder.statusView.setTextColor(Color.parseColor("#3CB371"));
					} else {
						holder.statusView.setText("退回");
						holder.statusView.setTextColor(Color.RED);
					}
				}
				if (StringUtil.isNotEmpty(item.getDaybook().getChargeAmount())) {
					double x = (double) item.getDaybook().getChargeAmount();
					// 去掉浮点小数的.0
					if (x % 1.0 == 0) {
						long l = (long) x;
						holder.amountView.setText(l + "");
					} else {
						holder.amountView.setText(x + "");
					}
				}
			}

			// Tapping a row records its position as selected, opens the detail popup for that item
			// and redraws the list.
			holder.showLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					int positions = (Integer) v.getTag();
					// 没有选中，默认选中
					if (positions != selectedPosition) {
						selectedPosition = positions;
					}
					// 截取返回活动的参数
					SummaryItem passItem = transferList.get(selectedPosition);
					showpopup(v, passItem);
					notifyDataSetChanged();
				}

			});

			return v;
		}
	}

	public class TransferViewHolder {
		public TextView nameView = null;
		public TextView itemNameView = null;
		public TextView amountView = null;
		public TextView statusView = null;
		public LinearLayout showLayout = null;
	}

	@SuppressWarnings("deprecation")
	public void showpopup(final View view, final SummaryItem passItem) {
		View view1 = LayoutInflater.from(this).inflate(R.layout.charge_detail_item, null);
		final PopupWindow popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		darkenBackground(0.5f);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		ListView listview = (ListView) view1.findViewById(R.id.list_view);
		ImageView btn = (ImageView) view1.findViewById(R.id.cancle);
		ViewGroup.LayoutParams params = listview.getLayoutParams();
		params.width = screenWidth;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		listview.setLayoutParams(params);
		titleList = new ArrayList<String>();
		quitList = new ArrayList<String>();
		// With a student, the values are, in order: name, enrolment time and channel (only when
		// the student has a summary), receipt number, charge item, amount, charge time and status.
		// That gives 8 rows with a summary and 6 without. With no student, titleList stays empty
		// and the popup list shows nothing.
		if (passItem.getDaybook() != null) {
		    //学生姓名
			if (StringUtil.isNotEmpty(passItem.getDaybook().getStudent())) {
				// Kept in a field so the item-click listener below can open this student's info.
				student = passItem.getDaybook().getStudent();
				if (StringUtil.isNotEmpty(student.getName())) {
					quitList.add(student.getName());
				} else {
					quitList.add("");
				}
				titleList.add("学生姓名：");
				//报名时间
				if (student.getSummary() != null) {
					if (StringUtil.isNotEmpty(student.getEnterTime())) {
						quitList.add(student.getEnterTime());
					} else {
						quitList.add("");
					}
					titleList.add("报名时间：");
					//报名渠道
					if (StringUtil.isNotEmpty(student.getChannel())) {
						quitList.add(student.getChannel().getName());
					} else {
						quitList.add("");
					}
					titleList.add("报名渠道：");
				}
				//收据号
				if (StringUtil.isNotEmpty(passItem.getDaybook().getReceiptNumber())) {
					quitList.add(passItem.getDaybook().getReceiptNumber());
				} else {
					quitList.add("");
				}
				titleList.add("收据号：");
				//收费项目
				if (StringUtil.isNotEmpty(passItem.getDaybook().getChargeItem())) {
					if (passItem.getDaybook().getChargeItem().getStandardName() != null) {
						quitList.add(passItem.getDaybook().getChargeItem().getStandardName());
					} else {
						quitList.add("");
					}
				} else {
					quitList.add("");
				}
				titleList.add("收费项目：");
				//收费金额
				if (StringUtil.isNotEmpty(passItem.getDaybook().getChargeAmount())) {
					double x = (double) passItem.getDaybook().getChargeAmount();
					// 去掉浮点小数的.0
					if (x % 1.0 == 0) {
						long l = (long) x;
						quitList.add(l+"");
					} else {
						quitList.add(x+"");
					}
				} else {
					quitList.add("");
				}
				titleList.add("收费金额：");
				//收款日期
				if (StringUtil.isNotEmpty(passItem.getDaybook().getChargeTime())) {
					// Inner null check repeats the outer isNotEmpty test; either failure yields an
					// empty value.
					if (passItem.getDaybook().getChargeTime() != null) {
						quitList.add(passItem.getDaybook().getChargeTime());
					} else {
						quitList.add("");
					}
				} else {
					quitList.add("");
				}
				titleList.add("收款日期：");
				//移交状态
				if (StringUtil.isNotEmpty(passItem.getIsReceive())) {
					String result = TransferResult.getTransferResult(passItem.getIsReceive().getCode()).getName();
					// 标准状态码
					if ("Receivable".equals(result)) {
						quitList.add("待收");
					} else if ("Received".equals(result)) {
						quitList.add("接收");
					} else {
						quitList.add("退回");
					}
				} else {
					quitList.add("");
				}
				titleList.add("移交状态：");
			}
			// The student id is appended after all titled values, so it is always the last element
			// of quitList, where ChargeDetailAdapter reads it.
			if (StringUtil.isNotEmpty(passItem.getDaybook().getStudent()) && StringUtil.isNotEmpty(passItem.getDaybook().getStudent().getId())) {
				quitList.add(passItem.getDaybook().getStudent().getId());
			} else {
				quitList.add("");
			}
		}
		listItemAdapt = new ChargeDetailAdapter(quitList, titleList);
		listview.setAdapter(listItemAdapt);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the first row, the student name, reacts to clicks.
				if (position == 0) {
					if (student == null) {
						AppLog.error(tag, AppException.run(new NullPointerException("没有找到对应的学员信息")));
						return;
					}
					// 学员名字
					Intent intent = new Intent(ChargeTransferItemActivity.this, StudentInfoActivity.class);
					intent.putExtra("studentId", student.getId());
					intent.putExtra("studentName", student.getName());
					startActivity(intent);

				}
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}
		});

		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				darkenBackground(1f);
			}
		});
		// A touch outside the popup dismisses it; returning false still lets the window handle the
		// event.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View tv, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {

					popupWindow.dismiss();
				}
				return false;
			}
		});
	}

	/**
	 * Row count comes from titleList, so the trailing student id in valueList is never shown as a
	 * row.
	 */
	public class ChargeDetailAdapter extends BaseAdapter {

		public List<String> valueList;
		public List<String> titleList;
		public DetailViewHolder holder;

		public ChargeDetailAdapter(List<String> valueList, List<String> titleList) {
			super();
			this.valueList = valueList;
			this.titleList = titleList;
		}

		public int getCount() {
			return titleList.size();
		}

		public String getItem(int position) {
			return titleList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * The position is written to the value view's tag and read back as pos, which picks the
		 * styling below.
		 */
		public View getView(int position, View v, ViewGroup parent) {
			if (v == null) {
				holder = new DetailViewHolder();
				v = LayoutInflater.from(ChargeTransferItemActivity.this).inflate(R.layout.moeny_list_item, null);
				holder.titleView=(TextView) v.findViewById(R.id.standard_name);
				holder.valueView = (TextView) v.findViewById(R.id.standard_price);
				v.setTag(holder);
			} else {
				holder = (DetailViewHolder) v.getTag();
				holder.titleView.setText("");
				holder.valueView.setText("");
			}
			holder.valueView.setTag(position);
			int pos = (Integer) holder.valueView.getTag();
			// Titles longer than 8 characters are cut and given a full-width colon; the titles
			// built in showpopup are all shorter.
			if(titleList.get(position).length()>8)
			{
				holder.titleView.setText(titleList.get(position).substring(0,8)+"：");
			}
			else
			{
				holder.titleView.setText(titleList.get(position));
			}
			
			holder.valueView.setText(valueList.get(position));
			// 判断字符位置
			if (pos == 0) {
				holder.valueView.setClickable(true);
				holder.valueView.setTextColor(Color.parseColor("#0674D6"));
				holder.valueView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String studentId = valueList.get(valueList.size() - 1);
						String studentName = valueList.get(0);
						// 学员名字
						Intent intent = new Intent(ChargeTransferItemActivity.this, StudentInfoActivity.class);
						intent.putExtra("studentId", studentId);
						intent.putExtra("studentName", studentName);
						startActivity(intent);
					}
				});

			} else if (pos == 7) {
				// 更换移交状态颜色
				String status = valueList.get(7);
				if ("待收".equals(status)) {
					holder.valueView.setTextColor(Color.BLACK);
				} else if ("接收".equals(status)) {
					holder.valueView.setTextColor(Color.parseColor("#3CB371"));
				} else {
					holder.valueView.setTextColor(Color.RED);
				}
			} else {
				holder.valueView.setClickable(false);
				holder.valueView.setTextColor(Color.parseColor("#666666"));
			}
			return v;
		}

	}

	public class DetailViewHolder {
		public TextView titleView;
		public TextView valueView;
	}
	
	/**
	 * Fills the header from chargeTransfer and sets receiveId, which the receive/confirm tasks
	 * need.
	 */
	private void initView() {
		// 获取总钱数
		transferMoney = chargeTransfer.getTransferMoney();
		//移交ID
		receiveId=chargeTransfer.getId();
		//获得时间
		String receiveTime=chargeTransfer.getReceiveTime();
		//是否完成
		YesNoType isFinish=chargeTransfer.getTaskIsFinish();
		//移交人
		String transfer=chargeTransfer.getSender();
		//接收人
		String receive=chargeTransfer.getReceiver();
		//复核人
		String examine=chargeTransfer.getReviewPerson();
		
		Integer total=chargeTransfer.getTransferAmount();
		
		mTransfer.setText("移交人:" + transfer);
		mReceive.setText("接收人:" + receive);
		mExamine.setText("复核人:" + examine);
		// A receive time on an unfinished task shows the confirm button; no receive time on an
		// unfinished task shows the receive button; a finished task hides both. Any other isFinish
		// value leaves the buttons unchanged.
		if(StringUtil.isNotEmpty(receiveTime)&&YesNoType.N.equals(isFinish)){
			mSure.setVisibility(View.VISIBLE);
			mAgree.setVisibility(View.GONE);
		}else if(StringUtil.isEmpty(receiveTime)&&YesNoType.N.equals(isFinish)){
			mSure.setVisibility(View.GONE);
			mAgree.setVisibility(View.VISIBLE);
		}else if(YesNoType.Y.equals(isFinish)){
			mSure.setVisibility(View.GONE);
			mAgree.setVisibility(View.GONE);
			mTransfer.setVisibility(View.VISIBLE);
			mReceive.setVisibility(View.VISIBLE);
			mExamine.setVisibility(View.VISIBLE);
		}
		
		
		// transferMoney is unboxed here. Example: 3 people totalling 1500.0 shows
		// "共3人合计：1,500.00元", while the capital-amount text is built from "1500.0".
		String money=qianwei(transferMoney);
		mMoney.setText("共"+total+"人合计：" + money+"元");
		mDaxie.setText(StringUtil.toCapitalAmount(transferMoney+""));
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ChargeTransferItemActivity.this);
		switch (v.getId()) {
		case R.id.agree_btn:
			builder.setTitle("温馨提示").setMessage("是否接收？").setPositiveButton("是", new DialogInterface.OnClickListener() {
	
						@Override
						public void onClick(DialogInterface dialog,int which) {
							mProgressbar.setVisibility(View.VISIBLE);
							mAgree.setClickable(false);
							mAgree.setBackgroundResource(R.drawable.shape_argee_gray);
							ReceiveTransferTask task=new ReceiveTransferTask();
							baseThread.getExecutor().execute(task);
						}

					}).setNegativeButton("否", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,int which) {

						}

					}).show();
			break;
		case R.id.sure_btn:
			builder.setTitle("温馨提示").setMessage("是否确认？").setPositiveButton("是", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog,int which) {
					mProgressbar.setVisibility(View.VISIBLE);
					mSure.setClickable(false);
					mSure.setBackgroundResource(R.drawable.shape_argee_gray);
					ConfirmTransferTask task=new ConfirmTransferTask();
					baseThread.getExecutor().execute(task);
					
				}

			}).setNegativeButton("否", new DialogInterface.OnClickListener() {
	
				@Override
				public void onClick(DialogInterface dialog,int which) {
	
					
				}
	
			}).show();
			break;
		
		}
		
	}
	
	//确认移交任务
	public  class ConfirmTransferTask implements Runnable{
	
		@Override
		public void run() {
			try {
				Thread.sleep(2000);
					//参数
					Map<String, String> param = new HashMap<String, String>(16);
					param.put("receiveId", receiveId);
					param.put("isReceive", "isConfirm");
					ThreadManger.exeTask(ChargeTransferItemActivity.this,ChargeTransferItemActivity.this ,1538, false,param);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
		
		}
		
	}
	
	
	//接收移交任务
	public  class ReceiveTransferTask implements Runnable{
	
		@Override
		public void run() {
			try {
				Thread.sleep(2000);
					//参数
					Map<String, String> param = new HashMap<String, String>(16);
					param.put("receiveId", receiveId);
					param.put("isReceive", "isReceive");
					ThreadManger.exeTask(ChargeTransferItemActivity.this,ChargeTransferItemActivity.this ,1538, false,param);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
		
		}
		
	}
	
}
