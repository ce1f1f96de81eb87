/*
 * Fragment showing a list of category ids under a header that can hold a logo. The constructor
 * supplies the data, and onActivityCreated runs once the view exists. It finds the list view,
 * builds the header and starts the logo load, adds the header, and posts ListAdapterUpdater to the
 * UI thread to attach the adapter. The host activity must implement FragmentListener, which
 * onAttach checks, and OnCategoryClickListener, which ListAdapterUpdater casts it to.
 */
package com.almetra.menu2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.almetra.card.BaseProductFragment;
import com.almetra.config.ComponentConfig;
import com.almetra.storage.AldanoApp;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

@SuppressLint({ "ValidFragment", "ResourceAsColor" })
public class FlatListFragment extends BaseProductFragment implements OnCategoryClickListener{	

	Context context;
	ViewGroup container;

	String tag;

	ComponentConfig config;

	List<String> itemIds;
	List<String> itemNames;
	String url;
	Intent intent;

	CategoryListAdapter adapter;

	LinearLayout headerLayout = null;
	ImageView logoImage;
	String logoUrl;
	ImageView bannerView = null;
	ListView listView = null;

	public FragmentListener listener;

	private LayoutInflater inflater;

	private View headerView;
	String label;

	// Keeps every argument as given and builds no views; the views are built only in
	// onActivityCreated, when the activity is available.
	public FlatListFragment(Context context, List<String> itemIds, List<String> itemNames,
			String url, Intent intent, String tag, ComponentConfig config, String label) {
		super(intent);

		this.context = context;
		this.itemIds = itemIds;
		this.itemNames = itemNames;
		this.url = url;
		this.intent = intent;
		this.tag = tag;
		this.config = config;
		this.label = label;
	}

	private void showAdapterOnUi() {
		getActivity().runOnUiThread(new ListAdapterUpdater(this));
	}

	// The header is added before the posted ListAdapterUpdater sets the adapter, because older
	// Android versions reject addHeaderView after setAdapter.
	private void setupHeader() {

		listView.addHeaderView(headerView);
		showAdapterOnUi();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		this.container = container;
		// Passing false returns the view for the fragment system to attach instead of adding it to
		// the container here.
		return inflater.inflate(LayoutIds.almetra_menu_flat_list_light, container, false);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		//activity is the one launching this fragment, should implement the interface.
		try {
			// A host that does not implement FragmentListener fails at attach time, with a message
			// naming that host.
			listener = (FragmentListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement Listener");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listView = (ListView) getView().findViewById(ViewIds.feed_listview);

		// A fade-in of 800 ms is stored in displayOptions, while the logo uses its own options
		// below with exact scaling.
		displayOptions = new com.b.a.b.f_2()
		.a(new FadeInBitmapDisplayer(800))
		.c(DrawableRes.transparent_bg)
		.b(DrawableRes.transparent_bg)
		.b(true)
		.a(Bitmap.Config.RGB_565)
		.c();
		// When this is null the logo keeps its layout visibility and is not loaded.
		logoUrl = AldanoApp.getResourceUrl(config.properties.myPageConfig.pageLogoImageId);


		com.b.a.b.d_2 logoOptions = new com.b.a.b.f_2()
		.a(new SimpleBitmapDisplayer())
		.c(DrawableRes.transparent_bg)
		.b(DrawableRes.transparent_bg)
		.a(ImageScaleType.EXACTLY)
		.b(true)
		.a(Bitmap.Config.RGB_565)
		.c();

		inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		headerView = inflater.inflate(LayoutIds.almetra_menu_flat_list_light_adapter_header, null);

		logoImage = (ImageView) headerView.findViewById(ViewIds.logoimage);

		headerView.setOnClickListener(new HeaderClickListener(this));

		// LogoLoadListener resizes the logo once its bitmap has loaded.
		if (!(logoUrl == null)) {
			logoImage.setVisibility(View.VISIBLE);

			imageLoader.a(logoUrl, logoImage, logoOptions, new LogoLoadListener(this));
		}
		setupHeader();
	}

	@Override
	public void onCategoryClick(int position) {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	public static boolean reloadPending = false;
}
