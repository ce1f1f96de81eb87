/*
 * Builds a member card that cross-fades between a front and a back image, and opens the card
 * history and rewards detail pages. onCreateView inflates the card once and caches it, creating
 * the FlipCoordinator, both fade animations and the runnable that finishes a flip. flipCard picks
 * a direction from whichever image is GONE, fades one image out and the other in, and after 500 ms
 * resetRunnable swaps their visibility. Navigation goes through the DetailActivity captured in
 * onAttach.
 */
package com.almetra.widgetfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import flip.FlipCoordinator;

import com.b.a.b.f_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.almetra.card.BaseProductFragment;
import com.almetra.detail.DetailActivity;
import com.almetra.objects.FilterValue;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

@SuppressLint("ValidFragment")
public class MemberWidgetFragment extends BaseProductFragment {

	View cardView = null;
	private TextView pointsText = null;
	ImageView backImage;
	private ImageView coverImage = null;
	private ImageView cardBackground = null;
	ImageView frontImage = null;
	private View.OnTouchListener touchListener = null;
	/**
	 * Holds left or right from the last flipCard call, and resetRunnable reads it to decide which
	 * image ends up visible.
	 */
	String direction;
	private Animation fadeOut;
	private Animation fadeIn;
	private Runnable resetRunnable;
	private FilterValue memberData = null;
	FlipCoordinator touchHandler;
	private ImageView codeImage = null;
	private String itemId = null;
	private DetailActivity detailRouter = null;

	protected MemberWidgetFragment() {
		super(null);
	}

	/**
	 * Back hidden gives left with the front fading out, and front hidden gives right with the back
	 * fading out. If neither image is GONE, no animation is assigned and direction keeps its
	 * earlier value. Both images stay disabled for 500 ms, the same length as both fades, until
	 * resetRunnable re-enables them.
	 */
	final void flipCard() {
		if (this.backImage.getVisibility() == View.GONE) {
			this.direction = "left";
			frontImage.setAnimation(fadeOut);
			backImage.setAnimation(fadeIn);
		} else if (this.frontImage.getVisibility() == View.GONE) {
			this.direction = "right";
			this.backImage.setAnimation(fadeOut);
			this.frontImage.setAnimation(fadeIn);
		}
		this.fadeIn.start();
		this.fadeOut.start();
		frontImage.setEnabled(false);
		backImage.setEnabled(false);
		new Handler().postDelayed(resetRunnable, 500L);
	}

	public void openMemberDetail() {
		// Opens the card history page with no extra data, so onAttach must first have captured a
		// DetailActivity.
		detailRouter.startDetailPage(detailRouter.getPageSettings().properties.myPageConfig.cardHistoryPageId,
				(Intent) null);
	}

	public void submitPoints() {
		// The member value travels parsed as an int, so a value of "120" arrives as 120 under
		// point_int_member_card. A non-numeric value makes parseInt throw NumberFormatException.
		Intent localIntent = new Intent();
		localIntent.putExtra("point_member_card", this.pointsText.getText());
		localIntent.putExtra("detail_page_item_id", this.itemId);
		localIntent.putExtra(
				"point_int_member_card",
				Integer.parseInt(this.memberData.getValue()));
		detailRouter.startDetailPage(detailRouter.getPageSettings().properties.myPageConfig.cardRewardsPageId,
				localIntent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built once and reused on later calls, so the fields below keep pointing at
		// the same widgets.
		if (cardView == null) {
			cardView = inflater.inflate(LayoutIds.almetra_membercard_action_2, container, false);
			displayOptions = new f_2()
					.a(new SimpleBitmapDisplayer()).c(DrawableRes.transparent_bg)
					.b(DrawableRes.transparent_bg).b(true).b()
					.a(Bitmap.Config.RGB_565).c();
			ViewGroup layout = (ViewGroup)cardView.findViewById(ViewIds.container_view);

			touchHandler = new FlipCoordinator(layout, i());
			pointsText = (TextView)cardView.findViewById(ViewIds.point_textview);
			coverImage= (ImageView)cardView.findViewById(ViewIds.membercard_cover);
			cardBackground= (ImageView)cardView.findViewById(ViewIds.background_member_card);
			this.touchListener = new View.OnTouchListener()
			{
				public boolean onTouch(View v, MotionEvent event)
				{
					switch (event.getAction())
					{
						// Only the initial press flips the card and consumes the event, and every
						// other action returns false.
						case MotionEvent.ACTION_DOWN:
							touchHandler.flip();
							flipCard();
							return true;
					}
					return false;
				}
			};
			this.fadeIn = new AlphaAnimation(0.0F, 1.0F);
			this.fadeIn.setDuration(500L);
			this.fadeOut = new AlphaAnimation(1.0F, 0.0F);
			this.fadeOut.setDuration(500L);
			this.resetRunnable = new Runnable()
			{
				public void run()
				{
					frontImage.setEnabled(true);
					backImage.setEnabled(true);
					// The match ignores case, and any other value leaves visibility unchanged.
					if (direction.equalsIgnoreCase("right"))
					{
						frontImage.setVisibility(View.VISIBLE);
						backImage.setVisibility(View.GONE);
					}
					else if (direction.equalsIgnoreCase("left"))
					{
						backImage.setVisibility(View.VISIBLE);
						frontImage.setVisibility(View.GONE);
					}
				}

			};

			codeImage = (ImageView)cardView.findViewById(ViewIds.code_imageview);
		}
		return cardView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// detailRouter stays null when the host is not a DetailActivity.
		if (activity instanceof DetailActivity) {
			detailRouter = (DetailActivity) activity;
		}
		Log.d("onCreateView", " onAttach Success");
	}

}
