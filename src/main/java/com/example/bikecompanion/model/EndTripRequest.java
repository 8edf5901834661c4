/*
 * Request body passed to BikeApi.endTrip. dispatchFlag starts at 2.
 */
package com.example.bikecompanion.model;

public class EndTripRequest { public int dispatchFlag = 2; public double lat; public double lng; public String bluetoothName = ""; public long locationTime; }
