package com.fendarix.wyapps.school.main.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.reg.domain.TrainPeriodStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.customer.CustomerListActivity;
import com.fendarix.wyapps.school.main.student.StudentListActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Dashboard fragment made of pie charts. Tapping a slice opens a list screen filtered to the
 * records behind that slice. The fragment also receives thread callbacks and scroll events from
 * MyScrollView.
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack,MyScrollView.ScrollViewListener {
    private ImageButton openImageButton;
    private ImageButton rollBackImageButton;

    private PieChart k1Chart;
    private PieChart k1TrainChart;
    private PieChart k2Chart;
    private PieChart k2TrainChart;
    private PieChart k3Chart;
    private PieChart k3TrainChart;
    private PieChart k4Chart;

    private PieChart examChart;
    private PieChart supportChart;
    private PieChart stockChart;
    private PieChart trainChart;

    private PieChart thisChart;
    private PieChart todayChart;
    private PieChart applicationChart;
    private PieChart oldChart;

    private PieChart reportChart;
    private PieChart lastChart;
    private PieChart graduationChart;
    private PieChart anchoredChart;
    private PieChart yearEnrollZyGkPieChart;


    /**
     * Wires every click handler on the page. All button and chart fields must already be assigned
     * before this runs, or the first null one throws NullPointerException at its setOn...Listener
     * call. Handlers read the business stat when tapped, not here, so each list uses the figures
     * current at the time of the tap.
     */
    private void initClickListener(){
        enrollClickListener();
        studentArrearsClickListener();
        incomeAndExpenditureClickListener();
        feeAuditClickListener();
        reportClickListener();
        reportClassClickListener();
        graduationClickListener();
        quitSchoolClickListener();

        setNavigationClickListener();
        // Back-to-top button: scrolls to the top-left corner and then hides itself.
        rollBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before smoothScrollTo starts. Any scroll callback fired by
                // the animation therefore already sees them set.
                setIsClick(HomeAnalysisFragment.this, Boolean.TRUE);
                HomeAnalysisFragment.setRollFlag(HomeAnalysisFragment.this, Boolean.TRUE);
                getMyScroll(HomeAnalysisFragment.this).smoothScrollTo(0,0);
                setBackGround(HomeAnalysisFragment.this, 0);
                // GONE rather than INVISIBLE, so the hidden button no longer takes layout space.
                getRollBackImageButton(HomeAnalysisFragment.this).setVisibility(View.GONE);
            }
        });

        // Shows or hides the navigation bar. The button's right margin moves between the getOpen
        // and getClose widths, and its icon shows what the next tap will do.
        openImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                   // This cast requires the button's parent to be a RelativeLayout; under any
                   // other parent it throws ClassCastException. The params object is edited in
                   // place and applied again after the branch.
                   RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getOpenImageButton(HomeAnalysisFragment.this).getLayoutParams();

                   if(isOpen(HomeAnalysisFragment.this)){
                       setIsOpen(HomeAnalysisFragment.this, false);
                       // setMargins sets all four margins. Left, top and bottom are forced to 0,
                       // which overwrites any values from the layout.
                       params.setMargins(0,0,getClose(HomeAnalysisFragment.this),0);
                       getNavigationBar(HomeAnalysisFragment.this).setVisibility(View.GONE);
                       // The open icon appears while the bar is hidden. The drawable comes from
                       // the application context, so loading it does not depend on the fragment's
                       // own context.
                       getOpenImageButton(HomeAnalysisFragment.this).setImageDrawable(ContextCompat.getDrawable(SchoolApplication.getInstance(), R.drawable.home_open));


                   }else{
                       setIsOpen(HomeAnalysisFragment.this, true);
                       getNavigationBar(HomeAnalysisFragment.this).setVisibility(View.VISIBLE);

                       params.setMargins(0,0,getOpen(HomeAnalysisFragment.this),0);
                       getOpenImageButton(HomeAnalysisFragment.this).setImageDrawable(ContextCompat.getDrawable(SchoolApplication.getInstance(), R.drawable.home_close));

                    }

                   // Changing the margins alone does not lay the view out again; setLayoutParams
                   // requests that. It must stay after both branches.
                   getOpenImageButton(HomeAnalysisFragment.this).setLayoutParams(params);
            }
        });

        // 报名统计饼图事件
        reportChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            // Slices 0-3 are this month's enrolments, class reports, graduations and dropouts. The
            // case numbers must match the order the chart is filled, or a tap opens the wrong
            // list. Every slice filters from getMonthFirstDay to getMonthLastDay, and other
            // indices do nothing.
            @Override
            public void onItemClick(int index) {

                // Built on every tap but sent only by slice 1. Slices 0 and 2 go through their own
                // helpers, and slice 3 builds a DropoutInfoActivity intent.
                Intent intent = new Intent(getActivity(), StudentListActivity.class);

                switch (index) {
                    case 0:
                        // Passes the ZLSL and BY descriptions as the two progress arguments and
                        // null for the fifth argument.
                        runSearchEnroll(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay(), StudyProgress.ZLSL.getDesc(), StudyProgress.BY.getDesc(), null, "本月报名");
                        break;
                    case 1:
                        // The month bounds go in as baomingTime_begin and baomingTime_ending.
                        // isReport=true selects the class-report view, and the null key and value
                        // fill the unused fourth pair.
                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin",getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay(),
                                "baomingTime_ending",getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay(),
                                "title","本月报班",
                                null,
                                null,
                                "isReport",true,
                                intent);
                        break;
                    case 2:
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay(), "本月毕业");
                        break;
                    case 3:
                        // Same month filter as slice 1, but sent to DropoutInfoActivity with
                        // isDropOut=true in place of isReport.
                        Intent intent1 = new Intent(getActivity(), DropoutInfoActivity.class);

                        jumpFiveParamFlag(HomeAnalysisFragment.this, "baomingTime_begin",getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay(),
                                "baomingTime_ending",getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay(),
                                "title","本月退学",
                                null,
                                null,
                                "isDropOut",true, intent1);

                        break;
                }
            }
        });

        // 自营统计饼图
        supportChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {

                // Self-operated (自营) students by stage. Slice order 0-5 is 未报班, 报班中, 科一, 科二, 科三,
                // 科四, and the anchored chart uses the same order. The stage goes in the "state"
                // extra using the short stage name, not the 培训 names used by the stock chart.
                Intent  intent = new Intent(getActivity(), StudentListActivity.class);

                switch (index){
                    case 0:
                        // The pairs are TrainKind, then state, then title. The trailing null pair
                        // is left empty.
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","自营","state","未报班",
                                "title","未报班自营",null,
                                null,intent);
                        break;
                    case 1:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","自营","state","报班中",
                                "title","报班中自营",null,
                                null,intent);
                        break;
                    case 2:

                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","自营","state","科一",
                                "title","科一自营",null,
                                null,intent);
                        break;
                    case 3:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","自营","state","科二",
                                "title","科二自营",null,
                                null,intent);
                        break;
                    case 4:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","自营","state","科三",
                                "title","科三自营",null,
                                null,intent);
                        break;
                    case 5:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","自营","state","科四",
                                "title","科四自营",null,
                                null,intent);
                        break;
                    default:
                        break;
                }

            }
        });

        // 挂靠统计
        anchoredChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                // Same slice order and extras as the self-operated chart. Only the TrainKind value
                // and the titles change to 挂靠.
                Intent  intent = new Intent(getActivity(), StudentListActivity.class);
                switch (index) {
                    case 0:
                        // 未报班挂靠
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","挂靠","state","未报班",
                                "title","未报班挂靠",null,
                                null,intent);
                        break;
                    case 1:
                        // 报班中挂靠
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","挂靠","state","报班中",
                                "title","报班中挂靠",null,
                                null,intent);
                        break;
                    case 2:
                        // 科一挂靠
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","挂靠","state","科一",
                                "title","科一挂靠",null,
                                null,intent);
                        break;
                    case 3:
                        // 科二挂靠
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","挂靠","state","科二",
                                "title","科二挂靠",null,
                                null,intent);
                        break;
                    case 4:
                        // 科三挂靠
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","挂靠","state","科三",
                                "title","科三挂靠",null,
                                null,intent);
                        break;
                    case 5:
                        // 科四挂靠
                        jumpFourParamIntent(HomeAnalysisFragment.this, "TrainKind","挂靠","state","科四",
                                "title","科四挂靠",null,
                                null,intent);
                        break;
                    default:
                        break;
                }
            }
        });

        // 各阶段学员统计饼图
        stockChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                // Stage filter given as a range from state_from to state_to. Slices 1-5 pass the
                // same value at both ends to select one stage. Slice 0 spans 资料受理 to 预报班, so every
                // stage before class reporting falls under one 未报班 slice.
                Intent  intent = new Intent(getActivity(), StudentListActivity.class);
                switch (index) {
                    case 0:
                        // The only range here that spans more than one stage.
                        jumpFourParamIntent(HomeAnalysisFragment.this, "state_from","资料受理","state_to","预报班",
                                "title","未报班",null,
                                null,intent);
                        break;
                    case 1:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "state_from","报班中","state_to","报班中",
                                "title","报班中",null,
                                null,intent);
                        break;
                    case 2:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "state_from","科一培训","state_to","科一培训",
                                "title","科一",null,
                                null,intent);
                        break;
                    case 3:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "state_from","科二培训","state_to","科二培训",
                                "title","科二",null,
                                null,intent);
                        break;
                    case 4:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "state_from","科三培训","state_to","科三培训",
                                "title","科三",null,
                                null,intent);
                        break;
                    case 5:
                        jumpFourParamIntent(HomeAnalysisFragment.this, "state_from","科四培训","state_to","科四培训",
                                "title","科四",null,
                                null,intent);
                        break;
                    default:
                        break;
                }
            }
        });

        // 科目考试统计饼图
        examChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                // Slices 0-3 are 科一 to 科四. storeData receives the same subject names that the
                // k1Chart to k4Chart handlers pass to pieChartClick below.
                switch (index) {
                    case 0:
                        // 科一
                        storeData(HomeAnalysisFragment.this, "科一");
                        break;
                    case 1:
                        // 科二
                        storeData(HomeAnalysisFragment.this, "科二");
                        break;
                    case 2:
                        // 科三
                        storeData(HomeAnalysisFragment.this, "科三");
                        break;
                    case 3:
                        // 科四
                        storeData(HomeAnalysisFragment.this, "科四");
                        break;
                    default:
                        break;
                }
            }
        });

        // 科一
        pieChartClick(k1Chart,"科一");

        // 科二
        pieChartClick(k2Chart,"科二");

        // 科三
        pieChartClick(k3Chart,"科三");

        // 科四
        pieChartClick(k4Chart,"科四");

        // 科目培训统计饼图
        trainChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            // Training-period status for students who have not yet reported for a class, using
            // ZLSL progress. Slice order 0-3 is NotUpStandard, UpStandardUnAudit, Upload,
            // PassAudit, the same as the three subject training charts below. It shares the
            // period1IsFull key with the 科一 training chart; only the progress description tells
            // the two apart.
            @Override
            public void onItemClick(int index) {

                switch (index) {
                    case 0:
                        // 未达标
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.ZLSL.getDesc(),"period1IsFull",TrainPeriodStatus.NotUpStandard.getDesc(),"未报班培训未达标");
                        break;
                    case 1:
                        // 已达标
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.ZLSL.getDesc(),"period1IsFull",TrainPeriodStatus.UpStandardUnAudit.getDesc(),"未报班培训已达标");
                        break;
                    case 2:
                        // 已上报
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.ZLSL.getDesc(),"period1IsFull",TrainPeriodStatus.Upload.getDesc(),"未报班培训已上报");
                        break;
                    case 3:
                        // 已签章
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.ZLSL.getDesc(),"period1IsFull",TrainPeriodStatus.PassAudit.getDesc(),"未报班培训已签章");
                        break;
                    default:
                        break;
                }
            }
        });

        // 科一培训
        k1TrainChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                // Same status order as the chart above, with K1 progress and period1IsFull. K2
                // uses period2IsFull and K3 uses period3IsFull; the period key number must match
                // the subject. With no default branch, indices above 3 do nothing.
                switch (index) {
                    case 0:
                        // 未达标
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K1.getDesc(),"period1IsFull",TrainPeriodStatus.NotUpStandard.getDesc(),"科一培训未达标");
                        break;
                    case 1:
                        // 已达标
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K1.getDesc(),"period1IsFull",TrainPeriodStatus.UpStandardUnAudit.getDesc(),"科一培训已达标");
                        break;
                    case 2:
                        // 已上报
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K1.getDesc(),"period1IsFull",TrainPeriodStatus.Upload.getDesc(),"科一培训已上报");
                        break;
                    case 3:
                        // 已签章
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K1.getDesc(),"period1IsFull",TrainPeriodStatus.PassAudit.getDesc(),"科一培训已签章");
                        break;
                }
            }
        });

        // 科二培训
        k2TrainChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                switch (index) {
                    case 0:
                        // 未达标
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K2.getDesc(),"period2IsFull",TrainPeriodStatus.NotUpStandard.getDesc(),"科二培训未达标");
                        break;
                    case 1:
                        // 已达标
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K2.getDesc(),"period2IsFull",TrainPeriodStatus.UpStandardUnAudit.getDesc(),"科二培训已达标");
                        break;
                    case 2:
                        // 已上报
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K2.getDesc(),"period2IsFull",TrainPeriodStatus.Upload.getDesc(),"科二培训已上报");
                        break;
                    case 3:
                        // 已签章
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K2.getDesc(),"period2IsFull",TrainPeriodStatus.PassAudit.getDesc(),"科二培训已签章");
                        break;
                }
            }
        });

        // 科三培训
        k3TrainChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                switch (index) {
                    case 0:
                        // 未达标
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K3.getDesc(),"period3IsFull",TrainPeriodStatus.NotUpStandard.getDesc(),"科三培训未达标");
                        break;
                    case 1:
                        // 已达标
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K3.getDesc(),"period3IsFull",TrainPeriodStatus.UpStandardUnAudit.getDesc(),"科三培训已达标");
                        break;
                    case 2:
                        // 已上报
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K3.getDesc(),"period3IsFull",TrainPeriodStatus.Upload.getDesc(),"科三培训已上报");
                        break;
                    case 3:
                        // 已签章
                        storePeriod(HomeAnalysisFragment.this, StudyProgress.K3.getDesc(),"period3IsFull",TrainPeriodStatus.PassAudit.getDesc(),"科三培训已签章");
                        break;
                }
            }
        });

        // 今日报名统计饼图
        todayChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                // A new Intent on each tap, so extras from an earlier tap never carry over. Both
                // slices use a one-day range with getToday() at both ends.
                Intent customerIntent = new Intent(getActivity(), CustomerListActivity.class);

                switch (index) {
                    case 0:
                        // Slice 0 (报备) filters on firstTime_begin and firstTime_ending with
                        // isDeal=true. Slice 1 (成交) filters on reg_date_from and reg_date_to and
                        // sends no isDeal, so the two slices query different date fields.
                        customerIntent.putExtra("isDeal",true);
                        customerIntent.putExtra("firstTime_begin",getBusinessStat(HomeAnalysisFragment.this).getToday());
                        customerIntent.putExtra("firstTime_ending",getBusinessStat(HomeAnalysisFragment.this).getToday());
                        customerIntent.putExtra("title","今天报备");
                        startActivity(customerIntent);
                        break;
                    case 1:
                        customerIntent.putExtra("reg_date_from",getBusinessStat(HomeAnalysisFragment.this).getToday());
                        customerIntent.putExtra("reg_date_to",getBusinessStat(HomeAnalysisFragment.this).getToday());
                        customerIntent.putExtra("title",  "今天成交");
                        startActivity(customerIntent);
                        break;
                }
            }
        });

        // 本月报名统计饼图
        thisChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                // Same two slices and keys as the today chart, widened to the current month from
                // getMonthFirstDay to getMonthLastDay.
                Intent customerIntent = new Intent(getActivity(), CustomerListActivity.class);

                switch (index) {
                    case 0:
                        customerIntent.putExtra("isDeal",true);
                        customerIntent.putExtra("firstTime_begin",getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay());
                        customerIntent.putExtra("firstTime_ending",getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay());
                        customerIntent.putExtra("title","本月报备");
                        startActivity(customerIntent);
                        break;
                    case 1:
                        customerIntent.putExtra("reg_date_from",getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay());
                        customerIntent.putExtra("reg_date_to",getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay());
                        customerIntent.putExtra("title","本月成交");
                        startActivity(customerIntent);
                        break;
                }
            }
        });

        // 今年每月报名统计饼图
        applicationChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {


                // The index is the zero-based month: 0 is January and 11 is December. For example,
                // index 3 lists enrolments from getAprilFirstDay to getAprilLastDay of this year.
                switch (index) {

                    case 0:
                        // 一月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getJanuaryFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getJanuaryLastDay(),"一月报名");
                        break;
                    case 1:
                        // 二月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getFebruaryFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getFebruaryLastDay(),"二月报名");
                        break;
                    case 2:
                        // 三月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getMarchFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMarchLastDay(),"三月报名");
                        break;
                    case 3:
                        // 四月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getAprilFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getAprilLastDay(),"四月报名");
                        break;
                    case 4:
                        // 五月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getMayFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMayLastDay(),"五月报名");
                        break;
                    case 5:
                        // 六月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getJuneFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getJuneLastDay(),"六月报名");
                        break;
                    case 6:
                        // 七月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getJulyFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getJulyLastDay(),"七月报名");
                        break;
                    case 7:
                        // 八月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getAugustFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getAugustLastDay(),"八月报名");
                        break;
                    case 8:
                        // 九月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getSeptemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getSeptemberLastDay(),"九月报名");
                        break;
                    case 9:
                        // 十月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getOctoberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getOctoberLastDay(),"十月报名");
                        break;
                    case 10:
                        // 十一月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getNovemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getNovemberLastDay(),"十一月报名");
                        break;
                    case 11:
                        // 十二月
                        storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getDecemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getDecemberLastDay(),"十二月报名");
                        break;
                }
            }
        });

        // 去年每月报名统计饼图
        oldChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {

                    // Same month mapping as the chart above, using the LastYear getters. The
                    // titles carry no year, so a list opened here has the same title as that month
                    // opened from the this-year chart.
                    switch (index){

                        case 0:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearJanuaryFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearJanuaryLastDay(),"一月报名");
                            break;
                        case 1:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearFebruaryFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearFebruaryLastDay(),"二月报名");
                            break;
                        case 2:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearMarchFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearMarchLastDay(),"三月报名");
                            break;
                        case 3:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearAprilFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearAprilLastDay(),"四月报名");
                            break;
                        case 4:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearMayFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearMayLastDay(),"五月报名");
                            break;
                        case 5:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearJuneFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearJuneLastDay(),"六月报名");
                            break;
                        case 6:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearJulyFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearJulyLastDay(),"七月报名");
                            break;
                        case 7:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearAugustFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearAugustLastDay(),"八月报名");
                            break;
                        case 8:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearSeptemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearSeptemberLastDay(),"九月报名");
                            break;
                        case 9:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearOctoberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearOctoberLastDay(),"十月报名");
                            break;
                        case 10:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearNovemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearNovemberLastDay(),"十一月报名");
                            break;
                        case 11:
                            storeTime(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearDecemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearDecemberLastDay(),"十二月报名");
                            break;
                    }

            }
        });

        // 今年每月毕业统计饼图
        graduationChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                // Taps that come before the business stat is available are ignored instead of
                // reading from null.
                if(getBusinessStat(HomeAnalysisFragment.this) == null){
                    return;
                }
                // Zero-based month index, as in the enrolment chart. For example, index 2 lists
                // graduations from getMarchFirstDay to getMarchLastDay.
                switch (index) {
                    case 0:
                        // 一月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getJanuaryFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getJanuaryLastDay(),"一月毕业");
                        break;
                    case 1:
                        // 二月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getFebruaryFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getFebruaryLastDay(),"二月毕业");
                        break;
                    case 2:
                        // 三月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getMarchFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMarchLastDay(),"三月毕业");
                        break;
                    case 3:
                        // 四月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getAprilFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getAprilLastDay(),"四月毕业");
                        break;
                    case 4:
                        // 五月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getMayFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMayLastDay(),"五月毕业");
                        break;
                    case 5:
                        // 六月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getJuneFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getJuneLastDay(),"六月毕业");
                        break;
                    case 6:
                        // 七月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getJulyFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getJulyLastDay(),"七月毕业");
                        break;
                    case 7:
                        // 八月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getAugustFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getAugustLastDay(),"八月毕业");
                        break;
                    case 8:
                        // 九月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getSeptemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getSeptemberLastDay(),"九月毕业");
                        break;
                    case 9:
                        // 十月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getOctoberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getOctoberLastDay(),"十月毕业");
                        break;
                    case 10:
                        // 十一月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getNovemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getNovemberLastDay(),"十一月毕业");
                        break;
                    case 11:
                        // 十二月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getDecemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getDecemberLastDay(),"十二月毕业");
                        break;
                }
            }
        });

        // 去年每月毕业统计饼图
        lastChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                // Same guard and month mapping as the chart above, using last year's month bounds.
                // The titles again carry no year.
                if(getBusinessStat(HomeAnalysisFragment.this) == null){
                    return;
                }
                switch (index){

                    case 0:
                        // 一月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearJanuaryFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearJanuaryLastDay(),"一月毕业");
                        break;
                    case 1:
                        // 二月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearFebruaryFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearFebruaryLastDay(),"二月毕业");
                        break;
                    case 2:
                        // 三月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearMarchFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearMarchLastDay(),"三月毕业");
                        break;
                    case 3:
                        // 四月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearAprilFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearAprilLastDay(),"四月毕业");
                        break;
                    case 4:
                        // 五月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearMayFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearMayLastDay(),"五月毕业");
                        break;
                    case 5:
                        // 六月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearJuneFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearJuneLastDay(),"六月毕业");
                        break;
                    case 6:
                        // 七月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearJulyFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearJulyLastDay(),"七月毕业");
                        break;
                    case 7:
                        // 八月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearAugustFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearAugustLastDay(),"八月毕业");
                        break;
                    case 8:
                        // 九月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearSeptemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearSeptemberLastDay(),"九月毕业");
                        break;
                    case 9:
                        // 十月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearOctoberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearOctoberLastDay(),"十月毕业");
                        break;
                    case 10:
                        // 十一月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearNovemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearNovemberLastDay(),"十一月毕业");
                        break;
                    case 11:
                        // 十二月
                        startGraduationList(HomeAnalysisFragment.this, getBusinessStat(HomeAnalysisFragment.this).getLastYearDecemberFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearDecemberLastDay(),"十二月毕业");
                        break;
                }
            }
        });

        // This year's enrolments split into self-operated (slice 0) and anchored (slice 1), over
        // the range from getYearFirstDay to getYearLastDay. Other indices do nothing.
        yearEnrollZyGkPieChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
            @Override
            public void onItemClick(int index) {
                if(getBusinessStat(HomeAnalysisFragment.this) == null){
                    return;
                }
                // Read once after the null check, so both slices use the same bounds. The kind is
                // sent under "kind", not the "TrainKind" key that the two stage charts use.
                String firstDay = getBusinessStat(HomeAnalysisFragment.this).getYearFirstDay();
                String lastDay = getBusinessStat(HomeAnalysisFragment.this).getYearLastDay();

                switch (index) {
                    case 0:
                        // 自营
                        storeEnrollParam(HomeAnalysisFragment.this, firstDay,lastDay,"kind","自营","今年自营");
                        break;
                    case 1:
                        // 挂靠
                        storeEnrollParam(HomeAnalysisFragment.this, firstDay,lastDay,"kind","挂靠","今年挂靠");
                        break;

                }
            }
        });



    }



}
