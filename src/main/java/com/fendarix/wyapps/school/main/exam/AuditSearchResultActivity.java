/*
 * Shows exam audit search results as five swipeable pages: an audit page first, then four subject
 * pages. All five pages are built from the begin time, end time and school value passed in the
 * launching intent. Tabs across the top select pages on click. Each page change recolors the tabs
 * and slides an underline image from the previous tab's slot to the new one. currIndex holds the
 * previously selected page, so the per-page methods can choose where the slide starts before
 * onPageSelected updates it. While screenshot listening is on, a detected screenshot opens a popup
 * anchored to the back button.
 */
package com.fendarix.wyapps.school.main.exam;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragmentActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.ScreenShotListenManager;
import com.fendarix.wyapps.school.widget.MyLeaveWindow;

import java.util.ArrayList;

public class AuditSearchResultActivity extends BaseFragmentActivity{
    /**
     * True while the audit page (index 0) is selected. Only one() sets it true and the other four
     * page methods clear it. It starts true because the pager opens on page 0.
     */
    public boolean isAudit=true;
    private Intent intent;
    private TextView tab00,tab01,tab02,tab03,tab04;
    private ViewPager mViewpager;
    private ImageView mBackbtn;
    private ImageView ivBottomLine;
    /**
     * The page selected last. The page methods compare it against the constants below to find
     * where the underline starts, so it must still hold the old page while they run.
     */
    private int currIndex=0;
    /**
     * Start x of the underline for page 0, set to 0 in initWidth.
     */
    private int offset;
    /**
     * The x of the underline under tabs 1 to 4, each a multiple of one fifth of the display width.
     */
    private int positionOne;
    private int positionTwo;
    private int positionThree;
    private int positionFour;

    private SchoolApplication myApp;
    private boolean isShowCoachValue;
    private String begintime;
    private String endingtime;
    private String mSchool;
    /**
     * Fixed page indexes that the page methods compare with currIndex.
     */
    private int one=1,two=2,three=3,four=4,zero=0;
    /**
     * The slide built by a page method and started in onPageSelected. It stays null until the
     * first page change.
     */
    private Animation animation = null;//设置动画
    /**
     * Built with this activity during construction, before onCreate runs. Listening starts in
     * initView, stops in onStop and starts again in onRestart.
     */
    ScreenShotListenManager manager = ScreenShotListenManager.newInstance(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_search_result);

        intent=getIntent();
        // Assumes the launching intent carries extras. The three strings read here go unchanged to
        // every page fragment.
        begintime=intent.getExtras().getString("begintime");
        endingtime=intent.getExtras().getString("endingtime");
        mSchool=intent.getExtras().getString("train_assess_progress");
        myApp=(SchoolApplication) getApplication();
        isShowCoachValue=intent.getExtras().getBoolean("isShowCoachValue");
        initView();
        initWidth();
    }
    public void initView(){
        tab00=(TextView) findViewById(R.id.exam_arrange_tab00);
        tab01=(TextView) findViewById(R.id.exam_arrange_tab01);
        tab02=(TextView) findViewById(R.id.exam_arrange_tab02);
        tab03=(TextView) findViewById(R.id.exam_arrange_tab03);
        tab04=(TextView) findViewById(R.id.exam_arrange_tab04);
        // Each listener carries its tab's page index, so tab0N opens page N.
        tab00.setOnClickListener(new MyOnClickListener(0));
        tab01.setOnClickListener(new MyOnClickListener(1));
        tab02.setOnClickListener(new MyOnClickListener(2));
        tab03.setOnClickListener(new MyOnClickListener(3));
        tab04.setOnClickListener(new MyOnClickListener(4));

        mViewpager=(ViewPager) findViewById(R.id.exam_arrange_vPager);
        ArrayList<Fragment> list=new ArrayList<Fragment>();
        // One list instance is shared by all five fragments, in the order begin time, end time,
        // school value.
        ArrayList<String> temp=new ArrayList<String>();

        temp.clear();
        temp.add(begintime);
        temp.add(endingtime);
        temp.add(mSchool);


        // Page order must match the tab order and the switch in onPageSelected: index 0 is the
        // audit page and 1 to 4 are the subject pages.
        AuditExamFragment audit=AuditExamFragment.newInstance(temp);
        ArrangeExamFragment Frag01=ArrangeExamFragment.newInstance("科一",temp);
        ArrangeExamFragment Frag02=ArrangeExamFragment.newInstance("科二",temp);
        ArrangeExamFragment Frag03=ArrangeExamFragment.newInstance("科三",temp);
        ArrangeExamFragment Frag04=ArrangeExamFragment.newInstance("科四",temp);
        list.clear();
        list.add(audit);
        list.add(Frag01);
        list.add(Frag02);
        list.add(Frag03);
        list.add(Frag04);
        mViewpager.setCurrentItem(0);
        // ViewPager raises values below 1 to its default of 1, so the pages next to the current
        // one are still kept created.
        mViewpager.setOffscreenPageLimit(0);
        mViewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), list));


        // Both swipes and tab clicks reach this listener, since a click only calls setCurrentItem.
        mViewpager.addOnPageChangeListener(new MyOnPageChangeListener());
        mBackbtn=(ImageView) findViewById(R.id.exam_arrange_backbtn);
        mBackbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 开始监听
        manager.startListen();
        // 设置监听，截屏时弹出窗口
        manager.setListener(
                new ScreenShotListenManager.OnScreenShotListener() {
                    // Builds a fresh popup for each screenshot, anchored to the back button and
                    // given the saved image path.
                    public void onShot(String imagePath) {
                        MyLeaveWindow l = new MyLeaveWindow();
                        l.createPopWindow( AuditSearchResultActivity.this, mBackbtn,imagePath);
                    }
                }
        );
    }
    private void initWidth(){
        ivBottomLine=(ImageView) findViewById(R.id.exam_arrange_bottomimg);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Splits the display width into five equal slots. For example, at 1080 px wide the
        // underline is 216 by 6 px and the slots start at 216, 432, 648 and 864. Integer division
        // drops any remainder, so 1083 px gives the same values.
        int widthPixels = dm.widthPixels;
        //    将当前窗口的宽度5等分 ，5为有多少个页卡
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(widthPixels/5, 6);
        ivBottomLine.setLayoutParams(params);
        offset=0;
        positionOne=widthPixels/5;
        positionTwo=positionOne*2;
        positionThree=positionOne*3;
        positionFour=positionOne*4;
    }
    /**
     * Maps a tab click to its page. Recoloring and the underline slide happen in onPageSelected,
     * which the pager calls for the new page.
     */
    public class MyOnClickListener implements View.OnClickListener{
        private int index=0;
        public MyOnClickListener(int i){
            index=i;
        }
        @Override
        public void onClick(View v) {
            mViewpager.setCurrentItem(index);
        }
    }
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {}

        @Override
        public void onPageSelected(int pager){

            switch (pager) {
                case 0:
                    one();
                    break;
                case 1:
                    two();
                    break;
                case 2:
                    three();
                    break;
                case 3:
                    four();
                    break;
                case 4:
                    five();
                    break;

            }
            currIndex=pager;
            if (animation != null) {
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(300);
                // The underline's layout position never changes, so each from and to value works
                // as an offset from slot 0. Fill-after is what keeps the line visibly under the
                // selected tab.
                ivBottomLine.startAnimation(animation);

            }


        }

    }
    // 审核页
    private void one() {
        // Only the selected tab gets tab_select and the other four are reset, so any earlier
        // highlight is cleared.
        tab00.setTextColor(getResources().getColor(R.color.tab_select));
        tab01.setTextColor(getResources().getColor(R.color.tab_text));
        tab02.setTextColor(getResources().getColor(R.color.tab_text));
        tab03.setTextColor(getResources().getColor(R.color.tab_text));
        tab04.setTextColor(getResources().getColor(R.color.tab_text));
        // 设置动画
        if (currIndex==one){
            // Each branch slides from the previous slot back to x 0. The else branch covers
            // currIndex 0 and gives a slide of zero length.
            animation = new TranslateAnimation(positionOne, 0, 0, 0);//移动
        } else if(currIndex==two){
            animation = new TranslateAnimation(positionTwo, 0, 0, 0);//移动
        } else if(currIndex==three){
            animation = new TranslateAnimation(positionThree, 0, 0, 0);//移动
        } else if(currIndex==four){
            animation = new TranslateAnimation(positionFour, 0, 0, 0);//移动
        }  else {
            animation = new TranslateAnimation(0, 0, 0, 0);//移动
        }
        // The only page method that marks the audit page as selected.
        isAudit =true;
    }
    // 科目一
    private void two() {
        tab00.setTextColor(getResources().getColor(R.color.tab_text));
        tab01.setTextColor(getResources().getColor(R.color.tab_select));
        tab02.setTextColor(getResources().getColor(R.color.tab_text));
        tab03.setTextColor(getResources().getColor(R.color.tab_text));
        tab04.setTextColor(getResources().getColor(R.color.tab_text));
        // 设置动画
        if (currIndex==zero){
            // offset is 0, so this slides from slot 0 to slot 1.
            animation = new TranslateAnimation(offset, positionOne, 0, 0);//移动
        } else if(currIndex==two){
            animation = new TranslateAnimation(positionTwo, positionOne, 0, 0);//移动
        } else if(currIndex==three){
            animation = new TranslateAnimation(positionThree, positionOne, 0, 0);//移动
        } else if(currIndex==four){
            animation = new TranslateAnimation(positionFour, positionOne, 0, 0);//移动
        }  else {
            // Reached when currIndex is already 1, so the line does not move.
            animation = new TranslateAnimation(positionOne, positionOne, 0, 0);//移动
        }
        isAudit =false;
    }

    // 科目二
    private void three() {

        tab00.setTextColor(getResources().getColor(R.color.tab_text));
        tab01.setTextColor(getResources().getColor(R.color.tab_text));
        tab02.setTextColor(getResources().getColor(R.color.tab_select));
        tab03.setTextColor(getResources().getColor(R.color.tab_text));
        tab04.setTextColor(getResources().getColor(R.color.tab_text));
        // 设置动画
        if (currIndex==zero){
            // From slot 0 to slot 2. The later branches start from the slot currIndex names.
            animation = new TranslateAnimation(offset, positionTwo, 0, 0);//移动
        } else if(currIndex==three){
            animation = new TranslateAnimation(positionThree, positionTwo, 0, 0);//移动
        } else if(currIndex==four){
            animation = new TranslateAnimation(positionFour, positionTwo, 0, 0);//移动
        } else if(currIndex==one){
            animation = new TranslateAnimation(positionOne, positionTwo, 0, 0);//移动
        }  else {
            // Reached when currIndex is already 2, so the line does not move.
            animation = new TranslateAnimation(positionTwo, positionTwo, 0, 0);//移动
        }
        isAudit =false;
    }

    // 科目三
    private void four() {
        tab00.setTextColor(getResources().getColor(R.color.tab_text));
        tab01.setTextColor(getResources().getColor(R.color.tab_text));
        tab02.setTextColor(getResources().getColor(R.color.tab_text));
        tab03.setTextColor(getResources().getColor(R.color.tab_select));
        tab04.setTextColor(getResources().getColor(R.color.tab_text));
        // 设置动画
        if (currIndex==zero){
            // From slot 0 to slot 3. For example, at 1080 px this moves from 0 to 648.
            animation = new TranslateAnimation(offset, positionThree, 0, 0);//移动
        } else if(currIndex==four){
            animation = new TranslateAnimation(positionFour, positionThree, 0, 0);//移动
        } else if(currIndex==one){
            animation = new TranslateAnimation(positionOne, positionThree, 0, 0);//移动
        } else if(currIndex==two){
            animation = new TranslateAnimation(positionTwo, positionThree, 0, 0);//移动
        }  else {
            // Reached when currIndex is already 3, so the line does not move.
            animation = new TranslateAnimation(positionThree, positionThree, 0, 0);//移动
        }
        isAudit =false;
    }
    // 科目四
    private void five() {
        tab00.setTextColor(getResources().getColor(R.color.tab_text));
        tab01.setTextColor(getResources().getColor(R.color.tab_text));
        tab02.setTextColor(getResources().getColor(R.color.tab_text));
        tab03.setTextColor(getResources().getColor(R.color.tab_text));
        tab04.setTextColor(getResources().getColor(R.color.tab_select));

        // 设置动画
        if (currIndex==zero){
            // From slot 0 to the last slot, 864 at 1080 px.
            animation = new TranslateAnimation(offset, positionFour, 0, 0);//移动
        } else if(currIndex==one){
            animation = new TranslateAnimation(positionOne, positionFour, 0, 0);//移动
        } else if(currIndex==two){
            animation = new TranslateAnimation(positionTwo, positionFour, 0, 0);//移动
        } else if(currIndex==three){
            animation = new TranslateAnimation(positionThree, positionFour, 0, 0);//移动
        }  else {
            // Reached when currIndex is already 4, so the line does not move.
            animation = new TranslateAnimation(positionFour, positionFour, 0, 0);//移动
        }
        isAudit =false;
    }

    // 停止时停止截屏监听
    @Override
    protected void onStop() {
        super.onStop();
        // Screenshots are not watched while the activity is stopped.
        manager.stopListen();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only after onStop, so each stopListen is matched by a startListen when the activity
        // returns. The first start happens in initView.
        manager.startListen();
    }
}
