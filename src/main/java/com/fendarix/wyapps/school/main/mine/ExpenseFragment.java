/*
 * Shows three expense lists as swipeable tabs, with a sliding indicator under the selected tab.
 * onCreate must run before onCreateView, because it stores the activity and the listScope argument
 * that initView uses. Tab clicks only move the pager. The page listener then recolors the tabs,
 * loads lists 2 and 3 the first time they are shown, and slides the indicator from the previous
 * tab's offset to the new one. A result with code 4 carries eight filter strings, which are passed
 * in a fixed order to all three lists.
 */
package com.fendarix.wyapps.school.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravofen.android.base.BaseFragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.util.ArrayList;

public class ExpenseFragment extends BaseFragment{
    public Activity  activity;
    public View rootView;
    public SchoolApplication application;

    public TextView tabView1;
    public TextView tabView2;
    public TextView tabView3;
    public ViewPager viewPager;
    public MyFragmentPagerAdapter pagerAdapter;
    public ArrayList<Fragment> fragments;
    public ExpenseListFragment listFragment1;
    public ExpenseListFragment listFragment2;
    public ExpenseListFragment listFragment3;
    public ImageView indicatorImage; // 滚动游标

    public int listScope;
    public int currentTab;// 当前Tab

    /**
     * These flags make lists 2 and 3 load only on their first selection. List 1 has no flag and is
     * created with true where the other two get false.
     */
    public boolean list2Loaded = false;
    public boolean list3Loaded = false;

    /**
     * Left edge of each tab in pixels. On a 1080-pixel-wide screen they are 0, 360 and 720, and
     * the indicator animations move between these values.
     */
    public int tabOffset0;
    public int tabOffset1;
    public int tabOffset2;

    /**
     * The scope goes into the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment. onCreate reads it back.
     */
    public static ExpenseFragment newInstance(int listScope)
    {
        ExpenseFragment fragment = new ExpenseFragment();
        Bundle args = new Bundle();
        args.putInt("listScope", listScope);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_expense, container, false);

        initView();
        return rootView;
    }

    public final void initView()
    {
        tabView1 = (TextView)rootView.findViewById(R.id.verification_tab01);
        tabView2 = (TextView)rootView.findViewById(R.id.verification_tab02);
        tabView3 = (TextView)rootView.findViewById(R.id.verification_tab03);
        // Each listener holds the pager index of its tab, so tab views 1 to 3 map to pages 0 to 2.
        tabView1.setOnClickListener(new TabClickListener(0));
        tabView2.setOnClickListener(new TabClickListener(1));
        tabView3.setOnClickListener(new TabClickListener(2));

        fragments = new ArrayList<Fragment>();
        // Each list gets its tab number (1 to 3) and the same scope. listScope was already read in
        // onCreate.
        listFragment1 = ExpenseListFragment.newInstance(true, 1, listScope);
        listFragment2 = ExpenseListFragment.newInstance(false, 2, listScope);
        listFragment3 = ExpenseListFragment.newInstance(false, 3, listScope);

        fragments.add(listFragment1);
        fragments.add(listFragment2);
        fragments.add(listFragment3);
        viewPager = (ViewPager)rootView.findViewById(R.id.verification_vPager);
        viewPager.setCurrentItem(0);
        // A limit of 2 keeps all three pages alive, so switching tabs does not destroy a list that
        // has already loaded.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        indicatorImage = (ImageView)rootView.findViewById(R.id.verification_bottomimg);
        DisplayMetrics dm = new DisplayMetrics();
        // activity was stored in onCreate. The width of the default display sets the tab width.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Dividing by 3.0 keeps the fraction until the casts below. On a 1000-pixel screen the tab
        // width is 333.33.
        double tabWidth = screenWidth / 3.0;
        tabOffset0 = 0;
        tabOffset1 = (int)tabWidth;
        // The truncated width is doubled, so offset2 is always exactly twice offset1. With a width
        // of 1001 this gives 666, whereas truncating 2 × 333.67 would give 667.
        tabOffset2 = 2*(int)tabWidth;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)indicatorImage.getLayoutParams();
        // The indicator is sized to one tab width, so at each offset it covers a single tab.
        layoutParams.width = (int)tabWidth;
        indicatorImage.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes the fragment was built with newInstance. Otherwise getArguments has no
        // bundle to read.
        listScope = getArguments().getInt("listScope");
        activity =  this.getActivity();
        application = (SchoolApplication) activity.getApplication();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 4 is handled. Any other code leaves the lists unchanged.
        if(4 == resultCode)
        {
            // 数据处理
            String handlerId = data.getStringExtra("handler");
            String writeoffId = data.getStringExtra("writeoff");
            String schoolId = data.getStringExtra("school");
            String kind = data.getStringExtra("kind");
            String caseTimeFrom = data.getStringExtra("bookkeepingFrom");
            String caseTimeTo = data.getStringExtra("bookkeepingTo");
            String sealTimeFrom = data.getStringExtra("audittimefrom");
            String sealTimeTo = data.getStringExtra("audittimeto");

            // refreshData receives these values by position, so this order must not change. An
            // extra that was not sent adds a null entry, because getStringExtra returns null for
            // it.
            ArrayList<String> filterArray = new ArrayList<String>();
            filterArray.add(handlerId);
            filterArray.add(writeoffId);
            filterArray.add(schoolId);
            filterArray.add(kind);
            filterArray.add(caseTimeFrom);
            filterArray.add(caseTimeTo);
            filterArray.add(sealTimeFrom);
            filterArray.add(sealTimeTo);
            // All three lists are refreshed, including lists 2 and 3 even if their tab has not
            // been opened yet.
            listFragment1.refreshData(filterArray);
            listFragment2.refreshData(filterArray);
            listFragment3.refreshData(filterArray);
        }
    }

    /**
     * 导航tab监听
     *
     */
    public class TabClickListener implements View.OnClickListener
    {
        public int tabIndex;

        public TabClickListener(int tabIndex)
        {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View view) {
            // Changing the page here also triggers onPageSelected, which does the recoloring, lazy
            // loading and indicator move.
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * ViewPager监听
     *
     */
    public  class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
    {
        /**
         * Left empty. The indicator moves only when a page is selected, not while the user drags.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * 选择分页
         */
        @Override
        public void onPageSelected(int position) {
            // Stays null when the selected page equals currentTab, so reselecting the same tab
            // starts no animation.
            Animation animation = null;
            switch (position){
                case 0:
                    tabView1.setTextColor(getResources().getColor(R.color.tab_select));
                    tabView2.setTextColor(getResources().getColor(R.color.tab_text));
                    tabView3.setTextColor(getResources().getColor(R.color.tab_text));
                    break;
                case 1:
                    tabView1.setTextColor(getResources().getColor(R.color.tab_text));
                    tabView2.setTextColor(getResources().getColor(R.color.tab_select));
                    tabView3.setTextColor(getResources().getColor(R.color.tab_text));
                    if(!list2Loaded)
                    {
                        list2Loaded = true;
                        // Runs once, the first time tab 2 is selected. The second argument matches
                        // the tab number the fragment was created with.
                        listFragment2.loadData(1, 2);
                    }
                    break;
                case 2:
                    tabView1.setTextColor(getResources().getColor(R.color.tab_text));
                    tabView2.setTextColor(getResources().getColor(R.color.tab_text));
                    tabView3.setTextColor(getResources().getColor(R.color.tab_select));
                    if(!list3Loaded)
                    {
                        list3Loaded = true;
                        // Same one-time load as list 2, for tab 3.
                        listFragment3.loadData(1, 3);
                    }
                    break;
                default:
                    break;
            }

            // Picks a move from the previous tab's offset to the new one. On a 1080-pixel screen,
            // going from tab 2 to tab 0 translates from x = 720 to x = 0.
            switch (position) {
                case 0:
                    if (currentTab == 0) {

                    } else if (currentTab == 1) {
                        animation = new TranslateAnimation(
                                tabOffset1, tabOffset0, 0, 0);
                    } else if (currentTab == 2) {
                        animation = new TranslateAnimation(
                                tabOffset2, tabOffset0, 0, 0);
                    }
                    break;
                case 1:
                    if (currentTab == 0) {
                        animation = new TranslateAnimation(
                                tabOffset0, tabOffset1, 0, 0);
                    } else if (currentTab == 2) {
                        animation = new TranslateAnimation(
                                tabOffset2, tabOffset1, 0, 0);
                    }
                    break;
                case 2:
                    if (currentTab == 0) {
                        animation = new TranslateAnimation(
                                tabOffset0, tabOffset2, 0, 0);
                    } else if (currentTab == 1) {
                        animation = new TranslateAnimation(
                                tabOffset1, tabOffset2, 0, 0);
                    }
                    break;
            }
            // Updated only after the switch above, because that switch needs the previous value.
            currentTab = position;
            if(null != animation)
            {
                // Fill-after keeps the drawn indicator at its end position. The view's layout
                // position never moves, so each new animation starts from the absolute offset of
                // the previous tab.
                animation.setFillAfter(true);
                // The slide lasts 100 milliseconds.
                animation.setDuration(100);
                indicatorImage.startAnimation(animation);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
