package com.example.bikecompanion.license;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The ids of this install, kept in the private "license" preferences. */
public final class DeviceIdentity {
    private DeviceIdentity() {}
    private static SharedPreferences prefs(Context context) { return context.getSharedPreferences("license", Context.MODE_PRIVATE); }
    /**
     * A random id made on the first call and kept under "install_id", so every later call returns it.
     */
    public static String get(Context context) { SharedPreferences p = prefs(context); String id = p.getString("install_id", ""); if (id.isEmpty()) { id = UUID.randomUUID().toString(); p.edit().putString("install_id", id).apply(); } return id; }
    /**
     * The id that an older version kept under "device_id", or "" when there is none.
     */
    public static String legacy(Context context) { return prefs(context).getString("device_id", ""); }
}
