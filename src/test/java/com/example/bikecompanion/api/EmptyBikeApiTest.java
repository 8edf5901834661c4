/*
 * Checks the empty BikeApi adapter: nearby returns an empty list, login throws with a setup
 * message, and helmetLock throws with no message.
 */
package com.example.bikecompanion.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.example.bikecompanion.model.Vehicle;

import java.util.List;

import org.junit.Test;

public class EmptyBikeApiTest {
    private final BikeApi api = new EmptyBikeApi();

    @Test
    public void nearbyGivesAFreshEmptyListEachCall() {
        List<Vehicle> first = api.nearby(1, 2, 0);
        assertTrue(first.isEmpty());
        // Adding to the first list and then checking a new call shows that each call returns its
        // own list and not a shared one.
        first.add(new Vehicle());
        assertTrue(api.nearby(1, 2, 0).isEmpty());
    }

    @Test
    public void requiredCallsThrowUntilConfiguredAndOptionalOnesFromTheContract() {
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class, () -> api.login("u", "p"));
        assertEquals("Configure BikeApi adapter first", e.getMessage());
        // A null message sets this call's default apart from login's adapter-specific one.
        assertNull(assertThrows(UnsupportedOperationException.class, api::helmetLock).getMessage());
    }
}
