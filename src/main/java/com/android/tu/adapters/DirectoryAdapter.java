/*
 * Lists directory entries sorted by their title in the display language and supports fast
 * scrolling by letter through SectionIndexer. sortTitles reorders the shared item keys and
 * rebuilds two parallel title lists. bindItem and getPositionForSection read those lists by
 * position, so sortTitles must run whenever the items change and before rows or sections are used.
 * getView inflates directory_adapter, caches the views in a DirectoryViewHolder and binds each row
 * with its position. The section letters come from two string resources, one per language, chosen
 * by the static AppSettings.language.
 */
package com.android.tu.adapters;

import Utilities.font.TextViewPlus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;

import com.android.tu.settings.AppSettings;
import com.android.tu.utilities.SectionMatcher;
import com.aldano.startup.R;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.listview.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Dictionary;
import java.util.List;

public class DirectoryAdapter extends ObjectListAdapter implements SectionIndexer {
	
	// ---------------------------------------------- VARIABLES ----------------------------------------------------------
	private LayoutInflater inflater = null;
	DirectoryListener listener;
	
	/**
	 * Each character of these strings is one section letter, and getSections and
	 * getPositionForSection index them by section number.
	 */
	private String englishIndex;
	private String thaiIndex;
	
	List<String> titleList = new ArrayList<String>();
	/**
	 * After sortTitles these lists run parallel to items: entry i of each list is the title of
	 * items.get(i) in that language.
	 */
	ArrayList<String> englishTitles = new ArrayList<String>();
	ArrayList<String> thaiTitles = new ArrayList<String>();
	String[] sections = null;
	boolean sorted = true;
	
// ---------------------------------------------- CONSTRUCTOR ----------------------------------------------------------
    public DirectoryAdapter(Activity a, List<String> items, Dictionary<String, ListviewObject> dataMap, Intent intent, ComponentConfig config) {

        super(a, intent, items, dataMap, config);
        
        // The hosting activity must implement DirectoryListener, or this cast throws
        // ClassCastException.
        this.listener = (DirectoryListener) a;
        this.inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
    	this.englishIndex = a.getResources().getString(R.string.section_index_en);
		this.thaiIndex = a.getResources().getString(R.string.section_index_th);
        
    }
    
// ---------------------------------------------- METHODS ----------------------------------------------------------
    public void sortTitles(){
    	
    	// The items are put in the order of their titles in the display language, and both title
    	// lists are rebuilt in that order, so index i in each is item i's title.
    	Collections.sort(this.items, new DirectoryTitleComparator(dataMap));
    	// The lists are cleared first so that repeated calls don't append a second copy; both must
    	// end up the same length as items.
    	englishTitles.clear();
    	thaiTitles.clear();
    	for(int i = 0; i < this.getCount(); i++){
    		// The titles are the ones shown, so the index finds what the rows show. Items whose
    		// details have not arrived yet have no titles.
    		ListviewObject o = dataMap.get(this.items.get(i));
    		englishTitles.add(DirectoryTitleComparator.titleOf(o, 0));
    		thaiTitles.add(DirectoryTitleComparator.titleOf(o, 1));
    	}
		
    }
    
    /**
     * This stays empty because a row needs its position to reach the title lists, so getView calls
     * bindItem instead.
     */
    protected void bindView(ListviewObject o, ViewHolder v) {
    	// Refer to the bindItem(o,v,p) method below.
    }
    
    /**
     * The title is taken from the title list at this position, which follows the sorted items, so
     * the city fallback and the landmark come from the same item.
     */
    protected void bindItem(ListviewObject o, ViewHolder vh, int position) {
   
        // A null object leaves the row unchanged; otherwise the progress bar is hidden once there
        // is data to show.
        if (o != null) {
        	DirectoryViewHolder holder = (DirectoryViewHolder) vh;
        	holder.progress.setVisibility(View.GONE);

        	//set related views
        	if(AppSettings.language == 0){ //English lang
        		// position must be below the list size. A bind before sortTitles has filled the
        		// lists throws here, and getView logs the error.
        		if (!TextUtils.isEmpty((englishTitles.get(position)))){   
                   	holder.title.setText(englishTitles.get(position));
        		}
        		else if (!TextUtils.isEmpty(o.getCity()))    
                   	holder.title.setText(o.getCity());	
        		else
        			holder.title.setText(context.getResources().getString(R.string.no_title));
        		
        	}
        	else if(AppSettings.language == 1){ // Thai lang
        		
        		if (!TextUtils.isEmpty((thaiTitles.get(position))))   
                   	holder.title.setText(thaiTitles.get(position));
        		else if (!TextUtils.isEmpty(o.getCity()))    
                   	holder.title.setText(o.getCity());	
        		else
        			holder.title.setText(context.getResources().getString(R.string.no_title));
       		
        	}
        	// The landmark field is shown in the telephone view, and the view is hidden when the
        	// field is empty, so a recycled row never keeps another entry's text.
        	if(!o.getLandmark().isEmpty()){
            	holder.telephone.setText(o.getLandmark());
            	holder.telephone.setVisibility(View.VISIBLE);
        	}
        	else
        		holder.telephone.setVisibility(View.GONE);
        	
        }
    }

    public View getView(int position, View view, ViewGroup parent) {
    	
        DirectoryViewHolder holder  = null;
        
        try { 	
        	// The object is fetched inside the outer try, so a failed lookup is logged and the
        	// view is returned unbound.
        	ListviewObject o = getObject(position);
	
        	if (view == null) {
        
            	view = inflater.inflate(R.layout.directory_adapter, parent, false);
            	holder = new DirectoryViewHolder();
            	
            	holder.title = (TextViewPlus) view.findViewById(R.id.directory_title_txt);
            	holder.telephone = (TextViewPlus) view.findViewById(R.id.directory_telephone_txt);
            	holder.progress = (ProgressBar) view.findViewById(R.id.progress_bar);
            	holder.frame = (FrameLayout) view.findViewById(R.id.directory_frame);
            	view.setTag(holder);
            	
        	}
        	else 
        		holder = (DirectoryViewHolder) view.getTag();
        	
        	try {
        	
        		// The position is passed along because the titles live in the parallel lists
        		// rather than on the object.
        		bindItem(o, holder, position);
        	
        	} catch (Exception e) {

        		Log.e("DIRECTORY_ADAPTER", e.toString()); 
        	}   	
        }
        catch (Exception e1) {

        	Log.e("DIRECTORY_ADAPTER", e1.toString()); 
        } 
        
        return view;
    }        

    public long getItemId(int position) {
        return 0;
    }

    public Object getItem(int position) {
        return getObject(position);
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Searches backwards from the requested letter. For each letter it scans the rows in sorted
     * order and returns the first row whose title's first character matches according to
     * SectionMatcher. For example, if no title falls under section 4 and the first one under
     * section 3 is row 7, section 4 scrolls to row 7. If nothing at or before the letter matches,
     * or the language is neither 0 nor 1, the result is 0. section is expected to be an index into
     * getSections().
     */
    @Override
	public int getPositionForSection(int section) {
		// Iterate through the list of names
		for (int i=section; i >= 0; i--) {
			for (int j = 0; j < getCount(); j++) {
				
				if(AppSettings.language == 0){
					// Empty titles are skipped because charAt(0) would throw on them.
					if (englishTitles.get(j).length() > 0) {
						if (SectionMatcher.matches(String.valueOf(englishTitles.get(j).charAt(0)), String.valueOf(englishIndex.charAt(i)))){
							return j;
						}
					}	
				}
				else if(AppSettings.language == 1){
					if (thaiTitles.get(j).length() > 0) {
						if (SectionMatcher.matches(String.valueOf(thaiTitles.get(j).charAt(0)), String.valueOf(thaiIndex.charAt(i)))) { 
							return j;
							
						}
					}
				}
			}
		
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Every position reports section 0.
		return 0;
	}

	@Override
	public Object[] getSections() {
		
		// The array starts empty, so a language other than 0 or 1 yields no sections.
		String[] strLetters = new String[0];
		// Each character of the language's index string becomes a one-letter section, matching the
		// section numbers getPositionForSection takes.
		if(AppSettings.language == 0){
			strLetters = new String[englishIndex.length()];
			for (int i=0; i < englishIndex.length(); i++) {
				strLetters[i] = String.valueOf(englishIndex.charAt(i));
			}
		}
		else if(AppSettings.language == 1){
			strLetters = new String[thaiIndex.length()];
			for (int i=0; i < thaiIndex.length(); i++) {
				strLetters[i] = String.valueOf(thaiIndex.charAt(i));
			}
		}

		
		return strLetters;
	}

}
