package com.almetra.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.almetra.objects.ProductInfo;

/**
 * Grid adapter drawing one stamp slot per cell. stampCard must be set before the grid asks for its
 * count.
 */
class StampAdapter extends BaseAdapter {
    /**
     * the reference to the parent fragment
     */
    final StampCardFragment owner;
    /**
     * the layout inflater
     */
    private LayoutInflater inflater;

    /**
     * the reference to the represented stampcard
     */
    public ProductInfo stampCard = null;

    /**
     * the reference to an imageview displayed by the holder (which is the gridview)
     */
    ImageView stampView;


    /**
     * Constructor to instantiate the class.
     *
     * @param owner   the reference to the parent fragment
     * @param context the context in which the gridview is located
     */
    public StampAdapter(StampCardFragment owner, Context context) {
        super();
        this.owner = owner;

        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Gets the number of stamp slots on the card.
     *
     * @return the slot count of the represented stampcard.
     */
    public int getCount() {
        // The slot count is stored as a numeric string in the subtitle, so "10" gives ten cells. A
        // non-numeric subtitle throws NumberFormatException.
        return Integer.parseInt(stampCard.getSubtitle());
    }

    /**
     * @return always null, the items are not backed by objects.
     */
    public Object getItem(int position) {
        return null;
    }

    /**
     * @return always 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds the view of a stamp slot.
     *
     * @return the view for the current slot, showing a star when the stamp is collected.
     */
    public View getView(int position, View view, ViewGroup parent) {
        // The ImageView is cached as the view's tag so recycled views skip findViewById.
        if (view == null) {
            view = inflater.inflate(LayoutIds.almetra_stamp_adapter, null);
            stampView = (ImageView) view.findViewById(ViewIds.stamp1);
            stampView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            view.setTag(stampView);
        } else {
            stampView = (ImageView) view.getTag();
        }


        // Reset to the empty stamp first, because a recycled view may still show a star.
        stampView.setImageResource(DrawableRes.stamp_base);

        // The collected count is stored in the image URL field. With "3", positions 0 to 2 show
        // stars.
        if (position < Integer.parseInt(stampCard.getImageUrl().toString())) {
            stampView.setImageResource(DrawableRes.stamp_star);
        }

        return view;
    }

}
