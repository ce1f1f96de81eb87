/*
 * Displays a page's items in a ListView and picks an adapter by component id, component style and
 * device model. Ids in listOrdering and loaded objects in itemsObjectDict come from
 * BaseListviewFragment. loadMore requests the visible ids through ItemTaskManager, and showEmpty
 * builds the adapter on first use and afterwards pushes fresh data into it. The view-state methods
 * each start a small AsyncTask that changes which of progressView, noItemLayout and listView is
 * visible, so d(Bundle) must have bound those views first.
 */
package com.almetra.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.Stack;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.adapter.BigImageAdapter;
import com.almetra.listview.adapter.DefaultAdapter;
import com.almetra.listview.adapter.ImageRightAdapter;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.listview.adapter.ProductAdapter;
import com.almetra.listview.adapter.StampCardAdapter;
import com.almetra.storage.AldanoApp;
import com.almetra.tron.OrderHistoryAdapter;
import com.almetra.tron.VoucherListAdapter;
import app.itemloader.ItemTaskManager;

@SuppressLint("ValidFragment")
public class ListViewFragment extends BaseListviewFragment {

	ListView listView = null;
	RelativeLayout noItemLayout = null;
	View progressView = null;
	ObjectListAdapter adapter = null;

	public ListViewFragment() {
		// Adds a suffix to the inherited log tag.
		tag += "_ListViewFragment";
	}

	public ListViewFragment(ComponentConfig page, Context context, Intent intent) {
		super(page, context, intent);
		tag += "_ListViewFragment";
		// Without a brand_id extra, brandId keeps the value it inherits.
		if (intent.hasExtra("brand_id")) {
			brandId = intent.getStringExtra("brand_id");
		}
	}

	@Override
	protected void loadMore() {
		// Every visible id is requested, including ones already loaded. Example: visible positions
		// 0 to 4 with three ids request ids 0, 1 and 2.
		if (visible
				&& (listOrdering.size() != itemsObjectDict.size() || itemsObjectDict
						.size() == 0)) {
			List<String> list_id = new Stack<String>();
			Log.i(tag,
					"list visible first : "
							+ listView.getFirstVisiblePosition() + " Last :"
							+ listView.getLastVisiblePosition());
			for (int i = listView.getFirstVisiblePosition(); i <= listView
					.getLastVisiblePosition(); i++) {
				if (i < listOrdering.size())
					list_id.add(listOrdering.get(i));
			}

			if (list_id.size() > 0) {
				// The loading state is shown only for a first load, while a reload is pending and
				// no adapter exists yet.
				if (needReload && adapter == null)
					clearState();
				// The returned task is kept in itemTask, and this fragment receives the results.
				itemTask = ItemTaskManager.startTask(page.pageId, list_id, this);
			}
		}
	}

	@Override
	protected void clearState() {
		// Runs ShowLoadingTask, which shows progressView and hides the list and the no-item
		// layout.
		ShowLoadingTask initTask = new ShowLoadingTask(this);
		initTask.execute();
	}

	@Override
	public void loadItems(boolean append) {
		requestList(append);
	}

	@Override
	protected void showLoginRequired() {

	}

	@Override
	protected void showLoading() {
		// Runs ShowListTask, which shows the list and hides progress and the no-item layout.
		ShowListTask runTask = new ShowListTask(this);
		runTask.execute();
	}

	@Override
	protected void showError() {
		// The flag is recorded before the no-item layout is shown.
		noItemResult = true;
		ShowNoItemTask runTask = new ShowNoItemTask(this);
		runTask.execute();
	}

	// creates the adapter that fits the page, or refreshes the existing one
	@Override
	protected void showEmpty() {
		if (adapter == null) {

			// replace removes every occurrence of componentId. Example: componentStyle
			// "news_style_list_right" with componentId "news" leaves "_style_list_right".
			String style = page.properties.myPageConfig.componentStyle.replace(page.componentId,
					"");
			// Checked first, so on this deviceModel value an information_page gets BigImageAdapter
			// whatever its style.
			if(AldanoApp.deviceModel.equalsIgnoreCase("NLUFTrRKlYM05vW9q1Fr2Sm3osowwqfD") && page.componentId.equalsIgnoreCase("information_page")){
				Log.d("page_ids",page.componentId+" page");
				listView.setDivider(new ColorDrawable(
					android.graphics.Color.TRANSPARENT));
				
				adapter = new BigImageAdapter(context, listOrdering,
						itemsObjectDict, launchIntent, page);
			}else{
			
				// Component ids are tested before the style, so a product_page with a horizontal
				// style still gets ProductAdapter.
				if (page.componentId.equals("product_page")) {
					adapter = new ProductAdapter(context, listOrdering,
							itemsObjectDict, launchIntent, page);

				} else if (page.componentId.equals("order_history_page")) {
					adapter = new OrderHistoryAdapter(context, listOrdering,
							itemsObjectDict, launchIntent, page);

				} else if (page.componentId.equals("my_voucher_page")) {
					adapter = new VoucherListAdapter(context, listOrdering,
							itemsObjectDict, launchIntent, page);
	
				} else if (page.componentId.equals("stamp_card_page")) {
					adapter = new StampCardAdapter(context, listOrdering,
							itemsObjectDict, launchIntent, page);
	
				} else if (style.equals("_style_horizontal")
						|| page.componentId.equals("product_category_page")) {
	
					listView.setDivider(new ColorDrawable(
							android.graphics.Color.TRANSPARENT));
	
					adapter = new BigImageAdapter(context, listOrdering,
							itemsObjectDict, launchIntent, page);
	
				}
				else if (style.equals("_style_list_right"))
					adapter = new ImageRightAdapter(context, listOrdering,
							itemsObjectDict, launchIntent, page);
				else
					adapter = new DefaultAdapter(context, listOrdering,
							itemsObjectDict, launchIntent, page);
			}
			listView.setAdapter(adapter);

		} else {

			Log.d(tag, page.pageId + " displayListviewAdapter : "
					+ listOrdering.toString());
			// The adapter is reused, and notifyDataSetChanged is called only while the fragment is
			// visible.
			adapter.updateData(listOrdering, itemsObjectDict);
			if (visible)
				adapter.notifyDataSetChanged();
		}

		// With no items loaded, needReload keeps its earlier value.
		if (itemsObjectDict.size() > 0)
			needReload = false;
	}

	// creates the fragment's view
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// page.pageId is read here, so page must already be set when the view is created.
		Log.d(tag, page.pageId + " onCreateView");

		View layout = inflater.inflate(
				LayoutIds.almetra_list_fragment_layout, container, false);

		return layout;
	}

	// binds the views once the activity has been created
	@Override
	public void d(Bundle savedInstanceState) {

		Log.d(tag, page.pageId + " onActivityCreated");
		super.d(savedInstanceState);

		// These lookups must run before any of the visibility tasks reaches onPostExecute.
		progressView = p().findViewById(ViewIds.progressBar1);
		noItemLayout = (RelativeLayout) p().findViewById(
				ViewIds.relative_no_item);

		listView = (ListView) p().findViewById(ViewIds.listview);
		

		listView.setOnScrollListener(new com.b.a.b.f.c_2(
				com.b.a.b.g_2.a(), true, true, scrollListener));

		listView.setOnItemClickListener(new ListViewItemClickListener(this));
		listView.setOnItemLongClickListener(new ListViewItemLongClickListener(this));

		// Re-attaches an adapter that outlived an earlier view.
		if (adapter != null)
			listView.setAdapter(adapter);

	}

}
