/*
 * Empty marker interface that MetroRibbonFragment.a(Activity) requires the host activity to
 * implement.
 */
package com.almetra.menu2;

public interface MetroRibbonListener {

}
