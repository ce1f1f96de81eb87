/*
 * Empty interface that InsertListFragment's a(Activity) requires its activity to implement.
 */
package com.almetra.menu2;

public interface InsertListListener {

}
