/*
 * Builds a customer screen with three tabs, each a child fragment placed in one container, and a
 * header with add, search and settings buttons. onCreate posts message 0 to SchoolLoadHandler.
 * When that message is handled, it rebuilds historySchools from the comma-separated school codes
 * saved under "HistorySchoolCode", skips the school named by currentSchoolName, and attaches each
 * school's saved login user name. A long press on the settings avatar opens a dimming popup that
 * lists those schools; picking one clears the app caches and restarts at LoginActivity for that
 * school. Tab clicks go through switchTo, which keeps currentTab matched to the visible child.
 */
package com.fendarix.wyapps.school.main.customer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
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
import java.util.HashMap;
import java.util.List;

import unnamed.ArrayUtils;
import com.fendarix.wyapps.school.utils.LoginInfoToMapJson;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import com.dravofen.android.base.AppConfig;
import com.dravofen.common.SchoolInfoClass;
import com.fendarix.wyapps.school.utils.GetSchoolInfo;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.common.ToastUtil;

public class CustomerMainFragment extends BaseFragment{
    public View rootView;
    public TopItemBar tabBar;
    /**
     * Index into tabFragments of the child now shown; only switchTo changes it, and it starts at 0
     * to match initialTab.
     */
    public int currentTab = 0;
    /**
     * Order matters: 0 is CustomerListGroupFragment.newInstance(1), 1 is newInstance(2), 2 is the
     * rank fragment, and the search button checks for index 2.
     */
    public ArrayList<Fragment> tabFragments = new ArrayList<>();
    public ImageButton addButton;
    public ImageButton searchButton;
    /**
     * Same preferences source as historyPrefs; onCreateView reads "SCHOOL_NAME" from it.
     */
    public SharedPreferences schoolPrefs;
    public CustomerListGroupFragment unreportedFragment;
    public CustomerListGroupFragment reportedFragment;
    public CustomerRankGroupFragment rankFragment;
    public final int initialTab = 0;

    public SchoolApplication app;
    public Activity activity;
    public String currentSchoolName;

	public SharedPreferences historyPrefs;
	/**
	 * Rebuilt on each message 0; entries get their userName set from the saved login map, and the
	 * popup list and its click handler read from it.
	 */
	public List<SchoolInfoClass> historySchools = new ArrayList<SchoolInfoClass>();
    /**
     * Counted ahead of historySchools by SchoolListAdapter.getCount and getItem.
     */
    public List<SchoolInfoClass> otherSchools = new ArrayList<SchoolInfoClass>();;
    /**
     * Created at field initialisation, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    public Handler handler = new SchoolLoadHandler();

    public static CustomerMainFragment newInstance()
    {
        CustomerMainFragment fragment = new CustomerMainFragment();
        return fragment;
    }

	/**
	 * Sets the window alpha and toggles FLAG_DIM_BEHIND: exactly 1 clears the flag, any other
	 * value adds it; the Float is unboxed for that comparison. The popup passes 0.8f on open and
	 * 1f on dismiss.
	 */
	public void darkenBackground(Float bgcolor) {
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = bgcolor;
		if (bgcolor == 1) {

			getActivity().getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		} else {
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		// The edited attributes only take effect once written back to the window.
		getActivity().getWindow().setAttributes(lp);

	}

	public void showPopupMenu(View view) {

		LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
		View popupView = mLayoutInflater.inflate(R.layout.home_popup, null);

		// Full width, content height, and focusable, so the popup takes focus while it is shown.
		final PopupWindow popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);

		darkenBackground(0.8f);

		popupWindow.setOutsideTouchable(true);

		popupWindow.setFocusable(true);

		ListView listView = (ListView) popupView.findViewById(R.id.home_list);
		TextView addView = (TextView) popupView.findViewById(R.id.home_add);

		listView.setAdapter(new SchoolListAdapter());
		// The clicked position indexes historySchools directly. The current school, matched
		// against AppContext.companyName, only shows a toast. Any other school restarts
		// LoginActivity with CLEAR_TOP, logout false and that school name, then dismisses the
		// popup and finishes the host activity.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if(historySchools.get(arg2).getSchoolName().equals(AppContext.companyName))//当前驾校
				{
					ToastUtil.showToast(getActivity(), "已是当前驾校");
				}else {
					// Caches are cleared before the login screen is started and the host activity
					// is finished.
					app.clearCaches();
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("logout", false);
					intent.putExtra("schoolName", historySchools.get(arg2).getSchoolName());
					startActivity(intent);
					popupWindow.dismiss();
					getActivity().finish();
				}
			}
		});

		// Adding an account leaves the host activity running and only closes the popup.
		addView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent1 = new Intent(getActivity(), AddAccountActivity.class);
				startActivity(intent1);
				popupWindow.dismiss();
			}
		});

		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));

		popupWindow.showAsDropDown(view);

		// The dismiss listener restores full alpha however the popup closes, whether by item
		// click, add click, outside touch or back.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				darkenBackground(1f);
			}
		});

		// 点击屏幕其它地方使其消失
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// An outside touch dismisses the popup explicitly; other touches pass through
				// untouched.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
				}
				return false; // 这里如果返回true的话，touch事件将被拦截
			}
		});
	}

	/**
	 * getCount adds otherSchools and historySchools. getItem serves otherSchools first, then
	 * historySchools shifted by otherSchools.size(); for example, with 2 other and 3 history
	 * schools there are 5 rows, and position 3 maps to historySchools.get(1). getView reads
	 * historySchools by the raw position.
	 */
	public class SchoolListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return otherSchools.size()+historySchools.size();
		}
		

		@Override
		public Object getItem(int position) {
			if (position < otherSchools.size()) {

				return otherSchools.get(position);
			} else
				return historySchools.get(position-otherSchools.size());
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Standard holder reuse: a recycled row has its text cleared before being filled
			// again.
			SchoolViewHolder holder = null;
			if (convertView == null) {
				holder = new SchoolViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_choice_school_home, null);

				holder.schoolNameText = (TextView) convertView.findViewById(R.id.home_school);

				convertView.setTag(holder);
			} else {
				holder = (SchoolViewHolder) convertView.getTag();

				holder.schoolNameText.setText("");

			}
			// Two-line label, school name then user name, when a user name is set; otherwise the
			// name alone, as set to "" by the handler for schools with no saved login.
			if(StringUtil.isNotBlank(historySchools.get(position).getUserName())){
				holder.schoolNameText.setText(historySchools.get(position).getSchoolName()+"\n"
											 +historySchools.get(position).getUserName());
			}else{
				holder.schoolNameText.setText(historySchools.get(position).getSchoolName());
			}	

			return convertView;
		}

	}

	public class SchoolViewHolder {

		public TextView schoolNameText = null;

	}


	// 加载已有账号信息
	public class SchoolLoadHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Only message 0 is handled; any other what value is ignored.
			if (msg.what == 0) {
				historySchools.clear();

				String historyCodes = historyPrefs.getString("HistorySchoolCode", "");
				// Stored codes are split on commas and passed through ArrayUtils.distinct before
				// matching.
				String[] arrayCodes = historyCodes.split(",");
				arrayCodes = ArrayUtils.distinct(arrayCodes);
				// For each code, the first matching school whose name differs from
				// currentSchoolName is added, then the inner loop breaks. The result follows the
				// stored code order, and the school list is fetched again for every code.
				for (String code : arrayCodes) {
					for (SchoolInfoClass school :  GetSchoolInfo.getSchoolInfoList(getActivity())) {
						if (school != null && code.equals(school.getSchoolCode())
								&& !currentSchoolName.equals(school.getSchoolName())) {
							historySchools.add(school);
							break;
						}
					}
				}
				// Saved logins are parsed from "LOGIN_INFO" (default "[]") into a map keyed by
				// school code. If parsing yields null, user names stay as they were.
				HashMap<String,LoginInfo> loginInfoMap=LoginInfoToMapJson.stringToMap(SharedPreferenceClass.getShare(getActivity()).getString("LOGIN_INFO", "[]"));
				if(loginInfoMap!=null){
					for(SchoolInfoClass school : historySchools ){
						LoginInfo loginInfo=loginInfoMap.get(school.getSchoolCode());
						if(loginInfo!=null){
							school.setUserName(loginInfo.getUserName());
						}else{
							school.setUserName("");
						}
					}
				}	
			}
		}
	}


    /**
     * Hides the old child. On its first visit the target is added into the container; after that
     * it is only shown again. For example, going from tab 0 to tab 2 the first time hides the
     * unreported list and adds the rank fragment. Equal indices return at once, and currentTab is
     * updated after commit is scheduled.
     */
    public final void switchTo(int from, int to)
    {
        if (from == to)
        {
            return;
        }
        FragmentTransaction tran = getChildFragmentManager().beginTransaction();
        tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        if (!tabFragments.get(to).isAdded())
        {
            tran.hide(tabFragments.get(from)).add(R.id.group_customer_list_container, tabFragments.get(to)).commit();
        }
        else
        {
            tran.hide(tabFragments.get(from)).show(tabFragments.get(to)).commit();
        }

        currentTab = to;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request 11 with result 7 is acted on; that request is the rank search started by
        // the search button on tab 2. The request 2 used by the add button is not handled here.
        if (requestCode == 11 && resultCode == 7)
        {
            rankFragment.reload(data);
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The host activity and the SchoolApplication are cached here; later listeners and the
        // handler use them.
        activity = getActivity();
        app = (SchoolApplication) activity.getApplication();

        historyPrefs = AppConfig.getSharedPreferences(getActivity());
        // The history load is posted rather than run inline, so it runs on a later turn of the
        // handler's looper.
        handler.sendEmptyMessage(0);
    }

	
	/**
	 * Static accessors that read fields of the given fragment; the anonymous listeners in
	 * onCreateView call them with CustomerMainFragment.this.
	 */
	public static int getCurrentTab(CustomerMainFragment fragment){
		return fragment.currentTab;
	} 
	public static List getHistorySchools(CustomerMainFragment fragment){
		return fragment.historySchools;
	} 
	public static SchoolApplication getApp(CustomerMainFragment fragment){
		return fragment.app;
	} 
	public static String getCurrentSchoolName(CustomerMainFragment fragment){
		return fragment.currentSchoolName;
	} 
	public static List getOtherSchools(CustomerMainFragment fragment){
		return fragment.otherSchools;
	} 
	public static SharedPreferences getHistoryPrefs(CustomerMainFragment fragment){
		return fragment.historyPrefs;
	} 
	public static void switchTab(CustomerMainFragment fragment,int from, int to){
		fragment.switchTo(from, to);
	}; 

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group,Bundle bundle)
    {
        rootView = inflater.inflate(R.layout.fragment_group_customer_list, null);
        schoolPrefs = AppConfig.getSharedPreferences(getActivity());
        // Defaults to "" when no school name is stored; the history load compares school names
        // against this value.
        currentSchoolName = schoolPrefs.getString("SCHOOL_NAME", "");


        addButton = (ImageButton)rootView.findViewById(R.id.group_customer_list_add_custom);
        addButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The app's current record is reset to null before the add screen opens; request
                // code 2 tags the launch.
                getApp(CustomerMainFragment.this).setCurrentRecord(null);
                Intent intent = new Intent(getActivity(), CustomerAddActivity.class);
                startActivityForResult(intent,2);
            }
        });

        searchButton = (ImageButton)rootView.findViewById(R.id.group_customer_list_searchbtn);
        searchButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The rank tab opens the rank search and expects a result through
                // onActivityResult. Other tabs open CustomerListActivity with isInput true and
                // load false, without waiting for a result.
                if (getCurrentTab(CustomerMainFragment.this) == 2)
                {
                    Intent intent = new Intent(getActivity(), CustomerRankSearchActivity.class);
                    startActivityForResult(intent, 11);
                }
                else
                {
                    Intent intent = new Intent(getActivity(), CustomerListActivity.class);
                    intent.putExtra("isInput", true);
                    intent.putExtra("load", false);

                    startActivity(intent);
                }
            }
        });

        CircleImageView settingButton = (CircleImageView) rootView.findViewById(R.id.home_group_setbtn);
        settingButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
        settingButton.setOnLongClickListener(new View.OnLongClickListener()
        {

            @Override
            public boolean onLongClick(View arg0)
            {
                showPopupMenu(arg0);
                // Returning true consumes the long press, so the click listener does not also open
                // settings.
                return true;
            }
        });


        // Labels are given in the same order as tabFragments, so a clicked label index is the
        // fragment index.
        List<String> tabTextList = new ArrayList<String>();
        tabTextList.add("未报名");
        tabTextList.add("已报名");
        tabTextList.add("招生统计");

        tabBar = (TopItemBar)rootView.findViewById(R.id.group_customer_list_tab);
        tabBar.setItems(tabTextList);
        tabBar.setOnItemClick(new TopItemBar.OnItemClickListener()
        {
            @Override
            public void onItemClick(int index)
            {
                switchTab(CustomerMainFragment.this, getCurrentTab(CustomerMainFragment.this), index);
            }
        });
        // Children are built only once, so a recreated view reuses the same three instances
        // instead of creating duplicates.
        if (tabFragments.size() == 0)
        {
            unreportedFragment = CustomerListGroupFragment.newInstance(1);
            reportedFragment = CustomerListGroupFragment.newInstance(2);
            rankFragment = CustomerRankGroupFragment.newInstance();
            tabFragments.add(unreportedFragment);
            tabFragments.add(reportedFragment);
            tabFragments.add(rankFragment);
        }
        // The initial child is added only when the container has none, so an existing child is not
        // added a second time.
        if (getChildFragmentManager().findFragmentById(R.id.group_customer_list_container) == null)
        {
            getChildFragmentManager().beginTransaction().add(R.id.group_customer_list_container, tabFragments.get(initialTab)).commit();
        }
        return rootView;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        try
        {
            // Uses reflection to set Fragment's private mChildFragmentManager field to null after
            // detach. If the field cannot be found or written, the exception is rethrown
            // unchecked.
            Field childFragmentManager  = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        }
        catch (NoSuchFieldException e)
        {
            throw new RuntimeException(e);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }

    public void refreshData()
    {
        // Only the unreported tab is refreshed.
        unreportedFragment.refreshData();
    }
}
