package com.fendarix.wyapps.school.main.finance;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * 费用核销: the expense applications of FinanceGroupFragment's second tab, one ExpenseListFragment page
 * per audit result (index 1 Pending, 2 Auditing, 3 Pass).
 */
public class ExpenseGroupFragment extends FinanceListGroupFragment {

    public ExpenseGroupFragment() {
        super("待审核", "审核中", "已通过");
    }

    @Override
    Fragment newPage(int index) {
        return ExpenseListFragment.newInstance(index);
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
