/*
 * Covers the staff screens with admin signed in before each test. openEmployee goes through
 * PersonnelManagementActivity as a user does. It waits until the list holds three expected names,
 * taps the named employee's row and opens EmployeeInfoActivity with the intent that tap started.
 * The reset test signs in again through LoginSteps to check that the new password works. The
 * search test uses EmployeeSearchActivity both directly and from the criteria screen, handing the
 * department picker's result back by hand.
 */
package com.fendarix.wyapps.school.main.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.NewMainActivity;
import com.fendarix.wyapps.school.testing.LoginSteps;
import com.fendarix.wyapps.school.testing.StandIn;
import com.fendarix.wyapps.school.utils.SelectorDepartmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Staff: personnel management, one employee's info and password reset, the employee search and its criteria screen. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    @Before
    public void signIn() {
        StandIn.signIn("admin");
    }

    /** 人事管理, which lists the staff, then the employee's row, as a user taps it. */
    private static EmployeeInfoActivity openEmployee(String name) {
        PersonnelManagementActivity screen = StandIn.open(PersonnelManagementActivity.class, new Intent());
        ListView list = StandIn.view(screen, "personnel_management_list_view");
        // Waiting for all three names shows the list has loaded before any index is taken from it.
        StandIn.waitUntil(() -> StandIn.column(list, "listview_customer_baobei_text01").containsAll(Arrays.asList("赵教练", "钱会计", "李文员")));
        // The 1 + offset turns the name's column index into the adapter position the row click
        // needs, so index 0 gives position 1.
        int row = 1 + StandIn.column(list, "listview_customer_baobei_text01").indexOf(name);
        list.getAdapter().getView(row, null, list).findViewById(R.id.listview_customer_item_linearLayout).performClick();
        return StandIn.open(EmployeeInfoActivity.class, StandIn.nextStarted(screen));
    }

    @Test
    public void listsTheStaffAndOpensOneEmployee() {
        EmployeeInfoActivity info = openEmployee("赵教练");
        assertEquals("赵教练个人信息", ((TextView) StandIn.view(info, "employee_info_title")).getText().toString());
        // The subject-three pass rate is shown with one decimal and a percent sign, as in 65.0%.
        assertEquals("65.0%", ((TextView) StandIn.view(info, "activity_employee_info_subject_three_pass_rate")).getText().toString());
    }

    @Test
    public void resetsAnEmployeesPasswordThatHeThenSignsInWith() {
        EmployeeInfoActivity info = openEmployee("李文员");
        StandIn.view(info, "employee_info_more").performClick();
        StandIn.popup().findViewById(R.id.reset).performClick();
        // The reset asks for confirmation in an AlertDialog, and its positive button sends the
        // request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("OK|"));
        // The toast reads OK| and then the new password, so dropping its first three characters
        // leaves the password.
        String password = ShadowToast.getTextOfLatestToast().substring(3);

        // his user (the employee's sysAccount) signs in with the new password, no more with the old
        assertNull(LoginSteps.signInFromStart("示例驾校", "staff", "123456"));
        assertEquals(NewMainActivity.class.getName(), LoginSteps.signInFromStart("示例驾校", "staff", password).getComponent().getClassName());
    }

    @Test
    public void searchesEmployeesByNameAndByCriteria() {
        EmployeeSearchActivity search = StandIn.open(EmployeeSearchActivity.class, new Intent());
        ((EditText) StandIn.view(search, "mysearch_edit")).setText("赵教练");
        StandIn.view(search, "search_student").performClick();
        ListView list = StandIn.view(search, "result_student_list");
        // Searching by name must narrow the results to that one employee.
        StandIn.waitUntil(() -> StandIn.column(list, "listview_customer_baobei_text01").equals(Arrays.asList("赵教练")));

        PersonnelManagementSearchActivity criteria = StandIn.open(PersonnelManagementSearchActivity.class,
                new Intent().putExtra("jumpSearch", true));
        // 部门: the departments of the stand-in, 财务部 picked
        StandIn.view(criteria, "personnel_search_department").performClick();
        Intent pick = StandIn.nextStarted(criteria);
        SelectorDepartmentActivity departments = StandIn.open(SelectorDepartmentActivity.class, pick);
        ListView offered = StandIn.view(departments, "select_listview");
        StandIn.waitUntil(() -> StandIn.column(offered, "select_text").containsAll(Arrays.asList("办公室", "教练部", "财务部")));
        int row = StandIn.column(offered, "select_text").indexOf("财务部");
        // performItemClick is given a null view and the row as both position and id, which acts as
        // a tap on 财务部.
        offered.performItemClick(null, row, row);
        // The picker's result code and intent are handed back by hand, so the criteria screen
        // fills in the department.
        Shadows.shadowOf(criteria).receiveResult(pick, Shadows.shadowOf(departments).getResultCode(), Shadows.shadowOf(departments).getResultIntent());
        assertEquals("财务部", ((TextView) StandIn.view(criteria, "personnel_search_department")).getText().toString());
        StandIn.view(criteria, "personnel_search_search").performClick();
        EmployeeSearchActivity results = StandIn.open(EmployeeSearchActivity.class, StandIn.nextStarted(criteria));
        // Opened from the criteria screen, the results screen is titled 员工列表.
        assertEquals("员工列表", ((TextView) StandIn.view(results, "result_student_toptext")).getText().toString());
        ListView found = StandIn.view(results, "result_student_list");
        // Filtering on 财务部 must leave a single row.
        StandIn.waitUntil(() -> StandIn.column(found, "listview_customer_baobei_text01").equals(Arrays.asList("钱会计")));
    }
}
