/*
 * Shows student dropout records on three swipeable tabs, each a StudentDropoutListFragment held in
 * a ViewPager. initView builds the tabs, fragments and pager, and sizes a cursor image to one
 * third of the screen width. On each page change, the listener recolours the tabs and slides the
 * cursor from the page recorded in currentIndex. It also loads the second and third pages the
 * first time they are shown. The search button opens StudentDropoutSearchActivity, and a result
 * with code 2 sends one ordered filter list to all three fragments through refreshData.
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

public class StudentDropoutActivity extends BaseFragmentActivity {
    public SchoolApplication schoolApplication;

    public ImageView searchButton;
    public ImageView cursorImage; // 动画图片
    /**
     * Left x position of the cursor under the first tab; set to 0 in initView. The middle tab's
     * position is cursorWidth itself.
     */
    public int offsetTab0; // 动画图片偏移量
    /**
     * Left x position of the cursor under the third tab, twice cursorWidth.
     */
    public int offsetTab2; // 动画图片偏移量
    public int cursorWidth;
    public TextView tabOne;
    public TextView tabTwo;
    public TextView tabThree;
    public ViewPager viewPager;
    public MyFragmentPagerAdapter pagerAdapter;
    public ArrayList<Fragment> fragments;
    /**
     * Page the cursor currently sits under. onPageSelected reads it as the animation's start point
     * before overwriting it; it starts at 0.
     */
    public int currentIndex;
    /**
     * The flags ensure onPageSelected calls loadData on the second and third fragments only the
     * first time each page is selected.
     */
    public boolean secondLoaded = false;
    public boolean thirdLoaded = false;

    public StudentDropoutListFragment firstFragment;
    public StudentDropoutListFragment secondFragment;
    public StudentDropoutListFragment thirdFragment;
    public Intent intent;
    public String trainAssessResult;// 是否参与培训考核

    // 提前时间
    public String timeBegin;
    // 延后时间
    public String timeEnding;
    public final void initView() {
        tabOne = (TextView) findViewById(R.id.verification_tab01);
        tabTwo = (TextView) findViewById(R.id.verification_tab02);
        tabThree = (TextView) findViewById(R.id.verification_tab03);
        tabOne.setOnClickListener(new TabClickListener(0));
        tabTwo.setOnClickListener(new TabClickListener(1));
        tabThree.setOnClickListener(new TabClickListener(2));
        fragments = new ArrayList<Fragment>();
        // Each extra below is null when the launching intent did not supply it.
        intent = getIntent();
        // 获取是否参与培训考核值
        trainAssessResult = intent.getStringExtra("train_assess_result");
        // 获取提前时间
        timeBegin = intent.getStringExtra("time_begin");
        // 获取延后时间
        timeEnding = intent.getStringExtra("time_ending");
        ArrayList<String> list = new ArrayList<>();
        list.add(trainAssessResult);
        list.add(timeBegin);
        list.add(timeEnding);

        // Only the second and third fragments get the extra false argument, and they are loaded
        // later from onPageSelected.
        firstFragment = StudentDropoutListFragment.newInstance(1);
        secondFragment = StudentDropoutListFragment.newInstance(2, false);
        thirdFragment = StudentDropoutListFragment.newInstance(3, false);

        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);

        viewPager = (ViewPager) findViewById(R.id.verification_vPager);

        viewPager.setCurrentItem(0);

        // With three pages, a limit of 2 keeps every page alive whichever one is shown, so
        // refreshData on any fragment reaches a live page.
        viewPager.setOffscreenPageLimit(2);

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                fragments);

        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        cursorImage = (ImageView) findViewById(R.id.verification_bottomimg);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int bmpWAndH = dm.widthPixels;
        offsetTab0 = 0;
        // 游标宽度为屏幕宽度的三分之一
        cursorWidth = (int) (bmpWAndH / 3.0);
        offsetTab2 = cursorWidth * 2;

        // The cast requires the cursor's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) cursorImage
                .getLayoutParams();
        para.width = cursorWidth;
        cursorImage.setLayoutParams(para);

        ImageView backBtn = (ImageView)findViewById(R.id.verification_backbtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchButton = (ImageView) findViewById(R.id.verification_searchbtn);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDropoutActivity.this,
                        StudentDropoutSearchActivity.class);
                // The request code is 2, but onActivityResult tests the result code, not this
                // request code.
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is handled, so a cancelled search leaves every list unchanged. For
        // code 2, data and its extras must be non-null or this throws.
        if (2 == resultCode) {
            Bundle extras = data.getExtras();
            String name = extras.getString("name");
            String applicant = extras.getString("applicant");
            String auditor = extras.getString("auditor");
            String coach = extras.getString("coach");
            String examSchool = extras.getString("exam_school");
            String kind = extras.getString("kind");
            String quitSchoolType = extras.getString("quit_school_type");
            String stateFrom = extras.getString("state_from");
            String stateTo = extras.getString("state_to");
            String registerFrom = extras.getString("registerFrom");
            String registerTo = extras.getString("registerTo");
            String applyFrom = extras.getString("applyFrom");
            String applyTo = extras.getString("applyTo");
            String approvalFrom = extras.getString("approvalFrom");
            String approvalTo = extras.getString("approvalTo");
            // refreshData depends on this fixed order of fourteen filter values followed by
            // quit_school_type. quit_school_type comes last, not next to kind, so adding a field
            // means keeping this order in step.
            ArrayList<String> list = new ArrayList<>();
            list.add(name);
            list.add(applicant);
            list.add(auditor);
            list.add(coach);
            list.add(examSchool);
            list.add(kind);
            list.add(stateFrom);
            list.add(stateTo);
            list.add(registerFrom);
            list.add(registerTo);
            list.add(applyFrom);
            list.add(applyTo);
            list.add(approvalFrom);
            list.add(approvalTo);
            list.add(quitSchoolType);

            firstFragment.refreshData(list);
            secondFragment.refreshData(list);
            thirdFragment.refreshData(list);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_dropout);
        schoolApplication = (SchoolApplication) getApplication();
        initView();
    }


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * ViewPager calls this for both swipes and tab clicks, so the colouring, first loads and
         * cursor moves all happen in one place.
         */
        @Override
        public void onPageSelected(int arg0) {
            // Stays null when currentIndex already equals the new page, so the cursor does not
            // move.
            Animation animation = null;
            switch (arg0) {
                case 0:
                    tabOne.setTextColor(getResources().getColor(
                            R.color.tab_select));
                    tabTwo.setTextColor(getResources().getColor(
                            R.color.tab_text));
                    tabThree.setTextColor(getResources().getColor(
                            R.color.tab_text));

                    // TranslateAnimation offsets are relative to the cursor's laid-out position at
                    // x 0. For example, going from page 2 to page 0 slides the cursor from 720
                    // back to 0.
                    if (currentIndex == 1) {
                        animation = new TranslateAnimation(cursorWidth, 0, 0, 0);
                    } else if (currentIndex == 2) {
                        animation = new TranslateAnimation(offsetTab2, 0, 0, 0);
                    }

                    break;

                case 1:
                    tabOne.setTextColor(getResources().getColor(
                            R.color.tab_text));
                    tabTwo.setTextColor(getResources().getColor(
                            R.color.tab_select));
                    tabThree.setTextColor(getResources().getColor(
                            R.color.tab_text));

                    // Later visits keep whatever the fragment already loaded; only a search result
                    // refreshes it.
                    if (!secondLoaded) {
                        secondLoaded = true;
                        // 首次切换到该页时加载数据
                        secondFragment.loadData(1, 2);
                    }

                    // Going from page 0 to 1 on a 1080 px screen moves the cursor from 0 to 360.
                    if (currentIndex == 0) {
                        animation = new TranslateAnimation(offsetTab0,
                                cursorWidth, 0, 0);
                    } else if (currentIndex == 2) {
                        animation = new TranslateAnimation(offsetTab2,
                                cursorWidth, 0, 0);
                    }
                    break;

                case 2:
                    tabOne.setTextColor(getResources().getColor(
                            R.color.tab_text));
                    tabTwo.setTextColor(getResources().getColor(
                            R.color.tab_text));
                    tabThree.setTextColor(getResources().getColor(
                            R.color.tab_select));

                    // Like the second page, the third page loads only on its first selection.
                    if (!thirdLoaded) {
                        thirdLoaded = true;
                        // 首次切换到该页时加载数据
                        thirdFragment.loadData(1, 3);
                    }

                    if (currentIndex == 0) {
                        animation = new TranslateAnimation(offsetTab0,
                                offsetTab2, 0, 0);
                    } else if (currentIndex == 1) {
                        animation = new TranslateAnimation(cursorWidth,
                                offsetTab2, 0, 0);
                    }
                    break;
            }

            // Updated only after the switch, so the animations above start from the previous page.
            currentIndex = arg0;
            if (animation != null) {
                // fillAfter keeps the cursor drawn at its end point, because the view's real
                // position stays at 0. That is why every animation starts from an absolute tab
                // offset rather than from the current drawn place.
                animation.setFillAfter(true);
                animation.setDuration(100);
                cursorImage.startAnimation(animation);
            }
        }
    }

    /**
     * Each tab holds its own page index. ViewPager fires onPageSelected only when the index
     * differs from the current page, so clicking the active tab does nothing.
     */
    public class TabClickListener implements View.OnClickListener {
        public int tabIndex;

        public TabClickListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(tabIndex);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly. Every key, Back included, returns false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
