/*
 * Caches the four views of a directory_adapter row; DirectoryAdapter.getView fills it once and
 * stores it as the row's tag for reuse.
 */
package com.android.tu.adapters;

import Utilities.font.TextViewPlus;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.almetra.listview.adapter.ViewHolder;

class DirectoryViewHolder extends ViewHolder {
	
	public FrameLayout frame = null;
	public TextViewPlus title = null;
	public TextViewPlus telephone = null;
	public ProgressBar progress = null;

}
