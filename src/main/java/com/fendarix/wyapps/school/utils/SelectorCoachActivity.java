/*
 * Shows a searchable, pinyin-sorted list of coaches and returns the tapped coach's name and id to
 * the caller. Names passed in the intent become the list directly. Otherwise a worker thread takes
 * the coach list cached on the application, or queries for it, and then posts refreshTask through
 * filterHandler so the list is rebuilt on the main thread. Typing sends a message to
 * FilterHandler, which narrows displayList and notifies the shared CoachAdapter. The filtering
 * flag decides whether rows include a leading blank row, so the adapter and the item click handler
 * must read it the same way.
 */
package com.fendarix.wyapps.school.utils;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravofen.tm.hr.domain.JobTitle;
import com.dravofen.tm.hr.domain.WorkStatus;
import com.fendarix.wyapps.school.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.dravofen.tm.hr.domain.Human;
import com.dravofen.android.base.AppLog;
import unnamed.PinyinComparator;
import com.dravofen.android.base.ResultData;
import unnamed.PinyinUtils;
import unnamed.SchoolApiClient;
import com.dravofen.android.common.StringUtil;
import unnamed.ThreadPools;
import unnamed.DeviceUtils;

public class SelectorCoachActivity extends Activity {
	public static final String TAG = "SelectorCoachActivity";
	public ListView listView;
	public ImageView backButton,refreshButton;
	public TextView topTitle;
	public RelativeLayout searchLayout;
	/**
	 * Names to list. After a load it starts with one blank entry, followed by each coach's name in
	 * the order the query returned them.
	 */
	public ArrayList<String> selectNames;
	public String title,coachName;
	public EditText searchInput;
	public TextView hintView;
	public TextView cancelView; 
	/**
	 * Message code that afterTextChanged sends and FilterHandler checks; it has no other meaning
	 * here.
	 */
	public final int mode=1;
	public Handler filterHandler=null;
	public List<Human> coachList=new ArrayList<Human>();	
	public SchoolApplication app;
	public ProgressBar progressBar;
	public ThreadPools executor=new ThreadPools();
	public CoachAdapter adapter;
	/**
	 * True while displayList holds search results. In that state no blank row is shown and list
	 * positions map straight onto displayList.
	 */
	public boolean filtering =false;
	/**
	 * Rows shown below the blank row; refreshTask, FilterHandler and loadSelectList each rebuild
	 * it.
	 */
	public List<Human> displayList;
    public ArrayList<String> filteredNames;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selector_coach);
		app=(SchoolApplication)getApplication();
		// Created here on the main thread, so runnables posted to it and messages sent to it run
		// where views may be touched.
		filterHandler=new FilterHandler();
		displayList=new ArrayList<Human>();
		filteredNames=new ArrayList<String>();
		backButton=(ImageView)findViewById(R.id.select_back);
		progressBar=(ProgressBar)findViewById(R.id.progressbar);
		listView=(ListView)findViewById(R.id.select_listview);
		refreshButton=(ImageView)findViewById(R.id.refresh_now);
		searchLayout=(RelativeLayout)findViewById(R.id.search_layout);
		selectNames= getIntent().getStringArrayListExtra("selectList"); 
		if(selectNames==null){
			selectNames=new ArrayList<String>();
		}
		hintView=(TextView)findViewById(R.id.hint_tv);
		searchInput=(EditText)findViewById(R.id.choice_school_editText);
		// Returning false lets the field handle the touch as usual. The listener uses cancelView,
		// which is assigned further down but is set before any touch can arrive.
		searchInput.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				searchInput.requestFocus();
				cancelView.setVisibility(View.VISIBLE);
				return false;
			}
		});
				
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the search key toggles the keyboard; returning false leaves the action to
				// the default handling.
				if(actionId==EditorInfo.IME_ACTION_SEARCH){
					InputMethodManager imm = (InputMethodManager)searchInput.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
				return false;
			}
		});
		cancelView=(TextView)findViewById(R.id.cancle);
		cancelView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				searchInput.clearFocus();
				InputMethodManager imm = (InputMethodManager)searchInput.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);				
				cancelView.setVisibility(View.GONE);
			}			
		});
		title=getIntent().getStringExtra("title");
		coachName=getIntent().getStringExtra("name");
		// The refresh button is offered only when no names were passed in, because a passed-in
		// list is never reloaded.
		if(selectNames.size()!=0){
			refreshButton.setVisibility(View.GONE);
		}else{
			refreshButton.setVisibility(View.VISIBLE);
		}
		// When no names were passed in, the coaches load on a worker thread, with the spinner
		// shown and refresh disabled until refreshTask runs.
		if(!loadSelectList()){			
			progressBar.setVisibility(View.VISIBLE);
			refreshButton.setEnabled(false);
			executor.getExecutor().execute(new Runnable(){

				@Override
				public void run() {
					try{
						// A list cached on the application is reused. Otherwise one query asks for
						// coaches marked JobTitle.Coach and WorkStatus.Normal: page 1, up to 200
						// entries.
						if(app.getSessionList()==null){
							Human coach = new Human();
							coach.setTechTitle(JobTitle.Coach);
							coach.setStatus(WorkStatus.Normal);
							ResultData<Human> pageResult = SchoolApiClient.queryHumans(coach, 1, 200);
							coachList =pageResult.getItems();
							
						}else{
							coachList=app.getSessionList();
						}
						// This leading blank entry matches the blank first row of the list.
						selectNames.add("");
						for (Human coach1 : coachList) {
							selectNames.add(coach1.getName());
						}
						app.setSessionList(coachList);
						
					}catch(Exception e){
						e.printStackTrace();
						AppLog.error(TAG, e);
					}
					// Posted even after a failure, so the spinner is hidden and refresh is
					// re-enabled; the list then shows whatever coachList holds.
					filterHandler.post(refreshTask);
				}
			});
		}
		topTitle=(TextView)findViewById(R.id.select_top);
		topTitle.setText(title);
		backButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				DeviceUtils.hideKeyboard(SelectorCoachActivity.this);
				finish();
			}			
		});
		searchInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(searchInput.getText().length()==0){
					hintView.setVisibility(View.VISIBLE);
				}else{
					hintView.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				hintView.setVisibility(View.GONE);
				// Every change, including clearing the field, asks FilterHandler to rebuild the
				// list for the current text.
				filterHandler.sendEmptyMessage(mode);
				if(searchInput.getText().length()==0){
					hintView.setVisibility(View.VISIBLE);
				}else{
					hintView.setVisibility(View.GONE);
				}
			}			
		});
		if(searchInput.getText().length()==0){
			hintView.setVisibility(View.VISIBLE);
		}else{
			hintView.setVisibility(View.GONE);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,long arg3) {
				Intent result = new Intent();
            	String name="";
            	String id="";
            	// Position mapping mirrors CoachAdapter. Outside a search row 0 is the blank row,
            	// so position 2 reads displayList.get(1); during a search position 2 reads
            	// displayList.get(2).
            	if(filtering){
            		name=displayList.get(position).getName();
            		id = displayList.get(position).getId();
            	}else if (position==0) {
            		// Choosing the blank row returns an empty name and id, which clears the
            		// caller's selection.
            		name="";
            		id="";
				}else {
					name=displayList.get(position-1).getName();
					id = displayList.get(position-1).getId();
				}
            	result.putExtra("select", name);
            	result.putExtra("selectId", id);
            	// Result code 5 is returned for every choice, the blank row included.
            	setResult(5, result);
            	finish();
			}
			
		});
		refreshButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				refreshButton.setEnabled(false);
				// Names are cleared before the reload adds the blank entry and the names again, so
				// repeated refreshes don't pile up entries. A list cached on the application is
				// reused instead of queried.
				selectNames.clear();
				progressBar.setVisibility(View.VISIBLE);
				executor.getExecutor().execute(new Runnable(){

				@Override
				public void run() {
					try{
						if(app.getSessionList()==null){
							Human coach = new Human();
							coach.setTechTitle(JobTitle.Coach);
							coach.setStatus(WorkStatus.Normal);
							ResultData<Human> pageResult = SchoolApiClient.queryHumans(coach, 1, 200);
							coachList =pageResult.getItems();
							
						}else{
							coachList=app.getSessionList();
						}
						selectNames.add("");
						for (Human coach1 : coachList) {
							selectNames.add(coach1.getName());
						}
						app.setSessionList(coachList);
						
					}catch(Exception e){
						e.printStackTrace();
						AppLog.error(TAG, e);
					}
					filterHandler.post(refreshTask);
				}
				});
			}			
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back hides the keyboard before finishing; the method returns false for every key.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			DeviceUtils.hideKeyboard(this);
			finish();
		}
		return false;
	}
	 /**
	  * Runs on the main thread after a load. It ends any search view and sets a new adapter, which
	  * later filtering then notifies.
	  */
	 public Runnable refreshTask =new Runnable(){
			@Override
			public void run() {
				filtering=false;
				progressBar.setVisibility(View.GONE);
				refreshButton.setEnabled(true);
				displayList.clear();
				// When a name was passed in, displayList stays empty here, and the list shows only
				// the blank row until a search fills it.
				if (StringUtil.isEmpty(coachName)==true) {
					for (String name : selectNames) {
						// Each name takes the first coach with that name not yet listed. For example,
						// two coaches both named X each appear once.
						for(Human coach : coachList){
							if(name.equals(coach.getName()) && !displayList.contains(coach)){
								displayList.add(coach);
								break;
							}
						}
					}
				}				
				PinyinComparator comparator=new PinyinComparator();
				Collections.sort(displayList, comparator);
				adapter=new CoachAdapter();
				listView.setAdapter(adapter);		
			}			
		};	

	  
	 public class FilterHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			if(msg.what==mode){
				// Until any coach is known, text changes leave the list as it is.
				if(coachList.size()==0){
					return;
				}
				filtering=true;				
				String nameOrInitials = searchInput.getText().toString();
				// An empty search restores the full sorted list with its blank row, under the same
				// coachName rule as refreshTask.
				if(StringUtil.isEmpty(nameOrInitials)){
					filtering=false;
					displayList.clear();
					if(StringUtil.isEmpty(coachName)){
						displayList.addAll(coachList);
					}
					Collections.sort(displayList, new PinyinComparator());
					adapter.notifyDataSetChanged();
					return;
				}
				filteredNames.clear();
				displayList.clear();
				for (Human each : coachList) {
					// A coach matches when the query appears in its name, in the pinyin initials
					// of its name, or in its full pinyin. The checks run in that order and add
					// each coach at most once. The test is a plain contains, so letter case must
					// match.
					if(each.getName().contains(nameOrInitials)){
						filteredNames.add(each.getName());
					}else if(PinyinUtils.getInitials(each.getName()).contains(nameOrInitials)){
						filteredNames.add(each.getName());
					}else if(PinyinUtils.getPinyin(each.getName()).contains(nameOrInitials)){
						filteredNames.add(each.getName());
					}
				}
				// Names are turned back into coaches as in refreshTask. Two coaches sharing a name
				// appear twice in filteredNames, so both get listed.
				for (String name : filteredNames) {
					for(Human each : coachList){
						if(name.equals(each.getName()) && !displayList.contains(each)){
							displayList.add(each);
							break;
						}
					}
				}	
				PinyinComparator comparator=new PinyinComparator();
				Collections.sort(displayList, comparator);
				adapter.notifyDataSetChanged();
			}
		}
		
	}
	 
	public final boolean loadSelectList(){
		// An absent or empty list returns false, and onCreate then loads the coaches instead.
		if(selectNames==null||selectNames.size()==0){
			return false;
		}
		// Each name passed in becomes a coach without an id. A blank name is the list's own first row.
		for (String name : selectNames) {
			if (StringUtil.isNotEmpty(name)) {
				Human coach = new Human();
				coach.setName(name);
				coachList.add(coach);
			}
		}
		// Coaches built here have only a name set, so choosing one returns no id set by this
		// class.
		if (StringUtil.isEmpty(coachName)) {
			displayList.addAll(coachList);
		}
		Collections.sort(displayList, new PinyinComparator());
		adapter = new CoachAdapter();
		listView.setAdapter(adapter);
		return true;
	}
	public class CoachAdapter extends BaseAdapter{
		
		// Outside of a search the list starts with an empty row that clears the selection.
		@Override
		public int getCount() {
			if(filtering){
				return displayList.size();	
			}
			// For example, three coaches and no search give four rows.
			return displayList.size()+1;
		}

		@Override
		public Object getItem(int position) {
			return displayList.get(position);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		public ViewHolder holder ;
		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			// Views are recycled through the ViewHolder stored as their tag; only a first
			// inflation creates a holder.
			if(convertView==null){
				convertView = LayoutInflater.from(SelectorCoachActivity.this).inflate(R.layout.select_list_item, null);
				holder = new ViewHolder();
				holder.label= (TextView)convertView.findViewById(R.id.select_text);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
				holder.label.setText("");
			}
			// Outside a search row 0 stays blank and row 3 shows displayList.get(2), matching the
			// click handler's mapping.
			if(filtering){
				holder.label.setText(displayList.get(position).getName());				
			}else if(position==0){
				holder.label.setText("");
			}else{
				holder.label.setText(displayList.get(position-1).getName());
			}
			return convertView;
		}		
	}
	
	public class ViewHolder{
		public TextView label;
	}
 
}
