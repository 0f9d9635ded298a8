/*
 * Checks that NetApp.logError sends an AppError to the server as JSON: the title and message come
 * from the AppError's arguments, the location is the given class's full name, the version is
 * "1.0", and the date is a yyyy-MM-dd day.
 */
package com.bririlin.dietplan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bririlin.dietplan.AppTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

public class NetAppTest extends AppTestBase {

    @Test
    public void loggedErrorReachesTheServer() throws Exception {
        NetApp.getInstance(RuntimeEnvironment.getApplication())
                .logError(new AppError(NetAppTest.class, "007", "Disk full"));
        // logError returns before the report arrives, so the test polls the stub's error list.
        waitFor(() -> !StubServer.errors().isEmpty());

        JsonObject error = StubServer.errors().get(0);
        assertEquals("007", error.get("title").getAsString());
        assertEquals("Disk full", error.get("message").getAsString());
        assertEquals(NetAppTest.class.getName(), error.get("location").getAsString());
        assertEquals("1.0", error.get("version").getAsString());
        assertTrue(error.get("date").getAsString().matches("\\d{4}-\\d\\d-\\d\\d"));
    }
}
