/*
 * Shows and saves the user's profile form, serving both the editing of an existing profile and a
 * sign-up path that ends by starting InterestActivity. onCreate binds the views, fills the text
 * inputs from ProfileConfig and fetches the form definition. onSuccess takes the faculty and
 * gender option lists from that reply and hands work to tasks run through runOnMainThread.
 * saveProfile either sends the edited fields to the server or packs them into JSON for the next
 * screen. The GETFORM or EDIT flag in a request tells onSuccess which reply it is handling, and a
 * non-empty username field selects the sign-up path throughout.
 */
package com.android.tu;

import Utilities.JsonUtils;
import Utilities.font.EditTextPlus;
import Utilities.font.TextViewPlus;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.tu.account.ProfileConfig;
import com.android.tu.settings.ApiUrls;
import com.android.tu.settings.TUApplication;
import com.android.tu.stack.BaseStackActivity;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.aldano.startup.R;
import com.almetra.storage.AldanoApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class EditProfileActivity.
 */
public class EditProfileActivity extends BaseStackActivity {
	
	/** The username. */
	private String username;
	
	/** The edit title. */
	private TextViewPlus editTitle;
	
	/** The my profile title. */
	private TextViewPlus myProfileTitle;
	
	/** The faculty spinner. */
	private Spinner facultySpinner;
	
	/** The gender spinner. */
	private Spinner genderSpinner;
	
	/** The telephone input. */
	private EditTextPlus telephoneInput;
	
	/** The faculty frame. */
	private FrameLayout facultyFrame;
	
	/** The gender frame. */
	private FrameLayout genderFrame;
	
	/** The name input. */
	EditTextPlus nameInput;
	
	/** The surname input. */
	EditTextPlus surnameInput;
	
	/** The email input. */
	EditTextPlus emailInput;
	
	/** The faculty picture. */
	ImageView facultyPicture;
	
	/** The save change. */
	TextViewPlus saveChange;
	
	/** The cancel button. */
	TextViewPlus cancelButton;
	  
 	/** The faculty items. */
 	ArrayList<String> facultyItems = new ArrayList<String>();
	
	/** The faculties. */
	public List<String> faculties;
	
	/** The genders. */
	public List<String> genders;
	
	/** The gender items. */
	ArrayList<String> genderItems = new ArrayList<String>();
	
	/** The faculty index. */
	int facultyIndex = 0;
	
	/** The gender index. */
	int genderIndex = 0;
	
	/**
	 * Sets the up spinners.
	 *
	 * @param genderItems the gender items
	 * @param facultyItems the faculty items
	 */
	void setupSpinners(ArrayList<String> genderItems,ArrayList<String> facultyItems) {
		
		// The passed lists replace the field lists, and both adapters below are built on these
		// same list objects.
		this.genderItems = genderItems;
		this.facultyItems = facultyItems;
		
		// The spinners are built in code in requestConfigReload rather than taken from the layout,
		// so they get their input-box background here.
		facultySpinner.setBackgroundResource(R.drawable.input_box_shape);
		genderSpinner.setBackgroundResource(R.drawable.input_box_shape);
		
		// requestConfigReload must run first so the spinners exist. This can happen only once for
		// a given pair of spinners, because Android refuses to add a view that already has a
		// parent.
		facultyFrame.addView(facultySpinner);
		genderFrame.addView(genderSpinner);

		ArrayAdapter<String> facultySpinnerAdapter = new EditProfileSpinnerAdapter(this, this,android.R.layout.simple_spinner_item, this.facultyItems);
		ArrayAdapter<String> genderSpinnerAdapter = new EditProfileDropDownAdapter(this, this,android.R.layout.simple_spinner_item, this.genderItems);
		
		// A closed spinner uses the platform's simple item layout, while its opened list uses the
		// app's spinner_dropdown_item row.
		genderSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		facultySpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

		genderSpinner.setAdapter(genderSpinnerAdapter);
		facultySpinner.setAdapter(facultySpinnerAdapter);
		
		// The stored profile values become spinner positions: selectFaculty sets facultyIndex from
		// the nickname and selectGender sets genderIndex from the gender text. Both must run
		// before the setSelection calls below.
		selectFaculty(ProfileConfig.getNickname());
		selectGender(ProfileConfig.getGenderDisplay());
			
		// If a stored value matched nothing, facultyIndex falls back to 0 and genderIndex keeps
		// its last value, which starts at 0, so the first item is shown.
		facultySpinner.setSelection(facultyIndex);
		genderSpinner.setSelection(genderIndex);
		

		facultySpinner.setOnItemSelectedListener(new SubjectIconSelectedListener(
				this));
		genderSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener(this));
		
	}

	/**
	 * Load form.
	 */
	public void loadForm() {
		// The progress dialog opens before the request. The reply is handled in onSuccess, which
		// picks the form-parsing branch by finding GETFORM in request.extras.
		showProgress(getResources().getString(R.string.app_name), "Loading...");
		String url = ApiUrls.getFormUrl();
		Bundle param = new Bundle();
		param.putBoolean("GETFORM", true);

		LoadRequest request = getLoaderConfig().load(url, param, Priority.HIGH,
				this, false, null, false);

		loaders.add(request);

	}
	
	/* (non-Javadoc)
	 * @see com.android.tu.stack.BaseStackActivity#onError(com.obdavel.loader.LoadRequest, java.lang.Exception)
	 */
	@Override
	public void onError(LoadRequest request, Exception error) {
		// The base class handles the failed request first. The user then sees the same
		// internet-problem toast that onSuccess shows for unknown error codes.
		super.onError(request, error);

		Toast.makeText(getApplicationContext(),
				getResources().getString(R.string.internet_problem),
				Toast.LENGTH_LONG).show();
	}

	/* (non-Javadoc)
	 * @see com.android.tu.stack.BaseStackActivity#onSuccess(com.obdavel.loader.LoadRequest, java.lang.String)
	 */
	@Override
	public void onSuccess(LoadRequest request, String data) {
		super.onSuccess(request, data);
		
		// The reload task is handed to runOnMainThread before any parsing, so it is requested for
		// every reply, including one that is not valid JSON.
		runOnMainThread(new EditProfileReloadTask(this));

		try {
			JSONObject jsonData = new JSONObject(data);
			// error_code is compared as a string. "0" means success, "2013" clears the stored
			// profile, and any other value shows the internet-problem toast.
			String error_code = JsonUtils.optString("error_code", jsonData);
			

			if (error_code.equals("0")) {
				// EDIT comes from saveProfile and GETFORM from loadForm. Each input is written
				// back only after the server accepts it, and goes to the same ProfileConfig field
				// that populateFields and setupSpinners read it from, so a failed save leaves the
				// stored profile as it was.
				if(request.extras.getBoolean("EDIT", false)){
					ProfileConfig.setRegion(nameInput.getText().toString().trim());
					ProfileConfig.setPhone(surnameInput.getText().toString().trim());
					ProfileConfig.setNickname(facultySpinner.getSelectedItem().toString());
					ProfileConfig.setGenderDisplay(genderSpinner.getSelectedItem().toString());
					ProfileConfig.setBirthday(telephoneInput.getText().toString().trim());
					ProfileConfig.setEmail(emailInput.getText().toString().trim());
					runOnMainThread(new EditProfileRefreshTask(this));
				}else if (request.extras.getBoolean("GETFORM", false)){
					

				// The form definition is read from results.form_list. Its third entry (index 2)
				// supplies the faculty options and its fourth (index 3) the gender options, so the
				// code relies on the server keeping that field order.
				List<JSONObject> form = JsonUtils.optJsonObjectList(
						"form_list",
						JsonUtils.optJsonObject("results", jsonData));
				this.faculties = JsonUtils.optStringList("options", form.get(2));
				this.genders = JsonUtils.optStringList("options", form.get(3));
				
				// faculties and genders are set before these tasks are handed over, because each
				// task is given only this activity and not the lists.
				runOnMainThread(new EditProfileCopyOptionsTask(this));
	
				runOnMainThread(new EditProfileSyncListsTask(this));
	
			}
			} else if(error_code.equals("2013")){
				// Error code 2013 wipes the stored profile preferences before the dialog from
				// showInternetDuplicateDialog is shown.
				ProfileConfig.clearPrefs();
				showInternetDuplicateDialog();
			}else {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.internet_problem),
						Toast.LENGTH_LONG).show();
			}
		} catch (JSONException json_err) {
			// A reply that is not valid JSON shows the internet-problem dialog through a
			// main-thread task instead of a toast.
			runOnMainThread(new InternetProblemDialogTask(this));
		}
	}
	
	/**
	 * Select faculty.
	 *
	 * @param faculty the faculty
	 */
	public void selectFaculty(String faculty){
		
		// Compares the name exactly with each localized faculty string in turn. The index is used
		// as a spinner position, so it points to the intended item only when the options come in
		// this order. Example: the text of R.string.science gives 7. faculty must not be null,
		// since equals is called on it.
		if (faculty.equals(getResources().getString(R.string.law))){
			facultyIndex = 0;
			
		}

		else if (faculty.equals(getResources().getString(R.string.business))) {
			facultyIndex = 1;
		} else if (faculty.equals(getResources().getString(R.string.political))) {
			facultyIndex = 2;

		} else if (faculty.equals(getResources().getString(R.string.social_admin))) {
			facultyIndex = 3;

		} else if (faculty.equals(getResources().getString(
				R.string.sociology_and_anthropology))) {
			facultyIndex = 4;

		} else if (faculty.equals(getResources().getString(R.string.liberal_art))) {
			facultyIndex = 5;

		} else if (faculty.equals(getResources().getString(R.string.journalism))) {
			facultyIndex = 6;

		} else if (faculty.equals(getResources().getString(R.string.science))) {
			facultyIndex = 7;

		} else if (faculty.equals(getResources().getString(R.string.engineer))) {
			facultyIndex = 8;

		} else if (faculty.equals(getResources().getString(
				R.string.sirindhorn_international))) {
			facultyIndex = 9;

		} else if (faculty.equals(getResources().getString(
				R.string.architecture_and_planning))) {
			facultyIndex = 10;

		} else if (faculty.equals(getResources().getString(
				R.string.find_and_applied))) {
			facultyIndex = 11;

		} else if (faculty.equals(getResources().getString(R.string.medicine))) {
			facultyIndex = 12;

		} else if (faculty.equals(getResources().getString(R.string.allied_health))) {
			facultyIndex = 13;

		} else if (faculty.equals(getResources().getString(R.string.dentistry))) {
			facultyIndex = 14;

		} else if (faculty.equals(getResources().getString(R.string.nursing))) {
			facultyIndex = 15;

		} else if (faculty.equals(getResources().getString(R.string.public_health))) {
			facultyIndex = 16;
		} else if (faculty.equals(getResources().getString(
				R.string.school_of_pharmacy))) {
			facultyIndex = 17;
		} else if (faculty.equals(getResources().getString(R.string.economics))) {
			facultyIndex = 18;
		}else if(faculty.equals(getResources().getString(R.string.learning_science_and_education))){
			facultyIndex = 19;
		}
		else {
			// Any unmatched name, including an empty one, falls back to position 0, the same
			// position as the first faculty.
			facultyIndex = 0;
		}
		
	}
	

	/* (non-Javadoc)
	 * @see com.android.tu.stack.BaseStackActivity#refreshLocale()
	 */
	@Override
	public void refreshLocale() {
		// Delegates to refreshContent, which is empty in this class, so a locale change does not
		// redraw the form.
		refreshContent();

	}
	
	/**
	 * Select gender.
	 *
	 * @param gender the gender
	 */
	public void selectGender(String gender) {
		// Only the two localized gender strings are recognised. Any other text leaves genderIndex
		// at its previous value instead of resetting it. gender must not be null.
		if (gender.equals(getResources().getString(R.string.male))) {
			genderIndex = 0;
		} else if (gender.equals(getResources().getString(R.string.female))) {
			genderIndex = 1;
		}
	}
	
	/**
	 * The clickListener.
	 */
	View.OnClickListener clickListener = new EditProfileClickListener(this);

	/* (non-Javadoc)
	 * @see com.android.tu.stack.BaseStackActivity#requestConfigReload()
	 */
	@Override
	public void requestConfigReload() {
		// These lookups must follow setContentView, since findViewById searches the layout set
		// there.
		editTitle = (TextViewPlus) findViewById(R.id.edit_title);
		myProfileTitle = (TextViewPlus) findViewById(R.id.myprofile_title);
		nameInput = (EditTextPlus) findViewById(R.id.name_input);
		surnameInput = (EditTextPlus) findViewById(R.id.surname_input);
		telephoneInput = (EditTextPlus) findViewById(R.id.telephone_input);
		emailInput = (EditTextPlus) findViewById(R.id.email_input);
		facultyPicture = (ImageView) findViewById(R.id.faculty_picture);
		facultyFrame = (FrameLayout) findViewById(R.id.frame_spinner_faculty);
		genderFrame = (FrameLayout) findViewById(R.id.frame_spinner_gender);

		saveChange = (TextViewPlus) findViewById(R.id.save_change);
		cancelButton = (TextViewPlus) findViewById(R.id.cancel);
		
		// The spinners are created in code in dropdown mode. They stay detached until
		// setupSpinners adds them to facultyFrame and genderFrame.
		facultySpinner = new Spinner(getApplicationContext(),Spinner.MODE_DROPDOWN);
		genderSpinner = new Spinner(getApplicationContext(),Spinner.MODE_DROPDOWN);
		
		saveChange.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		

	}
	
	
	/* (non-Javadoc)
	 * @see com.android.tu.stack.BaseStackActivity#refreshContent()
	 */
	@Override
	public void refreshContent() {

	}
	
	
	/**
	 * Populate fields.
	 */
	public void populateFields() {

		// Each input shows the ProfileConfig value that onSuccess writes to after a successful
		// edit, so inputs and stored fields pair up the same way in both places.
		nameInput.setText(ProfileConfig.getRegion());
		surnameInput.setText(ProfileConfig.getPhone());
		

		telephoneInput.setText(ProfileConfig.getBirthday());
		emailInput.setText(ProfileConfig.getEmail());

		// A non-empty username marks the sign-up path, which switches the title to the create
		// text. On the edit path the layout's own title stays.
		if (!TextUtils.isEmpty(username)) {
			editTitle.setText(getResources().getString(R.string.create));
		}
		
		// setFilters replaces the whole filter array, so each of these two inputs ends up with
		// just the one filter given here.
		nameInput.setFilters(new InputFilter[] {new LetterOnlyInputFilter(this) });
		surnameInput.setFilters(new InputFilter[] {new LetterOnlyNameFilter(this)});

	}

	
	/**
	 * Save profile.
	 */
	public void saveProfile() {
	    // url is set only on the edit path. The sign-up path makes no request and never reads it.
	    String url = null;
		
		if (TextUtils.isEmpty(username)) {
		   url = ApiUrls.getEditProfileUrl();
		}

		Bundle param = new Bundle();
		JSONObject json = new JSONObject();

		// values is a Stack used only through the List interface, so the pairs stay in the order
		// they are added.
		List<NameValuePair> values = null;
		try {
			values = new Stack<NameValuePair>();
			
			// Every request carries the device model under key and a fixed applayout_id value. The
			// edit path adds code and data below.
			values.add(new BasicNameValuePair("key", AldanoApp.deviceModel));
			values.add(new BasicNameValuePair("applayout_id", "142468686313006"));
			
			// Sign-up puts the fields under the same JSON keys as the edit path, plus email. The
			// first key takes the username where the edit path uses ProfileConfig.getAddress().
			// The result goes to InterestActivity as the json_data extra.
			if (!TextUtils.isEmpty(username)) {
				param.putBoolean("SIGUP", true);
				json.put("email", username);
				json.put("a2dbf6a2-e8e1-11e4-8927-04011b82fe01", username);
				json.put("80524a62-d1ff-11e4-add1-04011b82fe01", nameInput.getText().toString().trim());
				json.put("88619b5e-d1ff-11e4-ae61-04011b82fe01", surnameInput.getText().toString().trim());
				json.put("d2cda61a-d1ff-11e4-a6c9-04011b82fe01", telephoneInput.getText().toString().trim());
				json.put("91611afc-d1e8-11e4-bd69-04011b82fe01", genderSpinner.getSelectedItem().toString());
				json.put("955bf250-d1ff-11e4-9c90-04011b82fe01", facultySpinner.getSelectedItem().toString());
				json.put("91611246-d1e8-11e4-bd69-04011b82fe01", emailInput.getText().toString().trim());
				
				Intent intent = new Intent();
				intent.putExtra("json_data",json.toString());
				postStartNewActivity(InterestActivity.class,intent);
				
			} else {
				// Edit opens the progress dialog and sets EDIT so that onSuccess copies the inputs
				// on success. The stored code is sent with the JSON, which goes as the data value.
				showProgress(getResources().getString(R.string.app_name), "Loading...");
				param.putBoolean("EDIT", true);
				values.add(new BasicNameValuePair("code", ProfileConfig.getCode()));
				json.put("a2dbf6a2-e8e1-11e4-8927-04011b82fe01", ProfileConfig.getAddress());
				json.put("80524a62-d1ff-11e4-add1-04011b82fe01", nameInput.getText().toString().trim());
				json.put("88619b5e-d1ff-11e4-ae61-04011b82fe01", surnameInput.getText().toString().trim());
				json.put("d2cda61a-d1ff-11e4-a6c9-04011b82fe01", telephoneInput.getText().toString().trim());
				json.put("91611afc-d1e8-11e4-bd69-04011b82fe01", genderSpinner.getSelectedItem().toString());
				json.put("955bf250-d1ff-11e4-9c90-04011b82fe01", facultySpinner.getSelectedItem().toString());
				json.put("91611246-d1e8-11e4-bd69-04011b82fe01", emailInput.getText().toString().trim());
				
				values.add(new BasicNameValuePair("data",json.toString()));
				
				LoadRequest request = getLoaderConfig().load(url, param, Priority.HIGH,this, false, values, false);
				loaders.add(request);
			}

		} catch (Exception e) {
		// Any failure while building the payload ends in the failure toast, before a request is
		// sent or an activity is started. One example is a spinner with no selection, where
		// getSelectedItem returns null and toString throws.
		runOnMainThread(new EditProfileFailToast(this));
		}

	}

	/**
	 * The order matters. setContentView comes before requestConfigReload binds the views, username
	 * is read before populateFields checks it, populateFields needs the bound inputs, and loadForm
	 * then fetches the spinner options.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tu_myprofile_edit);
		username = getIntent().getStringExtra("username");
		requestConfigReload();
		populateFields();
		loadForm();

	}

	/**
	 * refreshContent does nothing here. The activity then registers itself with MainTabActivity
	 * before the base onResume runs.
	 */
	@Override
	protected void onResume() {
		
		refreshContent();
		MainTabActivity.setController(EditProfileActivity.this);
		
		super.onResume();
	}

	
}
