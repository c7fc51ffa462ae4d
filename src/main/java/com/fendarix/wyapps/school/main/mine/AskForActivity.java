/*
 * Hosts three AskForListFragment pages in a ViewPager, under three text tabs and a sliding cursor
 * image. The first page loads its data when it is created. The other two load the first time they
 * are selected, and the loaded flags track this. Each page change recolours the tabs and animates
 * the cursor from the old tab to the new one. A search opened from the search button returns its
 * criteria, which go to all three lists at once and mark every page as loaded.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import java.util.ArrayList;

/**
 * 委培审核：待审核、审核中、已通过三个 AskForListFragment 页，搜索结果刷新三页
 */
public class AskForActivity extends BaseFragmentActivity {
    public ViewPager viewPager;
    public ImageView cursor;
    public TextView[] tabs = new TextView[3];
    /**
     * Index i holds the page for status i + 1. The same objects go into the pager adapter, so
     * refreshData reaches the fragments that are on screen.
     */
    public AskForListFragment[] lists = new AskForListFragment[3];
    /**
     * A flag is true once that page's data has been requested. onPageSelected uses it to call
     * loadData at most once for each page, and a search sets all three.
     */
    public boolean[] loaded = {true, false, false};
    /**
     * The page the cursor sits under now, which is the start point of the next cursor animation.
     */
    public int currentIndex;
    /**
     * Screen width divided by three, in pixels. It sets both the cursor width and the step of each
     * animation.
     */
    public int tabWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for);
        int[] tabIds = {R.id.verification_tab01, R.id.verification_tab02, R.id.verification_tab03};
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Copied to a final local so that each click lambda captures its own page index.
            final int page = i;
            tabs[i] = (TextView) findViewById(tabIds[i]);
            // The lambda reads viewPager only when the tab is clicked, so the field can be
            // assigned after this loop.
            tabs[i].setOnClickListener((v) -> viewPager.setCurrentItem(page));
            // 第一页创建时加载，其余两页第一次选中时加载
            lists[i] = AskForListFragment.newInstance(i + 1, i == 0);
            fragments.add(lists[i]);
        }
        viewPager = (ViewPager) findViewById(R.id.verification_vPager);
        // 三页都保持创建，搜索时 refreshData 要用到每页的适配器
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < 3; i++) {
                    tabs[i].setTextColor(getResources().getColor(i == position ? R.color.tab_select : R.color.tab_text));
                }
                if (!loaded[position]) {
                    loaded[position] = true;
                    // Page position shows status position + 1, which matches the value given to
                    // newInstance. The request starts again from 1.
                    lists[position].loadData(1, position + 1);
                }
                // Moves from the old tab's offset to the new one's. For example, going from tab 0
                // to tab 2 with tabWidth 360 slides from 0 to 720. currentIndex must be read here,
                // before the next line overwrites it.
                Animation animation = new TranslateAnimation(currentIndex * tabWidth, position * tabWidth, 0, 0);
                currentIndex = position;
                // Keeps the cursor at the end position after the 100 ms run, because a view
                // animation does not move the view itself.
                animation.setFillAfter(true);
                animation.setDuration(100);
                cursor.startAnimation(animation);
            }
        });
        cursor = (ImageView) findViewById(R.id.verification_bottomimg);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 1080 px wide screen gives 360 px per tab.
        tabWidth = (int) (dm.widthPixels / 3.0);
        // The cast assumes the cursor's parent is a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
        lp.width = tabWidth;
        cursor.setLayoutParams(lp);
        findViewById(R.id.verification_backbtn).setOnClickListener((v) -> finish());
        // Request code 2. onActivityResult checks only the result code.
        findViewById(R.id.verification_searchbtn).setOnClickListener((View v) ->
                startActivityForResult(new Intent(AskForActivity.this, AskForSearchActivity.class), 2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AskForSearchActivity 以结果码 2 返回申请人、委培类型、委培学校
        if (2 == resultCode) {
            ArrayList<String> list = new ArrayList<>();
            list.add(data.getStringExtra("applicant"));
            list.add(data.getStringExtra("project"));
            list.add(data.getStringExtra("exam_school"));
            // Every page gets the same three-item list, in the order applicant, project, exam
            // school.
            for (AskForListFragment f : lists) {
                f.refreshData(list);
            }
            // All pages now hold search results, so selecting a page later does not call loadData
            // over them.
            loaded = new boolean[]{true, true, true};
        }
    }
}
