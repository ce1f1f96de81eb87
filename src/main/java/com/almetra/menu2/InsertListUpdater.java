package com.almetra.menu2;

class InsertListUpdater implements Runnable {

	final InsertListFragment fragment;
	
	InsertListUpdater(InsertListFragment fragment) {
	
		// save the fragment
		this.fragment = fragment;		
	}
	
	/**
	 * Does nothing until listView is located. The first run creates the adapter, passing label as
	 * its text colour and tag as its background in constructor order. The host must implement
	 * OnInsertItemClickListener or the cast throws. Later runs only call notifyDataSetChanged.
	 */
	@Override
	public void run() {

            // check if the list view is valid
            if (this.fragment.listView != null) {
                    
                    // check if the adapter has been initialized yet
                    if (this.fragment.adapter == null) {

                            // pass items to the insert list adapter
                            this.fragment.adapter = new com.almetra.menu2.InsertListAdapter(this.fragment.i(), this.fragment.items, "", this.fragment.itemHeight, this.fragment.label, this.fragment.tag);
                            
                            // assign listener to the adapter
                            this.fragment.adapter.listener = (OnInsertItemClickListener) this.fragment.i();

                            // assign the adapter                            
                            this.fragment.listView.setAdapter(this.fragment.adapter);
                            
                            // define an on scroll listener for better scrolling performances
                            this.fragment.listView.setOnScrollListener(new com.b.a.b.f.c_2(this.fragment.imageLoader, true, true));
                            
                    }
                    else {

						// update the adapter
						this.fragment.adapter.notifyDataSetChanged();
                    }
            }
	}
}
