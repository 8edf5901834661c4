/*
 * Holds nothing, and its private constructor prevents any instance.
 */
package com.example.bikecompanion.model;

public final class Models { private Models() {} }
