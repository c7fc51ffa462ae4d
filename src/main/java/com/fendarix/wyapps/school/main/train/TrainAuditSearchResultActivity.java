/*
 * Shows three pages of training-assessment results in a swipeable pager. Each page is built from
 * the same school and time-range extras taken from the launching intent, plus a type number of 1,
 * 2 or 3. Three tab labels and an underline image track the selected page: tapping a tab moves the
 * pager, and each page change recolors the labels and slides the underline by thirds of the screen
 * width. A screenshot listener is started during setup, stopped in onStop and started again in
 * onRestart, and every captured shot opens a popup anchored on the hidden search button.
 */
package com.fendarix.wyapps.school.main.train;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragmentActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.ScreenShotListenManager;
import com.fendarix.wyapps.school.widget.MyLeaveWindow;

import java.util.ArrayList;

public class TrainAuditSearchResultActivity extends BaseFragmentActivity {
    private ViewPager mPager;
    private ArrayList<Fragment> fragmentsList;
    private ImageView tabLine;
    private TextView tab01;
    private TextView tab02;
    private TextView tab03;
    /**
     * Underline x for page 0. It stays 0, and the animations use it as their left end.
     */
    private int offset = 0;
    /**
     * Starts at 0, which matches the first page. onPageSelected reads it as the previous page
     * before overwriting it.
     */
    private int currIndex;//当前页卡编号
    private int positionOne, positionTwo;//移动条图片的偏移量

    private ImageView search;
    private Intent intent;
    private String mschool;
    private String mTimeBegin;
    private String mTimeEnding;
    private MyFragmentPagerAdapter adapter;
    public static final String TAG = "TrainAuditSearchResultActivity";
    private SchoolApplication myApp;
    /**
     * Created with this activity at field initialisation. Listening starts in initView, stops in
     * onStop and starts again in onRestart.
     */
    ScreenShotListenManager manager = ScreenShotListenManager.newInstance(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_audit_search_result);
        myApp = (SchoolApplication) getApplication();
        initView();
    }

    private void initView() {
        tab01 = (TextView) findViewById(R.id.exam_audit_item_tab01);
        tab02 = (TextView) findViewById(R.id.exam_audit_item_tab02);
        tab03 = (TextView) findViewById(R.id.exam_audit_item_tab03);
        tab01.setOnClickListener(new MyOnClickListener(0));
        tab02.setOnClickListener(new MyOnClickListener(1));
        tab03.setOnClickListener(new MyOnClickListener(2));
        fragmentsList = new ArrayList<Fragment>();

        intent = getIntent();
        // Any missing extra yields null, and the null is still added to the list below.
        mschool = intent.getStringExtra("train_assess_result");
        mTimeBegin = intent.getStringExtra("time_begin");
        mTimeEnding = intent.getStringExtra("time_ending");

        // The order of school, begin time and end time is the order every fragment receives.
        ArrayList<String> objects = new ArrayList<String>();
        objects.add(mschool);
        objects.add(mTimeBegin);
        objects.add(mTimeEnding);

        // The first argument is the page type, which equals pager position plus one.
        Fragment mystudentfragment = TrainAssessmentFragment.newInstance(1, objects);
        Fragment mytrainfragment = TrainAssessmentFragment.newInstance(2, objects);
        Fragment mycarfragment = TrainAssessmentFragment.newInstance(3, objects);

        fragmentsList.add(mystudentfragment);
        fragmentsList.add(mytrainfragment);
        fragmentsList.add(mycarfragment);

        mPager = (ViewPager) findViewById(R.id.exam_audit_item_vPager);
        //绑定适配器
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentsList) ;
        mPager.setAdapter(adapter);
        //默认选中第一个
        mPager.setCurrentItem(0);
        //左右滑动改变文字颜色
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());

        //预加载几个页面，防止切换的时候来回装载
        mPager.setOffscreenPageLimit(2);

        tabLine = (ImageView) findViewById(R.id.exam_audit_item_bottomimg);
        DisplayMetrics dm = new DisplayMetrics();
        //获取当前的宽度
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        offset = 0;
        // Example: a width of 1080 gives positionOne 360 and positionTwo 720. A width of 1081
        // truncates 360.33 to 360, leaving 1 px unused.
        positionOne = (int) (width / 3.0);
        positionTwo = positionOne * 2;

        //横线的宽度和滑出去的距离根据屏幕宽度/3动态计算
        // offset 在 page=0的时候，也就是第一个页卡的时候对应的坐标
        // positionOne 在page = 1 的时候，也就是第二个页卡的时候对应的坐标
        // positionTwo  在page = 2 的时候，也就是第三个页卡的时候对应的坐标
        //动态设置横线宽度

        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
        // Makes the underline exactly one tab wide so that it fits under a single label.
        para.width = positionOne;
        tabLine.setLayoutParams(para);
        //后退按钮
        ImageView back = (ImageView) findViewById(R.id.exam_audit_item_backbtn);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //搜索按钮
        search = (ImageView) findViewById(R.id.exam_audit_item_searchbtn);
        // The button is hidden but is still used as the anchor view for the screenshot popup.
        search.setVisibility(View.GONE);
        //截屏
        manager.startListen();
        manager.setListener(
                new ScreenShotListenManager.OnScreenShotListener() {

                    @Override
                    public void onShot(String imagePath) {
                        MyLeaveWindow myLeaveWindow = new MyLeaveWindow();
                        myLeaveWindow.createPopWindow(TrainAuditSearchResultActivity.this, search, imagePath);
                    }
                }
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, including back after finish, so no key is reported as
        // handled here.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return false;
    }

    /**
     * 头标点击监听
     */
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Fixed at construction to the page this tab's label opens.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
        }
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageSelected(int arg0) {
            // Stays null when the selected page equals currIndex, and then the underline does not
            // move.
            Animation animation = null;
            switch (arg0) {
                case 0:
                    tab01.setTextColor(getResources().getColor(R.color.tab_select));
                    tab02.setTextColor(getResources().getColor(R.color.tab_text));
                    tab03.setTextColor(getResources().getColor(R.color.tab_text));
                    if (currIndex == 1) {
                        // X values are offsets from the underline's layout position at 0. Going
                        // from page 2 to page 0 with width 1080 slides from 720 to 0.
                        animation = new TranslateAnimation(positionOne, 0, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(positionTwo, 0, 0, 0);
                    }
                    break;

                case 1:
                    tab01.setTextColor(getResources().getColor(R.color.tab_text));
                    tab02.setTextColor(getResources().getColor(R.color.tab_select));
                    tab03.setTextColor(getResources().getColor(R.color.tab_text));
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, positionOne, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(positionTwo, positionOne, 0, 0);
                    }
                    break;
                case 2:
                    tab01.setTextColor(getResources().getColor(R.color.tab_text));
                    tab02.setTextColor(getResources().getColor(R.color.tab_text));
                    tab03.setTextColor(getResources().getColor(R.color.tab_select));
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, positionTwo, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(positionOne, positionTwo, 0, 0);
                    }
                    break;
            }
            // Must come after the switch, because every case compares against the previous page.
            currIndex = arg0;
            if (animation != null) {
                // The view's real position never changes, so fillAfter keeps it drawn at the end
                // offset. The next animation can then start from absolute coordinates.
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(100);
                tabLine.startAnimation(animation);
            }
        }

    }
    @Override
    protected void onStop() {
        super.onStop();
        // Stops screenshot detection while the activity is not visible.
        manager.stopListen();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes detection when returning from stopped, because onCreate and initView do not run
        // again.
        manager.startListen();
    }
}
