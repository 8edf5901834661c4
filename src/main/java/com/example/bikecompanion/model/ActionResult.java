package com.example.bikecompanion.model;

/** Generic command result. */
public class ActionResult { public boolean success; public int resultCode; public int errorCode; public String message = ""; public Object data; }
