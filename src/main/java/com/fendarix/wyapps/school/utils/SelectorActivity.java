/*
 * onCreate binds the views and listeners, then fills the options from the intent's list or from
 * loadChoices. loadChoices runs fetchChoices on a ThreadPools executor and posts the result back
 * through a main-looper handler. choices holds every option, and filter() rebuilds shownChoices
 * from it on each text change. ChoiceAdapter and item clicks both read shownChoices. Subclasses
 * can override givenChoices, fetchChoices or isChosen to change where options come from and which
 * one is highlighted.
 */
package com.fendarix.wyapps.school.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.base.domain.Dictionary;
import com.fendarix.wyapps.school.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtils;
import unnamed.PinyinUtils;
import unnamed.ThreadPools;

/**
 * 选择器：列出一组选项，点选一项后以结果码5返回，选中的文字放在"select"里。
 * intent参数：title 标题；selectList 选项列表（ArrayList&lt;String&gt;）；没有selectList时，
 * name 是字典类别（如examSchool、regPoint、coachingGrid），选项取服务器上该类别启用的字典项名称，
 * 第一项为空白（表示不限）。输入框按名称或拼音首字母过滤。
 */
public class SelectorActivity extends BaseActivity {

	public static final String TAG = SelectorActivity.class.getSimpleName();
	/** 选中后返回的结果码 */
	public static final int RESULT_SELECTED = 5;

	/**
	 * Every option as loaded; filter() copies the matching ones into shownChoices.
	 */
	protected final List<String> choices = new ArrayList<String>();
	/**
	 * What the list shows. The adapter and item clicks both index into it, so a clicked position
	 * refers to the filtered list.
	 */
	protected final List<String> shownChoices = new ArrayList<String>();
	protected String title;
	/**
	 * Dictionary type taken from the "name" extra; when it is null or empty, fetchChoices returns
	 * only the blank item.
	 */
	protected String kind;
	protected ListView listView;
	protected ProgressBar progressBar;
	protected ImageView refreshButton;
	protected EditText searchInput;
	protected TextView hintView;
	protected ChoiceAdapter adapter;
	/**
	 * Main-thread handler that loadChoices uses to hand results back from the pool thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selector_coach);
		listView = (ListView) findViewById(R.id.select_listview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		refreshButton = (ImageView) findViewById(R.id.refresh_now);
		searchInput = (EditText) findViewById(R.id.choice_school_editText);
		hintView = (TextView) findViewById(R.id.hint_tv);
		final TextView cancelView = (TextView) findViewById(R.id.cancle);

		title = getIntent().getStringExtra("title");
		kind = getIntent().getStringExtra("name");
		((TextView) findViewById(R.id.select_top)).setText(title);

		adapter = new ChoiceAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				select(shownChoices.get(position));
			}
		});
		findViewById(R.id.select_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DeviceUtils.hideKeyboard(SelectorActivity.this);
				finish();
			}
		});
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap starts another background load, and whichever load finishes last sets
				// the list.
				loadChoices();
			}
		});
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires afterTextChanged, which shows the hint and refilters to
				// the full list.
				searchInput.setText("");
				searchInput.clearFocus();
				DeviceUtils.hideKeyboard(SelectorActivity.this);
				cancelView.setVisibility(View.GONE);
			}
		});
		searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The cancel button appears when the input gains focus, and only the cancel
				// handler hides it again.
				if (hasFocus) {
					cancelView.setVisibility(View.VISIBLE);
				}
			}
		});
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				hintView.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
				filter();
			}
		});

		// A list from the caller hides the refresh button because there is nothing to reload;
		// otherwise options are fetched from the server at once.
		List<String> given = givenChoices();
		if (given != null) {
			refreshButton.setVisibility(View.GONE);
			showChoices(given);
		} else {
			refreshButton.setVisibility(View.VISIBLE);
			loadChoices();
		}
	}

	/** 调用方给出的选项；没有时返回null，由服务器取 */
	protected List<String> givenChoices() {
		Serializable extra = getIntent().getSerializableExtra("selectList");
		// An absent extra, or one that is not a List such as a String array, gives null, and
		// onCreate then calls loadChoices.
		if (!(extra instanceof List)) {
			return null;
		}
		List<String> list = new ArrayList<String>();
		for (Object item : (List<?>) extra) {
			// Null items become "" and all others their String.valueOf text, so the adapter never
			// sees null.
			list.add(item == null ? "" : String.valueOf(item));
		}
		return list;
	}

	/** 后台取选项，取完在主线程显示 */
	protected void loadChoices() {
		progressBar.setVisibility(View.VISIBLE);
		ThreadPools.getExecutorService().execute(new Runnable() {
			@Override
			public void run() {
				// If fetchChoices throws, this empty list is shown, so the screen has no options
				// at all, not even the blank one.
				List<String> loaded = new ArrayList<String>();
				try {
					loaded = fetchChoices();
				} catch (Exception e) {
					AppLog.error(TAG, e);
				}
				final List<String> result = loaded;
				// Views are touched only on the main thread, so the result is posted there instead
				// of shown here.
				handler.post(new Runnable() {
					@Override
					public void run() {
						progressBar.setVisibility(View.GONE);
						showChoices(result);
					}
				});
			}
		});
	}

	/** 取字典类别kind中启用的字典项名称，前面加一个空白项。在后台线程调用。 */
	protected List<String> fetchChoices() throws Exception {
		List<String> names = new ArrayList<String>();
		// The blank first entry is added even when kind is missing or the server returns nothing.
		names.add("");
		if (kind == null || kind.length() == 0) {
			return names;
		}
		Dictionary query = new Dictionary();
		query.setType(kind);
		List<Dictionary> dictionaries = ApiClient.getDictionaryList(query);
		if (dictionaries != null) {
			for (Dictionary dictionary : dictionaries) {
				// A null disabled flag counts as enabled; only an explicit true drops the item.
				boolean enabled = dictionary.getDisabled() == null || !dictionary.getDisabled();
				// Items whose type differs from kind, or that have no name, are also skipped.
				if (enabled && kind.equals(dictionary.getType()) && dictionary.getName() != null) {
					names.add(dictionary.getName());
				}
			}
		}
		return names;
	}

	protected void showChoices(List<String> list) {
		choices.clear();
		// choices is replaced, not appended to, and the current search text is applied at once.
		choices.addAll(list);
		filter();
	}

	/** 按输入的文字或拼音首字母过滤 */
	protected void filter() {
		// The input is trimmed and lowercased once, and each choice and its pinyin forms are
		// lowercased before comparison.
		String text = searchInput.getText().toString().trim().toLowerCase();
		shownChoices.clear();
		for (String choice : choices) {
			// An empty filter keeps every choice. Otherwise a choice stays when the text occurs in
			// its name or in what PinyinUtils.getInitials or PinyinUtils.getPinyin returns for it.
			if (text.length() == 0 || choice.toLowerCase().contains(text)
					|| PinyinUtils.getInitials(choice).toLowerCase().contains(text)
					|| PinyinUtils.getPinyin(choice).toLowerCase().contains(text)) {
				shownChoices.add(choice);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/** 返回选中的一项 */
	protected void select(String choice) {
		Intent result = new Intent();
		result.putExtra("select", choice);
		// The result code is 5 rather than RESULT_OK, so callers must check for RESULT_SELECTED.
		setResult(RESULT_SELECTED, result);
		DeviceUtils.hideKeyboard(this);
		finish();
	}

	protected class ChoiceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return shownChoices.size();
		}

		@Override
		public Object getItem(int position) {
			return shownChoices.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so text and colour are set on every call, not only after
			// inflating.
			if (convertView == null) {
				convertView = LayoutInflater.from(SelectorActivity.this).inflate(R.layout.select_list_item, parent, false);
			}
			TextView label = (TextView) convertView.findViewById(R.id.select_text);
			label.setText(shownChoices.get(position));
			label.setTextColor(getResources().getColor(isChosen(shownChoices.get(position)) ? R.color.blue : R.color.black));
			return convertView;
		}
	}

	/** 是否是调用方标出的当前值 */
	protected boolean isChosen(String choice) {
		// By default no item is marked, so every row is black; a subclass can override this to
		// highlight the current value.
		return false;
	}
}
