/*
 * Fills list rows from ListviewObject entries whose keys come from the item list passed to the
 * superclass. getView inflates default_adapter for rows that are not being reused, caches the
 * row's views in a DefaultViewHolder stored as the view's tag, and then calls bindView with the
 * object for that position. bindView first picks a title by the static AppSettings.language, then
 * lets the object's memo value decide the rest: the memo marked as faculty splits the city field
 * into title and subtitle and picks a symbol image, and every other memo hides the subtitle.
 * Binding errors are logged rather than thrown, so a bad entry still yields a row.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.tu.settings.AppSettings;
import com.aldano.startup.R;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.listview.adapter.ViewHolder;

import java.util.Dictionary;
import java.util.List;

/**
 * Takes items, context and getObject from the superclass and adds only the row layout and the
 * binding rules.
 */
public class DefaultAdapter extends ObjectListAdapter {
	
	//---------------------------------- Variables -------------------------------------------
    private LayoutInflater inflater = null;
    
    //---------------------------------- Constructor -----------------------------------------
    public DefaultAdapter(Activity a, List<String> items, Dictionary<String, ListviewObject> dataMap, Intent intent, ComponentConfig config) {

        // The intent and config go only to the superclass; the inflater is taken from the
        // activity, so inflated rows use the activity's theme.
        super(a, intent, items, dataMap, config);
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    }
    
    //---------------------------------- Overrided Methods -------------------------------------------------
    
    @Override protected void bindView(ListviewObject o, ViewHolder vh) {
   
        // With a null object nothing is changed, so the row keeps whatever it held when inflated
        // or recycled.
        if (o != null) {
        	// The cast holds because getView only passes the DefaultViewHolder it created or read
        	// back from the view's tag.
        	DefaultViewHolder holder = (DefaultViewHolder) vh;
        	//set related views
        	holder.progress.setVisibility(View.GONE);
        	
        	
        	// The title falls back in order: the language's own field, then the city, then the
        	// no_title string. For example, an English row with an empty tagline and city "A"
        	// shows "A".
        	if(AppSettings.language == 0){ //English lang
        		if (!TextUtils.isEmpty((o.getTagline())))   
                   	holder.title.setText(o.getTagline());
        		else if (!TextUtils.isEmpty(o.getCity()))    
                   	holder.title.setText(o.getCity());	
        		else
        			holder.title.setText(context.getResources().getString(R.string.no_title));
        		
        	}
        	else if(AppSettings.language == 1){ // Thai lang
        		
        		// The Thai display reads the subtitle field instead of the tagline, with the same
        		// city and no_title fallbacks.
        		if (!TextUtils.isEmpty((o.getSubtitle())))   
                   	holder.title.setText(o.getSubtitle());
        		else if (!TextUtils.isEmpty(o.getCity()))    
                   	holder.title.setText(o.getCity());	
        		else
        			holder.title.setText(context.getResources().getString(R.string.no_title));
        		
        	}
        	
        	
        	// Only this memo value shows the subtitle and the image. Each other branch hides the
        	// subtitle, which matters because a row can be recycled between items of different
        	// kinds.
        	if(o.getMemo().equals("142643056013071")){ // faculty
        		
        		//Split the faculty name and the subtitle from the CITY field (separated by |)
        		
        		String[] resizeStr = o.getCity().split("\\|");
        		// All three views are made visible again because a recycled row may come from an
        		// item whose branch hid the subtitle.
        		holder.title.setVisibility(View.VISIBLE);
        		holder.subtitle.setVisibility(View.VISIBLE);
        		holder.image.setVisibility(View.VISIBLE);
        		
        		 // This replaces the language-dependent title set above. A city without a '|' gives
        		 // an empty subtitle; "X|Y" gives title X and subtitle Y. The pipe is escaped because split()
        		 // takes a regex.
        		 holder.title.setText(resizeStr[0]);
        		 // A city of "A|B|C" splits into three parts and shows title A and subtitle B; the
        		 // C part is dropped.
        		 holder.subtitle.setText(resizeStr.length > 1 ? resizeStr[1] : "");
        		 
        		 // The symbol lookup uses only the text before the first pipe and compares it
        		 // exactly and case-sensitively, so spaces around the pipe prevent a match.
        		 final String faculty = resizeStr[0];
        		 
        		 // Each candidate is a string resource read again on every bind. The first name
        		 // that is equal picks its drawable, and a name that matches none falls through to
        		 // ico_app at the end of the chain.
        		 if(faculty.equals(context.getResources().getString(R.string.faculty_of_law_th))){
        			 holder.image.setImageResource(R.drawable.symbol_law);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_business_th))){
        			 holder.image.setImageResource(R.drawable.symbol_business);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_political_th))){
        			 holder.image.setImageResource(R.drawable.symbol_political);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_of_economics_th))){
        			 holder.image.setImageResource(R.drawable.symbol_economics);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_of_social_admin_th))){
        			 holder.image.setImageResource(R.drawable.symbol_socialadministration);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_of_liberal_art_th))){
        			 holder.image.setImageResource(R.drawable.symbol_liberalarts);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_of_journalism_th))){
        			 holder.image.setImageResource(R.drawable.symbol_journalism);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_of_sociology_and_anthropology_th))){
        			 holder.image.setImageResource(R.drawable.symbol_sociology);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_of_science_th))){
        			 holder.image.setImageResource(R.drawable.symbol_science);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_of_engineer_th))){
        			 holder.image.setImageResource(R.drawable.symbol_engineering);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_of_medicine_th))){
        			 holder.image.setImageResource(R.drawable.symbol_medicine);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_of_allied_health_th))){
        			 holder.image.setImageResource(R.drawable.symbol_alliedhealthscience);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_of_dentistry_th))){
        			 holder.image.setImageResource(R.drawable.symbol_dentistry);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_of_nursing_th))){
        			 holder.image.setImageResource(R.drawable.symbol_nursing);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_of_find_and_applied_th))){
        			 holder.image.setImageResource(R.drawable.symbol_appliedarts);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_of_architecture_and_planning_th))){
        			 holder.image.setImageResource(R.drawable.symbol_architecture);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_of_public_health_th))){
        			 holder.image.setImageResource(R.drawable.symbol_publichealth);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_of_school_of_pharmacy_th))){
        			 holder.image.setImageResource(R.drawable.symbol_pharmacy);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_of_learning_science_and_education_th))){
        			 holder.image.setImageResource(R.drawable.symbol_learningscience);
        		 }
        		 else if(faculty.equals(context.getResources().getString(R.string.faculty_of_sirindhorn_international_th))){
        			 holder.image.setImageResource(R.drawable.symbol_siit);
        		 }
        		 
        		 else
        			 holder.image.setImageResource(R.drawable.ico_app);
        		
        	}
        	else if(o.getMemo().equals("142643088513073")){
        		// These three memo values and the default branch all hide the subtitle, so only
        		// faculty rows ever show one.
        		holder.subtitle.setVisibility(View.GONE);	
        	}
        	else if(o.getMemo().equals("142643123513077")){
        		holder.subtitle.setVisibility(View.GONE);	
        	}
        	else if(o.getMemo().equals("142561452313050")){
        		holder.subtitle.setVisibility(View.GONE);	
        	}
        	else{
        		holder.subtitle.setVisibility(View.GONE);	
        	}
        	
        }
    }

    /**
     * Views are looked up once per inflated row and reused through the tag. Because of that, every
     * path in bindView must set each view it depends on.
     */
    public View getView(int position, View view, ViewGroup parent) {
    	
    	DefaultViewHolder holder  = null;
        // The object is fetched outside both try blocks, so only errors from inflation, view
        // lookup and binding are logged here.
        ListviewObject o = getObject(position);
        
        try { 	
        	if (view == null) {
        		
        		// attachToRoot is false because the list attaches the row itself; the parent still
        		// supplies the layout parameters.
        		view = inflater.inflate(R.layout.default_adapter, parent, false);
            	holder = new DefaultViewHolder();
            	
     
            	holder.progress = (ProgressBar) view.findViewById(R.id.progress_bar);
            	holder.layout = (RelativeLayout) view.findViewById(R.id.relative_layout);
            	holder.image = (ImageView) view.findViewById(R.id.image_default);
            	holder.title = (TextViewPlus) view.findViewById(R.id.title_content_adapter);
            	holder.subtitle = (TextViewPlus) view.findViewById(R.id.subtitle_content_adapter);
            	
            	// Storing the holder in the tag lets the else branch recover it when the list
            	// hands this view back for reuse.
            	view.setTag(holder);
        	}
        	else holder = (DefaultViewHolder) view.getTag();
        	
        	// The inner catch keeps a failing bind from skipping the return, so the row still
        	// appears with whatever it held before.
        	try {
        		
        		bindView(o, holder);
        		
        	} catch (Exception e) {
        	    Log.e("DefaultAdapter", e.toString()); 
        	}   	
        }
        catch (Exception e1) {

        	Log.e("DefaultAdapter", e1.toString()); 
        } 	
        
        return view;
    }    
    
    public long getItemId(int position) {
        return 0;
    }

    public Object getItem(int position) {
        return null;
    }

    /**
     * The row count follows the key list, not dataMap, so a key with no loaded object still gets a
     * row, which bindView leaves unchanged.
     */
    public int getCount() {
        return items.size();
    }
}
