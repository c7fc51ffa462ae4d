/*
 * Shows five tabbed pages of student info in a ViewPager with an underline under the selected tab
 * label. onCreateView binds the views, then links each label to its page, sizes the underline to
 * one fifth of the screen width and fills the pager with five StudentInfoListFragment pages. On
 * each page change, MyOnPageChangeListener recolors the labels, loads pages 1 to 4 on their first
 * visit and slides the underline from the old tab's offset to the new one. currentIndex and the
 * offset fields are shared by initWidth and the listener, so initWidth must run before the first
 * page change.
 */
package com.fendarix.wyapps.school.main.student;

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

import java.util.ArrayList;

/**
 * 学生信息
 */
public class StudentInfoFragment extends BaseFragment {

    /**
     * Tab labels in page order: tab1Text is page 0 and tab5Text is page 4.
     */
    public TextView tab1Text, tab2Text, tab3Text, tab4Text, tab5Text;
    /**
     * Only an animation with fill-after moves this underline, so its layout position stays at the
     * left edge and every translation is measured from there.
     */
    public ImageView bottomLine;
    public ViewPager viewPager;
    /**
     * Index of the previously selected page, which onPageSelected reads as the start of the slide
     * before overwriting it.
     */
    public int currentIndex = 0;
    /**
     * Left x of each tab in pixels, with offset0 fixed at 0; on a 1080-pixel-wide screen they are
     * 0, 216, 432, 648 and 864.
     */
    public int offset1, offset2, offset3, offset4, offset0 = 0;
    /**
     * First-visit flags for pages 1 to 4; page 0 has none because it gets its list when created.
     */
    public boolean loaded1 = false, loaded2 = false, loaded3 = false, loaded4 = false;
    /**
     * The five page fragments, built once and kept on this instance so a recreated view reuses
     * them.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_info, container, false);
        tab1Text = (TextView) view.findViewById(R.id.fragment_student_info_tab01);
        tab2Text = (TextView) view.findViewById(R.id.fragment_student_info_tab02);
        tab3Text = (TextView) view.findViewById(R.id.fragment_student_info_tab03);
        tab4Text = (TextView) view.findViewById(R.id.fragment_student_info_tab04);
        tab5Text = (TextView) view.findViewById(R.id.fragment_student_info_tab05);
        bottomLine = (ImageView) view.findViewById(R.id.fragment_student_info_bottom_line);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_student_info_viewpager);
        // Listeners, then offsets, then pager: the page-change listener added at the end reads the
        // offsets that initWidth fills.
        initView();
        initWidth();
        initViewPager();
        return view;
    }


    /**
     * Each listener carries the index of the page its label selects.
     */
    public void initView() {
        tab1Text.setOnClickListener(new TabClickListener(0));
        tab2Text.setOnClickListener(new TabClickListener(1));
        tab3Text.setOnClickListener(new TabClickListener(2));
        tab4Text.setOnClickListener(new TabClickListener(3));
        tab5Text.setOnClickListener(new TabClickListener(4));
    }

    public final void initViewPager() {
        // Guard so that creating the view again does not add five more pages to the list the
        // adapter receives.
        if (fragments.size() == 0) {
            // A list of 40 empty strings, the same shape later passed to load for the other pages.
            ArrayList<String> kindlist = new ArrayList<>();
            for (int i = 0; i < 40; i++
                    ) {
                kindlist.add("");
            }
            // Page 0 takes its list at creation, while pages 1 to 4 are created with true and get
            // their list through load when first selected.
            StudentInfoListFragment studentInfoListFragment1 = StudentInfoListFragment.newInstance(1, "", kindlist);

            StudentInfoListFragment studentInfoListFragment2 = StudentInfoListFragment.newInstance(2, "", true);

            StudentInfoListFragment studentInfoListFragment3 = StudentInfoListFragment.newInstance(3, "", true);

            StudentInfoListFragment studentInfoListFragment4 = StudentInfoListFragment.newInstance(4, "", true);

            StudentInfoListFragment studentInfoListFragment5 = StudentInfoListFragment.newInstance(5, "", true);

            fragments.add(studentInfoListFragment1);
            fragments.add(studentInfoListFragment2);
            fragments.add(studentInfoListFragment3);
            fragments.add(studentInfoListFragment4);
            fragments.add(studentInfoListFragment5);
        }
        // This runs before the adapter and listener are attached, so it fires no onPageSelected;
        // the starting label colors and underline position come from the layout.
        viewPager.setCurrentItem(0);
        // With five pages, a limit of 4 keeps every page alive, so the fragments looked up by
        // index in the listener still have their views.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * 初始化滑动条的宽度和 tab位置
     */
    public final void initWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // Uses the activity window's display, so the fragment must be attached when onCreateView
        // runs.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        LinearLayout.LayoutParams para;
        // One fifth of the screen wide and 6 pixels high, because LinearLayout.LayoutParams sizes
        // are in pixels.
        para = new LinearLayout.LayoutParams(screenW / 5, 6);
        bottomLine.setLayoutParams(para);
        offset0 = 0;
        // The width is divided as a double and then truncated: 1080 gives 216, and 1081 also gives
        // 216.
        offset1 = (int) (screenW / 5.0);
        // The other offsets are whole multiples of offset1, so all tab starts are spaced by the
        // same truncated width.
        offset2 = offset1 * 2;
        offset3 = offset1 * 3;
        offset4 = offset1 * 4;
    }

    /**
     * Turns a tap on a label into a page change; the label effects come from onPageSelected, which
     * ViewPager calls for the new page.
     */
    public class TabClickListener implements View.OnClickListener {

        public int position = 0;

        public TabClickListener(int i) {
            position = i;
        }

        @Override
        public void onClick(View v) {
            // Selecting the page already shown does not call onPageSelected, so the colors and
            // underline stay as they are.
            viewPager.setCurrentItem(position);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * arg0 is the newly selected page. Each case highlights its own label, loads its page on
         * the first visit, and picks a slide from the offset of currentIndex to its own offset.
         */
        @Override
        public void onPageSelected(int arg0) {
            // Stays null only for an index outside 0 to 4, which five pages never produce.
            Animation animation = null;
            switch (arg0) {
                case 0:
                    tab1Text.setTextColor(getResources().getColor(R.color.tab_select));
                    tab2Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab3Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab4Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab5Text.setTextColor(getResources().getColor(R.color.tab_text));
                    if (currentIndex == 1) {
                        // Example: going from page 1 to page 0 on a 1080-pixel screen slides the
                        // underline from x 216 back to 0.
                        animation = new TranslateAnimation(offset1, offset0, 0, 0);
                    } else if (currentIndex == 2) {
                        animation = new TranslateAnimation(offset2, offset0, 0, 0);
                    } else if (currentIndex == 3) {
                        animation = new TranslateAnimation(offset3, offset0, 0, 0);
                    } else if (currentIndex == 4) {
                        animation = new TranslateAnimation(offset4, offset0, 0, 0);
                    } else {
                        // Reached when currentIndex equals the new page, giving a slide of zero
                        // distance.
                        animation = new TranslateAnimation(offset0, offset0, 0, 0);
                    }
                    break;
                case 1:
                    tab1Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab2Text.setTextColor(getResources().getColor(R.color.tab_select));
                    tab3Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab4Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab5Text.setTextColor(getResources().getColor(R.color.tab_text));
                    // The flag is set before loading, so each page's load runs once per fragment
                    // instance, on the first visit.
                    if (!loaded1) {
                        loaded1 = true;
                        ArrayList<String> kindlist = new ArrayList<>();
                        for (int i = 0; i < 40; i++
                                ) {
                            kindlist.add("");
                        }
                        // Every entry is created as a StudentInfoListFragment in initViewPager, so
                        // this cast holds.
                        StudentInfoListFragment studentInfoListFragment = (StudentInfoListFragment) fragments.get(1);
                        studentInfoListFragment.load(kindlist);
                    }
                    if (currentIndex == 0) {
                        // Example: going from page 0 to page 1 on a 1080-pixel screen slides from
                        // x 0 to 216.
                        animation = new TranslateAnimation(offset0, offset1, 0, 0);
                    } else if (currentIndex == 2) {
                        animation = new TranslateAnimation(offset2, offset1, 0, 0);
                    } else if (currentIndex == 3) {
                        animation = new TranslateAnimation(offset3, offset1, 0, 0);
                    } else if (currentIndex == 4) {
                        animation = new TranslateAnimation(offset4, offset1, 0, 0);
                    } else {
                        animation = new TranslateAnimation(offset1, offset1, 0, 0);
                    }
                    break;
                case 2:
                    tab1Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab2Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab3Text.setTextColor(getResources().getColor(R.color.tab_select));
                    tab4Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab5Text.setTextColor(getResources().getColor(R.color.tab_text));
                    if (!loaded2) {
                        loaded2 = true;
                        ArrayList<String> kindlist = new ArrayList<>();
                        for (int i = 0; i < 40; i++
                                ) {
                            kindlist.add("");
                        }
                        StudentInfoListFragment studentInfoListFragment = (StudentInfoListFragment) fragments.get(2);
                        studentInfoListFragment.load(kindlist);
                    }
                    if (currentIndex == 0) {
                        animation = new TranslateAnimation(offset0, offset2, 0, 0);
                    } else if (currentIndex == 3) {
                        animation = new TranslateAnimation(offset3, offset2, 0, 0);
                    } else if (currentIndex == 4) {
                        animation = new TranslateAnimation(offset4, offset2, 0, 0);
                    } else if (currentIndex == 1) {
                        animation = new TranslateAnimation(offset1, offset2, 0, 0);
                    } else {
                        // Reached when currentIndex is already 2, so the underline stays at
                        // offset2.
                        animation = new TranslateAnimation(offset2, offset2, 0, 0);
                    }
                    break;
                case 3:
                    tab1Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab2Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab3Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab4Text.setTextColor(getResources().getColor(R.color.tab_select));
                    tab5Text.setTextColor(getResources().getColor(R.color.tab_text));
                    if (!loaded3) {
                        loaded3 = true;
                        ArrayList<String> kindlist = new ArrayList<>();
                        for (int i = 0; i < 40; i++
                                ) {
                            kindlist.add("");
                        }
                        StudentInfoListFragment studentInfoListFragment = (StudentInfoListFragment) fragments.get(3);
                        studentInfoListFragment.load(kindlist);
                    }
                    if (currentIndex == 0) {
                        animation = new TranslateAnimation(offset0, offset3, 0, 0);
                    } else if (currentIndex == 4) {
                        animation = new TranslateAnimation(offset4, offset3, 0, 0);
                    } else if (currentIndex == 1) {
                        animation = new TranslateAnimation(offset1, offset3, 0, 0);
                    } else if (currentIndex == 2) {
                        animation = new TranslateAnimation(offset2, offset3, 0, 0);
                    } else {
                        // Reached when currentIndex is already 3, so the underline stays at
                        // offset3.
                        animation = new TranslateAnimation(offset3, offset3, 0, 0);
                    }
                    break;
                case 4:
                    tab1Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab2Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab3Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab4Text.setTextColor(getResources().getColor(R.color.tab_text));
                    tab5Text.setTextColor(getResources().getColor(R.color.tab_select));
                    if (!loaded4) {
                        loaded4 = true;
                        ArrayList<String> kindlist = new ArrayList<>();
                        for (int i = 0; i < 40; i++
                                ) {
                            kindlist.add("");
                        }
                        StudentInfoListFragment studentInfoListFragment = (StudentInfoListFragment) fragments.get(4);
                        studentInfoListFragment.load(kindlist);
                    }
                    if (currentIndex == 0) {
                        animation = new TranslateAnimation(offset0, offset4, 0, 0);
                    } else if (currentIndex == 1) {
                        animation = new TranslateAnimation(offset1, offset4, 0, 0);
                    } else if (currentIndex == 2) {
                        animation = new TranslateAnimation(offset2, offset4, 0, 0);
                    } else if (currentIndex == 3) {
                        animation = new TranslateAnimation(offset3, offset4, 0, 0);
                    } else {
                        // Reached when currentIndex is already 4, so the underline stays at
                        // offset4.
                        animation = new TranslateAnimation(offset4, offset4, 0, 0);
                    }
                    break;
            }
            // Updated only after the switch, because every case reads the previous index to find
            // where the slide starts.
            currentIndex = arg0;
            if (null != animation) {
                // Keeps the underline drawn at the end position; without it the underline would
                // jump back to x 0 when the animation ends.
                animation.setFillAfter(true);
                // Each slide lasts 300 milliseconds, whatever distance it covers.
                animation.setDuration(300);
                bottomLine.startAnimation(animation);
            }
        }

        /**
         * Left empty, so the underline moves only once a page is selected and does not follow the
         * finger during a swipe.
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Left empty; scroll state changes do not affect the labels or the underline.
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

}
