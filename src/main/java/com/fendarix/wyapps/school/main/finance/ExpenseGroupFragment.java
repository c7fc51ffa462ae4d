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

/**
 * 费用核销: the expense applications of FinanceGroupFragment's second tab, one ExpenseListFragment page
 * per audit result (index 1 Pending, 2 Auditing, 3 Pass).
 */
public class ExpenseGroupFragment extends BaseFragment {
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_finance_list_group, container, false);
        if (fragments.size() == 0) {
            fragments.add(ExpenseListFragment.newInstance(1));
            fragments.add(ExpenseListFragment.newInstance(2));
            fragments.add(ExpenseListFragment.newInstance(3));
        }
        final TopItemBar tabBar = (TopItemBar) rootView.findViewById(R.id.finance_list_group_tab);
        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.finance_list_group_pager);
        tabBar.setItems(Arrays.asList("待审核", "审核中", "已通过"));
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

    /**
     * Applies the search of ExpenseListSearchActivity (applicant, school, apply and audit periods) to
     * every page.
     */
    public void applySearch(ArrayList<String> condition) {
        for (Fragment fragment : fragments) {
            ((ExpenseListFragment) fragment).refreshData(condition);
        }
    }
}
