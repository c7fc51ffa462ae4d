/*
 * Checks the pass-rate ranking of the exam tab and its line view. The test switches the tab to the
 * ranking, sets the search screen's year and month fields directly, confirms, and hands the result
 * back to the tab's activity. It then reads the 科一 page, which rankList finds among the ranking's
 * child pages by their index argument. A tapped coach row opens the line view, whose subject-one
 * points subjectOneLine reads; the second test opens the line view from a report it builds and
 * counts the points.
 */
package com.fendarix.wyapps.school.main.exam;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravofen.tm.exam.domain.CoachSchoolExamMonthReport;
import com.dravofen.tm.hr.domain.Human;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import static com.fendarix.wyapps.school.main.exam.ExamArrangeTest.openExamTab;
import static com.fendarix.wyapps.school.main.exam.ExamArrangeTest.rows;
import static org.junit.Assert.assertEquals;

/** 通过率排行: the ranks of the searched period, by subject, and a rank's line view. */
@RunWith(RobolectricTestRunner.class)
public class PassRateTest {

    /**
     * Runs before each test, so every test starts signed in as the same account.
     */
    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    /** The rank list of the page that shows one subject (0 报班, 3 to 6 科一 to 科四). */
    private static ListView rankList(ExamFragment tab, int index) {
        // A page is matched by the int index in its arguments and must already have a view; while
        // none does, null is returned and callers keep waiting.
        for (Fragment page : tab.passFragment.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("index") == index && page.getView() != null) {
                return page.getView().findViewById(R.id.fragment_pass_rank_listview);
            }
        }
        return null;
    }

    /**
     * Builds the row's view from the adapter and returns the text of the given view id inside it.
     */
    private static String text(ListView list, int row, int id) {
        return ((TextView) rows(list).getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void ranksCoachesOfTheSearchedMonthAndOpensTheLineView() {
        ExamFragment tab = openExamTab();
        // The second item of the top bar shows the ranking; settle lets that switch finish before
        // the search button is pressed.
        tab.topItemBar.getChildAt(1).performClick();
        StandIn.settle();
        tab.searchButton.performClick();
        Intent started = StandIn.nextStarted(tab.getActivity());
        PassSearchActivity search = StandIn.open(PassSearchActivity.class, started);
        // Both ends of the range get the same year and month, so the search covers one month.
        search.yearFrom = search.yearTo = 2024;
        search.monthFrom = search.monthTo = 4;
        StandIn.view(search, "passrank_search_sure").performClick();
        // The search's result intent reaches the tab's activity with result code 10, as the answer
        // to the intent the tab started.
        Shadows.shadowOf(tab.getActivity()).receiveResult(started, 10, Shadows.shadowOf(search).getResultIntent());

        // 科一: the schools (and the grids, when their answer came first), then the coaches by their 科一 pass rate
        StandIn.waitUntil(() -> rankList(tab, 3) != null && rows(rankList(tab, 3)).getCount() >= 4);
        ListView subjectOne = rankList(tab, 3);
        // The coaches are the last two rows: with 4 rows, first is 2 and rows 2 and 3 are checked,
        // the higher 90.0% rate before 40.0%.
        int first = rows(subjectOne).getCount() - 2;
        assertEquals("黄教练", text(subjectOne, first, R.id.listview_pass_rank_text02));
        assertEquals("90.0%", text(subjectOne, first, R.id.listview_pass_rank_text05));
        assertEquals("40.0%", text(subjectOne, first + 1, R.id.listview_pass_rank_text05));

        // The tap goes to the row's pass_linear view, which starts the line view for that coach.
        rows(subjectOne).getView(first, null, subjectOne).findViewById(R.id.pass_linear).performClick();
        PassRankLineViewActivity line = StandIn.open(PassRankLineViewActivity.class, StandIn.nextStarted(tab.getActivity()));
        StandIn.waitUntil(() -> ((LineChart) StandIn.view(line, "pass_line_chart")).getData() != null);
        // The line's first point carries the same 90 that the ranking shows as the coach's 科一
        // rate.
        assertEquals(90f, subjectOneLine(line).get(0).getY(), 0.01f);
    }

    private static List<Entry> subjectOneLine(PassRankLineViewActivity line) {
        LineChart chart = StandIn.view(line, "pass_line_chart");
        // The subject-one line is the data set at index 1 of the chart's data.
        return ((LineDataSet) chart.getData().getDataSets().get(1)).getValues();
    }

    @Test
    public void theLineViewHasAPointForEachMonth() {
        // The report sets only what the line view is given here: the coach id, the year, months 4
        // to 5 and the car type.
        CoachSchoolExamMonthReport coach = new CoachSchoolExamMonthReport();
        coach.setCoach(new Human());
        coach.getCoach().setId("p9-h1");
        coach.setYear(2024);
        coach.setMonth(4);
        coach.setMonth2(5);
        coach.setCarTypes("C1");
        PassRankLineViewActivity line = StandIn.open(PassRankLineViewActivity.class,
                new Intent().putExtra("CoachSchoolExamMonthReport", coach).putExtra("type", "coach"));
        StandIn.waitUntil(() -> ((LineChart) StandIn.view(line, "pass_line_chart")).getData() != null);
        List<Entry> points = subjectOneLine(line);
        // Months 4 through 5 give two points, the first at x 4 with a rate of 70.
        assertEquals(2, points.size());
        assertEquals(4f, points.get(0).getX(), 0f);
        assertEquals(70f, points.get(0).getY(), 0.01f);
    }
}
