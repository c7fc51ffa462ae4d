package com.fendarix.wyapps.school.main.finance;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * 学员费用: the student fee write-offs of FinanceGroupFragment's third tab, one StudentFeeListFragment page
 * per audit result (index 1 Pending, 2 Auditing, 3 Pass).
 */
public class ChargeRecordFragment extends FinanceListGroupFragment {

    public ChargeRecordFragment() {
        super("待审核", "审核中", "已通过");
    }

    @Override
    Fragment newPage(int index) {
        return StudentFeeListFragment.newInstance(index);
    }

    /**
     * Applies the search of StudentFeeSearchActivity (ten entries, billnumber to projectId) to every page.
     */
    public void updata(ArrayList<String> condition) {
        for (Fragment fragment : fragments) {
            ((StudentFeeListFragment) fragment).refreshData(condition);
        }
    }
}
