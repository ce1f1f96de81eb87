/*
 * Syncs the spinners with the current atom. In doInBackground it reads the product for currentAtom
 * and, for each of its variants, stores that variant's position in its group into selectedIndexes.
 * onPostExecute then notifies every variant adapter so the spinners redraw. setInventory sets
 * currentAtom before starting the task.
 */
package com.almetra.card;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.almetra.m_commerce.VariantAtom;

import java.util.ArrayList;

class VariantAtomTask extends AsyncTask<Void, Void, Void> {
	final ProductFragment fragment;

	VariantAtomTask(ProductFragment fragment) {
		this.fragment = fragment;
	}

	// stores, for each variant group, the position of the current atom's variant
	protected Void computeAtomPositions(Void... params) {
		for (VariantAtom atom : fragment.productsByAtom.get(fragment.currentAtom).getVariants()) {
			ArrayList<String> vi = fragment.variantsByKey.get(atom.getVariantGroupId()).getVariantIds();
			for (int i = 0; i < vi.size(); ++i) {
				// A variant id missing from its group's list leaves that group's earlier index in
				// place.
				if (vi.get(i).equals(atom.getVariantId())) {
					fragment.selectedIndexes.put(atom.getVariantGroupId(), i);
					break;
				}
			}
		}
		return null;
	}

	protected void notifyAdapters(Void result) {
		for (ArrayAdapter<String> adapter : fragment.variantAdapters) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return computeAtomPositions(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		notifyAdapters(result);
	}
}
