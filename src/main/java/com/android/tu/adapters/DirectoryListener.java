/*
 * An empty interface that the activity hosting a DirectoryAdapter must implement, because the
 * adapter casts its activity to it.
 */
package com.android.tu.adapters;

public interface DirectoryListener {
}
