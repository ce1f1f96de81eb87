/*
 * Picks which stack a request joins. processQueue always takes from the HIGH stack before the LOW
 * one.
 */
package com.obdavel.loader;

public enum Priority {
    HIGH,
    LOW
}
