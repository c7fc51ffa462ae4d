/*
 * Hosts the home screen: a three-page ViewPager (day, analysis, backlog) kept in step with a top
 * tab bar, a settings button, a popup for switching to another school, and a QR scanner. onCreate
 * grabs the activity, application and preferences. onCreateView reads the current school name,
 * queues message 0 to rebuild the school list, and builds the pager. The scanner path runs from
 * openScanner, which requests the camera permission and starts CaptureActivity with request code
 * 1, to onActivityResult, which tries JSON, then decryption, then URL, then plain text. The
 * analysis page loads its data once, guarded by the shared dataLoaded flag.
 */
package com.fendarix.wyapps.school.main.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Patterns;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.CaptureActivity;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseFragment;
import com.dravofen.common.LoginInfo;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;
import com.fendarix.wyapps.school.main.mine.AddAccountActivity;
import com.fendarix.wyapps.school.main.mine.SettingActivity;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.CircleImageView;
import com.fendarix.wyapps.school.widget.HeadlineNewsActivity;
import com.fendarix.wyapps.school.widget.TopItemBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThreadPools;
import com.dravofen.android.base.AppLog;
import unnamed.SchoolApiClient;
import com.dravofen.android.common.StringUtil;
import com.fendarix.wyapps.school.utils.GetSchoolInfo;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import unnamed.StudentRecord;
import com.fendarix.wyapps.school.utils.LoginInfoToMapJson;
import com.dravofen.android.base.AppConfig;
import unnamed.DesCrypto;
import unnamed.ArrayUtils;
import com.dravofen.common.SchoolInfoClass;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.android.base.AppException;

public class HomeGroupFragment extends BaseFragment {

    private static final String className = HomeGroupFragment.class.getName();
    public static String getClassName() {
        return className;
    }

    /**
     * @desc 生成该Fragment对应的实例
     */
    public static HomeGroupFragment newInstance(){
        return new HomeGroupFragment();
    }

    /**
     * @desc 更改背景样式
     * @param: alpha - [0f,1f]
     */
    public void darkenBackground(Float alpha) {
        // Dims the host window by setting its alpha; for example showHomeMenu passes 0.8f to shade
        // the screen behind the popup. Only exactly 1f clears FLAG_DIM_BEHIND, so a dismissed
        // popup must pass 1f to restore it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1f) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    // 初始化组件
    private void initialView(LayoutInflater inflater,ViewGroup container){
        // 组成View列表
        java.util.ArrayList<String> dataItems = new java.util.ArrayList<String>();
        // The order of these titles must match the order of fragments added below, because a tab
        // index is used directly as a pager index.
        dataItems.add("首页");
        dataItems.add("分析图");
        dataItems.add("待办事项");
        // If rootView already has a parent, every child of that parent is removed without a layout
        // pass before the view is wired up.
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        // 初始化头部选择工具条
        topItemBar = (com.fendarix.wyapps.school.widget.TopItemBar)rootView.findViewById(R.id.home_group_topitembar);
        topItemBar.setItems(dataItems);
        topItemBar.setOnItemClick(new TopItemBar.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                viewPager.setCurrentItem(index);
                // Tab 1 triggers the analysis load only the first time. Setting dataLoaded before
                // calling loadDate stops onPageSelected, which setCurrentItem can also fire, from
                // loading a second time.
                if (!dataLoaded && index == analysisTabIndex) {
                    dataLoaded = true;
                    analysisFragment.loadDate();
                }
            }
        });

        // 设置按钮与点击事件
        CircleImageView settingBtn = (CircleImageView)rootView.findViewById(R.id.home_group_setbtn);

        // 扫码按钮点击事件
        ImageView scan_code = (ImageView) rootView.findViewById(R.id.sao_code);
        scan_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScanner(getActivity());
            }
        });

        // A long press opens the school-switch popup, and returning true keeps the plain click
        // below from also firing.
        settingBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showHomeMenu(v);
                return true;
            }
        });

        settingBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // 跳转到SettingActivity
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });

        viewPager = (ViewPager)rootView.findViewById(R.id.home_group_viewpager);
        // The fragments list is a field and is only filled when empty, so building the view again
        // for the same fragment instance reuses the existing child fragments. dayFragment and
        // analysisFragment are assigned only on that first pass.
        if( fragments.size() == 0){
            // 生成Page所对应的Fragment
            dayFragment = HomeDayFragment.newInstance();
            analysisFragment = HomeAnalysisFragment.newInstance();
            HomeBacklogFragment backlogFragment = HomeBacklogFragment.newInstance();

            fragments.add(dayFragment);
            fragments.add(analysisFragment);
            fragments.add(backlogFragment);
        }

        // The adapter uses the child fragment manager, so the pages are nested inside this
        // fragment's lifecycle.
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(homeTabIndex);
        // A limit of 2 keeps up to two pages on each side of the current one alive, which with
        // three pages keeps all of them in memory.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The layout is inflated with no parent, so rootView is not attached until the framework
        // adds the returned view.
        rootView = inflater.inflate(R.layout.fragment_home_group,null);
        topLayout = (RelativeLayout)rootView.findViewById(R.id.student_list_top);
        schoolPreferences = AppConfig.getSharedPreferences(getActivity());
        // An empty string is the default here, so the equals check in MessageHandler never sees a
        // null schoolName.
        schoolName = schoolPreferences.getString("SCHOOL_NAME","");
        // The message is handled later on the handler's looper, after this method returns, so
        // pagerAdapter has been assigned by initialView before case 0 uses it.
        messageHandler.sendEmptyMessage(0);
        initialView(inflater,container);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears Fragment's private mChildFragmentManager field by reflection once the
            // fragment is detached. If the field is absent or not accessible, the checked
            // exception is rethrown as a RuntimeException and detach fails.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 处理扫描结果
        if (requestCode == 1) {
            // Request code 1 matches the startActivityForResult calls in openScanner.
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("result");
                JSONArray studentIdArray = null;
                try {
                    // The scan is first read as a JSON array whose first object carries studentId,
                    // studentName and businessType. Any JSONException, whether from a non-JSON
                    // text or a missing key, jumps to the fallback chain in the catch block.
                    studentIdArray = new JSONArray(scanResult.toString());
                    JSONObject object = studentIdArray.getJSONObject(0);
                    final String studentId = object.getString("studentId");
                    final String studentName = object.getString("studentName");
                    String modelName = object.getString("businessType");
                    // Only businessType "queryStudentInfo" leads to a lookup; any other value
                    // shows the wrong-student-info toast.
                    if(!StringUtil.isEmpty(modelName) && "queryStudentInfo".equals(modelName)){
                        // The student lookup is a network call, so it runs on the taskRunner pool
                        // instead of the main thread.
                        this.taskRunner.getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    List<?> studentList = SchoolApiClient.queryStudentById(new StudentRecord(),studentId).getDataList();
                                    if(studentList.size() != 0){
                                        // The query may finish after the fragment has left its
                                        // activity, in which case getActivity() is null and no
                                        // screen is opened.
                                        Activity host = getActivity();
                                        if(host == null){
                                            return;
                                        }
                                        Intent intent = new Intent(host, StudentInfoActivity.class);
                                        intent.putExtra("studentId",studentId);
                                        intent.putExtra("studentName",studentName);
                                        host.startActivity(intent);
                                    }else{
                                        // An empty result cannot show a toast from this worker
                                        // thread, so it posts message 1 to messageHandler, which
                                        // shows the not-found toast.
                                        messageHandler.sendEmptyMessage(1);
                                    }

                                } catch (AppException errorInfo) {
                                    errorInfo.printStackTrace();
                                }
                            }
                        });
                    }else{
                        ToastUtil.showToast(getActivity(),"学员信息有误");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    //解析原来的二维码结果
                    String baseResultText = DesCrypto.decryptBase64("studentInfo",scanResult);
                    // The scan text is Base64-decrypted with the key "studentInfo", and that
                    // result is decrypted a second time. A non-empty first result sends the second
                    // one on to handleStudentCode.
                    String studentText = DesCrypto.decryptBase64("studentInfo",baseResultText);

                    if(StringUtil.isNotEmpty(baseResultText)){
                        handleStudentCode(studentIdArray,studentText);
                    } else if(Patterns.WEB_URL.matcher(scanResult).matches()) {

                        // A text that is neither JSON nor decryptable but matches Patterns.WEB_URL
                        // opens in HeadlineNewsActivity with isMain set.
                        Intent intent = new Intent(getActivity(), HeadlineNewsActivity.class);
                        intent.putExtra("url", scanResult);
                        intent.putExtra("isMain",true);
                        startActivity(intent);
                    } else {
                        // Anything else is shown as plain text in CodeResultActivity.
                        Intent intent = new Intent(getActivity(), CodeResultActivity.class);
                        intent.putExtra("text", scanResult);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    public void handleStudentCode(JSONArray studentIdArray,String baseResultText){
        JSONArray itemStudentId = null;
        try {
            // Repeats the JSON lookup from onActivityResult on the decrypted text. The
            // studentIdArray argument is not read here.
            itemStudentId = new JSONArray(baseResultText);
            JSONObject object2 = itemStudentId.getJSONObject(0);
            final String studentId = object2.getString("studentId");
            final String studentName = object2.getString("studentName");
            String modelName = object2.getString("businessType");
            if(!StringUtil.isEmpty(modelName) && "queryStudentInfo".equals(modelName)){
                // The query runs on the pool thread and starts StudentInfoActivity from there,
                // using getActivity() when the result comes back.
                this.taskRunner.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<?> studentList = SchoolApiClient.queryStudentById(new StudentRecord(),studentId).getDataList();
                            if(studentList.size() != 0){
                                Intent intent = new Intent(getActivity(), StudentInfoActivity.class);
                                intent.putExtra("studentId",studentId);
                                intent.putExtra("studentName",studentName);
                                startActivity(intent);
                            }else{
                                messageHandler.sendEmptyMessage(1);
                            }

                        } catch (AppException errorInfo) {
                            errorInfo.printStackTrace();
                        }
                    }
                });
            }else{
                ToastUtil.showToast(getActivity(),"学员信息有误");
            }
        } catch (JSONException e) {
            // Any parse failure of the decrypted text, including a missing key, ends in the
            // not-found toast.
            e.printStackTrace();
            ToastUtil.showToast(getActivity(),"没有找到对应的学员信息");
        }
    }

    public void showHomeMenu(View anchor) {
        // 用于PopupWindow的View
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.home_popup, null);
        // 创建PopupWindow对象，指定宽度和高度
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        // 设置背景颜色
        darkenBackground(0.8f);
        // 设置可以获取焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // The list shows schoolList entries, and the click handler below reads schoolList at the
        // clicked position.
        ListView listView = (ListView)contentView.findViewById(R.id.home_list);
        final TextView addbtn = (TextView)contentView.findViewById(R.id.home_add);
        schoolAdapter = new HomeGroupFragment.SchoolListAdapter();
        listView.setAdapter(schoolAdapter);
        // 点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking the school already in use, compared by name with AppContext.companyName,
                // only shows a toast.
                if(schoolList.get(position).getSchoolName().equals(AppContext.companyName)){
                    ToastUtil.showToast(getActivity(),"已是当前驾校");
                    return;
                }
                // Switching schools clears the application caches, then restarts LoginActivity
                // with CLEAR_TOP, logout false and the chosen school's name, and finishes the
                // current activity.
                schoolApplication.clearCaches();
                Intent intent = new Intent(getActivity(), com.fendarix.wyapps.school.ui.LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("logout",false);
                intent.putExtra("schoolName",schoolList.get(position).getSchoolName());
                startActivity(intent);
                getActivity().finish();
            }
        });

        addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddAccountActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        // The background drawable is set before showing, so outside touches can reach the popup's
        // dismiss handling.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        // 显示PopupWindow
        popupWindow.showAsDropDown(anchor);
        // 设置关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        // 设置触摸外面时消失
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch, outside ones included, continue to the popup's
                // normal handling after the dismiss.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });



    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * fragment. Case 0 rebuilds the school list and case 1 shows the not-found toast.
     */
    @SuppressLint("HandlerLeak")
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 0:
                    List<SchoolInfoClass> myList = new ArrayList<SchoolInfoClass>();
                    myList.addAll(GetSchoolInfo.getSchoolInfoList(getActivity()));
                    schoolList.clear();
                    // HistorySchoolCode holds comma-separated school codes. After
                    // ArrayUtils.distinct, each code adds at most the first matching school (the
                    // break), skipping the current school by name, so schoolList follows history
                    // order.
                    String[] schoolCodeArray = sharedPreferences.getString("HistorySchoolCode","").split(",");
                    for (String code : ArrayUtils.distinct(schoolCodeArray)){
                        for (SchoolInfoClass school : myList){
                            if(school != null && code != null){
                                if(code.equals(school.getSchoolCode())&&!schoolName.equals(school.getSchoolName())){
                                    schoolList.add(school);
                                    break;
                                }
                            }
                        }
                    }

                    // 获取已登录的驾校
                    HashMap<String, LoginInfo> userNameDataItems = LoginInfoToMapJson.stringToMap(SharedPreferenceClass.getShare(getActivity()).getString("LOGIN_INFO", "[]"));
                    // LOGIN_INFO is parsed into a map keyed by school code. A school without an
                    // entry gets an empty user name, so the adapter shows the name alone.
                    for(SchoolInfoClass school : schoolList){
                        LoginInfo loginInfo = userNameDataItems.get(school.getSchoolCode());
                        if(loginInfo!=null){
                            school.setUserName(loginInfo.getUserName());
                        }else{
                            school.setUserName("");
                        }

                    }
                    // This notifies the pager adapter; the popup builds a new SchoolListAdapter
                    // every time it opens, so it reads schoolList as it stands then.
                    pagerAdapter.notifyDataSetChanged();
                    break;
                // Reached from a worker thread that found no student for a scanned ID.
                case 1:
                    ToastUtil.showToast(getActivity(),"没有找到对应的学员信息");
            }
        }
    }

    /**
     * Presents historySchoolList entries first, then schoolList entries, as one list.
     */
    private class SchoolListAdapter extends BaseAdapter {
        public int getCount() {
            return historySchoolList.size()+schoolList.size();
        }
        public Object getItem(int position) {
            // For example, with 2 history entries, position 3 maps to schoolList.get(1).
            if(position < historySchoolList.size()){
                return historySchoolList.get(position);
            }
            return schoolList.get(position - historySchoolList.size());
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled rows reuse their ViewHolder; a fresh row is inflated only when convertView
            // is null.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_choice_school_home, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.home_school);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.nameView.setText("");
            }
            // A school with a saved user name shows that name on a second line under the school
            // name.
            if(StringUtil.isNotEmpty(schoolList.get(position).getUserName())){
                holder.nameView.setText(schoolList.get(position).getSchoolName() + "\n" + schoolList.get(position).getUserName());
            }else{
                holder.nameView.setText(schoolList.get(position).getSchoolName());
            }
            return convertView;

        }

    }

    private class ViewHolder {
        TextView nameView = null;
    }

    /**
     * Keeps the tab bar in step with swipes and starts the one-time analysis load when page 1 is
     * reached by swiping.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
        @Override
        public void onPageScrolled(int arg0,
                                   float arg1, int arg2) {
        }
        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
                // homeTabIndex and analysisTabIndex are final ints with literal initializers,
                // which makes them constants that can serve as case labels.
                case homeTabIndex:
                    topItemBar.setSelectedItem(homeTabIndex);
                    break;
                case analysisTabIndex:
                    if (!dataLoaded) {
                        dataLoaded = true;
                        analysisFragment.loadDate();
                    }
                    topItemBar.setSelectedItem(1);
                    break;
                case 2:
                    topItemBar.setSelectedItem(2);
                    break;
            }
        }

    }

    private Activity activity;
    private SharedPreferences sharedPreferences;
    private SharedPreferences schoolPreferences;
    /**
     * These tab indices must match the order of the fragments list built in initialView.
     */
    private final int homeTabIndex = 0;
    private final int analysisTabIndex = 1;
    private View rootView;
    private RelativeLayout topLayout;
    private String schoolName;
    private com.fendarix.wyapps.school.widget.TopItemBar topItemBar;
    private ViewPager viewPager;
    private MyFragmentPagerAdapter pagerAdapter;
    private SchoolListAdapter schoolAdapter;
    private SchoolApplication schoolApplication;
    private HomeAnalysisFragment analysisFragment;
    private HomeDayFragment dayFragment;
    // 启动消息处理机制
    private Handler messageHandler = new HomeGroupFragment.MessageHandler();
    /**
     * Pager pages in order: day, analysis, backlog.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Schools from the history codes other than the current one, rebuilt by MessageHandler case 0.
     */
    private List<SchoolInfoClass> schoolList = new ArrayList<SchoolInfoClass>();
    private List<SchoolInfoClass> historySchoolList = new ArrayList<SchoolInfoClass>();
    /**
     * Set once the analysis page has loaded; shared by the tab click listener and onPageSelected
     * so loadDate runs only once per fragment instance.
     */
    private boolean dataLoaded = false;
    private boolean pendingFlag = false;
    /**
     * Worker pool for the student lookups after a scan.
     */
    private ThreadPools taskRunner = new ThreadPools();
    //权限请求
    String[] permissions = { Manifest.permission.CAMERA };


    @Override
    public void onCreate(Bundle savedInstanceState){
        // The fragment is attached by onCreate, so getActivity() is non-null here; the application
        // is cast to SchoolApplication for clearCaches in the popup.
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        this.schoolApplication = (com.fendarix.wyapps.school.utils.SchoolApplication) getActivity().getApplication();
        this.sharedPreferences = AppConfig.getSharedPreferences(getActivity());
    }

    //开启扫描二维码
    private void openScanner(final Context context){

        // From API 23 camera access needs a runtime grant, so the request goes through
        // AndPermission. Older versions grant it at install and launch the scanner directly in the
        // else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(context)
                    .runtime()
                    .permission(permissions)
                    .rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                            // 这里使用一个Dialog询问用户是否继续授权。

                            final Dialog dialog = new AlertDialog.Builder(context).create();
                            // The rationale dialog uses a custom layout. Confirm calls
                            // executor.execute() to continue the system request, and cancel calls
                            // executor.cancel().
                            final View contentView = LayoutInflater.from(context).inflate(R.layout.float_window_apply, null);

                            TextView sureBtn = (TextView) contentView.findViewById(R.id.float_window_sure);
                            TextView cancelBtn = (TextView) contentView.findViewById(R.id.float_window_cancel);
                            TextView applyText = (TextView) contentView.findViewById(R.id.float_window_text);
                            applyText.setText("应用将申请以下权限用于扫描二维码。\n[相机权限]");
                            sureBtn.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    executor.execute();
                                    dialog.dismiss();
                                }
                            });
                            cancelBtn.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    executor.cancel();
                                    dialog.dismiss();
                                }
                            });

                            WindowManager m = getActivity().getWindowManager();
                            DisplayMetrics dm = new DisplayMetrics();
                            m.getDefaultDisplay().getMetrics(dm);
                            //屏幕宽度
                            int screenWidth = dm.widthPixels;

                            // The width and content view are applied after show(), since the
                            // dialog's window is set up by show.
                            dialog.show();
                            dialog.setCanceledOnTouchOutside(false);
                            android.view.Window window = dialog.getWindow();
                            WindowManager.LayoutParams lp1 = dialog.getWindow()
                                    .getAttributes();
                            lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            // The dialog is 85% of the screen width; on a 1080-pixel-wide screen
                            // that is (int)(0.85 * 1080) = 918 pixels.
                            lp1.width = (int) (0.85 * screenWidth);// 宽度
                            window.setAttributes(lp1);
                            window.setContentView(contentView);
                        }
                    })
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            Intent intent = new Intent(getActivity(),
                                    CaptureActivity.class);
                            // Started from the fragment, so the scan result comes back to this
                            // fragment's onActivityResult with request code 1.
                            startActivityForResult(intent, 1);

                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // A denied grant only shows a toast pointing to the permission
                            // settings, and any error while showing it is logged under this class
                            // name.
                            try {
                                Toast.makeText(context,"设置-权限管理中打开相机权限才能使用这个功能!",Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                AppLog.error(getClassName(), e);
                            }
                        }
                    })
                    .start();
        } else {

            Intent intent = new Intent(getActivity(),
                    CaptureActivity.class);
            startActivityForResult(intent, 1);

        }

    }


}
