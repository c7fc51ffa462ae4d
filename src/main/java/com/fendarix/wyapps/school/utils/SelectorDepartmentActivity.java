/*
 * Lets the user pick a department from a searchable list and returns the chosen name to the caller
 * as the "select" extra with result code 5. On creation a pool thread takes the department list
 * from the application object if it holds one, or otherwise from SchoolApiClient. It fills
 * departmentNames and posts updateRunnable through SearchHandler, so the list is rebuilt on the
 * main thread. Typing sends message 1 to SearchHandler, which filters by name or pinyin. The
 * shared searching flag tells the adapter and the click listener whether row 0 is an extra blank
 * row meaning no department.
 */
package com.fendarix.wyapps.school.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.dravofen.android.base.AppLog;
import unnamed.Organization;
import com.dravofen.android.base.ResultData;
import unnamed.PinyinComparator;
import unnamed.PinyinUtils;
import unnamed.SchoolApiClient;
import com.dravofen.android.common.StringUtil;
import unnamed.ThreadPools;

public class SelectorDepartmentActivity extends BaseActivity {
	final public static String TAG = SelectorDepartmentActivity.class.getSimpleName();

	private final int mode = 1;
	private SchoolApplication app;
	private Handler searchHandler = null;
	private EditText searchEdit;
	private TextView titleView;
	private ListView listView;
	private ImageView refreshButton;
	private TextView hintView;
	private TextView cancelView;
	private ImageView backButton;
	/**
	 * Rows currently backing the list, sorted by PinyinComparator; when not searching, row i of
	 * the ListView maps to index i - 1 here.
	 */
	private List<Organization> displayedDepartments;
	/**
	 * Names in load order, with an empty string always added first to stand for the blank row; it
	 * is guarded by its own lock because pool threads rewrite it.
	 */
	private ArrayList<String> departmentNames;
	private String title;
	private ProgressBar progressBar;
	/**
	 * Taken from the "name" intent extra; when it is non-empty, updateRunnable leaves
	 * displayedDepartments empty, so only the blank row shows.
	 */
	private String initialName;
	/**
	 * Replaced from a pool thread and read on the main thread by the search and the list rebuild.
	 */
	private List<Organization> allDepartments = new ArrayList<>();
	private DepartmentAdapter adapter;

	private ArrayList<String> matchedNames;

	private ThreadPools executor = new ThreadPools();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selector_coach);

		// Views must be found before getParam, because getParam may show the progress bar right
		// away.
		findView();
		getParam();
		setListener();
		setStyle();
	}

	private void findView(){
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		listView = (ListView)findViewById(R.id.select_listview);
		refreshButton = (ImageView)findViewById(R.id.refresh_now);
		hintView = (TextView)findViewById(R.id.hint_tv);
		searchEdit = (EditText)findViewById(R.id.choice_school_editText);
		backButton = (ImageView)findViewById(R.id.select_back);
		titleView = (TextView)findViewById(R.id.select_top);
		cancelView = (TextView)findViewById(R.id.cancle);
	}

	private void getParam(){
		app = (SchoolApplication) getApplication();
		// Created here on the main thread, so both its messages and the Runnables posted to it run
		// on the main looper.
		searchHandler = new SearchHandler();
		displayedDepartments = new ArrayList<>();
		matchedNames = new ArrayList<>();
		departmentNames = new ArrayList<>();
		title = getIntent().getStringExtra("title");
		initialName = getIntent().getStringExtra("name");

		boolean cached = tryLoadCache();

		if (!cached) {
			progressBar.setVisibility(View.VISIBLE);

			// Network or cache loading happens off the main thread; only the final updateRunnable
			// touches views.
			executor.getExecutor().execute(new Runnable() {
				@Override
				public void run() {
					try {
						if(app.getDepartmentList() == null){
							Organization org = new Organization();
							org.setType("DEPT");
							ResultData<Organization> result = SchoolApiClient.queryOrganizations(org, 1, 200);
							allDepartments = result.getList();
						} else {
							allDepartments = app.getDepartmentList();
						}

						// The leading empty entry matches no department name in updateRunnable, so
						// it adds no row itself; the blank row comes from getCount adding one.
						departmentNames.add("");
						for (Organization department : allDepartments) {
							departmentNames.add(department.getName());
						}

						// Caches the list on the application so later openings and refreshes skip
						// the API query.
						app.setDepartmentList(allDepartments);
					} catch (Exception e) {
						e.printStackTrace();
						AppLog.error(TAG, e);
					}
					// Posted even after an exception, so the progress bar is hidden and an adapter
					// is set whatever happened.
					searchHandler.post(updateRunnable);
				}
		 	});
		}
	}

	@SuppressLint("ClickableViewAccessibility") private void setListener(){

		searchEdit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				searchEdit.requestFocus();
				cancelView.setVisibility(View.VISIBLE);
				// Returning false lets the EditText still handle the touch normally, such as
				// placing the cursor.
				return false;
			}
		});
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = ((InputMethodManager)searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
				return false;
			}
		});

		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				searchEdit.clearFocus();
				((InputMethodManager)searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				cancelView.setVisibility(View.GONE);
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable arg0) {
				hintView.setVisibility(View.GONE);
				// Every edit, including clearing the box, goes through SearchHandler, so filtering
				// and restoring share one path.
				searchHandler.sendEmptyMessage(1);
				if (searchEdit.getText().length() == 0) {
					hintView.setVisibility(View.VISIBLE);
				}else {
					hintView.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

				if (searchEdit.getText().length() == 0) {
					hintView.setVisibility(View.VISIBLE);
				}else {
					hintView.setVisibility(View.GONE);
				}
			}

		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position,
					long arg3) {
				Intent intent = new Intent();
				String select;
				// When searching there is no blank row, so the position indexes
				// displayedDepartments directly; otherwise row 0 returns an empty selection.
				if(searching)
					select = displayedDepartments.get(position).getName();
				else if (position == 0)
					select = "";
				else
					select = displayedDepartments.get(position - 1).getName();
				intent.putExtra("select", select);

				setResult(5, intent);
				finish();
			}

		});

		refreshButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				synchronized (departmentNames) {
					departmentNames.clear();
				}
				progressBar.setVisibility(View.VISIBLE);
				executor.getExecutor().execute(new Runnable() {
					@Override
					public void run() {
						try {
							// When the application already holds a list, refresh reuses it rather
							// than querying again.
							if(app.getDepartmentList() == null){
								Organization org = new Organization();
								org.setType("DEPT");
								ResultData<Organization> result = SchoolApiClient.queryOrganizations(org, 1, 200);
								allDepartments = result.getList();
							} else {
								allDepartments = app.getDepartmentList();
							}

							synchronized (departmentNames) {
								departmentNames.clear();
								departmentNames.add("");
								for (Organization department : allDepartments) {
									departmentNames.add(department.getName());
								}
							}

							app.setDepartmentList(allDepartments);
						} catch (Exception e) {
							e.printStackTrace();
							AppLog.error(TAG, e);
						}
						searchHandler.post(updateRunnable);
					}
				});
			}
		});
	}

	private void setStyle(){
		hintView.setText("请选择部门");
		titleView.setText(title);
		// The refresh button is shown only while no names have been loaded yet.
		if (!(departmentNames.size() == 0)) {
			refreshButton.setVisibility(View.GONE);
		}else {
			refreshButton.setVisibility(View.VISIBLE);
		}

		if (searchEdit.getText().length() == 0) {
			hintView.setVisibility(View.VISIBLE);
		}else {
			hintView.setVisibility(View.GONE);
		}
	}

	// 搜索逻辑

	private boolean searching = false;

	class SearchHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 1) {
				// An empty source list skips the search entirely, leaving the current rows and the
				// searching flag unchanged.
				if (allDepartments.size() != 0) {
					SelectorDepartmentActivity.this.searching = true;
					String keyword = searchEdit.getText().toString();
					// An empty keyword leaves search mode and runs updateRunnable inline to
					// restore the full list with its blank row.
					if (StringUtil.isEmpty(keyword)) {
						SelectorDepartmentActivity.this.searching = false;
						updateRunnable.run();
						return;
					}
					matchedNames.clear();
					displayedDepartments.clear();
					for (Organization department : allDepartments) {
						if (department.getName().contains(keyword)) {
							matchedNames.add(department.getName());
							continue;
						}
						// A name matches when the keyword appears in the name itself, in its full
						// pinyin, or in its pinyin initials; the continue above stops a name from
						// being added twice.
						if (PinyinUtils.getPinyin(department.getName()).contains(keyword) || PinyinUtils.getPinyinInitials(department.getName()).contains(keyword)) {
							matchedNames.add(department.getName());
						}
					}

					// Maps each matched name back to the first department with that name. If two
					// departments share a name, the name is matched twice and the first department
					// is added twice.
					for (String n : matchedNames) {
						for (Organization department : allDepartments) {
							if (n.equals(department.getName())) {
								displayedDepartments.add(department);
								break;
							}
						}
					}

					// prepare() is called before sorting, as in updateRunnable.
					PinyinComparator comparator = new PinyinComparator();
					comparator.prepare();
					Collections.sort(displayedDepartments, comparator);
					adapter.notifyDataSetChanged();
				}
			}
		}

	}

	// 结构逻辑，展示逻辑

	private boolean tryLoadCache(){
		// Returns false when no names are loaded, which sends getParam down the background loading
		// path.
		if (departmentNames == null || departmentNames.size() == 0) return false;
		adapter = new DepartmentAdapter();
		listView.setAdapter(adapter);
		return true;
	}

	private Runnable updateRunnable = new Runnable() {
		@Override
		public void run() {
			// Clearing searching puts the adapter back into blank-first-row mode before the new
			// adapter is attached.
			searching = false;
			progressBar.setVisibility(View.GONE);
			displayedDepartments.clear();
			// The full list is rebuilt only when no initial name was passed in.
			if (StringUtil.isEmpty(initialName)) {
				synchronized (departmentNames) {
					for (String name : departmentNames) {
						for (Organization department : allDepartments) {
							if (name.equals(department.getName())) {
								displayedDepartments.add(department);
								break;
							}
						}
					}
				}
			}

			PinyinComparator comparator = new PinyinComparator();
			comparator.prepare();
			Collections.sort(displayedDepartments, comparator);
			adapter = new DepartmentAdapter();
			listView.setAdapter(adapter);
		}
	};

	private class ViewHolder {
		TextView nameView;
	}

	private class DepartmentAdapter extends BaseAdapter {

		private ViewHolder holder;

		@Override
		public int getCount() {
			// Example: with 3 departments shown, the count is 3 while searching and 4 otherwise,
			// because of the leading blank row.
			if (SelectorDepartmentActivity.this.searching) {
				return SelectorDepartmentActivity.this.displayedDepartments.size();
			} else {
				return SelectorDepartmentActivity.this.displayedDepartments.size() + 1;
			}
		}

		@Override
		public Object getItem(int position) {
			return SelectorDepartmentActivity.this.displayedDepartments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Standard ViewHolder reuse: a new row is inflated only when the ListView has none to
			// recycle.
			if (convertView == null) {
				convertView = LayoutInflater.from(SelectorDepartmentActivity.this).inflate(
						R.layout.select_list_item, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.select_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				// Reset before the branch below sets the text for this position.
				holder.nameView.setText("");
			}

			if (SelectorDepartmentActivity.this.searching) {
				// 显示过滤
				holder.nameView.setText(displayedDepartments.get(position).getName());
			} else if (position == 0) {
				// 无
				holder.nameView.setText("");
			} else {
				// Shifted by one for the blank row, so row 2 shows displayedDepartments[1].
				holder.nameView.setText(displayedDepartments.get(position - 1).getName());
			}

			return convertView;
		}
	}

}
