/*
 * Popup that shows a redeemed coupon's code and last-used time, optionally with a live countdown
 * until the code expires. onCreate reads the coupon and title from the intent and colours the
 * text, lines, button and border. When the coupon's countdown is enabled, it starts a
 * ShowCodeCountdownTimer whose ticks call updateTimer. The close button, the back key and the end
 * of the timer all go through requestConfigReload, which stops the timer and reports request code
 * 403. onDestroy also stops the timer.
 */
package com.almetra.detail.coupon;

import Utilities.ColorParser;
import Utilities.DateFormatter;
import Utilities.DensityUtils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.page.BasePageActivity;

import com.obdavel.loader.LoadCallback;
import com.almetra.storage.AldanoApp;
import com.almetra.objects.CouponStatusObject;

import java.text.DecimalFormat;

public class ShowCodeActivity extends BasePageActivity implements LoadCallback {

    private RelativeLayout contentLayout;
    private TextView titleView, descView;
    private Button closeButton;
    private final String accentColor = "#62b549";
    private View topLine, bottomLine;
    private TextView codeView, lastUsedView, timerHeadView, unitTimer;
    private RelativeLayout timerLayout;

    /**
     * Package-visible so ShowCodeCountdownTimer can write the final value.
     */
    TextView timerView;
    Bundle savedState = null;
    int buttonColor = 0;
    int textColor = 0;
    int lineColor = 0;
    CouponStatusObject coupon = new CouponStatusObject();
    /**
     * Absolute expiry in milliseconds, equal to the last-used time plus the countdown seconds.
     */
    long expiryTime = 0;
    private CountDownTimer timer = null;

    /**
     * Splits the remaining time into hours, minutes and seconds, each padded to two digits. For
     * example, 3,725,000 ms gives 3725 s, which is 1 h, 2 min and 5 s, and shows "01:02:05".
     * Without a full hour only minutes and seconds appear, as in "02:05".
     */
    void updateTimer(long millisUntilFinished) {

        DecimalFormat formatter = new DecimalFormat("#00.###");
        formatter.setDecimalSeparatorAlwaysShown(false);

        // Integer division drops leftover milliseconds, so 1,999 ms shows as "00:01".
        long totalSecs = millisUntilFinished / 1000;
        long hours = totalSecs / 3600;
        long minutes = (totalSecs - (hours * 3600)) / 60;
        long seconds = totalSecs - (hours * 3600) - (minutes * 60);

        timerView.setText(formatter.format(minutes) + ":" + formatter.format(seconds));

        // The hour part is prefixed only when at least one full hour remains.
        if(hours > 0){
            timerView.setText(formatter.format(hours) + ":" + timerView.getText());
        }
    }

    final void requestConfigReload() {
        // Cancelling first keeps later ticks from touching the views after the result is reported.
        if(timer != null){
            timer.cancel();
        }
        setTopRequestCode(403);
        Intent emptyIntent = new Intent();
        updateTopIntent(emptyIntent);
    }

    @Override
    public void onBackPressed() {
        // The back key closes the popup the same way the close button does.
        requestConfigReload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        setContentView(LayoutIds.popup_showcode_redeem_layout);
        super.onCreate(savedInstanceState);

        contentLayout = (RelativeLayout) findViewById(ViewIds.relative_content);
        titleView = (TextView) findViewById(ViewIds.text_title);
        descView = (TextView) findViewById(ViewIds.text_desc);
        closeButton = (Button) findViewById(ViewIds.bt_close);
        topLine = findViewById(ViewIds.line_top);
        bottomLine = findViewById(ViewIds.line_bottom);
        codeView = (TextView) findViewById(ViewIds.text_code);
        timerHeadView = (TextView) findViewById(ViewIds.text_head_timer);
        timerLayout = (RelativeLayout) findViewById(ViewIds.relative_timer);
        timerView = (TextView) findViewById(ViewIds.text_timer);
        unitTimer = (TextView) findViewById(ViewIds.unit_timer);

        // Without the extra, the default empty coupon stays in use.
        if(getIntent() != null && getIntent().hasExtra("showcode_redeem_obj")){
            coupon = getIntent().getExtras().getParcelable("showcode_redeem_obj");
        }

        if(getIntent() != null && getIntent().hasExtra("DETAIL_TITLE")){
            descView.setText(getIntent().getExtras().getString("DETAIL_TITLE", ""));
        }

        closeButton.setOnClickListener(new ShowCodeCloseClickListener(ShowCodeActivity.this));

        int borderStrokeWidth = (int) DensityUtils.dpToPx(10, getActivityContext());

        // This app key keeps the accent colour; any other takes the tab colour with grey text and lines
        if(AldanoApp.deviceModel.equals("YOUR_APP_KEY")){
            buttonColor = ColorParser.parseRgbaColor(accentColor);
            unitTimer.setVisibility(View.VISIBLE);
            timerView.setTextColor(buttonColor);
            codeView.setTextColor(buttonColor);
            topLine.setBackgroundColor(buttonColor);
            bottomLine.setBackgroundColor(buttonColor);
        }else{
            buttonColor = AldanoApp.getTabColor(1);
            textColor = ColorParser.parseRgbaColor("#343434");
            lineColor = ColorParser.parseRgbaColor("#999999");

            closeButton.setText("Close");
            closeButton.setTextColor(Color.WHITE);
            closeButton.setBackgroundColor(buttonColor);
            timerView.setTextColor(textColor);
            codeView.setTextColor(textColor);
            topLine.setBackgroundColor(lineColor);
            bottomLine.setBackgroundColor(lineColor);
        }

        RoundRectShape rs  = new RoundRectShape(null, null, null);
        ShowCodeBorderDrawable rbd = new ShowCodeBorderDrawable(ShowCodeActivity.this, rs, Color.WHITE, buttonColor, borderStrokeWidth);
        contentLayout.setBackground(rbd);

        // Both divider lines are sized to half the grid width, for example 540 px for a width of
        // 1080. The params are changed in place before the first layout.
        RelativeLayout.LayoutParams _ptLayout = (RelativeLayout.LayoutParams) topLine.getLayoutParams();
        _ptLayout.width = (int) (AldanoApp.gridWidth * 0.5);

        RelativeLayout.LayoutParams _pLayout = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
        _pLayout.width = (int) (AldanoApp.gridWidth * 0.5);

        codeView.setText(coupon.getCode());
        lastUsedView = (TextView) findViewById(ViewIds.text_code_last_used);
        lastUsedView.setText(DateFormatter.formatTimestamp(coupon.getLastUsed(), "dd/MM/yyyy HH:mm:ss"));

        if (coupon.isCountdownEnabled()){
            timerHeadView.setVisibility(View.VISIBLE);
            timerLayout.setVisibility(View.VISIBLE);
            // Example: a countdown of 900 s with the last use five minutes ago leaves 600,000 ms,
            // so the display starts at 10:00. If the expiry has already passed, the duration is
            // non-positive and CountDownTimer.start calls onFinish at once, which reports 403
            // immediately.
            expiryTime = coupon.getLastUsed() + (coupon.getCountdown() * 1000);
            timer = new ShowCodeCountdownTimer(ShowCodeActivity.this, expiryTime - System.currentTimeMillis(), 1000);
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick writes to views after the activity is gone.
        if(timer != null){
            timer.cancel();
        }
        super.onDestroy();
    }
}
