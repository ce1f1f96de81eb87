/*
 * Builds a MemberCardFragment from the detail screen's thumbnail path, title, item id and member
 * card, and stores it in detailViews.memberCardFragment. It then places the fragment under
 * ViewIds.fragment_action. Nothing happens while memberCard is null. Any exception during the
 * build is logged under the tag MemberCardDetailFragment instead of being thrown.
 */
package com.almetra.detail;

import android.support.v4.app.af;
import android.support.v4.app.u;
import android.util.Log;

import app.resources.ViewIds;
import com.almetra.card.MemberCardFragment;

class AddCommentFragmentRunnable implements Runnable {
	final DetailActivity fragment;

	// ===========================================================
	// Constructors
	// ===========================================================

	AddCommentFragmentRunnable(DetailActivity fragment) {
		this.fragment = fragment;
	}

	// ===========================================================
	// methods from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void run() {
		if (fragment.memberCard != null) {
			try {
				u fragmentManager = fragment.g();
				af fragmentTransaction = fragmentManager.a();

				fragment.detailViews.memberCardFragment = new MemberCardFragment(
						fragmentManager, fragment.getActivityContext(),
						fragment.thumbPath, fragment.title, fragment.itemId,
						fragment.memberCard, "1");

				fragmentTransaction.a(ViewIds.fragment_action,
						fragment.detailViews.memberCardFragment);
				fragmentTransaction.a();
			} catch (Exception ex) {
				// String.valueOf keeps the log call working when the exception has no message; the
				// text null is logged instead.
				Log.d("MemberCardDetailFragment", String.valueOf(ex.getMessage()));
			}
		}
	}
}
