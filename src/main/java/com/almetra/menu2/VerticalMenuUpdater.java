package com.almetra.menu2;

class VerticalMenuUpdater implements Runnable {

	final VerticalMenuFragment fragment;
	
	VerticalMenuUpdater(VerticalMenuFragment fragment) {
	
		// save the fragment
		this.fragment = fragment;		
	}
	
	/**
	 * Does nothing until gridView is located. The first run creates the CarouselAdapter, and the
	 * host must implement OnActionClickListener or the cast throws. Later runs only notify the
	 * adapter.
	 */
	@Override
	public void run() {

            // check if the grid view is valid
            if (this.fragment.gridView != null) {
                    
                    // check if the adapter has been initialized yet
                    if (this.fragment.adapter == null) {

                            // pass items to the carousel adapter
                            this.fragment.adapter = new com.almetra.menu2.CarouselAdapter(this.fragment.i(), this.fragment.items, "", this.fragment.loadCount, this.fragment.tag);
                            this.fragment.adapter.tierPageHolder = (OnActionClickListener) this.fragment.i();
                            this.fragment.gridView.setAdapter(this.fragment.adapter);	
                    }
                    else {
                            this.fragment.adapter.notifyDataSetChanged();
                    }
            }		
	}
}
