/*
 * Loads the filter list for the owner activity's app layout in the background, then shows it in a
 * pager and starts the list load. doInBackground runs loadFilters, which queries the local
 * analytics store, turns the "result" array into FilterObjects with only the first marked
 * selected, and writes owner.filters and owner.pendingTitle. onPostExecute passes the Boolean to
 * applyFilters. On a true result it builds the pager adapter, moves the pager to its start item,
 * and hands the first filter id and the search text to the list fragment before calling
 * owner.load(). Cancellation, first launch or a false result stop applyFilters.
 */
package com.almetra.categorylist;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.almetra.adapter2.FilterPagerAdapter;
import com.almetra.objects.FilterObject;
import com.almetra.storage.AldanoApp;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class FilterLoadTask extends AsyncTask {
	final CategoryPagerActivity owner;
	
	public FilterLoadTask(CategoryPagerActivity owner) {
		super();
		this.owner = owner;
	}
	
	
    protected Boolean loadFilters(Boolean... params) {
    	// Do nothing
    	if (this.isCancelled())
    		return true;
    	
    	try {
	    	String whereClause = String.format("applayout_id = \'%s\'", owner.getPageSettings().applayoutId);
	    	
			// An empty list makes get(0) below throw; the catch logs it and the method still
			// returns true.
			List<Dictionary<String, Object>> getcol = AldanoApp.getAnalyticsSdk().query("filterApp", whereClause, null);
			
			JSONObject jsonObj = new JSONObject(getcol.get(0).toString());
			JSONArray jsonRes = Utilities.JsonUtils.optJsonArray("result", jsonObj);
			// An unchanged result whose pager is already shown needs nothing; returning false makes
			// applyFilters do nothing. (A cancelled earlier task may have read it without showing it.)
			if (owner.pendingTitle.equals(getcol.toString()) && owner.pageState != null) {
				return false;
			}
			// Stores the raw result text so the next run can tell whether anything changed.
			owner.pendingTitle = getcol.toString();
			
			// The capacity is the array length, or zero when "result" is missing; a missing array
			// leaves an empty list, so applyFilters shows nothing.
			owner.filters = new ArrayList<FilterObject>(jsonRes != null ? jsonRes.length() : 0);
            if(jsonRes != null) {
    			for (int i = 0; i < jsonRes.length(); ++i) {
    				FilterObject filObj = new FilterObject();
    				JSONObject js = jsonRes.getJSONObject(i);
    				filObj.setId(Utilities.JsonUtils.optString("id", js));
    				filObj.setName(Utilities.JsonUtils.optString("name", js));
    					// Only index 0 is selected, which matches applyFilters taking
    					// filters.get(0).getId() as the selected id.
    					if (i == 0)
    						filObj.setSelected("true");
    					else 
    						filObj.setSelected("false");
    					owner.filters.add(filObj);
    			}
            }    
    	  } catch (Exception ex) {
    		  // Any query or parse failure is only logged, and true is still returned, so
    		  // applyFilters works on whatever owner.filters holds.
    		  Log.d("HorScrollTitleListviewFragmentActivity", "error on create cateObj : " + ex.getMessage());
    	  }
    	return true;
    }
    
    protected void applyFilters(Boolean result) {
		if (this.isCancelled() || AldanoApp.isFirstLaunch || !result)
 			return;
		if (owner.filters.size() > 0) {
	    	owner.categoryLayout.setVisibility(View.VISIBLE);
	    	
	    	// Set up Paging Adapter here
	    	owner.pageState = new FilterPagerAdapter(owner.g(), owner.filters);
	    	owner.categoryPager.setAdapter(owner.pageState);
	    	// The start item is size*500, always a multiple of the filter count, e.g. 3 filters
	    	// give 1500, far from position 0.
	    	owner.categoryPager.setCurrentItem(owner.filters.size()*1000/2, false);
	    	owner.selectedIds = owner.filters.get(0).getId();
	    	
	    	// Both fields are set before owner.load() so that the load sees the first filter id
	    	// and the current search text.
	    	owner.listFragment.cateStr = owner.selectedIds;
	    	owner.listFragment.searchStr = owner.searchText;
	    	owner.load();
		}
    }
    
    /**
     * The params are cast to Boolean[], and loadFilters never reads them.
     */
    protected Object doInBackground(Object[] params) {
    	return this.loadFilters((Boolean[])params);
    }
    
    protected void onPostExecute(Object result) {
    	this.applyFilters((Boolean)result);
    }
}
