/*
 * Lists the accounts the user has logged into before and lets one be switched to or deleted.
 * onCreate joins the comma-separated school codes in historyPrefs with the school catalog from
 * GetSchoolInfo and the stored LOGIN_INFO map, keeps only schools present in all three, then
 * orders them by school name with PinyinComparator. AccountAdapter draws that schools list; delete
 * taps go through showDeleteConfirm to deleteAccount, which rewrites both preference entries and
 * drops the row, while row taps log out and reopen LoginActivity for the chosen school. While the
 * confirm popup is showing, dispatchTouchEvent swallows every touch meant for the screen
 * underneath.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.common.LoginInfo;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.ui.LoginActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.dravofen.android.base.AppManager;
import unnamed.ArrayUtils;
import unnamed.DeviceUtils;
import com.fendarix.wyapps.school.utils.LoginInfoToMapJson;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import com.dravofen.android.base.AppConfig;
import com.dravofen.common.SchoolInfoClass;
import com.fendarix.wyapps.school.utils.GetSchoolInfo;
import unnamed.PinyinComparator;
import com.dravofen.android.common.StringUtil;
import unnamed.ThreadPools;
import com.dravofen.android.common.ToastUtil;

/**
 * 快捷切换
 */
public class MultiAccountActivity extends BaseActivity {
	/**
	 * Returned by getApp, whose logout gates an account switch.
	 */
	public SchoolApplication myApp;
	/**
	 * The current delete-confirm popup; while it is showing, dispatchTouchEvent consumes all
	 * touches to this screen.
	 */
	public PopupWindow popupWindow;
	/** 返回 **/
	public ImageView backButton;
	/**学校列表**/
	public List<SchoolInfoClass> schools = new ArrayList<SchoolInfoClass>();
	/**
	 * Filled alongside schools in history order in onCreate; the later sort reorders schools only,
	 * not this list.
	 */
	public List<String> schoolNames = new ArrayList<String>();
	/**历史学校列表**/
	public SharedPreferences historyPrefs;
	/**
	 * Keyed by school code; a history entry is listed only if its code has a key here.
	 */
	public HashMap<String, LoginInfo> loginInfos = new HashMap<String, LoginInfo>();
	/**学校列表数据适配器**/
	public AccountAdapter adapter;
	/**
	 * Holds the LOGIN_INFO JSON that deleteAccount rewrites after a removal.
	 */
	public SharedPreferences loginPrefs;
    /**
     * Runs the logout in deleteAccount when the current account is deleted.
     */
    public ThreadPools executor = new ThreadPools();

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true consumes the event, so nothing under the popup reacts to taps.
		if (popupWindow != null && popupWindow.isShowing()) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 删除账号
	 */
	public final void deleteAccount(int position) {
		String schoolCode;
		String mySchoolCode;
		SchoolInfoClass schoolItem = schools.get(position);
		String historySchoolCode = historyPrefs.getString("HistorySchoolCode", "");
		String[] historySchoolCodes = historySchoolCode.split(",");
		for (int i = 0; i < historySchoolCodes.length; i++) {
			mySchoolCode = historySchoolCodes[i];
			if (mySchoolCode.equals(schoolItem.getSchoolCode())) {
				mySchoolCode = "";
			}
			historySchoolCodes[i] = mySchoolCode;
		}

		StringBuilder builder = new StringBuilder();
		for (String s : historySchoolCodes) {
			if (StringUtil.isNotEmpty(s)) {
				builder.append(s).append(',');
			}
		}

		// Drops the trailing comma; each appended code adds at least two characters, so a length
		// above 1 means at least one code, and an empty builder stores an empty string.
		if (builder.length() > 1) {
			builder.setLength(builder.length() - 1);
		} else {
			builder.append("");
		}

		historySchoolCode = builder.toString();
		SharedPreferences.Editor editor = historyPrefs.edit();
		editor.putString("HistorySchoolCode", historySchoolCode).apply();
		schoolCode = schoolItem.getSchoolCode();
		// Removing the code from loginInfos and rewriting LOGIN_INFO means onCreate will not
		// rebuild this row next time.
		loginInfos.remove(schoolCode);
		schools.remove(position);
		// 更新登录信息
		String tmp = LoginInfoToMapJson.mapToJSONString(loginInfos);
		loginPrefs.edit().putString("LOGIN_INFO", tmp).apply();
		// Only when the deleted entry's code equals AppContext.companyId is the user logged out. Logout
		// runs on the executor thread while the login screen opens with CLEAR_TOP and this screen
		// finishes.
		if (AppContext.companyId.equals(schoolItem.getSchoolCode())) {
            // Captured in a final local so the Runnable can reach it.
            final SchoolApplication app = (SchoolApplication) getApplication();
            executor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    app.logout();
                }
            });
			Intent intent = new Intent(this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("logout", true);
			intent.putExtra("delete", true);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * 打开删除确认窗口
	 */
	public final void showDeleteConfirm(final View anchorView, final int position) {
		// 提醒框视图
		View v = LayoutInflater.from(this).inflate(R.layout.popup_window_tool_tip_box, null);
		popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 设置透明度
		darkenBackground(0.5f);
		// 关闭按钮
		TextView closeBtn = (TextView) v.findViewById(R.id.close);
		// 确定按钮
		TextView sureBtn = (TextView) v.findViewById(R.id.sure);
		// 提醒框内容
		TextView text = (TextView) v.findViewById(R.id.message);
		text.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// Converts 7 dp to pixels so the padding scales with screen density.
		int padding = DeviceUtils.dpToPx(this, 7.0F);
		text.setPadding(padding, padding, padding, padding);

		// The message joins school name and user name with no separator between them.
		String textStr = "确定删除" + schools.get(position).getSchoolName() + schools.get(position).getUserName() + "？";
		text.setText(textStr);
		sureBtn.setTextColor(Color.RED);
		closeBtn.setText("否");
		sureBtn.setText("是");

		// 关闭
		closeBtn.setOnClickListener(new View.OnClickListener() {
			// Closing the menu and notifying redraws the row in its normal state before the popup
			// goes away.
			@Override
			public void onClick(View v) {
				((SwipeMenuLayout)anchorView).closeMenu();
				adapter.notifyDataSetChanged();
				popupWindow.dismiss();
			}
		});
		// 删除
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is dismissed before deleteAccount, which may finish this activity when
				// the current account is deleted.
				popupWindow.dismiss();
                ((SwipeMenuLayout)anchorView).closeMenu();
				deleteAccount(position);
				adapter.notifyDataSetChanged();
			}
		});
		// 提醒框设置
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(false);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
		popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				darkenBackground(1f);
			}
		});
		// Touches flagged ACTION_OUTSIDE dismiss the popup; returning false lets every touch still
		// reach the popup's own views.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
				}
				return false;
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multi_account);
		myApp = (SchoolApplication) getApplication();
		TextView moreBtn = (TextView) findViewById(R.id.more);
		// 更多
		moreBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent addAccount = new Intent(MultiAccountActivity.this, AddAccountActivity.class);
				startActivity(addAccount);
			}
		});
		backButton = (ImageView) findViewById(R.id.multi_back);
		// 返回
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				MultiAccountActivity.this.finish();
			}
		});

		ListView listView = (ListView) findViewById(R.id.multi_list);
		loginPrefs = SharedPreferenceClass.getShare(MultiAccountActivity.this);
		historyPrefs = AppConfig.getSharedPreferences(MultiAccountActivity.this);
		// 获取历史登录信息
		loginInfos = LoginInfoToMapJson.stringToMap(loginPrefs.getString("LOGIN_INFO", "[]"));
		schools.clear();
		String historySchoolCode = historyPrefs.getString("HistorySchoolCode", "");
		String[] historySchoolCodes = historySchoolCode.split(",");
		historySchoolCodes = ArrayUtils.toArray(ArrayUtils.toList(historySchoolCodes));
		List<SchoolInfoClass> schoolList = GetSchoolInfo.getSchoolInfoList(this);
		SchoolInfoClass mySchool;
		// For each history code in order, the first catalog school with that code and a loginInfos
		// entry is added, and break stops the search; codes absent from either are skipped. The
		// user name is copied onto the catalog object when the stored login is non-null.
		for (String schoolCode : historySchoolCodes) {
			for (SchoolInfoClass aSchoolList : schoolList) {
				mySchool = aSchoolList;
				if (mySchool != null && mySchool.getSchoolCode() != null && schoolCode.equals(mySchool.getSchoolCode()) && loginInfos.containsKey(mySchool.getSchoolCode())) {
					schools.add(mySchool);
					if (loginInfos.get(mySchool.getSchoolCode()) != null){
						mySchool.setUserName(loginInfos.get(mySchool.getSchoolCode()).getUserName());
					}
					schoolNames.add(mySchool.getSchoolName());
					break;
				}
			}
		}

		//将SchoolName相同的规整在一起
		List<String> customers = new ArrayList<String>();
		List<SchoolInfoClass> ordinalSchools= new ArrayList<SchoolInfoClass>();
		// The names are sorted, and each sorted name picks the first school in schools that has
		// that name and has not been picked yet.
		for(SchoolInfoClass school : schools){
			customers.add(school.getSchoolName());
		}
		//按学校名称排序
		PinyinComparator cmp = new PinyinComparator();
		cmp.prepare();
		Collections.sort(customers, cmp);
		// Working copy so each school is picked once; with schools X1, Y, X2 and X sorting before
		// Y, the sorted names X, X, Y give X1, X2, Y.
		List<SchoolInfoClass> remaining = new ArrayList<SchoolInfoClass>(schools);
		for(String customer : customers){
			for(int i = 0; i < remaining.size(); i++){
				SchoolInfoClass school = remaining.get(i);
				if(school.getSchoolName().equals(customer)){
					ordinalSchools.add(school);
					remaining.remove(i);
					break;
				}
			}
		}
		//使用排序后的列表
		schools = ordinalSchools;
		adapter = new AccountAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// 返回
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
			default:
				break;
		}
		return false;
	}

	/**列表数据适配器**/
	public class AccountAdapter extends BaseAdapter {
		public AccountViewHolder holder;
		@Override
		public int getCount() {
			return schools.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final View rowView;
			// Views are looked up once per inflated row and kept in the tag for reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(MultiAccountActivity.this).inflate(R.layout.listview_multi_item, null);
				holder = new AccountViewHolder();
				holder.iconImg = (ImageView) convertView.findViewById(R.id.multi_img);
				holder.nameText = (TextView) convertView.findViewById(R.id.multi_text);
				holder.selectedImg = (ImageView) convertView.findViewById(R.id.multi_seletor);
				holder.deleteText = (TextView) convertView.findViewById(R.id.delete);
				holder.schoolItem = (RelativeLayout) convertView.findViewById(R.id.school_item);
				convertView.setTag(holder);
			} else {
				holder = (AccountViewHolder) convertView.getTag();
			}

			// 设置图标
			holder.iconImg.setImageResource(R.drawable.default_photo);
			// The check below compares this displayed text, so its format must stay in step with
			// the title built next.
			holder.nameText.setText(schools.get(position).getSchoolName() + " " + schools.get(position).getUserName());
			// 设置当前学校图标
			String title = AppContext.companyName + " " + AppContext.userName;
			// The check mark shows only when that text exactly matches AppContext.companyName and
			// AppContext.userName joined by the same single space.
			if (holder.nameText.getText().toString().equals(title)) {
				holder.selectedImg.setVisibility(View.VISIBLE);
			} else {
				holder.selectedImg.setVisibility(View.GONE);
			}

		   rowView=convertView;
			// Set on every call so a reused row deletes its current position; rowView is the swipe
			// row closed by the popup's buttons.
			holder.deleteText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openDeleteConfirm(MultiAccountActivity.this, rowView, position);
				}
			});
			// 选择账号
			holder.schoolItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Tapping a row whose school name equals AppContext.companyName only shows a toast.
					// Other rows switch accounts only if logout returns true.
					if (schools.get(position).getSchoolName().equals(AppContext.companyName)) {
						ToastUtil.showToast(MultiAccountActivity.this, "已是当前驾校");
					} else {
						// Nothing happens unless logout returns true; the intent carries the
						// chosen school's name and URL, and finishAll runs after the login screen
						// is started.
						if(getApp(MultiAccountActivity.this).logout()) {
							Intent intent = new Intent(MultiAccountActivity.this, LoginActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("isAccess", true);
							intent.putExtra("logout", false);
							intent.putExtra("schoolName", schools.get(position).getSchoolName());
							intent.putExtra("schoolUrl", schools.get(position).getSchoolUrl());
							startActivity(intent);
							AppManager.getInstance().finishAll();
							System.gc();
						}
					}
				}
			});
			return convertView;
		}
	}

	/**列表布局信息**/
	public class AccountViewHolder {
		public RelativeLayout schoolItem;
		public ImageView iconImg;
		public TextView nameText;
		public ImageView selectedImg;
		public TextView deleteText;
	}

	/**
	 * Static accessors that forward to the instance's members; openDeleteConfirm is how the
	 * adapter reaches showDeleteConfirm.
	 */
	public static AccountAdapter getAdapter(MultiAccountActivity multiAccountActivity){
		return multiAccountActivity.adapter;
	}

	public static List getSchools(MultiAccountActivity multiAccountActivity){
		return multiAccountActivity.schools;
	}

	public static void removeAccount(MultiAccountActivity multiAccountActivity,int position){
		multiAccountActivity.deleteAccount(position);
	}

	public static void openDeleteConfirm(MultiAccountActivity multiAccountActivity,View view,int position){
		multiAccountActivity.showDeleteConfirm(view,position);
	}

	public static PopupWindow getPopupWindow(MultiAccountActivity multiAccountActivity){
		return multiAccountActivity.popupWindow;
	}

	public static SchoolApplication getApp(MultiAccountActivity multiAccountActivity){
		return multiAccountActivity.myApp;
	}
}
