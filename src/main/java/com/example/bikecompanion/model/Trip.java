/*
 * Trip state from createTrip or currentTrip. The fare is held both as amount and as amountCents.
 */
package com.example.bikecompanion.model;

public class Trip { public String id = ""; public String carNumber = ""; public long startedAt; public long durationSeconds; public double lat; public double lng; public int battery; public boolean locked; public double amount; public int amountCents; public String orderId = ""; public int helmet; }
