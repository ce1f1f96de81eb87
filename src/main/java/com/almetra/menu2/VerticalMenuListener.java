/*
 * Empty interface VerticalMenuFragment requires of its activity, else ClassCastException.
 */
package com.almetra.menu2;

public interface VerticalMenuListener {

}
