/*
 * Tests LicenseClient against one MockWebServer for the whole class, whose address is passed in as
 * the license.baseUrl system property. Each test queues canned JSON replies, which are served in
 * order, then calls the client. It then takes the recorded requests in the same order to check the
 * method, path and JSON body. Tests set up or read the licence state through the same "license"
 * preferences that the client uses.
 */
package com.example.bikecompanion.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenseClientTest {
    /**
     * Refusal reply for tests that only care about the request the client sent.
     */
    private static final String REFUSED = "{\"ok\":false,\"error\":\"license_invalid\"}";
    private static MockWebServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Same file name and mode as DeviceIdentity, so tests can plant keys such as "device_id" or
     * "offline_until".
     */
    private final SharedPreferences prefs = context.getSharedPreferences("license", Context.MODE_PRIVATE);

    @BeforeClass
    public static void startServer() throws Exception {
        // BASE_URL is read once, when LicenseClient is first loaded, so the one server serves the class.
        server = new MockWebServer();
        server.start();
        // server.url("") ends in a slash, and the regex strips it so that a path like
        // "/api/client/activate" joins without a doubled slash.
        System.setProperty("license.baseUrl", server.url("").toString().replaceAll("/$", ""));
    }

    /**
     * takeRequest blocks until a request has arrived, so the client call must come before this
     * helper is used.
     */
    private static JsonObject sent(RecordedRequest r, String path) {
        assertEquals("POST", r.getMethod());
        assertEquals(path, r.getPath());
        return JsonParser.parseString(r.getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void activateSendsTheHashOfTheTrimmedCodeAndKeepsNoDeadlineWhenRefused() throws Exception {
        server.enqueue(new MockResponse().setBody(REFUSED));
        LicenseClient client = new LicenseClient(context);
        // The refusal comes back as the server's JSON object, so its error field can be read
        // directly.
        assertEquals("license_invalid", client.activate("  abc  ", 7).get("error").getAsString());
        JsonObject b = sent(server.takeRequest(), "/api/client/activate");
        // The expected value is the hash of "abc" with its spaces trimmed, so the raw code is
        // never sent.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", b.get("codeHash").getAsString());
        assertFalse(b.get("deviceId").getAsString().isEmpty());
        assertEquals(7, b.get("appVersion").getAsInt());
        assertFalse(b.get("nonce").getAsString().isEmpty());
        // A refused activation keeps no offline deadline.
        assertFalse(client.offlineValid());
    }

    @Test
    public void heartbeatSendsTheDeviceIdAndALegacyIdOnlyWhenOneIsKept() throws Exception {
        // Three replies, one each for the activation and the two heartbeats.
        for (int i = 0; i < 3; i++) server.enqueue(new MockResponse().setBody(REFUSED));
        LicenseClient client = new LicenseClient(context);
        client.activate("abc", 1);
        // Keeps the id sent on activation so both heartbeats can be checked against it.
        String deviceId = sent(server.takeRequest(), "/api/client/activate").get("deviceId").getAsString();
        client.heartbeat(1);
        JsonObject plain = sent(server.takeRequest(), "/api/client/heartbeat");
        assertEquals(deviceId, plain.get("deviceId").getAsString());
        // No legacyDeviceId is sent while "device_id" is unset, which leaves the legacy id empty.
        assertFalse(plain.has("legacyDeviceId"));
        // commit writes at once, so the next heartbeat sees the planted legacy id.
        prefs.edit().putString("device_id", "old-id").commit();
        client.heartbeat(1);
        JsonObject legacy = sent(server.takeRequest(), "/api/client/heartbeat");
        assertEquals(deviceId, legacy.get("deviceId").getAsString());
        assertEquals("old-id", legacy.get("legacyDeviceId").getAsString());
    }

    @Test
    public void anExpiredHeartbeatRemovesTheKeptDeadline() throws Exception {
        // The error only begins with license_expired, and the test shows that this is enough to
        // drop the deadline.
        server.enqueue(new MockResponse().setBody("{\"ok\":false,\"error\":\"license_expired since yesterday\"}"));
        // The deadline is in epoch seconds, one hour ahead, so the client counts as valid before
        // the heartbeat.
        prefs.edit().putLong("offline_until", System.currentTimeMillis() / 1000L + 3600).commit();
        LicenseClient client = new LicenseClient(context);
        assertTrue(client.offlineValid());
        client.heartbeat(1);
        // Drains the recorded request so that it is not left in the queue that later tests take
        // from.
        server.takeRequest();
        assertFalse(client.offlineValid());
    }

    @Test
    public void bootstrapReturnsTheServersObject() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"minVersion\":3,\"notice\":\"hello\"}"));
        JsonObject res = new LicenseClient(context).bootstrap();
        RecordedRequest r = server.takeRequest();
        // Bootstrap uses GET, while activate and heartbeat use POST.
        assertEquals("GET", r.getMethod());
        assertEquals("/api/client/bootstrap", r.getPath());
        assertEquals(JsonParser.parseString("{\"minVersion\":3,\"notice\":\"hello\"}"), res);
    }
}
