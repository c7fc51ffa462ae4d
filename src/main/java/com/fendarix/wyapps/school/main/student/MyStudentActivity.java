/*
 * Shows one student's record on five swipeable pages under a row of five tab labels with a sliding
 * underline. onCreate copies many string extras from the launching Intent into fields and sets the
 * back button and the title. It then runs three setup steps in a fixed order. initView makes each
 * tab switch the pager. initWidth splits the screen width into five slots that give the
 * underline's x positions. initViewPager builds one shared value list and five list fragments.
 * When a page is selected, MyOnPageChangeListener recolours the tabs, slides the underline from
 * the slot of currentIndex to the new slot, and then stores the new index.
 */
package com.fendarix.wyapps.school.main.student;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravofen.android.base.BaseFragmentActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;

public class MyStudentActivity extends BaseFragmentActivity {
    /**
     * X offset of the first slot; it stays 0, so page 0's underline sits at the left edge.
     */
    public int startOffset = 0;
    /**
     * One fifth of the screen width in pixels, set by initWidth; it is also the x offset of slot
     * 1.
     */
    public int tabWidth;
    public int tabOffset2;
    public int tabOffset4;
    public int tabOffset3;

    public TextView tab01Text;
    public TextView tab02Text;
    public TextView tab03Text;
    public TextView tab04Text;
    public TextView tab05Text;
    public ImageView bottomLine;
    public ViewPager viewPager;

    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Index of the last selected page. onPageSelected reads it to find where the underline
     * animation starts, and only then overwrites it.
     */
    public int currentIndex = 0; //当前页卡编号

    public Intent intent;
    public String displayName;
    /**
     * These fields hold values read from the Intent extras. initViewPager copies each one to a
     * fixed position in the list it hands to the fragments.
     */
    public String studentName, phone, timeBegin, timeEnding, examState, stateFrom,
            stateTo, period1Full, period2Full, period3Full, period4Full,
            oweFee, roadRunFull, examArranged;
    /**
     * carType and cartype come from different extras keys ("carType" and "cartype"). They fill
     * separate positions in the data list, and only cartype appears in the title.
     */
    public String examSchool, regPoint, coachingGrid, coach, carType, studentId, cartype;
    public String remark,nature,channel,idNumber,cardTime,cardTimeTo,isCard,receptionist;
    public String coachK2,coachK3,isGrouping,isGroupingK2,isGroupingK3,examStateFrom,examStateTo;
    public String applyType,trainingProgress,examIntervalBegin,examIntervalEnd;

    public ImageView backButton;
    public TextView topText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_student);

        // The Intent must carry an extras Bundle: getExtras() returns null when there are none,
        // and the chained getString calls below would then throw.
        intent = getIntent();
        displayName = intent.getStringExtra("name1");
        studentId = intent.getStringExtra("id");
        cartype=intent.getExtras().getString("cartype");
        // Only name and phone fall back to "" when missing. Every other field stays null and is
        // passed on as null in the data list.
        if (intent.getExtras().getString("name") != null)
            studentName = intent.getExtras().getString("name");
        else
            studentName = "";
        if (intent.getExtras().getString("phone") != null)
            phone = intent.getExtras().getString("phone");
        else
            phone = "";
        examSchool = intent.getExtras().getString("exam_school");
        regPoint = intent.getExtras().getString("reg_point");
        coachingGrid = intent.getExtras().getString("coachingGrid");
        coach = intent.getExtras().getString("coach");
        timeBegin = intent.getExtras().getString("time_begin");
        timeEnding = intent.getExtras().getString("time_ending");
        examState = intent.getExtras().getString("exam_state");
        stateFrom = intent.getExtras().getString("state_from");
        stateTo = intent.getExtras().getString("state_to");
        period1Full = intent.getExtras().getString("period1IsFull");
        period2Full = intent.getExtras().getString("period2IsFull");
        period3Full = intent.getExtras().getString("period3IsFull");
        period4Full = intent.getExtras().getString("period4IsFull");
        oweFee = intent.getExtras().getString("isOweFee");
        roadRunFull = intent.getExtras().getString("RoadRunIsFull");
        examArranged = intent.getExtras().getString("isExamArrange");
        carType = intent.getExtras().getString("carType");
        applyType= intent.getExtras().getString("applyType");
        trainingProgress = intent.getExtras().getString("trainingProgress");
        examIntervalBegin = intent.getExtras().getString("examIntervalBegin");
        examIntervalEnd = intent.getExtras().getString("examIntervalEnd");

        remark = intent.getExtras().getString("remark");
        nature = intent.getExtras().getString("nature");
        channel = intent.getExtras().getString("channel");
        idNumber = intent.getExtras().getString("idNumber");
        cardTime = intent.getExtras().getString("cardTime");
        cardTimeTo = intent.getExtras().getString("cardTimeTo");
        isCard = intent.getExtras().getString("isCard");
        receptionist = intent.getExtras().getString("receptionist");

        coachK2 = intent.getExtras().getString("coachk2");
        coachK3 = intent.getExtras().getString("coachk3");
        isGrouping = intent.getExtras().getString("IS_GROUPING");
        isGroupingK2 = intent.getExtras().getString("IS_GROUPING_K2");
        isGroupingK3 = intent.getExtras().getString("IS_GROUPING_K3");
        examStateFrom = intent.getExtras().getString("EXAM_STATE_FROM");
        examStateTo = intent.getExtras().getString("EXAM_STATE_TO");

        tab01Text = (TextView) findViewById(R.id.fragment_student_info_tab01);
        tab02Text = (TextView) findViewById(R.id.fragment_student_info_tab02);
        tab03Text = (TextView) findViewById(R.id.fragment_student_info_tab03);
        tab04Text = (TextView) findViewById(R.id.fragment_student_info_tab04);
        tab05Text = (TextView) findViewById(R.id.fragment_student_info_tab05);
        bottomLine = (ImageView) findViewById(R.id.fragment_student_info_bottom_line);
        viewPager = (ViewPager) findViewById(R.id.fragment_student_info_viewpager);

        topText = (TextView)findViewById(R.id.my_student_toptext);
        backButton = (ImageView)findViewById(R.id.my_student_backbtn);

        // Closing the activity returns to whatever screen started it.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Builds the title from the display name, the car type in brackets and a fixed suffix; for
        // example "A" and "C1" give "A(C1)学员". A missing extra shows up as the text "null" because
        // string concatenation is used.
        topText.setText(displayName+"("+cartype+")"+"学员");

        // initWidth runs before initViewPager, so the slot offsets are set before the page
        // listener can read them. Otherwise every offset would still be 0 and the underline would
        // not move.
        initView();
        initWidth();
        initViewPager();
    }

    /**
     * Gives each tab label a listener bound to its page index, 0 to 4 from left to right.
     */
    public void initView() {
        tab01Text.setOnClickListener(new TabClickListener(0));
        tab02Text.setOnClickListener(new TabClickListener(1));
        tab03Text.setOnClickListener(new TabClickListener(2));
        tab04Text.setOnClickListener(new TabClickListener(3));
        tab05Text.setOnClickListener(new TabClickListener(4));
    }

    /**
     * Clicking a tab only changes the pager's page. The colour change and underline slide happen
     * afterwards through MyOnPageChangeListener.onPageSelected.
     */
    public class TabClickListener implements View.OnClickListener {

        public int tabIndex;

        public TabClickListener(int i) {
            this.tabIndex = i;
        }

        @Override
        public void onClick(View view) {
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * Fills the fragment list, then attaches the adapter and the page listener to the pager.
     */
    public final void initViewPager() {
        // The list is only filled while it is empty, so calling this method again does not add a
        // second set of five fragments.
        if (fragments.size() == 0) {
            Fragment studentInfoFragmentList0 ;
            Fragment studentInfoFragmentList1 ;
            Fragment studentInfoFragmentList2 ;
            Fragment studentInfoFragmentList5 ;
            Fragment studentInfoFragmentList6 ;
            // The order of the add calls fixes each value's index: displayName is at 0,
            // studentName at 1, and so on up to regPoint at 39, 40 entries in all. The same list
            // instance is passed to all five fragments.
            ArrayList<String> data= new ArrayList<String>();

            data.add(displayName);
            data.add(studentName);
            data.add(phone);
            data.add(examSchool);
            data.add(coachingGrid);
            data.add(coach);
            data.add(timeBegin);
            data.add(timeEnding);
            data.add(examState);
            data.add(stateFrom);
            data.add(stateTo);
            data.add(period1Full);
            data.add(period2Full);
            data.add(period3Full);
            data.add(period4Full);
            data.add(oweFee);
            data.add(roadRunFull);
            data.add(examArranged);
            data.add(carType);//学员车型
            data.add(remark);
            data.add(nature);
            data.add(cartype);
            data.add(channel);
            data.add(idNumber);
            data.add(cardTime);
            data.add(cardTimeTo);
            data.add(isCard);
            data.add(receptionist);
            data.add(coachK2);
            data.add(coachK3);
            data.add(isGrouping);
            data.add(isGroupingK2);
            data.add(isGroupingK3);
            data.add(examStateFrom);
            data.add(examStateTo);
            data.add(applyType);
            data.add(examIntervalBegin);
            data.add(examIntervalEnd);
            data.add(trainingProgress);
            data.add(regPoint);//报名点
            // The first argument is the page number, 1 to 5. Pager position i therefore holds the
            // fragment created with i+1, e.g. position 3 holds page number 4.
            studentInfoFragmentList0 = StudentInfoListFragment.newInstance(1,studentId,data);
            studentInfoFragmentList1 = StudentInfoListFragment.newInstance(2,studentId,data);
            studentInfoFragmentList2 = StudentInfoListFragment.newInstance(3,studentId,data);
            studentInfoFragmentList5 = StudentInfoListFragment.newInstance(4,studentId,data);
            studentInfoFragmentList6 = StudentInfoListFragment.newInstance(5,studentId,data);
            fragments.add(studentInfoFragmentList0);
            fragments.add(studentInfoFragmentList1);
            fragments.add(studentInfoFragmentList2);
            fragments.add(studentInfoFragmentList5);
            fragments.add(studentInfoFragmentList6);

        }
        viewPager.setCurrentItem(0);
        // With a limit of 4 and five pages, the pager keeps all four pages next to the visible one
        // alive, so every fragment stays created while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // The underline and tab colours change only through this listener. The initial look of
        // page 0 comes from the layout, not from onPageSelected.
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    public final void initWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // Uses the full display width, on the assumption that the tab row spans the whole screen.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels; // 获取分辨率宽度
        // Sizes the underline to one slot wide and 6 px high; on a 1080 px wide screen it is 216
        // px wide.
        android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(screenW/5, 6);
        bottomLine.setLayoutParams(lp);

        startOffset = 0;
        // Floating-point division followed by a cast truncates, which for positive widths matches
        // integer division. 1080 gives 216, so the offsets are 216, 432, 648 and 864; on a 1081 px
        // screen the leftover pixel stays unused at the right.
        int ws = (int)(screenW / 5.0);
        tabWidth = ws;
        tabOffset2 = ws * 2;
        tabOffset3 = ws * 3;
        tabOffset4 = ws * 4;
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Left empty, so the underline does not follow a finger drag; it jumps only when a page is
         * selected.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // TranslateAnimation arguments are fromX, toX, fromY, toY relative to the underline's
            // laid-out position at x 0. Each branch below goes from the old slot's x to the new
            // slot's x.
            Animation animation = null;
            switch (position) {
                case 0:
                    tab01Text.setTextColor(getResources().getColor(R.color.tab_select));
                    tab02Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab03Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab04Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab05Text.setTextColor(getResources().getColor(R.color.tab_text));

                    // Chooses the start x from the page being left. For example, on a 1080 px
                    // screen, going from page 1 to page 0 slides from 216 to 0.
                    if(currentIndex == 1){
                        animation = new TranslateAnimation(tabWidth, 0, 0, 0);
                    }else if(currentIndex == 2){
                        animation = new TranslateAnimation(tabOffset2, 0, 0, 0);
                    }else if(currentIndex == 3){
                        animation = new TranslateAnimation(tabOffset3, 0, 0, 0);
                    }else if(currentIndex == 4){
                        animation = new TranslateAnimation(tabOffset4, 0, 0, 0);
                    }else{
                        // Reached when currentIndex is already 0; it builds a zero-length move
                        // that keeps the line at slot 0.
                        animation = new TranslateAnimation(0, 0, 0, 0);
                    }

                    break;
                case 1:
                    tab01Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab02Text.setTextColor(getResources().getColor(R.color.tab_select));
                    tab03Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab04Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab05Text.setTextColor(getResources().getColor(R.color.tab_text));
                    // For example, going from page 0 to page 1 on a 1080 px screen slides from 0
                    // to 216.
                    if(currentIndex == 0){
                        animation = new TranslateAnimation(startOffset, tabWidth, 0, 0);
                    }else if(currentIndex == 2){
                        animation = new TranslateAnimation(tabOffset2, tabWidth, 0, 0);
                    }else if(currentIndex == 3){
                        animation = new TranslateAnimation(tabOffset3, tabWidth, 0, 0);
                    }else if(currentIndex == 4){
                        animation = new TranslateAnimation(tabOffset4, tabWidth, 0, 0);
                    }else{
                        // Covers currentIndex 1, the page already shown, so the line stays at slot
                        // 1.
                        animation = new TranslateAnimation(tabWidth, tabWidth, 0, 0);
                    }
                    break;
                case 2:
                    tab01Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab02Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab03Text.setTextColor(getResources().getColor(R.color.tab_select));
                    tab04Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab05Text.setTextColor(getResources().getColor(R.color.tab_text));
                    if(currentIndex == 0){
                        animation = new TranslateAnimation(startOffset, tabOffset2, 0, 0);
                    }else if(currentIndex == 3){
                        animation = new TranslateAnimation(tabOffset3, tabOffset2, 0, 0);
                    }else if(currentIndex == 4){
                        animation = new TranslateAnimation(tabOffset4, tabOffset2, 0, 0);
                    }else if(currentIndex == 1){
                        animation = new TranslateAnimation(tabWidth, tabOffset2, 0, 0);
                    }else{
                        // Covers currentIndex 2; from and to are the same slot, so the line does
                        // not move.
                        animation = new TranslateAnimation(tabOffset2, tabOffset2, 0, 0);
                    }
                    break;
                case 3:
                    tab01Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab02Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab03Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab04Text.setTextColor(getResources().getColor(R.color.tab_select));
                    tab05Text.setTextColor(getResources().getColor(R.color.tab_text));
                    // For example, going from page 0 to page 3 on a 1080 px screen slides from 0
                    // to 648.
                    if(currentIndex == 0){
                        animation = new TranslateAnimation(startOffset, tabOffset3, 0, 0);
                    }else if(currentIndex == 4){
                        animation = new TranslateAnimation(tabOffset4, tabOffset3, 0, 0);
                    }else if(currentIndex == 1){
                        animation = new TranslateAnimation(tabWidth, tabOffset3, 0, 0);
                    }else if(currentIndex == 2){
                        animation = new TranslateAnimation(tabOffset2, tabOffset3, 0, 0);
                    }else{
                        // Covers currentIndex 3; the line stays at slot 3.
                        animation = new TranslateAnimation(tabOffset3, tabOffset3, 0, 0);
                    }
                    break;
                case 4:
                    tab01Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab02Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab03Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab04Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab05Text.setTextColor(getResources().getColor(R.color.tab_select));
                    if(currentIndex == 0){
                        animation = new TranslateAnimation(startOffset, tabOffset4, 0, 0);
                    }else if(currentIndex == 1){
                        animation = new TranslateAnimation(tabWidth, tabOffset4, 0, 0);
                    }else if(currentIndex == 2){
                        animation = new TranslateAnimation(tabOffset2, tabOffset4, 0, 0);
                    }else if(currentIndex == 3){
                        animation = new TranslateAnimation(tabOffset3, tabOffset4, 0, 0);
                    }else{
                        // Covers currentIndex 4; the line stays at the last slot.
                        animation = new TranslateAnimation(tabOffset4, tabOffset4, 0, 0);
                    }
                    break;
            }
            // Updated only after the switch, because every case above reads the previous value.
            currentIndex = position;
            // animation stays null only for a position outside 0 to 4. With five fragments, the
            // pager never reports such a position.
            if(animation != null) {
                // The animation does not move the view's layout, so fill-after keeps the line
                // drawn at its end x. The next animation starts from the slot of currentIndex, not
                // from where the line was last drawn.
                animation.setFillAfter(true);
                // The slide lasts 100 ms.
                animation.setDuration(100);
                bottomLine.startAnimation(animation);
            }
        }

        /**
         * Scroll state changes are ignored; only page selection drives the tab colours and the
         * underline.
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }


    }

}
