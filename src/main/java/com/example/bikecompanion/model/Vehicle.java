/*
 * Vehicle record whose alternate fields are merged by normalize.
 */
package com.example.bikecompanion.model;

public class Vehicle { public String id = ""; public String carNumber = ""; public String carNum = ""; public String carName = ""; public double lat; public double lng; public double price; public double perMinute; public double distance; public int battery; public int currentPercent; public int helmet; public int helmetConfig; public int deviceType; public String onlineStatus = ""; public String gprsControllStatus = "";
    /**
     * Copies carNum or currentPercent only when carNumber is empty or battery is zero. Call it
     * before reading either field.
     */
    public void normalize() { if (carNumber.isEmpty()) carNumber = carNum; if (battery == 0) battery = currentPercent; }
    public String qrId() { return id != null && !id.isEmpty() ? id : carNumber; }
}
