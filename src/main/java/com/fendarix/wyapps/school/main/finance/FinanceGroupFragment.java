/*
 * Hosts a finance screen whose top tab bar switches among four child fragments kept in one list,
 * where list index, tab position and the "finance"+index tag all line up. The search button opens
 * a search activity chosen by the current tab. onActivityResult packs the returned extras into an
 * ordered string list and hands it to the child fragment picked by the result code. A long press
 * on the settings avatar shows a popup of previously used schools, and picking one logs out and
 * restarts the login screen for that school. SchoolHandler builds that school list from saved
 * school codes and stored login info after onCreate posts message 0.
 */
package com.fendarix.wyapps.school.main.finance;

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
import android.widget.ImageView;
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

import com.dravofen.android.common.StringUtil;
import com.fendarix.wyapps.school.utils.GetSchoolInfo;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import com.fendarix.wyapps.school.utils.LoginInfoToMapJson;
import com.dravofen.android.base.AppConfig;
import unnamed.ArrayUtils;
import com.dravofen.common.SchoolInfoClass;
import com.dravofen.android.common.ToastUtil;

/**
 * 财务管理Fragement管理组
 */

public class FinanceGroupFragment extends BaseFragment {
    /**
     * Read only in onCreateView to get the current school name; it comes from the same AppConfig
     * call as historyPrefs.
     */
    public SharedPreferences loginPrefs;

    public TopItemBar topItemBar;

    public ImageView searchButton;

    /**
     * Child fragments in tab order: 0 charge transfer, 1 expense, 2 charge record, 3 balance. They
     * are created once and kept when the view is rebuilt, so the indexes used by switchFragment
     * and the search button stay valid.
     */
    public ArrayList<Fragment> fragments;



    public BalanceListGroupFragment balanceListFragment;
    public ChargeTransferFragment chargeTransferFragment;
    public ChargeRecordFragment chargeRecordFragment;
    public ExpenseGroupFragment expenseGroupFragment;

    /**
     * Index of the visible child. onCreateView resets it to initialTab and switchFragment updates
     * it; the search button reads it to pick the search screen.
     */
    public int currentTab = 0;
    /**
     * The tab made visible every time the view is created.
     */
    public final int initialTab = 0;

    public View rootView;

    public static FinanceGroupFragment newInstance() {
        return new FinanceGroupFragment();
    }

    public FinanceGroupFragment() {
        // A Handler built with the no-argument constructor is bound to the looper of the thread
        // that creates the fragment. Messages posted from onCreate therefore run later on that
        // same thread.
        handler = new SchoolHandler();
    }

    // 菜单弹出历史成员
    public List<SchoolInfoClass> historySchools = new ArrayList<>();
    /**
     * SchoolAdapter counts these entries ahead of historySchools and gives them the lower
     * positions in getItem.
     */
    public List<SchoolInfoClass> schoolList = new ArrayList<>();
    /**
     * Name of the current school, read from SCHOOL_NAME. SchoolHandler uses it to leave the
     * current school out of the history, so it must be assigned before message 0 is handled.
     */
    public String schoolName;
    public SharedPreferences historyPrefs;
    public Activity activity;
    public SchoolApplication schoolApplication;

    // 历史菜单变暗
    public void darkenBackground(Float bgcolor) {
        // Sets the window alpha. showSchoolPopup passes 0.8, which also adds FLAG_DIM_BEHIND; the
        // dismiss listener passes 1.0, which compares equal to 1 after unboxing and clears the
        // flag. The changes take effect only once written back by setAttributes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgcolor;
        if (bgcolor == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }


    // 菜单弹出历史
    public void showSchoolPopup(final View v) {

        View popupWindow_view = LayoutInflater.from(getActivity())
                .inflate(R.layout.home_popup, null);

        // 创建一个PopuWidow对象
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);


        // Dims the activity before the popup shows. The dismiss listener set below restores full
        // brightness however the popup is closed.
        darkenBackground(0.8f);
        // 允许点击外部区域
        popupWindow.setOutsideTouchable(true);
        // 设置可以获取焦点
        popupWindow.setFocusable(true);

        ListView listView = (ListView) popupWindow_view.findViewById(R.id.home_list);
        TextView addView = (TextView) popupWindow_view.findViewById(R.id.home_add);

        // Each row is a school from historySchools, so the click positions below index straight
        // into that list.
        listView.setAdapter(new SchoolAdapter());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking the school already logged in only shows a toast and leaves the popup
                // open. Otherwise the popup closes, the session is logged out, LoginActivity
                // starts with CLEAR_TOP, logout=false and the chosen school name, and this
                // activity finishes.
                if (historySchools.get(position).getSchoolName().equals(AppContext.companyName)) {
                    ToastUtil.showToast(getActivity(), "已是当前驾校");
                } else {

                    popupWindow.dismiss();
                    schoolApplication.logout();
                    Intent intents = new Intent(getActivity(), LoginActivity.class);
                    // 清除登录页之上的Activity
                    intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intents.putExtra("logout", false);
                    intents.putExtra("schoolName", historySchools.get(position).getSchoolName());

                    startActivity(intents);
                    getActivity().finish();
                }
            }
        });

        // The add row opens AddAccountActivity and closes the popup, which also restores
        // brightness through the dismiss listener.
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddAccountActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        //设置popupwindow背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        //在控件下方显示
        popupWindow.showAsDropDown(v);


        // 恢复明亮
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                FinanceGroupFragment.this.darkenBackground(1.0f);
            }
        });

        // A touch outside the popup dismisses it. Both branches return false, so the event still
        // goes on to the popup's normal touch handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
    }

    public final void switchFragment(int fromIndex, int toIndex) {
        // A repeated tap on the visible tab does nothing.
        if (fromIndex == toIndex) return;
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // A child added for the first time gets the tag "finance"+index, which onCreateView looks
        // up to reuse restored children. For example, going from 0 to 2 on a first visit hides
        // charge transfer and adds charge record as finance2; a later return to 2 only shows it.
        if (!fragments.get(toIndex).isAdded()) {    // 先判断是否被add过
            fragmentTransaction
                    .hide(fragments.get(fromIndex))
                    .add(R.id.finance_list_container, fragments.get(toIndex), "finance" + toIndex)
                    .commit();
        } else {
            fragmentTransaction
                    .hide(fragments.get(fromIndex))
                    .show(fragments.get(toIndex))
                    .commit();
        }
        // currentTab changes at once even though the commit is applied asynchronously, so the
        // search button already follows the new tab.
        currentTab = toIndex;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The branch is picked by result code, not request code: 1 fills the charge transfer
        // fragment, 5 the charge record fragment, 3 the balance fragment and 4 the expense
        // fragment. Any other code changes nothing. Each handled code needs data with extras,
        // because getExtras is dereferenced directly.
        if (resultCode == 1) {
            Bundle bundle = data.getExtras();
            String name = bundle.getString("name");
            String receive = bundle.getString("receive");
            String review = bundle.getString("review");

            String register = bundle.getString("register");

            String transferFrom = bundle.getString("transferFrom");
            String transferTo = bundle.getString("transferTo");

            String receiveFrom = bundle.getString("receiveFrom");
            String receiveTo = bundle.getString("receiveTo");

            String reviewFrom = bundle.getString("reviewFrom");
            String reviewTo = bundle.getString("reviewTo");


            // Positions follow the add order, ten entries from name to reviewTo. A key missing
            // from the extras is stored as null at its position, so later entries do not shift.
            ArrayList<String> arrays = new ArrayList<>();


            arrays.add(name); //0
            arrays.add(receive);
            arrays.add(review);

            arrays.add(register);
            arrays.add(transferFrom);
            arrays.add(transferTo);

            arrays.add(receiveFrom);
            arrays.add(receiveTo);
            arrays.add(reviewFrom);
            arrays.add(reviewTo);

            chargeTransferFragment.updata(arrays);
        } else if (resultCode == 5) {
            Bundle bundle = data.getExtras();
            String billnumber = bundle.getString("billnumber");
            String applicant = bundle.getString("applicant");
            String applymoney = bundle.getString("applymoney");
            String project = bundle.getString("project");
            String exam_school = bundle.getString("exam_school");
            String applyFrom = bundle.getString("applyFrom");
            String applyTo = bundle.getString("applyTo");
            String audittimefrom = bundle.getString("audittimefrom");
            String audittimeto = bundle.getString("audittimeto");
            String projectId = bundle.getString("projectId");

            // Ten entries in this fixed order, from billnumber to projectId, handed to
            // chargeRecordFragment.
            ArrayList<String> arrays = new ArrayList<>();

            arrays.add(billnumber);
            arrays.add(applicant);
            arrays.add(applymoney);
            arrays.add(project);
            arrays.add(exam_school);
            arrays.add(applyFrom);
            arrays.add(applyTo);
            arrays.add(audittimefrom);
            arrays.add(audittimeto);
            arrays.add(projectId);


            chargeRecordFragment.updata(arrays);
        } else if (resultCode == 3) {
            Bundle bundle = data.getExtras();
            String exam_school = bundle.getString("exam_school");
            String baomingTime_begin = bundle.getString("baomingTime_begin");
            String baomingTime_ending = bundle.getString("baomingTime_ending");


            // Three entries: the school, then the registration start and end times.
            ArrayList<String> arrays = new ArrayList<>();

            arrays.add(exam_school);
            arrays.add(baomingTime_begin);
            arrays.add(baomingTime_ending);
            balanceListFragment.updata(arrays);
        } else if (resultCode == 4) {
            Bundle bundle = data.getExtras();
            String applicant = bundle.getString("applicant");
            String school = bundle.getString("school");
            String applyFrom = bundle.getString("applyFrom");
            String applyTo = bundle.getString("applyTo");
            String audittimefrom = bundle.getString("audittimefrom");
            String audittimeto = bundle.getString("audittimeto");

            // Six entries, passed to expenseGroupFragment.applySearch rather than to an updata
            // call.
            ArrayList<String> arrays = new ArrayList<>();

            arrays.add(applicant);
            arrays.add(school);
            arrays.add(applyFrom);

            arrays.add(applyTo);
            arrays.add(audittimefrom);
            arrays.add(audittimeto);

            expenseGroupFragment.applySearch(arrays);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化学校列表数据
        activity = getActivity();
        // The host activity's application must be a SchoolApplication, or this cast fails. The
        // popup uses it to log out.
        schoolApplication = (SchoolApplication) activity.getApplication();
        historyPrefs = AppConfig.getSharedPreferences(getActivity());
        // Posts the history load instead of running it, so it runs after the current work on the
        // main thread. SchoolHandler reads schoolName, which onCreateView assigns.
        handler.sendEmptyMessage(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_finance_group, container, false);
        loginPrefs = AppConfig.getSharedPreferences(getActivity());
        schoolName = loginPrefs.getString("SCHOOL_NAME", "");

        // The menu order must match the fragments list order below, because the tab position is
        // used directly as the list index.
        ArrayList<String> menu = new ArrayList<>();

        menu.add("收费移交");
        menu.add("费用核销");
        menu.add("学员费用");
        menu.add("收支报表");


        topItemBar = (TopItemBar) rootView.findViewById(R.id.finance_topitembar);
        searchButton = (ImageView) rootView.findViewById(R.id.finance_searchbtn);

        topItemBar.setItems(menu);

        topItemBar.setOnItemClick(new TopItemBar.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switchFragment(currentTab, position);
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps tab to search screen and request code: 0 is ChargeTransferSearchActivity
                // with 1, 1 is ExpenseListSearchActivity with 4, 2 is StudentFeeSearchActivity
                // with 2, and 3 is BalanceSearchActivity with 3. onActivityResult routes by the
                // result code each screen returns.
                if (currentTab == 0) {
                    Intent intent = new Intent(getActivity(), ChargeTransferSearchActivity.class);
                    startActivityForResult(intent, 1);
                } else if (currentTab == 1) {
                    Intent intent = new Intent(getActivity(), ExpenseListSearchActivity.class);
                    startActivityForResult(intent, 4);
                } else if (currentTab == 2) {
                    Intent intent = new Intent(getActivity(), StudentFeeSearchActivity.class);
                    startActivityForResult(intent, 2);
                } else if (currentTab == 3) {
                    Intent intent = new Intent(getActivity(), BalanceSearchActivity.class);
                    startActivityForResult(intent, 3);
                }
            }
        });
        CircleImageView settingBtn = (CircleImageView) rootView.findViewById(R.id.home_group_setbtn);

        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
        // A long press opens the school-switch popup under the avatar. Returning true consumes the
        // press, so the plain click does not also start SettingActivity.
        settingBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                FinanceGroupFragment.this.showSchoolPopup(view);
                return true;
            }
        });


        // 初始化各个Fragment
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // Children are built only when the list is empty. Each is first looked up by its
        // "finance"+index tag, so after state restoration the child manager's existing instance is
        // reused instead of a duplicate being added.
        if (fragments.size() == 0) {
            Fragment restored = getChildFragmentManager().findFragmentByTag("finance0");
            chargeTransferFragment = restored != null ? (ChargeTransferFragment) restored : new ChargeTransferFragment();  //收费移交
            restored = getChildFragmentManager().findFragmentByTag("finance1");
            expenseGroupFragment = restored != null ? (ExpenseGroupFragment) restored : new ExpenseGroupFragment();  //费用核销
            restored = getChildFragmentManager().findFragmentByTag("finance2");
            chargeRecordFragment = restored != null ? (ChargeRecordFragment) restored : new ChargeRecordFragment();  //学员费用
            restored = getChildFragmentManager().findFragmentByTag("finance3");
            balanceListFragment = restored != null ? (BalanceListGroupFragment) restored : new BalanceListGroupFragment();  //收支
            fragments.add(chargeTransferFragment);
            fragments.add(expenseGroupFragment);
            fragments.add(chargeRecordFragment);
            fragments.add(balanceListFragment);
        }

        // The initial tab is added or shown here and any other added tab is hidden; the other
        // tabs are added on their first visit in switchFragment.
        FragmentTransaction initTransaction = getChildFragmentManager().beginTransaction();
        // With initialTab 0, child 0 is added, or shown if already added, and any added child from
        // 1 to 3 is hidden. Only tab 0 is visible after a rebuild.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == initialTab) {
                if (!fragments.get(i).isAdded()) {
                    initTransaction.add(R.id.finance_list_container, fragments.get(i), "finance" + i);
                } else {
                    initTransaction.show(fragments.get(i));
                }
            } else if (fragments.get(i).isAdded()) {
                initTransaction.hide(fragments.get(i));
            }
        }
        initTransaction.commit();
        // Resets the tab index to match the child just made visible.
        currentTab = initialTab;
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // After detaching, clears Fragment's private mChildFragmentManager through reflection.
            // A missing field or denied access is rethrown unchecked from onDetach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    // 历史驾校列表适配器
    public class SchoolAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count covers schoolList, then historySchools, and getItem uses the same order.
            // For example, with two entries in schoolList, position 3 returns historySchools index
            // 1.
            return schoolList.size() + historySchools.size();
        }

        @Override
        public Object getItem(int position) {
            if (position < schoolList.size())
                return schoolList.get(position);
            else
                return historySchools.get(position - schoolList.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            SchoolViewHolder holder = null;
            // A new row is inflated and its label cached in a holder through setTag. A recycled
            // row reuses its holder, and its old text is cleared first.
            if (convertView == null) {
                holder = new SchoolViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_choice_school_home, null);
                holder.schoolLabel = (TextView) convertView.findViewById(R.id.home_school);
                convertView.setTag(holder);
            } else {
                holder = (SchoolViewHolder) convertView.getTag();
                holder.schoolLabel.setText("");
            }
            // Shows the school name and adds the saved user name on a second line when one is set.
            // SchoolHandler fills in the user names.
            if (StringUtil.isNotEmpty(historySchools.get(position).getUserName())) {
                holder.schoolLabel.setText(historySchools.get(position).getSchoolName() + "\n" + historySchools.get(position).getUserName());
            } else {
                holder.schoolLabel.setText(historySchools.get(position).getSchoolName());
            }
            return convertView;
        }
    }

    // 历史驾校列表适配器holder
    public class SchoolViewHolder {
        public TextView schoolLabel = null;
    }

    /**
     * Assigned in the constructor, so it exists before onCreate posts to it.
     */
    public Handler handler;

    // 更新信息
    public class SchoolHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            // Only message 0 is handled, and it rebuilds historySchools from scratch.
            if (msg.what == 0) {
                historySchools.clear();
                // 更新历史驾校
                String[] lastVisits = historyPrefs.getString("HistorySchoolCode", "").split(",");
                for (String lastVisit : ArrayUtils.asList(lastVisits)) {
                    for (SchoolInfoClass school : GetSchoolInfo.getSchoolInfoList(getActivity())) {
                        if (school != null && school.getSchoolCode() != null && lastVisit.equals(school.getSchoolCode()) && !schoolName.equals(school.getSchoolName())) {
                            historySchools.add(school);
                            break;
                        }
                    }
                }
                // 用户名更新
                HashMap<String, LoginInfo> loginInfos = LoginInfoToMapJson.stringToMap(SharedPreferenceClass.getShare(getActivity()).getString("LOGIN_INFO", "[]"));
                if (loginInfos != null) {
                    for (SchoolInfoClass school : historySchools) {
                        LoginInfo loginInfo = loginInfos.get(school.getSchoolCode());
                        if (loginInfo != null) {
                            school.setUserName(loginInfo.getUserName());
                        } else {
                            school.setUserName("");
                        }
                    }
                }
            }
        }
    }

}
