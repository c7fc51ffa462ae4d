/*
 * Builds a screen of four swipeable pages of the same assessment fragment type, each with a page
 * number from 1 to 4, under a row of four text tabs and a sliding cursor bar. onCreateView
 * inflates the layout and then calls initView, which wires the tabs, the pager and the cursor. Tab
 * clicks only change the pager's page, and the page-change listener then recolours the tabs and
 * slides the cursor, using currentIndex as the previous position. reload pushes new data from an
 * Intent to all four pages.
 */
package com.fendarix.wyapps.school.main.train;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravofen.android.base.BaseFragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class TrainFragment extends BaseFragment {
    public View rootView;
    public Activity activity;
    public RelativeLayout contentLayout;
    public SchoolApplication schoolApplication;

    public ArrayList<Fragment> fragments;
    public TextView tab1,tab2,tab3,tab4;
    public ImageView cursorImage;//标签下方的滚动条
    public ViewPager viewPager;//页面容器
    public MyFragmentPagerAdapter pagerAdapter;//滑动页面设置适配器
    public int currentIndex = 0;//记录当前的页卡位置
    public int offset0,offset1,offset2,offset3;

    /**
     * Kept as fields as well as in the fragments list so that reload can call each page directly
     * with its page number.
     */
    public TrainAssessmentFragment assessmentFragment1,assessmentFragment2,assessmentFragment3,assessmentFragment4;

    public TrainFragment(){}


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup rootContainer, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_train, rootContainer, false);
        activity = getActivity();
        // The Activity must be stored before initView runs, because initView reads the window's
        // display metrics through it.
        schoolApplication = (SchoolApplication) activity.getApplication();

        initView(); //布局初始化

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清空子 FragmentManager
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            // After detach, the private child manager field is set to null by reflection. If the
            // field is missing or cannot be written, the checked exception is rethrown unchecked
            // and detach fails with it.
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Needs rootView already inflated, because every view here is looked up from it.
     */
    public final void initView(){
        contentLayout = (RelativeLayout)rootView.findViewById(R.id.layout_content);//内容区

        tab1 = (TextView) rootView.findViewById(R.id.exam_audit_item_tab01);
        tab2 = (TextView) rootView.findViewById(R.id.exam_audit_item_tab02);
        tab3 = (TextView) rootView.findViewById(R.id.exam_audit_item_tab03);
        tab4 = (TextView) rootView.findViewById(R.id.exam_audit_item_tab04);

        // Each listener holds only its page index. Colour and cursor changes happen later, in
        // onPageSelected, when the pager reports the new page.
        tab1.setOnClickListener(new TabClickListener(0));
        tab2.setOnClickListener(new TabClickListener(1));
        tab3.setOnClickListener(new TabClickListener(2));
        tab4.setOnClickListener(new TabClickListener(3));

        fragments = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        // All four pages share one list instance and differ only by the number passed, 1 to 4.
        assessmentFragment1 = TrainAssessmentFragment.newInstance(1,list);
        assessmentFragment2 = TrainAssessmentFragment.newInstance(2,list);
        assessmentFragment3 = TrainAssessmentFragment.newInstance(3,list);
        assessmentFragment4 = TrainAssessmentFragment.newInstance(4,list);

        fragments.add(assessmentFragment1);
        fragments.add(assessmentFragment2);
        fragments.add(assessmentFragment3);
        fragments.add(assessmentFragment4);

        viewPager = (ViewPager) rootView.findViewById(R.id.exam_audit_item_vPager);
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // Up to two pages on each side of the current one stay alive. For example, from page 1 all
        // four pages (0 to 3) are kept.
        viewPager.setOffscreenPageLimit(2);

        //考试审核页滚动条初始化
        cursorImage = (ImageView) rootView.findViewById(R.id.exam_audit_item_bottomimg);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        offset0 = 0;
        // Each tab takes a quarter of the screen width. For a screen 1080 pixels wide: offset1 =
        // 270, offset2 = 540, offset3 = 810, and the cursor becomes 270 pixels wide.
        offset1 = (int)(screenW / 4.0);// 屏幕宽度的四分之一
        offset2 = offset1 * 2;
        offset3 = offset1 * 3;
        LinearLayout.LayoutParams params;
        params = (LinearLayout.LayoutParams) cursorImage.getLayoutParams();
        params.width = offset1;
        cursorImage.setLayoutParams(params);
    }

    /**
     * Builds a three-entry list of result, begin time and end time, in that order, and gives the
     * same list to every page with its page number. getStringExtra returns null for any missing
     * extra, so the list can hold nulls.
     */
    public void reload(Intent data){
        ArrayList<String> list = new ArrayList<>();
        String beginStr = data.getStringExtra("time_begin");
        String endStr = data.getStringExtra("time_ending");
        list.add(data.getStringExtra("train_assess_result"));
        list.add(beginStr);
        list.add(endStr);
        assessmentFragment1.reload(1,list);
        assessmentFragment2.reload(2,list);
        assessmentFragment3.reload(3,list);
        assessmentFragment4.reload(4,list);
    }

    /**
     * 点击标签时切换到对应的页面
     *
     */
    public class TabClickListener implements View.OnClickListener {

        public int position = 0;

        //构造函数，重载成以参数为position
        public TabClickListener(int position) {
            this.position = position;
        }

        public void onClick(View view) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     *当选择页面变化时改变顶部滚动条位置
     *
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2){
        }

        @Override
        public void onPageSelected(int arg0) {
            // Stays null when the newly selected page equals currentIndex, so the cursor is not
            // moved in that case.
            Animation animation = null;
            tab1.setTextColor(getResources().getColor(R.color.tab_text));
            tab2.setTextColor(getResources().getColor(R.color.tab_text));
            tab3.setTextColor(getResources().getColor(R.color.tab_text));
            tab4.setTextColor(getResources().getColor(R.color.tab_text));
            // Each case animates from the previous tab's offset to the new tab's offset. For
            // example, going from page 3 to page 1 on a 1080-pixel screen moves the cursor from
            // 810 to 270.
            switch (arg0) {
                case 0:
                    tab1.setTextColor(getResources().getColor(R.color.tab_select));
                    if (currentIndex == 1) {
                        animation = new TranslateAnimation(offset1, 0, 0, 0);
                    }
                    else if (currentIndex == 2) {
                        animation = new TranslateAnimation(offset2, 0, 0, 0);
                    }
                    else if (currentIndex == 3) {
                        animation = new TranslateAnimation(offset3, 0, 0, 0);
                    }
                    break;
                case 1:
                    tab2.setTextColor(getResources().getColor(R.color.tab_select));
                    if (currentIndex == 0) {
                        animation = new TranslateAnimation(offset0, offset1, 0, 0);
                    }
                    else if (currentIndex == 2) {
                        animation = new TranslateAnimation(offset2, offset1, 0, 0);
                    }
                    else if (currentIndex == 3) {
                        animation = new TranslateAnimation(offset3, offset1, 0, 0);
                    }
                    break;
                case 2:
                    tab3.setTextColor(getResources().getColor(R.color.tab_select));
                    if (currentIndex == 0) {
                        animation = new TranslateAnimation(offset0, offset2, 0, 0);
                    }
                    else if (currentIndex == 1) {
                        animation = new TranslateAnimation(offset1, offset2, 0, 0);
                    }
                    else if (currentIndex == 3) {
                        animation = new TranslateAnimation(offset3, offset2, 0, 0);
                    }
                    break;
                case 3:
                    tab4.setTextColor(getResources().getColor(R.color.tab_select));
                    if (currentIndex == 0) {
                        animation = new TranslateAnimation(offset0, offset3, 0, 0);
                    }
                    else if (currentIndex == 1) {
                        animation = new TranslateAnimation(offset1, offset3, 0, 0);
                    }
                    else if (currentIndex == 2) {
                        animation = new TranslateAnimation(offset2, offset3, 0, 0);
                    }
                    break;
            }
            // Updated only after the animation start point has been chosen, because every case
            // reads the old value as its starting offset.
            currentIndex = arg0;
            if(animation != null){
                // A TranslateAnimation moves only the drawing, not the layout position.
                // setFillAfter keeps the cursor drawn at the end offset, and the next animation
                // starts from the absolute offset of the previous tab.
                animation.setFillAfter(true);
                animation.setDuration(100);
                cursorImage.startAnimation(animation);
            }
        }
    }

}
