/*
 * Shows three approval lists (pending, in progress, passed) as pages of a ViewPager, with a tab
 * label row and a cursor image that slides under the selected tab. Tab clicks and swipes both end
 * in onPageSelected, which recolors the labels, starts the first load of pages two and three on
 * first visit, and animates the cursor from the previous page's offset to the new one. The search
 * screen is opened for a result. When it returns result code 2, its nine filter strings are packed
 * in a fixed order and handed to all three list fragments, which clear and reload.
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
 * 审批
 */
public class VerificationActivity extends BaseFragmentActivity
{
    /** ViewPager容器 */
    public ViewPager              viewPager;
    /** 标签下方的指示图片 */
    public ImageView              cursor;
    /** 按钮容器 */
    public TextView               tab1Text, tab2Text , tab3Text;
    /** Fragment容器 */
    public ArrayList<Fragment>    fragments;
    /** ViewPanger适配器 */
    public MyFragmentPagerAdapter pagerAdapter;
    /** 搜索 */
    public ImageView              searchButton;

    /**
     * Starts at 0, matching the first page; onPageSelected reads it as the previous page before
     * overwriting it.
     */
    public int                    currentIndex;                       //当前ViewPanger序号
    /**
     * Cursor offsets: startX for the first tab, tabWidth for the second, endX for the third; on a
     * 1080 px wide screen these are 0, 360 and 720.
     */
    public int                    startX, endX, tabWidth;// 移动距离
    /**
     * fragment1 loads as soon as its view exists; fragment2 and fragment3 are created with loading
     * deferred until their page is first selected.
     */
    public VerificationListFragment fragment1, fragment2 , fragment3; //翻页模式列表fragment容器
    // 参数变量
    public String name;
    public String applicant;
    public String project;
    public String examSchool;
    public String applyFrom;
    public String applyTo;
    public String approvalFrom;
    public String approvalTo;
    public String projectId;
    public Intent              intent;
    public String trainAssessResult; //培训评定结果
    public String timeBegin;
    public String timeEnding;
    /**
     * Make the deferred first load of pages two and three happen once; they are never reset, so
     * later reloads come only from pull-to-refresh, load-more or a search result.
     */
    public boolean fragment2Loaded = false;
    public boolean fragment3Loaded = false;
    public SchoolApplication app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        app = (SchoolApplication) getApplication();
        initView();
    }

    public final void initView() {
        tab1Text = (TextView) findViewById(R.id.verification_tab01);
        tab2Text = (TextView) findViewById(R.id.verification_tab02);
        tab3Text = (TextView) findViewById(R.id.verification_tab03);

        tab1Text.setOnClickListener(new TabClickListener(0));
        tab2Text.setOnClickListener(new TabClickListener(1));
        tab3Text.setOnClickListener(new TabClickListener(2));

        fragments = new ArrayList<>();
        intent = getIntent();
        trainAssessResult = intent.getStringExtra("train_assess_result");
        timeBegin = intent.getStringExtra("time_begin");
        timeEnding = intent.getStringExtra("time_ending");
        ArrayList<String> list = new ArrayList<>();
        list.add(trainAssessResult);
        list.add(timeBegin);
        list.add(timeEnding);
        // The index becomes the fragment's status filter (1 pending, 2 auditing, 3 passed); the
        // one-argument overload keeps immediate loading on.
        fragment1 = VerificationListFragment.newInstance(1);//待审批列表
        fragment2 = VerificationListFragment.newInstance(2, false);//审批中列表
        fragment3 = VerificationListFragment.newInstance(3, false);//已通过列表
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        viewPager = (ViewPager) findViewById(R.id.verification_vPager);
        viewPager.setCurrentItem(0);
        // With three pages, a limit of 2 keeps both non-visible neighbours of any page attached,
        // so every fragment stays alive whichever tab is shown.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // 获取指示图片
        cursor = (ImageView) findViewById(R.id.verification_bottomimg);
        // 移动距离
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Each of the three tabs gets a third of the screen width, truncated to int; 1080 / 3.0
        // gives 360, so endX becomes 720.
        tabWidth = (int) (displayMetrics.widthPixels / 3.0);
        startX = 0;
        endX = tabWidth * 2;
        // The cursor is sized to exactly one tab so it spans one label; the cast requires its
        // parent to be a RelativeLayout.
        RelativeLayout.LayoutParams mL = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
        mL.width = tabWidth;
        cursor.setLayoutParams(mL);

        ImageView backButton = (ImageView) findViewById(R.id.verification_backbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        searchButton = (ImageView) findViewById(R.id.verification_searchbtn);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 打开界面
                Intent intent = new Intent(VerificationActivity.this, VerificationSearchActivity.class);
                // onActivityResult checks only the result code 2, not this request code.
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly; every key, back included, returns false and skips the
        // superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is handled, and data is then read without a null check, so the search
        // screen must supply an intent with it.
        if (2 == resultCode) {// 返回标识
            name = data.getStringExtra("name");
            applicant = data.getStringExtra("applicant");
            project = data.getStringExtra("project");
            examSchool = data.getStringExtra("exam_school");
            applyFrom = data.getStringExtra("applyFrom");
            applyTo = data.getStringExtra("applyTo");
            approvalFrom = data.getStringExtra("approvalFrom");
            approvalTo = data.getStringExtra("approvalTo");
            projectId = data.getStringExtra("projectId");
            // refreshData reads positions 0 to 8 in exactly this order, so adding or reordering a
            // filter means changing both sides.
            ArrayList<String> list = new ArrayList<>();
            list.add(name);
            list.add(applicant);
            list.add(project);
            list.add(examSchool);
            list.add(applyFrom);
            list.add(applyTo);
            list.add(approvalFrom);
            list.add(approvalTo);
            list.add(projectId);
            // 刷新数据
            fragment1.refreshData(list);
            fragment2.refreshData(list);
            fragment3.refreshData(list);
        }
    }

    /**
     * Only moves the pager; colors, lazy loading and cursor animation follow from onPageSelected.
     */
    public class TabClickListener implements View.OnClickListener {
        public int position;

        public TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            viewPager.setCurrentItem(position);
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
            Animation animation = null;
            // Each case picks the animation from the previous index; going from page 2 to page 0
            // translates from endX (720) back to 0, and an unchanged index leaves animation null.
            switch (arg0) {
                case 0:
                    tab1Text.setTextColor(getResources().getColor(R.color.tab_select));
                    tab2Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab3Text.setTextColor(getResources().getColor(R.color.tab_text));
                    if (currentIndex == 1) {
                        animation = new TranslateAnimation(tabWidth, 0, 0, 0);
                    } else if (currentIndex == 2) {
                        animation = new TranslateAnimation(endX, 0, 0, 0);
                    }
                    break;
                case 1:
                    tab1Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab2Text.setTextColor(getResources().getColor(R.color.tab_select));
                    tab3Text.setTextColor(getResources().getColor(R.color.tab_text));
                    if (!fragment2Loaded) {
                        fragment2Loaded = true;
                        // First visit to page two loads from row 1 with status filter 2.
                        fragment2.loadData(1, 2);
                    }
                    if (currentIndex == 0) {
                        animation = new TranslateAnimation(startX, tabWidth, 0, 0);
                    } else if (currentIndex == 2) {
                        animation = new TranslateAnimation(endX, tabWidth, 0, 0);
                    }
                    break;
                case 2:
                    tab1Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab2Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab3Text.setTextColor(getResources().getColor(R.color.tab_select));
                    if (!fragment3Loaded) {
                        fragment3Loaded = true;
                        // First visit to page three loads from row 1 with status filter 3.
                        fragment3.loadData(1, 3);
                    }
                    if (currentIndex == 0) {
                        animation = new TranslateAnimation(startX, endX, 0, 0);
                    } else if (currentIndex == 1) {
                        animation = new TranslateAnimation(tabWidth, endX, 0, 0);
                    }
                    break;
            }
            // Must follow the switch, which relies on the old value to choose the animation's
            // start offset.
            currentIndex = arg0;
            if (animation != null) {
                // Fill-after only draws the cursor at the end offset while its layout position
                // stays at x 0, which is why each animation starts from the previous page's
                // explicit offset.
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(100);//动画时间
                cursor.startAnimation(animation);
            }
        }
    }

}
