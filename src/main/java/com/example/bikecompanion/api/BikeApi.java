/*
 * Declares the operations a bike-sharing backend adapter provides: sign-in, token refresh, vehicle
 * search and detail, trip start and end, and locking. Implementations must supply the first nine
 * methods.
 */
package com.example.bikecompanion.api;

import com.example.bikecompanion.model.ActionResult;
import com.example.bikecompanion.model.EndTripRequest;
import com.example.bikecompanion.model.Session;
import com.example.bikecompanion.model.Trip;
import com.example.bikecompanion.model.Vehicle;

import java.util.List;

public interface BikeApi {
    Session login(String username, String password);
    Session refresh(String refreshToken);
    List<Vehicle> nearby(double lat, double lng, int mode);
    Trip createTrip(String carNumber, double lat, double lng);
    Vehicle detail(String carNumber, double lat, double lng);
    ActionResult temporaryLock(double lat, double lng);
    ActionResult unlock(double lat, double lng);
    Trip currentTrip();
    ActionResult endTrip(EndTripRequest request);

    /**
     * The four extra commands default to throwing UnsupportedOperationException, so an adapter
     * overrides only the ones its backend supports.
     */
    default ActionResult find() { throw new UnsupportedOperationException(); }
    default ActionResult mute(double lat, double lng) { throw new UnsupportedOperationException(); }
    default ActionResult helmetUnlock() { throw new UnsupportedOperationException(); }
    default ActionResult helmetLock() { throw new UnsupportedOperationException(); }
}
