/*
 * Shows one link row: a background image fetched by URL, a caption taken from an Intent extra, an
 * optional arrow image and a cover button that reports taps. The creator must set extras, linkUrl,
 * widgetData, linkPosition, linkIndex and addMargin before the view is created, because
 * onCreateView binds straight from them. onAttach takes a listener from i() when it implements
 * LinkPageFragmentListener, and c() drops it again.
 */
package com.almetra.widgetfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b.f_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.almetra.card.BaseProductFragment;
import com.almetra.config.SignupFormItem;
import com.almetra.storage.AldanoApp;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

@SuppressLint("ValidFragment")
public class LinkPageWidgetFragment extends BaseProductFragment {

	public Intent extras;
	/**
	 * Passed back unchanged, with linkIndex, through onLinkClick so the listener can tell which
	 * link was tapped.
	 */
	public int linkPosition;
	public int linkIndex;
	public String linkUrl;
	/**
	 * Stays null when i() does not implement the interface, and taps are then ignored.
	 */
	public LinkPageFragmentListener listener;
	public boolean addMargin = false;
	public SignupFormItem widgetData =  null;

	private RelativeLayout mainLayout = null;
	private TextView textView = null;
	private ImageView arrowImage = null;
	private RelativeLayout linkLayout = null;
	private ImageView bgImage = null;
	private Button coverButton = null;

	public interface LinkPageFragmentListener {
		public void onLinkClick(int linkPosition, int linkIndex);
	}

	protected LinkPageWidgetFragment() {
		super(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		if (view == null) {
			view = inflater.inflate(LayoutIds.almetra_widget_link_2,
					container, false);
			// These options are used for both image loads in bindLink, so they must be built
			// before bindLink runs.
			displayOptions = new f_2()
					.a(new SimpleBitmapDisplayer()).c(DrawableRes.transparent_bg)
					.b(DrawableRes.transparent_bg).b(true).b()
					.a(Bitmap.Config.RGB_565).c();
			mainLayout = (RelativeLayout) view.findViewById(ViewIds.main_layout_widget);
			linkLayout = (RelativeLayout) view.findViewById(ViewIds.relative_linkpage);
			textView = (TextView) view.findViewById(ViewIds.text_view);
			arrowImage = (ImageView) view.findViewById(ViewIds.image_arrow);
			coverButton = (Button) view.findViewById(ViewIds.cover_button);
			coverButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The null check keeps taps harmless before attach and after c() has cleared
					// the listener.
					if (listener != null) {
						listener.onLinkClick(linkPosition, linkIndex);
					}
				}
			});
			bgImage = (ImageView) view.findViewById(ViewIds.bg_link_form);
			// Runs last because it uses every view looked up above.
			bindLink(linkUrl, extras, addMargin);
		}
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.d("onCreateView", " onAttach Success");
		if (i() instanceof LinkPageFragmentListener) {
			listener = (LinkPageFragmentListener) i();
		}

	}

	/**
	 * Loads the background for the resource URL of url, sets the caption from the
	 * text_property_text extra in the colour from getHighlightColor(), and loads the arrow image
	 * when widgetData names one.
	 */
	public void bindLink(String url, Intent data,
			boolean addMargin) {
		String bg_image_url = null;
		String url_arrow = null;
		bg_image_url = AldanoApp
				.getResourceUrl(url);
		imageLoader.a(bg_image_url, bgImage, this.displayOptions);
		textView.setText(data.getStringExtra("text_property_text"));
		textView.setTextColor(getHighlightColor());
		// The 30 goes to setMargins unconverted, so it is in pixels, and the cast needs
		// mainLayout's parent to give it LinearLayout params.
		if (addMargin) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainLayout
					.getLayoutParams();
			layoutParams.setMargins(0, 30, 0, 0);
			mainLayout.setLayoutParams(layoutParams);
		}
		// An empty acsBtnImageId leaves the arrow image unloaded.
		if (widgetData.acsBtnImageId.length() > 0) {
			url_arrow = AldanoApp
					.getResourceUrl(widgetData.acsBtnImageId);
			imageLoader.a(url_arrow, arrowImage, this.displayOptions);
		}
	}

	@Override
	public void c() {
		super.c();
		// Later taps then skip the callback through the null check in the click handler.
		listener = null;
	}

}
