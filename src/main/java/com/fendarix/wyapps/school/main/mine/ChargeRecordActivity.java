/*
 * Shows charge records on three swipeable pages, each a ChargeRecordListFragment, under three tab
 * labels and an underline image one third of the screen wide. A tab click only moves the
 * ViewPager. onPageSelected then recolours the tabs, slides the underline from the old page's slot
 * to the new one, and loads pages two and three on their first visit. The search button opens
 * ChargeRecordSearchActivity. A result with code 2 is packed into a list of ten strings and passed
 * to refreshData on all three fragments.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravofen.android.base.BaseFragmentActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.util.ArrayList;

/**
 * 收费记录
 */


public class ChargeRecordActivity extends BaseFragmentActivity {
    /************************************** 变量 ****************************************************************/
    // 搜索按钮
    public ImageView searchButtonView;

    // 要传递的参数
    public Intent intent;
    /**
     * These filter values are read from the starting intent when the view is built.
     */
    public String assessResult;
    public String timeBegin;
    public String timeEnding;

    // ViewPager对象
    public ViewPager viewPager;
    // ViewPager的适配器
    public MyFragmentPagerAdapter pagerAdapter;
    // 每一个Fragment的列表
    public ArrayList<Fragment> fragments;

    public ImageView bottomImageView;
    // Fragment的对象
    public ChargeRecordListFragment firstFragment;
    public ChargeRecordListFragment secondFragment;
    public ChargeRecordListFragment thirdFragment;
    // tab标签的按钮
    public TextView tabOneView, tabTwoView, tabThreeView;

    public static final String expenseFragmentName = ExpenseFragment.class.getSimpleName();

    /**
     * The underline's left edges in pixels: startX for page 0 and endX for page 2. Page 1 sits at
     * itemWidth.
     */
    public int startX;
    public int endX;
    public int itemWidth;
    /**
     * Index of the last selected page. onPageSelected reads it to choose where the underline
     * animation starts, then overwrites it.
     */
    public int currentPage;
    /**
     * These flags are set on the first selection of pages 1 and 2, so each page's loadData runs
     * only once per activity instance.
     */
    public boolean secondLoaded = false;
    public boolean thirdLoaded = false;
    public SchoolApplication schoolApplication;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentfee);
        schoolApplication = (SchoolApplication) getApplication();
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    public final void initView() {
        tabOneView = (TextView) findViewById(R.id.verification_tab01);
        tabTwoView = (TextView) findViewById(R.id.verification_tab02);
        tabThreeView = (TextView) findViewById(R.id.verification_tab03);
        tabOneView.setOnClickListener(new TabClickListener(0));
        tabTwoView.setOnClickListener(new TabClickListener(1));
        tabThreeView.setOnClickListener(new TabClickListener(2));

        fragments = new ArrayList<Fragment>();
        /***********************新建变量，进行数据传递***********************/
        intent = this.getIntent();
        assessResult = intent.getStringExtra("train_assess_result");
        timeBegin = intent.getStringExtra("time_begin");
        timeEnding = intent.getStringExtra("time_ending");


        ArrayList<String> params = new ArrayList<String>();
        params.add(assessResult);
        params.add(timeBegin);
        params.add(timeEnding);

        // 新建三个页面的Fragment
        firstFragment = ChargeRecordListFragment.newInstance(1);
        // Pages two and three are created with a second argument of false and fetch only through
        // loadData when first selected. The first page gets no such call here.
        secondFragment = ChargeRecordListFragment.newInstance(2, false);
        thirdFragment = ChargeRecordListFragment.newInstance(3, false);

        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);

        viewPager = (ViewPager) findViewById(R.id.verification_vPager);
        viewPager.setCurrentItem(0);
        // A limit of 2 with three pages keeps every fragment retained instead of destroying
        // distant ones. This way refreshData and the loaded flags act on live fragments.
        viewPager.setOffscreenPageLimit(2);

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        bottomImageView = (ImageView) findViewById(R.id.verification_bottomimg);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 下面那个三分之一的移动块
        int screenWidth = dm.widthPixels;
        startX = 0;
        // The width is cut to a whole number of pixels. For example, 1080 px gives an itemWidth of
        // 360 and an endX of 720, and any leftover pixels are dropped.
        itemWidth = (int) (screenWidth / 3.0);
        endX = itemWidth * 2;

        // The cast requires the underline's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params_0 = (RelativeLayout.LayoutParams) bottomImageView.getLayoutParams();
        params_0.width = itemWidth;
        bottomImageView.setLayoutParams(params_0);

        // 返回按钮
        ImageView backButton = (ImageView) findViewById(R.id.verification_backbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 搜索按钮
        searchButtonView = (ImageView) findViewById(R.id.verification_searchbtn);
        searchButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            // 点击搜索后展开的界面
            public void onClick(View v) {
                Intent intent = new Intent(ChargeRecordActivity.this, ChargeRecordSearchActivity.class);
                // Request code 2 is sent, but onActivityResult checks only the result code.
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list order is the contract with refreshData, with the name at index 0 through
        // "receipt" at index 9.
        if (2 == resultCode) {
            String studentName = data.getStringExtra("name");
            String receive = data.getStringExtra("receive");
            String review = data.getStringExtra("review");
            String register = data.getStringExtra("register");
            String examSchool = data.getStringExtra("exam_school");
            String receivablesFrom = data.getStringExtra("receivablesFrom");
            String receivablesTo = data.getStringExtra("receivablesTo");
            String receiveFrom = data.getStringExtra("receiveFrom");
            String receiveTo = data.getStringExtra("receiveTo");
            String receipt = data.getStringExtra("receipt");

            ArrayList<String> params = new ArrayList<String>();
            params.add(studentName);
            params.add(receive);
            params.add(review);
            params.add(register);
            params.add(examSchool);
            params.add(receivablesFrom);
            params.add(receivablesTo);
            params.add(receiveFrom);
            params.add(receiveTo);
            params.add(receipt);
            // 重新加载数据
            firstFragment.refreshData(params);
            secondFragment.refreshData(params);
            thirdFragment.refreshData(params);
        }
    }

    public class TabClickListener implements View.OnClickListener {
        public int tabIndex;

        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            // Changing the current item fires onPageSelected, which handles the tab colours, lazy
            // loading and the underline slide.
            viewPager.setCurrentItem(tabIndex);
        }
    }



    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // This stays null when no branch below matches the old page, and then the underline
            // does not move.
            Animation animation = null;
            switch (arg0) {
                // Each case highlights its own tab and builds a slide from the old page's slot to
                // its own. For example, going from page 0 to page 2 moves the underline from 0 to
                // endX, which is 720 px on a 1080 px screen.
                case 0:
                    tabOneView.setTextColor(getResources().getColor(R.color.tab_select));
                    tabTwoView.setTextColor(getResources().getColor(R.color.tab_text));
                    tabThreeView.setTextColor(getResources().getColor(R.color.tab_text));
                    if (currentPage == 1)
                        animation = new TranslateAnimation(itemWidth, startX, 0, 0);
                    else if (currentPage == 2)
                        animation = new TranslateAnimation(endX, startX, 0, 0);
                    break;
                case 1:
                    tabOneView.setTextColor(getResources().getColor(R.color.tab_text));
                    tabTwoView.setTextColor(getResources().getColor(R.color.tab_select));
                    tabThreeView.setTextColor(getResources().getColor(R.color.tab_text));
                    if (!secondLoaded) {
                        secondLoaded = true;
                        secondFragment.loadData(1, 2);
                    }
                    if (currentPage == 0)
                        animation = new TranslateAnimation(startX, itemWidth, 0, 0);
                    else if (currentPage == 2)
                        animation = new TranslateAnimation(endX, itemWidth, 0, 0);
                    break;
                case 2:
                    tabOneView.setTextColor(getResources().getColor(R.color.tab_text));
                    tabTwoView.setTextColor(getResources().getColor(R.color.tab_text));
                    tabThreeView.setTextColor(getResources().getColor(R.color.tab_select));
                    if (!thirdLoaded) {
                        thirdLoaded = true;
                        thirdFragment.loadData(1, 3);
                    }
                    if (currentPage == 0)
                        animation = new TranslateAnimation(startX, endX, 0, 0);
                    else if (currentPage == 1)
                        animation = new TranslateAnimation(itemWidth, endX, 0, 0);
                    break;
                default:
                    break;
            }
            // This is updated only after the switch has read the old value to pick the start
            // position.
            currentPage = arg0;
            if (animation != null) {
                // TranslateAnimation moves only the drawing, not the layout, so fillAfter keeps
                // the underline shown at the new slot. The view's layout position stays at 0,
                // which is why each slide names its start position explicitly.
                animation.setFillAfter(true);
                animation.setDuration(100);
                bottomImageView.startAnimation(animation);
            }
        }

    }


    /**
     * The back key finishes the activity. Every key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();//这里重写返回键
        }
        return false;
    }
}
