/*
 * List adapter for a menu carousel that puts page components three to a row, each row showing up
 * to three icons with titles and their click listeners. The constructor resolves each component id
 * to its properties and skips ids that fail, so items can be shorter than the ids given. getCount
 * returns the number of rows, and getView reads three consecutive items for its row, hiding any
 * slot without an item. Row views are reused through a MenuItemHolder stored as the view's tag.
 */
package com.almetra.menu2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.almetra.adapter.ThemedBaseAdapter;
import com.almetra.config.ComponentProperties;
import com.almetra.storage.AldanoApp;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;
import java.util.Stack;

public class CarouselAdapter extends ThemedBaseAdapter {

	/**
	 * Recreated each time a row view is inflated, then applied to that row's three titles.
	 */
	Typeface typeface;
	List<ComponentProperties> items = new Stack<ComponentProperties>();
	String language = "";
	List<String> itemIds = new Stack<String>();
	int columns = 0;
	private String title;
	public int selected = 0;
	int lastIndex = 0;

	int lastPage = 0;
	int lastRow = 0;

	public CarouselAdapter(Context context, List<String> componentIds, String language, int columns, String title) {
		super(context, null);

		this.language = language;
		this.columns = columns;
		this.title = title;
		// Display options shared by every icon load in getView.
		displayOptions = new com.b.a.b.f_2()
		.a(new SimpleBitmapDisplayer())
		.c(DrawableRes.transparent_bg)
		.b(DrawableRes.transparent_bg)
		.b(true)
		.a(Bitmap.Config.RGB_565)
		.c();

		// A component that cannot be resolved is skipped, and later ones move forward. For
		// example, ids A, B (failing), C and D give items A, C and D, which fit in a single row.
		for (int i = 0; i < componentIds.size(); i++) {
			try {
				ComponentProperties properties = AldanoApp.getPageComponent(componentIds.get(i)).properties;
				items.add(properties);

			} catch (Exception e) {			
			}
		}
	}

	@Override
	public void release() {
		super.release();
		// Besides the base release, this drops the reference to the action listener.
		tierPageHolder = null;
	}

	/**
	 * Zero or one item gives that many rows; more items give ceil(size / 3). For example, 2 items
	 * give 1 row, 6 give 2 rows and 7 give 3 rows.
	 */
	@Override
	public int getCount() {
		int positioncount = 0;
		if(items.size()<=1)
			positioncount = items.size();
		else
			positioncount = (int) Math.ceil((double)items.size()/(double)3);
		Log.d("checked",(int) Math.ceil((double)items.size()/(double)3)+" = "+items.size());
		return positioncount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}
	OnActionClickListener tierPageHolder;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {


		// Slots past the end stay null: get throws, the exception is logged, and slots read before
		// the throw keep their values. For example, with 7 items, row 2 reads index 6 and then
		// fails on 7, so only its first slot shows.
		ComponentProperties userOne = null;
		ComponentProperties userTwo = null;
		ComponentProperties userThree = null;
		try{
			if(position == 0){
				userOne = items.get(0);
				userTwo = items.get(1);
				userThree = items.get(2);

			}
			else
			{			
				userOne = items.get((position * 3) + 0);
				userTwo = items.get((position * 3) + 1);
				userThree = items.get((position * 3) + 2);					
			}
		}
		catch (Exception e)
		{
			Log.d("Exception",e.toString());
		}
		MenuItemHolder holder = null;
		try {
			// A recycled view is reused only when its tag is a MenuItemHolder; otherwise a new row
			// is inflated and sized.
			if (convertView == null || !(convertView.getTag() instanceof MenuItemHolder)) {
				convertView = getInflater().inflate(LayoutIds.almetra_menu_carousel, null);

				holder = new MenuItemHolder();
				holder.menuImage = (ImageView) convertView.findViewById(ViewIds.imgcarousel);
				holder.topImage = (ImageView) convertView.findViewById(ViewIds.imgcarousel2);
				holder.bottomImage = (ImageView) convertView.findViewById(ViewIds.imgcarousel3);
				holder.topText = (TextView) convertView.findViewById(ViewIds.item_menutext);
				holder.bottomText = (TextView) convertView.findViewById(ViewIds.item_menutext2);
				holder.text = (TextView) convertView.findViewById(ViewIds.item_menutext3);
				holder.frame = (LinearLayout) convertView.findViewById(ViewIds.left);
				holder.bottomFrame = (LinearLayout) convertView.findViewById(ViewIds.right);
				holder.topFrame = (LinearLayout) convertView.findViewById(ViewIds.mid);

				// Each cell is 14% of the grid height tall and 25% of the grid width wide, and
				// each icon is a square 10% of the grid width. For example, a gridWidth of 1000
				// gives cells 250 wide and icons 100 square.
				holder.frame.getLayoutParams().height = (int) (AldanoApp.gridHeight*0.14);
				holder.bottomFrame.getLayoutParams().height = (int) (AldanoApp.gridHeight*0.14);
				holder.topFrame.getLayoutParams().height = (int) (AldanoApp.gridHeight*0.14);


				holder.frame.getLayoutParams().width = (int) (AldanoApp.gridWidth*0.25);
				holder.topFrame.getLayoutParams().width = (int) (AldanoApp.gridWidth*0.25);
				holder.bottomFrame.getLayoutParams().width = (int) (AldanoApp.gridWidth*0.25);

				holder.menuImage.getLayoutParams().width = (int) (AldanoApp.gridWidth*0.1);
				holder.menuImage.getLayoutParams().height = (int) (AldanoApp.gridWidth*0.1);
				holder.topImage.getLayoutParams().width = (int) (AldanoApp.gridWidth*0.1);
				holder.topImage.getLayoutParams().height = (int) (AldanoApp.gridWidth*0.1);
				holder.bottomImage.getLayoutParams().width = (int) (AldanoApp.gridWidth*0.1);
				holder.bottomImage.getLayoutParams().height = (int) (AldanoApp.gridWidth*0.1);				

				typeface = Typeface.createFromAsset(
						getContext().getAssets(), getContext().getResources().getString(StringIds.font_type));
				holder.topText.setTypeface(typeface);
				holder.bottomText.setTypeface(typeface);
				holder.text.setTypeface(typeface);

				convertView.setTag(holder);

			} else {

				holder = (MenuItemHolder) convertView.getTag();
			}
			// All three title colors are parsed from the title string passed to the constructor.
			// Empty slots become INVISIBLE rather than GONE, so the row keeps its three-column
			// layout.
			if (userOne != null) {

				String imgId = AldanoApp.getResourceUrl(userOne.menuPage.normalIconImageId);
				String imgName = userOne.menuPage.menuTitleName;

				imageLoader.a(imgId, holder.menuImage, displayOptions);

				holder.topText.setTextColor(Utilities.ColorParser.parseRgbaColor(title));
				holder.topText.setText(imgName);
				holder.menuImage.setVisibility(View.VISIBLE);
				holder.topText.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.menuImage.setVisibility(View.INVISIBLE);
				holder.topText.setVisibility(View.INVISIBLE);
			}

			if(userTwo != null)
			{
				String imgId = AldanoApp.getResourceUrl(userTwo.menuPage.normalIconImageId);
				String imgName = userTwo.menuPage.menuTitleName;

				imageLoader.a(imgId, holder.topImage, displayOptions);
				holder.bottomText.setText(imgName);
				holder.bottomText.setTextColor(Utilities.ColorParser.parseRgbaColor(title));

				holder.topImage.setVisibility(View.VISIBLE);
				holder.bottomText.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.topImage.setVisibility(View.INVISIBLE);
				holder.bottomText.setVisibility(View.INVISIBLE);
			}
			if(userThree != null)
			{
				String imgId = AldanoApp.getResourceUrl(userThree.menuPage.normalIconImageId);
				String imgName = userThree.menuPage.menuTitleName;

				imageLoader.a(imgId, holder.bottomImage, displayOptions);
				holder.text.setText(imgName);
				holder.text.setTextColor(Utilities.ColorParser.parseRgbaColor(title));
				holder.bottomImage.setVisibility(View.VISIBLE);
				holder.text.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.bottomImage.setVisibility(View.INVISIBLE);
				holder.text.setVisibility(View.INVISIBLE);
			}

			// Listeners are set on every bind because a reused view may now show another row. Row
			// 0 uses listeners without a position, and other rows pass theirs.
			if(position == 0)
			{
				holder.menuImage.setOnClickListener(new FirstActionListener(this));
				holder.topImage.setOnClickListener(new SecondActionListener(this));
				holder.bottomImage.setOnClickListener(new ThirdActionListener(this));
			}
			else
			{
				holder.menuImage.setOnClickListener(new RowFirstListener(this, position));
				holder.topImage.setOnClickListener(new RowSecondListener(this, position));
				holder.bottomImage.setOnClickListener(new RowThirdListener(this, position));	
			}
		} catch (Exception e) {
			// A binding failure is only logged, and the view is returned in whatever state it
			// reached.
			Log.e("Exception", "Failed to bind carousel row " + position, e);
		}


		return convertView;
	}

}
