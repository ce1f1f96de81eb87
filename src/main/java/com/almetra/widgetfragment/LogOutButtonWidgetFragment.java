/*
 * Shows an image-based log-out button whose picture comes from widgetData.btnImageId, optionally
 * pushed down by a top margin. The public fields must be set before the view is created, since
 * onCreateView calls bindView with them. A tap calls onLogout on the listener taken from i() in
 * onAttach and then shows a short toast, and c() clears that listener.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.b.a.b.f_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.almetra.card.BaseProductFragment;
import com.almetra.config.SignupFormItem;
import com.almetra.storage.AldanoApp;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

@SuppressLint({"ValidFragment", "WrongViewCast"})
public class LogOutButtonWidgetFragment extends BaseProductFragment {

	public Intent extras;
	public boolean addMargin = false;
	public LogoutButtonFragmentListener listener;
	public ImageView logoutButton = null;
	public String linkUrl;
	public SignupFormItem widgetData = null;

	private LinearLayout mainLayout = null;
	private FrameLayout buttonFrame = null;
	private ImageView background = null;

	protected LogOutButtonWidgetFragment() {
		super(null);
	}

	public interface LogoutButtonFragmentListener {
		public void onLogout();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		if (view == null) {
			view = inflater.inflate(LayoutIds.almetra_logout_button_widget,
					container, false);
			mainLayout = (LinearLayout) view.findViewById(ViewIds.main_layout_widget);

			buttonFrame = (FrameLayout) view.findViewById(ViewIds.frame_button);
			logoutButton = (ImageView) view.findViewById(ViewIds.widget_button);
			logoutButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// With no listener a tap does nothing, not even the toast.
					if (listener != null) {
						listener.onLogout();
						Toast.makeText(i(), "Log out ",Toast.LENGTH_SHORT).show();
					}
				}
			});

			background = (ImageView) view.findViewById(ViewIds.bg_button);

			// Built before bindView because bindView passes these options when loading the button
			// image.
			displayOptions = new f_2()
					.a(new SimpleBitmapDisplayer()).c(DrawableRes.transparent_bg)
					.b(DrawableRes.transparent_bg).b(true).b()
					.a(Bitmap.Config.RGB_565).c();

			Log.d("check", displayOptions + "  Success:" + logoutButton);
			// Must come after the lookups and the options above, since bindView uses mainLayout,
			// logoutButton and displayOptions.
			bindView(linkUrl, extras, addMargin);
		}
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.d("onCreateView", " onAttach Success");
		if (i() instanceof LogoutButtonFragmentListener) {
			listener = (LogoutButtonFragmentListener) i();
		}

	}

	// Adds a 30-pixel top margin when asked, then loads the image for widgetData.btnImageId into
	// logoutButton itself, so the loaded picture is the button face.
	public void bindView(String url, Intent data,
			boolean addMargin) {
		String bg_image_url = null;
		Log.d("check", displayOptions + ": " + logoutButton);
		if (addMargin) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainLayout
					.getLayoutParams();
			layoutParams.setMargins(0, 30, 0, 0);
			mainLayout.setLayoutParams(layoutParams);
		}

		bg_image_url = AldanoApp
				.getResourceUrl(widgetData.btnImageId);
		imageLoader.a(bg_image_url, logoutButton, this.displayOptions);
	}

	@Override
	public void c() {
		super.c();
		// Later taps then skip both the callback and the toast.
		listener = null;
	}

}
