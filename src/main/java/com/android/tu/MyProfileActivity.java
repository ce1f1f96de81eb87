/*
 * Shows the user's profile as a list with a header holding a faculty symbol and two text lines,
 * all read from ProfileConfig. onCreate sets the layout, binds views and inflates the header,
 * builds three detail rows, then attaches header and adapter. onResume rebuilds the rows and
 * header texts and notifies the adapter, so changed profile values show on return. The items list
 * is created once in the constructor and shared with the adapter, so it is cleared and refilled
 * rather than replaced.
 */
package com.android.tu;

import Utilities.font.TextViewPlus;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.tu.account.ProfileConfig;
import com.android.tu.account.UserDetails;
import com.android.tu.adapters.MyProfileAdapter;
import com.android.tu.stack.BaseStackActivity;
import com.aldano.startup.R;

import java.util.ArrayList;

public class MyProfileActivity extends BaseStackActivity {

	private final String tag = "MYPROFILE_ACTIVITY";
	/**
	 * Created in the constructor and handed to the adapter. buildProfileItems refills this same
	 * list so the adapter keeps seeing it.
	 */
	private ArrayList<UserDetails> items;
	protected MyProfileAdapter profileAdapter;
	private LayoutInflater inflater = null;
	private ListView listView;
	/**
	 * Inflated from tu_header_listview with no parent and added as the list header in setupList.
	 */
	private View headerView;
	TextViewPlus editProfileButton;

	private ImageView facultyImage;
	private TextViewPlus facultyNameView, majorNameView;

	/**
	 * Reused reference for each row while it is being built.
	 */
	private UserDetails currentItem;

	public MyProfileActivity() {
		super();
		items = new ArrayList<UserDetails>();
	}

	/**
	 * Needs requestConfigReload to have bound the header views. The first header line joins region
	 * and phone with a space: region "X" and phone "Y" give "X Y". The nickname fills the second
	 * line and also picks the faculty symbol. The header is added before setAdapter, which older
	 * ListView versions require. Exceptions are only logged.
	 */
	public void setupList(){
		try {

			profileAdapter = new MyProfileAdapter(this,items);	
			facultyNameView.setText(ProfileConfig.getRegion()+" "+ProfileConfig.getPhone());	
			majorNameView.setText(ProfileConfig.getNickname());

			setFacultyImage(ProfileConfig.getNickname());
			listView.addHeaderView(headerView);
			listView.setAdapter(profileAdapter);	

		} catch (Exception ex) {
			Log.e(tag, ex.getMessage());
		}
	}

	/**
	 * Compares the name against each faculty string resource in turn and shows the matching
	 * symbol. Matching is exact and case-sensitive against the loaded locale's strings. A name
	 * with no match gets the transparent background. A null name throws NullPointerException.
	 */
	public void setFacultyImage(String facultyName){
		if(facultyName.equals(getResources().getString(R.string.law))){					
			facultyImage.setImageResource(R.drawable.symbol_law);
		}
		else if(facultyName.equals(getResources().getString(R.string.business))){					
			facultyImage.setImageResource(R.drawable.symbol_business);
		}
		else if(facultyName.equals(getResources().getString(R.string.political))){					
			facultyImage.setImageResource(R.drawable.symbol_political);
		}
		else if(facultyName.equals(getResources().getString(R.string.economics))){					
			facultyImage.setImageResource(R.drawable.symbol_economics);
		}
		else if(facultyName.equals(getResources().getString(R.string.social_admin))){					
			facultyImage.setImageResource(R.drawable.symbol_socialadministration);
		}
		else if(facultyName.equals(getResources().getString(R.string.liberal_art))){					
			facultyImage.setImageResource(R.drawable.symbol_liberalarts);
		}
		else if(facultyName.equals(getResources().getString(R.string.journalism))){					
			facultyImage.setImageResource(R.drawable.symbol_journalism);
		}
		else if(facultyName.equals(getResources().getString(R.string.sociology_and_anthropology))){					
			facultyImage.setImageResource(R.drawable.symbol_sociology);
		}
		else if(facultyName.equals(getResources().getString(R.string.science))){					
			facultyImage.setImageResource(R.drawable.symbol_science);
		}
		else if(facultyName.equals(getResources().getString(R.string.engineer))){					
			facultyImage.setImageResource(R.drawable.symbol_engineering);
		}
		else if(facultyName.equals(getResources().getString(R.string.medicine))){					
			facultyImage.setImageResource(R.drawable.symbol_medicine);
		}
		else if(facultyName.equals(getResources().getString(R.string.allied_health))){					
			facultyImage.setImageResource(R.drawable.symbol_alliedhealthscience);
		}
		else if(facultyName.equals(getResources().getString(R.string.dentistry))){					
			facultyImage.setImageResource(R.drawable.symbol_dentistry);
		}
		else if(facultyName.equals(getResources().getString(R.string.nursing))){					
			facultyImage.setImageResource(R.drawable.symbol_nursing);
		}
		else if(facultyName.equals(getResources().getString(R.string.find_and_applied))){					
			facultyImage.setImageResource(R.drawable.symbol_appliedarts);
		}
		else if(facultyName.equals(getResources().getString(R.string.architecture_and_planning))){					
			facultyImage.setImageResource(R.drawable.symbol_architecture);
		}
		else if(facultyName.equals(getResources().getString(R.string.public_health))){					
			facultyImage.setImageResource(R.drawable.symbol_publichealth);
		}
		else if(facultyName.equals(getResources().getString(R.string.school_of_pharmacy))){					
			facultyImage.setImageResource(R.drawable.symbol_pharmacy);
		}
		else if(facultyName.equals(getResources().getString(R.string.learning_science_and_education))){					
			facultyImage.setImageResource(R.drawable.symbol_learningscience);
		}
		else if(facultyName.equals(getResources().getString(R.string.sirindhorn_international))){					
			facultyImage.setImageResource(R.drawable.symbol_siit);
		}else{
			facultyImage.setImageResource(R.drawable.transparent_bg);

		}
	}

	/**
	 * Rebuilds three rows in fixed order: gender, telephone and e-mail. Each row gets a label, a
	 * ProfileConfig value and an icon resource stored through setStatus. Clearing first keeps
	 * calls from both onCreate and onResume from adding duplicate rows.
	 */
	public void buildProfileItems(){

		items.clear();		

		currentItem = new UserDetails();
		currentItem.setFirstName("Gender");
		currentItem.setLastName(ProfileConfig.getGenderDisplay());
		currentItem.setStatus(R.drawable.ico_gender);
		items.add(currentItem);

		currentItem = new UserDetails();
		currentItem.setFirstName("Telephone");
		currentItem.setLastName(ProfileConfig.getBirthday());
		currentItem.setStatus(R.drawable.ico_telephone);
		items.add(currentItem);

		currentItem = new UserDetails();
		currentItem.setFirstName("E-mail");
		currentItem.setLastName(ProfileConfig.getEmail());
		currentItem.setStatus(R.drawable.ico_email);
		items.add(currentItem);
	}

	/**
	 * Created during field initialization, before onCreate, and attached to the edit button in
	 * requestConfigReload.
	 */
	View.OnClickListener editClickListener = new MyProfileEditClickListener(this);

	/**
	 * The list and edit button come from the activity layout, so setContentView must run first.
	 * The image and text views are found inside the inflated header instead.
	 */
	@Override
	protected void requestConfigReload() {
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listView = ((ListView) findViewById(R.id.listview));
		editProfileButton = (TextViewPlus) findViewById(R.id.edit_profile_btn);
		headerView = inflater.inflate(R.layout.tu_header_listview,null);
		facultyImage = (ImageView) headerView.findViewById(R.id.faculty_image);
		facultyNameView = (TextViewPlus) headerView.findViewById(R.id.faculty_name);	
		majorNameView = (TextViewPlus) headerView.findViewById(R.id.major_name);	

		editProfileButton.setOnClickListener(editClickListener);
	}

	/**
	 * Left empty; profile values are re-read in onResume.
	 */
	@Override
	protected void refreshContent() {


	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tu_myprofile);	
		requestConfigReload();
		buildProfileItems();
		setupList();

	}

	/**
	 * Re-reads the rows and header texts on every return to the screen. onTabExit is called here,
	 * while the list screens call onTabEnter.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		onTabExit();
		buildProfileItems();
		facultyNameView.setText(ProfileConfig.getRegion()+" "+ProfileConfig.getPhone());	
		majorNameView.setText(ProfileConfig.getNickname());
		if(listView !=null) {
			profileAdapter.notifyDataSetChanged();
		}
	}

}
