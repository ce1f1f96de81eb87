/*
 * Shows a category list whose adapter and header depend on a list type string. For
 * tu_faculty_major, onCreateView inflates a header that shows the faculty and major names split
 * from headerName. It then picks a faculty symbol by matching the faculty name against string
 * resources. loadMore sends the current ordering to ItemTaskManager, including on every resume.
 * showEmpty builds the adapter once, then only updates it, and for the calendar types can open the
 * first item automatically. The view-state tasks and click listeners rely on the views found in
 * onActivityCreated.
 */
package com.android.tu.listview;

import Utilities.font.TextViewPlus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.tu.adapters.CalendarAdapter;
import com.android.tu.adapters.DefaultAdapter;
import com.android.tu.adapters.DirectoryAdapter;
import com.android.tu.adapters.NewsAdapter;
import com.android.tu.adapters.OrganizerAdapter;
import com.android.tu.stack.CategorySearchList;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.aldano.startup.R;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.config.ComponentConfig;

import java.util.List;
import java.util.Stack;

import app.itemloader.ItemTaskManager;

public class FacultyListFragment extends CategorySearchList {
    LockableListView listView = null;
    RelativeLayout noItemLayout = null;
    View progressBar = null;
    ObjectListAdapter adapter = null;
    /**
     * Stays true until an update brings items, and gates the automatic opening of item 0 in
     * showEmpty.
     */
    boolean firstLoad = true;
    private String listType;
    /**
     * Inflated only for tu_faculty_major; it stays null for every other list type.
     */
    private View headerView;
    ImageView facultyImage;
    /**
     * Header texts, filled in onCreateView from headerName.
     */
    TextViewPlus facultyName,majorName;
    RelativeLayout fragmentLayout;
    public FacultyListFragment(ComponentConfig page, Context context, Intent launchIntent, String listType) {
        super(page, context, launchIntent);
        this.listType = listType;
        tag = "NewsSPNFragment";
    }
    @Override
    protected void showLoading() {
        new ShowListTask(this).execute();
    }
    @Override
    protected void showError() {
        // Sets the flag that showEmpty checks before the empty view is queued.
        noItemResult = true;
        new ShowEmptyTask(this).execute();
    }
    @Override
    protected void loadMore() {
        try{
            if (visible) {
                // Copies every entry of listOrdering into filter in order; when i equals the size,
                // the guard adds nothing. For example, [a, b] gives [a, b].
                List<String> filter = new Stack<String>();
                for (int i = 0; i <= listOrdering.size(); i++) {
                    if (i < listOrdering.size()) {
                        filter.add(listOrdering.get(i));
                    }
                }
                // No task starts for an empty ordering.
                if (filter.size() > 0) {
                    // The loading state is shown only for a pending reload before any adapter
                    // exists.
                    if (needReload && adapter == null) {
                        clearState();
                    }
                    itemTask = ItemTaskManager.startTask(page.pageId, filter,
                            this);
                }
            }
    }catch(Exception e){
        Log.e(tag, e.getMessage());
    }
    }
    @Override
    protected void showEmpty() {
        // On the first call the adapter is picked by type. Simple list types take DefaultAdapter,
        // the two calendar types share CalendarAdapter, and tu_privilege_promotion,
        // tu_faculty_major and tu_news share NewsAdapter.
        if (adapter == null) {
            if(isSimpleList()){
                adapter = new DefaultAdapter(getActivity(),listOrdering,itemsObjectDict,launchIntent,page);
            }
            else if(listType.equals("tu_calendar") || listType.equals("tu_calendar_activities") ){
                adapter = new CalendarAdapter(getActivity(),listOrdering,itemsObjectDict,launchIntent,page);
            }
            else if(listType.equals("tu_directory") ){
                adapter = new DirectoryAdapter(getActivity(),listOrdering,itemsObjectDict,launchIntent,page);
            }
            else if(listType.equals("tu_myorganizer") ){
                adapter = new OrganizerAdapter(getActivity(),listOrdering,itemsObjectDict,launchIntent,page);
            }
            else if(listType.equals("tu_privilege_promotion") ||  listType.equals("tu_faculty_major")|| listType.equals("tu_news")){
                adapter = new NewsAdapter(getActivity(),listOrdering,itemsObjectDict,launchIntent,page);
            }
            // If the result was already empty, the empty view is queued again and no header is
            // added. Otherwise tu_faculty_major gets its header, added as not selectable and
            // before setAdapter, as older platform versions require.
            if(noItemResult){
                showError();
            }else {
                if(listType.equals("tu_faculty_major")){
                    listView.addHeaderView(headerView, null, false);
                }
            }
            listView.setAdapter(adapter);
        } else {
            // Later calls keep the same adapter and only replace its ordering and item map.
            adapter.updateData(listOrdering, itemsObjectDict);
            // On the first load with items, item 0 opens automatically. For tu_calendar that
            // happens when fromHighlight is false, and for tu_calendar_activities when it is true.
            if(listType.equals("tu_calendar") && firstLoad && !fromHighlight){
                onItemClicked2(0);
            }
            if(listType.equals("tu_calendar_activities") && firstLoad && fromHighlight){
                onItemClicked2(0);
            }
            // Both flags clear only when the dictionary has entries, so each update before then
            // can still trigger the automatic open above. The adapter-creation branch clears
            // neither flag.
            if (itemsObjectDict.size() > 0) {
                needReload = false;
                firstLoad = false;

            }
            // The empty view is queued again on every update while noItemResult stays set.
            if(noItemResult){
                showError();

            }
            // The list is notified whether or not the fragment is visible.
            adapter.notifyDataSetChanged();
        }
    }

    public ListView getListView() {
        return listView;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        Log.d(tag, page.pageId + " onCreateView");
        // The parent supplies layout parameters, but attachToRoot is false because onCreateView
        // must return the view unattached.
        View view = inflater.inflate(com.aldano.startup.R.layout.tu_list_fragment_layout, parent,
                false);
        if(listType.equals("tu_faculty_major")){
            // The header is inflated without a parent; it is only added to the list later, in
            // showEmpty.
            headerView = inflater.inflate(com.aldano.startup.R.layout.tu_header_listview, null, false);
            facultyImage = (ImageView) headerView.findViewById(R.id.faculty_image);
            facultyName = (TextViewPlus) headerView.findViewById(R.id.faculty_name);
            majorName = (TextViewPlus) headerView.findViewById(R.id.major_name);
            // headerName looks like "faculty|major". The pipe is escaped because split takes
            // a regex, so "A|B" gives ["A","B"]. Without a pipe, the major is left empty.
            String[] text = headerName.split("\\|");
            facultyName.setText(text[0]);
            majorName.setText(text.length > 1 ? text[1] : "");
            // Matches against the text just set, so the symbol depends only on the faculty part,
            // text[0].
            parseItemList(facultyName.getText().toString());
        }

        return view;
    }
    /**
     * Sets the header image to the symbol whose faculty string equals value exactly. The first
     * match wins, and a value that matches nothing leaves the image unchanged. It needs
     * facultyImage, so it only works after the tu_faculty_major header is inflated, and getContext
     * must be non-null.
     */
    public void parseItemList(String value){
        if(value.equals(getContext().getString(R.string.faculty_of_law_th))){
            facultyImage.setImageResource(R.drawable.symbol_law);
        }else if(value.equals(getContext().getString(R.string.faculty_business_th))){
            facultyImage.setImageResource(R.drawable.symbol_business);
        }else if(value.equals(getContext().getString(R.string.faculty_political_th))){
            facultyImage.setImageResource(R.drawable.symbol_political);
        }else if(value.equals(getContext().getString(R.string.faculty_of_economics_th))){
            facultyImage.setImageResource(R.drawable.symbol_economics);
        }else if(value.equals(getContext().getString(R.string.faculty_of_social_admin_th))){
            facultyImage.setImageResource(R.drawable.symbol_socialadministration);
        }else if(value.equals(getContext().getString(R.string.faculty_of_liberal_art_th))){
            facultyImage.setImageResource(R.drawable.symbol_liberalarts);
        }else if(value.equals(getContext().getString(R.string.faculty_of_journalism_th))){
            facultyImage.setImageResource(R.drawable.symbol_journalism);
        }else if(value.equals(getContext().getString(R.string.faculty_of_sociology_and_anthropology_th))){
            facultyImage.setImageResource(R.drawable.symbol_sociology);
        }else if(value.equals(getContext().getString(R.string.faculty_of_science_th))){
            facultyImage.setImageResource(R.drawable.symbol_science);
        }else if(value.equals(getContext().getString(R.string.faculty_of_engineer_th))){
            facultyImage.setImageResource(R.drawable.symbol_engineering);
        }else if(value.equals(getContext().getString(R.string.faculty_of_medicine_th))){
            facultyImage.setImageResource(R.drawable.symbol_medicine);
        }else if(value.equals(getContext().getString(R.string.faculty_of_allied_health_th))){
            facultyImage.setImageResource(R.drawable.symbol_alliedhealthscience);
        }else if(value.equals(getContext().getString(R.string.faculty_of_dentistry_th))){
            facultyImage.setImageResource(R.drawable.symbol_dentistry);
        }else if(value.equals(getContext().getString(R.string.faculty_of_nursing_th))){
            facultyImage.setImageResource(R.drawable.symbol_nursing);
        }else if(value.equals(getContext().getString(R.string.faculty_of_find_and_applied_th))){
            facultyImage.setImageResource(R.drawable.symbol_appliedarts);
        }else if(value.equals(getContext().getString(R.string.faculty_of_architecture_and_planning_th))){
            facultyImage.setImageResource(R.drawable.symbol_architecture);
        }else if(value.equals(getContext().getString(R.string.faculty_of_public_health_th))){
            facultyImage.setImageResource(R.drawable.symbol_publichealth);
        }else if(value.equals(getContext().getString(R.string.faculty_of_school_of_pharmacy_th))){
            facultyImage.setImageResource(R.drawable.symbol_pharmacy);
        }else if(value.equals(getContext().getString(R.string.faculty_of_learning_science_and_education_th))){
            facultyImage.setImageResource(R.drawable.symbol_learningscience);
        }else if(value.equals(getContext().getString(R.string.faculty_of_sirindhorn_international_th))){
            facultyImage.setImageResource(R.drawable.symbol_siit);
        }
    }
    @Override
    protected void clearState() {
        new ShowLoadingTask(this).execute();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // super runs first, then the views are looked up; the show tasks, listeners and
        // setScrollingEnabled all read these fields.
        super.onActivityCreated(savedInstanceState);

        this.progressBar = getView().findViewById(R.id.progressBar1);
        this.fragmentLayout = (RelativeLayout) getView().findViewById(R.id.fragment_layout);
        this.noItemLayout = (RelativeLayout) getView().findViewById(R.id.relative_no_item);
        this.listView = (LockableListView) getView().findViewById(R.id.listview);
        // Taps on the layout lock the screen for 500 ms and refresh, through ListClickListener.
        fragmentLayout.setOnClickListener(new ListClickListener(this));
        // Image loading pauses during scrolls and flings, and scroll events are passed on to
        // scrollListener.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
                .getInstance(), true, true, scrollListener));
        listView.setOnItemClickListener(new FacultyItemClickListener(this));
        // An adapter kept from an earlier view is attached to the new list.
        if (adapter != null)
        {
            listView.setAdapter(adapter);
        }
    }
    public void setScrollingEnabled(boolean enabled)
    {
        listView.setScrollingEnabled(enabled);
    }

    @Override
    public void onResume() {
        loadMore();
        super.onResume();
    }
    /**
     * True for the seven list types that use DefaultAdapter. showEmpty checks this before any
     * other type.
     */
    public boolean isSimpleList(){
        return listType.equals("tu_about") ||
                listType.equals("tu_faculty") ||
                listType.equals("tu_insurance") ||
                listType.equals("tu_athletic")	||
                listType.equals("tu_dormitory")	||
                listType.equals("tu_transportation") ||
                listType.equals("tu_privilege");
    }
    public void reload2(){
        updateList();
    }
}
