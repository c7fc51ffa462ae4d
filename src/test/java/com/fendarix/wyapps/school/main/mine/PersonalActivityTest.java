/*
 * Signs in as staff, opens PersonalActivity and checks that the department, post and title fields
 * show that user's staff record. Polling for a non-empty department marks the end of the load. The
 * post and title are read straight after it, so they must be filled in the same pass.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.widget.TextView;

import com.fendarix.wyapps.school.testing.LoginSteps;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** 个人信息 (PersonalActivity): the signed-in user's staff record from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    @Test
    public void showsTheSignedInUsersStaffRecord() {
        StandIn.signIn("staff");
        PersonalActivity screen = StandIn.open(PersonalActivity.class, new Intent());
        TextView department = StandIn.view(screen, "personal_info_department");
        LoginSteps.later(() -> department.getText().length() > 0);
        assertEquals("办公室", department.getText().toString());
        assertEquals("文员", ((TextView) StandIn.view(screen, "personal_info_post")).getText().toString());
        assertEquals("李文员个人信息", ((TextView) StandIn.view(screen, "personal_info_top_text")).getText().toString());
    }
}
