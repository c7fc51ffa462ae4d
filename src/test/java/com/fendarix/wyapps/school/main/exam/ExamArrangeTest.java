package com.fendarix.wyapps.school.main.exam;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.dravofen.tm.exam.domain.ExamArrange;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.widget.XaListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 考试安排: the list of a subject, the search, one arrangement's students and adding students. */
@RunWith(RobolectricTestRunner.class)
public class ExamArrangeTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    /** The exam tab of the main screen, hosted as NewMainActivity hosts it. */
    static ExamFragment openExamTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExamFragment tab = ExamFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        StandIn.settle();
        return tab;
    }

    @Test
    public void listsAndSearchesTheArrangementsAndAudits() {
        ExamFragment tab = openExamTab();
        ListView arrangements = tab.arrangeFragment.arrangeFragment1.getView().findViewById(R.id.fragment_exam_arrange_listview);
        ListView audits = tab.arrangeFragment.auditFragment.getView().findViewById(R.id.exam_audit_item_listview);
        StandIn.waitUntil(() -> texts(arrangements, R.id.listview_exam_reserve_text02).contains("06-12 14:00")
                && texts(audits, R.id.listview_exam_audit_item_text02).contains("2024-06-18"));

        tab.searchButton.performClick();
        Intent started = StandIn.nextStarted(tab.getActivity());
        AuditSearchActivity search = StandIn.open(AuditSearchActivity.class, started);
        search.fromEdit.setText("2024-05-01");
        search.toEdit.setText("2024-05-31");
        search.trainAssessSearchYesBtn(null);
        Shadows.shadowOf(tab.getActivity()).receiveResult(started, 6, Shadows.shadowOf(search).getResultIntent());

        // only May's arrangement (科一) and audit are left
        StandIn.waitUntil(() -> texts(arrangements, R.id.listview_exam_reserve_text02).contains("05-10 09:00")
                && texts(audits, R.id.listview_exam_audit_item_text02).contains("2024-05-08"));
        assertFalse(texts(arrangements, R.id.listview_exam_reserve_text02).contains("06-12 14:00"));
        assertFalse(texts(audits, R.id.listview_exam_audit_item_text02).contains("2024-06-18"));
    }

    @Test
    public void aPullWhileTheAuditsFirstLoadListsThemOnce() {
        AuditFragment audits = StandIn.host(AuditFragment.newInstance(new ArrayList<>(Arrays.asList("", "", ""))));
        audits.onRefresh();
        ListView list = audits.getView().findViewById(R.id.exam_audit_item_listview);
        StandIn.waitUntil(() -> audits.getView().findViewById(R.id.progressbar).getVisibility() == android.view.View.GONE);
        StandIn.settle();
        assertEquals(Arrays.asList("2024-05-08", "2024-06-18"), texts(list, R.id.listview_exam_audit_item_text02));
    }

    /** Recreated (as after a rotation), the tab takes over its restored arrangement page instead of adding a second. */
    @Test
    public void keepsOneArrangementPageWhenRecreated() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, ExamFragment.newInstance()).commitNow();
        StandIn.settle();
        host.recreate();
        StandIn.settle();
        ExamFragment tab = (ExamFragment) host.get().getSupportFragmentManager().getFragments().get(0);
        List<Fragment> pages = new ArrayList<>();
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof ExamArrangeFragment) {
                pages.add(page);
            }
        }
        assertEquals(Collections.singletonList(tab.arrangeFragment), pages);
    }

    /** A subject's arrangement page, once closed, no longer listens for arrangement changes. */
    @Test
    public void aClosedArrangementPageStopsListening() {
        ArrayList<String> filters = new ArrayList<>(Arrays.asList("", "", ""));
        for (Fragment page : Arrays.<Fragment>asList(ArrangeFragment.newInstance("科一", filters), ArrangeExamFragment.newInstance("科一", filters))) {
            StandIn.host(page);
            StandIn.settle();
            page.getFragmentManager().beginTransaction().remove(page).commitNow();
            assertEquals(0, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("isArrange")).size());
        }
    }

    /** A page reloaded for another subject keeps to that subject when pulled to refresh. */
    @Test
    public void aPageReloadedForAnotherSubjectRefreshesThatSubject() {
        ArrayList<String> filters = new ArrayList<>(Arrays.asList("", "", ""));
        ArrangeFragment page = StandIn.host(ArrangeFragment.newInstance("科一", filters));
        XaListView list = page.getView().findViewById(R.id.fragment_exam_arrange_listview);
        StandIn.waitUntil(() -> texts(list, R.id.listview_exam_reserve_text02).contains("05-10 09:00"));
        page.reload("科二", filters);
        StandIn.waitUntil(() -> texts(list, R.id.listview_exam_reserve_text02).equals(Collections.singletonList("05-15 08:30")));
        list.startRefresh();
        View header = list.getAdapter().getView(0, null, list);
        StandIn.waitUntil(() -> header.getLayoutParams().height == 0);
        assertEquals(Collections.singletonList("05-15 08:30"), texts(list, R.id.listview_exam_reserve_text02));
    }

    /** A refresh of a subject's page that fails (the service unreachable) stops its spinner. */
    @Test
    public void aFailedRefreshOfAnArrangementPageStops() {
        ArrangeFragment page = StandIn.host(ArrangeFragment.newInstance("科一", new ArrayList<>(Arrays.asList("", "", ""))));
        XaListView list = page.getView().findViewById(R.id.fragment_exam_arrange_listview);
        StandIn.waitUntil(() -> texts(list, R.id.listview_exam_reserve_text02).contains("05-10 09:00"));
        StubServer.stop();
        list.startRefresh();
        View header = list.getAdapter().getView(0, null, list);
        StandIn.waitUntil(() -> header.getLayoutParams().height == 0, 10000);
    }

    /** After an arrangement's row fails to reload (the service unreachable), a refresh lists the page again and stops. */
    @Test
    public void aRefreshAfterARowFailedToReloadListsThePage() {
        ArrangeFragment page = StandIn.host(ArrangeFragment.newInstance("科一", new ArrayList<>(Arrays.asList("", "", ""))));
        XaListView list = page.getView().findViewById(R.id.fragment_exam_arrange_listview);
        StandIn.waitUntil(() -> texts(list, R.id.listview_exam_reserve_text02).equals(Arrays.asList("05-10 09:00", "06-12 14:00")));
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent opened = StandIn.nextStarted(page.getActivity());
        StubServer.stop();
        Shadows.shadowOf(page.getActivity()).receiveResult(opened, 0, new Intent().putExtra("reload", true));
        StandIn.waitUntil(() -> page.getView().findViewById(R.id.progressbar).getVisibility() == View.GONE);
        StandIn.start();
        list.startRefresh();
        View header = list.getAdapter().getView(0, null, list);
        StandIn.waitUntil(() -> header.getLayoutParams().height == 0, 10000);
        assertEquals(Arrays.asList("05-10 09:00", "06-12 14:00"), texts(list, R.id.listview_exam_reserve_text02));
    }

    /** A subject's page of the exam tab lists an arrangement that has a pass rate but no plan amount, with its rate. */
    @Test
    public void anArrangementPageShowsTheRateOfOneWithoutAPlanAmount() {
        StandIn.record("0062", "p9-a1").remove("planAmount");
        ArrangeFragment page = StandIn.host(ArrangeFragment.newInstance("科一", new ArrayList<>(Arrays.asList("", "", ""))));
        XaListView list = page.getView().findViewById(R.id.fragment_exam_arrange_listview);
        StandIn.waitUntil(() -> texts(list, R.id.listview_exam_reserve_text07).contains("50.0%"));
    }

    /** A subject's page (of a search) lists an arrangement that has a pass rate but no plan amount, with its rate. */
    @Test
    public void anArrangementSearchPageShowsTheRateOfOneWithoutAPlanAmount() {
        StandIn.record("0062", "p9-a1").remove("planAmount");
        ArrangeExamFragment page = StandIn.host(ArrangeExamFragment.newInstance("科一", new ArrayList<>(Arrays.asList("", "", ""))));
        XaListView list = page.getView().findViewById(R.id.fragment_exam_arrange_listview);
        StandIn.waitUntil(() -> texts(list, R.id.listview_exam_reserve_text07).contains("50.0%"));
    }

    /** The texts of one view of each row a list shows. */
    static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(list).getCount(); i++) {
            texts.add(((TextView) rows(list).getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The rows a list shows (without the list's header and footer). */
    static android.widget.ListAdapter rows(ListView list) {
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The stand-in's record of that id under the interface, as the app reads it. */
    static <T> T record(String interfaceId, String id, Class<T> type) {
        Object found = StandIn.records(interfaceId).stream().filter(r -> id.equals(((Map<?, ?>) r).get("id"))).findFirst().get();
        return JSON.parseObject(JSON.toJSONString(found), type);
    }

    /** Opens arrangement p9-a1 as the 科一 list does. */
    static ArrangeItemActivity openArrangement() {
        ExamArrange a1 = record("0062", "p9-a1", ExamArrange.class);
        Intent intent = new Intent().putExtra("ExamArrangeId", a1.getId()).putExtra("examarrange", a1)
                .putExtra("time", a1.getTime()).putExtra("subject", "科一").putExtra("ExamSite", "城东");
        return StandIn.open(ArrangeItemActivity.class, intent);
    }

    @Test
    public void showsTheStudentsOfAnArrangement() {
        ArrangeItemActivity item = openArrangement();
        ListView list = StandIn.view(item, "exam_arrange_02_listview01");
        StandIn.waitUntil(() -> rows(list).getCount() == 2);
        TextView firstName = rows(list).getView(0, null, list).findViewById(R.id.listview_exam_reserve_02_text01);
        assertEquals("张伟", firstName.getText().toString());
    }

    /** An arrangement whose students fail to load (the service unreachable) stops its spinner. */
    @Test
    public void anArrangementWhoseStudentsFailToLoadStopsItsSpinner() {
        StubServer.stop();
        ArrangeItemActivity item = openArrangement();
        StandIn.waitUntil(() -> StandIn.view(item, "progressbar").getVisibility() == View.GONE, 10000);
    }

    @Test
    public void addsStudentsThatAreNotYetArranged() {
        ArrangeItemActivity item = openArrangement();
        StandIn.view(item, "exam_arrange_guanli").performClick();
        ArrangeAddActivity add = StandIn.open(ArrangeAddActivity.class, StandIn.nextStarted(item));
        StandIn.view(add, "add").performClick();
        ExamScoreSearchActivity search = StandIn.open(ExamScoreSearchActivity.class, StandIn.nextStarted(add));
        search.examSearchStudentYes(null);
        ExamScoreSearchListActivity candidates = StandIn.open(ExamScoreSearchListActivity.class, StandIn.nextStarted(search));
        ListView list = StandIn.view(candidates, "studentsList");
        // p9-s1 and p9-s2 are on p9-a1 already: the other three students are offered
        StandIn.waitUntil(() -> rows(list).getCount() == 3);
        rows(list).getView(0, null, list).performClick();
        StandIn.view(candidates, "sure").performClick();
        StandIn.waitUntil(candidates::isFinishing);

        // opened again, the arrangement lists her (sent by id) with her name and coach
        ListView students = StandIn.view(openArrangement(), "exam_arrange_02_listview01");
        StandIn.waitUntil(() -> rows(students).getCount() == 3);
        int row = texts(students, R.id.listview_exam_reserve_02_text01).indexOf("李娜");
        assertEquals("黄教练", texts(students, R.id.listview_exam_reserve_02_text03).get(row));
    }

    @Test
    public void deletesAStudentFromTheArrangementAfterConfirming() {
        ArrangeItemActivity item = openArrangement();
        StandIn.view(item, "exam_arrange_guanli").performClick();
        ArrangeAddActivity manage = StandIn.open(ArrangeAddActivity.class, StandIn.nextStarted(item));
        GridView students = StandIn.view(manage, "audit_add_listview");
        StandIn.waitUntil(() -> students.getAdapter() != null && students.getAdapter().getCount() == 2 + 1);
        students.getAdapter().getView(0, null, students).findViewById(R.id.img).performClick();
        Shadows.shadowOf(manage.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pass_cancle).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        StandIn.waitUntil(() -> StandIn.records("0063").stream().noneMatch(r -> "p9-r1".equals(((Map<?, ?>) r).get("id"))));
        StandIn.waitUntil(() -> students.getAdapter().getCount() == 1 + 1);
    }

    @Test
    public void afterAFailedDeleteTheNextDeleteSendsOnlyItsOwnStudent() {
        ArrangeAddActivity other = openManage();
        ArrangeAddActivity manage = openManage();
        // p9-r1 is taken off the arrangement on the other screen: deleting it here then fails
        deleteCell(other, 0);
        deleteCell(manage, 0);
        deleteCell(manage, 1);
        assertFalse(StandIn.records("0063").stream().anyMatch(r -> "p9-r2".equals(((Map<?, ?>) r).get("id"))));
    }

    /** A coach's screen of an arrangement (as 统计 opens it) after his only student was taken off: the call button says there is no number. */
    @Test
    public void theCallButtonOfACoachWithNoStudentLeftSaysThereIsNoNumber() {
        deleteCell(openManage(), 0);
        ExamArrange a1 = record("0062", "p9-a1", ExamArrange.class);
        Intent intent = new Intent().putExtra("examarrange", a1).putExtra("coachId", "p9-h1").putExtra("ExamArrangeId", a1.getId())
                .putExtra("time", a1.getTime()).putExtra("subject", "科一").putExtra("isAdd", false).putExtra("ExamSite", "城东");
        ArrangeItemActivity coach = StandIn.open(ArrangeItemActivity.class, intent);
        StandIn.waitUntil(() -> StandIn.view(coach, "progressbar").getVisibility() == View.GONE);
        StandIn.view(coach, "exam_arrange_phone").performClick();
        assertEquals("请提供要拨打的电话号码", ShadowToast.getTextOfLatestToast());
    }

    /** The students of arrangement p9-a1, as its 管理 button opens them. */
    private static ArrangeAddActivity openManage() {
        ArrangeItemActivity item = openArrangement();
        StandIn.view(item, "exam_arrange_guanli").performClick();
        ArrangeAddActivity manage = StandIn.open(ArrangeAddActivity.class, StandIn.nextStarted(item));
        GridView students = StandIn.view(manage, "audit_add_listview");
        StandIn.waitUntil(() -> students.getAdapter() != null && students.getAdapter().getCount() == 2 + 1);
        return manage;
    }

    /** Deletes the student of that cell of a manage screen (arrangement or audit) through its menu, confirmed, and waits for the answer. */
    static void deleteCell(android.app.Activity manage, int position) {
        GridView students = StandIn.view(manage, "audit_add_listview");
        students.getAdapter().getView(position, null, students).findViewById(R.id.img).performClick();
        Shadows.shadowOf(manage.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pass_cancle).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil(() -> StandIn.view(manage, "progressbar").getVisibility() == android.view.View.GONE);
    }
}
