/*
 * Screen for adding a member card. onCreate binds the views, styles the label, hint, submit button
 * and background from the page's card-adding configuration, then starts a thread that loads the
 * item named by the intent's detail_page_item_id. When that item arrives, onItemLoaded hands off
 * to loadDetail on the main thread, which fills the title and cover image from the stored item
 * JSON. Tapping submit sends an add request built from the typed code; onSuccess opens the detail
 * on success, clears the session and re-checks login on codes 2013 or 2012, and otherwise toasts
 * the server's message.
 */
package com.almetra.membercard;

import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Dictionary;
import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

import com.b.a.b.DisplayImageOptions;
import com.b.a.b.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.obdavel.loader.LoadRequest;
import com.almetra.base.TopNavigationBase;
import com.almetra.storage.AldanoApp;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public class MemberAddActivity extends TopNavigationBase {

    /**
     * Image options shared by the submit button and background images, built once in onCreate.
     */
    private DisplayImageOptions imageOptions5;
    private TextView titleView2=null;
    private ImageView coverView=null;
    /**
     * Package-visible so ImageLoadListener can hide it once the cover load ends.
     */
    View progressView= null;

    private TextView registerView=null;

    private TextView codeTextView=null;

    /**
     * Package-visible because SubmitAddCardRunnable reads the typed card number from it.
     */
    EditText codeEditText=null;

    private ImageView submitView=null;

    private ImageView backgroundView=null;

    /**
     * Single-entry id list handed to ItemLoaderManager by LoadDetailRunnable.
     */
    List<String> itemIds=null;

    /**
     * Item id from the intent, later sent as both card id and site id in the add request; it keeps
     * this empty default only when the intent has no extras.
     */
    String itemId="";

    private ImageLoader imageLoader11=ImageLoader.a();

    @Override
    public void requestConfigReload() {

    }

    /**
     * A title image id takes precedence over the title text; when both are blank neither is set
     * here.
     */
    @Override
    protected void setupButtons() {
        refreshTopBarBackground();
        if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length()>0)
            setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
        else if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length()>0)
            setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
    }

    @Override
    public void onRightButtonClick() {

    }

    /**
     * placeId is not read: loadDetail always queries itemId, so each loaded item triggers a full
     * refresh on the main thread.
     */
    @Override
    public void onItemLoaded(long placeId) {
        runOnMainThread(new RefreshDetailRunnable(this));
    }

    /**
     * Looks up the stored row for itemId, escaped as an SQL string literal, and fills the title
     * and cover; with no row nothing on the page changes.
     */
    final void loadDetail(){
        List<Dictionary<String, Object>> entries = AldanoApp.getAnalyticsSdk().query("item", String.format("item_id = %s", DatabaseUtils.sqlEscapeString(String.valueOf(itemId))), null);
        if (entries!=null&&entries.size()>0){
            try {
                Dictionary<String, Object> entry = entries.get(0);
                // The row's result column holds the item JSON as text, parsed here into an object.
                JSONObject result = new JSONObject(entry.get("result").toString());
                String title=Utilities.JsonUtils.optString("name", result);
                if(titleView2!=null){
                    if(title!=null){
                        titleView2.setText(title);
                    }
                }

                DisplayImageOptions imageOptions =  new DisplayImageOptions.Builder()
                        .a(new SimpleBitmapDisplayer())
                        .c(DrawableRes.transparent_bg)
                        .b(DrawableRes.transparent_bg)
                        .b(true)
                        .a(Bitmap.Config.RGB_565)
                        .c();


                // getString throws JSONException when the cover object has no url, which jumps to
                // the catch below, so no cover image is requested but the title set above stays.
                String largeImage=Utilities.JsonUtils.optJsonObject("image_cover_info", result).getString("url");
                if (defaultImage.length() > 0) {
                    String imgUrl = AldanoApp.getResourceUrl(defaultImage.trim());
                    imageLoader11.displayImage(imgUrl,
                            coverView, imageOptions);
                }

                coverView.setTag(this);
                // A non-empty cover URL is resized to the grid width and loaded into the same
                // cover view, with ImageLoadListener hiding the progress view when it finishes.
                if(largeImage.length()>0){
                    String imgUrl = Utilities.ImagePathResizer.resizeImagePath(largeImage, String.valueOf(AldanoApp.gridWidth));
                    imageLoader11.displayImage(imgUrl,
                            coverView, imageOptions, new ImageLoadListener(this));

                }
            } catch (Exception e) {
                Log.e("Detail Adapter error", "setupParams error.");
            }
        }
    }

    /**
     * After super.onSuccess, the reply is judged only by error_code, compared as a string.
     */
    @Override
    public void onSuccess(LoadRequest request, String s) {
        super.onSuccess(request, s);
        try
        {
            JSONObject jsonResponse = new JSONObject(s);
            String error_code = Utilities.JsonUtils.optString("error_code", jsonResponse);
            String error_msg = Utilities.JsonUtils.optString("error_msg", jsonResponse);

            // Only replies to requests tagged by SubmitAddCardRunnable open the detail; other
            // successful replies do nothing here.
            boolean isAddMemberCard=request.extras.getBoolean("tag_add_member_card", false);

            if(error_code.equals("0")){
                if(isAddMemberCard){

                    runOnMainThread(new OpenDetailTask(this));

                }

            }else {
                // Codes 2013 and 2012 are handled alike: clear the user session and re-check
                // login.
                if(error_code.equals("2013") || error_code.equals("2012")){
                    runOnMainThread(new RetryDetailRunnable(this));
                }else{
                    runOnMainThread(new ShowToastTask(this,error_msg));
                }
            }

        }
        catch (Exception ex) {
            // Any parse or handling failure only closes the progress dialog, with no message
            // shown.
            dismissProgress();


        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.almetra_member_add_page_layout);
        super.onCreate(savedInstanceState);

        imageOptions5 =  new DisplayImageOptions.Builder()
                .a(new SimpleBitmapDisplayer())
                .c(DrawableRes.transparent_bg)
                .b(DrawableRes.transparent_bg)
                .b(true)
                .a(Bitmap.Config.RGB_565)
                .c();


        setupButtons();
        titleView2=(TextView)findViewById(ViewIds.card_title);
        registerView=(TextView)findViewById(ViewIds.register_text);
        codeTextView=(TextView)findViewById(ViewIds.code_text);
        codeEditText=(EditText) findViewById(ViewIds.code_edit_text);
        coverView=(ImageView)findViewById(ViewIds.membercard_cover);
        progressView =  findViewById(ViewIds.progressBarImage);
        backgroundView=(ImageView)findViewById(ViewIds.background_code);
        submitView=(ImageView)findViewById(ViewIds.submit_button);
        submitView.setOnClickListener(new SubmitClickListener(this));

        if(codeTextView!=null){
            // cardAddingParameters needs at least one entry, since get(0) throws otherwise; only
            // that first entry's label, hint and extra are used by this page's code.
            if(getPageSettings().properties.myPageConfig.cardAddingParameters.get(0).getLabel().length()>0){
                codeTextView.setText(getPageSettings().properties.myPageConfig.cardAddingParameters.get(0).getLabel());
            }

        }

        if(codeEditText!=null){
            if(getPageSettings().properties.myPageConfig.cardAddingParameters.get(0).getHint().length()>0){
                codeEditText.setHint(getPageSettings().properties.myPageConfig.cardAddingParameters.get(0).getHint());
            }
        }




        if (submitView != null) {
            // Blank image ids skip loading, so these views keep whatever the layout gives them.
            if (getPageSettings().properties.myPageConfig.submitBtnImageId.trim().length()>0){
                String imgUrl = AldanoApp.getResourceUrl(getPageSettings().properties.myPageConfig.submitBtnImageId.trim());
                imageLoader11.displayImage(imgUrl,submitView, imageOptions5);
            }
        }

        if (getPageSettings().properties.myPageConfig.pageBgImageId.trim().length()>0){
            String imgUrl2 = AldanoApp.getResourceUrl(getPageSettings().properties.myPageConfig.pageBgImageId.trim());
            imageLoader11.displayImage(imgUrl2,backgroundView, imageOptions5);
        }



        // These calls have no null checks, so the layout must contain the title, register and code
        // text views.
        titleView2.setTextColor(AldanoApp.getTabColor(1));
        registerView.setTextColor(AldanoApp.getTabColor(1));
        codeTextView.setTextColor(AldanoApp.getTabColor(1));





        Bundle extras=getIntent().getExtras();
        // Without extras, itemId keeps its empty default.
        if(extras!=null){
            itemId=extras.getString("detail_page_item_id");
        }

        //Detail load
        itemIds=new Stack<String>();
        // itemIds must hold the id before the thread starts, because LoadDetailRunnable passes
        // this list straight to ItemLoaderManager.
        itemIds.add(itemId);
        new Thread(new LoadDetailRunnable(this)).start();

    }
}
