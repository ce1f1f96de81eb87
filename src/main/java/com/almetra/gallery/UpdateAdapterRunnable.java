/*
 * Applies the current albumIds and albums to the activity's adapter. The first run builds a
 * ListObjectAdapter matching the view mode and attaches it; later runs hand over the new
 * collections and notify. Every run dismisses progress and clears autoLoad.
 */
package com.almetra.gallery;

import com.almetra.base.ViewMode;

import com.almetra.adapter.ListObjectAdapter;
import com.almetra.storage.AldanoApp;

class UpdateAdapterRunnable implements Runnable {
    final AlbumGalleryActivity activity;
    UpdateAdapterRunnable(AlbumGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgress();
        if(activity.adapter == null) {
            if(activity.getViewMode() == ViewMode.LISTVIEW) {
                activity.adapter = new ListObjectAdapter(activity.getActivityContext(), activity.albumIds, activity.albums, activity.listItemLayout, activity.themeIntent, activity.getPageSettings());
            } else {
                // On the device model also checked in initData, the grid is fixed at two columns;
                // otherwise the gridColumns value set by initData is used.
                if(AldanoApp.deviceModel.equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")) {
                    activity.getGridView().setNumColumns(2);
                    activity.adapter = new ListObjectAdapter(activity.getActivityContext(), activity.albumIds, activity.albums, activity.listItemLayout, activity.themeIntent, activity.getPageSettings(), activity.getViewMode() == ViewMode.LISTVIEW, 2);
                } else {
                    activity.getGridView().setNumColumns(activity.gridColumns);
                    activity.adapter = new ListObjectAdapter(activity.getActivityContext(), activity.albumIds, activity.albums, activity.listItemLayout, activity.themeIntent, activity.getPageSettings(), activity.getViewMode() == ViewMode.LISTVIEW, activity.gridColumns);
                }
            }
            if(activity.getViewMode() == ViewMode.LISTVIEW) {
                activity.getListView().setAdapter(activity.adapter);
            } else {
                activity.getGridView().setAdapter(activity.adapter);
            }
        } else {
            // setData is needed because loadAlbums and NoResultRunnable replace albumIds or albums
            // with new objects that the adapter would not otherwise see.
            activity.adapter.setData(activity.albumIds, activity.albums);
            activity.adapter.notifyDataSetChanged();
        }
        activity.autoLoad = false;
    }
}
