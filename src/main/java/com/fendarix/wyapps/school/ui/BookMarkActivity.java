/*
 * Shows two rows of tags for one student and two rows of tags the current user has used, and lets
 * the user add or delete them. Request code 18 works on the student's tags, keyed by the student
 * id from the launching intent, and 21 works on the user's tags, keyed by AppContext.userId. Each
 * ThreadManger task reports to onCallbackFromThread, which passes the result and its "action" to
 * ActivityHandler; an insert or delete triggers a reload, and a plain load replaces the list and
 * rebuilds its rows. Tapping a tag puts it in the edit field and sets which list delete acts on.
 * Leaving returns the student's tags to the caller with result code 7.
 */
package com.fendarix.wyapps.school.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.tm.reg.domain.BookMark;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;

/**
 * Implements ThreadCallBack so that tasks started with this activity as the callback report their
 * results and failures here.
 */
public class BookMarkActivity extends BaseActivity implements ThreadCallBack {
	private static final String TAG = BookMarkActivity.class.getSimpleName();
	/**
	 * Student id read from the launching intent; it is null if the extra is absent.
	 */
	String sId;
	private ImageView back;
	private LinearLayout studentMark01;
	private LinearLayout studentMark02;
	private LinearLayout usedMark01;
	private LinearLayout usedMark02;
	private EditText markEdit;
	private Button addBtn;
	private Button deleteBtn;

	/**
	 * sMark and cMark hold the last tag built for an insert request of the matching kind; the
	 * static accessors below also read and replace them.
	 */
	private BookMark sMark;
	private List<BookMark> sMarkList;
	private com.dravofen.tm.base.domain.BookMark cMark;
	private List<com.dravofen.tm.base.domain.BookMark> cMarkList;
	/**
	 * Null until a tag is tapped, then true for a student tag or false for a used tag; while it is
	 * null the delete button only shows a toast.
	 */
	private Boolean isSmark;
	private TextView markClick;

	private ActivityHandler myHandler;

	/**
	 * @see Activity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_mark);

		// The extra key is spelled "studnetId" and must match the key the sender puts.
		sId = getIntent().getStringExtra("studnetId");

		back = (ImageView) findViewById(R.id.student_info_backbtn);
		back.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Joins the student's tags with commas, for example [a, b, c] gives "a,b,c" and an
				// empty list gives an empty string.
				StringBuilder markString = new StringBuilder();
				for (int i = 0; i < sMarkList.size(); i++) {
					BookMark e = sMarkList.get(i);
					if (i == 0) {
						markString.append(e.getContent());
					} else {
						markString.append("," + e.getContent());
					}
				}
				Intent bkIntent = new Intent();
				bkIntent.putExtra("BookMark", markString.toString());
				// Result code 7 is the same code the back-key path in onKeyDown uses, so the
				// caller gets the same data either way.
				setResult(7, bkIntent);
				finish();
			}
		});

		studentMark01 = (LinearLayout) findViewById(R.id.bookmark_student_line01);
		studentMark02 = (LinearLayout) findViewById(R.id.bookmark_student_line02);
		usedMark01 = (LinearLayout) findViewById(R.id.bookmark_used_line01);
		usedMark02 = (LinearLayout) findViewById(R.id.bookmark_used_line02);
		markEdit = (EditText) findViewById(R.id.bookmark_editText);
		addBtn = (Button) findViewById(R.id.bookmark_addBtn);
		deleteBtn = (Button) findViewById(R.id.bookmark_deleteBtn);

		// The handler is created before any task starts because onCallbackFromThread posts through
		// myHandler.
		myHandler = new ActivityHandler(BookMarkActivity.this);
		sMarkList = new ArrayList<BookMark>();
		BookMark param = new BookMark();
		param.setStudentId(sId);
		// A load request passes no "action" extra, so ActivityHandler treats its result as the
		// full student tag list.
		ThreadManger.exeTask(null, this, 18, false, param);

		cMarkList = new ArrayList<com.dravofen.tm.base.domain.BookMark>();
		com.dravofen.tm.base.domain.BookMark param1 = new com.dravofen.tm.base.domain.BookMark();
		param1.setUserId(AppContext.userId);
		// Same load pattern for the user's used tags, keyed by the logged-in user id.
		ThreadManger.exeTask(null, this, 21, false, param1);

		addBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String editText = markEdit.getText().toString();
				if (editText.length() != 0) {
					Boolean isStuMarkExist = false;
					// An exact text match against the student's tags blocks the student insert,
					// and only this case shows the "already exists" toast.
					for (BookMark sm : sMarkList) {
						if (editText.equals(sm.getContent())) {
							isStuMarkExist = true;
							Toast.makeText(BookMarkActivity.this, "标签已存在", Toast.LENGTH_LONG).show();
							break;
						}
					}
					if (!isStuMarkExist) {
						sMark = new BookMark();
						sMark.setStudentId(sId);
						sMark.setContent(editText);
						HashMap<String, String> extra = new HashMap<String, String>(16);
						extra.put("action", "insert");
						// The "insert" action tells ActivityHandler to reload the student list
						// once the task returns a non-empty result.
						ThreadManger.exeTask(null, BookMarkActivity.this, 18, sMark, extra);
					}

					// The used-tag check runs whether or not the student insert was blocked, so a
					// tag already on the student can still be added to the used list, and the
					// reverse.
					Boolean isUsedMarkExist = false;
					for (com.dravofen.tm.base.domain.BookMark cm : cMarkList) {
						if (editText.equals(cm.getName())) {
							isUsedMarkExist = true;
							break;
						}
					}
					if (!isUsedMarkExist) {
						cMark = new com.dravofen.tm.base.domain.BookMark();
						cMark.setName(editText);
						cMark.setUserId(AppContext.userId);
						HashMap<String, String> extra1 = new HashMap<String, String>(16);
						extra1.put("action", "insert");
						ThreadManger.exeTask(null, BookMarkActivity.this, 21, cMark, extra1);
					}
				} else {
					Toast.makeText(BookMarkActivity.this, "请输入您要添加的标签", Toast.LENGTH_LONG).show();
				}
			}
		});

		// delete exist mark
		deleteBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String editText = markEdit.getText().toString();
				// Delete needs text and a prior tap; the text is looked up only in the list chosen
				// by the last tapped tag, and if nothing matches no request is sent and no message
				// appears.
				if (editText.length() != 0 && isSmark != null) {
					if (isSmark) {
						for (BookMark sm : sMarkList) {
							if (editText.equals(sm.getContent())) {
								HashMap<String, String> extra = new HashMap<String, String>(16);
								extra.put("action", "delete");
								ThreadManger.exeTask(null, BookMarkActivity.this, 18, sm, extra);
								break;
							}
						}
					} else {
						for (com.dravofen.tm.base.domain.BookMark cm : cMarkList) {
							if (editText.equals(cm.getName())) {
								HashMap<String, String> extra1 = new HashMap<String, String>(16);
								extra1.put("action", "delete");
								ThreadManger.exeTask(null, BookMarkActivity.this, 21, cm, extra1);
								break;
							}
						}
					}

				} else {
					Toast.makeText(BookMarkActivity.this, "请输入您要删除的标签", Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/**
	 * Forwards task results to the UI thread, because the Handler is created in onCreate and so
	 * runs handleMessage on that thread.
	 */
	public class ActivityHandler extends Handler {
		public java.lang.ref.WeakReference<BookMarkActivity> activityRef;

		public ActivityHandler(BookMarkActivity activity) {
			activityRef = new java.lang.ref.WeakReference<BookMarkActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				if (activityRef != null) {
					final BookMarkActivity curr = activityRef.get();
					String action = msg.getData().getString("action");
					ResultData result = (ResultData) msg.obj;
					// msg.what is the request code (18 or 21) and the Bundle carries the "action"
					// from the task's extra map.
					switch (msg.what) {
					case 18:
						// After an insert or delete, a non-empty result triggers a fresh load of
						// the same list; an empty result leaves the shown tags unchanged.
						if ("insert".equals(action)) {
							if (!result.getList().isEmpty()) {
								BookMark param = new BookMark();
								param.setStudentId(sId);
								ThreadManger.exeTask(null, curr, 18, false, param);
							}
						} else if ("delete".equals(action)) {
							if (!result.getList().isEmpty()) {
								BookMark param = new BookMark();
								param.setStudentId(sId);
								ThreadManger.exeTask(null, curr, 18, false, param);
							}
						} else {
							// A plain load replaces the whole list before the rows are rebuilt, so
							// stale or duplicate entries do not build up.
							curr.sMarkList.clear();
							curr.sMarkList.addAll(result.getList());
							refreshStudentMark(curr);
						}
						break;
					case 21:
						if ("insert".equals(action)) {
							if (!result.getList().isEmpty()) {
								com.dravofen.tm.base.domain.BookMark param1 = new com.dravofen.tm.base.domain.BookMark();
								param1.setUserId(AppContext.userId);
								ThreadManger.exeTask(null, curr, 21, false, param1);
							}
						} else if ("delete".equals(action)) {
							if (!result.getList().isEmpty()) {
								com.dravofen.tm.base.domain.BookMark param1 = new com.dravofen.tm.base.domain.BookMark();
								param1.setUserId(AppContext.userId);
								ThreadManger.exeTask(null, curr, 21, false, param1);
							}
						} else {
							curr.cMarkList.clear();
							curr.cMarkList.addAll(result.getList());
							refreshUsedMark(curr);
						}
						break;
					}

				}
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
		}
	}

	@Override
	public void onCallbackFromThread(final int callBackCode, final Map<String, String> extra, final ResultData result) {
		Message msg;
		Bundle bund;
		switch (callBackCode) {
		case 18:
			msg = myHandler.obtainMessage();
			msg.what = callBackCode;
			msg.obj = result;
			bund = new Bundle();
			bund.putString("action", extra.get("action"));
			msg.setData(bund);
			BookMarkActivity.this.myHandler.sendMessage(msg);
			break;
		case 21:
			msg = myHandler.obtainMessage();
			msg.what = callBackCode;
			msg.obj = result;
			bund = new Bundle();
			bund.putString("action", extra.get("action"));
			msg.setData(bund);
			BookMarkActivity.this.myHandler.sendMessage(msg);
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds both student rows from sMarkList and packs tags greedily: the first row is tried
	 * first, then the second, and a tag that fits neither is not shown.
	 */
	private void updateStudentMark() {
		studentMark01.removeAllViews();
		studentMark02.removeAllViews();
		final float scale = getResources().getDisplayMetrics().density;
		float lengthSum1 = 0;
		float lengthSum2 = 0;
		for (int i = 0; i < sMarkList.size(); i++) {
			final BookMark e = sMarkList.get(i);
			TextView markView = new TextView(this);
			LinearLayout.LayoutParams ltp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The 5dp right margin and 3dp padding on each side add up to the 11dp added to the
			// row width for each placed tag.
			ltp.setMargins(0, 0, (int) (5 * scale), 0);
			markView.setLayoutParams(ltp);
			markView.setText(e.getContent());
			markView.setBackgroundColor(Color.parseColor("#B4D1E6"));
			markView.setTextColor(Color.BLACK);
			markView.setSingleLine();
			markView.setPadding((int) (3 * scale), 0, (int) (3 * scale), 0);
			final String mark = e.getContent();
			markView.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Selecting a student tag resets the previous highlight and arms delete for
					// the student list.
					isSmark = true;
					if (markClick != null) {
						markClick.setBackgroundColor(Color.parseColor("#B4D1E6"));
					}
					markClick = (TextView) v;
					markEdit.setText(mark);
					v.setBackgroundColor(Color.parseColor("#7FAC43"));
				}
			});
			Paint paint = markView.getPaint();
			float len = paint.measureText(e.getContent());
			// Each row has a budget of 260dp and only the text width is checked against it; at
			// density 2 the budget is 520px, so three 200px tags place as 0+200 (sum 222), 222+200
			// (sum 444), and the third, at 644, goes to row two.
			if ((lengthSum1 + len) < (260 * scale)) {
				studentMark01.addView(markView);
				lengthSum1 += (len + (11 * scale));
			} else if ((lengthSum2 + len) < (260 * scale)) {
				studentMark02.addView(markView);
				lengthSum2 += (len + (11 * scale));
			}
		}
		studentMark01.invalidate();
		studentMark02.invalidate();
		// Clearing the edit field here also clears any text typed before the reload finished.
		markEdit.setText("");
	}

	/**
	 * Rebuilds the used-tag rows with the same packing rules as updateStudentMark, using getName
	 * instead of getContent.
	 */
	private void updateUsedMark() {
		usedMark01.removeAllViews();
		usedMark02.removeAllViews();
		final float scale = getResources().getDisplayMetrics().density;
		float lengthSum1 = 0;
		float lengthSum2 = 0;
		for (int i = 0; i < cMarkList.size(); i++) {
			final com.dravofen.tm.base.domain.BookMark e = cMarkList.get(i);
			TextView markView = new TextView(this);
			LinearLayout.LayoutParams ltp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			ltp.setMargins(0, 0, (int) (5 * scale), 0);
			markView.setLayoutParams(ltp);
			markView.setText(e.getName());
			markView.setBackgroundColor(Color.parseColor("#B4D1E6"));
			markView.setTextColor(Color.BLACK);
			markView.setSingleLine();
			markView.setPadding((int) (3 * scale), 0, (int) (3 * scale), 0);
			final String mark = e.getName();
			markView.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Selecting a used tag arms delete for the used-tag list instead of the
					// student's.
					isSmark = false;
					if (markClick != null) {
						markClick.setBackgroundColor(Color.parseColor("#B4D1E6"));
					}
					markClick = (TextView) v;
					markEdit.setText(mark);
					v.setBackgroundColor(Color.parseColor("#7FAC43"));
				}
			});
			Paint paint = markView.getPaint();
			// A tag with a null name gets a view built but not added, so it never shows.
			if (e.getName() != null) {
				float len = paint.measureText(e.getName());

				if ((lengthSum1 + len) < (260 * scale)) {
					usedMark01.addView(markView);
					lengthSum1 += (len + (11 * scale));
				} else if ((lengthSum2 + len) < (260 * scale)) {
					usedMark02.addView(markView);
					lengthSum2 += (len + (11 * scale));
				}
			}
		}
		usedMark01.invalidate();
		usedMark02.invalidate();
		markEdit.setText("");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			StringBuilder markString = new StringBuilder();
			for (int i = 0; i < sMarkList.size(); i++) {
				BookMark e = sMarkList.get(i);
				if (i == 0) {
					markString.append(e.getContent());
				} else {
					markString.append("," + e.getContent());
				}
			}
			Intent bkIntent = new Intent();
			bkIntent.putExtra("BookMark", markString.toString());
			BookMarkActivity.this.setResult(7, bkIntent);
			finish();
		}
		return false;
	}

	/**
	 * Static wrappers that ActivityHandler calls with the activity it took from its weak
	 * reference.
	 */
	public static void refreshStudentMark(final BookMarkActivity the) {
		the.updateStudentMark();
	}

	public static void refreshUsedMark(final BookMarkActivity the) {
		the.updateUsedMark();
	}

	@Override
	public void onCallbackFromThreadWithFail(int callBackCode, Map<String, String> extra, AppException fail) {
	}

	/**
	 * Static accessors exposing the activity's private state to callers holding an instance.
	 */
	public static com.dravofen.tm.base.domain.BookMark getCMark(BookMarkActivity the) {
		return the.cMark;
	}

	public static void setCMark(BookMarkActivity the, final com.dravofen.tm.base.domain.BookMark arg) {
		the.cMark = arg;
	}

	public static List getCMarkList(BookMarkActivity the) {
		return the.cMarkList;
	}

	public static TextView getMarkClick(BookMarkActivity the) {
		return the.markClick;
	}

	public static void setMarkClick(BookMarkActivity the, final TextView arg) {
		the.markClick = arg;
	}

	public static EditText getMarkEdit(BookMarkActivity the) {
		return the.markEdit;
	}

	public static Boolean getIsSmark(BookMarkActivity the) {
		return the.isSmark;
	}

	public static void setIsSmark(BookMarkActivity the, final Boolean arg) {
		the.isSmark = arg;
	}

	public static List getSMarkList(BookMarkActivity the) {
		return the.sMarkList;
	}

	public static BookMark getSMark(BookMarkActivity the) {
		return the.sMark;
	}

	public static void setSMark(BookMarkActivity the, final BookMark arg) {
		the.sMark = arg;
	}

	public static String getTag() {
		return TAG;
	}
}
