/*
 * Serves pages from a list of filters in a repeating cycle: b reports the page count, and a builds
 * the CategoryFragment for a requested position from the filter name at that position modulo the
 * list size.
 */
package com.almetra.adapter2;

import android.support.v4.app.ad;
import android.support.v4.app.m;
import android.support.v4.app.u;
import android.util.Log;

import com.almetra.card.CategoryFragment;
import com.almetra.objects.FilterObject;

import java.util.List;
import java.util.Stack;

public class FilterPagerAdapter extends
		ad {

	protected List<FilterObject> filters = new Stack<FilterObject>();
    public int currentPosition = 0;

	public FilterPagerAdapter(u fm, List<FilterObject> filters) {
		super(fm);
		this.filters = filters;
	}

	@Override
	public m a(int position) {
        CategoryFragment newFragment;
        if(filters != null && filters.size() > 0) {
            // With 3 filters, b gives 3000 pages and position 4 takes 4 % 3 = 1, the second
            // filter.
            int phyPosition = position % filters.size();
            Log.d("names", filters.get(phyPosition).getName());
            newFragment = CategoryFragment.newInstance(filters.get(phyPosition).getName());
        }else{
            // A null or empty list gives one page, whose fragment gets an empty name.
            newFragment = CategoryFragment.newInstance("");
        }

		return newFragment;
	}

	@Override
	public int b() {
        // a large count lets the pager appear to wrap around the filters
        int count = 1;
        if(filters != null && filters.size() > 0) {
            count = 1000 * filters.size();
        }
		return count;
	}

}
