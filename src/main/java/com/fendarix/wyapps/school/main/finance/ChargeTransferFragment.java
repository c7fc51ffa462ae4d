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
 * 收费移交: the charge transfers of FinanceGroupFragment's first tab, one ChargeTransferListFragment page
 * per state (index 1: not finished, 2: finished).
 */
public class ChargeTransferFragment extends BaseFragment {
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_finance_list_group, container, false);
        if (fragments.size() == 0) {
            fragments.add(ChargeTransferListFragment.newInstance(1));
            fragments.add(ChargeTransferListFragment.newInstance(2));
        }
        final TopItemBar tabBar = (TopItemBar) rootView.findViewById(R.id.finance_list_group_tab);
        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.finance_list_group_pager);
        tabBar.setItems(Arrays.asList("未完成", "已完成"));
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
     * Applies the search of ChargeTransferSearchActivity (ten entries, name to reviewTo) to every page.
     */
    public void updata(ArrayList<String> condition) {
        for (Fragment fragment : fragments) {
            ((ChargeTransferListFragment) fragment).refreshData(condition);
        }
    }
}
