/*
 * Shows exam pass-rate rankings for a chosen month range in a five-tab pager, fetching three
 * report lists in a chain. The range comes either from today's date when the view is created or
 * from a picker result in onActivityResult. loadSchoolPassRankData sends request 147; its result
 * arrives through ThreadManger's callback, is forwarded through PassHandler and cached, and then
 * fires requests 149 and 150. Only the 149 result rebuilds the five PassRankFragment pages and
 * reveals the pager. Results are cached in maps taken from SchoolApplication and keyed by year and
 * 0-based months, and the tab underline slides between fifths of the screen width as pages change.
 */
package com.fendarix.wyapps.school.main.exam;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.base.domain.CoachingGridSchoolExamMonthReport;
import com.dravofen.tm.exam.domain.CoachSchoolExamMonthReport;
import com.dravofen.tm.exam.domain.SchoolExamMonthReport;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.DecoratorViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.StringUtil;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;

/**
 * 考试合格率Fragment页面
 */

public class PassFragment extends BaseFragment implements ThreadCallBack{
    private static final String TAG = "PassFragment";
    private DecoratorViewPager mPager;			//页卡内容
    private ImageView ivBottomLine;			//动画图片
    private TextView tab01, tab02, tab03, tab04, tab05;
    /**
     * Index of the page the underline currently sits under; onPageSelected reads it as the
     * animation start and then overwrites it with the new page.
     */
    private int currIndex = 0;					//默认启动第一个Tab页面
    /**
     * Start x of the underline when leaving tab 0; initWidth sets it to 0, which is tab 0 at the
     * left edge.
     */
    private int offset = 0;						//动画图片偏移量
    /**
     * Set in initWidth to 1, 2, 3 and 4 times a fifth of the screen width, the left x of tabs 1 to
     * 4.
     */
    private int positionOne,positionTwo,positionThree,positionFour;	//各页卡下划线位置
    private FragmentActivity activity;
    public static PassFragment newInstance() {
        final PassFragment fragment = new PassFragment();
        return fragment;
    }
    public PassFragment(){
    }
    private View view;
    private boolean isFirst = false;
    private int indexFragment = 0;
    /**
     * Result caches keyed "year-monthFrom-monthTo" with 0-based months, so year Y with months 2..4
     * gives "Y-2-4". onCreate replaces these empty maps with the maps SchoolApplication returns,
     * and the handler stores into those.
     */
    private Map<String,List<SchoolExamMonthReport>> schoolExamMonthReport = new HashMap<>();
    private Map<String,List<CoachSchoolExamMonthReport>> coachExamMonthReport = new HashMap<>();
    /**
     * Latest coach list; initView checks whether it and schoolReportList are both empty to decide
     * whether the progress bar starts visible.
     */
    private List<CoachSchoolExamMonthReport> monthReportList = new ArrayList<>();
    private Map<String,List<CoachingGridSchoolExamMonthReport>> coachingGridReport = new HashMap<>();
    private List<SchoolExamMonthReport> schoolReportList = new ArrayList<>();
    private List<CoachingGridSchoolExamMonthReport> coachingGridList = new ArrayList<>();
    /**
     * Holds the six date fields of the last completed range by name; written only when request 149
     * returns.
     */
    private Map<String,Integer> date = new HashMap<>();
    private MyFragmentPagerAdapter adapter;
    /**
     * Month fields are 0-based, like Calendar.MONTH; every request adds 1 before sending them.
     */
    private int mYearFrom;      // 开始年份
    private int mYearTo;        // 结束年份
    private int mMonthFrom;     // 从x月份开始
    private int mMonthTo;       // 到x月份(0-11)
    private String mSchoolName; // 学校名称
    /**
     * Day fields are set only from today's date in initViewPager; onActivityResult does not change
     * them.
     */
    private int mDayFrom;
    private int mDayTo;
    /**
     * Optional filters copied from the picker result; a null or empty value leaves the matching
     * request field unset.
     */
    private String carType;
    /**
     * Month label passed to every page: months 4..4 give "5月" and months 2..4 give "3~5月".
     */
    private String time;
    private ProgressBar mprogress ;
    private ArrayList<Fragment> fragmentsList;
    /**
     * Created in onCreate, so it is bound to the main thread's looper; worker callbacks post
     * through it so that list and view updates run in handleMessage.
     */
    private PassHandler myHandler ;
    private SchoolApplication schoolApplication;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 0 && resultCode == 0 && data != null){
            mYearFrom = data.getIntExtra("mYearFrom", 0);
            mYearTo = data.getIntExtra("mYearTo", 0);
            mMonthFrom = data.getIntExtra("mMonthFrom", 0);
            mMonthTo = data.getIntExtra("mMonthTo", 0);
            mSchoolName = data.getStringExtra("schoolName");
            carType = data.getStringExtra("carType");
            if(mMonthFrom == mMonthTo){
                time = mMonthTo+1+"月";
            }else{
                time = mMonthFrom + 1 + "~" + (mMonthTo+1) + "月";
            }
            // Shown before refreshFragment so the bar stays up while the new range loads; a cache
            // hit or a failure callback hides it again.
            mprogress.setVisibility(View.VISIBLE);
            refreshFragment();
        }
    }
    @Override
    public void onCallbackFromThreadWithFail(int reqId, Map<String, String> param, AppException error) {
        mprogress.setVisibility(View.GONE);
    }
    @Override
    public void onCallbackFromThread(int reqId, Map<String, String> param,ResultData result) {
        switch (reqId) {
            case 149:
                Message message1 = myHandler.obtainMessage();
                message1.what = reqId;
                message1.obj = result.getData();
                message1.arg1 = result.getTotal();
                message1.arg2 = GetterUtil.get(param.get("startRow"), 1);
                myHandler.sendMessage(message1);
                break;
            case 150:
                Message message2 = myHandler.obtainMessage();
                message2.what = reqId;
                message2.obj = result.getData();
                myHandler.sendMessage(message2);
                break;
            case 147:
                Message message = myHandler.obtainMessage();
                message.what = reqId;
                message.obj = result.getData();
                myHandler.sendMessage(message);
                break;
        }

    }
    /**
     * Holds the fragment weakly and skips messages once it is gone or detached; the cases
     * themselves read and write the enclosing fragment's fields. Any exception, such as a failed
     * cast or a missing view, is logged and swallowed, so the screen stays as it was.
     */
    public class PassHandler extends Handler {
        public WeakReference<PassFragment> fragmentRef;

        public PassHandler(PassFragment fragment){
            fragmentRef = new WeakReference<PassFragment>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            try {
                final PassFragment fragment = fragmentRef.get();
                if (fragment == null || fragment.isDetached()) {
                    return;
                }
                switch (msg.what) {
                    // The school result comes first in the chain. It is cached under the current
                    // range, then the coach (149) and grid (150) requests are fired with 1-based
                    // months, so pages are built only after this step.
                    case 147://获取学校合格率
                        schoolReportList = (List<SchoolExamMonthReport>) msg.obj;
                        schoolExamMonthReport.put(mYearFrom + "-" + mMonthFrom + "-" + mMonthTo,schoolReportList);
                        loadPassRankData(mYearFrom, mMonthFrom+1, mMonthTo+1);
                        loadPassSchoolData(mYearFrom, mMonthFrom+1, mMonthTo+1);
                        break;
                    // The grid result is only cached; nothing on screen changes here.
                    case 150:
                        coachingGridList = (List<CoachingGridSchoolExamMonthReport>) msg.obj;
                        coachingGridReport.put(mYearFrom+"-"+mMonthFrom+"-"+mMonthTo,coachingGridList);
                        break;
                    // The coach result completes the chain: it records the range in date, swaps in
                    // five fresh pages carrying the range key and label, shows the pager and hides
                    // the progress bar.
                    case 149://获取教练合格率
                        monthReportList = (List<CoachSchoolExamMonthReport>) msg.obj;
                        coachExamMonthReport.put(mYearFrom+"-"+mMonthFrom+"-"+mMonthTo,monthReportList);
                        date.put("mYearFrom",mYearFrom);
                        date.put("mMonthFrom",mMonthFrom);
                        date.put("mDayFrom",mDayFrom);
                        date.put("mYearTo",mYearTo);
                        date.put("mMonthTo",mMonthTo);
                        date.put("mDayTo",mDayTo);
                        fragmentsList = new ArrayList<>();
                        // Page order matches the tabs: type 0 backs 报班, and types 3 to 6 back 科一
                        // to 科四.
                        Fragment gridFragment = PassRankFragment.newInstance(0, mYearFrom + "-" + mMonthFrom + "-" + mMonthTo, mSchoolName, time);
                        Fragment twoFragment = PassRankFragment.newInstance(3,mYearFrom+"-"+mMonthFrom+"-"+mMonthTo,mSchoolName,time);
                        Fragment threeFragment = PassRankFragment.newInstance(4,mYearFrom+"-"+mMonthFrom+"-"+mMonthTo,mSchoolName,time);
                        Fragment fourFragment = PassRankFragment.newInstance(5,mYearFrom+"-"+mMonthFrom+"-"+mMonthTo,mSchoolName,time);
                        Fragment oneFragment = PassRankFragment.newInstance(6,mYearFrom+"-"+mMonthFrom+"-"+mMonthTo,mSchoolName,time);
                        fragmentsList.add(gridFragment);
                        fragmentsList.add(twoFragment);
                        fragmentsList.add(threeFragment);
                        fragmentsList.add(fourFragment);
                        fragmentsList.add(oneFragment);
                        adapter.setFragments(fragmentsList);
                        adapter.notifyDataSetChanged();
                        mPager.setVisibility(View.VISIBLE);
                        isFirst = true;
                        isFirst = false;
                        mprogress.setVisibility(View.GONE);

                        break;
                }
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }

        }
    }
    /**
     * Chooses between a fetch and cached data for the current range. The lookup key here is year
     * and start month only. On a miss the pager is hidden and the 147 chain starts; on a hit the
     * cached coach list becomes monthReportList, five pages are rebuilt for the current key and
     * label, and the progress bar is hidden.
     */
    private void refreshFragment(){
        if(coachExamMonthReport.get(mYearFrom+"-"+mMonthFrom+"") == null){
            mPager.setVisibility(View.GONE);
            loadSchoolPassRankData(mYearFrom, mMonthFrom+1, mMonthTo+1);
        }else{
            monthReportList = coachExamMonthReport.get(mYearFrom+"-"+mMonthFrom+"");
            fragmentsList = new ArrayList<>();
            Fragment gridFragment = PassRankFragment.newInstance(0, mYearFrom + "-" + mMonthFrom + "-" + mMonthTo, mSchoolName, time);
            Fragment twoFragment = PassRankFragment.newInstance(3, mYearFrom + "-" + mMonthFrom + "-" + mMonthTo, mSchoolName, time);
            Fragment threeFragment = PassRankFragment.newInstance(4,mYearFrom+"-"+mMonthFrom+"-"+mMonthTo,mSchoolName,time);
            Fragment fourFragment = PassRankFragment.newInstance(5,mYearFrom+"-"+mMonthFrom+"-"+mMonthTo,mSchoolName,time);
            Fragment oneFragment = PassRankFragment.newInstance(6,mYearFrom+"-"+mMonthFrom+"-"+mMonthTo,mSchoolName,time);
            fragmentsList.add(gridFragment);
            fragmentsList.add(twoFragment);
            fragmentsList.add(threeFragment);
            fragmentsList.add(fourFragment);
            fragmentsList.add(oneFragment);
            adapter.setFragments(fragmentsList);
            adapter.notifyDataSetChanged();
            mprogress.setVisibility(View.GONE);
        }
    }
    /**
     * Builds request 147 for the school report, with months already 1-based from the callers. The
     * school name is translated through the examSchool dictionary, and both the school and the car
     * type are set only when non-empty.
     */
    private void loadSchoolPassRankData( int mYearFrom2, int mMonthFrom2,  int mMonthTo2) {
        SchoolExamMonthReport param = new SchoolExamMonthReport();
        param.setYear(mYearFrom2);
        param.setMonth(mMonthFrom2);
        param.setMonth2(mMonthTo2);
        if(StringUtil.isNotEmpty(mSchoolName)){
            param.setSchool(DictionaryUtil.getDictionary("examSchool", mSchoolName));
        }
        if(StringUtil.isNotEmpty(carType)){
            param.setCarTypes(carType);
        }
        HashMap<String, String> extra = new HashMap<>(16);
        // The result comes back to this fragment through onCallbackFromThread or
        // onCallbackFromThreadWithFail; the extra map is empty.
        ThreadManger.exeTask(activity, this, 147, false, param, extra);

    }
    /**
     * Same shape as the school request, but for the coach report, id 149; it is called only from
     * the 147 case in PassHandler.
     */
    private void loadPassRankData( int mYearFrom2, int mMonthFrom2,  int mMonthTo2) {
        CoachSchoolExamMonthReport param = new CoachSchoolExamMonthReport();
        param.setYear(mYearFrom2);
        param.setMonth(mMonthFrom2);
        param.setMonth2(mMonthTo2);
        if(StringUtil.isNotEmpty(mSchoolName)){
            param.setSchool(DictionaryUtil.getDictionary("examSchool", mSchoolName));
        }
        if(StringUtil.isNotEmpty(carType)){
            param.setCarTypes(carType);
        }
        HashMap<String, String> extra = new HashMap<>(16);
        ThreadManger.exeTask(activity, this, 149, false, param, extra);

    }
    /**
     * Grid report, id 150, called from initViewPager and from the 147 case. Its parameters shadow
     * the fields of the same names, and it takes the activity from getActivity() instead of the
     * cached field.
     */
    private void loadPassSchoolData( int mYearFrom, int mMonthFrom,  int mMonthTo) {
        CoachingGridSchoolExamMonthReport param = new CoachingGridSchoolExamMonthReport();
        param.setYear(mYearFrom);
        param.setMonth(mMonthFrom);
        param.setMonth2(mMonthTo);
        if(StringUtil.isNotEmpty(mSchoolName)){
            param.setSchool(DictionaryUtil.getDictionary("examSchool", mSchoolName));
        }
        if(StringUtil.isNotEmpty(carType)){
            param.setCarTypes(carType);
        }
        HashMap<String, String> extra = new HashMap<>(16);
        ThreadManger.exeTask(getActivity(), this, 150, false, param, extra);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=getActivity();
        schoolApplication =(SchoolApplication) activity.getApplication();
        myHandler = new PassHandler(this);
        coachExamMonthReport = schoolApplication.getCoachSchoolReports();
        schoolExamMonthReport = schoolApplication.getSchoolReports();
        coachingGridReport = schoolApplication.getGridSchoolReports();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pass, container, false);
        initView();
        initViewPager();
        initWidth();
        if(mMonthFrom == mMonthTo){
            time = mMonthTo+1+"月";
        }else{
            time = mMonthFrom + 1 + "~" + (mMonthTo+1) + "月";
        }
        return view;
    }
    /**
     * On first creation both lists are empty, so the progress bar stays up until a result or
     * failure hides it. Tab i gets a listener for page i, and tab 0 is highlighted here to match
     * currIndex 0.
     */
    private void initView() {
        mprogress = (ProgressBar) view.findViewById(R.id.progressbar);
        if(monthReportList.size() == 0 && schoolReportList.size() == 0){
            mprogress.setVisibility(View.VISIBLE);
        }else{
            mprogress.setVisibility(View.GONE);
        }
        tab01 = (TextView) view.findViewById(R.id.pass_rank_tab01);
        tab02 = (TextView) view.findViewById(R.id.pass_rank_tab02);
        tab03=(TextView)view.findViewById(R.id.pass_rank_tab03);
        tab04=(TextView)view.findViewById(R.id.pass_rank_tab04);
        tab05=(TextView)view.findViewById(R.id.pass_rank_tab05);
        tab01.setText("报班");
        tab02.setText("科一");
        tab03.setText("科二");
        tab04.setText("科三");
        tab05.setText("科四");
        tab01.setOnClickListener(new TabClickListener(0));
        tab02.setOnClickListener(new TabClickListener(1));
        tab03.setOnClickListener(new TabClickListener(2));
        tab04.setOnClickListener(new TabClickListener(3));
        tab05.setOnClickListener(new TabClickListener(4));
        tab01.setTextColor(getResources().getColor(R.color.tab_select));
        tab02.setTextColor(getResources().getColor(R.color.tab_text));
        tab03.setTextColor(getResources().getColor(R.color.tab_text));
        tab04.setTextColor(getResources().getColor(R.color.tab_text));
        tab05.setTextColor(getResources().getColor(R.color.tab_text));
    }
    /**
     * 初始化ViewPager
     */
    private void initViewPager() {

        mPager=(DecoratorViewPager)view.findViewById(R.id.pass_rank_vPager);
        // Passes the pager its parent, using the pager's own setter.
        mPager.setNestedpParent((ViewGroup) (mPager.getParent()));

        // The default range is today only: both ends get the current year, 0-based month and day.
        Calendar c = Calendar.getInstance();
        mYearFrom = mYearTo = c.get(Calendar.YEAR);
        mMonthFrom = mMonthTo = c.get(Calendar.MONTH);
        mDayFrom = mDayTo = c.get(Calendar.DAY_OF_MONTH);
        monthReportList = new ArrayList<>();
        // Stays hidden until the 149 result builds real pages.
        mPager.setVisibility(View.GONE);
        // Starts the 147 chain, which will request the grid report again, and also sends a direct
        // grid request.
        loadSchoolPassRankData(mYearFrom, mMonthFrom+1, mMonthTo+1);
        loadPassSchoolData(mYearFrom, mMonthFrom+1, mMonthTo+1);
        fragmentsList = new ArrayList<>();
        // Initial pages are created before any data arrives, using the key and the label as they
        // stand at this point.
        Fragment gridFragment = PassRankFragment.newInstance(0, mYearFrom + "-" + mMonthFrom + "-" + mMonthTo, mSchoolName, time);
        Fragment twoFragment = PassRankFragment.newInstance(3, mYearFrom + "-" + mMonthFrom + "-" + mMonthTo, mSchoolName, time);
        Fragment threeFragment = PassRankFragment.newInstance(4,mYearFrom+"-"+mMonthFrom+"-"+mMonthTo,mSchoolName,time);
        Fragment fourFragment = PassRankFragment.newInstance(5,mYearFrom+"-"+mMonthFrom+"-"+mMonthTo,mSchoolName,time);
        Fragment oneFragment = PassRankFragment.newInstance(6,mYearFrom+"-"+mMonthFrom+"-"+mMonthTo,mSchoolName,time);
        fragmentsList.add(gridFragment);
        fragmentsList.add(twoFragment);
        fragmentsList.add(threeFragment);
        fragmentsList.add(fourFragment);
        fragmentsList.add(oneFragment);
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager(),fragmentsList);
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(0);
        // ViewPager raises limits below 1 to 1, so the pages next to the current one are still
        // kept.
        mPager.setOffscreenPageLimit(0);
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }
    /**
     * 初始化动画，这个就是页卡滑动时，下面的横线也滑动的效果，在这里需要计算一些数据
     */

    private void initWidth() {
        // Sizes the underline to a fifth of the screen width and 5 px tall, and precomputes each
        // tab's left x. For a 1080 px screen s is 216, so tabs 1 to 4 start at 216, 432, 648 and
        // 864.
        ivBottomLine = (ImageView) view.findViewById(R.id.pass_rank_bottomimg);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm); 	// 获取分辨率
        int screenW = dm.widthPixels;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenW/5,5);
        ivBottomLine.setLayoutParams(lp);
        offset = 0;
        int s = (int) (screenW / 5.0);	//每个页卡宽度
        positionOne = s;
        positionTwo = s * 2;
        positionThree = s * 3;
        positionFour = s * 4;
    }
    /**
     *   头标点击监听
     */
    public class TabClickListener implements View.OnClickListener{
        public int position = 0;
        /**
         * Constructing also writes indexFragment, so after initView it holds 4 until a tab is
         * clicked.
         */
        public TabClickListener(int i){
            indexFragment = i;
            position = i;
        }
        @Override
        public void onClick(View v) {
            // Moving the pager fires onPageSelected, which recolours the tabs and slides the
            // underline; clicking the current tab changes nothing.
            indexFragment = position;
            mPager.setCurrentItem(position);
        }
    }
    /**
     *  内容滑动监听
     */

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {
        }
        @Override
        public void onPageSelected(int position) {
            Animation animation = null;
            switch (position) {
                case 0:
                    tab01.setTextColor(getResources().getColor(R.color.tab_select));
                    tab02.setTextColor(getResources().getColor(R.color.tab_text));
                    tab03.setTextColor(getResources().getColor(R.color.tab_text));
                    tab04.setTextColor(getResources().getColor(R.color.tab_text));
                    tab05.setTextColor(getResources().getColor(R.color.tab_text));
                    if (currIndex == 1) {
                        // Going back to tab 0 from any other tab ends the slide at x 0.
                        animation = new TranslateAnimation(positionOne, 0, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(positionTwo,0, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(positionThree, 0, 0, 0);
                    }else if (currIndex == 4) {
                        animation = new TranslateAnimation(positionFour, 0, 0, 0);
                    }
                    break;
                case 1:
                    tab01.setTextColor(getResources().getColor(R.color.tab_text));
                    tab02.setTextColor(getResources().getColor(R.color.tab_select));
                    tab03.setTextColor(getResources().getColor(R.color.tab_text));
                    tab04.setTextColor(getResources().getColor(R.color.tab_text));
                    tab05.setTextColor(getResources().getColor(R.color.tab_text));
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, positionOne, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(positionTwo, positionOne, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(positionThree, positionOne, 0, 0);
                    }else if (currIndex == 4) {
                        animation = new TranslateAnimation(positionFour, positionOne, 0, 0);
                    }
                    break;
                case 2:
                    tab01.setTextColor(getResources().getColor(R.color.tab_text));
                    tab02.setTextColor(getResources().getColor(R.color.tab_text));
                    tab03.setTextColor(getResources().getColor(R.color.tab_select));
                    tab04.setTextColor(getResources().getColor(R.color.tab_text));
                    tab05.setTextColor(getResources().getColor(R.color.tab_text));
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, positionTwo, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(positionOne, positionTwo, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(positionThree, positionTwo, 0, 0);
                    }else if (currIndex == 4) {
                        animation = new TranslateAnimation(positionFour, positionTwo, 0, 0);
                    }
                    break;
                case 3:
                    tab01.setTextColor(getResources().getColor(R.color.tab_text));
                    tab02.setTextColor(getResources().getColor(R.color.tab_text));
                    tab03.setTextColor(getResources().getColor(R.color.tab_text));
                    tab04.setTextColor(getResources().getColor(R.color.tab_select));
                    tab05.setTextColor(getResources().getColor(R.color.tab_text));
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, positionThree, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(positionOne, positionThree, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(positionTwo, positionThree, 0, 0);
                    }else if (currIndex == 4) {
                        animation = new TranslateAnimation(positionFour, positionThree, 0, 0);
                    }
                    break;
                case 4:
                    tab01.setTextColor(getResources().getColor(R.color.tab_text));
                    tab02.setTextColor(getResources().getColor(R.color.tab_text));
                    tab03.setTextColor(getResources().getColor(R.color.tab_text));
                    tab04.setTextColor(getResources().getColor(R.color.tab_text));
                    tab05.setTextColor(getResources().getColor(R.color.tab_select));
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, positionFour, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(positionOne, positionFour, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(positionTwo, positionFour, 0, 0);
                    }else if (currIndex == 3) {
                        animation = new TranslateAnimation(positionThree, positionFour, 0, 0);
                    }
                    break;
            }
            // Updated before the animation starts so the next selection measures from this tab.
            currIndex = position;
            if(animation != null){
                animation.setFillAfter(true);// True:图片停在动画结束位置
                // The slide lasts 100 ms.
                animation.setDuration(100);
                ivBottomLine.startAnimation(animation);
            }
        }
    }
}
