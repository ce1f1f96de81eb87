/*
 * Shows one member card: a cover image, a code drawn from the card label, the formatted point
 * balance, and flip, rewards and history buttons whose images and targets come from the current
 * DetailActivity's page settings. Setup runs in d(Bundle), which captures the DetailActivity,
 * finds the views and builds the touch listener, fade animations and reset runnable. It then calls
 * setupButtons, loadCoverImage and loadCodeImage in that order, each using fields set before it. A
 * touch on a flip button reaches cardSlider.flip and slideToNext through CardTouchListener, and
 * ResetSlideRunnable later restores the buttons from slideDirection, a field both sides share.
 */
package com.almetra.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.m;
import android.support.v4.app.u;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import Utilities.ImagePathResizer;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obdavel.stack_tab.TabActivityGroup;
import com.almetra.detail.DetailActivity;
import com.almetra.objects.FilterValue;
import com.almetra.storage.AldanoApp;
import flip.FlipCoordinator;

@SuppressLint({"ValidFragment"})
public class MemberCardFragment extends m {
    // Shared by every image request in this fragment; it stays null until a(Bundle) builds it.
    private d_2 displayOptions = null;
    private String itemId = "";
    FlipCoordinator cardSlider = null;
    private TextView pointText = null;
    private View.OnTouchListener touchListener = null;
    private LinearLayout buttonBar = null;
    // Set by slideToNext to "left" or "right" and read by ResetSlideRunnable to decide which flip
    // button stays visible.
    String slideDirection = "";
    private Animation fadeIn = null;
    private Animation fadeOut = null;
    private Runnable resetRunnable = null;
    private String thumbnailUrl = "";
    private String coverUrl = "";
    private Context context = null;
    private DetailActivity detailActivity = null;
    private String cardType = "";
    // Reused by drawQrCode and drawBarcode. When an encode fails it keeps its previous bitmap, or
    // null if none was drawn yet.
    private Bitmap codeBitmap = null;
    private ImageView codeImageView = null;
    private ImageView coverImageView = null;
    // Package-visible so that ResetSlideRunnable can re-enable the flip buttons and show or hide
    // them.
    ImageView rightButton = null;
    ImageView leftButton = null;
    private ImageView rewardButton = null;
    private ImageView historyButton = null;
    private ImageView backgroundImageView = null;
    private g_2 imageLoader6 = g_2.a();
    u hostActivity;
    private FilterValue memberCard;

    // A cardType of "1" later selects a Code 128 barcode and "0" a QR code; any other value draws
    // no code.
    public MemberCardFragment(u paramFragmentActivity, Context context, String thumbnail, String cover, String cardId, FilterValue card, String type) {
        this.context = context;
        this.hostActivity = paramFragmentActivity;
        this.thumbnailUrl = thumbnail;
        this.coverUrl = cover;
        this.itemId = cardId;
        this.memberCard = card;
        this.cardType = type;
    }

    // Cross-fades toward whichever flip button is hidden. If the left one is GONE, slideDirection
    // becomes "left", the right button fades out and the left fades in; the mirror case gives
    // "right". If neither button is GONE, slideDirection keeps its old value, but both animations
    // still start.
    final void slideToNext() {
        if (this.leftButton.getVisibility() == View.GONE) {
            this.slideDirection = "left";
            this.rightButton.setAnimation(this.fadeOut);
            this.leftButton.setAnimation(this.fadeIn);
        } else if (this.rightButton.getVisibility() == View.GONE) {
            this.slideDirection = "right";
            this.leftButton.setAnimation(this.fadeOut);
            this.rightButton.setAnimation(this.fadeIn);
        }
        this.fadeIn.start();
        this.fadeOut.start();
        // Disabled views do not pass touches to their OnTouchListener, so no second flip can start
        // until resetRunnable re-enables them. The 500 ms delay matches the fade durations set in
        // d(Bundle).
        this.rightButton.setEnabled(false);
        this.leftButton.setEnabled(false);
        // new Handler() binds to the calling thread's looper, so the reset runs on the same thread
        // that delivered the touch.
        new Handler().postDelayed(this.resetRunnable, 500);

    }

    // Encodes the input as a 350 by 350 QR matrix and copies it into a new ARGB_8888 bitmap with
    // 122,500 setPixel calls, set modules black and clear ones white.
    private void drawQrCode(String input) {
        Writer writer = new QRCodeWriter();
        // The label is encoded as it is, so the QR code holds the real label text.
        String finaldata = input;

        try {
            BitMatrix bm = writer.encode(finaldata, BarcodeFormat.QR_CODE, 350, 350);
            codeBitmap = Bitmap.createBitmap(350, 350, Bitmap.Config.ARGB_8888);

            for (int i = 0; i < 350; i++) {
                for (int j = 0; j < 350; j++) {
                    codeBitmap.setPixel(i, j, bm.get(i, j) ? Color.BLACK
                            : Color.WHITE);
                }
            }

        } catch (WriterException e) {

        }

        if (codeBitmap != null) {
            codeImageView.setImageBitmap(codeBitmap);
        }

    }

    // Opens the card history page through detailActivity when cardHistoryPageId is non-empty,
    // passing no intent. Any exception, including one from a null detailActivity, is only logged.
    public void openLinkWithoutExtras() {
        try {
            if (detailActivity.getPageSettings().properties.myPageConfig.cardHistoryPageId.length() > 0) {
                detailActivity.startDetailPage(detailActivity.getPageSettings().properties.myPageConfig.cardHistoryPageId, null);

            }
        } catch (Exception e) {
            Log.d("MemberCardDetailFragment", e.getMessage());
        }
    }

    // The cover and then the thumbnail, resized to AldanoApp.gridWidth, are both requested
    // into coverImageView. Each request happens only when its path is non-empty.
    public void loadCoverImage() {
        if (this.coverUrl.length() > 0) {
            String url = AldanoApp.getResourceUrl(this.coverUrl);
            imageLoader6.a(url, this.coverImageView, this.displayOptions);
        }
        // The tag links the image view back to this fragment and is set whether or not any image
        // was requested.
        this.coverImageView.setTag(this);

        if (this.thumbnailUrl.length() > 0) {
            // Unlike the cover, the thumbnail path is not passed through getResourceUrl. The field
            // itself is overwritten with the resized path.
            this.thumbnailUrl = ImagePathResizer.resizeImagePath(this.thumbnailUrl, String.valueOf(AldanoApp.gridWidth));
            imageLoader6.a(this.thumbnailUrl, this.coverImageView, this.displayOptions);
        }

    }

    // Draws the code selected by cardType and then fills pointText. It needs codeImageView and
    // pointText, which d(Bundle) finds first.
    public void loadCodeImage() {


        try {
            // The Code 128 bitmap is stretched with FIT_XY to fill the view, while the QR code
            // keeps its square shape with FIT_CENTER.
            if (this.cardType.equalsIgnoreCase("1")) {
                drawBarcode(memberCard.getLabel());
                this.codeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (this.cardType.equalsIgnoreCase("0")) {
                drawQrCode(memberCard.getLabel());
                this.codeImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        } catch (Exception e) {
            // Any exception while drawing is caught and ignored, so the point text below is still
            // filled.
            e.getMessage();
        }


        // A null or empty value shows as formatPoints("0") instead of blank text.
        if (this.memberCard.getValue() != null && this.memberCard.getValue().length() > 0) {
            this.pointText.setText(AldanoApp.formatPoints(this.memberCard.getValue()));

        } else {
            this.pointText.setText(AldanoApp.formatPoints("0"));
        }

    }

    @Override
    public View a(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        Log.v("ListFragment", "onCreateView()");
        Log.v("ListContainer", paramViewGroup == null ? "true" : "false");
        Log.v("ListsavedInstanceState", paramBundle == null ? "true" : "false");
        // Inflates the card layout only when a container is given and p() returns null; in every
        // other case no view is returned.
        if (paramViewGroup != null) {
            if (p() == null) {
                return paramLayoutInflater.inflate(LayoutIds.almetra_membercard_action, paramViewGroup, false);
            }
        }

        return null;
    }

    // Requires detailActivity, touchListener and backgroundImageView to be set, which d(Bundle)
    // does before calling it. Each image id is trimmed. An empty id skips the image request for
    // the flip buttons and background, but hides the rewards or history button and leaves it
    // without a click handler.
    public void setupButtons() {
        //left button
        this.leftButton = (ImageView) p().findViewById(ViewIds.left_button);
        if (detailActivity.getPageSettings().properties.myPageConfig.cardFlipBtnLeftImageId.trim().length() > 0) {
            String url = AldanoApp.getResourceUrl(detailActivity.getPageSettings().properties.myPageConfig.cardFlipBtnLeftImageId.trim());
            imageLoader6.a(url, leftButton, this.displayOptions);
        }
        // Both flip buttons share one CardTouchListener, so a touch on either one runs the same
        // flip.
        leftButton.setOnTouchListener(touchListener);

        //right button
        this.rightButton = (ImageView) p().findViewById(ViewIds.right_button);

        if (detailActivity.getPageSettings().properties.myPageConfig.cardFlipBtnRightImageId.trim().length() > 0) {
            String url = AldanoApp.getResourceUrl(detailActivity.getPageSettings().properties.myPageConfig.cardFlipBtnRightImageId.trim());
            imageLoader6.a(url, rightButton, this.displayOptions);
        }
        rightButton.setOnTouchListener(touchListener);

        //background image
        if (detailActivity.getPageSettings().properties.myPageConfig.cardBackImageId.trim().length() > 0) {
            String url = AldanoApp.getResourceUrl(detailActivity.getPageSettings().properties.myPageConfig.cardBackImageId.trim());
            imageLoader6.a(url, backgroundImageView, this.displayOptions);
        }

        //button bar
        this.buttonBar = (LinearLayout) this.p().findViewById(ViewIds.linear_button);


        //rewards and history buttons
        rewardButton = (ImageView) p().findViewById(ViewIds.reward_button);
        historyButton = (ImageView) p().findViewById(ViewIds.history_button);

        //rewards button
        if (detailActivity.getPageSettings().properties.myPageConfig.goCardRewardsBtnImageId.trim().length() > 0) {
            String url = AldanoApp.getResourceUrl(detailActivity.getPageSettings().properties.myPageConfig.goCardRewardsBtnImageId.trim());
            imageLoader6.a(url, rewardButton, this.displayOptions);
            rewardButton.setOnClickListener(new RewardClickListener(this));
        } else {
            this.rewardButton.setVisibility(View.GONE);
        }

        //history button
        if (detailActivity.getPageSettings().properties.myPageConfig.goCardHistoryBtnImageId.trim().length() > 0) {
            String url = AldanoApp.getResourceUrl(detailActivity.getPageSettings().properties.myPageConfig.goCardHistoryBtnImageId.trim());
            this.imageLoader6.a(url, this.historyButton, this.displayOptions);
            historyButton.setOnClickListener(new HistoryClickListener(this));
        } else {
            historyButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(Activity paramActivity) {
        super.a(paramActivity);
    }

    @Override
    public void a(Bundle paramBundle) {
        super.a(paramBundle);
        Log.v("ListFragment", "onCreate()");

        // Built once here and reused by every image request in setupButtons and loadCoverImage.
        displayOptions = new f_2().a(new SimpleBitmapDisplayer()).c(DrawableRes.transparent_bg).b(DrawableRes.transparent_bg).a().b().a(Bitmap.Config.RGB_565).c();
    }

    // Does the same pixel copy as drawQrCode, but with a Code 128 matrix requested at 350 by 350.
    // As a one-dimensional code, each column comes out all black or all white.
    public void drawBarcode(String input) {
        int i = 350;
        Writer writer = new Code128Writer();

        try {
            BitMatrix bm = writer.encode(input, BarcodeFormat.CODE_128, i, i);
            codeBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);

            for (int k = 0; k < i; k++) {
                for (int j = 0; j < i; j++) {
                    codeBitmap.setPixel(k, j, bm.get(k, j) ? Color.BLACK
                            : Color.WHITE);
                }
            }

        } catch (WriterException e) {

        }

        if (codeBitmap != null) {
            this.codeImageView.setImageBitmap(codeBitmap);
        }
    }

    // Opens the rewards page when cardRewardsPageId is non-empty, passing the shown point text,
    // the card id and the points as an int. The int comes from Integer.parseInt: "1200" gives 1200
    // and null or empty gives 0. A non-numeric value throws, the catch only logs it, and no page
    // opens.
    public void openRewards() {
        try {
            if (detailActivity.getPageSettings().properties.myPageConfig.cardRewardsPageId.length() > 0) {

                Intent myIntent = new Intent();
                myIntent.putExtra("point_member_card", this.pointText.getText());
                myIntent.putExtra("detail_page_item_id", this.itemId);
                myIntent.putExtra("point_int_member_card", Integer.parseInt(this.memberCard.getValue() != null && this.memberCard.getValue().length() > 0 ? this.memberCard.getValue() : "0"));

                detailActivity.startDetailPage(detailActivity.getPageSettings().properties.myPageConfig.cardRewardsPageId, myIntent);
            }
        } catch (Exception e) {
            Log.d("MemberCardDetailFragment", e.getMessage());
        }
    }

    @Override
    public void d(Bundle paramBundle) {
        super.d(paramBundle);
        Log.v("ListFragment", "onActivityCreated().");
        Log.v("ListsavedInstanceState", paramBundle == null ? "true" : "false");
        // detailActivity is captured only when the top stack activity is a DetailActivity.
        // Otherwise it stays null, and setupButtons, which reads page settings from it, throws.
        if (TabActivityGroup.getCurrentStackActivity() != null && TabActivityGroup.getCurrentStackActivity() instanceof DetailActivity) {
            detailActivity = (DetailActivity) TabActivityGroup.getCurrentStackActivity();
        }


        ViewGroup container = (ViewGroup) this.p().findViewById(ViewIds.container_view);
        // The flip animation works on the container_view group.
        this.cardSlider = new FlipCoordinator(container, context);

        this.pointText = (TextView) p().findViewById(ViewIds.point_textview);
        this.coverImageView = (ImageView) p().findViewById(ViewIds.membercard_cover);
        this.backgroundImageView = (ImageView) p().findViewById(ViewIds.background_member_card);

        //touch listener for the buttons
        touchListener = new CardTouchListener(this);

        //fade in animation for the buttons
        fadeIn = new AlphaAnimation(0.0f, 1.0f);
        // 500 ms, the same delay slideToNext waits before resetRunnable re-enables the buttons.
        fadeIn.setDuration(500);

        //fade out animation for the buttons
        fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(500);

        //runnable to reset the clicked button
        resetRunnable = new ResetSlideRunnable(this);


        // Must be found before loadCodeImage below draws into it.
        this.codeImageView = (ImageView) this.p().findViewById(ViewIds.code_imageview);

        this.setupButtons();
        this.loadCoverImage();
        this.loadCodeImage();
    }


}
