/*
 * Hosts a student-management screen with three tabbed child fragments: student info, coach
 * assignment and stock count. The top bar and switchTab swap which child is shown, and the search
 * button opens a different search screen for each tab. onActivityResult turns the search results
 * into a query, either a positional string list or a CoachStudentRelation, and hands it to the
 * matching child fragment. A message posted in onCreate fills historySchools from stored school
 * codes and login names. A long press on the avatar shows those schools in a popup, and choosing
 * one restarts login for that school.
 */
package com.fendarix.wyapps.school.main.student;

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
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.SubjectType;
import com.dravofen.tm.exam.domain.ExamType;
import com.dravofen.tm.hr.domain.UserType;
import com.dravofen.tm.reg.domain.StudentExpired;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.mine.AddAccountActivity;
import com.fendarix.wyapps.school.main.mine.SettingActivity;
import com.fendarix.wyapps.school.ui.CoachAssignmentActivity;
import com.fendarix.wyapps.school.ui.LoginActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.CircleImageView;
import com.fendarix.wyapps.school.widget.TopItemBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.dravofen.android.common.StringUtil;
import com.dravofen.tm.reg.domain.Summary;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.tm.hr.domain.Human;
import com.fendarix.wyapps.school.utils.GetSchoolInfo;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import unnamed.StudentRecord;
import com.fendarix.wyapps.school.utils.LoginInfoToMapJson;
import com.dravofen.android.base.AppConfig;
import unnamed.ArrayUtils;
import com.dravofen.common.SchoolInfoClass;
import com.dravofen.android.common.ToastUtil;
import unnamed.CoachStudentRelation;

public class MyStudentFragment extends BaseFragment {
    /**
     * Shown at tab index 0; the search button on this tab opens StudentListActivity without
     * expecting a result.
     */
    StudentInfoFragment studentInfoFragment;
    /**
     * Shown at tab index 1; it receives the CoachStudentRelation queries built for request codes 4
     * and 5.
     */
    StudentCoachInfoFragment studentCoachInfoFragment;
    /**
     * Shown at tab index 2; it receives the positional list built for request code 2.
     */
    StockCountFragment stockCountFragment;
    /**
     * Holds the three tab fragments in the same order as the top bar titles, so a bar index is
     * also a list index.
     */
    private ArrayList<Fragment> fragments;
    private Activity activity;
    private SchoolApplication app;
    private ImageView searchButton,assignCoachButton;
    /**
     * Index of the tab now shown; switchTab and the search button read it, and onCreateView
     * recomputes it from the child manager.
     */
    private int currentIndex = 0;
    private final int initialIndex = 0;
    private TopItemBar topItemBar;

    /**
     * Read from preferences in onCreateView; the history handler skips any school with this name,
     * so the current school never appears in its own switch list.
     */
    private String schoolName;
    private SharedPreferences schoolPrefs, schoolHistoryPrefs;

    /**
     * Fills historySchools on the main thread when it gets message 0; other message codes are
     * ignored.
     */
    private class SchoolHistoryHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Clearing first means a repeated message rebuilds the list instead of appending
                // duplicates.
                historySchools.clear();
                // History codes are stored as one comma-separated string; an empty preference
                // gives a single empty element, which the normalize call is applied to before
                // matching.
                String[] codes =schoolHistoryPrefs.getString("HistorySchoolCode", "").split(",");
                codes = ArrayUtils.normalize(codes);
                for (String code : codes) {
                    // The full school list is fetched again for each stored code, and each code
                    // adds at most one school because of the break below.
                    List<SchoolInfoClass> schools = GetSchoolInfo.getSchoolInfoList(getActivity());
                    for (SchoolInfoClass av : schools) {
                        // All four values must be non-null; if schoolName has not been read yet,
                        // nothing is added for any code.
                        if (av != null && av.getSchoolCode() != null && code != null && schoolName != null) {
                            if (code.equals(av.getSchoolCode()) && !schoolName.equals(av.getSchoolName())) {
                                historySchools.add(av);
                                break;
                            }
                        }
                    }
                }
                // 加载登录信息
                HashMap<String, LoginInfo> info = LoginInfoToMapJson.stringToMap(SharedPreferenceClass.getShare(getActivity()).getString("LOGIN_INFO", "[]"));
                // 构造学校数据
                if (info != null) {
                    // Login info is a map keyed by school code; a school with no stored login gets
                    // an empty user name, so the adapter shows the name alone.
                    for (SchoolInfoClass av : historySchools) {
                        LoginInfo avi = info.get(av.getSchoolCode());
                        if (avi != null) {
                            av.setUserName(avi.getUserName());
                        } else {
                            av.setUserName("");
                        }
                    }
                }
            }
        }
    }

    /**
     * Filled only by SchoolHistoryHandler; the popup adapter and item click listener read it by
     * position.
     */
    private List<SchoolInfoClass> historySchools = new ArrayList<>();
    /**
     * Counted ahead of the history entries in getCount and getItem.
     */
    private List<SchoolInfoClass> extraSchools = new ArrayList<>();
    private Handler handler;

    {
        // Created in an instance initializer so the handler exists before onCreate sends it
        // message 0.
        handler = new SchoolHistoryHandler();
    }

    public static MyStudentFragment newInstance() {
        MyStudentFragment f = new MyStudentFragment();
        return f;
    }

    /**
     * Caches the title view of a recycled popup row, so getView looks it up only when it inflates
     * a new row.
     */
    private class ViewHolder {
        private TextView titleView = null;
    }


    // 设置背景透明度
    public void darkenBackground(Float bgcolor) {
        // Changes the alpha of the whole host window, not of the popup; 0.8f dims the screen
        // behind the popup, and 1.0f restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgcolor;
        // The Float is unboxed and compared with 1. Only exactly 1 clears FLAG_DIM_BEHIND; any
        // other value, such as 0.8f, keeps the dim flag on.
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
     * Builds a new popup on each call, listing historySchools below the given view, and dims the
     * window until the popup is dismissed.
     */
    public void showSchoolPopup(View placeOfPopup) {
        View popupView = LayoutInflater.from(getActivity()).inflate(
                R.layout.home_popup, null);
        // The last argument makes the popup focusable. Together with setOutsideTouchable below,
        // this lets a touch outside the popup close it.
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        // 设置背景变暗
        darkenBackground(0.8f);
        // 设置点其他部分消失
        popupWindow.setOutsideTouchable(true);
        // 点其他部分
        popupWindow.setFocusable(true);
        // 获取相关控件
        ListView hsl = (ListView) popupView.findViewById(R.id.home_list);
        TextView hs = (TextView) popupView.findViewById(R.id.home_add);
        // 编辑数据
        hsl.setAdapter(new SchoolListAdapter());
        // 设置点击事件
        hsl.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // Compares the tapped school's name with AppContext.companyName; a match only
                // shows a toast, and the login state is left alone.
                if (historySchools.get(position).getSchoolName().equals(AppContext.companyName)) {
                    ToastUtil.showToast(getActivity(), "已是当前驾校");
                } else {
                    // Switching schools clears the app caches, starts LoginActivity with
                    // CLEAR_TOP, logout=false and the chosen school name, then finishes the host
                    // activity.
                    app.clearCaches();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("logout", false);
                    intent.putExtra("schoolName", historySchools.get(position).getSchoolName());
                    startActivity(intent);
                    getActivity().finish();
                }
            }

        });

        // 各种监听
        // 增加账户
        hs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),
                        AddAccountActivity.class);
                startActivity(intent);
                // Dismissing here also fires the dismiss listener, which restores the window alpha
                // to 1.0f.
                popupWindow.dismiss();
            }
        });

        // 设置背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.shape_bg));
        // 显示popupwindoe
        popupWindow.showAsDropDown(placeOfPopup);
        // 关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Every dismissal path, whether an outside touch, the add-account click or the
                // back key, ends here and undoes the dimming.
                darkenBackground(1.0f);

            }
        });

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch dismisses the popup; returning false in both branches leaves
                // the event unconsumed, so normal touch handling continues.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();

                    return false;
                }
                return false;
            }
        });

    }

    private class SchoolListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count covers both lists, with extraSchools placed before historySchools.
            return extraSchools.size() + historySchools.size();
        }

        @Override
        public Object getItem(int position) {
            if (position < extraSchools.size()) {
                return extraSchools.get(position);
            }
            else {
                // Positions past the extra entries are shifted into historySchools. With 1 extra
                // and 2 history entries, position 0 is the extra school and positions 1 and 2 map
                // to history 0 and 1.
                return historySchools.get(position - extraSchools.size());
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.list_choice_school_home, null);
                holder.titleView = (TextView) view.findViewById(R.id.home_school);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
                // A recycled row's old text is cleared before the new text is set.
                holder.titleView.setText("");
            }
            // 不同的情况下显示的数据不同
            if (StringUtil.isNotEmpty(historySchools.get(position).getUserName()))
                holder.titleView.setText(historySchools.get(position).getSchoolName()+"\n"+historySchools.get(position).getUserName() );
            else
                holder.titleView.setText(historySchools.get(position).getSchoolName());
            // A school with a stored user name shows the name and the user on two lines; otherwise
            // only the school name is shown.
            return view;
        }

    }

    /**
     * Hides the current child and shows the target one, adding it to the container the first time
     * it is selected; hidden fragments stay added and keep their state.
     */
    private void switchTab(int fromIndex, int toIndex) {
        // Selecting the tab already shown does nothing, so no empty transaction is committed.
        if (fromIndex == toIndex) {
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        if (!fragments.get(toIndex).isAdded()) {
            transaction.hide(fragments.get(fromIndex))
                    .add(R.id.my_student_list_container, fragments.get(toIndex))
                    .commit();
        } else {
            transaction.hide(fragments.get(fromIndex))
                    .show(fragments.get(toIndex)).commit();
        }
        // currentIndex changes right after commit, so the search button at once acts on the new
        // tab.
        currentIndex = toIndex;
        // Only a Manager user sees the assign-coach button, and only on the coach assignment tab;
        // for other users its visibility is never changed here.
        if (UserType.Manager.getCode() == AppContext.userType) {
            if (toIndex == 1){
                assignCoachButton.setVisibility(View.VISIBLE);
            } else {
                assignCoachButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request 2 comes from StudentSearchActivity, opened on the stock count tab. Each extra is
        // read by key, and a missing key becomes null in the list.
        if (requestCode == 2 && resultCode == 3) {
            Bundle extras = intent.getExtras();
            String name = extras.getString("name");
            String phone = extras.getString("phone");
            String exam_school = extras.getString("exam_school");
            String reg_point = extras.getString("reg_point");
            String coachingGrid = extras.getString("coachingGrid");
            String coach = extras.getString("coach");
            String time_begin = extras.getString("time_begin");
            String time_ending = extras.getString("time_ending");
            String exam_state = extras.getString("exam_state");
            String state_from = extras.getString("state_from");
            String state_to = extras.getString("state_to");

            String period1IsFull = extras.getString("period1IsFull");
            String period2IsFull = extras.getString("period2IsFull");
            String period3IsFull = extras.getString("period3IsFull");
            String period4IsFull = extras.getString("period4IsFull");
            String isOweFee = extras.getString("isOweFee");
            String RoadRunIsFull = extras.getString("RoadRunIsFull");
            String isExamArrange = extras.getString("isExamArrange");

            String carType  = extras.getString("carType");
            String remark  = extras.getString("remark");
            String nature = extras.getString("nature");
            String channel = extras.getString("channel");
            String idNumber = extras.getString("idNumber");

            String cardTime  = extras.getString("cardTime");
            String cardTimeTo  = extras.getString("cardTimeTo");
            String isCard = extras.getString("isCard");
            String receptionist = extras.getString("receptionist");
            String coachk2 = extras.getString("coachk2");
            String coachk3 = extras.getString("coachk3");

            String IS_GROUPING = extras.getString("IS_GROUPING");
            String IS_GROUPING_K2 = extras.getString("IS_GROUPING_K2");
            String IS_GROUPING_K3 = extras.getString("IS_GROUPING_K3");
            String EXAM_STATE_FROM = extras.getString("EXAM_STATE_FROM");
            String EXAM_STATE_TO = extras.getString("EXAM_STATE_TO");
            String applyType = extras.getString("applyType");
            // 出库查询中的培训进度
            String trainingProgress = extras.getString("trainingProgress");
            // The list carries no keys, so refreshData can tell values apart only by position. The
            // add order below is the contract, and it differs from the read order:
            // trainingProgress and reg_point come last.
            ArrayList<String> p = new ArrayList<String>();
            String examIntervalBegin = extras.getString("examIntervalBegin");
            String examIntervalEnd = extras.getString("examIntervalEnd");

            p.add(name);
            p.add(phone);
            p.add(exam_school);
            p.add(coachingGrid);
            p.add(coach);
            p.add(time_begin);
            p.add(time_ending);
            p.add(exam_state);
            p.add(state_from);
            p.add(state_to);
            p.add(period1IsFull);
            p.add(period2IsFull);
            p.add(period3IsFull);
            p.add(period4IsFull);
            p.add(isOweFee);
            p.add(RoadRunIsFull);
            p.add(isExamArrange);

            p.add(carType);
            p.add(remark);
            p.add(nature);
            p.add(channel);
            p.add(idNumber);

            p.add(cardTime);
            p.add(cardTimeTo);
            p.add(isCard);
            p.add(receptionist);
            p.add(coachk2);
            p.add(coachk3);

            p.add(IS_GROUPING);
            p.add(IS_GROUPING_K2);
            p.add(IS_GROUPING_K3);

            p.add(EXAM_STATE_FROM);
            p.add(EXAM_STATE_TO);
            p.add(applyType);

            p.add(examIntervalBegin);
            p.add(examIntervalEnd);
            p.add(trainingProgress);
            p.add(reg_point);
            // The list passed here has 38 entries, from name at index 0 to reg_point at index 37.
            stockCountFragment.refreshData(p);
        }

        // Request 4 comes from StudentGroupSearchActivity, opened on the coach assignment tab.
        // Each extra defaults to an empty string, and empty means "no filter" below.
        if (requestCode == 4 && resultCode == 4) {
            Bundle extras = intent.getExtras();
            // Builds a query object: a CoachStudentRelation whose student has an empty Summary and
            // whose coach is an empty Human, ready for the setters below.
            StudentRecord sr = new StudentRecord();
            Summary ss = new Summary();
            sr.setSummary(ss);
            CoachStudentRelation csr = new CoachStudentRelation();
            csr.setStudent(sr);
            csr.setCoach(new Human());

            String coach = extras.getString("coach","");
            String subject = extras.getString("subject","");
            String name = extras.getString("name","");
            String idNumber = extras.getString("idNumber","");
            String phone = extras.getString("phone","");
            String coachingGrid = extras.getString("coachingGrid","");
            String EXAM_STATE_FROM = extras.getString("EXAM_STATE_FROM","");
            String EXAM_STATE_TO = extras.getString("EXAM_STATE_TO","");
            String expire = extras.getString("expire","");
            String time_begin = extras.getString("time_begin","");
            String time_ending = extras.getString("time_ending","");
            String k4_time_begin = extras.getString("k4_time_begin","");
            String k4_time_ending = extras.getString("k4_time_ending","");

            String state_from = extras.getString("state_from","");
            String state_to = extras.getString("state_to","");

            // The coach is matched by name against the session list, and the first match wins.
            // Only its id is copied into a new Human. With no match, the empty Human set above
            // stays.
            if (!"".equals(coach) && StringUtil.isNotEmpty(coach)) {
                for (Human c : app.getSessionList()) {
                    if (coach.equals(c.getName())) {
                        Human c1 = new Human();
                        c1.setId(c.getId());
                        csr.setCoach(c1);
                        break;
                    }
                }
            }
            if (!"".equals(subject)) {
                csr.setSubject(SubjectType.getSubject(subject));
            }
            if (!"".equals(name)) {
                csr.getStudent().setName(name);
            }
            if (!"".equals(idNumber)) {
                csr.getStudent().setIdentificationNumber(idNumber);
            }
            if (!"".equals(phone)) {
                csr.getStudent().setPhone(phone);
            }
            if (!"".equals(coachingGrid)) {
                csr.getStudent().setCoachingGrid(DictionaryUtil.getDictionary("coachingGrid", coachingGrid));
            }

            // With no state range given, the range defaults to ZLSL through K4.
            if (!"".equals(state_from)) {
                csr.getStudent().getSummary().setStateFrom(StudyProgress.getStudyProgress(state_from).getCode());
            } else {
                csr.getStudent().getSummary().setStateFrom(StudyProgress.ZLSL.getCode());
            }
            if (!"".equals(state_to)) {
                csr.getStudent().getSummary().setStateTo(StudyProgress.getStudyProgress(state_to).getCode());
            } else {
                csr.getStudent().getSummary().setStateTo(StudyProgress.K4.getCode());
            }
            // When an exam state bound is given but the matching study state is empty, the study
            // bound changes from its default to NONE. For example, EXAM_STATE_FROM set with
            // state_from empty first sets ZLSL, then NONE overwrites it.
            if (!"".equals(EXAM_STATE_FROM)) {
                csr.getStudent().getSummary().setExamStateFrom(ExamType.getExamType(EXAM_STATE_FROM).getCode());
                // 学员状态未设置时改用 NONE
                if (StringUtil.isEmpty(state_from)) {
                    csr.getStudent().getSummary().setStateFrom(StudyProgress.NONE.getCode());
                }
            }
            if (!"".equals(EXAM_STATE_TO)) {
                csr.getStudent().getSummary().setExamStateTo(ExamType.getExamType(EXAM_STATE_TO).getCode());
                // 学员状态未设置时改用 NONE
                if (StringUtil.isEmpty(state_to)) {
                    csr.getStudent().getSummary().setStateTo(StudyProgress.NONE.getCode());
                }
            }
            // "是" maps to Y and "否" maps to N. Any other non-empty text maps to Unlimited, and an
            // empty value defaults to N.
            if (!"".equals(expire)) {
                if ("是".equals(expire)) {
                    csr.getStudent().setIsExpired(StudentExpired.Y);
                } else if ("否".equals(expire)) {
                    csr.getStudent().setIsExpired(StudentExpired.N);
                } else {
                    csr.getStudent().setIsExpired(StudentExpired.Unlimited);
                }
            } else {
                csr.getStudent().setIsExpired(StudentExpired.N);
            }
            if (!"".equals(time_begin)) {
                csr.getStudent().setEnterTime(time_begin);
            }
            if (!"".equals(time_ending)) {
                csr.getStudent().setEnterTime2(time_ending);
            }
            if (!"".equals(k4_time_begin)) {
                csr.setGroupTime(k4_time_begin);
            }
            if (!"".equals(k4_time_ending)) {
                csr.setGroupTime2(k4_time_ending);
            }
            // The exam state is always reset to 0 before the query is handed over.
            csr.getStudent().getSummary().setExamState(0);
            studentCoachInfoFragment.refreshData(csr);
        } else if (requestCode == 5 && resultCode == 0) {
            // 重新加载分配页
            StudentRecord sr = new StudentRecord();
            // Request 5 is the return from CoachAssignmentActivity with result code 0. It reloads
            // the assignment tab with a query holding only a state range.
            Summary ss = new Summary();
            sr.setSummary(ss);
            CoachStudentRelation csr = new CoachStudentRelation();
            csr.setStudent(sr);
            // Unlike request 4, this range is set on the relation itself, not on the student
            // summary, using progress values 10 and 74.
            csr.setStudentStateFrom(StudyProgress.getProgress(10).getCode());
            csr.setStudentStateTo(StudyProgress.getProgress(74).getCode());

            studentCoachInfoFragment.refreshData(csr);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity and application are cached here. The click listeners later call
        // app.clearCaches and app.getSessionList.
        activity = getActivity();
        app = (SchoolApplication) activity.getApplication();
        schoolHistoryPrefs = AppConfig.getSharedPreferences(getActivity());
        // Posts message 0 so SchoolHistoryHandler builds historySchools on the main looper after
        // onCreate returns.
        handler.sendEmptyMessage(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_student, container,
                false);
        schoolPrefs = AppConfig.getSharedPreferences(getActivity());
        // An empty string is the default when no school name is stored, so the handler's null
        // check passes after this line.
        schoolName = schoolPrefs.getString("SCHOOL_NAME", "");
        // Title order must match the fragments list order and the index checks in the search
        // button and switchTab.
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("学员信息");
        titles.add("教练分配");
        titles.add("库存统计");
        topItemBar = (TopItemBar) view
                .findViewById(R.id.my_student_topitembar);
        searchButton = (ImageView) view.findViewById(R.id.my_student_searchbtn);
        assignCoachButton = (ImageView) view.findViewById(R.id.add_assign_coach);
        topItemBar.setTitles(titles);

        topItemBar.setOnItemClick(new TopItemBar.OnItemClickListener() {

            @Override
            public void onItemClick(int index) {
                switchTab(currentIndex, index);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each tab opens its own search screen. Tabs 1 and 2 use request codes 4 and 2,
                // which onActivityResult matches.
                if (currentIndex == 0) {
                    Intent intent = new Intent(getActivity(),
                            StudentListActivity.class);
                    intent.putExtra("isInput", true);
                    intent.putExtra("isEnter", true);
                    startActivity(intent);
                } else if (currentIndex == 1) {
                    Intent intent = new Intent(getActivity(),
                            StudentGroupSearchActivity.class);
                    startActivityForResult(intent, 4);
                } else {
                    Intent intent = new Intent(getActivity(),
                            StudentSearchActivity.class);
                    intent.putExtra("isstudent", false);
                    startActivityForResult(intent, 2);
                }
            }
        });
        assignCoachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getActivity(), CoachAssignmentActivity.class);
                // Request code 5 makes onActivityResult reload the assignment tab when this screen
                // returns result 0.
                startActivityForResult(intent,5);
            }
        });

        fragments = new ArrayList<>();
        { // Tab fragments
            // fragments is created just above, so this branch runs on every onCreateView. Tab
            // fragments the child fragment manager still holds are reused; missing ones are created.
            if (0 == fragments.size()) {
                for (Fragment f : getChildFragmentManager().getFragments()) {
                    if (f instanceof StudentInfoFragment) {
                        studentInfoFragment = (StudentInfoFragment) f;
                    } else if (f instanceof StudentCoachInfoFragment) {
                        studentCoachInfoFragment = (StudentCoachInfoFragment) f;
                    } else if (f instanceof StockCountFragment) {
                        stockCountFragment = (StockCountFragment) f;
                    }
                }
                // A tab fragment not found among the child manager's fragments is created fresh
                // here and added only when first shown.
                if (studentInfoFragment == null) {
                    studentInfoFragment = new StudentInfoFragment();
                }
                if (studentCoachInfoFragment == null) {
                    studentCoachInfoFragment = new StudentCoachInfoFragment();
                }
                if (stockCountFragment == null) {
                    stockCountFragment = new StockCountFragment();
                }
                fragments.add(studentInfoFragment);
                fragments.add(studentCoachInfoFragment);
                fragments.add(stockCountFragment);
                // currentIndex starts at 0, and then the highest-index fragment that is added and
                // not hidden wins. After a recreate, this picks the tab that was showing.
                currentIndex = initialIndex;
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i).isAdded() && !fragments.get(i).isHidden()) {
                        currentIndex = i;
                    }
                }
            }
        }
        CircleImageView mine = (CircleImageView) view
                .findViewById(R.id.home_group_setbtn);
        mine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
        // 长按切换驾校
        mine.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSchoolPopup(v);
                return true;
            }
        });

        // When no tab is shown yet, adds the tab at initialIndex, which currentIndex then holds,
        // so switchTab's first hide targets a fragment that is actually added.
        if (!fragments.get(currentIndex).isAdded()) {
            // The initial tab is added directly, without hiding any fragment.
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.my_student_list_container, fragments.get(initialIndex)).commit();
        }
        return view;
    }

    /**
     * After detaching, this sets the Fragment class's private mChildFragmentManager field to null
     * through reflection.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // If the field lookup or the write fails, the checked exception is rethrown unchecked,
            // so detach fails instead of carrying on.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
