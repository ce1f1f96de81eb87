/*
 * Forwards taps on the directory fragment's layout straight to its refreshCallback, with no
 * locking or delay.
 */
package com.android.tu.listview;

import android.view.View;

class DirectoryClickListener implements View.OnClickListener {

	final DirectoryListFragment fragment;

    DirectoryClickListener(DirectoryListFragment fragment)
    {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
        fragment.refreshCallback();
	}

}
