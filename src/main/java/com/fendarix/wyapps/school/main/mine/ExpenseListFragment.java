/*
 * Shows a paged list of income and expense daybook entries and pops up the details of a tapped
 * entry. loadData turns the filter fields into a DaybookEntry query and sends it through
 * ThreadManger with request code 1540 and pages of 15 rows. onCallbackFromThreadWithFail stops the
 * spinner and refresh indicators. onCallbackFromThread replaces or extends exlist, records the
 * total count and moves startRow to the next page. Pull-to-refresh, load-more and refreshData all
 * run through loadData, with isRunning and isRefresh shared between them. Tapping a row dims the
 * window and shows a detail popup whose attachment link opens a photo viewer.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.base.domain.AuditResult;
import com.dravofen.tm.finance.domain.DaybookKind;
import com.dravofen.tm.finance.domain.DaybookEntry;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.ui.IncomeAndExpenditureActivity;
import com.fendarix.wyapps.school.ui.PhotoListViewActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;
import com.fendarix.wyapps.school.widget.MyPoupWindow;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.AppException;

public class ExpenseListFragment extends BaseFragment implements
		ThreadCallBack, XaListView.OnXListViewListener {
	/**
	 * Key under which the total row count is saved in the application; every instance of this
	 * class uses the same key.
	 */
	private String tag = ExpenseListFragment.class.getSimpleName();
	private LayoutInflater mInflater;
	private ProgressBar mProgressbar;
	private XaListView mListView;
	private ExpenseAdapter adapter;
	/**
	 * Backing list for the adapter; the adapter holds this same object, so clearing or appending
	 * here changes what the list shows after notifyDataSetChanged.
	 */
	private List<DaybookEntry> exlist = new ArrayList<DaybookEntry>();
	private View view;
	/**
	 * True while a refresh or load-more request is in flight; set by onRefresh and onLoadMore,
	 * cleared only in onLoad.
	 */
	private boolean isRunning;
	private SchoolApplication schoolApplication;
	/**
	 * One-based row where the next page starts; after each successful load it becomes
	 * exlist.size() + 1, e.g. 16 after a first page of 15.
	 */
	private int startRow = 1;
	/**
	 * Total row count reported by the server, compared with exlist.size() to decide whether more
	 * pages exist.
	 */
	private int dataSize = 0;
	private String kind;
	private boolean isHomeSearch = false;
	private boolean inOrOut;
	/**
	 * When true, the next successful callback clears exlist before appending, so the page replaces
	 * the list instead of extending it.
	 */
	private boolean isRefresh;
	// 标志判断这个fragment是不是用来加载数据的
	private boolean flag;
	// 当前fragment的标识
	private int index;
	private String handler;
	private String writeoff;
	private String school;

	private String bookkeepingFrom;
	private String bookkeepingTo;
	private String audittimefrom;
	private String audittimeto;

	/**
	 * Returns the live list field itself, which the adapter reads rows from.
	 */
	public static List getExlist(ExpenseListFragment expenseListFragment) {
		return expenseListFragment.exlist;
	}

	/**
	 * Ends both pull indicators, releases the isRunning guard and stamps the current time as the
	 * last refresh time.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		isRunning = false;
		mListView.setRefreshTime(DateUtil.getDateSecondFormat());
	
	}

	/**
	 * Sets the host window's alpha; exactly 1 removes the dim-behind flag, any other value adds
	 * it, and the attributes are written back so the change takes effect.
	 */
	public void darkenBackground(Float bgcolor) {
		WindowManager.LayoutParams lp = getActivity().getWindow()
				.getAttributes();
		lp.alpha = bgcolor;
		if (bgcolor == 1) {

			getActivity().getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {

			getActivity().getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		getActivity().getWindow().setAttributes(lp);
	}

	/**
	 * Only index goes into the arguments Bundle; flag and the other fields are set on this
	 * instance alone. flag true makes onCreateView load the first page at once.
	 */
	public static ExpenseListFragment newInstance(int index) {
		ExpenseListFragment fragment = new ExpenseListFragment();
		fragment.flag = true;
		Bundle args = new Bundle();
		args.putInt("index", index);
		fragment.setArguments(args);
		return fragment;
	}

	public static ExpenseListFragment newInstance(boolean flag, int index) {
		ExpenseListFragment fragment = new ExpenseListFragment();
		fragment.flag = flag;
		Bundle args = new Bundle();
		args.putInt("index", index);
		fragment.setArguments(args);
		return fragment;

	}

	/**
	 * mark 1 selects income, any other value expense; the choice sets both the kind filter and
	 * inOrOut.
	 */
	public static ExpenseListFragment newInstance(boolean flag, int index,
			int mark) {
		ExpenseListFragment fragment = new ExpenseListFragment();
		if (1 == mark) {
			fragment.kind = "收入";
			fragment.inOrOut = true;
		} else {
			fragment.kind = "支出";
			fragment.inOrOut = false;
		}
		fragment.flag = flag;
		Bundle args = new Bundle();
		args.putInt("index", index);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Home-search variant with no automatic load and index 3, so the first load it gets must come
	 * from outside, such as refreshData.
	 */
	public static ExpenseListFragment newInstance() {
		ExpenseListFragment fragment = new ExpenseListFragment();
		fragment.isHomeSearch = true;
		fragment.flag = false;
		fragment.inOrOut = false;
		Bundle args = new Bundle();
		args.putInt("index", 3);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Home-search variant that loads at once with index 3 (audit status Pass) and restricts the
	 * record date to the given range; flag 1 means income, anything else expense.
	 */
	public static ExpenseListFragment newInstance(int flag,
			String bookkeepingFrom, String bookkeepingTo) {
		ExpenseListFragment fragment = new ExpenseListFragment();

		if (1 == flag) {
			// 收入
			fragment.kind = "收入";
			fragment.inOrOut = true;
		} else {
			// 支出
			fragment.kind = "支出";
			fragment.inOrOut = false;
		}

		Bundle args = new Bundle();
		args.putInt("index", 3);
		fragment.setArguments(args);
		fragment.flag = true;
		fragment.isHomeSearch = true;
		fragment.bookkeepingFrom = bookkeepingFrom;
		fragment.bookkeepingTo = bookkeepingTo;
		return fragment;
	}

	// 加载数据的方法
	public void loadData(int startrow, int STATUS) {
		// Only non-empty fields become filters on this query object; a field left null or empty is
		// not set, and the query does not restrict on it.
		DaybookEntry daybookEntry = new DaybookEntry();
		// STATUS is the fragment index: 1 Pending, 2 Auditing, 3 Pass; any other value leaves the
		// audit status unset.
		switch (STATUS) {
		case 1:
			daybookEntry.setAuditStatus(AuditResult.Pending);
			break;
		case 2:
			daybookEntry.setAuditStatus(AuditResult.Auditing);
			break;
		case 3:
			daybookEntry.setAuditStatus(AuditResult.Pass);
			break;

		default:
			break;
		}

		// 记单人
		if (StringUtil.isNotEmpty(handler)) {
			daybookEntry.setHandler(handler);
		}
		// 审核人
		if (StringUtil.isNotEmpty(writeoff)) {
			daybookEntry.setAuditor(writeoff);
		}
		if (StringUtil.isNotEmpty(school)) {
			daybookEntry.setSchool(DictionaryUtil.getDictionary("examSchool",
					school));
		}
		// Only the two exact kind strings map to IN or OUT; any other non-empty text sets no kind
		// filter.
		if (StringUtil.isNotEmpty(kind)) {
			if ("收入".equals(kind)) {
				daybookEntry.setKind(DaybookKind.IN);
			} else if ("支出".equals(kind)) {
				daybookEntry.setKind(DaybookKind.OUT);
			}
		}
		if (StringUtil.isNotEmpty(bookkeepingFrom)) {
			daybookEntry.setRecordDate(bookkeepingFrom);
		}
		if (StringUtil.isNotEmpty(bookkeepingTo)) {
			daybookEntry.setRecordDate2(bookkeepingTo);
		}
		if (StringUtil.isNotEmpty(audittimefrom)) {
			daybookEntry.setAuditTime(audittimefrom);
		}
		if (StringUtil.isNotEmpty(audittimeto)) {
			daybookEntry.setAuditTime2(audittimeto);
		}
		Map<String, String> params = new HashMap<String, String>(16);
		params.put("startRow", startrow + "");
		params.put("pageSize", "15");
		// Runs the query asynchronously; the result comes back to onCallbackFromThread or
		// onCallbackFromThreadWithFail with request code 1540.
		ThreadManger.exeTask(this.getActivity(), this,
				1540, false, daybookEntry,
				params);
	}

	/**
	 * Always loads from row 1 with audit status Pass and marks the request as a refresh, so the
	 * result replaces the list; it also overwrites index, kind and the record-date range for later
	 * pages.
	 */
	public void loadData(int STATUS, String bookkeepingFrom,
			String bookkeepingTo) {
		DaybookEntry daybookEntry = new DaybookEntry();
		index = 3;
		isRefresh = true;
		this.bookkeepingFrom = bookkeepingFrom;
		this.bookkeepingTo = bookkeepingTo;
		daybookEntry.setAuditStatus(AuditResult.Pass);

		if (1 == STATUS) {
			// 收入
			daybookEntry.setKind(DaybookKind.IN);
			// Stores the enum description so later pages built by the other loadData keep the same
			// kind, if the description matches the income or expense string.
			kind = DaybookKind.IN.getDesc();
		} else {
			// 支出
			daybookEntry.setKind(DaybookKind.OUT);
			kind = DaybookKind.OUT.getDesc();
		}
		// 记单人
		if (StringUtil.isNotEmpty(handler)) {
			daybookEntry.setHandler(handler);
		}
		//审核人
		if (StringUtil.isNotEmpty(writeoff)) {
			daybookEntry.setAuditor(writeoff);
		}
		if (StringUtil.isNotEmpty(school)) {
			daybookEntry.setSchool(DictionaryUtil.getDictionary("examSchool",
					school));
		}
		if (StringUtil.isNotEmpty(bookkeepingFrom)) {
			daybookEntry.setRecordDate(bookkeepingFrom);
		}
		if (StringUtil.isNotEmpty(bookkeepingTo)) {
			daybookEntry.setRecordDate2(bookkeepingTo);
		}
		if (StringUtil.isNotEmpty(audittimefrom)) {
			daybookEntry.setAuditTime(audittimefrom);
		}
		if (StringUtil.isNotEmpty(audittimeto)) {
			daybookEntry.setAuditTime2(audittimeto);
		}

		Map<String, String> params = new HashMap<String, String>(16);
		params.put("startRow", "1");
		// 每页返回的数据
		params.put("pageSize", "15");
		ThreadManger.exeTask(this.getActivity(), this,
				1540, false, daybookEntry,
				params);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_expense_list, container,
				false);
		mInflater = inflater;
		schoolApplication = (SchoolApplication) this.getActivity()
				.getApplication();
		// 读取传入的index
		index = getArguments().getInt("index");
		// The request starts before the list view is set up below; its result is handled later
		// through the callback.
		if (flag) {
			loadData(startRow, index);
		}
		mListView = (XaListView) view.findViewById(R.id.expense_item_listview);
		mProgressbar = (ProgressBar) view.findViewById(R.id.progressbar);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		adapter = new ExpenseAdapter(getActivity(), exlist);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Subtracting one maps the list view's position onto exlist, treating position 0
				// as a row that sits ahead of the data.
				DaybookEntry daybookEntry = exlist.get(position - 1);
				showpopup(view, daybookEntry);
			}
		});
		if (exlist.size() == 0) {
			mProgressbar.setVisibility(View.VISIBLE);
		} else {
			mProgressbar.setVisibility(View.GONE);
		}
		// Chooses the footer from the dataSize this instance already holds; the saved total is
		// read only after this check.
		if (dataSize > exlist.size()) {
			mListView.showFooter();
		} else {
			mListView.hideFooter();
		}
		// 获取保存的总结果条数
		dataSize = schoolApplication.getIntValue(tag);
		return view;
	}

	/**
	 * Binds each DaybookEntry to a row with five text fields; rows are reused through the
	 * ViewHolder kept in the view's tag.
	 */
	public class ExpenseAdapter extends BaseAdapter {
		public Context context;
		public List<DaybookEntry> items;

		public ExpenseAdapter(Context mContext, List<DaybookEntry> list) {
			this.context = mContext;
			this.items = list;
		}

		public ViewHolder holder;

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the entry; callers that need the entry read exlist
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.expense_list_item, null);
				holder.summaryText = (TextView) convertView
						.findViewById(R.id.charge_record_item_text01);
				holder.recordDateText = (TextView) convertView
						.findViewById(R.id.charge_record_item_text02);
				holder.useText = (TextView) convertView
						.findViewById(R.id.charge_record_item_text03);
				holder.moneyText = (TextView) convertView
						.findViewById(R.id.charge_record_item_text04);
				holder.handlerText = (TextView) convertView
						.findViewById(R.id.charge_record_item_text05);
				convertView.setTag(holder);
			} else {
				// A recycled row still holds the previous entry's text, so every field is blanked
				// before binding; otherwise a missing value would show stale data.
				holder = (ViewHolder) convertView.getTag();
				holder.summaryText.setText("");
				holder.recordDateText.setText("");
				holder.useText.setText("");
				holder.moneyText.setText("");
				holder.handlerText.setText("");
			}
			// Reads from the fragment's list through getExlist rather than items; both refer to
			// the same list object.
			DaybookEntry daybookEntry = (DaybookEntry) getExlist(ExpenseListFragment.this).get(
					position);

			if (daybookEntry != null) {
				if (StringUtil.isNotEmpty(daybookEntry.getSummary())) {
                    // Summary and use name are cut to their first four characters, e.g. a
                    // six-character summary shows only its first four.
                    if (daybookEntry.getSummary().length() > 4) {
                        holder.summaryText.setText(daybookEntry.getSummary().substring(0, 4));
                    } else {
                        holder.summaryText.setText(daybookEntry.getSummary());
                    }
                }

				if (StringUtil.isNotEmpty(daybookEntry.getRecordDate())) {
					holder.recordDateText
							.setText(daybookEntry.getRecordDate());
				}
				if (StringUtil.isNotEmpty(daybookEntry.getUse())) {
					if (StringUtil.isNotEmpty(daybookEntry.getUse().getName())) {
                        if(daybookEntry.getUse().getName().length()>4){
                            holder.useText.setText(daybookEntry
                                    .getUse().getName().substring(0, 4));
                        }else{
                            holder.useText.setText(daybookEntry
                                    .getUse().getName());
                        }
					} 
				}
				if (StringUtil.isNotEmpty(daybookEntry.getMoney())) {
					holder.moneyText.setText(daybookEntry.getMoney() + "");// 金额
				}
				if (StringUtil.isNotEmpty(daybookEntry.getHandler())) {
					holder.handlerText.setText(daybookEntry.getHandler());
				}
			}
			return convertView;
		}
	}

	public class ViewHolder {
		public TextView summaryText = null;
		public TextView recordDateText = null;
		public TextView useText = null;
		public TextView moneyText = null;
		public TextView handlerText = null;
	}

	@Override
	public void onRefresh() {
		// Ignored while a request is running; otherwise it restarts from row 1 and sets isRefresh
		// so the reply replaces exlist.
		if (!isRunning) {
			isRunning = true;
			startRow = 1;
			loadData(startRow, index);
			isRefresh = true;
		}
	}

	@Override
	public void onLoadMore() {
		// Requests another page only while the server total exceeds the loaded rows; when
		// everything is loaded it just stops the indicators.
		if (dataSize > exlist.size()) {
			if (!isRunning) {
				isRunning = true;
				loadData(startRow, index);
			}
		} else {
			onLoad();
		}
	}

	@Override
	public void onCallbackFromThread(int requestCode, Map<String, String> params,
			ResultData pageResult) {
		if (requestCode == 1540) {
			if (isRefresh) {
				// Clearing here, in the callback, keeps the old rows on screen until the
				// replacement page has arrived.
				exlist.clear();
				isRefresh = false;
			}

			exlist.addAll(pageResult.getItems());
			dataSize = pageResult.getTotalCount();

			// Only the home-search instances report totals, and they cast the host to
			// IncomeAndExpenditureActivity, so they must be hosted there.
			if (isHomeSearch) {

				((IncomeAndExpenditureActivity) getActivity()).updateSummary(
						dataSize, inOrOut);
			}

			if (dataSize > exlist.size()) {
				mListView.showFooter();
			} else {
				mListView.hideFooter();
			}
			// Saves the total so a recreated view can read it back in onCreateView.
			schoolApplication.putIntValue(tag, dataSize);
			adapter.notifyDataSetChanged();
			onLoad();
			// Advances the paging cursor from the actual list size, e.g. 30 loaded rows give
			// startRow 31.
			startRow = exlist.size() + 1;
			mProgressbar.setVisibility(View.GONE);
		}

	}

	@Override
	public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> params,
			AppException errorInfo) {
		// A failed request hides the spinner and stops the indicators. The list and footer stay as they were.
		mProgressbar.setVisibility(View.GONE);
		// Clearing the flag means the next successful page appends to the rows still on screen
		// instead of replacing them.
		isRefresh = false;
		onLoad();

	}

	/**
	 * Applies new filters and reloads from row 1; the list is cleared here, so the reply appends
	 * onto an empty list without needing isRefresh.
	 */
	public void refreshData(ArrayList<String> valueList) {
		//设置筛选参数
		setParam(valueList);
		//列表清空
		exlist.clear();
		mProgressbar.setVisibility(View.VISIBLE);
		//更新列表的尾部
		mListView.hideFooter();
		//适配器刷新
		adapter.notifyDataSetChanged();
		//加载数据
		loadData(1, index);
	}

	/**
	 * Expects at least eight values in order: handler, auditor, school, kind, record date from and
	 * to, audit time from and to; a shorter list throws IndexOutOfBoundsException.
	 */
	public void setParam(ArrayList<String> valueList) {
		handler = valueList.get(0);
		writeoff = valueList.get(1);
		school = valueList.get(2);
		kind = valueList.get(3);
		bookkeepingFrom = valueList.get(4);
		bookkeepingTo = valueList.get(5);
		audittimefrom = valueList.get(6);
		audittimeto = valueList.get(7);

	}

	// 显示弹框的方法
	public void showdetail(String s, String date) {

		// One button only; its listener below just closes the popup.
		String bt_titles[] = new String[] { "取消" };
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.activity_setting, null);
		final MyPoupWindow popup = new MyPoupWindow(true);
		popup.createPopWindow(getActivity(), contentView, date, s, bt_titles);
		popup.setBtnListenner(0, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dissmiss();
			}
		});
	}

	// 弹出明细的方法

	public void showpopup(View parentview, final DaybookEntry daybookEntry) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		final PopupWindow popupWindow;
		View contentView = inflater.inflate(R.layout.expense_detail, null);
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// The window is dimmed to half alpha before the popup opens; the dismiss listener below
		// restores alpha 1.
		darkenBackground(0.5f);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.dialog_anim);
		// popupwindow的控制元件
		TextView detailSchool, detailKind, detailTime, detailUse, detailMoney, detailNumber, detailHander, detailState, detailAbstract, detailEnclosure;
		ImageView cancleView;
		detailSchool = (TextView) contentView.findViewById(R.id.detail_school);
		detailKind = (TextView) contentView.findViewById(R.id.detail_kind);
		detailTime = (TextView) contentView.findViewById(R.id.detail_time);
		detailUse = (TextView) contentView.findViewById(R.id.detail_use);
		detailMoney = (TextView) contentView.findViewById(R.id.detail_money);
		detailNumber = (TextView) contentView.findViewById(R.id.detail_number);
		detailHander = (TextView) contentView.findViewById(R.id.detail_handler);
		detailState = (TextView) contentView.findViewById(R.id.detail_state);
		detailAbstract = (TextView) contentView
				.findViewById(R.id.detail_abstract);
		detailEnclosure = (TextView) contentView
				.findViewById(R.id.detail_enclosure);
		cancleView = (ImageView) contentView.findViewById(R.id.cancle);
		// 数据处理
		if (StringUtil.isNotEmpty(daybookEntry.getSchool())) {
			detailSchool.setText(daybookEntry.getSchool().getName());
		} else {
			detailSchool.setText("");
		}
		if (StringUtil.isNotEmpty(daybookEntry.getKind())) {
			// Kind name "IN" shows income; any other non-empty kind shows expense.
			if ("IN".equals(daybookEntry.getKind().getName())) {
				
				detailKind.setText("收入");
			}
			else{
				detailKind.setText("支出");
			}
		} else {
			detailKind.setText("");
		}
		if (StringUtil.isNotEmpty(daybookEntry.getRecordDate())) {
			detailTime.setText(daybookEntry.getRecordDate());
		} else {
			detailTime.setText("");
		}

		if (StringUtil.isNotEmpty(daybookEntry.getUse())) {
			detailUse.setText(daybookEntry.getUse().getName());
		} else {
			detailUse.setText("");
		}
		if (StringUtil.isNotEmpty(daybookEntry.getSummary())) {
			detailAbstract.setText(daybookEntry.getSummary());
		} else {
			detailAbstract.setText("");
		}
		if (StringUtil.isNotEmpty(daybookEntry.getMoney())) {
			detailMoney.setText(daybookEntry.getMoney() + "");
		} else {
			detailMoney.setText("");
		}
		if (StringUtil.isNotEmpty(daybookEntry.getBillNumber())) {
			detailNumber.setText(daybookEntry.getBillNumber());
		} else {
			detailNumber.setText("");
		}
		if (StringUtil.isNotEmpty(daybookEntry.getHandler())) {
			detailHander.setText(daybookEntry.getHandler());
		} else {
			detailHander.setText("");
		}
		if (StringUtil.isNotEmpty(daybookEntry.getNumber())) {
			// The state field displays the entry's number value.
			detailState.setText(daybookEntry.getNumber());
		} else {
			detailState.setText("");
		}

		// 退出触发事件
		cancleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}
		});
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.shape_bg));
		// The popup is shown before the dismiss listener is attached; the listener is still in
		// place before any dismissal can occur, so the brightness is restored either way.
		popupWindow.showAtLocation(parentview, Gravity.CENTER, 0, 0);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				darkenBackground(1f);

			}
		});

		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// An outside touch closes the popup; returning false leaves the event unconsumed
				// in both branches.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return false;
				}
				return false;
			}
		});

		// Attachments are one comma-separated string; only a non-empty value makes the link blue
		// and clickable, otherwise it is grey with no click handler.
		if (StringUtil.isNotEmpty(daybookEntry.getEnclosure())) {
			detailEnclosure.setTextColor(Color.parseColor("#0674D6"));
			detailEnclosure.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 跳转到对应的图片展示界面
					Intent intent1 = new Intent(getActivity(),
							PhotoListViewActivity.class);
					String photoStrng = daybookEntry.getEnclosure();
					// Each comma-separated part becomes one photo entry, e.g. "a.jpg,b.jpg" gives
					// two, and the viewer opens at the first.
					String[] photo = photoStrng.split(",");
					ArrayList<String> imgList = new ArrayList<String>(
							Arrays.asList(photo));
					intent1.putExtra("photoList", imgList);
					intent1.putExtra("position", 0);
					startActivity(intent1);
				}
			});
		} else {
			detailEnclosure.setTextColor(Color.GRAY);
		}
	}

}
