package com.fendarix.wyapps.school.main.finance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravofen.android.base.BaseFragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;
import com.fendarix.wyapps.school.widget.TopItemBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A tab of FinanceGroupFragment (fragment_finance_list_group): a TopItemBar over a ViewPager with one
 * list page per state, the page of the first title made by newPage(1), the next by newPage(2) and so on.
 */
abstract class FinanceListGroupFragment extends BaseFragment {
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private final List<String> titles;

    FinanceListGroupFragment(String... titles) {
        this.titles = Arrays.asList(titles);
    }

    /** The list page of the state index (1, 2, ...). */
    abstract Fragment newPage(int index);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_finance_list_group, container, false);
        if (fragments.size() == 0) {
            for (int index = 1; index <= titles.size(); index++) {
                fragments.add(newPage(index));
            }
        }
        final TopItemBar tabBar = (TopItemBar) rootView.findViewById(R.id.finance_list_group_tab);
        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.finance_list_group_pager);
        tabBar.setItems(titles);
        tabBar.setOnItemClick(new TopItemBar.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        // Every page stays alive, so a search reaches them all.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabBar.setSelectedItem(position);
            }
        });
        return rootView;
    }
}
