/*
 * Runs a popup that lists filter categories, lets the user toggle them and returns the choice to
 * the caller. Ids marked selected in the launch intent seed selectedCategories. On resume the
 * activity sends a network request for the category filter and, while loadingEnabled is set, also
 * starts LoadCategoriesTask. That task reads the stored categories into the shared categories list
 * that CategoryAdapter displays. A successful network reply tagged for the filter starts another
 * load, and the submit button hands the result up through updateTopIntent.
 */
package com.almetra.listview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.page.BasePageActivity;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.objects.FilterObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

import urls.UrlCreator;
import Utilities.JsonUtils;

public class CategoryPopupActivity extends BasePageActivity {

	EditText searchText;
	ImageButton submitButton;
	ListView listView;
	TextView noResultText;

	CategoryAdapter adapter;
	protected ArrayList<FilterObject> categories = new ArrayList<FilterObject>();
	/**
	 * Holds the ids selected when the popup opened. LoadCategoriesTask uses them to restore the
	 * marks, and an empty list means every category starts selected.
	 */
	List<String> selectedCategories = new Stack<String>();
	/**
	 * Holds the text of the last stored entries applied to categories. The load task skips the
	 * rebuild when a new read gives the same text.
	 */
	String lastResponse = "";

	/**
	 * Only one load runs at a time, because loadCategories cancels the previous task before
	 * starting another.
	 */
	private LoadCategoriesTask loadTask = null;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent result = new Intent();
		// The back key hands up an empty result intent, with no categories or search text in it.
		updateTopIntent(result);

	}

	@Override
	public void onSuccess(LoadRequest request, String content) {
		super.onSuccess(request, content);
		dismissProgress();

		JSONObject response;
		try {
			response = new JSONObject(content);
			String code = JsonUtils.optString("error_code", response);
			if (code.equals("0")) {
				// Only replies from requestCategoryFilter carry this extra, so other successful
				// loads do not reload the list.
				boolean needReloadCategory = request.extras.getBoolean("tag_filter_list", false);
				if (needReloadCategory) {
					loadCategories(false);
				}
			}

		} catch (Exception e) {
			// A reply that is not valid JSON ends here, and the progress dialog is closed again.
			dismissProgress();
		}

	}

	private void loadCategories(boolean onStart) {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = new LoadCategoriesTask(this);
		loadTask.execute(onStart);
	}

	private void requestCategoryFilter() {
		String url = UrlCreator.buildCategoryUrl(getPageSettings().applayoutId);
		Bundle extras = new Bundle();
		extras.putBoolean("tag_filter_list", true);
		LoadRequest loadRequest = getLoaderConfig().load(url, extras, Priority.HIGH, this, false, null, false);
		loaders.add(loadRequest);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so its views already exist when the base
		// class's onCreate runs.
		setContentView(LayoutIds.almetra_popup_category_layout);
		super.onCreate(savedInstanceState);

		Bundle b = getIntent().getExtras();
		if (b != null && b.containsKey("popup_category_obj")) {
			ArrayList<FilterObject> cates = b.getParcelableArrayList("popup_category_obj");
			for (FilterObject cateObj : cates) {
				// Only the exact text "true" counts. The ids are kept rather than the objects,
				// because the list shown later is rebuilt from storage.
				if (cateObj.getSelected().equals("true")) {
					selectedCategories.add(cateObj.getId());
				}
			}
		}

		// get element from view
		searchText = (EditText) findViewById(ViewIds.seach_text);
		submitButton = (ImageButton) findViewById(ViewIds.bt_submit);
		submitButton.setOnClickListener(new SubmitClickListener(this));

		noResultText = (TextView) findViewById(ViewIds.text_no_cate);
		listView = (ListView) findViewById(ViewIds.cate_list);
		adapter = new CategoryAdapter(this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new CategoryItemClickListener(this));
	}

	@Override
	protected void onResume() {
		Log.d("CategoryPopupActivity", "onResume");
		super.onResume();

		// loadingEnabled stays set until a load task finishes. Until then each resume shows
		// progress and loads locally; after that, resumes only refresh from the network.
		if (loadingEnabled) {
			showProgress(getResources().getString(StringIds.app_name), getResources().getString(StringIds.default_listview_item_waiting_text));
			requestCategoryFilter();
			loadCategories(true);
		} else {
			requestCategoryFilter();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (loadTask != null) {
				loadTask.cancel(true);
			}
		} catch (Exception e) {
			Log.d("CategoryPopupActivity", "onDestroy error : " + e.getMessage());
		}
		Log.d("CategoryPopupActivity", "onDestroy");
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		} catch (Exception e) {
			Log.d("CategoryPopupActivity", "onStoperror : " + e.getMessage());
		}
		Log.d("CategoryPopupActivity", "onStop");
	}

}
