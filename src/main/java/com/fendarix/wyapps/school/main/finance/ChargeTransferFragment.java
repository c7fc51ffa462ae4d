package com.fendarix.wyapps.school.main.finance;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * 收费移交: the charge transfers of FinanceGroupFragment's first tab, one ChargeTransferListFragment page
 * per state (index 1: not finished, 2: finished).
 */
public class ChargeTransferFragment extends FinanceListGroupFragment {

    public ChargeTransferFragment() {
        super("未完成", "已完成");
    }

    @Override
    Fragment newPage(int index) {
        return ChargeTransferListFragment.newInstance(index);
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
