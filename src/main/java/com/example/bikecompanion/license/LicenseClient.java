/*
 * Exchanges JSON with a licensing server and caches an offline deadline in private shared
 * preferences. activate and heartbeat send the device identity, app version and a random nonce
 * through post. On an ok reply they store offlineUntil, which offlineValid compares with the
 * clock. bootstrap is a separate GET request. Every network call uses a blocking OkHttp execute.
 */
package com.example.bikecompanion.license;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class LicenseClient {
    /**
     * Can be overridden with the license.baseUrl system property. Paths are appended directly, so
     * the value needs no trailing slash.
     */
    public static final String BASE_URL = System.getProperty("license.baseUrl", "https://license-server.example");
    private final Context context;
    private final SharedPreferences prefs;
    private final OkHttpClient http = new OkHttpClient();
    private final Gson gson = new Gson();

    public LicenseClient(Context context) {
        // Keeps only the application context, so holding this client does not keep an activity
        // alive.
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("license", Context.MODE_PRIVATE);
    }

    /**
     * Trims the code first, so codes that differ only in surrounding whitespace produce the same
     * 64-character lowercase hex digest.
     */
    private String hash(String code) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(code.trim().getBytes("UTF-8"));
        StringBuilder s = new StringBuilder();
        for (byte b : d) s.append(String.format("%02x", b & 0xff));
        return s.toString();
    }

    private JsonObject post(String path, JsonObject body) throws Exception {
        Request r = new Request.Builder().url(BASE_URL + path)
                .post(RequestBody.create(gson.toJson(body), MediaType.parse("application/json"))).build();
        try (Response res = http.newCall(r).execute()) {
            // A missing body is parsed as an empty object. The HTTP status is ignored, so only the
            // body's fields decide the outcome.
            return JsonParser.parseString(res.body() != null ? res.body().string(): "{}").getAsJsonObject();
        }
    }

    public JsonObject bootstrap() throws Exception {
        Request r = new Request.Builder().url(BASE_URL + "/api/client/bootstrap").get().build();
        try (Response res = http.newCall(r).execute()) {
            return JsonParser.parseString(res.body() != null ? res.body().string(): "{}").getAsJsonObject();
        }
    }

    public JsonObject activate(String code, int version) throws Exception {
        JsonObject b = new JsonObject();
        b.addProperty("codeHash", hash(code));
        b.addProperty("deviceId", DeviceIdentity.get(context));
        b.addProperty("appVersion", version);
        b.addProperty("nonce", UUID.randomUUID().toString());
        JsonObject res = post("/api/client/activate", b);
        // Only a reply with ok true replaces the cached deadline. Any other reply leaves the
        // earlier value in place.
        if (res.has("ok") && res.get("ok").getAsBoolean())
            prefs.edit().putLong("offline_until", res.get("offlineUntil").getAsLong()).apply();
        return res;
    }

    public JsonObject heartbeat(int version) throws Exception {
        JsonObject b = new JsonObject();
        b.addProperty("deviceId", DeviceIdentity.get(context));
        // The legacy identifier is sent only when it is non-empty and differs from the current
        // one.
        String legacy = DeviceIdentity.legacy(context);
        if (!legacy.isEmpty() && !legacy.equals(DeviceIdentity.get(context)))
            b.addProperty("legacyDeviceId", legacy);
        b.addProperty("appVersion", version);
        b.addProperty("nonce", UUID.randomUUID().toString());
        JsonObject res = post("/api/client/heartbeat", b);
        // Success also deletes the stored device_id. An error mentioning an invalid or expired
        // license clears the deadline, so offlineValid turns false at once. Other errors keep the
        // deadline.
        if (res.has("ok") && res.get("ok").getAsBoolean())
            prefs.edit().putLong("offline_until", res.get("offlineUntil").getAsLong()).remove("device_id").apply();
        else if (res.has("error") && (res.get("error").getAsString().contains("license_invalid")
            || res.get("error").getAsString().contains("license_expired")))
            prefs.edit().remove("offline_until").apply();
        return res;
    }

    public boolean offlineValid() {
        // offline_until is held in epoch seconds, hence the division. With nothing stored, the
        // default of 0 makes this false.
        return prefs.getLong("offline_until", 0) > System.currentTimeMillis() / 1000L;
    }
}
