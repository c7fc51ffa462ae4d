/*
 * Lets the user search a list of schools and pick one, returning the chosen name to the caller as
 * a SCHOOL_NAME extra. onCreate reads the intent flags, saved login info and preferences, and then
 * initView loads and sorts every school, wires the views and asks DataHandler to build the history
 * rows from the comma-separated codes saved under HistorySchoolCode. Each edit of the search box
 * sends a search message, and DataHandler fills pinnedSchools with the matches that are not
 * already in history. The adapter shows pinned rows first and history rows after them, so list
 * positions below pinnedSchools.size() are pinned rows. Each DataHandler message also feeds the
 * TickTask and tickHandler pair, which watches whether the schools have loaded. Deleting a history
 * row rewrites the saved code list.
 */
package com.fendarix.wyapps.school.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.common.LoginInfo;
import com.fendarix.wyapps.school.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DeviceUtils;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import com.fendarix.wyapps.school.utils.LoginInfoToMapJson;
import unnamed.PinyinUtils;
import com.dravofen.android.base.AppConfig;
import com.dravofen.common.SchoolInfoClass;
import com.fendarix.wyapps.school.utils.GetSchoolInfo;
import com.dravofen.android.common.StringUtil;
import unnamed.ThreadPools;
import unnamed.ArrayUtils;
import com.dravofen.android.common.ToastUtil;

public class ChoiceSchoolActivity extends BaseActivity {
    /**
     * Taken from the checkLogin intent extra, default false; when true, a search whose hits are
     * all in history moves that school to the front of the history list.
     */
    public boolean checkLogin;
    public float screenDensity;

    public TextView hintView;
    public TextView cancelView;
    public EditText searchEditText;
    public ListView schoolListView;
    public SchoolAdapter schoolAdapter;

    /**
     * Every known school in ascending numeric code order once initView has run; entries may be
     * null, and every loop over the list skips them.
     */
    public List<SchoolInfoClass> allSchools;
    /**
     * Schools rebuilt from the saved codes, in saved order; rows after the pinned ones in the
     * list.
     */
    public List<SchoolInfoClass> historySchools;
    /**
     * Search hits not yet in history, shown above the history rows.
     */
    public List<SchoolInfoClass> pinnedSchools;

    /**
     * School names hit by the last search; after a search with hits, names already in history are
     * removed, and addSchools forwards this list.
     */
    public List<String> matchedNames;
    /**
     * The last name matched by the search loop, used when every hit is already in history.
     */
    public String matchedName;

    public Handler dataHandler;
    /**
     * Message code that rebuilds history; searchWhat is both the search message code and the tick
     * code.
     */
    public final int historyWhat = 0;
    public final int searchWhat = 1;
    /**
     * Counts ticks received by tickHandler; a reload happens only on the fifth.
     */
    public int searchCount = 0;
    public ThreadPools threadPool;
    /**
     * Reference to allSchools taken at each DataHandler message, which tickHandler checks for
     * loaded data.
     */
    public List<SchoolInfoClass> schoolsSnapshot;
    /**
     * Saved login info keyed by school code, used to attach a user name to history rows.
     */
    public HashMap<String, LoginInfo> loginInfos;
    public ImageView backButton;

    /**
     * Intent flags, both default true: showAccount adds the user name to history rows and
     * showSchool includes the history rows in the list at all.
     */
    public boolean showAccount, showSchool;
    public SharedPreferences prefs;

    /**
     * The no-argument Handlers created here bind to the looper of the thread that builds the
     * activity, so their messages run on that thread.
     */
    public ChoiceSchoolActivity() {
        matchedNames = new ArrayList<String>();

        historySchools = new ArrayList<SchoolInfoClass>();
        pinnedSchools = new ArrayList<SchoolInfoClass>();

        dataHandler = new DataHandler();
        threadPool = new ThreadPools();
        loginInfos = new HashMap<String, LoginInfo>();
    }

    // Sends a tick to tickHandler once per second.
    public class TickTask implements Runnable {

        @Override
        public void run() {
            // The loop has no exit, so each submitted TickTask keeps sending one tick per second
            // for as long as its thread runs.
            while (true) {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = searchWhat;
                    tickHandler.sendMessage(msg);
                } catch (Exception e) {
                }
            }

        }

    }

    // Stops the ticking once schools are loaded; reloads them after five empty ticks.
    @SuppressLint("HandlerLeak")
    public final Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == searchWhat) {
                searchCount++;
                // Once the snapshot holds schools, shutting the executor down makes the isShutdown
                // check in DataHandler stop starting new TickTasks.
                if (schoolsSnapshot.size() != 0) {
                    threadPool.getExecutor().shutdown();
                }else if (searchCount == 5
                        && (schoolsSnapshot == null || schoolsSnapshot.isEmpty())) {
                    threadPool.getExecutor().shutdown();
                    GetSchoolInfo.downloadSchoolInfo(
                            ChoiceSchoolActivity.this);
                    schoolAdapter.notifyDataSetChanged();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Handles both list rebuilds on the main thread. historyWhat rebuilds the saved history rows
     * and searchWhat rebuilds the pinned search hits. Each message first snapshots allSchools and
     * starts a TickTask, until the ticks have found the schools loaded and shut their pool down.
     */
    public class DataHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;

            // The snapshot is taken before anything else so that the ticks see the list this
            // message worked on.
            schoolsSnapshot = allSchools;
            if (!threadPool.getExecutor().isShutdown()) threadPool.getExecutor().execute(new TickTask());
            switch (what) {
                case searchWhat:
                    // Only the keyword is lowercased; codes and names are compared as stored,
                    // while pinyin forms are compared through PinyinUtils.
                    String keyword = searchEditText.getText().toString()
                            .toLowerCase();

                    // An empty box clears the pinned rows and leaves history untouched.
                    if (StringUtil.isEmpty(keyword)) {
                        pinnedSchools.clear();
                        schoolAdapter.notifyDataSetChanged();
                        return;
                    }

                    matchedNames.clear();
                    pinnedSchools.clear();
                    for (SchoolInfoClass school : allSchools) {
                        if (school == null) continue;
                        // A school counts as a hit if its code or name contains the keyword, or
                        // else if the full pinyin or the pinyin initials of its name do; for
                        // example, the keyword 10 hits codes 101 and 210.
                        if (school.getSchoolCode().contains(keyword)
                                || school.getSchoolName().contains(keyword)) {
                            matchedNames.add(school.getSchoolName());
                            matchedName = school.getSchoolName();
                        } else if (PinyinUtils.getFullPinyin(school.getSchoolName())
                                .contains(keyword)
                                || PinyinUtils.getPinyinInitials(school.getSchoolName())
                                .contains(keyword)) {
                            matchedNames.add(school.getSchoolName());
                            matchedName = school.getSchoolName();
                        }
                    }

                    if (matchedNames.size() == 0) {
                        schoolAdapter.notifyDataSetChanged();
                        return;
                    }

                    // Drops hits already in history, so only new schools can be pinned or passed
                    // to addSchools.
                    matchedNames = excludeKnownSchools(matchedNames,
                            historySchools);

                    // Every hit is already in history: a toast says the school has already been
                    // added, and with checkLogin set the last hit's history entry moves to the top
                    // instead of being pinned.
                    if (matchedNames.size() == 0) {
                        ToastUtil.showToast(ChoiceSchoolActivity.this,
                                "该驾校已添加！");
                        if (checkLogin) {
                            historySchools = moveSchoolToFront(matchedName,
                                    historySchools);
                        }
                        schoolAdapter.notifyDataSetChanged();
                        return;
                    }

                    // Maps each remaining name back to the first school in allSchools with that
                    // name, so pinned rows follow the order of matchedNames.
                    for (String pinnedName : matchedNames) {
                        for (SchoolInfoClass school : allSchools) {
                            if (school == null) continue;
                            if (pinnedName.equals(school.getSchoolName())) {
                                pinnedSchools.add(school);
                                break;
                            }
                        }
                    }

                    // Two schools can share a name, so both lists are reduced to one entry per
                    // name.
                    removeDuplicateSchools(pinnedSchools);
                    removeDuplicateSchools(historySchools);

                    schoolAdapter.notifyDataSetChanged();
                    break;
                case historyWhat:
                    historySchools.clear();
                    // The saved value is a comma-separated list of codes in display order, as
                    // written by listToString; with nothing saved the loop is skipped and history
                    // stays empty.
                    String codeStr = prefs.getString("HistorySchoolCode",
                            "");
                    String[] codes = ArrayUtils.normalize(codeStr.split(","));
                    if (StringUtil.isNotEmpty(codeStr)) {
                        for (String code : codes) {
                            for (SchoolInfoClass school : allSchools) {
                                if (school == null) continue;
                                // Each code takes the first school with that code; codes with no
                                // school in allSchools are dropped. For example, a saved value of
                                // 205,101 gives history rows 205 then 101.
                                if (code.equals(school.getSchoolCode())) {
                                    historySchools.add(school);
                                    if (loginInfos.get(school.getSchoolCode()) != null)
                                        school.setUserName(loginInfos.get(school.getSchoolCode()).getUserName());
                                    break;
                                }
                            }
                        }
                    }
                    schoolAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Returns a new list; the input list is not changed. For each name that appears in history,
     * one occurrence is removed from the result.
     */
    public final ArrayList<String> excludeKnownSchools(List<String> list,
                                             List<SchoolInfoClass> history) {
        ArrayList<String> result = new ArrayList<String>(list);

        for (String s : list) {
            for (SchoolInfoClass h : history) {
                if (s.equals(h.getSchoolName())) {
                    result.remove(s);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Removes later entries whose name equals an earlier one, in place. After a removal, i--
     * followed by the loop's i++ rescans the same i, so for names A, B, A, A both extra A entries
     * go and A, B remains.
     */
    public final void removeDuplicateSchools(List<SchoolInfoClass> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                if (list.get(i).getSchoolName()
                        .equals(list.get(j).getSchoolName())) {
                    list.remove(j);
                    i--;
                    break;
                }
            }
        }
    }

    /**
     * Returns a new list with the first school of that name moved to the front and the rest in
     * their old order; the matched entry is also removed from the list passed in. With no match,
     * the result holds the same schools in the same order.
     */
    public final List<SchoolInfoClass> moveSchoolToFront(String schoolName,
                                           List<SchoolInfoClass> list) {
        List<SchoolInfoClass> result = new ArrayList<SchoolInfoClass>();

        for (int i = 0; i < list.size(); i++) {
            if (schoolName.equals(list.get(i).getSchoolName())) {
                result.add(list.get(i));
                list.remove(i);
                break;
            }
        }

        result.addAll(list);

        return result;
    }

    /**
     * Bubble sort on codes read as integers, so 9 sorts before 10; every compared non-null code
     * must parse as an int or parseInt throws. Pairs that involve a null entry are left in place.
     */
    public final void sortSchoolsByCode() {
        for (int i = 0; i < allSchools.size(); i++) {
            for (int j = 0; j < allSchools.size() - i - 1; j++) {
                SchoolInfoClass schoolA = allSchools.get(j);
                SchoolInfoClass schoolB = allSchools.get(j + 1);
                if (schoolA != null && schoolB != null
                        && Integer.parseInt(schoolA.getSchoolCode()) > Integer
                        .parseInt(schoolB.getSchoolCode())) {
                    SchoolInfoClass temp = allSchools.get(j);
                    allSchools.set(j, allSchools.get(j + 1));
                    allSchools.set(j + 1, temp);
                }
            }
        }
    }

    public final void initView() {
        // The schools must be loaded and sorted here, before the history message below is handled.
        allSchools = GetSchoolInfo.getSchoolInfoList(this);

        sortSchoolsByCode();

        hintView = findViewById(R.id.hint_tv);
        searchEditText = findViewById(R.id.choice_school_editText);
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                searchEditText.requestFocus();
                cancelView.setVisibility(View.VISIBLE);
                // Returning false lets the EditText still handle the touch itself.
                return false;
            }

        });
        // Queued on the view so the keyboard request runs after onCreate has returned.
        searchEditText.post(() -> showSearchKeyboard());
        cancelView = (TextView) findViewById(R.id.cancle);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.clearFocus();
                InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                cancelView.setVisibility(View.GONE);
            }
        });
        backButton = (ImageButton) findViewById(R.id.choice_school_backbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewpos) {
                finish();
            }
        });
        schoolListView = (ListView) findViewById(R.id.choice_school_listView);
        schoolListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent = new Intent();
                // Same split as the adapter: positions below pinnedSchools.size() are pinned rows
                // and the rest index history from zero.
                if (position < pinnedSchools.size())
                    intent.putExtra("SCHOOL_NAME", pinnedSchools.get(position)
                            .getSchoolName());
                else
                    intent.putExtra(
                            "SCHOOL_NAME",
                            historySchools
                                    .get(position - pinnedSchools.size())
                                    .getSchoolName());
                // Result code 0 is the value of Activity.RESULT_CANCELED; callers get the name
                // through the SCHOOL_NAME extra.
                setResult(0, intent);
                InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
            }
        });

        schoolAdapter = new SchoolAdapter();
        schoolListView.setAdapter(schoolAdapter);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (searchEditText.getText().length() == 0) {
                    hintView.setVisibility(View.VISIBLE);
                }else {
                    hintView.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                hintView.setVisibility(View.GONE);
                // Every edit reruns the search through the handler, so the list rebuild happens on
                // the handler's thread after the edit.
                dataHandler.sendEmptyMessage(searchWhat);
                if (searchEditText.getText().length() == 0) {
                    hintView.setVisibility(View.VISIBLE);
                }else {
                    hintView.setVisibility(View.GONE);
                }
            }
        });
        if (searchEditText.getText().length() == 0) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }

        // Builds the initial history list once the handler gets to the message.
        dataHandler.sendEmptyMessage(historyWhat);
    }

    /**
     * 添加按钮（布局的 onClick）：把搜到的、还不在历史里的驾校交给 AddSchoolActivity 添加
     */
    public void addSchools(View view) {
        Intent intent = new Intent(this, AddSchoolActivity.class);
        // Passes a copy of the current matchedNames; request code 1 is what onActivityResult
        // receives.
        intent.putStringArrayListExtra("searchSchoolNames", new ArrayList<String>(matchedNames));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the result, the pinned hits are dropped and history is rebuilt from the saved
        // codes, which may have changed.
        pinnedSchools.clear();
        dataHandler.sendEmptyMessage(historyWhat);
    }

    private void showSearchKeyboard() {
        DeviceUtils.showSoftInput(ChoiceSchoolActivity.this, searchEditText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_school);

        // prefs and loginInfos must be set before initView, because the history message it sends
        // reads both of them.
        prefs = AppConfig.getSharedPreferences(this);
		loginInfos = LoginInfoToMapJson.stringToMap(SharedPreferenceClass.getShare(this).getString("LOGIN_INFO", "[]"));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenDensity = dm.density;

        Intent intent = getIntent();
        checkLogin = intent.getBooleanExtra("checkLogin", false);
        showAccount = intent.getBooleanExtra("isShowAccount", true);
        showSchool = intent.getBooleanExtra("isShowSchool", true);

        initView();
    }

    /**
     * Joins school codes with commas and drops the trailing one, giving the format the history
     * loader splits: codes 101 and 205 give 101,205, and a null or empty list gives an empty
     * string.
     */
    public final String listToString(List<SchoolInfoClass> schools) {
        StringBuffer sb = new StringBuffer();

        if (schools != null && schools.size() > 0) {
            for (SchoolInfoClass school : schools) {
                sb.append(school.getSchoolCode());
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    public class SchoolAdapter extends BaseAdapter {

        @Override
        public int getCount() {
        	// With showSchool false only pinned rows count, so history rows are never requested.
        	if (showSchool) {
	            return pinnedSchools.size() + historySchools.size();
			} else {
				return pinnedSchools.size();
			}
        }

        @Override
        public Object getItem(int position) {
            if (position < pinnedSchools.size()) {
                return pinnedSchools.get(position);
            } else {
                return historySchools.get(position - pinnedSchools.size());
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Row views are recycled; the ViewHolder stored as the tag saves repeated findViewById
            // lookups.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(
                        ChoiceSchoolActivity.this).inflate(
                        R.layout.listview_choice_school_item, null);

                viewHolder.nameView = (TextView) convertView.findViewById(R.id.choice_school_item_textview);
                viewHolder.deleteView = (RelativeLayout) convertView.findViewById(R.id.choice_school_item_delete);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (position < pinnedSchools.size()) {
                viewHolder.nameView.setText(pinnedSchools.get(position)
                        .getSchoolName());
                viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The pinned delete only changes the list in memory; nothing is saved.
                        SchoolInfoClass school = pinnedSchools.get(position);
                        if (pinnedSchools.remove(school)) {
                            schoolAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(
                                    ChoiceSchoolActivity.this,
                                    "删除失败！");
                        }
                    }
                });
            } else {
            	String userName = historySchools.get(position - pinnedSchools.size()).getUserName();
            	// With no user name, or with showAccount false, the row shows the name followed by
            	// a single space, for example "SchoolA " instead of "SchoolA alice".
            	if (historySchools.get(position - pinnedSchools.size()).getUserName() == null
            			|| !showAccount) {
                    userName = "";
                }
                viewHolder.nameView
                        .setText(historySchools
                                .get(position - pinnedSchools.size())
                                .getSchoolName() + " " + userName);
                viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SchoolInfoClass school = historySchools.get(position
                                - pinnedSchools.size());
                        if (historySchools.remove(school)) {
                            // Persists the shortened history right away; commit writes
                            // synchronously, so the removal is saved before the list redraws.
                            String codeStr = listToString(historySchools);
                            prefs.edit().putString("HistorySchoolCode",
                                    codeStr).commit();
                            schoolAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(
                                    ChoiceSchoolActivity.this,
                                    "删除失败！");
                        }
                    }
                });

            }

            return convertView;
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the lists after the activity ends means any message still handled later would
        // find them null.
        matchedNames = null;
        historySchools = null;
        pinnedSchools = null;

        System.gc();
        super.onDestroy();
    }

    public class ViewHolder {
        public TextView nameView = null;
        public RelativeLayout deleteView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back returns the name of the last history entry, or no intent if history is empty,
            // before finishing; the method returns false for every key.
            if (historySchools.size() > 0) {
                Intent inte = new Intent();
                inte.putExtra("SCHOOL_NAME", historySchools.get(historySchools.size() - 1).getSchoolName());
                setResult(0, inte);
            } else {
                setResult(0, null);
            }
            finish();
        }
        return false;
    }
}
