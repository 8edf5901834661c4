/*
 * Result of login or refresh, carrying both tokens and the expiry.
 */
package com.example.bikecompanion.model;

public class Session { public boolean success; public String accessToken = ""; public String refreshToken = ""; public String userId = ""; public long expireAt; }
