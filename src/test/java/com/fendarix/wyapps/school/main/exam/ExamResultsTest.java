/*
 * Checks the exam result screens under Robolectric, each test signed in first. The totals screen
 * is opened with period, subject and train kind extras, and its passed and failed pages are
 * checked to list different students, then the pass page is reloaded with other filters. The pie
 * chart's labels are compared with counts read from record 0901, and touches on the pie tell a tap
 * from a drag by whether a screen starts. The last test follows an arranged student's detail popup
 * to the certificate screen it opens.
 */
package com.fendarix.wyapps.school.main.exam;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.ui.CertificateOfMeritActivity;
import com.fendarix.wyapps.school.ui.ExamPieChartActivity;
import com.fendarix.wyapps.school.ui.ExamTotalInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;

import unnamed.DeviceUtils;

import static com.fendarix.wyapps.school.main.exam.ExamArrangeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Exam results: the totals by result, the pie chart of a month, and an arranged student's certificate. */
@RunWith(RobolectricTestRunner.class)
public class ExamResultsTest {

    /**
     * Runs before each test, so every test starts signed in as the same account.
     */
    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    /**
     * Collects the text that every row of the list shows in listview_exam_reserve_02_text01,
     * through the shared helper in ExamArrangeTest.
     */
    private static List<String> names(ListView list) {
        return ExamArrangeTest.texts(list, R.id.listview_exam_reserve_02_text01);
    }

    @Test
    public void listsTheExamTotalsByResult() {
        // as the home screen's 本月科一参考数 (自营) cell opens it
        ExamTotalInfoActivity totals = StandIn.open(ExamTotalInfoActivity.class, new Intent()
                .putExtra("TrainKind", "自营").putExtra("firstTime_begin", "2024-05-01")
                .putExtra("firstTime_ending", "2024-05-31").putExtra("subject", "科一"));
        ListView passed = totals.fragment.passFragment.getView().findViewById(R.id.exam_info_list_result_exam_student_list);
        // The page fills only after its load, so the test waits for the expected name before
        // checking that the other student is absent.
        StandIn.waitUntil(() -> names(passed).contains("张伟"));
        assertFalse(names(passed).contains("王芳"));

        // Clicking the failed label shows the fail page; its list is looked up only after that
        // click.
        totals.fragment.failedText.performClick();
        ListView failed = totals.fragment.failFragment.getView().findViewById(R.id.exam_info_list_result_exam_student_list);
        StandIn.waitUntil(() -> names(failed).contains("王芳"));
        assertFalse(names(failed).contains("张伟"));

        // loaded again with other filters, a page lists only what they find
        totals.fragment.passFragment.load("不合格", "2024-05-01", "2024-05-31", "科一", "自营");
        // Loading the pass page with the 不合格 result makes it list the failed student in place of
        // the passed one; waitUntil is given the larger limit 10000 for this reload.
        StandIn.waitUntil(() -> names(passed).contains("王芳"), 10000);
        assertFalse(names(passed).contains("张伟"));
    }

    @Test
    public void chartsTheResultsOfTheMonth() {
        ExamPieChartActivity chart = StandIn.open(ExamPieChartActivity.class, new Intent()
                .putExtra("date", "本月").putExtra("subject", "科一").putExtra("isDeal", "通过率"));
        // The expected counts come from the first record of 0901, its schoolExamReport map, read
        // as Number so any numeric type is accepted.
        Map<?, ?> month = (Map<?, ?>) ((Map<?, ?>) StandIn.records("0901").get(0)).get("schoolExamReport");
        int exams = ((Number) month.get("k1ExamNumber")).intValue();
        int passed = ((Number) month.get("k1PassNumber")).intValue();
        // With, say, 10 exams, 6 passed and 1 missed, the expected labels would be 合格[6] and
        // 不合格[3].
        int missed = ((Number) month.get("k1MissExamNumber")).intValue();
        TextView failedText = StandIn.view(chart, "exam_pie_chart_failed_subject_one");
        // Waits until the failed label is set and no longer reads 不合格[0]; the wait only ends when
        // the record's failed count is above zero.
        StandIn.waitUntil(() -> failedText.getText().length() > 0 && !"不合格[0]".equals(failedText.getText().toString()));
        assertEquals("合格[" + passed + "]", ((TextView) StandIn.view(chart, "exam_pie_chart_qualified_subject_one")).getText().toString());
        // the failed count is what the total leaves after the passed and the missed
        assertEquals("不合格[" + (exams - passed - missed) + "]", failedText.getText().toString());
    }

    @Test
    public void opensTheDetailsOnATapOnTheChartButNotOnADrag() {
        ExamPieChartActivity chart = StandIn.open(ExamPieChartActivity.class, new Intent()
                .putExtra("date", "本月").putExtra("subject", "科一").putExtra("isDeal", "通过率"));
        TextView failedText = StandIn.view(chart, "exam_pie_chart_failed_subject_one");
        StandIn.waitUntil(() -> failedText.getText().length() > 0 && !"不合格[0]".equals(failedText.getText().toString()));
        View pie = StandIn.view(chart, "exam_pie_chart_subject_one");
        // The touch point is 10 pixels right of and below the pie's centre.
        float x = pie.getWidth() / 2f + 10, y = pie.getHeight() / 2f + 10;
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up 30 pixels away on each axis from its down counts as a drag, so no screen may
        // start.
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + 30, y + 30, 0));
        assertNull(StandIn.nextStarted(chart));

        pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // A down and an up at the same point is a tap, which starts the detail screen with the
        // chart's subject.
        assertEquals("科一", StandIn.nextStarted(chart).getStringExtra("subject"));
    }

    @Test
    public void makesTheCertificateOfAnArrangedStudent() {
        ArrangeItemActivity item = ExamArrangeTest.openArrangement();
        ListView list = StandIn.view(item, "exam_arrange_02_listview01");
        StandIn.waitUntil(() -> rows(list).getCount() == 2);
        // The click position, 2, is one past the adapter index 1 that the row view was built from.
        list.performItemClick(rows(list).getView(1, null, list), 2, 0);
        // The row's details appear in a popup window, fetched as the latest one Robolectric's
        // shadow application saw.
        PopupWindow popup = Shadows.shadowOf(item.getApplication()).getLatestPopupWindow();
        ListView details = popup.getContentView().findViewById(R.id.dropout_list);
        // Row 5 of the details holds the exam result; the touch that follows lands four 16sp
        // widths into its text, 5 pixels from its top.
        TextView result = details.getAdapter().getView(5, null, details).findViewById(R.id.text);
        // a touch on the link after the result (不合格: 鼓励学员)
        result.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, DeviceUtils.spToPx(item, 16) * 4f, 5, 0));

        // The intent that touch started opens the certificate, whose 鼓励卡 title goes with a failed
        // result and whose coach line joins the coach's name and numbers.
        CertificateOfMeritActivity certificate = StandIn.open(CertificateOfMeritActivity.class, StandIn.nextStarted(item));
        assertEquals("鼓励卡", ((TextView) StandIn.view(certificate, "certificate_title")).getText().toString());
        assertEquals("教练：周教练  13600000002,13600000012", ((TextView) StandIn.view(certificate, "certificate_coach")).getText().toString());
    }
}
