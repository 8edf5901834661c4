/*
 * Lets the app run with no backend configured: nearby answers with an empty list, and every other
 * operation throws through missing(). The four default commands keep the interface's throwing
 * behaviour.
 */
package com.example.bikecompanion.api;

import com.example.bikecompanion.model.ActionResult;
import com.example.bikecompanion.model.EndTripRequest;
import com.example.bikecompanion.model.Session;
import com.example.bikecompanion.model.Trip;
import com.example.bikecompanion.model.Vehicle;

import java.util.ArrayList;
import java.util.List;

/** Placeholder adapter: every call except nearby fails until a real adapter is configured. */
public final class EmptyBikeApi implements BikeApi {
    /**
     * Builds a fresh exception on each call, so every throw has its own stack trace and the same
     * configuration message.
     */
    private UnsupportedOperationException missing() { return new UnsupportedOperationException("Configure BikeApi adapter first"); }
    @Override public Session login(String username, String password) { throw missing(); }
    @Override public Session refresh(String refreshToken) { throw missing(); }
    /**
     * Returns a new mutable list each time, so a caller that adds to it never affects later calls.
     */
    @Override public List<Vehicle> nearby(double lat, double lng, int mode) { return new ArrayList<>(); }
    @Override public Trip createTrip(String carNumber, double lat, double lng) { throw missing(); }
    @Override public Vehicle detail(String carNumber, double lat, double lng) { throw missing(); }
    @Override public ActionResult temporaryLock(double lat, double lng) { throw missing(); }
    @Override public ActionResult unlock(double lat, double lng) { throw missing(); }
    @Override public Trip currentTrip() { throw missing(); }
    @Override public ActionResult endTrip(EndTripRequest request) { throw missing(); }
}
