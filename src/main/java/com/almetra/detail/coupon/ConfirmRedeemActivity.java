/*
 * Popup that asks the user to confirm redeeming a coupon. onCreate reads the coupon from the
 * launching intent, builds the title, colours the buttons and border, and starts a two-second
 * ConfirmCountdownTimer that later reveals buttonLayout and descView. The redeem button, the
 * cancel button and the back key each report a request code upward through setTopRequestCode and
 * updateTopIntent with an empty intent.
 */
package com.almetra.detail.coupon;

import Utilities.ColorParser;
import Utilities.DensityUtils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.page.BasePageActivity;

import com.obdavel.loader.LoadCallback;
import com.almetra.storage.AldanoApp;
import com.almetra.objects.CouponStatusObject;

public class ConfirmRedeemActivity extends BasePageActivity implements LoadCallback {

    private RelativeLayout contentLayout;
    private TextView titleView;
    /**
     * Package-visible so ConfirmCountdownTimer can show and fade in this view and buttonLayout.
     */
    TextView descView;
    private Button redeemButton, cancelButton;
    private final String accentColor = "#62b549";

    LinearLayout buttonLayout;

    Bundle savedState = null;
    int buttonColor = 0;
    /**
     * Default instance used when the intent carries no coupon extra, so the countdown lookup below
     * still has an object to read.
     */
    CouponStatusObject coupon = new CouponStatusObject();

    /**
     * Called by the redeem button and reports request code 401.
     */
    final void requestConfigReload() {
        setTopRequestCode(401);
        Intent emptyIntent = new Intent();
        updateTopIntent(emptyIntent);
    }

    final void cancelRedeem(){
        setTopRequestCode(402);
        Intent emptyIntent = new Intent();
        updateTopIntent(emptyIntent);
    }

    /**
     * The back key behaves exactly like the cancel button.
     */
    @Override
    public void onBackPressed(){
        cancelRedeem();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        setContentView(LayoutIds.popup_confirm_redeem_layout);
        super.onCreate(savedInstanceState);

        contentLayout = (RelativeLayout) findViewById(ViewIds.relative_content);
        titleView = (TextView) findViewById(ViewIds.text_title);
        // Stays empty when the intent has no coupon, which gives a blank title.
        String raw_title = "";

        if(getIntent() != null && getIntent().hasExtra("showcode_redeem_obj")){
            coupon = getIntent().getExtras().getParcelable("showcode_redeem_obj");
            // An empty confirm HTML falls back to the string resource. Either text is then used as
            // a format pattern that takes the countdown in minutes.
            if(coupon.getConfirmHtml().length() == 0){
                raw_title = getResources().getString(StringIds.confirm_show_code_title);
            }else{
                raw_title = coupon.getConfirmHtml();
            }
        }
        // The countdown is in seconds and is shown as whole minutes. For example, 900 becomes "15"
        // and 90 becomes "1". Zero or a negative value falls back to "15".
        String countdown = (coupon.getCountdown() > 0) ? String.valueOf(coupon.getCountdown() / 60) : "15";
        titleView.setText(Html.fromHtml(String.format(raw_title, countdown)));

        descView = (TextView) findViewById(ViewIds.text_desc);
        buttonLayout = (LinearLayout) findViewById(ViewIds.linear_button);
        redeemButton     = (Button) findViewById(ViewIds.bt_redeem);
        redeemButton.setOnClickListener(new RedeemClickListener(ConfirmRedeemActivity.this));
        cancelButton     = (Button) findViewById(ViewIds.bt_cancel);
        cancelButton.setOnClickListener(new CancelRedeemClickListener(ConfirmRedeemActivity.this));

        int borderStrokeWidth = (int) DensityUtils.dpToPx(10, getActivityContext());

        // This app key keeps the accent colour; any other takes the tab colour and relabels the buttons
        if(AldanoApp.deviceModel.equals("YOUR_APP_KEY")){
            buttonColor = ColorParser.parseRgbaColor(accentColor);
        }else{
            buttonColor = AldanoApp.getTabColor(1);
            redeemButton.setText("Redeem");
            redeemButton.setTextColor(Color.WHITE);
            redeemButton.setBackgroundColor(buttonColor);
            cancelButton.setText("Cancel");
            cancelButton.setTextColor(Color.WHITE);
            cancelButton.setBackgroundColor(buttonColor);
        }

        // With null radii this is a plain rectangle, which RedeemBorderDrawable fills white and
        // outlines in buttonColor.
        RoundRectShape rs  = new RoundRectShape(null, null, null);
        RedeemBorderDrawable rbd = new RedeemBorderDrawable(ConfirmRedeemActivity.this, rs, Color.WHITE, buttonColor, borderStrokeWidth);
        contentLayout.setBackground(rbd);

        // Runs for two seconds with one-second ticks; the buttons and description appear only when
        // it finishes.
        ConfirmCountdownTimer confirmCountdownTimer = new ConfirmCountdownTimer(ConfirmRedeemActivity.this, 2000, 1000);
        confirmCountdownTimer.start();
    }
}
