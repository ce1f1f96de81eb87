/*
 * Inflates a titled image-choosing widget, finds its views and fills them with fixed text and a
 * search icon. a(LayoutInflater, ...) builds image options, inflates the layout and wires a click
 * handler on the choose image. It then calls setDefaultTexts, which needs those views already
 * found. listener is set in a(Activity) when the object from i() implements imageUploadListener,
 * and it is cleared in c().
 */
package com.almetra.widgetfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.almetra.card.BaseProductFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the custom fragment class for rendering the image widget.
 */
public class ImageWidgetFragment extends BaseProductFragment {

	/**
	 * Listener for image uploads; declares no callbacks.
	 */
	public interface imageUploadListener {

	}

	/**
	 * Null until a(Activity) finds a matching object, and null again after c(). The interface
	 * declares no methods, so nothing is called on it here.
	 */
	public imageUploadListener listener;
	private TextView titleView = null;
	private TextView resultView = null;
	private ImageView bgResultView = null;
	private ImageView chooseImageView = null;
	private d_2 imageOptions;
	private LinearLayout mainLayout = null;

	private g_2 imageLoader14 = g_2.a();
	private Context context = null;

	public ImageWidgetFragment(Context context, Intent dataParam) {
		super(dataParam);
		this.context = context;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = null;

		if (rootView == null) {
			imageOptions = new f_2()
					.a(new SimpleBitmapDisplayer())
					.c(DrawableRes.transparent_bg)
					.b(DrawableRes.transparent_bg)
					.b(true)
					.c(true)
					.a(Bitmap.Config.RGB_565)
					.c();

			rootView = LayoutInflater.from(i()).inflate(
					LayoutIds.almetra_image_widget, container, false);
			mainLayout = (LinearLayout) rootView
					.findViewById(ViewIds.main_layout_widget);
			titleView = (TextView) rootView.findViewById(ViewIds.text_view);
			resultView = (TextView) rootView
					.findViewById(ViewIds.text_view_result);
			bgResultView = (ImageView) rootView
					.findViewById(ViewIds.bg_text_result);
			chooseImageView = (ImageView) rootView
					.findViewById(ViewIds.choose_image);
			// Collects File entries for B.jpg and then C.jpg in the HUAHIN folder of external
			// storage. The list exists only for the duration of this call.
			chooseImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					List<File> imagesList = new ArrayList<File>();
					File imgFile = new File(Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ "/HUAHIN/B.jpg");
					imagesList.add(imgFile);
					imgFile = new File(Environment.getExternalStorageDirectory()
							.getAbsolutePath() + "/HUAHIN/C.jpg");
					imagesList.add(imgFile);
				}
			});

			// Must follow the findViewById calls above, since setDefaultTexts writes to those
			// views and would throw NullPointerException on null fields.
			setDefaultTexts();
		}

		return rootView;
	}

	public void setDefaultTexts() {

		{
			titleView.setText("Test");
			resultView.setText("Test2");
			chooseImageView.setImageResource(DrawableRes.ic_action_search);
		}

	}

	/**
	 * Overridden. Handle on attach event.
	 */
	@Override
	public void a(Activity context) {
		super.a(context);

		if (i() instanceof imageUploadListener) {
			listener = (imageUploadListener) i();
		}

	}

	/**
	 * Overridden. Handle on detach event.
	 */
	@Override
	public void c() {
		super.c();

		// Runs after the superclass step so the fragment no longer holds the previous object.
		listener = null;
	}
}
