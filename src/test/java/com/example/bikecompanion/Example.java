/*
 * Drives the library as an app would and prints each result. It queries an empty BikeApi and shows
 * its refused login, normalizes a Vehicle from its alternate fields, and prints an MD5 digest. It
 * then runs the licence client's calls in order: bootstrap, activate, heartbeat and the offline
 * check.
 */
package com.example.bikecompanion;

import android.content.Context;

import com.example.bikecompanion.api.BikeApi;
import com.example.bikecompanion.api.EmptyBikeApi;
import com.example.bikecompanion.license.LicenseClient;
import com.example.bikecompanion.model.Vehicle;
import com.example.bikecompanion.utils.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library used as an app would; Robolectric stands for the Android host and gives the Context. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        BikeApi api = new EmptyBikeApi();
        System.out.println("nearby: " + api.nearby(52.52, 13.40, 0).size() + " vehicles");
        // Login on the empty API throws UnsupportedOperationException, so catching it lets the run
        // print the message and go on.
        try {
            api.login("rider", "secret");
        } catch (UnsupportedOperationException e) {
            System.out.println("login: " + e.getMessage());
        }

        Vehicle v = new Vehicle();
        v.carNum = "B-1042";
        v.currentPercent = 87;
        // carNumber and battery are still empty and zero here, so normalize fills them from carNum
        // and currentPercent.
        v.normalize();
        System.out.println("vehicle: carNumber=" + v.carNumber + " battery=" + v.battery + " qrId=" + v.qrId());
        System.out.println("md5(secret): " + MD5Util.md5("secret"));

        Context context = RuntimeEnvironment.getApplication();
        LicenseClient license = new LicenseClient(context);
        System.out.println("bootstrap: " + license.bootstrap());
        // The padded code is trimmed before it is hashed and sent.
        System.out.println("activate: " + license.activate("  ABCD-1234  ", 1));
        System.out.println("heartbeat: " + license.heartbeat(1));
        System.out.println("offlineValid: " + license.offlineValid());
    }
}
