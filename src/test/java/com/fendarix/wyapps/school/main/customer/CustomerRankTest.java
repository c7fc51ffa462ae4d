package com.fendarix.wyapps.school.main.customer;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 招生统计: the ranking of staff by customers, per owner group, for the search's period; and its report. */
@RunWith(RobolectricTestRunner.class)
public class CustomerRankTest {

    private CustomerRankGroupFragment rank;

    @Before
    public void openTheRankTab() {
        StandIn.signIn("admin");
        rank = StandIn.host(CustomerRankGroupFragment.newInstance());
    }

    @Test
    public void ranksByGroupForTheSearchedPeriodAndReportsARow() {
        // today: nothing stored for it
        StandIn.waitUntil(() -> page(0).findViewById(R.id.load_wrong_text).getVisibility() == View.VISIBLE);

        rank.reload(search("2024-05-01", "2024-05-31"));
        XaListView school = page(0).findViewById(R.id.fragment_admission_listview);
        StandIn.waitUntil(() -> StandIn.column(school, "listview_customer_rank_text02").size() == 2);
        assertEquals("[合计, 李文员]", StandIn.column(school, "listview_customer_rank_text02").toString());
        assertEquals("[16.7%, 16.7%]", StandIn.column(school, "listview_customer_rank_text05").toString());
        XaListView coach = page(1).findViewById(R.id.fragment_admission_listview);
        StandIn.waitUntil(() -> page(1).findViewById(R.id.load_wrong_text).getVisibility() == View.VISIBLE);
        assertEquals(0, StandIn.column(coach, "listview_customer_rank_text02").size());

        // the month's report of 李文员: the customers he reported in May, ten a page
        school.performItemClick(null, 2, 2);
        Intent opened = StandIn.nextStarted(rank.getActivity());
        CustomerReportActivity report = StandIn.open(CustomerReportActivity.class, opened);
        StandIn.waitUntil(() -> report.firstFragment.getView() != null
                && "总数：12".equals(((TextView) report.firstFragment.getView().findViewById(R.id.tv_totle_counts)).getText().toString()));
    }

    @Test
    public void aRowWithoutAnEndReportsItsDay() {
        page(0);
        rank.reload(search("2024-06-03", "2024-06-03"));
        XaListView school = page(0).findViewById(R.id.fragment_admission_listview);
        StandIn.waitUntil(() -> StandIn.column(school, "listview_customer_rank_text02").size() == 2);
        school.performItemClick(null, 2, 2);
        CustomerReportActivity report = StandIn.open(CustomerReportActivity.class, StandIn.nextStarted(rank.getActivity()));
        StandIn.waitUntil(() -> report.firstFragment.getView() != null
                && "总数：2".equals(((TextView) report.firstFragment.getView().findViewById(R.id.tv_totle_counts)).getText().toString()));
    }

    @Test
    public void theSearchRefusesAReversedOrCrossYearPeriod() {
        CustomerRankSearchActivity search = StandIn.open(CustomerRankSearchActivity.class, new Intent());
        search.beginTimeView.setText("2024-05-31");
        search.endTimeView.setText("2024-05-01");
        search.searchCustomerRankYes(null);
        assertEquals("起始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        search.endTimeView.setText("2025-01-31");
        search.searchCustomerRankYes(null);
        assertEquals("请在同一年份中查询", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());
    }

    /** The result of CustomerRankSearchActivity for that period, as the customer tab hands it on. */
    private static Intent search(String begin, String end) {
        CustomerRankSearchActivity search = StandIn.open(CustomerRankSearchActivity.class, new Intent());
        search.beginTimeView.setText(begin);
        search.endTimeView.setText(end);
        search.searchCustomerRankYes(null);
        assertEquals(7, Shadows.shadowOf(search).getResultCode());
        return Shadows.shadowOf(search).getResultIntent();
    }

    private View page(int index) {
        return page(rank, index);
    }

    /**
     * A page of the ranking once its last request has answered (its progress bar hidden). The pages
     * send a search without dropping the request in flight, and whichever answers last fills the
     * list: a search waits for the page's first answer.
     */
    static View page(CustomerRankGroupFragment rank, int index) {
        StandIn.waitUntil(() -> rank.fragments.get(index).getView().findViewById(R.id.progressbar).getVisibility() == View.GONE);
        return rank.fragments.get(index).getView();
    }
}
