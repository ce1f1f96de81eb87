/*
 * Reward list screen for one member card. onCreate starts LoadListRunnable on a worker thread,
 * which restores cached item ids, triggers per-item loading and requests the reward list, while
 * onCreate itself wires the list view, reads points and the card id from the intent, adds the
 * balance header and requests the card status. Replies reach onSuccess and are told apart by their
 * tag_status or tag_list extra: status replies update the point balance, list replies reload the
 * item ids. Each loaded item returns through onItemLoaded, which builds a row object and hands it
 * to UpdateListRunnable on the main thread.
 */
package com.almetra.membercard;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.almetra.listview.ListviewObject;

import java.net.URLDecoder;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.b.a.b.f.PauseOnScrollListener;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.adapter.StampCardListAdapter;
import com.almetra.base.TopNavigationBase;
import com.almetra.objects.FilterValue;
import com.almetra.storage.AldanoApp;
import app.itemloader.ItemJsonStore;
import app.itemloader.ItemLoaderManager;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import urls.UrlCreator;

public class MemberRewardListActivity extends TopNavigationBase {

    /**
     * Positions count the header added by refreshHeader, so 0 is ignored and position 3 maps to
     * itemIds index 2. Visible items open the detail page using the item id kept in the phone
     * field and the type kept in the street field; other items show their URL-decoded region text
     * in an alert.
     */
    public void onItemClick(int position) {
        if(position!=0){
            position=position-1;
            try {
                if(items.get(itemIds.get(position)).isVisible()){
                    String placeId = items.get(itemIds.get(position)).getPhone();
                    String type= items.get(itemIds.get(position)).getStreet();
                    Intent intent = new Intent();
                    intent.putExtra("parent_navbar_bg", getTopBarBgUrl());
                    intent.putExtra("is_detail_page", true);
                    intent.putExtra("detail_page_item_id", placeId);
                    intent.putExtra("detail_page_type_id", type);
                    String pageName = getPageSettings().pageId;
                    startDetailPage(pageName, intent);
                }else{
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivityContext());
                    dialog.setTitle(getResources().getString(StringIds.app_name));
                    dialog.setMessage(URLDecoder.decode(items.get(itemIds.get(position)).getRegion()));
                    dialog.setCancelable(true);
                    dialog.setPositiveButton("OK", new DismissListener(this));
                    AlertDialog alertD = dialog.create();
                    alertD.show();
                    // On the notification page, the first tap on an item also sends an open
                    // request and marks it pickup-only, so later taps skip the request.
                    if(!items.get(itemIds.get(position)).isPickupOnly()){
                        if(getPageSettings().pageId.equals("notification_page")){
                            String openUrl = UrlCreator.buildNotificationOpenUrl(itemIds.get(position));
                            Bundle extras = new Bundle();
                            extras.putBoolean("tag_detail_notificcation_open", true);
                            LoadRequest request = getLoaderConfig().load(openUrl,
                                    extras,
                                    Priority.HIGH,
                                    this,
                                    true,
                                    null,
                                    true);
                            loaders.add(request);
                            runOnMainThread(new MarkReadRunnable(this, position));
                        }
                    }
                }
            } catch (Exception e) {
                Toast.makeText(getActivityContext(),
                        "Item not available",
                        Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Replies are routed by the extras their request carried: tag_status comes from
     * requestMemberCard, tag_list from requestRewardList.
     */
    @Override
    public void onSuccess(LoadRequest request, String s) {

        super.onSuccess(request, s);
        try
        {
            JSONObject jsonResponse = new JSONObject(s);
            String error_code = Utilities.JsonUtils.optString("error_code", jsonResponse);
            String error_msg = Utilities.JsonUtils.optString("error_msg", jsonResponse);

            JSONObject results=null;


            boolean isStatus=request.extras.getBoolean("tag_status", false);
            boolean isList=request.extras.getBoolean("tag_list", false);
            if(isStatus){
                JSONArray jsonArray= Utilities.JsonUtils.optJsonArray("results", jsonResponse);
                // Status replies carry results as an array, and only its first element is used.
                results= jsonArray.getJSONObject(0);
            }else if (isList){
                results= Utilities.JsonUtils.optJsonObject("results", jsonResponse);
            }


            // A successful list reply is not parsed here; NoResultRunnable reloads the ids from
            // the item store and toasts when none are found.
            if(error_code.equals("0")){
                if(isStatus){

                    parseMemberCard(results);
                }else if(isList){
                    runOnMainThread(new NoResultRunnable(this));
                }

            }else {
                // Codes 2013 and 2012 clear the session and re-check login; any other non-zero
                // code shows error_msg.
                if(error_code.equals("2013") || error_code.equals("2012")){
                    runOnMainThread(new RetryLoadRunnable(this));
                }else{
                    runOnMainThread(new ErrorToastRunnable(this, error_msg));
                }
            }

        }
        catch (Exception ex) {
            // Any exception, such as a reply that is not valid JSON, only closes the progress
            // dialog.
            dismissProgress();


        }

    }



    /**
     * Reads the first membercard_list entry into a FilterValue, with id as key, code as label and
     * point as value; absent fields stay unset. The point value is reformatted, and only when the
     * text differs from pointsText does PointUpdateRunnable reparse the raw value on the main
     * thread.
     */
    private void parseMemberCard(JSONObject results) {
        if(results!=null){
            try
            {
                JSONArray array= results.getJSONArray("membercard_list");
                // The card is parsed into a local and stored only when parsing succeeds, so a JSON
                // failure keeps the previous card.
                FilterValue card=new FilterValue();
                JSONObject jsonObj = array.getJSONObject(0);
                if (jsonObj.has("id")) {
                    card.setKey(jsonObj.getString("id"));
                }
                if (jsonObj.has("code")) {
                    card.setLabel(jsonObj.getString("code"));
                }
                if (jsonObj.has("point")) {
                    card.setValue(jsonObj.getString("point"));
                }
                memberCard=card;
            }
            catch (JSONException jsonEx) {
                return;
            }
            if(memberCard!=null){
                String tempPoint= AldanoApp.formatPoints(memberCard.getValue());
                if(!tempPoint.equals(pointsText)){
                    pointsText=tempPoint;

                    runOnMainThread(new PointUpdateRunnable(this));

                }

            }

        }
    }

    /**
     * refreshHeader adds the header to listView, which onCreate sets before calling this.
     */
    @Override
    protected void initData() {
        refreshHeader();

    }

    @Override
    public void requestConfigReload() {

    }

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



    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.almetra_member_card_reward_scb);

        super.onCreate(savedInstanceState);

        // LoadListRunnable runs alongside the rest of onCreate and reads detailItemId when it
        // calls requestRewardList.
        new Thread(new LoadListRunnable(this)).start();

        setupButtons();

        listView=(ListView)findViewById(ViewIds.listview_reward);
        listView.setOnItemClickListener(new ListItemClickListener(this));

        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));

        // getExtras must be non-null here; each value keeps its default when its key is missing.
        if (getIntent().getExtras().containsKey("point_member_card"))
            pointsText=getIntent().getExtras().getString("point_member_card");

        if (getIntent().getExtras().containsKey("detail_page_item_id"))
            detailItemId=getIntent().getExtras().getString("detail_page_item_id");

        if (getIntent().getExtras().containsKey("point_int_member_card"))
            points=getIntent().getExtras().getInt("point_int_member_card");

        // initData adds the balance header, then requestMemberCard fetches the status that updates
        // the points.
        initData();

        requestMemberCard();

    }

    ListView listView;
    /**
     * Card item id from the intent; both the status and reward URLs are built from it.
     */
    private String detailItemId="";
    /**
     * Formatted point text last taken from a status reply; parseMemberCard compares against it to
     * skip unchanged updates.
     */
    private String pointsText="";
    /**
     * Latest parsed card; stays null until a status reply parses.
     */
    FilterValue memberCard=null;
    /**
     * Point balance as an int, set from the intent and later by PointUpdateRunnable.
     */
    int points;


    /**
     * Created lazily by AdapterSetupRunnable and null until the first updateAdapter post runs on
     * the main thread.
     */
    StampCardListAdapter adapter=null;

    int listStyle= LayoutIds.almetra_item_listview_style_default;

    /**
     * Row order lives here and row data lives in items, keyed by the item id string.
     */
    List<String> itemIds=new Stack<String>();
    Dictionary<String,ListviewObject> items=new Hashtable<String, ListviewObject>();

    private View headerView=null;

    BalanceHolder balanceHolder =null;


    /**
     * With isRestore and a list cached under the page id, uses that cache; otherwise reads the
     * component's stored items. Ids come from each post's id field, and posts without one are
     * skipped. A non-empty id list goes to the adapter and to ItemLoaderManager; an empty result
     * clears both collections and closes the progress dialog.
     */
    void loadItems(boolean isRestore) throws Exception {
        List <JSONObject> allPosts= new Stack<JSONObject>();
        if(AldanoApp.getAttribute(getPageSettings().pageId)!=null&&isRestore){
            allPosts=(List <JSONObject> )AldanoApp.getAttribute(getPageSettings().pageId);
        }else{
            allPosts= ItemJsonStore.getComponentItems(getPageSettings().componentId, getPageSettings().applayoutId);
        }

        // itemIds is replaced rather than cleared, so the adapter keeps the old list until
        // updateAdapter hands it the new one.
        itemIds=new Stack<String>();
        if(allPosts!=null&&allPosts.size()>0){
            for(int j=0;j<allPosts.size();j++){
                try {
                    itemIds.add(allPosts.get(j).get("id").toString());
                }catch (Exception e){
                }
            }
            updateAdapter();
            ItemLoaderManager.loadItems(itemIds,true,this);
        }else{
            if(allPosts==null||allPosts.size()==0){
                itemIds=new Stack<String>();
                items=new Hashtable<String, ListviewObject>();
                updateAdapter();
                dismissProgress();
            }
        }

    }

    /**
     * Swaps in a freshly inflated balance header, removing the previous one first so the list
     * keeps a single header; it is added non-selectable, and onItemClick subtracts one to skip it.
     */
    private void refreshHeader(){
        if(headerView==null){
            headerView=createBalanceHeader();

        }else{
            listView.removeHeaderView(headerView);
            headerView=createBalanceHeader();
        }

        listView.addHeaderView(headerView, null, false);

    }

    /**
     * Inflates the balance layout without a parent and replaces balanceHolder; no views are bound
     * into the holder.
     */
    private View createBalanceHeader() {
        View view =
                getLayoutInflater().inflate(
                        LayoutIds.almetra_member_card_reward_list_balance,
                        null);
        balanceHolder =new BalanceHolder();


        return view;
    }


    /**
     * Tags the request with tag_status so onSuccess routes the reply to parseMemberCard, and
     * tracks it in loaders.
     */
    private void requestMemberCard(){
        String statusUrl = UrlCreator.buildStatusUrl(detailItemId);
        Bundle extras = new Bundle();
        extras.putBoolean("tag_status", true);

        LoadRequest request = getLoaderConfig().load(statusUrl,
                extras,
                Priority.HIGH,
                this,
                false,
                null,
                false);
        loaders.add(request);

    }

    /**
     * Tags the request with tag_list so onSuccess answers with NoResultRunnable; the URL is also
     * logged at warning level.
     */
    final void requestRewardList(){
        String url=UrlCreator.buildRewardUrl(detailItemId);
        Bundle extras = new Bundle();
        extras.putBoolean("tag_list", true);
        LoadRequest request = getLoaderConfig().load(url,
                extras,
                Priority.HIGH,
                this,
                false,
                null,
                false);
        loaders.add(request);
        Log.w("Search text",url);
    }

    /**
     * Builds one row from the stored item JSON, with the thumbnail URL in the title field. Type 41
     * items use name as region and a date range built from start, end and detail.period_display as
     * postal code; other items use brand_name and name. The id and type go into the phone and
     * street fields, which onItemClick reads back.
     */
    @Override
    public void onItemLoaded(long placeId) {
        // The progress dialog closes as each item arrives, before its row is built.
        dismissProgress();
        List<Dictionary<String, Object>> entries = AldanoApp.getAnalyticsSdk().query("item", String.format("item_id = %d", placeId), null);
        if(entries!=null){
            int entryCount = entries.size();
            try {
                if (entryCount > 0) {
                    String parent_item_id = getPageSettings().pageId;
                    String item_id = "" + placeId;
                    Dictionary<String, Object> entry = entries.get(0);
                    JSONObject result = new JSONObject(entry.get("result").toString());
                    ListviewObject obj = new ListviewObject();
                    try {
                        obj.setTitle(result.getJSONObject("default_info").getString("image_thumb"));
                    } catch (Exception e) {  }

                    String type = result.getString("type");
                    if(type.equals("41")){
                        obj.setRegion(result.getString("name"));
                        try{
                            String startTime=Utilities.JsonUtils.optString("start", result);
                            String endTime=Utilities.JsonUtils.optString("end", result);
                            JSONObject detail=result.getJSONObject("detail");

                            String alertMessage=Utilities.TimeSpan.formatDateRange(detail.getString("period_display"),startTime,endTime);
                            obj.setPostalCode(alertMessage);
                        }catch (Exception e){

                        }
                    }
                    else{
                        obj.setRegion(result.getString("brand_name"));
                        obj.setPostalCode(result.getString("name"));
                    }

                    obj.setPhone(item_id);
                    obj.setStreet(type);
                    // The row is stored on the main thread under the decimal id, so placeId 42 is
                    // keyed as "42".
                    runOnMainThread(new UpdateListRunnable(this, item_id, obj));
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Adapter work is always posted to the main thread, because loadItems also runs on the worker
     * thread.
     */
    private void updateAdapter(){
        runOnMainThread(new AdapterSetupRunnable(this));
    }

}
