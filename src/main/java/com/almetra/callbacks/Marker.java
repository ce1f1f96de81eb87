/*
 * An empty class with no fields or methods, so its instances hold no state.
 */
package com.almetra.callbacks;

public class Marker {
}
