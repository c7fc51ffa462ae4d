/*
 * Shows one student's training stages as a swipeable pager with a tab strip above it. onCreate
 * copies the launching Intent's extras into fields. initAllViews then sizes the sliding underline
 * from the screen width, binds the tab labels and builds the pages. A tapped label moves the
 * pager, and MyOnPageChangeListener recolours the labels and slides bottomImage from the previous
 * tab to the new one, using currentTab as shared state. Whether a "name1" extra is present decides
 * the layout: with it there are four pages, the stock tab is hidden and the title changes; without
 * it a fifth stock page is added.
 */
package com.fendarix.wyapps.school.main.train;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.dravofen.android.base.BaseFragmentActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The inner listener classes share all state through these public fields, so the fields must be
 * set before any page or click event arrives.
 */
public class StudentStockActivity extends BaseFragmentActivity {
    /**
     * 各个tab标签
     */
    public TextView tab1Label, tab2Label, tab3Label, tab4Label, tab5Label;
    /**
     * 当前页卡编号
     */
    public int currentTab = 0;
    /**
     * 底部指示条
     */
    public ImageView bottomImage;
    /**
     * 搜索按钮
     */
    public ImageView searchButton;
    /**
     * Tab页内容
     */
    public ViewPager viewPager;
    /**
     * 装Tab内容的Fragment集合
     */
    public ArrayList<Fragment> fragments;
    /**
     * 选项卡的动画位移值（y坐标恒定为0）
     */
    public int originOffset = 0,tab1Offset, tab2Offset, tab3Offset, tab4Offset ;
    /**
     * 旋转动画
     */
    public RotateAnimation rotateAnimation;
    /**
     * 库存选项卡
     */
    public RelativeLayout stockTab;
    /**
     * 顶部标题
     */
    public TextView titleText;
    /**
     * Filled from Intent extras in onCreate and packed, in a fixed order, into the list handed to
     * each StockListFragment.
     */
    public String studentId,		targetName, studentName, phone,
            examSchool, coach, beginTime, endTime,
            examState,
            stateFrom, stateTo,
            period1Full, period2Full, period3Full,
            oweFee, roadRunFull, examArranged,
            carType, remark, channel, idNumber, cardTime,
            cardTimeTo, isCard, regPoint,coachingGrid,extraFieldU,extraFieldV;

    /**
     * page适配器
     */
    public MyFragmentPagerAdapter pagerAdapter;

    /**
     * Holds the same Intent that getIntent() returns; most of the extras below are read through
     * it.
     */
    public Intent intent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_student_stock);
        // Null when the caller sent no "name1" extra. That null check later picks four or five
        // tabs in initWidth, initView and initViewPager.
        targetName = this.getIntent().getStringExtra("name1");
        studentId = this.getIntent().getStringExtra("id");//获取编号
        intent = getIntent();//获取intent
        // Only name and phone fall back to an empty string; every other extra stays null when it
        // is missing.
        if(intent.getStringExtra("name")!=null){//获取姓名
            studentName = intent.getStringExtra("name");
        }else studentName = "";
        if(intent.getStringExtra("phone")!=null){//获取电话
            phone = intent.getStringExtra("phone");
        }else  phone = "";
        // These reads do no null check, so absent extras reach the fragments as null entries.
        this.examSchool = intent.getStringExtra("exam_school");
        this.coachingGrid = intent.getStringExtra("coachingGrid");//所在网格
        this.coach = intent.getStringExtra("coach");
        this.beginTime = intent.getStringExtra("time_begin");
        this.endTime = intent.getStringExtra("time_ending");
        this.examState = intent.getStringExtra("exam_state");//网考状态
        this.stateFrom = intent.getStringExtra("state_from");
        this.stateTo = intent.getStringExtra("state_to");
        this.period1Full = intent.getStringExtra("period1IsFull");//一阶段课程
        this.period2Full = intent.getStringExtra("period2IsFull");//二阶段课程
        this.period3Full = intent.getStringExtra("period3IsFull");//三阶段课程
        this.oweFee = intent.getStringExtra("isOweFee");//是否欠费
        this.roadRunFull = intent.getStringExtra("RoadRunIsFull");//路训课程
        this.examArranged = intent.getStringExtra("isExamArrange");//考试安排
        this.carType = intent.getStringExtra("carType");//车辆类型
        this.remark = intent.getStringExtra("remark");//备注
        this.channel = intent.getStringExtra("channel");//渠道
        this.idNumber = intent.getStringExtra("idNumber");//身份证
        this.cardTime = intent.getStringExtra("cardTime");
        this.cardTimeTo = intent.getStringExtra("cardTimeTo");
        this.isCard = intent.getStringExtra("isCard");
        this.regPoint = intent.getStringExtra("reg_point");
        // Runs only after setContentView, because every init step looks up views in that layout.
        initAllViews();
    }

    /**
     * initWidth fixes the underline size and offsets, initView binds the labels, and initViewPager
     * creates the pages and attaches the listener that uses both.
     */
    public final void initAllViews() {
        initWidth();
        initView();
        initViewPager();
    }

    /**
     * 初始化tab标签
     */
    public final void initView() {
        // Only used below to replace the title when a target name is present.
        titleText=(TextView)findViewById(R.id.top_tex);

        tab1Label = (TextView) findViewById(R.id.student_list_tab01);
        tab2Label = (TextView) findViewById(R.id.student_list_tab02);
        tab3Label = (TextView) findViewById(R.id.student_list_tab03);
        tab4Label = (TextView) findViewById(R.id.student_list_tab04);
        tab5Label = (TextView) findViewById(R.id.student_list_tab05);


        tab1Label.setText("未培训");
        tab2Label.setText("阶段一");
        tab3Label.setText("阶段二");
        tab4Label.setText("阶段三");
        tab5Label.setText("库存");

        // Each index equals a pager position, so a tap on label k shows page k through
        // TabClickListener.
        tab1Label.setOnClickListener(new TabClickListener(0));
        tab2Label.setOnClickListener(new TabClickListener(1));
        tab3Label.setOnClickListener(new TabClickListener(2));
        tab4Label.setOnClickListener(new TabClickListener(3));
        tab5Label.setOnClickListener(new TabClickListener(4));

        //旋转动画
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Spins one full turn per second around the view's centre and repeats forever. The linear
        // interpolator keeps the speed even.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setStartOffset(0);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);

        stockTab =(RelativeLayout) findViewById(R.id.tab_stock);
        // With a target name the stock tab is hidden, leaving four visible labels. The title then
        // reads "<name>的学员".
        if (targetName!=null){
            stockTab.setVisibility(View.GONE);
            titleText.setText(targetName+"的学员");
        }
    }

    /**
     * Builds one positional list of filter values, gives it to every list page, and binds the
     * pages to the ViewPager.
     */
    public final void initViewPager() {


        //传值
        ArrayList<String> selfFiled = new ArrayList<String>();

        // The list is read by position. Here targetName is index 0, studentId index 26 and
        // regPoint index 27, so inserting or removing an entry moves every later index.
        selfFiled.add(targetName);//教练名
        selfFiled.add(studentName);//姓名
        selfFiled.add(phone);//手机号
        selfFiled.add(examSchool);//网考
        selfFiled.add(coachingGrid);//网格
        selfFiled.add(coach);//教练
        selfFiled.add(beginTime);//开始时间
        selfFiled.add(endTime);//结束时间
        selfFiled.add(examState);//考试状态
        selfFiled.add(stateFrom);//起始状态
        selfFiled.add(stateTo);//结束状态
        selfFiled.add(period1Full);//等待一阶段
        selfFiled.add(period2Full);//等待二阶段
        selfFiled.add(period3Full);//等待三阶段
        selfFiled.add(oweFee);//是否欠费
        selfFiled.add(roadRunFull);//路训课程
        selfFiled.add(examArranged);//是否安排考试
        selfFiled.add(carType);//车型
        selfFiled.add(remark);//备注
        // Kept in these two slots so the later values stay at their positions.
        selfFiled.add(extraFieldU);
        selfFiled.add(extraFieldV);
        selfFiled.add(channel);//渠道
        selfFiled.add(idNumber);//身份证
        selfFiled.add(cardTime);//发卡时间开始
        selfFiled.add(cardTimeTo);//发卡时间结束
        selfFiled.add(isCard);//是否已发卡
        selfFiled.add(studentId); //学员ID
        selfFiled.add(regPoint); //报名点



        viewPager = (ViewPager) findViewById(R.id.student_list_vPager);
        // 把需要管理的视图都放进来
        fragments = new ArrayList<Fragment>();
        // Page numbers 1 to 4 go to pager positions 0 to 3. All four fragments get the same list
        // object.
        StockListFragment fragment01 = StockListFragment.newInstance(1,selfFiled);
        StockListFragment fragment02 = StockListFragment.newInstance(2,selfFiled);
        StockListFragment fragment03 = StockListFragment.newInstance(3,selfFiled);
        StockListFragment fragment04 = StockListFragment.newInstance(4,selfFiled);
        fragments.add(fragment01);
        fragments.add(fragment02);
        fragments.add(fragment03);
        fragments.add(fragment04);
        // The stock page exists only without a target name. The adapter then holds five pages, so
        // tab index 4 has a page to show.
        if (targetName==null){
            TrainStockFragment fragment05 = TrainStockFragment.newInstance(false);
            fragments.add(fragment05);
        }
        // 为viewpager绑定适配器
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // Called before the listener is added, so this first selection runs no onPageSelected.
        // currentTab keeps its starting value 0 and bottomImage starts at offset 0.
        viewPager.setCurrentItem(0);
        // From here on, every page change, whether swiped or set by a label tap, goes through
        // onPageSelected.
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * 学员状态切换时的页切换监听器
     * 页切换监听器
     * 处理页切换时的当前选项卡变换的动画，以及连带这 的选项卡标签字体颜色。
     *
     */
    public class MyOnPageChangeListener implements OnPageChangeListener {

        /**
         * Marks only the selected label with the tab_select colour, then slides the underline from
         * the previous tab's offset to the new one. For example, with five tabs on a 1080-pixel
         * screen, going from index 1 to 3 moves it from 216 to 648.
         */
        public void onPageSelected(int index) {
            // Stays null when index equals currentTab, since every branch skips its own index. In
            // that case the underline does not move.
            Animation animation = null;
            // 下面的if是设置选项卡标签颜色状态
            // 选中第1选项卡
            if (index == 0)
            {
                tab1Label.setTextColor(getResources().getColor(R.color.tab_select));
                tab2Label.setTextColor(getResources().getColor(R.color.tab_text));
                tab3Label.setTextColor(getResources().getColor(R.color.tab_text));
                tab4Label.setTextColor(getResources().getColor(R.color.tab_text));
                tab5Label.setTextColor(getResources().getColor(R.color.tab_text));
                // 从选择第2 选项卡切换到第一 选项卡
                if (currentTab == 1)
                {
                    // The start X is always the offset of the tab being left (tabNOffset for index
                    // N, originOffset for index 0). This is why currentTab must still hold the old
                    // index here.
                    animation = new TranslateAnimation(tab1Offset, originOffset, 0, 0);
                }
                // 从选择第3 选项卡切换到第一 选项卡
                else if (currentTab == 2)
                {
                    animation = new TranslateAnimation(tab2Offset, originOffset, 0, 0);
                }
                // 从选择第4 选项卡切换到第一 选项卡
                else if (currentTab == 3)
                {
                    animation = new TranslateAnimation(tab3Offset, originOffset, 0, 0);
                }
                // 从选择第5 选项卡切换到第一 选项卡
                else if (currentTab == 4)
                {
                    animation = new TranslateAnimation(tab4Offset, originOffset, 0, 0);
                }

            }
            // 选中第2选项卡
            else if (index == 1)
            {
                tab1Label.setTextColor(getResources().getColor(R.color.tab_text));
                tab2Label.setTextColor(getResources().getColor(R.color.tab_select));
                tab3Label.setTextColor(getResources().getColor(R.color.tab_text));
                tab4Label.setTextColor(getResources().getColor(R.color.tab_text));
                tab5Label.setTextColor(getResources().getColor(R.color.tab_text));

                // 从选择第1选项卡切换到第二选项卡
                if (currentTab == 0)
                {
                    // Same scheme as above: the start is the old tab's offset and the end is the
                    // new one, with Y fixed at 0.
                    animation = new TranslateAnimation(originOffset, tab1Offset, 0, 0);
                }
                // 从选择第3选项卡切换到第二选项卡
                else if (currentTab == 2)
                {
                    animation = new TranslateAnimation(tab2Offset, tab1Offset, 0, 0);
                }
                // 从选择第4选项卡切换到第二选项卡
                else if (currentTab == 3)
                {
                    animation = new TranslateAnimation(tab3Offset, tab1Offset, 0, 0);
                }
                // 从选择第5选项卡切换到第二选项卡
                else if (currentTab == 4)
                {
                    animation = new TranslateAnimation(tab4Offset, tab1Offset, 0, 0);
                }

            }
            // 选中第3选项卡
            else if (index == 2)
            {
                tab1Label.setTextColor(getResources().getColor(R.color.tab_text));
                tab2Label.setTextColor(getResources().getColor(R.color.tab_text));
                tab3Label.setTextColor(getResources().getColor(R.color.tab_select));
                tab4Label.setTextColor(getResources().getColor(R.color.tab_text));
                tab5Label.setTextColor(getResources().getColor(R.color.tab_text));
                // 从选择第1选项卡切换到第三选项卡
                if (currentTab == 0)
                {
                    animation = new TranslateAnimation(originOffset, tab2Offset, 0,0);
                }
                // 从选择第2选项卡切换到第三选项卡
                else if (currentTab == 1)
                {
                    animation = new TranslateAnimation(tab1Offset, tab2Offset, 0,0);
                }
                // 从选择第4选项卡切换到第三选项卡
                else if (currentTab == 3)
                {
                    animation = new TranslateAnimation(tab3Offset, tab2Offset, 0,0);
                }
                // 从选择第5选项卡切换到第三选项卡
                else if (currentTab == 4)
                {
                    animation = new TranslateAnimation(tab4Offset, tab2Offset, 0,0);
                }

            }
            // 选中第4选项卡
            else if (index == 3)
            {
                tab1Label.setTextColor(getResources().getColor(R.color.tab_text));
                tab2Label.setTextColor(getResources().getColor(R.color.tab_text));
                tab3Label.setTextColor(getResources().getColor(R.color.tab_text));
                tab4Label.setTextColor(getResources().getColor(R.color.tab_select));
                tab5Label.setTextColor(getResources().getColor(R.color.tab_text));
                // 从选择第1选项卡切换到第四选项卡
                if (currentTab == 0)
                {
                    animation = new TranslateAnimation(originOffset, tab3Offset, 0,0);
                }
                // 从选择第2选项卡切换到第四选项卡
                else if (currentTab == 1)
                {
                    animation = new TranslateAnimation(tab1Offset, tab3Offset, 0,0);
                }
                // 从选择第3选项卡切换到第四选项卡
                else if (currentTab == 2)
                {
                    animation = new TranslateAnimation(tab2Offset, tab3Offset, 0,0);
                }
                // 从选择第5选项卡切换到第四选项卡
                else if (currentTab == 4)
                {
                    animation = new TranslateAnimation(tab4Offset, tab3Offset, 0,0);
                }


            }
            // 选中第5选项卡
            else if (index == 4)
            {
                tab1Label.setTextColor(getResources().getColor(R.color.tab_text));
                tab2Label.setTextColor(getResources().getColor(R.color.tab_text));
                tab3Label.setTextColor(getResources().getColor(R.color.tab_text));
                tab4Label.setTextColor(getResources().getColor(R.color.tab_text));
                tab5Label.setTextColor(getResources().getColor(R.color.tab_select));
                // 从选择第1选项卡切换到第五选项卡
                if (currentTab == 0)
                {
                    // Target index 4 uses tab4Offset, which initWidth sets only in five-tab mode.
                    animation = new TranslateAnimation(originOffset, tab4Offset, 0,0);
                }
                // 从选择第2选项卡切换到第五选项卡
                else if (currentTab == 1)
                {
                    animation = new TranslateAnimation(tab1Offset, tab4Offset, 0,0);
                }
                // 从选择第3选项卡切换到第五选项卡
                else if (currentTab == 2)
                {
                    animation = new TranslateAnimation(tab2Offset, tab4Offset, 0,0);
                }
                // 从选择第4选项卡切换到第五选项卡
                else if (currentTab == 3)
                {
                    animation = new TranslateAnimation(tab3Offset, tab4Offset, 0,0);
                }

            }
            // Updated only after the animation is built, because the branches above need the old
            // value to choose the start offset.
            currentTab = index;
            if (animation != null)
            {
                // 动画结束后保持最终位置
                animation.setFillAfter(true);
                // 动画时长
                animation.setDuration(100);
                // setFillAfter keeps the image drawn at the end position. A TranslateAnimation
                // does not move the view's layout, so the next slide has to start from an explicit
                // offset, not from the view's position.
                bottomImage.startAnimation(animation);
            }
        }
        /**
         * Empty, but required by OnPageChangeListener. Only page selection matters here.
         */
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * 选项卡点击监听器
     *
     */
    public class TabClickListener implements OnClickListener
    {
        /**
         * Pager position this label selects, fixed when the listener is created.
         */
        public int position;
        public TabClickListener(int i)
        {
            position = i;
        }

        @Override
        public void onClick(View v)
        {
            // Changing the page through the pager lets onPageSelected do the colouring and sliding
            // the same way as a swipe.
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * 由屏幕分辨率计算出来各个选项卡在X轴上的动画位移量
     */
    public final void initWidth() {

        // Looked up here, not in initView, because its layout params are set below together with
        // the offsets.
        bottomImage = (ImageView) findViewById(R.id.student_list_bottomimg);
        searchButton = (ImageView)findViewById(R.id.student_stock_searchbtn);
        // The search button is always hidden on this screen.
        searchButton.setVisibility(View.GONE);

        // 获取分辨率
        DisplayMetrics dm = new DisplayMetrics();
        // Uses the default display's full pixel width, so each tab's share assumes the tab strip
        // spans the whole screen.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each tab's width is an equal share of this value, and every offset is a multiple of that
        // share.
        int screenWidth = dm.widthPixels;

        //有targetName时只显示四个选项卡
        LinearLayout.LayoutParams lp = null;
        if (targetName!=null){
            // Four tabs: the underline is a quarter of the screen wide and 3 pixels high.
            lp = new LinearLayout.LayoutParams(screenWidth / 4, 3);
            bottomImage.setLayoutParams(lp);
            //用于动画初始位移
            originOffset =0;
            // On a 1080-pixel screen this gives 270, 540 and 810. tab4Offset keeps its default 0,
            // because there is no fifth page to select.
            tab1Offset = (int) (screenWidth / 4.0);
            tab2Offset = tab1Offset * 2;
            tab3Offset = tab1Offset * 3;
        }else {
            // Five tabs: the underline is a fifth of the screen wide and 4 pixels high.
            lp = new LinearLayout.LayoutParams(screenWidth / 5, 4);
            bottomImage.setLayoutParams(lp);
            //用于动画初始位移
            originOffset =0;
            // Truncated to an int before multiplying. For example, 1082 pixels give 216, then 432,
            // 648 and 864, so any leftover pixels stay to the right of the last position.
            tab1Offset = (int) (screenWidth / 5.0);
            tab2Offset = tab1Offset * 2;
            tab3Offset = tab1Offset * 3;
            tab4Offset= tab1Offset * 4;
        }

    }

    /**
     * 返回键
     *
     */
    public void studentListBack(View view)
    {
        // Closes this screen and returns to whatever started it.
        finish();
    }

}
