package com.almetra.nearby;

import java.util.Dictionary;
import java.util.List;

import app.itemloader.ListItemCallback;

/**
 * Hands the item task's rows to PopupListviewFragment, whose own onItemsLoaded(List<String>) from
 * BasePageActivity has the same erasure as the task's callback.
 */
class PopupItemsCallback implements ListItemCallback {
  final PopupListviewFragment owner;

  PopupItemsCallback(PopupListviewFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onItemsLoaded(List<Dictionary<String, Object>> results) {
    owner.onItemRowsLoaded(results);
  }

  @Override
  public void onItemTaskFail(List<String> pendingIds, Exception error) {
    owner.onItemsFailed(pendingIds, error);
  }
}
