/*
 * Calls ApiClient.sendRequestToServer directly with a request code, an optional domain object and
 * a form map. The server comes from StandIn.start or StandIn.signIn. Sign-in is checked with a
 * correct password, a wrong one and a refused user. Listing and saving are checked against the
 * "0041" records.
 */
package com.fendarix.wyapps.school.utils;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.tm.crm.domain.Customer;
import com.fendarix.wyapps.school.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The service calls through ApiClient.sendRequestToServer against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private final ApiClient client = new ApiClient();

    @Test
    public void signInChecksThePassword() throws Exception {
        // Points the client at the server whose base URL StandIn.start returns.
        AppContext.baseUrl = StandIn.start();
        Map<String, String> form = new HashMap<>();
        form.put("username", "admin");
        form.put("password", "e14fcd72fc01736928c70c08a0328de5");
        ResultData result = client.sendRequestToServer(65553, null, form);
        // A successful sign-in answers with exactly one row.
        assertEquals(1, result.getList().size());

        form.put("password", "0");
        try {
            client.sendRequestToServer(65553, null, form);
            fail("a wrong password signs in");
        } catch (AppException e) {
            // Any non-empty message passes: the check is only that an AppException comes with a
            // reason.
            assertTrue(e.getMessage(), e.getMessage().length() > 0);
        }
    }

    @Test
    public void aRefusedUserLeavesTheSessionAsItWas() throws Exception {
        AppContext.baseUrl = StandIn.start();
        // Cleared first, so the assertNull below shows that the refused sign-in left no key
        // behind.
        AppContext.dynamicKey = null;
        Map<String, String> form = new HashMap<>();
        form.put("username", "student");
        form.put("password", "e14fcd72fc01736928c70c08a0328de5");
        try {
            client.sendRequestToServer(65553, null, form);
            fail("a student signs in");
        } catch (AppException e) {
            // The refusal's message is 学员.
            assertEquals("学员", e.getMessage());
        }
        assertNull(AppContext.dynamicKey);
    }

    @Test
    public void listsAPageWithTheTotal() throws Exception {
        StandIn.signIn("admin");
        Map<String, String> page = new HashMap<>();
        // startRow 1 with pageSize 5 asks for a page of five rows, while getDatasetSize must count
        // every "0041" record, not just the page.
        page.put("startRow", "1");
        page.put("pageSize", "5");
        ResultData result = client.sendRequestToServer(67, new Customer(), page);
        assertEquals(5, result.getList().size());
        assertEquals(StandIn.records("0041").size(), result.getDatasetSize());
    }

    @Test
    public void savesACustomer() throws Exception {
        StandIn.signIn("admin");
        int before = StandIn.records("0041").size();
        Customer customer = new Customer();
        customer.setName("新客户");
        customer.setPhone("13911112222");
        // The form is empty because the customer carries the data, and the record count must grow
        // by exactly one.
        client.sendRequestToServer(65, customer, new HashMap<String, String>());
        assertEquals(before + 1, StandIn.records("0041").size());
    }
}
