/*
 * Shows a labelled field whose value is picked from a single-choice dialog of radio buttons built
 * from data.displayList. Tapping resultTextView opens the dialog through createDialog. Set copies
 * the chosen display text into resultTextView and passes the matching entry of data.valueList,
 * with fieldId and extraCode, to listener. selectedIndex is the shared state: radio clicks write
 * it, the dialog reads it to preselect an option, and Set reads it to pick both texts. data must
 * be set before the field is tapped, and the listener is taken from i() on attach and view
 * creation and cleared when the view is destroyed.
 */
package com.almetra.widgetfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.almetra.card.BaseProductFragment;
import com.almetra.config.DropdownSpec;
import com.almetra.storage.AldanoApp;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Defined the onSelectWidgetFragmemt for radio button
 */
@SuppressLint("ValidFragment")
public class OneSelectWidgetFragment extends BaseProductFragment {
	/**
	 * define listener
	 */
	public OneSelectFragmentListener listener;
	
	/**
	 *  Resource Fields
	 */

	private TextView textView;
	TextView resultTextView;
	private ImageView backgroundImage;
	private Button setButton;
	private Button cancelButton;
	
	private RadioGroup radioGroup;
	Dialog dialog;
	
	RadioButton [] radioButtons;
	
	public DropdownSpec data;
	public int extraCode;
	public int fieldId;	
	public String imageKey;
	
	/**
	 * Index into both data.displayList and data.valueList; it starts at 0, so the first opening
	 * preselects the first option.
	 */
	public int selectedIndex;
	/**
	 * Creates an empty fragment
	 */
	protected OneSelectWidgetFragment()
	{
		super(null);
	}
	
	/**
	 * create Dialog View for radio button
	 */
	protected Dialog createDialog() 
	{
		// The Dialog object is kept across openings, but setContentView below replaces its content
		// each time, so the radio group and buttons are rebuilt rather than added a second time.
		if (dialog == null) {
			dialog = new Dialog(i());
		}
		
		dialog.setContentView(LayoutIds.almetra_oneselect_dialog);
		
		dialog.setTitle(data.imageId);
		setButton = (Button) dialog.findViewById(ViewIds.set);
		cancelButton = (Button) dialog.findViewById(ViewIds.cancel);
		
		radioGroup = (RadioGroup) dialog.findViewById(ViewIds.radiogroup_dialog);
		
		// One button per display entry; valueList is read with the same index on Set, so it must
		// be at least as long as displayList.
		radioButtons = new RadioButton[data.displayList.size()];
		
		for(int i =0 ;i < data.displayList.size(); i++)
		{
			// A final copy of the loop index, so each click listener keeps its own position.
			final int position = i;
			radioButtons[i] = new RadioButton(dialog.getContext());
			radioButtons[i].setText(data.displayList.get(i));
			
			radioButtons[i].setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Only a click that leaves the button checked updates selectedIndex; because
					// the buttons share one RadioGroup, checking one unchecks the rest.
					if (radioButtons[position].isChecked())
					{
						selectedIndex = position;
					}
					
				}
			});
			
			radioGroup.addView(radioButtons[i]);
			
		}
		
		// Preselects the stored choice; the last branch compares against the button count, so for
		// example selectedIndex 5 with 3 options leaves nothing checked.
		if(selectedIndex == 0 )
		{
			radioButtons[0].setChecked(true);
		}
		else if(selectedIndex == 1)
		{
			radioButtons[1].setChecked(true);
		}
		else if(selectedIndex < radioButtons.length)
		{
			radioButtons[selectedIndex].setChecked(true);
		}
			
		
		// Works on ACTION_UP only, so a press on Set does its work once, when the finger lifts.
		setButton.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (event.getAction()==MotionEvent.ACTION_UP)
				{
					resultTextView.setText((data.displayList.get(selectedIndex)));
					if (listener != null)
					{
						listener.onOptionSelected(fieldId, data.valueList.get(selectedIndex), extraCode);
					}
					dialog.dismiss();
				}
				
				// Returning false leaves the touch unconsumed, so the button still gets its normal
				// touch handling.
				return false;
			};
		});
		
		
		// Cancel only dismisses; an option clicked before it is already in selectedIndex, so the
		// next opening preselects it while resultTextView keeps the old text.
		cancelButton.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (event.getAction()==MotionEvent.ACTION_UP)
				{
					dialog.dismiss();
				}
				
				return false;
			};
		});
		
		return dialog;
	};

	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		// The listener is registered again here, since onDestroyView clears it and a recreated
		// view does not always come with a new attach.
		if (i() instanceof OneSelectFragmentListener) {
			this.listener = (OneSelectFragmentListener) i();
		}
		View homeLayout = null;

		if (homeLayout == null) {
			homeLayout = inflater.inflate(LayoutIds.almetra_oneselect_widget_2, container, false);
			textView = (TextView) homeLayout.findViewById(ViewIds.text_view);
			resultTextView = (TextView) homeLayout.findViewById(ViewIds.text_view_result); 
			
			resultTextView.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					// Each tap rebuilds the dialog content from data, so changes to
					// data.displayList appear on the next opening.
					createDialog().show();
				}
			});
			
			backgroundImage = (ImageView) homeLayout.findViewById(ViewIds.bg_oneselect_form);
			// Runs after textView, resultTextView and backgroundImage are found, since loadImage
			// uses all three.
			loadImage(this.imageKey);
					

		}
		
		return homeLayout;
	}
	
	/**
	 * Registers the hosting activity as listener when it implements the interface
	 * 
	 * @param activity
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);		
		Log.d("onCreateView", " onAttach Success");
		
		if (i() instanceof OneSelectFragmentListener) {

			this.listener = (OneSelectFragmentListener) i();
		}
	}
	
	/**
	 * Loads the background image and applies the text colors
	 * 
	 * @param key 
	 */
	public void loadImage(String key)
	{
		// The key becomes a URL through AldanoApp.getResourceUrl and is passed with
		// backgroundImage and displayOptions to imageLoader.a; both text views then get
		// getNormalColor().
		String resourceUrl = AldanoApp.getResourceUrl(key);
		imageLoader.a(resourceUrl, backgroundImage, displayOptions);
		textView.setTextColor(getNormalColor());
		resultTextView.setTextColor(getNormalColor());
	}

	@Override
	public void onDestroyView() 
	{
		super.onDestroyView();
		// With the listener cleared, Set still updates the text and dismisses, but the null check
		// stops the callback.
		this.listener = null;
	}
	
	/*
	 * OneSelectFragment listener to the UI
	 */
	public interface OneSelectFragmentListener
	{
		/**
		 * value is the data.valueList entry at the chosen index, not the text shown to the user.
		 */
		public void onOptionSelected(int fieldId,String value,int extraCode );
	}
}
