/*
 * Hosts three child fragments behind a top tab bar and switches between them by hiding and showing
 * them in one container: exam arrangement, pass-rate ranking and coach wages. The search button's
 * action depends on currentTab. On the first two tabs it opens a search activity whose result
 * comes back through onActivityResult to the matching child. On the third it opens a year-month
 * picker whose choice reloads the wages list. A long press on the settings avatar opens a popup of
 * previously used schools, filled by the handler message sent from onCreate; picking one restarts
 * login for that school.
 */
package com.fendarix.wyapps.school.main.exam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseFragment;
import com.dravofen.common.LoginInfo;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.mine.AddAccountActivity;
import com.fendarix.wyapps.school.main.mine.SettingActivity;
import com.fendarix.wyapps.school.ui.LoginActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.CircleImageView;
import com.fendarix.wyapps.school.widget.TopItemBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.StringUtil;
import com.fendarix.wyapps.school.utils.GetSchoolInfo;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import com.fendarix.wyapps.school.utils.LoginInfoToMapJson;
import com.dravofen.android.base.AppConfig;
import unnamed.ArrayUtils;
import com.dravofen.common.SchoolInfoClass;
import com.dravofen.android.common.ToastUtil;

public class ExamFragment extends BaseFragment {
	public final String classTag = ExamFragment.class.getSimpleName();
	public View rootView;
	public TopItemBar topItemBar;
	public ArrayList<Fragment> fragments;
	public ImageView searchButton;

	public ExamArrangeFragment arrangeFragment;
	public PassFragment passFragment;
	public WagesListFragment wagesFragment;

	public SchoolApplication schoolApp;

	/**
	 * Index into fragments of the tab shown when the view is created; currentTab and
	 * showingSecondaryTab are reset to match it at the end of onCreateView.
	 */
	public final int defaultTab = 0;
	public int prevTab = 0;

	/**
	 * True whenever currentTab is not 0; set in selectTab and reset in onCreateView.
	 */
	public boolean showingSecondaryTab = false;

	/**
	 * Index into fragments of the visible tab. It also decides the search button's action and is
	 * passed as the previous tab to selectTab.
	 */
	public int currentTab = defaultTab;

	public YearMonthDialog pickerDialog;
	/**
	 * Last chosen date, starting at today in onCreate. month is zero-based as in Calendar, so the
	 * dialog reopens at the last picked month.
	 */
	public int year;
	public int month;
	public int day;

	public Activity activity;
	public SharedPreferences schoolPrefs;
	public String schoolName;

	/**
	 * Previously used schools other than the current one, rebuilt by messageHandler; the popup
	 * adapter reads its rows from here.
	 */
	public List<SchoolInfoClass> schoolList = new ArrayList<SchoolInfoClass>();
	public List<SchoolInfoClass> historySchools = new ArrayList<>();

	public SharedPreferences appPrefs;

	public static ExamFragment newInstance() {
		ExamFragment examFragment = new ExamFragment();
		return examFragment;
	}

	// Dims the activity window behind the popup; 1 restores it
	public void darkenBackground(Float bgcolor) {
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = bgcolor;

		// The Float is unboxed for the comparison, so only exactly 1 (the dismiss path passes 1f)
		// clears the dim flag; any other value such as 0.8f sets it.
		if (bgcolor == 1) {
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}

		getActivity().getWindow().setAttributes(lp);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes match those used by the search button: 1 for the pass-rate search and 2
		// for the exam arrangement search. Other code pairs are ignored apart from the super call.
		if (requestCode == 1 && resultCode == 10) {
			passFragment.onActivityResult(0, 0, data);
			return;
		} else if (requestCode == 2 && resultCode == 6) {
			arrangeFragment.reload(data);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Seeds the picker fields with today's date, so the first year-month dialog opens on the
		// current month.
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		activity = getActivity();
		schoolApp = (SchoolApplication) getActivity().getApplication();
		appPrefs = AppConfig.getSharedPreferences(getActivity());
		// Queued rather than run directly, so the school list is built when the main looper
		// reaches the message, not inside onCreate.
		messageHandler.sendEmptyMessage(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_exam, container, false);
		schoolPrefs = AppConfig.getSharedPreferences(getActivity());
		schoolName = schoolPrefs.getString("SCHOOL_NAME", "");

		// The three labels are in the same order as the fragments list built below, so a tab bar
		// index is also an index into fragments.
		List<String> data = new ArrayList<String>();
		data.add("考试安排");
		data.add("通过率排行");
		data.add("教练工资");

		topItemBar = (TopItemBar) rootView.findViewById(R.id.exam_group_topitembar);
		searchButton = (ImageView) rootView.findViewById(R.id.exam_search);
		topItemBar.setItems(data);
		topItemBar.setOnItemClick(new TopItemBar.OnItemClick() {

			@Override
			public void onItemClick(int index) {
				selectTab(currentTab, index);
			}
		});

		searchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tab 0 uses request code 2 and tab 1 uses request code 1; onActivityResult routes
				// each result by these codes.
				if (currentTab == 0) {
					Intent intent = new Intent(getActivity(), AuditSearchActivity.class);
					startActivityForResult(intent, 2);
				} else if (currentTab == 1) {
					Intent intent = new Intent(getActivity(), PassSearchActivity.class);
					startActivityForResult(intent, 1);
				} else {
					Dialog dialog = createYearMonthDialog();
					dialog.show();

					// The picker is looked up only after show(), once the dialog's decor view
					// holds the inflated picker.
					DatePicker datePicker = findDatePicker((ViewGroup) pickerDialog.getWindow().getDecorView());

					if (datePicker != null) {
						// Hide the day spinner so only year and month can be picked
						try {
							// Reads the DatePicker's private day spinner by reflection. If the
							// field is missing or is not a LinearLayout, the exception is logged
							// and the day column stays visible.
							Field daySpinnerField = datePicker.getClass().getDeclaredField("mDaySpinner");
							daySpinnerField.setAccessible(true);
							((LinearLayout) daySpinnerField.get(datePicker)).setVisibility(View.GONE);
						} catch (Exception e) {
							e.printStackTrace();
							AppLog.error(classTag, e);
						}
					}
				}
			}
		});

		CircleImageView setButton = (CircleImageView) rootView.findViewById(R.id.home_group_setbtn);
		setButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SettingActivity.class);
				startActivity(intent);

			}
		});
		setButton.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				showHomeMenu(v);
				return true;
			}
		});

		// The list is always new here, so the block below always runs. It first reuses child
		// fragments the child manager still holds, for example after a configuration change,
		// matched by type, and creates only the missing ones.
		fragments = new ArrayList<Fragment>();

		if (fragments.size() == 0) {
			arrangeFragment = null;
			passFragment = null;
			wagesFragment = null;
			for (Fragment restored : getChildFragmentManager().getFragments()) {
				if (restored instanceof ExamArrangeFragment) {
					arrangeFragment = (ExamArrangeFragment) restored;
				} else if (restored instanceof PassFragment) {
					passFragment = (PassFragment) restored;
				} else if (restored instanceof WagesListFragment) {
					wagesFragment = (WagesListFragment) restored;
				}
			}
			if (arrangeFragment == null) {
				arrangeFragment = ExamArrangeFragment.newInstance();
			}
			if (passFragment == null) {
				passFragment = PassFragment.newInstance();
			}
			if (wagesFragment == null) {
				wagesFragment = new WagesListFragment();
			}
			fragments.add(arrangeFragment);
			fragments.add(passFragment);
			fragments.add(wagesFragment);
		}

		// Only the first tab is added here. The others are added the first time they are selected,
		// and after that they are only hidden or shown, so each one keeps its state.
		// Fragments already held by the child manager are reused, and the first tab is shown.
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		// Restored fragments other than the first are hidden. Ones not yet added are left alone
		// until selectTab adds them.
		for (int i = 1; i < fragments.size(); i++) {
			if (fragments.get(i).isAdded()) {
				transaction.hide(fragments.get(i));
			}
		}
		if (fragments.get(0).isAdded()) {
			transaction.show(fragments.get(0));
		} else {
			transaction.add(R.id.group_exam_list_container, fragments.get(0));
		}
		transaction.commit();
		currentTab = defaultTab;
		showingSecondaryTab = false;

		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Reset the child fragment manager so it is not reused after detaching
		try {
			// Clears the superclass's private child manager by reflection. If the field does not
			// exist under that name, a RuntimeException is thrown from onDetach.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	// Searches the view tree depth-first for the first DatePicker
	public final DatePicker findDatePicker(ViewGroup group) {
		// A null group returns null. Otherwise children are scanned in order, and each nested
		// ViewGroup is searched fully before its later siblings.
		if (group != null) {
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}

			}
		}
		return null;
	}

	public class DateSetListener implements DatePickerDialog.OnDateSetListener {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Stores the choice so the next dialog opens on it. refreshData gets a one-based
			// month: picking March gives monthOfYear 2 and refreshData(year, 3).
			ExamFragment.this.year = year;
			ExamFragment.this.month = monthOfYear;
			ExamFragment.this.day = dayOfMonth;
			pickerDialog.setTitle(ExamFragment.this.year + "年" + (ExamFragment.this.month + 1) + "月");
			wagesFragment.refreshData(ExamFragment.this.year, ExamFragment.this.month + 1);
		}

	}

	public class YearMonthDialog extends DatePickerDialog {

		public YearMonthDialog(Context context, DatePickerDialog.OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
			super(context, listener, year, monthOfYear, dayOfMonth);

			DatePicker dp = getDatePicker();
			// The third column of the picker layout is the day
			ViewGroup container = (ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0);
			View dayPicker = container.getChildAt(2);
			if (dayPicker != null) {
				dayPicker.setVisibility(View.GONE);
			}
		}

		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			super.onDateChanged(view, year, monthOfYear, dayOfMonth);
			// Keeps the title in step while the user scrolls, in the same "year 年 month 月" form
			// with a one-based month.
			pickerDialog.setTitle(year + "年" + (monthOfYear + 1) + "月");

		}

	}

	public Dialog createYearMonthDialog() {
		System.out.println();
		DateSetListener listener = new DateSetListener();
		// pickerDialog is a field because DateSetListener, onDateChanged and the search button's
		// reflection code all reach the current dialog through it.
		pickerDialog = new YearMonthDialog(getActivity(), listener, year, month, day);
		pickerDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) // 监听按键
					pickerDialog.dismiss();
				// Returning false lets the default back-key handling run as well after the
				// explicit dismiss.
				return false;
			}
		});
		pickerDialog.setTitle(year + "年" + (month + 1) + "月");

		return pickerDialog;
	}

	/**
	 * Shows the popup for switching between saved school accounts.
	 */
	public void showHomeMenu(View v) {

		final View popView = LayoutInflater.from(getActivity()).inflate(R.layout.home_popup, null);
		final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Dims the window before the popup shows; the dismiss listener set below restores alpha 1.
		darkenBackground(0.8f);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		ListView list = (ListView) popView.findViewById(R.id.home_list);
		TextView addItem = (TextView) popView.findViewById(R.id.home_add);
		SchoolListAdapter adapter = new SchoolListAdapter();
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Comparing by school name against AppContext.companyName only shows a toast. Any
				// other school clears the app caches and opens LoginActivity with that school's
				// name and logout=false, then finishes this activity.
				if (schoolList.get(position).getSchoolName().equals(AppContext.companyName)) {
					ToastUtil.showToast(getActivity(), "已是当前驾校");
				} else {
					schoolApp.clearCaches();
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("logout", false);
					intent.putExtra("schoolName", schoolList.get(position).getSchoolName());
					startActivity(intent);
					getActivity().finish();
				}
			}
		});
		addItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getActivity(), AddAccountActivity.class);
				startActivity(intent);
				popupWindow.dismiss();

			}
		});
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
		popupWindow.showAsDropDown(v);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {

				darkenBackground(1f);
			}
		});

		// Outside touches dismiss the popup, which in turn undims the window. Returning false
		// leaves the event unconsumed, so normal popup handling still runs.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {

					popupWindow.dismiss();
				}

				return false;
			}
		});
	}

	/**
	 * Hides the previous tab's fragment and shows (adding it first if needed) the selected one.
	 */
	public final void selectTab(int prevTabPos, int curTabPos) {

		// Reselecting the visible tab does nothing. This also keeps the same fragment from being
		// hidden and then shown in one transaction.
		if (prevTabPos == curTabPos) {
			return;
		}
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

		// A fragment is added to the container only on its first selection. After that it is only
		// shown or hidden, so its views and loaded data survive tab switches.
		if (fragments.get(curTabPos).isAdded()) {
			transaction.hide(fragments.get(prevTabPos)).show(fragments.get(curTabPos)).commit();
		} else {

			transaction.hide(fragments.get(prevTabPos)).add(R.id.group_exam_list_container, fragments.get(curTabPos)).commit();
		}
		currentTab = curTabPos;

		if (curTabPos == 0) {
			showingSecondaryTab = false;
		} else {
			showingSecondaryTab = true;

		}
	}

	public class SchoolListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Counts history entries first and then schoolList entries. getItem maps positions the
			// same way: with 2 history entries and 3 schools, position 3 is schoolList index 1.
			return historySchools.size() + schoolList.size();
		}

		@Override
		public Object getItem(int position) {

			if (position < historySchools.size()) {
				return historySchools.get(position);
			} else {
				return schoolList.get(position - historySchools.size());
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			public TextView textView = null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_choice_school_home, null);

				holder.textView = (TextView) convertView.findViewById(R.id.home_school);
				convertView.setTag(holder);
			} else {
				// A recycled row's text is cleared before being set again, so no text from its
				// previous position carries over.
				holder = (ViewHolder) convertView.getTag();
				holder.textView.setText("");
			}
			// A saved user name is shown on a second line under the school name; otherwise only
			// the school name is shown.
			if (StringUtil.isNotEmpty(schoolList.get(position).getUserName())) {
				holder.textView.setText(schoolList.get(position).getSchoolName() + "\n" + schoolList.get(position).getUserName());
			} else
				holder.textView.setText(schoolList.get(position).getSchoolName());

			return convertView;
		}

	}

	// Loads the previously used schools (other than the current one) with their saved user names
	@SuppressLint("HandlerLeak")
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				schoolList.clear();
				// The stored value is a comma-separated list of school codes. Each code is matched
				// against the full school info list, which is fetched again for every code.
				String historyCodes = appPrefs.getString("HistorySchoolCode", "");
				String[] prevAccountArray = historyCodes.split(",");
				List<String> prevAccount = ArrayUtils.toList(prevAccountArray);
				for (String code : prevAccount) {
					List<SchoolInfoClass> schools = GetSchoolInfo.getSchoolInfoList(getActivity());
					for (SchoolInfoClass school : schools) {
						if (school != null) {
							if (school.getSchoolCode() != null && code.equals(school.getSchoolCode())) {
								// A matching school is skipped when it is the current school. The
								// break stops after the first match that is not the current
								// school, so each code adds at most one entry.
								if (!schoolName.equals(school.getSchoolName())) {
									schoolList.add(school);
									break;
								}

							}
						}

					}
				}
				// The login info map is keyed by school code. Each listed school takes its saved
				// user name, or an empty string when none is stored, and the adapter uses this to
				// choose a one-line or two-line row.
				String content = SharedPreferenceClass.getShare(getActivity()).getString("LOGIN_INFO", "[]");
				HashMap<String, LoginInfo> map = LoginInfoToMapJson.stringToMap(content);

				if (map != null) {
					for (SchoolInfoClass school : schoolList) {

						LoginInfo info = map.get(school.getSchoolCode());
						if (info != null) {
							school.setUserName(info.getUserName());
						} else {
							school.setUserName("");
						}
					}
				}

			// Case 0 falls through to here with no further effect. Other message codes do nothing.
			default:
				break;
			}
		}

	};

}
