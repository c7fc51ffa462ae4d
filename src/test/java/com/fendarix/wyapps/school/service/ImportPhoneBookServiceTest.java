package com.fendarix.wyapps.school.service;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.provider.ContactsContract;

import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The phone-book import: every student in training goes into the phone's contacts, page by page. */
@RunWith(RobolectricTestRunner.class)
public class ImportPhoneBookServiceTest {

    @Test
    public void importsTheStudentsInTrainingIntoThePhonesContacts() {
        // the students in training (资料受理 10 to 科四培训 74, not expired, not frozen), over pages of ten
        Set<String> inTraining = students(10, 74);
        assertTrue(inTraining.size() > 10);
        assertEquals(inTraining, imported(new Intent()));
    }

    /** Eleven students: the second page holds one, the last, and it is imported too. */
    @Test
    public void importsALastPageOfOneStudent() {
        Set<String> eleven = students(40, 80);
        assertEquals(11, eleven.size());
        assertEquals(eleven, imported(new Intent().putExtra("stateFrom", 40).putExtra("stateTo", 80)));
    }

    /** A second import's toast counts what that import added (the eleven again: the stand-in phone finds no number it holds), not every import's since the app started. */
    @Test
    public void aSecondImportCountsWhatItAdded() {
        Intent eleven = new Intent().putExtra("stateFrom", 40).putExtra("stateTo", 80);
        imported(eleven);
        ShadowToast.reset();
        imported(eleven);
        assertEquals("通讯录同步完毕，本次新增了11个学员。", ShadowToast.getTextOfLatestToast());
    }

    /** Killed during an import, the service is started again with the import's own intent, not with none. */
    @Test
    public void aRestartAfterTheProcessIsKilledGetsTheImportsIntentBack() {
        StandIn.signIn("admin");
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ImportPhoneBookService.class).putExtra("stateFrom", 40).putExtra("stateTo", 80);
        ImportPhoneBookService service = Robolectric.buildService(ImportPhoneBookService.class, start).create().get();
        int restart = service.onStartCommand(start, 0, 1);
        StandIn.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("通讯录同步"));
        assertEquals(Service.START_REDELIVER_INTENT, restart);
    }

    /** Runs the import with those extras; the phone numbers it put into the contacts. */
    private static Set<String> imported(Intent extras) {
        StandIn.signIn("admin");
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        ShadowContentResolver phone = Shadows.shadowOf(app.getContentResolver());

        Robolectric.buildService(ImportPhoneBookService.class, extras.setClass(app, ImportPhoneBookService.class))
                .create().startCommand(0, 1);
        StandIn.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("通讯录同步完毕"));

        Set<String> numbers = new HashSet<>();
        for (ShadowContentResolver.InsertStatement insert : phone.getInsertStatements()) {
            if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(
                    insert.getContentValues().getAsString(ContactsContract.Data.MIMETYPE))) {
                numbers.add(insert.getContentValues().getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
        }
        return numbers;
    }

    /** The phone numbers of the students whose state lies in that range, not expired, not frozen. */
    private static Set<String> students(int from, int to) {
        StandIn.start();
        Set<String> found = new HashSet<>();
        for (Object o : StandIn.records("0007")) {
            Map<?, ?> student = (Map<?, ?>) o;
            Number state = (Number) ((Map<?, ?>) student.get("summary")).get("state");
            if (state.intValue() >= from && state.intValue() <= to && !"Y".equals(student.get("isExpired"))
                    && !"Y".equals(student.get("freeze"))) {
                found.add((String) student.get("phone"));
            }
        }
        return found;
    }
}
