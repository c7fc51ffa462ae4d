/*
 * Shows exam results as three swipeable list pages under a row of three tab labels, with an
 * underline bar that slides beneath the selected label. onCreateView inflates the layout, sizes
 * the underline through initWidth, wires tab clicks to the ViewPager and builds three
 * ExamInfoListFragment pages. Only the first page gets the exam query when it is built. The
 * page-change listener then recolors the labels, loads the second and third pages on their first
 * selection, and animates the underline from the previous page's offset, kept in currentPage, to
 * the new one. newInstance must supply the dates and ids before the view is created, because the
 * pages read them then.
 */
package com.fendarix.wyapps.school.main.exam;

import android.graphics.Color;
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

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;

public class ExamTotalInfoFragment extends Fragment {

    public View rootView;

    public ViewPager viewPager;
    public TextView passText;
    public TextView failedText;
    public TextView missingText;
    public ImageView bottomLine;

    /**
     * Color string for the selected label, parsed with Color.parseColor on each selection; the
     * other two labels are set to black.
     */
    public String selectedColor  = "#40ABF0";

    /**
     * Pixel x positions of the underline's left edge under each of the three tabs, filled by
     * initWidth; the first stays 0.
     */
    public int firstTabOffset = 0;
    public int secondTabOffset;
    public int thirdTabOffset;
    /**
     * Index of the page the underline sits under; onPageSelected reads it as the animation start,
     * then overwrites it.
     */
    public int currentPage = 0;

    public ExamInfoListFragment passFragment;
    public ExamInfoListFragment failFragment;
    public ExamInfoListFragment missingFragment;

    public Boolean failLoaded = false;
    public Boolean missingLoaded = false;

    public String beginDate;
    public String examId;
    public String classId;
    public String endDate;

    public ArrayList<Fragment> fragments;
    public MyFragmentPagerAdapter pagerAdapter;

    public ImageView backButton;

    /**
     * The dates and ids are set only here, as plain fields. A fragment built with the no-arg
     * constructor has none of them; its load flags start as false.
     */
    public static ExamTotalInfoFragment newInstance( String beginDate, String examId, String classId, String endDate ){

        ExamTotalInfoFragment fragment = new ExamTotalInfoFragment();
        fragment.beginDate = beginDate;
        fragment.examId = examId;
        fragment.classId = classId;
        fragment.endDate = endDate;
        fragment.failLoaded = false;
        fragment.missingLoaded = false;

        return fragment;
    }

    /**
     * Splits the screen width into thirds: the bar gets width screenWidth / 3 and height 6 px, and
     * the offsets become one and two thirds. For a 1080 px screen the bar is 360 px wide and the
     * offsets are 0, 360 and 720. It needs bottomLine already found and the fragment attached to
     * an activity, so onCreateView calls it right after the findViewById calls.
     */
    public final void initWidth(){

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth / 3, 6);
        bottomLine.setLayoutParams(lp);
        firstTabOffset = 0;
        secondTabOffset = (int) (screenWidth / 3.0);
        thirdTabOffset = secondTabOffset * 2;
    }

    public ExamTotalInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_exam_total_info, null);

        backButton = (ImageView) rootView.findViewById(R.id.fragment_exam_total_result_student_back_btn );
        passText = (TextView) rootView.findViewById(R.id.fragment_exam_total_info_top_pass_text_view);
        failedText = (TextView) rootView.findViewById(R.id.fragment_exam_total_info_top_failed_text_view);
        missingText = (TextView) rootView.findViewById(R.id.fragment_exam_total_info_top_missing_exam_text_view);

        bottomLine = (ImageView) rootView.findViewById(R.id.fragment_exam_total_bottom_line);

        initWidth();

        // Finishes the whole host activity rather than popping this fragment.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeAllViewsInLayout();
        }

        viewPager = (ViewPager) rootView.findViewById(R.id.fragment_exam_total_view_page);

        // The tab click handlers only recolor the labels and move the pager; the page-change
        // listener moves the underline and triggers any first load for the page.
        passText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passText.setTextColor(Color.parseColor(selectedColor));
                failedText.setTextColor(Color.BLACK);
                missingText.setTextColor(Color.BLACK);
                viewPager.setCurrentItem(0);
            }
        });

        failedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                failedText.setTextColor(Color.parseColor(selectedColor));
                passText.setTextColor(Color.BLACK);
                missingText.setTextColor(Color.BLACK);
                viewPager.setCurrentItem(1);
            }
        });

        missingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                missingText.setTextColor(Color.parseColor(selectedColor));
                passText.setTextColor(Color.BLACK);
                failedText.setTextColor(Color.BLACK);
                viewPager.setCurrentItem(2);
            }
        });

        fragments = new ArrayList<Fragment>();
        if (fragments.size() == 0) {

            // Page order fixes the indices 0, 1 and 2 used by the click handlers and the switch in
            // onPageSelected. The other two pages are built empty and get their query later
            // through load.
            passFragment = ExamInfoListFragment.newInstance("合格", examId, classId, beginDate, endDate);
            failFragment = ExamInfoListFragment.newInstance();
            missingFragment = ExamInfoListFragment.newInstance();
            fragments.add(passFragment);
            fragments.add(failFragment);
            fragments.add(missingFragment);
        }

        // The child fragment manager makes the three pages children of this fragment.
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // This call comes before the listener is added, so page 0 gets no onPageSelected call; it
        // already has its query from newInstance.
        viewPager.setCurrentItem(0);
        // A limit of 2 keeps all three pages alive at once. A page loaded once therefore keeps its
        // view and data when the user moves away, which the one-time load flags depend on.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        return rootView;
    }


    /**
     * Only onPageSelected does any work, because both scroll callbacks are empty. The underline
     * does not follow the finger; it jumps with a 300 ms animation once a page is selected.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {

            // Each case builds a TranslateAnimation from the previous page's offset to the new
            // page's offset, both measured from the bar's laid-out position at x 0. On a 1080 px
            // screen, going from page 0 to page 2 animates x from 0 to 720. Choosing the current
            // page again gives an animation with no movement.
            Animation animation = null;
            switch (position) {
                case 0:
                    passText.setTextColor(Color.parseColor(selectedColor));
                    failedText.setTextColor(Color.BLACK);
                    missingText.setTextColor(Color.BLACK);
                    if (currentPage == 1) {
                        animation = new TranslateAnimation(secondTabOffset, 0, 0, 0);
                    } else if (currentPage == 2) {
                        animation = new TranslateAnimation(thirdTabOffset, 0, 0, 0);
                    } else {//currentpage==0
                        animation = new TranslateAnimation(0, 0, 0, 0);
                    }
                    break;
                case 1:

                    // The fail and missing pages start empty and load their data on first
                    // selection only. The flag stops a second load when the user returns to the
                    // page. Unboxing the flag needs it non-null, so both flags start as false.
                    if (!failLoaded) {
                        failLoaded = true;
                        failFragment.load("不合格", examId, classId, beginDate, endDate);
                    }

                    failedText.setTextColor(Color.parseColor(selectedColor));
                    passText.setTextColor(Color.BLACK);
                    missingText.setTextColor(Color.BLACK);
                    if (currentPage == 0) {
                        animation = new TranslateAnimation(firstTabOffset, secondTabOffset, 0, 0);
                    } else if (currentPage == 2) {
                        animation = new TranslateAnimation(thirdTabOffset, secondTabOffset, 0, 0);
                    } else {//currentpage==1
                        animation = new TranslateAnimation(secondTabOffset, secondTabOffset, 0, 0);
                    }
                    break;
                case 2:

                    // This is the same one-time load as for the fail page, with the missing page's
                    // own label string.
                    if (!missingLoaded) {
                        missingLoaded = true;
                        missingFragment.load("缺考数", examId, classId, beginDate, endDate);
                    }

                    missingText.setTextColor(Color.parseColor(selectedColor));
                    passText.setTextColor(Color.BLACK);
                    failedText.setTextColor(Color.BLACK);
                    if (currentPage == 0) {
                        animation = new TranslateAnimation(firstTabOffset, thirdTabOffset, 0, 0);
                    } else if (currentPage == 1) {
                        animation = new TranslateAnimation(secondTabOffset, thirdTabOffset, 0, 0);
                    } else {//currentpage==2
                        animation = new TranslateAnimation(thirdTabOffset, thirdTabOffset, 0, 0);
                    }
                    break;
            }

            // Stored before the animation starts, so the next selection animates from this page.
            currentPage = position;
            if (animation != null) {

                // Fill-after keeps the bar drawn at the end offset after the animation ends. The
                // animation moves only the drawing, not the layout, so without fill-after the bar
                // would snap back to x 0.
                animation.setFillAfter(true);
                animation.setDuration(300);
                bottomLine.startAnimation(animation);
            }
        }
    }
}
