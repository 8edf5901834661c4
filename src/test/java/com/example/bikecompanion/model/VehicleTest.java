/*
 * Checks that Vehicle.normalize fills carNumber and battery only where they are unset, and that
 * qrId falls back to carNumber when id is null or empty.
 */
package com.example.bikecompanion.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VehicleTest {
    @Test
    public void normalizeFillsOnlyEmptyCarNumberAndZeroBattery() {
        Vehicle empty = new Vehicle();
        empty.carNum = "B7";
        empty.currentPercent = 64;
        empty.normalize();
        assertEquals("B7", empty.carNumber);
        assertEquals(64, empty.battery);

        // carNumber and battery are already set, so normalize must leave them unchanged.
        Vehicle set = new Vehicle();
        set.carNumber = "A1";
        set.carNum = "B7";
        set.battery = 30;
        set.currentPercent = 64;
        set.normalize();
        assertEquals("A1", set.carNumber);
        assertEquals(30, set.battery);
    }

    @Test
    public void qrIdFallsBackToCarNumberForNullOrEmptyId() {
        Vehicle v = new Vehicle();
        v.carNumber = "A1";
        v.id = "Q9";
        assertEquals("Q9", v.qrId());
        // An empty id counts as missing, just as null does.
        v.id = "";
        assertEquals("A1", v.qrId());
        v.id = null;
        assertEquals("A1", v.qrId());
    }
}
