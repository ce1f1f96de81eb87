package com.almetra.card;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bh;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.almetra.objects.ProductInfo;
import com.almetra.storage.AldanoApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pager adapter with one page per entry in owner.items; each page renders a ProductInfo stamp
 * card.
 */
class StampCardPagerAdapter extends bh {
    /**
     * the reference to the parent fragment
     */
    final StampCardFragment owner;
    protected ImageView redeemButton = null;
    protected ImageView useButton = null;
    private RelativeLayout stampCardLayout = null;
    private RelativeLayout redeemedLayout = null;
    private ImageView redeemedCover = null;


    /**
     * Constructor method to instantiate the StampCardPagerAdapter
     * @param owner   the reference to the parent fragment
     * @param context the context in which the pager is located
     */
    public StampCardPagerAdapter(StampCardFragment owner, Context context) {
        super();
        this.owner = owner;
    }

    /**
     * Function to get the index of a present item, always -2 (no position) so all views will be recreated
     * @return nothing but -2
     */
    @Override
    public int a(Object object) {
        return -2;
    }

    /**
     * No state is saved.
     * @return always null
     */
    @Override
    public Parcelable a() {
        return null;
    }

    /**
     * Function called when the view should be created, based on position it selects the item from the arraylist and
     *  creates the view, reusing a gridview for all cards and changing the content for every card
     * @param view the view in which the item will be instantiated
     * @return the created view.
     */
    @Override
    public Object a(View view, int position) {
        LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pickupView = inflater.inflate(LayoutIds.almetra_stampcard_adapter, null);

        stampCardLayout = (RelativeLayout) pickupView.findViewById(ViewIds.stampcard_view);
        stampCardLayout.setVisibility(View.VISIBLE);

        // Every element of items is cast to ProductInfo, so another element type throws
        // ClassCastException.
        ProductInfo stampCard = owner.items.get(position);

        useButton = (ImageView) pickupView.findViewById(ViewIds.use_button);

        // The use button image is loaded from the configured path only when that path is
        // non-empty.
        if (owner.useButtonText.length() > 0) {
            String url = AldanoApp.getResourceUrl(owner.useButtonText);
            owner.imageLoader5.a(url, useButton, owner.displayOptions6);
        }

        redeemButton = (ImageView) pickupView.findViewById(ViewIds.redeem_button);

        // The title holds the card state. "0" shows the use button, "1" the redeem button, and "2"
        // the redeemed cover with code and date. Any other value leaves both buttons as the layout
        // defines them.
        if(stampCard.getTitle().equalsIgnoreCase("0")) {
            redeemButton.setVisibility(View.GONE);
            useButton.setVisibility(View.VISIBLE);

            if (useButton != null) {
                useButton.setOnClickListener(new UseButtonListener(this,stampCard));
            }
        } else if(stampCard.getTitle().equalsIgnoreCase("1")) {
            useButton.setVisibility(View.GONE);


            if (owner.redeemButtonText.length() > 0) {
                String url = AldanoApp.getResourceUrl(owner.redeemButtonText);
                owner.imageLoader5.a(url, redeemButton, owner.displayOptions6);
            }

            redeemButton.setVisibility(View.VISIBLE);

            if (redeemButton != null) {
                redeemButton.setOnClickListener(new RedeemButtonListener(this,stampCard));
            }
        } else if(stampCard.getTitle().equalsIgnoreCase("2")) {
            useButton.setVisibility(View.GONE);
            redeemButton.setVisibility(View.GONE);

            redeemedLayout = (RelativeLayout) pickupView.findViewById(ViewIds.frame_bottom_stamp);
            redeemedLayout.setBackgroundResource(DrawableRes.redeem_complete_bot);

            redeemedCover = (ImageView) pickupView.findViewById(ViewIds.cover_redeemed);
            redeemedCover.setVisibility(View.VISIBLE);
            TextView code = (TextView) pickupView.findViewById(ViewIds.stampcard_code);
            TextView date = (TextView) pickupView.findViewById(ViewIds.stampcard_date);
            code.setVisibility(View.VISIBLE);
            date.setVisibility(View.VISIBLE);
            code.setText(stampCard.getStatus());
            // The end date is parsed as "yyyy-MM-dd hh:mm:ss" and shown as "dd/MM/yyyy". If
            // parsing fails, the date text stays unset and no error is shown.
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            try {
                Date t = ft.parse(stampCard.getEndDate());
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                String datestring = sdf.format(t);
                date.setText(datestring);

            } catch (ParseException e) {
            }
        }

        // Every page built replaces owner.gridView and owner.holder. They therefore refer to the
        // last page instantiated, which is not necessarily the page on screen.
        owner.gridView = (GridView) pickupView.findViewById(ViewIds.grid_stamp);
        owner.holder = new StampAdapter(this.owner, owner.i());
        owner.holder.stampCard = stampCard;
        owner.gridView.setAdapter(owner.holder);
        owner.gridView.setOnTouchListener(new GridTouchListener(this));



        ((ViewPager) view).addView(pickupView, 0);
        return pickupView;
    }

    /**
     * Function to destroy a view
     * @param container the view in which the item will be destroyed
     * @param position the position of the item which should be destroyed
     * @param object the object to destroy.
     */
    @Override
    public void a(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Function to test if a specific view is from a given pager-object
     * @param container the view to test
     * @param object the object from which the view should be tested
     * @return the boolean result if the given view is from a given object.
     */
    @Override
    public boolean a(View container, Object object) {
        // Pages are matched by their root view, which is the object returned from a(View, int).
        return (container == (View) object);
    }

    /**
     * Function to retrieve the general count of the list
     * @return the count of the list.
     */
    @Override
    public int b() {
        return owner.items.size();
    }
}
