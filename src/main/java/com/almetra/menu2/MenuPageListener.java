/*
 * Marker type the fragment's host activity must implement; it declares no methods.
 */
package com.almetra.menu2;

public interface MenuPageListener {
}
