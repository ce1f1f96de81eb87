/*
 * UI-thread Runnable that creates and attaches the category adapter on its first run and refreshes
 * it afterwards. It does nothing while the fragment's list view is still null.
 */
package com.almetra.menu2;

class ListAdapterUpdater implements Runnable {
	final FlatListFragment owner;

	ListAdapterUpdater(FlatListFragment owner) {
		this.owner = owner;
	}

	public void run() {
		if (owner.listView != null) {
			if (owner.adapter == null) {
				owner.adapter = new CategoryListAdapter(owner.getActivity(), owner.itemIds, owner.tag, owner.label);		
				owner.adapter.categoryListener = (OnCategoryClickListener) owner.getActivity();
				owner.listView.setAdapter(owner.adapter);
				owner.listView.setOnScrollListener(new com.b.a.b.f.c_2(owner.imageLoader, true, true));

			} else {			
				owner.adapter.notifyDataSetChanged();
			}
		}
	}
}
