/*
 * Hosts five swipeable pages, an audit page followed by four arrangement pages labelled 科一 to 科四,
 * under a row of tabs with a sliding underline. Tapping a tab only moves the ViewPager. The
 * pager's onPageSelected callback then calls the matching highlightTab method, which recolours the
 * tabs and builds a TranslateAnimation from the previous tab's offset to the new one. After that
 * currentPage is updated and the underline animated. onCreateView must run initView and initWidth
 * before any page change, since the listeners use the views and offsets they set, and reload
 * passes a new begin time, end time and school to all five pages.
 */
package com.fendarix.wyapps.school.main.exam;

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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravofen.android.base.BaseFragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;
import com.fendarix.wyapps.school.widget.DecoratorViewPager;

import java.util.ArrayList;

/**
 * 考试安排
 */
public class ExamArrangeFragment extends BaseFragment {

    /**
     * Position selected before the current change; the highlightTab methods read it as the start
     * of the slide, and only onPageSelected updates it afterwards.
     */
    public int currentPage;
    public TextView tabView0;
    public TextView tabView1;
    public TextView tabView2;
    public TextView tabView3;
    public TextView tabView4;
    /**
     * Set true by highlightTab0 and false by the other four highlight methods.
     */
    public boolean at1 = true;
    public DecoratorViewPager pager;

    /**
     * Left edge in pixels of the underline under each tab, filled by initWidth.
     */
    public int offset0;
    public int offset1;
    public int offset2;
    public int offset3;
    public int offset4;

    public ImageView bottomImage;

    /**
     * Built by a highlightTab method and started by onPageSelected; null until the first page
     * change.
     */
    public Animation animation = null;
    public View rootView;

    /**
     * Each tab index equals the pager position of its page, so a tab click and onPageSelected
     * refer to the same page.
     */
    public int tabIndex0 = 0;
    public int tabIndex1 = 1;
    public int tabIndex2 = 2;
    public int tabIndex3 = 3;
    public int tabIndex4 = 4;

    /**
     * Held as fields so reload can push new filters into the same page instances the adapter
     * shows.
     */
    public AuditFragment auditFragment;
    public ArrangeFragment arrangeFragment1;
    public ArrangeFragment arrangeFragment2;
    public ArrangeFragment arrangeFragment3;
    public ArrangeFragment arrangeFragment4;
    public static ExamArrangeFragment newInstance(){
        ExamArrangeFragment examArrangeFragment=new ExamArrangeFragment();
        return examArrangeFragment;
    }

    public void initView() {
        tabView0 = (TextView) rootView.findViewById(R.id.exam_arrange_tab00);
        tabView1 = (TextView) rootView.findViewById(R.id.exam_arrange_tab01);
        tabView2 = (TextView) rootView.findViewById(R.id.exam_arrange_tab02);
        tabView3 = (TextView) rootView.findViewById(R.id.exam_arrange_tab03);
        tabView4 = (TextView) rootView.findViewById(R.id.exam_arrange_tab04);
        tabView0.setOnClickListener(new TabClickListener(tabIndex0));
        tabView1.setOnClickListener(new TabClickListener(tabIndex1));
        tabView2.setOnClickListener(new TabClickListener(tabIndex2));
        tabView3.setOnClickListener(new TabClickListener(tabIndex3));
        tabView4.setOnClickListener(new TabClickListener(tabIndex4));

        pager = (DecoratorViewPager) rootView.findViewById(R.id.exam_arrange_vPager);
        pager.setNestedpParent((ViewGroup) pager.getParent());
        //使用viewpager
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        // Three empty strings stand for begin time, end time and school before any search; reload
        // builds its list in the same order. The same list object is handed to all five pages.
        ArrayList<String> selectValues=new ArrayList<>();
        selectValues.add("");
        selectValues.add("");
        selectValues.add("");
        auditFragment = AuditFragment.newInstance(selectValues);
        arrangeFragment1=ArrangeFragment.newInstance("科一",selectValues);
        arrangeFragment2=ArrangeFragment.newInstance("科二",selectValues);
        arrangeFragment3=ArrangeFragment.newInstance("科三",selectValues);
        arrangeFragment4=ArrangeFragment.newInstance("科四",selectValues);

        fragmentList.clear();
        fragmentList.add(auditFragment);
        fragmentList.add(arrangeFragment1);
        fragmentList.add(arrangeFragment2);
        fragmentList.add(arrangeFragment3);
        fragmentList.add(arrangeFragment4);

        // currentPage stays at its default 0, so the first slide starts from tab 0's offset.
        pager.setCurrentItem(0);
        // ViewPager treats limits below 1 as 1, so one page on each side of the current one is
        // still kept.
        pager.setOffscreenPageLimit(0);//左右各保存几页
        // The child fragment manager is used because the pages live inside this fragment.
        pager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        pager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    // 初始化指示器同时平分屏幕
    public final void initWidth() {
        bottomImage = (ImageView) rootView.findViewById(R.id.exam_arrange_bottomimg);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenW = dm.widthPixels;// 获取分辨率宽度
        // The screen width is split into five slots by integer division: on a 1080-pixel-wide
        // screen the underline is 216 by 6 pixels and the offsets are 0, 216, 432, 648 and 864;
        // any remainder, such as 2 pixels at 1082, is left at the right.
        LinearLayout.LayoutParams li = new LinearLayout.LayoutParams(screenW / 5, 6);//动画图片的宽和高
        bottomImage.setLayoutParams(li);
        offset0 = 0;
        offset1 = (screenW / 5);
        offset2 = ((screenW / 5) * 2);
        offset3 = ((screenW / 5) * 3);
        offset4 = ((screenW / 5) * 4);
    }

    /*选中第五个选项卡*/
    public final void highlightTab4() {
        tabView0.setTextColor(getResources().getColor(R.color.tab_text));
        tabView1.setTextColor(getResources().getColor(R.color.tab_text));
        tabView2.setTextColor(getResources().getColor(R.color.tab_text));
        tabView3.setTextColor(getResources().getColor(R.color.tab_text));
        tabView4.setTextColor(getResources().getColor(R.color.tab_select));

        // The slide starts from the offset of the page selected before, which currentPage still
        // holds here; if that was already 4, the animation starts and ends at offset4.
        if (currentPage == tabIndex0)
            animation = new TranslateAnimation(offset0, offset4, 0, 0);
        else if (currentPage == tabIndex1)
            animation = new TranslateAnimation(offset1, offset4, 0, 0);
        else if (currentPage == tabIndex2)
            animation = new TranslateAnimation(offset2, offset4, 0, 0);
        else if (currentPage == tabIndex3)
            animation = new TranslateAnimation(offset3, offset4, 0, 0);
        else
            animation = new TranslateAnimation(offset4, offset4, 0, 0);

        at1 = false;
    }

    /*选中第四个选项卡*/
    public final void highlightTab3() {
        tabView0.setTextColor(getResources().getColor(R.color.tab_text));
        tabView1.setTextColor(getResources().getColor(R.color.tab_text));
        tabView2.setTextColor(getResources().getColor(R.color.tab_text));
        tabView3.setTextColor(getResources().getColor(R.color.tab_select));
        tabView4.setTextColor(getResources().getColor(R.color.tab_text));

        // Same scheme with offset3 as the end point; the different order of checks does not change
        // the result, since currentPage matches at most one index.
        if (currentPage == tabIndex0)
            animation = new TranslateAnimation(offset0, offset3, 0, 0);
        else if (currentPage == tabIndex4)
            animation = new TranslateAnimation(offset4, offset3, 0, 0);
        else if (currentPage == tabIndex1)
            animation = new TranslateAnimation(offset1, offset3, 0, 0);
        else if (currentPage == tabIndex2)
            animation = new TranslateAnimation(offset2, offset3, 0, 0);
        else
            animation = new TranslateAnimation(offset3, offset3, 0, 0);

        at1 = false;
    }
    /*选中第一个选项卡*/
    public final void highlightTab0() {
        tabView0.setTextColor(getResources().getColor(R.color.tab_select));
        tabView1.setTextColor(getResources().getColor(R.color.tab_text));
        tabView2.setTextColor(getResources().getColor(R.color.tab_text));
        tabView3.setTextColor(getResources().getColor(R.color.tab_text));
        tabView4.setTextColor(getResources().getColor(R.color.tab_text));

        // Ends at 0, which equals offset0; when currentPage is already 0 a zero-length animation
        // is built.
        if (currentPage == tabIndex1)
            animation = new TranslateAnimation(offset1, 0, 0, 0);
        else if (currentPage == tabIndex2)
            animation = new TranslateAnimation(offset2, 0, 0, 0);
        else if (currentPage == tabIndex3)
            animation = new TranslateAnimation(offset3, 0, 0, 0);
        else if (currentPage == tabIndex4)
            animation = new TranslateAnimation(offset4, 0, 0, 0);
        else
            animation = new TranslateAnimation(0, 0, 0, 0);

        at1 = true;
    }

    /*选中第二个选项卡*/
    public final void highlightTab1() {
        tabView0.setTextColor(getResources().getColor(R.color.tab_text));
        tabView1.setTextColor(getResources().getColor(R.color.tab_select));
        tabView2.setTextColor(getResources().getColor(R.color.tab_text));
        tabView3.setTextColor(getResources().getColor(R.color.tab_text));
        tabView4.setTextColor(getResources().getColor(R.color.tab_text));

        // Slides to offset1 from the previous page's offset.
        if (currentPage == tabIndex0)
            animation = new TranslateAnimation(offset0, offset1, 0, 0);
        else if (currentPage == tabIndex2)
            animation = new TranslateAnimation(offset2, offset1, 0, 0);
        else if (currentPage == tabIndex3)
            animation = new TranslateAnimation(offset3, offset1, 0, 0);
        else if (currentPage == tabIndex4)
            animation = new TranslateAnimation(offset4, offset1, 0, 0);
        else
            animation = new TranslateAnimation(offset1, offset1, 0, 0);

        at1 = false;
    }
    /*选中第三个选项卡*/
    public final void highlightTab2() {
        tabView0.setTextColor(getResources().getColor(R.color.tab_text));
        tabView1.setTextColor(getResources().getColor(R.color.tab_text));
        tabView2.setTextColor(getResources().getColor(R.color.tab_select));
        tabView3.setTextColor(getResources().getColor(R.color.tab_text));
        tabView4.setTextColor(getResources().getColor(R.color.tab_text));

        // Slides to offset2; a previous page of 2 gives a zero-length slide.
        if (currentPage == tabIndex0)
            animation = new TranslateAnimation(offset0, offset2, 0, 0);
        else if (currentPage == tabIndex3)
            animation = new TranslateAnimation(offset3, offset2, 0, 0);
        else if (currentPage == tabIndex4)
            animation = new TranslateAnimation(offset4, offset2, 0, 0);
        else if (currentPage == tabIndex1)
            animation = new TranslateAnimation(offset1, offset2, 0, 0);
        else
            animation = new TranslateAnimation(offset2, offset2, 0, 0);

        at1 = false;
    }



    /**
     * 顶部图标点击事件监听器
     */
    public class TabClickListener implements View.OnClickListener {
        public int tabIndex;

        public TabClickListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            // Highlighting is left to onPageSelected, which the pager calls when its item changes.
            pager.setCurrentItem(tabIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated first because initView and initWidth both look up children in
        // rootView; initWidth also reads the display through getActivity(), so the fragment must
        // be attached.
        rootView = inflater.inflate(R.layout.fragment_exam_arrange, container, false);

        initView();

        initWidth();
        return rootView;
    }

    /**
     * Expects an intent shaped like AuditSearchActivity's result, with begintime, endingtime and
     * train_assess_progress extras; a missing key yields a null entry from Bundle.getString. The
     * order begin, end, school matches the list initView builds, and all five pages must already
     * exist, so onCreateView has to have run.
     */
    public void reload(Intent intent){
        ArrayList<String> selectValues=new ArrayList<>();
        String begintime = intent.getExtras().getString("begintime");
        String endingtime = intent.getExtras().getString("endingtime");
        String schoolName = intent.getExtras().getString("train_assess_progress");
        selectValues.add(begintime);
        selectValues.add(endingtime);
        selectValues.add(schoolName);
            auditFragment.reload(selectValues);
            arrangeFragment1.reload("科一",selectValues);
            arrangeFragment2.reload("科二",selectValues);
            arrangeFragment3.reload("科三",selectValues);
            arrangeFragment4.reload("科四",selectValues);
    }
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * 当页面在滑动的时候会调用此方法，在滑动被停止之前，此方法回一直被调用。其中，第一个参数position代表哪个页面被滑动了，
         * 第二个参数positionOffset代表页面偏移的百分比，第三个参数positionOffsetPixels代表页面偏移的像素位置
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * 此方法是页面跳转完后得到调用。arg0是你当前选中的页面的Position
         */
        @Override
        public void onPageSelected(int arg0) {
            // Each position from 0 to 4 picks its own highlight method; these must run before
            // currentPage is overwritten below, since they use it as the starting offset.
            switch (arg0) {
                case 0:
                    highlightTab0();
                    break;
                case 1:
                    highlightTab1();
                    break;
                case 2:
                    highlightTab2();
                    break;
                case 3:
                    highlightTab3();
                    break;
                case 4:
                    highlightTab4();
                    break;
            }
            currentPage = arg0;
            // animation is null only if no highlight method has run yet.
            if (animation != null) {
                // TranslateAnimation moves only the drawing, not the view's layout position, so
                // fill-after is what keeps the underline under the new tab; the next slide starts
                // from an offset looked up by currentPage, not from where the view is drawn.
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(300);//动画时间单位毫秒
                bottomImage.startAnimation(animation);
            }
        }

        /**
         * 当滑动状态改变时调用
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

}
