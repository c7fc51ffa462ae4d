package com.fendarix.wyapps.school.main.exam;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravofen.tm.base.domain.AuditResult;
import com.dravofen.tm.exam.domain.ExamAudit;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.mine.AuditDetailActivity;
import com.fendarix.wyapps.school.main.mine.AuditDetailSearchActivity;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Map;

import static com.fendarix.wyapps.school.main.exam.ExamArrangeTest.deleteCell;
import static com.fendarix.wyapps.school.main.exam.ExamArrangeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 报考审核: one audit's students and adding students to it (its list and search: ExamArrangeTest). */
@RunWith(RobolectricTestRunner.class)
public class ExamAuditTest {

    @Before
    public void signIn() {
        // Every test here runs signed in as admin.
        StandIn.signIn("admin");
    }

    /** Opens audit p9-au1 as the audit list does. */
    static AuditItemActivity openAudit() {
        ExamAudit au1 = ExamArrangeTest.record("0066", "p9-au1", ExamAudit.class);
        Intent intent = new Intent().putExtra("ExamArrangeId", au1.getId()).putExtra("examAudit", au1).putExtra("time", au1.getAuditTime());
        return StandIn.open(AuditItemActivity.class, intent);
    }

    @Test
    public void showsTheStudentsOfAnAudit() {
        AuditItemActivity item = openAudit();
        ListView list = StandIn.view(item, "exam_audit_02_listview01");
        // rows() unwraps the header adapter, so the count of 2 is students only, without header or
        // footer.
        StandIn.waitUntil(() -> rows(list).getCount() == 2);
        TextView result = rows(list).getView(1, null, list).findViewById(R.id.listview_exam_audit_item_text04);
        assertEquals("审核中", result.getText().toString());
    }

    @Test
    public void addsStudentsThatAreNotYetOnTheAudit() {
        AuditItemActivity item = openAudit();
        StandIn.view(item, "exam_audittime_set").performClick();
        // Built with a controller rather than opened, so the test can later pause and resume this
        // screen to make it show the added student.
        ActivityController<AuditAddActivity> returning = Robolectric.buildActivity(AuditAddActivity.class, StandIn.nextStarted(item)).setup();
        AuditAddActivity add = returning.get();
        GridView students = StandIn.view(add, "audit_add_listview");
        // The grid's count is the two students plus one extra cell, so 2 + 1 means both students
        // have loaded.
        StandIn.waitUntil(() -> students.getAdapter() != null && students.getAdapter().getCount() == 2 + 1);
        StandIn.view(add, "add").performClick();
        ExamUnReportSearchActivity search = StandIn.open(ExamUnReportSearchActivity.class, StandIn.nextStarted(add));
        search.examSearchStudentYes(null);
        ExamUnReportListActivity candidates = StandIn.open(ExamUnReportListActivity.class, StandIn.nextStarted(search));
        ListView list = StandIn.view(candidates, "studentsList");
        // Three candidates means the students already on the audit are left out.
        StandIn.waitUntil(() -> rows(list).getCount() == 3);
        rows(list).getView(2, null, list).findViewById(R.id.isSelected).performClick();
        StandIn.view(candidates, "sure").performClick();
        // The candidate list finishes once the add has gone through, so finishing marks its
        // completion.
        StandIn.waitUntil(candidates::isFinishing);

        // Pausing and resuming the manage screen makes it list again, now three students plus the
        // extra cell.
        returning.pause().resume();
        StandIn.waitUntil(() -> students.getAdapter().getCount() == 3 + 1);
        // opened again, the audit lists her by name
        ListView listed = StandIn.view(openAudit(), "exam_audit_02_listview01");
        StandIn.waitUntil(() -> ExamArrangeTest.texts(listed, R.id.listview_exam_audit_item_text01).contains("陈静"));

        // with no result yet she is 未申请: the audit details' search for that result lists her
        AuditDetailActivity details = StandIn.open(AuditDetailActivity.class, new Intent());
        ListView detailList = StandIn.view(details, "exam_detail_list");
        StandIn.waitUntil(() -> StandIn.column(detailList, "listview_exam_reserve_02_text01").contains("张伟"));
        StandIn.view(details, "search").performClick();
        Intent searchIntent = StandIn.nextStarted(details);
        AuditDetailSearchActivity byResult = StandIn.open(AuditDetailSearchActivity.class, searchIntent);
        // The search is by the pending result's own description, which a student with no result
        // yet carries.
        byResult.resultView.setText(AuditResult.Pending.getDesc());
        byResult.searchExamYes(null);
        // The details screen receives result code 2 with the search's intent, as it would from the
        // real search.
        Shadows.shadowOf(details).receiveResult(searchIntent, 2, Shadows.shadowOf(byResult).getResultIntent());
        StandIn.waitUntil(() -> StandIn.column(detailList, "listview_exam_reserve_02_text01").equals(Arrays.asList("陈静")));
    }

    @Test
    public void afterAFailedDeleteTheNextDeleteSendsOnlyItsOwnStudent() {
        // Two manage screens of the same audit, so the second still shows p9-ai1 after the first
        // deletes it.
        AuditAddActivity other = openManage();
        AuditAddActivity manage = openManage();
        // p9-ai1 is taken off the audit on the other screen: deleting it here then fails
        deleteCell(other, 0);
        deleteCell(manage, 0);
        // Cell 1 of the stale screen is p9-ai2, and the check below is that this delete removed it
        // from the 0067 records even though the delete before it failed.
        deleteCell(manage, 1);
        assertFalse(StandIn.records("0067").stream().anyMatch(r -> "p9-ai2".equals(((Map<?, ?>) r).get("id"))));
    }

    /** The students of audit p9-au1, as its button opens them. */
    private static AuditAddActivity openManage() {
        AuditItemActivity item = openAudit();
        StandIn.view(item, "exam_audittime_set").performClick();
        // Opened plainly here, since nothing needs to pause or resume it.
        AuditAddActivity manage = StandIn.open(AuditAddActivity.class, StandIn.nextStarted(item));
        GridView students = StandIn.view(manage, "audit_add_listview");
        // Waiting for both students means deleteCell will find the cells it clicks.
        StandIn.waitUntil(() -> students.getAdapter() != null && students.getAdapter().getCount() == 2 + 1);
        return manage;
    }
}
