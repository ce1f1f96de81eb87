/*
 * Records a spinner choice for group index and re-derives the atom and stock, but only when
 * inventory has entries; the adapter is notified in every case so the closed spinner redraws from
 * selectedIndexes.
 */
package com.almetra.card;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class VariantItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final ProductFragment fragment;
	final int index;

	VariantItemSelectedListener(ProductFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		if (fragment.inventory.size() > 0) {
			Log.d("variant",
					"onItemSelected index_variant : " + index
							+ " position : " + position);
			fragment.selectedIndexes.put(fragment.variantTypes.get(index),
					position);
			fragment.updateAtomAndStock();
		}
		fragment.variantAdapters.get(index).notifyDataSetChanged();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
