/*
 * Shows fee records on two swipeable pages, with a tab label for each page and an underline image
 * that slides under the selected tab. initView creates the two list fragments with index 1 and 2
 * and puts them in a ViewPager. It wires the tab labels to the pages and sizes the underline to
 * half the screen width. The search button starts ChargeItemSearchActivity for a result. When that
 * returns with result code 2, its seven filter extras are packed in a fixed order and passed to
 * both fragments through refreshData. onCreate sets the layout before calling initView, because
 * initView looks up every view by id.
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
 * 收费项目列表页面
 */
public class ChargeItemActivity extends BaseFragmentActivity {
    /**
     * These fields are filled by initView, so they stay null until onCreate has run.
     */
    public ImageView searchButton;
    public TextView tabOne;
    public TextView tabTwo;
    public ImageView bottomImage;
    public ViewPager viewPager;
    public MyFragmentPagerAdapter pagerAdapter;

    public Intent intent;
    public String assessResult;
    public String timeBegin;
    public String timeEnding;
    public SchoolApplication application;

    // 单个标签的宽度（屏幕宽度的一半）
    public int tabWidth;
    // 下划线滑动条的最开始的距离
    public int tabOriginX;
    // 当前Fragment的页面
    public int currentPage;

    /**
     * List order fixes the page positions: position 0 holds firstFragment (index 1) and position 1
     * holds secondFragment (index 2).
     */
    public ArrayList<Fragment> fragments;

    public ChargeItemListFragment firstFragment;
    public ChargeItemListFragment secondFragment;


    /**
     * Only onPageSelected does any work: it recolors the two tab labels and slides the underline
     * between the two halves of the screen.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {



        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // The animation stays null when the selected page equals currentPage, so reselecting
            // the same page recolors the tabs without moving the underline.
            Animation animation = null;
            switch (arg0) {
                case 0:
                    tabOne.setTextColor(getResources().getColor(R.color.tab_select));
                    tabTwo.setTextColor(getResources().getColor(R.color.tab_text));
                    if (currentPage == 1) {
                        // Slides the underline from the right half back to x=0; on a 1080px-wide
                        // screen tabWidth is 540, so it moves from 540 to 0.
                        animation = new TranslateAnimation(tabWidth, 0, 0, 0);
                    }
                    break;
                case 1:
                    tabOne.setTextColor(getResources().getColor(R.color.tab_text));
                    tabTwo.setTextColor(getResources().getColor(R.color.tab_select));
                    if (currentPage == 0) {
                        // Slides from tabOriginX (0) to tabWidth, which is 540 on a 1080px screen.
                        animation = new TranslateAnimation(tabOriginX, tabWidth, 0, 0);
                    }
                    break;
            }
            // Updated only after the switch, because both cases compare against the page that was
            // showing before.
            currentPage = arg0;
            if (animation != null) {
                // setFillAfter keeps the image at the animation's end position; without it the
                // underline would jump back to its layout position at the left edge.
                animation.setFillAfter(true);
                animation.setDuration(100);
                bottomImage.startAnimation(animation);
            }
        }
    }


    /**
     * Must run after setContentView, since every view here is found by id in the activity layout.
     */
    public final void initView() {

        tabOne = (TextView) findViewById(R.id.charge_item_tab01);
        tabTwo = (TextView) findViewById(R.id.charge_item_tab02);

        tabOne.setOnClickListener(new TabClickListener(0));
        tabTwo.setOnClickListener(new TabClickListener(1));

        fragments = new ArrayList<Fragment>();
        intent = this.getIntent();
        assessResult = intent.getStringExtra("train_assess_result");// 评定结果
        timeBegin = intent.getStringExtra("time_begin"); // 入学时间
        timeEnding = intent.getStringExtra("time_ending"); // 入学时间
        ArrayList<String> strList = new ArrayList<String>();
        strList.add(assessResult);
        strList.add(timeBegin);
        strList.add(timeEnding);

        // The index argument decides which records each page requests: 1 asks for records that are
        // not full transfers, and 2 asks for full transfers.
        firstFragment = ChargeItemListFragment.newInstance(1);
        secondFragment = ChargeItemListFragment.newInstance(2);

        fragments.add(firstFragment);
        fragments.add(secondFragment);
        viewPager = (ViewPager) findViewById(R.id.charge_item_vPager);
        viewPager.setCurrentItem(0);
        // With only two pages, a limit of 1 keeps the off-screen page's fragment attached, so both
        // fragments can receive refreshData.
        viewPager.setOffscreenPageLimit(1);

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        // 下划线宽度设为标签宽度
        bottomImage = (ImageView) findViewById(R.id.charge_item_bottomimg);
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        int screenW = dpMetrics.widthPixels;
        tabOriginX = 0;
        // Half the screen width, truncated to an int; for example 1081px gives 540.
        tabWidth = (int) (screenW / (double) 2);
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) bottomImage.getLayoutParams();
        // The underline is exactly one tab wide, so translating it by tabWidth moves it under the
        // second label.
        rp.width = tabWidth - 0;
        bottomImage.setLayoutParams(rp);

        ImageView backBtn = (ImageView) findViewById(R.id.charge_backbtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //搜索
        searchButton = findViewById(R.id.charge_searchbtn);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(ChargeItemActivity.this, ChargeItemSearchActivity.class);
                // Request code 2; onActivityResult does not check it and tests the result code
                // instead.
                startActivityForResult(intent2, 2);
            }
        });
    }

    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        if (2 == arg1) {


            String name = arg2.getStringExtra("name"); //学员姓名

            String smdateFrom = arg2.getStringExtra("createFrom");  //日期从
            String smdateTo = arg2.getStringExtra("createTo");  //日期到
            String edateFrom = arg2.getStringExtra("EnterFrom"); //入学时间
            String edateTo = arg2.getStringExtra("EnterTo");   //入学时间

            String stateFrom = arg2.getStringExtra("state_from"); //状态
            String stateTo = arg2.getStringExtra("state_to");   //状态

            // The order must match the get(0) to get(6) reads in
            // ChargeItemListFragment.refreshData: name, createFrom, createTo, enterFrom, enterTo,
            // stateFrom, stateTo.
            ArrayList<String> strList = new ArrayList<String>();
            strList.add(name);
            strList.add(smdateFrom);
            strList.add(smdateTo);
            strList.add(edateFrom);
            strList.add(edateTo);
            strList.add(stateFrom);
            strList.add(stateTo);
            firstFragment.refreshData(strList);
            secondFragment.refreshData(strList);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_item);
        application = (SchoolApplication) getApplication();
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 回退
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Tapping a label only changes the pager's page; the recoloring and underline slide then
     * happen in MyOnPageChangeListener.onPageSelected.
     */
    public class TabClickListener implements View.OnClickListener {
        public int position;

        public TabClickListener(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(position);

        }

    }
}
