/*
 * Shows five customer list pages in a ViewPager, with a row of five tab labels above it and an
 * underline image that slides under the selected tab. onCreateView must run initView, initWidth
 * and initViewPager in that order: initWidth sizes the underline found by initView, and
 * initViewPager needs the pager found there. Tapping a tab moves the pager, and the pager's
 * listener then recolours the labels and animates the underline from the old tab's offset to the
 * new one. Every page is given the same group index, read from the arguments, plus its own page
 * number from 1 to 5.
 */
package com.fendarix.wyapps.school.main.customer;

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
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.util.ArrayList;

import com.dravofen.tm.crm.domain.CustomerDayReport;

public class CustomerListGroupFragment extends BaseFragment {

    public View rootView;
    public SchoolApplication app;
    /**
     * Built once per fragment instance; if the view is created again, the existing pages are
     * reused and only handed to a new adapter.
     */
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Group index from the "index" argument, passed unchanged to every page.
     */
    public int groupIndex;
    /**
     * The first page is kept as a field so refreshData can reach it.
     */
    public CustomerListFragment listFragment;

    public TextView schoolTab,coachTab,studentTab,agentTab,onlineTab;
    public ViewPager viewPager;
    public ImageView bottomLine;

    /**
     * Last selected page, from 0 to 4; it starts at 0 to match the pager's first page and is read
     * before being overwritten in onPageSelected.
     */
    public int selectedIndex = 0;
    /**
     * Pixel x positions of the underline under tabs 1 to 4, set in initWidth as multiples of one
     * fifth of the screen width.
     */
    public int offset1,offset2,offset3,offset4;
    /**
     * Position of the underline under tab 0, which is always 0.
     */
    public int currentOffset = 0;

    /**
     * Build the fragment only through this method, because onCreateView reads the "index" argument
     * and needs the arguments bundle to exist.
     */
    public static CustomerListGroupFragment newInstance(int index) {
        CustomerListGroupFragment fragment = new CustomerListGroupFragment();
        Bundle args = new Bundle(); /*传参*/
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        app = (SchoolApplication) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_customer_list_group,null);
        // Must come before initViewPager, which passes groupIndex to every page.
        groupIndex = getArguments().getInt("index");
        initView();
        initWidth();
        initViewPager();
        return rootView;
    }

    public final void initView(){
        schoolTab = (TextView) rootView.findViewById(R.id.fragment_customer_group_school);
        coachTab = (TextView) rootView.findViewById(R.id.fragment_customer_group_coach);
        studentTab = (TextView) rootView.findViewById(R.id.fragment_customer_group_student);
        agentTab = (TextView) rootView.findViewById(R.id.fragment_customer_group_agent);
        onlineTab = (TextView) rootView.findViewById(R.id.fragment_customer_group_online);

        // Each listener holds its tab's page number, so the order 0 to 4 here must match the order
        // of pages added in initViewPager.
        schoolTab.setOnClickListener(new TabClickListener(0));
        coachTab.setOnClickListener(new TabClickListener(1));
        studentTab.setOnClickListener(new TabClickListener(2));
        agentTab.setOnClickListener(new TabClickListener(3));
        onlineTab.setOnClickListener(new TabClickListener(4));

        bottomLine = (ImageView) rootView.findViewById(R.id.fragment_customer_group_bottom_line);
        viewPager = (ViewPager) rootView.findViewById(R.id.fragment_customer_group_viewpager);
    }

    public class TabClickListener implements View.OnClickListener{

        public int index = 0;

        public TabClickListener(int i){
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Only moves the pager; label colours and the underline change in onPageSelected,
            // which the pager calls when the page changes.
            viewPager.setCurrentItem(index);
        }
    }

    public final void initViewPager(){
        // Skips creating pages when the list is already filled, so a recreated view keeps the same
        // page fragments and listFragment still points at page 1.
        if(fragments.size()==0){
            // All five pages get this one CustomerDayReport instance.
            CustomerDayReport dayReport = new CustomerDayReport();
            // The second argument is the page number from 1 to 5; the last argument is false for
            // all five pages.
            listFragment = CustomerListFragment.newInstance(groupIndex,1,dayReport,false);
            CustomerListFragment fragment2 = CustomerListFragment.newInstance(groupIndex,2,dayReport,false);
            CustomerListFragment fragment3 = CustomerListFragment.newInstance(groupIndex,3,dayReport,false);
            CustomerListFragment fragment8 = CustomerListFragment.newInstance(groupIndex,4,dayReport,false);
            CustomerListFragment fragment9 = CustomerListFragment.newInstance(groupIndex,5,dayReport,false);
            fragments.add(listFragment);
            fragments.add(fragment2);
            fragments.add(fragment3);
            fragments.add(fragment8);
            fragments.add(fragment9);
        }
        viewPager.setCurrentItem(0);
        // ViewPager raises any limit below 1 to 1, so pages next to the current one are still kept
        // alive.
        viewPager.setOffscreenPageLimit(0);
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(),fragments));
        // Adds a new listener each time this runs; a recreated view gets a new pager, so that
        // pager gets its own listener.
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Stays null only if position is outside 0 to 4, in which case nothing is animated.
            Animation animation = null;
            switch (position) {
                case 0:
                    schoolTab.setTextColor(getResources().getColor(R.color.tab_select));
                    coachTab.setTextColor(getResources().getColor(R.color.tab_text));
                    studentTab.setTextColor(getResources().getColor(R.color.tab_text));
                    agentTab.setTextColor(getResources().getColor(R.color.tab_text));
                    onlineTab.setTextColor(getResources().getColor(R.color.tab_text));
                    // The start x is the underline's previous position, taken from selectedIndex;
                    // the end x is this tab's offset.
                    if(selectedIndex ==1 ){
                        animation = new TranslateAnimation(offset1,0,0,0);
                    }else if(selectedIndex == 2){
                        animation = new TranslateAnimation(offset2,0,0,0);
                    }else if(selectedIndex == 3){
                        animation = new TranslateAnimation(offset3,0,0,0);
                    }else if(selectedIndex == 4){
                        animation = new TranslateAnimation(offset4,0,0,0);
                    }else{
                        animation = new TranslateAnimation(0,0,0,0);
                    }
                    break;
                case 1:
                    schoolTab.setTextColor(getResources().getColor(R.color.tab_text));
                    coachTab.setTextColor(getResources().getColor(R.color.tab_select));
                    studentTab.setTextColor(getResources().getColor(R.color.tab_text));
                    agentTab.setTextColor(getResources().getColor(R.color.tab_text));
                    onlineTab.setTextColor(getResources().getColor(R.color.tab_text));
                    if(selectedIndex ==0 ) {
                        // Coming from tab 0 the start x is currentOffset, which is 0; with a 1080
                        // px wide screen this slides the line from 0 to 216.
                        animation = new TranslateAnimation(currentOffset,offset1,0,0);
                    }else if(selectedIndex == 2){
                        // Example: with a 1080 px wide screen, going from page 2 to page 1 moves
                        // the line from 432 back to 216.
                        animation = new TranslateAnimation(offset2,offset1,0,0);
                    }else if(selectedIndex == 3){
                        animation = new TranslateAnimation(offset3,offset1,0,0);
                    }else if(selectedIndex == 4){
                        animation = new TranslateAnimation(offset4,offset1,0,0);
                    }else{
                        animation = new TranslateAnimation(offset1,offset1,0,0);
                    }
                    break;
                case 2:
                    schoolTab.setTextColor(getResources().getColor(R.color.tab_text));
                    coachTab.setTextColor(getResources().getColor(R.color.tab_text));
                    studentTab.setTextColor(getResources().getColor(R.color.tab_select));
                    agentTab.setTextColor(getResources().getColor(R.color.tab_text));
                    onlineTab.setTextColor(getResources().getColor(R.color.tab_text));
                    if(selectedIndex ==0 ) {
                        animation = new TranslateAnimation(currentOffset, offset2, 0, 0);
                    }else if(selectedIndex == 1){
                        animation = new TranslateAnimation(offset1,offset2,0,0);
                    }else if(selectedIndex == 3){
                        animation = new TranslateAnimation(offset3,offset2,0,0);
                    }else if(selectedIndex == 4){
                        animation = new TranslateAnimation(offset4,offset2,0,0);
                    }else{
                        animation = new TranslateAnimation(offset2,offset2,0,0);
                    }
                    break;
                case 3:
                    schoolTab.setTextColor(getResources().getColor(R.color.tab_text));
                    coachTab.setTextColor(getResources().getColor(R.color.tab_text));
                    studentTab.setTextColor(getResources().getColor(R.color.tab_text));
                    agentTab.setTextColor(getResources().getColor(R.color.tab_select));
                    onlineTab.setTextColor(getResources().getColor(R.color.tab_text));
                    if(selectedIndex ==0 ) {
                        animation = new TranslateAnimation(currentOffset,offset3,0,0);
                    }else if(selectedIndex == 1){
                        // Example: with a 1080 px wide screen, going from page 1 to page 3 moves
                        // the line from 216 to 648.
                        animation = new TranslateAnimation(offset1,offset3,0,0);
                    }else if(selectedIndex == 2){
                        animation = new TranslateAnimation(offset2,offset3,0,0);
                    }else if(selectedIndex == 4){
                        animation = new TranslateAnimation(offset4,offset3,0,0);
                    }else{
                        animation = new TranslateAnimation(offset3,offset3,0,0);
                    }
                    break;
                case 4:
                    schoolTab.setTextColor(getResources().getColor(R.color.tab_text));
                    coachTab.setTextColor(getResources().getColor(R.color.tab_text));
                    studentTab.setTextColor(getResources().getColor(R.color.tab_text));
                    agentTab.setTextColor(getResources().getColor(R.color.tab_text));
                    onlineTab.setTextColor(getResources().getColor(R.color.tab_select));
                    if(selectedIndex ==0 ) {
                        animation = new TranslateAnimation(currentOffset,offset4,0,0);
                    }else if(selectedIndex == 1){
                        animation = new TranslateAnimation(offset1,offset4,0,0);
                    }else if(selectedIndex == 2){
                        animation = new TranslateAnimation(offset2,offset4,0,0);
                    }else if(selectedIndex == 3){
                        animation = new TranslateAnimation(offset3,offset4,0,0);
                    }else{
                        animation = new TranslateAnimation(offset4,offset4,0,0);
                    }
                    break;
            }
            // Updated only after the animation is chosen, because each branch above reads the
            // previous value.
            selectedIndex = position;
            if(animation != null) {
                // Keeps the underline drawn at its end position after the animation; the view's
                // own layout position never changes, which is why every animation starts from an
                // absolute offset.
                animation.setFillAfter(true);
                animation.setDuration(300);
                bottomLine.startAnimation(animation);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    public final void initWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The underline is one fifth of the screen width and 6 px high. With a width of 1080 px it
        // is 216 px wide, matching offset1 below.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width/5,6);
        bottomLine.setLayoutParams(lp);
        currentOffset = 0;
        // Truncated to whole pixels; with a width of 1081 px, offset1 is 216 and offset4 is 864.
        offset1 = (int)(width/5.0);
        offset2 = offset1 * 2;
        offset3 = offset1 * 3;
        offset4 = offset1 * 4;
    }

    public void refreshData() {
        // Only the first page is refreshed; the other four pages are not called.
        listFragment.refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
