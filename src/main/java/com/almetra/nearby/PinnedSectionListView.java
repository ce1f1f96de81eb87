/*
 * A ListView that draws one pinned section header over the top of its rows. Its adapter must be a
 * PinnedSectionAdapter, which says which view types pin. The find methods locate the pinned row
 * after or before a position, updateHeaderView measures that row's view into currentHeader, and
 * dispatchDraw paints it shifted by headerOffset. recycleHeader moves the current holder to
 * previousHeader so its view is reused on the next build. The internal scroll listener is
 * installed in the constructors, and the data observer on each adapter.
 */
package com.almetra.nearby;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class PinnedSectionListView extends ListView {
	private final DataSetObserver dataSetObserver;
	private final OnScrollListener internalScrollListener;
	PinnedSectionHolder previousHeader;
	PinnedSectionHolder currentHeader;
	int headerOffset;
	/**
	 * A listener set from outside is stored here instead of being installed, so the internal
	 * listener stays the one the ListView calls.
	 */
	OnScrollListener userScrollListener;

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.dataSetObserver = new PinnedSectionDataObserver(this);
		this.internalScrollListener = new PinnedSectionScrollListener(this);
		// This must follow the assignment of internalScrollListener, because setOnScrollListener
		// compares against it to decide whether to install or only store.
		this.installScrollListener();
	}

	public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.dataSetObserver = new PinnedSectionDataObserver(this);
		this.internalScrollListener = new PinnedSectionScrollListener(this);
		this.installScrollListener();
	}

	/**
	 * end is a count, not a last index: start 5 with end 3 checks positions 5, 6 and 7. Returns -1
	 * when none of them pins.
	 */
	final int findNextPinnedPosition(int start, int end) {
		PinnedSectionAdapter adapter = (PinnedSectionAdapter) getAdapter();

		for (int offset = 0; offset < end; ++offset) {
			int position = start + offset;
			int viewtype = adapter.getItemViewType(position);
			if (adapter.isItemPinned(viewtype)) {
				return position;
			}
		}

		return -1;
	}

	private void installScrollListener() {
		this.setOnScrollListener(this.internalScrollListener);
	}

	final void updateHeaderView(int sectionPosition) {
		PinnedSectionHolder header = this.previousHeader;
		this.previousHeader = null;
		if (header == null) {
			header = new PinnedSectionHolder();
		}

		// The recycled header's view, if there is one, is handed to the adapter as the view to
		// reuse.
		View headerView = getAdapter().getView(sectionPosition, header.view, this);
		LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
		int heightMode;
		int height;
		// Without layout params, the header may use up to the full list height.
		if (lp == null) {
			heightMode = android.view.View.MeasureSpec.AT_MOST;
			height = this.getHeight();
		} else {
			heightMode = android.view.View.MeasureSpec.getMode(lp.height);
			height = android.view.View.MeasureSpec.getSize(lp.height);
		}

		if (heightMode == android.view.View.MeasureSpec.UNSPECIFIED)
			heightMode = android.view.View.MeasureSpec.EXACTLY;

		// Height is capped to the list's inner height: a list 800 high with 10 top and 10 bottom
		// padding allows at most 780.
		int maxHeight = this.getHeight() - this.getListPaddingTop() - this.getListPaddingBottom();
		if (height > maxHeight)
			height = maxHeight;

		// Width is always the list width minus horizontal padding, measured exactly.
		int ws = android.view.View.MeasureSpec.makeMeasureSpec(
				this.getWidth() - this.getListPaddingLeft() - this.getListPaddingRight(),
				android.view.View.MeasureSpec.EXACTLY);
		int hs = android.view.View.MeasureSpec.makeMeasureSpec(height, heightMode);
		headerView.measure(ws, hs);
		headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
		this.headerOffset = 0;
		header.position = sectionPosition;
		header.view = headerView;
		this.currentHeader = header;
	}

	/**
	 * First asks a SectionIndexer adapter for the section's first row and uses it if that row
	 * pins. Otherwise it scans back from sectionPosition itself down to 0, and returns -1 when no
	 * row there pins.
	 */
	final int findPinnedPositionBefore(int sectionPosition) {
		PinnedSectionAdapter adapter = (PinnedSectionAdapter) getAdapter();
		int pinnedPosition;
		if (adapter instanceof SectionIndexer) {
			SectionIndexer indexer = (SectionIndexer) adapter;
			int sectionIdx = indexer.getSectionForPosition(sectionPosition);
			pinnedPosition = indexer.getPositionForSection(sectionIdx);
			if (adapter.isItemPinned(adapter.getItemViewType(pinnedPosition))) {
				return pinnedPosition;
			}
		}

		int i = sectionPosition;

		while (true) {
			if (i < 0) {
				pinnedPosition = -1;
				break;
			}

			if (adapter.isItemPinned(adapter.getItemViewType(i))) {
				pinnedPosition = i;
				break;
			}

			--i;
		}

		return pinnedPosition;
	}

	/**
	 * After this, nothing is drawn until updateHeaderView sets a new currentHeader, which reuses
	 * this holder.
	 */
	final void recycleHeader() {
		this.previousHeader = this.currentHeader;
		this.currentHeader = null;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The header is drawn after the rows so it sits on top. The clip stays at the top padding
		// while headerOffset moves the content, so any shifted part is cut off.
		super.dispatchDraw(canvas);
		if (this.currentHeader != null) {
			int l = this.getListPaddingLeft();
			int t = this.getListPaddingTop();
			View view = this.currentHeader.view;
			canvas.save();
			canvas.clipRect(l, t, l + view.getWidth(), t + view.getHeight());
			canvas.translate(l, t + this.headerOffset);
			this.drawChild(canvas, this.currentHeader.view, this.getDrawingTime());
			canvas.restore();
		}

	}

	@Override
	public void onRestoreInstanceState(Parcelable parcelable) {
		super.onRestoreInstanceState(parcelable);
		// Header position is restored later, through a posted PinnedSectionPositionRunnable, not
		// immediately.
		this.post(new PinnedSectionPositionRunnable(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The observer moves with the adapter. A different adapter also sends the current header
		// to recycling, while setting the same adapter again keeps it.
		ListAdapter previousAdapter = this.getAdapter();
		if (previousAdapter != null) {
			previousAdapter.unregisterDataSetObserver(this.dataSetObserver);
		}

		if (adapter != null) {
			adapter.registerDataSetObserver(this.dataSetObserver);
		}

		if (previousAdapter != adapter) {
			this.recycleHeader();
		}

		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		if (listener == this.internalScrollListener) {
			super.setOnScrollListener(listener);
		} else {
			this.userScrollListener = listener;
		}

	}
}
