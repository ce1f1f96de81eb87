/*
 * Backs the vertical ribbon ListView. The constructor resolves each page key into
 * ComponentProperties through AldanoApp.getPageComponent. getView renders one row per entry with
 * an icon, title, typeface, colour and a listener that reports the row position to itemListener.
 * Rows are recycled through a MenuViewHolder tag, so inflation and icon sizing happen only for new
 * views, while content is bound again on each call. ListSizeRunnable creates the adapter and sets
 * itemListener afterwards, and release clears it.
 */
package com.almetra.menu2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import com.almetra.adapter.ThemedBaseAdapter;
import com.almetra.config.ComponentProperties;
import com.almetra.storage.AldanoApp;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import Utilities.ColorParser;

import java.util.List;
import java.util.Stack;

@SuppressLint("ResourceAsColor")
public class MetroRibbonAdapter extends ThemedBaseAdapter {

  /**
   * Set by ListSizeRunnable after construction and cleared by release.
   */
  OnRibbonItemClickListener itemListener;
  List<ComponentProperties> menuItems = new Stack<ComponentProperties>();
  Typeface typeface;
  String baseUrl = "";
  /**
   * Receives the fragment's tileHeight, and each row's background is set to a quarter of it.
   */
  private int tileSize;
  
  /**
   * Counted in getCount, and positions past menuItems get rows without icon or text.
   */
  List<String> extraItems = new Stack<String>();
  String backgroundColor;
  

  public MetroRibbonAdapter(final Context c, final List<String> menuItems,
		  String baseUrl, int tileSize, Intent triggerIntent, String backgroundColor) {
    super(c, triggerIntent);
    ComponentProperties properties;
    this.baseUrl = baseUrl;
    this.backgroundColor = backgroundColor;
    // One options object, passed with every icon load in getView.
    displayOptions = new com.b.a.b.f_2().a(
        new SimpleBitmapDisplayer()).c(DrawableRes.transparent_bg)
        .b(DrawableRes.transparent_bg).b(true).a(Bitmap.Config.RGB_565)
        .c();
    this.tileSize = tileSize;
    for (int i = 0; i < menuItems.size(); i++) {
      // A key whose lookup throws is skipped without notice, so later items move up one position.
      try {
        properties = AldanoApp.getPageComponent(menuItems.get(i)).properties;
        this.menuItems.add(properties);
        
      } catch (Exception e) {

      }
    }
  }

  @Override
  public void release(){
    super.release();
    this.itemListener = null;
    
  }

  public void applyBackground(RelativeLayout layout){
    // Parsed again on every call, which is once per bound row.
    layout.setBackgroundColor(ColorParser.parseRgbaColor(backgroundColor));
    
  }

  @Override
  public int getCount() {
    return menuItems.size() + extraItems.size();
  }

  @Override
  public Object getItem(int arg0) {
    // Items are not exposed through the adapter, and getView reads menuItems directly.
    return null;
  }

  @Override
  public long getItemId(int arg0) {
    return 0;
  }

  @Override
  public View getView(int index, View view, ViewGroup parent) {

    ComponentProperties p = null;
    MenuViewHolder viewHolder;
    // An index past menuItems, which is an extraItems row, throws inside get; the catch leaves p
    // null.
    try {
      p = menuItems.get(index);
    

    } catch (Exception e) {

    }

    // A new row inflates the layout and sizes its icon to a tenth of the grid width and height;
    // for example, 1080 by 1920 gives 108 by 192. A recycled row keeps this through its tag.
    if (view == null) {

      view = getInflater().inflate(
          LayoutIds.almetra_menu_metro_ribbon_adapter, parent, false);

      viewHolder = new MenuViewHolder();
      viewHolder.container = (LinearLayout) view.findViewById(ViewIds.linear_menu_adapter_aof01);
      viewHolder.image = (ImageView) view
          .findViewById(ViewIds.img_menu_adapter_aof01);
      viewHolder.label = (TextView) view
          .findViewById(ViewIds.text_menu_adapter_aof01);
      if("app_key".equals("PvsUqkqFYUANUDmbmO5JvVcJ0lyTmPkS")){
        viewHolder.label.setTextSize(18);
        
      }
      
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewHolder.image.getLayoutParams());
     
      layoutParams.width = (int) (AldanoApp.gridWidth * 0.1);
      layoutParams.height = (int) (AldanoApp.gridHeight * 0.1);

      layoutParams.gravity = Gravity.CENTER;
      viewHolder.image.setLayoutParams(layoutParams);

      view.setTag(viewHolder);
    } else {
      viewHolder = (MenuViewHolder) view.getTag();
    }

    // Looked up on every bind rather than kept in the holder, so background and size are applied
    // again to recycled rows.
    RelativeLayout layoutBg = (RelativeLayout) view.findViewById(ViewIds.bg);
    applyBackground(layoutBg);
    // A tileSize of 0 keeps the layout's own size. Otherwise each row becomes a square of a
    // quarter of it, so 800 gives 200 by 200, the same as the fragment's tileSize.
    if(tileSize != 0){
    	ViewGroup.LayoutParams params = layoutBg.getLayoutParams();
    	params.height = tileSize / 4;
    	params.width = tileSize / 4;
    	layoutBg.setGravity(Gravity.CENTER);
    }
    

    // Only rows backed by menuItems get an icon, title and listener. A row with p null keeps
    // whatever its recycled view showed before.
    if (p != null ) {

      final String url = AldanoApp.getResourceUrl(p.menuPage.normalIconImageId);//menuconfi image
      imageLoader.a(url, viewHolder.image,
              displayOptions);

      viewHolder.label.setText(p.menuPage.menuTitleName);
      // The font asset name comes from string resources, and the typeface is created from assets
      // again on every bind.
      if(AldanoApp.deviceModel.equals("PvsUqkqFYUANUDmbmO5JvVcJ0lyTmPkS")){
        typeface = Typeface.createFromAsset(this.getContext().
            getAssets(), this.getContext().getResources().getString(StringIds.font_cu_game));

      }else{
        typeface = Typeface.createFromAsset(this.getContext().
          getAssets(), this.getContext().getResources().getString(StringIds.font_type));
      
      }
      viewHolder.label.setTypeface(typeface);
      viewHolder.label.setTextColor(getMenuTitleNormalColor());
      // A new listener on each bind captures the current index, so a recycled view reports the
      // position it now shows.
      viewHolder.container.setOnClickListener(new MenuItemSelectListener(
          this, index));
    }

    return view;
  }
}
